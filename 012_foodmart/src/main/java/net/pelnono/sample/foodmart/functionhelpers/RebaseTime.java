/*
 * Moves the whole TimeByDay calendar table onto recent dates through a UI action pair.
 * CanRebaseTime always enables the action. DoRebaseTime loads every row, sorts the rows by stored
 * date and aligns the start date with the first row's weekday. It then rewrites each row's date
 * fields one day apart within a single transaction bound to the UI taken from the Eclipse context.
 */
package net.pelnono.sample.foodmart.functionhelpers;

import com.vaadin.ui.UI;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.persistence.LockModeType;

import net.pelnono.sample.foodmart.dtos.TimeByDayDto;

import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.osbp.dsl.dto.lib.impl.DtoServiceAccess;
import org.eclipse.osbp.jpa.services.Query;
import org.eclipse.osbp.runtime.common.filter.IDTOService;
import org.eclipse.osbp.ui.api.functionlibrary.IFunctionLibraryGroup;
import org.joda.time.DateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("all")
public final class RebaseTime implements IFunctionLibraryGroup {
  private static Logger log = LoggerFactory.getLogger(("functiongroup." + RebaseTime.class.getName()));

  /**
   * Always allows the rebase; the context is not consulted.
   */
  public static final Boolean CanRebaseTime(final IEclipseContext context) {
    return true;
  }

  /**
   * Rewrites every TimeByDay row, in the order of their dates, to consecutive calendar days starting
   * about two years before now.
   * All updates run in one transaction on the UI's service.
   */
  public static final Boolean DoRebaseTime(final IEclipseContext context) {
    System.out.println("doRebaseTime");
    DateTime startDate = new DateTime();
    startDate = startDate.minusYears(2);
    final IDTOService<TimeByDayDto> timeByDayService = DtoServiceAccess.<TimeByDayDto>getService(TimeByDayDto.class);
    final Query timeQuery = new Query();
    final UI ui = context.<UI>get(UI.class);
    timeByDayService.transactionBegin(ui);
    try {
    // The rows are copied into a list so they can be sorted; rows without a date sort last and
    // receive the latest new dates.
    final List<TimeByDayDto> times = new ArrayList<TimeByDayDto>(timeByDayService.find(timeQuery));
    times.sort(Comparator.comparing(TimeByDayDto::getTheDate, Comparator.nullsLast(Comparator.naturalOrder())));
    boolean adjustment = true;
    for (final TimeByDayDto dt : times) {
      if (adjustment) {
        // step back until the start date falls on the weekday of the first record
        int dayMinus = 0;
        // Weekday names come from Joda's locale-dependent text, the same form written to theDay
        // below. The loop stops after seven steps even if no name matches.
        while (((!startDate.dayOfWeek().getAsText().equals(dt.getTheDay())) && (dayMinus < 7))) {
          {
            startDate = startDate.minusDays(1);
            dayMinus++;
          }
        }
        // Alignment happens only for the first row; later rows simply take the following days,
        // whatever weekday they held before.
        adjustment = false;
      }
      dt.setTheDate(startDate.toDate());
      dt.setTheDay(startDate.dayOfWeek().getAsText());
      dt.setTheWeek(startDate.weekOfWeekyear().getAsText());
      dt.setTheMonth(startDate.monthOfYear().getAsText());
      dt.setTheYear(startDate.year().getAsText());
      dt.setWeekOfYear(startDate.weekOfWeekyear().get());
      dt.setDayOfMonth(startDate.dayOfMonth().get());
      dt.setDayOfWeek(startDate.dayOfWeek().get());
      dt.setMonthOfYear(startDate.monthOfYear().get());
      int _monthOfYear = dt.getMonthOfYear();
      // Month 5 gives quarter (4 / 3) + 1 = 2, month of quarter 5 - 3 = 2 and the label Q2.
      int _divide = ((_monthOfYear - 1) / 3);
      int _plus = (_divide + 1);
      dt.setQuarterOfYear(_plus);
      int _monthOfYear_1 = dt.getMonthOfYear();
      int _quarterOfYear = dt.getQuarterOfYear();
      int _minus = (_quarterOfYear - 1);
      int _multiply = (_minus * 3);
      int _minus_1 = (_monthOfYear_1 - _multiply);
      dt.setMonthOfQuarter(_minus_1);
      int _quarterOfYear_1 = dt.getQuarterOfYear();
      String _plus_2 = ("Q" + Integer.valueOf(_quarterOfYear_1));
      dt.setTheQuarter(_plus_2);
      timeByDayService.update(dt, ui, LockModeType.OPTIMISTIC);
      startDate = startDate.plusDays(1);
    }
    // Commit happens only after every row is updated; any runtime failure rolls back all rows and
    // is rethrown.
    timeByDayService.transactionCommit(ui);
    } catch (final RuntimeException e) {
      timeByDayService.transactionRollback(ui);
      throw e;
    }
    return true;
  }
}
