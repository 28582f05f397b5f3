/*
 * Holds the persistence and user-access services in static fields so any datamart can reach them
 * through the static getters. The bind and unbind methods are synchronized, but the getters read
 * the fields without locking. Each unbind clears its field whatever service is passed.
 */
package net.pelnono.sample.pos.datamarts;

import org.eclipse.osbp.core.api.persistence.IPersistenceService;
import org.eclipse.osbp.ui.api.useraccess.IUserAccessService;

/**
 * The services the POS datamarts use, bound (and unbound) by the runtime as declarative services.
 */
public class DatamartsServiceBinder {

	private static IPersistenceService persistenceService;
	private static IUserAccessService userAccessService;

	public static IPersistenceService getPersistenceService() {
		return persistenceService;
	}

	public static IUserAccessService getUserAccessService() {
		return userAccessService;
	}

	public static synchronized void bindPersistenceService(final IPersistenceService service) {
		persistenceService = service;
	}

	public static synchronized void unbindPersistenceService(final IPersistenceService service) {
		persistenceService = null;
	}

	public static synchronized void bindUserAccessService(final IUserAccessService service) {
		userAccessService = service;
	}

	public static synchronized void unbindUserAccessService(final IUserAccessService service) {
		userAccessService = null;
	}
}
