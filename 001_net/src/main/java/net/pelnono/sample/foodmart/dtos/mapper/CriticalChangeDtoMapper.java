/*
 * Copies a CriticalChange record, made up of an entry date, a user name, a DTO name and a DTO id,
 * between entity and DTO in both directions. Each direction first checks the context, registers
 * the target under a class-plus-id hash, lets BaseUUIDDtoMapper map inherited fields, and then
 * copies the four fields through one-line methods. mapToEntity also registers the DTO as the
 * mapping root. There are no nested mappers or collections, so the context level never changes.
 */
package net.pelnono.sample.foodmart.dtos.mapper;

import java.util.Date;

import net.pelnono.sample.foodmart.dtos.CriticalChangeDto;
import net.pelnono.sample.foodmart.entities.CriticalChange;

import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

/** 
 * A class for mapping to dtos and entities.
 *
 */
public class CriticalChangeDtoMapper<DTO extends CriticalChangeDto, ENTITY extends CriticalChange> extends
		BaseUUIDDtoMapper<DTO, ENTITY> {

    @Override
	public CriticalChange createEntity() {
		return new CriticalChange();
	}

    @Override
	public CriticalChangeDto createDto() {
		return new CriticalChangeDto();
	}

    @Override	
	public void mapToDTO(CriticalChangeDto dto, CriticalChange entity, MappingContext context) {
		// A null context is rejected before registration, since register and the superclass both
		// need it.
		if(context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		// add instance to context
		context.register(createDtoHash(entity), dto);
		// Registration comes before the superclass call, so the DTO is already in the context
		// while inherited fields are mapped.
		super.mapToDTO(dto, entity, context);
		dto.setEntry(toDto_entry(entity, context));
		dto.setUserName(toDto_userName(entity, context));
		dto.setDtoName(toDto_dtoName(entity, context));
		dto.setDtoId(toDto_dtoId(entity, context));
		
   		
	}

    @Override	
	public void mapToEntity(CriticalChangeDto dto, CriticalChange entity, MappingContext context) {
		// The same check as in mapToDTO, here guarding both register and registerMappingRoot.
		if(context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		// add instance to context
		context.register(createEntityHash(dto), entity);
		// register the root DTO
		context.registerMappingRoot(createEntityHash(dto), dto);
		// Inherited fields are mapped first, and then the four own fields are overwritten from the
		// DTO.
		super.mapToEntity(dto, entity, context);
		entity.setEntry(toEntity_entry(dto, entity, context));
		entity.setUserName(toEntity_userName(dto, entity, context));
		entity.setDtoName(toEntity_dtoName(dto, entity, context));
		entity.setDtoId(toEntity_dtoId(dto, entity, context));
		
		
	}

	/**
	 * The Date is handed over exactly as the getter returns it; no conversion is done here.
	 */
	protected Date toDto_entry(CriticalChange in, MappingContext context) {
		return in.getEntry();
	}

	protected Date  toEntity_entry(CriticalChangeDto in, CriticalChange parentEntity, MappingContext context) {
		return in.getEntry();
	}
	protected String toDto_userName(CriticalChange in, MappingContext context) {
		return in.getUserName();
	}

	protected String  toEntity_userName(CriticalChangeDto in, CriticalChange parentEntity, MappingContext context) {
		return in.getUserName();
	}
	protected String toDto_dtoName(CriticalChange in, MappingContext context) {
		return in.getDtoName();
	}

	protected String  toEntity_dtoName(CriticalChangeDto in, CriticalChange parentEntity, MappingContext context) {
		return in.getDtoName();
	}
	protected String toDto_dtoId(CriticalChange in, MappingContext context) {
		return in.getDtoId();
	}

	protected String  toEntity_dtoId(CriticalChangeDto in, CriticalChange parentEntity, MappingContext context) {
		return in.getDtoId();
	}

	/**
	 * The key is built from the CriticalChangeDto class and the id of the object passed in;
	 * mapToDTO passes the entity.
	 */
	@Override
	public String createDtoHash(Object in){
		return HashUtil.createObjectWithIdHash(CriticalChangeDto.class, in);
	}

	/**
	 * mapToEntity passes the DTO here, so the key combines the CriticalChange class with the DTO's
	 * id.
	 */
	@Override
	public String createEntityHash(Object in){
		return HashUtil.createObjectWithIdHash(CriticalChange.class, in);
	}

}
