/* Stand-in for the framework's Excel export of a table: a sheet with the title, the headers and a row per table row. */
package org.eclipse.osbp.xtext.table.common.export;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.eclipse.osbp.ui.api.themes.IThemeResourceService;

import com.vaadin.ui.Table;

public class ExcelExport extends TableExport {

	public ExcelExport(Table table, IThemeResourceService themeResourceService) {
		super(table, themeResourceService);
	}

	@Override
	protected String getExtension() {
		return "xls";
	}

	@Override
	protected void write(File file, List<String> headers, List<List<String>> rows) throws IOException {
		try (HSSFWorkbook workbook = new HSSFWorkbook(); OutputStream out = new FileOutputStream(file)) {
			Sheet sheet = workbook.createSheet(getReportTitle().replaceAll("[\\[\\]*/\\\\?:]", "_"));
			sheet.createRow(0).createCell(0).setCellValue(getReportTitle());
			fill(sheet.createRow(1), headers);
			for (int i = 0; i < rows.size(); i++) {
				fill(sheet.createRow(i + 2), rows.get(i));
			}
			workbook.write(out);
		}
	}

	private static void fill(Row row, List<String> values) {
		for (int i = 0; i < values.size(); i++) {
			row.createCell(i).setCellValue(values.get(i));
		}
	}
}
