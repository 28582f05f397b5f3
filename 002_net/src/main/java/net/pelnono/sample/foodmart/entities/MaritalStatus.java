/*
 * Fixed set of marital states, used as plain enum constants.
 */
package net.pelnono.sample.foodmart.entities;

public enum MaritalStatus {
  
  
  MARRIED, 
  
  SINGLE, 
  
  DEVORCED
}
