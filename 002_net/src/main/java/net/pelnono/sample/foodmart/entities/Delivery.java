/*
 * Names the stages of a delivery's progress, with received declared as the default literal.
 */
package net.pelnono.sample.foodmart.entities;

import org.eclipse.osbp.runtime.common.annotations.EnumDefaultLiteral;

@EnumDefaultLiteral(literalName="received")
public enum Delivery {
	received,processed,partlyShipped,shipped,customs,carrier,delivered;

}
