package net.pelnono.sample.foodmart.entities;

/**
 * The kind of a unit of measure; the mappers convert it to and from the dto enum by name.
 */
public enum UomType {
	Volume,

	Length,

	Weight,

	Piece;
}
