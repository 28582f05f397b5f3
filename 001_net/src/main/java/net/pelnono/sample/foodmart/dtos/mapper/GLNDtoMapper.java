/*
 * Converts between the GLN entity and GLNDto in both directions, with the base UUID mapper filling
 * the inherited fields before this class copies its own. Each direction requires a MappingContext,
 * registers the target under a hash, and then fills it field by field through one protected
 * toDto_/toEntity_ hook per property. Plain values pass through unchanged. The address and contact
 * references go to mappers looked up by their runtime class and run inside the same context.
 */
package net.pelnono.sample.foodmart.dtos.mapper;

import java.util.Date;

import net.pelnono.sample.foodmart.dtos.ContactDto;
import net.pelnono.sample.foodmart.dtos.GLNAddressDto;
import net.pelnono.sample.foodmart.dtos.GLNDto;
import net.pelnono.sample.foodmart.entities.Contact;
import net.pelnono.sample.foodmart.entities.GLN;
import net.pelnono.sample.foodmart.entities.GLNAddress;

import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

/** 
 * Mapper implementation for the GLNDto and the Pojo GLN.
 */
public class GLNDtoMapper<DTO extends GLNDto, ENTITY extends GLN>
  extends BaseUUIDDtoMapper<DTO, ENTITY> {
    

	@Override
	public GLN createEntity() {
		return new GLN();
	}

	@Override
	public GLNDto createDto() {
		return new GLNDto();
	}
  
	/**
	 * The context is required because it holds the registry and the nesting level that the nested
	 * address and contact mappings use.
	 */
	@Override
	public void mapToDTO(GLNDto dto, GLN entity, MappingContext context) {
		if(context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		
		// Registration comes before any field is copied. The key is the entity's hash combined
		// with the GLNDto class, so the dto is already in the context while the superclass and the
		// nested mappers run.
		context.register(createDtoHash(entity), dto);
		
		// The base mapper fills the inherited fields first. Each setter below takes its value from
		// one hook, and none of the hooks reads the dto.
		super.mapToDTO(dto, entity, context);
		dto.setGcp(toDto_gcp(entity, context));
		dto.setGln(toDto_gln(entity, context));
		dto.setName(toDto_name(entity, context));
		dto.setAddress(toDto_address(entity, context));
		dto.setContact(toDto_contact(entity, context));
		dto.setLastchange(toDto_lastchange(entity, context));
		dto.setProvider(toDto_provider(entity, context));
		dto.setSearchgtin(toDto_searchgtin(entity, context));
		dto.setGepirgcp(toDto_gepirgcp(entity, context));
		dto.setAddpartyid(toDto_addpartyid(entity, context));
		dto.setReturncode(toDto_returncode(entity, context));
		dto.setSource(toDto_source(entity, context));
		dto.setSyncdt(toDto_syncdt(entity, context));
	}
	
	/**
	 * This mirrors mapToDTO. The key is the dto's hash combined with the GLN class, and both the
	 * entity and the dto, as mapping root, are recorded under it before any field is written.
	 */
	@Override
	public void mapToEntity(GLNDto dto, GLN entity, MappingContext context) {
		if(context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		
		context.register(createEntityHash(dto), entity);
		context.registerMappingRoot(createEntityHash(dto), dto);
		
		super.mapToEntity(dto, entity, context);
		entity.setGcp(toEntity_gcp(dto, entity, context));
		entity.setGln(toEntity_gln(dto, entity, context));
		entity.setName(toEntity_name(dto, entity, context));
		entity.setAddress(toEntity_address(dto, entity, context));
		entity.setContact(toEntity_contact(dto, entity, context));
		entity.setLastchange(toEntity_lastchange(dto, entity, context));
		entity.setProvider(toEntity_provider(dto, entity, context));
		entity.setSearchgtin(toEntity_searchgtin(dto, entity, context));
		entity.setGepirgcp(toEntity_gepirgcp(dto, entity, context));
		entity.setAddpartyid(toEntity_addpartyid(dto, entity, context));
		entity.setReturncode(toEntity_returncode(dto, entity, context));
		entity.setSource(toEntity_source(dto, entity, context));
		entity.setSyncdt(toEntity_syncdt(dto, entity, context));
	}
	
	/**
	 * Scalar hooks like this one return the source value as is, so a null string stays null.
	 * Overriding one hook changes a single property without touching mapToDTO.
	 */
	protected String toDto_gcp(GLN in, MappingContext context) {
		
		return in.getGcp();
	}

	protected String toEntity_gcp(GLNDto in, GLN parentEntity, MappingContext context) {
		
		return in.getGcp();
	}
	
	protected String toDto_gln(GLN in, MappingContext context) {
		
		return in.getGln();
	}

	protected String toEntity_gln(GLNDto in, GLN parentEntity, MappingContext context) {
		
		return in.getGln();
	}
	
	protected String toDto_name(GLN in, MappingContext context) {
		
		return in.getName();
	}

	protected String toEntity_name(GLNDto in, GLN parentEntity, MappingContext context) {
		
		return in.getName();
	}
	
	/**
	 * Returns null when the entity has no address. The mapper is chosen by the address's runtime
	 * class, so a GLNAddress subclass resolves to its own mapper. If no mapper is found, an
	 * IllegalStateException is thrown instead of the address being dropped.
	 */
	protected GLNAddressDto toDto_address(GLN in, MappingContext context) {
		if(in.getAddress() != null) {
			IMapper<GLNAddressDto, GLNAddress> mapper = getToDtoMapper(GLNAddressDto.class, (Class<GLNAddress>) in.getAddress().getClass());
			if(mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			
			GLNAddressDto dto = null;
			// The nested mapping runs one level deeper, and the level is restored afterwards.
			// Because the context is not searched first, each call builds a new dto.
			context.increaseLevel();
			dto = mapper.createDto();
			mapper.mapToDTO(dto, in.getAddress(), context);
			context.decreaseLevel();
			
			return dto;
		}
		return null;
	}
	
	/**
	 * Returns null for a null address. Unlike the dto direction, there is no level change and no
	 * reuse of an existing entity; each call creates a new GLNAddress through the nested mapper.
	 */
	protected GLNAddress toEntity_address(GLNDto in, GLN parentEntity, MappingContext context) {
		if(in.getAddress() != null) {
			
			IMapper<GLNAddressDto, GLNAddress> mapper = getToEntityMapper((Class<GLNAddressDto>) in.getAddress().getClass(), GLNAddress.class);			
			if(mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			
			GLNAddress entity = null;
			entity = mapper.createEntity();
			mapper.mapToEntity(in.getAddress(), entity, context);
			return entity;
		}
		
		return null;
	}
	
	/**
	 * Follows the same pattern as toDto_address, applied to the contact.
	 */
	protected ContactDto toDto_contact(GLN in, MappingContext context) {
		if(in.getContact() != null) {
			IMapper<ContactDto, Contact> mapper = getToDtoMapper(ContactDto.class, (Class<Contact>) in.getContact().getClass());
			if(mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			
			ContactDto dto = null;
			context.increaseLevel();
			dto = mapper.createDto();
			mapper.mapToDTO(dto, in.getContact(), context);
			context.decreaseLevel();
			
			return dto;
		}
		return null;
	}
	
	/**
	 * Contact counterpart of toEntity_address: a non-null dto contact always yields a newly
	 * created Contact.
	 */
	protected Contact toEntity_contact(GLNDto in, GLN parentEntity, MappingContext context) {
		if(in.getContact() != null) {
			
			IMapper<ContactDto, Contact> mapper = getToEntityMapper((Class<ContactDto>) in.getContact().getClass(), Contact.class);			
			if(mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			
			Contact entity = null;
			entity = mapper.createEntity();
			mapper.mapToEntity(in.getContact(), entity, context);
			return entity;
		}
		
		return null;
	}
	
	protected String toDto_lastchange(GLN in, MappingContext context) {
		
		return in.getLastchange();
	}

	protected String toEntity_lastchange(GLNDto in, GLN parentEntity, MappingContext context) {
		
		return in.getLastchange();
	}
	
	protected String toDto_provider(GLN in, MappingContext context) {
		
		return in.getProvider();
	}

	protected String toEntity_provider(GLNDto in, GLN parentEntity, MappingContext context) {
		
		return in.getProvider();
	}
	
	protected String toDto_searchgtin(GLN in, MappingContext context) {
		
		return in.getSearchgtin();
	}

	protected String toEntity_searchgtin(GLNDto in, GLN parentEntity, MappingContext context) {
		
		return in.getSearchgtin();
	}
	
	protected String toDto_gepirgcp(GLN in, MappingContext context) {
		
		return in.getGepirgcp();
	}

	protected String toEntity_gepirgcp(GLNDto in, GLN parentEntity, MappingContext context) {
		
		return in.getGepirgcp();
	}
	
	protected String toDto_addpartyid(GLN in, MappingContext context) {
		
		return in.getAddpartyid();
	}

	protected String toEntity_addpartyid(GLNDto in, GLN parentEntity, MappingContext context) {
		
		return in.getAddpartyid();
	}
	
	/**
	 * The returncode is a primitive int, so it is never null and is copied by value.
	 */
	protected int toDto_returncode(GLN in, MappingContext context) {
		
		return in.getReturncode();
	}

	protected int toEntity_returncode(GLNDto in, GLN parentEntity, MappingContext context) {
		
		return in.getReturncode();
	}
	
	protected String toDto_source(GLN in, MappingContext context) {
		
		return in.getSource();
	}

	protected String toEntity_source(GLNDto in, GLN parentEntity, MappingContext context) {
		
		return in.getSource();
	}
	
	protected Date toDto_syncdt(GLN in, MappingContext context) {
		
		return in.getSyncdt();
	}

	protected Date toEntity_syncdt(GLNDto in, GLN parentEntity, MappingContext context) {
		
		return in.getSyncdt();
	}
	
	
	/**
	 * Key for a GLNDto in the context, built from the GLNDto class and the given object. mapToDTO
	 * passes the entity here.
	 */
	@Override
	public String createDtoHash(Object in) {
		return HashUtil.createObjectWithIdHash(GLNDto.class, in);
	}
	
	/**
	 * Entity-side key, built the same way with the GLN class. mapToEntity passes the dto, so the
	 * key comes from the dto's identity.
	 */
	@Override
	public String createEntityHash(Object in) {
		return HashUtil.createObjectWithIdHash(GLN.class, in);
	}
}
