/*
 * Copies a bank's name, IBAN and BIC between entity and dto as plain strings, in the same order
 * both ways. Like the address mapper it has no id, so nothing is registered in the MappingContext,
 * and both hash methods throw UnsupportedOperationException.
 */
package net.pelnono.sample.foodmart.dtos.mapper;

import net.pelnono.sample.foodmart.dtos.BankDto;
import net.pelnono.sample.foodmart.entities.Bank;

import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.IMapperAccess;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;

@SuppressWarnings("all")
public class BankDtoMapper<DTO extends BankDto, ENTITY extends Bank>
		implements IMapper<DTO, ENTITY> {

	/**
	 * Null until bindMapperAccess runs. The lookup helpers dereference it without a check, so
	 * binding must come first.
	 */
	private IMapperAccess mapperAccess;

	protected <D, E> IMapper<D, E> getToDtoMapper(Class<D> dtoClass,
			Class<E> entityClass) {
		return mapperAccess.getToDtoMapper(dtoClass, entityClass);
	}

	protected <D, E> IMapper<D, E> getToEntityMapper(Class<D> dtoClass,
			Class<E> entityClass) {
		return mapperAccess.getToEntityMapper(dtoClass, entityClass);
	}

	protected void bindMapperAccess(IMapperAccess mapperAccess) {
		this.mapperAccess = mapperAccess;
	}

	protected void unbindMapperAccess(IMapperAccess mapperAccess) {
		this.mapperAccess = null;
	}

	@Override
	public Bank createEntity() {
		return new Bank();
	}

	@Override
	public BankDto createDto() {
		return new BankDto();
	}

	/**
	 * A null context is rejected even though this direction never reads it.
	 */
	public void mapToDTO(BankDto dto, Bank in, MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		dto.setBankName(toDto_bankName(in, context));

		dto.setIban(toDto_iban(in, context));

		dto.setBic(toDto_bic(in, context));

	}

	/**
	 * Every field is overwritten from the dto, so a null there clears the entity's value.
	 */
	public void mapToEntity(BankDto dto, Bank in, MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		in.setBankName(toEntity_bankName(dto, in, context));

		in.setIban(toEntity_iban(dto, in, context));

		in.setBic(toEntity_bic(dto, in, context));

	}

	protected String toDto_bankName(Bank in, MappingContext context) {
		String bankName;

		bankName = in.getBankName();
		return bankName;

	}

	protected String toEntity_bankName(BankDto in, Bank parentEntity,
			MappingContext context) {
		String bankName;

		bankName = in.getBankName();
		return bankName;
	}

	protected String toDto_iban(Bank in, MappingContext context) {
		String iban;

		iban = in.getIban();
		return iban;

	}

	/**
	 * IBAN and BIC are passed through verbatim, with no format check or normalising.
	 */
	protected String toEntity_iban(BankDto in, Bank parentEntity,
			MappingContext context) {
		String iban;

		iban = in.getIban();
		return iban;
	}

	protected String toDto_bic(Bank in, MappingContext context) {
		String bic;

		bic = in.getBic();
		return bic;

	}

	protected String toEntity_bic(BankDto in, Bank parentEntity,
			MappingContext context) {
		String bic;

		bic = in.getBic();
		return bic;
	}

	@Override
	public String createDtoHash(Object in) {
		throw new UnsupportedOperationException("No id attribute available");
	}

	@Override
	public String createEntityHash(Object in) {
		throw new UnsupportedOperationException("No id attribute available");
	}

}
