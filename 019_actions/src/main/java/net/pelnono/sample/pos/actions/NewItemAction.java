/*
 * Enables the new-item command only when the Eclipse context holds a dialog, the view context has
 * a "main" bean, the dialog reports no unsaved changes, and the current user may create that
 * bean's DTO class or its entity class. The e4 framework injects the parameters of both annotated
 * methods and calls canExecute to decide enablement and execute when the command runs. execute
 * builds an ACTION event from the context's perspective and toolbar uuid, tags it with the
 * dialog-new button id and sends it through the injected dispatcher. Each permission answer is
 * also written to the shared static map.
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
import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.ecview.core.common.context.IViewContext;
import org.eclipse.osbp.runtime.common.annotations.IsDirty;
import org.eclipse.osbp.runtime.common.event.EventDispatcherEvent;
import org.eclipse.osbp.runtime.common.event.IEventDispatcher;
import org.eclipse.osbp.ui.api.e4.IE4Dialog;
import org.eclipse.osbp.ui.api.useraccess.AbstractAuthorization;
import org.eclipse.osbp.ui.api.useraccess.IUserAccessService;
import org.eclipse.osbp.utils.vaadin.OurNotification;
import org.eclipse.osbp.xtext.action.DialogActionEnum;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NewItemAction {
	/**
	 * The logger category is the class name prefixed with "action.", so logging for every action
	 * class can be tuned under one prefix.
	 */
	private static Logger log = LoggerFactory.getLogger("action."
			+ NewItemAction.class.getName());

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
		// Without a dialog there is no object to ask whether it is dirty, so the command stays
		// disabled.
		IE4Dialog dialog = eclipseContext.get(IE4Dialog.class);
		if (dialog == null) {
			return false;
		}
		// The "main" bean supplies the class used for the permission keys and checks; with no bean
		// the command stays disabled.
		Object dto = viewContext.getBean("main");
		if (dto == null) {
			return false;
		}
		boolean granted = true;
		// invoke calls the dialog's method annotated with @IsDirty, taking its arguments from
		// eclipseContext; the result is cast and unboxed to a boolean.
		boolean isDirty = (((Boolean) ContextInjectionFactory.invoke(dialog,
				IsDirty.class, eclipseContext)));
		// Rights are checked only for a clean dialog, because a dirty dialog disables the command
		// whatever the user may do.
		if (!isDirty) {
			String clazzName = dto.getClass().getName();
			// For a DTO class "a.b.FooDto" the key is "a.b.FooDto###CREATABLE". The access service
			// is asked on every call, as its answer depends on the current user.
			String key = clazzName + "###CREATABLE";
			// return true means: it's granted
			granted = userAccessService.isGranted(AbstractAuthorization.Group.DTO,
					AbstractAuthorization.Action.CREATABLE, clazzName);
			// Each check overwrites the stored value for its key, so the map holds the latest
			// answer per class.
			isGranted.put(key, granted);
			if (!granted) {
				// check here for the user role also on the entity level
				Class<?> entityClass = ((IDto) dto).getEntityClass();
				// A null entity class leaves granted false, so the command stays disabled.
				if (entityClass != null) {
					clazzName = entityClass.getName();
					key = clazzName + "###CREATABLE";
					granted = userAccessService.isGranted(AbstractAuthorization.Group.ENTITY,
							AbstractAuthorization.Action.CREATABLE, clazzName);
					isGranted.put(key, granted);
				}
			}
		}
		// Example: clean dialog and granted gives true; a dirty dialog gives false without any
		// rights check.
		if (isDirty || !granted) {
			return false;
		}

		return true;
	}

	@Execute
	public void execute(IEclipseContext eclipseContext,
			IEventDispatcher eventDispatcher) {
		try {
			log.debug("action execute called for " + "newItem");
			
			String uuid = (String) eclipseContext.get("TOOLBAR_UUID");
			MPerspective perspective = eclipseContext.get(MPerspective.class);
			// The event carries the active perspective, the ACTION command, the toolbar uuid and
			// this action's identifier string.
			EventDispatcherEvent evnt = new EventDispatcherEvent(perspective,
			EventDispatcherEvent.EventDispatcherCommand.ACTION,
			uuid,
			"net.pelnono.sample.pos.actions.newItem"
			);
			evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.BUTTON_ID,
					DialogActionEnum.DIALOG_ACTION_NEW);
			eventDispatcher.sendEvent(evnt);
			
		} catch (Exception e) {
			// notify user here
			log.error("exception in " + "newItem" + ":", e);
			// Any failure while building or sending the event is logged and shown to the user, so
			// execute never throws to the framework.
			OurNotification.show("exception in " + "newItem" + ":",
					e.getLocalizedMessage(), OurNotification.Type.EXCEPTION);
		}
	}
}
