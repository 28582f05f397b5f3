/* Stand-in for UOMo's amount: a value in a unit, convertible to another unit of the same quantity. */
package org.eclipse.uomo.units.impl;

import java.math.BigDecimal;
import java.math.MathContext;

import org.unitsofmeasurement.quantity.Quantity;
import org.unitsofmeasurement.unit.Unit;

public class BaseAmount<Q extends Quantity<Q>> {

	private final Number value;
	private final Unit<Q> unit;

	public BaseAmount(Number value, Unit<Q> unit) {
		this.value = value;
		this.unit = unit;
	}

	public Number value() {
		return value;
	}

	public Unit<Q> unit() {
		return unit;
	}

	/** The same amount in another unit. */
	public BaseAmount<Q> to(Unit<Q> other) {
		BigDecimal converted = new BigDecimal(value.toString()).multiply(BigDecimal.valueOf(unit.getFactor()))
				.divide(BigDecimal.valueOf(other.getFactor()), MathContext.DECIMAL64);
		return new BaseAmount<Q>(converted.doubleValue(), other);
	}

	@Override
	public String toString() {
		return value + " " + unit.getSymbol();
	}
}
