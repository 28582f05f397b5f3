/*
 * Serves payment methods: the generic base service gets the CashPaymentMethodDto and
 * CashPaymentMethod classes from the two getters and the identity of a DTO from getId.
 */
package net.pelnono.sample.foodmart.dtos.service;

import net.pelnono.sample.foodmart.dtos.CashPaymentMethodDto;
import net.pelnono.sample.foodmart.entities.CashPaymentMethod;

import org.eclipse.osbp.dsl.dto.lib.services.impl.AbstractDTOService;

/**
 * Plain DTO service that pairs CashPaymentMethodDto with the CashPaymentMethod entity.
 */
public class CashPaymentMethodDtoService extends AbstractDTOService<CashPaymentMethodDto, CashPaymentMethod> {

	public CashPaymentMethodDtoService() {
		this.setPersistenceId("businessdata");
	}

	/**
	 * The classes are returned as class literals because generic type arguments are erased at
	 * runtime.
	 */
	@Override
	public Class<CashPaymentMethodDto> getDtoClass() {
		return CashPaymentMethodDto.class;
	}

	@Override
	public Class<CashPaymentMethod> getEntityClass() {
		return CashPaymentMethod.class;
	}

	@Override
	public Object getId(CashPaymentMethodDto dto) {
		return dto.getId();
	}
}
