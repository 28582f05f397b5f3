/*
 * Holds a position's scalar fields and two child collections, employees and reserve employees, for
 * data binding. Every scalar setter stores the value and then fires a property-change event with
 * the old and new value. Each collection is an OppositeDtoList that finds the children whose
 * "position.id" matches this DTO's id. The public add and remove calls do not edit the lists
 * themselves; they call the child's setPosition, while the internalAdd and internalRemove methods
 * edit a list and fire its collection event. Relationship mutators fail once the DTO is disposed.
 */
package net.pelnono.sample.foodmart.dtos;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import javax.validation.Valid;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.dsl.dto.lib.AbstractOppositeDtoList;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.dsl.dto.lib.OppositeDtoList;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainKey;
import org.eclipse.osbp.runtime.common.annotations.DomainReference;
import org.eclipse.osbp.runtime.common.annotations.FilterDepth;

public class PositionDto extends BaseIDDto implements IDto, Serializable, PropertyChangeListener {

    @DomainKey
    private String positionTitle;

    private String payType;

    private double minScale;

    private double maxScale;

    private String managementRole;

    private double yearlyBonus;

    @DomainReference
    @Valid
    @FilterDepth(depth = 0)
    private List<EmployeeDto> employees;

    @DomainReference
    @FilterDepth(depth = 0)
    private List<ReserveEmployeeDto> reserveEmployees;

    /**
     * Installing here makes both lists OppositeDtoList instances from the start, rather than the
     * plain ArrayList fallback in the internal getters.
     */
    public PositionDto() {
        installLazyCollections();
    }

    @Override
    protected void installLazyCollections() {
        super.installLazyCollections();
        // The id is read through a supplier on each use rather than captured now, so an id
        // assigned after construction is still seen; the intersection cast makes the lambda
        // serializable, so the list can be serialized with this DTO.
        employees = new OppositeDtoList<EmployeeDto>(MappingContext.getCurrent(), EmployeeDto.class, "position.id",
                (Supplier<Object> & Serializable) () -> getId(), this);
        reserveEmployees = new OppositeDtoList<ReserveEmployeeDto>(MappingContext.getCurrent(), ReserveEmployeeDto.class,
                "position.id", (Supplier<Object> & Serializable) () -> getId(), this);
    }

    /**
     * Guards the relationship mutators: a disposed DTO rejects them with an unchecked exception,
     * while the scalar setters never call it.
     */
    private void checkDisposed() {
        if (isDisposed()) {
            throw new RuntimeException("Object already disposed: " + this);
        }
    }

    /**
     * The early return makes repeated calls reach super.dispose() at most once.
     */
    @Override
    @Dispose
    public void dispose() {
        if (isDisposed()) {
            return;
        }
        super.dispose();
    }

    public String getPositionTitle() {
        return this.positionTitle;
    }

    public void setPositionTitle(String positionTitle) {
        String oldPositionTitle = this.positionTitle;
        this.positionTitle = positionTitle;
        firePropertyChange("positionTitle", oldPositionTitle, positionTitle);
    }

    public String getPayType() {
        return this.payType;
    }

    public void setPayType(String payType) {
        String oldPayType = this.payType;
        this.payType = payType;
        firePropertyChange("payType", oldPayType, payType);
    }

    public double getMinScale() {
        return this.minScale;
    }

    public void setMinScale(double minScale) {
        Double oldMinScale = this.minScale;
        this.minScale = minScale;
        firePropertyChange("minScale", oldMinScale, minScale);
    }

    public double getMaxScale() {
        return this.maxScale;
    }

    public void setMaxScale(double maxScale) {
        Double oldMaxScale = this.maxScale;
        this.maxScale = maxScale;
        firePropertyChange("maxScale", oldMaxScale, maxScale);
    }

    public String getManagementRole() {
        return this.managementRole;
    }

    public void setManagementRole(String managementRole) {
        String oldManagementRole = this.managementRole;
        this.managementRole = managementRole;
        firePropertyChange("managementRole", oldManagementRole, managementRole);
    }

    public double getYearlyBonus() {
        return this.yearlyBonus;
    }

    public void setYearlyBonus(double yearlyBonus) {
        Double oldYearlyBonus = this.yearlyBonus;
        this.yearlyBonus = yearlyBonus;
        firePropertyChange("yearlyBonus", oldYearlyBonus, yearlyBonus);
    }

    /**
     * Returns a read-only view over the live list, so callers must change membership through
     * addToEmployees, removeFromEmployees or setEmployees.
     */
    public List<EmployeeDto> getEmployees() {
        return Collections.unmodifiableList(internalGetEmployees());
    }

    /**
     * Falls back to a plain ArrayList when the field is null, which sends the internal add and
     * remove methods down their ArrayList snapshot branch.
     */
    public List<EmployeeDto> internalGetEmployees() {
        if (employees == null) {
            employees = new ArrayList<EmployeeDto>();
        }
        return this.employees;
    }

    /**
     * Does not touch the list: it only sets this DTO as the employee's position, leaving any list
     * update to EmployeeDto.setPosition; a null argument throws NullPointerException.
     */
    public void addToEmployees(EmployeeDto employees) {
        checkDisposed();
        employees.setPosition(this);
    }

    public void removeFromEmployees(EmployeeDto employees) {
        checkDisposed();
        employees.setPosition(null);
    }

    /**
     * Outside mapping mode it snapshots the list, appends, and fires "employees" with the snapshot
     * and the live list; in mapping mode it does nothing, so the list is not extended.
     */
    public void internalAddToEmployees(EmployeeDto employees) {
        if (!MappingContext.isMappingMode()) {
            List<EmployeeDto> oldList = null;
            Object oldValue;
            // The snapshot is taken before the add because the new value passed to
            // firePropertyChange is the same list object; without a copy, listeners would get the
            // mutated list as both old and new value.
            if (internalGetEmployees() instanceof AbstractOppositeDtoList<?>) {
                oldValue = ((AbstractOppositeDtoList<EmployeeDto>) internalGetEmployees()).copy();
            } else {
                oldValue = new ArrayList<>(internalGetEmployees());
            }
            internalGetEmployees().add(employees);
            firePropertyChange("employees", oldValue, internalGetEmployees());
        }
    }

    /**
     * Unlike the add path, removal also happens in mapping mode, only without an event.
     */
    public void internalRemoveFromEmployees(EmployeeDto employees) {
        if (!MappingContext.isMappingMode()) {
            List<EmployeeDto> oldList = null;
            Object oldValue;
            if (internalGetEmployees() instanceof AbstractOppositeDtoList<?>) {
                oldValue = ((AbstractOppositeDtoList<EmployeeDto>) internalGetEmployees()).copy();
            } else {
                oldValue = new ArrayList<>(internalGetEmployees());
            }
            internalGetEmployees().remove(employees);
            firePropertyChange("employees", oldValue, internalGetEmployees());
        } else {
            internalGetEmployees().remove(employees);
        }
    }

    /**
     * Replaces the whole membership: with current [A, B] and argument [C], A and B get
     * setPosition(null) and then C gets setPosition(this); a null argument only clears.
     */
    public void setEmployees(List<EmployeeDto> employees) {
        checkDisposed();
        // Iterates over an array copy because each removal may shrink the list being walked.
        for (EmployeeDto dto : this.internalGetEmployees().toArray(new EmployeeDto[this.employees.size()])) {
            removeFromEmployees(dto);
        }
        if (employees == null) {
            return;
        }
        for (EmployeeDto dto : employees) {
            addToEmployees(dto);
        }
    }

    public List<ReserveEmployeeDto> getReserveEmployees() {
        return Collections.unmodifiableList(internalGetReserveEmployees());
    }

    /**
     * Same null fallback as internalGetEmployees, for the reserve list.
     */
    public List<ReserveEmployeeDto> internalGetReserveEmployees() {
        if (reserveEmployees == null) {
            reserveEmployees = new ArrayList<ReserveEmployeeDto>();
        }
        return this.reserveEmployees;
    }

    /**
     * Same delegation as addToEmployees, here to ReserveEmployeeDto.setPosition.
     */
    public void addToReserveEmployees(ReserveEmployeeDto reserveEmployees) {
        checkDisposed();
        reserveEmployees.setPosition(this);
    }

    public void removeFromReserveEmployees(ReserveEmployeeDto reserveEmployees) {
        checkDisposed();
        reserveEmployees.setPosition(null);
    }

    /**
     * Mirrors internalAddToEmployees for "reserveEmployees", including doing nothing in mapping
     * mode.
     */
    public void internalAddToReserveEmployees(ReserveEmployeeDto reserveEmployees) {
        if (!MappingContext.isMappingMode()) {
            List<ReserveEmployeeDto> oldList = null;
            Object oldValue;
            if (internalGetReserveEmployees() instanceof AbstractOppositeDtoList<?>) {
                oldValue = ((AbstractOppositeDtoList<ReserveEmployeeDto>) internalGetReserveEmployees()).copy();
            } else {
                oldValue = new ArrayList<>(internalGetReserveEmployees());
            }
            internalGetReserveEmployees().add(reserveEmployees);
            firePropertyChange("reserveEmployees", oldValue, internalGetReserveEmployees());
        }
    }

    /**
     * Mirrors internalRemoveFromEmployees: it removes in either mode and fires only outside
     * mapping mode.
     */
    public void internalRemoveFromReserveEmployees(ReserveEmployeeDto reserveEmployees) {
        if (!MappingContext.isMappingMode()) {
            List<ReserveEmployeeDto> oldList = null;
            Object oldValue;
            if (internalGetReserveEmployees() instanceof AbstractOppositeDtoList<?>) {
                oldValue = ((AbstractOppositeDtoList<ReserveEmployeeDto>) internalGetReserveEmployees()).copy();
            } else {
                oldValue = new ArrayList<>(internalGetReserveEmployees());
            }
            internalGetReserveEmployees().remove(reserveEmployees);
            firePropertyChange("reserveEmployees", oldValue, internalGetReserveEmployees());
        } else {
            internalGetReserveEmployees().remove(reserveEmployees);
        }
    }

    /**
     * Same replace-all order as setEmployees: detach every current reserve employee from an array
     * snapshot, then attach each given one.
     */
    public void setReserveEmployees(List<ReserveEmployeeDto> reserveEmployees) {
        checkDisposed();
        for (ReserveEmployeeDto dto : this.internalGetReserveEmployees()
                .toArray(new ReserveEmployeeDto[this.reserveEmployees.size()])) {
            removeFromReserveEmployees(dto);
        }
        if (reserveEmployees == null) {
            return;
        }
        for (ReserveEmployeeDto dto : reserveEmployees) {
            addToReserveEmployees(dto);
        }
    }

    /**
     * Forwards events unchanged to the base class, adding no handling of its own.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        super.propertyChange(evt);
    }

}
