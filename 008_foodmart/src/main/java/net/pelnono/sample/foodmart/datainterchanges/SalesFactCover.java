/*
 * Wraps a SalesFact entity for data interchange. Each setter writes into the wrapped entity and
 * raises a matching Changed flag, and getters pass through to the entity. Cash positions can
 * arrive as a whole list through setCashPositions, or one at a time as CashPositionCover objects
 * through addToCashPositions, which also keeps each child cover. extendEntityToCoverMap walks
 * those child covers before registering this cover, so one call maps the sales fact and every cash
 * position cover added to it, keyed by entity.
 */
package net.pelnono.sample.foodmart.datainterchanges;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.pelnono.sample.foodmart.entities.CashPosition;
import net.pelnono.sample.foodmart.entities.CashRegister;
import net.pelnono.sample.foodmart.entities.Product;
import net.pelnono.sample.foodmart.entities.SalesFact;
import net.pelnono.sample.foodmart.entities.Store;
import net.pelnono.sample.foodmart.entities.TimeByDay;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.xtext.datainterchange.common.api.IEntityCover;

public class SalesFactCover implements IEntityCover<SalesFact>{
	/**
	 * Target of every setter and getter. setEntity replaces it without resetting flags or
	 * referencedEntityCovers.
	 */
	protected SalesFact entity;
	/**
	 * Child covers collected by addToCashPositions, in the order they were added.
	 */
	protected ArrayList<IEntityCover> referencedEntityCovers;

	/**
	 * Each flag is null until its matching setter runs, then true; no code here sets a flag back
	 * to false.
	 */
	protected java.lang.Boolean storeSalesChanged;
	protected java.lang.Boolean storeCostChanged;
	protected java.lang.Boolean unitSalesChanged;
	protected java.lang.Boolean facingsChanged;
	protected java.lang.Boolean productChanged;
	protected java.lang.Boolean thattimeChanged;
	protected java.lang.Boolean customerChanged;
	protected java.lang.Boolean promotionChanged;
	protected java.lang.Boolean storeChanged;
	protected java.lang.Boolean cashPositionsChanged;
	protected java.lang.Boolean registerChanged;
	protected java.lang.Boolean idChanged;
	protected java.lang.Boolean versionChanged;
	protected java.lang.Boolean createUserChanged;
	protected java.lang.Boolean createAtChanged;
	protected java.lang.Boolean updateUserChanged;
	protected java.lang.Boolean updateAtChanged;

	public SalesFactCover() {
		this.setEntity(new SalesFact());
		this.referencedEntityCovers = new ArrayList<IEntityCover>();
	}

	/**
	 * Wraps an existing SalesFact with every flag null and no child covers.
	 */
	public SalesFactCover(SalesFact entity) {
		this.setEntity(entity);
		this.referencedEntityCovers = new ArrayList<IEntityCover>();
	}

	@Override
	public void setEntity(SalesFact entity) {
		this.entity = entity;
	}

	/**
	 * Returns the entity without applying anything pending.
	 */
	@Override
	public SalesFact getEntity() {
		return entity;
	}

	public void setStoreSales(double storeSales) {
		this.entity.setStoreSales(storeSales);
		this.storeSalesChanged = true;
	}

	public double getStoreSales() {
		return this.entity.getStoreSales();
	}

	public void setStoreCost(double storeCost) {
		this.entity.setStoreCost(storeCost);
		this.storeCostChanged = true;
	}

	public double getStoreCost() {
		return this.entity.getStoreCost();
	}

	public void setUnitSales(double unitSales) {
		this.entity.setUnitSales(unitSales);
		this.unitSalesChanged = true;
	}

	public double getUnitSales() {
		return this.entity.getUnitSales();
	}

	public void setFacings(double facings) {
		this.entity.setFacings(facings);
		this.facingsChanged = true;
	}

	public double getFacings() {
		return this.entity.getFacings();
	}

	public void setProduct(Product product) {
		this.entity.setProduct(product);
		this.productChanged = true;
	}

	public Product getProduct() {
		return this.entity.getProduct();
	}

	public void setThattime(TimeByDay thattime) {
		this.entity.setThattime(thattime);
		this.thattimeChanged = true;
	}

	public TimeByDay getThattime() {
		return this.entity.getThattime();
	}

	public void setCustomer(net.pelnono.sample.foodmart.entities.Customer customer) {
		this.entity.setCustomer(customer);
		this.customerChanged = true;
	}

	public net.pelnono.sample.foodmart.entities.Customer getCustomer() {
		return this.entity.getCustomer();
	}

	public void setPromotion(net.pelnono.sample.foodmart.entities.Promotion promotion) {
		this.entity.setPromotion(promotion);
		this.promotionChanged = true;
	}

	public net.pelnono.sample.foodmart.entities.Promotion getPromotion() {
		return this.entity.getPromotion();
	}

	public void setStore(Store store) {
		this.entity.setStore(store);
		this.storeChanged = true;
	}

	public Store getStore() {
		return this.entity.getStore();
	}

	/**
	 * Replaces the entity's list and raises cashPositionsChanged, but leaves
	 * referencedEntityCovers as it was. Covers added earlier are therefore still mapped by
	 * extendEntityToCoverMap.
	 */
	public void setCashPositions(List<CashPosition> cashPositions) {
		this.entity.setCashPositions(cashPositions);
		this.cashPositionsChanged = true;
	}

	/**
	 * Adds the child's entity to the sales fact and keeps the cover for the map walk. It reads the
	 * child's entity field directly rather than through getEntity, and it does not raise
	 * cashPositionsChanged.
	 */
	public void addToCashPositions(CashPositionCover refCover) {
		this.entity.addToCashPositions(refCover.entity);
		this.referencedEntityCovers.add(refCover);
	}

	public List<CashPosition> getCashPositions() {
		return this.entity.getCashPositions();
	}

	public void setRegister(CashRegister register) {
		this.entity.setRegister(register);
		this.registerChanged = true;
	}

	public CashRegister getRegister() {
		return this.entity.getRegister();
	}

	/**
	 * The id is a String here; setting it raises idChanged.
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

	public java.lang.Boolean getStoreSalesChanged() {
		return this.storeSalesChanged;
	}

	public java.lang.Boolean getStoreCostChanged() {
		return this.storeCostChanged;
	}

	public java.lang.Boolean getUnitSalesChanged() {
		return this.unitSalesChanged;
	}

	public java.lang.Boolean getFacingsChanged() {
		return this.facingsChanged;
	}

	public java.lang.Boolean getProductChanged() {
		return this.productChanged;
	}

	public java.lang.Boolean getThattimeChanged() {
		return this.thattimeChanged;
	}

	public java.lang.Boolean getCustomerChanged() {
		return this.customerChanged;
	}

	public java.lang.Boolean getPromotionChanged() {
		return this.promotionChanged;
	}

	public java.lang.Boolean getStoreChanged() {
		return this.storeChanged;
	}

	/**
	 * Stays null when positions were only added through addToCashPositions.
	 */
	public java.lang.Boolean getCashPositionsChanged() {
		return this.cashPositionsChanged;
	}

	public java.lang.Boolean getRegisterChanged() {
		return this.registerChanged;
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
	 * Example: after two addToCashPositions calls, the map first gains whatever the first child
	 * cover's extendEntityToCoverMap adds, then the second's, and finally this sales fact mapped
	 * to this cover. An entity put more than once keeps only the last cover.
	 */
	@Override
	public void extendEntityToCoverMap(Map<IEntity, IEntityCover<? extends IEntity>> entityToCoverMap) {
		for (IEntityCover refCover : this.referencedEntityCovers) {
			refCover.extendEntityToCoverMap(entityToCoverMap);
		}
		entityToCoverMap.put(this.entity, this);
	}
	
}
