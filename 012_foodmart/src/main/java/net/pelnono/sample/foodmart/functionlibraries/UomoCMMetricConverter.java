package net.pelnono.sample.foodmart.functionlibraries;

import java.util.Locale;

import org.eclipse.osbp.ui.api.functionlibrary.IFunctionLibraryGroup;
import org.eclipse.osbp.xtext.functionlibrary.common.uomo.MetricLengthUnit;
import org.eclipse.uomo.units.impl.BaseAmount;
import org.eclipse.uomo.units.impl.format.LocalUnitFormatImpl;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.unitsofmeasurement.quantity.Length;

/**
 * UOMo implementation to show how the value converter could be used in the UI.
 *
 */
public final class UomoCMMetricConverter implements IFunctionLibraryGroup {

	/** The log. */
	@SuppressWarnings("unused")
	private static Logger log = LoggerFactory.getLogger("functiongroup." + UomoCMMetricConverter.class.getName());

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
		// note: parameters are usable for further information from the Value Convertible or sub classes.

		LocalUnitFormatImpl instance = LocalUnitFormatImpl.getInstance(locale);
		String defaultUnit = instance.format(MetricLengthUnit.CM);

		// params must hold at least two elements, and params[1] must be a String or null;
		// otherwise indexing or the cast throws.
		String toUnit = (String) params[1];
		// A missing target unit falls back to the centimeter symbol, which matches no branch
		// below, so the value passes through as is.
		if (toUnit == null) {
			toUnit = defaultUnit;
		}

		BaseAmount<Length> amount;
		// Starts as the input so that centimeters or an unknown unit symbol return the value
		// unchanged.
		Double result = value;

		// METRIC SYSTEM CONVERSIONS.
		if ((instance.format(MetricLengthUnit.KM).equals(toUnit))) {
			// KILOMETERS
			amount = MetricLengthUnit.amount(value, MetricLengthUnit.KM);
			// Example: 2 km becomes 200000 cm, the unit the model stores.
			amount = amount.to(MetricLengthUnit.CM);
			result = amount.value().doubleValue();

		} else if ((instance.format(MetricLengthUnit.M).equals(toUnit))) {
			// METERS
			amount = MetricLengthUnit.amount(value, MetricLengthUnit.M);
			amount = amount.to(MetricLengthUnit.CM);
			result = amount.value().doubleValue();

		} else if ((instance.format(MetricLengthUnit.MM).equals(toUnit))) {
			// MILLIMETERS
			amount = MetricLengthUnit.amount(value, MetricLengthUnit.MM);
			amount = amount.to(MetricLengthUnit.CM);
			result = amount.value().doubleValue();
		}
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
		// note: parameters are usable for further information from the Value Convertible or sub classes.

		BaseAmount<Length> result = MetricLengthUnit.amount(value, MetricLengthUnit.CM);
		// value must be non-null, because the comparison unboxes it. Above 100 and below 100000 cm
		// is shown in meters, e.g. 250 cm as 2.5 m. The else branch is only reached at 100000 cm
		// or more, which is shown in kilometers, e.g. 150000 cm as 1.5 km. Exactly 100 cm and
		// anything smaller stays in centimeters.
		if (value > 100 && value < 100000) {
			result = result.to(MetricLengthUnit.M);
		} else if (value > 10000) {
			result = result.to(MetricLengthUnit.KM);
		}
		return result;
	}
}
