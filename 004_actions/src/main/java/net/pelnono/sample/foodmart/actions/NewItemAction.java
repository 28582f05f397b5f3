/*
 * Enables and triggers the new-item command of an e4 dialog. canExecute requires an IE4Dialog in
 * the context and a bean named main in the view context, then calls the dialog's @IsDirty method.
 * Only for a clean dialog does it ask the user access service whether the bean's class may be
 * created. execute broadcasts an ACTION event, tagged with the dialog's new button id, through the
 * event dispatcher.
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
import org.eclipse.osbp.runtime.common.event.EventDispatcherEvent;
import org.eclipse.osbp.runtime.common.event.EventDispatcherEvent.EventDispatcherCommand;
import org.eclipse.osbp.runtime.common.event.EventDispatcherEvent.EventDispatcherDataTag;
import org.eclipse.osbp.runtime.common.event.IEventDispatcher;
import org.eclipse.osbp.ui.api.e4.IE4Dialog;
import org.eclipse.osbp.ui.api.useraccess.AbstractAuthorization;
import org.eclipse.osbp.ui.api.useraccess.IUserAccessService;
import org.eclipse.osbp.xtext.action.DialogActionEnum;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NewItemAction {

	// creates an LOG for this class
	@SuppressWarnings("unused")
	private static Logger log = LoggerFactory.getLogger("action." + NewItemAction.class.getName());
	
	// permission granted - do cache for that
	private static Map<String, Boolean> isGranted = new ConcurrentHashMap<String, Boolean>();
	

	private MUIElement activePart;
	
	public MUIElement getActivePart() {
		return activePart;
	}

	@CanExecute
	public boolean canExecute(IEclipseContext eclipseContext, IUserAccessService userAccessService, IViewContext viewContext) {
		IE4Dialog dialog = eclipseContext.get(IE4Dialog.class);
		// Without a dialog there is no @IsDirty method to call, so the handler is disabled.
		if (dialog == null) {
			return false;
		}
		Object dto = viewContext.getBean("main");
		// The access check is made for the main bean's runtime class; without a bean the handler
		// is disabled.
		if (dto == null) {
			return false;
		}
		boolean result;
		boolean result2 = true;
		// ContextInjectionFactory.invoke runs the dialog method annotated with @IsDirty and
		// injects its arguments from eclipseContext. Its result must be a Boolean for the cast,
		// and true (dirty) makes result false.
		result = !(boolean) ContextInjectionFactory.invoke(dialog, IsDirty.class, eclipseContext);
		if (result) {
			String clazzName = dto.getClass().getName();
			// A bean of class a.b.ItemDto yields the key a.b.ItemDto###CREATABLE.
			String grantKey = clazzName + "###CREATABLE";
			// The map is static and keyed by class only, so it is not read back; the access service
			// is asked on every call because its answer depends on the current user.
			result2 = userAccessService.isGranted(AbstractAuthorization.Group.DTO, AbstractAuthorization.Action.CREATABLE, clazzName);
			isGranted.put(grantKey, result2);
		}
		// result2 starts true and is reassigned only for a clean dialog, so a dirty dialog returns
		// false without asking the access service.
		if (result && result2) {
				return  true;
		}
	
		return false;
	}

	@Execute
	public void execute(IEclipseContext eclipseContext, IEventDispatcher eventDispatcher) {
		log.debug("action execute called for newItem");
		String uuid = (String) eclipseContext.get("TOOLBAR_UUID");
		MPerspective perspective = eclipseContext.get(MPerspective.class);
		EventDispatcherEvent evnt = new EventDispatcherEvent(perspective,
			EventDispatcherCommand.ACTION, uuid, "net.pelnono.sample.foodmart.actions.newItem");
		evnt.addItem(EventDispatcherDataTag.BUTTON_ID, DialogActionEnum.DIALOG_ACTION_NEW);
		eventDispatcher.sendEvent(evnt);
	}

}
