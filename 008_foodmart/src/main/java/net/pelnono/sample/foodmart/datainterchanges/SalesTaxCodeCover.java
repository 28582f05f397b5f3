/*
 * Wraps one SalesTaxCode for data interchange, writing each set value through to the entity and
 * marking that field as changed. The to-many relations rates and products can be filled in two
 * ways. setRates and setProducts replace the whole list and raise a flag, while addToRates and
 * addToProducts append one related entity and keep its cover. extendEntityToCoverMap then walks
 * those kept covers, so related entities added through covers are registered along with this one.
 */
package net.pelnono.sample.foodmart.datainterchanges;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.pelnono.sample.foodmart.entities.Product;
import net.pelnono.sample.foodmart.entities.SalesTax;
import net.pelnono.sample.foodmart.entities.SalesTaxCode;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.xtext.datainterchange.common.api.IEntityCover;

@SuppressWarnings("unused")
public class SalesTaxCodeCover implements IEntityCover<SalesTaxCode>{

	protected SalesTaxCode entity;
	/**
	 * Holds the SalesTaxCover and ProductCover instances in the order they were added. A cover
	 * added twice appears twice and is walked twice.
	 */
	protected ArrayList<IEntityCover> referencedEntityCovers;

	/**
	 * Each flag is null until its setter runs and then stays true.
	 */
	protected Boolean nameChanged;
	protected Boolean ratesChanged;
	protected Boolean productsChanged;
	protected Boolean idChanged;
	protected Boolean versionChanged;
	protected Boolean createUserChanged;
	protected Boolean createAtChanged;
	protected Boolean updateUserChanged;
	protected Boolean updateAtChanged;

	public SalesTaxCodeCover() {
		setEntity(new SalesTaxCode());
		referencedEntityCovers = new ArrayList<IEntityCover>();
	}

	public SalesTaxCodeCover(SalesTaxCode entity) {
		setEntity(entity);
		referencedEntityCovers = new ArrayList<IEntityCover>();
	}

	/**
	 * Replaces only the entity. Covers collected through addToRates or addToProducts stay in the
	 * list even though their entities were added to the old entity.
	 */
	@Override
	public void setEntity(SalesTaxCode entity) {
		this.entity = entity;
	}

	@Override
	public SalesTaxCode getEntity() {
		return this.entity;
	}

	// setter gets
	// referenced entity covers are extra handled.
	public void setName(String name) {
		entity.setName(name);
		this.nameChanged = true;
	}

	public String getName() {
		return entity.getName();
	}

	/**
	 * Sets ratesChanged, but addToRates does not, so a caller that checks only the flag misses
	 * rates added one at a time.
	 */
	public void setRates(List<SalesTax> rates) {
		entity.setRates(rates);
		this.ratesChanged = true;
	}

	/**
	 * Reads the protected entity field of the other cover directly, which works because both
	 * classes share a package. The cover is kept so that its own references get registered too.
	 */
	public void addToRates(SalesTaxCover refCover) {
		entity.addToRates(refCover.entity);
		this.referencedEntityCovers.add(refCover);
	}

	public List<SalesTax> getRates() {
		return entity.getRates();
	}

	public void setProducts(List<Product> products) {
		entity.setProducts(products);
		this.productsChanged = true;
	}

	/**
	 * Like addToRates, this records the ProductCover but leaves productsChanged untouched.
	 */
	public void addToProducts(ProductCover refCover) {
		entity.addToProducts(refCover.entity);
		this.referencedEntityCovers.add(refCover);
	}

	public List<Product> getProducts() {
		return entity.getProducts();
	}

	public void setId(String id) {
		entity.setId(id);
		this.idChanged = true;
	}

	public String getId() {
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

	public void setCreateAt(Date createAt) {
		entity.setCreateAt(createAt);
		this.createAtChanged = true;
	}

	public Date getCreateAt() {
		return entity.getCreateAt();
	}

	public void setUpdateUser(String updateUser) {
		entity.setUpdateUser(updateUser);
		this.updateUserChanged = true;
	}

	public String getUpdateUser() {
		return entity.getUpdateUser();
	}

	public void setUpdateAt(Date updateAt) {
		entity.setUpdateAt(updateAt);
		this.updateAtChanged = true;
	}

	public Date getUpdateAt() {
		return entity.getUpdateAt();
	}

	public Boolean getNameChanged() {
		return nameChanged;
	}

	public Boolean getRatesChanged() {
		return ratesChanged;
	}

	public Boolean getProductsChanged() {
		return productsChanged;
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

	// interface functions
	@Override
	public void extendEntityToCoverMap(
			Map<IEntity, IEntityCover<? extends IEntity>> entityToCoverMap) {
		// Example: with one SalesTaxCover and one ProductCover added, each registers itself and
		// its own children first, and then this code's entry is put, giving at least three map
		// entries.
		for (IEntityCover refCover : referencedEntityCovers) {
			refCover.extendEntityToCoverMap(entityToCoverMap);
		}
		entityToCoverMap.put(entity, this);
	}
}
