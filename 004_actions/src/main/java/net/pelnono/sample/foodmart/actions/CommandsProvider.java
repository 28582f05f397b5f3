/*
 * Registers a fixed set of E4 application-model elements when the framework calls init: 38
 * commands, one handler for each, and keyboard shortcuts for 13 of them. Every element is built
 * with the EMF commands factory and appended to the live application model. Commands and handlers
 * go into the application's own lists, and key bindings go into the application's first binding
 * table. Each handler names its implementation class through a bundleclass URI, so the framework
 * can load that class from the bundle that holds it. The class is declared as an OSGi
 * declarative-services component under the commands-provider interface, and that is how callers
 * obtain it.
 */
package net.pelnono.sample.foodmart.actions;

import org.eclipse.e4.ui.model.application.MApplication;
import org.eclipse.e4.ui.model.application.commands.MBindingTable;
import org.eclipse.e4.ui.model.application.commands.MCommand;
import org.eclipse.e4.ui.model.application.commands.MHandler;
import org.eclipse.e4.ui.model.application.commands.MKeyBinding;
import org.eclipse.e4.ui.model.application.commands.impl.CommandsFactoryImpl;
import org.eclipse.osbp.ui.api.contextfunction.ICommandsProvider;
import org.osgi.framework.FrameworkUtil;
import org.osgi.service.component.annotations.Component;

/**
 * The Class CommandsProvider. Provides the Commands and Handlers to the running
 * Aplication.
 * 
 */
@Component(service = ICommandsProvider.class)
public class CommandsProvider implements ICommandsProvider {
	/**
	 * Appends all the commands, handlers and key bindings in one pass, in source order. Nothing is
	 * looked up or removed first, so no check is made for elements with these ids that already
	 * exist, and a second call on the same application appends a second copy of each. The
	 * application must be non-null, because the first statement reads its binding tables.
	 */
	@Override
	public void init(MApplication application) {

		// Only the first binding table is used. Every key binding below goes into it, so the
		// shortcuts take effect in whatever binding context that table has, and any other tables
		// are left untouched.
		MBindingTable bindingTable = null;
		if (!application.getBindingTables().isEmpty()) {
			bindingTable = application.getBindingTables().get(0);
		} else {
			// When there is no binding table, the method returns before creating anything. In that
			// case the commands and handlers are skipped too, not just the shortcuts, and the
			// application gets none of the 38 commands.
			return;
		}

		// These three locals are reused by every block below. Each key binding calls setCommand
		// with the command assigned most recently, so a key-binding block must stay directly after
		// the command and handler it belongs to. If such a block were moved, its shortcut would
		// silently attach to a different command.
		MCommand command;
		MHandler commandHandler;
		MKeyBinding keyBinding;

		// The element id of each command is the base of the handler and key binding ids. The
		// handler id appends "Handler" and the key binding id appends "Keybinding", for example
		// "net.pelnono.sample.foodmart.actions.claim" and
		// "net.pelnono.sample.foodmart.actions.claimHandler".
		command = CommandsFactoryImpl.eINSTANCE.createCommand();
		// The ids are written out in full in every block rather than built from one base string.
		// Renaming a command therefore means editing its command id, handler id and, where
		// present, key-binding id together, so that the naming pattern described above still
		// holds.
		command.setElementId("net.pelnono.sample.foodmart.actions.claim");
		command.setCommandName("claim");
		// Adding the command to getCommands() makes it part of the model. The handler and any key
		// binding below only hold a reference to this same command object.
		application.getCommands().add(command);

		commandHandler = CommandsFactoryImpl.eINSTANCE.createHandler();
		commandHandler.setElementId("net.pelnono.sample.foodmart.actions.claimHandler");
		// setCommand ties the handler to the command created just above. This link is the only
		// thing that connects a handler to its command, since the ids themselves are plain
		// strings.
		commandHandler.setCommand(command);
		commandHandler.setContributionURI("bundleclass://"
				+ FrameworkUtil.getBundle(ClaimAction.class).getSymbolicName()
				+ "/net.pelnono.sample.foodmart.actions.ClaimAction");
		// The handler is stored in the application's handler list rather than in a window or part,
		// so it is registered at application level next to its command.
		application.getHandlers().add(commandHandler);

		// The start command follows the same pattern as claim. Like claim and resume, it has no
		// description and no shortcut.
		command = CommandsFactoryImpl.eINSTANCE.createCommand();
		command.setElementId("net.pelnono.sample.foodmart.actions.start");
		command.setCommandName("start");
		application.getCommands().add(command);

		commandHandler = CommandsFactoryImpl.eINSTANCE.createHandler();
		commandHandler.setElementId("net.pelnono.sample.foodmart.actions.startHandler");
		commandHandler.setCommand(command);
		commandHandler.setContributionURI("bundleclass://"
				+ FrameworkUtil.getBundle(StartAction.class).getSymbolicName()
				+ "/net.pelnono.sample.foodmart.actions.StartAction");
		application.getHandlers().add(commandHandler);

		// The resume command is the last of three plain commands at the top of the method. None of
		// the three sets a description or a key binding.
		command = CommandsFactoryImpl.eINSTANCE.createCommand();
		command.setElementId("net.pelnono.sample.foodmart.actions.resume");
		command.setCommandName("resume");
		application.getCommands().add(command);

		commandHandler = CommandsFactoryImpl.eINSTANCE.createHandler();
		commandHandler.setElementId("net.pelnono.sample.foodmart.actions.resumeHandler");
		commandHandler.setCommand(command);
		commandHandler.setContributionURI("bundleclass://"
				+ FrameworkUtil.getBundle(ResumeAction.class).getSymbolicName()
				+ "/net.pelnono.sample.foodmart.actions.ResumeAction");
		application.getHandlers().add(commandHandler);

		// newItem is the first command with a description. Descriptions are optional in this
		// method: 15 of the 38 commands never call setDescription.
		command = CommandsFactoryImpl.eINSTANCE.createCommand();
		command.setElementId("net.pelnono.sample.foodmart.actions.newItem");
		command.setCommandName("newItem");
		command.setDescription("create new item");
		application.getCommands().add(command);

		commandHandler = CommandsFactoryImpl.eINSTANCE.createHandler();
		commandHandler.setElementId("net.pelnono.sample.foodmart.actions.newItemHandler");
		commandHandler.setCommand(command);
		commandHandler.setContributionURI("bundleclass://"
				+ FrameworkUtil.getBundle(NewItemAction.class).getSymbolicName()
				+ "/net.pelnono.sample.foodmart.actions.NewItemAction");
		application.getHandlers().add(commandHandler);

		// A key binding is a separate model element that refers to its command. It is created only
		// after the command and handler, so the shared command local still points at newItem here.
		keyBinding = CommandsFactoryImpl.eINSTANCE.createKeyBinding();
		keyBinding.setElementId("net.pelnono.sample.foodmart.actions.newItemKeybinding");
		// The key sequence uses the E4 text form, in which modifiers and key are joined by "+".
		// CTRL+ALT+N is the first of seven CTRL+ALT shortcuts in this method.
		keyBinding.setKeySequence("CTRL+ALT+N");
		keyBinding.setCommand(command);
		// bindingTable cannot be null here, because the early return above already handled the
		// case with no table.
		bindingTable.getBindings().add(keyBinding);

		command = CommandsFactoryImpl.eINSTANCE.createCommand();
		command.setElementId("net.pelnono.sample.foodmart.actions.saveItem");
		command.setCommandName("saveItem");
		command.setDescription("save item");
		application.getCommands().add(command);

		commandHandler = CommandsFactoryImpl.eINSTANCE.createHandler();
		commandHandler.setElementId("net.pelnono.sample.foodmart.actions.saveItemHandler");
		commandHandler.setCommand(command);
		commandHandler.setContributionURI("bundleclass://"
				+ FrameworkUtil.getBundle(SaveItemAction.class).getSymbolicName()
				+ "/net.pelnono.sample.foodmart.actions.SaveItemAction");
		application.getHandlers().add(commandHandler);

		// The save shortcut is CTRL+ALT+S, and its binding is wired to the saveItem command
		// assigned just above.
		keyBinding = CommandsFactoryImpl.eINSTANCE.createKeyBinding();
		keyBinding.setElementId("net.pelnono.sample.foodmart.actions.saveItemKeybinding");
		keyBinding.setKeySequence("CTRL+ALT+S");
		keyBinding.setCommand(command);
		bindingTable.getBindings().add(keyBinding);

		command = CommandsFactoryImpl.eINSTANCE.createCommand();
		command.setElementId("net.pelnono.sample.foodmart.actions.deleteItem");
		command.setCommandName("deleteItem");
		command.setDescription("delete item");
		application.getCommands().add(command);

		commandHandler = CommandsFactoryImpl.eINSTANCE.createHandler();
		commandHandler.setElementId("net.pelnono.sample.foodmart.actions.deleteItemHandler");
		commandHandler.setCommand(command);
		commandHandler.setContributionURI("bundleclass://"
				+ FrameworkUtil.getBundle(DeleteItemAction.class).getSymbolicName()
				+ "/net.pelnono.sample.foodmart.actions.DeleteItemAction");
		application.getHandlers().add(commandHandler);

		keyBinding = CommandsFactoryImpl.eINSTANCE.createKeyBinding();
		keyBinding.setElementId("net.pelnono.sample.foodmart.actions.deleteItemKeybinding");
		// The delete shortcut is CTRL+ALT+D. Like the others, it is added to the same first
		// binding table.
		keyBinding.setKeySequence("CTRL+ALT+D");
		keyBinding.setCommand(command);
		bindingTable.getBindings().add(keyBinding);

		command = CommandsFactoryImpl.eINSTANCE.createCommand();
		command.setElementId("net.pelnono.sample.foodmart.actions.cancelItem");
		command.setCommandName("cancelItem");
		command.setDescription("undo changes");
		application.getCommands().add(command);

		commandHandler = CommandsFactoryImpl.eINSTANCE.createHandler();
		commandHandler.setElementId("net.pelnono.sample.foodmart.actions.cancelItemHandler");
		commandHandler.setCommand(command);
		commandHandler.setContributionURI("bundleclass://"
				+ FrameworkUtil.getBundle(CancelItemAction.class).getSymbolicName()
				+ "/net.pelnono.sample.foodmart.actions.CancelItemAction");
		application.getHandlers().add(commandHandler);

		keyBinding = CommandsFactoryImpl.eINSTANCE.createKeyBinding();
		keyBinding.setElementId("net.pelnono.sample.foodmart.actions.cancelItemKeybinding");
		// The shortcut letter does not always follow the command name. cancelItem uses Z,
		// saveAndNew uses A and saveAsNew uses F.
		keyBinding.setKeySequence("CTRL+ALT+Z");
		keyBinding.setCommand(command);
		bindingTable.getBindings().add(keyBinding);

		command = CommandsFactoryImpl.eINSTANCE.createCommand();
		command.setElementId("net.pelnono.sample.foodmart.actions.saveAndNew");
		command.setCommandName("saveAndNew");
		command.setDescription("save and new");
		application.getCommands().add(command);

		commandHandler = CommandsFactoryImpl.eINSTANCE.createHandler();
		commandHandler.setElementId("net.pelnono.sample.foodmart.actions.saveAndNewHandler");
		commandHandler.setCommand(command);
		commandHandler.setContributionURI("bundleclass://"
				+ FrameworkUtil.getBundle(SaveAndNewAction.class).getSymbolicName()
				+ "/net.pelnono.sample.foodmart.actions.SaveAndNewAction");
		application.getHandlers().add(commandHandler);

		keyBinding = CommandsFactoryImpl.eINSTANCE.createKeyBinding();
		keyBinding.setElementId("net.pelnono.sample.foodmart.actions.saveAndNewKeybinding");
		// saveAndNew gets CTRL+ALT+A. This is a different command, with its own handler class,
		// from saveItem and saveAsNew.
		keyBinding.setKeySequence("CTRL+ALT+A");
		keyBinding.setCommand(command);
		bindingTable.getBindings().add(keyBinding);

		command = CommandsFactoryImpl.eINSTANCE.createCommand();
		command.setElementId("net.pelnono.sample.foodmart.actions.saveAsNew");
		command.setCommandName("saveAsNew");
		command.setDescription("save as");
		application.getCommands().add(command);

		commandHandler = CommandsFactoryImpl.eINSTANCE.createHandler();
		commandHandler.setElementId("net.pelnono.sample.foodmart.actions.saveAsNewHandler");
		commandHandler.setCommand(command);
		commandHandler.setContributionURI("bundleclass://"
				+ FrameworkUtil.getBundle(SaveAsNewAction.class).getSymbolicName()
				+ "/net.pelnono.sample.foodmart.actions.SaveAsNewAction");
		application.getHandlers().add(commandHandler);

		keyBinding = CommandsFactoryImpl.eINSTANCE.createKeyBinding();
		keyBinding.setElementId("net.pelnono.sample.foodmart.actions.saveAsNewKeybinding");
		// saveAsNew gets CTRL+ALT+F. Its description text is "save as", not the command name.
		keyBinding.setKeySequence("CTRL+ALT+F");
		keyBinding.setCommand(command);
		bindingTable.getBindings().add(keyBinding);

		command = CommandsFactoryImpl.eINSTANCE.createCommand();
		command.setElementId("net.pelnono.sample.foodmart.actions.databaseInfo");
		command.setCommandName("databaseInfo");
		command.setDescription("database info");
		application.getCommands().add(command);

		commandHandler = CommandsFactoryImpl.eINSTANCE.createHandler();
		commandHandler.setElementId("net.pelnono.sample.foodmart.actions.databaseInfoHandler");
		commandHandler.setCommand(command);
		commandHandler.setContributionURI("bundleclass://"
				+ FrameworkUtil.getBundle(DatabaseInfoAction.class).getSymbolicName()
				+ "/net.pelnono.sample.foodmart.actions.DatabaseInfoAction");
		application.getHandlers().add(commandHandler);

		keyBinding = CommandsFactoryImpl.eINSTANCE.createKeyBinding();
		keyBinding.setElementId("net.pelnono.sample.foodmart.actions.databaseInfoKeybinding");
		keyBinding.setKeySequence("CTRL+ALT+I");
		keyBinding.setCommand(command);
		bindingTable.getBindings().add(keyBinding);

		// stop starts a run of twelve commands, up to fireEmployeeAsync. None of them sets a
		// description or a key binding, so each block has only a command and a handler.
		command = CommandsFactoryImpl.eINSTANCE.createCommand();
		command.setElementId("net.pelnono.sample.foodmart.actions.stop");
		command.setCommandName("stop");
		application.getCommands().add(command);

		commandHandler = CommandsFactoryImpl.eINSTANCE.createHandler();
		commandHandler.setElementId("net.pelnono.sample.foodmart.actions.stopHandler");
		commandHandler.setCommand(command);
		commandHandler.setContributionURI("bundleclass://"
				+ FrameworkUtil.getBundle(StopAction.class).getSymbolicName()
				+ "/net.pelnono.sample.foodmart.actions.StopAction");
		application.getHandlers().add(commandHandler);

		command = CommandsFactoryImpl.eINSTANCE.createCommand();
		// release has the same two-step layout: a command, then its handler, with no shortcut.
		command.setElementId("net.pelnono.sample.foodmart.actions.release");
		command.setCommandName("release");
		application.getCommands().add(command);

		commandHandler = CommandsFactoryImpl.eINSTANCE.createHandler();
		commandHandler.setElementId("net.pelnono.sample.foodmart.actions.releaseHandler");
		commandHandler.setCommand(command);
		commandHandler.setContributionURI("bundleclass://"
				+ FrameworkUtil.getBundle(ReleaseAction.class).getSymbolicName()
				+ "/net.pelnono.sample.foodmart.actions.ReleaseAction");
		application.getHandlers().add(commandHandler);

		command = CommandsFactoryImpl.eINSTANCE.createCommand();
		// suspend gets only a command and a handler, pointing at SuspendAction.
		command.setElementId("net.pelnono.sample.foodmart.actions.suspend");
		command.setCommandName("suspend");
		application.getCommands().add(command);

		commandHandler = CommandsFactoryImpl.eINSTANCE.createHandler();
		commandHandler.setElementId("net.pelnono.sample.foodmart.actions.suspendHandler");
		commandHandler.setCommand(command);
		commandHandler.setContributionURI("bundleclass://"
				+ FrameworkUtil.getBundle(SuspendAction.class).getSymbolicName()
				+ "/net.pelnono.sample.foodmart.actions.SuspendAction");
		application.getHandlers().add(commandHandler);

		command = CommandsFactoryImpl.eINSTANCE.createCommand();
		// complete likewise gets only a command and a handler, pointing at CompleteAction.
		command.setElementId("net.pelnono.sample.foodmart.actions.complete");
		command.setCommandName("complete");
		application.getCommands().add(command);

		commandHandler = CommandsFactoryImpl.eINSTANCE.createHandler();
		commandHandler.setElementId("net.pelnono.sample.foodmart.actions.completeHandler");
		commandHandler.setCommand(command);
		commandHandler.setContributionURI("bundleclass://"
				+ FrameworkUtil.getBundle(CompleteAction.class).getSymbolicName()
				+ "/net.pelnono.sample.foodmart.actions.CompleteAction");
		application.getHandlers().add(commandHandler);

		command = CommandsFactoryImpl.eINSTANCE.createCommand();
		command.setElementId("net.pelnono.sample.foodmart.actions.print");
		command.setCommandName("print");
		application.getCommands().add(command);

		commandHandler = CommandsFactoryImpl.eINSTANCE.createHandler();
		commandHandler.setElementId("net.pelnono.sample.foodmart.actions.printHandler");
		commandHandler.setCommand(command);
		// This handler's class is in the net.pelnono.sample.pos.actions package and is written
		// fully qualified. The bundle is looked up from that class, so the symbolic name may
		// belong to a different bundle than the other handlers. The command and handler ids still
		// use the foodmart.actions prefix.
		commandHandler.setContributionURI("bundleclass://"
				+ FrameworkUtil.getBundle(net.pelnono.sample.pos.actions.PrintAction.class).getSymbolicName()
				+ "/net.pelnono.sample.pos.actions.PrintAction");
		application.getHandlers().add(commandHandler);

		command = CommandsFactoryImpl.eINSTANCE.createCommand();
		command.setElementId("net.pelnono.sample.foodmart.actions.printDownload");
		command.setCommandName("printDownload");
		application.getCommands().add(command);

		commandHandler = CommandsFactoryImpl.eINSTANCE.createHandler();
		commandHandler.setElementId("net.pelnono.sample.foodmart.actions.printDownloadHandler");
		commandHandler.setCommand(command);
		// printDownload has its own command and handler class, separate from print. It stays in
		// the foodmart.actions package.
		commandHandler.setContributionURI("bundleclass://"
				+ FrameworkUtil.getBundle(PrintDownloadAction.class).getSymbolicName()
				+ "/net.pelnono.sample.foodmart.actions.PrintDownloadAction");
		application.getHandlers().add(commandHandler);

		command = CommandsFactoryImpl.eINSTANCE.createCommand();
		command.setElementId("net.pelnono.sample.foodmart.actions.removeAllWorkloadItems");
		command.setCommandName("removeAllWorkloadItems");
		application.getCommands().add(command);

		commandHandler = CommandsFactoryImpl.eINSTANCE.createHandler();
		commandHandler.setElementId("net.pelnono.sample.foodmart.actions.removeAllWorkloadItemsHandler");
		commandHandler.setCommand(command);
		// Only the line wrapping differs here because of the long class name. The URI is built the
		// same way as in the other blocks.
		commandHandler
				.setContributionURI("bundleclass://"
						+ FrameworkUtil.getBundle(RemoveAllWorkloadItemsAction.class).getSymbolicName()
						+ "/net.pelnono.sample.foodmart.actions.RemoveAllWorkloadItemsAction");
		application.getHandlers().add(commandHandler);

		command = CommandsFactoryImpl.eINSTANCE.createCommand();
		command.setElementId("net.pelnono.sample.foodmart.actions.addAllSelectedItemsToTheWorkload");
		command.setCommandName("addAllSelectedItemsToTheWorkload");
		application.getCommands().add(command);

		commandHandler = CommandsFactoryImpl.eINSTANCE.createHandler();
		commandHandler.setElementId("net.pelnono.sample.foodmart.actions.addAllSelectedItemsToTheWorkloadHandler");
		commandHandler.setCommand(command);
		// Same URI construction as elsewhere. The string literal must still match
		// AddAllSelectedItemsToTheWorkloadAction exactly.
		commandHandler.setContributionURI(
				"bundleclass://" + FrameworkUtil.getBundle(AddAllSelectedItemsToTheWorkloadAction.class).getSymbolicName()
						+ "/net.pelnono.sample.foodmart.actions.AddAllSelectedItemsToTheWorkloadAction");
		application.getHandlers().add(commandHandler);

		
		// currNamesImport and currImport below are two separate commands, each with its own
		// handler class.
		command = CommandsFactoryImpl.eINSTANCE.createCommand();
		command.setElementId("net.pelnono.sample.foodmart.actions.currNamesImport");
		command.setCommandName("currNamesImport");
		application.getCommands().add(command);

		commandHandler = CommandsFactoryImpl.eINSTANCE.createHandler();
		commandHandler.setElementId("net.pelnono.sample.foodmart.actions.currNamesImportHandler");
		commandHandler.setCommand(command);
		commandHandler.setContributionURI(
				"bundleclass://" + FrameworkUtil.getBundle(CurrNamesImportAction.class).getSymbolicName()
						+ "/net.pelnono.sample.foodmart.actions.CurrNamesImportAction");
		application.getHandlers().add(commandHandler);

		command = CommandsFactoryImpl.eINSTANCE.createCommand();
		command.setElementId("net.pelnono.sample.foodmart.actions.currImport");
		command.setCommandName("currImport");
		application.getCommands().add(command);

		commandHandler = CommandsFactoryImpl.eINSTANCE.createHandler();
		commandHandler.setElementId("net.pelnono.sample.foodmart.actions.currImportHandler");
		commandHandler.setCommand(command);
		commandHandler.setContributionURI("bundleclass://"
				+ FrameworkUtil.getBundle(CurrImportAction.class).getSymbolicName()
				+ "/net.pelnono.sample.foodmart.actions.CurrImportAction");
		application.getHandlers().add(commandHandler);
		
		// fireEmployee and fireEmployeeAsync below are registered as independent commands. Each
		// resolves to its own handler class.
		command = CommandsFactoryImpl.eINSTANCE.createCommand();
		command.setElementId("net.pelnono.sample.foodmart.actions.fireEmployee");
		command.setCommandName("fireEmployee");
		application.getCommands().add(command);

		commandHandler = CommandsFactoryImpl.eINSTANCE.createHandler();
		commandHandler.setElementId("net.pelnono.sample.foodmart.actions.fireEmployeeHandler");
		commandHandler.setCommand(command);
		commandHandler.setContributionURI("bundleclass://"
				+ FrameworkUtil.getBundle(FireEmployeeAction.class).getSymbolicName()
				+ "/net.pelnono.sample.foodmart.actions.FireEmployeeAction");
		application.getHandlers().add(commandHandler);
		
		command = CommandsFactoryImpl.eINSTANCE.createCommand();
		command.setElementId("net.pelnono.sample.foodmart.actions.fireEmployeeAsync");
		command.setCommandName("fireEmployeeAsync");
		application.getCommands().add(command);

		commandHandler = CommandsFactoryImpl.eINSTANCE.createHandler();
		commandHandler.setElementId("net.pelnono.sample.foodmart.actions.fireEmployeeAsyncHandler");
		commandHandler.setCommand(command);
		commandHandler.setContributionURI("bundleclass://"
				+ FrameworkUtil.getBundle(FireEmployeeAsyncAction.class).getSymbolicName()
				+ "/net.pelnono.sample.foodmart.actions.FireEmployeeAsyncAction");
		application.getHandlers().add(commandHandler);
		
		// nextPart starts a block of five commands that all get both a description and a shortcut.
		// The shortcuts here use ALT and ALT+SHIFT instead of CTRL+ALT.
		command = CommandsFactoryImpl.eINSTANCE.createCommand();
		command.setElementId("net.pelnono.sample.foodmart.actions.nextPart");
		command.setCommandName("nextPart");
		command.setDescription("move focus to next part");
		application.getCommands().add(command);

		commandHandler = CommandsFactoryImpl.eINSTANCE.createHandler();
		commandHandler.setElementId("net.pelnono.sample.foodmart.actions.nextPartHandler");
		commandHandler.setCommand(command);
		commandHandler.setContributionURI("bundleclass://"
				+ FrameworkUtil.getBundle(NextPartAction.class).getSymbolicName()
				+ "/net.pelnono.sample.foodmart.actions.NextPartAction");
		application.getHandlers().add(commandHandler);

		keyBinding = CommandsFactoryImpl.eINSTANCE.createKeyBinding();
		keyBinding.setElementId("net.pelnono.sample.foodmart.actions.nextPartKeybinding");
		// Each next/previous pair differs only by SHIFT. ALT+F6 is nextPart and ALT+SHIFT+F6 is
		// previousPart, and the perspective pair below uses F7 the same way.
		keyBinding.setKeySequence("ALT+F6");
		keyBinding.setCommand(command);
		bindingTable.getBindings().add(keyBinding);

		command = CommandsFactoryImpl.eINSTANCE.createCommand();
		command.setElementId("net.pelnono.sample.foodmart.actions.previousPart");
		command.setCommandName("previousPart");
		command.setDescription("move focus to previous part");
		application.getCommands().add(command);

		commandHandler = CommandsFactoryImpl.eINSTANCE.createHandler();
		commandHandler.setElementId("net.pelnono.sample.foodmart.actions.previousPartHandler");
		commandHandler.setCommand(command);
		commandHandler.setContributionURI("bundleclass://"
				+ FrameworkUtil.getBundle(PreviousPartAction.class).getSymbolicName()
				+ "/net.pelnono.sample.foodmart.actions.PreviousPartAction");
		application.getHandlers().add(commandHandler);
		
		keyBinding = CommandsFactoryImpl.eINSTANCE.createKeyBinding();
		keyBinding.setElementId("net.pelnono.sample.foodmart.actions.previousPartKeybinding");
		// This shortcut is bound to previousPart, because the command local was reassigned just
		// before the handler block above.
		keyBinding.setKeySequence("ALT+SHIFT+F6");
		keyBinding.setCommand(command);
		bindingTable.getBindings().add(keyBinding);
		
		command = CommandsFactoryImpl.eINSTANCE.createCommand();
		command.setElementId("net.pelnono.sample.foodmart.actions.nextPerspective");
		command.setCommandName("nextPerspective");
		command.setDescription("move focus to next perspective");
		application.getCommands().add(command);

		commandHandler = CommandsFactoryImpl.eINSTANCE.createHandler();
		commandHandler.setElementId("net.pelnono.sample.foodmart.actions.nextPerspectiveHandler");
		commandHandler.setCommand(command);
		commandHandler.setContributionURI("bundleclass://"
				+ FrameworkUtil.getBundle(NextPerspectiveAction.class).getSymbolicName()
				+ "/net.pelnono.sample.foodmart.actions.NextPerspectiveAction");
		application.getHandlers().add(commandHandler);

		keyBinding = CommandsFactoryImpl.eINSTANCE.createKeyBinding();
		keyBinding.setElementId("net.pelnono.sample.foodmart.actions.nextPerspectiveKeybinding");
		// nextPerspective uses ALT+F7, matching ALT+F6 for parts one function key lower.
		keyBinding.setKeySequence("ALT+F7");
		keyBinding.setCommand(command);
		bindingTable.getBindings().add(keyBinding);

		command = CommandsFactoryImpl.eINSTANCE.createCommand();
		command.setElementId("net.pelnono.sample.foodmart.actions.previousPerspective");
		command.setCommandName("previousPerspective");
		command.setDescription("move focus to previous perspective");
		application.getCommands().add(command);

		commandHandler = CommandsFactoryImpl.eINSTANCE.createHandler();
		commandHandler.setElementId("net.pelnono.sample.foodmart.actions.previousPerspectiveHandler");
		commandHandler.setCommand(command);
		commandHandler.setContributionURI("bundleclass://"
				+ FrameworkUtil.getBundle(PreviousPerspectiveAction.class).getSymbolicName()
				+ "/net.pelnono.sample.foodmart.actions.PreviousPerspectiveAction");
		application.getHandlers().add(commandHandler);
		
		keyBinding = CommandsFactoryImpl.eINSTANCE.createKeyBinding();
		keyBinding.setElementId("net.pelnono.sample.foodmart.actions.previousPerspectiveKeybinding");
		// previousPerspective uses ALT+SHIFT+F7, the reverse direction of the ALT+F7 binding
		// above.
		keyBinding.setKeySequence("ALT+SHIFT+F7");
		keyBinding.setCommand(command);
		bindingTable.getBindings().add(keyBinding);

		command = CommandsFactoryImpl.eINSTANCE.createCommand();
		command.setElementId("net.pelnono.sample.foodmart.actions.insertEmployer");
		command.setCommandName("insertEmployer");
		command.setDescription("insert new employer");
		application.getCommands().add(command);

		commandHandler = CommandsFactoryImpl.eINSTANCE.createHandler();
		commandHandler.setElementId("net.pelnono.sample.foodmart.actions.insertEmployerHandler");
		commandHandler.setCommand(command);
		commandHandler.setContributionURI("bundleclass://"
				+ FrameworkUtil.getBundle(InsertEmployerAction.class).getSymbolicName()
				+ "/net.pelnono.sample.foodmart.actions.InsertEmployerAction");
		application.getHandlers().add(commandHandler);
		
		keyBinding = CommandsFactoryImpl.eINSTANCE.createKeyBinding();
		keyBinding.setElementId("net.pelnono.sample.foodmart.actions.insertEmployerKeybinding");
		// insertEmployer gets ALT+SHIFT+I. This is different from databaseInfo's CTRL+ALT+I.
		keyBinding.setKeySequence("ALT+SHIFT+I");
		keyBinding.setCommand(command);
		bindingTable.getBindings().add(keyBinding);

		// newDay sets a description but gets no key binding. Having a description does not mean a
		// command has a shortcut.
		command = CommandsFactoryImpl.eINSTANCE.createCommand();
		command.setElementId("net.pelnono.sample.foodmart.actions.newDay");
		command.setCommandName("newDay");
		command.setDescription("cashregister new day");
		application.getCommands().add(command);

		commandHandler = CommandsFactoryImpl.eINSTANCE.createHandler();
		commandHandler.setElementId("net.pelnono.sample.foodmart.actions.newDayHandler");
		commandHandler.setCommand(command);
		commandHandler.setContributionURI("bundleclass://"
				+ FrameworkUtil.getBundle(NewDayAction.class).getSymbolicName()
				+ "/net.pelnono.sample.foodmart.actions.NewDayAction");
		application.getHandlers().add(commandHandler);
		
		command = CommandsFactoryImpl.eINSTANCE.createCommand();
		command.setElementId("net.pelnono.sample.foodmart.actions.mdxQuery");
		command.setCommandName("mdxQuery");
		command.setDescription("MDX query tool");
		application.getCommands().add(command);

		commandHandler = CommandsFactoryImpl.eINSTANCE.createHandler();
		commandHandler.setElementId("net.pelnono.sample.foodmart.actions.mdxQueryHandler");
		commandHandler.setCommand(command);
		commandHandler.setContributionURI("bundleclass://"
				+ FrameworkUtil.getBundle(MdxQueryAction.class).getSymbolicName()
				+ "/net.pelnono.sample.foodmart.actions.MdxQueryAction");
		application.getHandlers().add(commandHandler);
		
		keyBinding = CommandsFactoryImpl.eINSTANCE.createKeyBinding();
		keyBinding.setElementId("net.pelnono.sample.foodmart.actions.mdxQueryKeybinding");
		// CTRL+ALT+M is the last of the thirteen shortcuts. All thirteen sequences in this method
		// are distinct, so a new shortcut must avoid them to keep one command per key sequence in
		// this table.
		keyBinding.setKeySequence("CTRL+ALT+M");
		keyBinding.setCommand(command);
		bindingTable.getBindings().add(keyBinding);
		
		// From newPromotion to the end of the method, every command has a description, but none
		// gets a key binding.
		command = CommandsFactoryImpl.eINSTANCE.createCommand();
		command.setElementId("net.pelnono.sample.foodmart.actions.newPromotion");
		command.setCommandName("newPromotion");
		command.setDescription("promotion planning");
		application.getCommands().add(command);

		commandHandler = CommandsFactoryImpl.eINSTANCE.createHandler();
		commandHandler.setElementId("net.pelnono.sample.foodmart.actions.newPromotionHandler");
		commandHandler.setCommand(command);
		commandHandler.setContributionURI("bundleclass://"
				+ FrameworkUtil.getBundle(NewPromotionAction.class).getSymbolicName()
				+ "/net.pelnono.sample.foodmart.actions.NewPromotionAction");
		application.getHandlers().add(commandHandler);

		// itemsFromProducts follows the command-then-handler pattern, with a description and no
		// shortcut.
		command = CommandsFactoryImpl.eINSTANCE.createCommand();
		command.setElementId("net.pelnono.sample.foodmart.actions.itemsFromProducts");
		command.setCommandName("itemsFromProducts");
		command.setDescription("create items from products");
		application.getCommands().add(command);

		commandHandler = CommandsFactoryImpl.eINSTANCE.createHandler();
		commandHandler.setElementId("net.pelnono.sample.foodmart.actions.itemsFromProductsHandler");
		commandHandler.setCommand(command);
		commandHandler.setContributionURI("bundleclass://"
				+ FrameworkUtil.getBundle(ItemsFromProductsAction.class).getSymbolicName()
				+ "/net.pelnono.sample.foodmart.actions.ItemsFromProductsAction");
		application.getHandlers().add(commandHandler);
		
		// The three export commands differ only in the format suffix of their id, name and handler
		// class: excel, csv and pdf.
		command = CommandsFactoryImpl.eINSTANCE.createCommand();
		command.setElementId("net.pelnono.sample.foodmart.actions.export2excel");
		command.setCommandName("export2excel");
		command.setDescription("export to excel");
		application.getCommands().add(command);

		commandHandler = CommandsFactoryImpl.eINSTANCE.createHandler();
		commandHandler.setElementId("net.pelnono.sample.foodmart.actions.export2excelHandler");
		commandHandler.setCommand(command);
		commandHandler.setContributionURI("bundleclass://"
				+ FrameworkUtil.getBundle(Export2excelAction.class).getSymbolicName()
				+ "/net.pelnono.sample.foodmart.actions.Export2excelAction");
		application.getHandlers().add(commandHandler);

		// This is the csv variant of the export commands. Its handler class is Export2csvAction.
		command = CommandsFactoryImpl.eINSTANCE.createCommand();
		command.setElementId("net.pelnono.sample.foodmart.actions.export2csv");
		command.setCommandName("export2csv");
		command.setDescription("export to csv");
		application.getCommands().add(command);

		commandHandler = CommandsFactoryImpl.eINSTANCE.createHandler();
		commandHandler.setElementId("net.pelnono.sample.foodmart.actions.export2csvHandler");
		commandHandler.setCommand(command);
		commandHandler.setContributionURI("bundleclass://"
				+ FrameworkUtil.getBundle(Export2csvAction.class).getSymbolicName()
				+ "/net.pelnono.sample.foodmart.actions.Export2csvAction");
		application.getHandlers().add(commandHandler);

		// This is the pdf variant of the export commands. Its handler class is Export2pdfAction.
		command = CommandsFactoryImpl.eINSTANCE.createCommand();
		command.setElementId("net.pelnono.sample.foodmart.actions.export2pdf");
		command.setCommandName("export2pdf");
		command.setDescription("export to pdf");
		application.getCommands().add(command);

		commandHandler = CommandsFactoryImpl.eINSTANCE.createHandler();
		commandHandler.setElementId("net.pelnono.sample.foodmart.actions.export2pdfHandler");
		commandHandler.setCommand(command);
		commandHandler.setContributionURI("bundleclass://"
				+ FrameworkUtil.getBundle(Export2pdfAction.class).getSymbolicName()
				+ "/net.pelnono.sample.foodmart.actions.Export2pdfAction");
		application.getHandlers().add(commandHandler);
		
		// downloadChart gets a description and a handler but no shortcut.
		command = CommandsFactoryImpl.eINSTANCE.createCommand();
		command.setElementId("net.pelnono.sample.foodmart.actions.downloadChart");
		command.setCommandName("downloadChart");
		command.setDescription("download chart");
		application.getCommands().add(command);

		commandHandler = CommandsFactoryImpl.eINSTANCE.createHandler();
		commandHandler.setElementId("net.pelnono.sample.foodmart.actions.downloadChartHandler");
		commandHandler.setCommand(command);
		commandHandler.setContributionURI("bundleclass://"
				+ FrameworkUtil.getBundle(DownloadChartAction.class).getSymbolicName()
				+ "/net.pelnono.sample.foodmart.actions.DownloadChartAction");
		application.getHandlers().add(commandHandler);
	
		command = CommandsFactoryImpl.eINSTANCE.createCommand();
		command.setElementId("net.pelnono.sample.foodmart.actions.nextDeliveryState");
		command.setCommandName("nextDeliveryState");
		// For this command and the next two, the description is set to the command name itself,
		// not to a readable phrase.
		command.setDescription("nextDeliveryState");
		application.getCommands().add(command);

		commandHandler = CommandsFactoryImpl.eINSTANCE.createHandler();
		commandHandler.setElementId("net.pelnono.sample.foodmart.actions.nextDeliveryStateHandler");
		commandHandler.setCommand(command);
		commandHandler.setContributionURI("bundleclass://"
				+ FrameworkUtil.getBundle(NextDeliveryStateAction.class).getSymbolicName()
				+ "/net.pelnono.sample.foodmart.actions.NextDeliveryStateAction");
		application.getHandlers().add(commandHandler);
		
		command = CommandsFactoryImpl.eINSTANCE.createCommand();
		command.setElementId("net.pelnono.sample.foodmart.actions.prevDeliveryState");
		command.setCommandName("prevDeliveryState");
		// prevDeliveryState mirrors nextDeliveryState and has its own handler class.
		command.setDescription("prevDeliveryState");
		application.getCommands().add(command);

		commandHandler = CommandsFactoryImpl.eINSTANCE.createHandler();
		commandHandler.setElementId("net.pelnono.sample.foodmart.actions.prevDeliveryStateHandler");
		commandHandler.setCommand(command);
		commandHandler.setContributionURI("bundleclass://"
				+ FrameworkUtil.getBundle(PrevDeliveryStateAction.class).getSymbolicName()
				+ "/net.pelnono.sample.foodmart.actions.PrevDeliveryStateAction");
		application.getHandlers().add(commandHandler);
		
		// rebaseTheTime is the last command registered. A command added after it follows the same
		// three steps, and any key binding it needs must go into the same bindingTable local.
		command = CommandsFactoryImpl.eINSTANCE.createCommand();
		command.setElementId("net.pelnono.sample.foodmart.actions.rebaseTheTime");
		command.setCommandName("rebaseTheTime");
		command.setDescription("rebaseTheTime");
		application.getCommands().add(command);

		commandHandler = CommandsFactoryImpl.eINSTANCE.createHandler();
		commandHandler.setElementId("net.pelnono.sample.foodmart.actions.rebaseTheTimeHandler");
		commandHandler.setCommand(command);
		commandHandler.setContributionURI("bundleclass://"
				+ FrameworkUtil.getBundle(RebaseTheTimeAction.class).getSymbolicName()
				+ "/net.pelnono.sample.foodmart.actions.RebaseTheTimeAction");
		// The method ends after this handler is added and returns nothing, so the caller sees its
		// effect only through the changed application model.
		application.getHandlers().add(commandHandler);
	}

}
