/*
 * Wraps one ProductFamily at the top of a family, department, category chain of covers. Each set
 * is forwarded to the entity and marks a Boolean flag that stays null until then. Departments
 * attached through addToProductDepartments keep their covers, so one extendEntityToCoverMap call
 * here registers the family, its departments and their categories in the given map.
 */
package net.pelnono.sample.foodmart.datainterchanges;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.pelnono.sample.foodmart.entities.ProductDepartment;
import net.pelnono.sample.foodmart.entities.ProductFamily;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.xtext.datainterchange.common.api.IEntityCover;

public class ProductFamilyCover implements IEntityCover<ProductFamily> {

	protected ProductFamily entity;

	/**
	 * Filled only by addToProductDepartments.
	 */
	protected ArrayList<IEntityCover> referencedEntityCovers;

	protected Boolean productFamilyChanged;
	protected Boolean productDepartmentsChanged;
	protected Boolean idChanged;
	protected Boolean versionChanged;
	protected Boolean createUserChanged;
	protected Boolean createAtChanged;
	protected Boolean updateUserChanged;
	protected Boolean updateAtChanged;

	public ProductFamilyCover() {
		setEntity(new ProductFamily());
		referencedEntityCovers = new ArrayList<IEntityCover>();
	}

	/**
	 * Flags start null even when the given family already has values.
	 */
	public ProductFamilyCover(ProductFamily entity) {
		setEntity(entity);
		referencedEntityCovers = new ArrayList<IEntityCover>();
	}

	/**
	 * Replaces only the entity; earlier flags and attached department covers remain.
	 */
	public void setEntity(ProductFamily entity) {
		this.entity = entity;
	}

	public ProductFamily getEntity() {
		return entity;
	}

	public void setProductFamily(String productFamily) {
		entity.setProductFamily(productFamily);
		productFamilyChanged = true;
	}

	public String getProductFamily() {
		return entity.getProductFamily();
	}

	/**
	 * Direct list replacement: it is flagged as changed, but no department covers are recorded for
	 * the map walk.
	 */
	public void setProductDepartments(List<ProductDepartment> productDepartments) {
		entity.setProductDepartments(productDepartments);
		productDepartmentsChanged = true;
	}

	/**
	 * The department entity is added to the family and its cover is kept;
	 * productDepartmentsChanged stays as it was.
	 */
	public void addToProductDepartments(ProductDepartmentCover refCover) {
		entity.addToProductDepartments(refCover.entity);
		referencedEntityCovers.add(refCover);
	}

	public List<ProductDepartment> getProductDepartments() {
		return entity.getProductDepartments();
	}

	public void setId(String id) {
		entity.setId(id);
		idChanged = true;
	}

	public String getId() {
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

	public void setCreateAt(Date createAt) {
		entity.setCreateAt(createAt);
		createAtChanged = true;
	}

	public Date getCreateAt() {
		return entity.getCreateAt();
	}

	public void setUpdateUser(String updateUser) {
		entity.setUpdateUser(updateUser);
		updateUserChanged = true;
	}

	public String getUpdateUser() {
		return entity.getUpdateUser();
	}

	public void setUpdateAt(Date updateAt) {
		entity.setUpdateAt(updateAt);
		updateAtChanged = true;
	}

	public Date getUpdateAt() {
		return entity.getUpdateAt();
	}

	public Boolean getProductFamilyChanged() {
		return productFamilyChanged;
	}

	public Boolean getProductDepartmentsChanged() {
		return productDepartmentsChanged;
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
	 * Worked order: a family F holding department D with category C yields puts of C, then D, then
	 * F, so every cover is in the map before the call returns. A cover attached twice is walked
	 * twice and simply puts the same pairs again.
	 */
	public void extendEntityToCoverMap(Map<IEntity, IEntityCover<? extends IEntity>> entityToCoverMap) {

		for (IEntityCover refCover : referencedEntityCovers) {
			refCover.extendEntityToCoverMap(entityToCoverMap);
		}

		entityToCoverMap.put(entity, this);
	}
}
