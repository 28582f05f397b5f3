package net.pelnono.sample.pos.statemachines.cashterminal;

import org.eclipse.osbp.abstractstatemachine.AbstractEventSource;

/*
 * Accessors for the UI state fields, where each setter logs the change and
 * fires a property change event.
 */
public class UiControl extends AbstractEventSource {
	/**
	 * The logger category is the class name with a "datacontrol." prefix. Log configuration must
	 * use that prefixed name to turn these debug lines on or off.
	 */
	private org.slf4j.Logger log = org.slf4j.LoggerFactory.getLogger("datacontrol.net.pelnono.sample.pos.statemachines.cashterminal.UiControl");

	/**
	 * Every field, including each Enabled flag, starts as null rather than false or an empty
	 * string. Getters return null until the matching setter has run.
	 */
	private String slipcustomername;
	private Boolean slipcustomernameEnabled;
	private String customerrep;
	private Boolean customerrepEnabled;
	private String customerpicture;
	private Boolean customerpictureEnabled;
	private String customerinfo;
	private Boolean customerinfoEnabled;
	private String addressline;
	private Boolean addresslineEnabled;
	private String custnotes;
	private Boolean custnotesEnabled;
	private String custcardowner;
	private Boolean custcardownerEnabled;
	private String custcardno;
	private Boolean custcardnoEnabled;
	private String cardno;
	private Boolean cardnoEnabled;
	/**
	 * selcustno is the only value field that is not a String. As a Long it may be null, so
	 * arithmetic or unboxing to long must check for null first.
	 */
	private Long selcustno;
	private Boolean selcustnoEnabled;
	private String selcustname;
	private Boolean selcustnameEnabled;
	private String selcustrep;
	private Boolean selcustrepEnabled;
	private String selcustpicture;
	private Boolean selcustpictureEnabled;
	private String actposition;
	private Boolean actpositionEnabled;
	private String posview;
	private Boolean posviewEnabled;
	private String confirmmess;
	private Boolean confirmmessEnabled;
	private String messtitle;
	private Boolean messtitleEnabled;
	private String messquest;
	private Boolean messquestEnabled;
	private String altcurrency;
	private Boolean altcurrencyEnabled;
	private String bonpreview;
	private Boolean bonpreviewEnabled;
	private String noreceipt;
	private Boolean noreceiptEnabled;

	
	/**
	 * The string "slipcustomername" is the property name listeners match on. If the field or
	 * setter is renamed, the string must stay as listeners expect, or they stop receiving this
	 * change.
	 */
	public void setSlipcustomername(String slipcustomername){
		// The log runs before the assignment, so its first placeholder shows the value being
		// replaced. SLF4J fills the placeholders only when debug is enabled, so this line costs
		// little otherwise.
		log.debug("firePropertyChange(slipcustomername,{},{}",this.slipcustomername,slipcustomername);
		// The third argument assigns the field and yields the new value. Java evaluates arguments
		// left to right, so the second argument has already read the old value by then. If the
		// assignment moved above this call, listeners would get the new value as both old and new.
		pcs.firePropertyChange("slipcustomername", this.slipcustomername, this.slipcustomername = slipcustomername);
	}
	
	/**
	 * This returns a Boolean that may be null. Unboxing it directly, as in if
	 * (getSlipcustomernameEnabled()), throws NullPointerException until a setter has assigned a
	 * value.
	 */
	public Boolean getSlipcustomernameEnabled() {
		return slipcustomernameEnabled;
	}
	
	public void setSlipcustomernameEnabled(Boolean slipcustomernameEnabled){
		log.debug("firePropertyChange(\"slipcustomernameEnabled\",{},{}",this.slipcustomernameEnabled,slipcustomernameEnabled);
		// Enabled setters follow the same rule: the old value is read before the assignment in the
		// third argument. The event name is the field name with the Enabled suffix.
		pcs.firePropertyChange("slipcustomernameEnabled", this.slipcustomernameEnabled, this.slipcustomernameEnabled = slipcustomernameEnabled);
	}
	
	public String getCustomerrep() {
		return customerrep;
	}
	
	/**
	 * Like every setter here, this does no validation or trimming. An empty string is stored and
	 * reported exactly as given.
	 */
	public void setCustomerrep(String customerrep){
		log.debug("firePropertyChange(customerrep,{},{}",this.customerrep,customerrep);
		pcs.firePropertyChange("customerrep", this.customerrep, this.customerrep = customerrep);
	}
	
	public Boolean getCustomerrepEnabled() {
		return customerrepEnabled;
	}
	
	public void setCustomerrepEnabled(Boolean customerrepEnabled){
		log.debug("firePropertyChange(\"customerrepEnabled\",{},{}",this.customerrepEnabled,customerrepEnabled);
		pcs.firePropertyChange("customerrepEnabled", this.customerrepEnabled, this.customerrepEnabled = customerrepEnabled);
	}
	
	public String getCustomerpicture() {
		return customerpicture;
	}
	
	public void setCustomerpicture(String customerpicture){
		log.debug("firePropertyChange(customerpicture,{},{}",this.customerpicture,customerpicture);
		pcs.firePropertyChange("customerpicture", this.customerpicture, this.customerpicture = customerpicture);
	}
	
	public Boolean getCustomerpictureEnabled() {
		return customerpictureEnabled;
	}
	
	public void setCustomerpictureEnabled(Boolean customerpictureEnabled){
		log.debug("firePropertyChange(\"customerpictureEnabled\",{},{}",this.customerpictureEnabled,customerpictureEnabled);
		pcs.firePropertyChange("customerpictureEnabled", this.customerpictureEnabled, this.customerpictureEnabled = customerpictureEnabled);
	}
	
	public String getCustomerinfo() {
		return customerinfo;
	}
	
	public void setCustomerinfo(String customerinfo){
		log.debug("firePropertyChange(customerinfo,{},{}",this.customerinfo,customerinfo);
		pcs.firePropertyChange("customerinfo", this.customerinfo, this.customerinfo = customerinfo);
	}
	
	public Boolean getCustomerinfoEnabled() {
		return customerinfoEnabled;
	}
	
	public void setCustomerinfoEnabled(Boolean customerinfoEnabled){
		log.debug("firePropertyChange(\"customerinfoEnabled\",{},{}",this.customerinfoEnabled,customerinfoEnabled);
		pcs.firePropertyChange("customerinfoEnabled", this.customerinfoEnabled, this.customerinfoEnabled = customerinfoEnabled);
	}
	
	public String getAddressline() {
		return addressline;
	}
	
	public void setAddressline(String addressline){
		log.debug("firePropertyChange(addressline,{},{}",this.addressline,addressline);
		pcs.firePropertyChange("addressline", this.addressline, this.addressline = addressline);
	}
	
	public Boolean getAddresslineEnabled() {
		return addresslineEnabled;
	}
	
	public void setAddresslineEnabled(Boolean addresslineEnabled){
		log.debug("firePropertyChange(\"addresslineEnabled\",{},{}",this.addresslineEnabled,addresslineEnabled);
		pcs.firePropertyChange("addresslineEnabled", this.addresslineEnabled, this.addresslineEnabled = addresslineEnabled);
	}
	
	public String getCustnotes() {
		return custnotes;
	}
	
	public void setCustnotes(String custnotes){
		log.debug("firePropertyChange(custnotes,{},{}",this.custnotes,custnotes);
		pcs.firePropertyChange("custnotes", this.custnotes, this.custnotes = custnotes);
	}
	
	public Boolean getCustnotesEnabled() {
		return custnotesEnabled;
	}
	
	public void setCustnotesEnabled(Boolean custnotesEnabled){
		log.debug("firePropertyChange(\"custnotesEnabled\",{},{}",this.custnotesEnabled,custnotesEnabled);
		pcs.firePropertyChange("custnotesEnabled", this.custnotesEnabled, this.custnotesEnabled = custnotesEnabled);
	}
	
	public String getCustcardowner() {
		return custcardowner;
	}
	
	public void setCustcardowner(String custcardowner){
		log.debug("firePropertyChange(custcardowner,{},{}",this.custcardowner,custcardowner);
		pcs.firePropertyChange("custcardowner", this.custcardowner, this.custcardowner = custcardowner);
	}
	
	public Boolean getCustcardownerEnabled() {
		return custcardownerEnabled;
	}
	
	public void setCustcardownerEnabled(Boolean custcardownerEnabled){
		log.debug("firePropertyChange(\"custcardownerEnabled\",{},{}",this.custcardownerEnabled,custcardownerEnabled);
		pcs.firePropertyChange("custcardownerEnabled", this.custcardownerEnabled, this.custcardownerEnabled = custcardownerEnabled);
	}
	
	public String getCustcardno() {
		return custcardno;
	}
	
	public void setCustcardno(String custcardno){
		log.debug("firePropertyChange(custcardno,{},{}",this.custcardno,custcardno);
		pcs.firePropertyChange("custcardno", this.custcardno, this.custcardno = custcardno);
	}
	
	public Boolean getCustcardnoEnabled() {
		return custcardnoEnabled;
	}
	
	public void setCustcardnoEnabled(Boolean custcardnoEnabled){
		log.debug("firePropertyChange(\"custcardnoEnabled\",{},{}",this.custcardnoEnabled,custcardnoEnabled);
		pcs.firePropertyChange("custcardnoEnabled", this.custcardnoEnabled, this.custcardnoEnabled = custcardnoEnabled);
	}
	
	public String getCardno() {
		return cardno;
	}
	
	public void setCardno(String cardno){
		log.debug("firePropertyChange(cardno,{},{}",this.cardno,cardno);
		pcs.firePropertyChange("cardno", this.cardno, this.cardno = cardno);
	}
	
	public Boolean getCardnoEnabled() {
		return cardnoEnabled;
	}
	
	public void setCardnoEnabled(Boolean cardnoEnabled){
		log.debug("firePropertyChange(\"cardnoEnabled\",{},{}",this.cardnoEnabled,cardnoEnabled);
		pcs.firePropertyChange("cardnoEnabled", this.cardnoEnabled, this.cardnoEnabled = cardnoEnabled);
	}
	
	public Long getSelcustno() {
		return selcustno;
	}
	
	/**
	 * Passing null is accepted and stored as is. The event then reports null as the new value, and
	 * a later getSelcustno returns null.
	 */
	public void setSelcustno(Long selcustno){
		log.debug("firePropertyChange(selcustno,{},{}",this.selcustno,selcustno);
		// The event carries Long objects. Listeners comparing old and new must use equals rather
		// than ==, because == compares references, not numbers.
		pcs.firePropertyChange("selcustno", this.selcustno, this.selcustno = selcustno);
	}
	
	public Boolean getSelcustnoEnabled() {
		return selcustnoEnabled;
	}
	
	public void setSelcustnoEnabled(Boolean selcustnoEnabled){
		log.debug("firePropertyChange(\"selcustnoEnabled\",{},{}",this.selcustnoEnabled,selcustnoEnabled);
		pcs.firePropertyChange("selcustnoEnabled", this.selcustnoEnabled, this.selcustnoEnabled = selcustnoEnabled);
	}
	
	public String getSelcustname() {
		return selcustname;
	}
	
	public void setSelcustname(String selcustname){
		log.debug("firePropertyChange(selcustname,{},{}",this.selcustname,selcustname);
		pcs.firePropertyChange("selcustname", this.selcustname, this.selcustname = selcustname);
	}
	
	public Boolean getSelcustnameEnabled() {
		return selcustnameEnabled;
	}
	
	public void setSelcustnameEnabled(Boolean selcustnameEnabled){
		log.debug("firePropertyChange(\"selcustnameEnabled\",{},{}",this.selcustnameEnabled,selcustnameEnabled);
		pcs.firePropertyChange("selcustnameEnabled", this.selcustnameEnabled, this.selcustnameEnabled = selcustnameEnabled);
	}
	
	public String getSelcustrep() {
		return selcustrep;
	}
	
	public void setSelcustrep(String selcustrep){
		log.debug("firePropertyChange(selcustrep,{},{}",this.selcustrep,selcustrep);
		pcs.firePropertyChange("selcustrep", this.selcustrep, this.selcustrep = selcustrep);
	}
	
	public Boolean getSelcustrepEnabled() {
		return selcustrepEnabled;
	}
	
	public void setSelcustrepEnabled(Boolean selcustrepEnabled){
		log.debug("firePropertyChange(\"selcustrepEnabled\",{},{}",this.selcustrepEnabled,selcustrepEnabled);
		pcs.firePropertyChange("selcustrepEnabled", this.selcustrepEnabled, this.selcustrepEnabled = selcustrepEnabled);
	}
	
	public String getSelcustpicture() {
		return selcustpicture;
	}
	
	public void setSelcustpicture(String selcustpicture){
		log.debug("firePropertyChange(selcustpicture,{},{}",this.selcustpicture,selcustpicture);
		pcs.firePropertyChange("selcustpicture", this.selcustpicture, this.selcustpicture = selcustpicture);
	}
	
	public Boolean getSelcustpictureEnabled() {
		return selcustpictureEnabled;
	}
	
	public void setSelcustpictureEnabled(Boolean selcustpictureEnabled){
		log.debug("firePropertyChange(\"selcustpictureEnabled\",{},{}",this.selcustpictureEnabled,selcustpictureEnabled);
		pcs.firePropertyChange("selcustpictureEnabled", this.selcustpictureEnabled, this.selcustpictureEnabled = selcustpictureEnabled);
	}
	
	public String getActposition() {
		return actposition;
	}
	
	public void setActposition(String actposition){
		log.debug("firePropertyChange(actposition,{},{}",this.actposition,actposition);
		pcs.firePropertyChange("actposition", this.actposition, this.actposition = actposition);
	}
	
	public Boolean getActpositionEnabled() {
		return actpositionEnabled;
	}
	
	public void setActpositionEnabled(Boolean actpositionEnabled){
		log.debug("firePropertyChange(\"actpositionEnabled\",{},{}",this.actpositionEnabled,actpositionEnabled);
		pcs.firePropertyChange("actpositionEnabled", this.actpositionEnabled, this.actpositionEnabled = actpositionEnabled);
	}
	
	public String getPosview() {
		return posview;
	}
	
	public void setPosview(String posview){
		log.debug("firePropertyChange(posview,{},{}",this.posview,posview);
		pcs.firePropertyChange("posview", this.posview, this.posview = posview);
	}
	
	public Boolean getPosviewEnabled() {
		return posviewEnabled;
	}
	
	public void setPosviewEnabled(Boolean posviewEnabled){
		log.debug("firePropertyChange(\"posviewEnabled\",{},{}",this.posviewEnabled,posviewEnabled);
		pcs.firePropertyChange("posviewEnabled", this.posviewEnabled, this.posviewEnabled = posviewEnabled);
	}
	
	public String getConfirmmess() {
		return confirmmess;
	}
	
	public void setConfirmmess(String confirmmess){
		log.debug("firePropertyChange(confirmmess,{},{}",this.confirmmess,confirmmess);
		pcs.firePropertyChange("confirmmess", this.confirmmess, this.confirmmess = confirmmess);
	}
	
	public Boolean getConfirmmessEnabled() {
		return confirmmessEnabled;
	}
	
	public void setConfirmmessEnabled(Boolean confirmmessEnabled){
		log.debug("firePropertyChange(\"confirmmessEnabled\",{},{}",this.confirmmessEnabled,confirmmessEnabled);
		pcs.firePropertyChange("confirmmessEnabled", this.confirmmessEnabled, this.confirmmessEnabled = confirmmessEnabled);
	}
	
	public String getMesstitle() {
		return messtitle;
	}
	
	public void setMesstitle(String messtitle){
		log.debug("firePropertyChange(messtitle,{},{}",this.messtitle,messtitle);
		pcs.firePropertyChange("messtitle", this.messtitle, this.messtitle = messtitle);
	}
	
	public Boolean getMesstitleEnabled() {
		return messtitleEnabled;
	}
	
	public void setMesstitleEnabled(Boolean messtitleEnabled){
		log.debug("firePropertyChange(\"messtitleEnabled\",{},{}",this.messtitleEnabled,messtitleEnabled);
		pcs.firePropertyChange("messtitleEnabled", this.messtitleEnabled, this.messtitleEnabled = messtitleEnabled);
	}
	
	public String getMessquest() {
		return messquest;
	}
	
	public void setMessquest(String messquest){
		log.debug("firePropertyChange(messquest,{},{}",this.messquest,messquest);
		pcs.firePropertyChange("messquest", this.messquest, this.messquest = messquest);
	}
	
	public Boolean getMessquestEnabled() {
		return messquestEnabled;
	}
	
	public void setMessquestEnabled(Boolean messquestEnabled){
		log.debug("firePropertyChange(\"messquestEnabled\",{},{}",this.messquestEnabled,messquestEnabled);
		pcs.firePropertyChange("messquestEnabled", this.messquestEnabled, this.messquestEnabled = messquestEnabled);
	}
	
	public String getAltcurrency() {
		return altcurrency;
	}
	
	public void setAltcurrency(String altcurrency){
		log.debug("firePropertyChange(altcurrency,{},{}",this.altcurrency,altcurrency);
		pcs.firePropertyChange("altcurrency", this.altcurrency, this.altcurrency = altcurrency);
	}
	
	public Boolean getAltcurrencyEnabled() {
		return altcurrencyEnabled;
	}
	
	public void setAltcurrencyEnabled(Boolean altcurrencyEnabled){
		log.debug("firePropertyChange(\"altcurrencyEnabled\",{},{}",this.altcurrencyEnabled,altcurrencyEnabled);
		pcs.firePropertyChange("altcurrencyEnabled", this.altcurrencyEnabled, this.altcurrencyEnabled = altcurrencyEnabled);
	}
	
	public String getBonpreview() {
		return bonpreview;
	}
	
	public void setBonpreview(String bonpreview){
		log.debug("firePropertyChange(bonpreview,{},{}",this.bonpreview,bonpreview);
		pcs.firePropertyChange("bonpreview", this.bonpreview, this.bonpreview = bonpreview);
	}
	
	public Boolean getBonpreviewEnabled() {
		return bonpreviewEnabled;
	}
	
	public void setBonpreviewEnabled(Boolean bonpreviewEnabled){
		log.debug("firePropertyChange(\"bonpreviewEnabled\",{},{}",this.bonpreviewEnabled,bonpreviewEnabled);
		pcs.firePropertyChange("bonpreviewEnabled", this.bonpreviewEnabled, this.bonpreviewEnabled = bonpreviewEnabled);
	}
	
	/**
	 * The String type here means any text, including null, is stored as given. Callers treating
	 * this as a flag must decide themselves how to interpret empty or null.
	 */
	public String getNoreceipt() {
		return noreceipt;
	}
	
	public void setNoreceipt(String noreceipt){
		log.debug("firePropertyChange(noreceipt,{},{}",this.noreceipt,noreceipt);
		pcs.firePropertyChange("noreceipt", this.noreceipt, this.noreceipt = noreceipt);
	}
	
	/**
	 * This flag, like the others, is only ever a stored Boolean. Nothing in this class ties it to
	 * the value field it sits beside or changes it when that field changes.
	 */
	public Boolean getNoreceiptEnabled() {
		return noreceiptEnabled;
	}
}
