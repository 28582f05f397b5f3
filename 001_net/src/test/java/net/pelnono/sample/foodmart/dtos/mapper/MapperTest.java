/*
 * Tests the mappers against a registry built once from every class ending in Mapper found beside
 * CompanyDtoMapper and TestEntityDtoMapper. Two helpers run a mapper the way a service would,
 * making the context current only for the call. The tests check a round trip of a small employee
 * graph, that a shared context yields one DTO for a shared reference, that children added to a DTO
 * list reach the entity, and that a null context is refused.
 */
package net.pelnono.sample.foodmart.dtos.mapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import net.pelnono.sample.foodmart.dtos.CompanyDto;
import net.pelnono.sample.foodmart.dtos.DepartmentDto;
import net.pelnono.sample.foodmart.dtos.EmployeeDto;
import net.pelnono.sample.foodmart.entities.Address;
import net.pelnono.sample.foodmart.entities.Company;
import net.pelnono.sample.foodmart.entities.Department;
import net.pelnono.sample.foodmart.entities.Employee;
import net.pelnono.sample.foodmart.entities.Gender;

import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.dsl.dto.lib.impl.MapperAccess;
import org.junit.BeforeClass;
import org.junit.Test;

import test.dtos.Idee;
import test.dtos.TestEntityDto;
import test.entities.TestEntity;

/**
 * The mappers as the host hands them to each other: one registry of every mapper class of the part.
 */
public class MapperTest {

	private static MapperAccess mappers;

	@BeforeClass
	public static void registry() throws URISyntaxException, ClassNotFoundException {
		List<Class<?>> classes = new ArrayList<>();
		for (Class<?> sample : List.of(CompanyDtoMapper.class, test.dtos.mapper.TestEntityDtoMapper.class)) {
			// new File needs a file URI, so the mapper classes must lie in a directory on the
			// class path, not in a jar; the parent directory holds that package's class files.
			File dir = new File(sample.getResource(sample.getSimpleName() + ".class").toURI()).getParentFile();
			for (String name : dir.list()) {
				if (name.endsWith("Mapper.class")) {
					// Each file ending in Mapper.class becomes a fully qualified name by prefixing
					// the package and stripping the extension. For example, CompanyDtoMapper.class
					// gives net.pelnono.sample.foodmart.dtos.mapper.CompanyDtoMapper.
					classes.add(Class.forName(sample.getPackageName() + "." + name.replace(".class", "")));
				}
			}
		}
		mappers = MapperAccess.of(classes);
	}

	/** Maps within a current context, as the DTO services do. */
	private static <D, E> D toDto(Class<D> dtoClass, E entity, MappingContext context) {
		// The entity's runtime class selects the mapper, so a subclass entity gets its own mapper.
		IMapper<D, E> mapper = mappers.getToDtoMapper(dtoClass, (Class<E>) entity.getClass());
		context.makeCurrent();
		try {
			D dto = mapper.createDto();
			mapper.mapToDTO(dto, entity, context);
			return dto;
		} finally {
			// Unmaking in finally keeps a failed mapping from leaving the context current for
			// later tests.
			context.unmakeCurrent();
		}
	}

	private static <D, E> E toEntity(D dto, Class<E> entityClass) {
		IMapper<D, E> mapper = mappers.getToEntityMapper((Class<D>) dto.getClass(), entityClass);
		// Each call starts a fresh context, so nothing registered while mapping to DTOs is seen
		// when mapping back.
		MappingContext context = new MappingContext(null, false);
		context.makeCurrent();
		try {
			E entity = mapper.createEntity();
			mapper.mapToEntity(dto, entity, context);
			return entity;
		} finally {
			context.unmakeCurrent();
		}
	}

	@Test
	public void mapsAnEntityGraphToDtosAndBack() {
		Company company = new Company();
		company.setCompanyName("Foodmart");
		Department department = new Department();
		department.setDepartmentDescription("HQ Finance");
		department.setCompany(company);
		Employee employee = new Employee();
		employee.setFullName("Sheri Nowmer");
		employee.setGender(Gender.Female);
		Address address = new Address();
		address.setCity("Gilroy");
		employee.setAddress(address);
		employee.setDepartment(department);

		EmployeeDto dto = toDto(EmployeeDto.class, employee, new MappingContext(null, false));
		assertEquals("Sheri Nowmer", dto.getFullName());
		assertEquals(net.pelnono.sample.foodmart.dtos.Gender.Female, dto.getGender());
		assertEquals("Gilroy", dto.getAddress().getCity());
		assertEquals("Foodmart", dto.getDepartment().getCompany().getCompanyName());

		dto.setFullName("Derrick Whelply");
		dto.getDepartment().setDepartmentDescription("HQ Marketing");
		Employee mapped = toEntity(dto, Employee.class);
		assertEquals("Derrick Whelply", mapped.getFullName());
		assertEquals(Gender.Female, mapped.getGender());
		assertEquals("HQ Marketing", mapped.getDepartment().getDepartmentDescription());
		// Ids must survive the round trip, so the mapped department and company carry the ids of
		// the originals.
		assertEquals(department.getId(), mapped.getDepartment().getId());
		assertEquals(company.getId(), mapped.getDepartment().getCompany().getId());

		TestEntity testEntity = new TestEntity();
		testEntity.setIdee(test.entities.Idee.Halbgar);
		TestEntityDto testDto = toDto(TestEntityDto.class, testEntity, new MappingContext(null, false));
		// The entity enum and the DTO enum are distinct types; Halbgar on the entity side must
		// come out as Halbgar of the DTO's enum.
		assertEquals(Idee.Halbgar, testDto.getIdee());
	}

	@Test
	public void aSharedReferenceBecomesOneDto() {
		Department department = new Department();
		Employee first = new Employee();
		first.setDepartment(department);
		Employee second = new Employee();
		second.setDepartment(department);
		MappingContext context = new MappingContext(null, false);
		EmployeeDto firstDto = toDto(EmployeeDto.class, first, context);
		// Both calls share one context, and the test expects the second call to reuse the
		// department DTO that the first call registered.
		EmployeeDto secondDto = toDto(EmployeeDto.class, second, context);
		assertSame(firstDto.getDepartment(), secondDto.getDepartment());
	}

	@Test
	public void childrenAddedToADtoListReachTheEntity() {
		CompanyDto company = new CompanyDto();
		DepartmentDto department = new DepartmentDto();
		department.setDepartmentDescription("Store Management");
		company.addToDepartments(department);
		// Adding to the DTO list also sets the child's back reference, which this assertion
		// checks.
		assertSame(company, department.getCompany());

		Company entity = toEntity(company, Company.class);
		assertEquals(1, entity.getDepartments().size());
		assertEquals("Store Management", entity.getDepartments().get(0).getDepartmentDescription());
		// The entity child must point back at the new entity itself, not at a copy.
		assertSame(entity, entity.getDepartments().get(0).getCompany());

		company.removeFromDepartments(department);
		assertNull(department.getCompany());
		assertTrue(company.getDepartments().isEmpty());
	}

	@Test(expected = IllegalArgumentException.class)
	public void mappingNeedsAContext() {
		IMapper<EmployeeDto, Employee> mapper = mappers.getToDtoMapper(EmployeeDto.class, Employee.class);
		// A null context must throw IllegalArgumentException before anything is mapped.
		mapper.mapToDTO(new EmployeeDto(), new Employee(), null);
	}
}
