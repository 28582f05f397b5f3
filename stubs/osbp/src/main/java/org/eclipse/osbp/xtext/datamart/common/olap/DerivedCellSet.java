/*
 * Stand-in for the framework's cell set: the result of a datamart as axes of positions of members
 * and a cell per coordinate, read in full from an SQL result (SqlCellSet) or a Mondrian result,
 * so that it stays readable after the connection closed.
 */
package org.eclipse.osbp.xtext.datamart.common.olap;

import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mondrian.olap.Axis;
import mondrian.olap.Cell;
import mondrian.olap.Member;
import mondrian.olap.Position;
import mondrian.olap.Result;

import org.eclipse.osbp.ui.api.metadata.IDSLMetadataService;
import org.eclipse.osbp.ui.api.user.IUser;
import org.eclipse.osbp.xtext.datamart.common.sql.OperativeDtoContainer;
import org.eclipse.osbp.xtext.datamart.common.sql.SqlCellSet;

public class DerivedCellSet {

	private final List<DerivedAxis> axes;
	private final Map<List<Integer>, DerivedCell> cells;
	private final OperativeDtoContainer operativeDtoContainer;

	/** The rows of an SQL query or of a task list. */
	public DerivedCellSet(SqlCellSet sqlCellSet, ResultSetMetaData metaData, IDSLMetadataService dslMetadataService, IUser user) {
		this.axes = sqlCellSet.getAxes();
		this.cells = sqlCellSet.getCells();
		this.operativeDtoContainer = sqlCellSet.getOperativeDtoContainer();
	}

	/** The result of an MDX query, copied position by position and cell by cell. */
	public DerivedCellSet(Result result, IDSLMetadataService dslMetadataService, IUser user) {
		this.operativeDtoContainer = null;
		this.axes = new ArrayList<>();
		this.cells = new HashMap<>();
		if (result == null) {
			return;
		}
		Axis[] resultAxes = result.getAxes();
		int[] sizes = new int[resultAxes.length];
		for (int i = 0; i < resultAxes.length; i++) {
			List<DerivedPosition> positions = new ArrayList<>();
			for (Position position : resultAxes[i].getPositions()) {
				List<DerivedMember> members = new ArrayList<>();
				for (Member member : position) {
					members.add(new DerivedMember(member));
				}
				positions.add(new DerivedPosition(members));
			}
			sizes[i] = positions.size();
			axes.add(new DerivedAxis(positions));
		}
		if (Arrays.stream(sizes).anyMatch(size -> size == 0)) {
			return;
		}
		int[] coordinate = new int[sizes.length];
		while (true) {
			Cell cell = result.getCell(coordinate);
			List<Integer> key = toList(coordinate);
			cells.put(key, new DerivedCell(cell.isNull() ? null : cell.getValue(), cell.getFormattedValue()));
			int axis = 0;
			while (axis < sizes.length && ++coordinate[axis] == sizes[axis]) {
				coordinate[axis] = 0;
				axis++;
			}
			if (axis == sizes.length) {
				break;
			}
		}
	}

	private static List<Integer> toList(int[] coordinate) {
		List<Integer> list = new ArrayList<>(coordinate.length);
		for (int index : coordinate) {
			list.add(index);
		}
		return list;
	}

	public List<DerivedAxis> getAxes() {
		return axes;
	}

	/** The cell at a position index per axis (columns, rows, pages ...); null outside the cell set. */
	public DerivedCell getCell(List<Integer> coordinate) {
		return cells.get(coordinate.size() > axes.size() ? coordinate.subList(0, axes.size()) : coordinate);
	}

	public OperativeDtoContainer getOperativeDtoContainer() {
		return operativeDtoContainer;
	}
}
