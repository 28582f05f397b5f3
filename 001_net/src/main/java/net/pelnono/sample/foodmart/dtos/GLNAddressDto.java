/*
 * Holds a postal address as six string properties and reports each change as a java.beans property
 * event. Each setter keeps the old value, stores the new one and fires an event named after the
 * property, so listeners added through the add methods see both the before and after values. The
 * dirty and disposed flags use the same event path, and dispose is one-way and fires its event
 * once.
 */
package net.pelnono.sample.foodmart.dtos;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.runtime.common.annotations.Dirty;
import org.eclipse.osbp.runtime.common.annotations.Dispose;

public class GLNAddressDto implements IDto, Serializable, PropertyChangeListener {

	/**
	 * All setters use this. PropertyChangeSupport skips the event when the old and new values are
	 * equal and non-null, so setting the same city twice notifies listeners only once.
	 */
	private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
	@Dispose
	private boolean disposed;
	@Dirty
	private transient boolean dirty;
	private String street;
	private String box;
	private String stateCode;
	private String postalcode;
	private String city;
	private String countryCode;

	public GLNAddressDto() {
		// Any subclass override runs here, before that subclass's own field initializers have run.
		installLazyCollections();
	}

	protected void installLazyCollections() {

	}

	public boolean isDisposed() {
		return disposed;
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		propertyChangeSupport.addPropertyChangeListener(listener);
	}

	public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
		propertyChangeSupport.addPropertyChangeListener(propertyName, listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		propertyChangeSupport.removePropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
		propertyChangeSupport.removePropertyChangeListener(propertyName, listener);
	}

	public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
		propertyChangeSupport.firePropertyChange(propertyName, oldValue, newValue);
	}

	public boolean isDirty() {
		return dirty;
	}

	public void setDirty(boolean dirty) {
		// Boxed so the event carries Boolean objects; setDirty(true) on an object that is already
		// dirty fires nothing because both values are equal.
		Boolean oldDirty = this.dirty;
		this.dirty = dirty;
		firePropertyChange("dirty", oldDirty, dirty);
	}

	/**
	 * Throws once dispose has run, and changes nothing before the throw.
	 */
	private void checkDisposed() {
		if (this.isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	@Dispose
	public void dispose() {
		// A second call returns here, so the disposed event from false to true fires at most once.
		if (isDisposed()) {
			return;
		}
		Boolean oldDisposed = this.disposed;
		this.disposed = true;
		firePropertyChange("disposed", oldDisposed, true);
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
	}

	public String getStreet() {
		return this.street;
	}

	public void setStreet(String street) {
		String oldStreet = this.street;
		this.street = street;
		firePropertyChange("street", oldStreet, street);
	}

	public String getBox() {
		return this.box;
	}

	public void setBox(String box) {
		String oldBox = this.box;
		this.box = box;
		firePropertyChange("box", oldBox, box);
	}

	public String getStateCode() {
		return this.stateCode;
	}

	public void setStateCode(String stateCode) {
		String oldStateCode = this.stateCode;
		this.stateCode = stateCode;
		firePropertyChange("stateCode", oldStateCode, stateCode);
	}

	public String getPostalcode() {
		return this.postalcode;
	}

	public void setPostalcode(String postalcode) {
		String oldPostalcode = this.postalcode;
		this.postalcode = postalcode;
		firePropertyChange("postalcode", oldPostalcode, postalcode);
	}

	public String getCity() {
		return this.city;
	}

	public void setCity(String city) {
		String oldCity = this.city;
		this.city = city;
		firePropertyChange("city", oldCity, city);
	}

	public String getCountryCode() {
		return this.countryCode;
	}

	public void setCountryCode(String countryCode) {
		String oldCountryCode = this.countryCode;
		this.countryCode = countryCode;
		firePropertyChange("countryCode", oldCountryCode, countryCode);
	}
}
