/*
 * Persistent stream record holding an import date, a latest flag and the McurrencyDay entries that
 * point to it, laid out like McurrencyNamesStream. Public accessors reject disposed instances and
 * delegate to _persistence_ accessors that report each change before writing the field. The
 * currencyDays list is mapped by McurrencyDay.currencyday_stream and is changed here only by
 * internalAddToCurrencyDays and internalRemoveFromCurrencyDays. addToCurrencyDays and
 * removeFromCurrencyDays only set the day's back reference.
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
@Table(name = "MCURRENCY_STREAM")
public class McurrencyStream extends BaseID implements IEntity, PersistenceWeaved, PersistenceObject,
		PersistenceWeavedFetchGroups, PersistenceWeavedChangeTracking {

	static final long serialVersionUID = 3980129749024640863L;

	public McurrencyStream() {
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
	 * Stored as a date only, so the time of day is dropped.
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

	@OneToMany(mappedBy = "currencyday_stream", cascade = CascadeType.PERSIST, orphanRemoval = false, fetch = FetchType.LAZY)
	@JoinColumn(name = "CURRENCY_DAYS_ID")
	@Noncacheable
	private List<McurrencyDay> currencyDays;

	/**
	 * Read-only view of the live list; changes go through addToCurrencyDays and
	 * removeFromCurrencyDays.
	 */
	public List<McurrencyDay> getCurrencyDays() {
		checkDisposed();

		return Collections.unmodifiableList(this
				.internalGetCurrencyDays());
	}

	/**
	 * Detaches all current days, then attaches each given one. The loop walks a copy because
	 * removals can shrink the live list during iteration. A null argument throws
	 * NullPointerException once the detaching loop has finished.
	 */
	public void setCurrencyDays(
			List<McurrencyDay> currencyDays) {

		// clear the list of back references according to the single cardinality
		for (McurrencyDay element : new ArrayList<McurrencyDay>(
				this.internalGetCurrencyDays())) {
			this.removeFromCurrencyDays(element);
		}

		// set the list new
		for (McurrencyDay element : currencyDays) {
			this.addToCurrencyDays(element);
		}

	}

	/**
	 * Lazily creates and registers an empty list so the internal add and remove methods never see
	 * null.
	 */
	public List<McurrencyDay> internalGetCurrencyDays() {
		if (this._persistence_get_currencyDays() == null) {
			this._persistence_set_currencyDays(new ArrayList<McurrencyDay>());
		}
		return this._persistence_get_currencyDays();
	}

	/**
	 * Changes only the day's back reference; this list is edited only through
	 * internalAddToCurrencyDays.
	 */
	public void addToCurrencyDays(net.pelnono.sample.pos.entities.McurrencyDay mcurrencyDay) {

		checkDisposed();

		mcurrencyDay.setCurrencyday_stream(this);

	}

	public void removeFromCurrencyDays(net.pelnono.sample.pos.entities.McurrencyDay mcurrencyDay) {

		checkDisposed();

		mcurrencyDay.setCurrencyday_stream(null);

	}

	/**
	 * Skips null and does not check for duplicates.
	 */
	public void internalAddToCurrencyDays(McurrencyDay mcurrencyDay) {
		if (mcurrencyDay == null) {
			return;
		}
		this.internalGetCurrencyDays().add(mcurrencyDay);
	}

	/**
	 * Removes the first equal entry; a missing entry is ignored.
	 */
	public void internalRemoveFromCurrencyDays(McurrencyDay mcurrencyDay) {
		this.internalGetCurrencyDays().remove(mcurrencyDay);
	}

	/**
	 * Pre-remove callback: clears the stream reference on each day before this row is deleted,
	 * iterating over a snapshot of the list.
	 */
	@Override
	@PreRemove
	protected void preRemove() {
		for (McurrencyDay element : new ArrayList<McurrencyDay>(
				this.internalGetCurrencyDays())) {
			this.removeFromCurrencyDays(element);
		}
	}

	/**
	 * Resets the clone's listener, fetch group, session and primary key so it does not share them
	 * with the source.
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
		return new McurrencyStream(object);
	}

	public McurrencyStream(PersistenceObject object) {
		super(object);
	}

	// attribute names are compared by identity, as the persistence layer passes interned names
	@Override
	public Object _persistence_get(String attribute) {
		if (attribute == "importDate") {
			return this.importDate;
		}
		if (attribute == "currencyDays") {
			return this.currencyDays;
		}
		if (attribute == "latest") {
			return this.latest;
		}
		return super._persistence_get(attribute);
	}

	/**
	 * Writes fields directly without change reporting. A null latest value fails on unboxing, and
	 * unknown names go to BaseID.
	 */
	@Override
	public void _persistence_set(String attribute, Object value) {
		if (attribute == "importDate") {
			this.importDate = (Date) value;
			return;
		}
		if (attribute == "currencyDays") {
			this.currencyDays = (List) value;
			return;
		}
		if (attribute == "latest") {
			this.latest = (Boolean) value;
			return;
		}
		super._persistence_set(attribute, value);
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

	public List _persistence_get_currencyDays() {
		this._persistence_checkFetched("currencyDays");
		return this.currencyDays;
	}

	public void _persistence_set_currencyDays(List currencyDays) {
		this._persistence_checkFetchedForSet("currencyDays");
		this._persistence_propertyChange("currencyDays", this.currencyDays, currencyDays);
		this.currencyDays = currencyDays;
	}

	public boolean _persistence_get_latest() {
		this._persistence_checkFetched("latest");
		return this.latest;
	}

	/**
	 * The old and new flags are boxed for the change report, which is sent before the field
	 * changes.
	 */
	public void _persistence_set_latest(boolean latest) {
		this._persistence_checkFetchedForSet("latest");
		this._persistence_propertyChange("latest", new Boolean(this.latest), new Boolean(latest));
		this.latest = latest;
	}
}
