/*
 * Holds one historized sales item: name, number, price and EAN, a product reference, a list of
 * order details, and unit-of-measure and sales-tax links, with a property change fired on each
 * write. The unit-of-measure and sales-tax setters keep both sides in step by detaching from the
 * old target's sales items before storing the new value and attaching to the new one afterwards,
 * while setSalesProduct only stores and fires. Order details live in an OppositeDtoList installed
 * at construction and keyed by salesItem.id. Public add and remove work through each detail's
 * setSalesItem; the internal variants change the list and emit the event.
 */
package net.pelnono.sample.foodmart.dtos;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import org.eclipse.osbp.dsl.common.datatypes.IDtoHistorized;
import org.eclipse.osbp.dsl.dto.lib.AbstractOppositeDtoList;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.dsl.dto.lib.OppositeDtoList;
import org.eclipse.osbp.runtime.common.annotations.AsGrid;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainKey;
import org.eclipse.osbp.runtime.common.annotations.DomainReference;
import org.eclipse.osbp.runtime.common.annotations.Filter;
import org.eclipse.osbp.runtime.common.annotations.FilterDepth;
import org.eclipse.osbp.runtime.common.annotations.HistorizedObject;
import org.eclipse.osbp.runtime.common.annotations.Properties;
import org.eclipse.osbp.runtime.common.annotations.Property;
import org.eclipse.osbp.runtime.common.annotations.SideKick;

@HistorizedObject
public class SalesItemDto extends BaseUUIDHistorizedDto implements IDtoHistorized, Serializable, PropertyChangeListener {
	
	/**
	 * Marked as domain key and filterable; setItemName neither checks disposal nor rejects null.
	 */
	@DomainKey
	@Filter
	private String itemName;
	
	@Filter
	private String itemNumber;
	
	@Properties(properties = { @Property(key = "decimalformat", value = "&curren;###,##0.00") })
	private double salesPrice;
	
	private String ean;
	
	@DomainReference
	@FilterDepth(depth = 5)
	private ProductDto salesProduct;
	
	@DomainReference
	@FilterDepth(depth = 0)
	@AsGrid
	private List<SalesOrderDetailDto> salesOrders;
	
	@DomainReference
	@FilterDepth(depth = 0)
	// to achieve an opposite relationship inside dto we model it is a sidekick
	@SideKick
	private UnitOfMeasureDto unitOfMeasure;
	
	@DomainReference
	@FilterDepth(depth = 0)
	// to achieve an opposite relationship inside dto we model it is a sidekick
	@SideKick
	private SalesTaxDto salestax;
	
	
	public SalesItemDto() {
		super();
		// Runs after super(), so salesOrders is non-null from construction on, which
		// setSalesOrders relies on when it sizes its array.
		installLazyCollections();
	}
	
	@Override
	protected void installLazyCollections() {
		super.installLazyCollections();
		// The Serializable intersection lets the lambda be serialized with the DTO, and getId() is
		// read each time the supplier runs, so a later id is picked up.
		salesOrders = new OppositeDtoList<>(MappingContext.getCurrent(), SalesOrderDetailDto.class,
				"salesItem.id", (Supplier<Object> & Serializable) () -> getId(), this);
		
	}
	
	/**
	 * Only the public link and list mutators call this; the plain field setters and internal*
	 * methods never do.
	 */
	private void checkDisposed() {
		if(isDisposed()) {
			throw new RuntimeException("Object already disposed: "+this);
		}
	}

	/**
	* This method cleans up the dto. It must be invoked by all consumers of the DTO and it must be implemented if special logic is required.
	*/
	@Override
	@Dispose
	public void dispose() {
		// A repeated dispose returns early, so super.dispose() runs once.
		if(isDisposed()) {
			return;
		}

		super.dispose();
	}
	public String getItemName() {
		return itemName;
	}
	
	public void setItemName(String itemName) {
		String oldItemName = this.itemName;
		this.itemName = itemName;
		firePropertyChange("itemName", oldItemName, itemName);
	}
	
	public String getItemNumber() {
		return itemNumber;
	}
	
	public void setItemNumber(String itemNumber) {
		String oldItemNumber = this.itemNumber;
		this.itemNumber = itemNumber;
		firePropertyChange("itemNumber", oldItemNumber, itemNumber);
	}
	
	public double getSalesPrice() {
		return salesPrice;
	}
	
	public void setSalesPrice(double salesPrice) {
		// Boxed to Double so both values go into the event as objects; e.g. changing 3.5 to 4.99
		// fires salesPrice with 3.5 and 4.99.
		Double oldSalesPrice = this.salesPrice;
		this.salesPrice = salesPrice;
		firePropertyChange("salesPrice", oldSalesPrice, salesPrice);
	}
	
	public String getEan() {
		return ean;
	}
	
	public void setEan(String ean) {
		String oldEan = this.ean;
		this.ean = ean;
		firePropertyChange("ean", oldEan, ean);
	}
	
	public ProductDto getSalesProduct() {
		return salesProduct;
	}
	
	public void setSalesProduct(ProductDto salesProduct) {
		// Unlike the unit-of-measure and tax setters, this one keeps no opposite side: the product
		// is not told about this item.
		checkDisposed();
		ProductDto oldSalesProduct = this.salesProduct;
		this.salesProduct = salesProduct;
		firePropertyChange("salesProduct", oldSalesProduct, salesProduct);
	}
	
	public List<SalesOrderDetailDto> getSalesOrders() {
		// Read-only view over the live list; changes must go through the add and remove methods.
		return Collections.unmodifiableList(internalGetSalesOrders());
	}
	
	public List<SalesOrderDetailDto> internalGetSalesOrders() {
		// Fallback only, since the constructor installs an OppositeDtoList.
		if (salesOrders == null) {
			salesOrders = new ArrayList<>();
		}
		return salesOrders;
	}
	
	public void addToSalesOrders(SalesOrderDetailDto salesOrderDetailDto) {
		checkDisposed();
		// Does not edit salesOrders here; the link is made by calling setSalesItem on the detail.
		salesOrderDetailDto.setSalesItem(this);
	}
	
	public void removeFromSalesOrders(SalesOrderDetailDto salesOrderDetailDto) {
		checkDisposed();
		salesOrderDetailDto.setSalesItem(null);
	}
	
	public void internalAddToSalesOrders(SalesOrderDetailDto salesOrderDetailDto) {
		// Mapping mode skips the add entirely, while the remove variant still removes the entry in
		// that mode, only without firing.
		if(MappingContext.isMappingMode()) {
			return;
		}
		List<SalesOrderDetailDto> oldList;
		// The snapshot gives listeners the prior contents, since the live list is passed as the
		// new value; OppositeDtoList types supply copy().
		if (internalGetSalesOrders() instanceof AbstractOppositeDtoList) {
			oldList = ((AbstractOppositeDtoList)internalGetSalesOrders()).copy();
		} else {
			oldList = new ArrayList(internalGetSalesOrders());
		}
		internalGetSalesOrders().add(salesOrderDetailDto);
		firePropertyChange("salesOrders", oldList, internalGetSalesOrders());
	}
	
	public void internalRemoveFromSalesOrders(SalesOrderDetailDto salesOrderDetailDto) {
		if(MappingContext.isMappingMode()) {
			internalGetSalesOrders().remove(salesOrderDetailDto);
			return;
		}
		List<SalesOrderDetailDto> oldList;
		if (internalGetSalesOrders() instanceof AbstractOppositeDtoList) {
			oldList = ((AbstractOppositeDtoList)internalGetSalesOrders()).copy();
		} else {
			oldList = new ArrayList(internalGetSalesOrders());
		}
		internalGetSalesOrders().remove(salesOrderDetailDto);
		firePropertyChange("salesOrders", oldList, internalGetSalesOrders());
	}
	
	public void setSalesOrders(List<SalesOrderDetailDto> salesOrders) {
		checkDisposed();
		// remove all in list
		for(SalesOrderDetailDto dto:internalGetSalesOrders().toArray(new SalesOrderDetailDto[this.salesOrders.size()])) {
			removeFromSalesOrders(dto);
		}
		// A null argument therefore only clears the existing order details.
		if(salesOrders == null) {
			return;
		}
		// add each in list
		for(SalesOrderDetailDto dto:salesOrders) {
				addToSalesOrders(dto);
		}
	}
	
	public UnitOfMeasureDto getUnitOfMeasure() {
		return unitOfMeasure;
	}
	
	public void setUnitOfMeasure(UnitOfMeasureDto unitOfMeasure) {
		checkDisposed();
		
		// remove this from previously linked unitOfMeasure
		if (this.unitOfMeasure != null) {
			this.unitOfMeasure.internalRemoveFromSalesItems(this);
		}
		// Detaching first keeps this item out of the old unit's sales-item list before it joins
		// the new one; null just unlinks.
		internalSetUnitOfMeasure(unitOfMeasure);
		// add this to the newly linked unitOfMeasure
		if (this.unitOfMeasure != null) {
			this.unitOfMeasure.internalAddToSalesItems(this);
		}
	}
	/**
	 * Writes only this side and fires the event; setUnitOfMeasure adds the unlink and relink steps
	 * around it.
	 */
	public void internalSetUnitOfMeasure(UnitOfMeasureDto unitOfMeasure) {
		UnitOfMeasureDto oldUnitOfMeasure = this.unitOfMeasure;
		this.unitOfMeasure = unitOfMeasure;
		firePropertyChange("unitOfMeasure", oldUnitOfMeasure, unitOfMeasure);
	}
	public SalesTaxDto getSalestax() {
		return salestax;
	}
	
	public void setSalestax(SalesTaxDto salestax) {
		checkDisposed();
		
		// remove this from previously linked salestax
		if (this.salestax != null) {
			this.salestax.internalRemoveFromSalesItems(this);
		}
		// Same detach, store, attach sequence as setUnitOfMeasure, applied to the sales tax.
		internalSetSalestax(salestax);
		// add this to the newly linked salestax
		if (this.salestax != null) {
			this.salestax.internalAddToSalesItems(this);
		}
	}
	public void internalSetSalestax(SalesTaxDto salestax) {
		SalesTaxDto oldSalestax = this.salestax;
		this.salestax = salestax;
		firePropertyChange("salestax", oldSalestax, salestax);
	}
	
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// Only delegates to the base class.
		super.propertyChange(evt);
	}
	

}
