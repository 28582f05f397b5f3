/*
 * Holds a department record with an int id from BaseIDDto, a description, a link to its company
 * and three lazily loaded child lists: employees, reserve employees and salaries. Each list has a
 * read-only getter, addTo and removeFrom methods that go through the child's setDepartment,
 * internal hooks that change the list and fire an event named after it, and a bulk setter that
 * unlinks every current child before linking the given ones. setCompany detaches from the old
 * company and attaches to the new one. List and company edits throw once disposed.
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

/**
 * The DTO of Department.
 */
@SuppressWarnings("all")
public class DepartmentDto extends BaseIDDto implements IDto, Serializable, PropertyChangeListener {

	private String departmentDescription;

	private List<EmployeeDto> employees;

	private List<ReserveEmployeeDto> reserveEmployees;

	private List<SalaryDto> salaries;

	private CompanyDto company;

	public DepartmentDto() {
		// The BaseIDDto constructor has already run this hook by dynamic dispatch, so the three
		// lists are built once there and replaced here.
		installLazyCollections();
	}

	/**
	 * The child lists load lazily: each selects the children whose parent path matches this id.
	 */
	protected void installLazyCollections() {
		super.installLazyCollections();
		// The supplier returns getId() each time it is called, so the list sees the id as it is
		// then rather than at construction; the intersection cast makes the lambda serializable.
		employees = new OppositeDtoList<EmployeeDto>(MappingContext.getCurrent(), EmployeeDto.class, "department.id", (Supplier<Object> & Serializable) () -> getId(), this);
		reserveEmployees = new OppositeDtoList<ReserveEmployeeDto>(MappingContext.getCurrent(), ReserveEmployeeDto.class, "department.id", (Supplier<Object> & Serializable) () -> getId(), this);
		salaries = new OppositeDtoList<SalaryDto>(MappingContext.getCurrent(), SalaryDto.class, "department.id", (Supplier<Object> & Serializable) () -> getId(), this);
	}

	private void checkDisposed() {
		// Guards the list and company edits only; setDepartmentDescription still works after
		// dispose.
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	@Dispose
	public void dispose() {
		// Delegates to BaseIDDto, which sets the flag and fires the "disposed" event; the early
		// return keeps repeated calls silent.
		if (isDisposed()) {
			return;
		}
		super.dispose();
	}

	public String getDepartmentDescription() {
		return this.departmentDescription;
	}

	public void setDepartmentDescription(String departmentDescription) {
		String oldDepartmentDescription = this.departmentDescription;
		this.departmentDescription = departmentDescription;
		firePropertyChange("departmentDescription", oldDepartmentDescription, departmentDescription);
	}

	public List<EmployeeDto> getEmployees() {
		// A read-only view of the live list; add and remove through the methods below so each
		// child's department stays in step.
		return Collections.unmodifiableList(internalGetEmployees());
	}

	public List<EmployeeDto> internalGetEmployees() {
		// Rebuilds a plain ArrayList if the field is null, so the internal hooks below must handle
		// both kinds of list.
		if (this.employees == null) {
			this.employees = new ArrayList<EmployeeDto>();
		}
		return this.employees;
	}

	/**
	 * The link is made through the child's setDepartment, which adds it to this list.
	 */
	public void addToEmployees(EmployeeDto employeeDto) {
		checkDisposed();
		employeeDto.setDepartment(this);
	}

	public void removeFromEmployees(EmployeeDto employeeDto) {
		checkDisposed();
		// Unlinks through the child's setDepartment(null), mirroring addToEmployees.
		employeeDto.setDepartment(null);
	}

	/**
	 * In mapping mode nothing is added and no event fires.
	 */
	public void internalAddToEmployees(EmployeeDto employeeDto) {
		if (!MappingContext.isMappingMode()) {
			// The snapshot comes first because the event's new value is the live list: with three
			// employees the old value holds three and the list four, so the event fires.
			Object oldValue = internalGetEmployees() instanceof AbstractOppositeDtoList ? ((AbstractOppositeDtoList<EmployeeDto>) internalGetEmployees()).copy() : new ArrayList<>(internalGetEmployees());
			internalGetEmployees().add(employeeDto);
			firePropertyChange("employees", oldValue, internalGetEmployees());
		}
	}

	/**
	 * In mapping mode the child is removed without an event.
	 */
	public void internalRemoveFromEmployees(EmployeeDto employeeDto) {
		if (!MappingContext.isMappingMode()) {
			Object oldValue = internalGetEmployees() instanceof AbstractOppositeDtoList ? ((AbstractOppositeDtoList<EmployeeDto>) internalGetEmployees()).copy() : new ArrayList<>(internalGetEmployees());
			// Removing an employee that a plain ArrayList does not hold leaves the snapshot equal
			// to the list, so no event fires.
			internalGetEmployees().remove(employeeDto);
			firePropertyChange("employees", oldValue, internalGetEmployees());
		} else {
			internalGetEmployees().remove(employeeDto);
		}
	}

	public void setEmployees(List<EmployeeDto> employees) {
		checkDisposed();
		// Walks an array copy, since each removal can change the list being iterated; a null
		// argument stops after clearing, and an empty one also leaves the list cleared.
		for (EmployeeDto dto : internalGetEmployees().toArray(new EmployeeDto[0])) {
			removeFromEmployees(dto);
		}
		if (employees == null) {
			return;
		}
		for (EmployeeDto dto : employees) {
			addToEmployees(dto);
		}
	}

	public List<ReserveEmployeeDto> getReserveEmployees() {
		return Collections.unmodifiableList(internalGetReserveEmployees());
	}

	public List<ReserveEmployeeDto> internalGetReserveEmployees() {
		if (this.reserveEmployees == null) {
			this.reserveEmployees = new ArrayList<ReserveEmployeeDto>();
		}
		return this.reserveEmployees;
	}

	/**
	 * The link is made through the child's setDepartment, which adds it to this list.
	 */
	public void addToReserveEmployees(ReserveEmployeeDto reserveEmployeeDto) {
		checkDisposed();
		reserveEmployeeDto.setDepartment(this);
	}

	public void removeFromReserveEmployees(ReserveEmployeeDto reserveEmployeeDto) {
		checkDisposed();
		reserveEmployeeDto.setDepartment(null);
	}

	/**
	 * In mapping mode nothing is added and no event fires.
	 */
	public void internalAddToReserveEmployees(ReserveEmployeeDto reserveEmployeeDto) {
		if (!MappingContext.isMappingMode()) {
			// Same snapshot rule as for employees: copy() for an AbstractOppositeDtoList,
			// otherwise a new ArrayList.
			Object oldValue = internalGetReserveEmployees() instanceof AbstractOppositeDtoList ? ((AbstractOppositeDtoList<ReserveEmployeeDto>) internalGetReserveEmployees()).copy() : new ArrayList<>(internalGetReserveEmployees());
			internalGetReserveEmployees().add(reserveEmployeeDto);
			firePropertyChange("reserveEmployees", oldValue, internalGetReserveEmployees());
		}
	}

	/**
	 * In mapping mode the child is removed without an event.
	 */
	public void internalRemoveFromReserveEmployees(ReserveEmployeeDto reserveEmployeeDto) {
		if (!MappingContext.isMappingMode()) {
			Object oldValue = internalGetReserveEmployees() instanceof AbstractOppositeDtoList ? ((AbstractOppositeDtoList<ReserveEmployeeDto>) internalGetReserveEmployees()).copy() : new ArrayList<>(internalGetReserveEmployees());
			internalGetReserveEmployees().remove(reserveEmployeeDto);
			firePropertyChange("reserveEmployees", oldValue, internalGetReserveEmployees());
		} else {
			internalGetReserveEmployees().remove(reserveEmployeeDto);
		}
	}

	public void setReserveEmployees(List<ReserveEmployeeDto> reserveEmployees) {
		checkDisposed();
		// Every current reserve employee gets setDepartment(null) before any is added, even one
		// that appears again in the new list and is linked once more.
		for (ReserveEmployeeDto dto : internalGetReserveEmployees().toArray(new ReserveEmployeeDto[0])) {
			removeFromReserveEmployees(dto);
		}
		if (reserveEmployees == null) {
			return;
		}
		for (ReserveEmployeeDto dto : reserveEmployees) {
			addToReserveEmployees(dto);
		}
	}

	public List<SalaryDto> getSalaries() {
		return Collections.unmodifiableList(internalGetSalaries());
	}

	public List<SalaryDto> internalGetSalaries() {
		if (this.salaries == null) {
			this.salaries = new ArrayList<SalaryDto>();
		}
		return this.salaries;
	}

	/**
	 * The link is made through the child's setDepartment, which adds it to this list.
	 */
	public void addToSalaries(SalaryDto salaryDto) {
		checkDisposed();
		salaryDto.setDepartment(this);
	}

	public void removeFromSalaries(SalaryDto salaryDto) {
		checkDisposed();
		salaryDto.setDepartment(null);
	}

	/**
	 * In mapping mode nothing is added and no event fires.
	 */
	public void internalAddToSalaries(SalaryDto salaryDto) {
		if (!MappingContext.isMappingMode()) {
			Object oldValue = internalGetSalaries() instanceof AbstractOppositeDtoList ? ((AbstractOppositeDtoList<SalaryDto>) internalGetSalaries()).copy() : new ArrayList<>(internalGetSalaries());
			internalGetSalaries().add(salaryDto);
			firePropertyChange("salaries", oldValue, internalGetSalaries());
		}
	}

	/**
	 * In mapping mode the child is removed without an event.
	 */
	public void internalRemoveFromSalaries(SalaryDto salaryDto) {
		if (!MappingContext.isMappingMode()) {
			Object oldValue = internalGetSalaries() instanceof AbstractOppositeDtoList ? ((AbstractOppositeDtoList<SalaryDto>) internalGetSalaries()).copy() : new ArrayList<>(internalGetSalaries());
			internalGetSalaries().remove(salaryDto);
			firePropertyChange("salaries", oldValue, internalGetSalaries());
		} else {
			internalGetSalaries().remove(salaryDto);
		}
	}

	public void setSalaries(List<SalaryDto> salaries) {
		checkDisposed();
		// Passing the current list back unlinks every salary first and then relinks each one in
		// turn.
		for (SalaryDto dto : internalGetSalaries().toArray(new SalaryDto[0])) {
			removeFromSalaries(dto);
		}
		if (salaries == null) {
			return;
		}
		for (SalaryDto dto : salaries) {
			addToSalaries(dto);
		}
	}

	public CompanyDto getCompany() {
		return this.company;
	}

	/**
	 * Leaves the old company's departments and joins the new one's.
	 */
	public void setCompany(CompanyDto company) {
		checkDisposed();
		// The old company is told first, while this.company still points at it; for company A to
		// B, A's remove hook runs, the field becomes B with a "company" event, then B's add hook
		// runs.
		if (this.company != null) {
			this.company.internalRemoveFromDepartments(this);
		}
		internalSetCompany(company);
		// Passing null only detaches; passing the same company calls its remove hook and then its
		// add hook, while the "company" event stays silent because old and new are equal.
		if (this.company != null) {
			this.company.internalAddToDepartments(this);
		}
	}

	public void internalSetCompany(CompanyDto company) {
		// Changes only this side; the company's departments list is not touched.
		CompanyDto oldCompany = this.company;
		this.company = company;
		firePropertyChange("company", oldCompany, company);
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		// Forwards to BaseIDDto, whose handler ignores events.
		super.propertyChange(event);
	}
}
