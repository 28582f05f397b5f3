/*
 * Wraps a CashPaymentPenData entity so data-interchange code can set its properties and tell which
 * ones were set. Each setter writes straight to the wrapped entity and sets the matching Boolean
 * flag to true, and getEntity returns the entity with no further processing.
 * extendEntityToCoverMap registers any covers in referencedEntityCovers first and then maps this
 * cover's entity to this cover.
 */
package net.pelnono.sample.foodmart.datainterchanges;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import net.pelnono.sample.foodmart.entities.CashPayment;
import net.pelnono.sample.foodmart.entities.CashPaymentPenData;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.xtext.datainterchange.common.api.IEntityCover;

@SuppressWarnings("all")
public class CashPaymentPenDataCover implements IEntityCover<CashPaymentPenData> {

	/**
	 * All property methods delegate here, so the entity must be non-null before any of them is
	 * called.
	 */
	protected CashPaymentPenData entity;
	protected ArrayList<IEntityCover> referencedEntityCovers;

	/**
	 * Each flag is null until its setter is called and true afterwards; no method here resets a
	 * flag.
	 */
	protected Boolean rdyChanged;
	protected Boolean swChanged;
	protected Boolean pressureChanged;
	protected Boolean xChanged;
	protected Boolean yChanged;
	protected Boolean paymentChanged;
	protected Boolean idChanged;
	protected Boolean versionChanged;
	protected Boolean createUserChanged;
	protected Boolean createAtChanged;
	protected Boolean updateUserChanged;
	protected Boolean updateAtChanged;

	public CashPaymentPenDataCover() {
		this.setEntity(new CashPaymentPenData());
		this.referencedEntityCovers = new ArrayList<IEntityCover>();
	}

	/**
	 * The given entity is stored as is, with no copying or null check.
	 */
	public CashPaymentPenDataCover(CashPaymentPenData entity) {
		this.setEntity(entity);
		this.referencedEntityCovers = new ArrayList<IEntityCover>();
	}

	@Override
	public void setEntity(CashPaymentPenData entity) {
		this.entity = entity;
	}

	@Override
	public CashPaymentPenData getEntity() {
		// Unlike the payment cover, there is no pending data to apply here, so the entity is
		// returned untouched.
		return entity;
	}

	/**
	 * Setters flag their property even when the new value equals the old one.
	 */
	public void setRdy(int rdy) {
		entity.setRdy(rdy);
		this.rdyChanged = true;
	}

	public int getRdy() {
		return entity.getRdy();
	}

	public void setSw(int sw) {
		entity.setSw(sw);
		this.swChanged = true;
	}

	public int getSw() {
		return entity.getSw();
	}

	public void setPressure(int pressure) {
		entity.setPressure(pressure);
		this.pressureChanged = true;
	}

	public int getPressure() {
		return entity.getPressure();
	}

	public void setX(int x) {
		entity.setX(x);
		this.xChanged = true;
	}

	public int getX() {
		return entity.getX();
	}

	public void setY(int y) {
		entity.setY(y);
		this.yChanged = true;
	}

	public int getY() {
		return entity.getY();
	}

	/**
	 * Only sets the reference on this entity and flags it; it does not add this entity to the
	 * payment's pen data, which CashPaymentCover.addToPenData does from the payment side.
	 */
	public void setPayment(CashPayment payment) {
		entity.setPayment(payment);
		this.paymentChanged = true;
	}

	public CashPayment getPayment() {
		return entity.getPayment();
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
	 * A null result means setRdy was never called on this cover, and callers must test for null
	 * before unboxing.
	 */
	public Boolean getRdyChanged() {
		return rdyChanged;
	}

	public Boolean getSwChanged() {
		return swChanged;
	}

	public Boolean getPressureChanged() {
		return pressureChanged;
	}

	public Boolean getXChanged() {
		return xChanged;
	}

	public Boolean getYChanged() {
		return yChanged;
	}

	public Boolean getPaymentChanged() {
		return paymentChanged;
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
	 * Nested covers are added before this one, and because the map uses put, this cover replaces
	 * any entry already stored under an equal entity.
	 */
	public void extendEntityToCoverMap(Map<IEntity, IEntityCover<? extends IEntity>> entityToCoverMap) {
		for(IEntityCover refCover : referencedEntityCovers) {
			refCover.extendEntityToCoverMap(entityToCoverMap);
		}
		entityToCoverMap.put(entity, this);
	}	
}
