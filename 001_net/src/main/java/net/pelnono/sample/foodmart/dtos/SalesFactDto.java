/*
 * Holds one sales fact: four numeric measures, links to a product, day, customer, promotion, store
 * and cash register, and a list of cash positions, with a property change fired on each write.
 * Each single-valued link is kept two-sided: its public setter detaches this fact from the old
 * target's sales, stores the new value through the matching internalSet method, and then attaches
 * the fact to the new target. The cash-position list is an OppositeDtoList installed at
 * construction. Public add and remove calls work through the position's setSales, while
 * internalAdd and internalRemove change the list and emit the event. The public link and list
 * mutators throw once the DTO is disposed.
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
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainReference;
import org.eclipse.osbp.runtime.common.annotations.FilterDepth;
import org.eclipse.osbp.runtime.common.annotations.Properties;
import org.eclipse.osbp.runtime.common.annotations.Property;

public class SalesFactDto extends BaseUUIDDto implements IDto, Serializable, PropertyChangeListener {
	
	@Properties(properties = { @Property(key = "decimalformat", value = "&curren;###,##0.00") })
	private double storeSales;
	
	@Properties(properties = { @Property(key = "decimalformat", value = "&curren;###,##0.00") })
	private double storeCost;
	
	private double unitSales;
	
	private double facings;
	
	@DomainReference
	@FilterDepth(depth = 0)
	private ProductDto product;
	
	@DomainReference
	@FilterDepth(depth = 0)
	private TimeByDayDto thattime;
	
	@DomainReference
	@FilterDepth(depth = 0)
	private CustomerDto customer;
	
	@DomainReference
	@FilterDepth(depth = 0)
	private PromotionDto promotion;
	
	@DomainReference
	@FilterDepth(depth = 0)
	private StoreDto store;
	
	@DomainReference
	@FilterDepth(depth = 0)
	private List<CashPositionDto> cashPositions;
	
	@DomainReference
	@FilterDepth(depth = 0)
	private CashRegisterDto register;
	
	
	public SalesFactDto() {
		super();
		// Runs after super(), so cashPositions is non-null from construction on; setCashPositions
		// relies on that when it sizes its array from the field.
		installLazyCollections();
	}
	
	@Override
	protected void installLazyCollections() {
		super.installLazyCollections();
		// The supplier is intersected with Serializable so the lambda can be serialized along with
		// this DTO. It calls getId() only when invoked, so the list uses whatever id the DTO holds
		// at that time, not the id at construction.
		cashPositions = new OppositeDtoList<>(MappingContext.getCurrent(), CashPositionDto.class,
				"sales.id", (Supplier<Object> & Serializable) () -> getId(), this);
		
	}
	
	/**
	 * Guards only the public link and collection mutators; the numeric setters and the internal*
	 * methods never call it and keep working after disposal.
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
		// Makes dispose idempotent: a second call returns before super.dispose() runs again.
		if(isDisposed()) {
			return;
		}

		super.dispose();
	}
	public double getStoreSales() {
		return storeSales;
	}
	
	public void setStoreSales(double storeSales) {
		// The old primitive is boxed to Double so both values travel as objects in the event; e.g.
		// changing 10.0 to 12.5 fires storeSales with 10.0 and 12.5. The other numeric setters
		// follow the same pattern.
		Double oldStoreSales = this.storeSales;
		this.storeSales = storeSales;
		firePropertyChange("storeSales", oldStoreSales, storeSales);
	}
	
	public double getStoreCost() {
		return storeCost;
	}
	
	public void setStoreCost(double storeCost) {
		Double oldStoreCost = this.storeCost;
		this.storeCost = storeCost;
		firePropertyChange("storeCost", oldStoreCost, storeCost);
	}
	
	public double getUnitSales() {
		return unitSales;
	}
	
	public void setUnitSales(double unitSales) {
		Double oldUnitSales = this.unitSales;
		this.unitSales = unitSales;
		firePropertyChange("unitSales", oldUnitSales, unitSales);
	}
	
	public double getFacings() {
		return facings;
	}
	
	public void setFacings(double facings) {
		Double oldFacings = this.facings;
		this.facings = facings;
		firePropertyChange("facings", oldFacings, facings);
	}
	
	public ProductDto getProduct() {
		return product;
	}
	
	public void setProduct(ProductDto product) {
		checkDisposed();
		
		// remove this from previously linked product
		if (this.product != null) {
			this.product.internalRemoveFromSales(this);
		}
		// Setting null leaves the fact detached after the unlink; setting the same product again
		// removes this fact from that product and then adds it back.
		internalSetProduct(product);
		// add this to the newly linked product
		if (this.product != null) {
			this.product.internalAddToSales(this);
		}
	}
	/**
	 * Writes only this side of the link and fires the event, leaving the product's sales list
	 * untouched; setProduct wraps it with the unlink and relink steps.
	 */
	public void internalSetProduct(ProductDto product) {
		ProductDto oldProduct = this.product;
		this.product = product;
		firePropertyChange("product", oldProduct, product);
	}
	public TimeByDayDto getThattime() {
		return thattime;
	}
	
	/**
	 * Same detach, store, attach sequence as setProduct, applied to the day link.
	 */
	public void setThattime(TimeByDayDto thattime) {
		checkDisposed();
		
		// remove this from previously linked thattime
		if (this.thattime != null) {
			this.thattime.internalRemoveFromSales(this);
		}
		internalSetThattime(thattime);
		// add this to the newly linked thattime
		if (this.thattime != null) {
			this.thattime.internalAddToSales(this);
		}
	}
	public void internalSetThattime(TimeByDayDto thattime) {
		TimeByDayDto oldThattime = this.thattime;
		this.thattime = thattime;
		firePropertyChange("thattime", oldThattime, thattime);
	}
	public CustomerDto getCustomer() {
		return customer;
	}
	
	public void setCustomer(CustomerDto customer) {
		checkDisposed();
		
		// remove this from previously linked customer
		if (this.customer != null) {
			this.customer.internalRemoveFromSales(this);
		}
		internalSetCustomer(customer);
		// add this to the newly linked customer
		if (this.customer != null) {
			this.customer.internalAddToSales(this);
		}
	}
	public void internalSetCustomer(CustomerDto customer) {
		CustomerDto oldCustomer = this.customer;
		this.customer = customer;
		firePropertyChange("customer", oldCustomer, customer);
	}
	public PromotionDto getPromotion() {
		return promotion;
	}
	
	public void setPromotion(PromotionDto promotion) {
		checkDisposed();
		
		// remove this from previously linked promotion
		if (this.promotion != null) {
			this.promotion.internalRemoveFromSales(this);
		}
		internalSetPromotion(promotion);
		// add this to the newly linked promotion
		if (this.promotion != null) {
			this.promotion.internalAddToSales(this);
		}
	}
	public void internalSetPromotion(PromotionDto promotion) {
		PromotionDto oldPromotion = this.promotion;
		this.promotion = promotion;
		firePropertyChange("promotion", oldPromotion, promotion);
	}
	public StoreDto getStore() {
		return store;
	}
	
	public void setStore(StoreDto store) {
		checkDisposed();
		
		// remove this from previously linked store
		if (this.store != null) {
			this.store.internalRemoveFromSales(this);
		}
		internalSetStore(store);
		// add this to the newly linked store
		if (this.store != null) {
			this.store.internalAddToSales(this);
		}
	}
	public void internalSetStore(StoreDto store) {
		StoreDto oldStore = this.store;
		this.store = store;
		firePropertyChange("store", oldStore, store);
	}
	
	public List<CashPositionDto> getCashPositions() {
		// Read-only view over the live list: callers see later changes but must use the add and
		// remove methods to change it.
		return Collections.unmodifiableList(internalGetCashPositions());
	}
	
	public List<CashPositionDto> internalGetCashPositions() {
		// Fallback only; the constructor normally installs an OppositeDtoList, so this branch runs
		// only if the field has been set to null.
		if (cashPositions == null) {
			cashPositions = new ArrayList<>();
		}
		return cashPositions;
	}
	
	public void addToCashPositions(CashPositionDto cashPositionDto) {
		checkDisposed();
		// Does not touch cashPositions directly; the link is made by calling setSales on the
		// position.
		cashPositionDto.setSales(this);
	}
	
	public void removeFromCashPositions(CashPositionDto cashPositionDto) {
		checkDisposed();
		// Unlinks by clearing the position's sales reference rather than editing the list here.
		cashPositionDto.setSales(null);
	}
	
	public void internalAddToCashPositions(CashPositionDto cashPositionDto) {
		// In mapping mode the add is skipped with no event, whereas
		// internalRemoveFromCashPositions still removes the entry in that mode, only without the
		// event.
		if(MappingContext.isMappingMode()) {
			return;
		}
		List<CashPositionDto> oldList;
		// A separate snapshot is needed because the live list itself is passed as the new value;
		// the same object as old and new would give listeners no prior contents. OppositeDtoList
		// types supply their own copy().
		if (internalGetCashPositions() instanceof AbstractOppositeDtoList) {
			oldList = ((AbstractOppositeDtoList)internalGetCashPositions()).copy();
		} else {
			oldList = new ArrayList(internalGetCashPositions());
		}
		internalGetCashPositions().add(cashPositionDto);
		firePropertyChange("cashPositions", oldList, internalGetCashPositions());
	}
	
	public void internalRemoveFromCashPositions(CashPositionDto cashPositionDto) {
		if(MappingContext.isMappingMode()) {
			internalGetCashPositions().remove(cashPositionDto);
			return;
		}
		List<CashPositionDto> oldList;
		if (internalGetCashPositions() instanceof AbstractOppositeDtoList) {
			oldList = ((AbstractOppositeDtoList)internalGetCashPositions()).copy();
		} else {
			oldList = new ArrayList(internalGetCashPositions());
		}
		internalGetCashPositions().remove(cashPositionDto);
		firePropertyChange("cashPositions", oldList, internalGetCashPositions());
	}
	
	public void setCashPositions(List<CashPositionDto> cashPositions) {
		checkDisposed();
		// remove all in list
		for(CashPositionDto dto:internalGetCashPositions().toArray(new CashPositionDto[this.cashPositions.size()])) {
			removeFromCashPositions(dto);
		}
		// A null argument therefore just clears every current cash position.
		if(cashPositions == null) {
			return;
		}
		// add each in list
		for(CashPositionDto dto:cashPositions) {
				addToCashPositions(dto);
		}
	}
	
	public CashRegisterDto getRegister() {
		return register;
	}
	
	/**
	 * Same detach, store, attach sequence as setProduct, applied to the cash register.
	 */
	public void setRegister(CashRegisterDto register) {
		checkDisposed();
		
		// remove this from previously linked register
		if (this.register != null) {
			this.register.internalRemoveFromSales(this);
		}
		internalSetRegister(register);
		// add this to the newly linked register
		if (this.register != null) {
			this.register.internalAddToSales(this);
		}
	}
	public void internalSetRegister(CashRegisterDto register) {
		CashRegisterDto oldRegister = this.register;
		this.register = register;
		firePropertyChange("register", oldRegister, register);
	}
	
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// Only delegates to the base class; no extra handling of events here.
		super.propertyChange(evt);
	}
	


}
