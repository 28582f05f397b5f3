/*
 * Recomputes the pricing fields of a sales order detail when one of its decimal fields changes.
 * calculate reads the detail DTO bound as main in the view context and finds sibling fields
 * through the widget associations service. It fills the price from the sales item and the cost
 * from Queries.getInventoryCost. It then derives amount, margin and margin ratio from the
 * triggering field's value.
 */
package net.pelnono.sample.foodmart.functionhelpers;

import net.pelnono.sample.foodmart.dtos.SalesItemDto;
import net.pelnono.sample.foodmart.dtos.SalesOrderDetailDto;

import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.osbp.ecview.core.common.context.IViewContext;
import org.eclipse.osbp.ecview.core.common.services.IWidgetAssocationsService;
import org.eclipse.osbp.ecview.core.extension.model.extension.YDecimalField;
import org.eclipse.osbp.ui.api.functionlibrary.IFunctionLibraryGroup;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("all")
public final class SalesOrderDetail implements IFunctionLibraryGroup {
  private static Logger log = LoggerFactory.getLogger(("functiongroup." + SalesOrderDetail.class.getName()));

  /**
   * Always returns true. The triggering field's value multiplies both price and cost in the
   * formulas below.
   */
  public static final boolean calculate(final Object clazz, final IEclipseContext context) {
    final IViewContext viewContext = context.<IViewContext>get(IViewContext.class);
    final SalesOrderDetailDto orderDetail = ((SalesOrderDetailDto) viewContext.getBean("main"));
    final IWidgetAssocationsService<?, ?> associationService = ((IWidgetAssocationsService<?, ?>) viewContext.getService(IWidgetAssocationsService.ID));
    final YDecimalField field = ((YDecimalField) clazz);
    // Sibling ids are formed by replacing the trigger's name inside its id, so an id of detail.qty
    // with name qty yields detail.salesPrice. Every occurrence of the name is replaced.
    final String priceFieldName = field.getId().replace(field.getName(), "salesPrice");
    final String costFieldName = field.getId().replace(field.getName(), "costPrice");
    final String amountFieldName = field.getId().replace(field.getName(), "salesAmount");
    final String marginFieldName = field.getId().replace(field.getName(), "margin");
    final String marginPercentageFieldName = field.getId().replace(field.getName(), "marginPercentage");
    final YDecimalField priceField = ((YDecimalField) associationService.getModelElement(priceFieldName));
    final YDecimalField costField = ((YDecimalField) associationService.getModelElement(costFieldName));
    final YDecimalField amountField = ((YDecimalField) associationService.getModelElement(amountFieldName));
    final YDecimalField marginField = ((YDecimalField) associationService.getModelElement(marginFieldName));
    final YDecimalField marginPercentageField = ((YDecimalField) associationService.getModelElement(marginPercentageFieldName));
    SalesItemDto _salesItem = orderDetail.getSalesItem();
    boolean _tripleNotEquals = (_salesItem != null);
    // Without a sales item, the price field keeps whatever value it already showed.
    if (_tripleNotEquals) {
      priceField.setValue(orderDetail.getSalesItem().getSalesPrice());
    }
    // Cost is refreshed only when store, item and product are all present; otherwise the previous
    // cost value stays in use below.
    if (((orderDetail.getSalesOrderHeader().getStore() != null) && (orderDetail.getSalesItem() != null) && 
      (orderDetail.getSalesItem().getSalesProduct() != null))) {
      double _inventoryCost = Queries.getInventoryCost(orderDetail.getSalesOrderHeader().getStore().getId(), orderDetail.getSalesItem().getSalesProduct().getId());
      costField.setValue(_inventoryCost);
    }
    // Order matters: amount is written before margin reads it back, and margin is written before
    // the ratio. With value 4, price 2.5 and cost 1.5, the amount is 10, the margin is 10 - 6 = 4
    // and the ratio is 0.4.
    double _value = field.getValue();
    double _value_1 = priceField.getValue();
    double _multiply = (_value * _value_1);
    amountField.setValue(_multiply);
    double _value_2 = amountField.getValue();
    double _value_3 = field.getValue();
    double _value_4 = costField.getValue();
    double _multiply_1 = (_value_3 * _value_4);
    double _minus = (_value_2 - _multiply_1);
    marginField.setValue(_minus);
    double _value_5 = amountField.getValue();
    boolean _notEquals = (_value_5 != 0);
    if (_notEquals) {
      double _value_6 = marginField.getValue();
      double _value_7 = amountField.getValue();
      double _divide = (_value_6 / _value_7);
      marginPercentageField.setValue(_divide);
    } else {
      // A zero amount shows as NaN instead of a ratio.
      marginPercentageField.setValue(Double.NaN);
    }
    return true;
  }
}
