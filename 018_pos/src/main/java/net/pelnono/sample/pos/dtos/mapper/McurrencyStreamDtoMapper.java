/*
 * Converts a currency stream between its DTO and entity forms inside a shared MappingContext,
 * copying the import date and the latest flag. Before any field is copied, both mapping methods
 * register their target in the context under a hash of the source, which breaks reference cycles.
 * Inherited attributes are copied by the base mapper ahead of the local fields. Going to the
 * entity, the stream's currency days are also mapped: a child mapper is looked up and the DTO's
 * internal list is driven with add and remove callbacks on the parent entity.
 */
package net.pelnono.sample.pos.dtos.mapper;

import net.pelnono.sample.foodmart.dtos.mapper.BaseIDDtoMapper;
import net.pelnono.sample.pos.dtos.McurrencyStreamDto;
import net.pelnono.sample.pos.entities.McurrencyDay;
import net.pelnono.sample.pos.entities.McurrencyStream;

import org.eclipse.osbp.dsl.dto.lib.IEntityMappingList;
import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

public class McurrencyStreamDtoMapper<DTO extends McurrencyStreamDto, ENTITY extends McurrencyStream>
		extends BaseIDDtoMapper<DTO, ENTITY> {

	@Override
	public net.pelnono.sample.pos.entities.McurrencyStream createEntity() {
		return new net.pelnono.sample.pos.entities.McurrencyStream();
	}

	@Override
	public net.pelnono.sample.pos.dtos.McurrencyStreamDto createDto() {
		return new net.pelnono.sample.pos.dtos.McurrencyStreamDto();
	}

	@Override
	public void mapToDTO(net.pelnono.sample.pos.dtos.McurrencyStreamDto dto,
			net.pelnono.sample.pos.entities.McurrencyStream entity, MappingContext context) {
		// Requires a context up front, because registration and the base mapping both write into
		// it.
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
	public void mapToEntity(net.pelnono.sample.pos.dtos.McurrencyStreamDto dto,
			net.pelnono.sample.pos.entities.McurrencyStream entity, MappingContext context) {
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
		// Runs after registration and field copying, so any child that refers back to this stream
		// resolves to the entity already in the context. The method's null result is discarded.
		toEntity_currencyDays(dto, entity, context);
	}

	protected java.util.Date toDto_importDate(net.pelnono.sample.pos.entities.McurrencyStream in, MappingContext context) {
		return in.getImportDate();
	}

	protected java.util.Date toEntity_importDate(net.pelnono.sample.pos.dtos.McurrencyStreamDto in,
			McurrencyStream parentEntity, MappingContext context) {
		return in.getImportDate();
	}

	protected boolean toDto_latest(net.pelnono.sample.pos.entities.McurrencyStream in, MappingContext context) {
		return in.getLatest();
	}

	protected boolean toEntity_latest(net.pelnono.sample.pos.dtos.McurrencyStreamDto in, McurrencyStream parentEntity,
			MappingContext context) {
		return in.getLatest();
	}

	protected java.util.List<net.pelnono.sample.pos.dtos.McurrencyDayDto> toDto_currencyDays(
			net.pelnono.sample.pos.entities.McurrencyStream in, MappingContext context) {
		// the child list is not mapped to the dto
		return null;

	}

	protected java.util.List<net.pelnono.sample.pos.entities.McurrencyDay> toEntity_currencyDays(
			net.pelnono.sample.pos.dtos.McurrencyStreamDto in, McurrencyStream parentEntity, MappingContext context) {
		IMapper<net.pelnono.sample.pos.dtos.McurrencyDayDto, net.pelnono.sample.pos.entities.McurrencyDay> mapper = getToEntityMapper(
				net.pelnono.sample.pos.dtos.McurrencyDayDto.class, net.pelnono.sample.pos.entities.McurrencyDay.class);
		// Throws IllegalStateException when no McurrencyDayDto to McurrencyDay mapper is
		// available, before the child list is touched.
		if (mapper == null) {
			throw new java.lang.IllegalStateException("Mapper must not be null!");
		}

		// The raw cast requires the internal days list to be an IEntityMappingList, or a
		// ClassCastException is thrown.
		IEntityMappingList<net.pelnono.sample.pos.dtos.McurrencyDayDto> childsList = (IEntityMappingList) in
				.internalGetCurrencyDays();

		// The list is handed the mapper plus addToCurrencyDays and internalRemoveFromCurrencyDays,
		// so membership changes go through the parent stream's own methods.
		childsList.mapToEntity(mapper, child -> parentEntity.addToCurrencyDays(child),
				child -> parentEntity.internalRemoveFromCurrencyDays(child));
		return null;

	}

	@Override
	public String createDtoHash(Object in) {
		return HashUtil.createObjectWithIdHash(McurrencyStreamDto.class, in);
	}

	@Override
	public String createEntityHash(Object in) {
		// Keys are built with the entity class for DTO and entity inputs alike, which lets
		// mapToEntity file the entity under its DTO's hash.
		return HashUtil.createObjectWithIdHash(McurrencyStream.class, in);
	}

}
