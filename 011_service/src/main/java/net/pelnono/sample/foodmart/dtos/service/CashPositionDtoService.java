/*
 * Serves cash positions by binding CashPositionDto to the CashPosition entity under the shared
 * business data persistence id.
 */
package net.pelnono.sample.foodmart.dtos.service;

import net.pelnono.sample.foodmart.dtos.CashPositionDto;
import net.pelnono.sample.foodmart.entities.CashPosition;

import org.eclipse.osbp.dsl.dto.lib.services.impl.AbstractDTOService;

/**
 * Plain DTO service that pairs CashPositionDto with the CashPosition entity.
 */
public class CashPositionDtoService extends AbstractDTOService<CashPositionDto, CashPosition> {

	public CashPositionDtoService() {
		this.setPersistenceId("businessdata");
	}

	@Override
	public Class<CashPositionDto> getDtoClass() {
		return CashPositionDto.class;
	}

	@Override
	public Class<CashPosition> getEntityClass() {
		return CashPosition.class;
	}

	/**
	 * The key is read straight from the DTO, so a null argument fails with a NullPointerException
	 * rather than returning null.
	 */
	@Override
	public Object getId(CashPositionDto dto) {
		return dto.getId();
	}
}
