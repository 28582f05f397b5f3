/*
 * OSGi component that registers itself as the IBlipBPMFunctionProvider service; it adds no
 * behaviour of its own, so every provider function comes from AbstractBlipBPMFunctionProvider.
 */
package net.pelnono.sample.pos.blips;

import org.eclipse.osbp.bpm.AbstractBlipBPMFunctionProvider;
import org.eclipse.osbp.bpm.api.IBlipBPMFunctionProvider;
import org.osgi.service.component.ComponentContext;
import org.osgi.service.component.annotations.Activate;
import org.osgi.service.component.annotations.Component;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Component(service = IBlipBPMFunctionProvider.class)
public class BlipsController extends AbstractBlipBPMFunctionProvider {
	private static Logger log = LoggerFactory.getLogger("blip");

	/**
	 * The public no-argument constructor lets ContextInjectionFactory.make create this class.
	 */
	public BlipsController() {
	}

	/**
	 * Declarative Services calls this on activation; it is empty.
	 */
	@Activate
	protected void activate(ComponentContext context) {
	}
}
