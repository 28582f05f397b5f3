/* Stand-in for the framework's import progress listener: told of each step of an import that initializes data. */
package org.eclipse.osbp.xtext.entitymock.common;

public interface IEntityImportInitializationListener {

	/** A step between the fractions start and end of the whole initialization, at count of total records. */
	void notifyInitializationStep(String step, double start, double end, int count, int total);

	/** How many records pass between two notifications; must not be 0. */
	int getInitializationSubStepNotifySize();
}
