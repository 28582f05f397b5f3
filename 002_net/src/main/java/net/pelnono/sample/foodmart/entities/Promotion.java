/*
 * Maps a sales promotion row to JPA: name, media type, cost, start and end dates, a district id
 * column, a lazy District link and the SalesFact rows that reference it. Most public accessors
 * reject disposed objects and then go through _persistence_ methods that check fetch groups and
 * report changes. setDistrict keeps both sides of the District relation in step, while the sales
 * list is the inverse side and changes only through SalesFact.setPromotion. Before removal,
 * preRemove detaches every sale through that same path.
 */
package net.pelnono.sample.foodmart.entities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.PreRemove;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.validation.Valid;
import javax.xml.bind.annotation.XmlTransient;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainKey;
import org.eclipse.osbp.runtime.common.annotations.ReadOnly;
import org.eclipse.persistence.indirection.ValueHolder;
import org.eclipse.persistence.indirection.WeavedAttributeValueHolderInterface;
import org.eclipse.persistence.internal.descriptors.PersistenceObject;
import org.eclipse.persistence.internal.weaving.PersistenceWeaved;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedChangeTracking;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedFetchGroups;
import org.eclipse.persistence.internal.weaving.PersistenceWeavedLazy;

@Entity
@Table(name = "PROMOTION")
public class Promotion extends BaseID implements IEntity, PersistenceWeaved, PersistenceObject, PersistenceWeavedFetchGroups, PersistenceWeavedLazy, PersistenceWeavedChangeTracking
{
	static final long serialVersionUID = -4934149143562682447L;

	/**
	 * Run first in the public accessors; after dispose() every such call throws a RuntimeException
	 * naming this object.
	 */
	private void checkDisposed() {
		if(isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}    
	/**
	 * Only disposes the base state; sales and district are left as they are. Repeated calls return
	 * at once.
	 */
	@Dispose	
	public void dispose() {
		if(isDisposed()) {
			return;
		}
		super.dispose();
	}

	public Promotion() {
		super();
	}
	
	/**
	 * Promotion name, used as the domain key.
	 */
	@Column(name = "PROMOTION_NAME") 
	
    @DomainKey
	
	private String promotionName;
	
	public String getPromotionName(){
		checkDisposed();
		return this._persistence_get_promotionName();
	}
	
	public void setPromotionName(String promotionName){
		checkDisposed();
		this._persistence_set_promotionName(promotionName);
	}
		
	
	@Column(name = "MEDIA_TYPE") 
	
	
	private String mediaType;
	
	public String getMediaType(){
		checkDisposed();
		return this._persistence_get_mediaType();
	}
	
	public void setMediaType(String mediaType){
		checkDisposed();
		this._persistence_set_mediaType(mediaType);
	}
		
	
	/**
	 * Primitive double, so it defaults to 0.0 and cannot be null; the persistence setter boxes it
	 * into Double for the change event.
	 */
	@Column(name = "COST") 
	
	
	private double cost;
	
	public double getCost(){
		checkDisposed();
		return this._persistence_get_cost();
	}
	
	public void setCost(double cost){
		checkDisposed();
		this._persistence_set_cost(cost);
	}
		
	
	/**
	 * Stored with TemporalType.DATE, so only the date part reaches the column.
	 */
	@Column(name = "START_DATE") 
	@Temporal(TemporalType.DATE) 
	
	@Valid
	private Date startDate;
	
	public Date getStartDate(){
		checkDisposed();
		return this._persistence_get_startDate();
	}
	
	public void setStartDate(Date startDate){
		checkDisposed();
		this._persistence_set_startDate(startDate);
	}
		
	
	@ReadOnly
	@Column(name = "END_DATE") 
	@Temporal(TemporalType.DATE) 
	
	@Valid
	private Date endDate;
	
	public Date getEndDate(){
		checkDisposed();
		return this._persistence_get_endDate();
	}
	
	public void setEndDate(Date endDate){
		checkDisposed();
		this._persistence_set_endDate(endDate);
	}
		
	
	
	/**
	 * Plain int column, written only through its own setter and independent of the district
	 * relation below; it defaults to 0.
	 */
	@Column(name = "PROMOTION_DISTRICT_ID") 
	
	private int promotionDistrictId;
	
	public int getPromotionDistrictId() {
		checkDisposed();
		return _persistence_get_promotionDistrictId();
	}
	
	public void setPromotionDistrictId(int promotionDistrictId) {
		checkDisposed();
		this._persistence_set_promotionDistrictId(promotionDistrictId);
	}
	
		
		
	/**
	 * Inverse side mapped by SalesFact.promotion, with no cascade, so sales added here must be
	 * persisted on their own.
	 */
	@OneToMany(mappedBy = "promotion")
	@JoinColumn(name = "SALES_ID") 
	
	private List<SalesFact> sales;
	
	
	/**
	 * Returns a read-only view of the live list; later changes show up in it, while a direct add
	 * or remove on the view throws UnsupportedOperationException.
	 */
	public List<SalesFact> getSales() {
		checkDisposed();
		return Collections.<SalesFact>unmodifiableList(this.internalGetSales());
	}
	
	/**
	 * Detaches every current sale, then attaches each given one through SalesFact.setPromotion. It
	 * iterates over a copy because removeFromSales may shrink the live list during the loop. A
	 * null argument throws NullPointerException after the old sales were detached.
	 */
	public void setSales(List<SalesFact> sales) {
		for(SalesFact o : new ArrayList<SalesFact>(this.internalGetSales())) {
			this.removeFromSales(o);
		}
	
		for(SalesFact o : sales) {
			this.addToSales(o);
		}
	}
	
	/**
	 * Creates an empty list on first access, so this never returns null; the creation is reported
	 * as a property change.
	 */
	public List<SalesFact> internalGetSales() {
		if(this._persistence_get_sales() == null) {
			this._persistence_set_sales(new ArrayList<SalesFact>());
		}
		return _persistence_get_sales();
	}
	

	
	/**
	 * Leaves this list to SalesFact.setPromotion and only sets the sale's owning reference; a null
	 * sale throws NullPointerException.
	 */
	public void addToSales(SalesFact salesFact) {
		checkDisposed();
		salesFact.setPromotion(this);
		
	}
	
	public void removeFromSales(SalesFact salesFact) {
		checkDisposed();
		salesFact.setPromotion(null);
		
	}
	
	/**
	 * Null is ignored and no duplicate check is made, so adding one sale twice leaves two entries.
	 */
	public void internalAddToSales(SalesFact salesFact) {
		if(salesFact == null) {
			return;
		}
		
		internalGetSales().add(salesFact);
	}
	
	public void internalRemoveFromSales(SalesFact salesFact) {
		internalGetSales().remove(salesFact);
	}
	
	/**
	 * Owning side of the district relation, loaded lazily; once the value holder exists, reads and
	 * writes take their value from _persistence_district_vh.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	
	@JoinColumn(name = "DISTRICT_ID") 
	
	private District district;
	
	public District getDistrict() {
		checkDisposed();
		return _persistence_get_district();
	}
	
	/**
	 * Moving from district A to B runs A.internalRemoveFromPromotions(this), sets the field to B,
	 * then B.internalAddToPromotions(this). The old district must be read before the replace,
	 * otherwise B would be asked to remove this. Null only detaches from A.
	 */
	public void setDistrict(District district) {
		checkDisposed();
		if(this._persistence_get_district() != null) {
			this._persistence_get_district().internalRemoveFromPromotions(this);
		}
	
		internalSetDistrict(district);
		if(this._persistence_get_district() != null) {
			this._persistence_get_district().internalAddToPromotions(this);
		}
	}
	
	/**
	 * Changes only this side and leaves the district's promotion list untouched.
	 */
	public void internalSetDistrict(District district) {
		this._persistence_set_district(district);
	}	
		
	
	/*
	 * Preremove for integrity constraints
	 */
	@PreRemove
	@Override
	protected void preRemove()
	{
				// Runs before the delete and unlinks each sale through removeFromSales; it
				// iterates over a copy because that call may shrink the live list, and it loads
				// the list first if it was still null.
				for(SalesFact o : new ArrayList<SalesFact>(this.internalGetSales())) {
					this.removeFromSales(o);
				}
	}
	/**
	 * Gives the clone its own copy of the district value holder and clears the listener, fetch
	 * group, session and primary key so the copy starts without the source's persistence state.
	 */
	public Object _persistence_post_clone() {
		super._persistence_post_clone();
		if (_persistence_district_vh != null) {
			_persistence_district_vh = (WeavedAttributeValueHolderInterface) _persistence_district_vh.clone();
		}
		_persistence_listener = null;
		_persistence_fetchGroup = null;
		_persistence_session = null;
		_persistence_primaryKey = null;
		return this;
	}
	public Object _persistence_new(PersistenceObject po) {
		return new Promotion(po);
	}
	public Promotion(PersistenceObject po) {
		super(po);
	}
	/**
	 * Reflective read by name, compared with == against the same interned constants; cost and
	 * promotionDistrictId come back autoboxed, and unknown names go to the base class.
	 */
	public Object _persistence_get(String property) {
		if (property == "cost"){
			return this.cost;
		}
		if (property == "endDate"){
			return this.endDate;
		}
		if (property == "mediaType"){
			return this.mediaType;
		}
		if (property == "sales"){
			return this.sales;
		}
		if (property == "promotionDistrictId"){
			return this.promotionDistrictId;
		}
		if (property == "promotionName"){
			return this.promotionName;
		}
		if (property == "district"){
			return this.district;
		}
		if (property == "startDate"){
			return this.startDate;
		}
		return super._persistence_get(property);
	}
	/**
	 * The casts to double and int unbox a Double or Integer, so a null value throws
	 * NullPointerException and another type throws ClassCastException; no change is reported.
	 */
	public void _persistence_set(String property, Object value) {
		if (property == "cost"){
			this.cost = (double) value;
			return;
		}
		if (property == "endDate"){
			this.endDate = (Date) value;
			return;
		}
		if (property == "mediaType"){
			this.mediaType = (String) value;
			return;
		}
		if (property == "sales"){
			this.sales = (List) value;
			return;
		}
		if (property == "promotionDistrictId"){
			this.promotionDistrictId = (int) value;
			return;
		}
		if (property == "promotionName"){
			this.promotionName = (String) value;
			return;
		}
		if (property == "district"){
			this.district = (District) value;
			return;
		}
		if (property == "startDate"){
			this.startDate = (Date) value;
			return;
		}
		super._persistence_set(property, value);
		return;
	}
	public double _persistence_get_cost() {
		this._persistence_checkFetched("cost");
		return this.cost;
			}
	/**
	 * Boxes both values because the change event takes objects; e.g. 10.0 changed to 12.5 is
	 * reported as two Double values.
	 */
	public void _persistence_set_cost(double value) {
		this._persistence_checkFetchedForSet("cost");
		_persistence_propertyChange("cost", new java.lang.Double(this.cost), new java.lang.Double(value));
		this.cost = value;
			}
	public Date _persistence_get_endDate() {
		this._persistence_checkFetched("endDate");
		return this.endDate;
			}
	public void _persistence_set_endDate(Date value) {
		this._persistence_checkFetchedForSet("endDate");
		_persistence_propertyChange("endDate", this.endDate, value);
		this.endDate = value;
			}
	public String _persistence_get_mediaType() {
		this._persistence_checkFetched("mediaType");
		return this.mediaType;
			}
	public void _persistence_set_mediaType(String value) {
		this._persistence_checkFetchedForSet("mediaType");
		_persistence_propertyChange("mediaType", this.mediaType, value);
		this.mediaType = value;
			}
	public List _persistence_get_sales() {
		this._persistence_checkFetched("sales");
		return this.sales;
			}
	public void _persistence_set_sales(List value) {
		this._persistence_checkFetchedForSet("sales");
		_persistence_propertyChange("sales", this.sales, value);
		this.sales = value;
			}
	public int _persistence_get_promotionDistrictId() {
		this._persistence_checkFetched("promotionDistrictId");
		return this.promotionDistrictId;
			}
	public void _persistence_set_promotionDistrictId(int value) {
		this._persistence_checkFetchedForSet("promotionDistrictId");
		_persistence_propertyChange("promotionDistrictId", new java.lang.Integer(this.promotionDistrictId), new java.lang.Integer(value));
		this.promotionDistrictId = value;
			}
	public String _persistence_get_promotionName() {
		this._persistence_checkFetched("promotionName");
		return this.promotionName;
			}
	public void _persistence_set_promotionName(String value) {
		this._persistence_checkFetchedForSet("promotionName");
		_persistence_propertyChange("promotionName", this.promotionName, value);
		this.promotionName = value;
			}
	/**
	 * Lazy holder for district; transient and excluded from XML, so it is neither a column nor
	 * serialized as data.
	 */
	@Transient
	@XmlTransient
	protected WeavedAttributeValueHolderInterface _persistence_district_vh;
	/**
	 * Wraps the current field value in a new ValueHolder flagged as newly created, so the next
	 * _persistence_get_district_vh call syncs it.
	 */
	protected void _persistence_initialize_district_vh() {
        if (_persistence_district_vh == null) {
            _persistence_district_vh = new ValueHolder(district);
            _persistence_district_vh.setIsNewlyWeavedValueHolder(true);
        }
	}	
	/**
	 * For a coordinated or new holder, reads the district and re-sets it when the holder's value
	 * differs, so change tracking sees it before the holder is handed out.
	 */
	public WeavedAttributeValueHolderInterface _persistence_get_district_vh() {
        _persistence_initialize_district_vh();
		// coordination takes effect when reading the value for the weaved class, not when setting it with the valueholder
        if ((_persistence_district_vh.isCoordinatedWithProperty() || _persistence_district_vh.isNewlyWeavedValueHolder())) {
            District oldDistrict =  this._persistence_get_district();
            if ( oldDistrict != _persistence_district_vh.getValue()) {
                this._persistence_set_district(oldDistrict);
            }
        }
		return _persistence_district_vh;
	}
	/**
	 * An instantiated holder's value replaces the current district through the setter; otherwise
	 * the field is cleared so the next read comes from the holder.
	 */
	public void _persistence_set_district_vh(WeavedAttributeValueHolderInterface valueHolder) {
        _persistence_district_vh =  valueHolder;
	    if (valueHolder.isInstantiated()){
	        District oldDistrict =  this._persistence_get_district();
	        Object newDistrict =  _persistence_district_vh.getValue();
	        if (oldDistrict != newDistrict) {
	            this._persistence_set_district((District) newDistrict);
	        }
		}else{
	        this.district = null;
	    } 
	}
	/**
	 * Refreshes the field from the holder on every read, so for a lazy holder the first call may
	 * trigger the load.
	 */
	public District _persistence_get_district() {
		this._persistence_checkFetched("district");
		this._persistence_initialize_district_vh();
		this.district = (District)_persistence_district_vh.getValue();
		return this.district;
	}			
	/**
	 * Syncs the field from the holder first so the change event carries the real old district,
	 * then updates both field and holder.
	 */
	public void _persistence_set_district(District value) {
		this._persistence_checkFetchedForSet("district");
		this._persistence_initialize_district_vh();
		this.district = (District)_persistence_district_vh.getValue();
		_persistence_propertyChange("district", this.district, value);
		this.district = value;
		_persistence_district_vh.setValue(value);
			}
	public Date _persistence_get_startDate() {
		this._persistence_checkFetched("startDate");
		return this.startDate;
			}
	public void _persistence_set_startDate(Date value) {
		this._persistence_checkFetchedForSet("startDate");
		_persistence_propertyChange("startDate", this.startDate, value);
		this.startDate = value;
			}

}
