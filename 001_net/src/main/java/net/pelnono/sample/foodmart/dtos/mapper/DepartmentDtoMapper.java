/*
 * Copies a department between its entity and DTO forms, with a MappingContext acting as an
 * identity cache keyed by createDtoHash and createEntityHash. Going to the DTO sets only the
 * description and the company. Going to the entity also walks the employee, reserve-employee and
 * salary lists, changing the department through add and remove callbacks. The company is resolved
 * from the context, then the entity manager, then built new, so departments mapped in one context
 * share one Company entity.
 */
package net.pelnono.sample.foodmart.dtos.mapper;

import java.util.List;

import net.pelnono.sample.foodmart.dtos.CompanyDto;
import net.pelnono.sample.foodmart.dtos.DepartmentDto;
import net.pelnono.sample.foodmart.dtos.EmployeeDto;
import net.pelnono.sample.foodmart.dtos.ReserveEmployeeDto;
import net.pelnono.sample.foodmart.dtos.SalaryDto;
import net.pelnono.sample.foodmart.entities.Company;
import net.pelnono.sample.foodmart.entities.Department;
import net.pelnono.sample.foodmart.entities.Employee;
import net.pelnono.sample.foodmart.entities.ReserveEmployee;
import net.pelnono.sample.foodmart.entities.Salary;

import org.eclipse.osbp.dsl.dto.lib.IEntityMappingList;
import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

@SuppressWarnings("all")
public class DepartmentDtoMapper<DTO extends DepartmentDto, ENTITY extends Department> extends BaseIDDtoMapper<DTO, ENTITY> {
	
	public Department createEntity() {
		return new net.pelnono.sample.foodmart.entities.Department();
	}
	
	public DepartmentDto createDto() {
		return new DepartmentDto();
	}
	
	/**
	 * Registers dto first so nested mappers reaching this department reuse it, then lets the base
	 * mapper run before the department's own fields.
	 */
	public void mapToDTO(DepartmentDto dto, Department in, MappingContext context) {
		// Rejected up front because every step below reads or writes the context.
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		
		context.register(createDtoHash(in), dto);
		
		super.mapToDTO(dto, in, context);
		
		dto.setDepartmentDescription(toDto_departmentDescription(in, context));
		dto.setCompany(toDto_company(in, context));
		
	}
	
	/**
	 * Overwrites the entity's fields from the dto, including setting company to null when the dto
	 * has none.
	 */
	public void mapToEntity(DepartmentDto dto, Department in, MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		
		// Registering before the lists are walked lets children that refer back to this department
		// resolve to `in` instead of a new entity.
		context.register(createEntityHash(dto), in);
		context.registerMappingRoot(createEntityHash(dto), dto);
		
		super.mapToEntity(dto, in, context);
		
		in.setDepartmentDescription(toEntity_departmentDescription(dto, in, context));
		// These three hooks return null and their results are ignored; they work only through the
		// callbacks that change `in`.
		toEntity_employees(dto, in, context);
		toEntity_reserveEmployees(dto, in, context);
		toEntity_salaries(dto, in, context);
		in.setCompany(toEntity_company(dto, in, context));
		
	}
	
	protected java.lang.String toDto_departmentDescription(Department in, MappingContext context) {
		return in.getDepartmentDescription();
	}
	
	protected java.lang.String toEntity_departmentDescription(DepartmentDto in, Department parentEntity, MappingContext context) {
		return in.getDepartmentDescription();
	}
	
	
	/**
	 * Always returns null and is not called from mapToDTO, so the DTO's employee list stays unset
	 * by this mapper.
	 */
	protected List<net.pelnono.sample.foodmart.dtos.EmployeeDto> toDto_employees(Department in, MappingContext context) {
		// from one to many
		
	        // no mapping
		return null;
	}
	
	/**
	 * Maps every child with the fixed EmployeeDto mapper, whatever the child's runtime class.
	 */
	protected List<net.pelnono.sample.foodmart.entities.Employee> toEntity_employees(DepartmentDto in, Department parentEntity, MappingContext context) {
		// from one to many
		
		IMapper<net.pelnono.sample.foodmart.dtos.EmployeeDto, net.pelnono.sample.foodmart.entities.Employee> mapper = (IMapper<EmployeeDto, Employee>) getToEntityMapper(net.pelnono.sample.foodmart.dtos.EmployeeDto.class, net.pelnono.sample.foodmart.entities.Employee.class);
		// Checked before the list, so a missing mapper throws even when the dto has no employees.
		if (mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		
		IEntityMappingList<net.pelnono.sample.foodmart.dtos.EmployeeDto> childsList = (IEntityMappingList<net.pelnono.sample.foodmart.dtos.EmployeeDto>) in.internalGetEmployees();
		if (childsList != null) {
		
			// The mapping list decides which children to add or remove; the callbacks keep the
			// department's employee collection matching the dto.
			childsList.mapToEntity(mapper, 
					child -> parentEntity.addToEmployees(child), 
					child -> parentEntity.internalRemoveFromEmployees(child));
		}

		return null;
	}
	
	
	protected List<net.pelnono.sample.foodmart.dtos.ReserveEmployeeDto> toDto_reserveEmployees(Department in, MappingContext context) {
		// from one to many
		
	        // no mapping
		return null;
	}
	
	/**
	 * Same list pattern as employees, for reserve employees.
	 */
	protected List<net.pelnono.sample.foodmart.entities.ReserveEmployee> toEntity_reserveEmployees(DepartmentDto in, Department parentEntity, MappingContext context) {
		// from one to many
		
		IMapper<net.pelnono.sample.foodmart.dtos.ReserveEmployeeDto, net.pelnono.sample.foodmart.entities.ReserveEmployee> mapper = (IMapper<ReserveEmployeeDto, ReserveEmployee>) getToEntityMapper(net.pelnono.sample.foodmart.dtos.ReserveEmployeeDto.class, net.pelnono.sample.foodmart.entities.ReserveEmployee.class);
		if (mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		
		IEntityMappingList<net.pelnono.sample.foodmart.dtos.ReserveEmployeeDto> childsList = (IEntityMappingList<net.pelnono.sample.foodmart.dtos.ReserveEmployeeDto>) in.internalGetReserveEmployees();
		if (childsList != null) {
		
			childsList.mapToEntity(mapper, 
					child -> parentEntity.addToReserveEmployees(child), 
					child -> parentEntity.internalRemoveFromReserveEmployees(child));
		}

		return null;
	}
	
	
	protected List<net.pelnono.sample.foodmart.dtos.SalaryDto> toDto_salaries(Department in, MappingContext context) {
		// from one to many
		
	        // no mapping
		return null;
	}
	
	/**
	 * Same list pattern as employees, for salaries.
	 */
	protected List<net.pelnono.sample.foodmart.entities.Salary> toEntity_salaries(DepartmentDto in, Department parentEntity, MappingContext context) {
		// from one to many
		
		IMapper<net.pelnono.sample.foodmart.dtos.SalaryDto, net.pelnono.sample.foodmart.entities.Salary> mapper = (IMapper<SalaryDto, Salary>) getToEntityMapper(net.pelnono.sample.foodmart.dtos.SalaryDto.class, net.pelnono.sample.foodmart.entities.Salary.class);
		if (mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		
		IEntityMappingList<net.pelnono.sample.foodmart.dtos.SalaryDto> childsList = (IEntityMappingList<net.pelnono.sample.foodmart.dtos.SalaryDto>) in.internalGetSalaries();
		if (childsList != null) {
		
			childsList.mapToEntity(mapper, 
					child -> parentEntity.addToSalaries(child), 
					child -> parentEntity.internalRemoveFromSalaries(child));
		}

		return null;
	}
	
	/**
	 * Reuses a CompanyDto already in the context, remapping it only in refresh mode; otherwise
	 * maps a new one one level deeper.
	 */
	protected CompanyDto toDto_company(Department in, MappingContext context) {
		if (in.getCompany() != null) {
			IMapper<CompanyDto, Company> mapper = getToDtoMapper(CompanyDto.class, in.getCompany().getClass());			

			if(mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
		
	
			CompanyDto dto = null;	

			// A hit means several departments of one company share a single CompanyDto within this
			// context.
			dto = (CompanyDto)context.get(mapper.createDtoHash(in.getCompany()));
			if(dto != null) {
	
				if(context.isRefresh()) {
					mapper.mapToDTO(dto, in.getCompany(), context);				
				}
				
				
	
				
				return dto;
			}
			
			
			context.increaseLevel();
			

			
			dto = mapper.createDto();
			mapper.mapToDTO(dto, in.getCompany(), context);
			
			context.decreaseLevel();


			return dto;
		} else {
			return null;
		}
	}
	
	/**
	 * Looks in the context first, then loads by the dto's id, and builds a new Company only when
	 * both come up empty.
	 */
	protected Company toEntity_company(DepartmentDto in, Department parentEntity, MappingContext context) {
		if (in.getCompany() != null) {
			IMapper<CompanyDto, Company> mapper = (IMapper<CompanyDto, Company>) getToEntityMapper(in.getCompany().getClass(), Company.class);
			if(mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			
			
	
			net.pelnono.sample.foodmart.entities.Company entity = null;		
			
			entity = (net.pelnono.sample.foodmart.entities.Company)context.get(mapper.createEntityHash(in.getCompany()));			
	
			if(entity != null) {
	
				

				return entity;
			}
			
			
	
			
			// A company found by id is registered and returned as loaded, without applying the
			// dto's company fields.
			entity = context.findEntityByEntityManager(net.pelnono.sample.foodmart.entities.Company.class, in.getCompany().getId());
			if(entity != null) {
	
				context.register(mapper.createEntityHash(in.getCompany()), entity);
	
				

				return entity;
			}
			
			
			
			entity = mapper.createEntity();
			mapper.mapToEntity(in.getCompany(), entity, context);
	
			return entity;
		} else {
			return null;
		}
	}
	

	

	/**
	 * Keys include the class, keeping dto and entity registrations for the same id apart.
	 */
	public String createDtoHash(Object in){
		return HashUtil.createObjectWithIdHash(DepartmentDto.class, in);
	}
	
	public String createEntityHash(Object in){
		return HashUtil.createObjectWithIdHash(Department.class, in);
	}
	
}
