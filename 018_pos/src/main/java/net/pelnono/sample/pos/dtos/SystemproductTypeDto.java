package net.pelnono.sample.pos.dtos;

import java.beans.PropertyChangeListener;
import java.io.Serializable;

import org.eclipse.osbp.dsl.common.datatypes.IDto;

/**
 * Row of the views; they name only its id.
 */
@SuppressWarnings("all")
public class SystemproductTypeDto extends BaseUUIDDto implements IDto, Serializable, PropertyChangeListener {

	public SystemproductTypeDto() {
		installLazyCollections();
	}

}
