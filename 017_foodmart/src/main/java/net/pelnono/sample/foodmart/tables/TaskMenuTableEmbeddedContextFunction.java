/*
 * An OSGi component, registered as a context function under the key TaskMenu. When that key is
 * resolved, compute creates a TaskMenuTableEmbedded by injection in the application context,
 * stores it there as the IViewEmbeddedProvider and returns it.
 */
package net.pelnono.sample.foodmart.tables;

import net.pelnono.sample.pos.tables.TaskMenuTableEmbedded;

import org.eclipse.e4.core.contexts.ContextInjectionFactory;
import org.eclipse.e4.core.contexts.IContextFunction;
import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.ui.model.application.MApplication;
import org.eclipse.osbp.ui.api.contextfunction.IViewEmbeddedProvider;
import org.osgi.service.component.annotations.Component;

@Component(service = IContextFunction.class, property = "service.context.key=TaskMenu")
@SuppressWarnings("restriction")
public class TaskMenuTableEmbeddedContextFunction
		implements
			IContextFunction {
	@Override
	public Object compute(IEclipseContext eclipseContext, String contextKey) {
		MApplication application = eclipseContext.get(MApplication.class);
		IEclipseContext appCtx = application.getContext();
		IViewEmbeddedProvider provider = ContextInjectionFactory
				.make(TaskMenuTableEmbedded.class, appCtx);
		// Each compute call creates a new provider and replaces the one already stored.
		appCtx.set(IViewEmbeddedProvider.class, provider);
		return provider;
	}
}
