/*
 * Wraps one SalesItem so that values written through it reach the entity and the properties that
 * were written are recorded. Each setter forwards its value to the entity and then sets the
 * matching Boolean flag to true. Getters read straight from the entity, and the flag getters
 * report what was written. Covers of SalesOrderDetail rows added through addToSalesOrders are
 * kept, so that extendEntityToCoverMap can walk down to them and register each entity with its
 * cover in a map the caller supplies.
 */
package net.pelnono.sample.foodmart.datainterchanges;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.pelnono.sample.foodmart.entities.Product;
import net.pelnono.sample.foodmart.entities.SalesItem;
import net.pelnono.sample.foodmart.entities.SalesOrderDetail;
import net.pelnono.sample.foodmart.entities.SalesTax;
import net.pelnono.sample.foodmart.entities.UnitOfMeasure;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.xtext.datainterchange.common.api.IEntityCover;

/**
 * The cover keeps no copies of property values, so the wrapped entity is the only place they live.
 */
@SuppressWarnings("all")
public class SalesItemCover implements IEntityCover<SalesItem> {

	/**
	 * Every setter and getter goes through this reference, so it must be non-null when they are
	 * called; the no-argument constructor creates a fresh one.
	 */
	protected SalesItem entity;
	/**
	 * Child covers recorded by addToSalesOrders, in the order they were added;
	 * extendEntityToCoverMap visits them in that order.
	 */
	protected ArrayList<IEntityCover> referencedEntityCovers;

	/**
	 * A flag stays null until its setter runs and is then true; nothing here sets one back to
	 * false, so a caller must treat null as unchanged rather than unbox it.
	 */
	protected Boolean itemNameChanged;
	protected Boolean itemNumberChanged;
	protected Boolean salesPriceChanged;
	protected Boolean eanChanged;
	protected Boolean salesProductChanged;
	protected Boolean salesOrdersChanged;
	protected Boolean unitOfMeasureChanged;
	protected Boolean salestaxChanged;
	protected Boolean idChanged;
	protected Boolean validUntilChanged;
	protected Boolean histCurrentChanged;
	protected Boolean customVersionChanged;
	protected Boolean histDomainKeyChanged;
	protected Boolean versionChanged;
	protected Boolean createUserChanged;
	protected Boolean createAtChanged;
	protected Boolean updateUserChanged;
	protected Boolean updateAtChanged;

	/**
	 * Starts from a new, empty SalesItem, for building an entity from scratch.
	 */
	public SalesItemCover() {
		setEntity(new SalesItem());
		referencedEntityCovers = new ArrayList<IEntityCover>();
	}

	/**
	 * All change flags start out null even though the given entity may already carry values.
	 */
	public SalesItemCover(SalesItem entity) {
		setEntity(entity);
		referencedEntityCovers = new ArrayList<IEntityCover>();
	}

	/**
	 * Swaps only the entity reference; the change flags and the list of child covers keep whatever
	 * state they had.
	 */
	public void setEntity(SalesItem entity) {
		this.entity = entity;
	}

	public SalesItem getEntity() {
		return entity;
	}

	/**
	 * The entity is written before the flag is set, so if the entity's setter throws, the flag
	 * stays unset.
	 */
	public void setItemName(String itemName) {
		entity.setItemName(itemName);
		itemNameChanged = true;
	}

	public String getItemName() {
		return entity.getItemName();
	}

	public void setItemNumber(String itemNumber) {
		entity.setItemNumber(itemNumber);
		itemNumberChanged = true;
	}

	public String getItemNumber() {
		return entity.getItemNumber();
	}

	public void setSalesPrice(double salesPrice) {
		entity.setSalesPrice(salesPrice);
		salesPriceChanged = true;
	}

	public double getSalesPrice() {
		return entity.getSalesPrice();
	}

	public void setEan(String ean) {
		entity.setEan(ean);
		eanChanged = true;
	}

	public String getEan() {
		return entity.getEan();
	}

	public void setSalesProduct(Product salesProduct) {
		entity.setSalesProduct(salesProduct);
		salesProductChanged = true;
	}

	public Product getSalesProduct() {
		return entity.getSalesProduct();
	}

	/**
	 * Replacing the whole list marks salesOrdersChanged but records no child covers, so the
	 * entries given here are not reached by extendEntityToCoverMap.
	 */
	public void setSalesOrders(List<SalesOrderDetail> salesOrders) {
		entity.setSalesOrders(salesOrders);
		salesOrdersChanged = true;
	}

	/**
	 * Adds the child cover's entity to the sales orders and remembers the cover itself; unlike
	 * setSalesOrders, this leaves salesOrdersChanged as it was. A null refCover fails at the field
	 * access before anything is changed.
	 */
	public void addToSalesOrders(SalesOrderDetailCover refCover) {
		entity.addToSalesOrders(refCover.entity);
		referencedEntityCovers.add(refCover);
	}

	public List<SalesOrderDetail> getSalesOrders() {
		return entity.getSalesOrders();
	}

	public void setUnitOfMeasure(UnitOfMeasure unitOfMeasure) {
		entity.setUnitOfMeasure(unitOfMeasure);
		unitOfMeasureChanged = true;
	}

	public UnitOfMeasure getUnitOfMeasure() {
		return entity.getUnitOfMeasure();
	}

	public void setSalestax(SalesTax salestax) {
		entity.setSalestax(salestax);
		salestaxChanged = true;
	}

	public SalesTax getSalestax() {
		return entity.getSalestax();
	}

	public void setValidUntil(long validUntil) {
		entity.setValidUntil(validUntil);
		validUntilChanged = true;
	}

	public long getValidUntil() {
		return entity.getValidUntil();
	}

	public void setHistCurrent(boolean histCurrent) {
		entity.setHistCurrent(histCurrent);
		histCurrentChanged = true;
	}

	public boolean getHistCurrent() {
		return entity.getHistCurrent();
	}

	public void setCustomVersion(boolean customVersion) {
		entity.setCustomVersion(customVersion);
		customVersionChanged = true;
	}

	public boolean getCustomVersion() {
		return entity.getCustomVersion();
	}

	public void setHistDomainKey(String histDomainKey) {
		entity.setHistDomainKey(histDomainKey);
		histDomainKeyChanged = true;
	}

	public String getHistDomainKey() {
		return entity.getHistDomainKey();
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

	/**
	 * Each flag getter returns the raw Boolean: true after its setter was called, otherwise null.
	 */
	public Boolean getItemNameChanged() {
		return itemNameChanged;
	}

	public Boolean getItemNumberChanged() {
		return itemNumberChanged;
	}

	public Boolean getSalesPriceChanged() {
		return salesPriceChanged;
	}

	public Boolean getEanChanged() {
		return eanChanged;
	}

	public Boolean getSalesProductChanged() {
		return salesProductChanged;
	}

	public Boolean getSalesOrdersChanged() {
		return salesOrdersChanged;
	}

	public Boolean getUnitOfMeasureChanged() {
		return unitOfMeasureChanged;
	}

	public Boolean getSalestaxChanged() {
		return salestaxChanged;
	}

	public Boolean getIdChanged() {
		return idChanged;
	}

	public Boolean getValidUntilChanged() {
		return validUntilChanged;
	}

	public Boolean getHistCurrentChanged() {
		return histCurrentChanged;
	}

	public Boolean getCustomVersionChanged() {
		return customVersionChanged;
	}

	public Boolean getHistDomainKeyChanged() {
		return histDomainKeyChanged;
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
	 * Children are registered first, in insertion order, and this entity is mapped to this cover
	 * last. For example, an item with detail covers d1 and d2 added in that order puts d1's
	 * entries, then d2's, then the item. Map.put replaces any earlier cover stored under an equal
	 * entity key.
	 */
	public void extendEntityToCoverMap(Map<IEntity, IEntityCover<? extends IEntity>> entityToCoverMap) {
		for (IEntityCover refCover : referencedEntityCovers) {
			refCover.extendEntityToCoverMap(entityToCoverMap);
		}
		entityToCoverMap.put(entity, this);
	}

}
