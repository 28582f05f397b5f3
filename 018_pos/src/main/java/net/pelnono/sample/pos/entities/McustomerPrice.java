/*
 * Maps one row of MCUSTOMER_PRICE: a price with quantity, validity dates and tax and promotion
 * flags, lazily linked to a customer, a product and a bundle, plus a list of bundle prices that
 * point back at it. Public getters and setters first reject use after dispose(), then go through
 * the _persistence_get_ and _persistence_set_ accessors. Those accessors check the fetch group,
 * report old and new values to the change listener and, for the three to-one links, keep a value
 * holder in step with the field. Relation setters unhook this object from the old target's list
 * before storing the new target and hooking into its list, so both sides stay in sync.
 * _persistence_get and _persistence_set give name-based field access.
 */
package net.pelnono.sample.pos.entities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.PreRemove;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.validation.Valid;
import javax.xml.bind.annotation.XmlTransient;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.Properties;
import org.eclipse.osbp.runtime.common.annotations.Property;
import org.eclipse.persistence.annotations.Noncacheable;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface;
import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedLazy;

/**
 * The persistent class for the mcustomer_price database table.
 * 
 */
@Entity
@Table(name="MCUSTOMER_PRICE")
public class McustomerPrice extends BaseUUID implements IEntity, PersistenceWeaved, PersistenceObject,
		PersistenceWeavedFetchGroups, PersistenceWeavedLazy, PersistenceWeavedChangeTracking {
	/**
	 * Lazy link to the owning customer; reads and writes go through _persistence_customer_vh so
	 * the target can be loaded on first access, and persisting this object also persists a new
	 * customer.
	 */
	@ManyToOne(fetch=FetchType.LAZY, cascade={CascadeType.PERSIST})
	@JoinColumn(name="CUSTOMER_ID")
	private Mcustomer customer;

	@ManyToOne(fetch=FetchType.LAZY, cascade={CascadeType.PERSIST})
	@JoinColumn(name="PRODUCT_ID")
	private Mproduct product;

	@ManyToOne(fetch=FetchType.LAZY, cascade={CascadeType.PERSIST})
	@JoinColumn(name="BUNDLE_ID")
	private Mbundle bundle;

	@Column(name="QUANTITY")
	private double quantity;

	/**
	 * Stored as DATE only (TemporalType.DATE), so any time-of-day part of the Date is not kept in
	 * the column; the same holds for valid_to.
	 */
	@Column(name="VALID_FROM")
	@Temporal(TemporalType.DATE)
	@Valid
	private Date valid_from;

	@Column(name="VALID_TO")
	@Temporal(TemporalType.DATE)
	@Valid
	private Date valid_to;

	/**
	 * Nullable boxed price; the decimalformat property asks for digit grouping and three decimals,
	 * so 1234.5 would show as 1,234.500 wherever that property is applied.
	 */
	@Column(name="PRICE")
	@Properties(properties = {@Property(key = "decimalformat", value = "###,##0.000")})
	private Double price;
	@Column(name="TAX")
	private boolean tax;
	
	@OneToMany(mappedBy="customer", cascade={CascadeType.PERSIST}, orphanRemoval=false, fetch=FetchType.LAZY)
	@JoinColumn(name="BUNDLES_ID")
	@Noncacheable
	private List<MbundlePrice> bundles;

	@Column(name="CHECK_DEP")
	private int check_dep;

	@Column(name="PROMOTION")
	private boolean promotion;

	static final long serialVersionUID = 2874520931623094823L;

	/**
	 * Value holders backing the lazy to-one links: each is created on first use from the current
	 * field value and from then on is what the getters read from.
	 */
	@Transient
	@XmlTransient
	protected WeavedAttributeValueHolderInterface _persistence_product_vh;

	@Transient
	@XmlTransient
	protected WeavedAttributeValueHolderInterface _persistence_bundle_vh;

	@Transient
	@XmlTransient
	protected WeavedAttributeValueHolderInterface _persistence_customer_vh;

	public McustomerPrice() {
	}

	/**
	 * Called first by the public accessors and by the add and remove methods; once this object is
	 * disposed, any such call throws a RuntimeException that names it.
	 */
	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException(new StringBuilder("Object already disposed: ").append(this).toString());
		}
	}

	/**
	 * A second call returns at once instead of repeating the parent's disposal.
	 */
	@Override
	@Dispose
	public void dispose() {
		if (isDisposed()) {
			return;
		}
		super.dispose();
	}

	public Mcustomer getCustomer() {
		checkDisposed();
		return _persistence_get_customer();
	}

	/**
	 * Order matters: the old customer drops this price from its list before the field changes,
	 * otherwise the lookup would already see the new customer and the old list would keep a stale
	 * entry. Passing null only detaches; passing the current customer removes and re-adds it.
	 */
	public void setCustomer(Mcustomer customer) {
		checkDisposed();
		
		if (_persistence_get_customer() != null) {
			_persistence_get_customer().internalRemoveFromPrices(this);
		}

		internalSetCustomer(customer);

		if (_persistence_get_customer() != null) {
			_persistence_get_customer().internalAddToPrices(this);
		}
	}
	/**
	 * Sets the field without touching any list, so a caller using it directly must update the
	 * customer side itself.
	 */
	public void internalSetCustomer(Mcustomer customer) {
		_persistence_set_customer(customer);
	}

	public Mproduct getProduct() {
		checkDisposed();
		return _persistence_get_product();
	}

	/**
	 * Same unhook, store, rehook sequence as setCustomer, applied to the product's price list.
	 */
	public void setProduct(Mproduct product) {
		checkDisposed();
		
		if (_persistence_get_product() != null) {
			_persistence_get_product().internalRemoveFromPrices(this);
		}

		internalSetProduct(product);

		if (_persistence_get_product() != null) {
			_persistence_get_product().internalAddToPrices(this);
		}
	}
	public void internalSetProduct(Mproduct product) {
		_persistence_set_product(product);
	}

	public Mbundle getBundle() {
		checkDisposed();
		return _persistence_get_bundle();
	}

	/**
	 * Same unhook, store, rehook sequence as setCustomer, applied to the bundle's price list.
	 */
	public void setBundle(Mbundle bundle) {
		checkDisposed();
		
		if (_persistence_get_bundle() != null) {
			_persistence_get_bundle().internalRemoveFromPrices(this);
		}

		internalSetBundle(bundle);

		if (_persistence_get_bundle() != null) {
			_persistence_get_bundle().internalAddToPrices(this);
		}
	}
	public void internalSetBundle(Mbundle bundle) {
		_persistence_set_bundle(bundle);
	}

	public double getQuantity() {
		checkDisposed();
		return _persistence_get_quantity();
	}

	public void setQuantity(double quantity) {
		checkDisposed();
		_persistence_set_quantity(quantity);
	}

	public Date getValid_from() {
		checkDisposed();
		return _persistence_get_valid_from();
	}

	public void setValid_from(Date valid_from) {
		checkDisposed();
		_persistence_set_valid_from(valid_from);
	}

	public Date getValid_to() {
		checkDisposed();
		return _persistence_get_valid_to();
	}

	public void setValid_to(Date valid_to) {
		checkDisposed();
		_persistence_set_valid_to(valid_to);
	}

	public Double getPrice() {
		checkDisposed();
		return _persistence_get_price();
	}

	public void setPrice(Double price) {
		checkDisposed();
		_persistence_set_price(price);
	}

	public boolean getTax() {
		checkDisposed();
		return _persistence_get_tax();
	}

	public void setTax(boolean tax) {
		checkDisposed();
		_persistence_set_tax(tax);
	}
	
	/**
	 * Read-only view over the live list, created empty first if it was null; changes must go
	 * through addToBundles or removeFromBundles.
	 */
	public List<MbundlePrice> getBundles() {
		checkDisposed();
		return Collections.unmodifiableList(internalGetBundles());
	}

	/**
	 * Replaces the whole set: each current entry is detached via removeFromBundles, then each
	 * entry of the argument is attached via addToBundles. A null argument throws
	 * NullPointerException after the old entries are already gone.
	 */
	public void setBundles(List<MbundlePrice> bundles) {
		java.util.List<MbundlePrice> bundlesUnmodifiable = Collections.unmodifiableList(internalGetBundles());
		// Iterates a copy, since removeFromBundles may shrink the underlying list during the loop
		// and an iterator over it would then fail.
		for (MbundlePrice e : new ArrayList<MbundlePrice>(bundlesUnmodifiable)) {
			removeFromBundles(e);
		}
		for (MbundlePrice e : bundles) {
			addToBundles(e);
		}
	}

	/**
	 * Creates an empty ArrayList on first use so callers never get null; the creation goes through
	 * the tracked setter and so is passed to _persistence_propertyChange.
	 */
	public List<MbundlePrice> internalGetBundles() {
		if(_persistence_get_bundles() == null) {
			_persistence_set_bundles(new java.util.ArrayList<MbundlePrice>());
		}
		return _persistence_get_bundles();
	}

	/**
	 * Does not touch the list itself: it sets this object as the entry's customer, and the list
	 * changes only through that setter's side effects.
	 */
	public void addToBundles(MbundlePrice mbundlePrice) {
		checkDisposed();
		mbundlePrice.setCustomer(this);
	}
	
	public void removeFromBundles(MbundlePrice mbundlePrice) {
		checkDisposed();
		mbundlePrice.setCustomer(null);
	}
	
	/**
	 * Adds without a duplicate check, so the same entry added twice appears twice; null is
	 * ignored.
	 */
	public void internalAddToBundles(MbundlePrice mbundlePrice) {
		if (mbundlePrice == null) {
			// do not accept null values
			return;
		}

		internalGetBundles().add(mbundlePrice);
	}

	/**
	 * Removes the first equal entry, if any; an absent or null entry leaves the list unchanged.
	 */
	public void internalRemoveFromBundles(MbundlePrice mbundlePrice) {
		internalGetBundles().remove(mbundlePrice);
	}

	public int getCheck_dep() {
		checkDisposed();
		return _persistence_get_check_dep();
	}

	public void setCheck_dep(int check_dep) {
		checkDisposed();
		_persistence_set_check_dep(check_dep);
	}

	public boolean getPromotion() {
		checkDisposed();
		return _persistence_get_promotion();
	}

	public void setPromotion(boolean promotion) {
		checkDisposed();
		_persistence_set_promotion(promotion);
	}

	/**
	 * Detaches all bundle prices before removal.
	 */
	@Override
	@PreRemove
	protected void preRemove() {
		// Iterates a copy because each removeFromBundles may remove the entry from the live list
		// during the loop.
		java.util.List<MbundlePrice> bundlesCopy = new ArrayList<MbundlePrice>(internalGetBundles());
		for (MbundlePrice item : bundlesCopy) {
			removeFromBundles(item);
		}
	}

	/**
	 * Runs on a fresh clone: gives it its own copy of each existing value holder so lazy links are
	 * not shared with the source, and clears listener, fetch group, session and primary key so the
	 * copy starts unattached.
	 */
	@Override
	public Object _persistence_post_clone() {
		super._persistence_post_clone();
		if (_persistence_product_vh != null) {
			_persistence_product_vh = (WeavedAttributeValueHolderInterface) _persistence_product_vh.clone();
		}
		if (_persistence_bundle_vh != null) {
			_persistence_bundle_vh = (WeavedAttributeValueHolderInterface) _persistence_bundle_vh.clone();
		}
		if (_persistence_customer_vh != null) {
			_persistence_customer_vh = (WeavedAttributeValueHolderInterface) _persistence_customer_vh.clone();
		}
		_persistence_listener = null;
		_persistence_fetchGroup = null;
		_persistence_session = null;
		_persistence_primaryKey = null;
		return this;
	}

	/**
	 * Creates a new instance through the constructor below, which hands the given object to the
	 * parent.
	 */
	@Override
	public Object _persistence_new(PersistenceObject object) {
		return new McustomerPrice(object);
	}

	public McustomerPrice(PersistenceObject object) {
		super(object);
	}

	/**
	 * Name-based read: names are compared by reference, so only the same interned string constants
	 * match. Fields are returned directly, without fetch checks or value holders, primitives come
	 * back boxed, and unknown names fall through to the parent.
	 */
	@Override
	public Object _persistence_get(String s) {
		if (s == "product") {
			return product;
		}
		if (s == "quantity") {
			return quantity;
		}
		if (s == "valid_from") {
			return valid_from;
		}
		if (s == "tax") {
			return tax;
		}
		if (s == "price") {
			return price;
		}
		if (s == "valid_to") {
			return valid_to;
		}
		if (s == "bundles") {
			return bundles;
		}
		if (s == "bundle") {
			return bundle;
		}
		if (s == "check_dep") {
			return check_dep;
		}
		if (s == "promotion") {
			return promotion;
		}
		if (s == "customer") {
			return customer;
		}
		return super._persistence_get(s);
	}

	/**
	 * Name-based write that assigns fields directly, skipping fetch checks, change reporting and
	 * value holders; the value must match the field's boxed type, and null for a primitive field
	 * throws NullPointerException on unboxing.
	 */
	@Override
	public void _persistence_set(String s, Object o) {
		if (s == "product") {
			product = (Mproduct) o;
			return;
		}
		if (s == "quantity") {
			quantity = (Double) o;
			return;
		}
		if (s == "valid_from") {
			valid_from = (Date) o;
			return;
		}
		if (s == "tax") {
			tax = (Boolean) o;
			return;
		}
		if (s == "price") {
			price = (Double) o;
			return;
		}
		if (s == "valid_to") {
			valid_to = (Date) o;
			return;
		}
		if (s == "bundles") {
			bundles = (List) o;
			return;
		}
		if (s == "bundle") {
			bundle = (Mbundle) o;
			return;
		}
		if (s == "check_dep") {
			check_dep = (Integer) o;
			return;
		}
		if (s == "promotion") {
			promotion = (Boolean) o;
			return;
		}
		if (s == "customer") {
			customer = (Mcustomer) o;
			return;
		}
		super._persistence_set(s, o);
	}

	/**
	 * Creates the holder only once, seeded with whatever the field holds now and flagged as newly
	 * created so _persistence_get_product_vh knows to resync it.
	 */
	protected void _persistence_initialize_product_vh() {
		if (_persistence_product_vh == null) {
			_persistence_product_vh = new ValueHolder(product);
			_persistence_product_vh.setIsNewlyWeavedValueHolder(true);
		}
	}

	/**
	 * Returns the holder after making sure it matches the property: when the holder is coordinated
	 * or new, the current value is read and, if the holder holds a different object, written back
	 * through the tracked setter.
	 */
	public WeavedAttributeValueHolderInterface _persistence_get_product_vh() {
		_persistence_initialize_product_vh();
		if (_persistence_product_vh.isCoordinatedWithProperty() || _persistence_product_vh.isNewlyWeavedValueHolder()) {
			Mproduct mproduct = _persistence_get_product();
			if (mproduct != _persistence_product_vh.getValue()) {
				_persistence_set_product(mproduct);
			}
		}
		return _persistence_product_vh;
	}

	/**
	 * Installs a holder supplied from outside; if it is already loaded, its value is copied into
	 * the field via the tracked setter when different, otherwise the field is cleared so the next
	 * read loads through the holder.
	 */
	public void _persistence_set_product_vh(WeavedAttributeValueHolderInterface wavhi) {
		_persistence_product_vh = wavhi;
		if (wavhi.isInstantiated()) {
			Mproduct mproduct = _persistence_get_product();
			Object value = wavhi.getValue();
			if (mproduct != value) {
				_persistence_set_product((Mproduct) value);
			}
		} else {
			product = null;
		}
	}

	/**
	 * Always reads through the holder, which may trigger the lazy load, and caches the result in
	 * the field.
	 */
	public Mproduct _persistence_get_product() {
		_persistence_checkFetched("product");
		_persistence_initialize_product_vh();
		product = (Mproduct) _persistence_product_vh.getValue();
		return product;
	}

	/**
	 * Pulls the current value from the holder first so the change event reports the real old value
	 * rather than a stale field, then updates both field and holder.
	 */
	public void _persistence_set_product(Mproduct product) {
		_persistence_checkFetchedForSet("product");
		_persistence_initialize_product_vh();
		this.product = (Mproduct) _persistence_product_vh.getValue();
		_persistence_propertyChange("product", this.product, product);
		this.product = product;
		_persistence_product_vh.setValue(product);
	}

	public double _persistence_get_quantity() {
		_persistence_checkFetched("quantity");
		return quantity;
	}

	public void _persistence_set_quantity(double quantity) {
		_persistence_checkFetchedForSet("quantity");
		// Primitives are boxed for the change event; tax, check_dep and promotion follow the same
		// pattern.
		_persistence_propertyChange("quantity", new Double(this.quantity), new Double(quantity));
		this.quantity = quantity;
	}

	public Date _persistence_get_valid_from() {
		_persistence_checkFetched("valid_from");
		return valid_from;
	}

	public void _persistence_set_valid_from(Date valid_from) {
		_persistence_checkFetchedForSet("valid_from");
		_persistence_propertyChange("valid_from", this.valid_from, valid_from);
		this.valid_from = valid_from;
	}

	public boolean _persistence_get_tax() {
		_persistence_checkFetched("tax");
		return tax;
	}

	public void _persistence_set_tax(boolean tax) {
		_persistence_checkFetchedForSet("tax");
		_persistence_propertyChange("tax", new Boolean(this.tax), new Boolean(tax));
		this.tax = tax;
	}

	public Double _persistence_get_price() {
		_persistence_checkFetched("price");
		return price;
	}

	public void _persistence_set_price(Double price) {
		_persistence_checkFetchedForSet("price");
		_persistence_propertyChange("price", this.price, price);
		this.price = price;
	}

	public Date _persistence_get_valid_to() {
		_persistence_checkFetched("valid_to");
		return valid_to;
	}

	public void _persistence_set_valid_to(Date valid_to) {
		_persistence_checkFetchedForSet("valid_to");
		_persistence_propertyChange("valid_to", this.valid_to, valid_to);
		this.valid_to = valid_to;
	}

	public List _persistence_get_bundles() {
		_persistence_checkFetched("bundles");
		return bundles;
	}

	public void _persistence_set_bundles(List bundles) {
		_persistence_checkFetchedForSet("bundles");
		_persistence_propertyChange("bundles", this.bundles, bundles);
		this.bundles = bundles;
	}

	protected void _persistence_initialize_bundle_vh() {
		if (_persistence_bundle_vh == null) {
			_persistence_bundle_vh = new ValueHolder(bundle);
			_persistence_bundle_vh.setIsNewlyWeavedValueHolder(true);
		}
	}

	public WeavedAttributeValueHolderInterface _persistence_get_bundle_vh() {
		_persistence_initialize_bundle_vh();
		if (_persistence_bundle_vh.isCoordinatedWithProperty() || _persistence_bundle_vh.isNewlyWeavedValueHolder()) {
			Mbundle mbundle = _persistence_get_bundle();
			if (mbundle != _persistence_bundle_vh.getValue()) {
				_persistence_set_bundle(mbundle);
			}
		}
		return _persistence_bundle_vh;
	}

	public void _persistence_set_bundle_vh(WeavedAttributeValueHolderInterface wavhi) {
		_persistence_bundle_vh = wavhi;
		if (wavhi.isInstantiated()) {
			Mbundle mbundle = _persistence_get_bundle();
			Object value = wavhi.getValue();
			if (mbundle != value) {
				_persistence_set_bundle((Mbundle) value);
			}
		} else {
			bundle = null;
		}
	}

	public Mbundle _persistence_get_bundle() {
		_persistence_checkFetched("bundle");
		_persistence_initialize_bundle_vh();
		bundle = (Mbundle) _persistence_bundle_vh.getValue();
		return bundle;
	}

	public void _persistence_set_bundle(Mbundle bundle) {
		_persistence_checkFetchedForSet("bundle");
		_persistence_initialize_bundle_vh();
		this.bundle = (Mbundle) _persistence_bundle_vh.getValue();
		_persistence_propertyChange("bundle", this.bundle, bundle);
		this.bundle = bundle;
		_persistence_bundle_vh.setValue(bundle);
	}

	public int _persistence_get_check_dep() {
		_persistence_checkFetched("check_dep");
		return check_dep;
	}

	public void _persistence_set_check_dep(int check_dep) {
		_persistence_checkFetchedForSet("check_dep");
		_persistence_propertyChange("check_dep", new Integer(this.check_dep), new Integer(check_dep));
		this.check_dep = check_dep;
	}

	public boolean _persistence_get_promotion() {
		_persistence_checkFetched("promotion");
		return promotion;
	}

	public void _persistence_set_promotion(boolean promotion) {
		_persistence_checkFetchedForSet("promotion");
		_persistence_propertyChange("promotion", new Boolean(this.promotion), new Boolean(promotion));
		this.promotion = promotion;
	}

	protected void _persistence_initialize_customer_vh() {
		if (_persistence_customer_vh == null) {
			_persistence_customer_vh = new ValueHolder(customer);
			_persistence_customer_vh.setIsNewlyWeavedValueHolder(true);
		}
	}

	public WeavedAttributeValueHolderInterface _persistence_get_customer_vh() {
		_persistence_initialize_customer_vh();
		if (_persistence_customer_vh.isCoordinatedWithProperty() || _persistence_customer_vh.isNewlyWeavedValueHolder()) {
			Mcustomer mcustomer = _persistence_get_customer();
			if (mcustomer != _persistence_customer_vh.getValue()) {
				_persistence_set_customer(mcustomer);
			}
		}
		return _persistence_customer_vh;
	}

	public void _persistence_set_customer_vh(WeavedAttributeValueHolderInterface wavhi) {
		_persistence_customer_vh = wavhi;
		if (wavhi.isInstantiated()) {
			Mcustomer mcustomer = _persistence_get_customer();
			Object value = wavhi.getValue();
			if (mcustomer != value) {
				_persistence_set_customer((Mcustomer) value);
			}
		} else {
			customer = null;
		}
	}

	/**
	 * Same holder-backed read as _persistence_get_product; getCustomer and setCustomer depend on
	 * it to find the current customer.
	 */
	public Mcustomer _persistence_get_customer() {
		_persistence_checkFetched("customer");
		_persistence_initialize_customer_vh();
		customer = (Mcustomer) _persistence_customer_vh.getValue();
		return customer;
	}

	public void _persistence_set_customer(Mcustomer customer) {
		_persistence_checkFetchedForSet("customer");
		_persistence_initialize_customer_vh();
		this.customer = (Mcustomer) _persistence_customer_vh.getValue();
		_persistence_propertyChange("customer", this.customer, customer);
		this.customer = customer;
		_persistence_customer_vh.setValue(customer);
	}

}
