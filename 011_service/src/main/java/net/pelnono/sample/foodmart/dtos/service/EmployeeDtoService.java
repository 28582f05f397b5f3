/*
 * Serves employees by binding EmployeeDto to the Employee entity through the generic base service,
 * under the business data persistence id.
 */
package net.pelnono.sample.foodmart.dtos.service;

import net.pelnono.sample.foodmart.dtos.EmployeeDto;
import net.pelnono.sample.foodmart.entities.Employee;

import org.eclipse.osbp.dsl.dto.lib.services.impl.AbstractDTOService;

/**
 * Plain DTO service that pairs EmployeeDto with the Employee entity.
 */
public class EmployeeDtoService extends AbstractDTOService<EmployeeDto, Employee> {

	public EmployeeDtoService() {
		this.setPersistenceId("businessdata");
	}

	@Override
	public Class<EmployeeDto> getDtoClass() {
		return EmployeeDto.class;
	}

	/**
	 * The entity class is returned explicitly because its type argument is erased at runtime.
	 */
	@Override
	public Class<Employee> getEntityClass() {
		return Employee.class;
	}

	@Override
	public Object getId(EmployeeDto dto) {
		return dto.getId();
	}
}
