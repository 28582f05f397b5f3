/* Stand-in for the action DSL's task button ids: the button ids that the toolbars tag their items with and the actions send. */
package org.eclipse.osbp.xtext.action;

public enum TaskActionEnum {
	TASK_ACTION_CLAIM,
	TASK_ACTION_START,
	TASK_ACTION_RESUME,
	TASK_ACTION_STOP,
	TASK_ACTION_RELEASE,
	TASK_ACTION_SUSPEND,
	TASK_ACTION_COMPLETE
}
