/*
 * Stores the UI beeper, audio and video on the inherited peripheral service. It opens the printer,
 * cash drawer, line display and scale when isRemote is set or props is non-null. It opens a ZVT
 * channel when a terminal address is configured, and releaseDevices closes that channel under the
 * same address and service checks.
 */
package net.pelnono.sample.foodmart.statemachines.cashterminal;

import com.vaadin.ui.Audio;
import com.vaadin.ui.Video;

import org.eclipse.osbp.abstractstatemachine.AbstractPeripheralService;
import org.eclipse.osbp.abstractstatemachine.POSServiceBinder;
import org.eclipse.osbp.ui.api.statemachine.IBeeper;

/**
* PeripheralControl is responsible for hardware handling
*/
public class PeripheralControl extends AbstractPeripheralService {

	public boolean initDevices(IBeeper beeper, Audio audio, Video video) {

		this.beeper = beeper;
		this.audio = audio;
		this.video = video;
		
		
		if (isRemote || props != null) {
			// open some services
			initDevice("POSPrinter");
			initDevice("CashDrawer");
			initDevice("LineDisplay");
			initDevice("Scale");
		}
		if(getPTIP()!=null && getPTIP().length()>0) {
	  		if(POSServiceBinder.getPosService()!=null) {
		  		if(!POSServiceBinder.getPosService().openZVTChannel(getPTIP(), getPTPort())) {
		  			// A failed open is only logged: initDevices still sets initDone and returns
		  			// true.
		  			LOGGER.error("could not open ZVT socket");
		  		}
	  		}
		}


    initDone = true;
    return true;

	}

	@Override
	public void releaseDevices() {

		// close if opened
    super.releaseDevices();
		
		if(getPTIP()!=null && getPTIP().length()>0) {
	  		if(POSServiceBinder.getPosService()!=null) {
		  		POSServiceBinder.getPosService().closeZVTChannel();
	  		}
		}
  	windowsCreated = 0;
	}	

}
