/*
 * Serves reserve employees by pairing ReserveEmployeeDto with the ReserveEmployee entity for the
 * generic base service.
 */
package net.pelnono.sample.foodmart.dtos.service;

import net.pelnono.sample.foodmart.dtos.ReserveEmployeeDto;
import net.pelnono.sample.foodmart.entities.ReserveEmployee;

import org.eclipse.osbp.dsl.dto.lib.services.impl.AbstractDTOService;

/**
 * Plain DTO service that pairs ReserveEmployeeDto with the ReserveEmployee entity.
 */
public class ReserveEmployeeDtoService extends AbstractDTOService<ReserveEmployeeDto, ReserveEmployee> {

	public ReserveEmployeeDtoService() {
		this.setPersistenceId("businessdata");
	}

	/**
	 * Both getters return class literals because generic type arguments are erased at runtime.
	 */
	@Override
	public Class<ReserveEmployeeDto> getDtoClass() {
		return ReserveEmployeeDto.class;
	}

	@Override
	public Class<ReserveEmployee> getEntityClass() {
		return ReserveEmployee.class;
	}

	/**
	 * A null DTO fails here with a NullPointerException.
	 */
	@Override
	public Object getId(ReserveEmployeeDto dto) {
		return dto.getId();
	}
}
