/*
 * Holds a rating date, calendar fields for one day, one stream reference and a list of CurrencyDto
 * rates that point back at this day. The CurrencyDto side owns the rate link. addToCurrencyRates
 * and removeFromCurrencyRates hand off to CurrencyDto.setCurrencyDay, which calls
 * internalRemoveFromCurrencyRates on the old day and internalAddToCurrencyRates on the new one, so
 * both ends stay in step. The internal methods copy the list before changing it, so the fired
 * event carries distinct old and new values. Link-changing methods throw once the object is
 * disposed.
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

public class CurrencyDayDto extends BaseIDDto implements IDto, Serializable, PropertyChangeListener {

	@Valid
	private Date ratingDate;

	private String theDay;

	private String theMonth;

	private String theYear;

	private int dayOfMonth;

	private int weekOfYear;

	private int monthOfYear;

	private String quarter;

	@DomainReference
	@FilterDepth(depth = 0)
	private CurrencyStreamDto currencydayStream;

	@DomainReference
	@Valid
	@FilterDepth(depth = 0)
	private List<CurrencyDto> currencyRates;

	public CurrencyDayDto() {
		installLazyCollections();
	}

	protected void installLazyCollections() {
		super.installLazyCollections();

		// The constructor calls this. The list is tied to the current MappingContext, the
		// CurrencyDto class and the "currencyDay.id" path. The supplier calls getId() each time it
		// runs, so an id assigned after construction is still seen. The intersection cast makes
		// the lambda serializable along with the DTO.
		currencyRates = new OppositeDtoList(MappingContext.getCurrent(), CurrencyDto.class, "currencyDay.id",
				(Supplier & Serializable) () -> (Object) getId(), this);
	}

	/**
	 * Guards the link-changing methods below; the plain value setters do not call it.
	 */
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
		super.dispose();
	}

	public Date getRatingDate() {
		return ratingDate;

	}

	public void setRatingDate(Date ratingDate) {
		Date oldRatingDate = this.ratingDate;
		this.ratingDate = ratingDate;
		firePropertyChange("ratingDate", oldRatingDate, ratingDate);
	}

	public String getTheDay() {
		return theDay;

	}

	public void setTheDay(String theDay) {
		String oldTheDay = this.theDay;
		this.theDay = theDay;
		firePropertyChange("theDay", oldTheDay, theDay);
	}

	public String getTheMonth() {
		return theMonth;

	}

	public void setTheMonth(String theMonth) {
		String oldTheMonth = this.theMonth;
		this.theMonth = theMonth;
		firePropertyChange("theMonth", oldTheMonth, theMonth);
	}

	public String getTheYear() {
		return theYear;

	}

	public void setTheYear(String theYear) {
		String oldTheYear = this.theYear;
		this.theYear = theYear;
		firePropertyChange("theYear", oldTheYear, theYear);
	}

	public int getDayOfMonth() {
		return dayOfMonth;

	}

	public void setDayOfMonth(int dayOfMonth) {
		Integer oldDayOfMonth = this.dayOfMonth;
		this.dayOfMonth = dayOfMonth;
		firePropertyChange("dayOfMonth", oldDayOfMonth, dayOfMonth);
	}

	public int getWeekOfYear() {
		return weekOfYear;

	}

	public void setWeekOfYear(int weekOfYear) {
		Integer oldWeekOfYear = this.weekOfYear;
		this.weekOfYear = weekOfYear;
		firePropertyChange("weekOfYear", oldWeekOfYear, weekOfYear);
	}

	public int getMonthOfYear() {
		return monthOfYear;

	}

	public void setMonthOfYear(int monthOfYear) {
		Integer oldMonthOfYear = this.monthOfYear;
		this.monthOfYear = monthOfYear;
		firePropertyChange("monthOfYear", oldMonthOfYear, monthOfYear);
	}

	public String getQuarter() {
		return quarter;

	}

	public void setQuarter(String quarter) {
		String oldQuarter = this.quarter;
		this.quarter = quarter;
		firePropertyChange("quarter", oldQuarter, quarter);
	}

	public CurrencyStreamDto getCurrencydayStream() {
		return currencydayStream;

	}

	public void setCurrencydayStream(CurrencyStreamDto currencydayStream) {
		// The old stream is detached before the field is overwritten, because afterwards the old
		// reference is gone. Passing null only detaches.
		checkDisposed();
		if (this.currencydayStream != null) {
			this.currencydayStream.internalRemoveFromCurrencyDays(this);
		}
		this.internalSetCurrencydayStream(currencydayStream);

		if (this.currencydayStream != null) {
			this.currencydayStream.internalAddToCurrencyDays(this);
		}
	}

	public void internalSetCurrencydayStream(CurrencyStreamDto currencydayStream) {
		CurrencyStreamDto oldCurrencydayStream = this.currencydayStream;
		this.currencydayStream = currencydayStream;
		firePropertyChange("currencydayStream", oldCurrencydayStream, currencydayStream);
	}

	public List<CurrencyDto> getCurrencyRates() {
		// Read-only view; links change through addToCurrencyRates and removeFromCurrencyRates.
		return Collections.unmodifiableList(internalGetCurrencyRates());

	}

	/**
	 * Falls back to a plain ArrayList if the field is null, which is why the internal add and
	 * remove methods check for AbstractOppositeDtoList before copying.
	 */
	public List<CurrencyDto> internalGetCurrencyRates() {
		if (currencyRates == null) {
			currencyRates = new ArrayList<CurrencyDto>();
		}
		return currencyRates;

	}

	public void addToCurrencyRates(CurrencyDto currencyDto) {
		checkDisposed();
		currencyDto.setCurrencyDay(this);
	}

	public void removeFromCurrencyRates(CurrencyDto currencyDto) {
		checkDisposed();
		currencyDto.setCurrencyDay(null);
	}

	public void internalAddToCurrencyRates(CurrencyDto currencyDto) {
		// In mapping mode the rate is not added and no event fires. Otherwise the old list is
		// copied first, because add changes the very list object later passed as the new value.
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
		// Unlike the add path, mapping mode still removes the rate, just without firing an event.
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
		// The current rates are copied to an array first, because each removeFromCurrencyRates
		// goes through setCurrencyDay(null) back into internalRemoveFromCurrencyRates, which
		// shrinks this list while the loop runs. Example: with [c] held and [a, b] passed, c is
		// detached, then a and b are attached in that order. A null argument returns after the
		// removal pass.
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
