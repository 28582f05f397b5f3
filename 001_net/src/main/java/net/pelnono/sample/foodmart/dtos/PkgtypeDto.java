/*
 * Describes a package type with a code, a name, a description and a list of GtinDto entries,
 * identified by a random UUID string plus a version number. Field setters store the value and
 * announce it through a PropertyChangeSupport owned by the instance. The gtin list is an
 * OppositeDtoList tied to this object's id1 and rebuilt whenever id1 changes; readers get only an
 * unmodifiable view. The public add and remove methods work through GtinDto.setPackagetype. The
 * internal ones change the list and, outside mapping mode, fire a "gtin" event with a copy taken
 * before the change. Dispose blocks the public list operations, and equalVersions matches on id1
 * and version.
 */
package net.pelnono.sample.foodmart.dtos;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.function.Supplier;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.dsl.dto.lib.AbstractOppositeDtoList;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.dsl.dto.lib.OppositeDtoList;
import org.eclipse.osbp.runtime.common.annotations.AsTable;
import org.eclipse.osbp.runtime.common.annotations.Dirty;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainKey;
import org.eclipse.osbp.runtime.common.annotations.DomainReference;
import org.eclipse.osbp.runtime.common.annotations.FilterDepth;
import org.eclipse.osbp.runtime.common.annotations.Id;
import org.eclipse.osbp.runtime.common.annotations.Version;

@SuppressWarnings("all")
public class PkgtypeDto implements IDto, Serializable, PropertyChangeListener {
  private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
  
  @Dispose
  private boolean disposed;
  
  @Dirty
  private transient boolean dirty;
  
  private int pkgtypecd;
  
  @DomainKey
  private String pkgtypenm;
  
  private String pkgtypedesc;
  
  /**
   * Every new instance gets a fresh random UUID string, so two new objects differ in id1 unless
   * setId1 assigns one.
   */
  @Id
  private String id1 = UUID.randomUUID().toString();
  
  /**
   * Compared together with id1 in equalVersions.
   */
  @Version
  private int version;
  
  @DomainReference
  @FilterDepth(depth = 0)
  @AsTable
  private List<GtinDto> gtin;
  
  public PkgtypeDto() {
    installLazyCollections();
  }
  
  protected void installLazyCollections() {
    // The key is passed as a supplier that calls getId1() each time it runs, rather than as a
    // fixed value. The intersection cast makes the lambda Serializable, so it can be serialized
    // along with this object.
    gtin = new OppositeDtoList(MappingContext.getCurrent(), GtinDto.class, "packagetype.id1", (Supplier<Object> & Serializable)()->getId1(), this);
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
    final Boolean oldDirty = this.dirty;
    this.dirty = dirty;
    firePropertyChange("dirty", oldDirty, dirty);
  }
  
  private void checkDisposed() {
    if(this.isDisposed()) {
      throw new RuntimeException("Object already disposed: " + this);
    }
  }
  
  @Dispose
  public void dispose() {
    if(this.isDisposed()) return;
    
    final Boolean oldDisposed = this.disposed;
    this.disposed = true;
    firePropertyChange("disposed", oldDisposed, true);
  }
  
  public int getPkgtypecd() {
    return pkgtypecd;
  }
  
  public void setPkgtypecd(int pkgtypecd) {
    final Integer oldPkgtypecd = this.pkgtypecd;
    this.pkgtypecd = pkgtypecd;
    firePropertyChange("pkgtypecd", oldPkgtypecd, pkgtypecd);
  }
  
  public String getPkgtypenm() {
    return pkgtypenm;
  }
  
  public void setPkgtypenm(String pkgtypenm) {
    final String oldPkgtypenm = this.pkgtypenm;
    this.pkgtypenm = pkgtypenm;
    firePropertyChange("pkgtypenm", oldPkgtypenm, pkgtypenm);
  }
  
  public String getPkgtypedesc() {
    return pkgtypedesc;
  }
  
  public void setPkgtypedesc(String pkgtypedesc) {
    final String oldPkgtypedesc = this.pkgtypedesc;
    this.pkgtypedesc = pkgtypedesc;
    firePropertyChange("pkgtypedesc", oldPkgtypedesc, pkgtypedesc);
  }
  
  public String getId1() {
    return id1;
  }
  
  public void setId1(String id1) {
    final String oldId1 = this.id1;
    this.id1 = id1;
    firePropertyChange("id1", oldId1, id1);
    // Rebuilds the gtin list for the new key, which replaces the previous list object and whatever
    // it held.
    installLazyCollections();
  }
  
  public int getVersion() {
    return version;
  }
  
  public void setVersion(int version) {
    final Integer oldVersion = this.version;
    this.version = version;
    firePropertyChange("version", oldVersion, version);
  }
  
  public List<GtinDto> getGtin() {
    // Read-only wrapper over the live list; any change must go through the add, remove or set
    // methods.
    return Collections.unmodifiableList(internalGetGtin());
  }
  
  // for internal use only
  public List<GtinDto> internalGetGtin() {
    // Creates an empty ArrayList if the field is null, so the returned list is never null.
    if (this.gtin == null) {
      this.gtin = new ArrayList<>();
    }
    return gtin;
  }
  
  public void addToGtin(GtinDto gtinDto) {
    this.checkDisposed();
    // Leaves the list alone here; the link is set from the GtinDto side by setPackagetype.
    gtinDto.setPackagetype(this);
  }
  
  public void removeFromGtin(GtinDto gtinDto) {
    this.checkDisposed();
    // Clearing the GtinDto's package type is how an entry is dropped. Like addToGtin, this method
    // makes no list call itself.
    gtinDto.setPackagetype(null);
  }
  
  public void internalAddToGtin(GtinDto gtinDto) {
    // In mapping mode this method neither adds the element nor fires an event.
    if(!MappingContext.isMappingMode()) {
      final List<GtinDto> oldList = null;
      Object oldValue;
      // Snapshot taken before the change so that listeners receive distinct old and new values.
      // AbstractOppositeDtoList supplies its own copy().
      if (internalGetGtin() instanceof AbstractOppositeDtoList) {
        oldValue = ((AbstractOppositeDtoList)internalGetGtin()).copy();
      } else {
        oldValue = new ArrayList<>(internalGetGtin());
      }
      internalGetGtin().add(gtinDto);
      firePropertyChange("gtin", oldValue, internalGetGtin());
    }
  }
  
  public void internalRemoveFromGtin(GtinDto gtinDto) {
    if(!MappingContext.isMappingMode()) {
      final List<GtinDto> oldList = null;
      Object oldValue;
      if (internalGetGtin() instanceof AbstractOppositeDtoList) {
        oldValue = ((AbstractOppositeDtoList)internalGetGtin()).copy();
      } else {
        oldValue = new ArrayList<>(internalGetGtin());
      }
      // In the ArrayList case, removing an element that is not present leaves the old and new
      // lists equal, so PropertyChangeSupport sends no event.
      internalGetGtin().remove(gtinDto);
      firePropertyChange("gtin", oldValue, internalGetGtin());
    } else {
      // In mapping mode the element is still removed, just silently.
      internalGetGtin().remove(gtinDto);
    }
  }
  
  public void setGtin(final List<GtinDto> gtin) {
    this.checkDisposed();
    // internalGetGtin() is evaluated before the array argument, so this.gtin is non-null when
    // sized. Looping over a copied array keeps changes to the list during removal from affecting
    // the loop. For example, current [a, b] and new [c] give removeFromGtin(a), removeFromGtin(b),
    // then addToGtin(c).
    for(GtinDto dto : internalGetGtin().toArray(new GtinDto[this.gtin.size()])) {
      removeFromGtin(dto);
    }
    
    // A null argument leaves the list emptied.
    if (gtin == null) {
      return;
    }
    
    for(GtinDto dto : gtin) {
      addToGtin(dto);
    }
    
  }
  
  public boolean equalVersions(final Object obj) {
    if (this == obj)
    return true;
    if (obj == null)
    return false;
    if (this.getClass() != obj.getClass())
    return false;
    PkgtypeDto other = (PkgtypeDto) obj;
    // id1 must match, with two nulls counting as equal, and then version must match too. The same
    // id1 with versions 3 and 4 gives false.
    if (this.id1 == null) {
      if (other.id1 != null)
      return false;
    } else if (!this.id1.equals(other.id1))
    return false;
    if (other.version != this.version)
    return false;
    
    return true;
  }
  
  /**
   * Events received as a listener are ignored.
   */
  @Override
  public void propertyChange(PropertyChangeEvent event) {
  }
}
