/*
 * Lists the four kinds a UnitOfMeasureDto's type can take.
 */
package net.pelnono.sample.foodmart.dtos;

@SuppressWarnings("all")
public enum UomType {
  Volume,
  
  Length,
  
  Weight,
  
  Piece;
}
