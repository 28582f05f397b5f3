/* Stand-in for the framework's marker of a function library group (a class of static functions). */
package org.eclipse.osbp.ui.api.functionlibrary;

public interface IFunctionLibraryGroup {
}
