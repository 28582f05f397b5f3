/*
 * Serves promotions by binding PromotionDto to the Promotion entity; construction fixes the
 * persistence id and the overrides supply the types and the key.
 */
package net.pelnono.sample.foodmart.dtos.service;

import net.pelnono.sample.foodmart.dtos.PromotionDto;
import net.pelnono.sample.foodmart.entities.Promotion;

import org.eclipse.osbp.dsl.dto.lib.services.impl.AbstractDTOService;

/**
 * Plain DTO service that pairs PromotionDto with the Promotion entity.
 */
public class PromotionDtoService extends AbstractDTOService<PromotionDto, Promotion> {

	public PromotionDtoService() {
		this.setPersistenceId("businessdata");
	}

	@Override
	public Class<PromotionDto> getDtoClass() {
		return PromotionDto.class;
	}

	@Override
	public Class<Promotion> getEntityClass() {
		return Promotion.class;
	}

	/**
	 * The key comes from the DTO itself, so the argument must not be null.
	 */
	@Override
	public Object getId(PromotionDto dto) {
		return dto.getId();
	}
}
