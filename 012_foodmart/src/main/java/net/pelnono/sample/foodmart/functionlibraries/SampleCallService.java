/*
 * Simulates slow service calls: internalServiceTaskFunction blocks the calling thread for a random
 * 3 to 9 seconds, prints a start and a finish line, and returns the workload it was given. The
 * three service task functions differ only in the name they print. The context-taking hooks around
 * them print fixed pre, enter, exit and post labels through appendProcessProtocol.
 */
package net.pelnono.sample.foodmart.functionlibraries;

import java.util.Random;

import org.eclipse.osbp.bpm.BlipBaseFunctionGroup;
import org.eclipse.osbp.ui.api.functionlibrary.IFunctionLibraryGroup;
import org.eclipse.xtext.xbase.lib.Exceptions;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("all")
public final class SampleCallService extends BlipBaseFunctionGroup implements IFunctionLibraryGroup {

  private static Logger log = LoggerFactory.getLogger("functiongroup.".concat(SampleCallService.class.getName()));

  public static final Object internalServiceTaskFunction(final Object workloadDto, final String name) {
    try {
      final Random random = new Random();
      // nextInt(7) yields 0 to 6, so worktime ranges from 3 to 9; for example, an offset of 4
      // gives 7 and a sleep of 7000 ms.
      final int randomOffset = random.nextInt(7);
      final int worktime = (3 + randomOffset);
      System.err.println(new StringBuilder("Call ").append(name).append(" FUNCTION for ").append(Integer.valueOf(worktime)).append(" secs ....").toString());
      // The sleep holds whichever thread called the service function for the whole worktime. An
      // interrupt raises InterruptedException, which the catch below rethrows through sneakyThrow
      // without declaring it.
      Thread.sleep((1000 * worktime));
      System.err.println(new StringBuilder(".... ").append(name).append(" FUNCTION for ").append(Integer.valueOf(worktime)).append(" secs DONE").toString());
      // The same object is returned, so callers get their workload back with nothing changed here.
      return workloadDto;
    } catch (Throwable _e) {
      throw Exceptions.sneakyThrow(_e);
    }
  }

  public static final void preCallService(final Object kcontext) {
    System.err.println(BlipBaseFunctionGroup.appendProcessProtocol(kcontext, "Call Service PRE"));
  }

  public static final void callFireAndForgetEnter(final Object kcontext) {
    System.err.println(BlipBaseFunctionGroup.appendProcessProtocol(kcontext, "Call FireAndForgetEnter ENTER"));
  }

  /**
   * Only the printed name differs between the three service task functions; timing and return
   * value all come from internalServiceTaskFunction.
   */
  public static final Object serviceTaskFireAndForgetFunction(final Object workloadDto) {
    return SampleCallService.internalServiceTaskFunction(workloadDto, "FireAndForgetEnter");
  }

  public static final void callFireAndForgetExit(final Object kcontext) {
    System.err.println(BlipBaseFunctionGroup.appendProcessProtocol(kcontext, "Call FireAndForgetEnter EXIT"));
  }

  public static final void callAsynchronEnter(final Object kcontext) {
    System.err.println(BlipBaseFunctionGroup.appendProcessProtocol(kcontext, "Call Asynchron ENTER"));
  }

  public static final Object serviceTaskAsynchronFunction(final Object workloadDto) {
    return SampleCallService.internalServiceTaskFunction(workloadDto, "Asynchron");
  }

  public static final void callAsynchronExit(final Object kcontext) {
    System.err.println(BlipBaseFunctionGroup.appendProcessProtocol(kcontext, "Call Asynchron EXIT"));
  }

  public static final void callSynchronizedEnter(final Object kcontext) {
    System.err.println(BlipBaseFunctionGroup.appendProcessProtocol(kcontext, "Call Synchronized ENTER"));
  }

  public static final Object serviceTaskSynchronizedFunction(final Object workloadDto) {
    return SampleCallService.internalServiceTaskFunction(workloadDto, "Synchronized");
  }

  public static final void callSynchronizedExit(final Object kcontext) {
    System.err.println(BlipBaseFunctionGroup.appendProcessProtocol(kcontext, "Call Synchronized EXIT"));
  }

  public static final void postCallService(final Object kcontext) {
    System.err.println(BlipBaseFunctionGroup.appendProcessProtocol(kcontext, "Call Service POST"));
  }
}
