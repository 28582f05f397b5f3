/*
 * SelectionPad holds the state of a pad of five buttons: insert, select, deselect, selectall and
 * titleline. Each button has a numeric trigger property and four display properties: caption,
 * enabled flag, image and styles. Setting a trigger to a nonzero value sends a named TRIGGER
 * MessageEvent to the inherited statemachine. Display setters store the value and announce old and
 * new through the inherited pcs. A pad-wide enabled flag fans out to the five per-button flags,
 * and init disables the whole pad once the superclass has been initialised.
 */
package net.pelnono.sample.pos.statemachines.cashterminal;

import org.eclipse.osbp.abstractstatemachine.AbstractEventSource;
import org.eclipse.osbp.ui.api.message.MessageEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Adds no fields beyond the button properties and the pad flag, so statemachine and pcs are
 * inherited from AbstractEventSource and must be ready before any trigger or display setter is
 * called.
 */
public class SelectionPad extends AbstractEventSource {
	/**
	 * A fixed category string, so debug output from every instance shares one logger name.
	 */
	private Logger log = LoggerFactory.getLogger("datacontrol.net.pelnono.sample.pos.statemachines.cashterminal.SelectionPad");

		/**
		 * Written only by setSelectionPadEnabled and read only by its getter; it stays null until
		 * init or an explicit call sets it.
		 */
		private Boolean selectionPadEnabled;

		/**
		 * Last value handed to setInsert, whether it triggered or not; writing it fires no
		 * property-change event.
		 */
		private Number insert;
	
		/**
		 * returns insert.
		 * 
		 * @return insert
		 */
		public Number getInsert() {
			return insert;
		}
		/**
		 * sets insert.
		 * 
		 * @param insert
		 */				
		public void setInsert(Number insert) {
			// longValue truncates, so 1 or -3 trigger while 0 and a Double 0.7 (longValue 0) do
			// not; a null argument throws NullPointerException here, before the field is changed.
			if(insert.longValue()!=0){
				// The event is dispatched before the assignment below, so anything run inside
				// processEvent that calls getInsert still sees the previous value.
				statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onNew"));			
			}
		 	// Zero is stored too, which lets a caller reset the value without sending "onNew".
		 	this.insert = insert;	
		}
	
    private String insertCaption;

	/**
	 * returns insertCaption.
	 * 
	 * @return insertCaption
	 */
	public String getInsertCaption() {
		return insertCaption;
	}	
	/**
	 * sets insertCaption.
	 * 
	 * @param insertCaption
	 */			
	public void setInsertCaption(String insertCaption) {
		// Logs the current and the incoming caption before the field is overwritten.
		log.debug("firePropertyChange(\"insertCaption\",{},{}", this.insertCaption,insertCaption);
        // The old value must be captured before the assignment so listeners receive both sides of
        // the change.
        String oldInsertCaption = this.insertCaption;
        this.insertCaption = insertCaption;
        // Listeners see the new caption already stored, since this runs after the assignment.
        pcs.firePropertyChange("insertCaption", oldInsertCaption, insertCaption);
	}
	
    private Boolean insertEnabled;

	/**
	 * returns insertEnabled.
	 * 
	 * @return insertEnabled
	 */
	public Boolean getInsertEnabled() {
		return insertEnabled;
	}	
	/**
	 * sets insertEnabled.
	 * 
	 * @param insertEnabled
	 */			
	public void setInsertEnabled(Boolean insertEnabled) {
		// Called directly or through setSelectionPadEnabled, which passes the pad-wide flag here.
		log.debug("firePropertyChange(\"insertEnabled\",{},{}", this.insertEnabled,insertEnabled);
        Boolean oldInsertEnabled = this.insertEnabled;
        this.insertEnabled = insertEnabled;
        pcs.firePropertyChange("insertEnabled", oldInsertEnabled, insertEnabled);
	}
	
    private Object insertImage;

	/**
	 * returns insertImage.
	 * 
	 * @return insertImage
	 */
	public Object getInsertImage() {
		return insertImage;
	}	
	/**
	 * sets insertImage.
	 * 
	 * @param insertImage
	 */			
	public void setInsertImage(Object insertImage) {
		// The image is typed Object and passed through unchanged; nothing here checks its kind.
		log.debug("firePropertyChange(\"insertImage\",{},{}", this.insertImage,insertImage);
        Object oldInsertImage = this.insertImage;
        this.insertImage = insertImage;
        pcs.firePropertyChange("insertImage", oldInsertImage, insertImage);
	}
	
    private String insertStyles;

	/**
	 * returns insertStyles.
	 * 
	 * @return insertStyles
	 */
	public String getInsertStyles() {
		return insertStyles;
	}	
	/**
	 * sets insertStyles.
	 * 
	 * @param insertStyles
	 */			
	public void setInsertStyles(String insertStyles) {
		// Styles are kept as a single string and are not parsed here.
		log.debug("firePropertyChange(\"insertStyles\",{},{}", this.insertStyles,insertStyles);
        String oldInsertStyles = this.insertStyles;
        this.insertStyles = insertStyles;
        pcs.firePropertyChange("insertStyles", oldInsertStyles, insertStyles);
	}
	
		private Number select;
	
		/**
		 * returns select.
		 * 
		 * @return select
		 */
		public Number getSelect() {
			return select;
		}
		/**
		 * sets select.
		 * 
		 * @param select
		 */				
		public void setSelect(Number select) {
			// Same rule as setInsert: a nonzero truncated value sends "onRead", zero only stores,
			// null throws before storing.
			if(select.longValue()!=0){
				statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onRead"));			
			}
		 	// Stored after dispatch, so the state machine cannot read the new select value while
		 	// handling "onRead".
		 	this.select = select;	
		}
	
    private String selectCaption;

	/**
	 * returns selectCaption.
	 * 
	 * @return selectCaption
	 */
	public String getSelectCaption() {
		return selectCaption;
	}	
	/**
	 * sets selectCaption.
	 * 
	 * @param selectCaption
	 */			
	public void setSelectCaption(String selectCaption) {
		// Same capture-assign-fire order as the other display setters.
		log.debug("firePropertyChange(\"selectCaption\",{},{}", this.selectCaption,selectCaption);
        String oldSelectCaption = this.selectCaption;
        this.selectCaption = selectCaption;
        pcs.firePropertyChange("selectCaption", oldSelectCaption, selectCaption);
	}
	
    private Boolean selectEnabled;

	/**
	 * returns selectEnabled.
	 * 
	 * @return selectEnabled
	 */
	public Boolean getSelectEnabled() {
		return selectEnabled;
	}	
	/**
	 * sets selectEnabled.
	 * 
	 * @param selectEnabled
	 */			
	public void setSelectEnabled(Boolean selectEnabled) {
		// Also driven by setSelectionPadEnabled, so a pad-wide change overwrites any value set
		// here earlier.
		log.debug("firePropertyChange(\"selectEnabled\",{},{}", this.selectEnabled,selectEnabled);
        Boolean oldSelectEnabled = this.selectEnabled;
        this.selectEnabled = selectEnabled;
        pcs.firePropertyChange("selectEnabled", oldSelectEnabled, selectEnabled);
	}
	
    private Object selectImage;

	/**
	 * returns selectImage.
	 * 
	 * @return selectImage
	 */
	public Object getSelectImage() {
		return selectImage;
	}	
	/**
	 * sets selectImage.
	 * 
	 * @param selectImage
	 */			
	public void setSelectImage(Object selectImage) {
		log.debug("firePropertyChange(\"selectImage\",{},{}", this.selectImage,selectImage);
        Object oldSelectImage = this.selectImage;
        this.selectImage = selectImage;
        pcs.firePropertyChange("selectImage", oldSelectImage, selectImage);
	}
	
    private String selectStyles;

	/**
	 * returns selectStyles.
	 * 
	 * @return selectStyles
	 */
	public String getSelectStyles() {
		return selectStyles;
	}	
	/**
	 * sets selectStyles.
	 * 
	 * @param selectStyles
	 */			
	public void setSelectStyles(String selectStyles) {
		log.debug("firePropertyChange(\"selectStyles\",{},{}", this.selectStyles,selectStyles);
        String oldSelectStyles = this.selectStyles;
        this.selectStyles = selectStyles;
        pcs.firePropertyChange("selectStyles", oldSelectStyles, selectStyles);
	}
	
		/**
		 * Trigger property whose nonzero values send "onDiscard".
		 */
		private Number deselect;
	
		/**
		 * returns deselect.
		 * 
		 * @return deselect
		 */
		public Number getDeselect() {
			return deselect;
		}
		/**
		 * sets deselect.
		 * 
		 * @param deselect
		 */				
		public void setDeselect(Number deselect) {
			// A value such as 2 sends "onDiscard"; 0 is stored silently; null fails before the
			// field changes.
			if(deselect.longValue()!=0){
				statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onDiscard"));			
			}
		 	// Assigned after processEvent returns or throws; if processEvent throws, this line is
		 	// not reached and the old value stays.
		 	this.deselect = deselect;	
		}
	
    private String deselectCaption;

	/**
	 * returns deselectCaption.
	 * 
	 * @return deselectCaption
	 */
	public String getDeselectCaption() {
		return deselectCaption;
	}	
	/**
	 * sets deselectCaption.
	 * 
	 * @param deselectCaption
	 */			
	public void setDeselectCaption(String deselectCaption) {
		// Logs before the swap, matching the other caption setters.
		log.debug("firePropertyChange(\"deselectCaption\",{},{}", this.deselectCaption,deselectCaption);
        String oldDeselectCaption = this.deselectCaption;
        this.deselectCaption = deselectCaption;
        pcs.firePropertyChange("deselectCaption", oldDeselectCaption, deselectCaption);
	}
	
    private Boolean deselectEnabled;

	/**
	 * returns deselectEnabled.
	 * 
	 * @return deselectEnabled
	 */
	public Boolean getDeselectEnabled() {
		return deselectEnabled;
	}	
	/**
	 * sets deselectEnabled.
	 * 
	 * @param deselectEnabled
	 */			
	public void setDeselectEnabled(Boolean deselectEnabled) {
		// Overwritten by setSelectionPadEnabled as well.
		log.debug("firePropertyChange(\"deselectEnabled\",{},{}", this.deselectEnabled,deselectEnabled);
        Boolean oldDeselectEnabled = this.deselectEnabled;
        this.deselectEnabled = deselectEnabled;
        pcs.firePropertyChange("deselectEnabled", oldDeselectEnabled, deselectEnabled);
	}
	
    private Object deselectImage;

	/**
	 * returns deselectImage.
	 * 
	 * @return deselectImage
	 */
	public Object getDeselectImage() {
		return deselectImage;
	}	
	/**
	 * sets deselectImage.
	 * 
	 * @param deselectImage
	 */			
	public void setDeselectImage(Object deselectImage) {
		log.debug("firePropertyChange(\"deselectImage\",{},{}", this.deselectImage,deselectImage);
        Object oldDeselectImage = this.deselectImage;
        this.deselectImage = deselectImage;
        pcs.firePropertyChange("deselectImage", oldDeselectImage, deselectImage);
	}
	
    private String deselectStyles;

	/**
	 * returns deselectStyles.
	 * 
	 * @return deselectStyles
	 */
	public String getDeselectStyles() {
		return deselectStyles;
	}	
	/**
	 * sets deselectStyles.
	 * 
	 * @param deselectStyles
	 */			
	public void setDeselectStyles(String deselectStyles) {
		log.debug("firePropertyChange(\"deselectStyles\",{},{}", this.deselectStyles,deselectStyles);
        String oldDeselectStyles = this.deselectStyles;
        this.deselectStyles = deselectStyles;
        pcs.firePropertyChange("deselectStyles", oldDeselectStyles, deselectStyles);
	}
	
		/**
		 * Trigger property whose nonzero values send "onSelect", not "onSelectall".
		 */
		private Number selectall;
	
		/**
		 * returns selectall.
		 * 
		 * @return selectall
		 */
		public Number getSelectall() {
			return selectall;
		}
		/**
		 * sets selectall.
		 * 
		 * @param selectall
		 */				
		public void setSelectall(Number selectall) {
			// Truncation rule as above: 1 sends "onSelect", 0.9 as a Double does not.
			if(selectall.longValue()!=0){
				statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onSelect"));			
			}
		 	// Stored even when no event was sent.
		 	this.selectall = selectall;	
		}
	
    private String selectallCaption;

	/**
	 * returns selectallCaption.
	 * 
	 * @return selectallCaption
	 */
	public String getSelectallCaption() {
		return selectallCaption;
	}	
	/**
	 * sets selectallCaption.
	 * 
	 * @param selectallCaption
	 */			
	public void setSelectallCaption(String selectallCaption) {
		// Listeners get the "selectallCaption" name with old and new text.
		log.debug("firePropertyChange(\"selectallCaption\",{},{}", this.selectallCaption,selectallCaption);
        String oldSelectallCaption = this.selectallCaption;
        this.selectallCaption = selectallCaption;
        pcs.firePropertyChange("selectallCaption", oldSelectallCaption, selectallCaption);
	}
	
    private Boolean selectallEnabled;

	/**
	 * returns selectallEnabled.
	 * 
	 * @return selectallEnabled
	 */
	public Boolean getSelectallEnabled() {
		return selectallEnabled;
	}	
	/**
	 * sets selectallEnabled.
	 * 
	 * @param selectallEnabled
	 */			
	public void setSelectallEnabled(Boolean selectallEnabled) {
		// The fourth flag set by setSelectionPadEnabled.
		log.debug("firePropertyChange(\"selectallEnabled\",{},{}", this.selectallEnabled,selectallEnabled);
        Boolean oldSelectallEnabled = this.selectallEnabled;
        this.selectallEnabled = selectallEnabled;
        pcs.firePropertyChange("selectallEnabled", oldSelectallEnabled, selectallEnabled);
	}
	
    private Object selectallImage;

	/**
	 * returns selectallImage.
	 * 
	 * @return selectallImage
	 */
	public Object getSelectallImage() {
		return selectallImage;
	}	
	/**
	 * sets selectallImage.
	 * 
	 * @param selectallImage
	 */			
	public void setSelectallImage(Object selectallImage) {
		log.debug("firePropertyChange(\"selectallImage\",{},{}", this.selectallImage,selectallImage);
        Object oldSelectallImage = this.selectallImage;
        this.selectallImage = selectallImage;
        pcs.firePropertyChange("selectallImage", oldSelectallImage, selectallImage);
	}
	
    private String selectallStyles;

	/**
	 * returns selectallStyles.
	 * 
	 * @return selectallStyles
	 */
	public String getSelectallStyles() {
		return selectallStyles;
	}	
	/**
	 * sets selectallStyles.
	 * 
	 * @param selectallStyles
	 */			
	public void setSelectallStyles(String selectallStyles) {
		log.debug("firePropertyChange(\"selectallStyles\",{},{}", this.selectallStyles,selectallStyles);
        String oldSelectallStyles = this.selectallStyles;
        this.selectallStyles = selectallStyles;
        pcs.firePropertyChange("selectallStyles", oldSelectallStyles, selectallStyles);
	}
	
		/**
		 * Trigger property whose nonzero values send "onTitle".
		 */
		private Number titleline;
	
		/**
		 * returns titleline.
		 * 
		 * @return titleline
		 */
		public Number getTitleline() {
			return titleline;
		}
		/**
		 * sets titleline.
		 * 
		 * @param titleline
		 */				
		public void setTitleline(Number titleline) {
			// Same nonzero test; null throws before any dispatch or assignment.
			if(titleline.longValue()!=0){
				statemachine.processEvent(statemachine, new MessageEvent(MessageEvent.EventType.TRIGGER, "onTitle"));			
			}
		 	// Stored after dispatch, so handlers of "onTitle" see the earlier value.
		 	this.titleline = titleline;	
		}
	
    private String titlelineCaption;

	/**
	 * returns titlelineCaption.
	 * 
	 * @return titlelineCaption
	 */
	public String getTitlelineCaption() {
		return titlelineCaption;
	}	
	/**
	 * sets titlelineCaption.
	 * 
	 * @param titlelineCaption
	 */			
	public void setTitlelineCaption(String titlelineCaption) {
		log.debug("firePropertyChange(\"titlelineCaption\",{},{}", this.titlelineCaption,titlelineCaption);
        String oldTitlelineCaption = this.titlelineCaption;
        this.titlelineCaption = titlelineCaption;
        pcs.firePropertyChange("titlelineCaption", oldTitlelineCaption, titlelineCaption);
	}
	
    private Boolean titlelineEnabled;

	/**
	 * returns titlelineEnabled.
	 * 
	 * @return titlelineEnabled
	 */
	public Boolean getTitlelineEnabled() {
		return titlelineEnabled;
	}	
	/**
	 * sets titlelineEnabled.
	 * 
	 * @param titlelineEnabled
	 */			
	public void setTitlelineEnabled(Boolean titlelineEnabled) {
		// The last per-button flag set by setSelectionPadEnabled before the pad-level event.
		log.debug("firePropertyChange(\"titlelineEnabled\",{},{}", this.titlelineEnabled,titlelineEnabled);
        Boolean oldTitlelineEnabled = this.titlelineEnabled;
        this.titlelineEnabled = titlelineEnabled;
        pcs.firePropertyChange("titlelineEnabled", oldTitlelineEnabled, titlelineEnabled);
	}
	
    private Object titlelineImage;

	/**
	 * returns titlelineImage.
	 * 
	 * @return titlelineImage
	 */
	public Object getTitlelineImage() {
		return titlelineImage;
	}	
	/**
	 * sets titlelineImage.
	 * 
	 * @param titlelineImage
	 */			
	public void setTitlelineImage(Object titlelineImage) {
		log.debug("firePropertyChange(\"titlelineImage\",{},{}", this.titlelineImage,titlelineImage);
        Object oldTitlelineImage = this.titlelineImage;
        this.titlelineImage = titlelineImage;
        pcs.firePropertyChange("titlelineImage", oldTitlelineImage, titlelineImage);
	}
	
    private String titlelineStyles;

	/**
	 * returns titlelineStyles.
	 * 
	 * @return titlelineStyles
	 */
	public String getTitlelineStyles() {
		return titlelineStyles;
	}	
	/**
	 * sets titlelineStyles.
	 * 
	 * @param titlelineStyles
	 */			
	public void setTitlelineStyles(String titlelineStyles) {
		// Same pattern as the other styles setters, under the name "titlelineStyles".
		log.debug("firePropertyChange(\"titlelineStyles\",{},{}", this.titlelineStyles,titlelineStyles);
        String oldTitlelineStyles = this.titlelineStyles;
        this.titlelineStyles = titlelineStyles;
        pcs.firePropertyChange("titlelineStyles", oldTitlelineStyles, titlelineStyles);
	}
	

	/**
	 * Returns the pad flag as last set; it can disagree with a per-button flag that was changed
	 * afterwards through its own setter.
	 */
	public Boolean getSelectionPadEnabled() {
		return this.selectionPadEnabled;
	}
	
	/**
	 * Passing null sets all five per-button flags to null as well, since the value is forwarded
	 * unchanged.
	 */
	public void setSelectionPadEnabled(Boolean selectionPadEnabled) {
		
		// The per-button setters run first, so their five change events reach listeners before the
		// "selectionPadEnabled" event fires below.
		setInsertEnabled(selectionPadEnabled);
		setSelectEnabled(selectionPadEnabled);
		setDeselectEnabled(selectionPadEnabled);
		setSelectallEnabled(selectionPadEnabled);
		setTitlelineEnabled(selectionPadEnabled);
	
		log.debug("firePropertyChange(\"selectionPadEnabled\",{},{}", this.selectionPadEnabled, selectionPadEnabled);
		// Old value taken only now, after the fan-out, which does not touch this field.
		Boolean oldSelectionPadEnabled = this.selectionPadEnabled;
		this.selectionPadEnabled = selectionPadEnabled;
		// Fired last, so a listener for this name can rely on all five button flags already
		// holding the new value.
		pcs.firePropertyChange("selectionPadEnabled", oldSelectionPadEnabled, selectionPadEnabled);
	}


	/**
	 * Overrides init so the pad starts in a known state after the superclass is set up.
	 */
	@Override
	public void init(String host, int port) {
		// Must run first, since the setters below use the inherited pcs.
		super.init(host, port);
		// Starting from null flags, this fires six change events: five from null to false for the
		// buttons, then one for the pad.
		setSelectionPadEnabled(false);
	}	

}
