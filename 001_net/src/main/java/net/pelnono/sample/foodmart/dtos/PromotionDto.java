/*
 * Promotion DTO holding a name, media type, cost, start and end dates, a district id, a to-one
 * district link and a list of sales facts. Scalar setters store the value and hand old and new
 * values to firePropertyChange. setDistrict removes this promotion from the old district's list
 * through internalRemoveFromPromotions before the swap, and adds it to the new one afterwards. The
 * sales list is an OppositeDtoList on the promotion.id path. Adding or removing a sale sets the
 * promotion on the sale, while the internal methods edit the list and fire a sales event.
 */
package net.pelnono.sample.foodmart.dtos;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.function.Supplier;

import javax.validation.Valid;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainKey;
import org.eclipse.osbp.runtime.common.annotations.DomainReference;
import org.eclipse.osbp.runtime.common.annotations.FilterDepth;
import org.eclipse.osbp.runtime.common.annotations.ReadOnly;

@SuppressWarnings("all")
public class PromotionDto extends BaseIDDto implements IDto, Serializable, PropertyChangeListener {
  @DomainKey
  private String promotionName;
  
  private String mediaType;
  
  private double cost;
  
  @Valid
  private Date startDate;
  
  @ReadOnly
  @Valid
  private Date endDate;
  
  /**
   * Stored separately from the district reference; setDistrict does not change it.
   */
  private int promotionDistrictId;
  
  @DomainReference
  @FilterDepth(depth = 0)
  private List<SalesFactDto> sales;
  
  @DomainReference
  @FilterDepth(depth = 0)
  private DistrictDto district;
  
  public PromotionDto() {
    // initialize lazy collections
    installLazyCollections();
  }
  
  /**
   * Installs all non-containment lazy collections.
   */
  protected void installLazyCollections() {
    super.installLazyCollections();
    // Bound to SalesFactDto elements and to this promotion's id through promotion.id. The
    // serializable cast lets the id supplier be serialized with the DTO.
    sales = new org.eclipse.osbp.dsl.dto.lib.OppositeDtoList<>(org.eclipse.osbp.dsl.dto.lib.MappingContext.getCurrent(), SalesFactDto.class, "promotion.id", (Supplier<Object> & Serializable)() -> getId(), this);
  }
  
  private void checkDisposed() {
    if(isDisposed())
      throw new RuntimeException("Object already disposed: " + this);
    
  }
  
  @Dispose
  public void dispose() {
    if(isDisposed())
      return;
    super.dispose();
  }
  
  public String getPromotionName() {
    return this.promotionName;
  }
  
  public void setPromotionName(final String promotionName) {
    String oldPromotionName = this.promotionName;
    this.promotionName = promotionName;
    firePropertyChange("promotionName", oldPromotionName, promotionName);
  }
  
  public String getMediaType() {
    return this.mediaType;
  }
  
  public void setMediaType(final String mediaType) {
    String oldMediaType = this.mediaType;
    this.mediaType = mediaType;
    firePropertyChange("mediaType", oldMediaType, mediaType);
  }
  
  public double getCost() {
    return this.cost;
  }
  
  public void setCost(final double cost) {
    // Boxed into a Double before the overwrite so the event carries the old cost as an object.
    Double oldCost = this.cost;
    this.cost = cost;
    firePropertyChange("cost", oldCost, cost);
  }
  
  public Date getStartDate() {
    return this.startDate;
  }
  
  public void setStartDate(final Date startDate) {
    Date oldStartDate = this.startDate;
    this.startDate = startDate;
    firePropertyChange("startDate", oldStartDate, startDate);
  }
  
  public Date getEndDate() {
    return this.endDate;
  }
  
  public void setEndDate(final Date endDate) {
    Date oldEndDate = this.endDate;
    this.endDate = endDate;
    firePropertyChange("endDate", oldEndDate, endDate);
  }
  
  public int getPromotionDistrictId() {
    return this.promotionDistrictId;
  }
  
  public void setPromotionDistrictId(final int promotionDistrictId) {
    Integer oldPromotionDistrictId = this.promotionDistrictId;
    this.promotionDistrictId = promotionDistrictId;
    firePropertyChange("promotionDistrictId", oldPromotionDistrictId, promotionDistrictId);
  }
  
  public List<SalesFactDto> getSales() {
    // Read-only view; direct edits throw UnsupportedOperationException.
    return Collections.<SalesFactDto>unmodifiableList(internalGetSales());
  }
  
  public List<SalesFactDto> internalGetSales() {
    // A null field is replaced by a plain ArrayList, so callers never receive null.
    if(sales == null) {
      sales = new ArrayList<SalesFactDto>();
    }
    return sales;
  }
  
  public void addToSales(final SalesFactDto salesFactDto) {
    checkDisposed();
    // The link is set on the sale itself; the list is not edited here.
    salesFactDto.setPromotion(this);
  }
  
  public void removeFromSales(final SalesFactDto salesFactDto) {
    checkDisposed();
    salesFactDto.setPromotion(null);
  }
  
  public void internalAddToSales(final SalesFactDto salesFactDto) {
    // In mapping mode nothing is added and no event fires.
    if(org.eclipse.osbp.dsl.dto.lib.MappingContext.isMappingMode())
      return;
    
    List<SalesFactDto> oldList = null;
    Object oldValue = null;
    // Copies the old contents so the event's old value is not the list about to change.
    if(this.internalGetSales() instanceof org.eclipse.osbp.dsl.dto.lib.AbstractOppositeDtoList) {
      oldValue = ((org.eclipse.osbp.dsl.dto.lib.AbstractOppositeDtoList<SalesFactDto>)this.internalGetSales()).copy();
    } else {
      oldValue = new ArrayList<SalesFactDto>(this.internalGetSales());
    }
    this.internalGetSales().add(salesFactDto);
    firePropertyChange("sales", oldValue, this.internalGetSales());
  }
  
  public void internalRemoveFromSales(final SalesFactDto salesFactDto) {
    if(org.eclipse.osbp.dsl.dto.lib.MappingContext.isMappingMode()) {
      // In mapping mode the sale is removed directly, without a snapshot or an event.
      this.internalGetSales().remove(salesFactDto);
      return;
    }
    
    List<SalesFactDto> oldList = null;
    Object oldValue = null;
    if(this.internalGetSales() instanceof org.eclipse.osbp.dsl.dto.lib.AbstractOppositeDtoList) {
      oldValue = ((org.eclipse.osbp.dsl.dto.lib.AbstractOppositeDtoList<SalesFactDto>)this.internalGetSales()).copy();
    } else {
      oldValue = new ArrayList<SalesFactDto>(this.internalGetSales());
    }
    this.internalGetSales().remove(salesFactDto);
    firePropertyChange("sales", oldValue, this.internalGetSales());
  }
  
  public void setSales(final List<SalesFactDto> sales) {
    checkDisposed();
    {
      SalesFactDto[] _array;
      // Walks an array copy because each detach may change the live list. For example, current
      // [s1, s2] and new [s2, s3] detaches both, then attaches s2 and s3.
      for (int _i = (_array = this.internalGetSales().<SalesFactDto>toArray(new SalesFactDto[this.sales.size()])).length, _index = 0; _index < _i; _index++) {
        SalesFactDto v = _array[_index];
        removeFromSales(v);
      }
    }
    // A null argument ends with every earlier sale detached and none added.
    if(sales == null) {
      return;
    }
    for (SalesFactDto v : sales) {
      addToSales(v);
    }
  }
  
  public DistrictDto getDistrict() {
    return this.district;
  }
  
  public void setDistrict(final DistrictDto district) {
    checkDisposed();
    // The old district gives up this promotion before the field changes and the new district gains
    // it afterwards; passing null only detaches.
    if (this.district != null) {
      this.district.internalRemoveFromPromotions(this);
    }
    internalSetDistrict(district);
    if (this.district != null) {
      this.district.internalAddToPromotions(this);
    }
  }
  
  public void internalSetDistrict(final DistrictDto district) {
    DistrictDto oldDistrict = this.district;
    // Updates only this side and fires a district event; the district's promotion list is left as
    // it is.
    this.district = district;
    firePropertyChange("district", oldDistrict, district);
  }
  
  public void propertyChange(final PropertyChangeEvent evt) {
    super.propertyChange(evt);
  }
}
