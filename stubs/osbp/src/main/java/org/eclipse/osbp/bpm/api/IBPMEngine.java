/* Stand-in for the framework's BPM engine: the groups and users that tasks can be assigned to. */
package org.eclipse.osbp.bpm.api;

import java.util.List;

public interface IBPMEngine {

	List<String> getGroups();

	List<String> getUsers();
}
