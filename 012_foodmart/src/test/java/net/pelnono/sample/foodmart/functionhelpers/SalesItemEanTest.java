/*
 * Checks two static helpers on sales items. SalesItem.formatEAN rewrites a text field's value in
 * place. SalesItemDtoValidations.checkEan13 returns null for a valid EAN and an error status
 * otherwise.
 */
package net.pelnono.sample.foodmart.functionhelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.HashMap;

import net.pelnono.sample.foodmart.dtos.SalesItemDto;

import org.eclipse.osbp.ecview.core.extension.model.extension.YTextField;
import org.eclipse.osbp.runtime.common.validation.IStatus;
import org.junit.Test;

/** A sales item's EAN: completed with zeros and its check digit when entered, refused when its check digit is wrong. */
public class SalesItemEanTest {

	@Test
	public void enteredEanIsPaddedAndGetsItsCheckDigit() {
		YTextField field = new YTextField();
		// Twelve digits get only the EAN-13 check digit: with weights 1, 3, 1, 3 and so on from
		// the left, the sum is 89, and 10 − 9 gives 1.
		field.setValue("400638133393");
		SalesItem.formatEAN(field, null);
		assertEquals("4006381333931", field.getValue());
		// Five digits are first left-padded to twelve, 000000012345; their weighted sum of 33
		// gives the check digit 7.
		field.setValue("12345");
		SalesItem.formatEAN(field, null);
		assertEquals("0000000123457", field.getValue());
	}

	@Test
	public void eanWithAWrongCheckDigitIsAnErrorOnTheEanProperty() {
		SalesItemDto item = new SalesItemDto();
		item.setEan("4006381333931");
		assertNull(SalesItemDtoValidations.checkEan13(item, new HashMap<String, Object>()));
		// Only the last digit differs from the valid code above.
		item.setEan("4006381333932");
		IStatus status = SalesItemDtoValidations.checkEan13(item, new HashMap<String, Object>());
		assertEquals(IStatus.Severity.ERROR, status.getSeverity());
		assertEquals("ean", status.getProperties().get("javax.validation.propertypath"));
	}
}
