/*
 * Stand-in for the action DSL's task helper: decides from the BPM task summary in the context
 * (the task chosen in the task list) which task operations its state allows, as the human task
 * life cycle does.
 */
package org.eclipse.osbp.xtext.action.common;

import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.osbp.bpm.api.BPMStatus;
import org.eclipse.osbp.bpm.api.BPMTaskSummary;

public final class TaskHelper {

	private TaskHelper() {
	}

	private static boolean statusIn(IEclipseContext eclipseContext, BPMStatus... states) {
		BPMTaskSummary summary = eclipseContext.get(BPMTaskSummary.class);
		if (summary == null) {
			return false;
		}
		for (BPMStatus status : states) {
			if (status == summary.getStatus()) {
				return true;
			}
		}
		return false;
	}

	public static boolean claimCanExecute(IEclipseContext eclipseContext) {
		return statusIn(eclipseContext, BPMStatus.Ready);
	}

	public static boolean startCanExecute(IEclipseContext eclipseContext) {
		return statusIn(eclipseContext, BPMStatus.Ready, BPMStatus.Reserved);
	}

	public static boolean resumeCanExecute(IEclipseContext eclipseContext) {
		return statusIn(eclipseContext, BPMStatus.Suspended);
	}

	public static boolean stopCanExecute(IEclipseContext eclipseContext) {
		return statusIn(eclipseContext, BPMStatus.InProgress);
	}

	public static boolean releaseCanExecute(IEclipseContext eclipseContext) {
		return statusIn(eclipseContext, BPMStatus.Reserved, BPMStatus.InProgress);
	}

	public static boolean suspendCanExecute(IEclipseContext eclipseContext) {
		return statusIn(eclipseContext, BPMStatus.Ready, BPMStatus.Reserved, BPMStatus.InProgress);
	}

	public static boolean completeCanExecute(IEclipseContext eclipseContext) {
		return statusIn(eclipseContext, BPMStatus.InProgress);
	}

	/** The id of the task in the context, or null. */
	public static Long getTaskId(IEclipseContext eclipseContext) {
		BPMTaskSummary summary = eclipseContext.get(BPMTaskSummary.class);
		return summary == null ? null : summary.getId();
	}
}
