/*
 * Connects StoreDto to the Store entity for the generic DTO service, giving it both classes, the
 * persistence id and each DTO's key.
 */
package net.pelnono.sample.foodmart.dtos.service;

import net.pelnono.sample.foodmart.dtos.StoreDto;
import net.pelnono.sample.foodmart.entities.Store;

import org.eclipse.osbp.dsl.dto.lib.services.impl.AbstractDTOService;

public class StoreDtoService extends AbstractDTOService<StoreDto, Store> {

	
public StoreDtoService(){
		this.setPersistenceId("businessdata");
	}
	@Override
	public Class<StoreDto> getDtoClass() {
		return StoreDto.class;
	}

	@Override
	public Class<Store> getEntityClass() {
		return Store.class;
	}

	@Override
	public Object getId(StoreDto dto) {
		// The DTO's id is used as the key.
		return dto.getId();
	}
}
