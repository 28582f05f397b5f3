/* Stand-in for the framework's binder of the datamart services, bound by the host as a declarative service would be. */
package org.eclipse.osbp.xtext.datamart.common;

import org.eclipse.osbp.core.api.persistence.IPersistenceService;
import org.eclipse.osbp.ui.api.metadata.IDSLMetadataService;

public class DatamartsServiceBinder {

	private static volatile IPersistenceService persistenceService;
	private static volatile IDSLMetadataService dslMetadataService;

	public static IDSLMetadataService getDSLMetadataService() {
		return dslMetadataService;
	}

	/** The row limit of a limited fetch for the datamart class's statement, the default where none is set or no service is bound. */
	public static Integer getLimitConfiguration4Statement(String statementId, int defaultLimit) {
		IPersistenceService service = persistenceService;
		return service == null ? defaultLimit : service.getLimitConfiguration4Statement(statementId, defaultLimit);
	}

	public static void bindPersistenceService(IPersistenceService service) {
		persistenceService = service;
	}

	public static void bindDSLMetadataService(IDSLMetadataService service) {
		dslMetadataService = service;
	}
}
