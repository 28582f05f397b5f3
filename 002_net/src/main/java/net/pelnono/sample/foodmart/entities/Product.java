/*
 * Maps a product to the PRODUCT table through JPA and EclipseLink, with subtype rows joined on and
 * told apart by a string DISC column. Public getters and setters first reject a disposed object
 * and then route each read and write through the _persistence_get_ and _persistence_set_
 * accessors. Those accessors check fetch state, report property changes and, for the three to-one
 * links, keep a value holder in step with the plain field. The subcategory and tax code links are
 * kept two-way by calling internal methods on the other end, while the inventory, sales and cash
 * position collections are owned by the child side and only mirrored here. After each load the
 * full name is rebuilt from SKU and product name, and before removal every child is unlinked.
 */
package net.pelnono.sample.foodmart.entities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.DiscriminatorColumn;
import javax.persistence.DiscriminatorType;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Index;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.PostLoad;
import javax.persistence.PreRemove;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlTransient;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.runtime.common.annotations.AsGrid;
import org.eclipse.osbp.runtime.common.annotations.AsKanbanState;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainDescription;
import org.eclipse.osbp.runtime.common.annotations.DomainKey;
import org.eclipse.osbp.runtime.common.annotations.Filter;
import org.eclipse.osbp.runtime.common.annotations.Properties;
import org.eclipse.osbp.runtime.common.annotations.Property;
import org.eclipse.osbp.runtime.common.annotations.UIGroup;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface;
import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedLazy;

/**
 * Entity for the PRODUCT table, with indexes on SKU and PLU. JOINED inheritance keeps subtype
 * columns in their own tables, and rows of this base type carry "PRODUCT" in the DISC column. The
 * class implements the EclipseLink persistence interfaces itself, so attribute access, cloning and
 * change reporting are done by the methods further down.
 */
@Entity
@Table(name = "PRODUCT", indexes = { @Index(name = "PRODUCTSKU_INDEX", columnList = "SKU"),
		@Index(name = "PRODUCTPLU_INDEX", columnList = "PLU") }

)
@Inheritance(strategy = InheritanceType.JOINED)
@DiscriminatorColumn(name = "DISC", discriminatorType = DiscriminatorType.STRING)
@DiscriminatorValue(value = "PRODUCT")
public class Product extends BaseID implements IEntity, PersistenceWeaved, PersistenceObject, PersistenceWeavedFetchGroups, PersistenceWeavedLazy, PersistenceWeavedChangeTracking {

	static final long serialVersionUID = 2097859686414607879L;

	// Marked as the domain key, but makeFullName overwrites it after every load with the SKU, a
	// space and the product name, so a value stored through setFullName lasts only until the row
	// is read again.
	@DomainKey
	@Column(name = "FULL_NAME")
	@UIGroup(name = "domain")
	private String fullName;

	// Indexed by PRODUCTSKU_INDEX; its value is the first part of the full name built in
	// makeFullName.
	@Column(name = "SKU")
	@UIGroup(name = "domain")
	@Filter
	private String sku;

	// Used as the domain description and as the second part of the full name built in
	// makeFullName.
	@DomainDescription
	@Column(name = "PRODUCT_NAME")
	@UIGroup(name = "category")
	@Filter
	private String productName;

	@Column(name = "BRAND_NAME")
	@UIGroup(name = "category")
	@Filter
	private String brandName;

	@Column(name = "SRP")
	@UIGroup(name = "sales")
	private double srp;

	@Column(name = "RECYCLABLE_PACKAGE")
	@UIGroup(name = "customerinfo")
	private boolean recyclablePackage;

	@Column(name = "LOW_FAT")
	@UIGroup(name = "customerinfo")
	private boolean lowFat;

	// The functionConverter property names a converter class by its fully qualified name in a
	// plain string, so renaming or moving that class means editing this string as well.
	@Column(name = "NET_WEIGHT")
	@UIGroup(name = "logistics")
	@Properties(properties = {		   
		    @Property(key="functionConverter", value="net.pelnono.sample.foodmart.functionlibraries.UomoGRAMMetricConverter")
	})
	private double netWeight;

	@Column(name = "UNITS_PER_CASE")
	@UIGroup(name = "logistics")
	private int unitsPerCase;

	@Column(name = "CASES_PER_PALLET")
	@UIGroup(name = "logistics")
	private int casesPerPallet;

	@Column(name = "GROSS_WEIGHT")
	@UIGroup(name = "logistics")
	@Properties(properties = {		   
		    @Property(key="functionConverter", value="net.pelnono.sample.foodmart.functionlibraries.UomoGRAMMetricConverter")
	})
	private double grossWeight;

	@Column(name = "SHELF_WIDTH")
	@UIGroup(name = "spacing")
	@Properties(properties = {		   
		    @Property(key="functionConverter", value="net.pelnono.sample.foodmart.functionlibraries.UomoCMMetricConverter")
	})
	private double shelfWidth;

	@Column(name = "SHELF_HEIGHT")
	@UIGroup(name = "spacing")
	@Properties(properties = {		   
		    @Property(key="functionConverter", value="net.pelnono.sample.foodmart.functionlibraries.UomoCMMetricConverter")
	})
	private double shelfHeight;

	// Carries two UI properties, a CSS function and a converter, each given as a fully qualified
	// name in a string that the compiler does not check.
	@Column(name = "SHELF_DEPTH")
	@UIGroup(name = "spacing")
	@Properties(properties = {		   
		    @Property(key="functionCss", value="net.pelnono.sample.foodmart.functionlibraries.CssStyler.priceEndCss95"),
		    @Property(key="functionConverter", value="net.pelnono.sample.foodmart.functionlibraries.UomoCMConverter")
	})
	
	private double shelfDepth;

	// Marked as the kanban state. The no-argument constructor sets it to UNSPECIFIED so a new
	// product does not start out null, although setClassification still accepts null.
	@Column(name = "CLASSIFICATION")
	@UIGroup(name = "category")
	@AsKanbanState
	private ProductClassification classification;

	// Indexed by PRODUCTPLU_INDEX; the type and mask properties ask the UI for masked text input,
	// while the entity itself accepts any string, including null.
	@Column(name = "PLU")
	@UIGroup(name = "sales")
	@Properties(properties = {		   
		    @Property(key="type", value="maskedText"),
		    @Property(key="mask", value="####")
	})
	private String plu;

	@Column(name = "PLU_LABEL")
	@UIGroup(name = "sales")
	private String pluLabel;

	@Column(name = "FACINGS")
	@UIGroup(name = "sales")
	private double facings;

	// Lazy to-one link; the accessors read and write it through
	// _persistence_productSubcategory_vh, so the referenced subcategory can be loaded on first
	// access rather than with the product.
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "PRODUCT_SUBCATEGORY_ID")

	private ProductSubcategory productSubcategory;

	// Inverse side of a one-to-many whose foreign key is kept by the product attribute of
	// InventoryFact (mappedBy), so editing this list alone does not change stored links. The field
	// may be null until internalGetInventories creates it.
	@OneToMany(mappedBy = "product")
	@JoinColumn(name = "INVENTORIES_ID")

	private List<InventoryFact> inventories;

	// Same inverse mapping as inventories, for sales facts.
	@OneToMany(mappedBy = "product")
	@JoinColumn(name = "SALES_ID")

	private List<SalesFact> sales;

	// Same inverse mapping as inventories, for cash positions, and also marked @AsGrid.
	@OneToMany(mappedBy = "product")
	@JoinColumn(name = "CASH_POSITIONS_ID")

	@AsGrid
	private List<CashPosition> cashPositions;

	// Lazy to-one link to the sales tax code, kept in step with that code's own product list by
	// setTaxcode.
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "TAXCODE_ID")

	private SalesTaxCode taxcode;

	// Lazy to-one link joined on two columns that match the target's ID and VALIDFROM, so the
	// reference needs both parts of a composite key; setSalesItem updates only this side.
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumns({ @JoinColumn(name = "SALES_ITEM_ID_ID", referencedColumnName = "ID"),
			@JoinColumn(name = "SALES_ITEM_ID_VALIDFROM", referencedColumnName = "VALIDFROM") })

	private SalesItem salesItem;

	public Product() {
		// Default classification for new products; the copy constructor taking a PersistenceObject
		// does not set it.
		this.classification = net.pelnono.sample.foodmart.entities.ProductClassification.UNSPECIFIED;
	}

	// Guard used by the public accessors: once the object reports itself disposed, any such call
	// throws a RuntimeException whose message includes this object's toString.
	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	@Override
	@Dispose
	public void dispose() {
		// A call on an already disposed object returns here without reaching super.dispose.
		if (isDisposed()) {
			return;
		}
		super.dispose();
	}

	public String getFullName() {
		// Like every public getter here, this checks disposal first and then reads through the
		// matching _persistence_get_ accessor, so the fetch check runs on each read.
		checkDisposed();
		return this._persistence_get_fullName();
	}

	public void setFullName(final String fullName) {
		// Public setters keep the same order: disposal check, then the _persistence_set_ accessor,
		// which reports the change before assigning.
		checkDisposed();
		this._persistence_set_fullName(fullName);
	}

	public String getSku() {
		checkDisposed();
		return this._persistence_get_sku();
	}

	public void setSku(final String sku) {
		checkDisposed();
		this._persistence_set_sku(sku);
	}

	public String getProductName() {
		checkDisposed();
		return this._persistence_get_productName();
	}

	public void setProductName(final String productName) {
		checkDisposed();
		this._persistence_set_productName(productName);
	}

	public String getBrandName() {
		checkDisposed();
		return this._persistence_get_brandName();
	}

	public void setBrandName(final String brandName) {
		checkDisposed();
		this._persistence_set_brandName(brandName);
	}

	public double getSrp() {
		checkDisposed();
		return this._persistence_get_srp();
	}

	public void setSrp(final double srp) {
		checkDisposed();
		this._persistence_set_srp(srp);
	}

	public boolean getRecyclablePackage() {
		checkDisposed();
		return this._persistence_get_recyclablePackage();
	}

	public void setRecyclablePackage(final boolean recyclablePackage) {
		checkDisposed();
		this._persistence_set_recyclablePackage(recyclablePackage);
	}

	public boolean getLowFat() {
		checkDisposed();
		return this._persistence_get_lowFat();
	}

	public void setLowFat(final boolean lowFat) {
		checkDisposed();
		this._persistence_set_lowFat(lowFat);
	}

	public double getNetWeight() {
		checkDisposed();
		return this._persistence_get_netWeight();
	}

	public void setNetWeight(final double netWeight) {
		checkDisposed();
		this._persistence_set_netWeight(netWeight);
	}

	public int getUnitsPerCase() {
		checkDisposed();
		return this._persistence_get_unitsPerCase();
	}

	public void setUnitsPerCase(final int unitsPerCase) {
		checkDisposed();
		this._persistence_set_unitsPerCase(unitsPerCase);
	}

	public int getCasesPerPallet() {
		checkDisposed();
		return this._persistence_get_casesPerPallet();
	}

	public void setCasesPerPallet(final int casesPerPallet) {
		checkDisposed();
		this._persistence_set_casesPerPallet(casesPerPallet);
	}

	public double getGrossWeight() {
		checkDisposed();
		return this._persistence_get_grossWeight();
	}

	public void setGrossWeight(final double grossWeight) {
		checkDisposed();
		this._persistence_set_grossWeight(grossWeight);
	}

	public double getShelfWidth() {
		checkDisposed();
		return this._persistence_get_shelfWidth();
	}

	public void setShelfWidth(final double shelfWidth) {
		checkDisposed();
		this._persistence_set_shelfWidth(shelfWidth);
	}

	public double getShelfHeight() {
		checkDisposed();
		return this._persistence_get_shelfHeight();
	}

	public void setShelfHeight(final double shelfHeight) {
		checkDisposed();
		this._persistence_set_shelfHeight(shelfHeight);
	}

	public double getShelfDepth() {
		checkDisposed();
		return this._persistence_get_shelfDepth();
	}

	public void setShelfDepth(final double shelfDepth) {
		checkDisposed();
		this._persistence_set_shelfDepth(shelfDepth);
	}

	public ProductClassification getClassification() {
		checkDisposed();
		return this._persistence_get_classification();
	}

	public void setClassification(final ProductClassification classification) {
		checkDisposed();
		this._persistence_set_classification(classification);
	}

	public String getPlu() {
		checkDisposed();
		return this._persistence_get_plu();
	}

	public void setPlu(final String plu) {
		checkDisposed();
		this._persistence_set_plu(plu);
	}

	public String getPluLabel() {
		checkDisposed();
		return this._persistence_get_pluLabel();
	}

	public void setPluLabel(final String pluLabel) {
		checkDisposed();
		this._persistence_set_pluLabel(pluLabel);
	}

	public double getFacings() {
		checkDisposed();
		return this._persistence_get_facings();
	}

	public void setFacings(final double facings) {
		checkDisposed();
		this._persistence_set_facings(facings);
	}

	public ProductSubcategory getProductSubcategory() {
		checkDisposed();
		return this._persistence_get_productSubcategory();
	}

	public void setProductSubcategory(final ProductSubcategory productSubcategory) {
		checkDisposed();
		// Keeps both ends in step. The product leaves the old subcategory's product list before
		// the field is replaced, and joins the new one's list afterwards. The old value must be
		// read before internalSetProductSubcategory overwrites it, or the old list would keep a
		// stale entry. Null only detaches; passing the current subcategory calls remove and then
		// add on that same subcategory.
		if (this._persistence_get_productSubcategory() != null) {
			this._persistence_get_productSubcategory().internalRemoveFromProducts(this);
		}
		internalSetProductSubcategory(productSubcategory);
		if (this._persistence_get_productSubcategory() != null) {
			this._persistence_get_productSubcategory().internalAddToProducts(this);
		}
	}

	// Sets only this side, with no disposal check and no change to any subcategory's product list;
	// whoever calls it must keep that list consistent.
	public void internalSetProductSubcategory(ProductSubcategory productSubcategory) {
		this._persistence_set_productSubcategory(productSubcategory);
	}

	public List<InventoryFact> getInventories() {
		checkDisposed();
		// Returns a read-only view over the live list, creating the list empty on first call. The
		// view reflects later changes, and links are changed only through addToInventories and
		// removeFromInventories.
		return Collections.unmodifiableList(internalGetInventories());
	}

	public void setInventories(final List<InventoryFact> inventories) {
		// Replaces all links by first detaching each current fact and then attaching each new one.
		// The loop walks a copy, so detaching can change the live list without disturbing the
		// iteration. This method has no disposal check of its own, but every add or remove call
		// throws on a disposed product. A null argument throws NullPointerException after the old
		// facts are already detached.
		for (InventoryFact oldElement : new ArrayList<InventoryFact>(internalGetInventories())) {
			removeFromInventories(oldElement);
		}
		for (InventoryFact newElement : inventories) {
			addToInventories(newElement);
		}

	}

	public List<InventoryFact> internalGetInventories() {
		// Creates the list on first use so callers never get null. Creation goes through
		// _persistence_set_inventories and is therefore reported as a property change from null to
		// an empty list.
		if (this._persistence_get_inventories() == null) {
			this._persistence_set_inventories(new java.util.ArrayList<InventoryFact>());
		}

		return this._persistence_get_inventories();
	}

	public void addToInventories(final InventoryFact inventoryFact) {
		checkDisposed();
		// The product does not add to its own list here. It sets the fact's product, because the
		// fact owns the relationship; this list itself changes through internalAddToInventories
		// and internalRemoveFromInventories.
		inventoryFact.setProduct(this);
	}

	public void removeFromInventories(final InventoryFact inventoryFact) {
		checkDisposed();
		// Detaches by setting the fact's product to null instead of editing this list; a null
		// argument throws NullPointerException.
		inventoryFact.setProduct(null);
	}

	public void internalAddToInventories(InventoryFact inventoryFact) {
		// Null is ignored. Duplicates are not checked, so adding the same fact twice leaves two
		// entries.
		if (inventoryFact == null)
			return;
		internalGetInventories().add(inventoryFact);
	}

	public void internalRemoveFromInventories(InventoryFact inventoryFact) {
		// Removes only the first equal entry; a null or absent fact leaves the list unchanged.
		internalGetInventories().remove(inventoryFact);
	}

	public List<SalesFact> getSales() {
		checkDisposed();
		// Same read-only view as getInventories, over the sales list created on demand.
		return Collections.unmodifiableList(internalGetSales());
	}

	public void setSales(final List<SalesFact> sales) {
		// Same detach-then-attach sequence as setInventories, walking a copy of the current sales
		// list.
		for (SalesFact oldElement : new ArrayList<SalesFact>(internalGetSales())) {
			removeFromSales(oldElement);
		}
		for (SalesFact newElement : sales) {
			addToSales(newElement);
		}

	}

	public List<SalesFact> internalGetSales() {
		// Creates the sales list on first use, reported as a change from null to an empty list.
		if (this._persistence_get_sales() == null) {
			this._persistence_set_sales(new java.util.ArrayList<SalesFact>());
		}

		return this._persistence_get_sales();
	}

	public void addToSales(final SalesFact salesFact) {
		checkDisposed();
		// Links through the sales fact's own product, the owning side of this relationship.
		salesFact.setProduct(this);
	}

	public void removeFromSales(final SalesFact salesFact) {
		checkDisposed();
		salesFact.setProduct(null);
	}

	public void internalAddToSales(SalesFact salesFact) {
		// Null is ignored and duplicates are kept.
		if (salesFact == null)
			return;
		internalGetSales().add(salesFact);
	}

	public void internalRemoveFromSales(SalesFact salesFact) {
		internalGetSales().remove(salesFact);
	}

	public List<CashPosition> getCashPositions() {
		checkDisposed();
		// Same read-only view pattern, over the cash position list.
		return Collections.unmodifiableList(internalGetCashPositions());
	}

	public void setCashPositions(final List<CashPosition> cashPositions) {
		// Same detach-then-attach sequence as setInventories, over a copy of the cash position
		// list.
		for (CashPosition oldElement : new ArrayList<CashPosition>(internalGetCashPositions())) {
			removeFromCashPositions(oldElement);
		}
		for (CashPosition newElement : cashPositions) {
			addToCashPositions(newElement);
		}

	}

	public List<CashPosition> internalGetCashPositions() {
		// Creates the cash position list on first use, so the getters and preRemove never see
		// null.
		if (this._persistence_get_cashPositions() == null) {
			this._persistence_set_cashPositions(new java.util.ArrayList<CashPosition>());
		}

		return this._persistence_get_cashPositions();
	}

	public void addToCashPositions(final CashPosition cashPosition) {
		checkDisposed();
		// Links through the cash position's own product, the owning side of this relationship.
		cashPosition.setProduct(this);
	}

	public void removeFromCashPositions(final CashPosition cashPosition) {
		checkDisposed();
		cashPosition.setProduct(null);
	}

	public void internalAddToCashPositions(CashPosition cashPosition) {
		// Null is ignored and duplicates are kept; removal below drops only the first equal entry.
		if (cashPosition == null)
			return;
		internalGetCashPositions().add(cashPosition);
	}

	public void internalRemoveFromCashPositions(CashPosition cashPosition) {
		internalGetCashPositions().remove(cashPosition);
	}

	public SalesTaxCode getTaxcode() {
		checkDisposed();
		return this._persistence_get_taxcode();
	}

	public void setTaxcode(final SalesTaxCode taxcode) {
		checkDisposed();
		// Same two-sided update as setProductSubcategory: leave the old tax code's product list,
		// store the new code, then join its list. Null only detaches.
		if (this._persistence_get_taxcode() != null) {
			this._persistence_get_taxcode().internalRemoveFromProducts(this);
		}
		internalSetTaxcode(taxcode);
		if (this._persistence_get_taxcode() != null) {
			this._persistence_get_taxcode().internalAddToProducts(this);
		}
	}

	// Sets only this side, without a disposal check and without touching any tax code's product
	// list.
	public void internalSetTaxcode(SalesTaxCode taxcode) {
		this._persistence_set_taxcode(taxcode);
	}

	public SalesItem getSalesItem() {
		checkDisposed();
		return this._persistence_get_salesItem();
	}

	public void setSalesItem(final SalesItem salesItem) {
		// Unlike the subcategory and tax code setters, this updates only this side; nothing on the
		// sales item is told about the change.
		checkDisposed();
		this._persistence_set_salesItem(salesItem);
	}

	@PostLoad
	public void makeFullName() {
		// Runs after the entity is loaded and rebuilds fullName from the SKU, a space and the
		// product name; for example, SKU "A12" and name "Milk" give "A12 Milk". Java string
		// concatenation turns a null part into the text "null", so an unset SKU gives "null Milk".
		// The write goes through _persistence_set_fullName and is reported as a change, and later
		// edits to SKU or name do not rebuild the full name until the next load.
		this._persistence_set_fullName(this._persistence_get_sku() + " " + this._persistence_get_productName());
	}

	@Override
	@PreRemove
	protected void preRemove() {
		// Runs before removal and detaches every inventory fact, sales fact and cash position by
		// clearing its product. Each loop walks a copy, because detaching can change the live
		// list. Each detach call checks disposal, so removing a disposed product that still has
		// children throws.
		for (InventoryFact oldElement : new ArrayList<InventoryFact>(internalGetInventories())) {
			removeFromInventories(oldElement);
		}

		for (SalesFact oldElement : new ArrayList<SalesFact>(internalGetSales())) {
			removeFromSales(oldElement);
		}

		for (CashPosition oldElement : new ArrayList<CashPosition>(internalGetCashPositions())) {
			removeFromCashPositions(oldElement);
		}

	}

	// Value holder for the productSubcategory link; it is transient for JPA, excluded from JAXB
	// binding, and kept in step with the plain field by the accessors below.
	@Transient
	@XmlTransient
	protected WeavedAttributeValueHolderInterface _persistence_productSubcategory_vh;

	// Value holder for the taxcode link, handled the same way as the productSubcategory holder.
	@Transient
	@XmlTransient
	protected WeavedAttributeValueHolderInterface _persistence_taxcode_vh;

	// Value holder for the salesItem link, handled the same way as the productSubcategory holder.
	@Transient
	@XmlTransient
	protected WeavedAttributeValueHolderInterface _persistence_salesItem_vh;

	@Override
	public Object _persistence_post_clone() {
		super._persistence_post_clone();
		// This method is called on the new copy, so cloned and this are the same object. Each
		// non-null holder is swapped for its own clone so the copy and the source do not share
		// holders. Listener, fetch group, session and primary key are then cleared so none of them
		// carries over from the source.
		Product cloned = this;
		if (cloned._persistence_productSubcategory_vh != null) {
			cloned._persistence_productSubcategory_vh = (WeavedAttributeValueHolderInterface) cloned._persistence_productSubcategory_vh.clone();
		}
		if (cloned._persistence_taxcode_vh != null) {
			cloned._persistence_taxcode_vh = (WeavedAttributeValueHolderInterface) cloned._persistence_taxcode_vh.clone();
		}
		if (cloned._persistence_salesItem_vh != null) {
			cloned._persistence_salesItem_vh = (WeavedAttributeValueHolderInterface) cloned._persistence_salesItem_vh.clone();
		}
		cloned._persistence_listener = null;
		cloned._persistence_fetchGroup = null;
		cloned._persistence_session = null;
		cloned._persistence_primaryKey = null;
		return this;
	}

	@Override
	public Object _persistence_new(PersistenceObject original) {
		// Creates the new instance through the PersistenceObject constructor, which only passes
		// the original on to the superclass, so no field of this class is copied here.
		return new net.pelnono.sample.foodmart.entities.Product(original);
	}

	public Product(PersistenceObject original) {
		super(original);
	}

	@Override
	public Object _persistence_get(String attributeName) {
		// Returns the raw field for a known attribute name, boxing primitives; for example,
		// "unitsPerCase" yields an Integer. It skips the fetch check and the value holders, so a
		// lazy link that has not been read yet returns whatever the plain field holds. Any other
		// name is handled by the superclass.
		if (attributeName == "shelfDepth") {
			return shelfDepth;
		} else if (attributeName == "productName") {
			return productName;
		} else if (attributeName == "unitsPerCase") {
			return unitsPerCase;
		} else if (attributeName == "sales") {
			return sales;
		} else if (attributeName == "productSubcategory") {
			return productSubcategory;
		} else if (attributeName == "pluLabel") {
			return pluLabel;
		} else if (attributeName == "inventories") {
			return inventories;
		} else if (attributeName == "shelfHeight") {
			return shelfHeight;
		} else if (attributeName == "sku") {
			return sku;
		} else if (attributeName == "brandName") {
			return brandName;
		} else if (attributeName == "casesPerPallet") {
			return casesPerPallet;
		} else if (attributeName == "fullName") {
			return fullName;
		} else if (attributeName == "classification") {
			return classification;
		} else if (attributeName == "recyclablePackage") {
			return recyclablePackage;
		} else if (attributeName == "srp") {
			return srp;
		} else if (attributeName == "shelfWidth") {
			return shelfWidth;
		} else if (attributeName == "netWeight") {
			return netWeight;
		} else if (attributeName == "grossWeight") {
			return grossWeight;
		} else if (attributeName == "cashPositions") {
			return cashPositions;
		} else if (attributeName == "plu") {
			return plu;
		} else if (attributeName == "taxcode") {
			return taxcode;
		} else if (attributeName == "lowFat") {
			return lowFat;
		} else if (attributeName == "salesItem") {
			return salesItem;
		} else if (attributeName == "facings") {
			return facings;
		}

		return super._persistence_get(attributeName);
	}

	/**
	 * @return void
	 */
	@Override
	public void _persistence_set(String attributeName, Object value) {
		// Assigns the raw field for a known name, casting and unboxing the value. A value of the
		// wrong type throws ClassCastException, and null for a primitive attribute throws
		// NullPointerException. No property change is reported and no value holder is updated;
		// unknown names go to the superclass.
		if (attributeName == "shelfDepth") {
			this.shelfDepth = (double) value;
		} else if (attributeName == "productName") {
			this.productName = (String) value;
		} else if (attributeName == "unitsPerCase") {
			this.unitsPerCase = (int) value;
		} else if (attributeName == "sales") {
			this.sales = (List<net.pelnono.sample.foodmart.entities.SalesFact>) value;
		} else if (attributeName == "productSubcategory") {
			this.productSubcategory = (net.pelnono.sample.foodmart.entities.ProductSubcategory) value;
		} else if (attributeName == "pluLabel") {
			this.pluLabel = (String) value;
		} else if (attributeName == "inventories") {
			this.inventories = (List<net.pelnono.sample.foodmart.entities.InventoryFact>) value;
		} else if (attributeName == "shelfHeight") {
			this.shelfHeight = (double) value;
		} else if (attributeName == "sku") {
			this.sku = (String) value;
		} else if (attributeName == "brandName") {
			this.brandName = (String) value;
		} else if (attributeName == "casesPerPallet") {
			this.casesPerPallet = (int) value;
		} else if (attributeName == "fullName") {
			this.fullName = (String) value;
		} else if (attributeName == "classification") {
			this.classification = (net.pelnono.sample.foodmart.entities.ProductClassification) value;
		} else if (attributeName == "recyclablePackage") {
			this.recyclablePackage = (boolean) value;
		} else if (attributeName == "srp") {
			this.srp = (double) value;
		} else if (attributeName == "shelfWidth") {
			this.shelfWidth = (double) value;
		} else if (attributeName == "netWeight") {
			this.netWeight = (double) value;
		} else if (attributeName == "grossWeight") {
			this.grossWeight = (double) value;
		} else if (attributeName == "cashPositions") {
			this.cashPositions = (List<net.pelnono.sample.foodmart.entities.CashPosition>) value;
		} else if (attributeName == "plu") {
			this.plu = (String) value;
		} else if (attributeName == "taxcode") {
			this.taxcode = (net.pelnono.sample.foodmart.entities.SalesTaxCode) value;
		} else if (attributeName == "lowFat") {
			this.lowFat = (boolean) value;
		} else if (attributeName == "salesItem") {
			this.salesItem = (net.pelnono.sample.foodmart.entities.SalesItem) value;
		} else if (attributeName == "facings") {
			this.facings = (double) value;
		} else {
			super._persistence_set(attributeName, value);
		}
	}

	/**
	 * @return double
	 */
	public double _persistence_get_shelfDepth() {
		// Each plain-field getter passes its attribute name to _persistence_checkFetched before
		// reading, so the fetch state check runs first and the field is returned afterwards.
		this._persistence_checkFetched("shelfDepth");
		return this.shelfDepth;
	}

	/**
	 * @param shelfDepth
	 *            double
	 * @return void
	 */
	public void _persistence_set_shelfDepth(double shelfDepth) {
		// Plain-field setters check fetch state, report the change with old and new values
		// (primitives boxed), and only then assign. Swapping the last two steps would report the
		// new value as the old one.
		this._persistence_checkFetchedForSet("shelfDepth");
		_persistence_propertyChange("shelfDepth", new Double(this.shelfDepth), new Double(shelfDepth));
		this.shelfDepth = shelfDepth;
	}

	/**
	 * @return String
	 */
	public String _persistence_get_productName() {
		this._persistence_checkFetched("productName");
		return this.productName;
	}

	/**
	 * @param productName
	 *            String
	 * @return void
	 */
	public void _persistence_set_productName(String productName) {
		this._persistence_checkFetchedForSet("productName");
		_persistence_propertyChange("productName", this.productName, productName);
		this.productName = productName;
	}

	/**
	 * @return int
	 */
	public int _persistence_get_unitsPerCase() {
		this._persistence_checkFetched("unitsPerCase");
		return this.unitsPerCase;
	}

	/**
	 * @param unitsPerCase
	 *            int
	 * @return void
	 */
	public void _persistence_set_unitsPerCase(int unitsPerCase) {
		this._persistence_checkFetchedForSet("unitsPerCase");
		_persistence_propertyChange("unitsPerCase", new Integer(this.unitsPerCase), new Integer(unitsPerCase));
		this.unitsPerCase = unitsPerCase;
	}

	/**
	 * @return List
	 */
	public List _persistence_get_sales() {
		// Returns the raw list, which may be null; internalGetSales is the path that creates the
		// list on demand.
		this._persistence_checkFetched("sales");
		return this.sales;
	}

	/**
	 * @param sales
	 *            List
	 * @return void
	 */
	public void _persistence_set_sales(List sales) {
		// Replacing the list reports a change with the old and new list objects; the product
		// references held by the facts are not touched.
		this._persistence_checkFetchedForSet("sales");
		_persistence_propertyChange("sales", this.sales, sales);
		this.sales = sales;
	}

	protected void _persistence_initialize_productSubcategory_vh() {
		// Creates the holder on first use from the current field value and flags it as newly
		// created, so the getters and setters below always have a holder to work with.
		if (this._persistence_productSubcategory_vh == null) {
			this._persistence_productSubcategory_vh = new ValueHolder(this.productSubcategory);
			this._persistence_productSubcategory_vh.setIsNewlyWeavedValueHolder(true);
		}
	}

	public WeavedAttributeValueHolderInterface _persistence_get_productSubcategory_vh() {
		this._persistence_initialize_productSubcategory_vh();
		// Before the holder is handed out, it is resynced when it is coordinated with the property
		// or still newly created. The current value is read through the getter and, if it differs
		// by identity from the holder's value, written back through the setter, which reports a
		// change and updates the holder.
		if (this._persistence_productSubcategory_vh.isCoordinatedWithProperty() || this._persistence_productSubcategory_vh.isNewlyWeavedValueHolder()) {
			ProductSubcategory value = this._persistence_get_productSubcategory();
			if (value != this._persistence_productSubcategory_vh.getValue()) {
				this._persistence_set_productSubcategory(value);
			}
		}
		return this._persistence_productSubcategory_vh;
	}

	/**
	 * Replaces the value holder and, if it is instantiated, takes over its value.
	 */
	public void _persistence_set_productSubcategory_vh(WeavedAttributeValueHolderInterface productSubcategory_vh) {
		// The holder is replaced before anything is read, so the getter below already reads
		// through the new holder.
		this._persistence_productSubcategory_vh = productSubcategory_vh;
		if (productSubcategory_vh.isInstantiated()) {
			ProductSubcategory value = this._persistence_get_productSubcategory();
			Object vhValue = productSubcategory_vh.getValue();
			if (value != vhValue) {
				this._persistence_set_productSubcategory((ProductSubcategory) vhValue);
			}
		} else {
			// An uninstantiated holder leads to the field being cleared, so no object is left in
			// the field beside an unloaded holder; the next getter reads through the holder again.
			this.productSubcategory = null;
		}

	}

	/**
	 * @return ProductSubcategory
	 */
	public ProductSubcategory _persistence_get_productSubcategory() {
		this._persistence_checkFetched("productSubcategory");
		// Each read goes through the holder, which can load the referenced subcategory on first
		// access, and the result is stored in the field so _persistence_get sees it.
		this._persistence_initialize_productSubcategory_vh();
		this.productSubcategory = (ProductSubcategory) this._persistence_productSubcategory_vh.getValue();
		return this.productSubcategory;
	}

	/**
	 * @param productSubcategory
	 *            ProductSubcategory
	 * @return void
	 */
	public void _persistence_set_productSubcategory(ProductSubcategory productSubcategory) {
		this._persistence_checkFetchedForSet("productSubcategory");
		this._persistence_initialize_productSubcategory_vh();
		// The field is refreshed from the holder before the change is reported, so the old value
		// in the event is the holder's current value and not an out-of-date field; then the field
		// and the holder both get the new value.
		this.productSubcategory = (ProductSubcategory) this._persistence_productSubcategory_vh.getValue();
		_persistence_propertyChange("productSubcategory", this.productSubcategory, productSubcategory);
		this.productSubcategory = productSubcategory;
		this._persistence_productSubcategory_vh.setValue(productSubcategory);
	}

	/**
	 * @return String
	 */
	public String _persistence_get_pluLabel() {
		this._persistence_checkFetched("pluLabel");
		return this.pluLabel;
	}

	/**
	 * @param pluLabel
	 *            String
	 * @return void
	 */
	public void _persistence_set_pluLabel(String pluLabel) {
		this._persistence_checkFetchedForSet("pluLabel");
		_persistence_propertyChange("pluLabel", this.pluLabel, pluLabel);
		this.pluLabel = pluLabel;
	}

	/**
	 * @return List
	 */
	public List _persistence_get_inventories() {
		// Returns the raw list, which may be null; internalGetInventories creates it when needed.
		this._persistence_checkFetched("inventories");
		return this.inventories;
	}

	/**
	 * @param inventories
	 *            List
	 * @return void
	 */
	public void _persistence_set_inventories(List inventories) {
		this._persistence_checkFetchedForSet("inventories");
		_persistence_propertyChange("inventories", this.inventories, inventories);
		this.inventories = inventories;
	}

	/**
	 * @return double
	 */
	public double _persistence_get_shelfHeight() {
		this._persistence_checkFetched("shelfHeight");
		return this.shelfHeight;
	}

	/**
	 * @param shelfHeight
	 *            double
	 * @return void
	 */
	public void _persistence_set_shelfHeight(double shelfHeight) {
		this._persistence_checkFetchedForSet("shelfHeight");
		_persistence_propertyChange("shelfHeight", new Double(this.shelfHeight), new Double(shelfHeight));
		this.shelfHeight = shelfHeight;
	}

	/**
	 * @return String
	 */
	public String _persistence_get_sku() {
		this._persistence_checkFetched("sku");
		return this.sku;
	}

	/**
	 * @param sku
	 *            String
	 * @return void
	 */
	public void _persistence_set_sku(String sku) {
		this._persistence_checkFetchedForSet("sku");
		_persistence_propertyChange("sku", this.sku, sku);
		this.sku = sku;
	}

	/**
	 * @return String
	 */
	public String _persistence_get_brandName() {
		this._persistence_checkFetched("brandName");
		return this.brandName;
	}

	/**
	 * @param brandName
	 *            String
	 * @return void
	 */
	public void _persistence_set_brandName(String brandName) {
		this._persistence_checkFetchedForSet("brandName");
		_persistence_propertyChange("brandName", this.brandName, brandName);
		this.brandName = brandName;
	}

	/**
	 * @return int
	 */
	public int _persistence_get_casesPerPallet() {
		this._persistence_checkFetched("casesPerPallet");
		return this.casesPerPallet;
	}

	/**
	 * @param casesPerPallet
	 *            int
	 * @return void
	 */
	public void _persistence_set_casesPerPallet(int casesPerPallet) {
		this._persistence_checkFetchedForSet("casesPerPallet");
		_persistence_propertyChange("casesPerPallet", new Integer(this.casesPerPallet), new Integer(casesPerPallet));
		this.casesPerPallet = casesPerPallet;
	}

	/**
	 * @return String
	 */
	public String _persistence_get_fullName() {
		this._persistence_checkFetched("fullName");
		return this.fullName;
	}

	/**
	 * @param fullName
	 *            String
	 * @return void
	 */
	public void _persistence_set_fullName(String fullName) {
		this._persistence_checkFetchedForSet("fullName");
		_persistence_propertyChange("fullName", this.fullName, fullName);
		this.fullName = fullName;
	}

	/**
	 * @return ProductClassification
	 */
	public ProductClassification _persistence_get_classification() {
		this._persistence_checkFetched("classification");
		return this.classification;
	}

	/**
	 * @param classification
	 *            ProductClassification
	 * @return void
	 */
	public void _persistence_set_classification(ProductClassification classification) {
		this._persistence_checkFetchedForSet("classification");
		_persistence_propertyChange("classification", this.classification, classification);
		this.classification = classification;
	}

	/**
	 * @return boolean
	 */
	public boolean _persistence_get_recyclablePackage() {
		this._persistence_checkFetched("recyclablePackage");
		return this.recyclablePackage;
	}

	/**
	 * @param recyclablePackage
	 *            boolean
	 * @return void
	 */
	public void _persistence_set_recyclablePackage(boolean recyclablePackage) {
		this._persistence_checkFetchedForSet("recyclablePackage");
		_persistence_propertyChange("recyclablePackage", new Boolean(this.recyclablePackage), new Boolean(recyclablePackage));
		this.recyclablePackage = recyclablePackage;
	}

	/**
	 * @return double
	 */
	public double _persistence_get_srp() {
		this._persistence_checkFetched("srp");
		return this.srp;
	}

	/**
	 * @param srp
	 *            double
	 * @return void
	 */
	public void _persistence_set_srp(double srp) {
		this._persistence_checkFetchedForSet("srp");
		_persistence_propertyChange("srp", new Double(this.srp), new Double(srp));
		this.srp = srp;
	}

	/**
	 * @return double
	 */
	public double _persistence_get_shelfWidth() {
		this._persistence_checkFetched("shelfWidth");
		return this.shelfWidth;
	}

	/**
	 * @param shelfWidth
	 *            double
	 * @return void
	 */
	public void _persistence_set_shelfWidth(double shelfWidth) {
		this._persistence_checkFetchedForSet("shelfWidth");
		_persistence_propertyChange("shelfWidth", new Double(this.shelfWidth), new Double(shelfWidth));
		this.shelfWidth = shelfWidth;
	}

	/**
	 * @return double
	 */
	public double _persistence_get_netWeight() {
		this._persistence_checkFetched("netWeight");
		return this.netWeight;
	}

	/**
	 * @param netWeight
	 *            double
	 * @return void
	 */
	public void _persistence_set_netWeight(double netWeight) {
		this._persistence_checkFetchedForSet("netWeight");
		_persistence_propertyChange("netWeight", new Double(this.netWeight), new Double(netWeight));
		this.netWeight = netWeight;
	}

	/**
	 * @return double
	 */
	public double _persistence_get_grossWeight() {
		this._persistence_checkFetched("grossWeight");
		return this.grossWeight;
	}

	/**
	 * @param grossWeight
	 *            double
	 * @return void
	 */
	public void _persistence_set_grossWeight(double grossWeight) {
		this._persistence_checkFetchedForSet("grossWeight");
		_persistence_propertyChange("grossWeight", new Double(this.grossWeight), new Double(grossWeight));
		this.grossWeight = grossWeight;
	}

	/**
	 * @return List
	 */
	public List _persistence_get_cashPositions() {
		// Returns the raw list, which may be null; internalGetCashPositions creates it when
		// needed.
		this._persistence_checkFetched("cashPositions");
		return this.cashPositions;
	}

	/**
	 * @param cashPositions
	 *            List
	 * @return void
	 */
	public void _persistence_set_cashPositions(List cashPositions) {
		this._persistence_checkFetchedForSet("cashPositions");
		_persistence_propertyChange("cashPositions", this.cashPositions, cashPositions);
		this.cashPositions = cashPositions;
	}

	/**
	 * @return String
	 */
	public String _persistence_get_plu() {
		this._persistence_checkFetched("plu");
		return this.plu;
	}

	/**
	 * @param plu
	 *            String
	 * @return void
	 */
	public void _persistence_set_plu(String plu) {
		this._persistence_checkFetchedForSet("plu");
		_persistence_propertyChange("plu", this.plu, plu);
		this.plu = plu;
	}

	protected void _persistence_initialize_taxcode_vh() {
		// Same on-demand creation as the productSubcategory holder, starting from the current
		// taxcode field.
		if (this._persistence_taxcode_vh == null) {
			this._persistence_taxcode_vh = new ValueHolder(this.taxcode);
			this._persistence_taxcode_vh.setIsNewlyWeavedValueHolder(true);
		}
	}

	public WeavedAttributeValueHolderInterface _persistence_get_taxcode_vh() {
		this._persistence_initialize_taxcode_vh();
		// Same resync as the productSubcategory holder getter: the value is read and written back
		// when it differs by identity.
		if (this._persistence_taxcode_vh.isCoordinatedWithProperty() || this._persistence_taxcode_vh.isNewlyWeavedValueHolder()) {
			SalesTaxCode value = this._persistence_get_taxcode();
			if (value != this._persistence_taxcode_vh.getValue()) {
				this._persistence_set_taxcode(value);
			}
		}
		return this._persistence_taxcode_vh;
	}

	/**
	 * Replaces the value holder and, if it is instantiated, takes over its value.
	 */
	public void _persistence_set_taxcode_vh(WeavedAttributeValueHolderInterface taxcode_vh) {
		// As with the subcategory, the holder is replaced before any read, and an uninstantiated
		// holder clears the field.
		this._persistence_taxcode_vh = taxcode_vh;
		if (taxcode_vh.isInstantiated()) {
			SalesTaxCode value = this._persistence_get_taxcode();
			Object vhValue = taxcode_vh.getValue();
			if (value != vhValue) {
				this._persistence_set_taxcode((SalesTaxCode) vhValue);
			}
		} else {
			this.taxcode = null;
		}

	}

	/**
	 * @return SalesTaxCode
	 */
	public SalesTaxCode _persistence_get_taxcode() {
		this._persistence_checkFetched("taxcode");
		// Reads through the holder, which can load the tax code on first access, and stores the
		// result in the field.
		this._persistence_initialize_taxcode_vh();
		this.taxcode = (SalesTaxCode) this._persistence_taxcode_vh.getValue();
		return this.taxcode;
	}

	/**
	 * @param taxcode
	 *            SalesTaxCode
	 * @return void
	 */
	public void _persistence_set_taxcode(SalesTaxCode taxcode) {
		this._persistence_checkFetchedForSet("taxcode");
		this._persistence_initialize_taxcode_vh();
		// The old value for the change event comes from the holder, and afterwards the field and
		// the holder both receive the new tax code.
		this.taxcode = (SalesTaxCode) this._persistence_taxcode_vh.getValue();
		_persistence_propertyChange("taxcode", this.taxcode, taxcode);
		this.taxcode = taxcode;
		this._persistence_taxcode_vh.setValue(taxcode);
	}

	/**
	 * @return boolean
	 */
	public boolean _persistence_get_lowFat() {
		this._persistence_checkFetched("lowFat");
		return this.lowFat;
	}

	/**
	 * @param lowFat
	 *            boolean
	 * @return void
	 */
	public void _persistence_set_lowFat(boolean lowFat) {
		this._persistence_checkFetchedForSet("lowFat");
		_persistence_propertyChange("lowFat", new Boolean(this.lowFat), new Boolean(lowFat));
		this.lowFat = lowFat;
	}

	protected void _persistence_initialize_salesItem_vh() {
		// Same on-demand creation as the other holders, starting from the current salesItem field.
		if (this._persistence_salesItem_vh == null) {
			this._persistence_salesItem_vh = new ValueHolder(this.salesItem);
			this._persistence_salesItem_vh.setIsNewlyWeavedValueHolder(true);
		}
	}

	public WeavedAttributeValueHolderInterface _persistence_get_salesItem_vh() {
		this._persistence_initialize_salesItem_vh();
		// Same resync rule as the other holder getters, using the salesItem accessors.
		if (this._persistence_salesItem_vh.isCoordinatedWithProperty() || this._persistence_salesItem_vh.isNewlyWeavedValueHolder()) {
			SalesItem value = this._persistence_get_salesItem();
			if (value != this._persistence_salesItem_vh.getValue()) {
				this._persistence_set_salesItem(value);
			}
		}
		return this._persistence_salesItem_vh;
	}

	/**
	 * Replaces the value holder and, if it is instantiated, takes over its value.
	 */
	public void _persistence_set_salesItem_vh(WeavedAttributeValueHolderInterface salesItem_vh) {
		// The holder is replaced first; an uninstantiated holder clears the salesItem field.
		this._persistence_salesItem_vh = salesItem_vh;
		if (salesItem_vh.isInstantiated()) {
			SalesItem value = this._persistence_get_salesItem();
			Object vhValue = salesItem_vh.getValue();
			if (value != vhValue) {
				this._persistence_set_salesItem((SalesItem) vhValue);
			}
		} else {
			this.salesItem = null;
		}

	}

	/**
	 * @return SalesItem
	 */
	public SalesItem _persistence_get_salesItem() {
		this._persistence_checkFetched("salesItem");
		// Reads through the holder, which can load the sales item on first access, and stores the
		// result in the field.
		this._persistence_initialize_salesItem_vh();
		this.salesItem = (SalesItem) this._persistence_salesItem_vh.getValue();
		return this.salesItem;
	}

	/**
	 * @param salesItem
	 *            SalesItem
	 * @return void
	 */
	public void _persistence_set_salesItem(SalesItem salesItem) {
		this._persistence_checkFetchedForSet("salesItem");
		this._persistence_initialize_salesItem_vh();
		// The old value comes from the holder before the event, and afterwards the field and the
		// holder both receive the new sales item.
		this.salesItem = (SalesItem) this._persistence_salesItem_vh.getValue();
		_persistence_propertyChange("salesItem", this.salesItem, salesItem);
		this.salesItem = salesItem;
		this._persistence_salesItem_vh.setValue(salesItem);
	}

	/**
	 * @return double
	 */
	public double _persistence_get_facings() {
		this._persistence_checkFetched("facings");
		return this.facings;
	}

	/**
	 * @param facings
	 *            double
	 * @return void
	 */
	public void _persistence_set_facings(double facings) {
		this._persistence_checkFetchedForSet("facings");
		// Like the other double setters, this boxes both values for the change event before
		// assigning.
		_persistence_propertyChange("facings", new Double(this.facings), new Double(facings));
		this.facings = facings;
	}
}
