/* Stand-in for the framework's IBean marker interface, implemented by the generated Bean classes. */
package org.eclipse.osbp.dsl.common.datatypes;

public interface IBean {
}
