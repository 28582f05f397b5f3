/*
 * Keeps the persistence, DSL metadata, user-access, BPM engine and task-client services in static
 * fields that the datamarts read through plain getters. Each bind method stores its argument and
 * each unbind method clears the field. The datamarts here read the persistence service in
 * connect() and the user-access service in getResults(), so both see null until the matching bind
 * has run.
 */
package net.pelnono.sample.foodmart.datamarts;

import org.eclipse.osbp.bpm.api.IBPMEngine;
import org.eclipse.osbp.bpm.api.IBPMTaskClient;
import org.eclipse.osbp.core.api.persistence.IPersistenceService;
import org.eclipse.osbp.ui.api.metadata.IDSLMetadataService;
import org.eclipse.osbp.ui.api.useraccess.IUserAccessService;

/**
 * The services the foodmart datamarts use, bound (and unbound) by the runtime as declarative
 * services.
 */
public class DatamartsServiceBinder {

	private static IPersistenceService persistenceService;
	private static IDSLMetadataService dslMetadataService;
	private static IUserAccessService userAccessService;
	private static IBPMEngine bpmEngine;
	private static IBPMTaskClient taskClient;

	/**
	 * Not synchronized, unlike the bind and unbind methods, so a read races with a concurrent bind
	 * or unbind.
	 */
	public static IPersistenceService getPersistenceService() {
		return persistenceService;
	}

	public static IDSLMetadataService getDSLMetadataService() {
		return dslMetadataService;
	}

	public static IUserAccessService getUserAccessService() {
		return userAccessService;
	}

	public static IBPMEngine getBpmEngine() {
		return bpmEngine;
	}

	public static IBPMTaskClient getTaskClient() {
		return taskClient;
	}

	public static synchronized void bindPersistenceService(final IPersistenceService service) {
		persistenceService = service;
	}

	/**
	 * Clears the field whatever service is passed, even one other than the one currently bound;
	 * the same holds for every unbind method below.
	 */
	public static synchronized void unbindPersistenceService(final IPersistenceService service) {
		persistenceService = null;
	}

	public static synchronized void bindDSLMetadataService(final IDSLMetadataService service) {
		dslMetadataService = service;
	}

	public static synchronized void unbindDSLMetadataService(final IDSLMetadataService service) {
		dslMetadataService = null;
	}

	public static synchronized void bindUserAccessService(final IUserAccessService service) {
		userAccessService = service;
	}

	public static synchronized void unbindUserAccessService(final IUserAccessService service) {
		userAccessService = null;
	}

	public static synchronized void bindBpmEngine(final IBPMEngine engine) {
		bpmEngine = engine;
	}

	public static synchronized void unbindBpmEngine(final IBPMEngine engine) {
		bpmEngine = null;
	}

	public static synchronized void bindTaskClient(final IBPMTaskClient client) {
		taskClient = client;
	}

	public static synchronized void unbindTaskClient(final IBPMTaskClient client) {
		taskClient = null;
	}
}
