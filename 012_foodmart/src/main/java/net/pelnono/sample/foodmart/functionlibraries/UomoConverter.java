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
import org.unitsofmeasurement.unit.Unit;

/**
 * UOMo implementation to show how the value converter could be used in the UI.
 *
 */
public final class UomoConverter implements IFunctionLibraryGroup {

	/** The log. */
	private static Logger log = LoggerFactory.getLogger("functiongroup." + UomoConverter.class.getName());

	/**
	 * TO be used by UI Value Converter.
	 *
	 * @param value
	 *            the amount value
	 * @param locale
	 *            the locale
	 * @param params array of additional parameters
	 * @return the converted value
	 */
	public static final Double valueToModelConverter(Double value, Locale locale, Object[] params) {
		// use standards like metric system to give a clear hint, how to use the function and which return value it
		// delivers.
		// for now, following interface is used:
		// input: model value will be centimeters.
		// locale will be used as a dispatcher. e.g.
		// Locale.US -> IMPERIAL SYSTEM
		// Locale.GERMANY -> METRIC SYSTEM
		// note: parameters are usable for further information from the Value Convertible or sub classes.

		LocalUnitFormatImpl instance = LocalUnitFormatImpl.getInstance(locale);
		String defaultUnit = instance.format(MetricLengthUnit.CM);

		// params must hold at least two elements, and params[1] must be a String or null. A null
		// target falls back to the locale's centimeter symbol.
		String toUnit = (String) params[1];
		if (toUnit == null) {
			toUnit = defaultUnit;
		}

		Double result = value;
		// The product configuration, not the locale, selects the metric branch. The imperial
		// branch also requires exactly Locale.US.
		if (ProductConfiguration.isUomoMetricUnit()) {
			// METRIC SYSTEM CONVERSIONS.
			if ("cm".equals(defaultUnit)) {
				// model unit is centimeter.
				if ("km".equals(toUnit)) {
					// 1 km = 100 * 1000 cm, e.g. 2 km gives 200000.
					result = value * (100*1000);

				} else if ("m".equals(toUnit)) {
					// Example: 3 m gives 300 cm.
					result = value * (100);
				}

			} else if ("m".equals(defaultUnit)) {
				// model unit is meter.
				if ("km".equals(toUnit)) {
					// Example: 2 km gives 2000 m.
					result = value * (1000);

				} else if ("cm".equals(toUnit)) {
					// value is a Double, so this is floating-point division, e.g. 250 cm gives 2.5
					// m, not 2.
					result = value / (100);
				}

			} else if ("km".equals(defaultUnit)) {
				// model unit is kilometer.
				if ("m".equals(toUnit)) {
					// Example: 1500 m gives 1.5 km.
					result = value / (1000);

				} else if ("cm".equals(toUnit)) {
					// Example: 50000 cm gives 0.5 km.
					result = value / (100*1000);
				}
			}

		} else {
			// IMPERIAL SYSTEM CONVERSIONS.
			if (Locale.US.equals(locale)) {
				if ("ft".equals(defaultUnit)) {
					// model unit is foot.
					if ("mi".equals(toUnit)) {
						// 1 mi = 5280 ft, e.g. 2 mi gives 10560 ft.
						result = value * 5280;

					} else if ("yd".equals(toUnit)) {
						// Example: 2 yd gives 6 ft.
						result = value * 3;
					}

				} else if ("yd".equals(defaultUnit)) {
					// model unit is yard.
					if ("mi".equals(toUnit)) {
						// 1 mi = 1760 yd.
						result = value * 1760;

					} else if ("ft".equals(toUnit)) {
						// Example: 6 ft gives 2 yd.
						result = value / 3;
					}

				} else if ("mi".equals(defaultUnit)) {
					// model unit is mile.
					if ("yd".equals(toUnit)) {
						// Example: 3520 yd gives 2 mi.
						result = value / 1760;

					} else if ("ft".equals(toUnit)) {
						// Example: 10560 ft gives 2 mi.
						result = value / 5280;
					}
				}
			}
		}

		// Unmatched unit combinations return the input unchanged.
		return result;
	}

	/**
	 * TO be used by UI Value Converter.
	 *
	 * @param value
	 *            the amount value
	 * @param locale
	 *            the locale
	 * @param params array of additional parameters
	 * @return the converted value
	 */
	@SuppressWarnings("rawtypes")
	public static final BaseAmount valueToPresentationConverter(Double value, Locale locale, Object[] params) {
		// use standards like metric system to give a clear hint, how to use the function and which return value it
		// delivers.
		// for now, following interface is used:
		// input: model value will be centimeters.
		// locale will be used as a dispatcher. e.g.
		// Locale.US -> IMPERIAL SYSTEM
		// Locale.GERMANY -> METRIC SYSTEM
		// note: parameters are usable for further information from the Value Convertible or sub classes.

		Unit<Length> modelUnit = MetricLengthUnit.CM;
		LocalUnitFormatImpl instance = LocalUnitFormatImpl.getInstance(locale);

		// Any locale other than Locale.GERMANY, and a US call that matches none of the model units
		// below, returns the value as meters.
		BaseAmount<Length> result = MetricLengthUnit.amount(value, MetricLengthUnit.M);
		// Locale equality includes the country, so a German locale without one does not match.
		if (Locale.GERMANY.equals(locale)) {
			result = MetricLengthUnit.amount(value, MetricLengthUnit.CM);
			// value must be non-null. Same ranges as the centimeter converter: 100 < value <
			// 100000 is shown in meters. The else branch only sees values of 100000 cm or more,
			// shown as kilometers.
			if (value > 100 && value < 100000) {
				result = result.to(MetricLengthUnit.M);
			} else if (value > 10000) {
				result = result.to(MetricLengthUnit.KM);
			}

		} else if (Locale.US.equals(locale)) {
			// model unit is foot.
			if (instance.format(ImperialLengthUnit.FT).equals(instance.format(modelUnit))) {
				result = ImperialLengthUnit.amount(value, ImperialLengthUnit.FT);
				// Between 3 and 5280 ft is shown in yards, e.g. 30 ft as 10 yd. Above 5280 ft it
				// is shown in miles. Exactly 5280 stays in feet.
				if (value > 3 && value < 5280) {
					result = result.to(ImperialLengthUnit.YD);
				} else if (value > 5280) {
					result = result.to(ImperialLengthUnit.MI);
				}

			// model unit is yard.
			} else if (instance.format(ImperialLengthUnit.YD).equals(instance.format(modelUnit))) {
				result = ImperialLengthUnit.amount(value, ImperialLengthUnit.YD);
				// Less than 1 yd is shown in feet, and more than 1760 yd (one mile) in miles.
				if (value < 1) {
					result = result.to(ImperialLengthUnit.FT);
				} else if (value > 1760) {
					result = result.to(ImperialLengthUnit.MI);
				}

			// model unit is mile.
			} else if (instance.format(ImperialLengthUnit.MI).equals(instance.format(modelUnit))) {
				result = ImperialLengthUnit.amount(value, ImperialLengthUnit.MI);
				// 1/1760 mi is one yard. Values between one yard and one mile are shown in yards,
				// smaller ones in feet. Exactly 1/1760 is left in miles.
				if (value < 1 && value > 1/1760.0) {
					result = result.to(ImperialLengthUnit.YD);
				} else if (value < 1/1760.0) {
					result = result.to(ImperialLengthUnit.FT);
				}
			}
		}

		return result;
	}
}
