/* Stand-in for the framework's exception of a DTO service that could not read or write. */
package org.eclipse.osbp.runtime.common.filter;

public class DtoServiceException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public DtoServiceException(String message, Throwable cause) {
		super(message, cause);
	}
}
