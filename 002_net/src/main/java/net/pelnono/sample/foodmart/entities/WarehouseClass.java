/*
 * JPA entity for the WAREHOUSE_CLASS table. It holds a description domain key and a lazily loaded
 * list of Warehouse entities. Public getters and setters refuse to run once the object is
 * disposed, then go through the _persistence_ accessors. Those accessors load attributes outside
 * the current fetch group and report changes before assigning. Linking a warehouse only sets that
 * warehouse's back-reference, and the list itself changes through the internal add and remove
 * methods. Disposing cascades to every loaded warehouse before the inherited dispose runs.
 */
package net.pelnono.sample.foodmart.entities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.PreRemove;
import javax.persistence.Table;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainKey;
import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;

@Entity
@Table(name = "WAREHOUSE_CLASS")
public class WarehouseClass extends BaseID implements IEntity, PersistenceWeaved, PersistenceObject,
		PersistenceWeavedFetchGroups, PersistenceWeavedChangeTracking {

	@DomainKey
	@Column(name = "DESCRIPTION")
	private String description;

	/**
	 * Warehouse's warehouseClass field owns the relation. Merge and persist cascade to the
	 * warehouses, removal does not, and a detached warehouse is not deleted.
	 */
	@JoinColumn(name = "WAREHOUSES_ID")
	@OneToMany(mappedBy = "warehouseClass", cascade = { CascadeType.MERGE,
			CascadeType.PERSIST }, orphanRemoval = false, fetch = FetchType.LAZY)
	private List<Warehouse> warehouses;

	static final long serialVersionUID = -4579878596050627692L;

	public WarehouseClass() {
		super();
	}

	/**
	 * Disallow the invocation of any method if this object has been
	 * {@link #dispose()}ed.
	 */
	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException(
					"Object already disposed: " + toString());
		}
	}

	/**
	 * Dispose of this object. The object should not be accessed any more after
	 * this method is called.
	 */
	@Override
	@Dispose
	public void dispose() {
		if (isDisposed()) {
			return;
		}
		// super.dispose sits in finally, so this object is marked disposed even when a child's
		// dispose throws.
		try {
			// Uses the raw accessor rather than internalGetWarehouses, so a null list is not
			// replaced by an empty one only to be cleared.
			if (_persistence_get_warehouses() != null) {
				for (Warehouse warehouse : (List<Warehouse>) _persistence_get_warehouses()) {
					warehouse.dispose();
				}
				_persistence_set_warehouses(null);
			}

		} finally {
			super.dispose();
		}
	}

	public String getDescription() {
		checkDisposed();
		return _persistence_get_description();
	}

	public void setDescription(String description) {
		checkDisposed();
		_persistence_set_description(description);
	}

	public List<Warehouse> getWarehouses() {
		checkDisposed();
		// The returned view rejects changes, so edits must go through addToWarehouses or
		// removeFromWarehouses.
		return Collections.unmodifiableList(internalGetWarehouses());
	}

	public void setWarehouses(final List<Warehouse> warehouses) {
		// Iterates over a copy so that detaching a warehouse cannot disturb the loop; an empty
		// argument leaves no warehouses linked.
		for (Warehouse old : new ArrayList<>(internalGetWarehouses())) {
			removeFromWarehouses(old);
		}
		for (Warehouse element : warehouses) {
			addToWarehouses(element);
		}
	}

	public List<Warehouse> internalGetWarehouses() {
		if (_persistence_get_warehouses() == null) {
			_persistence_set_warehouses(new ArrayList<>());
		}
		return _persistence_get_warehouses();
	}

	public void addToWarehouses(Warehouse element) {
		checkDisposed();
		// Only the warehouse's back-reference is set here; this method does not touch this
		// entity's list.
		element.setWarehouseClass(this);
	}

	public void removeFromWarehouses(Warehouse element) {
		checkDisposed();
		element.setWarehouseClass(null);
	}

	public void internalAddToWarehouses(Warehouse element) {
		// Null is ignored, and no duplicate check is made before appending.
		if (element == null) {
			return;
		}
		List<Warehouse> collection = internalGetWarehouses();
		collection.add(element);
	}

	public void internalRemoveFromWarehouses(Warehouse element) {
		List<Warehouse> collection = internalGetWarehouses();
		// List.remove drops the first equal element and does nothing when the element is absent.
		collection.remove(element);
	}
	
	@Override
	@PreRemove
	protected void preRemove() {
	}

	// EclipseLink generated code

	@Override
	public Object _persistence_post_clone() {
		super._persistence_post_clone();
		// The clone is cut loose from the original's listener, fetch group, session and primary
		// key.
		this._persistence_listener = null;
		this._persistence_fetchGroup = null;
		this._persistence_session = null;
		this._persistence_primaryKey = null;
		return this;
	}

	@Override
	public Object _persistence_new(PersistenceObject object) {
		return new WarehouseClass(object);
	}

	public WarehouseClass(PersistenceObject object) {
		super(object);
	}

	@Override
	public Object _persistence_get(String attribute) {
		// == compares references, so only the interned literal name matches; any other name falls
		// through to the superclass.
		if (attribute == "warehouses") {
			return this.warehouses;
		}
		if (attribute == "description") {
			return this.description;
		}
		return super._persistence_get(attribute);
	}

	@Override
	public void _persistence_set(String attribute, Object value) {
		if (attribute == "warehouses") {
			this.warehouses = (List) value;
			return;
		}
		if (attribute == "description") {
			this.description = (String) value;
			return;
		}
		super._persistence_set(attribute, value);
	}

	public List _persistence_get_warehouses() {
		// Loads the attribute first if the current fetch group left it out.
		_persistence_checkFetched("warehouses");
		return this.warehouses;
	}

	public void _persistence_set_warehouses(List warehouses) {
		_persistence_checkFetchedForSet("warehouses");
		// The change is reported before assignment, while the field still holds the old value.
		_persistence_propertyChange("warehouses", this.warehouses, warehouses);
		this.warehouses = warehouses;
	}

	public String _persistence_get_description() {
		_persistence_checkFetched("description");
		return this.description;
	}

	public void _persistence_set_description(String description) {
		_persistence_checkFetchedForSet("description");
		_persistence_propertyChange("description", this.description, description);
		this.description = description;
	}

}
