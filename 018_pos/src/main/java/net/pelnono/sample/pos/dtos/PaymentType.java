/*
 * Enumerates four fixed payment type constants in declaration order.
 */
package net.pelnono.sample.pos.dtos;

@SuppressWarnings("all")
public enum PaymentType {
  OFFLINE,
  
  CARDCHECKED_NOAUTHORIZATION,
  
  ONLINE,
  
  PIN;
}
