/*
 * Wraps one SalesOrderTaxAmount so a data interchange can fill its fields while recording which
 * ones were written. Every setter writes through to the wrapped entity and then raises the
 * matching Boolean flag, and every getter reads straight from the entity, so the cover keeps no
 * copy of field values. Its own state is only the change flags and the referenced-cover list.
 * extendEntityToCoverMap registers this cover under its entity so the cover can later be found
 * from the entity.
 */
package net.pelnono.sample.foodmart.datainterchanges;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import net.pelnono.sample.foodmart.entities.SalesOrderDetail;
import net.pelnono.sample.foodmart.entities.SalesOrderHeader;
import net.pelnono.sample.foodmart.entities.SalesOrderTaxAmount;
import net.pelnono.sample.foodmart.entities.SalesTax;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.xtext.datainterchange.common.api.IEntityCover;

@SuppressWarnings("unused")
public class SalesOrderTaxAmountCover implements IEntityCover<SalesOrderTaxAmount>{

	/**
	 * The wrapped entity that every accessor reads and writes. It changes only through setEntity,
	 * and if it is null every accessor throws a NullPointerException.
	 */
	protected SalesOrderTaxAmount entity;
	/**
	 * Holds covers reached through to-many additions. Nothing in this class adds to it, so for
	 * this type it stays empty and extendEntityToCoverMap registers only this cover.
	 */
	protected ArrayList<IEntityCover> referencedEntityCovers;

	/**
	 * Change flags start as null, not false, and are only ever set to true, never cleared. A flag
	 * therefore means its setter ran at least once, even with an unchanged value. For example,
	 * after setAmount(19.0) getAmountChanged returns TRUE while getVersionChanged still returns
	 * null.
	 */
	protected Boolean amountChanged;
	protected Boolean salesOrderDetailChanged;
	protected Boolean salesOrderHeaderChanged;
	protected Boolean salestaxChanged;
	protected Boolean idChanged;
	protected Boolean versionChanged;
	protected Boolean createUserChanged;
	protected Boolean createAtChanged;
	protected Boolean updateUserChanged;
	protected Boolean updateAtChanged;

	/**
	 * Starts from a fresh entity, so every flag stays null until a setter runs.
	 */
	public SalesOrderTaxAmountCover() {
		setEntity(new SalesOrderTaxAmount());
		referencedEntityCovers = new ArrayList<IEntityCover>();
	}

	public SalesOrderTaxAmountCover(SalesOrderTaxAmount entity) {
		setEntity(entity);
		referencedEntityCovers = new ArrayList<IEntityCover>();
	}

	/**
	 * Swaps only the entity reference. The flags and the referenced-cover list keep the state they
	 * had for the previous entity.
	 */
	@Override
	public void setEntity(SalesOrderTaxAmount entity) {
		this.entity = entity;
	}

	@Override
	public SalesOrderTaxAmount getEntity() {
		return this.entity;
	}

	// setter gets
	// referenced entity covers are extra handled.
	public void setAmount(double amount) {
		entity.setAmount(amount);
		this.amountChanged = true;
	}

	public double getAmount() {
		return entity.getAmount();
	}

	public void setSalesOrderDetail(
			SalesOrderDetail salesOrderDetail) {
		entity.setSalesOrderDetail(salesOrderDetail);
		this.salesOrderDetailChanged = true;
	}

	public SalesOrderDetail getSalesOrderDetail() {
		return entity.getSalesOrderDetail();
	}

	public void setSalesOrderHeader(
			SalesOrderHeader salesOrderHeader) {
		entity.setSalesOrderHeader(salesOrderHeader);
		this.salesOrderHeaderChanged = true;
	}

	public SalesOrderHeader getSalesOrderHeader() {
		return entity.getSalesOrderHeader();
	}

	public void setSalestax(SalesTax salestax) {
		entity.setSalestax(salestax);
		this.salestaxChanged = true;
	}

	public SalesTax getSalestax() {
		return entity.getSalestax();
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

	/**
	 * Returns null rather than false when setAmount was never called, so unboxing the result into
	 * a boolean without a null check throws.
	 */
	public Boolean getAmountChanged() {
		return amountChanged;
	}

	public Boolean getSalesOrderDetailChanged() {
		return salesOrderDetailChanged;
	}

	public Boolean getSalesOrderHeaderChanged() {
		return salesOrderHeaderChanged;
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

	// interface functions
	@Override
	public void extendEntityToCoverMap(
			Map<IEntity, IEntityCover<? extends IEntity>> entityToCoverMap) {
		// Children register before this cover, depth first, so the map gains every reachable
		// cover. A later put for an entity already present replaces the earlier cover.
		for (IEntityCover refCover : referencedEntityCovers) {
			refCover.extendEntityToCoverMap(entityToCoverMap);
		}
		entityToCoverMap.put(entity, this);
	}
}
