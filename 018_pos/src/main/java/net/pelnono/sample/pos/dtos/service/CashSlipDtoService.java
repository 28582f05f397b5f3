package net.pelnono.sample.pos.dtos.service;

import net.pelnono.sample.pos.dtos.CashSlipDto;
import net.pelnono.sample.pos.entities.CashSlip;

import org.eclipse.osbp.dsl.dto.lib.services.impl.AbstractDTOService;

/**
 * Plain DTO service that pairs CashSlipDto with the CashSlip entity of the pos persistence unit.
 */
public class CashSlipDtoService extends AbstractDTOService<CashSlipDto, CashSlip> {

	public CashSlipDtoService() {
		this.setPersistenceId("businessdata");
	}

	@Override
	public Class<CashSlipDto> getDtoClass() {
		return CashSlipDto.class;
	}

	@Override
	public Class<CashSlip> getEntityClass() {
		return CashSlip.class;
	}

	@Override
	public Object getId(CashSlipDto dto) {
		return dto.getId();
	}
}
