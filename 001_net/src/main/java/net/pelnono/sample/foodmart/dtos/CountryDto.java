/*
 * Holds one country record as a change-notifying data object: many plain properties, all strings
 * but one boolean, plus two one-to-many lists of RegionDto and SalesTaxDto children. Each setter
 * stores the new value and then fires a property change carrying the property name, the old value
 * and the new value, through methods of the base class. The two child lists are installed at
 * construction as lists tied to the children's "country.id" path. The public add and remove
 * methods only set or clear the back reference on the child, while the internal add and remove
 * methods edit the list and fire the list change. List operations refuse to run once the object is
 * disposed, but the plain property setters do not check.
 */
package net.pelnono.sample.foodmart.dtos;

import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.Supplier;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.dsl.dto.lib.AbstractOppositeDtoList;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.dsl.dto.lib.OppositeDtoList;
import org.eclipse.osbp.runtime.common.annotations.AsTable;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainKey;
import org.eclipse.osbp.runtime.common.annotations.DomainReference;
import org.eclipse.osbp.runtime.common.annotations.FilterDepth;
import org.eclipse.osbp.runtime.common.annotations.Hidden;
import org.eclipse.osbp.runtime.common.annotations.ReadOnly;

/** 
 * The class <b>CountryDto</b> represents the country dto.
 */
public class CountryDto extends BaseUUIDDto implements IDto, Serializable, PropertyChangeListener { 

	/**
	 * Runs the base constructor first and then installs the child lists, so a newly built object
	 * already has both lists in place.
	 */
	public CountryDto() {
		super();
		installLazyCollections();
		
	}
	
	/**
	 * Installs the lazy collections.
	 */
	@Override
	protected void installLazyCollections(){
		// The base class installs its own lazy collections first, and then both lists below are
		// built against the mapping context that is current at construction time. Each list
		// receives the child type, the child's property path back to this country, and a supplier
		// that calls getId() only when invoked, so an id assigned after construction is still the
		// one used. The supplier is cast to Supplier and Serializable together so the lambda
		// itself can be serialized along with this object.
		super.installLazyCollections();
		
		// regions
		regions = new OppositeDtoList<>(MappingContext.getCurrent(),RegionDto.class, "country.id", (Supplier<Object> & Serializable)(() -> getId()), this);
		// rates
		rates = new OppositeDtoList<>(MappingContext.getCurrent(),SalesTaxDto.class, "country.id", (Supplier<Object> & Serializable)(() -> getId()), this);
			
			
		}
		
	/**
	 * Check, if already disposed.
	 */
	private void checkDisposed(){
		// Guards the public add, remove and set methods for both lists. On a disposed object they
		// throw a RuntimeException whose message is built from this object's toString().
		if(isDisposed())
			throw new RuntimeException(new StringBuilder("Object already disposed: ").append(this).toString());
	}
	
	/** 
	 * The method dispose will remove all references from the dto.
	 */
	@Override
	@Dispose
	public void dispose(){
		
		// check, if already disposed
		if(isDisposed()){
			// A second call returns here, so dispose can be repeated without reaching the base
			// dispose again.
			return;
		}
		
		// Releasing references is left entirely to the base class; this class does no cleanup of
		// its own for the child lists.
		super.dispose();
	}
	
    
    	
    
   
   	
  	@DomainKey
  	/** 
   	 * The property displayName.
   	 */
  	private String displayName;
    	
      	
     
   	
  	@ReadOnly
  	/** 
   	 * The property capital.
   	 */
  	private String capital;
    	
      	
     
   	
  	@ReadOnly
  	/** 
   	 * The property continent.
   	 */
  	private String continent;
    	
      	
     
   	
  	@ReadOnly
  	/** 
   	 * The property regionCode.
   	 */
  	private String regionCode;
    	
      	
     
   	
  	@ReadOnly
  	/** 
   	 * The property iso31661alpha3.
   	 */
  	private String iso31661alpha3;
    	
      	
     
   	
  	@ReadOnly
  	/** 
   	 * The property fifa.
   	 */
  	private String fifa;
    	
      	
     
   	
  	@ReadOnly
  	/** 
   	 * The property dial.
   	 */
  	private String dial;
    	
      	
     
   	
  	@ReadOnly
  	/** 
   	 * The property marc.
   	 */
  	private String marc;
    	
      	
     
   	
  	@ReadOnly
  	/** 
   	 * The property isindependent.
   	 */
  	private String isindependent;
    	
      	
     
   	
  	@ReadOnly
  	/** 
   	 * The property iso31661numeric.
   	 */
  	private String iso31661numeric;
    	
      	
     @Hidden 
   	
  	/** 
   	 * The property gaul.
   	 */
  	private String gaul;
    	
      	
     @Hidden 
   	
  	/** 
   	 * The property fips.
   	 */
  	private String fips;
    	
      	
     @Hidden 
   	
  	/** 
   	 * The property wmo.
   	 */
  	private String wmo;
    	
      	
     @Hidden 
   	
  	/** 
   	 * The property iso31661alpha2.
   	 */
  	private String iso31661alpha2;
    	
      	
     
   	
  	@ReadOnly
  	/** 
   	 * The property itu.
   	 */
  	private String itu;
    	
      	
     
   	
  	@ReadOnly
  	/** 
   	 * The property ioc.
   	 */
  	private String ioc;
    	
      	
     @Hidden 
   	
  	/** 
   	 * The property ds.
   	 */
  	private String ds;
    	
      	
     @Hidden 
   	
  	/** 
   	 * The property spanishFormal.
   	 */
  	private String spanishFormal;
    	
      	
     /**
      * The one primitive field, so it starts as false rather than null, and its setter boxes the
      * old value before firing.
      */
     @Hidden 
   	
  	/** 
   	 * The property globalCode.
   	 */
  	private boolean globalCode;
    	
      	
     
   	
  	@ReadOnly
  	/** 
   	 * The property intermediateRegionCode.
   	 */
  	private String intermediateRegionCode;
    	
      	
     @Hidden 
   	
  	/** 
   	 * The property officialnamefr.
   	 */
  	private String officialnamefr;
    	
      	
     @Hidden 
   	
  	/** 
   	 * The property frenchShort.
   	 */
  	private String frenchShort;
    	
      	
     
   	
  	@ReadOnly
  	/** 
   	 * The property iso4217currencyname.
   	 */
  	private String iso4217currencyname;
    	
      	
     @Hidden 
   	
  	/** 
   	 * The property developingCountries.
   	 */
  	private String developingCountries;
    	
      	
     @Hidden 
   	
  	/** 
   	 * The property russianFormal.
   	 */
  	private String russianFormal;
    	
      	
     @Hidden 
   	
  	/** 
   	 * The property englishShort.
   	 */
  	private String englishShort;
    	
      	
     @Hidden 
   	
  	/** 
   	 * The property iso4217currencyalphabeticcode.
   	 */
  	private String iso4217currencyalphabeticcode;
    	
      	
     @Hidden 
   	
  	/** 
   	 * The property smallIsland.
   	 */
  	private String smallIsland;
    	
      	
     @Hidden 
   	
  	/** 
   	 * The property spanishShort.
   	 */
  	private String spanishShort;
    	
      	
     @Hidden 
   	
  	/** 
   	 * The property iso4217currencynumericcode.
   	 */
  	private String iso4217currencynumericcode;
    	
      	
     @Hidden 
   	
  	/** 
   	 * The property chineseFormal.
   	 */
  	private String chineseFormal;
    	
      	
     @Hidden 
   	
  	/** 
   	 * The property frenchFormal.
   	 */
  	private String frenchFormal;
    	
      	
     @Hidden 
   	
  	/** 
   	 * The property russian_short.
   	 */
  	private String russian_short;
    	
      	
     @Hidden 
   	
  	/** 
   	 * The property m49.
   	 */
  	private String m49;
    	
      	
     @Hidden 
   	
  	/** 
   	 * The property subregionCode.
   	 */
  	private String subregionCode;
    	
      	
     @Hidden 
   	
  	/** 
   	 * The property officialnamear.
   	 */
  	private String officialnamear;
    	
      	
     @Hidden 
   	
  	/** 
   	 * The property iso4217currencyminorunit.
   	 */
  	private String iso4217currencyminorunit;
    	
      	
     @Hidden 
   	
  	/** 
   	 * The property arabicFormal.
   	 */
  	private String arabicFormal;
    	
      	
     @Hidden 
   	
  	/** 
   	 * The property chineseShort.
   	 */
  	private String chineseShort;
    	
      	
     @Hidden 
   	
  	/** 
   	 * The property landLocked.
   	 */
  	private String landLocked;
    	
      	
     @Hidden 
   	
  	/** 
   	 * The property intermediateRegionName.
   	 */
  	private String intermediateRegionName;
    	
      	
     @Hidden 
   	
  	/** 
   	 * The property officialnamees.
   	 */
  	private String officialnamees;
    	
      	
     @Hidden 
   	
  	/** 
   	 * The property englishFormal.
   	 */
  	private String englishFormal;
    	
      	
     @Hidden 
   	
  	/** 
   	 * The property officialnamecn.
   	 */
  	private String officialnamecn;
    	
      	
     @Hidden 
   	
  	/** 
   	 * The property officialnameen.
   	 */
  	private String officialnameen;
    	
      	
     @Hidden 
   	
  	/** 
   	 * The property iso4217currencycountryname.
   	 */
  	private String iso4217currencycountryname;
    	
      	
     @Hidden 
   	
  	/** 
   	 * The property leastDeveloped.
   	 */
  	private String leastDeveloped;
    	
      	
     
   	
  	@ReadOnly
  	/** 
   	 * The property regionName.
   	 */
  	private String regionName;
    	
      	
     @Hidden 
   	
  	/** 
   	 * The property arabicShort.
   	 */
  	private String arabicShort;
    	
      	
     
   	
  	@ReadOnly
  	/** 
   	 * The property subregionName.
   	 */
  	private String subregionName;
    	
      	
     @Hidden 
   	
  	/** 
   	 * The property officialnameru.
   	 */
  	private String officialnameru;
    	
      	
     @Hidden 
   	
  	/** 
   	 * The property globalName.
   	 */
  	private String globalName;
    	
      	
     
   	
  	@ReadOnly
  	/** 
   	 * The property tld.
   	 */
  	private String tld;
    	
      	
     
   	
  	@ReadOnly
  	/** 
   	 * The property languages.
   	 */
  	private String languages;
    	
      	
     @Hidden 
   	
  	/** 
   	 * The property geonameId.
   	 */
  	private String geonameId;
    	
      	
     @Hidden 
   	
  	/** 
   	 * The property edgar.
   	 */
  	private String edgar;
    	
      
   	
   	@DomainReference
     
   	/** 
   	 * The property regions.
   	 */
	@FilterDepth(depth=0)
	@AsTable
  	private java.util.List<RegionDto> regions;
    	
   	
   	/**
   	 * Sales tax children for this country, set up the same way as regions, with the same
   	 * "country.id" path.
   	 */
   	@DomainReference
     
   	/** 
   	 * The property rates.
   	 */
	@FilterDepth(depth=0)
	@AsTable
  	private java.util.List<SalesTaxDto> rates;
    	
    
	public String getDisplayName() {
		return this.displayName;
	}
	
	/**
	 * Reads the old value before overwriting the field so the event can carry both. The string
	 * passed as the property name must match the field name, so renaming one means renaming the
	 * other. Unlike the list methods, no disposed check is made here.
	 */
	public void setDisplayName(String displayName) { 
		String oldDisplayName = this.displayName;
		this.displayName = displayName;
		firePropertyChange("displayName",oldDisplayName,displayName);
	}
   	
	public String getCapital() {
		return this.capital;
	}
	
	public void setCapital(String capital) { 
		String oldCapital = this.capital;
		this.capital = capital;
		firePropertyChange("capital",oldCapital,capital);
	}
   	
	public String getContinent() {
		return this.continent;
	}
	
	public void setContinent(String continent) { 
		String oldContinent = this.continent;
		this.continent = continent;
		firePropertyChange("continent",oldContinent,continent);
	}
   	
	public String getRegionCode() {
		return this.regionCode;
	}
	
	public void setRegionCode(String regionCode) { 
		String oldRegionCode = this.regionCode;
		this.regionCode = regionCode;
		firePropertyChange("regionCode",oldRegionCode,regionCode);
	}
   	
	public String getIso31661alpha3() {
		return this.iso31661alpha3;
	}
	
	public void setIso31661alpha3(String iso31661alpha3) { 
		String oldIso31661alpha3 = this.iso31661alpha3;
		this.iso31661alpha3 = iso31661alpha3;
		firePropertyChange("iso31661alpha3",oldIso31661alpha3,iso31661alpha3);
	}
   	
	public String getFifa() {
		return this.fifa;
	}
	
	public void setFifa(String fifa) { 
		String oldFifa = this.fifa;
		this.fifa = fifa;
		firePropertyChange("fifa",oldFifa,fifa);
	}
   	
	public String getDial() {
		return this.dial;
	}
	
	public void setDial(String dial) { 
		String oldDial = this.dial;
		this.dial = dial;
		firePropertyChange("dial",oldDial,dial);
	}
   	
	public String getMarc() {
		return this.marc;
	}
	
	public void setMarc(String marc) { 
		String oldMarc = this.marc;
		this.marc = marc;
		firePropertyChange("marc",oldMarc,marc);
	}
   	
	public String getIsindependent() {
		return this.isindependent;
	}
	
	public void setIsindependent(String isindependent) { 
		String oldIsindependent = this.isindependent;
		this.isindependent = isindependent;
		firePropertyChange("isindependent",oldIsindependent,isindependent);
	}
   	
	public String getIso31661numeric() {
		return this.iso31661numeric;
	}
	
	public void setIso31661numeric(String iso31661numeric) { 
		String oldIso31661numeric = this.iso31661numeric;
		this.iso31661numeric = iso31661numeric;
		firePropertyChange("iso31661numeric",oldIso31661numeric,iso31661numeric);
	}
   	
	public String getGaul() {
		return this.gaul;
	}
	
	public void setGaul(String gaul) { 
		String oldGaul = this.gaul;
		this.gaul = gaul;
		firePropertyChange("gaul",oldGaul,gaul);
	}
   	
	public String getFips() {
		return this.fips;
	}
	
	public void setFips(String fips) { 
		String oldFips = this.fips;
		this.fips = fips;
		firePropertyChange("fips",oldFips,fips);
	}
   	
	public String getWmo() {
		return this.wmo;
	}
	
	public void setWmo(String wmo) { 
		String oldWmo = this.wmo;
		this.wmo = wmo;
		firePropertyChange("wmo",oldWmo,wmo);
	}
   	
	public String getIso31661alpha2() {
		return this.iso31661alpha2;
	}
	
	public void setIso31661alpha2(String iso31661alpha2) { 
		String oldIso31661alpha2 = this.iso31661alpha2;
		this.iso31661alpha2 = iso31661alpha2;
		firePropertyChange("iso31661alpha2",oldIso31661alpha2,iso31661alpha2);
	}
   	
	public String getItu() {
		return this.itu;
	}
	
	public void setItu(String itu) { 
		String oldItu = this.itu;
		this.itu = itu;
		firePropertyChange("itu",oldItu,itu);
	}
   	
	public String getIoc() {
		return this.ioc;
	}
	
	public void setIoc(String ioc) { 
		String oldIoc = this.ioc;
		this.ioc = ioc;
		firePropertyChange("ioc",oldIoc,ioc);
	}
   	
	public String getDs() {
		return this.ds;
	}
	
	public void setDs(String ds) { 
		String oldDs = this.ds;
		this.ds = ds;
		firePropertyChange("ds",oldDs,ds);
	}
   	
	public String getSpanishFormal() {
		return this.spanishFormal;
	}
	
	public void setSpanishFormal(String spanishFormal) { 
		String oldSpanishFormal = this.spanishFormal;
		this.spanishFormal = spanishFormal;
		firePropertyChange("spanishFormal",oldSpanishFormal,spanishFormal);
	}
   	
	/**
	 * A get-prefixed getter for a boolean, which java.beans introspection also accepts as the read
	 * method of the property.
	 */
	public boolean getGlobalCode() {
		return this.globalCode;
	}
	
	/**
	 * Autoboxing the primitive into Boolean gives firePropertyChange an object for the old value.
	 * For example, changing false to true fires "globalCode" with Boolean.FALSE as the old value
	 * and Boolean.TRUE as the new one.
	 */
	public void setGlobalCode(boolean globalCode) { 
		Boolean oldGlobalCode = this.globalCode;
		this.globalCode = globalCode;
		firePropertyChange("globalCode",oldGlobalCode,globalCode);
	}
   	
	public String getIntermediateRegionCode() {
		return this.intermediateRegionCode;
	}
	
	public void setIntermediateRegionCode(String intermediateRegionCode) { 
		String oldIntermediateRegionCode = this.intermediateRegionCode;
		this.intermediateRegionCode = intermediateRegionCode;
		firePropertyChange("intermediateRegionCode",oldIntermediateRegionCode,intermediateRegionCode);
	}
   	
	public String getOfficialnamefr() {
		return this.officialnamefr;
	}
	
	public void setOfficialnamefr(String officialnamefr) { 
		String oldOfficialnamefr = this.officialnamefr;
		this.officialnamefr = officialnamefr;
		firePropertyChange("officialnamefr",oldOfficialnamefr,officialnamefr);
	}
   	
	public String getFrenchShort() {
		return this.frenchShort;
	}
	
	public void setFrenchShort(String frenchShort) { 
		String oldFrenchShort = this.frenchShort;
		this.frenchShort = frenchShort;
		firePropertyChange("frenchShort",oldFrenchShort,frenchShort);
	}
   	
	public String getIso4217currencyname() {
		return this.iso4217currencyname;
	}
	
	public void setIso4217currencyname(String iso4217currencyname) { 
		String oldIso4217currencyname = this.iso4217currencyname;
		this.iso4217currencyname = iso4217currencyname;
		firePropertyChange("iso4217currencyname",oldIso4217currencyname,iso4217currencyname);
	}
   	
	public String getDevelopingCountries() {
		return this.developingCountries;
	}
	
	public void setDevelopingCountries(String developingCountries) { 
		String oldDevelopingCountries = this.developingCountries;
		this.developingCountries = developingCountries;
		firePropertyChange("developingCountries",oldDevelopingCountries,developingCountries);
	}
   	
	public String getRussianFormal() {
		return this.russianFormal;
	}
	
	public void setRussianFormal(String russianFormal) { 
		String oldRussianFormal = this.russianFormal;
		this.russianFormal = russianFormal;
		firePropertyChange("russianFormal",oldRussianFormal,russianFormal);
	}
   	
	public String getEnglishShort() {
		return this.englishShort;
	}
	
	public void setEnglishShort(String englishShort) { 
		String oldEnglishShort = this.englishShort;
		this.englishShort = englishShort;
		firePropertyChange("englishShort",oldEnglishShort,englishShort);
	}
   	
	public String getIso4217currencyalphabeticcode() {
		return this.iso4217currencyalphabeticcode;
	}
	
	public void setIso4217currencyalphabeticcode(String iso4217currencyalphabeticcode) { 
		String oldIso4217currencyalphabeticcode = this.iso4217currencyalphabeticcode;
		this.iso4217currencyalphabeticcode = iso4217currencyalphabeticcode;
		firePropertyChange("iso4217currencyalphabeticcode",oldIso4217currencyalphabeticcode,iso4217currencyalphabeticcode);
	}
   	
	public String getSmallIsland() {
		return this.smallIsland;
	}
	
	public void setSmallIsland(String smallIsland) { 
		String oldSmallIsland = this.smallIsland;
		this.smallIsland = smallIsland;
		firePropertyChange("smallIsland",oldSmallIsland,smallIsland);
	}
   	
	public String getSpanishShort() {
		return this.spanishShort;
	}
	
	public void setSpanishShort(String spanishShort) { 
		String oldSpanishShort = this.spanishShort;
		this.spanishShort = spanishShort;
		firePropertyChange("spanishShort",oldSpanishShort,spanishShort);
	}
   	
	public String getIso4217currencynumericcode() {
		return this.iso4217currencynumericcode;
	}
	
	public void setIso4217currencynumericcode(String iso4217currencynumericcode) { 
		String oldIso4217currencynumericcode = this.iso4217currencynumericcode;
		this.iso4217currencynumericcode = iso4217currencynumericcode;
		firePropertyChange("iso4217currencynumericcode",oldIso4217currencynumericcode,iso4217currencynumericcode);
	}
   	
	public String getChineseFormal() {
		return this.chineseFormal;
	}
	
	public void setChineseFormal(String chineseFormal) { 
		String oldChineseFormal = this.chineseFormal;
		this.chineseFormal = chineseFormal;
		firePropertyChange("chineseFormal",oldChineseFormal,chineseFormal);
	}
   	
	public String getFrenchFormal() {
		return this.frenchFormal;
	}
	
	public void setFrenchFormal(String frenchFormal) { 
		String oldFrenchFormal = this.frenchFormal;
		this.frenchFormal = frenchFormal;
		firePropertyChange("frenchFormal",oldFrenchFormal,frenchFormal);
	}
   	
	public String getRussian_short() {
		return this.russian_short;
	}
	
	public void setRussian_short(String russian_short) { 
		String oldRussian_short = this.russian_short;
		this.russian_short = russian_short;
		firePropertyChange("russian_short",oldRussian_short,russian_short);
	}
   	
	public String getM49() {
		return this.m49;
	}
	
	public void setM49(String m49) { 
		String oldM49 = this.m49;
		this.m49 = m49;
		firePropertyChange("m49",oldM49,m49);
	}
   	
	public String getSubregionCode() {
		return this.subregionCode;
	}
	
	public void setSubregionCode(String subregionCode) { 
		String oldSubregionCode = this.subregionCode;
		this.subregionCode = subregionCode;
		firePropertyChange("subregionCode",oldSubregionCode,subregionCode);
	}
   	
	public String getOfficialnamear() {
		return this.officialnamear;
	}
	
	public void setOfficialnamear(String officialnamear) { 
		String oldOfficialnamear = this.officialnamear;
		this.officialnamear = officialnamear;
		firePropertyChange("officialnamear",oldOfficialnamear,officialnamear);
	}
   	
	public String getIso4217currencyminorunit() {
		return this.iso4217currencyminorunit;
	}
	
	public void setIso4217currencyminorunit(String iso4217currencyminorunit) { 
		String oldIso4217currencyminorunit = this.iso4217currencyminorunit;
		this.iso4217currencyminorunit = iso4217currencyminorunit;
		firePropertyChange("iso4217currencyminorunit",oldIso4217currencyminorunit,iso4217currencyminorunit);
	}
   	
	public String getArabicFormal() {
		return this.arabicFormal;
	}
	
	public void setArabicFormal(String arabicFormal) { 
		String oldArabicFormal = this.arabicFormal;
		this.arabicFormal = arabicFormal;
		firePropertyChange("arabicFormal",oldArabicFormal,arabicFormal);
	}
   	
	public String getChineseShort() {
		return this.chineseShort;
	}
	
	public void setChineseShort(String chineseShort) { 
		String oldChineseShort = this.chineseShort;
		this.chineseShort = chineseShort;
		firePropertyChange("chineseShort",oldChineseShort,chineseShort);
	}
   	
	public String getLandLocked() {
		return this.landLocked;
	}
	
	public void setLandLocked(String landLocked) { 
		String oldLandLocked = this.landLocked;
		this.landLocked = landLocked;
		firePropertyChange("landLocked",oldLandLocked,landLocked);
	}
   	
	public String getIntermediateRegionName() {
		return this.intermediateRegionName;
	}
	
	public void setIntermediateRegionName(String intermediateRegionName) { 
		String oldIntermediateRegionName = this.intermediateRegionName;
		this.intermediateRegionName = intermediateRegionName;
		firePropertyChange("intermediateRegionName",oldIntermediateRegionName,intermediateRegionName);
	}
   	
	public String getOfficialnamees() {
		return this.officialnamees;
	}
	
	public void setOfficialnamees(String officialnamees) { 
		String oldOfficialnamees = this.officialnamees;
		this.officialnamees = officialnamees;
		firePropertyChange("officialnamees",oldOfficialnamees,officialnamees);
	}
   	
	public String getEnglishFormal() {
		return this.englishFormal;
	}
	
	public void setEnglishFormal(String englishFormal) { 
		String oldEnglishFormal = this.englishFormal;
		this.englishFormal = englishFormal;
		firePropertyChange("englishFormal",oldEnglishFormal,englishFormal);
	}
   	
	public String getOfficialnamecn() {
		return this.officialnamecn;
	}
	
	public void setOfficialnamecn(String officialnamecn) { 
		String oldOfficialnamecn = this.officialnamecn;
		this.officialnamecn = officialnamecn;
		firePropertyChange("officialnamecn",oldOfficialnamecn,officialnamecn);
	}
   	
	public String getOfficialnameen() {
		return this.officialnameen;
	}
	
	public void setOfficialnameen(String officialnameen) { 
		String oldOfficialnameen = this.officialnameen;
		this.officialnameen = officialnameen;
		firePropertyChange("officialnameen",oldOfficialnameen,officialnameen);
	}
   	
	public String getIso4217currencycountryname() {
		return this.iso4217currencycountryname;
	}
	
	public void setIso4217currencycountryname(String iso4217currencycountryname) { 
		String oldIso4217currencycountryname = this.iso4217currencycountryname;
		this.iso4217currencycountryname = iso4217currencycountryname;
		firePropertyChange("iso4217currencycountryname",oldIso4217currencycountryname,iso4217currencycountryname);
	}
   	
	public String getLeastDeveloped() {
		return this.leastDeveloped;
	}
	
	public void setLeastDeveloped(String leastDeveloped) { 
		String oldLeastDeveloped = this.leastDeveloped;
		this.leastDeveloped = leastDeveloped;
		firePropertyChange("leastDeveloped",oldLeastDeveloped,leastDeveloped);
	}
   	
	public String getRegionName() {
		return this.regionName;
	}
	
	public void setRegionName(String regionName) { 
		String oldRegionName = this.regionName;
		this.regionName = regionName;
		firePropertyChange("regionName",oldRegionName,regionName);
	}
   	
	public String getArabicShort() {
		return this.arabicShort;
	}
	
	public void setArabicShort(String arabicShort) { 
		String oldArabicShort = this.arabicShort;
		this.arabicShort = arabicShort;
		firePropertyChange("arabicShort",oldArabicShort,arabicShort);
	}
   	
	public String getSubregionName() {
		return this.subregionName;
	}
	
	public void setSubregionName(String subregionName) { 
		String oldSubregionName = this.subregionName;
		this.subregionName = subregionName;
		firePropertyChange("subregionName",oldSubregionName,subregionName);
	}
   	
	public String getOfficialnameru() {
		return this.officialnameru;
	}
	
	public void setOfficialnameru(String officialnameru) { 
		String oldOfficialnameru = this.officialnameru;
		this.officialnameru = officialnameru;
		firePropertyChange("officialnameru",oldOfficialnameru,officialnameru);
	}
   	
	public String getGlobalName() {
		return this.globalName;
	}
	
	public void setGlobalName(String globalName) { 
		String oldGlobalName = this.globalName;
		this.globalName = globalName;
		firePropertyChange("globalName",oldGlobalName,globalName);
	}
   	
	public String getTld() {
		return this.tld;
	}
	
	public void setTld(String tld) { 
		String oldTld = this.tld;
		this.tld = tld;
		firePropertyChange("tld",oldTld,tld);
	}
   	
	public String getLanguages() {
		return this.languages;
	}
	
	public void setLanguages(String languages) { 
		String oldLanguages = this.languages;
		this.languages = languages;
		firePropertyChange("languages",oldLanguages,languages);
	}
   	
	public String getGeonameId() {
		return this.geonameId;
	}
	
	public void setGeonameId(String geonameId) { 
		String oldGeonameId = this.geonameId;
		this.geonameId = geonameId;
		firePropertyChange("geonameId",oldGeonameId,geonameId);
	}
   	
	public String getEdgar() {
		return this.edgar;
	}
	
	public void setEdgar(String edgar) { 
		String oldEdgar = this.edgar;
		this.edgar = edgar;
		firePropertyChange("edgar",oldEdgar,edgar);
	}
   	
	/**
	 * Returns a read-only view of the live list, not a copy. Later changes made through the
	 * internal methods show through the view, and any attempt to modify the view throws
	 * UnsupportedOperationException. Calling it also triggers internalGetRegions, which creates a
	 * list if the field is null.
	 */
	public java.util.List<RegionDto> getRegions() {
		return Collections.unmodifiableList(internalGetRegions());
	}
	
	/**
	 * Falls back to a plain ArrayList when the field is null. Such a list is not an
	 * AbstractOppositeDtoList, so the internal add and remove methods then snapshot it with the
	 * ArrayList copy constructor instead of copy(). Callers get the live list and can change it
	 * directly without any event being fired.
	 */
	public java.util.List<RegionDto> internalGetRegions() {
		if (regions == null) {
			regions = new java.util.ArrayList<RegionDto>();
		}
		return regions;
	}
	
	/**
	 * Does not touch the regions list itself: it checks disposal and then sets this country on the
	 * child, leaving any list update to the child's setCountry. A null argument fails with
	 * NullPointerException on the setCountry call.
	 */
	public void addToRegions(RegionDto regionDto) {
		checkDisposed();
							regionDto.setCountry(this);
			}
	
	/**
	 * Clears the child's country reference rather than removing the child from the list directly.
	 * It does not check that the child was in this country's list first.
	 */
	public void removeFromRegions(RegionDto regionDto) {
		checkDisposed();
		regionDto.setCountry(null);
	}
	
	/**
	 * The only method here that adds a child to the regions list. In mapping mode it returns at
	 * once without adding or firing, so nothing reaches the list through this path while mapping
	 * is active.
	 */
	public void internalAddToRegions(RegionDto regionDto) {
		if (MappingContext.isMappingMode()) {			
			return;
		}
		java.util.List<RegionDto> oldList = null;
		Object oldItems;
		// Snapshots the current contents before the change, because the event's new value is the
		// live list itself. Without the copy, old and new would be the same object, and listeners
		// could not see what changed. An AbstractOppositeDtoList is copied with its own copy(),
		// and any other list with the ArrayList copy constructor.
		if (internalGetRegions() instanceof AbstractOppositeDtoList) {
			oldItems = ((AbstractOppositeDtoList<RegionDto>)internalGetRegions()).copy();
		} else {
			oldItems = new ArrayList<RegionDto>(internalGetRegions());
		}		
		// A plain ArrayList appends even if the child is already present, so calling this twice
		// for the same child leaves a duplicate entry in that case.
		internalGetRegions().add(regionDto);
		firePropertyChange("regions",oldItems,internalGetRegions());
	}
	
	/**
	 * In mapping mode the child is removed silently, with no snapshot and no event. Otherwise the
	 * removal is wrapped in a snapshot and a "regions" change, the same way internalAddToRegions
	 * wraps an add.
	 */
	public void internalRemoveFromRegions(RegionDto regionDto) {
		if (MappingContext.isMappingMode()) {			
			internalGetRegions().remove(regionDto);
			return;
		}
		java.util.List<RegionDto> oldList = null;
		Object oldItems;
		if (internalGetRegions() instanceof AbstractOppositeDtoList) {
			oldItems = ((AbstractOppositeDtoList<RegionDto>)internalGetRegions()).copy();
		} else {
			oldItems = new ArrayList<RegionDto>(internalGetRegions());
		}
		// List.remove(Object) drops only the first matching entry and does nothing if the child is
		// absent, yet the event below fires in either case.
		internalGetRegions().remove(regionDto);
		firePropertyChange("regions",oldItems,internalGetRegions());
	}	
	
	/**
	 * Replaces the children in two phases: it first detaches every current one, then attaches each
	 * element of the new list through addToRegions. Both phases go through the child's setCountry,
	 * so the final contents of this list depend on that method.
	 */
	public void setRegions(java.util.List<RegionDto> regions) {
		checkDisposed();
		// internalGetRegions() is evaluated before its argument, so the field is already non-null
		// when this.regions.size() is read. The loop runs over an array copy rather than the live
		// list while removeFromRegions runs; with three current children, for example, the array
		// holds all three no matter how the list changes during the loop.
		for (RegionDto dto : this.internalGetRegions().toArray(new RegionDto[this.regions.size()])) {
			removeFromRegions(dto);
		}
		// Here regions is the parameter, which shadows the field. A null parameter ends the method
		// right after all current children have been detached.
		if (regions == null) {
			return;
		}
		// Elements are attached in the order of the given list. A null element makes addToRegions
		// throw after the earlier elements have already been attached, so a failure can leave the
		// change half done.
		for (RegionDto dto : regions) {
			addToRegions(dto);
		}
	}
   	
	/**
	 * The same read-only live view as getRegions, over the rates list.
	 */
	public java.util.List<SalesTaxDto> getRates() {
		return Collections.unmodifiableList(internalGetRates());
	}
	
	/**
	 * The same null fallback to a plain ArrayList as internalGetRegions.
	 */
	public java.util.List<SalesTaxDto> internalGetRates() {
		if (rates == null) {
			rates = new java.util.ArrayList<SalesTaxDto>();
		}
		return rates;
	}
	
	/**
	 * Like addToRegions, this only sets the back reference on the SalesTaxDto; internalAddToRates
	 * is where the list itself grows.
	 */
	public void addToRates(SalesTaxDto salesTaxDto) {
		checkDisposed();
										salesTaxDto.setCountry(this);
						}
	
	/**
	 * Clears the child's country reference without checking that the child belongs to this
	 * country's rates.
	 */
	public void removeFromRates(SalesTaxDto salesTaxDto) {
		checkDisposed();
					salesTaxDto.setCountry(null);
			}
	
	/**
	 * Mirrors internalAddToRegions for the "rates" property: skipped entirely in mapping mode,
	 * otherwise snapshot, add, then fire.
	 */
	public void internalAddToRates(SalesTaxDto salesTaxDto) {
		if (MappingContext.isMappingMode()) {			
			return;
		}
		java.util.List<SalesTaxDto> oldList = null;
		Object oldItems;
		if (internalGetRates() instanceof AbstractOppositeDtoList) {
			oldItems = ((AbstractOppositeDtoList<SalesTaxDto>)internalGetRates()).copy();
		} else {
			oldItems = new ArrayList<SalesTaxDto>(internalGetRates());
		}		
		internalGetRates().add(salesTaxDto);
		firePropertyChange("rates",oldItems,internalGetRates());
	}
	
	/**
	 * As on the regions side, mapping mode still removes the entry, only without a snapshot or an
	 * event.
	 */
	public void internalRemoveFromRates(SalesTaxDto salesTaxDto) {
		if (MappingContext.isMappingMode()) {			
			internalGetRates().remove(salesTaxDto);
			return;
		}
		java.util.List<SalesTaxDto> oldList = null;
		Object oldItems;
		if (internalGetRates() instanceof AbstractOppositeDtoList) {
			oldItems = ((AbstractOppositeDtoList<SalesTaxDto>)internalGetRates()).copy();
		} else {
			oldItems = new ArrayList<SalesTaxDto>(internalGetRates());
		}
		internalGetRates().remove(salesTaxDto);
		firePropertyChange("rates",oldItems,internalGetRates());
	}	
	
	/**
	 * The same two-phase replacement as setRegions. The receiver is again evaluated before
	 * this.rates.size(), so the field cannot be null there, and a null parameter only detaches the
	 * current children.
	 */
	public void setRates(java.util.List<SalesTaxDto> rates) {
		checkDisposed();
		for (SalesTaxDto dto : this.internalGetRates().toArray(new SalesTaxDto[this.rates.size()])) {
			removeFromRates(dto);
		}
		if (rates == null) {
			return;
		}
		for (SalesTaxDto dto : rates) {
			addToRates(dto);
		}
	}

    

	/**
	 * Events received while acting as a listener go straight to the base class; this class adds no
	 * handling of its own.
	 */
	@Override
	public void propertyChange(java.beans.PropertyChangeEvent evt) {
    	super.propertyChange(evt);
	}
}
