/* Stand-in for the framework's DomainKey annotation: a runtime-visible marker that the UI and services read by reflection. */
package org.eclipse.osbp.runtime.common.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface DomainKey {
}
