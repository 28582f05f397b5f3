package net.pelnono.sample.pos.dtos;

/**
 * Describes various special requirements of products 
 */
public enum ProductClassification {
  /** No special handling required */
  UNSPECIFIED,
  
  /** Product that is prone to theft */
  THEFT_PRONE,
  
  /** A hazardous material which needs special handling */
  HAZMAT;

}
