/*
 * Counts the products in the process workload and offers independent condition checks on that
 * count, along with hooks that print which branch ran. Several conditions can hold at once: the
 * modulo checks overlap each other, while a count of zero or one is matched only by its own check.
 * Every check re-reads the list through products, which casts the workload to ProductWorkLoadDto.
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
public final class SampleInclusiveOrGateway extends BlipBaseFunctionGroup implements IFunctionLibraryGroup {

  private static Logger log = LoggerFactory.getLogger("functiongroup.".concat(SampleInclusiveOrGateway.class.getName()));

  public static final List<ProductDto> products(final Object kcontext) {
    Object _workloadDto = BlipBaseFunctionGroup.<Object>getWorkloadDto(kcontext);
    return ((ProductWorkLoadDto) _workloadDto).getProducts();
  }

  public static final int countOfProductsSelected(final Object kcontext) {
    return SampleInclusiveOrGateway.products(kcontext).size();
  }

  /**
   * Builds the label from the current count; for example, a list of four prints Product are
   * selected: 4.
   */
  public static final void ProductsAreSelected(final Object kcontext) {
    final int count = SampleInclusiveOrGateway.countOfProductsSelected(kcontext);
    String _plus = ("Product are selected: " + Integer.valueOf(count));
    System.err.println(BlipBaseFunctionGroup.appendProcessProtocol(kcontext, _plus));
  }

  public static final void runNoneSelected(final Object kcontext) {
    System.err.println(BlipBaseFunctionGroup.appendProcessProtocol(kcontext, "Run when None selected!"));
  }

  public static final void runOneSelected(final Object kcontext) {
    System.err.println(BlipBaseFunctionGroup.appendProcessProtocol(kcontext, "Run when One selected!"));
  }

  public static final void runModulo2Selected(final Object kcontext) {
    System.err.println(BlipBaseFunctionGroup.appendProcessProtocol(kcontext, "Run when Modulo 2 selected!"));
  }

  public static final void runModulo3Selected(final Object kcontext) {
    System.err.println(BlipBaseFunctionGroup.appendProcessProtocol(kcontext, "Run when Modulo 3 selected!"));
  }

  public static final void runModulo5Selected(final Object kcontext) {
    System.err.println(BlipBaseFunctionGroup.appendProcessProtocol(kcontext, "Run when Modulo 5 selected!"));
  }

  /**
   * True only for an empty list. Together with the count > 0 guards in the modulo checks, this
   * makes 0 the one count matched by this check alone.
   */
  public static final boolean isNoneSelected(final Object kcontext) {
    final int count = SampleInclusiveOrGateway.countOfProductsSelected(kcontext);
    if ((count == 0)) {
      return true;
    } else {
      return false;
    }
  }

  public static final boolean isOneSelected(final Object kcontext) {
    final int count = SampleInclusiveOrGateway.countOfProductsSelected(kcontext);
    if ((count == 1)) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * The count > 0 guard keeps 0 out, since 0 % 2 is also 0. Worked cases: 4 passes, while 3 and 0
   * fail.
   */
  public static final boolean isModulo2Selected(final Object kcontext) {
    final int countSelected = SampleInclusiveOrGateway.countOfProductsSelected(kcontext);
    if (((countSelected > 0) && ((countSelected % 2) == 0))) {
      return true;
    } else {
      return false;
    }
  }

  public static final boolean isModulo3Selected(final Object kcontext) {
    final int countSelected = SampleInclusiveOrGateway.countOfProductsSelected(kcontext);
    if (((countSelected > 0) && ((countSelected % 3) == 0))) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * The checks overlap: a count of 30 satisfies the modulo 2, 3 and 5 checks together, and 6
   * satisfies modulo 2 and 3. A count of 7 satisfies none of the five checks in this class.
   */
  public static final boolean isModulo5Selected(final Object kcontext) {
    final int countSelected = SampleInclusiveOrGateway.countOfProductsSelected(kcontext);
    if (((countSelected > 0) && ((countSelected % 5) == 0))) {
      return true;
    } else {
      return false;
    }
  }
}
