package net.pelnono.app.pos.receipt.functionlibraries;

import java.util.Collection;

import net.pelnono.sample.pos.dtos.CashSlipDto;

import org.eclipse.osbp.dsl.dto.lib.impl.DtoServiceAccess;
import org.eclipse.osbp.jpa.services.Query;
import org.eclipse.osbp.jpa.services.filters.LCompare;
import org.eclipse.osbp.runtime.common.filter.IDTOService;
import org.eclipse.osbp.ui.api.functionlibrary.IFunctionLibraryGroup;
import org.eclipse.osbp.ui.api.statemachine.IStateMachine;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Receipt functions of the slip transfer machine.
 */
@SuppressWarnings("all")
public final class Receipt implements IFunctionLibraryGroup {
	private static Logger log = LoggerFactory.getLogger("functionlibrary." + Receipt.class.getName());

	/** Transfer state of a stored slip that is not transferred yet. */
	public static final int NOT_TRANSFERRED = 0;

	/** Transfer state of a slip once it is transferred. */
	public static final int TRANSFERRED = 1;

	/**
	 * Transfers the stored slips: every slip not transferred yet is marked transferred and
	 * written back through the slip DTO service. Fails (false) when there is no such service or
	 * writing fails, so the machine shows the failure and stays where it is.
	 */
	public static final boolean makeTransfer(final IStateMachine statemachine, final Object[] params) {
		IDTOService<CashSlipDto> service = DtoServiceAccess.getService(CashSlipDto.class);
		if (service == null) {
			log.error("no service for {}", CashSlipDto.class.getName());
			return false;
		}
		try {
			Collection<CashSlipDto> slips = service.find(new Query(new LCompare.Equal("transferState", NOT_TRANSFERRED)));
			for (CashSlipDto slip : slips) {
				slip.setTransferState(TRANSFERRED);
				service.update(slip);
			}
			log.debug("{} slips transferred", slips.size());
			return true;
		} catch (RuntimeException e) {
			log.error("transfer of the slips failed", e);
			return false;
		}
	}
}
