/* Stand-in for the framework's function library service: finds the library class and its static method by name and calls it. */
package org.eclipse.osbp.xtext.functionlibrary.common;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import org.eclipse.osbp.ui.api.functionlibrary.IFunctionLibraryService;
import org.eclipse.osbp.ui.api.statemachine.IStateMachine;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FunctionLibraryService implements IFunctionLibraryService {

	private static final Logger LOGGER = LoggerFactory.getLogger(FunctionLibraryService.class);

	@Override
	public boolean guard(IStateMachine statemachine, String className, String methodName) {
		return Boolean.TRUE.equals(call(className, methodName, new Class<?>[] { IStateMachine.class }, statemachine));
	}

	@Override
	public boolean operation(IStateMachine statemachine, String className, String methodName, Object[] params) {
		return Boolean.TRUE.equals(call(className, methodName, new Class<?>[] { IStateMachine.class, Object[].class }, statemachine, params));
	}

	@Override
	public Object function(IStateMachine statemachine, String className, String methodName, Object[] params) {
		return call(className, methodName, new Class<?>[] { IStateMachine.class, Object[].class }, statemachine, params);
	}

	private Object call(String className, String methodName, Class<?>[] parameterTypes, Object... args) {
		try {
			ClassLoader loader = Thread.currentThread().getContextClassLoader();
			Class<?> library = Class.forName(className, true, loader != null ? loader : getClass().getClassLoader());
			Method method = library.getMethod(methodName, parameterTypes);
			if (!Modifier.isStatic(method.getModifiers())) {
				throw new NoSuchMethodException(methodName + " is not static");
			}
			return method.invoke(null, args);
		} catch (InvocationTargetException e) {
			LOGGER.error(className + "." + methodName + " failed", e.getCause());
		} catch (ReflectiveOperationException | LinkageError e) {
			LOGGER.error("no function " + className + "." + methodName, e);
		}
		return null;
	}
}
