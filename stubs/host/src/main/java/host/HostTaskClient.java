/*
 * Stand-in for the workbench's BPM task client. No process engine runs in the host and no
 * process definitions ship, so no process creates tasks: the client has none, no operation
 * finds its task, and no task event is ever raised for its subscribers.
 */
package host;

import java.util.Collections;
import java.util.List;

import org.eclipse.osbp.bpm.api.BPMOperation;
import org.eclipse.osbp.bpm.api.BPMTaskSummary;
import org.eclipse.osbp.bpm.api.IBPMTaskClient;
import org.eclipse.osbp.bpm.api.IBPMTaskEventNotification;
import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.ui.api.user.IUser;

public class HostTaskClient implements IBPMTaskClient {

	@Override
	public List<BPMTaskSummary> getUserTaskList(IUser user, boolean all) {
		return Collections.emptyList();
	}

	@Override
	public BPMTaskSummary getUserTask(Long taskId, IUser user) {
		return null;
	}

	@Override
	public boolean operations(long taskId, IUser user, IUser targetUser, BPMOperation operation) {
		return false;
	}

	@Override
	public IDto getWorkloadDto(BPMTaskSummary taskSummary) {
		return null;
	}

	@Override
	public void subscribeTaskEventNotification(IBPMTaskEventNotification notification) {
	}

	@Override
	public void unsubscribeTaskEventNotification(IBPMTaskEventNotification notification) {
	}

	@Override
	public void subscribeProcessCompletedEventNotification(IBPMTaskEventNotification notification) {
	}

	@Override
	public void unsubscribeProcessCompletedEventNotification(IBPMTaskEventNotification notification) {
	}
}
