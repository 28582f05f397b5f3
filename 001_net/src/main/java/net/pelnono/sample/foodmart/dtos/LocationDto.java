/*
 * Represents a postal location with street, postal code, city, state or province, country and a
 * domain-key identifier, plus a one-to-many list of people at that location. Scalar setters store
 * the value and fire a change event named after the field. Callers get the people list only as a
 * read-only view. Adding or removing a person goes through that person's setLocation, while the
 * internalAdd and internalRemove methods update this list and notify listeners. Construction
 * installs the list as an OppositeDtoList tied to the current MappingContext and keyed by the path
 * "location.id".
 */
package net.pelnono.sample.foodmart.dtos;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.dsl.dto.lib.AbstractOppositeDtoList;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.dsl.dto.lib.OppositeDtoList;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainKey;
import org.eclipse.osbp.runtime.common.annotations.DomainReference;
import org.eclipse.osbp.runtime.common.annotations.Filter;
import org.eclipse.osbp.runtime.common.annotations.FilterDepth;

@SuppressWarnings("all")
public class LocationDto extends BaseUUIDDto implements IDto, Serializable, PropertyChangeListener {
  /**
   * default constructor
   */
  public LocationDto() {
    installLazyCollections();
  }
  
  protected void installLazyCollections() {
    super.installLazyCollections();
    // The intersection cast makes the lambda Serializable. The lambda calls getId() only when
    // invoked, so it sees an id assigned after construction.
    peopleLocations = new OppositeDtoList(MappingContext.getCurrent(), PeopleDto.class, "location.id", (Supplier<Object>&Serializable) () -> this.getId(), this);
  }
  
  private String street;
  
  private String postalCode;
  
  @Filter
  private String city;
  
  @Filter
  private String stateProvince;
  
  @Filter
  private String country;
  
  @DomainKey
  private String identifier;
  
  @DomainReference
  @FilterDepth(depth = 0)
  private List<PeopleDto> peopleLocations;
  
  private void checkDisposed() {
    if (this.isDisposed()) {
      throw new RuntimeException("Object already disposed: " + this);
    }
  }
  
  @Dispose
  public void dispose() {
    if (this.isDisposed()) {
      return;
    }
    super.dispose();
  }
  
  public String getStreet() {
    return street;
  }
  
  public void setStreet(final String street) {
    String oldValue = this.street;
    this.street = street;
    firePropertyChange("street", oldValue, street);
  }
  
  public String getPostalCode() {
    return postalCode;
  }
  
  public void setPostalCode(final String postalCode) {
    String oldValue = this.postalCode;
    this.postalCode = postalCode;
    firePropertyChange("postalCode", oldValue, postalCode);
  }
  
  public String getCity() {
    return city;
  }
  
  public void setCity(final String city) {
    String oldValue = this.city;
    this.city = city;
    firePropertyChange("city", oldValue, city);
  }
  
  public String getStateProvince() {
    return stateProvince;
  }
  
  public void setStateProvince(final String stateProvince) {
    String oldValue = this.stateProvince;
    this.stateProvince = stateProvince;
    firePropertyChange("stateProvince", oldValue, stateProvince);
  }
  
  public String getCountry() {
    return country;
  }
  
  public void setCountry(final String country) {
    String oldValue = this.country;
    this.country = country;
    firePropertyChange("country", oldValue, country);
  }
  
  public String getIdentifier() {
    return identifier;
  }
  
  public void setIdentifier(final String identifier) {
    String oldValue = this.identifier;
    this.identifier = identifier;
    firePropertyChange("identifier", oldValue, identifier);
  }
  
  /**
   * <p>Begin of bean association methods for peopleLocations
   */
  
  public List<PeopleDto> getPeopleLocations() {
    // Writing through this view throws UnsupportedOperationException, so changes must go through
    // addToPeopleLocations or removeFromPeopleLocations.
    return Collections.unmodifiableList(internalGetPeopleLocations());
  }
  
  public List<PeopleDto> internalGetPeopleLocations() {
    // Falls back to an empty ArrayList when the field is null, so callers never receive null.
    if (peopleLocations == null) {
      this.peopleLocations = new ArrayList();
    }
    return peopleLocations;
  }
  
  public void addToPeopleLocations(final PeopleDto peopleDto) {
    checkDisposed();
    // This method does not touch the list itself; it sets the link on the person. A null person
    // throws NullPointerException.
    peopleDto.setLocation(this);
  }
  
  public void removeFromPeopleLocations(final PeopleDto peopleDto) {
    checkDisposed();
    peopleDto.setLocation(null);
  }
  
  public void internalAddToPeopleLocations(final PeopleDto peopleDto) {
    // In mapping mode the person is not added at all and no event fires.
    if(!MappingContext.isMappingMode()) {
      List<PeopleDto> oldList = null;
      // The snapshot is taken before the add so that the event's old value differs from the live
      // list passed as the new value. An AbstractOppositeDtoList supplies its own copy().
      if (this.internalGetPeopleLocations() instanceof AbstractOppositeDtoList) {
        oldList = ((AbstractOppositeDtoList<PeopleDto>)this.internalGetPeopleLocations()).copy();
      } else {
        oldList = new ArrayList(this.internalGetPeopleLocations());
      }
      
      this.internalGetPeopleLocations().add(peopleDto);
      firePropertyChange("peopleLocations", oldList, this.internalGetPeopleLocations());
    }
  }
  
  public void internalRemoveFromPeopleLocations(final PeopleDto peopleDto) {
    if(!MappingContext.isMappingMode()) {
      List<PeopleDto> oldList = null;
      if (this.internalGetPeopleLocations() instanceof AbstractOppositeDtoList) {
        oldList = ((AbstractOppositeDtoList<PeopleDto>)this.internalGetPeopleLocations()).copy();
      } else {
        oldList = new ArrayList(this.internalGetPeopleLocations());
      }
      
      this.internalGetPeopleLocations().remove(peopleDto);
      firePropertyChange("peopleLocations", oldList, this.internalGetPeopleLocations());
    } else {
      // In mapping mode the person is still removed, only without an event.
      this.internalGetPeopleLocations().remove(peopleDto);
    }
  }
  
  /**
   * <p>End of bean association methods for peopleLocations
   */
  public void setPeopleLocations(final List<PeopleDto> peopleLocations) {
    checkDisposed();
    // Iterates over an array copy because each removeFromPeopleLocations call can change the live
    // list. The receiver is evaluated before the argument, so internalGetPeopleLocations creates
    // the list before its size is read.
    for (PeopleDto dto : internalGetPeopleLocations().toArray(new PeopleDto[this.peopleLocations.size()])) {
      removeFromPeopleLocations(dto);
    }
    // A null argument stops here with the list emptied. A list of two people instead causes every
    // current person to be detached first and then both to be attached.
    if(peopleLocations == null) {
      return;
    }
    for(PeopleDto dto : peopleLocations) {
      addToPeopleLocations(dto);
    }
  }
  
  public void propertyChange(final PropertyChangeEvent event) {
    super.propertyChange(event);
  }
}
