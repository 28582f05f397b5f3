package net.pelnono.sample.foodmart.datainterchanges;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.xtext.datainterchange.common.api.IEntityCover;

/**
 * The <em>cover</em> PkgtypeCover for an imported/exported instance of the <em>entity</em> Pkgtype.
 * <p>
 * 
 */
@SuppressWarnings("all")
public class PkgtypeCover implements IEntityCover<net.pelnono.sample.foodmart.entities.Pkgtype> {

	/**
	 * The entity.
	 */
	protected net.pelnono.sample.foodmart.entities.Pkgtype entity;

	/**
	 * The referenced entity covers.
	 */
	protected ArrayList<IEntityCover> referencedEntityCovers;

	/**
	 * The pkgtypecd changed flag.
	 */
	protected Boolean pkgtypecdChanged;

	/**
	 * The pkgtypenm changed flag.
	 */
	protected Boolean pkgtypenmChanged;

	/**
	 * The pkgtypedesc changed flag.
	 */
	protected Boolean pkgtypedescChanged;

	/**
	 * The id1 changed flag.
	 */
	protected Boolean id1Changed;

	/**
	 * The version changed flag.
	 */
	protected Boolean versionChanged;

	/**
	 * The gtin changed flag.
	 */
	protected Boolean gtinChanged;

	/**
	 * The constructor.
	 */
	public PkgtypeCover() {
		super();
		// A fresh entity means setters and addToGtin never see a null entity.
		setEntity(new net.pelnono.sample.foodmart.entities.Pkgtype());
		this.referencedEntityCovers = new ArrayList<IEntityCover>();
	}

	/**
	 * The constructor for an existing <em>entity</em> Pkgtype.
	 *
	 * @param entity
	 *            the entity.
	 */
	public PkgtypeCover(net.pelnono.sample.foodmart.entities.Pkgtype entity) {
		super();
		// Stores the caller's entity reference directly. A null entity makes every accessor throw
		// NullPointerException.
		setEntity(entity);
		this.referencedEntityCovers = new ArrayList<IEntityCover>();
	}

	/**
	 * Sets the entity.
	 *
	 * @param entity
	 *            the new entity
	 */
	public void setEntity(net.pelnono.sample.foodmart.entities.Pkgtype entity) {
		this.entity = entity;
	}

	/**
	 * Returns the entity.
	 *
	 * @return the entity
	 */
	public net.pelnono.sample.foodmart.entities.Pkgtype getEntity() {
		return entity;
	}

	/**
	 * Sets the {@code pkgtypecd} datainterchange property.
	 *
	 */
	public void setPkgtypecd(int pkgtypecd) {
		this.entity.setPkgtypecd(pkgtypecd);
		// The flags start as null and only ever become true. Getters return null for untouched
		// properties.
		pkgtypecdChanged = true;
	}

	/**
	 * Returns the pkgtypecd datainterchange property.
	 *
	 * @return the pkgtypecd
	 */
	public int getPkgtypecd() {
		return this.entity.getPkgtypecd();
	}

	/**
	 * Sets the {@code pkgtypenm} datainterchange property.
	 *
	 */
	public void setPkgtypenm(String pkgtypenm) {
		this.entity.setPkgtypenm(pkgtypenm);
		pkgtypenmChanged = true;
	}

	/**
	 * Returns the pkgtypenm datainterchange property.
	 *
	 * @return the pkgtypenm
	 */
	public String getPkgtypenm() {
		return this.entity.getPkgtypenm();
	}

	/**
	 * Sets the {@code pkgtypedesc} datainterchange property.
	 *
	 */
	public void setPkgtypedesc(String pkgtypedesc) {
		this.entity.setPkgtypedesc(pkgtypedesc);
		pkgtypedescChanged = true;
	}

	/**
	 * Returns the pkgtypedesc datainterchange property.
	 *
	 * @return the pkgtypedesc
	 */
	public String getPkgtypedesc() {
		return this.entity.getPkgtypedesc();
	}

	/**
	 * Sets the {@code id1} datainterchange property.
	 *
	 */
	public void setId1(String id1) {
		this.entity.setId1(id1);
		id1Changed = true;
	}

	/**
	 * Returns the id1 datainterchange property.
	 *
	 * @return the id1
	 */
	public String getId1() {
		return this.entity.getId1();
	}

	/**
	 * Sets the {@code version} datainterchange property.
	 *
	 */
	public void setVersion(int version) {
		this.entity.setVersion(version);
		versionChanged = true;
	}

	/**
	 * Returns the version datainterchange property.
	 *
	 * @return the version
	 */
	public int getVersion() {
		return this.entity.getVersion();
	}

	/**
	 * Sets the {@code gtin} datainterchange property.
	 *
	 */
	public void setGtin(List<net.pelnono.sample.foodmart.entities.Gtin> gtin) {
		// Replacing the list does not clear referencedEntityCovers, so covers added earlier are
		// still registered.
		this.entity.setGtin(gtin);
		gtinChanged = true;
	}

	/**
	 * Adds the referenced {@code gtin} cover to the datainterchange property.
	 *
	 */
	public void addToGtin(GtinCover refCover) {
		// Reads the cover's entity field directly. A null refCover throws NullPointerException,
		// and gtinChanged is not raised.
		this.entity.addToGtin(refCover.entity);
		// Recording the cover lets extendEntityToCoverMap register each added Gtin along with this
		// Pkgtype.
		referencedEntityCovers.add(refCover);
	}

	/**
	 * Returns the gtin datainterchange property.
	 *
	 * @return the gtin
	 */
	public List<net.pelnono.sample.foodmart.entities.Gtin> getGtin() {
		return this.entity.getGtin();
	}

	/**
	 * Returns the pkgtypecd changed flag.
	 *
	 * @return the pkgtypecd changed flag
	 */
	public Boolean getPkgtypecdChanged() {
		return pkgtypecdChanged;
	}

	/**
	 * Returns the pkgtypenm changed flag.
	 *
	 * @return the pkgtypenm changed flag
	 */
	public Boolean getPkgtypenmChanged() {
		return pkgtypenmChanged;
	}

	/**
	 * Returns the pkgtypedesc changed flag.
	 *
	 * @return the pkgtypedesc changed flag
	 */
	public Boolean getPkgtypedescChanged() {
		return pkgtypedescChanged;
	}

	/**
	 * Returns the id1 changed flag.
	 *
	 * @return the id1 changed flag
	 */
	public Boolean getId1Changed() {
		return id1Changed;
	}

	/**
	 * Returns the version changed flag.
	 *
	 * @return the version changed flag
	 */
	public Boolean getVersionChanged() {
		return versionChanged;
	}

	/**
	 * Returns the gtin changed flag.
	 *
	 * @return the gtin changed flag
	 */
	public Boolean getGtinChanged() {
		return gtinChanged;
	}

	/** 
	 * Extends the entity to cover map.
	 */
	public void extendEntityToCoverMap(Map<IEntity, IEntityCover<? extends IEntity>> entityToCoverMap) {
		for (IEntityCover refCover : referencedEntityCovers) {
			// Recurses into each GtinCover, so its own referenced covers are registered first.
			refCover.extendEntityToCoverMap(entityToCoverMap);
		}
		// Put last, so this cover wins if a referenced cover shares the same entity key.
		entityToCoverMap.put(this.entity, this);
	}

}
