package net.pelnono.sample.pos.statemachines.cashterminal;

import java.util.Date;

import org.eclipse.osbp.abstractstatemachine.AbstractEventSource;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds the values and Enabled flags of the cash terminal's UI controls as bean properties. Every
 * setter fires a property change named after its field through the inherited pcs, so listeners see
 * each update. Every value except sumbag has a Boolean companion flag with the "Enabled" suffix.
 */
@SuppressWarnings("all")
public class UiControl extends AbstractEventSource {
  /**
   * The logger category is a fixed string rather than the class name, so log configuration must
   * target exactly this name. Moving or renaming the class does not change it.
   */
  private Logger log = LoggerFactory.getLogger("datacontrol.net.pelnono.sample.pos.statemachines.cashterminal.UiControl");
  
  /* UI Controls */
  
  private Double cashsum;
  /**
   * All fields, including the Boolean flags, start as null and may be set back to null. A caller
   * that unboxes a getter result before the matching setter has run gets a NullPointerException.
   */
  private Boolean cashsumEnabled;
  private Double totalsum;
  private Boolean totalsumEnabled;
  private String nameofcoin;
  private Boolean nameofcoinEnabled;
  private Double nofcoin;
  private Boolean nofcoinEnabled;
  private Double valcoin;
  private Boolean valcoinEnabled;
  private Double sumforcoin;
  private Boolean sumforcoinEnabled;
  private String nameofbill;
  private Boolean nameofbillEnabled;
  private Double nofbill;
  private Boolean nofbillEnabled;
  private Double sumforbill;
  private Boolean sumforbillEnabled;
  private String nameofmethod;
  private Boolean nameofmethodEnabled;
  private Double sumformethod;
  private Boolean sumformethodEnabled;
  private Double sumofmethod;
  private Boolean sumofmethodEnabled;
  private Double deviation;
  private Boolean deviationEnabled;
  private String drawerToClose;
  private Boolean drawerToCloseEnabled;
  /**
   * The only Date-typed property; see setBusinessday for how changes are reported.
   */
  private Date businessday;
  private Boolean businessdayEnabled;
  private String cashiername;
  private Boolean cashiernameEnabled;
  private String curency;
  private Boolean curencyEnabled;
  private String cardtypeid;
  private Boolean cardtypeidEnabled;
  private String comnof;
  private Boolean comnofEnabled;
  private Double nofroll;
  private Boolean nofrollEnabled;
  /**
   * sumbag is the one value with no Enabled flag, so there is no matching setSumbagEnabled.
   */
  private Double sumbag;
  
  public Double getCashsum() {
    return cashsum;
  }
	
  /**
   * Every setter below follows this pattern, and its order matters.
   */
  public void setCashsum(Double cashsum) {
    // The log line runs before the field changes, so it reports the old value first and the new
    // one second.
    log.debug("firePropertyChange(cashsum,{},{}", this.cashsum, cashsum);				
    // Java evaluates arguments left to right. The second argument reads the old value, and only
    // then does the third assign the field and pass the new one. Assigning the field on an earlier
    // line, or swapping these arguments, would report the new value as the old one. The field
    // already holds the new value when the event is dispatched, so a listener calling getCashsum()
    // sees it.
    pcs.firePropertyChange("cashsum", this.cashsum, this.cashsum = cashsum);
  }
  
  public Boolean getCashsumEnabled() {
    return cashsumEnabled;
  }
	
  /**
   * A flag and its value are separate properties with separate events. Listeners can observe a
   * value change before or after the enabled change, depending on the order the caller uses.
   */
  public void setCashsumEnabled(Boolean cashsumEnabled) {
    log.debug("firePropertyChange(\"cashsumEnabled\",{},{}", this.cashsumEnabled, cashsumEnabled);				
    // The event name is what listeners match on. If the field is renamed, this string and the
    // listeners' names must change together, or updates stop arriving with no error.
    pcs.firePropertyChange("cashsumEnabled", this.cashsumEnabled, this.cashsumEnabled = cashsumEnabled);
  }
  
  public Double getTotalsum() {
    return totalsum;
  }
	
  public void setTotalsum(Double totalsum) {
    log.debug("firePropertyChange(totalsum,{},{}", this.totalsum, totalsum);				
    pcs.firePropertyChange("totalsum", this.totalsum, this.totalsum = totalsum);
  }
  
  public Boolean getTotalsumEnabled() {
    return totalsumEnabled;
  }
	
  public void setTotalsumEnabled(Boolean totalsumEnabled) {
    log.debug("firePropertyChange(\"totalsumEnabled\",{},{}", this.totalsumEnabled, totalsumEnabled);				
    pcs.firePropertyChange("totalsumEnabled", this.totalsumEnabled, this.totalsumEnabled = totalsumEnabled);
  }
  
  public String getNameofcoin() {
    return nameofcoin;
  }
	
  public void setNameofcoin(String nameofcoin) {
    log.debug("firePropertyChange(nameofcoin,{},{}", this.nameofcoin, nameofcoin);				
    pcs.firePropertyChange("nameofcoin", this.nameofcoin, this.nameofcoin = nameofcoin);
  }
  
  public Boolean getNameofcoinEnabled() {
    return nameofcoinEnabled;
  }
	
  public void setNameofcoinEnabled(Boolean nameofcoinEnabled) {
    log.debug("firePropertyChange(\"nameofcoinEnabled\",{},{}", this.nameofcoinEnabled, nameofcoinEnabled);				
    pcs.firePropertyChange("nameofcoinEnabled", this.nameofcoinEnabled, this.nameofcoinEnabled = nameofcoinEnabled);
  }
  
  public Double getNofcoin() {
    return nofcoin;
  }
	
  public void setNofcoin(Double nofcoin) {
    log.debug("firePropertyChange(nofcoin,{},{}", this.nofcoin, nofcoin);				
    pcs.firePropertyChange("nofcoin", this.nofcoin, this.nofcoin = nofcoin);
  }
  
  public Boolean getNofcoinEnabled() {
    return nofcoinEnabled;
  }
	
  public void setNofcoinEnabled(Boolean nofcoinEnabled) {
    log.debug("firePropertyChange(\"nofcoinEnabled\",{},{}", this.nofcoinEnabled, nofcoinEnabled);				
    pcs.firePropertyChange("nofcoinEnabled", this.nofcoinEnabled, this.nofcoinEnabled = nofcoinEnabled);
  }
  
  public Double getValcoin() {
    return valcoin;
  }
	
  public void setValcoin(Double valcoin) {
    log.debug("firePropertyChange(valcoin,{},{}", this.valcoin, valcoin);				
    pcs.firePropertyChange("valcoin", this.valcoin, this.valcoin = valcoin);
  }
  
  public Boolean getValcoinEnabled() {
    return valcoinEnabled;
  }
	
  public void setValcoinEnabled(Boolean valcoinEnabled) {
    log.debug("firePropertyChange(\"valcoinEnabled\",{},{}", this.valcoinEnabled, valcoinEnabled);				
    pcs.firePropertyChange("valcoinEnabled", this.valcoinEnabled, this.valcoinEnabled = valcoinEnabled);
  }
  
  public Double getSumforcoin() {
    return sumforcoin;
  }
	
  public void setSumforcoin(Double sumforcoin) {
    log.debug("firePropertyChange(sumforcoin,{},{}", this.sumforcoin, sumforcoin);				
    pcs.firePropertyChange("sumforcoin", this.sumforcoin, this.sumforcoin = sumforcoin);
  }
  
  public Boolean getSumforcoinEnabled() {
    return sumforcoinEnabled;
  }
	
  public void setSumforcoinEnabled(Boolean sumforcoinEnabled) {
    log.debug("firePropertyChange(\"sumforcoinEnabled\",{},{}", this.sumforcoinEnabled, sumforcoinEnabled);				
    pcs.firePropertyChange("sumforcoinEnabled", this.sumforcoinEnabled, this.sumforcoinEnabled = sumforcoinEnabled);
  }
  
  public String getNameofbill() {
    return nameofbill;
  }
	
  public void setNameofbill(String nameofbill) {
    log.debug("firePropertyChange(nameofbill,{},{}", this.nameofbill, nameofbill);				
    pcs.firePropertyChange("nameofbill", this.nameofbill, this.nameofbill = nameofbill);
  }
  
  public Boolean getNameofbillEnabled() {
    return nameofbillEnabled;
  }
	
  public void setNameofbillEnabled(Boolean nameofbillEnabled) {
    log.debug("firePropertyChange(\"nameofbillEnabled\",{},{}", this.nameofbillEnabled, nameofbillEnabled);				
    pcs.firePropertyChange("nameofbillEnabled", this.nameofbillEnabled, this.nameofbillEnabled = nameofbillEnabled);
  }
  
  public Double getNofbill() {
    return nofbill;
  }
	
  public void setNofbill(Double nofbill) {
    log.debug("firePropertyChange(nofbill,{},{}", this.nofbill, nofbill);				
    pcs.firePropertyChange("nofbill", this.nofbill, this.nofbill = nofbill);
  }
  
  public Boolean getNofbillEnabled() {
    return nofbillEnabled;
  }
	
  public void setNofbillEnabled(Boolean nofbillEnabled) {
    log.debug("firePropertyChange(\"nofbillEnabled\",{},{}", this.nofbillEnabled, nofbillEnabled);				
    pcs.firePropertyChange("nofbillEnabled", this.nofbillEnabled, this.nofbillEnabled = nofbillEnabled);
  }
  
  public Double getSumforbill() {
    return sumforbill;
  }
	
  public void setSumforbill(Double sumforbill) {
    log.debug("firePropertyChange(sumforbill,{},{}", this.sumforbill, sumforbill);				
    pcs.firePropertyChange("sumforbill", this.sumforbill, this.sumforbill = sumforbill);
  }
  
  public Boolean getSumforbillEnabled() {
    return sumforbillEnabled;
  }
	
  public void setSumforbillEnabled(Boolean sumforbillEnabled) {
    log.debug("firePropertyChange(\"sumforbillEnabled\",{},{}", this.sumforbillEnabled, sumforbillEnabled);				
    pcs.firePropertyChange("sumforbillEnabled", this.sumforbillEnabled, this.sumforbillEnabled = sumforbillEnabled);
  }
  
  public String getNameofmethod() {
    return nameofmethod;
  }
	
  public void setNameofmethod(String nameofmethod) {
    log.debug("firePropertyChange(nameofmethod,{},{}", this.nameofmethod, nameofmethod);				
    pcs.firePropertyChange("nameofmethod", this.nameofmethod, this.nameofmethod = nameofmethod);
  }
  
  public Boolean getNameofmethodEnabled() {
    return nameofmethodEnabled;
  }
	
  public void setNameofmethodEnabled(Boolean nameofmethodEnabled) {
    log.debug("firePropertyChange(\"nameofmethodEnabled\",{},{}", this.nameofmethodEnabled, nameofmethodEnabled);				
    pcs.firePropertyChange("nameofmethodEnabled", this.nameofmethodEnabled, this.nameofmethodEnabled = nameofmethodEnabled);
  }
  
  public Double getSumformethod() {
    return sumformethod;
  }
	
  public void setSumformethod(Double sumformethod) {
    log.debug("firePropertyChange(sumformethod,{},{}", this.sumformethod, sumformethod);				
    pcs.firePropertyChange("sumformethod", this.sumformethod, this.sumformethod = sumformethod);
  }
  
  public Boolean getSumformethodEnabled() {
    return sumformethodEnabled;
  }
	
  public void setSumformethodEnabled(Boolean sumformethodEnabled) {
    log.debug("firePropertyChange(\"sumformethodEnabled\",{},{}", this.sumformethodEnabled, sumformethodEnabled);				
    pcs.firePropertyChange("sumformethodEnabled", this.sumformethodEnabled, this.sumformethodEnabled = sumformethodEnabled);
  }
  
  public Double getSumofmethod() {
    return sumofmethod;
  }
	
  public void setSumofmethod(Double sumofmethod) {
    log.debug("firePropertyChange(sumofmethod,{},{}", this.sumofmethod, sumofmethod);				
    pcs.firePropertyChange("sumofmethod", this.sumofmethod, this.sumofmethod = sumofmethod);
  }
  
  public Boolean getSumofmethodEnabled() {
    return sumofmethodEnabled;
  }
	
  public void setSumofmethodEnabled(Boolean sumofmethodEnabled) {
    log.debug("firePropertyChange(\"sumofmethodEnabled\",{},{}", this.sumofmethodEnabled, sumofmethodEnabled);				
    pcs.firePropertyChange("sumofmethodEnabled", this.sumofmethodEnabled, this.sumofmethodEnabled = sumofmethodEnabled);
  }
  
  public Double getDeviation() {
    return deviation;
  }
	
  public void setDeviation(Double deviation) {
    log.debug("firePropertyChange(deviation,{},{}", this.deviation, deviation);				
    pcs.firePropertyChange("deviation", this.deviation, this.deviation = deviation);
  }
  
  public Boolean getDeviationEnabled() {
    return deviationEnabled;
  }
	
  public void setDeviationEnabled(Boolean deviationEnabled) {
    log.debug("firePropertyChange(\"deviationEnabled\",{},{}", this.deviationEnabled, deviationEnabled);				
    pcs.firePropertyChange("deviationEnabled", this.deviationEnabled, this.deviationEnabled = deviationEnabled);
  }
  
  public String getDrawerToClose() {
    return drawerToClose;
  }
	
  public void setDrawerToClose(String drawerToClose) {
    log.debug("firePropertyChange(drawerToClose,{},{}", this.drawerToClose, drawerToClose);				
    pcs.firePropertyChange("drawerToClose", this.drawerToClose, this.drawerToClose = drawerToClose);
  }
  
  public Boolean getDrawerToCloseEnabled() {
    return drawerToCloseEnabled;
  }
	
  public void setDrawerToCloseEnabled(Boolean drawerToCloseEnabled) {
    log.debug("firePropertyChange(\"drawerToCloseEnabled\",{},{}", this.drawerToCloseEnabled, drawerToCloseEnabled);				
    pcs.firePropertyChange("drawerToCloseEnabled", this.drawerToCloseEnabled, this.drawerToCloseEnabled = drawerToCloseEnabled);
  }
  
  public Date getBusinessday() {
    return businessday;
  }
	
  /**
   * The Date is stored by reference, and getBusinessday returns that same object. Changing it in
   * place alters what the getter shows without firing any event. Pass a new Date here to notify
   * listeners.
   */
  public void setBusinessday(Date businessday) {
    log.debug("firePropertyChange(businessday,{},{}", this.businessday, businessday);				
    pcs.firePropertyChange("businessday", this.businessday, this.businessday = businessday);
  }
  
  public Boolean getBusinessdayEnabled() {
    return businessdayEnabled;
  }
	
  public void setBusinessdayEnabled(Boolean businessdayEnabled) {
    log.debug("firePropertyChange(\"businessdayEnabled\",{},{}", this.businessdayEnabled, businessdayEnabled);				
    pcs.firePropertyChange("businessdayEnabled", this.businessdayEnabled, this.businessdayEnabled = businessdayEnabled);
  }
  
  public String getCashiername() {
    return cashiername;
  }
	
  public void setCashiername(String cashiername) {
    log.debug("firePropertyChange(cashiername,{},{}", this.cashiername, cashiername);				
    pcs.firePropertyChange("cashiername", this.cashiername, this.cashiername = cashiername);
  }
  
  public Boolean getCashiernameEnabled() {
    return cashiernameEnabled;
  }
	
  public void setCashiernameEnabled(Boolean cashiernameEnabled) {
    log.debug("firePropertyChange(\"cashiernameEnabled\",{},{}", this.cashiernameEnabled, cashiernameEnabled);				
    pcs.firePropertyChange("cashiernameEnabled", this.cashiernameEnabled, this.cashiernameEnabled = cashiernameEnabled);
  }
  
  public String getCurency() {
    return curency;
  }
	
  /**
   * Listeners subscribe to "curency" spelled exactly as here. Changing the spelling in the field
   * or in the string alone breaks that link.
   */
  public void setCurency(String curency) {
    log.debug("firePropertyChange(curency,{},{}", this.curency, curency);				
    pcs.firePropertyChange("curency", this.curency, this.curency = curency);
  }
  
  public Boolean getCurencyEnabled() {
    return curencyEnabled;
  }
	
  public void setCurencyEnabled(Boolean curencyEnabled) {
    log.debug("firePropertyChange(\"curencyEnabled\",{},{}", this.curencyEnabled, curencyEnabled);				
    pcs.firePropertyChange("curencyEnabled", this.curencyEnabled, this.curencyEnabled = curencyEnabled);
  }
  
  public String getCardtypeid() {
    return cardtypeid;
  }
	
  public void setCardtypeid(String cardtypeid) {
    log.debug("firePropertyChange(cardtypeid,{},{}", this.cardtypeid, cardtypeid);				
    pcs.firePropertyChange("cardtypeid", this.cardtypeid, this.cardtypeid = cardtypeid);
  }
  
  public Boolean getCardtypeidEnabled() {
    return cardtypeidEnabled;
  }
	
  public void setCardtypeidEnabled(Boolean cardtypeidEnabled) {
    log.debug("firePropertyChange(\"cardtypeidEnabled\",{},{}", this.cardtypeidEnabled, cardtypeidEnabled);				
    pcs.firePropertyChange("cardtypeidEnabled", this.cardtypeidEnabled, this.cardtypeidEnabled = cardtypeidEnabled);
  }
  
  public String getComnof() {
    return comnof;
  }
	
  public void setComnof(String comnof) {
    log.debug("firePropertyChange(comnof,{},{}", this.comnof, comnof);				
    pcs.firePropertyChange("comnof", this.comnof, this.comnof = comnof);
  }
  
  public Boolean getComnofEnabled() {
    return comnofEnabled;
  }
	
  public void setComnofEnabled(Boolean comnofEnabled) {
    log.debug("firePropertyChange(\"comnofEnabled\",{},{}", this.comnofEnabled, comnofEnabled);				
    pcs.firePropertyChange("comnofEnabled", this.comnofEnabled, this.comnofEnabled = comnofEnabled);
  }
  
  public Double getNofroll() {
    return nofroll;
  }
	
  /**
   * nofroll, like nofcoin and nofbill, is a Double. Listeners receive Double values in the change
   * event.
   */
  public void setNofroll(Double nofroll) {
    log.debug("firePropertyChange(nofroll,{},{}", this.nofroll, nofroll);				
    pcs.firePropertyChange("nofroll", this.nofroll, this.nofroll = nofroll);
  }
  
  public Boolean getNofrollEnabled() {
    return nofrollEnabled;
  }
	
  public void setNofrollEnabled(Boolean nofrollEnabled) {
    log.debug("firePropertyChange(\"nofrollEnabled\",{},{}", this.nofrollEnabled, nofrollEnabled);				
    pcs.firePropertyChange("nofrollEnabled", this.nofrollEnabled, this.nofrollEnabled = nofrollEnabled);
  }
  
  public Double getSumbag() {
    return sumbag;
  }
	
  /**
   * Same ordering as setCashsum. This is the only setter without an Enabled counterpart.
   */
  public void setSumbag(Double sumbag) {
    log.debug("firePropertyChange(sumbag,{},{}", this.sumbag, sumbag);				
    pcs.firePropertyChange("sumbag", this.sumbag, this.sumbag = sumbag);
  }

}
