/*
 * Sets up and releases the cash terminal's peripherals on top of an inherited peripheral service.
 * initDevices stores the beeper, audio and video handles, initializes six named devices, and opens
 * a ZVT channel to the PT address when a POS service is bound. releaseDevices undoes the device
 * setup through the parent and closes that channel.
 */
package net.pelnono.sample.pos.statemachines.cashterminal;

import com.vaadin.ui.Audio;
import com.vaadin.ui.Video;

import org.eclipse.osbp.abstractstatemachine.AbstractPeripheralService;
import org.eclipse.osbp.abstractstatemachine.POSServiceBinder;
import org.eclipse.osbp.ui.api.statemachine.IBeeper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PeripheralControl extends AbstractPeripheralService {

    private Logger log = LoggerFactory.getLogger("datacontrol.net.pelnono.sample.pos.statemachines.cashterminal.PeripheralControl");

    public boolean initDevices(IBeeper beeper, Audio audio, Video video) {
        this.beeper = beeper;
        this.audio = audio;
        this.video = video;
        // Device setup runs only for a remote service or when properties are present; the ZVT step
        // below does not depend on this check.
        if (isRemote || props != null) {
            initDevice("POSPrinter");
            initDevice("CashDrawer");
            initDevice("LineDisplay");
            initDevice("Scale");
            initDevice("Scale2");
            initDevice("Scale3");
        }

        // Initialize PT Terminal
        if ((getPTIP() != null) && (getPTIP().length() > 0)) 
        {
        	// With no POS service bound, the channel is skipped without a log entry; a failed open
        	// is logged but does not stop initialization.
        	if (POSServiceBinder.getPosService() != null)
        		if (POSServiceBinder.getPosService().openZVTChannel(getPTIP(), getPTPort())) {
        		} else {
        			LOGGER.error("could not open ZVT socket");			
        		}	
        }  

        // initDone is set and true returned even if devices or the channel could not be opened.
        initDone = true;
        return true;
    }

    @Override
    public void releaseDevices() {
    	
        super.releaseDevices();

        // Release PT Terminal
        if ((getPTIP() != null) && (getPTIP().length() > 0)) 
        {
        	if (POSServiceBinder.getPosService() != null)
        		POSServiceBinder.getPosService().closeZVTChannel(getPTIP());
        }  
    	
        // Resets the inherited window counter after the parent release and the channel close.
        windowsCreated = 0;
    }


}
