package net.pelnono.sample.pos.dtos.mapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.HashMap;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import net.pelnono.sample.pos.dtos.CashRegisterDto;
import net.pelnono.sample.pos.dtos.McurrencyDto;
import net.pelnono.sample.pos.dtos.McurrencyNamesDto;
import net.pelnono.sample.pos.dtos.MstoreDto;
import net.pelnono.sample.pos.entities.CashRegister;
import net.pelnono.sample.pos.entities.Mcurrency;
import net.pelnono.sample.pos.entities.McurrencyNames;
import net.pelnono.sample.pos.entities.Mstore;

import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.IMapperAccess;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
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

	private final Map<Class<?>, BaseIDDtoMapper<?, ?>> byIdDto = new HashMap<>();

	private final IMapperAccess access = new IMapperAccess() {
		@Override
		public <D, E> IMapper<D, E> getToDtoMapper(Class<D> dtoClass, Class<E> entityClass) {
			return mapper(dtoClass);
		}

		@Override
		public <D, E> IMapper<D, E> getToEntityMapper(Class<D> dtoClass, Class<E> entityClass) {
			return mapper(dtoClass);
		}
	};

	@SuppressWarnings("unchecked")
	private <D, E> IMapper<D, E> mapper(Class<D> dtoClass) {
		Object mapper = dtoClass == CashRegisterDto.class ? new CashRegisterDtoMapper<>() : byIdDto.get(dtoClass);
		if (mapper instanceof BaseIDDtoMapper) {
			((BaseIDDtoMapper<?, ?>) mapper).bindMapperAccess(access);
		} else if (mapper instanceof BaseUUIDDtoMapper) {
			((BaseUUIDDtoMapper<?, ?>) mapper).bindMapperAccess(access);
		}
		return (IMapper<D, E>) mapper;
	}

	@Before
	public void open() throws Exception {
		byIdDto.put(MstoreDto.class, new MstoreDtoMapper<>());
		byIdDto.put(McurrencyDto.class, new McurrencyDtoMapper<>());
		byIdDto.put(McurrencyNamesDto.class, new McurrencyNamesDtoMapper<>());
		Map<String, Object> properties = new HashMap<>();
		properties.put("eclipselink.persistencexml", "META-INF/pos/persistence.xml");
		properties.put("javax.persistence.jdbc.url", "jdbc:h2:file:" + folder.newFolder().getAbsolutePath() + "/pos;MODE=LEGACY");
		properties.put("javax.persistence.jdbc.user", "sa");
		properties.put("javax.persistence.jdbc.password", "");
		emf = Persistence.createEntityManagerFactory("businessdata", properties);
	}

	@After
	public void close() {
		emf.close();
	}

	@Test
	public void mapsARegisterWithItsStoreToDtos() {
		Mstore store = new Mstore();
		store.setStore_name("Main street");
		CashRegister register = new CashRegister();
		register.setNum("7");
		register.setStore(store);

		IMapper<CashRegisterDto, CashRegister> mapper = mapper(CashRegisterDto.class);
		CashRegisterDto dto = mapper.createDto();
		mapper.mapToDTO(dto, register, new MappingContext(null, false));

		assertEquals(register.getId(), dto.getId());
		assertEquals("7", dto.getNum());
		assertEquals("Main street", dto.getStore().getStore_name());
		// the store DTO lists the register DTO, as the entity side does
		assertSame(dto, dto.getStore().getRegisters().get(0));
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
		IMapper<McurrencyNamesDto, McurrencyNames> mapper = mapper(McurrencyNamesDto.class);
		McurrencyNames entity = mapper.createEntity();
		// the DTO service maps with its context made the thread's current one
		context.makeCurrent();
		try {
			mapper.mapToEntity(names, entity, context);
		} finally {
			context.unmakeCurrent();
		}
		em.getTransaction().begin();
		em.persist(entity);
		em.getTransaction().commit();
		em.close();
		emf.getCache().evictAll();

		em = emf.createEntityManager();
		McurrencyNames read = em.find(McurrencyNames.class, entity.getId());
		assertEquals("EUR", read.getIsoCode());
		Mcurrency readRate = read.getCurrencyRates().get(0);
		assertEquals(1.1, readRate.getConversion_ratio(), 0);

		// mapped back, the stored rate points at the DTO of its currency name
		McurrencyDto back = mapper(McurrencyDto.class).createDto();
		mapper(McurrencyDto.class).mapToDTO(back, readRate, new MappingContext(em, false));
		assertEquals("EUR", back.getCurrency_name().getIsoCode());
		em.close();
	}

	@Test(expected = IllegalArgumentException.class)
	public void refusesToMapWithoutAContext() {
		IMapper<CashRegisterDto, CashRegister> mapper = mapper(CashRegisterDto.class);
		mapper.mapToDTO(mapper.createDto(), new CashRegister(), null);
	}
}
