/*
 * Converts Salary entities to SalaryDto objects and back, scalar fields by direct copy and the
 * employee, department and currency references through mappers looked up by class pair. Both
 * directions share one MappingContext, which caches mapped objects under identity hashes so that a
 * shared or cyclic reference maps to a single instance. mapToDTO and mapToEntity register the root
 * object in the context before any reference is mapped. For each reference, the helpers either
 * reuse a cached object or delegate to the referenced type's mapper.
 */
package net.pelnono.sample.foodmart.dtos.mapper;

import net.pelnono.sample.foodmart.dtos.CurrencyDto;
import net.pelnono.sample.foodmart.dtos.DepartmentDto;
import net.pelnono.sample.foodmart.dtos.EmployeeDto;
import net.pelnono.sample.foodmart.dtos.SalaryDto;
import net.pelnono.sample.foodmart.entities.Currency;
import net.pelnono.sample.foodmart.entities.Department;
import net.pelnono.sample.foodmart.entities.Employee;
import net.pelnono.sample.foodmart.entities.Salary;

import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

/** 
 * <b>DTO-Mapper SalaryDtoMapper</b>
 * <p>
 * this class includes all mapping methods of DTO&lt;-&gt;Entity mapping of Salary.
 */
public class SalaryDtoMapper<DTO extends SalaryDto, ENTITY extends Salary> extends BaseUUIDDtoMapper<DTO, ENTITY>	 { 

	/**
	 * create an returns an instance of the entity class <code>Salary</code>
	 */
	public Salary createEntity() {
		return new Salary();
	}
	
	/**
	 * create an returns an instance of the dto class <code>net.pelnono.sample.foodmart.dtos.SalaryDto</code>
	 */
	public SalaryDto createDto() {
		return new SalaryDto();
	}
	
	@Override
	public void mapToDTO(SalaryDto dto, Salary in, MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		
		// The empty DTO is registered before its fields are filled, so a reference chain that
		// leads back to this salary finds this same DTO in the context instead of recursing again.
		context.register(createDtoHash(in), dto);
		
		// Fields handled by BaseUUIDDtoMapper are mapped first; the salary-specific fields follow.
		super.mapToDTO(dto, in, context);
		dto.setPayDate(toDto_payDate(in, context));
		dto.setSalaryPaid(toDto_salaryPaid(in, context));
		dto.setOvertimePaid(toDto_overtimePaid(in, context));
		dto.setVacationAccrued(toDto_vacationAccrued(in, context));
		dto.setVacationUsed(toDto_vacationUsed(in, context));
		// The three reference fields go through the helpers below, which may recurse into other
		// mappers with the same context.
		dto.setEmployee(toDto_employee(in, context));
		dto.setDepartment(toDto_department(in, context));
		dto.setCurrency(toDto_currency(in, context));
		}

	@Override
	public void mapToEntity(SalaryDto in, Salary out, MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		// The hash is computed from the DTO but registered against the target entity, so lookups
		// by DTO identity during nested mapping return this entity.
		context.register(createEntityHash(in), out);
		// The incoming DTO is also recorded as the mapping root under the same hash.
		context.registerMappingRoot(createEntityHash(in), in);
		super.mapToEntity(in, out, context);
		out.setPayDate(toEntity_payDate(in, out, context));
		out.setSalaryPaid(toEntity_salaryPaid(in, out, context));
		out.setOvertimePaid(toEntity_overtimePaid(in, out, context));
		out.setVacationAccrued(toEntity_vacationAccrued(in, out, context));
		out.setVacationUsed(toEntity_vacationUsed(in, out, context));
		out.setEmployee(toEntity_employee(in, out, context));
		out.setDepartment(toEntity_department(in, out, context));
		out.setCurrency(toEntity_currency(in, out, context));
	}

	
	/**
	 * The scalar helpers in both directions return the source getter's value unchanged, with no
	 * conversion or validation.
	 */
	protected java.util.Date toDto_payDate(Salary in, MappingContext context){
		
		java.util.Date result = in.getPayDate();
		return result;
	}
	
	protected java.util.Date toEntity_payDate(SalaryDto in, Salary parentEntity, MappingContext context){
		
		java.util.Date result = in.getPayDate();
		return result;
	}
	
	protected double toDto_salaryPaid(Salary in, MappingContext context){
		
		double result = in.getSalaryPaid();
		return result;
	}
	
	protected double toEntity_salaryPaid(SalaryDto in, Salary parentEntity, MappingContext context){
		
		double result = in.getSalaryPaid();
		return result;
	}
	
	protected double toDto_overtimePaid(Salary in, MappingContext context){
		
		double result = in.getOvertimePaid();
		return result;
	}
	
	protected double toEntity_overtimePaid(SalaryDto in, Salary parentEntity, MappingContext context){
		
		double result = in.getOvertimePaid();
		return result;
	}
	
	protected double toDto_vacationAccrued(Salary in, MappingContext context){
		
		double result = in.getVacationAccrued();
		return result;
	}
	
	protected double toEntity_vacationAccrued(SalaryDto in, Salary parentEntity, MappingContext context){
		
		double result = in.getVacationAccrued();
		return result;
	}
	
	
	protected double toDto_vacationUsed(Salary in, MappingContext context){
		
		double result = in.getVacationUsed();
		return result;
	}
	
	protected double toEntity_vacationUsed(SalaryDto in, Salary parentEntity, MappingContext context){
		
		double result = in.getVacationUsed();
		return result;
	}
	
	
	/**
	 * Returns null when the salary has no employee; a missing mapper for the pair is an
	 * IllegalStateException rather than a silent null.
	 */
	protected EmployeeDto toDto_employee(Salary in, MappingContext context){
		
		if ( in.getEmployee() != null) {
			IMapper<EmployeeDto, Employee> mapper =  getToDtoMapper(EmployeeDto.class, in.getEmployee().getClass());
			if(mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			EmployeeDto dto = null;
			// The cache key comes from the employee mapper's own createDtoHash, so it matches what
			// that mapper registered when it mapped the same employee earlier.
			dto =  (EmployeeDto) context.get(mapper.createDtoHash(in.getEmployee()));
			if(dto != null){
				// A cached DTO is refilled from the entity only in refresh mode; otherwise it is
				// returned as it stands. For example, two salaries for one employee mapped in one
				// context yield one shared EmployeeDto.
				if (context.isRefresh()) {
					mapper.mapToDTO(dto, in.getEmployee(), context);
				}
				return dto;
			}

			// The nesting level is raised only around the fresh mapping and lowered right after,
			// keeping it balanced when mapToDTO returns normally.
			context.increaseLevel();
			dto = mapper.createDto();
			mapper.mapToDTO(dto, in.getEmployee(), context);
			context.decreaseLevel();
			return dto;
		}
		return null;
	}
	
	/**
	 * Resolves the employee in three steps: the context cache, then the entity manager by the
	 * DTO's id, then a new entity built from the DTO.
	 */
	protected Employee toEntity_employee(SalaryDto in, Salary parentEntity, MappingContext context){
		
		if ( in.getEmployee() != null) {
			IMapper<EmployeeDto,Employee> mapper = getToEntityMapper(in.getEmployee().getClass(), Employee.class);
			Employee entity = null;
				
			if(mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			entity = (Employee) context.get(mapper.createEntityHash(in.getEmployee()));			
			if(entity != null){
				return entity;
			}
			// An entity found in the persistence layer is registered under the DTO's hash, so
			// later references in the same mapping reuse it without another lookup.
			entity = context.findEntityByEntityManager(Employee.class, in.getEmployee().getId());
			if(entity != null) {
				context.register(mapper.createEntityHash(in.getEmployee()), entity);
				return entity;
			}
			// The new entity is not registered here; registration is left to the employee mapper's
			// mapToEntity, as this class's own mapToEntity does for salaries.
			entity =  mapper.createEntity();
			mapper.mapToEntity(in.getEmployee(), entity, context);
			return entity;
		}
		return null;
	}
	
	/**
	 * Same cache, refresh and level handling as toDto_employee, applied to the department.
	 */
	protected DepartmentDto toDto_department(Salary in, MappingContext context){
		
		if ( in.getDepartment() != null) {
			IMapper<DepartmentDto, Department> mapper =  getToDtoMapper(DepartmentDto.class, in.getDepartment().getClass());
			if(mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			DepartmentDto dto = null;
			dto =  (DepartmentDto) context.get(mapper.createDtoHash(in.getDepartment()));
			if(dto != null){
				if (context.isRefresh()) {
					mapper.mapToDTO(dto, in.getDepartment(), context);
				}
				return dto;
			}

			context.increaseLevel();
			dto = mapper.createDto();
			mapper.mapToDTO(dto, in.getDepartment(), context);
			context.decreaseLevel();
			return dto;
		}
		return null;
	}
	
	/**
	 * Same cache, entity-manager and create sequence as toEntity_employee, applied to the
	 * department.
	 */
	protected Department toEntity_department(SalaryDto in, Salary parentEntity, MappingContext context){
		
		if ( in.getDepartment() != null) {
			IMapper<DepartmentDto,Department> mapper = getToEntityMapper(in.getDepartment().getClass(), Department.class);
			Department entity = null;
				
			if(mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			entity = (Department) context.get(mapper.createEntityHash(in.getDepartment()));			
			if(entity != null){
				return entity;
			}
			entity = context.findEntityByEntityManager(Department.class, in.getDepartment().getId());
			if(entity != null) {
				context.register(mapper.createEntityHash(in.getDepartment()), entity);
				return entity;
			}
			entity =  mapper.createEntity();
			mapper.mapToEntity(in.getDepartment(), entity, context);
			return entity;
		}
		return null;
	}
	
	/**
	 * Same cache, refresh and level handling as toDto_employee, applied to the currency.
	 */
	protected CurrencyDto toDto_currency(Salary in, MappingContext context){
		
		if ( in.getCurrency() != null) {
			IMapper<CurrencyDto, Currency> mapper =  getToDtoMapper(CurrencyDto.class, in.getCurrency().getClass());
			if(mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			CurrencyDto dto = null;
			dto =  (CurrencyDto) context.get(mapper.createDtoHash(in.getCurrency()));
			if(dto != null){
				if (context.isRefresh()) {
					mapper.mapToDTO(dto, in.getCurrency(), context);
				}
				return dto;
			}

			context.increaseLevel();
			dto = mapper.createDto();
			mapper.mapToDTO(dto, in.getCurrency(), context);
			context.decreaseLevel();
			return dto;
		}
		return null;
	}
	
	/**
	 * Same cache, entity-manager and create sequence as toEntity_employee, applied to the
	 * currency.
	 */
	protected Currency toEntity_currency(SalaryDto in, Salary parentEntity, MappingContext context){
		
		if ( in.getCurrency() != null) {
			IMapper<CurrencyDto,Currency> mapper = getToEntityMapper(in.getCurrency().getClass(), Currency.class);
			Currency entity = null;
				
			if(mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			entity = (Currency) context.get(mapper.createEntityHash(in.getCurrency()));			
			if(entity != null){
				return entity;
			}
			entity = context.findEntityByEntityManager(Currency.class, in.getCurrency().getId());
			if(entity != null) {
				context.register(mapper.createEntityHash(in.getCurrency()), entity);
				return entity;
			}
			entity =  mapper.createEntity();
			mapper.mapToEntity(in.getCurrency(), entity, context);
			return entity;
		}
		return null;
	}
	
	@Override
	public String createDtoHash(Object in) {
		// The hash is keyed by SalaryDto.class together with the object passed in, which keeps
		// salary DTO keys apart from other types' keys in the shared context.
		return HashUtil.createObjectWithIdHash(SalaryDto.class, in);
	}
	
	@Override
	public String createEntityHash(Object in) {
		// Entity hashes use Salary.class, while mapToEntity passes the DTO here, so entity
		// registrations are keyed from the DTO side.
		return HashUtil.createObjectWithIdHash(Salary.class, in);
	}
	
}
