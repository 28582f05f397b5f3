/*
 * Fixed set of three gender values; ordinals follow declaration order.
 */
package net.pelnono.sample.foodmart.entities;

@SuppressWarnings("all")
public enum Gender {
	Female,
	Male,
	Indifferent
}
