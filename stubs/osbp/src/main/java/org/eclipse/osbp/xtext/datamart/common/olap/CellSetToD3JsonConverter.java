/*
 * Stand-in for the framework's converter of a cell set into the JSON of a d3 hierarchy: a root
 * whose children are the rows (nested by the path of the row member's unique name, or flat), each
 * leaf carrying the value of every column under the column's caption.
 */
package org.eclipse.osbp.xtext.datamart.common.olap;

import java.util.ArrayList;
import java.util.List;

import elemental.json.Json;
import elemental.json.JsonArray;
import elemental.json.JsonObject;

public class CellSetToD3JsonConverter {

	/** The caption of each column (axis 0 position), its members' captions joined by " ". */
	public static List<String> getDataColumnNameList(DerivedCellSet cellSet) {
		List<String> names = new ArrayList<>();
		for (DerivedPosition position : cellSet.getAxes().get(0).getPositions()) {
			List<String> captions = new ArrayList<>();
			for (DerivedMember member : position.getMembers()) {
				captions.add(member.getCaption());
			}
			names.add(String.join(" ", captions));
		}
		return names;
	}

	public static String getD3JsonString(DerivedCellSet cellSet, boolean flat) {
		JsonObject root = Json.createObject();
		root.put("name", "root");
		root.put("children", Json.createArray());
		List<String> columns = getDataColumnNameList(cellSet);
		List<DerivedPosition> rows = cellSet.getAxes().size() > 1 ? cellSet.getAxes().get(1).getPositions() : new ArrayList<>();
		for (int row = 0; row < rows.size(); row++) {
			List<DerivedMember> members = rows.get(row).getMembers();
			List<String> path = new ArrayList<>();
			if (flat) {
				path.add(members.get(members.size() - 1).getCaption());
			} else {
				String uniqueName = members.get(members.size() - 1).getUniqueName();
				String[] tokens = uniqueName.substring(1, uniqueName.length() - 1).split("\\]\\.\\[");
				for (int i = tokens.length > 1 ? 1 : 0; i < tokens.length; i++) {
					path.add(tokens[i]);
				}
			}
			JsonObject node = root;
			for (String name : path) {
				node = child(node, name);
			}
			for (int column = 0; column < columns.size(); column++) {
				DerivedCell cell = cellSet.getCell(List.of(column, row));
				Object value = cell == null ? null : cell.getValue();
				if (value instanceof Number) {
					node.put(columns.get(column), ((Number) value).doubleValue());
				} else if (value != null) {
					node.put(columns.get(column), value.toString());
				}
			}
		}
		return root.toJson();
	}

	private static JsonObject child(JsonObject parent, String name) {
		if (!parent.hasKey("children")) {
			parent.put("children", Json.createArray());
		}
		JsonArray children = parent.getArray("children");
		for (int i = 0; i < children.length(); i++) {
			JsonObject child = children.getObject(i);
			if (name.equals(child.getString("name"))) {
				return child;
			}
		}
		JsonObject child = Json.createObject();
		child.put("name", name);
		children.set(children.length(), child);
		return child;
	}
}
