/*
 * Holds four reference lists of a customer: cards, prices, and two separate store lists, ofStore
 * and stores, which share an element type but are kept and reported apart. Unlike the UUID-based
 * rows around it, it extends BaseIDDto. Each list is null until its internal getter first runs and
 * then stays the same ArrayList for the object's life. Public getters wrap it read-only, and the
 * internalAddTo and internalRemoveFrom methods are the only writers here; each copies the list
 * before changing it and reports the change under the field's name.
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
 * A customer with cards, prices and stores.
 */
@SuppressWarnings("all")
public class McustomerDto extends BaseIDDto implements IDto, Serializable, PropertyChangeListener {

	@DomainReference
	@FilterDepth(depth = 0)
	private List<CustomerIDDto> cards;

	@DomainReference
	@FilterDepth(depth = 0)
	private List<MstoreDto> ofStore;

	@DomainReference
	@FilterDepth(depth = 0)
	private List<McustomerPriceDto> prices;

	@DomainReference
	@FilterDepth(depth = 0)
	private List<MstoreDto> stores;

	public McustomerDto() {
		installLazyCollections();
	}

	/**
	 * Every read builds a fresh unmodifiable wrapper around the live list, so a caller holding it
	 * sees later additions.
	 */
	public List<CustomerIDDto> getCards() {
		return Collections.unmodifiableList(internalGetCards());
	}

	public List<CustomerIDDto> internalGetCards() {
		if (this.cards == null) {
			this.cards = new ArrayList<CustomerIDDto>();
		}
		return this.cards;
	}

	/**
	 * The event carries a copy of the old list, so listeners can tell the two apart.
	 */
	public void internalAddToCards(final CustomerIDDto customerIDDto) {
		// A null card is ignored without an event, while a card already present is appended again.
		if (customerIDDto == null) {
			return;
		}
		List<CustomerIDDto> oldValues = new ArrayList<>(internalGetCards());
		internalGetCards().add(customerIDDto);
		firePropertyChange("cards", oldValues, internalGetCards());
	}

	/**
	 * Has no null guard, unlike the add method. It removes at most the first equal card, and it
	 * still calls firePropertyChange when none matched, passing old and new values with the same
	 * contents.
	 */
	public void internalRemoveFromCards(final CustomerIDDto customerIDDto) {
		List<CustomerIDDto> oldValues = new ArrayList<>(internalGetCards());
		internalGetCards().remove(customerIDDto);
		firePropertyChange("cards", oldValues, internalGetCards());
	}

	public List<MstoreDto> getOfStore() {
		return Collections.unmodifiableList(internalGetOfStore());
	}

	public List<MstoreDto> internalGetOfStore() {
		if (this.ofStore == null) {
			this.ofStore = new ArrayList<MstoreDto>();
		}
		return this.ofStore;
	}

	/**
	 * The event carries a copy of the old list, so listeners can tell the two apart.
	 */
	public void internalAddToOfStore(final MstoreDto mstoreDto) {
		if (mstoreDto == null) {
			return;
		}
		// The copy must be taken before the add; taken afterwards it would equal the new list, so
		// [s1] becoming [s1, s2] would be reported as [s1, s2] to [s1, s2].
		List<MstoreDto> oldValues = new ArrayList<>(internalGetOfStore());
		internalGetOfStore().add(mstoreDto);
		firePropertyChange("ofStore", oldValues, internalGetOfStore());
	}

	public void internalRemoveFromOfStore(final MstoreDto mstoreDto) {
		List<MstoreDto> oldValues = new ArrayList<>(internalGetOfStore());
		internalGetOfStore().remove(mstoreDto);
		firePropertyChange("ofStore", oldValues, internalGetOfStore());
	}

	public List<McustomerPriceDto> getPrices() {
		return Collections.unmodifiableList(internalGetPrices());
	}

	public List<McustomerPriceDto> internalGetPrices() {
		if (this.prices == null) {
			this.prices = new ArrayList<McustomerPriceDto>();
		}
		return this.prices;
	}

	/**
	 * The event carries a copy of the old list, so listeners can tell the two apart.
	 */
	public void internalAddToPrices(final McustomerPriceDto mcustomerPriceDto) {
		if (mcustomerPriceDto == null) {
			return;
		}
		List<McustomerPriceDto> oldValues = new ArrayList<>(internalGetPrices());
		internalGetPrices().add(mcustomerPriceDto);
		firePropertyChange("prices", oldValues, internalGetPrices());
	}

	public void internalRemoveFromPrices(final McustomerPriceDto mcustomerPriceDto) {
		List<McustomerPriceDto> oldValues = new ArrayList<>(internalGetPrices());
		internalGetPrices().remove(mcustomerPriceDto);
		firePropertyChange("prices", oldValues, internalGetPrices());
	}

	public List<MstoreDto> getStores() {
		return Collections.unmodifiableList(internalGetStores());
	}

	public List<MstoreDto> internalGetStores() {
		if (this.stores == null) {
			this.stores = new ArrayList<MstoreDto>();
		}
		return this.stores;
	}

	/**
	 * The event carries a copy of the old list, so listeners can tell the two apart.
	 */
	public void internalAddToStores(final MstoreDto mstoreDto) {
		if (mstoreDto == null) {
			return;
		}
		// Writes only to stores; a store put here does not appear in ofStore, and the same holds
		// the other way for internalAddToOfStore.
		List<MstoreDto> oldValues = new ArrayList<>(internalGetStores());
		internalGetStores().add(mstoreDto);
		firePropertyChange("stores", oldValues, internalGetStores());
	}

	public void internalRemoveFromStores(final MstoreDto mstoreDto) {
		List<MstoreDto> oldValues = new ArrayList<>(internalGetStores());
		internalGetStores().remove(mstoreDto);
		firePropertyChange("stores", oldValues, internalGetStores());
	}
}
