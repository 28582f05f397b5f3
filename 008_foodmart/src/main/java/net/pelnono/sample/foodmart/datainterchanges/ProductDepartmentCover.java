/*
 * Wraps one ProductDepartment so interchange code can set its fields while recording, in Boolean
 * flags, which setters have run. Setters write through to the entity and flag the field.
 * addToProductCategories also keeps the category's cover, so extendEntityToCoverMap can register
 * the whole department-to-category tree in one shared map. A ProductFamilyCover can in turn attach
 * this cover, making it the middle level of that walk.
 */
package net.pelnono.sample.foodmart.datainterchanges;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.pelnono.sample.foodmart.entities.ProductCategory;
import net.pelnono.sample.foodmart.entities.ProductDepartment;
import net.pelnono.sample.foodmart.entities.ProductFamily;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.xtext.datainterchange.common.api.IEntityCover;

public class ProductDepartmentCover implements IEntityCover<ProductDepartment> {

	protected ProductDepartment entity;

	/**
	 * Holds only covers added by addToProductCategories.
	 */
	protected ArrayList<IEntityCover> referencedEntityCovers;

	/**
	 * Flags begin null and each is set to true by its own setter. None is ever reset, not even by
	 * setEntity.
	 */
	protected Boolean productDepartmentChanged;
	protected Boolean productFamilyNameChanged;
	protected Boolean productFamilyChanged;
	protected Boolean productCategoriesChanged;
	protected Boolean starSchemaChanged;
	protected Boolean idChanged;
	protected Boolean versionChanged;
	protected Boolean createUserChanged;
	protected Boolean createAtChanged;
	protected Boolean updateUserChanged;
	protected Boolean updateAtChanged;

	public ProductDepartmentCover() {
		setEntity(new ProductDepartment());
		referencedEntityCovers = new ArrayList<IEntityCover>();
	}

	/**
	 * The given entity is used as is, and the flags stay null until a setter is called on this
	 * cover.
	 */
	public ProductDepartmentCover(ProductDepartment entity) {
		setEntity(entity);
		referencedEntityCovers = new ArrayList<IEntityCover>();
	}

	public void setEntity(ProductDepartment entity) {
		this.entity = entity;
	}

	public ProductDepartment getEntity() {
		return entity;
	}

	public void setProductDepartment(String productDepartment) {
		entity.setProductDepartment(productDepartment);
		productDepartmentChanged = true;
	}

	public String getProductDepartment() {
		return entity.getProductDepartment();
	}

	public void setProductFamilyName(String productFamilyName) {
		entity.setProductFamilyName(productFamilyName);
		productFamilyNameChanged = true;
	}

	public String getProductFamilyName() {
		return entity.getProductFamilyName();
	}

	public void setProductFamily(ProductFamily productFamily) {
		entity.setProductFamily(productFamily);
		productFamilyChanged = true;
	}

	public ProductFamily getProductFamily() {
		return entity.getProductFamily();
	}

	/**
	 * Sets the list and its flag but keeps no covers, so categories given this way are not visited
	 * when the map is built.
	 */
	public void setProductCategories(List<ProductCategory> productCategories) {
		entity.setProductCategories(productCategories);
		productCategoriesChanged = true;
	}

	/**
	 * Adds the category entity to the department and keeps its cover; productCategoriesChanged is
	 * not set by this path.
	 */
	public void addToProductCategories(ProductCategoryCover refCover) {
		entity.addToProductCategories(refCover.entity);
		referencedEntityCovers.add(refCover);
	}

	public List<ProductCategory> getProductCategories() {
		return entity.getProductCategories();
	}

	/**
	 * Ids are Strings for departments, unlike the int id of ProductCover.
	 */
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

	public Boolean getProductDepartmentChanged() {
		return productDepartmentChanged;
	}

	public Boolean getProductFamilyNameChanged() {
		return productFamilyNameChanged;
	}

	public Boolean getProductFamilyChanged() {
		return productFamilyChanged;
	}

	public Boolean getProductCategoriesChanged() {
		return productCategoriesChanged;
	}

	public Boolean getStarSchemaChanged() {
		return starSchemaChanged;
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
	 * Each category cover puts its own entries first and this department goes in last. For a
	 * department with categories A and B, the map receives A's tree, then B's, then the
	 * department.
	 */
	public void extendEntityToCoverMap(Map<IEntity, IEntityCover<? extends IEntity>> entityToCoverMap) {

		for (IEntityCover refCover : referencedEntityCovers) {
			refCover.extendEntityToCoverMap(entityToCoverMap);
		}

		entityToCoverMap.put(entity, this);
	}
}
