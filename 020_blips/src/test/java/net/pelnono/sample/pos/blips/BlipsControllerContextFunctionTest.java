package net.pelnono.sample.pos.blips;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.eclipse.e4.core.contexts.EclipseContextFactory;
import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.ui.model.application.MApplication;
import org.eclipse.e4.ui.model.application.MApplicationFactory;
import org.eclipse.osbp.bpm.api.IBlipBPMFunctionProvider;
import org.junit.Test;

public class BlipsControllerContextFunctionTest {

	/** Asking a view's context for "Blip" gives the pos function provider, kept in the application's context. */
	@Test
	public void blipKeyGivesTheFunctionProvider() {
		IEclipseContext appContext = EclipseContextFactory.create("application");
		MApplication application = MApplicationFactory.INSTANCE.createApplication();
		application.setContext(appContext);
		appContext.set(MApplication.class, application);
		appContext.set("Blip", new BlipsControllerContextFunction());
		IEclipseContext viewContext = appContext.createChild("view");

		Object provider = viewContext.get("Blip");

		assertTrue(provider instanceof BlipsController);
		assertSame(provider, appContext.get(IBlipBPMFunctionProvider.class));
	}
}
