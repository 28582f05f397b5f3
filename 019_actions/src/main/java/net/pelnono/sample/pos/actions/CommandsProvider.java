/*
 * Registers the sample's action commands with the e4 application model when the component's init
 * is called. For each of the fifteen actions, the code creates an MCommand and adds it to the
 * application. It then creates an MHandler that points to the action class through a bundleclass
 * URI and adds that as well. The framework can then create the matching action class when the
 * command is invoked. Only saveItem also receives a key binding, placed in the first binding
 * table. If the application has no binding tables, nothing at all is registered.
 */
package net.pelnono.sample.pos.actions;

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
 * Declared as an OSGi Declarative Services component that provides ICommandsProvider; the service
 * consumer is what calls init.
 */
@SuppressWarnings("all")
@Component(service = ICommandsProvider.class)
public class CommandsProvider implements ICommandsProvider {

	
	/**
	 * Registers the action commands, their handlers and key bindings with the application
	 */
	public void init(MApplication application) {

		// The whole registration is inside this check, so an application model without binding
		// tables gets no commands and no handlers, not just no key binding.
		if (!application.getBindingTables().isEmpty()) {
			// Only the first binding table is used; any further tables receive no bindings.
			MBindingTable bindingTable = application.getBindingTables().get(0);
									
			//add claim
			MCommand command = CommandsFactoryImpl.eINSTANCE.createCommand();
			// Each command id is the package name followed by the action name, and each action's
			// execute sends an event carrying this same id, for example ClaimAction with
			// "net.pelnono.sample.pos.actions.claim".
			command.setElementId("net.pelnono.sample.pos.actions.claim");
			command.setCommandName("claim");
			application.getCommands().add(command);
	
			// Each handler id is the command id with "Handler" appended; setCommand ties the
			// handler to the command created just before it.
			MHandler commandHandler = CommandsFactoryImpl.eINSTANCE.createHandler();
			commandHandler.setElementId("net.pelnono.sample.pos.actions.claimHandler");
			commandHandler.setCommand(command);
			String claimActionApiURI = "bundleclass://"
					+ FrameworkUtil.getBundle(ClaimAction.class)
							.getSymbolicName()
					+ "/net.pelnono.sample.pos.actions.ClaimAction";
			// The framework resolves this URI to create the handler object, so the class name in
			// the string must match the real class, or the command has no working handler.
			commandHandler.setContributionURI(claimActionApiURI);
			// Each call appends new elements without checking for existing ids, so calling init
			// again on the same application adds a second set of commands and handlers.
			application.getHandlers().add(commandHandler);
			
			//add start
			command = CommandsFactoryImpl.eINSTANCE.createCommand();
			// The variables command and commandHandler are reused for each action; every block
			// overwrites them after the previous block has added its objects to the application.
			command.setElementId("net.pelnono.sample.pos.actions.start");
			command.setCommandName("start");
			application.getCommands().add(command);
	
			commandHandler = CommandsFactoryImpl.eINSTANCE.createHandler();
			commandHandler.setElementId("net.pelnono.sample.pos.actions.startHandler");
			commandHandler.setCommand(command);
			String startActionApiURI = "bundleclass://"
					+ FrameworkUtil.getBundle(StartAction.class)
							.getSymbolicName()
					+ "/net.pelnono.sample.pos.actions.StartAction";
			commandHandler.setContributionURI(startActionApiURI);
			application.getHandlers().add(commandHandler);
			
			//add resume
			command = CommandsFactoryImpl.eINSTANCE.createCommand();
			command.setElementId("net.pelnono.sample.pos.actions.resume");
			command.setCommandName("resume");
			application.getCommands().add(command);
	
			commandHandler = CommandsFactoryImpl.eINSTANCE.createHandler();
			commandHandler.setElementId("net.pelnono.sample.pos.actions.resumeHandler");
			commandHandler.setCommand(command);
			String resumeActionApiURI = "bundleclass://"
					+ FrameworkUtil.getBundle(ResumeAction.class)
							.getSymbolicName()
					+ "/net.pelnono.sample.pos.actions.ResumeAction";
			commandHandler.setContributionURI(resumeActionApiURI);
			application.getHandlers().add(commandHandler);
						
			//add newItem
			command = CommandsFactoryImpl.eINSTANCE.createCommand();
			command.setElementId("net.pelnono.sample.pos.actions.newItem");
			command.setCommandName("newItem");
			application.getCommands().add(command);
	
			commandHandler = CommandsFactoryImpl.eINSTANCE.createHandler();
			commandHandler.setElementId("net.pelnono.sample.pos.actions.newItemHandler");
			commandHandler.setCommand(command);
			String newItemActionApiURI = "bundleclass://"
					+ FrameworkUtil.getBundle(NewItemAction.class)
							.getSymbolicName()
					+ "/net.pelnono.sample.pos.actions.NewItemAction";
			commandHandler.setContributionURI(newItemActionApiURI);
			application.getHandlers().add(commandHandler);
			
			//add saveItem
			command = CommandsFactoryImpl.eINSTANCE.createCommand();
			command.setElementId("net.pelnono.sample.pos.actions.saveItem");
			command.setCommandName("saveItem");
			application.getCommands().add(command);
	
			commandHandler = CommandsFactoryImpl.eINSTANCE.createHandler();
			commandHandler.setElementId("net.pelnono.sample.pos.actions.saveItemHandler");
			commandHandler.setCommand(command);
			String saveItemActionApiURI = "bundleclass://"
					+ FrameworkUtil.getBundle(SaveItemAction.class)
							.getSymbolicName()
					+ "/net.pelnono.sample.pos.actions.SaveItemAction";
			commandHandler.setContributionURI(saveItemActionApiURI);
			application.getHandlers().add(commandHandler);
	
			MKeyBinding keyBinding = CommandsFactoryImpl.eINSTANCE
					.createKeyBinding();
			keyBinding.setElementId("net.pelnono.sample.pos.actions.saveItemKeybinding");
			// The key sequence uses the e4 binding format, modifiers joined by "+" before the key.
			keyBinding.setKeySequence("CTRL+ALT+S");
			// At this point command still refers to the saveItem command; moving this block below
			// the next reassignment would bind CTRL+ALT+S to deleteItem instead.
			keyBinding.setCommand(command);
			// The binding goes into the first binding table only, so it applies in whatever
			// context that table belongs to.
			bindingTable.getBindings().add(keyBinding);
									
			//add deleteItem
			command = CommandsFactoryImpl.eINSTANCE.createCommand();
			command.setElementId("net.pelnono.sample.pos.actions.deleteItem");
			command.setCommandName("deleteItem");
			application.getCommands().add(command);
	
			commandHandler = CommandsFactoryImpl.eINSTANCE.createHandler();
			commandHandler.setElementId("net.pelnono.sample.pos.actions.deleteItemHandler");
			commandHandler.setCommand(command);
			String deleteItemActionApiURI = "bundleclass://"
					+ FrameworkUtil.getBundle(DeleteItemAction.class)
							.getSymbolicName()
					+ "/net.pelnono.sample.pos.actions.DeleteItemAction";
			commandHandler.setContributionURI(deleteItemActionApiURI);
			application.getHandlers().add(commandHandler);
						
			//add cancelItem
			command = CommandsFactoryImpl.eINSTANCE.createCommand();
			// cancelItem gets no key binding; its enablement comes from CancelItemAction's
			// canExecute, which needs a dirty dialog in the context.
			command.setElementId("net.pelnono.sample.pos.actions.cancelItem");
			command.setCommandName("cancelItem");
			application.getCommands().add(command);
	
			commandHandler = CommandsFactoryImpl.eINSTANCE.createHandler();
			commandHandler.setElementId("net.pelnono.sample.pos.actions.cancelItemHandler");
			commandHandler.setCommand(command);
			String cancelItemActionApiURI = "bundleclass://"
					+ FrameworkUtil.getBundle(CancelItemAction.class)
							.getSymbolicName()
					+ "/net.pelnono.sample.pos.actions.CancelItemAction";
			commandHandler.setContributionURI(cancelItemActionApiURI);
			application.getHandlers().add(commandHandler);
			
				//add stop
				command = CommandsFactoryImpl.eINSTANCE.createCommand();
				// The task actions from here on (stop, release, suspend, complete) follow the same
				// pattern; the handler classes named in their URIs must exist in the bundle that
				// loads them.
				command.setElementId("net.pelnono.sample.pos.actions.stop");
				command.setCommandName("stop");
				application.getCommands().add(command);
		
				commandHandler = CommandsFactoryImpl.eINSTANCE.createHandler();
				commandHandler.setElementId("net.pelnono.sample.pos.actions.stopHandler");
				commandHandler.setCommand(command);
				String stopActionApiURI = "bundleclass://"
						+ FrameworkUtil.getBundle(StopAction.class)
								.getSymbolicName()
						+ "/net.pelnono.sample.pos.actions.StopAction";
				commandHandler.setContributionURI(stopActionApiURI);
				application.getHandlers().add(commandHandler);
			
				//add release
				command = CommandsFactoryImpl.eINSTANCE.createCommand();
				command.setElementId("net.pelnono.sample.pos.actions.release");
				command.setCommandName("release");
				application.getCommands().add(command);
		
				commandHandler = CommandsFactoryImpl.eINSTANCE.createHandler();
				commandHandler.setElementId("net.pelnono.sample.pos.actions.releaseHandler");
				commandHandler.setCommand(command);
				String releaseActionApiURI = "bundleclass://"
						+ FrameworkUtil.getBundle(ReleaseAction.class)
								.getSymbolicName()
						+ "/net.pelnono.sample.pos.actions.ReleaseAction";
				commandHandler.setContributionURI(releaseActionApiURI);
				application.getHandlers().add(commandHandler);
			
				//add suspend
				command = CommandsFactoryImpl.eINSTANCE.createCommand();
				command.setElementId("net.pelnono.sample.pos.actions.suspend");
				command.setCommandName("suspend");
				application.getCommands().add(command);
		
				commandHandler = CommandsFactoryImpl.eINSTANCE.createHandler();
				commandHandler.setElementId("net.pelnono.sample.pos.actions.suspendHandler");
				commandHandler.setCommand(command);
				String suspendActionApiURI = "bundleclass://"
						+ FrameworkUtil.getBundle(SuspendAction.class)
								.getSymbolicName()
						+ "/net.pelnono.sample.pos.actions.SuspendAction";
				commandHandler.setContributionURI(suspendActionApiURI);
				application.getHandlers().add(commandHandler);
			
				//add complete
				command = CommandsFactoryImpl.eINSTANCE.createCommand();
				// This element id matches the one CompleteAction puts in its event.
				command.setElementId("net.pelnono.sample.pos.actions.complete");
				command.setCommandName("complete");
				application.getCommands().add(command);
		
				commandHandler = CommandsFactoryImpl.eINSTANCE.createHandler();
				commandHandler.setElementId("net.pelnono.sample.pos.actions.completeHandler");
				commandHandler.setCommand(command);
				String completeActionApiURI = "bundleclass://"
						+ FrameworkUtil.getBundle(CompleteAction.class)
								.getSymbolicName()
						+ "/net.pelnono.sample.pos.actions.CompleteAction";
				commandHandler.setContributionURI(completeActionApiURI);
				application.getHandlers().add(commandHandler);

			
				//add print
				command = CommandsFactoryImpl.eINSTANCE.createCommand();
				command.setElementId("net.pelnono.sample.pos.actions.print");
				command.setCommandName("print");
				application.getCommands().add(command);
		
				commandHandler = CommandsFactoryImpl.eINSTANCE.createHandler();
				commandHandler.setElementId("net.pelnono.sample.pos.actions.printHandler");
				commandHandler.setCommand(command);
				String printActionApiURI = "bundleclass://"
						+ FrameworkUtil.getBundle(PrintAction.class)
								.getSymbolicName()
						+ "/net.pelnono.sample.pos.actions.PrintAction";
				commandHandler.setContributionURI(printActionApiURI);
				application.getHandlers().add(commandHandler);
			
				//add printDownload
				command = CommandsFactoryImpl.eINSTANCE.createCommand();
				// printDownload is registered with its own handler class, separate from print,
				// even though both ids begin with "print".
				command.setElementId("net.pelnono.sample.pos.actions.printDownload");
				command.setCommandName("printDownload");
				application.getCommands().add(command);
		
				commandHandler = CommandsFactoryImpl.eINSTANCE.createHandler();
				commandHandler.setElementId("net.pelnono.sample.pos.actions.printDownloadHandler");
				commandHandler.setCommand(command);
				String printDownloadActionApiURI = "bundleclass://"
						+ FrameworkUtil.getBundle(PrintDownloadAction.class)
								.getSymbolicName()
						+ "/net.pelnono.sample.pos.actions.PrintDownloadAction";
				commandHandler.setContributionURI(printDownloadActionApiURI);
				application.getHandlers().add(commandHandler);
			
			    
				//add removeAllWorkloadItems
				command = CommandsFactoryImpl.eINSTANCE.createCommand();
				// The workload actions at the end are registered like the others, with no key
				// bindings.
				command.setElementId("net.pelnono.sample.pos.actions.removeAllWorkloadItems");
				command.setCommandName("removeAllWorkloadItems");
				application.getCommands().add(command);
		
				commandHandler = CommandsFactoryImpl.eINSTANCE.createHandler();
				commandHandler.setElementId("net.pelnono.sample.pos.actions.removeAllWorkloadItemsHandler");
				commandHandler.setCommand(command);
				String removeAllWorkloadItemsActionApiURI = "bundleclass://"
						+ FrameworkUtil.getBundle(RemoveAllWorkloadItemsAction.class)
								.getSymbolicName()
						+ "/net.pelnono.sample.pos.actions.RemoveAllWorkloadItemsAction";
				commandHandler.setContributionURI(removeAllWorkloadItemsActionApiURI);
				application.getHandlers().add(commandHandler);
			
				//add addAllSelectedItemsToTheWorkload
				command = CommandsFactoryImpl.eINSTANCE.createCommand();
				command.setElementId("net.pelnono.sample.pos.actions.addAllSelectedItemsToTheWorkload");
				command.setCommandName("addAllSelectedItemsToTheWorkload");
				application.getCommands().add(command);
		
				commandHandler = CommandsFactoryImpl.eINSTANCE.createHandler();
				commandHandler.setElementId("net.pelnono.sample.pos.actions.addAllSelectedItemsToTheWorkloadHandler");
				commandHandler.setCommand(command);
				// The bundle lookup uses AddAllSelectedItemsToTheWorkloadAction.class, so its
				// handler URI points to the bundle that holds the class shown above.
				String addAllSelectedItemsToTheWorkloadActionApiURI = "bundleclass://"
						+ FrameworkUtil.getBundle(AddAllSelectedItemsToTheWorkloadAction.class)
								.getSymbolicName()
						+ "/net.pelnono.sample.pos.actions.AddAllSelectedItemsToTheWorkloadAction";
				commandHandler.setContributionURI(addAllSelectedItemsToTheWorkloadActionApiURI);
				application.getHandlers().add(commandHandler);
			
		}
	}
}
