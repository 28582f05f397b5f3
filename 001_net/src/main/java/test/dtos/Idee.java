/*
 * Enumerates the DTO-side Idee literals, with Gar as default literal.
 */
package test.dtos;

import org.eclipse.osbp.runtime.common.annotations.EnumDefaultLiteral;

@EnumDefaultLiteral(literalName = "Gar")
public enum Idee {
	Gar, Halbgar, Unreflektiert
}
