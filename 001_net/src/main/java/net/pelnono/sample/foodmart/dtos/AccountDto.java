/*
 * Holds one account record for data binding, with an int id from BaseIDDto and a lazily loaded
 * list of expense facts. Every setter stores its value and then fires a property change. The link
 * to expenses is kept from the child's side: addToExpenses and removeFromExpenses call the
 * ExpenseFactDto's setAccount, and the internal add and remove methods update this list and fire
 * the "expenses" event. Edits to the list throw once the DTO is disposed.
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

/**
 * The DTO of Account.
 */
@SuppressWarnings("all")
public class AccountDto extends BaseIDDto implements IDto, Serializable, PropertyChangeListener {

	private long accountParent;

	private String accountDescription;

	private String accountType;

	private String accountRollup;

	private String customMembers;

	private List<ExpenseFactDto> expenses;

	public AccountDto() {
		// installLazyCollections has already run once from the BaseIDDto constructor by dynamic
		// dispatch, so this second call replaces the list with a fresh one.
		installLazyCollections();
	}

	/**
	 * The child lists load lazily: each selects the children whose parent path matches this id.
	 */
	protected void installLazyCollections() {
		super.installLazyCollections();
		// The supplier returns getId() each time it is called, so the list sees the current id
		// rather than the one at construction; the intersection cast makes the lambda
		// serializable.
		expenses = new OppositeDtoList<ExpenseFactDto>(MappingContext.getCurrent(), ExpenseFactDto.class, "account.id", (Supplier<Object> & Serializable) () -> getId(), this);
	}

	private void checkDisposed() {
		// Guards only the expenses operations; the plain field setters still work after dispose.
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

	public long getAccountParent() {
		return this.accountParent;
	}

	public void setAccountParent(long accountParent) {
		// Boxed to Long for the event; PropertyChangeSupport stays silent when both values are
		// non-null and equal, so setting the same parent twice fires once.
		Long oldAccountParent = this.accountParent;
		this.accountParent = accountParent;
		firePropertyChange("accountParent", oldAccountParent, accountParent);
	}

	public String getAccountDescription() {
		return this.accountDescription;
	}

	public void setAccountDescription(String accountDescription) {
		String oldAccountDescription = this.accountDescription;
		this.accountDescription = accountDescription;
		firePropertyChange("accountDescription", oldAccountDescription, accountDescription);
	}

	public String getAccountType() {
		return this.accountType;
	}

	public void setAccountType(String accountType) {
		String oldAccountType = this.accountType;
		this.accountType = accountType;
		firePropertyChange("accountType", oldAccountType, accountType);
	}

	public String getAccountRollup() {
		return this.accountRollup;
	}

	public void setAccountRollup(String accountRollup) {
		String oldAccountRollup = this.accountRollup;
		this.accountRollup = accountRollup;
		firePropertyChange("accountRollup", oldAccountRollup, accountRollup);
	}

	public String getCustomMembers() {
		return this.customMembers;
	}

	public void setCustomMembers(String customMembers) {
		String oldCustomMembers = this.customMembers;
		this.customMembers = customMembers;
		firePropertyChange("customMembers", oldCustomMembers, customMembers);
	}

	public List<ExpenseFactDto> getExpenses() {
		// A read-only view of the live list: edits must go through addToExpenses or
		// removeFromExpenses so both sides of the link stay in step.
		return Collections.unmodifiableList(internalGetExpenses());
	}

	public List<ExpenseFactDto> internalGetExpenses() {
		// Falls back to a plain ArrayList when the field is null, which is why the internal add
		// and remove methods test for AbstractOppositeDtoList before copying.
		if (this.expenses == null) {
			this.expenses = new ArrayList<ExpenseFactDto>();
		}
		return this.expenses;
	}

	/**
	 * The link is made through the child's setAccount, which adds it to this list.
	 */
	public void addToExpenses(ExpenseFactDto expenseFactDto) {
		checkDisposed();
		expenseFactDto.setAccount(this);
	}

	public void removeFromExpenses(ExpenseFactDto expenseFactDto) {
		checkDisposed();
		expenseFactDto.setAccount(null);
	}

	/**
	 * In mapping mode nothing is added and no event fires.
	 */
	public void internalAddToExpenses(ExpenseFactDto expenseFactDto) {
		if (!MappingContext.isMappingMode()) {
			// The old value must be a snapshot taken before the add, because the new value is the
			// live list itself; with two expenses the snapshot holds two and the list three, so
			// they differ and the event fires.
			Object oldValue = internalGetExpenses() instanceof AbstractOppositeDtoList ? ((AbstractOppositeDtoList<ExpenseFactDto>) internalGetExpenses()).copy() : new ArrayList<>(internalGetExpenses());
			internalGetExpenses().add(expenseFactDto);
			firePropertyChange("expenses", oldValue, internalGetExpenses());
		}
	}

	/**
	 * In mapping mode the child is removed without an event.
	 */
	public void internalRemoveFromExpenses(ExpenseFactDto expenseFactDto) {
		if (!MappingContext.isMappingMode()) {
			Object oldValue = internalGetExpenses() instanceof AbstractOppositeDtoList ? ((AbstractOppositeDtoList<ExpenseFactDto>) internalGetExpenses()).copy() : new ArrayList<>(internalGetExpenses());
			// Removing an expense that a plain ArrayList does not hold leaves the snapshot equal
			// to the list, so no event fires.
			internalGetExpenses().remove(expenseFactDto);
			firePropertyChange("expenses", oldValue, internalGetExpenses());
		} else {
			internalGetExpenses().remove(expenseFactDto);
		}
	}

	public void setExpenses(List<ExpenseFactDto> expenses) {
		checkDisposed();
		// Iterates over an array copy, since each removal can change the list being walked; a null
		// or empty argument leaves the account with no expenses.
		for (ExpenseFactDto dto : internalGetExpenses().toArray(new ExpenseFactDto[0])) {
			removeFromExpenses(dto);
		}
		if (expenses == null) {
			return;
		}
		for (ExpenseFactDto dto : expenses) {
			addToExpenses(dto);
		}
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		super.propertyChange(event);
	}
}
