package net.pelnono.sample.foodmart.dtos.mapper;

import net.pelnono.sample.foodmart.dtos.EmployeeClosureDto;
import net.pelnono.sample.foodmart.dtos.EmployeeDto;
import net.pelnono.sample.foodmart.entities.Employee;
import net.pelnono.sample.foodmart.entities.EmployeeClosure;

import org.eclipse.osbp.dsl.dto.lib.IEntityMappingList;
import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

/** 
* This class maps the fields of Entity EmployeeClosure and its DTO counterpart EmployeeClosureDto.
* For each field of the DTO one of the following cases is possible:
* - create method is missing (toX): field in the DTO has the same type and name is mapped directly.
* - create method is provided (toX): the method's return value must equal to the target entity's field's type. Some details:
*   - in case of an input parameter is provided, it has to be of the same type as the field in the source entity. Otherwise mapper's abstract method won't be overridden and that mapper silently has no effect.
*   - in case no input parameter is given, the current field holds a target entity or a non containment reference. Its return value must be passed by e.g. a mapper or a native database query.
*/
public class EmployeeClosureDtoMapper<DTO extends EmployeeClosureDto , ENTITY extends EmployeeClosure > extends BaseUUIDDtoMapper<DTO, ENTITY> { 
	
	public EmployeeClosure createEntity() {
		return new EmployeeClosure();
	}
	
	public EmployeeClosureDto createDto() {
		return new EmployeeClosureDto();
	}
	
	/**
	 * Maps the data from the in entity to the given out dto.
	 * 
	 * @param the in entity reference containing the data
	 * @param the out dto to fill
	 * @param mappingContext  the context containing cyclic mapping information 
	 * (has to be passed to successive mappers)
	 */
	public void mapToDTO(EmployeeClosureDto dto, EmployeeClosure entity, MappingContext context) {
		
		// Null contexts are rejected before anything is registered.
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		
		// Registering first lets a back reference to this closure resolve to this DTO instead of
		// mapping it again.
		context.register(createDtoHash(entity), dto);
		
		super.mapToDTO(dto, entity, context);
		dto.setSupervisorId(toDto_supervisorId(entity, context));
		// Only supervisorId and distance are copied to the DTO. employees is not set by mapToDTO.
		dto.setDistance(toDto_distance(entity, context));
		
	}
	
	/**
	 * Maps the data from the in dto to the given out entity.
	 * 
	 * @param the in dto reference containing the data
	 * @param the out entity to fill
	 * @param mappingContext  the context containing cyclic mapping information 
	 * (has to be passed to successive mappers)
	 */
	public void mapToEntity(EmployeeClosureDto dto, EmployeeClosure entity, MappingContext context) {
		
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		
		// The entity is registered and the DTO recorded as mapping root before the employee list
		// is mapped, so children referring back find this entity.
		context.register(createEntityHash(dto), entity);
		context.registerMappingRoot(createEntityHash(dto), dto);
		
		super.mapToEntity(dto, entity, context);
		entity.setSupervisorId(toEntity_supervisorId(dto, entity, context));
		entity.setDistance(toEntity_distance(dto, entity, context));
		// The return value is not used. Employees are applied through the add and remove callbacks
		// on the entity.
		toEntity_employees(dto, entity, context);
		
	}
	
	/** 
	*	The method toDto_supervisorId maps the attribute supervisorId. 
	*   If the method is implemented, the returned value is taken as new 
	*   value after committing the entity stream transaction <EmployeeClosure> .
	*	You can implement a completely custom mapping
	*   by adding the annotation @Override and replace the content with a 
	*   custom implementation.
	*   Not only simple types can be mapped but also 
	*   containment references and non containment references
	* @param in the incoming EmployeeClosure instance.
	* @param context the mapping context instance.
	*/
	protected int toDto_supervisorId(EmployeeClosure in, MappingContext context) {
		int result = 0;
		result = in.getSupervisorId();
		return result;
	}
	
	/** 
	*	The method toEntity_supervisorId maps the attribute supervisorId. 
	*   If the method is implemented, the returned value is taken as new 
	*   value after committing the entity or dto stream transaction <EmployeeClosureDto> .
	*	You can implement a completely custom mapping
	*   by adding the annotation @Override and replace the content with a 
	*   custom implementation.
	*   Not only simple types can be mapped but also 
	*   containment references and non containment references
	* @param in the incoming EmployeeClosureDto instance.
	* @param parentEntity the parent entity.
	* @param context the mapping context instance.
	*/
	protected int toEntity_supervisorId(EmployeeClosureDto in,   EmployeeClosure parentEntity , MappingContext context) {
		int result = 0;
		result = in.getSupervisorId();
		return result;
	}
	
	/** 
	*	The method toDto_distance maps the attribute distance. 
	*   If the method is implemented, the returned value is taken as new 
	*   value after committing the entity stream transaction <EmployeeClosure> .
	*	You can implement a completely custom mapping
	*   by adding the annotation @Override and replace the content with a 
	*   custom implementation.
	*   Not only simple types can be mapped but also 
	*   containment references and non containment references
	* @param in the incoming EmployeeClosure instance.
	* @param context the mapping context instance.
	*/
	protected int toDto_distance(EmployeeClosure in, MappingContext context) {
		int result = 0;
		result = in.getDistance();
		return result;
	}
	
	/** 
	*	The method toEntity_distance maps the attribute distance. 
	*   If the method is implemented, the returned value is taken as new 
	*   value after committing the entity or dto stream transaction <EmployeeClosureDto> .
	*	You can implement a completely custom mapping
	*   by adding the annotation @Override and replace the content with a 
	*   custom implementation.
	*   Not only simple types can be mapped but also 
	*   containment references and non containment references
	* @param in the incoming EmployeeClosureDto instance.
	* @param parentEntity the parent entity.
	* @param context the mapping context instance.
	*/
	protected int toEntity_distance(EmployeeClosureDto in,   EmployeeClosure parentEntity , MappingContext context) {
		int result = 0;
		result = in.getDistance();
		return result;
	}
	
	/** 
	*	The method toDto_employees maps the attribute employees. 
	*   If the method is implemented, the returned value is taken as new 
	*   value after committing the entity stream transaction <EmployeeClosure> .
	*	You can implement a completely custom mapping
	*   by adding the annotation @Override and replace the content with a 
	*   custom implementation.
	*   Not only simple types can be mapped but also 
	*   containment references and non containment references
	* @param in the incoming EmployeeClosure instance.
	* @param context the mapping context instance.
	*/
	protected java.util.List<EmployeeDto> toDto_employees(EmployeeClosure in, MappingContext context) {
		// Always returns null. An override has to supply the list.
		java.util.List<EmployeeDto> result = null;
		
		return result;
	}
	
	/** 
	*	The method toEntity_employees maps the attribute employees. 
	*   If the method is implemented, the returned value is taken as new 
	*   value after committing the entity or dto stream transaction <EmployeeClosureDto> .
	*	You can implement a completely custom mapping
	*   by adding the annotation @Override and replace the content with a 
	*   custom implementation.
	*   Not only simple types can be mapped but also 
	*   containment references and non containment references
	* @param in the incoming EmployeeClosureDto instance.
	* @param parentEntity the parent entity.
	* @param context the mapping context instance.
	*/
	protected java.util.List<Employee> toEntity_employees(EmployeeClosureDto in,   EmployeeClosure parentEntity , MappingContext context) {
		// result stays null. The effect is the change made to parentEntity's employees.
		java.util.List<Employee> result = null;
		
		@SuppressWarnings("unchecked")
		IMapper<net.pelnono.sample.foodmart.dtos.EmployeeDto, net.pelnono.sample.foodmart.entities.Employee> mapper = getToEntityMapper(net.pelnono.sample.foodmart.dtos.EmployeeDto.class, net.pelnono.sample.foodmart.entities.Employee.class);
		// A missing Employee mapper fails immediately rather than silently skipping the list.
		if(mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		
		@SuppressWarnings("unchecked")
		IEntityMappingList<net.pelnono.sample.foodmart.dtos.EmployeeDto> childsList = (IEntityMappingList<net.pelnono.sample.foodmart.dtos.EmployeeDto>) in.internalGetEmployees();
		// A null list leaves the entity's employees unchanged.
		if(childsList != null) {
			// Mapped children are added with addToEmployees and removed with
			// internalRemoveFromEmployees.
			childsList.<net.pelnono.sample.foodmart.entities.Employee>mapToEntity(mapper, child -> parentEntity.addToEmployees(child), child -> parentEntity.internalRemoveFromEmployees(child));
		}
		
		return result;
	}
	
	@Override
	public String createDtoHash(Object in) {
		// Keys are built with EmployeeClosureDto for DTOs and EmployeeClosure for entities,
		// keeping the two kinds apart in the context.
		return HashUtil.createObjectWithIdHash(EmployeeClosureDto.class, in);
	}

	@Override
	public String createEntityHash(Object in) {
		return HashUtil.createObjectWithIdHash(EmployeeClosure.class, in);
	}
	

	
}
