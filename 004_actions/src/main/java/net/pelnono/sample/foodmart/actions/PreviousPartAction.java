package net.pelnono.sample.foodmart.actions;

import com.vaadin.ui.Panel;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.eclipse.e4.core.contexts.Active;
import org.eclipse.e4.core.contexts.ContextInjectionFactory;
import org.eclipse.e4.core.di.annotations.CanExecute;
import org.eclipse.e4.core.di.annotations.Execute;
import org.eclipse.e4.core.di.annotations.Optional;
import org.eclipse.e4.ui.di.Focus;
import org.eclipse.e4.ui.model.application.ui.MUIElement;
import org.eclipse.e4.ui.model.application.ui.basic.MPart;
import org.eclipse.osbp.ui.api.e4.IE4Dialog;
import org.eclipse.osbp.ui.api.e4.IE4Focusable;
import org.eclipse.osbp.ui.api.e4.IE4Table;
import org.eclipse.osbp.ui.api.themes.EnumCssClass;
import org.eclipse.osbp.xtext.action.common.E4Helper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class represents a command handler for a previous part toolbar button event.
 * The active part is held so that the execute-method can switch from it to the previous part.</br>
 * The active part is changed by a method taking an Optional &#064;Active MPart as parameter.
 * </br>
 * Assure that 
 * <ul>
 * <li>execute-method uses current active part to switch to its previous part 
 * and activates the new part.</li>
 * <li>activePart-method switches the focus style between the new active and the old part.</li>
 * </ul>
 *
 */
public class PreviousPartAction{
	
	/** The log. */
	private static Logger log = LoggerFactory.getLogger("action."+PreviousPartAction.class.getName());
	
	private static Map<String, Boolean> isGranted = new HashMap<>();
	
	/** The active part. */
	private MUIElement activePart;

	/**
	 * Gets the active part.
	 *
	 * @return the active part
	 */
	public MUIElement getActivePart() {
		return activePart;
	}

	/**
	 * Set a new part as active and switch focus style between old and new active part.
	 * 
	 */
	@Inject
	public void activePart(@Active @Optional MPart part) {
		// A null injection keeps the last active part, so execute still has a part to move from.
		// Re-injecting the current part changes nothing.
		if((part == null || part.equals(activePart))){
			return;
		}
		// The focus style moves only between parts whose widget is a Vaadin Panel.
		if(activePart != null
			&& activePart.getWidget() instanceof Panel){
			((Panel)activePart.getWidget()).removeStyleName(EnumCssClass.HAS_FOCUS.styleName());
		}
		if(part != null 
			&& part.getWidget() instanceof Panel){
			((Panel)part.getWidget()).addStyleName(EnumCssClass.HAS_FOCUS.styleName());
		}
		// This is stored before the focus callbacks run, so a re-injection of the same part during
		// them returns at the check above.
		activePart = part;
		
		// private focus
		IE4Dialog dialog = part.getContext().get(IE4Dialog.class);
		if (dialog != null) {
			ContextInjectionFactory.invoke(dialog, Focus.class, part.getContext());
		}
		IE4Table table = part.getContext().get(IE4Table.class);
		if (table != null) {
			ContextInjectionFactory.invoke(table, Focus.class, part.getContext());
		}
		IE4Focusable focusable = part.getContext().get(IE4Focusable.class);
		if (focusable != null) {
			ContextInjectionFactory.invoke(focusable, Focus.class, part.getContext());
		}
	}

	/**
	 * Checks if the action is enabled.
	 *
	 * @return always <code>true</code>
	 */
	@CanExecute
	public boolean canExecute() {
		return true; 
	}
	

	/**
	 * Switches from the active part to the previous part, activates it and focuses its content.
	 * 
	 */
	@Execute
	public void execute() {
		log.debug("execute previous part");
        // False selects the previous part. NextPartAction passes true here.
        MUIElement newActivePart = E4Helper.getPart(
    				false, 
    				getActivePart(),
    				true);
    	// Only an MPart has a context to activate. If no part is found, nothing else happens.
    	if(newActivePart != null && newActivePart instanceof MPart) {
        MPart part = (MPart)newActivePart;
			part.getContext().activate();
			// private focus
			IE4Dialog dialog = part.getContext().get(IE4Dialog.class);
			if (dialog != null) {
				ContextInjectionFactory.invoke(dialog, Focus.class, part.getContext());
			}
			IE4Table table = part.getContext().get(IE4Table.class);
			if (table != null) {
				ContextInjectionFactory.invoke(table, Focus.class, part.getContext());
			}
			IE4Focusable focusable = part.getContext().get(IE4Focusable.class);
			if (focusable != null) {
				ContextInjectionFactory.invoke(focusable, Focus.class, part.getContext());
			}
		}
	}
	


}
