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
public final class UomoKMMetricConverter implements IFunctionLibraryGroup {

	/** The log. */
	@SuppressWarnings("unused")
	private static Logger log = LoggerFactory.getLogger("functiongroup." + UomoKMMetricConverter.class.getName());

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
		// input: model value will be kilometers.
		// note: parameters are usable for further information from the Value Convertible or sub classes.

		LocalUnitFormatImpl instance = LocalUnitFormatImpl.getInstance(locale);
		String defaultUnit = instance.format(MetricLengthUnit.KM);

		// params must hold at least two elements, and params[1] must be a String or null. A null
		// target falls back to the kilometer symbol and passes through unchanged.
		String toUnit = (String) params[1];
		if (toUnit == null) {
			toUnit = defaultUnit;
		}

		BaseAmount<Length> amount;
		// Kilometers or any unrecognised unit symbol return the input unchanged.
		Double result = value;

		// METRIC SYSTEM CONVERSIONS.
		if ((instance.format(MetricLengthUnit.M).equals(toUnit))) {
			// METERS
			amount = MetricLengthUnit.amount(value, MetricLengthUnit.M);
			// Example: 1500 m becomes 1.5 km, the unit the model stores.
			amount = amount.to(MetricLengthUnit.KM);
			result = amount.value().doubleValue();

		} else if ((instance.format(MetricLengthUnit.CM).equals(toUnit))) {
			// CENTIMETERS
			amount = MetricLengthUnit.amount(value, MetricLengthUnit.CM);
			// Example: 50000 cm becomes 0.5 km.
			amount = amount.to(MetricLengthUnit.KM);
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
		// input: model value will be kilometers.
		// note: parameters are usable for further information from the Value Convertible or sub classes.

		BaseAmount<Length> result = MetricLengthUnit.amount(value, MetricLengthUnit.KM);
		// value must be non-null. Between 0.001 and 1 km is shown in meters, e.g. 0.25 km as 250
		// m. Below 0.001 it is shown in centimeters, e.g. 0.0005 km as 50 cm, and this includes
		// zero and negatives. Exactly 0.001 and 1 km or more stay in kilometers.
		if (value < 1 && value > 0.001) {
			result = result.to(MetricLengthUnit.M);
		} else if (value < 0.001) {
			result = result.to(MetricLengthUnit.CM);
		}
		return result;
	}
}
