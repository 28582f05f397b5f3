/*
 * Holds the cashier drawers belonging to one drawer close. The list is created on first use and
 * read through a read-only view. It changes only through the internal add and remove methods, and
 * each of those fires a "cashiers" event carrying a snapshot of the old contents and the live
 * list.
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
 * Closing of a drawer with its cashier drawers.
 */
@SuppressWarnings("all")
public class CashDrawerCloseDto extends BaseUUIDDto implements IDto, Serializable, PropertyChangeListener {

	@DomainReference
	@FilterDepth(depth = 0)
	private List<CashDrawerCashierDto> cashiers;

	public CashDrawerCloseDto() {
		installLazyCollections();
	}

	public List<CashDrawerCashierDto> getCashiers() {
		// The view is backed by the live list, so later adds and removes show through it, but
		// calling add or remove on the view throws UnsupportedOperationException.
		return Collections.unmodifiableList(internalGetCashiers());
	}

	public List<CashDrawerCashierDto> internalGetCashiers() {
		// Because the list is created here on first access, this method and every caller of it
		// never see a null list.
		if (this.cashiers == null) {
			this.cashiers = new ArrayList<CashDrawerCashierDto>();
		}
		return this.cashiers;
	}

	/**
	 * The event carries a copy of the old list, so listeners can tell the two apart.
	 */
	public void internalAddToCashiers(final CashDrawerCashierDto cashDrawerCashierDto) {
		if (cashDrawerCashierDto == null) {
			return;
		}
		List<CashDrawerCashierDto> oldValues = new ArrayList<>(internalGetCashiers());
		internalGetCashiers().add(cashDrawerCashierDto);
		firePropertyChange("cashiers", oldValues, internalGetCashiers());
	}

	public void internalRemoveFromCashiers(final CashDrawerCashierDto cashDrawerCashierDto) {
		// Null is not filtered here, and ArrayList.remove drops only the first element equal to
		// the argument. The event fires even when nothing matched, so old and new contents can be
		// equal.
		List<CashDrawerCashierDto> oldValues = new ArrayList<>(internalGetCashiers());
		internalGetCashiers().remove(cashDrawerCashierDto);
		firePropertyChange("cashiers", oldValues, internalGetCashiers());
	}
}
