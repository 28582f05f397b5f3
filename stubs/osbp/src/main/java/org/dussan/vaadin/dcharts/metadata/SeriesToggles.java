/* Stand-in for the dCharts add-on: how the legend toggles a series */
package org.dussan.vaadin.dcharts.metadata;

public enum SeriesToggles {
	FAST, SLOW
}
