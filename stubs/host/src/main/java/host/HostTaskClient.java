/*
 * Stand-in for the workbench's BPM task client. No process engine runs in the host and no
 * process definitions ship, so no process creates tasks; the client keeps the tasks added to it
 * with their workload DTOs, moves them through the human task states on each operation, and
 * tells its subscribers.
 */
package host;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.osbp.bpm.api.BPMOperation;
import org.eclipse.osbp.bpm.api.BPMStatus;
import org.eclipse.osbp.bpm.api.BPMTaskEventType;
import org.eclipse.osbp.bpm.api.BPMTaskSummary;
import org.eclipse.osbp.bpm.api.BPMTaskUserEvent;
import org.eclipse.osbp.bpm.api.IBPMTaskClient;
import org.eclipse.osbp.bpm.api.IBPMTaskEventNotification;
import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.ui.api.user.IUser;

public class HostTaskClient implements IBPMTaskClient {

	private final Map<Long, BPMTaskSummary> tasks = new LinkedHashMap<>();
	private final Map<Long, IDto> workloads = new LinkedHashMap<>();
	private final List<IBPMTaskEventNotification> taskListeners = new CopyOnWriteArrayList<>();
	private final List<IBPMTaskEventNotification> processListeners = new CopyOnWriteArrayList<>();

	/** Adds a task with its workload DTO. */
	public synchronized void addTask(BPMTaskSummary task, IDto workload) {
		tasks.put(task.getId(), task);
		workloads.put(task.getId(), workload);
	}

	@Override
	public synchronized List<BPMTaskSummary> getUserTaskList(IUser user, boolean all) {
		List<BPMTaskSummary> list = new ArrayList<>();
		for (BPMTaskSummary task : tasks.values()) {
			if (all || task.getActualOwner() == null || task.getActualOwner().equals(user.getUserName())) {
				list.add(task);
			}
		}
		return list;
	}

	@Override
	public synchronized BPMTaskSummary getUserTask(Long taskId, IUser user) {
		return tasks.get(taskId);
	}

	@Override
	public boolean operations(long taskId, IUser user, IUser targetUser, BPMOperation operation) {
		BPMTaskSummary task;
		synchronized (this) {
			task = tasks.get(taskId);
			if (task == null || !allowed(task.getStatus(), operation)) {
				return false;
			}
			switch (operation) {
			case Claim:
				task.setActualOwner((targetUser != null ? targetUser : user).getUserName());
				task.setStatus(BPMStatus.Reserved);
				break;
			case Start:
			case Resume:
				task.setActualOwner(user.getUserName());
				task.setStatus(BPMStatus.InProgress);
				break;
			case Stop:
				task.setStatus(BPMStatus.Reserved);
				break;
			case Release:
				task.setActualOwner(null);
				task.setStatus(BPMStatus.Ready);
				break;
			case Suspend:
				task.setStatus(BPMStatus.Suspended);
				break;
			case Complete:
				task.setStatus(BPMStatus.Completed);
				break;
			}
		}
		BPMTaskUserEvent event = new BPMTaskUserEvent(taskId, user.getUserName());
		for (IBPMTaskEventNotification listener : taskListeners) {
			listener.notifyTaskEvent(BPMTaskEventType.valueOf(operation.name()), event);
		}
		if (operation == BPMOperation.Complete) {
			for (IBPMTaskEventNotification listener : processListeners) {
				listener.notifyProcessCompletedEvent();
			}
		}
		return true;
	}

	private static boolean allowed(BPMStatus status, BPMOperation operation) {
		switch (operation) {
		case Claim:
			return status == BPMStatus.Ready;
		case Start:
			return status == BPMStatus.Ready || status == BPMStatus.Reserved;
		case Resume:
			return status == BPMStatus.Suspended;
		case Stop:
		case Complete:
			return status == BPMStatus.InProgress;
		case Release:
			return status == BPMStatus.Reserved || status == BPMStatus.InProgress;
		case Suspend:
			return status == BPMStatus.Ready || status == BPMStatus.Reserved || status == BPMStatus.InProgress;
		default:
			return false;
		}
	}

	@Override
	public synchronized IDto getWorkloadDto(BPMTaskSummary taskSummary) {
		return workloads.get(taskSummary.getId());
	}

	@Override
	public void subscribeTaskEventNotification(IBPMTaskEventNotification notification) {
		taskListeners.add(notification);
	}

	@Override
	public void unsubscribeTaskEventNotification(IBPMTaskEventNotification notification) {
		taskListeners.remove(notification);
	}

	@Override
	public void subscribeProcessCompletedEventNotification(IBPMTaskEventNotification notification) {
		processListeners.add(notification);
	}

	@Override
	public void unsubscribeProcessCompletedEventNotification(IBPMTaskEventNotification notification) {
		processListeners.remove(notification);
	}
}
