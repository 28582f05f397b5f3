/*
 * Copies a currency stream's import date and latest flag between its entity and its DTO, in both
 * directions, on top of the id handling in BaseIDDtoMapper. Both mapping calls need a
 * MappingContext, register their target there under a class-scoped hash, and run the superclass
 * mapping before the field helpers. Entity mapping also applies the DTO's currency-day list
 * changes to the entity.
 */
package net.pelnono.sample.foodmart.dtos.mapper;

import java.util.Date;
import java.util.List;

import net.pelnono.sample.foodmart.dtos.CurrencyDayDto;
import net.pelnono.sample.foodmart.dtos.CurrencyStreamDto;
import net.pelnono.sample.foodmart.entities.CurrencyDay;
import net.pelnono.sample.foodmart.entities.CurrencyStream;

import org.eclipse.osbp.dsl.dto.lib.IEntityMappingList;
import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

@SuppressWarnings("all")
public class CurrencyStreamDtoMapper<DTO extends CurrencyStreamDto, ENTITY extends CurrencyStream> extends BaseIDDtoMapper<DTO, ENTITY>  {
	
	public CurrencyStreamDtoMapper() {
	}
	
	@Override
	public CurrencyStream createEntity() {
		return new CurrencyStream();
	}
	
	@Override
	public CurrencyStreamDto createDto() {
		return new CurrencyStreamDto();
	}
	
	@Override
	public void mapToDTO(CurrencyStreamDto dto, CurrencyStream in, MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		// The hash is keyed on the DTO class and the entity, unlike the entity-class key used in
		// mapToEntity.
		context.register(createDtoHash(in), dto);
		super.mapToDTO(dto, in, context);
		
		dto.setImportDate(toDto_importDate(in, context));
		dto.setLatest(toDto_latest(in, context));
	}
	
	
	@Override
	public void mapToEntity(CurrencyStreamDto dto, CurrencyStream in, MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		// The same entity-class hash of the DTO keys both the entity and the DTO as mapping root.
		context.register(createEntityHash(dto), in);
		context.registerMappingRoot(createEntityHash(dto), dto);
			
		super.mapToEntity(dto, in, context);
		
		
		
		in.setImportDate(toEntity_importDate(dto, in, context));
		in.setLatest(toEntity_latest(dto, in, context));
		
		// the child list is mapped directly onto the entity
		toEntity_currencyDays(dto, in, context);
			
	}
	
	
	protected Date toDto_importDate(CurrencyStream in, MappingContext context) {
		return in.getImportDate();
	}
	
	protected Date toEntity_importDate(CurrencyStreamDto in, CurrencyStream parentEntity, MappingContext context) {
		return in.getImportDate();
	}
	
	protected boolean toDto_latest(CurrencyStream in, MappingContext context) {
		return in.getLatest();
	}
	
	protected boolean toEntity_latest(CurrencyStreamDto in, CurrencyStream parentEntity, MappingContext context) {
		return in.getLatest();
	}
	
		
	/**
	 * mapToDTO does not call this, so currency days never reach the DTO.
	 */
	protected List<CurrencyDayDto> toDto_currencyDays(CurrencyStream in, MappingContext context){
		return null;
	}
	
	/**
	 * Its null return is ignored; the result is the change made to parentEntity's currency days.
	 */
	protected List<CurrencyDay> toEntity_currencyDays(CurrencyStreamDto in, CurrencyStream parentEntity, MappingContext context){
	IMapper<CurrencyDayDto, CurrencyDay> mapper = getToEntityMapper(CurrencyDayDto.class, CurrencyDay.class);
	// Without a CurrencyDayDto-to-CurrencyDay mapper this throws before any day is mapped.
	if(mapper == null) {
		throw new IllegalStateException("Mapper must not be null!");
	}
	// A null list means the entity's days are left unchanged.
	IEntityMappingList<CurrencyDayDto> childsList = (IEntityMappingList<CurrencyDayDto>)in.internalGetCurrencyDays();
	if(childsList != null) {
		// New days go through addToCurrencyDays, and dropped days go through
		// internalRemoveFromCurrencyDays on the parent.
		childsList.mapToEntity(mapper,
			adder -> { parentEntity.addToCurrencyDays(adder);	},
			remover -> { parentEntity.internalRemoveFromCurrencyDays(remover); });
	}
	return null;
	}
	
	@Override
	public String createDtoHash(Object in) {
		return HashUtil.createObjectWithIdHash(CurrencyStreamDto.class, in);
	}
	
	@Override
	public String createEntityHash(Object in) {
		return HashUtil.createObjectWithIdHash(CurrencyStream.class, in);
	}
}
