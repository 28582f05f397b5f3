/*
 * Runs one import or export of PostalGuidanceOrgaUnit records on a worker thread, with the
 * transfer itself done through an IDataInterchange. run first calls init, which creates the entity
 * manager, opens a direction-specific configuration on the data interchange, resolves the data
 * file location and, for export, creates the output streams. Import streams the file into the data
 * interchange inside one transaction. Export loads every entity, wraps each in a cover, writes the
 * result as UTF-8 and renames the file. The finally block always closes streams, the data
 * interchange handle and the entity manager and sends a FINISHED event.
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

@SuppressWarnings("all")
public class PostalGuidanceOrgaUnit extends WorkerThreadRunnable {

	/**
	 * This name is read back through getName() as the source of the FINISHED event.
	 */
	public PostalGuidanceOrgaUnit() {
		super.setName("PostalGuidanceOrgaUnit");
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
	 * Handle returned by dataInterchange.open in init. It is passed to importSource, exportSource
	 * and setEntityManager, and released by close in run's finally block.
	 */
	private Object smooks;

	public IDataInterchange getDataInterchange() {
		return dataInterchange;
	}

	public void setDataInterchange(IDataInterchange dataInterchange) {
		this.dataInterchange = dataInterchange;
	}

	@Override
	@SuppressWarnings("unused")
	public void run() {
		// Same as run with a listener, with no progress reporting to an import listener.
		run(null);
	}

	@SuppressWarnings("unused")
	public void run(IEntityImportInitializationListener importListener) {

		try {
			// When init fails, the run fails, so the finally block still cleans up and sends
			// FINISHED.
			if (!init(getDirection())) {
				throw new IllegalStateException("initialization of PostalGuidanceOrgaUnit failed");
			}
			// Checked after init, so the entity manager has already been created. Failing here
			// runs the finally block.
			if (dataInterchange == null) {
				log.error("dataInterchange is not present - download from www.vendor.example");
				throw new IllegalStateException("dataInterchange is not present");
			}
			// getFileURL is only valid here because init has already set it.
			if (log.isDebugEnabled())
				log.debug("{} - START - Task execution on [{}] ...", Thread.currentThread().getName().toUpperCase(),
						getFileURL().getPath().substring(1));

			log.info(getDirection().name() + " - Start of PostalGuidanceOrgaUnit."); //$NON-NLS-1$

			if (getDirection() == WorkerThreadRunnable.Direction.IMPORT) {

				// Reports this step to the listener with the range 0.40 to 0.45.
				if (importListener != null)
					importListener.notifyInitializationStep("datainterchange PostalGuidanceOrgaUnit load.", //$NON-NLS-1$
							0.40, 0.45, 0, 0);

				em.setProperty("eclipselink.cache.size.net.pelnono.sample.foodmart.entities.PostalGuidancePlace", "200000");
				em.setProperty("eclipselink.cache.size.net.pelnono.sample.foodmart.entities.PostalGuidanceZip", "200000");
				em.setProperty("eclipselink.cache.size.net.pelnono.sample.foodmart.entities.PostalGuidanceZip", "200000");
				em.setProperty("eclipselink.cache.size.net.pelnono.sample.foodmart.entities.PostalGuidanceZip", "200000");
				em.setProperty("eclipselink.cache.size.net.pelnono.sample.foodmart.entities.PostalGuidanceZip", "200000");

				if (log.isDebugEnabled()) {
					log.debug("filtering starts");
				}
				InputStream contents = dataInterchange.openStream(getFileURL());

				// available() counts only the bytes readable without blocking, so this length is
				// an estimate for progress and not the file size.
				setLength(Long.valueOf(contents.available()));
				setAvgElementSize(Long.valueOf(10l));

				// The whole import runs in one transaction. An exception from importSource skips
				// the commit; the transaction is rolled back and em is closed in finally.
				em.getTransaction().begin();
				dataInterchange.importSource(null, smooks, contents, null, "UTF-8");

				em.getTransaction().commit();

				if (log.isDebugEnabled()) {
					log.debug("filtering finished");
				}

				// Reached only after commit succeeded, so the source file is not deleted when the
				// import fails.
				if (isDeleteFileAfterImport()) {
					deleteFile(Paths.get(getFileURL().toURI()), "DeleteFileAfterImport -");
				}

			} else {
				if (log.isDebugEnabled()) {
					log.debug("prepare export");
				}
				// Builds a query for every row of the entity, with no filter or ordering.
				CriteriaBuilder criteriaBuilder = em.getCriteriaBuilder();
				CriteriaQuery<net.pelnono.sample.foodmart.entities.PostalGuidanceOrgaUnit> criteriaQuery = criteriaBuilder
						.createQuery(net.pelnono.sample.foodmart.entities.PostalGuidanceOrgaUnit.class);

				Root<net.pelnono.sample.foodmart.entities.PostalGuidanceOrgaUnit> beanRoot = criteriaQuery
						.from(net.pelnono.sample.foodmart.entities.PostalGuidanceOrgaUnit.class);

				CriteriaQuery<net.pelnono.sample.foodmart.entities.PostalGuidanceOrgaUnit> select = criteriaQuery
						.select(beanRoot);
				TypedQuery<net.pelnono.sample.foodmart.entities.PostalGuidanceOrgaUnit> typedQuery = em
						.createQuery(select);

				List<net.pelnono.sample.foodmart.entities.PostalGuidanceOrgaUnit> allResults = typedQuery.getResultList();
				if (allResults != null && !allResults.isEmpty()) {

					Long count = Long.valueOf(allResults.size());
					if (allResults.size() == Integer.MAX_VALUE) {
						for (net.pelnono.sample.foodmart.entities.PostalGuidanceOrgaUnit postal : allResults) {
							count++;
						}
					}

					// One cover is made per loaded entity, so the export is given covers and not
					// raw entities.
					List<PostalGuidanceOrgaUnitCover> entityCoverList = new Vector<PostalGuidanceOrgaUnitCover>();

					for (net.pelnono.sample.foodmart.entities.PostalGuidanceOrgaUnit postalGuidanceOrgaUnit : allResults) {
						entityCoverList.add(new PostalGuidanceOrgaUnitCover(postalGuidanceOrgaUnit));
					}

					if (log.isDebugEnabled()) {
						log.debug("evaluate root entity count");
					}
					// The length is the row count times 10 with an average element size of 1; for
					// example 50 rows give a length of 500.
					setLength(Long.valueOf(count * 10l));
					setAvgElementSize(Long.valueOf(1l));

					if (log.isDebugEnabled()) {
						log.debug("root entity count is " + count.toString());
					}

					// The whole export is built in memory before it is written, so memory use
					// grows with the number of rows.
					StringWriter writer = new StringWriter();
					if (dataInterchange != null) {
						dataInterchange.exportSource(smooks, entityCoverList, writer);
					}
					out.write(writer.toString().getBytes("UTF-8"));
					String newname = exportPath.getFileName().toString();
					// Drops the last three characters of the current file name; for example a
					// 12-character name is renamed to its first 9.
					exportPath = renameFile(exportPath, newname.substring(0, newname.length() - 3));
				} else {
					// When there are no rows, the file that init created is removed and nothing is
					// exported.
					deleteFile(exportPath, "EXPORT - ");
					log.info("created file [" + exportPath.getFileName() + "] has been deleted for having no data!");
				}
				log.info("export finished");
			}
			log.info(getDirection().name() + " of PostalGuidanceOrgaUnit successfully ended!");
		} catch (RuntimeException e) {
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			log.error(getDirection().name() + " Execution of PostalGuidanceOrgaUnit: failed due to: {}", sw.toString());

			setExecutionFailed(true);
			log.info("import failed");
		} catch (IOException | URISyntaxException e) {
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			log.error(getDirection().name() + " Execution of PostalGuidanceOrgaUnit: failed due to: {}", sw.toString());
			setExecutionFailed(true);
			log.info("import failed");
		} finally {
			// file and out are assigned together in init, so checking file alone covers both. out
			// is closed before file.
			if (file != null) {
				try {
					out.close();
					file.close();
				} catch (IOException e) {
					StringWriter sw = new StringWriter();
					e.printStackTrace(new PrintWriter(sw));
					log.error("PostalGuidanceOrgaUnit:{}", sw.toString());
				}
			}
			if (dataInterchange != null) {
				dataInterchange.close(smooks);
			}
			if (em != null) {
				// The transaction is still active only when an exception came after begin and
				// before commit, so this rolls back a failed import.
				if (em.getTransaction().isActive()) {
					em.getTransaction().rollback();
				}
				em.close();
			}

			// Sent on success and on failure, so anything waiting for this worker is told it
			// ended.
			if (getEventDispatcher() != null) {
				EventDispatcherEvent evnt = new EventDispatcherEvent(null,
						EventDispatcherEvent.EventDispatcherCommand.FINISHED, getName(), "DataInterchangeWorkerThread"); //$NON-NLS-1$
				getEventDispatcher().sendEvent(evnt);
			}
			if (log.isDebugEnabled()) {
				log.debug("datainterchange finished");
			}
		}
		// Runs after the finally block, so the done flag is set whether the run succeeded or
		// failed.
		setProgressIndeterminated(false);
		setExecutionDone(true);
		if (log.isDebugEnabled()) {
			log.debug("{} - END - Task execution on [{}].", Thread.currentThread().getName().toUpperCase(),
					getFileURL().getPath().substring(1));
		}
	}

	@SuppressWarnings("unused")
	protected boolean init(Direction direction) {
		try {

			// configure the XML transformer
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
			// Created before the dataInterchange null check in run, so em exists even when run
			// fails on a missing data interchange.
			em = getPersistenceService().getEntityManagerFactory("businessdata").createEntityManager();
			if (dataInterchange != null) {
				// The configuration name depends on the direction, for example
				// "smooks/PostalGuidanceOrgaUnit-import.xml" for an import.
				smooks = dataInterchange.open(FrameworkUtil.getBundle(this.getClass()),
						"smooks/PostalGuidanceOrgaUnit-" + direction.toString().toLowerCase() + ".xml");

				dataInterchange.setEventListener(this);
				dataInterchange.setEntityManager(smooks, em);
			}

			String url = ProductConfiguration.getDatainterchangeConfiguration();
			// A missing or empty product setting falls back to a config file under the user's home
			// directory.
			if (url == null || url.isEmpty()) {
				url = System.getProperty("user.home") + "/.pelnono/" + "PostalGuidanceConfig.xml";
			}
			// A location not ending in ".xml" is taken as a directory: "/opt/cfg" becomes
			// "/opt/cfg" plus the separator plus the file name, while "/opt/cfg/" gets the name
			// appended directly.
			if (!(url.endsWith(".xml"))) {
				if (!(url.endsWith("/") || url.endsWith("\\"))) {
					url += File.separator;
				}
				url += "PostalGuidanceConfig.xml";
			}
			File file = new File(url);
			// If the config file does not exist, the fixed default path is used for both
			// directions.
			if (file.exists() == true) {
				try {
					FileInputStream fileInput = new FileInputStream(file);
					Properties properties = new Properties();

					try {
						properties.loadFromXML(fileInput);
					} finally {
						fileInput.close();
					}
					// The key is "PostalGuidanceOrgaUnit-import" or "-export". A missing key falls
					// back to the fixed default path. An IOException while reading is logged and
					// fails init.
					if (properties.getProperty("PostalGuidanceOrgaUnit-" + direction.name().toLowerCase()) == null) {
						setFileURL("C:/samples/leitdaten/org-da.txt");
					} else {
						setFileURL(properties.getProperty("PostalGuidanceOrgaUnit-" + direction.name().toLowerCase()));
					}
				} catch (IOException e) {
					StringWriter sw = new StringWriter();
					e.printStackTrace(new PrintWriter(sw));
					log.error("{}", sw.toString());
					return false;
				}
			} else {
				setFileURL("C:/samples/leitdaten/org-da.txt");
			}

		} catch (TransformerConfigurationException e) {
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			log.error("{}", sw.toString());
			return false;
		} catch (SAXException e) {
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			log.error("{}", sw.toString());
			return false;
		} catch (IOException e) {
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			log.error("{}", sw.toString());
			return false;
		}
		// Only export needs output streams. The returned array holds, in this order, the path, the
		// file stream and the stream that run writes to.
		if (direction == WorkerThreadRunnable.Direction.EXPORT) {

			Object[] data = createExportFileComponents("PostalGuidanceOrgaUnit", null,
					true);
			exportPath = (Path) data[0];
			file = (OutputStream) data[1];
			out = (OutputStream) data[2];
		}
		return true;
	}

	/**
	 * After a successful export this returns the renamed path, because run replaces exportPath
	 * with the result of renameFile.
	 */
	public Path getExportPath() {
		return exportPath;
	}

}
