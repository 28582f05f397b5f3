package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.ui.model.application.MApplication;
import org.eclipse.osbp.dsl.dto.lib.impl.DtoServiceAccess;
import org.eclipse.osbp.ecview.core.common.context.IViewContext;
import org.eclipse.osbp.ecview.core.common.context.ViewContext;
import org.eclipse.osbp.jpa.services.Query;
import org.eclipse.osbp.runtime.common.annotations.DirtyStateAdapter;
import org.eclipse.osbp.runtime.common.annotations.DtoUtils;
import org.eclipse.osbp.runtime.common.filter.IDTOService;
import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.vaadin.server.VaadinRequest;
import com.vaadin.ui.UI;

import net.pelnono.sample.foodmart.actions.MdxQueryAction;
import net.pelnono.sample.foodmart.dtos.Delivery;
import net.pelnono.sample.foodmart.dtos.EmployeeDto;
import net.pelnono.sample.foodmart.dtos.SalesOrderHeaderDto;
import net.pelnono.sample.foodmart.dtos.TimeByDayDto;

/** The foodmart commands and the function libraries behind them, as the started host runs them. */
public class FoodmartActionsTest {

	private static Host host;

	@BeforeClass
	public static void start() throws Exception {
		System.setProperty("host.data", Files.createTempDirectory("host").toString());
		host = Host.start("foodmart", 0);
		// The current UI here is a bare UI whose init does nothing and which belongs to no
		// session. A UI that Vaadin makes for a browser request would have init run and would
		// build its content. This one only gives UI.getCurrent() a non-null value for the code
		// that asks for it, such as the rebase test, which puts it into the chart context.
		UI.setCurrent(new UI() {
			private static final long serialVersionUID = 1L;

			@Override
			protected void init(VaadinRequest request) {
			}
		});
	}

	@AfterClass
	public static void stop() {
		UI.setCurrent(null);
		host.stop();
	}

	private static IEclipseContext viewWith(Object main) {
		IEclipseContext view = host.getRootContext().createChild("dialog");
		ViewContext viewContext = new ViewContext("dialog", Collections.emptyMap());
		viewContext.createBeanSlot("main", main.getClass()).setValue(main);
		view.set(IViewContext.class, viewContext);
		return view;
	}

	@Test
	public void commandsProviderRegistersEveryHandlerWithDistinctKeys() {
		MApplication application = host.getRootContext().get(MApplication.class);
		assertEquals(38, application.getCommands().size());
		application.getCommands().forEach(command -> assertNotNull(command.getElementId(), HostCommands.handlerOf(application, command.getElementId())));
		assertEquals("net.pelnono.sample.foodmart.actions.deleteItem", HostCommands.commandOfKey(application, "CTRL+ALT+D"));
		assertSame(MdxQueryAction.class, HostCommands.handlerOf(application, HostCommands.commandOfKey(application, "CTRL+ALT+M")));
		assertSame(net.pelnono.sample.pos.actions.PrintAction.class, HostCommands.handlerOf(application, "net.pelnono.sample.foodmart.actions.print"));
	}

	@Test
	public void rebaseTheTimeMovesTheTimeRowsToConsecutiveDaysTwoYearsBack() {
		IDTOService<TimeByDayDto> service = DtoServiceAccess.getService(TimeByDayDto.class);
		String[] days = { "Friday", "Wednesday", "Thursday" };
		for (String day : days) {
			TimeByDayDto time = new TimeByDayDto();
			time.setTheDate(new LocalDate(1998, 1, 7).plusDays(day.equals("Friday") ? 2 : day.equals("Thursday") ? 1 : 0).toDate());
			time.setTheDay(day);
			service.update(time);
		}
		MApplication application = host.getRootContext().get(MApplication.class);
		IEclipseContext chart = host.getRootContext().createChild("chart");
		chart.set(UI.class, UI.getCurrent());
		assertTrue(HostCommands.execute(application, "net.pelnono.sample.foodmart.actions.rebaseTheTime", chart));

		List<TimeByDayDto> times = new ArrayList<>(service.find(new Query()));
		times.sort((a, b) -> a.getTheDate().compareTo(b.getTheDate()));
		LocalDate first = new LocalDate(times.get(0).getTheDate());
		assertTrue(first.isAfter(new LocalDate().minusYears(2).minusDays(8)) && !first.isAfter(new LocalDate().minusYears(2)));
		for (int i = 0; i < times.size(); i++) {
			DateTime date = new DateTime(times.get(i).getTheDate());
			assertEquals(first.plusDays(i), date.toLocalDate());
			assertEquals(date.dayOfWeek().getAsText(), times.get(i).getTheDay());
			assertEquals((date.getMonthOfYear() - 1) / 3 + 1, times.get(i).getQuarterOfYear());
		}
		assertEquals(DateTime.now().withDayOfWeek(3).dayOfWeek().getAsText(), times.get(0).getTheDay());
	}

	@Test
	public void deliveryStateStepsForwardAndBackOnTheOrderOfTheDialog() {
		IDTOService<SalesOrderHeaderDto> service = DtoServiceAccess.getService(SalesOrderHeaderDto.class);
		SalesOrderHeaderDto order = new SalesOrderHeaderDto();
		order.setOrderDate(new Date());
		order.setDelivery(Delivery.processed);
		service.update(order);
		MApplication application = host.getRootContext().get(MApplication.class);
		IEclipseContext view = viewWith(order);

		assertTrue(HostCommands.execute(application, "net.pelnono.sample.foodmart.actions.nextDeliveryState", view));
		assertEquals(Delivery.partlyShipped, order.getDelivery());
		assertTrue(HostCommands.execute(application, "net.pelnono.sample.foodmart.actions.prevDeliveryState", view));
		assertTrue(HostCommands.execute(application, "net.pelnono.sample.foodmart.actions.prevDeliveryState", view));
		assertEquals(Delivery.received, order.getDelivery());
		assertFalse(DtoUtils.getAdapter(DirtyStateAdapter.class, order).isDirty());
	}

	@Test
	public void fireEmployeeEndsTheEmploymentOnceOnly() {
		IDTOService<EmployeeDto> service = DtoServiceAccess.getService(EmployeeDto.class);
		EmployeeDto employee = new EmployeeDto();
		employee.setFullName("Sheri Nowmer");
		service.update(employee);
		MApplication application = host.getRootContext().get(MApplication.class);
		IEclipseContext view = viewWith(employee);

		assertTrue(HostCommands.execute(application, "net.pelnono.sample.foodmart.actions.fireEmployee", view));
		assertNotNull(employee.getEndDate());
		assertFalse(employee.getActive());
		assertFalse(HostCommands.canExecute(application, "net.pelnono.sample.foodmart.actions.fireEmployee", view));
	}
}
