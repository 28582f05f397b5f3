/*
 * Maps an employer between its entity and its DTO: name and email are copied in both directions,
 * while the employee list travels only from DTO to entity through the DTO's mapping list. As in
 * the employee mapper, each mapping method registers its target in the MappingContext before
 * BaseUUIDDtoMapper fills the inherited fields.
 */
package net.pelnono.sample.foodmart.dtos.mapper;

import java.util.List;

import net.pelnono.sample.foodmart.dtos.EmployerDto;
import net.pelnono.sample.foodmart.dtos.PeopleDto;
import net.pelnono.sample.foodmart.entities.Employer;
import net.pelnono.sample.foodmart.entities.People;

import org.eclipse.osbp.dsl.dto.lib.IEntityMappingList;
import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

/**
 * The creation and mapping methods use Employer and EmployerDto directly, not the DTO and ENTITY
 * type parameters.
 */
public class EmployerDtoMapper<DTO extends EmployerDto, ENTITY extends Employer>
		extends BaseUUIDDtoMapper<DTO, ENTITY> {

	@Override
	public Employer createEntity() {
		return new Employer();
	}

	@Override
	public EmployerDto createDto() {
		return new EmployerDto();
	}

	@Override
	public void mapToDTO(EmployerDto dto, Employer entity, MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		// Registering the DTO first lets nested mappings that refer back to this employer reuse it
		// instead of mapping it again.
		context.register(createDtoHash(entity), dto);
		super.mapToDTO(dto, entity, context);
		dto.setName(toDto_name(entity, context));
		dto.setEmail(toDto_email(entity, context));
	}

	@Override
	public void mapToEntity(EmployerDto dto, Employer entity, MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		// The entity is registered under the DTO's hash, and the DTO is recorded as mapping root,
		// before the employees are mapped, so a child pointing back to this employer resolves to
		// the same entity.
		context.register(createEntityHash(dto), entity);
		context.registerMappingRoot(createEntityHash(dto), dto);
		super.mapToEntity(dto, entity, context);

		entity.setName(toEntity_name(dto, entity, context));
		entity.setEmail(toEntity_email(dto, entity, context));
		// The result is discarded; employees are added to or removed from the entity through
		// callbacks.
		toEntity_employees(dto, entity, context);
	}

	protected String toDto_name(Employer in, MappingContext context) {
		return in.getName();
	}

	protected String toEntity_name(EmployerDto in, Employer parentEntity, MappingContext context) {
		return in.getName();
	}

	protected String toDto_email(Employer in, MappingContext context) {
		return in.getEmail();
	}

	protected String toEntity_email(EmployerDto in, Employer parentEntity, MappingContext context) {
		return in.getEmail();
	}

	protected List<PeopleDto> toDto_employees(Employer in, MappingContext context) {
		return null;
	}

	/**
	 * Always returns null; its effect is on parentEntity. A PeopleDto-to-People mapper must exist
	 * even when there is no employee list.
	 */
	protected List<People> toEntity_employees(EmployerDto in, Employer parentEntity, MappingContext context) {
		final IMapper<PeopleDto, People> mapper = getToEntityMapper(PeopleDto.class, People.class);
		if (mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}

		// The list's mapToEntity maps its DTOs through the mapper and changes the employer's
		// employees through the add and remove callbacks. A null list leaves them untouched.
		@SuppressWarnings("unchecked")
		IEntityMappingList<PeopleDto> childsList = (IEntityMappingList<PeopleDto>) in
				.internalGetEmployees();
		if (childsList != null) {
			childsList.mapToEntity(mapper, employee -> parentEntity.addToEmployees(employee),
					employee -> parentEntity.internalRemoveFromEmployees(employee));
		}
		return null;
	}	
	
	/**
	 * Keys for the DTO and entity sides differ only through the class passed to HashUtil.
	 */
	@Override
	public String createDtoHash(Object in) {
		return HashUtil.createObjectWithIdHash(EmployerDto.class, in);
	}

	@Override
	public String createEntityHash(Object in) {
		return HashUtil.createObjectWithIdHash(Employer.class, in);
	}

}
