/* Stand-in for the framework's BPM task client: the user tasks of a user, the operations on them, their workload DTO and event subscriptions. */
package org.eclipse.osbp.bpm.api;

import java.util.List;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.ui.api.user.IUser;

public interface IBPMTaskClient {

	/** The tasks the user may work on; with all, also those owned by others. */
	List<BPMTaskSummary> getUserTaskList(IUser user, boolean all);

	BPMTaskSummary getUserTask(Long taskId, IUser user);

	/** Does an operation on a task for the user (or for the target user); false where the task's state forbids it. */
	boolean operations(long taskId, IUser user, IUser targetUser, BPMOperation operation);

	IDto getWorkloadDto(BPMTaskSummary taskSummary);

	void subscribeTaskEventNotification(IBPMTaskEventNotification notification);

	void unsubscribeTaskEventNotification(IBPMTaskEventNotification notification);

	void subscribeProcessCompletedEventNotification(IBPMTaskEventNotification notification);

	void unsubscribeProcessCompletedEventNotification(IBPMTaskEventNotification notification);
}
