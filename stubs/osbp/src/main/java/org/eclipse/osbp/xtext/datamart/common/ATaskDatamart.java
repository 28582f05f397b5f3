/* Stand-in for the framework's base of the task datamarts, whose rows are the user's BPM tasks. */
package org.eclipse.osbp.xtext.datamart.common;

import java.sql.Connection;

public abstract class ATaskDatamart extends ADatamart {

	public abstract Connection connect();

	/** The whole result comes at once: never more to load. */
	@Override
	public boolean isMoreToLoad() {
		return false;
	}
}
