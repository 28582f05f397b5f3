package net.pelnono.sample.foodmart.functionhelpers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import net.pelnono.sample.foodmart.dtos.CashPaymentMethodDto;
import net.pelnono.sample.foodmart.dtos.CashRegisterDto;
import net.pelnono.sample.foodmart.dtos.ProductDto;

import org.eclipse.osbp.dsl.dto.lib.impl.DtoServiceAccess;
import org.eclipse.osbp.jpa.services.Query;
import org.eclipse.osbp.jpa.services.filters.LCompare;
import org.eclipse.osbp.ui.api.functionlibrary.IFunctionLibraryGroup;
import org.eclipse.osbp.ui.api.statemachine.IStateMachine;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The login of the cash terminal and what it loads: a cashier unlocks the terminal with the
 * password of a cash register, which must be the register of this terminal's address; the PLU
 * keys and the payment method keys are then filled from the master data.
 */
@SuppressWarnings("all")
public final class CashRegisterHelper implements IFunctionLibraryGroup {
  private static Logger log = LoggerFactory.getLogger("functiongroup.".concat(CashRegisterHelper.class.getName()));

  private static final int PLU_KEYS = 6;

  private static final int METHOD_KEYS = 7;

  /**
   * The registers whose password is the one entered.
   */
  private static Collection<CashRegisterDto> registers(final IStateMachine statemachine) {
    Object entry = statemachine.get("passwordEntry");
    return DtoServiceAccess.getService(CashRegisterDto.class).find(new Query(new LCompare.Equal("paymentPassword", entry == null ? "" : entry.toString())));
  }

  /**
   * Some register has a password.
   */
  public static final boolean passwordExists(final IStateMachine statemachine) {
    for (CashRegisterDto register : DtoServiceAccess.getService(CashRegisterDto.class).find(new Query())) {
      if (register.getPaymentPassword() != null && !register.getPaymentPassword().isEmpty()) {
        return true;
      }
    }
    return false;
  }

  public static final boolean checkPassword(final IStateMachine statemachine) {
    Object entry = statemachine.get("passwordEntry");
    return entry != null && !entry.toString().isEmpty() && !registers(statemachine).isEmpty();
  }

  /**
   * The register of the password stands at this terminal's address; it becomes the terminal's
   * register.
   */
  public static final boolean hasCashRegister(final IStateMachine statemachine) {
    for (CashRegisterDto register : registers(statemachine)) {
      if (statemachine.getHostName().equals(register.getIp())) {
        statemachine.set("cashregister", register);
        return true;
      }
    }
    log.info("no register with this password at {}", statemachine.getHostName());
    return false;
  }

  /**
   * The products with a PLU, in PLU order, go on the PLU keys.
   */
  public static final boolean loadPLU(final IStateMachine statemachine, final Object[] params) {
    List<ProductDto> products = new ArrayList<ProductDto>();
    for (ProductDto product : DtoServiceAccess.getService(ProductDto.class).find(new Query())) {
      if (product.getPlu() != null && !product.getPlu().isEmpty()) {
        products.add(product);
      }
    }
    products.sort(Comparator.comparing(ProductDto::getPlu));
    for (int key = 1; key <= PLU_KEYS; key++) {
      ProductDto product = key <= products.size() ? products.get(key - 1) : null;
      statemachine.putStorage("plu", Integer.toString(key), product);
      statemachine.set("plu" + key + "Caption", product != null ? product.getPluLabel() != null ? product.getPluLabel() : product.getProductName() : null);
      statemachine.enable("plu" + key, product != null);
    }
    return true;
  }

  /**
   * The payment methods, in the order of their numbers, go on the method keys.
   */
  public static final boolean loadPaymentMethods(final IStateMachine statemachine, final Object[] params) {
    List<CashPaymentMethodDto> methods = new ArrayList<CashPaymentMethodDto>(DtoServiceAccess.getService(CashPaymentMethodDto.class).find(new Query()));
    methods.sort(Comparator.comparing(CashPaymentMethodDto::getNum, Comparator.nullsLast(Comparator.naturalOrder())));
    for (int key = 1; key <= METHOD_KEYS; key++) {
      CashPaymentMethodDto method = key <= methods.size() ? methods.get(key - 1) : null;
      statemachine.putStorage("methods", "onMethod" + key, method);
      statemachine.set("method" + key + "Caption", method != null ? method.getName() : null);
    }
    return true;
  }
}
