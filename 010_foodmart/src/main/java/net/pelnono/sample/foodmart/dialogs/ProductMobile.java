/*
 * Mobile view for product data, built the same way as the employee view: an OSGi component,
 * UiProvider, makes a fresh view per request, and the view returns rendering parameters with an
 * i18n service and the theme and DSL metadata services. ProductDto is its DTO class, and a locale
 * change only reaches the view context.
 */
package net.pelnono.sample.foodmart.dialogs;

import com.vaadin.ui.UI;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.pelnono.sample.foodmart.dtos.ProductDto;

import org.eclipse.osbp.ecview.core.common.context.IViewContext;
import org.eclipse.osbp.mobile.vaadin.ecview.api.IMobileUiParticipant;
import org.eclipse.osbp.mobile.vaadin.ecview.api.IMobileUiParticipantHandle;
import org.eclipse.osbp.runtime.common.i18n.II18nService;
import org.eclipse.osbp.ui.api.metadata.IDSLMetadataService;
import org.eclipse.osbp.ui.api.themes.IThemeResourceService;
import org.eclipse.osbp.ui.api.user.IUser;
import org.eclipse.osbp.vaaclipse.addons.softwarefactory.service.OSBPI18nService;
import org.eclipse.osbp.xtext.dialogdsl.common.AbstractMobileView;
import org.osgi.service.component.annotations.Component;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("all")
public class ProductMobile extends AbstractMobileView {

	private static final long serialVersionUID = 1L;

	/**
	 * The {@link UiProvider} connects this class with the UI.
	 */
	@Component(property = { "uriFragment=net.pelnono.sample.foodmart.dialogs.ProductMobile" })
	public static class UiProvider implements IMobileUiParticipant {

		private IMobileUiParticipantHandle handle;

		@Override
		public String getFragmentName() {
			// Matches the uriFragment property declared on the component annotation.
			return "net.pelnono.sample.foodmart.dialogs.ProductMobile";
		}

		@Override
		public IMobileUiParticipantHandle createHandle(UI ui, String fragment) {
			// A new view is built on each call, ignoring the ui and fragment arguments, and the
			// stored handle is overwritten.
			handle = new ProductMobile();
			return handle;
		}

		@Override
		public void setHandle(IMobileUiParticipantHandle handle) {
			this.handle = handle;
		}

		@Override
		public IMobileUiParticipantHandle getHandle() {
			return handle;
		}

	}

	private static final Logger log = LoggerFactory.getLogger("mobileDialog");

	protected String getViewId() {
		// The model id uimodels.Product differs from the dialogs fragment name above.
		return "net.pelnono.sample.foodmart.uimodels.Product";
	}

	@Override
	public Map<String, Object> createRenderingParams(IUser user) {
		final Map<String, Object> params = super.createRenderingParams(user);

		final Map<String, Object> services = new HashMap<String, Object>();
		// The service map goes into params before it is filled; entries are keyed by interface
		// name, and the DSL metadata service is both given to the i18n service and registered
		// directly.
		params.put("viewcontext.services", services);
		OSBPI18nService i18nService = new OSBPI18nService();
		i18nService.setDSLMetadataService(DialogsServiceBinder.getDSLMetadataService());
		services.put(II18nService.class.getName(), i18nService);
		services.put(IThemeResourceService.class.getName(), DialogsServiceBinder.getThemeResourceService());
		services.put(IDSLMetadataService.class.getName(), DialogsServiceBinder.getDSLMetadataService());

		// Only services are added, with no view context configuration, bean slots or state
		// machine.
		return params;
	}

	@Override
	public void localeChanged(Locale locale) {
		// Does nothing until a view context exists.
		if (getViewContext() != null) {
			getViewContext().setLocale(locale);
		}

	}

	@Override
	protected void doInitialize(IViewContext viewContext, String fragment) {
	}

	protected Class getDtoClass() {
		return ProductDto.class;
	}

}
