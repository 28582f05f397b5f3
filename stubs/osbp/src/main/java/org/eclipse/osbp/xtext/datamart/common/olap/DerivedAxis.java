/* Stand-in for the framework's cell set axis: its positions in order (axis 0 columns, 1 rows, 2 pages). */
package org.eclipse.osbp.xtext.datamart.common.olap;

import java.util.List;

public class DerivedAxis {

	private final List<DerivedPosition> positions;

	public DerivedAxis(List<DerivedPosition> positions) {
		this.positions = positions;
	}

	public List<DerivedPosition> getPositions() {
		return positions;
	}
}
