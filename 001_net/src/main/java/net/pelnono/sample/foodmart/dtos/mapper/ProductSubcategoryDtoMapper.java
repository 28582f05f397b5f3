/*
 * Copies a product subcategory between its entity and DTO forms in both directions, sharing one
 * MappingContext so that objects already mapped are reused. Both map methods first register their
 * target in the context, then let the base mapper copy the inherited fields, then copy four
 * strings and resolve the category reference through the category mapper. On the entity side, the
 * category is looked up in the context cache, then in the entity manager, and is built new only if
 * both miss. Product children are reconciled through the DTO's mapping list, which calls back into
 * the parent entity.
 */
package net.pelnono.sample.foodmart.dtos.mapper;

import java.util.List;

import net.pelnono.sample.foodmart.dtos.ProductCategoryDto;
import net.pelnono.sample.foodmart.dtos.ProductDto;
import net.pelnono.sample.foodmart.dtos.ProductSubcategoryDto;
import net.pelnono.sample.foodmart.entities.Product;
import net.pelnono.sample.foodmart.entities.ProductCategory;
import net.pelnono.sample.foodmart.entities.ProductSubcategory;

import org.eclipse.osbp.dsl.dto.lib.IEntityMappingList;
import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

/**
 * Bounded by the DTO and entity types, though the overrides below take the concrete
 * ProductSubcategoryDto and ProductSubcategory.
 */
@SuppressWarnings("all")
public class ProductSubcategoryDtoMapper<DTO extends ProductSubcategoryDto, ENTITY extends ProductSubcategory> extends BaseUUIDDtoMapper<DTO, ENTITY> {

	@Override
	public ProductSubcategory createEntity() {
		return new ProductSubcategory();
	}

	@Override
	public ProductSubcategoryDto createDto() {
		return new ProductSubcategoryDto();
	}

	@Override
	public void mapToDTO(ProductSubcategoryDto dto, ProductSubcategory entity, MappingContext context) {

		// A null context fails before anything is registered or copied, since every later step
		// reads or writes it.
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}

		// Registered before any field is copied, so a nested mapping that looks up this entity's
		// DTO hash in the same context gets this DTO back instead of building a second one.
		context.register(createDtoHash(entity), dto);
		super.mapToDTO(dto, entity, context);
		dto.setProductSubcategory(toDto_productSubcategory(entity, context));
		dto.setProductCategoryName(toDto_productCategoryName(entity, context));
		dto.setProductDepartmentName(toDto_productDepartmentName(entity, context));
		dto.setProductFamilyName(toDto_productFamilyName(entity, context));
		// Null when the entity has no category; otherwise a cached or newly mapped category DTO.
		dto.setProductCategory(toDto_productCategory(entity, context));
		

	}

	@Override
	public void mapToEntity(ProductSubcategoryDto dto, ProductSubcategory entity, MappingContext context) {

		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		// Keyed by createEntityHash of the DTO, the same key a parent mapper computes from the DTO
		// when it resolves a reference to this entity.
		context.register(createEntityHash(dto), entity);
		// Also records the DTO as a mapping root under that key.
		context.registerMappingRoot(createEntityHash(dto), dto);
		super.mapToEntity(dto, entity, context);
		entity.setProductSubcategory(toEntity_productSubcategory(dto, entity, context));
		entity.setProductCategoryName(toEntity_productCategoryName(dto, entity, context));
		entity.setProductDepartmentName(toEntity_productDepartmentName(dto, entity, context));
		entity.setProductFamilyName(toEntity_productFamilyName(dto, entity, context));
		entity.setProductCategory(toEntity_productCategory(dto, entity, context));
		// The return value is null and is ignored; the effect is the add and remove calls made on
		// the entity's products.
		toEntity_products(dto, entity, context);

	}

	
	protected String toDto_productSubcategory(ProductSubcategory in, MappingContext context) {

		return in.getProductSubcategory();
	}

	protected String toEntity_productSubcategory(ProductSubcategoryDto in, ProductSubcategory parentEntity, MappingContext context) {

		return in.getProductSubcategory();
	}

	

	protected String toDto_productCategoryName(ProductSubcategory in, MappingContext context) {

		return in.getProductCategoryName();
	}

	protected String toEntity_productCategoryName(ProductSubcategoryDto in, ProductSubcategory parentEntity, MappingContext context) {

		return in.getProductCategoryName();
	}

	

	protected String toDto_productDepartmentName(ProductSubcategory in, MappingContext context) {

		return in.getProductDepartmentName();
	}

	protected String toEntity_productDepartmentName(ProductSubcategoryDto in, ProductSubcategory parentEntity, MappingContext context) {

		return in.getProductDepartmentName();
	}

	

	protected String toDto_productFamilyName(ProductSubcategory in, MappingContext context) {

		return in.getProductFamilyName();
	}

	protected String toEntity_productFamilyName(ProductSubcategoryDto in, ProductSubcategory parentEntity, MappingContext context) {

		return in.getProductFamilyName();
	}

	

	protected ProductCategoryDto toDto_productCategory(ProductSubcategory in, MappingContext context) {

		if (in.getProductCategory() != null) {
			// The mapper is chosen by the category's runtime class, not its declared type; a
			// missing one is reported as IllegalStateException.
			IMapper<ProductCategoryDto, ProductCategory> mapper = getToDtoMapper(ProductCategoryDto.class, in.getProductCategory().getClass());
				if (mapper == null) {
					throw new IllegalStateException("Mapper must not be null!");
				}
			ProductCategoryDto dto = null;

			// A DTO already mapped in this context is reused; in refresh mode it is first remapped
			// from the entity, otherwise it is returned unchanged.
			dto = context.get(mapper.createDtoHash(in.getProductCategory()));
			if (dto != null) {
				if (context.isRefresh()) {
					mapper.mapToDTO(dto, in.getProductCategory(), context);
				}
				return dto;
			}

			// The level goes up only around the nested mapping of a new DTO and comes back down
			// after it, so these two calls must stay paired.
			context.increaseLevel();
			dto = mapper.createDto();
			mapper.mapToDTO(dto, in.getProductCategory(), context);
			context.decreaseLevel();
			return dto;
		}
		return null;
	}

	protected ProductCategory toEntity_productCategory(ProductSubcategoryDto in, ProductSubcategory parentEntity, MappingContext context) {

		if (in.getProductCategory() != null) {
			IMapper<ProductCategoryDto, ProductCategory> mapper = getToEntityMapper(in.getProductCategory().getClass(), ProductCategory.class);
				if (mapper == null) {
					throw new IllegalStateException("Mapper must not be null!");
				}

			ProductCategory entity = null;
			// Resolution order is this context's cache, then the entity manager by the DTO's id,
			// then a new entity; for example, a stored category is returned as loaded, with no DTO
			// fields copied onto it.
			entity = context.get(mapper.createEntityHash(in.getProductCategory()));
			if (entity != null) {
				return entity;
			}

			entity = context.findEntityByEntityManager(ProductCategory.class, in.getProductCategory().getId());
			if (entity != null) {
				// Registered so that later lookups of the same category in this context stop at
				// the cache.
				context.register(mapper.createEntityHash(in.getProductCategory()), entity);
				return entity;
			}
			// Only when neither the cache nor the store has it is a new entity filled from the
			// DTO.
			entity = mapper.createEntity();
			mapper.mapToEntity(in.getProductCategory(), entity, context);
			return entity;
		}
		return null;
	}

	
	protected List<ProductDto> toDto_products(ProductSubcategory in, MappingContext context) {

		return null;
		
	}

	protected List<Product> toEntity_products(ProductSubcategoryDto in, ProductSubcategory parentEntity, MappingContext context) {

		// One mapper for all children, looked up by declared classes rather than by any runtime
		// class.
		IMapper<ProductDto, Product> mapper = getToEntityMapper(ProductDto.class, Product.class);
			if (mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}

			// The cast throws ClassCastException for any other list type; a null list applies no
			// child changes.
			IEntityMappingList<ProductDto> childsList = (IEntityMappingList<ProductDto>) in.internalGetProducts();
			if (childsList != null) {
				// The list maps its DTOs with the product mapper and routes each resulting entity
				// to the add or the remove callback on the parent.
				childsList.mapToEntity(mapper, child -> parentEntity.addToProducts(child), child -> parentEntity.internalRemoveFromProducts(child));
			}
			return null;
	}

	public String createDtoHash(Object in) {
		// Context key built from ProductSubcategoryDto.class and the object passed in; mapToDTO
		// passes the entity.
		return HashUtil.createObjectWithIdHash(ProductSubcategoryDto.class, in);
		
	}

	public String createEntityHash(Object in) {
		// Entity-side key built from ProductSubcategory.class; mapToEntity passes the DTO.
		return HashUtil.createObjectWithIdHash(ProductSubcategory.class, in);
		
	}

}
