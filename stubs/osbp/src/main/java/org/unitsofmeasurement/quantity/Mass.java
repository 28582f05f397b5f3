/* Stand-in for the units of measurement API's mass quantity. */
package org.unitsofmeasurement.quantity;

public interface Mass extends Quantity<Mass> {
}
