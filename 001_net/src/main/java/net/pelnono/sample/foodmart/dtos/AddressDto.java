/*
 * Carries the address fields of an owning record as a bound JavaBean, with no id, version or
 * dispose state of its own. Each setter stores the new value and then reports old and new values
 * through this bean's own PropertyChangeSupport, so listeners registered here see every field
 * change.
 */
package net.pelnono.sample.foodmart.dtos;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

import org.eclipse.osbp.dsl.common.datatypes.IDto;

/**
 * The DTO of Address (a bean embedded in its owner).
 */
@SuppressWarnings("all")
public class AddressDto implements IDto, Serializable, PropertyChangeListener {

	private String country;

	private String stateProvince;

	private String postalCode;

	private String city;

	private String street;

	private String number;

	private String phone;

	private String fax;

	private String countryiso;

	/**
	 * Serialized with the bean, but PropertyChangeSupport writes out only the listeners that are
	 * themselves Serializable.
	 */
	private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

	/**
	 * Listeners added here hear every property; this bean offers no per-property overload.
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		propertyChangeSupport.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		propertyChangeSupport.removePropertyChangeListener(listener);
	}

	public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
		// PropertyChangeSupport skips the event only when both values are non-null and equal:
		// setting city "A" twice fires once, while setting null over null still fires.
		propertyChangeSupport.firePropertyChange(propertyName, oldValue, newValue);
	}

	public String getCountry() {
		return this.country;
	}

	public void setCountry(String country) {
		// The old value is read before assignment; reading it afterwards would report the new
		// value on both sides.
		String oldCountry = this.country;
		this.country = country;
		firePropertyChange("country", oldCountry, country);
	}

	public String getStateProvince() {
		return this.stateProvince;
	}

	public void setStateProvince(String stateProvince) {
		String oldStateProvince = this.stateProvince;
		this.stateProvince = stateProvince;
		firePropertyChange("stateProvince", oldStateProvince, stateProvince);
	}

	public String getPostalCode() {
		return this.postalCode;
	}

	public void setPostalCode(String postalCode) {
		String oldPostalCode = this.postalCode;
		this.postalCode = postalCode;
		firePropertyChange("postalCode", oldPostalCode, postalCode);
	}

	public String getCity() {
		return this.city;
	}

	public void setCity(String city) {
		String oldCity = this.city;
		this.city = city;
		firePropertyChange("city", oldCity, city);
	}

	public String getStreet() {
		return this.street;
	}

	public void setStreet(String street) {
		String oldStreet = this.street;
		this.street = street;
		firePropertyChange("street", oldStreet, street);
	}

	public String getNumber() {
		return this.number;
	}

	public void setNumber(String number) {
		String oldNumber = this.number;
		this.number = number;
		firePropertyChange("number", oldNumber, number);
	}

	public String getPhone() {
		return this.phone;
	}

	public void setPhone(String phone) {
		String oldPhone = this.phone;
		this.phone = phone;
		firePropertyChange("phone", oldPhone, phone);
	}

	public String getFax() {
		return this.fax;
	}

	public void setFax(String fax) {
		String oldFax = this.fax;
		this.fax = fax;
		firePropertyChange("fax", oldFax, fax);
	}

	public String getCountryiso() {
		return this.countryiso;
	}

	public void setCountryiso(String countryiso) {
		String oldCountryiso = this.countryiso;
		this.countryiso = countryiso;
		firePropertyChange("countryiso", oldCountryiso, countryiso);
	}

	/**
	 * Events received as a listener are ignored.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent event) {
	}
}
