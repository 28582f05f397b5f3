/* Stand-in for the function library's metric length units. */
package org.eclipse.osbp.xtext.functionlibrary.common.uomo;

import org.eclipse.uomo.units.impl.BaseAmount;
import org.unitsofmeasurement.quantity.Length;
import org.unitsofmeasurement.unit.Unit;

public final class MetricLengthUnit {

	public static final Unit<Length> MM = new Unit<Length>("mm", 0.001);
	public static final Unit<Length> CM = new Unit<Length>("cm", 0.01);
	public static final Unit<Length> M = new Unit<Length>("m", 1);
	public static final Unit<Length> KM = new Unit<Length>("km", 1000);

	private MetricLengthUnit() {
	}

	public static <N extends Number> BaseAmount<Length> amount(N value, Unit<Length> unit) {
		return new BaseAmount<Length>(value, unit);
	}
}
