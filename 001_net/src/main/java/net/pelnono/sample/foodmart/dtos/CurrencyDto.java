/*
 * Holds one conversion ratio with its date and sits under two parent DTOs, a CurrencyDayDto and a
 * CurrencyNameDto, while keeping lists of ExpenseFactDto and SalaryDto objects that refer to it.
 * The parent lists are kept in line by the two parent setters. Each one detaches this rate from
 * the old parent's internal list, stores the new parent, then attaches the rate to the new
 * parent's list. For its own child lists the direction is reversed: addTo and removeFrom hand off
 * to the child's setCurrency, and the internal methods perform the list change and fire the event.
 * Link-changing calls fail once the object is disposed.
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

public class CurrencyDto extends BaseIDDto implements IDto, Serializable, PropertyChangeListener {

	private double conversionRatio;
	@Valid
	private Date currencyDate;

	@DomainReference
	@FilterDepth(depth = 0)
	private CurrencyDayDto currencyDay;

	@DomainReference
	@FilterDepth(depth = 0)
	private CurrencyNameDto currencyName;

	@DomainReference
	@FilterDepth(depth = 0)
	private List<ExpenseFactDto> expenses;

	@DomainReference
	@FilterDepth(depth = 0)
	private List<SalaryDto> salaries;

	public CurrencyDto() {
		installLazyCollections();
	}

	protected void installLazyCollections() {
		super.installLazyCollections();

		// Both lists are filtered by the "currency.id" path. They read this DTO's id through a
		// serializable supplier that calls getId() when it runs, not at construction.
		expenses = new OppositeDtoList(MappingContext.getCurrent(), ExpenseFactDto.class,
				"currency.id",
				(Supplier & Serializable) () -> (java.lang.Object) getId(), this);
		salaries = new OppositeDtoList(MappingContext.getCurrent(), SalaryDto.class,
				"currency.id",
				(Supplier & Serializable) () -> (java.lang.Object) getId(), this);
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
		super.dispose();
	}

	public double getConversionRatio() {
		return conversionRatio;

	}

	public void setConversionRatio(double conversionRatio) {
		Double oldConversionRatio = this.conversionRatio;
		this.conversionRatio = conversionRatio;
		firePropertyChange("conversionRatio", oldConversionRatio, conversionRatio);
	}

	public Date getCurrencyDate() {
		return currencyDate;

	}

	public void setCurrencyDate(Date currencyDate) {
		Date oldCurrencyDate = this.currencyDate;
		this.currencyDate = currencyDate;
		firePropertyChange("currencyDate", oldCurrencyDate, currencyDate);
	}

	public CurrencyDayDto getCurrencyDay() {
		return currencyDay;

	}

	public void setCurrencyDay(CurrencyDayDto currencyDay) {
		// Example: a rate r in day D1 whose list is [r, x], moved to D2, leaves D1 with [x] and
		// appends r to D2's list, with each side firing its own event. Calling it again with the
		// current day removes and re-adds r, which moves it to the end of that list.
		checkDisposed();
		if (this.currencyDay != null) {
			this.currencyDay.internalRemoveFromCurrencyRates(this);
		}
		this.internalSetCurrencyDay(currencyDay);

		if (this.currencyDay != null) {
			this.currencyDay.internalAddToCurrencyRates(this);
		}
	}

	public void internalSetCurrencyDay(CurrencyDayDto currencyDay) {
		CurrencyDayDto oldCurrencyDay = this.currencyDay;
		this.currencyDay = currencyDay;
		firePropertyChange("currencyDay", oldCurrencyDay, currencyDay);
	}

	public CurrencyNameDto getCurrencyName() {
		return currencyName;

	}

	public void setCurrencyName(CurrencyNameDto currencyName) {
		// Uses the same detach, store, attach order as setCurrencyDay, against the name's
		// currencyRates list. Null removes this rate from the old name's list and leaves it
		// without a name.
		checkDisposed();
		if (this.currencyName != null) {
			this.currencyName.internalRemoveFromCurrencyRates(this);
		}
		this.internalSetCurrencyName(currencyName);

		if (this.currencyName != null) {
			this.currencyName.internalAddToCurrencyRates(this);
		}
	}

	public void internalSetCurrencyName(CurrencyNameDto currencyName) {
		CurrencyNameDto oldCurrencyName = this.currencyName;
		this.currencyName = currencyName;
		firePropertyChange("currencyName", oldCurrencyName, currencyName);
	}

	public List<ExpenseFactDto> getExpenses() {
		return Collections.unmodifiableList(internalGetExpenses());

	}

	/**
	 * Returns the OppositeDtoList set up at construction, or a fresh ArrayList if the field has
	 * been nulled, so this method does not return null.
	 */
	public List<ExpenseFactDto> internalGetExpenses() {
		if (expenses == null) {
			expenses = new ArrayList<ExpenseFactDto>();
		}
		return expenses;

	}

	/**
	 * Leaves the link to the expense's own setCurrency. Within this class, the list itself changes
	 * only through internalAddToExpenses and internalRemoveFromExpenses.
	 */
	public void addToExpenses(ExpenseFactDto expenseFactDto) {
		checkDisposed();
		expenseFactDto.setCurrency(this);
	}

	public void removeFromExpenses(ExpenseFactDto expenseFactDto) {
		checkDisposed();
		expenseFactDto.setCurrency(null);
	}

	public void internalAddToExpenses(ExpenseFactDto expenseFactDto) {
		// Copying before the add keeps the event's old value distinct from the changed list. In
		// mapping mode nothing is added.
		if (!MappingContext.isMappingMode()) {
			List<ExpenseFactDto> oldList = null;
			Object oldValue;
			if (internalGetExpenses() instanceof AbstractOppositeDtoList) {
				oldValue = ((AbstractOppositeDtoList) internalGetExpenses()).copy();
			} else {
				oldValue = new ArrayList<>(internalGetExpenses());
			}
			internalGetExpenses().add(expenseFactDto);
			firePropertyChange("expenses", oldValue, internalGetExpenses());
		}
	}

	public void internalRemoveFromExpenses(ExpenseFactDto expenseFactDto) {
		// Mapping mode still removes the expense, only without an event.
		if (!MappingContext.isMappingMode()) {
			List<ExpenseFactDto> oldList = null;
			Object oldValue;
			if (internalGetExpenses() instanceof AbstractOppositeDtoList) {
				oldValue = ((AbstractOppositeDtoList) internalGetExpenses()).copy();
			} else {
				oldValue = new ArrayList<>(internalGetExpenses());
			}
			internalGetExpenses().remove(expenseFactDto);
			firePropertyChange("expenses", oldValue, internalGetExpenses());
		} else {
			internalGetExpenses().remove(expenseFactDto);
		}
	}

	public void setExpenses(List<ExpenseFactDto> expenses) {
		checkDisposed();
		// Iterates over an array copy, so the list can change during the removals without
		// upsetting the loop. A null argument stops after the removal pass.
		for (ExpenseFactDto dto : internalGetExpenses()
				.toArray(new ExpenseFactDto[this.expenses.size()])) {
			removeFromExpenses(dto);
		}
		if (expenses == null) {
			return;
		}
		for (ExpenseFactDto e : expenses) {
			addToExpenses(e);
		}
	}

	public List<SalaryDto> getSalaries() {
		return Collections.unmodifiableList(internalGetSalaries());

	}

	public List<SalaryDto> internalGetSalaries() {
		if (salaries == null) {
			salaries = new ArrayList<SalaryDto>();
		}
		return salaries;

	}

	public void addToSalaries(SalaryDto salaryDto) {
		checkDisposed();
		salaryDto.setCurrency(this);
	}

	public void removeFromSalaries(SalaryDto salaryDto) {
		checkDisposed();
		salaryDto.setCurrency(null);
	}

	/**
	 * Salaries follow the same copy-then-change pattern as expenses: mapping mode skips the add
	 * entirely and performs the remove without an event.
	 */
	public void internalAddToSalaries(SalaryDto salaryDto) {
		if (!MappingContext.isMappingMode()) {
			List<SalaryDto> oldList = null;
			Object oldValue;
			if (internalGetSalaries() instanceof AbstractOppositeDtoList) {
				oldValue = ((AbstractOppositeDtoList) internalGetSalaries()).copy();
			} else {
				oldValue = new ArrayList<>(internalGetSalaries());
			}
			internalGetSalaries().add(salaryDto);
			firePropertyChange("salaries", oldValue, internalGetSalaries());
		}
	}

	public void internalRemoveFromSalaries(SalaryDto salaryDto) {
		if (!MappingContext.isMappingMode()) {
			List<SalaryDto> oldList = null;
			Object oldValue;
			if (internalGetSalaries() instanceof AbstractOppositeDtoList) {
				oldValue = ((AbstractOppositeDtoList) internalGetSalaries()).copy();
			} else {
				oldValue = new ArrayList<>(internalGetSalaries());
			}
			internalGetSalaries().remove(salaryDto);
			firePropertyChange("salaries", oldValue, internalGetSalaries());
		} else {
			internalGetSalaries().remove(salaryDto);
		}
	}

	public void setSalaries(List<SalaryDto> salaries) {
		checkDisposed();
		// Every current salary goes through removeFromSalaries before any new one is attached.
		// Null stops after that pass.
		for (SalaryDto dto : internalGetSalaries()
				.toArray(new SalaryDto[this.salaries.size()])) {
			removeFromSalaries(dto);
		}
		if (salaries == null) {
			return;
		}
		for (SalaryDto e : salaries) {
			addToSalaries(e);
		}
	}

	@Override
	public void propertyChange(final PropertyChangeEvent evt) {
		super.propertyChange(evt);
	}
}
