/*
 * Maps one row of MDAYS, holding a day number and a week-day text. Public accessors reject use
 * after dispose() and delegate to _persistence_ accessors, which check the fetch group and report
 * each change before storing it. _persistence_get and _persistence_set give name-based access.
 */
package net.pelnono.sample.pos.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.PreRemove;
import javax.persistence.Table;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;

/**
 * The persistent class for the mdays database table.
 * 
 */
@Entity
@Table(name="MDAYS")
public class Mdays extends BaseUUID implements IEntity, PersistenceWeaved, PersistenceObject,
		PersistenceWeavedFetchGroups, PersistenceWeavedChangeTracking {
	@Column(name="DAY")
	private int day;

	@Column(name="WEEK_DAY")
	private String week_day;

	static final long serialVersionUID = 2830198127611097163L;

	public Mdays() {
	}

	/**
	 * Called first by each public getter and setter; throws a RuntimeException naming this object
	 * once it is disposed.
	 */
	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException(new StringBuilder("Object already disposed: ").append(this).toString());
		}
	}

	/**
	 * Returns at once when already disposed, so repeated calls reach the parent only once.
	 */
	@Override
	@Dispose
	public void dispose() {
		if (isDisposed()) {
			return;
		}
		super.dispose();
	}

	public int getDay() {
		checkDisposed();
		return _persistence_get_day();
	}

	public void setDay(int day) {
		checkDisposed();
		_persistence_set_day(day);
	}

	public String getWeek_day() {
		checkDisposed();
		return _persistence_get_week_day();
	}

	public void setWeek_day(String week_day) {
		checkDisposed();
		_persistence_set_week_day(week_day);
	}

	/**
	 * Overrides the parent hook with no work, as this entity has no relations to detach before
	 * removal.
	 */
	@Override
	@PreRemove
	protected void preRemove() {
	}

	/**
	 * Clears listener, fetch group, session and primary key on the clone so it starts detached
	 * from any session.
	 */
	@Override
	public Object _persistence_post_clone() {
		super._persistence_post_clone();
		_persistence_listener = null;
		_persistence_fetchGroup = null;
		_persistence_session = null;
		_persistence_primaryKey = null;
		return this;
	}

	@Override
	public Object _persistence_new(PersistenceObject object) {
		return new Mdays(object);
	}

	public Mdays(PersistenceObject object) {
		super(object);
	}

	/**
	 * Compares names by reference; unknown names go to the parent, and day comes back boxed as
	 * Integer.
	 */
	@Override
	public Object _persistence_get(String s) {
		if (s == "week_day") {
			return week_day;
		}
		if (s == "day") {
			return day;
		}
		return super._persistence_get(s);
	}

	/**
	 * Assigns without fetch checks or change events; day needs an Integer, and null there throws
	 * NullPointerException on unboxing.
	 */
	@Override
	public void _persistence_set(String s, Object o) {
		if (s == "week_day") {
			week_day = (String) o;
			return;
		}
		if (s == "day") {
			day = (Integer) o;
			return;
		}
		super._persistence_set(s, o);
	}

	public String _persistence_get_week_day() {
		_persistence_checkFetched("week_day");
		return week_day;
	}

	public void _persistence_set_week_day(String week_day) {
		_persistence_checkFetchedForSet("week_day");
		_persistence_propertyChange("week_day", this.week_day, week_day);
		this.week_day = week_day;
	}

	public int _persistence_get_day() {
		_persistence_checkFetched("day");
		return day;
	}

	/**
	 * Boxes old and new values for the change event before storing the new day.
	 */
	public void _persistence_set_day(int day) {
		_persistence_checkFetchedForSet("day");
		_persistence_propertyChange("day", new Integer(this.day), new Integer(day));
		this.day = day;
	}

}
