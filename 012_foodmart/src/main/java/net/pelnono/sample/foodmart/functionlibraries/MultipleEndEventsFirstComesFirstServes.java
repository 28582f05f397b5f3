/*
 * Supplies enter and exit hooks for three numbered tasks. Each hook hands its opaque context and a
 * fixed label to appendProcessProtocol and prints the returned value to standard error. The six
 * methods share no state, so the order in which they are called only changes the order of the
 * printed lines, and those lines show which of the three tasks entered and exited.
 */
package net.pelnono.sample.foodmart.functionlibraries;

import org.eclipse.osbp.bpm.BlipBaseFunctionGroup;
import org.eclipse.osbp.ui.api.functionlibrary.IFunctionLibraryGroup;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("all")
public final class MultipleEndEventsFirstComesFirstServes extends BlipBaseFunctionGroup implements IFunctionLibraryGroup {

  private static Logger log = LoggerFactory.getLogger("functiongroup.".concat(MultipleEndEventsFirstComesFirstServes.class.getName()));

  /**
   * Enter labels end in lowercase enter and exit labels in uppercase EXIT, so the two kinds of
   * line differ in the output even for the same task number.
   */
  public static final void FirstComesFirstServes1_Enter(final Object kcontext) {
    System.err.println(BlipBaseFunctionGroup.appendProcessProtocol(kcontext, "First Comes First Serves 1 - enter"));
  }

  public static final void FirstComesFirstServes1_Exit(final Object kcontext) {
    System.err.println(BlipBaseFunctionGroup.appendProcessProtocol(kcontext, "First Comes First Serves 1 - EXIT"));
  }

  public static final void FirstComesFirstServes2_Enter(final Object kcontext) {
    System.err.println(BlipBaseFunctionGroup.appendProcessProtocol(kcontext, "First Comes First Serves 2 - enter"));
  }

  public static final void FirstComesFirstServes2_Exit(final Object kcontext) {
    System.err.println(BlipBaseFunctionGroup.appendProcessProtocol(kcontext, "First Comes First Serves 2 - EXIT"));
  }

  public static final void FirstComesFirstServes3_Enter(final Object kcontext) {
    System.err.println(BlipBaseFunctionGroup.appendProcessProtocol(kcontext, "First Comes First Serves 3 - enter"));
  }

  public static final void FirstComesFirstServes3_Exit(final Object kcontext) {
    System.err.println(BlipBaseFunctionGroup.appendProcessProtocol(kcontext, "First Comes First Serves 3 - EXIT"));
  }
}
