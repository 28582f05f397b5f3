/*
 * E4 command handler for saving the dialog's main bean. canExecute allows the action only when the
 * dialog reports the bean as valid and dirty and the user access service grants updates for the
 * bean's class, and it records each answer in a static map. execute sends an ACTION event with the
 * toolbar id and a save button id to the event dispatcher, and any exception is logged and shown
 * as a notification instead of being thrown.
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
import org.eclipse.osbp.runtime.common.annotations.IsDirty;
import org.eclipse.osbp.runtime.common.annotations.IsValid;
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
 * Handler for "saveItem". It is enabled only when a dialog is in the context, the view has a
 * "main" bean, the dialog is valid and dirty, and updating is granted for the bean's class.
 */
public class SaveItemAction {
	/**
	 * The logger name is the class name with the prefix "action.".
	 */
	private static Logger log = LoggerFactory.getLogger("action."
			+ SaveItemAction.class.getName());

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
		// The dialog methods with @IsValid and @IsDirty are both called through injection on every
		// check, before either result is looked at.
		boolean isValid = (((Boolean) ContextInjectionFactory.invoke(dialog,
				IsValid.class, eclipseContext)));
		boolean isDirty = (((Boolean) ContextInjectionFactory.invoke(dialog,
				IsDirty.class, eclipseContext)));
		boolean granted = true;
		// Permission is asked only when both flags are true, so a valid but unchanged bean returns
		// false without asking.
		if (isValid && isDirty) {
			String clazzName = dto.getClass().getName();
			// For a bean of class a.B, the key becomes "a.B###UPDATABLE".
			String key = clazzName + "###UPDATABLE";
			granted = userAccessService.isGranted(AbstractAuthorization.Group.DTO,
					AbstractAuthorization.Action.UPDATABLE, clazzName);
			isGranted.put(key, granted);
		}
		// All three must hold, so an invalid bean, an unchanged bean or a refused update each
		// disable saving.
		return isValid && isDirty && granted;
	}

	@Execute
	public void execute(IEclipseContext eclipseContext,
			IEventDispatcher eventDispatcher) {
		try {
			log.debug("action execute called for " + "saveItem");
			
			// The toolbar id read from the context, together with the perspective, tells the
			// receiver where the action came from.
			String uuid = (String) eclipseContext.get("TOOLBAR_UUID");
			MPerspective perspective = eclipseContext.get(MPerspective.class);
			EventDispatcherEvent evnt = new EventDispatcherEvent(perspective,
			EventDispatcherEvent.EventDispatcherCommand.ACTION,
			uuid,
			"net.pelnono.sample.pos.actions.saveItem"
			);
			// The receiver learns from BUTTON_ID that a save was asked for.
			evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.BUTTON_ID,
					DialogActionEnum.DIALOG_ACTION_SAVE);
			eventDispatcher.sendEvent(evnt);
			
		} catch (Exception e) {
			// notify user here
			log.error("exception in " + "saveItem" + ":", e);
			// The exception is not thrown again, so the caller never sees the failure except in
			// this notification and the log.
			OurNotification.show("exception in " + "saveItem" + ":",
					e.getLocalizedMessage(), OurNotification.Type.EXCEPTION);
		}
	}
}
