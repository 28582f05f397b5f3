/*
 * Wraps one Brand entity so the data interchange can read and fill it field by field. Each setter
 * writes through to the entity and sets a matching Boolean change flag, which starts as null and
 * is never reset. An image can be staged as Base64 text with a filename and MIME type; getEntity
 * turns it into a blob and stores the blob id as the media value, while the media getters read the
 * current blob back through that id. Gtin covers attached with addToGtin are kept as children, and
 * extendEntityToCoverMap walks them to register every entity with its cover.
 */
package net.pelnono.sample.foodmart.datainterchanges;

import java.util.ArrayList;
import java.util.Map;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.xtext.datainterchange.common.api.IEntityCover;

public class BrandCover implements IEntityCover<net.pelnono.sample.foodmart.entities.Brand> {

	/**
	 * Every getter and setter delegates to this entity, so it must be non-null before any accessor
	 * is used; the one-argument constructor accepts whatever it is given.
	 */
	protected net.pelnono.sample.foodmart.entities.Brand entity;

	/**
	 * Holds only covers attached through addToGtin; setGtin does not touch this list, so lists set
	 * that way are not walked by extendEntityToCoverMap.
	 */
	protected ArrayList<IEntityCover> referencedEntityCovers;
	
	/**
	 * Staged image data, pending until the next getEntity call; filename and MIME type are only
	 * consumed together with it there.
	 */
	protected String mediaDataBase64;
	protected String mediaFilename;
	protected String mediaMimeType;
	
	
	
	/**
	 * Change flags are Boolean objects, so an untouched field reports null rather than false;
	 * callers reading them must treat null as unchanged.
	 */
	protected Boolean brandtypecdChanged;
	
	protected Boolean bsinChanged;
	
	protected Boolean mediaChanged;
	
	protected Boolean brandnmChanged;
	
	protected Boolean brandlinkChanged;
	
	protected Boolean brandownerChanged;
	
	protected Boolean brandtypeChanged;
	
	protected Boolean changevalsChanged;
	
	protected Boolean gtinChanged;
	
	protected Boolean idChanged;
	
	protected Boolean versionChanged;
	
	protected Boolean createUserChanged;
	
	protected Boolean createAtChanged;
	
	protected Boolean updateUserChanged;
	
	protected Boolean updateAtChanged;

	public BrandCover() {
		// The default constructor starts from a fresh entity, so the cover can be filled entirely
		// through its setters.
		setEntity(new net.pelnono.sample.foodmart.entities.Brand());
		referencedEntityCovers = new ArrayList<IEntityCover>();
	}

	public BrandCover(net.pelnono.sample.foodmart.entities.Brand entity) {
		// No image is staged, so getEntity returns the entity untouched until setMediaDataBase64
		// is called.
		mediaDataBase64 = null;
		setEntity(entity);
		referencedEntityCovers = new ArrayList<IEntityCover>();
	}

	@Override
	public void setEntity(net.pelnono.sample.foodmart.entities.Brand entity) {
		this.entity = entity;
	}

	@Override
	public net.pelnono.sample.foodmart.entities.Brand getEntity() {
		// if the image was modified in the meantime, a new blob with the changed image is created and assigned to the entity
		if (mediaDataBase64 != null) {
			// An empty string creates no blob and leaves the media field and its flag as they
			// were, but the staged value is still cleared below.
			if (!this.mediaDataBase64.isEmpty()) {
				// The returned mapping is stored as the entity's media value and acts as the blob
				// id that getMediaDataBase64, getMediaFilename and getMediaMimeType use to read
				// the image back.
				entity.setMedia(org.eclipse.osbp.utils.blobservice.LoadBlobService.execute().createBlobMapping(mediaDataBase64, mediaFilename, mediaMimeType));
				mediaChanged = true;
			}

			// delete the image because it is not needed anymore
			this.mediaDataBase64 = null;
		}

		return entity;
	}

	public void setBrandtypecd(int brandtypecd) {
		this.entity.setBrandtypecd(brandtypecd);
		brandtypecdChanged = true;
	}

	public int getBrandtypecd() {
		return entity.getBrandtypecd();
	}
	
	public void setBsin(java.lang.String bsin) {
		this.entity.setBsin(bsin);
		bsinChanged = true;
	}

	public java.lang.String getBsin() {
		return entity.getBsin();
	}
	
	public void setMedia(java.lang.String media) {
		this.entity.setMedia(media);
		mediaChanged = true;
	}

	public java.lang.String getMedia() {
		return entity.getMedia();
	}
	
	/**
	 * Reads the blob currently referenced by the entity, not the staged string, so between
	 * setMediaDataBase64 and getEntity it still returns the previous image, or null when no blob
	 * is set.
	 */
	public String getMediaDataBase64() {
		String blobId = entity.getMedia();
		if (blobId == null) {
			return null;
		}
		return org.eclipse.osbp.utils.blobservice.LoadBlobService.execute().getBase64Image(blobId, 0);
	}

	public String getMediaFilename() {
		String blobId = entity.getMedia();
		if (blobId == null) {
			return null;
		}
		return org.eclipse.osbp.utils.blobservice.LoadBlobService.execute().getBlobFilename(blobId);
	}

	public String getMediaMimeType() {
		String blobId = entity.getMedia();
		if (blobId == null) {
			return null;
		}
		return org.eclipse.osbp.utils.blobservice.LoadBlobService.execute().getBlobMimeType(blobId);
	}

	/**
	 * Only stages the data; no change flag is set until getEntity converts it into a blob.
	 */
	public void setMediaDataBase64(String mediaDataBase64) {
		this.mediaDataBase64 = mediaDataBase64;
	}

	public void setMediaFilename(String mediaFilename) {
		this.mediaFilename = mediaFilename;
	}

	public void setMediaMimeType(String mediaMimeType) {
		this.mediaMimeType = mediaMimeType;
	}
	
	
	public void setBrandnm(java.lang.String brandnm) {
		this.entity.setBrandnm(brandnm);
		brandnmChanged = true;
	}

	public java.lang.String getBrandnm() {
		return entity.getBrandnm();
	}
	
	public void setBrandlink(java.lang.String brandlink) {
		this.entity.setBrandlink(brandlink);
		brandlinkChanged = true;
	}

	public java.lang.String getBrandlink() {
		return entity.getBrandlink();
	}
	
	public void setBrandowner(net.pelnono.sample.foodmart.entities.Brandowner brandowner) {
		this.entity.setBrandowner(brandowner);
		brandownerChanged = true;
	}

	public net.pelnono.sample.foodmart.entities.Brandowner getBrandowner() {
		return entity.getBrandowner();
	}
	
	public void setBrandtype(net.pelnono.sample.foodmart.entities.Brandtype brandtype) {
		this.entity.setBrandtype(brandtype);
		brandtypeChanged = true;
	}

	public net.pelnono.sample.foodmart.entities.Brandtype getBrandtype() {
		return entity.getBrandtype();
	}

	/**
	 * Replaces the whole list and marks it changed, but registers no child covers.
	 */
	public void setGtin(java.util.List<net.pelnono.sample.foodmart.entities.Gtin> gtin) {
		this.entity.setGtin(gtin);
		gtinChanged = true;
	}
	
	/**
	 * Adds the child's entity directly and remembers the cover so it is registered in the
	 * entity-to-cover map; gtinChanged is not set on this path.
	 */
	public void addToGtin(net.pelnono.sample.foodmart.datainterchanges.GtinCover refCover) {
		this.entity.addToGtin(refCover.entity);
		referencedEntityCovers.add(refCover);
	}

	public java.util.List<net.pelnono.sample.foodmart.entities.Gtin> getGtin() {
		return entity.getGtin();
	}
	
	public void setId(java.lang.String id) {
		this.entity.setId(id);
		idChanged = true;
	}

	public java.lang.String getId() {
		return entity.getId();
	}
	
	public void setVersion(int version) {
		this.entity.setVersion(version);
		versionChanged = true;
	}

	public int getVersion() {
		return entity.getVersion();
	}
	
	public void setCreateUser(java.lang.String createUser) {
		this.entity.setCreateUser(createUser);
		createUserChanged = true;
	}

	public java.lang.String getCreateUser() {
		return entity.getCreateUser();
	}
	
	public void setCreateAt(java.util.Date createAt) {
		this.entity.setCreateAt(createAt);
		createAtChanged = true;
	}

	public java.util.Date getCreateAt() {
		return entity.getCreateAt();
	}
	
	public void setUpdateUser(java.lang.String updateUser) {
		this.entity.setUpdateUser(updateUser);
		updateUserChanged = true;
	}

	public java.lang.String getUpdateUser() {
		return entity.getUpdateUser();
	}
	
	public void setUpdateAt(java.util.Date updateAt) {
		this.entity.setUpdateAt(updateAt);
		updateAtChanged = true;
	}

	public java.util.Date getUpdateAt() {
		return entity.getUpdateAt();
	}
	

	public Boolean getBrandtypecdChanged() {
		return brandtypecdChanged;
	}

	public Boolean getBsinChanged() {
		return bsinChanged;
	}
	/**
	 * Becomes true either through setMedia or when getEntity creates a blob from staged data.
	 */
	public Boolean getMediaChanged() {
		return mediaChanged;
	}

	public Boolean getBrandnmChanged() {
		return brandnmChanged;
	}

	public Boolean getBrandlinkChanged() {
		return brandlinkChanged;
	}

	public Boolean getBrandownerChanged() {
		return brandownerChanged;
	}

	public Boolean getBrandtypeChanged() {
		return brandtypeChanged;
	}
	public Boolean getChangevalsChanged() {
		return changevalsChanged;
	}

	public Boolean getGtinChanged() {
		return gtinChanged;
	}
	public Boolean getIdChanged() {
		return idChanged;
	}

	public Boolean getVersionChanged() {
		return versionChanged;
	}

	public Boolean getCreateUserChanged() {
		return createUserChanged;
	}

	public Boolean getCreateAtChanged() {
		return createAtChanged;
	}

	public Boolean getUpdateUserChanged() {
		return updateUserChanged;
	}

	public Boolean getUpdateAtChanged() {
		return updateAtChanged;
	}

	/**
	 * Registers the children depth-first before this cover; the map is keyed by entity, so an
	 * entity reached twice keeps the cover put last.
	 */
	@Override
	public void extendEntityToCoverMap(Map<IEntity, IEntityCover<? extends IEntity>> entityToCoverMap) {
		for (IEntityCover refCover : referencedEntityCovers) {
			refCover.extendEntityToCoverMap(entityToCoverMap);
		}

		entityToCoverMap.put(entity, this);
	}
 	
}
