/*
 * Persistent stream record holding an import date, a latest flag and the McurrencyNames records
 * that point to it. Public accessors reject disposed instances and delegate to _persistence_
 * accessors that report each change before writing the field. Membership is owned by
 * McurrencyNames.currencynames_stream. addToCurrencyNames and removeFromCurrencyNames call
 * McurrencyNames.setCurrencynames_stream, which calls back internalRemoveFromCurrencyNames on the
 * old stream and internalAddToCurrencyNames on the new one, so this list is changed only through
 * those callbacks.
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
import javax.persistence.OneToMany;
import javax.persistence.PreRemove;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.validation.Valid;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.persistence.annotations.Noncacheable;
import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;

@Entity
@Table(name = "MCURRENCY_NAMES_STREAM")
public class McurrencyNamesStream extends BaseID implements IEntity, PersistenceWeaved, PersistenceObject,
		PersistenceWeavedFetchGroups, PersistenceWeavedChangeTracking {

	static final long serialVersionUID = -4307374291172768064L;

	public McurrencyNamesStream() {
		super();
	}

	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	@Override
	@Dispose
	public void dispose() {
		if (isDisposed()) {
			// already disposed
			return;
		}
		super.dispose();
	}

	/**
	 * TemporalType.DATE keeps only the calendar date, so any time of day is dropped when stored.
	 */
	@Column(name = "IMPORT_DATE")
	@Temporal(TemporalType.DATE)
	@Valid
	private Date importDate;

	@Column(name = "LATEST")
	private boolean latest;

	public Date getImportDate() {
		checkDisposed();

		return this._persistence_get_importDate();
	}

	public void setImportDate(Date importDate) {
		checkDisposed();

		this._persistence_set_importDate(importDate);
	}

	public boolean getLatest() {
		checkDisposed();

		return this._persistence_get_latest();
	}

	public void setLatest(boolean latest) {
		checkDisposed();

		this._persistence_set_latest(latest);
	}

	/**
	 * Inverse side of McurrencyNames.currencynames_stream: the foreign key is on the names rows,
	 * so membership is saved by changing each name's stream, not by this list.
	 */
	@OneToMany(mappedBy = "currencynames_stream", cascade = CascadeType.PERSIST, orphanRemoval = false, fetch = FetchType.LAZY)
	@JoinColumn(name = "CURRENCY_NAMES_ID")
	@Noncacheable
	private List<McurrencyNames> currencyNames;

	public List<McurrencyNames> getCurrencyNames() {
		checkDisposed();

		return Collections.unmodifiableList(this
				.internalGetCurrencyNames());
	}

	/**
	 * Example: with current list [n1, n2] and argument [n3], each removal calls
	 * setCurrencynames_stream(null), which shrinks the live list, hence the copy. Then n3 is
	 * attached and appended via internalAddToCurrencyNames. A null argument throws
	 * NullPointerException after the old members are detached.
	 */
	public void setCurrencyNames(
			List<McurrencyNames> currencyNames) {

		// clear the list of back references according to the single cardinality
		for (McurrencyNames element : new ArrayList<McurrencyNames>(
				this.internalGetCurrencyNames())) {
			this.removeFromCurrencyNames(element);
		}

		// set the list new
		for (McurrencyNames element : currencyNames) {
			this.addToCurrencyNames(element);
		}

	}

	/**
	 * Creates and registers an empty list on first access so the callbacks never see null.
	 */
	public List<McurrencyNames> internalGetCurrencyNames() {
		if (this._persistence_get_currencyNames() == null) {
			this._persistence_set_currencyNames(new ArrayList<McurrencyNames>());
		}
		return this._persistence_get_currencyNames();
	}

	/**
	 * Delegates to the name's setter, which drops the name from its previous stream's list and
	 * appends it here. Adding a name already in this stream removes and re-appends it, so it moves
	 * to the end without being duplicated.
	 */
	public void addToCurrencyNames(
			net.pelnono.sample.pos.entities.McurrencyNames mcurrencyNames) {

		checkDisposed();

		mcurrencyNames.setCurrencynames_stream(this);

	}

	/**
	 * Sets the name's stream to null, which removes it from its current stream's list. A name that
	 * belongs to another stream is therefore removed from that stream, not from this one.
	 */
	public void removeFromCurrencyNames(
			net.pelnono.sample.pos.entities.McurrencyNames mcurrencyNames) {

		checkDisposed();

		mcurrencyNames.setCurrencynames_stream(null);

	}

	public void internalAddToCurrencyNames(McurrencyNames mcurrencyNames) {
		if (mcurrencyNames == null) {
			return;
		}
		this.internalGetCurrencyNames().add(mcurrencyNames);
	}

	public void internalRemoveFromCurrencyNames(
			McurrencyNames mcurrencyNames) {
		this.internalGetCurrencyNames().remove(mcurrencyNames);
	}

	/**
	 * Before deletion, detaches every member so no McurrencyNames row keeps a reference to the
	 * deleted stream, leaving the list empty.
	 */
	@Override
	@PreRemove
	protected void preRemove() {
		for (McurrencyNames element : new ArrayList<McurrencyNames>(
				this.internalGetCurrencyNames())) {
			this.removeFromCurrencyNames(element);
		}
	}

	/**
	 * Clears the clone's listener, fetch group, session and primary key; this class has no lazy
	 * holder to copy.
	 */
	@Override
	public Object _persistence_post_clone() {
		super._persistence_post_clone();
		this._persistence_listener = null;
		this._persistence_fetchGroup = null;
		this._persistence_session = null;
		this._persistence_primaryKey = null;
		return this;
	}

	@Override
	public Object _persistence_new(PersistenceObject object) {
		return new McurrencyNamesStream(object);
	}

	public McurrencyNamesStream(PersistenceObject object) {
		super(object);
	}

	// attribute names are compared by identity, as the persistence layer passes interned names
	@Override
	public Object _persistence_get(String attribute) {
		if (attribute == "currencyNames") {
			return this.currencyNames;
		}
		if (attribute == "importDate") {
			return this.importDate;
		}
		if (attribute == "latest") {
			return this.latest;
		}
		return super._persistence_get(attribute);
	}

	/**
	 * Writes fields directly with no change report. A null value for latest throws
	 * NullPointerException when unboxed, and unknown names go to BaseID.
	 */
	@Override
	public void _persistence_set(String attribute, Object value) {
		if (attribute == "currencyNames") {
			this.currencyNames = (List) value;
			return;
		}
		if (attribute == "importDate") {
			this.importDate = (Date) value;
			return;
		}
		if (attribute == "latest") {
			this.latest = (Boolean) value;
			return;
		}
		super._persistence_set(attribute, value);
	}

	public List _persistence_get_currencyNames() {
		this._persistence_checkFetched("currencyNames");
		return this.currencyNames;
	}

	public void _persistence_set_currencyNames(List currencyNames) {
		this._persistence_checkFetchedForSet("currencyNames");
		this._persistence_propertyChange("currencyNames", this.currencyNames, currencyNames);
		this.currencyNames = currencyNames;
	}

	public Date _persistence_get_importDate() {
		this._persistence_checkFetched("importDate");
		return this.importDate;
	}

	public void _persistence_set_importDate(Date importDate) {
		this._persistence_checkFetchedForSet("importDate");
		this._persistence_propertyChange("importDate", this.importDate, importDate);
		this.importDate = importDate;
	}

	public boolean _persistence_get_latest() {
		this._persistence_checkFetched("latest");
		return this.latest;
	}

	/**
	 * Both flags are boxed because the change report takes objects, and the report is sent before
	 * the field changes.
	 */
	public void _persistence_set_latest(boolean latest) {
		this._persistence_checkFetchedForSet("latest");
		this._persistence_propertyChange("latest", new Boolean(this.latest), new Boolean(latest));
		this.latest = latest;
	}
}
