/*
 * Maps a row of the ACCOUNT table to a JPA entity with five scalar columns and a one-to-many list
 * of ExpenseFact rows. Every public getter and setter first refuses to run on a disposed instance,
 * then goes through a matching _persistence_ accessor that checks the fetch group and reports the
 * change before the field is touched. The expense list is created on first access and handed out
 * read-only. Adding or removing an expense is done by setting or clearing the account on the
 * ExpenseFact, while the internal add and remove methods only edit this side's list; before
 * removal of the entity every expense is detached the same way.
 */
package net.pelnono.sample.foodmart.entities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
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
@Table(name = "ACCOUNT")
public class Account extends BaseID
		implements IEntity, PersistenceWeaved, PersistenceObject, PersistenceWeavedFetchGroups, PersistenceWeavedChangeTracking {

	/**
	 * Primitive long, so an account whose parent was never set reads as 0 rather than null.
	 */
	@Column(name = "ACCOUNT_PARENT")
	private long accountParent;

	@DomainKey
	@Column(name = "ACCOUNT_DESCRIPTION")
	private String accountDescription;

	@Column(name = "ACCOUNT_TYPE")
	private String accountType;

	@Column(name = "ACCOUNT_ROLLUP")
	private String accountRollup;

	@Column(name = "CUSTOM_MEMBERS")
	private String customMembers;

	/**
	 * The owning side is the account field of ExpenseFact, as mappedBy says; this list can stay
	 * null until internalGetExpenses creates it.
	 */
	@JoinColumn(name = "EXPENSES_ID")
	@OneToMany(mappedBy = "account")
	private List<ExpenseFact> expenses;

	/** default constructor **/
	public Account() {
		super();
	}

	/**
	 * Guard shared by the public accessors and by the adder and remover; isDisposed comes from
	 * BaseID, and the message includes this object's string form.
	 */
	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	/**
	 * Calling dispose twice is harmless: the second call returns at once instead of reaching
	 * super.dispose again.
	 */
	@Override
	@Dispose
	public void dispose() {
		if (isDisposed()) {
			return;
		}
		super.dispose();
	}

	/** getter for the attribute accountParent **/
	public long getAccountParent() {
		checkDisposed();
		return _persistence_get_accountParent();
	}

	/** setter for the attribute accountParent **/
	public void setAccountParent(long accountParent) {
		checkDisposed();
		_persistence_set_accountParent(accountParent);
	}

	/** getter for the attribute accountDescription **/
	public String getAccountDescription() {
		checkDisposed();
		return _persistence_get_accountDescription();
	}

	/** setter for the attribute accountDescription **/
	public void setAccountDescription(String accountDescription) {
		checkDisposed();
		_persistence_set_accountDescription(accountDescription);
	}

	/** getter for the attribute accountType **/
	public String getAccountType() {
		checkDisposed();
		return _persistence_get_accountType();
	}

	/** setter for the attribute accountType **/
	public void setAccountType(String accountType) {
		checkDisposed();
		_persistence_set_accountType(accountType);
	}

	/** getter for the attribute accountRollup **/
	public String getAccountRollup() {
		checkDisposed();
		return _persistence_get_accountRollup();
	}

	/** setter for the attribute accountRollup **/
	public void setAccountRollup(String accountRollup) {
		checkDisposed();
		_persistence_set_accountRollup(accountRollup);
	}

	/** getter for the attribute customMembers **/
	public String getCustomMembers() {
		checkDisposed();
		return _persistence_get_customMembers();
	}

	/** setter for the attribute customMembers **/
	public void setCustomMembers(String customMembers) {
		checkDisposed();
		_persistence_set_customMembers(customMembers);
	}

	/** getter for the reference expenses **/
	public List<ExpenseFact> getExpenses() {
		checkDisposed();
		// The caller gets a read-only view of the live list, so changes must go through
		// addToExpenses or removeFromExpenses; it is never null because internalGetExpenses
		// creates an empty list when needed.
		return Collections.unmodifiableList(internalGetExpenses());
	}

	/**
	 * Replaces the whole set: first detaches each current expense, then attaches each one in the
	 * given list. The argument must not be null, since its iterator is taken without a check.
	 */
	public void setExpenses(List<ExpenseFact> expenses) {
		// Iterates a snapshot so that any change to the live list while detaching cannot disturb
		// this loop.
		Iterator<ExpenseFact> it = new ArrayList<ExpenseFact>(internalGetExpenses()).iterator();
		while(it.hasNext())
			removeFromExpenses(it.next());
		
		it = expenses.iterator();
		while(it.hasNext()) {
			addToExpenses(it.next());
		}
	}	
		
	// creates the list on first access
	public List<ExpenseFact> internalGetExpenses() {
		// Lazy creation goes through _persistence_set_expenses, so it is reported as a change from
		// null to the new empty list.
		if(_persistence_get_expenses() == null) {
			_persistence_set_expenses(new java.util.ArrayList<ExpenseFact>());
		}
		return _persistence_get_expenses();
	}			
		
	/** adder for expenses **/
	public void addToExpenses(ExpenseFact expenseFact) {
		checkDisposed();
		// The link is made on the ExpenseFact side; this method does not add to the local list
		// itself.
		expenseFact.setAccount(this);
	}

	/** remover for expenses **/
	public void removeFromExpenses(ExpenseFact expenseFact) {
		checkDisposed();
		// Detaches by clearing the expense's account; a disposed account throws before that
		// happens.
		expenseFact.setAccount(null);
	}	
		
	/**
	 * A null expense is ignored; duplicates are not, because an ArrayList keeps every added
	 * element.
	 */
	public void internalAddToExpenses(ExpenseFact expenseFact) {
		if(expenseFact == null) {
			return;
		}
		internalGetExpenses().add(expenseFact);
	}
	
	public void internalRemoveFromExpenses(ExpenseFact expenseFact) {
		// List.remove drops only the first equal element, so an expense added twice needs two
		// calls.
		internalGetExpenses().remove(expenseFact);
	}
	
	/**
	 * JPA calls this before the entity is deleted, so no ExpenseFact still points at an account
	 * that is going away; it uses the same snapshot loop as setExpenses.
	 */
	@PreRemove
	protected void preRemove() {
		Iterator<ExpenseFact> it = new ArrayList<ExpenseFact>(internalGetExpenses()).iterator();
		while(it.hasNext())
			removeFromExpenses(it.next());			
	}
	
	/**
	 * Runs on a copy after the base class's post-clone step and clears the tracking fields so the
	 * copy is not bound to the original's listener, fetch group, session or primary key.
	 */
	public Object _persistence_post_clone() {
		super._persistence_post_clone();
		_persistence_listener = null;
		_persistence_fetchGroup = null;
		_persistence_session = null;
		_persistence_primaryKey = null;
		return this;
	}

	public Object _persistence_new(PersistenceObject original) {
		// Builds the copy through the constructor that passes the original on to BaseID.
		return new Account(original);
	}

	public Account(PersistenceObject original) {
		super(original);
	}

	/**
	 * Attribute names are compared with ==, so a match needs the same String instance, such as the
	 * same literal; unknown names fall through to BaseID.
	 */
	public Object _persistence_get(String attribute) {
		if(attribute == "accountDescription") return this.accountDescription;
		if(attribute == "accountType") return this.accountType;
		if(attribute == "accountParent") return this.accountParent;
		if(attribute == "customMembers") return this.customMembers;
		if(attribute == "accountRollup") return this.accountRollup;
		if(attribute == "expenses") return this.expenses;
		return super._persistence_get(attribute);
	}	
		
	public void _persistence_set(String attribute, Object value) {
		if(attribute == "accountDescription"){
			this.accountDescription = (String) value;
			return;
		}
		if(attribute == "accountType"){
			this.accountType = (String) value;
			return;
		}
		// The value is cast to Long and then unboxed into the long field, so passing null here
		// throws NullPointerException.
		if(attribute == "accountParent"){
			this.accountParent = (Long) value;
			return;
		}
		if(attribute == "customMembers"){
			this.customMembers = (String) value;
			return;
		}
		if(attribute == "accountRollup"){
			this.accountRollup = (String) value;
			return;
		}
		if(attribute == "expenses"){
			this.expenses = (List<ExpenseFact>) value;
			return;
		}
		super._persistence_set(attribute, value);
	}	
		
	public String _persistence_get_accountDescription() {
		this._persistence_checkFetched("accountDescription");
		return this.accountDescription;
	}	
		
	public void _persistence_set_accountDescription(String accountDescription) {
		this._persistence_checkFetchedForSet("accountDescription");
		this._persistence_propertyChange("accountDescription", this.accountDescription, accountDescription);
		this.accountDescription = accountDescription;
	}	
		
	public String _persistence_get_accountType() {
		this._persistence_checkFetched("accountType");
		return this.accountType;
	}	
		
	public void _persistence_set_accountType(String accountType) {
		this._persistence_checkFetchedForSet("accountType");
		this._persistence_propertyChange("accountType", this.accountType, accountType);
		this.accountType = accountType;
	}	
		
	public long _persistence_get_accountParent() {
		this._persistence_checkFetched("accountParent");
		return this.accountParent;
	}	
		
	public void _persistence_set_accountParent(long accountParent) {
		this._persistence_checkFetchedForSet("accountParent");
		// The primitive old and new values are boxed because the change report takes objects; for
		// example a change from 5 to 7 is reported as Long 5 and Long 7.
		this._persistence_propertyChange("accountParent", new Long(this.accountParent), new Long(accountParent));
		this.accountParent = accountParent;
	}	
		
	public String _persistence_get_customMembers() {
		this._persistence_checkFetched("customMembers");
		return this.customMembers;
	}	
		
	public void _persistence_set_customMembers(String customMembers) {
		this._persistence_checkFetchedForSet("customMembers");
		this._persistence_propertyChange("customMembers", this.customMembers, customMembers);
		this.customMembers = customMembers;
	}	
		
	public String _persistence_get_accountRollup() {
		this._persistence_checkFetched("accountRollup");
		return this.accountRollup;
	}	
		
	public void _persistence_set_accountRollup(String accountRollup) {
		this._persistence_checkFetchedForSet("accountRollup");
		this._persistence_propertyChange("accountRollup", this.accountRollup, accountRollup);
		this.accountRollup = accountRollup;
	}	
		
	public List _persistence_get_expenses() {
		this._persistence_checkFetched("expenses");
		return this.expenses;
	}	
		
	public void _persistence_set_expenses(List expenses) {
		this._persistence_checkFetchedForSet("expenses");
		this._persistence_propertyChange("expenses", this.expenses, expenses);
		this.expenses = expenses;
	}


	static final long serialVersionUID = 4619303253465826354L;		
}
