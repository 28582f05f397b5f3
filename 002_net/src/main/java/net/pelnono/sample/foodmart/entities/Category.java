/*
 * JPA entity for table CATEGORY, holding a parent number, a description marked as domain key, a
 * rollup text and the list of ExpenseFact rows linked to it. Scalar getters and setters check for
 * disposal, then use change-tracked _persistence_ accessors that check the fetch group and report
 * old and new values. The expenses list is created on demand, handed out read-only, and edited
 * directly only by the internalAdd/internalRemove hooks. The public add and remove methods instead
 * set the category on the ExpenseFact, and the category detaches all expenses before it is
 * removed.
 */
package net.pelnono.sample.foodmart.entities;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.PreRemove;
import javax.persistence.Table;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainKey;
import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;

@Entity
@Table(name = "CATEGORY")
public class Category extends BaseID implements IEntity, PersistenceWeaved,
		PersistenceObject, PersistenceWeavedFetchGroups,
		PersistenceWeavedChangeTracking {

	public Category() {
	}
	/**
	 * A plain Integer column, not a relationship to another Category entity.
	 */
	@Column(name="CATEGORY_PARENT")
	private Integer categoryParent;
	@Column(name="CATEGORY_DESCRIPTION")
	@DomainKey
	private String categoryDescription;
	@Column(name="CATEGORY_ROLLUP")
	private String categoryRollup;
	/**
	 * Inverse side of the link: mappedBy makes the category attribute of ExpenseFact the owner, so
	 * changing only this list does not change the stored link.
	 */
	@OneToMany(mappedBy="category")
	@JoinColumn(name="EXPENSES_ID")
	private List<ExpenseFact> expenses;
	static final long serialVersionUID = 8155237823935397702L;

	/**
	 * Guard used by the public accessors: once the object is disposed they throw RuntimeException.
	 */
	private void checkDisposed() {
		if (this.isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	@Dispose
	public void dispose() {
		if (this.isDisposed()) {
			return;
		}

		super.dispose();
	}
	
	
	public Integer getCategoryParent() {
		checkDisposed();
		return this._persistence_get_categoryParent();
	}
	
	public void setCategoryParent(final Integer categoryParent) {
		checkDisposed();
		this._persistence_set_categoryParent(categoryParent);
	}
	


	public String getCategoryDescription() {
		checkDisposed();
		return this._persistence_get_categoryDescription();
	}
	
	public void setCategoryDescription(final String categoryDescription) {
		checkDisposed();
		this._persistence_set_categoryDescription(categoryDescription);
	}
	


	public String getCategoryRollup() {
		checkDisposed();
		return this._persistence_get_categoryRollup();
	}
	
	public void setCategoryRollup(final String categoryRollup) {
		checkDisposed();
		this._persistence_set_categoryRollup(categoryRollup);
	}
	


	/**
	 * Returns a read-only view of the live list, created first if missing, so it is never null.
	 * Writing through the view throws UnsupportedOperationException, and later changes to the list
	 * show through it.
	 */
	public java.util.List<net.pelnono.sample.foodmart.entities.ExpenseFact> getExpenses() {
		checkDisposed();
		return java.util.Collections
				.unmodifiableList(internalGetExpenses());
	}
	
	/**
	 * Detaches every current expense, then attaches each given one. The first loop walks a copy
	 * because detaching can shrink the live list while it is being walked. A null argument fails
	 * in the second loop, after the old expenses are already detached.
	 */
	public void setExpenses(final java.util.List<net.pelnono.sample.foodmart.entities.ExpenseFact> expenses) {
		for (net.pelnono.sample.foodmart.entities.ExpenseFact oldValue: new java.util.ArrayList<net.pelnono.sample.foodmart.entities.ExpenseFact>(this.internalGetExpenses())) {
			this.removeFromExpenses(oldValue);
		}
		for (net.pelnono.sample.foodmart.entities.ExpenseFact element: expenses) {
			this.addToExpenses(element);
		}
	}
	

	/**
	 * Creates an empty ArrayList on first access through the tracked setter, so the change is
	 * recorded as going from null to the empty list.
	 */
	public java.util.List<net.pelnono.sample.foodmart.entities.ExpenseFact> internalGetExpenses() {
		if (this._persistence_get_expenses() == null) {
			this._persistence_set_expenses(new java.util.ArrayList<net.pelnono.sample.foodmart.entities.ExpenseFact>());
		}
		return this._persistence_get_expenses();
	}

	/**
	 * Does not edit the list; it only calls expenseFact.setCategory(this), so the list gains the
	 * element only if that setter calls back into internalAddToExpenses. A null argument throws
	 * NullPointerException.
	 */
	public void addToExpenses(final net.pelnono.sample.foodmart.entities.ExpenseFact expenseFact) {
		checkDisposed();
		expenseFact.setCategory(this);
	}
	
	/**
	 * Detaches by calling setCategory(null) on the fact; as with adding, the list changes only
	 * through a callback into internalRemoveFromExpenses.
	 */
	public void removeFromExpenses(final net.pelnono.sample.foodmart.entities.ExpenseFact expenseFact) {
		checkDisposed();
		expenseFact.setCategory(null);
	}
	
	
	/**
	 * Hook for the ExpenseFact side. It ignores null and does not check for duplicates, so a fact
	 * added twice appears twice.
	 */
	public void internalAddToExpenses(final ExpenseFact expenseFact) {
		if (expenseFact == null)
			return;
		this.internalGetExpenses().add(expenseFact);
	}
	
	/**
	 * Removes the first element equal to the argument; if none matches, nothing happens.
	 */
	public void internalRemoveFromExpenses(final ExpenseFact expenseFact) {
		this.internalGetExpenses().remove(expenseFact);
	}
	

	/**
	 * Detaches each expense before the category is deleted, walking a copy for the same reason as
	 * setExpenses.
	 */
	@PreRemove
	protected void preRemove() {

		for (net.pelnono.sample.foodmart.entities.ExpenseFact oldValue: new java.util.ArrayList<net.pelnono.sample.foodmart.entities.ExpenseFact>(this.internalGetExpenses())) {
			this.removeFromExpenses(oldValue);
		}

	}

	/**
	 * On a runtime-made copy, clears the listener, fetch group, session and primary key; this
	 * entity has no value holders to clone.
	 */
	public Object _persistence_post_clone() {
		super._persistence_post_clone();
		this._persistence_listener = null;
		this._persistence_fetchGroup = null;
		this._persistence_session = null;
		this._persistence_primaryKey = null;
		return this;
	}
	

	public Object _persistence_new(PersistenceObject clone) {
		return new Category(clone);
	}
	

	public Category(PersistenceObject clone)
	{
		super(clone);
	}
	

	public Object _persistence_get(String attribute) {
		if (attribute == "categoryRollup") {
			return this.categoryRollup;
		}
		if (attribute == "categoryParent") {
			return this.categoryParent;
		}
		if (attribute == "categoryDescription") {
			return this.categoryDescription;
		}
		if (attribute == "expenses") {
			return this.expenses;
		}
		return super._persistence_get(attribute);
	}
	

	/**
	 * The expenses branch stores the given list as is, with no copy and no change event; a value
	 * that is not a List fails the cast.
	 */
	public void _persistence_set(String attribute, Object value) {
		if (attribute == "categoryRollup") {
			this.categoryRollup = (String)value;
			return;
		}
		if (attribute == "categoryParent") {
			this.categoryParent = (Integer)value;
			return;
		}
		if (attribute == "categoryDescription") {
			this.categoryDescription = (String)value;
			return;
		}
		if (attribute == "expenses") {
			this.expenses = (List) value;
			return;
		}
		super._persistence_set(attribute, value);
	}
	public String _persistence_get_categoryRollup() {
	_persistence_checkFetched("categoryRollup");
	return this.categoryRollup;
}

/**
 * Fires propertyChange with the old and new text before assigning, so the listener sees both.
 */
public void _persistence_set_categoryRollup(String _persistence_value) {
	_persistence_checkFetchedForSet("categoryRollup");
	_persistence_propertyChange("categoryRollup", this.categoryRollup, _persistence_value);
	this.categoryRollup = _persistence_value;
}
	
	public Integer _persistence_get_categoryParent() {
	_persistence_checkFetched("categoryParent");
	return this.categoryParent;
}

public void _persistence_set_categoryParent(Integer _persistence_value) {
	_persistence_checkFetchedForSet("categoryParent");
	_persistence_propertyChange("categoryParent", this.categoryParent, _persistence_value);
	this.categoryParent = _persistence_value;
}
	
	public String _persistence_get_categoryDescription() {
	_persistence_checkFetched("categoryDescription");
	return this.categoryDescription;
}

public void _persistence_set_categoryDescription(String _persistence_value) {
	_persistence_checkFetchedForSet("categoryDescription");
	_persistence_propertyChange("categoryDescription", this.categoryDescription, _persistence_value);
	this.categoryDescription = _persistence_value;
}
	

public java.util.List _persistence_get_expenses() {
	_persistence_checkFetched("expenses");
	return this.expenses;
}

/**
 * Used by internalGetExpenses to install the first list. Replacing the list here skips the
 * setCategory calls, so the ExpenseFact side is not updated.
 */
public void _persistence_set_expenses(java.util.List _persistence_value) {
	_persistence_checkFetchedForSet("expenses");
	_persistence_propertyChange("expenses", this.expenses, _persistence_value);
	this.expenses = _persistence_value;
}
	

}
