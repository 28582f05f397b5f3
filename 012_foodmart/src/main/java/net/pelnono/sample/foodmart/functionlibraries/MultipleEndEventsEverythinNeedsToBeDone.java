/*
 * Provides enter and exit hooks for three tasks, each taking an opaque context object. Each hook
 * passes that context and a fixed label to appendProcessProtocol and prints the returned value to
 * standard error. The six methods share no state and differ only in the task number and in whether
 * the label ends in enter or EXIT, so the printed lines show when each task began and finished.
 */
package net.pelnono.sample.foodmart.functionlibraries;

import org.eclipse.osbp.bpm.BlipBaseFunctionGroup;
import org.eclipse.osbp.ui.api.functionlibrary.IFunctionLibraryGroup;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("all")
public final class MultipleEndEventsEverythinNeedsToBeDone extends BlipBaseFunctionGroup implements IFunctionLibraryGroup {

  private static Logger log = LoggerFactory.getLogger("functiongroup.".concat(MultipleEndEventsEverythinNeedsToBeDone.class.getName()));

  /**
   * The context is typed Object and is handed on without being inspected; all use of it happens
   * inside appendProcessProtocol.
   */
  public static final void NecessaryTask1_Enter(final Object kcontext) {
    System.err.println(BlipBaseFunctionGroup.appendProcessProtocol(kcontext, "Necessary Task 1 - enter"));
  }

  public static final void NecessaryTask1_Exit(final Object kcontext) {
    System.err.println(BlipBaseFunctionGroup.appendProcessProtocol(kcontext, "Necessary Task 1 - EXIT"));
  }

  public static final void NecessaryTask2_Enter(final Object kcontext) {
    System.err.println(BlipBaseFunctionGroup.appendProcessProtocol(kcontext, "Necessary Task 2 - enter"));
  }

  public static final void NecessaryTask2_Exit(final Object kcontext) {
    System.err.println(BlipBaseFunctionGroup.appendProcessProtocol(kcontext, "Necessary Task 2 - EXIT"));
  }

  public static final void NecessaryTask3_Enter(final Object kcontext) {
    System.err.println(BlipBaseFunctionGroup.appendProcessProtocol(kcontext, "Necessary Task 3 - enter"));
  }

  public static final void NecessaryTask3_Exit(final Object kcontext) {
    System.err.println(BlipBaseFunctionGroup.appendProcessProtocol(kcontext, "Necessary Task 3 - EXIT"));
  }
}
