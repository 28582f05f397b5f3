/*
 * Wraps a CashPosition entity so that each property write goes straight through to the entity
 * while a matching flag records that the property was assigned. Callers set fields through the
 * setters, then read the getXChanged methods to learn which properties were written; a flag is
 * null until its setter runs and true afterwards, never false. extendEntityToCoverMap first asks
 * every cover in referencedEntityCovers to add its own pairs, then adds this cover under its
 * entity.
 */
package net.pelnono.sample.foodmart.datainterchanges;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import net.pelnono.sample.foodmart.entities.CashPosition;
import net.pelnono.sample.foodmart.entities.CashSlip;
import net.pelnono.sample.foodmart.entities.Product;
import net.pelnono.sample.foodmart.entities.SalesFact;
import net.pelnono.sample.foodmart.entities.SalesTax;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.xtext.datainterchange.common.api.IEntityCover;

public class CashPositionCover implements IEntityCover<CashPosition> {
	/**
	 * Every getter and setter below delegates to this entity, so a null passed to the second
	 * constructor makes each of them throw NullPointerException.
	 */
	protected CashPosition entity;
	/**
	 * Covers of related entities whose map entries extendEntityToCoverMap adds ahead of this one;
	 * the raw type lets covers of any entity type share the list.
	 */
	protected ArrayList<IEntityCover> referencedEntityCovers;
	
	/**
	 * The flags are boxed and start as null, not false, so a caller testing one must handle null
	 * for a property that was never set.
	 */
	protected Boolean nowChanged;
	protected Boolean quantityChanged;
	protected Boolean priceChanged;
	protected Boolean amountChanged;
	protected Boolean slipChanged;
	protected Boolean productChanged;
	protected Boolean salesChanged;
	protected Boolean salestaxChanged;
	protected Boolean idChanged;
	protected Boolean versionChanged;
	protected Boolean createUserChanged;
	protected Boolean createAtChanged;
	protected Boolean updateUserChanged;
	protected Boolean updateAtChanged;
	
	/**
	 * Starts from a fresh CashPosition so the setters work at once; the list is created here
	 * because extendEntityToCoverMap iterates it without a null check.
	 */
	public CashPositionCover() {		
		setEntity(new CashPosition());
		referencedEntityCovers = new ArrayList();
	}
	
	public CashPositionCover(CashPosition entity) {
		setEntity(entity);
		referencedEntityCovers = new ArrayList();
	}	

	/**
	 * Swaps the wrapped entity without clearing any Changed flag, so flags set while a previous
	 * entity was wrapped still read true.
	 */
	public void setEntity(CashPosition entity) {
		this.entity = entity;
	}
	
	public CashPosition getEntity() {
		return entity;
	}
		
	/**
	 * The setter writes the value first and then sets its flag, with no comparison, so the flag
	 * turns true even for an unchanged value: calling setNow twice with the same date still leaves
	 * nowChanged true.
	 */
	public void setNow(Date now) {
		entity.setNow(now);
		nowChanged = true;
	}
	
	public java.util.Date getNow() {
		return entity.getNow();
	}
	
	public void setQuantity(double quantity) {
		entity.setQuantity(quantity);
		quantityChanged = true;
	}
	
	public double getQuantity() {
		return entity.getQuantity();
	}
	
	public void setPrice(double price) {
		entity.setPrice(price);
		priceChanged = true;
	}
	
	public double getPrice() {
		return entity.getPrice();
	}
	
	public void setAmount(double amount) {
		entity.setAmount(amount);
		amountChanged = true;
	}
	
	public double getAmount() {
		return entity.getAmount();
	}
	
	public void setSlip(CashSlip slip) {
		entity.setSlip(slip);
		slipChanged = true;
	}
	
	public CashSlip getSlip() {
		return entity.getSlip();
	}
	
	public void setProduct(Product product) {
		entity.setProduct(product);
		productChanged = true;
	}
	
	public Product getProduct() {
		return entity.getProduct();
	}
	
	public void setSales(SalesFact sales) {
		entity.setSales(sales);
		salesChanged = true;
	}
	
	public SalesFact getSales() {
		return entity.getSales();
	}
	
	public void setSalestax(SalesTax salestax) {
		entity.setSalestax(salestax);
		salestaxChanged = true;
	}
	
	public SalesTax getSalestax() {
		return entity.getSalestax();
	}
	
	public void setId(String id) {
		entity.setId(id);
		idChanged = true;
	}
	
	public java.lang.String getId() {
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
	
	public java.lang.String getCreateUser() {
		return entity.getCreateUser();
	}
	
	public void setCreateAt(Date createAt) {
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
	
	public java.lang.String getUpdateUser() {
		return entity.getUpdateUser();
	}
	
	public void setUpdateAt(Date updateAt) {
		entity.setUpdateAt(updateAt);
		updateAtChanged = true;
	}
	
	public java.util.Date getUpdateAt() {
		return entity.getUpdateAt();
	}
	
	/**
	 * Returns null rather than false when setNow was never called on this cover.
	 */
	public Boolean getNowChanged() {
		return nowChanged;
	}
	
	public Boolean getQuantityChanged() {
		return quantityChanged;
	}
	
	public Boolean getPriceChanged() {
		return priceChanged;
	}
	
	public Boolean getAmountChanged() {
		return amountChanged;
	}
	
	public Boolean getSlipChanged() {
		return slipChanged;
	}
	
	public Boolean getProductChanged() {
		return productChanged;
	}
	
	public Boolean getSalesChanged() {
		return salesChanged;
	}
	
	public Boolean getSalestaxChanged() {
		return salestaxChanged;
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
	public void extendEntityToCoverMap(Map<IEntity, IEntityCover<? extends IEntity> > entityToCoverMap) {
		// Referenced covers go first, so their pairs enter the map before this one; put replaces
		// any cover already stored under an equal entity key, so the last registration for an
		// entity wins.
		for (IEntityCover refCover : this.referencedEntityCovers) {
			refCover.extendEntityToCoverMap(entityToCoverMap);
		}
		entityToCoverMap.put(entity, this);
	}
}
