/*
 * Defines a customer-facing display bound to CustomerDisplayDto and offers it to the display
 * framework through a declarative-services component. The nested UiProvider is registered under a
 * URI fragment property and builds one CustomerDisplay per call from a Vaadin UI and a context
 * string. The display names its view model, DTO and entity by fully qualified strings. It also
 * extends the inherited rendering parameters with a view-context configuration that puts a
 * BlobConverter into the context before the UI renders.
 */
package net.pelnono.sample.pos.dialogs;

import com.vaadin.ui.UI;

import java.util.Map;

import net.pelnono.sample.pos.dtos.CustomerDisplayDto;

import org.eclipse.osbp.blob.component.BlobConverter;
import org.eclipse.osbp.display.api.IDisplayUiParticipant;
import org.eclipse.osbp.display.api.IDisplayUiParticipantHandle;
import org.eclipse.osbp.ecview.core.common.context.IConfiguration;
import org.eclipse.osbp.ecview.core.common.context.IContext;
import org.eclipse.osbp.ui.api.customfields.IBlobService;
import org.eclipse.osbp.xtext.dialogdsl.common.AbstractDisplay;
import org.osgi.service.component.annotations.Component;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CustomerDisplay extends AbstractDisplay<CustomerDisplayDto> implements IDisplayUiParticipantHandle{

	/**
	 * The uriFragment property carries the same string that getFragmentName returns.
	 */
	@Component(property = "uriFragment=net.pelnono.sample.pos.dialogs.CustomerDisplay")
	public static class UiProvider implements IDisplayUiParticipant {
		
		@Override
		public String getFragmentName() {
			return "net.pelnono.sample.pos.dialogs.CustomerDisplay";
		}

		@Override
		public IDisplayUiParticipantHandle createHandle(UI ui, String vaaclipseContext) {
			// Each call replaces the stored handle, so getHandle reports only the most recently
			// created display.
			handle = new CustomerDisplay(ui, vaaclipseContext);
			return handle;
		}
		
		private IDisplayUiParticipantHandle handle;

		public void setHandle(IDisplayUiParticipantHandle handle) {
			this.handle = handle;
		}

		public IDisplayUiParticipantHandle getHandle() {
			return handle;
		}

	}
	
	public CustomerDisplay(UI ui, String vaaclipseContext) {
		super(ui,vaaclipseContext);
	}
	
	private static final Logger log = LoggerFactory.getLogger("vaaclipseDisplay");

	@Override
	public String getViewId() {
		return "net.pelnono.app.pos.uimodels.CustomerDpl";
	}
	
	@Override
	public Map<String, Object> createRenderingParams(IBlobService blobService) {
		// Adds to the superclass parameters instead of replacing them.
		Map<String,Object> params = super.createRenderingParams(blobService);
		IConfiguration config = new IConfiguration() {

			@Override
			public void beforeUiRendering(IContext viewContext) {
				// Puts a converter that wraps the blob service passed to this method into the bean
				// slot named img before rendering.
				viewContext.createBeanSlot("img", BlobConverter.class).setValue(new BlobConverter(blobService));
			}
			
			@Override
			public void beforeBind(IContext arg0) {
			}
			
			@Override
			public void afterUiRendering(IContext arg0) {
			}
			
			@Override
			public void afterBind(IContext arg0) {
			}
		};
		params.put("viewcontext.configuration", config);
		return params;
	}
	
	
	@Override
	public String getBaseDtoName() {
		return "net.pelnono.sample.pos.dtos.CustomerDisplayDto";
	}
	
	@Override
	public String getBaseEntityName() {
		return "net.pelnono.app.pos.commonman.entities.CustomerDisplay";
	}


}
