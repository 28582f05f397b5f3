/*
 * Runs one Gtin data interchange job on a worker thread. The job either imports a file into the
 * business data store or exports every stored Gtin entity to a file. setDataInterchange must be
 * called before run. run(listener) calls init first, which fills the shared fields: transformer,
 * entity manager, Smooks handle, file URL and, for export, the output streams. run then uses those
 * fields and releases them in its finally block. Import merges parsed GtinCover objects in one
 * transaction, and export serializes wrapped entities as UTF-8. Failures are logged and flag the
 * run as failed, and a FINISHED event is sent either way.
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

public class Gtin extends WorkerThreadRunnable {
	
	/**
	 * The name set here is sent as the source of the FINISHED event at the end of run.
	 */
	public Gtin() {
		super();
		setName("Gtin");
	}
	
	private static final Logger log 					= LoggerFactory.getLogger("dataInterchange");
	/**
	 * Must be set before run. When it is null, init skips opening Smooks and run then fails right
	 * after init.
	 */
	private IDataInterchange dataInterchange;
	/**
	 * Created in init from the "businessdata" factory and closed in run's finally block, after
	 * rolling back any transaction still active.
	 */
	private EntityManager em;
	/**
	 * Set only for export, from createExportFileComponents. The finally block closes out first and
	 * then file, but only when file is non-null.
	 */
	private java.io.OutputStream file;
	private java.io.OutputStream out;
	/**
	 * After a successful export this holds the renamed path. When there is no data, the file at
	 * this path is deleted.
	 */
	private Path exportPath;
		
	private TransformerFactory transformerFactory 		= TransformerFactory.newInstance();
	private Transformer transformer;
	/**
	 * Handle returned by dataInterchange.open. It is passed back to importSource, exportSource and
	 * setEntityManager, and finally to close.
	 */
	private Object smooks;
	
	/**
	 * @return the dataInterchange
	 */
	public IDataInterchange getDataInterchange() {
		return dataInterchange;
	}

	/**
	 * @param dataInterchange the dataInterchange to set
	 */
	public void setDataInterchange(IDataInterchange dataInterchange) {
		this.dataInterchange = dataInterchange;
	}
	
	@Override
	public void run() {
		// No listener is passed, so no progress steps are reported.
		run(null);
	}
	
	/**
	 * listener may be null, and every notification checks for that. The raw cast of the import
	 * result to GtinCover[] is why unchecked warnings are suppressed.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void run(IEntityImportInitializationListener importListener) {
		try {
			// init must run first: it opens the entity manager and the Smooks configuration,
			// resolves the file URL and, for export, creates the output streams. A failure fails
			// the run, so the finally block closes them and sends FINISHED.
			if (!init(getDirection())) {
				// Thrown so the catch below logs it and marks the run failed instead of continuing
				// with half-set fields.
				throw new IllegalStateException("initialization of Gtin failed");
			}
			if(dataInterchange == null) {
				log.error("dataInterchange is not present - download from www.datainterchange.example");
				throw new IllegalStateException("dataInterchange is not present");
			}
			if(log.isDebugEnabled()) {
				// substring(1) drops the first character of the URL path, e.g. "/data/Gtin.csv" is
				// logged as "data/Gtin.csv".
				log.debug("{} - START - Task execution on [{}] ...",
						Thread.currentThread().getName().toUpperCase(),
						getFileURL().getPath().substring(1));
			}
			log.info(getDirection().name() + " - Start of Gtin.");
			if (getDirection() == Direction.IMPORT) {
				if(importListener != null)
					importListener.notifyInitializationStep(
							"datainterchange Gtin load.", 0.40, 0.45, 0, 0);
				
				Object result = null;
				
				if(log.isDebugEnabled()) {
					log.debug("filtering starts");
				}
				InputStream contents = dataInterchange.openStream(getFileURL());
				// available() is only an estimate of the stream's bytes. Together with an average
				// element size of 10, it sizes the progress bar.
				setLength(contents.available());
				setAvgElementSize(10L);
				result = dataInterchange.importSource(em,smooks,contents,"GtinList");
				if(log.isDebugEnabled()) {
					log.debug("filtering finished");
				}
				// Detaches every entity the persistence context picked up while parsing, so the
				// merges below start from an empty context.
				em.clear();
				if (result != null) {
					List<GtinCover> entityCoverList = Arrays.asList((GtinCover[]) result);
				
					// All covers are merged in a single transaction. A constraint violation on one
					// cover is logged and skipped. Any other exception leaves the loop, and the
					// finally block rolls everything back.
					em.getTransaction().begin();
					if(log.isDebugEnabled()) {
						log.debug("persisting results");
					}
					int total = entityCoverList.size(), count = 0;
					long lastStep = System.currentTimeMillis();
					if(importListener != null) {
						importListener.notifyInitializationStep(
							"datainterchange Gtin", 0.40, 0.50, count, total);
					}
					for (GtinCover entityCover : entityCoverList) {
						try {
							dataInterchange.mergeIntoExistingEntities(em, entityCover);
						} catch (ConstraintViolationException cve) {
							// count+1 is the 1-based position, e.g. the third of ten covers logs
							// "gtin #3/10".
							log.error("gtin" + " #" + (count + 1) + "/" + total
									+ ": " + cve.getLocalizedMessage());
							for (ConstraintViolation<?> violation : cve
									.getConstraintViolations()) {
								Object value = violation.getInvalidValue();
								if(value==null) {
									value = "<null>";
								}
								log.error("- property:"
										+ violation.getLeafBean().toString() + "."
										+ violation.getPropertyPath().toString()
										+ " value:'" + value.toString()
										+ " violation:" + violation.getMessage());
							}
						}
						count++;
						long thisStep = System.currentTimeMillis();
						// Reports every N items or after more than 2.5 s without a report. With
						// N=100 and 250 items, reports fire at 100 and 200 (plus any timed ones),
						// and the closing call below adds 250.
						if(importListener != null && 
						   (count % importListener.getInitializationSubStepNotifySize() == 0
						    || (thisStep - lastStep > 2500))) {
							lastStep = System.currentTimeMillis();
							importListener.notifyInitializationStep(
								"datainterchange Gtin", 0.40, 0.50, count, total);
						}
					}
					// Ensures the listener always ends on count == total, even when total is not a
					// multiple of the notify size.
					if(importListener != null) {
						importListener.notifyInitializationStep(
							"datainterchange Gtin", 0.40, 0.50, count, total);
					}
					if(log.isDebugEnabled()) {
						log.debug("committing results");
					}
					em.getTransaction().commit();
					if(log.isDebugEnabled()) {
						log.debug("results persisted");
					}
				}
				// This also runs when the import result was null.
				if (isDeleteFileAfterImport())
					deleteFile(Paths.get(getFileURL().toURI()),
							"DeleteFileAfterImport -");
			} else {
				
				if(log.isDebugEnabled()) {
					log.debug("prepare export");
				}
				// Selects every Gtin entity with no filter or ordering.
				CriteriaBuilder criteriaBuilder = em.getCriteriaBuilder();
				CriteriaQuery<net.pelnono.sample.foodmart.entities.Gtin> criteriaQuery = criteriaBuilder.createQuery(net.pelnono.sample.foodmart.entities.Gtin.class);
				Root<net.pelnono.sample.foodmart.entities.Gtin> beanRoot = criteriaQuery.from(net.pelnono.sample.foodmart.entities.Gtin.class);
				
				CriteriaQuery<net.pelnono.sample.foodmart.entities.Gtin> select = criteriaQuery.select(beanRoot);
			
				TypedQuery<net.pelnono.sample.foodmart.entities.Gtin> typedQuery = em.createQuery(select);
				List<net.pelnono.sample.foodmart.entities.Gtin> allResults = typedQuery.getResultList();
				
				// delete the export file when there are no results to export
				if (allResults != null && !allResults.isEmpty()) {
					Long count = (long)allResults.size();
					if(allResults.size()==Integer.MAX_VALUE){
						for (net.pelnono.sample.foodmart.entities.Gtin allResult : allResults) {
							count++;
						}
					}
					
					// Each entity is wrapped in a GtinCover because exportSource works on covers.
					// The wrapped entities have no changed flags set.
					List<GtinCover> entityCoverList = new Vector<GtinCover>();
					for (net.pelnono.sample.foodmart.entities.Gtin entity : allResults) {
						entityCoverList.add(new GtinCover(entity));
					}
					
					if(log.isDebugEnabled()) {
						log.debug("evaluate root entity count");
					}
					
					
					// One progress unit per entity times ten, e.g. 25 entities give a length of
					// 250.
					setLength(count*10L);
					setAvgElementSize(1L);
					
					if(log.isDebugEnabled()) {
						log.debug("root entity count is {}", count.toString());
					}
					
					// The whole export is built in memory as a string and then written to out as
					// UTF-8 bytes in one call.
					java.io.StringWriter writer = new java.io.StringWriter();
					if(dataInterchange!=null) {
						dataInterchange.exportSource(smooks, entityCoverList, writer);
					}
					out.write(writer.toString().getBytes(StandardCharsets.UTF_8));
					
					String newname = exportPath.getFileName().toString();
					// Drops the last three characters of the file name, e.g. a 12-character name
					// keeps its first 9. The returned path replaces exportPath.
					exportPath = renameFile(exportPath,
							newname.substring(0, newname.length() - 3));
				}else {
					// With no rows, the already-created export file is removed rather than left
					// empty.
					deleteFile(exportPath,"EXPORT - ");
					log.info("created file [{}] has been deleted for having no data!",exportPath.getFileName());
				}
				
				log.info("export finished");
			}
			log.info(getDirection().name() + " of Gtin"
					+ " successfully ended!");
		} catch (RuntimeException | IOException | URISyntaxException e) {
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			log.error(getDirection().name() + " Execution of Gtin"
					+ ": failed due to: {}", sw.toString());
			setExecutionFailed(true);
			log.info("import failed");
		} finally {
			if (file != null) {
				try {
					// out is closed before the underlying file stream. A failure here is only
					// logged.
					out.close();
					file.close();
				} catch (IOException e) {
					StringWriter sw = new StringWriter();
					e.printStackTrace(new PrintWriter(sw));
					log.error("Gtin:{}", sw.toString());
				}
			}
			if (dataInterchange != null) {
				dataInterchange.close(smooks);
			}
			if (em != null) {
				// Still active only when the import stopped before commit. The rollback drops
				// every merge done in this run.
				if (em.getTransaction().isActive())
					em.getTransaction().rollback();
				em.close();
			}
			if (getEventDispatcher() != null) {
				EventDispatcherEvent evnt = new EventDispatcherEvent(null,
						EventDispatcherEvent.EventDispatcherCommand.FINISHED,
						getName(), "DataInterchangeWorkerThread");
				getEventDispatcher().sendEvent(evnt);
			}
			if(log.isDebugEnabled()) {
				log.debug("datainterchange finished");
			}
		}
		// Reached after both success and caught failures, so the caller sees the run as done
		// either way.
		setProgressIndeterminated(false);
		setExecutionDone(true);
		if(log.isDebugEnabled()) {
			log.debug("{} - END - Task execution on [{}].",
				Thread.currentThread().getName().toUpperCase(),
					getFileURL().getPath().substring(1));
		}
	}

	/**
	 * Prepares one run. It returns false only when transformer, SAX or I/O setup fails. In that
	 * case the run fails.
	 */
	protected boolean init(Direction direction) {
		try {
			// "indent-number" is a factory attribute, so it must be set before newTransformer
			// creates the transformer.
			transformerFactory.setAttribute("indent-number", 4);
			transformer = transformerFactory.newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.setOutputProperty(OutputKeys.ENCODING, StandardCharsets.UTF_8.displayName());
			transformer.setOutputProperty(OutputKeys.STANDALONE, "yes");
			transformer.setOutputProperty(OutputKeys.MEDIA_TYPE, "text/xml");
			
			// Progress stays indeterminate until run clears it after the finally block.
			setProgressIndeterminated(true);
			if(log.isDebugEnabled()) {
				log.debug("initializing datainterchange factory");
			}
			// initialize jpa entity manager to persist dataInterchange results
			// in context of businessdata
			if(log.isDebugEnabled()) {
				log.debug("opening entity manager to persist results");
			}
			em = getPersistenceService().getEntityManagerFactory("businessdata").createEntityManager();

			if(dataInterchange!=null) {
				// The config resource depends on the direction, e.g. IMPORT loads
				// "smooks/Gtin-import.xml" from this class's bundle.
				smooks = dataInterchange.open(FrameworkUtil.getBundle(this.getClass()),"smooks/Gtin-"+direction.toString().toLowerCase()+".xml");
				// This runnable receives the interchange's events, and the Smooks handle gets the
				// same entity manager run uses.
				dataInterchange.setEventListener(this);
				dataInterchange.setEntityManager(smooks, em);
			}

			// An empty setting falls back to ~/.pelnono/. A value not ending in ".xml" is treated as
			// a directory, e.g. "/opt/conf" becomes "/opt/conf/BrandsConfig.xml" on Unix.
			String url = ProductConfiguration.getDatainterchangeConfiguration();
			if (url == null || url.isEmpty())
				url = System.getProperty("user.home") + "/.pelnono/";

			if (!url.endsWith(".xml")) {
				if (!url.endsWith("/") && !url.endsWith("\\"))
					url += File.separator;
				url += "BrandsConfig.xml";
			}
			// This file only selects the data file URL. It is unrelated to the Smooks
			// configuration opened above.
			File file = new File(url);
			if (file.exists()) {
				try {
					Properties properties = new Properties();
					try (FileInputStream fileInput = new FileInputStream(file)) {
						// Expects the XML properties format, not plain key=value text.
						properties.loadFromXML(fileInput);
					}
					// The key is "Gtin-import" or "Gtin-export". A missing key or a missing file
					// falls back to the built-in sample path. An IOException here is logged and
					// fails init.
					if (properties.getProperty("Gtin"
							+ "-" + direction.name().toLowerCase()) == null) {
						// default behavior
						setFileURL("E:/git/development/net.pelnono.sample.foodmart/net.pelnono.sample.foodmart.datainterchange/sample/Gtin.csv");
					} else {
						setFileURL(properties.getProperty("Gtin"
								+ "-"
								+ direction.name().toLowerCase()));
					}
				} catch (IOException e) {
					StringWriter sw = new StringWriter();
					e.printStackTrace(new PrintWriter(sw));
					log.error("{}", sw.toString());
					return false;
				}
			} else {
				setFileURL("E:/git/development/net.pelnono.sample.foodmart/net.pelnono.sample.foodmart.datainterchange/sample/Gtin.csv");
			}
		} catch (TransformerConfigurationException
				| SAXException | IOException e) {
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			log.error("{}", sw.toString());
			return false;
		}

		if (direction == Direction.EXPORT) {

			// The returned array holds, in order, the export path, the file stream and the stream
			// written to.
			Object data[] = createExportFileComponents("Gtin", null, true);
			exportPath = (Path) data[0];
			file = (java.io.OutputStream) data[1];
			out = (java.io.OutputStream) data[2];
		}
		return true;
	}

	/**
	 * After a successful export this is the renamed path.
	 */
	public Path getExportPath() {
		return exportPath;
	}
}
