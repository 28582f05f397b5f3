/*
 * Connects TimeByDayDto to the TimeByDay entity for the generic DTO service, supplying both
 * classes, the persistence id and the key of each DTO.
 */
package net.pelnono.sample.foodmart.dtos.service;

import net.pelnono.sample.foodmart.dtos.TimeByDayDto;
import net.pelnono.sample.foodmart.entities.TimeByDay;

import org.eclipse.osbp.dsl.dto.lib.services.impl.AbstractDTOService;

public class TimeByDayDtoService extends AbstractDTOService<TimeByDayDto, TimeByDay> {

	
public TimeByDayDtoService(){
		this.setPersistenceId("businessdata");
	}
	@Override
	public Class<TimeByDayDto> getDtoClass() {
		return TimeByDayDto.class;
	}

	@Override
	public Class<TimeByDay> getEntityClass() {
		return TimeByDay.class;
	}

	@Override
	public Object getId(TimeByDayDto dto) {
		// The key comes straight from the DTO's id.
		return dto.getId();
	}
}
