/*
 * Copies a product between its entity form and its DTO form, in both directions, through a shared
 * MappingContext that keeps objects already mapped under string keys. mapToDTO and mapToEntity
 * first register the target object, then let the base mapper run, then fill each field through a
 * protected toDto_ or toEntity_ hook that a subclass can override. Plain values are copied as they
 * are, and the classification enum is converted by constant name. Single references are resolved
 * through the referenced type's own mapper, and cached objects are reused. The three child
 * collections are merged only in the entity direction, through add and remove callbacks on the
 * parent entity.
 */
package net.pelnono.sample.foodmart.dtos.mapper;

import java.util.List;

import net.pelnono.sample.foodmart.dtos.CashPositionDto;
import net.pelnono.sample.foodmart.dtos.InventoryFactDto;
import net.pelnono.sample.foodmart.dtos.ProductClassification;
import net.pelnono.sample.foodmart.dtos.ProductDto;
import net.pelnono.sample.foodmart.dtos.ProductSubcategoryDto;
import net.pelnono.sample.foodmart.dtos.SalesFactDto;
import net.pelnono.sample.foodmart.dtos.SalesItemDto;
import net.pelnono.sample.foodmart.dtos.SalesTaxCodeDto;
import net.pelnono.sample.foodmart.entities.CashPosition;
import net.pelnono.sample.foodmart.entities.InventoryFact;
import net.pelnono.sample.foodmart.entities.Product;
import net.pelnono.sample.foodmart.entities.ProductSubcategory;
import net.pelnono.sample.foodmart.entities.SalesFact;
import net.pelnono.sample.foodmart.entities.SalesItem;
import net.pelnono.sample.foodmart.entities.SalesTaxCode;

import org.eclipse.osbp.dsl.dto.lib.IEntityMappingList;
import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

/**
 * The type parameters let subclasses such as the electrical product mapper reuse this mapping,
 * while the method signatures here use the concrete ProductDto and Product types.
 */
public class ProductDtoMapper<DTO extends ProductDto, ENTITY extends Product>
		extends BaseIDDtoMapper<DTO, ENTITY> {

	/**
	 * Factory hooks for a fresh instance. Subclasses override both so that they produce their own
	 * subtype instead of a plain Product or ProductDto.
	 */
	@Override
	public Product createEntity() {
		return new Product();
	}

	@Override
	public ProductDto createDto() {
		return new ProductDto();
	}

	@Override
	public void mapToDTO(ProductDto dto, Product entity, MappingContext context) {
		// The check throws before anything is registered, since every lookup and registration
		// below goes through the context.
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		// The DTO is registered under this entity's hash before any field is copied. A nested
		// mapping that looks up this product's key then gets this same DTO, even while it is only
		// partly filled.
		context.register(createDtoHash(entity), dto);
		// The base mapper runs first, and the product-specific fields follow.
		super.mapToDTO(dto, entity, context);

		// Scalar fields are copied one to one, each through its own hook, so overriding one hook
		// changes only that field.
		dto.setFullName(toDto_fullName(entity, context));

		dto.setSku(toDto_sku(entity, context));

		dto.setProductName(toDto_productName(entity, context));

		dto.setBrandName(toDto_brandName(entity, context));

		dto.setSrp(toDto_srp(entity, context));

		dto.setRecyclablePackage(toDto_recyclablePackage(entity, context));

		dto.setLowFat(toDto_lowFat(entity, context));

		dto.setNetWeight(toDto_netWeight(entity, context));

		dto.setUnitsPerCase(toDto_unitsPerCase(entity, context));

		dto.setCasesPerPallet(toDto_casesPerPallet(entity, context));

		dto.setGrossWeight(toDto_grossWeight(entity, context));

		dto.setShelfWidth(toDto_shelfWidth(entity, context));

		dto.setShelfHeight(toDto_shelfHeight(entity, context));

		dto.setShelfDepth(toDto_shelfDepth(entity, context));

		// The enum is translated by constant name, not copied; see toDto_classification.
		dto.setClassification(toDto_classification(entity, context));

		dto.setPlu(toDto_plu(entity, context));

		dto.setPluLabel(toDto_pluLabel(entity, context));

		dto.setFacings(toDto_facings(entity, context));

		// Each single reference may come back as a DTO that the context already holds, instead of
		// a new one.
		dto.setProductSubcategory(toDto_productSubcategory(entity, context));

		dto.setTaxcode(toDto_taxcode(entity, context));

		// This is the last field set here. No inventories, sales or cash positions are written to
		// the DTO; those lists are handled only by mapToEntity.
		dto.setSalesItem(toDto_salesItem(entity, context));

	}

	@Override
	public void mapToEntity(ProductDto dto, Product entity,
			MappingContext context) {

		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		// The entity is registered under the hash built from the DTO. The toEntity_ reference
		// hooks build their keys the same way from nested DTOs, so a nested DTO that points back
		// at this product resolves to this entity.
		context.register(createEntityHash(dto), entity);
		// The DTO is also recorded as the mapping root under that same key.
		context.registerMappingRoot(createEntityHash(dto), dto);
		super.mapToEntity(dto, entity, context);

		entity.setFullName(toEntity_fullName(dto, entity, context));

		entity.setSku(toEntity_sku(dto, entity, context));

		entity.setProductName(toEntity_productName(dto, entity, context));

		entity.setBrandName(toEntity_brandName(dto, entity, context));

		entity.setSrp(toEntity_srp(dto, entity, context));

		entity.setRecyclablePackage(
				toEntity_recyclablePackage(dto, entity, context));

		entity.setLowFat(toEntity_lowFat(dto, entity, context));

		entity.setNetWeight(toEntity_netWeight(dto, entity, context));

		entity.setUnitsPerCase(toEntity_unitsPerCase(dto, entity, context));

		entity.setCasesPerPallet(toEntity_casesPerPallet(dto, entity, context));

		entity.setGrossWeight(toEntity_grossWeight(dto, entity, context));

		entity.setShelfWidth(toEntity_shelfWidth(dto, entity, context));

		entity.setShelfHeight(toEntity_shelfHeight(dto, entity, context));

		entity.setShelfDepth(toEntity_shelfDepth(dto, entity, context));

		entity.setClassification(toEntity_classification(dto, entity, context));

		entity.setPlu(toEntity_plu(dto, entity, context));

		entity.setPluLabel(toEntity_pluLabel(dto, entity, context));

		entity.setFacings(toEntity_facings(dto, entity, context));

		entity.setProductSubcategory(
				toEntity_productSubcategory(dto, entity, context));

		// The collection hooks change the entity in place through add and remove callbacks. Their
		// return values carry nothing and are ignored here.
		toEntity_inventories(dto, entity, context);

		toEntity_sales(dto, entity, context);

		toEntity_cashPositions(dto, entity, context);

		entity.setTaxcode(toEntity_taxcode(dto, entity, context));

		entity.setSalesItem(toEntity_salesItem(dto, entity, context));

	}

	protected String toDto_fullName(Product in, MappingContext context) {
		return in.getFullName();
	}

	protected String toEntity_fullName(ProductDto in, Product parentEntity,
			MappingContext context) {
		return in.getFullName();
	}

	protected String toDto_sku(Product in, MappingContext context) {
		return in.getSku();
	}

	protected String toEntity_sku(ProductDto in, Product parentEntity,
			MappingContext context) {
		return in.getSku();
	}

	protected String toDto_productName(Product in, MappingContext context) {
		return in.getProductName();
	}

	protected String toEntity_productName(ProductDto in, Product parentEntity,
			MappingContext context) {
		return in.getProductName();
	}

	protected String toDto_brandName(Product in, MappingContext context) {
		return in.getBrandName();
	}

	protected String toEntity_brandName(ProductDto in, Product parentEntity,
			MappingContext context) {
		return in.getBrandName();
	}

	protected double toDto_srp(Product in, MappingContext context) {
		return in.getSrp();
	}

	protected double toEntity_srp(ProductDto in, Product parentEntity,
			MappingContext context) {
		return in.getSrp();
	}

	protected boolean toDto_recyclablePackage(Product in,
			MappingContext context) {
		return in.getRecyclablePackage();
	}

	protected boolean toEntity_recyclablePackage(ProductDto in,
			Product parentEntity, MappingContext context) {
		return in.getRecyclablePackage();
	}

	protected boolean toDto_lowFat(Product in, MappingContext context) {
		return in.getLowFat();
	}

	protected boolean toEntity_lowFat(ProductDto in, Product parentEntity,
			MappingContext context) {
		return in.getLowFat();
	}

	protected double toDto_netWeight(Product in, MappingContext context) {
		return in.getNetWeight();
	}

	protected double toEntity_netWeight(ProductDto in, Product parentEntity,
			MappingContext context) {
		return in.getNetWeight();
	}

	protected int toDto_unitsPerCase(Product in, MappingContext context) {
		return in.getUnitsPerCase();
	}

	protected int toEntity_unitsPerCase(ProductDto in, Product parentEntity,
			MappingContext context) {
		return in.getUnitsPerCase();
	}

	protected int toDto_casesPerPallet(Product in, MappingContext context) {
		return in.getCasesPerPallet();
	}

	protected int toEntity_casesPerPallet(ProductDto in, Product parentEntity,
			MappingContext context) {
		return in.getCasesPerPallet();
	}

	protected double toDto_grossWeight(Product in, MappingContext context) {
		return in.getGrossWeight();
	}

	protected double toEntity_grossWeight(ProductDto in, Product parentEntity,
			MappingContext context) {
		return in.getGrossWeight();
	}

	protected double toDto_shelfWidth(Product in, MappingContext context) {
		return in.getShelfWidth();
	}

	protected double toEntity_shelfWidth(ProductDto in, Product parentEntity,
			MappingContext context) {
		return in.getShelfWidth();
	}

	protected double toDto_shelfHeight(Product in, MappingContext context) {
		return in.getShelfHeight();
	}

	protected double toEntity_shelfHeight(ProductDto in, Product parentEntity,
			MappingContext context) {
		return in.getShelfHeight();
	}

	protected double toDto_shelfDepth(Product in, MappingContext context) {
		return in.getShelfDepth();
	}

	protected double toEntity_shelfDepth(ProductDto in, Product parentEntity,
			MappingContext context) {
		return in.getShelfDepth();
	}

	/**
	 * Converts between the entity enum and the DTO enum by name. An entity constant named A
	 * becomes the DTO constant named A. Enum.valueOf throws IllegalArgumentException if the DTO
	 * enum has no constant with that name, and null stays null.
	 */
	protected ProductClassification toDto_classification(
			Product in, MappingContext context) {
		if (in.getClassification() != null) {
			return ProductClassification
					.valueOf(in.getClassification().name());
		} else {
			return null;
		}
	}

	/**
	 * This is the mirror of toDto_classification. A DTO constant without a same-named entity
	 * constant makes valueOf throw IllegalArgumentException.
	 */
	protected net.pelnono.sample.foodmart.entities.ProductClassification toEntity_classification(
			ProductDto in, Product parentEntity, MappingContext context) {
		if (in.getClassification() != null) {
			return net.pelnono.sample.foodmart.entities.ProductClassification
					.valueOf(in.getClassification().name());
		} else {
			return null;
		}
	}

	protected String toDto_plu(Product in, MappingContext context) {
		return in.getPlu();
	}

	protected String toEntity_plu(ProductDto in, Product parentEntity,
			MappingContext context) {
		return in.getPlu();
	}

	protected String toDto_pluLabel(Product in, MappingContext context) {
		return in.getPluLabel();
	}

	protected String toEntity_pluLabel(ProductDto in, Product parentEntity,
			MappingContext context) {
		return in.getPluLabel();
	}

	protected double toDto_facings(Product in, MappingContext context) {
		return in.getFacings();
	}

	protected double toEntity_facings(ProductDto in, Product parentEntity,
			MappingContext context) {
		return in.getFacings();
	}

	/**
	 * Looks up the mapper by the subcategory's runtime class, so a subclass entity gets the mapper
	 * registered for that subclass. A DTO the context already holds is reused. Otherwise a new DTO
	 * is built and filled one context level deeper. A null subcategory gives null.
	 */
	protected ProductSubcategoryDto toDto_productSubcategory(Product in,
			MappingContext context) {
		if (in.getProductSubcategory() != null) {
			IMapper<ProductSubcategoryDto, ProductSubcategory> mapper = getToDtoMapper(
					ProductSubcategoryDto.class,
					in.getProductSubcategory().getClass());
			// A missing mapper for this DTO and entity pair is a setup error, so it throws instead
			// of being treated as an empty value.
			if (mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}

			ProductSubcategoryDto dto = null;
			// The key is built by the nested mapper from the subcategory entity. A hit means a DTO
			// for it already exists in this context, and it is returned rather than mapped again.
			dto = context.get(mapper.createDtoHash(in.getProductSubcategory()));
			if (dto != null) {
				// In refresh mode the cached DTO is overwritten with the entity's current values
				// before it is returned. Otherwise it is returned as it is.
				if (context.isRefresh()) {
					mapper.mapToDTO(dto, in.getProductSubcategory(), context);
				}
				return dto;
			}

			// The context level is raised only for building a new nested DTO and is lowered right
			// after it.
			context.increaseLevel();
			dto = mapper.createDto();
			mapper.mapToDTO(dto, in.getProductSubcategory(), context);
			context.decreaseLevel();

			return dto;
		}
		return null;
	}

	/**
	 * Resolves the nested DTO to an entity in three steps. First it takes an entity already
	 * registered in the context. Next it takes the stored entity with the DTO's id from the entity
	 * manager. Only if both miss does it create a new entity filled from the DTO.
	 */
	protected ProductSubcategory toEntity_productSubcategory(ProductDto in,
			Product parentEntity, MappingContext context) {
		if (in.getProductSubcategory() != null) {
			IMapper<ProductSubcategoryDto, ProductSubcategory> mapper = getToEntityMapper(
					in.getProductSubcategory().getClass(),
					ProductSubcategory.class);
			if (mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}

			ProductSubcategory entity = null;
			entity = context
					.get(mapper.createEntityHash(in.getProductSubcategory()));
			if (entity != null) {
				return entity;
			}

			// look up the entity by its id through the entity manager
			entity = context.findEntityByEntityManager(ProductSubcategory.class,
					in.getProductSubcategory().getId());
			// An entity found by the entity manager is registered and returned as found. The
			// nested DTO's field values are not copied onto it.
			if (entity != null) {
				context.register(
						mapper.createEntityHash(in.getProductSubcategory()),
						entity);
				return entity;
			}

			// For a new entity, the nested mapper copies the DTO's fields into it.
			entity = mapper.createEntity();
			mapper.mapToEntity(in.getProductSubcategory(), entity, context);
			return entity;
		}
		return null;
	}

	/**
	 * Always returns null; this mapper never builds the DTO-side inventory list.
	 */
	protected List<InventoryFactDto> toDto_inventories(Product in,
			MappingContext context) {
		return null;
	}

	/**
	 * Merges the DTO's inventory list into the entity by calling the list's own mapToEntity. The
	 * callbacks add a child to the parent's inventories or remove it through the internal remover.
	 * The mapper comes from the fixed DTO and entity classes, not from each child's runtime class.
	 */
	protected List<InventoryFact> toEntity_inventories(ProductDto in,
			Product parentEntity, MappingContext context) {
		IMapper<InventoryFactDto, InventoryFact> mapper = getToEntityMapper(
				InventoryFactDto.class, InventoryFact.class);
		// The mapper check comes first, so a missing mapper throws even when the DTO has no
		// inventory list.
		if (mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		// This is an unchecked cast: a list that is not an IEntityMappingList causes a
		// ClassCastException. A null list leaves the entity's inventories unchanged.
		IEntityMappingList<InventoryFactDto> childsList = (IEntityMappingList<InventoryFactDto>) in
				.internalGetInventories();
		if (childsList != null) {
			childsList.mapToEntity(mapper,
					child -> parentEntity.addToInventories(child),
					child -> parentEntity.internalRemoveFromInventories(child));
		}
		// The result is null because all changes were made on parentEntity.
		return null;
	}

	/**
	 * Always returns null; no DTO-side sales list is built here.
	 */
	protected List<SalesFactDto> toDto_sales(Product in,
			MappingContext context) {
		return null;
	}

	/**
	 * This is the same merge as toEntity_inventories, applied to the parent's sales through
	 * addToSales and internalRemoveFromSales.
	 */
	protected List<SalesFact> toEntity_sales(ProductDto in, Product parentEntity,
			MappingContext context) {
		IMapper<SalesFactDto, SalesFact> mapper = getToEntityMapper(
				SalesFactDto.class, SalesFact.class);
		if (mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		IEntityMappingList<SalesFactDto> childsList = (IEntityMappingList<SalesFactDto>) in.internalGetSales();
		if (childsList != null) {
			childsList.mapToEntity(mapper,
					child -> parentEntity.addToSales(child),
					child -> parentEntity.internalRemoveFromSales(child));
		}
		return null;
	}

	/**
	 * Always returns null; no DTO-side cash position list is built here.
	 */
	protected List<CashPositionDto> toDto_cashPositions(Product in,
			MappingContext context) {
		return null;
	}

	/**
	 * This is the same merge as toEntity_inventories, applied to the parent's cash positions.
	 */
	protected List<CashPosition> toEntity_cashPositions(ProductDto in,
			Product parentEntity, MappingContext context) {
		IMapper<CashPositionDto, CashPosition> mapper = getToEntityMapper(
				CashPositionDto.class, CashPosition.class);
		if (mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		IEntityMappingList<CashPositionDto> childsList = (IEntityMappingList<CashPositionDto>) in
				.internalGetCashPositions();
		if (childsList != null) {
			childsList.mapToEntity(mapper,
					child -> parentEntity.addToCashPositions(child),
					child -> parentEntity.internalRemoveFromCashPositions(child));
		}
		return null;
	}

	/**
	 * Uses the same lookup-or-build steps as toDto_productSubcategory, for the tax code. A cached
	 * DTO is re-filled only in refresh mode.
	 */
	protected SalesTaxCodeDto toDto_taxcode(Product in, MappingContext context) {
		if (in.getTaxcode() != null) {
			IMapper<SalesTaxCodeDto, SalesTaxCode> mapper = getToDtoMapper(
					SalesTaxCodeDto.class, in.getTaxcode().getClass());
			if (mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}

			SalesTaxCodeDto dto = null;
			dto = context.get(mapper.createDtoHash(in.getTaxcode()));
			if (dto != null) {
				if (context.isRefresh()) {
					mapper.mapToDTO(dto, in.getTaxcode(), context);
				}
				return dto;
			}

			context.increaseLevel();
			dto = mapper.createDto();
			mapper.mapToDTO(dto, in.getTaxcode(), context);
			context.decreaseLevel();

			return dto;
		}
		return null;
	}

	/**
	 * Uses the same three-step resolution as toEntity_productSubcategory. A tax code found by id
	 * is returned without the nested DTO's values applied.
	 */
	protected SalesTaxCode toEntity_taxcode(ProductDto in, Product parentEntity,
			MappingContext context) {
		if (in.getTaxcode() != null) {
			IMapper<SalesTaxCodeDto, SalesTaxCode> mapper = getToEntityMapper(
					in.getTaxcode().getClass(), SalesTaxCode.class);
			if (mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}

			SalesTaxCode entity = null;
			entity = context.get(mapper.createEntityHash(in.getTaxcode()));
			if (entity != null) {
				return entity;
			}

			// look up the entity by its id through the entity manager
			entity = context.findEntityByEntityManager(SalesTaxCode.class,
					in.getTaxcode().getId());
			if (entity != null) {
				context.register(mapper.createEntityHash(in.getTaxcode()),
						entity);
				return entity;
			}

			entity = mapper.createEntity();
			mapper.mapToEntity(in.getTaxcode(), entity, context);
			return entity;
		}
		return null;
	}

	/**
	 * Uses the same lookup-or-build steps as toDto_productSubcategory, for the sales item.
	 */
	protected SalesItemDto toDto_salesItem(Product in, MappingContext context) {
		if (in.getSalesItem() != null) {
			IMapper<SalesItemDto, SalesItem> mapper = getToDtoMapper(
					SalesItemDto.class, in.getSalesItem().getClass());
			if (mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}

			SalesItemDto dto = null;
			dto = context.get(mapper.createDtoHash(in.getSalesItem()));
			if (dto != null) {
				if (context.isRefresh()) {
					mapper.mapToDTO(dto, in.getSalesItem(), context);
				}
				return dto;
			}

			context.increaseLevel();
			dto = mapper.createDto();
			mapper.mapToDTO(dto, in.getSalesItem(), context);
			context.decreaseLevel();

			return dto;
		}
		return null;
	}

	/**
	 * Uses the same three-step resolution as toEntity_productSubcategory, for the sales item.
	 */
	protected SalesItem toEntity_salesItem(ProductDto in, Product parentEntity,
			MappingContext context) {
		if (in.getSalesItem() != null) {
			IMapper<SalesItemDto, SalesItem> mapper = getToEntityMapper(
					in.getSalesItem().getClass(), SalesItem.class);
			if (mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}

			SalesItem entity = null;
			entity = context.get(mapper.createEntityHash(in.getSalesItem()));
			if (entity != null) {
				return entity;
			}

			// look up the entity by its id through the entity manager
			entity = context.findEntityByEntityManager(SalesItem.class,
					in.getSalesItem().getId());
			if (entity != null) {
				context.register(mapper.createEntityHash(in.getSalesItem()),
						entity);
				return entity;
			}

			entity = mapper.createEntity();
			mapper.mapToEntity(in.getSalesItem(), entity, context);
			return entity;
		}
		return null;
	}

	/**
	 * Builds the context key for the DTO side with ProductDto.class. createEntityHash uses
	 * Product.class, so the keys for the two sides are formed with different classes.
	 */
	@Override
	public String createDtoHash(Object in) {
		return HashUtil.createObjectWithIdHash(ProductDto.class, in);
	}

	@Override
	public String createEntityHash(Object in) {
		return HashUtil.createObjectWithIdHash(Product.class, in);
	}
}
