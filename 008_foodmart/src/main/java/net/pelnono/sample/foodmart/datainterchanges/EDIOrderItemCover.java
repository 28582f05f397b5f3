package net.pelnono.sample.foodmart.datainterchanges;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import net.pelnono.sample.foodmart.entities.EDIOrderHeader;
import net.pelnono.sample.foodmart.entities.EDIOrderItem;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.xtext.datainterchange.common.api.IEntityCover;

/**
 * This is a cover class for EDIOrderItem.
 */
public class EDIOrderItemCover implements IEntityCover<EDIOrderItem> {
	
	/**
	 * The wrapped entity. Every setter writes straight through to it, so a change is visible to
	 * anyone else holding the same entity object.
	 */
	protected EDIOrderItem entity;
	/**
	 * Covers of referenced entities, walked by extendEntityToCoverMap. No method of this class
	 * adds to it, so by default only this cover itself gets registered.
	 */
	protected ArrayList<IEntityCover> referencedEntityCovers;
	
	/**
	 * Change flags are Boolean objects that stay null until the matching setter runs, and nothing
	 * resets them. Null means never set, and true means set at least once. Unboxing a null flag
	 * into a boolean throws NullPointerException.
	 */
	protected Boolean positionChanged;
	protected Boolean quantityChanged;
	protected Boolean skuChanged;
	protected Boolean titleChanged;
	protected Boolean priceChanged;
	protected Boolean itemHeaderChanged;
	protected Boolean idChanged;
	protected Boolean versionChanged;
	protected Boolean createUserChanged;
	protected Boolean createAtChanged;
	protected Boolean updateUserChanged;
	protected Boolean updateAtChanged;
	
	/**
	 * Creates a new empty cover
	 */
	public EDIOrderItemCover() {
		// The fresh entity keeps its own defaults, but every change flag stays null.
		setEntity(new EDIOrderItem());
		referencedEntityCovers = new ArrayList<IEntityCover>();
	}
	
	/**
	 * Creates a new prefilled cover.
	 *
	 * @param entity for which a cover is generated for
	 */
	public EDIOrderItemCover(EDIOrderItem entity) {
		// The entity is stored as given, with no null check. If it is null, every getter and
		// setter throws NullPointerException.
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
	public void setEntity(EDIOrderItem entity) {
		this.entity = entity;
	}
	
	/**
	 * Gets the entity for which a cover is being generated for.
	 *
	 * @return entity for which a cover is being generated for.
	 * 
	 */
	@Override
	public EDIOrderItem getEntity() {
		return this.entity;
	}
	
	/**
	 * Sets the attribute  with the given value.
	 * @param position to which all entity's must be set to
	 * 
	 */
	public void setPosition(int position) {
		// The flag is set even when the new value equals the old one, so it records that a set
		// call happened, not that the value differs.
		entity.setPosition(position);
		positionChanged = true;
	}
	
	/**
	 * Gets the attribute <code>position</code>.
	 * 
	 * @return position.
	 * 
	 */
	public int getPosition() {
		return entity.getPosition();
	}
	/**
	 * Sets the attribute  with the given value.
	 * @param quantity to which all entity's must be set to
	 * 
	 */
	public void setQuantity(double quantity) {
		entity.setQuantity(quantity);
		quantityChanged = true;
	}
	
	/**
	 * Gets the attribute <code>quantity</code>.
	 * 
	 * @return quantity.
	 * 
	 */
	public double getQuantity() {
		return entity.getQuantity();
	}
	/**
	 * Sets the attribute  with the given value.
	 * @param sku to which all entity's must be set to
	 * 
	 */
	public void setSku(long sku) {
		entity.setSku(sku);
		skuChanged = true;
	}
	
	/**
	 * Gets the attribute <code>sku</code>.
	 * 
	 * @return sku.
	 * 
	 */
	public long getSku() {
		return entity.getSku();
	}
	/**
	 * Sets the attribute  with the given value.
	 * @param title to which all entity's must be set to
	 * 
	 */
	public void setTitle(String title) {
		entity.setTitle(title);
		titleChanged = true;
	}
	
	/**
	 * Gets the attribute <code>title</code>.
	 * 
	 * @return title.
	 * 
	 */
	public String getTitle() {
		return entity.getTitle();
	}
	/**
	 * Sets the attribute  with the given value.
	 * @param price to which all entity's must be set to
	 * 
	 */
	public void setPrice(double price) {
		entity.setPrice(price);
		priceChanged = true;
	}
	
	/**
	 * Gets the attribute <code>price</code>.
	 * 
	 * @return price.
	 * 
	 */
	public double getPrice() {
		return entity.getPrice();
	}
	/**
	 * Sets the attribute  with the given value.
	 * @param itemHeader to which all entity's must be set to
	 * 
	 */
	public void setItemHeader(EDIOrderHeader itemHeader) {
		entity.setItemHeader(itemHeader);
		itemHeaderChanged = true;
	}
	
	/**
	 * Gets the attribute <code>itemHeader</code>.
	 * 
	 * @return itemHeader.
	 * 
	 */
	public EDIOrderHeader getItemHeader() {
		return entity.getItemHeader();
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
	 * Returns null, not false, when setPosition was never called. The same holds for every getter
	 * below.
	 */
	public Boolean getPositionChanged()
	{
		return positionChanged; 
	}
	public Boolean getQuantityChanged()
	{
		return quantityChanged; 
	}
	public Boolean getSkuChanged()
	{
		return skuChanged; 
	}
	public Boolean getTitleChanged()
	{
		return titleChanged; 
	}
	public Boolean getPriceChanged()
	{
		return priceChanged; 
	}
	public Boolean getItemHeaderChanged()
	{
		return itemHeaderChanged; 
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
		// Referenced covers register their mappings first.
		for(IEntityCover refCover : referencedEntityCovers) {
			refCover.extendEntityToCoverMap(entityToCoverMap);
		}
		
		// This cover is put last, so if a referenced cover registered the same entity key, this
		// cover replaces it. Lookups depend on the entity's equals and hashCode.
		entityToCoverMap.put(entity, this);
	}
	
}
