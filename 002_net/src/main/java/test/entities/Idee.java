/*
 * Three-value enum whose annotation marks Gar as the default literal.
 */
package test.entities;

import org.eclipse.osbp.runtime.common.annotations.EnumDefaultLiteral;

@EnumDefaultLiteral(literalName="Gar")
public enum Idee {
	Gar,
	Halbgar,
	Unreflektiert
}
