/*
 * Holds a cashier record as a bindable DTO: name (the domain key), password, first and last name,
 * closeAtPos, boolean *_authorized flags and two double fields, each with a setter that fires a
 * property-change event with the old and new value. The three lists share one pattern: public
 * addTo/removeFrom only set or clear the element's cashier reference, internal add/remove change
 * the list and fire outside mapping mode, and getters return read-only views. setDrawer keeps the
 * single drawer reference two-way through the drawer's owners. Disposal makes every link-changing
 * public method throw.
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
public class CashierDto extends BaseUUIDDto implements IDto, Serializable, PropertyChangeListener {

	@DomainKey
	private String name;

	private String password;

	private String firstName;

	private String lastName;

	private boolean closeAtPos;

	/**
	 * These flags are read only by their own getters here, and each setter fires an event named
	 * exactly like the field, underscores included.
	 */
	private boolean credit_authorized;

	private boolean return_authorized;

	private boolean invert_authorized;

	private boolean negate_authorized;

	private boolean revert_authorized;

	private boolean cancel_authorized;

	private boolean drawer_authorized;

	/**
	 * Stored as a double, unlike the boolean flags around it; its setter boxes both values to
	 * Double for the event.
	 */
	private double pricelim_authorized;

	private boolean rebate_authorized;

	private boolean refund_authorized;

	/**
	 * Also a double, handled the same way as pricelim_authorized.
	 */
	private double method_authorized;

	private boolean resume_authorized;

	private boolean original_authorized;

	private boolean endshift_authorized;

	private boolean deposit_authorized;

	private boolean withdrawal_authorized;

	private boolean multiclose_authorized;

	private boolean x_total_authorized;

	private boolean x_single_authorized;

	private boolean authorizing_authorized;

	/**
	 * Elements point back through "casheer.id", the spelling used by setCasheer, while the other
	 * two lists use "cashier.id".
	 */
	@DomainReference
	@FilterDepth(depth = 0)
	private List<CashDrawerDto> drawers;

	@DomainReference
	@FilterDepth(depth = 0)
	private List<CashRegisterDrawersDto> registerdrawers;

	@DomainReference
	@FilterDepth(depth = 0)
	private List<CashDrawerCashierDto> cashierdrawers;

	/**
	 * Single reference whose other side is the drawer's owners list; setDrawer updates both sides,
	 * internalSetDrawer only this one.
	 */
	@DomainReference
	@FilterDepth(depth = 0)
	private CashDrawerDto drawer;

	/*
	 * default constructor ensures that Lists are not null.
	 */
	public CashierDto() {
		installLazyCollections();
	}

	/*
	 * initializes Lists to avoid null values.
	 */
	protected void installLazyCollections() {
		super.installLazyCollections();
		// Each list is tied to the current MappingContext, an element type and the path on that
		// element that must hold this cashier's id. The id supplier is read when the list needs
		// it, not at construction. It is cast to Serializable so the list can be serialized with
		// this DTO.
		this.drawers = new OppositeDtoList(MappingContext.getCurrent(), CashDrawerDto.class, "casheer.id", (Supplier & Serializable) () -> this.getId(), this);
		this.registerdrawers = new OppositeDtoList(MappingContext.getCurrent(), CashRegisterDrawersDto.class, "cashier.id", (Supplier & Serializable) () -> this.getId(), this);
		this.cashierdrawers = new OppositeDtoList(MappingContext.getCurrent(), CashDrawerCashierDto.class, "cashier.id", (Supplier & Serializable) () -> this.getId(), this);
	}

	/**
	 * Called by each addTo, removeFrom and list setter and by setDrawer, but not by the scalar
	 * setters or the internal methods, so those still run after disposal.
	 */
	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	@Dispose
	public void dispose() {
		// Returning early makes a second dispose do nothing instead of reaching the superclass
		// dispose again.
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
		// name is the domain key, yet its setter has no disposal check and fires like any other
		// field.
		this.name = name;
		firePropertyChange("name", oldName, this.name);
	}

	public String getPassword() {
		return this.password;
	}

	public void setPassword(String password) {
		String oldPassword = this.password;
		this.password = password;
		firePropertyChange("password", oldPassword, this.password);
	}

	public String getFirstName() {
		return this.firstName;
	}

	public void setFirstName(String firstName) {
		String oldFirstName = this.firstName;
		this.firstName = firstName;
		firePropertyChange("firstName", oldFirstName, this.firstName);
	}

	public String getLastName() {
		return this.lastName;
	}

	public void setLastName(String lastName) {
		String oldLastName = this.lastName;
		this.lastName = lastName;
		firePropertyChange("lastName", oldLastName, this.lastName);
	}

	public boolean getCloseAtPos() {
		return this.closeAtPos;
	}

	public void setCloseAtPos(boolean closeAtPos) {
		// The old value is boxed to Boolean because the event carries objects; every boolean
		// setter below does the same.
		Boolean oldCloseAtPos = this.closeAtPos;
		this.closeAtPos = closeAtPos;
		firePropertyChange("closeAtPos", oldCloseAtPos, this.closeAtPos);
	}

	public boolean getCredit_authorized() {
		return this.credit_authorized;
	}

	public void setCredit_authorized(boolean credit_authorized) {
		Boolean oldCredit_authorized = this.credit_authorized;
		this.credit_authorized = credit_authorized;
		firePropertyChange("credit_authorized", oldCredit_authorized, this.credit_authorized);
	}

	public boolean getReturn_authorized() {
		return this.return_authorized;
	}

	public void setReturn_authorized(boolean return_authorized) {
		Boolean oldReturn_authorized = this.return_authorized;
		this.return_authorized = return_authorized;
		firePropertyChange("return_authorized", oldReturn_authorized, this.return_authorized);
	}

	public boolean getInvert_authorized() {
		return this.invert_authorized;
	}

	public void setInvert_authorized(boolean invert_authorized) {
		Boolean oldInvert_authorized = this.invert_authorized;
		this.invert_authorized = invert_authorized;
		firePropertyChange("invert_authorized", oldInvert_authorized, this.invert_authorized);
	}

	public boolean getNegate_authorized() {
		return this.negate_authorized;
	}

	public void setNegate_authorized(boolean negate_authorized) {
		Boolean oldNegate_authorized = this.negate_authorized;
		this.negate_authorized = negate_authorized;
		firePropertyChange("negate_authorized", oldNegate_authorized, this.negate_authorized);
	}

	public boolean getRevert_authorized() {
		return this.revert_authorized;
	}

	public void setRevert_authorized(boolean revert_authorized) {
		Boolean oldRevert_authorized = this.revert_authorized;
		this.revert_authorized = revert_authorized;
		firePropertyChange("revert_authorized", oldRevert_authorized, this.revert_authorized);
	}

	public boolean getCancel_authorized() {
		return this.cancel_authorized;
	}

	public void setCancel_authorized(boolean cancel_authorized) {
		Boolean oldCancel_authorized = this.cancel_authorized;
		this.cancel_authorized = cancel_authorized;
		firePropertyChange("cancel_authorized", oldCancel_authorized, this.cancel_authorized);
	}

	public boolean getDrawer_authorized() {
		return this.drawer_authorized;
	}

	public void setDrawer_authorized(boolean drawer_authorized) {
		Boolean oldDrawer_authorized = this.drawer_authorized;
		this.drawer_authorized = drawer_authorized;
		firePropertyChange("drawer_authorized", oldDrawer_authorized, this.drawer_authorized);
	}

	public double getPricelim_authorized() {
		return this.pricelim_authorized;
	}

	public void setPricelim_authorized(double pricelim_authorized) {
		// Boxed to Double for the event, as in setMethod_authorized.
		Double oldPricelim_authorized = this.pricelim_authorized;
		this.pricelim_authorized = pricelim_authorized;
		firePropertyChange("pricelim_authorized", oldPricelim_authorized, this.pricelim_authorized);
	}

	public boolean getRebate_authorized() {
		return this.rebate_authorized;
	}

	public void setRebate_authorized(boolean rebate_authorized) {
		Boolean oldRebate_authorized = this.rebate_authorized;
		this.rebate_authorized = rebate_authorized;
		firePropertyChange("rebate_authorized", oldRebate_authorized, this.rebate_authorized);
	}

	public boolean getRefund_authorized() {
		return this.refund_authorized;
	}

	public void setRefund_authorized(boolean refund_authorized) {
		Boolean oldRefund_authorized = this.refund_authorized;
		this.refund_authorized = refund_authorized;
		firePropertyChange("refund_authorized", oldRefund_authorized, this.refund_authorized);
	}

	public double getMethod_authorized() {
		return this.method_authorized;
	}

	public void setMethod_authorized(double method_authorized) {
		Double oldMethod_authorized = this.method_authorized;
		this.method_authorized = method_authorized;
		firePropertyChange("method_authorized", oldMethod_authorized, this.method_authorized);
	}

	public boolean getResume_authorized() {
		return this.resume_authorized;
	}

	public void setResume_authorized(boolean resume_authorized) {
		Boolean oldResume_authorized = this.resume_authorized;
		this.resume_authorized = resume_authorized;
		firePropertyChange("resume_authorized", oldResume_authorized, this.resume_authorized);
	}

	public boolean getOriginal_authorized() {
		return this.original_authorized;
	}

	public void setOriginal_authorized(boolean original_authorized) {
		Boolean oldOriginal_authorized = this.original_authorized;
		this.original_authorized = original_authorized;
		firePropertyChange("original_authorized", oldOriginal_authorized, this.original_authorized);
	}

	public boolean getEndshift_authorized() {
		return this.endshift_authorized;
	}

	public void setEndshift_authorized(boolean endshift_authorized) {
		Boolean oldEndshift_authorized = this.endshift_authorized;
		this.endshift_authorized = endshift_authorized;
		firePropertyChange("endshift_authorized", oldEndshift_authorized, this.endshift_authorized);
	}

	public boolean getDeposit_authorized() {
		return this.deposit_authorized;
	}

	public void setDeposit_authorized(boolean deposit_authorized) {
		Boolean oldDeposit_authorized = this.deposit_authorized;
		this.deposit_authorized = deposit_authorized;
		firePropertyChange("deposit_authorized", oldDeposit_authorized, this.deposit_authorized);
	}

	public boolean getWithdrawal_authorized() {
		return this.withdrawal_authorized;
	}

	public void setWithdrawal_authorized(boolean withdrawal_authorized) {
		Boolean oldWithdrawal_authorized = this.withdrawal_authorized;
		this.withdrawal_authorized = withdrawal_authorized;
		firePropertyChange("withdrawal_authorized", oldWithdrawal_authorized, this.withdrawal_authorized);
	}

	public boolean getMulticlose_authorized() {
		return this.multiclose_authorized;
	}

	public void setMulticlose_authorized(boolean multiclose_authorized) {
		Boolean oldMulticlose_authorized = this.multiclose_authorized;
		this.multiclose_authorized = multiclose_authorized;
		firePropertyChange("multiclose_authorized", oldMulticlose_authorized, this.multiclose_authorized);
	}

	public boolean getX_total_authorized() {
		return this.x_total_authorized;
	}

	public void setX_total_authorized(boolean x_total_authorized) {
		Boolean oldX_total_authorized = this.x_total_authorized;
		this.x_total_authorized = x_total_authorized;
		firePropertyChange("x_total_authorized", oldX_total_authorized, this.x_total_authorized);
	}

	public boolean getX_single_authorized() {
		return this.x_single_authorized;
	}

	public void setX_single_authorized(boolean x_single_authorized) {
		Boolean oldX_single_authorized = this.x_single_authorized;
		this.x_single_authorized = x_single_authorized;
		firePropertyChange("x_single_authorized", oldX_single_authorized, this.x_single_authorized);
	}

	public boolean getAuthorizing_authorized() {
		return this.authorizing_authorized;
	}

	public void setAuthorizing_authorized(boolean authorizing_authorized) {
		Boolean oldAuthorizing_authorized = this.authorizing_authorized;
		this.authorizing_authorized = authorizing_authorized;
		firePropertyChange("authorizing_authorized", oldAuthorizing_authorized, this.authorizing_authorized);
	}

	/**
	 * Returns a read-only view over the live list: writes through it throw
	 * UnsupportedOperationException, while later internal adds and removes show through.
	 */
	public List<CashDrawerDto> getDrawers() {
		// unmodifiable for framework internals. Framework uses
		// internalGetElements() to for full access to elements.
		return Collections.unmodifiableList(internalGetDrawers());
	}

	/**
	 * Creates an ArrayList only if the field is null; it is stored, so later calls and the event
	 * methods share the same list.
	 */
	public List<CashDrawerDto> internalGetDrawers() {
		if (this.drawers == null) {
			return this.drawers = new ArrayList<CashDrawerDto>();
		} else {
			return this.drawers;
		}
	}

	/**
	 * Does not touch the drawers list; it only sets the drawer's casheer to this cashier, so
	 * setCasheer decides how the list gets updated.
	 */
	public void addToDrawers(CashDrawerDto cashDrawerDto) {
		checkDisposed();
		cashDrawerDto.setCasheer(this);
	}

	public void removeFromDrawers(CashDrawerDto cashDrawerDto) {
		checkDisposed();
		cashDrawerDto.setCasheer(null);
	}

	/**
	 * In mapping mode this does nothing, neither adding nor firing. Otherwise it snapshots the
	 * list, adds, and fires "drawers" with the snapshot as the old value and the live list as the
	 * new value.
	 */
	public void internalAddToDrawers(CashDrawerDto cashDrawerDto) {
		// if adding when mapping mode is true, events and mappings are
		// skipped
		if (!MappingContext.isMappingMode()) {
			List<CashDrawerDto> oldList = null;
			// An opposite list is copied through its own copy(), any other list through an
			// ArrayList copy; either way the old value keeps the pre-add contents.
			if (internalGetDrawers() instanceof AbstractOppositeDtoList) {
				oldList = ((AbstractOppositeDtoList) internalGetDrawers()).copy();
			} else {
				oldList = new ArrayList<CashDrawerDto>(internalGetDrawers());
			}
			internalGetDrawers().add(cashDrawerDto);
			// The new value is the live list itself, the same object internalGetDrawers returns.
			firePropertyChange("drawers", oldList, this.drawers);
		}
	}

	public void internalRemoveFromDrawers(CashDrawerDto cashDrawerDto) {
		// if removing when mapping mode is true, events are
		// skipped
		if (!MappingContext.isMappingMode()) {
			List<CashDrawerDto> oldList = null;
			// The list type decides how the pre-removal snapshot is made, as in
			// internalAddToDrawers.
			if (internalGetDrawers() instanceof AbstractOppositeDtoList) {
				oldList = ((AbstractOppositeDtoList) this.drawers).copy();
			} else {
				oldList = new ArrayList<CashDrawerDto>(this.drawers);
			}
			internalGetDrawers().remove(cashDrawerDto);
			firePropertyChange("drawers", oldList, this.drawers);
		} else {
			// In mapping mode removal still happens, without an event, so a mapped remove changes
			// the list while a mapped add does not.
			internalGetDrawers().remove(cashDrawerDto);
		}
	}

	public void setDrawers(List<CashDrawerDto> drawers) {
		checkDisposed();

		// The array is a snapshot because removeFromDrawers may lead back into the live list.
		// internalGetDrawers runs before the array size is read, so this.drawers is not null
		// there. Example: drawers [A, B] and argument [C] call setCasheer(null) on A and B, then
		// setCasheer(this) on C.
		for (CashDrawerDto dto : this.internalGetDrawers().toArray(new CashDrawerDto[this.drawers.size()])) {
			removeFromDrawers(dto);
		}

		// in case of null parameter we are done and return
		if (drawers == null) {
			return;
		}
		// add all contained dtos to the object
		for (CashDrawerDto dto : drawers) {
			addToDrawers(dto);
		}
	}

	public List<CashRegisterDrawersDto> getRegisterdrawers() {
		// unmodifiable for framework internals. Framework uses
		// internalGetElements() to for full access to elements.
		return Collections.unmodifiableList(internalGetRegisterdrawers());
	}

	public List<CashRegisterDrawersDto> internalGetRegisterdrawers() {
		if (this.registerdrawers == null) {
			return this.registerdrawers = new ArrayList<CashRegisterDrawersDto>();
		} else {
			return this.registerdrawers;
		}
	}

	/**
	 * Same pattern as addToDrawers, but through the element's setCashier.
	 */
	public void addToRegisterdrawers(CashRegisterDrawersDto cashRegisterDrawersDto) {
		checkDisposed();
		cashRegisterDrawersDto.setCashier(this);
	}

	public void removeFromRegisterdrawers(CashRegisterDrawersDto cashRegisterDrawersDto) {
		checkDisposed();
		cashRegisterDrawersDto.setCashier(null);
	}

	/**
	 * Skips both the add and the event in mapping mode, as for drawers.
	 */
	public void internalAddToRegisterdrawers(CashRegisterDrawersDto cashRegisterDrawersDto) {
		// if adding when mapping mode is true, events and mappings are
		// skipped
		if (!MappingContext.isMappingMode()) {
			List<CashRegisterDrawersDto> oldList = null;
			if (internalGetRegisterdrawers() instanceof AbstractOppositeDtoList) {
				oldList = ((AbstractOppositeDtoList) internalGetRegisterdrawers()).copy();
			} else {
				oldList = new ArrayList<CashRegisterDrawersDto>(internalGetRegisterdrawers());
			}
			internalGetRegisterdrawers().add(cashRegisterDrawersDto);
			firePropertyChange("registerdrawers", oldList, this.registerdrawers);
		}
	}

	public void internalRemoveFromRegisterdrawers(CashRegisterDrawersDto cashRegisterDrawersDto) {
		// if removing when mapping mode is true, events are
		// skipped
		if (!MappingContext.isMappingMode()) {
			List<CashRegisterDrawersDto> oldList = null;
			if (internalGetRegisterdrawers() instanceof AbstractOppositeDtoList) {
				// The cast reads the field directly; the instanceof test just above went through
				// internalGetRegisterdrawers, so the field is set by then.
				oldList = ((AbstractOppositeDtoList) this.registerdrawers).copy();
			} else {
				oldList = new ArrayList<CashRegisterDrawersDto>(this.registerdrawers);
			}
			internalGetRegisterdrawers().remove(cashRegisterDrawersDto);
			firePropertyChange("registerdrawers", oldList, this.registerdrawers);
		} else {
			internalGetRegisterdrawers().remove(cashRegisterDrawersDto);
		}
	}

	public void setRegisterdrawers(List<CashRegisterDrawersDto> registerdrawers) {
		checkDisposed();

		// Unlinks a snapshot of the current elements through removeFromRegisterdrawers, then links
		// each argument element. An empty argument leaves none linked; a null one returns after
		// clearing.
		for (CashRegisterDrawersDto dto : this.internalGetRegisterdrawers().toArray(new CashRegisterDrawersDto[this.registerdrawers.size()])) {
			removeFromRegisterdrawers(dto);
		}

		// in case of null parameter we are done and return
		if (registerdrawers == null) {
			return;
		}
		// add all contained dtos to the object
		for (CashRegisterDrawersDto dto : registerdrawers) {
			addToRegisterdrawers(dto);
		}
	}

	public List<CashDrawerCashierDto> getCashierdrawers() {
		// unmodifiable for framework internals. Framework uses
		// internalGetElements() to for full access to elements.
		return Collections.unmodifiableList(internalGetCashierdrawers());
	}

	public List<CashDrawerCashierDto> internalGetCashierdrawers() {
		if (this.cashierdrawers == null) {
			return this.cashierdrawers = new ArrayList<CashDrawerCashierDto>();
		} else {
			return this.cashierdrawers;
		}
	}

	/**
	 * Links by setting the element's cashier to this; the cashierdrawers list itself changes only
	 * through the internal methods.
	 */
	public void addToCashierdrawers(CashDrawerCashierDto cashDrawerCashierDto) {
		checkDisposed();
		cashDrawerCashierDto.setCashier(this);
	}

	public void removeFromCashierdrawers(CashDrawerCashierDto cashDrawerCashierDto) {
		checkDisposed();
		cashDrawerCashierDto.setCashier(null);
	}

	public void internalAddToCashierdrawers(CashDrawerCashierDto cashDrawerCashierDto) {
		// if adding when mapping mode is true, events and mappings are
		// skipped
		if (!MappingContext.isMappingMode()) {
			List<CashDrawerCashierDto> oldList = null;
			if (internalGetCashierdrawers() instanceof AbstractOppositeDtoList) {
				oldList = ((AbstractOppositeDtoList) internalGetCashierdrawers()).copy();
			} else {
				oldList = new ArrayList<CashDrawerCashierDto>(internalGetCashierdrawers());
			}
			internalGetCashierdrawers().add(cashDrawerCashierDto);
			firePropertyChange("cashierdrawers", oldList, this.cashierdrawers);
		}
	}

	/**
	 * Outside mapping mode this copies, removes and fires "cashierdrawers"; in mapping mode it
	 * only removes.
	 */
	public void internalRemoveFromCashierdrawers(CashDrawerCashierDto cashDrawerCashierDto) {
		// if removing when mapping mode is true, events are
		// skipped
		if (!MappingContext.isMappingMode()) {
			List<CashDrawerCashierDto> oldList = null;
			if (internalGetCashierdrawers() instanceof AbstractOppositeDtoList) {
				oldList = ((AbstractOppositeDtoList) this.cashierdrawers).copy();
			} else {
				oldList = new ArrayList<CashDrawerCashierDto>(this.cashierdrawers);
			}
			internalGetCashierdrawers().remove(cashDrawerCashierDto);
			firePropertyChange("cashierdrawers", oldList, this.cashierdrawers);
		} else {
			internalGetCashierdrawers().remove(cashDrawerCashierDto);
		}
	}

	public void setCashierdrawers(List<CashDrawerCashierDto> cashierdrawers) {
		checkDisposed();

		// Snapshot iteration as in setDrawers. Example: replacing [X] with [X] still calls
		// setCashier(null) and then setCashier(this) on X.
		for (CashDrawerCashierDto dto : this.internalGetCashierdrawers().toArray(new CashDrawerCashierDto[this.cashierdrawers.size()])) {
			removeFromCashierdrawers(dto);
		}

		// in case of null parameter we are done and return
		if (cashierdrawers == null) {
			return;
		}
		// add all contained dtos to the object
		for (CashDrawerCashierDto dto : cashierdrawers) {
			addToCashierdrawers(dto);
		}
	}

	public CashDrawerDto getDrawer() {
		return this.drawer;
	}

	/**
	 * The old drawer is told to drop this cashier before the field changes, and the new drawer is
	 * told to add it only after. This way the removal goes to the drawer referenced before the
	 * change and the add to the one referenced after.
	 */
	public void setDrawer(CashDrawerDto drawer) {
		checkDisposed();

		// Reads the field before it is replaced; a null old drawer skips the removal.
		if (this.drawer != null) {
			this.drawer.internalRemoveFromOwners(this);
		}

		// set the new value on the owning side
		internalSetDrawer(drawer);

		// set the back reference in the new value
		if (this.drawer != null) {
			// Reads the field after internalSetDrawer, so passing null leaves no owner link to
			// add. Example: going from A to B calls A.internalRemoveFromOwners, fires "drawer"
			// A→B, then B.internalAddToOwners.
			this.drawer.internalAddToOwners(this);
		}
	}

	/**
	 * Sets the field and fires "drawer" without touching any drawer's owners list and without the
	 * disposal check; setDrawer uses it for this side only.
	 */
	public void internalSetDrawer(CashDrawerDto drawer) {
		CashDrawerDto oldDrawer = this.drawer;
		this.drawer = drawer;
		firePropertyChange("drawer", oldDrawer, this.drawer);
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		// Handling is left entirely to the superclass.
		super.propertyChange(event);
	}

}
