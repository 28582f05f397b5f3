/* Stand-in for the units of measurement API's unit: a symbol and its size in the quantity's system unit (metre, kilogram). */
package org.unitsofmeasurement.unit;

import org.unitsofmeasurement.quantity.Quantity;

public final class Unit<Q extends Quantity<Q>> {

	private final String symbol;
	private final double factor;

	public Unit(String symbol, double factor) {
		this.symbol = symbol;
		this.factor = factor;
	}

	public String getSymbol() {
		return symbol;
	}

	/** How many system units one of this unit is. */
	public double getFactor() {
		return factor;
	}

	@Override
	public String toString() {
		return symbol;
	}
}
