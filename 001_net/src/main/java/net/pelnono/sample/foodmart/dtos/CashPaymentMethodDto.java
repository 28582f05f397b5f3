/*
 * Describes a payment method with a UUID id from BaseUUIDDto: its number, name, lower limit and
 * three device flags, each set with a change event. The payments list holds the CashPaymentDto
 * records that use the method, and it changes only through the internal add and remove hooks, each
 * of which fires a "payments" event.
 */
package net.pelnono.sample.foodmart.dtos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.osbp.dsl.common.datatypes.IDto;

/**
 * The DTO of a method of payment; the payments that use it join its list.
 */
@SuppressWarnings("all")
public class CashPaymentMethodDto extends BaseUUIDDto implements IDto, Serializable {

	private String num;

	public String getNum() {
		return this.num;
	}

	public void setNum(final String num) {
		String old_num = this.num;
		this.num = num;
		firePropertyChange("num", old_num, num);
	}

	private String name;

	public String getName() {
		return this.name;
	}

	public void setName(final String name) {
		String old_name = this.name;
		this.name = name;
		firePropertyChange("name", old_name, name);
	}

	private double lowerLimit;

	public double getLowerLimit() {
		return this.lowerLimit;
	}

	public void setLowerLimit(final double lowerLimit) {
		// Boxed to Double for the event; setting 10.0 twice fires only once because the boxed
		// values are equal.
		Double old_lowerLimit = this.lowerLimit;
		this.lowerLimit = lowerLimit;
		firePropertyChange("lowerLimit", old_lowerLimit, lowerLimit);
	}

	private boolean openDrawer;

	public boolean getOpenDrawer() {
		return this.openDrawer;
	}

	public void setOpenDrawer(final boolean openDrawer) {
		Boolean old_openDrawer = this.openDrawer;
		this.openDrawer = openDrawer;
		firePropertyChange("openDrawer", old_openDrawer, openDrawer);
	}

	private boolean paymentTerminal;

	public boolean getPaymentTerminal() {
		return this.paymentTerminal;
	}

	public void setPaymentTerminal(final boolean paymentTerminal) {
		Boolean old_paymentTerminal = this.paymentTerminal;
		this.paymentTerminal = paymentTerminal;
		firePropertyChange("paymentTerminal", old_paymentTerminal, paymentTerminal);
	}

	private boolean signaturePad;

	public boolean getSignaturePad() {
		return this.signaturePad;
	}

	public void setSignaturePad(final boolean signaturePad) {
		Boolean old_signaturePad = this.signaturePad;
		this.signaturePad = signaturePad;
		firePropertyChange("signaturePad", old_signaturePad, signaturePad);
	}

	/**
	 * Created eagerly and never reassigned in this class, so the hooks need no null check; it is a
	 * plain ArrayList, not a lazily loaded list.
	 */
	private List<CashPaymentDto> payments = new ArrayList<>();

	public void internalAddToPayments(CashPaymentDto cashPaymentDto) {
		// A copy taken before the add serves as the old value, since the new value is the live
		// list.
		List<CashPaymentDto> oldPayments = new ArrayList<>(payments);
		payments.add(cashPaymentDto);
		firePropertyChange("payments", oldPayments, payments);
	}

	public void internalRemoveFromPayments(CashPaymentDto cashPaymentDto) {
		List<CashPaymentDto> oldPayments = new ArrayList<>(payments);
		// ArrayList.remove drops only the first equal entry; removing an absent payment leaves the
		// copy equal to the list, so no event fires.
		payments.remove(cashPaymentDto);
		firePropertyChange("payments", oldPayments, payments);
	}
}
