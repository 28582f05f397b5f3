/*
 * Connects WarehouseClassDto to the WarehouseClass entity for the generic DTO service. The base
 * class receives both classes, a persistence id and how to read the key of each DTO.
 */
package net.pelnono.sample.foodmart.dtos.service;

import net.pelnono.sample.foodmart.dtos.WarehouseClassDto;
import net.pelnono.sample.foodmart.entities.WarehouseClass;

import org.eclipse.osbp.dsl.dto.lib.services.impl.AbstractDTOService;

public class WarehouseClassDtoService extends AbstractDTOService<WarehouseClassDto, WarehouseClass> {

	
public WarehouseClassDtoService(){
		this.setPersistenceId("businessdata");
	}
	@Override
	public Class<WarehouseClassDto> getDtoClass() {
		return WarehouseClassDto.class;
	}

	@Override
	public Class<WarehouseClass> getEntityClass() {
		return WarehouseClass.class;
	}

	@Override
	public Object getId(WarehouseClassDto dto) {
		// The key is read from the DTO's own id.
		return dto.getId();
	}
}
