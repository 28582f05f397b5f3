/*
 * Persistent entity for a row of the EMPLOYEE_CLOSURE table, holding a supervisor id, a distance
 * and a one-to-many list of Employee objects owned by each Employee's employeeClosure reference.
 * Public add, remove and set methods never change the list themselves: they set or clear that
 * reference on the Employee. Only the internal methods change the lazily created list. Every
 * public getter and setter, and the add and remove methods, first throw if the object has been
 * disposed.
 */
package net.pelnono.sample.foodmart.entities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.PreRemove;
import javax.persistence.Table;

import org.eclipse.osbp.runtime.common.annotations.Dispose;

/**
 * The persistent class for the EmployeeClosure database table.
 * 
 */
@Entity
@Table(name="EMPLOYEE_CLOSURE")

public class EmployeeClosure extends net.pelnono.sample.foodmart.entities.BaseUUID
	implements org.eclipse.osbp.dsl.common.datatypes.IEntity {
	static final long serialVersionUID = 4921633123981263098L;
	
	@Column(name = "SUPERVISOR_ID")
	private int supervisorId;
	@Column(name = "DISTANCE")
	private int distance;
	/**
	 * Inverse side of the mapping; the field stays null until internalGetEmployees first creates
	 * the list.
	 */
	@JoinColumn(name = "EMPLOYEES_ID")
	@OneToMany(mappedBy = "employeeClosure")
	private List<Employee> employees;
	
	
	public EmployeeClosure() {
	}
	public int getSupervisorId() {
		checkDisposed();
		return supervisorId;
	}
	public void setSupervisorId(int supervisorId) {
		checkDisposed();
		this.supervisorId = supervisorId;
	}

	
	public int getDistance() {
		checkDisposed();
		return distance;
	}
	public void setDistance(int distance) {
		checkDisposed();
		this.distance = distance;
	}

	
	public List<Employee> getEmployees() {
		checkDisposed();
        // Read-only view over the live list, so later membership changes show through but callers
        // cannot change it here.
        return Collections.unmodifiableList(internalGetEmployees());
    }

    public void setEmployees(final List<Employee> employees) {
    	// Walks a copy so the loop stays valid if clearing a back-reference shrinks the live list;
    	// a null argument throws NullPointerException in the second loop, after the old members
    	// were already cleared.
    	for (final Employee oldElement : new ArrayList<Employee>(internalGetEmployees())) {
            removeFromEmployees(oldElement);
        }
        for (Employee newElement : employees) {
            addToEmployees(newElement);
        }
    }

    public List<Employee> internalGetEmployees() {
    	if (this.employees == null){
            this.employees = new ArrayList<Employee>();
        }
        return this.employees;
    }

    public void addToEmployees(final Employee employee) {
    	checkDisposed();
    	employee.setEmployeeClosure(this);
    }	

    public void removeFromEmployees(final Employee employee) {
    	checkDisposed();
    	employee.setEmployeeClosure(null);
   	}

    public void internalAddToEmployees(final Employee employee) {
    	// Null is dropped so it never enters the list; duplicates are not filtered.
    	if (employee == null) {
            return;
        }
        internalGetEmployees().add(employee);
    }

    public void internalRemoveFromEmployees(final Employee employee) {
    	// Removing an element that is not present leaves the list unchanged.
    	internalGetEmployees().remove(employee);
    }
	
	/**
	 * Handle PreRemove Events fired in case a referenced Object may be deleted.
	 *
	 */
	@PreRemove
    protected void preRemove() {
    	// Clears each member's reference before the row is deleted, so no Employee is left
    	// pointing at a removed closure.
    	for (final Employee element : new ArrayList<Employee>(internalGetEmployees())) {
    		removeFromEmployees(element);
    	}
    }
	
	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	public @Dispose void dispose() {
		// Returning early makes a repeated dispose call reach super.dispose at most once.
		if (isDisposed()) {
			return;
		}
		super.dispose();
		
	}

}
