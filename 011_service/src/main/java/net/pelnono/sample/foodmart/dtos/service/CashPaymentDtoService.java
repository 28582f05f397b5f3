/*
 * Pairs CashPaymentDto with the CashPayment entity by giving the generic base service the two
 * concrete classes, a persistence id and a way to read a DTO's key.
 */
package net.pelnono.sample.foodmart.dtos.service;

import net.pelnono.sample.foodmart.dtos.CashPaymentDto;
import net.pelnono.sample.foodmart.entities.CashPayment;

import org.eclipse.osbp.dsl.dto.lib.services.impl.AbstractDTOService;

/**
 * Plain DTO service that pairs CashPaymentDto with the CashPayment entity.
 */
public class CashPaymentDtoService extends AbstractDTOService<CashPaymentDto, CashPayment> {

	public CashPaymentDtoService() {
		// This persistence id is the same value that every service shown here sets.
		this.setPersistenceId("businessdata");
	}

	@Override
	public Class<CashPaymentDto> getDtoClass() {
		return CashPaymentDto.class;
	}

	@Override
	public Class<CashPayment> getEntityClass() {
		return CashPayment.class;
	}

	@Override
	public Object getId(CashPaymentDto dto) {
		return dto.getId();
	}
}
