/*
 * Stores one row of CASH_PAYMENT_PEN_DATA: five integer readings plus a lazily loaded link to its
 * CashPayment. Every getter and setter first calls checkDisposed, so any access after dispose
 * throws. setPayment keeps the payment's own pen data collection in step with the link held here.
 */
package net.pelnono.sample.foodmart.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.runtime.common.annotations.Dispose;

/**
 * One sample of the signature pen of a card payment: the pen state (rdy, sw), its pressure and
 * its position (x, y).
 */
@Entity
@Table(name = "CASH_PAYMENT_PEN_DATA")
public class CashPaymentPenData extends BaseUUID implements IEntity {

	/**
	 * These are primitive columns, so an unset reading is persisted as 0 rather than NULL.
	 */
	@Column(name = "RDY")
	private int rdy;

	@Column(name = "SW")
	private int sw;

	@Column(name = "PRESSURE")
	private int pressure;

	@Column(name = "X")
	private int x;

	@Column(name = "Y")
	private int y;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "PAYMENT_ID")
	private CashPayment payment;

	/**
	 * Every accessor runs this guard first. The message includes this object's toString so the
	 * failing instance can be identified.
	 */
	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	@Override
	@Dispose
	public void dispose() {
		// A second dispose is a no-op rather than an error, because this method does not call
		// checkDisposed.
		if (isDisposed()) {
			return;
		}
		super.dispose();
	}

	public int getRdy() {
		checkDisposed();
		return this.rdy;
	}

	public void setRdy(int rdy) {
		checkDisposed();
		this.rdy = rdy;
	}

	public int getSw() {
		checkDisposed();
		return this.sw;
	}

	public void setSw(int sw) {
		checkDisposed();
		this.sw = sw;
	}

	public int getPressure() {
		checkDisposed();
		return this.pressure;
	}

	public void setPressure(int pressure) {
		checkDisposed();
		this.pressure = pressure;
	}

	public int getX() {
		checkDisposed();
		return this.x;
	}

	public void setX(int x) {
		checkDisposed();
		this.x = x;
	}

	public int getY() {
		checkDisposed();
		return this.y;
	}

	public void setY(int y) {
		checkDisposed();
		this.y = y;
	}

	public CashPayment getPayment() {
		checkDisposed();
		return this.payment;
	}

	/**
	 * Keeps both sides in step: leaves the old payment's penData and joins the new one's.
	 */
	public void setPayment(CashPayment payment) {
		checkDisposed();
		if (this.payment != null) {
			this.payment.internalRemoveFromPenData(this);
		}
		// Passing null only detaches this sample from the old payment. Passing the current payment
		// removes this sample on the payment's side and then adds it back.
		this.payment = payment;
		if (this.payment != null) {
			this.payment.internalAddToPenData(this);
		}
	}
}
