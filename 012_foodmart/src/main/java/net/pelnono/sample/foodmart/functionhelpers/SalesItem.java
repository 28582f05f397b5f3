/*
 * Normalizes an EAN typed into a text field into a 13-digit code that ends in its check digit.
 */
package net.pelnono.sample.foodmart.functionhelpers;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.validator.routines.checkdigit.EAN13CheckDigit;
import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.osbp.ecview.core.extension.model.extension.YTextField;
import org.eclipse.osbp.ui.api.functionlibrary.IFunctionLibraryGroup;
import org.eclipse.xtext.xbase.lib.Exceptions;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("all")
public final class SalesItem implements IFunctionLibraryGroup {
  private static Logger log = LoggerFactory.getLogger(("functiongroup." + SalesItem.class.getName()));

  /**
   * A null value is left unchanged. Any exception, including the checked one the check digit
   * routine throws on non-numeric input, is rethrown unchecked.
   */
  public static final boolean formatEAN(final Object clazz, final IEclipseContext context) {
    try {
      final YTextField field = ((YTextField) clazz);
      String ean = field.getValue();
      if ((ean != null)) {
        // Left padding brings short input to 12 characters, so 123 becomes 000000000123 and then
        // gets its check digit appended. Input of 13 or more characters is written back unchanged.
        ean = StringUtils.leftPad(ean, 12, "0");
        int _length = ean.length();
        boolean _lessThan = (_length < 13);
        if (_lessThan) {
          final String check = EAN13CheckDigit.EAN13_CHECK_DIGIT.calculate(ean);
          String _ean = ean;
          ean = (_ean + check);
        }
        field.setValue(ean);
      }
      return true;
    } catch (Throwable _e) {
      throw Exceptions.sneakyThrow(_e);
    }
  }
}
