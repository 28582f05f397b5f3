/* Stand-in for the framework's authorization terms: what kind of thing a right is for, and which right. */
package org.eclipse.osbp.ui.api.useraccess;

public abstract class AbstractAuthorization {

	public enum Group {
		DTO, ENTITY
	}

	public enum Action {
		CREATABLE, UPDATABLE, DELETABLE
	}
}
