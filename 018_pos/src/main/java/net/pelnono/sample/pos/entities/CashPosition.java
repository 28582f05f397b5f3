/*
 * Maps a CASH_POSITION row that holds quantity, price, rebate, amount and tax values, lazy links
 * to a CashSlip, product, sales tax, bundle, change reason and price type, and three one-to-many
 * selection lists. Public getters and setters first reject use after dispose, then go through the
 * _persistence_get_/_persistence_set_ accessors, which run the inherited fetch check and report
 * each change through _persistence_propertyChange before storing the value. Single-valued link
 * setters keep the other side in step: they detach this position from the old target's collection,
 * store the new target, then attach to it. Each lazy to-one link keeps its value in a ValueHolder
 * that the accessors treat as the source of truth and copy into the plain field. The by-name
 * _persistence_get/_persistence_set, _persistence_new and _persistence_post_clone methods let the
 * persistence runtime read, write, create and copy instances without reflection.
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
 * Extends BaseUUID and relies on inherited members (isDisposed, dispose, preRemove,
 * _persistence_checkFetched, _persistence_propertyChange and the _persistence_listener,
 * fetchGroup, session and primaryKey fields). The PersistenceWeaved* and PersistenceObject
 * interfaces are what let the EclipseLink runtime call the _persistence_ methods below instead of
 * reflection.
 */
@Entity
@Table(name = "CASH_POSITION")
public class CashPosition extends BaseUUID implements IEntity, PersistenceWeaved, PersistenceObject, PersistenceWeavedFetchGroups, PersistenceWeavedLazy, PersistenceWeavedChangeTracking {

	/**
	 * The primitive columns num, quantity, rebate, kind, taxIncluded and noRebate start at 0 or
	 * false on a new instance and can never hold null. The Double columns price, amount, tax and
	 * sliprebate can hold null.
	 */
	@Column(name = "NUM")
	private int num;

	/**
	 * Mapped as TIMESTAMP, so both the date and the time of day are stored.
	 */
	@Column(name = "NOW")
	@Temporal(TemporalType.TIMESTAMP)
	@Valid
	private java.util.Date now;

	@Column(name = "QUANTITY")
	private double quantity;

	/**
	 * The decimalformat pattern here keeps three fraction digits, where amount, tax and sliprebate
	 * keep two; under java.text.DecimalFormat rules 1234.5 reads 1,234.500 here and 1,234.50
	 * there.
	 */
	@Column(name = "PRICE")
	@Properties(properties = { @Property(key = "decimalformat", value = "###,##0.000") })
	private Double price;

	@Column(name = "REBATE")
	private double rebate;

	@Column(name = "AMOUNT")
	@Properties(properties = { @Property(key = "decimalformat", value = "###,##0.00") })
	private Double amount;

	@Column(name = "TAX")
	@Properties(properties = { @Property(key = "decimalformat", value = "###,##0.00") })
	private Double tax;

	/**
	 * Cascade is PERSIST only, so persisting a new position also persists an unsaved slip it
	 * points to, while removing the position does not remove the slip. The same holds for every
	 * to-one link below.
	 */
	@ManyToOne(fetch = FetchType.LAZY, cascade = { CascadeType.PERSIST })
	@JoinColumn(name = "SLIP_ID")
	private CashSlip slip;

	@ManyToOne(fetch = FetchType.LAZY, cascade = { CascadeType.PERSIST })
	@JoinColumn(name = "PRODUCT_ID")
	private Mproduct product;

	@ManyToOne(fetch = FetchType.LAZY, cascade = { CascadeType.PERSIST })
	@JoinColumn(name = "SALESTAX_ID")
	private SalesTax salestax;

	@JoinColumn(name = "TARGETS_ID")
	@OneToMany(mappedBy = "cashposition", cascade = { CascadeType.PERSIST }, orphanRemoval = false, fetch = FetchType.LAZY)
	@Noncacheable
	private List<CashPositionSelection> targets;

	/**
	 * Mapped by the target field of the same CashPositionSelection type, so one selection can
	 * point at two positions: one through cashposition (seen in targets) and one through target
	 * (seen here).
	 */
	@JoinColumn(name = "SOURCE_ID")
	@OneToMany(mappedBy = "target", cascade = { CascadeType.PERSIST }, orphanRemoval = false, fetch = FetchType.LAZY)
	@Noncacheable
	private List<CashPositionSelection> source;

	/**
	 * Inverse side of ClaimSelection.targep; the same cascade and orphan rules apply as for
	 * targets.
	 */
	@JoinColumn(name = "SOURCES_ID")
	@OneToMany(mappedBy = "targep", cascade = { CascadeType.PERSIST }, orphanRemoval = false, fetch = FetchType.LAZY)
	@Noncacheable
	private List<ClaimSelection> sources;

	@Column(name = "KIND")
	private int kind;

	@Column(name = "TAX_INCLUDED")
	private boolean taxIncluded;

	@ManyToOne(fetch = FetchType.LAZY, cascade = { CascadeType.PERSIST })
	@JoinColumn(name = "BUNDLE_ID")
	private Mbundle bundle;

	@Column(name = "REBATECODE")
	private String rebatecode;

	/**
	 * A plain String column, not a relationship, despite the _ID in its column name; setting it
	 * touches no other entity.
	 */
	@Column(name = "PAYFREE_ID")
	private String payfree_id;

	@ManyToOne(fetch = FetchType.LAZY, cascade = { CascadeType.PERSIST })
	@JoinColumn(name = "PRICECHANGE_ID")
	private ChangeReason pricechange;

	@Column(name = "SLIPREBATE")
	@Properties(properties = { @Property(key = "decimalformat", value = "###,##0.00") })
	private Double sliprebate;

	@ManyToOne(fetch = FetchType.LAZY, cascade = { CascadeType.PERSIST })
	@JoinColumn(name = "PRICE_TYPE_ID")
	private PriceType priceType;

	@Column(name = "NO_REBATE")
	private boolean noRebate;

	@Transient
	private double temp;

	/**
	 * Guard at the top of every public getter and setter. Once isDisposed() reports true, any such
	 * access throws, while the internal* methods skip this check so linked entities can still
	 * unlink from a disposed position.
	 */
	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	/**
	 * A second call returns at once, so disposing twice is harmless and super.dispose() runs at
	 * most once per instance.
	 */
	@Override
	@Dispose
	public void dispose() {
		if (isDisposed()) {
			return;
		}
		super.dispose();
	}

	/**
	 * Each simple getter and setter follows the same two steps: the dispose check, then the
	 * matching _persistence_ accessor, so change tracking and fetch checks are never bypassed by
	 * public callers.
	 */
	public int getNum() {
		checkDisposed();
		return _persistence_get_num();
	}

	public void setNum(int num) {
		checkDisposed();
		this._persistence_set_num(num);
	}

	public java.util.Date getNow() {
		checkDisposed();
		return _persistence_get_now();
	}

	public void setNow(java.util.Date now) {
		checkDisposed();
		this._persistence_set_now(now);
	}

	public double getQuantity() {
		checkDisposed();
		return _persistence_get_quantity();
	}

	public void setQuantity(double quantity) {
		checkDisposed();
		this._persistence_set_quantity(quantity);
	}

	public Double getPrice() {
		checkDisposed();
		return _persistence_get_price();
	}

	public void setPrice(Double price) {
		checkDisposed();
		this._persistence_set_price(price);
	}

	public double getRebate() {
		checkDisposed();
		return _persistence_get_rebate();
	}

	public void setRebate(double rebate) {
		checkDisposed();
		this._persistence_set_rebate(rebate);
	}

	public Double getAmount() {
		checkDisposed();
		return _persistence_get_amount();
	}

	public void setAmount(Double amount) {
		checkDisposed();
		this._persistence_set_amount(amount);
	}

	public Double getTax() {
		checkDisposed();
		return _persistence_get_tax();
	}

	public void setTax(Double tax) {
		checkDisposed();
		this._persistence_set_tax(tax);
	}

	public CashSlip getSlip() {
		checkDisposed();
		return _persistence_get_slip();
	}

	/**
	 * Order matters: the old slip must be told to drop this position before internalSetSlip
	 * overwrites the reference, or that old slip could not be reached any more. Moving from slip A
	 * to slip B calls A.internalRemoveFromPositions(this), stores B, then calls
	 * B.internalAddToPositions(this); passing null only does the first step.
	 */
	public void setSlip(CashSlip slip) {
		checkDisposed();
		if (this._persistence_get_slip() != null) {
			this._persistence_get_slip().internalRemoveFromPositions(this);
		}
		internalSetSlip(slip);
		if (this._persistence_get_slip() != null) {
			this._persistence_get_slip().internalAddToPositions(this);
		}
	}

	/**
	 * Stores the slip without the dispose check or the callbacks into CashSlip. It serves a caller
	 * that is already updating its own side of the link; calling it alone leaves the two sides out
	 * of step.
	 */
	public void internalSetSlip(CashSlip slip) {
		this._persistence_set_slip(slip);
	}

	public Mproduct getProduct() {
		checkDisposed();
		return _persistence_get_product();
	}

	/**
	 * Same detach, store, attach order as setSlip, but the product side's callbacks are named
	 * internalRemoveFromCashPositions and internalAddToCashPositions.
	 */
	public void setProduct(Mproduct product) {
		checkDisposed();
		if (this._persistence_get_product() != null) {
			this._persistence_get_product().internalRemoveFromCashPositions(this);
		}
		internalSetProduct(product);
		if (this._persistence_get_product() != null) {
			this._persistence_get_product().internalAddToCashPositions(this);
		}
	}

	public void internalSetProduct(Mproduct product) {
		this._persistence_set_product(product);
	}

	public SalesTax getSalestax() {
		checkDisposed();
		return _persistence_get_salestax();
	}

	/**
	 * Same detach, store, attach order as setSlip, using SalesTax's
	 * internalRemoveFromCashpositions and internalAddToCashpositions.
	 */
	public void setSalestax(SalesTax salestax) {
		checkDisposed();
		if (this._persistence_get_salestax() != null) {
			this._persistence_get_salestax().internalRemoveFromCashpositions(this);
		}
		internalSetSalestax(salestax);
		if (this._persistence_get_salestax() != null) {
			this._persistence_get_salestax().internalAddToCashpositions(this);
		}
	}

	public void internalSetSalestax(SalesTax salestax) {
		this._persistence_set_salestax(salestax);
	}

	/**
	 * Returns a read-only view over the live list, so callers see later changes but any add or
	 * remove on the view throws UnsupportedOperationException; changes must go through
	 * addToTargets or removeFromTargets.
	 */
	public List<CashPositionSelection> getTargets() {
		checkDisposed();
		return Collections.unmodifiableList(internalGetTargets());
	}

	/**
	 * Copies the current list before the loop because each removeFromTargets may call back into
	 * internalRemoveFromTargets and shrink the list being walked. The argument is walked without a
	 * null check, so null throws NullPointerException after all old elements are already unlinked;
	 * the method does no dispose check of its own, but the add/remove calls it makes do.
	 */
	public void setTargets(List<CashPositionSelection> targets) {
		for (CashPositionSelection oldElement : new ArrayList<CashPositionSelection>(internalGetTargets())) {
			removeFromTargets(oldElement);
		}
		for (CashPositionSelection newElement : targets) {
			addToTargets(newElement);
		}
	}

	/**
	 * Creates an empty list on first use, so callers never see null. The creation goes through
	 * _persistence_set_targets, so it is reported as a change from null to an empty list.
	 */
	public List<CashPositionSelection> internalGetTargets() {
		if (this._persistence_get_targets() == null) {
			this._persistence_set_targets(new ArrayList<CashPositionSelection>());
		}
		return this._persistence_get_targets();
	}

	/**
	 * This side never edits the list itself; the link is owned by the selection, so the list
	 * changes only if setCashposition calls back into internalAddToTargets or
	 * internalRemoveFromTargets.
	 */
	public void addToTargets(CashPositionSelection cashPositionSelection) {
		checkDisposed();
		cashPositionSelection.setCashposition(this);
	}

	/**
	 * Unlinks by setting the selection's cashposition to null. With orphanRemoval false the
	 * selection row itself is not deleted.
	 */
	public void removeFromTargets(CashPositionSelection cashPositionSelection) {
		checkDisposed();
		cashPositionSelection.setCashposition(null);
	}

	/**
	 * Null is ignored, but duplicates are not: adding the same selection twice stores it twice in
	 * the ArrayList.
	 */
	public void internalAddToTargets(CashPositionSelection cashPositionSelection) {
		if (cashPositionSelection == null) {
			return;
		}
		internalGetTargets().add(cashPositionSelection);
	}

	/**
	 * Removes only the first equal element; removing one that is absent changes nothing.
	 */
	public void internalRemoveFromTargets(CashPositionSelection cashPositionSelection) {
		internalGetTargets().remove(cashPositionSelection);
	}

	public List<CashPositionSelection> getSource() {
		checkDisposed();
		return Collections.unmodifiableList(internalGetSource());
	}

	/**
	 * Same copy-then-unlink, then link order as setTargets, with the same NullPointerException if
	 * source is null.
	 */
	public void setSource(List<CashPositionSelection> source) {
		for (CashPositionSelection oldElement : new ArrayList<CashPositionSelection>(internalGetSource())) {
			removeFromSource(oldElement);
		}
		for (CashPositionSelection newElement : source) {
			addToSource(newElement);
		}
	}

	public List<CashPositionSelection> internalGetSource() {
		if (this._persistence_get_source() == null) {
			this._persistence_set_source(new ArrayList<CashPositionSelection>());
		}
		return this._persistence_get_source();
	}

	/**
	 * Links through the selection's target field, not cashposition, which is how this list differs
	 * from targets.
	 */
	public void addToSource(CashPositionSelection cashPositionSelection) {
		checkDisposed();
		cashPositionSelection.setTarget(this);
	}

	public void removeFromSource(CashPositionSelection cashPositionSelection) {
		checkDisposed();
		cashPositionSelection.setTarget(null);
	}

	public void internalAddToSource(CashPositionSelection cashPositionSelection) {
		if (cashPositionSelection == null) {
			return;
		}
		internalGetSource().add(cashPositionSelection);
	}

	public void internalRemoveFromSource(CashPositionSelection cashPositionSelection) {
		internalGetSource().remove(cashPositionSelection);
	}

	public List<ClaimSelection> getSources() {
		checkDisposed();
		return Collections.unmodifiableList(internalGetSources());
	}

	/**
	 * Same copy-then-unlink, then link order as setTargets, applied to ClaimSelection entries.
	 */
	public void setSources(List<ClaimSelection> sources) {
		for (ClaimSelection oldElement : new ArrayList<ClaimSelection>(internalGetSources())) {
			removeFromSources(oldElement);
		}
		for (ClaimSelection newElement : sources) {
			addToSources(newElement);
		}
	}

	public List<ClaimSelection> internalGetSources() {
		if (this._persistence_get_sources() == null) {
			this._persistence_set_sources(new ArrayList<ClaimSelection>());
		}
		return this._persistence_get_sources();
	}

	/**
	 * Delegates to ClaimSelection.setTargep; the list here changes only through
	 * internalAddToSources and internalRemoveFromSources.
	 */
	public void addToSources(ClaimSelection claimSelection) {
		checkDisposed();
		claimSelection.setTargep(this);
	}

	public void removeFromSources(ClaimSelection claimSelection) {
		checkDisposed();
		claimSelection.setTargep(null);
	}

	/**
	 * Null is skipped; duplicates are kept, as in internalAddToTargets.
	 */
	public void internalAddToSources(ClaimSelection claimSelection) {
		if (claimSelection == null) {
			return;
		}
		internalGetSources().add(claimSelection);
	}

	public void internalRemoveFromSources(ClaimSelection claimSelection) {
		internalGetSources().remove(claimSelection);
	}

	public int getKind() {
		checkDisposed();
		return _persistence_get_kind();
	}

	public void setKind(int kind) {
		checkDisposed();
		this._persistence_set_kind(kind);
	}

	/**
	 * Boolean getters use the get prefix rather than is, so bean tools looking for isTaxIncluded
	 * will not find it.
	 */
	public boolean getTaxIncluded() {
		checkDisposed();
		return _persistence_get_taxIncluded();
	}

	public void setTaxIncluded(boolean taxIncluded) {
		checkDisposed();
		this._persistence_set_taxIncluded(taxIncluded);
	}

	public Mbundle getBundle() {
		checkDisposed();
		return _persistence_get_bundle();
	}

	/**
	 * Same detach, store, attach order as setSlip, using Mbundle's internalRemoveFromCashpositions
	 * and internalAddToCashpositions.
	 */
	public void setBundle(Mbundle bundle) {
		checkDisposed();
		if (this._persistence_get_bundle() != null) {
			this._persistence_get_bundle().internalRemoveFromCashpositions(this);
		}
		internalSetBundle(bundle);
		if (this._persistence_get_bundle() != null) {
			this._persistence_get_bundle().internalAddToCashpositions(this);
		}
	}

	public void internalSetBundle(Mbundle bundle) {
		this._persistence_set_bundle(bundle);
	}

	public String getRebatecode() {
		checkDisposed();
		return _persistence_get_rebatecode();
	}

	public void setRebatecode(String rebatecode) {
		checkDisposed();
		this._persistence_set_rebatecode(rebatecode);
	}

	public String getPayfree_id() {
		checkDisposed();
		return _persistence_get_payfree_id();
	}

	public void setPayfree_id(String payfree_id) {
		checkDisposed();
		this._persistence_set_payfree_id(payfree_id);
	}

	public ChangeReason getPricechange() {
		checkDisposed();
		return _persistence_get_pricechange();
	}

	/**
	 * Same detach, store, attach order as setSlip, using ChangeReason's
	 * internalRemoveFromPositions and internalAddToPositions.
	 */
	public void setPricechange(ChangeReason pricechange) {
		checkDisposed();
		if (this._persistence_get_pricechange() != null) {
			this._persistence_get_pricechange().internalRemoveFromPositions(this);
		}
		internalSetPricechange(pricechange);
		if (this._persistence_get_pricechange() != null) {
			this._persistence_get_pricechange().internalAddToPositions(this);
		}
	}

	public void internalSetPricechange(ChangeReason pricechange) {
		this._persistence_set_pricechange(pricechange);
	}

	public Double getSliprebate() {
		checkDisposed();
		return _persistence_get_sliprebate();
	}

	public void setSliprebate(Double sliprebate) {
		checkDisposed();
		this._persistence_set_sliprebate(sliprebate);
	}

	public PriceType getPriceType() {
		checkDisposed();
		return _persistence_get_priceType();
	}

	/**
	 * Same detach, store, attach order as setSlip, using PriceType's internalRemoveFromPositions
	 * and internalAddToPositions.
	 */
	public void setPriceType(PriceType priceType) {
		checkDisposed();
		if (this._persistence_get_priceType() != null) {
			this._persistence_get_priceType().internalRemoveFromPositions(this);
		}
		internalSetPriceType(priceType);
		if (this._persistence_get_priceType() != null) {
			this._persistence_get_priceType().internalAddToPositions(this);
		}
	}

	public void internalSetPriceType(PriceType priceType) {
		this._persistence_set_priceType(priceType);
	}

	public boolean getNoRebate() {
		checkDisposed();
		return _persistence_get_noRebate();
	}

	public void setNoRebate(boolean noRebate) {
		checkDisposed();
		this._persistence_set_noRebate(noRebate);
	}

	/**
	 * Reads the field directly with no fetch check or change event, since temp is not a persistent
	 * attribute.
	 */
	public double getTemp() {
		checkDisposed();
		return this.temp;
	}

	public void setTemp(double temp) {
		checkDisposed();
		this.temp = temp;
	}

	/**
	 * Runs before the entity is removed and unlinks every selection in all three lists. Each list
	 * is copied first because the unlink calls may remove entries from the list being walked,
	 * which would otherwise throw ConcurrentModificationException. It calls the public removeFrom*
	 * methods, so a disposed instance throws here.
	 */
	@Override
	@PreRemove
	protected void preRemove() {
		for (CashPositionSelection oldElement : new ArrayList<CashPositionSelection>(internalGetTargets())) {
			removeFromTargets(oldElement);
		}
		for (CashPositionSelection oldElement : new ArrayList<CashPositionSelection>(internalGetSource())) {
			removeFromSource(oldElement);
		}
		for (ClaimSelection oldElement : new ArrayList<ClaimSelection>(internalGetSources())) {
			removeFromSources(oldElement);
		}
	}

	/**
	 * Fixes the serialized form's version, so instances written before a field change can still be
	 * read if the field layout stays compatible.
	 */
	static final long serialVersionUID = -502166645420491738L;

	@Transient
	@XmlTransient
	protected WeavedAttributeValueHolderInterface _persistence_product_vh;

	@Transient
	@XmlTransient
	protected WeavedAttributeValueHolderInterface _persistence_priceType_vh;

	@Transient
	@XmlTransient
	protected WeavedAttributeValueHolderInterface _persistence_salestax_vh;

	@Transient
	@XmlTransient
	protected WeavedAttributeValueHolderInterface _persistence_pricechange_vh;

	@Transient
	@XmlTransient
	protected WeavedAttributeValueHolderInterface _persistence_slip_vh;

	@Transient
	@XmlTransient
	protected WeavedAttributeValueHolderInterface _persistence_bundle_vh;

	/**
	 * Called on a fresh copy after a shallow clone. Without cloning the holders, the copy and the
	 * original would share each holder, and setting a link on one would change the other.
	 */
	@Override
	public Object _persistence_post_clone() {
		super._persistence_post_clone();
		if (_persistence_product_vh != null) {
			_persistence_product_vh = (WeavedAttributeValueHolderInterface) _persistence_product_vh.clone();
		}
		if (_persistence_priceType_vh != null) {
			_persistence_priceType_vh = (WeavedAttributeValueHolderInterface) _persistence_priceType_vh.clone();
		}
		if (_persistence_salestax_vh != null) {
			_persistence_salestax_vh = (WeavedAttributeValueHolderInterface) _persistence_salestax_vh.clone();
		}
		if (_persistence_pricechange_vh != null) {
			_persistence_pricechange_vh = (WeavedAttributeValueHolderInterface) _persistence_pricechange_vh.clone();
		}
		if (_persistence_slip_vh != null) {
			_persistence_slip_vh = (WeavedAttributeValueHolderInterface) _persistence_slip_vh.clone();
		}
		if (_persistence_bundle_vh != null) {
			_persistence_bundle_vh = (WeavedAttributeValueHolderInterface) _persistence_bundle_vh.clone();
		}
		// Clears the tracking state copied from the original, so the copy starts with no change
		// listener, fetch group, session or primary key and is treated as a new object.
		this._persistence_listener = null;
		this._persistence_fetchGroup = null;
		this._persistence_session = null;
		this._persistence_primaryKey = null;
		return this;
	}

	/**
	 * Ignores the original and returns an empty instance; all field values are copied in
	 * afterwards by the caller.
	 */
	@Override
	public Object _persistence_new(PersistenceObject original) {
		return new CashPosition();
	}

	/**
	 * Matches the property name by reference (==), not equals, so only a string identical to these
	 * literals, such as another literal or an interned string, selects a branch. Any other name
	 * falls through to the superclass.
	 */
	@Override
	public Object _persistence_get(String property) {
		if (property == "amount") {
			return amount;
		}
		if (property == "product") {
			return product;
		}
		if (property == "quantity") {
			// Primitive fields come back boxed: quantity as a Double, kind as an Integer,
			// taxIncluded as a Boolean.
			return quantity;
		}
		if (property == "taxIncluded") {
			return taxIncluded;
		}
		if (property == "rebatecode") {
			return rebatecode;
		}
		if (property == "sources") {
			return sources;
		}
		if (property == "rebate") {
			return rebate;
		}
		if (property == "kind") {
			return kind;
		}
		if (property == "payfree_id") {
			return payfree_id;
		}
		if (property == "num") {
			return num;
		}
		if (property == "priceType") {
			return priceType;
		}
		if (property == "tax") {
			return tax;
		}
		if (property == "salestax") {
			return salestax;
		}
		if (property == "source") {
			return source;
		}
		if (property == "pricechange") {
			return pricechange;
		}
		if (property == "targets") {
			return targets;
		}
		if (property == "sliprebate") {
			return sliprebate;
		}
		if (property == "slip") {
			return slip;
		}
		if (property == "price") {
			return price;
		}
		if (property == "now") {
			return now;
		}
		if (property == "noRebate") {
			return noRebate;
		}
		if (property == "bundle") {
			return bundle;
		}
		// Names not handled here, such as inherited attributes, are resolved by the superclass.
		return super._persistence_get(property);
	}

	/**
	 * Writes fields directly, with no change event and no value-holder update. The same reference
	 * matching on the name applies as in _persistence_get.
	 */
	@Override
	public void _persistence_set(String property, Object value) {
		if (property == "amount") {
			amount = (Double) value;
			return;
		}
		if (property == "product") {
			product = (Mproduct) value;
			return;
		}
		if (property == "quantity") {
			// The cast unboxes into a primitive, so a null value throws NullPointerException and a
			// value of another type, such as an Integer for quantity, throws ClassCastException.
			quantity = (Double) value;
			return;
		}
		if (property == "taxIncluded") {
			taxIncluded = (Boolean) value;
			return;
		}
		if (property == "rebatecode") {
			rebatecode = (String) value;
			return;
		}
		if (property == "sources") {
			// The list is stored as given, with no check of its element type.
			sources = (List) value;
			return;
		}
		if (property == "rebate") {
			rebate = (Double) value;
			return;
		}
		if (property == "kind") {
			kind = (Integer) value;
			return;
		}
		if (property == "payfree_id") {
			payfree_id = (String) value;
			return;
		}
		if (property == "num") {
			num = (Integer) value;
			return;
		}
		if (property == "priceType") {
			priceType = (PriceType) value;
			return;
		}
		if (property == "tax") {
			tax = (Double) value;
			return;
		}
		if (property == "salestax") {
			salestax = (SalesTax) value;
			return;
		}
		if (property == "source") {
			source = (List) value;
			return;
		}
		if (property == "pricechange") {
			pricechange = (ChangeReason) value;
			return;
		}
		if (property == "targets") {
			targets = (List) value;
			return;
		}
		if (property == "sliprebate") {
			sliprebate = (Double) value;
			return;
		}
		if (property == "slip") {
			slip = (CashSlip) value;
			return;
		}
		if (property == "price") {
			price = (Double) value;
			return;
		}
		if (property == "now") {
			now = (java.util.Date) value;
			return;
		}
		if (property == "noRebate") {
			noRebate = (Boolean) value;
			return;
		}
		if (property == "bundle") {
			bundle = (Mbundle) value;
			return;
		}
		super._persistence_set(property, value);
	}

	/**
	 * Each plain accessor pair has the same shape: the getter calls _persistence_checkFetched with
	 * the attribute name before returning the field, and the setter calls
	 * _persistence_checkFetchedForSet and reports old and new values before assigning.
	 */
	public Double _persistence_get_amount() {
		this._persistence_checkFetched("amount");
		return amount;
	}

	/**
	 * The change is reported before the field changes, so the old value passed is still the stored
	 * one.
	 */
	public void _persistence_set_amount(Double amount) {
		this._persistence_checkFetchedForSet("amount");
		this._persistence_propertyChange("amount", this.amount, amount);
		this.amount = amount;
	}

	/**
	 * Lazily wraps the current field value in a ValueHolder on first use and flags it as newly
	 * created, so the flag lets _persistence_get_product_vh tell this holder from one installed by
	 * _persistence_set_product_vh.
	 */
	protected void _persistence_initialize_product_vh() {
		if (_persistence_product_vh == null) {
			_persistence_product_vh = new ValueHolder(product);
			_persistence_product_vh.setIsNewlyWeavedValueHolder(true);
		}
	}

	/**
	 * When the holder is flagged new or coordinated with the property, the field value read
	 * through the getter is compared with the holder value, and a mismatch is pushed through the
	 * setter so both agree before the holder is handed out.
	 */
	public WeavedAttributeValueHolderInterface _persistence_get_product_vh() {
		_persistence_initialize_product_vh();
		if (_persistence_product_vh.isCoordinatedWithProperty() || _persistence_product_vh.isNewlyWeavedValueHolder()) {
			Mproduct localproduct = _persistence_get_product();
			if (localproduct != _persistence_product_vh.getValue()) {
				_persistence_set_product(localproduct);
			}
		}
		return _persistence_product_vh;
	}

	/**
	 * Installs a holder from outside. If the holder is already instantiated, its value is copied
	 * into the field through the setter, which reports the change.
	 */
	public void _persistence_set_product_vh(WeavedAttributeValueHolderInterface valueHolder) {
		_persistence_product_vh = valueHolder;
		if (valueHolder.isInstantiated()) {
			Mproduct localproduct = _persistence_get_product();
			Object vhproduct = valueHolder.getValue();
			if (localproduct != vhproduct) {
				_persistence_set_product((Mproduct) vhproduct);
			}
		} else {
			// A holder that is not yet instantiated has not loaded its target, so the field is
			// cleared; the next getter call reads the value from the holder.
			product = null;
		}
	}

	/**
	 * Always refreshes the field from the holder, so a holder replaced or loaded elsewhere wins
	 * over any stale field value.
	 */
	public Mproduct _persistence_get_product() {
		_persistence_checkFetched("product");
		_persistence_initialize_product_vh();
		product = (Mproduct) _persistence_product_vh.getValue();
		return product;
	}

	/**
	 * Reloads the field from the holder first, so the change event carries the real current link
	 * as old value, then updates both field and holder so they stay equal.
	 */
	public void _persistence_set_product(Mproduct product) {
		_persistence_checkFetchedForSet("product");
		_persistence_initialize_product_vh();
		this.product = (Mproduct) _persistence_product_vh.getValue();
		this._persistence_propertyChange("product", this.product, product);
		this.product = product;
		_persistence_product_vh.setValue(product);
	}

	public double _persistence_get_quantity() {
		_persistence_checkFetched("quantity");
		return quantity;
	}

	public void _persistence_set_quantity(double quantity) {
		_persistence_checkFetchedForSet("quantity");
		// Primitive values are boxed for the change event; quantity 2.0 changed to 3.0 is reported
		// as Double 2.0 and Double 3.0.
		this._persistence_propertyChange("quantity", new Double(this.quantity), new Double(quantity));
		this.quantity = quantity;
	}

	public boolean _persistence_get_taxIncluded() {
		_persistence_checkFetched("taxIncluded");
		return taxIncluded;
	}

	public void _persistence_set_taxIncluded(boolean taxIncluded) {
		_persistence_checkFetchedForSet("taxIncluded");
		this._persistence_propertyChange("taxIncluded", new Boolean(this.taxIncluded), new Boolean(taxIncluded));
		this.taxIncluded = taxIncluded;
	}

	public String _persistence_get_rebatecode() {
		_persistence_checkFetched("rebatecode");
		return rebatecode;
	}

	public void _persistence_set_rebatecode(String rebatecode) {
		_persistence_checkFetchedForSet("rebatecode");
		this._persistence_propertyChange("rebatecode", this.rebatecode, rebatecode);
		this.rebatecode = rebatecode;
	}

	/**
	 * Unlike internalGetSources, this raw getter does not create a list and may return null.
	 */
	public List _persistence_get_sources() {
		_persistence_checkFetched("sources");
		return sources;
	}

	public void _persistence_set_sources(List sources) {
		_persistence_checkFetchedForSet("sources");
		this._persistence_propertyChange("sources", this.sources, sources);
		this.sources = sources;
	}

	public double _persistence_get_rebate() {
		_persistence_checkFetched("rebate");
		return rebate;
	}

	public void _persistence_set_rebate(double rebate) {
		_persistence_checkFetchedForSet("rebate");
		this._persistence_propertyChange("rebate", new Double(this.rebate), new Double(rebate));
		this.rebate = rebate;
	}

	public int _persistence_get_kind() {
		_persistence_checkFetched("kind");
		return kind;
	}

	public void _persistence_set_kind(int kind) {
		_persistence_checkFetchedForSet("kind");
		this._persistence_propertyChange("kind", new Integer(this.kind), new Integer(kind));
		this.kind = kind;
	}

	public String _persistence_get_payfree_id() {
		_persistence_checkFetched("payfree_id");
		return payfree_id;
	}

	public void _persistence_set_payfree_id(String payfree_id) {
		_persistence_checkFetchedForSet("payfree_id");
		this._persistence_propertyChange("payfree_id", this.payfree_id, payfree_id);
		this.payfree_id = payfree_id;
	}

	public int _persistence_get_num() {
		_persistence_checkFetched("num");
		return num;
	}

	public void _persistence_set_num(int num) {
		_persistence_checkFetchedForSet("num");
		this._persistence_propertyChange("num", new Integer(this.num), new Integer(num));
		this.num = num;
	}

	/**
	 * Same holder setup as for product, applied to priceType.
	 */
	protected void _persistence_initialize_priceType_vh() {
		if (_persistence_priceType_vh == null) {
			_persistence_priceType_vh = new ValueHolder(priceType);
			_persistence_priceType_vh.setIsNewlyWeavedValueHolder(true);
		}
	}

	/**
	 * Same synchronize-then-return logic as _persistence_get_product_vh, for priceType.
	 */
	public WeavedAttributeValueHolderInterface _persistence_get_priceType_vh() {
		_persistence_initialize_priceType_vh();
		if (_persistence_priceType_vh.isCoordinatedWithProperty() || _persistence_priceType_vh.isNewlyWeavedValueHolder()) {
			PriceType localpriceType = _persistence_get_priceType();
			if (localpriceType != _persistence_priceType_vh.getValue()) {
				_persistence_set_priceType(localpriceType);
			}
		}
		return _persistence_priceType_vh;
	}

	/**
	 * Same install logic as _persistence_set_product_vh; a holder not yet instantiated clears the
	 * priceType field.
	 */
	public void _persistence_set_priceType_vh(WeavedAttributeValueHolderInterface valueHolder) {
		_persistence_priceType_vh = valueHolder;
		if (valueHolder.isInstantiated()) {
			PriceType localpriceType = _persistence_get_priceType();
			Object vhpriceType = valueHolder.getValue();
			if (localpriceType != vhpriceType) {
				_persistence_set_priceType((PriceType) vhpriceType);
			}
		} else {
			priceType = null;
		}
	}

	/**
	 * Reads priceType from its holder and copies it into the field, as for product.
	 */
	public PriceType _persistence_get_priceType() {
		_persistence_checkFetched("priceType");
		_persistence_initialize_priceType_vh();
		priceType = (PriceType) _persistence_priceType_vh.getValue();
		return priceType;
	}

	/**
	 * Same reload, report, store order as _persistence_set_product, for priceType.
	 */
	public void _persistence_set_priceType(PriceType priceType) {
		_persistence_checkFetchedForSet("priceType");
		_persistence_initialize_priceType_vh();
		this.priceType = (PriceType) _persistence_priceType_vh.getValue();
		this._persistence_propertyChange("priceType", this.priceType, priceType);
		this.priceType = priceType;
		_persistence_priceType_vh.setValue(priceType);
	}

	public Double _persistence_get_tax() {
		_persistence_checkFetched("tax");
		return tax;
	}

	public void _persistence_set_tax(Double tax) {
		_persistence_checkFetchedForSet("tax");
		this._persistence_propertyChange("tax", this.tax, tax);
		this.tax = tax;
	}

	/**
	 * Same holder setup as for product, applied to salestax.
	 */
	protected void _persistence_initialize_salestax_vh() {
		if (_persistence_salestax_vh == null) {
			_persistence_salestax_vh = new ValueHolder(salestax);
			_persistence_salestax_vh.setIsNewlyWeavedValueHolder(true);
		}
	}

	/**
	 * Same synchronize-then-return logic as for product, applied to salestax.
	 */
	public WeavedAttributeValueHolderInterface _persistence_get_salestax_vh() {
		_persistence_initialize_salestax_vh();
		if (_persistence_salestax_vh.isCoordinatedWithProperty() || _persistence_salestax_vh.isNewlyWeavedValueHolder()) {
			SalesTax localsalestax = _persistence_get_salestax();
			if (localsalestax != _persistence_salestax_vh.getValue()) {
				_persistence_set_salestax(localsalestax);
			}
		}
		return _persistence_salestax_vh;
	}

	/**
	 * Same install logic as for product; a holder not yet instantiated clears salestax.
	 */
	public void _persistence_set_salestax_vh(WeavedAttributeValueHolderInterface valueHolder) {
		_persistence_salestax_vh = valueHolder;
		if (valueHolder.isInstantiated()) {
			SalesTax localsalestax = _persistence_get_salestax();
			Object vhsalestax = valueHolder.getValue();
			if (localsalestax != vhsalestax) {
				_persistence_set_salestax((SalesTax) vhsalestax);
			}
		} else {
			salestax = null;
		}
	}

	/**
	 * Reads salestax from its holder and copies it into the field.
	 */
	public SalesTax _persistence_get_salestax() {
		_persistence_checkFetched("salestax");
		_persistence_initialize_salestax_vh();
		salestax = (SalesTax) _persistence_salestax_vh.getValue();
		return salestax;
	}

	/**
	 * Same reload, report, store order as _persistence_set_product, for salestax.
	 */
	public void _persistence_set_salestax(SalesTax salestax) {
		_persistence_checkFetchedForSet("salestax");
		_persistence_initialize_salestax_vh();
		this.salestax = (SalesTax) _persistence_salestax_vh.getValue();
		this._persistence_propertyChange("salestax", this.salestax, salestax);
		this.salestax = salestax;
		_persistence_salestax_vh.setValue(salestax);
	}

	/**
	 * Raw getter without lazy creation; internalGetSource supplies the empty list when this is
	 * null.
	 */
	public List _persistence_get_source() {
		_persistence_checkFetched("source");
		return source;
	}

	public void _persistence_set_source(List source) {
		_persistence_checkFetchedForSet("source");
		this._persistence_propertyChange("source", this.source, source);
		this.source = source;
	}

	/**
	 * Same holder setup as for product, applied to pricechange.
	 */
	protected void _persistence_initialize_pricechange_vh() {
		if (_persistence_pricechange_vh == null) {
			_persistence_pricechange_vh = new ValueHolder(pricechange);
			_persistence_pricechange_vh.setIsNewlyWeavedValueHolder(true);
		}
	}

	/**
	 * Same synchronize-then-return logic as for product, applied to pricechange.
	 */
	public WeavedAttributeValueHolderInterface _persistence_get_pricechange_vh() {
		_persistence_initialize_pricechange_vh();
		if (_persistence_pricechange_vh.isCoordinatedWithProperty() || _persistence_pricechange_vh.isNewlyWeavedValueHolder()) {
			ChangeReason localpricechange = _persistence_get_pricechange();
			if (localpricechange != _persistence_pricechange_vh.getValue()) {
				_persistence_set_pricechange(localpricechange);
			}
		}
		return _persistence_pricechange_vh;
	}

	/**
	 * Same install logic as for product; a holder not yet instantiated clears pricechange.
	 */
	public void _persistence_set_pricechange_vh(WeavedAttributeValueHolderInterface valueHolder) {
		_persistence_pricechange_vh = valueHolder;
		if (valueHolder.isInstantiated()) {
			ChangeReason localpricechange = _persistence_get_pricechange();
			Object vhpricechange = valueHolder.getValue();
			if (localpricechange != vhpricechange) {
				_persistence_set_pricechange((ChangeReason) vhpricechange);
			}
		} else {
			pricechange = null;
		}
	}

	/**
	 * Reads pricechange from its holder and copies it into the field.
	 */
	public ChangeReason _persistence_get_pricechange() {
		_persistence_checkFetched("pricechange");
		_persistence_initialize_pricechange_vh();
		pricechange = (ChangeReason) _persistence_pricechange_vh.getValue();
		return pricechange;
	}

	/**
	 * Same reload, report, store order as _persistence_set_product, for pricechange.
	 */
	public void _persistence_set_pricechange(ChangeReason pricechange) {
		_persistence_checkFetchedForSet("pricechange");
		_persistence_initialize_pricechange_vh();
		this.pricechange = (ChangeReason) _persistence_pricechange_vh.getValue();
		this._persistence_propertyChange("pricechange", this.pricechange, pricechange);
		this.pricechange = pricechange;
		_persistence_pricechange_vh.setValue(pricechange);
	}

	/**
	 * Raw getter without lazy creation; internalGetTargets supplies the empty list when this is
	 * null.
	 */
	public List _persistence_get_targets() {
		_persistence_checkFetched("targets");
		return targets;
	}

	public void _persistence_set_targets(List targets) {
		_persistence_checkFetchedForSet("targets");
		this._persistence_propertyChange("targets", this.targets, targets);
		this.targets = targets;
	}

	public Double _persistence_get_sliprebate() {
		_persistence_checkFetched("sliprebate");
		return sliprebate;
	}

	public void _persistence_set_sliprebate(Double sliprebate) {
		_persistence_checkFetchedForSet("sliprebate");
		this._persistence_propertyChange("sliprebate", this.sliprebate, sliprebate);
		this.sliprebate = sliprebate;
	}

	/**
	 * Same holder setup as for product, applied to slip.
	 */
	protected void _persistence_initialize_slip_vh() {
		if (_persistence_slip_vh == null) {
			_persistence_slip_vh = new ValueHolder(slip);
			_persistence_slip_vh.setIsNewlyWeavedValueHolder(true);
		}
	}

	/**
	 * Same synchronize-then-return logic as for product, applied to slip.
	 */
	public WeavedAttributeValueHolderInterface _persistence_get_slip_vh() {
		_persistence_initialize_slip_vh();
		if (_persistence_slip_vh.isCoordinatedWithProperty() || _persistence_slip_vh.isNewlyWeavedValueHolder()) {
			CashSlip localslip = _persistence_get_slip();
			if (localslip != _persistence_slip_vh.getValue()) {
				_persistence_set_slip(localslip);
			}
		}
		return _persistence_slip_vh;
	}

	/**
	 * Same install logic as for product; a holder not yet instantiated clears slip.
	 */
	public void _persistence_set_slip_vh(WeavedAttributeValueHolderInterface valueHolder) {
		_persistence_slip_vh = valueHolder;
		if (valueHolder.isInstantiated()) {
			CashSlip localslip = _persistence_get_slip();
			Object vhslip = valueHolder.getValue();
			if (localslip != vhslip) {
				_persistence_set_slip((CashSlip) vhslip);
			}
		} else {
			slip = null;
		}
	}

	/**
	 * Reads slip from its holder; getSlip and setSlip both go through here, so they see the
	 * holder's value.
	 */
	public CashSlip _persistence_get_slip() {
		_persistence_checkFetched("slip");
		_persistence_initialize_slip_vh();
		slip = (CashSlip) _persistence_slip_vh.getValue();
		return slip;
	}

	/**
	 * Same reload, report, store order as _persistence_set_product, for slip; it does not touch
	 * CashSlip's position list, which setSlip handles.
	 */
	public void _persistence_set_slip(CashSlip slip) {
		_persistence_checkFetchedForSet("slip");
		_persistence_initialize_slip_vh();
		this.slip = (CashSlip) _persistence_slip_vh.getValue();
		this._persistence_propertyChange("slip", this.slip, slip);
		this.slip = slip;
		_persistence_slip_vh.setValue(slip);
	}

	public Double _persistence_get_price() {
		_persistence_checkFetched("price");
		return price;
	}

	public void _persistence_set_price(Double price) {
		_persistence_checkFetchedForSet("price");
		this._persistence_propertyChange("price", this.price, price);
		this.price = price;
	}

	public java.util.Date _persistence_get_now() {
		_persistence_checkFetched("now");
		return now;
	}

	/**
	 * Keeps the caller's Date object itself, so changing that object later alters this field
	 * without any change event.
	 */
	public void _persistence_set_now(java.util.Date now) {
		_persistence_checkFetchedForSet("now");
		this._persistence_propertyChange("now", this.now, now);
		this.now = now;
	}

	public boolean _persistence_get_noRebate() {
		_persistence_checkFetched("noRebate");
		return noRebate;
	}

	public void _persistence_set_noRebate(boolean noRebate) {
		_persistence_checkFetchedForSet("noRebate");
		this._persistence_propertyChange("noRebate", new Boolean(this.noRebate), new Boolean(noRebate));
		this.noRebate = noRebate;
	}

	/**
	 * Same holder setup as for product, applied to bundle.
	 */
	protected void _persistence_initialize_bundle_vh() {
		if (_persistence_bundle_vh == null) {
			_persistence_bundle_vh = new ValueHolder(bundle);
			_persistence_bundle_vh.setIsNewlyWeavedValueHolder(true);
		}
	}

	/**
	 * Same synchronize-then-return logic as for product, applied to bundle.
	 */
	public WeavedAttributeValueHolderInterface _persistence_get_bundle_vh() {
		_persistence_initialize_bundle_vh();
		if (_persistence_bundle_vh.isCoordinatedWithProperty() || _persistence_bundle_vh.isNewlyWeavedValueHolder()) {
			Mbundle localbundle = _persistence_get_bundle();
			if (localbundle != _persistence_bundle_vh.getValue()) {
				_persistence_set_bundle(localbundle);
			}
		}
		return _persistence_bundle_vh;
	}

	/**
	 * Same install logic as for product; a holder not yet instantiated clears bundle.
	 */
	public void _persistence_set_bundle_vh(WeavedAttributeValueHolderInterface valueHolder) {
		_persistence_bundle_vh = valueHolder;
		if (valueHolder.isInstantiated()) {
			Mbundle localbundle = _persistence_get_bundle();
			Object vhbundle = valueHolder.getValue();
			if (localbundle != vhbundle) {
				_persistence_set_bundle((Mbundle) vhbundle);
			}
		} else {
			bundle = null;
		}
	}

	/**
	 * Reads bundle from its holder and copies it into the field.
	 */
	public Mbundle _persistence_get_bundle() {
		_persistence_checkFetched("bundle");
		_persistence_initialize_bundle_vh();
		bundle = (Mbundle) _persistence_bundle_vh.getValue();
		return bundle;
	}

	/**
	 * Same reload, report, store order as _persistence_set_product, for bundle.
	 */
	public void _persistence_set_bundle(Mbundle bundle) {
		_persistence_checkFetchedForSet("bundle");
		_persistence_initialize_bundle_vh();
		this.bundle = (Mbundle) _persistence_bundle_vh.getValue();
		this._persistence_propertyChange("bundle", this.bundle, bundle);
		this.bundle = bundle;
		_persistence_bundle_vh.setValue(bundle);
	}
}
