/*
 * Maps a product family between entity and DTO on top of a UUID-based base mapper. The DTO
 * direction copies only the family name. The entity direction sets the name and then merges the
 * DTO's department list into the entity through add and remove callbacks. Both directions require
 * a MappingContext and register their target before the base mapper runs.
 */
package net.pelnono.sample.foodmart.dtos.mapper;

import java.util.List;

import net.pelnono.sample.foodmart.dtos.ProductDepartmentDto;
import net.pelnono.sample.foodmart.dtos.ProductFamilyDto;
import net.pelnono.sample.foodmart.entities.ProductDepartment;
import net.pelnono.sample.foodmart.entities.ProductFamily;

import org.eclipse.osbp.dsl.dto.lib.IEntityMappingList;
import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

public class ProductFamilyDtoMapper<DTO extends ProductFamilyDto, ENTITY extends ProductFamily>
		extends BaseUUIDDtoMapper<DTO, ENTITY> {

	@Override
	public ProductFamily createEntity() {
		return new ProductFamily();
	}

	@Override
	public ProductFamilyDto createDto() {
		return new ProductFamilyDto();
	}

	@Override
	public void mapToDTO(ProductFamilyDto dto, ProductFamily entity,
			MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		// Registering before the base mapper runs lets nested lookups of this family's key find
		// this DTO.
		context.register(createDtoHash(entity), dto);
		super.mapToDTO(dto, entity, context);

		dto.setProductFamily(toDto_productFamily(entity, context));

	}

	@Override
	public void mapToEntity(ProductFamilyDto dto, ProductFamily entity,
			MappingContext context) {

		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		// The entity is registered under the hash of the DTO, and the DTO is recorded as the
		// mapping root under the same key.
		context.register(createEntityHash(dto), entity);
		context.registerMappingRoot(createEntityHash(dto), dto);
		super.mapToEntity(dto, entity, context);

		entity.setProductFamily(toEntity_productFamily(dto, entity, context));

		// The department merge runs last and changes the entity in place; its return value is
		// ignored.
		toEntity_productDepartments(dto, entity, context);

	}

	protected String toDto_productFamily(ProductFamily in,
			MappingContext context) {
		return in.getProductFamily();
	}

	protected String toEntity_productFamily(ProductFamilyDto in,
			ProductFamily parentEntity, MappingContext context) {
		return in.getProductFamily();
	}

	/**
	 * Always returns null; departments are never copied into the DTO.
	 */
	protected List<ProductDepartmentDto> toDto_productDepartments(
			ProductFamily in, MappingContext context) {
		return null;
	}

	/**
	 * Merges the DTO's departments into the family entity through the list's mapToEntity. Children
	 * are added with addToProductDepartments and removed with
	 * internalRemoveFromProductDepartments. A missing mapper throws even when the DTO has no list.
	 */
	protected List<ProductDepartment> toEntity_productDepartments(
			ProductFamilyDto in, ProductFamily parentEntity,
			MappingContext context) {
		IMapper<ProductDepartmentDto, ProductDepartment> mapper = getToEntityMapper(
				ProductDepartmentDto.class, ProductDepartment.class);
		if (mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		// This is an unchecked cast that throws ClassCastException if the list is not an
		// IEntityMappingList. A null list leaves the entity's departments unchanged.
		IEntityMappingList<ProductDepartmentDto> childsList = (IEntityMappingList<ProductDepartmentDto>) in
				.internalGetProductDepartments();
		if (childsList != null) {
			childsList.mapToEntity(mapper,
					child -> parentEntity.addToProductDepartments(child),
					child -> parentEntity
							.internalRemoveFromProductDepartments(child));
		}
		return null;
	}

	/**
	 * Keys are built with ProductFamilyDto.class for the DTO side and ProductFamily.class for the
	 * entity side.
	 */
	@Override
	public String createDtoHash(Object in) {
		return HashUtil.createObjectWithIdHash(ProductFamilyDto.class, in);
	}

	@Override
	public String createEntityHash(Object in) {
		return HashUtil.createObjectWithIdHash(ProductFamily.class, in);
	}
}
