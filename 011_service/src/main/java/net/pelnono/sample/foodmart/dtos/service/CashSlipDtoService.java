/*
 * Serves cash slips by pairing CashSlipDto with the CashSlip entity; the base service does its
 * work from the classes and the id given here.
 */
package net.pelnono.sample.foodmart.dtos.service;

import net.pelnono.sample.foodmart.dtos.CashSlipDto;
import net.pelnono.sample.foodmart.entities.CashSlip;

import org.eclipse.osbp.dsl.dto.lib.services.impl.AbstractDTOService;

/**
 * Plain DTO service that pairs CashSlipDto with the CashSlip entity.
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

	/**
	 * The DTO must be non-null, since its own id is the key.
	 */
	@Override
	public Object getId(CashSlipDto dto) {
		return dto.getId();
	}
}
