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
 *  The {@code ...datainterchange.Pkgtype} import/export worker implements the datainterchange functionality for {@link Pkgtype PkgtypeList}s to/from a csv-file 
 * 
 **/
public class Pkgtype extends WorkerThreadRunnable {

	public Pkgtype() {
		super();
		// getName() returns this name, and it is sent in the FINISHED event.
		setName("Pkgtype");
	}

	// the logger
	private static final Logger log = LoggerFactory.getLogger("dataInterchange");

	// the configured data interchange service
	private IDataInterchange dataInterchange;

	// the entity manager used to import the elements
	private EntityManager em;

	// the export file
	private OutputStream file;
	/**
	 * Both streams come from createExportFileComponents and are set only for EXPORT. Bytes are
	 * written to out, and both are closed in finally.
	 */
	private OutputStream out;
	private Path exportPath;

	// the transformer
	private TransformerFactory transformerFactory = TransformerFactory.newInstance();
	private Transformer transformer;

	// smooks instance to import/export the content
	private Object smooks;

	public IDataInterchange getDataInterchange() {
		return dataInterchange;
	}

	public void setDataInterchange(IDataInterchange dataInterchange) {
		this.dataInterchange = dataInterchange;
	}

	@Override
	public void run() {
		// Runs without a listener, so no initialization progress is reported.
		run(null);
	}

	public void run(IEntityImportInitializationListener importListener) {
		try {
			// A failed init fails the run, so the finally block closes what init opened and sends
			// FINISHED, and execution is marked done.
			if (!init(getDirection())) {
				throw new IllegalStateException("initialization of Pkgtype failed");
			}
			// This fails the run, so the finally block closes the entity manager and the export
			// streams opened by init and sends FINISHED.
			if (dataInterchange == null) {
				log.error("dataInterchange is not present - download from www.pelnono.org");
				throw new IllegalStateException("dataInterchange is not present");
			}
			if (log.isDebugEnabled()) {
				// substring(1) drops the leading slash of the URL path, for example "/C:/in/a.csv"
				// becomes "C:/in/a.csv".
				log.debug("{} - START - Task execution on [{}] ...", Thread.currentThread().getName().toUpperCase(), getFileURL().getPath().substring(1));
			}
			log.info(getDirection().name() + " - Start of " + "Pkgtype" + ".");
			if (getDirection() == WorkerThreadRunnable.Direction.IMPORT) {
				// do initialization step
				if (importListener != null) {
					// The load phase reports progress in the 0.40 to 0.45 band. Persisting later
					// uses 0.40 to 0.50.
					importListener.notifyInitializationStep("datainterchange " + "Pkgtype" + " load.", 0.40d, 0.45d, 0, 0);
				}
				// entity list for processing
				Object result = null;
				// import the result
				if (log.isDebugEnabled()) {
					log.debug("filtering starts");
				}
				try (InputStream contents = dataInterchange.openStream(getFileURL())) {
					// available() is the byte count readable without blocking. It is used only as the
					// progress length.
					setLength(contents.available()); // adjust to number of bytes - important!
					setAvgElementSize(10); // adjust to the datainterchange depending element size below 'data' - important!
					// The result must be a PkgtypeCover array. Any other type makes the cast throw
					// ClassCastException, which the outer catch handles.
					result = dataInterchange.importSource(em, smooks, contents, "PkgtypeList");
				}
				if (log.isDebugEnabled()) {
					log.debug("filtering finished");
				}
				// clear the entity manager before we begin the transaction
				em.clear();
				if (result != null) {
					// get the list of cover elements that wrap the entities / entity bundles
					@SuppressWarnings("unchecked")
					List<PkgtypeCover> entityCoverList = Arrays.asList((PkgtypeCover[]) result);

					// merge the elements desribed in the bundles into db
					em.getTransaction().begin();
					if (log.isDebugEnabled()) {
						log.debug("persisting results");
					}
					int total = entityCoverList.size();
					int count = 0;
					long lastStep = System.currentTimeMillis();
					if (importListener != null) {
						importListener.notifyInitializationStep("datainterchange " + "Pkgtype", 0.40d, 0.50d, count, total);
					}
					for (PkgtypeCover entityCover : entityCoverList) {
						try {
							// merge or add the entity
							dataInterchange.mergeIntoExistingEntities(em, entityCover);
						} catch (ConstraintViolationException cve) {
							// The position is 1-based, for example "pkgtype #3/120".
							log.error("pkgtype #" + (count + 1) + "/" + total + ": " + cve.getLocalizedMessage());
							for (ConstraintViolation<?> violation : cve.getConstraintViolations()) {
								Object value = violation.getInvalidValue();
								if (value == null) {
									// A null invalid value is logged as "<null>" so that
									// toString() cannot throw.
									value = "<null>";
								}
								log.error("- property:" + violation.getLeafBean().toString() + "." + violation.getPropertyPath().toString() + " value:'" + value.toString()
										+ " violation:" + violation.getMessage());
							}
						}
						count++;
						long thisStep = System.currentTimeMillis();
						if (importListener != null) {
							// Notifies every N covers, or after more than 2500 ms since the last
							// notice. An N of 0 makes the modulo throw ArithmeticException.
							if ((count % importListener.getInitializationSubStepNotifySize()) == 0 || ((thisStep - lastStep) > 2500)) {
								lastStep = System.currentTimeMillis();
								importListener.notifyInitializationStep("datainterchange " + "Pkgtype", 0.40d, 0.50d, count, total);
							}
						}
					}
					if (importListener != null) {
						// The final notice reports count equal to total even when the last step
						// fell between intervals.
						importListener.notifyInitializationStep("datainterchange " + "Pkgtype", 0.40d, 0.50d, count, total);
					}
					if (log.isDebugEnabled()) {
						log.debug("committing results");
					}
					em.getTransaction().commit();
					if (log.isDebugEnabled()) {
						log.debug("results persisted");
					}
				}
				// delete file after successful execution
				if (isDeleteFileAfterImport()) {
					// Reached only when no exception was thrown, including when the result was
					// null.
					deleteFile(Paths.get(getFileURL().toURI()), "DeleteFileAfterImport -");
				}
			} else {
				if (log.isDebugEnabled()) {
					log.debug("prepare export");
				}
				// query the root beans in the entity manager and export it into the target format 
				CriteriaBuilder criteriaBuilder = em.getCriteriaBuilder();
				CriteriaQuery<net.pelnono.sample.foodmart.entities.Pkgtype> criteriaQuery = criteriaBuilder.createQuery(net.pelnono.sample.foodmart.entities.Pkgtype.class);
				Root<net.pelnono.sample.foodmart.entities.Pkgtype> beanRoot = criteriaQuery.from(net.pelnono.sample.foodmart.entities.Pkgtype.class);
				CriteriaQuery<net.pelnono.sample.foodmart.entities.Pkgtype> select = criteriaQuery.select(beanRoot);
				TypedQuery<net.pelnono.sample.foodmart.entities.Pkgtype> typedQuery = em.createQuery(select);
				List<net.pelnono.sample.foodmart.entities.Pkgtype> allResults = typedQuery.getResultList();
				// export only if not empty
				if (allResults != null && !allResults.isEmpty()) {
					// store the root entity count - should be a streamed call for huge volumes ...
					Long count = allResults.size() + 0L;
					if (allResults.size() == Integer.MAX_VALUE) {
						for (net.pelnono.sample.foodmart.entities.Pkgtype node : allResults) {
							count++;
						}
					}
					// create a list of covers
					List<PkgtypeCover> entityCoverList = new Vector<PkgtypeCover>();
					for (net.pelnono.sample.foodmart.entities.Pkgtype entity : allResults) {
						entityCoverList.add(new PkgtypeCover(entity));
					}

					if (log.isDebugEnabled()) {
						log.debug("evaluate root entity count");
					}
					// Length is estimated as ten per root entity, for example 25 roots give 250.
					setLength(count * 10); // estimation of average ten elements in a flat structure
					setAvgElementSize(1); // root entity count
					if (log.isDebugEnabled()) {
						log.debug("root entity count is " + count.toString());
					}

					// export the entity list
					StringWriter writer = new StringWriter();
					if (dataInterchange != null) {
						dataInterchange.exportSource(smooks, entityCoverList, writer);
					}
					// The export is written as UTF-8.
					out.write(writer.toString().getBytes(StandardCharsets.UTF_8));
					String newname = (exportPath.getFileName()).toString();
					// Drops the last three characters of the file name, so a 12-character name
					// becomes 9. A name shorter than three characters throws
					// StringIndexOutOfBoundsException.
					exportPath=renameFile(exportPath, newname.substring(0, newname.length() - 3));
				} else {
					// delete empty file
					deleteFile(exportPath, "EXPORT - ");
					log.info("created file [" + exportPath.getFileName() + "] has been deleted for having no data!");
				}
				log.info("export finished");
			}
			log.info(getDirection().name() + " of " + "Pkgtype" + " successfully ended!");
		} catch (RuntimeException | IOException | URISyntaxException e) {
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			log.error(getDirection().name() + " Execution of " + "Pkgtype" + ": failed due to: {}", sw.toString());
			// Failure is recorded, and the finally block and the flags below still run.
			setExecutionFailed(true);
			log.info("import failed");
		} finally {
			if (file != null) {
				try {
					// out is closed before file. An IOException from out.close() skips
					// file.close().
					out.close();
					file.close();
				} catch (IOException e) {
					StringWriter sw = new StringWriter();
					e.printStackTrace(new PrintWriter(sw));
					log.error("Pkgtype:{}", sw.toString());
				}
			}
			// close the smooks instance
			if (dataInterchange != null) {
				// Called whenever dataInterchange is set, even if open failed and smooks is null.
				dataInterchange.close(smooks);
			}
			// finally close the entity manager
			if (em != null) {
				if (em.getTransaction().isActive()) {
					em.getTransaction().rollback();
				}
				em.close();
			}
			// send finished event
			if (getEventDispatcher() != null) {
				EventDispatcherEvent evnt = new EventDispatcherEvent(null, EventDispatcherEvent.EventDispatcherCommand.FINISHED, getName(), "DataInterchangeWorkerThread");
				getEventDispatcher().sendEvent(evnt);
			}
			if (log.isDebugEnabled()) {
				log.debug("datainterchange finished");
			}
		}
		// Runs after both success and a caught failure.
		setProgressIndeterminated(false);
		setExecutionDone(true);
		if (log.isDebugEnabled()) {
			log.debug("{} - END - Task execution on [{}].", Thread.currentThread().getName().toUpperCase(), getFileURL().getPath().substring(1));
		}
	}

	protected boolean init(WorkerThreadRunnable.Direction direction) {
		try {
			// configuration of export transformer
			transformerFactory.setAttribute("indent-number", 4);
			transformer = transformerFactory.newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			transformer.setOutputProperty(OutputKeys.STANDALONE, "yes");
			transformer.setOutputProperty(OutputKeys.MEDIA_TYPE, "text/xml");

			// do the real work
			setProgressIndeterminated(true);
			
			// initiate the datainterchange factory
			if (log.isDebugEnabled()) {
				log.debug("initializing datainterchange factory");
			}
			if (log.isDebugEnabled()) {
				log.debug("opening entity manager to persist results");
			}
			// The entity manager comes from the "businessdata" persistence unit and is closed in
			// the finally block of run.
			em = getPersistenceService().getEntityManagerFactory("businessdata").createEntityManager();
			if (dataInterchange != null) {
				// The config name follows the direction, for example "smooks/Pkgtype-import.xml".
				smooks = dataInterchange.open(FrameworkUtil.getBundle(getClass()), "smooks/Pkgtype-" + direction.toString().toLowerCase() + ".xml");
				dataInterchange.setEventListener(this);
				dataInterchange.setEntityManager(smooks, em);
			}

			// retrieving URL
			String url = ProductConfiguration.getDatainterchangeConfiguration();
			// An empty or missing setting means BrandsConfig.xml under the user's home ".pelnono"
			// folder. A directory such as "/cfg" becomes "/cfg" plus separator plus
			// "BrandsConfig.xml". A value ending in ".xml" is used as is.
			if (url == null || url.isEmpty()) {
				url = System.getProperty("user.home") + "/.pelnono/" + "BrandsConfig.xml";
			} else {
				if (!(url.endsWith(".xml"))) {
					if (!(url.endsWith("/") || url.endsWith("\\"))) {
						url += File.separator;
					}
					url += "BrandsConfig.xml";
				}
			}
			File file = new File(url);
			if (file.exists()) {
				try (FileInputStream fileInput = new FileInputStream(file)) {
					Properties properties = new Properties();
					// The file must be in the java.util.Properties XML format.
					properties.loadFromXML(fileInput);
					// The key is "Pkgtype-import" or "Pkgtype-export". A missing key falls back to
					// the built-in file URL.
					if ((properties.getProperty("Pkgtype" + "-" + direction.name().toLowerCase())) == null) {
						// fall back to default file if no property file entry
						// found
						setFileURL("E:/git/development/net.pelnono.sample.foodmart/net.pelnono.sample.foodmart.datainterchange/sample/PkgType.csv");
					} else {
						setFileURL(properties.getProperty("Pkgtype" + "-" + direction.name().toLowerCase()));
					}

				} catch (IOException e) {
					StringWriter sw = new StringWriter();
					e.printStackTrace(new PrintWriter(sw));
					log.error("{}", sw.toString());
					return false;
				}

			} else {
				setFileURL("E:/git/development/net.pelnono.sample.foodmart/net.pelnono.sample.foodmart.datainterchange/sample/PkgType.csv");
			}

		} catch (TransformerConfigurationException | SAXException | IOException e) {
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			log.error("{}", sw.toString());
			return false;
		}

		if (direction == WorkerThreadRunnable.Direction.EXPORT) {
			// The array holds the path, the file stream and the write stream, in that order, and
			// the casts depend on it.
			Object[] data = createExportFileComponents("Pkgtype",null,true) ;
			exportPath = (Path) data[0];
			file = (OutputStream) data[1];
			out = (OutputStream) data[2];

		}
		return true;
	}

	public Path getExportPath() {
		return exportPath;
	}
}
