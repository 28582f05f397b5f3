/*
 * Data transfer object for a named sales tax code with two reverse relations: the tax rates and
 * the products that point to it. Both lists start as lazy opposite lists keyed on this object's
 * id, and the public getters return read-only views. The public add and remove methods never touch
 * the lists directly; they set the code or taxcode on the child. The internal add and remove
 * methods change the list and fire a property change whose old value is a copy of the previous
 * contents. Public mutators throw once the object is disposed.
 */
package net.pelnono.sample.foodmart.dtos;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import javax.validation.Valid;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.dsl.dto.lib.AbstractOppositeDtoList;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.dsl.dto.lib.OppositeDtoList;
import org.eclipse.osbp.runtime.common.annotations.AsGrid;
import org.eclipse.osbp.runtime.common.annotations.AsTable;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainKey;
import org.eclipse.osbp.runtime.common.annotations.DomainReference;
import org.eclipse.osbp.runtime.common.annotations.FilterDepth;

@SuppressWarnings("all")
public class SalesTaxCodeDto extends BaseUUIDDto implements IDto, Serializable, PropertyChangeListener {
  /**
   * The name is the domain key.
   */
  @DomainKey
  private String name;

  /**
   * Rates whose code references this object, shown as a table.
   */
  @DomainReference
  @Valid
  @FilterDepth(depth = 0)
  @AsTable
  private List<SalesTaxDto> rates;
  /**
   * Products whose taxcode references this object, shown as a grid.
   */
  @DomainReference
  @FilterDepth(depth = 0)
  @AsGrid
  private List<ProductDto> products;

  /**
   * The constructor of SalesTaxCodeDto
   */
  public SalesTaxCodeDto() {
    super();
    installLazyCollections();
  }

  protected void installLazyCollections() {
    super.installLazyCollections();
    // Filled from SalesTaxDto entries whose "code.id" equals this object's id. The id is passed as
    // a supplier rather than a value, and the intersection cast makes that lambda serializable
    // along with the DTO.
    rates = new OppositeDtoList(MappingContext.getCurrent(), SalesTaxDto.class, "code.id", (Supplier) (Serializable & Supplier<Object>) () -> getId(), this);
    // Same arrangement for products, matched on "taxcode.id".
    products = new OppositeDtoList(MappingContext.getCurrent(), ProductDto.class, "taxcode.id", (Supplier) (Serializable & Supplier<Object>) () -> getId(), this);
  }

  /**
   * Throws if this object is already disposed.
   */
  private void checkDisposed() {
    if (isDisposed()) {
      throw new RuntimeException("Object already disposed: " + this);
    }
  }

  @Dispose
  public void dispose() {
    // Repeated calls are no-ops.
    if (isDisposed()) {
      return;
    }
    super.dispose();
  }

  public String getName() {
    return this.name;
  }

  public void setName(final String name) {
    String oldName = this.name;
    this.name = name;
    firePropertyChange("name", oldName, name);
  }

  public List<SalesTaxDto> getRates() {
    // Callers get a read-only view; changes must go through addToRates, removeFromRates or
    // setRates.
    return Collections.unmodifiableList(internalGetRates());
  }

  public List<SalesTaxDto> internalGetRates() {
    // Falls back to a plain ArrayList when no list is installed, so callers never get null.
    if (rates == null) {
      rates = new ArrayList<>();
    }
    return this.rates;
  }

  public void addToRates(final SalesTaxDto salesTaxDto) {
    checkDisposed();
    // The rate owns the link, so setting its code is the only step here; a null argument throws
    // NullPointerException.
    salesTaxDto.setCode(this);
  }

  public void removeFromRates(final SalesTaxDto salesTaxDto) {
    checkDisposed();
    // Clearing the rate's code detaches it without first checking that it belongs to this code.
    salesTaxDto.setCode(null);
  }

  public void internalAddToRates(final SalesTaxDto salesTaxDto) {
    // While mapping is in progress the add is skipped entirely: no list change and no event.
    if (!MappingContext.isMappingMode()) {
      List<SalesTaxDto> oldList = null;
      Object oldValue;
      // The contents are copied before the change, so the event's old value is a separate list
      // from the live one passed as the new value.
      if (internalGetRates() instanceof AbstractOppositeDtoList) {
        oldValue = ((AbstractOppositeDtoList) internalGetRates()).copy();
      } else {
        oldValue = new ArrayList<>(internalGetRates());
      }
      internalGetRates().add(salesTaxDto);
      firePropertyChange("rates", oldValue, internalGetRates());
    }
  }

  public void internalRemoveFromRates(final SalesTaxDto salesTaxDto) {
    // Unlike the add, the removal also happens in mapping mode, only without an event.
    if (!MappingContext.isMappingMode()) {
      List<SalesTaxDto> oldList = null;
      Object oldValue;
      if (internalGetRates() instanceof AbstractOppositeDtoList) {
        oldValue = ((AbstractOppositeDtoList) internalGetRates()).copy();
      } else {
        oldValue = new ArrayList<>(internalGetRates());
      }
      internalGetRates().remove(salesTaxDto);
      firePropertyChange("rates", oldValue, internalGetRates());
    } else {
      internalGetRates().remove(salesTaxDto);
    }
  }

  public void setRates(final List<SalesTaxDto> rates) {
    checkDisposed();
    // internalGetRates runs before this.rates.size(), so the field is non-null when the array is
    // sized. Looping over an array snapshot keeps the loop stable in case removals change the
    // list. Example: with rates [A, B], setRates([C]) clears the code on A and B, then sets C's
    // code to this.
    for (SalesTaxDto dto : internalGetRates().toArray(new SalesTaxDto[this.rates.size()])) {
      removeFromRates(dto);
      }
    // A null argument just empties the relation.
    if (rates == null) {
      return;
    }
    for (SalesTaxDto dto : rates) {
      addToRates(dto);
    }
  }

  public List<ProductDto> getProducts() {
    return Collections.unmodifiableList(internalGetProducts());
  }

  public List<ProductDto> internalGetProducts() {
    // Same null fallback as internalGetRates.
    if (products == null) {
      products = new ArrayList<>();
    }
    return this.products;
  }

  public void addToProducts(final ProductDto productDto) {
    checkDisposed();
    // Mirrors addToRates: the product's taxcode holds the link.
    productDto.setTaxcode(this);
  }

  public void removeFromProducts(final ProductDto productDto) {
    checkDisposed();
    productDto.setTaxcode(null);
  }

  public void internalAddToProducts(final ProductDto productDto) {
    // Mapping mode skips the add, as for rates.
    if (!MappingContext.isMappingMode()) {
      List<ProductDto> oldList = null;
      Object oldValue;
      if (internalGetProducts() instanceof AbstractOppositeDtoList) {
        oldValue = ((AbstractOppositeDtoList) internalGetProducts()).copy();
      } else {
        oldValue = new ArrayList<>(internalGetProducts());
      }
      internalGetProducts().add(productDto);
      firePropertyChange("products", oldValue, internalGetProducts());
    }
  }

  public void internalRemoveFromProducts(final ProductDto productDto) {
    // Removal happens in both modes; only outside mapping mode is an event fired.
    if (!MappingContext.isMappingMode()) {
      List<ProductDto> oldList = null;
      Object oldValue;
      if (internalGetProducts() instanceof AbstractOppositeDtoList) {
        oldValue = ((AbstractOppositeDtoList) internalGetProducts()).copy();
      } else {
        oldValue = new ArrayList<>(internalGetProducts());
      }
      internalGetProducts().remove(productDto);
      firePropertyChange("products", oldValue, internalGetProducts());
    } else {
      internalGetProducts().remove(productDto);
    }
  }

  public void setProducts(final List<ProductDto> products) {
    checkDisposed();
    // Same snapshot-then-reassign order as setRates, applied to each product's taxcode.
    for (ProductDto dto : internalGetProducts().toArray(new ProductDto[this.products.size()])) {
      removeFromProducts(dto);
      }
    if (products == null) {
      return;
    }
    for (ProductDto dto : products) {
      addToProducts(dto);
    }
  }

  /**
   * Passes the property change event on to the superclass.
   */
  public void propertyChange(PropertyChangeEvent event) {
    super.propertyChange(event);
  }
}
