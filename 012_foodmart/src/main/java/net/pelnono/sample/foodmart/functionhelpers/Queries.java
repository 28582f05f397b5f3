/*
 * Looks up the inventory fact for one store and product pair and turns it into a per-unit cost.
 * getInventoryCost builds an AND filter over store.id and product.id. It runs that filter through
 * the DTO service for InventoryFactDto and divides the first match's store invoice by its units
 * shipped.
 */
package net.pelnono.sample.foodmart.functionhelpers;

import java.util.Collection;

import net.pelnono.sample.foodmart.dtos.InventoryFactDto;

import org.eclipse.osbp.dsl.dto.lib.impl.DtoServiceAccess;
import org.eclipse.osbp.jpa.services.Query;
import org.eclipse.osbp.jpa.services.filters.LAnd;
import org.eclipse.osbp.jpa.services.filters.LCompare;
import org.eclipse.osbp.runtime.common.filter.IDTOService;
import org.eclipse.osbp.runtime.common.filter.ILFilter;
import org.eclipse.osbp.ui.api.functionlibrary.IFunctionLibraryGroup;
import org.eclipse.xtext.xbase.lib.Conversions;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("all")
public final class Queries implements IFunctionLibraryGroup {
  private static Logger log = LoggerFactory.getLogger(("functiongroup." + Queries.class.getName()));

  /**
   * Returns 0.0 when nothing matches or when the first match shipped zero units, so no division by
   * zero occurs. Otherwise, for example, an invoice of 120.0 over 40 units gives 3.0.
   */
  public static final double getInventoryCost(final Object storeId, final Object productId) {
    final IDTOService<InventoryFactDto> inventoryService = DtoServiceAccess.<InventoryFactDto>getService(InventoryFactDto.class);
    double cost = 0.0;
    LCompare.Equal _equal = new LCompare.Equal("store.id", storeId);
    LCompare.Equal _equal_1 = new LCompare.Equal("product.id", productId);
    LAnd _lAnd = new LAnd(new ILFilter[] { _equal, _equal_1 });
    Query _query = new Query(_lAnd);
    final Collection<InventoryFactDto> inventories = inventoryService.find(_query);
    // Only the first element in the collection's iteration order is used; further matches are
    // ignored.
    if (((!inventories.isEmpty()) && (((InventoryFactDto[])Conversions.unwrapArray(inventories, InventoryFactDto.class))[0].getUnitsShipped() != 0))) {
      double _storeInvoice = ((InventoryFactDto[])Conversions.unwrapArray(inventories, InventoryFactDto.class))[0].getStoreInvoice();
      int _unitsShipped = ((InventoryFactDto[])Conversions.unwrapArray(inventories, InventoryFactDto.class))[0].getUnitsShipped();
      cost = (_storeInvoice / _unitsShipped);
    }
    return cost;
  }
}
