/*
 * Three fixed gender values; each ordinal follows declaration order.
 */
package net.pelnono.sample.foodmart.dtos;

public enum Gender {
	Female, Male, Indifferent;
}
