package net.pelnono.sample.foodmart.dtos.mapper;

import net.pelnono.sample.foodmart.dtos.EDIOrderHeaderDto;
import net.pelnono.sample.foodmart.dtos.EDIOrderItemDto;
import net.pelnono.sample.foodmart.entities.EDIOrderHeader;
import net.pelnono.sample.foodmart.entities.EDIOrderItem;

import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

/** 
* This class maps the fields of Entity EDIOrderItem and its DTO counterpart EDIOrderItemDto.
* For each field of the DTO one of the following cases is possible:
* - create method is missing (toX): field in the DTO has the same type and name is mapped directly.
* - create method is provided (toX): the method's return value must equal to the target entity's field's type. Some details:
*   - in case of an input parameter is provided, it has to be of the same type as the field in the source entity. Otherwise mapper's abstract method won't be overridden and that mapper silently has no effect.
*   - in case no input parameter is given, the current field holds a target entity or a non containment reference. Its return value must be passed by e.g. a mapper or a native database query.
*/
public class EDIOrderItemDtoMapper<DTO extends EDIOrderItemDto , ENTITY extends EDIOrderItem > extends BaseUUIDDtoMapper<DTO, ENTITY> { 
	
	public EDIOrderItem createEntity() {
		return new EDIOrderItem();
	}
	
	public EDIOrderItemDto createDto() {
		return new EDIOrderItemDto();
	}
	
	/**
	 * Maps the data from the in entity to the given out dto.
	 * 
	 * @param the in entity reference containing the data
	 * @param the out dto to fill
	 * @param mappingContext  the context containing cyclic mapping information 
	 * (has to be passed to successive mappers)
	 */
	public void mapToDTO(EDIOrderItemDto dto, EDIOrderItem entity, MappingContext context) {
		
		// A context is required because every mapping registers its result there and passes it on
		// to nested mappers. A null context fails here, before anything is registered.
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		
		// The DTO is registered before its fields are filled. A nested mapper that reaches back to
		// this entity then finds this same DTO in the context instead of mapping it again, so
		// cyclic references end here.
		context.register(createDtoHash(entity), dto);
		
		// The base mapper runs first. Any field it also sets is overwritten by the assignments
		// below.
		super.mapToDTO(dto, entity, context);
		// Each field goes through a protected toDto_ hook, so a subclass can change one field by
		// overriding its hook without rewriting mapToDTO.
		dto.setPosition(toDto_position(entity, context));
		dto.setQuantity(toDto_quantity(entity, context));
		dto.setSku(toDto_sku(entity, context));
		dto.setTitle(toDto_title(entity, context));
		dto.setPrice(toDto_price(entity, context));
		// itemHeader is the only field mapped through another mapper. It may come back as a DTO
		// already held in the context rather than a new one.
		dto.setItemHeader(toDto_itemHeader(entity, context));
		
	}
	
	/**
	 * Maps the data from the in dto to the given out entity.
	 * 
	 * @param the in dto reference containing the data
	 * @param the out entity to fill
	 * @param mappingContext  the context containing cyclic mapping information 
	 * (has to be passed to successive mappers)
	 */
	public void mapToEntity(EDIOrderItemDto dto, EDIOrderItem entity, MappingContext context) {
		
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		
		// The entity is stored under a key built from the DTO, and the DTO is recorded as mapping
		// root under the same key. Both happen before any field or reference is mapped.
		context.register(createEntityHash(dto), entity);
		context.registerMappingRoot(createEntityHash(dto), dto);
		
		super.mapToEntity(dto, entity, context);
		entity.setPosition(toEntity_position(dto, entity, context));
		entity.setQuantity(toEntity_quantity(dto, entity, context));
		entity.setSku(toEntity_sku(dto, entity, context));
		entity.setTitle(toEntity_title(dto, entity, context));
		entity.setPrice(toEntity_price(dto, entity, context));
		// The header is taken from the context, from the entity manager by id, or newly created,
		// in that order (see toEntity_itemHeader).
		entity.setItemHeader(toEntity_itemHeader(dto, entity, context));
		
	}
	
	/** 
	*	The method toDto_position maps the attribute position. 
	*   If the method is implemented, the returned value is taken as new 
	*   value after committing the entity stream transaction <EDIOrderItem> .
	*	You can implement a completely custom mapping
	*   by adding the annotation @Override and replace the content with a 
	*   custom implementation.
	*   Not only simple types can be mapped but also 
	*   containment references and non containment references
	* @param in the incoming EDIOrderItem instance.
	* @param context the mapping context instance.
	*/
	protected int toDto_position(EDIOrderItem in, MappingContext context) {
		// The 0 start value is always replaced by the getter result; it only matters to an
		// override that skips the assignment.
		int result = 0;
		result = in.getPosition();
		return result;
	}
	
	/** 
	*	The method toEntity_position maps the attribute position. 
	*   If the method is implemented, the returned value is taken as new 
	*   value after committing the entity or dto stream transaction <EDIOrderItemDto> .
	*	You can implement a completely custom mapping
	*   by adding the annotation @Override and replace the content with a 
	*   custom implementation.
	*   Not only simple types can be mapped but also 
	*   containment references and non containment references
	* @param in the incoming EDIOrderItemDto instance.
	* @param parentEntity the parent entity.
	* @param context the mapping context instance.
	*/
	protected int toEntity_position(EDIOrderItemDto in,   EDIOrderItem parentEntity , MappingContext context) {
		int result = 0;
		result = in.getPosition();
		return result;
	}
	
	/** 
	*	The method toDto_quantity maps the attribute quantity. 
	*   If the method is implemented, the returned value is taken as new 
	*   value after committing the entity stream transaction <EDIOrderItem> .
	*	You can implement a completely custom mapping
	*   by adding the annotation @Override and replace the content with a 
	*   custom implementation.
	*   Not only simple types can be mapped but also 
	*   containment references and non containment references
	* @param in the incoming EDIOrderItem instance.
	* @param context the mapping context instance.
	*/
	protected double toDto_quantity(EDIOrderItem in, MappingContext context) {
		double result = 0;
		result = in.getQuantity();
		return result;
	}
	
	/** 
	*	The method toEntity_quantity maps the attribute quantity. 
	*   If the method is implemented, the returned value is taken as new 
	*   value after committing the entity or dto stream transaction <EDIOrderItemDto> .
	*	You can implement a completely custom mapping
	*   by adding the annotation @Override and replace the content with a 
	*   custom implementation.
	*   Not only simple types can be mapped but also 
	*   containment references and non containment references
	* @param in the incoming EDIOrderItemDto instance.
	* @param parentEntity the parent entity.
	* @param context the mapping context instance.
	*/
	protected double toEntity_quantity(EDIOrderItemDto in,   EDIOrderItem parentEntity , MappingContext context) {
		double result = 0;
		result = in.getQuantity();
		return result;
	}
	
	/** 
	*	The method toDto_sku maps the attribute sku. 
	*   If the method is implemented, the returned value is taken as new 
	*   value after committing the entity stream transaction <EDIOrderItem> .
	*	You can implement a completely custom mapping
	*   by adding the annotation @Override and replace the content with a 
	*   custom implementation.
	*   Not only simple types can be mapped but also 
	*   containment references and non containment references
	* @param in the incoming EDIOrderItem instance.
	* @param context the mapping context instance.
	*/
	protected long toDto_sku(EDIOrderItem in, MappingContext context) {
		long result = 0;
		result = in.getSku();
		return result;
	}
	
	/** 
	*	The method toEntity_sku maps the attribute sku. 
	*   If the method is implemented, the returned value is taken as new 
	*   value after committing the entity or dto stream transaction <EDIOrderItemDto> .
	*	You can implement a completely custom mapping
	*   by adding the annotation @Override and replace the content with a 
	*   custom implementation.
	*   Not only simple types can be mapped but also 
	*   containment references and non containment references
	* @param in the incoming EDIOrderItemDto instance.
	* @param parentEntity the parent entity.
	* @param context the mapping context instance.
	*/
	protected long toEntity_sku(EDIOrderItemDto in,   EDIOrderItem parentEntity , MappingContext context) {
		long result = 0;
		result = in.getSku();
		return result;
	}
	
	/** 
	*	The method toDto_title maps the attribute title. 
	*   If the method is implemented, the returned value is taken as new 
	*   value after committing the entity stream transaction <EDIOrderItem> .
	*	You can implement a completely custom mapping
	*   by adding the annotation @Override and replace the content with a 
	*   custom implementation.
	*   Not only simple types can be mapped but also 
	*   containment references and non containment references
	* @param in the incoming EDIOrderItem instance.
	* @param context the mapping context instance.
	*/
	protected String toDto_title(EDIOrderItem in, MappingContext context) {
		String result = null;
		result = in.getTitle();
		return result;
	}
	
	/** 
	*	The method toEntity_title maps the attribute title. 
	*   If the method is implemented, the returned value is taken as new 
	*   value after committing the entity or dto stream transaction <EDIOrderItemDto> .
	*	You can implement a completely custom mapping
	*   by adding the annotation @Override and replace the content with a 
	*   custom implementation.
	*   Not only simple types can be mapped but also 
	*   containment references and non containment references
	* @param in the incoming EDIOrderItemDto instance.
	* @param parentEntity the parent entity.
	* @param context the mapping context instance.
	*/
	protected String toEntity_title(EDIOrderItemDto in,   EDIOrderItem parentEntity , MappingContext context) {
		String result = null;
		result = in.getTitle();
		return result;
	}
	
	/** 
	*	The method toDto_price maps the attribute price. 
	*   If the method is implemented, the returned value is taken as new 
	*   value after committing the entity stream transaction <EDIOrderItem> .
	*	You can implement a completely custom mapping
	*   by adding the annotation @Override and replace the content with a 
	*   custom implementation.
	*   Not only simple types can be mapped but also 
	*   containment references and non containment references
	* @param in the incoming EDIOrderItem instance.
	* @param context the mapping context instance.
	*/
	protected double toDto_price(EDIOrderItem in, MappingContext context) {
		double result = 0;
		result = in.getPrice();
		return result;
	}
	
	/** 
	*	The method toEntity_price maps the attribute price. 
	*   If the method is implemented, the returned value is taken as new 
	*   value after committing the entity or dto stream transaction <EDIOrderItemDto> .
	*	You can implement a completely custom mapping
	*   by adding the annotation @Override and replace the content with a 
	*   custom implementation.
	*   Not only simple types can be mapped but also 
	*   containment references and non containment references
	* @param in the incoming EDIOrderItemDto instance.
	* @param parentEntity the parent entity.
	* @param context the mapping context instance.
	*/
	protected double toEntity_price(EDIOrderItemDto in,   EDIOrderItem parentEntity , MappingContext context) {
		double result = 0;
		result = in.getPrice();
		return result;
	}
	
	/** 
	*	The method toDto_itemHeader maps the attribute itemHeader. 
	*   If the method is implemented, the returned value is taken as new 
	*   value after committing the entity stream transaction <EDIOrderItem> .
	*	You can implement a completely custom mapping
	*   by adding the annotation @Override and replace the content with a 
	*   custom implementation.
	*   Not only simple types can be mapped but also 
	*   containment references and non containment references
	* @param in the incoming EDIOrderItem instance.
	* @param context the mapping context instance.
	*/
	protected EDIOrderHeaderDto toDto_itemHeader(EDIOrderItem in, MappingContext context) {
		EDIOrderHeaderDto result = null;
		// A missing header maps to null without looking up any mapper.
		if(in.getItemHeader() != null) {
			
			@SuppressWarnings("unchecked")
			IMapper<EDIOrderHeaderDto, EDIOrderHeader> mapper = getToDtoMapper(net.pelnono.sample.foodmart.dtos.EDIOrderHeaderDto.class, in.getItemHeader().getClass());
			// Without a registered mapper the reference cannot be mapped, so the call fails
			// instead of silently leaving the header null.
			if(mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			
			// A header already mapped in this context is reused. Many items pointing at one header
			// share a single DTO instance.
			result = context.get(mapper.createDtoHash(in.getItemHeader()));
			if(result != null) {
					// In refresh mode the cached DTO is filled again from the entity. Otherwise it
					// is returned unchanged.
					if (context.isRefresh())
						mapper.mapToDTO(result, in.getItemHeader(), context);
					return result;
			}
			
			// The level is raised only while the nested header is mapped and lowered again
			// afterwards.
			context.increaseLevel();
			
			result = mapper.createDto();
			mapper.mapToDTO(result, in.getItemHeader(), context);
			
			context.decreaseLevel();
			
			
		}
		return result;
	}
	
	/** 
	*	The method toEntity_itemHeader maps the attribute itemHeader. 
	*   If the method is implemented, the returned value is taken as new 
	*   value after committing the entity or dto stream transaction <EDIOrderItemDto> .
	*	You can implement a completely custom mapping
	*   by adding the annotation @Override and replace the content with a 
	*   custom implementation.
	*   Not only simple types can be mapped but also 
	*   containment references and non containment references
	* @param in the incoming EDIOrderItemDto instance.
	* @param parentEntity the parent entity.
	* @param context the mapping context instance.
	*/
	protected EDIOrderHeader toEntity_itemHeader(EDIOrderItemDto in,   EDIOrderItem parentEntity , MappingContext context) {
		EDIOrderHeader result = null;
		if(in.getItemHeader() != null) {
			
			@SuppressWarnings("unchecked")
			IMapper<EDIOrderHeaderDto, EDIOrderHeader> mapper = getToEntityMapper(in.getItemHeader().getClass(), net.pelnono.sample.foodmart.entities.EDIOrderHeader.class);
			if(mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			
			// Lookup order: the context first, then the entity manager by the DTO's id, and only
			// then a new entity.
			result = context.get(mapper.createEntityHash(in.getItemHeader()));
			if(result != null) {
				return result;
			}
			
			
			// A header that is found this way is registered under its hash. Later items referring
			// to the same header get this instance without another lookup.
			result = context.findEntityByEntityManager(net.pelnono.sample.foodmart.entities.EDIOrderHeader.class, in.getItemHeader().getId());
			if(result != null) { 
				context.register(mapper.createEntityHash(in.getItemHeader()), result);
				return result;
			}
			
			// normal create
			result = mapper.createEntity();
			mapper.mapToEntity(in.getItemHeader(), result, context);
			
			
		}
		return result;
	}
	
	@Override
	public String createDtoHash(Object in) {
		// The class passed is the kind of object stored under the key. DTOs are registered under
		// EDIOrderItemDto keys and entities under EDIOrderItem keys, so the two never share an
		// entry.
		return HashUtil.createObjectWithIdHash(EDIOrderItemDto.class, in);
	}

	@Override
	public String createEntityHash(Object in) {
		return HashUtil.createObjectWithIdHash(EDIOrderItem.class, in);
	}
	

	
}
