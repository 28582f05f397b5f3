/* Stand-in for the framework's InfoSeverity: a bean-validation payload that marks a constraint's severity. */
package org.eclipse.osbp.runtime.common.validation;

import javax.validation.Payload;

public interface InfoSeverity extends Payload {
}
