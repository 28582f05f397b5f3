/*
 * Wraps a Salary entity so that each attribute can be set through the cover. Every setter writes
 * into the wrapped entity and raises a matching Changed flag, which callers read back to learn
 * which attributes were supplied. Getters pass straight through to the entity, and getEntity
 * returns it unchanged. extendEntityToCoverMap adds the covers in referencedEntityCovers and then
 * this cover to a map keyed by entity.
 */
package net.pelnono.sample.foodmart.datainterchanges;

import java.util.ArrayList;
import java.util.Map;

import net.pelnono.sample.foodmart.entities.Currency;
import net.pelnono.sample.foodmart.entities.Department;
import net.pelnono.sample.foodmart.entities.Employee;
import net.pelnono.sample.foodmart.entities.Salary;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.xtext.datainterchange.common.api.IEntityCover;

public class SalaryCover implements IEntityCover<Salary>{
	/**
	 * Target of every setter and getter. setEntity replaces it without resetting any Changed flag.
	 */
	protected Salary entity;
	/**
	 * Covers of related entities, visited before this cover registers itself. Both constructors
	 * start it empty.
	 */
	protected ArrayList<IEntityCover> referencedEntityCovers;

	/**
	 * Flags start as null and become true only through their setters, so null marks an attribute
	 * never set on this cover.
	 */
	protected java.lang.Boolean payDateChanged;
	protected java.lang.Boolean salaryPaidChanged;
	protected java.lang.Boolean overtimePaidChanged;
	protected java.lang.Boolean vacationAccruedChanged;
	protected java.lang.Boolean vacationUsedChanged;
	protected java.lang.Boolean employeeChanged;
	protected java.lang.Boolean departmentChanged;
	protected java.lang.Boolean currencyChanged;
	protected java.lang.Boolean idChanged;
	protected java.lang.Boolean versionChanged;
	protected java.lang.Boolean createUserChanged;
	protected java.lang.Boolean createAtChanged;
	protected java.lang.Boolean updateUserChanged;
	protected java.lang.Boolean updateAtChanged;

	/**
	 * Begins with a new, empty Salary.
	 */
	public SalaryCover() {
		this.setEntity(new Salary());
		this.referencedEntityCovers = new ArrayList<IEntityCover>();
	}

	/**
	 * Wraps an existing Salary. Flags stay null until setters are called, so its current values
	 * count as unchanged.
	 */
	public SalaryCover(Salary entity) {
		this.setEntity(entity);
		this.referencedEntityCovers = new ArrayList<IEntityCover>();
	}

	@Override
	public void setEntity(Salary entity) {
		this.entity = entity;
	}

	/**
	 * Returns the wrapped entity as is; nothing is buffered or applied here.
	 */
	@Override
	public Salary getEntity() {
		return entity;
	}

	public void setPayDate(java.util.Date payDate) {
		this.entity.setPayDate(payDate);
		this.payDateChanged = true;
	}

	public java.util.Date getPayDate() {
		return this.entity.getPayDate();
	}

	/**
	 * Takes a primitive double, so a value cannot be cleared to null through this setter; zero is
	 * stored as given.
	 */
	public void setSalaryPaid(double salaryPaid) {
		this.entity.setSalaryPaid(salaryPaid);
		this.salaryPaidChanged = true;
	}

	public double getSalaryPaid() {
		return this.entity.getSalaryPaid();
	}

	public void setOvertimePaid(double overtimePaid) {
		this.entity.setOvertimePaid(overtimePaid);
		this.overtimePaidChanged = true;
	}

	public double getOvertimePaid() {
		return this.entity.getOvertimePaid();
	}

	public void setVacationAccrued(double vacationAccrued) {
		this.entity.setVacationAccrued(vacationAccrued);
		this.vacationAccruedChanged = true;
	}

	public double getVacationAccrued() {
		return this.entity.getVacationAccrued();
	}

	public void setVacationUsed(double vacationUsed) {
		this.entity.setVacationUsed(vacationUsed);
		this.vacationUsedChanged = true;
	}

	public double getVacationUsed() {
		return this.entity.getVacationUsed();
	}

	/**
	 * Sets the reference on the entity and raises employeeChanged. The Employee is not wrapped in
	 * a cover or added to referencedEntityCovers.
	 */
	public void setEmployee(Employee employee) {
		this.entity.setEmployee(employee);
		this.employeeChanged = true;
	}

	public Employee getEmployee() {
		return this.entity.getEmployee();
	}

	public void setDepartment(Department department) {
		this.entity.setDepartment(department);
		this.departmentChanged = true;
	}

	public Department getDepartment() {
		return this.entity.getDepartment();
	}

	public void setCurrency(Currency currency) {
		this.entity.setCurrency(currency);
		this.currencyChanged = true;
	}

	public Currency getCurrency() {
		return this.entity.getCurrency();
	}

	/**
	 * The id is a String on this entity. Setting it raises idChanged like any other attribute.
	 */
	public void setId(java.lang.String id) {
		this.entity.setId(id);
		this.idChanged = true;
	}

	public java.lang.String getId() {
		return this.entity.getId();
	}

	public void setVersion(int version) {
		this.entity.setVersion(version);
		this.versionChanged = true;
	}

	public int getVersion() {
		return this.entity.getVersion();
	}

	public void setCreateUser(java.lang.String createUser) {
		this.entity.setCreateUser(createUser);
		this.createUserChanged = true;
	}

	public java.lang.String getCreateUser() {
		return this.entity.getCreateUser();
	}

	public void setCreateAt(java.util.Date createAt) {
		this.entity.setCreateAt(createAt);
		this.createAtChanged = true;
	}

	public java.util.Date getCreateAt() {
		return this.entity.getCreateAt();
	}

	public void setUpdateUser(java.lang.String updateUser) {
		this.entity.setUpdateUser(updateUser);
		this.updateUserChanged = true;
	}

	public java.lang.String getUpdateUser() {
		return this.entity.getUpdateUser();
	}

	public void setUpdateAt(java.util.Date updateAt) {
		this.entity.setUpdateAt(updateAt);
		this.updateAtChanged = true;
	}

	public java.util.Date getUpdateAt() {
		return this.entity.getUpdateAt();
	}

	/**
	 * Null for attributes never set; unboxing without a null check throws NullPointerException.
	 */
	public java.lang.Boolean getPayDateChanged() {
		return this.payDateChanged;
	}

	public java.lang.Boolean getSalaryPaidChanged() {
		return this.salaryPaidChanged;
	}

	public java.lang.Boolean getOvertimePaidChanged() {
		return this.overtimePaidChanged;
	}

	public java.lang.Boolean getVacationAccruedChanged() {
		return this.vacationAccruedChanged;
	}

	public java.lang.Boolean getVacationUsedChanged() {
		return this.vacationUsedChanged;
	}

	public java.lang.Boolean getEmployeeChanged() {
		return this.employeeChanged;
	}

	public java.lang.Boolean getDepartmentChanged() {
		return this.departmentChanged;
	}

	public java.lang.Boolean getCurrencyChanged() {
		return this.currencyChanged;
	}

	public java.lang.Boolean getIdChanged() {
		return this.idChanged;
	}

	public java.lang.Boolean getVersionChanged() {
		return this.versionChanged;
	}

	public java.lang.Boolean getCreateUserChanged() {
		return this.createUserChanged;
	}

	public java.lang.Boolean getCreateAtChanged() {
		return this.createAtChanged;
	}

	public java.lang.Boolean getUpdateUserChanged() {
		return this.updateUserChanged;
	}

	public java.lang.Boolean getUpdateAtChanged() {
		return this.updateAtChanged;
	}

	/**
	 * Visits referenced covers depth first and then maps this entity to this cover. Putting an
	 * entity already in the map replaces its earlier cover.
	 */
	@Override
	public void extendEntityToCoverMap(Map<IEntity, IEntityCover<? extends IEntity>> entityToCoverMap) {
		for (IEntityCover refCover : this.referencedEntityCovers) {
			refCover.extendEntityToCoverMap(entityToCoverMap);
		}
		entityToCoverMap.put(this.entity, this);
	}
	
}
