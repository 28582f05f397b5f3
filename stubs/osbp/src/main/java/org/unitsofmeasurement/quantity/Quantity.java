/* Stand-in for the units of measurement API's quantity type (no registry serves that API). */
package org.unitsofmeasurement.quantity;

public interface Quantity<Q extends Quantity<Q>> {
}
