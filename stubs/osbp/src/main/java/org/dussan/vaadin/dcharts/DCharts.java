/*
 * Stand-in for the dCharts add-on's chart component. It does not rebuild the add-on's browser
 * renderer: show() draws the series it is given plainly on the server (one line per data point:
 * its label, a bar for its first value, and its values) and shows that picture, which is also the
 * image the chart's download streams.
 */
package org.dussan.vaadin.dcharts;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;

import org.dussan.vaadin.dcharts.base.elements.XYaxis;
import org.dussan.vaadin.dcharts.base.elements.XYseries;
import org.dussan.vaadin.dcharts.data.DataSeries;
import org.dussan.vaadin.dcharts.metadata.ChartImageFormat;
import org.dussan.vaadin.dcharts.options.Options;

import com.vaadin.server.StreamResource;
import com.vaadin.ui.CustomComponent;
import com.vaadin.ui.Image;

public class DCharts extends CustomComponent {

	private static final long serialVersionUID = 1L;
	private static final AtomicLong IMAGES = new AtomicLong();
	private static final int LINE = 18;
	private static final int LABEL_WIDTH = 280;
	private static final int BAR_WIDTH = 320;
	private static final int WIDTH = LABEL_WIDTH + BAR_WIDTH + 200;

	private final Image image = new Image();
	private DataSeries dataSeries = new DataSeries();
	private Options options = new Options();
	private boolean enableChartImageChangeEvent;
	private transient BufferedImage chartImage;

	public DCharts() {
		setCompositionRoot(image);
	}

	public DCharts setDataSeries(DataSeries dataSeries) {
		this.dataSeries = dataSeries;
		return this;
	}

	public DataSeries getDataSeries() {
		return dataSeries;
	}

	public DCharts setOptions(Options options) {
		this.options = options;
		return this;
	}

	public DCharts setEnableChartImageChangeEvent(boolean enableChartImageChangeEvent) {
		this.enableChartImageChangeEvent = enableChartImageChangeEvent;
		return this;
	}

	/** Draws the series and shows the picture. */
	public DCharts show() {
		chartImage = draw();
		byte[] png = encode(chartImage);
		image.setSource(new StreamResource(() -> new ByteArrayInputStream(png),
				"chart" + IMAGES.incrementAndGet() + getChartImageFormat().getFormatExtension()));
		return this;
	}

	/** The chart's image, once shown and when image change events are enabled; else null. */
	public BufferedImage getChartImage() {
		return enableChartImageChangeEvent ? chartImage : null;
	}

	public ChartImageFormat getChartImageFormat() {
		return ChartImageFormat.PNG;
	}

	/**
	 * Every renderer kind (bar, pie, line, bubble, donut or gauge) is drawn here as the same list
	 * of horizontal bars, unlike the add-on's browser charts; each bar is scaled to the largest
	 * absolute first value, so a 5 beside a largest of 10 fills 160 of the 320 pixels, and a
	 * negative value draws as long as its positive.
	 */
	private BufferedImage draw() {
		List<Object[]> lines = new ArrayList<>(); // {series index, text, bar value or null}
		DecimalFormat plain = new DecimalFormat("0.##########", DecimalFormatSymbols.getInstance(Locale.ROOT)); // 210, not 2.1E+2
		double max = 0;
		List<Object> ticks = ticks();
		List<List<Object>> series = dataSeries.getSeries();
		for (int s = 0; s < series.size(); s++) {
			lines.add(new Object[] { s, seriesLabel(s), null });
			List<Object> points = series.get(s);
			for (int p = 0; p < points.size(); p++) {
				Object point = points.get(p);
				Object[] values = point instanceof Object[] ? (Object[]) point : new Object[] { point };
				StringBuilder label = new StringBuilder();
				StringBuilder numbers = new StringBuilder();
				Double bar = null;
				for (Object value : values) {
					if (value instanceof Number) {
						numbers.append(numbers.length() > 0 ? ", " : "").append(plain.format(value));
						if (bar == null) {
							bar = ((Number) value).doubleValue();
						}
					} else if (value != null) {
						label.append(label.length() > 0 ? " " : "").append(value);
					}
				}
				if (label.length() == 0) {
					label.append(p < ticks.size() ? String.valueOf(ticks.get(p)) : String.valueOf(p + 1));
				}
				if (bar != null) {
					max = Math.max(max, Math.abs(bar));
				}
				lines.add(new Object[] { s, "  " + label, bar, numbers.toString() });
			}
		}
		String title = options.getSeriesDefaults() != null && options.getSeriesDefaults().getRenderer() != null
				? options.getSeriesDefaults().getRenderer().name()
				: "LINE";
		BufferedImage picture = new BufferedImage(WIDTH, LINE * (lines.size() + 2), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = picture.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, picture.getWidth(), picture.getHeight());
		g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 12));
		g.setColor(Color.BLACK);
		g.drawString(title, 4, LINE - 4);
		g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 11));
		int y = 2 * LINE;
		for (Object[] line : lines) {
			Color color = color((Integer) line[0]);
			g.setColor(Color.BLACK);
			g.drawString((String) line[1], 4, y - 4);
			if (line.length > 3) {
				if (line[2] != null && max > 0) {
					g.setColor(color);
					g.fillRect(LABEL_WIDTH, y - LINE + 3, (int) Math.round(BAR_WIDTH * Math.abs((Double) line[2]) / max), LINE - 6);
				}
				g.setColor(Color.BLACK);
				g.drawString((String) line[3], LABEL_WIDTH + BAR_WIDTH + 6, y - 4);
			}
			y += LINE;
		}
		g.dispose();
		return picture;
	}

	private List<Object> ticks() {
		if (options.getAxes() != null) {
			for (XYaxis axis : options.getAxes().getAxes()) {
				if (axis.getTicks() != null) {
					return axis.getTicks().getTicks();
				}
			}
		}
		return List.of();
	}

	private String seriesLabel(int s) {
		if (options.getSeries() != null && s < options.getSeries().getSeries().size()) {
			XYseries xySeries = options.getSeries().getSeries().get(s);
			if (xySeries.getLabel() != null) {
				return xySeries.getLabel();
			}
		}
		return "Series " + (s + 1);
	}

	/**
	 * Colors must be ones Color.decode reads, such as #FF0000; a CSS name like red gives gray
	 * here, though the add-on passes colors to the browser, which reads such names.
	 */
	private Color color(int s) {
		String[] colors = options.getSeriesColors();
		if (colors == null || colors.length == 0) {
			return Color.GRAY;
		}
		try {
			return Color.decode(colors[s % colors.length]);
		} catch (NumberFormatException e) {
			return Color.GRAY;
		}
	}

	private static byte[] encode(BufferedImage picture) {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(picture, ChartImageFormat.PNG.getFormat(), out);
			return out.toByteArray();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
