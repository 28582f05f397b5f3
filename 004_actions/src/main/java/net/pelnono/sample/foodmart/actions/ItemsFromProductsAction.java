/*
 * Binds an e4 handler to the ItemsFromProducts helper, which holds all of the logic. Enablement
 * comes from ItemsFromProducts.CanAddNewItems for the injected context. When triggered, execute
 * calls ItemsFromProducts.AddNewItems with that context on the calling thread and shows nothing
 * itself.
 */
package net.pelnono.sample.foodmart.actions;

import java.util.HashMap;
import java.util.Map;

import net.pelnono.sample.foodmart.functionhelpers.ItemsFromProducts;

import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.core.di.annotations.CanExecute;
import org.eclipse.e4.core.di.annotations.Execute;
import org.eclipse.e4.ui.model.application.ui.MUIElement;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ItemsFromProductsAction {

	// creates an LOG for this class
	@SuppressWarnings("unused")
	private static Logger log = LoggerFactory.getLogger("action." + ItemsFromProductsAction.class.getName());
	
	// permission granted - do cache for that
	private static Map<String, Boolean> isGranted = new HashMap<String, Boolean>();
	

	private MUIElement activePart;
	
	public MUIElement getActivePart() {
		return activePart;
	}

	@CanExecute
	public boolean canExecute(IEclipseContext eclipseContext) {
		// The helper's answer is returned as is; nothing is cached here.
		return ItemsFromProducts.CanAddNewItems(eclipseContext);
	}

	@Execute
	public void execute(IEclipseContext eclipseContext) {
		ItemsFromProducts.AddNewItems(eclipseContext);
	}

}
