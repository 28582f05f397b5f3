package net.pelnono.sample.foodmart.functionlibraries;

import org.eclipse.osbp.ui.api.functionlibrary.IFunctionLibraryGroup;

/**
 * Styles of table cells by their value.
 */
@SuppressWarnings("all")
public final class CssStyler implements IFunctionLibraryGroup {
  /**
   * Marks a value whose cents end in 95 (a price point such as 1.95) with the style
   * "priceEnd95"; any other value, or one that is no number, gets no style (null).
   */
  public static final String priceEndCss95(final Object value) {
    if (!(value instanceof Number)) {
      return null;
    }
    long cents = Math.round(Math.abs(((Number) value).doubleValue()) * 100);
    return cents % 100 == 95 ? "priceEnd95" : null;
  }
}
