/*
 * Maps one row of the CASH_PAYMENT table as a JPA entity: the amount, a timestamp, card and
 * terminal data, and links to a cash slip, a payment method and a list of pen data rows. Most
 * public getters and setters first reject a disposed object and then go through the
 * _persistence_get_/_persistence_set_ accessors. Those accessors check the EclipseLink fetch group
 * and report the old and new value for change tracking before storing. The two lazy many-to-one
 * links keep their field in step with a ValueHolder, and their public setters also update the
 * payments collection on the old and new target. Pen data membership is changed through the
 * child's setPayment, and dispose disposes each child before disposing the base.
 */
package net.pelnono.sample.foodmart.entities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.PreRemove;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.validation.Valid;
import javax.xml.bind.annotation.XmlTransient;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.Properties;
import org.eclipse.osbp.runtime.common.annotations.Property;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface;
import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedLazy;

/**
 * The weaving interfaces are implemented by the _persistence_ methods below, which EclipseLink
 * calls for lazy loading, fetch groups and change tracking, while BaseUUID supplies the identity
 * and the dispose state.
 */
@Entity
@Table(name = "CASH_PAYMENT")
public class CashPayment extends BaseUUID implements IEntity, PersistenceWeaved, PersistenceObject, PersistenceWeavedFetchGroups, PersistenceWeavedLazy, PersistenceWeavedChangeTracking {
    /**
     * TemporalType.TIMESTAMP keeps both the date and the time of day in the column, not just the
     * date.
     */
    @Column(name = "NOW")
	@Temporal(TemporalType.TIMESTAMP)
	@Valid
    private Date now;
    /**
     * The decimalformat property is a DecimalFormat-style pattern with thousands grouping and two
     * fixed decimals, so 1234.5 shows as 1,234.50 after the currency marker.
     */
    @Column(name = "AMOUNT")
	@Properties(properties = {
		@Property(key = "decimalformat", value = "&curren;###,##0.00")
	})
    private double amount;
    @Column(name = "TRACE_NUMBER")
    private String traceNumber;
    @Column(name = "ORIGINAL_TRACE_NUMBER")
    private String originalTraceNumber;
    @Column(name = "TRANSACTION_TIME")
    private String transactionTime;
    @Column(name = "TRANSACTION_DATE")
    private String transactionDate;
    @Column(name = "EXPIRY")
    private String expiry;
    @Column(name = "CARD_SEQUENCE")
    private int cardSequence;
    @Column(name = "PAYMENT_TYPE")
    private PaymentType paymentType;
    @Column(name = "PAN_EFID")
    private String panEfid;
    @Column(name = "TERMINAL_ID")
    private String terminalId;
    @Column(name = "AUTHORIZATION")
    private String authorization;
    @Column(name = "CURRENCY")
    private int currency;
    @Column(name = "BLOCKED_GROUPS")
    private String blockedGroups;
    @Column(name = "RECEIPT")
    private String receipt;
    @Column(name = "CARD_TYPE")
    private int cardType;
    @Column(name = "CARD_TYPEID")
    private int cardTypeID;
    @Column(name = "GELD_KARTE")
    private String geldKarte;
    @Column(name = "AUTHORIZATION_PARAMETER")
    private String authorizationParameter;
    @Column(name = "CONTRACT_NUMBER")
    private String contractNumber;
    @Column(name = "ADDITIONAL_TEXT")
    private String additionalText;
    @Column(name = "RESULT_CODEAS")
    private String resultCodeAS;
    @Column(name = "TURNOVER_NUMBER")
    private String turnoverNumber;
    @Column(name = "CARD_NAME")
    private String cardName;
    @Column(name = "TLV")
    private String tlv;
    @Column(name = "SIGNATURE_BITMAP")
	@Properties(properties = {
		@Property(key = "Blob", value = "2")
	})
    private String signatureBitmap;
    /**
     * LAZY fetch means this field may hold null until the slip value holder is read, so code
     * inside this class reads it through _persistence_get_slip rather than directly.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "SLIP_ID")
    private CashSlip slip;
    /**
     * Loaded lazily like slip; its current value lives in _persistence_methodOfPayment_vh, and the
     * field is refreshed from it on each _persistence_get_methodOfPayment call.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "METHOD_OF_PAYMENT_ID")
    private CashPaymentMethod methodOfPayment;
    /**
     * The payment field on CashPaymentPenData owns this relation. Merge and persist cascade to the
     * children but remove does not, and orphanRemoval is false, so taking a child out of this list
     * does not delete its row. The field stays null until internalGetPenData first creates a list.
     */
    @JoinColumn(name = "PEN_DATA_ID")
    @OneToMany(mappedBy = "payment", cascade = { CascadeType.MERGE, CascadeType.PERSIST}, orphanRemoval = false, fetch = FetchType.LAZY)
    private List<CashPaymentPenData> penData;
    static final long serialVersionUID = 5739677430543019490L;
    /**
     * Holds the lazy slip reference; it is transient and excluded from XML so it is neither stored
     * as a column nor serialized, and it is created on first use by
     * _persistence_initialize_slip_vh.
     */
    @Transient
    @XmlTransient
    protected WeavedAttributeValueHolderInterface _persistence_slip_vh;
    /**
     * Lazy holder for methodOfPayment with the same rules as _persistence_slip_vh.
     */
    @Transient
    @XmlTransient
    protected WeavedAttributeValueHolderInterface _persistence_methodOfPayment_vh;
    
    
    /**
     * Only calls the base constructor, so the amount starts at 0.0, every int at 0 and every
     * reference, penData included, at null.
     */
    public CashPayment() {
        super();
    }
    
    /**
     * Guards the public accessors: once isDisposed reports true, any get or set throws a
     * RuntimeException whose message includes this object's toString.
     */
    private void checkDisposed() {
        if (this.isDisposed()) {
            throw new RuntimeException("Object already disposed: " + this);
        }
    }
    
    /**
     * Safe to call twice, since a disposed object returns at once.
     */
    @Dispose
    public void dispose() {
        if (isDisposed()) {
            return;
        }
        // The early return sits inside try, so the finally block still runs and super.dispose is
        // called whether or not there was pen data.
        try {
            // Each child's dispose runs before the list reference is cleared; when penData was
            // never created, no child is touched.
            if (this._persistence_get_penData() != null) {
                for (CashPaymentPenData e : (List<CashPaymentPenData>) this._persistence_get_penData()) {
                    e.dispose();
                }
                // Goes through the change-tracking setter, so clearing the list is reported as a
                // penData change from the old list to null.
                this._persistence_set_penData(null);
                return;
            }
        } finally {
            super.dispose();
        }
    }
    
    public Date getNow() {
        checkDisposed();
        return this._persistence_get_now();
    }
    
    public void setNow(Date now) {
        checkDisposed();
        this._persistence_set_now(now);
    }
    
    public double getAmount() {
        checkDisposed();
        return this._persistence_get_amount();
    }
    
    public void setAmount(double amount) {
        checkDisposed();
        this._persistence_set_amount(amount);
    }
    
    public String getTraceNumber() {
        checkDisposed();
        return this._persistence_get_traceNumber();
    }
    
    public void setTraceNumber(String traceNumber) {
        checkDisposed();
        this._persistence_set_traceNumber(traceNumber);
    }
    
    public String getOriginalTraceNumber() {
        checkDisposed();
        return this._persistence_get_originalTraceNumber();
    }
    
    public void setOriginalTraceNumber(String originalTraceNumber) {
        checkDisposed();
        this._persistence_set_originalTraceNumber(originalTraceNumber);
    }
    
    public String getTransactionTime() {
        checkDisposed();
        return this._persistence_get_transactionTime();
    }
    
    public void setTransactionTime(String transactionTime) {
        checkDisposed();
        this._persistence_set_transactionTime(transactionTime);
    }
    
    public String getTransactionDate() {
        checkDisposed();
        return this._persistence_get_transactionDate();
    }
    
    public void setTransactionDate(String transactionDate) {
        checkDisposed();
        this._persistence_set_transactionDate(transactionDate);
    }
    
    public String getExpiry() {
        checkDisposed();
        return this._persistence_get_expiry();
    }
    
    public void setExpiry(String expiry) {
        checkDisposed();
        this._persistence_set_expiry(expiry);
    }
    
    public int getCardSequence() {
        checkDisposed();
        return this._persistence_get_cardSequence();
    }
    
    public void setCardSequence(int cardSequence) {
        checkDisposed();
        this._persistence_set_cardSequence(cardSequence);
    }
    
    public PaymentType getPaymentType() {
        checkDisposed();
        return this._persistence_get_paymentType();
    }
    
    public void setPaymentType(PaymentType paymentType) {
        checkDisposed();
        this._persistence_set_paymentType(paymentType);
    }
    
    public String getPanEfid() {
        checkDisposed();
        return this._persistence_get_panEfid();
    }
    
    public void setPanEfid(String panEfid) {
        checkDisposed();
        this._persistence_set_panEfid(panEfid);
    }
    
    public String getTerminalId() {
        checkDisposed();
        return this._persistence_get_terminalId();
    }
    
    public void setTerminalId(String terminalId) {
        checkDisposed();
        this._persistence_set_terminalId(terminalId);
    }
    
    public String getAuthorization() {
        checkDisposed();
        return this._persistence_get_authorization();
    }
    
    public void setAuthorization(String authorization) {
        checkDisposed();
        this._persistence_set_authorization(authorization);
    }
    
    public int getCurrency() {
        checkDisposed();
        return this._persistence_get_currency();
    }
    
    public void setCurrency(int currency) {
        checkDisposed();
        this._persistence_set_currency(currency);
    }
    
    public String getBlockedGroups() {
        checkDisposed();
        return this._persistence_get_blockedGroups();
    }
    
    public void setBlockedGroups(String blockedGroups) {
        checkDisposed();
        this._persistence_set_blockedGroups(blockedGroups);
    }
    
    public String getReceipt() {
        checkDisposed();
        return this._persistence_get_receipt();
    }
    
    public void setReceipt(String receipt) {
        checkDisposed();
        this._persistence_set_receipt(receipt);
    }
    
    public int getCardType() {
        checkDisposed();
        return this._persistence_get_cardType();
    }
    
    public void setCardType(int cardType) {
        checkDisposed();
        this._persistence_set_cardType(cardType);
    }
    
    public int getCardTypeID() {
        checkDisposed();
        return this._persistence_get_cardTypeID();
    }
    
    public void setCardTypeID(int cardTypeID) {
        checkDisposed();
        this._persistence_set_cardTypeID(cardTypeID);
    }
    
    public String getGeldKarte() {
        checkDisposed();
        return this._persistence_get_geldKarte();
    }
    
    public void setGeldKarte(String geldKarte) {
        checkDisposed();
        this._persistence_set_geldKarte(geldKarte);
    }
    
    public String getAuthorizationParameter() {
        checkDisposed();
        return this._persistence_get_authorizationParameter();
    }
    
    public void setAuthorizationParameter(String authorizationParameter) {
        checkDisposed();
        this._persistence_set_authorizationParameter(authorizationParameter);
    }
    
    public String getContractNumber() {
        checkDisposed();
        return this._persistence_get_contractNumber();
    }
    
    public void setContractNumber(String contractNumber) {
        checkDisposed();
        this._persistence_set_contractNumber(contractNumber);
    }
    
    public String getAdditionalText() {
        checkDisposed();
        return this._persistence_get_additionalText();
    }
    
    public void setAdditionalText(String additionalText) {
        checkDisposed();
        this._persistence_set_additionalText(additionalText);
    }
    
    public String getResultCodeAS() {
        checkDisposed();
        return this._persistence_get_resultCodeAS();
    }
    
    public void setResultCodeAS(String resultCodeAS) {
        checkDisposed();
        this._persistence_set_resultCodeAS(resultCodeAS);
    }
    
    public String getTurnoverNumber() {
        checkDisposed();
        return this._persistence_get_turnoverNumber();
    }
    
    public void setTurnoverNumber(String turnoverNumber) {
        checkDisposed();
        this._persistence_set_turnoverNumber(turnoverNumber);
    }
    
    public String getCardName() {
        checkDisposed();
        return this._persistence_get_cardName();
    }
    
    public void setCardName(String cardName) {
        checkDisposed();
        this._persistence_set_cardName(cardName);
    }
    
    public String getTlv() {
        checkDisposed();
        return this._persistence_get_tlv();
    }
    
    public void setTlv(String tlv) {
        checkDisposed();
        this._persistence_set_tlv(tlv);
    }
    
    public String getSignatureBitmap() {
        checkDisposed();
        return this._persistence_get_signatureBitmap();
    }
    
    public void setSignatureBitmap(String signatureBitmap) {
        checkDisposed();
        this._persistence_set_signatureBitmap(signatureBitmap);
    }
    
    /**
     * The read goes through the slip value holder, so the first call may load the slip from the
     * database.
     */
    public CashSlip getSlip() {
        checkDisposed();
        return this._persistence_get_slip();
    }
    
    /**
     * Keeps both sides of the relation in step. Moving a payment from slip A to slip B calls
     * A.internalRemoveFromPayments(this), stores B, then B.internalAddToPayments(this). Passing
     * null only removes the payment from A, and passing the same slip removes and then re-adds it.
     */
    public void setSlip(CashSlip slip) {
        checkDisposed();
        // The old slip has to be read and detached before the field is overwritten, or there would
        // be no reference left to remove this payment from.
        if (this._persistence_get_slip() != null) {
            this._persistence_get_slip().internalRemoveFromPayments(this);
        }
        internalSetSlip(slip);
        // Re-reads the field instead of using the argument, so the new slip receives this payment
        // only when a non-null value was actually stored.
        if (this._persistence_get_slip() != null) {
            this._persistence_get_slip().internalAddToPayments(this);
        }
    }
    
    /**
     * Stores the reference with no disposed check and without touching any slip's payments
     * collection, for callers that keep the other side of the relation themselves.
     */
    public void internalSetSlip(CashSlip slip) {
        this._persistence_set_slip(slip);
    }
    
    public CashPaymentMethod getMethodOfPayment() {
        checkDisposed();
        return this._persistence_get_methodOfPayment();
    }
    
    /**
     * Works like setSlip: the payment leaves the old method's payments collection, the new method
     * is stored, and then the payment joins the new method's collection, with null skipping the
     * add.
     */
    public void setMethodOfPayment(CashPaymentMethod methodOfPayment) {
        checkDisposed();
        if (this._persistence_get_methodOfPayment() != null) {
            this._persistence_get_methodOfPayment().internalRemoveFromPayments(this);
        }
        internalSetMethodOfPayment(methodOfPayment);
        if (this._persistence_get_methodOfPayment() != null) {
            this._persistence_get_methodOfPayment().internalAddToPayments(this);
        }
    }
    
    /**
     * Like internalSetSlip, it bypasses both the disposed check and the back-reference update.
     */
    public void internalSetMethodOfPayment(CashPaymentMethod methodOfPayment) {
        this._persistence_set_methodOfPayment(methodOfPayment);
    }
    
    /**
     * Callers get a read-only view of the live list, so add or remove on it throws
     * UnsupportedOperationException, and later changes to the list show through the view.
     */
    public List<CashPaymentPenData> getPenData() {
        checkDisposed();
        return Collections.unmodifiableList(this.internalGetPenData());
    }
    
    /**
     * The argument must be non-null. Each current child is detached through removeFromPenData and
     * then each new one is attached through addToPenData, so the relation is rebuilt from the
     * child side rather than by swapping the list.
     */
    public void setPenData(List<CashPaymentPenData> penData) {
        // Iterates over a copy so that the loop is not disturbed if detaching a child changes the
        // backing list during iteration.
        for (CashPaymentPenData oldElement : new ArrayList<CashPaymentPenData>(this.internalGetPenData())) {
            this.removeFromPenData(oldElement);
        }
        for (CashPaymentPenData newElement : penData) {
            this.addToPenData(newElement);
        }
    }
    
    /**
     * Creates the list on first use, so callers never get null. The creation goes through the
     * change-tracking setter and is reported as a change from null to an empty list.
     */
    public List<CashPaymentPenData> internalGetPenData() {
        if (this._persistence_get_penData() == null) {
            this._persistence_set_penData(new ArrayList<CashPaymentPenData>());
        }
        return this._persistence_get_penData();
    }
    
    /**
     * Sets the child's payment to this object instead of editing the list here; adding a child to
     * this list is left to the child side of the relation.
     */
    public void addToPenData(CashPaymentPenData cashPaymentPenData) {
        checkDisposed();
        cashPaymentPenData.setPayment(this);
    }
    
    /**
     * Clears the child's payment reference; the child is not deleted, because orphanRemoval is off
     * for this relation.
     */
    public void removeFromPenData(CashPaymentPenData cashPaymentPenData) {
        checkDisposed();
        cashPaymentPenData.setPayment(null);
    }
    
    /**
     * A null child is ignored. The list is not checked for duplicates, so adding the same child
     * twice stores it twice.
     */
    public void internalAddToPenData(CashPaymentPenData cashPaymentPenData) {
        if (cashPaymentPenData == null) {
            return;
        }
        this.internalGetPenData().add(cashPaymentPenData);
    }
    
    /**
     * List.remove takes out only the first element equal to the argument; a child that is not
     * present leaves the list unchanged.
     */
    public void internalRemoveFromPenData(CashPaymentPenData cashPaymentPenData) {
        this.internalGetPenData().remove(cashPaymentPenData);
    }

	/**
	 * Overrides the base pre-remove callback with an empty body, so deleting a payment runs no
	 * extra step from this class.
	 */
	@Override
	@PreRemove
	protected void preRemove() {
	}
	
	/**
	 * Called on a copy after EclipseLink clones it. Each value holder is cloned so the copy does
	 * not share its lazy state with the source, and the inherited listener, fetch group, session
	 * and primary key are cleared so the copy is bound to none of them.
	 */
	public Object _persistence_post_clone() {
        super._persistence_post_clone();
        if (this._persistence_slip_vh != null) {
            this._persistence_slip_vh = ((WeavedAttributeValueHolderInterface) this._persistence_slip_vh.clone());
        }
        if (this._persistence_methodOfPayment_vh != null) {
            this._persistence_methodOfPayment_vh = ((WeavedAttributeValueHolderInterface) this._persistence_methodOfPayment_vh.clone());
        }
        _persistence_listener = null;
        _persistence_fetchGroup = null;
        _persistence_session = null;
        _persistence_primaryKey = null;
        return this;
    }
    
    /**
     * Returns a fresh instance built through the PersistenceObject constructor; the fields of this
     * class start at their defaults and are filled in by the caller.
     */
    public Object _persistence_new(PersistenceObject original) {
        return new CashPayment(original);
    }
    
    /**
     * The body only calls the base constructor with the source object, so none of this class's
     * fields are copied here.
     */
    public CashPayment(PersistenceObject original) {
        super(original);
    }
    
    /**
     * Reflection-free read used by EclipseLink. Names are compared by reference (==), so only the
     * same String instance as the literal, such as an interned name, matches, and any other name
     * falls through to the superclass. Raw fields are returned with no fetch-group check, slip and
     * methodOfPayment skip their value holders, and the int and double fields come back boxed.
     */
    public Object _persistence_get(String attribute) {
        if (attribute == "signatureBitmap") {
            return signatureBitmap;
        }
        if (attribute == "traceNumber") {
            return traceNumber;
        }
        if (attribute == "cardName") {
            return cardName;
        }
        if (attribute == "turnoverNumber") {
            return turnoverNumber;
        }
        if (attribute == "additionalText") {
            return additionalText;
        }
        if (attribute == "terminalId") {
            return terminalId;
        }
        if (attribute == "transactionTime") {
            return transactionTime;
        }
        if (attribute == "blockedGroups") {
            return blockedGroups;
        }
        if (attribute == "paymentType") {
            return paymentType;
        }
        if (attribute == "authorization") {
            return authorization;
        }
        if (attribute == "resultCodeAS") {
            return resultCodeAS;
        }
        if (attribute == "panEfid") {
            return panEfid;
        }
        if (attribute == "now") {
            return now;
        }
        if (attribute == "currency") {
            return currency;
        }
        if (attribute == "expiry") {
            return expiry;
        }
        if (attribute == "amount") {
            return amount;
        }
        if (attribute == "penData") {
            return penData;
        }
        if (attribute == "cardSequence") {
            return cardSequence;
        }
        if (attribute == "geldKarte") {
            return geldKarte;
        }
        if (attribute == "cardType") {
            return cardType;
        }
        if (attribute == "authorizationParameter") {
            return authorizationParameter;
        }
        if (attribute == "contractNumber") {
            return contractNumber;
        }
        if (attribute == "transactionDate") {
            return transactionDate;
        }
        if (attribute == "slip") {
            return slip;
        }
        if (attribute == "methodOfPayment") {
            return methodOfPayment;
        }
        if (attribute == "originalTraceNumber") {
            return originalTraceNumber;
        }
        if (attribute == "receipt") {
            return receipt;
        }
        if (attribute == "cardTypeID") {
            return cardTypeID;
        }
        if (attribute == "tlv") {
            return tlv;
        }
        // Names not mapped here, such as inherited attributes, are handled by BaseUUID.
        return super._persistence_get(attribute);
    }
    
    /**
     * Writes a raw field by attribute name with no fetch check and no change event. Names are
     * matched by reference as in _persistence_get, and for the int and double fields the value
     * must be a non-null Integer or Double of the matching type, or the cast or unboxing throws.
     */
    public void _persistence_set(String attribute, Object value) {
        if (attribute == "signatureBitmap") {
            this.signatureBitmap = (String) value;
            return;
        }
        if (attribute == "traceNumber") {
            this.traceNumber = (String) value;
            return;
        }
        if (attribute == "cardName") {
            this.cardName = (String) value;
            return;
        }
        if (attribute == "turnoverNumber") {
            this.turnoverNumber = (String) value;
            return;
        }
        if (attribute == "additionalText") {
            this.additionalText = (String) value;
            return;
        }
        if (attribute == "terminalId") {
            this.terminalId = (String) value;
            return;
        }
        if (attribute == "transactionTime") {
            this.transactionTime = (String) value;
            return;
        }
        if (attribute == "blockedGroups") {
            this.blockedGroups = (String) value;
            return;
        }
        if (attribute == "paymentType") {
            this.paymentType = (PaymentType) value;
            return;
        }
        if (attribute == "authorization") {
            this.authorization = (String) value;
            return;
        }
        if (attribute == "resultCodeAS") {
            this.resultCodeAS = (String) value;
            return;
        }
        if (attribute == "panEfid") {
            this.panEfid = (String) value;
            return;
        }
        if (attribute == "now") {
            this.now = (Date) value;
            return;
        }
        if (attribute == "currency") {
            this.currency = ((Integer) value).intValue();
            return;
        }
        if (attribute == "expiry") {
            this.expiry = (String) value;
            return;
        }
        if (attribute == "amount") {
            this.amount = ((Double) value).doubleValue();
            return;
        }
        if (attribute == "penData") {
            // The raw List is stored as given, without any copy or element type check.
            this.penData = (List) value;
            return;
        }
        if (attribute == "cardSequence") {
            this.cardSequence = ((Integer) value).intValue();
            return;
        }
        if (attribute == "geldKarte") {
            this.geldKarte = (String) value;
            return;
        }
        if (attribute == "cardType") {
            this.cardType = ((Integer) value).intValue();
            return;
        }
        if (attribute == "authorizationParameter") {
            this.authorizationParameter = (String) value;
            return;
        }
        if (attribute == "contractNumber") {
            this.contractNumber = (String) value;
            return;
        }
        if (attribute == "transactionDate") {
            this.transactionDate = (String) value;
            return;
        }
        if (attribute == "slip") {
            // Only the field is set here; the slip value holder keeps its own value until it is
            // replaced or updated.
            this.slip = (CashSlip) value;
            return;
        }
        if (attribute == "methodOfPayment") {
            this.methodOfPayment = (CashPaymentMethod) value;
            return;
        }
        if (attribute == "originalTraceNumber") {
            this.originalTraceNumber = (String) value;
            return;
        }
        if (attribute == "receipt") {
            this.receipt = (String) value;
            return;
        }
        if (attribute == "cardTypeID") {
            this.cardTypeID = ((Integer) value).intValue();
            return;
        }
        if (attribute == "tlv") {
            this.tlv = (String) value;
            return;
        }
        // Attribute names that matched nothing above are passed on to the superclass.
        super._persistence_set(attribute, value);
    }
    
    /**
     * Every scalar getter of this form first asks the fetch group to load the attribute if it was
     * left out of a partial fetch, and then returns the field.
     */
    public String _persistence_get_signatureBitmap() {
        this._persistence_checkFetched("signatureBitmap");
        return this.signatureBitmap;
    }
    
    /**
     * Every scalar setter of this form checks the fetch group, then reports the change with the
     * old value still in the field, and only then assigns the new value. Swapping the last two
     * steps would report the new value as the old one.
     */
    public void _persistence_set_signatureBitmap(String signatureBitmap) {
        this._persistence_checkFetchedForSet("signatureBitmap");
        this._persistence_propertyChange("signatureBitmap", this.signatureBitmap, signatureBitmap);
        this.signatureBitmap = signatureBitmap;
    }
    
    public String _persistence_get_traceNumber() {
        this._persistence_checkFetched("traceNumber");
        return this.traceNumber;
    }
    
    public void _persistence_set_traceNumber(String traceNumber) {
        this._persistence_checkFetchedForSet("traceNumber");
        this._persistence_propertyChange("traceNumber", this.traceNumber, traceNumber);
        this.traceNumber = traceNumber;
    }
    
    public String _persistence_get_cardName() {
        this._persistence_checkFetched("cardName");
        return this.cardName;
    }
    
    public void _persistence_set_cardName(String cardName) {
        this._persistence_checkFetchedForSet("cardName");
        this._persistence_propertyChange("cardName", this.cardName, cardName);
        this.cardName = cardName;
    }
    
    public String _persistence_get_turnoverNumber() {
        this._persistence_checkFetched("turnoverNumber");
        return this.turnoverNumber;
    }
    
    public void _persistence_set_turnoverNumber(String turnoverNumber) {
        this._persistence_checkFetchedForSet("turnoverNumber");
        this._persistence_propertyChange("turnoverNumber", this.turnoverNumber, turnoverNumber);
        this.turnoverNumber = turnoverNumber;
    }
    
    public String _persistence_get_additionalText() {
        this._persistence_checkFetched("additionalText");
        return this.additionalText;
    }
    
    public void _persistence_set_additionalText(String additionalText) {
        this._persistence_checkFetchedForSet("additionalText");
        this._persistence_propertyChange("additionalText", this.additionalText, additionalText);
        this.additionalText = additionalText;
    }
    
    public String _persistence_get_terminalId() {
        this._persistence_checkFetched("terminalId");
        return this.terminalId;
    }
    
    public void _persistence_set_terminalId(String terminalId) {
        this._persistence_checkFetchedForSet("terminalId");
        this._persistence_propertyChange("terminalId", this.terminalId, terminalId);
        this.terminalId = terminalId;
    }
    
    public String _persistence_get_transactionTime() {
        this._persistence_checkFetched("transactionTime");
        return this.transactionTime;
    }
    
    public void _persistence_set_transactionTime(String transactionTime) {
        this._persistence_checkFetchedForSet("transactionTime");
        this._persistence_propertyChange("transactionTime", this.transactionTime, transactionTime);
        this.transactionTime = transactionTime;
    }
    
    public String _persistence_get_blockedGroups() {
        this._persistence_checkFetched("blockedGroups");
        return this.blockedGroups;
    }
    
    public void _persistence_set_blockedGroups(String blockedGroups) {
        this._persistence_checkFetchedForSet("blockedGroups");
        this._persistence_propertyChange("blockedGroups", this.blockedGroups, blockedGroups);
        this.blockedGroups = blockedGroups;
    }
    
    public PaymentType _persistence_get_paymentType() {
        this._persistence_checkFetched("paymentType");
        return this.paymentType;
    }
    
    public void _persistence_set_paymentType(PaymentType paymentType) {
        this._persistence_checkFetchedForSet("paymentType");
        this._persistence_propertyChange("paymentType", this.paymentType, paymentType);
        this.paymentType = paymentType;
    }
    
    public String _persistence_get_authorization() {
        this._persistence_checkFetched("authorization");
        return this.authorization;
    }
    
    public void _persistence_set_authorization(String authorization) {
        this._persistence_checkFetchedForSet("authorization");
        this._persistence_propertyChange("authorization", this.authorization, authorization);
        this.authorization = authorization;
    }
    
    public String _persistence_get_resultCodeAS() {
        this._persistence_checkFetched("resultCodeAS");
        return this.resultCodeAS;
    }
    
    public void _persistence_set_resultCodeAS(String resultCodeAS) {
        this._persistence_checkFetchedForSet("resultCodeAS");
        this._persistence_propertyChange("resultCodeAS", this.resultCodeAS, resultCodeAS);
        this.resultCodeAS = resultCodeAS;
    }
    
    public String _persistence_get_panEfid() {
        this._persistence_checkFetched("panEfid");
        return this.panEfid;
    }
    
    public void _persistence_set_panEfid(String panEfid) {
        this._persistence_checkFetchedForSet("panEfid");
        this._persistence_propertyChange("panEfid", this.panEfid, panEfid);
        this.panEfid = panEfid;
    }
    
    public Date _persistence_get_now() {
        this._persistence_checkFetched("now");
        return this.now;
    }
    
    public void _persistence_set_now(Date now) {
        this._persistence_checkFetchedForSet("now");
        this._persistence_propertyChange("now", this.now, now);
        this.now = now;
    }
    
    public int _persistence_get_currency() {
        this._persistence_checkFetched("currency");
        return this.currency;
    }
    
    public void _persistence_set_currency(int currency) {
        this._persistence_checkFetchedForSet("currency");
        // For int and double fields the old value is boxed explicitly with valueOf and the new one
        // by autoboxing, so the change listener always receives objects; for example, changing
        // currency from 0 to 978 reports Integer 0 and Integer 978.
        this._persistence_propertyChange("currency", Integer.valueOf(this.currency), currency);
        this.currency = currency;
    }
    
    public String _persistence_get_expiry() {
        this._persistence_checkFetched("expiry");
        return this.expiry;
    }
    
    public void _persistence_set_expiry(String expiry) {
        this._persistence_checkFetchedForSet("expiry");
        this._persistence_propertyChange("expiry", this.expiry, expiry);
        this.expiry = expiry;
    }
    
    public double _persistence_get_amount() {
        this._persistence_checkFetched("amount");
        return this.amount;
    }
    
    public void _persistence_set_amount(double amount) {
        this._persistence_checkFetchedForSet("amount");
        this._persistence_propertyChange("amount", Double.valueOf(this.amount), amount);
        this.amount = amount;
    }
    
    /**
     * Returns the raw list, which may be null; public code uses internalGetPenData to get a
     * non-null list.
     */
    public List _persistence_get_penData() {
        this._persistence_checkFetched("penData");
        return this.penData;
    }
    
    /**
     * Replaces the list reference as a whole and reports that as a single change; the elements are
     * not compared.
     */
    public void _persistence_set_penData(List penData) {
        this._persistence_checkFetchedForSet("penData");
        this._persistence_propertyChange("penData", this.penData, penData);
        this.penData = penData;
    }
    
    public int _persistence_get_cardSequence() {
        this._persistence_checkFetched("cardSequence");
        return this.cardSequence;
    }
    
    public void _persistence_set_cardSequence(int cardSequence) {
        this._persistence_checkFetchedForSet("cardSequence");
        this._persistence_propertyChange("cardSequence", Integer.valueOf(this.cardSequence), cardSequence);
        this.cardSequence = cardSequence;
    }
    
    public String _persistence_get_geldKarte() {
        this._persistence_checkFetched("geldKarte");
        return this.geldKarte;
    }
    
    public void _persistence_set_geldKarte(String geldKarte) {
        this._persistence_checkFetchedForSet("geldKarte");
        this._persistence_propertyChange("geldKarte", this.geldKarte, geldKarte);
        this.geldKarte = geldKarte;
    }
    
    public int _persistence_get_cardType() {
        this._persistence_checkFetched("cardType");
        return this.cardType;
    }
    
    public void _persistence_set_cardType(int cardType) {
        this._persistence_checkFetchedForSet("cardType");
        this._persistence_propertyChange("cardType", Integer.valueOf(this.cardType), cardType);
        this.cardType = cardType;
    }
    
    public String _persistence_get_authorizationParameter() {
        this._persistence_checkFetched("authorizationParameter");
        return this.authorizationParameter;
    }
    
    public void _persistence_set_authorizationParameter(String authorizationParameter) {
        this._persistence_checkFetchedForSet("authorizationParameter");
        this._persistence_propertyChange("authorizationParameter", this.authorizationParameter, authorizationParameter);
        this.authorizationParameter = authorizationParameter;
    }
    
    public String _persistence_get_contractNumber() {
        this._persistence_checkFetched("contractNumber");
        return this.contractNumber;
    }
    
    public void _persistence_set_contractNumber(String contractNumber) {
        this._persistence_checkFetchedForSet("contractNumber");
        this._persistence_propertyChange("contractNumber", this.contractNumber, contractNumber);
        this.contractNumber = contractNumber;
    }
    
    public String _persistence_get_transactionDate() {
        this._persistence_checkFetched("transactionDate");
        return this.transactionDate;
    }
    
    public void _persistence_set_transactionDate(String transactionDate) {
        this._persistence_checkFetchedForSet("transactionDate");
        this._persistence_propertyChange("transactionDate", this.transactionDate, transactionDate);
        this.transactionDate = transactionDate;
    }
    
    /**
     * Creates the holder only once, wrapping whatever the field holds at that time, and marks it
     * as newly created so that _persistence_get_slip_vh syncs it on first use.
     */
    protected void _persistence_initialize_slip_vh() {
        if (this._persistence_slip_vh == null) {
            this._persistence_slip_vh = new ValueHolder((Object) this.slip);
            this._persistence_slip_vh.setIsNewlyWeavedValueHolder(true);
        }
    }
    
    /**
     * Returns the holder that EclipseLink uses for lazy loading. When the holder is new or
     * coordinated with the field, the current slip is read and written back through
     * _persistence_set_slip if it differs from the holder's value, so the holder and the field
     * agree before the holder is handed out.
     */
    public WeavedAttributeValueHolderInterface _persistence_get_slip_vh() {
        this._persistence_initialize_slip_vh();
        if (this._persistence_slip_vh.isCoordinatedWithProperty() || this._persistence_slip_vh.isNewlyWeavedValueHolder()) {
            CashSlip slip = this._persistence_get_slip();
            if (slip != this._persistence_slip_vh.getValue()) {
                this._persistence_set_slip(slip);
            }
        }
        return this._persistence_slip_vh;
    }
    
    /**
     * Installs a holder supplied by EclipseLink. An instantiated holder has its value copied into
     * the field through the change-tracking setter when it differs; an uninstantiated one leaves
     * the field null so the next _persistence_get_slip loads through the holder.
     */
    public void _persistence_set_slip_vh(WeavedAttributeValueHolderInterface slip_vh) {
        this._persistence_slip_vh = slip_vh;
        if (slip_vh.isInstantiated()) {
            CashSlip slip = this._persistence_get_slip();
            Object vhValue = slip_vh.getValue();
            if (slip != vhValue) {
                this._persistence_set_slip((CashSlip) vhValue);
            }
        } else {
            // Set directly with no change event, since no value has been loaded yet.
            this.slip = null;
        }
    }
    
    /**
     * Each read refreshes the field from the holder, so a lazy slip is loaded on first access and
     * later reads return the holder's current value.
     */
    public CashSlip _persistence_get_slip() {
        this._persistence_checkFetched("slip");
        this._persistence_initialize_slip_vh();
        this.slip = (CashSlip) this._persistence_slip_vh.getValue();
        return this.slip;
    }
    
    public void _persistence_set_slip(CashSlip slip) {
        this._persistence_checkFetchedForSet("slip");
        this._persistence_initialize_slip_vh();
        // Loads the real current value from the holder first, so the change event reports the
        // loaded slip as the old value instead of a field that lazy loading left unset.
        this.slip = (CashSlip) this._persistence_slip_vh.getValue();
        this._persistence_propertyChange("slip", this.slip, slip);
        this.slip = slip;
        // The holder is updated after the field so that both point to the same slip when the
        // method returns.
        this._persistence_slip_vh.setValue(slip);
    }
    
    /**
     * Same lazy set-up as _persistence_initialize_slip_vh, for the payment method holder.
     */
    protected void _persistence_initialize_methodOfPayment_vh() {
        if (this._persistence_methodOfPayment_vh == null) {
            this._persistence_methodOfPayment_vh = new ValueHolder((Object) this.methodOfPayment);
            this._persistence_methodOfPayment_vh.setIsNewlyWeavedValueHolder(true);
        }
    }
    
    /**
     * Hands out the payment method holder, first copying the field into it when the holder is new
     * or coordinated and the two values differ.
     */
    public WeavedAttributeValueHolderInterface _persistence_get_methodOfPayment_vh() {
        this._persistence_initialize_methodOfPayment_vh();
        if (this._persistence_methodOfPayment_vh.isCoordinatedWithProperty() || this._persistence_methodOfPayment_vh.isNewlyWeavedValueHolder()) {
            CashPaymentMethod methodOfPayment = this._persistence_get_methodOfPayment();
            if (methodOfPayment != this._persistence_methodOfPayment_vh.getValue()) {
                this._persistence_set_methodOfPayment(methodOfPayment);
            }
        }
        return this._persistence_methodOfPayment_vh;
    }
    
    /**
     * Installs a payment method holder; an instantiated one is copied into the field through the
     * setter, otherwise the field is cleared for a later lazy load.
     */
    public void _persistence_set_methodOfPayment_vh(WeavedAttributeValueHolderInterface methodOfPayment_vh) {
        this._persistence_methodOfPayment_vh = methodOfPayment_vh;
        if (methodOfPayment_vh.isInstantiated()) {
            CashPaymentMethod methodOfPayment = this._persistence_get_methodOfPayment();
            Object vhValue = methodOfPayment_vh.getValue();
            if (methodOfPayment != vhValue) {
                this._persistence_set_methodOfPayment((CashPaymentMethod) vhValue);
            }
        } else {
            this.methodOfPayment = null;
        }
    }
    
    /**
     * The field is overwritten from the holder on every read, so a value written straight into the
     * field is replaced by the holder's value.
     */
    public CashPaymentMethod _persistence_get_methodOfPayment() {
        this._persistence_checkFetched("methodOfPayment");
        this._persistence_initialize_methodOfPayment_vh();
        this.methodOfPayment = (CashPaymentMethod) this._persistence_methodOfPayment_vh.getValue();
        return this.methodOfPayment;
    }
    
    /**
     * Reads the holder before reporting, so the old value in the change event is the loaded
     * payment method, then stores the new one in both the field and the holder.
     */
    public void _persistence_set_methodOfPayment(CashPaymentMethod methodOfPayment) {
        this._persistence_checkFetchedForSet("methodOfPayment");
        this._persistence_initialize_methodOfPayment_vh();
        this.methodOfPayment = (CashPaymentMethod) this._persistence_methodOfPayment_vh.getValue();
        this._persistence_propertyChange("methodOfPayment", this.methodOfPayment, methodOfPayment);
        this.methodOfPayment = methodOfPayment;
        this._persistence_methodOfPayment_vh.setValue(methodOfPayment);
    }
    
    public String _persistence_get_originalTraceNumber() {
        this._persistence_checkFetched("originalTraceNumber");
        return this.originalTraceNumber;
    }
    
    /**
     * Same fetch check, change report and assignment order as the other scalar setters; null is
     * reported and stored like any other value.
     */
    public void _persistence_set_originalTraceNumber(String originalTraceNumber) {
        this._persistence_checkFetchedForSet("originalTraceNumber");
        this._persistence_propertyChange("originalTraceNumber", this.originalTraceNumber, originalTraceNumber);
        this.originalTraceNumber = originalTraceNumber;
    }
    
    public String _persistence_get_receipt() {
        this._persistence_checkFetched("receipt");
        return this.receipt;
    }
    
    /**
     * The receipt text is reported as a change before the field is overwritten, so listeners still
     * see the previous receipt as the old value.
     */
    public void _persistence_set_receipt(String receipt) {
        this._persistence_checkFetchedForSet("receipt");
        this._persistence_propertyChange("receipt", this.receipt, receipt);
        this.receipt = receipt;
    }
    
    public int _persistence_get_cardTypeID() {
        this._persistence_checkFetched("cardTypeID");
        return this.cardTypeID;
    }
    
    /**
     * The previous cardTypeID is boxed before it is reported, so a change from 0 to 5 reaches the
     * listener as Integer 0 and Integer 5.
     */
    public void _persistence_set_cardTypeID(int cardTypeID) {
        this._persistence_checkFetchedForSet("cardTypeID");
        this._persistence_propertyChange("cardTypeID", Integer.valueOf(this.cardTypeID), cardTypeID);
        this.cardTypeID = cardTypeID;
    }
    
    /**
     * Asks the fetch group to load tlv first when a partial fetch left it out, so the returned
     * value is never just an unloaded default.
     */
    public String _persistence_get_tlv() {
        this._persistence_checkFetched("tlv");
        return this.tlv;
    }
    
    /**
     * The change event is raised while tlv still holds the old value; the assignment follows it.
     */
    public void _persistence_set_tlv(String tlv) {
        this._persistence_checkFetchedForSet("tlv");
        this._persistence_propertyChange("tlv", this.tlv, tlv);
        this.tlv = tlv;
    }
}
