package net.pelnono.sample.foodmart.entities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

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
import javax.validation.Valid;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.runtime.common.annotations.Dispose;

/**
 * TaxRate class for one tax definition in one country.
 *
 * @model
 */
@Entity
@Table(name = "SALES_TAX")
public class SalesTax extends BaseUUID implements IEntity {
	/**
	 * @generated
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "COUNTRY_ID")
	private Country country;
	/**
	 * @generated
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "CODE_ID")
	private SalesTaxCode code;
	/**
	 * @generated
	 */
	@Column(name = "VALID_FROM")
	@Temporal(TemporalType.DATE)
	@Valid
	private Date validFrom;
	/**
	 * @generated
	 */
	@Column(name = "RATE")
	private double rate;
	/**
	 * @generated
	 */
	@JoinColumn(name = "CASHSLIPTAXES_ID")
	@OneToMany(mappedBy = "salestax")
	private List<CashSlipTax> cashsliptaxes;
	/**
	 * @generated
	 */
	@JoinColumn(name = "CASHPOSITIONS_ID")
	@OneToMany(mappedBy = "salestax")
	private List<CashPosition> cashpositions;
	/**
	 * @generated
	 */
	@JoinColumn(name = "SALES_ITEMS_ID")
	@OneToMany(mappedBy = "salestax")
	private List<SalesItem> salesItems;
	/**
	 * @generated
	 */
	@JoinColumn(name = "SALES_ORDER_TAX_AMOUNTS_ID")
	@OneToMany(mappedBy = "salestax")
	private List<SalesOrderTaxAmount> salesOrderTaxAmounts;

	static final long serialVersionUID = -2967198568847365319L;

	/**
	 * Default constructor
	 * 
	 * @generated
	 */
	public SalesTax() {
		super();
	}

	/**
	 * Asserts that this object has not been disposed yet.
	 * 
	 * @generated
	 */
	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	/**
	 * @generated
	 */
	@Override
	// BEGIN KEEP SalesTax.dispose
	@Dispose
	// END KEEP SalesTax.dispose 
	public void dispose() {
		if (isDisposed()) {
			return;
		}
		super.dispose();
	}

	/**
	 * @generated
	 */
	public Country getCountry() {
		checkDisposed();
		return this.country;
	}

	/**
	 * @generated not
	 */
	public void setCountry(Country country) {
		checkDisposed();
		// BEGIN KEEP SalesTax.setCountryChange
		if (this.country != null) {
			this.country.internalRemoveFromRates(this);
		}
		internalSetCountry(country);
		if (this.country != null) {
			this.country.internalAddToRates(this);
			// END KEEP SalesTax.setCountryChange 
		}
	}

	/**
	 * Only for internal use!
	 * 
	 * @generated
	 */
	public void internalSetCountry(Country country) {
		this.country = country;
	}

	/**
	 * @generated
	 */
	public SalesTaxCode getCode() {
		checkDisposed();
		return this.code;
	}

	/**
	 * @generated not
	 */
	public void setCode(SalesTaxCode code) {
		checkDisposed();
		// BEGIN KEEP SalesTax.setCodeChange
		if (this.code != null) {
			this.code.internalRemoveFromRates(this);
		}
		internalSetCode(code);
		if (this.code != null) {
			this.code.internalAddToRates(this);
			// END KEEP SalesTax.setCodeChange 
		}
	}

	/**
	 * Only for internal use!
	 * 
	 * @generated
	 */
	public void internalSetCode(SalesTaxCode code) {
		this.code = code;
	}

	/**
	 * @generated
	 */
	public Date getValidFrom() {
		checkDisposed();
		return this.validFrom;
	}

	/**
	 * @generated
	 */
	public void setValidFrom(Date validFrom) {
		checkDisposed();
		this.validFrom = validFrom;
	}

	/**
	 * @generated
	 */
	public double getRate() {
		checkDisposed();
		return this.rate;
	}

	/**
	 * @generated
	 */
	public void setRate(double rate) {
		checkDisposed();
		this.rate = rate;
	}

	/**
	 * Returns an unmodifiable list of cashsliptaxes.
	 * 
	 * @generated
	 */
	public List<CashSlipTax> getCashsliptaxes() {
		checkDisposed();
		return Collections.unmodifiableList(internalGetCashsliptaxes());
	}

	/**
	 * Sets the given list of cashsliptaxes.
	 * 
	 * @generated
	 */
	public void setCashsliptaxes(List<CashSlipTax> cashsliptaxes) {
		for (CashSlipTax oldElement : new ArrayList<CashSlipTax>(internalGetCashsliptaxes())) {
			removeFromCashsliptaxes(oldElement);
		}
		for (CashSlipTax newElement : cashsliptaxes) {
			addToCashsliptaxes(newElement);
		}
	}

	/**
	 * Only for internal use!
	 * 
	 * @generated
	 */
	public List<CashSlipTax> internalGetCashsliptaxes() {
		if (this.cashsliptaxes == null) {
			this.cashsliptaxes = new ArrayList<CashSlipTax>();
		}
		return this.cashsliptaxes;
	}

	/**
	 * @generated
	 */
	public void addToCashsliptaxes(CashSlipTax cashSlipTax) {
		checkDisposed();
		cashSlipTax.setSalestax(this);
	}

	/**
	 * @generated
	 */
	public void removeFromCashsliptaxes(CashSlipTax cashSlipTax) {
		checkDisposed();
		cashSlipTax.setSalestax(null);
	}

	/**
	 * Only for internal use!
	 * 
	 * @generated
	 */
	public void internalAddToCashsliptaxes(CashSlipTax cashSlipTax) {
		if (cashSlipTax == null) {
			return;
		}
		this.internalGetCashsliptaxes().add(cashSlipTax);
	}

	/**
	 * Only for internal use!
	 * 
	 * @generated
	 */
	public void internalRemoveFromCashsliptaxes(CashSlipTax cashSlipTax) {
		this.internalGetCashsliptaxes().remove(cashSlipTax);
	}

	/**
	 * Returns an unmodifiable list of cashpositions.
	 * 
	 * @generated
	 */
	public List<CashPosition> getCashpositions() {
		checkDisposed();
		return Collections.unmodifiableList(internalGetCashpositions());
	}

	/**
	 * Sets the given list of cashpositions.
	 * 
	 * @generated
	 */
	public void setCashpositions(List<CashPosition> cashpositions) {
		for (CashPosition oldElement : new ArrayList<CashPosition>(internalGetCashpositions())) {
			removeFromCashpositions(oldElement);
		}
		for (CashPosition newElement : cashpositions) {
			addToCashpositions(newElement);
		}
	}

	/**
	 * Only for internal use!
	 * 
	 * @generated
	 */
	public List<CashPosition> internalGetCashpositions() {
		if (this.cashpositions == null) {
			this.cashpositions = new ArrayList<CashPosition>();
		}
		return this.cashpositions;
	}

	/**
	 * @generated
	 */
	public void addToCashpositions(CashPosition cashPosition) {
		checkDisposed();
		cashPosition.setSalestax(this);
	}

	/**
	 * @generated
	 */
	public void removeFromCashpositions(CashPosition cashPosition) {
		checkDisposed();
		cashPosition.setSalestax(null);
	}

	/**
	 * Only for internal use!
	 * 
	 * @generated
	 */
	public void internalAddToCashpositions(CashPosition cashPosition) {
		if (cashPosition == null) {
			return;
		}
		this.internalGetCashpositions().add(cashPosition);
	}

	/**
	 * Only for internal use!
	 * 
	 * @generated
	 */
	public void internalRemoveFromCashpositions(CashPosition cashPosition) {
		this.internalGetCashpositions().remove(cashPosition);
	}

	/**
	 * Returns an unmodifiable list of salesItems.
	 * 
	 * @generated
	 */
	public List<SalesItem> getSalesItems() {
		checkDisposed();
		return Collections.unmodifiableList(internalGetSalesItems());
	}

	/**
	 * Sets the given list of salesItems.
	 * 
	 * @generated
	 */
	public void setSalesItems(List<SalesItem> salesItems) {
		for (SalesItem oldElement : new ArrayList<SalesItem>(internalGetSalesItems())) {
			removeFromSalesItems(oldElement);
		}
		for (SalesItem newElement : salesItems) {
			addToSalesItems(newElement);
		}
	}

	/**
	 * Only for internal use!
	 * 
	 * @generated
	 */
	public List<SalesItem> internalGetSalesItems() {
		if (this.salesItems == null) {
			this.salesItems = new ArrayList<SalesItem>();
		}
		return this.salesItems;
	}

	/**
	 * @generated
	 */
	public void addToSalesItems(SalesItem salesItem) {
		checkDisposed();
		salesItem.setSalestax(this);
	}

	/**
	 * @generated
	 */
	public void removeFromSalesItems(SalesItem salesItem) {
		checkDisposed();
		salesItem.setSalestax(null);
	}

	/**
	 * Only for internal use!
	 * 
	 * @generated
	 */
	public void internalAddToSalesItems(SalesItem salesItem) {
		if (salesItem == null) {
			return;
		}
		this.internalGetSalesItems().add(salesItem);
	}

	/**
	 * Only for internal use!
	 * 
	 * @generated
	 */
	public void internalRemoveFromSalesItems(SalesItem salesItem) {
		this.internalGetSalesItems().remove(salesItem);
	}

	/**
	 * Returns an unmodifiable list of salesOrderTaxAmounts.
	 * 
	 * @generated
	 */
	public List<SalesOrderTaxAmount> getSalesOrderTaxAmounts() {
		checkDisposed();
		return Collections.unmodifiableList(internalGetSalesOrderTaxAmounts());
	}

	/**
	 * Sets the given list of salesOrderTaxAmounts.
	 * 
	 * @generated
	 */
	public void setSalesOrderTaxAmounts(List<SalesOrderTaxAmount> salesOrderTaxAmounts) {
		for (SalesOrderTaxAmount oldElement : new ArrayList<SalesOrderTaxAmount>(
				internalGetSalesOrderTaxAmounts())) {
			removeFromSalesOrderTaxAmounts(oldElement);
		}
		for (SalesOrderTaxAmount newElement : salesOrderTaxAmounts) {
			addToSalesOrderTaxAmounts(newElement);
		}
	}

	/**
	 * Only for internal use!
	 * 
	 * @generated
	 */
	public List<SalesOrderTaxAmount> internalGetSalesOrderTaxAmounts() {
		if (this.salesOrderTaxAmounts == null) {
			this.salesOrderTaxAmounts = new ArrayList<SalesOrderTaxAmount>();
		}
		return this.salesOrderTaxAmounts;
	}

	/**
	 * @generated
	 */
	public void addToSalesOrderTaxAmounts(SalesOrderTaxAmount salesOrderTaxAmount) {
		checkDisposed();
		salesOrderTaxAmount.setSalestax(this);
	}

	/**
	 * @generated
	 */
	public void removeFromSalesOrderTaxAmounts(SalesOrderTaxAmount salesOrderTaxAmount) {
		checkDisposed();
		salesOrderTaxAmount.setSalestax(null);
	}

	/**
	 * Only for internal use!
	 * 
	 * @generated
	 */
	public void internalAddToSalesOrderTaxAmounts(SalesOrderTaxAmount salesOrderTaxAmount) {
		if (salesOrderTaxAmount == null) {
			return;
		}
		this.internalGetSalesOrderTaxAmounts().add(salesOrderTaxAmount);
	}

	/**
	 * Only for internal use!
	 * 
	 * @generated
	 */
	public void internalRemoveFromSalesOrderTaxAmounts(SalesOrderTaxAmount salesOrderTaxAmount) {
		this.internalGetSalesOrderTaxAmounts().remove(salesOrderTaxAmount);
	}

	/**
	 * @generated
	 */
	@Override
	@PreRemove
	protected void preRemove() {
		for (CashSlipTax oldElement : new ArrayList<CashSlipTax>(internalGetCashsliptaxes())) {
			removeFromCashsliptaxes(oldElement);
		}
		for (CashPosition oldElement : new ArrayList<CashPosition>(internalGetCashpositions())) {
			removeFromCashpositions(oldElement);
		}
		for (SalesItem oldElement : new ArrayList<SalesItem>(internalGetSalesItems())) {
			removeFromSalesItems(oldElement);
		}
		for (SalesOrderTaxAmount oldElement : new ArrayList<SalesOrderTaxAmount>(
				internalGetSalesOrderTaxAmounts())) {
			removeFromSalesOrderTaxAmounts(oldElement);
		}
	}

}
