/* Stand-in for the framework's holder of the operative DTOs (the DTOs a task works on) that a datamart result was read with. */
package org.eclipse.osbp.xtext.datamart.common.sql;

import java.util.List;

import org.eclipse.osbp.dsl.common.datatypes.IDto;

public class OperativeDtoContainer {

	private final List<IDto> operativeDtos;

	public OperativeDtoContainer(Class<?> operativeDtoClass, List<IDto> operativeDtos) {
		this.operativeDtos = operativeDtos;
	}

	public List<IDto> getOperativeDtos() {
		return operativeDtos;
	}
}
