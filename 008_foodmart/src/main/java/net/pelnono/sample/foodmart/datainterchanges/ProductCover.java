/*
 * Wraps one Product so data interchange code can set its fields while recording which fields were
 * written. Each setter forwards the value to the wrapped entity and then sets the matching Boolean
 * flag, which the get...Changed methods read back later. The addTo methods attach a child entity
 * to one of the Product's collections and keep the child's cover. extendEntityToCoverMap uses
 * those kept covers to walk down through every attached cover and register each entity with its
 * cover in a shared map. The entity must be present, from a constructor or setEntity, before any
 * field setter or getter is called.
 */
package net.pelnono.sample.foodmart.datainterchanges;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.pelnono.sample.foodmart.entities.CashPosition;
import net.pelnono.sample.foodmart.entities.InventoryFact;
import net.pelnono.sample.foodmart.entities.Product;
import net.pelnono.sample.foodmart.entities.ProductClassification;
import net.pelnono.sample.foodmart.entities.ProductSubcategory;
import net.pelnono.sample.foodmart.entities.SalesFact;
import net.pelnono.sample.foodmart.entities.SalesItem;
import net.pelnono.sample.foodmart.entities.SalesTaxCode;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.xtext.datainterchange.common.api.IEntityCover;

public class ProductCover implements IEntityCover<Product> {

	/**
	 * The wrapped Product. Every field accessor reads or writes it directly, so while it is null
	 * each of them throws NullPointerException.
	 */
	protected Product entity;

	/**
	 * Covers attached through the addTo methods, kept only so extendEntityToCoverMap can recurse
	 * into them. The list is typed as raw IEntityCover because covers of several entity types
	 * share it.
	 */
	protected ArrayList<IEntityCover> referencedEntityCovers;

	/**
	 * Change flags are Boolean objects that start as null and are only ever set to true, never
	 * back to false, so a flag answers whether its setter has run at least once. A caller that
	 * unboxes a flag without a null check gets a NullPointerException for any field that was never
	 * set.
	 */
	protected Boolean fullNameChanged;
	protected Boolean skuChanged;
	protected Boolean productNameChanged;
	protected Boolean brandNameChanged;
	protected Boolean srpChanged;
	protected Boolean recyclablePackageChanged;
	protected Boolean lowFatChanged;
	protected Boolean netWeightChanged;
	protected Boolean unitsPerCaseChanged;
	protected Boolean casesPerPalletChanged;
	protected Boolean grossWeightChanged;
	protected Boolean shelfWidthChanged;
	protected Boolean shelfHeightChanged;
	protected Boolean shelfDepthChanged;
	protected Boolean classificationChanged;
	protected Boolean pluChanged;
	protected Boolean pluLabelChanged;
	protected Boolean facingsChanged;
	protected Boolean productSubcategoryChanged;
	protected Boolean inventoriesChanged;
	protected Boolean salesChanged;
	protected Boolean cashPositionsChanged;
	protected Boolean taxcodeChanged;
	protected Boolean salesItemChanged;
	protected Boolean makeFullNameChanged;
	protected Boolean idChanged;
	protected Boolean versionChanged;
	protected Boolean createUserChanged;
	protected Boolean createAtChanged;
	protected Boolean updateUserChanged;
	protected Boolean updateAtChanged;

	/**
	 * Starts with a fresh Product, so the flags describe only what is written through this cover.
	 */
	public ProductCover() {
		setEntity(new Product());
		referencedEntityCovers = new ArrayList<IEntityCover>();
	}

	/**
	 * Wraps an existing Product without reading it, so all flags stay null even though the entity
	 * may already hold values.
	 */
	public ProductCover(Product entity) {
		setEntity(entity);
		referencedEntityCovers = new ArrayList<IEntityCover>();
	}

	/**
	 * Swaps the wrapped entity only and leaves the change flags and referencedEntityCovers as they
	 * were. Flags set for a previous entity therefore still read true afterwards.
	 */
	public void setEntity(Product entity) {
		this.entity = entity;
	}

	public Product getEntity() {
		return entity;
	}

	/**
	 * Each setter writes through to the entity first and then marks its flag, so the flag is set
	 * even when the new value equals the old one. For example, calling setSku with the current sku
	 * still makes getSkuChanged return true.
	 */
	public void setFullName(String fullName) {
		entity.setFullName(fullName);
		fullNameChanged = true;
	}

	public String getFullName() {
		return entity.getFullName();
	}

	public void setSku(String sku) {
		entity.setSku(sku);
		skuChanged = true;
	}

	public String getSku() {
		return entity.getSku();
	}

	public void setProductName(String productName) {
		entity.setProductName(productName);
		productNameChanged = true;
	}

	public String getProductName() {
		return entity.getProductName();
	}

	public void setBrandName(String brandName) {
		entity.setBrandName(brandName);
		brandNameChanged = true;
	}

	public String getBrandName() {
		return entity.getBrandName();
	}

	/**
	 * Primitive parameters mean zero or false is written and flagged like any other value; there
	 * is no null to stand for "unset".
	 */
	public void setSrp(double srp) {
		entity.setSrp(srp);
		srpChanged = true;
	}

	public double getSrp() {
		return entity.getSrp();
	}

	public void setRecyclablePackage(boolean recyclablePackage) {
		entity.setRecyclablePackage(recyclablePackage);
		recyclablePackageChanged = true;
	}

	public boolean getRecyclablePackage() {
		return entity.getRecyclablePackage();
	}

	public void setLowFat(boolean lowFat) {
		entity.setLowFat(lowFat);
		lowFatChanged = true;
	}

	public boolean getLowFat() {
		return entity.getLowFat();
	}

	public void setNetWeight(double netWeight) {
		entity.setNetWeight(netWeight);
		netWeightChanged = true;
	}

	public double getNetWeight() {
		return entity.getNetWeight();
	}

	public void setUnitsPerCase(int unitsPerCase) {
		entity.setUnitsPerCase(unitsPerCase);
		unitsPerCaseChanged = true;
	}

	public int getUnitsPerCase() {
		return entity.getUnitsPerCase();
	}

	public void setCasesPerPallet(int casesPerPallet) {
		entity.setCasesPerPallet(casesPerPallet);
		casesPerPalletChanged = true;
	}

	public int getCasesPerPallet() {
		return entity.getCasesPerPallet();
	}

	public void setGrossWeight(double grossWeight) {
		entity.setGrossWeight(grossWeight);
		grossWeightChanged = true;
	}

	public double getGrossWeight() {
		return entity.getGrossWeight();
	}

	public void setShelfWidth(double shelfWidth) {
		entity.setShelfWidth(shelfWidth);
		shelfWidthChanged = true;
	}

	public double getShelfWidth() {
		return entity.getShelfWidth();
	}

	public void setShelfHeight(double shelfHeight) {
		entity.setShelfHeight(shelfHeight);
		shelfHeightChanged = true;
	}

	public double getShelfHeight() {
		return entity.getShelfHeight();
	}

	public void setShelfDepth(double shelfDepth) {
		entity.setShelfDepth(shelfDepth);
		shelfDepthChanged = true;
	}

	public double getShelfDepth() {
		return entity.getShelfDepth();
	}

	public void setClassification(ProductClassification classification) {
		entity.setClassification(classification);
		classificationChanged = true;
	}

	public ProductClassification getClassification() {
		return entity.getClassification();
	}

	public void setPlu(String plu) {
		entity.setPlu(plu);
		pluChanged = true;
	}

	public String getPlu() {
		return entity.getPlu();
	}

	public void setPluLabel(String pluLabel) {
		entity.setPluLabel(pluLabel);
		pluLabelChanged = true;
	}

	public String getPluLabel() {
		return entity.getPluLabel();
	}

	public void setFacings(double facings) {
		entity.setFacings(facings);
		facingsChanged = true;
	}

	public double getFacings() {
		return entity.getFacings();
	}

	public void setProductSubcategory(ProductSubcategory productSubcategory) {
		entity.setProductSubcategory(productSubcategory);
		productSubcategoryChanged = true;
	}

	public ProductSubcategory getProductSubcategory() {
		return entity.getProductSubcategory();
	}

	/**
	 * Replaces the whole list on the entity and marks it changed, but records no covers, so
	 * entities in this list are not reached by extendEntityToCoverMap.
	 */
	public void setInventories(List<InventoryFact> inventories) {
		entity.setInventories(inventories);
		inventoriesChanged = true;
	}

	/**
	 * Reads the child cover's protected entity field directly, which works because the covers
	 * share a package. Unlike setInventories, this leaves inventoriesChanged untouched and keeps
	 * the cover for later map building.
	 */
	public void addToInventories(InventoryFactCover refCover) {
		entity.addToInventories(refCover.entity);
		referencedEntityCovers.add(refCover);
	}

	/**
	 * Returns the list as the entity hands it out, including entries added through
	 * addToInventories.
	 */
	public List<InventoryFact> getInventories() {
		return entity.getInventories();
	}

	public void setSales(List<SalesFact> sales) {
		entity.setSales(sales);
		salesChanged = true;
	}

	/**
	 * Same pattern as addToInventories: the sale is added to the entity, salesChanged is not
	 * touched, and the cover joins the map walk.
	 */
	public void addToSales(SalesFactCover refCover) {
		entity.addToSales(refCover.entity);
		referencedEntityCovers.add(refCover);
	}

	public List<SalesFact> getSales() {
		return entity.getSales();
	}

	public void setCashPositions(List<CashPosition> cashPositions) {
		entity.setCashPositions(cashPositions);
		cashPositionsChanged = true;
	}

	public void addToCashPositions(CashPositionCover refCover) {
		entity.addToCashPositions(refCover.entity);
		referencedEntityCovers.add(refCover);
	}

	public List<CashPosition> getCashPositions() {
		return entity.getCashPositions();
	}

	public void setTaxcode(SalesTaxCode taxcode) {
		entity.setTaxcode(taxcode);
		taxcodeChanged = true;
	}

	public SalesTaxCode getTaxcode() {
		return entity.getTaxcode();
	}

	public void setSalesItem(SalesItem salesItem) {
		entity.setSalesItem(salesItem);
		salesItemChanged = true;
	}

	public SalesItem getSalesItem() {
		return entity.getSalesItem();
	}

	/**
	 * The Product id is an int here, while the department and family covers take String ids.
	 */
	public void setId(int id) {
		entity.setId(id);
		idChanged = true;
	}

	public int getId() {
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
	 * Returns the flag itself: TRUE once setFullName has run, otherwise null rather than false.
	 */
	public Boolean getFullNameChanged() {
		return fullNameChanged;
	}

	public Boolean getSkuChanged() {
		return skuChanged;
	}

	public Boolean getProductNameChanged() {
		return productNameChanged;
	}

	public Boolean getBrandNameChanged() {
		return brandNameChanged;
	}

	public Boolean getSrpChanged() {
		return srpChanged;
	}

	public Boolean getRecyclablePackageChanged() {
		return recyclablePackageChanged;
	}

	public Boolean getLowFatChanged() {
		return lowFatChanged;
	}

	public Boolean getNetWeightChanged() {
		return netWeightChanged;
	}

	public Boolean getUnitsPerCaseChanged() {
		return unitsPerCaseChanged;
	}

	public Boolean getCasesPerPalletChanged() {
		return casesPerPalletChanged;
	}

	public Boolean getGrossWeightChanged() {
		return grossWeightChanged;
	}

	public Boolean getShelfWidthChanged() {
		return shelfWidthChanged;
	}

	public Boolean getShelfHeightChanged() {
		return shelfHeightChanged;
	}

	public Boolean getShelfDepthChanged() {
		return shelfDepthChanged;
	}

	public Boolean getClassificationChanged() {
		return classificationChanged;
	}

	public Boolean getPluChanged() {
		return pluChanged;
	}

	public Boolean getPluLabelChanged() {
		return pluLabelChanged;
	}

	public Boolean getFacingsChanged() {
		return facingsChanged;
	}

	public Boolean getProductSubcategoryChanged() {
		return productSubcategoryChanged;
	}

	public Boolean getInventoriesChanged() {
		return inventoriesChanged;
	}

	public Boolean getSalesChanged() {
		return salesChanged;
	}

	public Boolean getCashPositionsChanged() {
		return cashPositionsChanged;
	}

	public Boolean getTaxcodeChanged() {
		return taxcodeChanged;
	}

	public Boolean getSalesItemChanged() {
		return salesItemChanged;
	}

	public Boolean getMakeFullNameChanged() {
		return makeFullNameChanged;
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
	 * Fills the shared map depth first: every attached cover adds itself and its own children
	 * before this cover puts its entity last. If the same entity object is reached twice, the
	 * later put replaces the earlier one, and the entry for this cover's own entity always ends up
	 * pointing to this cover. The walk keeps no record of visited covers, so the attached covers
	 * must not lead back to this one.
	 */
	public void extendEntityToCoverMap(Map<IEntity, IEntityCover<? extends IEntity>> entityToCoverMap) {

		for (IEntityCover refCover : referencedEntityCovers) {
			refCover.extendEntityToCoverMap(entityToCoverMap);
		}

		entityToCoverMap.put(entity, this);
	}
}
