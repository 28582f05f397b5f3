/* Stand-in for the framework's datamart interface: a named query (SQL, MDX or task list) with filters, whose result is a cell set. */
package org.eclipse.osbp.ui.api.datamart;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.osbp.ui.api.user.IUser;
import org.eclipse.osbp.xtext.datamart.common.olap.DerivedCellSet;

public interface IDataMart {

	/** The type of a result column, as the datamart declares it. */
	enum EType {
		NONE, STRING, INTEGER, LONG, DOUBLE, BOOLEAN, DATE, TIMESTAMP, BLOPMAPPING, LENUM
	}

	/** Whether a result column is shown. */
	enum AttributeVisibility {
		HIDDEN, VISIBLE
	}

	String getName();

	IUser getUser();

	void setUser(IUser user);

	Map<String, EType> getIdMap();

	Map<String, EType> getTypesMap();

	Map<String, String> getTypesProp();

	Map<String, DatamartPrimary> getPrimaryList();

	List<Object> getPrimaryListKeys(String columnId);

	boolean contains(Object key);

	String getPrimaryFilterId();

	void clearCache();

	String getResultAttribute(String attributeName);

	String getPersistenceUnit();

	ArrayList<DatamartFilter> getFilters();

	void renderFilters();

	DerivedCellSet getResults();

	boolean isMoreToLoad();
}
