/*
 * Connects SalesTaxDto to the SalesTax entity for the generic DTO service, supplying both classes,
 * the persistence id and the key of each DTO.
 */
package net.pelnono.sample.foodmart.dtos.service;

import net.pelnono.sample.foodmart.dtos.SalesTaxDto;
import net.pelnono.sample.foodmart.entities.SalesTax;

import org.eclipse.osbp.dsl.dto.lib.services.impl.AbstractDTOService;

public class SalesTaxDtoService extends AbstractDTOService<SalesTaxDto, SalesTax> {

	
public SalesTaxDtoService(){
		this.setPersistenceId("businessdata");
	}
	@Override
	public Class<SalesTaxDto> getDtoClass() {
		return SalesTaxDto.class;
	}

	@Override
	public Class<SalesTax> getEntityClass() {
		return SalesTax.class;
	}

	@Override
	public Object getId(SalesTaxDto dto) {
		// The key is read directly from the DTO's id.
		return dto.getId();
	}
}
