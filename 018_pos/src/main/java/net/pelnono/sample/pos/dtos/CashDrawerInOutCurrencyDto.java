/*
 * Holds the cash-in and cash-out bill rows of one drawer and currency. The list is built on first
 * access and shown to callers only as an unmodifiable view. Each internal add or remove fires an
 * "inoutbills" change carrying a copy of the contents before the change and the live list after
 * it.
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
 * Cash in and out of a drawer in a currency.
 */
@SuppressWarnings("all")
public class CashDrawerInOutCurrencyDto extends BaseUUIDDto implements IDto, Serializable, PropertyChangeListener {

	@DomainReference
	@FilterDepth(depth = 0)
	private List<CashDrawerBillInOutDto> inoutbills;

	public CashDrawerInOutCurrencyDto() {
		installLazyCollections();
	}

	public List<CashDrawerBillInOutDto> getInoutbills() {
		// Returns a view, not a copy: later internal adds and removes show through it, while
		// writes through it throw UnsupportedOperationException.
		return Collections.unmodifiableList(internalGetInoutbills());
	}

	public List<CashDrawerBillInOutDto> internalGetInoutbills() {
		if (this.inoutbills == null) {
			this.inoutbills = new ArrayList<CashDrawerBillInOutDto>();
		}
		return this.inoutbills;
	}

	/**
	 * The event carries a copy of the old list, so listeners can tell the two apart.
	 */
	public void internalAddToInoutbills(final CashDrawerBillInOutDto cashDrawerBillInOutDto) {
		if (cashDrawerBillInOutDto == null) {
			return;
		}
		List<CashDrawerBillInOutDto> oldValues = new ArrayList<>(internalGetInoutbills());
		// Null arguments are dropped above, but duplicates are not, so the same row can appear
		// more than once.
		internalGetInoutbills().add(cashDrawerBillInOutDto);
		firePropertyChange("inoutbills", oldValues, internalGetInoutbills());
	}

	public void internalRemoveFromInoutbills(final CashDrawerBillInOutDto cashDrawerBillInOutDto) {
		// Unlike the add method there is no null guard; List.remove takes out only the first equal
		// element, and the event fires even when none matched.
		List<CashDrawerBillInOutDto> oldValues = new ArrayList<>(internalGetInoutbills());
		internalGetInoutbills().remove(cashDrawerBillInOutDto);
		firePropertyChange("inoutbills", oldValues, internalGetInoutbills());
	}
}
