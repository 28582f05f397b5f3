/*
 * Holds a terminal record as a bindable DTO: name (the domain key), ip, port, password and
 * configuration, where each setter stores the value and fires a property-change event with the old
 * and new value. Registers are linked from the register side: addToRegisters and
 * removeFromRegisters leave the list alone and only call setTerminal on the register. The list
 * itself changes only through internalAddToRegisters and internalRemoveFromRegisters, which copy
 * it first and fire a "registers" event unless MappingContext is in mapping mode.
 */
package net.pelnono.sample.pos.dtos;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.dsl.dto.lib.AbstractOppositeDtoList;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.dsl.dto.lib.OppositeDtoList;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainKey;
import org.eclipse.osbp.runtime.common.annotations.DomainReference;
import org.eclipse.osbp.runtime.common.annotations.FilterDepth;

@SuppressWarnings("all")
public class CashTerminalDto extends BaseUUIDDto implements IDto, Serializable, PropertyChangeListener {

	@DomainKey
	private String name;

	private String ip;

	private int port;

	private String password;

	private String configuration;

	@DomainReference
	@FilterDepth(depth = 0)
	private List<CashRegisterDto> registers;

	/*
	 * default constructor ensures that Lists are not null.
	 */
	public CashTerminalDto() {
		installLazyCollections();
	}

	/*
	 * initializes Lists to avoid null values.
	 */
	protected void installLazyCollections() {
		super.installLazyCollections();
		// The list is bound to the current MappingContext and to registers whose "terminal.id"
		// holds this DTO's id. The id comes from a supplier that is read when the list needs it,
		// not now. The intersection cast makes the lambda serializable, so the list can be
		// serialized along with this Serializable DTO.
		this.registers = new OppositeDtoList(MappingContext.getCurrent(), CashRegisterDto.class, "terminal.id", (Supplier & Serializable) () -> this.getId(), this);
	}

	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	@Dispose
	public void dispose() {
		if (isDisposed()) {
			return;
		}
		super.dispose();
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		String oldName = this.name;
		this.name = name;
		firePropertyChange("name", oldName, this.name);
	}

	public String getIp() {
		return this.ip;
	}

	public void setIp(String ip) {
		String oldIp = this.ip;
		this.ip = ip;
		firePropertyChange("ip", oldIp, this.ip);
	}

	public int getPort() {
		return this.port;
	}

	public void setPort(int port) {
		// Boxed so the event carries Integer objects for the int field.
		Integer oldPort = this.port;
		this.port = port;
		firePropertyChange("port", oldPort, this.port);
	}

	public String getPassword() {
		return this.password;
	}

	public void setPassword(String password) {
		String oldPassword = this.password;
		this.password = password;
		firePropertyChange("password", oldPassword, this.password);
	}

	public String getConfiguration() {
		return this.configuration;
	}

	public void setConfiguration(String configuration) {
		String oldConfiguration = this.configuration;
		this.configuration = configuration;
		firePropertyChange("configuration", oldConfiguration, this.configuration);
	}

	public List<CashRegisterDto> getRegisters() {
		// unmodifiable for framework internals. Framework uses
		// internalGetElements() to for full access to elements.
		return Collections.unmodifiableList(internalGetRegisters());
	}

	/**
	 * If the field is null, a plain ArrayList is stored and reused by later calls, so callers
	 * never get null.
	 */
	public List<CashRegisterDto> internalGetRegisters() {
		if (this.registers == null) {
			return this.registers = new ArrayList<CashRegisterDto>();
		} else {
			return this.registers;
		}
	}

	public void addToRegisters(CashRegisterDto cashRegisterDto) {
		checkDisposed();
		cashRegisterDto.setTerminal(this);
	}

	public void removeFromRegisters(CashRegisterDto cashRegisterDto) {
		checkDisposed();
		cashRegisterDto.setTerminal(null);
	}

	public void internalAddToRegisters(CashRegisterDto cashRegisterDto) {
		// if adding when mapping mode is true, events and mappings are
		// skipped
		if (!MappingContext.isMappingMode()) {
			List<CashRegisterDto> oldList = null;
			// The old value is a separate copy taken before the add, so the event's old and new
			// values are different lists; in mapping mode nothing is added at all.
			if (internalGetRegisters() instanceof AbstractOppositeDtoList) {
				oldList = ((AbstractOppositeDtoList) internalGetRegisters()).copy();
			} else {
				oldList = new ArrayList<CashRegisterDto>(internalGetRegisters());
			}
			internalGetRegisters().add(cashRegisterDto);
			firePropertyChange("registers", oldList, this.registers);
		}
	}

	public void internalRemoveFromRegisters(CashRegisterDto cashRegisterDto) {
		// if removing when mapping mode is true, events are
		// skipped
		if (!MappingContext.isMappingMode()) {
			List<CashRegisterDto> oldList = null;
			if (internalGetRegisters() instanceof AbstractOppositeDtoList) {
				oldList = ((AbstractOppositeDtoList) this.registers).copy();
			} else {
				oldList = new ArrayList<CashRegisterDto>(this.registers);
			}
			internalGetRegisters().remove(cashRegisterDto);
			firePropertyChange("registers", oldList, this.registers);
		} else {
			// Unlike adding, removal still happens in mapping mode; only the event is skipped.
			internalGetRegisters().remove(cashRegisterDto);
		}
	}

	public void setRegisters(List<CashRegisterDto> registers) {
		checkDisposed();

		// Iterates over an array snapshot because removing may change the live list. The receiver
		// call runs before the array size is read, so the field is not null there. Example:
		// current [A, B] and argument [C] call setTerminal(null) on A and B, then
		// setTerminal(this) on C.
		for (CashRegisterDto dto : this.internalGetRegisters().toArray(new CashRegisterDto[this.registers.size()])) {
			removeFromRegisters(dto);
		}

		// in case of null parameter we are done and return
		if (registers == null) {
			return;
		}
		// add all contained dtos to the object
		for (CashRegisterDto dto : registers) {
			addToRegisters(dto);
		}
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		super.propertyChange(event);
	}

}
