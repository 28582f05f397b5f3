/*
 * Implements an Eclipse 4 handler for saving a dialog's bean as a new record. It is enabled only
 * when the context holds a dialog with a main bean, the dialog reports valid and dirty, and the
 * user holds CREATABLE on the bean's class. UPDATABLE is never consulted here. The dialog's state
 * comes from its @IsValid and @IsDirty methods, called through context injection, and execution
 * sends an ACTION event with the save-as-new button id.
 */
package net.pelnono.sample.foodmart.actions;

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
import org.eclipse.osbp.xtext.action.DialogActionEnum;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SaveAsNewAction {
	private static Logger log = LoggerFactory
			.getLogger("action." + SaveAsNewAction.class.getName());
	private static Map<String, Boolean> isGranted = new ConcurrentHashMap<String, Boolean>();
	private MUIElement activePart;

	public MUIElement getActivePart() {
		return this.activePart;
	}

	@CanExecute
	public boolean canExecute(IEclipseContext eclipseContext, IUserAccessService userAccessService, IViewContext viewContext) {
		IE4Dialog dialog = eclipseContext.get(IE4Dialog.class);
		if (dialog == null){
			return false;
		}

		// The bean registered under "main" in the view context is the one checked, and with none
		// bound the command is disabled before the dialog is queried.
		Object dto = viewContext.getBean("main");
		if (dto == null){
			return false;
		}

		Object rv1 = ContextInjectionFactory.invoke(dialog, IsValid.class, eclipseContext);
		boolean condIsValid = (Boolean) rv1;

		Object rv2 = ContextInjectionFactory.invoke(dialog, IsDirty.class, eclipseContext);
		boolean condIsDirty = (Boolean) rv2;

		boolean singleCreate = true;

		// Example: valid=true, dirty=true and CREATABLE denied set singleCreate to false, so the
		// method returns false. A clean dialog leaves singleCreate at its default true, but the
		// result is still false.
		if (condIsValid && condIsDirty) {
			String clazzName = dto.getClass().getName();
			// For a.b.FooDto the key is "a.b.FooDto###CREATABLE". The access service is asked
			// on every call, as its answer depends on the current user.
			String key = clazzName + "###CREATABLE";
			singleCreate = userAccessService.isGranted(AbstractAuthorization.Group.DTO, AbstractAuthorization.Action.CREATABLE, clazzName);
			isGranted.put(key, singleCreate);
		}

		if (condIsValid && condIsDirty && singleCreate){
			return true;
		}
		return false;
	}

	@Execute
	public void execute(IEclipseContext eclipseContext, IEventDispatcher eventDispatcher) {
		log.debug("action execute called for " + "saveAsNew");
		String uuid = (String) eclipseContext.get("TOOLBAR_UUID");
		MPerspective perspective = eclipseContext.get(MPerspective.class);
		EventDispatcherEvent evnt = new EventDispatcherEvent(perspective,
				EventDispatcherEvent.EventDispatcherCommand.ACTION, uuid,
				"net.pelnono.sample.foodmart.actions.saveAsNew");
		evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.BUTTON_ID, DialogActionEnum.DIALOG_ACTION_SAVE_AS_NEW);
		eventDispatcher.sendEvent(evnt);
	}

}
