/*
 * Connects UnitOfMeasureDto to the UnitOfMeasure entity for the generic DTO service. The base
 * class is given both classes, a persistence id and a way to read each DTO's key.
 */
package net.pelnono.sample.foodmart.dtos.service;

import net.pelnono.sample.foodmart.dtos.UnitOfMeasureDto;
import net.pelnono.sample.foodmart.entities.UnitOfMeasure;

import org.eclipse.osbp.dsl.dto.lib.services.impl.AbstractDTOService;

public class UnitOfMeasureDtoService extends AbstractDTOService<UnitOfMeasureDto, UnitOfMeasure> {

	
public UnitOfMeasureDtoService(){
		this.setPersistenceId("businessdata");
	}
	@Override
	public Class<UnitOfMeasureDto> getDtoClass() {
		return UnitOfMeasureDto.class;
	}

	@Override
	public Class<UnitOfMeasure> getEntityClass() {
		return UnitOfMeasure.class;
	}

	@Override
	public Object getId(UnitOfMeasureDto dto) {
		// The DTO's id is the key the base service uses.
		return dto.getId();
	}
}
