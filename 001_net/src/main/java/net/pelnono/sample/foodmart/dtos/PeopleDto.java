/*
 * Describes a person as a bean built on BaseIDDto. It adds name, contact, household and income
 * fields, plus links to a LocationDto and an EmployerDto. Each plain setter stores the value and
 * passes the old and new values to the inherited firePropertyChange. The two link setters first
 * refuse to run on a disposed object. They then tell the old target to drop this person, store the
 * new target through the internal setter, and tell the new target to add the person. Disposal
 * state and listener handling come from the superclass, which dispose and propertyChange call
 * into.
 */
package net.pelnono.sample.foodmart.dtos;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.Date;

import javax.validation.Valid;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainKey;
import org.eclipse.osbp.runtime.common.annotations.DomainReference;
import org.eclipse.osbp.runtime.common.annotations.FilterDepth;
import org.eclipse.osbp.runtime.common.annotations.Range;

@SuppressWarnings("all")
public class PeopleDto extends BaseIDDto implements IDto, Serializable, PropertyChangeListener {
  @DomainKey
  private String fullname;
  
  private String lastname;
  
  private String firstname;
  
  private String phone;
  
  @Valid
  private Date birthdate;
  
  private MaritalStatus maritalStatus;
  
  @Range
  private String yearlyIncome;
  
  private Gender gender;
  
  private int numChildren;
  
  private String education;
  
  private int numCarsOwned;
  
  private String privateEmail;
  
  @DomainReference
  @FilterDepth(depth = 1)
  private LocationDto location;
  
  @DomainReference
  @FilterDepth(depth = 1)
  private EmployerDto employer;
  
  public PeopleDto() {
    installLazyCollections();
  }
  
  /**
   * Adds no collections of its own and only calls the superclass setup, so the constructor's call
   * reaches that setup.
   */
  @Override
  protected void installLazyCollections() {
    super.installLazyCollections();
  }
  
  /**
   * Private check used only by setLocation and setEmployer; it reads the inherited isDisposed and
   * throws a RuntimeException that names this object.
   */
  private void checkDisposed() {
    if(this.isDisposed()) {
      throw new RuntimeException("Object already disposed: " + this);
    }
  }
  
  @Override
  @Dispose
  public void dispose() {
    // Skips super.dispose when already disposed, so a repeated call does nothing.
    if(this.isDisposed()) return;
    super.dispose();
  }
  
  public String getFullname() {
    return fullname;
  }
  
  public void setFullname(String fullname) {
    final String oldFullname = this.fullname;
    this.fullname = fullname;
    firePropertyChange("fullname", oldFullname, fullname);
  }
  
  public String getLastname() {
    return lastname;
  }
  
  public void setLastname(String lastname) {
    final String oldLastname = this.lastname;
    this.lastname = lastname;
    firePropertyChange("lastname", oldLastname, lastname);
  }
  
  public String getFirstname() {
    return firstname;
  }
  
  public void setFirstname(String firstname) {
    final String oldFirstname = this.firstname;
    this.firstname = firstname;
    firePropertyChange("firstname", oldFirstname, firstname);
  }
  
  public String getPhone() {
    return phone;
  }
  
  public void setPhone(String phone) {
    final String oldPhone = this.phone;
    this.phone = phone;
    firePropertyChange("phone", oldPhone, phone);
  }
  
  public Date getBirthdate() {
    return birthdate;
  }
  
  public void setBirthdate(Date birthdate) {
    final Date oldBirthdate = this.birthdate;
    this.birthdate = birthdate;
    firePropertyChange("birthdate", oldBirthdate, birthdate);
  }
  
  public MaritalStatus getMaritalStatus() {
    return maritalStatus;
  }
  
  public void setMaritalStatus(MaritalStatus maritalStatus) {
    final MaritalStatus oldMaritalStatus = this.maritalStatus;
    this.maritalStatus = maritalStatus;
    firePropertyChange("maritalStatus", oldMaritalStatus, maritalStatus);
  }
  
  public String getYearlyIncome() {
    return yearlyIncome;
  }
  
  public void setYearlyIncome(String yearlyIncome) {
    final String oldYearlyIncome = this.yearlyIncome;
    this.yearlyIncome = yearlyIncome;
    firePropertyChange("yearlyIncome", oldYearlyIncome, yearlyIncome);
  }
  
  public Gender getGender() {
    return gender;
  }
  
  public void setGender(Gender gender) {
    final Gender oldGender = this.gender;
    this.gender = gender;
    firePropertyChange("gender", oldGender, gender);
  }
  
  public int getNumChildren() {
    return numChildren;
  }
  
  public void setNumChildren(int numChildren) {
    // The count is boxed so the event carries Integer values; an unchanged count, such as 2 set
    // over 2, fires nothing.
    final Integer oldNumChildren = this.numChildren;
    this.numChildren = numChildren;
    firePropertyChange("numChildren", oldNumChildren, numChildren);
  }
  
  public String getEducation() {
    return education;
  }
  
  public void setEducation(String education) {
    final String oldEducation = this.education;
    this.education = education;
    firePropertyChange("education", oldEducation, education);
  }
  
  public int getNumCarsOwned() {
    return numCarsOwned;
  }
  
  public void setNumCarsOwned(int numCarsOwned) {
    // Same boxing as numChildren, so equal old and new counts produce no event.
    final Integer oldNumCarsOwned = this.numCarsOwned;
    this.numCarsOwned = numCarsOwned;
    firePropertyChange("numCarsOwned", oldNumCarsOwned, numCarsOwned);
  }
  
  public String getPrivateEmail() {
    return privateEmail;
  }
  
  public void setPrivateEmail(String privateEmail) {
    final String oldPrivateEmail = this.privateEmail;
    this.privateEmail = privateEmail;
    firePropertyChange("privateEmail", oldPrivateEmail, privateEmail);
  }
  
  public LocationDto getLocation() {
    return location;
  }
  
  public void setLocation(LocationDto location) {
    // Refuses the change on a disposed person before either location is touched.
    this.checkDisposed();
    // The old location must be told first, while this.location still names it. Passing null only
    // detaches.
    if(this.location != null) {this.location.internalRemoveFromPeopleLocations(this);}
    internalSetLocation(location);
    if(this.location != null) {this.location.internalAddToPeopleLocations(this);}
  }
  
  // for internal use only
  public void internalSetLocation(LocationDto location) {
    // Updates only this side, with no dispose check and no call into either location.
    final LocationDto oldLocation = this.location;
    this.location = location;
    firePropertyChange("location", oldLocation, location);
  }
  
  public EmployerDto getEmployer() {
    return employer;
  }
  
  public void setEmployer(EmployerDto employer) {
    // Uses the same three steps as setLocation, on the employer's employees side. For example,
    // moving from employer A to B calls A.internalRemoveFromEmployees, then
    // B.internalAddToEmployees.
    this.checkDisposed();
    if(this.employer != null) {this.employer.internalRemoveFromEmployees(this);}
    internalSetEmployer(employer);
    if(this.employer != null) {this.employer.internalAddToEmployees(this);}
  }
  
  // for internal use only
  public void internalSetEmployer(EmployerDto employer) {
    // Changes only the field and fires "employer"; neither employer is notified.
    final EmployerDto oldEmployer = this.employer;
    this.employer = employer;
    firePropertyChange("employer", oldEmployer, employer);
  }
  
  @Override
  public void propertyChange(PropertyChangeEvent event) {
    // Handling is left to the superclass.
    super.propertyChange(event);
  }
}
