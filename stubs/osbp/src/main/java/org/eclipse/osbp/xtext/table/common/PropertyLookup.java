/*
 * Stand-in for the framework's table column lookup: how a column's values are shown - their number
 * or date format, the enum they name, the theme icon, style and tooltip picked by value or by
 * interval - and whether the column starts collapsed.
 */
package org.eclipse.osbp.xtext.table.common;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.eclipse.osbp.ui.api.customfields.IBlobService;
import org.eclipse.osbp.ui.api.metadata.IDSLMetadataService;
import org.eclipse.osbp.ui.api.themes.IThemeResourceService;
import org.eclipse.osbp.ui.api.themes.IThemeResourceService.ThemeResourceType;

import com.vaadin.server.Resource;

public class PropertyLookup {

	private final IThemeResourceService themeResourceService;
	private final IDSLMetadataService dslMetadataService;
	private Locale locale;
	private boolean collapseColumn;
	private boolean hideLabel;
	private String format;
	private Class<?> enumClass;
	private final Map<String, String> resourceLookups = new HashMap<>();
	/** upper bound of an interval to what values up to it get */
	private final TreeMap<Double, String> resourceIntervals = new TreeMap<>();
	private final TreeMap<Double, String> styleIntervals = new TreeMap<>();
	private final TreeMap<Double, String> tooltipIntervals = new TreeMap<>();

	public PropertyLookup(IThemeResourceService themeResourceService, IDSLMetadataService dslMetadataService, IBlobService blobService,
			Locale locale) {
		this.themeResourceService = themeResourceService;
		this.dslMetadataService = dslMetadataService;
		this.locale = locale;
	}

	public PropertyLookup setCollapseColumn(boolean collapseColumn) {
		this.collapseColumn = collapseColumn;
		return this;
	}

	public boolean isCollapseColumn() {
		return collapseColumn;
	}

	/** With a hidden label a looked up icon shows without the value. */
	public PropertyLookup setHideLabel(boolean hideLabel) {
		this.hideLabel = hideLabel;
		return this;
	}

	public boolean isHideLabel() {
		return hideLabel;
	}

	/** A number pattern (DecimalFormat, &amp;curren; standing for the currency sign) or a date pattern. */
	public PropertyLookup setFormat(String format) {
		this.format = format;
		return this;
	}

	/** The column holds literals (or ordinals) of this enum. */
	public PropertyLookup setEnum(boolean isEnum, Class<?> enumClass) {
		this.enumClass = isEnum ? enumClass : null;
		return this;
	}

	public PropertyLookup addResourceLookup(Object value, String resourceName) {
		resourceLookups.put(key(value), resourceName);
		return this;
	}

	public PropertyLookup addResourceInterval(double upTo, String resourceName) {
		resourceIntervals.put(upTo, resourceName);
		return this;
	}

	public PropertyLookup addStyleInterval(double upTo, String styleName) {
		styleIntervals.put(upTo, styleName);
		return this;
	}

	public PropertyLookup addTooltipInterval(double upTo, String tooltip) {
		tooltipIntervals.put(upTo, tooltip);
		return this;
	}

	public void setLocale(Locale locale) {
		this.locale = locale;
	}

	public Locale getLocale() {
		return locale;
	}

	/** The value as the column shows it. */
	public String format(Object value) {
		if (value == null) {
			return "";
		}
		if (enumClass != null && enumClass.isEnum()) {
			Object[] literals = enumClass.getEnumConstants();
			String name = value.toString();
			if (value instanceof Number && ((Number) value).intValue() >= 0 && ((Number) value).intValue() < literals.length) {
				name = ((Enum<?>) literals[((Number) value).intValue()]).name();
			}
			return translate(name);
		}
		if (format != null && value instanceof Number) {
			DecimalFormat decimalFormat = new DecimalFormat(format.replace("&curren;", "\u00a4"), DecimalFormatSymbols.getInstance(locale));
			return decimalFormat.format(value);
		}
		if (format != null && value instanceof Date) {
			return new SimpleDateFormat(format, locale).format((Date) value);
		}
		return value.toString();
	}

	/** The theme icon for the value, by its exact value or by the interval it falls in; null if none. */
	public Resource getResource(Object value) {
		String name = resourceLookups.get(key(value));
		if (name == null) {
			name = inInterval(resourceIntervals, value);
		}
		return name == null || themeResourceService == null ? null : themeResourceService.getThemeResource(name, ThemeResourceType.ICON);
	}

	public boolean hasResources() {
		return !resourceLookups.isEmpty() || !resourceIntervals.isEmpty();
	}

	public String getStyle(Object value) {
		return inInterval(styleIntervals, value);
	}

	public String getTooltip(Object value) {
		String tooltip = inInterval(tooltipIntervals, value);
		return tooltip == null ? null : translate(tooltip);
	}

	private String translate(String key) {
		return dslMetadataService == null ? key : dslMetadataService.translate(locale.toLanguageTag(), key);
	}

	private static String key(Object value) {
		if (value instanceof Number) {
			return Double.toString(((Number) value).doubleValue());
		}
		return String.valueOf(value);
	}

	/** What the first interval whose upper bound the value does not exceed gets. */
	private static String inInterval(TreeMap<Double, String> intervals, Object value) {
		if (!(value instanceof Number) || intervals.isEmpty()) {
			return null;
		}
		Map.Entry<Double, String> entry = intervals.ceilingEntry(((Number) value).doubleValue());
		return entry == null ? null : entry.getValue();
	}
}
