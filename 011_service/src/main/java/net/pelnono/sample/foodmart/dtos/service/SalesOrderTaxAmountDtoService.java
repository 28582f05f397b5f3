/*
 * Connects SalesOrderTaxAmountDto to the SalesOrderTaxAmount entity for the generic DTO service.
 * The base class gets both classes, the persistence id and how to read the key of a DTO.
 */
package net.pelnono.sample.foodmart.dtos.service;

import net.pelnono.sample.foodmart.dtos.SalesOrderTaxAmountDto;
import net.pelnono.sample.foodmart.entities.SalesOrderTaxAmount;

import org.eclipse.osbp.dsl.dto.lib.services.impl.AbstractDTOService;

public class SalesOrderTaxAmountDtoService extends AbstractDTOService<SalesOrderTaxAmountDto, SalesOrderTaxAmount> {

	
public SalesOrderTaxAmountDtoService(){
		this.setPersistenceId("businessdata");
	}
	@Override
	public Class<SalesOrderTaxAmountDto> getDtoClass() {
		return SalesOrderTaxAmountDto.class;
	}

	@Override
	public Class<SalesOrderTaxAmount> getEntityClass() {
		return SalesOrderTaxAmount.class;
	}

	@Override
	public Object getId(SalesOrderTaxAmountDto dto) {
		// The key comes straight from the DTO's id, which the base service uses to find the
		// matching entity.
		return dto.getId();
	}
}
