/*
 * Provides the actions that move a sales order header forward or back through its delivery states.
 * Both Can methods always enable their action. NextDeliveryState and PrevDeliveryState take the
 * header DTO bound as main in the view context and pass it to the SalesOrderHeaderDtoService. The
 * DTO's DirtyStateAdapter is switched off for the duration of that call.
 */
package net.pelnono.sample.foodmart.functionhelpers;

import net.pelnono.sample.foodmart.dtos.SalesOrderHeaderDto;
import net.pelnono.sample.foodmart.dtos.service.SalesOrderHeaderDtoService;

import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.osbp.dsl.dto.lib.impl.DtoServiceAccess;
import org.eclipse.osbp.ecview.core.common.context.IViewContext;
import org.eclipse.osbp.runtime.common.annotations.DirtyStateAdapter;
import org.eclipse.osbp.runtime.common.annotations.DtoUtils;
import org.eclipse.osbp.ui.api.functionlibrary.IFunctionLibraryGroup;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("all")
public final class SalesOrderHeaderAction implements IFunctionLibraryGroup {
  private static Logger log = LoggerFactory.getLogger(("functiongroup." + SalesOrderHeaderAction.class.getName()));

  public static final Boolean CanNextDeliveryState(final IEclipseContext context) {
    return true;
  }

  public static final Boolean CanPrevDeliveryState(final IEclipseContext context) {
    return true;
  }

  public static final Boolean NextDeliveryState(final IEclipseContext context) {
    System.out.println("nextDeliveryState");
    final IViewContext viewContext = context.<IViewContext>get(IViewContext.class);
    final SalesOrderHeaderDto salesOrderHeaderDto = ((SalesOrderHeaderDto) viewContext.getBean("main"));
    // The registered service must be a SalesOrderHeaderDtoService, or the cast throws.
    final SalesOrderHeaderDtoService salesOrderHeaderService = ((SalesOrderHeaderDtoService) DtoServiceAccess.<SalesOrderHeaderDto>getService(SalesOrderHeaderDto.class));
    DirtyStateAdapter adapter = DtoUtils.<DirtyStateAdapter>getAdapter(DirtyStateAdapter.class, salesOrderHeaderDto);
    // The adapter stays off while nextState runs and is reactivated only if that call returns
    // normally.
    adapter.setActive(false);
    salesOrderHeaderService.nextState(salesOrderHeaderDto);
    // The adapter is looked up again rather than reused, so the one reactivated is whichever is
    // attached to the DTO after the state change.
    adapter = DtoUtils.<DirtyStateAdapter>getAdapter(DirtyStateAdapter.class, salesOrderHeaderDto);
    adapter.setActive(true);
    return true;
  }

  /**
   * Mirrors NextDeliveryState, including the adapter handling, but calls previousState.
   */
  public static final Boolean PrevDeliveryState(final IEclipseContext context) {
    System.out.println("prevDeliveryState");
    final IViewContext viewContext = context.<IViewContext>get(IViewContext.class);
    final SalesOrderHeaderDto salesOrderHeaderDto = ((SalesOrderHeaderDto) viewContext.getBean("main"));
    final SalesOrderHeaderDtoService salesOrderHeaderService = ((SalesOrderHeaderDtoService) DtoServiceAccess.<SalesOrderHeaderDto>getService(SalesOrderHeaderDto.class));
    DirtyStateAdapter adapter = DtoUtils.<DirtyStateAdapter>getAdapter(DirtyStateAdapter.class, salesOrderHeaderDto);
    adapter.setActive(false);
    salesOrderHeaderService.previousState(salesOrderHeaderDto);
    adapter = DtoUtils.<DirtyStateAdapter>getAdapter(DirtyStateAdapter.class, salesOrderHeaderDto);
    adapter.setActive(true);
    return true;
  }
}
