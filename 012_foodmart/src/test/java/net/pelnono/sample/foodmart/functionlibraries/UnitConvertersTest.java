/*
 * Calls the static converters directly with a German locale. valueToPresentationConverter turns a
 * stored centimetre or gram value into an amount in the fitting unit. valueToModelConverter turns
 * an entered value back, reading the entered unit symbol from the second element of its parameter
 * array.
 */
package net.pelnono.sample.foodmart.functionlibraries;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.eclipse.uomo.units.impl.BaseAmount;
import org.junit.Test;

/** The product dimension and weight converters that the product views name. */
public class UnitConvertersTest {

	/**
	 * Formats with Double.toString, so the decimal separator is "." even under the German locale,
	 * as in 2.5 m.
	 */
	private static String shown(BaseAmount<?> amount) {
		return amount.value().doubleValue() + " " + amount.unit().getSymbol();
	}

	@Test
	public void centimetersAreShownInTheFittingUnitAndEnteredBackInCentimeters() {
		assertEquals("50.0 cm", shown(UomoCMMetricConverter.valueToPresentationConverter(50d, Locale.GERMANY, null)));
		// 50 cm stays in cm, 250 cm is shown as 2.5 m, and 200000 cm as 2.0 km.
		assertEquals("2.5 m", shown(UomoCMMetricConverter.valueToPresentationConverter(250d, Locale.GERMANY, null)));
		assertEquals("2.0 km", shown(UomoCMMetricConverter.valueToPresentationConverter(200000d, Locale.GERMANY, null)));
		assertEquals(250d, UomoCMMetricConverter.valueToModelConverter(2.5d, Locale.GERMANY, new Object[] { null, "m" }), 0d);
		assertEquals(200000d, UomoCMMetricConverter.valueToModelConverter(2d, Locale.GERMANY, new Object[] { null, "km" }), 0d);
		// Without a unit symbol, the entered value is kept unchanged as centimetres.
		assertEquals(7d, UomoCMMetricConverter.valueToModelConverter(7d, Locale.GERMANY, new Object[] { null, null }), 0d);
	}

	@Test
	public void gramsAreShownInTheFittingUnitAndEnteredBackInGrams() {
		assertEquals("1.5 kg", shown(UomoGRAMMetricConverter.valueToPresentationConverter(1500d, Locale.GERMANY, null)));
		assertEquals(1500d, UomoGRAMMetricConverter.valueToModelConverter(1.5d, Locale.GERMANY, new Object[] { null, "kg" }), 0d);
		// 250 mg converts to 0.25 g.
		assertEquals(0.25d, UomoGRAMMetricConverter.valueToModelConverter(250d, Locale.GERMANY, new Object[] { null, "mg" }), 0d);
	}
}
