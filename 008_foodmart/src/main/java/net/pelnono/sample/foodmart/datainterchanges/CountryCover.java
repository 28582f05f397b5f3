/*
 * Wraps one Country entity so that a data-interchange step can fill it field by field while
 * recording which fields were written. Each setter passes its value straight to the wrapped entity
 * and then sets that field's Boolean flag to true. Getters read back from the entity, and the
 * matching getXChanged methods report the flags. Regions and sales-tax rates can be attached
 * through their own covers, which are kept in a list so that extendEntityToCoverMap can walk them
 * first and then register this cover under its entity. Every accessor dereferences the entity, so
 * one must be set before any of them is used.
 */
package net.pelnono.sample.foodmart.datainterchanges;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.pelnono.sample.foodmart.entities.Country;
import net.pelnono.sample.foodmart.entities.Region;
import net.pelnono.sample.foodmart.entities.SalesTax;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.xtext.datainterchange.common.api.IEntityCover;

/**
 * Implements the cover contract for Country. The type parameter ties getEntity and setEntity to
 * Country, while extendEntityToCoverMap accepts covers of any entity type.
 */
public class CountryCover implements IEntityCover<Country> {

	/**
	 * The wrapped entity. All getters and setters go through it, so a null here makes each of them
	 * throw a NullPointerException. It is protected, so covers in this package can reach each
	 * other's entity directly, as addToRegions and addToRates do.
	 */
	protected Country entity;

	/**
	 * Holds the covers passed to addToRegions and addToRates, in the order they were added. It
	 * uses the raw IEntityCover type, so covers of different entity types share one list. Code
	 * here only ever adds to it, and setRegions or setRates leave it untouched.
	 */
	protected ArrayList<IEntityCover> referencedEntityCovers;

	/**
	 * One flag per field. Each starts as null, not false, and the matching setter sets it to true.
	 * No code here sets a flag back to false or null, so it stays true for the life of the cover,
	 * even if a later call writes the same value again.
	 */
	protected Boolean displayNameChanged;
	protected Boolean capitalChanged;
	protected Boolean continentChanged;
	protected Boolean regionCodeChanged;
	protected Boolean iso31661alpha3Changed;
	protected Boolean fifaChanged;
	protected Boolean dialChanged;
	protected Boolean marcChanged;
	protected Boolean isindependentChanged;
	protected Boolean iso31661numericChanged;
	protected Boolean gaulChanged;
	protected Boolean fipsChanged;
	protected Boolean wmoChanged;
	protected Boolean iso31661alpha2Changed;
	protected Boolean ituChanged;
	protected Boolean iocChanged;
	protected Boolean dsChanged;
	protected Boolean spanishFormalChanged;
	protected Boolean globalCodeChanged;
	protected Boolean intermediateRegionCodeChanged;
	protected Boolean officialnamefrChanged;
	protected Boolean frenchShortChanged;
	protected Boolean iso4217currencynameChanged;
	protected Boolean developingCountriesChanged;
	protected Boolean russianFormalChanged;
	protected Boolean englishShortChanged;
	protected Boolean iso4217currencyalphabeticcodeChanged;
	protected Boolean smallIslandChanged;
	protected Boolean spanishShortChanged;
	protected Boolean iso4217currencynumericcodeChanged;
	protected Boolean chineseFormalChanged;
	protected Boolean frenchFormalChanged;
	protected Boolean russian_shortChanged;
	protected Boolean m49Changed;
	protected Boolean subregionCodeChanged;
	protected Boolean officialnamearChanged;
	protected Boolean iso4217currencyminorunitChanged;
	protected Boolean arabicFormalChanged;
	protected Boolean chineseShortChanged;
	protected Boolean landLockedChanged;
	protected Boolean intermediateRegionNameChanged;
	protected Boolean officialnameesChanged;
	protected Boolean englishFormalChanged;
	protected Boolean officialnamecnChanged;
	protected Boolean officialnameenChanged;
	protected Boolean iso4217currencycountrynameChanged;
	protected Boolean leastDevelopedChanged;
	protected Boolean regionNameChanged;
	protected Boolean arabicShortChanged;
	protected Boolean subregionNameChanged;
	protected Boolean officialnameruChanged;
	protected Boolean globalNameChanged;
	protected Boolean tldChanged;
	protected Boolean languagesChanged;
	protected Boolean geonameIdChanged;
	protected Boolean edgarChanged;
	/**
	 * These two flags turn true only when a whole list is replaced through setRegions or setRates.
	 * Adding single items through addToRegions or addToRates leaves them as they are.
	 */
	protected Boolean regionsChanged;
	protected Boolean ratesChanged;

	/**
	 * Flags for the identity, version and audit fields, set in the same way as the domain flags
	 * above.
	 */
	protected Boolean idChanged;
	protected Boolean versionChanged;
	protected Boolean createUserChanged;
	protected Boolean createAtChanged;
	protected Boolean updateUserChanged;
	protected Boolean updateAtChanged;

	/**
	 * Starts with a fresh Country, so every accessor can be called at once. All flags stay null
	 * until the first setter runs.
	 */
	public CountryCover() {
		setEntity(new Country());
		referencedEntityCovers = new ArrayList<IEntityCover>();
	}

	/**
	 * Wraps the given entity without copying it, so writes through this cover change that very
	 * object. The flags start null even if the entity already holds values, so they track calls
	 * made on this cover, not differences from stored data.
	 */
	public CountryCover(Country entity) {
		setEntity(entity);
		referencedEntityCovers = new ArrayList<IEntityCover>();

	}

	/**
	 * Replaces only the wrapped entity. The flags and referencedEntityCovers are kept, so a flag
	 * set while the earlier entity was wrapped still reads true for the new one.
	 */
	@Override
	public void setEntity(Country entity) {
		this.entity = entity;
	}

	@Override
	public Country getEntity() {
		return entity;
	}

	/**
	 * Every scalar setter below follows this order: write to the entity first, then mark the flag.
	 * If the entity setter throws, the flag is not set. The flag is set even when the value is
	 * null or equal to the current one.
	 */
	public void setDisplayName(String displayName) {
		entity.setDisplayName(displayName);
		displayNameChanged = true;
	}

	/**
	 * Getters read the entity directly. A value changed on the entity outside this cover is
	 * returned here, but no flag records it.
	 */
	public String getDisplayName() {
		return entity.getDisplayName();
	}

	public void setCapital(String capital) {
		entity.setCapital(capital);
		capitalChanged = true;
	}

	public String getCapital() {
		return entity.getCapital();
	}

	public void setContinent(String continent) {
		entity.setContinent(continent);
		continentChanged = true;
	}

	public String getContinent() {
		return entity.getContinent();
	}

	public void setRegionCode(String regionCode) {
		entity.setRegionCode(regionCode);
		regionCodeChanged = true;
	}

	public String getRegionCode() {
		return entity.getRegionCode();
	}

	public void setIso31661alpha3(String iso31661alpha3) {
		entity.setIso31661alpha3(iso31661alpha3);
		iso31661alpha3Changed = true;
	}

	public String getIso31661alpha3() {
		return entity.getIso31661alpha3();
	}

	public void setFifa(String fifa) {
		entity.setFifa(fifa);
		fifaChanged = true;
	}

	public String getFifa() {
		return entity.getFifa();
	}

	public void setDial(String dial) {
		entity.setDial(dial);
		dialChanged = true;
	}

	public String getDial() {
		return entity.getDial();
	}

	public void setMarc(String marc) {
		entity.setMarc(marc);
		marcChanged = true;
	}

	public String getMarc() {
		return entity.getMarc();
	}

	public void setIsindependent(String isindependent) {
		entity.setIsindependent(isindependent);
		isindependentChanged = true;
	}

	public String getIsindependent() {
		return entity.getIsindependent();
	}

	public void setIso31661numeric(String iso31661numeric) {
		entity.setIso31661numeric(iso31661numeric);
		iso31661numericChanged = true;
	}

	public String getIso31661numeric() {
		return entity.getIso31661numeric();
	}

	public void setGaul(String gaul) {
		entity.setGaul(gaul);
		gaulChanged = true;
	}

	public String getGaul() {
		return entity.getGaul();
	}

	public void setFips(String fips) {
		entity.setFips(fips);
		fipsChanged = true;
	}

	public String getFips() {
		return entity.getFips();
	}

	public void setWmo(String wmo) {
		entity.setWmo(wmo);
		wmoChanged = true;
	}

	public String getWmo() {
		return entity.getWmo();
	}

	public void setIso31661alpha2(String iso31661alpha2) {
		entity.setIso31661alpha2(iso31661alpha2);
		iso31661alpha2Changed = true;
	}

	public String getIso31661alpha2() {
		return entity.getIso31661alpha2();
	}

	public void setItu(String itu) {
		entity.setItu(itu);
		ituChanged = true;
	}

	public String getItu() {
		return entity.getItu();
	}

	public void setIoc(String ioc) {
		entity.setIoc(ioc);
		iocChanged = true;
	}

	public String getIoc() {
		return entity.getIoc();
	}

	public void setDs(String ds) {
		entity.setDs(ds);
		dsChanged = true;
	}

	public String getDs() {
		return entity.getDs();
	}

	public void setSpanishFormal(String spanishFormal) {
		entity.setSpanishFormal(spanishFormal);
		spanishFormalChanged = true;
	}

	public String getSpanishFormal() {
		return entity.getSpanishFormal();
	}

	/**
	 * globalCode is a primitive boolean, unlike the String fields around it. Writing false still
	 * sets globalCodeChanged to true, and the getter can never return null.
	 */
	public void setGlobalCode(boolean globalCode) {
		entity.setGlobalCode(globalCode);
		globalCodeChanged = true;
	}

	public boolean getGlobalCode() {
		return entity.getGlobalCode();
	}

	public void setIntermediateRegionCode(String intermediateRegionCode) {
		entity.setIntermediateRegionCode(intermediateRegionCode);
		intermediateRegionCodeChanged = true;
	}

	public String getIntermediateRegionCode() {
		return entity.getIntermediateRegionCode();
	}

	public void setOfficialnamefr(String officialnamefr) {
		entity.setOfficialnamefr(officialnamefr);
		officialnamefrChanged = true;
	}

	public String getOfficialnamefr() {
		return entity.getOfficialnamefr();
	}

	public void setFrenchShort(String frenchShort) {
		entity.setFrenchShort(frenchShort);
		frenchShortChanged = true;
	}

	public String getFrenchShort() {
		return entity.getFrenchShort();
	}

	public void setIso4217currencyname(String iso4217currencyname) {
		entity.setIso4217currencyname(iso4217currencyname);
		iso4217currencynameChanged = true;
	}

	public String getIso4217currencyname() {
		return entity.getIso4217currencyname();
	}

	public void setDevelopingCountries(String developingCountries) {
		entity.setDevelopingCountries(developingCountries);
		developingCountriesChanged = true;
	}

	public String getDevelopingCountries() {
		return entity.getDevelopingCountries();
	}

	public void setRussianFormal(String russianFormal) {
		entity.setRussianFormal(russianFormal);
		russianFormalChanged = true;
	}

	public String getRussianFormal() {
		return entity.getRussianFormal();
	}

	public void setEnglishShort(String englishShort) {
		entity.setEnglishShort(englishShort);
		englishShortChanged = true;
	}

	public String getEnglishShort() {
		return entity.getEnglishShort();
	}

	public void setIso4217currencyalphabeticcode(
			String iso4217currencyalphabeticcode) {
		entity.setIso4217currencyalphabeticcode(
				iso4217currencyalphabeticcode);
		iso4217currencyalphabeticcodeChanged = true;
	}

	public String getIso4217currencyalphabeticcode() {
		return entity.getIso4217currencyalphabeticcode();
	}

	public void setSmallIsland(String smallIsland) {
		entity.setSmallIsland(smallIsland);
		smallIslandChanged = true;
	}

	public String getSmallIsland() {
		return entity.getSmallIsland();
	}

	public void setSpanishShort(String spanishShort) {
		entity.setSpanishShort(spanishShort);
		spanishShortChanged = true;
	}

	public String getSpanishShort() {
		return entity.getSpanishShort();
	}

	public void setIso4217currencynumericcode(
			String iso4217currencynumericcode) {
		entity.setIso4217currencynumericcode(iso4217currencynumericcode);
		iso4217currencynumericcodeChanged = true;
	}

	public String getIso4217currencynumericcode() {
		return entity.getIso4217currencynumericcode();
	}

	public void setChineseFormal(String chineseFormal) {
		entity.setChineseFormal(chineseFormal);
		chineseFormalChanged = true;
	}

	public String getChineseFormal() {
		return entity.getChineseFormal();
	}

	public void setFrenchFormal(String frenchFormal) {
		entity.setFrenchFormal(frenchFormal);
		frenchFormalChanged = true;
	}

	public String getFrenchFormal() {
		return entity.getFrenchFormal();
	}

	public void setRussian_short(String russian_short) {
		entity.setRussian_short(russian_short);
		russian_shortChanged = true;
	}

	public String getRussian_short() {
		return entity.getRussian_short();
	}

	public void setM49(String m49) {
		entity.setM49(m49);
		m49Changed = true;
	}

	public String getM49() {
		return entity.getM49();
	}

	public void setSubregionCode(String subregionCode) {
		entity.setSubregionCode(subregionCode);
		subregionCodeChanged = true;
	}

	public String getSubregionCode() {
		return entity.getSubregionCode();
	}

	public void setOfficialnamear(String officialnamear) {
		entity.setOfficialnamear(officialnamear);
		officialnamearChanged = true;
	}

	public String getOfficialnamear() {
		return entity.getOfficialnamear();
	}

	public void setIso4217currencyminorunit(String iso4217currencyminorunit) {
		entity.setIso4217currencyminorunit(iso4217currencyminorunit);
		iso4217currencyminorunitChanged = true;
	}

	public String getIso4217currencyminorunit() {
		return entity.getIso4217currencyminorunit();
	}

	public void setArabicFormal(String arabicFormal) {
		entity.setArabicFormal(arabicFormal);
		arabicFormalChanged = true;
	}

	public String getArabicFormal() {
		return entity.getArabicFormal();
	}

	public void setChineseShort(String chineseShort) {
		entity.setChineseShort(chineseShort);
		chineseShortChanged = true;
	}

	public String getChineseShort() {
		return entity.getChineseShort();
	}

	public void setLandLocked(String landLocked) {
		entity.setLandLocked(landLocked);
		landLockedChanged = true;
	}

	public String getLandLocked() {
		return entity.getLandLocked();
	}

	public void setIntermediateRegionName(String intermediateRegionName) {
		entity.setIntermediateRegionName(intermediateRegionName);
		intermediateRegionNameChanged = true;
	}

	public String getIntermediateRegionName() {
		return entity.getIntermediateRegionName();
	}

	public void setOfficialnamees(String officialnamees) {
		entity.setOfficialnamees(officialnamees);
		officialnameesChanged = true;
	}

	public String getOfficialnamees() {
		return entity.getOfficialnamees();
	}

	public void setEnglishFormal(String englishFormal) {
		entity.setEnglishFormal(englishFormal);
		englishFormalChanged = true;
	}

	public String getEnglishFormal() {
		return entity.getEnglishFormal();
	}

	public void setOfficialnamecn(String officialnamecn) {
		entity.setOfficialnamecn(officialnamecn);
		officialnamecnChanged = true;
	}

	public String getOfficialnamecn() {
		return entity.getOfficialnamecn();
	}

	public void setOfficialnameen(String officialnameen) {
		entity.setOfficialnameen(officialnameen);
		officialnameenChanged = true;
	}

	public String getOfficialnameen() {
		return entity.getOfficialnameen();
	}

	public void setIso4217currencycountryname(
			String iso4217currencycountryname) {
		entity.setIso4217currencycountryname(iso4217currencycountryname);
		iso4217currencycountrynameChanged = true;
	}

	public String getIso4217currencycountryname() {
		return entity.getIso4217currencycountryname();
	}

	public void setLeastDeveloped(String leastDeveloped) {
		entity.setLeastDeveloped(leastDeveloped);
		leastDevelopedChanged = true;
	}

	public String getLeastDeveloped() {
		return entity.getLeastDeveloped();
	}

	public void setRegionName(String regionName) {
		entity.setRegionName(regionName);
		regionNameChanged = true;
	}

	public String getRegionName() {
		return entity.getRegionName();
	}

	public void setArabicShort(String arabicShort) {
		entity.setArabicShort(arabicShort);
		arabicShortChanged = true;
	}

	public String getArabicShort() {
		return entity.getArabicShort();
	}

	public void setSubregionName(String subregionName) {
		entity.setSubregionName(subregionName);
		subregionNameChanged = true;
	}

	public String getSubregionName() {
		return entity.getSubregionName();
	}

	public void setOfficialnameru(String officialnameru) {
		entity.setOfficialnameru(officialnameru);
		officialnameruChanged = true;
	}

	public String getOfficialnameru() {
		return entity.getOfficialnameru();
	}

	public void setGlobalName(String globalName) {
		entity.setGlobalName(globalName);
		globalNameChanged = true;
	}

	public String getGlobalName() {
		return entity.getGlobalName();
	}

	public void setTld(String tld) {
		entity.setTld(tld);
		tldChanged = true;
	}

	public String getTld() {
		return entity.getTld();
	}

	public void setLanguages(String languages) {
		entity.setLanguages(languages);
		languagesChanged = true;
	}

	public String getLanguages() {
		return entity.getLanguages();
	}

	public void setGeonameId(String geonameId) {
		entity.setGeonameId(geonameId);
		geonameIdChanged = true;
	}

	public String getGeonameId() {
		return entity.getGeonameId();
	}

	public void setEdgar(String edgar) {
		entity.setEdgar(edgar);
		edgarChanged = true;
	}

	public String getEdgar() {
		return entity.getEdgar();
	}

	/**
	 * Replaces the whole list on the entity. referencedEntityCovers is not changed, so covers
	 * added earlier through addToRegions are still walked by extendEntityToCoverMap.
	 */
	public void setRegions(List<Region> regions) {
		entity.setRegions(regions);
		regionsChanged = true;
	}

	/**
	 * Adds one region by its cover. The region entity goes into the country's list, and the cover
	 * is kept so that extendEntityToCoverMap can register it later; regionsChanged is not touched.
	 * A null refCover throws a NullPointerException on the field access, before anything is added.
	 */
	public void addToRegions(RegionCover refCover) {
		entity.addToRegions(refCover.entity);
		referencedEntityCovers.add(refCover);
	}

	/**
	 * Any change made through the returned list sets no flag and adds nothing to
	 * referencedEntityCovers.
	 */
	public java.util.List<Region> getRegions() {
		return entity.getRegions();
	}

	/**
	 * Same handling as setRegions, for the sales-tax list.
	 */
	public void setRates(List<SalesTax> rates) {
		entity.setRates(rates);
		ratesChanged = true;
	}

	/**
	 * Same as addToRegions, but for a SalesTaxCover. Reading refCover.entity relies on both covers
	 * sharing this package.
	 */
	public void addToRates(SalesTaxCover refCover) {
		entity.addToRates(refCover.entity);
		referencedEntityCovers.add(refCover);
	}

	public java.util.List<SalesTax> getRates() {
		return entity.getRates();
	}

	/**
	 * The identity and audit fields follow the same write-then-flag order as the domain fields.
	 */
	public void setId(String id) {
		entity.setId(id);
		idChanged = true;
	}

	public String getId() {
		return entity.getId();
	}

	/**
	 * version is a primitive int, so setting 0 still counts as a change, and getVersion never
	 * returns null.
	 */
	public void setVersion(int version) {
		entity.setVersion(version);
		versionChanged = true;
	}

	public int getVersion() {
		return entity.getVersion();
	}

	public void setCreateUser(String createUser) {
		entity.setCreateUser(createUser);
		createUserChanged = true;
	}

	public String getCreateUser() {
		return entity.getCreateUser();
	}

	/**
	 * The Date goes to the entity as given. Later changes made to that Date object set no flag.
	 */
	public void setCreateAt(java.util.Date createAt) {
		entity.setCreateAt(createAt);
		createAtChanged = true;
	}

	public java.util.Date getCreateAt() {
		return entity.getCreateAt();
	}

	public void setUpdateUser(String updateUser) {
		entity.setUpdateUser(updateUser);
		updateUserChanged = true;
	}

	public String getUpdateUser() {
		return entity.getUpdateUser();
	}

	public void setUpdateAt(java.util.Date updateAt) {
		entity.setUpdateAt(updateAt);
		updateAtChanged = true;
	}

	public java.util.Date getUpdateAt() {
		return entity.getUpdateAt();
	}

	/**
	 * Each getXChanged method returns the raw Boolean flag: null when its setter was never called,
	 * true otherwise. Unboxing the result directly, for example as an if condition, throws a
	 * NullPointerException for untouched fields. Comparing with Boolean.TRUE or testing for null
	 * first avoids that.
	 */
	public Boolean getDisplayNameChanged() {
		return displayNameChanged;
	}

	public Boolean getCapitalChanged() {
		return capitalChanged;
	}

	public Boolean getContinentChanged() {
		return continentChanged;
	}

	public Boolean getRegionCodeChanged() {
		return regionCodeChanged;
	}

	public Boolean getIso31661alpha3Changed() {
		return iso31661alpha3Changed;
	}

	public Boolean getFifaChanged() {
		return fifaChanged;
	}

	public Boolean getDialChanged() {
		return dialChanged;
	}

	public Boolean getMarcChanged() {
		return marcChanged;
	}

	public Boolean getIsindependentChanged() {
		return isindependentChanged;
	}

	public Boolean getIso31661numericChanged() {
		return iso31661numericChanged;
	}

	public Boolean getGaulChanged() {
		return gaulChanged;
	}

	public Boolean getFipsChanged() {
		return fipsChanged;
	}

	public Boolean getWmoChanged() {
		return wmoChanged;
	}

	public Boolean getIso31661alpha2Changed() {
		return iso31661alpha2Changed;
	}

	public Boolean getItuChanged() {
		return ituChanged;
	}

	public Boolean getIocChanged() {
		return iocChanged;
	}

	public Boolean getDsChanged() {
		return dsChanged;
	}

	public Boolean getSpanishFormalChanged() {
		return spanishFormalChanged;
	}

	/**
	 * Even though the globalCode field is primitive, its flag is a Boolean and stays null until
	 * setGlobalCode runs.
	 */
	public Boolean getGlobalCodeChanged() {
		return globalCodeChanged;
	}

	public Boolean getIntermediateRegionCodeChanged() {
		return intermediateRegionCodeChanged;
	}

	public Boolean getOfficialnamefrChanged() {
		return officialnamefrChanged;
	}

	public Boolean getFrenchShortChanged() {
		return frenchShortChanged;
	}

	public Boolean getIso4217currencynameChanged() {
		return iso4217currencynameChanged;
	}

	public Boolean getDevelopingCountriesChanged() {
		return developingCountriesChanged;
	}

	public Boolean getRussianFormalChanged() {
		return russianFormalChanged;
	}

	public Boolean getEnglishShortChanged() {
		return englishShortChanged;
	}

	public Boolean getIso4217currencyalphabeticcodeChanged() {
		return iso4217currencyalphabeticcodeChanged;
	}

	public Boolean getSmallIslandChanged() {
		return smallIslandChanged;
	}

	public Boolean getSpanishShortChanged() {
		return spanishShortChanged;
	}

	public Boolean getIso4217currencynumericcodeChanged() {
		return iso4217currencynumericcodeChanged;
	}

	public Boolean getChineseFormalChanged() {
		return chineseFormalChanged;
	}

	public Boolean getFrenchFormalChanged() {
		return frenchFormalChanged;
	}

	public Boolean getRussian_shortChanged() {
		return russian_shortChanged;
	}

	public Boolean getM49Changed() {
		return m49Changed;
	}

	public Boolean getSubregionCodeChanged() {
		return subregionCodeChanged;
	}

	public Boolean getOfficialnamearChanged() {
		return officialnamearChanged;
	}

	public Boolean getIso4217currencyminorunitChanged() {
		return iso4217currencyminorunitChanged;
	}

	public Boolean getArabicFormalChanged() {
		return arabicFormalChanged;
	}

	public Boolean getChineseShortChanged() {
		return chineseShortChanged;
	}

	public Boolean getLandLockedChanged() {
		return landLockedChanged;
	}

	public Boolean getIntermediateRegionNameChanged() {
		return intermediateRegionNameChanged;
	}

	public Boolean getOfficialnameesChanged() {
		return officialnameesChanged;
	}

	public Boolean getEnglishFormalChanged() {
		return englishFormalChanged;
	}

	public Boolean getOfficialnamecnChanged() {
		return officialnamecnChanged;
	}

	public Boolean getOfficialnameenChanged() {
		return officialnameenChanged;
	}

	public Boolean getIso4217currencycountrynameChanged() {
		return iso4217currencycountrynameChanged;
	}

	public Boolean getLeastDevelopedChanged() {
		return leastDevelopedChanged;
	}

	public Boolean getRegionNameChanged() {
		return regionNameChanged;
	}

	public Boolean getArabicShortChanged() {
		return arabicShortChanged;
	}

	public Boolean getSubregionNameChanged() {
		return subregionNameChanged;
	}

	public Boolean getOfficialnameruChanged() {
		return officialnameruChanged;
	}

	public Boolean getGlobalNameChanged() {
		return globalNameChanged;
	}

	public Boolean getTldChanged() {
		return tldChanged;
	}

	public Boolean getLanguagesChanged() {
		return languagesChanged;
	}

	public Boolean getGeonameIdChanged() {
		return geonameIdChanged;
	}

	public Boolean getEdgarChanged() {
		return edgarChanged;
	}

	/**
	 * True only after setRegions. addToRegions does not affect it, so a country filled one region
	 * at a time reports null here.
	 */
	public Boolean getRegionsChanged() {
		return regionsChanged;
	}

	/**
	 * Like getRegionsChanged: only setRates makes this true, and addToRates leaves it null.
	 */
	public Boolean getRatesChanged() {
		return ratesChanged;
	}

	public Boolean getIdChanged() {
		return idChanged;
	}

	/**
	 * Reports setVersion calls only. The entity's version may change by other means without this
	 * flag.
	 */
	public Boolean getVersionChanged() {
		return versionChanged;
	}

	public Boolean getCreateUserChanged() {
		return createUserChanged;
	}

	public Boolean getCreateAtChanged() {
		return createAtChanged;
	}

	public Boolean getUpdateUserChanged() {
		return updateUserChanged;
	}

	public Boolean getUpdateAtChanged() {
		return updateAtChanged;
	}

	/**
	 * Registers this cover, and before it every cover reachable through referencedEntityCovers,
	 * keyed by entity. The walk is depth-first. For a country with one region cover R, R's own
	 * references are added first, then R under its region, then this cover under the country.
	 * Map.put replaces existing keys, so an entity reached twice ends up mapped to the cover put
	 * last.
	 */
	@Override
	public void extendEntityToCoverMap(
			Map<IEntity, IEntityCover<? extends IEntity>> entityToCoverMap) {
		// Every referenced cover extends the same map, so later covers see and can replace entries
		// added by earlier ones.
		for (IEntityCover refCover : referencedEntityCovers) {
			refCover.extendEntityToCoverMap(entityToCoverMap);
		}
		// Put after the loop, so if a referenced cover registered this same entity, this cover
		// replaces that entry.
		entityToCoverMap.put(entity, this);
	}

}
