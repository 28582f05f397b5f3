/*
 * Maps a row of the POSITION table to an entity. Public getters and setters first reject use after
 * disposal, then go through per-attribute _persistence_get_/_persistence_set_ accessors, which
 * check fetch state and report the change before writing the field. The public add and remove
 * methods never edit the employee lists themselves: they set or clear the position on the child
 * object, while the internal add and remove methods change the list directly. The lists are
 * created lazily on first internal access. The name-based _persistence_get/_persistence_set,
 * _persistence_new and _persistence_post_clone give the persistence runtime access to fields, new
 * instances and copies.
 */
package net.pelnono.sample.foodmart.entities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.PreRemove;
import javax.persistence.Table;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainKey;
import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;

/**
 * The _persistence_ methods at the end serve the weaving interfaces; attribute names not declared
 * here fall through to BaseID.
 */
@Entity
@Table(name = "POSITION")
public class Position extends BaseID implements IEntity, PersistenceWeaved, PersistenceObject,
		PersistenceWeavedFetchGroups, PersistenceWeavedChangeTracking {

	static final long serialVersionUID = -6606601333915799722L;

	/**
	 * Default constructor for JPA
	 */
	public Position() {
	}

	/**
	 * checks if the object is already disposed
	 */
	private void checkDisposed() {
		// Each public getter and setter and each add/remove method calls this first, so a disposed
		// Position fails with an exception naming the object instead of returning stale data.
		if (this.isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	@Override
	@Dispose
	public void dispose() {
		// A second dispose does nothing.
		if (isDisposed()) {
			return;
		}
		// The early return inside try still runs the finally block, so super.dispose() happens
		// whether or not an employee list was present.
		try {
			if (this._persistence_get_employees() != null) {
				// Only the employees list is walked here; each employee is disposed before the
				// list reference is dropped, and the reserve employee list is left as it is.
				for (net.pelnono.sample.foodmart.entities.Employee newDisposable : (List<Employee>) this._persistence_get_employees()) {
					newDisposable.dispose();
				}
				// Setting the list to null goes through the tracked setter, so the drop is
				// reported as a property change.
				this._persistence_set_employees(null);
				return;
			}
		} finally {
			super.dispose();

		}
	}

	@DomainKey
	@Column(name = "POSITION_TITLE")
	private String positionTitle;

	/**
	 * returns the value of positionTitle
	 * 
	 * @return
	 */
	public String getPositionTitle() {
		checkDisposed();
		return _persistence_get_positionTitle();
	}

	/**
	 * sets a new value for positionTitle
	 * 
	 * @param newPositionTitle
	 */
	public void setPositionTitle(String newPositionTitle) {
		checkDisposed();
		_persistence_set_positionTitle(newPositionTitle);
	}

	@Column(name = "PAY_TYPE")
	private String payType;

	/**
	 * returns the value of payType
	 * 
	 * @return
	 */
	public String getPayType() {
		checkDisposed();
		return _persistence_get_payType();
	}

	/**
	 * sets a new value for payType
	 * 
	 * @param newPayType
	 */
	public void setPayType(String newPayType) {
		checkDisposed();
		_persistence_set_payType(newPayType);
	}

	/**
	 * As a primitive, this field holds 0.0 on a new object and can never hold null.
	 */
	@Column(name = "MIN_SCALE")
	private double minScale;

	/**
	 * returns the value of minScale
	 * 
	 * @return
	 */
	public double getMinScale() {
		checkDisposed();
		return _persistence_get_minScale();
	}

	/**
	 * sets a new value for minScale
	 * 
	 * @param newMinScale
	 */
	public void setMinScale(double newMinScale) {
		checkDisposed();
		_persistence_set_minScale(newMinScale);
	}

	@Column(name = "MAX_SCALE")
	private double maxScale;

	/**
	 * returns the value of maxScale
	 * 
	 * @return
	 */
	public double getMaxScale() {
		checkDisposed();
		return _persistence_get_maxScale();
	}

	/**
	 * sets a new value for maxScale
	 * 
	 * @param newMaxScale
	 */
	public void setMaxScale(double newMaxScale) {
		checkDisposed();
		_persistence_set_maxScale(newMaxScale);
	}

	@Column(name = "MANAGEMENT_ROLE")
	private String managementRole;

	/**
	 * returns the value of managementRole
	 * 
	 * @return
	 */
	public String getManagementRole() {
		checkDisposed();
		return _persistence_get_managementRole();
	}

	/**
	 * sets a new value for managementRole
	 * 
	 * @param newManagementRole
	 */
	public void setManagementRole(String newManagementRole) {
		checkDisposed();
		_persistence_set_managementRole(newManagementRole);
	}

	@Column(name = "YEARLY_BONUS")
	private double yearlyBonus;

	/**
	 * returns the value of yearlyBonus
	 * 
	 * @return
	 */
	public double getYearlyBonus() {
		checkDisposed();
		return _persistence_get_yearlyBonus();
	}

	/**
	 * sets a new value for yearlyBonus
	 * 
	 * @param newYearlyBonus
	 */
	public void setYearlyBonus(double newYearlyBonus) {
		checkDisposed();
		_persistence_set_yearlyBonus(newYearlyBonus);
	}

	/**
	 * mappedBy makes the position on Employee the owning side. Merge and persist cascade from a
	 * Position to its employees; removal does not cascade and orphanRemoval is off, so dropping an
	 * employee from the list deletes nothing.
	 */
	@JoinColumn(name = "EMPLOYEES_ID")
	@OneToMany(mappedBy = "position", cascade = { CascadeType.MERGE,
			CascadeType.PERSIST }, orphanRemoval = false, fetch = FetchType.LAZY)
	private List<Employee> employees;

	/**
	 * returns the value of employees
	 * 
	 * @return
	 */
	public List<Employee> getEmployees() {
		checkDisposed();
		// Callers get a read-only view of the live list, so changes must go through addToEmployees
		// or removeFromEmployees.
		return Collections.unmodifiableList(internalGetEmployees());
	}

	/**
	 * sets a new value for employees
	 * 
	 * @param newEmployees
	 */
	public void setEmployees(List<net.pelnono.sample.foodmart.entities.Employee> newEmployees) {
		// Iterates a copy so the loop is not disturbed if clearing an employee's position also
		// changes the live list. Example: with old [a, b] and new [c], the positions of a and b
		// are cleared and then set on c.
		for (Employee _employee : new ArrayList<Employee>(internalGetEmployees())) {
			this.removeFromEmployees(_employee);
		}
		// A null newEmployees throws NullPointerException here, after the old employees have
		// already been unlinked.
		for (Employee _employee : newEmployees) {
			this.addToEmployees(_employee);
		}
	}

	public List<Employee> internalGetEmployees() {
		// The first call stores an empty ArrayList through the tracked setter, so callers never
		// receive null.
		if (this._persistence_get_employees() == null) {
			_persistence_set_employees(new ArrayList<Employee>());
		}
		return _persistence_get_employees();
	}

	/**
	 * adds a value to employees
	 * 
	 * @param newEmployee
	 */
	public void addToEmployees(Employee newEmployee) {
		checkDisposed();
		// The list is not changed here; linking happens on the employee side through setPosition.
		// A null argument throws NullPointerException.
		newEmployee.setPosition(this);
	}

	/**
	 * removes a value from employees
	 * 
	 * @param oldEmployee
	 */
	public void removeFromEmployees(Employee oldEmployee) {
		checkDisposed();
		oldEmployee.setPosition(null);
	}

	public void internalAddToEmployees(Employee newValue) {
		// Null is ignored, but duplicates are not checked, so adding the same employee twice
		// stores it twice.
		if (newValue == null) {
			return;
		}
		internalGetEmployees().add(newValue);
	}

	public void internalRemoveFromEmployees(Employee oldValue) {
		// ArrayList.remove drops only the first equal entry; a value that is not present leaves
		// the list unchanged.
		internalGetEmployees().remove(oldValue);
	}

	/**
	 * No cascade options are set, so persisting or merging a Position does not carry over to its
	 * reserve employees.
	 */
	@JoinColumn(name = "RESERVE_EMPLOYEES_ID")
	@OneToMany(mappedBy = "position")
	private List<ReserveEmployee> reserveEmployees;

	/**
	 * returns the value of reserveEmployees
	 * 
	 * @return
	 */
	public List<ReserveEmployee> getReserveEmployees() {
		checkDisposed();
		// Same read-only view as getEmployees, over the lazily created reserve list.
		return Collections.unmodifiableList(internalGetReserveEmployees());
	}

	/**
	 * sets a new value for reserveEmployees
	 * 
	 * @param newReserveEmployees
	 */
	public void setReserveEmployees(List<ReserveEmployee> newReserveEmployees) {
		// Same replace pattern as setEmployees: unlink each current reserve employee while
		// iterating a copy, then link each new one.
		for (ReserveEmployee _reserveEmployee : new ArrayList<ReserveEmployee>(internalGetReserveEmployees())) {
			this.removeFromReserveEmployees(_reserveEmployee);
		}
		for (ReserveEmployee _reserveEmployee : newReserveEmployees) {
			this.addToReserveEmployees(_reserveEmployee);
		}
	}

	public List<ReserveEmployee> internalGetReserveEmployees() {
		if (this._persistence_get_reserveEmployees() == null) {
			_persistence_set_reserveEmployees(new ArrayList<ReserveEmployee>());
		}
		return _persistence_get_reserveEmployees();
	}

	/**
	 * adds a value to reserveEmployees
	 * 
	 * @param newReserveEmployee
	 */
	public void addToReserveEmployees(ReserveEmployee newReserveEmployee) {
		checkDisposed();
		// Linking is done on the reserve employee side; this list is not touched directly.
		newReserveEmployee.setPosition(this);
	}

	/**
	 * removes a value from reserveEmployees
	 * 
	 * @param oldReserveEmployee
	 */
	public void removeFromReserveEmployees(ReserveEmployee oldReserveEmployee) {
		checkDisposed();
		oldReserveEmployee.setPosition(null);
	}

	public void internalAddToReserveEmployees(ReserveEmployee newValue) {
		if (newValue == null) {
			return;
		}
		internalGetReserveEmployees().add(newValue);
	}

	public void internalRemoveFromReserveEmployees(ReserveEmployee oldValue) {
		internalGetReserveEmployees().remove(oldValue);
	}

	@Override
	@PreRemove
	protected void preRemove() {
		// Runs as a JPA lifecycle callback before this Position is removed: each reserve
		// employee's position is cleared first, iterating a copy of the list.
		// removeFromReserveEmployees calls checkDisposed, so a disposed Position throws here.
		for (ReserveEmployee _reserveEmployee : new ArrayList<ReserveEmployee>(internalGetReserveEmployees())) {
			this.removeFromReserveEmployees(_reserveEmployee);
		}
	}

	@Override
	public Object _persistence_post_clone() {
		// After the superclass step, the copy drops its listener, fetch group, session and primary
		// key references, so none of them is shared with the source object.
		super._persistence_post_clone();
		_persistence_listener = null;
		_persistence_fetchGroup = null;
		_persistence_session = null;
		_persistence_primaryKey = null;
		return this;
	}

	@Override
	public Object _persistence_new(PersistenceObject object) {
		// Acts as a factory for the runtime, building a new Position through the PersistenceObject
		// constructor.
		return new Position(object);
	}

	public Position(PersistenceObject object) {
		super(object);
	}

	/**
	 * attribute access by name; the names are interned, so identity comparison is used
	 */
	@Override
	public Object _persistence_get(String attribute) {
		// Primitive fields come back boxed; for example, a yearlyBonus of 1500.0 is returned as a
		// Double. A name not matched here goes to the superclass lookup.
		if (attribute == "yearlyBonus") {
			return yearlyBonus;
		}
		if (attribute == "positionTitle") {
			return positionTitle;
		}
		if (attribute == "maxScale") {
			return maxScale;
		}
		if (attribute == "managementRole") {
			return managementRole;
		}
		if (attribute == "reserveEmployees") {
			return reserveEmployees;
		}
		if (attribute == "payType") {
			return payType;
		}
		if (attribute == "minScale") {
			return minScale;
		}
		if (attribute == "employees") {
			return employees;
		}
		return super._persistence_get(attribute);
	}

	@Override
	public void _persistence_set(String attribute, Object value) {
		if (attribute == "yearlyBonus") {
			// The value is cast to Double and unboxed, so a null or non-Double value for a double
			// attribute throws.
			yearlyBonus = (Double) value;
			return;
		}
		if (attribute == "positionTitle") {
			positionTitle = (String) value;
			return;
		}
		if (attribute == "maxScale") {
			maxScale = (Double) value;
			return;
		}
		if (attribute == "managementRole") {
			managementRole = (String) value;
			return;
		}
		if (attribute == "reserveEmployees") {
			reserveEmployees = (List) value;
			return;
		}
		if (attribute == "payType") {
			payType = (String) value;
			return;
		}
		if (attribute == "minScale") {
			minScale = (Double) value;
			return;
		}
		if (attribute == "employees") {
			employees = (List) value;
			return;
		}
		// Names not handled above are passed to the superclass.
		super._persistence_set(attribute, value);
	}

	public double _persistence_get_yearlyBonus() {
		// The fetch check runs before the read, so an attribute left out of a fetch group can be
		// loaded before its value is returned.
		_persistence_checkFetched("yearlyBonus");
		return yearlyBonus;
	}

	public void _persistence_set_yearlyBonus(double newYearlyBonus) {
		_persistence_checkFetchedForSet("yearlyBonus");
		// Old and new values are boxed for the change event. The event fires before the field is
		// written, so the field still holds the old value while the change is reported.
		_persistence_propertyChange("yearlyBonus", new Double(this.yearlyBonus), new Double(newYearlyBonus));
		this.yearlyBonus = newYearlyBonus;
	}

	public String _persistence_get_positionTitle() {
		_persistence_checkFetched("positionTitle");
		return positionTitle;
	}

	public void _persistence_set_positionTitle(String newPositionTitle) {
		_persistence_checkFetchedForSet("positionTitle");
		_persistence_propertyChange("positionTitle", this.positionTitle, newPositionTitle);
		this.positionTitle = newPositionTitle;
	}

	public double _persistence_get_maxScale() {
		_persistence_checkFetched("maxScale");
		return maxScale;
	}

	public void _persistence_set_maxScale(double newMaxScale) {
		_persistence_checkFetchedForSet("maxScale");
		_persistence_propertyChange("maxScale", new Double(this.maxScale), new Double(newMaxScale));
		this.maxScale = newMaxScale;
	}

	public String _persistence_get_managementRole() {
		_persistence_checkFetched("managementRole");
		return managementRole;
	}

	public void _persistence_set_managementRole(String newManagementRole) {
		_persistence_checkFetchedForSet("managementRole");
		_persistence_propertyChange("managementRole", this.managementRole, newManagementRole);
		this.managementRole = newManagementRole;
	}

	public List _persistence_get_reserveEmployees() {
		_persistence_checkFetched("reserveEmployees");
		return reserveEmployees;
	}

	public void _persistence_set_reserveEmployees(List newReserveEmployees) {
		_persistence_checkFetchedForSet("reserveEmployees");
		// Only a change of the whole list reference is reported here; edits made inside the list
		// do not pass through this setter.
		_persistence_propertyChange("reserveEmployees", this.reserveEmployees, newReserveEmployees);
		this.reserveEmployees = newReserveEmployees;
	}

	public String _persistence_get_payType() {
		_persistence_checkFetched("payType");
		return payType;
	}

	public void _persistence_set_payType(String newPayType) {
		_persistence_checkFetchedForSet("payType");
		_persistence_propertyChange("payType", this.payType, newPayType);
		this.payType = newPayType;
	}

	public double _persistence_get_minScale() {
		_persistence_checkFetched("minScale");
		return minScale;
	}

	public void _persistence_set_minScale(double newMinScale) {
		_persistence_checkFetchedForSet("minScale");
		_persistence_propertyChange("minScale", new Double(this.minScale), new Double(newMinScale));
		this.minScale = newMinScale;
	}

	public List _persistence_get_employees() {
		_persistence_checkFetched("employees");
		return employees;
	}

	public void _persistence_set_employees(List newEmployees) {
		_persistence_checkFetchedForSet("employees");
		// dispose calls this with null and internalGetEmployees calls it with a fresh list; both
		// paths go through the same fetch check and change report.
		_persistence_propertyChange("employees", this.employees, newEmployees);
		this.employees = newEmployees;
	}

}
