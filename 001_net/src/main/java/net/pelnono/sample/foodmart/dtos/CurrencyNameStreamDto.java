/*
 * Holds one imported currency-name stream: an import date, a latest flag, an import name marked as
 * domain key, and a list of currency-name children. Scalar setters store the value and fire a
 * property-change event with old and new values. The public add/remove methods only set or clear
 * each child's back reference, while the internal add/remove methods change the list itself and
 * fire a "currencyNames" event. Changing children after dispose throws.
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
import org.eclipse.osbp.runtime.common.annotations.DomainKey;
import org.eclipse.osbp.runtime.common.annotations.DomainReference;
import org.eclipse.osbp.runtime.common.annotations.FilterDepth;

public class CurrencyNameStreamDto extends BaseIDDto implements IDto, Serializable, PropertyChangeListener {

	@Valid
	private Date importDate;

	private boolean latest;

	@DomainKey
	private String importname;

	@DomainReference
	@Valid
	@FilterDepth(depth = 0)
	private List<CurrencyNameDto> currencyNames;

	public CurrencyNameStreamDto() {
		// Installs the children list at construction so getters and add calls find it ready.
		installLazyCollections();
	}

	/**
	 * This method is called simply to instantiate collection so they can be remain typed.
	 */
	@Override
	protected void installLazyCollections() {
		// The supplier reads getId() on each call, so the opposite list follows an id assigned
		// after construction; the intersection cast makes the lambda serializable along with this
		// DTO.
		super.installLazyCollections();
		
		// initialize the opposite list for the bean collection
		currencyNames = new OppositeDtoList<CurrencyNameDto>(MappingContext.getCurrent(), CurrencyNameDto.class, "currencynameStream.id", (Supplier<Object> & Serializable) () -> getId(), this);
	}

	private void checkDisposed() {
		// Guards every child mutator, so a disposed DTO throws instead of changing state.
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	@Dispose
	@Override
	public void dispose() {
		// Returns early so a second dispose does not reach the superclass again.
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
		Boolean oldLatest = this.latest;
		this.latest = latest;
		firePropertyChange("latest", oldLatest, this.latest );
	}

	/**
	 * Returns the value of the '<em><b>importname</b></em>' attribute.
	 * 
	 * @return the value of the '<em>importname</em>' attribute.
	 */
	public String getImportname() {
		return this.importname;
	}

	/**
	 * Sets the '<em>importname</em>' attribute.
	 * 
	 * @param importname the new value of the '<em>importname</em>' attribute.
	 */

	public void setImportname(String importname) {
		String oldImportname = this.importname;
		this.importname = importname;
		firePropertyChange("importname", oldImportname, this.importname );
	}

	/**
	 * Returns an unmodifiable List of CurrencyNames. Use addToCurrencyNames() and
	 * removeFromCurrencyNames() to change the collection.
	 * 
	 * @return list of type CurrencyName
	 */
	public List<CurrencyNameDto> getCurrencyNames() {
		// A read-only view over the live list, so it reflects later internal adds and removes.
		return Collections.unmodifiableList(internalGetCurrencyNames());
	}

	public List<CurrencyNameDto> internalGetCurrencyNames() {
		// Falls back to a plain ArrayList when the field is null, which is why the internal
		// add/remove methods check for AbstractOppositeDtoList before copying.
		if(this.currencyNames == null){
			this.currencyNames = new ArrayList<CurrencyNameDto>();
		}
		return this.currencyNames;
	}

	public void addToCurrencyNames(CurrencyNameDto currencyNameDto) {
		checkDisposed();
		// Leaves the list alone here; within this class the list changes only through
		// internalAddToCurrencyNames.
		currencyNameDto.setCurrencynameStream(this);
	}

	/**
	 * Remove CurrencyNameDto from currencyNames (List of CurrencyNames).
	 */

	public void removeFromCurrencyNames(CurrencyNameDto currencyNameDto) {
		checkDisposed();
		currencyNameDto.setCurrencynameStream(null);
	}
	/**
	 * The method is part of the Opposites Handling for internal use
	 */
	public void internalAddToCurrencyNames(CurrencyNameDto currencyNameDto) {
		// In mapping mode nothing is added and no event fires.
		if(!MappingContext.isMappingMode()) {

			List<CurrencyNameDto> oldList = null;
			Object oldValue;
			// The snapshot is taken before the add, so the event's old value holds the prior
			// contents rather than the list that is about to change.
			if (internalGetCurrencyNames() instanceof AbstractOppositeDtoList<?>) {
				oldValue = ((AbstractOppositeDtoList<CurrencyNameDto>) internalGetCurrencyNames()).copy();
			} else {
				oldValue = new ArrayList<CurrencyNameDto>(internalGetCurrencyNames());
			}
			internalGetCurrencyNames().add(currencyNameDto);
			firePropertyChange("currencyNames", oldValue, this.internalGetCurrencyNames());
		}
	}

	/**
	 * The method is part of the Opposites Handling for internal use
	 */
	public void internalRemoveFromCurrencyNames(CurrencyNameDto currencyNameDto) {
		if (!MappingContext.isMappingMode()) {
			List<CurrencyNameDto> oldList = null;
			Object oldValue;
			if (internalGetCurrencyNames() instanceof AbstractOppositeDtoList<?>) {
				oldValue = ((AbstractOppositeDtoList<CurrencyNameDto>) internalGetCurrencyNames()).copy();
			} else {
				oldValue = new ArrayList<CurrencyNameDto>(internalGetCurrencyNames());
			}
			internalGetCurrencyNames().remove(currencyNameDto);
			firePropertyChange("currencyNames", oldValue, this.internalGetCurrencyNames());
		} else {
			// In mapping mode the child is still removed, but without an event.
			internalGetCurrencyNames().remove(currencyNameDto);
		}
	}

	public void setCurrencyNames( List<CurrencyNameDto> currencyNames) {
		checkDisposed();
		// Iterates over an array snapshot, so detaching does not disturb the loop; with three
		// current children and a new list of two, this makes three detach calls and then two
		// attach calls.
		for (CurrencyNameDto dto : this.internalGetCurrencyNames().toArray(new CurrencyNameDto[this.currencyNames.size()])) {
			removeFromCurrencyNames(dto);
		}
		// A null argument leaves the stream with no attached children.
		if(currencyNames == null){
			return;
		}
		for (CurrencyNameDto dto : currencyNames) {
			addToCurrencyNames(dto);
		}
	}


	@Override
	public void propertyChange(PropertyChangeEvent event) {
		super.propertyChange(event);
	}
}
