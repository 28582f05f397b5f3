/*
 * Copies job positions between Position and PositionDto, leaving the shared mapping steps to the
 * superclass. Both directions register the target in the MappingContext under a hash key before
 * calling the superclass and the per-field methods. Scalar fields are copied unchanged in both
 * directions. The employees and reserve employees lists are synced only when mapping into the
 * entity, each through the mapper for its child type.
 */
package net.pelnono.sample.foodmart.dtos.mapper;

import java.util.List;

import net.pelnono.sample.foodmart.dtos.EmployeeDto;
import net.pelnono.sample.foodmart.dtos.PositionDto;
import net.pelnono.sample.foodmart.dtos.ReserveEmployeeDto;
import net.pelnono.sample.foodmart.entities.Employee;
import net.pelnono.sample.foodmart.entities.Position;
import net.pelnono.sample.foodmart.entities.ReserveEmployee;

import org.eclipse.osbp.dsl.dto.lib.IEntityMappingList;
import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

/**
* <p>Title: PositionDtoMapper</p>
* <p>Description: The Dto Mapper Implementation for the DTO Position</>
*
 */
@SuppressWarnings("all")
public class PositionDtoMapper<DTO extends PositionDto,ENTITY extends Position> extends BaseIDDtoMapper<DTO,ENTITY>   {
	
	@Override
	public Position createEntity() {
		return new Position();
	}
	
	@Override
	public PositionDto createDto() {
		return new PositionDto();
	}
	
	@Override
	public void mapToDTO(PositionDto dto, Position entity, MappingContext context) {
		// A null context is rejected first, because every registration and child lookup goes
		// through it.
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		
		// we need to check if the dto was already mapped
		context.register(createDtoHash(entity), dto);
		
		// The superclass maps its share first, then each scalar field is set from its own
		// overridable toDto_ method.
		super.mapToDTO(dto, entity, context);
		dto.setPositionTitle(toDto_positionTitle(entity, context));
		dto.setPayType(toDto_payType(entity, context));
		dto.setMinScale(toDto_minScale(entity, context));
		dto.setMaxScale(toDto_maxScale(entity, context));
		dto.setManagementRole(toDto_managementRole(entity, context));
		dto.setYearlyBonus(toDto_yearlyBonus(entity, context));
	}
	
	@Override
	public void mapToEntity(PositionDto dto, Position entity, MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		
		// we need to avoid cyclic updates in entity graph
		context.register(createEntityHash(dto), entity);
		// Uses the same key as the entity registration above, now storing the incoming dto as
		// mapping root.
		context.registerMappingRoot(createEntityHash(dto), dto);
		super.mapToEntity(dto, entity, context);
		entity.setPositionTitle(toEntity_positionTitle(dto, entity, context));
		entity.setPayType(toEntity_payType(dto, entity, context));
		entity.setMinScale(toEntity_minScale(dto, entity, context));
		entity.setMaxScale(toEntity_maxScale(dto, entity, context));
		entity.setManagementRole(toEntity_managementRole(dto, entity, context));
		entity.setYearlyBonus(toEntity_yearlyBonus(dto, entity, context));
		// The two child lists are synced last, after all scalar fields, and only for their side
		// effects; their null results are dropped.
		toEntity_employees(dto, entity, context);
		toEntity_reserveEmployees(dto, entity, context);
	}
	
	protected String toDto_positionTitle(Position in, MappingContext context){
		
		return in.getPositionTitle();
	}
	
	protected String toEntity_positionTitle(PositionDto in, Position parentEntity, MappingContext context){
		return in.getPositionTitle();
	}
	protected String toDto_payType(Position in, MappingContext context){
		
		return in.getPayType();
	}
	
	protected String toEntity_payType(PositionDto in, Position parentEntity, MappingContext context){
		return in.getPayType();
	}
	/**
	 * minScale, maxScale and yearlyBonus pass through as primitive doubles with no rounding or
	 * range check.
	 */
	protected double toDto_minScale(Position in, MappingContext context){
		
		return in.getMinScale();
	}
	
	protected double toEntity_minScale(PositionDto in, Position parentEntity, MappingContext context){
		return in.getMinScale();
	}
	protected double toDto_maxScale(Position in, MappingContext context){
		
		return in.getMaxScale();
	}
	
	protected double toEntity_maxScale(PositionDto in, Position parentEntity, MappingContext context){
		return in.getMaxScale();
	}
	protected String toDto_managementRole(Position in, MappingContext context){
		
		return in.getManagementRole();
	}
	
	protected String toEntity_managementRole(PositionDto in, Position parentEntity, MappingContext context){
		return in.getManagementRole();
	}
	protected double toDto_yearlyBonus(Position in, MappingContext context){
		
		return in.getYearlyBonus();
	}
	
	protected double toEntity_yearlyBonus(PositionDto in, Position parentEntity, MappingContext context){
		return in.getYearlyBonus();
	}
	
	protected List<EmployeeDto> toDto_employees(Position in, MappingContext context) {
		return null;
	}
	
	protected List<Employee> toEntity_employees(PositionDto in, Position parentEntity, MappingContext context) {
		
		// A missing Employee mapper throws before the dto's list is read, so the mapping fails
		// even when there are no employees to map.
		IMapper<EmployeeDto,Employee> mapper = getToEntityMapper(EmployeeDto.class, Employee.class);
		if(mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		// A null internal list leaves the entity's employees untouched; otherwise the list maps
		// its entries with the Employee mapper, adding through addToEmployees and removing through
		// internalRemoveFromEmployees.
		IEntityMappingList<EmployeeDto> childsList = (IEntityMappingList) in.internalGetEmployees();
		if (childsList != null) {
			childsList.mapToEntity(mapper,
					(child) -> parentEntity.addToEmployees(child),
				(child) -> parentEntity.internalRemoveFromEmployees(child));
		}
		return null;
	}
	protected List<ReserveEmployeeDto> toDto_reserveEmployees(Position in, MappingContext context) {
		return null;
	}
	
	protected List<ReserveEmployee> toEntity_reserveEmployees(PositionDto in, Position parentEntity, MappingContext context) {
		
		// Reserve employees follow the employees rule with their own mapper, list and add and
		// remove callbacks on the parent.
		IMapper<ReserveEmployeeDto,ReserveEmployee> mapper = getToEntityMapper(ReserveEmployeeDto.class, ReserveEmployee.class);
		if(mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		IEntityMappingList<ReserveEmployeeDto> childsList = (IEntityMappingList) in.internalGetReserveEmployees();
		if (childsList != null) {
			childsList.mapToEntity(mapper,
					(child) -> parentEntity.addToReserveEmployees(child),
				(child) -> parentEntity.internalRemoveFromReserveEmployees(child));
		}
		return null;
	}
	@Override
	public String createDtoHash(Object in) {
		// mapToDTO passes the entity here, so dto entries are keyed by PositionDto.class plus the
		// entity object.
		return HashUtil.createObjectWithIdHash(PositionDto.class, in);
	}
	
	@Override
	public String createEntityHash(Object in) {
		// mapToEntity passes the dto here, so entity entries are keyed by Position.class plus the
		// incoming dto.
		return HashUtil.createObjectWithIdHash(Position.class, in);
	}
}
