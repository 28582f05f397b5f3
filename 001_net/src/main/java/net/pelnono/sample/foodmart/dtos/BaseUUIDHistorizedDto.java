/*
 * Base historized data transfer object keyed by a UUIDHist id, carrying a validity end, a
 * current-version flag, a custom-version flag, a domain key, a version number and create/update
 * audit fields. Each setter stores its new value and then reports the old and new values through
 * one shared PropertyChangeSupport; primitive old values are boxed so they can travel in events.
 * installLazyCollections is a hook run from the constructor and again from setId, so subclasses
 * can rebuild collections tied to the id. dispose sets a one-way flag, and equalVersions with
 * newIdVersion compare and advance historized versions.
 */
package net.pelnono.sample.foodmart.dtos;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

import javax.validation.Valid;

import org.eclipse.osbp.dsl.common.datatypes.IDtoHistorized;
import org.eclipse.osbp.runtime.common.annotations.CreateAt;
import org.eclipse.osbp.runtime.common.annotations.CreateBy;
import org.eclipse.osbp.runtime.common.annotations.Dirty;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.HistIsCurrent;
import org.eclipse.osbp.runtime.common.annotations.HistIsCustomVersion;
import org.eclipse.osbp.runtime.common.annotations.HistValidUntil;
import org.eclipse.osbp.runtime.common.annotations.HistorizedObject;
import org.eclipse.osbp.runtime.common.annotations.Id;
import org.eclipse.osbp.runtime.common.annotations.UpdateAt;
import org.eclipse.osbp.runtime.common.annotations.UpdateBy;
import org.eclipse.osbp.runtime.common.annotations.Version;
import org.eclipse.osbp.runtime.common.historized.UUIDHist;

@HistorizedObject
public class BaseUUIDHistorizedDto implements IDtoHistorized, Serializable, PropertyChangeListener {

	/**
	 * Shared by every setter, with this object as event source; listeners added with or without a
	 * property name are held here.
	 */
	private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

	@Dispose
	private boolean disposed;

	@Dirty
	private transient boolean dirty;

	@Id
	@Valid
	private UUIDHist id;

	@HistValidUntil
	private long validUntil;

	@HistIsCurrent
	private boolean histCurrent;

	@HistIsCustomVersion
	private boolean customVersion;

	private String histDomainKey;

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

	public BaseUUIDHistorizedDto() {
	// The fresh id is assigned before the hook runs, so an overriding installLazyCollections that
	// reads getId sees a non-null value.
	id = new UUIDHist();
		installLazyCollections();
	}

	/**
	 * Empty hook, called from the constructor and after every setId; subclasses override it to
	 * build collections bound to the current id.
	 */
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
		// PropertyChangeSupport skips the event when old and new values are equal and non-null, so
		// setDirty(false) on a clean object notifies nobody.
		Boolean oldDirty = this.dirty;
		this.dirty = dirty;
		firePropertyChange("dirty", oldDirty, dirty);
	}

	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	@Dispose
	public void dispose() {
		// The early return makes dispose idempotent: the disposed event fires once, for the
		// false-to-true change, and nothing in this class resets the flag.
		if (isDisposed()) {
			return;
		}

		Boolean oldDisposed = disposed;
		this.disposed = true;
		firePropertyChange("disposed", oldDisposed, this.disposed);
	}

	public UUIDHist getId() {
		return this.id;
	}

	public void setId(UUIDHist id) {
		UUIDHist oldId = this.id;
		this.id = id;
		firePropertyChange("id", oldId, this.id);
		// Runs after the event so subclass collections are rebuilt against the new id.
		installLazyCollections();
	}

	public long getValidUntil() {
		return this.validUntil;
	}

	public void setValidUntil(long validUntil) {
		Long oldValidUntil = this.validUntil;
		this.validUntil = validUntil;
		firePropertyChange("validUntil", oldValidUntil, this.validUntil);
	}

	public boolean getHistCurrent() {
		return this.histCurrent;
	}

	public void setHistCurrent(boolean histCurrent) {
		Boolean oldHistCurrent = this.histCurrent;
		this.histCurrent = histCurrent;
		firePropertyChange("histCurrent", oldHistCurrent, this.histCurrent);
	}

	public boolean getCustomVersion() {
		return this.customVersion;
	}

	public void setCustomVersion(boolean customVersion) {
		Boolean oldCustomVersion = this.customVersion;
		this.customVersion = customVersion;
		firePropertyChange("customVersion", oldCustomVersion, this.customVersion);
	}

	public String getHistDomainKey() {
		return this.histDomainKey;
	}

	public void setHistDomainKey(String histDomainKey) {
		String oldHistDomainKey = this.histDomainKey;
		this.histDomainKey = histDomainKey;
		firePropertyChange("histDomainKey", oldHistDomainKey, this.histDomainKey);
	}

	public int getVersion() {
		return this.version;
	}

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
	 * True only for the same concrete class, equal ids (two null ids count as equal) and equal
	 * version numbers; no other field is compared. Example: same id with versions 3 and 4 gives
	 * false.
	 */
	public boolean equalVersions(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		final BaseUUIDHistorizedDto other = (BaseUUIDHistorizedDto) obj;
		if (this.id == null) {
			if (other.id != null)
				return false;
		} else if (!this.id.equals(other.id))
			return false;
		if (other.version != this.version) {
			return false;
		}
		return true;
	}

	public void newIdVersion() {
		// Replaces the id with the one UUIDHist.newVersion returns; unlike setId, it fires no id
		// event and does not rerun installLazyCollections.
		this.id = id.newVersion();
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
	}
}
