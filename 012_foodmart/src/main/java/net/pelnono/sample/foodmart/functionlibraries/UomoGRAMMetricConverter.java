package net.pelnono.sample.foodmart.functionlibraries;

import java.util.Locale;

import org.eclipse.osbp.ui.api.functionlibrary.IFunctionLibraryGroup;
import org.eclipse.osbp.xtext.functionlibrary.common.uomo.MetricMassUnit;
import org.eclipse.uomo.units.impl.BaseAmount;
import org.eclipse.uomo.units.impl.format.LocalUnitFormatImpl;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.unitsofmeasurement.quantity.Mass;

/**
 * UOMo implementation to show how the value converter could be used in the UI.
 *
 */
public final class UomoGRAMMetricConverter implements IFunctionLibraryGroup {

	/** The log. */
	@SuppressWarnings("unused")
	private static Logger log = LoggerFactory.getLogger("functiongroup." + UomoGRAMMetricConverter.class.getName());

	/**
	 * TO be used by UI Value Converter.
	 *
	 * @param value the amount value
	 * @param locale the locale related to the PRESENTATION value
	 * @param params array of additional parameters
	 * @return the converted value
	 */
	public static final Double valueToModelConverter(Double value, Locale locale, Object[] params) {
		// use standards like metric system to give a clear hint, how to use the function and which return value it
		// delivers.
		// for now, following interface is used:
		// input: model value will be gram.
		// note: parameters are usable for further information from the Value Convertible or sub classes.

		LocalUnitFormatImpl instance = LocalUnitFormatImpl.getInstance(locale);
		String defaultUnit = instance.format(MetricMassUnit.G);

		// params must hold at least two elements, and params[1] must be a String or null. A null
		// target falls back to the gram symbol and passes through unchanged.
		String toUnit = (String) params[1];
		if (toUnit == null) {
			toUnit = defaultUnit;
		}

		BaseAmount<Mass> amount;
		// Grams or any unrecognised unit symbol return the input unchanged.
		Double result = value;

	// METRIC SYSTEM CONVERSIONS.
		if ((instance.format(MetricMassUnit.KG).equals(toUnit))) {
			// KILOGRAM
			amount = MetricMassUnit.amount(value, MetricMassUnit.KG);
			// Example: 2.5 kg becomes 2500 g, the unit the model stores.
			amount = amount.to(MetricMassUnit.G);
			result = amount.value().doubleValue();

		} else if ((instance.format(MetricMassUnit.MG).equals(toUnit))) {
			// MILLIGRAM
			amount = MetricMassUnit.amount(value, MetricMassUnit.MG);
			// Example: 500 mg becomes 0.5 g.
			amount = amount.to(MetricMassUnit.G);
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
		// input: model value will be gram.
		// note: parameters are usable for further information from the Value Convertible or sub classes.

		BaseAmount<Mass> result = MetricMassUnit.amount(value, MetricMassUnit.G);
		// value must be non-null. More than 1000 g is shown in kilograms, e.g. 1500 g as 1.5 kg.
		// Below 1 g it is shown in milligrams, e.g. 0.25 g as 250 mg, and this includes zero and
		// negatives. Exactly 1000 g stays in grams.
		if (value > 1000) {
			result = result.to(MetricMassUnit.KG);
		} else if (value < 1) {
			result = result.to(MetricMassUnit.MG);
		}
		return result;
	}
}
