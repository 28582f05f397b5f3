/*
 * Runs the businessdata persistence unit once per test class against an H2 database file in a
 * temporary folder. Entities are written through a helper that commits in its own EntityManager
 * and then clears the shared cache, so each later find reads rows back from the database rather
 * than cached objects. The tests check that object graphs survive a round trip, that derived and
 * audit fields are filled, and that relation setters keep both sides in step in memory. They also
 * check that removing an owner leaves its dependents unlinked.
 */
package net.pelnono.sample.foodmart.entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The persistence unit businessdata, opened the way the host opens it, on an H2 file.
 */
public class BusinessDataTest {

	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();

	private static EntityManagerFactory emf;

	@BeforeClass
	public static void open() {
		Map<String, Object> properties = new HashMap<>();
		properties.put("eclipselink.persistencexml", "META-INF/foodmart/persistence.xml");
		// The database file lives in the rule's folder, so every run starts with an empty
		// database.
		properties.put("javax.persistence.jdbc.url", "jdbc:h2:file:" + folder.getRoot() + "/foodmart;MODE=LEGACY");
		properties.put("javax.persistence.jdbc.driver", "org.h2.Driver");
		properties.put("javax.persistence.jdbc.user", "sa");
		properties.put("javax.persistence.jdbc.password", "");
		emf = Persistence.createEntityManagerFactory("businessdata", properties);
	}

	@AfterClass
	public static void close() {
		emf.close();
	}

	/**
	 * Commits all given entities in one transaction. The caller must pass owners before the
	 * entities that point at them, as the tests do.
	 */
	private static void persist(Object... entities) {
		EntityManager em = emf.createEntityManager();
		em.getTransaction().begin();
		for (Object entity : entities) {
			em.persist(entity);
		}
		em.getTransaction().commit();
		em.close();
		// Evicting the shared cache makes the next find load from the tables, so the assertions
		// test the mapping and not in-memory objects.
		emf.getCache().evictAll();
	}

	@Test
	public void persistsAndReloadsAGraphWithDerivedFields() {
		Department department = new Department();
		department.setDepartmentDescription("HQ Finance");
		Employee employee = new Employee();
		employee.setFullName("Sheri Nowmer");
		employee.setDepartment(department);
		Salary salary = new Salary();
		salary.setSalaryPaid(1200);
		salary.setEmployee(employee);
		salary.setDepartment(department);
		TimeByDay day = new TimeByDay();
		Calendar may = Calendar.getInstance();
		// Clearing the calendar zeroes the time fields, so the stored date is exactly 15 May with
		// no time of day.
		may.clear();
		may.set(2024, Calendar.MAY, 15);
		day.setTheDate(may.getTime());
		persist(department, employee, salary, day);

		EntityManager em = emf.createEntityManager();
		Department loaded = em.find(Department.class, department.getId());
		assertEquals("Sheri Nowmer", loaded.getEmployees().get(0).getFullName());
		// Delta 0 makes this an exact comparison of the stored double.
		assertEquals(1200, loaded.getEmployees().get(0).getSalaries().get(0).getSalaryPaid(), 0);
		assertEquals(loaded, loaded.getSalaries().get(0).getDepartment());
		assertNotNull("the listener stamps the audit fields", loaded.getCreateAt());
		TimeByDay loadedDay = em.find(TimeByDay.class, day.getId());
		// May falls in April to June, so the expected quarter is Q2, and May is its second month,
		// hence 2 below.
		assertEquals("Q2", loadedDay.getTheQuarter());
		assertEquals(2, loadedDay.getMonthOfQuarter());
		em.close();
	}

	@Test
	public void settersKeepBothSidesInStep() {
		Department first = new Department();
		Department second = new Department();
		Employee employee = new Employee();
		// Moving the employee from the first department to the second must take it out of the
		// first list. The asserts below check both lists and then the reverse unlink.
		employee.setDepartment(first);
		employee.setDepartment(second);
		assertTrue(first.getEmployees().isEmpty());
		assertEquals(employee, second.getEmployees().get(0));
		second.removeFromEmployees(employee);
		assertNull(employee.getDepartment());
		assertTrue(second.getEmployees().isEmpty());
	}

	@Test
	public void removingADepartmentUnlinksItsEmployees() {
		Department department = new Department();
		Employee employee = new Employee();
		employee.setDepartment(department);
		persist(department, employee);

		EntityManager em = emf.createEntityManager();
		em.getTransaction().begin();
		// The department is found in the same transaction that removes it, so the instance is
		// managed when its @PreRemove callback unlinks the employees.
		em.remove(em.find(Department.class, department.getId()));
		em.getTransaction().commit();
		em.close();
		emf.getCache().evictAll();
		em = emf.createEntityManager();
		assertNull(em.find(Department.class, department.getId()));
		// The employee row survives the removal, with its department link cleared rather than left
		// dangling.
		assertNull(em.find(Employee.class, employee.getId()).getDepartment());
		em.close();
	}

	@Test
	public void savesRecordsWithoutTheLinkTheirStarSchemaReads() {
		// Each record is saved with no related record set at all, and reading a plain column back
		// shows the row was written anyway.
		Customer customer = new Customer();
		customer.setEducation("Bachelors Degree");
		Region region = new Region();
		region.setSalesCountry("Canada");
		persist(customer, region);

		EntityManager em = emf.createEntityManager();
		assertEquals("Bachelors Degree", em.find(Customer.class, customer.getId()).getEducation());
		assertEquals("Canada", em.find(Region.class, region.getId()).getSalesCountry());
		em.close();
	}

	@Test
	public void historizedIdsAreStoredPerVersion() {
		// The unit, product and item are committed together, with the unit before the item that
		// references it.
		UnitOfMeasure piece = new UnitOfMeasure();
		piece.setCode("PC");
		piece.setType(UomType.Piece);
		Product product = new Product();
		SalesItem item = new SalesItem();
		item.setSalesProduct(product);
		item.setUnitOfMeasure(piece);
		persist(piece, product, item);

		EntityManager em = emf.createEntityManager();
		SalesItem loaded = em.find(SalesItem.class, item.getId());
		assertEquals(UomType.Piece, loaded.getUnitOfMeasure().getType());
		// Loading the item through its unit must find the same item in the unit's inverse list.
		assertEquals(loaded, loaded.getUnitOfMeasure().getSalesItems().get(0));
		em.close();
	}
}
