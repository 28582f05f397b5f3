package net.pelnono.sample.foodmart.dtos;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.runtime.common.annotations.Dirty;
import org.eclipse.osbp.runtime.common.annotations.Dispose;

/**
 * Standalone DTO with no base class. It keeps its own listener support and its own disposed and
 * dirty flags.
 */
@SuppressWarnings("all")
public class ContactDto implements IDto, Serializable, PropertyChangeListener  {

	// helper class for bean and property change support
	private PropertyChangeSupport propertyChangeSupport;


	@Dispose
	private boolean disposed;

	/**
	 * Because dirty is transient, it is not serialized and reads false after deserialization. The
	 * disposed flag, by contrast, is serialized.
	 */
	@Dirty
	private transient boolean dirty;

	private String cname;

	private String tel;

	private String hotline;

	private String fax;

	private String mail;

	private String web;

	/**
	 * The constructor of ContactDto
	 */
	public ContactDto() {
		super();
		// instantiate property change support
		propertyChangeSupport = new PropertyChangeSupport(this);
		installLazyCollections();
	}

	protected void installLazyCollections() {
	}

	/**
	 * returns flag indicating if this instance is disposed
	 */
	public boolean isDisposed() {
		return disposed;
	}

	/**
	 * delegates to property support
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		propertyChangeSupport.addPropertyChangeListener(listener);
	}

	/**
	 * delegates to property support
	 */
	public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
		propertyChangeSupport.addPropertyChangeListener(propertyName, listener);
	}

	/**
	 * delegates to property support
	 */
	public void removePropertyChangeListener(PropertyChangeListener listener) {
		propertyChangeSupport.removePropertyChangeListener(listener);
	}

	/**
	 * delegates to property support
	 */
	public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
		propertyChangeSupport.removePropertyChangeListener(propertyName, listener);
	}

	/**
	 * delegates to property support
	 */
	public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
		// PropertyChangeSupport drops the event when both values are non-null and equal, so
		// setting the same value again notifies no one. A change from null to null still fires.
		propertyChangeSupport.firePropertyChange(propertyName, oldValue, newValue);
	}

	/**
	 * returns the flag indicating if this instance is dirty
	 */
	public boolean isDirty() {
		return this.dirty;
	}

	/**
	 * sets the dirty state of this instance
	 */
	public void setDirty(boolean dirty) {
		// Boxing turns the flag into an Object for the change event. Setting the same dirty value
		// again fires nothing.
		Boolean old = this.dirty;
		this.dirty = dirty;
		firePropertyChange("dirty", old, dirty);
	}

	/**
	 * internal helper method that throws an exception in case this is already disposed.
	 */
	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: "+ this);
		}
	}
	/**
	 * Disposes the ContactDto
	 */
	@Dispose
	public void dispose() {
		// do nothing upon repeated calls
		if (isDisposed()) {
			return;
		}
		// The disposed event fires only on the first call. Later calls return before reaching this
		// point.
		Boolean old = this.disposed;
		this.disposed = true;
		firePropertyChange("disposed", old, true);
	}

	/**
	 * returns the value of cname
	 * @return value
	 */
	public String getCname() {
		return this.cname;
	}
	/**
	 * sets a new value for cname
	 */
	public void setCname(String cname) {
		String old = this.cname;
		this.cname = cname;
		firePropertyChange("cname", old, cname);
	}
	/**
	 * returns the value of tel
	 * @return value
	 */
	public String getTel() {
		return this.tel;
	}
	/**
	 * sets a new value for tel
	 */
	public void setTel(String tel) {
		String old = this.tel;
		this.tel = tel;
		firePropertyChange("tel", old, tel);
	}
	/**
	 * returns the value of hotline
	 * @return value
	 */
	public String getHotline() {
		return this.hotline;
	}
	/**
	 * sets a new value for hotline
	 */
	public void setHotline(String hotline) {
		String old = this.hotline;
		this.hotline = hotline;
		firePropertyChange("hotline", old, hotline);
	}
	/**
	 * returns the value of fax
	 * @return value
	 */
	public String getFax() {
		return this.fax;
	}
	/**
	 * sets a new value for fax
	 */
	public void setFax(String fax) {
		String old = this.fax;
		this.fax = fax;
		firePropertyChange("fax", old, fax);
	}
	/**
	 * returns the value of mail
	 * @return value
	 */
	public String getMail() {
		return this.mail;
	}
	/**
	 * sets a new value for mail
	 */
	public void setMail(String mail) {
		String old = this.mail;
		this.mail = mail;
		firePropertyChange("mail", old, mail);
	}
	/**
	 * returns the value of web
	 * @return value
	 */
	public String getWeb() {
		return this.web;
	}
	/**
	 * sets a new value for web
	 */
	public void setWeb(String web) {
		String old = this.web;
		this.web = web;
		firePropertyChange("web", old, web);
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
	}

}
