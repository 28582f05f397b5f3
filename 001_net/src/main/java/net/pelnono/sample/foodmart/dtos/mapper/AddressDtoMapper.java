/*
 * Copies the nine text fields of an address between entity and dto, one getter and setter pair per
 * field, in the same order in both directions. Addresses carry no id, so unlike the id-based
 * mappers nothing is registered in the MappingContext, and both hash methods throw
 * UnsupportedOperationException. A context is still required: a null context raises
 * IllegalArgumentException before any field is written. Child mappers can be looked up through an
 * IMapperAccess that has to be bound first, though no field here uses one.
 */
package net.pelnono.sample.foodmart.dtos.mapper;

import net.pelnono.sample.foodmart.dtos.AddressDto;
import net.pelnono.sample.foodmart.entities.Address;

import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.IMapperAccess;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;

@SuppressWarnings("all")
public class AddressDtoMapper<DTO extends AddressDto, ENTITY extends Address>
		implements IMapper<DTO, ENTITY> {

	/**
	 * Set by bindMapperAccess and cleared by unbindMapperAccess. It stays null until bound, so the
	 * lookup methods below throw NullPointerException if called before binding or after unbinding.
	 */
	private IMapperAccess mapperAccess;

	/**
	 * Both lookups delegate to the bound access and return whatever mapper it holds for the given
	 * dto and entity class pair.
	 */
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

	/**
	 * The argument is ignored; the field is cleared whichever instance is passed.
	 */
	protected void unbindMapperAccess(IMapperAccess mapperAccess) {
		this.mapperAccess = null;
	}

	@Override
	public Address createEntity() {
		return new Address();
	}

	@Override
	public AddressDto createDto() {
		return new AddressDto();
	}

	/**
	 * Fields are copied one by one. A null in the entity becomes null in the dto, with no
	 * defaulting or trimming.
	 */
	public void mapToDTO(AddressDto dto, Address in, MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		dto.setCountry(toDto_country(in, context));

		dto.setStateProvince(toDto_stateProvince(in, context));

		dto.setPostalCode(toDto_postalCode(in, context));

		dto.setCity(toDto_city(in, context));

		dto.setStreet(toDto_street(in, context));

		dto.setNumber(toDto_number(in, context));

		dto.setPhone(toDto_phone(in, context));

		dto.setFax(toDto_fax(in, context));

		// countryiso is copied as its own string, separately from country, and nothing here keeps
		// the two consistent.
		dto.setCountryiso(toDto_countryiso(in, context));

	}

	/**
	 * Overwrites every field of the entity, including with null, so a dto that fills only some
	 * fields clears the rest on the entity.
	 */
	public void mapToEntity(AddressDto dto, Address in, MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		in.setCountry(toEntity_country(dto, in, context));

		in.setStateProvince(toEntity_stateProvince(dto, in, context));

		in.setPostalCode(toEntity_postalCode(dto, in, context));

		in.setCity(toEntity_city(dto, in, context));

		in.setStreet(toEntity_street(dto, in, context));

		in.setNumber(toEntity_number(dto, in, context));

		in.setPhone(toEntity_phone(dto, in, context));

		in.setFax(toEntity_fax(dto, in, context));

		in.setCountryiso(toEntity_countryiso(dto, in, context));

	}

	/**
	 * Each toDto_ and toEntity_ pair is a per-field hook a subclass can override to convert the
	 * value. Here each one returns the source value unchanged.
	 */
	protected String toDto_country(Address in, MappingContext context) {
		String country;

		country = in.getCountry();
		return country;

	}

	protected String toEntity_country(AddressDto in, Address parentEntity,
			MappingContext context) {
		String country;

		country = in.getCountry();
		return country;
	}

	protected String toDto_stateProvince(Address in, MappingContext context) {
		String stateProvince;

		stateProvince = in.getStateProvince();
		return stateProvince;

	}

	protected String toEntity_stateProvince(AddressDto in,
			Address parentEntity, MappingContext context) {
		String stateProvince;

		stateProvince = in.getStateProvince();
		return stateProvince;
	}

	protected String toDto_postalCode(Address in, MappingContext context) {
		String postalCode;

		postalCode = in.getPostalCode();
		return postalCode;

	}

	protected String toEntity_postalCode(AddressDto in, Address parentEntity,
			MappingContext context) {
		String postalCode;

		postalCode = in.getPostalCode();
		return postalCode;
	}

	protected String toDto_city(Address in, MappingContext context) {
		String city;

		city = in.getCity();
		return city;

	}

	protected String toEntity_city(AddressDto in, Address parentEntity,
			MappingContext context) {
		String city;

		city = in.getCity();
		return city;
	}

	protected String toDto_street(Address in, MappingContext context) {
		String street;

		street = in.getStreet();
		return street;

	}

	protected String toEntity_street(AddressDto in, Address parentEntity,
			MappingContext context) {
		String street;

		street = in.getStreet();
		return street;
	}

	protected String toDto_number(Address in, MappingContext context) {
		String number;

		number = in.getNumber();
		return number;

	}

	protected String toEntity_number(AddressDto in, Address parentEntity,
			MappingContext context) {
		String number;

		number = in.getNumber();
		return number;
	}

	protected String toDto_phone(Address in, MappingContext context) {
		String phone;

		phone = in.getPhone();
		return phone;

	}

	protected String toEntity_phone(AddressDto in, Address parentEntity,
			MappingContext context) {
		String phone;

		phone = in.getPhone();
		return phone;
	}

	protected String toDto_fax(Address in, MappingContext context) {
		String fax;

		fax = in.getFax();
		return fax;

	}

	protected String toEntity_fax(AddressDto in, Address parentEntity,
			MappingContext context) {
		String fax;

		fax = in.getFax();
		return fax;
	}

	protected String toDto_countryiso(Address in, MappingContext context) {
		String countryiso;

		countryiso = in.getCountryiso();
		return countryiso;

	}

	protected String toEntity_countryiso(AddressDto in, Address parentEntity,
			MappingContext context) {
		String countryiso;

		countryiso = in.getCountryiso();
		return countryiso;
	}

	/**
	 * Without an id there is nothing to build a key from, so any attempt to key an address in a
	 * context fails here instead of returning a hash.
	 */
	@Override
	public String createDtoHash(Object in) {
		throw new UnsupportedOperationException("No id attribute available");
	}

	@Override
	public String createEntityHash(Object in) {
		throw new UnsupportedOperationException("No id attribute available");
	}

}
