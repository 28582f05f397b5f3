/*
 * Converts Country entities to CountryDto objects and back, one property at a time, and both
 * directions require a shared MappingContext. Each public mapping method first registers its
 * target object in the context under a hash. That hash is built from a class token and the source
 * object. The method then calls the base mapper and copies each scalar property through a
 * protected toDto_ or toEntity_ hook that a subclass can override. Only the entity direction
 * touches child collections: after the scalars, it merges the dto's regions and then its rates
 * into the entity. Each merge uses a child mapper looked up by class pair and callbacks on the
 * parent entity.
 */
package net.pelnono.sample.foodmart.dtos.mapper;

import java.util.List;

import net.pelnono.sample.foodmart.dtos.CountryDto;
import net.pelnono.sample.foodmart.dtos.RegionDto;
import net.pelnono.sample.foodmart.dtos.SalesTaxDto;
import net.pelnono.sample.foodmart.entities.Country;
import net.pelnono.sample.foodmart.entities.Region;
import net.pelnono.sample.foodmart.entities.SalesTax;

import org.eclipse.osbp.dsl.dto.lib.IEntityMappingList;
import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

/**
 * The type parameters let a subclass narrow the dto and entity types and still reuse every hook
 * below. Each public mapping method calls the BaseUUIDDtoMapper version before touching any
 * Country-specific property.
 */
public class CountryDtoMapper<DTO extends CountryDto, ENTITY extends Country> extends BaseUUIDDtoMapper<DTO, ENTITY> {
 
	
	/**
	 * Returns a new plain Country. The cast to ENTITY is unchecked because of erasure, so the
	 * runtime object is a Country whatever ENTITY is bound to.
	 */
	@Override
	public ENTITY createEntity() {
		return (ENTITY) new Country();
	}
	
	/**
	 * Returns a new plain CountryDto under the same unchecked cast, so the runtime object is a
	 * CountryDto whatever DTO is bound to.
	 */
	@Override
	public DTO createDto() {
		return (DTO) new CountryDto();
	}
	
	/**
	 * Fills an existing dto from the entity rather than creating one. Only scalar properties are
	 * set here; the regions and rates collections are not written to the dto by this method.
	 */
	@Override
	public void mapToDTO(DTO dto, ENTITY in, MappingContext context) {
		// A null context is rejected before anything is registered or copied, so the dto is left
		// exactly as it was passed in.
		if(context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		// The dto is registered before any property is copied. Anything that looks up this key in
		// the same context during the rest of the call, such as the base mapping, can therefore
		// already reach this dto.
		context.register(createDtoHash(in), dto);
		// The base mapper runs before the Country properties, so any value it sets on the dto is
		// followed by the setters below.
		super.mapToDTO(dto, in, context);
		// Each setter takes its value from a hook instead of calling the getter directly. A
		// subclass can change how a single property is converted by overriding only that hook.
		// Each hook reads the entity and nothing written earlier in this method.
		dto.setDisplayName(toDto_displayName(in, context));
		dto.setCapital(toDto_capital(in, context));
		dto.setContinent(toDto_continent(in, context));
		dto.setRegionCode(toDto_regionCode(in, context));
		dto.setIso31661alpha3(toDto_iso31661alpha3(in, context));
		dto.setFifa(toDto_fifa(in, context));
		dto.setDial(toDto_dial(in, context));
		dto.setMarc(toDto_marc(in, context));
		dto.setIsindependent(toDto_isindependent(in, context));
		dto.setIso31661numeric(toDto_iso31661numeric(in, context));
		dto.setGaul(toDto_gaul(in, context));
		dto.setFips(toDto_fips(in, context));
		dto.setWmo(toDto_wmo(in, context));
		dto.setIso31661alpha2(toDto_iso31661alpha2(in, context));
		dto.setItu(toDto_itu(in, context));
		dto.setIoc(toDto_ioc(in, context));
		dto.setDs(toDto_ds(in, context));
		dto.setSpanishFormal(toDto_spanishFormal(in, context));
		// globalCode is the only property carried as a primitive boolean; every other hook here
		// returns String. A null value can pass through every property except this one.
		dto.setGlobalCode(toDto_globalCode(in, context));
		dto.setIntermediateRegionCode(toDto_intermediateRegionCode(in, context));
		dto.setOfficialnamefr(toDto_officialnamefr(in, context));
		dto.setFrenchShort(toDto_frenchShort(in, context));
		dto.setIso4217currencyname(toDto_iso4217currencyname(in, context));
		dto.setDevelopingCountries(toDto_developingCountries(in, context));
		dto.setRussianFormal(toDto_russianFormal(in, context));
		dto.setEnglishShort(toDto_englishShort(in, context));
		dto.setIso4217currencyalphabeticcode(toDto_iso4217currencyalphabeticcode(in, context));
		dto.setSmallIsland(toDto_smallIsland(in, context));
		dto.setSpanishShort(toDto_spanishShort(in, context));
		dto.setIso4217currencynumericcode(toDto_iso4217currencynumericcode(in, context));
		dto.setChineseFormal(toDto_chineseFormal(in, context));
		dto.setFrenchFormal(toDto_frenchFormal(in, context));
		dto.setRussian_short(toDto_russian_short(in, context));
		dto.setM49(toDto_m49(in, context));
		dto.setSubregionCode(toDto_subregionCode(in, context));
		dto.setOfficialnamear(toDto_officialnamear(in, context));
		dto.setIso4217currencyminorunit(toDto_iso4217currencyminorunit(in, context));
		dto.setArabicFormal(toDto_arabicFormal(in, context));
		dto.setChineseShort(toDto_chineseShort(in, context));
		dto.setLandLocked(toDto_landLocked(in, context));
		dto.setIntermediateRegionName(toDto_intermediateRegionName(in, context));
		dto.setOfficialnamees(toDto_officialnamees(in, context));
		dto.setEnglishFormal(toDto_englishFormal(in, context));
		dto.setOfficialnamecn(toDto_officialnamecn(in, context));
		dto.setOfficialnameen(toDto_officialnameen(in, context));
		dto.setIso4217currencycountryname(toDto_iso4217currencycountryname(in, context));
		dto.setLeastDeveloped(toDto_leastDeveloped(in, context));
		dto.setRegionName(toDto_regionName(in, context));
		dto.setArabicShort(toDto_arabicShort(in, context));
		dto.setSubregionName(toDto_subregionName(in, context));
		dto.setOfficialnameru(toDto_officialnameru(in, context));
		dto.setGlobalName(toDto_globalName(in, context));
		dto.setTld(toDto_tld(in, context));
		dto.setLanguages(toDto_languages(in, context));
		dto.setGeonameId(toDto_geonameId(in, context));
		dto.setEdgar(toDto_edgar(in, context));
	}
	
	/**
	 * Writes the dto's values into an existing entity and then merges its child collections.
	 * Unlike mapToDTO, it registers two context entries and finishes with the regions and rates
	 * merges.
	 */
	@Override
	public void mapToEntity(DTO dto, ENTITY in, MappingContext context) {
		// The same null-context guard applies, and it fires before either registration, so the
		// entity stays unchanged.
		if(context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		// The entity and the dto as mapping root are both stored under one key, createEntityHash
		// of the dto. Both entries are registered before the super call and before the child
		// merges, so the nested region and rate mappers run with them already in the context.
		context.register(createEntityHash(dto), in);
		context.registerMappingRoot(createEntityHash(dto), dto);
		// The base mapping runs first, so the Country-specific setters below are applied after
		// whatever it writes to the entity.
		super.mapToEntity(dto, in, context);
		// All scalar copies finish before the collections are merged. If a child merge below
		// throws, these values have already been written to the entity.
		in.setDisplayName(toEntity_displayName(dto, in, context));
		in.setCapital(toEntity_capital(dto, in, context));
		in.setContinent(toEntity_continent(dto, in, context));
		in.setRegionCode(toEntity_regionCode(dto, in, context));
		in.setIso31661alpha3(toEntity_iso31661alpha3(dto, in, context));
		in.setFifa(toEntity_fifa(dto, in, context));
		in.setDial(toEntity_dial(dto, in, context));
		in.setMarc(toEntity_marc(dto, in, context));
		in.setIsindependent(toEntity_isindependent(dto, in, context));
		in.setIso31661numeric(toEntity_iso31661numeric(dto, in, context));
		in.setGaul(toEntity_gaul(dto, in, context));
		in.setFips(toEntity_fips(dto, in, context));
		in.setWmo(toEntity_wmo(dto, in, context));
		in.setIso31661alpha2(toEntity_iso31661alpha2(dto, in, context));
		in.setItu(toEntity_itu(dto, in, context));
		in.setIoc(toEntity_ioc(dto, in, context));
		in.setDs(toEntity_ds(dto, in, context));
		in.setSpanishFormal(toEntity_spanishFormal(dto, in, context));
		in.setGlobalCode(toEntity_globalCode(dto, in, context));
		in.setIntermediateRegionCode(toEntity_intermediateRegionCode(dto, in, context));
		in.setOfficialnamefr(toEntity_officialnamefr(dto, in, context));
		in.setFrenchShort(toEntity_frenchShort(dto, in, context));
		in.setIso4217currencyname(toEntity_iso4217currencyname(dto, in, context));
		in.setDevelopingCountries(toEntity_developingCountries(dto, in, context));
		in.setRussianFormal(toEntity_russianFormal(dto, in, context));
		in.setEnglishShort(toEntity_englishShort(dto, in, context));
		in.setIso4217currencyalphabeticcode(toEntity_iso4217currencyalphabeticcode(dto, in, context));
		in.setSmallIsland(toEntity_smallIsland(dto, in, context));
		in.setSpanishShort(toEntity_spanishShort(dto, in, context));
		in.setIso4217currencynumericcode(toEntity_iso4217currencynumericcode(dto, in, context));
		in.setChineseFormal(toEntity_chineseFormal(dto, in, context));
		in.setFrenchFormal(toEntity_frenchFormal(dto, in, context));
		in.setRussian_short(toEntity_russian_short(dto, in, context));
		in.setM49(toEntity_m49(dto, in, context));
		in.setSubregionCode(toEntity_subregionCode(dto, in, context));
		in.setOfficialnamear(toEntity_officialnamear(dto, in, context));
		in.setIso4217currencyminorunit(toEntity_iso4217currencyminorunit(dto, in, context));
		in.setArabicFormal(toEntity_arabicFormal(dto, in, context));
		in.setChineseShort(toEntity_chineseShort(dto, in, context));
		in.setLandLocked(toEntity_landLocked(dto, in, context));
		in.setIntermediateRegionName(toEntity_intermediateRegionName(dto, in, context));
		in.setOfficialnamees(toEntity_officialnamees(dto, in, context));
		in.setEnglishFormal(toEntity_englishFormal(dto, in, context));
		in.setOfficialnamecn(toEntity_officialnamecn(dto, in, context));
		in.setOfficialnameen(toEntity_officialnameen(dto, in, context));
		in.setIso4217currencycountryname(toEntity_iso4217currencycountryname(dto, in, context));
		in.setLeastDeveloped(toEntity_leastDeveloped(dto, in, context));
		in.setRegionName(toEntity_regionName(dto, in, context));
		in.setArabicShort(toEntity_arabicShort(dto, in, context));
		in.setSubregionName(toEntity_subregionName(dto, in, context));
		in.setOfficialnameru(toEntity_officialnameru(dto, in, context));
		in.setGlobalName(toEntity_globalName(dto, in, context));
		in.setTld(toEntity_tld(dto, in, context));
		in.setLanguages(toEntity_languages(dto, in, context));
		in.setGeonameId(toEntity_geonameId(dto, in, context));
		in.setEdgar(toEntity_edgar(dto, in, context));
		// child collections are mapped in place on the entity
		toEntity_regions(dto, in, context);
		// Rates are merged only after regions. If the regions step throws, for example because no
		// Region mapper is found, the rates are not merged in that call.
		toEntity_rates(dto, in, context);
	}
	
 	/**
 	 * The toDto_ scalar hooks return the entity getter's value unchanged, including null. The
 	 * context parameter is there so that an override can use it.
 	 */
 	protected String toDto_displayName(ENTITY in, MappingContext context) {
		return in.getDisplayName();
	}
	/**
	 * The toEntity_ scalar hooks read only from the dto and ignore parentEntity and context. Those
	 * parameters are used only by the collection hooks near the end of the class.
	 */
	protected String toEntity_displayName(DTO in, ENTITY parentEntity, MappingContext context) {
		return in.getDisplayName();
    }
 	protected String toDto_capital(ENTITY in, MappingContext context) {
		return in.getCapital();
	}
	protected String toEntity_capital(DTO in, ENTITY parentEntity, MappingContext context) {
		return in.getCapital();
    }
 	protected String toDto_continent(ENTITY in, MappingContext context) {
		return in.getContinent();
	}
	protected String toEntity_continent(DTO in, ENTITY parentEntity, MappingContext context) {
		return in.getContinent();
    }
 	protected String toDto_regionCode(ENTITY in, MappingContext context) {
		return in.getRegionCode();
	}
	protected String toEntity_regionCode(DTO in, ENTITY parentEntity, MappingContext context) {
		return in.getRegionCode();
    }
 	protected String toDto_iso31661alpha3(ENTITY in, MappingContext context) {
		return in.getIso31661alpha3();
	}
	protected String toEntity_iso31661alpha3(DTO in, ENTITY parentEntity, MappingContext context) {
		return in.getIso31661alpha3();
    }
 	protected String toDto_fifa(ENTITY in, MappingContext context) {
		return in.getFifa();
	}
	protected String toEntity_fifa(DTO in, ENTITY parentEntity, MappingContext context) {
		return in.getFifa();
    }
 	protected String toDto_dial(ENTITY in, MappingContext context) {
		return in.getDial();
	}
	protected String toEntity_dial(DTO in, ENTITY parentEntity, MappingContext context) {
		return in.getDial();
    }
 	protected String toDto_marc(ENTITY in, MappingContext context) {
		return in.getMarc();
	}
	protected String toEntity_marc(DTO in, ENTITY parentEntity, MappingContext context) {
		return in.getMarc();
    }
 	protected String toDto_isindependent(ENTITY in, MappingContext context) {
		return in.getIsindependent();
	}
	protected String toEntity_isindependent(DTO in, ENTITY parentEntity, MappingContext context) {
		return in.getIsindependent();
    }
 	protected String toDto_iso31661numeric(ENTITY in, MappingContext context) {
		return in.getIso31661numeric();
	}
	protected String toEntity_iso31661numeric(DTO in, ENTITY parentEntity, MappingContext context) {
		return in.getIso31661numeric();
    }
 	protected String toDto_gaul(ENTITY in, MappingContext context) {
		return in.getGaul();
	}
	protected String toEntity_gaul(DTO in, ENTITY parentEntity, MappingContext context) {
		return in.getGaul();
    }
 	protected String toDto_fips(ENTITY in, MappingContext context) {
		return in.getFips();
	}
	protected String toEntity_fips(DTO in, ENTITY parentEntity, MappingContext context) {
		return in.getFips();
    }
 	protected String toDto_wmo(ENTITY in, MappingContext context) {
		return in.getWmo();
	}
	protected String toEntity_wmo(DTO in, ENTITY parentEntity, MappingContext context) {
		return in.getWmo();
    }
 	protected String toDto_iso31661alpha2(ENTITY in, MappingContext context) {
		return in.getIso31661alpha2();
	}
	protected String toEntity_iso31661alpha2(DTO in, ENTITY parentEntity, MappingContext context) {
		return in.getIso31661alpha2();
    }
 	protected String toDto_itu(ENTITY in, MappingContext context) {
		return in.getItu();
	}
	protected String toEntity_itu(DTO in, ENTITY parentEntity, MappingContext context) {
		return in.getItu();
    }
 	protected String toDto_ioc(ENTITY in, MappingContext context) {
		return in.getIoc();
	}
	protected String toEntity_ioc(DTO in, ENTITY parentEntity, MappingContext context) {
		return in.getIoc();
    }
 	protected String toDto_ds(ENTITY in, MappingContext context) {
		return in.getDs();
	}
	protected String toEntity_ds(DTO in, ENTITY parentEntity, MappingContext context) {
		return in.getDs();
    }
 	protected String toDto_spanishFormal(ENTITY in, MappingContext context) {
		return in.getSpanishFormal();
	}
	protected String toEntity_spanishFormal(DTO in, ENTITY parentEntity, MappingContext context) {
		return in.getSpanishFormal();
    }
 	/**
 	 * Typed boolean to match the primitive globalCode property. An override must keep this return
 	 * type, or mapToDTO and mapToEntity no longer compile against it.
 	 */
 	protected boolean toDto_globalCode(ENTITY in, MappingContext context) {
		return in.getGlobalCode();
	}
	protected boolean toEntity_globalCode(DTO in, ENTITY parentEntity, MappingContext context) {
		return in.getGlobalCode();
    }
 	protected String toDto_intermediateRegionCode(ENTITY in, MappingContext context) {
		return in.getIntermediateRegionCode();
	}
	protected String toEntity_intermediateRegionCode(DTO in, ENTITY parentEntity, MappingContext context) {
		return in.getIntermediateRegionCode();
    }
 	protected String toDto_officialnamefr(ENTITY in, MappingContext context) {
		return in.getOfficialnamefr();
	}
	protected String toEntity_officialnamefr(DTO in, ENTITY parentEntity, MappingContext context) {
		return in.getOfficialnamefr();
    }
 	protected String toDto_frenchShort(ENTITY in, MappingContext context) {
		return in.getFrenchShort();
	}
	protected String toEntity_frenchShort(DTO in, ENTITY parentEntity, MappingContext context) {
		return in.getFrenchShort();
    }
 	protected String toDto_iso4217currencyname(ENTITY in, MappingContext context) {
		return in.getIso4217currencyname();
	}
	protected String toEntity_iso4217currencyname(DTO in, ENTITY parentEntity, MappingContext context) {
		return in.getIso4217currencyname();
    }
 	protected String toDto_developingCountries(ENTITY in, MappingContext context) {
		return in.getDevelopingCountries();
	}
	protected String toEntity_developingCountries(DTO in, ENTITY parentEntity, MappingContext context) {
		return in.getDevelopingCountries();
    }
 	protected String toDto_russianFormal(ENTITY in, MappingContext context) {
		return in.getRussianFormal();
	}
	protected String toEntity_russianFormal(DTO in, ENTITY parentEntity, MappingContext context) {
		return in.getRussianFormal();
    }
 	protected String toDto_englishShort(ENTITY in, MappingContext context) {
		return in.getEnglishShort();
	}
	protected String toEntity_englishShort(DTO in, ENTITY parentEntity, MappingContext context) {
		return in.getEnglishShort();
    }
 	protected String toDto_iso4217currencyalphabeticcode(ENTITY in, MappingContext context) {
		return in.getIso4217currencyalphabeticcode();
	}
	protected String toEntity_iso4217currencyalphabeticcode(DTO in, ENTITY parentEntity, MappingContext context) {
		return in.getIso4217currencyalphabeticcode();
    }
 	protected String toDto_smallIsland(ENTITY in, MappingContext context) {
		return in.getSmallIsland();
	}
	protected String toEntity_smallIsland(DTO in, ENTITY parentEntity, MappingContext context) {
		return in.getSmallIsland();
    }
 	protected String toDto_spanishShort(ENTITY in, MappingContext context) {
		return in.getSpanishShort();
	}
	protected String toEntity_spanishShort(DTO in, ENTITY parentEntity, MappingContext context) {
		return in.getSpanishShort();
    }
 	protected String toDto_iso4217currencynumericcode(ENTITY in, MappingContext context) {
		return in.getIso4217currencynumericcode();
	}
	protected String toEntity_iso4217currencynumericcode(DTO in, ENTITY parentEntity, MappingContext context) {
		return in.getIso4217currencynumericcode();
    }
 	protected String toDto_chineseFormal(ENTITY in, MappingContext context) {
		return in.getChineseFormal();
	}
	protected String toEntity_chineseFormal(DTO in, ENTITY parentEntity, MappingContext context) {
		return in.getChineseFormal();
    }
 	protected String toDto_frenchFormal(ENTITY in, MappingContext context) {
		return in.getFrenchFormal();
	}
	protected String toEntity_frenchFormal(DTO in, ENTITY parentEntity, MappingContext context) {
		return in.getFrenchFormal();
    }
 	protected String toDto_russian_short(ENTITY in, MappingContext context) {
		return in.getRussian_short();
	}
	protected String toEntity_russian_short(DTO in, ENTITY parentEntity, MappingContext context) {
		return in.getRussian_short();
    }
 	protected String toDto_m49(ENTITY in, MappingContext context) {
		return in.getM49();
	}
	protected String toEntity_m49(DTO in, ENTITY parentEntity, MappingContext context) {
		return in.getM49();
    }
 	protected String toDto_subregionCode(ENTITY in, MappingContext context) {
		return in.getSubregionCode();
	}
	protected String toEntity_subregionCode(DTO in, ENTITY parentEntity, MappingContext context) {
		return in.getSubregionCode();
    }
 	protected String toDto_officialnamear(ENTITY in, MappingContext context) {
		return in.getOfficialnamear();
	}
	protected String toEntity_officialnamear(DTO in, ENTITY parentEntity, MappingContext context) {
		return in.getOfficialnamear();
    }
 	protected String toDto_iso4217currencyminorunit(ENTITY in, MappingContext context) {
		return in.getIso4217currencyminorunit();
	}
	protected String toEntity_iso4217currencyminorunit(DTO in, ENTITY parentEntity, MappingContext context) {
		return in.getIso4217currencyminorunit();
    }
 	protected String toDto_arabicFormal(ENTITY in, MappingContext context) {
		return in.getArabicFormal();
	}
	protected String toEntity_arabicFormal(DTO in, ENTITY parentEntity, MappingContext context) {
		return in.getArabicFormal();
    }
 	protected String toDto_chineseShort(ENTITY in, MappingContext context) {
		return in.getChineseShort();
	}
	protected String toEntity_chineseShort(DTO in, ENTITY parentEntity, MappingContext context) {
		return in.getChineseShort();
    }
 	protected String toDto_landLocked(ENTITY in, MappingContext context) {
		return in.getLandLocked();
	}
	protected String toEntity_landLocked(DTO in, ENTITY parentEntity, MappingContext context) {
		return in.getLandLocked();
    }
 	protected String toDto_intermediateRegionName(ENTITY in, MappingContext context) {
		return in.getIntermediateRegionName();
	}
	protected String toEntity_intermediateRegionName(DTO in, ENTITY parentEntity, MappingContext context) {
		return in.getIntermediateRegionName();
    }
 	protected String toDto_officialnamees(ENTITY in, MappingContext context) {
		return in.getOfficialnamees();
	}
	protected String toEntity_officialnamees(DTO in, ENTITY parentEntity, MappingContext context) {
		return in.getOfficialnamees();
    }
 	protected String toDto_englishFormal(ENTITY in, MappingContext context) {
		return in.getEnglishFormal();
	}
	protected String toEntity_englishFormal(DTO in, ENTITY parentEntity, MappingContext context) {
		return in.getEnglishFormal();
    }
 	protected String toDto_officialnamecn(ENTITY in, MappingContext context) {
		return in.getOfficialnamecn();
	}
	protected String toEntity_officialnamecn(DTO in, ENTITY parentEntity, MappingContext context) {
		return in.getOfficialnamecn();
    }
 	protected String toDto_officialnameen(ENTITY in, MappingContext context) {
		return in.getOfficialnameen();
	}
	protected String toEntity_officialnameen(DTO in, ENTITY parentEntity, MappingContext context) {
		return in.getOfficialnameen();
    }
 	protected String toDto_iso4217currencycountryname(ENTITY in, MappingContext context) {
		return in.getIso4217currencycountryname();
	}
	protected String toEntity_iso4217currencycountryname(DTO in, ENTITY parentEntity, MappingContext context) {
		return in.getIso4217currencycountryname();
    }
 	protected String toDto_leastDeveloped(ENTITY in, MappingContext context) {
		return in.getLeastDeveloped();
	}
	protected String toEntity_leastDeveloped(DTO in, ENTITY parentEntity, MappingContext context) {
		return in.getLeastDeveloped();
    }
 	protected String toDto_regionName(ENTITY in, MappingContext context) {
		return in.getRegionName();
	}
	protected String toEntity_regionName(DTO in, ENTITY parentEntity, MappingContext context) {
		return in.getRegionName();
    }
 	protected String toDto_arabicShort(ENTITY in, MappingContext context) {
		return in.getArabicShort();
	}
	protected String toEntity_arabicShort(DTO in, ENTITY parentEntity, MappingContext context) {
		return in.getArabicShort();
    }
 	protected String toDto_subregionName(ENTITY in, MappingContext context) {
		return in.getSubregionName();
	}
	protected String toEntity_subregionName(DTO in, ENTITY parentEntity, MappingContext context) {
		return in.getSubregionName();
    }
 	protected String toDto_officialnameru(ENTITY in, MappingContext context) {
		return in.getOfficialnameru();
	}
	protected String toEntity_officialnameru(DTO in, ENTITY parentEntity, MappingContext context) {
		return in.getOfficialnameru();
    }
 	protected String toDto_globalName(ENTITY in, MappingContext context) {
		return in.getGlobalName();
	}
	protected String toEntity_globalName(DTO in, ENTITY parentEntity, MappingContext context) {
		return in.getGlobalName();
    }
 	protected String toDto_tld(ENTITY in, MappingContext context) {
		return in.getTld();
	}
	protected String toEntity_tld(DTO in, ENTITY parentEntity, MappingContext context) {
		return in.getTld();
    }
 	protected String toDto_languages(ENTITY in, MappingContext context) {
		return in.getLanguages();
	}
	protected String toEntity_languages(DTO in, ENTITY parentEntity, MappingContext context) {
		return in.getLanguages();
    }
 	protected String toDto_geonameId(ENTITY in, MappingContext context) {
		return in.getGeonameId();
	}
	protected String toEntity_geonameId(DTO in, ENTITY parentEntity, MappingContext context) {
		return in.getGeonameId();
    }
 	protected String toDto_edgar(ENTITY in, MappingContext context) {
		return in.getEdgar();
	}
	protected String toEntity_edgar(DTO in, ENTITY parentEntity, MappingContext context) {
		return in.getEdgar();
    }
 	protected List<RegionDto> toDto_regions(ENTITY in, MappingContext context) {
		return null;
	}
	/**
	 * Does its work in place on parentEntity and returns null. mapToEntity calls it only for that
	 * effect and discards the return value.
	 */
	protected List<Region> toEntity_regions(DTO in, ENTITY parentEntity, MappingContext context) {
		// The child mapper is looked up by the RegionDto and Region class pair, and the lookup
		// runs again on every call.
		IMapper<RegionDto, Region> mapper = getToEntityMapper(RegionDto.class, Region.class);
		// Without a mapper the merge cannot run, so the call fails with IllegalStateException. By
		// then the scalar properties have already been copied, and rates have not yet been merged.
		if (mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		
		// The dto's raw regions list is cast to IEntityMappingList, so the dto must hold its
		// regions in that list type. Any other List implementation fails here with
		// ClassCastException.
		IEntityMappingList<RegionDto> childsList = (IEntityMappingList<RegionDto>)in.internalGetRegions();
		// A null list skips the merge and leaves the entity's current regions as they are. An
		// empty list, by contrast, is still handed to the merge.
		if (childsList != null) {
		// The list receives the mapper and two callbacks bound to parentEntity. One wraps
		// addToRegions and one wraps internalRemoveFromRegions, so every entity-side change it
		// makes goes through those entity methods rather than the raw collection.
		childsList.mapToEntity(mapper, v -> parentEntity.addToRegions(v),
			v -> parentEntity.internalRemoveFromRegions(v));
		}
		return null;
    }
 	protected List<SalesTaxDto> toDto_rates(ENTITY in, MappingContext context) {
		return null;
	}
	/**
	 * Mirrors toEntity_regions for SalesTax children, with the same null return, mapper check and
	 * null-list skip, but bound to the rates methods of parentEntity.
	 */
	protected List<SalesTax> toEntity_rates(DTO in, ENTITY parentEntity, MappingContext context) {
		IMapper<SalesTaxDto, SalesTax> mapper = getToEntityMapper(SalesTaxDto.class, SalesTax.class);
		if (mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		
		// The same cast applies to the rates list: the dto must hold its rates in an
		// IEntityMappingList, or the cast throws ClassCastException.
		IEntityMappingList<SalesTaxDto> childsList = (IEntityMappingList<SalesTaxDto>)in.internalGetRates();
		if (childsList != null) {
		// Additions go through addToRates and removals through internalRemoveFromRates on
		// parentEntity, matching the pattern used for regions.
		childsList.mapToEntity(mapper, v -> parentEntity.addToRates(v),
			v -> parentEntity.internalRemoveFromRates(v));
		}
		return null;
    }

	/**
	 * Builds the key for dto registrations. mapToDTO passes the entity here, not a dto, so the key
	 * pairs the CountryDto class with the source entity.
	 */
	@Override
	public String createDtoHash(Object in) {
		return HashUtil.createObjectWithIdHash(CountryDto.class, in);
	}

	/**
	 * Builds the key for the entity side. mapToEntity calls it twice with the same dto, so the
	 * entity entry and the mapping-root entry share one key, pairing the Country class with that
	 * dto.
	 */
	@Override
	public String createEntityHash(Object in) {
		return HashUtil.createObjectWithIdHash(Country.class, in);
	}
}
