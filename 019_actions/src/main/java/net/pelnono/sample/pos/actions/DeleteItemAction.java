/*
 * E4 command handler for deleting the dialog's main bean. canExecute allows the action only for a
 * bean that is not new and whose class the user access service grants deletion for, and it records
 * each answer in a static map under the class name plus a suffix. execute sends an ACTION event
 * with the toolbar id and a delete button id to the event dispatcher, and any exception is logged
 * and shown as a notification instead of being thrown.
 */
package net.pelnono.sample.pos.actions;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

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
import org.eclipse.osbp.utils.vaadin.OurNotification;
import org.eclipse.osbp.xtext.action.DialogActionEnum;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Handler for "deleteItem". It is enabled only when a dialog is in the context, the view has a
 * "main" bean that is not new, and deleting is granted for the bean's class.
 */
public class DeleteItemAction {
	/**
	 * The logger name is the class name with the prefix "action.".
	 */
	private static Logger log = LoggerFactory.getLogger("action."
			+ DeleteItemAction.class.getName());

	/*
	 *  records the granted information per class and action
	 */
	private static Map<String, Boolean> isGranted = new ConcurrentHashMap<>();

	private MUIElement activePart;

	public MUIElement getActivePart() {
		return this.activePart;
	}

	@CanExecute
	public boolean canExecute(IEclipseContext eclipseContext,
			IUserAccessService userAccessService, IViewContext viewContext) {
		IE4Dialog dialog = eclipseContext.get(IE4Dialog.class);
		if (dialog == null) {
			return false;
		}
		Object dto = viewContext.getBean("main");
		if (dto == null) {
			return false;
		}
		// The dialog method carrying @IsNew is called through dependency injection with values
		// from this context.
		boolean isNew = (((Boolean) ContextInjectionFactory.invoke(dialog,
				IsNew.class, eclipseContext)));
		boolean granted = true;
		// For a new bean no permission is asked, and the method returns false.
		if (!isNew) {
			String clazzName = dto.getClass().getName();
			// For a bean of class a.B, the key becomes "a.B###DELETABLE".
			String key = clazzName + "###DELETABLE";
			granted = userAccessService.isGranted(AbstractAuthorization.Group.DTO,
					AbstractAuthorization.Action.DELETABLE, clazzName);
			isGranted.put(key, granted);
		}
		// The result is true only for a bean that is not new with deletion granted, so a new bean
		// or a refused permission disables the action.
		return !isNew && granted;
	}

	@Execute
	public void execute(IEclipseContext eclipseContext,
			IEventDispatcher eventDispatcher) {
		try {
			log.debug("action execute called for " + "deleteItem");
			
			// The toolbar id read from the context, together with the perspective, tells the
			// receiver where the action came from.
			String uuid = (String) eclipseContext.get("TOOLBAR_UUID");
			MPerspective perspective = eclipseContext.get(MPerspective.class);
			EventDispatcherEvent evnt = new EventDispatcherEvent(perspective,
			EventDispatcherEvent.EventDispatcherCommand.ACTION,
			uuid,
			"net.pelnono.sample.pos.actions.deleteItem"
			);
			// The receiver learns from BUTTON_ID that a delete was asked for.
			evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.BUTTON_ID,
					DialogActionEnum.DIALOG_ACTION_DELETE);
			eventDispatcher.sendEvent(evnt);
			
		} catch (Exception e) {
			// notify user here
			log.error("exception in " + "deleteItem" + ":", e);
			// The exception is not thrown again, so the caller never sees the failure except in
			// this notification and the log.
			OurNotification.show("exception in " + "deleteItem" + ":",
					e.getLocalizedMessage(), OurNotification.Type.EXCEPTION);
		}
	}
}
