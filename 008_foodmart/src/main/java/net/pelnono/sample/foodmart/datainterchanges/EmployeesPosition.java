/*
 * Runs one import or export of Position records between a file and the "businessdata" persistence
 * unit as a worker thread. run first calls init, which builds an XML transformer, opens an entity
 * manager and the data interchange configuration for the direction, and resolves the file URL from
 * a properties file; for export it also creates the output streams. Import parses the file into
 * PositionCover objects and merges them in one transaction, reporting progress to an optional
 * listener. Export queries every Position, wraps each in a PositionCover and writes the rendered
 * text as UTF-8. The finally block closes streams, the interchange handle and the entity manager,
 * and then sends a FINISHED event.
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
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Root;
import javax.validation.ConstraintViolation;
import javax.validation.ConstraintViolationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactory;

import net.pelnono.sample.foodmart.entities.Position;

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
 * The WorkerThreadRunnable to import or export {@link Position} entities
 * using {@link PositionCover}.
 */
public class EmployeesPosition extends WorkerThreadRunnable {

	public EmployeesPosition() {
		super();
		// The thread name is also passed as the event source name of the FINISHED event sent at
		// the end of run.
		setName("EmployeesPosition");
	}

	private final static Logger log = LoggerFactory.getLogger("dataInterchange");

	/**
	 * Set through setDataInterchange before run; when it is absent, init skips opening the
	 * configuration and run fails right after init.
	 */
	private IDataInterchange dataInterchange;
	/**
	 * Opened by init and closed in the finally block of run, so each run works with its own entity
	 * manager.
	 */
	private EntityManager em;
	/**
	 * Assigned, together with out and exportPath, only by init for EXPORT; the finally block
	 * closes both streams when this one is non-null.
	 */
	private OutputStream file;
	private OutputStream out;
	private Path exportPath;

	private TransformerFactory transformerFactory = TransformerFactory.newInstance();
	private Transformer transformer;

	/**
	 * Handle returned by dataInterchange.open; it is passed to importSource or exportSource and
	 * closed in the finally block.
	 */
	private Object smooks;

	public IDataInterchange getDataInterchange() {
		return dataInterchange;
	}

	public void setDataInterchange(IDataInterchange dataInterchange) {
		this.dataInterchange = dataInterchange;
	}

	@Override
	public void run() {
		// Delegates with no listener, so an import run sends no progress notifications.
		run(null);
	}

	public void run(IEntityImportInitializationListener importListener) {
		try {
			// init reports configuration failures by returning false. Throwing here leads through the
			// catch and finally below, so the FINISHED event is sent and execution is marked done.
			if (!init(getDirection())) {
				throw new IllegalStateException("initialization of EmployeesPosition failed");
			}
			if (dataInterchange == null) {
				log.error("dataInterchange is not present - download from www.vendor.example");
				throw new IllegalStateException("dataInterchange is not present");
			}
			if (log.isDebugEnabled()) {
				// substring(1) drops the leading slash of the URL path in the log text.
				log.debug("{} - START - Task execution on [{}] ...", Thread.currentThread().getName().toUpperCase(),
						getFileURL().getPath().substring(1));
			}
			log.info(getDirection().name() + " - Start of EmployeesPosition.");

			if (getDirection() == Direction.IMPORT) {
				if (importListener != null) {
					importListener.notifyInitializationStep("datainterchange EmployeesPosition load.", 0.4, 0.45, 0, 0);
				}
				Object result = null;

				if (log.isDebugEnabled()) {
					log.debug("filtering starts");
				}

				InputStream contents = dataInterchange.openStream(getFileURL());
				// Progress length is the stream's available byte count, with an assumed average
				// element size of 80.
				setLength(contents.available());
				setAvgElementSize(80);
				
				// The interchange parses the stream from the "PositionList" root and returns the
				// covers as a PositionCover array, which is cast below.
				result = dataInterchange.importSource(em, smooks, contents, "PositionList");

				if (log.isDebugEnabled()) {
					log.debug("filtering finished");
				}
				// Clears the persistence context filled during parsing before the merge
				// transaction starts.
				em.clear();

				// 		persist the result
				if (result != null) {

					List<PositionCover> entityCoverList = Arrays.asList((PositionCover[]) result);
					// All covers are merged in a single transaction; if an exception escapes
					// before commit, the finally block rolls it back.
					em.getTransaction().begin();
					if (log.isDebugEnabled()) {
						log.debug("persisting results");
					}
					
					int total = entityCoverList.size();
					int count = 0;

					long lastStep = System.currentTimeMillis();
					if (importListener != null) {
						importListener.notifyInitializationStep("datainterchange EmployeesPosition", 0.4, 0.5, count, total);
					}
					for (PositionCover entityCover : entityCoverList) {
						try {
							dataInterchange.mergeIntoExistingEntities(em, entityCover);
						} catch (ConstraintViolationException cve) {
							log.error("position #" + (count + 1) + "/" + total + ": " + cve.getLocalizedMessage());
							// get violations and dump them to log
							for (ConstraintViolation<?> cv : cve.getConstraintViolations()) {
								Object iv = cv.getInvalidValue();
								if (iv == null) {
									iv = "<null>";
								}
								log.error("- property:" + cv.getLeafBean().toString() + "." + cv.getPropertyPath().toString()
										+ " value:'" + iv.toString() + " violation:" + cv.getMessage());
							}
						}
						count++;

						// if sufficiently many or much time elapsed -> inform
						// the listener
						long thisStep = System.currentTimeMillis();
						// Notifies every getInitializationSubStepNotifySize records or after more
						// than 2500 ms; with a size of 100 and 250 records, notifications come at
						// 100 and 200, and the call after the loop reports 250.
						if (importListener != null && (count % importListener.getInitializationSubStepNotifySize() == 0
								|| (thisStep - lastStep) > 2500)) {
							lastStep = System.currentTimeMillis();
							importListener.notifyInitializationStep("datainterchange EmployeesPosition", 0.4, 0.5, count, total);
						}
					}
					if (importListener != null) {
						importListener.notifyInitializationStep("datainterchange EmployeesPosition", 0.4, 0.5, count, total);
					}
					if (log.isDebugEnabled()) {
						log.debug("committing results");
					}
					em.getTransaction().commit();
					if (log.isDebugEnabled()) {
						log.debug("results persisted");
					}
				}
				// The source file is deleted only when the flag is set, and also when the import
				// returned no result.
				if (isDeleteFileAfterImport()) {
					deleteFile(Paths.get(getFileURL().toURI()), "DeleteFileAfterImport -");
				}
			} else {
				if (log.isDebugEnabled()) {
					log.debug("prepare export");
				}

				// Builds a criteria query that selects every Position row with no filter.
				CriteriaBuilder builder = em.getCriteriaBuilder();
				CriteriaQuery<Position> criteriaQuery = builder.createQuery(Position.class);
				Root<Position> beanRoot = criteriaQuery.from(Position.class);
				CriteriaQuery<Position> select = criteriaQuery.select(beanRoot);
				TypedQuery<Position> typedQuery = em.createQuery(select);

				List<Position> allResults = typedQuery.getResultList();
								
				if (allResults == null || allResults.isEmpty()) {
					// The export file created by init is removed so no empty file remains.
					deleteFile(exportPath, "EXPORT - ");
					log.info("created file [" + exportPath.getFileName() + "] has been deleted for having no data!");
				} else {

					// 	cover entities
					Long count = Long.valueOf(allResults.size());
					if(allResults.size() == Integer.MAX_VALUE) {
						for(Position someEntity : allResults) {
							count++;
						}
					}

					// Each entity is wrapped in a cover, because the interchange exports covers
					// rather than entities.
					List<PositionCover> entityCoverList = new Vector<>();
					for (Position entity : allResults) {
						entityCoverList.add(new PositionCover(entity));
					}
					if (log.isDebugEnabled()) {
						log.debug("evaluate root entity count");
					}

					// Progress length is 80 per entity with an element size of 1; for 12 entities
					// the length is 960.
					setLength(count * 80);
					setAvgElementSize(1);

					if (log.isDebugEnabled()) {
						log.debug("root entity count is " + count.toString());
					}

					//	 export to string
					StringWriter writer = new StringWriter();
					if (dataInterchange != null) {
						dataInterchange.exportSource(smooks, entityCoverList, writer);
					}

					// The export text is encoded as UTF-8.
					out.write(writer.toString().getBytes(StandardCharsets.UTF_8));

					//	 drop the last three characters of the export file name
					String newname = exportPath.getFileName().toString();
					// The rename keeps all but the last three characters of the name; a
					// 12-character name becomes its first 9 characters.
					exportPath = renameFile(exportPath, newname.substring(0, newname.length() - 3));
				}

				log.info("export finished");

			}
			log.info(getDirection().name() + " of EmployeesPosition successfully ended!");
		} catch (RuntimeException | IOException | URISyntaxException e) {
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			e.printStackTrace(pw);
			log.error(getDirection().name() + " Execution of EmployeesPosition: failed due to: {}", sw.toString());
			setExecutionFailed(true);
			log.info("import failed");
		} finally {
			// file is non-null only after an export init, so import runs skip closing streams.
			if (file != null) {
				//	 close the export streams
				try {
					out.close();
					file.close();
				} catch (IOException e) {
					StringWriter sw = new StringWriter();
					PrintWriter pw = new PrintWriter(sw);
					e.printStackTrace(pw);
					log.error("EmployeesPosition:{}", sw.toString());
				}
			}
			if (dataInterchange != null && smooks != null) {
				dataInterchange.close(smooks);
			}
			if (em != null) {
				// A transaction is still active here only when an exception interrupted the import
				// between begin and commit.
				if (em.getTransaction().isActive()) {
					em.getTransaction().rollback();
				}
				em.close();
			}
			// The FINISHED event is sent after success and after failure alike.
			if (getEventDispatcher() != null) {
				// send finished event
				EventDispatcherEvent evnt = new EventDispatcherEvent(null, EventDispatcherEvent.EventDispatcherCommand.FINISHED, getName(), "DataInterchangeWorkerThread");
				getEventDispatcher().sendEvent(evnt);

			}
			if (log.isDebugEnabled()) {
				log.debug("datainterchange finished");
			}
		}
		// Reached after the finally block, so the task is marked done whether or not it failed.
		setProgressIndeterminated(false);
		setExecutionDone(true);

		if (log.isDebugEnabled()) {
			log.debug("{} - END - Task execution on [{}].", Thread.currentThread().getName().toUpperCase(),
					getFileURL().getPath().substring(1));
		}
	}

	/**
	 * Returns false when the transformer, the interchange configuration or the properties file
	 * cannot be loaded, and true otherwise.
	 */
	protected boolean init(Direction direction) {
		try {
			// The indent-number attribute makes indented output use 4 spaces per level.
			transformerFactory.setAttribute("indent-number", 4);
			transformer = transformerFactory.newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			transformer.setOutputProperty(OutputKeys.STANDALONE, "yes");
			transformer.setOutputProperty(OutputKeys.MEDIA_TYPE, "text/xml");

			//	 set runtime info about import
			setProgressIndeterminated(true);

			if (log.isDebugEnabled()) {
				log.debug("initializing datainterchange factory");
			}

			if (log.isDebugEnabled()) {
				log.debug("opening entity manager to persist results");
			}
			EntityManagerFactory emf = getPersistenceService().getEntityManagerFactory("businessdata");
			em = emf.createEntityManager();

			if (dataInterchange != null) {
				// The configuration resource is chosen by the lower-cased direction and loaded
				// from this class's bundle; the entity manager is handed to the interchange so
				// imported data uses it.
				smooks = dataInterchange.open(FrameworkUtil.getBundle(this.getClass()), "smooks/EmployeesPosition-" + direction.toString().toLowerCase() + ".xml");
				dataInterchange.setEventListener(this);
				dataInterchange.setEntityManager(smooks, em);
			}
			
			String url = ProductConfiguration.getDatainterchangeConfiguration();
			// With no configured location, the file is looked up as BasicDataConfig.xml under
			// ".pelnono" in the user's home directory.
			if (url == null || url.isEmpty()) {
				url = System.getProperty("user.home") + "/.pelnono/" + "BasicDataConfig.xml";
			}
			// A configured location not ending in ".xml" is taken as a directory: "/conf" becomes
			// "/conf" plus the separator plus "BasicDataConfig.xml", while "/conf/" just gets the
			// file name appended.
			if (!url.endsWith(".xml")) {
				if (!url.endsWith("/") && !url.endsWith("\\")) {
					url = url + File.separator;
				}
				url = url + "BasicDataConfig.xml";
			}

			File file = new File(url);
			if (file.exists()) {
				//	Load properties from a custom location.
				try (FileInputStream fileInput = new FileInputStream(file)) {
					Properties properties = new Properties();
					properties.loadFromXML(fileInput);
					// The key is "EmployeesPosition-" plus the lower-cased direction, e.g.
					// "EmployeesPosition-import"; a missing key falls back to the fixed default
					// URL.
					if (properties.getProperty("EmployeesPosition-" + direction.name().toLowerCase()) == null) {
						setFileURL("E:/git/development/net.pelnono.sample.foodmart/net.pelnono.sample.foodmart.datainterchange/smooks-resources/employeesposition.xml");
					} else {
						setFileURL(properties.getProperty("EmployeesPosition-" + direction.name().toLowerCase()));
					}
				} catch (IOException e) {
					StringWriter sw = new StringWriter();
					PrintWriter pw = new PrintWriter(sw);
					e.printStackTrace(pw);
					log.error("{}", sw.toString());
					// An unreadable properties file makes init report failure, which run turns
					// into an exception.
					return false;
				}
			} else {
				setFileURL("E:/git/development/net.pelnono.sample.foodmart/net.pelnono.sample.foodmart.datainterchange/smooks-resources/employeesposition.xml");
			}
		} catch (TransformerConfigurationException | SAXException | IOException e) {
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			e.printStackTrace(pw);
			log.error("{}", sw.toString());
			return false;
		}
		// The export components are created only after configuration succeeded; the returned array
		// holds the path, the file stream and the output stream, in that order.
		if (direction == Direction.EXPORT) {
			Object[] data = createExportFileComponents("Position",null, true);
			exportPath = (Path) data[0];
			file = (OutputStream) data[1];
			out = (OutputStream) data[2];
		}
		return true;
	}

	/**
	 * For an export this is the path after the final rename, or the deleted file's path when there
	 * was no data.
	 */
	public Path getExportPath() {
		return exportPath;
	}

}
