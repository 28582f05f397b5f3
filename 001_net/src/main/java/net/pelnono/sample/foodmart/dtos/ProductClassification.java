package net.pelnono.sample.foodmart.dtos;

/**
 * The classification of a product; the mappers convert it to and from the entity enum by name.
 */
public enum ProductClassification {
	UNSPECIFIED,

	THEFT_PRONE,

	HAZMAT;
}
