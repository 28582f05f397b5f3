/* Stand-in for the function library's imperial length units. */
package org.eclipse.osbp.xtext.functionlibrary.common.uomo;

import org.eclipse.uomo.units.impl.BaseAmount;
import org.unitsofmeasurement.quantity.Length;
import org.unitsofmeasurement.unit.Unit;

public final class ImperialLengthUnit {

	public static final Unit<Length> FT = new Unit<Length>("ft", 0.3048);
	public static final Unit<Length> YD = new Unit<Length>("yd", 0.9144);
	public static final Unit<Length> MI = new Unit<Length>("mi", 1609.344);

	private ImperialLengthUnit() {
	}

	public static <N extends Number> BaseAmount<Length> amount(N value, Unit<Length> unit) {
		return new BaseAmount<Length>(value, unit);
	}
}
