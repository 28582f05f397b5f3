package net.pelnono.sample.foodmart.dtos.mapper;

import java.util.Date;
import java.util.List;

import net.pelnono.sample.foodmart.dtos.ExpenseFactDto;
import net.pelnono.sample.foodmart.dtos.InventoryFactDto;
import net.pelnono.sample.foodmart.dtos.SalesFactDto;
import net.pelnono.sample.foodmart.dtos.SalesOrderHeaderDto;
import net.pelnono.sample.foodmart.dtos.TimeByDayDto;
import net.pelnono.sample.foodmart.entities.ExpenseFact;
import net.pelnono.sample.foodmart.entities.InventoryFact;
import net.pelnono.sample.foodmart.entities.SalesFact;
import net.pelnono.sample.foodmart.entities.SalesOrderHeader;
import net.pelnono.sample.foodmart.entities.TimeByDay;

import org.eclipse.osbp.dsl.dto.lib.IEntityMappingList;
import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

/**
 * Maps TimeByDay entities to TimeByDayDto and back. The thirteen calendar fields are copied one to
 * one in both directions. The four child lists (inventories, expenses, sales, salesorders) only go
 * from DTO to entity, and this mapper never fills the DTO side of those lists.
 */
public class TimeByDayDtoMapper<DTO extends TimeByDayDto, ENTITY extends TimeByDay>
		extends BaseIDDtoMapper<DTO, ENTITY> {

	@Override
	public TimeByDay createEntity() {
		return new TimeByDay();
	}

	@Override
	public TimeByDayDto createDto() {
		return new TimeByDayDto();
	}

	@Override
	public void mapToDTO(TimeByDayDto dto, TimeByDay entity, MappingContext context) {
		// A mapping context is required; without one the method throws before anything is
		// registered or copied.
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		// The DTO is registered under the entity's hash before super and the field copies run. Any
		// lookup through the context for this entity during the rest of the mapping then returns
		// this DTO instead of building a second one.
		context.register(createDtoHash(entity), dto);
		super.mapToDTO(dto, entity, context);

		// Only scalar fields are set. The toDto_ list methods return null and are not called, so
		// the DTO's lists are left as they are.
		dto.setTheDate(toDto_theDate(entity, context));
		dto.setTheDay(toDto_theDay(entity, context));
		dto.setTheMonth(toDto_theMonth(entity, context));
		dto.setTheQuarter(toDto_theQuarter(entity, context));
		dto.setTheYear(toDto_theYear(entity, context));
		dto.setTheWeek(toDto_theWeek(entity, context));
		dto.setDayOfMonth(toDto_dayOfMonth(entity, context));
		dto.setDayOfWeek(toDto_dayOfWeek(entity, context));
		dto.setWeekOfYear(toDto_weekOfYear(entity, context));
		dto.setMonthOfYear(toDto_monthOfYear(entity, context));
		dto.setMonthOfQuarter(toDto_monthOfQuarter(entity, context));
		dto.setQuarterOfYear(toDto_quarterOfYear(entity, context));
		dto.setFiscalPeriod(toDto_fiscalPeriod(entity, context));

	}

	@Override
	public void mapToEntity(TimeByDayDto dto, TimeByDay entity, MappingContext context) {
		// As in mapToDTO, a null context throws IllegalArgumentException before any change.
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		// The entity is registered under the entity-class hash of the DTO, and the DTO is recorded
		// as mapping root under the same key. Both happen before any field or child is mapped, so
		// children mapped below can find this entity in the context.
		context.register(createEntityHash(dto), entity);
		context.registerMappingRoot(createEntityHash(dto), dto);
		super.mapToEntity(dto, entity, context);

		entity.setTheDate(toEntity_theDate(dto, entity, context));
		entity.setTheDay(toEntity_theDay(dto, entity, context));
		entity.setTheMonth(toEntity_theMonth(dto, entity, context));
		entity.setTheQuarter(toEntity_theQuarter(dto, entity, context));
		entity.setTheYear(toEntity_theYear(dto, entity, context));
		entity.setTheWeek(toEntity_theWeek(dto, entity, context));
		entity.setDayOfMonth(toEntity_dayOfMonth(dto, entity, context));
		entity.setDayOfWeek(toEntity_dayOfWeek(dto, entity, context));
		entity.setWeekOfYear(toEntity_weekOfYear(dto, entity, context));
		entity.setMonthOfYear(toEntity_monthOfYear(dto, entity, context));
		entity.setMonthOfQuarter(toEntity_monthOfQuarter(dto, entity, context));
		entity.setQuarterOfYear(toEntity_quarterOfYear(dto, entity, context));
		entity.setFiscalPeriod(toEntity_fiscalPeriod(dto, entity, context));

		// The child lists run after all scalar fields are set. Their return values are ignored
		// because each one changes parentEntity through add and remove callbacks.
		toEntity_inventories(dto, entity, context);
		toEntity_expenses(dto, entity, context);
		toEntity_sales(dto, entity, context);
		toEntity_salesorders(dto, entity, context);

	}

	/**
	 * Copies the attributes from the entity attribute theDate to the dto
	 * attribute theDate.
	 */
	protected Date toDto_theDate(TimeByDay in, MappingContext context) {

		return in.getTheDate();
	}

	/**
	 * Copies the attributes from the dto attribute theDate to the entity
	 * attribute theDate.
	 */
	protected Date toEntity_theDate(TimeByDayDto in, TimeByDay parentEntity, MappingContext context) {

		return in.getTheDate();
	}

	/**
	 * Copies the attributes from the entity attribute theDay to the dto
	 * attribute theDay.
	 */
	protected String toDto_theDay(TimeByDay in, MappingContext context) {

		return in.getTheDay();
	}

	/**
	 * Copies the attributes from the dto attribute theDay to the entity
	 * attribute theDay.
	 */
	protected String toEntity_theDay(TimeByDayDto in, TimeByDay parentEntity, MappingContext context) {

		return in.getTheDay();
	}

	/**
	 * Copies the attributes from the entity attribute theMonth to the dto
	 * attribute theMonth.
	 */
	protected String toDto_theMonth(TimeByDay in, MappingContext context) {

		return in.getTheMonth();
	}

	/**
	 * Copies the attributes from the dto attribute theMonth to the entity
	 * attribute theMonth.
	 */
	protected String toEntity_theMonth(TimeByDayDto in, TimeByDay parentEntity, MappingContext context) {

		return in.getTheMonth();
	}

	/**
	 * Copies the attributes from the entity attribute theQuarter to the dto
	 * attribute theQuarter.
	 */
	protected String toDto_theQuarter(TimeByDay in, MappingContext context) {

		return in.getTheQuarter();
	}

	/**
	 * Copies the attributes from the dto attribute theQuarter to the entity
	 * attribute theQuarter.
	 */
	protected String toEntity_theQuarter(TimeByDayDto in, TimeByDay parentEntity, MappingContext context) {

		return in.getTheQuarter();
	}

	/**
	 * Copies the attributes from the entity attribute theYear to the dto
	 * attribute theYear.
	 */
	protected String toDto_theYear(TimeByDay in, MappingContext context) {

		return in.getTheYear();
	}

	/**
	 * Copies the attributes from the dto attribute theYear to the entity
	 * attribute theYear.
	 */
	protected String toEntity_theYear(TimeByDayDto in, TimeByDay parentEntity, MappingContext context) {

		return in.getTheYear();
	}

	/**
	 * Copies the attributes from the entity attribute theWeek to the dto
	 * attribute theWeek.
	 */
	protected String toDto_theWeek(TimeByDay in, MappingContext context) {

		return in.getTheWeek();
	}

	/**
	 * Copies the attributes from the dto attribute theWeek to the entity
	 * attribute theWeek.
	 */
	protected String toEntity_theWeek(TimeByDayDto in, TimeByDay parentEntity, MappingContext context) {

		return in.getTheWeek();
	}

	/**
	 * Copies the attributes from the entity attribute dayOfMonth to the dto
	 * attribute dayOfMonth.
	 */
	protected int toDto_dayOfMonth(TimeByDay in, MappingContext context) {

		return in.getDayOfMonth();
	}

	/**
	 * Copies the attributes from the dto attribute dayOfMonth to the entity
	 * attribute dayOfMonth.
	 */
	protected int toEntity_dayOfMonth(TimeByDayDto in, TimeByDay parentEntity, MappingContext context) {

		return in.getDayOfMonth();
	}

	/**
	 * Copies the attributes from the entity attribute dayOfWeek to the dto
	 * attribute dayOfWeek.
	 */
	protected int toDto_dayOfWeek(TimeByDay in, MappingContext context) {

		return in.getDayOfWeek();
	}

	/**
	 * Copies the attributes from the dto attribute dayOfWeek to the entity
	 * attribute dayOfWeek.
	 */
	protected int toEntity_dayOfWeek(TimeByDayDto in, TimeByDay parentEntity, MappingContext context) {

		return in.getDayOfWeek();
	}

	/**
	 * Copies the attributes from the entity attribute weekOfYear to the dto
	 * attribute weekOfYear.
	 */
	protected int toDto_weekOfYear(TimeByDay in, MappingContext context) {

		return in.getWeekOfYear();
	}

	/**
	 * Copies the attributes from the dto attribute weekOfYear to the entity
	 * attribute weekOfYear.
	 */
	protected int toEntity_weekOfYear(TimeByDayDto in, TimeByDay parentEntity, MappingContext context) {

		return in.getWeekOfYear();
	}

	/**
	 * Copies the attributes from the entity attribute monthOfYear to the dto
	 * attribute monthOfYear.
	 */
	protected int toDto_monthOfYear(TimeByDay in, MappingContext context) {

		return in.getMonthOfYear();
	}

	/**
	 * Copies the attributes from the dto attribute monthOfYear to the entity
	 * attribute monthOfYear.
	 */
	protected int toEntity_monthOfYear(TimeByDayDto in, TimeByDay parentEntity, MappingContext context) {

		return in.getMonthOfYear();
	}

	/**
	 * Copies the attributes from the entity attribute monthOfQuarter to the dto
	 * attribute monthOfQuarter.
	 */
	protected int toDto_monthOfQuarter(TimeByDay in, MappingContext context) {

		return in.getMonthOfQuarter();
	}

	/**
	 * Copies the attributes from the dto attribute monthOfQuarter to the entity
	 * attribute monthOfQuarter.
	 */
	protected int toEntity_monthOfQuarter(TimeByDayDto in, TimeByDay parentEntity, MappingContext context) {

		return in.getMonthOfQuarter();
	}

	/**
	 * Copies the attributes from the entity attribute quarterOfYear to the dto
	 * attribute quarterOfYear.
	 */
	protected int toDto_quarterOfYear(TimeByDay in, MappingContext context) {

		return in.getQuarterOfYear();
	}

	/**
	 * Copies the attributes from the dto attribute quarterOfYear to the entity
	 * attribute quarterOfYear.
	 */
	protected int toEntity_quarterOfYear(TimeByDayDto in, TimeByDay parentEntity, MappingContext context) {

		return in.getQuarterOfYear();
	}

	/**
	 * Copies the attributes from the entity attribute fiscalPeriod to the dto
	 * attribute fiscalPeriod.
	 */
	protected String toDto_fiscalPeriod(TimeByDay in, MappingContext context) {

		return in.getFiscalPeriod();
	}

	/**
	 * Copies the attributes from the dto attribute fiscalPeriod to the entity
	 * attribute fiscalPeriod.
	 */
	protected String toEntity_fiscalPeriod(TimeByDayDto in, TimeByDay parentEntity, MappingContext context) {

		return in.getFiscalPeriod();
	}

	/**
	 * The lists inventories and TimeByDay are bidirectional. This side is the opposite side so there will be nothing done.
	 */
	protected List<InventoryFactDto> toDto_inventories(TimeByDay in, MappingContext context) {
		// will be handled by the other side of the bidirectional relation
		return null;
	}

	/**
	 * The list inventories and TimeByDay are a bidirectional relation. This side
	 * is the opposite relation so the containing entities of this list will be
	 * set on the other side.
	 */
	protected List<InventoryFact> toEntity_inventories(TimeByDayDto in, TimeByDay parentEntity, MappingContext context) {
		// The mapper is looked up before the list is checked, so a missing InventoryFact mapper
		// throws IllegalStateException even when the DTO carries no inventories.
		IMapper<InventoryFactDto, InventoryFact> mapper = getToEntityMapper(InventoryFactDto.class, InventoryFact.class);
		if (mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		// The cast requires the DTO's internal list to be an IEntityMappingList. A null list
		// leaves the entity's inventories untouched.
		IEntityMappingList<InventoryFactDto> childsList = (IEntityMappingList<InventoryFactDto>) in.internalGetInventories();
		if (childsList != null) {
			// The list maps its children with mapper and hands them to the two callbacks: the
			// first attaches a child through addToInventories, the second detaches one through
			// internalRemoveFromInventories. The method itself always returns null.
			childsList.mapToEntity(mapper, child -> parentEntity.addToInventories(child),
					child -> parentEntity.internalRemoveFromInventories(child));
		}

		// will be handled by the other side of the bidirectional relation
		return null;
	}

	/**
	 * The lists expenses and TimeByDay are bidirectional. This side is the opposite side so there will be nothing done.
	 */
	protected List<ExpenseFactDto> toDto_expenses(TimeByDay in, MappingContext context) {
		// will be handled by the other side of the bidirectional relation
		return null;
	}

	/**
	 * The list expenses and TimeByDay are a bidirectional relation. This side
	 * is the opposite relation so the containing entities of this list will be
	 * set on the other side.
	 */
	protected List<ExpenseFact> toEntity_expenses(TimeByDayDto in, TimeByDay parentEntity, MappingContext context) {
		// Same pattern as inventories: a missing ExpenseFact mapper throws even with no list, and
		// a null list leaves expenses unchanged.
		IMapper<ExpenseFactDto, ExpenseFact> mapper = getToEntityMapper(ExpenseFactDto.class, ExpenseFact.class);
		if (mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		IEntityMappingList<ExpenseFactDto> childsList = (IEntityMappingList<ExpenseFactDto>) in.internalGetExpenses();
		if (childsList != null) {
			childsList.mapToEntity(mapper, child -> parentEntity.addToExpenses(child),
					child -> parentEntity.internalRemoveFromExpenses(child));
		}

		// will be handled by the other side of the bidirectional relation
		return null;
	}

	/**
	 * The lists sales and TimeByDay are bidirectional. This side is the opposite side so there will be nothing done.
	 */
	protected List<SalesFactDto> toDto_sales(TimeByDay in, MappingContext context) {
		// will be handled by the other side of the bidirectional relation
		return null;
	}

	/**
	 * The list sales and TimeByDay are a bidirectional relation. This side
	 * is the opposite relation so the containing entities of this list will be
	 * set on the other side.
	 */
	protected List<SalesFact> toEntity_sales(TimeByDayDto in, TimeByDay parentEntity, MappingContext context) {
		// Same pattern for sales: the SalesFact mapper must exist whether or not the DTO carries
		// sales.
		IMapper<SalesFactDto, SalesFact> mapper = getToEntityMapper(SalesFactDto.class, SalesFact.class);
		if (mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		IEntityMappingList<SalesFactDto> childsList = (IEntityMappingList<SalesFactDto>) in.internalGetSales();
		if (childsList != null) {
			childsList.mapToEntity(mapper, child -> parentEntity.addToSales(child),
					child -> parentEntity.internalRemoveFromSales(child));
		}

		// will be handled by the other side of the bidirectional relation
		return null;
	}

	/**
	 * The lists salesorders and TimeByDay are bidirectional. This side is the opposite side so there will be nothing done.
	 */
	protected List<SalesOrderHeaderDto> toDto_salesorders(TimeByDay in, MappingContext context) {
		// will be handled by the other side of the bidirectional relation
		return null;
	}

	/**
	 * The list salesorders and TimeByDay are a bidirectional relation. This side
	 * is the opposite relation so the containing entities of this list will be
	 * set on the other side.
	 */
	protected List<SalesOrderHeader> toEntity_salesorders(TimeByDayDto in, TimeByDay parentEntity, MappingContext context) {
		// Same pattern for salesorders: the SalesOrderHeader mapper must exist even when the list
		// is null.
		IMapper<SalesOrderHeaderDto, SalesOrderHeader> mapper = getToEntityMapper(SalesOrderHeaderDto.class, SalesOrderHeader.class);
		if (mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		IEntityMappingList<SalesOrderHeaderDto> childsList = (IEntityMappingList<SalesOrderHeaderDto>) in.internalGetSalesorders();
		if (childsList != null) {
			childsList.mapToEntity(mapper, child -> parentEntity.addToSalesorders(child),
					child -> parentEntity.internalRemoveFromSalesorders(child));
		}

		// will be handled by the other side of the bidirectional relation
		return null;
	}

	@Override
	public String createDtoHash(Object in) {
		// Accepts a DTO or an entity. mapToDTO passes the entity, so the DTO is filed under the
		// DTO class plus its source's id.
		return HashUtil.createObjectWithIdHash(TimeByDayDto.class, in);
	}

	@Override
	public String createEntityHash(Object in) {
		// mapToEntity passes the DTO here, so entity and DTO of one record meet under matching ids
		// while the class keeps the two kinds of key apart.
		return HashUtil.createObjectWithIdHash(TimeByDay.class, in);
	}

}
