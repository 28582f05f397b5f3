/*
 * Stand-in for the FilteringTable add-on's CustomTable (no registry serves the add-on): Vaadin 7's
 * Table, with the add-on's own row header mode and column collapse, reorder and resize listener
 * types, delivered from the Table's events.
 */
package com.vaadin.ui;


/**
 * A CustomTable here is a subclass of Vaadin's Table and passes for one wherever a Table is
 * expected, whereas the add-on's CustomTable is its own copy of the table code beside Table; its
 * listeners get Table's events rewrapped.
 */
public class CustomTable extends Table {

	private static final long serialVersionUID = 1L;

	public enum RowHeaderMode {
		HIDDEN(Table.RowHeaderMode.HIDDEN), ID(Table.RowHeaderMode.ID), ITEM(Table.RowHeaderMode.ITEM), INDEX(
				Table.RowHeaderMode.INDEX), EXPLICIT_DEFAULTS_ID(Table.RowHeaderMode.EXPLICIT_DEFAULTS_ID), EXPLICIT(
						Table.RowHeaderMode.EXPLICIT), ICON_ONLY(Table.RowHeaderMode.ICON_ONLY), PROPERTY(Table.RowHeaderMode.PROPERTY);

		private final Table.RowHeaderMode mode;

		RowHeaderMode(Table.RowHeaderMode mode) {
			this.mode = mode;
		}
	}

	public interface ColumnCollapseListener {
		void columnCollapseStateChange(ColumnCollapseEvent event);
	}

	public interface ColumnReorderListener {
		void columnReorder(ColumnReorderEvent event);
	}

	public interface ColumnResizeListener {
		void columnResize(ColumnResizeEvent event);
	}

	public static class ColumnCollapseEvent extends Component.Event {
		private static final long serialVersionUID = 1L;
		private final Object propertyId;

		public ColumnCollapseEvent(Component source, Object propertyId) {
			super(source);
			this.propertyId = propertyId;
		}

		public Object getPropertyId() {
			return propertyId;
		}
	}

	public static class ColumnReorderEvent extends Component.Event {
		private static final long serialVersionUID = 1L;

		public ColumnReorderEvent(Component source) {
			super(source);
		}
	}

	public static class ColumnResizeEvent extends Component.Event {
		private static final long serialVersionUID = 1L;
		private final Object propertyId;
		private final int currentWidth;

		public ColumnResizeEvent(Component source, Object propertyId, int currentWidth) {
			super(source);
			this.propertyId = propertyId;
			this.currentWidth = currentWidth;
		}

		public Object getPropertyId() {
			return propertyId;
		}

		public int getCurrentWidth() {
			return currentWidth;
		}
	}

	public void setRowHeaderMode(RowHeaderMode mode) {
		setRowHeaderMode(mode.mode);
	}

	public void addColumnCollapseListener(ColumnCollapseListener listener) {
		Table.ColumnCollapseListener adapter = event -> listener
				.columnCollapseStateChange(new ColumnCollapseEvent(this, event.getPropertyId()));
		addColumnCollapseListener(adapter);
	}

	public void addColumnReorderListener(ColumnReorderListener listener) {
		Table.ColumnReorderListener adapter = event -> listener.columnReorder(new ColumnReorderEvent(this));
		addColumnReorderListener(adapter);
	}

	public void addColumnResizeListener(ColumnResizeListener listener) {
		Table.ColumnResizeListener adapter = event -> listener.columnResize(
				new ColumnResizeEvent(this, event.getPropertyId(), event.getCurrentWidth()));
		addColumnResizeListener(adapter);
	}
}
