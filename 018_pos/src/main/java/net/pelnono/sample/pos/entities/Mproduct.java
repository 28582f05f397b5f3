/*
 * Maps table MPRODUCT: a product's SKU, names, PLU label and PLU text and an srp as a double, plus
 * the inverse side of two one-to-many links, cash positions and customer prices whose product
 * field points here. Public getters and setters throw after dispose and the list getters return
 * read-only views, while the internal methods create the lists on demand and change them without
 * that check. Mplu and MgroupPrice also point at products but are not listed here.
 */
package net.pelnono.sample.pos.entities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.runtime.common.annotations.Dispose;

/**
 * A product sold at the registers.
 */
@Entity
@Table(name = "MPRODUCT")
public class Mproduct extends BaseUUID implements IEntity {

	@Column(name = "SKU")
	private String sku;

	@Column(name = "PRODUCT_NAME")
	private String product_name;

	/**
	 * Separate from the plu field below; each has its own column and neither is derived from the
	 * other here.
	 */
	@Column(name = "PLU_LABEL")
	private String pluLabel;

	@Column(name = "BRAND_NAME")
	private String brand_name;

	/**
	 * Stored as text, unlike the int plu field in Mplu; this class converts between neither.
	 */
	@Column(name = "PLU")
	private String plu;

	/**
	 * Primitive double, so a new product starts at 0.0 and the price cannot be null; binary
	 * floating point cannot hold most decimal amounts exactly, for example 0.1 + 0.2 gives
	 * 0.30000000000000004.
	 */
	@Column(name = "SRP")
	private double srp;

	/**
	 * Mapped by CashPosition.product, so this is the inverse view and adds here write no foreign
	 * key; persist cascades to listed positions and removals delete nothing.
	 */
	@OneToMany(mappedBy = "product", cascade = CascadeType.PERSIST, orphanRemoval = false, fetch = FetchType.LAZY)
	private List<CashPosition> cashPositions;

	/**
	 * Same pattern for McustomerPrice.product: the price row owns the column, persist cascades,
	 * and removal deletes nothing.
	 */
	@OneToMany(mappedBy = "product", cascade = CascadeType.PERSIST, orphanRemoval = false, fetch = FetchType.LAZY)
	private List<McustomerPrice> prices;

	static final long serialVersionUID = 1L;

	public Mproduct() {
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
			return;
		}
		super.dispose();
	}

	public String getSku() {
		checkDisposed();
		return this.sku;
	}

	public void setSku(String sku) {
		checkDisposed();
		this.sku = sku;
	}

	public String getProduct_name() {
		checkDisposed();
		return this.product_name;
	}

	public void setProduct_name(String product_name) {
		checkDisposed();
		this.product_name = product_name;
	}

	public String getPluLabel() {
		checkDisposed();
		return this.pluLabel;
	}

	public void setPluLabel(String pluLabel) {
		checkDisposed();
		this.pluLabel = pluLabel;
	}

	public String getBrand_name() {
		checkDisposed();
		return this.brand_name;
	}

	public void setBrand_name(String brand_name) {
		checkDisposed();
		this.brand_name = brand_name;
	}

	public String getPlu() {
		checkDisposed();
		return this.plu;
	}

	public void setPlu(String plu) {
		checkDisposed();
		this.plu = plu;
	}

	public double getSrp() {
		checkDisposed();
		return this.srp;
	}

	public void setSrp(double srp) {
		checkDisposed();
		this.srp = srp;
	}

	/**
	 * Read-only view; the list follows the product reference of its elements.
	 */
	public List<CashPosition> getCashPositions() {
		checkDisposed();
		// The view reads the live list, so later internal adds show through, and calling add or
		// remove on it throws UnsupportedOperationException.
		return Collections.unmodifiableList(internalGetCashPositions());
	}

	public List<CashPosition> internalGetCashPositions() {
		// Built on first use so a new product never returns a null list; later calls reuse the
		// same object.
		if (this.cashPositions == null) {
			this.cashPositions = new ArrayList<CashPosition>();
		}
		return this.cashPositions;
	}

	public void internalAddToCashPositions(CashPosition cashPosition) {
		// A null position is dropped; duplicates are kept, so adding twice lists the position
		// twice.
		if (cashPosition == null) {
			return;
		}
		internalGetCashPositions().add(cashPosition);
	}

	public void internalRemoveFromCashPositions(CashPosition cashPosition) {
		// Only the first equal entry goes; an absent entry leaves the list unchanged.
		internalGetCashPositions().remove(cashPosition);
	}

	/**
	 * Read-only view; the list follows the product reference of its elements.
	 */
	public List<McustomerPrice> getPrices() {
		checkDisposed();
		return Collections.unmodifiableList(internalGetPrices());
	}

	public List<McustomerPrice> internalGetPrices() {
		if (this.prices == null) {
			this.prices = new ArrayList<McustomerPrice>();
		}
		return this.prices;
	}

	public void internalAddToPrices(McustomerPrice mcustomerPrice) {
		if (mcustomerPrice == null) {
			return;
		}
		// Same rules as for cash positions: null is ignored and duplicates are kept.
		internalGetPrices().add(mcustomerPrice);
	}

	public void internalRemoveFromPrices(McustomerPrice mcustomerPrice) {
		internalGetPrices().remove(mcustomerPrice);
	}
}
