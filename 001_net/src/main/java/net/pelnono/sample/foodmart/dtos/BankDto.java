/*
 * Holds the bank details of an owning record as a bound JavaBean: each setter stores its value and
 * fires a change event through its own PropertyChangeSupport, with no id or dispose state.
 */
package net.pelnono.sample.foodmart.dtos;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

import org.eclipse.osbp.dsl.common.datatypes.IDto;

/**
 * The DTO of Bank (a bean embedded in its owner).
 */
@SuppressWarnings("all")
public class BankDto implements IDto, Serializable, PropertyChangeListener {

	private String bankName;

	private String iban;

	private String bic;

	/**
	 * Created with this bean as the source of every event it fires.
	 */
	private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		propertyChangeSupport.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		propertyChangeSupport.removePropertyChangeListener(listener);
	}

	public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
		// No event is fired when old and new values are both non-null and equal, such as setting
		// the same IBAN twice.
		propertyChangeSupport.firePropertyChange(propertyName, oldValue, newValue);
	}

	public String getBankName() {
		return this.bankName;
	}

	public void setBankName(String bankName) {
		String oldBankName = this.bankName;
		this.bankName = bankName;
		firePropertyChange("bankName", oldBankName, bankName);
	}

	public String getIban() {
		return this.iban;
	}

	public void setIban(String iban) {
		String oldIban = this.iban;
		this.iban = iban;
		firePropertyChange("iban", oldIban, iban);
	}

	public String getBic() {
		return this.bic;
	}

	public void setBic(String bic) {
		String oldBic = this.bic;
		this.bic = bic;
		firePropertyChange("bic", oldBic, bic);
	}

	/**
	 * Implements the listener interface but ignores the events it receives.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent event) {
	}
}
