/*
 * Ties a drawer count in one currency to its CurrencyDto and holds its bill rows. setCurrency
 * keeps the currency's drawers list in step with this field by leaving the old owner before
 * joining the new one. The bills list is built lazily, exposed read-only, and changed by internal
 * add/remove calls that each fire a "bills" event.
 */
package net.pelnono.sample.pos.dtos;

import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.runtime.common.annotations.DomainReference;
import org.eclipse.osbp.runtime.common.annotations.FilterDepth;

/**
 * Counting grid of a drawer in a currency.
 */
@SuppressWarnings("all")
public class CashDrawerCurrencyDto extends BaseUUIDDto implements IDto, Serializable, PropertyChangeListener {

	@DomainReference
	@FilterDepth(depth = 0)
	private CurrencyDto currency;

	@DomainReference
	@FilterDepth(depth = 0)
	private List<CashDrawerBillDto> bills;

	public CashDrawerCurrencyDto() {
		installLazyCollections();
	}

	public CurrencyDto getCurrency() {
		return this.currency;
	}

	/**
	 * Leaves the old currency's drawers list, then joins the new one's; null only detaches.
	 */
	public void setCurrency(final CurrencyDto currency) {
		if (this.currency != null) {
			this.currency.internalRemoveFromDrawers(this);
		}
		// Arguments are evaluated left to right, so the old currency is read before the
		// assignment. Switching from A to B fires "currency" with A and B, and by the time B's
		// drawers list is joined the field already holds B.
		firePropertyChange("currency", this.currency, this.currency = currency);
		if (this.currency != null) {
			this.currency.internalAddToDrawers(this);
		}
	}

	public List<CashDrawerBillDto> getBills() {
		return Collections.unmodifiableList(internalGetBills());
	}

	public List<CashDrawerBillDto> internalGetBills() {
		// Lazy creation means getBills and both internal mutators always work on a real list,
		// never null.
		if (this.bills == null) {
			this.bills = new ArrayList<CashDrawerBillDto>();
		}
		return this.bills;
	}

	/**
	 * The event carries a copy of the old list, so listeners can tell the two apart.
	 */
	public void internalAddToBills(final CashDrawerBillDto cashDrawerBillDto) {
		if (cashDrawerBillDto == null) {
			return;
		}
		List<CashDrawerBillDto> oldValues = new ArrayList<>(internalGetBills());
		internalGetBills().add(cashDrawerBillDto);
		firePropertyChange("bills", oldValues, internalGetBills());
	}

	public void internalRemoveFromBills(final CashDrawerBillDto cashDrawerBillDto) {
		List<CashDrawerBillDto> oldValues = new ArrayList<>(internalGetBills());
		// Removes at most the first equal element; a missing or null argument leaves the list
		// unchanged but still fires the event.
		internalGetBills().remove(cashDrawerBillDto);
		firePropertyChange("bills", oldValues, internalGetBills());
	}
}
