/*
 * Checks that a product maintenance task item edits the workload through the list it exposes. The
 * test subclass returns the workload's own product list from getOperativeDtos, so the base class's
 * add, remove and remove-all calls become visible in workload.getProducts().
 */
package net.pelnono.sample.foodmart.blips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import net.pelnono.sample.foodmart.dtos.ProductDto;
import net.pelnono.sample.foodmartmanual.dtos.ProductWorkLoadDto;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.junit.Test;

/** The product maintenance task item moves the products it works on in and out of the workload. */
public class WorkloadItemsTest {

	private static class SelectSomeProducts extends AbstractBPMItemProductMaintenanceSelectSomeProducts {
		SelectSomeProducts() {
			super("ProductMaintenance", "SelectSomeProducts", null, null);
		}

		@Override
		public List<IDto> getOperativeDtos(IDto workloadDto) {
			// The raw cast hands back the List of ProductDto as a List of IDto; the assertions
			// rely on this being the workload's own list and not a copy.
			return (List) ((ProductWorkLoadDto) workloadDto).getProducts();
		}
	}

	@Test
	public void addsAndRemovesProductsInTheWorkload() {
		SelectSomeProducts item = new SelectSomeProducts();
		ProductWorkLoadDto workload = new ProductWorkLoadDto();
		ProductDto apples = new ProductDto();
		ProductDto pears = new ProductDto();
		ProductDto plums = new ProductDto();

		item.addOperativeDto(workload, apples);
		item.addOperativeDtos(workload, Arrays.<IDto> asList(pears, plums));
		// A single add followed by a batch add appends in call order, giving apples, pears, plums.
		assertEquals(Arrays.asList(apples, pears, plums), workload.getProducts());

		// Removing apples and plums from [apples, pears, plums] leaves only pears.
		item.removeOperativeDtos(workload, Arrays.<IDto> asList(apples, plums));
		assertEquals(Arrays.asList(pears), workload.getProducts());

		item.removeAllOperativeDtos(workload);
		assertTrue(workload.getProducts().isEmpty());
	}
}
