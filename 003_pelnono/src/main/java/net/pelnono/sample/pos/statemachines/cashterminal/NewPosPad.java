/*
 * Holds the state of a cash-terminal button pad with 21 actions and turns non-zero action values
 * into named trigger events on the inherited state machine. Each action has five properties: a
 * Number value, and a caption, enabled flag, image and styles string. The Number setter sends a
 * TRIGGER MessageEvent through statemachine.processEvent when the value's long form is not zero,
 * then stores the value without publishing a change. The other four setters log the old and new
 * value and hand both to the inherited pcs.firePropertyChange. setNewPosPadEnabled pushes one flag
 * into all 21 enabled setters, and init calls it with false after the base init, so the pad starts
 * with every action disabled.
 */
package net.pelnono.sample.pos.statemachines.cashterminal;

import org.eclipse.osbp.abstractstatemachine.AbstractEventSource;
import org.eclipse.osbp.ui.api.message.MessageEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The "restriction" token only silences the IDE's access-restriction warnings for the platform
 * types used here; it has no effect on behaviour.
 */
@SuppressWarnings("restriction")
public class NewPosPad extends AbstractEventSource {

	/**
	 * One logger per instance, under a fixed category name, used only for the debug lines written
	 * by the caption, enabled, image and styles setters and by setNewPosPadEnabled.
	 */
	private Logger log = LoggerFactory.getLogger("datacontrol.net.pelnono.sample.pos.statemachines.cashterminal.NewPosPad");
	
	/**
	 * Pad-wide enabled flag; it is only a summary of the last value pushed through
	 * setNewPosPadEnabled, and enabling or disabling a single action later does not update it.
	 */
	private Boolean		newPosPadEnabled;

	/**
	 * Last value stored by setEan; zero and non-zero values are both kept here, but only a
	 * non-zero one also causes a trigger.
	 */
	private Number		ean;
	/**
	 * Text shown for this action; changes go out under the property name "eanCaption", and the
	 * other 20 actions follow the same five-field pattern with their own prefix.
	 */
	private String		eanCaption;
	/**
	 * Boolean rather than boolean, so null is accepted and passed on to listeners as the new value
	 * just like true or false.
	 */
	private Boolean		eanEnabled;
	/**
	 * Declared as Object, so any image representation the view accepts can be stored; nothing here
	 * inspects it.
	 */
	private Object		eanImage;
	/**
	 * Free-form style string forwarded unchanged with the property change.
	 */
	private String		eanStyles;

	private Number		plu;
	private String		pluCaption;
	private Boolean		pluEnabled;
	private Object		pluImage;
	private String		pluStyles;
	
	private Number		empties;
	private String		emptiesCaption;
	private Boolean		emptiesEnabled;
	private Object		emptiesImage;
	private String		emptiesStyles;

	private Number		returns;
	private String		returnsCaption;
	private Boolean		returnsEnabled;
	private Object		returnsImage;
	private String		returnsStyles;

	private Number		skuin;
	private String		skuinCaption;
	private Boolean		skuinEnabled;
	private Object		skuinImage;
	private String		skuinStyles;

	private Number		toplu;
	private String		topluCaption;
	private Boolean		topluEnabled;
	private Object		topluImage;
	private String		topluStyles;

	private Number		chgcus;
	private String		chgcusCaption;
	private Boolean		chgcusEnabled;
	private Object		chgcusImage;
	private String		chgcusStyles;

	private Number		park;
	private String		parkCaption;
	private Boolean		parkEnabled;
	private Object		parkImage;
	private String		parkStyles;

	private Number		unpark;
	private String		unparkCaption;
	private Boolean		unparkEnabled;
	private Object		unparkImage;
	private String		unparkStyles;

	private Number		revert;
	private String		revertCaption;
	private Boolean		revertEnabled;
	private Object		revertImage;
	private String		revertStyles;

	private Number		total;
	private String		totalCaption;
	private Boolean		totalEnabled;
	private Object		totalImage;
	private String		totalStyles;

	private Number		toshop;
	private String		toshopCaption;
	private Boolean		toshopEnabled;
	private Object		toshopImage;
	private String		toshopStyles;

	private Number		toclaims;
	private String		toclaimsCaption;
	private Boolean		toclaimsEnabled;
	private Object		toclaimsImage;
	private String		toclaimsStyles;

	private Number		refund;
	private String		refundCaption;
	private Boolean		refundEnabled;
	private Object		refundImage;
	private String		refundStyles;

	private Number		invert;
	private String		invertCaption;
	private Boolean		invertEnabled;
	private Object		invertImage;
	private String		invertStyles;

	private Number		additions;
	private String		additionsCaption;
	private Boolean		additionsEnabled;
	private Object		additionsImage;
	private String		additionsStyles;

	private Number		swap;
	private String		swapCaption;
	private Boolean		swapEnabled;
	private Object		swapImage;
	private String		swapStyles;

	private Number		drawer;
	private String		drawerCaption;
	private Boolean		drawerEnabled;
	private Object		drawerImage;
	private String		drawerStyles;

	private Number		printbon;
	private String		printbonCaption;
	private Boolean		printbonEnabled;
	private Object		printbonImage;
	private String		printbonStyles;

	private Number		printbil;
	private String		printbilCaption;
	private Boolean		printbilEnabled;
	private Object		printbilImage;
	private String		printbilStyles;

	private Number		slipview;
	private String		slipviewCaption;
	private Boolean		slipviewEnabled;
	private Object		slipviewImage;
	private String		slipviewStyles;


	
	public Number getEan() {
		return ean;
	}

	/**
	 * A null argument throws NullPointerException at the longValue call, before either the event
	 * is sent or the field is updated. The check goes through longValue, so fractional values are
	 * truncated toward zero: 0.9 gives 0 and sends no event, while 1.2 gives 1 and sends "onGtin".
	 * Negative values such as -1 are non-zero and also trigger.
	 */
	public void setEan(Number ean) {
		if(ean.longValue()!=0) {
			// The event is dispatched before the new value is stored, so anything that reads
			// getEan while the state machine handles the event within this call sees the previous
			// value.
			statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER,"onGtin"));
		}
		// Stored without a property change or log line, unlike the caption, enabled, image and
		// styles setters.
		this.ean = ean;
	}
	
	public String getEanCaption() {
		return eanCaption;
	}

	/**
	 * The log line records old and new values before the assignment, so "old" is still the current
	 * field value at that point.
	 */
	public void setEanCaption(String eanCaption) {
		log.debug("firePropertyChange(\"eanCaption\",{},{}",this.eanCaption,eanCaption);
		// Java evaluates arguments left to right: the first this.eanCaption reads the old value,
		// then the assignment stores the new one and yields it as the third argument. Swapping
		// these two arguments would pass the new value as the old one.
		pcs.firePropertyChange("eanCaption", this.eanCaption, this.eanCaption = eanCaption);
	}

	public Boolean getEanEnabled() {
		return eanEnabled;
	}

	/**
	 * Also called once for every call to setNewPosPadEnabled, so each pad-wide change produces a
	 * separate enabled event for this action as well.
	 */
	public void setEanEnabled(Boolean eanEnabled) {
		log.debug("firePropertyChange(\"eanEnabled\",{},{}",this.eanEnabled,eanEnabled);
		pcs.firePropertyChange("eanEnabled", this.eanEnabled, this.eanEnabled = eanEnabled);
	}

	public Object getEanImage() {
		return eanImage;
	}

	/**
	 * The image is compared and published as an opaque object; no copy is taken, so the same
	 * reference the caller passed is what listeners receive.
	 */
	public void setEanImage(Object eanImage) {
		log.debug("firePropertyChange(\"eanImage\",{},{}",this.eanImage,eanImage);
		pcs.firePropertyChange("eanImage", this.eanImage, this.eanImage = eanImage);
	}

	public String getEanStyles() {
		return eanStyles;
	}

	/**
	 * Same read-then-assign pattern as the caption setter; a null style string is stored and
	 * published like any other value.
	 */
	public void setEanStyles(String eanStyles) {
		log.debug("firePropertyChange(\"eanStyles\",{},{}",this.eanStyles,eanStyles);
		pcs.firePropertyChange("eanStyles", this.eanStyles, this.eanStyles = eanStyles);
	}

	public Number getPlu() {
		return plu;
	}

	/**
	 * A non-zero PLU value sends "onPlu"; like every action value, zero is stored silently, which
	 * is how a caller can clear the value without a trigger.
	 */
	public void setPlu(Number plu) {
		if(plu.longValue()!=0) {
			statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER,"onPlu"));
		}
		this.plu = plu;
	}
	
	public String getPluCaption() {
		return pluCaption;
	}

	public void setPluCaption(String pluCaption) {
		log.debug("firePropertyChange(\"pluCaption\",{},{}",this.pluCaption,pluCaption);
		pcs.firePropertyChange("pluCaption", this.pluCaption, this.pluCaption = pluCaption);
	}

	public Boolean getPluEnabled() {
		return pluEnabled;
	}

	public void setPluEnabled(Boolean pluEnabled) {
		log.debug("firePropertyChange(\"pluEnabled\",{},{}",this.pluEnabled,pluEnabled);
		pcs.firePropertyChange("pluEnabled", this.pluEnabled, this.pluEnabled = pluEnabled);
	}

	public Object getPluImage() {
		return pluImage;
	}

	public void setPluImage(Object pluImage) {
		log.debug("firePropertyChange(\"pluImage\",{},{}",this.pluImage,pluImage);
		pcs.firePropertyChange("pluImage", this.pluImage, this.pluImage = pluImage);
	}

	public String getPluStyles() {
		return pluStyles;
	}

	/**
	 * Styles for the PLU action go out under "pluStyles"; the string must match what bound view
	 * code listens for, so renaming the field alone does not change the published name.
	 */
	public void setPluStyles(String pluStyles) {
		log.debug("firePropertyChange(\"pluStyles\",{},{}",this.pluStyles,pluStyles);
		pcs.firePropertyChange("pluStyles", this.pluStyles, this.pluStyles = pluStyles);
	}

	public Number getEmpties() {
		return empties;
	}

	/**
	 * The trigger name differs from the field name here: a non-zero empties value sends
	 * "onToEmpties", so searching the state machine for "empties" alone will not find its handler.
	 */
	public void setEmpties(Number empties) {
		if(empties.longValue()!=0) {
			statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER,"onToEmpties"));
		}
		this.empties = empties;
	}
	
	public String getEmptiesCaption() {
		return emptiesCaption;
	}

	public void setEmptiesCaption(String emptiesCaption) {
		log.debug("firePropertyChange(\"emptiesCaption\",{},{}",this.emptiesCaption,emptiesCaption);
		pcs.firePropertyChange("emptiesCaption", this.emptiesCaption, this.emptiesCaption = emptiesCaption);
	}

	public Boolean getEmptiesEnabled() {
		return emptiesEnabled;
	}

	public void setEmptiesEnabled(Boolean emptiesEnabled) {
		log.debug("firePropertyChange(\"emptiesEnabled\",{},{}",this.emptiesEnabled,emptiesEnabled);
		pcs.firePropertyChange("emptiesEnabled", this.emptiesEnabled, this.emptiesEnabled = emptiesEnabled);
	}

	public Object getEmptiesImage() {
		return emptiesImage;
	}

	public void setEmptiesImage(Object emptiesImage) {
		log.debug("firePropertyChange(\"emptiesImage\",{},{}",this.emptiesImage,emptiesImage);
		pcs.firePropertyChange("emptiesImage", this.emptiesImage, this.emptiesImage = emptiesImage);
	}

	public String getEmptiesStyles() {
		return emptiesStyles;
	}

	public void setEmptiesStyles(String emptiesStyles) {
		log.debug("firePropertyChange(\"emptiesStyles\",{},{}",this.emptiesStyles,emptiesStyles);
		pcs.firePropertyChange("emptiesStyles", this.emptiesStyles, this.emptiesStyles = emptiesStyles);
	}

	public Number getReturns() {
		return returns;
	}

	/**
	 * A non-zero returns value sends "onToReturn" (singular), not a name built from the field;
	 * keep this exact string in step with the state machine's trigger list.
	 */
	public void setReturns(Number returns) {
		if(returns.longValue()!=0) {
			statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER,"onToReturn"));
		}
		this.returns = returns;
	}
	
	public String getReturnsCaption() {
		return returnsCaption;
	}

	public void setReturnsCaption(String returnsCaption) {
		log.debug("firePropertyChange(\"returnsCaption\",{},{}",this.returnsCaption,returnsCaption);
		pcs.firePropertyChange("returnsCaption", this.returnsCaption, this.returnsCaption = returnsCaption);
	}

	public Boolean getReturnsEnabled() {
		return returnsEnabled;
	}

	public void setReturnsEnabled(Boolean returnsEnabled) {
		log.debug("firePropertyChange(\"returnsEnabled\",{},{}",this.returnsEnabled,returnsEnabled);
		pcs.firePropertyChange("returnsEnabled", this.returnsEnabled, this.returnsEnabled = returnsEnabled);
	}

	public Object getReturnsImage() {
		return returnsImage;
	}

	public void setReturnsImage(Object returnsImage) {
		log.debug("firePropertyChange(\"returnsImage\",{},{}",this.returnsImage,returnsImage);
		pcs.firePropertyChange("returnsImage", this.returnsImage, this.returnsImage = returnsImage);
	}

	public String getReturnsStyles() {
		return returnsStyles;
	}

	public void setReturnsStyles(String returnsStyles) {
		log.debug("firePropertyChange(\"returnsStyles\",{},{}",this.returnsStyles,returnsStyles);
		pcs.firePropertyChange("returnsStyles", this.returnsStyles, this.returnsStyles = returnsStyles);
	}

	public Number getSkuin() {
		return skuin;
	}

	/**
	 * The skuin value sends "onSku"; e.g. 3 gives longValue 3 and triggers, 0.4 gives 0 and does
	 * not.
	 */
	public void setSkuin(Number skuin) {
		if(skuin.longValue()!=0) {
			statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER,"onSku"));
		}
		this.skuin = skuin;
	}
	
	public String getSkuinCaption() {
		return skuinCaption;
	}

	public void setSkuinCaption(String skuinCaption) {
		log.debug("firePropertyChange(\"skuinCaption\",{},{}",this.skuinCaption,skuinCaption);
		pcs.firePropertyChange("skuinCaption", this.skuinCaption, this.skuinCaption = skuinCaption);
	}

	public Boolean getSkuinEnabled() {
		return skuinEnabled;
	}

	public void setSkuinEnabled(Boolean skuinEnabled) {
		log.debug("firePropertyChange(\"skuinEnabled\",{},{}",this.skuinEnabled,skuinEnabled);
		pcs.firePropertyChange("skuinEnabled", this.skuinEnabled, this.skuinEnabled = skuinEnabled);
	}

	public Object getSkuinImage() {
		return skuinImage;
	}

	public void setSkuinImage(Object skuinImage) {
		log.debug("firePropertyChange(\"skuinImage\",{},{}",this.skuinImage,skuinImage);
		pcs.firePropertyChange("skuinImage", this.skuinImage, this.skuinImage = skuinImage);
	}

	public String getSkuinStyles() {
		return skuinStyles;
	}

	public void setSkuinStyles(String skuinStyles) {
		log.debug("firePropertyChange(\"skuinStyles\",{},{}",this.skuinStyles,skuinStyles);
		pcs.firePropertyChange("skuinStyles", this.skuinStyles, this.skuinStyles = skuinStyles);
	}

	public Number getToplu() {
		return toplu;
	}

	/**
	 * Sends "onToPlu", a different trigger from the "onPlu" sent by setPlu, so the two PLU-related
	 * actions are handled separately by the state machine.
	 */
	public void setToplu(Number toplu) {
		if(toplu.longValue()!=0) {
			statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER,"onToPlu"));
		}
		this.toplu = toplu;
	}
	
	public String getTopluCaption() {
		return topluCaption;
	}

	public void setTopluCaption(String topluCaption) {
		log.debug("firePropertyChange(\"topluCaption\",{},{}",this.topluCaption,topluCaption);
		pcs.firePropertyChange("topluCaption", this.topluCaption, this.topluCaption = topluCaption);
	}

	public Boolean getTopluEnabled() {
		return topluEnabled;
	}

	public void setTopluEnabled(Boolean topluEnabled) {
		log.debug("firePropertyChange(\"topluEnabled\",{},{}",this.topluEnabled,topluEnabled);
		pcs.firePropertyChange("topluEnabled", this.topluEnabled, this.topluEnabled = topluEnabled);
	}

	public Object getTopluImage() {
		return topluImage;
	}

	public void setTopluImage(Object topluImage) {
		log.debug("firePropertyChange(\"topluImage\",{},{}",this.topluImage,topluImage);
		pcs.firePropertyChange("topluImage", this.topluImage, this.topluImage = topluImage);
	}

	public String getTopluStyles() {
		return topluStyles;
	}

	public void setTopluStyles(String topluStyles) {
		log.debug("firePropertyChange(\"topluStyles\",{},{}",this.topluStyles,topluStyles);
		pcs.firePropertyChange("topluStyles", this.topluStyles, this.topluStyles = topluStyles);
	}

	public Number getChgcus() {
		return chgcus;
	}

	/**
	 * A non-zero chgcus value sends "onCustomer".
	 */
	public void setChgcus(Number chgcus) {
		if(chgcus.longValue()!=0) {
			statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER,"onCustomer"));
		}
		this.chgcus = chgcus;
	}
	
	public String getChgcusCaption() {
		return chgcusCaption;
	}

	public void setChgcusCaption(String chgcusCaption) {
		log.debug("firePropertyChange(\"chgcusCaption\",{},{}",this.chgcusCaption,chgcusCaption);
		pcs.firePropertyChange("chgcusCaption", this.chgcusCaption, this.chgcusCaption = chgcusCaption);
	}

	public Boolean getChgcusEnabled() {
		return chgcusEnabled;
	}

	public void setChgcusEnabled(Boolean chgcusEnabled) {
		log.debug("firePropertyChange(\"chgcusEnabled\",{},{}",this.chgcusEnabled,chgcusEnabled);
		pcs.firePropertyChange("chgcusEnabled", this.chgcusEnabled, this.chgcusEnabled = chgcusEnabled);
	}

	public Object getChgcusImage() {
		return chgcusImage;
	}

	public void setChgcusImage(Object chgcusImage) {
		log.debug("firePropertyChange(\"chgcusImage\",{},{}",this.chgcusImage,chgcusImage);
		pcs.firePropertyChange("chgcusImage", this.chgcusImage, this.chgcusImage = chgcusImage);
	}

	public String getChgcusStyles() {
		return chgcusStyles;
	}

	public void setChgcusStyles(String chgcusStyles) {
		log.debug("firePropertyChange(\"chgcusStyles\",{},{}",this.chgcusStyles,chgcusStyles);
		pcs.firePropertyChange("chgcusStyles", this.chgcusStyles, this.chgcusStyles = chgcusStyles);
	}

	public Number getPark() {
		return park;
	}

	/**
	 * A non-zero park value sends "onPark"; setUnpark below sends the matching "onUnpark" as a
	 * separate trigger.
	 */
	public void setPark(Number park) {
		if(park.longValue()!=0) {
			statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER,"onPark"));
		}
		this.park = park;
	}
	
	public String getParkCaption() {
		return parkCaption;
	}

	public void setParkCaption(String parkCaption) {
		log.debug("firePropertyChange(\"parkCaption\",{},{}",this.parkCaption,parkCaption);
		pcs.firePropertyChange("parkCaption", this.parkCaption, this.parkCaption = parkCaption);
	}

	public Boolean getParkEnabled() {
		return parkEnabled;
	}

	public void setParkEnabled(Boolean parkEnabled) {
		log.debug("firePropertyChange(\"parkEnabled\",{},{}",this.parkEnabled,parkEnabled);
		pcs.firePropertyChange("parkEnabled", this.parkEnabled, this.parkEnabled = parkEnabled);
	}

	public Object getParkImage() {
		return parkImage;
	}

	public void setParkImage(Object parkImage) {
		log.debug("firePropertyChange(\"parkImage\",{},{}",this.parkImage,parkImage);
		pcs.firePropertyChange("parkImage", this.parkImage, this.parkImage = parkImage);
	}

	public String getParkStyles() {
		return parkStyles;
	}

	public void setParkStyles(String parkStyles) {
		log.debug("firePropertyChange(\"parkStyles\",{},{}",this.parkStyles,parkStyles);
		pcs.firePropertyChange("parkStyles", this.parkStyles, this.parkStyles = parkStyles);
	}

	public Number getUnpark() {
		return unpark;
	}

	/**
	 * Sends "onUnpark"; the stored value is not reset afterwards, so a later call with the same
	 * non-zero number triggers again.
	 */
	public void setUnpark(Number unpark) {
		if(unpark.longValue()!=0) {
			statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER,"onUnpark"));
		}
		this.unpark = unpark;
	}
	
	public String getUnparkCaption() {
		return unparkCaption;
	}

	public void setUnparkCaption(String unparkCaption) {
		log.debug("firePropertyChange(\"unparkCaption\",{},{}",this.unparkCaption,unparkCaption);
		pcs.firePropertyChange("unparkCaption", this.unparkCaption, this.unparkCaption = unparkCaption);
	}

	public Boolean getUnparkEnabled() {
		return unparkEnabled;
	}

	public void setUnparkEnabled(Boolean unparkEnabled) {
		log.debug("firePropertyChange(\"unparkEnabled\",{},{}",this.unparkEnabled,unparkEnabled);
		pcs.firePropertyChange("unparkEnabled", this.unparkEnabled, this.unparkEnabled = unparkEnabled);
	}

	public Object getUnparkImage() {
		return unparkImage;
	}

	public void setUnparkImage(Object unparkImage) {
		log.debug("firePropertyChange(\"unparkImage\",{},{}",this.unparkImage,unparkImage);
		pcs.firePropertyChange("unparkImage", this.unparkImage, this.unparkImage = unparkImage);
	}

	public String getUnparkStyles() {
		return unparkStyles;
	}

	public void setUnparkStyles(String unparkStyles) {
		log.debug("firePropertyChange(\"unparkStyles\",{},{}",this.unparkStyles,unparkStyles);
		pcs.firePropertyChange("unparkStyles", this.unparkStyles, this.unparkStyles = unparkStyles);
	}

	public Number getRevert() {
		return revert;
	}

	/**
	 * A non-zero revert value sends "onRevert".
	 */
	public void setRevert(Number revert) {
		if(revert.longValue()!=0) {
			statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER,"onRevert"));
		}
		this.revert = revert;
	}
	
	public String getRevertCaption() {
		return revertCaption;
	}

	public void setRevertCaption(String revertCaption) {
		log.debug("firePropertyChange(\"revertCaption\",{},{}",this.revertCaption,revertCaption);
		pcs.firePropertyChange("revertCaption", this.revertCaption, this.revertCaption = revertCaption);
	}

	public Boolean getRevertEnabled() {
		return revertEnabled;
	}

	public void setRevertEnabled(Boolean revertEnabled) {
		log.debug("firePropertyChange(\"revertEnabled\",{},{}",this.revertEnabled,revertEnabled);
		pcs.firePropertyChange("revertEnabled", this.revertEnabled, this.revertEnabled = revertEnabled);
	}

	public Object getRevertImage() {
		return revertImage;
	}

	public void setRevertImage(Object revertImage) {
		log.debug("firePropertyChange(\"revertImage\",{},{}",this.revertImage,revertImage);
		pcs.firePropertyChange("revertImage", this.revertImage, this.revertImage = revertImage);
	}

	public String getRevertStyles() {
		return revertStyles;
	}

	public void setRevertStyles(String revertStyles) {
		log.debug("firePropertyChange(\"revertStyles\",{},{}",this.revertStyles,revertStyles);
		pcs.firePropertyChange("revertStyles", this.revertStyles, this.revertStyles = revertStyles);
	}

	public Number getTotal() {
		return total;
	}

	/**
	 * A non-zero total value sends "onTotal"; the number itself is not passed in the event, only
	 * the trigger name, so handlers that need it must read getTotal, which still returns the old
	 * value during a synchronous dispatch.
	 */
	public void setTotal(Number total) {
		if(total.longValue()!=0) {
			statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER,"onTotal"));
		}
		this.total = total;
	}
	
	public String getTotalCaption() {
		return totalCaption;
	}

	public void setTotalCaption(String totalCaption) {
		log.debug("firePropertyChange(\"totalCaption\",{},{}",this.totalCaption,totalCaption);
		pcs.firePropertyChange("totalCaption", this.totalCaption, this.totalCaption = totalCaption);
	}

	public Boolean getTotalEnabled() {
		return totalEnabled;
	}

	public void setTotalEnabled(Boolean totalEnabled) {
		log.debug("firePropertyChange(\"totalEnabled\",{},{}",this.totalEnabled,totalEnabled);
		pcs.firePropertyChange("totalEnabled", this.totalEnabled, this.totalEnabled = totalEnabled);
	}

	public Object getTotalImage() {
		return totalImage;
	}

	public void setTotalImage(Object totalImage) {
		log.debug("firePropertyChange(\"totalImage\",{},{}",this.totalImage,totalImage);
		pcs.firePropertyChange("totalImage", this.totalImage, this.totalImage = totalImage);
	}

	public String getTotalStyles() {
		return totalStyles;
	}

	public void setTotalStyles(String totalStyles) {
		log.debug("firePropertyChange(\"totalStyles\",{},{}",this.totalStyles,totalStyles);
		pcs.firePropertyChange("totalStyles", this.totalStyles, this.totalStyles = totalStyles);
	}

	public Number getToshop() {
		return toshop;
	}

	/**
	 * The toshop value sends "onShop", dropping the "to" prefix of the field name.
	 */
	public void setToshop(Number toshop) {
		if(toshop.longValue()!=0) {
			statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER,"onShop"));
		}
		this.toshop = toshop;
	}
	
	public String getToshopCaption() {
		return toshopCaption;
	}

	public void setToshopCaption(String toshopCaption) {
		log.debug("firePropertyChange(\"toshopCaption\",{},{}",this.toshopCaption,toshopCaption);
		pcs.firePropertyChange("toshopCaption", this.toshopCaption, this.toshopCaption = toshopCaption);
	}

	public Boolean getToshopEnabled() {
		return toshopEnabled;
	}

	public void setToshopEnabled(Boolean toshopEnabled) {
		log.debug("firePropertyChange(\"toshopEnabled\",{},{}",this.toshopEnabled,toshopEnabled);
		pcs.firePropertyChange("toshopEnabled", this.toshopEnabled, this.toshopEnabled = toshopEnabled);
	}

	public Object getToshopImage() {
		return toshopImage;
	}

	public void setToshopImage(Object toshopImage) {
		log.debug("firePropertyChange(\"toshopImage\",{},{}",this.toshopImage,toshopImage);
		pcs.firePropertyChange("toshopImage", this.toshopImage, this.toshopImage = toshopImage);
	}

	public String getToshopStyles() {
		return toshopStyles;
	}

	public void setToshopStyles(String toshopStyles) {
		log.debug("firePropertyChange(\"toshopStyles\",{},{}",this.toshopStyles,toshopStyles);
		pcs.firePropertyChange("toshopStyles", this.toshopStyles, this.toshopStyles = toshopStyles);
	}

	public Number getToclaims() {
		return toclaims;
	}

	/**
	 * The toclaims value sends "onClaims".
	 */
	public void setToclaims(Number toclaims) {
		if(toclaims.longValue()!=0) {
			statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER,"onClaims"));
		}
		this.toclaims = toclaims;
	}
	
	public String getToclaimsCaption() {
		return toclaimsCaption;
	}

	public void setToclaimsCaption(String toclaimsCaption) {
		log.debug("firePropertyChange(\"toclaimsCaption\",{},{}",this.toclaimsCaption,toclaimsCaption);
		pcs.firePropertyChange("toclaimsCaption", this.toclaimsCaption, this.toclaimsCaption = toclaimsCaption);
	}

	public Boolean getToclaimsEnabled() {
		return toclaimsEnabled;
	}

	public void setToclaimsEnabled(Boolean toclaimsEnabled) {
		log.debug("firePropertyChange(\"toclaimsEnabled\",{},{}",this.toclaimsEnabled,toclaimsEnabled);
		pcs.firePropertyChange("toclaimsEnabled", this.toclaimsEnabled, this.toclaimsEnabled = toclaimsEnabled);
	}

	public Object getToclaimsImage() {
		return toclaimsImage;
	}

	public void setToclaimsImage(Object toclaimsImage) {
		log.debug("firePropertyChange(\"toclaimsImage\",{},{}",this.toclaimsImage,toclaimsImage);
		pcs.firePropertyChange("toclaimsImage", this.toclaimsImage, this.toclaimsImage = toclaimsImage);
	}

	public String getToclaimsStyles() {
		return toclaimsStyles;
	}

	public void setToclaimsStyles(String toclaimsStyles) {
		log.debug("firePropertyChange(\"toclaimsStyles\",{},{}",this.toclaimsStyles,toclaimsStyles);
		pcs.firePropertyChange("toclaimsStyles", this.toclaimsStyles, this.toclaimsStyles = toclaimsStyles);
	}

	public Number getRefund() {
		return refund;
	}

	/**
	 * A non-zero refund value sends "onRefund".
	 */
	public void setRefund(Number refund) {
		if(refund.longValue()!=0) {
			statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER,"onRefund"));
		}
		this.refund = refund;
	}
	
	public String getRefundCaption() {
		return refundCaption;
	}

	public void setRefundCaption(String refundCaption) {
		log.debug("firePropertyChange(\"refundCaption\",{},{}",this.refundCaption,refundCaption);
		pcs.firePropertyChange("refundCaption", this.refundCaption, this.refundCaption = refundCaption);
	}

	public Boolean getRefundEnabled() {
		return refundEnabled;
	}

	public void setRefundEnabled(Boolean refundEnabled) {
		log.debug("firePropertyChange(\"refundEnabled\",{},{}",this.refundEnabled,refundEnabled);
		pcs.firePropertyChange("refundEnabled", this.refundEnabled, this.refundEnabled = refundEnabled);
	}

	public Object getRefundImage() {
		return refundImage;
	}

	public void setRefundImage(Object refundImage) {
		log.debug("firePropertyChange(\"refundImage\",{},{}",this.refundImage,refundImage);
		pcs.firePropertyChange("refundImage", this.refundImage, this.refundImage = refundImage);
	}

	public String getRefundStyles() {
		return refundStyles;
	}

	public void setRefundStyles(String refundStyles) {
		log.debug("firePropertyChange(\"refundStyles\",{},{}",this.refundStyles,refundStyles);
		pcs.firePropertyChange("refundStyles", this.refundStyles, this.refundStyles = refundStyles);
	}

	public Number getInvert() {
		return invert;
	}

	/**
	 * A non-zero invert value sends "onInvert".
	 */
	public void setInvert(Number invert) {
		if(invert.longValue()!=0) {
			statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER,"onInvert"));
		}
		this.invert = invert;
	}
	
	public String getInvertCaption() {
		return invertCaption;
	}

	public void setInvertCaption(String invertCaption) {
		log.debug("firePropertyChange(\"invertCaption\",{},{}",this.invertCaption,invertCaption);
		pcs.firePropertyChange("invertCaption", this.invertCaption, this.invertCaption = invertCaption);
	}

	public Boolean getInvertEnabled() {
		return invertEnabled;
	}

	public void setInvertEnabled(Boolean invertEnabled) {
		log.debug("firePropertyChange(\"invertEnabled\",{},{}",this.invertEnabled,invertEnabled);
		pcs.firePropertyChange("invertEnabled", this.invertEnabled, this.invertEnabled = invertEnabled);
	}

	public Object getInvertImage() {
		return invertImage;
	}

	public void setInvertImage(Object invertImage) {
		log.debug("firePropertyChange(\"invertImage\",{},{}",this.invertImage,invertImage);
		pcs.firePropertyChange("invertImage", this.invertImage, this.invertImage = invertImage);
	}

	public String getInvertStyles() {
		return invertStyles;
	}

	public void setInvertStyles(String invertStyles) {
		log.debug("firePropertyChange(\"invertStyles\",{},{}",this.invertStyles,invertStyles);
		pcs.firePropertyChange("invertStyles", this.invertStyles, this.invertStyles = invertStyles);
	}

	public Number getAdditions() {
		return additions;
	}

	/**
	 * A non-zero additions value sends "onAdditions".
	 */
	public void setAdditions(Number additions) {
		if(additions.longValue()!=0) {
			statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER,"onAdditions"));
		}
		this.additions = additions;
	}
	
	public String getAdditionsCaption() {
		return additionsCaption;
	}

	public void setAdditionsCaption(String additionsCaption) {
		log.debug("firePropertyChange(\"additionsCaption\",{},{}",this.additionsCaption,additionsCaption);
		pcs.firePropertyChange("additionsCaption", this.additionsCaption, this.additionsCaption = additionsCaption);
	}

	public Boolean getAdditionsEnabled() {
		return additionsEnabled;
	}

	public void setAdditionsEnabled(Boolean additionsEnabled) {
		log.debug("firePropertyChange(\"additionsEnabled\",{},{}",this.additionsEnabled,additionsEnabled);
		pcs.firePropertyChange("additionsEnabled", this.additionsEnabled, this.additionsEnabled = additionsEnabled);
	}

	public Object getAdditionsImage() {
		return additionsImage;
	}

	public void setAdditionsImage(Object additionsImage) {
		log.debug("firePropertyChange(\"additionsImage\",{},{}",this.additionsImage,additionsImage);
		pcs.firePropertyChange("additionsImage", this.additionsImage, this.additionsImage = additionsImage);
	}

	public String getAdditionsStyles() {
		return additionsStyles;
	}

	public void setAdditionsStyles(String additionsStyles) {
		log.debug("firePropertyChange(\"additionsStyles\",{},{}",this.additionsStyles,additionsStyles);
		pcs.firePropertyChange("additionsStyles", this.additionsStyles, this.additionsStyles = additionsStyles);
	}

	public Number getSwap() {
		return swap;
	}

	/**
	 * A non-zero swap value sends "onSwap".
	 */
	public void setSwap(Number swap) {
		if(swap.longValue()!=0) {
			statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER,"onSwap"));
		}
		this.swap = swap;
	}
	
	public String getSwapCaption() {
		return swapCaption;
	}

	public void setSwapCaption(String swapCaption) {
		log.debug("firePropertyChange(\"swapCaption\",{},{}",this.swapCaption,swapCaption);
		pcs.firePropertyChange("swapCaption", this.swapCaption, this.swapCaption = swapCaption);
	}

	public Boolean getSwapEnabled() {
		return swapEnabled;
	}

	public void setSwapEnabled(Boolean swapEnabled) {
		log.debug("firePropertyChange(\"swapEnabled\",{},{}",this.swapEnabled,swapEnabled);
		pcs.firePropertyChange("swapEnabled", this.swapEnabled, this.swapEnabled = swapEnabled);
	}

	public Object getSwapImage() {
		return swapImage;
	}

	public void setSwapImage(Object swapImage) {
		log.debug("firePropertyChange(\"swapImage\",{},{}",this.swapImage,swapImage);
		pcs.firePropertyChange("swapImage", this.swapImage, this.swapImage = swapImage);
	}

	public String getSwapStyles() {
		return swapStyles;
	}

	public void setSwapStyles(String swapStyles) {
		log.debug("firePropertyChange(\"swapStyles\",{},{}",this.swapStyles,swapStyles);
		pcs.firePropertyChange("swapStyles", this.swapStyles, this.swapStyles = swapStyles);
	}

	public Number getDrawer() {
		return drawer;
	}

	/**
	 * A non-zero drawer value sends "onDrawer".
	 */
	public void setDrawer(Number drawer) {
		if(drawer.longValue()!=0) {
			statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER,"onDrawer"));
		}
		this.drawer = drawer;
	}
	
	public String getDrawerCaption() {
		return drawerCaption;
	}

	public void setDrawerCaption(String drawerCaption) {
		log.debug("firePropertyChange(\"drawerCaption\",{},{}",this.drawerCaption,drawerCaption);
		pcs.firePropertyChange("drawerCaption", this.drawerCaption, this.drawerCaption = drawerCaption);
	}

	public Boolean getDrawerEnabled() {
		return drawerEnabled;
	}

	public void setDrawerEnabled(Boolean drawerEnabled) {
		log.debug("firePropertyChange(\"drawerEnabled\",{},{}",this.drawerEnabled,drawerEnabled);
		pcs.firePropertyChange("drawerEnabled", this.drawerEnabled, this.drawerEnabled = drawerEnabled);
	}

	public Object getDrawerImage() {
		return drawerImage;
	}

	public void setDrawerImage(Object drawerImage) {
		log.debug("firePropertyChange(\"drawerImage\",{},{}",this.drawerImage,drawerImage);
		pcs.firePropertyChange("drawerImage", this.drawerImage, this.drawerImage = drawerImage);
	}

	public String getDrawerStyles() {
		return drawerStyles;
	}

	public void setDrawerStyles(String drawerStyles) {
		log.debug("firePropertyChange(\"drawerStyles\",{},{}",this.drawerStyles,drawerStyles);
		pcs.firePropertyChange("drawerStyles", this.drawerStyles, this.drawerStyles = drawerStyles);
	}

	public Number getPrintbon() {
		return printbon;
	}

	/**
	 * The printbon value sends "onRePrint", not a name derived from the field.
	 */
	public void setPrintbon(Number printbon) {
		if(printbon.longValue()!=0) {
			statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER,"onRePrint"));
		}
		this.printbon = printbon;
	}
	
	public String getPrintbonCaption() {
		return printbonCaption;
	}

	public void setPrintbonCaption(String printbonCaption) {
		log.debug("firePropertyChange(\"printbonCaption\",{},{}",this.printbonCaption,printbonCaption);
		pcs.firePropertyChange("printbonCaption", this.printbonCaption, this.printbonCaption = printbonCaption);
	}

	public Boolean getPrintbonEnabled() {
		return printbonEnabled;
	}

	public void setPrintbonEnabled(Boolean printbonEnabled) {
		log.debug("firePropertyChange(\"printbonEnabled\",{},{}",this.printbonEnabled,printbonEnabled);
		pcs.firePropertyChange("printbonEnabled", this.printbonEnabled, this.printbonEnabled = printbonEnabled);
	}

	public Object getPrintbonImage() {
		return printbonImage;
	}

	public void setPrintbonImage(Object printbonImage) {
		log.debug("firePropertyChange(\"printbonImage\",{},{}",this.printbonImage,printbonImage);
		pcs.firePropertyChange("printbonImage", this.printbonImage, this.printbonImage = printbonImage);
	}

	public String getPrintbonStyles() {
		return printbonStyles;
	}

	public void setPrintbonStyles(String printbonStyles) {
		log.debug("firePropertyChange(\"printbonStyles\",{},{}",this.printbonStyles,printbonStyles);
		pcs.firePropertyChange("printbonStyles", this.printbonStyles, this.printbonStyles = printbonStyles);
	}

	public Number getPrintbil() {
		return printbil;
	}

	/**
	 * The printbil value sends "onBilPrint".
	 */
	public void setPrintbil(Number printbil) {
		if(printbil.longValue()!=0) {
			statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER,"onBilPrint"));
		}
		this.printbil = printbil;
	}
	
	public String getPrintbilCaption() {
		return printbilCaption;
	}

	public void setPrintbilCaption(String printbilCaption) {
		log.debug("firePropertyChange(\"printbilCaption\",{},{}",this.printbilCaption,printbilCaption);
		pcs.firePropertyChange("printbilCaption", this.printbilCaption, this.printbilCaption = printbilCaption);
	}

	public Boolean getPrintbilEnabled() {
		return printbilEnabled;
	}

	public void setPrintbilEnabled(Boolean printbilEnabled) {
		log.debug("firePropertyChange(\"printbilEnabled\",{},{}",this.printbilEnabled,printbilEnabled);
		pcs.firePropertyChange("printbilEnabled", this.printbilEnabled, this.printbilEnabled = printbilEnabled);
	}

	public Object getPrintbilImage() {
		return printbilImage;
	}

	public void setPrintbilImage(Object printbilImage) {
		log.debug("firePropertyChange(\"printbilImage\",{},{}",this.printbilImage,printbilImage);
		pcs.firePropertyChange("printbilImage", this.printbilImage, this.printbilImage = printbilImage);
	}

	public String getPrintbilStyles() {
		return printbilStyles;
	}

	public void setPrintbilStyles(String printbilStyles) {
		log.debug("firePropertyChange(\"printbilStyles\",{},{}",this.printbilStyles,printbilStyles);
		pcs.firePropertyChange("printbilStyles", this.printbilStyles, this.printbilStyles = printbilStyles);
	}

	public Number getSlipview() {
		return slipview;
	}

	/**
	 * A non-zero slipview value sends "onSlipview"; this is the last of the 21 action values and,
	 * like the others, a null argument throws before anything changes.
	 */
	public void setSlipview(Number slipview) {
		if(slipview.longValue()!=0) {
			statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER,"onSlipview"));
		}
		this.slipview = slipview;
	}
	
	public String getSlipviewCaption() {
		return slipviewCaption;
	}

	public void setSlipviewCaption(String slipviewCaption) {
		log.debug("firePropertyChange(\"slipviewCaption\",{},{}",this.slipviewCaption,slipviewCaption);
		pcs.firePropertyChange("slipviewCaption", this.slipviewCaption, this.slipviewCaption = slipviewCaption);
	}

	public Boolean getSlipviewEnabled() {
		return slipviewEnabled;
	}

	public void setSlipviewEnabled(Boolean slipviewEnabled) {
		log.debug("firePropertyChange(\"slipviewEnabled\",{},{}",this.slipviewEnabled,slipviewEnabled);
		pcs.firePropertyChange("slipviewEnabled", this.slipviewEnabled, this.slipviewEnabled = slipviewEnabled);
	}

	public Object getSlipviewImage() {
		return slipviewImage;
	}

	public void setSlipviewImage(Object slipviewImage) {
		log.debug("firePropertyChange(\"slipviewImage\",{},{}",this.slipviewImage,slipviewImage);
		pcs.firePropertyChange("slipviewImage", this.slipviewImage, this.slipviewImage = slipviewImage);
	}

	public String getSlipviewStyles() {
		return slipviewStyles;
	}

	/**
	 * Last of the per-action style setters; the read-then-assign argument order matters here
	 * exactly as in setEanCaption.
	 */
	public void setSlipviewStyles(String slipviewStyles) {
		log.debug("firePropertyChange(\"slipviewStyles\",{},{}",this.slipviewStyles,slipviewStyles);
		pcs.firePropertyChange("slipviewStyles", this.slipviewStyles, this.slipviewStyles = slipviewStyles);
	}

	/**
	 * Returns the flag last passed to setNewPosPadEnabled, or null before init has run; it can
	 * disagree with individual action flags changed afterwards.
	 */
	public Boolean getNewPosPadEnabled() {
		return newPosPadEnabled;
	}

	/**
	 * Fans the single flag out to the enabled setter of each of the 21 actions, then records and
	 * publishes the pad-wide flag. Every call therefore issues 22 calls to pcs.firePropertyChange,
	 * each with that action's own old value. A null argument is passed to all 21 setters as well,
	 * leaving every enabled flag null.
	 */
	public void setNewPosPadEnabled(Boolean newPosPadEnabled) {
		// The per-action flags are set before the pad flag, so by the time "newPosPadEnabled" is
		// published, all 21 action flags already hold the new value.
		setEanEnabled(newPosPadEnabled);
		setPluEnabled(newPosPadEnabled);
		setEmptiesEnabled(newPosPadEnabled);
		setReturnsEnabled(newPosPadEnabled);
		setSkuinEnabled(newPosPadEnabled);
		setTopluEnabled(newPosPadEnabled);
		setChgcusEnabled(newPosPadEnabled);
		setParkEnabled(newPosPadEnabled);
		setUnparkEnabled(newPosPadEnabled);
		setRevertEnabled(newPosPadEnabled);
		setTotalEnabled(newPosPadEnabled);
		setToshopEnabled(newPosPadEnabled);
		setToclaimsEnabled(newPosPadEnabled);
		setRefundEnabled(newPosPadEnabled);
		setInvertEnabled(newPosPadEnabled);
		setAdditionsEnabled(newPosPadEnabled);
		setSwapEnabled(newPosPadEnabled);
		setDrawerEnabled(newPosPadEnabled);
		setPrintbonEnabled(newPosPadEnabled);
		setPrintbilEnabled(newPosPadEnabled);
		setSlipviewEnabled(newPosPadEnabled);
		// The old value logged here is still the previous pad flag because the field is only
		// assigned in the next statement.
		log.debug("firePropertyChange(\"newPosPadEnabled\",{},{}",this.newPosPadEnabled,newPosPadEnabled);
		// Same read-then-assign argument order as the per-action setters: the first
		// this.newPosPadEnabled is the old flag, the assignment supplies the new one.
		pcs.firePropertyChange("newPosPadEnabled", this.newPosPadEnabled, this.newPosPadEnabled = newPosPadEnabled);
	}

	/**
	 * Called with the host and port to connect to; the pad is usable only after this has run,
	 * because the base class sets up what the setters rely on.
	 */
	@Override
	public void init(String host, int port) {
		// Must come first: setNewPosPadEnabled below goes through pcs, and the base init runs
		// before it so the 22 changes are issued through the base class as left by that init.
		super.init(host, port);
		// Leaves every action and the pad itself disabled after start-up; enabling happens only
		// when something later calls setNewPosPadEnabled(true) or an individual enabled setter.
		setNewPosPadEnabled(false);
	}
	

}
