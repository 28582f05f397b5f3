/* Stand-in for the framework's type provider service, which the grid views are given by injection. */
package org.eclipse.osbp.runtime.common.types;

public interface ITypeProviderService {
}
