/*
 * Opens an MDX query dialog as a window of the current Vaadin UI. The handler is enabled
 * unconditionally, and execute creates the MDXDialog from the injected context.
 */
package net.pelnono.sample.foodmart.actions;

import com.vaadin.ui.UI;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.core.di.annotations.CanExecute;
import org.eclipse.e4.core.di.annotations.Execute;
import org.eclipse.e4.ui.model.application.ui.MUIElement;
import org.eclipse.osbp.utils.vaadin.MDXDialog;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MdxQueryAction {

	// creates an LOG for this class
	@SuppressWarnings("unused")
	private static Logger log = LoggerFactory.getLogger("action." + MdxQueryAction.class.getName());
	
	// permission granted - do cache for that
	private static Map<String, Boolean> isGranted = new HashMap<String, Boolean>();
	

	private MUIElement activePart;
	
	public MUIElement getActivePart() {
		return activePart;
	}

	@CanExecute
	public boolean canExecute() {
		return true;
	}

	@Execute
	public void execute(IEclipseContext eclipseContext) {
		// UI.getCurrent is bound to the thread handling a Vaadin request and is null elsewhere, so
		// execute must be called on such a thread.
		UI.getCurrent().addWindow(new MDXDialog(eclipseContext));
	}

}
