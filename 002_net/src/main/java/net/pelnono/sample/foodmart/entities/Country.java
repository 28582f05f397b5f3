/*
 * Maps one row of the COUNTRY table, with dozens of text columns and one boolean, plus two
 * one-to-many lists of Region and SalesTax rows. Each public getter or setter first calls
 * checkDisposed, then goes through a matching _persistence_get_ or _persistence_set_ method, which
 * runs the fetch-group check and, for setters, reports the old and new value to change tracking
 * before writing the field. The name-keyed _persistence_get and _persistence_set read and write
 * the same fields without change events, and pass unknown names to the superclass. Region and
 * SalesTax own the links through their country attribute. Adding or removing here goes through the
 * element's setCountry, while the internal methods change the cached lists. preRemove detaches
 * every child before the row is deleted.
 */
package net.pelnono.sample.foodmart.entities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Index;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.PreRemove;
import javax.persistence.Table;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.runtime.common.annotations.AsTable;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainKey;
import org.eclipse.osbp.runtime.common.annotations.Hidden;
import org.eclipse.osbp.runtime.common.annotations.ReadOnly;
import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;

/**
 * Five secondary indexes cover lookups by display name, alphabetic currency code, English official
 * name, and the two- and three-letter code columns. Renaming any of those fields' columns means
 * updating the matching columnList here too, or schema generation will reference a missing column.
 */
@Entity
@Table(
	name="COUNTRY",
	indexes={
		@Index(name="COUNTRY_DISPLAY_NAME", columnList="DISPLAY_NAME"),
		@Index(name="COUNTRYIS_O4217", columnList="ISO4217CURRENCYALPHABETICCODE"),
		@Index(name="COUNTRY_NAMEEN", columnList="OFFICIALNAMEEN"),
		@Index(name="COUNTRYIS_O31661ALPHA2", columnList="ISO31661ALPHA2"),
		@Index(name="COUNTRYIS_O31661ALPHA3", columnList="ISO31661ALPHA3")
	}
)
public class Country extends BaseUUID implements IEntity, PersistenceWeaved, PersistenceObject,
		PersistenceWeavedFetchGroups, PersistenceWeavedChangeTracking {

	// Marked @DomainKey and backed by the indexed DISPLAY_NAME column. It is read and written like
	// every other text field, through getDisplayName and setDisplayName.
	@DomainKey
	@Column(name = "DISPLAY_NAME")
	private String displayName;

	@ReadOnly
	@Column(name = "CAPITAL")
	private String capital;

	@ReadOnly
	@Column(name = "CONTINENT")
	private String continent;

	@ReadOnly
	@Column(name = "REGION_CODE")
	private String regionCode;

	@ReadOnly
	@Column(name = "ISO31661ALPHA3")
	private String iso31661alpha3;

	@ReadOnly
	@Column(name = "FIFA")
	private String fifa;

	@ReadOnly
	@Column(name = "DIAL")
	private String dial;

	@ReadOnly
	@Column(name = "MARC")
	private String marc;

	@ReadOnly
	@Column(name = "ISINDEPENDENT")
	private String isindependent;

	@ReadOnly
	@Column(name = "ISO31661NUMERIC")
	private String iso31661numeric;

	@Hidden
	@Column(name = "GAUL")
	private String gaul;

	@Hidden
	@Column(name = "FIPS")
	private String fips;

	@Hidden
	@Column(name = "WMO")
	private String wmo;

	@Hidden
	@Column(name = "ISO31661ALPHA2")
	private String iso31661alpha2;

	@ReadOnly
	@Column(name = "ITU")
	private String itu;

	@ReadOnly
	@Column(name = "IOC")
	private String ioc;

	@Hidden
	@Column(name = "DS")
	private String ds;

	@Hidden
	@Column(name = "SPANISH_FORMAL")
	private String spanishFormal;

	// This is the only primitive field in the entity. When no value is loaded it reads as false
	// rather than null. Every other column here is a String and can be null.
	@Hidden
	@Column(name = "GLOBAL_CODE")
	private boolean globalCode;

	@ReadOnly
	@Column(name = "INTERMEDIATE_REGION_CODE")
	private String intermediateRegionCode;

	@Hidden
	@Column(name = "OFFICIALNAMEFR")
	private String officialnamefr;

	@Hidden
	@Column(name = "FRENCH_SHORT")
	private String frenchShort;

	@ReadOnly
	@Column(name = "ISO4217CURRENCYNAME")
	private String iso4217currencyname;

	@Hidden
	@Column(name = "DEVELOPING_COUNTRIES")
	private String developingCountries;

	@Hidden
	@Column(name = "RUSSIAN_FORMAL")
	private String russianFormal;

	@Hidden
	@Column(name = "ENGLISH_SHORT")
	private String englishShort;

	@Hidden
	@Column(name = "ISO4217CURRENCYALPHABETICCODE")
	private String iso4217currencyalphabeticcode;

	@Hidden
	@Column(name = "SMALL_ISLAND")
	private String smallIsland;

	@Hidden
	@Column(name = "SPANISH_SHORT")
	private String spanishShort;

	@Hidden
	@Column(name = "ISO4217CURRENCYNUMERICCODE")
	private String iso4217currencynumericcode;

	@Hidden
	@Column(name = "CHINESE_FORMAL")
	private String chineseFormal;

	@Hidden
	@Column(name = "FRENCH_FORMAL")
	private String frenchFormal;

	@Hidden
	@Column(name = "RUSSIAN_SHORT")
	private String russian_short;

	@Hidden
	@Column(name = "M49")
	private String m49;

	@Hidden
	@Column(name = "SUBREGION_CODE")
	private String subregionCode;

	@Hidden
	@Column(name = "OFFICIALNAMEAR")
	private String officialnamear;

	@Hidden
	@Column(name = "ISO4217CURRENCYMINORUNIT")
	private String iso4217currencyminorunit;

	@Hidden
	@Column(name = "ARABIC_FORMAL")
	private String arabicFormal;

	@Hidden
	@Column(name = "CHINESE_SHORT")
	private String chineseShort;

	@Hidden
	@Column(name = "LAND_LOCKED")
	private String landLocked;

	@Hidden
	@Column(name = "INTERMEDIATE_REGION_NAME")
	private String intermediateRegionName;

	@Hidden
	@Column(name = "OFFICIALNAMEES")
	private String officialnamees;

	@Hidden
	@Column(name = "ENGLISH_FORMAL")
	private String englishFormal;

	@Hidden
	@Column(name = "OFFICIALNAMECN")
	private String officialnamecn;

	@Hidden
	@Column(name = "OFFICIALNAMEEN")
	private String officialnameen;

	@Hidden
	@Column(name = "ISO4217CURRENCYCOUNTRYNAME")
	private String iso4217currencycountryname;

	@Hidden
	@Column(name = "LEAST_DEVELOPED")
	private String leastDeveloped;

	@ReadOnly
	@Column(name = "REGION_NAME")
	private String regionName;

	@Hidden
	@Column(name = "ARABIC_SHORT")
	private String arabicShort;

	@ReadOnly
	@Column(name = "SUBREGION_NAME")
	private String subregionName;

	@Hidden
	@Column(name = "OFFICIALNAMERU")
	private String officialnameru;

	@Hidden
	@Column(name = "GLOBAL_NAME")
	private String globalName;

	@ReadOnly
	@Column(name = "TLD")
	private String tld;

	@ReadOnly
	@Column(name = "LANGUAGES")
	private String languages;

	@Hidden
	@Column(name = "GEONAME_ID")
	private String geonameId;

	@Hidden
	@Column(name = "EDGAR")
	private String edgar;


	// With mappedBy="country", the foreign key is held by each Region's country attribute, so this
	// list mirrors that side. It stays null until internalGetRegions creates it, or until
	// persistence sets it through _persistence_set_regions.
	@OneToMany(mappedBy="country")
	@JoinColumn(name="REGIONS_ID")
	@AsTable
	private List<Region> regions;

	// Uses the same mappedBy arrangement as regions, but for SalesTax rows whose country attribute
	// points at this entity. It is also created lazily, by internalGetRates.
	@OneToMany(mappedBy="country")
	@JoinColumn(name="RATES_ID")
	@AsTable
	private List<SalesTax> rates;

	static final long serialVersionUID = 5755030865233371894L;

	// JPA needs this no-argument constructor to build instances. It leaves every field at its
	// default: null for text and lists, false for globalCode.
	public Country() {
	}

	// This guard starts almost every public accessor and collection mutator, so a disposed entity
	// fails fast instead of silently returning or changing state. The message appends this, which
	// calls toString on the object.
	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	// Disposal is idempotent: a second call returns at once, so super.dispose runs at most once
	// per instance. After it runs, isDisposed is expected to report true, and the checkDisposed
	// guards then reject any further use.
	@Dispose
	@Override
	public void dispose() {
		if (isDisposed()) {
			return;
		}

		super.dispose();
	}


	// Goes through _persistence_get_displayName rather than reading the field directly, so the
	// fetch-group check runs before the value is returned.
	public String getDisplayName() {
		checkDisposed();
	
		return this._persistence_get_displayName();
	}
	// Writing through _persistence_set_displayName, instead of assigning the field, lets change
	// tracking record the old and new name, which are compared when changes are written.
	public void setDisplayName(String displayName) {
		checkDisposed();
		this._persistence_set_displayName(displayName);
	}

	// Follows the same two-step pattern as every scalar getter below: the disposal guard first,
	// then the persistence getter that makes sure the attribute is fetched.
	public String getCapital() {
		checkDisposed();
	
		return this._persistence_get_capital();
	}
	// Follows the pattern every scalar setter below repeats: the disposal guard, then the tracked
	// persistence setter. The guard comes first, so a disposed entity throws before any change
	// event fires.
	public void setCapital(String capital) {
		checkDisposed();
		this._persistence_set_capital(capital);
	}

	public String getContinent() {
		checkDisposed();
	
		return this._persistence_get_continent();
	}
	public void setContinent(String continent) {
		checkDisposed();
		this._persistence_set_continent(continent);
	}

	public String getRegionCode() {
		checkDisposed();
	
		return this._persistence_get_regionCode();
	}
	public void setRegionCode(String regionCode) {
		checkDisposed();
		this._persistence_set_regionCode(regionCode);
	}

	public String getIso31661alpha3() {
		checkDisposed();
	
		return this._persistence_get_iso31661alpha3();
	}
	public void setIso31661alpha3(String iso31661alpha3) {
		checkDisposed();
		this._persistence_set_iso31661alpha3(iso31661alpha3);
	}

	public String getFifa() {
		checkDisposed();
	
		return this._persistence_get_fifa();
	}
	public void setFifa(String fifa) {
		checkDisposed();
		this._persistence_set_fifa(fifa);
	}

	public String getDial() {
		checkDisposed();
	
		return this._persistence_get_dial();
	}
	public void setDial(String dial) {
		checkDisposed();
		this._persistence_set_dial(dial);
	}

	public String getMarc() {
		checkDisposed();
	
		return this._persistence_get_marc();
	}
	public void setMarc(String marc) {
		checkDisposed();
		this._persistence_set_marc(marc);
	}

	public String getIsindependent() {
		checkDisposed();
	
		return this._persistence_get_isindependent();
	}
	public void setIsindependent(String isindependent) {
		checkDisposed();
		this._persistence_set_isindependent(isindependent);
	}

	public String getIso31661numeric() {
		checkDisposed();
	
		return this._persistence_get_iso31661numeric();
	}
	public void setIso31661numeric(String iso31661numeric) {
		checkDisposed();
		this._persistence_set_iso31661numeric(iso31661numeric);
	}

	public String getGaul() {
		checkDisposed();
	
		return this._persistence_get_gaul();
	}
	public void setGaul(String gaul) {
		checkDisposed();
		this._persistence_set_gaul(gaul);
	}

	public String getFips() {
		checkDisposed();
	
		return this._persistence_get_fips();
	}
	public void setFips(String fips) {
		checkDisposed();
		this._persistence_set_fips(fips);
	}

	public String getWmo() {
		checkDisposed();
	
		return this._persistence_get_wmo();
	}
	public void setWmo(String wmo) {
		checkDisposed();
		this._persistence_set_wmo(wmo);
	}

	public String getIso31661alpha2() {
		checkDisposed();
	
		return this._persistence_get_iso31661alpha2();
	}
	public void setIso31661alpha2(String iso31661alpha2) {
		checkDisposed();
		this._persistence_set_iso31661alpha2(iso31661alpha2);
	}

	public String getItu() {
		checkDisposed();
	
		return this._persistence_get_itu();
	}
	public void setItu(String itu) {
		checkDisposed();
		this._persistence_set_itu(itu);
	}

	public String getIoc() {
		checkDisposed();
	
		return this._persistence_get_ioc();
	}
	public void setIoc(String ioc) {
		checkDisposed();
		this._persistence_set_ioc(ioc);
	}

	public String getDs() {
		checkDisposed();
	
		return this._persistence_get_ds();
	}
	public void setDs(String ds) {
		checkDisposed();
		this._persistence_set_ds(ds);
	}

	public String getSpanishFormal() {
		checkDisposed();
	
		return this._persistence_get_spanishFormal();
	}
	public void setSpanishFormal(String spanishFormal) {
		checkDisposed();
		this._persistence_set_spanishFormal(spanishFormal);
	}

	// Declared as boolean, not Boolean, so it never returns null. An unloaded or unset value reads
	// as false.
	public boolean getGlobalCode() {
		checkDisposed();
	
		return this._persistence_get_globalCode();
	}
	// The primitive argument is boxed by _persistence_set_globalCode before it reaches change
	// tracking, because the tracking call takes objects.
	public void setGlobalCode(boolean globalCode) {
		checkDisposed();
		this._persistence_set_globalCode(globalCode);
	}

	public String getIntermediateRegionCode() {
		checkDisposed();
	
		return this._persistence_get_intermediateRegionCode();
	}
	public void setIntermediateRegionCode(String intermediateRegionCode) {
		checkDisposed();
		this._persistence_set_intermediateRegionCode(intermediateRegionCode);
	}

	public String getOfficialnamefr() {
		checkDisposed();
	
		return this._persistence_get_officialnamefr();
	}
	public void setOfficialnamefr(String officialnamefr) {
		checkDisposed();
		this._persistence_set_officialnamefr(officialnamefr);
	}

	public String getFrenchShort() {
		checkDisposed();
	
		return this._persistence_get_frenchShort();
	}
	public void setFrenchShort(String frenchShort) {
		checkDisposed();
		this._persistence_set_frenchShort(frenchShort);
	}

	public String getIso4217currencyname() {
		checkDisposed();
	
		return this._persistence_get_iso4217currencyname();
	}
	public void setIso4217currencyname(String iso4217currencyname) {
		checkDisposed();
		this._persistence_set_iso4217currencyname(iso4217currencyname);
	}

	public String getDevelopingCountries() {
		checkDisposed();
	
		return this._persistence_get_developingCountries();
	}
	public void setDevelopingCountries(String developingCountries) {
		checkDisposed();
		this._persistence_set_developingCountries(developingCountries);
	}

	public String getRussianFormal() {
		checkDisposed();
	
		return this._persistence_get_russianFormal();
	}
	public void setRussianFormal(String russianFormal) {
		checkDisposed();
		this._persistence_set_russianFormal(russianFormal);
	}

	public String getEnglishShort() {
		checkDisposed();
	
		return this._persistence_get_englishShort();
	}
	public void setEnglishShort(String englishShort) {
		checkDisposed();
		this._persistence_set_englishShort(englishShort);
	}

	public String getIso4217currencyalphabeticcode() {
		checkDisposed();
	
		return this._persistence_get_iso4217currencyalphabeticcode();
	}
	public void setIso4217currencyalphabeticcode(String iso4217currencyalphabeticcode) {
		checkDisposed();
		this._persistence_set_iso4217currencyalphabeticcode(iso4217currencyalphabeticcode);
	}

	public String getSmallIsland() {
		checkDisposed();
	
		return this._persistence_get_smallIsland();
	}
	public void setSmallIsland(String smallIsland) {
		checkDisposed();
		this._persistence_set_smallIsland(smallIsland);
	}

	public String getSpanishShort() {
		checkDisposed();
	
		return this._persistence_get_spanishShort();
	}
	public void setSpanishShort(String spanishShort) {
		checkDisposed();
		this._persistence_set_spanishShort(spanishShort);
	}

	public String getIso4217currencynumericcode() {
		checkDisposed();
	
		return this._persistence_get_iso4217currencynumericcode();
	}
	public void setIso4217currencynumericcode(String iso4217currencynumericcode) {
		checkDisposed();
		this._persistence_set_iso4217currencynumericcode(iso4217currencynumericcode);
	}

	public String getChineseFormal() {
		checkDisposed();
	
		return this._persistence_get_chineseFormal();
	}
	public void setChineseFormal(String chineseFormal) {
		checkDisposed();
		this._persistence_set_chineseFormal(chineseFormal);
	}

	public String getFrenchFormal() {
		checkDisposed();
	
		return this._persistence_get_frenchFormal();
	}
	public void setFrenchFormal(String frenchFormal) {
		checkDisposed();
		this._persistence_set_frenchFormal(frenchFormal);
	}

	// Uses the same pattern as the other getters. The underscore in the name matches the field
	// russian_short and the fetch-group key "russian_short", so all three must change together.
	public String getRussian_short() {
		checkDisposed();
	
		return this._persistence_get_russian_short();
	}
	public void setRussian_short(String russian_short) {
		checkDisposed();
		this._persistence_set_russian_short(russian_short);
	}

	public String getM49() {
		checkDisposed();
	
		return this._persistence_get_m49();
	}
	public void setM49(String m49) {
		checkDisposed();
		this._persistence_set_m49(m49);
	}

	public String getSubregionCode() {
		checkDisposed();
	
		return this._persistence_get_subregionCode();
	}
	public void setSubregionCode(String subregionCode) {
		checkDisposed();
		this._persistence_set_subregionCode(subregionCode);
	}

	public String getOfficialnamear() {
		checkDisposed();
	
		return this._persistence_get_officialnamear();
	}
	public void setOfficialnamear(String officialnamear) {
		checkDisposed();
		this._persistence_set_officialnamear(officialnamear);
	}

	public String getIso4217currencyminorunit() {
		checkDisposed();
	
		return this._persistence_get_iso4217currencyminorunit();
	}
	public void setIso4217currencyminorunit(String iso4217currencyminorunit) {
		checkDisposed();
		this._persistence_set_iso4217currencyminorunit(iso4217currencyminorunit);
	}

	public String getArabicFormal() {
		checkDisposed();
	
		return this._persistence_get_arabicFormal();
	}
	public void setArabicFormal(String arabicFormal) {
		checkDisposed();
		this._persistence_set_arabicFormal(arabicFormal);
	}

	public String getChineseShort() {
		checkDisposed();
	
		return this._persistence_get_chineseShort();
	}
	public void setChineseShort(String chineseShort) {
		checkDisposed();
		this._persistence_set_chineseShort(chineseShort);
	}

	public String getLandLocked() {
		checkDisposed();
	
		return this._persistence_get_landLocked();
	}
	public void setLandLocked(String landLocked) {
		checkDisposed();
		this._persistence_set_landLocked(landLocked);
	}

	public String getIntermediateRegionName() {
		checkDisposed();
	
		return this._persistence_get_intermediateRegionName();
	}
	public void setIntermediateRegionName(String intermediateRegionName) {
		checkDisposed();
		this._persistence_set_intermediateRegionName(intermediateRegionName);
	}

	public String getOfficialnamees() {
		checkDisposed();
	
		return this._persistence_get_officialnamees();
	}
	public void setOfficialnamees(String officialnamees) {
		checkDisposed();
		this._persistence_set_officialnamees(officialnamees);
	}

	public String getEnglishFormal() {
		checkDisposed();
	
		return this._persistence_get_englishFormal();
	}
	public void setEnglishFormal(String englishFormal) {
		checkDisposed();
		this._persistence_set_englishFormal(englishFormal);
	}

	public String getOfficialnamecn() {
		checkDisposed();
	
		return this._persistence_get_officialnamecn();
	}
	public void setOfficialnamecn(String officialnamecn) {
		checkDisposed();
		this._persistence_set_officialnamecn(officialnamecn);
	}

	public String getOfficialnameen() {
		checkDisposed();
	
		return this._persistence_get_officialnameen();
	}
	public void setOfficialnameen(String officialnameen) {
		checkDisposed();
		this._persistence_set_officialnameen(officialnameen);
	}

	public String getIso4217currencycountryname() {
		checkDisposed();
	
		return this._persistence_get_iso4217currencycountryname();
	}
	public void setIso4217currencycountryname(String iso4217currencycountryname) {
		checkDisposed();
		this._persistence_set_iso4217currencycountryname(iso4217currencycountryname);
	}

	public String getLeastDeveloped() {
		checkDisposed();
	
		return this._persistence_get_leastDeveloped();
	}
	public void setLeastDeveloped(String leastDeveloped) {
		checkDisposed();
		this._persistence_set_leastDeveloped(leastDeveloped);
	}

	public String getRegionName() {
		checkDisposed();
	
		return this._persistence_get_regionName();
	}
	public void setRegionName(String regionName) {
		checkDisposed();
		this._persistence_set_regionName(regionName);
	}

	public String getArabicShort() {
		checkDisposed();
	
		return this._persistence_get_arabicShort();
	}
	public void setArabicShort(String arabicShort) {
		checkDisposed();
		this._persistence_set_arabicShort(arabicShort);
	}

	public String getSubregionName() {
		checkDisposed();
	
		return this._persistence_get_subregionName();
	}
	public void setSubregionName(String subregionName) {
		checkDisposed();
		this._persistence_set_subregionName(subregionName);
	}

	public String getOfficialnameru() {
		checkDisposed();
	
		return this._persistence_get_officialnameru();
	}
	public void setOfficialnameru(String officialnameru) {
		checkDisposed();
		this._persistence_set_officialnameru(officialnameru);
	}

	public String getGlobalName() {
		checkDisposed();
	
		return this._persistence_get_globalName();
	}
	public void setGlobalName(String globalName) {
		checkDisposed();
		this._persistence_set_globalName(globalName);
	}

	public String getTld() {
		checkDisposed();
	
		return this._persistence_get_tld();
	}
	public void setTld(String tld) {
		checkDisposed();
		this._persistence_set_tld(tld);
	}

	public String getLanguages() {
		checkDisposed();
	
		return this._persistence_get_languages();
	}
	public void setLanguages(String languages) {
		checkDisposed();
		this._persistence_set_languages(languages);
	}

	public String getGeonameId() {
		checkDisposed();
	
		return this._persistence_get_geonameId();
	}
	public void setGeonameId(String geonameId) {
		checkDisposed();
		this._persistence_set_geonameId(geonameId);
	}

	public String getEdgar() {
		checkDisposed();
	
		return this._persistence_get_edgar();
	}
	public void setEdgar(String edgar) {
		checkDisposed();
		this._persistence_set_edgar(edgar);
	}

	// Returns a read-only view over the internal list, not a copy. Later changes made through the
	// internal methods show up in the view, while calls like add on the view throw
	// UnsupportedOperationException. When nothing is loaded, the view wraps a fresh empty list
	// rather than returning null.
	public List<Region> getRegions() {
		checkDisposed();
		
		return Collections.unmodifiableList(this.internalGetRegions());
	}
				
	// Replaces the whole membership in two passes: every current Region is detached, then every
	// given Region is attached, each through the element's setCountry. The argument must not be
	// null, because the second loop iterates it directly. Unlike the single-element methods, this
	// one does not call checkDisposed itself, but each add and remove it calls does.
	public void setRegions(List<Region> regions) {
		// Iterates over a snapshot, so the loop still works if detaching an element changes the
		// internal list during the pass; iterating the live ArrayList in that case could throw
		// ConcurrentModificationException.
		for(Region oldElement : new ArrayList<>(this.internalGetRegions())) {
			this.removeFromRegions(oldElement);
		}
		for(Region newElement : regions) {
			this.addToRegions(newElement);
		}
	}

	// Creates the list lazily. On first use it stores a new empty ArrayList through the tracked
	// setter and returns it, so callers always get a non-null, mutable list. The returned list is
	// the stored field itself, so changes to it are not reported as property changes.
	public List<Region> internalGetRegions(){
		if (this._persistence_get_regions() == null) {
			this._persistence_set_regions(new ArrayList<>());
		}
		return this._persistence_get_regions();
	}

	
	// Does not add to this entity's list directly. It sets the Region's country to this entity, so
	// the owning side of the relation changes. The region argument must not be null, or setCountry
	// is called on null.
	public void addToRegions(Region region) {
		checkDisposed();
		
		region.setCountry(this);
	}
	
	// Clears the Region's country reference instead of removing the element from this list. As
	// with addToRegions, a null argument fails on the setCountry call.
	public void removeFromRegions(Region region) {
		checkDisposed();
		
		region.setCountry(null);
	}
	
	/**
	 * INTERNAL METHOD 
	 */
	public void internalAddToRegions(Region region) {
		// Null elements are ignored here, so this path never puts null into the list. Duplicates
		// are not filtered: adding the same Region twice leaves two entries, because ArrayList
		// allows repeats.
		if(region == null) {
			return;
		}
		this.internalGetRegions().add(region);
	}
	
	/**
	 * INTERNAL METHOD 
	 */
	public void internalRemoveFromRegions(Region region) {
		// List.remove(Object) removes only the first element that equals the argument. A Region
		// that is absent, or null, leaves the list unchanged without error.
		this.internalGetRegions().remove(region);
	}
	// Same as getRegions, but for SalesTax rows: a live, unmodifiable view over the lazily created
	// list from internalGetRates.
	public List<SalesTax> getRates() {
		checkDisposed();
		
		return Collections.unmodifiableList(this.internalGetRates());
	}
				
	// Detaches every current SalesTax, then attaches each given one through setCountry. A null
	// argument throws at the second loop, and the first loop walks a copy for the same reason as
	// in setRegions.
	public void setRates(List<SalesTax> rates) {
		for(SalesTax oldElement : new ArrayList<>(this.internalGetRates())) {
			this.removeFromRates(oldElement);
		}
		for(SalesTax newElement : rates) {
			this.addToRates(newElement);
		}
	}

	// On first call, stores and returns a new empty ArrayList through the tracked setter, so rates
	// is never null after this runs.
	public List<SalesTax> internalGetRates(){
		if (this._persistence_get_rates() == null) {
			this._persistence_set_rates(new ArrayList<>());
		}
		return this._persistence_get_rates();
	}

	
	// Sets the owning side by pointing the SalesTax at this country. This entity's list is not
	// changed here, and a null argument fails on the call.
	public void addToRates(SalesTax salesTax) {
		checkDisposed();
		
		salesTax.setCountry(this);
	}
	
	// Sets the SalesTax's country to null. The local list is changed only if code on the SalesTax
	// side calls internalRemoveFromRates.
	public void removeFromRates(SalesTax salesTax) {
		checkDisposed();
		
		salesTax.setCountry(null);
	}
	
	/**
	 * INTERNAL METHOD 
	 */
	public void internalAddToRates(SalesTax salesTax) {
		// Skips null so the rates list holds only real elements. An element already present is
		// appended again.
		if(salesTax == null) {
			return;
		}
		this.internalGetRates().add(salesTax);
	}
	
	/**
	 * INTERNAL METHOD 
	 */
	public void internalRemoveFromRates(SalesTax salesTax) {
		// Removes the first equal element, if any. Null or absent arguments are a no-op.
		this.internalGetRates().remove(salesTax);
	}


	
	// A JPA lifecycle callback that runs before the entity is removed. It points every child
	// Region and SalesTax away from this country, so none of them still references a row that is
	// being deleted.
	@Override
	@PreRemove
	protected void preRemove() {
		// Walks copies of both lists, because detaching a child may change the list being
		// iterated. Regions are detached before rates, and nothing here depends on that order.
		for(Region oldElement : new ArrayList<>(this.internalGetRegions())) {
			this.removeFromRegions(oldElement);
		}
		
		for(SalesTax oldElement : new ArrayList<>(this.internalGetRates())) {
			this.removeFromRates(oldElement);
		}
		
	}

	
	

// Resets per-instance persistence state after a clone: the change listener, the fetch group, the
// session and the cached primary key are cleared, so the copy does not report to, or act as, the
// source's managed instance. super runs first so the superclass can finish its own clone work
// before these references are cleared.
@Override
public Object _persistence_post_clone()
{
    super._persistence_post_clone();
    _persistence_listener = null;
    _persistence_fetchGroup = null;
    _persistence_session = null;
    _persistence_primaryKey = null;
    return this;
}

// Factory that the persistence layer uses to make new instances. It calls the PersistenceObject
// constructor below rather than the no-argument one.
@Override
public Object _persistence_new(PersistenceObject parameter)
{
    return new Country(parameter);
}

// Hands the parameter straight to the superclass constructor. The parameter is not used in this
// class itself.
public Country(PersistenceObject parameter) {
    super(parameter);
}

// Looks up a field by its attribute name for the persistence layer, without reflection and without
// fetch checks. The == tests compare references, so only the same String instance matches, as with
// the interned literals used here. An equal but distinct string falls through to
// super._persistence_get. The primitive globalCode is returned boxed as a Boolean.
@Override
public Object _persistence_get(String fieldName)
{
    if (fieldName == "officialnameen") return this.officialnameen;
    if (fieldName == "capital") return this.capital;
    if (fieldName == "globalName") return this.globalName;
    if (fieldName == "developingCountries") return this.developingCountries;
    if (fieldName == "chineseShort") return this.chineseShort;
    if (fieldName == "iso4217currencynumericcode") return this.iso4217currencynumericcode;
    if (fieldName == "ds") return this.ds;
    if (fieldName == "fifa") return this.fifa;
    if (fieldName == "englishShort") return this.englishShort;
    if (fieldName == "iso31661alpha3") return this.iso31661alpha3;
    if (fieldName == "iso31661alpha2") return this.iso31661alpha2;
    if (fieldName == "officialnameru") return this.officialnameru;
    if (fieldName == "fips") return this.fips;
    if (fieldName == "itu") return this.itu;
    if (fieldName == "subregionCode") return this.subregionCode;
    if (fieldName == "arabicShort") return this.arabicShort;
    if (fieldName == "subregionName") return this.subregionName;
    if (fieldName == "m49") return this.m49;
    if (fieldName == "officialnamear") return this.officialnamear;
    if (fieldName == "iso31661numeric") return this.iso31661numeric;
    if (fieldName == "officialnamees") return this.officialnamees;
    if (fieldName == "russianFormal") return this.russianFormal;
    if (fieldName == "continent") return this.continent;
    if (fieldName == "landLocked") return this.landLocked;
    if (fieldName == "gaul") return this.gaul;
    // The relation lists come back as the raw field, which may be null if internalGetRegions or
    // internalGetRates has never created them.
    if (fieldName == "regions") return this.regions;
    if (fieldName == "displayName") return this.displayName;
    if (fieldName == "regionName") return this.regionName;
    if (fieldName == "frenchFormal") return this.frenchFormal;
    if (fieldName == "chineseFormal") return this.chineseFormal;
    if (fieldName == "regionCode") return this.regionCode;
    if (fieldName == "spanishFormal") return this.spanishFormal;
    if (fieldName == "smallIsland") return this.smallIsland;
    if (fieldName == "iso4217currencycountryname") return this.iso4217currencycountryname;
    if (fieldName == "intermediateRegionName") return this.intermediateRegionName;
    if (fieldName == "wmo") return this.wmo;
    if (fieldName == "isindependent") return this.isindependent;
    if (fieldName == "frenchShort") return this.frenchShort;
    if (fieldName == "iso4217currencyname") return this.iso4217currencyname;
    if (fieldName == "officialnamefr") return this.officialnamefr;
    if (fieldName == "dial") return this.dial;
    if (fieldName == "iso4217currencyminorunit") return this.iso4217currencyminorunit;
    if (fieldName == "languages") return this.languages;
    if (fieldName == "geonameId") return this.geonameId;
    if (fieldName == "russian_short") return this.russian_short;
    if (fieldName == "edgar") return this.edgar;
    if (fieldName == "rates") return this.rates;
    if (fieldName == "leastDeveloped") return this.leastDeveloped;
    if (fieldName == "arabicFormal") return this.arabicFormal;
    if (fieldName == "tld") return this.tld;
    if (fieldName == "spanishShort") return this.spanishShort;
    if (fieldName == "intermediateRegionCode") return this.intermediateRegionCode;
    if (fieldName == "englishFormal") return this.englishFormal;
    if (fieldName == "marc") return this.marc;
    if (fieldName == "iso4217currencyalphabeticcode") return this.iso4217currencyalphabeticcode;
    if (fieldName == "globalCode") return this.globalCode;
    if (fieldName == "ioc") return this.ioc;
    if (fieldName == "officialnamecn") return this.officialnamecn;
    // Names not declared in this class, such as those held by the superclass, are resolved there.
    return super._persistence_get(fieldName);
}

// Writes a field by attribute name, casting the value to the field's type. This path does no fetch
// check and fires no property change, unlike the _persistence_set_ methods. A value of the wrong
// type throws ClassCastException, and names are matched by reference, as in _persistence_get.
@Override
public void _persistence_set(String fieldName, Object value)
{
    if (fieldName == "officialnameen") {
        this.officialnameen = (String) value;
        return;
    }
    if (fieldName == "capital") {
        this.capital = (String) value;
        return;
    }
    if (fieldName == "globalName") {
        this.globalName = (String) value;
        return;
    }
    if (fieldName == "developingCountries") {
        this.developingCountries = (String) value;
        return;
    }
    if (fieldName == "chineseShort") {
        this.chineseShort = (String) value;
        return;
    }
    if (fieldName == "iso4217currencynumericcode") {
        this.iso4217currencynumericcode = (String) value;
        return;
    }
    if (fieldName == "ds") {
        this.ds = (String) value;
        return;
    }
    if (fieldName == "fifa") {
        this.fifa = (String) value;
        return;
    }
    if (fieldName == "englishShort") {
        this.englishShort = (String) value;
        return;
    }
    if (fieldName == "iso31661alpha3") {
        this.iso31661alpha3 = (String) value;
        return;
    }
    if (fieldName == "iso31661alpha2") {
        this.iso31661alpha2 = (String) value;
        return;
    }
    if (fieldName == "officialnameru") {
        this.officialnameru = (String) value;
        return;
    }
    if (fieldName == "fips") {
        this.fips = (String) value;
        return;
    }
    if (fieldName == "itu") {
        this.itu = (String) value;
        return;
    }
    if (fieldName == "subregionCode") {
        this.subregionCode = (String) value;
        return;
    }
    if (fieldName == "arabicShort") {
        this.arabicShort = (String) value;
        return;
    }
    if (fieldName == "subregionName") {
        this.subregionName = (String) value;
        return;
    }
    if (fieldName == "m49") {
        this.m49 = (String) value;
        return;
    }
    if (fieldName == "officialnamear") {
        this.officialnamear = (String) value;
        return;
    }
    if (fieldName == "iso31661numeric") {
        this.iso31661numeric = (String) value;
        return;
    }
    if (fieldName == "officialnamees") {
        this.officialnamees = (String) value;
        return;
    }
    if (fieldName == "russianFormal") {
        this.russianFormal = (String) value;
        return;
    }
    if (fieldName == "continent") {
        this.continent = (String) value;
        return;
    }
    if (fieldName == "landLocked") {
        this.landLocked = (String) value;
        return;
    }
    if (fieldName == "gaul") {
        this.gaul = (String) value;
        return;
    }
    // The list is assigned as a raw java.util.List, so the element type is not checked here. A
    // list holding non-Region objects only fails later, when elements are read as Region.
    if (fieldName == "regions") {
        this.regions = (java.util.List) value;
        return;
    }
    if (fieldName == "displayName") {
        this.displayName = (String) value;
        return;
    }
    if (fieldName == "regionName") {
        this.regionName = (String) value;
        return;
    }
    if (fieldName == "frenchFormal") {
        this.frenchFormal = (String) value;
        return;
    }
    if (fieldName == "chineseFormal") {
        this.chineseFormal = (String) value;
        return;
    }
    if (fieldName == "regionCode") {
        this.regionCode = (String) value;
        return;
    }
    if (fieldName == "spanishFormal") {
        this.spanishFormal = (String) value;
        return;
    }
    if (fieldName == "smallIsland") {
        this.smallIsland = (String) value;
        return;
    }
    if (fieldName == "iso4217currencycountryname") {
        this.iso4217currencycountryname = (String) value;
        return;
    }
    if (fieldName == "intermediateRegionName") {
        this.intermediateRegionName = (String) value;
        return;
    }
    if (fieldName == "wmo") {
        this.wmo = (String) value;
        return;
    }
    if (fieldName == "isindependent") {
        this.isindependent = (String) value;
        return;
    }
    if (fieldName == "frenchShort") {
        this.frenchShort = (String) value;
        return;
    }
    if (fieldName == "iso4217currencyname") {
        this.iso4217currencyname = (String) value;
        return;
    }
    if (fieldName == "officialnamefr") {
        this.officialnamefr = (String) value;
        return;
    }
    if (fieldName == "dial") {
        this.dial = (String) value;
        return;
    }
    if (fieldName == "iso4217currencyminorunit") {
        this.iso4217currencyminorunit = (String) value;
        return;
    }
    if (fieldName == "languages") {
        this.languages = (String) value;
        return;
    }
    if (fieldName == "geonameId") {
        this.geonameId = (String) value;
        return;
    }
    if (fieldName == "russian_short") {
        this.russian_short = (String) value;
        return;
    }
    if (fieldName == "edgar") {
        this.edgar = (String) value;
        return;
    }
    if (fieldName == "rates") {
        this.rates = (java.util.List) value;
        return;
    }
    if (fieldName == "leastDeveloped") {
        this.leastDeveloped = (String) value;
        return;
    }
    if (fieldName == "arabicFormal") {
        this.arabicFormal = (String) value;
        return;
    }
    if (fieldName == "tld") {
        this.tld = (String) value;
        return;
    }
    if (fieldName == "spanishShort") {
        this.spanishShort = (String) value;
        return;
    }
    if (fieldName == "intermediateRegionCode") {
        this.intermediateRegionCode = (String) value;
        return;
    }
    if (fieldName == "englishFormal") {
        this.englishFormal = (String) value;
        return;
    }
    if (fieldName == "marc") {
        this.marc = (String) value;
        return;
    }
    if (fieldName == "iso4217currencyalphabeticcode") {
        this.iso4217currencyalphabeticcode = (String) value;
        return;
    }
    // The cast to Boolean is then unboxed into the primitive field, so passing null here throws
    // NullPointerException instead of storing a default.
    if (fieldName == "globalCode") {
        this.globalCode = (Boolean) value;
        return;
    }
    if (fieldName == "ioc") {
        this.ioc = (String) value;
        return;
    }
    if (fieldName == "officialnamecn") {
        this.officialnamecn = (String) value;
        return;
    }
    // Unmatched names go to the superclass, which handles the inherited attributes.
    super._persistence_set(fieldName, value);
}

// Calls the fetch check before reading, so with a partial fetch group, an attribute that was not
// loaded can be loaded first, instead of returning a misleading null.
public String _persistence_get_officialnameen()
{
    _persistence_checkFetched("officialnameen");
    return this.officialnameen;
}

// The steps run in a fixed order: the fetch check first, so the current value is loaded; then the
// change report, which needs that old value; and only then the assignment. If the assignment came
// before the change report, the old and new values passed to it would be the same.
public void _persistence_set_officialnameen(String value)
{
    _persistence_checkFetchedForSet("officialnameen");
    _persistence_propertyChange("officialnameen", this.officialnameen, value);
    this.officialnameen = value;
}

// The same check-then-read sequence as for the other attributes. The key "capital" must match the
// field name exactly, or the check targets the wrong attribute.
public String _persistence_get_capital()
{
    _persistence_checkFetched("capital");
    return this.capital;
}

// Reports ("capital", old, new) before overwriting. If value equals the old value, the change
// report still receives both.
public void _persistence_set_capital(String value)
{
    _persistence_checkFetchedForSet("capital");
    _persistence_propertyChange("capital", this.capital, value);
    this.capital = value;
}

public String _persistence_get_globalName()
{
    _persistence_checkFetched("globalName");
    return this.globalName;
}

public void _persistence_set_globalName(String value)
{
    _persistence_checkFetchedForSet("globalName");
    _persistence_propertyChange("globalName", this.globalName, value);
    this.globalName = value;
}

public String _persistence_get_developingCountries()
{
    _persistence_checkFetched("developingCountries");
    return this.developingCountries;
}

public void _persistence_set_developingCountries(String value)
{
    _persistence_checkFetchedForSet("developingCountries");
    _persistence_propertyChange("developingCountries", this.developingCountries, value);
    this.developingCountries = value;
}

public String _persistence_get_chineseShort()
{
    _persistence_checkFetched("chineseShort");
    return this.chineseShort;
}

public void _persistence_set_chineseShort(String value)
{
    _persistence_checkFetchedForSet("chineseShort");
    _persistence_propertyChange("chineseShort", this.chineseShort, value);
    this.chineseShort = value;
}

public String _persistence_get_iso4217currencynumericcode()
{
    _persistence_checkFetched("iso4217currencynumericcode");
    return this.iso4217currencynumericcode;
}

public void _persistence_set_iso4217currencynumericcode(String value)
{
    _persistence_checkFetchedForSet("iso4217currencynumericcode");
    _persistence_propertyChange("iso4217currencynumericcode", this.iso4217currencynumericcode, value);
    this.iso4217currencynumericcode = value;
}

// The string key passed to the fetch check doubles as the attribute name that _persistence_get
// matches, so the same literal appears in both places.
public String _persistence_get_ds()
{
    _persistence_checkFetched("ds");
    return this.ds;
}

public void _persistence_set_ds(String value)
{
    _persistence_checkFetchedForSet("ds");
    _persistence_propertyChange("ds", this.ds, value);
    this.ds = value;
}

public String _persistence_get_fifa()
{
    _persistence_checkFetched("fifa");
    return this.fifa;
}

public void _persistence_set_fifa(String value)
{
    _persistence_checkFetchedForSet("fifa");
    _persistence_propertyChange("fifa", this.fifa, value);
    this.fifa = value;
}

public String _persistence_get_englishShort()
{
    _persistence_checkFetched("englishShort");
    return this.englishShort;
}

public void _persistence_set_englishShort(String value)
{
    _persistence_checkFetchedForSet("englishShort");
    _persistence_propertyChange("englishShort", this.englishShort, value);
    this.englishShort = value;
}

public String _persistence_get_iso31661alpha3()
{
    _persistence_checkFetched("iso31661alpha3");
    return this.iso31661alpha3;
}

// Backs setIso31661alpha3 and is the tracked path for the indexed ISO31661ALPHA3 column. Assigning
// the field directly would skip the change report, so the change would not be tracked.
public void _persistence_set_iso31661alpha3(String value)
{
    _persistence_checkFetchedForSet("iso31661alpha3");
    _persistence_propertyChange("iso31661alpha3", this.iso31661alpha3, value);
    this.iso31661alpha3 = value;
}

// The ISO31661ALPHA2 column behind this getter is indexed, even though the field is marked
// @Hidden.
public String _persistence_get_iso31661alpha2()
{
    _persistence_checkFetched("iso31661alpha2");
    return this.iso31661alpha2;
}

public void _persistence_set_iso31661alpha2(String value)
{
    _persistence_checkFetchedForSet("iso31661alpha2");
    _persistence_propertyChange("iso31661alpha2", this.iso31661alpha2, value);
    this.iso31661alpha2 = value;
}

public String _persistence_get_officialnameru()
{
    _persistence_checkFetched("officialnameru");
    return this.officialnameru;
}

public void _persistence_set_officialnameru(String value)
{
    _persistence_checkFetchedForSet("officialnameru");
    _persistence_propertyChange("officialnameru", this.officialnameru, value);
    this.officialnameru = value;
}

public String _persistence_get_fips()
{
    _persistence_checkFetched("fips");
    return this.fips;
}

public void _persistence_set_fips(String value)
{
    _persistence_checkFetchedForSet("fips");
    _persistence_propertyChange("fips", this.fips, value);
    this.fips = value;
}

public String _persistence_get_itu()
{
    _persistence_checkFetched("itu");
    return this.itu;
}

public void _persistence_set_itu(String value)
{
    _persistence_checkFetchedForSet("itu");
    _persistence_propertyChange("itu", this.itu, value);
    this.itu = value;
}

public String _persistence_get_subregionCode()
{
    _persistence_checkFetched("subregionCode");
    return this.subregionCode;
}

public void _persistence_set_subregionCode(String value)
{
    _persistence_checkFetchedForSet("subregionCode");
    _persistence_propertyChange("subregionCode", this.subregionCode, value);
    this.subregionCode = value;
}

public String _persistence_get_arabicShort()
{
    _persistence_checkFetched("arabicShort");
    return this.arabicShort;
}

public void _persistence_set_arabicShort(String value)
{
    _persistence_checkFetchedForSet("arabicShort");
    _persistence_propertyChange("arabicShort", this.arabicShort, value);
    this.arabicShort = value;
}

public String _persistence_get_subregionName()
{
    _persistence_checkFetched("subregionName");
    return this.subregionName;
}

public void _persistence_set_subregionName(String value)
{
    _persistence_checkFetchedForSet("subregionName");
    _persistence_propertyChange("subregionName", this.subregionName, value);
    this.subregionName = value;
}

// Reached from getM49 after the disposal check; the fetch check is keyed by "m49".
public String _persistence_get_m49()
{
    _persistence_checkFetched("m49");
    return this.m49;
}

public void _persistence_set_m49(String value)
{
    _persistence_checkFetchedForSet("m49");
    _persistence_propertyChange("m49", this.m49, value);
    this.m49 = value;
}

public String _persistence_get_officialnamear()
{
    _persistence_checkFetched("officialnamear");
    return this.officialnamear;
}

public void _persistence_set_officialnamear(String value)
{
    _persistence_checkFetchedForSet("officialnamear");
    _persistence_propertyChange("officialnamear", this.officialnamear, value);
    this.officialnamear = value;
}

public String _persistence_get_iso31661numeric()
{
    _persistence_checkFetched("iso31661numeric");
    return this.iso31661numeric;
}

public void _persistence_set_iso31661numeric(String value)
{
    _persistence_checkFetchedForSet("iso31661numeric");
    _persistence_propertyChange("iso31661numeric", this.iso31661numeric, value);
    this.iso31661numeric = value;
}

public String _persistence_get_officialnamees()
{
    _persistence_checkFetched("officialnamees");
    return this.officialnamees;
}

public void _persistence_set_officialnamees(String value)
{
    _persistence_checkFetchedForSet("officialnamees");
    _persistence_propertyChange("officialnamees", this.officialnamees, value);
    this.officialnamees = value;
}

public String _persistence_get_russianFormal()
{
    _persistence_checkFetched("russianFormal");
    return this.russianFormal;
}

public void _persistence_set_russianFormal(String value)
{
    _persistence_checkFetchedForSet("russianFormal");
    _persistence_propertyChange("russianFormal", this.russianFormal, value);
    this.russianFormal = value;
}

public String _persistence_get_continent()
{
    _persistence_checkFetched("continent");
    return this.continent;
}

public void _persistence_set_continent(String value)
{
    _persistence_checkFetchedForSet("continent");
    _persistence_propertyChange("continent", this.continent, value);
    this.continent = value;
}

public String _persistence_get_landLocked()
{
    _persistence_checkFetched("landLocked");
    return this.landLocked;
}

public void _persistence_set_landLocked(String value)
{
    _persistence_checkFetchedForSet("landLocked");
    _persistence_propertyChange("landLocked", this.landLocked, value);
    this.landLocked = value;
}

public String _persistence_get_gaul()
{
    _persistence_checkFetched("gaul");
    return this.gaul;
}

public void _persistence_set_gaul(String value)
{
    _persistence_checkFetchedForSet("gaul");
    _persistence_propertyChange("gaul", this.gaul, value);
    this.gaul = value;
}

// Returns the raw list field, which may be null; internalGetRegions relies on that null to decide
// when to create the list.
public java.util.List _persistence_get_regions()
{
    _persistence_checkFetched("regions");
    return this.regions;
}

// The change report receives the old and new list objects, not their contents. It fires when
// internalGetRegions first installs the empty list, and when persistence code replaces the list.
// Adding elements to the list afterwards does not come through here.
public void _persistence_set_regions(java.util.List value)
{
    _persistence_checkFetchedForSet("regions");
    _persistence_propertyChange("regions", this.regions, value);
    this.regions = value;
}

// Backs getDisplayName, the accessor for the @DomainKey field, through the same fetch check as the
// plain text fields.
public String _persistence_get_displayName()
{
    _persistence_checkFetched("displayName");
    return this.displayName;
}

// Called by setDisplayName after its disposal guard. The indexed DISPLAY_NAME value changes only
// after the old name has been reported to change tracking.
public void _persistence_set_displayName(String value)
{
    _persistence_checkFetchedForSet("displayName");
    _persistence_propertyChange("displayName", this.displayName, value);
    this.displayName = value;
}

public String _persistence_get_regionName()
{
    _persistence_checkFetched("regionName");
    return this.regionName;
}

public void _persistence_set_regionName(String value)
{
    _persistence_checkFetchedForSet("regionName");
    _persistence_propertyChange("regionName", this.regionName, value);
    this.regionName = value;
}

public String _persistence_get_frenchFormal()
{
    _persistence_checkFetched("frenchFormal");
    return this.frenchFormal;
}

public void _persistence_set_frenchFormal(String value)
{
    _persistence_checkFetchedForSet("frenchFormal");
    _persistence_propertyChange("frenchFormal", this.frenchFormal, value);
    this.frenchFormal = value;
}

public String _persistence_get_chineseFormal()
{
    _persistence_checkFetched("chineseFormal");
    return this.chineseFormal;
}

public void _persistence_set_chineseFormal(String value)
{
    _persistence_checkFetchedForSet("chineseFormal");
    _persistence_propertyChange("chineseFormal", this.chineseFormal, value);
    this.chineseFormal = value;
}

public String _persistence_get_regionCode()
{
    _persistence_checkFetched("regionCode");
    return this.regionCode;
}

public void _persistence_set_regionCode(String value)
{
    _persistence_checkFetchedForSet("regionCode");
    _persistence_propertyChange("regionCode", this.regionCode, value);
    this.regionCode = value;
}

public String _persistence_get_spanishFormal()
{
    _persistence_checkFetched("spanishFormal");
    return this.spanishFormal;
}

public void _persistence_set_spanishFormal(String value)
{
    _persistence_checkFetchedForSet("spanishFormal");
    _persistence_propertyChange("spanishFormal", this.spanishFormal, value);
    this.spanishFormal = value;
}

public String _persistence_get_smallIsland()
{
    _persistence_checkFetched("smallIsland");
    return this.smallIsland;
}

public void _persistence_set_smallIsland(String value)
{
    _persistence_checkFetchedForSet("smallIsland");
    _persistence_propertyChange("smallIsland", this.smallIsland, value);
    this.smallIsland = value;
}

public String _persistence_get_iso4217currencycountryname()
{
    _persistence_checkFetched("iso4217currencycountryname");
    return this.iso4217currencycountryname;
}

public void _persistence_set_iso4217currencycountryname(String value)
{
    _persistence_checkFetchedForSet("iso4217currencycountryname");
    _persistence_propertyChange("iso4217currencycountryname", this.iso4217currencycountryname, value);
    this.iso4217currencycountryname = value;
}

public String _persistence_get_intermediateRegionName()
{
    _persistence_checkFetched("intermediateRegionName");
    return this.intermediateRegionName;
}

public void _persistence_set_intermediateRegionName(String value)
{
    _persistence_checkFetchedForSet("intermediateRegionName");
    _persistence_propertyChange("intermediateRegionName", this.intermediateRegionName, value);
    this.intermediateRegionName = value;
}

public String _persistence_get_wmo()
{
    _persistence_checkFetched("wmo");
    return this.wmo;
}

public void _persistence_set_wmo(String value)
{
    _persistence_checkFetchedForSet("wmo");
    _persistence_propertyChange("wmo", this.wmo, value);
    this.wmo = value;
}

public String _persistence_get_isindependent()
{
    _persistence_checkFetched("isindependent");
    return this.isindependent;
}

public void _persistence_set_isindependent(String value)
{
    _persistence_checkFetchedForSet("isindependent");
    _persistence_propertyChange("isindependent", this.isindependent, value);
    this.isindependent = value;
}

public String _persistence_get_frenchShort()
{
    _persistence_checkFetched("frenchShort");
    return this.frenchShort;
}

public void _persistence_set_frenchShort(String value)
{
    _persistence_checkFetchedForSet("frenchShort");
    _persistence_propertyChange("frenchShort", this.frenchShort, value);
    this.frenchShort = value;
}

public String _persistence_get_iso4217currencyname()
{
    _persistence_checkFetched("iso4217currencyname");
    return this.iso4217currencyname;
}

public void _persistence_set_iso4217currencyname(String value)
{
    _persistence_checkFetchedForSet("iso4217currencyname");
    _persistence_propertyChange("iso4217currencyname", this.iso4217currencyname, value);
    this.iso4217currencyname = value;
}

public String _persistence_get_officialnamefr()
{
    _persistence_checkFetched("officialnamefr");
    return this.officialnamefr;
}

public void _persistence_set_officialnamefr(String value)
{
    _persistence_checkFetchedForSet("officialnamefr");
    _persistence_propertyChange("officialnamefr", this.officialnamefr, value);
    this.officialnamefr = value;
}

public String _persistence_get_dial()
{
    _persistence_checkFetched("dial");
    return this.dial;
}

public void _persistence_set_dial(String value)
{
    _persistence_checkFetchedForSet("dial");
    _persistence_propertyChange("dial", this.dial, value);
    this.dial = value;
}

public String _persistence_get_iso4217currencyminorunit()
{
    _persistence_checkFetched("iso4217currencyminorunit");
    return this.iso4217currencyminorunit;
}

public void _persistence_set_iso4217currencyminorunit(String value)
{
    _persistence_checkFetchedForSet("iso4217currencyminorunit");
    _persistence_propertyChange("iso4217currencyminorunit", this.iso4217currencyminorunit, value);
    this.iso4217currencyminorunit = value;
}

public String _persistence_get_languages()
{
    _persistence_checkFetched("languages");
    return this.languages;
}

public void _persistence_set_languages(String value)
{
    _persistence_checkFetchedForSet("languages");
    _persistence_propertyChange("languages", this.languages, value);
    this.languages = value;
}

public String _persistence_get_geonameId()
{
    _persistence_checkFetched("geonameId");
    return this.geonameId;
}

public void _persistence_set_geonameId(String value)
{
    _persistence_checkFetchedForSet("geonameId");
    _persistence_propertyChange("geonameId", this.geonameId, value);
    this.geonameId = value;
}

// The key "russian_short" must stay identical to the field name and to the literal in
// _persistence_get and _persistence_set, or the lookups miss this attribute.
public String _persistence_get_russian_short()
{
    _persistence_checkFetched("russian_short");
    return this.russian_short;
}

public void _persistence_set_russian_short(String value)
{
    _persistence_checkFetchedForSet("russian_short");
    _persistence_propertyChange("russian_short", this.russian_short, value);
    this.russian_short = value;
}

public String _persistence_get_edgar()
{
    _persistence_checkFetched("edgar");
    return this.edgar;
}

public void _persistence_set_edgar(String value)
{
    _persistence_checkFetchedForSet("edgar");
    _persistence_propertyChange("edgar", this.edgar, value);
    this.edgar = value;
}

// Returns the raw rates field, possibly null. Only internalGetRates replaces that null with an
// empty list.
public java.util.List _persistence_get_rates()
{
    _persistence_checkFetched("rates");
    return this.rates;
}

// Reports the replaced list object, then stores the new one. Elements added to it later through
// internalAddToRates are not reported through this method.
public void _persistence_set_rates(java.util.List value)
{
    _persistence_checkFetchedForSet("rates");
    _persistence_propertyChange("rates", this.rates, value);
    this.rates = value;
}

public String _persistence_get_leastDeveloped()
{
    _persistence_checkFetched("leastDeveloped");
    return this.leastDeveloped;
}

public void _persistence_set_leastDeveloped(String value)
{
    _persistence_checkFetchedForSet("leastDeveloped");
    _persistence_propertyChange("leastDeveloped", this.leastDeveloped, value);
    this.leastDeveloped = value;
}

public String _persistence_get_arabicFormal()
{
    _persistence_checkFetched("arabicFormal");
    return this.arabicFormal;
}

public void _persistence_set_arabicFormal(String value)
{
    _persistence_checkFetchedForSet("arabicFormal");
    _persistence_propertyChange("arabicFormal", this.arabicFormal, value);
    this.arabicFormal = value;
}

public String _persistence_get_tld()
{
    _persistence_checkFetched("tld");
    return this.tld;
}

public void _persistence_set_tld(String value)
{
    _persistence_checkFetchedForSet("tld");
    _persistence_propertyChange("tld", this.tld, value);
    this.tld = value;
}

public String _persistence_get_spanishShort()
{
    _persistence_checkFetched("spanishShort");
    return this.spanishShort;
}

public void _persistence_set_spanishShort(String value)
{
    _persistence_checkFetchedForSet("spanishShort");
    _persistence_propertyChange("spanishShort", this.spanishShort, value);
    this.spanishShort = value;
}

public String _persistence_get_intermediateRegionCode()
{
    _persistence_checkFetched("intermediateRegionCode");
    return this.intermediateRegionCode;
}

public void _persistence_set_intermediateRegionCode(String value)
{
    _persistence_checkFetchedForSet("intermediateRegionCode");
    _persistence_propertyChange("intermediateRegionCode", this.intermediateRegionCode, value);
    this.intermediateRegionCode = value;
}

public String _persistence_get_englishFormal()
{
    _persistence_checkFetched("englishFormal");
    return this.englishFormal;
}

public void _persistence_set_englishFormal(String value)
{
    _persistence_checkFetchedForSet("englishFormal");
    _persistence_propertyChange("englishFormal", this.englishFormal, value);
    this.englishFormal = value;
}

public String _persistence_get_marc()
{
    _persistence_checkFetched("marc");
    return this.marc;
}

public void _persistence_set_marc(String value)
{
    _persistence_checkFetchedForSet("marc");
    _persistence_propertyChange("marc", this.marc, value);
    this.marc = value;
}

// Reads the field behind the indexed ISO4217CURRENCYALPHABETICCODE column, after the fetch check.
public String _persistence_get_iso4217currencyalphabeticcode()
{
    _persistence_checkFetched("iso4217currencyalphabeticcode");
    return this.iso4217currencyalphabeticcode;
}

public void _persistence_set_iso4217currencyalphabeticcode(String value)
{
    _persistence_checkFetchedForSet("iso4217currencyalphabeticcode");
    _persistence_propertyChange("iso4217currencyalphabeticcode", this.iso4217currencyalphabeticcode, value);
    this.iso4217currencyalphabeticcode = value;
}

// Returns the primitive directly; false is indistinguishable from "never set".
public boolean _persistence_get_globalCode()
{
    _persistence_checkFetched("globalCode");
    return this.globalCode;
}

// Change tracking takes objects, so both the current and the new primitive values are boxed before
// the report. For example, changing false to true reports (false, true) as Boolean objects, and
// only then is the field assigned.
public void _persistence_set_globalCode(boolean value)
{
    _persistence_checkFetchedForSet("globalCode");
    _persistence_propertyChange("globalCode", new Boolean(this.globalCode), new Boolean(value));
    this.globalCode = value;
}

public String _persistence_get_ioc()
{
    _persistence_checkFetched("ioc");
    return this.ioc;
}

public void _persistence_set_ioc(String value)
{
    _persistence_checkFetchedForSet("ioc");
    _persistence_propertyChange("ioc", this.ioc, value);
    this.ioc = value;
}

// This is the last per-attribute getter; it gives officialnamecn the same fetch check before the
// read.
public String _persistence_get_officialnamecn()
{
    _persistence_checkFetched("officialnamecn");
    return this.officialnamecn;
}

// Completes the tracked setter set. Every scalar field has a pair like this, and the public setter
// for the field delegates to it.
public void _persistence_set_officialnamecn(String value)
{
    _persistence_checkFetchedForSet("officialnamecn");
    _persistence_propertyChange("officialnamecn", this.officialnamecn, value);
    this.officialnamecn = value;
}

}
