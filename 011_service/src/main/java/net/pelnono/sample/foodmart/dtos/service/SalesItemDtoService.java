/*
 * Connects SalesItemDto to the SalesItem entity for a historized generic DTO service. The base
 * class gets the DTO class, the entity class, the persistence id and a way to read each DTO's key.
 */
package net.pelnono.sample.foodmart.dtos.service;

import net.pelnono.sample.foodmart.dtos.SalesItemDto;
import net.pelnono.sample.foodmart.entities.SalesItem;

import org.eclipse.osbp.dsl.dto.lib.services.impl.AbstractDTOHistorizedService;

public class SalesItemDtoService extends AbstractDTOHistorizedService<SalesItemDto, SalesItem> {

	
public SalesItemDtoService(){
		this.setPersistenceId("businessdata");
	}
	@Override
	public Class<SalesItemDto> getDtoClass() {
		return SalesItemDto.class;
	}

	@Override
	public Class<SalesItem> getEntityClass() {
		return SalesItem.class;
	}

	@Override
	public Object getId(SalesItemDto dto) {
		return dto.getId();
	}
}
