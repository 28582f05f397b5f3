package net.pelnono.sample.foodmart.actions;

import com.vaadin.ui.Panel;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.eclipse.e4.core.contexts.Active;
import org.eclipse.e4.core.contexts.ContextInjectionFactory;
import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.core.di.annotations.CanExecute;
import org.eclipse.e4.core.di.annotations.Execute;
import org.eclipse.e4.core.di.annotations.Optional;
import org.eclipse.e4.ui.di.Focus;
import org.eclipse.e4.ui.model.application.ui.MElementContainer;
import org.eclipse.e4.ui.model.application.ui.MUIElement;
import org.eclipse.e4.ui.model.application.ui.advanced.MPerspective;
import org.eclipse.e4.ui.model.application.ui.advanced.MPerspectiveStack;
import org.eclipse.e4.ui.workbench.modeling.EModelService;
import org.eclipse.osbp.osgi.hybrid.api.HybridVaadinVaaclipseConnector;
import org.eclipse.osbp.ui.api.e4.IE4Dialog;
import org.eclipse.osbp.ui.api.e4.IE4Focusable;
import org.eclipse.osbp.ui.api.e4.IE4Table;
import org.eclipse.osbp.ui.api.perspective.IPerspectiveProvider;
import org.eclipse.osbp.ui.api.themes.EnumCssClass;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class represents a command handler for a previous perspective toolbar button event.
 * The active perspective is held so that the execute-method can switch from it to the previous perspective.</br>
 * The active perspective is changed by a method taking an Optional &#064;Active MPerspective as parameter.</br>
 * </br>
 * Assure that 
 * <ul>
 * <li>execute-method uses current active perspective to switch to its previous perspective (in its perspective stack, 
 * wrapping around to the last one).</li>
 * <li>activePerspective-method switches the focus style between the new active and the old perspective.</li>
 * </ul>
 *
 */
public class PreviousPerspectiveAction{
	
	/** The log. */
	private static Logger log = LoggerFactory.getLogger("action."+PreviousPerspectiveAction.class.getName());
	
	/**
	 * The map is static, so it is shared by every instance of this handler.
	 */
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
	 * Set a new perspective as active and switch focus style between old and new active perspective.
	 * 
	 */
	@Inject
	public void activePerspective(@Active @Optional MPerspective part) {
		// A null injection keeps the last active perspective, so execute still has one to move
		// from. Re-injecting the current perspective changes nothing.
		if((part == null || part.equals(activePart))){
			return;
		}
		// The focus style moves only between perspectives whose widget is a Vaadin Panel.
		if(activePart != null
			&& activePart.getWidget() instanceof Panel){
			((Panel)activePart.getWidget()).removeStyleName(EnumCssClass.HAS_FOCUS.styleName());
		}
		if(part != null 
			&& part.getWidget() instanceof Panel){
			((Panel)part.getWidget()).addStyleName(EnumCssClass.HAS_FOCUS.styleName());
		}
		// This is stored before the focus callbacks run, so a re-injection of the same perspective
		// during them returns at the check above.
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
	 * Switches from the active perspective to the previous perspective of its perspective stack.
	 * 
	 */
	@Execute
	public void execute() {
		log.debug("execute previous perspective");
        // Until a perspective has been injected there is nothing to move from, so the button does
        // nothing.
        if (getActivePart() != null) {
		MElementContainer parent = getActivePart().getParent();
		// Only a perspective held in a perspective stack has siblings to cycle through.
		if(parent != null
				&& parent instanceof MPerspectiveStack) {
			MPerspectiveStack stack = (MPerspectiveStack) parent;
			MUIElement newActivePerspective;
			int childrenCount = stack.getChildren().size();	
			// If the active perspective is not among the children, indexOf gives -1. --idx is then
			// -2, so the last child is chosen.
			int idx = stack.getChildren().indexOf(getActivePart());
			// Wraps before the first child. For example, with 3 children and idx 0, --idx is -1,
			// so child 2 (--childrenCount) is chosen.
			if(--idx >= 0){
				newActivePerspective = stack.getChildren().get(idx);
			}else{
				newActivePerspective = stack.getChildren().get(--childrenCount);
			}
			String elementId = newActivePerspective.getElementId();
			// The cast expects every child of the perspective stack to be an MPerspective.
			IEclipseContext context = ((MPerspective)newActivePerspective).getContext();
			// The welcome screen is only brought to the top through the model service, and only if
			// the context holds one. Every other perspective is focused by its element id through
			// the hybrid connector.
			if (elementId.equals(IPerspectiveProvider.toPerspectiveElementId("welcomeScreen"))) {
				if (context.containsKey(EModelService.class)) {
					context.get(EModelService.class).bringToTop(newActivePerspective);
				}
			} else {
				HybridVaadinVaaclipseConnector.instance(context).onFocusPerspective(elementId);
			}
		}
        }
	}
	


}
