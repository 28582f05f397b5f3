package net.pelnono.sample.pos.statemachines.cashterminal;

import org.eclipse.osbp.abstractstatemachine.AbstractEventSource;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds paired value and enabled-flag accessors for several display fields.
 * Each setter logs the change and reports it to listeners through the
 * property change support.
 */
public class UiControl extends AbstractEventSource {

	/**
	 * Each instance gets its own logger under the "datacontrol." category, so debug output for all
	 * setters here can be switched on by that prefix.
	 */
	private Logger log = LoggerFactory.getLogger("datacontrol." + UiControl.class.getName());

	/**
	 * Every enabled flag is a Boolean wrapper and stays null until its setter is first called.
	 * Unboxing a getter result to boolean before then throws NullPointerException.
	 */
	private java.lang.Boolean com_grossEnabled;
	private String cumulatestyles;
	private java.lang.Boolean cumulatestylesEnabled;
	private String multistyles;
	private java.lang.Boolean multistylesEnabled;
	private String negativstyles;
	private java.lang.Boolean negativstylesEnabled;
	private String actscales;
	private java.lang.Boolean actscalesEnabled;
	private String comscales;
	private java.lang.Boolean comscalesEnabled;
	/**
	 * Both weights are Double and null until set, with the same unboxing rule as the flags.
	 */
	private java.lang.Double netWeight;
	private java.lang.Boolean netWeightEnabled;
	private java.lang.Double tarWeight;
	private java.lang.Boolean tarWeightEnabled;
	private java.lang.String calibrationId;
	private java.lang.Boolean calibrationIdEnabled;
	private java.lang.String weighingString;
	private java.lang.Boolean weighingStringEnabled;
	private java.lang.String quantToPay;
	private java.lang.Boolean quantToPayEnabled;
	private String com_qtyTP;
	private java.lang.Boolean com_qtyTPEnabled;
	private java.lang.String titlePiFrs;
	private java.lang.Boolean titlePiFrsEnabled;
	private java.lang.String titlePiSnd;
	private java.lang.Boolean titlePiSndEnabled;
	private java.lang.String spnetNoFreight;
	private java.lang.Boolean spnetNoFreightEnabled;
	private String com_spnetNF;
	private java.lang.Boolean com_spnetNFEnabled;
	private java.lang.String spnetReducFreight;
	private java.lang.Boolean spnetReducFreightEnabled;
	private String com_spnetRF;
	private java.lang.Boolean com_spnetRFEnabled;
	private java.lang.String spnetFullFreight;
	private java.lang.Boolean spnetFullFreightEnabled;
	private String com_spnetFF;

	/**
	 * Only a setter is declared for this flag, so other code can learn its value only through the
	 * change event.
	 */
	public void setCom_grossEnabled(java.lang.Boolean com_grossEnabled) {
		// The message is built before the field changes, so it logs the old value first and then
		// the new one.
		log.debug("firePropertyChange(\"com_grossEnabled\",{},{}", this.com_grossEnabled, com_grossEnabled);
		// Java evaluates arguments left to right, so the old value is read before the assignment
		// expression stores the new one and yields it. Keep this order: with the assignment first,
		// old and new would be the same object and listeners could not tell what changed.
		pcs.firePropertyChange("com_grossEnabled", this.com_grossEnabled, this.com_grossEnabled = com_grossEnabled);
	}

	public String getCumulatestyles() {
		return cumulatestyles;
	}

	/**
	 * Any String, including null or empty, is stored and reported as given. Nothing here trims,
	 * validates or checks it against the enabled flag.
	 */
	public void setCumulatestyles(String cumulatestyles) {
		log.debug("firePropertyChange(cumulatestyles,{},{}", this.cumulatestyles, cumulatestyles);
		pcs.firePropertyChange("cumulatestyles", this.cumulatestyles, this.cumulatestyles = cumulatestyles);
	}

	public java.lang.Boolean getCumulatestylesEnabled() {
		return cumulatestylesEnabled;
	}

	/**
	 * Setting a flag does not touch the paired value. Callers keep each value and its flag in step
	 * themselves.
	 */
	public void setCumulatestylesEnabled(java.lang.Boolean cumulatestylesEnabled) {
		log.debug("firePropertyChange(\"cumulatestylesEnabled\",{},{}", this.cumulatestylesEnabled, cumulatestylesEnabled);
		pcs.firePropertyChange("cumulatestylesEnabled", this.cumulatestylesEnabled,
				this.cumulatestylesEnabled = cumulatestylesEnabled);
	}

	public String getMultistyles() {
		return multistyles;
	}

	public void setMultistyles(String multistyles) {
		log.debug("firePropertyChange(multistyles,{},{}", this.multistyles, multistyles);
		pcs.firePropertyChange("multistyles", this.multistyles, this.multistyles = multistyles);
	}

	public java.lang.Boolean getMultistylesEnabled() {
		return multistylesEnabled;
	}

	public void setMultistylesEnabled(java.lang.Boolean multistylesEnabled) {
		log.debug("firePropertyChange(\"multistylesEnabled\",{},{}", this.multistylesEnabled, multistylesEnabled);
		pcs.firePropertyChange("multistylesEnabled", this.multistylesEnabled,
				this.multistylesEnabled = multistylesEnabled);
	}

	public String getNegativstyles() {
		return negativstyles;
	}

	public void setNegativstyles(String negativstyles) {
		log.debug("firePropertyChange(negativstyles,{},{}", this.negativstyles, negativstyles);
		pcs.firePropertyChange("negativstyles", this.negativstyles, this.negativstyles = negativstyles);
	}

	public java.lang.Boolean getNegativstylesEnabled() {
		return negativstylesEnabled;
	}

	public void setNegativstylesEnabled(java.lang.Boolean negativstylesEnabled) {
		log.debug("firePropertyChange(\"negativstylesEnabled\",{},{}", this.negativstylesEnabled,
				negativstylesEnabled);
		pcs.firePropertyChange("negativstylesEnabled", this.negativstylesEnabled,
				this.negativstylesEnabled = negativstylesEnabled);
	}

	public String getActscales() {
		return actscales;
	}

	public void setActscales(String actscales) {
		log.debug("firePropertyChange(actscales,{},{}", this.actscales, actscales);
		pcs.firePropertyChange("actscales", this.actscales, this.actscales = actscales);
	}

	public java.lang.Boolean getActscalesEnabled() {
		return actscalesEnabled;
	}

	public void setActscalesEnabled(java.lang.Boolean actscalesEnabled) {
		log.debug("firePropertyChange(\"actscalesEnabled\",{},{}", this.actscalesEnabled, actscalesEnabled);
		pcs.firePropertyChange("actscalesEnabled", this.actscalesEnabled, this.actscalesEnabled = actscalesEnabled);
	}

	public String getComscales() {
		return comscales;
	}

	public void setComscales(String comscales) {
		log.debug("firePropertyChange(comscales,{},{}", this.comscales, comscales);
		pcs.firePropertyChange("comscales", this.comscales, this.comscales = comscales);
	}

	public java.lang.Boolean getComscalesEnabled() {
		return comscalesEnabled;
	}

	public void setComscalesEnabled(java.lang.Boolean comscalesEnabled) {
		log.debug("firePropertyChange(\"comscalesEnabled\",{},{}", this.comscalesEnabled, comscalesEnabled);
		pcs.firePropertyChange("comscalesEnabled", this.comscalesEnabled, this.comscalesEnabled = comscalesEnabled);
	}

	public java.lang.Double getNetWeight() {
		return netWeight;
	}

	/**
	 * Net and tare weights are set separately and nothing here relates them. Any Double, including
	 * null or NaN, is stored as passed.
	 */
	public void setNetWeight(java.lang.Double netWeight) {
		log.debug("firePropertyChange(netWeight,{},{}", this.netWeight, netWeight);
		pcs.firePropertyChange("netWeight", this.netWeight, this.netWeight = netWeight);
	}

	public java.lang.Boolean getNetWeightEnabled() {
		return netWeightEnabled;
	}

	public void setNetWeightEnabled(java.lang.Boolean netWeightEnabled) {
		log.debug("firePropertyChange(\"netWeightEnabled\",{},{}", this.netWeightEnabled, netWeightEnabled);
		pcs.firePropertyChange("netWeightEnabled", this.netWeightEnabled, this.netWeightEnabled = netWeightEnabled);
	}

	public java.lang.Double getTarWeight() {
		return tarWeight;
	}

	/**
	 * Same pattern as the net weight. A listener on one weight can see the other still holding its
	 * earlier value.
	 */
	public void setTarWeight(java.lang.Double tarWeight) {
		log.debug("firePropertyChange(tarWeight,{},{}", this.tarWeight, tarWeight);
		pcs.firePropertyChange("tarWeight", this.tarWeight, this.tarWeight = tarWeight);
	}

	public java.lang.Boolean getTarWeightEnabled() {
		return tarWeightEnabled;
	}

	public void setTarWeightEnabled(java.lang.Boolean tarWeightEnabled) {
		log.debug("firePropertyChange(\"tarWeightEnabled\",{},{}", this.tarWeightEnabled, tarWeightEnabled);
		pcs.firePropertyChange("tarWeightEnabled", this.tarWeightEnabled, this.tarWeightEnabled = tarWeightEnabled);
	}

	public java.lang.String getCalibrationId() {
		return calibrationId;
	}

	public void setCalibrationId(java.lang.String calibrationId) {
		log.debug("firePropertyChange(calibrationId,{},{}", this.calibrationId, calibrationId);
		pcs.firePropertyChange("calibrationId", this.calibrationId, this.calibrationId = calibrationId);
	}

	public java.lang.Boolean getCalibrationIdEnabled() {
		return calibrationIdEnabled;
	}

	public void setCalibrationIdEnabled(java.lang.Boolean calibrationIdEnabled) {
		log.debug("firePropertyChange(\"calibrationIdEnabled\",{},{}", this.calibrationIdEnabled, calibrationIdEnabled);
		pcs.firePropertyChange("calibrationIdEnabled", this.calibrationIdEnabled,
				this.calibrationIdEnabled = calibrationIdEnabled);
	}

	public java.lang.String getWeighingString() {
		return weighingString;
	}

	public void setWeighingString(java.lang.String weighingString) {
		log.debug("firePropertyChange(weighingString,{},{}", this.weighingString, weighingString);
		pcs.firePropertyChange("weighingString", this.weighingString, this.weighingString = weighingString);
	}

	public java.lang.Boolean getWeighingStringEnabled() {
		return weighingStringEnabled;
	}

	public void setWeighingStringEnabled(java.lang.Boolean weighingStringEnabled) {
		log.debug("firePropertyChange(\"weighingStringEnabled\",{},{}", this.weighingStringEnabled,
				weighingStringEnabled);
		pcs.firePropertyChange("weighingStringEnabled", this.weighingStringEnabled,
				this.weighingStringEnabled = weighingStringEnabled);
	}

	public java.lang.String getQuantToPay() {
		return quantToPay;
	}

	/**
	 * Unlike the weights, this quantity is held as a String, so any formatting or parsing happens
	 * in the caller or the listener.
	 */
	public void setQuantToPay(java.lang.String quantToPay) {
		log.debug("firePropertyChange(quantToPay,{},{}", this.quantToPay, quantToPay);
		pcs.firePropertyChange("quantToPay", this.quantToPay, this.quantToPay = quantToPay);
	}

	public java.lang.Boolean getQuantToPayEnabled() {
		return quantToPayEnabled;
	}

	public void setQuantToPayEnabled(java.lang.Boolean quantToPayEnabled) {
		log.debug("firePropertyChange(\"quantToPayEnabled\",{},{}", this.quantToPayEnabled, quantToPayEnabled);
		pcs.firePropertyChange("quantToPayEnabled", this.quantToPayEnabled,
				this.quantToPayEnabled = quantToPayEnabled);
	}

	public String getCom_qtyTP() {
		return com_qtyTP;
	}

	public void setCom_qtyTP(String com_qtyTP) {
		log.debug("firePropertyChange(com_qtyTP,{},{}", this.com_qtyTP, com_qtyTP);
		pcs.firePropertyChange("com_qtyTP", this.com_qtyTP, this.com_qtyTP = com_qtyTP);
	}

	public java.lang.Boolean getCom_qtyTPEnabled() {
		return com_qtyTPEnabled;
	}

	public void setCom_qtyTPEnabled(java.lang.Boolean com_qtyTPEnabled) {
		log.debug("firePropertyChange(\"com_qtyTPEnabled\",{},{}", this.com_qtyTPEnabled, com_qtyTPEnabled);
		pcs.firePropertyChange("com_qtyTPEnabled", this.com_qtyTPEnabled, this.com_qtyTPEnabled = com_qtyTPEnabled);
	}

	public java.lang.String getTitlePiFrs() {
		return titlePiFrs;
	}

	public void setTitlePiFrs(java.lang.String titlePiFrs) {
		log.debug("firePropertyChange(titlePiFrs,{},{}", this.titlePiFrs, titlePiFrs);
		pcs.firePropertyChange("titlePiFrs", this.titlePiFrs, this.titlePiFrs = titlePiFrs);
	}

	public java.lang.Boolean getTitlePiFrsEnabled() {
		return titlePiFrsEnabled;
	}

	public void setTitlePiFrsEnabled(java.lang.Boolean titlePiFrsEnabled) {
		log.debug("firePropertyChange(\"titlePiFrsEnabled\",{},{}", this.titlePiFrsEnabled, titlePiFrsEnabled);
		pcs.firePropertyChange("titlePiFrsEnabled", this.titlePiFrsEnabled,
				this.titlePiFrsEnabled = titlePiFrsEnabled);
	}

	public java.lang.String getTitlePiSnd() {
		return titlePiSnd;
	}

	public void setTitlePiSnd(java.lang.String titlePiSnd) {
		log.debug("firePropertyChange(titlePiSnd,{},{}", this.titlePiSnd, titlePiSnd);
		pcs.firePropertyChange("titlePiSnd", this.titlePiSnd, this.titlePiSnd = titlePiSnd);
	}

	public java.lang.Boolean getTitlePiSndEnabled() {
		return titlePiSndEnabled;
	}

	public void setTitlePiSndEnabled(java.lang.Boolean titlePiSndEnabled) {
		log.debug("firePropertyChange(\"titlePiSndEnabled\",{},{}", this.titlePiSndEnabled, titlePiSndEnabled);
		pcs.firePropertyChange("titlePiSndEnabled", this.titlePiSndEnabled,
				this.titlePiSndEnabled = titlePiSndEnabled);
	}

	public java.lang.String getSpnetNoFreight() {
		return spnetNoFreight;
	}

	/**
	 * The three spnet values are independent properties. Updating one fires only its own event and
	 * leaves the other two as they were.
	 */
	public void setSpnetNoFreight(java.lang.String spnetNoFreight) {
		log.debug("firePropertyChange(spnetNoFreight,{},{}", this.spnetNoFreight, spnetNoFreight);
		pcs.firePropertyChange("spnetNoFreight", this.spnetNoFreight, this.spnetNoFreight = spnetNoFreight);
	}

	public java.lang.Boolean getSpnetNoFreightEnabled() {
		return spnetNoFreightEnabled;
	}

	public void setSpnetNoFreightEnabled(java.lang.Boolean spnetNoFreightEnabled) {
		log.debug("firePropertyChange(\"spnetNoFreightEnabled\",{},{}", this.spnetNoFreightEnabled,
				spnetNoFreightEnabled);
		pcs.firePropertyChange("spnetNoFreightEnabled", this.spnetNoFreightEnabled,
				this.spnetNoFreightEnabled = spnetNoFreightEnabled);
	}

	public String getCom_spnetNF() {
		return com_spnetNF;
	}

	public void setCom_spnetNF(String com_spnetNF) {
		log.debug("firePropertyChange(com_spnetNF,{},{}", this.com_spnetNF, com_spnetNF);
		pcs.firePropertyChange("com_spnetNF", this.com_spnetNF, this.com_spnetNF = com_spnetNF);
	}

	public java.lang.Boolean getCom_spnetNFEnabled() {
		return com_spnetNFEnabled;
	}

	public void setCom_spnetNFEnabled(java.lang.Boolean com_spnetNFEnabled) {
		log.debug("firePropertyChange(\"com_spnetNFEnabled\",{},{}", this.com_spnetNFEnabled, com_spnetNFEnabled);
		pcs.firePropertyChange("com_spnetNFEnabled", this.com_spnetNFEnabled,
				this.com_spnetNFEnabled = com_spnetNFEnabled);
	}

	public java.lang.String getSpnetReducFreight() {
		return spnetReducFreight;
	}

	public void setSpnetReducFreight(java.lang.String spnetReducFreight) {
		log.debug("firePropertyChange(spnetReducFreight,{},{}", this.spnetReducFreight, spnetReducFreight);
		pcs.firePropertyChange("spnetReducFreight", this.spnetReducFreight,
				this.spnetReducFreight = spnetReducFreight);
	}

	public java.lang.Boolean getSpnetReducFreightEnabled() {
		return spnetReducFreightEnabled;
	}

	public void setSpnetReducFreightEnabled(java.lang.Boolean spnetReducFreightEnabled) {
		log.debug("firePropertyChange(\"spnetReducFreightEnabled\",{},{}", this.spnetReducFreightEnabled,
				spnetReducFreightEnabled);
		pcs.firePropertyChange("spnetReducFreightEnabled", this.spnetReducFreightEnabled,
				this.spnetReducFreightEnabled = spnetReducFreightEnabled);
	}

	public String getCom_spnetRF() {
		return com_spnetRF;
	}

	public void setCom_spnetRF(String com_spnetRF) {
		log.debug("firePropertyChange(com_spnetRF,{},{}", this.com_spnetRF, com_spnetRF);
		pcs.firePropertyChange("com_spnetRF", this.com_spnetRF, this.com_spnetRF = com_spnetRF);
	}

	public java.lang.Boolean getCom_spnetRFEnabled() {
		return com_spnetRFEnabled;
	}

	public void setCom_spnetRFEnabled(java.lang.Boolean com_spnetRFEnabled) {
		log.debug("firePropertyChange(\"com_spnetRFEnabled\",{},{}", this.com_spnetRFEnabled, com_spnetRFEnabled);
		pcs.firePropertyChange("com_spnetRFEnabled", this.com_spnetRFEnabled,
				this.com_spnetRFEnabled = com_spnetRFEnabled);
	}

	public java.lang.String getSpnetFullFreight() {
		return spnetFullFreight;
	}

	public void setSpnetFullFreight(java.lang.String spnetFullFreight) {
		log.debug("firePropertyChange(spnetFullFreight,{},{}", this.spnetFullFreight, spnetFullFreight);
		pcs.firePropertyChange("spnetFullFreight", this.spnetFullFreight, this.spnetFullFreight = spnetFullFreight);
	}

	public java.lang.Boolean getSpnetFullFreightEnabled() {
		return spnetFullFreightEnabled;
	}

	public void setSpnetFullFreightEnabled(java.lang.Boolean spnetFullFreightEnabled) {
		log.debug("firePropertyChange(\"spnetFullFreightEnabled\",{},{}", this.spnetFullFreightEnabled,
				spnetFullFreightEnabled);
		pcs.firePropertyChange("spnetFullFreightEnabled", this.spnetFullFreightEnabled,
				this.spnetFullFreightEnabled = spnetFullFreightEnabled);
	}

	public String getCom_spnetFF() {
		return com_spnetFF;
	}

	/**
	 * This value has no enabled flag in this class, unlike the other com_ fields.
	 */
	public void setCom_spnetFF(String com_spnetFF) {
		log.debug("firePropertyChange(com_spnetFF,{},{}", this.com_spnetFF, com_spnetFF);
		pcs.firePropertyChange("com_spnetFF", this.com_spnetFF, this.com_spnetFF = com_spnetFF);
	}

}
