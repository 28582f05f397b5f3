package net.pelnono.sample.pos.dtos;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.runtime.common.annotations.Dirty;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.Id;
import org.eclipse.osbp.runtime.common.annotations.Version;

/**
 * Base of the pos DTOs whose entity has a UUID string id. It carries id, version and the four audit
 * fields of BaseID, the dispose and dirty flags, and the property change support that every
 * setter of the subclasses reports through.
 */
@SuppressWarnings("all")
public class BaseUUIDDto implements IDto, Serializable, PropertyChangeListener {

	private transient PropertyChangeSupport propertyChangeSupport;

	@Dispose
	private boolean disposed;

	@Dirty
	private transient boolean dirty;

	@Id
	private String id = java.util.UUID.randomUUID().toString();

	@Version
	private int version;

	private String createUser;

	private Date createAt;

	private String updateUser;

	private Date updateAt;

	/**
	 * Subclasses install their lazy opposite lists here; their constructors call it.
	 */
	protected void installLazyCollections() {
	}

	public boolean isDisposed() {
		return this.disposed;
	}

	@Dispose
	public void dispose() {
		if (isDisposed()) {
			return;
		}
		firePropertyChange("disposed", this.disposed, this.disposed = true);
	}

	public boolean isDirty() {
		return dirty;
	}

	public void setDirty(boolean dirty) {
		firePropertyChange("dirty", this.dirty, this.dirty = dirty);
	}

	public String getId() {
		return this.id;
	}

	public void setId(final String id) {
		firePropertyChange("id", this.id, this.id = id);
	}

	public int getVersion() {
		return this.version;
	}

	public void setVersion(final int version) {
		firePropertyChange("version", this.version, this.version = version);
	}

	public String getCreateUser() {
		return this.createUser;
	}

	public void setCreateUser(final String createUser) {
		firePropertyChange("createUser", this.createUser, this.createUser = createUser);
	}

	public Date getCreateAt() {
		return this.createAt;
	}

	public void setCreateAt(final Date createAt) {
		firePropertyChange("createAt", this.createAt, this.createAt = createAt);
	}

	public String getUpdateUser() {
		return this.updateUser;
	}

	public void setUpdateUser(final String updateUser) {
		firePropertyChange("updateUser", this.updateUser, this.updateUser = updateUser);
	}

	public Date getUpdateAt() {
		return this.updateAt;
	}

	public void setUpdateAt(final Date updateAt) {
		firePropertyChange("updateAt", this.updateAt, this.updateAt = updateAt);
	}

	public void addPropertyChangeListener(final PropertyChangeListener listener) {
		propertyChangeSupport().addPropertyChangeListener(listener);
	}

	public void addPropertyChangeListener(final String propertyName, final PropertyChangeListener listener) {
		propertyChangeSupport().addPropertyChangeListener(propertyName, listener);
	}

	public void removePropertyChangeListener(final PropertyChangeListener listener) {
		propertyChangeSupport().removePropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(final String propertyName, final PropertyChangeListener listener) {
		propertyChangeSupport().removePropertyChangeListener(propertyName, listener);
	}

	public void firePropertyChange(final String propertyName, final Object oldValue, final Object newValue) {
		propertyChangeSupport().firePropertyChange(propertyName, oldValue, newValue);
	}

	private PropertyChangeSupport propertyChangeSupport() {
		if (propertyChangeSupport == null) {
			propertyChangeSupport = new PropertyChangeSupport(this);
		}
		return propertyChangeSupport;
	}

	/**
	 * A change reported by a referenced dto leaves this one as it is.
	 */
	public void propertyChange(final PropertyChangeEvent event) {
	}
}
