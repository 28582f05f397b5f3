/*
 * Exercises pos dialog and task action handlers against a hand-built Eclipse context. setUp
 * registers a dialog stub, a view context whose main slot holds a StringBuilder bean, a user
 * access service driven by the denied list, an event dispatcher that records into events, and a
 * toolbar id. Each test changes dialog flags or context entries and then calls run, which makes a
 * handler and invokes its CanExecute method before its Execute method, as the workbench does.
 * Assertions read what run returns and the events recorded.
 */
package net.pelnono.sample.pos.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.e4.core.contexts.ContextInjectionFactory;
import org.eclipse.e4.core.contexts.EclipseContextFactory;
import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.core.di.annotations.CanExecute;
import org.eclipse.e4.core.di.annotations.Execute;
import org.eclipse.osbp.bpm.api.BPMStatus;
import org.eclipse.osbp.bpm.api.BPMTaskSummary;
import org.eclipse.osbp.ecview.core.common.beans.ISlot;
import org.eclipse.osbp.ecview.core.common.context.ViewContext;
import org.eclipse.osbp.ecview.core.common.context.IViewContext;
import org.eclipse.osbp.runtime.common.annotations.IsDirty;
import org.eclipse.osbp.runtime.common.annotations.IsNew;
import org.eclipse.osbp.runtime.common.annotations.IsValid;
import org.eclipse.osbp.runtime.common.event.EventDispatcher;
import org.eclipse.osbp.runtime.common.event.EventDispatcherEvent;
import org.eclipse.osbp.runtime.common.event.EventDispatcherEvent.EventDispatcherDataTag;
import org.eclipse.osbp.runtime.common.event.IEventDispatcher;
import org.eclipse.osbp.ui.api.e4.IE4Dialog;
import org.eclipse.osbp.ui.api.useraccess.IUserAccessService;
import org.eclipse.osbp.xtext.action.DialogActionEnum;
import org.eclipse.osbp.xtext.action.TaskActionEnum;
import org.junit.Before;
import org.junit.Test;

/** The pos dialog and task handlers as the workbench runs them: @CanExecute, then @Execute. */
public class DialogActionsTest {

	/**
	 * Dialog stub found through the context under IE4Dialog; tests set its fields directly and the
	 * annotated getters report them. valid starts true, so a fresh dialog is valid, clean and not
	 * new.
	 */
	public static class Dialog implements IE4Dialog {
		boolean dirty;
		boolean valid = true;
		boolean isNew;

		@IsDirty
		public boolean isDirty() {
			return dirty;
		}

		@IsValid
		public boolean isValid() {
			return valid;
		}

		@IsNew
		public boolean isNew() {
			return isNew;
		}
	}

	private IEclipseContext context;
	private Dialog dialog;
	private final List<EventDispatcherEvent> events = new ArrayList<>();
	/**
	 * Each entry is an action name, a space and a bean class name, the same string the access
	 * service in setUp builds; an entry denies that pair.
	 */
	private final List<String> denied = new ArrayList<>();

	@Before
	public void setUp() {
		context = EclipseContextFactory.create("view");
		dialog = new Dialog();
		context.set(IE4Dialog.class, dialog);
		ViewContext viewContext = new ViewContext("dialog", Collections.emptyMap());
		ISlot main = viewContext.createBeanSlot("main", Object.class);
		// A StringBuilder bean gives the class name java.lang.StringBuilder that the delete test
		// puts in denied.
		main.setValue(new StringBuilder("a bean"));
		context.set(IViewContext.class, viewContext);
		// The group argument is ignored; access is granted unless the denied list holds that exact
		// action and class pair.
		context.set(IUserAccessService.class, (group, action, className) -> !denied.contains(action + " " + className));
		EventDispatcher dispatcher = new EventDispatcher();
		// Every event the dispatcher sends is added to events, so a test can count them and read
		// their topic and data.
		dispatcher.addEventReceiver(events::add);
		context.set(IEventDispatcher.class, dispatcher);
		context.set("TOOLBAR_UUID", "toolbar-1");
	}

	/**
	 * Returns false without calling Execute when CanExecute answers false, so a refused action
	 * sends no event; the cast expects the CanExecute method to return a Boolean.
	 */
	private boolean run(Class<?> action) {
		Object handler = ContextInjectionFactory.make(action, context);
		if (!(Boolean) ContextInjectionFactory.invoke(handler, CanExecute.class, context)) {
			return false;
		}
		ContextInjectionFactory.invoke(handler, Execute.class, context);
		return true;
	}

	@Test
	public void saveRunsOnlyForAValidDirtyDialogAndSendsSaveOnTheToolbarTopic() {
		assertFalse(run(SaveItemAction.class));
		dialog.dirty = true;
		dialog.valid = false;
		assertFalse(run(SaveItemAction.class));
		dialog.valid = true;
		assertTrue(run(SaveItemAction.class));
		assertEquals(1, events.size());
		assertEquals("toolbar-1", events.get(0).getTopic());
		assertEquals(DialogActionEnum.DIALOG_ACTION_SAVE, events.get(0).getData().get(EventDispatcherDataTag.BUTTON_ID));
	}

	@Test
	public void deleteNeedsAStoredItemAndTheRight() {
		dialog.isNew = true;
		assertFalse(run(DeleteItemAction.class));
		dialog.isNew = false;
		denied.add("DELETABLE java.lang.StringBuilder");
		assertFalse(run(DeleteItemAction.class));
		assertTrue(events.isEmpty());
		// another user, who holds the right
		denied.clear();
		assertTrue(run(DeleteItemAction.class));
	}

	@Test
	public void newItemIsOffForADirtyDialogAndWithoutDialog() {
		dialog.dirty = true;
		assertFalse(run(NewItemAction.class));
		// With no dialog in the context the handler is still made, and the test expects it to be
		// refused.
		context.remove(IE4Dialog.class);
		assertFalse(run(NewItemAction.class));
	}

	@Test
	public void taskActionsFollowTheStateOfTheChosenTask() {
		assertFalse(run(StartAction.class));
		// The status is left as constructed, so stop is refused while start is allowed; after
		// start the first recorded event carries task id 7 as a long.
		BPMTaskSummary task = new BPMTaskSummary(7, "process", 0, "task", "subject", new java.util.Date());
		context.set(BPMTaskSummary.class, task);
		assertFalse(run(StopAction.class));
		assertTrue(run(StartAction.class));
		assertEquals(TaskActionEnum.TASK_ACTION_START, events.get(0).getData().get(EventDispatcherDataTag.BUTTON_ID));
		assertEquals(7L, events.get(0).getData().get(EventDispatcherDataTag.TASK_ID));
		task.setStatus(BPMStatus.InProgress);
		assertTrue(run(SuspendAction.class));
		assertTrue(run(StopAction.class));
	}
}
