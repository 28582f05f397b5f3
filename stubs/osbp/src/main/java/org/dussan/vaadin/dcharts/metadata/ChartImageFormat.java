/* Stand-in for the dCharts add-on: the format of the chart's image. */
package org.dussan.vaadin.dcharts.metadata;

public enum ChartImageFormat {
	PNG("png", ".png");

	private final String format;
	private final String formatExtension;

	ChartImageFormat(String format, String formatExtension) {
		this.format = format;
		this.formatExtension = formatExtension;
	}

	public String getFormat() {
		return format;
	}

	public String getFormatExtension() {
		return formatExtension;
	}
}
