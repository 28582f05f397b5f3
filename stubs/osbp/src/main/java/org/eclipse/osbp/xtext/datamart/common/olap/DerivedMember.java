/* Stand-in for the framework's cell set member: a cube member or an SQL column or row label, with caption, unique name, level and type. */
package org.eclipse.osbp.xtext.datamart.common.olap;

import mondrian.olap.Member;

public class DerivedMember {

	/** A hierarchy or level, known here by its name. */
	public static class Named {
		private final String name;

		Named(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}
	}

	private final String caption;
	private final String uniqueName;
	private final Named hierarchy;
	private final Named level;
	private final Member.MemberType type;

	public DerivedMember(String caption, String uniqueName, String hierarchyName, String levelName, Member.MemberType type) {
		this.caption = caption;
		this.uniqueName = uniqueName;
		this.hierarchy = new Named(hierarchyName);
		this.level = new Named(levelName);
		this.type = type;
	}

	/** A copy of a Mondrian member, readable after its connection closed. */
	public DerivedMember(Member member) {
		this(member.getCaption(), member.getUniqueName(), member.getHierarchy().getName(), member.getLevel().getName(),
				member.getMemberType());
	}

	public String getCaption() {
		return caption;
	}

	public String getUniqueName() {
		return uniqueName;
	}

	public Named getHierarchy() {
		return hierarchy;
	}

	public Named getLevel() {
		return level;
	}

	public Member.MemberType getType() {
		return type;
	}

	@Override
	public String toString() {
		return uniqueName;
	}
}
