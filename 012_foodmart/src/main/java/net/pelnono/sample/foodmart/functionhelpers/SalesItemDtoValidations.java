/*
 * Validates a sales item's EAN against the EAN-13 checksum and reports a failure as an error
 * status tied to the ean property.
 */
package net.pelnono.sample.foodmart.functionhelpers;

import java.util.Map;

import net.pelnono.sample.foodmart.dtos.SalesItemDto;

import org.apache.commons.validator.routines.checkdigit.EAN13CheckDigit;
import org.eclipse.osbp.runtime.common.validation.IStatus;
import org.eclipse.osbp.runtime.common.validation.Status;
import org.eclipse.osbp.ui.api.functionlibrary.IFunctionLibraryGroup;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("all")
public final class SalesItemDtoValidations implements IFunctionLibraryGroup {
  private static Logger log = LoggerFactory.getLogger(("functiongroup." + SalesItemDtoValidations.class.getName()));

  /**
   * Returns null when the code is valid. The loop body always returns on its first pass, so it
   * acts as a single check.
   */
  public static final IStatus checkEan13(final Object clazz, final Map<String, Object> properties) {
    final SalesItemDto dto = ((SalesItemDto) clazz);
    final boolean isValid = EAN13CheckDigit.EAN13_CHECK_DIGIT.isValid(dto.getEan());
    final boolean isInvalid = (!isValid);
    boolean _while = isInvalid;
    while (_while) {
      {
        final IStatus status = Status.createStatus("", null, IStatus.Severity.ERROR, "ean13 has invalid checksum", dto.getEan());
        // The property path marks the ean field as the source of the error for the validation
        // framework.
        status.putProperty("javax.validation.propertypath", "ean");
        return status;
      }
    }
    return null;
  }
}
