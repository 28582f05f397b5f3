package net.pelnono.sample.foodmart.blips;

import java.util.List;

import net.pelnono.sample.foodmartmanual.dtos.UserWorkloadDto;

import org.eclipse.osbp.authentication.account.dtos.UserAccountDto;
import org.eclipse.osbp.bpm.AbstractBlipBPMUserTask;
import org.eclipse.osbp.bpm.api.IBlipBPMWorkloadModifiableItem;
import org.eclipse.osbp.dsl.common.datatypes.IDto;

/**
 * The abstract class for base code per artifact.
 * Inherit from this class to create custom code.
 */
@SuppressWarnings("all")
public abstract class AbstractBPMItemEnableUsersScheduledSelectUseraccount extends AbstractBlipBPMUserTask 
		implements IBlipBPMWorkloadModifiableItem {
	
	/**
	 * Protected, so only subclasses or this package build it. The class holds no state and acts
	 * only on the workload passed to each method.
	 */
	protected AbstractBPMItemEnableUsersScheduledSelectUseraccount(String blipId,
			String bpmId,
			String onEntryFunction,
			String onExitFunction) {
		// All four identifiers go unchanged to the base task, and nothing else runs here.
		super(blipId, bpmId, onEntryFunction, onExitFunction);
	}
	/**
	* This code implements the interface method {@link IBlipBPMWorkloadModifiableItem#addOperativeDto(IDto,  IDto)}
	* for a single element (e.g. oneToMany) case
	* 
	* @param workloadDto is the managing entity
	* @param operativeDto is the IDto to add as an edit object to the managing entity.
	*/
	@Override
	public void addOperativeDto(IDto workloadDto, IDto operativeDto) {
		((UserWorkloadDto)workloadDto).addToUserAccounts((UserAccountDto)operativeDto);
    }
	 
	/**
	 * This code implements the interface method {@link IBlipBPMWorkloadModifiableItem#addOperativeDtos(IDto, List)}
	 * for a single element (e.g. oneToMany) case
	 * 
 	 * @param workloadDto is the managing entity
	 * @param operativeDtos is a list with IDto elements. Each element must be added to the managing entity as an edit object.
	 */
	@Override
	public void addOperativeDtos(IDto workloadDto, List<IDto> operativeDtos) {
		// A null list throws NullPointerException. The workload is cast inside the loop, so an
		// empty list changes nothing and never checks that the workload is a UserWorkloadDto. An
		// element of another type throws ClassCastException, and the elements before it stay
		// added.
		for(IDto operativeDto :operativeDtos) {
			((UserWorkloadDto)workloadDto).addToUserAccounts((UserAccountDto)operativeDto);
		}
	}

	/**
	 * This code implements the interface method {@link IBlipBPMWorkloadModifiableItem#removeAllOperativeDtos(IDto)}
	 * for a single element (e.g. oneToMany) case
	 * 
	 * @param workloadDto is the managing entity
	 */
	@Override
	public void removeAllOperativeDtos(IDto workloadDto) {
		((UserWorkloadDto)workloadDto).setUserAccounts(null);
	}

	/**
	 * This code implements the interface method {@link IBlipBPMWorkloadModifiableItem#removeOperativeDto(IDto, IDto)}
	 * for a single element (e.g. oneToMany) case
	 * 
 	 * @param workloadDto is the managing entity
	 * @param operativeDto is the IDto to remove from the managing entity as an edit object.
	 */
	@Override
	public void removeOperativeDto(IDto workloadDto, IDto operativeDto) {
		((UserWorkloadDto)workloadDto).removeFromUserAccounts((UserAccountDto)operativeDto);
	}

	/**
	 * This code implements the interface method {@link IBlipBPMWorkloadModifiableItem#removeOperativeDtos(IDto, List)}
	 * for a single element (e.g. oneToMany) case
	 * 
 	 * @param workloadDto is the managing entity
	 * @param operativeDtos is a list of IDto to remove from the managing entity as an edit object.
	 */
	@Override
	public void removeOperativeDtos(IDto workloadDto, List<IDto> operativeDtos) {
		// Removal follows the same rules as adding. Elements are removed in list order, and a
		// failed cast keeps the removals already done.
		for(IDto operativeDto :operativeDtos) {
			((UserWorkloadDto)workloadDto).removeFromUserAccounts((UserAccountDto)operativeDto);
		}
	}
	
}
