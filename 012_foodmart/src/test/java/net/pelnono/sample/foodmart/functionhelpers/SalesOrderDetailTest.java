/*
 * Runs SalesOrderDetail.calculate against a minimal view. Decimal fields are registered under the
 * ids "line.<name>". A widget associations service resolves those ids through the fields map. A
 * view context's "main" bean slot holds an order line that has an item and a header. The
 * assertions then read back the fields the calculation wrote.
 */
package net.pelnono.sample.foodmart.functionhelpers;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import net.pelnono.sample.foodmart.dtos.SalesItemDto;
import net.pelnono.sample.foodmart.dtos.SalesOrderDetailDto;
import net.pelnono.sample.foodmart.dtos.SalesOrderHeaderDto;

import org.eclipse.e4.core.contexts.EclipseContextFactory;
import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.osbp.ecview.core.common.context.IViewContext;
import org.eclipse.osbp.ecview.core.common.context.ViewContext;
import org.eclipse.osbp.ecview.core.common.services.IWidgetAssocationsService;
import org.eclipse.osbp.ecview.core.extension.model.extension.YDecimalField;
import org.junit.Test;

/** The order line of a sales order: amount and margin follow from the quantity entered. */
public class SalesOrderDetailTest {

	/**
	 * Filled by field() and keyed by id. The associations service lambda looks up the same key, so
	 * the calculation and the assertions see the same field objects.
	 */
	private final Map<String, YDecimalField> fields = new HashMap<>();

	private YDecimalField field(String name, double value) {
		YDecimalField field = new YDecimalField();
		field.setId("line." + name);
		field.setName(name);
		field.setValue(value);
		fields.put(field.getId(), field);
		return field;
	}

	/** Runs the calculation for a quantity of 3 on an item of the price, at the cost. */
	private void calculate(double price, double cost) {
		SalesItemDto item = new SalesItemDto();
		item.setSalesPrice(price);
		SalesOrderDetailDto line = new SalesOrderDetailDto();
		line.setSalesItem(item);
		line.setSalesOrderHeader(new SalesOrderHeaderDto());
		// Quantity 3 is the field passed to calculate as the trigger. The sales price, amount,
		// margin and ratio fields start at 0, so any other value read afterwards was written by
		// the calculation.
		YDecimalField quantity = field("quantity", 3);
		field("salesPrice", 0);
		field("costPrice", cost);
		field("salesAmount", 0);
		field("margin", 0);
		field("marginPercentage", 0);
		Map<String, Object> services = new HashMap<>();
		services.put(IWidgetAssocationsService.ID, (IWidgetAssocationsService<Object, YDecimalField>) fields::get);
		ViewContext viewContext = new ViewContext("order", services);
		viewContext.createBeanSlot("main", SalesOrderDetailDto.class).setValue(line);
		IEclipseContext context = EclipseContextFactory.create();
		context.set(IViewContext.class, viewContext);

		SalesOrderDetail.calculate(quantity, context);
	}

	@Test
	public void quantityGivesAmountMarginAndMarginRatio() {
		calculate(2.5, 1.5);

		assertEquals(2.5, fields.get("line.salesPrice").getValue(), 0);
		// With price 2.5 and cost 1.5, the amount is 3 × 2.5 = 7.5, the margin is 7.5 − 3 × 1.5 =
		// 3.0, and the ratio is 3.0 / 7.5 = 0.4. Only the ratio gets a tolerance, because 0.4 has
		// no exact binary double.
		assertEquals(7.5, fields.get("line.salesAmount").getValue(), 0);
		assertEquals(3.0, fields.get("line.margin").getValue(), 0);
		assertEquals(0.4, fields.get("line.marginPercentage").getValue(), 1e-9);
	}

	@Test
	public void aFreeItemHasNoMarginRatio() {
		calculate(0, 1.5);

		// JUnit's double assertEquals counts NaN as equal to NaN, so this passes only when the
		// ratio is NaN, not zero or infinite.
		assertEquals(Double.NaN, fields.get("line.marginPercentage").getValue(), 0);
	}
}
