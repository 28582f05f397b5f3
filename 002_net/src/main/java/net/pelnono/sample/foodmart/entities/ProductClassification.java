package net.pelnono.sample.foodmart.entities;

import org.eclipse.osbp.runtime.common.annotations.EnumDefaultLiteral;

/*
 * Represents the classification of a product.
 */
@EnumDefaultLiteral(literalName = "UNSPECIFIED")
public enum ProductClassification {		
	
	/*
	 * This is Classification UNSPECIFIED literal.
	 */
	UNSPECIFIED, 
	/*
	 * This is Classification THEFT_PRONE literal.
	 */
	THEFT_PRONE, 
	/*
	 * This is Classification HAZMAT literal.
	 */
	HAZMAT; 
}
