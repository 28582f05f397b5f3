/*
 * Wraps a ProductCategory entity for data interchange. Its setters forward each value to the
 * entity and mark a Boolean flag, and addToProductSubcategories links ProductSubcategoryCover
 * children. extendEntityToCoverMap later walks those children recursively to fill a caller's
 * entity-to-cover map.
 */
package net.pelnono.sample.foodmart.datainterchanges;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.pelnono.sample.foodmart.entities.ProductCategory;
import net.pelnono.sample.foodmart.entities.ProductDepartment;
import net.pelnono.sample.foodmart.entities.ProductSubcategory;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.xtext.datainterchange.common.api.IEntityCover;

public class ProductCategoryCover implements IEntityCover<ProductCategory> {
	
	protected ProductCategory entity;
	/**
	 * Subcategory covers added through addToProductSubcategories, in call order with duplicates
	 * kept; setProductSubcategories does not change this list.
	 */
	protected ArrayList<IEntityCover> referencedEntityCovers;
	/**
	 * Flags start null and setters only ever set them to true, so null means "never written";
	 * unboxing a null flag throws NullPointerException.
	 */
	protected Boolean productCategoryChanged;
	protected Boolean productDepartmentNameChanged;
	protected Boolean productFamilyNameChanged;
	protected Boolean productDepartmentChanged;
	protected Boolean productSubcategoriesChanged;
	protected Boolean starSchemaChanged;
	protected Boolean idChanged;
	protected Boolean versionChanged;
	protected Boolean createUserChanged;
	protected Boolean createAtChanged;
	protected Boolean updateUserChanged;
	protected Boolean updateAtChanged;

	public ProductCategoryCover() {
		setEntity(new ProductCategory());
		referencedEntityCovers =  new ArrayList<IEntityCover>();
	}
	
	/**
	 * Wraps the given entity with all flags null, so its existing values count as unchanged. A
	 * null entity makes every accessor throw NullPointerException.
	 */
	public ProductCategoryCover(ProductCategory entity) {
		setEntity(entity);
		referencedEntityCovers =  new ArrayList<IEntityCover>();
	}

	/**
	 * Replaces only the entity; existing flags and child covers are kept.
	 */
	public void setEntity(ProductCategory entity) {
		this.entity = entity;
	}
	
	public ProductCategory getEntity() {
		return entity;
	}
	
	/**
	 * Forwards the value and flags it even when it is null or unchanged, so the flag means
	 * "written", not "different".
	 */
	public void setProductCategory(String productCategory) {
		entity.setProductCategory(productCategory);
		productCategoryChanged = true;
	}
	
	public String getProductCategory() {
		return entity.getProductCategory();
	}
	public void setProductDepartmentName(String productDepartmentName) {
		entity.setProductDepartmentName(productDepartmentName);
		productDepartmentNameChanged = true;
	}
	
	public String getProductDepartmentName() {
		return entity.getProductDepartmentName();
	}
	public void setProductFamilyName(String productFamilyName) {
		entity.setProductFamilyName(productFamilyName);
		productFamilyNameChanged = true;
	}
	
	public String getProductFamilyName() {
		return entity.getProductFamilyName();
	}
	/**
	 * The department is passed as a plain entity, not a cover, so it is not registered for
	 * extendEntityToCoverMap.
	 */
	public void setProductDepartment(ProductDepartment productDepartment) {
		entity.setProductDepartment(productDepartment);
		productDepartmentChanged = true;
	}
	
	public ProductDepartment getProductDepartment() {
		return entity.getProductDepartment();
	}
	/**
	 * Replaces the whole list and sets the flag, but any covers previously added through
	 * addToProductSubcategories remain registered.
	 */
	public void setProductSubcategories(List<ProductSubcategory> productSubcategories) {
		entity.setProductSubcategories(productSubcategories);
		productSubcategoriesChanged = true;
	}
	
	/**
	 * Adds the child's wrapped entity and stores the child cover; productSubcategoriesChanged
	 * stays as it was, null if only this method was used.
	 */
	public void addToProductSubcategories(ProductSubcategoryCover refCover) {
		entity.addToProductSubcategories(refCover.entity);
		referencedEntityCovers.add(refCover);
	}

	public List<ProductSubcategory> getProductSubcategories() {
		return entity.getProductSubcategories();
	}
	public void setId(String id) {
		entity.setId(id);
		idChanged = true;
	}
	
	public String getId() {
		return entity.getId();
	}
	/**
	 * A primitive int is always supplied, so getVersion cannot return null.
	 */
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

	public Boolean getProductCategoryChanged() {
		return productCategoryChanged;
	}
	public Boolean getProductDepartmentNameChanged() {
		return productDepartmentNameChanged;
	}
	public Boolean getProductFamilyNameChanged() {
		return productFamilyNameChanged;
	}
	public Boolean getProductDepartmentChanged() {
		return productDepartmentChanged;
	}
	public Boolean getProductSubcategoriesChanged() {
		return productSubcategoriesChanged;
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
	 * Depth-first walk: each subcategory cover adds its own subtree first, then this category is
	 * put last. With subcategories A and B added in that order, the puts are A, B, then this
	 * category, so this entity always ends up mapped to this cover.
	 */
	@SuppressWarnings("rawtypes")
	public void extendEntityToCoverMap(Map<IEntity, IEntityCover<? extends IEntity>> entityToCoverMap) {
		for (IEntityCover refCover : referencedEntityCovers) {
			refCover.extendEntityToCoverMap(entityToCoverMap);
		}		
		entityToCoverMap.put(entity, this);
	}

}
