package net.pelnono.sample.foodmart.functionlibraries;

/**
 * How many products a process has selected: none, one or many.
 */
public enum CountRating {
  NONE,
  ONE,
  MANY;
}
