/*
 * Wraps one PostalGuidanceStreet entity so the data interchange layer can read and write its
 * fields while recording which ones were set. Each setter forwards its value to the wrapped entity
 * and sets the matching changed flag. Each getter reads straight from the entity, so the cover
 * keeps no copy of the data. The flags start as null and can only become true, and the get*Changed
 * accessors expose them. extendEntityToCoverMap enters this cover, after any referenced covers,
 * into a map keyed by entity.
 */
package net.pelnono.sample.foodmart.datainterchanges;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import net.pelnono.sample.foodmart.entities.PostalGuidancePlace;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.xtext.datainterchange.common.api.IEntityCover;

public class PostalGuidanceStreetCover implements IEntityCover<net.pelnono.sample.foodmart.entities.PostalGuidanceStreet>{

	/**
	 * Every setter and getter dereferences this, so it must be non-null before any of them is
	 * called.
	 */
	protected net.pelnono.sample.foodmart.entities.PostalGuidanceStreet entity;

	/**
	 * Both constructors create this list empty and no method of this class adds to it, so
	 * extendEntityToCoverMap recurses only into covers that other code places here.
	 */
	protected ArrayList<IEntityCover> referencedEntityCovers;

	/**
	 * Boolean rather than boolean: null means the setter was never called and true means it was;
	 * no code here assigns false.
	 */
	protected Boolean nameChanged;
	protected Boolean placeKeyChanged;
	protected Boolean streetKeyChanged;
	protected Boolean streetNumberFromChanged;
	protected Boolean streetNumberUntilChanged;
	protected Boolean statusChanged;
	protected Boolean thousandDigitChanged;
	protected Boolean multiStreetZipChanged;
	protected Boolean sortNameChanged;
	protected Boolean shortNameChanged;
	protected Boolean reserveChanged;
	protected Boolean streetNumberTypeChanged;
	protected Boolean zipCodeChanged;
	protected Boolean streetCodeChanged;
	protected Boolean districtKeyChanged;
	protected Boolean orgaUnitKeyChanged;
	protected Boolean countyKeyChanged;
	protected Boolean placeKeyNewChanged;
	protected Boolean streetKeyNewChanged;
	protected Boolean streetNumberNewFromChanged;
	protected Boolean streetNumberNewUntilChanged;
	protected Boolean referenceTypeChanged;
	protected Boolean dataVersionChanged;
	protected Boolean archivedChanged;
	/**
	 * Flags for the four reference setters; assigning null to a reference still sets its flag.
	 */
	protected Boolean countyChanged;
	protected Boolean placeChanged;
	protected Boolean zipChanged;
	protected Boolean districtChanged;
	/**
	 * The id, version and audit flags are set by their setters exactly like the value flags.
	 */
	protected Boolean idChanged;
	protected Boolean versionChanged;
	protected Boolean createUserChanged;
	protected Boolean createAtChanged;
	protected Boolean updateUserChanged;
	protected Boolean updateAtChanged;

	/**
	 * Builds a street from scratch: a new, empty entity is wrapped so the setters can fill it
	 * field by field.
	 */
	public PostalGuidanceStreetCover() {
		setEntity(new net.pelnono.sample.foodmart.entities.PostalGuidanceStreet());
		referencedEntityCovers = new ArrayList<IEntityCover>();
	}
	
	/**
	 * Wraps an existing entity, as the export loop does for each queried row; no flag is set, so
	 * every get*Changed returns null.
	 */
	public PostalGuidanceStreetCover(net.pelnono.sample.foodmart.entities.PostalGuidanceStreet entity) {
		setEntity(entity);
		referencedEntityCovers = new ArrayList<IEntityCover>();
	}
	
	@Override
	public void setEntity(net.pelnono.sample.foodmart.entities.PostalGuidanceStreet entity) {
		this.entity = entity;
	}

	@Override
	public net.pelnono.sample.foodmart.entities.PostalGuidanceStreet getEntity() {
		return entity;
	}

	/**
	 * The flag records that the setter ran, not that the value differs: setting the current name
	 * again still makes it true.
	 */
	public void setName(String name) {
		entity.setName(name);
		nameChanged = true;
	}
	public String getName(){
		return entity.getName();
	}

	public void setPlaceKey(String placeKey) {
		entity.setPlaceKey(placeKey);
		placeKeyChanged = true;
	}
	public String getPlaceKey(){
		return entity.getPlaceKey();
	}

	public void setStreetKey(String streetKey) {
		entity.setStreetKey(streetKey);
		streetKeyChanged = true;
	}
	public String getStreetKey(){
		return entity.getStreetKey();
	}

	public void setStreetNumberFrom(String streetNumberFrom) {
		entity.setStreetNumberFrom(streetNumberFrom);
		streetNumberFromChanged = true;
	}
	public String getStreetNumberFrom(){
		return entity.getStreetNumberFrom();
	}

	public void setStreetNumberUntil(String streetNumberUntil) {
		entity.setStreetNumberUntil(streetNumberUntil);
		streetNumberUntilChanged = true;
	}
	public String getStreetNumberUntil(){
		return entity.getStreetNumberUntil();
	}

	public void setStatus(String status) {
		entity.setStatus(status);
		statusChanged = true;
	}
	public String getStatus(){
		return entity.getStatus();
	}

	public void setThousandDigit(String thousandDigit) {
		entity.setThousandDigit(thousandDigit);
		thousandDigitChanged = true;
	}
	public String getThousandDigit(){
		return entity.getThousandDigit();
	}

	public void setMultiStreetZip(String multiStreetZip) {
		entity.setMultiStreetZip(multiStreetZip);
		multiStreetZipChanged = true;
	}
	public String getMultiStreetZip(){
		return entity.getMultiStreetZip();
	}

	public void setSortName(String sortName) {
		entity.setSortName(sortName);
		sortNameChanged = true;
	}
	public String getSortName(){
		return entity.getSortName();
	}

	public void setShortName(String shortName) {
		entity.setShortName(shortName);
		shortNameChanged = true;
	}
	public String getShortName(){
		return entity.getShortName();
	}

	public void setReserve(String reserve) {
		entity.setReserve(reserve);
		reserveChanged = true;
	}
	public String getReserve(){
		return entity.getReserve();
	}

	public void setStreetNumberType(String streetNumberType) {
		entity.setStreetNumberType(streetNumberType);
		streetNumberTypeChanged = true;
	}
	public String getStreetNumberType(){
		return entity.getStreetNumberType();
	}

	public void setZipCode(String zipCode) {
		entity.setZipCode(zipCode);
		zipCodeChanged = true;
	}
	public String getZipCode(){
		return entity.getZipCode();
	}

	public void setStreetCode(String streetCode) {
		entity.setStreetCode(streetCode);
		streetCodeChanged = true;
	}
	public String getStreetCode(){
		return entity.getStreetCode();
	}

	public void setDistrictKey(String districtKey) {
		entity.setDistrictKey(districtKey);
		districtKeyChanged = true;
	}
	public String getDistrictKey(){
		return entity.getDistrictKey();
	}

	public void setOrgaUnitKey(String orgaUnitKey) {
		entity.setOrgaUnitKey(orgaUnitKey);
		orgaUnitKeyChanged = true;
	}
	public String getOrgaUnitKey(){
		return entity.getOrgaUnitKey();
	}

	/**
	 * The county key string and the county reference set through setCounty are independent;
	 * neither setter touches the other field or its flag.
	 */
	public void setCountyKey(String countyKey) {
		entity.setCountyKey(countyKey);
		countyKeyChanged = true;
	}
	public String getCountyKey(){
		return entity.getCountyKey();
	}

	public void setPlaceKeyNew(String placeKeyNew) {
		entity.setPlaceKeyNew(placeKeyNew);
		placeKeyNewChanged = true;
	}
	public String getPlaceKeyNew(){
		return entity.getPlaceKeyNew();
	}

	public void setStreetKeyNew(String streetKeyNew) {
		entity.setStreetKeyNew(streetKeyNew);
		streetKeyNewChanged = true;
	}
	public String getStreetKeyNew(){
		return entity.getStreetKeyNew();
	}

	public void setStreetNumberNewFrom(String streetNumberNewFrom) {
		entity.setStreetNumberNewFrom(streetNumberNewFrom);
		streetNumberNewFromChanged = true;
	}
	public String getStreetNumberNewFrom(){
		return entity.getStreetNumberNewFrom();
	}

	public void setStreetNumberNewUntil(String streetNumberNewUntil) {
		entity.setStreetNumberNewUntil(streetNumberNewUntil);
		streetNumberNewUntilChanged = true;
	}
	public String getStreetNumberNewUntil(){
		return entity.getStreetNumberNewUntil();
	}

	public void setReferenceType(String referenceType) {
		entity.setReferenceType(referenceType);
		referenceTypeChanged = true;
	}
	public String getReferenceType(){
		return entity.getReferenceType();
	}

	public void setDataVersion(String dataVersion) {
		entity.setDataVersion(dataVersion);
		dataVersionChanged = true;
	}
	public String getDataVersion(){
		return entity.getDataVersion();
	}

	public void setArchived(Date archived) {
		entity.setArchived(archived);
		archivedChanged = true;
	}
	public Date getArchived(){
		return entity.getArchived();
	}

	/**
	 * Sets only the reference and countyChanged; countyKey keeps whatever value it had.
	 */
	public void setCounty(net.pelnono.sample.foodmart.entities.PostalGuidanceCounty county) {
		entity.setCounty(county);
		countyChanged = true;
	}
	public net.pelnono.sample.foodmart.entities.PostalGuidanceCounty getCounty(){
		return entity.getCounty();
	}

	public void setPlace(PostalGuidancePlace place) {
		entity.setPlace(place);
		placeChanged = true;
	}
	public PostalGuidancePlace getPlace(){
		return entity.getPlace();
	}

	public void setZip(net.pelnono.sample.foodmart.entities.PostalGuidanceZip zip) {
		entity.setZip(zip);
		zipChanged = true;
	}
	public net.pelnono.sample.foodmart.entities.PostalGuidanceZip getZip(){
		return entity.getZip();
	}

	public void setDistrict(net.pelnono.sample.foodmart.entities.PostalGuidanceDistrict district) {
		entity.setDistrict(district);
		districtChanged = true;
	}
	public net.pelnono.sample.foodmart.entities.PostalGuidanceDistrict getDistrict(){
		return entity.getDistrict();
	}

	public void setId(String id) {
		entity.setId(id);
		idChanged = true;
	}
	public String getId(){
		return entity.getId();
	}

	/**
	 * A primitive int, so version can be 0 but never null when set through the cover.
	 */
	public void setVersion(int version) {
		entity.setVersion(version);
		versionChanged = true;
	}
	public int getVersion(){
		return entity.getVersion();
	}

	public void setCreateUser(String createUser) {
		entity.setCreateUser(createUser);
		createUserChanged = true;
	}
	public String getCreateUser(){
		return entity.getCreateUser();
	}

	public void setCreateAt(Date createAt) {
		entity.setCreateAt(createAt);
		createAtChanged = true;
	}
	public Date getCreateAt(){
		return entity.getCreateAt();
	}

	public void setUpdateUser(String updateUser) {
		entity.setUpdateUser(updateUser);
		updateUserChanged = true;
	}
	public String getUpdateUser(){
		return entity.getUpdateUser();
	}

	public void setUpdateAt(Date updateAt) {
		entity.setUpdateAt(updateAt);
		updateAtChanged = true;
	}
	public Date getUpdateAt(){
		return entity.getUpdateAt();
	}

	/**
	 * Returns null, not false, for an untouched field; a test such as if (getNameChanged()) throws
	 * NullPointerException on unboxing in that case.
	 */
	public Boolean getNameChanged() {
		return nameChanged;
	}

	public Boolean getPlaceKeyChanged() {
		return placeKeyChanged;
	}

	public Boolean getStreetKeyChanged() {
		return streetKeyChanged;
	}

	public Boolean getStreetNumberFromChanged() {
		return streetNumberFromChanged;
	}

	public Boolean getStreetNumberUntilChanged() {
		return streetNumberUntilChanged;
	}

	public Boolean getStatusChanged() {
		return statusChanged;
	}

	public Boolean getThousandDigitChanged() {
		return thousandDigitChanged;
	}

	public Boolean getMultiStreetZipChanged() {
		return multiStreetZipChanged;
	}

	public Boolean getSortNameChanged() {
		return sortNameChanged;
	}

	public Boolean getShortNameChanged() {
		return shortNameChanged;
	}

	public Boolean getReserveChanged() {
		return reserveChanged;
	}

	public Boolean getStreetNumberTypeChanged() {
		return streetNumberTypeChanged;
	}

	public Boolean getZipCodeChanged() {
		return zipCodeChanged;
	}

	public Boolean getStreetCodeChanged() {
		return streetCodeChanged;
	}

	public Boolean getDistrictKeyChanged() {
		return districtKeyChanged;
	}

	public Boolean getOrgaUnitKeyChanged() {
		return orgaUnitKeyChanged;
	}

	public Boolean getCountyKeyChanged() {
		return countyKeyChanged;
	}

	public Boolean getPlaceKeyNewChanged() {
		return placeKeyNewChanged;
	}

	public Boolean getStreetKeyNewChanged() {
		return streetKeyNewChanged;
	}

	public Boolean getStreetNumberNewFromChanged() {
		return streetNumberNewFromChanged;
	}

	public Boolean getStreetNumberNewUntilChanged() {
		return streetNumberNewUntilChanged;
	}

	public Boolean getReferenceTypeChanged() {
		return referenceTypeChanged;
	}

	public Boolean getDataVersionChanged() {
		return dataVersionChanged;
	}

	public Boolean getArchivedChanged() {
		return archivedChanged;
	}

	/**
	 * These four flags follow setCounty, setPlace, setZip and setDistrict and are independent of
	 * the key-string flags above.
	 */
	public Boolean getCountyChanged() {
		return countyChanged;
	}

	public Boolean getPlaceChanged() {
		return placeChanged;
	}

	public Boolean getZipChanged() {
		return zipChanged;
	}

	public Boolean getDistrictChanged() {
		return districtChanged;
	}

	/**
	 * idChanged becomes true only through setId; wrapping an entity that already has an id leaves
	 * it null.
	 */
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

	@Override
	public void extendEntityToCoverMap(Map<IEntity, IEntityCover<? extends IEntity>> entityToCoverMap) {
		for (IEntityCover refCover : referencedEntityCovers)
			refCover.extendEntityToCoverMap(entityToCoverMap);	
		entityToCoverMap.put(entity, this);
	}
}
