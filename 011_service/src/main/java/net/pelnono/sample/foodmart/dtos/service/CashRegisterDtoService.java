/*
 * Serves cash registers by pairing CashRegisterDto with the CashRegister entity for the generic
 * base service.
 */
package net.pelnono.sample.foodmart.dtos.service;

import net.pelnono.sample.foodmart.dtos.CashRegisterDto;
import net.pelnono.sample.foodmart.entities.CashRegister;

import org.eclipse.osbp.dsl.dto.lib.services.impl.AbstractDTOService;

/**
 * Plain DTO service that pairs CashRegisterDto with the CashRegister entity.
 */
public class CashRegisterDtoService extends AbstractDTOService<CashRegisterDto, CashRegister> {

	public CashRegisterDtoService() {
		// The id is set in the constructor, so it holds from the first call on; every service
		// shown here uses this same value.
		this.setPersistenceId("businessdata");
	}

	@Override
	public Class<CashRegisterDto> getDtoClass() {
		return CashRegisterDto.class;
	}

	@Override
	public Class<CashRegister> getEntityClass() {
		return CashRegister.class;
	}

	@Override
	public Object getId(CashRegisterDto dto) {
		return dto.getId();
	}
}
