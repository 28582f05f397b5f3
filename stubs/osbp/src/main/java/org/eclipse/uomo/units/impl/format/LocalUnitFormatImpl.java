/* Stand-in for UOMo's localized unit format: formats a unit as its symbol (the symbols are the same in every locale). */
package org.eclipse.uomo.units.impl.format;

import java.util.Locale;

import org.unitsofmeasurement.unit.Unit;

public class LocalUnitFormatImpl {

	private LocalUnitFormatImpl() {
	}

	public static LocalUnitFormatImpl getInstance(Locale locale) {
		return new LocalUnitFormatImpl();
	}

	public String format(Unit<?> unit) {
		return unit.getSymbol();
	}
}
