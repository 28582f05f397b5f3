/*
 * Holds a register printer's name, number and ordering as plain bean properties, each setter
 * firing a change event.
 */
package net.pelnono.sample.pos.dtos;

import java.beans.PropertyChangeListener;
import java.io.Serializable;

import org.eclipse.osbp.dsl.common.datatypes.IDto;

/**
 * A printer of the registers: name, number and order.
 */
@SuppressWarnings("all")
public class CashPrinterDto extends BaseUUIDDto implements IDto, Serializable, PropertyChangeListener {

	private String name;

	/**
	 * num and ordering are separate ints, both 0 by Java default, and neither setter checks range
	 * or uniqueness.
	 */
	private int num;

	private int ordering;

	public CashPrinterDto() {
		installLazyCollections();
	}

	public String getName() {
		return this.name;
	}

	public void setName(final String name) {
		firePropertyChange("name", this.name, this.name = name);
	}

	public int getNum() {
		return this.num;
	}

	public void setNum(final int num) {
		firePropertyChange("num", this.num, this.num = num);
	}

	public int getOrdering() {
		return this.ordering;
	}

	public void setOrdering(final int ordering) {
		firePropertyChange("ordering", this.ordering, this.ordering = ordering);
	}
}
