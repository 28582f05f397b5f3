/*
 * Persistent currency-name record (ISO code, name, countries) that points to at most one
 * McurrencyNamesStream and is the target of a list of Mcurrency rates. Public accessors first
 * reject disposed instances, then delegate to the _persistence_ accessors, which run the inherited
 * fetch check and report each change through _persistence_propertyChange before writing the field.
 * The stream link is held in a ValueHolder that every read goes through. setCurrencynames_stream
 * keeps both sides consistent by moving this record out of the old stream's list and into the new
 * one's. The rates list is only read and filled here, while attaching or detaching a rate is
 * routed through Mcurrency.setCurrency_name.
 */
package net.pelnono.sample.pos.entities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.persistence.Cacheable;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.PreRemove;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlTransient;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainKey;
import org.eclipse.persistence.annotations.Noncacheable;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface;
import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedLazy;

@Entity
@Table(name = "MCURRENCY_NAMES")
@Cacheable
public class McurrencyNames extends BaseID implements IEntity, PersistenceWeaved, PersistenceObject,
		PersistenceWeavedFetchGroups, PersistenceWeavedLazy, PersistenceWeavedChangeTracking {

	static final long serialVersionUID = 5911511274220697876L;

	public McurrencyNames() {
		super();
	}

	/**
	 * Only the public accessors and addTo/removeFrom call this guard; the internal* and
	 * _persistence_* methods skip it, so the persistence layer can still use a disposed instance.
	 */
	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	/**
	 * A second call returns early, so BaseID.dispose runs at most once per instance.
	 */
	@Override
	@Dispose
	public void dispose() {
		if (isDisposed()) {
			// already disposed
			return;
		}
		super.dispose();
	}

	@Column(name = "ISO_CODE")
	private String isoCode;

	@DomainKey
	@Column(name = "NAME")
	private String name;

	@Column(name = "COUNTRIES")
	private String countries;

	public String getIsoCode() {
		checkDisposed();

		return this._persistence_get_isoCode();
	}

	public void setIsoCode(String isoCode) {
		checkDisposed();

		this._persistence_set_isoCode(isoCode);
	}

	public String getName() {
		checkDisposed();

		return this._persistence_get_name();
	}

	public void setName(String name) {
		checkDisposed();

		this._persistence_set_name(name);
	}

	public String getCountries() {
		checkDisposed();

		return this._persistence_get_countries();
	}

	public void setCountries(String countries) {
		checkDisposed();

		this._persistence_set_countries(countries);
	}

	@ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.PERSIST)
	@JoinColumn(name = "CURRENCYNAMES_STREAM_ID")
	private McurrencyNamesStream currencynames_stream;

	public McurrencyNamesStream getCurrencynames_stream() {
		checkDisposed();

		return this._persistence_get_currencynames_stream();
	}

	/**
	 * Moves this record between streams: the old stream's list loses it, the field and value
	 * holder take the new value, and the new stream's list gains it. Example: a record in stream A
	 * passed stream B ends up only in B's list, and passing null leaves it in no list. The old
	 * stream must be read before internalSetCurrencynames_stream overwrites it.
	 */
	public void setCurrencynames_stream(
			net.pelnono.sample.pos.entities.McurrencyNamesStream currencynames_stream) {

		checkDisposed();

		if (this._persistence_get_currencynames_stream() != null) {
			this._persistence_get_currencynames_stream().internalRemoveFromCurrencyNames(
					this);
		}

		// set the new containment value
		internalSetCurrencynames_stream(currencynames_stream);

		if (this._persistence_get_currencynames_stream() != null) {

			// append to the containment
			this._persistence_get_currencynames_stream().internalAddToCurrencyNames(this);
		}
	}

	/**
	 * Sets only this side of the link and leaves both streams' lists untouched, so the caller must
	 * keep the lists in step.
	 */
	public void internalSetCurrencynames_stream(
			net.pelnono.sample.pos.entities.McurrencyNamesStream currencynames_stream) {
		this._persistence_set_currencynames_stream(currencynames_stream);
	}

	/**
	 * Inverse side of Mcurrency.currency_name: the foreign key lives on the Mcurrency rows, so
	 * this list mirrors that mapping.
	 */
	@OneToMany(mappedBy = "currency_name", cascade = CascadeType.PERSIST, orphanRemoval = false, fetch = FetchType.LAZY)
	@JoinColumn(name = "CURRENCY_RATES_ID")
	@Noncacheable
	private List<Mcurrency> currencyRates;

	/**
	 * Returns a read-only view of the live list, so callers see later changes but must use
	 * addToCurrencyRates or removeFromCurrencyRates to make them.
	 */
	public List<Mcurrency> getCurrencyRates() {
		checkDisposed();

		return Collections.unmodifiableList(this
				.internalGetCurrencyRates());
	}

	/**
	 * Detaches every current rate, then attaches each new one, looping over a copy because
	 * detaching can shrink the live list. A null argument throws NullPointerException, but only
	 * after the detaching loop has run.
	 */
	public void setCurrencyRates(
			List<Mcurrency> currencyRates) {

		// clear the list of back references according to the single cardinality
		for (Mcurrency element : new ArrayList<Mcurrency>(
				this.internalGetCurrencyRates())) {
			this.removeFromCurrencyRates(element);
		}

		// set the list new
		for (Mcurrency element : currencyRates) {
			this.addToCurrencyRates(element);
		}

	}

	/**
	 * Creates an empty list on first access and stores it through the change-reporting setter, so
	 * callers never get null.
	 */
	public List<Mcurrency> internalGetCurrencyRates() {
		if (this._persistence_get_currencyRates() == null) {
			this._persistence_set_currencyRates(new ArrayList<Mcurrency>());
		}
		return this._persistence_get_currencyRates();
	}

	/**
	 * Does not touch the list itself; it sets the rate's back reference, and the list here changes
	 * only through internalAddToCurrencyRates.
	 */
	public void addToCurrencyRates(
			net.pelnono.sample.pos.entities.Mcurrency mcurrency) {

		checkDisposed();

		mcurrency.setCurrency_name(this);

	}

	public void removeFromCurrencyRates(
			net.pelnono.sample.pos.entities.Mcurrency mcurrency) {

		checkDisposed();

		mcurrency.setCurrency_name(null);

	}

	/**
	 * Ignores null and does not check for duplicates, so the same rate added twice appears twice.
	 */
	public void internalAddToCurrencyRates(Mcurrency mcurrency) {
		if (mcurrency == null) {
			return;
		}
		this.internalGetCurrencyRates().add(mcurrency);
	}

	/**
	 * Removes the first equal element; an absent element leaves the list unchanged.
	 */
	public void internalRemoveFromCurrencyRates(Mcurrency mcurrency) {
		this.internalGetCurrencyRates().remove(mcurrency);
	}

	/**
	 * Runs before the entity is deleted and clears each rate's back reference, so no Mcurrency
	 * keeps pointing at the removed record. The copy protects the loop from removals in the live
	 * list.
	 */
	@Override
	@PreRemove
	protected void preRemove() {
		for (Mcurrency element : new ArrayList<Mcurrency>(
				this.internalGetCurrencyRates())) {
			this.removeFromCurrencyRates(element);
		}
	}

	@Transient
	@XmlTransient
	protected WeavedAttributeValueHolderInterface _persistence_currencynames_stream_vh;

	/**
	 * Gives the clone its own copy of the stream holder rather than sharing the source's, and
	 * clears the listener, fetch group, session and primary key.
	 */
	@Override
	public Object _persistence_post_clone() {
		super._persistence_post_clone();
		if (this._persistence_currencynames_stream_vh != null) {
			this._persistence_currencynames_stream_vh = (WeavedAttributeValueHolderInterface) this._persistence_currencynames_stream_vh
					.clone();
		}
		this._persistence_listener = null;
		this._persistence_fetchGroup = null;
		this._persistence_session = null;
		this._persistence_primaryKey = null;
		return this;
	}

	/**
	 * Factory the persistence layer uses to create instances through the PersistenceObject
	 * constructor.
	 */
	@Override
	public Object _persistence_new(PersistenceObject object) {
		return new McurrencyNames(object);
	}

	public McurrencyNames(PersistenceObject object) {
		super(object);
	}

	// attribute names are compared by identity, as the persistence layer passes interned names
	@Override
	public Object _persistence_get(String attribute) {
		if (attribute == "isoCode") {
			return this.isoCode;
		}
		if (attribute == "name") {
			return this.name;
		}
		if (attribute == "countries") {
			return this.countries;
		}
		if (attribute == "currencynames_stream") {
			return this.currencynames_stream;
		}
		if (attribute == "currencyRates") {
			return this.currencyRates;
		}
		return super._persistence_get(attribute);
	}

	/**
	 * Writes the field directly, with no change report or fetch check. A value of the wrong type
	 * throws ClassCastException, and unknown names fall through to BaseID.
	 */
	@Override
	public void _persistence_set(String attribute, Object value) {
		if (attribute == "isoCode") {
			this.isoCode = (String) value;
			return;
		}
		if (attribute == "name") {
			this.name = (String) value;
			return;
		}
		if (attribute == "countries") {
			this.countries = (String) value;
			return;
		}
		if (attribute == "currencynames_stream") {
			this.currencynames_stream = (McurrencyNamesStream) value;
			return;
		}
		if (attribute == "currencyRates") {
			this.currencyRates = (List) value;
			return;
		}
		super._persistence_set(attribute, value);
	}

	public String _persistence_get_isoCode() {
		this._persistence_checkFetched("isoCode");
		return this.isoCode;
	}

	/**
	 * The change is reported with the old value before the field is overwritten; swapping these
	 * lines would report the new value as the old one.
	 */
	public void _persistence_set_isoCode(String isoCode) {
		this._persistence_checkFetchedForSet("isoCode");
		this._persistence_propertyChange("isoCode", this.isoCode, isoCode);
		this.isoCode = isoCode;
	}

	public String _persistence_get_name() {
		this._persistence_checkFetched("name");
		return this.name;
	}

	public void _persistence_set_name(String name) {
		this._persistence_checkFetchedForSet("name");
		this._persistence_propertyChange("name", this.name, name);
		this.name = name;
	}

	public String _persistence_get_countries() {
		this._persistence_checkFetched("countries");
		return this.countries;
	}

	public void _persistence_set_countries(String countries) {
		this._persistence_checkFetchedForSet("countries");
		this._persistence_propertyChange("countries", this.countries, countries);
		this.countries = countries;
	}

	/**
	 * Creates the holder once, seeded with the current field value, and flags it as new so that
	 * the next _persistence_get_currencynames_stream_vh resynchronises it.
	 */
	protected void _persistence_initialize_currencynames_stream_vh() {
		if (this._persistence_currencynames_stream_vh == null) {
			this._persistence_currencynames_stream_vh = new ValueHolder(this.currencynames_stream);
			this._persistence_currencynames_stream_vh.setIsNewlyWeavedValueHolder(true);
		}
	}

	/**
	 * Returns the holder. When the holder is coordinated with the field or still new and its value
	 * differs, it first pushes the current value back through the setter.
	 */
	public WeavedAttributeValueHolderInterface _persistence_get_currencynames_stream_vh() {
		this._persistence_initialize_currencynames_stream_vh();
		if (this._persistence_currencynames_stream_vh.isCoordinatedWithProperty()
				|| this._persistence_currencynames_stream_vh.isNewlyWeavedValueHolder()) {
			McurrencyNamesStream stream = this._persistence_get_currencynames_stream();
			if (stream != this._persistence_currencynames_stream_vh.getValue()) {
				this._persistence_set_currencynames_stream(stream);
			}
		}
		return this._persistence_currencynames_stream_vh;
	}

	/**
	 * Installs a holder from the persistence layer. If the holder is instantiated and its value
	 * differs from the current one, that value is copied in through the setter; otherwise the
	 * field is cleared and the value is read from the holder later.
	 */
	public void _persistence_set_currencynames_stream_vh(WeavedAttributeValueHolderInterface valueHolder) {
		this._persistence_currencynames_stream_vh = valueHolder;
		if (valueHolder.isInstantiated()) {
			McurrencyNamesStream stream = this._persistence_get_currencynames_stream();
			Object value = valueHolder.getValue();
			if (stream != value) {
				this._persistence_set_currencynames_stream((McurrencyNamesStream) value);
			}
		} else {
			this.currencynames_stream = null;
		}
	}

	/**
	 * Reads through the holder every time and copies its value into the field, so the holder, not
	 * the field, is authoritative.
	 */
	public McurrencyNamesStream _persistence_get_currencynames_stream() {
		this._persistence_checkFetched("currencynames_stream");
		this._persistence_initialize_currencynames_stream_vh();
		this.currencynames_stream = (McurrencyNamesStream) this._persistence_currencynames_stream_vh.getValue();
		return this.currencynames_stream;
	}

	/**
	 * Refreshes the field from the holder first so the change report carries the real old value,
	 * then updates both the field and the holder.
	 */
	public void _persistence_set_currencynames_stream(McurrencyNamesStream currencynames_stream) {
		this._persistence_checkFetchedForSet("currencynames_stream");
		this._persistence_initialize_currencynames_stream_vh();
		this.currencynames_stream = (McurrencyNamesStream) this._persistence_currencynames_stream_vh.getValue();
		this._persistence_propertyChange("currencynames_stream", this.currencynames_stream, currencynames_stream);
		this.currencynames_stream = currencynames_stream;
		this._persistence_currencynames_stream_vh.setValue(currencynames_stream);
	}

	public List _persistence_get_currencyRates() {
		this._persistence_checkFetched("currencyRates");
		return this.currencyRates;
	}

	public void _persistence_set_currencyRates(List currencyRates) {
		this._persistence_checkFetchedForSet("currencyRates");
		this._persistence_propertyChange("currencyRates", this.currencyRates, currencyRates);
		this.currencyRates = currencyRates;
	}
}
