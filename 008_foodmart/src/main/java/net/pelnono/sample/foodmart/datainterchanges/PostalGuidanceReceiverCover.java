package net.pelnono.sample.foodmart.datainterchanges;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import net.pelnono.sample.foodmart.entities.PostalGuidancePlace;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.xtext.datainterchange.common.api.IEntityCover;

/**
 * Wraps one PostalGuidanceReceiver entity for data interchange. Every setter writes through to the
 * entity and raises the matching Changed flag, so callers can tell which properties were
 * explicitly set.
 */
public class PostalGuidanceReceiverCover 
	implements IEntityCover<net.pelnono.sample.foodmart.entities.PostalGuidanceReceiver>{

	// the entity this cover covers
	protected net.pelnono.sample.foodmart.entities.PostalGuidanceReceiver entity;
	// list of opposite references
	protected ArrayList<IEntityCover> referencedEntityCovers;

	// boolean variable
	protected Boolean nameChanged;
	// boolean variable
	protected Boolean receiverKeyChanged;
	// boolean variable
	protected Boolean sortNameChanged;
	// boolean variable
	protected Boolean streetNameChanged;
	// boolean variable
	protected Boolean streetNumberFromChanged;
	// boolean variable
	protected Boolean streetNumberUntilChanged;
	// boolean variable
	protected Boolean zipCodeChanged;
	// boolean variable
	protected Boolean placeKeyChanged;
	// boolean variable
	protected Boolean reserveChanged;
	// boolean variable
	protected Boolean zipCodeReceiverChanged;
	// boolean variable
	protected Boolean receiverCodeChanged;
	// boolean variable
	protected Boolean zipTypeChanged;
	// boolean variable
	protected Boolean receiverPlaceKeyChanged;
	// boolean variable
	protected Boolean referenceTypeChanged;
	// boolean variable
	protected Boolean dataVersionChanged;
	// boolean variable
	protected Boolean archivedChanged;
	// references to entities
	protected Boolean placeChanged;
	// references to entities
	protected Boolean housePlaceChanged;
	// references to entities
	protected Boolean zipChanged;
	// references to entities
	protected Boolean zipReceiverChanged;
	// property from entity inheritance
	protected Boolean idChanged;
	// property from entity inheritance
	protected Boolean versionChanged;
	// property from entity inheritance
	protected Boolean createUserChanged;
	// property from entity inheritance
	protected Boolean createAtChanged;
	// property from entity inheritance
	protected Boolean updateUserChanged;
	// property from entity inheritance
	protected Boolean updateAtChanged;

	// constructor
	public PostalGuidanceReceiverCover() {
		// The no-argument form starts from a new, empty entity, to be filled through the setters.
		setEntity(new net.pelnono.sample.foodmart.entities.PostalGuidanceReceiver());
		// Starts empty and no method here adds to it, so extendEntityToCoverMap then registers
		// only this cover.
		referencedEntityCovers = new ArrayList<IEntityCover>();
	}

	// constructor
	public PostalGuidanceReceiverCover(net.pelnono.sample.foodmart.entities.PostalGuidanceReceiver entity) {
		// The given entity is held by reference: setters modify it directly. With a null entity,
		// every setter and getter throws NullPointerException.
		setEntity(entity);
		referencedEntityCovers = new ArrayList<IEntityCover>();
	}

	// setter and getter
	@Override
	public void setEntity(net.pelnono.sample.foodmart.entities.PostalGuidanceReceiver entity) {
		// Replacing the entity keeps the existing Changed flags; they are not reset for the new
		// entity.
		this.entity = entity;
	}

	@Override
	public net.pelnono.sample.foodmart.entities.PostalGuidanceReceiver getEntity() {
		return entity;
	}

	public void setName(String name) {
		this.entity.setName(name);
		// The flag is raised even when the new value equals the old one or is null; it records
		// that the setter was called, not that the value changed.
		nameChanged = true;
	}

	public String getName() {
		return this.entity.getName();
	}

	public void setReceiverKey(String receiverKey) {
		this.entity.setReceiverKey(receiverKey);
		receiverKeyChanged = true;
	}

	public String getReceiverKey() {
		return this.entity.getReceiverKey();
	}

	public void setSortName(String sortName) {
		this.entity.setSortName(sortName);
		sortNameChanged = true;
	}

	public String getSortName() {
		return this.entity.getSortName();
	}

	public void setStreetName(String streetName) {
		this.entity.setStreetName(streetName);
		streetNameChanged = true;
	}

	public String getStreetName() {
		return this.entity.getStreetName();
	}

	public void setStreetNumberFrom(String streetNumberFrom) {
		this.entity.setStreetNumberFrom(streetNumberFrom);
		streetNumberFromChanged = true;
	}

	public String getStreetNumberFrom() {
		return this.entity.getStreetNumberFrom();
	}

	public void setStreetNumberUntil(String streetNumberUntil) {
		this.entity.setStreetNumberUntil(streetNumberUntil);
		streetNumberUntilChanged = true;
	}

	public String getStreetNumberUntil() {
		return this.entity.getStreetNumberUntil();
	}

	public void setZipCode(String zipCode) {
		this.entity.setZipCode(zipCode);
		zipCodeChanged = true;
	}

	public String getZipCode() {
		return this.entity.getZipCode();
	}

	public void setPlaceKey(String placeKey) {
		this.entity.setPlaceKey(placeKey);
		placeKeyChanged = true;
	}

	public String getPlaceKey() {
		return this.entity.getPlaceKey();
	}

	public void setReserve(String reserve) {
		this.entity.setReserve(reserve);
		reserveChanged = true;
	}

	public String getReserve() {
		return this.entity.getReserve();
	}

	public void setZipCodeReceiver(String zipCodeReceiver) {
		this.entity.setZipCodeReceiver(zipCodeReceiver);
		zipCodeReceiverChanged = true;
	}

	public String getZipCodeReceiver() {
		return this.entity.getZipCodeReceiver();
	}

	/**
	 * receiverCode is a primitive int, so receiverCodeChanged is the only way to tell an explicit
	 * 0 from the default.
	 */
	public void setReceiverCode(int receiverCode) {
		this.entity.setReceiverCode(receiverCode);
		receiverCodeChanged = true;
	}

	public int getReceiverCode() {
		return this.entity.getReceiverCode();
	}

	public void setZipType(String zipType) {
		this.entity.setZipType(zipType);
		zipTypeChanged = true;
	}

	public String getZipType() {
		return this.entity.getZipType();
	}

	public void setReceiverPlaceKey(String receiverPlaceKey) {
		this.entity.setReceiverPlaceKey(receiverPlaceKey);
		receiverPlaceKeyChanged = true;
	}

	public String getReceiverPlaceKey() {
		return this.entity.getReceiverPlaceKey();
	}

	public void setReferenceType(String referenceType) {
		this.entity.setReferenceType(referenceType);
		referenceTypeChanged = true;
	}

	public String getReferenceType() {
		return this.entity.getReferenceType();
	}

	public void setDataVersion(String dataVersion) {
		this.entity.setDataVersion(dataVersion);
		dataVersionChanged = true;
	}

	public String getDataVersion() {
		return this.entity.getDataVersion();
	}

	public void setArchived(Date archived) {
		this.entity.setArchived(archived);
		archivedChanged = true;
	}

	public Date getArchived() {
		return this.entity.getArchived();
	}

	/**
	 * Passing null to clear the reference still raises placeChanged.
	 */
	public void setPlace(PostalGuidancePlace place) {
		this.entity.setPlace(place);
		placeChanged = true;
	}

	public PostalGuidancePlace getPlace() {
		return this.entity.getPlace();
	}

	public void setHousePlace(PostalGuidancePlace housePlace) {
		this.entity.setHousePlace(housePlace);
		housePlaceChanged = true;
	}

	public PostalGuidancePlace getHousePlace() {
		return this.entity.getHousePlace();
	}

	public void setZip(net.pelnono.sample.foodmart.entities.PostalGuidanceZip zip) {
		this.entity.setZip(zip);
		zipChanged = true;
	}

	public net.pelnono.sample.foodmart.entities.PostalGuidanceZip getZip() {
		return this.entity.getZip();
	}

	public void setZipReceiver(net.pelnono.sample.foodmart.entities.PostalGuidanceZip zipReceiver) {
		this.entity.setZipReceiver(zipReceiver);
		zipReceiverChanged = true;
	}

	public net.pelnono.sample.foodmart.entities.PostalGuidanceZip getZipReceiver() {
		return this.entity.getZipReceiver();
	}

	/**
	 * Inherited properties such as id and version are flagged the same way as the entity's own
	 * fields.
	 */
	public void setId(String id) {
		this.entity.setId(id);
		idChanged = true;
	}

	public String getId() {
		return this.entity.getId();
	}

	/**
	 * version is a primitive int as well, so only versionChanged tells an explicit 0 from the
	 * default.
	 */
	public void setVersion(int version) {
		this.entity.setVersion(version);
		versionChanged = true;
	}

	public int getVersion() {
		return this.entity.getVersion();
	}

	public void setCreateUser(String createUser) {
		this.entity.setCreateUser(createUser);
		createUserChanged = true;
	}

	public String getCreateUser() {
		return this.entity.getCreateUser();
	}

	public void setCreateAt(Date createAt) {
		this.entity.setCreateAt(createAt);
		createAtChanged = true;
	}

	public Date getCreateAt() {
		return this.entity.getCreateAt();
	}

	public void setUpdateUser(String updateUser) {
		this.entity.setUpdateUser(updateUser);
		updateUserChanged = true;
	}

	public String getUpdateUser() {
		return this.entity.getUpdateUser();
	}

	public void setUpdateAt(Date updateAt) {
		this.entity.setUpdateAt(updateAt);
		updateAtChanged = true;
	}

	public Date getUpdateAt() {
		return this.entity.getUpdateAt();
	}

	/**
	 * Checks if is changed name.
	 * 
	 * @return true, if is changed name
	 */
	public Boolean getNameChanged() {
		// Flags are Boolean objects that stay null until the setter runs and are never set to
		// false. An unset flag returns null here, and unboxing it to boolean throws
		// NullPointerException.
		return nameChanged;
	}

	/**
	 * Checks if is changed receiverKey.
	 * 
	 * @return true, if is changed receiverKey
	 */
	public Boolean getReceiverKeyChanged() {
		return receiverKeyChanged;
	}

	/**
	 * Checks if is changed sortName.
	 * 
	 * @return true, if is changed sortName
	 */
	public Boolean getSortNameChanged() {
		return sortNameChanged;
	}

	/**
	 * Checks if is changed streetName.
	 * 
	 * @return true, if is changed streetName
	 */
	public Boolean getStreetNameChanged() {
		return streetNameChanged;
	}

	/**
	 * Checks if is changed streetNumberFrom.
	 * 
	 * @return true, if is changed streetNumberFrom
	 */
	public Boolean getStreetNumberFromChanged() {
		return streetNumberFromChanged;
	}

	/**
	 * Checks if is changed streetNumberUntil.
	 * 
	 * @return true, if is changed streetNumberUntil
	 */
	public Boolean getStreetNumberUntilChanged() {
		return streetNumberUntilChanged;
	}

	/**
	 * Checks if is changed zipCode.
	 * 
	 * @return true, if is changed zipCode
	 */
	public Boolean getZipCodeChanged() {
		return zipCodeChanged;
	}

	/**
	 * Checks if is changed placeKey.
	 * 
	 * @return true, if is changed placeKey
	 */
	public Boolean getPlaceKeyChanged() {
		return placeKeyChanged;
	}

	/**
	 * Checks if is changed reserve.
	 * 
	 * @return true, if is changed reserve
	 */
	public Boolean getReserveChanged() {
		return reserveChanged;
	}

	/**
	 * Checks if is changed zipCodeReceiver.
	 * 
	 * @return true, if is changed zipCodeReceiver
	 */
	public Boolean getZipCodeReceiverChanged() {
		return zipCodeReceiverChanged;
	}

	/**
	 * Checks if is changed receiverCode.
	 * 
	 * @return true, if is changed receiverCode
	 */
	public Boolean getReceiverCodeChanged() {
		return receiverCodeChanged;
	}

	/**
	 * Checks if is changed zipType.
	 * 
	 * @return true, if is changed zipType
	 */
	public Boolean getZipTypeChanged() {
		return zipTypeChanged;
	}

	/**
	 * Checks if is changed receiverPlaceKey.
	 * 
	 * @return true, if is changed receiverPlaceKey
	 */
	public Boolean getReceiverPlaceKeyChanged() {
		return receiverPlaceKeyChanged;
	}

	/**
	 * Checks if is changed referenceType.
	 * 
	 * @return true, if is changed referenceType
	 */
	public Boolean getReferenceTypeChanged() {
		return referenceTypeChanged;
	}

	/**
	 * Checks if is changed dataVersion.
	 * 
	 * @return true, if is changed dataVersion
	 */
	public Boolean getDataVersionChanged() {
		return dataVersionChanged;
	}

	/**
	 * Checks if is changed archived.
	 * 
	 * @return true, if is changed archived
	 */
	public Boolean getArchivedChanged() {
		return archivedChanged;
	}

	/**
	 * Checks if is changed place.
	 * 
	 * @return true, if is changed place
	 */
	public Boolean getPlaceChanged() {
		return placeChanged;
	}

	/**
	 * Checks if is changed housePlace.
	 * 
	 * @return true, if is changed housePlace
	 */
	public Boolean getHousePlaceChanged() {
		return housePlaceChanged;
	}

	/**
	 * Checks if is changed zip.
	 * 
	 * @return true, if is changed zip
	 */
	public Boolean getZipChanged() {
		return zipChanged;
	}

	/**
	 * Checks if is changed zipReceiver.
	 * 
	 * @return true, if is changed zipReceiver
	 */
	public Boolean getZipReceiverChanged() {
		return zipReceiverChanged;
	}

	/**
	 * Checks if is changed id.
	 * 
	 * @return true, if is changed id
	 */
	public Boolean getIdChanged() {
		return idChanged;
	}

	/**
	 * Checks if is changed version.
	 * 
	 * @return true, if is changed version
	 */
	public Boolean getVersionChanged() {
		return versionChanged;
	}

	/**
	 * Checks if is changed createUser.
	 * 
	 * @return true, if is changed createUser
	 */
	public Boolean getCreateUserChanged() {
		return createUserChanged;
	}

	/**
	 * Checks if is changed createAt.
	 * 
	 * @return true, if is changed createAt
	 */
	public Boolean getCreateAtChanged() {
		return createAtChanged;
	}

	/**
	 * Checks if is changed updateUser.
	 * 
	 * @return true, if is changed updateUser
	 */
	public Boolean getUpdateUserChanged() {
		return updateUserChanged;
	}

	/**
	 * Checks if is changed updateAt.
	 * 
	 * @return true, if is changed updateAt
	 */
	public Boolean getUpdateAtChanged() {
		return updateAtChanged;
	}

	/**
	 * extends the entityToCoverMap with opposite cover.
	 *
	 * @param entityToCoverMap
	 *            the entity to cover map
	 */
	@Override
	public void extendEntityToCoverMap(Map<IEntity, IEntityCover<? extends IEntity>> entityToCoverMap) {
		// Referenced covers register first, then this cover. For the same entity key, a later put
		// replaces an earlier one, so this cover ends up mapped for its own entity.
		for (IEntityCover refCover : referencedEntityCovers) {
			refCover.extendEntityToCoverMap(entityToCoverMap);
		}

		// The map is keyed by the entity object, so lookups depend on the entity's equals and
		// hashCode.
		entityToCoverMap.put(entity, this);
	}

}
