/* Stand-in for the framework's PDF export of a table: a document with the title and a table of the headers and rows. */
package org.eclipse.osbp.xtext.table.common.export;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import org.eclipse.osbp.ui.api.themes.IThemeResourceService;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.vaadin.ui.Table;

public class PdfExport extends TableExport {

	public PdfExport(Table table, IThemeResourceService themeResourceService) {
		super(table, themeResourceService);
	}

	@Override
	protected String getExtension() {
		return "pdf";
	}

	@Override
	protected void write(File file, List<String> headers, List<List<String>> rows) throws IOException {
		Document document = new Document(PageSize.A4.rotate());
		try (OutputStream out = new FileOutputStream(file)) {
			PdfWriter.getInstance(document, out);
			document.open();
			document.add(new Paragraph(getReportTitle()));
			PdfPTable table = new PdfPTable(Math.max(1, headers.size()));
			table.setHeaderRows(1);
			for (String header : headers) {
				table.addCell(header);
			}
			for (List<String> row : rows) {
				for (String value : row) {
					table.addCell(value);
				}
			}
			table.completeRow();
			document.add(table);
			document.close();
		} catch (DocumentException e) {
			throw new IOException(e);
		}
	}
}
