/* Stand-in for the action DSL's workload button ids: the button ids that the toolbars tag their items with and the actions send. */
package org.eclipse.osbp.xtext.action;

public enum SelectWorkloadActionEnum {
	WORKLOAD_SELECT_ACTION_ADD_ALL,
	WORKLOAD_SELECT_ACTION_REMOVE_ALL
}
