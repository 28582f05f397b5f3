/*
 * Persistent entity for a row of the EMPLOYER table, with a name used as the domain key and filter
 * field, an email, and a one-to-many list of People whose employer reference is the owning side.
 * Adding or removing a person only sets or clears that person's employer reference, while
 * internalAddToEmployees and internalRemoveFromEmployees are what change the list, created on
 * first access. All public getters and setters, and the add and remove methods, refuse to run once
 * the entity is disposed.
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
import org.eclipse.osbp.runtime.common.annotations.DomainKey;
import org.eclipse.osbp.runtime.common.annotations.Filter;

/**
 * The persistent class for the Employer database table.
 * 
 */
@Entity
@Table(name="EMPLOYER")

public class Employer extends net.pelnono.sample.foodmart.entities.BaseUUID
	implements org.eclipse.osbp.dsl.common.datatypes.IEntity {
	static final long serialVersionUID = -8185286680474548543L;
	
	@DomainKey
	@Filter
	@Column(name = "NAME")
	private String name;
	@Column(name = "EMAIL")
	private String email;
	/**
	 * Inverse side of the mapping; null until internalGetEmployees creates an empty list.
	 */
	@JoinColumn(name = "EMPLOYEES_ID")
	@OneToMany(mappedBy = "employer")
	private List<People> employees;
	
	
	public Employer() {
	}
	public java.lang.String getName() {
		checkDisposed();
		return name;
	}
	public void setName(java.lang.String name) {
		checkDisposed();
		this.name = name;
	}

	
	public java.lang.String getEmail() {
		checkDisposed();
		return email;
	}
	public void setEmail(java.lang.String email) {
		checkDisposed();
		this.email = email;
	}

	
	public List<People> getEmployees() {
		checkDisposed();
        // Wraps the live list read-only, so changes made later are visible through the returned
        // view.
        return Collections.unmodifiableList(internalGetEmployees());
    }

    public void setEmployees(final List<People> employees) {
    	// Iterates a copy, since clearing a person's employer may shrink the live list mid-loop;
    	// passing null throws NullPointerException in the second loop once old members are already
    	// detached.
    	for (final People oldElement : new ArrayList<People>(internalGetEmployees())) {
            removeFromEmployees(oldElement);
        }
        for (People newElement : employees) {
            addToEmployees(newElement);
        }
    }

    public List<People> internalGetEmployees() {
    	if (this.employees == null){
            this.employees = new ArrayList<People>();
        }
        return this.employees;
    }

    public void addToEmployees(final People people) {
    	checkDisposed();
    	people.setEmployer(this);
    }	

    public void removeFromEmployees(final People people) {
    	checkDisposed();
    	people.setEmployer(null);
   	}

    public void internalAddToEmployees(final People people) {
    	// Null is ignored; the same person added twice appears twice.
    	if (people == null) {
            return;
        }
        internalGetEmployees().add(people);
    }

    public void internalRemoveFromEmployees(final People people) {
    	internalGetEmployees().remove(people);
    }
	
	/**
	 * Handle PreRemove Events fired in case a referenced Object may be deleted.
	 *
	 */
	@PreRemove
    protected void preRemove() {
    	// Detaches every person from this employer before deletion so none still refers to the
    	// removed row.
    	for (final People element : new ArrayList<People>(internalGetEmployees())) {
    		removeFromEmployees(element);
    	}
    }
	
	private void checkDisposed() {
		// Any access after dispose fails here with a RuntimeException naming the object.
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	public @Dispose void dispose() {
		// A second dispose call stops here instead of disposing again.
		if (isDisposed()) {
			return;
		}
		super.dispose();
		
	}

}
