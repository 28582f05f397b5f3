/*
 * Serves employers by pairing EmployerDto with the Employer entity; the getters below tell the
 * generic base class which concrete types and key it handles.
 */
package net.pelnono.sample.foodmart.dtos.service;

import net.pelnono.sample.foodmart.dtos.EmployerDto;
import net.pelnono.sample.foodmart.entities.Employer;

import org.eclipse.osbp.dsl.dto.lib.services.impl.AbstractDTOService;

/**
 * Plain DTO service that pairs EmployerDto with the Employer entity.
 */
public class EmployerDtoService extends AbstractDTOService<EmployerDto, Employer> {

	public EmployerDtoService() {
		this.setPersistenceId("businessdata");
	}

	@Override
	public Class<EmployerDto> getDtoClass() {
		return EmployerDto.class;
	}

	@Override
	public Class<Employer> getEntityClass() {
		return Employer.class;
	}

	/**
	 * A null DTO throws here, since its getId is called directly.
	 */
	@Override
	public Object getId(EmployerDto dto) {
		return dto.getId();
	}
}
