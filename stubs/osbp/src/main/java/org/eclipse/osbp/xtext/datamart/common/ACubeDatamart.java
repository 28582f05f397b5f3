/* Stand-in for the framework's base of the cube datamarts, whose statements are MDX run on Mondrian. */
package org.eclipse.osbp.xtext.datamart.common;

import mondrian.rolap.RolapConnection;

public abstract class ACubeDatamart extends ADatamart {

	public abstract RolapConnection connect();

	/** The MDX with the filters' selections in place of their placeholders. */
	public abstract String applyFilters();

	/** The whole result comes at once: never more to load. */
	@Override
	public boolean isMoreToLoad() {
		return false;
	}
}
