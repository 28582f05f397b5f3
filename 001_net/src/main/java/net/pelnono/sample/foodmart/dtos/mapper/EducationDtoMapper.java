package net.pelnono.sample.foodmart.dtos.mapper;

import net.pelnono.sample.foodmart.dtos.CustomerDto;
import net.pelnono.sample.foodmart.dtos.EducationDto;
import net.pelnono.sample.foodmart.dtos.EmployeeDto;
import net.pelnono.sample.foodmart.dtos.ReserveEmployeeDto;
import net.pelnono.sample.foodmart.entities.Customer;
import net.pelnono.sample.foodmart.entities.Education;
import net.pelnono.sample.foodmart.entities.Employee;
import net.pelnono.sample.foodmart.entities.ReserveEmployee;

import org.eclipse.osbp.dsl.dto.lib.IEntityMappingList;
import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

/** 
* This class maps the fields of Entity Education and its DTO counterpart EducationDto.
* For each field of the DTO one of the following cases is possible:
* - create method is missing (toX): field in the DTO has the same type and name is mapped directly.
* - create method is provided (toX): the method's return value must equal to the target entity's field's type. Some details:
*   - in case of an input parameter is provided, it has to be of the same type as the field in the source entity. Otherwise mapper's abstract method won't be overridden and that mapper silently has no effect.
*   - in case no input parameter is given, the current field holds a target entity or a non containment reference. Its return value must be passed by e.g. a mapper or a native database query.
*/
public class EducationDtoMapper<DTO extends EducationDto , ENTITY extends Education > extends BaseUUIDDtoMapper<DTO, ENTITY> { 
	
	public Education createEntity() {
		return new Education();
	}
	
	public EducationDto createDto() {
		return new EducationDto();
	}
	
	/**
	 * Maps the data from the in entity to the given out dto.
	 * 
	 * @param the in entity reference containing the data
	 * @param the out dto to fill
	 * @param mappingContext  the context containing cyclic mapping information 
	 * (has to be passed to successive mappers)
	 */
	public void mapToDTO(EducationDto dto, Education entity, MappingContext context) {
		
		// The context must be given; every registration and nested mapping depends on it.
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		
		// The DTO is registered before its fields are set, so a cyclic reference back to this
		// entity resolves to this DTO.
		context.register(createDtoHash(entity), dto);
		
		super.mapToDTO(dto, entity, context);
		// Only educationLevel is copied to the DTO. employees, reserveEmployees and customers are
		// not set by mapToDTO.
		dto.setEducationLevel(toDto_educationLevel(entity, context));
		
	}
	
	/**
	 * Maps the data from the in dto to the given out entity.
	 * 
	 * @param the in dto reference containing the data
	 * @param the out entity to fill
	 * @param mappingContext  the context containing cyclic mapping information 
	 * (has to be passed to successive mappers)
	 */
	public void mapToEntity(EducationDto dto, Education entity, MappingContext context) {
		
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		
		// The entity is registered and the DTO recorded as mapping root before any child list is
		// mapped. Children that point back to this Education can then find it.
		context.register(createEntityHash(dto), entity);
		context.registerMappingRoot(createEntityHash(dto), dto);
		
		super.mapToEntity(dto, entity, context);
		entity.setEducationLevel(toEntity_educationLevel(dto, entity, context));
		// The three lists are mapped one after another into the entity. Their return values are
		// not used.
		toEntity_employees(dto, entity, context);
		toEntity_reserveEmployees(dto, entity, context);
		toEntity_customers(dto, entity, context);
		
	}
	
	/** 
	*	The method toDto_educationLevel maps the attribute educationLevel. 
	*   If the method is implemented, the returned value is taken as new 
	*   value after committing the entity stream transaction <Education> .
	*	You can implement a completely custom mapping
	*   by adding the annotation @Override and replace the content with a 
	*   custom implementation.
	*   Not only simple types can be mapped but also 
	*   containment references and non containment references
	* @param in the incoming Education instance.
	* @param context the mapping context instance.
	*/
	protected String toDto_educationLevel(Education in, MappingContext context) {
		String result = null;
		result = in.getEducationLevel();
		return result;
	}
	
	/** 
	*	The method toEntity_educationLevel maps the attribute educationLevel. 
	*   If the method is implemented, the returned value is taken as new 
	*   value after committing the entity or dto stream transaction <EducationDto> .
	*	You can implement a completely custom mapping
	*   by adding the annotation @Override and replace the content with a 
	*   custom implementation.
	*   Not only simple types can be mapped but also 
	*   containment references and non containment references
	* @param in the incoming EducationDto instance.
	* @param parentEntity the parent entity.
	* @param context the mapping context instance.
	*/
	protected String toEntity_educationLevel(EducationDto in,   Education parentEntity , MappingContext context) {
		String result = null;
		result = in.getEducationLevel();
		return result;
	}
	
	/** 
	*	The method toDto_employees maps the attribute employees. 
	*   If the method is implemented, the returned value is taken as new 
	*   value after committing the entity stream transaction <Education> .
	*	You can implement a completely custom mapping
	*   by adding the annotation @Override and replace the content with a 
	*   custom implementation.
	*   Not only simple types can be mapped but also 
	*   containment references and non containment references
	* @param in the incoming Education instance.
	* @param context the mapping context instance.
	*/
	protected java.util.List<EmployeeDto> toDto_employees(Education in, MappingContext context) {
		// Always returns null. An override has to supply the list.
		java.util.List<EmployeeDto> result = null;
		
		return result;
	}
	
	/** 
	*	The method toEntity_employees maps the attribute employees. 
	*   If the method is implemented, the returned value is taken as new 
	*   value after committing the entity or dto stream transaction <EducationDto> .
	*	You can implement a completely custom mapping
	*   by adding the annotation @Override and replace the content with a 
	*   custom implementation.
	*   Not only simple types can be mapped but also 
	*   containment references and non containment references
	* @param in the incoming EducationDto instance.
	* @param parentEntity the parent entity.
	* @param context the mapping context instance.
	*/
	protected java.util.List<Employee> toEntity_employees(EducationDto in,   Education parentEntity , MappingContext context) {
		// result stays null. The method works only through the add and remove callbacks on
		// parentEntity.
		java.util.List<Employee> result = null;
		
		@SuppressWarnings("unchecked")
		IMapper<net.pelnono.sample.foodmart.dtos.EmployeeDto, net.pelnono.sample.foodmart.entities.Employee> mapper = getToEntityMapper(net.pelnono.sample.foodmart.dtos.EmployeeDto.class, net.pelnono.sample.foodmart.entities.Employee.class);
		if(mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		
		@SuppressWarnings("unchecked")
		IEntityMappingList<net.pelnono.sample.foodmart.dtos.EmployeeDto> childsList = (IEntityMappingList<net.pelnono.sample.foodmart.dtos.EmployeeDto>) in.internalGetEmployees();
		// A null list leaves the entity's employees unchanged.
		if(childsList != null) {
			// Mapped children are added with addToEmployees and removed with
			// internalRemoveFromEmployees on the parent entity.
			childsList.<net.pelnono.sample.foodmart.entities.Employee>mapToEntity(mapper, child -> parentEntity.addToEmployees(child), child -> parentEntity.internalRemoveFromEmployees(child));
		}
		
		return result;
	}
	
	/** 
	*	The method toDto_reserveEmployees maps the attribute reserveEmployees. 
	*   If the method is implemented, the returned value is taken as new 
	*   value after committing the entity stream transaction <Education> .
	*	You can implement a completely custom mapping
	*   by adding the annotation @Override and replace the content with a 
	*   custom implementation.
	*   Not only simple types can be mapped but also 
	*   containment references and non containment references
	* @param in the incoming Education instance.
	* @param context the mapping context instance.
	*/
	protected java.util.List<ReserveEmployeeDto> toDto_reserveEmployees(Education in, MappingContext context) {
		// Always returns null. An override has to supply the list.
		java.util.List<ReserveEmployeeDto> result = null;
		
		return result;
	}
	
	/** 
	*	The method toEntity_reserveEmployees maps the attribute reserveEmployees. 
	*   If the method is implemented, the returned value is taken as new 
	*   value after committing the entity or dto stream transaction <EducationDto> .
	*	You can implement a completely custom mapping
	*   by adding the annotation @Override and replace the content with a 
	*   custom implementation.
	*   Not only simple types can be mapped but also 
	*   containment references and non containment references
	* @param in the incoming EducationDto instance.
	* @param parentEntity the parent entity.
	* @param context the mapping context instance.
	*/
	protected java.util.List<ReserveEmployee> toEntity_reserveEmployees(EducationDto in,   Education parentEntity , MappingContext context) {
		java.util.List<ReserveEmployee> result = null;
		
		@SuppressWarnings("unchecked")
		IMapper<net.pelnono.sample.foodmart.dtos.ReserveEmployeeDto, net.pelnono.sample.foodmart.entities.ReserveEmployee> mapper = getToEntityMapper(net.pelnono.sample.foodmart.dtos.ReserveEmployeeDto.class, net.pelnono.sample.foodmart.entities.ReserveEmployee.class);
		if(mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		
		@SuppressWarnings("unchecked")
		IEntityMappingList<net.pelnono.sample.foodmart.dtos.ReserveEmployeeDto> childsList = (IEntityMappingList<net.pelnono.sample.foodmart.dtos.ReserveEmployeeDto>) in.internalGetReserveEmployees();
		// A null list leaves the entity's reserve employees unchanged.
		if(childsList != null) {
			// Same add and remove pattern as employees, applied to reserveEmployees.
			childsList.<net.pelnono.sample.foodmart.entities.ReserveEmployee>mapToEntity(mapper, child -> parentEntity.addToReserveEmployees(child), child -> parentEntity.internalRemoveFromReserveEmployees(child));
		}
		
		return result;
	}
	
	/** 
	*	The method toDto_customers maps the attribute customers. 
	*   If the method is implemented, the returned value is taken as new 
	*   value after committing the entity stream transaction <Education> .
	*	You can implement a completely custom mapping
	*   by adding the annotation @Override and replace the content with a 
	*   custom implementation.
	*   Not only simple types can be mapped but also 
	*   containment references and non containment references
	* @param in the incoming Education instance.
	* @param context the mapping context instance.
	*/
	protected java.util.List<CustomerDto> toDto_customers(Education in, MappingContext context) {
		// Always returns null. An override has to supply the list.
		java.util.List<CustomerDto> result = null;
		
		return result;
	}
	
	/** 
	*	The method toEntity_customers maps the attribute customers. 
	*   If the method is implemented, the returned value is taken as new 
	*   value after committing the entity or dto stream transaction <EducationDto> .
	*	You can implement a completely custom mapping
	*   by adding the annotation @Override and replace the content with a 
	*   custom implementation.
	*   Not only simple types can be mapped but also 
	*   containment references and non containment references
	* @param in the incoming EducationDto instance.
	* @param parentEntity the parent entity.
	* @param context the mapping context instance.
	*/
	protected java.util.List<Customer> toEntity_customers(EducationDto in,   Education parentEntity , MappingContext context) {
		java.util.List<Customer> result = null;
		
		@SuppressWarnings("unchecked")
		IMapper<net.pelnono.sample.foodmart.dtos.CustomerDto, net.pelnono.sample.foodmart.entities.Customer> mapper = getToEntityMapper(net.pelnono.sample.foodmart.dtos.CustomerDto.class, net.pelnono.sample.foodmart.entities.Customer.class);
		if(mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		
		@SuppressWarnings("unchecked")
		IEntityMappingList<net.pelnono.sample.foodmart.dtos.CustomerDto> childsList = (IEntityMappingList<net.pelnono.sample.foodmart.dtos.CustomerDto>) in.internalGetCustomers();
		// A null list leaves the entity's customers unchanged.
		if(childsList != null) {
			// Same add and remove pattern as employees, applied to customers.
			childsList.<net.pelnono.sample.foodmart.entities.Customer>mapToEntity(mapper, child -> parentEntity.addToCustomers(child), child -> parentEntity.internalRemoveFromCustomers(child));
		}
		
		return result;
	}
	
	@Override
	public String createDtoHash(Object in) {
		// Keys are built with EducationDto for DTOs and Education for entities, so both kinds for
		// the same id never share an entry.
		return HashUtil.createObjectWithIdHash(EducationDto.class, in);
	}

	@Override
	public String createEntityHash(Object in) {
		return HashUtil.createObjectWithIdHash(Education.class, in);
	}
	

	
}
