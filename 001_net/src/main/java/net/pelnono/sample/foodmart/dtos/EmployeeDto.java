/*
 * Holds one employee record as a bindable data object: plain values, two embedded beans (address
 * and bank), single references to other objects, and a list of salaries. Every setter stores the
 * new value and fires a property change carrying the old and new values. Each reference setter
 * keeps both sides in step: it takes this employee out of the old target's employee list, stores
 * the new target through its internalSet method, then adds this employee to the new target's list.
 * The salary list is changed by setting each salary's employee, and internalAddToSalaries and
 * internalRemoveFromSalaries are the methods that edit the list. Changes inside the address or
 * bank are passed on under a prefixed property name.
 */
package net.pelnono.sample.foodmart.dtos;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.function.Supplier;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Past;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.dsl.dto.lib.AbstractOppositeDtoList;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.dsl.dto.lib.OppositeDtoList;
import org.eclipse.osbp.runtime.common.annotations.AsTable;
import org.eclipse.osbp.runtime.common.annotations.BeanOnTab;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainKey;
import org.eclipse.osbp.runtime.common.annotations.DomainReference;
import org.eclipse.osbp.runtime.common.annotations.ExtraStyle;
import org.eclipse.osbp.runtime.common.annotations.Filter;
import org.eclipse.osbp.runtime.common.annotations.FilterDepth;
import org.eclipse.osbp.runtime.common.annotations.Hidden;
import org.eclipse.osbp.runtime.common.annotations.Properties;
import org.eclipse.osbp.runtime.common.annotations.Property;
import org.eclipse.osbp.runtime.common.annotations.Range;
import org.eclipse.osbp.runtime.common.annotations.ReadOnly;
import org.eclipse.osbp.runtime.common.annotations.UIGroup;
import org.eclipse.osbp.runtime.common.annotations.UniqueEntry;
import org.eclipse.osbp.runtime.common.validation.ErrorSeverity;
import org.eclipse.osbp.runtime.common.validation.InfoSeverity;

@SuppressWarnings("all")
public class EmployeeDto extends BaseIDDto implements IDto, Serializable, PropertyChangeListener {
  @DomainKey
  @UniqueEntry
  @UIGroup(name = "personal")
  private String fullName;
  
  @UIGroup(name = "personal")
  private String firstName;
  
  @Filter
  @UIGroup(name = "personal")
  private String lastName;
  
  /**
   * The birth date must be non-null and in the past; the payloads tag a missing value as info
   * severity and a future date as error severity.
   */
  @Properties(properties = @Property(key = "Date", value = "Day"))
  @Valid
  @Range
  @UIGroup(name = "personal")
  @NotNull(payload = InfoSeverity.class)
  @Past(payload = ErrorSeverity.class)
  private Date birthDate;
  
  @Valid
  @UIGroup(name = "business")
  private Date hireDate;
  
  @Valid
  @UIGroup(name = "business")
  @ReadOnly
  private Date endDate;
  
  @UIGroup(name = "salary")
  @Properties(properties = @Property(key = "decimalformat", value = "&curren;###,##0.00"))
  @Range
  private double salary;
  
  @Hidden
  private String educationLevel;
  
  @UIGroup(name = "personal")
  private MaritalStatus maritalStatus;
  
  @UIGroup(name = "personal")
  private Gender gender;
  
  @UIGroup(name = "image")
  @Properties(properties = @Property(key = "Blob", value = "2"))
  private String profileimage;
  
  @Properties(properties = @Property(key = "checkbox", value = ""))
  @UIGroup(name = "business")
  private Boolean active;
  
  /**
   * Address and bank are validated as nested beans; this object listens only to the instance last
   * passed to the setter.
   */
  @Valid
  @BeanOnTab
  private AddressDto address;
  
  @Valid
  @BeanOnTab
  private BankDto bank;
  
  @Properties(properties = @Property(key = "decimalformat", value = "&curren;###,##0.00"))
  @UIGroup(name = "salary")
  @ExtraStyle(name = "os-textfield-special")
  @ReadOnly
  private double yearlyWage;
  
  @DomainReference
  @FilterDepth(depth = 2)
  @UIGroup(name = "business")
  private PositionDto position;
  
  @DomainReference
  @FilterDepth(depth = 0)
  @UIGroup(name = "business")
  private StoreDto store;
  
  @DomainReference
  @FilterDepth(depth = 0)
  @UIGroup(name = "business")
  private DepartmentDto department;
  
  @DomainReference
  @FilterDepth(depth = 0)
  @UIGroup(name = "business")
  private EmployeeClosureDto employeeClosure;
  
  /**
   * Normally holds the OppositeDtoList built in installLazyCollections; a plain ArrayList replaces
   * it only when the field is found null.
   */
  @DomainReference
  @FilterDepth(depth = 0)
  @AsTable
  private List<SalaryDto> salaries;
  
  @DomainReference
  @FilterDepth(depth = 0)
  @UIGroup(name = "personal")
  private EducationDto education;
  
  /**
   * Installing the lazy collections here means the salary list exists before any getter or setter
   * runs.
   */
  public EmployeeDto() {
    installLazyCollections();
  }
  
  /**
   * Sets up the base class's collections first, then replaces salaries with an OppositeDtoList
   * bound to the current MappingContext. It selects SalaryDto entries by the path "employee.id".
   * The cast lambda is both Serializable and a Supplier, and it calls getId() each time it is
   * asked rather than capturing a value now, so an id assigned later is still used.
   */
  protected void installLazyCollections() {
    super.installLazyCollections();
    salaries = new OppositeDtoList<SalaryDto>(
      org.eclipse.osbp.dsl.dto.lib.MappingContext.getCurrent(), SalaryDto.class, "employee.id", (Serializable & Supplier<Object>) () -> getId(), this);
  }
  
  /**
   * Guard for the reference and salary setters: any call on a disposed object throws
   * RuntimeException instead of changing links.
   */
  private void checkDisposed() {
    if (isDisposed()) {
      throw new RuntimeException("Object already disposed: " + this);
    }
  }
  
  /**
   * Returns early when already disposed, so a repeated call never reaches super.dispose a second
   * time.
   */
  @Dispose
  public void dispose() {
    if (isDisposed())
      return;
    super.dispose();
  }
  
  public String getFullName() {
    return fullName;
  }
  
  public void setFullName(String _fullName) {
    String oldFullName = this.fullName;
    this.fullName = _fullName;
    firePropertyChange("fullName", oldFullName, _fullName);
  }
  
  public String getFirstName() {
    return firstName;
  }
  
  public void setFirstName(String _firstName) {
    String oldFirstName = this.firstName;
    this.firstName = _firstName;
    firePropertyChange("firstName", oldFirstName, _firstName);
  }
  
  public String getLastName() {
    return lastName;
  }
  
  public void setLastName(String _lastName) {
    String oldLastName = this.lastName;
    this.lastName = _lastName;
    firePropertyChange("lastName", oldLastName, _lastName);
  }
  
  public Date getBirthDate() {
    return birthDate;
  }
  
  public void setBirthDate(Date _birthDate) {
    Date oldBirthDate = this.birthDate;
    this.birthDate = _birthDate;
    firePropertyChange("birthDate", oldBirthDate, _birthDate);
  }
  
  public Date getHireDate() {
    return hireDate;
  }
  
  public void setHireDate(Date _hireDate) {
    Date oldHireDate = this.hireDate;
    this.hireDate = _hireDate;
    firePropertyChange("hireDate", oldHireDate, _hireDate);
  }
  
  public Date getEndDate() {
    return endDate;
  }
  
  public void setEndDate(Date _endDate) {
    Date oldEndDate = this.endDate;
    this.endDate = _endDate;
    firePropertyChange("endDate", oldEndDate, _endDate);
  }
  
  public double getSalary() {
    return salary;
  }
  
  /**
   * The old primitive is boxed into a Double so both values go out as objects; changing 1200.0 to
   * 1500.0 fires "salary" with 1200.0 and 1500.0.
   */
  public void setSalary(double _salary) {
    Double oldSalary = this.salary;
    this.salary = _salary;
    firePropertyChange("salary", oldSalary, _salary);
  }
  
  public String getEducationLevel() {
    return educationLevel;
  }
  
  public void setEducationLevel(String _educationLevel) {
    String oldEducationLevel = this.educationLevel;
    this.educationLevel = _educationLevel;
    firePropertyChange("educationLevel", oldEducationLevel, _educationLevel);
  }
  
  public MaritalStatus getMaritalStatus() {
    return maritalStatus;
  }
  
  public void setMaritalStatus(MaritalStatus _maritalStatus) {
    MaritalStatus oldMaritalStatus = this.maritalStatus;
    this.maritalStatus = _maritalStatus;
    firePropertyChange("maritalStatus", oldMaritalStatus, _maritalStatus);
  }
  
  public Gender getGender() {
    return gender;
  }
  
  public void setGender(Gender _gender) {
    Gender oldGender = this.gender;
    this.gender = _gender;
    firePropertyChange("gender", oldGender, _gender);
  }
  
  public String getProfileimage() {
    return profileimage;
  }
  
  public void setProfileimage(String _profileimage) {
    String oldProfileimage = this.profileimage;
    this.profileimage = _profileimage;
    firePropertyChange("profileimage", oldProfileimage, _profileimage);
  }
  
  public Boolean getActive() {
    return active;
  }
  
  public void setActive(Boolean _active) {
    Boolean oldActive = this.active;
    this.active = _active;
    firePropertyChange("active", oldActive, _active);
  }
  
  /**
   * Creates an empty AddressDto on first read so callers never get null; this instance is not
   * registered as a listener, since only setAddress registers.
   */
  public AddressDto getAddress() {
    if (address == null)
    	address = new AddressDto();
    return address;
  }
  
  /**
   * Unhooks the old address before replacing it so its later changes are no longer passed on,
   * fires the change, then hooks the new one; passing null leaves no address being listened to.
   */
  public void setAddress(AddressDto _address) {
    if (this.address != null) {
      this.address.removePropertyChangeListener(this);
    }
    AddressDto oldAddress = this.address;
    this.address = _address;
    firePropertyChange("address", oldAddress, _address);
    if (this.address != null) {
      this.address.addPropertyChangeListener(this);
    }
  }
  
  /**
   * Same lazy creation as getAddress, again without registering this object as a listener.
   */
  public BankDto getBank() {
    if (bank == null)
    	bank = new BankDto();
    return bank;
  }
  
  /**
   * Same detach, fire, attach order as setAddress, applied to the bank.
   */
  public void setBank(BankDto _bank) {
    if (this.bank != null) {
      this.bank.removePropertyChangeListener(this);
    }
    BankDto oldBank = this.bank;
    this.bank = _bank;
    firePropertyChange("bank", oldBank, _bank);
    if (this.bank != null) {
      this.bank.addPropertyChangeListener(this);
    }
  }
  
  public double getYearlyWage() {
    return yearlyWage;
  }
  
  public void setYearlyWage(double _yearlyWage) {
    Double oldYearlyWage = this.yearlyWage;
    this.yearlyWage = _yearlyWage;
    firePropertyChange("yearlyWage", oldYearlyWage, _yearlyWage);
  }
  
  public PositionDto getPosition() {
    return position;
  }
  
  /**
   * Removes this employee from the old position's list, changes the field through
   * internalSetPosition, then adds it to the new position's list. Passing the current position
   * removes and re-adds it; passing null only detaches.
   */
  public void setPosition(PositionDto _position) {
    checkDisposed();
    // remove this from old dto's
    if (this.position != null)
        this.position.internalRemoveFromEmployees(this);
    // set the new dto
    internalSetPosition(_position);
    // add to the new dto
    if (this.position != null)
    	this.position.internalAddToEmployees(this);
  }
  
  /**
   * Changes only this side and fires the event; calling it alone leaves the position's employee
   * list as it was.
   */
  public void internalSetPosition(PositionDto _position) {
    PositionDto oldPosition = this.position;
    this.position = _position;
    firePropertyChange("position", oldPosition, _position);
  }
  
  public StoreDto getStore() {
    return store;
  }
  
  /**
   * Same detach, set, attach sequence as setPosition, applied to the store's employee list.
   */
  public void setStore(StoreDto _store) {
    checkDisposed();
    // remove this from old dto's
    if (this.store != null)
        this.store.internalRemoveFromEmployees(this);
    // set the new dto
    internalSetStore(_store);
    // add to the new dto
    if (this.store != null)
    	this.store.internalAddToEmployees(this);
  }
  
  public void internalSetStore(StoreDto _store) {
    StoreDto oldStore = this.store;
    this.store = _store;
    firePropertyChange("store", oldStore, _store);
  }
  
  public DepartmentDto getDepartment() {
    return department;
  }
  
  /**
   * Same three steps as setPosition, applied to the department.
   */
  public void setDepartment(DepartmentDto _department) {
    checkDisposed();
    // remove this from old dto's
    if (this.department != null)
        this.department.internalRemoveFromEmployees(this);
    // set the new dto
    internalSetDepartment(_department);
    // add to the new dto
    if (this.department != null)
    	this.department.internalAddToEmployees(this);
  }
  
  public void internalSetDepartment(DepartmentDto _department) {
    DepartmentDto oldDepartment = this.department;
    this.department = _department;
    firePropertyChange("department", oldDepartment, _department);
  }
  
  public EmployeeClosureDto getEmployeeClosure() {
    return employeeClosure;
  }
  
  /**
   * Same three steps as setPosition, applied to the employee closure.
   */
  public void setEmployeeClosure(EmployeeClosureDto _employeeClosure) {
    checkDisposed();
    // remove this from old dto's
    if (this.employeeClosure != null)
        this.employeeClosure.internalRemoveFromEmployees(this);
    // set the new dto
    internalSetEmployeeClosure(_employeeClosure);
    // add to the new dto
    if (this.employeeClosure != null)
    	this.employeeClosure.internalAddToEmployees(this);
  }
  
  public void internalSetEmployeeClosure(EmployeeClosureDto _employeeClosure) {
    EmployeeClosureDto oldEmployeeClosure = this.employeeClosure;
    this.employeeClosure = _employeeClosure;
    firePropertyChange("employeeClosure", oldEmployeeClosure, _employeeClosure);
  }
  
  /**
   * Returns a read-only view, so callers cannot edit the list directly and must go through
   * addToSalaries, removeFromSalaries or setSalaries.
   */
  public List<SalaryDto> getSalaries() {
    return Collections.unmodifiableList(internalGetSalaries());
  }
  
  public List<SalaryDto> internalGetSalaries() {
    if (salaries == null) {
    	salaries = new ArrayList<SalaryDto>();
    }
    return salaries;
  }
  
  /**
   * Does not edit the list here: it sets the salary's employee to this object. A null argument
   * throws NullPointerException.
   */
  public void addToSalaries(SalaryDto salaryDto)  {
    checkDisposed();
    salaryDto.setEmployee(this);
  }
  
  /**
   * Clears the salary's employee link instead of removing the element from the list directly.
   */
  public void removeFromSalaries(SalaryDto salaryDto) {
    checkDisposed();
    salaryDto.setEmployee(null);
  }
  
  /**
   * In mapping mode it returns at once, with nothing added and no event fired. Otherwise it
   * snapshots the list before adding, using copy() for an opposite list or a new ArrayList
   * otherwise, so the event carries a separate before list alongside the live after list.
   */
  public void internalAddToSalaries(SalaryDto salaryDto) {
  	if(org.eclipse.osbp.dsl.dto.lib.MappingContext.isMappingMode()) return;
  	List<SalaryDto> oldList = null;
    if (internalGetSalaries() instanceof AbstractOppositeDtoList<?>) {
    	oldList = ((AbstractOppositeDtoList<SalaryDto>)internalGetSalaries()).copy();
    } else {
    	oldList = new ArrayList<SalaryDto>(internalGetSalaries());
    }
 	internalGetSalaries().add(salaryDto);
    firePropertyChange("salaries", oldList, internalGetSalaries());
  }
  
  /**
   * Unlike the add, mapping mode still removes the element, but without an event; outside mapping
   * mode the same snapshot, change and fire sequence runs.
   */
  public void internalRemoveFromSalaries(SalaryDto salaryDto) {
    if(!org.eclipse.osbp.dsl.dto.lib.MappingContext.isMappingMode()) {
    	List<SalaryDto> oldList = null;
	    if (internalGetSalaries() instanceof AbstractOppositeDtoList<?>) {
	    	oldList = ((AbstractOppositeDtoList<SalaryDto>)internalGetSalaries()).copy();
	    } else {
	    	oldList = new ArrayList<SalaryDto>(internalGetSalaries());
	    }
	    internalGetSalaries().remove(salaryDto);
	    firePropertyChange("salaries", oldList, internalGetSalaries());
    } else {
    	internalGetSalaries().remove(salaryDto);
    }
  }
  
  /**
   * Detaches every current salary by walking an array copy, so removals reached through
   * removeFromSalaries cannot disturb the loop. It then attaches each given salary; a null
   * argument stops after the detaching step.
   */
  public void setSalaries(final List<SalaryDto> _salaries) {
    checkDisposed();
    for(SalaryDto dto : internalGetSalaries().toArray(new SalaryDto[salaries.size()])) { 
    	removeFromSalaries(dto); 
  	}
    if (_salaries == null)
      return;
    for (SalaryDto dto : _salaries) { 
    	addToSalaries(dto); 
    }
  }
  
  public EducationDto getEducation() {
    return education;
  }
  
  public void setEducation(EducationDto _education) {
    checkDisposed();
    // remove this from old dto's
    if (this.education != null)
        this.education.internalRemoveFromEmployees(this);
    // set the new dto
    internalSetEducation(_education);
    // add to the new dto
    if (this.education != null)
    	this.education.internalAddToEmployees(this);
  }
  
  public void internalSetEducation(EducationDto _education) {
    EducationDto oldEducation = this.education;
    this.education = _education;
    firePropertyChange("education", oldEducation, _education);
  }
  
  /**
   * Passes on nested events under a prefixed name; for example, a "city" change on the address
   * arrives as "address_city". The source is matched by identity against the current address and
   * bank, so an address already replaced by setAddress no longer matches, and any other source
   * goes to the base class.
   */
  public void propertyChange(final PropertyChangeEvent event) {
    Object source = event.getSource();
    if(source == this.address) {
    	firePropertyChange("address_" + event.getPropertyName(), event.getOldValue(), event.getNewValue());
    } else if(source == this.bank) {
    	firePropertyChange("bank_" + event.getPropertyName(), event.getOldValue(), event.getNewValue());
    } else {
    	super.propertyChange(event);
    }
  }
}
