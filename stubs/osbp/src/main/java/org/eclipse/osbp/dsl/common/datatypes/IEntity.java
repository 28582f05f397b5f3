/* Stand-in for the framework's IEntity marker interface, implemented by the generated Entity classes. */
package org.eclipse.osbp.dsl.common.datatypes;

public interface IEntity {
}
