/*
 * Wraps one Promotion entity so a data interchange can set and read its fields through the cover.
 * Each setter writes through to the entity and marks a changed flag for that field. The
 * no-argument constructor starts from a new, empty entity, while the other one wraps an existing
 * entity, as the export does. Sales covers added through addToSales are kept, and
 * extendEntityToCoverMap visits them before it maps this cover's own entity.
 */
package net.pelnono.sample.foodmart.datainterchanges;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.pelnono.sample.foodmart.entities.District;
import net.pelnono.sample.foodmart.entities.SalesFact;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.xtext.datainterchange.common.api.IEntityCover;

public class PromotionCover implements IEntityCover<net.pelnono.sample.foodmart.entities.Promotion>{
	
	/**
	 * Every getter and setter dereferences this field, so a null entity makes them throw
	 * NullPointerException.
	 */
	protected net.pelnono.sample.foodmart.entities.Promotion  	   entity;
	/**
	 * Only addToSales fills this list. setSales and setDistrict do not add to it.
	 */
	protected ArrayList<IEntityCover>                		   referencedEntityCovers;
	
	/**
	 * Each flag stays null until its setter runs, then it is true. Nothing here sets a flag to
	 * false, so a null getter result means that field was never set through the cover.
	 */
	protected Boolean promotionNameChanged;
	protected Boolean mediaTypeChanged;
	protected Boolean costChanged;
	protected Boolean startDateChanged;
	protected Boolean endDateChanged;
	protected Boolean promotionDistrictIdChanged;
	protected Boolean salesChanged;
	protected Boolean districtChanged;
	protected Boolean idChanged;
	protected Boolean versionChanged;
	protected Boolean createUserChanged;
	protected Boolean createAtChanged;
	protected Boolean updateUserChanged;
	protected Boolean updateAtChanged;

	/**
	 * Used when a cover is built from input. Each field keeps the new entity's default value until
	 * its setter is called.
	 */
	public PromotionCover() {
		super();
		this.setEntity(new net.pelnono.sample.foodmart.entities.Promotion());
		referencedEntityCovers = new ArrayList<IEntityCover>();
	}
	
	/**
	 * Wraps an entity that is already loaded. Every changed flag stays null.
	 */
	public PromotionCover(net.pelnono.sample.foodmart.entities.Promotion Promotion) {
		super();
		this.setEntity(Promotion);
		referencedEntityCovers = new ArrayList<IEntityCover>();
	}
	
	@Override
	public void setEntity(net.pelnono.sample.foodmart.entities.Promotion entity) {
		this.entity = entity;
	}
	
	@Override
	public net.pelnono.sample.foodmart.entities.Promotion getEntity() {
		return entity;
	}
	
	//Property Promotion Id: promotionName
	public void setPromotionName(String promotionName) {		
		this.entity.setPromotionName(promotionName);
		promotionNameChanged = true;
	}
	
	public String getPromotionName() {		
		return this.entity.getPromotionName();
	}
	
	//Property Promotion Id: mediaType
	public void setMediaType(String mediaType) {		
		this.entity.setMediaType(mediaType);
		mediaTypeChanged = true;
	}
	
	public String getMediaType() {		
		return this.entity.getMediaType();
	}
	
	//Property Promotion Id: cost
	public void setCost(double cost) {		
		this.entity.setCost(cost);
		costChanged = true;
	}
	
	public double getCost() {		
		return this.entity.getCost();
	}
	
	//Property Promotion Id: startDate
	public void setStartDate(Date startDate) {		
		this.entity.setStartDate(startDate);
		startDateChanged = true;
	}
	
	public Date getStartDate() {		
		return this.entity.getStartDate();
	}
	
	//Property Promotion Id: endDate
	public void setEndDate(Date endDate) {		
		this.entity.setEndDate(endDate);
		endDateChanged = true;
	}
	
	public Date getEndDate() {		
		return this.entity.getEndDate();
	}
	
	//Property Promotion Id: promotionDistrictId
	public void setPromotionDistrictId(int promotionDistrictId) {		
		this.entity.setPromotionDistrictId(promotionDistrictId);
		promotionDistrictIdChanged = true;
	}
	
	public int getPromotionDistrictId() {		
		return this.entity.getPromotionDistrictId();
	}
	
	//Relation Promotion Id: sales
	public void setSales(List<SalesFact> sales) {		
		this.entity.setSales(sales);
		salesChanged = true;
	}
	/**
	 * Adds the child's entity to the sales list and keeps the child cover for
	 * extendEntityToCoverMap. It does not set salesChanged.
	 */
	public void addToSales(SalesFactCover refCover) {
		this.entity.addToSales(refCover.entity);
		referencedEntityCovers.add(refCover);
	}
	
	public List<SalesFact> getSales() {		
		return this.entity.getSales();
	}
	
	//Relation Promotion Id: district
	public void setDistrict(District district) {		
		this.entity.setDistrict(district);
		districtChanged = true;
	}
	
	public District getDistrict() {		
		return this.entity.getDistrict();
	}
	
	//Property Promotion Id: id
	public void setId(int id) {		
		this.entity.setId(id);
		idChanged = true;
	}
	
	public int getId() {		
		return this.entity.getId();
	}
	
	//Property Promotion Id: version
	public void setVersion(int version) {		
		this.entity.setVersion(version);
		versionChanged = true;
	}
	
	public int getVersion() {		
		return this.entity.getVersion();
	}
	
	//Property Promotion Id: createUser
	public void setCreateUser(String createUser) {		
		this.entity.setCreateUser(createUser);
		createUserChanged = true;
	}
	
	public String getCreateUser() {		
		return this.entity.getCreateUser();
	}
	
	//Property Promotion Id: createAt
	public void setCreateAt(Date createAt) {		
		this.entity.setCreateAt(createAt);
		createAtChanged = true;
	}
	
	public Date getCreateAt() {		
		return this.entity.getCreateAt();
	}
	
	//Property Promotion Id: updateUser
	public void setUpdateUser(String updateUser) {		
		this.entity.setUpdateUser(updateUser);
		updateUserChanged = true;
	}
	
	public String getUpdateUser() {		
		return this.entity.getUpdateUser();
	}
	
	//Property Promotion Id: updateAt
	public void setUpdateAt(Date updateAt) {		
		this.entity.setUpdateAt(updateAt);
		updateAtChanged = true;
	}
	
	public Date getUpdateAt() {		
		return this.entity.getUpdateAt();
	}
	
	public Boolean getPromotionNameChanged(){
		return promotionNameChanged;
	}
	public Boolean getMediaTypeChanged(){
		return mediaTypeChanged;
	}
	public Boolean getCostChanged(){
		return costChanged;
	}
	public Boolean getStartDateChanged(){
		return startDateChanged;
	}
	public Boolean getEndDateChanged(){
		return endDateChanged;
	}
	public Boolean getPromotionDistrictIdChanged(){
		return promotionDistrictIdChanged;
	}
	public Boolean getSalesChanged(){
		return salesChanged;
	}
	public Boolean getDistrictChanged(){
		return districtChanged;
	}
	public Boolean getIdChanged(){
		return idChanged;
	}
	public Boolean getVersionChanged(){
		return versionChanged;
	}
	public Boolean getCreateUserChanged(){
		return createUserChanged;
	}
	public Boolean getCreateAtChanged(){
		return createAtChanged;
	}
	public Boolean getUpdateUserChanged(){
		return updateUserChanged;
	}
	public Boolean getUpdateAtChanged(){
		return updateAtChanged;
	}

	@Override
	public void extendEntityToCoverMap(Map<IEntity, IEntityCover<? extends IEntity>> entityToCoverMap) {
		for (IEntityCover refCover : referencedEntityCovers){
			refCover.extendEntityToCoverMap(entityToCoverMap);
		}
		entityToCoverMap.put(entity, this);
	}
}
