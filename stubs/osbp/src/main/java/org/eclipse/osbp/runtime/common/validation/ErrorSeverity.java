/* Stand-in for the framework's ErrorSeverity: a bean-validation payload that marks a constraint's severity. */
package org.eclipse.osbp.runtime.common.validation;

import javax.validation.Payload;

public interface ErrorSeverity extends Payload {
}
