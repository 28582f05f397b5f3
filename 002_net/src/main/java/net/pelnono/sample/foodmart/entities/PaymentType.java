package net.pelnono.sample.foodmart.entities;

/**
 * Kinds of payment, differing in card check, authorization and pin.
 */
public enum PaymentType {
  
  
  /**
   * Paying with cash after order
   */
  OFFLINE, 
  
  /**
   * Paying with credit card. System has checked the card but not requested for authorization    
   * No pin check for that card!
   */
  CARDCHECKED_NOAUTHORIZATION, 
  
  /**
   * Paying with credit card. System has checked the card, requested for authorization,
   * and received the authorization
   */
  ONLINE, 
  
  /**
   * Paying with direct bank card with requesting pin
   */
  PIN
}
