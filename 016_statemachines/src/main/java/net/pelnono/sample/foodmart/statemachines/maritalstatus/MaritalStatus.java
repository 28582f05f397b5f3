/*
 * Finite state machine over an employee's marital status with three states: SINGLE, MARRIED and
 * DEVORCED. Each state's process method dispatches the message, and on a matching TRIGGER it
 * writes the new status into the "empMaritalStatus" property, saves "emp" and reports a
 * transition. Every other event keeps the state and reports false. initStatemachine builds and
 * wires the beans. setExternalState must set a starting state before doProcessEvent replaces it
 * with each result of process.
 */
package net.pelnono.sample.foodmart.statemachines.maritalstatus;

import java.util.Map;

import net.pelnono.sample.foodmart.dtos.ReserveEmployeeDto;

import org.eclipse.osbp.abstractstatemachine.AbstractStateMachine;
import org.eclipse.osbp.ui.api.message.MessageEvent;
import org.eclipse.osbp.ui.api.statemachine.IDataProvider;
import org.eclipse.osbp.ui.api.statemachine.IStateMachine;
import org.eclipse.osbp.ui.api.statemachine.IStateMachineParticipant;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MaritalStatus extends AbstractStateMachine {

	/**
	 * A state returns the state to move to; returning itself means no transition happened.
	 */
	public interface State {
		public States process(IStateMachine statemachine, MessageEvent e);
	}

	public enum States implements State {

	SINGLE {
		public States process(IStateMachine statemachine, MessageEvent e) {
			// Messages are dispatched for every event, before its type is checked.
			statemachine.dispatchMessages(e);
			log.debug("state 'SINGLE' process event {}, id {}", e.getType(), e.getId());
			switch (e.getType()) {
				case TRIGGER:
					switch( e.getId() ) {
						case "MARRIED":
							log.debug("case event MARRIED" );
							// Only the status write and the save of "emp" sit between
							// blockQueueTaking(true) and blockQueueTaking(false); the release
							// comes before notifyTransition.
							statemachine.blockQueueTaking(true);
							// The key matches Data's getEmpMaritalStatus/setEmpMaritalStatus pair.
							statemachine.set("empMaritalStatus",net.pelnono.sample.foodmart.dtos.MaritalStatus.MARRIED);
							statemachine.update("emp");
							statemachine.blockQueueTaking(false);
							statemachine.notifyTransition("MARRIED", true);
							return MARRIED;
						// Any other trigger id, for example "DEVORCED" while SINGLE, keeps SINGLE
						// and reports false.
						default:
							statemachine.notifyTransition("SINGLE", false);
							return this;
					}
				// Non-trigger events fall through to the false notification after the switch.
				default:
					//ignore
			}
			statemachine.notifyTransition("SINGLE", false);
			return this;
		}
	},
		
	MARRIED {
		public States process(IStateMachine statemachine, MessageEvent e) {
			statemachine.dispatchMessages(e);
			log.debug("state 'MARRIED' process event {}, id {}", e.getType(), e.getId());
			switch (e.getType()) {
				case TRIGGER:
					switch( e.getId() ) {
						// MARRIED leaves only on "DEVORCED"; a repeated "MARRIED" trigger keeps
						// the state.
						case "DEVORCED":
							log.debug("case event DEVORCED" );
							statemachine.blockQueueTaking(true);
							statemachine.set("empMaritalStatus",net.pelnono.sample.foodmart.dtos.MaritalStatus.DEVORCED);
							statemachine.update("emp");
							statemachine.blockQueueTaking(false);
							statemachine.notifyTransition("DEVORCED", true);
							return DEVORCED;
						default:
							statemachine.notifyTransition("MARRIED", false);
							return this;
					}
				default:
					//ignore
			}
			statemachine.notifyTransition("MARRIED", false);
			return this;
		}
	},
		
	DEVORCED {
		public States process(IStateMachine statemachine, MessageEvent e) {
			statemachine.dispatchMessages(e);
			log.debug("state 'DEVORCED' process event {}, id {}", e.getType(), e.getId());
			switch (e.getType()) {
				case TRIGGER:
					switch( e.getId() ) {
						// From DEVORCED the only way out is back to MARRIED; no trigger leads back
						// to SINGLE.
						case "MARRIED":
							log.debug("case event MARRIED" );
							statemachine.blockQueueTaking(true);
							statemachine.set("empMaritalStatus",net.pelnono.sample.foodmart.dtos.MaritalStatus.MARRIED);
							statemachine.update("emp");
							statemachine.blockQueueTaking(false);
							statemachine.notifyTransition("MARRIED", true);
							return MARRIED;
						default:
							statemachine.notifyTransition("DEVORCED", false);
							return this;
					}
				default:
					//ignore
			}
			statemachine.notifyTransition("DEVORCED", false);
			return this;
		}
	} 
	;	}


	/**
	 * The logger name is "statemachine." followed by the fully qualified class name.
	 */
	private static Logger log = LoggerFactory.getLogger("statemachine."
			+ net.pelnono.sample.foodmart.statemachines.maritalstatus.MaritalStatus.class.getName());
	/**
	 * Null until setExternalState runs; doProcessEvent needs it set, because it calls process on
	 * it.
	 */
	private States state;
	

	@Override
	public void start() {
		super.start();
	}

	public void setExternalState(String stateLiteral) {
		// valueOf throws IllegalArgumentException unless the literal is exactly SINGLE, MARRIED or
		// DEVORCED.
		state  = States.valueOf(stateLiteral);
	}

	public void doProcessEvent(IStateMachine statemachine, MessageEvent event) {
		state = state.process(statemachine, event);
	}

	/**
	 * Pushes the DTO under "emp" to every provider in providerList; a null DTO is ignored.
	 */
	public void setExternalDto(Object dto) {
		if (dto != null) {
			for (IDataProvider.Provider listener : providerList) {
				listener.set(listener, "emp", dto);
			}
		}
	}

	/**
	 * Order matters: the beans exist before they get this machine, and Data's init fills dtoList
	 * before locale and datasource setup. The ReserveEmployeeDto bean supplies the class that is
	 * registered for the "emp" datasource.
	 */
	public void initStatemachine() {
		beanMap.put("Data", new Data());
		beanMap.put("ReserveEmployeeDto", new ReserveEmployeeDto());
		beanMap.put("EventEmitter", new EventEmitter());
		((IStateMachineParticipant)beanMap.get("Data")).setStatemachine(this);
		((IStateMachineParticipant)beanMap.get("EventEmitter")).setStatemachine(this);

		((IStateMachineParticipant)beanMap.get("Data")).init(getHostName(),getRemotePort());
		((IStateMachineParticipant)beanMap.get("Data")).setLocale(user.getLocale());
		((IDataProvider)beanMap.get("Data")).addDatasource("emp", beanMap.get("ReserveEmployeeDto").getClass());
}

	/**
	 * Returns the live map, so callers see and can change the registered beans.
	 */
	public Map<String, Object> getBeanMap() {
		return beanMap;
	}

}
