/*
 * Defines the persisted GTIN row, mapped to table GTIN. It has a string UUID key, an
 * optimistic-lock version, two lazy many-to-one links to Brand and Pkgtype, and a set of plain
 * string, int and double columns. Public getters and setters first check the disposed flag, then
 * go through the _persistence_ accessors. Those accessors consult the fetch group, notify any
 * installed PropertyChangeListener, and for the two links keep the field and its value holder in
 * step. The remaining _persistence_ members hold per-instance EclipseLink state (session, cache
 * key, primary key, fetch group, REST links), which clone handling partly resets. Equality uses id
 * and version, while hashing uses id alone.
 */
package net.pelnono.sample.foodmart.entities;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.PreRemove;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.Version;
import javax.xml.bind.annotation.XmlTransient;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainKey;
import org.eclipse.osbp.runtime.common.annotations.Hidden;
import org.eclipse.persistence.descriptors.changetracking.ChangeTracker;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface;
import org.eclipse.persistence.internal.descriptors.PersistenceEntity;
import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.identitymaps.CacheKey;
import org.eclipse.persistence.internal.jpa.EntityManagerImpl;
import org.eclipse.persistence.internal.jpa.rs.metadata.model.ItemLinks;
import org.eclipse.persistence.internal.jpa.rs.metadata.model.Link;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedLazy;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedRest;
import org.eclipse.persistence.queries.FetchGroup;
import org.eclipse.persistence.queries.FetchGroupTracker;
import org.eclipse.persistence.sessions.Session;

/**
 * Implements Cloneable so that _persistence_shallow_clone can call Object.clone; the other
 * interfaces are the EclipseLink contracts served by the _persistence_ members further down.
 */
@Entity
@Table(name = "GTIN")
@DiscriminatorValue("GTIN")
public class Gtin implements IEntity, Cloneable,
		PersistenceWeaved, PersistenceEntity, PersistenceObject,
		FetchGroupTracker, PersistenceWeavedFetchGroups,
		PersistenceWeavedLazy, ChangeTracker, PersistenceWeavedChangeTracking,
		PersistenceWeavedRest {

	/** The Constant serialVersionUID. */
	static final long serialVersionUID = -2986292493665009115L;

	/**
	 * Runtime-only flag, not a column. Once true it stays true, and every public getter and setter
	 * from getId through setImg then fails in checkDisposed.
	 */
	@Transient
	@Dispose
	private boolean disposed;

	/**
	 * Gets a fresh random UUID string at construction, so even an unsaved instance has a non-null
	 * id and a usable hashCode. setId, _persistence_set or a load overwrites it.
	 */
	@Id
	@Column(name = "ID")
	private String id = UUID.randomUUID().toString();

	/** The version. */
	@Version
	@Column(name = "VERSION")
	private int version;

	/**
	 * Lazy reference; the live value is kept in _persistence_brand_vh and this field only mirrors
	 * it, so reads must go through _persistence_get_brand rather than the field.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "BRAND_ID")
	private Brand brand;

	/**
	 * Lazy like brand, with the live value kept in _persistence_packagetype_vh.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "PACKAGETYPE_ID")
	private Pkgtype packagetype;

	@Column(name = "PRODUCTLINE")
	private String productline;

	@Column(name = "PKGUNIT")
	private int pkgunit;

	@Hidden
	@Column(name = "GTINCD")
	private String gtincd;

	@DomainKey
	@Column(name = "GTINNM")
	private String gtinnm;

	@Column(name = "GTINLEVELCD")
	private int gtinlevelcd;

	@Column(name = "GCPCD")
	private String gcpcd;

	@Column(name = "GPCSCD")
	private String gpcscd;

	@Column(name = "GPCFCD")
	private String gpcfcd;

	@Column(name = "GPCCCD")
	private String gpcccd;

	@Column(name = "GPCBCD")
	private String gpcbcd;

	@Column(name = "MG")
	private String mg;

	/**
	 * The only double column. _persistence_set expects a Double for it, where the int columns
	 * expect an Integer.
	 */
	@Column(name = "MCNT")
	private double mcnt;

	@Column(name = "MOZ")
	private String moz;

	@Column(name = "MML")
	private String mml;

	@Column(name = "MFLOZ")
	private String mfloz;

	@Column(name = "MABV")
	private String mabv;

	@Column(name = "MABW")
	private String mabw;

	@Hidden
	@Column(name = "PKGTYPECD")
	private int pkgtypecd;

	@Hidden
	@Column(name = "REFCD")
	private String refcd;

	@Column(name = "SOURCE")
	private String source;

	@Column(name = "IMG")
	private int img;

	/* (non-Javadoc)
	 * @see org.eclipse.osbp.dsl.common.datatypes.IEntity#isDisposed()
	 */
	@Dispose
	public boolean isDisposed() {
		return disposed;

	}

	/**
	 * Check disposed.
	 */
	private void checkDisposed() {
		// The class defines no toString, so Object.toString builds the message from the class name
		// and the hex of hashCode, which here is derived from id.
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.osbp.dsl.common.datatypes.IEntity#dispose()
	 */
	@Dispose
	public void dispose() {
		// Idempotent: a second call returns here. Only the flag flips; nothing else is released or
		// detached.
		if (isDisposed()) {
			return;
		}
		this.disposed = true;

	}
	public String getId() {
		// Reads through _persistence_get_id so the fetch-group check runs; reading this.id
		// directly would skip it.
		checkDisposed();
		return this._persistence_get_id();
	}
	public void setId(final String id) {
		// hashCode depends on id, so an instance must not be given a new id while it sits in a
		// hash-based collection.
		checkDisposed();
		this._persistence_set_id(id);
	}
	public int getVersion() {
		checkDisposed();
		return this._persistence_get_version();
	}
	public void setVersion(final int version) {
		// Writing the version changes equality: two instances with the same id at versions 3 and 4
		// are not equal.
		checkDisposed();
		this._persistence_set_version(version);
	}
	public Brand getBrand() {
		checkDisposed();
		return this._persistence_get_brand();
	}
	public void setBrand(final Brand brand) {
		checkDisposed();
		// Unlinks this from the current brand's collection first, because once the field changes
		// the old brand can no longer be reached from here.
		if (this._persistence_get_brand() != null ) {
			this._persistence_get_brand().internalRemoveFromGtin(this);
		}
		// Uses the one-sided setter so the brand's collection is updated only by the explicit
		// remove and add around it.
		internalSetBrand(brand);

		// A null argument leaves the entity with no brand: it was removed from the old brand above
		// and nothing is added. Setting the same brand again removes and then re-adds it.
		if (this._persistence_get_brand() != null ){
		this._persistence_get_brand().internalAddToGtin(this);
		}
		
	}

	/**
	 * Sets only this side of the link, without the disposed check and without touching the brand's
	 * collection; the two-sided update is setBrand's job.
	 */
	public void internalSetBrand(final Brand brand) {
		this._persistence_set_brand(brand);
	}
	public Pkgtype getPackagetype() {
		checkDisposed();
		return this._persistence_get_packagetype();
	}
	public void setPackagetype(final Pkgtype packagetype) {
		checkDisposed();
		// Same unlink, set, relink sequence as setBrand, applied to the Pkgtype side.
		if (this._persistence_get_packagetype() != null ) {
			this._persistence_get_packagetype().internalRemoveFromGtin(this);
		}
		internalSetPackagetype(packagetype);

		if (this._persistence_get_packagetype() != null ){
		this._persistence_get_packagetype().internalAddToGtin(this);
		}
		
	}

	/**
	 * Like internalSetBrand: one side only, with no disposed check.
	 */
	public void internalSetPackagetype(final Pkgtype packagetype) {
		this._persistence_set_packagetype(packagetype);
	}
	public String getProductline() {
		checkDisposed();
		return this._persistence_get_productline();
	}
	public void setProductline(final String productline) {
		checkDisposed();
		this._persistence_set_productline(productline);
	}
	public int getPkgunit() {
		checkDisposed();
		return this._persistence_get_pkgunit();
	}
	public void setPkgunit(final int pkgunit) {
		checkDisposed();
		this._persistence_set_pkgunit(pkgunit);
	}
	public String getGtincd() {
		checkDisposed();
		return this._persistence_get_gtincd();
	}
	public void setGtincd(final String gtincd) {
		checkDisposed();
		this._persistence_set_gtincd(gtincd);
	}
	public String getGtinnm() {
		checkDisposed();
		return this._persistence_get_gtinnm();
	}
	public void setGtinnm(final String gtinnm) {
		checkDisposed();
		this._persistence_set_gtinnm(gtinnm);
	}
	public int getGtinlevelcd() {
		checkDisposed();
		return this._persistence_get_gtinlevelcd();
	}
	public void setGtinlevelcd(final int gtinlevelcd) {
		checkDisposed();
		this._persistence_set_gtinlevelcd(gtinlevelcd);
	}
	public String getGcpcd() {
		checkDisposed();
		return this._persistence_get_gcpcd();
	}
	public void setGcpcd(final String gcpcd) {
		checkDisposed();
		this._persistence_set_gcpcd(gcpcd);
	}
	public String getGpcscd() {
		checkDisposed();
		return this._persistence_get_gpcscd();
	}
	public void setGpcscd(final String gpcscd) {
		checkDisposed();
		this._persistence_set_gpcscd(gpcscd);
	}
	public String getGpcfcd() {
		checkDisposed();
		return this._persistence_get_gpcfcd();
	}
	public void setGpcfcd(final String gpcfcd) {
		checkDisposed();
		this._persistence_set_gpcfcd(gpcfcd);
	}
	public String getGpcccd() {
		checkDisposed();
		return this._persistence_get_gpcccd();
	}
	public void setGpcccd(final String gpcccd) {
		checkDisposed();
		this._persistence_set_gpcccd(gpcccd);
	}
	public String getGpcbcd() {
		checkDisposed();
		return this._persistence_get_gpcbcd();
	}
	public void setGpcbcd(final String gpcbcd) {
		checkDisposed();
		this._persistence_set_gpcbcd(gpcbcd);
	}
	public String getMg() {
		checkDisposed();
		return this._persistence_get_mg();
	}
	public void setMg(final String mg) {
		checkDisposed();
		this._persistence_set_mg(mg);
	}
	public double getMcnt() {
		checkDisposed();
		return this._persistence_get_mcnt();
	}
	public void setMcnt(final double mcnt) {
		checkDisposed();
		this._persistence_set_mcnt(mcnt);
	}
	public String getMoz() {
		checkDisposed();
		return this._persistence_get_moz();
	}
	public void setMoz(final String moz) {
		checkDisposed();
		this._persistence_set_moz(moz);
	}
	public String getMml() {
		checkDisposed();
		return this._persistence_get_mml();
	}
	public void setMml(final String mml) {
		checkDisposed();
		this._persistence_set_mml(mml);
	}
	public String getMfloz() {
		checkDisposed();
		return this._persistence_get_mfloz();
	}
	public void setMfloz(final String mfloz) {
		checkDisposed();
		this._persistence_set_mfloz(mfloz);
	}
	public String getMabv() {
		checkDisposed();
		return this._persistence_get_mabv();
	}
	public void setMabv(final String mabv) {
		checkDisposed();
		this._persistence_set_mabv(mabv);
	}
	public String getMabw() {
		checkDisposed();
		return this._persistence_get_mabw();
	}
	public void setMabw(final String mabw) {
		checkDisposed();
		this._persistence_set_mabw(mabw);
	}
	public int getPkgtypecd() {
		checkDisposed();
		return this._persistence_get_pkgtypecd();
	}
	public void setPkgtypecd(final int pkgtypecd) {
		checkDisposed();
		this._persistence_set_pkgtypecd(pkgtypecd);
	}
	public String getRefcd() {
		checkDisposed();
		return this._persistence_get_refcd();
	}
	public void setRefcd(final String refcd) {
		checkDisposed();
		this._persistence_set_refcd(refcd);
	}
	public String getSource() {
		checkDisposed();
		return this._persistence_get_source();
	}
	public void setSource(final String source) {
		checkDisposed();
		this._persistence_set_source(source);
	}
	public int getImg() {
		checkDisposed();
		return this._persistence_get_img();
	}
	public void setImg(final int img) {
		checkDisposed();
		this._persistence_set_img(img);
	}
	/**
	 *  if the version and id are equal the instances are from the same entity state
	 */
	public boolean equalVersions(final Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Compares with getClass rather than instanceof, so a subclass instance never equals a
		// plain Gtin.
		if (getClass() != obj.getClass())
			return false;
		Gtin other = (Gtin) obj;
		// Two null ids count as a match; one null id and one non-null id do not.
		if (this._persistence_get_id() == null) {
			if (other._persistence_get_id() != null)
				return false;
		} else
			if (!this._persistence_get_id().equals(other._persistence_get_id()))
			return false;
		// Same id but different version means two states of one row: id "x" at version 2 and at
		// version 3 are unequal, although their hashCodes agree.
		if (other._persistence_get_version() != this._persistence_get_version())
			return false;
		return true;
	}

	@Override
	public boolean equals(final Object obj) {
		// Equality therefore includes version. After a version bump, an instance no longer equals
		// a copy taken earlier, though both still hash to the same bucket.
		return equalVersions(obj);
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Only id feeds the hash, which keeps it consistent with equals, since equal objects share
		// an id. A null id gives 31 * 1 + 0 = 31.
		result = prime * result + ((this._persistence_get_id() == null) ? 0 : this._persistence_get_id().hashCode());
		return result;
	}

	@PreRemove
	protected void preRemove() {

	}

	/** PERSISTENCE WEAVED **/

	public Object _persistence_post_clone() {
		// Gives the copy its own value holders. Without this, the clone and its source would share
		// a holder, and setting brand on one would change what the other reads.
		if (this._persistence_brand_vh != null) {
			this._persistence_brand_vh = (WeavedAttributeValueHolderInterface) this._persistence_brand_vh.clone();
		}
		if (this._persistence_packagetype_vh != null) {
			this._persistence_packagetype_vh = (WeavedAttributeValueHolderInterface) this._persistence_packagetype_vh.clone();
		}
		// The copy must not report changes to the source's listener or share its fetch group,
		// session or cached primary key. All four are cleared.
		this._persistence_listener = null;
		this._persistence_fetchGroup = null;
		this._persistence_session = null;
		this._persistence_primaryKey = null;
		return this;
	}

	public Object _persistence_shallow_clone() {
		try {
			// Field-by-field copy. The copy still shares the value holders and all non-final state
			// with the source until _persistence_post_clone separates them.
			return super.clone();
		} catch (CloneNotSupportedException e) {
			// The class implements Cloneable, so Object.clone does not throw here; the catch only
			// satisfies the checked exception.
			throw new RuntimeException(e);
		}
	}

	/* Primary Key */
	protected transient Object _persistence_primaryKey;

	public Object _persistence_getId() {
		// Returns the cached primary-key object, not the id column field; _persistence_post_clone
		// resets it to null.
		return this._persistence_primaryKey;
	}

	public void _persistence_setId(Object id) {
		this._persistence_primaryKey = id;
	}

	/* Cache Key */
	protected transient CacheKey _persistence_cacheKey;

	public CacheKey _persistence_getCacheKey() {
		return this._persistence_cacheKey;
	}

	public void _persistence_setCacheKey(CacheKey cacheKey) {
		this._persistence_cacheKey = cacheKey;
	}

	/* Object Factory */

	public Object _persistence_new(PersistenceObject original) {
		// Ignores original and returns a blank instance, which receives its own fresh UUID from
		// the id initializer.
		return new Gtin();
	}

	/* Get Method */
	public Object _persistence_get(String attribute) {
		// Names are matched with ==, so the caller must pass the interned literal; an equal but
		// separately built String matches nothing and yields null. Fields are read directly, with
		// no fetch check.
		if (attribute == "productline") {
			return this.productline;
		}
		if (attribute == "refcd") {
			return this.refcd;
		}
		if (attribute == "img") {
			// int and double fields come back autoboxed as Integer and Double.
			return this.img;
		}
		if (attribute == "gtinnm") {
			return this.gtinnm;
		}
		if (attribute == "source") {
			return this.source;
		}
		if (attribute == "mml") {
			return this.mml;
		}
		if (attribute == "gtinlevelcd") {
			return this.gtinlevelcd;
		}
		if (attribute == "pkgtypecd") {
			return this.pkgtypecd;
		}
		if (attribute == "moz") {
			return this.moz;
		}
		if (attribute == "mg") {
			return this.mg;
		}
		if (attribute == "mabw") {
			return this.mabw;
		}
		if (attribute == "id") {
			return this.id;
		}
		if (attribute == "mabv") {
			return this.mabv;
		}
		if (attribute == "brand") {
			// Returns the raw brand field, not the value held in _persistence_brand_vh.
			return this.brand;
		}
		if (attribute == "pkgunit") {
			return this.pkgunit;
		}
		if (attribute == "gtincd") {
			return this.gtincd;
		}
		if (attribute == "gpcscd") {
			return this.gpcscd;
		}
		if (attribute == "version") {
			return this.version;
		}
		if (attribute == "mfloz") {
			return this.mfloz;
		}
		if (attribute == "gcpcd") {
			return this.gcpcd;
		}
		if (attribute == "mcnt") {
			return this.mcnt;
		}
		if (attribute == "gpcccd") {
			return this.gpcccd;
		}
		if (attribute == "gpcbcd") {
			return this.gpcbcd;
		}
		if (attribute == "gpcfcd") {
			return this.gpcfcd;
		}
		if (attribute == "packagetype") {
			return this.packagetype;
		}
		// An unknown name returns null, which cannot be told apart from a column that is null.
		return null;
	}

	/* Set Method */
	public void _persistence_set(String attribute, Object value) {
		// Writes fields directly, bypassing the fetch check and the change listener. Names are
		// compared with ==, as in _persistence_get.
		if (attribute == "productline") {
			this.productline = (java.lang.String) value;
			return;
		}
		if (attribute == "refcd") {
			this.refcd = (java.lang.String) value;
			return;
		}
		if (attribute == "img") {
			// The value must be an Integer: null unboxes to a NullPointerException, and any other
			// type throws ClassCastException.
			this.img = ((Integer) (value)).intValue();
			return;
		}
		if (attribute == "gtinnm") {
			this.gtinnm = (java.lang.String) value;
			return;
		}
		if (attribute == "source") {
			this.source = (java.lang.String) value;
			return;
		}
		if (attribute == "mml") {
			this.mml = (java.lang.String) value;
			return;
		}
		if (attribute == "gtinlevelcd") {
			this.gtinlevelcd = ((Integer) (value)).intValue();
			return;
		}
		if (attribute == "pkgtypecd") {
			this.pkgtypecd = ((Integer) (value)).intValue();
			return;
		}
		if (attribute == "moz") {
			this.moz = (java.lang.String) value;
			return;
		}
		if (attribute == "mg") {
			this.mg = (java.lang.String) value;
			return;
		}
		if (attribute == "mabw") {
			this.mabw = (java.lang.String) value;
			return;
		}
		if (attribute == "id") {
			this.id = (java.lang.String) value;
			return;
		}
		if (attribute == "mabv") {
			this.mabv = (java.lang.String) value;
			return;
		}
		if (attribute == "brand") {
			// Only the brand field changes; _persistence_brand_vh keeps whatever value it held.
			this.brand = (net.pelnono.sample.foodmart.entities.Brand) value;
			return;
		}
		if (attribute == "pkgunit") {
			this.pkgunit = ((Integer) (value)).intValue();
			return;
		}
		if (attribute == "gtincd") {
			this.gtincd = (java.lang.String) value;
			return;
		}
		if (attribute == "gpcscd") {
			this.gpcscd = (java.lang.String) value;
			return;
		}
		if (attribute == "version") {
			this.version = ((Integer) (value)).intValue();
			return;
		}
		if (attribute == "mfloz") {
			this.mfloz = (java.lang.String) value;
			return;
		}
		if (attribute == "gcpcd") {
			this.gcpcd = (java.lang.String) value;
			return;
		}
		if (attribute == "mcnt") {
			// mcnt needs a Double; passing an Integer here throws ClassCastException.
			this.mcnt = ((Double) (value)).doubleValue();
			return;
		}
		if (attribute == "gpcccd") {
			this.gpcccd = (java.lang.String) value;
			return;
		}
		if (attribute == "gpcbcd") {
			this.gpcbcd = (java.lang.String) value;
			return;
		}
		if (attribute == "gpcfcd") {
			this.gpcfcd = (java.lang.String) value;
			return;
		}
		if (attribute == "packagetype") {
			this.packagetype = (net.pelnono.sample.foodmart.entities.Pkgtype) value;
			return;
		}
	}

	/* Product Line */
	public java.lang.String _persistence_get_productline() {
		// Every _persistence_get_ accessor starts with this check, so an attribute outside the
		// current fetch group is handed to EclipseLink before the field is read.
		_persistence_checkFetched("productline");
		return this.productline;
	}

	public void _persistence_set_productline(java.lang.String productline) {
		// The order in every setter is: fetch check, then the change event carrying the
		// still-unchanged old value, then the write.
		_persistence_checkFetchedForSet("productline");
		_persistence_propertyChange("productline", this.productline,
				productline);
		this.productline = productline;
	}

	/* Ref cd */
	public java.lang.String _persistence_get_refcd() {
		_persistence_checkFetched("refcd");
		return this.refcd;
	}

	public void _persistence_set_refcd(java.lang.String refcd) {
		_persistence_checkFetchedForSet("refcd");
		_persistence_propertyChange("refcd", this.refcd, refcd);
		this.refcd = refcd;
	}

	/* Img */
	public int _persistence_get_img() {
		_persistence_checkFetched("img");
		return this.img;
	}

	public void _persistence_set_img(int img) {
		_persistence_checkFetchedForSet("img");
		// Boxing with new Integer makes the old and new values distinct objects. The listener's
		// reference comparison therefore lets the event through even when the number is unchanged,
		// for example when img goes from 5 to 5.
		_persistence_propertyChange("img", new Integer(this.img), new Integer(
				img));
		this.img = img;
	}

	/* Gtin nm */
	public java.lang.String _persistence_get_gtinnm() {
		_persistence_checkFetched("gtinnm");
		return this.gtinnm;
	}

	public void _persistence_set_gtinnm(java.lang.String gtinnm) {
		_persistence_checkFetchedForSet("gtinnm");
		_persistence_propertyChange("gtinnm", this.gtinnm, gtinnm);
		this.gtinnm = gtinnm;
	}

	/* Source */
	public java.lang.String _persistence_get_source() {
		_persistence_checkFetched("source");
		return this.source;
	}

	public void _persistence_set_source(java.lang.String source) {
		_persistence_checkFetchedForSet("source");
		_persistence_propertyChange("source", this.source, source);
		this.source = source;
	}

	/* Mml */
	public java.lang.String _persistence_get_mml() {
		_persistence_checkFetched("mml");
		return this.mml;
	}

	public void _persistence_set_mml(java.lang.String mml) {
		_persistence_checkFetchedForSet("mml");
		_persistence_propertyChange("mml", this.mml, mml);
		this.mml = mml;
	}

	/* Gtin Level cd */
	public int _persistence_get_gtinlevelcd() {
		_persistence_checkFetched("gtinlevelcd");
		return this.gtinlevelcd;
	}

	public void _persistence_set_gtinlevelcd(int gtinlevelcd) {
		_persistence_checkFetchedForSet("gtinlevelcd");
		_persistence_propertyChange("gtinlevelcd", new Integer(
				this.gtinlevelcd), new Integer(gtinlevelcd));
		this.gtinlevelcd = gtinlevelcd;
	}

	/* Package type cd */
	public int _persistence_get_pkgtypecd() {
		_persistence_checkFetched("pkgtypecd");
		return this.pkgtypecd;
	}

	public void _persistence_set_pkgtypecd(int pkgtypecd) {
		_persistence_checkFetchedForSet("pkgtypecd");
		_persistence_propertyChange("pkgtypecd", new Integer(this.pkgtypecd),
				new Integer(pkgtypecd));
		this.pkgtypecd = pkgtypecd;
	}

	/* Moz */
	public java.lang.String _persistence_get_moz() {
		_persistence_checkFetched("moz");
		return this.moz;
	}

	public void _persistence_set_moz(java.lang.String moz) {
		_persistence_checkFetchedForSet("moz");
		_persistence_propertyChange("moz", this.moz, moz);
		this.moz = moz;
	}

	/* Mg */
	public java.lang.String _persistence_get_mg() {
		_persistence_checkFetched("mg");
		return this.mg;
	}

	public void _persistence_set_mg(java.lang.String mg) {
		_persistence_checkFetchedForSet("mg");
		_persistence_propertyChange("mg", this.mg, mg);
		this.mg = mg;
	}

	/* Mabw */
	public java.lang.String _persistence_get_mabw() {
		_persistence_checkFetched("mabw");
		return this.mabw;
	}

	public void _persistence_set_mabw(java.lang.String mabw) {
		_persistence_checkFetchedForSet("mabw");
		_persistence_propertyChange("mabw", this.mabw, mabw);
		this.mabw = mabw;
	}

	/* Id */
	public java.lang.String _persistence_get_id() {
		_persistence_checkFetched("id");
		return this.id;
	}

	public void _persistence_set_id(java.lang.String id) {
		_persistence_checkFetchedForSet("id");
		_persistence_propertyChange("id", this.id, id);
		this.id = id;
	}

	/* Mabv */
	public java.lang.String _persistence_get_mabv() {
		_persistence_checkFetched("mabv");
		return this.mabv;
	}

	public void _persistence_set_mabv(java.lang.String mabv) {
		_persistence_checkFetchedForSet("mabv");
		_persistence_propertyChange("mabv", this.mabv, mabv);
		this.mabv = mabv;
	}

	/* Brand */
	@Transient
	@XmlTransient
	protected WeavedAttributeValueHolderInterface _persistence_brand_vh;

	/**
	 * Wraps the current field in a plain ValueHolder only when none exists, and marks it as newly
	 * created. Once a holder exists, it is kept.
	 */
	protected void _persistence_initialize_brand_vh() {
		if (_persistence_brand_vh == null) {
			_persistence_brand_vh = new ValueHolder(
					this.brand);
			_persistence_brand_vh
					.setIsNewlyWeavedValueHolder(true);
		}
	}

	public WeavedAttributeValueHolderInterface _persistence_get_brand_vh() {
		_persistence_initialize_brand_vh();
		// Re-syncs only when the holder mirrors the property or was just created here; otherwise
		// the holder is returned untouched.
		if (_persistence_brand_vh.isCoordinatedWithProperty()
				|| _persistence_brand_vh.isNewlyWeavedValueHolder()) {
			// ensure the value holder has the current value
			net.pelnono.sample.foodmart.entities.Brand brand = _persistence_get_brand();
			if (brand != _persistence_brand_vh.getValue()) {
				// Calls the setter only on a reference mismatch; the setter also emits a change
				// event and updates the holder.
				_persistence_set_brand(brand);
			}
		}
		return _persistence_brand_vh;
	}

	public void _persistence_set_brand_vh(
			WeavedAttributeValueHolderInterface _persistence_brand_vh) {
		// The holder is installed first, so the _persistence_get_brand call below already reads
		// from the new holder.
		this._persistence_brand_vh = _persistence_brand_vh;
		// An instantiated holder's value is copied into the field. For an uninstantiated holder,
		// the field is set to null instead of keeping a reference the holder does not have.
		if (_persistence_brand_vh.isInstantiated()) {
			// ensure property has current value
			net.pelnono.sample.foodmart.entities.Brand brand = _persistence_get_brand();
			Object valueHolderValue = _persistence_brand_vh.getValue();
			if (brand != valueHolderValue) {
				_persistence_set_brand((net.pelnono.sample.foodmart.entities.Brand) valueHolderValue);
			}
		} else {
			this.brand = null;
		}
	}

	public net.pelnono.sample.foodmart.entities.Brand _persistence_get_brand() {
		_persistence_checkFetched("brand");
		_persistence_initialize_brand_vh();
		// The field is refreshed from the holder on every read, so it always matches the holder
		// after a get.
		this.brand = (net.pelnono.sample.foodmart.entities.Brand) _persistence_brand_vh
				.getValue();
		return this.brand;
	}

	public void _persistence_set_brand(
			net.pelnono.sample.foodmart.entities.Brand brand) {
		_persistence_checkFetchedForSet("brand");
		_persistence_initialize_brand_vh();
		// Refreshes the field from the holder first, so the change event reports the holder's old
		// brand rather than an out-of-date field.
		this.brand = (net.pelnono.sample.foodmart.entities.Brand) _persistence_brand_vh
				.getValue();
		_persistence_propertyChange("brand", this.brand, brand);
		this.brand = brand;
		// Both the field and the holder are updated, because later reads come from the holder.
		_persistence_brand_vh.setValue(brand);
	}

	/* Pkg unit */
	public int _persistence_get_pkgunit() {
		_persistence_checkFetched("pkgunit");
		return this.pkgunit;
	}

	public void _persistence_set_pkgunit(int pkgunit) {
		_persistence_checkFetchedForSet("pkgunit");
		_persistence_propertyChange("pkgunit", new Integer(this.pkgunit),
				new Integer(pkgunit));
		this.pkgunit = pkgunit;
	}

	/* Gtin cd */
	public java.lang.String _persistence_get_gtincd() {
		_persistence_checkFetched("gtincd");
		return this.gtincd;
	}

	public void _persistence_set_gtincd(java.lang.String gtincd) {
		_persistence_checkFetchedForSet("gtincd");
		_persistence_propertyChange("gtincd", this.gtincd, gtincd);
		this.gtincd = gtincd;
	}

	/* Gpc S cd */
	public java.lang.String _persistence_get_gpcscd() {
		_persistence_checkFetched("gpcscd");
		return this.gpcscd;
	}

	public void _persistence_set_gpcscd(java.lang.String gpcscd) {
		_persistence_checkFetchedForSet("gpcscd");
		_persistence_propertyChange("gpcscd", this.gpcscd, gpcscd);
		this.gpcscd = gpcscd;
	}

	/* Version */
	public int _persistence_get_version() {
		_persistence_checkFetched("version");
		return this.version;
	}

	public void _persistence_set_version(int version) {
		_persistence_checkFetchedForSet("version");
		_persistence_propertyChange("version", new Integer(this.version),
				new Integer(version));
		this.version = version;
	}

	/* Mfloz */
	public java.lang.String _persistence_get_mfloz() {
		_persistence_checkFetched("mfloz");
		return this.mfloz;
	}

	public void _persistence_set_mfloz(java.lang.String mfloz) {
		_persistence_checkFetchedForSet("mfloz");
		_persistence_propertyChange("mfloz", this.mfloz, mfloz);
		this.mfloz = mfloz;
	}

	/* Gcp cd */
	public java.lang.String _persistence_get_gcpcd() {
		_persistence_checkFetched("gcpcd");
		return this.gcpcd;
	}

	public void _persistence_set_gcpcd(java.lang.String gcpcd) {
		_persistence_checkFetchedForSet("gcpcd");
		_persistence_propertyChange("gcpcd", this.gcpcd, gcpcd);
		this.gcpcd = gcpcd;
	}

	/* Mcnt */
	public double _persistence_get_mcnt() {
		_persistence_checkFetched("mcnt");
		return this.mcnt;
	}

	public void _persistence_set_mcnt(double mcnt) {
		_persistence_checkFetchedForSet("mcnt");
		_persistence_propertyChange("mcnt", new Double(this.mcnt), new Double(
				mcnt));
		this.mcnt = mcnt;
	}

	/* Gpc C cd */
	public java.lang.String _persistence_get_gpcccd() {
		_persistence_checkFetched("gpcccd");
		return this.gpcccd;
	}

	public void _persistence_set_gpcccd(java.lang.String gpcccd) {
		_persistence_checkFetchedForSet("gpcccd");
		_persistence_propertyChange("gpcccd", this.gpcccd, gpcccd);
		this.gpcccd = gpcccd;
	}

	/* Gpc B cd */
	public java.lang.String _persistence_get_gpcbcd() {
		_persistence_checkFetched("gpcbcd");
		return this.gpcbcd;
	}

	public void _persistence_set_gpcbcd(java.lang.String gpcbcd) {
		_persistence_checkFetchedForSet("gpcbcd");
		_persistence_propertyChange("gpcbcd", this.gpcbcd, gpcbcd);
		this.gpcbcd = gpcbcd;
	}

	/* Gpc F cd */
	public java.lang.String _persistence_get_gpcfcd() {
		_persistence_checkFetched("gpcfcd");
		return this.gpcfcd;
	}

	public void _persistence_set_gpcfcd(java.lang.String gpcfcd) {
		_persistence_checkFetchedForSet("gpcfcd");
		_persistence_propertyChange("gpcfcd", this.gpcfcd, gpcfcd);
		this.gpcfcd = gpcfcd;
	}

	/* Packagetype */
	@Transient
	@XmlTransient
	protected WeavedAttributeValueHolderInterface _persistence_packagetype_vh;

	/**
	 * Holder handling for packagetype mirrors the brand members above step for step.
	 */
	protected void _persistence_initialize_packagetype_vh() {
		if (_persistence_packagetype_vh == null) {
			_persistence_packagetype_vh = new ValueHolder(
					this.packagetype);
			_persistence_packagetype_vh
					.setIsNewlyWeavedValueHolder(true);
		}
	}

	public WeavedAttributeValueHolderInterface _persistence_get_packagetype_vh() {
		_persistence_initialize_packagetype_vh();
		if (_persistence_packagetype_vh.isCoordinatedWithProperty()
				|| _persistence_packagetype_vh.isNewlyWeavedValueHolder()) {
			// ensure the value holder has the current value
			net.pelnono.sample.foodmart.entities.Pkgtype packagetype = _persistence_get_packagetype();
			if (packagetype != _persistence_packagetype_vh.getValue()) {
				_persistence_set_packagetype(packagetype);
			}
		}
		return _persistence_packagetype_vh;
	}

	public void _persistence_set_packagetype_vh(
			WeavedAttributeValueHolderInterface _persistence_packagetype_vh) {
		this._persistence_packagetype_vh = _persistence_packagetype_vh;
		if (_persistence_packagetype_vh.isInstantiated()) {
			// ensure property has current value
			net.pelnono.sample.foodmart.entities.Pkgtype packagetype = _persistence_get_packagetype();
			Object valueHolderValue = _persistence_packagetype_vh.getValue();
			if (packagetype != valueHolderValue) {
				_persistence_set_packagetype((net.pelnono.sample.foodmart.entities.Pkgtype) valueHolderValue);
			}
		} else {
			this.packagetype = null;
		}
	}

	public net.pelnono.sample.foodmart.entities.Pkgtype _persistence_get_packagetype() {
		_persistence_checkFetched("packagetype");
		_persistence_initialize_packagetype_vh();
		this.packagetype = (net.pelnono.sample.foodmart.entities.Pkgtype) _persistence_packagetype_vh
				.getValue();
		return this.packagetype;
	}

	public void _persistence_set_packagetype(
			net.pelnono.sample.foodmart.entities.Pkgtype packagetype) {
		_persistence_checkFetchedForSet("packagetype");
		_persistence_initialize_packagetype_vh();
		// As in _persistence_set_brand, the field is refreshed from the holder before the change
		// event so the old value is the held one.
		this.packagetype = (net.pelnono.sample.foodmart.entities.Pkgtype) _persistence_packagetype_vh
				.getValue();
		_persistence_propertyChange("packagetype", this.packagetype,
				packagetype);
		this.packagetype = packagetype;
		_persistence_packagetype_vh.setValue(packagetype);
	}

	/* Property Change Support */
	public PropertyChangeListener _persistence_getPropertyChangeListener() {
		return this._persistence_listener;
	}

	public void _persistence_setPropertyChangeListener(
			PropertyChangeListener listener) {
		this._persistence_listener = listener;
	}

	protected transient PropertyChangeListener _persistence_listener;

	public void _persistence_propertyChange(String property, Object oldValue,
			Object newValue) {
		// No event fires without an installed listener; _persistence_post_clone clears it, so a
		// copy stays silent until one is set.
		if (this._persistence_listener != null) {
			// Uses reference comparison: passing the identical String instance suppresses the
			// event, while an equal but distinct String still fires one.
			if (oldValue != newValue) {
				this._persistence_listener.propertyChange(new PropertyChangeEvent(this, property, oldValue, newValue));
			}
		}
	}

	/* EclipseLink Session */
	public Session _persistence_getSession() {
		return this._persistence_session;
	}

	public void _persistence_setSession(Session session) {
		this._persistence_session = session;
	}

	/**
	 * Java transient, like the listener, primary key and cache key, so Java serialization does not
	 * carry it.
	 */
	protected transient Session _persistence_session;

	@Transient
	@XmlTransient
	protected FetchGroup _persistence_fetchGroup;

	public FetchGroup _persistence_getFetchGroup() {
		return this._persistence_fetchGroup;
	}

	public void _persistence_setFetchGroup(FetchGroup fetchGroup) {
		this._persistence_fetchGroup = fetchGroup;
	}

	protected transient boolean _persistence_shouldRefreshFetchGroup;

	public boolean _persistence_shouldRefreshFetchGroup() {
		return this._persistence_shouldRefreshFetchGroup;
	}

	public void _persistence_setShouldRefreshFetchGroup(
			boolean shouldRefreshFetchGroup) {
		this._persistence_shouldRefreshFetchGroup = shouldRefreshFetchGroup;
	}

	public void _persistence_resetFetchGroup() {
	}

	public boolean _persistence_isAttributeFetched(String attribute) {
		// A null fetch group means the whole object is loaded, so every attribute counts as
		// fetched.
		return ((this._persistence_fetchGroup == null) || this._persistence_fetchGroup
				.containsAttributeInternal(attribute));
	}

	public void _persistence_checkFetched(String attribute) {
		if (!_persistence_isAttributeFetched(attribute)) {
			// Hands this entity and the attribute name to EclipseLink before the field is read,
			// whenever the fetch group lacks that attribute.
			EntityManagerImpl.processUnfetchedAttribute(this, attribute);
		}
	}

	public void _persistence_checkFetchedForSet(String attribute) {
		if (!_persistence_isAttributeFetched(attribute)) {
			// Set-side counterpart of the check above, called at the start of every
			// _persistence_set_ accessor.
			EntityManagerImpl.processUnfetchedAttributeForSet(this, attribute);
		}
	}

	/* Relationships */
	protected transient List _persistence_relationshipInfo = null;

	public List _persistence_getRelationships() {
		return this._persistence_relationshipInfo;
	}

	public void _persistence_setRelationships(List relationships) {
		this._persistence_relationshipInfo = relationships;
	}

	/**
	 * _persistence_post_clone does not clear this link or the ItemLinks below, so a clone keeps
	 * the source's references to them.
	 */
	protected transient Link _persistence_href;

	public Link _persistence_getHref() {
		return _persistence_href;
	}

	public void _persistence_setHref(Link link) {
		this._persistence_href = link;
	}

	protected transient ItemLinks _persistence_links;

	public ItemLinks _persistence_getLinks() {
		return this._persistence_links;
	}

	public void _persistence_setLinks(ItemLinks links) {
		this._persistence_links = links;
	}
}
