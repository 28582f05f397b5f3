package net.pelnono.sample.foodmart.functionhelpers;

import java.util.ArrayList;
import java.util.Collection;

import net.pelnono.sample.foodmart.dtos.ProductDto;
import net.pelnono.sample.foodmart.dtos.SalesItemDto;

import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.ui.model.application.ui.basic.MPart;
import org.eclipse.osbp.dsl.dto.lib.impl.DtoServiceAccess;
import org.eclipse.osbp.runtime.common.event.SelectionStore;
import org.eclipse.osbp.runtime.common.filter.IDTOService;
import org.eclipse.osbp.ui.api.functionlibrary.IFunctionLibraryGroup;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("all")
public final class ItemsFromProducts implements IFunctionLibraryGroup {
  private static Logger log = LoggerFactory.getLogger(("functiongroup." + ItemsFromProducts.class.getName()));

  /**
   * The key under which the product selection view keeps the checked products.
   */
  private static final String SELECTION = "net.pelnono.sample.foodmart.dtos.ProductDto";

  /**
   * The checked products of the perspective that have no sales item yet.
   */
  private static Collection<ProductDto> getProducts(final IEclipseContext context) {
    final Collection<ProductDto> products = new ArrayList<ProductDto>();
    final MPart part = context.<MPart>get(MPart.class);
    if (part != null) {
      Object selection = SelectionStore.getSelectionFromPerspectiveContext(part, SELECTION);
      if (selection instanceof Collection) {
        for (final Object product : ((Collection<?>) selection)) {
          if (product instanceof ProductDto && ((ProductDto) product).getSalesItem() == null) {
            products.add((ProductDto) product);
          }
        }
      }
    }
    return products;
  }

  /**
   * New items can be made when products without a sales item are checked.
   */
  public static final Boolean CanAddNewItems(final IEclipseContext context) {
    return !ItemsFromProducts.getProducts(context).isEmpty();
  }

  /**
   * Makes a sales item for each checked product that has none: named and numbered after the
   * product, sold at its suggested retail price. The products are then unchecked.
   */
  public static final Boolean AddNewItems(final IEclipseContext context) {
    IDTOService<SalesItemDto> service = DtoServiceAccess.<SalesItemDto>getService(SalesItemDto.class);
    final MPart part = context.<MPart>get(MPart.class);
    for (final ProductDto product : ItemsFromProducts.getProducts(context)) {
      final SalesItemDto item = new SalesItemDto();
      item.setItemName(product.getProductName());
      item.setItemNumber(product.getSku());
      item.setSalesPrice(product.getSrp());
      item.setSalesProduct(product);
      service.update(item);
      SelectionStore.removeSelectionFromPerspectiveContext(part, SELECTION, product);
      log.debug("sales item made for product {}", product.getProductName());
    }
    return true;
  }
}
