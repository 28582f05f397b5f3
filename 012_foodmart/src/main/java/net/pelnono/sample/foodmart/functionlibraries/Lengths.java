/*
 * Converts a length amount into centimeters or meters through the amount's own unit conversion, so
 * the number changes with the unit while the length stays the same.
 */
package net.pelnono.sample.foodmart.functionlibraries;

import org.eclipse.osbp.ui.api.functionlibrary.IFunctionLibraryGroup;
import org.eclipse.osbp.xtext.functionlibrary.common.uomo.MetricLengthUnit;
import org.eclipse.uomo.units.impl.BaseAmount;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.unitsofmeasurement.quantity.Length;

@SuppressWarnings("all")
public final class Lengths implements IFunctionLibraryGroup {

  private static Logger log = LoggerFactory.getLogger("functiongroup.".concat(Lengths.class.getName()));

  /**
   * For example, an amount of 2 m comes back as 200 cm, and asMeter turns that 200 cm back into 2
   * m.
   */
  public static final BaseAmount<Length> asCentiMeter(final BaseAmount<Length> length) {
    return length.to(MetricLengthUnit.CM);
  }

  public static final BaseAmount<Length> asMeter(final BaseAmount<Length> length) {
    return length.to(MetricLengthUnit.M);
  }
}
