/*
 * Maps table MANDATORY_SUPPLEMENT, linking one MandatorySupplementGroup through column SGROUP_ID
 * to one PositionSupplementType through column SUPPLEMENT_ID, with an integer ordering. Both links
 * are plain many-to-one fields, so their setters only assign; neither target class keeps a list of
 * these rows. Every accessor throws once the row is disposed.
 */
package net.pelnono.sample.pos.entities;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.runtime.common.annotations.Dispose;

/**
 * A supplement type that a supplement group requires.
 */
@Entity
@Table(name = "MANDATORY_SUPPLEMENT")
public class MandatorySupplement extends BaseUUID implements IEntity {

	/**
	 * Primitive int, so a new row starts with ordering 0 and the value can never be null.
	 */
	@Column(name = "ORDERING")
	private int ordering;

	/**
	 * Persist cascades from this row to the group, so saving a supplement also saves an unsaved
	 * group it points to; the supplement type link below behaves the same way.
	 */
	@ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.PERSIST)
	@JoinColumn(name = "SGROUP_ID")
	private MandatorySupplementGroup sgroup;

	@ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.PERSIST)
	@JoinColumn(name = "SUPPLEMENT_ID")
	private PositionSupplementType supplement;

	static final long serialVersionUID = 1L;

	public MandatorySupplement() {
	}

	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	@Override
	@Dispose
	public void dispose() {
		if (isDisposed()) {
			return;
		}
		super.dispose();
	}

	public int getOrdering() {
		checkDisposed();
		return this.ordering;
	}

	public void setOrdering(int ordering) {
		checkDisposed();
		this.ordering = ordering;
	}

	public MandatorySupplementGroup getSgroup() {
		checkDisposed();
		return this.sgroup;
	}

	public void setSgroup(MandatorySupplementGroup sgroup) {
		checkDisposed();
		// Only the field changes; MandatorySupplementGroup holds no collection, so nothing on that
		// side needs updating.
		this.sgroup = sgroup;
	}

	public PositionSupplementType getSupplement() {
		checkDisposed();
		return this.supplement;
	}

	public void setSupplement(PositionSupplementType supplement) {
		checkDisposed();
		this.supplement = supplement;
	}
}
