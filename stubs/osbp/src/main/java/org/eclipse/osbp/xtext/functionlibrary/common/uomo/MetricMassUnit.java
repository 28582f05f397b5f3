/* Stand-in for the function library's metric mass units. */
package org.eclipse.osbp.xtext.functionlibrary.common.uomo;

import org.eclipse.uomo.units.impl.BaseAmount;
import org.unitsofmeasurement.quantity.Mass;
import org.unitsofmeasurement.unit.Unit;

public final class MetricMassUnit {

	public static final Unit<Mass> MG = new Unit<Mass>("mg", 0.000001);
	public static final Unit<Mass> G = new Unit<Mass>("g", 0.001);
	public static final Unit<Mass> KG = new Unit<Mass>("kg", 1);

	private MetricMassUnit() {
	}

	public static <N extends Number> BaseAmount<Mass> amount(N value, Unit<Mass> unit) {
		return new BaseAmount<Mass>(value, unit);
	}
}
