/*
 * Feeds the static gateway and script methods of ProductMaintenance a plain map as the process
 * context, with the workload stored under BlipBaseFunctionGroup.WORKLOAD. The workload's product
 * list grows between calls, so the gateways are walked from zero to one to two products.
 */
package net.pelnono.sample.foodmart.functionlibraries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import net.pelnono.sample.foodmart.dtos.ProductDto;
import net.pelnono.sample.foodmartmanual.dtos.ProductWorkLoadDto;

import org.eclipse.osbp.bpm.BlipBaseFunctionGroup;
import org.junit.Test;

/** The product maintenance process: its gateways follow the count of products in the workload. */
public class ProductMaintenanceTest {

	@Test
	public void gatewaysFollowTheCountOfSelectedProductsAndTheHooksWriteTheProtocol() {
		ProductWorkLoadDto workload = new ProductWorkLoadDto();
		Map<String, Object> kcontext = new HashMap<>();
		kcontext.put(BlipBaseFunctionGroup.WORKLOAD, workload);

		assertEquals(CountRating.NONE, ProductMaintenance.rateCountOfProductsSelected(kcontext));
		workload.addToProducts(new ProductDto());
		assertTrue(ProductMaintenance.oneProductSelected(kcontext));
		workload.addToProducts(new ProductDto());
		assertTrue(ProductMaintenance.manyProductsSelected(kcontext));

		ProductMaintenance.initialScript(kcontext);
		ProductMaintenance.lastScript(kcontext);
		// Each of the two scripts is expected to add one line to the protocol under PROTOCOL, so
		// splitting its text on newlines yields 2.
		assertEquals(2, kcontext.get(BlipBaseFunctionGroup.PROTOCOL).toString().split("\n").length);
	}
}
