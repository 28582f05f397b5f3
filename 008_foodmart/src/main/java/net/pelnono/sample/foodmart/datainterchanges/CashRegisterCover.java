/*
 * Wraps a CashRegister entity, passing every property write through to it and marking a
 * per-property flag that stays null until the matching setter runs. Besides the plain setters,
 * addToSlips and addToSales append a child cover's entity to the register's list and keep the
 * child cover in referencedEntityCovers. extendEntityToCoverMap then walks those child covers
 * before registering this cover, so a caller building the map from the register receives pairs for
 * the register and for every cover added through those two methods.
 */
package net.pelnono.sample.foodmart.datainterchanges;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.pelnono.sample.foodmart.entities.CashRegister;
import net.pelnono.sample.foodmart.entities.CashSlip;
import net.pelnono.sample.foodmart.entities.SalesFact;
import net.pelnono.sample.foodmart.entities.Store;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.xtext.datainterchange.common.api.IEntityCover;

public class CashRegisterCover implements IEntityCover<CashRegister> {
	protected CashRegister entity;
	/**
	 * Filled only by addToSlips and addToSales; covers referenced by each element are reached
	 * through that element's own extendEntityToCoverMap.
	 */
	protected ArrayList<IEntityCover> referencedEntityCovers;
	
	/**
	 * Flags are boxed and null until their setter runs; addToSlips and addToSales leave
	 * slipsChanged and salesChanged as they were.
	 */
	protected Boolean numChanged;
	protected Boolean ipChanged;
	protected Boolean locationChanged;
	protected Boolean printServiceChanged;
	protected Boolean currentDayChanged;
	protected Boolean paymentIpChanged;
	protected Boolean paymentPortChanged;
	protected Boolean paymentPasswordChanged;
	protected Boolean slipsChanged;
	protected Boolean storeChanged;
	protected Boolean salesChanged;
	protected Boolean idChanged;
	protected Boolean versionChanged;
	protected Boolean createUserChanged;
	protected Boolean createAtChanged;
	protected Boolean updateUserChanged;
	protected Boolean updateAtChanged;
	
	/**
	 * Starts from a fresh CashRegister so the setters and add methods work at once; the list must
	 * exist because extendEntityToCoverMap iterates it without a null check.
	 */
	public CashRegisterCover() {		
		setEntity(new CashRegister());
		referencedEntityCovers = new ArrayList();
	}
	
	public CashRegisterCover(CashRegister entity) {
		setEntity(entity);
		referencedEntityCovers = new ArrayList();
	}	

	/**
	 * Replaces only the entity: the Changed flags and referencedEntityCovers stay, so covers added
	 * for an earlier register are still mapped by extendEntityToCoverMap alongside the new entity.
	 */
	public void setEntity(CashRegister entity) {
		this.entity = entity;
	}
	
	public CashRegister getEntity() {
		return entity;
	}
		
	public void setNum(String num) {
		entity.setNum(num);
		numChanged = true;
	}
	
	public java.lang.String getNum() {
		return entity.getNum();
	}
	
	public void setIp(String ip) {
		entity.setIp(ip);
		ipChanged = true;
	}
	
	public java.lang.String getIp() {
		return entity.getIp();
	}
	
	public void setLocation(String location) {
		entity.setLocation(location);
		locationChanged = true;
	}
	
	public java.lang.String getLocation() {
		return entity.getLocation();
	}
	
	public void setPrintService(String printService) {
		entity.setPrintService(printService);
		printServiceChanged = true;
	}
	
	public java.lang.String getPrintService() {
		return entity.getPrintService();
	}
	
	public void setCurrentDay(Date currentDay) {
		entity.setCurrentDay(currentDay);
		currentDayChanged = true;
	}
	
	public java.util.Date getCurrentDay() {
		return entity.getCurrentDay();
	}
	
	public void setPaymentIp(String paymentIp) {
		entity.setPaymentIp(paymentIp);
		paymentIpChanged = true;
	}
	
	public java.lang.String getPaymentIp() {
		return entity.getPaymentIp();
	}
	
	/**
	 * The port is a primitive int, so getPaymentPort cannot return null, unlike the String
	 * properties.
	 */
	public void setPaymentPort(int paymentPort) {
		entity.setPaymentPort(paymentPort);
		paymentPortChanged = true;
	}
	
	public int getPaymentPort() {
		return entity.getPaymentPort();
	}
	
	public void setPaymentPassword(String paymentPassword) {
		entity.setPaymentPassword(paymentPassword);
		paymentPasswordChanged = true;
	}
	
	public java.lang.String getPaymentPassword() {
		return entity.getPaymentPassword();
	}
	
	/**
	 * Replaces the whole list and marks slipsChanged but adds nothing to referencedEntityCovers,
	 * so slips supplied this way get no map entries from extendEntityToCoverMap unless their
	 * covers also go through addToSlips.
	 */
	public void setSlips(List<CashSlip> slips) {
		entity.setSlips(slips);
		slipsChanged = true;
	}
	
	/**
	 * Reads the child cover's protected entity field directly, which compiles because both classes
	 * share a package. A null refCover throws NullPointerException before anything is added;
	 * otherwise the entity joins the register's slips and the cover is kept for mapping.
	 */
	public void addToSlips(CashSlipCover refCover) {
		entity.addToSlips(refCover.entity);
		referencedEntityCovers.add(refCover);
	}
	
	public List<CashSlip> getSlips() {
		return entity.getSlips();
	}
	
	public void setStore(Store store) {
		entity.setStore(store);
		storeChanged = true;
	}
	
	public Store getStore() {
		return entity.getStore();
	}
	
	/**
	 * Same as setSlips: the list is replaced and salesChanged set, but no covers are recorded for
	 * extendEntityToCoverMap.
	 */
	public void setSales(List<SalesFact> sales) {
		entity.setSales(sales);
		salesChanged = true;
	}
	
	/**
	 * Follows addToSlips: the entity joins the register's sales and the cover joins
	 * referencedEntityCovers, with salesChanged untouched.
	 */
	public void addToSales(SalesFactCover refCover) {
		entity.addToSales(refCover.entity);
		referencedEntityCovers.add(refCover);
	}
	
	public List<SalesFact> getSales() {
		return entity.getSales();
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
	 * Returns null rather than false if setNum was never called on this cover.
	 */
	public Boolean getNumChanged() {
		return numChanged;
	}
	
	public Boolean getIpChanged() {
		return ipChanged;
	}
	
	public Boolean getLocationChanged() {
		return locationChanged;
	}
	
	public Boolean getPrintServiceChanged() {
		return printServiceChanged;
	}
	
	public Boolean getCurrentDayChanged() {
		return currentDayChanged;
	}
	
	public Boolean getPaymentIpChanged() {
		return paymentIpChanged;
	}
	
	public Boolean getPaymentPortChanged() {
		return paymentPortChanged;
	}
	
	public Boolean getPaymentPasswordChanged() {
		return paymentPasswordChanged;
	}
	
	public Boolean getSlipsChanged() {
		return slipsChanged;
	}
	
	public Boolean getStoreChanged() {
		return storeChanged;
	}
	
	public Boolean getSalesChanged() {
		return salesChanged;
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
		// Child covers are asked in the order they were added, and the register is put last; after
		// addToSlips(a) then addToSales(b), the map gains a's pairs, then b's, then the register's
		// own entry.
		for (IEntityCover refCover : this.referencedEntityCovers) {
			refCover.extendEntityToCoverMap(entityToCoverMap);
		}
		entityToCoverMap.put(entity, this);
	}
}
