/*
 * Holds an employer with a name, an email and a list of PeopleDto employees, and every setter
 * fires a property change. The list is an OppositeDtoList resolved through the path "employer.id"
 * against this object's id. Callers read it through an unmodifiable view and change it by setting
 * each person's employer, while internalAddToEmployees and internalRemoveFromEmployees edit the
 * list and fire the list event. Membership changes throw once the object is disposed.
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
public class EmployerDto extends BaseUUIDDto implements IDto, Serializable, PropertyChangeListener {
  @DomainKey
  @Filter
  private String name;
  
  private String email;
  
  @DomainReference
  @FilterDepth(depth = 0)
  private List<PeopleDto> employees;
  
  public EmployerDto() {
    installLazyCollections();
  }
  
  /**
   * Replaces employees with a list bound to the current MappingContext that selects PeopleDto
   * entries by "employer.id"; the supplier fetches the id when it is asked, not at construction.
   */
  protected void installLazyCollections() {
    super.installLazyCollections();
    employees = new OppositeDtoList<PeopleDto>(
      org.eclipse.osbp.dsl.dto.lib.MappingContext.getCurrent(), PeopleDto.class, "employer.id", (Serializable & Supplier<Object>) () -> getId(), this);
  }
  
  private void checkDisposed() {
    if (isDisposed()) {
      throw new RuntimeException("Object already disposed: " + this);
    }
  }
  
  /**
   * The early return keeps super.dispose from running again on a disposed object.
   */
  @Dispose
  public void dispose() {
    if (isDisposed())
      return;
    super.dispose();
  }
  
  public String getName() {
    return name;
  }
  
  public void setName(String _name) {
    String oldName = this.name;
    this.name = _name;
    firePropertyChange("name", oldName, _name);
  }
  
  public String getEmail() {
    return email;
  }
  
  public void setEmail(String _email) {
    String oldEmail = this.email;
    this.email = _email;
    firePropertyChange("email", oldEmail, _email);
  }
  
  /**
   * A read-only view; changes must go through the add, remove or set methods.
   */
  public List<PeopleDto> getEmployees() {
    return Collections.unmodifiableList(internalGetEmployees());
  }
  
  public List<PeopleDto> internalGetEmployees() {
    if (employees == null) {
    	employees = new ArrayList<PeopleDto>();
    }
    return employees;
  }
  
  /**
   * The list is not edited here; the person's setEmployer call carries the change, and a null
   * argument throws NullPointerException.
   */
  public void addToEmployees(PeopleDto peopleDto)  {
    checkDisposed();
    peopleDto.setEmployer(this);
  }
  
  public void removeFromEmployees(PeopleDto peopleDto) {
    checkDisposed();
    peopleDto.setEmployer(null);
  }
  
  /**
   * In mapping mode it returns without adding; otherwise it snapshots the list before the add so
   * the event's old and new lists are separate objects.
   */
  public void internalAddToEmployees(PeopleDto peopleDto) {
  	if(org.eclipse.osbp.dsl.dto.lib.MappingContext.isMappingMode()) return;
  	List<PeopleDto> oldList = null;
    if (internalGetEmployees() instanceof AbstractOppositeDtoList<?>) {
    	oldList = ((AbstractOppositeDtoList<PeopleDto>)internalGetEmployees()).copy();
    } else {
    	oldList = new ArrayList<PeopleDto>(internalGetEmployees());
    }
 	internalGetEmployees().add(peopleDto);
    firePropertyChange("employees", oldList, internalGetEmployees());
  }
  
  /**
   * In mapping mode the person is still removed, but no event is fired.
   */
  public void internalRemoveFromEmployees(PeopleDto peopleDto) {
    if(!org.eclipse.osbp.dsl.dto.lib.MappingContext.isMappingMode()) {
    	List<PeopleDto> oldList = null;
	    if (internalGetEmployees() instanceof AbstractOppositeDtoList<?>) {
	    	oldList = ((AbstractOppositeDtoList<PeopleDto>)internalGetEmployees()).copy();
	    } else {
	    	oldList = new ArrayList<PeopleDto>(internalGetEmployees());
	    }
	    internalGetEmployees().remove(peopleDto);
	    firePropertyChange("employees", oldList, internalGetEmployees());
    } else {
    	internalGetEmployees().remove(peopleDto);
    }
  }
  
  /**
   * Detaches all current employees from an array copy, then attaches each new one; a null argument
   * stops after detaching.
   */
  public void setEmployees(final List<PeopleDto> _employees) {
    checkDisposed();
    for(PeopleDto dto : internalGetEmployees().toArray(new PeopleDto[employees.size()])) { 
    	removeFromEmployees(dto); 
  	}
    if (_employees == null)
      return;
    for (PeopleDto dto : _employees) { 
    	addToEmployees(dto); 
    }
  }
  
  /**
   * No nested beans are tracked here, so every event goes straight to the base class.
   */
  public void propertyChange(final PropertyChangeEvent event) {
    super.propertyChange(event);
  }
}
