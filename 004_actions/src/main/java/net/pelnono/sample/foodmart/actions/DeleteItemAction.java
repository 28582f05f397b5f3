/*
 * Decides whether the current dialog item may be deleted and, when asked to, sends a delete
 * request through the event dispatcher instead of deleting anything itself. The e4 framework calls
 * canExecute through @CanExecute to enable the action, reading the dialog from the Eclipse context
 * and the "main" bean from the view context. execute, called through @Execute, builds an ACTION
 * event addressed with the toolbar UUID from the context and tagged with the delete button id.
 * Whoever listens for that event carries out the delete.
 */
package net.pelnono.sample.foodmart.actions;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.e4.core.contexts.ContextInjectionFactory;
import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.core.di.annotations.CanExecute;
import org.eclipse.e4.core.di.annotations.Execute;
import org.eclipse.e4.ui.model.application.ui.MUIElement;
import org.eclipse.e4.ui.model.application.ui.advanced.MPerspective;
import org.eclipse.osbp.ecview.core.common.context.IViewContext;
import org.eclipse.osbp.runtime.common.annotations.IsNew;
import org.eclipse.osbp.runtime.common.event.EventDispatcherEvent;
import org.eclipse.osbp.runtime.common.event.IEventDispatcher;
import org.eclipse.osbp.ui.api.e4.IE4Dialog;
import org.eclipse.osbp.ui.api.useraccess.AbstractAuthorization;
import org.eclipse.osbp.ui.api.useraccess.IUserAccessService;
import org.eclipse.osbp.xtext.action.DialogActionEnum;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Dialog handler for deleting the current item. The item must not be new, and it needs the
 * DELETABLE right on the class of the "main" bean.
 */
public class DeleteItemAction {
	/**
	 * The logger category is the class name prefixed with "action.", i.e.
	 * "action.net.pelnono.sample.foodmart.actions.DeleteItemAction".
	 */
	private static Logger log = LoggerFactory
			.getLogger("action." + DeleteItemAction.class.getName());
	private static Map<String, Boolean> isGranted = new HashMap<String, Boolean>();
	private MUIElement activePart;

	public MUIElement getActivePart() {
		return this.activePart;
	}

	@CanExecute
	public boolean canExecute(IEclipseContext eclipseContext, IUserAccessService userAccessService, IViewContext viewContext) {
		// Returns false when the context has no dialog or no "main" bean. Otherwise the item must
		// not be new, and deleting must be granted.
		IE4Dialog dialog = eclipseContext.get(IE4Dialog.class);
		if (dialog == null){
			return false;
		}

		Object dto = viewContext.getBean("main");
		if (dto == null){
			return false;
		}

		// invoke calls the dialog's method annotated with @IsNew, filling its parameters from
		// eclipseContext, and the result is unboxed as a Boolean.
		Object rv = ContextInjectionFactory.invoke(dialog, IsNew.class, eclipseContext);
		boolean condIsNew = (Boolean) rv;

		// Starts as true but only counts for items that are not new; a new item yields false
		// whatever this holds.
		boolean singleDelete = true;

		if (!condIsNew) {
			String clazzName = dto.getClass().getName();
			String key = clazzName + "###DELETABLE";
			// The right is checked on the concrete class of the bean, so a ProductDto bean is
			// checked for DELETABLE in the DTO group under its fully qualified class name.
			singleDelete = userAccessService.isGranted(AbstractAuthorization.Group.DTO, AbstractAuthorization.Action.DELETABLE, clazzName);
		}

		if (!condIsNew && singleDelete){
			return true;
		}
		return false;
	}

	@Execute
	public void execute(IEclipseContext eclipseContext, IEventDispatcher eventDispatcher) {
		log.debug("action execute called for " + "deleteItem");
		// The UUID read from the context addresses the event, so listeners can tell which toolbar
		// raised it.
		String uuid = (String) eclipseContext.get("TOOLBAR_UUID");
		MPerspective perspective = eclipseContext.get(MPerspective.class);
		EventDispatcherEvent evnt = new EventDispatcherEvent(perspective,
				EventDispatcherEvent.EventDispatcherCommand.ACTION, uuid,
				"net.pelnono.sample.foodmart.actions.deleteItem");
		// BUTTON_ID tells the receiver which dialog action to run, here the delete action.
		evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.BUTTON_ID, DialogActionEnum.DIALOG_ACTION_DELETE);
		eventDispatcher.sendEvent(evnt);
	}

}
