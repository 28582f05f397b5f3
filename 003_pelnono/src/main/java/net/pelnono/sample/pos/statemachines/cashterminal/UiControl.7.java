package net.pelnono.sample.pos.statemachines.cashterminal;

import java.beans.PropertyChangeSupport;

import org.eclipse.osbp.abstractstatemachine.AbstractEventSource;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class holds state for the cash terminal UI. Each setter stores a value and then announces
 * it through the inherited property change support. Every accessor here has the same shape, so a
 * change to one pattern should be made to all of them to keep events consistent.
 */
public class UiControl extends AbstractEventSource {

	/**
	 * The logger name is a fixed string with a "datacontrol." prefix, not the class name. Log
	 * level settings must target that exact name to show the setter traces.
	 */
	private Logger log = LoggerFactory
			.getLogger("datacontrol.net.pelnono.sample.pos.statemachines.cashterminal.UiControl");

	/**
	 * These flags are Boolean objects, not primitives. Each one starts as null, and null stays a
	 * value distinct from false. The getters return null unchanged, so callers that unbox must
	 * check for it first.
	 */
	private Boolean a11stylEnabled;
	private String a12styl;
	private Boolean a12stylEnabled;
	private String a13styl;
	private Boolean a13stylEnabled;
	private String a14styl;
	private Boolean a14stylEnabled;
	private String a15styl;
	private Boolean a15stylEnabled;
	private String a16styl;
	private Boolean a16stylEnabled;
	private String a17styl;
	private Boolean a17stylEnabled;
	private String a18styl;
	private Boolean a18stylEnabled;
	private String a19styl;
	private Boolean a19stylEnabled;
	private String a20styl;
	private Boolean a20stylEnabled;
	private String a21styl;
	private Boolean a21stylEnabled;
	private String a22styl;
	private Boolean a22stylEnabled;
	private String a23styl;
	private Boolean a23stylEnabled;
	private String a24styl;
	private Boolean a24stylEnabled;
	private String a25styl;
	private Boolean a25stylEnabled;
	private String a26styl;
	private Boolean a26stylEnabled;
	private String a27styl;
	private Boolean a27stylEnabled;

	/**
	 * These pairs follow the same value-plus-Enabled convention as the styl fields above. Each
	 * event is named after its field.
	 */
	private String printservice;
	private Boolean printserviceEnabled;
	private String vouchcheck;
	private Boolean vouchcheckEnabled;
	private String customerno;
	private Boolean customernoEnabled;

	private String customername;
	private Boolean customernameEnabled;
	private String comname;
	private Boolean comnameEnabled;
	private String cardowner;

	/**
	 * Every setter does the same four steps: log, remember the old value, store, then fire.
	 * Listeners run synchronously inside firePropertyChange, after the field already holds the new
	 * value, so a listener that calls the getter sees the new state.
	 */
	public void setA11stylEnabled(Boolean newval) {
		log.debug("firePropertyChange(\"a11stylEnabled\",{},{}", a11stylEnabled, newval);
		PropertyChangeSupport mypcs = pcs;
		// The old value must be read before the assignment. If it were read afterwards, old would
		// equal new and PropertyChangeSupport would drop the event.
		Boolean oldenable = a11stylEnabled;
		a11stylEnabled = newval;
		// PropertyChangeSupport sends no event when the old and new values are equal and both
		// non-null. So setting true over true notifies no one, but null over null still fires.
		// Setting false over null counts as a change, because null and false are different values
		// here.
		mypcs.firePropertyChange("a11stylEnabled", oldenable, newval);
	}

	public String getA12styl() {
		return this.a12styl;
	}

	/**
	 * String setters differ from the Boolean ones only in type and log text. Suppression compares
	 * with String.equals, so writing an equal string held in a different instance fires nothing.
	 */
	public void setA12styl(String newval) {
		log.debug("firePropertyChange(a12styl,{},{}", a12styl, newval);
		PropertyChangeSupport mypcs = pcs;
		String oldval = a12styl;
		a12styl = newval;
		// This literal must stay identical to the field name, because listeners and bindings match
		// events by it. If the field is renamed and the literal is not, the value still changes
		// but no listener hears about it.
		mypcs.firePropertyChange("a12styl", oldval, newval);
	}

	public Boolean getA12stylEnabled() {
		return this.a12stylEnabled;
	}

	public void setA12stylEnabled(Boolean newval) {
		// This debug line logs the value held before the change and the incoming one. It runs even
		// when the event will be suppressed, so a log entry does not prove that any listener was
		// notified.
		log.debug("firePropertyChange(\"a12stylEnabled\",{},{}", a12stylEnabled, newval);
		PropertyChangeSupport mypcs = pcs;
		Boolean oldenable = a12stylEnabled;
		a12stylEnabled = newval;
		mypcs.firePropertyChange("a12stylEnabled", oldenable, newval);
	}

	public String getA13styl() {
		return this.a13styl;
	}

	public void setA13styl(String newval) {
		log.debug("firePropertyChange(a13styl,{},{}", a13styl, newval);
		PropertyChangeSupport mypcs = pcs;
		String oldval = a13styl;
		a13styl = newval;
		mypcs.firePropertyChange("a13styl", oldval, newval);
	}

	public Boolean getA13stylEnabled() {
		return this.a13stylEnabled;
	}

	public void setA13stylEnabled(Boolean newval) {
		log.debug("firePropertyChange(\"a13stylEnabled\",{},{}", a13stylEnabled, newval);
		PropertyChangeSupport mypcs = pcs;
		Boolean oldenable = a13stylEnabled;
		a13stylEnabled = newval;
		mypcs.firePropertyChange("a13stylEnabled", oldenable, newval);
	}

	public String getA14styl() {
		return this.a14styl;
	}

	public void setA14styl(String newval) {
		log.debug("firePropertyChange(a14styl,{},{}", a14styl, newval);
		PropertyChangeSupport mypcs = pcs;
		String oldval = a14styl;
		a14styl = newval;
		mypcs.firePropertyChange("a14styl", oldval, newval);
	}

	public Boolean getA14stylEnabled() {
		return this.a14stylEnabled;
	}

	public void setA14stylEnabled(Boolean newval) {
		log.debug("firePropertyChange(\"a14stylEnabled\",{},{}", a14stylEnabled, newval);
		PropertyChangeSupport mypcs = pcs;
		Boolean oldenable = a14stylEnabled;
		a14stylEnabled = newval;
		mypcs.firePropertyChange("a14stylEnabled", oldenable, newval);
	}

	public String getA15styl() {
		return this.a15styl;
	}

	public void setA15styl(String newval) {
		log.debug("firePropertyChange(a15styl,{},{}", a15styl, newval);
		PropertyChangeSupport mypcs = pcs;
		String oldval = a15styl;
		a15styl = newval;
		mypcs.firePropertyChange("a15styl", oldval, newval);
	}

	public Boolean getA15stylEnabled() {
		return this.a15stylEnabled;
	}

	public void setA15stylEnabled(Boolean newval) {
		log.debug("firePropertyChange(\"a15stylEnabled\",{},{}", a15stylEnabled, newval);
		PropertyChangeSupport mypcs = pcs;
		Boolean oldenable = a15stylEnabled;
		a15stylEnabled = newval;
		mypcs.firePropertyChange("a15stylEnabled", oldenable, newval);
	}

	public String getA16styl() {
		return this.a16styl;
	}

	public void setA16styl(String newval) {
		log.debug("firePropertyChange(a16styl,{},{}", a16styl, newval);
		PropertyChangeSupport mypcs = pcs;
		String oldval = a16styl;
		a16styl = newval;
		mypcs.firePropertyChange("a16styl", oldval, newval);
	}

	public Boolean getA16stylEnabled() {
		return this.a16stylEnabled;
	}

	public void setA16stylEnabled(Boolean newval) {
		log.debug("firePropertyChange(\"a16stylEnabled\",{},{}", a16stylEnabled, newval);
		PropertyChangeSupport mypcs = pcs;
		Boolean oldenable = a16stylEnabled;
		a16stylEnabled = newval;
		mypcs.firePropertyChange("a16stylEnabled", oldenable, newval);
	}

	public String getA17styl() {
		return this.a17styl;
	}

	public void setA17styl(String newval) {
		log.debug("firePropertyChange(a17styl,{},{}", a17styl, newval);
		PropertyChangeSupport mypcs = pcs;
		String oldval = a17styl;
		a17styl = newval;
		mypcs.firePropertyChange("a17styl", oldval, newval);
	}

	public Boolean getA17stylEnabled() {
		return this.a17stylEnabled;
	}

	public void setA17stylEnabled(Boolean newval) {
		log.debug("firePropertyChange(\"a17stylEnabled\",{},{}", a17stylEnabled, newval);
		PropertyChangeSupport mypcs = pcs;
		Boolean oldenable = a17stylEnabled;
		a17stylEnabled = newval;
		mypcs.firePropertyChange("a17stylEnabled", oldenable, newval);
	}

	public String getA18styl() {
		return this.a18styl;
	}

	public void setA18styl(String newval) {
		log.debug("firePropertyChange(a18styl,{},{}", a18styl, newval);
		PropertyChangeSupport mypcs = pcs;
		String oldval = a18styl;
		a18styl = newval;
		mypcs.firePropertyChange("a18styl", oldval, newval);
	}

	public Boolean getA18stylEnabled() {
		return this.a18stylEnabled;
	}

	public void setA18stylEnabled(Boolean newval) {
		log.debug("firePropertyChange(\"a18stylEnabled\",{},{}", a18stylEnabled, newval);
		PropertyChangeSupport mypcs = pcs;
		Boolean oldenable = a18stylEnabled;
		a18stylEnabled = newval;
		mypcs.firePropertyChange("a18stylEnabled", oldenable, newval);
	}

	public String getA19styl() {
		return this.a19styl;
	}

	public void setA19styl(String newval) {
		log.debug("firePropertyChange(a19styl,{},{}", a19styl, newval);
		PropertyChangeSupport mypcs = pcs;
		String oldval = a19styl;
		a19styl = newval;
		mypcs.firePropertyChange("a19styl", oldval, newval);
	}

	public Boolean getA19stylEnabled() {
		return this.a19stylEnabled;
	}

	public void setA19stylEnabled(Boolean newval) {
		log.debug("firePropertyChange(\"a19stylEnabled\",{},{}", a19stylEnabled, newval);
		PropertyChangeSupport mypcs = pcs;
		Boolean oldenable = a19stylEnabled;
		a19stylEnabled = newval;
		mypcs.firePropertyChange("a19stylEnabled", oldenable, newval);
	}

	public String getA20styl() {
		return this.a20styl;
	}

	public void setA20styl(String newval) {
		log.debug("firePropertyChange(a20styl,{},{}", a20styl, newval);
		PropertyChangeSupport mypcs = pcs;
		String oldval = a20styl;
		a20styl = newval;
		mypcs.firePropertyChange("a20styl", oldval, newval);
	}

	public Boolean getA20stylEnabled() {
		return this.a20stylEnabled;
	}

	public void setA20stylEnabled(Boolean newval) {
		log.debug("firePropertyChange(\"a20stylEnabled\",{},{}", a20stylEnabled, newval);
		PropertyChangeSupport mypcs = pcs;
		Boolean oldenable = a20stylEnabled;
		a20stylEnabled = newval;
		mypcs.firePropertyChange("a20stylEnabled", oldenable, newval);
	}

	public String getA21styl() {
		return this.a21styl;
	}

	public void setA21styl(String newval) {
		log.debug("firePropertyChange(a21styl,{},{}", a21styl, newval);
		PropertyChangeSupport mypcs = pcs;
		String oldval = a21styl;
		a21styl = newval;
		mypcs.firePropertyChange("a21styl", oldval, newval);
	}

	public Boolean getA21stylEnabled() {
		return this.a21stylEnabled;
	}

	public void setA21stylEnabled(Boolean newval) {
		log.debug("firePropertyChange(\"a21stylEnabled\",{},{}", a21stylEnabled, newval);
		PropertyChangeSupport mypcs = pcs;
		Boolean oldenable = a21stylEnabled;
		a21stylEnabled = newval;
		mypcs.firePropertyChange("a21stylEnabled", oldenable, newval);
	}

	public String getA22styl() {
		return this.a22styl;
	}

	public void setA22styl(String newval) {
		log.debug("firePropertyChange(a22styl,{},{}", a22styl, newval);
		PropertyChangeSupport mypcs = pcs;
		String oldval = a22styl;
		a22styl = newval;
		mypcs.firePropertyChange("a22styl", oldval, newval);
	}

	public Boolean getA22stylEnabled() {
		return this.a22stylEnabled;
	}

	public void setA22stylEnabled(Boolean newval) {
		log.debug("firePropertyChange(\"a22stylEnabled\",{},{}", a22stylEnabled, newval);
		PropertyChangeSupport mypcs = pcs;
		Boolean oldenable = a22stylEnabled;
		a22stylEnabled = newval;
		mypcs.firePropertyChange("a22stylEnabled", oldenable, newval);
	}

	public String getA23styl() {
		return this.a23styl;
	}

	public void setA23styl(String newval) {
		log.debug("firePropertyChange(a23styl,{},{}", a23styl, newval);
		PropertyChangeSupport mypcs = pcs;
		String oldval = a23styl;
		a23styl = newval;
		mypcs.firePropertyChange("a23styl", oldval, newval);
	}

	public Boolean getA23stylEnabled() {
		return this.a23stylEnabled;
	}

	public void setA23stylEnabled(Boolean newval) {
		log.debug("firePropertyChange(\"a23stylEnabled\",{},{}", a23stylEnabled, newval);
		PropertyChangeSupport mypcs = pcs;
		Boolean oldenable = a23stylEnabled;
		a23stylEnabled = newval;
		mypcs.firePropertyChange("a23stylEnabled", oldenable, newval);
	}

	public String getA24styl() {
		return this.a24styl;
	}

	public void setA24styl(String newval) {
		log.debug("firePropertyChange(a24styl,{},{}", a24styl, newval);
		PropertyChangeSupport mypcs = pcs;
		String oldval = a24styl;
		a24styl = newval;
		mypcs.firePropertyChange("a24styl", oldval, newval);
	}

	public Boolean getA24stylEnabled() {
		return this.a24stylEnabled;
	}

	public void setA24stylEnabled(Boolean newval) {
		log.debug("firePropertyChange(\"a24stylEnabled\",{},{}", a24stylEnabled, newval);
		PropertyChangeSupport mypcs = pcs;
		Boolean oldenable = a24stylEnabled;
		a24stylEnabled = newval;
		mypcs.firePropertyChange("a24stylEnabled", oldenable, newval);
	}

	public String getA25styl() {
		return this.a25styl;
	}

	public void setA25styl(String newval) {
		log.debug("firePropertyChange(a25styl,{},{}", a25styl, newval);
		PropertyChangeSupport mypcs = pcs;
		String oldval = a25styl;
		a25styl = newval;
		mypcs.firePropertyChange("a25styl", oldval, newval);
	}

	public Boolean getA25stylEnabled() {
		return this.a25stylEnabled;
	}

	public void setA25stylEnabled(Boolean newval) {
		log.debug("firePropertyChange(\"a25stylEnabled\",{},{}", a25stylEnabled, newval);
		PropertyChangeSupport mypcs = pcs;
		Boolean oldenable = a25stylEnabled;
		a25stylEnabled = newval;
		mypcs.firePropertyChange("a25stylEnabled", oldenable, newval);
	}

	public String getA26styl() {
		return this.a26styl;
	}

	public void setA26styl(String newval) {
		log.debug("firePropertyChange(a26styl,{},{}", a26styl, newval);
		PropertyChangeSupport mypcs = pcs;
		String oldval = a26styl;
		a26styl = newval;
		mypcs.firePropertyChange("a26styl", oldval, newval);
	}

	public Boolean getA26stylEnabled() {
		return this.a26stylEnabled;
	}

	public void setA26stylEnabled(Boolean newval) {
		log.debug("firePropertyChange(\"a26stylEnabled\",{},{}", a26stylEnabled, newval);
		PropertyChangeSupport mypcs = pcs;
		Boolean oldenable = a26stylEnabled;
		a26stylEnabled = newval;
		mypcs.firePropertyChange("a26stylEnabled", oldenable, newval);
	}

	public String getA27styl() {
		return this.a27styl;
	}

	public void setA27styl(String newval) {
		log.debug("firePropertyChange(a27styl,{},{}", a27styl, newval);
		PropertyChangeSupport mypcs = pcs;
		String oldval = a27styl;
		a27styl = newval;
		mypcs.firePropertyChange("a27styl", oldval, newval);
	}

	public Boolean getA27stylEnabled() {
		return this.a27stylEnabled;
	}

	public void setA27stylEnabled(Boolean newval) {
		log.debug("firePropertyChange(\"a27stylEnabled\",{},{}", a27stylEnabled, newval);
		PropertyChangeSupport mypcs = pcs;
		Boolean oldenable = a27stylEnabled;
		a27stylEnabled = newval;
		mypcs.firePropertyChange("a27stylEnabled", oldenable, newval);
	}

	public String getPrintservice() {
		return this.printservice;
	}

	/**
	 * Writing the same print service string again notifies nobody. For listeners to react to an
	 * unchanged value, a different value has to be set in between.
	 */
	public void setPrintservice(String newval) {
		log.debug("firePropertyChange(printservice,{},{}", printservice, newval);
		PropertyChangeSupport mypcs = pcs;
		String oldval = printservice;
		printservice = newval;
		mypcs.firePropertyChange("printservice", oldval, newval);
	}

	public Boolean getPrintserviceEnabled() {
		return this.printserviceEnabled;
	}

	public void setPrintserviceEnabled(Boolean newval) {
		log.debug("firePropertyChange(\"printserviceEnabled\",{},{}", printserviceEnabled, newval);
		PropertyChangeSupport mypcs = pcs;
		Boolean oldenable = printserviceEnabled;
		printserviceEnabled = newval;
		mypcs.firePropertyChange("printserviceEnabled", oldenable, newval);
	}

	public String getVouchcheck() {
		return this.vouchcheck;
	}

	public void setVouchcheck(String newval) {
		log.debug("firePropertyChange(vouchcheck,{},{}", vouchcheck, newval);
		PropertyChangeSupport mypcs = pcs;
		String oldval = vouchcheck;
		vouchcheck = newval;
		mypcs.firePropertyChange("vouchcheck", oldval, newval);
	}

	public Boolean getVouchcheckEnabled() {
		return this.vouchcheckEnabled;
	}

	public void setVouchcheckEnabled(Boolean newval) {
		log.debug("firePropertyChange(\"vouchcheckEnabled\",{},{}", vouchcheckEnabled, newval);
		PropertyChangeSupport mypcs = pcs;
		Boolean oldenable = vouchcheckEnabled;
		vouchcheckEnabled = newval;
		mypcs.firePropertyChange("vouchcheckEnabled", oldenable, newval);
	}

	public String getCustomerno() {
		return this.customerno;
	}

	public void setCustomerno(String newval) {
		log.debug("firePropertyChange(customerno,{},{}", customerno, newval);
		PropertyChangeSupport mypcs = pcs;
		String oldval = customerno;
		customerno = newval;
		mypcs.firePropertyChange("customerno", oldval, newval);
	}

	public Boolean getCustomernoEnabled() {
		return this.customernoEnabled;
	}

	public void setCustomernoEnabled(Boolean newval) {
		log.debug("firePropertyChange(\"customernoEnabled\",{},{}", customernoEnabled, newval);
		PropertyChangeSupport mypcs = pcs;
		Boolean oldenable = customernoEnabled;
		customernoEnabled = newval;
		mypcs.firePropertyChange("customernoEnabled", oldenable, newval);
	}

	public String getCustomername() {
		return this.customername;
	}

	public void setCustomername(String newval) {
		log.debug("firePropertyChange(customername,{},{}", customername, newval);
		PropertyChangeSupport mypcs = pcs;
		String oldval = customername;
		customername = newval;
		mypcs.firePropertyChange("customername", oldval, newval);
	}

	public Boolean getCustomernameEnabled() {
		return this.customernameEnabled;
	}

	public void setCustomernameEnabled(Boolean newval) {
		log.debug("firePropertyChange(\"customernameEnabled\",{},{}", customernameEnabled, newval);
		PropertyChangeSupport mypcs = pcs;
		Boolean oldenable = customernameEnabled;
		customernameEnabled = newval;
		mypcs.firePropertyChange("customernameEnabled", oldenable, newval);
	}

	public String getComname() {
		return this.comname;
	}

	public void setComname(String newval) {
		log.debug("firePropertyChange(comname,{},{}", comname, newval);
		PropertyChangeSupport mypcs = pcs;
		String oldval = comname;
		comname = newval;
		mypcs.firePropertyChange("comname", oldval, newval);
	}

	public Boolean getComnameEnabled() {
		return this.comnameEnabled;
	}

	public void setComnameEnabled(Boolean newval) {
		log.debug("firePropertyChange(\"comnameEnabled\",{},{}", comnameEnabled, newval);
		PropertyChangeSupport mypcs = pcs;
		Boolean oldenable = comnameEnabled;
		comnameEnabled = newval;
		mypcs.firePropertyChange("comnameEnabled", oldenable, newval);
	}

	public String getCardowner() {
		return this.cardowner;
	}


}
