/*
 * Copies a ReserveEmployee entity into a ReserveEmployeeDto and back, with BaseIDDtoMapper
 * handling the inherited part before this class copies its own fields. Each direction requires a
 * MappingContext. The target object is registered in the context under a hash before any field is
 * copied. Each field then passes through its own protected hook. Plain values are copied as they
 * are, enums are converted by constant name, and the Position, Store, Department and Education
 * references go to mappers looked up at runtime, with the context acting as a cache so that a
 * reference already mapped in the same pass comes back as the same instance.
 */
package net.pelnono.sample.foodmart.dtos.mapper;

import java.util.Date;

import net.pelnono.sample.foodmart.dtos.DepartmentDto;
import net.pelnono.sample.foodmart.dtos.EducationDto;
import net.pelnono.sample.foodmart.dtos.Gender;
import net.pelnono.sample.foodmart.dtos.MaritalStatus;
import net.pelnono.sample.foodmart.dtos.PositionDto;
import net.pelnono.sample.foodmart.dtos.ReserveEmployeeDto;
import net.pelnono.sample.foodmart.dtos.StoreDto;
import net.pelnono.sample.foodmart.entities.Department;
import net.pelnono.sample.foodmart.entities.Education;
import net.pelnono.sample.foodmart.entities.Position;
import net.pelnono.sample.foodmart.entities.ReserveEmployee;
import net.pelnono.sample.foodmart.entities.Store;

import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

@SuppressWarnings("all")
public class ReserveEmployeeDtoMapper<DTO extends ReserveEmployeeDto, ENTITY extends ReserveEmployee> extends BaseIDDtoMapper<DTO, ENTITY> {

	/**
	 * Always builds a plain ReserveEmployee, whatever ENTITY is bound to; the reference hooks call
	 * the equivalent method on the mapper they look up to build nested objects.
	 */
	public ReserveEmployee createEntity() {
		return new ReserveEmployee();
	}

	public ReserveEmployeeDto createDto() {
		return new ReserveEmployeeDto();
	}

	/**
	 * maps internal entity (subtypes) to corresponding DTO [and deeper UIDs]
	 */
	@Override
	public void mapToDTO(ReserveEmployeeDto dto, ReserveEmployee entity, MappingContext context) {
		// The check runs before anything is registered, so a missing context fails without leaving
		// partial state behind.
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		// Registering the DTO before any field is mapped lets a nested mapping that reaches this
		// same entity find the DTO through context.get and reuse it instead of building a second
		// copy.
		context.register(createDtoHash(entity), dto);
		// The inherited fields are filled in first, so that the reference hooks below see a DTO
		// with its base part already set.
		super.mapToDTO(dto, entity, context);
		dto.setFullName(toDto_fullName(entity, context));
		dto.setFirstName(toDto_firstName(entity, context));
		dto.setLastName(toDto_lastName(entity, context));
		dto.setPositionTitle(toDto_positionTitle(entity, context));
		dto.setBirthDate(toDto_birthDate(entity, context));
		dto.setHireDate(toDto_hireDate(entity, context));
		dto.setEndDate(toDto_endDate(entity, context));
		// Salary and supervisor id are primitives, so these hooks never produce null; an unset
		// value arrives as 0.
		dto.setSalary(toDto_salary(entity, context));
		dto.setSupervisorId(toDto_supervisorId(entity, context));
		dto.setEducationLevel(toDto_educationLevel(entity, context));
		dto.setMaritalStatus(toDto_maritalStatus(entity, context));
		dto.setGender(toDto_gender(entity, context));
		dto.setProfileimage(toDto_profileimage(entity, context));
		// Reference fields come last; each one may recurse into another mapper using the same
		// context.
		dto.setPosition(toDto_position(entity, context));
		dto.setStore(toDto_store(entity, context));
		dto.setDepartment(toDto_department(entity, context));
		dto.setEducation(toDto_education(entity, context));
	}

	/**
	 * maps DTO (subtypes) to corresponding entity [and deeper UIDs]
	 */
	@Override
	public void mapToEntity(ReserveEmployeeDto dto, ReserveEmployee entity, MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		// The key is built from the DTO, not the entity, because the reference hooks below look
		// entities up with createEntityHash applied to the nested DTO; the keys must be made the
		// same way to match.
		context.register(createEntityHash(dto), entity);
		// The DTO is also recorded as the mapping root under the same key, beside the entity
		// registered just above.
		context.registerMappingRoot(createEntityHash(dto), dto);
		super.mapToEntity(dto, entity, context);
		entity.setFullName(toEntity_fullName(dto, entity, context));
		entity.setFirstName(toEntity_firstName(dto, entity, context));
		entity.setLastName(toEntity_lastName(dto, entity, context));
		entity.setPositionTitle(toEntity_positionTitle(dto, entity, context));
		entity.setBirthDate(toEntity_birthDate(dto, entity, context));
		entity.setHireDate(toEntity_hireDate(dto, entity, context));
		entity.setEndDate(toEntity_endDate(dto, entity, context));
		entity.setSalary(toEntity_salary(dto, entity, context));
		entity.setSupervisorId(toEntity_supervisorId(dto, entity, context));
		entity.setEducationLevel(toEntity_educationLevel(dto, entity, context));
		entity.setMaritalStatus(toEntity_maritalStatus(dto, entity, context));
		entity.setGender(toEntity_gender(dto, entity, context));
		entity.setProfileimage(toEntity_profileimage(dto, entity, context));
		entity.setPosition(toEntity_position(dto, entity, context));
		entity.setStore(toEntity_store(dto, entity, context));
		entity.setDepartment(toEntity_department(dto, entity, context));
		entity.setEducation(toEntity_education(dto, entity, context));
	}

	protected String toDto_fullName(ReserveEmployee in, MappingContext context) {
		return in.getFullName();
	}

	protected String toEntity_fullName(ReserveEmployeeDto in, ReserveEmployee parentEntity, MappingContext context) {
		return in.getFullName();
	}

	protected String toDto_firstName(ReserveEmployee in, MappingContext context) {
		return in.getFirstName();
	}

	protected String toEntity_firstName(ReserveEmployeeDto in, ReserveEmployee parentEntity, MappingContext context) {
		return in.getFirstName();
	}

	protected String toDto_lastName(ReserveEmployee in, MappingContext context) {
		return in.getLastName();
	}

	protected String toEntity_lastName(ReserveEmployeeDto in, ReserveEmployee parentEntity, MappingContext context) {
		return in.getLastName();
	}

	protected String toDto_positionTitle(ReserveEmployee in, MappingContext context) {
		return in.getPositionTitle();
	}

	protected String toEntity_positionTitle(ReserveEmployeeDto in, ReserveEmployee parentEntity, MappingContext context) {
		return in.getPositionTitle();
	}

	protected Date toDto_birthDate(ReserveEmployee in, MappingContext context) {
		return in.getBirthDate();
	}

	protected Date toEntity_birthDate(ReserveEmployeeDto in, ReserveEmployee parentEntity, MappingContext context) {
		return in.getBirthDate();
	}

	protected Date toDto_hireDate(ReserveEmployee in, MappingContext context) {
		return in.getHireDate();
	}

	protected Date toEntity_hireDate(ReserveEmployeeDto in, ReserveEmployee parentEntity, MappingContext context) {
		return in.getHireDate();
	}

	protected Date toDto_endDate(ReserveEmployee in, MappingContext context) {
		return in.getEndDate();
	}

	protected Date toEntity_endDate(ReserveEmployeeDto in, ReserveEmployee parentEntity, MappingContext context) {
		return in.getEndDate();
	}

	/**
	 * Copied directly as a double with no conversion or rounding.
	 */
	protected double toDto_salary(ReserveEmployee in, MappingContext context) {
		return in.getSalary();
	}

	protected double toEntity_salary(ReserveEmployeeDto in, ReserveEmployee parentEntity, MappingContext context) {
		return in.getSalary();
	}

	/**
	 * A plain int; there is no lookup of a supervisor object here.
	 */
	protected int toDto_supervisorId(ReserveEmployee in, MappingContext context) {
		return in.getSupervisorId();
	}

	protected int toEntity_supervisorId(ReserveEmployeeDto in, ReserveEmployee parentEntity, MappingContext context) {
		return in.getSupervisorId();
	}

	protected String toDto_educationLevel(ReserveEmployee in, MappingContext context) {
		return in.getEducationLevel();
	}

	protected String toEntity_educationLevel(ReserveEmployeeDto in, ReserveEmployee parentEntity, MappingContext context) {
		return in.getEducationLevel();
	}

	protected MaritalStatus toDto_maritalStatus(ReserveEmployee in, MappingContext context) {
		// Converts by constant name: an entity constant named X becomes the DTO constant named X.
		// If the DTO enum has no constant of that name, valueOf throws IllegalArgumentException. A
		// null status stays null.
		if (in.getMaritalStatus() != null) {
			return MaritalStatus.valueOf(in.getMaritalStatus().name());
		}
		return null;
	}

	protected net.pelnono.sample.foodmart.entities.MaritalStatus toEntity_maritalStatus(ReserveEmployeeDto in, ReserveEmployee parentEntity, MappingContext context) {
		// The same name-based conversion, run in the other direction toward the entity enum, which
		// is written with its full name because its simple name is the same as the DTO enum's.
		if (in.getMaritalStatus() != null) {
			return net.pelnono.sample.foodmart.entities.MaritalStatus.valueOf(in.getMaritalStatus().name());
		}
		return null;
	}

	protected Gender toDto_gender(ReserveEmployee in, MappingContext context) {
		// Converts by constant name in the same way as marital status, so the two Gender enums
		// must keep matching constant names.
		if (in.getGender() != null) {
			return Gender.valueOf(in.getGender().name());
		}
		return null;
	}

	protected net.pelnono.sample.foodmart.entities.Gender toEntity_gender(ReserveEmployeeDto in, ReserveEmployee parentEntity, MappingContext context) {
		// Reverse name lookup into the entity Gender enum; null passes through unchanged.
		if (in.getGender() != null) {
			return net.pelnono.sample.foodmart.entities.Gender.valueOf(in.getGender().name());
		}
		return null;
	}

	protected String toDto_profileimage(ReserveEmployee in, MappingContext context) {
		return in.getProfileimage();
	}

	protected String toEntity_profileimage(ReserveEmployeeDto in, ReserveEmployee parentEntity, MappingContext context) {
		return in.getProfileimage();
	}

	protected PositionDto toDto_position(ReserveEmployee in, MappingContext context) {

		// A null position maps to a null DTO and no mapper is looked up.
		if (in.getPosition() != null) {
			// The mapper is chosen by the runtime class of the entity, so a Position subclass gets
			// whichever mapper is registered for that subclass.
			IMapper<PositionDto, Position> mapper = getToDtoMapper(PositionDto.class, in.getPosition().getClass());
			// A missing mapper is treated as a setup error and stops the whole mapping.
			if (mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			// we dont want the parent but we want to create it
			PositionDto dto = null;
			// check the context
			dto = context.get(mapper.createDtoHash(in.getPosition()));
			// A hit means this position was already mapped in the current pass. In refresh mode
			// its fields are re-mapped into that same instance; otherwise it is returned as it
			// stands.
			if (dto != null) {
				// is already registered - return the assigned instance
				if (context.isRefresh()) {
					// re-map the object
					mapper.mapToDTO(dto, in.getPosition(), context);
				}
				return dto;
			}
			// The level is raised only around building a new nested DTO, and lowered again once
			// that mapping returns.
			context.increaseLevel();
			// create the DTO from entity
			dto = mapper.createDto();

			// map the current level
			mapper.mapToDTO(dto, in.getPosition(), context);
			context.decreaseLevel();
			// The nested mapper is expected to register the new DTO itself, as this class's
			// mapToDTO does, so later references to the same position hit the cache.
			return dto;
		}
		return null;
	};

	/**
	 * Resolves the entity in three steps: the context cache, then the entity manager by the DTO's
	 * id, then a new instance.
	 */
	protected Position toEntity_position(ReserveEmployeeDto in, ReserveEmployee parentEntity, MappingContext context) {

		if (in.getPosition() != null) {
			// Looked up by the runtime class of the nested DTO, with Position as the target type.
			IMapper<PositionDto, Position> mapper = getToEntityMapper(in.getPosition().getClass(), Position.class);
			if (mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			// we dont want the parent but we want to create it
			// update from DTO
			Position entity = null;

			// The key is built from the nested DTO, matching the way mapToEntity registers its own
			// entities.
			entity = context.get(mapper.createEntityHash(in.getPosition()));
			if (entity != null) {
				return entity;
			}
			// An entity found here is returned without copying the nested DTO's values onto it, so
			// only the link to it is set.
			entity = context.findEntityByEntityManager(Position.class, in.getPosition().getId());
			if (entity != null) {
				// The found entity is cached under the DTO's key so that further references to it
				// in the same pass skip the entity-manager query.
				context.register(mapper.createEntityHash(in.getPosition()), entity);
				return entity;
			}
			// we need to create a new instance
			entity = mapper.createEntity();
			// Only a newly created entity is filled from the DTO; that call goes through the
			// Position mapper's own mapToEntity with the shared context.
			mapper.mapToEntity(in.getPosition(), entity, context);
			return entity;
		}
		return null;
	};

	protected StoreDto toDto_store(ReserveEmployee in, MappingContext context) {

		if (in.getStore() != null) {
			// Same resolution as for position: the mapper is chosen by the runtime store class and
			// is required.
			IMapper<StoreDto, Store> mapper = getToDtoMapper(StoreDto.class, in.getStore().getClass());
			if (mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			// we dont want the parent but we want to create it
			StoreDto dto = null;
			// check the context
			dto = context.get(mapper.createDtoHash(in.getStore()));
			// A store already in the context is reused, and re-mapped in place only when the
			// context is in refresh mode.
			if (dto != null) {
				// is already registered - return the assigned instance
				if (context.isRefresh()) {
					// re-map the object
					mapper.mapToDTO(dto, in.getStore(), context);
				}
				return dto;
			}
			// The level is raised only while a new StoreDto is being built.
			context.increaseLevel();
			// create the DTO from entity
			dto = mapper.createDto();

			// map the current level
			mapper.mapToDTO(dto, in.getStore(), context);
			context.decreaseLevel();
			return dto;
		}
		return null;
	};

	protected Store toEntity_store(ReserveEmployeeDto in, ReserveEmployee parentEntity, MappingContext context) {

		if (in.getStore() != null) {
			// The store side resolves through the context, then the entity manager, then a new
			// instance.
			IMapper<StoreDto, Store> mapper = getToEntityMapper(in.getStore().getClass(), Store.class);
			if (mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			// we dont want the parent but we want to create it
			// update from DTO
			Store entity = null;

			entity = context.get(mapper.createEntityHash(in.getStore()));
			if (entity != null) {
				return entity;
			}
			// As with position, a store loaded by id is linked but not updated from the DTO.
			entity = context.findEntityByEntityManager(Store.class, in.getStore().getId());
			if (entity != null) {
				context.register(mapper.createEntityHash(in.getStore()), entity);
				return entity;
			}
			// we need to create a new instance
			entity = mapper.createEntity();
			// A new store is filled from the DTO through the store mapper.
			mapper.mapToEntity(in.getStore(), entity, context);
			return entity;
		}
		return null;
	};

	protected DepartmentDto toDto_department(ReserveEmployee in, MappingContext context) {

		if (in.getDepartment() != null) {
			// Department follows the same cached, level-bracketed pattern as position and store.
			IMapper<DepartmentDto, Department> mapper = getToDtoMapper(DepartmentDto.class, in.getDepartment().getClass());
			if (mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			// we dont want the parent but we want to create it
			DepartmentDto dto = null;
			// check the context
			dto = context.get(mapper.createDtoHash(in.getDepartment()));
			// A cache hit returns the shared DepartmentDto; it is re-mapped only in refresh mode.
			if (dto != null) {
				// is already registered - return the assigned instance
				if (context.isRefresh()) {
					// re-map the object
					mapper.mapToDTO(dto, in.getDepartment(), context);
				}
				return dto;
			}
			// The level is raised only around building a new DepartmentDto.
			context.increaseLevel();
			// create the DTO from entity
			dto = mapper.createDto();

			// map the current level
			mapper.mapToDTO(dto, in.getDepartment(), context);
			context.decreaseLevel();
			return dto;
		}
		return null;
	};

	protected Department toEntity_department(ReserveEmployeeDto in, ReserveEmployee parentEntity, MappingContext context) {

		if (in.getDepartment() != null) {
			// Department resolution toward the entity: the context first, then a lookup by id,
			// then a new instance.
			IMapper<DepartmentDto, Department> mapper = getToEntityMapper(in.getDepartment().getClass(), Department.class);
			if (mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			// we dont want the parent but we want to create it
			// update from DTO
			Department entity = null;

			entity = context.get(mapper.createEntityHash(in.getDepartment()));
			if (entity != null) {
				return entity;
			}
			// A stored department found by id is returned as it is, without the DTO's fields
			// copied onto it.
			entity = context.findEntityByEntityManager(Department.class, in.getDepartment().getId());
			if (entity != null) {
				context.register(mapper.createEntityHash(in.getDepartment()), entity);
				return entity;
			}
			// we need to create a new instance
			entity = mapper.createEntity();
			// A new department is filled from the DTO through the department mapper.
			mapper.mapToEntity(in.getDepartment(), entity, context);
			return entity;
		}
		return null;
	};

	protected EducationDto toDto_education(ReserveEmployee in, MappingContext context) {

		if (in.getEducation() != null) {
			// Education uses the same pattern: the mapper is chosen by the runtime class and must
			// exist.
			IMapper<EducationDto, Education> mapper = getToDtoMapper(EducationDto.class, in.getEducation().getClass());
			if (mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			// we dont want the parent but we want to create it
			EducationDto dto = null;
			// check the context
			dto = context.get(mapper.createDtoHash(in.getEducation()));
			// A cache hit returns the existing EducationDto, re-mapped only when the context is
			// refreshing.
			if (dto != null) {
				// is already registered - return the assigned instance
				if (context.isRefresh()) {
					// re-map the object
					mapper.mapToDTO(dto, in.getEducation(), context);
				}
				return dto;
			}
			// The level is raised only while a new EducationDto is being built.
			context.increaseLevel();
			// create the DTO from entity
			dto = mapper.createDto();

			// map the current level
			mapper.mapToDTO(dto, in.getEducation(), context);
			context.decreaseLevel();
			return dto;
		}
		return null;
	};

	protected Education toEntity_education(ReserveEmployeeDto in, ReserveEmployee parentEntity, MappingContext context) {

		if (in.getEducation() != null) {
			// Education resolution toward the entity: the context first, then a lookup by id, then
			// a new instance.
			IMapper<EducationDto, Education> mapper = getToEntityMapper(in.getEducation().getClass(), Education.class);
			if (mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			// we dont want the parent but we want to create it
			// update from DTO
			Education entity = null;

			entity = context.get(mapper.createEntityHash(in.getEducation()));
			if (entity != null) {
				return entity;
			}
			// Looked up by the nested DTO's id; on a hit it is cached and linked without being
			// updated.
			entity = context.findEntityByEntityManager(Education.class, in.getEducation().getId());
			if (entity != null) {
				context.register(mapper.createEntityHash(in.getEducation()), entity);
				return entity;
			}
			// we need to create a new instance
			entity = mapper.createEntity();
			// A new education entity is filled from the DTO through the education mapper.
			mapper.mapToEntity(in.getEducation(), entity, context);
			return entity;
		}
		return null;
	};

	@Override
	public String createDtoHash(Object in) {
		// Keys for DTOs are built with the ReserveEmployeeDto class, while keys for entities use
		// ReserveEmployee, so the two kinds of object are registered under keys built from
		// different classes.
		return HashUtil.createObjectWithIdHash(ReserveEmployeeDto.class, in);
	}

	@Override
	public String createEntityHash(Object in) {
		// Used both to register the entity in mapToEntity and as the mapping-root key, always
		// applied to the DTO being mapped.
		return HashUtil.createObjectWithIdHash(ReserveEmployee.class, in);
	}
}
