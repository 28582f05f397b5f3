/*
 * Describes a unit of measure as a change-notifying DTO with a code, a description, a UomType, a
 * numeric factor and an optional base unit, plus a lazily loaded list of the sales items that
 * refer to it through their unitOfMeasure reference. Scalar setters store the value and fire a
 * property change; setBaseMeasure also refuses to run once disposed. The salesItems list splits
 * its work: the public add and remove methods only set or clear the item's unitOfMeasure
 * reference, while the internal methods change the list and fire an event with a copy of the old
 * contents.
 */
package net.pelnono.sample.foodmart.dtos;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.dsl.dto.lib.AbstractOppositeDtoList;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.dsl.dto.lib.OppositeDtoList;
import org.eclipse.osbp.runtime.common.annotations.AsGrid;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainDescription;
import org.eclipse.osbp.runtime.common.annotations.DomainKey;
import org.eclipse.osbp.runtime.common.annotations.DomainReference;
import org.eclipse.osbp.runtime.common.annotations.FilterDepth;

@SuppressWarnings("all")
public class UnitOfMeasureDto extends BaseUUIDDto implements IDto, Serializable, PropertyChangeListener {
  @DomainKey
  private String code;
  
  @DomainDescription
  private String description;
  
  private UomType type;
  
  private double factor;
  
  @DomainReference
  @FilterDepth(depth = 0)
  private UnitOfMeasureDto baseMeasure;
  
  @AsGrid
  @DomainReference
  @FilterDepth(depth = 0)
  private List<SalesItemDto> salesItems;
  
  public UnitOfMeasureDto() {
    installLazyCollections();
  }
  
  protected void installLazyCollections() {
    super.installLazyCollections();
    // Binds the list to the current mapping context, SalesItemDto and the child-side path
    // unitOfMeasure.id; the Serializable supplier reads the id when the list needs it, not at
    // construction time.
    this.salesItems = new OppositeDtoList(MappingContext.getCurrent(), SalesItemDto.class, "unitOfMeasure.id", ((Supplier<Object> & Serializable)() -> getId()), this);
  }
  
  private void checkDisposed() {
    if (isDisposed()) {
      throw new RuntimeException(new StringBuilder("Object already disposed: ").append(this).toString());
    }
  }
  
  @Dispose
  public void dispose() {
    if (isDisposed()) {
      return;
    }
    super.dispose();
  }
  
  public String getCode() {
    return this.code;
  }
  
  public void setCode(String code) {
    String oldCode = this.code;
    this.code = code;
    firePropertyChange("code", oldCode, code);
  }
  
  public String getDescription() {
    return this.description;
  }
  
  public void setDescription(String description) {
    String oldDescription = this.description;
    this.description = description;
    firePropertyChange("description", oldDescription, description);
  }
  
  public UomType getType() {
    return this.type;
  }
  
  public void setType(UomType type) {
    UomType oldType = this.type;
    this.type = type;
    firePropertyChange("type", oldType, type);
  }
  
  public double getFactor() {
    return this.factor;
  }
  
  public void setFactor(double factor) {
    // The old double is boxed so the event gets object values; changing 1.0 to 0.001 fires factor
    // with 1.0 and 0.001.
    Double oldFactor = this.factor;
    this.factor = factor;
    firePropertyChange("factor", oldFactor, factor);
  }
  
  public UnitOfMeasureDto getBaseMeasure() {
    return this.baseMeasure;
  }
  
  public void setBaseMeasure(UnitOfMeasureDto baseMeasure) {
    // Unlike the scalar setters, the reference setter checks disposal first and throws if the
    // object is already disposed.
    checkDisposed();
    UnitOfMeasureDto oldBaseMeasure = this.baseMeasure;
    this.baseMeasure = baseMeasure;
    firePropertyChange("baseMeasure", oldBaseMeasure, baseMeasure);
  }
  
  public List<SalesItemDto> getSalesItems() {
    return Collections.<SalesItemDto>unmodifiableList(this.internalGetSalesItems());
  }
  
  public List<SalesItemDto> internalGetSalesItems() {
    if (salesItems == null) {
      this.salesItems = new ArrayList<SalesItemDto>();
    }
    return salesItems;
  }
  
  public void addToSalesItems(SalesItemDto salesItemDto) {
    checkDisposed();
    // Sets the item's unitOfMeasure reference only; internalAddToSalesItems is what appends to the
    // list.
    salesItemDto.setUnitOfMeasure(this);
    
  }
  
  public void removeFromSalesItems(SalesItemDto salesItemDto) {
    checkDisposed();
    salesItemDto.setUnitOfMeasure(null);
  }
  
  public void internalAddToSalesItems(SalesItemDto salesItemDto) {
    // Mapping mode skips both the add and the event; otherwise the prior contents are copied,
    // because the event's new value is the live list.
    if (!MappingContext.isMappingMode()) {
    	List<SalesItemDto> oldList = null;
	    if(this.internalGetSalesItems() instanceof AbstractOppositeDtoList<?>) {
	    	oldList = ((AbstractOppositeDtoList<SalesItemDto>)this.internalGetSalesItems()).copy();
	    } else {
		    oldList = new ArrayList<>(this.internalGetSalesItems());
	    }
    	this.internalGetSalesItems().add(salesItemDto);
    	firePropertyChange("salesItems", oldList, this.internalGetSalesItems());
    }
  }
  
  public void internalRemoveFromSalesItems(SalesItemDto salesItemDto) {
    // Removal happens in both modes; only outside mapping mode is a snapshot taken and an event
    // fired.
    if (!MappingContext.isMappingMode()) {
    	List<SalesItemDto> oldList = null;
	    if(this.internalGetSalesItems() instanceof AbstractOppositeDtoList<?>) {
	    	oldList = ((AbstractOppositeDtoList<SalesItemDto>)this.internalGetSalesItems()).copy();
	    }else {
		    oldList = new ArrayList<>(this.internalGetSalesItems());
	    }
    	this.internalGetSalesItems().remove(salesItemDto);
    	firePropertyChange("salesItems", oldList, this.internalGetSalesItems());
    }else {
    	this.internalGetSalesItems().remove(salesItemDto);
    }
  }
  
  /**
   * Detaches every current item via an array snapshot, then attaches each given item; a null
   * argument only detaches.
   */
  public void setSalesItems(final List<SalesItemDto> salesItems) {
    this.checkDisposed();
    
	// avoid a concurrent modification issue
    
    for (SalesItemDto dto : this.internalGetSalesItems().toArray(new SalesItemDto[this.salesItems.size()])) {
      removeFromSalesItems(dto);
    }
     if(salesItems == null) return;
    for (SalesItemDto dto : salesItems) {
      addToSalesItems(dto);
    }
  }
  
  @Override
  public void propertyChange(final PropertyChangeEvent event) {
    super.propertyChange(event);
    
  }
}
