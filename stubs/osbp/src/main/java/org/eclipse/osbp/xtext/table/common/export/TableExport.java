/*
 * Stand-in for the table export of the framework's tables: writes the rows of a table (its visible
 * container columns, with their headers and the values as the table shows them) into a file of
 * the export's format and hands the file to the browser.
 */
package org.eclipse.osbp.xtext.table.common.export;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.osbp.ui.api.themes.IThemeResourceService;
import org.eclipse.osbp.xtext.table.common.CellSetIndexedContainer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.vaadin.data.Property;
import com.vaadin.server.FileResource;
import com.vaadin.ui.Table;
import com.vaadin.ui.UI;

public abstract class TableExport {

	private static final Logger LOGGER = LoggerFactory.getLogger(TableExport.class);
	/** the folder the exports are written to */
	public static final String EXPORT_FOLDER = "exports";

	private final Table table;
	protected final IThemeResourceService themeResourceService;
	private boolean excludeCollapsedColumns;
	private String reportTitle = "export";

	protected TableExport(Table table, IThemeResourceService themeResourceService) {
		this.table = table;
		this.themeResourceService = themeResourceService;
	}

	public void excludeCollapsedColumns() {
		excludeCollapsedColumns = true;
	}

	public void setReportTitle(String reportTitle) {
		if (reportTitle != null && !reportTitle.isEmpty()) {
			this.reportTitle = reportTitle;
		}
	}

	public String getReportTitle() {
		return reportTitle;
	}

	/** Writes the file and opens it in the browser; false if it could not be written. */
	public boolean export() {
		try {
			File folder = new File(System.getProperty("java.io.tmpdir"), EXPORT_FOLDER);
			Files.createDirectories(folder.toPath());
			File file = new File(folder, reportTitle.replaceAll("[^\\w.-]+", "_") + "-" + System.currentTimeMillis() + "." + getExtension());
			write(file, headers(), rows());
			UI ui = UI.getCurrent();
			if (ui != null) {
				ui.getPage().open(new FileResource(file), "_blank", false);
			}
			return true;
		} catch (IOException e) {
			LOGGER.error("export of " + reportTitle + " failed", e);
			return false;
		}
	}

	protected abstract String getExtension();

	/** Writes the title, the headers and the rows into the file. */
	protected abstract void write(File file, List<String> headers, List<List<String>> rows) throws IOException;

	private List<Object> columns() {
		List<Object> columns = new ArrayList<>();
		for (Object column : table.getVisibleColumns()) {
			if (table.getContainerPropertyIds().contains(column) && !(excludeCollapsedColumns && table.isColumnCollapsed(column))) {
				columns.add(column);
			}
		}
		return columns;
	}

	private List<String> headers() {
		List<String> headers = new ArrayList<>();
		for (Object column : columns()) {
			headers.add(table.getColumnHeader(column));
		}
		return headers;
	}

	private List<List<String>> rows() {
		List<Object> columns = columns();
		List<List<String>> rows = new ArrayList<>();
		for (Object itemId : table.getItemIds()) {
			List<String> row = new ArrayList<>();
			for (Object column : columns) {
				Property<?> property = table.getContainerProperty(itemId, column);
				Object value = property == null ? null : property.getValue();
				if (table.getContainerDataSource() instanceof CellSetIndexedContainer) {
					row.add(((CellSetIndexedContainer) table.getContainerDataSource()).format(column, value));
				} else {
					row.add(value == null ? "" : value.toString());
				}
			}
			rows.add(row);
		}
		return rows;
	}
}
