/*
 * Holds the cash terminal screen's state as bean properties: entered values, the current
 * suggest-field event for the SKU box, blur, focus and context events, and Boolean enable flags,
 * most paired with a value and some standing alone. Every setter stores its argument and reports
 * the old and new pair through the inherited pcs helper under the property's name, so anything
 * listening to that helper hears each change. The SKU path is the only one that reaches further:
 * setSku picks a suggest-field event, and setSkuEvent passes a SELECTED event on to the inherited
 * statemachine as an onSkuSelection trigger. init runs the parent's init with the host and port
 * first and then switches every enable flag to false, announcing each change.
 */
package net.pelnono.sample.foodmart.statemachines.cashterminal;

import org.eclipse.osbp.abstractstatemachine.AbstractEventSource;
import org.eclipse.osbp.ecview.core.common.model.core.YEmbeddableEvent;
import org.eclipse.osbp.ecview.core.extension.model.extension.YSuggestTextFieldEvents;
import org.eclipse.osbp.ui.api.message.MessageEvent;

/**
 * Every field starts as null, so each getter returns null until a setter or init assigns it;
 * because all types are boxed, a null argument is stored and announced like any other value.
 */
public class UiControl extends AbstractEventSource {

	/**
	 * Value fields come in pairs with an Enabled flag, the flag's property name being the value's
	 * name plus Enabled; the string literal passed to firePropertyChange is the only link between
	 * a field and its announced name, so renaming a field keeps it firing under the old name
	 * unless the literal in its setter changes too.
	 */
	private String passwordEntry;
	private Boolean passwordEntryEnabled;
	private String sku;
	/**
	 * Holds the last event chosen for the SKU suggest field; setSku overwrites it on every call,
	 * and only a SELECTED value passed to setSkuEvent reaches the state machine.
	 */
	private YSuggestTextFieldEvents skuEvent;
	private Boolean skuEnabled;
	private Double paymentTotal;
	private Boolean paymentTotalEnabled;
	/**
	 * The given payment is kept as text, unlike the Double total, change and payed amounts, so any
	 * conversion to a number happens wherever it is read, not here.
	 */
	private String paymentGiven;
	private Boolean paymentGivenEnabled;
	private Double paymentChange;
	private Boolean paymentChangeEnabled;
	private Double paymentPayed;
	private Boolean paymentPayedEnabled;
	private Double qty;
	private Boolean qtyEnabled;
	private Double totalAmount;
	private Boolean totalAmountEnabled;
	private Double amount;
	private Boolean amountEnabled;
	private Double price;
	private Boolean priceEnabled;
	private String productName;
	private Boolean productNameEnabled;
	private String paymentTerminalDisplay;
	private Boolean paymentTerminalDisplayEnabled;
	private String signaturePadDisplay;
	private Boolean signaturePadDisplayEnabled;
	/**
	 * The only Integer property; like every other it may be null.
	 */
	private Integer signaturePadDisplayResolution;
	private Boolean signaturePadDisplayResolutionEnabled;
	private String filterToggleStyle;
	private Boolean filterToggleStyleEnabled;
	/**
	 * Blur, focus and context each hold the latest YEmbeddableEvent as a plain property; unlike
	 * skuEvent, setting them sends nothing to the state machine.
	 */
	private YEmbeddableEvent blurEvent;
	private Boolean blurEventEnabled;
	private YEmbeddableEvent focusEvent;
	private Boolean focusEventEnabled;
	private YEmbeddableEvent contextEvent;
	private Boolean contextEventEnabled;
	private Boolean testBoolean;
	private Boolean testBooleanEnabled;
	private String testFocus;
	private Boolean testFocusEnabled;
	private Double netWeight;
	private Boolean netWeightEnabled;
	private Double tareWeight;
	private Boolean tareWeightEnabled;
	private String unitOfWeight;
	private Boolean unitOfWeightEnabled;
	/**
	 * The flags from here down have no value partner; within this class they change only through
	 * their own setters or through init.
	 */
	private Boolean numbersEnabled;
	private Boolean loginEnabled;
	private Boolean paymentFieldsEnabled;
	private Boolean entryEnabled;
	private Boolean functionsEnabled;
	private Boolean pluEnabled;
	private Boolean moneyEnabled;
	private Boolean methodEnabled;
	private Boolean receiptEnabled;

	public String getPasswordEntry() {
		return passwordEntry;
	}

	/**
	 * Java evaluates arguments left to right, so this.passwordEntry is read as the old value
	 * before the third argument assigns the new one; every setter uses this one-line pattern, and
	 * swapping the last two arguments would report the new value as both old and new.
	 */
	public void setPasswordEntry(String passwordEntry) {
		pcs.firePropertyChange("passwordEntry", this.passwordEntry, this.passwordEntry = passwordEntry);
	}

	public Boolean getPasswordEntryEnabled() {
		return passwordEntryEnabled;
	}

	public void setPasswordEntryEnabled(Boolean passwordEntryEnabled) {
		pcs.firePropertyChange("passwordEntryEnabled", this.passwordEntryEnabled,
				this.passwordEntryEnabled = passwordEntryEnabled);
	}

	public String getSku() {
		return sku;
	}

	public void setSku(String sku) {
		// The sku change is announced before the follow-up event is chosen, so listeners see the
		// new text first and the popup or clear event after it.
		pcs.firePropertyChange("sku", this.sku, this.sku = sku);
		// Null and the empty string both count as no SKU and map to CLEAR; any other text, even
		// spaces only, maps to OPEN_POPUP. For example "A1" opens the popup, while "" and null
		// clear it. This method never chooses SELECTED, so typing alone never triggers the state
		// machine.
		if (sku!=null && !sku.isEmpty()) {
			setSkuEvent(YSuggestTextFieldEvents.OPEN_POPUP);
		} else {
			setSkuEvent(YSuggestTextFieldEvents.CLEAR);
		}
	}

	public Boolean getSkuEnabled() {
		return skuEnabled;
	}

	/**
	 * Disabling the SKU field leaves sku and skuEvent as they are; a value and its flag change
	 * independently.
	 */
	public void setSkuEnabled(Boolean skuEnabled) {
		pcs.firePropertyChange("skuEnabled", this.skuEnabled, this.skuEnabled = skuEnabled);
	}

	public YSuggestTextFieldEvents getSkuEvent() {
		return skuEvent;
	}

	public void setSkuEvent(YSuggestTextFieldEvents skuEvent) {
		// The change is fired before the trigger check, so listeners already hold the new event
		// when the state machine runs.
		pcs.firePropertyChange("skuEvent", this.skuEvent, this.skuEvent = skuEvent);
		// The test looks at the argument, not at whether the value changed, so setting SELECTED
		// twice in a row triggers onSkuSelection twice; while no state machine is attached the
		// event is only stored and announced.
		if (skuEvent == YSuggestTextFieldEvents.SELECTED && statemachine != null) {
			// The state machine is passed as its own source for a TRIGGER event named
			// onSkuSelection, and processEvent is called before setSkuEvent returns to its caller.
			statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onSkuSelection"));
		}
	}

	public Double getPaymentTotal() {
		return paymentTotal;
	}

	public void setPaymentTotal(Double paymentTotal) {
		// Amounts are boxed Doubles, so null is a legal value here; code reading it back must
		// allow for null before unboxing.
		pcs.firePropertyChange("paymentTotal", this.paymentTotal, this.paymentTotal = paymentTotal);
	}

	public Boolean getPaymentTotalEnabled() {
		return paymentTotalEnabled;
	}

	public void setPaymentTotalEnabled(Boolean paymentTotalEnabled) {
		pcs.firePropertyChange("paymentTotalEnabled", this.paymentTotalEnabled,
				this.paymentTotalEnabled = paymentTotalEnabled);
	}

	public String getPaymentGiven() {
		return paymentGiven;
	}

	public void setPaymentGiven(String paymentGiven) {
		pcs.firePropertyChange("paymentGiven", this.paymentGiven, this.paymentGiven = paymentGiven);
	}

	public Boolean getPaymentGivenEnabled() {
		return paymentGivenEnabled;
	}

	public void setPaymentGivenEnabled(Boolean paymentGivenEnabled) {
		pcs.firePropertyChange("paymentGivenEnabled", this.paymentGivenEnabled,
				this.paymentGivenEnabled = paymentGivenEnabled);
	}

	public Double getPaymentChange() {
		return paymentChange;
	}

	/**
	 * Change is stored as given; nothing in this class derives it from paymentTotal or
	 * paymentGiven, each of which is set on its own.
	 */
	public void setPaymentChange(Double paymentChange) {
		pcs.firePropertyChange("paymentChange", this.paymentChange, this.paymentChange = paymentChange);
	}

	public Boolean getPaymentChangeEnabled() {
		return paymentChangeEnabled;
	}

	public void setPaymentChangeEnabled(Boolean paymentChangeEnabled) {
		pcs.firePropertyChange("paymentChangeEnabled", this.paymentChangeEnabled,
				this.paymentChangeEnabled = paymentChangeEnabled);
	}

	public Double getPaymentPayed() {
		return paymentPayed;
	}

	public void setPaymentPayed(Double paymentPayed) {
		pcs.firePropertyChange("paymentPayed", this.paymentPayed, this.paymentPayed = paymentPayed);
	}

	public Boolean getPaymentPayedEnabled() {
		return paymentPayedEnabled;
	}

	public void setPaymentPayedEnabled(Boolean paymentPayedEnabled) {
		pcs.firePropertyChange("paymentPayedEnabled", this.paymentPayedEnabled,
				this.paymentPayedEnabled = paymentPayedEnabled);
	}

	public Double getQty() {
		return qty;
	}

	public void setQty(Double qty) {
		pcs.firePropertyChange("qty", this.qty, this.qty = qty);
	}

	public Boolean getQtyEnabled() {
		return qtyEnabled;
	}

	public void setQtyEnabled(Boolean qtyEnabled) {
		pcs.firePropertyChange("qtyEnabled", this.qtyEnabled, this.qtyEnabled = qtyEnabled);
	}

	public Double getTotalAmount() {
		return totalAmount;
	}

	/**
	 * No setter recomputes anything from qty and price; totalAmount, amount and price are
	 * independent properties that callers keep consistent themselves.
	 */
	public void setTotalAmount(Double totalAmount) {
		pcs.firePropertyChange("totalAmount", this.totalAmount, this.totalAmount = totalAmount);
	}

	public Boolean getTotalAmountEnabled() {
		return totalAmountEnabled;
	}

	public void setTotalAmountEnabled(Boolean totalAmountEnabled) {
		pcs.firePropertyChange("totalAmountEnabled", this.totalAmountEnabled,
				this.totalAmountEnabled = totalAmountEnabled);
	}

	public Double getAmount() {
		return amount;
	}

	public void setAmount(Double amount) {
		pcs.firePropertyChange("amount", this.amount, this.amount = amount);
	}

	public Boolean getAmountEnabled() {
		return amountEnabled;
	}

	public void setAmountEnabled(Boolean amountEnabled) {
		pcs.firePropertyChange("amountEnabled", this.amountEnabled, this.amountEnabled = amountEnabled);
	}

	public Double getPrice() {
		return price;
	}

	public void setPrice(Double price) {
		pcs.firePropertyChange("price", this.price, this.price = price);
	}

	public Boolean getPriceEnabled() {
		return priceEnabled;
	}

	public void setPriceEnabled(Boolean priceEnabled) {
		pcs.firePropertyChange("priceEnabled", this.priceEnabled, this.priceEnabled = priceEnabled);
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		pcs.firePropertyChange("productName", this.productName, this.productName = productName);
	}

	public Boolean getProductNameEnabled() {
		return productNameEnabled;
	}

	public void setProductNameEnabled(Boolean productNameEnabled) {
		pcs.firePropertyChange("productNameEnabled", this.productNameEnabled,
				this.productNameEnabled = productNameEnabled);
	}

	public String getPaymentTerminalDisplay() {
		return paymentTerminalDisplay;
	}

	/**
	 * Display text for the payment terminal, like the signature pad text below, is stored exactly
	 * as given with no length or format check.
	 */
	public void setPaymentTerminalDisplay(String paymentTerminalDisplay) {
		pcs.firePropertyChange("paymentTerminalDisplay", this.paymentTerminalDisplay,
				this.paymentTerminalDisplay = paymentTerminalDisplay);
	}

	public Boolean getPaymentTerminalDisplayEnabled() {
		return paymentTerminalDisplayEnabled;
	}

	public void setPaymentTerminalDisplayEnabled(Boolean paymentTerminalDisplayEnabled) {
		pcs.firePropertyChange("paymentTerminalDisplayEnabled", this.paymentTerminalDisplayEnabled,
				this.paymentTerminalDisplayEnabled = paymentTerminalDisplayEnabled);
	}

	public String getSignaturePadDisplay() {
		return signaturePadDisplay;
	}

	public void setSignaturePadDisplay(String signaturePadDisplay) {
		pcs.firePropertyChange("signaturePadDisplay", this.signaturePadDisplay,
				this.signaturePadDisplay = signaturePadDisplay);
	}

	public Boolean getSignaturePadDisplayEnabled() {
		return signaturePadDisplayEnabled;
	}

	public void setSignaturePadDisplayEnabled(Boolean signaturePadDisplayEnabled) {
		pcs.firePropertyChange("signaturePadDisplayEnabled", this.signaturePadDisplayEnabled,
				this.signaturePadDisplayEnabled = signaturePadDisplayEnabled);
	}

	public Integer getSignaturePadDisplayResolution() {
		return signaturePadDisplayResolution;
	}

	public void setSignaturePadDisplayResolution(Integer signaturePadDisplayResolution) {
		pcs.firePropertyChange("signaturePadDisplayResolution", this.signaturePadDisplayResolution,
				this.signaturePadDisplayResolution = signaturePadDisplayResolution);
	}

	public Boolean getSignaturePadDisplayResolutionEnabled() {
		return signaturePadDisplayResolutionEnabled;
	}

	public void setSignaturePadDisplayResolutionEnabled(Boolean signaturePadDisplayResolutionEnabled) {
		pcs.firePropertyChange("signaturePadDisplayResolutionEnabled", this.signaturePadDisplayResolutionEnabled,
				this.signaturePadDisplayResolutionEnabled = signaturePadDisplayResolutionEnabled);
	}

	public String getFilterToggleStyle() {
		return filterToggleStyle;
	}

	public void setFilterToggleStyle(String filterToggleStyle) {
		pcs.firePropertyChange("filterToggleStyle", this.filterToggleStyle,
				this.filterToggleStyle = filterToggleStyle);
	}

	public Boolean getFilterToggleStyleEnabled() {
		return filterToggleStyleEnabled;
	}

	public void setFilterToggleStyleEnabled(Boolean filterToggleStyleEnabled) {
		pcs.firePropertyChange("filterToggleStyleEnabled", this.filterToggleStyleEnabled,
				this.filterToggleStyleEnabled = filterToggleStyleEnabled);
	}

	public YEmbeddableEvent getBlurEvent() {
		return blurEvent;
	}

	/**
	 * Storing a new blur event only fires blurEvent; any handling of blur depends on whoever
	 * listens for that property.
	 */
	public void setBlurEvent(YEmbeddableEvent blurEvent) {
		pcs.firePropertyChange("blurEvent", this.blurEvent, this.blurEvent = blurEvent);
	}

	public Boolean getBlurEventEnabled() {
		return blurEventEnabled;
	}

	public void setBlurEventEnabled(Boolean blurEventEnabled) {
		pcs.firePropertyChange("blurEventEnabled", this.blurEventEnabled, this.blurEventEnabled = blurEventEnabled);
	}

	public YEmbeddableEvent getFocusEvent() {
		return focusEvent;
	}

	public void setFocusEvent(YEmbeddableEvent focusEvent) {
		pcs.firePropertyChange("focusEvent", this.focusEvent, this.focusEvent = focusEvent);
	}

	public Boolean getFocusEventEnabled() {
		return focusEventEnabled;
	}

	public void setFocusEventEnabled(Boolean focusEventEnabled) {
		pcs.firePropertyChange("focusEventEnabled", this.focusEventEnabled, this.focusEventEnabled = focusEventEnabled);
	}

	public YEmbeddableEvent getContextEvent() {
		return contextEvent;
	}

	public void setContextEvent(YEmbeddableEvent contextEvent) {
		pcs.firePropertyChange("contextEvent", this.contextEvent, this.contextEvent = contextEvent);
	}

	public Boolean getContextEventEnabled() {
		return contextEventEnabled;
	}

	public void setContextEventEnabled(Boolean contextEventEnabled) {
		pcs.firePropertyChange("contextEventEnabled", this.contextEventEnabled,
				this.contextEventEnabled = contextEventEnabled);
	}

	public Boolean getTestBoolean() {
		return testBoolean;
	}

	public void setTestBoolean(Boolean testBoolean) {
		pcs.firePropertyChange("testBoolean", this.testBoolean, this.testBoolean = testBoolean);
	}

	public Boolean getTestBooleanEnabled() {
		return testBooleanEnabled;
	}

	public void setTestBooleanEnabled(Boolean testBooleanEnabled) {
		pcs.firePropertyChange("testBooleanEnabled", this.testBooleanEnabled,
				this.testBooleanEnabled = testBooleanEnabled);
	}

	public String getTestFocus() {
		return testFocus;
	}

	public void setTestFocus(String testFocus) {
		pcs.firePropertyChange("testFocus", this.testFocus, this.testFocus = testFocus);
	}

	public Boolean getTestFocusEnabled() {
		return testFocusEnabled;
	}

	public void setTestFocusEnabled(Boolean testFocusEnabled) {
		pcs.firePropertyChange("testFocusEnabled", this.testFocusEnabled, this.testFocusEnabled = testFocusEnabled);
	}

	public Double getNetWeight() {
		return netWeight;
	}

	/**
	 * Net and tare weights are stored separately with no arithmetic between them, and unitOfWeight
	 * is a free string that is not checked against either.
	 */
	public void setNetWeight(Double netWeight) {
		pcs.firePropertyChange("netWeight", this.netWeight, this.netWeight = netWeight);
	}

	public Boolean getNetWeightEnabled() {
		return netWeightEnabled;
	}

	public void setNetWeightEnabled(Boolean netWeightEnabled) {
		pcs.firePropertyChange("netWeightEnabled", this.netWeightEnabled, this.netWeightEnabled = netWeightEnabled);
	}

	public Double getTareWeight() {
		return tareWeight;
	}

	public void setTareWeight(Double tareWeight) {
		pcs.firePropertyChange("tareWeight", this.tareWeight, this.tareWeight = tareWeight);
	}

	public Boolean getTareWeightEnabled() {
		return tareWeightEnabled;
	}

	public void setTareWeightEnabled(Boolean tareWeightEnabled) {
		pcs.firePropertyChange("tareWeightEnabled", this.tareWeightEnabled, this.tareWeightEnabled = tareWeightEnabled);
	}

	public String getUnitOfWeight() {
		return unitOfWeight;
	}

	public void setUnitOfWeight(String unitOfWeight) {
		pcs.firePropertyChange("unitOfWeight", this.unitOfWeight, this.unitOfWeight = unitOfWeight);
	}

	public Boolean getUnitOfWeightEnabled() {
		return unitOfWeightEnabled;
	}

	public void setUnitOfWeightEnabled(Boolean unitOfWeightEnabled) {
		pcs.firePropertyChange("unitOfWeightEnabled", this.unitOfWeightEnabled,
				this.unitOfWeightEnabled = unitOfWeightEnabled);
	}

	public Boolean getNumbersEnabled() {
		return numbersEnabled;
	}

	public void setNumbersEnabled(Boolean numbersEnabled) {
		pcs.firePropertyChange("numbersEnabled", this.numbersEnabled, this.numbersEnabled = numbersEnabled);
	}

	public Boolean getLoginEnabled() {
		return loginEnabled;
	}

	/**
	 * A flag may be set to null and is reported like true or false, so readers of any Enabled
	 * getter cannot assume a non-null result.
	 */
	public void setLoginEnabled(Boolean loginEnabled) {
		pcs.firePropertyChange("loginEnabled", this.loginEnabled, this.loginEnabled = loginEnabled);
	}

	public Boolean getPaymentFieldsEnabled() {
		return paymentFieldsEnabled;
	}

	public void setPaymentFieldsEnabled(Boolean paymentFieldsEnabled) {
		pcs.firePropertyChange("paymentFieldsEnabled", this.paymentFieldsEnabled,
				this.paymentFieldsEnabled = paymentFieldsEnabled);
	}

	public Boolean getEntryEnabled() {
		return entryEnabled;
	}

	public void setEntryEnabled(Boolean entryEnabled) {
		pcs.firePropertyChange("entryEnabled", this.entryEnabled, this.entryEnabled = entryEnabled);
	}

	public Boolean getFunctionsEnabled() {
		return functionsEnabled;
	}

	public void setFunctionsEnabled(Boolean functionsEnabled) {
		pcs.firePropertyChange("functionsEnabled", this.functionsEnabled, this.functionsEnabled = functionsEnabled);
	}

	public Boolean getPluEnabled() {
		return pluEnabled;
	}

	public void setPluEnabled(Boolean pluEnabled) {
		pcs.firePropertyChange("pluEnabled", this.pluEnabled, this.pluEnabled = pluEnabled);
	}

	public Boolean getMoneyEnabled() {
		return moneyEnabled;
	}

	public void setMoneyEnabled(Boolean moneyEnabled) {
		pcs.firePropertyChange("moneyEnabled", this.moneyEnabled, this.moneyEnabled = moneyEnabled);
	}

	public Boolean getMethodEnabled() {
		return methodEnabled;
	}

	public void setMethodEnabled(Boolean methodEnabled) {
		pcs.firePropertyChange("methodEnabled", this.methodEnabled, this.methodEnabled = methodEnabled);
	}

	public Boolean getReceiptEnabled() {
		return receiptEnabled;
	}

	public void setReceiptEnabled(Boolean receiptEnabled) {
		pcs.firePropertyChange("receiptEnabled", this.receiptEnabled, this.receiptEnabled = receiptEnabled);
	}

	/**
	 * Runs the parent's init with host and port first, then disables every enable flag; values
	 * such as sku or price keep whatever they held, so a second init leaves entered data in place.
	 */
	@Override
	public void init(String host, int port) {
		super.init(host, port);
		// The flags are written directly through pcs instead of through their setters, which has
		// the same effect because no enable setter does more than fire and assign; on a first call
		// every old value is null, so each change goes out as null to false.
		pcs.firePropertyChange("passwordEntryEnabled", this.passwordEntryEnabled,
				this.passwordEntryEnabled = Boolean.FALSE);
		// skuEnabled goes false without touching sku or skuEvent, so init sends no CLEAR event and
		// no trigger to the state machine.
		pcs.firePropertyChange("skuEnabled", this.skuEnabled, this.skuEnabled = Boolean.FALSE);
		pcs.firePropertyChange("paymentTotalEnabled", this.paymentTotalEnabled,
				this.paymentTotalEnabled = Boolean.FALSE);
		pcs.firePropertyChange("paymentGivenEnabled", this.paymentGivenEnabled,
				this.paymentGivenEnabled = Boolean.FALSE);
		pcs.firePropertyChange("paymentChangeEnabled", this.paymentChangeEnabled,
				this.paymentChangeEnabled = Boolean.FALSE);
		pcs.firePropertyChange("paymentPayedEnabled", this.paymentPayedEnabled,
				this.paymentPayedEnabled = Boolean.FALSE);
		pcs.firePropertyChange("qtyEnabled", this.qtyEnabled, this.qtyEnabled = Boolean.FALSE);
		pcs.firePropertyChange("totalAmountEnabled", this.totalAmountEnabled,
				this.totalAmountEnabled = Boolean.FALSE);
		pcs.firePropertyChange("amountEnabled", this.amountEnabled, this.amountEnabled = Boolean.FALSE);
		pcs.firePropertyChange("priceEnabled", this.priceEnabled, this.priceEnabled = Boolean.FALSE);
		pcs.firePropertyChange("productNameEnabled", this.productNameEnabled,
				this.productNameEnabled = Boolean.FALSE);
		pcs.firePropertyChange("paymentTerminalDisplayEnabled", this.paymentTerminalDisplayEnabled,
				this.paymentTerminalDisplayEnabled = Boolean.FALSE);
		pcs.firePropertyChange("signaturePadDisplayEnabled", this.signaturePadDisplayEnabled,
				this.signaturePadDisplayEnabled = Boolean.FALSE);
		pcs.firePropertyChange("signaturePadDisplayResolutionEnabled", this.signaturePadDisplayResolutionEnabled,
				this.signaturePadDisplayResolutionEnabled = Boolean.FALSE);
		pcs.firePropertyChange("filterToggleStyleEnabled", this.filterToggleStyleEnabled,
				this.filterToggleStyleEnabled = Boolean.FALSE);
		pcs.firePropertyChange("blurEventEnabled", this.blurEventEnabled, this.blurEventEnabled = Boolean.FALSE);
		pcs.firePropertyChange("focusEventEnabled", this.focusEventEnabled, this.focusEventEnabled = Boolean.FALSE);
		pcs.firePropertyChange("contextEventEnabled", this.contextEventEnabled,
				this.contextEventEnabled = Boolean.FALSE);
		pcs.firePropertyChange("testBooleanEnabled", this.testBooleanEnabled, this.testBooleanEnabled = Boolean.FALSE);
		pcs.firePropertyChange("testFocusEnabled", this.testFocusEnabled, this.testFocusEnabled = Boolean.FALSE);
		pcs.firePropertyChange("netWeightEnabled", this.netWeightEnabled, this.netWeightEnabled = Boolean.FALSE);
		pcs.firePropertyChange("tareWeightEnabled", this.tareWeightEnabled, this.tareWeightEnabled = Boolean.FALSE);
		pcs.firePropertyChange("unitOfWeightEnabled", this.unitOfWeightEnabled, this.unitOfWeightEnabled = Boolean.FALSE);
		// The nine unpaired flags are reset the same way as the paired ones, in the order they are
		// declared.
		pcs.firePropertyChange("numbersEnabled", this.numbersEnabled, this.numbersEnabled = Boolean.FALSE);
		pcs.firePropertyChange("loginEnabled", this.loginEnabled, this.loginEnabled = Boolean.FALSE);
		pcs.firePropertyChange("paymentFieldsEnabled", this.paymentFieldsEnabled,
				this.paymentFieldsEnabled = Boolean.FALSE);
		pcs.firePropertyChange("entryEnabled", this.entryEnabled, this.entryEnabled = Boolean.FALSE);
		pcs.firePropertyChange("functionsEnabled", this.functionsEnabled, this.functionsEnabled = Boolean.FALSE);
		pcs.firePropertyChange("pluEnabled", this.pluEnabled, this.pluEnabled = Boolean.FALSE);
		pcs.firePropertyChange("moneyEnabled", this.moneyEnabled, this.moneyEnabled = Boolean.FALSE);
		pcs.firePropertyChange("methodEnabled", this.methodEnabled, this.methodEnabled = Boolean.FALSE);
		// One change call is made per flag, 32 in all for each init, in the order written here.
		pcs.firePropertyChange("receiptEnabled", this.receiptEnabled, this.receiptEnabled = Boolean.FALSE);
	}

}
