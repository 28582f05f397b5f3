/*
 * Wraps one SalesTax for data interchange, passing each set value through to the entity and
 * raising a Boolean flag for that field. Single references such as country and code are set as
 * plain entities. Four to-many relations accept either a whole list through a flagged setter or
 * one related cover at a time through an addTo method. Covers added that way are kept and walked
 * by extendEntityToCoverMap, which builds a map from each reachable entity to its cover.
 */
package net.pelnono.sample.foodmart.datainterchanges;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.pelnono.sample.foodmart.entities.CashPosition;
import net.pelnono.sample.foodmart.entities.CashSlipTax;
import net.pelnono.sample.foodmart.entities.Country;
import net.pelnono.sample.foodmart.entities.SalesItem;
import net.pelnono.sample.foodmart.entities.SalesOrderTaxAmount;
import net.pelnono.sample.foodmart.entities.SalesTax;
import net.pelnono.sample.foodmart.entities.SalesTaxCode;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.xtext.datainterchange.common.api.IEntityCover;

@SuppressWarnings("unused")
public class SalesTaxCover implements IEntityCover<SalesTax>{

	/**
	 * The entity that every getter and setter dereferences. A null entity makes them throw.
	 */
	protected SalesTax entity;
	/**
	 * Can hold CashSlipTaxCover, CashPositionCover, SalesItemCover and SalesOrderTaxAmountCover
	 * instances, mixed and in insertion order.
	 */
	protected ArrayList<IEntityCover> referencedEntityCovers;

	/**
	 * Flags remain null until the matching setter runs and are never reset to false.
	 */
	protected Boolean countryChanged;
	protected Boolean codeChanged;
	protected Boolean validFromChanged;
	protected Boolean rateChanged;
	protected Boolean cashsliptaxesChanged;
	protected Boolean cashpositionsChanged;
	protected Boolean salesItemsChanged;
	protected Boolean salesOrderTaxAmountsChanged;
	protected Boolean idChanged;
	protected Boolean versionChanged;
	protected Boolean createUserChanged;
	protected Boolean createAtChanged;
	protected Boolean updateUserChanged;
	protected Boolean updateAtChanged;

	/**
	 * Builds a new empty SalesTax, so a read getter returns whatever defaults that entity has.
	 */
	public SalesTaxCover() {
		setEntity(new SalesTax());
		referencedEntityCovers = new ArrayList<IEntityCover>();
	}

	public SalesTaxCover(SalesTax entity) {
		setEntity(entity);
		referencedEntityCovers = new ArrayList<IEntityCover>();
	}

	/**
	 * Only the reference changes. Flags already raised and covers already collected carry over to
	 * the new entity.
	 */
	@Override
	public void setEntity(SalesTax entity) {
		this.entity = entity;
	}

	@Override
	public SalesTax getEntity() {
		return this.entity;
	}

	// setter gets
	// referenced entity covers are extra handled.
	public void setCountry(Country country) {
		entity.setCountry(country);
		this.countryChanged = true;
	}

	public Country getCountry() {
		return entity.getCountry();
	}

	/**
	 * Takes the SalesTaxCode entity itself, not its cover, so that code's cover is not reached
	 * from here when the map is built.
	 */
	public void setCode(SalesTaxCode code) {
		entity.setCode(code);
		this.codeChanged = true;
	}

	public SalesTaxCode getCode() {
		return entity.getCode();
	}

	public void setValidFrom(Date validFrom) {
		entity.setValidFrom(validFrom);
		this.validFromChanged = true;
	}

	public Date getValidFrom() {
		return entity.getValidFrom();
	}

	/**
	 * Sets rateChanged on every call, including a rate of 0.0 or one equal to the current value.
	 */
	public void setRate(double rate) {
		entity.setRate(rate);
		this.rateChanged = true;
	}

	public double getRate() {
		return entity.getRate();
	}

	/**
	 * Replaces the list in one step and raises the flag. addToCashsliptaxes below raises no flag
	 * and instead keeps the cover.
	 */
	public void setCashsliptaxes(List<CashSlipTax> cashsliptaxes) {
		entity.setCashsliptaxes(cashsliptaxes);
		this.cashsliptaxesChanged = true;
	}

	/**
	 * Adds the wrapped CashSlipTax to the entity's collection and keeps the cover so
	 * extendEntityToCoverMap reaches it.
	 */
	public void addToCashsliptaxes(CashSlipTaxCover refCover) {
		entity.addToCashsliptaxes(refCover.entity);
		this.referencedEntityCovers.add(refCover);
	}

	public List<CashSlipTax> getCashsliptaxes() {
		return entity.getCashsliptaxes();
	}

	public void setCashpositions(List<CashPosition> cashpositions) {
		entity.setCashpositions(cashpositions);
		this.cashpositionsChanged = true;
	}

	public void addToCashpositions(CashPositionCover refCover) {
		entity.addToCashpositions(refCover.entity);
		this.referencedEntityCovers.add(refCover);
	}

	public List<CashPosition> getCashpositions() {
		return entity.getCashpositions();
	}

	public void setSalesItems(List<SalesItem> salesItems) {
		entity.setSalesItems(salesItems);
		this.salesItemsChanged = true;
	}

	public void addToSalesItems(SalesItemCover refCover) {
		entity.addToSalesItems(refCover.entity);
		this.referencedEntityCovers.add(refCover);
	}

	public List<SalesItem> getSalesItems() {
		return entity.getSalesItems();
	}

	public void setSalesOrderTaxAmounts(
			List<SalesOrderTaxAmount> salesOrderTaxAmounts) {
		entity.setSalesOrderTaxAmounts(salesOrderTaxAmounts);
		this.salesOrderTaxAmountsChanged = true;
	}

	/**
	 * The SalesOrderTaxAmountCover kept here has an empty reference list, so the map walk stops
	 * one level below it.
	 */
	public void addToSalesOrderTaxAmounts(SalesOrderTaxAmountCover refCover) {
		entity.addToSalesOrderTaxAmounts(refCover.entity);
		this.referencedEntityCovers.add(refCover);
	}

	public List<SalesOrderTaxAmount> getSalesOrderTaxAmounts() {
		return entity.getSalesOrderTaxAmounts();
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

	public Boolean getCountryChanged() {
		return countryChanged;
	}

	public Boolean getCodeChanged() {
		return codeChanged;
	}

	public Boolean getValidFromChanged() {
		return validFromChanged;
	}

	public Boolean getRateChanged() {
		return rateChanged;
	}

	public Boolean getCashsliptaxesChanged() {
		return cashsliptaxesChanged;
	}

	public Boolean getCashpositionsChanged() {
		return cashpositionsChanged;
	}

	public Boolean getSalesItemsChanged() {
		return salesItemsChanged;
	}

	/**
	 * Returns null, not false, if setSalesOrderTaxAmounts never ran. Cover additions through
	 * addToSalesOrderTaxAmounts leave this null.
	 */
	public Boolean getSalesOrderTaxAmountsChanged() {
		return salesOrderTaxAmountsChanged;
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
		// Example: after adding two SalesOrderTaxAmountCovers A and B, the map receives A's entity
		// mapped to A, then B's entity mapped to B, and finally this tax mapped to this cover,
		// three entries in all.
		for (IEntityCover refCover : referencedEntityCovers) {
			refCover.extendEntityToCoverMap(entityToCoverMap);
		}
		entityToCoverMap.put(entity, this);
	}
}
