/*
 * Builds the mobile cash-terminal view: an OSGi component, UiProvider, creates a new view per
 * request, and the view supplies rendering parameters holding shared services and a configuration
 * callback. Before rendering, that callback fills the view context with empty DTO slots, eight
 * state-machine participants and a CashTerminal machine, all set to the user's locale. After
 * binding, it initializes every participant with the machine's host name and port, registers the
 * DTO slots as datasources, starts the machine and then rebinds the participant slots to the
 * instances the machine holds. Later locale changes are pushed to the context, each participant
 * slot and the machine.
 */
package net.pelnono.sample.foodmart.dialogs;

import com.vaadin.ui.UI;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.pelnono.sample.foodmart.dtos.CashPaymentDto;
import net.pelnono.sample.foodmart.dtos.CashPaymentMethodDto;
import net.pelnono.sample.foodmart.dtos.CashPositionDto;
import net.pelnono.sample.foodmart.dtos.CashRegisterDto;
import net.pelnono.sample.foodmart.dtos.CashSlipDto;
import net.pelnono.sample.foodmart.dtos.ProductDto;
import net.pelnono.sample.foodmart.statemachines.cashterminal.CashTerminal;
import net.pelnono.sample.foodmart.statemachines.cashterminal.DataControl;
import net.pelnono.sample.foodmart.statemachines.cashterminal.FunctionPad;
import net.pelnono.sample.foodmart.statemachines.cashterminal.NumericPad;
import net.pelnono.sample.foodmart.statemachines.cashterminal.PaymentPad;
import net.pelnono.sample.foodmart.statemachines.cashterminal.PeripheralControl;
import net.pelnono.sample.foodmart.statemachines.cashterminal.PluPad;
import net.pelnono.sample.foodmart.statemachines.cashterminal.Schedulers;
import net.pelnono.sample.foodmart.statemachines.cashterminal.UiControl;

import org.eclipse.osbp.ecview.core.common.context.IConfiguration;
import org.eclipse.osbp.ecview.core.common.context.IContext;
import org.eclipse.osbp.ecview.core.common.context.IViewContext;
import org.eclipse.osbp.mobile.vaadin.ecview.api.IMobileUiParticipant;
import org.eclipse.osbp.mobile.vaadin.ecview.api.IMobileUiParticipantHandle;
import org.eclipse.osbp.runtime.common.i18n.II18nService;
import org.eclipse.osbp.ui.api.metadata.IDSLMetadataService;
import org.eclipse.osbp.ui.api.statemachine.IDataProvider;
import org.eclipse.osbp.ui.api.statemachine.IStateMachine;
import org.eclipse.osbp.ui.api.statemachine.IStateMachineParticipant;
import org.eclipse.osbp.ui.api.themes.IThemeResourceService;
import org.eclipse.osbp.ui.api.user.IUser;
import org.eclipse.osbp.vaaclipse.addons.softwarefactory.service.OSBPI18nService;
import org.eclipse.osbp.xtext.dialogdsl.common.AbstractMobileView;
import org.osgi.service.component.annotations.Component;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("all")
public class CashMobile extends AbstractMobileView {

	private static final long serialVersionUID = 1L;

	/**
	 * The {@link UiProvider} connects this class with the UI.
	 */
	@Component(property = { "uriFragment=net.pelnono.sample.foodmart.dialogs.CashMobile" })
	public static class UiProvider implements IMobileUiParticipant {

		// Holds the last handle created or set; each createHandle call replaces it.
		private IMobileUiParticipantHandle handle;

		@Override
		public String getFragmentName() {
			// Same string as the uriFragment property of the component annotation on this class.
			return "net.pelnono.sample.foodmart.dialogs.CashMobile";
		}

		@Override
		public IMobileUiParticipantHandle createHandle(UI ui, String fragment) {
			// The ui and fragment arguments are ignored; each call builds a fresh view with the
			// no-argument constructor.
			handle = new CashMobile();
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
		// The UI model id names uimodels.CashMobile, not the dialogs fragment returned by
		// getFragmentName.
		return "net.pelnono.sample.foodmart.uimodels.CashMobile";
	}

	@Override
	public Map<String, Object> createRenderingParams(IUser user) {
		// Starts from the base class parameters and adds two entries: the service map and the
		// configuration callback.
		final Map<String, Object> params = super.createRenderingParams(user);

		final Map<String, Object> services = new HashMap<String, Object>();
		// The map is put into params before it is filled, so the puts below still reach the same
		// map object that params holds.
		params.put("viewcontext.services", services);
		// A fresh i18n service per rendering, wired to the same DSL metadata service that is also
		// registered on its own below.
		OSBPI18nService i18nService = new OSBPI18nService();
		i18nService.setDSLMetadataService(DialogsServiceBinder.getDSLMetadataService());
		// Services are keyed by the fully qualified name of the interface they implement, for
		// example the II18nService class name for the i18n service.
		services.put(II18nService.class.getName(), i18nService);
		services.put(IThemeResourceService.class.getName(), DialogsServiceBinder.getThemeResourceService());
		services.put(IDSLMetadataService.class.getName(), DialogsServiceBinder.getDSLMetadataService());

		// Lifecycle callback for the view context; only the before-rendering and after-bind hooks
		// do any work.
		IConfiguration config = new IConfiguration() {

			@Override
			public void beforeUiRendering(IContext viewContext) {
				// Each DTO slot starts with an empty DTO; the slot name is the key later used both
				// for lookup and as the datasource name in afterBind.
				viewContext.createBeanSlot("cashregister", CashRegisterDto.class).setValue(new CashRegisterDto());
				viewContext.createBeanSlot("cashslip", CashSlipDto.class).setValue(new CashSlipDto());
				viewContext.createBeanSlot("cashposition", CashPositionDto.class).setValue(new CashPositionDto());
				viewContext.createBeanSlot("cashpayment", CashPaymentDto.class).setValue(new CashPaymentDto());
				viewContext.createBeanSlot("product", ProductDto.class).setValue(new ProductDto());
				viewContext.createBeanSlot("cashpaymentmethod", CashPaymentMethodDto.class)
						.setValue(new CashPaymentMethodDto());
				// Each participant is created, given the user's locale, and stored in a slot that
				// afterBind and localeChanged look up by the same string, so renaming a slot here
				// means renaming it in both places too.
				IStateMachineParticipant numericKeyboard = new NumericPad();
				numericKeyboard.setLocale(user.getLocale());
				viewContext.createBeanSlot("numericKeyboard", NumericPad.class).setValue(numericKeyboard);
				IStateMachineParticipant functionalKeyboard = new FunctionPad();
				functionalKeyboard.setLocale(user.getLocale());
				viewContext.createBeanSlot("functionalKeyboard", FunctionPad.class).setValue(functionalKeyboard);
				IStateMachineParticipant pluKeyboard = new PluPad();
				pluKeyboard.setLocale(user.getLocale());
				viewContext.createBeanSlot("pluKeyboard", PluPad.class).setValue(pluKeyboard);
				IStateMachineParticipant paymentKeyboard = new PaymentPad();
				paymentKeyboard.setLocale(user.getLocale());
				viewContext.createBeanSlot("paymentKeyboard", PaymentPad.class).setValue(paymentKeyboard);
				IStateMachineParticipant uiController = new UiControl();
				uiController.setLocale(user.getLocale());
				viewContext.createBeanSlot("uiController", UiControl.class).setValue(uiController);
				IStateMachineParticipant peripheralService = new PeripheralControl();
				peripheralService.setLocale(user.getLocale());
				viewContext.createBeanSlot("peripheralService", PeripheralControl.class).setValue(peripheralService);
				IStateMachineParticipant data = new DataControl();
				data.setLocale(user.getLocale());
				viewContext.createBeanSlot("data", DataControl.class).setValue(data);
				IStateMachineParticipant scheduler = new Schedulers();
				scheduler.setLocale(user.getLocale());
				viewContext.createBeanSlot("scheduler", Schedulers.class).setValue(scheduler);
				// The machine gets the user, the locale and three services from
				// DialogsServiceBinder before it is stored; its host name and remote port are read
				// back in afterBind.
				IStateMachine statemachine = new CashTerminal();
				statemachine.setUser(user);
				statemachine.setLocale(user.getLocale());
				// The view context takes the same locale, so the rendered view and the machine
				// start out in the same language.
				viewContext.setLocale(user.getLocale());
				statemachine.setDslMetadataService(DialogsServiceBinder.getDSLMetadataService());
				statemachine.setThemeResourceService(DialogsServiceBinder.getThemeResourceService());
				statemachine.setReportProvider(DialogsServiceBinder.getReportProvider());
				viewContext.createBeanSlot("statemachine", CashTerminal.class).setValue(statemachine);

			}

			@Override
			public void afterUiRendering(IContext context) {

			}

			@Override
			public void beforeBind(IContext context) {
			}

			@Override
			public void afterBind(IContext context) {

				// Host and port are read from the machine once, and the same pair is passed to
				// each participant's init below.
				String hostName = ((IStateMachine) context.getBeanSlot("statemachine").getValue()).getHostName();
				int port = ((IStateMachine) context.getBeanSlot("statemachine").getValue()).getRemotePort();
				((IStateMachineParticipant) context.getBeanSlot("numericKeyboard").getValue()).init(hostName, port);
				((IStateMachineParticipant) context.getBeanSlot("functionalKeyboard").getValue()).init(hostName, port);
				((IStateMachineParticipant) context.getBeanSlot("pluKeyboard").getValue()).init(hostName, port);
				((IStateMachineParticipant) context.getBeanSlot("paymentKeyboard").getValue()).init(hostName, port);
				((IStateMachineParticipant) context.getBeanSlot("uiController").getValue()).init(hostName, port);
				((IStateMachineParticipant) context.getBeanSlot("peripheralService").getValue()).init(hostName, port);
				((IStateMachineParticipant) context.getBeanSlot("data").getValue()).init(hostName, port);

				// Each DTO slot is registered with the data participant under its slot name and
				// its value type, e.g. "cashregister" with the type it was created with,
				// CashRegisterDto; a missing slot is skipped. All six registrations happen before
				// the scheduler's init and the machine's start() that follow.
				if (context.getBeanSlot("cashregister") != null) {
					((IDataProvider) context.getBeanSlot("data").getValue()).addDatasource("cashregister",
							context.getBeanSlot("cashregister").getValueType());
				}
				if (context.getBeanSlot("cashslip") != null) {
					((IDataProvider) context.getBeanSlot("data").getValue()).addDatasource("cashslip",
							context.getBeanSlot("cashslip").getValueType());
				}
				if (context.getBeanSlot("cashposition") != null) {
					((IDataProvider) context.getBeanSlot("data").getValue()).addDatasource("cashposition",
							context.getBeanSlot("cashposition").getValueType());
				}
				if (context.getBeanSlot("cashpayment") != null) {
					((IDataProvider) context.getBeanSlot("data").getValue()).addDatasource("cashpayment",
							context.getBeanSlot("cashpayment").getValueType());
				}
				if (context.getBeanSlot("product") != null) {
					((IDataProvider) context.getBeanSlot("data").getValue()).addDatasource("product",
							context.getBeanSlot("product").getValueType());
				}
				if (context.getBeanSlot("cashpaymentmethod") != null) {
					((IDataProvider) context.getBeanSlot("data").getValue()).addDatasource("cashpaymentmethod",
							context.getBeanSlot("cashpaymentmethod").getValueType());
				}

				((IStateMachineParticipant) context.getBeanSlot("scheduler").getValue()).init(hostName, port);
				((IStateMachine) context.getBeanSlot("statemachine").getValue()).start();
				// The view binds the participants the machine drives, which start() has just made.
				Map<String, Object> beans = ((CashTerminal) context.getBeanSlot("statemachine").getValue()).getBeanMap();
				// Keys are the simple class names of the participants; after this, each slot holds
				// the machine's instance, so localeChanged later acts on that instance instead of
				// the one made in beforeUiRendering.
				context.getBeanSlot("numericKeyboard").setValue(beans.get("NumericPad"));
				context.getBeanSlot("functionalKeyboard").setValue(beans.get("FunctionPad"));
				context.getBeanSlot("pluKeyboard").setValue(beans.get("PluPad"));
				context.getBeanSlot("paymentKeyboard").setValue(beans.get("PaymentPad"));
				context.getBeanSlot("uiController").setValue(beans.get("UiControl"));
				context.getBeanSlot("peripheralService").setValue(beans.get("PeripheralControl"));
				context.getBeanSlot("data").setValue(beans.get("DataControl"));
				context.getBeanSlot("scheduler").setValue(beans.get("Schedulers"));
			}
		};
		// Key under which the callback above is handed over with the rendering parameters.
		params.put("viewcontext.configuration", config);
		return params;
	}

	@Override
	public void localeChanged(Locale locale) {
		// Each step checks the view context and the slot first, so a locale change that arrives
		// before the view context or a slot exists is skipped instead of failing.
		if (getViewContext() != null) {
			getViewContext().setLocale(locale);
		}

		// After binding, these slots hold the machine's own participant instances, so the new
		// locale reaches the objects the machine drives.
		if (getViewContext() != null && getViewContext().getBeanSlot("numericKeyboard") != null) {
			((IStateMachineParticipant) getViewContext().getBeanSlot("numericKeyboard").getValue()).setLocale(locale);
		}

		if (getViewContext() != null && getViewContext().getBeanSlot("functionalKeyboard") != null) {
			((IStateMachineParticipant) getViewContext().getBeanSlot("functionalKeyboard").getValue()).setLocale(locale);
		}

		if (getViewContext() != null && getViewContext().getBeanSlot("pluKeyboard") != null) {
			((IStateMachineParticipant) getViewContext().getBeanSlot("pluKeyboard").getValue()).setLocale(locale);
		}

		if (getViewContext() != null && getViewContext().getBeanSlot("paymentKeyboard") != null) {
			((IStateMachineParticipant) getViewContext().getBeanSlot("paymentKeyboard").getValue()).setLocale(locale);
		}

		if (getViewContext() != null && getViewContext().getBeanSlot("uiController") != null) {
			((IStateMachineParticipant) getViewContext().getBeanSlot("uiController").getValue()).setLocale(locale);
		}

		if (getViewContext() != null && getViewContext().getBeanSlot("peripheralService") != null) {
			((IStateMachineParticipant) getViewContext().getBeanSlot("peripheralService").getValue()).setLocale(locale);
		}

		if (getViewContext() != null && getViewContext().getBeanSlot("data") != null) {
			((IStateMachineParticipant) getViewContext().getBeanSlot("data").getValue()).setLocale(locale);
		}

		if (getViewContext() != null && getViewContext().getBeanSlot("scheduler") != null) {
			((IStateMachineParticipant) getViewContext().getBeanSlot("scheduler").getValue()).setLocale(locale);
		}

		// The machine is updated last, after the view context and all eight participant slots.
		if (getViewContext() != null && getViewContext().getBeanSlot("statemachine") != null) {
			((IStateMachine) getViewContext().getBeanSlot("statemachine").getValue()).setLocale(locale);
		}

	}

	/**
	 * Nothing extra is set up here; all wiring happens in the rendering configuration.
	 */
	@Override
	protected void doInitialize(IViewContext viewContext, String fragment) {
	}

	protected Class getDtoClass() {
		// Returns null, unlike the employee and product views, which each return one DTO class;
		// this view works with several DTO slots instead.
		return null;
	}

}
