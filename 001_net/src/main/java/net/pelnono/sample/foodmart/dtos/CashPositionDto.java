/*
 * Represents one line of a cash slip with a UUID id: its time, quantity, price and amount, plus
 * to-one links to its slip, product, sales fact and sales tax. Each link has a public setter and
 * an internal setter. The public setter checks for disposal, detaches from the old parent's list,
 * stores the new reference with an event and then attaches to the new parent. The internal setter
 * only stores the reference and fires.
 */
package net.pelnono.sample.foodmart.dtos;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.Date;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.runtime.common.annotations.Dispose;

/**
 * The DTO of CashPosition.
 */
@SuppressWarnings("all")
public class CashPositionDto extends BaseUUIDDto implements IDto, Serializable, PropertyChangeListener {

	private Date now;

	private double quantity;

	private double price;

	private double amount;

	private CashSlipDto slip;

	private ProductDto product;

	private SalesFactDto sales;

	private SalesTaxDto salestax;

	public CashPositionDto() {
		// The BaseUUIDDto constructor has already called this hook after assigning the random id;
		// it adds no lists here, so the second call changes nothing.
		installLazyCollections();
	}

	/**
	 * The child lists load lazily: each selects the children whose parent path matches this id.
	 */
	protected void installLazyCollections() {
		super.installLazyCollections();
	}

	private void checkDisposed() {
		// Guards only the four link setters; the value setters still run after dispose.
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	@Dispose
	public void dispose() {
		if (isDisposed()) {
			return;
		}
		super.dispose();
	}

	public Date getNow() {
		return this.now;
	}

	public void setNow(Date now) {
		Date oldNow = this.now;
		this.now = now;
		firePropertyChange("now", oldNow, now);
	}

	public double getQuantity() {
		return this.quantity;
	}

	public void setQuantity(double quantity) {
		Double oldQuantity = this.quantity;
		this.quantity = quantity;
		firePropertyChange("quantity", oldQuantity, quantity);
	}

	public double getPrice() {
		return this.price;
	}

	public void setPrice(double price) {
		Double oldPrice = this.price;
		this.price = price;
		firePropertyChange("price", oldPrice, price);
	}

	public double getAmount() {
		return this.amount;
	}

	public void setAmount(double amount) {
		Double oldAmount = this.amount;
		this.amount = amount;
		firePropertyChange("amount", oldAmount, amount);
	}

	public CashSlipDto getSlip() {
		return this.slip;
	}

	/**
	 * Leaves the old slip's positions and joins the new one's.
	 */
	public void setSlip(CashSlipDto slip) {
		checkDisposed();
		// Detaching must come before the field changes, since afterwards this.slip already points
		// at the new slip; for slip A to B, A's remove hook runs, the field becomes B with a
		// "slip" event, then B's add hook runs.
		if (this.slip != null) {
			this.slip.internalRemoveFromPositions(this);
		}
		internalSetSlip(slip);
		// A null slip only detaches; setting the same slip calls its remove hook and then its add
		// hook, while the "slip" event stays silent because old and new are equal.
		if (this.slip != null) {
			this.slip.internalAddToPositions(this);
		}
	}

	public void internalSetSlip(CashSlipDto slip) {
		// Changes only this side of the link; the slip's positions list is not touched.
		CashSlipDto oldSlip = this.slip;
		this.slip = slip;
		firePropertyChange("slip", oldSlip, slip);
	}

	public ProductDto getProduct() {
		return this.product;
	}

	/**
	 * Leaves the old product's cashPositions and joins the new one's.
	 */
	public void setProduct(ProductDto product) {
		checkDisposed();
		if (this.product != null) {
			this.product.internalRemoveFromCashPositions(this);
		}
		internalSetProduct(product);
		if (this.product != null) {
			this.product.internalAddToCashPositions(this);
		}
	}

	public void internalSetProduct(ProductDto product) {
		ProductDto oldProduct = this.product;
		this.product = product;
		firePropertyChange("product", oldProduct, product);
	}

	public SalesFactDto getSales() {
		return this.sales;
	}

	/**
	 * Leaves the old sales's cashPositions and joins the new one's.
	 */
	public void setSales(SalesFactDto sales) {
		checkDisposed();
		// Same order as setSlip: the old sales fact is told first, while the field still points at
		// it.
		if (this.sales != null) {
			this.sales.internalRemoveFromCashPositions(this);
		}
		internalSetSales(sales);
		if (this.sales != null) {
			this.sales.internalAddToCashPositions(this);
		}
	}

	public void internalSetSales(SalesFactDto sales) {
		SalesFactDto oldSales = this.sales;
		this.sales = sales;
		firePropertyChange("sales", oldSales, sales);
	}

	public SalesTaxDto getSalestax() {
		return this.salestax;
	}

	/**
	 * Leaves the old salestax's cashpositions and joins the new one's.
	 */
	public void setSalestax(SalesTaxDto salestax) {
		checkDisposed();
		if (this.salestax != null) {
			this.salestax.internalRemoveFromCashpositions(this);
		}
		internalSetSalestax(salestax);
		if (this.salestax != null) {
			this.salestax.internalAddToCashpositions(this);
		}
	}

	public void internalSetSalestax(SalesTaxDto salestax) {
		SalesTaxDto oldSalestax = this.salestax;
		this.salestax = salestax;
		firePropertyChange("salestax", oldSalestax, salestax);
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		// The base implementation ignores events.
		super.propertyChange(event);
	}
}
