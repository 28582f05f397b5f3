/* Stand-in for the framework's cell set position: the members that label one column, row or page. */
package org.eclipse.osbp.xtext.datamart.common.olap;

import java.util.List;

public class DerivedPosition {

	private final List<DerivedMember> members;

	public DerivedPosition(List<DerivedMember> members) {
		this.members = members;
	}

	public List<DerivedMember> getMembers() {
		return members;
	}
}
