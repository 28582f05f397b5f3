package net.pelnono.sample.foodmart.datainterchanges;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import net.pelnono.sample.foodmart.entities.BaseID;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.xtext.datainterchange.common.api.IEntityCover;

/**
 * This is the BaseIDCover class for the entity named BaseID.
 */
public class BaseIDCover implements IEntityCover<net.pelnono.sample.foodmart.entities.BaseID> {
  /**
   * Wraps a BaseID and records which attributes were set through this cover.
   */
  protected BaseID entity;

  /*
   * References to other entities are covered by IEntityCover-s.
   */
  protected ArrayList<IEntityCover> referencedEntityCovers;

  /*
   * Setter-s mark the corresponding field as changed.
   */
  protected Boolean idChanged;
  protected Boolean versionChanged;
  protected Boolean createUserChanged;
  protected Boolean createAtChanged;
  protected Boolean updateUserChanged;
  protected Boolean updateAtChanged;

  /**
   * Empty constructor, new entity bean is initialized automatically.
   */
  public BaseIDCover() {
    // A fresh entity means the setters never meet a null entity here.
    setEntity(new net.pelnono.sample.foodmart.entities.BaseID());
    referencedEntityCovers = new ArrayList<IEntityCover>();
  }

  /**
   * Constructor with parameter. It initializes the entity with the given (persisted) one.
   * @param entity the persisted entity
   */
  public BaseIDCover(BaseID entity) {
    // If entity is null, every setter and getter throws NullPointerException.
    setEntity(entity);
    referencedEntityCovers = new ArrayList<IEntityCover>();
  }

  /**
   * Set covered entity.
   * @param entity the entity to set
   */
  @Override
  public void setEntity(BaseID entity) {
    this.entity = entity;
  }

  /**
   * Get covered entity.
   * @return the entity
   */
  @Override
  public BaseID getEntity() {
    return entity;
  }

  /**
   * This is the setter method in the Cover for the id attribute of the BaseID entity.
   */
  public void setId(int id) {
    // The value is written to the entity first, then the flag is raised.
    entity.setId(id);
    idChanged = Boolean.valueOf(true);
  }

  /**
   * This is the getter method in the Cover for the id attribute of the BaseID entity.
   */
  public int getId() {
    return entity.getId();
  }

  /**
   * This is the setter method in the Cover for the version attribute of the BaseID entity.
   */
  public void setVersion(int version) {
    entity.setVersion(version);
    versionChanged = Boolean.valueOf(true);
  }

  /**
   * This is the getter method in the Cover for the version attribute of the BaseID entity.
   */
  public int getVersion() {
    return entity.getVersion();
  }

  /**
   * This is the setter method in the Cover for the createUser attribute of the BaseID entity.
   */
  public void setCreateUser(String createUser) {
    entity.setCreateUser(createUser);
    createUserChanged = Boolean.valueOf(true);
  }

  /**
   * This is the getter method in the Cover for the createUser attribute of the BaseID entity.
   */
  public String getCreateUser() {
    return entity.getCreateUser();
  }

  /**
   * This is the setter method in the Cover for the createAt attribute of the BaseID entity.
   */
  public void setCreateAt(Date createAt) {
    entity.setCreateAt(createAt);
    createAtChanged = Boolean.valueOf(true);
  }

  /**
   * This is the getter method in the Cover for the createAt attribute of the BaseID entity.
   */
  public Date getCreateAt() {
    return entity.getCreateAt();
  }

  /**
   * This is the setter method in the Cover for the updateUser attribute of the BaseID entity.
   */
  public void setUpdateUser(String updateUser) {
    entity.setUpdateUser(updateUser);
    updateUserChanged = Boolean.valueOf(true);
  }

  /**
   * This is the getter method in the Cover for the updateUser attribute of the BaseID entity.
   */
  public String getUpdateUser() {
    return entity.getUpdateUser();
  }

  /**
   * This is the setter method in the Cover for the updateAt attribute of the BaseID entity.
   */
  public void setUpdateAt(Date updateAt) {
    entity.setUpdateAt(updateAt);
    updateAtChanged = Boolean.valueOf(true);
  }

  /**
   * This is the getter method in the Cover for the updateAt attribute of the BaseID entity.
   */
  public Date getUpdateAt() {
    return entity.getUpdateAt();
  }

  /**
   * Changed flags stay null until the matching setter runs and are never set to false, so null
   * means not set.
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

  /**
   * Adds the further entity-covers related to the actual entity-cover to the associative array.
   * As every covered entity must be found in the associative array as key with its cover as data,
   * so the actual entity also.
   * @param entityToCoverMap the associative array mapping entities to its related covers
   */
  @Override
  public void extendEntityToCoverMap(Map<IEntity, IEntityCover<? extends IEntity>> entityToCoverMap) {
    // Referenced covers register first and this cover last. For an entity reached twice, the later
    // put wins.
    for (IEntityCover refCover : referencedEntityCovers) {
      refCover.extendEntityToCoverMap(entityToCoverMap);
    }
    // Lookup depends on the entity's equals and hashCode.
    entityToCoverMap.put(entity, this);
  }

}
