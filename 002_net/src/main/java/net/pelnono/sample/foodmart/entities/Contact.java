/*
 * Holds six contact strings (cname, tel, hotline, fax, mail, web) as a JPA embeddable value, and
 * routes each of their getters and setters through a disposal check and then through EclipseLink
 * persistence hooks. Each public accessor calls checkDisposed first, so once dispose() has run any
 * read or write of these attributes throws. It then delegates to a
 * _persistence_get_/_persistence_set_ pair, which asks the fetch group whether the attribute is
 * loaded and, on writes, reports the old and new values to the registered PropertyChangeListener
 * before storing. The listener, session and fetch group held here are cleared on the clone path by
 * _persistence_post_clone.
 */
package net.pelnono.sample.foodmart.entities;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.Embeddable;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlTransient;

import org.eclipse.osbp.dsl.common.datatypes.IBean;
import org.eclipse.osbp.runtime.common.annotations.Dirty;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.persistence.descriptors.changetracking.ChangeTracker;
import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.jpa.EntityManagerImpl;
import org.eclipse.persistence.internal.jpa.rs.metadata.model.ItemLinks;
import org.eclipse.persistence.internal.jpa.rs.metadata.model.Link;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedRest;
import org.eclipse.persistence.queries.FetchGroup;
import org.eclipse.persistence.queries.FetchGroupTracker;
import org.eclipse.persistence.sessions.Session;

@Embeddable
@SuppressWarnings("all")
public class Contact implements Serializable, IBean, Cloneable, PersistenceWeaved, PersistenceObject, FetchGroupTracker, PersistenceWeavedFetchGroups, ChangeTracker, PersistenceWeavedChangeTracking, PersistenceWeavedRest {
  @Transient
  @Dispose
  private boolean disposed;
  
  /**
   * Changed only through setDirty; the attribute setters below do not touch it, and they report
   * changes through the property-change listener instead.
   */
  @Dirty
  private transient boolean dirty;
  
  @Basic
  private String cname;
  
  @Basic
  private String tel;
  
  @Basic
  private String hotline;
  
  @Basic
  private String fax;
  
  @Basic
  private String mail;
  
  @Basic
  private String web;
  
  static final long serialVersionUID = 169571809318420600L;
  
  /**
   * indicates that the instance has been disposed
   */
  @Dispose
  public boolean isDisposed() {
    return disposed;
  }
  
  /**
   * indicates whether the instance has been changed
   */
  public boolean isDirty() {
    return dirty;
  }
  
  public void setDirty(final boolean dirty) {
    this.dirty = dirty;
  }
  
  /**
   * checks if the object is already disposed and throws a RuntimeException
   * @throws RuntimeException
   */
  private void checkDisposed() {
    if (isDisposed()) {
      throw new RuntimeException("Object already disposed: " + this);
    }
  }
  
  /**
   * Idempotent: a second call returns early and leaves the flag true. Only the flag changes; the
   * field values stay in place but can no longer be reached through the public accessors.
   */
  @Dispose
  public void dispose() {
    // do nothing if dispose has been called before
    if (isDisposed()) {
      return;
    }	
    // the instance is disposed now
    disposed = true;  
  }
  
  public Contact() {
  }
  
  public String getCname() {
    checkDisposed();
    return this._persistence_get_cname();
  }
  
  public void setCname(final String cname) {
    this.checkDisposed();
    this._persistence_set_cname(cname);
  }
  
  public String getTel() {
    checkDisposed();
    return this._persistence_get_tel();
  }
  
  public void setTel(final String tel) {
    this.checkDisposed();
    this._persistence_set_tel(tel);
  }
  
  public String getHotline() {
    checkDisposed();
    return this._persistence_get_hotline();
  }
  
  public void setHotline(final String hotline) {
    this.checkDisposed();
    this._persistence_set_hotline(hotline);
  }
  
  public String getFax() {
    checkDisposed();
    return this._persistence_get_fax();
  }
  
  public void setFax(final String fax) {
    this.checkDisposed();
    this._persistence_set_fax(fax);
  }
  
  public String getMail() {
    checkDisposed();
    return this._persistence_get_mail();
  }
  
  public void setMail(final String mail) {
    this.checkDisposed();
    this._persistence_set_mail(mail);
  }
  
  public String getWeb() {
    checkDisposed();
    return this._persistence_get_web();
  }
  
  public void setWeb(final String web) {
    this.checkDisposed();
    this._persistence_set_web(web);
  }
  
  /**
   * After _persistence_shallow_clone the copy shares the original's listener, fetch group and
   * session references, so they are nulled here; the clone then neither reports changes to the
   * original's listener nor reuses its fetch group. Returns this so the call can be chained.
   */
  public Object _persistence_post_clone() {
    this._persistence_listener = null;
    this._persistence_fetchGroup = null;
    this._persistence_session = null;
    return this;
  }
  
  /**
   * Object.clone copies every field, including disposed and the transient hooks. Contact
   * implements Cloneable, and any CloneNotSupportedException is rethrown unchecked through
   * sneakyThrow.
   */
  public Object _persistence_shallow_clone() {
    try {
      return super.clone();
    } catch (CloneNotSupportedException exception) {
      throw sneakyThrow(exception);
    }
  }
  
  /**
   * The factory argument is ignored; a fresh instance with all attributes null is returned.
   */
  public Object _persistence_new(final PersistenceObject factory) {
    return new Contact();
  }
  
  /**
   * Reads the raw field with no fetch check and no disposal guard. Names are compared with ==, so
   * the argument must be the same String instance as the literal, for example the constant "mail";
   * any other name returns null.
   */
  public Object _persistence_get(final String attributeName) {
    if (attributeName == "mail") {
      return this.mail;
    }
    if (attributeName == "web") {
      return this.web;
    }
    if (attributeName == "hotline") {
      return this.hotline;
    }
    if (attributeName == "cname") {
      return this.cname;
    }
    if (attributeName == "tel") {
      return this.tel;
    }
    if (attributeName == "fax") {
      return this.fax;
    }
    return null;
  }
  
  /**
   * Writes the raw field directly, skipping the fetch check, the listener and the disposal guard.
   * The value must be a String or null, or the cast throws ClassCastException; an unmatched name
   * is ignored.
   */
  public void _persistence_set(final String attributeName, final Object value) {
    if (attributeName == "mail") {
      this.mail = (String)value;
      return;
    }
    if (attributeName == "web") {
      this.web = (String)value;
      return;
    }
    if (attributeName == "hotline") {
      this.hotline = (String)value;
      return;
    }
    if (attributeName == "cname") {
      this.cname = (String)value;
      return;
    }
    if (attributeName == "tel") {
      this.tel = (String)value;
      return;
    }
    if (attributeName == "fax") {
      this.fax = (String)value;
      return;
    }
  }
  
  /**
   * Before returning the field, _persistence_checkFetched hands the attribute to EclipseLink for
   * loading if the current fetch group leaves it out.
   */
  public String _persistence_get_mail() {
    _persistence_checkFetched("mail");
    return this.mail;
  }
  
  /**
   * Order matters: the fetch check runs first, so the old value passed to the listener is the
   * loaded one; the listener then sees old and new before the field is overwritten.
   */
  public void _persistence_set_mail(final String mail) {
    _persistence_checkFetchedForSet("mail");
    _persistence_propertyChange("mail", this.mail, mail);
    this.mail = mail;
  }
  
  public String _persistence_get_web() {
    _persistence_checkFetched("web");
    return this.web;
  }
  
  public void _persistence_set_web(final String web) {
    _persistence_checkFetchedForSet("web");
    _persistence_propertyChange("web", this.web, web);
    this.web = web;
  }
  
  public String _persistence_get_hotline() {
    _persistence_checkFetched("hotline");
    return this.hotline;
  }
  
  public void _persistence_set_hotline(final String hotline) {
    _persistence_checkFetchedForSet("hotline");
    _persistence_propertyChange("hotline", this.hotline, hotline);
    this.hotline = hotline;
  }
  
  public String _persistence_get_cname() {
    _persistence_checkFetched("cname");
    return this.cname;
  }
  
  public void _persistence_set_cname(final String cname) {
    _persistence_checkFetchedForSet("cname");
    _persistence_propertyChange("cname", this.cname, cname);
    this.cname = cname;
  }
  
  public String _persistence_get_tel() {
    _persistence_checkFetched("tel");
    return this.tel;
  }
  
  public void _persistence_set_tel(final String tel) {
    _persistence_checkFetchedForSet("tel");
    _persistence_propertyChange("tel", this.tel, tel);
    this.tel = tel;
  }
  
  public String _persistence_get_fax() {
    _persistence_checkFetched("fax");
    return this.fax;
  }
  
  public void _persistence_set_fax(final String fax) {
    _persistence_checkFetchedForSet("fax");
    _persistence_propertyChange("fax", this.fax, fax);
    this.fax = fax;
  }
  
  /**
   * Transient, so it is not serialized; while it is null, no change events are sent.
   */
  protected transient PropertyChangeListener _persistence_listener;
  
  public PropertyChangeListener _persistence_getPropertyChangeListener() {
    return _persistence_listener;
  }
  
  public void _persistence_setPropertyChangeListener(final PropertyChangeListener listener) {
    _persistence_listener = listener;
  }
  
  /**
   * Fires only when a listener is set and the values differ by reference. Setting tel to the very
   * same String object sends nothing, but an equal yet distinct String, or null replacing a value,
   * still fires an event.
   */
  public void _persistence_propertyChange(final String property, final Object oldValue, final Object newValue) {
    if (_persistence_listener != null) {
      if (oldValue != newValue) {
        _persistence_listener.propertyChange(new PropertyChangeEvent(this, property, oldValue, newValue));
      }
    }
  }
  
  protected transient Session _persistence_session;
  
  public Session _persistence_getSession() {
    return _persistence_session;
  }
  
  public void _persistence_setSession(final Session session) {
    _persistence_session = session;
  }
  
  @Transient
  @XmlTransient
  protected FetchGroup _persistence_fetchGroup;
  
  protected transient boolean _persistence_shouldRefreshFetchGroup;
  
  public FetchGroup _persistence_getFetchGroup() {
    return _persistence_fetchGroup;
  }
  
  public void _persistence_setFetchGroup(final FetchGroup group) {
    _persistence_fetchGroup = group;
  }
  
  public boolean _persistence_shouldRefreshFetchGroup() {
    return _persistence_shouldRefreshFetchGroup;
  }
  
  public void _persistence_setShouldRefreshFetchGroup(final boolean shouldRefresh) {
    _persistence_shouldRefreshFetchGroup = shouldRefresh;
  }
  
  public void _persistence_resetFetchGroup() {
  }
  
  /**
   * Example: with the fetch group null, every name returns true; with a group holding only cname,
   * "fax" returns false, and the check methods below then pass it to EntityManagerImpl.
   */
  public boolean _persistence_isAttributeFetched(final String attributeName) {
    return _persistence_fetchGroup == null || _persistence_fetchGroup.containsAttributeInternal(attributeName);
  }
  
  /**
   * Read-side check: it calls EntityManagerImpl.processUnfetchedAttribute only for attributes
   * outside the fetch group.
   */
  public void _persistence_checkFetched(final String attributeName) {
    if (!_persistence_isAttributeFetched(attributeName)) {
      EntityManagerImpl.processUnfetchedAttribute(this, attributeName);
    }
  }
  
  /**
   * Write-side counterpart used by the setters, calling the ForSet variant for attributes outside
   * the fetch group.
   */
  public void _persistence_checkFetchedForSet(final String attributeName) {
    if (!_persistence_isAttributeFetched(attributeName)) {
      EntityManagerImpl.processUnfetchedAttributeForSet(this, attributeName);
    }
  }
  
  /**
   * The relationship list and the two link fields below are transient holders for EclipseLink's
   * REST support; this class only stores and returns them.
   */
  protected transient List _persistence_relationshipInfo;
  
  public List _persistence_getRelationships() {
    return _persistence_relationshipInfo;
  }
  
  public void _persistence_setRelationships(final List info) {
    _persistence_relationshipInfo = info;
  }
  
  protected transient Link _persistence_href;
  
  public Link _persistence_getHref() {
    return _persistence_href;
  }
  
  public void _persistence_setHref(final Link href) {
    _persistence_href = href;
  }
  
  protected transient ItemLinks _persistence_links;
  
  public ItemLinks _persistence_getLinks() {
    return _persistence_links;
  }
  
  public void _persistence_setLinks(final ItemLinks links) {
    _persistence_links = links;
  }
  
  /**
   * rethrows the given throwable unchanged without declaring it
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
    throw (T) thrown;
  }
}
