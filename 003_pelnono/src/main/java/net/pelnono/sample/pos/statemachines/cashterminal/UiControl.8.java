package net.pelnono.sample.pos.statemachines.cashterminal;

import org.eclipse.osbp.abstractstatemachine.AbstractEventSource;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds the values shown by the cash terminal screen, each with a matching Enabled flag, and
 * reports every change through pcs, inherited from AbstractEventSource. Each setter passes a
 * property name literal equal to its field name. A listener keyed on a name only gets events
 * carrying that exact string, so renaming a field without its literal silently stops its updates.
 */
public class UiControl  extends  AbstractEventSource {

	/**
	 * The logger category has a "datacontrol." prefix in front of the package and class name. Log
	 * configuration must target this full name to switch on the debug lines below.
	 */
	private Logger log = LoggerFactory.getLogger("datacontrol.net.pelnono.sample.pos.statemachines.cashterminal.UiControl");

	/**
	 * No field has a default, so each starts as null. A screen that reads a value before its first
	 * set gets null, not an empty string or false.
	 */
	private String cardowner;
	private Boolean cardownerEnabled;
	private String comowner;
	private Boolean comownerEnabled;
	private String street;
	private Boolean streetEnabled;
	private String nameOfCountry;
	private Boolean nameOfCountryEnabled;
	private String zipcode;
	private Boolean zipcodeEnabled;
	private String nameOfState;
	private Boolean nameOfStateEnabled;
	private String city;
	private Boolean cityEnabled;
	private String phone;
	private Boolean phoneEnabled;

	/**
	 * The flags are Boolean objects with three states: true, false and null (never set). Null is
	 * distinct from false and must be handled separately.
	 */
	private Boolean customertbl;
	private Boolean customertblEnabled;
	private Boolean cardtbl;
	private Boolean cardtblEnabled;

	private Boolean grossflag;
	private Boolean grossflagEnabled;

	private String prodsku;
	private Boolean prodskuEnabled;
	private String prodname;
	private Boolean prodnameEnabled;
	private String prodbrand;
	private Boolean prodbrandEnabled;
	private String prodclass;
	private Boolean prodclassEnabled;
	private String prdnm;
	private Boolean prdnmEnabled;
	private String plulabel;
	private Boolean plulabelEnabled;

	private String supplnam;
	private Boolean supplnamEnabled;
	private String supplprod;
	private Boolean supplprodEnabled;


	private String useDepartment;
	private Boolean useDepartmentEnabled;

	private Boolean lockedProducts;
	private Boolean lockedProductsEnabled;
	
	private String slipnmbr;




  	public void setCardowner( String cardowner) {
        	// Written before the change is published, with the old and the new value. It appears
        	// on every call, whatever the listeners then receive. Logged values include customer
        	// details such as names, address and phone.
        	log.debug("firePropertyChange(cardowner,{},{}", this.cardowner, cardowner);
 		// The third argument both assigns the field and yields the new value. Java evaluates
 		// arguments left to right, so the old value is read first, and the field already holds the
 		// new value when the call runs. A listener reading back through a getter therefore sees
 		// the new state. Every setter in this class relies on this order. Moving the assignment
 		// after the call would hand listeners the stale value.
 		pcs.firePropertyChange("cardowner", this.cardowner, this.cardowner = cardowner);  		
  	}

  	
  	/**
  	 * Returns null until setCardownerEnabled has been called. Callers that unbox to boolean get a
  	 * NullPointerException before then. The same holds for every Boolean getter in this class.
  	 */
  	public Boolean getCardownerEnabled( ) {
 		return this.cardownerEnabled;  		
  	}
  	
  	/**
  	 * Uses the same assign-inside-the-call pattern as the value setters. The flag is stored before
  	 * listeners are notified, so a listener calling getCardownerEnabled() gets the new state.
  	 */
  	public void setCardownerEnabled(Boolean cardownerEnabled) {
        	log.debug("firePropertyChange(\"cardownerEnabled\",{},{}", this.cardownerEnabled, cardownerEnabled);
 		pcs.firePropertyChange("cardownerEnabled", this.cardownerEnabled, this.cardownerEnabled = cardownerEnabled);  		
  	}

	
  	public String getComowner( ) {
 		return this.comowner;  		
  	}
  	
  	public void setComowner( String comowner) {
        	log.debug("firePropertyChange(comowner,{},{}", this.comowner, comowner);
 		pcs.firePropertyChange("comowner", this.comowner, this.comowner = comowner);  		
  	}
 	
  	public Boolean getComownerEnabled( ) {
 		return this.comownerEnabled;  		
  	}
  	
  	public void setComownerEnabled(Boolean comownerEnabled) {
        	log.debug("firePropertyChange(\"comownerEnabled\",{},{}", this.comownerEnabled, comownerEnabled);
 		pcs.firePropertyChange("comownerEnabled", this.comownerEnabled, this.comownerEnabled = comownerEnabled);  		
  	}
 	
  	public String getStreet( ) {
 		return this.street;  		
  	}
  	
  	public void setStreet( String street) {
        	log.debug("firePropertyChange(street,{},{}", this.street, street);
 		pcs.firePropertyChange("street", this.street, this.street = street);  		
  	}

  	public Boolean getStreetEnabled( ) {
 		return this.streetEnabled;  		
  	}
  	
  	public void setStreetEnabled(Boolean streetEnabled) {
        	log.debug("firePropertyChange(\"streetEnabled\",{},{}", this.streetEnabled, streetEnabled);
 		pcs.firePropertyChange("streetEnabled", this.streetEnabled, this.streetEnabled = streetEnabled);  		
  	}
  	
  	public String getNameOfCountry( ) {
 		return this.nameOfCountry;  		
  	}
  	
  	public void setNameOfCountry( String nameOfCountry) {
        	log.debug("firePropertyChange(nameOfCountry,{},{}", this.nameOfCountry, nameOfCountry);
 		pcs.firePropertyChange("nameOfCountry", this.nameOfCountry, this.nameOfCountry = nameOfCountry);  		
  	}
  	
  	public Boolean getNameOfCountryEnabled( ) {
 		return this.nameOfCountryEnabled;  		
  	}
  	
  	public void setNameOfCountryEnabled(Boolean nameOfCountryEnabled) {
        	log.debug("firePropertyChange(\"nameOfCountryEnabled\",{},{}", this.nameOfCountryEnabled, nameOfCountryEnabled);
 		pcs.firePropertyChange("nameOfCountryEnabled", this.nameOfCountryEnabled, this.nameOfCountryEnabled = nameOfCountryEnabled);  		
  	}
  	
  	public String getZipcode( ) {
 		return this.zipcode;  		
  	}
  	
  	public void setZipcode( String zipcode) {
        	log.debug("firePropertyChange(zipcode,{},{}", this.zipcode, zipcode);
 		pcs.firePropertyChange("zipcode", this.zipcode, this.zipcode = zipcode);  		
  	}
  	
  	public Boolean getZipcodeEnabled( ) {
 		return this.zipcodeEnabled;  		
  	}
  	
  	public void setZipcodeEnabled(Boolean zipcodeEnabled) {
        	log.debug("firePropertyChange(\"zipcodeEnabled\",{},{}", this.zipcodeEnabled, zipcodeEnabled);
 		pcs.firePropertyChange("zipcodeEnabled", this.zipcodeEnabled, this.zipcodeEnabled = zipcodeEnabled);  		
  	}
  	
  	public String getNameOfState( ) {
 		return this.nameOfState;  		
  	}
  	
  	public void setNameOfState( String nameOfState) {
        	log.debug("firePropertyChange(nameOfState,{},{}", this.nameOfState, nameOfState);
 		pcs.firePropertyChange("nameOfState", this.nameOfState, this.nameOfState = nameOfState);  		
  	}
  	
  	public Boolean getNameOfStateEnabled( ) {
 		return this.nameOfStateEnabled;  		
  	}
  	
  	public void setNameOfStateEnabled(Boolean nameOfStateEnabled) {
        	log.debug("firePropertyChange(\"nameOfStateEnabled\",{},{}", this.nameOfStateEnabled, nameOfStateEnabled);
 		pcs.firePropertyChange("nameOfStateEnabled", this.nameOfStateEnabled, this.nameOfStateEnabled = nameOfStateEnabled);  		
  	}
  	
  	public String getCity( ) {
 		return this.city;  		
  	}
  	
  	public void setCity( String city) {
        	log.debug("firePropertyChange(city,{},{}", this.city, city);
 		pcs.firePropertyChange("city", this.city, this.city = city);  		
  	}
  	
  	public Boolean getCityEnabled( ) {
 		return this.cityEnabled;  		
  	}
  	
  	public void setCityEnabled(Boolean cityEnabled) {
        	log.debug("firePropertyChange(\"cityEnabled\",{},{}", this.cityEnabled, cityEnabled);
 		pcs.firePropertyChange("cityEnabled", this.cityEnabled, this.cityEnabled = cityEnabled);  		
  	}
  	
  	public String getPhone( ) {
 		return this.phone;  		
  	}
  	
  	public void setPhone( String phone) {
        	log.debug("firePropertyChange(phone,{},{}", this.phone, phone);
 		pcs.firePropertyChange("phone", this.phone, this.phone = phone);  		
  	}
  	
  	public Boolean getPhoneEnabled( ) {
 		return this.phoneEnabled;  		
  	}
  	
  	public void setPhoneEnabled(Boolean phoneEnabled) {
        	log.debug("firePropertyChange(\"phoneEnabled\",{},{}", this.phoneEnabled, phoneEnabled);
 		pcs.firePropertyChange("phoneEnabled", this.phoneEnabled, this.phoneEnabled = phoneEnabled);  		
  	}
  	
   	public Boolean getCustomertbl( ) {
 		return this.customertbl;  		
  	}
  	
  	/**
  	 * Takes a Boolean rather than text, unlike the address setters above. Passing null puts the
  	 * flag back into its unset state, and listeners get null as the new value.
  	 */
  	public void setCustomertbl( Boolean customertbl) {
        	log.debug("firePropertyChange(customertbl,{},{}", this.customertbl, customertbl);
 		pcs.firePropertyChange("customertbl", this.customertbl, this.customertbl = customertbl);  		
  	}
  	
  	
  	public Boolean getCustomertblEnabled( ) {
 		return this.customertblEnabled;  		
  	}
  	
  	public void setCustomertblEnabled(Boolean customertblEnabled) {
        	log.debug("firePropertyChange(\"customertblEnabled\",{},{}", this.customertblEnabled, customertblEnabled);
 		pcs.firePropertyChange("customertblEnabled", this.customertblEnabled, this.customertblEnabled = customertblEnabled);  		
  	}
  	
  	
   	public Boolean getCardtbl( ) {
 		return this.cardtbl;  		
  	}
  	
  	public void setCardtbl( Boolean cardtbl) {
        	log.debug("firePropertyChange(cardtbl,{},{}", this.cardtbl, cardtbl);
 		pcs.firePropertyChange("cardtbl", this.cardtbl, this.cardtbl = cardtbl);  		
  	}
  	
  	
  	public Boolean getCardtblEnabled( ) {
 		return this.cardtblEnabled;  		
  	}
  	
  	public void setCardtblEnabled(Boolean cardtblEnabled) {
        	log.debug("firePropertyChange(\"cardtblEnabled\",{},{}", this.cardtblEnabled, cardtblEnabled);
 		pcs.firePropertyChange("cardtblEnabled", this.cardtblEnabled, this.cardtblEnabled = cardtblEnabled);  		
  	}
  	
  	
   	public Boolean getGrossflag( ) {
 		return this.grossflag;  		
  	}
  	
  	public void setGrossflag( Boolean grossflag) {
        	log.debug("firePropertyChange(grossflag,{},{}", this.grossflag, grossflag);
 		pcs.firePropertyChange("grossflag", this.grossflag, this.grossflag = grossflag);  		
  	}
  	
  	
  	public Boolean getGrossflagEnabled( ) {
 		return this.grossflagEnabled;  		
  	}
  	
  	public void setGrossflagEnabled(Boolean grossflagEnabled) {
        	log.debug("firePropertyChange(\"grossflagEnabled\",{},{}", this.grossflagEnabled, grossflagEnabled);
 		pcs.firePropertyChange("grossflagEnabled", this.grossflagEnabled, this.grossflagEnabled = grossflagEnabled);  		
  	}



  	public String getProdsku( ) {
 		return this.prodsku;  		
  	}
  	
  	public void setProdsku( String prodsku) {
        	log.debug("firePropertyChange(prodsku,{},{}", this.prodsku, prodsku);
 		pcs.firePropertyChange("prodsku", this.prodsku, this.prodsku = prodsku);  		
  	}


  	public Boolean getProdskuEnabled( ) {
 		return this.prodskuEnabled;  		
  	}
  	
  	public void setProdskuEnabled(Boolean prodskuEnabled) {
        	log.debug("firePropertyChange(\"prodskuEnabled\",{},{}", this.prodskuEnabled, prodskuEnabled);
 		pcs.firePropertyChange("prodskuEnabled", this.prodskuEnabled, this.prodskuEnabled = prodskuEnabled);  		
  	}
  	
    
  	public String getProdname( ) {
 		return this.prodname;  		
  	}
  	
  	public void setProdname( String prodname) {
        	log.debug("firePropertyChange(prodname,{},{}", this.prodname, prodname);
 		pcs.firePropertyChange("prodname", this.prodname, this.prodname = prodname);  		
  	}

  	public Boolean getProdnameEnabled( ) {
 		return this.prodnameEnabled;  		
  	}
  	
  	public void setProdnameEnabled(Boolean prodnameEnabled) {
        	log.debug("firePropertyChange(\"prodnameEnabled\",{},{}", this.prodnameEnabled, prodnameEnabled);
 		pcs.firePropertyChange("prodnameEnabled", this.prodnameEnabled, this.prodnameEnabled = prodnameEnabled);  		
  	}
  	
  	
  	public String getProdbrand( ) {
 		return this.prodbrand;  		
  	}
  	
  	public void setProdbrand( String prodbrand) {
        	log.debug("firePropertyChange(prodbrand,{},{}", this.prodbrand, prodbrand);
 		pcs.firePropertyChange("prodbrand", this.prodbrand, this.prodbrand = prodbrand);  		
  	}


  	public Boolean getProdbrandEnabled( ) {
 		return this.prodbrandEnabled;  		
  	}
  	
  	public void setProdbrandEnabled(Boolean prodbrandEnabled) {
        	log.debug("firePropertyChange(\"prodbrandEnabled\",{},{}", this.prodbrandEnabled, prodbrandEnabled);
 		pcs.firePropertyChange("prodbrandEnabled", this.prodbrandEnabled, this.prodbrandEnabled = prodbrandEnabled);  		
  	}


  	public String getProdclass( ) {
 		return this.prodclass;  		
  	}
  	
  	public void setProdclass( String prodclass) {
        	log.debug("firePropertyChange(prodclass,{},{}", this.prodclass, prodclass);
 		pcs.firePropertyChange("prodclass", this.prodclass, this.prodclass = prodclass);  		
  	}
 
  	
  	public Boolean getProdclassEnabled( ) {
 		return this.prodclassEnabled;  		
  	}
 
  	public void setProdclassEnabled(Boolean prodclassEnabled) {
        	log.debug("firePropertyChange(\"prodclassEnabled\",{},{}", this.prodclassEnabled, prodclassEnabled);
 		pcs.firePropertyChange("prodclassEnabled", this.prodclassEnabled, this.prodclassEnabled = prodclassEnabled);  		
  	}


  	public String getPrdnm( ) {
 		return this.prdnm;  		
  	}
  	
  	public void setPrdnm( String prdnm) {
        	log.debug("firePropertyChange(prdnm,{},{}", this.prdnm, prdnm);
 		pcs.firePropertyChange("prdnm", this.prdnm, this.prdnm = prdnm);  		
  	}

  	
  	public Boolean getPrdnmEnabled( ) {
 		return this.prdnmEnabled;  		
  	}
  	
  	public void setPrdnmEnabled(Boolean prdnmEnabled) {
        	log.debug("firePropertyChange(\"prdnmEnabled\",{},{}", this.prdnmEnabled, prdnmEnabled);
 		pcs.firePropertyChange("prdnmEnabled", this.prdnmEnabled, this.prdnmEnabled = prdnmEnabled);  		
  	}
 

  	public String getPlulabel( ) {
 		return this.plulabel;  		
  	}
  	
  	public void setPlulabel( String plulabel) {
        	log.debug("firePropertyChange(plulabel,{},{}", this.plulabel, plulabel);
 		pcs.firePropertyChange("plulabel", this.plulabel, this.plulabel = plulabel);  		
  	}
 
 
  	public Boolean getPlulabelEnabled( ) {
 		return this.plulabelEnabled;  		
  	}
  	
  	public void setPlulabelEnabled(Boolean plulabelEnabled) {
        	log.debug("firePropertyChange(\"plulabelEnabled\",{},{}", this.plulabelEnabled, plulabelEnabled);
 		pcs.firePropertyChange("plulabelEnabled", this.plulabelEnabled, this.plulabelEnabled = plulabelEnabled);  		
  	}


  	public String getSupplnam( ) {
 		return this.supplnam;  		
  	}
  	
  	public void setSupplnam( String supplnam) {
        	log.debug("firePropertyChange(supplnam,{},{}", this.supplnam, supplnam);
 		pcs.firePropertyChange("supplnam", this.supplnam, this.supplnam = supplnam);  		
  	}

  	
  	public Boolean getSupplnamEnabled( ) {
 		return this.supplnamEnabled;  		
  	}
  	
  	public void setSupplnamEnabled(Boolean supplnamEnabled) {
        	log.debug("firePropertyChange(\"supplnamEnabled\",{},{}", this.supplnamEnabled, supplnamEnabled);
 		pcs.firePropertyChange("supplnamEnabled", this.supplnamEnabled, this.supplnamEnabled = supplnamEnabled);  		
  	}
 

  	public String getSupplprod( ) {
 		return this.supplprod;  		
  	}
  	
  	public void setSupplprod( String supplprod) {
        	log.debug("firePropertyChange(supplprod,{},{}", this.supplprod, supplprod);
 		pcs.firePropertyChange("supplprod", this.supplprod, this.supplprod = supplprod);  		
  	}
 
 
  	public Boolean getSupplprodEnabled( ) {
 		return this.supplprodEnabled;  		
  	}
  	
  	public void setSupplprodEnabled(Boolean supplprodEnabled) {
        	log.debug("firePropertyChange(\"supplprodEnabled\",{},{}", this.supplprodEnabled, supplprodEnabled);
 		pcs.firePropertyChange("supplprodEnabled", this.supplprodEnabled, this.supplprodEnabled = supplprodEnabled);  		
  	}


	

  	public String getUseDepartment( ) {
 		return this.useDepartment;  		
  	}
  	
  	/**
  	 * Holds a String, unlike the Boolean flags around it. Listeners for "useDepartment" receive
  	 * text values.
  	 */
  	public void setUseDepartment( String useDepartment) {
        	log.debug("firePropertyChange(useDepartment,{},{}", this.useDepartment, useDepartment);
 		pcs.firePropertyChange("useDepartment", this.useDepartment, this.useDepartment = useDepartment);  		
  	}

  	public Boolean getUseDepartmentEnabled( ) {
 		return this.useDepartmentEnabled;  		
  	}
  	
  	public void setUseDepartmentEnabled(Boolean useDepartmentEnabled) {
        	log.debug("firePropertyChange(\"useDepartmentEnabled\",{},{}", this.useDepartmentEnabled, useDepartmentEnabled);
 		pcs.firePropertyChange("useDepartmentEnabled", this.useDepartmentEnabled, this.useDepartmentEnabled = useDepartmentEnabled);  		
  	}


  	public Boolean getLockedProducts( ) {
 		return this.lockedProducts;  		
  	}
  	
  	/**
  	 * Like the other Boolean setters, this accepts null and passes it on to listeners as the new
  	 * value.
  	 */
  	public void setLockedProducts( Boolean lockedProducts) {
        	log.debug("firePropertyChange(lockedProducts,{},{}", this.lockedProducts, lockedProducts);
 		pcs.firePropertyChange("lockedProducts", this.lockedProducts, this.lockedProducts = lockedProducts);  		
  	}

	
  	public Boolean getLockedProductsEnabled( ) {
 		return this.lockedProductsEnabled;  		
  	}
  	
  	public void setLockedProductsEnabled(Boolean lockedProductsEnabled) {
        	log.debug("firePropertyChange(\"lockedProductsEnabled\",{},{}", this.lockedProductsEnabled, lockedProductsEnabled);
 		pcs.firePropertyChange("lockedProductsEnabled", this.lockedProductsEnabled, this.lockedProductsEnabled = lockedProductsEnabled);  		
  	}


   	public String getSlipnmbr( ) {
 		return this.slipnmbr;  		
  	}

}
