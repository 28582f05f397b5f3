/* Stand-in for the framework's map from a datamart's id columns to the DTOs and attributes they identify. */
package org.eclipse.osbp.xtext.datamart.common;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.osbp.ui.api.datamart.IDataMart.EType;

public class DatamartDtoMapper {

	/** One id column: the DTO (by name) and its attribute that the column holds. */
	public static class Entry {
		public final String dtoName;
		public final String attributeName;
		public final EType type;
		public final String alias;

		Entry(String dtoName, String attributeName, EType type, String alias) {
			this.dtoName = dtoName;
			this.attributeName = attributeName;
			this.type = type;
			this.alias = alias;
		}
	}

	private final List<Entry> entries = new ArrayList<>();

	public DatamartDtoMapper add(String dtoName, String attributeName, EType type, String alias) {
		entries.add(new Entry(dtoName, attributeName, type, alias));
		return this;
	}
}
