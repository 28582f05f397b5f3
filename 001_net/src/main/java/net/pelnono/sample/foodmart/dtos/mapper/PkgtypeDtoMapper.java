/*
 * Copies package-type records between Pkgtype and PkgtypeDto, registering each target in the
 * MappingContext before setting its fields from per-field methods. Unlike the other mappers it
 * holds its own IMapperAccess, which must be bound before the gtin children can be mapped.
 * mapToDTO sets only plain values, while mapToEntity also syncs the gtin child list through the
 * Gtin mapper.
 */
package net.pelnono.sample.foodmart.dtos.mapper;

import java.util.List;

import net.pelnono.sample.foodmart.dtos.GtinDto;
import net.pelnono.sample.foodmart.dtos.PkgtypeDto;
import net.pelnono.sample.foodmart.entities.Gtin;
import net.pelnono.sample.foodmart.entities.Pkgtype;

import org.eclipse.osbp.dsl.dto.lib.IEntityMappingList;
import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.IMapperAccess;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

/**
* <p>Title: PkgtypeDtoMapper</p>
* <p>Description: The Dto Mapper Implementation for the DTO Pkgtype</>
*
 */
@SuppressWarnings("all")
public class PkgtypeDtoMapper<DTO extends PkgtypeDto,ENTITY extends Pkgtype> implements IMapper<DTO,ENTITY>   {
	
	/**
	 * Set by bindMapperAccess and cleared by unbindMapperAccess; both lookup helpers below read
	 * it, so any mapping that reaches toEntity_gtin needs it bound.
	 */
	private IMapperAccess mapperAccess;
	
	protected <D, E> IMapper<D, E> getToDtoMapper(Class<D> dtoClass, Class<E> entityClass) {
		return mapperAccess.getToDtoMapper(dtoClass, entityClass);
	}
	
	protected <D, E> IMapper<D, E> getToEntityMapper(Class<D> dtoClass, Class<E> entityClass) {
	return 	mapperAccess.getToEntityMapper(dtoClass, entityClass);
	}
	
	
	protected void bindMapperAccess(IMapperAccess mapperAccess) {
		this.mapperAccess = mapperAccess;
	}
	
	/**
	 * The argument is ignored: the field is cleared whatever access object is passed.
	 */
	protected void unbindMapperAccess(IMapperAccess mapperAccess) {
		this.mapperAccess = null;
	}
	
	@Override
	public Pkgtype createEntity() {
		return new Pkgtype();
	}
	
	@Override
	public PkgtypeDto createDto() {
		return new PkgtypeDto();
	}
	
	@Override
	public void mapToDTO(PkgtypeDto dto, Pkgtype entity, MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		
		// we need to check if the dto was already mapped
		context.register(createDtoHash(entity), dto);
		
		// Only plain values are set in this direction; the gtin list is not copied to the dto.
		dto.setPkgtypecd(toDto_pkgtypecd(entity, context));
		dto.setPkgtypenm(toDto_pkgtypenm(entity, context));
		dto.setPkgtypedesc(toDto_pkgtypedesc(entity, context));
		dto.setId1(toDto_id1(entity, context));
		dto.setVersion(toDto_version(entity, context));
	}
	
	@Override
	public void mapToEntity(PkgtypeDto dto, Pkgtype entity, MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		
		// we need to avoid cyclic updates in entity graph
		context.register(createEntityHash(dto), entity);
		// The dto is registered as mapping root under the same key the entity was just stored
		// under.
		context.registerMappingRoot(createEntityHash(dto), dto);
		entity.setPkgtypecd(toEntity_pkgtypecd(dto, entity, context));
		entity.setPkgtypenm(toEntity_pkgtypenm(dto, entity, context));
		entity.setPkgtypedesc(toEntity_pkgtypedesc(dto, entity, context));
		entity.setId1(toEntity_id1(dto, entity, context));
		entity.setVersion(toEntity_version(dto, entity, context));
		// Children are handled last and only for their side effects on the entity; the method's
		// return value is dropped.
		toEntity_gtin(dto, entity, context);
	}
	
	protected int toDto_pkgtypecd(Pkgtype in, MappingContext context){
		
		return in.getPkgtypecd();
	}
	
	protected int toEntity_pkgtypecd(PkgtypeDto in, Pkgtype parentEntity, MappingContext context){
		return in.getPkgtypecd();
	}
	protected String toDto_pkgtypenm(Pkgtype in, MappingContext context){
		
		return in.getPkgtypenm();
	}
	
	protected String toEntity_pkgtypenm(PkgtypeDto in, Pkgtype parentEntity, MappingContext context){
		return in.getPkgtypenm();
	}
	protected String toDto_pkgtypedesc(Pkgtype in, MappingContext context){
		
		return in.getPkgtypedesc();
	}
	
	protected String toEntity_pkgtypedesc(PkgtypeDto in, Pkgtype parentEntity, MappingContext context){
		return in.getPkgtypedesc();
	}
	protected String toDto_id1(Pkgtype in, MappingContext context){
		
		return in.getId1();
	}
	
	protected String toEntity_id1(PkgtypeDto in, Pkgtype parentEntity, MappingContext context){
		return in.getId1();
	}
	protected int toDto_version(Pkgtype in, MappingContext context){
		
		return in.getVersion();
	}
	
	protected int toEntity_version(PkgtypeDto in, Pkgtype parentEntity, MappingContext context){
		return in.getVersion();
	}
	
	protected List<GtinDto> toDto_gtin(Pkgtype in, MappingContext context) {
		return null;
	}
	
	protected List<Gtin> toEntity_gtin(PkgtypeDto in, Pkgtype parentEntity, MappingContext context) {
		
		// The Gtin mapper is looked up by the fixed dto and entity classes, and a missing one
		// throws even when the dto has no gtin list to map.
		IMapper<GtinDto,Gtin> mapper = getToEntityMapper(GtinDto.class, Gtin.class);
		if(mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		// The raw cast expects the dto's internal list to be an IEntityMappingList; a null list
		// leaves the entity's gtin collection untouched.
		IEntityMappingList<GtinDto> childsList = (IEntityMappingList) in.internalGetGtin();
		if (childsList != null) {
			// The list runs the mapping with the Gtin mapper and two callbacks, one that adds a
			// mapped child to this parent and one that removes a child through the internal
			// remover.
			childsList.mapToEntity(mapper,
					(child) -> parentEntity.addToGtin(child),
				(child) -> parentEntity.internalRemoveFromGtin(child));
		}
		return null;
	}
	@Override
	public String createDtoHash(Object in) {
		// mapToDTO passes the entity here, so dto entries are keyed by PkgtypeDto.class plus the
		// entity object.
		return HashUtil.createObjectWithIdHash(PkgtypeDto.class, in);
	}
	
	@Override
	public String createEntityHash(Object in) {
		// mapToEntity passes the dto here, so entity entries are keyed by Pkgtype.class plus the
		// incoming dto.
		return HashUtil.createObjectWithIdHash(Pkgtype.class, in);
	}
}
