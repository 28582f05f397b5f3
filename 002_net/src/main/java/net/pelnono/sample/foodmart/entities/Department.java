/*
 * Maps one DEPARTMENT row, keyed by its description, with a lazily loaded company and three
 * inverse collections: employees, reserve employees and salaries. Each collection is created on
 * first use and handed out read-only. Each is changed through the child's setDepartment, and
 * Employee.setDepartment calls back into internalRemoveFromEmployees and internalAddToEmployees,
 * so both ends stay consistent. Accessors throw once the object is disposed, and preRemove
 * detaches all children before the row is deleted.
 */
package net.pelnono.sample.foodmart.entities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.PreRemove;
import javax.persistence.Table;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainKey;

/**
 * A department of a company, described by its department description.
 */
@Entity
@Table(name = "DEPARTMENT")
public class Department extends BaseID implements IEntity {

	@DomainKey
	@Column(name = "DEPARTMENT_DESCRIPTION")
	private String departmentDescription;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "COMPANY_ID")
	private Company company;

	/**
	 * This is the inverse side, mapped by the child's department field. The foreign key lives in
	 * the child's row, so editing only this list is not what gets persisted.
	 */
	@OneToMany(mappedBy = "department")
	private List<Employee> employees;

	@OneToMany(mappedBy = "department")
	private List<ReserveEmployee> reserveEmployees;

	@OneToMany(mappedBy = "department")
	private List<Salary> salaries;

	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	@Override
	@Dispose
	public void dispose() {
		// A repeated dispose returns early instead of throwing, since checkDisposed is not called
		// here.
		if (isDisposed()) {
			return;
		}
		super.dispose();
	}

	public String getDepartmentDescription() {
		checkDisposed();
		return this.departmentDescription;
	}

	public void setDepartmentDescription(String departmentDescription) {
		checkDisposed();
		this.departmentDescription = departmentDescription;
	}

	public Company getCompany() {
		checkDisposed();
		return this.company;
	}

	/**
	 * Keeps both sides in step: leaves the old company's departments and joins the new one's.
	 */
	public void setCompany(Company company) {
		checkDisposed();
		if (this.company != null) {
			this.company.internalRemoveFromDepartments(this);
		}
		this.company = company;
		if (this.company != null) {
			this.company.internalAddToDepartments(this);
		}
	}

	public List<Employee> getEmployees() {
		checkDisposed();
		// Returns a read-only view over the live list. Callers see later changes, but they must
		// add or remove through addToEmployees and removeFromEmployees.
		return Collections.unmodifiableList(internalGetEmployees());
	}

	public void setEmployees(List<Employee> employees) {
		checkDisposed();
		// The loop walks a snapshot because each removal ends in internalRemoveFromEmployees
		// shrinking the live list; iterating that list directly would throw
		// ConcurrentModificationException. A null argument throws NullPointerException in the
		// second loop, after the old employees are already detached.
		for (Employee old : new ArrayList<Employee>(internalGetEmployees())) {
			removeFromEmployees(old);
		}
		for (Employee employee : employees) {
			addToEmployees(employee);
		}
	}

	public List<Employee> internalGetEmployees() {
		// The field is null on a fresh instance, so the list is created on first use. This method
		// skips the disposed check.
		if (this.employees == null) {
			this.employees = new ArrayList<Employee>();
		}
		return this.employees;
	}

	/**
	 * The Employee holds the link, so adding goes through its setter, which calls internalAddToEmployees.
	 */
	public void addToEmployees(Employee employee) {
		checkDisposed();
		employee.setDepartment(this);
	}

	public void removeFromEmployees(Employee employee) {
		checkDisposed();
		// Example: an employee in this department gets setDepartment(null), which calls
		// internalRemoveFromEmployees here and leaves the employee's department null.
		employee.setDepartment(null);
	}

	public void internalAddToEmployees(Employee employee) {
		// Nulls are ignored, but duplicates are not checked. Employee.setDepartment avoids
		// duplicates by leaving the old department first, so reassigning the same department moves
		// the entry to the end of the list.
		if (employee == null) {
			return;
		}
		internalGetEmployees().add(employee);
	}

	public void internalRemoveFromEmployees(Employee employee) {
		// Removes the first matching entry; if the entry is absent, the list is left unchanged.
		internalGetEmployees().remove(employee);
	}

	public List<ReserveEmployee> getReserveEmployees() {
		checkDisposed();
		return Collections.unmodifiableList(internalGetReserveEmployees());
	}

	public void setReserveEmployees(List<ReserveEmployee> reserveEmployees) {
		checkDisposed();
		// Uses the same snapshot pattern as setEmployees, so removals made through the child's
		// setter cannot disturb the loop.
		for (ReserveEmployee old : new ArrayList<ReserveEmployee>(internalGetReserveEmployees())) {
			removeFromReserveEmployees(old);
		}
		for (ReserveEmployee reserveEmployee : reserveEmployees) {
			addToReserveEmployees(reserveEmployee);
		}
	}

	public List<ReserveEmployee> internalGetReserveEmployees() {
		if (this.reserveEmployees == null) {
			this.reserveEmployees = new ArrayList<ReserveEmployee>();
		}
		return this.reserveEmployees;
	}

	/**
	 * The ReserveEmployee holds the link, so adding goes through its setter, which calls internalAddToReserveEmployees.
	 */
	public void addToReserveEmployees(ReserveEmployee reserveEmployee) {
		checkDisposed();
		reserveEmployee.setDepartment(this);
	}

	public void removeFromReserveEmployees(ReserveEmployee reserveEmployee) {
		checkDisposed();
		reserveEmployee.setDepartment(null);
	}

	public void internalAddToReserveEmployees(ReserveEmployee reserveEmployee) {
		if (reserveEmployee == null) {
			return;
		}
		internalGetReserveEmployees().add(reserveEmployee);
	}

	public void internalRemoveFromReserveEmployees(ReserveEmployee reserveEmployee) {
		internalGetReserveEmployees().remove(reserveEmployee);
	}

	public List<Salary> getSalaries() {
		checkDisposed();
		return Collections.unmodifiableList(internalGetSalaries());
	}

	public void setSalaries(List<Salary> salaries) {
		checkDisposed();
		// Same pattern for salaries. A null list fails only after all current salaries have been
		// detached.
		for (Salary old : new ArrayList<Salary>(internalGetSalaries())) {
			removeFromSalaries(old);
		}
		for (Salary salary : salaries) {
			addToSalaries(salary);
		}
	}

	public List<Salary> internalGetSalaries() {
		if (this.salaries == null) {
			this.salaries = new ArrayList<Salary>();
		}
		return this.salaries;
	}

	/**
	 * The Salary holds the link, so adding goes through its setter, which calls internalAddToSalaries.
	 */
	public void addToSalaries(Salary salary) {
		checkDisposed();
		salary.setDepartment(this);
	}

	public void removeFromSalaries(Salary salary) {
		checkDisposed();
		salary.setDepartment(null);
	}

	public void internalAddToSalaries(Salary salary) {
		if (salary == null) {
			return;
		}
		internalGetSalaries().add(salary);
	}

	public void internalRemoveFromSalaries(Salary salary) {
		internalGetSalaries().remove(salary);
	}

	/**
	 * Before deletion every linked row is unlinked, so none is left pointing at a removed row.
	 */
	@Override
	@PreRemove
	protected void preRemove() {
		// Runs as the JPA pre-remove callback, handling employees, then reserve employees, then
		// salaries. Each loop walks a snapshot because unlinking may shrink the list being walked.
		for (Employee element : new ArrayList<Employee>(internalGetEmployees())) {
			removeFromEmployees(element);
		}
		for (ReserveEmployee element : new ArrayList<ReserveEmployee>(internalGetReserveEmployees())) {
			removeFromReserveEmployees(element);
		}
		for (Salary element : new ArrayList<Salary>(internalGetSalaries())) {
			removeFromSalaries(element);
		}
	}
}
