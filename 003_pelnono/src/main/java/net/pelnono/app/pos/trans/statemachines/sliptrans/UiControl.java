/*
 * Holds the selecgrp enabled flag for binding and reports each change through a property change
 * event.
 */
package net.pelnono.app.pos.trans.statemachines.sliptrans;

import org.eclipse.osbp.abstractstatemachine.AbstractEventSource;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UiControl extends AbstractEventSource {

	private Logger log = LoggerFactory.getLogger("datacontrol." + UiControl.class.getName());

	private Boolean selecgrpEnabled;

	public Boolean getSelecgrpEnabled() {
		return selecgrpEnabled;
	}

	public void setSelecgrpEnabled(Boolean selecgrpEnabled) {
		log.debug("firePropertyChange(\"selecgrpEnabled\",{},{}", this.selecgrpEnabled, selecgrpEnabled);

    	pcs.firePropertyChange("selecgrpEnabled", this.selecgrpEnabled, this.selecgrpEnabled = selecgrpEnabled);
	}

	public void init(String host, int port) {
		super.init(host, port);
		log.debug("firePropertyChange(\"selecgrpEnabled\",{},{}", selecgrpEnabled, selecgrpEnabled);
		// At init the flag goes from its current value, null on first use, to false, and listeners
		// are told of that change.
		pcs.firePropertyChange("selecgrpEnabled", selecgrpEnabled, selecgrpEnabled = false);
	}

}
