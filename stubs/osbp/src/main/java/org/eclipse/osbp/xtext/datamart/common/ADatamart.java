/* Stand-in for the framework's common part of all datamarts: the user, the lazily made filters and their conditions. */
package org.eclipse.osbp.xtext.datamart.common;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.osbp.ui.api.datamart.DatamartFilter;
import org.eclipse.osbp.ui.api.datamart.IDataMart;
import org.eclipse.osbp.ui.api.user.IUser;

public abstract class ADatamart implements IDataMart {

	/** The name the vendor independent statements use for a table of one row and one column. */
	public static final String ONE_ROW_ONE_COLUMN_TABLE = "{{ONE_ROW_ONE_COLUMN_TABLE}}";

	protected IUser user;
	private ArrayList<DatamartFilter> filters;
	private final Map<String, String> defaultTypesProp = new LinkedHashMap<>();

	/** The datamart's filters, made on first use (not in the constructor: they may read the subclass's fields). */
	protected abstract ArrayList<DatamartFilter> initializeFilterMap();

	@Override
	public ArrayList<DatamartFilter> getFilters() {
		if (filters == null) {
			filters = initializeFilterMap();
		}
		return filters;
	}

	/** Computes each filter's condition from its selection. */
	public void computeConditions() {
		for (DatamartFilter filter : getFilters()) {
			filter.computeCondition();
		}
	}

	/** The filter's statement for this database (H2, whose one-row table is DUAL). */
	public String getVendorSql(DatamartFilter filter) {
		return filter.getSql().replace(ONE_ROW_ONE_COLUMN_TABLE, "DUAL");
	}

	/** No type properties where a datamart declares none. */
	@Override
	public Map<String, String> getTypesProp() {
		return defaultTypesProp;
	}

	public abstract void disconnect();
}
