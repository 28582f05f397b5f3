/*
 * Maps one EMPLOYEE row: personal and employment data, two embedded value objects, five lazily
 * loaded many-to-one links and an inverse salaries collection. Every accessor calls checkDisposed
 * first, so any use after dispose throws. Each many-to-one setter detaches this employee from the
 * old target's list before attaching it to the new one. Department.addToEmployees and
 * removeFromEmployees delegate to setDepartment, so the link and the lists always change together.
 * Salaries work the other way round: addToSalaries and removeFromSalaries call Salary.setEmployee,
 * and preRemove detaches the salaries before deletion.
 */
package net.pelnono.sample.foodmart.entities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.PreRemove;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.validation.Valid;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainKey;
import org.eclipse.persistence.annotations.Convert;

/**
 * An employee in EMPLOYEE, with the full name as domain key. Its links to position, store,
 * department, closure and education are kept in step on both sides by the setters.
 */
@Entity
@Table(name = "EMPLOYEE")
public class Employee extends BaseID implements IEntity {

	@DomainKey
	@Column(name = "FULL_NAME")
	private String fullName;

	@Column(name = "FIRST_NAME")
	private String firstName;

	@Column(name = "LAST_NAME")
	private String lastName;

	/**
	 * Mapped as a SQL DATE, so any time-of-day part of the Date is not kept; the same applies to
	 * the hire and end dates.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name = "BIRTH_DATE")
	private Date birthDate;

	@Temporal(TemporalType.DATE)
	@Column(name = "HIRE_DATE")
	private Date hireDate;

	@Temporal(TemporalType.DATE)
	@Column(name = "END_DATE")
	private Date endDate;

	/**
	 * These are primitive doubles, so an unset value is persisted as 0.0. By contrast, active is a
	 * Boolean and can be NULL.
	 */
	@Column(name = "SALARY")
	private double salary;

	@Column(name = "EDUCATION_LEVEL")
	private String educationLevel;

	/**
	 * Stored through the EclipseLink converter registered under this name, not through the default
	 * enum mapping.
	 */
	@Convert(value = "maritalStatusConverter")
	@Column(name = "MARITAL_STATUS")
	private MaritalStatus maritalStatus;

	@Convert(value = "genderConverter")
	@Column(name = "GENDER")
	private Gender gender;

	@Column(name = "PROFILEIMAGE")
	private String profileimage;

	@Column(name = "ACTIVE")
	private Boolean active;

	@Column(name = "YEARLY_WAGE")
	private double yearlyWage;

	@Embedded
	@Valid
	private Address address;

	@Embedded
	@Valid
	private Bank bank;

	/**
	 * LAZY asks the provider to load the Position only on first access rather than together with
	 * the employee.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "POSITION_ID")
	private Position position;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "STORE_ID")
	private Store store;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "DEPARTMENT_ID")
	private Department department;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "EMPLOYEE_CLOSURE_ID")
	private EmployeeClosure employeeClosure;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "EDUCATION_ID")
	private Education education;

	/**
	 * This is the inverse side, mapped by Salary.employee. The foreign key is in the salary rows,
	 * so this list mirrors those rows rather than defining them.
	 */
	@OneToMany(mappedBy = "employee")
	private List<Salary> salaries;

	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	@Override
	@Dispose
	public void dispose() {
		// Returning early makes a second dispose harmless; checkDisposed is deliberately not
		// called here.
		if (isDisposed()) {
			return;
		}
		super.dispose();
	}

	public String getFullName() {
		checkDisposed();
		return this.fullName;
	}

	public void setFullName(String fullName) {
		checkDisposed();
		this.fullName = fullName;
	}

	public String getFirstName() {
		checkDisposed();
		return this.firstName;
	}

	public void setFirstName(String firstName) {
		checkDisposed();
		this.firstName = firstName;
	}

	public String getLastName() {
		checkDisposed();
		return this.lastName;
	}

	public void setLastName(String lastName) {
		checkDisposed();
		this.lastName = lastName;
	}

	public Date getBirthDate() {
		checkDisposed();
		return this.birthDate;
	}

	public void setBirthDate(Date birthDate) {
		checkDisposed();
		this.birthDate = birthDate;
	}

	public Date getHireDate() {
		checkDisposed();
		return this.hireDate;
	}

	public void setHireDate(Date hireDate) {
		checkDisposed();
		this.hireDate = hireDate;
	}

	public Date getEndDate() {
		checkDisposed();
		return this.endDate;
	}

	public void setEndDate(Date endDate) {
		checkDisposed();
		this.endDate = endDate;
	}

	public double getSalary() {
		checkDisposed();
		return this.salary;
	}

	public void setSalary(double salary) {
		checkDisposed();
		this.salary = salary;
	}

	public String getEducationLevel() {
		checkDisposed();
		return this.educationLevel;
	}

	public void setEducationLevel(String educationLevel) {
		checkDisposed();
		this.educationLevel = educationLevel;
	}

	public MaritalStatus getMaritalStatus() {
		checkDisposed();
		return this.maritalStatus;
	}

	public void setMaritalStatus(MaritalStatus maritalStatus) {
		checkDisposed();
		this.maritalStatus = maritalStatus;
	}

	public Gender getGender() {
		checkDisposed();
		return this.gender;
	}

	public void setGender(Gender gender) {
		checkDisposed();
		this.gender = gender;
	}

	public String getProfileimage() {
		checkDisposed();
		return this.profileimage;
	}

	public void setProfileimage(String profileimage) {
		checkDisposed();
		this.profileimage = profileimage;
	}

	/**
	 * Returns the wrapper as stored, so the value can be null, and unboxing it into a boolean
	 * would then throw NullPointerException.
	 */
	public Boolean getActive() {
		checkDisposed();
		return this.active;
	}

	public void setActive(Boolean active) {
		checkDisposed();
		this.active = active;
	}

	public double getYearlyWage() {
		checkDisposed();
		return this.yearlyWage;
	}

	public void setYearlyWage(double yearlyWage) {
		checkDisposed();
		this.yearlyWage = yearlyWage;
	}

	public Address getAddress() {
		checkDisposed();
		return this.address;
	}

	/**
	 * The reference is stored as given, so later changes to the passed Address object show up in
	 * this employee.
	 */
	public void setAddress(Address address) {
		checkDisposed();
		this.address = address;
	}

	public Bank getBank() {
		checkDisposed();
		return this.bank;
	}

	public void setBank(Bank bank) {
		checkDisposed();
		this.bank = bank;
	}

	public Position getPosition() {
		checkDisposed();
		return this.position;
	}

	/**
	 * Keeps both sides in step: leaves the old position's employees and joins the new one's.
	 */
	public void setPosition(Position position) {
		checkDisposed();
		if (this.position != null) {
			this.position.internalRemoveFromEmployees(this);
		}
		this.position = position;
		if (this.position != null) {
			this.position.internalAddToEmployees(this);
		}
	}

	public Store getStore() {
		checkDisposed();
		return this.store;
	}

	/**
	 * Keeps both sides in step: leaves the old store's employees and joins the new one's.
	 */
	public void setStore(Store store) {
		checkDisposed();
		// Passing null only detaches: the old store's internalRemoveFromEmployees is called and no
		// new store is joined.
		if (this.store != null) {
			this.store.internalRemoveFromEmployees(this);
		}
		this.store = store;
		if (this.store != null) {
			this.store.internalAddToEmployees(this);
		}
	}

	public Department getDepartment() {
		checkDisposed();
		return this.department;
	}

	/**
	 * Keeps both sides in step: leaves the old department's employees and joins the new one's.
	 */
	public void setDepartment(Department department) {
		checkDisposed();
		// Order matters here: the old department is read from the field before the field is
		// overwritten, so the old department can drop this employee from its list.
		if (this.department != null) {
			this.department.internalRemoveFromEmployees(this);
		}
		// Example: moving from department A to B calls A.internalRemoveFromEmployees, sets the
		// field to B, then calls B.internalAddToEmployees. Calling setDepartment(A) while already
		// in A removes and re-adds the entry, so A still holds one entry, now last.
		this.department = department;
		if (this.department != null) {
			this.department.internalAddToEmployees(this);
		}
	}

	public EmployeeClosure getEmployeeClosure() {
		checkDisposed();
		return this.employeeClosure;
	}

	/**
	 * Keeps both sides in step: leaves the old employeeClosure's employees and joins the new one's.
	 */
	public void setEmployeeClosure(EmployeeClosure employeeClosure) {
		checkDisposed();
		if (this.employeeClosure != null) {
			this.employeeClosure.internalRemoveFromEmployees(this);
		}
		this.employeeClosure = employeeClosure;
		if (this.employeeClosure != null) {
			this.employeeClosure.internalAddToEmployees(this);
		}
	}

	public Education getEducation() {
		checkDisposed();
		return this.education;
	}

	/**
	 * Keeps both sides in step: leaves the old education's employees and joins the new one's.
	 */
	public void setEducation(Education education) {
		checkDisposed();
		if (this.education != null) {
			this.education.internalRemoveFromEmployees(this);
		}
		this.education = education;
		if (this.education != null) {
			this.education.internalAddToEmployees(this);
		}
	}

	public List<Salary> getSalaries() {
		checkDisposed();
		// Returns a read-only view of the live list; edits must go through addToSalaries and
		// removeFromSalaries.
		return Collections.unmodifiableList(internalGetSalaries());
	}

	public void setSalaries(List<Salary> salaries) {
		checkDisposed();
		// The loop walks a snapshot because removeFromSalaries goes through Salary.setEmployee,
		// which may shrink this list mid-loop. A null argument throws NullPointerException after
		// the old salaries are already detached.
		for (Salary old : new ArrayList<Salary>(internalGetSalaries())) {
			removeFromSalaries(old);
		}
		for (Salary salary : salaries) {
			addToSalaries(salary);
		}
	}

	/**
	 * The field is null on a new instance, so the list is created on first use. Unlike
	 * getSalaries, this method skips the disposed check and returns the live list.
	 */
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
		salary.setEmployee(this);
	}

	public void removeFromSalaries(Salary salary) {
		checkDisposed();
		salary.setEmployee(null);
	}

	public void internalAddToSalaries(Salary salary) {
		// Nulls are ignored, but the list itself does not reject duplicates.
		if (salary == null) {
			return;
		}
		internalGetSalaries().add(salary);
	}

	public void internalRemoveFromSalaries(Salary salary) {
		// Removes the first equal entry, or does nothing if there is none.
		internalGetSalaries().remove(salary);
	}

	/**
	 * Before deletion every linked row is unlinked, so none is left pointing at a removed row.
	 */
	@Override
	@PreRemove
	protected void preRemove() {
		// Runs as the JPA pre-remove callback and walks a snapshot, since each removal may shrink
		// the live list. Only salaries are detached here; the many-to-one fields are left as they
		// are.
		for (Salary element : new ArrayList<Salary>(internalGetSalaries())) {
			removeFromSalaries(element);
		}
	}
}
