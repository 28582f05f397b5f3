/*
 * Tests the task datamart against a stub task client bound in place of the real one. The stub
 * records the `all` flag of every list request and returns one task only when all tasks are asked
 * for. The test checks that the datamart gives no result without a user. With a user, it asks
 * first for the user's own tasks and then for all of them, and lays the single task out as one row
 * of eight columns.
 */
package net.pelnono.sample.foodmart.datamarts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.eclipse.osbp.bpm.api.BPMOperation;
import org.eclipse.osbp.bpm.api.BPMTaskSummary;
import org.eclipse.osbp.bpm.api.IBPMTaskClient;
import org.eclipse.osbp.bpm.api.IBPMTaskEventNotification;
import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.ui.api.user.IUser;
import org.eclipse.osbp.user.User;
import org.eclipse.osbp.xtext.datamart.common.olap.DerivedCellSet;
import org.junit.Test;

/**
 * The task datamart lists the user's tasks from the task client, all tasks where the user has
 * none of its own.
 */
public class TaskInfoDatamartTest {

	/** A task client that knows the tasks of one user and those of all. */
	private static class TaskClient implements IBPMTaskClient {
		/**
		 * Holds the `all` argument of each getUserTaskList call, in the order of the calls.
		 */
		final List<Boolean> asked = new ArrayList<>();

		@Override
		public List<BPMTaskSummary> getUserTaskList(IUser user, boolean all) {
			asked.add(all);
			// The user's own list is always empty, so the datamart has to fall back to asking for
			// all tasks.
			return all ? Collections.singletonList(new BPMTaskSummary(7L, "orders", 2, "Approve", "order 12", new Date(0)))
					: Collections.<BPMTaskSummary> emptyList();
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

	@Test
	public void listsTheTasksAsRows() {
		TaskClient client = new TaskClient();
		DatamartsServiceBinder.bindTaskClient(client);
		TaskInfoDatamart datamart = new TaskInfoDatamart();
		// No user has been set yet, so no result is built.
		assertNull(datamart.getResults());
		datamart.setUser(new User("Administrator"));
		datamart.renderFilters();
		DerivedCellSet cellSet = datamart.getResults();
		// First the user's own tasks (false), then all tasks (true).
		assertEquals(Arrays.asList(false, true), client.asked);
		assertEquals(8, cellSet.getAxes().get(0).getPositions().size());
		assertEquals(1, cellSet.getAxes().get(1).getPositions().size());
		// Column 0 holds the task id and column 5 holds the description text "order 12".
		assertEquals(7L, cellSet.getCell(Arrays.asList(0, 0)).getValue());
		assertEquals("order 12", cellSet.getCell(Arrays.asList(5, 0)).getValue());
		// Removes the stub from the binder once the assertions pass.
		DatamartsServiceBinder.unbindTaskClient(client);
	}
}
