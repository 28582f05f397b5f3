/* Stand-in for the framework's primary key column of a datamart: the keys of its rows in result order. */
package org.eclipse.osbp.ui.api.datamart;

import java.util.ArrayList;
import java.util.List;

public class DatamartPrimary {

	private final String alias;
	private final String attributeName;
	private final String entityName;
	private final boolean historized;
	private final List<Object> keys = new ArrayList<>();

	public DatamartPrimary(String alias, String attributeName, String entityName, boolean historized) {
		this.alias = alias;
		this.attributeName = attributeName;
		this.entityName = entityName;
		this.historized = historized;
	}

	/** The column alias in the result, e.g. "__Store__ID__". */
	public String getAlias() {
		return alias;
	}

	public String getAttributeName() {
		return attributeName;
	}

	/** The fully qualified entity name. */
	public String getEntityName() {
		return entityName;
	}

	/** The key of each result row, filled row by row when the result is read. */
	public List<Object> getKeys() {
		return keys;
	}
}
