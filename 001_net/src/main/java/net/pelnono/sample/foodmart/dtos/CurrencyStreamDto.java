/*
 * Holds one imported currency stream: an import date, a latest flag and a list of currency-day
 * children kept in an opposite list keyed on the children's "currencydayStream.id". Scalar setters
 * fire property-change events with old and new values. The public add/remove methods set or clear
 * the child's back reference, while the internal ones edit the list and fire a "currencyDays"
 * event carrying a snapshot of the prior contents.
 */
package net.pelnono.sample.foodmart.dtos;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.function.Supplier;

import javax.validation.Valid;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.dsl.dto.lib.AbstractOppositeDtoList;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.dsl.dto.lib.OppositeDtoList;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainReference;
import org.eclipse.osbp.runtime.common.annotations.FilterDepth;

public class CurrencyStreamDto extends BaseIDDto implements IDto, Serializable, PropertyChangeListener {

	@Valid
	private Date importDate;

	private boolean latest;

	@DomainReference
	@Valid
	@FilterDepth(depth = 0)
	private List<CurrencyDayDto> currencyDays;

	public CurrencyStreamDto() {
		installLazyCollections();
	}

	/**
	 * This method is called simply to instantiate collection so they can be remain typed.
	 */
	@Override
	protected void installLazyCollections() {
		// The id supplier is evaluated lazily and cast to be serializable, so the list tracks an
		// id set after construction and survives serialization with this DTO.
		super.installLazyCollections();
		
		// initialize the opposite list for the bean collection
		currencyDays = new OppositeDtoList<CurrencyDayDto>(MappingContext.getCurrent(), CurrencyDayDto.class, "currencydayStream.id", (Supplier<Object> & Serializable) () -> getId(), this);
	}

	private void checkDisposed() {
		// Called first by each child mutator, so a disposed DTO throws rather than changing state.
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	@Dispose
	@Override
	public void dispose() {
		// Makes dispose idempotent.
		if (isDisposed()) {
			return;
		}
		super.dispose();
	}

	public Date getImportDate() {
		return this.importDate;
	}

	public void setImportDate(Date importDate) {
		Date oldImportDate = this.importDate;
		this.importDate = importDate;
		firePropertyChange("importDate", oldImportDate, this.importDate );
	}

	public boolean getLatest() {
		return this.latest;
	}

	public void setLatest(boolean latest) {
		// Boxed so the old primitive can travel as an event value.
		Boolean oldLatest = this.latest;
		this.latest = latest;
		firePropertyChange("latest", oldLatest, this.latest );
	}

	/**
	 * Returns an unmodifiable List of CurrencyDays. Use addToCurrencyDays() and
	 * removeFromCurrencyDays() to change the collection.
	 * 
	 * @return list of type CurrencyDay
	 */
	public List<CurrencyDayDto> getCurrencyDays() {
		// Read-only view; changes still happen through the internal methods.
		return Collections.unmodifiableList(internalGetCurrencyDays());
	}

	public List<CurrencyDayDto> internalGetCurrencyDays() {
		// A plain ArrayList stands in when the field is null, hence the type check before copying.
		if(this.currencyDays == null){
			this.currencyDays = new ArrayList<CurrencyDayDto>();
		}
		return this.currencyDays;
	}

	public void addToCurrencyDays(CurrencyDayDto currencyDayDto) {
		checkDisposed();
		// Only sets the child's back reference; the list is not edited here.
		currencyDayDto.setCurrencydayStream(this);
	}

	/**
	 * Remove CurrencyDayDto from currencyDays (List of CurrencyDays).
	 */

	public void removeFromCurrencyDays(CurrencyDayDto currencyDayDto) {
		checkDisposed();
		currencyDayDto.setCurrencydayStream(null);
	}
	/**
	 * The method is part of the Opposites Handling for internal use
	 */
	public void internalAddToCurrencyDays(CurrencyDayDto currencyDayDto) {
		// In mapping mode the add is skipped entirely.
		if(!MappingContext.isMappingMode()) {

			List<CurrencyDayDto> oldList = null;
			Object oldValue;
			if (internalGetCurrencyDays() instanceof AbstractOppositeDtoList<?>) {
				// Copying first lets listeners see the list as it was before this add.
				oldValue = ((AbstractOppositeDtoList<CurrencyDayDto>) internalGetCurrencyDays()).copy();
			} else {
				oldValue = new ArrayList<CurrencyDayDto>(internalGetCurrencyDays());
			}
			internalGetCurrencyDays().add(currencyDayDto);
			firePropertyChange("currencyDays", oldValue, this.internalGetCurrencyDays());
		}
	}

	/**
	 * The method is part of the Opposites Handling for internal use
	 */
	public void internalRemoveFromCurrencyDays(CurrencyDayDto currencyDayDto) {
		if (!MappingContext.isMappingMode()) {
			List<CurrencyDayDto> oldList = null;
			Object oldValue;
			if (internalGetCurrencyDays() instanceof AbstractOppositeDtoList<?>) {
				oldValue = ((AbstractOppositeDtoList<CurrencyDayDto>) internalGetCurrencyDays()).copy();
			} else {
				oldValue = new ArrayList<CurrencyDayDto>(internalGetCurrencyDays());
			}
			internalGetCurrencyDays().remove(currencyDayDto);
			firePropertyChange("currencyDays", oldValue, this.internalGetCurrencyDays());
		} else {
			// In mapping mode the removal happens without firing an event.
			internalGetCurrencyDays().remove(currencyDayDto);
		}
	}

	public void setCurrencyDays( List<CurrencyDayDto> currencyDays) {
		checkDisposed();
		// Detaches from an array snapshot so the loop does not depend on the list staying
		// unchanged; a null argument then just leaves no children.
		for (CurrencyDayDto dto : this.internalGetCurrencyDays().toArray(new CurrencyDayDto[this.currencyDays.size()])) {
			removeFromCurrencyDays(dto);
		}
		if(currencyDays == null){
			return;
		}
		for (CurrencyDayDto dto : currencyDays) {
			addToCurrencyDays(dto);
		}
	}


	@Override
	public void propertyChange(PropertyChangeEvent event) {
		// Passes the event to the superclass unchanged.
		super.propertyChange(event);
	}
}
