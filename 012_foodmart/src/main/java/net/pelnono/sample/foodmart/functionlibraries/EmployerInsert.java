/*
 * Stores the employer bound as the "main" bean of the view's context through the employer DTO
 * service. canInsert is the guard: the bean must be an employer with a name that is not blank.
 * doInsert checks that guard again and returns false without writing anything when it fails.
 * getEmployer answers null when there is no view context or when the bean is of another type.
 */
package net.pelnono.sample.foodmart.functionlibraries;

import net.pelnono.sample.foodmart.dtos.EmployerDto;

import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.osbp.dsl.dto.lib.impl.DtoServiceAccess;
import org.eclipse.osbp.ecview.core.common.context.IViewContext;
import org.eclipse.osbp.runtime.common.filter.IDTOService;
import org.eclipse.osbp.ui.api.functionlibrary.IFunctionLibraryGroup;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("all")
public final class EmployerInsert implements IFunctionLibraryGroup {
  private static Logger log = LoggerFactory.getLogger(("functiongroup." + EmployerInsert.class.getName()));

  private static EmployerDto getEmployer(final IEclipseContext context) {
    final IViewContext viewContext = context.<IViewContext>get(IViewContext.class);
    if (viewContext == null) {
      return null;
    }
    Object bean = viewContext.getBean("main");
    return bean instanceof EmployerDto ? (EmployerDto) bean : null;
  }

  /**
   * An employer can be inserted when the view's dialog holds one with a name.
   */
  public static final Boolean canInsert(final IEclipseContext context) {
    final EmployerDto employer = EmployerInsert.getEmployer(context);
    // A name made only of spaces trims to empty, so it counts as missing.
    return employer != null && employer.getName() != null && !employer.getName().trim().isEmpty();
  }

  /**
   * Inserts the employer of the view's dialog into the database.
   */
  public static final Boolean doInsert(final IEclipseContext context) {
    if (!EmployerInsert.canInsert(context)) {
      return false;
    }
    final EmployerDto employer = EmployerInsert.getEmployer(context);
    IDTOService<EmployerDto> service = DtoServiceAccess.<EmployerDto>getService(EmployerDto.class);
    // The dialog's own employer object is passed to update.
    service.update(employer);
    log.debug("inserted employer {}", employer.getName());
    return true;
  }
}
