/*
 * Enumerates delivery states from received to delivered, with received marked as the default
 * literal.
 */
package net.pelnono.sample.foodmart.dtos;

import org.eclipse.osbp.runtime.common.annotations.EnumDefaultLiteral;

@EnumDefaultLiteral(literalName="received")
@SuppressWarnings("all")
public enum Delivery {
  received,
  
  processed,
  
  partlyShipped,
  
  shipped,
  
  customs,
  
  carrier,
  
  delivered;
}
