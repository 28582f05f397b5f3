/*
 * Holds the dtos the cash terminal works on and writes them back through the data services. All
 * seven dtos follow one pattern. The setter stores the dto and notifies listeners. Update writes
 * through the service stored in dtoServices under the data source name, then reloads and sets the
 * result, so the held dto and its listeners match the stored state. Reload re-reads and sets
 * without writing. Delete removes the stored record but keeps the held field and fires nothing.
 * init fills the name map and reads the async flag.
 */
package net.pelnono.sample.foodmart.statemachines.cashterminal;

import java.util.HashMap;
import java.util.Map;

import net.pelnono.sample.foodmart.dtos.ProductDto;
import net.pelnono.sample.foodmart.dtos.CashRegisterDto;
import net.pelnono.sample.foodmart.dtos.CashSlipDto;
import net.pelnono.sample.foodmart.dtos.CashPaymentDto;
import net.pelnono.sample.foodmart.dtos.CashPositionDto;
import net.pelnono.sample.foodmart.dtos.CashPaymentMethodDto;
import net.pelnono.sample.foodmartmanual.dtos.CustomerDisplayDto;

import org.eclipse.osbp.abstractstatemachine.AbstractDataProvider;
import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.runtime.common.filter.DtoServiceException;
import org.eclipse.osbp.runtime.common.filter.IDTOService;
import org.eclipse.osbp.system.configuration.api.ConfigurationServiceBinder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Data provider of the cash terminal. It holds the product, the cash register, the current slip,
 * the selected payment and position, the payment method and the customer display, each under its
 * data source name, and flattens the fields the states read (the register's payment terminal
 * settings, the slip id). Replacing a dto fires a property change named after the data source,
 * right away or after the running event, depending on fireAsync.
 */
public class DataControl extends AbstractDataProvider {

	/**
	 * The logger name is the class name prefixed with "datacontrol.", so its level can be set
	 * apart from other loggers.
	 */
	private Logger log = LoggerFactory.getLogger("datacontrol.".concat(DataControl.class.getName()));

	/**
	 * Maps fully qualified dto class names to data source names. Only init fills it.
	 */
	private Map<String, String> dtoList = new HashMap<String, String>();

	/**
	 * Whether the position list shows only the current slip's positions; toggled by the filter key.
	 */
	private Boolean positionFilter = Boolean.FALSE;

	/**
	 * Returns the live map itself, which stays empty until init.
	 */
	public Map<String, String> getDtoList() {
		return dtoList;
	}

	/**
	 * Each held dto is null until its setter runs; the getters return it typed as IDto.
	 */
	private ProductDto product;

	private CashRegisterDto cashregister;

	private CashSlipDto cashslip;

	private CashPaymentDto cashpayment;

	private CashPositionDto cashposition;

	private CashPaymentMethodDto cashpaymentmethod;

	private CustomerDisplayDto customerDisplay;

	public IDto getProduct() {
		return product;
	}

	public void setProduct(IDto product) {
		final ProductDto old = this.product;
		// The cast throws ClassCastException for any other dto type, before the field changes and
		// before anything fires.
		this.product = (ProductDto) product;
		// The runnable captures the old and new values now, so a queued event reports this change
		// even if the field is set again before it runs. PropertyChangeSupport fires nothing when
		// both values are equal and non-null, but does fire from null to null.
		Runnable r = new Runnable() {
			public void run() {
				pcs.firePropertyChange("product", old, product);
			}
		};
		// When asynchronous, the notification waits in the base class's queue. When synchronous,
		// it runs now, and a listener's exception is logged and dropped so the new value stays
		// set.
		if (fireAsync) {
			queue.add(r);
		} else {
			try {
				r.run();
			} catch (Exception e) {
				log.warn("exception in notification ignored!", e);
			}
		}
	}

	@SuppressWarnings("unchecked")
	public void updateProduct(IDto product) throws DtoServiceException {
		((IDTOService<ProductDto>) dtoServices.get("product")).update((ProductDto) product);
		// The reloaded dto, not the argument, becomes the held one and is what listeners receive.
		setProduct(((IDTOService<ProductDto>) dtoServices.get("product")).reload((ProductDto) product));
	}

	@SuppressWarnings("unchecked")
	public void reloadProduct(IDto product) throws DtoServiceException {
		// Writes nothing; it replaces the held dto with the stored state and notifies.
		setProduct(((IDTOService<ProductDto>) dtoServices.get("product")).reload((ProductDto) product));
	}

	/**
	 * The held product is not cleared, so getProduct still returns the deleted dto until something
	 * sets it again.
	 */
	@SuppressWarnings("unchecked")
	public void deleteProduct(IDto product) throws DtoServiceException {
		((IDTOService<ProductDto>) dtoServices.get("product")).delete((ProductDto) product);
	}

	public IDto getCashregister() {
		return cashregister;
	}

	public void setCashregister(IDto cashregister) {
		final CashRegisterDto old = this.cashregister;
		// Same pattern as setProduct, under "cashregister"; the payment getters below read this
		// field.
		this.cashregister = (CashRegisterDto) cashregister;
		Runnable r = new Runnable() {
			public void run() {
				pcs.firePropertyChange("cashregister", old, cashregister);
			}
		};
		if (fireAsync) {
			queue.add(r);
		} else {
			try {
				r.run();
			} catch (Exception e) {
				log.warn("exception in notification ignored!", e);
			}
		}
	}

	@SuppressWarnings("unchecked")
	public void updateCashregister(IDto cashregister) throws DtoServiceException {
		((IDTOService<CashRegisterDto>) dtoServices.get("cashregister")).update((CashRegisterDto) cashregister);
		// Same as updateProduct, through the service registered as "cashregister".
		setCashregister(((IDTOService<CashRegisterDto>) dtoServices.get("cashregister")).reload((CashRegisterDto) cashregister));
	}

	@SuppressWarnings("unchecked")
	public void reloadCashregister(IDto cashregister) throws DtoServiceException {
		setCashregister(((IDTOService<CashRegisterDto>) dtoServices.get("cashregister")).reload((CashRegisterDto) cashregister));
	}

	@SuppressWarnings("unchecked")
	public void deleteCashregister(IDto cashregister) throws DtoServiceException {
		((IDTOService<CashRegisterDto>) dtoServices.get("cashregister")).delete((CashRegisterDto) cashregister);
	}

	public IDto getCashslip() {
		return cashslip;
	}

	public void setCashslip(IDto cashslip) {
		final CashSlipDto old = this.cashslip;
		// Same pattern, under "cashslip"; getCashslipId reads this field.
		this.cashslip = (CashSlipDto) cashslip;
		Runnable r = new Runnable() {
			public void run() {
				pcs.firePropertyChange("cashslip", old, cashslip);
			}
		};
		if (fireAsync) {
			queue.add(r);
		} else {
			try {
				r.run();
			} catch (Exception e) {
				log.warn("exception in notification ignored!", e);
			}
		}
	}

	@SuppressWarnings("unchecked")
	public void updateCashslip(IDto cashslip) throws DtoServiceException {
		((IDTOService<CashSlipDto>) dtoServices.get("cashslip")).update((CashSlipDto) cashslip);
		setCashslip(((IDTOService<CashSlipDto>) dtoServices.get("cashslip")).reload((CashSlipDto) cashslip));
	}

	@SuppressWarnings("unchecked")
	public void reloadCashslip(IDto cashslip) throws DtoServiceException {
		setCashslip(((IDTOService<CashSlipDto>) dtoServices.get("cashslip")).reload((CashSlipDto) cashslip));
	}

	@SuppressWarnings("unchecked")
	public void deleteCashslip(IDto cashslip) throws DtoServiceException {
		((IDTOService<CashSlipDto>) dtoServices.get("cashslip")).delete((CashSlipDto) cashslip);
	}

	public IDto getCashpayment() {
		return cashpayment;
	}

	public void setCashpayment(IDto cashpayment) {
		final CashPaymentDto old = this.cashpayment;
		// Same pattern, under "cashpayment".
		this.cashpayment = (CashPaymentDto) cashpayment;
		Runnable r = new Runnable() {
			public void run() {
				pcs.firePropertyChange("cashpayment", old, cashpayment);
			}
		};
		if (fireAsync) {
			queue.add(r);
		} else {
			try {
				r.run();
			} catch (Exception e) {
				log.warn("exception in notification ignored!", e);
			}
		}
	}

	@SuppressWarnings("unchecked")
	public void updateCashpayment(IDto cashpayment) throws DtoServiceException {
		((IDTOService<CashPaymentDto>) dtoServices.get("cashpayment")).update((CashPaymentDto) cashpayment);
		setCashpayment(((IDTOService<CashPaymentDto>) dtoServices.get("cashpayment")).reload((CashPaymentDto) cashpayment));
	}

	@SuppressWarnings("unchecked")
	public void reloadCashpayment(IDto cashpayment) throws DtoServiceException {
		setCashpayment(((IDTOService<CashPaymentDto>) dtoServices.get("cashpayment")).reload((CashPaymentDto) cashpayment));
	}

	@SuppressWarnings("unchecked")
	public void deleteCashpayment(IDto cashpayment) throws DtoServiceException {
		((IDTOService<CashPaymentDto>) dtoServices.get("cashpayment")).delete((CashPaymentDto) cashpayment);
	}

	public IDto getCashposition() {
		return cashposition;
	}

	public void setCashposition(IDto cashposition) {
		final CashPositionDto old = this.cashposition;
		// Same pattern, under "cashposition".
		this.cashposition = (CashPositionDto) cashposition;
		Runnable r = new Runnable() {
			public void run() {
				pcs.firePropertyChange("cashposition", old, cashposition);
			}
		};
		if (fireAsync) {
			queue.add(r);
		} else {
			try {
				r.run();
			} catch (Exception e) {
				log.warn("exception in notification ignored!", e);
			}
		}
	}

	@SuppressWarnings("unchecked")
	public void updateCashposition(IDto cashposition) throws DtoServiceException {
		((IDTOService<CashPositionDto>) dtoServices.get("cashposition")).update((CashPositionDto) cashposition);
		setCashposition(((IDTOService<CashPositionDto>) dtoServices.get("cashposition")).reload((CashPositionDto) cashposition));
	}

	@SuppressWarnings("unchecked")
	public void reloadCashposition(IDto cashposition) throws DtoServiceException {
		setCashposition(((IDTOService<CashPositionDto>) dtoServices.get("cashposition")).reload((CashPositionDto) cashposition));
	}

	@SuppressWarnings("unchecked")
	public void deleteCashposition(IDto cashposition) throws DtoServiceException {
		((IDTOService<CashPositionDto>) dtoServices.get("cashposition")).delete((CashPositionDto) cashposition);
	}

	public IDto getCashpaymentmethod() {
		return cashpaymentmethod;
	}

	public void setCashpaymentmethod(IDto cashpaymentmethod) {
		final CashPaymentMethodDto old = this.cashpaymentmethod;
		// Same pattern, under "cashpaymentmethod".
		this.cashpaymentmethod = (CashPaymentMethodDto) cashpaymentmethod;
		Runnable r = new Runnable() {
			public void run() {
				pcs.firePropertyChange("cashpaymentmethod", old, cashpaymentmethod);
			}
		};
		if (fireAsync) {
			queue.add(r);
		} else {
			try {
				r.run();
			} catch (Exception e) {
				log.warn("exception in notification ignored!", e);
			}
		}
	}

	@SuppressWarnings("unchecked")
	public void updateCashpaymentmethod(IDto cashpaymentmethod) throws DtoServiceException {
		((IDTOService<CashPaymentMethodDto>) dtoServices.get("cashpaymentmethod")).update((CashPaymentMethodDto) cashpaymentmethod);
		setCashpaymentmethod(((IDTOService<CashPaymentMethodDto>) dtoServices.get("cashpaymentmethod")).reload((CashPaymentMethodDto) cashpaymentmethod));
	}

	@SuppressWarnings("unchecked")
	public void reloadCashpaymentmethod(IDto cashpaymentmethod) throws DtoServiceException {
		setCashpaymentmethod(((IDTOService<CashPaymentMethodDto>) dtoServices.get("cashpaymentmethod")).reload((CashPaymentMethodDto) cashpaymentmethod));
	}

	@SuppressWarnings("unchecked")
	public void deleteCashpaymentmethod(IDto cashpaymentmethod) throws DtoServiceException {
		((IDTOService<CashPaymentMethodDto>) dtoServices.get("cashpaymentmethod")).delete((CashPaymentMethodDto) cashpaymentmethod);
	}

	public IDto getCustomerDisplay() {
		return customerDisplay;
	}

	public void setCustomerDisplay(IDto customerDisplay) {
		final CustomerDisplayDto old = this.customerDisplay;
		// Same pattern, under "customerDisplay"; this dto class is the only one from the
		// foodmartmanual package.
		this.customerDisplay = (CustomerDisplayDto) customerDisplay;
		Runnable r = new Runnable() {
			public void run() {
				pcs.firePropertyChange("customerDisplay", old, customerDisplay);
			}
		};
		if (fireAsync) {
			queue.add(r);
		} else {
			try {
				r.run();
			} catch (Exception e) {
				log.warn("exception in notification ignored!", e);
			}
		}
	}

	@SuppressWarnings("unchecked")
	public void updateCustomerDisplay(IDto customerDisplay) throws DtoServiceException {
		((IDTOService<CustomerDisplayDto>) dtoServices.get("customerDisplay")).update((CustomerDisplayDto) customerDisplay);
		setCustomerDisplay(((IDTOService<CustomerDisplayDto>) dtoServices.get("customerDisplay")).reload((CustomerDisplayDto) customerDisplay));
	}

	@SuppressWarnings("unchecked")
	public void reloadCustomerDisplay(IDto customerDisplay) throws DtoServiceException {
		setCustomerDisplay(((IDTOService<CustomerDisplayDto>) dtoServices.get("customerDisplay")).reload((CustomerDisplayDto) customerDisplay));
	}

	@SuppressWarnings("unchecked")
	public void deleteCustomerDisplay(IDto customerDisplay) throws DtoServiceException {
		((IDTOService<CustomerDisplayDto>) dtoServices.get("customerDisplay")).delete((CustomerDisplayDto) customerDisplay);
	}

	/**
	 * Null-safe flattenings of the held register: without one, the IP and password are null and
	 * the port is 0.
	 */
	public String getCashregisterPaymentIp() {
		return cashregister != null ? cashregister.getPaymentIp() : null;
	}

	public int getCashregisterPaymentPort() {
		return cashregister != null ? cashregister.getPaymentPort() : 0;
	}

	public String getCashregisterPaymentPassword() {
		return cashregister != null ? cashregister.getPaymentPassword() : null;
	}

	/**
	 * Like the other generated id getters, this has no null check: a slip must be held.
	 */
	public String getCashslipId() {
		return this.cashslip.getId();
	}

	public Boolean getPositionFilter() {
		return positionFilter;
	}

	public void setPositionFilter(Boolean positionFilter) {
		// The old value is read before the inline assignment runs, so listeners get both old and
		// new. This setter fires at once, ignoring fireAsync, and fires nothing when the values
		// are equal and non-null.
		pcs.firePropertyChange("positionFilter", this.positionFilter, this.positionFilter = positionFilter);
	}

	/**
	 * Reads the async flag (true without a configuration entry) and maps each dto class to its
	 * data source name.
	 */
	public void init(String host, int port) {
		// Setters read this flag on each call, so its configured value applies once init has run.
		fireAsync = ConfigurationServiceBinder.getConfigurationBoolean("ApplicationContext", "statemachineFireAsync-DataControl", true);
		// These data source names are the same strings the setters fire and that update, reload
		// and delete look up in dtoServices.
		dtoList.put("net.pelnono.sample.foodmart.dtos.ProductDto", "product");
		dtoList.put("net.pelnono.sample.foodmart.dtos.CashRegisterDto", "cashregister");
		dtoList.put("net.pelnono.sample.foodmart.dtos.CashSlipDto", "cashslip");
		dtoList.put("net.pelnono.sample.foodmart.dtos.CashPaymentDto", "cashpayment");
		dtoList.put("net.pelnono.sample.foodmart.dtos.CashPositionDto", "cashposition");
		dtoList.put("net.pelnono.sample.foodmart.dtos.CashPaymentMethodDto", "cashpaymentmethod");
		dtoList.put("net.pelnono.sample.foodmartmanual.dtos.CustomerDisplayDto", "customerDisplay");
	}
}
