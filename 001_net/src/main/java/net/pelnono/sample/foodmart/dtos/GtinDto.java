/*
 * Holds a product record keyed by a generated UUID string and a version number. It refers to a
 * brand and a package type and carries many string and number fields. Every setter stores the
 * value and fires a java.beans property event with the old and new values through one
 * PropertyChangeSupport. setBrand and setPackagetype also call internal methods on the previous
 * and the new referenced object, while the internalSet methods change only this side.
 * equalVersions compares id plus version, and after dispose the two reference setters throw.
 */
package net.pelnono.sample.foodmart.dtos;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.runtime.common.annotations.Dirty;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainKey;
import org.eclipse.osbp.runtime.common.annotations.DomainReference;
import org.eclipse.osbp.runtime.common.annotations.FilterDepth;
import org.eclipse.osbp.runtime.common.annotations.Hidden;
import org.eclipse.osbp.runtime.common.annotations.Id;
import org.eclipse.osbp.runtime.common.annotations.Version;

public class GtinDto implements IDto, Serializable, PropertyChangeListener {

	/**
	 * Events are skipped when the old and new values are equal and non-null, so repeating a setter
	 * with the same value notifies nobody.
	 */
	private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
	@Dispose
	private boolean disposed;
	@Dirty
	private transient boolean dirty;
	@Id
	private String id = java.util.UUID.randomUUID().toString();
	@Version
	private int version;
	@DomainReference
	@FilterDepth(depth = 0)
	private BrandDto brand;
	@DomainReference
	@FilterDepth(depth = 0)
	private PkgtypeDto packagetype;
	private String productline;
	private int pkgunit;
	@Hidden
	private String gtincd;
	@DomainKey
	private String gtinnm;
	private int gtinlevelcd;
	private String gcpcd;
	private String gpcscd;
	private String gpcfcd;
	private String gpcccd;
	private String gpcbcd;
	private String mg;
	private double mcnt;
	private String moz;
	private String mml;
	private String mfloz;
	private String mabv;
	private String mabw;
	@Hidden
	private int pkgtypecd;
	@Hidden
	private String refcd;
	private String source;
	private int img;

	public GtinDto() {
		installLazyCollections();
	}

	protected void installLazyCollections() {

	}

	public boolean isDisposed() {
		return disposed;
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		propertyChangeSupport.addPropertyChangeListener(listener);
	}

	public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
		propertyChangeSupport.addPropertyChangeListener(propertyName, listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		propertyChangeSupport.removePropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
		propertyChangeSupport.removePropertyChangeListener(propertyName, listener);
	}

	public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
		propertyChangeSupport.firePropertyChange(propertyName, oldValue, newValue);
	}

	public boolean isDirty() {
		return dirty;
	}

	public void setDirty(boolean dirty) {
		// Boxed so the event carries Boolean objects; an unchanged value fires nothing.
		Boolean oldDirty = this.dirty;
		this.dirty = dirty;
		firePropertyChange("dirty", oldDirty, dirty);
	}

	private void checkDisposed() {
		// Used by setBrand and setPackagetype, which refuse to change references once dispose has
		// run.
		if (this.isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	@Dispose
	public void dispose() {
		// Repeat calls return here, so the disposed event from false to true fires only once.
		if (isDisposed()) {
			return;
		}
		Boolean oldDisposed = this.disposed;
		this.disposed = true;
		firePropertyChange("disposed", oldDisposed, true);
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
	}

	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		String oldId = this.id;
		this.id = id;
		firePropertyChange("id", oldId, id);
		// Runs the lazy-collection hook again after the id changes; in this class the hook is
		// empty.
		installLazyCollections();
	}

	public int getVersion() {
		return this.version;
	}

	public void setVersion(int version) {
		Integer oldVersion = this.version;
		this.version = version;
		firePropertyChange("version", oldVersion, version);
	}

	public BrandDto getBrand() {
		return this.brand;
	}

	public void setBrand(BrandDto brand) {
		// Checked before any side effect, so a disposed gtin never reaches either brand.
		checkDisposed();
		if (this.brand != null) {
			// The old brand's internalRemoveFromGtin runs before the field changes, and the new
			// brand's internalAddToGtin runs after it. Passing null only detaches the old brand
			// and skips the add step.
			this.brand.internalRemoveFromGtin(this);
		}
		internalSetBrand(brand);
		if (this.brand != null) {
			this.brand.internalAddToGtin(this);
		}
	}

	/**
	 * This method is only for internal use. You should use
	 * {@link #setBrand(BrandDto)} instead.
	 * 
	 * @param brand
	 *            the brand to be set.
	 */
	public void internalSetBrand(BrandDto brand) {
		// Calls nothing on either brand: only this field changes and the brand event fires.
		BrandDto oldBrand = this.brand;
		this.brand = brand;
		firePropertyChange("brand", oldBrand, brand);
	}

	public PkgtypeDto getPackagetype() {
		return this.packagetype;
	}

	public void setPackagetype(PkgtypeDto packagetype) {
		// Same order as setBrand: disposed check, detach from the old package type, set the field,
		// then attach to the new one.
		checkDisposed();
		if (this.packagetype != null) {
			this.packagetype.internalRemoveFromGtin(this);
		}
		internalSetPackagetype(packagetype);
		if (this.packagetype != null) {
			this.packagetype.internalAddToGtin(this);
		}
	}

	/**
	 * This method is only for internal use. You should use
	 * {@link #setPackagetype(PkgtypeDto)} instead.
	 * 
	 * @param packagetype
	 *            the packagetype to be set.
	 */
	public void internalSetPackagetype(PkgtypeDto packagetype) {
		// Like internalSetBrand, this changes only this side of the link and fires the packagetype
		// event.
		PkgtypeDto oldPackagetype = this.packagetype;
		this.packagetype = packagetype;
		firePropertyChange("packagetype", oldPackagetype, packagetype);
	}

	public String getProductline() {
		return this.productline;
	}

	public void setProductline(String productline) {
		String oldProductline = this.productline;
		this.productline = productline;
		firePropertyChange("productline", oldProductline, productline);
	}

	public int getPkgunit() {
		return this.pkgunit;
	}

	public void setPkgunit(int pkgunit) {
		// Boxed for the event; for example, setPkgunit(6) on a gtin whose pkgunit is already 6
		// fires nothing.
		Integer oldPkgunit = this.pkgunit;
		this.pkgunit = pkgunit;
		firePropertyChange("pkgunit", oldPkgunit, pkgunit);
	}

	public String getGtincd() {
		return this.gtincd;
	}

	public void setGtincd(String gtincd) {
		String oldGtincd = this.gtincd;
		this.gtincd = gtincd;
		firePropertyChange("gtincd", oldGtincd, gtincd);
	}

	public String getGtinnm() {
		return this.gtinnm;
	}

	public void setGtinnm(String gtinnm) {
		String oldGtinnm = this.gtinnm;
		this.gtinnm = gtinnm;
		firePropertyChange("gtinnm", oldGtinnm, gtinnm);
	}

	public int getGtinlevelcd() {
		return this.gtinlevelcd;
	}

	public void setGtinlevelcd(int gtinlevelcd) {
		Integer oldGtinlevelcd = this.gtinlevelcd;
		this.gtinlevelcd = gtinlevelcd;
		firePropertyChange("gtinlevelcd", oldGtinlevelcd, gtinlevelcd);
	}

	public String getGcpcd() {
		return this.gcpcd;
	}

	public void setGcpcd(String gcpcd) {
		String oldGcpcd = this.gcpcd;
		this.gcpcd = gcpcd;
		firePropertyChange("gcpcd", oldGcpcd, gcpcd);
	}

	public String getGpcscd() {
		return this.gpcscd;
	}

	public void setGpcscd(String gpcscd) {
		String oldGpcscd = this.gpcscd;
		this.gpcscd = gpcscd;
		firePropertyChange("gpcscd", oldGpcscd, gpcscd);
	}

	public String getGpcfcd() {
		return this.gpcfcd;
	}

	public void setGpcfcd(String gpcfcd) {
		String oldGpcfcd = this.gpcfcd;
		this.gpcfcd = gpcfcd;
		firePropertyChange("gpcfcd", oldGpcfcd, gpcfcd);
	}

	public String getGpcccd() {
		return this.gpcccd;
	}

	public void setGpcccd(String gpcccd) {
		String oldGpcccd = this.gpcccd;
		this.gpcccd = gpcccd;
		firePropertyChange("gpcccd", oldGpcccd, gpcccd);
	}

	public String getGpcbcd() {
		return this.gpcbcd;
	}

	public void setGpcbcd(String gpcbcd) {
		String oldGpcbcd = this.gpcbcd;
		this.gpcbcd = gpcbcd;
		firePropertyChange("gpcbcd", oldGpcbcd, gpcbcd);
	}

	public String getMg() {
		return this.mg;
	}

	public void setMg(String mg) {
		String oldMg = this.mg;
		this.mg = mg;
		firePropertyChange("mg", oldMg, mg);
	}

	public double getMcnt() {
		return this.mcnt;
	}

	public void setMcnt(double mcnt) {
		// The boxed values are compared with Double.equals. Setting NaN twice fires only once,
		// while changing 0.0 to -0.0 fires an event.
		Double oldMcnt = this.mcnt;
		this.mcnt = mcnt;
		firePropertyChange("mcnt", oldMcnt, mcnt);
	}

	public String getMoz() {
		return this.moz;
	}

	public void setMoz(String moz) {
		String oldMoz = this.moz;
		this.moz = moz;
		firePropertyChange("moz", oldMoz, moz);
	}

	public String getMml() {
		return this.mml;
	}

	public void setMml(String mml) {
		String oldMml = this.mml;
		this.mml = mml;
		firePropertyChange("mml", oldMml, mml);
	}

	public String getMfloz() {
		return this.mfloz;
	}

	public void setMfloz(String mfloz) {
		String oldMfloz = this.mfloz;
		this.mfloz = mfloz;
		firePropertyChange("mfloz", oldMfloz, mfloz);
	}

	public String getMabv() {
		return this.mabv;
	}

	public void setMabv(String mabv) {
		String oldMabv = this.mabv;
		this.mabv = mabv;
		firePropertyChange("mabv", oldMabv, mabv);
	}

	public String getMabw() {
		return this.mabw;
	}

	public void setMabw(String mabw) {
		String oldMabw = this.mabw;
		this.mabw = mabw;
		firePropertyChange("mabw", oldMabw, mabw);
	}

	public int getPkgtypecd() {
		return this.pkgtypecd;
	}

	public void setPkgtypecd(int pkgtypecd) {
		Integer oldPkgtypecd = this.pkgtypecd;
		this.pkgtypecd = pkgtypecd;
		firePropertyChange("pkgtypecd", oldPkgtypecd, pkgtypecd);
	}

	public String getRefcd() {
		return this.refcd;
	}

	public void setRefcd(String refcd) {
		String oldRefcd = this.refcd;
		this.refcd = refcd;
		firePropertyChange("refcd", oldRefcd, refcd);
	}

	public String getSource() {
		return this.source;
	}

	public void setSource(String source) {
		String oldSource = this.source;
		this.source = source;
		firePropertyChange("source", oldSource, source);
	}

	public int getImg() {
		return this.img;
	}

	public void setImg(int img) {
		Integer oldImg = this.img;
		this.img = img;
		firePropertyChange("img", oldImg, img);
	}

	/**
	 * Version field based IS_EQUAL functionality
	 */
	public boolean equalVersions(Object obj) {
		// Returns true only for the same object, or for another object of exactly this class with
		// an equal id and the same version. For example, ids "a" and "a" with versions 3 and 3
		// give true, while versions 3 and 4 give false.
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Exact class comparison, so a subclass instance never matches a GtinDto, even with an
		// equal id and version.
		if (getClass() != obj.getClass()) {
			return false;
		}
		GtinDto other = (GtinDto) obj;
		// Two null ids count as equal; a null id against a non-null one does not.
		if (this.id == null) {
			if (other.id != null) {
				return false;
			}
		} else if (!this.id.equals(other.id)) {
			return false;
		}
		if (other.version != version) {
			return false;
		}
		return true;
	}
}
