/*
 * Runs a point-of-sale cash terminal as a state machine: CashTerminal holds the current States
 * constant, and each MessageEvent goes to that constant's process method, whose return value
 * becomes the next state. initStatemachine fills the inherited beanMap with pads, controls and DTO
 * instances, wires each participant to this machine and registers the DTO classes as data sources.
 * The states lead from a locked login through article entry, position and payment editing,
 * payment-terminal and signature authorization, drawer opening and slip printing. Work is done
 * through IStateMachine calls and named guards, operations and functions on the function library
 * service, with blockQueueTaking brackets around most groups of updates.
 */
package net.pelnono.sample.foodmart.statemachines.cashterminal;

import com.vaadin.ui.Notification;

import java.util.Map;

import net.pelnono.sample.foodmart.dtos.CashPaymentDto;
import net.pelnono.sample.foodmart.dtos.CashPaymentMethodDto;
import net.pelnono.sample.foodmart.dtos.CashPositionDto;
import net.pelnono.sample.foodmart.dtos.CashRegisterDto;
import net.pelnono.sample.foodmart.dtos.CashSlipDto;
import net.pelnono.sample.foodmart.dtos.ProductDto;
import net.pelnono.sample.foodmart.statemachines.StatemachinesServiceBinder;
import net.pelnono.sample.foodmartmanual.dtos.CustomerDisplayDto;

import org.eclipse.osbp.abstractstatemachine.AbstractStateMachine;
import org.eclipse.osbp.ui.api.message.MessageEvent;
import org.eclipse.osbp.ui.api.statemachine.IDataProvider;
import org.eclipse.osbp.ui.api.statemachine.IStateMachine;
import org.eclipse.osbp.ui.api.statemachine.IStateMachineParticipant;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Keeps only the current state itself; beans and other shared data live in the inherited beanMap
 * and behind the IStateMachine passed to each handler. Within this class, start only schedules the
 * first trigger and initStatemachine only wires beans; neither calls the other, so both must be
 * invoked from outside.
 */
public class CashTerminal extends AbstractStateMachine {
	/**
	 * The logger name is the full class name prefixed with "statemachine.", so it sits under that
	 * prefix rather than under the package name. Every States constant logs through this one
	 * static logger at debug level.
	 */
	private static Logger log = LoggerFactory.getLogger("statemachine.".concat(CashTerminal.class.getName()));
	
	/**
	 * Replaced on every doProcessEvent by whatever the current constant's process returns; a
	 * constant that keeps the machine where it is returns itself. Starts at IDLE, which reacts to
	 * nothing but the onStartUp trigger.
	 */
	private States state = States.IDLE;

	@Override
	public void start() {
		super.start();
		schedule(this, 100, new MessageEvent(MessageEvent.EventType.TRIGGER, "onStartUp"));
	}

	/**
	 * Overwrites the current state by constant name without running any transition code, so none
	 * of the enable, clear or display steps of a normal transition happen. The literal must match
	 * a constant exactly, e.g. "PAYMENT"; States.valueOf throws IllegalArgumentException for
	 * "payment" and NullPointerException for null, and state then keeps its old value.
	 */
	public void setExternalState(String stateLiteral){
		state = States.valueOf(stateLiteral);
	}
	/**
	 * Hands the event to the current constant and stores the state it returns. All side effects go
	 * through the statemachine argument, not through this object's fields. Several states rewrite
	 * FUNCTIONALKEYBOARD events into TRIGGER events in place, so the caller's event object may
	 * come back with a changed type and id.
	 */
	public void doProcessEvent(IStateMachine statemachine, MessageEvent event) {
		state = state.process(statemachine, event);
	}

	/**
	 * Works in passes that build on each other: every bean is put under its key, then each
	 * participant gets this machine through setStatemachine, then host, port and locale through
	 * init and setLocale, and last DataControl gets one datasource per DTO class. The casts assume
	 * the participant beans implement IStateMachineParticipant and DataControl also implements
	 * IDataProvider; a bean that does not throws ClassCastException. user is dereferenced for its
	 * locale, so it must be set before this runs.
	 */
	public void initStatemachine(){
		// Participants and DTOs share one map keyed by plain names, and the later passes look the
		// beans up again by the same string; a key renamed here must be renamed in every lookup
		// below as well.
		beanMap.put("Schedulers", new Schedulers());
		beanMap.put("FunctionPad", new FunctionPad());
		beanMap.put("NumericPad", new NumericPad());
		beanMap.put("PaymentPad", new PaymentPad());
		beanMap.put("PluPad", new PluPad());
		beanMap.put("DataControl", new DataControl());
		// These DTO instances are kept only so their classes can be read back with getClass for
		// addDatasource; this method never reads their field values.
		beanMap.put("ProductDto", new ProductDto());
		beanMap.put("CashRegisterDto", new CashRegisterDto());
		beanMap.put("CashSlipDto", new CashSlipDto());
		beanMap.put("CashPaymentDto", new CashPaymentDto());
		beanMap.put("CashPositionDto", new CashPositionDto());
		beanMap.put("CashPaymentMethodDto", new CashPaymentMethodDto());
		beanMap.put("CustomerDisplayDto", new CustomerDisplayDto());
		beanMap.put("UiControl", new UiControl());
		beanMap.put("PeripheralControl", new PeripheralControl());
		// EventEmitter receives setStatemachine in the second pass but, unlike the other
		// participants, no init or setLocale call. The datasource names registered afterwards are
		// product, cashregister, cashslip, cashpayment, cashposition, cashpaymentmethod and
		// customerDisplay, each paired with the class of the DTO stored above.
		beanMap.put("EventEmitter", new EventEmitter());
		((IStateMachineParticipant)beanMap.get("Schedulers")).setStatemachine(this);
		((IStateMachineParticipant)beanMap.get("FunctionPad")).setStatemachine(this);
		((IStateMachineParticipant)beanMap.get("NumericPad")).setStatemachine(this);
		((IStateMachineParticipant)beanMap.get("PaymentPad")).setStatemachine(this);
		((IStateMachineParticipant)beanMap.get("PluPad")).setStatemachine(this);
		((IStateMachineParticipant)beanMap.get("DataControl")).setStatemachine(this);
		((IStateMachineParticipant)beanMap.get("UiControl")).setStatemachine(this);
		((IStateMachineParticipant)beanMap.get("PeripheralControl")).setStatemachine(this);
		((IStateMachineParticipant)beanMap.get("EventEmitter")).setStatemachine(this);
		((IStateMachineParticipant)beanMap.get("Schedulers")).init(getHostName(), getRemotePort());
		((IStateMachineParticipant)beanMap.get("Schedulers")).setLocale(user.getLocale());
		((IStateMachineParticipant)beanMap.get("FunctionPad")).init(getHostName(), getRemotePort());
		((IStateMachineParticipant)beanMap.get("FunctionPad")).setLocale(user.getLocale());
		((IStateMachineParticipant)beanMap.get("NumericPad")).init(getHostName(), getRemotePort());
		((IStateMachineParticipant)beanMap.get("NumericPad")).setLocale(user.getLocale());
		((IStateMachineParticipant)beanMap.get("PaymentPad")).init(getHostName(), getRemotePort());
		((IStateMachineParticipant)beanMap.get("PaymentPad")).setLocale(user.getLocale());
		((IStateMachineParticipant)beanMap.get("PluPad")).init(getHostName(), getRemotePort());
		((IStateMachineParticipant)beanMap.get("PluPad")).setLocale(user.getLocale());
		((IStateMachineParticipant)beanMap.get("DataControl")).init(getHostName(), getRemotePort());
		((IStateMachineParticipant)beanMap.get("DataControl")).setLocale(user.getLocale());
		((IStateMachineParticipant)beanMap.get("UiControl")).init(getHostName(), getRemotePort());
		((IStateMachineParticipant)beanMap.get("UiControl")).setLocale(user.getLocale());
		((IStateMachineParticipant)beanMap.get("PeripheralControl")).init(getHostName(), getRemotePort());
		((IStateMachineParticipant)beanMap.get("PeripheralControl")).setLocale(user.getLocale());
		((IDataProvider)beanMap.get("DataControl")).addDatasource("product", beanMap.get("ProductDto").getClass());
		((IDataProvider)beanMap.get("DataControl")).addDatasource("cashregister", beanMap.get("CashRegisterDto").getClass());
		((IDataProvider)beanMap.get("DataControl")).addDatasource("cashslip", beanMap.get("CashSlipDto").getClass());
		((IDataProvider)beanMap.get("DataControl")).addDatasource("cashpayment", beanMap.get("CashPaymentDto").getClass());
		((IDataProvider)beanMap.get("DataControl")).addDatasource("cashposition", beanMap.get("CashPositionDto").getClass());
		((IDataProvider)beanMap.get("DataControl")).addDatasource("cashpaymentmethod", beanMap.get("CashPaymentMethodDto").getClass());
		((IDataProvider)beanMap.get("DataControl")).addDatasource("customerDisplay", beanMap.get("CustomerDisplayDto").getClass());

	}
	/**
	 * Returns the inherited beanMap reference itself rather than a copy, so a caller sees the
	 * beans registered in initStatemachine, and any put or remove it makes changes the map this
	 * machine works with.
	 */
	public Map<String,Object> getBeanMap() {
		return beanMap;
	}

	/**
	 * Contract for one state's handler: given the machine to act on and the event, it performs
	 * that state's side effects and returns the state to continue in, which may be the same
	 * constant.
	 */
	public interface State {
		States process(IStateMachine statemachine, MessageEvent event);
	}

	/**
	 * Each constant overrides process with its own handler of the same shape: dispatchMessages
	 * first, a debug log, optional remapping of function keys to trigger ids, then a switch over
	 * event type and id. Most taken transitions end with notifyTransition(target, true) and return
	 * the target; an event no case handles falls to the end of the method, which reports the
	 * current state's name with false and returns the current constant.
	 */
	public static enum States implements State {
		/**
		 * Waiting state: only a TRIGGER with id onStartUp moves it on, to LOCKED. Keys and every
		 * other trigger fall through to notifyTransition("IDLE", false) and leave the machine
		 * idle.
		 */
		IDLE { 
	
			@Override
			public States process(IStateMachine statemachine, MessageEvent event) {
				// Every state calls dispatchMessages before anything else; in the states that
				// remap function keys this happens before the remapping, so dispatchMessages sees
				// the original FUNCTIONALKEYBOARD type and id rather than the trigger it is turned
				// into.
				statemachine.dispatchMessages(event);
				log.debug("state 'IDLE' process event {}, id {}",event.getType(),event.getId());
				switch (event.getType()) {
					case TRIGGER:
						switch(event.getId()){
							case "onStartUp":
								log.debug("case event LOCKED");
								// The blockQueueTaking(true) here and the false call before
								// notifyTransition bracket the whole batch of display and enable
								// changes. Of the controls touched, only login, NumericPad,
								// numbers, functions, erase, delete and ok end up enabled on the
								// locked screen.
								statemachine.blockQueueTaking(true);
								// The display is cleared before the translated "locked" text is
								// written. The customer display flags are set left false and right
								// true, the reverse of what a successful login sets.
								statemachine.set("clearDisplay", "LineDisplay", "");
								statemachine.set("displayLine", "LineDisplay", statemachine.getTranslation("locked"));
								statemachine.set("signatureClose", "");
								statemachine.set("customerDisplayLeft", false);
								statemachine.set("customerDisplayRight", true);
								statemachine.enable("entry",false);
								statemachine.enable("receipt", false);
								statemachine.enable("FunctionPad",false);
								statemachine.enable("PaymentPad",false);
								statemachine.enable("PluPad",false);
								statemachine.enable("sku",false);
								statemachine.enable("plu",false);
								statemachine.enable("method",false);
								statemachine.enable("paymentFields",false);
								statemachine.enable("filterToggle",false);
								statemachine.enable("setTare",false);
								statemachine.enable("setScaleText",false);
								statemachine.enable("zeroScale",false);
								statemachine.enable("login",true);
								statemachine.enable("NumericPad",true);
								statemachine.enable("numbers",true);
								statemachine.enable("functions",true);
								statemachine.enable("erase",true);
								statemachine.enable("delete",true);
								statemachine.enable("ok",true);
								statemachine.blockQueueTaking(false);
								// notifyTransition comes after the queue is unblocked and just
								// before returning LOCKED, so the reported target matches the
								// returned state.
								statemachine.notifyTransition("LOCKED",true);
								return LOCKED;
						}
						break;
					default:
				}

				statemachine.notifyTransition("IDLE",false);
				return IDLE;
			}
		},
		/**
		 * Login state: typed keys build passwordEntry, erase and delete edit it, and onOk runs a
		 * chain of four guards before entering ATTENTIVE. Each refused guard shows its own error
		 * notification, except hasCurrentSlip, whose refusal only reports
		 * notifyTransition("ATTENTIVE", false).
		 */
		LOCKED { 
	
			@Override
			public States process(IStateMachine statemachine, MessageEvent event) {
				statemachine.dispatchMessages(event);
				log.debug("state 'LOCKED' process event {}, id {}",event.getType(),event.getId());
				// map function keys to triggers
				if (event.getType() == MessageEvent.EventType.FUNCTIONALKEYBOARD && "ENTER".equals(event.getId())) {
					// ENTER becomes onOk and BACKSPACE becomes onDelete, while both DELETE and ESC
					// become onErase, so ESC here clears the entry instead of logging out. The
					// event is changed in place and the checks run in sequence, so once one
					// matches, the later checks see a TRIGGER and are skipped.
					event.setType(MessageEvent.EventType.TRIGGER);
					event.setId("onOk");
				}
				if (event.getType() == MessageEvent.EventType.FUNCTIONALKEYBOARD && "BACKSPACE".equals(event.getId())) {
					event.setType(MessageEvent.EventType.TRIGGER);
					event.setId("onDelete");
				}
				if (event.getType() == MessageEvent.EventType.FUNCTIONALKEYBOARD && "DELETE".equals(event.getId())) {
					event.setType(MessageEvent.EventType.TRIGGER);
					event.setId("onErase");
				}
				if (event.getType() == MessageEvent.EventType.FUNCTIONALKEYBOARD && "ESC".equals(event.getId())) {
					event.setType(MessageEvent.EventType.TRIGGER);
					event.setId("onErase");
				}
				switch (event.getType()) {
					case KEYBOARD:
						// Each KEYBOARD event carries one key as its id, appended to
						// passwordEntry; pressing 1, 2 and 3 in turn appends "1", "2" and "3" in
						// that order.
						statemachine.append("passwordEntry", event.getId());
						break;
					case TRIGGER:
						switch(event.getId()){
							case "onErase":
								// Both editing triggers wrap their single field change in a
								// blockQueueTaking(true)/(false) pair; onDelete passes -1 to
								// remove, onErase clears the field completely.
								statemachine.blockQueueTaking(true);
								statemachine.clear("passwordEntry");
								statemachine.blockQueueTaking(false);
								break;
							case "onDelete":
								statemachine.blockQueueTaking(true);
								statemachine.remove("passwordEntry", -1);
								statemachine.blockQueueTaking(false);
								break;
							case "onOk":
								// Guards are evaluated outer to inner and stop at the first false:
								// passwordExists, checkPassword and hasCashRegister from the
								// helper class, then hasCurrentSlip from the CashRegister library.
								// With a wrong password, for example, only the first two run and
								// the wrong-password message appears.
								if(StatemachinesServiceBinder.getFunctionLibraryService().guard(statemachine, "net.pelnono.sample.foodmart.functionhelpers.CashRegisterHelper", "passwordExists")){
									if(StatemachinesServiceBinder.getFunctionLibraryService().guard(statemachine, "net.pelnono.sample.foodmart.functionhelpers.CashRegisterHelper", "checkPassword")){
										if(StatemachinesServiceBinder.getFunctionLibraryService().guard(statemachine, "net.pelnono.sample.foodmart.functionhelpers.CashRegisterHelper", "hasCashRegister")){
											if(StatemachinesServiceBinder.getFunctionLibraryService().guard(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "hasCurrentSlip")){
												// All four guards passed, so the rest builds the
												// selling screen. The marquee is configured with
												// marqueeType 5 before displayLine writes the text
												// and with marqueeType 3 after it; the same sequence
												// is repeated when PRINT_SLIP returns to ATTENTIVE.
												log.debug("case event ATTENTIVE");
												statemachine.blockQueueTaking(true);
												statemachine.set("clearDisplay", "LineDisplay", "");
												statemachine.set("createWindow", "LineDisplay", "0|0|1|20|1|87");
												statemachine.set("marqueeFormat", "LineDisplay", 0);
												statemachine.set("marqueeType", "LineDisplay", 5);
												statemachine.set("marqueeRepeatWait", "LineDisplay", 800);
												statemachine.set("marqueeUnitWait", "LineDisplay", 100);
												statemachine.set("displayLine", "LineDisplay", "OS.bee is the only software that adapts to your business rules, rather than vice versa.");
												statemachine.set("marqueeType", "LineDisplay", 3);
												// Customer display flags are now left true and right
												// false, the reverse of the locked screen; the pad
												// enables switch from login mode to article entry.
												statemachine.set("customerDisplayLeft", true);
												statemachine.set("customerDisplayRight", false);
												statemachine.enable("login",false);
												statemachine.enable("PaymentPad",false);
												statemachine.enable("paymentFields",false);
												statemachine.enable("FunctionPad",false);
												statemachine.enable("NumericPad",true);
												statemachine.enable("numbers",true);
												statemachine.enable("PluPad",true);
												statemachine.enable("plu",true);
												statemachine.enable("sku",true);
												statemachine.enable("erase",true);
												statemachine.enable("delete",true);
												statemachine.enable("factor",true);
												statemachine.enable("displayTest",true);
												statemachine.enable("total",true);
												statemachine.enable("logout",true);
												statemachine.enable("filterToggle",true);
												statemachine.enable("setTare",true);
												statemachine.enable("setScaleText",true);
												statemachine.enable("zeroScale",true);
												// Entry and payment fields start empty for the new
												// session, except that paymentGiven is set to the
												// string "0" rather than cleared and qty to 1.0, the
												// value onFactor later overwrites.
												statemachine.clear("passwordEntry");
												statemachine.clear("sku");
												statemachine.clear("productName");
												statemachine.clear("price");
												statemachine.clear("amount");
												statemachine.set("paymentGiven", "0");
												statemachine.clear("paymentChange");
												statemachine.clear("paymentPayed");
												statemachine.clear("paymentTotal");
												statemachine.set("qty", 1.0d);
												// Each operation returns false on failure; the
												// handler then shows the fully qualified operation
												// name in an error notification, unblocks the queue
												// and returns this, the current constant, so the
												// machine stays LOCKED. Steps already done above,
												// such as enables and cleared fields, stay in
												// effect, and later operations like
												// loadPaymentMethods are not attempted.
												if(!StatemachinesServiceBinder.getFunctionLibraryService().operation(statemachine, "net.pelnono.sample.foodmart.functionhelpers.CashRegisterHelper", "loadPLU", new Object[0])){
													Notification.show(
																"Operation failed",
																"net.pelnono.sample.foodmart.functionhelpers.CashRegisterHelper.loadPLU",
																Notification.Type.ERROR_MESSAGE);
													statemachine.blockQueueTaking(false);
													return this;
												}
												if(!StatemachinesServiceBinder.getFunctionLibraryService().operation(statemachine, "net.pelnono.sample.foodmart.functionhelpers.CashRegisterHelper", "loadPaymentMethods", new Object[0])){
													Notification.show(
																"Operation failed",
																"net.pelnono.sample.foodmart.functionhelpers.CashRegisterHelper.loadPaymentMethods",
																Notification.Type.ERROR_MESSAGE);
													statemachine.blockQueueTaking(false);
													return this;
												}
												// initPrinterImages comes from the CashRegister
												// library, unlike the two helper loads before it;
												// all three must succeed before the device settings
												// below are written.
												if(!StatemachinesServiceBinder.getFunctionLibraryService().operation(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "initPrinterImages", new Object[0])){
													Notification.show(
																"Operation failed",
																"net.pelnono.sample.foodmart.functionlibraries.CashRegister.initPrinterImages",
																Notification.Type.ERROR_MESSAGE);
													statemachine.blockQueueTaking(false);
													return this;
												}
												// Payment terminal and signature pad are marked
												// "false" under the open key in storage before their
												// open commands go out; ATTENTIVE's
												// onPaymentTerminalOpen and onSignaturePadOpen set
												// the flags to "true" later. The terminal value is
												// ip and port joined by '|', e.g. an ip of host and
												// a port of 5 give "host|5".
												statemachine.putStorage("paymentterminal", "open", "false");
												statemachine.set("paymentTerminalOpen", statemachine.get("cashregisterPaymentIp")+"|"+statemachine.get("cashregisterPaymentPort"));
												// signatureLabel is three translated captions joined
												// by '|', in the order done, clear, cancel.
												statemachine.set("signatureLabel", statemachine.getTranslation("done")+"|"+statemachine.getTranslation("clear")+"|"+statemachine.getTranslation("cancel"));
												statemachine.putStorage("signaturepad", "open", "false");
												statemachine.set("signatureOpen", "");
												statemachine.set("beeper", "1000|2000");
												// toReadWeightScheduler gets 1000 here; ATTENTIVE's
												// onReadWeight writes the same key with 1000 again
												// after each reading.
												statemachine.set("toReadWeightScheduler", 1000);
												statemachine.blockQueueTaking(false);
												statemachine.notifyTransition("ATTENTIVE",true);
												return ATTENTIVE;
											}
											// hasCurrentSlip was false: no message is shown, only
											// a refused ATTENTIVE transition, and the breaks below
											// lead on to the LOCKED report at the end.
											statemachine.notifyTransition("ATTENTIVE",false);
											
										} else {
											// hasCashRegister was false; the notification uses the
											// translated keys master data and wrong ip, and the
											// state stays LOCKED.
											Notification.show(
														statemachine.getTranslation("master data"),
														statemachine.getTranslation("wrong ip"),
														Notification.Type.ERROR_MESSAGE);
											statemachine.notifyTransition("ATTENTIVE",false);
										}
									} else {
										Notification.show(
													statemachine.getTranslation("password"),
													statemachine.getTranslation("wrong password"),
													Notification.Type.ERROR_MESSAGE);
										statemachine.notifyTransition("ATTENTIVE",false);
									}
								} else {
									Notification.show(
												statemachine.getTranslation("password"),
												statemachine.getTranslation("no password defined"),
												Notification.Type.ERROR_MESSAGE);
									statemachine.notifyTransition("ATTENTIVE",false);
								}
								break;
						}
						break;
					default:
				}

				// Reached for keys, edits, refused logins and any unhandled event; a refused login
				// therefore produces two notifyTransition calls, first ATTENTIVE with false and
				// then LOCKED with false.
				statemachine.notifyTransition("LOCKED",false);
				return LOCKED;
			}
		},
		/**
		 * Selling state: keys build sku, ENTER or onPlu registers it, ID events register a PLU
		 * directly, and other triggers cover the quantity factor, totals, position selection,
		 * payment-terminal and signature-pad events, scale commands and a timed display test. It
		 * moves to PAYMENT on onTotal, to MODIFY_POSITION when a position is selected, and to IDLE
		 * on logout.
		 */
		ATTENTIVE { 
	
			@Override
			public States process(IStateMachine statemachine, MessageEvent event) {
				statemachine.dispatchMessages(event);
				log.debug("state 'ATTENTIVE' process event {}, id {}",event.getType(),event.getId());
				// map function keys to triggers
				if (event.getType() == MessageEvent.EventType.FUNCTIONALKEYBOARD && "ENTER".equals(event.getId())) {
					// Here ENTER registers the typed sku and ESC logs out, unlike LOCKED where
					// ENTER confirms the password and ESC erases; BACKSPACE and DELETE keep their
					// delete and erase meanings.
					event.setType(MessageEvent.EventType.TRIGGER);
					event.setId("onPlu");
				}
				if (event.getType() == MessageEvent.EventType.FUNCTIONALKEYBOARD && "BACKSPACE".equals(event.getId())) {
					event.setType(MessageEvent.EventType.TRIGGER);
					event.setId("onDelete");
				}
				if (event.getType() == MessageEvent.EventType.FUNCTIONALKEYBOARD && "DELETE".equals(event.getId())) {
					event.setType(MessageEvent.EventType.TRIGGER);
					event.setId("onErase");
				}
				if (event.getType() == MessageEvent.EventType.FUNCTIONALKEYBOARD && "ESC".equals(event.getId())) {
					event.setType(MessageEvent.EventType.TRIGGER);
					event.setId("onLogout");
				}
				switch (event.getType()) {
					case KEYBOARD:
						// Keyboard input builds the article code in sku, which onPlu, onFactor,
						// onSetTare and onSetScaleText each read.
						statemachine.append("sku", event.getId());
						break;
					case ID:
						// An ID event passes its id straight to registerPLU without touching sku,
						// and unlike onPlu it writes nothing to the line display.
						if(!StatemachinesServiceBinder.getFunctionLibraryService().operation(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "registerPLU", new Object[]{event.getId()})){
							Notification.show(
										"Operation failed",
										"net.pelnono.sample.foodmart.functionlibraries.CashRegister.registerPLU",
										Notification.Type.ERROR_MESSAGE);
							statemachine.blockQueueTaking(false);
							return this;
						}
						break;
					case TRIGGER:
						switch(event.getId()){
							case "onPlu": 
								statemachine.blockQueueTaking(true);
								// registerSKU receives the current sku content; if it fails, the
								// clear below is never reached, so sku keeps the typed code and
								// the display is not updated.
								if(!StatemachinesServiceBinder.getFunctionLibraryService().operation(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "registerSKU", new Object[]{statemachine.get("sku")})){
									Notification.show(
												"Operation failed",
												"net.pelnono.sample.foodmart.functionlibraries.CashRegister.registerSKU",
												Notification.Type.ERROR_MESSAGE);
									statemachine.blockQueueTaking(false);
									return this;
								}
								// The line display is written in four displayTextAt calls, each a
								// fixed pipe-separated prefix followed by text: product, quantity
								// with "x" appended, price and amount. getQuantity and getAmount
								// receive 1.0 here, while MODIFY_POSITION's cancel passes -1.0 to
								// the same functions; a quantity string "2" is sent as "1|0|2x".
								statemachine.set("displayTextAt", "LineDisplay", "0|0|"+(String)StatemachinesServiceBinder.getFunctionLibraryService().function(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "getProduct", new Object[0]));
								statemachine.set("displayTextAt", "LineDisplay", "1|0|"+(String)StatemachinesServiceBinder.getFunctionLibraryService().function(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "getQuantity", new Object[]{1.0d})+"x");
								statemachine.set("displayTextAt", "LineDisplay", "1|6|"+(String)StatemachinesServiceBinder.getFunctionLibraryService().function(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "getPrice", new Object[0]));
								statemachine.set("displayTextAt", "LineDisplay", "1|13|"+(String)StatemachinesServiceBinder.getFunctionLibraryService().function(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "getAmount", new Object[]{1.0d}));
								// sku is cleared only after the display has been written, readying
								// it for the next article; every earlier return leaves it as
								// typed.
								statemachine.clear("sku");
								statemachine.blockQueueTaking(false);
								break;
							case "onErase": 
								statemachine.blockQueueTaking(true);
								statemachine.clear("sku");
								statemachine.blockQueueTaking(false);
								break;
							case "onDelete": 
								statemachine.blockQueueTaking(true);
								statemachine.remove("sku", -1);
								statemachine.blockQueueTaking(false);
								break;
							case "onFactor": 
								statemachine.blockQueueTaking(true);
								// The digits typed into sku are taken as the quantity factor
								// instead of an article code. For example, typing 3 and then
								// pressing factor sets qty to 3.0 and empties sku. An empty or
								// non-numeric entry changes nothing and releases the block.
								try {
									// Double.parseDouble also accepts forms such as "2.5" or
									// "1e1", giving a factor of 2.5 or 10.0.
									statemachine.set("qty", Double.parseDouble(statemachine.get("sku").toString()));
								} catch (NumberFormatException e) {
									statemachine.blockQueueTaking(false);
									return this;
								}
								statemachine.clear("sku");
								statemachine.blockQueueTaking(false);
								break;	
							case "onTotal": 
								// Switches the pads to payment mode and prepares the fields:
								// paymentGiven becomes "0" and paymentTotal takes totalAmount.
								// computePayed runs both before and after computeButtons and
								// computeMethods. A failing operation leaves the machine in
								// ATTENTIVE with the pad changes already applied and the later
								// operations skipped.
								log.debug("case event PAYMENT");
								statemachine.blockQueueTaking(true);
								statemachine.enable("PluPad",false);
								statemachine.enable("FunctionPad",false);
								statemachine.enable("plu",false);
								statemachine.enable("sku",false);
								statemachine.enable("factor",false);
								statemachine.enable("filterToggle",false);
								statemachine.enable("setTare",false);
								statemachine.enable("setScaleText",false);
								statemachine.enable("zeroScale",false);
								statemachine.enable("paymentFields",true);
								statemachine.enable("PaymentPad",true);
								statemachine.enable("delete",true);
								statemachine.enable("erase",true);
								statemachine.enable("back",true);
								statemachine.enable("delete",true);
								statemachine.enable("logout",true);
								statemachine.enable("money",true);
								statemachine.enable("method",true);
								statemachine.set("paymentGiven", "0");
								statemachine.clear("paymentChange");
								statemachine.set("paymentTotal", statemachine.get("totalAmount"));
								if(!StatemachinesServiceBinder.getFunctionLibraryService().operation(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "computePayed", new Object[0])){
									Notification.show(
												"Operation failed",
												"net.pelnono.sample.foodmart.functionlibraries.CashRegister.computePayed",
												Notification.Type.ERROR_MESSAGE);
									statemachine.blockQueueTaking(false);
									return this;
								}
								if(!StatemachinesServiceBinder.getFunctionLibraryService().operation(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "computeButtons", new Object[0])){
									Notification.show(
												"Operation failed",
												"net.pelnono.sample.foodmart.functionlibraries.CashRegister.computeButtons",
												Notification.Type.ERROR_MESSAGE);
									statemachine.blockQueueTaking(false);
									return this;
								}
								if(!StatemachinesServiceBinder.getFunctionLibraryService().operation(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "computeMethods", new Object[0])){
									Notification.show(
												"Operation failed",
												"net.pelnono.sample.foodmart.functionlibraries.CashRegister.computeMethods",
												Notification.Type.ERROR_MESSAGE);
									statemachine.blockQueueTaking(false);
									return this;
								}
								if(!StatemachinesServiceBinder.getFunctionLibraryService().operation(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "computePayed", new Object[0])){
									Notification.show(
												"Operation failed",
												"net.pelnono.sample.foodmart.functionlibraries.CashRegister.computePayed",
												Notification.Type.ERROR_MESSAGE);
									statemachine.blockQueueTaking(false);
									return this;
								}
								// The marquee window opened at login is destroyed and the display
								// cleared before the translated total and remain captions and the
								// getTotal and getRemain values are written.
								statemachine.set("destroyWindow", "LineDisplay", "");
								statemachine.set("clearDisplay", "LineDisplay", "");
								statemachine.set("displayTextAt", "LineDisplay", "0|0|"+statemachine.getTranslation("total"));
								statemachine.set("displayTextAt", "LineDisplay", "0|10|"+statemachine.getTranslation("remain"));
								statemachine.set("displayTextAt", "LineDisplay", "1|0|"+(String)StatemachinesServiceBinder.getFunctionLibraryService().function(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "getTotal", new Object[0]));
								statemachine.set("displayTextAt", "LineDisplay", "1|10|"+(String)StatemachinesServiceBinder.getFunctionLibraryService().function(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "getRemain", new Object[0]));
								statemachine.blockQueueTaking(false);
								statemachine.notifyTransition("PAYMENT",true);
								return PAYMENT;
							case "onPositionSelection": 
								// When the hasPositionSelection guard is false, the trigger only
								// reports MODIFY_POSITION false and the state stays ATTENTIVE.
								// When true, article fields are cleared, entry, total, factor,
								// display-test and scale controls are disabled, and cancelit,
								// back, goUp and goDown are enabled for MODIFY_POSITION.
								if(StatemachinesServiceBinder.getFunctionLibraryService().guard(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "hasPositionSelection")){
									log.debug("case event MODIFY_POSITION");
									statemachine.blockQueueTaking(true);
									statemachine.clear("productName");
									statemachine.clear("price");
									statemachine.clear("amount");
									statemachine.clear("sku");
									statemachine.enable("erase",false);
									statemachine.enable("delete",false);
									statemachine.enable("total",false);
									statemachine.enable("factor",false);
									statemachine.enable("plu",false);
									statemachine.enable("displayTest",false);
									statemachine.enable("numbers",false);
									statemachine.enable("filterToggle",false);
									statemachine.enable("setTare",false);
									statemachine.enable("setScaleText",false);
									statemachine.enable("zeroScale",false);
									statemachine.enable("cancelit",true);
									statemachine.enable("back",true);
									statemachine.enable("goUp",true);
									statemachine.enable("goDown",true);
									statemachine.blockQueueTaking(false);
									statemachine.notifyTransition("MODIFY_POSITION",true);
									return MODIFY_POSITION;
								}
								statemachine.notifyTransition("MODIFY_POSITION",false);
								break;
							// Payment-terminal triggers can also arrive while selling: success
							// only acknowledges, while failure and message show
							// PaymentTerminalResponse on the line display and then acknowledge.
							// Error shows the response without acknowledging and sets the stored
							// terminal open flag back to "false".
							case "onPaymentTerminalSuccess":
								statemachine.blockQueueTaking(true);
								statemachine.set("paymentTerminalAcknowledge", "");
								statemachine.blockQueueTaking(false);
								break;
							case "onPaymentTerminalFailure":
							case "onPaymentTerminalMessage": 
								statemachine.blockQueueTaking(true);
								statemachine.set("clearDisplay", "LineDisplay", "");
								statemachine.set("displayLine", "LineDisplay", statemachine.get("PaymentTerminalResponse"));
								statemachine.set("paymentTerminalAcknowledge", "");
								statemachine.blockQueueTaking(false);
								break;
							case "onPaymentTerminalError":
								statemachine.blockQueueTaking(true);
								statemachine.set("clearDisplay", "LineDisplay", "");
								statemachine.set("displayLine", "LineDisplay", statemachine.get("PaymentTerminalResponse"));
								statemachine.putStorage("paymentterminal", "open", "false");
								statemachine.blockQueueTaking(false);
								break;
							// Marks the terminal open in storage and sends a registration made of
							// the cashregisterPaymentPassword value, a '|' and a fixed suffix; a
							// password value p gives "p|" followed by that suffix.
							case "onPaymentTerminalOpen":
								statemachine.blockQueueTaking(true);
								statemachine.putStorage("paymentterminal", "open", "true");
								statemachine.set("paymentTerminalRegistration", statemachine.get("cashregisterPaymentPassword") + "|" + "00101110");
								statemachine.blockQueueTaking(false);
								break;
							// The signature pad is marked open in storage before its images are
							// loaded; if initSignatureImages fails, the flag stays "true" and
							// signatureIdle is not sent.
							case "onSignaturePadOpen": 
								statemachine.blockQueueTaking(true);
								statemachine.putStorage("signaturepad", "open", "true");
								if(!StatemachinesServiceBinder.getFunctionLibraryService().operation(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "initSignatureImages", new Object[0])){
									Notification.show(
												"Operation failed",
												"net.pelnono.sample.foodmart.functionlibraries.CashRegister.initSignatureImages",
												Notification.Type.ERROR_MESSAGE);
									statemachine.blockQueueTaking(false);
									return this;
								}
								statemachine.set("signatureIdle", "");
								statemachine.blockQueueTaking(false);
								break;
							// Logout only sets toStartScheduler to 100 and returns IDLE; the
							// locked screen is not built here but by IDLE's onStartUp handler, so
							// until such a trigger arrives the controls keep their selling-screen
							// enables.
							case "onLogout": 
								log.debug("case event IDLE");
								statemachine.blockQueueTaking(true);
								statemachine.set("toStartScheduler", 100);
								statemachine.blockQueueTaking(false);
								statemachine.notifyTransition("IDLE",true);
								return IDLE;
							// onTestFocus and onTestBlur each write a fixed string, focussed or
							// blurred, to testFocus and change nothing else.
							case "onTestFocus": 
								statemachine.blockQueueTaking(true);
								statemachine.set("testFocus", "focussed");
								statemachine.blockQueueTaking(false);
								break;
							case "onTestBlur": 
								statemachine.blockQueueTaking(true);
								statemachine.set("testFocus", "blurred");
								statemachine.blockQueueTaking(false);
								break;
							// Starts a timed sequence in which each onDisplayTest handler sets the
							// scheduler key named after the next step, ending with
							// toDisplayTestFinishScheduler. The values passed are 10000, 6000,
							// 4000, 3000, 4000, 1000, 1000 and 2000, together 31000. Only
							// ATTENTIVE has cases for these triggers, so a step arriving after the
							// state has changed falls through unhandled.
							case "onDisplayTest": 
								statemachine.blockQueueTaking(true);
								statemachine.set("clearDisplay", "LineDisplay", "");
								statemachine.set("createWindow", "LineDisplay", "0|0|1|20|1|87");
								statemachine.set("marqueeFormat", "LineDisplay", 0);
								statemachine.set("marqueeType", "LineDisplay", 5);
								statemachine.set("marqueeRepeatWait", "LineDisplay", 800);
								statemachine.set("marqueeUnitWait", "LineDisplay", 100);
								statemachine.set("displayLine", "LineDisplay", "OS.bee is the most customizable POS in the world.");
								statemachine.set("marqueeType", "LineDisplay", 3);
								statemachine.set("toDisplayTest1Scheduler", 10000);
								statemachine.blockQueueTaking(false);
								break;
							// The window from onDisplayTest is destroyed and the display cleared
							// before a new window is created with different parameters; this
							// step's marquee ends with marqueeType 4 instead of 3.
							case "onDisplayTest1": 
								statemachine.blockQueueTaking(true);
								statemachine.set("destroyWindow", "LineDisplay", "");
								statemachine.set("clearDisplay", "LineDisplay", "");
								statemachine.set("createWindow", "LineDisplay", "1|0|1|9|1|20");
								statemachine.set("marqueeFormat", "LineDisplay", 0);
								statemachine.set("marqueeType", "LineDisplay", 5);
								statemachine.set("marqueeRepeatWait", "LineDisplay", 500);
								statemachine.set("marqueeUnitWait", "LineDisplay", 100);
								statemachine.set("displayLine", "LineDisplay", "Business with OS.bee");
								statemachine.set("marqueeType", "LineDisplay", 4);
								statemachine.set("toDisplayTest2Scheduler", 6000);
								statemachine.blockQueueTaking(false);
								break;
							case "onDisplayTest2": 
								statemachine.blockQueueTaking(true);
								statemachine.set("destroyWindow", "LineDisplay", "");
								statemachine.set("clearDisplay", "LineDisplay", "");
								// interCharacterWait is 500 for the text written in this step and
								// is set back to 0 by onDisplayTest3 before the blinking text.
								statemachine.set("interCharacterWait", "LineDisplay", 500);
								statemachine.set("displayTextAt", "LineDisplay", "0|5|teletype");
								statemachine.set("toDisplayTest3Scheduler", 4000);
								statemachine.blockQueueTaking(false);
								break;
							case "onDisplayTest3": 
								statemachine.blockQueueTaking(true);
								statemachine.set("clearDisplay", "LineDisplay", "");
								statemachine.set("interCharacterWait", "LineDisplay", 0);
								statemachine.set("blinkRate", "LineDisplay", 500);
								statemachine.set("displayTextAt", "LineDisplay", "0|5|blink|1");
								statemachine.set("toDisplayTest4Scheduler", 3000);
								statemachine.blockQueueTaking(false);
								break;
							case "onDisplayTest4": 
								statemachine.blockQueueTaking(true);
								// No destroyWindow or clearDisplay precedes this createWindow,
								// unlike the other window changes in the sequence; onDisplayTest5
								// destroys the window again.
								statemachine.set("createWindow", "LineDisplay", "1|10|1|10|1|28");
								statemachine.set("marqueeFormat", "LineDisplay", 0);
								statemachine.set("marqueeType", "LineDisplay", 5);
								statemachine.set("marqueeRepeatWait", "LineDisplay", 100);
								statemachine.set("marqueeUnitWait", "LineDisplay", 100);
								statemachine.set("displayLine", "LineDisplay", "Sale! 50%-20% OFF!");
								statemachine.set("marqueeType", "LineDisplay", 3);
								statemachine.set("toDisplayTest5Scheduler", 4000);
								statemachine.blockQueueTaking(false);
								break;
							case "onDisplayTest5": 
								statemachine.blockQueueTaking(true);
								statemachine.set("destroyWindow", "LineDisplay", "");
								statemachine.set("clearDisplay", "LineDisplay", "");
								statemachine.set("displayTextAt", "LineDisplay", "0|6|scrolling");
								statemachine.set("toDisplayTest6Scheduler", 1000);
								statemachine.blockQueueTaking(false);
								break;
							case "onDisplayTest6": 
								statemachine.blockQueueTaking(true);
								// The last two steps send scroll commands with different values
								// one after another before the finish step writes test finished.
								statemachine.set("scroll", "LineDisplay", "3|2");
								statemachine.set("toDisplayTest7Scheduler", 1000);
								statemachine.blockQueueTaking(false);
								break;
							case "onDisplayTest7": 
								statemachine.blockQueueTaking(true);
								statemachine.set("scroll", "LineDisplay", "4|2");
								statemachine.set("toDisplayTestFinishScheduler", 2000);
								statemachine.blockQueueTaking(false);
								break;
							case "onDisplayTestFinish": 
								statemachine.blockQueueTaking(true);
								statemachine.set("clearDisplay", "LineDisplay", "");
								statemachine.set("displayLine", "LineDisplay", "test finished");
								statemachine.blockQueueTaking(false);
								break;
							// Tare and scale text take the raw sku content as typed and do not
							// clear it, so the same digits stay in sku for a following onPlu or
							// onFactor.
							case "onSetTare": 
								statemachine.blockQueueTaking(true);
								statemachine.set("tareWeight", "Scale", statemachine.get("sku"));
								statemachine.blockQueueTaking(false);
								break;
							case "onSetScaleText": 
								statemachine.blockQueueTaking(true);
								statemachine.set("scaleDisplayText", "Scale", statemachine.get("sku"));
								statemachine.blockQueueTaking(false);
								break;
							// positionFilter is toggled first, so getStyle is called after the
							// change; its String result becomes filterToggleStyle.
							case "onFilterToggle": 
								statemachine.blockQueueTaking(true);
								statemachine.toggle("positionFilter");
								statemachine.set("filterToggleStyle", (String)StatemachinesServiceBinder.getFunctionLibraryService().function(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "getStyle", new Object[0]));
								statemachine.blockQueueTaking(false);
								break;
							case "onZeroScale": 
								statemachine.blockQueueTaking(true);
								statemachine.set("zeroScale", "Scale", "");
								statemachine.blockQueueTaking(false);
								break;
							// Copies the Scale's ReadWeight, ReadTareWeight and WeightUnit into
							// netWeight, tareWeight and unitOfWeight in one blocked batch, then
							// writes toReadWeightScheduler 1000 again, the value login sets. No
							// other state handles onReadWeight, so readings are copied only while
							// ATTENTIVE.
							case "onReadWeight": 
								statemachine.blockQueueTaking(true);
								statemachine.set("netWeight", statemachine.get("ReadWeight", "Scale"));
								statemachine.set("tareWeight", statemachine.get("ReadTareWeight", "Scale"));
								statemachine.set("unitOfWeight", statemachine.get("WeightUnit", "Scale"));
								statemachine.set("toReadWeightScheduler", 1000);
								statemachine.blockQueueTaking(false);
								break;
						}
						break;
					default:
				}

				statemachine.notifyTransition("ATTENTIVE",false);
				return ATTENTIVE;
			}
		},
		/**
		 * Editing a selected slip position: back or deselection returns to ATTENTIVE, cancel voids
		 * the position, and up or down pass 1.0 or -1.0 to modifyQty. Cancel, up and down are each
		 * gated by the hasNoPayments guard; when it fails, a humanized note is shown and nothing
		 * is modified.
		 */
		MODIFY_POSITION { 
	
			@Override
			public States process(IStateMachine statemachine, MessageEvent event) {
				statemachine.dispatchMessages(event);
				log.debug("state 'MODIFY_POSITION' process event {}, id {}",event.getType(),event.getId());
				if (event.getType() == MessageEvent.EventType.FUNCTIONALKEYBOARD && "ESC".equals(event.getId())) {
					// Only ESC is remapped here, to onCancel, so ESC voids the selected position
					// when the hasNoPayments guard holds.
					event.setType(MessageEvent.EventType.TRIGGER);
					event.setId("onCancel");
				}
				switch (event.getType()) {
					case TRIGGER:
						switch(event.getId()){
							case "onBack": 
								log.debug("case event ATTENTIVE");
								statemachine.blockQueueTaking(true);
								// cashposition is set to null, the four position-editing controls
								// are disabled, and the selling controls disabled on entry are
								// enabled again together with logout.
								statemachine.set("cashposition", null);
								statemachine.enable("cancelit",false);
								statemachine.enable("back",false);
								statemachine.enable("goUp",false);
								statemachine.enable("goDown",false);
								statemachine.enable("numbers",true);
								statemachine.enable("erase",true);
								statemachine.enable("total",true);
								statemachine.enable("factor",true);
								statemachine.enable("plu",true);
								statemachine.enable("displayTest",true);
								statemachine.enable("logout",true);
								statemachine.enable("filterToggle",true);
								statemachine.enable("setTare",true);
								statemachine.enable("setScaleText",true);
								statemachine.enable("zeroScale",true);
								statemachine.blockQueueTaking(false);
								statemachine.notifyTransition("ATTENTIVE",true);
								return ATTENTIVE;
							case "onCancel": 
								// clearDisplay is sent both before and after cancelPosition; the
								// cancelled position is then shown with -1.0 passed to getQuantity
								// and getAmount, so a quantity string "-1" would appear as
								// "1|0|-1x".
								if(StatemachinesServiceBinder.getFunctionLibraryService().guard(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "hasNoPayments")){
									log.debug("case event ATTENTIVE");
									statemachine.blockQueueTaking(true);
									statemachine.set("clearDisplay", "LineDisplay", "");
									if(!StatemachinesServiceBinder.getFunctionLibraryService().operation(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "cancelPosition", new Object[0])){
										Notification.show(
													"Operation failed",
													"net.pelnono.sample.foodmart.functionlibraries.CashRegister.cancelPosition",
													Notification.Type.ERROR_MESSAGE);
										statemachine.blockQueueTaking(false);
										return this;
									}
									statemachine.set("clearDisplay", "LineDisplay", "");
									statemachine.set("displayTextAt", "LineDisplay", "0|0|"+(String)StatemachinesServiceBinder.getFunctionLibraryService().function(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "getProduct", new Object[0]));
									statemachine.set("displayTextAt", "LineDisplay", "1|0|"+(String)StatemachinesServiceBinder.getFunctionLibraryService().function(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "getQuantity", new Object[]{-1.0d})+"x");
									statemachine.set("displayTextAt", "LineDisplay", "1|6|"+(String)StatemachinesServiceBinder.getFunctionLibraryService().function(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "getPrice", new Object[0]));
									statemachine.set("displayTextAt", "LineDisplay", "1|13|"+(String)StatemachinesServiceBinder.getFunctionLibraryService().function(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "getAmount", new Object[]{-1.0d}));
									statemachine.enable("cancelit",false);
									statemachine.enable("back",false);
									statemachine.enable("goUp",false);
									statemachine.enable("goDown",false);
									statemachine.enable("numbers",true);
									statemachine.enable("erase",true);
									statemachine.enable("total",true);
									statemachine.enable("factor",true);
									statemachine.enable("plu",true);
									statemachine.enable("displayTest",true);
									statemachine.enable("logout",true);
									statemachine.enable("filterToggle",true);
									statemachine.enable("setTare",true);
									statemachine.enable("setScaleText",true);
									statemachine.enable("zeroScale",true);
									statemachine.blockQueueTaking(false);
									statemachine.notifyTransition("ATTENTIVE",true);
									return ATTENTIVE;
								}else{
									Notification.show(
												statemachine.getTranslation("note"),
												statemachine.getTranslation("no modification possible - payments"),
												Notification.Type.HUMANIZED_MESSAGE);
									// The hasNoPayments guard failed: the state stays
									// MODIFY_POSITION, and after the break the method also reports
									// MODIFY_POSITION with false.
									statemachine.notifyTransition("ATTENTIVE",false);
								}

								break;
							case "onUp": 
								if(StatemachinesServiceBinder.getFunctionLibraryService().guard(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "hasNoPayments")){
									statemachine.blockQueueTaking(true);
									// modifyQty receives 1.0 for up, while onDown passes -1.0; the
									// state stays MODIFY_POSITION either way, so repeated presses
									// are handled here one by one.
									if(!StatemachinesServiceBinder.getFunctionLibraryService().operation(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "modifyQty", new Object[]{1.0d})){
										Notification.show(
													"Operation failed",
													"net.pelnono.sample.foodmart.functionlibraries.CashRegister.modifyQty",
													Notification.Type.ERROR_MESSAGE);
										statemachine.blockQueueTaking(false);
										return this;
									}
									statemachine.blockQueueTaking(false);
								}else{
									Notification.show(
												statemachine.getTranslation("note"),
												statemachine.getTranslation("no modification possible - payments"),
												Notification.Type.HUMANIZED_MESSAGE);
								}

								break;
							case "onDown": 
								if(StatemachinesServiceBinder.getFunctionLibraryService().guard(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "hasNoPayments")){
									statemachine.blockQueueTaking(true);
									if(!StatemachinesServiceBinder.getFunctionLibraryService().operation(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "modifyQty", new Object[]{-1.0d})){
										Notification.show(
													"Operation failed",
													"net.pelnono.sample.foodmart.functionlibraries.CashRegister.modifyQty",
													Notification.Type.ERROR_MESSAGE);
										statemachine.blockQueueTaking(false);
										return this;
									}
									statemachine.blockQueueTaking(false);
								}else{
									Notification.show(
												statemachine.getTranslation("note"),
												statemachine.getTranslation("no modification possible - payments"),
												Notification.Type.HUMANIZED_MESSAGE);
								}

								break;
							case "onLogout": 
								log.debug("case event IDLE");
								statemachine.blockQueueTaking(true);
								statemachine.set("toStartScheduler", 100);
								statemachine.blockQueueTaking(false);
								statemachine.notifyTransition("IDLE",true);
								return IDLE;
							case "onPositionSelection": 
								statemachine.blockQueueTaking(true);
								// Unlike the other handlers here, this one blocks the queue before
								// evaluating its guard and unblocks on both outcomes. When the
								// hasNoPositionSelection guard holds, the selling controls are
								// restored and ATTENTIVE is returned; otherwise the state stays.
								if(StatemachinesServiceBinder.getFunctionLibraryService().guard(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "hasNoPositionSelection")){
									statemachine.enable("cancelit",false);
									statemachine.enable("back",false);
									statemachine.enable("goUp",false);
									statemachine.enable("goDown",false);
									statemachine.enable("numbers",true);
									statemachine.enable("erase",true);
									statemachine.enable("total",true);
									statemachine.enable("factor",true);
									statemachine.enable("plu",true);
									statemachine.enable("displayTest",true);
									statemachine.enable("logout",true);
									statemachine.enable("filterToggle",true);
									statemachine.enable("setTare",true);
									statemachine.enable("setScaleText",true);
									statemachine.enable("zeroScale",true);
									statemachine.blockQueueTaking(false);
									return ATTENTIVE;
								}
								statemachine.blockQueueTaking(false);
								break;
						}
						break;
					default:
				}

				statemachine.notifyTransition("MODIFY_POSITION",false);
				return MODIFY_POSITION;
			}
		},
		/**
		 * Collecting payment: the given amount is typed or built with cash buttons, and a method
		 * trigger either books it directly or hands it to the payment terminal or signature pad.
		 * When the isPayed guard holds after a booking, the receipt controls are enabled and the
		 * machine moves to OPEN_DRAWER or PRINT_SLIP depending on mustOpenDrawer.
		 */
		PAYMENT { 
	
			@Override
			public States process(IStateMachine statemachine, MessageEvent event) {
				statemachine.dispatchMessages(event);
				log.debug("state 'PAYMENT' process event {}, id {}",event.getType(),event.getId());
				if (event.getType() == MessageEvent.EventType.FUNCTIONALKEYBOARD && "ESC".equals(event.getId())) {
					event.setType(MessageEvent.EventType.TRIGGER);
					event.setId("onCancel");
				}
				switch (event.getType()) {
					case KEYBOARD:
						// Keys append to paymentGiven, which onTotal set to "0", and givenChanged
						// runs after each key.
						statemachine.append("paymentGiven", event.getId());
						if(!StatemachinesServiceBinder.getFunctionLibraryService().operation(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "givenChanged", new Object[0])){
							Notification.show(
											"Operation failed",
											"net.pelnono.sample.foodmart.functionlibraries.CashRegister.givenChanged",
											Notification.Type.ERROR_MESSAGE);
							statemachine.blockQueueTaking(false);
							return this;
						}
						break;
					case TRIGGER:
						switch(event.getId()){
							case "onMethod1": 
							case "onMethod2": 
							case "onMethod3": 
							case "onMethod4": 
							case "onMethod5": 
							case "onMethod6": 
							case "onMethod7": 
								// All seven method triggers share one handler; the trigger id
								// itself, e.g. "onMethod3", is what dopayment receives or what is
								// stored under paymentMethod/last for a later booking.
								// usePaymentTerminal is checked before useSignaturePad, so a
								// method for which both hold goes to the terminal.
								statemachine.blockQueueTaking(true);
								if(StatemachinesServiceBinder.getFunctionLibraryService().guard(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "usePaymentTerminal")){
									statemachine.enable("paymentTerminalDisplay", true);
									statemachine.enable("money",false);
									statemachine.enable("method",false);
									statemachine.enable("functions",false);
									statemachine.putStorage("paymentMethod", "last", event.getId());
									// The authorization request is the given amount parsed as a
									// double followed by '|': "12.5" gives "12.5|" and "0" gives
									// "0.0|". A paymentGiven that is not a number throws
									// NumberFormatException out of process.
									statemachine.set("paymentTerminalAuthorization", Double.parseDouble(statemachine.get("paymentGiven").toString()) + "|");
									statemachine.blockQueueTaking(false);
									return PAYMENTTERMINAL_AUTHORIZATION;
								}else if(StatemachinesServiceBinder.getFunctionLibraryService().guard(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "useSignaturePad")){
									statemachine.enable("signaturePadDisplay", true);
									statemachine.enable("money",false);
									statemachine.enable("method",false);
									statemachine.enable("functions",false);
									statemachine.putStorage("paymentMethod", "last", event.getId());
									// The signature pad is cleared and capture started before
									// SIGNATURE_AUTHORIZATION waits for its result; nothing is
									// booked yet.
									statemachine.set("signatureClear", "");
									statemachine.set("signatureCapture","");
									statemachine.blockQueueTaking(false);
									return SIGNATURE_AUTHORIZATION;
								}
								// Direct booking path: signatureIdle is sent, dopayment gets the
								// method trigger id, computePayed follows, and paymentGiven
								// returns to "0" for the next partial payment. The display then
								// shows total and remain from getPaymentTotal and
								// getPaymentRemain.
								statemachine.set("signatureIdle", "");
								if(!StatemachinesServiceBinder.getFunctionLibraryService().operation(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "dopayment", new Object[]{event.getId()})){
									Notification.show(
												"Operation failed",
												"net.pelnono.sample.foodmart.functionlibraries.CashRegister.dopayment",
												Notification.Type.ERROR_MESSAGE);
									statemachine.blockQueueTaking(false);
									return this;
								}
								if(!StatemachinesServiceBinder.getFunctionLibraryService().operation(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "computePayed", new Object[0])){
									Notification.show(
												"Operation failed",
												"net.pelnono.sample.foodmart.functionlibraries.CashRegister.computePayed",
												Notification.Type.ERROR_MESSAGE);
									statemachine.blockQueueTaking(false);
									return this;
								}
								statemachine.set("paymentGiven", "0");
								statemachine.set("clearDisplay", "LineDisplay", "");
								statemachine.set("displayTextAt", "LineDisplay", "0|0|"+statemachine.getTranslation("total"));
								statemachine.set("displayTextAt", "LineDisplay", "0|10|"+statemachine.getTranslation("remain"));
								statemachine.set("displayTextAt", "LineDisplay", "1|0|"+(String)StatemachinesServiceBinder.getFunctionLibraryService().function(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "getPaymentTotal", new Object[0]));
								statemachine.set("displayTextAt", "LineDisplay", "1|10|"+(String)StatemachinesServiceBinder.getFunctionLibraryService().function(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "getPaymentRemain", new Object[0]));
								// Fully paid: entry controls are switched off and receipt,
								// printreceipt and noreceipt on; paymentFields is disabled and
								// then enabled again within the same batch. The display is
								// rewritten with the translated change caption and
								// getPaymentChange in place of remain.
								if(StatemachinesServiceBinder.getFunctionLibraryService().guard(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "isPayed")){
									statemachine.enable("total",false);
									statemachine.enable("logout",false);
									statemachine.enable("PaymentPad",false);
									statemachine.enable("paymentFields",false);
									statemachine.enable("functions",false);
									statemachine.enable("numbers",false);
									statemachine.enable("plu",false);
									statemachine.enable("money",false);
									statemachine.enable("method",false);
									statemachine.enable("filterToggle",false);
									statemachine.enable("setTare",false);
									statemachine.enable("setScaleText",false);
									statemachine.enable("zeroScale",false);

									statemachine.enable("receipt", true);
									statemachine.enable("printreceipt",true);
									statemachine.enable("noreceipt",true);
									statemachine.enable("paymentFields",true);
									statemachine.set("clearDisplay", "LineDisplay", "");
									statemachine.set("displayTextAt", "LineDisplay", "0|0|"+statemachine.getTranslation("total"));
									statemachine.set("displayTextAt", "LineDisplay", "0|10|"+statemachine.getTranslation("change"));
									statemachine.set("displayTextAt", "LineDisplay", "1|0|"+(String)StatemachinesServiceBinder.getFunctionLibraryService().function(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "getPaymentTotal", new Object[0]));
									statemachine.set("displayTextAt", "LineDisplay", "1|10|"+(String)StatemachinesServiceBinder.getFunctionLibraryService().function(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "getPaymentChange", new Object[0]));
									// mustOpenDrawer picks the next state: when it holds,
									// openDrawer is sent to CashDrawer with 0 and OPEN_DRAWER
									// waits for a drawer or receipt trigger; otherwise PRINT_SLIP
									// is entered directly.
									if(StatemachinesServiceBinder.getFunctionLibraryService().guard(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "mustOpenDrawer")){
										statemachine.set("openDrawer", "CashDrawer", 0);
										statemachine.blockQueueTaking(false);
										return OPEN_DRAWER;
									}else{
										statemachine.blockQueueTaking(false);
										return PRINT_SLIP;
									}
								}
								// Not yet fully paid: the state stays PAYMENT for the next partial
								// payment.
								statemachine.blockQueueTaking(false);

								break;
							case "onHundred": 
								// Each cash button passes the current paymentGiven and its face
								// value to addGiven and stores the returned String; onFifty,
								// onTwenty, onTen and onFive differ only in that value, 50.0,
								// 20.0, 10.0 and 5.0. The cast requires addGiven to return a
								// String.
								statemachine.blockQueueTaking(true);
								statemachine.set("paymentGiven", (String)StatemachinesServiceBinder.getFunctionLibraryService().function(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "addGiven", new Object[]{statemachine.get("paymentGiven"), 100.0d}));
								if(!StatemachinesServiceBinder.getFunctionLibraryService().operation(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "givenChanged", new Object[0])){
									Notification.show(
												"Operation failed",
												"net.pelnono.sample.foodmart.functionlibraries.CashRegister.givenChanged",
												Notification.Type.ERROR_MESSAGE);
									statemachine.blockQueueTaking(false);
									return this;
								}
								statemachine.blockQueueTaking(false);
								break;
							case "onFifty": 
								statemachine.blockQueueTaking(true);
								statemachine.set("paymentGiven", (String)StatemachinesServiceBinder.getFunctionLibraryService().function(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "addGiven", new Object[]{statemachine.get("paymentGiven"), 50.0d}));
								if(!StatemachinesServiceBinder.getFunctionLibraryService().operation(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "givenChanged", new Object[0])){
									Notification.show(
												"Operation failed",
												"net.pelnono.sample.foodmart.functionlibraries.CashRegister.givenChanged",
												Notification.Type.ERROR_MESSAGE);
									statemachine.blockQueueTaking(false);
									return this;
								}
								statemachine.blockQueueTaking(false);
								break;
							case "onTwenty": 
								statemachine.blockQueueTaking(true);
								statemachine.set("paymentGiven", (String)StatemachinesServiceBinder.getFunctionLibraryService().function(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "addGiven", new Object[]{statemachine.get("paymentGiven"), 20.0d}));
								if(!StatemachinesServiceBinder.getFunctionLibraryService().operation(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "givenChanged", new Object[0])){
									Notification.show(
												"Operation failed",
												"net.pelnono.sample.foodmart.functionlibraries.CashRegister.givenChanged",
												Notification.Type.ERROR_MESSAGE);
									statemachine.blockQueueTaking(false);
									return this;
								}
								statemachine.blockQueueTaking(false);
								break;
							case "onTen": 
								statemachine.blockQueueTaking(true);
								statemachine.set("paymentGiven", (String)StatemachinesServiceBinder.getFunctionLibraryService().function(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "addGiven", new Object[]{statemachine.get("paymentGiven"), 10.0d}));
								if(!StatemachinesServiceBinder.getFunctionLibraryService().operation(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "givenChanged", new Object[0])){
									Notification.show(
												"Operation failed",
												"net.pelnono.sample.foodmart.functionlibraries.CashRegister.givenChanged",
												Notification.Type.ERROR_MESSAGE);
									statemachine.blockQueueTaking(false);
									return this;
								}
								statemachine.blockQueueTaking(false);
								break;
							case "onFive": 
								statemachine.blockQueueTaking(true);
								statemachine.set("paymentGiven", (String)StatemachinesServiceBinder.getFunctionLibraryService().function(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "addGiven", new Object[]{statemachine.get("paymentGiven"), 5.0d}));
								if(!StatemachinesServiceBinder.getFunctionLibraryService().operation(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "givenChanged", new Object[0])){
									Notification.show(
												"Operation failed",
												"net.pelnono.sample.foodmart.functionlibraries.CashRegister.givenChanged",
												Notification.Type.ERROR_MESSAGE);
									statemachine.blockQueueTaking(false);
									return this;
								}
								statemachine.blockQueueTaking(false);
								break;
							case "onExact": 
								// onExact, onClosestTen and onClosestOne copy prepared strings
								// from the buttons storage instead of computing them; this class
								// never writes that storage, and onTotal calls computeButtons just
								// before PAYMENT is entered.
								statemachine.blockQueueTaking(true);
								statemachine.set("paymentGiven", (String)statemachine.getStorage("buttons", "exact"));
								if(!StatemachinesServiceBinder.getFunctionLibraryService().operation(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "givenChanged", new Object[0])){
									Notification.show(
												"Operation failed",
												"net.pelnono.sample.foodmart.functionlibraries.CashRegister.givenChanged",
												Notification.Type.ERROR_MESSAGE);
									statemachine.blockQueueTaking(false);
									return this;
								}
								statemachine.blockQueueTaking(false);
								break;
							case "onClosestTen": 
								statemachine.blockQueueTaking(true);
								statemachine.set("paymentGiven", (String)statemachine.getStorage("buttons", "closestTen"));
								if(!StatemachinesServiceBinder.getFunctionLibraryService().operation(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "givenChanged", new Object[0])){
									Notification.show(
												"Operation failed",
												"net.pelnono.sample.foodmart.functionlibraries.CashRegister.givenChanged",
												Notification.Type.ERROR_MESSAGE);
									statemachine.blockQueueTaking(false);
									return this;
								}
								statemachine.blockQueueTaking(false);
								break;
							case "onClosestOne": 
								statemachine.blockQueueTaking(true);
								statemachine.set("paymentGiven", (String)statemachine.getStorage("buttons", "closestOne"));
								if(!StatemachinesServiceBinder.getFunctionLibraryService().operation(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "givenChanged", new Object[0])){
									Notification.show(
												"Operation failed",
												"net.pelnono.sample.foodmart.functionlibraries.CashRegister.givenChanged",
												Notification.Type.ERROR_MESSAGE);
									statemachine.blockQueueTaking(false);
									return this;
								}
								statemachine.blockQueueTaking(false);
								break;
							case "onErase": 
								// Erase sets paymentGiven back to "0", the same starting value
								// onTotal uses, rather than clearing it; delete passes -1 to
								// remove. Both run givenChanged afterwards.
								statemachine.blockQueueTaking(true);
								statemachine.set("paymentGiven", "0");
								if(!StatemachinesServiceBinder.getFunctionLibraryService().operation(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "givenChanged", new Object[0])){
									Notification.show(
												"Operation failed",
												"net.pelnono.sample.foodmart.functionlibraries.CashRegister.givenChanged",
												Notification.Type.ERROR_MESSAGE);
									statemachine.blockQueueTaking(false);
									return this;
								}
								statemachine.blockQueueTaking(false);
								break;
							case "onDelete": 
								statemachine.blockQueueTaking(true);
								statemachine.remove("paymentGiven", -1);
								if(!StatemachinesServiceBinder.getFunctionLibraryService().operation(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "givenChanged", new Object[0])){
									Notification.show(
												"Operation failed",
												"net.pelnono.sample.foodmart.functionlibraries.CashRegister.givenChanged",
												Notification.Type.ERROR_MESSAGE);
									statemachine.blockQueueTaking(false);
									return this;
								}
								statemachine.blockQueueTaking(false);
								break;
							// Returns to selling with the same field reset as after a finished
							// slip: signatureIdle is sent, cashpayment is set to null, entry and
							// payment fields are cleared, paymentGiven becomes "0" and qty 1.0. No
							// operation is called here, so payments already booked by dopayment
							// are left as they are.
							case "onBack": 
								log.debug("case event ATTENTIVE");
								statemachine.blockQueueTaking(true);
								statemachine.set("signatureIdle", "");
								statemachine.set("cashpayment", null);
								statemachine.enable("FunctionPad",false);
								statemachine.enable("paymentFields",false);
								statemachine.enable("back",false);
								statemachine.enable("money",false);
								statemachine.enable("method",false);
								statemachine.enable("plu",true);
								statemachine.enable("sku",true);
								statemachine.enable("erase",true);
								statemachine.enable("factor",true);
								statemachine.enable("goUp",true);
								statemachine.enable("goDown",true);
								statemachine.enable("displayTest",true);
								statemachine.enable("total",true);
								statemachine.enable("logout",true);		
								statemachine.enable("filterToggle",true);
								statemachine.enable("setTare",true);
								statemachine.enable("setScaleText",true);
								statemachine.enable("zeroScale",true);
								statemachine.clear("passwordEntry");
								statemachine.clear("sku");
								statemachine.clear("productName");
								statemachine.clear("price");
								statemachine.clear("amount");
								statemachine.set("paymentGiven", "0");						
								statemachine.clear("paymentPayed");
								statemachine.clear("paymentTotal");
								statemachine.clear("paymentChange");
								statemachine.set("qty", 1.0d);
								statemachine.blockQueueTaking(false);
								statemachine.notifyTransition("ATTENTIVE",true);
								return ATTENTIVE;
							case "onLogout": 
								log.debug("case event IDLE");
								statemachine.blockQueueTaking(true);
								statemachine.set("toStartScheduler", 100);
								statemachine.blockQueueTaking(false);
								statemachine.notifyTransition("IDLE",true);
								return IDLE;
							// When the hasPaymentSelection guard holds, cancelit is enabled and
							// erase, delete, numbers, money and method are disabled before
							// MODIFY_PAYMENT is entered; otherwise the state stays PAYMENT.
							case "onPaymentSelection": 
								if(StatemachinesServiceBinder.getFunctionLibraryService().guard(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "hasPaymentSelection")){
									log.debug("case event MODIFY_PAYMENT");
									statemachine.blockQueueTaking(true);
									statemachine.enable("cancelit", true);
									statemachine.enable("erase",false);
									statemachine.enable("delete",false);
									statemachine.enable("numbers",false);
									statemachine.enable("money",false);
									statemachine.enable("method",false);
									statemachine.blockQueueTaking(false);
									statemachine.notifyTransition("MODIFY_PAYMENT",true);
									return MODIFY_PAYMENT;
								}
								statemachine.notifyTransition("MODIFY_PAYMENT",false);
								break;
							// A terminal success here acknowledges and redraws total and remain
							// but books nothing; booking from the terminal happens in
							// PAYMENTTERMINAL_AUTHORIZATION on onPaymentTerminalApproved.
							case "onPaymentTerminalSuccess":
								statemachine.blockQueueTaking(true);
								statemachine.set("paymentTerminalAcknowledge", "");
								statemachine.set("clearDisplay", "LineDisplay", "");
								statemachine.set("displayTextAt", "LineDisplay", "0|0|"+statemachine.getTranslation("total"));
								statemachine.set("displayTextAt", "LineDisplay", "0|10|"+statemachine.getTranslation("remain"));
								statemachine.set("displayTextAt", "LineDisplay", "1|0|"+(String)StatemachinesServiceBinder.getFunctionLibraryService().function(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "getPaymentTotal", new Object[0]));
								statemachine.set("displayTextAt", "LineDisplay", "1|10|"+(String)StatemachinesServiceBinder.getFunctionLibraryService().function(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "getPaymentRemain", new Object[0]));
								statemachine.blockQueueTaking(false);
								break;
							case "onPaymentTerminalMessage": 
								statemachine.blockQueueTaking(true);
								statemachine.set("clearDisplay", "LineDisplay", "");
								statemachine.set("displayLine", "LineDisplay", statemachine.get("PaymentTerminalResponse"));
								statemachine.set("paymentTerminalAcknowledge", "");
								statemachine.blockQueueTaking(false);
								break;
						}
						break;
					default:
				}

				statemachine.notifyTransition("PAYMENT",false);
				return PAYMENT;
			}
		},
		/**
		 * Editing a selected payment: back or deselection returns to PAYMENT with the entry
		 * controls restored, and cancel removes the payment either through a terminal reversal or
		 * directly through cancelPayment.
		 */
		MODIFY_PAYMENT { 
	
			@Override
			public States process(IStateMachine statemachine, MessageEvent event) {
				statemachine.dispatchMessages(event);
				log.debug("state 'MODIFY_PAYMENT' process event {}, id {}",event.getType(),event.getId());
				if (event.getType() == MessageEvent.EventType.FUNCTIONALKEYBOARD && "ESC".equals(event.getId())) {
					event.setType(MessageEvent.EventType.TRIGGER);
					event.setId("onCancel");
				}
				switch (event.getType()) {
					case TRIGGER:
						switch(event.getId()){
							case "onBack": 
								log.debug("case event PAYMENT");
								statemachine.blockQueueTaking(true);
								statemachine.enable("numbers",true);
								statemachine.enable("cancelit", false);
								statemachine.enable("erase",true);
								statemachine.enable("delete",true);
								statemachine.enable("money",true);
								statemachine.enable("method",true);
								statemachine.blockQueueTaking(false);
								statemachine.notifyTransition("PAYMENT",true);
								return PAYMENT;
							case "onCancel": 
								log.debug("case event PAYMENT");
								statemachine.blockQueueTaking(true);
								// When canCancelPaymentTerminal holds, nothing is cancelled yet: a
								// reversal of cashregisterPaymentPassword, '|' and
								// getSelectedPaymentReceipt is sent and PAYMENTTERMINAL_REVERSAL
								// waits for the answer. paymentMethod/last is overwritten with
								// this event's id, which is onCancel also when ESC was pressed,
								// because of the remapping above.
								if(StatemachinesServiceBinder.getFunctionLibraryService().guard(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "canCancelPaymentTerminal")){
									statemachine.enable("paymentTerminalDisplay", true);
									statemachine.enable("money",false);
									statemachine.enable("method",false);
									statemachine.enable("functions",false);
									statemachine.putStorage("paymentMethod", "last", event.getId());
									statemachine.set("paymentTerminalReversal", statemachine.get("cashregisterPaymentPassword") + "|" + (String)StatemachinesServiceBinder.getFunctionLibraryService().function(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "getSelectedPaymentReceipt", new Object[0]));
									statemachine.blockQueueTaking(false);
									return PAYMENTTERMINAL_REVERSAL;
								}
								// Direct cancel: after cancelPayment, computePayed and then
								// givenChanged run in that order before the display is redrawn
								// with total and remain and PAYMENT is returned.
								if(!StatemachinesServiceBinder.getFunctionLibraryService().operation(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "cancelPayment", new Object[0])){
									Notification.show(
											"Operation failed",
											"net.pelnono.sample.foodmart.functionlibraries.CashRegister.cancelPayment",
											Notification.Type.ERROR_MESSAGE);
									statemachine.blockQueueTaking(false);
									return this;
								}
								statemachine.enable("cancelit", false);
								statemachine.enable("numbers",true);
								statemachine.enable("erase",true);
								statemachine.enable("delete",true);
								statemachine.enable("money",true);
								statemachine.enable("method",true);
								if(!StatemachinesServiceBinder.getFunctionLibraryService().operation(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "computePayed", new Object[0])){
									Notification.show(
												"Operation failed",
												"net.pelnono.sample.foodmart.functionlibraries.CashRegister.computePayed",
												Notification.Type.ERROR_MESSAGE);
									statemachine.blockQueueTaking(false);
									return this;
								}
								if(!StatemachinesServiceBinder.getFunctionLibraryService().operation(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "givenChanged", new Object[0])){
									Notification.show(
												"Operation failed",
												"net.pelnono.sample.foodmart.functionlibraries.CashRegister.givenChanged",
												Notification.Type.ERROR_MESSAGE);
									statemachine.blockQueueTaking(false);
									return this;
								}
								statemachine.set("clearDisplay", "LineDisplay", "");
								statemachine.set("displayTextAt", "LineDisplay", "0|0|"+statemachine.getTranslation("total"));
								statemachine.set("displayTextAt", "LineDisplay", "0|10|"+statemachine.getTranslation("remain"));
								statemachine.set("displayTextAt", "LineDisplay", "1|0|"+(String)StatemachinesServiceBinder.getFunctionLibraryService().function(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "getPaymentTotal", new Object[0]));
								statemachine.set("displayTextAt", "LineDisplay", "1|10|"+(String)StatemachinesServiceBinder.getFunctionLibraryService().function(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "getPaymentRemain", new Object[0]));
								statemachine.blockQueueTaking(false);
								statemachine.notifyTransition("PAYMENT",true);
								return PAYMENT;
							case "onLogout": 
								log.debug("case event IDLE");
								statemachine.blockQueueTaking(true);
								statemachine.set("toStartScheduler", 100);
								statemachine.blockQueueTaking(false);
								statemachine.notifyTransition("IDLE",true);
								return IDLE;
							case "onPaymentSelection": 
								if(StatemachinesServiceBinder.getFunctionLibraryService().guard(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "hasNoPaymentSelection")){
									log.debug("case event PAYMENT");
									statemachine.blockQueueTaking(true);
									statemachine.enable("numbers",true);
									statemachine.enable("cancelit",false);
									statemachine.enable("erase",true);
									statemachine.enable("delete",true);
									statemachine.enable("money",true);
									statemachine.enable("method",true);
									statemachine.blockQueueTaking(false);
									statemachine.notifyTransition("PAYMENT",true);
									return PAYMENT;
								}
								statemachine.notifyTransition("PAYMENT",false);
								break;
						}
						break;
					default:
				}

				statemachine.notifyTransition("MODIFY_PAYMENT",false);
				return MODIFY_PAYMENT;
			}
		},
		/**
		 * Waits after the drawer command: onDrawerClosed, onPrintReceipt and onNoReceipt each move
		 * to PRINT_SLIP without other work. onPrintReceipt here does not print; printing or
		 * closing the slip takes a further onPrintReceipt or onNoReceipt in PRINT_SLIP.
		 */
		OPEN_DRAWER { 
	
			@Override
			public States process(IStateMachine statemachine, MessageEvent event) {
				statemachine.dispatchMessages(event);
				log.debug("state 'OPEN_DRAWER' process event {}, id {}",event.getType(),event.getId());
				switch (event.getType()) {
					case TRIGGER:
						switch(event.getId()){
							case "onDrawerClosed": 
								log.debug("case event PRINT_SLIP");
								statemachine.blockQueueTaking(true);
								statemachine.blockQueueTaking(false);
								statemachine.notifyTransition("PRINT_SLIP",true);
								return PRINT_SLIP;
							case "onPrintReceipt": 
								log.debug("case event PRINT_SLIP");
								statemachine.blockQueueTaking(true);
								statemachine.blockQueueTaking(false);
								statemachine.notifyTransition("PRINT_SLIP",true);
								return PRINT_SLIP;
							case "onNoReceipt": 
								log.debug("case event PRINT_SLIP");
								statemachine.blockQueueTaking(true);
								statemachine.blockQueueTaking(false);
								statemachine.notifyTransition("PRINT_SLIP",true);
								return PRINT_SLIP;
						}
						break;
					default:
				}

				statemachine.notifyTransition("OPEN_DRAWER",false);
				return OPEN_DRAWER;
			}
		},
		/**
		 * Entered after a terminal failure or error during authorization or reversal, both of
		 * which set toPaymentTerminalRecoveryScheduler to 1000. Only onPaymentTerminalRecovery
		 * leaves it, and then to PAYMENT, also when the failure happened during a reversal started
		 * from MODIFY_PAYMENT.
		 */
		PAYMENTTERMINAL_FAILURE { 
	
			@Override
			public States process(IStateMachine statemachine, MessageEvent event) {
				statemachine.dispatchMessages(event);
				log.debug("state 'PAYMENTTERMINAL_FAILURE' process event {}, id {}",event.getType(),event.getId());
				switch (event.getType()) {
					case TRIGGER:
						switch(event.getId()){
							case "onPaymentTerminalRecovery": 
								log.debug("case event PAYMENT");
								statemachine.blockQueueTaking(true);
								statemachine.enable("paymentTerminalDisplay",false);
								statemachine.enable("money",true);
								statemachine.enable("method",true);
								statemachine.enable("functions",true);
								if(!StatemachinesServiceBinder.getFunctionLibraryService().operation(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "givenChanged", new Object[0])){
									Notification.show(
												"Operation failed",
												"net.pelnono.sample.foodmart.functionlibraries.CashRegister.givenChanged",
												Notification.Type.ERROR_MESSAGE);
									statemachine.blockQueueTaking(false);
									return this;
								}
								statemachine.blockQueueTaking(false);
								statemachine.notifyTransition("PAYMENT",true);
								return PAYMENT;
						}
						break;
					default:
				}

				statemachine.notifyTransition("PAYMENTTERMINAL_FAILURE",false);
				return PAYMENTTERMINAL_FAILURE;
			}
		},
		/**
		 * Waits for the terminal's verdict on the amount sent from PAYMENT. Approval books the
		 * payment with the method id stored under paymentMethod/last and then runs the same paid
		 * check as the direct path; failure or error go to PAYMENTTERMINAL_FAILURE, while success
		 * and message only update the display and acknowledge.
		 */
		PAYMENTTERMINAL_AUTHORIZATION { 
	
			@Override
			public States process(IStateMachine statemachine, MessageEvent event) {
				statemachine.dispatchMessages(event);
				log.debug("state 'PAYMENTTERMINAL_AUTHORIZATION' process event {}, id {}",event.getType(),event.getId());
				switch (event.getType()) {
					case TRIGGER:
						switch(event.getId()){
							case "onPaymentTerminalApproved": 
								log.debug("case event PAYMENT");
								statemachine.blockQueueTaking(true);
								statemachine.set("paymentTerminalAcknowledge", "");
								// The stored id, e.g. "onMethod2", is passed to dopayment just as
								// PAYMENT's direct path passes the trigger id.
								if(!StatemachinesServiceBinder.getFunctionLibraryService().operation(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "dopayment", new Object[]{statemachine.getStorage("paymentMethod", "last")})){
									Notification.show(
												"Operation failed",
												"net.pelnono.sample.foodmart.functionlibraries.CashRegister.dopayment",
												Notification.Type.ERROR_MESSAGE);
									statemachine.blockQueueTaking(false);
									return this;
								}
								if(!StatemachinesServiceBinder.getFunctionLibraryService().operation(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "computePayed", new Object[0])){
									Notification.show(
												"Operation failed",
												"net.pelnono.sample.foodmart.functionlibraries.CashRegister.computePayed",
												Notification.Type.ERROR_MESSAGE);
									statemachine.blockQueueTaking(false);
									return this;
								}
								statemachine.set("paymentGiven", "0");
								statemachine.set("clearDisplay", "LineDisplay", "");
								statemachine.set("displayTextAt", "LineDisplay", "0|0|"+statemachine.getTranslation("total"));
								statemachine.set("displayTextAt", "LineDisplay", "0|10|"+statemachine.getTranslation("remain"));
								statemachine.set("displayTextAt", "LineDisplay", "1|0|"+(String)StatemachinesServiceBinder.getFunctionLibraryService().function(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "getPaymentTotal", new Object[0]));
								statemachine.set("displayTextAt", "LineDisplay", "1|10|"+(String)StatemachinesServiceBinder.getFunctionLibraryService().function(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "getPaymentRemain", new Object[0]));
								// The terminal display is switched off and payment controls on
								// before the isPayed check; when fully paid, the block below
								// switches most of them off again.
								statemachine.enable("paymentTerminalDisplay",false);
								statemachine.enable("money",true);
								statemachine.enable("method",true);
								statemachine.enable("functions",true);
								if(!StatemachinesServiceBinder.getFunctionLibraryService().operation(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "givenChanged", new Object[0])){
									Notification.show(
												"Operation failed",
												"net.pelnono.sample.foodmart.functionlibraries.CashRegister.givenChanged",
												Notification.Type.ERROR_MESSAGE);
									statemachine.blockQueueTaking(false);
									return this;
								}
								if(StatemachinesServiceBinder.getFunctionLibraryService().guard(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "isPayed")){
									statemachine.enable("total",false);
									statemachine.enable("logout",false);
									statemachine.enable("PaymentPad",false);
									statemachine.enable("paymentFields",false);
									statemachine.enable("functions",false);
									statemachine.enable("numbers",false);
									statemachine.enable("plu",false);
									statemachine.enable("money",false);
									statemachine.enable("method",false);
									statemachine.enable("filterToggle",false);
									statemachine.enable("setTare",false);
									statemachine.enable("setScaleText",false);
									statemachine.enable("zeroScale",false);

									statemachine.enable("receipt", true);
									statemachine.enable("printreceipt",true);
									statemachine.enable("noreceipt",true);
									statemachine.enable("paymentFields",true);
									statemachine.set("clearDisplay", "LineDisplay", "");
									statemachine.set("displayTextAt", "LineDisplay", "0|0|"+statemachine.getTranslation("total"));
									statemachine.set("displayTextAt", "LineDisplay", "0|10|"+statemachine.getTranslation("change"));
									statemachine.set("displayTextAt", "LineDisplay", "1|0|"+(String)StatemachinesServiceBinder.getFunctionLibraryService().function(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "getPaymentTotal", new Object[0]));
									statemachine.set("displayTextAt", "LineDisplay", "1|10|"+(String)StatemachinesServiceBinder.getFunctionLibraryService().function(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "getPaymentChange", new Object[0]));
									if(StatemachinesServiceBinder.getFunctionLibraryService().guard(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "mustOpenDrawer")){
										statemachine.set("openDrawer", "CashDrawer", 0);
										statemachine.blockQueueTaking(false);
										return OPEN_DRAWER;
									}else{
										statemachine.blockQueueTaking(false);
										return PRINT_SLIP;
									}
								}
								// Partly paid: back to PAYMENT for the remaining amount, with
								// paymentGiven already reset to "0".
								statemachine.blockQueueTaking(false);
								statemachine.notifyTransition("PAYMENT",true);
								return PAYMENT;
							case "onPaymentTerminalSuccess": 
								statemachine.blockQueueTaking(true);
								statemachine.set("paymentTerminalAcknowledge", "");
								statemachine.set("clearDisplay", "LineDisplay", "");
								statemachine.set("displayTextAt", "LineDisplay", "0|0|"+statemachine.getTranslation("total"));
								statemachine.set("displayTextAt", "LineDisplay", "0|10|"+statemachine.getTranslation("remain"));
								statemachine.set("displayTextAt", "LineDisplay", "1|0|"+(String)StatemachinesServiceBinder.getFunctionLibraryService().function(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "getPaymentTotal", new Object[0]));
								statemachine.set("displayTextAt", "LineDisplay", "1|10|"+(String)StatemachinesServiceBinder.getFunctionLibraryService().function(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "getPaymentRemain", new Object[0]));
								statemachine.blockQueueTaking(false);
								break;
							case "onPaymentTerminalFailure": 
							case "onPaymentTerminalError": 
								// Failure and error both show PaymentTerminalResponse on the line
								// display and the terminal display, acknowledge, and set the
								// recovery scheduler value to 1000 before entering
								// PAYMENTTERMINAL_FAILURE.
								log.debug("case event PAYMENTTERMINAL_FAILURE");
								statemachine.blockQueueTaking(true);
								statemachine.set("clearDisplay", "LineDisplay", "");
								statemachine.set("displayLine", "LineDisplay", statemachine.get("PaymentTerminalResponse"));
								statemachine.set("paymentTerminalDisplay", statemachine.get("PaymentTerminalResponse"));
								statemachine.set("paymentTerminalAcknowledge", "");
								statemachine.set("toPaymentTerminalRecoveryScheduler", 1000);
								statemachine.blockQueueTaking(false);
								statemachine.notifyTransition("PAYMENTTERMINAL_FAILURE",true);
								return PAYMENTTERMINAL_FAILURE;
							// A message is shown and acknowledged, and the state stays in
							// PAYMENTTERMINAL_AUTHORIZATION waiting for a verdict.
							case "onPaymentTerminalMessage": 
								statemachine.blockQueueTaking(true);
								statemachine.set("clearDisplay", "LineDisplay", "");
								statemachine.set("displayLine", "LineDisplay", statemachine.get("PaymentTerminalResponse"));
								statemachine.set("paymentTerminalDisplay", statemachine.get("PaymentTerminalResponse"));
								statemachine.set("paymentTerminalAcknowledge", "");
								statemachine.blockQueueTaking(false);
								break;
						}
						break;
					default:
				}

				statemachine.notifyTransition("PAYMENTTERMINAL_AUTHORIZATION",false);
				return PAYMENTTERMINAL_AUTHORIZATION;
			}
		},
		/**
		 * Waits for the terminal to confirm a reversal requested from MODIFY_PAYMENT. Here
		 * onPaymentTerminalSuccess is the confirmation, unlike authorization, which books on
		 * onPaymentTerminalApproved; only then is cancelPayment called, followed by computePayed
		 * and givenChanged.
		 */
		PAYMENTTERMINAL_REVERSAL { 
	
			@Override
			public States process(IStateMachine statemachine, MessageEvent event) {
				statemachine.dispatchMessages(event);
				log.debug("state 'PAYMENTTERMINAL_REVERSAL' process event {}, id {}",event.getType(),event.getId());
				switch (event.getType()) {
					case TRIGGER:
						switch(event.getId()){
							case "onPaymentTerminalSuccess": 
								log.debug("case event PAYMENT");
								statemachine.blockQueueTaking(true);
								statemachine.set("paymentTerminalAcknowledge", "");
								if(!StatemachinesServiceBinder.getFunctionLibraryService().operation(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "cancelPayment", new Object[0])){
									Notification.show(
												"Operation failed",
												"net.pelnono.sample.foodmart.functionlibraries.CashRegister.cancelPayment",
												Notification.Type.ERROR_MESSAGE);
									statemachine.blockQueueTaking(false);
									return this;
								}
								// The terminal display and cancelit are switched off and the
								// payment entry controls on again, matching what a direct cancel
								// in MODIFY_PAYMENT enables.
								statemachine.enable("paymentTerminalDisplay",false);
								statemachine.enable("cancelit", false);
								statemachine.enable("numbers",true);
								statemachine.enable("erase",true);
								statemachine.enable("delete",true);
								statemachine.enable("money",true);
								statemachine.enable("method",true);
								statemachine.enable("functions",true);
								if(!StatemachinesServiceBinder.getFunctionLibraryService().operation(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "computePayed", new Object[0])){
									Notification.show(
												"Operation failed",
												"net.pelnono.sample.foodmart.functionlibraries.CashRegister.computePayed",
												Notification.Type.ERROR_MESSAGE);
									statemachine.blockQueueTaking(false);
									return this;
								}
								if(!StatemachinesServiceBinder.getFunctionLibraryService().operation(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "givenChanged", new Object[0])){
									Notification.show(
												"Operation failed",
												"net.pelnono.sample.foodmart.functionlibraries.CashRegister.givenChanged",
												Notification.Type.ERROR_MESSAGE);
									statemachine.blockQueueTaking(false);
									return this;
								}
								statemachine.set("clearDisplay", "LineDisplay", "");
								statemachine.set("displayTextAt", "LineDisplay", "0|0|"+statemachine.getTranslation("total"));
								statemachine.set("displayTextAt", "LineDisplay", "0|10|"+statemachine.getTranslation("remain"));
								statemachine.set("displayTextAt", "LineDisplay", "1|0|"+(String)StatemachinesServiceBinder.getFunctionLibraryService().function(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "getPaymentTotal", new Object[0]));
								statemachine.set("displayTextAt", "LineDisplay", "1|10|"+(String)StatemachinesServiceBinder.getFunctionLibraryService().function(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "getPaymentRemain", new Object[0]));
								statemachine.blockQueueTaking(false);
								statemachine.notifyTransition("PAYMENT",true);
								return PAYMENT;
							case "onPaymentTerminalFailure": 
							case "onPaymentTerminalError": 
								log.debug("case event PAYMENTTERMINAL_FAILURE");
								statemachine.blockQueueTaking(true);
								statemachine.set("clearDisplay", "LineDisplay", "");
								statemachine.set("displayLine", "LineDisplay", statemachine.get("PaymentTerminalResponse"));
								statemachine.set("paymentTerminalDisplay", statemachine.get("PaymentTerminalResponse"));
								statemachine.set("paymentTerminalAcknowledge", "");
								statemachine.set("toPaymentTerminalRecoveryScheduler", 1000);
								statemachine.blockQueueTaking(false);
								statemachine.notifyTransition("PAYMENTTERMINAL_FAILURE",true);
								return PAYMENTTERMINAL_FAILURE;
							// The message is shown and acknowledged, and the state stays in
							// PAYMENTTERMINAL_REVERSAL waiting for success, failure or error.
							case "onPaymentTerminalMessage": 
								statemachine.blockQueueTaking(true);
								statemachine.set("clearDisplay", "LineDisplay", "");
								statemachine.set("displayLine", "LineDisplay", statemachine.get("PaymentTerminalResponse"));
								statemachine.set("paymentTerminalAcknowledge", "");
								statemachine.blockQueueTaking(false);
								break;
						}
						break;
					default:
				}

				statemachine.notifyTransition("PAYMENTTERMINAL_REVERSAL",false);
				return PAYMENTTERMINAL_REVERSAL;
			}
		},
		/**
		 * Waits for the signature pad. onSignatureOk books with the stored method id just like
		 * terminal approval and then runs the same paid check; onSignatureCancel returns to
		 * PAYMENT without booking, leaving paymentGiven as it was.
		 */
		SIGNATURE_AUTHORIZATION { 
	
			@Override
			public States process(IStateMachine statemachine, MessageEvent event) {
				statemachine.dispatchMessages(event);
				log.debug("state 'SIGNATURE_AUTHORIZATION' process event {}, id {}",event.getType(),event.getId());
				switch (event.getType()) {
					case TRIGGER:
						switch(event.getId()){
							case "onSignatureOk": 
								log.debug("case event PAYMENT");
								statemachine.blockQueueTaking(true);
								// signatureIdle is sent first, before dopayment is attempted, so
								// it goes out even when the booking fails.
								statemachine.set("signatureIdle", "");
								if(!StatemachinesServiceBinder.getFunctionLibraryService().operation(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "dopayment", new Object[]{statemachine.getStorage("paymentMethod", "last")})){
									Notification.show(
												"Operation failed",
												"net.pelnono.sample.foodmart.functionlibraries.CashRegister.dopayment",
												Notification.Type.ERROR_MESSAGE);
									statemachine.blockQueueTaking(false);
									return this;
								}
								if(!StatemachinesServiceBinder.getFunctionLibraryService().operation(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "computePayed", new Object[0])){
									Notification.show(
												"Operation failed",
												"net.pelnono.sample.foodmart.functionlibraries.CashRegister.computePayed",
												Notification.Type.ERROR_MESSAGE);
									statemachine.blockQueueTaking(false);
									return this;
								}
								statemachine.set("paymentGiven", "0");
								statemachine.set("clearDisplay", "LineDisplay", "");
								statemachine.set("displayTextAt", "LineDisplay", "0|0|"+statemachine.getTranslation("total"));
								statemachine.set("displayTextAt", "LineDisplay", "0|10|"+statemachine.getTranslation("remain"));
								statemachine.set("displayTextAt", "LineDisplay", "1|0|"+(String)StatemachinesServiceBinder.getFunctionLibraryService().function(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "getPaymentTotal", new Object[0]));
								statemachine.set("displayTextAt", "LineDisplay", "1|10|"+(String)StatemachinesServiceBinder.getFunctionLibraryService().function(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "getPaymentRemain", new Object[0]));
								// Both paymentTerminalDisplay and signaturePadDisplay are switched
								// off before money, method and functions come back on.
								statemachine.enable("paymentTerminalDisplay",false);
								statemachine.enable("signaturePadDisplay",false);
								statemachine.enable("money",true);
								statemachine.enable("method",true);
								statemachine.enable("functions",true);
								if(!StatemachinesServiceBinder.getFunctionLibraryService().operation(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "givenChanged", new Object[0])){
									Notification.show(
												"Operation failed",
												"net.pelnono.sample.foodmart.functionlibraries.CashRegister.givenChanged",
												Notification.Type.ERROR_MESSAGE);
									statemachine.blockQueueTaking(false);
									return this;
								}
								if(StatemachinesServiceBinder.getFunctionLibraryService().guard(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "isPayed")){
									statemachine.enable("total",false);
									statemachine.enable("logout",false);
									statemachine.enable("PaymentPad",false);
									statemachine.enable("paymentFields",false);
									statemachine.enable("functions",false);
									statemachine.enable("numbers",false);
									statemachine.enable("plu",false);
									statemachine.enable("money",false);
									statemachine.enable("method",false);
									statemachine.enable("filterToggle",false);
									statemachine.enable("setTare",false);
									statemachine.enable("setScaleText",false);
									statemachine.enable("zeroScale",false);

									statemachine.enable("receipt", true);
									statemachine.enable("printreceipt",true);
									statemachine.enable("noreceipt",true);
									statemachine.enable("paymentFields",true);
									statemachine.set("clearDisplay", "LineDisplay", "");
									statemachine.set("displayTextAt", "LineDisplay", "0|0|"+statemachine.getTranslation("total"));
									statemachine.set("displayTextAt", "LineDisplay", "0|10|"+statemachine.getTranslation("change"));
									statemachine.set("displayTextAt", "LineDisplay", "1|0|"+(String)StatemachinesServiceBinder.getFunctionLibraryService().function(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "getPaymentTotal", new Object[0]));
									statemachine.set("displayTextAt", "LineDisplay", "1|10|"+(String)StatemachinesServiceBinder.getFunctionLibraryService().function(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "getPaymentChange", new Object[0]));
									if(StatemachinesServiceBinder.getFunctionLibraryService().guard(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "mustOpenDrawer")){
										statemachine.set("openDrawer", "CashDrawer", 0);
										statemachine.blockQueueTaking(false);
										return OPEN_DRAWER;
									}else{
										statemachine.blockQueueTaking(false);
										return PRINT_SLIP;
									}
								}
								statemachine.blockQueueTaking(false);
								statemachine.notifyTransition("PAYMENT",true);
								return PAYMENT;
							case "onSignatureCancel": 
								log.debug("case event PAYMENT");
								statemachine.blockQueueTaking(true);
								statemachine.set("signatureIdle", "");
								statemachine.enable("signaturePadDisplay",false);
								statemachine.enable("money",true);
								statemachine.enable("method",true);
								statemachine.enable("functions",true);
								// givenChanged runs with the unchanged paymentGiven before the
								// return to PAYMENT; nothing is booked on this path.
								if(!StatemachinesServiceBinder.getFunctionLibraryService().operation(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "givenChanged", new Object[0])){
									Notification.show(
												"Operation failed",
												"net.pelnono.sample.foodmart.functionlibraries.CashRegister.givenChanged",
												Notification.Type.ERROR_MESSAGE);
									statemachine.blockQueueTaking(false);
									return this;
								}
								statemachine.blockQueueTaking(false);
								statemachine.notifyTransition("PAYMENT",true);
								return PAYMENT;
						}
						break;
					default:
				}

				statemachine.notifyTransition("SIGNATURE_AUTHORIZATION",false);
				return SIGNATURE_AUTHORIZATION;
			}
		},
		/**
		 * Last step of a sale: ENTER prints and closes the slip, ESC closes it without printing,
		 * and both reset the entry fields and marquee and return to ATTENTIVE for the next sale.
		 */
		PRINT_SLIP { 
	
			@Override
			public States process(IStateMachine statemachine, MessageEvent event) {
				statemachine.dispatchMessages(event);
				log.debug("state 'PRINT_SLIP' process event {}, id {}",event.getType(),event.getId());
				// map function keys to triggers
				if (event.getType() == MessageEvent.EventType.FUNCTIONALKEYBOARD && "ENTER".equals(event.getId())) {
					event.setType(MessageEvent.EventType.TRIGGER);
					event.setId("onPrintReceipt");
				}
				if (event.getType() == MessageEvent.EventType.FUNCTIONALKEYBOARD && "ESC".equals(event.getId())) {
					event.setType(MessageEvent.EventType.TRIGGER);
					event.setId("onNoReceipt");
				}
				switch (event.getType()) {
					case TRIGGER:
						switch(event.getId()){
							case "onPrintReceipt": 
								log.debug("case event ATTENTIVE");
								statemachine.blockQueueTaking(true);
								// The report filter is stored as name CashSlip.id with the current
								// cashslipId value before printSlip runs, and two printBitmap
								// commands, with 1 and then 2, go to POSPrinter ahead of it.
								statemachine.putStorage("reportFilter", "filterName", "CashSlip.id");
								statemachine.putStorage("reportFilter", "filterValue", statemachine.get("cashslipId"));
								statemachine.set("printBitmap", "POSPrinter", 1);
								statemachine.set("printBitmap", "POSPrinter", 2);
								if(!StatemachinesServiceBinder.getFunctionLibraryService().operation(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "printSlip", new Object[0])){
									Notification.show(
												"Operation failed",
												"net.pelnono.sample.foodmart.functionlibraries.CashRegister.printSlip",
												Notification.Type.ERROR_MESSAGE);
									statemachine.blockQueueTaking(false);
									return this;
								}
								// closeSlip is called with no arguments after printing, while the
								// no-receipt path passes paymentTotal; if printSlip fails,
								// closeSlip is not reached and the machine stays in PRINT_SLIP.
								if(!StatemachinesServiceBinder.getFunctionLibraryService().operation(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "closeSlip", new Object[0])){
									Notification.show(
												"Operation failed",
												"net.pelnono.sample.foodmart.functionlibraries.CashRegister.closeSlip",
												Notification.Type.ERROR_MESSAGE);
									statemachine.blockQueueTaking(false);
									return this;
								}
								statemachine.enable("receipt", false);
								statemachine.enable("money",false);
								statemachine.enable("method",false);
								statemachine.enable("paymentFields",false);
								statemachine.enable("PaymentPad",false);
								statemachine.enable("FunctionPad",false);
								statemachine.enable("money",false);
								statemachine.enable("method",false);
								statemachine.enable("functions",true);
								statemachine.enable("plu",true);
								statemachine.enable("sku",true);
								statemachine.enable("erase",true);
								statemachine.enable("factor",true);
								statemachine.enable("goUp",true);
								statemachine.enable("goDown",true);
								statemachine.enable("plu",true);
								statemachine.enable("displayTest",true);
								statemachine.enable("total",true);
								statemachine.enable("logout",true);		
								statemachine.enable("numbers",true);
								statemachine.enable("filterToggle",true);
								statemachine.enable("setTare",true);
								statemachine.enable("setScaleText",true);
								statemachine.enable("zeroScale",true);

								// Same field reset as PAYMENT's onBack: entry and payment fields
								// cleared, paymentGiven set to "0" and qty to 1.0.
								statemachine.clear("passwordEntry");
								statemachine.clear("sku");
								statemachine.clear("productName");
								statemachine.clear("price");
								statemachine.clear("amount");
								statemachine.set("paymentGiven", "0");						
								statemachine.clear("paymentPayed");
								statemachine.clear("paymentTotal");
								statemachine.clear("paymentChange");
								statemachine.set("qty", 1.0d);

								// The marquee from login is rebuilt with the same settings and
								// text, so the display after a sale matches the one after login.
								statemachine.set("clearDisplay", "LineDisplay", "");
								statemachine.set("createWindow", "LineDisplay", "0|0|1|20|1|87");
								statemachine.set("marqueeFormat", "LineDisplay", 0);
								statemachine.set("marqueeType", "LineDisplay", 5);
								statemachine.set("marqueeRepeatWait", "LineDisplay", 800);
								statemachine.set("marqueeUnitWait", "LineDisplay", 100);
								statemachine.set("displayLine", "LineDisplay", "OS.bee is the only software that adapts to your business rules, rather than vice versa.");
								statemachine.set("marqueeType", "LineDisplay", 3);
								statemachine.blockQueueTaking(false);
								statemachine.notifyTransition("ATTENTIVE",true);
								return ATTENTIVE;
							case "onNoReceipt": 
								log.debug("case event ATTENTIVE");
								statemachine.blockQueueTaking(true);
								// closeSlip here receives paymentTotal, read before the reset
								// below clears that field; moving the clear above this call would
								// pass the cleared value instead.
								if(!StatemachinesServiceBinder.getFunctionLibraryService().operation(statemachine, "net.pelnono.sample.foodmart.functionlibraries.CashRegister", "closeSlip", new Object[]{statemachine.get("paymentTotal")})){
									Notification.show(
												"Operation failed",
												"net.pelnono.sample.foodmart.functionlibraries.CashRegister.closeSlip",
												Notification.Type.ERROR_MESSAGE);
									statemachine.blockQueueTaking(false);
									return this;
								}
								statemachine.enable("receipt", false);
								statemachine.enable("money",false);
								statemachine.enable("method",false);
								statemachine.enable("paymentFields",false);
								statemachine.enable("PaymentPad",false);
								statemachine.enable("FunctionPad",false);
								statemachine.enable("back",false);
								statemachine.enable("money",false);
								statemachine.enable("method",false);
								statemachine.enable("functions",true);
								statemachine.enable("plu",true);
								statemachine.enable("sku",true);
								statemachine.enable("erase",true);
								statemachine.enable("factor",true);
								statemachine.enable("goUp",true);
								statemachine.enable("goDown",true);
								statemachine.enable("plu",true);
								statemachine.enable("displayTest",true);
								statemachine.enable("total",true);
								statemachine.enable("logout",true);		
								statemachine.enable("numbers",true);
								statemachine.enable("filterToggle",true);
								statemachine.enable("setTare",true);
								statemachine.enable("setScaleText",true);
								statemachine.enable("zeroScale",true);

								statemachine.clear("passwordEntry");
								statemachine.clear("sku");
								statemachine.clear("productName");
								statemachine.clear("price");
								statemachine.clear("amount");
								statemachine.set("paymentGiven", "0");						
								statemachine.clear("paymentPayed");
								statemachine.clear("paymentTotal");
								statemachine.clear("paymentChange");
								statemachine.set("qty", 1.0d);

								statemachine.set("clearDisplay", "LineDisplay", "");
								statemachine.set("createWindow", "LineDisplay", "0|0|1|20|1|87");
								statemachine.set("marqueeFormat", "LineDisplay", 0);
								statemachine.set("marqueeType", "LineDisplay", 5);
								statemachine.set("marqueeRepeatWait", "LineDisplay", 800);
								statemachine.set("marqueeUnitWait", "LineDisplay", 100);
								statemachine.set("displayLine", "LineDisplay", "OS.bee is the only software that adapts to your business rules, rather than vice versa.");
								statemachine.set("marqueeType", "LineDisplay", 3);
								statemachine.blockQueueTaking(false);
								statemachine.notifyTransition("ATTENTIVE",true);
								return ATTENTIVE;
						}
						break;
					default:
				}

				// Any other event, including triggers meant for other states, keeps the slip open
				// in PRINT_SLIP until onPrintReceipt or onNoReceipt arrives.
				statemachine.notifyTransition("PRINT_SLIP",false);
				return PRINT_SLIP;
			}
		}
	}
}
