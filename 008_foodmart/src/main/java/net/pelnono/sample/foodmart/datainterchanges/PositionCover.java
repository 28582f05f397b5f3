/*
 * Presents a foodmart Position entity to the data interchange layer the same way CustomerCover
 * does for customers. Getters read from the wrapped entity, and setters write into it and raise a
 * per-property Changed flag. extendEntityToCoverMap adds referenced covers and then this one to a
 * shared entity-to-cover map. Its state is the entity reference, fourteen Changed flags and a list
 * of referenced covers that both constructors start empty.
 */
package net.pelnono.sample.foodmart.datainterchanges;

import java.util.ArrayList;
import java.util.Map;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.xtext.datainterchange.common.api.IEntityCover;

/**
 * Wraps a Position for data interchange. Every property setter writes through to the entity and sets
 * its Changed flag, so a set value can be told apart from an untouched one.
 */
public class PositionCover implements IEntityCover<net.pelnono.sample.foodmart.entities.Position> {

	protected net.pelnono.sample.foodmart.entities.Position entity;
	protected ArrayList<IEntityCover> referencedEntityCovers;
	/**
	 * A flag is null until its setter runs and true afterwards. Nothing here resets it, so it
	 * marks a property as assigned, not as different from before.
	 */
	protected Boolean positionTitleChanged;
	protected Boolean payTypeChanged;
	protected Boolean minScaleChanged;
	protected Boolean maxScaleChanged;
	protected Boolean managementRoleChanged;
	protected Boolean yearlyBonusChanged;
	protected Boolean employeesChanged;
	protected Boolean reserveEmployeesChanged;
	protected Boolean idChanged;
	protected Boolean versionChanged;
	protected Boolean createUserChanged;
	protected Boolean createAtChanged;
	protected Boolean updateUserChanged;
	protected Boolean updateAtChanged;

	/**
	 * Starts with a new Position so setters have a target. The other constructor wraps a given
	 * entity without setting any flag, and neither constructor checks for null.
	 */
	public PositionCover() {
		setEntity(new net.pelnono.sample.foodmart.entities.Position());
		referencedEntityCovers = new ArrayList<IEntityCover>();
	}

	public PositionCover(net.pelnono.sample.foodmart.entities.Position entity) {
		setEntity(entity);
		referencedEntityCovers = new ArrayList<IEntityCover>();
	}

	@Override
	public void setEntity(net.pelnono.sample.foodmart.entities.Position entity) {
		this.entity = entity;
	}

	@Override
	public net.pelnono.sample.foodmart.entities.Position getEntity() {
		return entity;
	}

	public void setPositionTitle(String positionTitle) {
		entity.setPositionTitle(positionTitle);
		positionTitleChanged = true;
	}

	public String getPositionTitle() {
		return entity.getPositionTitle();
	}

	public void setPayType(String payType) {
		entity.setPayType(payType);
		payTypeChanged = true;
	}

	public String getPayType() {
		return entity.getPayType();
	}

	/**
	 * Each scale is written as given, independently of the other. A value of 0.0 can be told apart
	 * from an unset one only through minScaleChanged or maxScaleChanged.
	 */
	public void setMinScale(double minScale) {
		entity.setMinScale(minScale);
		minScaleChanged = true;
	}

	public double getMinScale() {
		return entity.getMinScale();
	}

	public void setMaxScale(double maxScale) {
		entity.setMaxScale(maxScale);
		maxScaleChanged = true;
	}

	public double getMaxScale() {
		return entity.getMaxScale();
	}

	public void setManagementRole(String managementRole) {
		entity.setManagementRole(managementRole);
		managementRoleChanged = true;
	}

	public String getManagementRole() {
		return entity.getManagementRole();
	}

	public void setYearlyBonus(double yearlyBonus) {
		entity.setYearlyBonus(yearlyBonus);
		yearlyBonusChanged = true;
	}

	public double getYearlyBonus() {
		return entity.getYearlyBonus();
	}

	/**
	 * employees and reserveEmployees are assigned as whole lists through the entity's setters.
	 * Changes made inside a list obtained from a getter leave the flags untouched.
	 */
	public void setEmployees(java.util.List<net.pelnono.sample.foodmart.entities.Employee> employees) {
		entity.setEmployees(employees);
		employeesChanged = true;
	}

	public java.util.List<net.pelnono.sample.foodmart.entities.Employee> getEmployees() {
		return entity.getEmployees();
	}

	public void setReserveEmployees(java.util.List<net.pelnono.sample.foodmart.entities.ReserveEmployee> reserveEmployees) {
		entity.setReserveEmployees(reserveEmployees);
		reserveEmployeesChanged = true;
	}

	public java.util.List<net.pelnono.sample.foodmart.entities.ReserveEmployee> getReserveEmployees() {
		return entity.getReserveEmployees();
	}

	public void setId(int id) {
		entity.setId(id);
		idChanged = true;
	}

	public int getId() {
		return entity.getId();
	}

	public void setVersion(int version) {
		entity.setVersion(version);
		versionChanged = true;
	}

	public int getVersion() {
		return entity.getVersion();
	}

	public void setCreateUser(String createUser) {
		entity.setCreateUser(createUser);
		createUserChanged = true;
	}

	public String getCreateUser() {
		return entity.getCreateUser();
	}

	public void setCreateAt(java.util.Date createAt) {
		entity.setCreateAt(createAt);
		createAtChanged = true;
	}

	public java.util.Date getCreateAt() {
		return entity.getCreateAt();
	}

	public void setUpdateUser(String updateUser) {
		entity.setUpdateUser(updateUser);
		updateUserChanged = true;
	}

	public String getUpdateUser() {
		return entity.getUpdateUser();
	}

	public void setUpdateAt(java.util.Date updateAt) {
		entity.setUpdateAt(updateAt);
		updateAtChanged = true;
	}

	public java.util.Date getUpdateAt() {
		return entity.getUpdateAt();
	}

	/**
	 * Flag getters return null for properties never set, so callers must not unbox them directly
	 * into a boolean.
	 */
	public Boolean getPositionTitleChanged() {
		return positionTitleChanged;
	}

	public Boolean getPayTypeChanged() {
		return payTypeChanged;
	}

	public Boolean getMinScaleChanged() {
		return minScaleChanged;
	}

	public Boolean getMaxScaleChanged() {
		return maxScaleChanged;
	}

	public Boolean getManagementRoleChanged() {
		return managementRoleChanged;
	}

	public Boolean getYearlyBonusChanged() {
		return yearlyBonusChanged;
	}

	public Boolean getEmployeesChanged() {
		return employeesChanged;
	}

	public Boolean getReserveEmployeesChanged() {
		return reserveEmployeesChanged;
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

	/**
	 * Walks referencedEntityCovers depth-first, so each related cover registers its own references
	 * before itself.
	 */
	@Override
	public void extendEntityToCoverMap(Map<IEntity, IEntityCover<? extends IEntity>> entityToCoverMap) {
		for (IEntityCover refCover : referencedEntityCovers) {
			refCover.extendEntityToCoverMap(entityToCoverMap);
		}
		// Written after the recursive loop, so this cover wins over any referenced cover
		// registered under an equal entity key.
		entityToCoverMap.put(entity, this);
	}
}
