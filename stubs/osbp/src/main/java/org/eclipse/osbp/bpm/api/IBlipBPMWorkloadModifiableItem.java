/* Stand-in for the framework's BPM workload item: a user task that adds and removes the DTOs it works on in the process' workload DTO. */
package org.eclipse.osbp.bpm.api;

import java.util.List;

import org.eclipse.osbp.dsl.common.datatypes.IDto;

public interface IBlipBPMWorkloadModifiableItem {

	List<IDto> getOperativeDtos(IDto workloadDto);

	void addOperativeDto(IDto workloadDto, IDto operativeDto);

	void addOperativeDtos(IDto workloadDto, List<IDto> operativeDtos);

	void removeAllOperativeDtos(IDto workloadDto);

	void removeOperativeDto(IDto workloadDto, IDto operativeDto);

	void removeOperativeDtos(IDto workloadDto, List<IDto> operativeDtos);
}
