/*
 * Serves inventory facts: gives the generic base service the InventoryFactDto and InventoryFact
 * classes, the persistence id and a way to read a DTO's key.
 */
package net.pelnono.sample.foodmart.dtos.service;

import net.pelnono.sample.foodmart.dtos.InventoryFactDto;
import net.pelnono.sample.foodmart.entities.InventoryFact;

import org.eclipse.osbp.dsl.dto.lib.services.impl.AbstractDTOService;

/**
 * Plain DTO service that pairs InventoryFactDto with the InventoryFact entity.
 */
public class InventoryFactDtoService extends AbstractDTOService<InventoryFactDto, InventoryFact> {

	public InventoryFactDtoService() {
		this.setPersistenceId("businessdata");
	}

	/**
	 * Class literals supply at runtime the generic arguments that erasure removes.
	 */
	@Override
	public Class<InventoryFactDto> getDtoClass() {
		return InventoryFactDto.class;
	}

	@Override
	public Class<InventoryFact> getEntityClass() {
		return InventoryFact.class;
	}

	@Override
	public Object getId(InventoryFactDto dto) {
		return dto.getId();
	}
}
