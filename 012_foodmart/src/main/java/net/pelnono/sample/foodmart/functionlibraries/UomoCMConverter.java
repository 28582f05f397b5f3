/*
 * Picks the display unit for a centimeter length and turns a displayed value back into
 * centimeters, with ProductConfiguration.isUomoMetricUnit deciding between metric and imperial
 * units on every call. The display side chooses a unit by magnitude. The model side matches the
 * suffix against unit symbols formatted by LocalUnitFormatImpl for the given locale. Because both
 * sides read the same flag, a value shown in one unit family is parsed back in that family.
 */
package net.pelnono.sample.foodmart.functionlibraries;

import java.util.Locale;

import org.eclipse.osbp.preferences.ProductConfiguration;
import org.eclipse.osbp.ui.api.functionlibrary.IFunctionLibraryGroup;
import org.eclipse.osbp.xtext.functionlibrary.common.uomo.ImperialLengthUnit;
import org.eclipse.osbp.xtext.functionlibrary.common.uomo.MetricLengthUnit;
import org.eclipse.uomo.units.impl.BaseAmount;
import org.eclipse.uomo.units.impl.format.LocalUnitFormatImpl;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.unitsofmeasurement.quantity.Length;

/**
 * Converts lengths between the centimeter model value and a metric or
 * imperial presentation unit.
 */
@SuppressWarnings("all")
public final class UomoCMConverter implements IFunctionLibraryGroup {

  private static Logger log = LoggerFactory.getLogger("functiongroup.".concat(UomoCMConverter.class.getName()));

  /**
   * Converts a presented value into centimeters. The unit is taken from the
   * suffix in presentationParams[1]; without a suffix centimeters are assumed.
   * Values in an unknown unit are returned unchanged.
   */
  public static final Double valueToModelConverter(final Double presentationValue, final Locale presentationLocale, final Object[] presentationParams) {
    {
      final LocalUnitFormatImpl local = LocalUnitFormatImpl.getInstance(presentationLocale);
      final String baseUnit = local.format(MetricLengthUnit.CM);
      // Precondition: presentationParams needs at least two entries, and entry 1 must be a String
      // or null; otherwise the indexing or the cast throws.
      final Object suffixObject = presentationParams[1];
      String suffix = ((String) suffixObject);
      boolean _equals = (suffix == null);
      if (_equals) {
        suffix = baseUnit;
      }
      final boolean isMetric = ProductConfiguration.isUomoMetricUnit();
      if (isMetric) {
        // Suffixes are compared with the locale-formatted symbols, so 2.5 with the metre symbol
        // yields 250.0. The centimeter symbol, which is also the default for a null suffix,
        // matches neither branch, so the value passes through.
        boolean _equals_1 = local.format(MetricLengthUnit.KM).equals(suffix);
        if (_equals_1) {
          final BaseAmount<Length> kmAmount = MetricLengthUnit.<Double>amount(presentationValue, MetricLengthUnit.KM);
          return Double.valueOf(kmAmount.to(MetricLengthUnit.CM).value().doubleValue());
        } else {
          boolean _equals_2 = local.format(MetricLengthUnit.M).equals(suffix);
          if (_equals_2) {
            final BaseAmount<Length> mAmount = MetricLengthUnit.<Double>amount(presentationValue, MetricLengthUnit.M);
            return Double.valueOf(mAmount.to(MetricLengthUnit.CM).value().doubleValue());
          } else {
            return presentationValue;
          }
        }
      } else {
        // In imperial mode the default centimeter suffix matches none of mi, yd or ft, so a null
        // suffix returns the value unchanged. A value of 1 with the foot symbol yields about
        // 30.48.
        boolean _equals_3 = local.format(ImperialLengthUnit.MI).equals(suffix);
        if (_equals_3) {
          final BaseAmount<Length> miAmount = ImperialLengthUnit.<Double>amount(presentationValue, ImperialLengthUnit.MI);
          return Double.valueOf(miAmount.to(MetricLengthUnit.CM).value().doubleValue());
        } else {
          boolean _equals_4 = local.format(ImperialLengthUnit.YD).equals(suffix);
          if (_equals_4) {
            final BaseAmount<Length> ydAmount = ImperialLengthUnit.<Double>amount(presentationValue, ImperialLengthUnit.YD);
            return Double.valueOf(ydAmount.to(MetricLengthUnit.CM).value().doubleValue());
          } else {
            boolean _equals_5 = local.format(ImperialLengthUnit.FT).equals(suffix);
            if (_equals_5) {
              final BaseAmount<Length> ftAmount = ImperialLengthUnit.<Double>amount(presentationValue, ImperialLengthUnit.FT);
              return Double.valueOf(ftAmount.to(MetricLengthUnit.CM).value().doubleValue());
            } else {
              return presentationValue;
            }
          }
        }
      }
    }
  }

  /**
   * Converts a centimeter model value into an amount in a unit fitting its
   * size: cm, m or km for metric, ft, yd or mi for imperial presentation.
   */
  public static final BaseAmount valueToPresentationConverter(final Double modelValue, final Locale modelLocale, final Object[] modelParams) {
    BaseAmount<Length> _xblockexpression = null;
    {
      BaseAmount<Length> amount = MetricLengthUnit.<Double>amount(modelValue, MetricLengthUnit.CM);
      final boolean isMetric = ProductConfiguration.isUomoMetricUnit();
      if (isMetric) {
        // Worked cases: 250 becomes 2.5 m, 150000 fails the upper bound and becomes 1.5 km, and
        // 100 or less stays in cm. Because km is reached only when the first test fails, only
        // values of 100000 or more get there.
        if (((modelValue > 100.0) && (modelValue < 100000.0))) {
          amount = amount.to(MetricLengthUnit.M);
        } else {
          if ((modelValue > 10000.0)) {
            amount = amount.to(MetricLengthUnit.KM);
          }
        }
      } else {
        // The imperial choice works on feet: 200 cm is about 6.56 ft and becomes about 2.19 yd, 3
        // ft or less stays in ft, and more than 5280 ft becomes miles. Exactly 5280 ft matches
        // neither test and stays in ft.
        amount = amount.to(ImperialLengthUnit.FT);
        final double modelValueImperial = amount.value().doubleValue();
        if (((modelValueImperial > 3.0) && (modelValueImperial < 5280.0))) {
          amount = amount.to(ImperialLengthUnit.YD);
        } else {
          if ((modelValueImperial > 5280.0)) {
            amount = amount.to(ImperialLengthUnit.MI);
          }
        }
      }
      _xblockexpression = amount;
    }
    return _xblockexpression;
  }
}
