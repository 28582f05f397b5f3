/* Stand-in for the framework's marker interface of DTOs whose id is a historized UUIDHist. */
package org.eclipse.osbp.dsl.common.datatypes;

public interface IDtoHistorized extends IDto {
}
