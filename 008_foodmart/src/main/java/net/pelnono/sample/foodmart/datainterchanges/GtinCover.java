/*
 * Wraps one Gtin entity for data interchange. Each setter writes through to the entity and sets
 * that field's changed flag, while each getter reads from the entity. The shown code only ever
 * sets a flag to true, so a flag is either null (never set) or true. A caller can therefore tell
 * which fields an import supplied. extendEntityToCoverMap first walks the covers of referenced
 * entities and then maps this entity to this cover. Gtin.run builds covers around stored entities
 * on export and casts importSource's result to an array of them on import.
 */
package net.pelnono.sample.foodmart.datainterchanges;

import java.util.ArrayList;
import java.util.Map;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.xtext.datainterchange.common.api.IEntityCover;

public class GtinCover implements IEntityCover<net.pelnono.sample.foodmart.entities.Gtin> {
	
	/**
	 * setEntity accepts any value, including null. Every getter and setter below dereferences it.
	 */
	protected net.pelnono.sample.foodmart.entities.Gtin entity;
	
	/**
	 * Both constructors start this list empty. extendEntityToCoverMap recurses into each entry.
	 */
	protected java.util.ArrayList<IEntityCover> referencedEntityCovers;
	/**
	 * Boxed so that "never set" (null) differs from a value. Each flag is set by its setter even
	 * when the new value equals the old one.
	 */
	protected Boolean idChanged;
	protected Boolean versionChanged;
	protected Boolean brandChanged;
	protected Boolean packagetypeChanged;
	protected Boolean productlineChanged;
	protected Boolean pkgunitChanged;
	protected Boolean gtincdChanged;
	protected Boolean gtinnmChanged;
	protected Boolean gtinlevelcdChanged;
	protected Boolean gcpcdChanged;
	protected Boolean gpcscdChanged;
	protected Boolean gpcfcdChanged;
	protected Boolean gpcccdChanged;
	protected Boolean gpcbcdChanged;
	protected Boolean mgChanged;
	protected Boolean mcntChanged;
	protected Boolean mozChanged;
	protected Boolean mmlChanged;
	protected Boolean mflozChanged;
	protected Boolean mabvChanged;
	protected Boolean mabwChanged;
	protected Boolean pkgtypecdChanged;
	protected Boolean refcdChanged;
	protected Boolean sourceChanged;
	protected Boolean imgChanged;
 
	
	/**
	 * Creates a fresh entity, so the cover can be filled purely through its setters.
	 */
	public GtinCover() {
		setEntity(new net.pelnono.sample.foodmart.entities.Gtin());
		this.referencedEntityCovers = new java.util.ArrayList<IEntityCover>();
	}
	
	/**
	 * Wraps an existing entity and leaves every flag null. Export uses this constructor.
	 */
	public GtinCover(net.pelnono.sample.foodmart.entities.Gtin entity) {
		setEntity(entity);
		this.referencedEntityCovers = new java.util.ArrayList<IEntityCover>();
	}
	
	@Override
	public void setEntity(net.pelnono.sample.foodmart.entities.Gtin entity) {
		this.entity = entity;
	}
	
	@Override
	public net.pelnono.sample.foodmart.entities.Gtin getEntity() {
		return entity;
	}
	
	/**
	 * Marks id as changed on every call, e.g. setId("A") twice leaves the flag true with value
	 * "A".
	 */
	public void setId(String id) {
		entity.setId(id);
		idChanged = true;
	}
	
	public String getId() {
		return entity.getId();
	}

	public void setVersion(int version) {
		entity.setVersion(version);
		versionChanged = true;
	}
	
	public int getVersion() {
		return entity.getVersion();
	}

	/**
	 * Stores the Brand reference as given. The flag records only that the reference was set, not
	 * whether it differs.
	 */
	public void setBrand(net.pelnono.sample.foodmart.entities.Brand brand) {
		entity.setBrand(brand);
		brandChanged = true;
	}
	
	public net.pelnono.sample.foodmart.entities.Brand getBrand() {
		return entity.getBrand();
	}

	public void setPackagetype(net.pelnono.sample.foodmart.entities.Pkgtype packagetype) {
		entity.setPackagetype(packagetype);
		packagetypeChanged = true;
	}
	
	public net.pelnono.sample.foodmart.entities.Pkgtype getPackagetype() {
		return entity.getPackagetype();
	}

	public void setProductline(String productline) {
		entity.setProductline(productline);
		productlineChanged = true;
	}
	
	public String getProductline() {
		return entity.getProductline();
	}

	public void setPkgunit(int pkgunit) {
		entity.setPkgunit(pkgunit);
		pkgunitChanged = true;
	}
	
	public int getPkgunit() {
		return entity.getPkgunit();
	}

	public void setGtincd(String gtincd) {
		entity.setGtincd(gtincd);
		gtincdChanged = true;
	}
	
	public String getGtincd() {
		return entity.getGtincd();
	}

	public void setGtinnm(String gtinnm) {
		entity.setGtinnm(gtinnm);
		gtinnmChanged = true;
	}
	
	public String getGtinnm() {
		return entity.getGtinnm();
	}

	public void setGtinlevelcd(int gtinlevelcd) {
		entity.setGtinlevelcd(gtinlevelcd);
		gtinlevelcdChanged = true;
	}
	
	public int getGtinlevelcd() {
		return entity.getGtinlevelcd();
	}

	public void setGcpcd(String gcpcd) {
		entity.setGcpcd(gcpcd);
		gcpcdChanged = true;
	}
	
	public String getGcpcd() {
		return entity.getGcpcd();
	}

	public void setGpcscd(String gpcscd) {
		entity.setGpcscd(gpcscd);
		gpcscdChanged = true;
	}
	
	public String getGpcscd() {
		return entity.getGpcscd();
	}

	public void setGpcfcd(String gpcfcd) {
		entity.setGpcfcd(gpcfcd);
		gpcfcdChanged = true;
	}
	
	public String getGpcfcd() {
		return entity.getGpcfcd();
	}

	public void setGpcccd(String gpcccd) {
		entity.setGpcccd(gpcccd);
		gpcccdChanged = true;
	}
	
	public String getGpcccd() {
		return entity.getGpcccd();
	}

	public void setGpcbcd(String gpcbcd) {
		entity.setGpcbcd(gpcbcd);
		gpcbcdChanged = true;
	}
	
	public String getGpcbcd() {
		return entity.getGpcbcd();
	}

	public void setMg(String mg) {
		entity.setMg(mg);
		mgChanged = true;
	}
	
	public String getMg() {
		return entity.getMg();
	}

	/**
	 * The primitive double is stored directly, so the flag is the only way to tell an explicit 0.0
	 * from the default.
	 */
	public void setMcnt(double mcnt) {
		entity.setMcnt(mcnt);
		mcntChanged = true;
	}
	
	public double getMcnt() {
		return entity.getMcnt();
	}

	public void setMoz(String moz) {
		entity.setMoz(moz);
		mozChanged = true;
	}
	
	public String getMoz() {
		return entity.getMoz();
	}

	public void setMml(String mml) {
		entity.setMml(mml);
		mmlChanged = true;
	}
	
	public String getMml() {
		return entity.getMml();
	}

	public void setMfloz(String mfloz) {
		entity.setMfloz(mfloz);
		mflozChanged = true;
	}
	
	public String getMfloz() {
		return entity.getMfloz();
	}

	public void setMabv(String mabv) {
		entity.setMabv(mabv);
		mabvChanged = true;
	}
	
	public String getMabv() {
		return entity.getMabv();
	}

	public void setMabw(String mabw) {
		entity.setMabw(mabw);
		mabwChanged = true;
	}
	
	public String getMabw() {
		return entity.getMabw();
	}

	public void setPkgtypecd(int pkgtypecd) {
		entity.setPkgtypecd(pkgtypecd);
		pkgtypecdChanged = true;
	}
	
	public int getPkgtypecd() {
		return entity.getPkgtypecd();
	}

	public void setRefcd(String refcd) {
		entity.setRefcd(refcd);
		refcdChanged = true;
	}
	
	public String getRefcd() {
		return entity.getRefcd();
	}

	public void setSource(String source) {
		entity.setSource(source);
		sourceChanged = true;
	}
	
	public String getSource() {
		return entity.getSource();
	}

	/**
	 * Like the other int setters, this marks the field so an explicit 0 can be told from an
	 * untouched default.
	 */
	public void setImg(int img) {
		entity.setImg(img);
		imgChanged = true;
	}
	
	public int getImg() {
		return entity.getImg();
	}
	/**
	 * Returns null when setId was never called. Unboxing it in a plain if would throw a
	 * NullPointerException.
	 */
	public Boolean getIdChanged() {
		return idChanged;
	}
	
	public Boolean getVersionChanged() {
		return versionChanged;
	}
	
	public Boolean getBrandChanged() {
		return brandChanged;
	}
	
	public Boolean getPackagetypeChanged() {
		return packagetypeChanged;
	}
	
	public Boolean getProductlineChanged() {
		return productlineChanged;
	}
	
	public Boolean getPkgunitChanged() {
		return pkgunitChanged;
	}
	
	public Boolean getGtincdChanged() {
		return gtincdChanged;
	}
	
	public Boolean getGtinnmChanged() {
		return gtinnmChanged;
	}
	
	public Boolean getGtinlevelcdChanged() {
		return gtinlevelcdChanged;
	}
	
	public Boolean getGcpcdChanged() {
		return gcpcdChanged;
	}
	
	public Boolean getGpcscdChanged() {
		return gpcscdChanged;
	}
	
	public Boolean getGpcfcdChanged() {
		return gpcfcdChanged;
	}
	
	public Boolean getGpcccdChanged() {
		return gpcccdChanged;
	}
	
	public Boolean getGpcbcdChanged() {
		return gpcbcdChanged;
	}
	
	public Boolean getMgChanged() {
		return mgChanged;
	}
	
	public Boolean getMcntChanged() {
		return mcntChanged;
	}
	
	public Boolean getMozChanged() {
		return mozChanged;
	}
	
	public Boolean getMmlChanged() {
		return mmlChanged;
	}
	
	public Boolean getMflozChanged() {
		return mflozChanged;
	}
	
	public Boolean getMabvChanged() {
		return mabvChanged;
	}
	
	public Boolean getMabwChanged() {
		return mabwChanged;
	}
	
	public Boolean getPkgtypecdChanged() {
		return pkgtypecdChanged;
	}
	
	public Boolean getRefcdChanged() {
		return refcdChanged;
	}
	
	public Boolean getSourceChanged() {
		return sourceChanged;
	}
	
	public Boolean getImgChanged() {
		return imgChanged;
	}
		
	/**
	 * Children are added before this entry, so if a referenced cover maps the same entity, put
	 * replaces it with this cover. E.g. child then parent for entity E leaves E mapped to this
	 * cover.
	 */
	@Override
	public void extendEntityToCoverMap(Map<IEntity, IEntityCover<? extends IEntity>> entityToCoverMap) {
		for (IEntityCover refCover : referencedEntityCovers) {
			refCover.extendEntityToCoverMap(entityToCoverMap);
		}
		entityToCoverMap.put(entity, this);
	}
}
