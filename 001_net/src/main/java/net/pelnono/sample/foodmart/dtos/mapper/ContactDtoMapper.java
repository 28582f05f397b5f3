/*
 * Copies six string fields between Contact and ContactDto in both directions, one getter-to-setter
 * pair per field. Unlike the id-based mappers, it registers nothing in the context and has no
 * superclass to delegate to. It implements IMapper directly and keeps its own IMapperAccess for
 * nested lookups, set and cleared by bindMapperAccess and unbindMapperAccess, although none of its
 * fields needs a nested mapper. Both hash methods throw, because a contact carries no id.
 */
package net.pelnono.sample.foodmart.dtos.mapper;

import net.pelnono.sample.foodmart.dtos.ContactDto;
import net.pelnono.sample.foodmart.entities.Contact;

import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.IMapperAccess;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;

/** 
 * A class for mapping to dtos and entities.
 *
 */
public class ContactDtoMapper<DTO extends ContactDto, ENTITY extends Contact> implements IMapper<DTO, ENTITY> {

	/**
	 * Stays null until bindMapperAccess is called, so the lookup methods throw a
	 * NullPointerException if they are used before binding.
	 */
	private IMapperAccess mapperAccess;
	
	protected <D,E>  IMapper<D, E> getToDtoMapper(Class<D> dtoClass, Class<E> entityClass) {
		return mapperAccess.getToDtoMapper(dtoClass, entityClass);
	}
	
	protected <D,E>  IMapper<D, E> getToEntityMapper(Class<D> dtoClass, Class<E> entityClass) {
		return mapperAccess.getToEntityMapper(dtoClass, entityClass);
	}	
 	
	protected void bindMapperAccess(IMapperAccess mapperAccess) {
		this.mapperAccess = mapperAccess;
	}
	
	/**
	 * Clears the field whatever instance is passed in.
	 */
	protected void unbindMapperAccess(IMapperAccess mapperAccess) {
		this.mapperAccess = null;
	}
  
    @Override
	public Contact createEntity() {
		return new Contact();
	}

    @Override
	public ContactDto createDto() {
		return new ContactDto();
	}

    @Override	
	public void mapToDTO(ContactDto dto, Contact entity, MappingContext context) {
		// The context is required even though this mapper only passes it to the toDto_ methods,
		// which ignore it.
		if(context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		dto.setCname(toDto_cname(entity, context));
		dto.setTel(toDto_tel(entity, context));
		dto.setHotline(toDto_hotline(entity, context));
		dto.setFax(toDto_fax(entity, context));
		dto.setMail(toDto_mail(entity, context));
		dto.setWeb(toDto_web(entity, context));
		
   		
	}

    @Override	
	public void mapToEntity(ContactDto dto, Contact entity, MappingContext context) {
		// As in mapToDTO, the entity is not registered in the context, so the same Contact reached
		// twice in one mapping is copied twice.
		if(context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		entity.setCname(toEntity_cname(dto, entity, context));
		entity.setTel(toEntity_tel(dto, entity, context));
		entity.setHotline(toEntity_hotline(dto, entity, context));
		entity.setFax(toEntity_fax(dto, entity, context));
		entity.setMail(toEntity_mail(dto, entity, context));
		entity.setWeb(toEntity_web(dto, entity, context));
		
		
	}

	protected String toDto_cname(Contact in, MappingContext context) {
		return in.getCname();
	}

	protected String  toEntity_cname(ContactDto in, Contact parentEntity, MappingContext context) {
		return in.getCname();
	}
	protected String toDto_tel(Contact in, MappingContext context) {
		return in.getTel();
	}

	protected String  toEntity_tel(ContactDto in, Contact parentEntity, MappingContext context) {
		return in.getTel();
	}
	protected String toDto_hotline(Contact in, MappingContext context) {
		return in.getHotline();
	}

	protected String  toEntity_hotline(ContactDto in, Contact parentEntity, MappingContext context) {
		return in.getHotline();
	}
	protected String toDto_fax(Contact in, MappingContext context) {
		return in.getFax();
	}

	protected String  toEntity_fax(ContactDto in, Contact parentEntity, MappingContext context) {
		return in.getFax();
	}
	protected String toDto_mail(Contact in, MappingContext context) {
		return in.getMail();
	}

	protected String  toEntity_mail(ContactDto in, Contact parentEntity, MappingContext context) {
		return in.getMail();
	}
	protected String toDto_web(Contact in, MappingContext context) {
		return in.getWeb();
	}

	protected String  toEntity_web(ContactDto in, Contact parentEntity, MappingContext context) {
		return in.getWeb();
	}

	/**
	 * Throws instead of returning a key, so any caller that tries to register a contact by hash
	 * fails here.
	 */
	@Override
	public String createDtoHash(Object in){
		throw new UnsupportedOperationException("No id attribute available");
	}

	@Override
	public String createEntityHash(Object in){
		throw new UnsupportedOperationException("No id attribute available");
	}

}
