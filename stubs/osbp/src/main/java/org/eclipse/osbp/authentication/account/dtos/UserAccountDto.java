/* Stand-in for the framework's DTO of a user account of the sign-in service (the parts use it as a type only). */
package org.eclipse.osbp.authentication.account.dtos;

import java.io.Serializable;

import org.eclipse.osbp.dsl.common.datatypes.IDto;

public class UserAccountDto implements IDto, Serializable {

	private static final long serialVersionUID = 1L;
}
