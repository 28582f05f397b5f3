/*
 * Copies a currency-names stream between its DTO and entity forms within a shared MappingContext,
 * carrying the import date and the latest flag in both directions. Each direction first registers
 * its target in the context under a hash of the source, so recursive mapping of related objects
 * finds and reuses it. The base mapper then copies inherited attributes before this class sets its
 * own fields. Only the entity direction handles the child list of currency names: it fetches the
 * child mapper and gives the DTO's internal list the parent's add and remove operations.
 */
package net.pelnono.sample.pos.dtos.mapper;

import net.pelnono.sample.foodmart.dtos.mapper.BaseIDDtoMapper;
import net.pelnono.sample.pos.dtos.McurrencyNamesStreamDto;
import net.pelnono.sample.pos.entities.McurrencyNames;
import net.pelnono.sample.pos.entities.McurrencyNamesStream;

import org.eclipse.osbp.dsl.dto.lib.IEntityMappingList;
import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

public class McurrencyNamesStreamDtoMapper<DTO extends McurrencyNamesStreamDto, ENTITY extends McurrencyNamesStream>
		extends BaseIDDtoMapper<DTO, ENTITY> {

	@Override
	public net.pelnono.sample.pos.entities.McurrencyNamesStream createEntity() {
		return new net.pelnono.sample.pos.entities.McurrencyNamesStream();
	}

	@Override
	public net.pelnono.sample.pos.dtos.McurrencyNamesStreamDto createDto() {
		return new net.pelnono.sample.pos.dtos.McurrencyNamesStreamDto();
	}

	@Override
	public void mapToDTO(net.pelnono.sample.pos.dtos.McurrencyNamesStreamDto dto,
			net.pelnono.sample.pos.entities.McurrencyNamesStream entity, MappingContext context) {
		// A null context throws before anything is registered, since the recursion guard and the
		// base mapping both need it.
		if (context == null) {
			throw new java.lang.IllegalArgumentException("Please pass a context!");
		}
		// to avoid endless recursion
		context.register(createDtoHash(entity), dto);
		// map base class attributes
		super.mapToDTO(dto, entity, context);
		dto.setImportDate(toDto_importDate(entity, context));
		dto.setLatest(toDto_latest(entity, context));
	}

	@Override
	public void mapToEntity(net.pelnono.sample.pos.dtos.McurrencyNamesStreamDto dto,
			net.pelnono.sample.pos.entities.McurrencyNamesStream entity, MappingContext context) {
		if (context == null) {
			throw new java.lang.IllegalArgumentException("Please pass a context!");
		}
		// to avoid endless recursion
		context.register(createEntityHash(dto), entity);
		// we have to remember the root for later resolving of proxies
		context.registerMappingRoot(createEntityHash(dto), dto);
		// map base class attributes
		super.mapToEntity(dto, entity, context);
		entity.setImportDate(toEntity_importDate(dto, entity, context));
		entity.setLatest(toEntity_latest(dto, entity, context));
		// Children are mapped last, after the parent is registered and its own fields are set. The
		// return value is ignored because children reach the parent only through the callbacks.
		toEntity_currencyNames(dto, entity, context);
	}

	protected java.util.Date toDto_importDate(net.pelnono.sample.pos.entities.McurrencyNamesStream in,
			MappingContext context) {
		return in.getImportDate();
	}

	protected java.util.Date toEntity_importDate(net.pelnono.sample.pos.dtos.McurrencyNamesStreamDto in,
			McurrencyNamesStream parentEntity, MappingContext context) {
		return in.getImportDate();
	}

	protected boolean toDto_latest(net.pelnono.sample.pos.entities.McurrencyNamesStream in, MappingContext context) {
		return in.getLatest();
	}

	protected boolean toEntity_latest(net.pelnono.sample.pos.dtos.McurrencyNamesStreamDto in,
			McurrencyNamesStream parentEntity, MappingContext context) {
		return in.getLatest();
	}

	protected java.util.List<net.pelnono.sample.pos.dtos.McurrencyNamesDto> toDto_currencyNames(
			net.pelnono.sample.pos.entities.McurrencyNamesStream in, MappingContext context) {
		// the child list is not mapped to the dto
		return null;

	}

	protected java.util.List<net.pelnono.sample.pos.entities.McurrencyNames> toEntity_currencyNames(
			net.pelnono.sample.pos.dtos.McurrencyNamesStreamDto in, McurrencyNamesStream parentEntity,
			MappingContext context) {
		IMapper<net.pelnono.sample.pos.dtos.McurrencyNamesDto, net.pelnono.sample.pos.entities.McurrencyNames> mapper = getToEntityMapper(
				net.pelnono.sample.pos.dtos.McurrencyNamesDto.class, net.pelnono.sample.pos.entities.McurrencyNames.class);
		// Fails fast when no mapper is registered for the McurrencyNamesDto and McurrencyNames
		// pair, because no child could be converted without one.
		if (mapper == null) {
			throw new java.lang.IllegalStateException("Mapper must not be null!");
		}

		// The raw cast assumes the DTO's internal list is an IEntityMappingList. Any other list
		// type throws ClassCastException here.
		IEntityMappingList<net.pelnono.sample.pos.dtos.McurrencyNamesDto> childsList = (IEntityMappingList) in
				.internalGetCurrencyNames();

		// Each mapped child entity is attached through addToCurrencyNames and detached through
		// internalRemoveFromCurrencyNames, so the parent's own collection methods decide how the
		// link is kept.
		childsList.mapToEntity(mapper, child -> parentEntity.addToCurrencyNames(child),
				child -> parentEntity.internalRemoveFromCurrencyNames(child));
		return null;

	}

	@Override
	public String createDtoHash(Object in) {
		return HashUtil.createObjectWithIdHash(McurrencyNamesStreamDto.class, in);
	}

	@Override
	public String createEntityHash(Object in) {
		// The key uses the entity class even when given a DTO, so mapToEntity can register the new
		// entity under the key derived from its DTO.
		return HashUtil.createObjectWithIdHash(McurrencyNamesStream.class, in);
	}

}
