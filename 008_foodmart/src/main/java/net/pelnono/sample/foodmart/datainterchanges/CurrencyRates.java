/*
 * Runs one import or export of currency stream data between an XML file and the "businessdata"
 * persistence unit as a worker-thread task. run first calls init, which opens the entity manager
 * and a data-interchange handle for the direction, then resolves the file URL from a properties
 * file or a default, and for an export also creates the export file and its streams. An import
 * parses the file into one CurrencyStream, persists it, and then marks it as the only latest row.
 * An export reads all CurrencyStream rows and writes them through the handle. The fields that init
 * fills are released in run's finally block, which also sends a FINISHED event whatever the
 * outcome.
 */
package net.pelnono.sample.foodmart.datainterchanges;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Properties;

import javax.persistence.EntityManager;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Root;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactory;

import net.pelnono.sample.foodmart.entities.CurrencyStream;

import org.eclipse.osbp.datainterchange.api.IDataInterchange;
import org.eclipse.osbp.preferences.ProductConfiguration;
import org.eclipse.osbp.runtime.common.event.EventDispatcherEvent;
import org.eclipse.osbp.xtext.datainterchange.common.WorkerThreadRunnable;
import org.eclipse.osbp.xtext.entitymock.common.IEntityImportInitializationListener;
import org.osgi.framework.FrameworkUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.SAXException;

/**
 * setDataInterchange must be called before run, since run treats a missing data interchange as a
 * failed initialization.
 */
public class CurrencyRates extends WorkerThreadRunnable {
	public CurrencyRates() {
		super();
		// getName() returns this name, and run uses it as the sender of its FINISHED event.
		setName("CurrencyRates");
	}

	private static final Logger log = LoggerFactory.getLogger("dataInterchange");

	private IDataInterchange dataInterchange;
	private EntityManager em;
	private OutputStream file;
	private OutputStream out;
	private Path exportPath;
	private TransformerFactory transformerFactory = TransformerFactory.newInstance();
	private Transformer transformer;
	/**
	 * Holds the handle that dataInterchange.open returns in init; importSource, exportSource and
	 * close in run all receive it back.
	 */
	private Object smooks;

	public IDataInterchange getDataInterchange() {
		return dataInterchange;
	}

	public void setDataInterchange(IDataInterchange dataInterchange) {
		this.dataInterchange = dataInterchange;
	}

	public void run() {
		// With no listener, the import reports no initialization steps and only writes log lines.
		run(null);
	}

	@SuppressWarnings("unchecked")
	public void run(IEntityImportInitializationListener importListener) {
		try {
			// Without a working init or data interchange nothing runs, but the run is still
			// reported as finished (and failed), and the finally block closes what init opened, so
			// a waiting progress area goes away.
			if (!init(getDirection()) || dataInterchange == null) {
				throw new IllegalStateException("CurrencyRates cannot run: initialization failed or dataInterchange is not present");
			}
			if (log.isDebugEnabled()) {
				log.debug("{} - START - Task execution on [{}] ...", Thread.currentThread().getName().toUpperCase(),
						getFileURL().getPath());
			}
			log.info(getDirection().name() + " - Start of CurrencyRates.");

			// data processing
			if (getDirection() == Direction.IMPORT) {
				if (importListener != null) {
					importListener.notifyInitializationStep("datainterchange " + "CurrencyRates" + " load.", 0.40,
							0.45, 0, 0);
				}

				Object result = null;
				if (log.isDebugEnabled()) {
					log.debug("filtering starts");
				}

				InputStream inputStream = dataInterchange.openStream(getFileURL());
				// available() gives only the bytes readable without blocking, so the progress
				// length is an estimate, paired with 10 as the assumed size of one element.
				setLength(inputStream.available());
				setAvgElementSize(10l);
				// The result is expected to be a single CurrencyStream; a null result skips
				// persisting, but the source file may still be deleted below.
				result = dataInterchange.importSource(em, smooks, inputStream, CurrencyStream.class.getSimpleName());
				if (log.isDebugEnabled()) {
					log.debug("filtering finished");
				}

				if (result != null) {
					CurrencyStream entity = (net.pelnono.sample.foodmart.entities.CurrencyStream) result;
					// The entity is committed in its own transaction first, so its row exists when
					// the id-based update below runs.
					em.getTransaction().begin();
					if (log.isDebugEnabled()) {
						log.debug("storing results");
					}
					em.persist(entity);
					if (log.isDebugEnabled()) {
						log.debug("committing results");
					}
					em.getTransaction().commit();

					if (log.isDebugEnabled()) {
						log.debug("mark results as latest import");
					}

					// now mark the just imported data to be latest
					em.setProperty("eclipselink.pessimistic-lock", "Lock");

					// Both updates share one transaction. Every row with latest = 1 is cleared
					// first, and only then is the new entity's row set, so after the commit the
					// stream just stored is the one marked latest.
					em.getTransaction().begin();

					em.createQuery("update CurrencyStream set latest = 0 WHERE latest = 1").executeUpdate();
					em.createQuery("update CurrencyStream set latest = 1 where id= :id").setParameter("id", entity.getId())
							.executeUpdate();
					if (log.isDebugEnabled()) {
						log.debug("committing mark");
					}
					em.getTransaction().commit();
					if (log.isDebugEnabled()) {
						log.debug("results persisted");
					}
				}

				// This also runs when importSource returned null. A file URL that cannot be turned
				// into a URI raises URISyntaxException, which the catch below handles.
				if (isDeleteFileAfterImport()) {
					deleteFile(Paths.get(getFileURL().toURI()), "DeleteFileAfterImport -");
				}

			} else {
				// export

				if (log.isDebugEnabled()) {
					log.debug("prepare export");
				}
				CriteriaBuilder cb = em.getCriteriaBuilder();
				CriteriaQuery<CurrencyStream> cq = cb.createQuery(CurrencyStream.class);
				Root<CurrencyStream> beanRoot = cq.from(CurrencyStream.class);
				CriteriaQuery<CurrencyStream> view = cq.select(beanRoot);

				TypedQuery<CurrencyStream> tq = em.createQuery(view);

				List<CurrencyStream> result = tq.getResultList();
				// An export with no rows removes the file that init created rather than leaving an
				// empty file behind.
				if (result == null || result.isEmpty()) {
					
					deleteFile(exportPath,"EXPORT - ");
					log.info("created file [" + exportPath.getFileName() + "] has been deleted for having no data!");
				} else {

					Long l = (long) result.size();
					if (result.size() == Integer.MAX_VALUE) {
						for (@SuppressWarnings("unused")
						CurrencyStream entity : result) {
							l++;
						}
					}
					if (log.isDebugEnabled()) {
						log.debug("evaluate root entity count");
					}
					// Export progress counts 10 per stream with element size 1, so 5 streams give
					// a length of 50.
					setLength(l * 10l);
					setAvgElementSize(1l);
					if (log.isDebugEnabled()) {
						log.debug("root entity count is " + l.toString());
					}
					StringWriter writer = new StringWriter();
					if (dataInterchange != null) {
						dataInterchange.exportSource(smooks, result, writer);
					}

					// The UTF-8 bytes go to out, which is one of the streams init got from
					// createExportFileComponents.
					out.write(writer.toString().getBytes(StandardCharsets.UTF_8));

					// rename the file removing the last three characters of its name
					String newname = exportPath.getFileName().toString();
					// The renamed path replaces exportPath, so getExportPath returns the final
					// file name after a successful export.
					exportPath = renameFile(exportPath, newname.substring(0, newname.length() - 3));
				}

				log.info("export finished");
			}// end import/export

			log.info(getDirection().name() + " of CurrencyRates successfully ended!");

		} catch (RuntimeException | IOException | URISyntaxException e) {
			// The IllegalStateException thrown above also lands here. The run is marked failed and
			// still reaches the done flags below.
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			log.error(getDirection().name() + " Execution of CurrencyRates: failed due to: {}", sw.toString());
			setExecutionFailed(true);
			log.info("import failed");
		} finally {
			// Only an export sets file in init, so an import skips closing streams here.
			if (file != null) {
				try {
					out.close();
					file.close();
				} catch (IOException e) {
					StringWriter sw = new StringWriter();
					e.printStackTrace(new PrintWriter(sw));
					log.error("CurrencyRates:{}", sw.toString());
				}
			}
			if (dataInterchange != null) {
				dataInterchange.close(smooks);
			}
			if (em != null) {
				// A transaction left open by a failure, whether in persisting or marking, is
				// rolled back before the manager closes, so none of its changes are committed.
				if (em.getTransaction().isActive()) {
					em.getTransaction().rollback();
				}
				em.close();
			}
			if (getEventDispatcher() != null) {
				EventDispatcherEvent evnt = new EventDispatcherEvent(null,
						EventDispatcherEvent.EventDispatcherCommand.FINISHED, getName(), "DataInterchangeWorkerThread");
				getEventDispatcher().sendEvent(evnt);
			}
			if (log.isDebugEnabled()) {
				log.debug("datainterchange finished");
			}
		}
		// The done flags are set after cleanup and after the FINISHED event have happened.
		setProgressIndeterminated(false);
		setExecutionDone(true);
		if (log.isDebugEnabled()) {
			log.debug("{} - END - Task execution on [{}].", Thread.currentThread().getName().toUpperCase(),
					getFileURL().getPath());
		}
	}

	// returns true, if init was successful
	@SuppressWarnings("unchecked")
	protected boolean init(Direction direction) {

		// Any transformer, SAX or I/O exception raised while setting up makes init return false;
		// run then turns that into a failure.
		try {
			// transformator for exports
			transformerFactory.setAttribute("indent-number", 4);
			transformer = transformerFactory.newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			transformer.setOutputProperty(OutputKeys.STANDALONE, "yes");
			transformer.setOutputProperty(OutputKeys.MEDIA_TYPE, "text/xml");
			setProgressIndeterminated(true);

			if (log.isDebugEnabled()) {
				log.debug("initializing datainterchange factory");
			}

			if (log.isDebugEnabled()) {
				log.debug("opening entity manager to persist results");
			}
			// The run owns this entity manager and closes it in its finally block.
			em = getPersistenceService().getEntityManagerFactory("businessdata").createEntityManager();

			if (dataInterchange != null) {
				// The configuration name follows the direction, e.g.
				// "smooks/CurrencyRates-import.xml".
				smooks = dataInterchange.open(FrameworkUtil.getBundle(getClass()),
						"smooks/CurrencyRates" + "-" + direction.toString().toLowerCase() + ".xml");
				dataInterchange.setEventListener(this);
				dataInterchange.setEntityManager(smooks, em);
			}

			// access the product specific configured values
			String url = ProductConfiguration.getDatainterchangeConfiguration();
			// An empty or missing setting falls back to CurrenciesConfig.xml in the user's
			// ".pelnono" folder.
			if (url == null || url.isEmpty()) {
				// default location if no configuration is set
				url = System.getProperty("user.home") + "/.pelnono/" + "CurrenciesConfig.xml";
			} else {
				// A value ending in .xml is taken as the file itself. Any other value is treated
				// as a folder: "conf" becomes "conf" plus the platform separator plus
				// "CurrenciesConfig.xml".
				if (!url.endsWith(".xml")) {
					if (!url.endsWith("/") && !url.endsWith("\\")) {
						url += File.separator;
					}
					url += "CurrenciesConfig.xml";
				}
			}

			File propFile = new File(url);
			if (propFile.exists()) {
				try (FileInputStream fileInput = new FileInputStream(propFile)) {

					Properties properties = new Properties();
					// loadFromXML expects the Java properties XML format, and a malformed file
					// raises an IOException that is caught just below.
					properties.loadFromXML(fileInput);
					// The key is the task name plus the lower-case direction, e.g.
					// "CurrencyRates-import"; without it the built-in location is used.
					if (properties.getProperty("CurrencyRates" + "-" + direction.name().toLowerCase()) == null) {
						setFileURL(
								System.getProperty("user.home") + "/.pelnono/eurofxref-hist-90d.xml");
					} else {
						setFileURL(properties
								.getProperty("CurrencyRates" + "-" + direction.name().toLowerCase()));
					}

				} catch (IOException e) {
					StringWriter sw = new StringWriter();
					e.printStackTrace(new PrintWriter(sw));
					log.error("{}", sw.toString());
					return false;
				}
			} else {
				// When the properties file is missing, the built-in location is used, the same as
				// when the key is missing.
				setFileURL(
						System.getProperty("user.home") + "/.pelnono/eurofxref-hist-90d.xml");
			}
		} catch (TransformerConfigurationException | SAXException | IOException e) {
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			log.error("{}", sw.toString());
			return false;
		}
		// Export files are created only once everything above has succeeded. The returned array
		// holds the path, the file stream and the output stream, in that order.
		if (direction == Direction.EXPORT) {
			Object[] data = createExportFileComponents("CurrencyStream",null, true);
			exportPath = (Path) data[0];
			file = (OutputStream) data[1];
			out = (OutputStream) data[2];
		}
		return true;
	}

	/**
	 * After an export, this is the renamed path that run set.
	 */
	public Path getExportPath() {
		return exportPath;
	}

}
