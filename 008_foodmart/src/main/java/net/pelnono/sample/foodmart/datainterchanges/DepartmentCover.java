/*
 * Wraps one Department so that data-interchange code can fill it field by field and later learn
 * which fields were assigned. Each setter writes straight through to the wrapped entity and raises
 * a matching Boolean flag, and each getter reads the entity back unchanged. The addTo methods link
 * child covers for employees, reserve employees and salaries. extendEntityToCoverMap follows those
 * links to register each reachable entity against its cover.
 */
package net.pelnono.sample.foodmart.datainterchanges;

import java.util.ArrayList;
import java.util.Map;

import net.pelnono.sample.foodmart.entities.Company;
import net.pelnono.sample.foodmart.entities.Department;
import net.pelnono.sample.foodmart.entities.Employee;
import net.pelnono.sample.foodmart.entities.ReserveEmployee;
import net.pelnono.sample.foodmart.entities.Salary;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.xtext.datainterchange.common.api.IEntityCover;

public class DepartmentCover implements IEntityCover<Department> {
	/**
	 * Every accessor dereferences this entity, so a cover built with a null Department throws
	 * NullPointerException on its first getter or setter.
	 */
	protected Department entity;
	/**
	 * Child covers recorded by the addTo methods, in call order, for extendEntityToCoverMap to
	 * recurse into. The raw element type lets covers of different entity types share one list.
	 */
	protected ArrayList<IEntityCover> referencedEntityCovers;
	/**
	 * The flags are Boolean objects that stay null until their setter runs. A getter therefore
	 * returns null for an untouched field and true after any assignment, even one that stores the
	 * value already there. Nothing in this class sets a flag back to false.
	 */
	protected Boolean departmentDescriptionChanged;
	protected Boolean employeesChanged;
	protected Boolean reserveEmployeesChanged;
	protected Boolean salariesChanged;
	protected Boolean companyChanged;
	protected Boolean idChanged;
	protected Boolean versionChanged;
	protected Boolean createUserChanged;
	protected Boolean createAtChanged;
	protected Boolean updateUserChanged;
	protected Boolean updateAtChanged;

	public DepartmentCover() {
		setEntity(new Department());
		referencedEntityCovers = new ArrayList<>();
	}

	public DepartmentCover(Department entity) {
		setEntity(entity);
		referencedEntityCovers = new ArrayList<>();
	}
	
	@Override
	public void setEntity(Department entity) {this.entity = entity;}

	@Override
	public Department getEntity() {return this.entity;}

	public void setDepartmentDescription(String departmentDescription) {
		entity.setDepartmentDescription(departmentDescription);
		this.departmentDescriptionChanged = true;
	}
	
	public String getDepartmentDescription() {
		return entity.getDepartmentDescription();
	}

	/**
	 * Replaces the department's list as a whole and raises employeesChanged; no child cover is
	 * recorded, so these employees do not reach the cover map.
	 */
	public void setEmployees(java.util.List<Employee> employees) {
		entity.setEmployees(employees);
		this.employeesChanged = true;
	}
	
	/**
	 * Appends the child's entity to the employee list and keeps the child cover for map building.
	 * employeesChanged is not raised here; only setEmployees raises it. The protected entity field
	 * is readable because both covers share a package.
	 */
	public void addToEmployees(EmployeeCover refCover) {
		entity.addToEmployees(refCover.entity);
		referencedEntityCovers.add(refCover);
	}

	public java.util.List<Employee> getEmployees() {
		return entity.getEmployees();
	}

	public void setReserveEmployees(java.util.List<ReserveEmployee> reserveEmployees) {
		entity.setReserveEmployees(reserveEmployees);
		this.reserveEmployeesChanged = true;
	}
	
	public void addToReserveEmployees(ReserveEmployeeCover refCover) {
		entity.addToReserveEmployees(refCover.entity);
		referencedEntityCovers.add(refCover);
	}

	public java.util.List<ReserveEmployee> getReserveEmployees() {
		return entity.getReserveEmployees();
	}

	public void setSalaries(java.util.List<Salary> salaries) {
		entity.setSalaries(salaries);
		this.salariesChanged = true;
	}
	
	public void addToSalaries(SalaryCover refCover) {
		entity.addToSalaries(refCover.entity);
		referencedEntityCovers.add(refCover);
	}

	public java.util.List<Salary> getSalaries() {
		return entity.getSalaries();
	}

	public void setCompany(Company company) {
		// Only the Company entity is stored; no cover is recorded for it, so
		// extendEntityToCoverMap never reaches the company from this department.
		entity.setCompany(company);
		this.companyChanged = true;
	}
	
	public Company getCompany() {
		return entity.getCompany();
	}

	public void setId(int id) {
		entity.setId(id);
		this.idChanged = true;
	}
	
	public int getId() {
		return entity.getId();
	}

	public void setVersion(int version) {
		entity.setVersion(version);
		this.versionChanged = true;
	}
	
	public int getVersion() {
		return entity.getVersion();
	}

	public void setCreateUser(String createUser) {
		entity.setCreateUser(createUser);
		this.createUserChanged = true;
	}
	
	public String getCreateUser() {
		return entity.getCreateUser();
	}

	public void setCreateAt(java.util.Date createAt) {
		entity.setCreateAt(createAt);
		this.createAtChanged = true;
	}
	
	public java.util.Date getCreateAt() {
		return entity.getCreateAt();
	}

	public void setUpdateUser(String updateUser) {
		entity.setUpdateUser(updateUser);
		this.updateUserChanged = true;
	}
	
	public String getUpdateUser() {
		return entity.getUpdateUser();
	}

	public void setUpdateAt(java.util.Date updateAt) {
		entity.setUpdateAt(updateAt);
		this.updateAtChanged = true;
	}
	
	public java.util.Date getUpdateAt() {
		return entity.getUpdateAt();
	}

	public Boolean getDepartmentDescriptionChanged() {
		return departmentDescriptionChanged;
	}
	
	public Boolean getEmployeesChanged() {
		return employeesChanged;
	}
	
	public Boolean getReserveEmployeesChanged() {
		return reserveEmployeesChanged;
	}
	
	public Boolean getSalariesChanged() {
		return salariesChanged;
	}
	
	public Boolean getCompanyChanged() {
		return companyChanged;
	}
	
	public Boolean getIdChanged() {
		return idChanged;
	}
	
	public Boolean getVersionChanged() {
		return versionChanged;
	}
	
	public Boolean getCreateUserChanged() {
		return createUserChanged;
	}
	
	public Boolean getCreateAtChanged() {
		return createAtChanged;
	}
	
	public Boolean getUpdateUserChanged() {
		return updateUserChanged;
	}
	
	public Boolean getUpdateAtChanged() {
		return updateAtChanged;
	}

	@Override
	public void extendEntityToCoverMap(Map<IEntity, IEntityCover<? extends IEntity>> entityToCoverMap) {
		// Children register before this cover, so if a child puts the same entity key, this
		// cover's later put wins. Example: after addToEmployees(e) and addToSalaries(s), the map
		// gains e's entries, then s's, then this department mapped to this cover.
		for (IEntityCover refCover : referencedEntityCovers) {
			refCover.extendEntityToCoverMap(entityToCoverMap);
		}
		entityToCoverMap.put(entity, this);
	}
}
