/*
 * Maps the LOCATION table and the one-to-many link to People, whose location field owns the join
 * column (mappedBy). Every public accessor checks disposal first. The people list is created
 * lazily and handed out read-only. It is changed by asking each People to set or clear its
 * location, while the internal add and remove methods are what the other side calls to update this
 * list. Before a removal the JPA callback unlinks every linked person.
 */
package net.pelnono.sample.foodmart.entities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.OneToMany;
import javax.persistence.PreRemove;
import javax.persistence.Table;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainKey;

/**
 * A location that people live at, with the identifier as domain key.
 */
@Entity
@Table(name = "LOCATION")
public class Location extends BaseUUID implements IEntity {

	@Column(name = "STREET")
	private String street;

	@Column(name = "POSTAL_CODE")
	private String postalCode;

	@Column(name = "CITY")
	private String city;

	@Column(name = "STATE_PROVINCE")
	private String stateProvince;

	@Column(name = "COUNTRY")
	private String country;

	/**
	 * Marked as the domain key, so this string is what identifies the location to the framework,
	 * apart from the generated id of the base class.
	 */
	@DomainKey
	@Column(name = "IDENTIFIER")
	private String identifier;

	/**
	 * Inverse side only: the database link lives on People.location, so changes to this list alone
	 * are not written.
	 */
	@OneToMany(mappedBy = "location")
	private List<People> peopleLocations;

	/**
	 * Guards every public getter and setter. Once isDisposed reports true, any read or write
	 * throws instead of touching stale state.
	 */
	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	@Override
	@Dispose
	public void dispose() {
		// Returning early makes a second dispose a no-op, so super.dispose runs at most once per
		// instance.
		if (isDisposed()) {
			return;
		}
		super.dispose();
	}

	public String getStreet() {
		checkDisposed();
		return this.street;
	}

	public void setStreet(String street) {
		checkDisposed();
		this.street = street;
	}

	public String getPostalCode() {
		checkDisposed();
		return this.postalCode;
	}

	public void setPostalCode(String postalCode) {
		checkDisposed();
		this.postalCode = postalCode;
	}

	public String getCity() {
		checkDisposed();
		return this.city;
	}

	public void setCity(String city) {
		checkDisposed();
		this.city = city;
	}

	public String getStateProvince() {
		checkDisposed();
		return this.stateProvince;
	}

	public void setStateProvince(String stateProvince) {
		checkDisposed();
		this.stateProvince = stateProvince;
	}

	public String getCountry() {
		checkDisposed();
		return this.country;
	}

	public void setCountry(String country) {
		checkDisposed();
		this.country = country;
	}

	public String getIdentifier() {
		checkDisposed();
		return this.identifier;
	}

	public void setIdentifier(String identifier) {
		checkDisposed();
		this.identifier = identifier;
	}

	public List<People> getPeopleLocations() {
		checkDisposed();
		// Read-only view of the live list. Callers see later changes but must use addTo/removeFrom
		// to change it, and an attempt to add through the view throws
		// UnsupportedOperationException.
		return Collections.unmodifiableList(internalGetPeopleLocations());
	}

	public void setPeopleLocations(List<People> peopleLocations) {
		checkDisposed();
		// Iterates over a copy, because unlinking can shrink the live list mid-loop, which would
		// throw ConcurrentModificationException. The argument must not be null, or the second loop
		// throws after the old people are already unlinked.
		for (People old : new ArrayList<People>(internalGetPeopleLocations())) {
			removeFromPeopleLocations(old);
		}
		for (People people : peopleLocations) {
			addToPeopleLocations(people);
		}
	}

	public List<People> internalGetPeopleLocations() {
		// JPA may leave the field null on a new instance, so the list is created on first use and
		// callers always get a non-null, modifiable list.
		if (this.peopleLocations == null) {
			this.peopleLocations = new ArrayList<People>();
		}
		return this.peopleLocations;
	}

	/**
	 * The People holds the link, so adding goes through its setter, which calls internalAddToPeopleLocations.
	 */
	public void addToPeopleLocations(People people) {
		checkDisposed();
		people.setLocation(this);
	}

	public void removeFromPeopleLocations(People people) {
		checkDisposed();
		people.setLocation(null);
	}

	public void internalAddToPeopleLocations(People people) {
		// A null person is ignored. A person already present is not checked for, so a second add
		// appends a duplicate.
		if (people == null) {
			return;
		}
		internalGetPeopleLocations().add(people);
	}

	public void internalRemoveFromPeopleLocations(People people) {
		// List.remove drops the first equal entry only, and does nothing if the person is absent.
		internalGetPeopleLocations().remove(people);
	}

	/**
	 * Before deletion every linked row is unlinked, so none is left pointing at a removed row.
	 */
	@Override
	@PreRemove
	protected void preRemove() {
		// Copies the list for the same reason as the setter: each unlink can remove the entry
		// being iterated.
		for (People element : new ArrayList<People>(internalGetPeopleLocations())) {
			removeFromPeopleLocations(element);
		}
	}
}
