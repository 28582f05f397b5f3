/*
 * Holds one employee DTO under the key "emp" and exposes each of its fields as a flat get/set pair
 * that the state machine can address by property name. When no employee is loaded, the getters
 * return null or zero and the setters do nothing. setEmp stores the DTO and fires an "emp"
 * property change. updateEmp, reloadEmp and deleteEmp go through the IDTOService registered as
 * "emp" in the inherited dtoServices map. init must run first so that dtoList maps the employee
 * DTO class to "emp".
 */
package net.pelnono.sample.foodmart.statemachines.maritalstatus;

import com.vaadin.data.Container;
import com.vaadin.data.util.filter.Like;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import net.pelnono.sample.foodmart.dtos.Gender;
import net.pelnono.sample.foodmart.dtos.ReserveEmployeeDto;

import org.eclipse.osbp.abstractstatemachine.AbstractDataProvider;
import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.runtime.common.filter.IDTOService;

public class Data extends AbstractDataProvider {

	/**
	 * Maps a fully qualified DTO class name to the property key this provider holds it under; init
	 * fills it with ReserveEmployeeDto -> "emp".
	 */
	private Map<String, String> dtoList = new HashMap<String, String>();

	public Map<String, String> getDtoList() {
		return dtoList;
	}

	/**
	 * Like pattern "%" matches any string value, so this filter is the match-all counterpart of
	 * the filter below.
	 */
	@SuppressWarnings("deprecation")
	private Container.Filter ALWAYS_TRUE_FILTER = new Like(0, "%");

	// the following choice of values makes it most likely a false filter
	private String alwaysFalseFilterProperty = "";
	private String alwaysFalseFilterValue = "ALWAYS_FALSE_FILTER_vv2u^*dshei§hr4eas3$ed6se_ALWAYS_FALSE_FILTER";
	@SuppressWarnings("deprecation")
	private Container.Filter ALWAYS_FALSE_FILTER = new Like(alwaysFalseFilterProperty, alwaysFalseFilterValue);

	/**
	 * Null until setEmp is called; every getEmpX/setEmpX below except getEmpId checks this first.
	 */
	private ReserveEmployeeDto emp;


	public IDto getEmp() {
		return emp;
	}

	/**
	 * Precondition: emp must be set, because it is dereferenced without a null check.
	 */
	public int getEmpId() {
		return this.emp.getId();
	}

	/**
	 * Returns null when no employee is loaded; each matching setter then ignores its argument.
	 */
	public String getEmpFullName() {
		if (emp != null) {
			return emp.getFullName();
		} else {
			return null;
		}
	}

	public void setEmpFullName(String fullName) {
		if (emp != null) {
			emp.setFullName(fullName);
		}
	}

	public String getEmpFirstName() {
		if (emp != null) {
			return emp.getFirstName();
		} else {
			return null;
		}
	}

	public void setEmpFirstName(String firstName) {
		if (emp != null) {
			emp.setFirstName(firstName);
		}
	}

	public String getEmpLastName() {
		if (emp != null) {
			return emp.getLastName();
		} else {
			return null;
		}
	}

	public void setEmpLastName(String lastName) {
		if (emp != null) {
			emp.setLastName(lastName);
		}
	}

	public String getEmpPositionTitle() {
		if (emp != null) {
			return emp.getPositionTitle();
		} else {
			return null;
		}
	}

	public void setEmpPositionTitle(String positionTitle) {
		if (emp != null) {
			emp.setPositionTitle(positionTitle);
		}
	}

	public Date getEmpBirthDate() {
		if (emp != null) {
			return emp.getBirthDate();
		} else {
			return null;
		}
	}

	public void setEmpBirthDate(Date birthDate) {
		if (emp != null) {
			emp.setBirthDate(birthDate);
		}
	}

	public Date getEmpHireDate() {
		if (emp != null) {
			return emp.getHireDate();
		} else {
			return null;
		}
	}

	public void setEmpHireDate(Date hireDate) {
		if (emp != null) {
			emp.setHireDate(hireDate);
		}
	}

	public Date getEmpEndDate() {
		if (emp != null) {
			return emp.getEndDate();
		} else {
			return null;
		}
	}

	public void setEmpEndDate(Date endDate) {
		if (emp != null) {
			emp.setEndDate(endDate);
		}
	}

	/**
	 * Primitive getters fall back to 0.0 here and 0 in getEmpSupervisorId, so a missing employee
	 * looks the same as a stored zero.
	 */
	public double getEmpSalary() {
		if (emp != null) {
			return emp.getSalary();
		} else {
			return 0.0;
		}
	}

	public void setEmpSalary(double salary) {
		if (emp != null) {
			emp.setSalary(salary);
		}
	}

	public int getEmpSupervisorId() {
		if (emp != null) {
			return emp.getSupervisorId();
		} else {
			return 0;
		}
	}

	public void setEmpSupervisorId(int supervisorId) {
		if (emp != null) {
			emp.setSupervisorId(supervisorId);
		}
	}

	public String getEmpEducationLevel() {
		if (emp != null) {
			return emp.getEducationLevel();
		} else {
			return null;
		}
	}

	public void setEmpEducationLevel(String educationLevel) {
		if (emp != null) {
			emp.setEducationLevel(educationLevel);
		}
	}

	/**
	 * Fully qualified because the simple name MaritalStatus in this package is the state machine
	 * class.
	 */
	public net.pelnono.sample.foodmart.dtos.MaritalStatus getEmpMaritalStatus() {
		if (emp != null) {
			return emp.getMaritalStatus();
		} else {
			return null;
		}
	}

	public void setEmpMaritalStatus(net.pelnono.sample.foodmart.dtos.MaritalStatus maritalStatus) {
		if (emp != null) {
			emp.setMaritalStatus(maritalStatus);
		}
	}

	public Gender getEmpGender() {
		if (emp != null) {
			return emp.getGender();
		} else {
			return null;
		}
	}

	public void setEmpGender(Gender gender) {
		if (emp != null) {
			emp.setGender(gender);
		}
	}

	public String getEmpProfileimage() {
		if (emp != null) {
			return emp.getProfileimage();
		} else {
			return null;
		}
	}

	public void setEmpProfileimage(String profileimage) {
		if (emp != null) {
			emp.setProfileimage(profileimage);
		}
	}

	/**
	 * The old value is read before the assignment runs as the third argument, so listeners get
	 * (old, new); a non-ReserveEmployeeDto argument throws ClassCastException before any event
	 * fires.
	 */
	public void setEmp(IDto emp) {
		pcs.firePropertyChange("emp", this.emp,
				this.emp = (ReserveEmployeeDto) emp);
	}

	/**
	 * Saves first, then reloads, so the provider ends up holding the persisted state; setEmp then
	 * notifies listeners with the reloaded instance.
	 */
	public void updateEmp(IDto emp) {
		((IDTOService) dtoServices.get("emp")).update((ReserveEmployeeDto) emp);
		emp = (ReserveEmployeeDto) ((IDTOService) dtoServices.get("emp"))
				.reload((ReserveEmployeeDto) emp);
		setEmp(emp);
	}

	/**
	 * Replaces the held employee with a freshly loaded copy, without saving local changes first.
	 */
	public void reloadEmp(IDto emp) {
		emp = (ReserveEmployeeDto) ((IDTOService) dtoServices.get("emp"))
				.reload((ReserveEmployeeDto) emp);
		setEmp(emp);
	}

	/**
	 * Removes the record through the service but leaves the emp field unchanged and fires no
	 * property change.
	 */
	public void deleteEmp(IDto emp) {
		((IDTOService) dtoServices.get("emp")).delete((ReserveEmployeeDto) emp);
	}

	/**
	 * host and port are not used; only the class-to-key mapping is registered.
	 */
	public void init(String host, int port) {
		dtoList.put("net.pelnono.sample.foodmart.dtos.ReserveEmployeeDto", "emp");
	}

}
