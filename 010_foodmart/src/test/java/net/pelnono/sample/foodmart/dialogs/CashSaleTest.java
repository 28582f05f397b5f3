package net.pelnono.sample.foodmart.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collection;
import java.util.Date;
import java.util.List;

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

import org.eclipse.e4.core.contexts.ContextInjectionFactory;
import org.eclipse.osbp.dsl.dto.lib.impl.DtoServiceAccess;
import org.eclipse.osbp.jpa.services.Query;
import org.eclipse.osbp.xtext.functionlibrary.common.FunctionLibraryService;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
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

	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();

	private static EntityManagerFactory emf;

	private VerticalLayout view;

	private UI page;

	@BeforeClass
	public static void open() {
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
		StatemachinesServiceBinder.bindFunctionLibraryService(new FunctionLibraryService());
		CashRegister register = new CashRegister();
		register.setNum("R1");
		register.setIp("127.0.0.1");
		register.setPaymentPassword("12");
		register.setCurrentDay(new Date());
		Product product = new Product();
		product.setSku("401");
		product.setProductName("Milk");
		product.setSrp(2.5);
		CashPaymentMethod cash = new CashPaymentMethod();
		cash.setNum("1");
		cash.setName("cash");
		cash.setOpenDrawer(true);
		BusinessData.persist(emf, register, product, cash);
	}

	@AfterClass
	public static void close() {
		StatemachinesServiceBinder.unbindFunctionLibraryService(null);
		DtoServiceAccess.unbindAll();
		emf.close();
	}

	@Before
	public void openTerminal() throws InterruptedException {
		// a page to show the notifications of the failing steps on
		page = new UI() {
			@Override
			protected void init(VaadinRequest request) {
			}
		};
		UI.setCurrent(page);
		view = new VerticalLayout();
		ContextInjectionFactory.make(CashMobile.class, DialogsTest.context(view));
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
		assertEquals("5.0", value("uiController.totalAmount"));
		assertEquals("", value("uiController.sku"));

		key("functionalKeyboard.total").click();
		key("paymentKeyboard.exact").click();
		assertEquals("5.00", value("uiController.paymentGiven"));
		key("paymentKeyboard.method1").click();
		assertEquals("true", value("peripheralService.drawerOpen"));

		key("paymentKeyboard.printreceipt").click();
		key("paymentKeyboard.printreceipt").click();
		assertTrue(value("peripheralService.printerOutput").contains("2 x Milk 5.00"));
		Collection<CashSlipDto> slips = DtoServiceAccess.getService(CashSlipDto.class).find(new Query());
		assertEquals(2, slips.size());
		CashSlipDto sold = slips.stream().filter(CashSlipDto::getPayed).findFirst().get();
		assertEquals(5.0, sold.getTotal(), 0.001);
		List<CashPaymentDto> payments = List.copyOf(DtoServiceAccess.getService(CashPaymentDto.class).find(new Query()));
		assertEquals(5.0, payments.get(0).getAmount(), 0.001);
		assertTrue(key("functionalKeyboard.total").isEnabled());
		assertFalse(key("paymentKeyboard.method1").isEnabled());
	}
}
