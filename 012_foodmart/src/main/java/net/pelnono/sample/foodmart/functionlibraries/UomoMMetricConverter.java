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
public final class UomoMMetricConverter implements IFunctionLibraryGroup {

	/** The log. */
	@SuppressWarnings("unused")
	private static Logger log = LoggerFactory.getLogger("functiongroup." + UomoMMetricConverter.class.getName());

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
		// input: model value will be meters.
		// note: parameters are usable for further information from the Value Convertible or sub classes.

		LocalUnitFormatImpl instance = LocalUnitFormatImpl.getInstance(locale);
		String defaultUnit = instance.format(MetricLengthUnit.M);

		// params must hold at least two elements, and params[1] must be a String or null. A null
		// target falls back to the meter symbol and passes through unchanged.
		String toUnit = (String) params[1];
		if (toUnit == null) {
			toUnit = defaultUnit;
		}

		BaseAmount<Length> amount;
		// Meters or any unrecognised unit symbol return the input unchanged.
		Double result = value;

		// METRIC SYSTEM CONVERSIONS.
		if ((instance.format(MetricLengthUnit.KM).equals(toUnit))) {
			// KILOMETERS
			amount = MetricLengthUnit.amount(value, MetricLengthUnit.KM);
			// Example: 2 km becomes 2000 m, the unit the model stores.
			amount = amount.to(MetricLengthUnit.M);
			result = amount.value().doubleValue();

		} else if ((instance.format(MetricLengthUnit.CM).equals(toUnit))) {
			// CENTIMETERS
			amount = MetricLengthUnit.amount(value, MetricLengthUnit.CM);
			// Example: 250 cm becomes 2.5 m.
			amount = amount.to(MetricLengthUnit.M);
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
		// input: model value will be meters.
		// note: parameters are usable for further information from the Value Convertible or sub classes.

		BaseAmount<Length> result = MetricLengthUnit.amount(value, MetricLengthUnit.M);
		// value must be non-null. Below 1 m is shown in centimeters, e.g. 0.5 m as 50 cm, and this
		// includes zero and negatives. Above 1000 m it is shown in kilometers, e.g. 2500 m as 2.5
		// km. From 1 to 1000 m stays in meters.
		if (value < 1) {
			result = result.to(MetricLengthUnit.CM);
		} else if (value > 1000) {
			result = result.to(MetricLengthUnit.KM);
		}
		return result;
	}
}
