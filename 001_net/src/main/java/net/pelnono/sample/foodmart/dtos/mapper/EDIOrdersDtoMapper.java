package net.pelnono.sample.foodmart.dtos.mapper;

import java.util.Date;
import java.util.List;

import net.pelnono.sample.foodmart.dtos.EDIOrderHeaderDto;
import net.pelnono.sample.foodmart.dtos.EDIOrdersDto;
import net.pelnono.sample.foodmart.entities.EDIOrderHeader;
import net.pelnono.sample.foodmart.entities.EDIOrders;

import org.eclipse.osbp.dsl.dto.lib.IEntityMappingList;
import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

/** 
* This class maps the fields of Entity EDIOrders and its DTO counterpart EDIOrdersDto.
* For each field of the DTO one of the following cases is possible:
* - create method is missing (toX): field in the DTO has the same type and name is mapped directly.
* - create method is provided (toX): the method's return value must equal to the target entity's field's type. Some details:
*   - in case of an input parameter is provided, it has to be of the same type as the field in the source entity. Otherwise mapper's abstract method won't be overridden and that mapper silently has no effect.
*   - in case no input parameter is given, the current field holds a target entity or a non containment reference. Its return value must be passed by e.g. a mapper or a native database query.
*/
public class EDIOrdersDtoMapper<DTO extends EDIOrdersDto , ENTITY extends EDIOrders > extends BaseUUIDDtoMapper<DTO, ENTITY> { 
	
	public EDIOrders createEntity() {
		return new EDIOrders();
	}
	
	public EDIOrdersDto createDto() {
		return new EDIOrdersDto();
	}
	
	/**
	 * Maps the data from the in entity to the given out dto.
	 * 
	 * @param the in entity reference containing the data
	 * @param the out dto to fill
	 * @param mappingContext  the context containing cyclic mapping information 
	 * (has to be passed to successive mappers)
	 */
	public void mapToDTO(EDIOrdersDto dto, EDIOrders entity, MappingContext context) {
		
		// Null contexts are rejected before any registration happens, because nested mapping
		// depends on the context.
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		
		// Registering before mapping lets a back reference to this entity resolve to this DTO
		// instead of recursing.
		context.register(createDtoHash(entity), dto);
		
		super.mapToDTO(dto, entity, context);
		dto.setImportDate(toDto_importDate(entity, context));
		// Only importDate and latest are copied to the DTO. mapToDTO does not set orderHeaders.
		dto.setLatest(toDto_latest(entity, context));
		
	}
	
	/**
	 * Maps the data from the in dto to the given out entity.
	 * 
	 * @param the in dto reference containing the data
	 * @param the out entity to fill
	 * @param mappingContext  the context containing cyclic mapping information 
	 * (has to be passed to successive mappers)
	 */
	public void mapToEntity(EDIOrdersDto dto, EDIOrders entity, MappingContext context) {
		
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		
		context.register(createEntityHash(dto), entity);
		context.registerMappingRoot(createEntityHash(dto), dto);
		
		super.mapToEntity(dto, entity, context);
		entity.setImportDate(toEntity_importDate(dto, entity, context));
		entity.setLatest(toEntity_latest(dto, entity, context));
		// The return value is not used. The headers are applied by adding children to and removing
		// them from the entity inside the call.
		toEntity_orderHeaders(dto, entity, context);
		
	}
	
	/** 
	*	The method toDto_importDate maps the attribute importDate. 
	*   If the method is implemented, the returned value is taken as new 
	*   value after committing the entity stream transaction <EDIOrders> .
	*	You can implement a completely custom mapping
	*   by adding the annotation @Override and replace the content with a 
	*   custom implementation.
	*   Not only simple types can be mapped but also 
	*   containment references and non containment references
	* @param in the incoming EDIOrders instance.
	* @param context the mapping context instance.
	*/
	protected Date toDto_importDate(EDIOrders in, MappingContext context) {
		Date result = null;
		result = in.getImportDate();
		return result;
	}
	
	/** 
	*	The method toEntity_importDate maps the attribute importDate. 
	*   If the method is implemented, the returned value is taken as new 
	*   value after committing the entity or dto stream transaction <EDIOrdersDto> .
	*	You can implement a completely custom mapping
	*   by adding the annotation @Override and replace the content with a 
	*   custom implementation.
	*   Not only simple types can be mapped but also 
	*   containment references and non containment references
	* @param in the incoming EDIOrdersDto instance.
	* @param parentEntity the parent entity.
	* @param context the mapping context instance.
	*/
	protected Date toEntity_importDate(EDIOrdersDto in,   EDIOrders parentEntity , MappingContext context) {
		Date result = null;
		result = in.getImportDate();
		return result;
	}
	
	/** 
	*	The method toDto_latest maps the attribute latest. 
	*   If the method is implemented, the returned value is taken as new 
	*   value after committing the entity stream transaction <EDIOrders> .
	*	You can implement a completely custom mapping
	*   by adding the annotation @Override and replace the content with a 
	*   custom implementation.
	*   Not only simple types can be mapped but also 
	*   containment references and non containment references
	* @param in the incoming EDIOrders instance.
	* @param context the mapping context instance.
	*/
	protected boolean toDto_latest(EDIOrders in, MappingContext context) {
		boolean result = false;
		result = in.getLatest();
		return result;
	}
	
	/** 
	*	The method toEntity_latest maps the attribute latest. 
	*   If the method is implemented, the returned value is taken as new 
	*   value after committing the entity or dto stream transaction <EDIOrdersDto> .
	*	You can implement a completely custom mapping
	*   by adding the annotation @Override and replace the content with a 
	*   custom implementation.
	*   Not only simple types can be mapped but also 
	*   containment references and non containment references
	* @param in the incoming EDIOrdersDto instance.
	* @param parentEntity the parent entity.
	* @param context the mapping context instance.
	*/
	protected boolean toEntity_latest(EDIOrdersDto in,   EDIOrders parentEntity , MappingContext context) {
		boolean result = false;
		result = in.getLatest();
		return result;
	}
	
	/** 
	*	The method toDto_orderHeaders maps the attribute orderHeaders. 
	*   If the method is implemented, the returned value is taken as new 
	*   value after committing the entity stream transaction <EDIOrders> .
	*	You can implement a completely custom mapping
	*   by adding the annotation @Override and replace the content with a 
	*   custom implementation.
	*   Not only simple types can be mapped but also 
	*   containment references and non containment references
	* @param in the incoming EDIOrders instance.
	* @param context the mapping context instance.
	*/
	protected List<EDIOrderHeaderDto> toDto_orderHeaders(EDIOrders in, MappingContext context) {
		// Always returns null. An override has to build the list itself.
		List<EDIOrderHeaderDto> result = null;
		
		return result;
	}
	
	/** 
	*	The method toEntity_orderHeaders maps the attribute orderHeaders. 
	*   If the method is implemented, the returned value is taken as new 
	*   value after committing the entity or dto stream transaction <EDIOrdersDto> .
	*	You can implement a completely custom mapping
	*   by adding the annotation @Override and replace the content with a 
	*   custom implementation.
	*   Not only simple types can be mapped but also 
	*   containment references and non containment references
	* @param in the incoming EDIOrdersDto instance.
	* @param parentEntity the parent entity.
	* @param context the mapping context instance.
	*/
	protected List<EDIOrderHeader> toEntity_orderHeaders(EDIOrdersDto in,   EDIOrders parentEntity , MappingContext context) {
		// result stays null. The effect of this method is the change made to parentEntity's
		// headers.
		List<EDIOrderHeader> result = null;
		
		@SuppressWarnings("unchecked")
		IMapper<EDIOrderHeaderDto, EDIOrderHeader> mapper = getToEntityMapper(net.pelnono.sample.foodmart.dtos.EDIOrderHeaderDto.class, net.pelnono.sample.foodmart.entities.EDIOrderHeader.class);
		if(mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		
		@SuppressWarnings("unchecked")
		IEntityMappingList<EDIOrderHeaderDto> childsList = (IEntityMappingList<EDIOrderHeaderDto>) in.internalGetOrderHeaders();
		// A null list leaves the entity's headers as they are.
		if(childsList != null) {
			// Each child is mapped with the header mapper. Additions go through addToOrderHeaders
			// and removals through internalRemoveFromOrderHeaders on the parent entity.
			childsList.<EDIOrderHeader>mapToEntity(mapper, child -> parentEntity.addToOrderHeaders(child), child -> parentEntity.internalRemoveFromOrderHeaders(child));
		}
		
		return result;
	}
	
	@Override
	public String createDtoHash(Object in) {
		// DTO and entity keys use different classes, so a DTO and an entity for the same id are
		// kept apart in the context.
		return HashUtil.createObjectWithIdHash(EDIOrdersDto.class, in);
	}

	@Override
	public String createEntityHash(Object in) {
		return HashUtil.createObjectWithIdHash(EDIOrders.class, in);
	}
	

	
}
