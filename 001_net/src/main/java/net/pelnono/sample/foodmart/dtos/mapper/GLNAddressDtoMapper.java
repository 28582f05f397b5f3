/*
 * Converts address values between entity and DTO by copying six string attributes one by one
 * through protected helpers. Unlike mappers for records with an id, it registers nothing in the
 * MappingContext, and both hash methods throw. An address therefore has no key for reuse, and each
 * call fills the given target anew. Mapper lookups go through an IMapperAccess that must be set
 * with bindMapperAccess before they are used.
 */
package net.pelnono.sample.foodmart.dtos.mapper;

import net.pelnono.sample.foodmart.dtos.GLNAddressDto;
import net.pelnono.sample.foodmart.entities.GLNAddress;

import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.IMapperAccess;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;

/**
 * Implements IMapper directly, so all hashing, lookup and binding behaviour lives in this class.
 */
public class GLNAddressDtoMapper<DTO extends GLNAddressDto, ENTITY extends GLNAddress> implements IMapper<DTO, ENTITY> {

	/**
	 * Stays null until bindMapperAccess is called and becomes null again on unbind. The lookup
	 * helpers dereference it, so calling them while it is unbound throws NullPointerException.
	 */
	private IMapperAccess mapperAccess;

	protected <D, E> IMapper<D, E> getToDtoMapper(Class<D> dtoClass, Class<E> entityClass) {
		return mapperAccess.getToDtoMapper(dtoClass, entityClass);
	}

	protected <D, E> IMapper<D, E> getToEntityMapper(Class<D> dtoClass, Class<E> entityClass) {
		return mapperAccess.getToEntityMapper(dtoClass, entityClass);
	}

	protected void bindMapperAccess(IMapperAccess mapperAccess) {
		this.mapperAccess = mapperAccess;
	}

	/**
	 * The argument is ignored, and unbinding always clears the field, whichever access is passed.
	 */
	protected void unbindMapperAccess(IMapperAccess mapperAccess) {
		this.mapperAccess = null;
	}

	@Override
	public GLNAddress createEntity() {
		return new GLNAddress();
	}

	@Override
	public GLNAddressDto createDto() {
		return new GLNAddressDto();
	}

	/**
	 * The context is needed only for this null check, and no attribute helper here reads it.
	 */
	@Override
	public void mapToDTO(GLNAddressDto dto, GLNAddress entity, MappingContext context) {

		if(context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		

		// Strings are assigned by reference, so null or empty values pass through unchanged.
		dto.setStreet(toDto_street(entity, context));
		dto.setBox(toDto_box(entity, context));
		dto.setStateCode(toDto_stateCode(entity, context));
		dto.setPostalcode(toDto_postalcode(entity, context));
		dto.setCity(toDto_city(entity, context));
		dto.setCountryCode(toDto_countryCode(entity, context));
	}

	@Override
	public void mapToEntity(GLNAddressDto dto, GLNAddress entity, MappingContext context) {

		if(context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		

		// Nothing validates the values in this direction either, so a null street or empty postal
		// code lands on the entity as given.
		entity.setStreet(toEntity_street(dto, entity, context));
		entity.setBox(toEntity_box(dto, entity, context));
		entity.setStateCode(toEntity_stateCode(dto, entity, context));
		entity.setPostalcode(toEntity_postalcode(dto, entity, context));
		entity.setCity(toEntity_city(dto, entity, context));
		entity.setCountryCode(toEntity_countryCode(dto, entity, context));
	}

	protected String toDto_street(GLNAddress in, MappingContext context) {
		String tmpDto;
		tmpDto = in.getStreet();
		return tmpDto;
	}

	protected String toEntity_street(GLNAddressDto in, GLNAddress parentEntity, MappingContext context) {
		String tmpEntity;
		tmpEntity = in.getStreet();
		return tmpEntity;
	}

	protected String toDto_box(GLNAddress in, MappingContext context) {
		String tmpDto;
		tmpDto = in.getBox();
		return tmpDto;
	}

	protected String toEntity_box(GLNAddressDto in, GLNAddress parentEntity, MappingContext context) {
		String tmpEntity;
		tmpEntity = in.getBox();
		return tmpEntity;
	}

	protected String toDto_stateCode(GLNAddress in, MappingContext context) {
		String tmpDto;
		tmpDto = in.getStateCode();
		return tmpDto;
	}

	protected String toEntity_stateCode(GLNAddressDto in, GLNAddress parentEntity, MappingContext context) {
		String tmpEntity;
		tmpEntity = in.getStateCode();
		return tmpEntity;
	}

	protected String toDto_postalcode(GLNAddress in, MappingContext context) {
		String tmpDto;
		tmpDto = in.getPostalcode();
		return tmpDto;
	}

	protected String toEntity_postalcode(GLNAddressDto in, GLNAddress parentEntity, MappingContext context) {
		String tmpEntity;
		tmpEntity = in.getPostalcode();
		return tmpEntity;
	}

	protected String toDto_city(GLNAddress in, MappingContext context) {
		String tmpDto;
		tmpDto = in.getCity();
		return tmpDto;
	}

	protected String toEntity_city(GLNAddressDto in, GLNAddress parentEntity, MappingContext context) {
		String tmpEntity;
		tmpEntity = in.getCity();
		return tmpEntity;
	}

	protected String toDto_countryCode(GLNAddress in, MappingContext context) {
		String tmpDto;
		tmpDto = in.getCountryCode();
		return tmpDto;
	}

	protected String toEntity_countryCode(GLNAddressDto in, GLNAddress parentEntity, MappingContext context) {
		String tmpEntity;
		tmpEntity = in.getCountryCode();
		return tmpEntity;
	}

	/**
	 * Throws for any input, so a caller must not try to cache or look up addresses in a
	 * MappingContext by key. The map methods here do not call it.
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
