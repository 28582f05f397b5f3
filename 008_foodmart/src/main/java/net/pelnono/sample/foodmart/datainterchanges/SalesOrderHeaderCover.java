/*
 * Wraps one SalesOrderHeader, forwarding each written value to the entity and marking a Boolean
 * flag for that property. It holds child covers of two kinds in one shared list:
 * SalesOrderDetailCover from addToSalesOrders and SalesOrderTaxAmountCover from addToTaxAmounts.
 * extendEntityToCoverMap walks that list recursively, so one call on a header reaches the detail
 * covers, and through them their tax-amount covers, before the header itself is put into the map.
 */
package net.pelnono.sample.foodmart.datainterchanges;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.pelnono.sample.foodmart.entities.SalesOrderDetail;
import net.pelnono.sample.foodmart.entities.SalesOrderHeader;
import net.pelnono.sample.foodmart.entities.SalesOrderTaxAmount;
import net.pelnono.sample.foodmart.entities.Store;
import net.pelnono.sample.foodmart.entities.TimeByDay;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.xtext.datainterchange.common.api.IEntityCover;

/**
 * Amounts such as salesAmount and costAmount are stored as supplied; this class does not total
 * them from the detail lines.
 */
@SuppressWarnings("all")
public class SalesOrderHeaderCover implements IEntityCover<SalesOrderHeader> {

	/**
	 * Must be non-null before any setter or getter runs; the no-argument constructor supplies a
	 * new header.
	 */
	protected SalesOrderHeader entity;
	/**
	 * One list for both kinds of child, ordered by when each add call happened rather than grouped
	 * by kind.
	 */
	protected ArrayList<IEntityCover> referencedEntityCovers;

	/**
	 * Each flag is null until its setter runs and true afterwards; none is ever set to false here.
	 */
	protected Boolean headerInfoChanged;
	protected Boolean orderNumberChanged;
	protected Boolean orderDateChanged;
	protected Boolean salesAmountChanged;
	protected Boolean costAmountChanged;
	protected Boolean storeChanged;
	protected Boolean customerChanged;
	protected Boolean salesOrdersChanged;
	protected Boolean thattimeChanged;
	protected Boolean taxAmountsChanged;
	protected Boolean createHeaderInfoChanged;
	protected Boolean idChanged;
	protected Boolean versionChanged;
	protected Boolean createUserChanged;
	protected Boolean createAtChanged;
	protected Boolean updateUserChanged;
	protected Boolean updateAtChanged;

	/**
	 * Begins with a new, empty SalesOrderHeader.
	 */
	public SalesOrderHeaderCover() {
		setEntity(new SalesOrderHeader());
		referencedEntityCovers = new ArrayList<IEntityCover>();
	}

	/**
	 * Wraps an existing header; its current values are not marked as changed.
	 */
	public SalesOrderHeaderCover(SalesOrderHeader entity) {
		setEntity(entity);
		referencedEntityCovers = new ArrayList<IEntityCover>();
	}

	/**
	 * Swaps only the entity; the flags and child covers keep their state.
	 */
	public void setEntity(SalesOrderHeader entity) {
		this.entity = entity;
	}

	public SalesOrderHeader getEntity() {
		return entity;
	}

	public void setHeaderInfo(String headerInfo) {
		entity.setHeaderInfo(headerInfo);
		headerInfoChanged = true;
	}

	public String getHeaderInfo() {
		return entity.getHeaderInfo();
	}

	public void setOrderNumber(long orderNumber) {
		entity.setOrderNumber(orderNumber);
		orderNumberChanged = true;
	}

	public long getOrderNumber() {
		return entity.getOrderNumber();
	}

	public void setOrderDate(Date orderDate) {
		entity.setOrderDate(orderDate);
		orderDateChanged = true;
	}

	public Date getOrderDate() {
		return entity.getOrderDate();
	}

	public void setSalesAmount(double salesAmount) {
		entity.setSalesAmount(salesAmount);
		salesAmountChanged = true;
	}

	public double getSalesAmount() {
		return entity.getSalesAmount();
	}

	public void setCostAmount(double costAmount) {
		entity.setCostAmount(costAmount);
		costAmountChanged = true;
	}

	public double getCostAmount() {
		return entity.getCostAmount();
	}

	public void setStore(Store store) {
		entity.setStore(store);
		storeChanged = true;
	}

	public Store getStore() {
		return entity.getStore();
	}

	public void setCustomer(net.pelnono.sample.foodmart.entities.Customer customer) {
		entity.setCustomer(customer);
		customerChanged = true;
	}

	public net.pelnono.sample.foodmart.entities.Customer getCustomer() {
		return entity.getCustomer();
	}

	/**
	 * Replacing the list marks salesOrdersChanged but adds no child covers, so its entries are not
	 * reached by extendEntityToCoverMap.
	 */
	public void setSalesOrders(List<SalesOrderDetail> salesOrders) {
		entity.setSalesOrders(salesOrders);
		salesOrdersChanged = true;
	}

	/**
	 * Example: addToSalesOrders(d1), addToTaxAmounts(t1), addToSalesOrders(d2) leaves the list as
	 * d1, t1, d2. Neither add method sets salesOrdersChanged or taxAmountsChanged.
	 */
	public void addToSalesOrders(SalesOrderDetailCover refCover) {
		entity.addToSalesOrders(refCover.entity);
		referencedEntityCovers.add(refCover);
	}

	public List<SalesOrderDetail> getSalesOrders() {
		return entity.getSalesOrders();
	}

	public void setThattime(TimeByDay thattime) {
		entity.setThattime(thattime);
		thattimeChanged = true;
	}

	public TimeByDay getThattime() {
		return entity.getThattime();
	}

	/**
	 * Marks taxAmountsChanged without recording covers for the list's entries.
	 */
	public void setTaxAmounts(List<SalesOrderTaxAmount> taxAmounts) {
		entity.setTaxAmounts(taxAmounts);
		taxAmountsChanged = true;
	}

	public void addToTaxAmounts(SalesOrderTaxAmountCover refCover) {
		entity.addToTaxAmounts(refCover.entity);
		referencedEntityCovers.add(refCover);
	}

	public List<SalesOrderTaxAmount> getTaxAmounts() {
		return entity.getTaxAmounts();
	}

	public void setId(String id) {
		entity.setId(id);
		idChanged = true;
	}

	public String getId() {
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
	 * Flag getters hand back the raw Boolean, so callers must treat null as a property that was
	 * never set.
	 */
	public Boolean getHeaderInfoChanged() {
		return headerInfoChanged;
	}

	public Boolean getOrderNumberChanged() {
		return orderNumberChanged;
	}

	public Boolean getOrderDateChanged() {
		return orderDateChanged;
	}

	public Boolean getSalesAmountChanged() {
		return salesAmountChanged;
	}

	public Boolean getCostAmountChanged() {
		return costAmountChanged;
	}

	public Boolean getStoreChanged() {
		return storeChanged;
	}

	public Boolean getCustomerChanged() {
		return customerChanged;
	}

	public Boolean getSalesOrdersChanged() {
		return salesOrdersChanged;
	}

	public Boolean getThattimeChanged() {
		return thattimeChanged;
	}

	public Boolean getTaxAmountsChanged() {
		return taxAmountsChanged;
	}

	public Boolean getCreateHeaderInfoChanged() {
		return createHeaderInfoChanged;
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
	 * Depth-first over the shared list: for d1, t1, d2 the map receives d1's entries and d1, then
	 * t1's entries, then d2's entries and d2, and the header last. The header's entry can only be
	 * replaced later by another put for an equal key.
	 */
	public void extendEntityToCoverMap(Map<IEntity, IEntityCover<? extends IEntity>> entityToCoverMap) {
		for (IEntityCover refCover : referencedEntityCovers) {
			refCover.extendEntityToCoverMap(entityToCoverMap);
		}
		entityToCoverMap.put(entity, this);
	}

}
