package net.pelnono.sample.foodmart.functionlibraries;

import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.osbp.ui.api.functionlibrary.IFunctionLibraryGroup;

/**
 * Value lists of combo box columns.
 */
@SuppressWarnings("all")
public final class ComboBox implements IFunctionLibraryGroup {
  /**
   * The images a payment method can show, by image name with their caption.
   */
  public static final Map<String, String> getPaymentMethodMap() {
    Map<String, String> images = new LinkedHashMap<String, String>();
    images.put("cash", "Cash");
    images.put("creditcard", "Credit card");
    images.put("debitcard", "Debit card");
    images.put("voucher", "Voucher");
    images.put("cheque", "Cheque");
    return images;
  }
}
