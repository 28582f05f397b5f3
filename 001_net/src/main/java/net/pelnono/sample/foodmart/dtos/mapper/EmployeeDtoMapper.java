/*
 * Copies an employee between its persistence entity and its DTO, in both directions, one property
 * at a time. Both directions share a MappingContext, which stores each mapped object under a hash
 * so that repeated or cyclic references resolve to one instance. mapToDTO and mapToEntity first
 * register their target, then let the base mapper fill inherited fields, then call one toDto_ or
 * toEntity_ helper per property. Plain values pass through unchanged, enums are converted by
 * constant name, and referenced objects are handed to the mapper looked up for their type.
 * Salaries travel only from DTO to entity, through the DTO's mapping list.
 */
package net.pelnono.sample.foodmart.dtos.mapper;

import java.util.Date;
import java.util.List;

import net.pelnono.sample.foodmart.dtos.AddressDto;
import net.pelnono.sample.foodmart.dtos.BankDto;
import net.pelnono.sample.foodmart.dtos.DepartmentDto;
import net.pelnono.sample.foodmart.dtos.EducationDto;
import net.pelnono.sample.foodmart.dtos.EmployeeClosureDto;
import net.pelnono.sample.foodmart.dtos.EmployeeDto;
import net.pelnono.sample.foodmart.dtos.Gender;
import net.pelnono.sample.foodmart.dtos.MaritalStatus;
import net.pelnono.sample.foodmart.dtos.PositionDto;
import net.pelnono.sample.foodmart.dtos.SalaryDto;
import net.pelnono.sample.foodmart.dtos.StoreDto;
import net.pelnono.sample.foodmart.entities.Address;
import net.pelnono.sample.foodmart.entities.Bank;
import net.pelnono.sample.foodmart.entities.Department;
import net.pelnono.sample.foodmart.entities.Education;
import net.pelnono.sample.foodmart.entities.Employee;
import net.pelnono.sample.foodmart.entities.EmployeeClosure;
import net.pelnono.sample.foodmart.entities.Position;
import net.pelnono.sample.foodmart.entities.Salary;
import net.pelnono.sample.foodmart.entities.Store;

import org.eclipse.osbp.dsl.dto.lib.IEntityMappingList;
import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

/**
 * The type parameters are only bounds: createEntity, createDto and both mapping methods work on
 * Employee and EmployeeDto directly, so every created object is of the base type.
 */
public class EmployeeDtoMapper<DTO extends EmployeeDto, ENTITY extends Employee>
		extends BaseIDDtoMapper<DTO, ENTITY> {

	@Override
	public Employee createEntity() {
		return new Employee();
	}

	@Override
	public EmployeeDto createDto() {
		return new EmployeeDto();
	}

	@Override
	public void mapToDTO(EmployeeDto dto, Employee entity, MappingContext context) {
		// Every step below registers objects in the context or looks them up there, so a missing
		// context fails here before the DTO is touched.
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		// The DTO is registered under the entity's hash before any child is mapped. A child that
		// refers back to this employee then finds this DTO in the context instead of mapping the
		// employee again, which stops the recursion on cycles.
		context.register(createDtoHash(entity), dto);
		// The base mapper sets the inherited fields before the employee's own properties, which
		// then overwrite nothing of the base's.
		super.mapToDTO(dto, entity, context);
		dto.setFullName(toDto_fullName(entity, context));
		dto.setFirstName(toDto_firstName(entity, context));
		dto.setLastName(toDto_lastName(entity, context));
		dto.setBirthDate(toDto_birthDate(entity, context));
		dto.setHireDate(toDto_hireDate(entity, context));
		dto.setEndDate(toDto_endDate(entity, context));
		dto.setSalary(toDto_salary(entity, context));
		dto.setEducationLevel(toDto_educationLevel(entity, context));
		dto.setMaritalStatus(toDto_maritalStatus(entity, context));
		dto.setGender(toDto_gender(entity, context));
		dto.setProfileimage(toDto_profileimage(entity, context));
		dto.setActive(toDto_active(entity, context));
		dto.setAddress(toDto_address(entity, context));
		dto.setBank(toDto_bank(entity, context));
		dto.setYearlyWage(toDto_yearlyWage(entity, context));
		dto.setPosition(toDto_position(entity, context));
		dto.setStore(toDto_store(entity, context));
		dto.setDepartment(toDto_department(entity, context));
		dto.setEmployeeClosure(toDto_employeeClosure(entity, context));
		dto.setEducation(toDto_education(entity, context));
	}

	@Override
	public void mapToEntity(EmployeeDto dto, Employee entity, MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		// The entity is registered under the DTO-derived hash before the children are mapped, so a
		// child DTO pointing back to this employee resolves to this same entity. The DTO is also
		// recorded as the mapping root under that hash.
		context.register(createEntityHash(dto), entity);
		context.registerMappingRoot(createEntityHash(dto), dto);
		super.mapToEntity(dto, entity, context);

		entity.setFullName(toEntity_fullName(dto, entity, context));
		entity.setFirstName(toEntity_firstName(dto, entity, context));
		entity.setLastName(toEntity_lastName(dto, entity, context));
		entity.setBirthDate(toEntity_birthDate(dto, entity, context));
		entity.setHireDate(toEntity_hireDate(dto, entity, context));
		entity.setEndDate(toEntity_endDate(dto, entity, context));
		entity.setSalary(toEntity_salary(dto, entity, context));
		entity.setEducationLevel(toEntity_educationLevel(dto, entity, context));
		entity.setMaritalStatus(toEntity_maritalStatus(dto, entity, context));
		entity.setGender(toEntity_gender(dto, entity, context));
		entity.setProfileimage(toEntity_profileimage(dto, entity, context));
		entity.setActive(toEntity_active(dto, entity, context));
		// Address and bank are always mapped into new entities, while position, store, department,
		// closure and education are first looked up in the context and the entity manager.
		entity.setAddress(toEntity_address(dto, entity, context));
		entity.setBank(toEntity_bank(dto, entity, context));
		entity.setYearlyWage(toEntity_yearlyWage(dto, entity, context));
		entity.setPosition(toEntity_position(dto, entity, context));
		entity.setStore(toEntity_store(dto, entity, context));
		entity.setDepartment(toEntity_department(dto, entity, context));
		entity.setEmployeeClosure(toEntity_employeeClosure(dto, entity, context));
		// The return value is ignored because this helper changes the entity's salaries in place
		// through callbacks and always returns null.
		toEntity_salaries(dto, entity, context);
		entity.setEducation(toEntity_education(dto, entity, context));
	}

	protected String toDto_fullName(Employee in, MappingContext context) {
		return in.getFullName();
	}

	protected String toEntity_fullName(EmployeeDto in, Employee parentEntity, MappingContext context) {
		return in.getFullName();
	}
	
	protected String toDto_firstName(Employee in, MappingContext context) {
		return in.getFirstName();
	}

	protected String toEntity_firstName(EmployeeDto in, Employee parentEntity, MappingContext context) {
		return in.getFirstName();
	}
	
	protected String toDto_lastName(Employee in, MappingContext context) {
		return in.getLastName();
	}

	protected String toEntity_lastName(EmployeeDto in, Employee parentEntity, MappingContext context) {
		return in.getLastName();
	}
	
	protected Date toDto_birthDate(Employee in, MappingContext context) {
		return in.getBirthDate();
	}

	protected Date toEntity_birthDate(EmployeeDto in, Employee parentEntity, MappingContext context) {
		return in.getBirthDate();
	}
	
	protected Date toDto_hireDate(Employee in, MappingContext context) {
		return in.getHireDate();
	}

	protected Date toEntity_hireDate(EmployeeDto in, Employee parentEntity, MappingContext context) {
		return in.getHireDate();
	}
	
	protected Date toDto_endDate(Employee in, MappingContext context) {
		return in.getEndDate();
	}

	protected Date toEntity_endDate(EmployeeDto in, Employee parentEntity, MappingContext context) {
		return in.getEndDate();
	}
	
	protected double toDto_salary(Employee in, MappingContext context) {
		return in.getSalary();
	}

	protected double toEntity_salary(EmployeeDto in, Employee parentEntity, MappingContext context) {
		return in.getSalary();
	}
	
	protected String toDto_educationLevel(Employee in, MappingContext context) {
		return in.getEducationLevel();
	}

	protected String toEntity_educationLevel(EmployeeDto in, Employee parentEntity, MappingContext context) {
		return in.getEducationLevel();
	}
	
	/**
	 * The entity and DTO enums are separate types, so the constant is matched by name: a constant
	 * named X maps to the DTO constant X. valueOf throws IllegalArgumentException if the DTO enum
	 * has no constant with that name, and a null status maps to null.
	 */
	protected MaritalStatus toDto_maritalStatus(Employee in, MappingContext context) {
		if (in.getMaritalStatus() != null) {
			return MaritalStatus.valueOf(in.getMaritalStatus().name());
		} else {
			return null;
		}
	}

	/**
	 * Reverse of toDto_maritalStatus: the entity constant is chosen by the DTO constant's name,
	 * with the same exception when the name is absent and null for null.
	 */
	protected net.pelnono.sample.foodmart.entities.MaritalStatus toEntity_maritalStatus(EmployeeDto in, Employee parentEntity, MappingContext context) {
		if (in.getMaritalStatus() != null) {
			return net.pelnono.sample.foodmart.entities.MaritalStatus.valueOf(in.getMaritalStatus().name());
		} else {
			return null;
		}
	}
	
	/**
	 * Same name-based conversion as marital status; a null gender stays null.
	 */
	protected Gender toDto_gender(Employee in, MappingContext context) {
		if (in.getGender() != null) {
			return Gender.valueOf(in.getGender().name());
		} else {
			return null;
		}
	}

	protected net.pelnono.sample.foodmart.entities.Gender toEntity_gender(EmployeeDto in, Employee parentEntity, MappingContext context) {
		if (in.getGender() != null) {
			return net.pelnono.sample.foodmart.entities.Gender.valueOf(in.getGender().name());
		} else {
			return null;
		}
	}
	
	protected String toDto_profileimage(Employee in, MappingContext context) {
		return in.getProfileimage();
	}

	protected String toEntity_profileimage(EmployeeDto in, Employee parentEntity, MappingContext context) {
		return in.getProfileimage();
	}
	
	/**
	 * Boxed Boolean, so a null active flag is passed through as null rather than turned into
	 * false.
	 */
	protected Boolean toDto_active(Employee in, MappingContext context) {
		return in.getActive();
	}

	protected Boolean toEntity_active(EmployeeDto in, Employee parentEntity, MappingContext context) {
		return in.getActive();
	}
	
	/**
	 * The address is always mapped into a new DTO, without checking the context first. The same
	 * address reached twice in one mapping therefore yields two separate DTOs.
	 */
	protected AddressDto toDto_address(Employee in, MappingContext context) {
		if (in.getAddress() != null) {
			// The mapper is looked up by the address's runtime class, so a subclass can have its
			// own mapper. If none is registered, mapping stops with IllegalStateException.
			IMapper<AddressDto, Address> mapper = getToDtoMapper(AddressDto.class, in.getAddress().getClass());
			if (mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			AddressDto dto = null;
			// The level is raised only around the nested mapping, so the context sees the address
			// as one level below the employee.
			context.increaseLevel();
			dto = mapper.createDto();
			mapper.mapToDTO(dto, in.getAddress(), context);
			context.decreaseLevel();
			return dto;
		} else {
			return null;
		}
	}

	/**
	 * Unlike the DTO side, no level change and no context or entity-manager lookup happen here: a
	 * new Address is created on each call and filled from the DTO.
	 */
	protected Address toEntity_address(EmployeeDto in, Employee parentEntity, MappingContext context) {
		if (in.getAddress() != null) {
			IMapper<AddressDto, Address> mapper = getToEntityMapper(in.getAddress().getClass(), Address.class);
			if (mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			Address entity = null;
			entity = mapper.createEntity();
			mapper.mapToEntity(in.getAddress(), entity, context);
			return entity;
		} else {
			return null;
		}
	}
	
	/**
	 * Same pattern as the address: a new BankDto each time, mapped one level deeper.
	 */
	protected BankDto toDto_bank(Employee in, MappingContext context) {
		if (in.getBank() != null) {
			IMapper<BankDto, Bank> mapper = getToDtoMapper(BankDto.class, in.getBank().getClass());
			if (mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			BankDto dto = null;
			context.increaseLevel();
			dto = mapper.createDto();
			mapper.mapToDTO(dto, in.getBank(), context);
			context.decreaseLevel();
			return dto;
		} else {
			return null;
		}
	}

	/**
	 * A new Bank entity is created on each call, whatever the bank DTO's id.
	 */
	protected Bank toEntity_bank(EmployeeDto in, Employee parentEntity, MappingContext context) {
		if (in.getBank() != null) {
			IMapper<BankDto, Bank> mapper = getToEntityMapper(in.getBank().getClass(), Bank.class);
			if (mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			Bank entity = null;
			entity = mapper.createEntity();
			mapper.mapToEntity(in.getBank(), entity, context);
			return entity;
		} else {
			return null;
		}
	}
	
	protected double toDto_yearlyWage(Employee in, MappingContext context) {
		return in.getYearlyWage();
	}

	protected double toEntity_yearlyWage(EmployeeDto in, Employee parentEntity, MappingContext context) {
		return in.getYearlyWage();
	}
	
	/**
	 * Reuses a DTO already mapped in this context. For example, if two employees share position 7,
	 * the first call creates and registers the DTO and the second call gets that same DTO back. In
	 * refresh mode the cached DTO is first remapped from the entity.
	 */
	protected PositionDto toDto_position(Employee in, MappingContext context) {
		if (in.getPosition() != null) {
			IMapper<PositionDto, Position> mapper = getToDtoMapper(PositionDto.class, in.getPosition().getClass());
			if (mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			PositionDto dto = null;
			// The key is computed by the position's own mapper from the entity, so it can match a
			// DTO registered earlier for the same position.
			dto = (PositionDto) context.get(mapper.createDtoHash(in.getPosition()));
			if (dto != null) {
				if (context.isRefresh()) {
					mapper.mapToDTO(dto, in.getPosition(), context);
				}
				return dto;
			}
			// create dto if object is no cycle back reference (because we mapped
			// the same object before)
			context.increaseLevel();
			dto = mapper.createDto();
			mapper.mapToDTO(dto, in.getPosition(), context);
			context.decreaseLevel();
			return dto;
		} else {
			return null;
		}
	}

	/**
	 * Resolves the position in three steps: an entity already registered in this context, then one
	 * loaded through the entity manager by the DTO's id, and only then a new entity.
	 */
	protected Position toEntity_position(EmployeeDto in, Employee parentEntity, MappingContext context) {
		if (in.getPosition() != null) {
			IMapper<PositionDto, Position> mapper = getToEntityMapper(in.getPosition().getClass(), Position.class);
			if (mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			Position entity = null;  
			entity = (Position) context.get(mapper.createEntityHash(in.getPosition()));
			if (entity != null) {
				return entity;
			}
			// For example, a DTO with position id 3 that is not yet in the context but exists in
			// storage returns the managed Position unchanged. The DTO's other position fields are
			// not copied onto it.
			entity = context.findEntityByEntityManager(Position.class, in.getPosition().getId()); 
			if (entity != null) {
				// Registering the loaded entity makes later references to the same position within
				// this mapping hit the context instead of the entity manager.
				context.register(mapper.createEntityHash(in.getPosition()), entity);
				return entity;
			}
			// Only a newly created entity gets the DTO's values copied into it.
			entity = mapper.createEntity();
			mapper.mapToEntity(in.getPosition(), entity, context);
			return entity;
		} else {
			return null;
		}
	}

	/**
	 * Same cache-then-create flow as toDto_position, keyed by the store mapper's hash.
	 */
	protected StoreDto toDto_store(Employee in, MappingContext context) {
		if (in.getStore() != null) {
			IMapper<StoreDto, Store> mapper = getToDtoMapper(StoreDto.class, in.getStore().getClass());
			if (mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			StoreDto dto = null;
			dto = (StoreDto) context.get(mapper.createDtoHash(in.getStore()));
			if (dto != null) {
				if (context.isRefresh()) {
					mapper.mapToDTO(dto, in.getStore(), context);
				}
				return dto;
			}
			// create dto if object is no cycle back reference (because we mapped
			// the same object before)
			context.increaseLevel();
			dto = mapper.createDto();
			mapper.mapToDTO(dto, in.getStore(), context);
			context.decreaseLevel();
			return dto;
		} else {
			return null;
		}
	}

	/**
	 * Same lookup order as toEntity_position: context, then the entity manager by store id, then a
	 * new Store filled from the DTO.
	 */
	protected Store toEntity_store(EmployeeDto in, Employee parentEntity, MappingContext context) {
		if (in.getStore() != null) {
			IMapper<StoreDto, Store> mapper = getToEntityMapper(in.getStore().getClass(), Store.class);
			if (mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			Store entity = null;  
			entity = (Store) context.get(mapper.createEntityHash(in.getStore()));
			if (entity != null) {
				return entity;
			}
			entity = context.findEntityByEntityManager(Store.class, in.getStore().getId()); 
			if (entity != null) {
				context.register(mapper.createEntityHash(in.getStore()), entity);
				return entity;
			}
			entity = mapper.createEntity();
			mapper.mapToEntity(in.getStore(), entity, context);
			return entity;
		} else {
			return null;
		}
	}
	
	/**
	 * Same cache-then-create flow as toDto_position; a cached DTO is remapped only in refresh
	 * mode.
	 */
	protected DepartmentDto toDto_department(Employee in, MappingContext context) {
		if (in.getDepartment() != null) {
			IMapper<DepartmentDto, Department> mapper = getToDtoMapper(DepartmentDto.class, in.getDepartment().getClass());
			if (mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			DepartmentDto dto = null;
			dto = (DepartmentDto) context.get(mapper.createDtoHash(in.getDepartment()));
			if (dto != null) {
				if (context.isRefresh()) {
					mapper.mapToDTO(dto, in.getDepartment(), context);
				}
				return dto;
			}
			// create dto if object is no cycle back reference (because we mapped
			// the same object before)
			context.increaseLevel();
			dto = mapper.createDto();
			mapper.mapToDTO(dto, in.getDepartment(), context);
			context.decreaseLevel();
			return dto;
		} else {
			return null;
		}
	}

	/**
	 * Same lookup order as toEntity_position. A department found by id is returned without copying
	 * the DTO's fields onto it.
	 */
	protected Department toEntity_department(EmployeeDto in, Employee parentEntity, MappingContext context) {
		if (in.getDepartment() != null) {
			IMapper<DepartmentDto, Department> mapper = getToEntityMapper(in.getDepartment().getClass(), Department.class);
			if (mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			Department entity = null;  
			entity = (Department) context.get(mapper.createEntityHash(in.getDepartment()));
			if (entity != null) {
				return entity;
			}
			entity = context.findEntityByEntityManager(Department.class, in.getDepartment().getId()); 
			if (entity != null) {
				context.register(mapper.createEntityHash(in.getDepartment()), entity);
				return entity;
			}
			entity = mapper.createEntity();
			mapper.mapToEntity(in.getDepartment(), entity, context);
			return entity;
		} else {
			return null;
		}
	}
	
	/**
	 * Same cache-then-create flow as toDto_position, for the employee closure.
	 */
	protected EmployeeClosureDto toDto_employeeClosure(Employee in, MappingContext context) {
		if (in.getEmployeeClosure() != null) {
			IMapper<EmployeeClosureDto, EmployeeClosure> mapper = getToDtoMapper(EmployeeClosureDto.class, in.getEmployeeClosure().getClass());
			if (mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			EmployeeClosureDto dto = null;
			dto = (EmployeeClosureDto) context.get(mapper.createDtoHash(in.getEmployeeClosure()));
			if (dto != null) {
				if (context.isRefresh()) {
					mapper.mapToDTO(dto, in.getEmployeeClosure(), context);
				}
				return dto;
			}
			// create dto if object is no cycle back reference (because we mapped
			// the same object before)
			context.increaseLevel();
			dto = mapper.createDto();
			mapper.mapToDTO(dto, in.getEmployeeClosure(), context);
			context.decreaseLevel();
			return dto;
		} else {
			return null;
		}
	}

	/**
	 * Same lookup order as toEntity_position, using the closure DTO's id for the entity-manager
	 * lookup.
	 */
	protected EmployeeClosure toEntity_employeeClosure(EmployeeDto in, Employee parentEntity, MappingContext context) {
		if (in.getEmployeeClosure() != null) {
			IMapper<EmployeeClosureDto, EmployeeClosure> mapper = getToEntityMapper(in.getEmployeeClosure().getClass(), EmployeeClosure.class);
			if (mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			EmployeeClosure entity = null;  
			entity = (EmployeeClosure) context.get(mapper.createEntityHash(in.getEmployeeClosure()));
			if (entity != null) {
				return entity;
			}
			entity = context.findEntityByEntityManager(EmployeeClosure.class, in.getEmployeeClosure().getId()); 
			if (entity != null) {
				context.register(mapper.createEntityHash(in.getEmployeeClosure()), entity);
				return entity;
			}
			entity = mapper.createEntity();
			mapper.mapToEntity(in.getEmployeeClosure(), entity, context);
			return entity;
		} else {
			return null;
		}
	}

	protected List<SalaryDto> toDto_salaries(Employee in, MappingContext context) {
		return null;
	}

	/**
	 * Changes the parent entity's salary collection in place and always returns null. The mapper
	 * is looked up by the fixed SalaryDto and Salary classes, and it must exist even when the DTO
	 * carries no salary list.
	 */
	protected List<Salary> toEntity_salaries(EmployeeDto in, Employee parentEntity, MappingContext context) {
		final IMapper<SalaryDto, Salary> mapper = getToEntityMapper(SalaryDto.class, Salary.class);
		if (mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}

		// The DTO's internal salary collection is treated as an IEntityMappingList. Its
		// mapToEntity receives the salary mapper plus two callbacks, one that adds a salary to the
		// employee and one that removes it, and the list changes the employee's salaries through
		// them.
		@SuppressWarnings("unchecked")
		IEntityMappingList<SalaryDto> childsList = (IEntityMappingList<SalaryDto>) in
				.internalGetSalaries();
		// With no mapping list on the DTO, the entity's existing salaries are left untouched.
		if (childsList != null) {
			childsList.mapToEntity(mapper, salary -> parentEntity.addToSalaries(salary),
					salary -> parentEntity.internalRemoveFromSalaries(salary));
		}
		return null;
	}	
	
	/**
	 * Same cache-then-create flow as toDto_position, for the education reference.
	 */
	protected EducationDto toDto_education(Employee in, MappingContext context) {
		if (in.getEducation() != null) {
			IMapper<EducationDto, Education> mapper = getToDtoMapper(EducationDto.class, in.getEducation().getClass());
			if (mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			EducationDto dto = null;
			dto = (EducationDto) context.get(mapper.createDtoHash(in.getEducation()));
			if (dto != null) {
				if (context.isRefresh()) {
					mapper.mapToDTO(dto, in.getEducation(), context);
				}
				return dto;
			}
			// create dto if object is no cycle back reference (because we mapped
			// the same object before)
			context.increaseLevel();
			dto = mapper.createDto();
			mapper.mapToDTO(dto, in.getEducation(), context);
			context.decreaseLevel();
			return dto;
		} else {
			return null;
		}
	}

	/**
	 * Same lookup order as toEntity_position: context, entity manager by education id, then a new
	 * Education.
	 */
	protected Education toEntity_education(EmployeeDto in, Employee parentEntity, MappingContext context) {
		if (in.getEducation() != null) {
			IMapper<EducationDto, Education> mapper = getToEntityMapper(in.getEducation().getClass(), Education.class);
			if (mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			Education entity = null;
			entity = (Education) context.get(mapper.createEntityHash(in.getEducation()));
			if (entity != null) {
				return entity;
			}
			entity = context.findEntityByEntityManager(Education.class, in.getEducation().getId()); 
			if (entity != null) {
				context.register(mapper.createEntityHash(in.getEducation()), entity);
				return entity;
			}
			entity = mapper.createEntity();
			mapper.mapToEntity(in.getEducation(), entity, context);
			return entity;
		} else {
			return null;
		}
	}

	/**
	 * Both hash methods take either side: mapToDTO passes the entity to createDtoHash, and
	 * mapToEntity passes the DTO to createEntityHash. DTO and entity keys differ through the class
	 * handed to HashUtil.
	 */
	@Override
	public String createDtoHash(Object in) {
		return HashUtil.createObjectWithIdHash(EmployeeDto.class, in);
	}

	@Override
	public String createEntityHash(Object in) {
		return HashUtil.createObjectWithIdHash(Employee.class, in);
	}

}
