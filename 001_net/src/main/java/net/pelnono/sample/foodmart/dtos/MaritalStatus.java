/*
 * Fixed set of marital states held by PeopleDto's maritalStatus field.
 */
package net.pelnono.sample.foodmart.dtos;

@SuppressWarnings("all")
public enum MaritalStatus {
  MARRIED,
  
  SINGLE,
  
  DEVORCED;
}
