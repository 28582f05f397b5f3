/* Stand-in for the framework's CSV export of a table: a header line and a line per row, separated by semicolons. */
package org.eclipse.osbp.xtext.table.common.export;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.eclipse.osbp.ui.api.themes.IThemeResourceService;

import com.vaadin.ui.Table;

public class CsvExport extends TableExport {

	public CsvExport(Table table, IThemeResourceService themeResourceService) {
		super(table, themeResourceService);
	}

	@Override
	protected String getExtension() {
		return "csv";
	}

	@Override
	protected void write(File file, List<String> headers, List<List<String>> rows) throws IOException {
		try (PrintWriter out = new PrintWriter(file, StandardCharsets.UTF_8)) {
			out.println(line(headers));
			for (List<String> row : rows) {
				out.println(line(row));
			}
		}
	}

	private static String line(List<String> values) {
		StringBuilder line = new StringBuilder();
		for (String value : values) {
			if (line.length() > 0) {
				line.append(';');
			}
			String text = value == null ? "" : value;
			if (text.contains(";") || text.contains("\"") || text.contains("\n")) {
				text = '"' + text.replace("\"", "\"\"") + '"';
			}
			line.append(text);
		}
		return line.toString();
	}
}
