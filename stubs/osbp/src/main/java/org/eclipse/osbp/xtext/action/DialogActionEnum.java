/* Stand-in for the action DSL's dialog button ids: the button ids that the toolbars tag their items with and the actions send. */
package org.eclipse.osbp.xtext.action;

public enum DialogActionEnum {
	DIALOG_ACTION_NEW,
	DIALOG_ACTION_SAVE,
	DIALOG_ACTION_DELETE,
	DIALOG_ACTION_CANCEL,
	DIALOG_ACTION_SAVE_AND_NEW,
	DIALOG_ACTION_SAVE_AS_NEW
}
