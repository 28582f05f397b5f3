/*
 * Connects WarehouseDto to the Warehouse entity for the generic DTO service, supplying both
 * classes, the persistence id and each DTO's key.
 */
package net.pelnono.sample.foodmart.dtos.service;

import net.pelnono.sample.foodmart.dtos.WarehouseDto;
import net.pelnono.sample.foodmart.entities.Warehouse;

import org.eclipse.osbp.dsl.dto.lib.services.impl.AbstractDTOService;

public class WarehouseDtoService extends AbstractDTOService<WarehouseDto, Warehouse> {

	
public WarehouseDtoService(){
		this.setPersistenceId("businessdata");
	}
	@Override
	public Class<WarehouseDto> getDtoClass() {
		return WarehouseDto.class;
	}

	@Override
	public Class<Warehouse> getEntityClass() {
		return Warehouse.class;
	}

	@Override
	public Object getId(WarehouseDto dto) {
		// The DTO's id serves as the key for this record.
		return dto.getId();
	}
}
