package net.pelnono.sample.foodmart.dtos;

import java.io.Serializable;

import org.eclipse.osbp.dsl.common.datatypes.IDto;

/**
 * The DTO of a signature pen sample of a card payment.
 */
@SuppressWarnings("all")
public class CashPaymentPenDataDto extends BaseUUIDDto implements IDto, Serializable {

	private CashPaymentDto payment;

	public CashPaymentDto getPayment() {
		return this.payment;
	}

	/**
	 * Leaves the old payment's penData and joins the new one's.
	 */
	public void setPayment(CashPaymentDto payment) {
		if (this.payment != null) {
			this.payment.internalRemoveFromPenData(this);
		}
		CashPaymentDto oldPayment = this.payment;
		this.payment = payment;
		firePropertyChange("payment", oldPayment, payment);
		if (this.payment != null) {
			this.payment.internalAddToPenData(this);
		}
	}
}
