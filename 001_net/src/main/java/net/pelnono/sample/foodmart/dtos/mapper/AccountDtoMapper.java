/*
 * Copies an account between its entity and dto forms, building on the id and audit fields that
 * BaseIDDtoMapper handles. Each direction first registers the target in the MappingContext under a
 * hash of the object's id. It then lets the base class copy the shared fields and copies five
 * plain account fields one for one. Mapping to the entity also walks the dto's expense list
 * through the ExpenseFact child mapper, so the entity gains and loses expense children as that
 * list records them. Both directions throw IllegalArgumentException when no context is passed.
 */
package net.pelnono.sample.foodmart.dtos.mapper;

import java.util.List;

import net.pelnono.sample.foodmart.dtos.AccountDto;
import net.pelnono.sample.foodmart.dtos.ExpenseFactDto;
import net.pelnono.sample.foodmart.entities.Account;
import net.pelnono.sample.foodmart.entities.ExpenseFact;

import org.eclipse.osbp.dsl.dto.lib.IEntityMappingList;
import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

@SuppressWarnings("all")
public class AccountDtoMapper<DTO extends AccountDto, ENTITY extends Account>
		extends BaseIDDtoMapper<DTO, ENTITY> {

	@Override
	public Account createEntity() {
		return new Account();
	}

	@Override
	public AccountDto createDto() {
		return new AccountDto();
	}

	/**
	 * Registers the dto under an AccountDto hash of the entity. super.mapToDTO then registers it
	 * again, and because createDtoHash is overridden here, the call is dispatched to this class
	 * and produces the same key.
	 */
	public void mapToDTO(AccountDto dto, Account in, MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		context.register(createDtoHash(in), dto);
		super.mapToDTO(dto, in, context);
		dto.setAccountParent(toDto_accountParent(in, context));

		dto.setAccountDescription(toDto_accountDescription(in, context));

		dto.setAccountType(toDto_accountType(in, context));

		dto.setAccountRollup(toDto_accountRollup(in, context));

		dto.setCustomMembers(toDto_customMembers(in, context));

	}

	/**
	 * The entity is registered, and the dto recorded as mapping root, under the same Account hash
	 * of the dto's id before any field is copied.
	 */
	public void mapToEntity(AccountDto dto, Account in, MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		context.register(createEntityHash(dto), in);
		context.registerMappingRoot(createEntityHash(dto), dto);
		super.mapToEntity(dto, in, context);
		in.setAccountParent(toEntity_accountParent(dto, in, context));

		in.setAccountDescription(toEntity_accountDescription(dto, in, context));

		in.setAccountType(toEntity_accountType(dto, in, context));

		in.setAccountRollup(toEntity_accountRollup(dto, in, context));

		in.setCustomMembers(toEntity_customMembers(dto, in, context));

		// Runs after the scalar fields and changes the entity's expense collection in place
		// through callbacks, not through a setter.
		toEntity_expenses(dto, in, context);

	}

	/**
	 * The parent is held as a plain long and copied unchanged in both directions.
	 */
	protected long toDto_accountParent(Account in, MappingContext context) {
		long accountParent;

		accountParent = in.getAccountParent();
		return accountParent;

	}

	protected long toEntity_accountParent(AccountDto in, Account parentEntity,
			MappingContext context) {
		long accountParent;

		accountParent = in.getAccountParent();
		return accountParent;
	}

	protected String toDto_accountDescription(Account in,
			MappingContext context) {
		String accountDescription;

		accountDescription = in.getAccountDescription();
		return accountDescription;

	}

	protected String toEntity_accountDescription(AccountDto in,
			Account parentEntity, MappingContext context) {
		String accountDescription;

		accountDescription = in.getAccountDescription();
		return accountDescription;
	}

	protected String toDto_accountType(Account in, MappingContext context) {
		String accountType;

		accountType = in.getAccountType();
		return accountType;

	}

	protected String toEntity_accountType(AccountDto in, Account parentEntity,
			MappingContext context) {
		String accountType;

		accountType = in.getAccountType();
		return accountType;
	}

	protected String toDto_accountRollup(Account in, MappingContext context) {
		String accountRollup;

		accountRollup = in.getAccountRollup();
		return accountRollup;

	}

	protected String toEntity_accountRollup(AccountDto in,
			Account parentEntity, MappingContext context) {
		String accountRollup;

		accountRollup = in.getAccountRollup();
		return accountRollup;
	}

	protected String toDto_customMembers(Account in, MappingContext context) {
		String customMembers;

		customMembers = in.getCustomMembers();
		return customMembers;

	}

	protected String toEntity_customMembers(AccountDto in,
			Account parentEntity, MappingContext context) {
		String customMembers;

		customMembers = in.getCustomMembers();
		return customMembers;
	}

	protected List<ExpenseFactDto> toDto_expenses(Account in,
			MappingContext context) {
		return null;
	}

	protected List<ExpenseFact> toEntity_expenses(AccountDto in,
			Account parentEntity, MappingContext context) {
		List<ExpenseFact> mappedExpenses = null;
		// The child mapper comes from the IMapperAccess bound in the base class. If no mapper is
		// registered for the ExpenseFactDto to ExpenseFact pair, the whole mapToEntity fails with
		// IllegalStateException before any expense is touched.
		IMapper<ExpenseFactDto, ExpenseFact> mapper = getToEntityMapper(
				ExpenseFactDto.class, ExpenseFact.class);
		if (mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		@SuppressWarnings("unchecked")
		IEntityMappingList<ExpenseFactDto> childsList = (IEntityMappingList<ExpenseFactDto>) in
				.internalGetExpenses();
		// When the dto has no tracked list, the entity's expenses stay as they were. Otherwise
		// each mapped child is handed to addToExpenses, and each child the list reports as removed
		// goes to internalRemoveFromExpenses.
		if (childsList != null) {
			childsList.mapToEntity(mapper, expense -> {
				parentEntity.addToExpenses(expense);
			}, expense -> {
				parentEntity.internalRemoveFromExpenses(expense);
			});
		}
		return mappedExpenses;
	}

	/**
	 * The class argument names the target type, not the type of the object hashed: mapToDTO hashes
	 * the entity with AccountDto.class, and mapToEntity hashes the dto with Account.class.
	 */
	@Override
	public String createDtoHash(Object in) {
		return HashUtil.createObjectWithIdHash(AccountDto.class, in);
	}

	@Override
	public String createEntityHash(Object in) {
		return HashUtil.createObjectWithIdHash(Account.class, in);
	}

}
