/*
 * Maps a row of CRITICAL_CHANGE holding an entry timestamp, a user name, and a DTO name and id,
 * building on BaseUUID for disposal state and the shared persistence hooks. Each public accessor
 * first checks isDisposed, inherited from BaseUUID. It then goes through a
 * _persistence_get_/_persistence_set_ pair that checks the attribute is fetched and, on writes,
 * reports the change before storing. The generic _persistence_get and _persistence_set handle the
 * four fields here and pass any other name to the superclass, so inherited attributes stay
 * reachable by name.
 */
package net.pelnono.sample.foodmart.entities;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.PreRemove;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.validation.Valid;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;

/**
 * The persistent class for the CRITICAL_CHANGE database table.
 * 
 */
@Entity
@Table(name = "CRITICAL_CHANGE")
@SuppressWarnings("all")
public class CriticalChange extends BaseUUID implements IEntity, PersistenceWeaved, PersistenceObject, PersistenceWeavedFetchGroups, PersistenceWeavedChangeTracking {
  /**
   * TemporalType.TIMESTAMP stores both date and time of day, not the date alone.
   */
  @Column(name = "ENTRY")
  @Temporal(TemporalType.TIMESTAMP)
  @Valid
  private Date entry;
  
  @Column(name = "USER_NAME")
  private String userName;
  
  @Column(name = "DTO_NAME")
  private String dtoName;
  
  @Column(name = "DTO_ID")
  private String dtoId;
  
  static final long serialVersionUID = -1434943297724025290L;
  
  /**
   * Relies on isDisposed from the superclass, so the disposal state is kept there rather than in
   * this class.
   */
  private void checkDisposed() {
    if (isDisposed()) {
      throw new RuntimeException("Object already disposed: " + this);
    }
  }
  
  /**
   * A repeat call returns at once; otherwise the superclass's dispose does the work, since this
   * class sets no flag of its own.
   */
  @Dispose
  public void dispose() {
    // do nothing if dispose has been called before
    if (isDisposed()) {
      return;
    }	
    super.dispose();
    // the instance is disposed now
    
  }
  
  public CriticalChange() {
  }
  
  public Date getEntry() {
    checkDisposed();
    return this._persistence_get_entry();
  }
  
  public void setEntry(final Date entry) {
    this.checkDisposed();
    this._persistence_set_entry(entry);
  }
  
  public String getUserName() {
    checkDisposed();
    return this._persistence_get_userName();
  }
  
  public void setUserName(final String userName) {
    this.checkDisposed();
    this._persistence_set_userName(userName);
  }
  
  public String getDtoName() {
    checkDisposed();
    return this._persistence_get_dtoName();
  }
  
  public void setDtoName(final String dtoName) {
    this.checkDisposed();
    this._persistence_set_dtoName(dtoName);
  }
  
  public String getDtoId() {
    checkDisposed();
    return this._persistence_get_dtoId();
  }
  
  public void setDtoId(final String dtoId) {
    this.checkDisposed();
    this._persistence_set_dtoId(dtoId);
  }
  
  @PreRemove
  protected void preRemove() {
  }
  
  /**
   * The superclass clean-up runs first; then the hook fields and the cached primary key are
   * nulled, so the clone is not tied to the original's session, listener or key.
   */
  public Object _persistence_post_clone() {
    super._persistence_post_clone();
    this._persistence_listener = null;
    this._persistence_fetchGroup = null;
    this._persistence_session = null;
    this._persistence_primaryKey = null;
    return this;
  }
  
  /**
   * Unlike the no-argument constructor, this passes the factory up to the BaseUUID constructor.
   */
  public Object _persistence_new(final PersistenceObject factory) {
    return new CriticalChange(factory);
  }
  
  /**
   * Used by _persistence_new; what the factory contributes is decided in BaseUUID.
   */
  public CriticalChange(final PersistenceObject factory) {
    super(factory);
  }
  
  /**
   * The four fields of this class are matched first; any other name, such as an inherited
   * attribute, falls through to the superclass.
   */
  public Object _persistence_get(final String attributeName) {
    if (attributeName == "entry") {
      return this.entry;
    }
    if (attributeName == "dtoName") {
      return this.dtoName;
    }
    if (attributeName == "userName") {
      return this.userName;
    }
    if (attributeName == "dtoId") {
      return this.dtoId;
    }
    return super._persistence_get(attributeName);
  }
  
  /**
   * Each cast must match its field: entry takes a Date and the other three take Strings. Unmatched
   * names are delegated to the superclass.
   */
  public void _persistence_set(final String attributeName, final Object value) {
    if (attributeName == "entry") {
      this.entry = (Date)value;
      return;
    }
    if (attributeName == "dtoName") {
      this.dtoName = (String)value;
      return;
    }
    if (attributeName == "userName") {
      this.userName = (String)value;
      return;
    }
    if (attributeName == "dtoId") {
      this.dtoId = (String)value;
      return;
    }
    super._persistence_set(attributeName, value);
  }
  
  public Date _persistence_get_entry() {
    _persistence_checkFetched("entry");
    return this.entry;
  }
  
  /**
   * Date is mutable and the reference is stored as given, so later changes to the caller's Date
   * object alter this entity without any change event.
   */
  public void _persistence_set_entry(final Date entry) {
    _persistence_checkFetchedForSet("entry");
    _persistence_propertyChange("entry", this.entry, entry);
    this.entry = entry;
  }
  
  public String _persistence_get_dtoName() {
    _persistence_checkFetched("dtoName");
    return this.dtoName;
  }
  
  public void _persistence_set_dtoName(final String dtoName) {
    _persistence_checkFetchedForSet("dtoName");
    _persistence_propertyChange("dtoName", this.dtoName, dtoName);
    this.dtoName = dtoName;
  }
  
  public String _persistence_get_userName() {
    _persistence_checkFetched("userName");
    return this.userName;
  }
  
  public void _persistence_set_userName(final String userName) {
    _persistence_checkFetchedForSet("userName");
    _persistence_propertyChange("userName", this.userName, userName);
    this.userName = userName;
  }
  
  public String _persistence_get_dtoId() {
    _persistence_checkFetched("dtoId");
    return this.dtoId;
  }
  
  public void _persistence_set_dtoId(final String dtoId) {
    _persistence_checkFetchedForSet("dtoId");
    _persistence_propertyChange("dtoId", this.dtoId, dtoId);
    this.dtoId = dtoId;
  }
}
