/*
 * Holds a currency's ISO code, name and countries text, a link to a CurrencyNameStreamDto and the
 * list of CurrencyDto rates that name it. Each CurrencyDto decides which name it belongs to.
 * addToCurrencyRates and removeFromCurrencyRates call CurrencyDto.setCurrencyName, which calls
 * internalRemoveFromCurrencyRates on the previous name and internalAddToCurrencyRates on this one.
 * Scalar setters only fire change events, while link and list mutators first refuse to run on a
 * disposed object.
 */
package net.pelnono.sample.foodmart.dtos;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.dsl.dto.lib.AbstractOppositeDtoList;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.dsl.dto.lib.OppositeDtoList;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainKey;
import org.eclipse.osbp.runtime.common.annotations.DomainReference;
import org.eclipse.osbp.runtime.common.annotations.FilterDepth;

public class CurrencyNameDto extends BaseIDDto implements IDto, Serializable, PropertyChangeListener {

	private String isoCode;

	@DomainKey
	private String name;

	private String countries;

	@DomainReference
	@FilterDepth(depth = 0)
	private CurrencyNameStreamDto currencynameStream;

	@DomainReference
	@FilterDepth(depth = 0)
	private List<CurrencyDto> currencyRates;

	public CurrencyNameDto() {
		installLazyCollections();
	}

	protected void installLazyCollections() {
		super.installLazyCollections();

		// The list is scoped by the "currencyName.id" path and the current MappingContext. Its
		// supplier reads getId() when it runs, so an id set after construction is used.
		currencyRates = new OppositeDtoList(MappingContext.getCurrent(), CurrencyDto.class, "currencyName.id",
				(Supplier & Serializable) () -> (Object) getId(), this);
	}

	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	@Dispose
	public void dispose() {
		if (isDisposed()) {
			return;
		}
		// Repeated disposal returns early, so the base dispose runs once.
		super.dispose();
	}

	public String getIsoCode() {
		return isoCode;

	}

	public void setIsoCode(String isoCode) {
		String oldIsoCode = this.isoCode;
		this.isoCode = isoCode;
		firePropertyChange("isoCode", oldIsoCode, isoCode);
	}

	public String getName() {
		return name;

	}

	public void setName(String name) {
		String oldName = this.name;
		this.name = name;
		firePropertyChange("name", oldName, name);
	}

	public String getCountries() {
		return countries;

	}

	public void setCountries(String countries) {
		String oldCountries = this.countries;
		this.countries = countries;
		firePropertyChange("countries", oldCountries, countries);
	}

	public CurrencyNameStreamDto getCurrencynameStream() {
		return currencynameStream;

	}

	public void setCurrencynameStream(CurrencyNameStreamDto currencynameStream) {
		// The old stream is detached before the field changes, because afterwards the old
		// reference can no longer be reached from here.
		checkDisposed();
		if (this.currencynameStream != null) {
			this.currencynameStream.internalRemoveFromCurrencyNames(this);
		}
		this.internalSetCurrencynameStream(currencynameStream);

		if (this.currencynameStream != null) {
			this.currencynameStream.internalAddToCurrencyNames(this);
		}
	}

	public void internalSetCurrencynameStream(CurrencyNameStreamDto currencynameStream) {
		CurrencyNameStreamDto oldCurrencynameStream = this.currencynameStream;
		this.currencynameStream = currencynameStream;
		firePropertyChange("currencynameStream", oldCurrencynameStream, currencynameStream);
	}

	public List<CurrencyDto> getCurrencyRates() {
		return Collections.unmodifiableList(internalGetCurrencyRates());

	}

	public List<CurrencyDto> internalGetCurrencyRates() {
		if (currencyRates == null) {
			currencyRates = new ArrayList<CurrencyDto>();
		}
		return currencyRates;

	}

	public void addToCurrencyRates(CurrencyDto currencyDto) {
		checkDisposed();
		// Example: a rate already under name N1 is dropped from N1's list, gets this name stored,
		// and is appended here, producing one event on each list.
		currencyDto.setCurrencyName(this);
	}

	public void removeFromCurrencyRates(CurrencyDto currencyDto) {
		checkDisposed();
		currencyDto.setCurrencyName(null);
	}

	public void internalAddToCurrencyRates(CurrencyDto currencyDto) {
		// The old value is a separate copy, made by AbstractOppositeDtoList.copy or a new
		// ArrayList, because the add changes the same list that is later passed as the new value.
		// Mapping mode skips both the copy and the add.
		if (!MappingContext.isMappingMode()) {
			List<CurrencyDto> oldList = null;
			Object oldValue;
			if (internalGetCurrencyRates() instanceof AbstractOppositeDtoList) {
				oldValue = ((AbstractOppositeDtoList) internalGetCurrencyRates()).copy();
			} else {
				oldValue = new ArrayList<>(internalGetCurrencyRates());
			}
			internalGetCurrencyRates().add(currencyDto);
			firePropertyChange("currencyRates", oldValue, internalGetCurrencyRates());
		}
	}

	public void internalRemoveFromCurrencyRates(CurrencyDto currencyDto) {
		// Mapping mode still removes, but silently.
		if (!MappingContext.isMappingMode()) {
			List<CurrencyDto> oldList = null;
			Object oldValue;
			if (internalGetCurrencyRates() instanceof AbstractOppositeDtoList) {
				oldValue = ((AbstractOppositeDtoList) internalGetCurrencyRates()).copy();
			} else {
				oldValue = new ArrayList<>(internalGetCurrencyRates());
			}
			internalGetCurrencyRates().remove(currencyDto);
			firePropertyChange("currencyRates", oldValue, internalGetCurrencyRates());
		} else {
			internalGetCurrencyRates().remove(currencyDto);
		}
	}

	public void setCurrencyRates(List<CurrencyDto> currencyRates) {
		checkDisposed();
		// Copying to an array first is needed, since each removal goes through
		// setCurrencyName(null) and internalRemoveFromCurrencyRates and shrinks this list
		// mid-loop. A null argument then returns after the removals.
		for (CurrencyDto dto : internalGetCurrencyRates()
				.toArray(new CurrencyDto[this.currencyRates.size()])) {
			removeFromCurrencyRates(dto);
		}
		if (currencyRates == null) {
			return;
		}
		for (CurrencyDto e : currencyRates) {
			addToCurrencyRates(e);
		}
	}
	
	@Override
	public void propertyChange(final PropertyChangeEvent evt) {
		super.propertyChange(evt);
	}
}
