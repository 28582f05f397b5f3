/*
 * Maps one cash register of the CASH_REGISTER table as a JPA entity, with its settings,
 * many-to-one links to a store (Mstore) and a terminal, and five one-to-many child lists whose
 * link is owned by each child's register field. Public getters and setters first reject a disposed
 * object through checkDisposed and then go through the _persistence_get_/_persistence_set_
 * accessors. Those accessors check EclipseLink fetch groups and report each change before storing
 * it, and for store and terminal they also read and write a lazy value holder. Links are kept on
 * both sides: setStore and setTerminal update the old and the new parent, and the child-list
 * add/remove methods hand the change to the child's setRegister. The name-keyed
 * _persistence_get/_persistence_set pair reads and writes raw fields, and preRemove detaches every
 * child before the row is deleted.
 */
package net.pelnono.sample.pos.entities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.persistence.Cacheable;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Index;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.PreRemove;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlTransient;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainKey;
import org.eclipse.persistence.annotations.Noncacheable;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface;
import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedLazy;

/** 
 * Represents the physical cash register.
 */
@Entity
@Table(name = "CASH_REGISTER", indexes = { @Index(name = "CASH_IP_INDEX", columnList = "IP", unique = true) , @Index(name = "CASH_NUM_INDEX", columnList = "NUM", unique = true) })
@Cacheable
public class CashRegister extends net.pelnono.sample.pos.entities.BaseUUID implements IEntity, PersistenceWeaved, PersistenceObject, PersistenceWeavedFetchGroups, PersistenceWeavedLazy, PersistenceWeavedChangeTracking {
	      /* Cash register id, unique.  */
	      @Column(name="NUM")
	      @DomainKey
	      private String num;
		
	      /* IP address of the cash register, unique.  */
	      @Column(name="IP")
	      private String ip;
		
	      /* Part of Shop.  */
	      @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.PERSIST)
	      @JoinColumn(name="STORE_ID")
	      private Mstore store;
		
	      /* Physical location of workspace.  */
	      @Column(name="LOCATION")
	      private String location;
		
	      /* The terminal the cash register is connected to.  */
	      @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.PERSIST)
	      @JoinColumn(name="TERMINAL_ID")
	      private CashTerminal terminal;
		
	      /* Current calendar day.  */
	      @Column(name="CURRENT_DAY")
	      private String currentDay;
		
	      /* Issued receipts.  */
	      @OneToMany(mappedBy="register", cascade = CascadeType.PERSIST, orphanRemoval = false, fetch = FetchType.LAZY)
	      @JoinColumn(name="SLIPS_ID")
	      @Noncacheable
	      private List<net.pelnono.sample.pos.entities.CashSlip> slips;
		
	      /* Cash drawers.  */
	      @OneToMany(mappedBy="register", cascade = CascadeType.PERSIST, orphanRemoval = false, fetch = FetchType.LAZY)
	      @JoinColumn(name="DRAWERS_ID")
	      @Noncacheable
	      private List<net.pelnono.sample.pos.entities.CashRegisterDrawers> drawers;
		
	      /* Cash register-specific texts.  */
	      @OneToMany(mappedBy="register", cascade = CascadeType.PERSIST, orphanRemoval = false, fetch = FetchType.LAZY)
	      @JoinColumn(name="TEXTS_ID")
	      @Noncacheable
	      private List<net.pelnono.sample.pos.entities.CashSlipParameter> texts;
		
	      /* Quick Selection. Cash register-specific listing.  */
	      @OneToMany(mappedBy="register", cascade = CascadeType.PERSIST, orphanRemoval = false, fetch = FetchType.LAZY)
	      @JoinColumn(name="SELECTIONS_ID")
	      @Noncacheable
	      private List<net.pelnono.sample.pos.entities.CashSelection> selections;
		
	      /* Payment Method. Cash register-specific listing.  */
	      @OneToMany(mappedBy="register", cascade = CascadeType.PERSIST, orphanRemoval = false, fetch = FetchType.LAZY)
	      @JoinColumn(name="PAYMENT_METHODS_ID")
	      @Noncacheable
	      private List<net.pelnono.sample.pos.entities.CashPaymentMethod> paymentMethods;
		
	      // Settings like this one are primitive booleans, so a register built with the no-arg
	      // constructor starts with every such flag false until it is loaded or set.
	      @Column(name="BACKOFFICE")
	      private boolean backoffice;
		
	      @Column(name="SHOPINSHOP")
	      private boolean shopinshop;
		
	      @Column(name="WHOLESALE")
	      private boolean wholesale;
		
	      @Column(name="CLEANRECEIPT")
	      private boolean cleanreceipt;
		
	      @Column(name="CLEANRECEIPTDELAYED")
	      private boolean cleanreceiptdelayed;
		
	      @Column(name="OPEN_DRAWER_ON_EXIT")
	      private boolean openDrawerOnExit;
		
	      /* Permission to delete items in the receipt.  */
	      @Column(name="DELETE_OF_POSITIONS")
	      private boolean deleteOfPositions;
		
	      /* Allow to change the sign of items in the receipt  */
	      @Column(name="NEGATE_OF_POSITIONS")
	      private boolean negateOfPositions;
		
	      /* Sort the articles alphabetically  */
	      @Column(name="PLU_ALPHABETIC")
	      private boolean pluAlphabetic;
		
	      @Column(name="SHOPS_FIRST")
	      private boolean shopsFirst;
		
	      /* Prompt for unclosed shops when closing cash  */
	      @Column(name="REMIND_OPEN_SHOPS")
	      private boolean remindOpenShops;
		
	      @Column(name="SIGNATURE_PAD")
	      private boolean signaturePad;
		
	      @Column(name="DRAWER")
	      private boolean drawer;
		
	
	// The checkDisposed call runs before the read, so a disposed register fails here rather than
	// handing back a stale value. The read goes through _persistence_get_num so that a partially
	// fetched object loads NUM first. NUM and IP each carry a unique index in the table mapping,
	// so two registers cannot share either value once the schema comes from these annotations.
	public java.lang.String getNum() {
			checkDisposed();
			return _persistence_get_num();
	}
	
	// The value is not checked here: null or a duplicate number is passed straight to
	// _persistence_set_num, which records the old and new values for change tracking before
	// storing the new one.
	public void setNum(java.lang.String num) {
					checkDisposed();
					_persistence_set_num(num);
			}
	
	public java.lang.String getIp() {
			checkDisposed();
			return _persistence_get_ip();
	}
	
	public void setIp(java.lang.String ip) {
					checkDisposed();
					_persistence_set_ip(ip);
			}
	
	// Goes through _persistence_get_store, which may load the store lazily from its value holder
	// on first access.
	public net.pelnono.sample.pos.entities.Mstore getStore() {
	    checkDisposed();
	    return _persistence_get_store();
	}
	
	// The order keeps both sides in step. The old store is reached and told to drop this register
	// before the field changes. Only then is the new store set and told to add it. For example,
	// moving from store A to store B calls A.internalRemoveFromRegisters(this), then stores B,
	// then calls B.internalAddToRegisters(this). Passing null detaches the register from A and
	// adds it nowhere.
	public void setStore(net.pelnono.sample.pos.entities.Mstore store) {
			checkDisposed();
			if(_persistence_get_store() != null)
				_persistence_get_store().internalRemoveFromRegisters(this);
			internalSetStore(store);
			if(_persistence_get_store() != null)
				_persistence_get_store().internalAddToRegisters(this);
	}
		
	// Changes only this side of the link, with no disposal check and no call into any store.
	// Contrast setStore, which also updates the store's register list.
	public void internalSetStore(net.pelnono.sample.pos.entities.Mstore store) {
		_persistence_set_store(store);
	}
	
	public java.lang.String getLocation() {
			checkDisposed();
			return _persistence_get_location();
	}
	
	public void setLocation(java.lang.String location) {
					checkDisposed();
					_persistence_set_location(location);
			}
	
	public net.pelnono.sample.pos.entities.CashTerminal getTerminal() {
	    checkDisposed();
	    return _persistence_get_terminal();
	}
	
	// Follows the same remove, set, add order as setStore, but against the terminal's register
	// list. Each null check skips the side that has no terminal.
	public void setTerminal(net.pelnono.sample.pos.entities.CashTerminal terminal) {
			checkDisposed();
			if(_persistence_get_terminal() != null)
				_persistence_get_terminal().internalRemoveFromRegisters(this);
			internalSetTerminal(terminal);
			if(_persistence_get_terminal() != null)
				_persistence_get_terminal().internalAddToRegisters(this);
	}
		
	// Sets the terminal field alone and leaves the terminal's register list untouched.
	public void internalSetTerminal(net.pelnono.sample.pos.entities.CashTerminal terminal) {
		_persistence_set_terminal(terminal);
	}
	
	public java.lang.String getCurrentDay() {
			checkDisposed();
			return _persistence_get_currentDay();
	}
	
	public void setCurrentDay(java.lang.String currentDay) {
					checkDisposed();
					_persistence_set_currentDay(currentDay);
			}
	
	// Callers get a read-only view, so changes must go through addToSlips or removeFromSlips.
	// These keep the child's register field, which owns the link, in step. The backing list is
	// created empty on first use, so the result is never null.
	public java.util.List<net.pelnono.sample.pos.entities.CashSlip> getSlips() {
	    checkDisposed();
	    return Collections.unmodifiableList(internalGetSlips());
	}
	
	// Loops over a snapshot because each removal goes through the slip's setRegister, which may
	// shrink the backing list. Iterating the live list could then throw
	// ConcurrentModificationException. If slips is null, the second loop throws
	// NullPointerException after every old slip has already been detached.
	public void setSlips(java.util.List<net.pelnono.sample.pos.entities.CashSlip> slips) {
			for (net.pelnono.sample.pos.entities.CashSlip oldElement : new ArrayList<>(internalGetSlips()))
				removeFromSlips(oldElement);
			for (net.pelnono.sample.pos.entities.CashSlip newElement : slips)
				addToSlips(newElement);
	}
		
	// Creates the backing list lazily: when the field is null, an empty ArrayList is stored
	// through _persistence_set_slips, which reports the change. Later calls return that same list.
	// Unlike getSlips, the result is modifiable and there is no disposal check.
	public java.util.List<net.pelnono.sample.pos.entities.CashSlip> internalGetSlips() {
		if(_persistence_get_slips() == null)
			_persistence_set_slips(new java.util.ArrayList<net.pelnono.sample.pos.entities.CashSlip>());
		return _persistence_get_slips();
	}
	
	// Sets the slip's register to this register rather than touching the list directly, because
	// the slip's register field owns the relationship (mappedBy="register").
	public void addToSlips(net.pelnono.sample.pos.entities.CashSlip cashSlip) {
		checkDisposed();
		cashSlip.setRegister(this);
	}
	
	// Clears the slip's register field instead of editing the list. Passing null throws
	// NullPointerException before anything changes.
	public void removeFromSlips(net.pelnono.sample.pos.entities.CashSlip cashSlip) {
		checkDisposed();
		cashSlip.setRegister(null);
	}
	
	// Touches only this side's list. A null slip is ignored, and nothing checks for duplicates, so
	// calling it twice with the same slip leaves two entries.
	public void internalAddToSlips(net.pelnono.sample.pos.entities.CashSlip cashSlip) {
		if(cashSlip == null)
			return;
		internalGetSlips().add(cashSlip);
	}
		
	// Removes the first element equal to the given slip. If there is no such element, the list is
	// left unchanged.
	public void internalRemoveFromSlips(net.pelnono.sample.pos.entities.CashSlip cashSlip) {
		internalGetSlips().remove(cashSlip);
	}
	
	// Returns a read-only view of the drawers list; the backing list is created empty if absent.
	public java.util.List<net.pelnono.sample.pos.entities.CashRegisterDrawers> getDrawers() {
	    checkDisposed();
	    return Collections.unmodifiableList(internalGetDrawers());
	}
	
	// Uses the same snapshot-then-rebuild pattern as setSlips. Old drawers are detached through
	// their setRegister(null), and new ones are attached with setRegister(this).
	public void setDrawers(java.util.List<net.pelnono.sample.pos.entities.CashRegisterDrawers> drawers) {
			for (net.pelnono.sample.pos.entities.CashRegisterDrawers oldElement : new ArrayList<>(internalGetDrawers()))
				removeFromDrawers(oldElement);
			for (net.pelnono.sample.pos.entities.CashRegisterDrawers newElement : drawers)
				addToDrawers(newElement);
	}
		
	// Creates an empty list once when the drawers field is null, so the drawers accessors never
	// see a null list.
	public java.util.List<net.pelnono.sample.pos.entities.CashRegisterDrawers> internalGetDrawers() {
		if(_persistence_get_drawers() == null)
			_persistence_set_drawers(new java.util.ArrayList<net.pelnono.sample.pos.entities.CashRegisterDrawers>());
		return _persistence_get_drawers();
	}
	
	// Sets the drawer's owning register field to this register; the list itself is not edited
	// here.
	public void addToDrawers(net.pelnono.sample.pos.entities.CashRegisterDrawers cashRegisterDrawers) {
		checkDisposed();
		cashRegisterDrawers.setRegister(this);
	}
	
	public void removeFromDrawers(net.pelnono.sample.pos.entities.CashRegisterDrawers cashRegisterDrawers) {
		checkDisposed();
		cashRegisterDrawers.setRegister(null);
	}
	
	// Skips null and does not prevent the same drawer entry from being added twice.
	public void internalAddToDrawers(net.pelnono.sample.pos.entities.CashRegisterDrawers cashRegisterDrawers) {
		if(cashRegisterDrawers == null)
			return;
		internalGetDrawers().add(cashRegisterDrawers);
	}
		
	public void internalRemoveFromDrawers(net.pelnono.sample.pos.entities.CashRegisterDrawers cashRegisterDrawers) {
		internalGetDrawers().remove(cashRegisterDrawers);
	}
	
	// Returns a read-only view, so changes to the texts must go through addToTexts and
	// removeFromTexts.
	public java.util.List<net.pelnono.sample.pos.entities.CashSlipParameter> getTexts() {
	    checkDisposed();
	    return Collections.unmodifiableList(internalGetTexts());
	}
	
	// A null argument throws only after all existing texts have been detached. An empty list
	// leaves the register with no texts.
	public void setTexts(java.util.List<net.pelnono.sample.pos.entities.CashSlipParameter> texts) {
			for (net.pelnono.sample.pos.entities.CashSlipParameter oldElement : new ArrayList<>(internalGetTexts()))
				removeFromTexts(oldElement);
			for (net.pelnono.sample.pos.entities.CashSlipParameter newElement : texts)
				addToTexts(newElement);
	}
		
	// Creates the texts list on first use and stores it through the tracked setter.
	public java.util.List<net.pelnono.sample.pos.entities.CashSlipParameter> internalGetTexts() {
		if(_persistence_get_texts() == null)
			_persistence_set_texts(new java.util.ArrayList<net.pelnono.sample.pos.entities.CashSlipParameter>());
		return _persistence_get_texts();
	}
	
	public void addToTexts(net.pelnono.sample.pos.entities.CashSlipParameter cashSlipParameter) {
		checkDisposed();
		cashSlipParameter.setRegister(this);
	}
	
	public void removeFromTexts(net.pelnono.sample.pos.entities.CashSlipParameter cashSlipParameter) {
		checkDisposed();
		cashSlipParameter.setRegister(null);
	}
	
	// Updates only the local list; null is ignored, duplicates are not.
	public void internalAddToTexts(net.pelnono.sample.pos.entities.CashSlipParameter cashSlipParameter) {
		if(cashSlipParameter == null)
			return;
		internalGetTexts().add(cashSlipParameter);
	}
		
	public void internalRemoveFromTexts(net.pelnono.sample.pos.entities.CashSlipParameter cashSlipParameter) {
		internalGetTexts().remove(cashSlipParameter);
	}
	
	// Returns a read-only view over the quick selections, created empty if none were loaded.
	public java.util.List<net.pelnono.sample.pos.entities.CashSelection> getSelections() {
	    checkDisposed();
	    return Collections.unmodifiableList(internalGetSelections());
	}
	
	// Detaches every current selection through a snapshot before attaching the new ones, so
	// passing the current list back in first empties it and then attaches each element again.
	public void setSelections(java.util.List<net.pelnono.sample.pos.entities.CashSelection> selections) {
			for (net.pelnono.sample.pos.entities.CashSelection oldElement : new ArrayList<>(internalGetSelections()))
				removeFromSelections(oldElement);
			for (net.pelnono.sample.pos.entities.CashSelection newElement : selections)
				addToSelections(newElement);
	}
		
	public java.util.List<net.pelnono.sample.pos.entities.CashSelection> internalGetSelections() {
		if(_persistence_get_selections() == null)
			_persistence_set_selections(new java.util.ArrayList<net.pelnono.sample.pos.entities.CashSelection>());
		return _persistence_get_selections();
	}
	
	// Hands the change to the selection's setRegister, whose register field owns the link.
	public void addToSelections(net.pelnono.sample.pos.entities.CashSelection cashSelection) {
		checkDisposed();
		cashSelection.setRegister(this);
	}
	
	public void removeFromSelections(net.pelnono.sample.pos.entities.CashSelection cashSelection) {
		checkDisposed();
		cashSelection.setRegister(null);
	}
	
	// Touches only this register's list. A null selection is dropped, and nothing stops the same
	// selection from being added twice.
	public void internalAddToSelections(net.pelnono.sample.pos.entities.CashSelection cashSelection) {
		if(cashSelection == null)
			return;
		internalGetSelections().add(cashSelection);
	}
		
	public void internalRemoveFromSelections(net.pelnono.sample.pos.entities.CashSelection cashSelection) {
		internalGetSelections().remove(cashSelection);
	}
	
	// Returns a read-only view over the payment methods, with the backing list created empty if
	// absent.
	public java.util.List<net.pelnono.sample.pos.entities.CashPaymentMethod> getPaymentMethods() {
	    checkDisposed();
	    return Collections.unmodifiableList(internalGetPaymentMethods());
	}
	
	// Follows the same order as the other collection setters: every old element is detached
	// through a copy, then each new element is attached through addToPaymentMethods.
	public void setPaymentMethods(java.util.List<net.pelnono.sample.pos.entities.CashPaymentMethod> paymentMethods) {
			for (net.pelnono.sample.pos.entities.CashPaymentMethod oldElement : new ArrayList<>(internalGetPaymentMethods()))
				removeFromPaymentMethods(oldElement);
			for (net.pelnono.sample.pos.entities.CashPaymentMethod newElement : paymentMethods)
				addToPaymentMethods(newElement);
	}
		
	public java.util.List<net.pelnono.sample.pos.entities.CashPaymentMethod> internalGetPaymentMethods() {
		if(_persistence_get_paymentMethods() == null)
			_persistence_set_paymentMethods(new java.util.ArrayList<net.pelnono.sample.pos.entities.CashPaymentMethod>());
		return _persistence_get_paymentMethods();
	}
	
	public void addToPaymentMethods(net.pelnono.sample.pos.entities.CashPaymentMethod cashPaymentMethod) {
		checkDisposed();
		cashPaymentMethod.setRegister(this);
	}
	
	public void removeFromPaymentMethods(net.pelnono.sample.pos.entities.CashPaymentMethod cashPaymentMethod) {
		checkDisposed();
		cashPaymentMethod.setRegister(null);
	}
	
	// A null payment method is ignored; the list is appended without any check for an existing
	// entry.
	public void internalAddToPaymentMethods(net.pelnono.sample.pos.entities.CashPaymentMethod cashPaymentMethod) {
		if(cashPaymentMethod == null)
			return;
		internalGetPaymentMethods().add(cashPaymentMethod);
	}
		
	// Removes the first equal entry; if there is none, the list is left as it was.
	public void internalRemoveFromPaymentMethods(net.pelnono.sample.pos.entities.CashPaymentMethod cashPaymentMethod) {
		internalGetPaymentMethods().remove(cashPaymentMethod);
	}
	
	// Reads the flag through the fetch-group check; the same getter shape serves every boolean
	// setting below.
	public boolean getBackoffice() {
			checkDisposed();
			return _persistence_get_backoffice();
	}
	
	// Like the other boolean setters, it rejects a disposed object first and then reports the old
	// and new values before storing the new one.
	public void setBackoffice(boolean backoffice) {
					checkDisposed();
					_persistence_set_backoffice(backoffice);
			}
	
	public boolean getShopinshop() {
			checkDisposed();
			return _persistence_get_shopinshop();
	}
	
	public void setShopinshop(boolean shopinshop) {
					checkDisposed();
					_persistence_set_shopinshop(shopinshop);
			}
	
	public boolean getWholesale() {
			checkDisposed();
			return _persistence_get_wholesale();
	}
	
	public void setWholesale(boolean wholesale) {
					checkDisposed();
					_persistence_set_wholesale(wholesale);
			}
	
	public boolean getCleanreceipt() {
			checkDisposed();
			return _persistence_get_cleanreceipt();
	}
	
	public void setCleanreceipt(boolean cleanreceipt) {
					checkDisposed();
					_persistence_set_cleanreceipt(cleanreceipt);
			}
	
	public boolean getCleanreceiptdelayed() {
			checkDisposed();
			return _persistence_get_cleanreceiptdelayed();
	}
	
	public void setCleanreceiptdelayed(boolean cleanreceiptdelayed) {
					checkDisposed();
					_persistence_set_cleanreceiptdelayed(cleanreceiptdelayed);
			}
	
	public boolean getOpenDrawerOnExit() {
			checkDisposed();
			return _persistence_get_openDrawerOnExit();
	}
	
	public void setOpenDrawerOnExit(boolean openDrawerOnExit) {
					checkDisposed();
					_persistence_set_openDrawerOnExit(openDrawerOnExit);
			}
	
	public boolean getDeleteOfPositions() {
			checkDisposed();
			return _persistence_get_deleteOfPositions();
	}
	
	public void setDeleteOfPositions(boolean deleteOfPositions) {
					checkDisposed();
					_persistence_set_deleteOfPositions(deleteOfPositions);
			}
	
	public boolean getNegateOfPositions() {
			checkDisposed();
			return _persistence_get_negateOfPositions();
	}
	
	public void setNegateOfPositions(boolean negateOfPositions) {
					checkDisposed();
					_persistence_set_negateOfPositions(negateOfPositions);
			}
	
	public boolean getPluAlphabetic() {
			checkDisposed();
			return _persistence_get_pluAlphabetic();
	}
	
	public void setPluAlphabetic(boolean pluAlphabetic) {
					checkDisposed();
					_persistence_set_pluAlphabetic(pluAlphabetic);
			}
	
	public boolean getShopsFirst() {
			checkDisposed();
			return _persistence_get_shopsFirst();
	}
	
	public void setShopsFirst(boolean shopsFirst) {
					checkDisposed();
					_persistence_set_shopsFirst(shopsFirst);
			}
	
	public boolean getRemindOpenShops() {
			checkDisposed();
			return _persistence_get_remindOpenShops();
	}
	
	public void setRemindOpenShops(boolean remindOpenShops) {
					checkDisposed();
					_persistence_set_remindOpenShops(remindOpenShops);
			}
	
	public boolean getSignaturePad() {
			checkDisposed();
			return _persistence_get_signaturePad();
	}
	
	public void setSignaturePad(boolean signaturePad) {
					checkDisposed();
					_persistence_set_signaturePad(signaturePad);
			}
	
	public boolean getDrawer() {
			checkDisposed();
			return _persistence_get_drawer();
	}
	
	public void setDrawer(boolean drawer) {
					checkDisposed();
					_persistence_set_drawer(drawer);
			}
	
			
	// Runs as the JPA pre-remove callback before the row is deleted. It clears the register link
	// on every child in all five lists, in the order slips, drawers, texts, selections, payment
	// methods, so no child still points at the deleted register. Each loop runs over a copy
	// because detaching may shrink the live list. Each removal calls checkDisposed, so on a
	// disposed register a non-empty list makes this throw.
	@Override
	@PreRemove
	protected void preRemove() {
		for (net.pelnono.sample.pos.entities.CashSlip oldElement : new ArrayList<>(internalGetSlips()))
			removeFromSlips(oldElement);
		for (net.pelnono.sample.pos.entities.CashRegisterDrawers oldElement : new ArrayList<>(internalGetDrawers()))
			removeFromDrawers(oldElement);
		for (net.pelnono.sample.pos.entities.CashSlipParameter oldElement : new ArrayList<>(internalGetTexts()))
			removeFromTexts(oldElement);
		for (net.pelnono.sample.pos.entities.CashSelection oldElement : new ArrayList<>(internalGetSelections()))
			removeFromSelections(oldElement);
		for (net.pelnono.sample.pos.entities.CashPaymentMethod oldElement : new ArrayList<>(internalGetPaymentMethods()))
			removeFromPaymentMethods(oldElement);
	}
	// The no-arg constructor that JPA uses when it creates a register from a row.
	public CashRegister () {
		super();
	}
	
	// Every public accessor and add/remove method calls this guard first; the internal* methods do
	// not, so they still work after disposal. The message includes the object's toString.
	private void checkDisposed() {
		if (this.isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}
	
	// Makes disposal idempotent: a second call returns at once instead of calling super.dispose
	// again.
	@Override
	@Dispose
	public void dispose() {
		if (this.isDisposed()) {
			return; 
		}
		super.dispose();
	}

	// A fixed stream version, so serialized registers stay readable only while this value stays
	// the same.
	static final long serialVersionUID = 1647372997915588378L;

	// Lazy holder for the store link, kept outside the table and outside JAXB output.
	// _persistence_get_store and _persistence_set_store keep the store field in step with this
	// holder's value.
	@Transient
	@XmlTransient
	protected WeavedAttributeValueHolderInterface _persistence_store_vh;

	// Lazy holder for the terminal link, handled exactly like the store holder.
	@Transient
	@XmlTransient
	protected WeavedAttributeValueHolderInterface _persistence_terminal_vh;

	// After a clone, each existing value holder is cloned so that the copy and the original stop
	// sharing one holder. The listener, fetch group, session and primary key are then set to null,
	// so the copy starts without the original's change tracking, session or identity.
	@Override
	public Object _persistence_post_clone() {
		super._persistence_post_clone();
		if (this._persistence_store_vh != null) {
			this._persistence_store_vh = (WeavedAttributeValueHolderInterface)this._persistence_store_vh.clone();
			}
		if (this._persistence_terminal_vh != null) {
			this._persistence_terminal_vh = (WeavedAttributeValueHolderInterface)this._persistence_terminal_vh.clone();
			}
		
		_persistence_listener = null;
		_persistence_fetchGroup = null;
		_persistence_session = null;
		_persistence_primaryKey = null;
		return this;
	}
			
	// Builds a fresh instance through the constructor that takes the original object.
	@Override
	public Object _persistence_new(PersistenceObject original) {
		return new CashRegister(original);
	}
		
	// Passes the original to the superclass; this class copies no fields here.
	public CashRegister(PersistenceObject original) {
		super(original);
	}
		
	// Returns the raw field for an attribute name, with no fetch check and no value-holder access;
	// store and terminal therefore give whatever the field last held. Names are compared with ==,
	// so only the identical String instance matches, such as the same literal. Boolean fields come
	// back boxed, and unknown names go to the superclass.
	@Override
	public Object _persistence_get(String attribute) {
		if (attribute == "shopsFirst") {
			return shopsFirst;
		}
		if (attribute == "num") {
			return num;
		}
		if (attribute == "shopinshop") {
			return shopinshop;
		}
		if (attribute == "openDrawerOnExit") {
			return openDrawerOnExit;
		}
		if (attribute == "remindOpenShops") {
			return remindOpenShops;
		}
		if (attribute == "wholesale") {
			return wholesale;
		}
		if (attribute == "pluAlphabetic") {
			return pluAlphabetic;
		}
		if (attribute == "cleanreceipt") {
			return cleanreceipt;
		}
		if (attribute == "cleanreceiptdelayed") {
			return cleanreceiptdelayed;
		}
		if (attribute == "paymentMethods") {
			return paymentMethods;
		}
		if (attribute == "deleteOfPositions") {
			return deleteOfPositions;
		}
		if (attribute == "drawers") {
			return drawers;
		}
		if (attribute == "ip") {
			return ip;
		}
		if (attribute == "negateOfPositions") {
			return negateOfPositions;
		}
		if (attribute == "drawer") {
			return drawer;
		}
		if (attribute == "signaturePad") {
			return signaturePad;
		}
		if (attribute == "store") {
			return store;
		}
		if (attribute == "terminal") {
			return terminal;
		}
		if (attribute == "backoffice") {
			return backoffice;
		}
		if (attribute == "selections") {
			return selections;
		}
		if (attribute == "currentDay") {
			return currentDay;
		}
		if (attribute == "slips") {
			return slips;
		}
		if (attribute == "texts") {
			return texts;
		}
		if (attribute == "location") {
			return location;
		}
		return super._persistence_get(attribute);
	}

	// Writes a raw field by name with no change event and no fetch check. Casting a null value to
	// boolean throws NullPointerException, and a value of the wrong type throws
	// ClassCastException. Store and terminal are assigned to the field only, leaving their value
	// holders as they were. Unmatched names are passed to the superclass.
	@Override
	public void _persistence_set(String attribute, Object value) {
		if (attribute == "shopsFirst") {
			this.shopsFirst = (boolean)value;
			return;
		}
		if (attribute == "num") {
			this.num = (String)value;
			return;
		}
		if (attribute == "shopinshop") {
			this.shopinshop = (boolean)value;
			return;
		}
		if (attribute == "openDrawerOnExit") {
			this.openDrawerOnExit = (boolean)value;
			return;
		}
		if (attribute == "remindOpenShops") {
			this.remindOpenShops = (boolean)value;
			return;
		}
		if (attribute == "wholesale") {
			this.wholesale = (boolean)value;
			return;
		}
		if (attribute == "pluAlphabetic") {
			this.pluAlphabetic = (boolean)value;
			return;
		}
		if (attribute == "cleanreceipt") {
			this.cleanreceipt = (boolean)value;
			return;
		}
		if (attribute == "cleanreceiptdelayed") {
			this.cleanreceiptdelayed = (boolean)value;
			return;
		}
		if (attribute == "paymentMethods") {
			this.paymentMethods = (List<net.pelnono.sample.pos.entities.CashPaymentMethod>)value;
			return;
		}
		if (attribute == "deleteOfPositions") {
			this.deleteOfPositions = (boolean)value;
			return;
		}
		if (attribute == "drawers") {
			this.drawers = (List<net.pelnono.sample.pos.entities.CashRegisterDrawers>)value;
			return;
		}
		if (attribute == "ip") {
			this.ip = (String)value;
			return;
		}
		if (attribute == "negateOfPositions") {
			this.negateOfPositions = (boolean)value;
			return;
		}
		if (attribute == "drawer") {
			this.drawer = (boolean)value;
			return;
		}
		if (attribute == "signaturePad") {
			this.signaturePad = (boolean)value;
			return;
		}
		if (attribute == "store") {
			this.store = (net.pelnono.sample.pos.entities.Mstore)value;
			return;
		}
		if (attribute == "terminal") {
			this.terminal = (net.pelnono.sample.pos.entities.CashTerminal)value;
			return;
		}
		if (attribute == "backoffice") {
			this.backoffice = (boolean)value;
			return;
		}
		if (attribute == "selections") {
			this.selections = (List<net.pelnono.sample.pos.entities.CashSelection>)value;
			return;
		}
		if (attribute == "currentDay") {
			this.currentDay = (String)value;
			return;
		}
		if (attribute == "slips") {
			this.slips = (List<net.pelnono.sample.pos.entities.CashSlip>)value;
			return;
		}
		if (attribute == "texts") {
			this.texts = (List<net.pelnono.sample.pos.entities.CashSlipParameter>)value;
			return;
		}
		if (attribute == "location") {
			this.location = (String)value;
			return;
		}
		super._persistence_set(attribute, value);
	}

	// Calls _persistence_checkFetched first so that, when the object was read with a partial fetch
	// group, this attribute is loaded before the field is returned.
	public boolean _persistence_get_shopsFirst() {
		_persistence_checkFetched("shopsFirst");
		return shopsFirst;
	}

	// The change is reported before the field is assigned so the listener receives the old value.
	// For example, going from true to false reports ("shopsFirst", TRUE, FALSE) and then stores
	// false.
	public void _persistence_set_shopsFirst(boolean shopsFirst) {
		_persistence_checkFetchedForSet("shopsFirst");
		_persistence_propertyChange("shopsFirst", new Boolean(this.shopsFirst), new Boolean(shopsFirst));
		this.shopsFirst = shopsFirst;
	}

	public String _persistence_get_num() {
		_persistence_checkFetched("num");
		return num;
	}

	// Reports the change with the current and new strings, either of which may be null, then
	// assigns the field.
	public void _persistence_set_num(String num) {
		_persistence_checkFetchedForSet("num");
		_persistence_propertyChange("num", this.num, num);
		this.num = num;
	}

	public boolean _persistence_get_shopinshop() {
		_persistence_checkFetched("shopinshop");
		return shopinshop;
	}

	public void _persistence_set_shopinshop(boolean shopinshop) {
		_persistence_checkFetchedForSet("shopinshop");
		_persistence_propertyChange("shopinshop", new Boolean(this.shopinshop), new Boolean(shopinshop));
		this.shopinshop = shopinshop;
	}

	public boolean _persistence_get_openDrawerOnExit() {
		_persistence_checkFetched("openDrawerOnExit");
		return openDrawerOnExit;
	}

	public void _persistence_set_openDrawerOnExit(boolean openDrawerOnExit) {
		_persistence_checkFetchedForSet("openDrawerOnExit");
		_persistence_propertyChange("openDrawerOnExit", new Boolean(this.openDrawerOnExit), new Boolean(openDrawerOnExit));
		this.openDrawerOnExit = openDrawerOnExit;
	}

	public boolean _persistence_get_remindOpenShops() {
		_persistence_checkFetched("remindOpenShops");
		return remindOpenShops;
	}

	public void _persistence_set_remindOpenShops(boolean remindOpenShops) {
		_persistence_checkFetchedForSet("remindOpenShops");
		_persistence_propertyChange("remindOpenShops", new Boolean(this.remindOpenShops), new Boolean(remindOpenShops));
		this.remindOpenShops = remindOpenShops;
	}

	public boolean _persistence_get_wholesale() {
		_persistence_checkFetched("wholesale");
		return wholesale;
	}

	public void _persistence_set_wholesale(boolean wholesale) {
		_persistence_checkFetchedForSet("wholesale");
		_persistence_propertyChange("wholesale", new Boolean(this.wholesale), new Boolean(wholesale));
		this.wholesale = wholesale;
	}

	public boolean _persistence_get_pluAlphabetic() {
		_persistence_checkFetched("pluAlphabetic");
		return pluAlphabetic;
	}

	public void _persistence_set_pluAlphabetic(boolean pluAlphabetic) {
		_persistence_checkFetchedForSet("pluAlphabetic");
		_persistence_propertyChange("pluAlphabetic", new Boolean(this.pluAlphabetic), new Boolean(pluAlphabetic));
		this.pluAlphabetic = pluAlphabetic;
	}

	public boolean _persistence_get_cleanreceipt() {
		_persistence_checkFetched("cleanreceipt");
		return cleanreceipt;
	}

	public void _persistence_set_cleanreceipt(boolean cleanreceipt) {
		_persistence_checkFetchedForSet("cleanreceipt");
		_persistence_propertyChange("cleanreceipt", new Boolean(this.cleanreceipt), new Boolean(cleanreceipt));
		this.cleanreceipt = cleanreceipt;
	}

	public boolean _persistence_get_cleanreceiptdelayed() {
		_persistence_checkFetched("cleanreceiptdelayed");
		return cleanreceiptdelayed;
	}

	public void _persistence_set_cleanreceiptdelayed(boolean cleanreceiptdelayed) {
		_persistence_checkFetchedForSet("cleanreceiptdelayed");
		_persistence_propertyChange("cleanreceiptdelayed", new Boolean(this.cleanreceiptdelayed), new Boolean(cleanreceiptdelayed));
		this.cleanreceiptdelayed = cleanreceiptdelayed;
	}

	// Returns the raw list, which may still be null. Callers that need a list should use
	// internalGetPaymentMethods, which creates one.
	public List _persistence_get_paymentMethods() {
		_persistence_checkFetched("paymentMethods");
		return paymentMethods;
	}

	// Reports the swap of the whole list object as one change to paymentMethods, then stores the
	// new reference.
	public void _persistence_set_paymentMethods(List paymentMethods) {
		_persistence_checkFetchedForSet("paymentMethods");
		_persistence_propertyChange("paymentMethods", this.paymentMethods, paymentMethods);
		this.paymentMethods = paymentMethods;
	}

	public boolean _persistence_get_deleteOfPositions() {
		_persistence_checkFetched("deleteOfPositions");
		return deleteOfPositions;
	}

	public void _persistence_set_deleteOfPositions(boolean deleteOfPositions) {
		_persistence_checkFetchedForSet("deleteOfPositions");
		_persistence_propertyChange("deleteOfPositions", new Boolean(this.deleteOfPositions), new Boolean(deleteOfPositions));
		this.deleteOfPositions = deleteOfPositions;
	}

	// Returns the drawers field as it is, null included; the lazy creation happens only in
	// internalGetDrawers.
	public List _persistence_get_drawers() {
		_persistence_checkFetched("drawers");
		return drawers;
	}

	public void _persistence_set_drawers(List drawers) {
		_persistence_checkFetchedForSet("drawers");
		_persistence_propertyChange("drawers", this.drawers, drawers);
		this.drawers = drawers;
	}

	public String _persistence_get_ip() {
		_persistence_checkFetched("ip");
		return ip;
	}

	public void _persistence_set_ip(String ip) {
		_persistence_checkFetchedForSet("ip");
		_persistence_propertyChange("ip", this.ip, ip);
		this.ip = ip;
	}

	public boolean _persistence_get_negateOfPositions() {
		_persistence_checkFetched("negateOfPositions");
		return negateOfPositions;
	}

	public void _persistence_set_negateOfPositions(boolean negateOfPositions) {
		_persistence_checkFetchedForSet("negateOfPositions");
		_persistence_propertyChange("negateOfPositions", new Boolean(this.negateOfPositions), new Boolean(negateOfPositions));
		this.negateOfPositions = negateOfPositions;
	}

	public boolean _persistence_get_drawer() {
		_persistence_checkFetched("drawer");
		return drawer;
	}

	public void _persistence_set_drawer(boolean drawer) {
		_persistence_checkFetchedForSet("drawer");
		_persistence_propertyChange("drawer", new Boolean(this.drawer), new Boolean(drawer));
		this.drawer = drawer;
	}

	public boolean _persistence_get_signaturePad() {
		_persistence_checkFetched("signaturePad");
		return signaturePad;
	}

	public void _persistence_set_signaturePad(boolean signaturePad) {
		_persistence_checkFetchedForSet("signaturePad");
		_persistence_propertyChange("signaturePad", new Boolean(this.signaturePad), new Boolean(signaturePad));
		this.signaturePad = signaturePad;
	}

		// Creates the holder only once, wrapping whatever the store field holds at that moment.
		// The newly-created mark makes _persistence_get_store_vh compare and resync it on its next
		// call.
		protected void _persistence_initialize_store_vh() {
		if (_persistence_store_vh == null) {
			_persistence_store_vh = new ValueHolder(store);
			_persistence_store_vh.setIsNewlyWeavedValueHolder(true);
			}
	}
	
	// Before handing out the holder, it resyncs when the holder is coordinated with the field or
	// was just created. It reads the store through _persistence_get_store and, if that differs
	// from the holder's value, writes it back through _persistence_set_store.
	public WeavedAttributeValueHolderInterface _persistence_get_store_vh() {
		_persistence_initialize_store_vh();
		if (_persistence_store_vh.isCoordinatedWithProperty() || _persistence_store_vh.isNewlyWeavedValueHolder()) {
			net.pelnono.sample.pos.entities.Mstore mstore = _persistence_get_store();
			if (mstore != _persistence_store_vh.getValue()) {
				_persistence_set_store(mstore);
				}
			}
		return _persistence_store_vh;
	}
	
	// Installs a holder supplied by the persistence layer. If the holder already has its value,
	// the field is brought in line with it through the tracked setter. Otherwise the store field
	// is cleared, and the next _persistence_get_store fetches the value through the holder.
	public void _persistence_set_store_vh(WeavedAttributeValueHolderInterface store_vh) {
		_persistence_store_vh = store_vh;
		if (store_vh.isInstantiated()) {
			net.pelnono.sample.pos.entities.Mstore mstore = _persistence_get_store();
			Object vhValue = store_vh.getValue();
			if (mstore != vhValue) {
				_persistence_set_store((net.pelnono.sample.pos.entities.Mstore)vhValue);
				}
			}
		else {
			store = null;
		}
	}
	
	// The field is refreshed from the holder on every read, and getValue may trigger the lazy load
	// of the store. The field therefore always ends up matching the holder.
	public net.pelnono.sample.pos.entities.Mstore _persistence_get_store() {
		_persistence_checkFetched("store");
		_persistence_initialize_store_vh();
		this.store = (net.pelnono.sample.pos.entities.Mstore) this._persistence_store_vh.getValue();
		return this.store;
	}
	
	// The field is first refreshed from the holder so the change event reports the real old store,
	// not a stale field. Then the new store is written to both the field and the holder, keeping
	// them equal.
	public void _persistence_set_store(net.pelnono.sample.pos.entities.Mstore store) {
		_persistence_checkFetchedForSet("store");
		_persistence_initialize_store_vh();
		this.store = (net.pelnono.sample.pos.entities.Mstore) this._persistence_store_vh.getValue();
		_persistence_propertyChange("store", (Object) this.store, store);
		this.store = store;
		this._persistence_store_vh.setValue(store);
	}
	// Mirrors the store holder setup: a holder is created once, around the current terminal field.
	protected void _persistence_initialize_terminal_vh() {
		if (_persistence_terminal_vh == null) {
			_persistence_terminal_vh = new ValueHolder(terminal);
			_persistence_terminal_vh.setIsNewlyWeavedValueHolder(true);
			}
	}
	
	// Resyncs the terminal holder the same way as the store holder before returning it.
	public WeavedAttributeValueHolderInterface _persistence_get_terminal_vh() {
		_persistence_initialize_terminal_vh();
		if (_persistence_terminal_vh.isCoordinatedWithProperty() || _persistence_terminal_vh.isNewlyWeavedValueHolder()) {
			net.pelnono.sample.pos.entities.CashTerminal cashTerminal = _persistence_get_terminal();
			if (cashTerminal != _persistence_terminal_vh.getValue()) {
				_persistence_set_terminal(cashTerminal);
				}
			}
		return _persistence_terminal_vh;
	}
	
	// Takes the supplied terminal holder. If it already has its value, that value is copied to the
	// field; if not, the field is nulled and later filled through the holder.
	public void _persistence_set_terminal_vh(WeavedAttributeValueHolderInterface terminal_vh) {
		_persistence_terminal_vh = terminal_vh;
		if (terminal_vh.isInstantiated()) {
			net.pelnono.sample.pos.entities.CashTerminal cashTerminal = _persistence_get_terminal();
			Object vhValue = terminal_vh.getValue();
			if (cashTerminal != vhValue) {
				_persistence_set_terminal((net.pelnono.sample.pos.entities.CashTerminal)vhValue);
				}
			}
		else {
			terminal = null;
		}
	}
	
	// Each read pulls the terminal from the holder into the field, loading it lazily if needed.
	public net.pelnono.sample.pos.entities.CashTerminal _persistence_get_terminal() {
		_persistence_checkFetched("terminal");
		_persistence_initialize_terminal_vh();
		this.terminal = (net.pelnono.sample.pos.entities.CashTerminal) this._persistence_terminal_vh.getValue();
		return this.terminal;
	}
	
	// Reads the old terminal from the holder, reports the change, then writes the new value to the
	// field and the holder together.
	public void _persistence_set_terminal(net.pelnono.sample.pos.entities.CashTerminal terminal) {
		_persistence_checkFetchedForSet("terminal");
		_persistence_initialize_terminal_vh();
		this.terminal = (net.pelnono.sample.pos.entities.CashTerminal) this._persistence_terminal_vh.getValue();
		_persistence_propertyChange("terminal", (Object) this.terminal, terminal);
		this.terminal = terminal;
		this._persistence_terminal_vh.setValue(terminal);
	}
	public boolean _persistence_get_backoffice() {
		_persistence_checkFetched("backoffice");
		return backoffice;
	}

	public void _persistence_set_backoffice(boolean backoffice) {
		_persistence_checkFetchedForSet("backoffice");
		_persistence_propertyChange("backoffice", new Boolean(this.backoffice), new Boolean(backoffice));
		this.backoffice = backoffice;
	}

	// Returns the selections field directly, possibly null.
	public List _persistence_get_selections() {
		_persistence_checkFetched("selections");
		return selections;
	}

	// The old and new list references are reported as one change before the field is replaced.
	public void _persistence_set_selections(List selections) {
		_persistence_checkFetchedForSet("selections");
		_persistence_propertyChange("selections", this.selections, selections);
		this.selections = selections;
	}

	public String _persistence_get_currentDay() {
		_persistence_checkFetched("currentDay");
		return currentDay;
	}

	public void _persistence_set_currentDay(String currentDay) {
		_persistence_checkFetchedForSet("currentDay");
		_persistence_propertyChange("currentDay", this.currentDay, currentDay);
		this.currentDay = currentDay;
	}

	// The raw slips list is returned without the lazy creation that internalGetSlips performs.
	public List _persistence_get_slips() {
		_persistence_checkFetched("slips");
		return slips;
	}

	// Used by internalGetSlips to install the first empty list; that install is therefore reported
	// as a change from null.
	public void _persistence_set_slips(List slips) {
		_persistence_checkFetchedForSet("slips");
		_persistence_propertyChange("slips", this.slips, slips);
		this.slips = slips;
	}

	public List _persistence_get_texts() {
		_persistence_checkFetched("texts");
		return texts;
	}

	public void _persistence_set_texts(List texts) {
		_persistence_checkFetchedForSet("texts");
		_persistence_propertyChange("texts", this.texts, texts);
		this.texts = texts;
	}

	public String _persistence_get_location() {
		_persistence_checkFetched("location");
		return location;
	}

	public void _persistence_set_location(String location) {
		_persistence_checkFetchedForSet("location");
		_persistence_propertyChange("location", this.location, location);
		this.location = location;
	}

	

	// The register settings below are columns that the slip datamarts read; nothing in the parts
	// sets them yet.
	@Column(name = "ACRONYM")
	private String acronym;

	// Holds its default of false on a new instance, like the other boolean columns in this block;
	// the int and double columns below start at 0 and 0.0.
	@Column(name = "SELF_CHECK")
	private boolean selfCheck;

	@Column(name = "EPAY_TERMINAL_ID")
	private String epayTerminalId;

	@Column(name = "FORWARDED_FIRST")
	private boolean forwardedFirst;

	@Column(name = "EMPTIES_FIRST")
	private boolean emptiesFirst;

	@Column(name = "REMARK_OPEN_SHOPS")
	private boolean remarkOpenShops;

	// Stored as a double rather than a flag, unlike most of its neighbours.
	@Column(name = "ASK_CHANGE_USAGE")
	private double askChangeUsage;

	@Column(name = "SKIP_PRINT_VIEW")
	private boolean skipPrintView;

	@Column(name = "OPEN_DRAWER_ON_START")
	private boolean openDrawerOnStart;

	@Column(name = "CHECK_TO_GO")
	private boolean checkToGo;

	@Column(name = "WEIGH_TOTAL")
	private boolean weighTotal;

	@Column(name = "SCALES_START_MODE")
	private String scalesStartMode;

	@Column(name = "ASK_ARCHIVE_ID")
	private boolean askArchiveId;

	@Column(name = "PRINT_ON_OPEN_DRAWER")
	private boolean printOnOpenDrawer;

	@Column(name = "CLOSE_ON_LOCKOUT")
	private boolean closeOnLockout;

	@Column(name = "MAX_PRICE")
	private double maxPrice;

	@Column(name = "MAX_QUANTITY")
	private double maxQuantity;

	@Column(name = "INITAL_QUANTITY")
	private double initalQuantity;

	@Column(name = "CHECK_BUNDLE_MESSAGE")
	private boolean checkBundleMessage;

	@Column(name = "CHECK_OUT_CUSTOMER")
	private boolean checkOutCustomer;

	@Column(name = "SAN_BY6ALL5")
	private boolean sanBy6all5;

	@Column(name = "MIX_OF_PAYMENT_TYPES")
	private boolean mixOfPaymentTypes;

	@Column(name = "PRINT_TERMINAL_RECEIPT")
	private boolean printTerminalReceipt;

	@Column(name = "PRINT_TERMINAL_TRADER")
	private boolean printTerminalTrader;

	@Column(name = "PRINT_IS_OPTIONAL")
	private boolean printIsOptional;

	@Column(name = "PRINT_IS_LOCAL")
	private boolean printIsLocal;

	@Column(name = "PRINT_MAIN_ONLY")
	private boolean printMainOnly;

	@Column(name = "OPEN_DRAWER_FOR_CLOSE")
	private boolean openDrawerForClose;

	// An int setting whose new-instance value is 0.
	@Column(name = "COPY_END_OF_DAY")
	private int copyEndOfDay;

	@Column(name = "NO_OF_REP")
	private int noOfRep;

	@Column(name = "NO_OF_DEL_REP")
	private int noOfDelRep;

	@Column(name = "ADDRESS_IN_PAYVIEW")
	private boolean addressInPayview;

	@Column(name = "LARGE_SHOP_SELECTION")
	private boolean largeShopSelection;

	@Column(name = "FIELD_CAPTION_TYPE")
	private int fieldCaptionType;

	@Column(name = "WIDTH_POSITION_LIST")
	private int widthPositionList;

	@Column(name = "WIDTH_CUSTOMER_LIST")
	private int widthCustomerList;

	@Column(name = "WIDTH_PRODUCT_LIST")
	private int widthProductList;

	@Column(name = "SMALL_CUSTOMER_NOTES")
	private boolean smallCustomerNotes;

	@Column(name = "HORIZONTAL_ALIGNED_PREVIEW")
	private boolean horizontalAlignedPreview;

	@Column(name = "NAME_ON_BILL")
	private String nameOnBill;

	@Column(name = "NAME_ON_DELIVERY")
	private String nameOnDelivery;

	@Column(name = "BUTTON_SHOPS")
	private boolean buttonShops;

	@Column(name = "BUTTON_EMPTIES")
	private boolean buttonEmpties;

	@Column(name = "BUTTON_RETURNS")
	private boolean buttonReturns;

	@Column(name = "BUTTON_SPEZIALS")
	private boolean buttonSpezials;

	@Column(name = "BUTTON_ALL_SHOPS")
	private boolean buttonAllShops;

	@Column(name = "BUTTON_SWAP")
	private boolean buttonSwap;

	@Column(name = "BUTTON_CLAIMS")
	private boolean buttonClaims;

	@Column(name = "BUTTON_BIG_TAB")
	private boolean buttonBigTab;
}
