/*
 * Converts between the Gtin entity and GtinDto in both directions and copies every property
 * itself, id and version included, with no base mapper. Nested mappers come from an IMapperAccess,
 * which must be bound before a brand or package type is mapped. Both directions register their
 * target in the MappingContext first and then fill it through one protected hook per property. For
 * the brand and packagetype references, anything already registered in the context is reused. On
 * the entity side, the entity manager is also consulted before a new object is created.
 */
package net.pelnono.sample.foodmart.dtos.mapper;

import net.pelnono.sample.foodmart.dtos.BrandDto;
import net.pelnono.sample.foodmart.dtos.GtinDto;
import net.pelnono.sample.foodmart.dtos.PkgtypeDto;
import net.pelnono.sample.foodmart.entities.Brand;
import net.pelnono.sample.foodmart.entities.Gtin;
import net.pelnono.sample.foodmart.entities.Pkgtype;

import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.IMapperAccess;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

/** 
 * Mapper implementation for the GtinDto and the Pojo Gtin.
 */
public class GtinDtoMapper<DTO extends GtinDto, ENTITY extends Gtin>
  implements
    IMapper<DTO, ENTITY> {
    	
    /**
     * Set by bindMapperAccess and cleared by unbindMapperAccess. While it is null, both lookup
     * helpers throw NullPointerException, so only a Gtin whose brand and packagetype are null can
     * be mapped.
     */
    private IMapperAccess mapperAccess;
    
    /**
     * The result is cast to the caller's type parameters. Every caller in this class treats a null
     * result as an IllegalStateException.
     */
    @SuppressWarnings("unchecked")
    protected <D, E> IMapper<D, E> getToDtoMapper(Class<D> dtoClass, Class<E> entityClass) {
    	return mapperAccess.getToDtoMapper(dtoClass, entityClass);
    }
    
    @SuppressWarnings("unchecked")
	protected <D, E> IMapper<D, E> getToEntityMapper(Class<D> dtoClass, Class<E> entityClass) {
    	return mapperAccess.getToEntityMapper(dtoClass, entityClass);
    }
    
    /**
     * Must run before any nested mapping. A later call replaces the previous access.
     */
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
	public Gtin createEntity() {
		return new Gtin();
	}

	@Override
	public GtinDto createDto() {
		return new GtinDto();
	}
  
	/**
	 * The dto is registered under the entity's hash before any field is copied, so it is already
	 * in the context while the brand and packagetype mappings below run.
	 */
	@Override
	public void mapToDTO(GtinDto dto, Gtin entity, MappingContext context) {
		if(context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		
		context.register(createDtoHash(entity), dto);
		
		// This class has no base mapper, so id and version are copied here. Version travels as a
		// plain int in both directions.
		dto.setId(toDto_id(entity, context));
		dto.setVersion(toDto_version(entity, context));
		dto.setBrand(toDto_brand(entity, context));
		dto.setPackagetype(toDto_packagetype(entity, context));
		dto.setProductline(toDto_productline(entity, context));
		dto.setPkgunit(toDto_pkgunit(entity, context));
		dto.setGtincd(toDto_gtincd(entity, context));
		dto.setGtinnm(toDto_gtinnm(entity, context));
		dto.setGtinlevelcd(toDto_gtinlevelcd(entity, context));
		dto.setGcpcd(toDto_gcpcd(entity, context));
		dto.setGpcscd(toDto_gpcscd(entity, context));
		dto.setGpcfcd(toDto_gpcfcd(entity, context));
		dto.setGpcccd(toDto_gpcccd(entity, context));
		dto.setGpcbcd(toDto_gpcbcd(entity, context));
		dto.setMg(toDto_mg(entity, context));
		dto.setMcnt(toDto_mcnt(entity, context));
		dto.setMoz(toDto_moz(entity, context));
		dto.setMml(toDto_mml(entity, context));
		dto.setMfloz(toDto_mfloz(entity, context));
		dto.setMabv(toDto_mabv(entity, context));
		dto.setMabw(toDto_mabw(entity, context));
		dto.setPkgtypecd(toDto_pkgtypecd(entity, context));
		dto.setRefcd(toDto_refcd(entity, context));
		dto.setSource(toDto_source(entity, context));
		dto.setImg(toDto_img(entity, context));
	}
	
	/**
	 * The dto's hash is combined with the Gtin class to form the key. Both the entity and the dto,
	 * as mapping root, are recorded under it before the nested brand and packagetype lookups run.
	 */
	@Override
	public void mapToEntity(GtinDto dto, Gtin entity, MappingContext context) {
		if(context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		
		context.register(createEntityHash(dto), entity);
		context.registerMappingRoot(createEntityHash(dto), dto);
		
		// Every field is overwritten with the dto's value, including id, version, and any null
		// strings.
		entity.setId(toEntity_id(dto, entity, context));
		entity.setVersion(toEntity_version(dto, entity, context));
		entity.setBrand(toEntity_brand(dto, entity, context));
		entity.setPackagetype(toEntity_packagetype(dto, entity, context));
		entity.setProductline(toEntity_productline(dto, entity, context));
		entity.setPkgunit(toEntity_pkgunit(dto, entity, context));
		entity.setGtincd(toEntity_gtincd(dto, entity, context));
		entity.setGtinnm(toEntity_gtinnm(dto, entity, context));
		entity.setGtinlevelcd(toEntity_gtinlevelcd(dto, entity, context));
		entity.setGcpcd(toEntity_gcpcd(dto, entity, context));
		entity.setGpcscd(toEntity_gpcscd(dto, entity, context));
		entity.setGpcfcd(toEntity_gpcfcd(dto, entity, context));
		entity.setGpcccd(toEntity_gpcccd(dto, entity, context));
		entity.setGpcbcd(toEntity_gpcbcd(dto, entity, context));
		entity.setMg(toEntity_mg(dto, entity, context));
		entity.setMcnt(toEntity_mcnt(dto, entity, context));
		entity.setMoz(toEntity_moz(dto, entity, context));
		entity.setMml(toEntity_mml(dto, entity, context));
		entity.setMfloz(toEntity_mfloz(dto, entity, context));
		entity.setMabv(toEntity_mabv(dto, entity, context));
		entity.setMabw(toEntity_mabw(dto, entity, context));
		entity.setPkgtypecd(toEntity_pkgtypecd(dto, entity, context));
		entity.setRefcd(toEntity_refcd(dto, entity, context));
		entity.setSource(toEntity_source(dto, entity, context));
		entity.setImg(toEntity_img(dto, entity, context));
	}
	
	protected String toDto_id(Gtin in, MappingContext context) {
		
		return in.getId();
	}

	protected String toEntity_id(GtinDto in, Gtin parentEntity, MappingContext context) {
		
		return in.getId();
	}
	
	protected int toDto_version(Gtin in, MappingContext context) {
		
		return in.getVersion();
	}

	protected int toEntity_version(GtinDto in, Gtin parentEntity, MappingContext context) {
		
		return in.getVersion();
	}
	
	/**
	 * Reuses a BrandDto already registered in the context under the brand's hash. For example, if
	 * two Gtins with the same brand are mapped in one context and a dto was registered under that
	 * hash while mapping the first, the second gets the same instance. That instance is refreshed
	 * from the entity only when context.isRefresh() is true.
	 */
	protected BrandDto toDto_brand(Gtin in, MappingContext context) {
		if(in.getBrand() != null) {
			IMapper<BrandDto, Brand> mapper = getToDtoMapper(BrandDto.class, (Class<Brand>) in.getBrand().getClass());
			if(mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			
			BrandDto dto = null;
			dto = (BrandDto) context.get(mapper.createDtoHash(in.getBrand()));
	
			if(dto != null) {
				if(context.isRefresh()) {
					mapper.mapToDTO(dto, in.getBrand(), context);
				}
				return dto;
			}
			
			// Only a brand with no dto in the context gets a new one, mapped one level deeper. The
			// level is restored after the nested mapping returns.
			context.increaseLevel();
			dto = mapper.createDto();
			mapper.mapToDTO(dto, in.getBrand(), context);
			context.decreaseLevel();
			
			return dto;
		}
		return null;
	}
	
	/**
	 * Resolves the brand in three steps. First it checks for an entity already registered in the
	 * context under the brand's hash. Next it asks the entity manager for a Brand by the dto's
	 * getId() and registers any result so later lookups hit the first step. Only if both fail does
	 * it create a new Brand. A found entity is returned without copying dto fields onto it.
	 */
	protected Brand toEntity_brand(GtinDto in, Gtin parentEntity, MappingContext context) {
		if(in.getBrand() != null) {
			
			IMapper<BrandDto, Brand> mapper = getToEntityMapper((Class<BrandDto>) in.getBrand().getClass(), Brand.class);			
			if(mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			
			Brand entity = null;
			
			entity = (Brand) context.get(mapper.createEntityHash(in.getBrand()));
			if(entity != null) {
				return entity;
			}
			
			entity = context.findEntityByEntityManager(Brand.class, in.getBrand().getId());
			
			if(entity != null) {
				context.register(mapper.createEntityHash(in.getBrand()), entity);
				return entity;
			}
			
			// Reached only when neither the context nor the entity manager has the brand. This
			// method itself does not register the new Brand.
			entity = mapper.createEntity();
			mapper.mapToEntity(in.getBrand(), entity, context);
			return entity;
		}
		
		return null;
	}
	
	/**
	 * Package-type counterpart of toDto_brand: context lookup, an optional refresh, or otherwise a
	 * new PkgtypeDto mapped one level deeper. Returns null when the Gtin has no package type.
	 */
	protected PkgtypeDto toDto_packagetype(Gtin in, MappingContext context) {
		if(in.getPackagetype() != null) {
			IMapper<PkgtypeDto, Pkgtype> mapper = getToDtoMapper(PkgtypeDto.class, (Class<Pkgtype>) in.getPackagetype().getClass());
			if(mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			
			PkgtypeDto dto = null;
			dto = (PkgtypeDto) context.get(mapper.createDtoHash(in.getPackagetype()));
	
			if(dto != null) {
				if(context.isRefresh()) {
					mapper.mapToDTO(dto, in.getPackagetype(), context);
				}
				return dto;
			}
			
			context.increaseLevel();
			dto = mapper.createDto();
			mapper.mapToDTO(dto, in.getPackagetype(), context);
			context.decreaseLevel();
			
			return dto;
		}
		return null;
	}
	
	/**
	 * Uses the same three-step resolution as toEntity_brand, except that the entity manager is
	 * queried with getId1() of the package type dto instead of getId().
	 */
	protected Pkgtype toEntity_packagetype(GtinDto in, Gtin parentEntity, MappingContext context) {
		if(in.getPackagetype() != null) {
			
			IMapper<PkgtypeDto, Pkgtype> mapper = getToEntityMapper((Class<PkgtypeDto>) in.getPackagetype().getClass(), Pkgtype.class);			
			if(mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			
			Pkgtype entity = null;
			
			entity = (Pkgtype) context.get(mapper.createEntityHash(in.getPackagetype()));
			if(entity != null) {
				return entity;
			}
			
			entity = context.findEntityByEntityManager(Pkgtype.class, in.getPackagetype().getId1());
			
			if(entity != null) {
				context.register(mapper.createEntityHash(in.getPackagetype()), entity);
				return entity;
			}
			
			entity = mapper.createEntity();
			mapper.mapToEntity(in.getPackagetype(), entity, context);
			return entity;
		}
		
		return null;
	}
	
	protected String toDto_productline(Gtin in, MappingContext context) {
		
		return in.getProductline();
	}

	protected String toEntity_productline(GtinDto in, Gtin parentEntity, MappingContext context) {
		
		return in.getProductline();
	}
	
	protected int toDto_pkgunit(Gtin in, MappingContext context) {
		
		return in.getPkgunit();
	}

	protected int toEntity_pkgunit(GtinDto in, Gtin parentEntity, MappingContext context) {
		
		return in.getPkgunit();
	}
	
	protected String toDto_gtincd(Gtin in, MappingContext context) {
		
		return in.getGtincd();
	}

	protected String toEntity_gtincd(GtinDto in, Gtin parentEntity, MappingContext context) {
		
		return in.getGtincd();
	}
	
	protected String toDto_gtinnm(Gtin in, MappingContext context) {
		
		return in.getGtinnm();
	}

	protected String toEntity_gtinnm(GtinDto in, Gtin parentEntity, MappingContext context) {
		
		return in.getGtinnm();
	}
	
	protected int toDto_gtinlevelcd(Gtin in, MappingContext context) {
		
		return in.getGtinlevelcd();
	}

	protected int toEntity_gtinlevelcd(GtinDto in, Gtin parentEntity, MappingContext context) {
		
		return in.getGtinlevelcd();
	}
	
	protected String toDto_gcpcd(Gtin in, MappingContext context) {
		
		return in.getGcpcd();
	}

	protected String toEntity_gcpcd(GtinDto in, Gtin parentEntity, MappingContext context) {
		
		return in.getGcpcd();
	}
	
	protected String toDto_gpcscd(Gtin in, MappingContext context) {
		
		return in.getGpcscd();
	}

	protected String toEntity_gpcscd(GtinDto in, Gtin parentEntity, MappingContext context) {
		
		return in.getGpcscd();
	}
	
	protected String toDto_gpcfcd(Gtin in, MappingContext context) {
		
		return in.getGpcfcd();
	}

	protected String toEntity_gpcfcd(GtinDto in, Gtin parentEntity, MappingContext context) {
		
		return in.getGpcfcd();
	}
	
	protected String toDto_gpcccd(Gtin in, MappingContext context) {
		
		return in.getGpcccd();
	}

	protected String toEntity_gpcccd(GtinDto in, Gtin parentEntity, MappingContext context) {
		
		return in.getGpcccd();
	}
	
	protected String toDto_gpcbcd(Gtin in, MappingContext context) {
		
		return in.getGpcbcd();
	}

	protected String toEntity_gpcbcd(GtinDto in, Gtin parentEntity, MappingContext context) {
		
		return in.getGpcbcd();
	}
	
	protected String toDto_mg(Gtin in, MappingContext context) {
		
		return in.getMg();
	}

	protected String toEntity_mg(GtinDto in, Gtin parentEntity, MappingContext context) {
		
		return in.getMg();
	}
	
	/**
	 * mcnt is the only double among the measurement fields; mg, moz, mml, mfloz, mabv and mabw are
	 * Strings copied as is.
	 */
	protected double toDto_mcnt(Gtin in, MappingContext context) {
		
		return in.getMcnt();
	}

	protected double toEntity_mcnt(GtinDto in, Gtin parentEntity, MappingContext context) {
		
		return in.getMcnt();
	}
	
	protected String toDto_moz(Gtin in, MappingContext context) {
		
		return in.getMoz();
	}

	protected String toEntity_moz(GtinDto in, Gtin parentEntity, MappingContext context) {
		
		return in.getMoz();
	}
	
	protected String toDto_mml(Gtin in, MappingContext context) {
		
		return in.getMml();
	}

	protected String toEntity_mml(GtinDto in, Gtin parentEntity, MappingContext context) {
		
		return in.getMml();
	}
	
	protected String toDto_mfloz(Gtin in, MappingContext context) {
		
		return in.getMfloz();
	}

	protected String toEntity_mfloz(GtinDto in, Gtin parentEntity, MappingContext context) {
		
		return in.getMfloz();
	}
	
	protected String toDto_mabv(Gtin in, MappingContext context) {
		
		return in.getMabv();
	}

	protected String toEntity_mabv(GtinDto in, Gtin parentEntity, MappingContext context) {
		
		return in.getMabv();
	}
	
	protected String toDto_mabw(Gtin in, MappingContext context) {
		
		return in.getMabw();
	}

	protected String toEntity_mabw(GtinDto in, Gtin parentEntity, MappingContext context) {
		
		return in.getMabw();
	}
	
	/**
	 * pkgtypecd is an int mapped independently of the packagetype reference, and nothing here
	 * checks that the two agree.
	 */
	protected int toDto_pkgtypecd(Gtin in, MappingContext context) {
		
		return in.getPkgtypecd();
	}

	protected int toEntity_pkgtypecd(GtinDto in, Gtin parentEntity, MappingContext context) {
		
		return in.getPkgtypecd();
	}
	
	protected String toDto_refcd(Gtin in, MappingContext context) {
		
		return in.getRefcd();
	}

	protected String toEntity_refcd(GtinDto in, Gtin parentEntity, MappingContext context) {
		
		return in.getRefcd();
	}
	
	protected String toDto_source(Gtin in, MappingContext context) {
		
		return in.getSource();
	}

	protected String toEntity_source(GtinDto in, Gtin parentEntity, MappingContext context) {
		
		return in.getSource();
	}
	
	protected int toDto_img(Gtin in, MappingContext context) {
		
		return in.getImg();
	}

	protected int toEntity_img(GtinDto in, Gtin parentEntity, MappingContext context) {
		
		return in.getImg();
	}
	
	
	/**
	 * Key under which a GtinDto is registered. mapToDTO passes the entity, and the brand and
	 * packagetype lookups use the nested mappers' equivalents of this method.
	 */
	@Override
	public String createDtoHash(Object in) {
		return HashUtil.createObjectWithIdHash(GtinDto.class, in);
	}
	
	/**
	 * Entity-side key built with the Gtin class. mapToEntity uses it with the dto for both
	 * register and registerMappingRoot.
	 */
	@Override
	public String createEntityHash(Object in) {
		return HashUtil.createObjectWithIdHash(Gtin.class, in);
	}
}
