/*
 * Wraps one SalesOrderDetail so that writes reach the entity and are recorded property by
 * property. Setters forward each value and then set the matching Boolean flag to true. Getters
 * read from the entity, and the flag getters expose what was written. Tax-amount covers added
 * through addToTaxAmounts are kept so that extendEntityToCoverMap can hand the shared
 * entity-to-cover map to them before this detail registers itself.
 */
package net.pelnono.sample.foodmart.datainterchanges;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.pelnono.sample.foodmart.entities.SalesItem;
import net.pelnono.sample.foodmart.entities.SalesOrderDetail;
import net.pelnono.sample.foodmart.entities.SalesOrderHeader;
import net.pelnono.sample.foodmart.entities.SalesOrderTaxAmount;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.xtext.datainterchange.common.api.IEntityCover;

/**
 * Amounts such as salesAmount, margin and marginPercentage are stored exactly as given; nothing in
 * this class derives one from another.
 */
@SuppressWarnings("all")
public class SalesOrderDetailCover implements IEntityCover<SalesOrderDetail> {

	/**
	 * Target of every setter and getter; it must be non-null before they are used.
	 */
	protected SalesOrderDetail entity;
	/**
	 * Tax-amount covers from addToTaxAmounts, kept in insertion order.
	 */
	protected ArrayList<IEntityCover> referencedEntityCovers;

	/**
	 * Null means the setter was never called on this cover, and true means it was; no code in this
	 * class resets a flag.
	 */
	protected Boolean salesOrderHeaderChanged;
	protected Boolean salesItemChanged;
	protected Boolean quantityChanged;
	protected Boolean salesPriceChanged;
	protected Boolean costPriceChanged;
	protected Boolean salesAmountChanged;
	protected Boolean marginChanged;
	protected Boolean marginPercentageChanged;
	protected Boolean taxAmountsChanged;
	protected Boolean idChanged;
	protected Boolean versionChanged;
	protected Boolean createUserChanged;
	protected Boolean createAtChanged;
	protected Boolean updateUserChanged;
	protected Boolean updateAtChanged;

	/**
	 * Begins with a new, empty SalesOrderDetail.
	 */
	public SalesOrderDetailCover() {
		setEntity(new SalesOrderDetail());
		referencedEntityCovers = new ArrayList<IEntityCover>();
	}

	/**
	 * Wraps a given detail with all flags null and no child covers.
	 */
	public SalesOrderDetailCover(SalesOrderDetail entity) {
		setEntity(entity);
		referencedEntityCovers = new ArrayList<IEntityCover>();
	}

	/**
	 * Replaces only the entity reference; the flags and child covers carry over.
	 */
	public void setEntity(SalesOrderDetail entity) {
		this.entity = entity;
	}

	public SalesOrderDetail getEntity() {
		return entity;
	}

	/**
	 * Sets the owning header on the entity only; no header cover is linked, so this detail's
	 * extendEntityToCoverMap never reaches one.
	 */
	public void setSalesOrderHeader(SalesOrderHeader salesOrderHeader) {
		entity.setSalesOrderHeader(salesOrderHeader);
		salesOrderHeaderChanged = true;
	}

	public SalesOrderHeader getSalesOrderHeader() {
		return entity.getSalesOrderHeader();
	}

	public void setSalesItem(SalesItem salesItem) {
		entity.setSalesItem(salesItem);
		salesItemChanged = true;
	}

	public SalesItem getSalesItem() {
		return entity.getSalesItem();
	}

	/**
	 * The quantity is forwarded unchecked, so any double, including zero or a negative value, is
	 * stored.
	 */
	public void setQuantity(double quantity) {
		entity.setQuantity(quantity);
		quantityChanged = true;
	}

	public double getQuantity() {
		return entity.getQuantity();
	}

	public void setSalesPrice(double salesPrice) {
		entity.setSalesPrice(salesPrice);
		salesPriceChanged = true;
	}

	public double getSalesPrice() {
		return entity.getSalesPrice();
	}

	public void setCostPrice(double costPrice) {
		entity.setCostPrice(costPrice);
		costPriceChanged = true;
	}

	public double getCostPrice() {
		return entity.getCostPrice();
	}

	public void setSalesAmount(double salesAmount) {
		entity.setSalesAmount(salesAmount);
		salesAmountChanged = true;
	}

	public double getSalesAmount() {
		return entity.getSalesAmount();
	}

	public void setMargin(double margin) {
		entity.setMargin(margin);
		marginChanged = true;
	}

	public double getMargin() {
		return entity.getMargin();
	}

	public void setMarginPercentage(double marginPercentage) {
		entity.setMarginPercentage(marginPercentage);
		marginPercentageChanged = true;
	}

	public double getMarginPercentage() {
		return entity.getMarginPercentage();
	}

	/**
	 * Marks taxAmountsChanged but registers no covers for the entries of the list.
	 */
	public void setTaxAmounts(List<SalesOrderTaxAmount> taxAmounts) {
		entity.setTaxAmounts(taxAmounts);
		taxAmountsChanged = true;
	}

	/**
	 * Appends the child cover's entity to the tax amounts and remembers the cover; this path does
	 * not set taxAmountsChanged.
	 */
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
	 * Flag getters return the stored Boolean unchanged, so callers see null, not false, for
	 * properties that were never set.
	 */
	public Boolean getSalesOrderHeaderChanged() {
		return salesOrderHeaderChanged;
	}

	public Boolean getSalesItemChanged() {
		return salesItemChanged;
	}

	public Boolean getQuantityChanged() {
		return quantityChanged;
	}

	public Boolean getSalesPriceChanged() {
		return salesPriceChanged;
	}

	public Boolean getCostPriceChanged() {
		return costPriceChanged;
	}

	public Boolean getSalesAmountChanged() {
		return salesAmountChanged;
	}

	public Boolean getMarginChanged() {
		return marginChanged;
	}

	public Boolean getMarginPercentageChanged() {
		return marginPercentageChanged;
	}

	public Boolean getTaxAmountsChanged() {
		return taxAmountsChanged;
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
	 * Children go first, then this detail: with tax covers t1 and t2 added in that order, t1's
	 * entries, t2's entries and finally this detail go into the map. A later put for an equal key
	 * replaces the earlier cover.
	 */
	public void extendEntityToCoverMap(Map<IEntity, IEntityCover<? extends IEntity>> entityToCoverMap) {
		for (IEntityCover refCover : referencedEntityCovers) {
			refCover.extendEntityToCoverMap(entityToCoverMap);
		}
		entityToCoverMap.put(entity, this);
	}

}
