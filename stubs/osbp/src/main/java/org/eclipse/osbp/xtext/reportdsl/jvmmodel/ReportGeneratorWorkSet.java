/*
 * Stand-in for the report DSL's generator work set, which holds the layout generated for a report
 * that ships no design: here one table per data set, put out as HTML or, through OpenPDF, as PDF.
 */
package org.eclipse.osbp.xtext.reportdsl.jvmmodel;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

public class ReportGeneratorWorkSet {

	private record Table(String name, List<String> headers, List<List<String>> rows) {
	}

	private final List<Table> tables = new ArrayList<>();

	public void clear() {
		tables.clear();
	}

	/** Adds a data set's table: its column headers and its rows (one text per column). */
	public void addTable(String name, List<String> headers, List<List<String>> rows) {
		tables.add(new Table(name, headers, rows));
	}

	/** The report as an HTML fragment; the title is left out when null. */
	public String toHtml(String title) {
		StringBuilder html = new StringBuilder("<div class=\"os-report\">");
		if (title != null) {
			html.append("<h2>").append(escape(title)).append("</h2>");
		}
		for (Table table : tables) {
			html.append("<table border=\"1\" cellspacing=\"0\" cellpadding=\"3\"><caption>").append(escape(table.name())).append("</caption><tr>");
			for (String header : table.headers()) {
				html.append("<th>").append(escape(header)).append("</th>");
			}
			html.append("</tr>");
			for (List<String> row : table.rows()) {
				html.append("<tr>");
				for (String value : row) {
					html.append("<td>").append(escape(value)).append("</td>");
				}
				html.append("</tr>");
			}
			html.append("</table>");
		}
		return html.append("</div>").toString();
	}

	/** The report as a PDF document; the title is left out when null. */
	public byte[] toPdf(String title) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// a landscape A4 page, wider where a table has more columns than fit on it
		int columns = tables.stream().mapToInt(table -> table.headers().size()).max().orElse(0);
		Document document = new Document(new Rectangle(Math.max(PageSize.A4.getHeight(), 64f * columns), PageSize.A4.getWidth()), 24, 24, 24, 24);
		PdfWriter.getInstance(document, out);
		document.open();
		if (title != null) {
			document.add(new Paragraph(title, FontFactory.getFont(FontFactory.HELVETICA_BOLD, 14)));
		}
		Font headerFont = FontFactory.getFont(FontFactory.HELVETICA_BOLD, 8);
		Font font = FontFactory.getFont(FontFactory.HELVETICA, 8);
		for (Table table : tables) {
			document.add(new Paragraph(table.name(), FontFactory.getFont(FontFactory.HELVETICA_BOLD, 10)));
			PdfPTable pdfTable = new PdfPTable(Math.max(1, table.headers().size()));
			pdfTable.setWidthPercentage(100);
			// a table of header rows alone would not be drawn
			pdfTable.setHeaderRows(table.rows().isEmpty() ? 0 : 1);
			pdfTable.setSpacingBefore(4);
			pdfTable.setSpacingAfter(12);
			for (String header : table.headers()) {
				PdfPCell cell = new PdfPCell(new Phrase(header, headerFont));
				cell.setBackgroundColor(Color.LIGHT_GRAY);
				pdfTable.addCell(cell);
			}
			if (table.headers().isEmpty()) {
				pdfTable.addCell(new Phrase("", headerFont));
			}
			for (List<String> row : table.rows()) {
				for (String value : row) {
					PdfPCell cell = new PdfPCell(new Phrase(value, font));
					cell.setHorizontalAlignment(Element.ALIGN_LEFT);
					pdfTable.addCell(cell);
				}
			}
			document.add(pdfTable);
		}
		document.close();
		return out.toByteArray();
	}

	private static String escape(String text) {
		return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
