package net.pelnono.sample.foodmart.functionlibraries;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;

import net.pelnono.sample.foodmart.dtos.CashPaymentDto;
import net.pelnono.sample.foodmart.dtos.CashPaymentMethodDto;
import net.pelnono.sample.foodmart.dtos.CashPositionDto;
import net.pelnono.sample.foodmart.dtos.CashRegisterDto;
import net.pelnono.sample.foodmart.dtos.CashSlipDto;
import net.pelnono.sample.foodmart.dtos.PaymentType;
import net.pelnono.sample.foodmart.dtos.ProductDto;
import net.pelnono.sample.foodmart.dtos.SlipPrinterImageDto;

import org.eclipse.osbp.dsl.dto.lib.impl.DtoServiceAccess;
import org.eclipse.osbp.jpa.services.Query;
import org.eclipse.osbp.jpa.services.filters.LCompare;
import org.eclipse.osbp.ui.api.functionlibrary.IFunctionLibraryGroup;
import org.eclipse.osbp.ui.api.statemachine.IStateMachine;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The sales rules of the foodmart cash terminal: registering positions on the current slip,
 * paying it by the payment methods, printing and closing it. Guards answer whether a transition
 * may be taken, operations change the slip and answer whether they succeeded, functions answer the
 * texts the line display shows. The terminal's beans are read and written by name through the
 * state machine: the slip, register, positions and payments through the data control, the entry
 * fields through the UI control.
 */
@SuppressWarnings("all")
public final class CashRegister implements IFunctionLibraryGroup {
  private static Logger log = LoggerFactory.getLogger("functiongroup.".concat(CashRegister.class.getName()));

  /**
   * Amounts are passed as text with a decimal point and two decimals, whatever the user's locale,
   * because the states parse them back with Double.parseDouble.
   */
  public static final String format(final double value) {
    return String.format(Locale.ROOT, "%.2f", value);
  }

  /**
   * An empty or missing entry counts as zero.
   */
  public static final double parse(final Object value) {
    if (value == null || value.toString().trim().isEmpty()) {
      return 0.0;
    }
    return Double.parseDouble(value.toString().trim());
  }

  /**
   * An amount the library computes, to the cent.
   */
  private static double cents(final double value) {
    return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
  }

  public static final CashSlipDto slip(final IStateMachine statemachine) {
    return (CashSlipDto) statemachine.get("cashslip");
  }

  /**
   * The payments booked on the current slip.
   */
  public static final Collection<CashPaymentDto> payments(final IStateMachine statemachine) {
    return DtoServiceAccess.getService(CashPaymentDto.class).find(new Query(new LCompare.Equal("slip.id", slip(statemachine).getId())));
  }

  /**
   * The current slip as stored: writing a position or payment of the slip changes its stored
   * version.
   */
  private static CashSlipDto storedSlip(final IStateMachine statemachine) {
    return DtoServiceAccess.getService(CashSlipDto.class).reload(slip(statemachine));
  }

  public static final double payed(final IStateMachine statemachine) {
    double payed = 0.0;
    for (CashPaymentDto payment : payments(statemachine)) {
      payed += payment.getAmount();
    }
    return cents(payed);
  }

  public static final double total(final IStateMachine statemachine) {
    return slip(statemachine).getTotal();
  }

  /**
   * What is left to pay; never below zero.
   */
  public static final double remain(final IStateMachine statemachine) {
    return Math.max(0.0, cents(total(statemachine) - payed(statemachine)));
  }

  /**
   * The payment method of the key that raised the current event ("onMethod1" ...), as
   * loadPaymentMethods stored them.
   */
  public static final CashPaymentMethodDto pressedMethod(final IStateMachine statemachine) {
    Object key = statemachine.getStorage("event", "last");
    return (CashPaymentMethodDto) statemachine.getStorage("methods", String.valueOf(key));
  }

  /**
   * Stores the dto through the data control's data source and takes back the stored state.
   */
  private static void save(final IStateMachine statemachine, final String datasource, final Object dto) {
    statemachine.set(datasource, dto);
    statemachine.update(datasource);
  }

  /**
   * The slip the register works on: its open slip, or a new one numbered after its last.
   */
  public static final boolean hasCurrentSlip(final IStateMachine statemachine) {
    CashRegisterDto register = (CashRegisterDto) statemachine.get("cashregister");
    if (register == null) {
      return false;
    }
    Collection<CashSlipDto> slips = DtoServiceAccess.getService(CashSlipDto.class).find(new Query(new LCompare.Equal("register.id", register.getId())));
    CashSlipDto current = null;
    long serial = 0;
    for (CashSlipDto slip : slips) {
      serial = Math.max(serial, slip.getSerial());
      if (!slip.getPayed()) {
        current = slip;
      }
    }
    if (current == null) {
      current = new CashSlipDto();
      current.setRegister(register);
      current.setCurrentDay(register.getCurrentDay());
      current.setNow(new Date());
      current.setSerial(serial + 1);
      current.setCashier(statemachine.getUser() != null ? statemachine.getUser().getUserName() : null);
      save(statemachine, "cashslip", current);
    } else {
      statemachine.set("cashslip", current);
    }
    statemachine.set("totalAmount", slip(statemachine).getTotal());
    return slip(statemachine) != null;
  }

  /**
   * Registers the product whose SKU (or else PLU) was entered, with the quantity factor, on the
   * current slip. Fails for an unknown code.
   */
  public static final boolean registerSKU(final IStateMachine statemachine, final Object[] params) {
    String code = params[0] == null ? "" : params[0].toString().trim();
    if (code.isEmpty()) {
      return false;
    }
    Collection<ProductDto> products = DtoServiceAccess.getService(ProductDto.class).find(new Query(new LCompare.Equal("sku", code)));
    if (products.isEmpty()) {
      products = DtoServiceAccess.getService(ProductDto.class).find(new Query(new LCompare.Equal("plu", code)));
    }
    if (products.isEmpty()) {
      log.info("no product {}", code);
      return false;
    }
    return register(statemachine, products.iterator().next());
  }

  /**
   * Registers the product of the PLU key ("1" to "6") as loadPLU assigned them.
   */
  public static final boolean registerPLU(final IStateMachine statemachine, final Object[] params) {
    ProductDto product = (ProductDto) statemachine.getStorage("plu", String.valueOf(params[0]));
    if (product == null) {
      return false;
    }
    return register(statemachine, product);
  }

  private static boolean register(final IStateMachine statemachine, final ProductDto product) {
    Object factor = statemachine.get("qty");
    double quantity = factor instanceof Number && ((Number) factor).doubleValue() != 0 ? ((Number) factor).doubleValue() : 1.0;
    CashSlipDto slip = slip(statemachine);
    CashPositionDto position = new CashPositionDto();
    position.setNow(new Date());
    position.setSlip(slip);
    position.setProduct(product);
    position.setQuantity(quantity);
    position.setPrice(product.getSrp());
    position.setAmount(cents(quantity * product.getSrp()));
    save(statemachine, "cashposition", position);
    slip = storedSlip(statemachine);
    slip.setTotal(cents(slip.getTotal() + position.getAmount()));
    save(statemachine, "cashslip", slip);
    statemachine.set("product", product);
    statemachine.set("productName", product.getProductName());
    statemachine.set("price", product.getSrp());
    statemachine.set("amount", position.getAmount());
    statemachine.set("totalAmount", slip(statemachine).getTotal());
    // the factor applies to one registration
    statemachine.set("qty", 1.0);
    return true;
  }

  private static CashPositionDto position(final IStateMachine statemachine) {
    return (CashPositionDto) statemachine.get("cashposition");
  }

  public static final String getProduct(final IStateMachine statemachine, final Object[] params) {
    CashPositionDto position = position(statemachine);
    return position == null || position.getProduct() == null ? "" : position.getProduct().getProductName();
  }

  /**
   * The position's quantity, negated for a cancellation (sign -1).
   */
  public static final String getQuantity(final IStateMachine statemachine, final Object[] params) {
    CashPositionDto position = position(statemachine);
    return position == null ? "" : String.format(Locale.ROOT, "%.0f", position.getQuantity() * parse(params[0]));
  }

  public static final String getPrice(final IStateMachine statemachine, final Object[] params) {
    CashPositionDto position = position(statemachine);
    return position == null ? "" : format(position.getPrice());
  }

  public static final String getAmount(final IStateMachine statemachine, final Object[] params) {
    CashPositionDto position = position(statemachine);
    return position == null ? "" : format(position.getAmount() * parse(params[0]));
  }

  public static final String getTotal(final IStateMachine statemachine, final Object[] params) {
    return format(total(statemachine));
  }

  public static final String getRemain(final IStateMachine statemachine, final Object[] params) {
    return format(remain(statemachine));
  }

  public static final String getPaymentTotal(final IStateMachine statemachine, final Object[] params) {
    return format(total(statemachine));
  }

  public static final String getPaymentRemain(final IStateMachine statemachine, final Object[] params) {
    return format(remain(statemachine));
  }

  /**
   * What the customer gets back: the payments beyond the total.
   */
  public static final String getPaymentChange(final IStateMachine statemachine, final Object[] params) {
    return format(Math.max(0.0, payed(statemachine) - total(statemachine)));
  }

  /**
   * The given amount plus the note pressed.
   */
  public static final String addGiven(final IStateMachine statemachine, final Object[] params) {
    return format(parse(params[0]) + parse(params[1]));
  }

  /**
   * The paid amount of the slip and the total to pay.
   */
  public static final boolean computePayed(final IStateMachine statemachine, final Object[] params) {
    statemachine.set("paymentPayed", payed(statemachine));
    statemachine.set("totalAmount", total(statemachine));
    return true;
  }

  /**
   * The amounts of the exact and closest keys: the remain, and the remain rounded up to whole
   * money and to tens.
   */
  public static final boolean computeButtons(final IStateMachine statemachine, final Object[] params) {
    double remain = remain(statemachine);
    statemachine.putStorage("buttons", "exact", format(remain));
    statemachine.putStorage("buttons", "closestOne", format(Math.ceil(remain)));
    statemachine.putStorage("buttons", "closestTen", format(Math.ceil(remain / 10.0) * 10.0));
    statemachine.set("exactCaption", format(remain));
    statemachine.set("closestOneCaption", format(Math.ceil(remain)));
    statemachine.set("closestTenCaption", format(Math.ceil(remain / 10.0) * 10.0));
    return true;
  }

  /**
   * Offers the loaded payment methods whose lower limit the remain reaches.
   */
  public static final boolean computeMethods(final IStateMachine statemachine, final Object[] params) {
    double remain = remain(statemachine);
    for (int i = 1; i <= 7; i++) {
      CashPaymentMethodDto method = (CashPaymentMethodDto) statemachine.getStorage("methods", "onMethod" + i);
      statemachine.enable("method" + i, method != null && remain >= method.getLowerLimit());
    }
    return true;
  }

  /**
   * The change follows the given amount: what it exceeds the remain by.
   */
  public static final boolean givenChanged(final IStateMachine statemachine, final Object[] params) {
    double change = cents(parse(statemachine.get("paymentGiven")) - remain(statemachine));
    statemachine.set("paymentChange", Math.max(0.0, change));
    return true;
  }

  /**
   * Books a payment by the method of the key (params[0], "onMethod1" ...): the given amount, or
   * the remain when nothing is given. A slip paid in full before (left before its receipt) books
   * nothing and goes on to its receipt.
   */
  public static final boolean dopayment(final IStateMachine statemachine, final Object[] params) {
    CashPaymentMethodDto method = (CashPaymentMethodDto) statemachine.getStorage("methods", String.valueOf(params[0]));
    if (method == null) {
      return false;
    }
    double given = parse(statemachine.get("paymentGiven"));
    double amount = given > 0 ? given : remain(statemachine);
    if (amount <= 0) {
      return isPayed(statemachine);
    }
    CashPaymentDto payment = new CashPaymentDto();
    payment.setNow(new Date());
    payment.setAmount(amount);
    payment.setSlip(slip(statemachine));
    payment.setMethodOfPayment(method);
    if (method.getPaymentTerminal()) {
      payment.setPaymentType(PaymentType.ONLINE);
      Object response = statemachine.get("PaymentTerminalResponse");
      payment.setReceipt(response == null ? null : response.toString());
    } else {
      payment.setPaymentType(PaymentType.OFFLINE);
    }
    save(statemachine, "cashpayment", payment);
    statemachine.set("cashpayment", null);
    return true;
  }

  public static final boolean isPayed(final IStateMachine statemachine) {
    return total(statemachine) > 0 && payed(statemachine) >= total(statemachine) - 0.005;
  }

  /**
   * The drawer opens when a payment of the slip was made by a method that needs it (cash).
   */
  public static final boolean mustOpenDrawer(final IStateMachine statemachine) {
    for (CashPaymentDto payment : payments(statemachine)) {
      if (payment.getMethodOfPayment() != null && payment.getMethodOfPayment().getOpenDrawer()) {
        return true;
      }
    }
    return false;
  }

  public static final boolean usePaymentTerminal(final IStateMachine statemachine) {
    CashPaymentMethodDto method = pressedMethod(statemachine);
    return method != null && method.getPaymentTerminal() && "true".equals(statemachine.getStorage("paymentterminal", "open"));
  }

  public static final boolean useSignaturePad(final IStateMachine statemachine) {
    CashPaymentMethodDto method = pressedMethod(statemachine);
    return method != null && method.getSignaturePad() && "true".equals(statemachine.getStorage("signaturepad", "open"));
  }

  public static final boolean hasNoPayments(final IStateMachine statemachine) {
    return payments(statemachine).isEmpty();
  }

  public static final boolean hasPositionSelection(final IStateMachine statemachine) {
    return statemachine.get("cashposition") != null;
  }

  public static final boolean hasNoPositionSelection(final IStateMachine statemachine) {
    return statemachine.get("cashposition") == null;
  }

  public static final boolean hasPaymentSelection(final IStateMachine statemachine) {
    return statemachine.get("cashpayment") != null;
  }

  public static final boolean hasNoPaymentSelection(final IStateMachine statemachine) {
    return statemachine.get("cashpayment") == null;
  }

  /**
   * A selected payment made at the payment terminal is reversed there, while the terminal is open.
   */
  public static final boolean canCancelPaymentTerminal(final IStateMachine statemachine) {
    CashPaymentDto payment = (CashPaymentDto) statemachine.get("cashpayment");
    return payment != null && payment.getMethodOfPayment() != null && payment.getMethodOfPayment().getPaymentTerminal()
        && "true".equals(statemachine.getStorage("paymentterminal", "open"));
  }

  /**
   * Removes the selected position and takes its amount off the slip. The position stays selected,
   * so the display can show what was cancelled.
   */
  public static final boolean cancelPosition(final IStateMachine statemachine, final Object[] params) {
    CashPositionDto position = position(statemachine);
    if (position == null) {
      return false;
    }
    DtoServiceAccess.getService(CashPositionDto.class).delete(position);
    CashSlipDto slip = storedSlip(statemachine);
    slip.setTotal(cents(slip.getTotal() - position.getAmount()));
    save(statemachine, "cashslip", slip);
    statemachine.set("totalAmount", slip(statemachine).getTotal());
    return true;
  }

  /**
   * Changes the selected position's quantity by the step (1 or -1); it never drops below one.
   */
  public static final boolean modifyQty(final IStateMachine statemachine, final Object[] params) {
    CashPositionDto position = position(statemachine);
    if (position == null) {
      return false;
    }
    double quantity = position.getQuantity() + parse(params[0]);
    if (quantity < 1) {
      return false;
    }
    double old = position.getAmount();
    position.setQuantity(quantity);
    position.setAmount(cents(quantity * position.getPrice()));
    save(statemachine, "cashposition", position);
    CashSlipDto slip = storedSlip(statemachine);
    slip.setTotal(cents(slip.getTotal() - old + position(statemachine).getAmount()));
    save(statemachine, "cashslip", slip);
    statemachine.set("totalAmount", slip(statemachine).getTotal());
    return true;
  }

  public static final boolean cancelPayment(final IStateMachine statemachine, final Object[] params) {
    CashPaymentDto payment = (CashPaymentDto) statemachine.get("cashpayment");
    if (payment == null) {
      return false;
    }
    DtoServiceAccess.getService(CashPaymentDto.class).delete(payment);
    statemachine.set("cashpayment", null);
    return true;
  }

  public static final String getSelectedPaymentReceipt(final IStateMachine statemachine, final Object[] params) {
    CashPaymentDto payment = (CashPaymentDto) statemachine.get("cashpayment");
    return payment == null || payment.getReceipt() == null ? "" : payment.getReceipt();
  }

  /**
   * Hands the register's slip images to the printer (set as bitmaps by their index).
   */
  public static final boolean initPrinterImages(final IStateMachine statemachine, final Object[] params) {
    for (SlipPrinterImageDto image : DtoServiceAccess.getService(SlipPrinterImageDto.class).find(new Query())) {
      statemachine.set("setBitmap", "POSPrinter", image.getBitmapIndex() + "|" + image.getImage());
    }
    return true;
  }

  public static final boolean initSignatureImages(final IStateMachine statemachine, final Object[] params) {
    statemachine.set("signatureClear", "");
    return true;
  }

  /**
   * Prints the slip: register and serial, a line per position, the total, the payments and the
   * change.
   */
  public static final boolean printSlip(final IStateMachine statemachine, final Object[] params) {
    CashSlipDto slip = slip(statemachine);
    StringBuilder text = new StringBuilder();
    text.append(slip.getRegister() != null ? slip.getRegister().getNum() : "").append(" #").append(slip.getSerial()).append('\n');
    Collection<CashPositionDto> positions = DtoServiceAccess.getService(CashPositionDto.class).find(new Query(new LCompare.Equal("slip.id", slip.getId())));
    for (CashPositionDto position : positions) {
      text.append(String.format(Locale.ROOT, "%.0f x %s %s", position.getQuantity(), position.getProduct() != null ? position.getProduct().getProductName() : "", format(position.getAmount()))).append('\n');
    }
    text.append(statemachine.getTranslation("total")).append(' ').append(format(slip.getTotal())).append('\n');
    for (CashPaymentDto payment : payments(statemachine)) {
      text.append(payment.getMethodOfPayment() != null ? payment.getMethodOfPayment().getName() : "").append(' ').append(format(payment.getAmount())).append('\n');
    }
    text.append(statemachine.getTranslation("change")).append(' ').append(getPaymentChange(statemachine, params));
    statemachine.set("printNormal", "POSPrinter", text.toString());
    return true;
  }

  /**
   * Marks the slip payed and starts the register's next slip.
   */
  public static final boolean closeSlip(final IStateMachine statemachine, final Object[] params) {
    CashSlipDto slip = storedSlip(statemachine);
    slip.setPayed(true);
    slip.setNow(new Date());
    save(statemachine, "cashslip", slip);
    statemachine.set("cashposition", null);
    statemachine.set("cashpayment", null);
    return hasCurrentSlip(statemachine);
  }

  /**
   * The style of the filter key: on while the position list is filtered.
   */
  public static final String getStyle(final IStateMachine statemachine, final Object[] params) {
    return Boolean.TRUE.equals(statemachine.get("positionFilter")) ? "filter-on" : "filter-off";
  }
}
