/*
 * Connects StateProvinceDto to the StateProvince entity for the generic DTO service. The base
 * class receives both classes, a persistence id and the key of each DTO.
 */
package net.pelnono.sample.foodmart.dtos.service;

import net.pelnono.sample.foodmart.dtos.StateProvinceDto;
import net.pelnono.sample.foodmart.entities.StateProvince;

import org.eclipse.osbp.dsl.dto.lib.services.impl.AbstractDTOService;

public class StateProvinceDtoService extends AbstractDTOService<StateProvinceDto, StateProvince> {

	
public StateProvinceDtoService(){
		this.setPersistenceId("businessdata");
	}
	@Override
	public Class<StateProvinceDto> getDtoClass() {
		return StateProvinceDto.class;
	}

	@Override
	public Class<StateProvince> getEntityClass() {
		return StateProvince.class;
	}

	@Override
	public Object getId(StateProvinceDto dto) {
		// The key is taken from the DTO's own id.
		return dto.getId();
	}
}
