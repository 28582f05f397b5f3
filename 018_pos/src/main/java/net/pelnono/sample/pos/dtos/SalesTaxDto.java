/*
 * Adds no fields or methods to BaseUUIDDto; its constructor only calls installLazyCollections, as
 * every DTO here does.
 */
package net.pelnono.sample.pos.dtos;

import java.beans.PropertyChangeListener;
import java.io.Serializable;

import org.eclipse.osbp.dsl.common.datatypes.IDto;

/**
 * A sales tax rate.
 */
@SuppressWarnings("all")
public class SalesTaxDto extends BaseUUIDDto implements IDto, Serializable, PropertyChangeListener {

	public SalesTaxDto() {
		installLazyCollections();
	}

}
