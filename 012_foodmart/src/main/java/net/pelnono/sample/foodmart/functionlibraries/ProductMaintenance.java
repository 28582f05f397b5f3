/*
 * Reads the product list from the process workload and classifies how many products it holds, next
 * to script and entry/exit hooks that print fixed labels. Every count-based method goes back to
 * products, which fetches the workload through getWorkloadDto and casts it to ProductWorkLoadDto,
 * so each call re-reads the current list instead of caching a count. rateCountOfProductsSelected
 * maps the size to NONE, ONE or MANY. The three boolean predicates each compare that rating with
 * one constant, so for any list exactly one of them is true.
 */
package net.pelnono.sample.foodmart.functionlibraries;

import java.util.List;

import net.pelnono.sample.foodmart.dtos.ProductDto;
import net.pelnono.sample.foodmartmanual.dtos.ProductWorkLoadDto;

import org.eclipse.osbp.bpm.BlipBaseFunctionGroup;
import org.eclipse.osbp.ui.api.functionlibrary.IFunctionLibraryGroup;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("all")
public final class ProductMaintenance extends BlipBaseFunctionGroup implements IFunctionLibraryGroup {

  private static Logger log = LoggerFactory.getLogger("functiongroup.".concat(ProductMaintenance.class.getName()));

  /**
   * Precondition: the workload behind the context must be a ProductWorkLoadDto, or the cast throws
   * ClassCastException. The list is returned as the DTO gives it, so a null list would make the
   * count methods throw NullPointerException.
   */
  public static final List<ProductDto> products(final Object kcontext) {
    Object _workloadDto = BlipBaseFunctionGroup.<Object>getWorkloadDto(kcontext);
    return ((ProductWorkLoadDto) _workloadDto).getProducts();
  }

  /**
   * Like every label-printing hook below, this only passes a fixed text and the context to
   * appendProcessProtocol and prints the result to standard error. None of these hooks reads or
   * changes the product list.
   */
  public static final void initialScript(final Object kcontext) {
    System.err.println(BlipBaseFunctionGroup.appendProcessProtocol(kcontext, "INITIAL SCRIPT"));
  }

  public static final void firstScript(final Object kcontext) {
    System.err.println(BlipBaseFunctionGroup.appendProcessProtocol(kcontext, "FIRST SCRIPT"));
  }

  public static final void selectProductsOnEntry(final Object kcontext) {
    System.err.println(BlipBaseFunctionGroup.appendProcessProtocol(kcontext, "Select Products ENTRY"));
  }

  public static final void selectProductsOnExit(final Object kcontext) {
    System.err.println(BlipBaseFunctionGroup.appendProcessProtocol(kcontext, "Select Products EXIT"));
  }

  public static final void noneSelectedScript(final Object kcontext) {
    System.err.println(BlipBaseFunctionGroup.appendProcessProtocol(kcontext, "NONE SELECTED SCRIPT"));
  }

  public static final void oneSelectedScript(final Object kcontext) {
    System.err.println(BlipBaseFunctionGroup.appendProcessProtocol(kcontext, "ONE SELECTED SCRIPT"));
  }

  public static final void workOnOneProductOnEntry(final Object kcontext) {
    System.err.println(BlipBaseFunctionGroup.appendProcessProtocol(kcontext, "Work on ONE Product ENTRY"));
  }

  public static final void workOnOneProductOnExit(final Object kcontext) {
    System.err.println(BlipBaseFunctionGroup.appendProcessProtocol(kcontext, "Work on ONE Product EXIT"));
  }

  public static final void workOnManyProductsOnEntry(final Object kcontext) {
    System.err.println(BlipBaseFunctionGroup.appendProcessProtocol(kcontext, "Work on MANY Products ENTRY"));
  }

  public static final void workOnManyProductsOnExit(final Object kcontext) {
    System.err.println(BlipBaseFunctionGroup.appendProcessProtocol(kcontext, "Work on MANY Products EXIT"));
  }

  public static final void subManySelectedScript(final Object kcontext) {
    System.err.println(BlipBaseFunctionGroup.appendProcessProtocol(kcontext, "SUBPROCESS - MANY SELECTED SCRIPT"));
  }

  public static final void subManyPrepareManuallyPart1OnEntry(final Object kcontext) {
    System.err.println(BlipBaseFunctionGroup.appendProcessProtocol(kcontext, "SUBPROCESS - Prepare Many Products Manually Part 1 ENTRY"));
  }

  public static final void subManyPrepareManuallyPart1OnExit(final Object kcontext) {
    System.err.println(BlipBaseFunctionGroup.appendProcessProtocol(kcontext, "SUBPROCESS - Prepare Many Products Manually Part 1 EXIT"));
  }

  public static final void subManyPrepareManuallyPart2OnEntry(final Object kcontext) {
    System.err.println(BlipBaseFunctionGroup.appendProcessProtocol(kcontext, "SUBPROCESS - Prepare Many Products Manually Part 2 ENTRY"));
  }

  public static final void subManyPrepareManuallyPart2OnExit(final Object kcontext) {
    System.err.println(BlipBaseFunctionGroup.appendProcessProtocol(kcontext, "SUBPROCESS - Prepare Many Products Manually Part 2 EXIT"));
  }

  public static final void subManyPrepareAutomaticallyScript(final Object kcontext) {
    System.err.println(BlipBaseFunctionGroup.appendProcessProtocol(kcontext, "SUBPROCESS - PREPARE MANY PRODUCTS AUTOMATICALLY SCRIPT"));
  }

  public static final void subManyWorkOnSoManyProductOnEntry(final Object kcontext) {
    System.err.println(BlipBaseFunctionGroup.appendProcessProtocol(kcontext, "SUBPROCESS - Work on so many Products ENTRY"));
  }

  public static final void subManyWorkOnSoManyProductOnExit(final Object kcontext) {
    System.err.println(BlipBaseFunctionGroup.appendProcessProtocol(kcontext, "SUBPROCESS - Work on so many Products EXIT"));
  }

  public static final void lastScript(final Object kcontext) {
    System.err.println(BlipBaseFunctionGroup.appendProcessProtocol(kcontext, "LAST SCRIPT"));
  }

  /**
   * Counts by calling products, so the value reflects the list at the moment of the call. A size
   * is never negative, which is why the rating switch needs no case below zero.
   */
  public static final int countOfProductsSelected(final Object kcontext) {
    return ProductMaintenance.products(kcontext).size();
  }

  public static final CountRating rateCountOfProductsSelected(final Object kcontext) {
    CountRating _xblockexpression = null;
    {
      final int count = ProductMaintenance.countOfProductsSelected(kcontext);
      CountRating _switchResult = null;
      // The boxed Integer is unboxed for the switch. Worked cases: an empty list gives 0 and NONE,
      // one product gives ONE, and 2 or 500 products both fall to default and give MANY.
      switch (Integer.valueOf(count)) {
        case 0:
          _switchResult = CountRating.NONE;
          break;
        case 1:
          _switchResult = CountRating.ONE;
          break;
        default:
          _switchResult = CountRating.MANY;
          break;
      }
      _xblockexpression = _switchResult;
    }
    return _xblockexpression;
  }

  /**
   * Each predicate recomputes the rating from scratch. Because the rating has exactly three
   * outcomes, noProductsSelected, oneProductSelected and manyProductsSelected exclude each other
   * and together cover every count.
   */
  public static final boolean noProductsSelected(final Object kcontext) {
    return ProductMaintenance.rateCountOfProductsSelected(kcontext).equals(CountRating.NONE);
  }

  public static final boolean oneProductSelected(final Object kcontext) {
    return ProductMaintenance.rateCountOfProductsSelected(kcontext).equals(CountRating.ONE);
  }

  public static final boolean manyProductsSelected(final Object kcontext) {
    return ProductMaintenance.rateCountOfProductsSelected(kcontext).equals(CountRating.MANY);
  }
}
