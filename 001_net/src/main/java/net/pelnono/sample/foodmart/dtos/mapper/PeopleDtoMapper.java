/*
 * Copies a person record between the People entity and PeopleDto in both directions, with one
 * MappingContext carried through every call. mapToDTO and mapToEntity first register the target
 * object in the context under a hash key. They then let the superclass map its share and set each
 * field from a per-field toDto_ or toEntity_ method. Plain values pass straight through, the two
 * enums are converted by constant name, and the location and employer references go to mappers
 * fetched for their types, reusing objects the context already holds. createDtoHash and
 * createEntityHash build the keys that tie these registrations and lookups together.
 */
package net.pelnono.sample.foodmart.dtos.mapper;

import java.util.Date;

import net.pelnono.sample.foodmart.dtos.EmployerDto;
import net.pelnono.sample.foodmart.dtos.Gender;
import net.pelnono.sample.foodmart.dtos.LocationDto;
import net.pelnono.sample.foodmart.dtos.MaritalStatus;
import net.pelnono.sample.foodmart.dtos.PeopleDto;
import net.pelnono.sample.foodmart.entities.Employer;
import net.pelnono.sample.foodmart.entities.Location;
import net.pelnono.sample.foodmart.entities.People;

import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

/**
* <p>Title: PeopleDtoMapper</p>
* <p>Description: The Dto Mapper Implementation for the DTO People</>
*
 */
@SuppressWarnings("all")
public class PeopleDtoMapper<DTO extends PeopleDto,ENTITY extends People> extends BaseIDDtoMapper<DTO,ENTITY>   {
	
	@Override
	public People createEntity() {
		return new People();
	}
	
	@Override
	public PeopleDto createDto() {
		return new PeopleDto();
	}
	
	@Override
	public void mapToDTO(PeopleDto dto, People entity, MappingContext context) {
		// A null context is rejected before any work, since the registration and every nested
		// lookup below go through it.
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		
		// we need to check if the dto was already mapped
		context.register(createDtoHash(entity), dto);
		
		// The dto is registered before this step, so a nested mapper that reaches this same entity
		// through a back-reference can find the dto in the context instead of building another;
		// the superclass then maps its share before the People fields.
		super.mapToDTO(dto, entity, context);
		// Each value comes from an overridable toDto_ method, so a subclass can change one field's
		// conversion without rewriting this sequence.
		dto.setFullname(toDto_fullname(entity, context));
		dto.setLastname(toDto_lastname(entity, context));
		dto.setFirstname(toDto_firstname(entity, context));
		dto.setPhone(toDto_phone(entity, context));
		dto.setBirthdate(toDto_birthdate(entity, context));
		dto.setMaritalStatus(toDto_maritalStatus(entity, context));
		dto.setYearlyIncome(toDto_yearlyIncome(entity, context));
		dto.setGender(toDto_gender(entity, context));
		dto.setNumChildren(toDto_numChildren(entity, context));
		dto.setEducation(toDto_education(entity, context));
		dto.setNumCarsOwned(toDto_numCarsOwned(entity, context));
		dto.setPrivateEmail(toDto_privateEmail(entity, context));
		dto.setLocation(toDto_location(entity, context));
		dto.setEmployer(toDto_employer(entity, context));
	}
	
	@Override
	public void mapToEntity(PeopleDto dto, People entity, MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		
		// we need to avoid cyclic updates in entity graph
		context.register(createEntityHash(dto), entity);
		// The incoming dto is registered as mapping root under the same key the entity was just
		// stored under; both keys come from createEntityHash(dto).
		context.registerMappingRoot(createEntityHash(dto), dto);
		super.mapToEntity(dto, entity, context);
		entity.setFullname(toEntity_fullname(dto, entity, context));
		entity.setLastname(toEntity_lastname(dto, entity, context));
		entity.setFirstname(toEntity_firstname(dto, entity, context));
		entity.setPhone(toEntity_phone(dto, entity, context));
		entity.setBirthdate(toEntity_birthdate(dto, entity, context));
		entity.setMaritalStatus(toEntity_maritalStatus(dto, entity, context));
		entity.setYearlyIncome(toEntity_yearlyIncome(dto, entity, context));
		entity.setGender(toEntity_gender(dto, entity, context));
		entity.setNumChildren(toEntity_numChildren(dto, entity, context));
		entity.setEducation(toEntity_education(dto, entity, context));
		entity.setNumCarsOwned(toEntity_numCarsOwned(dto, entity, context));
		entity.setPrivateEmail(toEntity_privateEmail(dto, entity, context));
		// Location and employer come last because they may load or build whole entities through
		// other mappers, which share this context with the already registered People.
		entity.setLocation(toEntity_location(dto, entity, context));
		entity.setEmployer(toEntity_employer(dto, entity, context));
	}
	
	protected String toDto_fullname(People in, MappingContext context){
		
		return in.getFullname();
	}
	
	protected String toEntity_fullname(PeopleDto in, People parentEntity, MappingContext context){
		return in.getFullname();
	}
	protected String toDto_lastname(People in, MappingContext context){
		
		return in.getLastname();
	}
	
	protected String toEntity_lastname(PeopleDto in, People parentEntity, MappingContext context){
		return in.getLastname();
	}
	protected String toDto_firstname(People in, MappingContext context){
		
		return in.getFirstname();
	}
	
	protected String toEntity_firstname(PeopleDto in, People parentEntity, MappingContext context){
		return in.getFirstname();
	}
	protected String toDto_phone(People in, MappingContext context){
		
		return in.getPhone();
	}
	
	protected String toEntity_phone(PeopleDto in, People parentEntity, MappingContext context){
		return in.getPhone();
	}
	protected Date toDto_birthdate(People in, MappingContext context){
		
		return in.getBirthdate();
	}
	
	protected Date toEntity_birthdate(PeopleDto in, People parentEntity, MappingContext context){
		return in.getBirthdate();
	}
	protected MaritalStatus toDto_maritalStatus(People in, MappingContext context){
		
		// A null entity enum maps to null; otherwise the dto constant with the same name is
		// picked, e.g. an entity constant named X becomes MaritalStatus.X, and valueOf throws
		// IllegalArgumentException if the dto enum has no such name.
		if (in.getMaritalStatus() != null) {
		// convert by name
		return MaritalStatus.valueOf(in.getMaritalStatus().name());
		}
		return null;
	}
	
	protected net.pelnono.sample.foodmart.entities.MaritalStatus toEntity_maritalStatus(PeopleDto in, People parentEntity, MappingContext context){
		// Same conversion in reverse; the entity enum shares its simple name with the dto enum, so
		// it is written fully qualified.
		if (in.getMaritalStatus() != null) {
		// convert by name
		return net.pelnono.sample.foodmart.entities.MaritalStatus.valueOf(in.getMaritalStatus().name());
		}
		return null;
	}
	protected String toDto_yearlyIncome(People in, MappingContext context){
		
		return in.getYearlyIncome();
	}
	
	protected String toEntity_yearlyIncome(PeopleDto in, People parentEntity, MappingContext context){
		return in.getYearlyIncome();
	}
	protected Gender toDto_gender(People in, MappingContext context){
		
		// Gender follows the marital status rule: null stays null, and a name missing from the dto
		// enum makes valueOf throw.
		if (in.getGender() != null) {
		// convert by name
		return Gender.valueOf(in.getGender().name());
		}
		return null;
	}
	
	protected net.pelnono.sample.foodmart.entities.Gender toEntity_gender(PeopleDto in, People parentEntity, MappingContext context){
		if (in.getGender() != null) {
		// convert by name
		return net.pelnono.sample.foodmart.entities.Gender.valueOf(in.getGender().name());
		}
		return null;
	}
	protected int toDto_numChildren(People in, MappingContext context){
		
		return in.getNumChildren();
	}
	
	protected int toEntity_numChildren(PeopleDto in, People parentEntity, MappingContext context){
		return in.getNumChildren();
	}
	protected String toDto_education(People in, MappingContext context){
		
		return in.getEducation();
	}
	
	protected String toEntity_education(PeopleDto in, People parentEntity, MappingContext context){
		return in.getEducation();
	}
	protected int toDto_numCarsOwned(People in, MappingContext context){
		
		return in.getNumCarsOwned();
	}
	
	protected int toEntity_numCarsOwned(PeopleDto in, People parentEntity, MappingContext context){
		return in.getNumCarsOwned();
	}
	protected String toDto_privateEmail(People in, MappingContext context){
		
		return in.getPrivateEmail();
	}
	
	protected String toEntity_privateEmail(PeopleDto in, People parentEntity, MappingContext context){
		return in.getPrivateEmail();
	}
	protected LocationDto toDto_location(People in, MappingContext context){
		
		// A missing location leaves the dto field null; otherwise the mapper is chosen by the
		// entity's runtime class, so a subclass instance can get a different mapper.
		if(in.getLocation() != null) {
			// convert by mappper
			IMapper<LocationDto,Location> mapper = getToDtoMapper(LocationDto.class,in.getLocation().getClass());
			// No mapper for the pair stops the whole mapping with an exception rather than leaving
			// the field empty.
			if(mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			LocationDto dto =  null;
			 dto = (LocationDto)context.get(mapper.createDtoHash(in.getLocation()));
			// A dto already in the context for this location is reused, so shared or cyclic
			// references end up as one object; it is mapped again only when the context is in
			// refresh mode.
			if(dto != null) {
				// is there any change?
				if(context.isRefresh()) {
					mapper.mapToDTO(dto,in.getLocation(), context);
				}
				// return the found dto without mapping
				return dto;
			}
			// A new dto is mapped one level deeper: the level is raised before the nested mapping
			// and lowered after it returns.
			context.increaseLevel();
			dto = mapper.createDto();
			mapper.mapToDTO(dto, in.getLocation(), context);
			context.decreaseLevel();
			return dto;
		}
		return null;
	}
	
	protected Location toEntity_location(PeopleDto in, People parentEntity, MappingContext context){
		
		// Resolves the location in three steps: an entity already in this context, then one the
		// entity manager finds by the dto's id, and only then a new entity filled from the dto.
		if(in.getLocation() != null) {
			// convert by mappper
			IMapper<LocationDto,Location> mapper = getToEntityMapper(in.getLocation().getClass(), Location.class);
			if(mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			Location entity =  null;
			entity = (Location)context.get(mapper.createEntityHash(in.getLocation()));
			if(entity != null) {				
				return entity;
			}
			entity = context.findEntityByEntityManager(Location.class, in.getLocation().getId());
			// A loaded entity is registered so later references to the same location in this run
			// come from the context, and it is returned as loaded, without copying the nested
			// dto's fields onto it.
			if(entity != null) {	
				context.register(mapper.createEntityHash(in.getLocation()),entity);			
				return entity;
			}
			// A new entity is filled by the location mapper's own mapToEntity, which receives the
			// same context.
			entity = mapper.createEntity();
			mapper.mapToEntity(in.getLocation(), entity, context);
			return entity;
		}
		return null;
	}
	protected EmployerDto toDto_employer(People in, MappingContext context){
		
		if(in.getEmployer() != null) {
			// convert by mappper
			IMapper<EmployerDto,Employer> mapper = getToDtoMapper(EmployerDto.class,in.getEmployer().getClass());
			if(mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			EmployerDto dto =  null;
			 dto = (EmployerDto)context.get(mapper.createDtoHash(in.getEmployer()));
			if(dto != null) {
				// is there any change?
				if(context.isRefresh()) {
					mapper.mapToDTO(dto,in.getEmployer(), context);
				}
				// return the found dto without mapping
				return dto;
			}
			context.increaseLevel();
			dto = mapper.createDto();
			mapper.mapToDTO(dto, in.getEmployer(), context);
			context.decreaseLevel();
			return dto;
		}
		return null;
	}
	
	protected Employer toEntity_employer(PeopleDto in, People parentEntity, MappingContext context){
		
		if(in.getEmployer() != null) {
			// convert by mappper
			IMapper<EmployerDto,Employer> mapper = getToEntityMapper(in.getEmployer().getClass(), Employer.class);
			if(mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			Employer entity =  null;
			entity = (Employer)context.get(mapper.createEntityHash(in.getEmployer()));
			if(entity != null) {				
				return entity;
			}
			entity = context.findEntityByEntityManager(Employer.class, in.getEmployer().getId());
			if(entity != null) {	
				context.register(mapper.createEntityHash(in.getEmployer()),entity);			
				return entity;
			}
			entity = mapper.createEntity();
			mapper.mapToEntity(in.getEmployer(), entity, context);
			return entity;
		}
		return null;
	}
	@Override
	public String createDtoHash(Object in) {
		// mapToDTO passes the entity here, so dto entries are keyed by PeopleDto.class plus the
		// entity object.
		return HashUtil.createObjectWithIdHash(PeopleDto.class, in);
	}
	
	@Override
	public String createEntityHash(Object in) {
		// mapToEntity passes the dto here, so entity entries are keyed by People.class plus the
		// incoming dto.
		return HashUtil.createObjectWithIdHash(People.class, in);
	}
}
