/*
 * Runs one import or export of PostalGuidanceDistrict records between a file and the
 * "businessdata" persistence unit as a worker thread. init runs first: it builds the XML
 * transformer, opens the entity manager and the interchange configuration for the direction,
 * resolves the file location from a properties file, and for export creates the output streams.
 * run then either reads the file into the database in one transaction, or loads every district,
 * wraps each in a cover and writes the exported text. The finally block releases the streams,
 * interchange configuration and entity manager and sends a FINISHED event.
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
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.persistence.EntityManager;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Root;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactory;

import org.eclipse.osbp.datainterchange.api.IDataInterchange;
import org.eclipse.osbp.preferences.ProductConfiguration;
import org.eclipse.osbp.runtime.common.event.EventDispatcherEvent;
import org.eclipse.osbp.xtext.datainterchange.common.WorkerThreadRunnable;
import org.eclipse.osbp.xtext.entitymock.common.IEntityImportInitializationListener;
import org.osgi.framework.FrameworkUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.SAXException;

public class PostalGuidanceDistrict extends WorkerThreadRunnable {

	/**
	 * This name is sent in the FINISHED event at the end of run.
	 */
	public PostalGuidanceDistrict() {
		setName("PostalGuidanceDistrict");
	}

	private static final Logger log = LoggerFactory.getLogger("dataInterchange");

	/**
	 * Set through setDataInterchange before run; when it is null, run fails right after init and
	 * no file is read or written.
	 */
	private IDataInterchange dataInterchange;
	/**
	 * Opened in init and closed in run's finally block, so each run works with its own entity
	 * manager.
	 */
	private EntityManager em;

	/**
	 * file and out are only assigned for export; the finally block closes both only when file is
	 * non-null.
	 */
	private OutputStream file;
	private OutputStream out;

	private Path exportPath;
	private javax.xml.transform.TransformerFactory transformerFactory = javax.xml.transform.TransformerFactory.newInstance();
	private Transformer transformer;
	/**
	 * Handle returned by dataInterchange.open for the direction's mapping file; it is passed back
	 * to setEntityManager, importSource, exportSource and close.
	 */
	private Object smooks;

	public IDataInterchange getDataInterchange() {
		return this.dataInterchange;
	}

	public void setDataInterchange(IDataInterchange dataInterchange) {
		this.dataInterchange = dataInterchange;
	}

	/**
	 * Same as run with a listener, but reports no import progress step.
	 */
	public void run() {
		run(null);
	}

	public void run(IEntityImportInitializationListener importListener) {
		try {
			// init returns false when transformer or interchange setup throws or the config file
			// cannot be read. A missing config file is not a failure. Either failure below fails
			// the run, so the finally block closes what init opened and sends FINISHED.
			if (!init(getDirection())) {
				throw new IllegalStateException("initialization of PostalGuidanceDistrict failed");
			}
			if (dataInterchange == null) {
				log.error(
						"dataInterchange is not present - download from www.vendor.example");
				throw new IllegalStateException("dataInterchange is not present");
			}
			if (log.isDebugEnabled()) {
				log.debug("{} - START - Task execution on [{}] ...",
						Thread.currentThread().getName().toUpperCase(),
						getFileURL().getPath().substring(1));
			}
			log.info(getDirection().name() + " - Start of PostalGuidanceDistrict.");
			final WorkerThreadRunnable.Direction dir = getDirection();
			if (dir == WorkerThreadRunnable.Direction.IMPORT) {
				if (importListener != null) {
					importListener.notifyInitializationStep(
							"datainterchange PostalGuidanceDistrict load.", 0.40,
							0.45, 0, 0);
				}
				// Sets the EclipseLink cache size for the county, place and zip entity types to
				// 200000 each on this entity manager before the import starts.
				em.setProperty(
						"eclipselink.cache.size.net.pelnono.sample.foodmart.entities.PostalGuidanceCounty",
						"200000");
				em.setProperty(
						"eclipselink.cache.size.net.pelnono.sample.foodmart.entities.PostalGuidancePlace",
						"200000");
				em.setProperty(
						"eclipselink.cache.size.net.pelnono.sample.foodmart.entities.PostalGuidanceZip",
						"200000");

				if (log.isDebugEnabled()) {
					log.debug("filtering starts");
				}
				final InputStream contents = dataInterchange
						.openStream(getFileURL());
				setLength(contents.available());
				setAvgElementSize(10l);

				// The whole file is imported in one transaction; if importSource throws, commit is
				// skipped and finally rolls back the still-active transaction, so no partial data
				// is kept.
				em.getTransaction().begin();
				// import the data
				dataInterchange.importSource(null, smooks, contents, null,
						"UTF-8");
				em.getTransaction().commit();
				if (log.isDebugEnabled()) {
					log.debug("filtering finished");
				}
				// The source file is deleted only after the commit has succeeded.
				if (isDeleteFileAfterImport()) {
					deleteFile(Paths.get(getFileURL().toURI()),
							"DeleteFileAfterImport -");
				}
			} else {
				if (log.isDebugEnabled()) {
					log.debug("prepare export");
				}
				// Selects every PostalGuidanceDistrict, with no filter or ordering.
				CriteriaBuilder criteriaBuilder = em.getCriteriaBuilder();
				CriteriaQuery<net.pelnono.sample.foodmart.entities.PostalGuidanceDistrict> criteriaQuery = criteriaBuilder
						.createQuery(net.pelnono.sample.foodmart.entities.PostalGuidanceDistrict.class);
				Root<net.pelnono.sample.foodmart.entities.PostalGuidanceDistrict> beanRoot = criteriaQuery
						.from(net.pelnono.sample.foodmart.entities.PostalGuidanceDistrict.class);
				CriteriaQuery<net.pelnono.sample.foodmart.entities.PostalGuidanceDistrict> select = criteriaQuery
						.select(beanRoot);

				final TypedQuery<net.pelnono.sample.foodmart.entities.PostalGuidanceDistrict> typedQuery = em
						.createQuery(select);

				final List<net.pelnono.sample.foodmart.entities.PostalGuidanceDistrict> allResults = typedQuery.getResultList();
				if (allResults != null && !allResults.isEmpty()) {
					Long count = (long) allResults.size();
					if (allResults.size() == Integer.MAX_VALUE) {
						for (Iterator<net.pelnono.sample.foodmart.entities.PostalGuidanceDistrict> dtor = allResults
								.iterator(); dtor.hasNext();) {
							@SuppressWarnings("unused")
							net.pelnono.sample.foodmart.entities.PostalGuidanceDistrict next = dtor
									.next();
							count++;
						}
					}
					// exportSource is given covers, so each loaded entity is wrapped in its own
					// PostalGuidanceDistrictCover.
					final List<PostalGuidanceDistrictCover> entityCoverList = new Vector<PostalGuidanceDistrictCover>();
					for (final net.pelnono.sample.foodmart.entities.PostalGuidanceDistrict entity : allResults) {
						entityCoverList.add(new PostalGuidanceDistrictCover(entity));
					}
					if (log.isDebugEnabled()) {
						log.debug("evaluate root entity count");
					}
					// Length is ten units per root entity, e.g. 25 districts give a length of 250
					// with an element size of 1.
					setLength(count * 10l);
					setAvgElementSize(1l);
					if (log.isDebugEnabled()) {
						log.debug("root entity count is " + count.toString());
					}
					// The whole export is built in memory first and then written to out in a
					// single UTF-8 encoded write.
					StringWriter writer = new StringWriter();
					if (dataInterchange != null) {
						dataInterchange.exportSource(smooks, entityCoverList,
								writer);
					}
					out.write(writer.toString().getBytes("UTF-8"));
					// The written file is renamed by dropping the last three characters of its
					// name; a 12-character name keeps its first 9.
					String newname = exportPath.getFileName().toString();
					exportPath = renameFile(exportPath,
							newname.substring(0, newname.length() - 3));
				} else {
					// With no districts, the export file created in init is deleted rather than
					// left empty.
					deleteFile(exportPath, "EXPORT - ");
					log.info("created file [" + exportPath.getFileName()
							+ "] has been deleted for having no data!");
				}
				log.info("export finished");
			}
			log.info(getDirection().name() + " of PostalGuidanceDistrict successfully ended!");
		} catch (RuntimeException | IOException | URISyntaxException e) {
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			log.error(getDirection().name()
					+ " Execution of PostalGuidanceDistrict: failed due to: {}",
					sw.toString());
			setExecutionFailed(true);
			log.info("import failed");
		} finally {
			// A non-null file means init opened the export streams; out is closed before file.
			if (file != null) {
				try {
					out.close();
					file.close();
				} catch (IOException e) {
					StringWriter sw = new StringWriter();
					e.printStackTrace(new PrintWriter(sw));
					log.error("PostalGuidanceDistrict:{}", sw.toString());
				}
			}
			if (dataInterchange != null) {
				dataInterchange.close(smooks);
			}
			if (em != null) {
				// A transaction still active here means the import never committed; rolling it
				// back before close discards its writes.
				if (em.getTransaction().isActive()) {
					em.getTransaction().rollback();
				}
				em.close();
			}
			// notify listeners that this worker has finished
			if (getEventDispatcher() != null) {
				EventDispatcherEvent evnt = new EventDispatcherEvent(null,
						EventDispatcherEvent.EventDispatcherCommand.FINISHED, getName(),
						"DataInterchangeWorkerThread");
				getEventDispatcher().sendEvent(evnt);
			}
			if (log.isDebugEnabled()) {
				log.debug("datainterchange finished");
			}
		}
		// Reached after both success and a caught failure, so the run is always marked done and
		// progress leaves the indeterminate state.
		setProgressIndeterminated(false);
		setExecutionDone(true);
		if (log.isDebugEnabled()) {
			log.debug("{} - END - Task execution on [{}].",
					Thread.currentThread().getName().toUpperCase(),
					getFileURL().getPath().substring(1));
		}
	}

	/**
	 * Must complete before run uses em, smooks, the file URL or the export streams. Progress is
	 * switched to indeterminate here and only reset at the end of run.
	 */
	protected boolean init(WorkerThreadRunnable.Direction direction) {
		try {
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
			em = getPersistenceService()
					.getEntityManagerFactory("businessdata").createEntityManager();
			if (dataInterchange != null) {
				smooks = dataInterchange.open(
						FrameworkUtil.getBundle(this.getClass()),
						"smooks/PostalGuidanceDistrict-" + direction.toString().toLowerCase() + ".xml");

				dataInterchange.setEventListener(this);
				dataInterchange.setEntityManager(smooks, em);
			}
			String url = ProductConfiguration.getDatainterchangeConfiguration();
			// With no configured location, the config file is looked up under the user's home in
			// ".pelnono".
			if (url == null || url.isEmpty()) {
				url = System.getProperty("user.home") + "/.pelnono/"
						+ "PostalGuidanceConfig.xml";
			} else {
				// A configured value ending in ".xml" names the file itself; otherwise it is
				// treated as a directory and PostalGuidanceConfig.xml is appended, adding a
				// separator only when none ends the value, e.g. "/opt/conf" becomes
				// "/opt/conf/PostalGuidanceConfig.xml" where the separator is "/".
				if (!url.endsWith(".xml")) {
					if (!url.endsWith("/") && !url.endsWith("\\")) {
						url += File.separator;
					}
					url += "PostalGuidanceConfig.xml";
				}
			}
			File file = new File(url);
			if (file.exists()) {
				try (FileInputStream fileInput = new FileInputStream(file)) {
					Properties properties = new Properties();
					properties.loadFromXML(fileInput);
					// The key is the class name plus the lower-cased direction, e.g.
					// "PostalGuidanceDistrict-import"; when it is absent, a fixed default file
					// location is used, the same as when the config file does not exist.
					if (properties.getProperty("PostalGuidanceDistrict-" + direction.name().toLowerCase()) == null) {
						setFileURL("C:/samples/leitdaten/otl-da.txt");
					} else {
						setFileURL(properties.getProperty("PostalGuidanceDistrict-" + direction.name().toLowerCase()));
					}
				} catch (IOException e) {
					StringWriter sw = new StringWriter();
					e.printStackTrace(new PrintWriter(sw));
					log.error("{}", sw.toString());
					return false;
				}
			} else {
				setFileURL("C:/samples/leitdaten/otl-da.txt");
			}
		} catch (TransformerConfigurationException | SAXException
				| IOException e) {
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			log.error("{}", sw.toString());
			return false;
		}
		// Export only: the returned array holds the target path and two output streams, which run
		// writes to and the finally block closes.
		if (direction == WorkerThreadRunnable.Direction.EXPORT) {
			Object[] data = createExportFileComponents("PostalGuidanceDistrict", null, true);
			exportPath = (Path) data[0];
			file = (OutputStream) data[1];
			out = (OutputStream) data[2];
		}
		return true;
	}
	
	/**
	 * After an export with data, this is the renamed path.
	 */
	public Path getExportPath() {
		return exportPath;
	}
}
