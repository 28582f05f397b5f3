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
import org.eclipse.osbp.runtime.common.annotations.FilterDepth;

/**
 * Each list holds the opposite side of a reference that lives on another DTO; membership changes
 * go through that DTO's setter, not through these lists.
 */
@SuppressWarnings("all")
public class EducationDto extends BaseUUIDDto implements IDto, Serializable, PropertyChangeListener {
  @DomainKey
  private String educationLevel;
  
  @DomainReference
  @FilterDepth(depth = 0)
  private List<EmployeeDto> employees;
  
  @DomainReference
  @FilterDepth(depth = 0)
  private List<ReserveEmployeeDto> reserveEmployees;
  
  @DomainReference
  @FilterDepth(depth = 0)
  private List<CustomerDto> customers;
  
  /**
   * Collections are set up at construction so every instance starts with opposite-backed lists
   * instead of nulls.
   */
  public EducationDto() {
    installLazyCollections();
  }
  
  protected void installLazyCollections() {
    super.installLazyCollections();
    // The id is read through a serializable supplier each time it is called, not captured now, so
    // the list keeps matching the current id and can be serialized with the DTO.
    employees = new OppositeDtoList(MappingContext.getCurrent(), EmployeeDto.class,"education.id", (Supplier<Object> & Serializable)(()-> getId()) , this);
    reserveEmployees = new OppositeDtoList(MappingContext.getCurrent(), ReserveEmployeeDto.class,"education.id", (Supplier<Object> & Serializable)(()-> getId()) , this);
    // The key differs from the employee lists because CustomerDto names its reference
    // educationLevel.
    customers = new OppositeDtoList(MappingContext.getCurrent(), CustomerDto.class,"educationLevel.id", (Supplier<Object> & Serializable)(()-> getId()) , this);
  }
  
  /**
   * Only the public add, remove and set methods are guarded; getters and the internal methods
   * still work after dispose.
   */
  private void checkDisposed() {
    if (isDisposed())
      throw new RuntimeException("Object already disposed: " + this);
    
  }
  
  @Dispose
  public void dispose() {
    // A second dispose call returns early, so disposing twice is harmless.
    if (isDisposed()) {
      return;
    }
    super.dispose();
    
  }
  
  public String getEducationLevel() {
    return educationLevel;
  }
  
  public void setEducationLevel(final String educationLevel) {
    String oldEducationLevel = this.educationLevel;
    this.educationLevel = educationLevel;
    firePropertyChange("educationLevel", oldEducationLevel, educationLevel);
  }
  
  /**
   * Returns an unmodifyable list.
   * Use the add and remove methods for modification.
   */
  public List<EmployeeDto> getEmployees() {
    // The view tracks later changes to the backing list, and any write through it throws
    // UnsupportedOperationException.
    return Collections.<EmployeeDto>unmodifiableList(internalGetEmployees());
  }
  
  /**
   * Use internal getter method only for mapping.
   * Use the add and remove methods for change contained List in EducationDto
   * List based on an AbstractOppositeDtoList, content comes from opposite side
   */
  public List<EmployeeDto> internalGetEmployees() {
    // A plain ArrayList replaces a null field; it then takes the non-opposite branch in the
    // internal add and remove methods.
    if (employees == null) {
      employees = new ArrayList<EmployeeDto>();
    }
    return employees;
  }
  
  public void addToEmployees(final EmployeeDto employeeDto) {
    checkDisposed();
    // Membership follows from the employee's reference; this method never touches the list itself.
    employeeDto.setEducation(this);
  }
  
  public void removeFromEmployees(final EmployeeDto employeeDto) {
    checkDisposed();
    employeeDto.setEducation(null);
  }
  
  /**
   * Use internal methods only for mapping reasons.
   * Use the add and remove methods for change contained List in EducationDto
   */
  public void internalAddToEmployees(final EmployeeDto employeeDto) {
    // In mapping mode nothing is added and no event fires.
    if (!MappingContext.isMappingMode()) {
      List<EmployeeDto> oldList = null;
      Object oldValue;
      // The old value is a snapshot taken before the change, because the list is changed in place
      // and would otherwise be the same object as the new value.
      if (internalGetEmployees() instanceof AbstractOppositeDtoList) {
        oldValue = ((AbstractOppositeDtoList)internalGetEmployees()).copy();
      } else {
        oldValue = new ArrayList(internalGetEmployees());
      }
      internalGetEmployees().add(employeeDto);
      firePropertyChange("employees", oldValue, internalGetEmployees());
    }
  }
  
  /**
   * Use internal methods only for mapping reasons.
   * Use the add and remove methods for change contained List in EducationDto
   */
  public void internalRemoveFromEmployees(final EmployeeDto employeeDto) {
    if (!MappingContext.isMappingMode()) {
      List<EmployeeDto> oldList = null;
      Object oldValue;
      if (internalGetEmployees() instanceof AbstractOppositeDtoList) {
        oldValue = ((AbstractOppositeDtoList)internalGetEmployees()).copy();
      } else {
        oldValue = new ArrayList(internalGetEmployees());
      }
      internalGetEmployees().remove(employeeDto);
      firePropertyChange("employees", oldValue, internalGetEmployees());
    } else {
      // In mapping mode the entry is still removed, but without an event.
      internalGetEmployees().remove(employeeDto);
    }
  }
  
  /**
   * Accepts a list of EmployeeDto and work internally on an own list
   */
  public void setEmployees(final List<EmployeeDto> employees) {
    checkDisposed();
    // remove only if list is not empty
    for(EmployeeDto dto: internalGetEmployees().toArray(new EmployeeDto[this.employees.size()])) {
      removeFromEmployees(dto);
    }
    // A null argument only clears the current entries.
    if (employees == null) {
      return;
    }
    for(EmployeeDto dto: employees) {
      addToEmployees(dto);
    }
  }
  
  /**
   * Returns an unmodifyable list.
   * Use the add and remove methods for modification.
   */
  public List<ReserveEmployeeDto> getReserveEmployees() {
    return Collections.<ReserveEmployeeDto>unmodifiableList(internalGetReserveEmployees());
  }
  
  /**
   * Use internal getter method only for mapping.
   * Use the add and remove methods for change contained List in EducationDto
   * List based on an AbstractOppositeDtoList, content comes from opposite side
   */
  public List<ReserveEmployeeDto> internalGetReserveEmployees() {
    if (reserveEmployees == null) {
      reserveEmployees = new ArrayList<ReserveEmployeeDto>();
    }
    return reserveEmployees;
  }
  
  public void addToReserveEmployees(final ReserveEmployeeDto reserveEmployeeDto) {
    checkDisposed();
    reserveEmployeeDto.setEducation(this);
  }
  
  public void removeFromReserveEmployees(final ReserveEmployeeDto reserveEmployeeDto) {
    checkDisposed();
    reserveEmployeeDto.setEducation(null);
  }
  
  /**
   * Use internal methods only for mapping reasons.
   * Use the add and remove methods for change contained List in EducationDto
   */
  public void internalAddToReserveEmployees(final ReserveEmployeeDto reserveEmployeeDto) {
    if (!MappingContext.isMappingMode()) {
      List<ReserveEmployeeDto> oldList = null;
      Object oldValue;
      if (internalGetReserveEmployees() instanceof AbstractOppositeDtoList) {
        oldValue = ((AbstractOppositeDtoList)internalGetReserveEmployees()).copy();
      } else {
        oldValue = new ArrayList(internalGetReserveEmployees());
      }
      internalGetReserveEmployees().add(reserveEmployeeDto);
      firePropertyChange("reserveEmployees", oldValue, internalGetReserveEmployees());
    }
  }
  
  /**
   * Use internal methods only for mapping reasons.
   * Use the add and remove methods for change contained List in EducationDto
   */
  public void internalRemoveFromReserveEmployees(final ReserveEmployeeDto reserveEmployeeDto) {
    if (!MappingContext.isMappingMode()) {
      List<ReserveEmployeeDto> oldList = null;
      Object oldValue;
      if (internalGetReserveEmployees() instanceof AbstractOppositeDtoList) {
        oldValue = ((AbstractOppositeDtoList)internalGetReserveEmployees()).copy();
      } else {
        oldValue = new ArrayList(internalGetReserveEmployees());
      }
      internalGetReserveEmployees().remove(reserveEmployeeDto);
      firePropertyChange("reserveEmployees", oldValue, internalGetReserveEmployees());
    } else {
      internalGetReserveEmployees().remove(reserveEmployeeDto);
    }
  }
  
  /**
   * Accepts a list of ReserveEmployeeDto and work internally on an own list
   */
  public void setReserveEmployees(final List<ReserveEmployeeDto> reserveEmployees) {
    checkDisposed();
    // remove only if list is not empty
    for(ReserveEmployeeDto dto: internalGetReserveEmployees().toArray(new ReserveEmployeeDto[this.reserveEmployees.size()])) {
      removeFromReserveEmployees(dto);
    }
    if (reserveEmployees == null) {
      return;
    }
    for(ReserveEmployeeDto dto: reserveEmployees) {
      addToReserveEmployees(dto);
    }
  }
  
  /**
   * Returns an unmodifyable list.
   * Use the add and remove methods for modification.
   */
  public List<CustomerDto> getCustomers() {
    return Collections.<CustomerDto>unmodifiableList(internalGetCustomers());
  }
  
  /**
   * Use internal getter method only for mapping.
   * Use the add and remove methods for change contained List in EducationDto
   * List based on an AbstractOppositeDtoList, content comes from opposite side
   */
  public List<CustomerDto> internalGetCustomers() {
    if (customers == null) {
      customers = new ArrayList<CustomerDto>();
    }
    return customers;
  }
  
  public void addToCustomers(final CustomerDto customerDto) {
    checkDisposed();
    customerDto.setEducationLevel(this);
  }
  
  public void removeFromCustomers(final CustomerDto customerDto) {
    checkDisposed();
    customerDto.setEducationLevel(null);
  }
  
  /**
   * Use internal methods only for mapping reasons.
   * Use the add and remove methods for change contained List in EducationDto
   */
  public void internalAddToCustomers(final CustomerDto customerDto) {
    if (!MappingContext.isMappingMode()) {
      List<CustomerDto> oldList = null;
      Object oldValue;
      if (internalGetCustomers() instanceof AbstractOppositeDtoList) {
        oldValue = ((AbstractOppositeDtoList)internalGetCustomers()).copy();
      } else {
        oldValue = new ArrayList(internalGetCustomers());
      }
      internalGetCustomers().add(customerDto);
      firePropertyChange("customers", oldValue, internalGetCustomers());
    }
  }
  
  /**
   * Use internal methods only for mapping reasons.
   * Use the add and remove methods for change contained List in EducationDto
   */
  public void internalRemoveFromCustomers(final CustomerDto customerDto) {
    if (!MappingContext.isMappingMode()) {
      List<CustomerDto> oldList = null;
      Object oldValue;
      if (internalGetCustomers() instanceof AbstractOppositeDtoList) {
        oldValue = ((AbstractOppositeDtoList)internalGetCustomers()).copy();
      } else {
        oldValue = new ArrayList(internalGetCustomers());
      }
      internalGetCustomers().remove(customerDto);
      firePropertyChange("customers", oldValue, internalGetCustomers());
    } else {
      internalGetCustomers().remove(customerDto);
    }
  }
  
  /**
   * Accepts a list of CustomerDto and work internally on an own list
   */
  public void setCustomers(final List<CustomerDto> customers) {
    checkDisposed();
    // remove only if list is not empty
    for(CustomerDto dto: internalGetCustomers().toArray(new CustomerDto[this.customers.size()])) {
      removeFromCustomers(dto);
    }
    if (customers == null) {
      return;
    }
    for(CustomerDto dto: customers) {
      addToCustomers(dto);
    }
  }
  
  @Override
  public void propertyChange(final PropertyChangeEvent event) {
    super.propertyChange(event);
  }
}
