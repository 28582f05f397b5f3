/*
 * Wraps a ProductSubcategory entity so that data interchange code can set its properties through
 * the cover, with each setter also recording that its property was written. Getters read straight
 * from the wrapped entity. Each change flag stays null until its setter runs and is true after
 * that; nothing shown resets it. Products added through addToProducts are linked on the entity and
 * their covers are kept, so extendEntityToCoverMap can walk that tree and map every entity to its
 * cover, children before the parent.
 */
package net.pelnono.sample.foodmart.datainterchanges;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.pelnono.sample.foodmart.entities.Product;
import net.pelnono.sample.foodmart.entities.ProductCategory;
import net.pelnono.sample.foodmart.entities.ProductSubcategory;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.xtext.datainterchange.common.api.IEntityCover;

/** 
 * Cover class for ProductSubcategory, used by dataInterchanges
 */
@SuppressWarnings("unused")
public class ProductSubcategoryCover implements IEntityCover <ProductSubcategory> {
	
	/**
	 * Every setter and getter dereferences this entity, so a cover built with, or later given, a
	 * null entity throws NullPointerException on the first property access.
	 */
	protected ProductSubcategory entity;
	
	/**
	 * Covers of products added through addToProducts, in insertion order. setProducts and
	 * setEntity leave this list untouched, so it can differ from the entity's own product list.
	 */
	protected ArrayList<IEntityCover> referencedEntityCovers;
	
	// property changed flags
	protected Boolean productSubcategoryChanged;
	/**
	 * The flags are boxed Booleans, so a property that was never written reads as null rather than
	 * false. Callers must check for null before unboxing.
	 */
	protected Boolean productCategoryNameChanged;
	protected Boolean productDepartmentNameChanged;
	protected Boolean productFamilyNameChanged;
	protected Boolean productCategoryChanged;
	protected Boolean productsChanged;
	protected Boolean starSchemaChanged;
	protected Boolean idChanged;
	protected Boolean versionChanged;
	protected Boolean createUserChanged;
	protected Boolean createAtChanged;
	protected Boolean updateUserChanged;
	protected Boolean updateAtChanged;

	/**
	 * Starts from a fresh ProductSubcategory so setters can be called right away.
	 */
	public ProductSubcategoryCover() {
		setEntity(new ProductSubcategory());
		referencedEntityCovers = new ArrayList<IEntityCover>();
	}
	
	public ProductSubcategoryCover(ProductSubcategory entity) {
		setEntity(entity);
		referencedEntityCovers = new ArrayList<IEntityCover>();
	}
	
	/**
	 * Replaces only the entity; change flags and referenced covers already recorded stay as they
	 * were.
	 */
	@Override
	public void setEntity(ProductSubcategory entity) {
		this.entity = entity;
	}

	@Override
	public ProductSubcategory getEntity() {
		return entity;
	}	
	
	

	public void setProductSubcategory(String productSubcategory) {
		this.entity.setProductSubcategory(productSubcategory);
		productSubcategoryChanged = true;
	}
	public String getProductSubcategory() {
		return entity.getProductSubcategory();
	}

	public void setProductCategoryName(String productCategoryName) {
		this.entity.setProductCategoryName(productCategoryName);
		productCategoryNameChanged = true;
	}
	public String getProductCategoryName() {
		return entity.getProductCategoryName();
	}

	public void setProductDepartmentName(String productDepartmentName) {
		this.entity.setProductDepartmentName(productDepartmentName);
		productDepartmentNameChanged = true;
	}
	public String getProductDepartmentName() {
		return entity.getProductDepartmentName();
	}

	public void setProductFamilyName(String productFamilyName) {
		this.entity.setProductFamilyName(productFamilyName);
		productFamilyNameChanged = true;
	}
	public String getProductFamilyName() {
		return entity.getProductFamilyName();
	}

	public void setProductCategory(ProductCategory productCategory) {
		this.entity.setProductCategory(productCategory);
		productCategoryChanged = true;
	}
	public ProductCategory getProductCategory() {
		return entity.getProductCategory();
	}

	public void setProducts(List<Product> products) {
		this.entity.setProducts(products);
		productsChanged = true;
	}
	/**
	 * Unlike setProducts, this does not set productsChanged. It links refCover's entity to this
	 * entity and keeps refCover so extendEntityToCoverMap reaches it. A null refCover throws
	 * NullPointerException on refCover.entity.
	 */
	public void addToProducts(ProductCover refCover) {
		entity.addToProducts(refCover.entity);
		referencedEntityCovers.add(refCover);
	}
	public List<Product> getProducts() {
		return entity.getProducts();
	}

	public void setId(String id) {
		this.entity.setId(id);
		idChanged = true;
	}
	public String getId() {
		return entity.getId();
	}

	public void setVersion(int version) {
		this.entity.setVersion(version);
		versionChanged = true;
	}
	public int getVersion() {
		return entity.getVersion();
	}

	public void setCreateUser(String createUser) {
		this.entity.setCreateUser(createUser);
		createUserChanged = true;
	}
	public String getCreateUser() {
		return entity.getCreateUser();
	}

	public void setCreateAt(Date createAt) {
		this.entity.setCreateAt(createAt);
		createAtChanged = true;
	}
	public Date getCreateAt() {
		return entity.getCreateAt();
	}

	public void setUpdateUser(String updateUser) {
		this.entity.setUpdateUser(updateUser);
		updateUserChanged = true;
	}
	public String getUpdateUser() {
		return entity.getUpdateUser();
	}

	public void setUpdateAt(Date updateAt) {
		this.entity.setUpdateAt(updateAt);
		updateAtChanged = true;
	}
	public Date getUpdateAt() {
		return entity.getUpdateAt();
	}
	
	/**
	 * Each flag getter returns null, not false, for a property whose setter was never called.
	 */
	public Boolean getProductSubcategoryChanged(){
		return productSubcategoryChanged;
	}
	public Boolean getProductCategoryNameChanged(){
		return productCategoryNameChanged;
	}
	public Boolean getProductDepartmentNameChanged(){
		return productDepartmentNameChanged;
	}
	public Boolean getProductFamilyNameChanged(){
		return productFamilyNameChanged;
	}
	public Boolean getProductCategoryChanged(){
		return productCategoryChanged;
	}
	public Boolean getProductsChanged(){
		return productsChanged;
	}
	public Boolean getStarSchemaChanged(){
		return starSchemaChanged;
	}
	public Boolean getIdChanged(){
		return idChanged;
	}
	public Boolean getVersionChanged(){
		return versionChanged;
	}
	public Boolean getCreateUserChanged(){
		return createUserChanged;
	}
	public Boolean getCreateAtChanged(){
		return createAtChanged;
	}
	public Boolean getUpdateUserChanged(){
		return updateUserChanged;
	}
	public Boolean getUpdateAtChanged(){
		return updateAtChanged;
	}
	
	/**
	 * Recursive method to extend maps of all lower level cover classes.
	 * @param entityToCoverMap
	 */
	@Override
	public void extendEntityToCoverMap(Map<IEntity, IEntityCover<? extends IEntity>> entityToCoverMap) {
		// Each referenced cover adds its own subtree before this cover adds itself, so in a
		// three-level chain the deepest entity is mapped first and this entity last.
		for(IEntityCover refCover: referencedEntityCovers) {
			refCover.extendEntityToCoverMap(entityToCoverMap);
		}
		entityToCoverMap.put(entity, this);
	};

}
