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
 * A cash drawer of a store and its cashier.
 */
@SuppressWarnings("all")
public class CashDrawerDto extends BaseUUIDDto implements IDto, Serializable, PropertyChangeListener {

	@DomainReference
	@FilterDepth(depth = 0)
	private CashierDto casheer;

	@DomainReference
	@FilterDepth(depth = 0)
	private MstoreDto store;

	@DomainReference
	@FilterDepth(depth = 0)
	private List<CashierDto> owners;

	public CashDrawerDto() {
		installLazyCollections();
	}

	public CashierDto getCasheer() {
		return this.casheer;
	}

	/**
	 * Leaves the old casheer's drawers list, then joins the new one's; null only detaches.
	 */
	public void setCasheer(final CashierDto casheer) {
		if (this.casheer != null) {
			this.casheer.internalRemoveFromDrawers(this);
		}
		firePropertyChange("casheer", this.casheer, this.casheer = casheer);
		if (this.casheer != null) {
			this.casheer.internalAddToDrawers(this);
		}
	}

	public MstoreDto getStore() {
		return this.store;
	}

	/**
	 * Leaves the old store's drawers list, then joins the new one's; null only detaches.
	 */
	public void setStore(final MstoreDto store) {
		if (this.store != null) {
			this.store.internalRemoveFromDrawers(this);
		}
		firePropertyChange("store", this.store, this.store = store);
		if (this.store != null) {
			this.store.internalAddToDrawers(this);
		}
	}

	public List<CashierDto> getOwners() {
		return Collections.unmodifiableList(internalGetOwners());
	}

	public List<CashierDto> internalGetOwners() {
		if (this.owners == null) {
			this.owners = new ArrayList<CashierDto>();
		}
		return this.owners;
	}

	/**
	 * The event carries a copy of the old list, so listeners can tell the two apart.
	 */
	public void internalAddToOwners(final CashierDto cashierDto) {
		if (cashierDto == null) {
			return;
		}
		List<CashierDto> oldValues = new ArrayList<>(internalGetOwners());
		internalGetOwners().add(cashierDto);
		firePropertyChange("owners", oldValues, internalGetOwners());
	}

	public void internalRemoveFromOwners(final CashierDto cashierDto) {
		List<CashierDto> oldValues = new ArrayList<>(internalGetOwners());
		internalGetOwners().remove(cashierDto);
		firePropertyChange("owners", oldValues, internalGetOwners());
	}
}
