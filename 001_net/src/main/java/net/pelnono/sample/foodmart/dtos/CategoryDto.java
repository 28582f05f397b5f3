/*
 * Describes an expense category with a parent number, a description that serves as domain key, a
 * rollup text and the list of expense facts that point to it. The expense list is the inverse side
 * of each fact's category reference. addToExpenses and removeFromExpenses only call setCategory on
 * the fact, while the internal add and remove methods change the list itself and fire an
 * "expenses" event. getExpenses returns a read-only view, so callers must change membership
 * through these methods.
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

@SuppressWarnings("all")
public class CategoryDto extends BaseIDDto implements IDto, Serializable, PropertyChangeListener {

	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	@Dispose
	public void dispose() {
		if (isDisposed())
			return;
		super.dispose();
	}

	/**
	 * Default constructor. Create empty collections.
	 * 
	 */
	public CategoryDto() {
		installLazyCollections();

	}

	/**
	 * installs the lazy collection attributes.
	 */
	protected void installLazyCollections() {
		super.installLazyCollections();
		// Creates the expense list as an OppositeDtoList bound to the facts' category.id path. The
		// id comes from a lambda, so it is read when the list asks for it rather than at
		// construction. The intersection cast makes the lambda serializable along with this DTO.
		expenses = new OppositeDtoList(MappingContext.getCurrent(), ExpenseFactDto.class, "category.id", (Supplier<Object> & Serializable) () -> {
			return getId();
		}, this);

	}

	private Integer categoryParent;

	@DomainKey
	private String categoryDescription;

	private String categoryRollup;

	@DomainReference
	@FilterDepth(depth = 0)
	private List<ExpenseFactDto> expenses;

	public Integer getCategoryParent() {
		return categoryParent;
	}

	public void setCategoryParent(Integer categoryParent) {
		Integer oldCategoryParent = this.categoryParent;
		this.categoryParent = categoryParent;
		firePropertyChange("categoryParent", oldCategoryParent, categoryParent);
	}

	public String getCategoryDescription() {
		return categoryDescription;
	}

	public void setCategoryDescription(String categoryDescription) {
		String oldCategoryDescription = this.categoryDescription;
		this.categoryDescription = categoryDescription;
		firePropertyChange("categoryDescription", oldCategoryDescription, categoryDescription);
	}

	public String getCategoryRollup() {
		return categoryRollup;
	}

	public void setCategoryRollup(String categoryRollup) {
		String oldCategoryRollup = this.categoryRollup;
		this.categoryRollup = categoryRollup;
		firePropertyChange("categoryRollup", oldCategoryRollup, categoryRollup);
	}

	public List<ExpenseFactDto> getExpenses() {
		return Collections.unmodifiableList(internalGetExpenses());
	}

	public List<ExpenseFactDto> internalGetExpenses() {
		// Falls back to a plain ArrayList when the field is null; that list then takes the
		// ArrayList copy branch in the internal add and remove methods.
		if (this.expenses == null) {
			this.expenses = new ArrayList<ExpenseFactDto>();
		}
		return this.expenses;
	}

	public void addToExpenses(ExpenseFactDto expenseFactDto) {
		checkDisposed();
		// Membership is set from the fact's side, so this list is not changed here directly.
		expenseFactDto.setCategory(this);
	}

	public void removeFromExpenses(ExpenseFactDto expenseFactDto) {
		checkDisposed();
		expenseFactDto.setCategory(null);
	}

	public void internalAddToExpenses(ExpenseFactDto expenseFactDto) {

		// Outside mapping mode the old contents are copied before the add, so the event carries
		// the list as it was. In mapping mode nothing is added and no event fires.
		if (!MappingContext.isMappingMode()) {
			List<ExpenseFactDto> oldList = null;
			Object oldValue = null;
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

		if (!MappingContext.isMappingMode()) {
			List<ExpenseFactDto> oldList = null;
			Object oldValue = null;
			// An AbstractOppositeDtoList supplies its own copy; any other list is copied into a
			// new ArrayList.
			if (internalGetExpenses() instanceof AbstractOppositeDtoList) {
				oldValue = ((AbstractOppositeDtoList) internalGetExpenses()).copy();
			} else {
				oldValue = new ArrayList<>(internalGetExpenses());
			}
			internalGetExpenses().remove(expenseFactDto);
			firePropertyChange("expenses", oldValue, internalGetExpenses());
		} else {
			// In mapping mode the element is still removed, but no event fires.
			internalGetExpenses().remove(expenseFactDto);
		}

	}

	public void setExpenses(List<ExpenseFactDto> expenses) {
		checkDisposed();
		// Iterates over an array snapshot because removing members can change the list during the
		// loop. internalGetExpenses runs before the size is read, so the field is non-null at that
		// point.
		for (ExpenseFactDto dto : internalGetExpenses().toArray(new ExpenseFactDto[this.expenses.size()])) {
			removeFromExpenses(dto);
		}
		// A null argument leaves the category with no expenses; otherwise each given fact is
		// attached in order.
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
