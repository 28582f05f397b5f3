/*
 * Lets a view start a new business day on the cash register held in its "main" bean. canChangeDay
 * allows this only when the register has no day yet or its day lies before today, and doNewDay
 * then sets today and writes the register through its DTO service.
 */
package net.pelnono.sample.foodmart.functionhelpers;

import java.util.Date;

import net.pelnono.sample.foodmart.dtos.CashRegisterDto;

import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.osbp.dsl.dto.lib.impl.DtoServiceAccess;
import org.eclipse.osbp.ecview.core.common.context.IViewContext;
import org.eclipse.osbp.runtime.common.filter.IDTOService;
import org.eclipse.osbp.ui.api.functionlibrary.IFunctionLibraryGroup;
import org.joda.time.LocalDate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("all")
public final class CashNewDay implements IFunctionLibraryGroup {
  private static Logger log = LoggerFactory.getLogger(("functiongroup." + CashNewDay.class.getName()));

  /**
   * Returns null when there is no view context or the main bean is not a CashRegisterDto.
   */
  private static CashRegisterDto getCashRegister(final IEclipseContext context) {
    final IViewContext viewContext = context.<IViewContext>get(IViewContext.class);
    if (viewContext == null) {
      return null;
    }
    Object bean = viewContext.getBean("main");
    return bean instanceof CashRegisterDto ? (CashRegisterDto) bean : null;
  }

  /**
   * The day of the view's cash register can change when it has none yet or it lies before today.
   */
  public static final boolean canChangeDay(final IEclipseContext context) {
    final CashRegisterDto register = CashNewDay.getCashRegister(context);
    if (register == null) {
      return false;
    }
    Date currentDay = register.getCurrentDay();
    // LocalDate compares calendar days in the default zone and ignores the time: yesterday at
    // 23:59 gives true, any time today gives false.
    return currentDay == null || new LocalDate(currentDay).isBefore(new LocalDate());
  }

  /**
   * Starts a new day on the view's cash register: its current day becomes today.
   */
  public static final boolean doNewDay(final IEclipseContext context) {
    // Rechecked so that a second call on the same day returns false without writing.
    if (!CashNewDay.canChangeDay(context)) {
      return false;
    }
    final CashRegisterDto register = CashNewDay.getCashRegister(context);
    // Today at the start of the day, so canChangeDay stays false until the date changes.
    register.setCurrentDay(new LocalDate().toDate());
    IDTOService<CashRegisterDto> service = DtoServiceAccess.<CashRegisterDto>getService(CashRegisterDto.class);
    service.update(register);
    log.debug("cash register {} starts day {}", register.getNum(), register.getCurrentDay());
    return true;
  }
}
