/*
 * Declares the four payment kinds as constants, in declaration order.
 */
package net.pelnono.sample.foodmart.dtos;

@SuppressWarnings("all")
public enum PaymentType {
  OFFLINE,
  
  CARDCHECKED_NOAUTHORIZATION,
  
  ONLINE,
  
  PIN;
}
