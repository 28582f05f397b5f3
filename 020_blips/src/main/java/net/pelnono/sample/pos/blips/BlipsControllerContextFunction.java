/*
 * Builds the blip function provider when an Eclipse context looks up the "Blip" key, creating a
 * BlipsController by injection in the application context and storing it there.
 */
package net.pelnono.sample.pos.blips;

import org.eclipse.e4.core.contexts.ContextInjectionFactory;
import org.eclipse.e4.core.contexts.IContextFunction;
import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.ui.model.application.MApplication;
import org.eclipse.osbp.bpm.api.IBlipBPMFunctionProvider;
import org.osgi.service.component.annotations.Component;

@Component(service = IContextFunction.class, property = {"service.context.key=Blip"})
public class BlipsControllerContextFunction implements IContextFunction {

	@Override
	public Object compute(IEclipseContext context, String contextKey) {
		MApplication app = context.get(MApplication.class);
		// The application context is used rather than the requesting one, so child contexts can
		// see the stored provider.
		IEclipseContext appCtx = app.getContext();

		// create BlipBPMFunctionProvider and store in context
		IBlipBPMFunctionProvider blipBPMFunctionProvider = ContextInjectionFactory.make(BlipsController.class, appCtx);
		// Each compute call makes a new controller and replaces the stored one.
		appCtx.set(IBlipBPMFunctionProvider.class, blipBPMFunctionProvider);
		
		return blipBPMFunctionProvider;

	}

}
