package net.pelnono.sample.foodmart.datainterchanges;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.pelnono.sample.foodmart.entities.EDIOrderHeader;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.xtext.datainterchange.common.api.IEntityCover;

/**
 * This is a cover class for EDIOrders.
 */
public class EDIOrdersCover implements IEntityCover<net.pelnono.sample.foodmart.entities.EDIOrders> {
	
	/**
	 * The wrapped entity. Setters write through to it.
	 */
	protected net.pelnono.sample.foodmart.entities.EDIOrders entity;
	/**
	 * Filled only by addToOrderHeaders. It lets extendEntityToCoverMap reach the header covers.
	 */
	protected ArrayList<IEntityCover> referencedEntityCovers;
	
	/**
	 * Each flag stays null until its setter runs and is never reset, so null means never set.
	 */
	protected Boolean importDateChanged;
	protected Boolean latestChanged;
	protected Boolean orderHeadersChanged;
	protected Boolean idChanged;
	protected Boolean versionChanged;
	protected Boolean createUserChanged;
	protected Boolean createAtChanged;
	protected Boolean updateUserChanged;
	protected Boolean updateAtChanged;
	
	/**
	 * Creates a new empty cover
	 */
	public EDIOrdersCover() {
		setEntity(new net.pelnono.sample.foodmart.entities.EDIOrders());
		referencedEntityCovers = new ArrayList<IEntityCover>();
	}
	
	/**
	 * Creates a new prefilled cover.
	 *
	 * @param entity for which a cover is generated for
	 */
	public EDIOrdersCover(net.pelnono.sample.foodmart.entities.EDIOrders entity) {
		setEntity(entity);		
		referencedEntityCovers = new ArrayList<IEntityCover>();
	}
	
	/**
	 * Sets the entity for which a cover is being generated for.
	 *
	 * @param entity for which a cover is being generated for.
	 * 
	 */
	@Override
	public void setEntity(net.pelnono.sample.foodmart.entities.EDIOrders entity) {
		this.entity = entity;
	}
	
	/**
	 * Gets the entity for which a cover is being generated for.
	 *
	 * @return entity for which a cover is being generated for.
	 * 
	 */
	@Override
	public net.pelnono.sample.foodmart.entities.EDIOrders getEntity() {
		return this.entity;
	}
	
	/**
	 * Sets the attribute  with the given value.
	 * @param importDate to which all entity's must be set to
	 * 
	 */
	public void setImportDate(Date importDate) {
		entity.setImportDate(importDate);
		importDateChanged = true;
	}
	
	/**
	 * Gets the attribute <code>importDate</code>.
	 * 
	 * @return importDate.
	 * 
	 */
	public Date getImportDate() {
		return entity.getImportDate();
	}
	/**
	 * Sets the attribute  with the given value.
	 * @param latest to which all entity's must be set to
	 * 
	 */
	public void setLatest(boolean latest) {
		entity.setLatest(latest);
		latestChanged = true;
	}
	
	/**
	 * Gets the attribute <code>latest</code>.
	 * 
	 * @return latest.
	 * 
	 */
	public boolean getLatest() {
		return entity.getLatest();
	}
	/**
	 * Sets the attribute  with the given value.
	 * @param orderHeaders to which all entity's must be set to
	 * 
	 */
	public void setOrderHeaders(List<EDIOrderHeader> orderHeaders) {
		// Replaces the list on the entity but leaves referencedEntityCovers untouched, so covers
		// added earlier are still mapped even if their headers are no longer in the list.
		entity.setOrderHeaders(orderHeaders);
		orderHeadersChanged = true;
	}
	
	/**
	 * Unlike setOrderHeaders, this does not set orderHeadersChanged. It reads the cover's entity
	 * field directly and keeps the cover for the entity-to-cover map.
	 */
	public void addToOrderHeaders(EDIOrderHeaderCover refCover) {
		entity.addToOrderHeaders(refCover.entity);
		referencedEntityCovers.add(refCover);
	}
		
	/**
	 * Gets the attribute <code>orderHeaders</code>.
	 * 
	 * @return orderHeaders.
	 * 
	 */
	public List<EDIOrderHeader> getOrderHeaders() {
		return entity.getOrderHeaders();
	}
	/**
	 * Sets the attribute  with the given value.
	 * @param id to which all entity's must be set to
	 * 
	 */
	public void setId(String id) {
		entity.setId(id);
		idChanged = true;
	}
	
	/**
	 * Gets the attribute <code>id</code>.
	 * 
	 * @return id.
	 * 
	 */
	public String getId() {
		return entity.getId();
	}
	/**
	 * Sets the attribute  with the given value.
	 * @param version to which all entity's must be set to
	 * 
	 */
	public void setVersion(int version) {
		entity.setVersion(version);
		versionChanged = true;
	}
	
	/**
	 * Gets the attribute <code>version</code>.
	 * 
	 * @return version.
	 * 
	 */
	public int getVersion() {
		return entity.getVersion();
	}
	/**
	 * Sets the attribute  with the given value.
	 * @param createUser to which all entity's must be set to
	 * 
	 */
	public void setCreateUser(String createUser) {
		entity.setCreateUser(createUser);
		createUserChanged = true;
	}
	
	/**
	 * Gets the attribute <code>createUser</code>.
	 * 
	 * @return createUser.
	 * 
	 */
	public String getCreateUser() {
		return entity.getCreateUser();
	}
	/**
	 * Sets the attribute  with the given value.
	 * @param createAt to which all entity's must be set to
	 * 
	 */
	public void setCreateAt(Date createAt) {
		entity.setCreateAt(createAt);
		createAtChanged = true;
	}
	
	/**
	 * Gets the attribute <code>createAt</code>.
	 * 
	 * @return createAt.
	 * 
	 */
	public Date getCreateAt() {
		return entity.getCreateAt();
	}
	/**
	 * Sets the attribute  with the given value.
	 * @param updateUser to which all entity's must be set to
	 * 
	 */
	public void setUpdateUser(String updateUser) {
		entity.setUpdateUser(updateUser);
		updateUserChanged = true;
	}
	
	/**
	 * Gets the attribute <code>updateUser</code>.
	 * 
	 * @return updateUser.
	 * 
	 */
	public String getUpdateUser() {
		return entity.getUpdateUser();
	}
	/**
	 * Sets the attribute  with the given value.
	 * @param updateAt to which all entity's must be set to
	 * 
	 */
	public void setUpdateAt(Date updateAt) {
		entity.setUpdateAt(updateAt);
		updateAtChanged = true;
	}
	
	/**
	 * Gets the attribute <code>updateAt</code>.
	 * 
	 * @return updateAt.
	 * 
	 */
	public Date getUpdateAt() {
		return entity.getUpdateAt();
	}
	
	/**
	 * Returns null, not false, when setImportDate was never called. The same holds for every flag
	 * getter below.
	 */
	public Boolean getImportDateChanged()
	{
		return importDateChanged; 
	}
	public Boolean getLatestChanged()
	{
		return latestChanged; 
	}
	public Boolean getOrderHeadersChanged()
	{
		return orderHeadersChanged; 
	}
	public Boolean getIdChanged()
	{
		return idChanged; 
	}
	public Boolean getVersionChanged()
	{
		return versionChanged; 
	}
	public Boolean getCreateUserChanged()
	{
		return createUserChanged; 
	}
	public Boolean getCreateAtChanged()
	{
		return createAtChanged; 
	}
	public Boolean getUpdateUserChanged()
	{
		return updateUserChanged; 
	}
	public Boolean getUpdateAtChanged()
	{
		return updateAtChanged; 
	}
	
	/**
	 * This method extends the passed map with all embedded entity to cover 
	 * mappings.
	 * 
	 * @param entityToCoverMap The map to put entity to cover mappings to
	 */
	@Override
	public void extendEntityToCoverMap(Map<IEntity, IEntityCover<? extends IEntity>> entityToCoverMap) {
		// Header covers register first, and each one also registers whatever covers it holds.
		for(IEntityCover refCover : referencedEntityCovers) {
			refCover.extendEntityToCoverMap(entityToCoverMap);
		}
		
		// Put last, so this cover wins if a header cover registered the same entity key.
		entityToCoverMap.put(entity, this);
	}
	
}
