/*
 * Holds an EDI order customer's user name, first and last name and country, plus one link to an
 * order header, and fires a property change event with old and new value for each change. The
 * header link is changed through setCustomerHeader, which keeps the header's ediOrderCustomer
 * collection in step through that header's internal add and remove methods.
 * internalSetCustomerHeader changes only this side.
 */
package net.pelnono.sample.foodmart.dtos;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.runtime.common.annotations.Dispose;

/**
 * The DTO of EDIOrderCustomer.
 */
@SuppressWarnings("all")
public class EDIOrderCustomerDto extends BaseUUIDDto implements IDto, Serializable, PropertyChangeListener {

	private String userName;

	private String firstName;

	private String lastName;

	private String country;

	private EDIOrderHeaderDto customerHeader;

	public EDIOrderCustomerDto() {
		// The override below only calls the superclass, as this type has no child lists of its
		// own.
		installLazyCollections();
	}

	/**
	 * The child lists load lazily: each selects the children whose parent path matches this id.
	 */
	protected void installLazyCollections() {
		super.installLazyCollections();
	}

	/**
	 * Called only by setCustomerHeader here; the string setters still run after dispose.
	 */
	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	@Dispose
	public void dispose() {
		// A repeated call returns here once the object reports itself disposed.
		if (isDisposed()) {
			return;
		}
		super.dispose();
	}

	public String getUserName() {
		return this.userName;
	}

	public void setUserName(String userName) {
		String oldUserName = this.userName;
		this.userName = userName;
		firePropertyChange("userName", oldUserName, userName);
	}

	public String getFirstName() {
		return this.firstName;
	}

	public void setFirstName(String firstName) {
		String oldFirstName = this.firstName;
		this.firstName = firstName;
		firePropertyChange("firstName", oldFirstName, firstName);
	}

	public String getLastName() {
		return this.lastName;
	}

	public void setLastName(String lastName) {
		String oldLastName = this.lastName;
		this.lastName = lastName;
		firePropertyChange("lastName", oldLastName, lastName);
	}

	public String getCountry() {
		return this.country;
	}

	public void setCountry(String country) {
		String oldCountry = this.country;
		this.country = country;
		firePropertyChange("country", oldCountry, country);
	}

	public EDIOrderHeaderDto getCustomerHeader() {
		return this.customerHeader;
	}

	/**
	 * Leaves the old customerHeader's ediOrderCustomer and joins the new one's.
	 */
	public void setCustomerHeader(EDIOrderHeaderDto customerHeader) {
		checkDisposed();
		// Leaves the old header before the field is replaced, because afterwards it is no longer
		// reachable; null detaches without joining any header.
		if (this.customerHeader != null) {
			this.customerHeader.internalRemoveFromEdiOrderCustomer(this);
		}
		internalSetCustomerHeader(customerHeader);
		if (this.customerHeader != null) {
			this.customerHeader.internalAddToEdiOrderCustomer(this);
		}
	}

	public void internalSetCustomerHeader(EDIOrderHeaderDto customerHeader) {
		EDIOrderHeaderDto oldCustomerHeader = this.customerHeader;
		this.customerHeader = customerHeader;
		firePropertyChange("customerHeader", oldCustomerHeader, customerHeader);
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		// Forwards received events to the superclass only.
		super.propertyChange(event);
	}
}
