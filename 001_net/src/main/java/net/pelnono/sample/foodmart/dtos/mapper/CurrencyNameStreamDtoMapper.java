/*
 * Copies a currency-name stream's import date, latest flag and import name between its entity and
 * its DTO, in both directions, on top of the id handling in BaseIDDtoMapper. Each mapToDTO or
 * mapToEntity call needs a MappingContext, registers its target there under a class-scoped hash,
 * and lets the superclass map its part before the per-field helpers run. Only the entity direction
 * also carries the currency-name list, pushing the DTO's changes onto the entity through the child
 * mapper.
 */
package net.pelnono.sample.foodmart.dtos.mapper;

import java.util.Date;
import java.util.List;

import net.pelnono.sample.foodmart.dtos.CurrencyNameDto;
import net.pelnono.sample.foodmart.dtos.CurrencyNameStreamDto;
import net.pelnono.sample.foodmart.entities.CurrencyName;
import net.pelnono.sample.foodmart.entities.CurrencyNameStream;

import org.eclipse.osbp.dsl.dto.lib.IEntityMappingList;
import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

@SuppressWarnings("all")
public class CurrencyNameStreamDtoMapper<DTO extends CurrencyNameStreamDto, ENTITY extends CurrencyNameStream> extends BaseIDDtoMapper<DTO, ENTITY>  {
	
	public CurrencyNameStreamDtoMapper() {
	}
	
	@Override
	public CurrencyNameStream createEntity() {
		return new CurrencyNameStream();
	}
	
	@Override
	public CurrencyNameStreamDto createDto() {
		return new CurrencyNameStreamDto();
	}
	
	@Override
	public void mapToDTO(CurrencyNameStreamDto dto, CurrencyNameStream in, MappingContext context) {
		// A context is required because the target is registered in it before any field is copied.
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		// The key is built from the DTO class and the entity, so it differs from the entity-class
		// key that mapToEntity uses.
		context.register(createDtoHash(in), dto);
		super.mapToDTO(dto, in, context);
		
		dto.setImportDate(toDto_importDate(in, context));
		dto.setLatest(toDto_latest(in, context));
		dto.setImportname(toDto_importname(in, context));
	}
	
	
	@Override
	public void mapToEntity(CurrencyNameStreamDto dto, CurrencyNameStream in, MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		// The entity and the DTO, as mapping root, are stored under the same entity-class hash of
		// the DTO.
		context.register(createEntityHash(dto), in);
		context.registerMappingRoot(createEntityHash(dto), dto);
			
		super.mapToEntity(dto, in, context);
		
		
		
		in.setImportDate(toEntity_importDate(dto, in, context));
		in.setLatest(toEntity_latest(dto, in, context));
		in.setImportname(toEntity_importname(dto, in, context));
		
		// the child list is mapped directly onto the entity
		toEntity_currencyNames(dto, in, context);
			
	}
	
	
	protected Date toDto_importDate(CurrencyNameStream in, MappingContext context) {
		return in.getImportDate();
	}
	
	protected Date toEntity_importDate(CurrencyNameStreamDto in, CurrencyNameStream parentEntity, MappingContext context) {
		return in.getImportDate();
	}
	
	protected boolean toDto_latest(CurrencyNameStream in, MappingContext context) {
		return in.getLatest();
	}
	
	protected boolean toEntity_latest(CurrencyNameStreamDto in, CurrencyNameStream parentEntity, MappingContext context) {
		return in.getLatest();
	}
	
	protected String toDto_importname(CurrencyNameStream in, MappingContext context) {
		return in.getImportname();
	}
	
	protected String toEntity_importname(CurrencyNameStreamDto in, CurrencyNameStream parentEntity, MappingContext context) {
		return in.getImportname();
	}
		
	/**
	 * mapToDTO never calls this, so currency names are not carried into the DTO.
	 */
	protected List<CurrencyNameDto> toDto_currencyNames(CurrencyNameStream in, MappingContext context){
		return null;
	}
	
	/**
	 * Works only by side effect on parentEntity; its null result is ignored by mapToEntity.
	 */
	protected List<CurrencyName> toEntity_currencyNames(CurrencyNameStreamDto in, CurrencyNameStream parentEntity, MappingContext context){
	IMapper<CurrencyNameDto, CurrencyName> mapper = getToEntityMapper(CurrencyNameDto.class, CurrencyName.class);
	// Fails at once if no CurrencyNameDto-to-CurrencyName mapper is available, before the list is
	// touched.
	if(mapper == null) {
		throw new IllegalStateException("Mapper must not be null!");
	}
	// The cast needs the DTO to hold its currency names in an IEntityMappingList; a null list
	// leaves the entity's children as they were.
	IEntityMappingList<CurrencyNameDto> childsList = (IEntityMappingList<CurrencyNameDto>)in.internalGetCurrencyNames();
	if(childsList != null) {
		// Added entries are attached through addToCurrencyNames, and removed ones are detached
		// through internalRemoveFromCurrencyNames on the parent entity.
		childsList.mapToEntity(mapper,
			adder -> { parentEntity.addToCurrencyNames(adder);	},
			remover -> { parentEntity.internalRemoveFromCurrencyNames(remover); });
	}
	return null;
	}
	
	@Override
	public String createDtoHash(Object in) {
		return HashUtil.createObjectWithIdHash(CurrencyNameStreamDto.class, in);
	}
	
	@Override
	public String createEntityHash(Object in) {
		return HashUtil.createObjectWithIdHash(CurrencyNameStream.class, in);
	}
}
