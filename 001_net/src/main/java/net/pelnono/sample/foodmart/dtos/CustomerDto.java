/*
 * Holds one customer's scalar attributes, an embedded address, to-one references to a city and an
 * education level, and three lists of related sales facts, cash slips and sales order headers.
 * Every setter keeps the old value and fires a property change with the old and new values. The
 * addTo/removeFrom methods never touch the lists themselves: they call setCustomer on the item.
 * The lists are changed only through the internalAddTo/internalRemoveFrom methods, which snapshot
 * the list first so the event carries a separate before-state. Changes inside the embedded address
 * are fired again under an "address_" prefix, and relation mutators throw once the object is
 * disposed.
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
import org.eclipse.osbp.dsl.dto.lib.AbstractOppositeDtoList;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.dsl.dto.lib.OppositeDtoList;
import org.eclipse.osbp.runtime.common.annotations.AsGrid;
import org.eclipse.osbp.runtime.common.annotations.BeanOnTab;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainKey;
import org.eclipse.osbp.runtime.common.annotations.DomainReference;
import org.eclipse.osbp.runtime.common.annotations.FilterDepth;
import org.eclipse.osbp.runtime.common.annotations.Hidden;

/**
 * Implements PropertyChangeListener so it can listen to its own embedded AddressDto, which
 * setAddress registers it on.
 */
@SuppressWarnings("all")
public class CustomerDto extends BaseIDDto implements IDto, Serializable, PropertyChangeListener {
  private long accountNum;
  
  private String lname;
  
  private String fname;
  
  private String mi;
  
  /**
   * Embedded value rather than a reference; getAddress never returns null, because it creates an
   * empty AddressDto on demand.
   */
  @BeanOnTab
  @Valid
  private AddressDto address;
  
  private String country;
  
  @Valid
  private Date birthdate;
  
  private MaritalStatus maritalStatus;
  
  private String yearlyIncome;
  
  private Gender gender;
  
  private int totalChildren;
  
  private int numChildrenAtHome;
  
  @Hidden
  private String education;
  
  private String dateAccntOpened;
  
  private String memberCard;
  
  private String occupation;
  
  private String houseowner;
  
  private int numCarsOwned;
  
  /**
   * Marked as the domain key, so it is the attribute that identifies a customer to the framework,
   * not the numeric id.
   */
  @DomainKey
  private String fullname;
  
  @DomainReference
  @FilterDepth(depth = 0)
  private CityDto city;
  
  /**
   * Replaced in the constructor by an OppositeDtoList, so it starts non-null.
   */
  @DomainReference
  @FilterDepth(depth = 0)
  @AsGrid
  private List<SalesFactDto> sales;
  
  @DomainReference
  @Valid
  @FilterDepth(depth = 0)
  private List<CashSlipDto> slips;
  
  @DomainReference
  @FilterDepth(depth = 0)
  private EducationDto educationLevel;
  
  @DomainReference
  @FilterDepth(depth = 0)
  @AsGrid
  private List<SalesOrderHeaderDto> salesOrder;
  
  /**
   * The lists must be installed here, before any caller reads them; otherwise internalGetSales and
   * the others would fall back to plain ArrayLists.
   */
  public CustomerDto() {
    installLazyCollections();
  }
  
  @Override
  protected void installLazyCollections() {
    super.installLazyCollections();
    // The id is passed as a lambda, so it is read whenever the list needs it, not at construction
    // time, when it may not yet be set. The intersection cast makes the lambda serializable,
    // matching this Serializable DTO. "customer.id" is the path on the element type that points
    // back to this customer.
    sales = new OppositeDtoList<SalesFactDto>(MappingContext.getCurrent(), SalesFactDto.class, "customer.id", (Supplier<Object> & Serializable) ()->getId(), this );
    slips = new OppositeDtoList<CashSlipDto>(MappingContext.getCurrent(), CashSlipDto.class, "customer.id", (Supplier<Object> & Serializable) ()->getId(), this );
    salesOrder = new OppositeDtoList<SalesOrderHeaderDto>(MappingContext.getCurrent(), SalesOrderHeaderDto.class, "customer.id", (Supplier<Object> & Serializable) ()->getId(), this );
  }
  
  /**
   * Called only by the relation setters and the addTo/removeFrom methods; scalar setters still
   * work after dispose.
   */
  private void checkDisposed() {
    if(isDisposed()) {
      throw new RuntimeException("Object already disposed: " + this);
    }
  }
  
  /**
   * Idempotent: a second call returns early instead of running the superclass disposal again.
   */
  @Override
  @Dispose
  public void dispose() {
    if(isDisposed()) {
     return; 
    }
    super.dispose();
  }
  
  public long getAccountNum() {
    return accountNum;
  }
  
  public void setAccountNum(final long accountNum) {
    // Boxed to Long because firePropertyChange takes object values; the int setters below box to
    // Integer the same way.
    Long oldValue = this.accountNum;
    this.accountNum = accountNum;
    firePropertyChange("accountNum",oldValue,accountNum);
  }
  
  public String getLname() {
    return lname;
  }
  
  public void setLname(final String lname) {
    String oldValue = this.lname;
    this.lname = lname;
    firePropertyChange("lname",oldValue,lname);
  }
  
  public String getFname() {
    return fname;
  }
  
  public void setFname(final String fname) {
    String oldValue = this.fname;
    this.fname = fname;
    firePropertyChange("fname",oldValue,fname);
  }
  
  public String getMi() {
    return mi;
  }
  
  public void setMi(final String mi) {
    String oldValue = this.mi;
    this.mi = mi;
    firePropertyChange("mi",oldValue,mi);
  }
  
  /**
   * The lazily created address is assigned directly, so no property change fires for it and this
   * DTO is not registered as its listener.
   */
  public AddressDto getAddress() {
    if(this.address == null){
    	this.address = new AddressDto();
    }
    return address;
  }
  
  /**
   * The listener comes off the old address before the swap and goes onto the new one after it.
   * This keeps the DTO listening only to the current address, which propertyChange relies on when
   * it compares the event source with address.
   */
  public void setAddress(final AddressDto address) {
    AddressDto oldValue = this.address;
    if(this.address != null) {
      this.address.removePropertyChangeListener(this);
    }
    this.address = address;
    firePropertyChange("address",oldValue,address);
    if(this.address != null) {
      this.address.addPropertyChangeListener(this);
    }
  }
  
  public String getCountry() {
    return country;
  }
  
  public void setCountry(final String country) {
    String oldValue = this.country;
    this.country = country;
    firePropertyChange("country",oldValue,country);
  }
  
  public Date getBirthdate() {
    return birthdate;
  }
  
  public void setBirthdate(final Date birthdate) {
    Date oldValue = this.birthdate;
    this.birthdate = birthdate;
    firePropertyChange("birthdate",oldValue,birthdate);
  }
  
  public MaritalStatus getMaritalStatus() {
    return maritalStatus;
  }
  
  public void setMaritalStatus(final MaritalStatus maritalStatus) {
    MaritalStatus oldValue = this.maritalStatus;
    this.maritalStatus = maritalStatus;
    firePropertyChange("maritalStatus",oldValue,maritalStatus);
  }
  
  public String getYearlyIncome() {
    return yearlyIncome;
  }
  
  public void setYearlyIncome(final String yearlyIncome) {
    String oldValue = this.yearlyIncome;
    this.yearlyIncome = yearlyIncome;
    firePropertyChange("yearlyIncome",oldValue,yearlyIncome);
  }
  
  public Gender getGender() {
    return gender;
  }
  
  public void setGender(final Gender gender) {
    Gender oldValue = this.gender;
    this.gender = gender;
    firePropertyChange("gender",oldValue,gender);
  }
  
  public int getTotalChildren() {
    return totalChildren;
  }
  
  public void setTotalChildren(final int totalChildren) {
    Integer oldValue = this.totalChildren;
    this.totalChildren = totalChildren;
    firePropertyChange("totalChildren",oldValue,totalChildren);
  }
  
  public int getNumChildrenAtHome() {
    return numChildrenAtHome;
  }
  
  public void setNumChildrenAtHome(final int numChildrenAtHome) {
    Integer oldValue = this.numChildrenAtHome;
    this.numChildrenAtHome = numChildrenAtHome;
    firePropertyChange("numChildrenAtHome",oldValue,numChildrenAtHome);
  }
  
  public String getEducation() {
    return education;
  }
  
  public void setEducation(final String education) {
    String oldValue = this.education;
    this.education = education;
    firePropertyChange("education",oldValue,education);
  }
  
  public String getDateAccntOpened() {
    return dateAccntOpened;
  }
  
  public void setDateAccntOpened(final String dateAccntOpened) {
    String oldValue = this.dateAccntOpened;
    this.dateAccntOpened = dateAccntOpened;
    firePropertyChange("dateAccntOpened",oldValue,dateAccntOpened);
  }
  
  public String getMemberCard() {
    return memberCard;
  }
  
  public void setMemberCard(final String memberCard) {
    String oldValue = this.memberCard;
    this.memberCard = memberCard;
    firePropertyChange("memberCard",oldValue,memberCard);
  }
  
  public String getOccupation() {
    return occupation;
  }
  
  public void setOccupation(final String occupation) {
    String oldValue = this.occupation;
    this.occupation = occupation;
    firePropertyChange("occupation",oldValue,occupation);
  }
  
  public String getHouseowner() {
    return houseowner;
  }
  
  public void setHouseowner(final String houseowner) {
    String oldValue = this.houseowner;
    this.houseowner = houseowner;
    firePropertyChange("houseowner",oldValue,houseowner);
  }
  
  public int getNumCarsOwned() {
    return numCarsOwned;
  }
  
  public void setNumCarsOwned(final int numCarsOwned) {
    Integer oldValue = this.numCarsOwned;
    this.numCarsOwned = numCarsOwned;
    firePropertyChange("numCarsOwned",oldValue,numCarsOwned);
  }
  
  public String getFullname() {
    return fullname;
  }
  
  public void setFullname(final String fullname) {
    String oldValue = this.fullname;
    this.fullname = fullname;
    firePropertyChange("fullname",oldValue,fullname);
  }
  
  public CityDto getCity() {
    return city;
  }
  
  /**
   * The old city drops this customer before the field changes, and the new city adds it
   * afterwards, so both sides stay in step. Passing the current city again removes and then
   * re-adds it; passing null only detaches.
   */
  public void setCity(final CityDto city) {
    checkDisposed();
    if (this.city != null) {
      this.city.internalRemoveFromCustomers(this);
    }
    internalSetCity(city);
    if (this.city != null) {
      this.city.internalAddToCustomers(this);
    }
  }
  
  /**
   * Changes only this side and fires the event; it does not touch the city's customer list.
   * setCity calls it between its own two steps.
   */
  public void internalSetCity(final CityDto city) {
    CityDto oldValue = this.city;
    this.city = city;
    firePropertyChange("city",oldValue,city);
  }
  
  /**
   * Read-only view; changes must go through addToSales, removeFromSales or setSales.
   */
  public List<SalesFactDto> getSales() {
    return Collections.unmodifiableList(internalGetSales());
  }
  
  /**
   * Falls back to a plain ArrayList if the field is null, so callers never see null.
   */
  public List<SalesFactDto> internalGetSales() {
    if (sales == null) {
      sales = new java.util.ArrayList<SalesFactDto>();
    }
    return sales;
  }
  
  /**
   * Only sets the back-reference on the item; this DTO's list is not modified here.
   */
  public void addToSales(final SalesFactDto salesFactDto) {
    checkDisposed();
    	salesFactDto.setCustomer(this);
  }
  
  public void removeFromSales(final SalesFactDto salesFactDto) {
    checkDisposed();
    	salesFactDto.setCustomer(null);
  }
  
  /**
   * In mapping mode nothing is added at all. internalRemoveFromSales differs: it still removes,
   * just without an event.
   */
  public void internalAddToSales(final SalesFactDto salesFactDto) {
    if (!MappingContext.isMappingMode()) {
    	List<SalesFactDto> oldList = null;
    	Object oldValue;
    	// The snapshot is taken before the add because afterwards old and new would be the same
    	// list object. An OppositeDtoList is copied with its own copy(), and any other list is
    	// copied into a new ArrayList.
    	if(internalGetSales() instanceof AbstractOppositeDtoList) {
    		oldValue = ((AbstractOppositeDtoList<SalesFactDto>)this.sales).copy();
    	}else {
    		oldValue = new ArrayList<SalesFactDto>(internalGetSales());
    	}
    	internalGetSales().add(salesFactDto);
    	firePropertyChange("sales", oldValue, internalGetSales());
    }
  }
  
  /**
   * Outside mapping mode it snapshots, removes and fires. In mapping mode it removes silently.
   */
  public void internalRemoveFromSales(final SalesFactDto salesFactDto) {
    if (!MappingContext.isMappingMode()) {
    	List<SalesFactDto> oldList = null;
    	Object oldValue;
    	if(internalGetSales() instanceof AbstractOppositeDtoList) {
    		oldValue = ((AbstractOppositeDtoList<SalesFactDto>)this.sales).copy();
    	}else {
    		oldValue = new ArrayList<SalesFactDto>(internalGetSales());
    	}
    	internalGetSales().remove(salesFactDto);
    	firePropertyChange("sales", oldValue, internalGetSales());
    }else {
    	internalGetSales().remove(salesFactDto);
    }
  }
  
  /**
   * Replaces the whole relation. For example, with [a, b] present, setSales([b, c]) first detaches
   * a and b, then attaches b and c. b is detached and re-attached rather than kept.
   */
  public void setSales(final List<SalesFactDto> sales) {
    checkDisposed();
    
    // remove
    for (SalesFactDto dto : internalGetSales().toArray(new SalesFactDto[this.sales.size()])) {
      removeFromSales(dto);
    }
    
    // add
    if (sales == null) {
    	return; // no bulk change of null !
    }
    for (SalesFactDto dto : sales) {
      addToSales(dto);
    }
  }
  
  public List<CashSlipDto> getSlips() {
    return Collections.unmodifiableList(internalGetSlips());
  }
  
  /**
   * Same lazy fallback and null guarantee as internalGetSales.
   */
  public List<CashSlipDto> internalGetSlips() {
    if (slips == null) {
      slips = new java.util.ArrayList<CashSlipDto>();
    }
    return slips;
  }
  
  /**
   * Only sets the back-reference on the slip, as addToSales does.
   */
  public void addToSlips(final CashSlipDto cashSlipDto) {
    checkDisposed();
    	cashSlipDto.setCustomer(this);
  }
  
  public void removeFromSlips(final CashSlipDto cashSlipDto) {
    checkDisposed();
    	cashSlipDto.setCustomer(null);
  }
  
  /**
   * Same snapshot-then-add pattern as internalAddToSales; in mapping mode the slip is not added.
   */
  public void internalAddToSlips(final CashSlipDto cashSlipDto) {
    if (!MappingContext.isMappingMode()) {
    	List<CashSlipDto> oldList = null;
    	Object oldValue;
    	if(internalGetSlips() instanceof AbstractOppositeDtoList) {
    		oldValue = ((AbstractOppositeDtoList<CashSlipDto>)this.slips).copy();
    	}else {
    		oldValue = new ArrayList<CashSlipDto>(internalGetSlips());
    	}
    	internalGetSlips().add(cashSlipDto);
    	firePropertyChange("slips", oldValue, internalGetSlips());
    }
  }
  
  /**
   * Same as internalRemoveFromSales: in mapping mode the slip is removed without firing an event.
   */
  public void internalRemoveFromSlips(final CashSlipDto cashSlipDto) {
    if (!MappingContext.isMappingMode()) {
    	List<CashSlipDto> oldList = null;
    	Object oldValue;
    	if(internalGetSlips() instanceof AbstractOppositeDtoList) {
    		oldValue = ((AbstractOppositeDtoList<CashSlipDto>)this.slips).copy();
    	}else {
    		oldValue = new ArrayList<CashSlipDto>(internalGetSlips());
    	}
    	internalGetSlips().remove(cashSlipDto);
    	firePropertyChange("slips", oldValue, internalGetSlips());
    }else {
    	internalGetSlips().remove(cashSlipDto);
    }
  }
  
  /**
   * Same bulk replace as setSales. Existing slips are detached first, then each given slip is
   * attached; null leaves the list empty.
   */
  public void setSlips(final List<CashSlipDto> slips) {
    checkDisposed();
    
    // remove
    for (CashSlipDto dto : internalGetSlips().toArray(new CashSlipDto[this.slips.size()])) {
      removeFromSlips(dto);
    }
    
    // add
    if (slips == null) {
    	return; // no bulk change of null !
    }
    for (CashSlipDto dto : slips) {
      addToSlips(dto);
    }
  }
  
  public EducationDto getEducationLevel() {
    return educationLevel;
  }
  
  /**
   * Same detach, set and attach order as setCity, applied to the education level's customer list.
   */
  public void setEducationLevel(final EducationDto educationLevel) {
    checkDisposed();
    if (this.educationLevel != null) {
      this.educationLevel.internalRemoveFromCustomers(this);
    }
    internalSetEducationLevel(educationLevel);
    if (this.educationLevel != null) {
      this.educationLevel.internalAddToCustomers(this);
    }
  }
  
  /**
   * Changes only this side and fires the event; setEducationLevel calls it between its detach and
   * attach steps.
   */
  public void internalSetEducationLevel(final EducationDto educationLevel) {
    EducationDto oldValue = this.educationLevel;
    this.educationLevel = educationLevel;
    firePropertyChange("educationLevel",oldValue,educationLevel);
  }
  
  public List<SalesOrderHeaderDto> getSalesOrder() {
    return Collections.unmodifiableList(internalGetSalesOrder());
  }
  
  /**
   * Same lazy fallback as the other list getters.
   */
  public List<SalesOrderHeaderDto> internalGetSalesOrder() {
    if (salesOrder == null) {
      salesOrder = new java.util.ArrayList<SalesOrderHeaderDto>();
    }
    return salesOrder;
  }
  
  /**
   * Only sets the back-reference on the order header; the list is changed elsewhere through
   * internalAddToSalesOrder.
   */
  public void addToSalesOrder(final SalesOrderHeaderDto salesOrderHeaderDto) {
    checkDisposed();
    	salesOrderHeaderDto.setCustomer(this);
  }
  
  public void removeFromSalesOrder(final SalesOrderHeaderDto salesOrderHeaderDto) {
    checkDisposed();
    	salesOrderHeaderDto.setCustomer(null);
  }
  
  /**
   * Same snapshot-then-add pattern; in mapping mode the header is not added.
   */
  public void internalAddToSalesOrder(final SalesOrderHeaderDto salesOrderHeaderDto) {
    if (!MappingContext.isMappingMode()) {
    	List<SalesOrderHeaderDto> oldList = null;
    	Object oldValue;
    	if(internalGetSalesOrder() instanceof AbstractOppositeDtoList) {
    		oldValue = ((AbstractOppositeDtoList<SalesOrderHeaderDto>)this.salesOrder).copy();
    	}else {
    		oldValue = new ArrayList<SalesOrderHeaderDto>(internalGetSalesOrder());
    	}
    	internalGetSalesOrder().add(salesOrderHeaderDto);
    	firePropertyChange("salesOrder", oldValue, internalGetSalesOrder());
    }
  }
  
  /**
   * In mapping mode the header is removed without firing an event; otherwise the event carries a
   * snapshot taken before removal.
   */
  public void internalRemoveFromSalesOrder(final SalesOrderHeaderDto salesOrderHeaderDto) {
    if (!MappingContext.isMappingMode()) {
    	List<SalesOrderHeaderDto> oldList = null;
    	Object oldValue;
    	if(internalGetSalesOrder() instanceof AbstractOppositeDtoList) {
    		oldValue = ((AbstractOppositeDtoList<SalesOrderHeaderDto>)this.salesOrder).copy();
    	}else {
    		oldValue = new ArrayList<SalesOrderHeaderDto>(internalGetSalesOrder());
    	}
    	internalGetSalesOrder().remove(salesOrderHeaderDto);
    	firePropertyChange("salesOrder", oldValue, internalGetSalesOrder());
    }else {
    	internalGetSalesOrder().remove(salesOrderHeaderDto);
    }
  }
  
  /**
   * Same bulk replace as setSales; a null argument detaches every current order header and adds
   * none.
   */
  public void setSalesOrder(final List<SalesOrderHeaderDto> salesOrder) {
    checkDisposed();
    
    // remove
    for (SalesOrderHeaderDto dto : internalGetSalesOrder().toArray(new SalesOrderHeaderDto[this.salesOrder.size()])) {
      removeFromSalesOrder(dto);
    }
    
    // add
    if (salesOrder == null) {
    	return; // no bulk change of null !
    }
    for (SalesOrderHeaderDto dto : salesOrder) {
      addToSalesOrder(dto);
    }
  }
  
  /**
   * Events from the embedded address are fired again under a prefixed name, so a change to the
   * address property x reaches this DTO's listeners as "address_x" with the address's old and new
   * values. Events from any other source go to the superclass handler.
   */
  @Override
  public void propertyChange(final PropertyChangeEvent event) {
    Object source = event.getSource();
    if (source == address) {
    	firePropertyChange("address_" + event.getPropertyName(), event.getOldValue(), event.getNewValue());
    } else {
      super.propertyChange(event);
    }
  }
}
