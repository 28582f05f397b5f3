/*
 * Maps UNIT_OF_MEASURE, with a code as domain key, a type and numeric factor, an optional base
 * unit in the same table, and the inverse list of SalesItems that point at it. Each public
 * accessor first rejects a disposed instance. The sales item list is lazily created, exposed
 * read-only and changed through each SalesItem's unit setter, with the internal methods serving as
 * the hooks that side calls. Before removal every linked sales item is unlinked.
 */
package net.pelnono.sample.foodmart.entities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.PreRemove;
import javax.persistence.Table;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainKey;

/**
 * A unit of measure of sales items, with its code as domain key: the factor relates it to its
 * base measure.
 */
@Entity
@Table(name = "UNIT_OF_MEASURE")
public class UnitOfMeasure extends BaseUUID implements IEntity {

	@DomainKey
	@Column(name = "CODE")
	private String code;

	@Column(name = "DESCRIPTION")
	private String description;

	@Column(name = "TYPE")
	private UomType type;

	/**
	 * A primitive double, so a new unit has factor 0.0 until set, and the column can never load as
	 * null into it.
	 */
	@Column(name = "FACTOR")
	private double factor;

	/**
	 * Self-reference loaded lazily. Setting it is a plain assignment, since no reverse list of
	 * derived units is kept.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "BASE_MEASURE_ID")
	private UnitOfMeasure baseMeasure;

	/**
	 * Inverse side: SalesItem.unitOfMeasure owns the join, so only changes made there are
	 * persisted.
	 */
	@OneToMany(mappedBy = "unitOfMeasure")
	private List<SalesItem> salesItems;

	/**
	 * Each public getter and setter calls this first, so a disposed unit throws on any access.
	 */
	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	@Override
	@Dispose
	public void dispose() {
		// A repeated dispose returns here, so super.dispose runs only once.
		if (isDisposed()) {
			return;
		}
		super.dispose();
	}

	public String getCode() {
		checkDisposed();
		return this.code;
	}

	public void setCode(String code) {
		checkDisposed();
		this.code = code;
	}

	public String getDescription() {
		checkDisposed();
		return this.description;
	}

	public void setDescription(String description) {
		checkDisposed();
		this.description = description;
	}

	public UomType getType() {
		checkDisposed();
		return this.type;
	}

	public void setType(UomType type) {
		checkDisposed();
		this.type = type;
	}

	public double getFactor() {
		checkDisposed();
		return this.factor;
	}

	public void setFactor(double factor) {
		checkDisposed();
		this.factor = factor;
	}

	public UnitOfMeasure getBaseMeasure() {
		checkDisposed();
		return this.baseMeasure;
	}

	public void setBaseMeasure(UnitOfMeasure baseMeasure) {
		checkDisposed();
		this.baseMeasure = baseMeasure;
	}

	public List<SalesItem> getSalesItems() {
		checkDisposed();
		// Unmodifiable view over the live list; it reflects later links, but changes must go
		// through addToSalesItems or removeFromSalesItems.
		return Collections.unmodifiableList(internalGetSalesItems());
	}

	public void setSalesItems(List<SalesItem> salesItems) {
		checkDisposed();
		// Loops over a copy because unlinking can remove entries from the live list during the
		// loop. A null argument throws at the second loop, after the old items are already
		// unlinked.
		for (SalesItem old : new ArrayList<SalesItem>(internalGetSalesItems())) {
			removeFromSalesItems(old);
		}
		for (SalesItem salesItem : salesItems) {
			addToSalesItems(salesItem);
		}
	}

	public List<SalesItem> internalGetSalesItems() {
		// Created on first access so every caller gets a non-null list, even on a fresh instance
		// that JPA has not populated.
		if (this.salesItems == null) {
			this.salesItems = new ArrayList<SalesItem>();
		}
		return this.salesItems;
	}

	/**
	 * The SalesItem holds the link, so adding goes through its setter, which calls internalAddToSalesItems.
	 */
	public void addToSalesItems(SalesItem salesItem) {
		checkDisposed();
		salesItem.setUnitOfMeasure(this);
	}

	public void removeFromSalesItems(SalesItem salesItem) {
		checkDisposed();
		salesItem.setUnitOfMeasure(null);
	}

	public void internalAddToSalesItems(SalesItem salesItem) {
		// Null is ignored; no duplicate check is made, so adding the same item twice lists it
		// twice.
		if (salesItem == null) {
			return;
		}
		internalGetSalesItems().add(salesItem);
	}

	public void internalRemoveFromSalesItems(SalesItem salesItem) {
		// Removes the first equal entry; an item that is not listed is left alone without error.
		internalGetSalesItems().remove(salesItem);
	}

	/**
	 * Before deletion every linked row is unlinked, so none is left pointing at a removed row.
	 */
	@Override
	@PreRemove
	protected void preRemove() {
		// Iterates a copy since each unlink may shrink the list being walked.
		for (SalesItem element : new ArrayList<SalesItem>(internalGetSalesItems())) {
			removeFromSalesItems(element);
		}
	}
}
