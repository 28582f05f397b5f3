/*
 * Drives a two-state slip workflow. initStatemachine builds the named beans, attaches them to this
 * machine and registers three DTO classes as DataControl data sources, and start then schedules an
 * onStartUp trigger. doProcessEvent hands each event to the current States constant, whose process
 * method returns the next state: IDLE moves to SELE on onStartUp, and SELE runs the receipt
 * transfer on each onStore.
 */
package net.pelnono.app.pos.trans.statemachines.sliptrans;

import com.vaadin.ui.Notification;

import java.util.Map;

import net.pelnono.sample.pos.dtos.CashPositionSupplDto;
import net.pelnono.sample.pos.dtos.CashPrinterDto;
import net.pelnono.sample.pos.dtos.CashSlipDto;
import net.pelnono.app.pos.trans.statemachines.StatemachinesServiceBinder;

import org.eclipse.osbp.abstractstatemachine.AbstractStateMachine;
import org.eclipse.osbp.ui.api.message.MessageEvent;
import org.eclipse.osbp.ui.api.statemachine.IDataProvider;
import org.eclipse.osbp.ui.api.statemachine.IStateMachine;
import org.eclipse.osbp.ui.api.statemachine.IStateMachineParticipant;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SlipTrans extends AbstractStateMachine {

	private static Logger log = LoggerFactory.getLogger("statemachine." + SlipTrans.class.getName());

	/**
	 * Only doProcessEvent and setExternalState change this, and every new machine begins in IDLE.
	 */
	private SlipTrans.States state = SlipTrans.States.IDLE;

	public SlipTrans() {
		super();
	}

	@Override
public void start() {
// The parent start runs first, then the startup trigger is scheduled with a delay of 100; IDLE
// needs that trigger to move to SELE.
super.start();
		
		// schedule the start-up trigger
		schedule(this, 100, new MessageEvent(MessageEvent.EventType.TRIGGER, "onStartUp"));
		
	}

	public void setExternalState(String stateLiteral) {
		// The literal must match a constant name exactly, such as "SELE"; any other string makes
		// valueOf throw IllegalArgumentException and leaves the state unchanged.
		state = SlipTrans.States.valueOf(stateLiteral);
	}

	public void doProcessEvent(IStateMachine statemachine, MessageEvent event) {
		try {

			log.debug("enter state '{}' process event {}, id {}", new Object[] { state.name(), event.getType(), event.getId() });

			// If process throws, this assignment is skipped and the catch logs the exception, so
			// the machine keeps its previous state.
			state = state.process(statemachine, event);

			log.debug("leave with new state '{}' after process event {}, id {}", new Object[] { state.name(), event.getType(), event.getId() });

		} catch (Exception e) {
			log.error("", e);
		}

	}

/**
 * Each participant gets setStatemachine before init. EventEmitter is attached but never
 * initialised, and the three DTO beans serve only as classes for the cashslipchk, cashprinter and
 * possupplwrt data sources.
 */
public void initStatemachine() {
		
		// create beans and init mapping
		
		beanMap.put("Schedulers", new Schedulers());
		beanMap.put("TransPad", new TransPad());
		beanMap.put("UiControl", new UiControl());
		beanMap.put("DataControl", new DataControl());
		beanMap.put("CashSlipDto", new CashSlipDto());
		beanMap.put("CashPrinterDto", new CashPrinterDto());
		beanMap.put("CashPositionSupplDto", new CashPositionSupplDto());
		beanMap.put("EventEmitter", new EventEmitter());
		
		// setup statemachine-relevant stuff
		
		((IStateMachineParticipant)beanMap.get("Schedulers")).setStatemachine(this);
		((IStateMachineParticipant)beanMap.get("TransPad")).setStatemachine(this);
		((IStateMachineParticipant)beanMap.get("UiControl")).setStatemachine(this);
		((IStateMachineParticipant)beanMap.get("DataControl")).setStatemachine(this);
		((IStateMachineParticipant)beanMap.get("EventEmitter")).setStatemachine(this);

		((IStateMachineParticipant)beanMap.get("Schedulers")).init(getHostName(), getRemotePort());
		((IStateMachineParticipant)beanMap.get("Schedulers")).setLocale(user.getLocale());
		((IStateMachineParticipant)beanMap.get("TransPad")).init(getHostName(), getRemotePort());
		((IStateMachineParticipant)beanMap.get("TransPad")).setLocale(user.getLocale());
		((IStateMachineParticipant)beanMap.get("UiControl")).init(getHostName(), getRemotePort());
		((IStateMachineParticipant)beanMap.get("UiControl")).setLocale(user.getLocale());
		((IStateMachineParticipant)beanMap.get("DataControl")).init(getHostName(), getRemotePort());
		((IStateMachineParticipant)beanMap.get("DataControl")).setLocale(user.getLocale());

		((IDataProvider)beanMap.get("DataControl")).addDatasource("cashslipchk", beanMap.get("CashSlipDto").getClass());
		((IDataProvider)beanMap.get("DataControl")).addDatasource("cashprinter", beanMap.get("CashPrinterDto").getClass());
		((IDataProvider)beanMap.get("DataControl")).addDatasource("possupplwrt", beanMap.get("CashPositionSupplDto").getClass());
	}

	/**
	 * Returns the map itself, so callers see and can change the beans this machine holds.
	 */
	public Map<String, Object> getBeanMap() {
		return beanMap;
	}

	public interface State {
		public SlipTrans.States process(IStateMachine statemachine, MessageEvent event) throws Exception;
	}

	public enum States implements SlipTrans.State {

		IDLE {

			@Override
			public SlipTrans.States process(IStateMachine statemachine, MessageEvent event) throws Exception {

				// Every event reaches dispatchMessages before any state-specific handling,
				// whatever its type or id.
				statemachine.dispatchMessages(event);

				switch (event.getType()) {
				
				case TRIGGER: {

					// Any other id, and any non-TRIGGER event, falls through to the outer default
					// and keeps IDLE.
					switch (event.getId()) {
					
					case "onStartUp":

						// Queue taking is blocked around the enable call and released before the
						// transition to SELE is reported.
						statemachine.blockQueueTaking(true);

						// unlock selecgrp
						statemachine.enable("selecgrp", true);

						statemachine.blockQueueTaking(false);

						statemachine.notifyTransition("SELE", true);
						return SELE;

					default:
						break;

					}

				}

				default:
					break;
				}

				statemachine.notifyTransition("IDLE", false);
				return this;
			}

		},

		SELE {

			@Override
			public SlipTrans.States process(IStateMachine statemachine, MessageEvent event) throws Exception {

				statemachine.dispatchMessages(event);

				switch (event.getType()) {
				
				case TRIGGER: {

					switch (event.getId()) {
					
					case "onStore":

						// If makeTransfer returns false, an error notification is shown and queue
						// taking is released before returning; success and failure both stay in
						// SELE.
						statemachine.blockQueueTaking(true);

						// on store make transfer
						if(!StatemachinesServiceBinder.getFunctionLibraryService().operation(statemachine, "net.pelnono.app.pos.receipt.functionlibraries.Receipt", "makeTransfer", new Object[] {})) {
							statemachine.notificationShow("Operation failed", "net.pelnono.app.pos.receipt.functionlibraries.Receipt.makeTransfer", Notification.Type.ERROR_MESSAGE);
							
							statemachine.blockQueueTaking(false);
							
							return this;
						}
						statemachine.blockQueueTaking(false);

						statemachine.notifyTransition("SELE", false);
						return this;

					default:
						break;

					}

				}

				default:
					break;
				}

				statemachine.notifyTransition("SELE", false);
				return this;
			}

		}

	}

}
