/*
 * Holds one price entry that can point to a customer, a product and a bundle. It also carries a
 * quantity, a validity window, a nullable price, two flags and an integer check_dep. Each of the
 * three references is kept two-way: its setter removes this entry from the old target's prices
 * list, stores the new target, then registers with the new target through internalAddToPrices. The
 * entry also owns a list of MbundlePriceDto whose add and remove calls go through each bundle
 * price's setCustomer. Changes fire property change events, and relation mutators throw after
 * disposal.
 */
package net.pelnono.sample.pos.dtos;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.validation.Valid;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.dsl.dto.lib.AbstractOppositeDtoList;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.dsl.dto.lib.OppositeDtoList;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainReference;
import org.eclipse.osbp.runtime.common.annotations.FilterDepth;
import org.eclipse.osbp.runtime.common.annotations.Properties;
import org.eclipse.osbp.runtime.common.annotations.Property;

@SuppressWarnings("all")
public class McustomerPriceDto extends BaseUUIDDto implements IDto, Serializable, PropertyChangeListener {
  /**
   * customer, product and bundle are set independently; nothing here requires any of them to be
   * non-null.
   */
  @DomainReference
  @FilterDepth(depth = 0)
  private McustomerDto customer;
  
  @DomainReference
  @FilterDepth(depth = 0)
  private MproductDto product;
  
  @DomainReference
  @FilterDepth(depth = 0)
  private MbundleDto bundle;
  
  /**
   * Primitive, so it defaults to 0.0, whereas price below is a boxed Double that stays null until
   * set.
   */
  private double quantity;
  
  @Valid
  private Date valid_from;
  
  @Valid
  private Date valid_to;
  
  /**
   * DecimalFormat-style pattern: under it 1234.5 renders as 1,234.500 and 0.25 as 0.250.
   */
  @Properties(properties = { @Property(key = "decimalformat", value = "###,##0.000") })
  private Double price;
  
  private boolean tax;
  
  /**
   * Child list whose opposite end is the bundle prices' customer field, the path named in
   * installLazyCollections.
   */
  @DomainReference
  @FilterDepth(depth = 0)
  private List<MbundlePriceDto> bundles;
  
  private int check_dep;
  
  private boolean promotion;
  
  public McustomerPriceDto() {
    installLazyCollections();
  }
  
  @Override
  protected void installLazyCollections() {
    super.installLazyCollections();
    // Bound to the bundle prices' customer.id path; the supplier calls getId() on each use rather
    // than capturing the id at construction.
    bundles = new OppositeDtoList<MbundlePriceDto>(org.eclipse.osbp.dsl.dto.lib.MappingContext.getCurrent(), MbundlePriceDto.class, "customer.id", ((java.io.Serializable & java.util.function.Supplier<Object>) () -> {return this.getId();}), this);
    
  }
  
  /**
   * Guard for relation mutators only; plain value setters do not call it.
   */
  private void checkDisposed() {
    if(isDisposed()){
    	throw new RuntimeException("Object already disposed: "+this);
    }
  }
  
  @Dispose
  public void dispose() {
    // Later calls return early, so the superclass dispose runs once.
    if(isDisposed()){
      return;
    }
    super.dispose();
  }
  
  public McustomerDto getCustomer() {
    return customer;
  }
  
  public void setCustomer(final McustomerDto customer) {
    // Fails before any list is touched, so a rejected call leaves the old and the new customer
    // unchanged.
    checkDisposed();
    // Detach first, because after internalSetCustomer the field names the new customer. Moving
    // from customer A to B runs A.internalRemoveFromPrices(this), stores B, then calls
    // B.internalAddToPrices(this); passing null does only the first step.
    if(this.customer != null) {
    	this.customer.internalRemoveFromPrices(this);
    }
    internalSetCustomer(customer);
    if(this.customer != null) {
    	this.customer.internalAddToPrices(this);
    }
  }
  
  /**
   * only used internally in generated setters, don't use it in your code
   */
  public void internalSetCustomer(final McustomerDto customer) {
    // Changes only this side and fires the event; neither customer's prices list is touched.
    McustomerDto oldCustomer = this.customer;
    this.customer=customer;
    firePropertyChange("customer",oldCustomer, customer);
  }
  
  public MproductDto getProduct() {
    return product;
  }
  
  public void setProduct(final MproductDto product) {
    // Same three steps as setCustomer, applied to the product's prices list.
    checkDisposed();
    if(this.product != null) {
    	this.product.internalRemoveFromPrices(this);
    }
    internalSetProduct(product);
    if(this.product != null) {
    	this.product.internalAddToPrices(this);
    }
  }
  
  /**
   * only used internally in generated setters, don't use it in your code
   */
  public void internalSetProduct(final MproductDto product) {
    MproductDto oldProduct = this.product;
    this.product=product;
    firePropertyChange("product",oldProduct, product);
  }
  
  public MbundleDto getBundle() {
    return bundle;
  }
  
  public void setBundle(final MbundleDto bundle) {
    // Same three steps for the bundle; this single reference is a separate relation from the
    // bundles list further down.
    checkDisposed();
    if(this.bundle != null) {
    	this.bundle.internalRemoveFromPrices(this);
    }
    internalSetBundle(bundle);
    if(this.bundle != null) {
    	this.bundle.internalAddToPrices(this);
    }
  }
  
  /**
   * only used internally in generated setters, don't use it in your code
   */
  public void internalSetBundle(final MbundleDto bundle) {
    MbundleDto oldBundle = this.bundle;
    this.bundle=bundle;
    firePropertyChange("bundle",oldBundle, bundle);
  }
  
  public double getQuantity() {
    return this.quantity;
  }
  
  public void setQuantity(final double quantity) {
    // Boxing the old primitive lets the event carry both numbers; the other primitive setters do
    // the same.
    Double oldQuantity = this.quantity;
    this.quantity = quantity;
    firePropertyChange("quantity",oldQuantity, quantity);
  }
  
  public Date getValid_from() {
    return this.valid_from;
  }
  
  public void setValid_from(final Date valid_from) {
    // Dates are stored as given; no ordering between valid_from and valid_to is enforced here.
    Date oldValidFrom = this.valid_from;
    this.valid_from = valid_from;
    firePropertyChange("valid_from",oldValidFrom, valid_from);
  }
  
  public Date getValid_to() {
    return this.valid_to;
  }
  
  public void setValid_to(final Date valid_to) {
    Date oldValidTo = this.valid_to;
    this.valid_to = valid_to;
    firePropertyChange("valid_to",oldValidTo, valid_to);
  }
  
  public Double getPrice() {
    return this.price;
  }
  
  public void setPrice(final Double price) {
    Double oldPrice = this.price;
    this.price = price;
    firePropertyChange("price",oldPrice, price);
  }
  
  public boolean getTax() {
    return this.tax;
  }
  
  public void setTax(final boolean tax) {
    Boolean oldTax = this.tax;
    this.tax = tax;
    firePropertyChange("tax",oldTax, tax);
  }
  
  public List<MbundlePriceDto> getBundles() {
    // Read-only view; changes go through addToBundles and removeFromBundles.
    return Collections.unmodifiableList(internalGetBundles());
  }
  
  public List<MbundlePriceDto> internalGetBundles() {
    // A null field becomes an empty ArrayList, so callers never get null.
    if(bundles == null){
    	bundles = new ArrayList<>();
    }
    return this.bundles;
  }
  
  public void addToBundles(final MbundlePriceDto mbundlePriceDto) {
    checkDisposed();
    // Only the bundle price's customer is set here; the list itself is edited by
    // internalAddToBundles.
    mbundlePriceDto.setCustomer(this);
  }
  
  public void removeFromBundles(final MbundlePriceDto mbundlePriceDto) {
    checkDisposed();
    // Clears the bundle price's customer instead of editing this list; a null argument throws
    // NullPointerException.
    mbundlePriceDto.setCustomer(null);
  }
  
  /**
   * only used internally in generated setters, don't use it in your code
   */
  public void internalAddToBundles(final MbundlePriceDto mbundlePriceDto) {
    // Outside mapping mode the bundle price is appended and an event fired; in mapping mode it is
    // not added.
    if(!MappingContext.isMappingMode()){
    	Object oldValue;
    	// An opposite list supplies its own copy and a plain list is copied into an ArrayList,
    	// taken before the change.
    	if(internalGetBundles() instanceof AbstractOppositeDtoList<?>) {
    		oldValue = ((AbstractOppositeDtoList<MbundlePriceDto>) internalGetBundles()).copy();
    	}else{
    		oldValue = new ArrayList<MbundlePriceDto>(internalGetBundles());
    	}
    	internalGetBundles().add(mbundlePriceDto);
    	firePropertyChange("bundles",oldValue, internalGetBundles());
    }
  }
  
  /**
   * only used internally in generated setters, don't use it in your code
   */
  public void internalRemoveFromBundles(final MbundlePriceDto mbundlePriceDto) {
    // Removal happens in both branches; only outside mapping mode are a snapshot and an event
    // produced.
    if(!MappingContext.isMappingMode()){
    	Object oldValue;
    	if(internalGetBundles() instanceof AbstractOppositeDtoList<?>) {
    		oldValue = ((AbstractOppositeDtoList<MbundlePriceDto>) internalGetBundles()).copy();
    	}else{
    		oldValue = new ArrayList<MbundlePriceDto>(internalGetBundles());
    	}
    	internalGetBundles().remove(mbundlePriceDto);
    	firePropertyChange("bundles",oldValue, internalGetBundles());
    } else {
    	internalGetBundles().remove(mbundlePriceDto);
    }
  }
  
  public void setBundles(final List<MbundlePriceDto> bundles) {
    checkDisposed();
    
    // need to copy the list to avoid concurrent modification exceptions
    for(MbundlePriceDto dto : internalGetBundles().toArray(new MbundlePriceDto[this.bundles.size()])) {
    	removeFromBundles(dto);
    }
    // Null clears: an entry with two bundle prices ends with none.
    if(bundles == null){
    	return;
    }
    for(MbundlePriceDto dto : bundles) {
    	addToBundles(dto);
    }
  }
  
  public int getCheck_dep() {
    return this.check_dep;
  }
  
  public void setCheck_dep(final int check_dep) {
    Integer oldCheckDep = this.check_dep;
    this.check_dep = check_dep;
    firePropertyChange("check_dep",oldCheckDep, check_dep);
  }
  
  public boolean getPromotion() {
    return this.promotion;
  }
  
  public void setPromotion(final boolean promotion) {
    Boolean oldPromotion = this.promotion;
    this.promotion = promotion;
    firePropertyChange("promotion",oldPromotion, promotion);
  }
  
  @Override
  public void propertyChange(final PropertyChangeEvent event) {
    super.propertyChange(event);
  }
}
