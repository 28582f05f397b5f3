/*
 * Holds one tax line of a cash slip: an amount, a tax value and references to a sales tax and a
 * slip, with each setter firing a property change that carries the old and new value. The slip and
 * sales tax links are two-sided. setSlip and setSalestax first detach this object from the
 * previous owner's collection, then store the new value through the internal setter, then attach
 * it to the new owner. The internal setters only store the value and fire the event.
 */
package net.pelnono.sample.foodmart.dtos;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainReference;
import org.eclipse.osbp.runtime.common.annotations.FilterDepth;
import org.eclipse.osbp.runtime.common.annotations.Properties;
import org.eclipse.osbp.runtime.common.annotations.Property;

@SuppressWarnings("all")
public class CashSlipTaxDto extends BaseUUIDDto implements IDto, Serializable, PropertyChangeListener {

	public CashSlipTaxDto() {
		installLazyCollections();

	}

	/**
	 * installs the lazy collection attributes.
	 */
	protected void installLazyCollections() {
		super.installLazyCollections();
	}

	/**
	 * Guards the reference setters: once this object is disposed, any change to a relationship
	 * throws a RuntimeException naming this object.
	 */
	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	@Dispose
	public void dispose() {
		// Returning early makes a second dispose call a no-op instead of running the base disposal
		// again.
		if (isDisposed())
			return;
		super.dispose();
	}

	@Properties(properties = @Property(key = "decimalformat", value = "&curren;###,##0.00"))
	private double amount;

	@Properties(properties = @Property(key = "decimalformat", value = "&curren;###,##0.00"))
	private double tax;

	@DomainReference
	@FilterDepth(depth = 0)
	private SalesTaxDto salestax;

	@DomainReference
	@FilterDepth(depth = 0)
	private CashSlipDto slip;

	public CashSlipDto getSlip() {
		return slip;
	}

	public void setSlip(CashSlipDto slip) {
		checkDisposed();
		// The old slip must be detached before the field is overwritten, because afterwards it can
		// no longer be reached; passing the current slip again removes this object and then
		// re-adds it.
		if (this.slip != null) {
			this.slip.internalRemoveFromTaxes(this);
		}
		internalSetSlip(slip);
		if (this.slip != null) {
			this.slip.internalAddToTaxes(this);
		}

	}

	/**
	 * Sets only this side of the relation and fires the event, leaving every slip's collection
	 * untouched.
	 */
	public void internalSetSlip(CashSlipDto slip) {
		CashSlipDto oldSlip = this.slip;
		this.slip = slip;
		firePropertyChange("slip", oldSlip, slip);
	}

	public SalesTaxDto getSalestax() {
		return salestax;
	}

	public void setSalestax(SalesTaxDto salestax) {
		checkDisposed();
		if (this.salestax != null) {
			this.salestax.internalRemoveFromCashsliptaxes(this);
		}
		internalSetSalestax(salestax);
		if (this.salestax != null) {
			this.salestax.internalAddToCashsliptaxes(this);
		}

	}

	public void internalSetSalestax(SalesTaxDto salestax) {
		SalesTaxDto oldSalestax = this.salestax;
		this.salestax = salestax;
		firePropertyChange("salestax", oldSalestax, salestax);
	}

	public double getTax() {
		return tax;
	}

	public void setTax(double tax) {
		// The old value is boxed so that the event receives objects for both the old and the new
		// value.
		Double oldTax = this.tax;
		this.tax = tax;
		firePropertyChange("tax", oldTax, tax);
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		Double oldAmount = this.amount;
		this.amount = amount;
		firePropertyChange("amount", oldAmount, amount);
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		super.propertyChange(event);
	}
}
