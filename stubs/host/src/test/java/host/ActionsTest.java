package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.ui.model.application.MApplication;
import org.eclipse.e4.ui.model.application.ui.basic.MBasicFactory;
import org.eclipse.e4.ui.model.application.ui.basic.MPart;
import org.eclipse.e4.ui.model.application.ui.menu.MToolBarElement;
import org.eclipse.e4.ui.workbench.IPresentationEngine;
import org.eclipse.osbp.bpm.api.IBlipBPMFunctionProvider;
import org.eclipse.osbp.runtime.common.event.EventDispatcher;
import org.eclipse.osbp.runtime.common.event.EventDispatcherEvent;
import org.eclipse.osbp.runtime.common.event.EventDispatcherEvent.EventDispatcherDataTag;
import org.eclipse.osbp.runtime.common.event.IEventDispatcher;
import org.eclipse.osbp.xtext.action.ReportActionEnum;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.vaadin.ui.Button;

import net.pelnono.sample.pos.actions.ReportToolbar;
import net.pelnono.sample.pos.actions.SaveItemAction;
import net.pelnono.sample.pos.blips.BlipsController;

/** The parts' commands, toolbars and function provider as the started host runs them. */
public class ActionsTest {

	private static Host host;

	@BeforeClass
	public static void start() throws Exception {
		System.setProperty("host.data", Files.createTempDirectory("host").toString());
		host = Host.start("pos", 0);
	}

	@AfterClass
	public static void stop() {
		host.stop();
	}

	@Test
	public void commandsProviderRegistersHandlersAndKeys() {
		MApplication application = host.getRootContext().get(MApplication.class);
		assertSame(SaveItemAction.class, HostCommands.handlerOf(application, "net.pelnono.sample.pos.actions.saveItem"));
		assertEquals("net.pelnono.sample.pos.actions.saveItem", HostCommands.commandOfKey(application, "CTRL+ALT+S"));
		application.getCommands().forEach(command -> assertTrue(command.getElementId(), HostCommands.handlerOf(application, command.getElementId()) != null));
	}

	@Test
	public void toolbarButtonRunsItsActionWhichReachesTheViewOnTheToolbarTopic() {
		IEclipseContext view = host.getRootContext().createChild("report");
		MPart part = MBasicFactory.INSTANCE.createPart();
		part.setContext(view);
		view.set(MPart.class, part);
		EventDispatcher dispatcher = new EventDispatcher();
		List<EventDispatcherEvent> events = new ArrayList<>();
		dispatcher.addEventReceiver(events::add);
		view.set(IEventDispatcher.class, dispatcher);

		ReportToolbar toolbar = new ReportToolbar();
		toolbar.createToolbar(view, view.get(IPresentationEngine.class), null, "report-1");

		assertSame(toolbar.getToolBar(), part.getToolbar());
		Button print = null;
		for (MToolBarElement element : toolbar.getToolBar().getChildren()) {
			if (element.getTags().contains(ReportActionEnum.REPORT_ACTION_PRINT_ON_SERVER_PDF.getLiteral())) {
				print = (Button) element.getWidget();
			}
		}
		assertTrue(print.isEnabled());
		print.click();
		assertEquals(1, events.size());
		assertEquals("report-1", events.get(0).getTopic());
		assertEquals(ReportActionEnum.REPORT_ACTION_PRINT_ON_SERVER_PDF, events.get(0).getData().get(EventDispatcherDataTag.BUTTON_ID));
	}

	@Test
	public void blipKeyGivesThePosFunctionProvider() {
		Object provider = host.getRootContext().createChild("view").get("Blip");
		assertTrue(provider instanceof BlipsController);
		assertSame(provider, host.getRootContext().get(IBlipBPMFunctionProvider.class));
	}
}
