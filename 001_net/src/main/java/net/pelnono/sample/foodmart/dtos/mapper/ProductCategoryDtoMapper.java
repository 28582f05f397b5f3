/*
 * Converts between ProductCategory entities and ProductCategoryDto objects in both directions.
 * mapToDTO and mapToEntity first register their target in the shared MappingContext under a hash
 * of the source. They then let the base mapper run, copy three string fields and resolve the
 * department reference through the department's own mapper. A reference is looked up in the
 * context first, so an object met twice in one graph maps to one instance. The entity direction
 * also tries the entity manager by id before creating anything, and finally pushes the DTO's
 * subcategory list onto the entity.
 */
package net.pelnono.sample.foodmart.dtos.mapper;

import java.util.List;

import net.pelnono.sample.foodmart.dtos.ProductCategoryDto;
import net.pelnono.sample.foodmart.dtos.ProductDepartmentDto;
import net.pelnono.sample.foodmart.dtos.ProductSubcategoryDto;
import net.pelnono.sample.foodmart.entities.ProductCategory;
import net.pelnono.sample.foodmart.entities.ProductDepartment;
import net.pelnono.sample.foodmart.entities.ProductSubcategory;

import org.eclipse.osbp.dsl.dto.lib.IEntityMappingList;
import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

public class ProductCategoryDtoMapper<DTO extends ProductCategoryDto , ENTITY extends ProductCategory> extends BaseUUIDDtoMapper<DTO, ENTITY>  {
	
	
    @Override
    public ProductCategory createEntity() {
        return new ProductCategory();
    }

    @Override
    public ProductCategoryDto createDto() {
        return new ProductCategoryDto();
    }
    
    @Override
	public void mapToDTO(ProductCategoryDto dto, ProductCategory in, MappingContext context) {
		// Every later step registers in or reads from the context, so a null context is rejected
		// before any field is touched.
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}

		// put the mapped DTO instance into the context
		String hash = createDtoHash(in);
		// Registering before the reference fields are mapped means a nested mapper that reaches
		// back to this category gets this same DTO from context.get instead of recursing again.
		context.register(hash, dto);

		super.mapToDTO(dto, in, context);
		dto.setProductCategory(toDto_productCategory(in, context));
		dto.setProductDepartmentName(toDto_productDepartmentName(in, context));
		dto.setProductFamilyName(toDto_productFamilyName(in, context));
		dto.setProductDepartment(toDto_productDepartment(in, context));
	}

	@Override
	public void mapToEntity(ProductCategoryDto dto, ProductCategory in, MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}

		// put the mapped entity instance into the context
		String hash = createEntityHash(dto);
		context.register(hash, in);
		// The key is computed from the DTO with createEntityHash, the same way a parent mapper
		// computes it when it resolves a reference to this category, so a back reference finds
		// this entity.
		context.registerMappingRoot(hash, dto);

		super.mapToEntity(dto, in, context);
		in.setProductCategory(toEntity_productCategory(dto, in, context)); 
		in.setProductDepartmentName(toEntity_productDepartmentName(dto, in, context)); 
		in.setProductFamilyName(toEntity_productFamilyName(dto, in, context)); 
		in.setProductDepartment(toEntity_productDepartment(dto, in, context));
		// Called last and only for its side effect on the entity's subcategory collection; its
		// null return is discarded.
		toEntity_productSubcategories(dto, in, context);
	}
    
    
	protected String toDto_productCategory(ProductCategory in, MappingContext context){
		return in.getProductCategory();
	}
	
	protected String toEntity_productCategory(ProductCategoryDto in, ProductCategory parentEntity, MappingContext context){
		return in.getProductCategory();
	}
    
    
	protected String toDto_productDepartmentName(ProductCategory in, MappingContext context){
		return in.getProductDepartmentName();
	}
	
	protected String toEntity_productDepartmentName(ProductCategoryDto in, ProductCategory parentEntity, MappingContext context){
		return in.getProductDepartmentName();
	}
    
    
	protected String toDto_productFamilyName(ProductCategory in, MappingContext context){
		return in.getProductFamilyName();
	}
	
	protected String toEntity_productFamilyName(ProductCategoryDto in, ProductCategory parentEntity, MappingContext context){
		return in.getProductFamilyName();
	}
    
    
	/**
	 * Resolves the department DTO. A null reference stays null, and an already mapped DTO is
	 * reused, being remapped in place when the context is in refresh mode. Otherwise a new DTO is
	 * created and filled one level deeper.
	 */
	protected ProductDepartmentDto toDto_productDepartment(ProductCategory in, MappingContext context){
		// null check
		if (in.getProductDepartment() == null) {
			return null;
		}
    
		// lookup mapper for target DTO
		IMapper<ProductDepartmentDto, ProductDepartment> mapper = getToDtoMapper(ProductDepartmentDto.class, in.getProductDepartment().getClass());
		// The mapper is chosen by the runtime class of the referenced entity, so a subclass can
		// have its own mapper; finding none is an error rather than a silently missing reference.
		if (mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
    
		ProductDepartmentDto dto = null;
    
		// check context first
		String hash = mapper.createDtoHash(in.getProductDepartment());
		dto = (ProductDepartmentDto) context.get(hash);
		if (dto != null) {
			if (context.isRefresh()) {
				mapper.mapToDTO(dto, in.getProductDepartment(), context);
			}
			return dto;
		}
    
		// create target DTO and map it
		context.increaseLevel();
		// The level is raised only around fresh mapping, not for cache hits, and is lowered again
		// once the nested mapToDTO returns.
		dto = mapper.createDto();
		mapper.mapToDTO(dto, in.getProductDepartment(), context);
		context.decreaseLevel();
    
		return dto;
	}
	
	/**
	 * Resolves the department entity in three steps: the context first, then the entity manager by
	 * the DTO's id, and only then a newly created entity mapped from the DTO.
	 */
	protected ProductDepartment toEntity_productDepartment(ProductCategoryDto in, ProductCategory parentEntity, MappingContext context){
		// null check
		if (in.getProductDepartment() == null) {
			return null;
		}
	
		// lookup mapper for target Entity
		IMapper<ProductDepartmentDto, ProductDepartment> mapper = getToEntityMapper(in.getProductDepartment().getClass(), ProductDepartment.class);
		if (mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
    
		ProductDepartment entity = null;
    
		// check context first
		String hash = mapper.createEntityHash(in.getProductDepartment());
		entity = (ProductDepartment) context.get(hash);
		if (entity != null) {
			return entity;
		}
    
		// check entity manager second
		entity = context.findEntityByEntityManager(ProductDepartment.class, in.getProductDepartment().getId());
		// An entity found by id is registered, so later references to the same department within
		// this mapping hit the context and skip the entity-manager lookup.
		if (entity != null) {
			context.register(hash, entity);
			return entity;
		}
    
		// The new entity is not registered here, because the department mapper's mapToEntity
		// registers it itself before it maps further references.
		entity = mapper.createEntity();
		mapper.mapToEntity(in.getProductDepartment(), entity, context);
    
		return entity;
	}
    
    
	protected List<ProductSubcategoryDto> toDto_productSubcategories(ProductCategory in, MappingContext context){
		return null;
	}
	
	protected List<ProductSubcategory> toEntity_productSubcategories(ProductCategoryDto in, ProductCategory parentEntity, MappingContext context){
		// lookup mapper for target Entity
		IMapper<ProductSubcategoryDto, ProductSubcategory> mapper = getToEntityMapper(ProductSubcategoryDto.class, ProductSubcategory.class);
		// The child mapper is looked up by fixed DTO and entity classes, unlike the single
		// department reference, which uses runtime classes.
		if (mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		// get the list holder
		IEntityMappingList<ProductSubcategoryDto> childsList = (IEntityMappingList<ProductSubcategoryDto>) in.internalGetProductSubcategories();
		if (childsList != null) {
            // Nothing happens when the DTO has no list holder. Otherwise the holder gets the
            // mapper plus an add callback and a remove callback on the parent entity, so the
            // entity's collection is changed only through those two methods.
            childsList.mapToEntity(mapper, child -> parentEntity.addToProductSubcategories(child), child -> parentEntity.internalRemoveFromProductSubcategories(child));
		}
    
    	return null;
    }

	@Override
    public String createDtoHash(Object in) {
        // The hash is keyed with ProductCategoryDto.class together with the given object; mapToDTO
        // and parent mappers must both use this method so that registered and looked-up keys
        // agree.
        return HashUtil.createObjectWithIdHash(ProductCategoryDto.class, in);
    }

    @Override
    public String createEntityHash(Object in) {
        return HashUtil.createObjectWithIdHash(ProductCategory.class, in);
    }
}
