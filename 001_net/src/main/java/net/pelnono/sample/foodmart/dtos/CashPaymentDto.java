/*
 * Holds one payment of a cash slip as a change-notifying transfer object. Its data is an amount, a
 * Date, a set of plain string and int fields, a signature bitmap held as a string, links to a slip
 * and to a payment method, and a list of pen data entries. Each setter stores its value and then
 * fires a property change with the old and new values. The two single references are kept in step
 * with their owners: this payment is removed from the old owner's payments and added to the new
 * owner's. The pen data list is an OppositeDtoList keyed on this payment's id. Its public add and
 * remove go through each entry's setPayment, while the internal variants change the list directly
 * and report the change.
 */
package net.pelnono.sample.foodmart.dtos;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.function.Supplier;

import javax.validation.Valid;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.dsl.dto.lib.AbstractOppositeDtoList;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.dsl.dto.lib.OppositeDtoList;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainReference;
import org.eclipse.osbp.runtime.common.annotations.FilterDepth;
import org.eclipse.osbp.runtime.common.annotations.Properties;
import org.eclipse.osbp.runtime.common.annotations.Property;

@SuppressWarnings("all")
public class CashPaymentDto extends BaseUUIDDto implements IDto, Serializable, PropertyChangeListener {
  @Valid
  private Date now;
  
  /**
   * Number pattern: 1234.5 shows as 1,234.50 and 0.5 as 0.50. The leading &curren; part is a
   * prefix.
   */
  @Properties(properties = @Property(key = "decimalformat", value = "&curren;###,##0.00"))
  private double amount;
  
  private String traceNumber;
  
  private String originalTraceNumber;
  
  private String transactionTime;
  
  private String transactionDate;
  
  private String expiry;
  
  private int cardSequence;
  
  private PaymentType paymentType;
  
  private String panEfid;
  
  private String terminalId;
  
  private String authorization;
  
  private int currency;
  
  private String blockedGroups;
  
  private String receipt;
  
  private int cardType;
  
  private int cardTypeID;
  
  private String geldKarte;
  
  private String authorizationParameter;
  
  private String contractNumber;
  
  private String additionalText;
  
  private String resultCodeAS;
  
  private String turnoverNumber;
  
  private String cardName;
  
  private String tlv;
  
  /**
   * Although it carries a Blob property for the framework, the value is held and changed like any
   * other string field.
   */
  @Properties(properties = @Property(key = "Blob", value = "2"))
  private String signatureBitmap;
  
  /**
   * The field holds only this side of the link. setSlip keeps the slip's payments list in step
   * with it, but internalSetSlip does not.
   */
  @DomainReference
  @FilterDepth(depth = 0)
  private CashSlipDto slip;
  
  @DomainReference
  @FilterDepth(depth = 0)
  private CashPaymentMethodDto methodOfPayment;
  
  @DomainReference
  @Valid
  @FilterDepth(depth = 0)
  private List<CashPaymentPenDataDto> penData;
  
  public CashPaymentDto() {
    super();
    // The pen data list is installed here, so it exists as soon as construction finishes.
    this.installLazyCollections();
  }
  
  @Override
  protected void installLazyCollections() {
    super.installLazyCollections();
    // This works the same way as a lazy opposite list elsewhere. Entries are matched on payment.id
    // against this object's id, and the id is read later through a serializable lambda, so the
    // list can be serialized with the DTO.
    this.penData = new OppositeDtoList(MappingContext.getCurrent(), net.pelnono.sample.foodmart.dtos.CashPaymentPenDataDto.class, "payment.id",  (Supplier<Object> & Serializable) () -> getId(), this);
  }
  
  private void checkDisposed() {
    if (isDisposed()) {
      // Only the relation-changing public methods call this guard. The plain attribute setters
      // never do, so they keep working after dispose.
      throw new RuntimeException("Object already disposed: " + this);
    }
  }
  
  @Dispose
  public void dispose() {
    // The early return lets dispose be called more than once without disposing the base object a
    // second time.
    if(isDisposed()) {
      return;
    }
    super.dispose();
  }
  
  public Date getNow() {
    return this.now;
  }
  
  public void setNow(final Date now) {
    Date oldNow = this.now;
    this.now = now;
    firePropertyChange("now", oldNow, now);
  }
  
  public double getAmount() {
    return this.amount;
  }
  
  public void setAmount(final double amount) {
    // The old primitive value is boxed to Double so it can be passed to the event as an object;
    // the new value is boxed the same way at the call.
    Double oldAmount = this.amount;
    this.amount = amount;
    firePropertyChange("amount", oldAmount, amount);
  }
  
  public String getTraceNumber() {
    return this.traceNumber;
  }
  
  public void setTraceNumber(final String traceNumber) {
    String oldTraceNumber = this.traceNumber;
    this.traceNumber = traceNumber;
    firePropertyChange("traceNumber", oldTraceNumber, traceNumber);
  }
  
  public String getOriginalTraceNumber() {
    return this.originalTraceNumber;
  }
  
  public void setOriginalTraceNumber(final String originalTraceNumber) {
    String oldOriginalTraceNumber = this.originalTraceNumber;
    this.originalTraceNumber = originalTraceNumber;
    firePropertyChange("originalTraceNumber", oldOriginalTraceNumber, originalTraceNumber);
  }
  
  public String getTransactionTime() {
    return this.transactionTime;
  }
  
  public void setTransactionTime(final String transactionTime) {
    String oldTransactionTime = this.transactionTime;
    this.transactionTime = transactionTime;
    firePropertyChange("transactionTime", oldTransactionTime, transactionTime);
  }
  
  public String getTransactionDate() {
    return this.transactionDate;
  }
  
  public void setTransactionDate(final String transactionDate) {
    String oldTransactionDate = this.transactionDate;
    this.transactionDate = transactionDate;
    firePropertyChange("transactionDate", oldTransactionDate, transactionDate);
  }
  
  public String getExpiry() {
    return this.expiry;
  }
  
  public void setExpiry(final String expiry) {
    String oldExpiry = this.expiry;
    this.expiry = expiry;
    firePropertyChange("expiry", oldExpiry, expiry);
  }
  
  public int getCardSequence() {
    return this.cardSequence;
  }
  
  public void setCardSequence(final int cardSequence) {
    // The old int is boxed to Integer for the event. The other int setters below follow the same
    // pattern.
    Integer oldCardSequence = this.cardSequence;
    this.cardSequence = cardSequence;
    firePropertyChange("cardSequence", oldCardSequence, cardSequence);
  }
  
  public PaymentType getPaymentType() {
    return this.paymentType;
  }
  
  public void setPaymentType(final PaymentType paymentType) {
    PaymentType oldPaymentType = this.paymentType;
    this.paymentType = paymentType;
    firePropertyChange("paymentType", oldPaymentType, paymentType);
  }
  
  public String getPanEfid() {
    return this.panEfid;
  }
  
  public void setPanEfid(final String panEfid) {
    String oldPanEfid = this.panEfid;
    this.panEfid = panEfid;
    firePropertyChange("panEfid", oldPanEfid, panEfid);
  }
  
  public String getTerminalId() {
    return this.terminalId;
  }
  
  public void setTerminalId(final String terminalId) {
    String oldTerminalId = this.terminalId;
    this.terminalId = terminalId;
    firePropertyChange("terminalId", oldTerminalId, terminalId);
  }
  
  public String getAuthorization() {
    return this.authorization;
  }
  
  public void setAuthorization(final String authorization) {
    String oldAuthorization = this.authorization;
    this.authorization = authorization;
    firePropertyChange("authorization", oldAuthorization, authorization);
  }
  
  public int getCurrency() {
    return this.currency;
  }
  
  public void setCurrency(final int currency) {
    Integer oldCurrency = this.currency;
    this.currency = currency;
    firePropertyChange("currency", oldCurrency, currency);
  }
  
  public String getBlockedGroups() {
    return this.blockedGroups;
  }
  
  public void setBlockedGroups(final String blockedGroups) {
    String oldBlockedGroups = this.blockedGroups;
    this.blockedGroups = blockedGroups;
    firePropertyChange("blockedGroups", oldBlockedGroups, blockedGroups);
  }
  
  public String getReceipt() {
    return this.receipt;
  }
  
  public void setReceipt(final String receipt) {
    String oldReceipt = this.receipt;
    this.receipt = receipt;
    firePropertyChange("receipt", oldReceipt, receipt);
  }
  
  public int getCardType() {
    return this.cardType;
  }
  
  public void setCardType(final int cardType) {
    Integer oldCardType = this.cardType;
    this.cardType = cardType;
    firePropertyChange("cardType", oldCardType, cardType);
  }
  
  public int getCardTypeID() {
    return this.cardTypeID;
  }
  
  public void setCardTypeID(final int cardTypeID) {
    Integer oldCardTypeID = this.cardTypeID;
    this.cardTypeID = cardTypeID;
    firePropertyChange("cardTypeID", oldCardTypeID, cardTypeID);
  }
  
  public String getGeldKarte() {
    return this.geldKarte;
  }
  
  public void setGeldKarte(final String geldKarte) {
    String oldGeldKarte = this.geldKarte;
    this.geldKarte = geldKarte;
    firePropertyChange("geldKarte", oldGeldKarte, geldKarte);
  }
  
  public String getAuthorizationParameter() {
    return this.authorizationParameter;
  }
  
  public void setAuthorizationParameter(final String authorizationParameter) {
    String oldAuthorizationParameter = this.authorizationParameter;
    this.authorizationParameter = authorizationParameter;
    firePropertyChange("authorizationParameter", oldAuthorizationParameter, authorizationParameter);
  }
  
  public String getContractNumber() {
    return this.contractNumber;
  }
  
  public void setContractNumber(final String contractNumber) {
    String oldContractNumber = this.contractNumber;
    this.contractNumber = contractNumber;
    firePropertyChange("contractNumber", oldContractNumber, contractNumber);
  }
  
  public String getAdditionalText() {
    return this.additionalText;
  }
  
  public void setAdditionalText(final String additionalText) {
    String oldAdditionalText = this.additionalText;
    this.additionalText = additionalText;
    firePropertyChange("additionalText", oldAdditionalText, additionalText);
  }
  
  public String getResultCodeAS() {
    return this.resultCodeAS;
  }
  
  public void setResultCodeAS(final String resultCodeAS) {
    String oldResultCodeAS = this.resultCodeAS;
    this.resultCodeAS = resultCodeAS;
    firePropertyChange("resultCodeAS", oldResultCodeAS, resultCodeAS);
  }
  
  public String getTurnoverNumber() {
    return this.turnoverNumber;
  }
  
  public void setTurnoverNumber(final String turnoverNumber) {
    String oldTurnoverNumber = this.turnoverNumber;
    this.turnoverNumber = turnoverNumber;
    firePropertyChange("turnoverNumber", oldTurnoverNumber, turnoverNumber);
  }
  
  public String getCardName() {
    return this.cardName;
  }
  
  public void setCardName(final String cardName) {
    String oldCardName = this.cardName;
    this.cardName = cardName;
    firePropertyChange("cardName", oldCardName, cardName);
  }
  
  public String getTlv() {
    return this.tlv;
  }
  
  public void setTlv(final String tlv) {
    String oldTlv = this.tlv;
    this.tlv = tlv;
    firePropertyChange("tlv", oldTlv, tlv);
  }
  
  public String getSignatureBitmap() {
    return this.signatureBitmap;
  }
  
  public void setSignatureBitmap(final String signatureBitmap) {
    String oldSignatureBitmap = this.signatureBitmap;
    this.signatureBitmap = signatureBitmap;
    firePropertyChange("signatureBitmap", oldSignatureBitmap, signatureBitmap);
  }
  
  public CashSlipDto getSlip() {
    return this.slip;
  }
  
  public void setSlip(final CashSlipDto slip) {
    checkDisposed();
  		// The order matters: the payment first leaves the old slip's payments, then the field
  		// changes, then it joins the new slip. For example, moving from slip A to slip B calls
  		// A.internalRemoveFromPayments, fires slip A to B, and then calls B.internalAddToPayments.
  		if(this.slip != null){
  			this.slip.internalRemoveFromPayments(this);
  		}
  		internalSetSlip(slip);
  		// By this point this.slip is the new value. A null argument therefore only detaches the
  		// payment from the old slip.
  		if(this.slip != null){
  			this.slip.internalAddToPayments(this);
  		}
  		
  }
  
  /**
   * This updates only this side and fires the event. Callers that use it directly must keep the
   * slip's payments list in step themselves.
   */
  public void internalSetSlip(final CashSlipDto slip) {
    CashSlipDto oldSlip = this.slip;
    this.slip = slip;
    firePropertyChange("slip", oldSlip, slip);
  }
  
  public CashPaymentMethodDto getMethodOfPayment() {
    return this.methodOfPayment;
  }
  
  public void setMethodOfPayment(final CashPaymentMethodDto methodOfPayment) {
    checkDisposed();
  		// This follows the same order as setSlip: leave the old method's payments, switch the
  		// field, then join the new method's payments. Passing null just detaches the payment.
  		if(this.methodOfPayment != null){
  			this.methodOfPayment.internalRemoveFromPayments(this);
  		}
  		internalSetMethodOfPayment(methodOfPayment);
  		if(this.methodOfPayment != null){
  			this.methodOfPayment.internalAddToPayments(this);
  		}
  		
  }
  
  /**
   * This changes only this side and fires the event. It does not touch any payments list.
   */
  public void internalSetMethodOfPayment(final CashPaymentMethodDto methodOfPayment) {
    CashPaymentMethodDto oldMethodOfPayment = this.methodOfPayment;
    this.methodOfPayment = methodOfPayment;
    firePropertyChange("methodOfPayment", oldMethodOfPayment, methodOfPayment);
  }
  
  public List<CashPaymentPenDataDto> getPenData() {
    // Callers get a read-only view of the list, so changes must go through the add, remove and set
    // methods.
    return Collections.<CashPaymentPenDataDto>unmodifiableList(this.internalGetPenData());
  }
  
  public List<CashPaymentPenDataDto> internalGetPenData() {
    // If the field is null, a plain ArrayList is created, so this method never returns null.
    if (this.penData == null) {
       this.penData = new ArrayList<CashPaymentPenDataDto>();
    }
    return this.penData;
  }
  
  public void addToPenData(final CashPaymentPenDataDto cashPaymentPenDataDto) {
    checkDisposed();
    // The list is not changed here. The link is set on the entry's side through setPayment.
    cashPaymentPenDataDto.setPayment(this);
  }
  
  public void removeFromPenData(final CashPaymentPenDataDto cashPaymentPenDataDto) {
    checkDisposed();
    // Detaching the entry is done by clearing its payment reference, not by removing it from this
    // list directly.
    cashPaymentPenDataDto.setPayment(null);
  }
  
  public void internalAddToPenData(final CashPaymentPenDataDto cashPaymentPenDataDto) {
    // In mapping mode the add is skipped entirely and no event is fired.
    if (!MappingContext.isMappingMode()) {
      List<CashPaymentPenDataDto> oldList = null;
    	Object oldValue;
    	// The snapshot is taken before the add, so the event's old and new values are different
    	// lists rather than the same live object.
    	if(internalGetPenData() instanceof AbstractOppositeDtoList){
    		oldValue = ((AbstractOppositeDtoList)internalGetPenData()).copy();
    	}else{
    		oldValue = new ArrayList<CashPaymentPenDataDto>(internalGetPenData());
    	}
      internalGetPenData().add(cashPaymentPenDataDto);
      firePropertyChange("penData", oldValue, internalGetPenData());
    }
  }
  
  public void internalRemoveFromPenData(final CashPaymentPenDataDto cashPaymentPenDataDto) {
    if (!MappingContext.isMappingMode()) {
      List<CashPaymentPenDataDto> oldList = null;
    	Object oldValue;
    	if(internalGetPenData() instanceof AbstractOppositeDtoList){
    		oldValue = ((AbstractOppositeDtoList)internalGetPenData()).copy();
    	}else{
    		oldValue = new ArrayList<CashPaymentPenDataDto>(internalGetPenData());
    	}
      internalGetPenData().remove(cashPaymentPenDataDto);
      firePropertyChange("penData", oldValue, internalGetPenData());
    }
    else {
      // In mapping mode the entry is still removed, but without an event, which differs from the
      // add case where nothing happens.
      internalGetPenData().remove(cashPaymentPenDataDto);
    }
  }
  
  public void setPenData(final List<CashPaymentPenDataDto> penData) {
    checkDisposed();
    	for (CashPaymentPenDataDto dto : internalGetPenData()
    			.toArray(new CashPaymentPenDataDto[this.penData.size()])) {
    		removeFromPenData(dto);
      }
    // A null argument leaves the pen data cleared after the removal loop.
    if (penData == null) {
      return;
    }
    	for (CashPaymentPenDataDto dto : penData) {
    		addToPenData(dto);
      }
  }
  
  public void propertyChange(final PropertyChangeEvent event) {
    // Events are forwarded to the base class unchanged, and this class adds no handling of its
    // own.
    super.propertyChange(event);
  }
}
