/*
 * Holds a field callback for sales order headers that performs no computation.
 */
package net.pelnono.sample.foodmart.functionhelpers;

import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.osbp.ecview.core.extension.model.extension.YTextField;
import org.eclipse.osbp.ui.api.functionlibrary.IFunctionLibraryGroup;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("all")
public final class SalesOrderHeader implements IFunctionLibraryGroup {
  private static Logger log = LoggerFactory.getLogger(("functiongroup." + SalesOrderHeader.class.getName()));

  /**
   * Casts the callback source to YTextField, so any other non-null type fails with
   * ClassCastException; otherwise it always returns true.
   */
  public static final boolean calcProcessedState(final Object clazz, final IEclipseContext context) {
    final YTextField field = ((YTextField) clazz);
    return true;
  }
}
