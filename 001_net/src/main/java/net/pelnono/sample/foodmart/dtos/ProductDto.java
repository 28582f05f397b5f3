/*
 * Data transfer object for a product. It holds descriptive, sales, logistics and shelf-space
 * values and a classification. It also holds two-sided links to a subcategory and a tax code, a
 * one-sided link to a sales item, and three lazily filled lists of inventory facts, sales facts
 * and cash positions. Every setter keeps the old value and fires a property-change event named
 * after the field. Link setters detach this product from the old target's products, store the new
 * target, then attach to it. List membership changes through add and remove methods that set the
 * element's product back reference, while internal add and remove methods edit the list and notify
 * listeners. Relationship mutators throw once disposed; value setters never check.
 */
package net.pelnono.sample.foodmart.dtos;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.dsl.dto.lib.AbstractOppositeDtoList;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.dsl.dto.lib.OppositeDtoList;
import org.eclipse.osbp.runtime.common.annotations.AsGrid;
import org.eclipse.osbp.runtime.common.annotations.AsKanbanState;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainDescription;
import org.eclipse.osbp.runtime.common.annotations.DomainKey;
import org.eclipse.osbp.runtime.common.annotations.DomainReference;
import org.eclipse.osbp.runtime.common.annotations.Filter;
import org.eclipse.osbp.runtime.common.annotations.FilterDepth;
import org.eclipse.osbp.runtime.common.annotations.Properties;
import org.eclipse.osbp.runtime.common.annotations.Property;
import org.eclipse.osbp.runtime.common.annotations.UIGroup;

public class ProductDto extends BaseIDDto implements IDto, Serializable, PropertyChangeListener {

	@DomainKey
	@UIGroup(name="domain")
	private String fullName;

	@Filter
	@UIGroup(name="domain")
	private String sku;

	@DomainDescription
	@Filter
	@UIGroup(name="category")
	private String productName;

	@Filter
	@UIGroup(name="category")
	private String brandName;

	/**
	 * Numeric fields start at zero and booleans at false, so a fresh product reports 0.0 or false
	 * rather than an unset value.
	 */
	@UIGroup(name="sales")
	private double srp = 0d;

	@UIGroup(name="customerinfo")
	private boolean recyclablePackage = false;

	@UIGroup(name="customerinfo")
	private boolean lowFat = false;

	/**
	 * The converter is named only by class name in annotation metadata; nothing in this class
	 * applies it, so the field stores exactly what setNetWeight receives.
	 */
	@Properties(properties = { 
		@Property(key="functionConverter", value= "net.pelnono.sample.foodmart.functionlibraries.UomoGRAMMetricConverter")
	})
	@UIGroup(name="logistics")
	private double netWeight = 0d;

	@UIGroup(name="logistics")
	private int unitsPerCase = 0;

	@UIGroup(name="logistics")
	private int casesPerPallet = 0;

	@Properties(properties = { 
		@Property(key="functionConverter", value= "net.pelnono.sample.foodmart.functionlibraries.UomoGRAMMetricConverter")
	})
	@UIGroup(name="logistics")
	private double grossWeight = 0d;

	@Properties(properties = { 
		@Property(key="functionConverter", value= "net.pelnono.sample.foodmart.functionlibraries.UomoCMMetricConverter")
	})
	@UIGroup(name="spacing")
	private double shelfWidth = 0d;

	@Properties(properties = { 
		@Property(key="functionConverter", value= "net.pelnono.sample.foodmart.functionlibraries.UomoCMMetricConverter")
	})
	@UIGroup(name="spacing")
	private double shelfHeight = 0d;

	/**
	 * Carries two function names, a CSS styling function and a converter, and its converter
	 * differs from the one named on shelf width and height.
	 */
	@Properties(properties = { 
		@Property(key="functionCss", value= "net.pelnono.sample.foodmart.functionlibraries.CssStyler.priceEndCss95"),
		@Property(key="functionConverter", value= "net.pelnono.sample.foodmart.functionlibraries.UomoCMConverter")
					})
	@UIGroup(name="spacing")
	private double shelfDepth = 0d;

	/**
	 * Defaults to UNSPECIFIED rather than null, though setClassification accepts null without a
	 * check.
	 */
	@AsKanbanState
	@UIGroup(name="category")
	private ProductClassification classification = ProductClassification.UNSPECIFIED;

	/**
	 * Declares the field as masked text with the given mask; the setter itself does no format
	 * check.
	 */
	@Properties(properties = { 
		@Property(key="type", value= "maskedText"),
		@Property(key="mask", value= "####")
	})
	@UIGroup(name="sales")
	private String plu;

	@UIGroup(name="sales")
	private String pluLabel;

	@UIGroup(name="sales")
	private double facings = 0d;

	@DomainReference
	@FilterDepth(depth=4)
	@UIGroup(name="category")
	private ProductSubcategoryDto productSubcategory;

	/**
	 * Like the other two lists below, it is replaced in the constructor by an opposite-side list
	 * keyed on the element's "product.id".
	 */
	@DomainReference
	@FilterDepth(depth=0)
	private List<InventoryFactDto> inventories;

	@DomainReference
	@FilterDepth(depth=0)
	private List<SalesFactDto> sales;

	@DomainReference
	@FilterDepth(depth=0)
	@AsGrid
	private List<CashPositionDto> cashPositions;

	@DomainReference
	@FilterDepth(depth=0)
	private SalesTaxCodeDto taxcode;

	/**
	 * Unlike subcategory and tax code, this link has no opposite-side bookkeeping in its setter.
	 */
	@DomainReference
	@FilterDepth(depth=0)
	private SalesItemDto salesItem;

	/**
	 * super() runs first so inherited state exists before the three opposite-side lists are built
	 * on it.
	 */
	public ProductDto() {
		super();
		installLazyCollections();
	}

	protected void installLazyCollections() {
		super.installLazyCollections();
		// Each list receives the current mapping context, its element class, the "product.id"
		// path, a serializable id supplier read on demand, and this product as owner.
		inventories = new OppositeDtoList(MappingContext.getCurrent(), InventoryFactDto.class, "product.id", (Supplier& Serializable)(()->getId()),this);
		sales = new OppositeDtoList(MappingContext.getCurrent(), SalesFactDto.class, "product.id", (Supplier& Serializable)(()->getId()),this);
		cashPositions = new OppositeDtoList(MappingContext.getCurrent(), CashPositionDto.class, "product.id", (Supplier& Serializable)(()->getId()),this);
	}

	/**
	 * Guards only relationship mutators, including setSalesItem; value setters skip it.
	 */
	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	@Dispose
	public void dispose() {
		// Repeated dispose calls stop here, so the superclass dispose runs at most once through
		// this method.
		if(isDisposed()) {
			return;
		}
		super.dispose();
	}

	/**
	 * @return String The current value of the fullName property.
	 */
	 
	public String getFullName() {

		return fullName;
		 		
	}

	public void setFullName(String fullName) {
	
		String oldValue = this.fullName;
		this.fullName = fullName;
		firePropertyChange("fullName", oldValue, this.fullName);
		
	}

	/**
	 * @return String The current value of the sku property.
	 */
	 
	public String getSku() {

		return sku;
		 		
	}

	public void setSku(String sku) {
	
		String oldValue = this.sku;
		this.sku = sku;
		firePropertyChange("sku", oldValue, this.sku);
		
	}

	/**
	 * @return String The current value of the product_name property.
	 */
	 
	public String getProductName() {

		return productName;
		 		
	}

	public void setProductName(String productName) {
	
		String oldValue = this.productName;
		this.productName = productName;
		firePropertyChange("productName", oldValue, this.productName);
		
	}

	/**
	 * @return String The current value of the brand_name property.
	 */
	 
	public String getBrandName() {

		return brandName;
		 		
	}

	public void setBrandName(String brandName) {
	
		String oldValue = this.brandName;
		this.brandName = brandName;
		firePropertyChange("brandName", oldValue, this.brandName);
		
	}

	/**
	 * @return double The current value of the srp property.
	 */
	 
	public double getSrp() {

		return srp;
		 		
	}

	public void setSrp(double srp) {
	
		// The primitive is boxed so the old and new values can be passed as objects, a pattern
		// repeated in every numeric and boolean setter. Example: setSrp(2.5) on a new product
		// fires "srp" with 0.0 and 2.5.
		Double oldValue = this.srp;
		this.srp = srp;
		firePropertyChange("srp", oldValue, this.srp);
		
	}

	/**
	 * @return boolean The current value of the recyclable_package property.
	 */
	 
	public boolean getRecyclablePackage() {

		return recyclablePackage;
		 		
	}

	public void setRecyclablePackage(boolean recyclablePackage) {
	
		Boolean oldValue = this.recyclablePackage;
		this.recyclablePackage = recyclablePackage;
		firePropertyChange("recyclablePackage", oldValue, this.recyclablePackage);
		
	}

	/**
	 * @return boolean The current value of the low_fat property.
	 */
	 
	public boolean getLowFat() {

		return lowFat;
		 		
	}

	public void setLowFat(boolean lowFat) {
	
		Boolean oldValue = this.lowFat;
		this.lowFat = lowFat;
		firePropertyChange("lowFat", oldValue, this.lowFat);
		
	}

	/**
	 * @return double The current value of the net_weight property.
	 */
	 
	public double getNetWeight() {

		return netWeight;
		 		
	}

	public void setNetWeight(double netWeight) {
	
		Double oldValue = this.netWeight;
		this.netWeight = netWeight;
		firePropertyChange("netWeight", oldValue, this.netWeight);
		
	}

	/**
	 * @return int The current value of the units_per_case property.
	 */
	 
	public int getUnitsPerCase() {

		return unitsPerCase;
		 		
	}

	/**
	 * No range check: zero or negative counts are stored and announced as given.
	 */
	public void setUnitsPerCase(int unitsPerCase) {
	
		Integer oldValue = this.unitsPerCase;
		this.unitsPerCase = unitsPerCase;
		firePropertyChange("unitsPerCase", oldValue, this.unitsPerCase);
		
	}

	/**
	 * @return int The current value of the cases_per_pallet property.
	 */
	 
	public int getCasesPerPallet() {

		return casesPerPallet;
		 		
	}

	public void setCasesPerPallet(int casesPerPallet) {
	
		Integer oldValue = this.casesPerPallet;
		this.casesPerPallet = casesPerPallet;
		firePropertyChange("casesPerPallet", oldValue, this.casesPerPallet);
		
	}

	/**
	 * @return double The current value of the gross_weight property.
	 */
	 
	public double getGrossWeight() {

		return grossWeight;
		 		
	}

	public void setGrossWeight(double grossWeight) {
	
		Double oldValue = this.grossWeight;
		this.grossWeight = grossWeight;
		firePropertyChange("grossWeight", oldValue, this.grossWeight);
		
	}

	/**
	 * @return double The current value of the shelf_width property.
	 */
	 
	public double getShelfWidth() {

		return shelfWidth;
		 		
	}

	public void setShelfWidth(double shelfWidth) {
	
		Double oldValue = this.shelfWidth;
		this.shelfWidth = shelfWidth;
		firePropertyChange("shelfWidth", oldValue, this.shelfWidth);
		
	}

	/**
	 * @return double The current value of the shelf_height property.
	 */
	 
	public double getShelfHeight() {

		return shelfHeight;
		 		
	}

	public void setShelfHeight(double shelfHeight) {
	
		Double oldValue = this.shelfHeight;
		this.shelfHeight = shelfHeight;
		firePropertyChange("shelfHeight", oldValue, this.shelfHeight);
		
	}

	/**
	 * @return double The current value of the shelf_depth property.
	 */
	 
	public double getShelfDepth() {

		return shelfDepth;
		 		
	}

	public void setShelfDepth(double shelfDepth) {
	
		Double oldValue = this.shelfDepth;
		this.shelfDepth = shelfDepth;
		firePropertyChange("shelfDepth", oldValue, this.shelfDepth);
		
	}

	/**
	 * @return ProductClassification The current value of the classification property.
	 */
	 
	public ProductClassification getClassification() {

		return classification;
		 		
	}

	/**
	 * Null is stored as is, replacing the UNSPECIFIED default.
	 */
	public void setClassification(ProductClassification classification) {
	
		ProductClassification oldValue = this.classification;
		this.classification = classification;
		firePropertyChange("classification", oldValue, this.classification);
		
	}

	/**
	 * @return String The current value of the plu property.
	 */
	 
	public String getPlu() {

		return plu;
		 		
	}

	public void setPlu(String plu) {
	
		String oldValue = this.plu;
		this.plu = plu;
		firePropertyChange("plu", oldValue, this.plu);
		
	}

	/**
	 * @return String The current value of the plu_label property.
	 */
	 
	public String getPluLabel() {

		return pluLabel;
		 		
	}

	public void setPluLabel(String pluLabel) {
	
		String oldValue = this.pluLabel;
		this.pluLabel = pluLabel;
		firePropertyChange("pluLabel", oldValue, this.pluLabel);
		
	}

	/**
	 * @return double The current value of the facings property.
	 */
	 
	public double getFacings() {

		return facings;
		 		
	}

	public void setFacings(double facings) {
	
		Double oldValue = this.facings;
		this.facings = facings;
		firePropertyChange("facings", oldValue, this.facings);
		
	}

	public ProductSubcategoryDto getProductSubcategory(){
		return productSubcategory;
	}

	/**
	 * The old subcategory is detached before the field changes, because afterwards it can no
	 * longer be reached. Example: moving from S1 to S2 calls S1.internalRemoveFromProducts(this),
	 * fires "productSubcategory" (S1 to S2), then calls S2.internalAddToProducts(this). Null only
	 * detaches, and setting the same value removes and re-adds.
	 */
	public void setProductSubcategory(ProductSubcategoryDto val){
		checkDisposed();
		if(this.productSubcategory!=null){
			this.productSubcategory.internalRemoveFromProducts(this);
		}

		internalSetProductSubcategory(val);

		if(this.productSubcategory!=null){
			this.productSubcategory.internalAddToProducts(this);
		}
	}

	/**
	 * One-sided change plus event; the subcategory's products list is left as it is.
	 */
	public void internalSetProductSubcategory(ProductSubcategoryDto productSubcategory){
		ProductSubcategoryDto oldValue = this.productSubcategory;
		this.productSubcategory = productSubcategory;
		firePropertyChange("productSubcategory", oldValue, productSubcategory);
	}

	/**
	 * Read-only view; callers must use addToInventories or removeFromInventories.
	 */
	public List<InventoryFactDto> getInventories() {
		return Collections.unmodifiableList(internalGetInventories());
	}

	public List<InventoryFactDto> internalGetInventories() {
		if (inventories == null) {
			inventories = new ArrayList<InventoryFactDto>();
		}
		return inventories;
	}

	/**
	 * Does not edit this list; it only points the fact's product reference at this product.
	 */
	public void addToInventories(InventoryFactDto inventoryFactDto){
		checkDisposed();
		inventoryFactDto.setProduct(this);
	}

	/**
	 * Clears the fact's product reference instead of removing it from this list directly.
	 */
	public void removeFromInventories(InventoryFactDto inventoryFactDto){
		checkDisposed();
		inventoryFactDto.setProduct(null);
	}

	/**
	 * Outside mapping mode a snapshot is taken before adding, so listeners get the contents before
	 * the change next to the live list. In mapping mode nothing is added and no event fires.
	 */
	public void internalAddToInventories(InventoryFactDto inventoryFactDto) {
		if(!MappingContext.isMappingMode()){
			List<InventoryFactDto> oldList = null;
			if(internalGetInventories() instanceof AbstractOppositeDtoList<?>)
				oldList=((AbstractOppositeDtoList<InventoryFactDto>)internalGetInventories()).copy();
			else
				oldList=new ArrayList<InventoryFactDto>(internalGetInventories());
	
			internalGetInventories().add(inventoryFactDto);
	
			firePropertyChange("inventories", oldList, this.inventories);
		}
	}

	/**
	 * In mapping mode the element is still removed, only without a snapshot or event.
	 */
	public void internalRemoveFromInventories(InventoryFactDto inventoryFactDto) {
		if(!MappingContext.isMappingMode()){
			List<InventoryFactDto> oldList = null;
			if(internalGetInventories() instanceof AbstractOppositeDtoList<?>)
				oldList=((AbstractOppositeDtoList<InventoryFactDto>)internalGetInventories()).copy();
			else
				oldList=new ArrayList<InventoryFactDto>(internalGetInventories());
	
			internalGetInventories().remove(inventoryFactDto);
	
			firePropertyChange("inventories", oldList, this.inventories);
		}else{
			// internal removeFromInventories for mapping mode stream
			internalGetInventories().remove(inventoryFactDto);
		}

	}

	

	public void setInventories(List<InventoryFactDto> inventories){
		checkDisposed();

		// take a copy of old values to remove from
		for(InventoryFactDto inventoriesDto:internalGetInventories().toArray(new InventoryFactDto[this.inventories.size()])){
			removeFromInventories(inventoriesDto);
		}

		// A null argument clears all inventory facts and adds none.
		if(inventories == null) return;

		for(InventoryFactDto inventoriesDto : inventories){
			addToInventories(inventoriesDto);
		}
	}

	public List<SalesFactDto> getSales() {
		return Collections.unmodifiableList(internalGetSales());
	}

	public List<SalesFactDto> internalGetSales() {
		if (sales == null) {
			sales = new ArrayList<SalesFactDto>();
		}
		return sales;
	}

	/**
	 * Same delegation as inventories: membership follows the fact's product reference.
	 */
	public void addToSales(SalesFactDto salesFactDto){
		checkDisposed();
		salesFactDto.setProduct(this);
	}

	public void removeFromSales(SalesFactDto salesFactDto){
		checkDisposed();
		salesFactDto.setProduct(null);
	}

	/**
	 * Same snapshot-then-add rule as the inventory list; mapping mode skips both the add and the
	 * event.
	 */
	public void internalAddToSales(SalesFactDto salesFactDto) {
		if(!MappingContext.isMappingMode()){
			List<SalesFactDto> oldList = null;
			if(internalGetSales() instanceof AbstractOppositeDtoList<?>)
				oldList=((AbstractOppositeDtoList<SalesFactDto>)internalGetSales()).copy();
			else
				oldList=new ArrayList<SalesFactDto>(internalGetSales());
	
			internalGetSales().add(salesFactDto);
	
			firePropertyChange("sales", oldList, this.sales);
		}
	}

	/**
	 * Mapping mode removes silently; otherwise the event carries a copy from before the removal.
	 */
	public void internalRemoveFromSales(SalesFactDto salesFactDto) {
		if(!MappingContext.isMappingMode()){
			List<SalesFactDto> oldList = null;
			if(internalGetSales() instanceof AbstractOppositeDtoList<?>)
				oldList=((AbstractOppositeDtoList<SalesFactDto>)internalGetSales()).copy();
			else
				oldList=new ArrayList<SalesFactDto>(internalGetSales());
	
			internalGetSales().remove(salesFactDto);
	
			firePropertyChange("sales", oldList, this.sales);
		}else{
			// internal removeFromSales for mapping mode stream
			internalGetSales().remove(salesFactDto);
		}

	}

	

	public void setSales(List<SalesFactDto> sales){
		checkDisposed();

		// take a copy of old values to remove from
		for(SalesFactDto salesDto:internalGetSales().toArray(new SalesFactDto[this.sales.size()])){
			removeFromSales(salesDto);
		}

		if(sales == null) return;

		for(SalesFactDto salesDto : sales){
			addToSales(salesDto);
		}
	}

	public List<CashPositionDto> getCashPositions() {
		return Collections.unmodifiableList(internalGetCashPositions());
	}

	public List<CashPositionDto> internalGetCashPositions() {
		if (cashPositions == null) {
			cashPositions = new ArrayList<CashPositionDto>();
		}
		return cashPositions;
	}

	/**
	 * Sets the position's product reference; this list is not edited here.
	 */
	public void addToCashPositions(CashPositionDto cashPositionDto){
		checkDisposed();
		cashPositionDto.setProduct(this);
	}

	public void removeFromCashPositions(CashPositionDto cashPositionDto){
		checkDisposed();
		cashPositionDto.setProduct(null);
	}

	/**
	 * Outside mapping mode the add fires "cashPositions" with a snapshot taken before the add.
	 */
	public void internalAddToCashPositions(CashPositionDto cashPositionDto) {
		if(!MappingContext.isMappingMode()){
			List<CashPositionDto> oldList = null;
			if(internalGetCashPositions() instanceof AbstractOppositeDtoList<?>)
				oldList=((AbstractOppositeDtoList<CashPositionDto>)internalGetCashPositions()).copy();
			else
				oldList=new ArrayList<CashPositionDto>(internalGetCashPositions());
	
			internalGetCashPositions().add(cashPositionDto);
	
			firePropertyChange("cashPositions", oldList, this.cashPositions);
		}
	}

	/**
	 * Removal happens in both modes; only the non-mapping path fires "cashPositions".
	 */
	public void internalRemoveFromCashPositions(CashPositionDto cashPositionDto) {
		if(!MappingContext.isMappingMode()){
			List<CashPositionDto> oldList = null;
			if(internalGetCashPositions() instanceof AbstractOppositeDtoList<?>)
				oldList=((AbstractOppositeDtoList<CashPositionDto>)internalGetCashPositions()).copy();
			else
				oldList=new ArrayList<CashPositionDto>(internalGetCashPositions());
	
			internalGetCashPositions().remove(cashPositionDto);
	
			firePropertyChange("cashPositions", oldList, this.cashPositions);
		}else{
			// internal removeFromCashPositions for mapping mode stream
			internalGetCashPositions().remove(cashPositionDto);
		}

	}

	

	public void setCashPositions(List<CashPositionDto> cashPositions){
		checkDisposed();

		// take a copy of old values to remove from
		for(CashPositionDto cashPositionsDto:internalGetCashPositions().toArray(new CashPositionDto[this.cashPositions.size()])){
			removeFromCashPositions(cashPositionsDto);
		}

		// Null leaves no cash positions after the removals above.
		if(cashPositions == null) return;

		for(CashPositionDto cashPositionsDto : cashPositions){
			addToCashPositions(cashPositionsDto);
		}
	}

	public SalesTaxCodeDto getTaxcode(){
		return taxcode;
	}

	/**
	 * Detach-store-attach order as in setProductSubcategory. For example, replacing tax code T1
	 * with T2 removes this product from T1's products and adds it to T2's.
	 */
	public void setTaxcode(SalesTaxCodeDto val){
		checkDisposed();
		if(this.taxcode!=null){
			this.taxcode.internalRemoveFromProducts(this);
		}

		internalSetTaxcode(val);

		if(this.taxcode!=null){
			this.taxcode.internalAddToProducts(this);
		}
	}

	/**
	 * Changes only this side and fires "taxcode"; the tax code's products list is untouched.
	 */
	public void internalSetTaxcode(SalesTaxCodeDto taxcode){
		SalesTaxCodeDto oldValue = this.taxcode;
		this.taxcode = taxcode;
		firePropertyChange("taxcode", oldValue, taxcode);
	}

	public SalesItemDto getSalesItem(){
		return salesItem;
	}

	/**
	 * Checks disposal, then assigns and fires "salesItem" with no call on either sales item.
	 */
	public void setSalesItem(SalesItemDto val){
		checkDisposed();
		SalesItemDto oldValue = this.salesItem;
		this.salesItem = val;
		firePropertyChange("salesItem", oldValue, this.salesItem);
	}

	/**
	 * Adds nothing to the inherited handling; events are passed straight to the superclass.
	 */
	@Override
	public void propertyChange(final PropertyChangeEvent event) {
		super.propertyChange(event);

	}

	
}
