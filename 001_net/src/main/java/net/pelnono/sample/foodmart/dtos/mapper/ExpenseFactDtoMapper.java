/*
 * Converts expense-fact records between their persistence form and their transfer form in both
 * directions, including the five records they reference (store, account, time, category,
 * currency). Each public map method first registers its target object in the shared MappingContext
 * under a key built from the id. It then calls the inherited mapping and fills every attribute
 * through one protected helper per attribute, so a subclass can override a single attribute.
 * Scalar attributes are copied directly. Each reference is resolved through a mapper chosen by its
 * runtime class, and objects the context already holds are reused, so shared or cyclic references
 * map to one instance.
 */
package net.pelnono.sample.foodmart.dtos.mapper;

import java.util.Date;

import net.pelnono.sample.foodmart.dtos.AccountDto;
import net.pelnono.sample.foodmart.dtos.CategoryDto;
import net.pelnono.sample.foodmart.dtos.CurrencyDto;
import net.pelnono.sample.foodmart.dtos.ExpenseFactDto;
import net.pelnono.sample.foodmart.dtos.StoreDto;
import net.pelnono.sample.foodmart.dtos.TimeByDayDto;
import net.pelnono.sample.foodmart.entities.Account;
import net.pelnono.sample.foodmart.entities.Category;
import net.pelnono.sample.foodmart.entities.Currency;
import net.pelnono.sample.foodmart.entities.ExpenseFact;
import net.pelnono.sample.foodmart.entities.Store;
import net.pelnono.sample.foodmart.entities.TimeByDay;

import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

/**
 * The generic bounds let subclasses narrow the DTO and entity types while reusing the
 * per-attribute helpers. The create methods still return the base types.
 */
public class ExpenseFactDtoMapper<DTO extends ExpenseFactDto, ENTITY extends ExpenseFact> extends BaseUUIDDtoMapper<DTO, ENTITY> {

	@Override
	public ExpenseFact createEntity() {
		return new ExpenseFact();
	}

	@Override
	public ExpenseFactDto createDto() {
		return new ExpenseFactDto();
	}

	/**
	 * Requires a non-null context. The dto and entity are dereferenced without checks, so both
	 * must be non-null as well.
	 */
	@Override
	public void mapToDTO(ExpenseFactDto dto, ExpenseFact entity, MappingContext context) {

		if(context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		
		// The DTO is registered before any reference is mapped. A nested mapper that reaches this
		// same expense fact again then gets this DTO from the context instead of starting a new
		// one, which stops endless recursion on cycles.
		context.register(createDtoHash(entity), dto);
		super.mapToDTO(dto, entity, context);

		// The reference helpers below may return DTOs the context already holds, so two facts that
		// point at the same store can share one StoreDto.
		dto.setExpDate(toDto_expDate(entity, context));
		dto.setAmount(toDto_amount(entity, context));
		dto.setStore(toDto_store(entity, context));
		dto.setAccount(toDto_account(entity, context));
		dto.setThattime(toDto_thattime(entity, context));
		dto.setCategory(toDto_category(entity, context));
		dto.setCurrency(toDto_currency(entity, context));
		dto.setPrice(toDto_price(entity, context));
	}

	/**
	 * Mirrors mapToDTO in the other direction, and a null context is rejected before anything is
	 * written.
	 */
	@Override
	public void mapToEntity(ExpenseFactDto dto, ExpenseFact entity, MappingContext context) {

		if(context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		
		// The entity is registered under a key built from the DTO before any reference is
		// resolved. A cycle back to this fact therefore resolves to this entity.
		context.register(createEntityHash(dto), entity);
		// Also records the DTO as the mapping root under the same key. The call above stores the
		// entity, and this one stores the DTO.
		context.registerMappingRoot(createEntityHash(dto), dto);
		super.mapToEntity(dto, entity, context);

		entity.setExpDate(toEntity_expDate(dto, entity, context));
		entity.setAmount(toEntity_amount(dto, entity, context));
		entity.setStore(toEntity_store(dto, entity, context));
		entity.setAccount(toEntity_account(dto, entity, context));
		entity.setThattime(toEntity_thattime(dto, entity, context));
		entity.setCategory(toEntity_category(dto, entity, context));
		entity.setCurrency(toEntity_currency(dto, entity, context));
		entity.setPrice(toEntity_price(dto, entity, context));
	}

	/**
	 * Copies the date reference from the entity, and a null date stays null.
	 */
	protected Date toDto_expDate(ExpenseFact in, MappingContext context) {
		Date tmpDto;
		tmpDto = in.getExpDate();
		return tmpDto;
	}

	protected Date toEntity_expDate(ExpenseFactDto in, ExpenseFact parentEntity, MappingContext context) {
		Date tmpEntity;
		tmpEntity = in.getExpDate();
		return tmpEntity;
	}

	/**
	 * Amount is a primitive double, so it is copied unchanged and can never be null; for example,
	 * 0.0 maps to 0.0.
	 */
	protected double toDto_amount(ExpenseFact in, MappingContext context) {
		double tmpDto = in.getAmount();
		return tmpDto;
	}

	protected double toEntity_amount(ExpenseFactDto in, ExpenseFact parentEntity, MappingContext context) {
		double tmpEntity = in.getAmount();
		return tmpEntity;
	}

	/**
	 * A null store gives null. Otherwise the mapper is picked by the store's runtime class, so a
	 * subclass of Store gets its own mapper, and a missing mapper raises IllegalStateException.
	 */
	protected StoreDto toDto_store(ExpenseFact in, MappingContext context) {
		StoreDto tmpDto;
		if(in.getStore() != null) {
			IMapper<StoreDto, Store> mapper = getToDtoMapper(StoreDto.class, in.getStore().getClass());

			if(mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			tmpDto = null;
			if(tmpDto == null) {
				// A store DTO already created in this mapping run is returned instead of a second
				// copy. In refresh mode it is first re-filled from the entity so it shows the
				// current values.
				tmpDto = context.get(mapper.createDtoHash(in.getStore()));
				if (tmpDto != null) {
					if (context.isRefresh()) {
						mapper.mapToDTO(tmpDto, in.getStore(), context);
					}
					return tmpDto;
				}
			}
			// Only a store not yet in the context is built here. The level is raised around the
			// nested mapping and lowered after it.
			context.increaseLevel();
			tmpDto = mapper.createDto();
			mapper.mapToDTO(tmpDto, in.getStore(), context);
			context.decreaseLevel();
		} else {
			tmpDto = null;
		}

		return tmpDto;
	}

	/**
	 * Resolves the store for the entity side in three steps, in order: an entity the context
	 * already holds, then one loaded by the entity manager using the DTO's id, then a new entity
	 * filled from the DTO. For example, a DTO whose store id is already persisted takes the second
	 * step. It gets the loaded Store as is, and the DTO's store fields are not copied onto it.
	 */
	protected Store toEntity_store(ExpenseFactDto in, ExpenseFact parentEntity, MappingContext context) {
		Store tmpEntity;
		if(in.getStore() != null) {
			IMapper<StoreDto, Store> mapper = getToEntityMapper(in.getStore().getClass(), Store.class);

			if(mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			tmpEntity = null;
			if (tmpEntity == null) {
				tmpEntity = context.get(mapper.createEntityHash(in.getStore()));
				if (tmpEntity != null) {
					return tmpEntity;
				}
			}
			if (tmpEntity == null) {
				tmpEntity = context.findEntityByEntityManager(Store.class, in.getStore().getId());
				if (tmpEntity != null) {
					// Registering the loaded store means later references to the same store in
					// this run stop at the context lookup and do not query again.
					context.register(mapper.createEntityHash(in.getStore()), tmpEntity);
					return tmpEntity;
				}
			}

			// Reached only when neither the context nor the entity manager knows the id. The new
			// store is filled from the DTO by its own mapper.
			tmpEntity = mapper.createEntity();
			mapper.mapToEntity(in.getStore(), tmpEntity, context);
		} else {
			tmpEntity = null;
		}

		return tmpEntity;
	}

	/**
	 * Follows the same steps as toDto_store for the account: null gives null, a cached DTO is
	 * reused and re-filled when refreshing, and otherwise a new one is mapped one level deeper.
	 */
	protected AccountDto toDto_account(ExpenseFact in, MappingContext context) {
		AccountDto tmpDto;
		if(in.getAccount() != null) {
			IMapper<AccountDto, Account> mapper = getToDtoMapper(AccountDto.class, in.getAccount().getClass());

			if(mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			tmpDto = null;
			if(tmpDto == null) {
				tmpDto = context.get(mapper.createDtoHash(in.getAccount()));
				if (tmpDto != null) {
					if (context.isRefresh()) {
						mapper.mapToDTO(tmpDto, in.getAccount(), context);
					}
					return tmpDto;
				}
			}
			context.increaseLevel();
			tmpDto = mapper.createDto();
			mapper.mapToDTO(tmpDto, in.getAccount(), context);
			context.decreaseLevel();
		} else {
			tmpDto = null;
		}

		return tmpDto;
	}

	/**
	 * Follows the same three steps as toEntity_store: the context first, then the entity manager
	 * by the DTO's id, then a new Account filled from the DTO.
	 */
	protected Account toEntity_account(ExpenseFactDto in, ExpenseFact parentEntity, MappingContext context) {
		Account tmpEntity;
		if(in.getAccount() != null) {
			IMapper<AccountDto, Account> mapper = getToEntityMapper(in.getAccount().getClass(), Account.class);

			if(mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			tmpEntity = null;
			if (tmpEntity == null) {
				tmpEntity = context.get(mapper.createEntityHash(in.getAccount()));
				if (tmpEntity != null) {
					return tmpEntity;
				}
			}
			if (tmpEntity == null) {
				tmpEntity = context.findEntityByEntityManager(Account.class, in.getAccount().getId());
				if (tmpEntity != null) {
					context.register(mapper.createEntityHash(in.getAccount()), tmpEntity);
					return tmpEntity;
				}
			}

			tmpEntity = mapper.createEntity();
			mapper.mapToEntity(in.getAccount(), tmpEntity, context);
		} else {
			tmpEntity = null;
		}

		return tmpEntity;
	}

	/**
	 * Follows the same steps as toDto_store for the time reference: null, then a cached DTO that
	 * is refreshed when the context asks for it, then a new DTO one level deeper.
	 */
	protected TimeByDayDto toDto_thattime(ExpenseFact in, MappingContext context) {
		TimeByDayDto tmpDto;
		if(in.getThattime() != null) {
			IMapper<TimeByDayDto, TimeByDay> mapper = getToDtoMapper(TimeByDayDto.class, in.getThattime().getClass());

			if(mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			tmpDto = null;
			if(tmpDto == null) {
				tmpDto = context.get(mapper.createDtoHash(in.getThattime()));
				if (tmpDto != null) {
					if (context.isRefresh()) {
						mapper.mapToDTO(tmpDto, in.getThattime(), context);
					}
					return tmpDto;
				}
			}
			context.increaseLevel();
			tmpDto = mapper.createDto();
			mapper.mapToDTO(tmpDto, in.getThattime(), context);
			context.decreaseLevel();
		} else {
			tmpDto = null;
		}

		return tmpDto;
	}

	/**
	 * Follows the same lookup order as toEntity_store. A TimeByDay found by the entity manager is
	 * returned without being updated from the DTO.
	 */
	protected TimeByDay toEntity_thattime(ExpenseFactDto in, ExpenseFact parentEntity, MappingContext context) {
		TimeByDay tmpEntity;
		if(in.getThattime() != null) {
			IMapper<TimeByDayDto, TimeByDay> mapper = getToEntityMapper(in.getThattime().getClass(), TimeByDay.class);

			if(mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			tmpEntity = null;
			if (tmpEntity == null) {
				tmpEntity = context.get(mapper.createEntityHash(in.getThattime()));
				if (tmpEntity != null) {
					return tmpEntity;
				}
			}
			if (tmpEntity == null) {
				tmpEntity = context.findEntityByEntityManager(TimeByDay.class, in.getThattime().getId());
				if (tmpEntity != null) {
					context.register(mapper.createEntityHash(in.getThattime()), tmpEntity);
					return tmpEntity;
				}
			}

			tmpEntity = mapper.createEntity();
			mapper.mapToEntity(in.getThattime(), tmpEntity, context);
		} else {
			tmpEntity = null;
		}

		return tmpEntity;
	}

	/**
	 * Follows the same steps as toDto_store for the category reference, and a missing mapper for
	 * the runtime class raises IllegalStateException.
	 */
	protected CategoryDto toDto_category(ExpenseFact in, MappingContext context) {
		CategoryDto tmpDto;
		if(in.getCategory() != null) {
			IMapper<CategoryDto, Category> mapper = getToDtoMapper(CategoryDto.class, in.getCategory().getClass());

			if(mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			tmpDto = null;
			if(tmpDto == null) {
				tmpDto = context.get(mapper.createDtoHash(in.getCategory()));
				if (tmpDto != null) {
					if (context.isRefresh()) {
						mapper.mapToDTO(tmpDto, in.getCategory(), context);
					}
					return tmpDto;
				}
			}
			context.increaseLevel();
			tmpDto = mapper.createDto();
			mapper.mapToDTO(tmpDto, in.getCategory(), context);
			context.decreaseLevel();
		} else {
			tmpDto = null;
		}

		return tmpDto;
	}

	/**
	 * Follows the same lookup order as toEntity_store for the category: context, then the entity
	 * manager by id, then a new Category.
	 */
	protected Category toEntity_category(ExpenseFactDto in, ExpenseFact parentEntity, MappingContext context) {
		Category tmpEntity;
		if(in.getCategory() != null) {
			IMapper<CategoryDto, Category> mapper = getToEntityMapper(in.getCategory().getClass(), Category.class);

			if(mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			tmpEntity = null;
			if (tmpEntity == null) {
				tmpEntity = context.get(mapper.createEntityHash(in.getCategory()));
				if (tmpEntity != null) {
					return tmpEntity;
				}
			}
			if (tmpEntity == null) {
				tmpEntity = context.findEntityByEntityManager(Category.class, in.getCategory().getId());
				if (tmpEntity != null) {
					context.register(mapper.createEntityHash(in.getCategory()), tmpEntity);
					return tmpEntity;
				}
			}

			tmpEntity = mapper.createEntity();
			mapper.mapToEntity(in.getCategory(), tmpEntity, context);
		} else {
			tmpEntity = null;
		}

		return tmpEntity;
	}

	/**
	 * Follows the same steps as toDto_store for the currency reference, reusing a DTO the context
	 * already holds when there is one.
	 */
	protected CurrencyDto toDto_currency(ExpenseFact in, MappingContext context) {
		CurrencyDto tmpDto;
		if(in.getCurrency() != null) {
			IMapper<CurrencyDto, Currency> mapper = getToDtoMapper(CurrencyDto.class, in.getCurrency().getClass());

			if(mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			tmpDto = null;
			if(tmpDto == null) {
				tmpDto = context.get(mapper.createDtoHash(in.getCurrency()));
				if (tmpDto != null) {
					if (context.isRefresh()) {
						mapper.mapToDTO(tmpDto, in.getCurrency(), context);
					}
					return tmpDto;
				}
			}
			context.increaseLevel();
			tmpDto = mapper.createDto();
			mapper.mapToDTO(tmpDto, in.getCurrency(), context);
			context.decreaseLevel();
		} else {
			tmpDto = null;
		}

		return tmpDto;
	}

	/**
	 * Follows the same lookup order as toEntity_store for the currency. A newly created Currency
	 * is filled from the DTO by its own mapper.
	 */
	protected Currency toEntity_currency(ExpenseFactDto in, ExpenseFact parentEntity, MappingContext context) {
		Currency tmpEntity;
		if(in.getCurrency() != null) {
			IMapper<CurrencyDto, Currency> mapper = getToEntityMapper(in.getCurrency().getClass(), Currency.class);

			if(mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			tmpEntity = null;
			if (tmpEntity == null) {
				tmpEntity = context.get(mapper.createEntityHash(in.getCurrency()));
				if (tmpEntity != null) {
					return tmpEntity;
				}
			}
			if (tmpEntity == null) {
				tmpEntity = context.findEntityByEntityManager(Currency.class, in.getCurrency().getId());
				if (tmpEntity != null) {
					context.register(mapper.createEntityHash(in.getCurrency()), tmpEntity);
					return tmpEntity;
				}
			}

			tmpEntity = mapper.createEntity();
			mapper.mapToEntity(in.getCurrency(), tmpEntity, context);
		} else {
			tmpEntity = null;
		}

		return tmpEntity;
	}

	/**
	 * Price, like amount, is a primitive double and is copied unchanged in both directions.
	 */
	protected double toDto_price(ExpenseFact in, MappingContext context) {
		double tmpDto = in.getPrice();
		return tmpDto;
	}

	protected double toEntity_price(ExpenseFactDto in, ExpenseFact parentEntity, MappingContext context) {
		double tmpEntity = in.getPrice();
		return tmpEntity;
	}

	/**
	 * The key combines ExpenseFactDto.class with the given object. mapToDTO registers DTOs under
	 * this key, and the context is searched with it.
	 */
	@Override
	public String createDtoHash(Object in) {
		return HashUtil.createObjectWithIdHash(ExpenseFactDto.class, in);
	}

	/**
	 * The entity-side key is built with ExpenseFact.class. mapToEntity computes it from the DTO,
	 * so the registered entity and the mapping root share one key.
	 */
	@Override
	public String createEntityHash(Object in) {
		return HashUtil.createObjectWithIdHash(ExpenseFact.class, in);
	}

}
