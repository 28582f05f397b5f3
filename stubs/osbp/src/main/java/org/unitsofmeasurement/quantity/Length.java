/* Stand-in for the units of measurement API's length quantity. */
package org.unitsofmeasurement.quantity;

public interface Length extends Quantity<Length> {
}
