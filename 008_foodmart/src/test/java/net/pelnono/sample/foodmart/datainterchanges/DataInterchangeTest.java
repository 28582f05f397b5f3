/*
 * Runs data interchange workers against an H2 file database inside a temporary folder and checks
 * what they store, export, delete and report. setUp builds the "businessdata" entity manager
 * factory and points the data interchange configuration property at the temporary folder, so
 * workers find their configuration XML there. Each test writes input files with file(), records
 * their paths with configure(), and starts a worker through run(), which wires persistence, a
 * Smooks data interchange and an event recorder before running it on the test thread. Results are
 * read back with query() through a fresh entity manager and from the recorded events.
 */
package net.pelnono.sample.foodmart.datainterchanges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import net.pelnono.sample.foodmart.entities.Currency;
import net.pelnono.sample.foodmart.entities.CurrencyNameStream;

import org.eclipse.osbp.datainterchange.api.IDataInterchange;
import org.eclipse.osbp.datainterchange.smooks.SmooksDataInterchange;
import org.eclipse.osbp.persistence.PersistenceService;
import org.eclipse.osbp.preferences.ProductConfiguration;
import org.eclipse.osbp.runtime.common.event.EventDispatcherEvent;
import org.eclipse.osbp.runtime.common.event.IEventDispatcher;
import org.eclipse.osbp.utils.blobservice.BlobService;
import org.eclipse.osbp.xtext.datainterchange.common.WorkerThreadRunnable;
import org.eclipse.osbp.xtext.datainterchange.common.WorkerThreadRunnable.Direction;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The workers import files made here into an H2 database through the shipped Smooks
 * configurations, and export the entities again.
 */
public class DataInterchangeTest {

	/**
	 * Each test gets a new root holding the database file, the configuration files and the data
	 * files, so every test starts with an empty database.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Kept so that run() can give each worker's PersistenceService the same database as the
	 * factory.
	 */
	private String url;
	private EntityManagerFactory emf;
	/**
	 * Every event the workers send during one test, in the order sent; tests check the first or
	 * the last one.
	 */
	private final List<EventDispatcherEvent> events = new ArrayList<>();
	/**
	 * Shared by all configure calls in one test, so each call rewrites the configuration file with
	 * every key set so far, and a repeated key replaces the earlier path.
	 */
	private final Properties config = new Properties();

	@Before
	public void setUp() {
		Map<String, Object> properties = new HashMap<>();
		properties.put("eclipselink.persistencexml", "META-INF/foodmart/persistence.xml");
		url = "jdbc:h2:file:" + folder.getRoot().getAbsolutePath() + "/foodmart;MODE=LEGACY";
		properties.put("javax.persistence.jdbc.url", url);
		properties.put("javax.persistence.jdbc.driver", "org.h2.Driver");
		properties.put("javax.persistence.jdbc.user", "sa");
		properties.put("javax.persistence.jdbc.password", "");
		emf = Persistence.createEntityManagerFactory("businessdata", properties);
		// A value not ending in ".xml" is taken as a directory, so PostalGuidanceZip, for example,
		// reads <root>/PostalGuidanceConfig.xml.
		System.setProperty(ProductConfiguration.DATAINTERCHANGE_CONFIGURATION, folder.getRoot().getAbsolutePath());
	}

	@After
	public void tearDown() {
		// Cleared so that the folder, which is deleted after the test, does not leak into later
		// tests.
		System.clearProperty(ProductConfiguration.DATAINTERCHANGE_CONFIGURATION);
		emf.close();
	}

	@Test
	public void importsCoversAndMergesByDomainKey() throws Exception {
		// The quoted "Food" is stored without its quotes, as the expected "1 Food" shows.
		configure("BrandsConfig.xml", "Brandtype-import", file("BrandType.csv", "brandtypecd;brandtypenm\n1;\"Food\"\n2;Drinks\n"));
		assertFalse(run(new Brandtype(), Direction.IMPORT).isExecutionFailed());
		assertEquals(List.of("1 Food", "2 Drinks"), query("select concat(concat(b.brandtypecd, ' '), b.brandtypenm) from Brandtype b order by b.brandtypecd"));

		// the same domain key takes the new values, a new one is added
		file("BrandType.csv", "brandtypecd;brandtypenm\n7;Food\n3;Snacks\n");
		run(new Brandtype(), Direction.IMPORT);
		// Food already existed under code 1, so 7;Food changes that row to code 7, 3;Snacks is
		// new, and 2 Drinks stays because nothing in the file touches it.
		assertEquals(List.of("2 Drinks", "3 Snacks", "7 Food"), query("select concat(concat(b.brandtypecd, ' '), b.brandtypenm) from Brandtype b order by b.brandtypecd"));
		// FINISHED is the last event even after two runs, one per run.
		assertEquals(EventDispatcherEvent.EventDispatcherCommand.FINISHED, events.get(events.size() - 1).getCommand());
	}

	@Test
	public void exportsWhatItImports() throws Exception {
		File exported = new File(folder.getRoot(), "out/BrandType.csv");
		// The folder is created empty so its listing shows whether an export left any file behind.
		exported.getParentFile().mkdirs();
		configure("BrandsConfig.xml", "Brandtype-export", exported);
		WorkerThreadRunnable worker = run(new Brandtype(), Direction.EXPORT);
		// nothing to export: no file stays behind
		assertFalse(worker.isExecutionFailed());
		// With no rows, the file created for the export must be deleted rather than kept empty.
		assertEquals(0, exported.getParentFile().list().length);

		// The separator inside the quotes belongs to the field, giving the single name "Food;
		// fresh".
		configure("BrandsConfig.xml", "Brandtype-import", file("BrandType.csv", "brandtypecd;brandtypenm\n1;\"Food; fresh\"\n"));
		run(new Brandtype(), Direction.IMPORT);
		run(new Brandtype(), Direction.EXPORT);
		// The name is quoted again on export because it contains the separator, so the round trip
		// returns the input byte for byte.
		assertEquals("brandtypecd;brandtypenm\n1;\"Food; fresh\"\n", new String(Files.readAllBytes(exported.toPath()), StandardCharsets.UTF_8));
		// Exactly one entry shows that the export file was renamed to its final name and no
		// intermediate file remains.
		assertEquals(1, exported.getParentFile().list().length);
	}

	@Test
	public void engineStoresTheRecordsItselfAndCountyExportTakesRecordTypeG() throws Exception {
		// Two records: München with record type G, and Bayern with type L and an archived date.
		configure("PostalGuidanceConfig.xml", "PostalGuidanceCounty-import", file("kgs-da.txt",
				"name;countyKey;recordType;referenceType;dataVersion;archived\nMünchen;9162;G;;2401;\nBayern;9;L;;2401;2020-05-01\n"));
		run(new PostalGuidanceCounty(), Direction.IMPORT);
		assertEquals(List.of("Bayern 9", "München 9162"), query("select concat(concat(c.name, ' '), c.countyKey) from PostalGuidanceCounty c order by c.name"));

		File exported = new File(folder.getRoot(), "counties.txt");
		configure("PostalGuidanceConfig.xml", "PostalGuidanceCounty-export", exported);
		run(new PostalGuidanceCounty(), Direction.EXPORT);
		// Only the type G record is exported; text fields are quoted, an empty text field becomes
		// "" and the empty archived date is written as nothing.
		assertEquals("name;countyKey;recordType;referenceType;dataVersion;archived\n\"München\";9162;\"G\";\"\";\"2401\";\n",
				new String(Files.readAllBytes(exported.toPath()), StandardCharsets.UTF_8));
	}

	@Test
	public void currencyImportsMarkTheLatestStreamAndLinkRatesToNames() throws Exception {
		configure("CurrenciesConfig.xml", "CurrencyNames-import", file("ISOCurrencyCodes.csv", "isoCode;name;countries\nUSD;US Dollar;USA\nJPY;Yen;Japan\n"));
		run(new CurrencyNames(), Direction.IMPORT);
		// A second import of the same file adds a second stream, and only the newer one is marked
		// latest.
		run(new CurrencyNames(), Direction.IMPORT);
		List<?> streams = query("select s from CurrencyNameStream s order by s.id");
		assertEquals(2, streams.size());
		assertFalse(((CurrencyNameStream) streams.get(0)).getLatest());
		assertTrue(((CurrencyNameStream) streams.get(1)).getLatest());

		configure("CurrenciesConfig.xml", "CurrencyRates-import", file("eurofxref.xml", "<gesmes:Envelope xmlns:gesmes=\"http://www.gesmes.org/xml/2002-08-01\" xmlns=\"http://www.ecb.int/vocabulary/2002-08-01/eurofxref\">"
				+ "<gesmes:subject>Reference rates</gesmes:subject><Cube><Cube time=\"2024-01-02\"><Cube currency=\"USD\" rate=\"1.0956\"/><Cube currency=\"JPY\" rate=\"155.73\"/></Cube></Cube></gesmes:Envelope>"));
		run(new CurrencyRates(), Direction.IMPORT);
		// Ordering by ratio puts USD (1.0956) before JPY (155.73).
		List<?> rates = query("select c from Currency c order by c.conversionRatio");
		assertEquals(2, rates.size());
		assertEquals("USD", ((Currency) rates.get(0)).getCurrencyName().getIsoCode());
		// The rate is linked to the currency name from the latest stream, not the first one.
		assertEquals(((CurrencyNameStream) streams.get(1)).getId(), ((Currency) rates.get(0)).getCurrencyName().getCurrencynameStream().getId());
	}

	@Test
	public void brandImportStoresTheNamedImagesAsBlobsAndLogsAMissingOne() throws Exception {
		File media = folder.newFolder("media");
		// The expected Base64 values below are these bytes: {1, 2} and {3}. The third record names
		// "gone", which has no file.
		Files.write(new File(media, "cola.jpg").toPath(), new byte[] { 1, 2 });
		Files.write(new File(media, "tea.jpg").toPath(), new byte[] { 3 });
		configure("BrandsConfig.xml", "Brand-import", file("Brand.csv", "brandtypecd;bsin;media;brandnm;brandlink\n1;B1;cola;Cola;\n1;B2;tea;Tea;\n1;B3;gone;Gone;\n"));
		System.setProperty("datainterchange.brands.media", media.getAbsolutePath());
		System.setProperty("blob.dir", folder.newFolder("blobs").getAbsolutePath());
		BlobService blobs = new BlobService();
		Brand brand = new Brand();
		brand.setBlobService(blobs);
		PrintStream err = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		// Standard error is captured to check the logged error, and restored in the finally block
		// even if the run throws.
		System.setErr(new PrintStream(log, true));
		try {
			run(brand, Direction.IMPORT);
		} finally {
			System.setErr(err);
			System.clearProperty("datainterchange.brands.media");
			System.clearProperty("blob.dir");
		}
		List<?> ids = query("select b.media from Brand b order by b.bsin");
		assertEquals("AQI=", blobs.getBase64Image((String) ids.get(0), 0));
		assertEquals("Aw==", blobs.getBase64Image((String) ids.get(1), 0));
		// A missing image leaves the plain name in place of a blob id.
		assertEquals("gone", ids.get(2));
		// Each ERROR line is cut to the text after its last slash and before the next space,
		// leaving only the file name, so exactly one error for gone.jpg is expected.
		assertEquals(List.of("gone.jpg"), log.toString().lines().filter(l -> l.contains("ERROR")).map(l -> l.replaceAll(".*/", "").replaceAll(" .*", "")).collect(Collectors.toList()));
	}

	@Test
	public void deletesTheImportedFileOnlyWhenSet() throws Exception {
		File csv = file("BrandType.csv", "brandtypecd;brandtypenm\n1;Food\n");
		configure("BrandsConfig.xml", "Brandtype-import", csv);
		run(new Brandtype(), Direction.IMPORT);
		// Without the property the imported file is kept.
		assertTrue(csv.exists());
		// Set only around this run, so later runs keep their files again.
		System.setProperty(WorkerThreadRunnable.DELETE_FILE_AFTER_IMPORT, "true");
		try {
			run(new Brandtype(), Direction.IMPORT);
		} finally {
			System.clearProperty(WorkerThreadRunnable.DELETE_FILE_AFTER_IMPORT);
		}
		assertFalse(csv.exists());

		// a folder with a space: the file URL holds it escaped
		File spaced = new File(folder.newFolder("my data"), "BrandType.csv");
		Files.write(spaced.toPath(), "brandtypecd;brandtypenm\n2;Drinks\n".getBytes(StandardCharsets.UTF_8));
		// The folder name contains a space, so deletion must work from an escaped file URL;
		// PostalGuidanceZip converts it with toURI before deleting.
		configure("BrandsConfig.xml", "Brandtype-import", spaced);
		System.setProperty(WorkerThreadRunnable.DELETE_FILE_AFTER_IMPORT, "true");
		try {
			run(new Brandtype(), Direction.IMPORT);
		} finally {
			System.clearProperty(WorkerThreadRunnable.DELETE_FILE_AFTER_IMPORT);
		}
		assertFalse(spaced.exists());
	}

	@Test
	public void aMissingFileFailsTheRunButStillFinishesIt() throws Exception {
		// The path points at a file that was never written.
		configure("BrandsConfig.xml", "Brandtype-import", new File(folder.getRoot(), "missing.csv"));
		WorkerThreadRunnable worker = run(new Brandtype(), Direction.IMPORT);
		assertTrue(worker.isExecutionFailed());
		assertTrue(worker.isExecutionDone());
		assertEquals(EventDispatcherEvent.EventDispatcherCommand.FINISHED, events.get(0).getCommand());
		// The event topic is the worker's own name.
		assertEquals(worker.getName(), events.get(0).getTopic());
	}

	@Test
	public void anUnreadableConfigurationFailsTheExportButStillFinishesIt() throws Exception {
		// Plain key=value text is not the XML properties format, so loading it fails; in
		// PostalGuidanceZip that makes init return false and the run throw before any work.
		file("BrandsConfig.xml", "Brandtype-export=out.csv\n");
		WorkerThreadRunnable worker = run(new Brandtype(), Direction.EXPORT);
		assertTrue(worker.isExecutionFailed());
		assertTrue(worker.isExecutionDone());
		assertEquals(EventDispatcherEvent.EventDispatcherCommand.FINISHED, events.get(0).getCommand());
	}

	private File file(String name, String content) throws IOException {
		File file = new File(folder.getRoot(), name);
		// Overwrites any earlier file of the same name, which the merge test relies on.
		Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
		return file;
	}

	private void configure(String configFile, String key, File data) throws IOException {
		// Absolute paths are stored so the worker does not depend on its working directory.
		config.setProperty(key, data.getAbsolutePath());
		try (OutputStream out = new FileOutputStream(new File(folder.getRoot(), configFile))) {
			config.storeToXML(out, null);
		}
	}

	private <T extends WorkerThreadRunnable> T run(T worker, Direction direction) throws Exception {
		// The worker shares the test's factory, so its commits are visible to query().
		worker.setPersistenceService(new PersistenceService(url, "sa", "").withEntityManagerFactory(emf));
		// setDataInterchange is looked up on the worker's runtime class, as PostalGuidanceZip
		// declares it, so any such worker can be passed in.
		worker.getClass().getMethod("setDataInterchange", IDataInterchange.class).invoke(worker, new SmooksDataInterchange());
		// This dispatcher only records events; receivers are ignored.
		worker.setEventDispatcher(new IEventDispatcher() {
			public void addEventReceiver(SynchronizingReceiver receiver) {
			}

			public void removeEventReceiver(SynchronizingReceiver receiver) {
			}

			public void sendEvent(EventDispatcherEvent event) {
				events.add(event);
			}
		});
		worker.setDirection(direction);
		// run() is called on the test thread, so the worker has finished, and its streams and
		// entity manager are closed, when it returns.
		worker.run();
		return worker;
	}

	private List<?> query(String jpql) {
		// A new entity manager per query, closed in the finally block even when the query throws.
		EntityManager em = emf.createEntityManager();
		try {
			return em.createQuery(jpql).getResultList();
		} finally {
			em.close();
		}
	}
}
