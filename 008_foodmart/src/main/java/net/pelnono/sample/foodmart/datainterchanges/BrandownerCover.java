/*
 * Wraps a Brandowner entity so data interchange can fill it field by field and later tell which
 * fields were set. Each setter writes straight through to the wrapped entity and raises the
 * matching Changed flag, and each getter reads back from the entity. Brands attached through
 * addToBrand also keep their covers. This lets extendEntityToCoverMap walk from the owner down
 * through those covers and map each entity it reaches to its cover.
 */
package net.pelnono.sample.foodmart.datainterchanges;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.pelnono.sample.foodmart.entities.Brand;
import net.pelnono.sample.foodmart.entities.Brandowner;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.xtext.datainterchange.common.api.IEntityCover;

public class BrandownerCover implements IEntityCover<Brandowner>{
	protected Brandowner entity;
	/**
	 * Holds the covers of brands added through addToBrand, so extendEntityToCoverMap can reach
	 * them; setBrand adds nothing here.
	 */
	protected ArrayList<IEntityCover> referencedEntityCovers;
	/**
	 * Each Changed flag starts as null, not false, and only its own setter sets it, always to
	 * true. A getter for an untouched field therefore returns null.
	 */
	protected Boolean ownercdChanged;
	protected Boolean ownernmChanged;
	protected Boolean ownerlinkChanged;
	protected Boolean ownerwikienChanged;
	protected Boolean brandChanged;
	protected Boolean idChanged;
	protected Boolean versionChanged;
	protected Boolean createUserChanged;
	protected Boolean createAtChanged;
	protected Boolean updateUserChanged;
	protected Boolean updateAtChanged;
	
	public BrandownerCover(){
		// Wraps a new empty Brandowner with no flags set and no referenced covers.
		setEntity(new Brandowner());

		referencedEntityCovers = new ArrayList<IEntityCover>();
	}
		
	public BrandownerCover(Brandowner entity){
		setEntity(entity);	
			
		referencedEntityCovers = new ArrayList<IEntityCover>();
	}

	/**
	 * Swaps the wrapped entity without resetting the Changed flags or referencedEntityCovers, so
	 * flags raised before the swap still report true.
	 */
	public void setEntity(Brandowner entity) {
		this.entity = entity;
	}

	public Brandowner getEntity() {
		return entity;
	}
	
	public void setOwnercd(int ownercd){
		entity.setOwnercd(ownercd);
		ownercdChanged = true;
	}
		
	public int getOwnercd(){
		return entity.getOwnercd();
	}	
	public void setOwnernm(String ownernm){
		entity.setOwnernm(ownernm);
		ownernmChanged = true;
	}
		
	public String getOwnernm(){
		return entity.getOwnernm();
	}	
	public void setOwnerlink(String ownerlink){
		entity.setOwnerlink(ownerlink);
		ownerlinkChanged = true;
	}
		
	public String getOwnerlink(){
		return entity.getOwnerlink();
	}	
	public void setOwnerwikien(String ownerwikien){
		entity.setOwnerwikien(ownerwikien);
		ownerwikienChanged = true;
	}
		
	public String getOwnerwikien(){
		return entity.getOwnerwikien();
	}	
	/**
	 * Replacing the whole list raises brandChanged but records no covers, so brands set this way
	 * are not visited by extendEntityToCoverMap.
	 */
	public void setBrand(List<Brand> brand){
		entity.setBrand(brand);
		brandChanged = true;
	}
	
	/**
	 * Adds the brand's entity, read directly from the cover's field, and remembers the cover.
	 * Unlike setBrand, it leaves brandChanged as it was.
	 */
	public void addToBrand(BrandCover refCover) {
		entity.addToBrand(refCover.entity);
		referencedEntityCovers.add(refCover);
	}
		
	public List<Brand> getBrand(){
		return entity.getBrand();
	}
	
	public void setId(String id){
		entity.setId(id);
		idChanged = true;
	}
		
	public String getId(){
		return entity.getId();
	}	
	public void setVersion(int version){
		entity.setVersion(version);
		versionChanged = true;
	}
		
	public int getVersion(){
		return entity.getVersion();
	}	
	public void setCreateUser(String createUser){
		entity.setCreateUser(createUser);
		createUserChanged = true;
	}
		
	public String getCreateUser(){
		return entity.getCreateUser();
	}	
	public void setCreateAt(Date createAt){
		entity.setCreateAt(createAt);
		createAtChanged = true;
	}
		
	public Date getCreateAt(){
		return entity.getCreateAt();
	}	
	public void setUpdateUser(String updateUser){
		entity.setUpdateUser(updateUser);
		updateUserChanged = true;
	}
		
	public String getUpdateUser(){
		return entity.getUpdateUser();
	}	
	public void setUpdateAt(Date updateAt){
		entity.setUpdateAt(updateAt);
		updateAtChanged = true;
	}
		
	public Date getUpdateAt(){
		return entity.getUpdateAt();
	}
		
	public Boolean getOwnercdChanged() {
		return ownercdChanged;
	}
	public Boolean getOwnernmChanged() {
		return ownernmChanged;
	}
	public Boolean getOwnerlinkChanged() {
		return ownerlinkChanged;
	}
	public Boolean getOwnerwikienChanged() {
		return ownerwikienChanged;
	}
	public Boolean getBrandChanged() {
		return brandChanged;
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
	
	@Override
	public void extendEntityToCoverMap(
			Map<IEntity, IEntityCover<? extends IEntity>> entityToCoverMap) {
		// Referenced covers register first, depth first, and this cover last. For an owner with
		// brands B1 and B2, the map gets B1's entries, then B2's, then owner to this; a later put
		// for the same entity replaces the earlier one.
		for(IEntityCover refCover:referencedEntityCovers) {
			refCover.extendEntityToCoverMap(entityToCoverMap);
		}
		entityToCoverMap.put(entity, this);
	}
}
