/* Stand-in for the action DSL's UI button ids: the button ids that the toolbars tag their items with and the actions send. */
package org.eclipse.osbp.xtext.action;

public enum UIActionEnum {
	DATABASE_INFO
}
