/*
 * Copies a Currency rate record between entity and DTO forms, following the same register, super,
 * then per-field order as CurrencyDayDtoMapper. Besides the scalar conversionRatio and
 * currencyDate, it resolves two references, currencyDay and currencyName, each through the mapper
 * looked up for that type and the shared MappingContext. In the entity direction it also merges
 * the expenses and salaries child lists into the entity through add and remove callbacks. Every
 * public mapping method needs a non-null context, and the target is registered before any
 * reference is followed.
 */
package net.pelnono.sample.foodmart.dtos.mapper;

import java.util.Date;
import java.util.List;

import net.pelnono.sample.foodmart.dtos.CurrencyDayDto;
import net.pelnono.sample.foodmart.dtos.CurrencyDto;
import net.pelnono.sample.foodmart.dtos.CurrencyNameDto;
import net.pelnono.sample.foodmart.dtos.ExpenseFactDto;
import net.pelnono.sample.foodmart.dtos.SalaryDto;
import net.pelnono.sample.foodmart.entities.Currency;
import net.pelnono.sample.foodmart.entities.CurrencyDay;
import net.pelnono.sample.foodmart.entities.CurrencyName;
import net.pelnono.sample.foodmart.entities.ExpenseFact;
import net.pelnono.sample.foodmart.entities.Salary;

import org.eclipse.osbp.dsl.dto.lib.IEntityMappingList;
import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

public class CurrencyDtoMapper<DTO extends CurrencyDto, ENTITY extends Currency> extends BaseIDDtoMapper<DTO, ENTITY> {

	@Override
	public Currency createEntity() {
		return new Currency();
	}

	@Override
	public CurrencyDto createDto() {
		return new CurrencyDto();
	}

	@Override
	public void mapToDTO(CurrencyDto dto, Currency entity, MappingContext context) {
		if (context == null) throw new IllegalArgumentException("Please pass a context!");
		// The DTO is in the context before currencyDay and currencyName are mapped, so a nested
		// lookup that computes this same hash gets this DTO rather than a new one.
		context.register(createDtoHash(entity), dto);
		super.mapToDTO(dto, entity, context);
		dto.setConversionRatio(toDto_conversionRatio(entity, context));
		dto.setCurrencyDate(toDto_currencyDate(entity, context));
		dto.setCurrencyDay(toDto_currencyDay(entity, context));
		// mapToDTO sets no expenses or salaries here; those lists are handled only in the entity
		// direction.
		dto.setCurrencyName(toDto_currencyName(entity, context));
	}

	@Override
	public void mapToEntity(CurrencyDto dto, Currency entity, MappingContext context) {
		if (context == null) throw new IllegalArgumentException("Please pass a context!");
		// A mapper that reaches this DTO through a reference computes its key with
		// createEntityHash on the DTO. When that mapper is this one, the key matches the one
		// registered here.
		context.register(createEntityHash(dto), entity);
		context.registerMappingRoot(createEntityHash(dto), dto);
		super.mapToEntity(dto, entity, context);
		entity.setConversionRatio(toEntity_conversionRatio(dto, entity, context));
		entity.setCurrencyDate(toEntity_currencyDate(dto, entity, context));
		entity.setCurrencyDay(toEntity_currencyDay(dto, entity, context));
		entity.setCurrencyName(toEntity_currencyName(dto, entity, context));
		// The two collection merges run after all references are set. Their null results are
		// discarded, and each changes the entity only through its callbacks.
		toEntity_expenses(dto, entity, context);
		toEntity_salaries(dto, entity, context);
	}

	
	/**
	 * conversionRatio is a primitive double copied as is in both directions, so it is a number
	 * here, never null.
	 */
	protected double toDto_conversionRatio(Currency in, MappingContext context) {
		double result = in.getConversionRatio();
		return result;
	}

	protected double toEntity_conversionRatio(CurrencyDto in, Currency parentEntity, MappingContext context) {
		double result = in.getConversionRatio();
		return result;
	}

	/**
	 * The Date is passed on as the reference the getter returns; no conversion or time zone
	 * handling happens in this method.
	 */
	protected Date toDto_currencyDate(Currency in, MappingContext context) {
		Date result = in.getCurrencyDate();
		return result;
	}

	protected java.util.Date toEntity_currencyDate(CurrencyDto in, Currency parentEntity, MappingContext context) {
		java.util.Date result = in.getCurrencyDate();
		return result;
	}

	/**
	 * Resolves the rate's day. With no day on the entity the result is null and no mapper is
	 * looked up. A DTO already registered under the day mapper's hash is returned, and it is
	 * refilled only when the context is refreshing; otherwise a new CurrencyDayDto is created and
	 * mapped one level deeper.
	 */
	protected net.pelnono.sample.foodmart.dtos.CurrencyDayDto toDto_currencyDay(Currency in, MappingContext context) {
		net.pelnono.sample.foodmart.entities.CurrencyDay in2 = in.getCurrencyDay();
		net.pelnono.sample.foodmart.dtos.CurrencyDayDto result = null;
		if (in2 != null) {
			IMapper<net.pelnono.sample.foodmart.dtos.CurrencyDayDto, net.pelnono.sample.foodmart.entities.CurrencyDay> mapper = getToDtoMapper(net.pelnono.sample.foodmart.dtos.CurrencyDayDto.class, in2.getClass());
			if (mapper == null)
				throw new IllegalStateException("Mapper must not be null!");
			result = (net.pelnono.sample.foodmart.dtos.CurrencyDayDto) context.get(mapper.createDtoHash(in2));
			if (result != null) {
				if (context.isRefresh())
					mapper.mapToDTO(result, in2, context);
				return result;
			}

			context.increaseLevel();
			result = mapper.createDto();
			mapper.mapToDTO(result, in2, context);
			context.decreaseLevel();
		}
		return result;
	}

	/**
	 * Looks in the context first, then in the entity manager by the DTO's id, and only then
	 * creates a new entity. A day found either way is returned without copying the DTO's fields,
	 * so edits to a referenced day whose id is already stored do not reach its entity through this
	 * path.
	 */
	protected net.pelnono.sample.foodmart.entities.CurrencyDay toEntity_currencyDay(CurrencyDto in, Currency parentEntity, MappingContext context) {
		net.pelnono.sample.foodmart.dtos.CurrencyDayDto in2 = in.getCurrencyDay();
		net.pelnono.sample.foodmart.entities.CurrencyDay result = null;
		if (in2 != null) {
			IMapper<net.pelnono.sample.foodmart.dtos.CurrencyDayDto, net.pelnono.sample.foodmart.entities.CurrencyDay> mapper = getToEntityMapper(in2.getClass(), net.pelnono.sample.foodmart.entities.CurrencyDay.class);
			if (mapper == null)
				throw new IllegalStateException("Mapper must not be null!");
			result = (net.pelnono.sample.foodmart.entities.CurrencyDay) context.get(mapper.createEntityHash(in2));
			if (result != null) {
				return result;
			}
			result = context.findEntityByEntityManager(net.pelnono.sample.foodmart.entities.CurrencyDay.class, in2.getId());
			if (result != null) {
				context.register(mapper.createEntityHash(in2), result);
				return result;
			}

			result = mapper.createEntity();
			mapper.mapToEntity(in2, result, context);
			}
		return result;
	}

	/**
	 * Same lookup as toDto_currencyDay, applied to the currency's name record; a null name stays
	 * null.
	 */
	protected net.pelnono.sample.foodmart.dtos.CurrencyNameDto toDto_currencyName(Currency in, MappingContext context) {
		net.pelnono.sample.foodmart.entities.CurrencyName in2 = in.getCurrencyName();
		net.pelnono.sample.foodmart.dtos.CurrencyNameDto result = null;
		if (in2 != null) {
			IMapper<net.pelnono.sample.foodmart.dtos.CurrencyNameDto, net.pelnono.sample.foodmart.entities.CurrencyName> mapper = getToDtoMapper(net.pelnono.sample.foodmart.dtos.CurrencyNameDto.class, in2.getClass());
			if (mapper == null)
				throw new IllegalStateException("Mapper must not be null!");
			result = (net.pelnono.sample.foodmart.dtos.CurrencyNameDto) context.get(mapper.createDtoHash(in2));
			if (result != null) {
				if (context.isRefresh())
					mapper.mapToDTO(result, in2, context);
				return result;
			}

			context.increaseLevel();
			result = mapper.createDto();
			mapper.mapToDTO(result, in2, context);
			context.decreaseLevel();
		}
		return result;
	}

	/**
	 * Same three-step lookup as toEntity_currencyDay, with CurrencyName.class used for the entity
	 * manager search.
	 */
	protected net.pelnono.sample.foodmart.entities.CurrencyName toEntity_currencyName(CurrencyDto in, Currency parentEntity, MappingContext context) {
		net.pelnono.sample.foodmart.dtos.CurrencyNameDto in2 = in.getCurrencyName();
		net.pelnono.sample.foodmart.entities.CurrencyName result = null;
		if (in2 != null) {
			IMapper<net.pelnono.sample.foodmart.dtos.CurrencyNameDto, net.pelnono.sample.foodmart.entities.CurrencyName> mapper = getToEntityMapper(in2.getClass(), net.pelnono.sample.foodmart.entities.CurrencyName.class);
			if (mapper == null)
				throw new IllegalStateException("Mapper must not be null!");
			result = (net.pelnono.sample.foodmart.entities.CurrencyName) context.get(mapper.createEntityHash(in2));
			if (result != null) {
				return result;
			}
			result = context.findEntityByEntityManager(net.pelnono.sample.foodmart.entities.CurrencyName.class, in2.getId());
			if (result != null) {
				context.register(mapper.createEntityHash(in2), result);
				return result;
			}

			result = mapper.createEntity();
			mapper.mapToEntity(in2, result, context);
			}
		return result;
	}

	protected List<net.pelnono.sample.foodmart.dtos.ExpenseFactDto> toDto_expenses(Currency in, MappingContext context) {
		return null;
	}

	/**
	 * Merges the DTO's expenses, read through internalGetExpenses and treated as an
	 * IEntityMappingList, into parentEntity with the ExpenseFact mapper. Children are added
	 * through addToExpenses and removed through internalRemoveFromExpenses. A null list leaves the
	 * entity's expenses unchanged.
	 */
	protected List<net.pelnono.sample.foodmart.entities.ExpenseFact> toEntity_expenses(CurrencyDto in, Currency parentEntity, MappingContext context) {
		IMapper<net.pelnono.sample.foodmart.dtos.ExpenseFactDto, net.pelnono.sample.foodmart.entities.ExpenseFact> mapper = getToEntityMapper(net.pelnono.sample.foodmart.dtos.ExpenseFactDto.class, net.pelnono.sample.foodmart.entities.ExpenseFact.class);
		if (mapper == null)
			throw new IllegalStateException("Mapper must not be null!");
		IEntityMappingList<net.pelnono.sample.foodmart.dtos.ExpenseFactDto> childsList = (IEntityMappingList) in.internalGetExpenses();
		if (childsList != null) {
			childsList.mapToEntity(mapper, child -> parentEntity.addToExpenses(child), child -> parentEntity.internalRemoveFromExpenses(child));
		}
		return null;
	}

	protected List<net.pelnono.sample.foodmart.dtos.SalaryDto> toDto_salaries(Currency in, MappingContext context) {
		return null;
	}

	/**
	 * Works like toEntity_expenses for salaries, using the Salary mapper and the addToSalaries and
	 * internalRemoveFromSalaries callbacks.
	 */
	protected List<net.pelnono.sample.foodmart.entities.Salary> toEntity_salaries(CurrencyDto in, Currency parentEntity, MappingContext context) {
		IMapper<net.pelnono.sample.foodmart.dtos.SalaryDto, net.pelnono.sample.foodmart.entities.Salary> mapper = getToEntityMapper(net.pelnono.sample.foodmart.dtos.SalaryDto.class, net.pelnono.sample.foodmart.entities.Salary.class);
		if (mapper == null)
			throw new IllegalStateException("Mapper must not be null!");
		IEntityMappingList<net.pelnono.sample.foodmart.dtos.SalaryDto> childsList = (IEntityMappingList) in.internalGetSalaries();
		if (childsList != null) {
			childsList.mapToEntity(mapper, child -> parentEntity.addToSalaries(child), child -> parentEntity.internalRemoveFromSalaries(child));
		}
		return null;
	}

	/**
	 * Keys are built with CurrencyDto.class for DTOs and Currency.class for entities; mapToDTO
	 * passes the entity here and mapToEntity passes the DTO to createEntityHash.
	 */
	@Override
	public String createDtoHash(Object in) {
		return HashUtil.createObjectWithIdHash(CurrencyDto.class, in);
	}

	@Override
	public String createEntityHash(Object in) {
		return HashUtil.createObjectWithIdHash(Currency.class, in);
	}
}
