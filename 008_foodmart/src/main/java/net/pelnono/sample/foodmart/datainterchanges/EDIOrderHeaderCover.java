/*
 * Wraps an EDIOrderHeader so an import or export can set its order number, status, amounts, date
 * and links, and later ask which of them were assigned. Setters write through to the entity and
 * raise a per-field Boolean flag. addToEdiOrderCustomer and addToEdiOrderItem attach child covers
 * as well as their entities. extendEntityToCoverMap uses those covers to register the header's
 * whole attached tree in one map.
 */
package net.pelnono.sample.foodmart.datainterchanges;

import java.util.ArrayList;
import java.util.Map;

import net.pelnono.sample.foodmart.entities.EDIOrderCustomer;
import net.pelnono.sample.foodmart.entities.EDIOrderHeader;
import net.pelnono.sample.foodmart.entities.EDIOrderItem;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.xtext.datainterchange.common.api.IEntityCover;

public class EDIOrderHeaderCover implements IEntityCover<EDIOrderHeader> {
	/**
	 * Shared target of all accessors; a null entity makes each of them throw NullPointerException.
	 */
	protected EDIOrderHeader entity;
	/**
	 * Holds customer and item covers in the order they were added, so extendEntityToCoverMap
	 * visits them in that order.
	 */
	protected ArrayList<IEntityCover> referencedEntityCovers;
	/**
	 * Flags begin as null and become true on the first setter call. Nothing here resets them, so
	 * true means assigned at least once since construction.
	 */
	protected Boolean orderIdChanged;
	protected Boolean statusCodeChanged;
	protected Boolean netAmountChanged;
	protected Boolean totalAmountChanged;
	protected Boolean taxAmountChanged;
	protected Boolean hdrDateChanged;
	protected Boolean ediOrderCustomerChanged;
	protected Boolean ediOrderItemChanged;
	protected Boolean headerOrderChanged;
	protected Boolean idChanged;
	protected Boolean versionChanged;
	protected Boolean createUserChanged;
	protected Boolean createAtChanged;
	protected Boolean updateUserChanged;
	protected Boolean updateAtChanged;

	public EDIOrderHeaderCover() {
		setEntity(new EDIOrderHeader());
		referencedEntityCovers = new ArrayList<>();
	}

	public EDIOrderHeaderCover(EDIOrderHeader entity) {
		setEntity(entity);
		referencedEntityCovers = new ArrayList<>();
	}
	
	@Override
	public void setEntity(EDIOrderHeader entity) {this.entity = entity;}

	@Override
	public EDIOrderHeader getEntity() {return this.entity;}

	/**
	 * orderId and statusCode are primitive ints, so a stored 0 looks the same as an unset value;
	 * only the flag tells them apart.
	 */
	public void setOrderId(int orderId) {
		entity.setOrderId(orderId);
		this.orderIdChanged = true;
	}
	
	public int getOrderId() {
		return entity.getOrderId();
	}

	public void setStatusCode(int statusCode) {
		entity.setStatusCode(statusCode);
		this.statusCodeChanged = true;
	}
	
	public int getStatusCode() {
		return entity.getStatusCode();
	}

	/**
	 * Net, tax and total amounts are stored independently. No method here derives one from the
	 * others or checks that net plus tax equals total, so callers must keep them consistent.
	 */
	public void setNetAmount(double netAmount) {
		entity.setNetAmount(netAmount);
		this.netAmountChanged = true;
	}
	
	public double getNetAmount() {
		return entity.getNetAmount();
	}

	public void setTotalAmount(double totalAmount) {
		entity.setTotalAmount(totalAmount);
		this.totalAmountChanged = true;
	}
	
	public double getTotalAmount() {
		return entity.getTotalAmount();
	}

	public void setTaxAmount(double taxAmount) {
		entity.setTaxAmount(taxAmount);
		this.taxAmountChanged = true;
	}
	
	public double getTaxAmount() {
		return entity.getTaxAmount();
	}

	public void setHdrDate(java.util.Date hdrDate) {
		entity.setHdrDate(hdrDate);
		this.hdrDateChanged = true;
	}
	
	public java.util.Date getHdrDate() {
		return entity.getHdrDate();
	}

	/**
	 * Replaces the customer list and raises ediOrderCustomerChanged. Customers set this way have
	 * no covers and are left out of the cover map.
	 */
	public void setEdiOrderCustomer(java.util.List<EDIOrderCustomer> ediOrderCustomer) {
		entity.setEdiOrderCustomer(ediOrderCustomer);
		this.ediOrderCustomerChanged = true;
	}
	
	/**
	 * Adds the customer entity and records its cover without raising ediOrderCustomerChanged.
	 * EDIOrderCustomerCover has no addTo methods, so its walk adds just its own entry.
	 */
	public void addToEdiOrderCustomer(EDIOrderCustomerCover refCover) {
		entity.addToEdiOrderCustomer(refCover.entity);
		referencedEntityCovers.add(refCover);
	}

	public java.util.List<EDIOrderCustomer> getEdiOrderCustomer() {
		return entity.getEdiOrderCustomer();
	}

	public void setEdiOrderItem(java.util.List<EDIOrderItem> ediOrderItem) {
		entity.setEdiOrderItem(ediOrderItem);
		this.ediOrderItemChanged = true;
	}
	
	/**
	 * Same pattern for items: the entity is appended and the cover recorded, while
	 * ediOrderItemChanged stays as it was.
	 */
	public void addToEdiOrderItem(EDIOrderItemCover refCover) {
		entity.addToEdiOrderItem(refCover.entity);
		referencedEntityCovers.add(refCover);
	}

	public java.util.List<EDIOrderItem> getEdiOrderItem() {
		return entity.getEdiOrderItem();
	}

	/**
	 * Links the header to an order entity only; no cover is kept, so the order is not placed in
	 * the cover map.
	 */
	public void setHeaderOrder(net.pelnono.sample.foodmart.entities.EDIOrders headerOrder) {
		entity.setHeaderOrder(headerOrder);
		this.headerOrderChanged = true;
	}
	
	public net.pelnono.sample.foodmart.entities.EDIOrders getHeaderOrder() {
		return entity.getHeaderOrder();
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

	public void setCreateAt(java.util.Date createAt) {
		entity.setCreateAt(createAt);
		this.createAtChanged = true;
	}
	
	public java.util.Date getCreateAt() {
		return entity.getCreateAt();
	}

	public void setUpdateUser(String updateUser) {
		entity.setUpdateUser(updateUser);
		this.updateUserChanged = true;
	}
	
	public String getUpdateUser() {
		return entity.getUpdateUser();
	}

	public void setUpdateAt(java.util.Date updateAt) {
		entity.setUpdateAt(updateAt);
		this.updateAtChanged = true;
	}
	
	public java.util.Date getUpdateAt() {
		return entity.getUpdateAt();
	}

	public Boolean getOrderIdChanged() {
		return orderIdChanged;
	}
	
	public Boolean getStatusCodeChanged() {
		return statusCodeChanged;
	}
	
	public Boolean getNetAmountChanged() {
		return netAmountChanged;
	}
	
	public Boolean getTotalAmountChanged() {
		return totalAmountChanged;
	}
	
	public Boolean getTaxAmountChanged() {
		return taxAmountChanged;
	}
	
	public Boolean getHdrDateChanged() {
		return hdrDateChanged;
	}
	
	public Boolean getEdiOrderCustomerChanged() {
		return ediOrderCustomerChanged;
	}
	
	public Boolean getEdiOrderItemChanged() {
		return ediOrderItemChanged;
	}
	
	public Boolean getHeaderOrderChanged() {
		return headerOrderChanged;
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
	public void extendEntityToCoverMap(Map<IEntity, IEntityCover<? extends IEntity>> entityToCoverMap) {
		// Children are entered depth-first before the header. Example: after
		// addToEdiOrderCustomer(c) and addToEdiOrderItem(i), the map receives c, then i's subtree,
		// then this header mapped to this cover.
		for (IEntityCover refCover : referencedEntityCovers) {
			refCover.extendEntityToCoverMap(entityToCoverMap);
		}
		entityToCoverMap.put(entity, this);
	}
}
