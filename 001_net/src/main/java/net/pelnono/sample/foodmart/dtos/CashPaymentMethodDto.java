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

	private List<CashPaymentDto> payments = new ArrayList<>();

	public void internalAddToPayments(CashPaymentDto cashPaymentDto) {
		List<CashPaymentDto> oldPayments = new ArrayList<>(payments);
		payments.add(cashPaymentDto);
		firePropertyChange("payments", oldPayments, payments);
	}

	public void internalRemoveFromPayments(CashPaymentDto cashPaymentDto) {
		List<CashPaymentDto> oldPayments = new ArrayList<>(payments);
		payments.remove(cashPaymentDto);
		firePropertyChange("payments", oldPayments, payments);
	}
}
