/* Stand-in for the framework's lazy child list of a DTO: loads the children whose parent path matches the owner's id through the DTO service of the child type. */
package org.eclipse.osbp.dsl.dto.lib;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.eclipse.osbp.dsl.dto.lib.impl.DtoServiceAccess;
import org.eclipse.osbp.jpa.services.Query;
import org.eclipse.osbp.jpa.services.filters.LCompare;
import org.eclipse.osbp.runtime.common.filter.IDTOService;

public class OppositeDtoList<D> extends AbstractOppositeDtoList<D> {

	private static final long serialVersionUID = 1L;

	private final Class<D> type;
	private final String parentPath;
	private final Supplier<Object> idSupplier;

	/**
	 * @param parentPath
	 *            the child's attribute path to the owner's id, e.g. "company.id"
	 */
	public OppositeDtoList(MappingContext context, Class<D> type, String parentPath, Supplier<Object> idSupplier, Object owner) {
		this.type = type;
		this.parentPath = parentPath;
		this.idSupplier = idSupplier;
	}

	/** Without a DTO service for the child type (or an id) the list starts empty, as a plain list. */
	@Override
	protected List<D> load() {
		Object id = idSupplier.get();
		IDTOService<D> service = DtoServiceAccess.getService(type);
		if (service == null || id == null || (id instanceof Number && ((Number) id).longValue() == 0)) {
			return new ArrayList<>();
		}
		return new ArrayList<>(service.find(new Query(new LCompare.Equal(parentPath, id))));
	}
}
