/*
 * Connects SalesTaxCodeDto to the SalesTaxCode entity for the generic DTO service. The base class
 * receives both classes, a persistence id and a way to read each DTO's key.
 */
package net.pelnono.sample.foodmart.dtos.service;

import net.pelnono.sample.foodmart.dtos.SalesTaxCodeDto;
import net.pelnono.sample.foodmart.entities.SalesTaxCode;

import org.eclipse.osbp.dsl.dto.lib.services.impl.AbstractDTOService;

public class SalesTaxCodeDtoService extends AbstractDTOService<SalesTaxCodeDto, SalesTaxCode> {

	
public SalesTaxCodeDtoService(){
		this.setPersistenceId("businessdata");
	}
	@Override
	public Class<SalesTaxCodeDto> getDtoClass() {
		return SalesTaxCodeDto.class;
	}

	@Override
	public Class<SalesTaxCode> getEntityClass() {
		return SalesTaxCode.class;
	}

	@Override
	public Object getId(SalesTaxCodeDto dto) {
		// The DTO's id serves as the key for this record.
		return dto.getId();
	}
}
