/*
 * Entity holding nine numeric amount columns and two boolean flags for a drawer, each with a plain
 * getter and setter. All accessors call checkDisposed first, so after dispose any read or write
 * throws RuntimeException, while dispose itself can be repeated.
 */
package net.pelnono.sample.pos.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.runtime.common.annotations.Dispose;

/**
 * Counting grid of a drawer: nine amount columns.
 */
@Entity
@Table(name = "CASH_DRAWER_CURRENCY")
public class CashDrawerCurrency extends BaseUUID implements IEntity {

	/**
	 * Primitive double, so a new object starts at 0.0 and the field can never hold null. The same
	 * holds for the other eight columns.
	 */
	@Column(name = "COLUMN1")
	private double column1;

	@Column(name = "COLUMN2")
	private double column2;

	@Column(name = "COLUMN3")
	private double column3;

	@Column(name = "COLUMN4")
	private double column4;

	@Column(name = "COLUMN5")
	private double column5;

	@Column(name = "COLUMN6")
	private double column6;

	@Column(name = "COLUMN7")
	private double column7;

	@Column(name = "COLUMN8")
	private double column8;

	@Column(name = "COLUMN9")
	private double column9;

	/**
	 * Stored in column DUMY; like locked, it is false until set.
	 */
	@Column(name = "DUMY")
	private boolean dumy;

	/**
	 * Only stored and returned: none of the setters in this class consults it before changing a
	 * column.
	 */
	@Column(name = "LOCKED")
	private boolean locked;

	static final long serialVersionUID = 1L;

	public CashDrawerCurrency() {
	}

	/**
	 * Shared guard of every getter and setter. isDisposed comes from the base class, and the
	 * message includes this object's toString.
	 */
	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	/**
	 * Returns early when already disposed, so this method calls the base dispose at most once per
	 * object.
	 */
	@Override
	@Dispose
	public void dispose() {
		if (isDisposed()) {
			return;
		}
		super.dispose();
	}

	/**
	 * From here down, getters and setters pass the value straight through, with no rounding or
	 * range check on amounts.
	 */
	public double getColumn1() {
		checkDisposed();
		return this.column1;
	}

	public void setColumn1(double column1) {
		checkDisposed();
		this.column1 = column1;
	}

	public double getColumn2() {
		checkDisposed();
		return this.column2;
	}

	public void setColumn2(double column2) {
		checkDisposed();
		this.column2 = column2;
	}

	public double getColumn3() {
		checkDisposed();
		return this.column3;
	}

	public void setColumn3(double column3) {
		checkDisposed();
		this.column3 = column3;
	}

	public double getColumn4() {
		checkDisposed();
		return this.column4;
	}

	public void setColumn4(double column4) {
		checkDisposed();
		this.column4 = column4;
	}

	public double getColumn5() {
		checkDisposed();
		return this.column5;
	}

	public void setColumn5(double column5) {
		checkDisposed();
		this.column5 = column5;
	}

	public double getColumn6() {
		checkDisposed();
		return this.column6;
	}

	public void setColumn6(double column6) {
		checkDisposed();
		this.column6 = column6;
	}

	public double getColumn7() {
		checkDisposed();
		return this.column7;
	}

	public void setColumn7(double column7) {
		checkDisposed();
		this.column7 = column7;
	}

	public double getColumn8() {
		checkDisposed();
		return this.column8;
	}

	public void setColumn8(double column8) {
		checkDisposed();
		this.column8 = column8;
	}

	public double getColumn9() {
		checkDisposed();
		return this.column9;
	}

	public void setColumn9(double column9) {
		checkDisposed();
		this.column9 = column9;
	}

	public boolean getDumy() {
		checkDisposed();
		return this.dumy;
	}

	public void setDumy(boolean dumy) {
		checkDisposed();
		this.dumy = dumy;
	}

	public boolean getLocked() {
		checkDisposed();
		return this.locked;
	}

	public void setLocked(boolean locked) {
		checkDisposed();
		this.locked = locked;
	}
}
