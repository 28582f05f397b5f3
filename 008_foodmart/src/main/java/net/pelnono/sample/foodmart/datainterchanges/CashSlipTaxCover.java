/*
 * Wraps a CashSlipTax entity, forwarding each property get and set to it and marking a
 * per-property Boolean flag whenever a setter runs. Flags start null and only ever become true.
 * Nothing in this class adds to referencedEntityCovers, so extendEntityToCoverMap normally
 * contributes just this one entity-to-cover pair.
 */
package net.pelnono.sample.foodmart.datainterchanges;

import java.util.ArrayList;
import java.util.Map;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.xtext.datainterchange.common.api.IEntityCover;

public class CashSlipTaxCover implements
		IEntityCover<net.pelnono.sample.foodmart.entities.CashSlipTax> {

	/**
	 * Must be non-null before any accessor runs, since each dereferences it;
	 * CashSlipCover.addToTaxes reads this field directly.
	 */
	protected net.pelnono.sample.foodmart.entities.CashSlipTax entity;

	/**
	 * Only entries placed here by other code are visited by extendEntityToCoverMap; no method of
	 * this class appends to it.
	 */
	protected ArrayList<IEntityCover> referencedEntityCovers;

	/**
	 * Null until setSlip runs, then true; the flags below follow the same rule.
	 */
	protected Boolean slipChanged;
	protected Boolean salestaxChanged;
	protected Boolean taxChanged;
	protected Boolean amountChanged;
	protected Boolean idChanged;
	protected Boolean versionChanged;
	protected Boolean createUserChanged;
	protected Boolean createAtChanged;
	protected Boolean updateUserChanged;
	protected Boolean updateAtChanged;

	public CashSlipTaxCover() {
		this.setEntity(new net.pelnono.sample.foodmart.entities.CashSlipTax());
		this.referencedEntityCovers = new ArrayList<IEntityCover>();
	}

	public CashSlipTaxCover(net.pelnono.sample.foodmart.entities.CashSlipTax entity) {
		this.setEntity(entity);
		this.referencedEntityCovers = new ArrayList<IEntityCover>();
	}

	@Override
	public void setEntity(net.pelnono.sample.foodmart.entities.CashSlipTax entity) {
		this.entity = entity;
	}

	@Override
	public net.pelnono.sample.foodmart.entities.CashSlipTax getEntity() {
		return this.entity;
	}

	/**
	 * Passes the slip entity to the entity setter only; no cover is recorded for it, so
	 * extendEntityToCoverMap does not reach the slip from here.
	 */
	public void setSlip(net.pelnono.sample.foodmart.entities.CashSlip arg) {
		this.entity.setSlip(arg);
		this.slipChanged = true;
	}

	public net.pelnono.sample.foodmart.entities.CashSlip getSlip() {
		return this.entity.getSlip();
	}

	public void setSalestax(net.pelnono.sample.foodmart.entities.SalesTax arg) {
		this.entity.setSalestax(arg);
		this.salestaxChanged = true;
	}

	public net.pelnono.sample.foodmart.entities.SalesTax getSalestax() {
		return this.entity.getSalestax();
	}

	/**
	 * tax and amount are independent doubles; the cover passes each to the entity as given and
	 * checks nothing between them.
	 */
	public void setTax(double arg) {
		this.entity.setTax(arg);
		this.taxChanged = true;
	}

	public double getTax() {
		return this.entity.getTax();
	}

	public void setAmount(double arg) {
		this.entity.setAmount(arg);
		this.amountChanged = true;
	}

	public double getAmount() {
		return this.entity.getAmount();
	}

	public void setId(String arg) {
		this.entity.setId(arg);
		this.idChanged = true;
	}

	public String getId() {
		return this.entity.getId();
	}

	public void setVersion(int arg) {
		this.entity.setVersion(arg);
		this.versionChanged = true;
	}

	public int getVersion() {
		return this.entity.getVersion();
	}

	public void setCreateUser(String arg) {
		this.entity.setCreateUser(arg);
		this.createUserChanged = true;
	}

	public String getCreateUser() {
		return this.entity.getCreateUser();
	}

	public void setCreateAt(java.util.Date arg) {
		this.entity.setCreateAt(arg);
		this.createAtChanged = true;
	}

	public java.util.Date getCreateAt() {
		return this.entity.getCreateAt();
	}

	public void setUpdateUser(String arg) {
		this.entity.setUpdateUser(arg);
		this.updateUserChanged = true;
	}

	public String getUpdateUser() {
		return this.entity.getUpdateUser();
	}

	public void setUpdateAt(java.util.Date arg) {
		this.entity.setUpdateAt(arg);
		this.updateAtChanged = true;
	}

	public java.util.Date getUpdateAt() {
		return this.entity.getUpdateAt();
	}

	public Boolean getSlipChanged() {
		return this.slipChanged;
	}

	public Boolean getSalestaxChanged() {
		return this.salestaxChanged;
	}

	public Boolean getTaxChanged() {
		return this.taxChanged;
	}

	public Boolean getAmountChanged() {
		return this.amountChanged;
	}

	public Boolean getIdChanged() {
		return this.idChanged;
	}

	public Boolean getVersionChanged() {
		return this.versionChanged;
	}

	public Boolean getCreateUserChanged() {
		return this.createUserChanged;
	}

	public Boolean getCreateAtChanged() {
		return this.createAtChanged;
	}

	public Boolean getUpdateUserChanged() {
		return this.updateUserChanged;
	}

	public Boolean getUpdateAtChanged() {
		return this.updateAtChanged;
	}

	/**
	 * With an empty child list the loop does nothing. The map then gains one entry mapping this
	 * entity to this cover, which replaces any earlier value for an equal key.
	 */
	@Override
	public void extendEntityToCoverMap(
			Map<IEntity, IEntityCover<? extends IEntity>> entityToCoverMap) {
		for (IEntityCover refCover : this.referencedEntityCovers) {
			refCover.extendEntityToCoverMap(entityToCoverMap);
		}
		entityToCoverMap.put(this.entity, this);
	}
}
