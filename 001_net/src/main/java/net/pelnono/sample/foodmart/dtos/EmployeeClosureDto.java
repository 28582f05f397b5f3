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
import org.eclipse.osbp.runtime.common.annotations.DomainReference;
import org.eclipse.osbp.runtime.common.annotations.FilterDepth;

@SuppressWarnings("all")
public class EmployeeClosureDto extends BaseUUIDDto implements IDto, Serializable, PropertyChangeListener {
  /**
   * Both int properties default to 0 until set.
   */
  private int supervisorId;
  
  private int distance;
  
  @DomainReference
  @FilterDepth(depth = 0)
  private List<EmployeeDto> employees;
  
  public EmployeeClosureDto() {
    installLazyCollections();
  }
  
  protected void installLazyCollections() {
    super.installLazyCollections();
    // The id is read through a serializable supplier when called, so the list matches the current
    // id and can be serialized with the DTO.
    employees = new OppositeDtoList(MappingContext.getCurrent(), EmployeeDto.class,"employeeClosure.id", (Supplier<Object> & Serializable)(()-> getId()) , this);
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
    if (isDisposed()) {
      return;
    }
    super.dispose();
    
  }
  
  public int getSupervisorId() {
    return supervisorId;
  }
  
  public void setSupervisorId(final int supervisorId) {
    // The old int is boxed so the change event carries objects for both values.
    Integer oldSupervisorId = this.supervisorId;
    this.supervisorId = supervisorId;
    firePropertyChange("supervisorId", oldSupervisorId, supervisorId);
  }
  
  public int getDistance() {
    return distance;
  }
  
  public void setDistance(final int distance) {
    Integer oldDistance = this.distance;
    this.distance = distance;
    firePropertyChange("distance", oldDistance, distance);
  }
  
  /**
   * Returns an unmodifyable list.
   * Use the add and remove methods for modification.
   */
  public List<EmployeeDto> getEmployees() {
    return Collections.<EmployeeDto>unmodifiableList(internalGetEmployees());
  }
  
  /**
   * Use internal getter method only for mapping.
   * Use the add and remove methods for change contained List in
   * EmployeeClosureDto List based on an AbstractOppositeDtoList, content comes
   * from opposite side
   */
  public List<EmployeeDto> internalGetEmployees() {
    if (employees == null) {
      employees = new ArrayList<EmployeeDto>();
    }
    return employees;
  }
  
  public void addToEmployees(final EmployeeDto employeeDto) {
    checkDisposed();
    // Membership follows from the employee's reference; this method never touches the list itself.
    employeeDto.setEmployeeClosure(this);
  }
  
  public void removeFromEmployees(final EmployeeDto employeeDto) {
    checkDisposed();
    employeeDto.setEmployeeClosure(null);
  }
  
  /**
   * Use internal methods only for mapping reasons.
   * Use the add and remove methods for change contained List in
   * EmployeeClosureDto
   */
  public void internalAddToEmployees(final EmployeeDto employeeDto) {
    // In mapping mode nothing is added and no event fires.
    if (!MappingContext.isMappingMode()) {
      List<EmployeeDto> oldList = null;
      Object oldValue;
      // The old value is a snapshot taken before the change, because the list is changed in place.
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
   * Use the add and remove methods for change contained List in
   * EmployeeClosureDto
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
  
  @Override
  public void propertyChange(final PropertyChangeEvent event) {
    super.propertyChange(event);
  }
}
