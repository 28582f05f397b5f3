package net.pelnono.sample.foodmart.functionlibraries;

import java.util.Date;

import net.pelnono.sample.foodmart.dtos.EmployeeDto;

import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.osbp.dsl.dto.lib.impl.DtoServiceAccess;
import org.eclipse.osbp.ecview.core.common.context.IViewContext;
import org.eclipse.osbp.runtime.common.filter.IDTOService;
import org.eclipse.osbp.ui.api.functionlibrary.IFunctionLibraryGroup;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("all")
public final class Employee implements IFunctionLibraryGroup {
  private static Logger log = LoggerFactory.getLogger(("functiongroup." + Employee.class.getName()));

  /**
   * The employee shown in the view's dialog, or null.
   */
  private static EmployeeDto getEmployee(final IEclipseContext context) {
    final IViewContext viewContext = context.<IViewContext>get(IViewContext.class);
    if (viewContext == null) {
      return null;
    }
    Object bean = viewContext.getBean("main");
    return bean instanceof EmployeeDto ? (EmployeeDto) bean : null;
  }

  /**
   * Only an employee who is still employed (has no end date) can be fired.
   */
  public static final boolean canFire(final IEclipseContext context) {
    final EmployeeDto employee = Employee.getEmployee(context);
    return employee != null && employee.getEndDate() == null;
  }

  /**
   * Fires the employee of the view: the employment ends today and the employee is no longer
   * active. Returns false, changing nothing, when the employee cannot be fired.
   */
  public static final boolean fire(final IEclipseContext context) {
    if (!Employee.canFire(context)) {
      return false;
    }
    final EmployeeDto employee = Employee.getEmployee(context);
    employee.setEndDate(new Date());
    employee.setActive(Boolean.FALSE);
    IDTOService<EmployeeDto> service = DtoServiceAccess.<EmployeeDto>getService(EmployeeDto.class);
    service.update(employee);
    log.debug("fired employee {}", employee.getFullName());
    return true;
  }
}
