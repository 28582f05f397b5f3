/*
 * Holds a stored record's int id, version and audit fields, plus disposed and dirty flags, behind
 * bound getters and setters. Each setter stores the new value first and then calls
 * firePropertyChange with the old and new values boxed, so listeners always see the updated state.
 * PropertyChangeSupport sends nothing when the old and new values are equal and non-null. The
 * installLazyCollections hook runs from the constructor and again after every setId, and
 * equalVersions compares two instances only by class, id and version.
 */
package net.pelnono.sample.foodmart.dtos;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

import javax.validation.Valid;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.runtime.common.annotations.CreateAt;
import org.eclipse.osbp.runtime.common.annotations.CreateBy;
import org.eclipse.osbp.runtime.common.annotations.Dirty;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.Id;
import org.eclipse.osbp.runtime.common.annotations.UpdateAt;
import org.eclipse.osbp.runtime.common.annotations.UpdateBy;
import org.eclipse.osbp.runtime.common.annotations.Version;

/**
 * DTO base of records with an int id that the database assigns (0 until stored): every setter
 * reports its change through propertyChangeSupport so bound listeners see each update.
 */
public class BaseIDDto implements IDto, Serializable, PropertyChangeListener {

	/**
	 * Delivers events both to listeners added for every property and to those added for one
	 * property name; firePropertyChange is public so subclass setters report through this same
	 * support.
	 */
	private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

	@Dispose
	private boolean disposed;

	/**
	 * Transient, so the flag is not serialized and reads false after deserialization.
	 */
	@Dirty
	private transient boolean dirty;

	@Id
	@Valid
	private int id;





	@Version
	private int version;

	@CreateBy
	private String createUser;

	@CreateAt
	@Valid
	private Date createAt;

	@UpdateBy
	private String updateUser;

	@UpdateAt
	@Valid
	private Date updateAt;

	public BaseIDDto() {
		installLazyCollections();
	}

	/**
	 * Empty hook for subclasses to override; because setId calls it again, an override can rebuild
	 * its state for the new id.
	 */
	protected void installLazyCollections() {
	}

	public boolean isDisposed() {
		return disposed;
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		propertyChangeSupport.addPropertyChangeListener(listener);
	}

	/**
	 * A listener added here hears only events carrying that exact name, for example "dirty" from
	 * setDirty.
	 */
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

	/**
	 * Fires only when the value flips: calling setDirty(true) twice sends one event, because the
	 * second call's old and new Booleans are equal.
	 */
	public void setDirty(boolean dirty) {
		Boolean oldDirty = this.dirty;
		this.dirty = dirty;
		firePropertyChange("dirty", oldDirty, dirty);
	}

	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	/**
	 * Sets the flag once; a second call returns early, so "disposed" fires at most once, from
	 * false to true. Listeners stay registered and nothing here clears the flag.
	 */
	@Dispose
	public void dispose() {
		if (isDisposed()) {
			return;
		}

		Boolean oldDisposed = disposed;
		this.disposed = true;
		firePropertyChange("disposed", oldDisposed, this.disposed);
	}

	public int getId() {
		return this.id;
	}

	/**
	 * The "id" event fires before installLazyCollections runs. For example, setId(42) on a new DTO
	 * fires "id" from 0 to 42 and then calls the hook.
	 */
	public void setId(int id) {
		Integer oldId = this.id;
		this.id = id;
		firePropertyChange("id", oldId, this.id);
		installLazyCollections();
	}

	public int getVersion() {
		return this.version;
	}

	/**
	 * Setting the same value, such as 3 over 3, fires no event because the boxed Integers are
	 * equal.
	 */
	public void setVersion(int version) {
		Integer oldVersion = this.version;
		this.version = version;
		firePropertyChange("version", oldVersion, this.version);
	}

	public String getCreateUser() {
		return this.createUser;
	}

	public void setCreateUser(String createUser) {
		String oldCreateUser = this.createUser;
		this.createUser = createUser;
		firePropertyChange("createUser", oldCreateUser, this.createUser);
	}

	public Date getCreateAt() {
		return this.createAt;
	}

	public void setCreateAt(Date createAt) {
		Date oldCreateAt = this.createAt;
		this.createAt = createAt;
		firePropertyChange("createAt", oldCreateAt, this.createAt);
	}

	public String getUpdateUser() {
		return this.updateUser;
	}

	public void setUpdateUser(String updateUser) {
		String oldUpdateUser = this.updateUser;
		this.updateUser = updateUser;
		firePropertyChange("updateUser", oldUpdateUser, this.updateUser);
	}

	public Date getUpdateAt() {
		return this.updateAt;
	}

	public void setUpdateAt(Date updateAt) {
		Date oldUpdateAt = this.updateAt;
		this.updateAt = updateAt;
		firePropertyChange("updateAt", oldUpdateAt, this.updateAt);
	}

	/**
	 * True only for the same runtime class with equal ids and the same
	 * version number. A subclass instance never matches a parent instance.
	 */
	public boolean equalVersions(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		final BaseIDDto other = (BaseIDDto) obj;
		// Primitive ids compare by value, so two unstored DTOs of one class that both have id 0
		// and the same version count as equal here.
		if (this.id != other.id)
			return false;
		if (other.version != this.version) {
			return false;
		}
		return true;
	}

	/**
	 * Does nothing, so events this object receives as a listener are ignored unless a subclass
	 * overrides this method.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent event) {
	}
}
