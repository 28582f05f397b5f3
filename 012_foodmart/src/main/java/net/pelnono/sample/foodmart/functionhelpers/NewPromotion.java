/*
 * Plans a follow-up run of the promotion bound as the "main" bean of the view's context.
 * CanAddNewPromotion is the guard: it needs that bean to be a promotion with both dates set.
 * ExecuteNewPromotion checks the guard itself, then stores a new promotion with the same name,
 * media type, cost and district, placed right after the old one and spanning as many days.
 */
package net.pelnono.sample.foodmart.functionhelpers;

import net.pelnono.sample.foodmart.dtos.PromotionDto;

import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.osbp.dsl.dto.lib.impl.DtoServiceAccess;
import org.eclipse.osbp.ecview.core.common.context.IViewContext;
import org.eclipse.osbp.runtime.common.filter.IDTOService;
import org.eclipse.osbp.ui.api.functionlibrary.IFunctionLibraryGroup;
import org.joda.time.DateTime;
import org.joda.time.Days;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("all")
public final class NewPromotion implements IFunctionLibraryGroup {
  private static Logger log = LoggerFactory.getLogger(("functiongroup." + NewPromotion.class.getName()));

  private static PromotionDto getPromotion(final IEclipseContext context) {
    final IViewContext viewContext = context.<IViewContext>get(IViewContext.class);
    if (viewContext == null) {
      // Without a view context there is no promotion, so the guard answers false.
      return null;
    }
    Object bean = viewContext.getBean("main");
    return bean instanceof PromotionDto ? (PromotionDto) bean : null;
  }

  /**
   * A promotion can follow the view's promotion once that one has a start and an end.
   */
  public static final Boolean CanAddNewPromotion(final IEclipseContext context) {
    final PromotionDto promotion = NewPromotion.getPromotion(context);
    return promotion != null && promotion.getStartDate() != null && promotion.getEndDate() != null;
  }

  /**
   * Plans the next run of the view's promotion: the same promotion for the same district, starting
   * the day after it ends and lasting as long.
   */
  public static final Boolean ExecuteNewPromotion(final IEclipseContext context) {
    // The guard is checked again so that both dates are known to be set before they are turned
    // into DateTime values.
    if (!NewPromotion.CanAddNewPromotion(context)) {
      return false;
    }
    final PromotionDto promotion = NewPromotion.getPromotion(context);
    final DateTime start = new DateTime(promotion.getStartDate());
    final DateTime end = new DateTime(promotion.getEndDate());
    // Counts whole days only; a part day left over is dropped. For example, start on day 1 and end
    // on day 10 give 9.
    final int days = Days.daysBetween(start, end).getDays();
    final PromotionDto next = new PromotionDto();
    next.setPromotionName(promotion.getPromotionName());
    next.setMediaType(promotion.getMediaType());
    next.setCost(promotion.getCost());
    next.setPromotionDistrictId(promotion.getPromotionDistrictId());
    next.setDistrict(promotion.getDistrict());
    next.setStartDate(end.plusDays(1).toDate());
    // Continuing the example, the next run starts on day 11 and ends on day 11 + 9 = 20, the same
    // 9 days between its start and end.
    next.setEndDate(end.plusDays(1 + days).toDate());
    IDTOService<PromotionDto> service = DtoServiceAccess.<PromotionDto>getService(PromotionDto.class);
    service.update(next);
    log.debug("promotion {} planned from {}", next.getPromotionName(), next.getStartDate());
    return true;
  }
}
