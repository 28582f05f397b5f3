/*
 * Display view for a cash slip, typed on CustomerDisplayDto: an OSGi component, UiProvider,
 * creates a view per request and passes the UI and fragment to the base display class. The view
 * adds one bean slot, "img", holding a BlobConverter built from the blob service given to
 * createRenderingParams, and names the DTO and entity it is based on.
 */
package net.pelnono.sample.foodmart.dialogs;

import com.vaadin.ui.UI;

import java.util.Map;

import net.pelnono.sample.foodmartmanual.dtos.CustomerDisplayDto;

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

@SuppressWarnings("all")
public class CashSlipDisplay extends AbstractDisplay<CustomerDisplayDto> implements IDisplayUiParticipantHandle {

	/**
	 * The {@link UiProvider} connects this class with the UI.
	 */
	@Component(property = { "uriFragment=net.pelnono.sample.foodmart.dialogs.CashSlipDisplay" })
	public static class UiProvider implements IDisplayUiParticipant {

		private IDisplayUiParticipantHandle handle;

		@Override
		public String getFragmentName() {
			return "net.pelnono.sample.foodmart.dialogs.CashSlipDisplay";
		}

		@Override
		public IDisplayUiParticipantHandle createHandle(UI ui, String fragment) {
			// Unlike the mobile providers, this passes the UI and fragment on to the new display.
			handle = new CashSlipDisplay(ui, fragment);
			return handle;
		}

		@Override
		public void setHandle(IDisplayUiParticipantHandle handle) {
			this.handle = handle;
		}

		@Override
		public IDisplayUiParticipantHandle getHandle() {
			return handle;
		}

	}

	
	/**
	 * Instantiates a new CashSlipDisplay
	 */
	public CashSlipDisplay(UI ui, String fragment) {
		super(ui, fragment);
	}
	
	private static final Logger log = LoggerFactory.getLogger("vaaclipseDisplay");

	@Override
	public String getViewId() {
		// The view id names uimodels.CashSlip, while the fragment name ends in CashSlipDisplay.
		return "net.pelnono.sample.foodmart.uimodels.CashSlip";
	}

	@Override
	public Map<String, Object> createRenderingParams(IBlobService blobService) {
		final Map<String, Object> params = super.createRenderingParams(blobService);
		IConfiguration config = new IConfiguration() {

			@Override
			public void beforeUiRendering(IContext viewContext) {
				// The converter is built from the blobService argument of the enclosing method,
				// which this callback captures; the other three hooks do nothing.
				viewContext.createBeanSlot("img", BlobConverter.class).setValue(new BlobConverter(blobService));
			}

			@Override
			public void afterUiRendering(IContext context) {

			}

			@Override
			public void beforeBind(IContext context) {
			}

			@Override
			public void afterBind(IContext context) {

			}
		};
		params.put("viewcontext.configuration", config);
		return params;
	}

	/**
	 * Fully qualified names of the DTO type given as this class's type parameter and of its
	 * entity.
	 */
	public String getBaseDtoName() { return "net.pelnono.sample.foodmartmanual.dtos.CustomerDisplayDto"; }
	public String getBaseEntityName() { return "net.pelnono.sample.foodmartmanual.entities.CustomerDisplay"; }
	
}
