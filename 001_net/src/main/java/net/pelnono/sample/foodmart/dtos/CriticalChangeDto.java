/*
 * Holds four plain values, a date and three strings, as a bindable transfer object. Each setter
 * stores the new value and then calls firePropertyChange with the property name, the previous
 * value and the new one, so listeners get both sides of a change. It has no links to other DTOs
 * and no collections, so installLazyCollections only defers to the base class.
 */
package net.pelnono.sample.foodmart.dtos;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.Date;

import javax.validation.Valid;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.runtime.common.annotations.Dispose;

public class CriticalChangeDto extends BaseUUIDDto implements IDto, Serializable, PropertyChangeListener {
	
	@Valid
	private Date entry;
	
	private String userName;
	
	private String dtoName;
	
	private String dtoId;
	
	public CriticalChangeDto() {
		installLazyCollections();
	}
	
	protected void installLazyCollections() {
		super.installLazyCollections();
	
	}

	private void checkDisposed() {
		if(isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}
	
	@Dispose
	public void dispose() {
		// A second dispose call returns here, so disposing twice does not reach the base class
		// again.
		if(isDisposed()) {
			return;
		}
		super.dispose();
	}

	public Date getEntry() {
		return entry;
		
	}

	public void setEntry(Date entry) {
		Date oldEntry = this.entry;
		this.entry = entry;
		firePropertyChange("entry", oldEntry, entry);
	}

	public String getUserName() {
		return userName;
		
	}

	public void setUserName(String userName) {
		String oldUserName = this.userName;
		this.userName = userName;
		firePropertyChange("userName", oldUserName, userName);
	}

	public String getDtoName() {
		return dtoName;
		
	}

	public void setDtoName(String dtoName) {
		String oldDtoName = this.dtoName;
		this.dtoName = dtoName;
		firePropertyChange("dtoName", oldDtoName, dtoName);
	}

	public String getDtoId() {
		return dtoId;
		
	}

	public void setDtoId(String dtoId) {
		String oldDtoId = this.dtoId;
		this.dtoId = dtoId;
		firePropertyChange("dtoId", oldDtoId, dtoId);
	}
	
	@Override
	public void propertyChange(final PropertyChangeEvent evt) {
		super.propertyChange(evt);
	}
}
