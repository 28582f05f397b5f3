/* Stand-in for the framework's state machine data provider: named data sources backed by DTO services. */
package org.eclipse.osbp.ui.api.statemachine;

public interface IDataProvider {

	/** Receives a DTO under a data source name. */
	interface Provider {
		void set(Provider provider, String name, Object value);
	}

	/** Registers the data source name for a DTO class. */
	void addDatasource(String name, Class<?> dtoClass);
}
