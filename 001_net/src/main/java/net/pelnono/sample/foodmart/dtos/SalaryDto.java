/*
 * Holds one salary record (pay date, paid amounts and vacation figures) and its links to an
 * employee, a department and a currency, and reports each field change through firePropertyChange
 * with the old and new value. The three reference setters keep both sides in step: the record
 * leaves the old owner's salaries list before the field changes, and joins the new owner's list
 * after it.
 */
package net.pelnono.sample.foodmart.dtos;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.Date;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.runtime.common.annotations.Dispose;

/**
 * The DTO of Salary.
 */
@SuppressWarnings("all")
public class SalaryDto extends BaseUUIDDto implements IDto, Serializable, PropertyChangeListener {

	private Date payDate;

	/**
	 * The money and vacation fields are primitive doubles, so they start at 0.0 and can never be
	 * null.
	 */
	private double salaryPaid;

	private double overtimePaid;

	private double vacationAccrued;

	private double vacationUsed;

	private EmployeeDto employee;

	private DepartmentDto department;

	private CurrencyDto currency;

	public SalaryDto() {
		// Because this is called from the constructor, an override in a subclass runs before that
		// subclass's own field initializers.
		installLazyCollections();
	}

	/**
	 * The child lists load lazily: each selects the children whose parent path matches this id.
	 */
	protected void installLazyCollections() {
		super.installLazyCollections();
	}

	/**
	 * Guard for the reference setters: once disposed, they throw a RuntimeException instead of
	 * changing any link.
	 */
	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	@Dispose
	public void dispose() {
		// A second call returns at once, so dispose can be called repeatedly without reaching
		// super.dispose again.
		if (isDisposed()) {
			return;
		}
		super.dispose();
	}

	public Date getPayDate() {
		return this.payDate;
	}

	public void setPayDate(Date payDate) {
		Date oldPayDate = this.payDate;
		this.payDate = payDate;
		firePropertyChange("payDate", oldPayDate, payDate);
	}

	public double getSalaryPaid() {
		return this.salaryPaid;
	}

	public void setSalaryPaid(double salaryPaid) {
		Double oldSalaryPaid = this.salaryPaid;
		this.salaryPaid = salaryPaid;
		firePropertyChange("salaryPaid", oldSalaryPaid, salaryPaid);
	}

	public double getOvertimePaid() {
		return this.overtimePaid;
	}

	public void setOvertimePaid(double overtimePaid) {
		Double oldOvertimePaid = this.overtimePaid;
		this.overtimePaid = overtimePaid;
		firePropertyChange("overtimePaid", oldOvertimePaid, overtimePaid);
	}

	public double getVacationAccrued() {
		return this.vacationAccrued;
	}

	public void setVacationAccrued(double vacationAccrued) {
		Double oldVacationAccrued = this.vacationAccrued;
		this.vacationAccrued = vacationAccrued;
		firePropertyChange("vacationAccrued", oldVacationAccrued, vacationAccrued);
	}

	public double getVacationUsed() {
		return this.vacationUsed;
	}

	public void setVacationUsed(double vacationUsed) {
		Double oldVacationUsed = this.vacationUsed;
		this.vacationUsed = vacationUsed;
		firePropertyChange("vacationUsed", oldVacationUsed, vacationUsed);
	}

	public EmployeeDto getEmployee() {
		return this.employee;
	}

	/**
	 * Leaves the old employee's salaries and joins the new one's.
	 */
	public void setEmployee(EmployeeDto employee) {
		// Checked before touching either employee, so a disposed salary leaves both lists
		// unchanged.
		checkDisposed();
		if (this.employee != null) {
			// Removal must happen while the field still names the old employee, because after
			// internalSetEmployee it names the new one. Passing the current employee removes it
			// and then adds it again.
			this.employee.internalRemoveFromSalaries(this);
		}
		internalSetEmployee(employee);
		if (this.employee != null) {
			// Null is allowed: the salary then just leaves the old employee and joins none.
			this.employee.internalAddToSalaries(this);
		}
	}

	/**
	 * Changes only this side and fires the event. No salaries list is touched, so calling it alone
	 * leaves the employee's list out of step.
	 */
	public void internalSetEmployee(EmployeeDto employee) {
		EmployeeDto oldEmployee = this.employee;
		this.employee = employee;
		firePropertyChange("employee", oldEmployee, employee);
	}

	public DepartmentDto getDepartment() {
		return this.department;
	}

	/**
	 * Leaves the old department's salaries and joins the new one's.
	 */
	public void setDepartment(DepartmentDto department) {
		checkDisposed();
		if (this.department != null) {
			this.department.internalRemoveFromSalaries(this);
		}
		internalSetDepartment(department);
		if (this.department != null) {
			this.department.internalAddToSalaries(this);
		}
	}

	public void internalSetDepartment(DepartmentDto department) {
		DepartmentDto oldDepartment = this.department;
		this.department = department;
		firePropertyChange("department", oldDepartment, department);
	}

	public CurrencyDto getCurrency() {
		return this.currency;
	}

	/**
	 * Leaves the old currency's salaries and joins the new one's.
	 */
	public void setCurrency(CurrencyDto currency) {
		checkDisposed();
		if (this.currency != null) {
			this.currency.internalRemoveFromSalaries(this);
		}
		internalSetCurrency(currency);
		if (this.currency != null) {
			this.currency.internalAddToSalaries(this);
		}
	}

	public void internalSetCurrency(CurrencyDto currency) {
		CurrencyDto oldCurrency = this.currency;
		this.currency = currency;
		firePropertyChange("currency", oldCurrency, currency);
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		super.propertyChange(event);
	}
}
