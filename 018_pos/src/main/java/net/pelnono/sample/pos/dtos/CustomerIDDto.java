/*
 * Holds a customer identification record (number, owner and a picture string), linked to one
 * McustomerDto and to many CashSlipDto entries, and fires every change as a property event.
 * setCustomer keeps the customer link two-sided by updating the customer's cards list through its
 * internal methods. The slips link runs the other way: addToSlips and removeFromSlips hand the
 * link to the slip's setCid. Only internalAddToSlips and internalRemoveFromSlips change the slips
 * list. The public link methods throw after disposal.
 */
package net.pelnono.sample.pos.dtos;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainReference;
import org.eclipse.osbp.runtime.common.annotations.FilterDepth;
import org.eclipse.osbp.runtime.common.annotations.Properties;
import org.eclipse.osbp.runtime.common.annotations.Property;

@SuppressWarnings("all")
public class CustomerIDDto extends BaseUUIDDto implements IDto, Serializable, PropertyChangeListener {
  private String number;

  private String owner;

  @DomainReference
  @FilterDepth(depth = 0)
  private McustomerDto customer;

  @DomainReference
  @FilterDepth(depth = 0)
  private List<CashSlipDto> slips;

  @Properties(properties = {@Property(key = "Blob", value = "0")})
  private String picture;

  public CustomerIDDto() {
    installLazyCollections();
  }

  @Override
  protected void installLazyCollections() {
    super.installLazyCollections();
    // The slips list gets the current MappingContext, the path "cid.id" and a serializable
    // supplier. The supplier reads getId() when used, so an id set after construction is still
    // seen.
    slips = new org.eclipse.osbp.dsl.dto.lib.OppositeDtoList<CashSlipDto>(org.eclipse.osbp.dsl.dto.lib.MappingContext.getCurrent(), CashSlipDto.class, "cid.id", (Supplier<Object> & Serializable) ()-> { return (Object)getId(); }, this);
  }

  private void checkDisposed() {
    if(isDisposed()) {
    	throw new RuntimeException("Object already disposed: " + this);
    }
  }

  @Dispose()
  public void dispose() {
    if(isDisposed()) {
      return;
    }
    super.dispose();
  }

  public String getNumber() {
    return number;
  }

  public void setNumber(final String number) {
    String oldNumber = this.number;
    this.number = number;
    firePropertyChange("number", oldNumber, number);
  }

  public String getOwner() {
    return owner;
  }

  public void setOwner(final String owner) {
    String oldOwner = this.owner;
    this.owner = owner;
    firePropertyChange("owner", oldOwner, owner);
  }

  public McustomerDto getCustomer() {
    return customer;
  }

  /**
   * Order matters: the card leaves the old customer's cards while this.customer still names that
   * customer, then the field is replaced, then the card joins the new customer's cards. Passing
   * null detaches it without attaching it anywhere.
   */
  public void setCustomer(final McustomerDto customer) {
    checkDisposed();
    if(this.customer != null) {
      this.customer.internalRemoveFromCards(this);
    }
    internalSetCustomer(customer);
    if(this.customer != null) {
      this.customer.internalAddToCards(this);
    }
  }

  /**
   * Changes only the field and fires "customer"; no cards list is updated.
   */
  public void internalSetCustomer(final McustomerDto customer) {
    McustomerDto oldCustomer = this.customer;
    this.customer = customer;
    firePropertyChange("customer", oldCustomer, customer);
  }

  public List<CashSlipDto> getSlips() {
    return Collections.unmodifiableList(internalGetSlips());
  }

  public List<CashSlipDto> internalGetSlips() {
    if(slips == null) {
      slips = new ArrayList<CashSlipDto>();
    }
    return slips;
  }

  public void addToSlips(final CashSlipDto cashSlipDto) {
    checkDisposed();
    cashSlipDto.setCid(this);
  }

  public void removeFromSlips(final CashSlipDto cashSlipDto) {
    checkDisposed();
    cashSlipDto.setCid(null);
  }

  /**
   * Outside mapping mode, the list is snapshotted before the add, so listeners get the old
   * contents and the changed list as separate values. In mapping mode nothing is added.
   */
  public void internalAddToSlips(final CashSlipDto cashSlipDto) {
       if(!org.eclipse.osbp.dsl.dto.lib.MappingContext.isMappingMode()) {
      List<CashSlipDto> oldList = null;
      if(this.internalGetSlips() instanceof org.eclipse.osbp.dsl.dto.lib.AbstractOppositeDtoList) {
         oldList = ((org.eclipse.osbp.dsl.dto.lib.AbstractOppositeDtoList<CashSlipDto>) this.internalGetSlips()).copy();
      } else {
         oldList = new ArrayList<CashSlipDto>(this.internalGetSlips());
      }
      this.internalGetSlips().add(cashSlipDto);
      firePropertyChange("slips", oldList, this.internalGetSlips());
    }
  }

  /**
   * In mapping mode the slip is removed without firing an event.
   */
  public void internalRemoveFromSlips(final CashSlipDto cashSlipDto) {
    if(!org.eclipse.osbp.dsl.dto.lib.MappingContext.isMappingMode()) {
      List<CashSlipDto> oldList = null;
      if(this.internalGetSlips() instanceof org.eclipse.osbp.dsl.dto.lib.AbstractOppositeDtoList) {
       oldList = ((org.eclipse.osbp.dsl.dto.lib.AbstractOppositeDtoList<CashSlipDto>) this.internalGetSlips()).copy();
      } else {
       oldList = new ArrayList<CashSlipDto>(this.internalGetSlips());
      }
      this.internalGetSlips().remove(cashSlipDto);
      firePropertyChange("slips", oldList, this.internalGetSlips());
    } else {
      this.internalGetSlips().remove(cashSlipDto);
    }
  }

  /**
   * Walks an array copy of the current slips, since a removeFromSlips call may come back through
   * internalRemoveFromSlips and change the list. It then attaches each given slip, or none for a
   * null argument.
   */
  public void setSlips(final List<CashSlipDto> slips) {
    checkDisposed();
    for(CashSlipDto dto: this.internalGetSlips().toArray(new CashSlipDto[this.slips.size()])) {
      removeFromSlips(dto);
    }
    if(slips == null) {
      return ;
    }
    for(CashSlipDto dto: slips) {
      addToSlips(dto);
    }
  }

  public String getPicture() {
    return picture;
  }

  public void setPicture(final String picture) {
    String oldPicture = this.picture;
    this.picture = picture;
    firePropertyChange("picture", oldPicture, picture);
  }

  public void propertyChange(final PropertyChangeEvent event) {
    super.propertyChange(event);
  }
}
