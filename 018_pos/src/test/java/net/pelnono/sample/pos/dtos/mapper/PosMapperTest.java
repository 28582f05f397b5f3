/*
 * JUnit tests that map pos entities to DTOs and back with mappers taken from an IMapperAccess
 * built over nine mapper classes. Each test gets a fresh H2 file database, and the factory is
 * closed after it. The first test maps a stored register with its store and checks that mapping
 * back reuses the stored store. The second maps a new currency name with one rate into entities,
 * persists them, reads them again from the database and maps a rate back to a DTO.
 */
package net.pelnono.sample.pos.dtos.mapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import net.pelnono.sample.pos.dtos.CashRegisterDto;
import net.pelnono.sample.pos.dtos.McurrencyDto;
import net.pelnono.sample.pos.dtos.McurrencyNamesDto;
import net.pelnono.sample.pos.entities.CashRegister;
import net.pelnono.sample.pos.entities.Mcurrency;
import net.pelnono.sample.pos.entities.McurrencyNames;
import net.pelnono.sample.pos.entities.Mstore;

import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.IMapperAccess;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.dsl.dto.lib.impl.MapperAccess;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Maps pos entities to DTOs and back through the 018 mappers, which find each other through an
 * IMapperAccess as the host's mapper registry hands them out.
 */
public class PosMapperTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private EntityManagerFactory emf;

	/** The mapper registry as the host builds it from the parts' mapper classes. */
	private final IMapperAccess access = MapperAccess.of(List.of(CashRegisterDtoMapper.class, MstoreDtoMapper.class,
			McurrencyDtoMapper.class, McurrencyNamesDtoMapper.class, CashSlipDtoMapper.class, CashRegisterDrawersDtoMapper.class,
			CashSlipParameterDtoMapper.class, CashSelectionDtoMapper.class, CashPaymentMethodDtoMapper.class));

	/**
	 * The mapper returned here is used for both directions, since the tests call mapToDTO as well
	 * as mapToEntity on it.
	 */
	private <D, E> IMapper<D, E> mapper(Class<D> dtoClass, Class<E> entityClass) {
		return access.getToDtoMapper(dtoClass, entityClass);
	}

	@Before
	public void open() throws Exception {
		Map<String, Object> properties = new HashMap<>();
		properties.put("eclipselink.persistencexml", "META-INF/pos/persistence.xml");
		// A new temporary folder per test means each test starts on an empty database, and H2 runs
		// in LEGACY compatibility mode.
		properties.put("javax.persistence.jdbc.url", "jdbc:h2:file:" + folder.newFolder().getAbsolutePath() + "/pos;MODE=LEGACY");
		properties.put("javax.persistence.jdbc.user", "sa");
		properties.put("javax.persistence.jdbc.password", "");
		// The unit name businessdata must match a unit in the given persistence.xml, or creating
		// the factory fails.
		emf = Persistence.createEntityManagerFactory("businessdata", properties);
	}

	@After
	public void close() {
		emf.close();
	}

	@Test
	public void mapsARegisterWithItsStoreToDtosAndBackOntoTheStoredStore() {
		Mstore store = new Mstore();
		store.setStore_name("Main street");
		CashRegister register = new CashRegister();
		register.setNum("7");
		register.setStore(store);
		EntityManager em = emf.createEntityManager();
		em.getTransaction().begin();
		// Only the register is persisted here, so the later em.find of the store relies on this
		// persist reaching the store as well.
		em.persist(register);
		em.getTransaction().commit();

		IMapper<CashRegisterDto, CashRegister> mapper = mapper(CashRegisterDto.class, CashRegister.class);
		CashRegisterDto dto = mapper.createDto();
		// The context has no entity manager, which is enough here because mapping to a DTO reads
		// only the entities already loaded.
		mapper.mapToDTO(dto, register, new MappingContext(null, false));
		assertEquals(register.getId(), dto.getId());
		assertEquals("Main street", dto.getStore().getStore_name());
		// the store DTO lists the register DTO, as the entity side does
		assertSame(dto, dto.getStore().getRegisters().get(0));

		dto.setNum("8");
		// This context carries the entity manager so that mapping to an entity can load the stored
		// store rather than build it again.
		MappingContext context = new MappingContext(em, false);
		CashRegister back = mapper.createEntity();
		// The context is made current before mapping and released in finally, so a failing mapping
		// does not leave it current on the thread.
		context.makeCurrent();
		try {
			mapper.mapToEntity(dto, back, context);
		} finally {
			context.unmakeCurrent();
		}
		assertEquals("8", back.getNum());
		// the stored store is taken as it is, not made again from its DTO
		assertSame(em.find(Mstore.class, store.getId()), back.getStore());
		em.close();
	}

	@Test
	public void mapsACurrencyWithANewRateToEntitiesThatPersist() {
		McurrencyNamesDto names = new McurrencyNamesDto();
		names.setIsoCode("EUR");
		McurrencyDto rate = new McurrencyDto();
		rate.setConversion_ratio(1.1);
		names.addToCurrencyRates(rate);

		EntityManager em = emf.createEntityManager();
		MappingContext context = new MappingContext(em, false);
		IMapper<McurrencyNamesDto, McurrencyNames> mapper = mapper(McurrencyNamesDto.class, McurrencyNames.class);
		McurrencyNames entity = mapper.createEntity();
		// the DTO service maps with its context made the thread's current one
		context.makeCurrent();
		try {
			mapper.mapToEntity(names, entity, context);
		} finally {
			context.unmakeCurrent();
		}
		// Only the names entity is persisted, so the rate reaches the database only through what
		// the mapping attached to it.
		em.getTransaction().begin();
		em.persist(entity);
		em.getTransaction().commit();
		em.close();
		// Evicting the shared cache makes the following find read from the database instead of
		// returning cached instances.
		emf.getCache().evictAll();

		em = emf.createEntityManager();
		McurrencyNames read = em.find(McurrencyNames.class, entity.getId());
		assertEquals("EUR", read.getIsoCode());
		Mcurrency readRate = read.getCurrencyRates().get(0);
		// A delta of 0 asks for an exact match, which holds because the same double value is
		// written and read back.
		assertEquals(1.1, readRate.getConversion_ratio(), 0);

		// mapped back, the stored rate points at the DTO of its currency name
		McurrencyDto back = mapper(McurrencyDto.class, Mcurrency.class).createDto();
		// The context holds the open entity manager, so lazy references of the loaded rate can
		// still be fetched during mapping.
		mapper(McurrencyDto.class, Mcurrency.class).mapToDTO(back, readRate, new MappingContext(em, false));
		assertEquals("EUR", back.getCurrency_name().getIsoCode());
		em.close();
	}
}
