/*
 * Converts ProductDepartment entities to ProductDepartmentDto objects and back, following the same
 * pattern as the other generated mappers. Each direction registers its target in the
 * MappingContext before anything nested is mapped, so cycles back to this department reuse the
 * registered object. Two string fields are copied as they are, and the product family reference is
 * resolved through the family's mapper, with a context-first lookup. On the way to the entity, the
 * DTO's category list is applied through the entity's add and remove methods, with each category
 * handled by the category mapper.
 */
package net.pelnono.sample.foodmart.dtos.mapper;

import java.util.List;

import net.pelnono.sample.foodmart.dtos.ProductCategoryDto;
import net.pelnono.sample.foodmart.dtos.ProductDepartmentDto;
import net.pelnono.sample.foodmart.dtos.ProductFamilyDto;
import net.pelnono.sample.foodmart.entities.ProductCategory;
import net.pelnono.sample.foodmart.entities.ProductDepartment;
import net.pelnono.sample.foodmart.entities.ProductFamily;

import org.eclipse.osbp.dsl.dto.lib.IEntityMappingList;
import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

public class ProductDepartmentDtoMapper<DTO extends ProductDepartmentDto , ENTITY extends ProductDepartment> extends BaseUUIDDtoMapper<DTO, ENTITY>  {
	
	
    @Override
    public ProductDepartment createEntity() {
        return new ProductDepartment();
    }

    @Override
    public ProductDepartmentDto createDto() {
        return new ProductDepartmentDto();
    }
    
    @Override
	public void mapToDTO(ProductDepartmentDto dto, ProductDepartment in, MappingContext context) {
		// All lookups and registrations go through the context, so mapping cannot start without
		// one.
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}

		// put the mapped DTO instance into the context
		String hash = createDtoHash(in);
		// This registration is what a category mapper finds when it resolves its department
		// reference back to this object during the same mapping.
		context.register(hash, dto);

		super.mapToDTO(dto, in, context);
		dto.setProductDepartment(toDto_productDepartment(in, context));
		dto.setProductFamilyName(toDto_productFamilyName(in, context));
		// The family is mapped after the plain strings and may recurse into the family mapper,
		// which can find this department already registered.
		dto.setProductFamily(toDto_productFamily(in, context));
	}

	@Override
	public void mapToEntity(ProductDepartmentDto dto, ProductDepartment in, MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}

		// put the mapped entity instance into the context
		String hash = createEntityHash(dto);
		context.register(hash, in);
		// The entity is stored under a key derived from the DTO, matching what the category mapper
		// computes with createEntityHash when it resolves this department.
		context.registerMappingRoot(hash, dto);

		super.mapToEntity(dto, in, context);
		in.setProductDepartment(toEntity_productDepartment(dto, in, context)); 
		in.setProductFamilyName(toEntity_productFamilyName(dto, in, context)); 
		in.setProductFamily(toEntity_productFamily(dto, in, context));
		// The category list is applied last, once this department's own fields and family are set,
		// and the method's null return is ignored.
		toEntity_productCategories(dto, in, context);
	}
    
    
	protected String toDto_productDepartment(ProductDepartment in, MappingContext context){
		return in.getProductDepartment();
	}
	
	protected String toEntity_productDepartment(ProductDepartmentDto in, ProductDepartment parentEntity, MappingContext context){
		return in.getProductDepartment();
	}
    
    
	protected String toDto_productFamilyName(ProductDepartment in, MappingContext context){
		return in.getProductFamilyName();
	}
	
	protected String toEntity_productFamilyName(ProductDepartmentDto in, ProductDepartment parentEntity, MappingContext context){
		return in.getProductFamilyName();
	}
    
    
	/**
	 * A null family gives null. A DTO already in the context is returned, refreshed in place when
	 * the context is in refresh mode. Otherwise a fresh DTO is mapped with the context level
	 * raised for the nested call.
	 */
	protected ProductFamilyDto toDto_productFamily(ProductDepartment in, MappingContext context){
		// null check
		if (in.getProductFamily() == null) {
			return null;
		}
    
		// lookup mapper for target DTO
		IMapper<ProductFamilyDto, ProductFamily> mapper = getToDtoMapper(ProductFamilyDto.class, in.getProductFamily().getClass());
		// The mapper lookup uses the entity's runtime class; a missing mapper raises
		// IllegalStateException instead of leaving the family unset.
		if (mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
    
		ProductFamilyDto dto = null;
    
		// check context first
		String hash = mapper.createDtoHash(in.getProductFamily());
		dto = (ProductFamilyDto) context.get(hash);
		if (dto != null) {
			if (context.isRefresh()) {
				mapper.mapToDTO(dto, in.getProductFamily(), context);
			}
			return dto;
		}
    
		// create target DTO and map it
		context.increaseLevel();
		dto = mapper.createDto();
		mapper.mapToDTO(dto, in.getProductFamily(), context);
		context.decreaseLevel();
    
		return dto;
	}
	
	/**
	 * For example, a family DTO whose id is neither in the context nor in the entity manager falls
	 * through both lookups and becomes a new ProductFamily filled by the family mapper.
	 */
	protected ProductFamily toEntity_productFamily(ProductDepartmentDto in, ProductDepartment parentEntity, MappingContext context){
		// null check
		if (in.getProductFamily() == null) {
			return null;
		}
	
		// lookup mapper for target Entity
		IMapper<ProductFamilyDto, ProductFamily> mapper = getToEntityMapper(in.getProductFamily().getClass(), ProductFamily.class);
		if (mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
    
		ProductFamily entity = null;
    
		// check context first
		String hash = mapper.createEntityHash(in.getProductFamily());
		entity = (ProductFamily) context.get(hash);
		if (entity != null) {
			return entity;
		}
    
		// check entity manager second
		entity = context.findEntityByEntityManager(ProductFamily.class, in.getProductFamily().getId());
		// A hit from the entity manager is cached under the same hash, so a second reference to
		// that family within this mapping returns the identical entity.
		if (entity != null) {
			context.register(hash, entity);
			return entity;
		}
    
		// Only reached when neither the context nor the entity manager has the family, and the
		// rest of the mapping is left to the family mapper.
		entity = mapper.createEntity();
		mapper.mapToEntity(in.getProductFamily(), entity, context);
    
		return entity;
	}
    
    
	protected List<ProductCategoryDto> toDto_productCategories(ProductDepartment in, MappingContext context){
		return null;
	}
	
	protected List<ProductCategory> toEntity_productCategories(ProductDepartmentDto in, ProductDepartment parentEntity, MappingContext context){
		// lookup mapper for target Entity
		IMapper<ProductCategoryDto, ProductCategory> mapper = getToEntityMapper(ProductCategoryDto.class, ProductCategory.class);
		// Category children always use the mapper registered for ProductCategoryDto and
		// ProductCategory, whatever the runtime classes of the list elements.
		if (mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		// get the list holder
		IEntityMappingList<ProductCategoryDto> childsList = (IEntityMappingList<ProductCategoryDto>) in.internalGetProductCategories();
		if (childsList != null) {
            // Skipped when the DTO has no list holder; otherwise every change the holder applies
            // reaches the entity only through addToProductCategories or
            // internalRemoveFromProductCategories.
            childsList.mapToEntity(mapper, child -> parentEntity.addToProductCategories(child), child -> parentEntity.internalRemoveFromProductCategories(child));
		}
    
    	return null;
    }

	@Override
    public String createDtoHash(Object in) {
        // ProductDepartmentDto.class is paired with the object to form the context key; every
        // registration and lookup of department DTOs goes through this method.
        return HashUtil.createObjectWithIdHash(ProductDepartmentDto.class, in);
    }

    @Override
    public String createEntityHash(Object in) {
        // Entity-side keys use ProductDepartment.class, computed from whichever object is passed,
        // which is the DTO in mapToEntity and in parent mappers' lookups.
        return HashUtil.createObjectWithIdHash(ProductDepartment.class, in);
    }
}
