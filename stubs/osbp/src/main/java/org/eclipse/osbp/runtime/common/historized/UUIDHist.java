/* Stand-in for the framework's UUIDHist: the embedded id of historized records, a UUID plus the time the version is valid from. */
package org.eclipse.osbp.runtime.common.historized;

import java.io.Serializable;
import java.util.Objects;
import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class UUIDHist implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "ID")
	public String id;

	@Column(name = "VALIDFROM")
	public long validFrom;

	/** A new record: a fresh UUID, valid from now. */
	public UUIDHist() {
		this(UUID.randomUUID().toString(), System.currentTimeMillis());
	}

	public UUIDHist(String id, long validFrom) {
		this.id = id;
		this.validFrom = validFrom;
	}

	/** The next version of the same record: same UUID, valid from now (always later than this one). */
	public UUIDHist newVersion() {
		return new UUIDHist(id, Math.max(System.currentTimeMillis(), validFrom + 1));
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof UUIDHist)) {
			return false;
		}
		UUIDHist other = (UUIDHist) obj;
		return validFrom == other.validFrom && Objects.equals(id, other.id);
	}

	@Override
	public int hashCode() {
		return Objects.hash(id, validFrom);
	}

	@Override
	public String toString() {
		return id + "/" + validFrom;
	}
}
