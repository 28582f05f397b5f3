/* Stand-in for the framework's IDto marker interface, implemented by the generated Dto classes. */
package org.eclipse.osbp.dsl.common.datatypes;

public interface IDto {

	/** The entity class this DTO maps (x.dtos.FooDto to x.entities.Foo), or null if there is none. */
	default Class<?> getEntityClass() {
		String name = getClass().getName().replace(".dtos.", ".entities.").replaceAll("Dto$", "");
		try {
			return Class.forName(name, false, getClass().getClassLoader());
		} catch (ClassNotFoundException e) {
			return null;
		}
	}
}
