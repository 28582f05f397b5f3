/*
 * Connects SalesOrderDetailDto to the SalesOrderDetail entity for the generic DTO service. The
 * base class receives both classes, a persistence id and the key of each DTO.
 */
package net.pelnono.sample.foodmart.dtos.service;

import net.pelnono.sample.foodmart.dtos.SalesOrderDetailDto;
import net.pelnono.sample.foodmart.entities.SalesOrderDetail;

import org.eclipse.osbp.dsl.dto.lib.services.impl.AbstractDTOService;

public class SalesOrderDetailDtoService extends AbstractDTOService<SalesOrderDetailDto, SalesOrderDetail> {

	
public SalesOrderDetailDtoService(){
		// This is set in the constructor, so the base class already has its persistence id when
		// any method on this service is first called.
		this.setPersistenceId("businessdata");
	}
	@Override
	public Class<SalesOrderDetailDto> getDtoClass() {
		return SalesOrderDetailDto.class;
	}

	@Override
	public Class<SalesOrderDetail> getEntityClass() {
		return SalesOrderDetail.class;
	}

	@Override
	public Object getId(SalesOrderDetailDto dto) {
		return dto.getId();
	}
}
