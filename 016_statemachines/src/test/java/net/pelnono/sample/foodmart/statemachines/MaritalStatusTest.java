/*
 * Checks that the marital status state machine writes each transition to a stored employee. A
 * ReserveEmployee and its Education are seeded through BusinessData. The machine is started with a
 * user, set to the stored state and given the employee's DTO. Events fired through its
 * EventEmitter bean are then checked against the status read back from the database.
 */
package net.pelnono.sample.foodmart.statemachines;

import static org.junit.Assert.assertEquals;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import net.pelnono.sample.foodmart.dtos.ReserveEmployeeDto;
import net.pelnono.sample.foodmart.dtos.mapper.EducationDtoMapper;
import net.pelnono.sample.foodmart.dtos.mapper.ReserveEmployeeDtoMapper;
import net.pelnono.sample.foodmart.entities.Education;
import net.pelnono.sample.foodmart.entities.MaritalStatus;
import net.pelnono.sample.foodmart.entities.ReserveEmployee;
import net.pelnono.sample.foodmart.statemachines.maritalstatus.EventEmitter;

import org.eclipse.osbp.dsl.dto.lib.impl.DtoServiceAccess;
import org.eclipse.osbp.user.User;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The marital status machine moves a stored employee between its states and saves each move.
 */
public class MaritalStatusTest {

	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();

	private static EntityManagerFactory emf;

	@BeforeClass
	public static void open() {
		// The education mapper is bound alongside the employee mapper, matching the Education the
		// seeded employee carries.
		emf = BusinessData.open(folder.getRoot(), ReserveEmployeeDtoMapper.class, EducationDtoMapper.class);
		BusinessData.service(ReserveEmployeeDto.class, ReserveEmployee.class);
	}

	@AfterClass
	public static void close() {
		DtoServiceAccess.unbindAll();
		emf.close();
	}

	/**
	 * Reads the status through a new EntityManager and then evicts the cache, so each check sees
	 * what the machine committed rather than a cached entity; an unknown id makes find return null
	 * and this call throw NullPointerException.
	 */
	private static MaritalStatus stored(int id) {
		EntityManager em = emf.createEntityManager();
		try {
			return em.find(ReserveEmployee.class, id).getMaritalStatus();
		} finally {
			em.close();
			emf.getCache().evictAll();
		}
	}

	@Test
	public void transitionsAreSavedAndNoneLeadsBackToSingle() {
		Education education = new Education();
		education.setEducationLevel("Bachelors Degree");
		ReserveEmployee employee = new ReserveEmployee();
		employee.setEducation(education);
		employee.setFullName("Sheri Nowmer");
		employee.setMaritalStatus(MaritalStatus.SINGLE);
		BusinessData.persist(emf, education, employee);

		net.pelnono.sample.foodmart.statemachines.maritalstatus.MaritalStatus machine = new net.pelnono.sample.foodmart.statemachines.maritalstatus.MaritalStatus();
		machine.setUser(new User("clerk"));
		machine.start();
		// The external state is set to SINGLE to match the stored status before the DTO is handed
		// to the machine.
		machine.setExternalState("SINGLE");
		machine.setExternalDto(DtoServiceAccess.getService(ReserveEmployeeDto.class).get(employee.getId()));
		EventEmitter emitter = (EventEmitter) machine.getBeanMap().get("EventEmitter");

		// Trace: from SINGLE the DEVORCED event leaves the status at SINGLE, MARRIED moves it to
		// MARRIED, DEVORCED then moves it to DEVORCED, and MARRIED moves it back to MARRIED; no
		// step returns to SINGLE.
		emitter.setDEVORCEDEvent(null);
		assertEquals(MaritalStatus.SINGLE, stored(employee.getId()));
		emitter.setMARRIEDEvent(null);
		assertEquals(MaritalStatus.MARRIED, stored(employee.getId()));
		emitter.setDEVORCEDEvent(null);
		assertEquals(MaritalStatus.DEVORCED, stored(employee.getId()));
		emitter.setMARRIEDEvent(null);
		assertEquals(MaritalStatus.MARRIED, stored(employee.getId()));
	}
}
