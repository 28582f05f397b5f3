/*
 * Keeps one lazily created list of bundle prices for a group price. It is read through an
 * unmodifiable view and changed through internalAddToBundles and internalRemoveFromBundles, which
 * report each change as a bundles property change.
 */
package net.pelnono.sample.pos.dtos;

import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.runtime.common.annotations.DomainReference;
import org.eclipse.osbp.runtime.common.annotations.FilterDepth;

/**
 * A group price with its bundle prices.
 */
@SuppressWarnings("all")
public class MgroupPriceDto extends BaseUUIDDto implements IDto, Serializable, PropertyChangeListener {

	@DomainReference
	@FilterDepth(depth = 0)
	private List<MbundlePriceDto> bundles;

	public MgroupPriceDto() {
		installLazyCollections();
	}

	public List<MbundlePriceDto> getBundles() {
		return Collections.unmodifiableList(internalGetBundles());
	}

	public List<MbundlePriceDto> internalGetBundles() {
		if (this.bundles == null) {
			this.bundles = new ArrayList<MbundlePriceDto>();
		}
		return this.bundles;
	}

	/**
	 * The event carries a copy of the old list, so listeners can tell the two apart.
	 */
	public void internalAddToBundles(final MbundlePriceDto mbundlePriceDto) {
		if (mbundlePriceDto == null) {
			return;
		}
		// The new value handed to listeners is the live list itself, so a listener that keeps it
		// will also see later changes.
		List<MbundlePriceDto> oldValues = new ArrayList<>(internalGetBundles());
		internalGetBundles().add(mbundlePriceDto);
		firePropertyChange("bundles", oldValues, internalGetBundles());
	}

	/**
	 * A missing element still triggers firePropertyChange, and when there are duplicates only the
	 * first is removed.
	 */
	public void internalRemoveFromBundles(final MbundlePriceDto mbundlePriceDto) {
		List<MbundlePriceDto> oldValues = new ArrayList<>(internalGetBundles());
		internalGetBundles().remove(mbundlePriceDto);
		firePropertyChange("bundles", oldValues, internalGetBundles());
	}
}
