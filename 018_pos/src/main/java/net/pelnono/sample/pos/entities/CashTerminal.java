/*
 * Maps a terminal row that holds only the inverse side of the link from CashRegister's terminal
 * field. Its registers list is created lazily and changed through the internal hooks. The public
 * getter hands out an unmodifiable view and throws after dispose. Editing the list by itself
 * writes nothing to the database, because the foreign key belongs to CashRegister.
 */
package net.pelnono.sample.pos.entities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.runtime.common.annotations.Dispose;

/**
 * A payment terminal shared by registers.
 */
@Entity
@Table(name = "CASH_TERMINAL")
public class CashTerminal extends BaseUUID implements IEntity {

	/**
	 * orphanRemoval false: a register dropped from this list is not deleted. The field is null
	 * until first internal access.
	 */
	@OneToMany(mappedBy = "terminal", cascade = CascadeType.PERSIST, orphanRemoval = false, fetch = FetchType.LAZY)
	private List<CashRegister> registers;

	static final long serialVersionUID = 1L;

	public CashTerminal() {
	}

	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	@Override
	@Dispose
	public void dispose() {
		if (isDisposed()) {
			return;
		}
		super.dispose();
	}

	/**
	 * Read-only view; the list follows the terminal reference of its elements.
	 */
	public List<CashRegister> getRegisters() {
		checkDisposed();
		return Collections.unmodifiableList(internalGetRegisters());
	}

	/**
	 * Creates the list on demand so it is never null; works even after dispose.
	 */
	public List<CashRegister> internalGetRegisters() {
		if (this.registers == null) {
			this.registers = new ArrayList<CashRegister>();
		}
		return this.registers;
	}

	public void internalAddToRegisters(CashRegister cashRegister) {
		// A null register is ignored, but the same register can be added twice.
		if (cashRegister == null) {
			return;
		}
		internalGetRegisters().add(cashRegister);
	}

	public void internalRemoveFromRegisters(CashRegister cashRegister) {
		// Removes only the first equal entry; an absent register changes nothing.
		internalGetRegisters().remove(cashRegister);
	}
}
