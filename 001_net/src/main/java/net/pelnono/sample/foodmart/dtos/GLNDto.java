/*
 * Holds a record of string fields, a return code and a sync date, plus a nested address and
 * contact that are themselves observable. Setters store the value and fire a property event
 * through the inherited firePropertyChange. setAddress and setContact move this object's listener
 * registration from the old child to the new one. propertyChange then re-fires child events under
 * a prefixed name, so a single listener on this object sees changes made inside the address or
 * contact.
 */
package net.pelnono.sample.foodmart.dtos;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;

import javax.validation.Valid;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainKey;

public class GLNDto extends BaseUUIDDto implements IDto, Serializable, PropertyChangeListener {

	private String gcp;
	private String gln;
	@DomainKey
	private String name;
	@Valid
	private GLNAddressDto address;
	@Valid
	private ContactDto contact;
	private String lastchange;
	private String provider;
	private String searchgtin;
	private String gepirgcp;
	private String addpartyid;
	private int returncode;
	private String source;
	@Valid
	private java.util.Date syncdt;

	public GLNDto() {
		installLazyCollections();
	}

	protected void installLazyCollections() {
		super.installLazyCollections();
	}

	private void checkDisposed() {
		if (this.isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	@Dispose
	public void dispose() {
		// Repeat calls return early, so the base dispose runs only while the object is still live.
		if (isDisposed()) {
			return;
		}
		super.dispose();
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// Matched by identity, not equals, so only the exact instances held in address and contact
		// are recognised.
		Object source = evt.getSource();
		if (source == this.address) {
			// For example, a street change on the held address reaches this object's listeners as
			// "address_street" with the street's old and new values.
			firePropertyChange("address_" + evt.getPropertyName(), evt.getOldValue(), evt.getNewValue());
		} else

		if (source == this.contact) {
			firePropertyChange("contact_" + evt.getPropertyName(), evt.getOldValue(), evt.getNewValue());
		} else

		{
			// Events from any other source go to the base class handler.
			super.propertyChange(evt);
		}
	}

	public String getGcp() {
		return this.gcp;
	}

	public void setGcp(String gcp) {
		String oldGcp = this.gcp;
		this.gcp = gcp;
		firePropertyChange("gcp", oldGcp, gcp);
	}

	public String getGln() {
		return this.gln;
	}

	public void setGln(String gln) {
		String oldGln = this.gln;
		this.gln = gln;
		firePropertyChange("gln", oldGln, gln);
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		String oldName = this.name;
		this.name = name;
		firePropertyChange("name", oldName, name);
	}

	public GLNAddressDto getAddress() {
		// Creates and stores an empty address on first read, so this getter never returns null.
		// Events from that address are forwarded only after setAddress has registered this object
		// on it.
		if (this.address == null) {
			this.address = new GLNAddressDto();
		}
		return this.address;
	}

	public void setAddress(GLNAddressDto address) {
		// The listener is removed from the old address first, so edits made to it after
		// replacement are no longer re-fired as address_ events.
		if (this.address != null) {
			this.address.removePropertyChangeListener(this);
		}
		GLNAddressDto oldAddress = this.address;
		this.address = address;
		firePropertyChange("address", oldAddress, address);
		// Skipped for null, so clearing the address leaves this object registered on nothing.
		if (this.address != null) {
			this.address.addPropertyChangeListener(this);
		}
	}

	public ContactDto getContact() {
		// Works like getAddress: creates an empty contact on first read and never returns null.
		if (this.contact == null) {
			this.contact = new ContactDto();
		}
		return this.contact;
	}

	public void setContact(ContactDto contact) {
		// Same listener hand-over as setAddress, with events re-fired under the contact_ prefix.
		if (this.contact != null) {
			this.contact.removePropertyChangeListener(this);
		}
		ContactDto oldContact = this.contact;
		this.contact = contact;
		firePropertyChange("contact", oldContact, contact);
		if (this.contact != null) {
			this.contact.addPropertyChangeListener(this);
		}
	}

	public String getLastchange() {
		return this.lastchange;
	}

	public void setLastchange(String lastchange) {
		String oldLastchange = this.lastchange;
		this.lastchange = lastchange;
		firePropertyChange("lastchange", oldLastchange, lastchange);
	}

	public String getProvider() {
		return this.provider;
	}

	public void setProvider(String provider) {
		String oldProvider = this.provider;
		this.provider = provider;
		firePropertyChange("provider", oldProvider, provider);
	}

	public String getSearchgtin() {
		return this.searchgtin;
	}

	public void setSearchgtin(String searchgtin) {
		String oldSearchgtin = this.searchgtin;
		this.searchgtin = searchgtin;
		firePropertyChange("searchgtin", oldSearchgtin, searchgtin);
	}

	public String getGepirgcp() {
		return this.gepirgcp;
	}

	public void setGepirgcp(String gepirgcp) {
		String oldGepirgcp = this.gepirgcp;
		this.gepirgcp = gepirgcp;
		firePropertyChange("gepirgcp", oldGepirgcp, gepirgcp);
	}

	public String getAddpartyid() {
		return this.addpartyid;
	}

	public void setAddpartyid(String addpartyid) {
		String oldAddpartyid = this.addpartyid;
		this.addpartyid = addpartyid;
		firePropertyChange("addpartyid", oldAddpartyid, addpartyid);
	}

	public int getReturncode() {
		return this.returncode;
	}

	public void setReturncode(int returncode) {
		// Boxed for the event; equal old and new values, such as 0 and 0, fire nothing.
		Integer oldReturncode = this.returncode;
		this.returncode = returncode;
		firePropertyChange("returncode", oldReturncode, returncode);
	}

	public String getSource() {
		return this.source;
	}

	public void setSource(String source) {
		String oldSource = this.source;
		this.source = source;
		firePropertyChange("source", oldSource, source);
	}

	public java.util.Date getSyncdt() {
		return this.syncdt;
	}

	public void setSyncdt(java.util.Date syncdt) {
		java.util.Date oldSyncdt = this.syncdt;
		// Stores the given Date reference itself, so later changes made inside that Date object
		// fire no event.
		this.syncdt = syncdt;
		firePropertyChange("syncdt", oldSyncdt, syncdt);
	}
}
