package net.pelnono.sample.foodmart.actions;

import org.eclipse.osbp.xtext.action.TableActionEnum;
import org.eclipse.osbp.xtext.action.common.AbstractToolbar;

/**
 * The toolbar of the product selection for sales items: makes sales items from the selected products and exports the table.
 */
public class ItemsFromProductsToolbar extends AbstractToolbar {

	@Override
	protected String[][] getItems() {
		return new String[][] {
			{ "net.pelnono.sample.foodmart.actions.itemsFromProducts", "itemsFromProducts" },
			{ "net.pelnono.sample.foodmart.actions.export2excel", TableActionEnum.EXPORT_EXCEL.getLiteral() },
			{ "net.pelnono.sample.foodmart.actions.export2csv", TableActionEnum.EXPORT_CSV.getLiteral() },
			{ "net.pelnono.sample.foodmart.actions.export2pdf", TableActionEnum.EXPORT_PDF.getLiteral() }
		};
	}
}
