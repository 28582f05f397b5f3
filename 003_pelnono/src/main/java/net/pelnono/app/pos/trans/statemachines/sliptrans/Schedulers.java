/*
 * An event-source bean with no state or behaviour of its own.
 */
package net.pelnono.app.pos.trans.statemachines.sliptrans;

import org.eclipse.osbp.abstractstatemachine.AbstractEventSource;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Schedulers extends AbstractEventSource {

	private Logger log = LoggerFactory.getLogger("datacontrol." + Schedulers.class.getName());

	/**
	 * Empty, so the inherited init is not run.
	 */
	public void init(String host, int port) {
	}

}
