package net.pelnono.sample.foodmart.dtos.mapper;

import java.util.List;

import net.pelnono.sample.foodmart.dtos.CategoryDto;
import net.pelnono.sample.foodmart.dtos.ExpenseFactDto;
import net.pelnono.sample.foodmart.entities.Category;
import net.pelnono.sample.foodmart.entities.ExpenseFact;

import org.eclipse.osbp.dsl.dto.lib.IEntityMappingList;
import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

/**
 * Maps a category. Plain fields go both ways, but expenses are mapped only toward the entity,
 * since mapToDTO never fills them.
 */
public class CategoryDtoMapper<DTO extends CategoryDto, ENTITY extends Category> extends BaseIDDtoMapper<DTO, ENTITY> {

	@Override
	public Category createEntity() {
		return new net.pelnono.sample.foodmart.entities.Category();
	}

	@Override
	public CategoryDto createDto() {
		return new net.pelnono.sample.foodmart.dtos.CategoryDto();
	}

	@Override
	public void mapToDTO(CategoryDto dto, Category in, MappingContext context) {
		// check if context is passed
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		// put the entity and the dto to the context registry
		context.register(createDtoHash(in), dto);
		super.mapToDTO(dto, in, context);
		dto.setCategoryParent(toDto_categoryParent(in, context));
		dto.setCategoryDescription(toDto_categoryDescription(in, context));
		dto.setCategoryRollup(toDto_categoryRollup(in, context));

	}

	/**
	 * Copies dto values onto in. A null context throws IllegalArgumentException. The expenses
	 * collection is synced last, after the plain fields.
	 */
	@Override
	public void mapToEntity(CategoryDto dto, Category in, MappingContext context) {
		// check if context is passed
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		// put the dto and the entity to the context registry
		context.register(createEntityHash(dto), in);
		// register the dto as the root of this mapping
		context.registerMappingRoot(createEntityHash(dto), dto);

		super.mapToEntity(dto, in, context);
		in.setCategoryParent(toEntity_categoryParent(dto, in, context));
		in.setCategoryDescription(toEntity_categoryDescription(dto, in, context));
		in.setCategoryRollup(toEntity_categoryRollup(dto, in, context));
		// Called only for its side effect on in. The returned list is always null.
		toEntity_expenses(dto, in, context);

	}

	protected Integer toDto_categoryParent(Category in, MappingContext context) {
		return in.getCategoryParent();
	}

	protected Integer toEntity_categoryParent(CategoryDto in, Category parentEntity, MappingContext context) {
		return in.getCategoryParent();
	}

	protected String toDto_categoryDescription(Category in, MappingContext context) {
		return in.getCategoryDescription();
	}

	protected String toEntity_categoryDescription(CategoryDto in, Category parentEntity, MappingContext context) {
		return in.getCategoryDescription();
	}

	protected String toDto_categoryRollup(Category in, MappingContext context) {
		return in.getCategoryRollup();
	}

	protected String toEntity_categoryRollup(CategoryDto in, Category parentEntity, MappingContext context) {
		return in.getCategoryRollup();
	}

	protected List<ExpenseFactDto> toDto_expenses(Category in, MappingContext context) {

		return null;
	}

	protected List<ExpenseFact> toEntity_expenses(CategoryDto in, Category parentEntity, MappingContext context) {

		// The mapper is looked up before the list is checked, so a missing ExpenseFact mapper
		// throws even when the dto carries no expenses.
		IMapper<ExpenseFactDto, ExpenseFact> mapper = getToEntityMapper(ExpenseFactDto.class, ExpenseFact.class);
		if (mapper == null) {
		    throw new IllegalStateException("Mapper must not be null!");
		}

		// A null list leaves the entity's expenses untouched. Otherwise the list applies its
		// changes through the given callbacks, adding to or removing from parentEntity.
		IEntityMappingList<ExpenseFactDto> childsList = (IEntityMappingList<ExpenseFactDto>) in.internalGetExpenses();
		if (childsList != null) {
			childsList.mapToEntity(mapper, e-> parentEntity.addToExpenses(e), e-> parentEntity.internalRemoveFromExpenses(e));
		}
		return null;

	}

	/**
	 * Creates a unique hash for the given dto to register it within the
	 * context.
	 * 
	 * @param dto
	 *            the dto to create the hash for
	 */
	@Override
	public String createDtoHash(Object dto) {
		return HashUtil.createObjectWithIdHash(CategoryDto.class, dto);
	}

	/**
	 * Creates a unique hash for the given entity to register it within the
	 * context.
	 * 
	 * @param entity
	 *            the entity to create the hash for
	 */
	@Override
	public String createEntityHash(Object entity) {
		return HashUtil.createObjectWithIdHash(Category.class, entity);
	}

}
