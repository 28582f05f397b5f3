/*
 * Each test opens a new business-data store in a temporary folder, registers DTO services and
 * persists one register, two products and a cash payment method that opens the drawer.
 * openTerminal then builds the cash dialog in a Vaadin layout through e4 context injection and
 * waits until the keypad is enabled. Tests press buttons by their ids and read labels or stored
 * slips and payments. Milk costs 2.5 and bread 3.2, which the amount checks trace.
 */
package net.pelnono.sample.foodmart.dialogs;

import net.pelnono.sample.foodmart.statemachines.BusinessData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collection;
import java.util.Date;

import javax.persistence.EntityManagerFactory;

import net.pelnono.sample.foodmart.dtos.CashPaymentDto;
import net.pelnono.sample.foodmart.dtos.CashPaymentMethodDto;
import net.pelnono.sample.foodmart.dtos.CashPositionDto;
import net.pelnono.sample.foodmart.dtos.CashRegisterDto;
import net.pelnono.sample.foodmart.dtos.CashSlipDto;
import net.pelnono.sample.foodmart.dtos.ProductDto;
import net.pelnono.sample.foodmart.dtos.SlipPrinterImageDto;
import net.pelnono.sample.foodmart.dtos.mapper.CashPaymentDtoMapper;
import net.pelnono.sample.foodmart.dtos.mapper.CashPaymentMethodDtoMapper;
import net.pelnono.sample.foodmart.dtos.mapper.CashPaymentPenDataDtoMapper;
import net.pelnono.sample.foodmart.dtos.mapper.CashPositionDtoMapper;
import net.pelnono.sample.foodmart.dtos.mapper.CashRegisterDtoMapper;
import net.pelnono.sample.foodmart.dtos.mapper.CashSlipDtoMapper;
import net.pelnono.sample.foodmart.dtos.mapper.CashSlipTaxDtoMapper;
import net.pelnono.sample.foodmart.dtos.mapper.ProductDtoMapper;
import net.pelnono.sample.foodmart.dtos.mapper.SlipPrinterImageDtoMapper;
import net.pelnono.sample.foodmart.entities.CashPayment;
import net.pelnono.sample.foodmart.entities.CashPaymentMethod;
import net.pelnono.sample.foodmart.entities.CashPosition;
import net.pelnono.sample.foodmart.entities.CashRegister;
import net.pelnono.sample.foodmart.entities.CashSlip;
import net.pelnono.sample.foodmart.entities.Product;
import net.pelnono.sample.foodmart.entities.SlipPrinterImage;
import net.pelnono.sample.foodmart.statemachines.StatemachinesServiceBinder;
import net.pelnono.sample.foodmart.statemachines.cashterminal.CashTerminal;
import net.pelnono.sample.foodmart.statemachines.cashterminal.EventEmitter;

import org.eclipse.e4.core.contexts.ContextInjectionFactory;
import org.eclipse.osbp.dsl.dto.lib.impl.DtoServiceAccess;
import org.eclipse.osbp.jpa.services.Query;
import org.eclipse.osbp.xtext.functionlibrary.common.FunctionLibraryService;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.vaadin.server.VaadinRequest;
import com.vaadin.ui.Button;
import com.vaadin.ui.Label;
import com.vaadin.ui.UI;
import com.vaadin.ui.VerticalLayout;

/**
 * A sale at the cash terminal dialog, through its keys: login with the register's password, an
 * article by its SKU, total, payment, drawer and receipt.
 */
public class CashSaleTest {

	/**
	 * A new folder for every test, so each test starts on an empty register.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private EntityManagerFactory emf;

	private VerticalLayout view;

	private UI page;

	private CashMobile mobile;

	/** Each sale starts on an empty register. */
	@Before
	public void open() throws InterruptedException {
		// The mapper classes are handed over when the store is opened; the services registered
		// below then serve each DTO class from its entity class.
		emf = BusinessData.open(folder.getRoot(), CashRegisterDtoMapper.class, CashSlipDtoMapper.class, CashPositionDtoMapper.class,
				CashPaymentDtoMapper.class, CashPaymentMethodDtoMapper.class, ProductDtoMapper.class, SlipPrinterImageDtoMapper.class, CashSlipTaxDtoMapper.class,
				CashPaymentPenDataDtoMapper.class);
		BusinessData.service(CashRegisterDto.class, CashRegister.class);
		BusinessData.service(CashSlipDto.class, CashSlip.class);
		BusinessData.service(CashPositionDto.class, CashPosition.class);
		BusinessData.service(CashPaymentDto.class, CashPayment.class);
		BusinessData.service(CashPaymentMethodDto.class, CashPaymentMethod.class);
		BusinessData.service(ProductDto.class, Product.class);
		BusinessData.service(SlipPrinterImageDto.class, SlipPrinterImage.class);
		// Bound before the terminal opens, and unbound again in close().
		StatemachinesServiceBinder.bindFunctionLibraryService(new FunctionLibraryService());
		CashRegister register = new CashRegister();
		register.setNum("R1");
		register.setIp("127.0.0.1");
		// Each test types this payment password before it can sell.
		register.setPaymentPassword("12");
		register.setCurrentDay(new Date());
		Product product = new Product();
		product.setSku("401");
		product.setProductName("Milk");
		product.setSrp(2.5);
		Product bread = new Product();
		bread.setSku("402");
		bread.setProductName("Bread");
		bread.setSrp(3.2);
		CashPaymentMethod cash = new CashPaymentMethod();
		cash.setNum("1");
		cash.setName("cash");
		// Paying with this method opens the drawer, which saleFromLoginToPayment reads from
		// peripheralService.drawerOpen.
		cash.setOpenDrawer(true);
		BusinessData.persist(emf, register, product, bread, cash);
		openTerminal();
	}

	@After
	public void close() {
		StatemachinesServiceBinder.unbindFunctionLibraryService(null);
		// Drops every DTO service, so the next test registers its own against its own store.
		DtoServiceAccess.unbindAll();
		emf.close();
	}

	private void openTerminal() throws InterruptedException {
		// a page to show the notifications of the failing steps on
		page = new UI() {
			@Override
			protected void init(VaadinRequest request) {
			}
		};
		UI.setCurrent(page);
		view = new VerticalLayout();
		// CashMobile gets its dependencies from the context that DialogsTest builds around the
		// view.
		mobile = ContextInjectionFactory.make(CashMobile.class, DialogsTest.context(view));
		// Polls every 20 ms for up to 5 seconds until the keypad's "one" key is enabled. After the
		// deadline the method returns anyway.
		long deadline = System.currentTimeMillis() + 5000;
		while (!key("numericKeyboard.one").isEnabled() && System.currentTimeMillis() < deadline) {
			Thread.sleep(20);
		}
	}

	private Button key(String id) {
		return (Button) DialogsTest.find(view, id);
	}

	private String value(String id) {
		return ((Label) DialogsTest.find(view, id)).getValue();
	}

	private void type(String keys) {
		for (char key : keys.toCharArray()) {
			// The digit minus '0' indexes the key names, so "401" presses four, zero and one; only
			// the digits 0 to 9 are accepted.
			key("numericKeyboard." + new String[] { "zero", "one", "two", "three", "four", "five", "six", "seven", "eight", "nine" }[key - '0']).click();
		}
	}

	@Test
	public void saleFromLoginToPayment() {
		type("12");
		key("functionalKeyboard.ok").click();
		assertTrue(key("functionalKeyboard.total").isEnabled());

		type("2");
		key("functionalKeyboard.factor").click();
		type("401");
		key("functionalKeyboard.plu").click();
		// Factor 2 times milk at 2.5 gives 5.0, and the SKU entry is cleared once the position is
		// registered.
		assertEquals("5.0", value("uiController.totalAmount"));
		assertEquals("", value("uiController.sku"));

		key("functionalKeyboard.total").click();
		key("paymentKeyboard.exact").click();
		// The exact key fills in the full 5.00 owed.
		assertEquals("5.00", value("uiController.paymentGiven"));
		key("paymentKeyboard.method1").click();
		assertEquals("true", value("peripheralService.drawerOpen"));

		key("paymentKeyboard.printreceipt").click();
		key("paymentKeyboard.printreceipt").click();
		assertTrue(value("peripheralService.printerOutput").contains("2 x Milk 5.00"));
		Collection<CashSlipDto> slips = DtoServiceAccess.getService(CashSlipDto.class).find(new Query());
		// The paid slip has total 5.0, and a new unpaid slip is already waiting for the next sale.
		assertTrue(slips.stream().anyMatch(slip -> slip.getPayed() && slip.getTotal() == 5.0));
		assertTrue(slips.stream().anyMatch(slip -> !slip.getPayed()));
		Collection<CashPaymentDto> payments = DtoServiceAccess.getService(CashPaymentDto.class).find(new Query());
		assertTrue(payments.stream().anyMatch(payment -> payment.getAmount() == 5.0));
		assertTrue(key("functionalKeyboard.total").isEnabled());
		assertFalse(key("paymentKeyboard.method1").isEnabled());
	}

	@Test
	public void aSlipPaidButLeftBeforeItsReceiptIsFinishedAfterTheNextLogin() throws InterruptedException {
		type("12");
		key("functionalKeyboard.ok").click();
		type("401");
		key("functionalKeyboard.plu").click();
		key("functionalKeyboard.total").click();
		key("paymentKeyboard.method1").click();
		// the terminal is closed at the open drawer and opened again
		openTerminal();
		type("12");
		key("functionalKeyboard.ok").click();
		key("functionalKeyboard.total").click();
		key("paymentKeyboard.method1").click();
		key("paymentKeyboard.printreceipt").click();
		key("paymentKeyboard.printreceipt").click();
		Collection<CashSlipDto> slips = DtoServiceAccess.getService(CashSlipDto.class).find(new Query());
		// The leftover slip is one milk at 2.5, and only the single payment from before the
		// reopening is stored.
		assertTrue(slips.stream().anyMatch(slip -> slip.getPayed() && slip.getTotal() == 2.5));
		assertTrue(slips.stream().anyMatch(slip -> !slip.getPayed()));
		assertEquals(1, DtoServiceAccess.getService(CashPaymentDto.class).find(new Query()).size());
		assertTrue(key("functionalKeyboard.total").isEnabled());
	}

	@Test
	public void amountsKeepToTheCent() {
		type("12");
		key("functionalKeyboard.ok").click();
		type("3");
		key("functionalKeyboard.factor").click();
		type("402");
		key("functionalKeyboard.plu").click();
		type("401");
		key("functionalKeyboard.plu").click();
		// 3 times bread at 3.2 is 9.6, plus one milk at 2.5 gives 12.1; the factor applies only to
		// the first article.
		assertEquals("12.1", value("uiController.totalAmount"));
		assertTrue(DtoServiceAccess.getService(CashSlipDto.class).find(new Query()).stream().allMatch(slip -> slip.getTotal() == 12.1));
		key("functionalKeyboard.total").click();
		type("20");
		// 20 given minus 12.1 owed leaves 7.9 change.
		assertEquals("7.9", value("uiController.paymentChange"));
	}

	@Test
	public void wrongPasswordAndUnknownArticleAreRefused() {
		type("99");
		key("functionalKeyboard.ok").click();
		assertFalse(key("functionalKeyboard.total").isEnabled());
		// A refused login keeps the typed entry and leaves the total key disabled.
		assertEquals("99", value("uiController.passwordEntry"));

		key("functionalKeyboard.erase").click();
		type("12");
		key("functionalKeyboard.ok").click();
		type("999");
		key("functionalKeyboard.plu").click();
		// the code stays for correction and nothing is registered
		assertEquals("999", value("uiController.sku"));
		assertEquals("", value("uiController.productName"));
	}

	@Test
	public void aPartialPaymentLeavesTheRemainToPay() {
		type("12");
		key("functionalKeyboard.ok").click();
		type("401");
		key("functionalKeyboard.plu").click();
		key("functionalKeyboard.total").click();
		type("1");
		key("paymentKeyboard.method1").click();
		// 2.5 owed minus 1 paid leaves 1.50 on the line display; the given amount is reset to 0
		// and 1.0 is booked as paid.
		assertTrue(value("peripheralService.lineDisplayText").contains("1.50"));
		assertEquals("0", value("uiController.paymentGiven"));
		assertEquals("1.0", value("uiController.paymentPayed"));
	}

	@Test
	public void theNoteKeysOfferTheExactAndClosestAmounts() {
		type("12");
		key("functionalKeyboard.ok").click();
		type("3");
		key("functionalKeyboard.factor").click();
		type("401");
		key("functionalKeyboard.plu").click();
		key("functionalKeyboard.total").click();
		// 3 times milk is 7.50; the next whole amount is 8.00 and the next ten is 10.00.
		assertEquals("7.50", key("paymentKeyboard.exact").getCaption());
		assertEquals("8.00", key("paymentKeyboard.closestOne").getCaption());
		assertEquals("10.00", key("paymentKeyboard.closestTen").getCaption());
		key("paymentKeyboard.closestTen").click();
		// Paying 10.00 on 7.50 leaves 2.5 change.
		assertEquals("2.5", value("uiController.paymentChange"));
	}

	@Test
	public void aSelectedPositionIsChangedAndCancelledWhileNothingIsPaid() {
		type("12");
		key("functionalKeyboard.ok").click();
		type("401");
		key("functionalKeyboard.plu").click();
		// The state machine is read from the dialog's "statemachine" bean slot to reach its event
		// emitter.
		CashTerminal terminal = (CashTerminal) mobile.getViewContext().getBeanSlot("statemachine").getValue();
		// the registered position is the one selected in the slip
		((EventEmitter) terminal.getBeanMap().get("EventEmitter")).setOnPositionSelectionEvent(null);
		key("functionalKeyboard.goUp").click();
		assertEquals("5.0", value("uiController.totalAmount"));
		key("functionalKeyboard.cancelit").click();
		// Cancelling the selected position brings the total back to 0.0, and the line display
		// shows the cancelled line.
		assertEquals("0.0", value("uiController.totalAmount"));
		assertTrue(value("peripheralService.lineDisplayText").contains("-2x"));
	}
}
