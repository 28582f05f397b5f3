/*
 * Wraps a CashSlip entity for data interchange: each property setter writes through to the entity
 * and sets a matching Boolean flag, which the get...Changed methods expose. Flags start null and
 * become true on the first write; nothing here sets them back to false. Children attached with
 * addToPositions, addToPayments or addToTaxes go both into the entity's collection and into
 * referencedEntityCovers. extendEntityToCoverMap then walks those child covers recursively to map
 * every reachable entity to its cover.
 */
package net.pelnono.sample.foodmart.datainterchanges;

import java.util.ArrayList;
import java.util.Map;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.xtext.datainterchange.common.api.IEntityCover;

public class CashSlipCover implements
		IEntityCover<net.pelnono.sample.foodmart.entities.CashSlip> {

	/**
	 * The wrapped entity. Every accessor dereferences it, so it must be non-null before any of
	 * them runs. Other covers in this package read it directly as refCover.entity.
	 */
	protected net.pelnono.sample.foodmart.entities.CashSlip entity;

	/**
	 * Child covers in the order the addTo methods received them; extendEntityToCoverMap recurses
	 * into each. The raw IEntityCover type lets covers of different entity classes share one list.
	 */
	protected ArrayList<IEntityCover> referencedEntityCovers;

	/**
	 * Null until the matching setter runs, then true; callers must treat null as unchanged, since
	 * unboxing it throws NullPointerException.
	 */
	protected Boolean currentDayChanged;
	protected Boolean nowChanged;
	protected Boolean cashierChanged;
	protected Boolean totalChanged;
	protected Boolean serialChanged;
	protected Boolean payedChanged;
	protected Boolean postedChanged;
	protected Boolean positionsChanged;
	protected Boolean customerChanged;
	protected Boolean registerChanged;
	protected Boolean paymentsChanged;
	protected Boolean taxesChanged;
	protected Boolean idChanged;
	protected Boolean versionChanged;
	protected Boolean createUserChanged;
	protected Boolean createAtChanged;
	protected Boolean updateUserChanged;
	protected Boolean updateAtChanged;

	/**
	 * Starts from a fresh CashSlip so setters work at once; both constructors create the child
	 * list, because setEntity does not.
	 */
	public CashSlipCover() {
		this.setEntity(new net.pelnono.sample.foodmart.entities.CashSlip());
		this.referencedEntityCovers = new ArrayList<IEntityCover>();
	}

	public CashSlipCover(net.pelnono.sample.foodmart.entities.CashSlip entity) {
		this.setEntity(entity);
		this.referencedEntityCovers = new ArrayList<IEntityCover>();
	}

	/**
	 * Replaces only the wrapped entity: change flags and referencedEntityCovers keep their values,
	 * so a flag set earlier still reads true for the new entity.
	 */
	@Override
	public void setEntity(net.pelnono.sample.foodmart.entities.CashSlip entity) {
		this.entity = entity;
	}

	@Override
	public net.pelnono.sample.foodmart.entities.CashSlip getEntity() {
		return this.entity;
	}

	/**
	 * Like every setter below, this writes to the entity first and then marks the flag, even when
	 * the value equals the old one.
	 */
	public void setCurrentDay(java.util.Date arg) {
		this.entity.setCurrentDay(arg);
		this.currentDayChanged = true;
	}

	public java.util.Date getCurrentDay() {
		return this.entity.getCurrentDay();
	}

	public void setNow(java.util.Date arg) {
		this.entity.setNow(arg);
		this.nowChanged = true;
	}

	public java.util.Date getNow() {
		return this.entity.getNow();
	}

	public void setCashier(String arg) {
		this.entity.setCashier(arg);
		this.cashierChanged = true;
	}

	public String getCashier() {
		return this.entity.getCashier();
	}

	public void setTotal(double arg) {
		this.entity.setTotal(arg);
		this.totalChanged = true;
	}

	public double getTotal() {
		return this.entity.getTotal();
	}

	public void setSerial(long arg) {
		this.entity.setSerial(arg);
		this.serialChanged = true;
	}

	public long getSerial() {
		return this.entity.getSerial();
	}

	public void setPayed(boolean arg) {
		this.entity.setPayed(arg);
		this.payedChanged = true;
	}

	public boolean getPayed() {
		return this.entity.getPayed();
	}

	public void setPosted(boolean arg) {
		this.entity.setPosted(arg);
		this.postedChanged = true;
	}

	public boolean getPosted() {
		return this.entity.getPosted();
	}

	/**
	 * Replaces the whole list and sets positionsChanged; addToPositions appends one child without
	 * touching that flag.
	 */
	public void setPositions(
			java.util.List<net.pelnono.sample.foodmart.entities.CashPosition> arg) {
		this.entity.setPositions(arg);
		this.positionsChanged = true;
	}

	/**
	 * Adds the child's entity to the slip and keeps the child cover so extendEntityToCoverMap
	 * reaches it and anything below it. A null refCover throws NullPointerException on the field
	 * read.
	 */
	public void addToPositions(net.pelnono.sample.foodmart.datainterchanges.CashPositionCover refCover) {
		this.entity.addToPositions(refCover.entity);
		this.referencedEntityCovers.add(refCover);
	}

	public java.util.List<net.pelnono.sample.foodmart.entities.CashPosition> getPositions() {
		return this.entity.getPositions();
	}

	public void setCustomer(net.pelnono.sample.foodmart.entities.Customer arg) {
		this.entity.setCustomer(arg);
		this.customerChanged = true;
	}

	public net.pelnono.sample.foodmart.entities.Customer getCustomer() {
		return this.entity.getCustomer();
	}

	public void setRegister(net.pelnono.sample.foodmart.entities.CashRegister arg) {
		this.entity.setRegister(arg);
		this.registerChanged = true;
	}

	public net.pelnono.sample.foodmart.entities.CashRegister getRegister() {
		return this.entity.getRegister();
	}

	public void setPayments(
			java.util.List<net.pelnono.sample.foodmart.entities.CashPayment> arg) {
		this.entity.setPayments(arg);
		this.paymentsChanged = true;
	}

	public void addToPayments(net.pelnono.sample.foodmart.datainterchanges.CashPaymentCover refCover) {
		this.entity.addToPayments(refCover.entity);
		this.referencedEntityCovers.add(refCover);
	}

	public java.util.List<net.pelnono.sample.foodmart.entities.CashPayment> getPayments() {
		return this.entity.getPayments();
	}

	public void setTaxes(
			java.util.List<net.pelnono.sample.foodmart.entities.CashSlipTax> arg) {
		this.entity.setTaxes(arg);
		this.taxesChanged = true;
	}

	public void addToTaxes(net.pelnono.sample.foodmart.datainterchanges.CashSlipTaxCover refCover) {
		this.entity.addToTaxes(refCover.entity);
		this.referencedEntityCovers.add(refCover);
	}

	public java.util.List<net.pelnono.sample.foodmart.entities.CashSlipTax> getTaxes() {
		return this.entity.getTaxes();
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

	/**
	 * Returns null rather than false when setCurrentDay was never called; every get...Changed
	 * method behaves this way.
	 */
	public Boolean getCurrentDayChanged() {
		return this.currentDayChanged;
	}

	public Boolean getNowChanged() {
		return this.nowChanged;
	}

	public Boolean getCashierChanged() {
		return this.cashierChanged;
	}

	public Boolean getTotalChanged() {
		return this.totalChanged;
	}

	public Boolean getSerialChanged() {
		return this.serialChanged;
	}

	public Boolean getPayedChanged() {
		return this.payedChanged;
	}

	public Boolean getPostedChanged() {
		return this.postedChanged;
	}

	public Boolean getPositionsChanged() {
		return this.positionsChanged;
	}

	public Boolean getCustomerChanged() {
		return this.customerChanged;
	}

	public Boolean getRegisterChanged() {
		return this.registerChanged;
	}

	public Boolean getPaymentsChanged() {
		return this.paymentsChanged;
	}

	public Boolean getTaxesChanged() {
		return this.taxesChanged;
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
	 * Children are put before this cover. For example, a slip with two position covers adds three
	 * entries, with the slip's entry put last. For keys the map treats as equal, the later put
	 * replaces the earlier value.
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
