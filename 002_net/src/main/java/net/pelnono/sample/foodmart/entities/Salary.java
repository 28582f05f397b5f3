/*
 * Maps the SALARY table to an entity holding a pay date, four double amounts and lazy many-to-one
 * links to Employee, Department and Currency. Public getters and setters reject a disposed object,
 * then delegate to _persistence_get and _persistence_set methods that check fetch groups and
 * report each change before storing the value. Each of the three references is kept both in a
 * plain field and in its own value holder, and the persistence methods keep field and holder in
 * step. The reference setters keep both ends consistent by removing this salary from the old
 * target's collection and adding it to the new target's through their internal methods.
 */
package net.pelnono.sample.foodmart.entities;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.PreRemove;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.validation.Valid;
import javax.xml.bind.annotation.XmlTransient;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.Properties;
import org.eclipse.osbp.runtime.common.annotations.Property;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface;
import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedLazy;

@Entity
@Table(name = "SALARY")
@SuppressWarnings("all")
public class Salary extends BaseUUID implements IEntity, PersistenceWeaved, PersistenceObject,
		PersistenceWeavedFetchGroups, PersistenceWeavedLazy, PersistenceWeavedChangeTracking {
	/**
	 * Stored as a DATE column, so the mapping keeps the calendar day and drops any time-of-day
	 * part.
	 */
	@Column(name = "PAY_DATE")
	@Temporal(TemporalType.DATE)
	@Valid
	private Date payDate;

	/**
	 * The decimalformat property carries a display pattern; its ###,##0.00 part groups thousands
	 * and keeps two decimals, so 1234.5 formats as 1,234.50 after the prefix.
	 */
	@Column(name = "SALARY_PAID")
	@Properties(properties = { @Property(key = "decimalformat", value = "&curren;###,##0.00") })
	private double salaryPaid;

	/**
	 * Carries the same display pattern as salaryPaid.
	 */
	@Column(name = "OVERTIME_PAID")
	@Properties(properties = { @Property(key = "decimalformat", value = "&curren;###,##0.00") })

	private double overtimePaid;

	/**
	 * Primitive doubles start at 0.0 and can never hold null, unlike the reference fields below.
	 */
	@Column(name = "VACATION_ACCRUED")
	private double vacationAccrued;

	@Column(name = "VACATION_USED")
	private double vacationUsed;

	/**
	 * Each of the three links below is lazy and read through its _persistence_get method, which
	 * takes the value from the matching holder field.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "EMPLOYEE_ID")
	private Employee employee;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "DEPARTMENT_ID")
	private Department department;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "CURRENCY_ID")
	private Currency currency;

	static final long serialVersionUID = 8734452222875584539L;

	/**
	 * One holder per lazy reference; transient and excluded from XML, so only the reference fields
	 * are mapped.
	 */
	@Transient
	@XmlTransient
	protected WeavedAttributeValueHolderInterface _persistence_employee_vh;
	@Transient
	@XmlTransient
	protected WeavedAttributeValueHolderInterface _persistence_currency_vh;
	@Transient
	@XmlTransient
	protected WeavedAttributeValueHolderInterface _persistence_department_vh;

	/**
	 * Default Constructor
	 */
	public Salary() {
		super();
	}

	/**
	 * @throws RuntimeException
	 *             if the object is already disposed
	 */
	private void checkDisposed() {
		// Called first by each public get and set method, so a disposed salary fails before any
		// state is read or written.
		if (isDisposed())
			throw new RuntimeException("Object already disposed: " + this);
	}

	@Override
	@Dispose
	public void dispose() {
		// Already disposed salaries return here, so the superclass dispose runs only once.
		if (isDisposed())
			return;
		super.dispose();

	}

	/**
	 * Calendar date
	 */
	public Date getPayDate() {
		checkDisposed();
		return _persistence_get_payDate();

	}

	/**
	 * setter for payDate
	 * 
	 * @param payDate
	 *            new value for payDate
	 */
	public void setPayDate(Date payDate) {
		checkDisposed();
		_persistence_set_payDate(payDate);
	}

	public double getSalaryPaid() {
		checkDisposed();
		// Primitive result: an amount never set reads as 0.0, not null.
		return _persistence_get_salaryPaid();

	}

	/**
	 * setter for salaryPaid
	 * 
	 * @param salaryPaid
	 *            new value for salaryPaid
	 */
	public void setSalaryPaid(double salaryPaid) {
		checkDisposed();
		// The value is boxed into Double only for the change event; the field keeps the primitive.
		_persistence_set_salaryPaid(salaryPaid);
	}

	public double getOvertimePaid() {
		checkDisposed();
		return _persistence_get_overtimePaid();

	}

	/**
	 * setter for overtimePaid
	 * 
	 * @param overtimePaid
	 *            new value for overtimePaid
	 */
	public void setOvertimePaid(double overtimePaid) {
		checkDisposed();
		_persistence_set_overtimePaid(overtimePaid);
	}

	public double getVacationAccrued() {
		checkDisposed();
		return _persistence_get_vacationAccrued();

	}

	/**
	 * setter for vacationAccrued
	 * 
	 * @param vacationAccrued
	 *            new value for vacationAccrued
	 */
	public void setVacationAccrued(double vacationAccrued) {
		checkDisposed();
		_persistence_set_vacationAccrued(vacationAccrued);
	}

	public double getVacationUsed() {
		checkDisposed();
		return _persistence_get_vacationUsed();

	}

	/**
	 * setter for vacationUsed
	 * 
	 * @param vacationUsed
	 *            new value for vacationUsed
	 */
	public void setVacationUsed(double vacationUsed) {
		checkDisposed();
		_persistence_set_vacationUsed(vacationUsed);
	}

	public Employee getEmployee() {
		checkDisposed();
		return _persistence_get_employee();

	}

	/**
	 * @param employee
	 * 
	 *            setter for employee
	 */
	public void setEmployee(Employee employee) {
		checkDisposed();
		// Order matters: the old employee drops this salary while the reference still points to
		// it, then the new one adds it; the same employee is removed and re-added, and null only
		// removes.
		if (_persistence_get_employee() != null) {
			_persistence_get_employee().internalRemoveFromSalaries(this);
		}
		this.internalSetEmployee(employee);
		// Re-read after the switch, so a null employee skips the add.
		if (_persistence_get_employee() != null) {
			_persistence_get_employee().internalAddToSalaries(this);
		}
	}

	/**
	 * Intended for internal use only! @param employee
	 */
	public void internalSetEmployee(Employee employee) {
		// Changes only this side and skips the disposed check; the employee's salary collection is
		// left untouched.
		_persistence_set_employee(employee);

	}

	public Department getDepartment() {
		checkDisposed();
		return _persistence_get_department();

	}

	/**
	 * @param department
	 * 
	 *            setter for department
	 */
	public void setDepartment(Department department) {
		checkDisposed();
		// Same remove, switch, add order as setEmployee, using the department's internal salary
		// methods.
		if (_persistence_get_department() != null) {
			_persistence_get_department().internalRemoveFromSalaries(this);
		}
		this.internalSetDepartment(department);
		// A null department is skipped here, so clearing the link only removes.
		if (_persistence_get_department() != null) {
			_persistence_get_department().internalAddToSalaries(this);
		}
	}

	/**
	 * Intended for internal use only! @param department
	 */
	public void internalSetDepartment(Department department) {
		// One-sided update without the disposed check; setDepartment relies on it between its
		// remove and add steps.
		_persistence_set_department(department);

	}

	public Currency getCurrency() {
		checkDisposed();
		return _persistence_get_currency();

	}

	/**
	 * @param currency
	 * 
	 *            setter for currency
	 */
	public void setCurrency(Currency currency) {
		checkDisposed();
		// Old currency drops this salary first, then the new currency adds it, matching the other
		// reference setters.
		if (_persistence_get_currency() != null) {
			_persistence_get_currency().internalRemoveFromSalaries(this);
		}
		this.internalSetCurrency(currency);
		if (_persistence_get_currency() != null) {
			_persistence_get_currency().internalAddToSalaries(this);
		}
	}

	/**
	 * Intended for internal use only! @param currency
	 */
	public void internalSetCurrency(Currency currency) {
		// One-sided update without the disposed check; the currency's collection is not touched.
		_persistence_set_currency(currency);

	}

	/**
	 * Overrides the base hook with no action; Salary holds only to-one references, so nothing is
	 * detached before removal.
	 */
	@Override
	@PreRemove
	protected void preRemove() {
	}

	@Override
	public Object _persistence_post_clone() {
		super._persistence_post_clone();

		// Each non-null holder is cloned so copy and original do not share a holder; a holder
		// still null stays null and is created on first access.
		if (_persistence_employee_vh != null)
			_persistence_employee_vh = (WeavedAttributeValueHolderInterface) _persistence_employee_vh.clone();
		if (_persistence_currency_vh != null)
			_persistence_currency_vh = (WeavedAttributeValueHolderInterface) _persistence_currency_vh.clone();
		if (_persistence_department_vh != null)
			_persistence_department_vh = (WeavedAttributeValueHolderInterface) _persistence_department_vh.clone();

		// Clears inherited tracking state so the clone reports to no listener and carries no
		// session, fetch group or key.
		_persistence_listener = null;
		_persistence_fetchGroup = null;
		_persistence_session = null;
		_persistence_primaryKey = null;

		return this;
	}

	@Override
	public Object _persistence_new(PersistenceObject obj) {
		// Creates an empty instance, handing the argument to the superclass constructor.
		return new Salary(obj);
	}

	/**
	 * @param object
	 */
	public Salary(PersistenceObject object) {
		super(object);
	}

	@Override
	public Object _persistence_get(String property) {
		// Returns raw field values with no fetch check, double fields boxed as Double; names match
		// by reference via ==, so only the same interned strings hit, and others go to the
		// superclass.
		if (property == "vacationAccrued") {
			return vacationAccrued;
		}
		if (property == "salaryPaid") {
			return salaryPaid;
		}
		if (property == "employee") {
			return employee;
		}
		if (property == "vacationUsed") {
			return vacationUsed;
		}
		if (property == "currency") {
			return currency;
		}
		if (property == "department") {
			return department;
		}
		if (property == "overtimePaid") {
			return overtimePaid;
		}
		if (property == "payDate") {
			return payDate;
		}

		return super._persistence_get(property);
	}

	@Override
	public void _persistence_set(String property, Object value) {
		// Double fields unbox the value, so null throws NullPointerException and an Integer throws
		// ClassCastException instead of being stored.
		if (property == "vacationAccrued") {
			vacationAccrued = (Double) value;
			return;
		}
		if (property == "salaryPaid") {
			salaryPaid = (Double) value;
			return;
		}
		if (property == "employee") {
			employee = (Employee) value;
			return;
		}
		if (property == "vacationUsed") {
			vacationUsed = (Double) value;
			return;
		}
		if (property == "currency") {
			currency = (Currency) value;
			return;
		}
		if (property == "department") {
			department = (Department) value;
			return;
		}
		if (property == "overtimePaid") {
			overtimePaid = (Double) value;
			return;
		}
		if (property == "payDate") {
			payDate = (Date) value;
			return;
		}

		super._persistence_set(property, value);
	}

	public double _persistence_get_vacationAccrued() {
		_persistence_checkFetched("vacationAccrued");
		return vacationAccrued;
	}

	public void _persistence_set_vacationAccrued(double vacationAccrued) {
		_persistence_checkFetchedForSet("vacationAccrued");
		// Old and new values are boxed so the event can carry them as objects; it fires before the
		// field changes.
		_persistence_propertyChange("vacationAccrued", new Double(this.vacationAccrued),
				new Double(vacationAccrued));
		// Direct Field
		this.vacationAccrued = vacationAccrued;

	}

	public double _persistence_get_salaryPaid() {
		_persistence_checkFetched("salaryPaid");
		return salaryPaid;
	}

	public void _persistence_set_salaryPaid(double salaryPaid) {
		_persistence_checkFetchedForSet("salaryPaid");
		_persistence_propertyChange("salaryPaid", new Double(this.salaryPaid),
				new Double(salaryPaid));
		// Direct Field
		this.salaryPaid = salaryPaid;

	}

	/**
	 * The method can be used to initialize weaved ValueHolders. This is
	 * normally done lazily by _persistence_getXXX_vh methods. There are cases
	 * when your code needs to take care of that.
	 */
	protected void _persistence_initialize_employee_vh() {
		if (_persistence_employee_vh == null) {
			// Built from whatever the employee field holds and marked newly created, which makes
			// _persistence_get_employee_vh resync it on its next call.
			_persistence_employee_vh = new ValueHolder(employee);
			((ValueHolder) _persistence_employee_vh).setIsNewlyWeavedValueHolder(true);
		}
	}

	public WeavedAttributeValueHolderInterface _persistence_get_employee_vh() {
		_persistence_initialize_employee_vh();
		// A coordinated or newly created holder is compared with the current employee and written
		// back through the setter only when they differ.
		if (_persistence_employee_vh.isCoordinatedWithProperty()
				|| _persistence_employee_vh.isNewlyWeavedValueHolder()) {
			Employee new_employee_vh_value = _persistence_get_employee();
			if (new_employee_vh_value != _persistence_employee_vh.getValue())
				_persistence_set_employee(new_employee_vh_value);
		}

		return _persistence_employee_vh;
	}

	public void _persistence_set_employee_vh(
			WeavedAttributeValueHolderInterface _persistence_employee_vh) {
		this._persistence_employee_vh = _persistence_employee_vh;
		// A holder with a value pushes it through the setter only when it differs, firing a change
		// event; otherwise the field is nulled so an old reference cannot shadow the unloaded
		// holder, and a null holder throws NullPointerException after being stored.
		if (_persistence_employee_vh.isInstantiated()) {
			Employee new_employee = _persistence_get_employee();
			Object new_employee_vh_value = _persistence_employee_vh.getValue();
			if (new_employee != new_employee_vh_value)
				_persistence_set_employee((Employee) new_employee_vh_value);
		} else {
			this.employee = null;
		}
	}

	public Employee _persistence_get_employee() {
		_persistence_checkFetched("employee");
		_persistence_initialize_employee_vh();
		// The field is refreshed from the holder on each read.
		employee = (Employee) _persistence_employee_vh.getValue();
		return employee;
	}

	public void _persistence_set_employee(Employee employee) {
		_persistence_checkFetchedForSet("employee");
		_persistence_initialize_employee_vh();
		// Reads the old value from the holder before reporting, so the event carries the employee
		// the holder really held; field and holder then both take the new one.
		this.employee = (Employee) _persistence_employee_vh.getValue();
		_persistence_propertyChange("employee", this.employee, employee);
		// Direct Field
		this.employee = employee;
		_persistence_employee_vh.setValue(employee);
	}

	public double _persistence_get_vacationUsed() {
		_persistence_checkFetched("vacationUsed");
		return vacationUsed;
	}

	public void _persistence_set_vacationUsed(double vacationUsed) {
		_persistence_checkFetchedForSet("vacationUsed");
		_persistence_propertyChange("vacationUsed", new Double(this.vacationUsed),
				new Double(vacationUsed));
		// Direct Field
		this.vacationUsed = vacationUsed;

	}

	/**
	 * The method can be used to initialize weaved ValueHolders. This is
	 * normally done lazily by _persistence_getXXX_vh methods. There are cases
	 * when your code needs to take care of that.
	 */
	protected void _persistence_initialize_currency_vh() {
		if (_persistence_currency_vh == null) {
			// Starts from the current currency field and is flagged new until resynced.
			_persistence_currency_vh = new ValueHolder(currency);
			((ValueHolder) _persistence_currency_vh).setIsNewlyWeavedValueHolder(true);
		}
	}

	public WeavedAttributeValueHolderInterface _persistence_get_currency_vh() {
		_persistence_initialize_currency_vh();
		// Resyncs a coordinated or new holder by writing back the current currency only when it
		// differs.
		if (_persistence_currency_vh.isCoordinatedWithProperty()
				|| _persistence_currency_vh.isNewlyWeavedValueHolder()) {
			Currency new_currency_vh_value = _persistence_get_currency();
			if (new_currency_vh_value != _persistence_currency_vh.getValue())
				_persistence_set_currency(new_currency_vh_value);
		}

		return _persistence_currency_vh;
	}

	public void _persistence_set_currency_vh(
			WeavedAttributeValueHolderInterface _persistence_currency_vh) {
		this._persistence_currency_vh = _persistence_currency_vh;
		// An uninstantiated holder clears the currency field; an instantiated one replaces it
		// through the tracked setter when the values differ.
		if (_persistence_currency_vh.isInstantiated()) {
			Currency new_currency = _persistence_get_currency();
			Object new_currency_vh_value = _persistence_currency_vh.getValue();
			if (new_currency != new_currency_vh_value)
				_persistence_set_currency((Currency) new_currency_vh_value);
		} else {
			this.currency = null;
		}
	}

	public Currency _persistence_get_currency() {
		_persistence_checkFetched("currency");
		_persistence_initialize_currency_vh();
		// Holder value wins over the field on every read.
		currency = (Currency) _persistence_currency_vh.getValue();
		return currency;
	}

	public void _persistence_set_currency(Currency currency) {
		_persistence_checkFetchedForSet("currency");
		_persistence_initialize_currency_vh();
		// Previous currency comes from the holder so the change event reports it correctly even if
		// the field was stale.
		this.currency = (Currency) _persistence_currency_vh.getValue();
		_persistence_propertyChange("currency", this.currency, currency);
		// Direct Field
		this.currency = currency;
		// Keeps the holder aligned with the field just written.
		_persistence_currency_vh.setValue(currency);
	}

	/**
	 * The method can be used to initialize weaved ValueHolders. This is
	 * normally done lazily by _persistence_getXXX_vh methods. There are cases
	 * when your code needs to take care of that.
	 */
	protected void _persistence_initialize_department_vh() {
		if (_persistence_department_vh == null) {
			// Starts from the current department field and is flagged new until resynced.
			_persistence_department_vh = new ValueHolder(department);
			((ValueHolder) _persistence_department_vh).setIsNewlyWeavedValueHolder(true);
		}
	}

	public WeavedAttributeValueHolderInterface _persistence_get_department_vh() {
		_persistence_initialize_department_vh();
		// Resyncs a coordinated or new holder by writing back the current department only when it
		// differs.
		if (_persistence_department_vh.isCoordinatedWithProperty()
				|| _persistence_department_vh.isNewlyWeavedValueHolder()) {
			Department new_department_vh_value = _persistence_get_department();
			if (new_department_vh_value != _persistence_department_vh.getValue())
				_persistence_set_department(new_department_vh_value);
		}

		return _persistence_department_vh;
	}

	public void _persistence_set_department_vh(
			WeavedAttributeValueHolderInterface _persistence_department_vh) {
		this._persistence_department_vh = _persistence_department_vh;
		// An uninstantiated holder clears the department field; an instantiated one replaces it
		// through the tracked setter when the values differ.
		if (_persistence_department_vh.isInstantiated()) {
			Department new_department = _persistence_get_department();
			Object new_department_vh_value = _persistence_department_vh.getValue();
			if (new_department != new_department_vh_value)
				_persistence_set_department((Department) new_department_vh_value);
		} else {
			this.department = null;
		}
	}

	public Department _persistence_get_department() {
		_persistence_checkFetched("department");
		_persistence_initialize_department_vh();
		// Holder value wins over the field on every read.
		department = (Department) _persistence_department_vh.getValue();
		return department;
	}

	public void _persistence_set_department(Department department) {
		_persistence_checkFetchedForSet("department");
		_persistence_initialize_department_vh();
		// Previous department comes from the holder so the change event reports the true old
		// value.
		this.department = (Department) _persistence_department_vh.getValue();
		_persistence_propertyChange("department", this.department, department);
		// Direct Field
		this.department = department;
		// Keeps the holder aligned with the field just written.
		_persistence_department_vh.setValue(department);
	}

	public double _persistence_get_overtimePaid() {
		_persistence_checkFetched("overtimePaid");
		return overtimePaid;
	}

	public void _persistence_set_overtimePaid(double overtimePaid) {
		_persistence_checkFetchedForSet("overtimePaid");
		// Boxes both values for the event, then stores the primitive.
		_persistence_propertyChange("overtimePaid", new Double(this.overtimePaid),
				new Double(overtimePaid));
		// Direct Field
		this.overtimePaid = overtimePaid;

	}

	public Date _persistence_get_payDate() {
		_persistence_checkFetched("payDate");
		// Returns the stored Date object itself, so a caller that mutates it changes this entity
		// without a change event.
		return payDate;
	}

	public void _persistence_set_payDate(Date payDate) {
		_persistence_checkFetchedForSet("payDate");
		// The Date object is stored by reference, so later changes to that object bypass the
		// change event fired here.
		_persistence_propertyChange("payDate", this.payDate, payDate);
		// Direct Field
		this.payDate = payDate;

	}
}
