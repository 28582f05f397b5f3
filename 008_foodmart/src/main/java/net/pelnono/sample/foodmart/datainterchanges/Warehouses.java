/*
 * Runs one Warehouses data interchange on a worker thread: it either imports warehouse classes
 * from an XML source into the business database or exports all stored ones to a file. run first
 * calls init, which opens the entity manager, opens the interchange configuration for the current
 * direction, resolves the file URL from a properties file and, for export, creates the output
 * streams. Import parses the source into WarehouseClassCover objects and merges each one inside a
 * single transaction, reporting progress to an optional listener. Export queries every
 * WarehouseClass, wraps each in a cover and writes the serialized text. The finally block in run
 * releases every resource and signals FINISHED.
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

import net.pelnono.sample.foodmart.entities.WarehouseClass;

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
 * The instance initializer names this runnable Warehouses, and getName() later labels the FINISHED
 * event sent from the finally block of run.
 */
public class Warehouses extends WorkerThreadRunnable {
	
	{{ setName("Warehouses"); }}

	/**
	 * Uses a shared logger named dataInterchange rather than one named after the class.
	 */
	private static final Logger log = org.slf4j.LoggerFactory.getLogger("dataInterchange");

	/**
	 * This must be injected before run, because run throws when it is still null.
	 */
	private	IDataInterchange dataInterchange;
	/**
	 * Opened by init and closed in the finally block of run, so each run gets a fresh entity
	 * manager.
	 */
	private EntityManager em;
	/**
	 * The export file stream and its wrapping output stream are set only for EXPORT; the finally
	 * block closes out first and then file.
	 */
	private OutputStream file;
	private OutputStream out;
	private Path exportPath;

	private TransformerFactory transformerFactory = TransformerFactory.newInstance();
	private Transformer transformer;
	/**
	 * This handle is returned by dataInterchange.open, passed to every import, export and entity
	 * manager call, and closed in the finally block.
	 */
	private Object smooks;

	public IDataInterchange getDataInterchange() {
		return dataInterchange;
	}

	public void setDataInterchange(IDataInterchange dataInterchange) {
		this.dataInterchange = dataInterchange;
	}

	/** {@inheritDoc} **/
	@Override
	public void run() {
		// Runs without a progress listener, so every notifyInitializationStep call is skipped.
		run(null);
	}

	/**
	 * The listener receives progress as fractions of a larger initialization: 0.40 to 0.45 while
	 * loading and 0.40 to 0.5 while persisting.
	 */
	public void run(IEntityImportInitializationListener importListener) {
		try {
			// init opens the entity manager and, for export, the output file. A failed init fails
			// the run, so the finally block closes them and sends FINISHED, and execution is
			// marked done.
			if (!init(getDirection())) {
				throw new IllegalStateException("initialization of Warehouses failed");
			}
			if (dataInterchange == null) {
				log.error("dataInterchange is not present - download from www.interchange-vendor.example");
				throw new IllegalStateException("dataInterchange is not present");
			}
			if (log.isDebugEnabled()) {
				log.debug("{} - START - Task execution on [{}] ...", Thread.currentThread().getName().toUpperCase(), getFileURL().getPath().substring(1));
			}
			log.info(getDirection().name() + " - Start of Warehouses.");
			if (getDirection() == WorkerThreadRunnable.Direction.IMPORT) {
				if (importListener != null) {
					importListener.notifyInitializationStep("datainterchange Warehouses load.", 0.40, 0.45, 0, 0);
				}
				Object result = null;
				if (log.isDebugEnabled()) {
					log.debug("filtering starts");
				}
				InputStream contents = dataInterchange.openStream(getFileURL());
				// available() gives the bytes readable without blocking, and that count serves as
				// the progress length, with an average element size of 80.
				setLength(contents.available());
				setAvgElementSize(80);
				result = dataInterchange.importSource(em, smooks, contents, "WarehouseClassList");

				if (log.isDebugEnabled()) {
					log.debug("filtering finished");
				}
				// Clears the persistence context so that the merges start from no managed
				// entities.
				em.clear();
				if (result != null) {
					// The import result must be a WarehouseClassCover array; any other type raises
					// ClassCastException, which the outer catch logs before marking the execution
					// failed.
					List<WarehouseClassCover> entityCoverList = Arrays.asList((WarehouseClassCover[])result);
					// One transaction covers all merges, so the commit happens after the loop, and
					// a failure rolls back every merge in the finally block.
					em.getTransaction().begin();
					if (log.isDebugEnabled()) {
						log.debug("persisting results");
					}
					int total = 0;
					int count = 0;
					total = entityCoverList.size();
					count = 0;
					long thisStep;
					long lastStep = System.currentTimeMillis();
					if (importListener != null) {
						importListener.notifyInitializationStep("datainterchange Warehouses", 0.40, 0.5, count, total);
					}
					for (WarehouseClassCover entityCover : entityCoverList) {
						try {
							dataInterchange.mergeIntoExistingEntities(em, entityCover);
						} catch (ConstraintViolationException cve) {
							log.error("warehouseClass #" + (count + 1) + "/" + total + ": " + cve.getLocalizedMessage());
							for (ConstraintViolation<?> violation : cve.getConstraintViolations()) {
								Object value = violation.getInvalidValue();
								if (value == null) {
									value = "<null>";
								}
								log.error("- property:" + violation.getLeafBean().toString() + "." + violation.getPropertyPath().toString() + " value:'" + value.toString() + " violation:" + violation.getMessage());
							}
						}
						++count;
						thisStep = System.currentTimeMillis();
						// Progress is reported every getInitializationSubStepNotifySize() items or
						// after more than 2500 ms of silence; with a size of 100, the reports fall
						// at counts 100, 200 and so on, plus any slow gaps.
						if (importListener != null && (count % importListener.getInitializationSubStepNotifySize() == 0 || (thisStep - lastStep) > 2500)) {
							lastStep = System.currentTimeMillis();
							importListener.notifyInitializationStep("datainterchange Warehouses", 0.40, 0.5, count, total);
						}
					}
					// A final report after the loop shows count equal to total even when the last
					// step fell between notification points.
					if (importListener != null) {
						importListener.notifyInitializationStep("datainterchange Warehouses", 0.40, 0.5, count, total);
					}

					if (log.isDebugEnabled()) {
						log.debug("committing results");
					}
					em.getTransaction().commit();
					if (log.isDebugEnabled()) {
						log.debug("results persisted");
					}
				}
				if (isDeleteFileAfterImport()) {
					deleteFile(Paths.get(getFileURL().toURI()), "DeleteFileAfterImport -");
				}

			} else {
				if (log.isDebugEnabled()) {
					log.debug("prepare export");
				}
				CriteriaBuilder criteriaBuilder = em.getCriteriaBuilder();
				CriteriaQuery<WarehouseClass> criteriaQuery = criteriaBuilder.createQuery(WarehouseClass.class);
				Root<WarehouseClass> beanRoot = criteriaQuery.from(WarehouseClass.class);
				CriteriaQuery<WarehouseClass> select = criteriaQuery.select(beanRoot);
				TypedQuery<WarehouseClass> typedQuery = em.createQuery(select);
				List<WarehouseClass> allResults = typedQuery.getResultList();
				if(allResults!=null && !allResults.isEmpty()) {
					Long count = Long.valueOf(allResults.size());
					
					if (allResults.size() == Integer.MAX_VALUE) {
						for (final WarehouseClass wc : allResults) {
							++count;
						}
					}
					
					List<WarehouseClassCover> entityCoverList = new Vector<WarehouseClassCover>(); 
					for(WarehouseClass entity:allResults){
						entityCoverList.add(new WarehouseClassCover(entity));
					}
					
					if (log.isDebugEnabled()) {
						log.debug("evaluate root entity count");
					}
					
					// For export, progress length is the root count times 80 with an element size
					// of 1; for example, 50 warehouse classes give a length of 4000.
					setLength(count.longValue() * 80);
					setAvgElementSize(1);
					if (log.isDebugEnabled()) {
						log.debug("root entity count is " + count.toString());
					}
					StringWriter writer = new StringWriter();
					if (dataInterchange != null) {
						dataInterchange.exportSource(smooks, entityCoverList, writer);
	
					}
					// The whole export is built in memory by the StringWriter and written to the
					// file in one UTF-8 write.
					out.write(writer.toString().getBytes(StandardCharsets.UTF_8));
					
					// file renaming
					String newname = exportPath.getFileName().toString();
					// Drops the last three characters of the exported file's name and renames the
					// file to the result; a 12-character name keeps its first 9.
					newname = newname.substring(0, newname.length() - 3);
					exportPath =renameFile(exportPath, newname); 
				}
				else{
					// When no rows exist, the export file that init already created is deleted, so
					// no empty file remains.
					deleteFile(exportPath, "EXPORT - ");
					log.info("created file ["+exportPath.getFileName()+"] has been deleted for having no data!");
				}
				log.info("export finished");
			}
			log.info(getDirection().name() + " of Warehouses successfully ended!");
		} catch (RuntimeException | IOException | URISyntaxException e) {
			final StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			log.error(getDirection().name() + " Execution of Warehouses: failed due to: {}", sw.toString());
			setExecutionFailed(true);
			log.info("import failed");
		} finally {
			// out is closed before file, because out is the stream written to at the export step.
			if(file!=null){
				try {
					out.close();
					file.close();
				} catch (IOException e) {
					final StringWriter sw = new StringWriter();
					e.printStackTrace(new PrintWriter(sw));
					log.error("Warehouses:{}", sw.toString());
				}
			}
			if(dataInterchange!=null) {
				dataInterchange.close(smooks);
			}
			if(em!=null){
				// The transaction is still active only when a failure hit between begin and
				// commit, so the rollback undoes those partial merges.
				if (em.getTransaction().isActive()) {
					em.getTransaction().rollback();
				}
				em.close();
			}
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
		// These steps run after both success and a caught failure, so execution is always marked
		// done for those outcomes.
		setProgressIndeterminated(false);
		setExecutionDone(true);
		if (log.isDebugEnabled()) {
			log.debug("{} - END - Task execution on [{}].", Thread.currentThread().getName().toUpperCase(), getFileURL().getPath().substring(1));
		}
	}

	/**
	 * Returns false when the transformer setup, the interchange opening or the reading of the
	 * configuration fails, and run turns that result into an IllegalStateException.
	 */
	protected boolean init(Direction direction) {
		try {
			// Configures an indenting UTF-8, standalone, text/xml transformer with an indent of
			// four spaces.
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
			
			// Entity managers come from the businessdata persistence unit of the persistence
			// service.
			em = getPersistenceService().getEntityManagerFactory("businessdata").createEntityManager(); 
			if(dataInterchange!=null) {
				// The configuration resource name is chosen from the lowercased direction text, so
				// import and export use separate configuration files.
				smooks = dataInterchange.open(FrameworkUtil.getBundle(getClass()), "smooks/Warehouses-" + direction.toString().toLowerCase() + ".xml");
				dataInterchange.setEventListener(this);
				dataInterchange.setEntityManager(smooks, em);
			}
			// Resolves the configuration file location. An empty or missing setting falls back to
			// BasicDataConfig.xml under .pelnono in the user's home. A value ending in .xml is
			// used as given. Any other value is treated as a directory, gaining a separator if
			// needed; for example, /opt/cfg becomes /opt/cfg/BasicDataConfig.xml.
			String url = ProductConfiguration.getDatainterchangeConfiguration();
			if(url==null || url.isEmpty()){
				url = System.getProperty("user.home") +"/" + ".pelnono/" + "BasicDataConfig.xml";
			} else if(!url.endsWith(".xml")){
				if(!url.endsWith("/") && !url.endsWith("\\")) {
					url = url + File.separator;
				}
				url = url + "BasicDataConfig.xml";
			}
			
			File file = new File(url);
			if(file.exists()) {
				try {
					Properties properties = new Properties();
					try (FileInputStream fileInput = new FileInputStream(file)) {
						properties.loadFromXML(fileInput);
					}
					// The key is Warehouses- plus the lowercased direction name, for example
					// Warehouses-import. When the key is absent, the built-in default file URL is
					// used, the same as when no configuration file exists.
					if ((properties.getProperty("Warehouses-" + direction.name().toLowerCase())) == null) {
						setFileURL("E:/git/development/net.pelnono.sample.foodmart/net.pelnono.sample.foodmart.datainterchange/smooks-resources/warehouses.xml");
					} else {
						setFileURL(properties.getProperty("Warehouses-" + direction.name().toLowerCase()));
					}
				} catch (IOException e) {
					final StringWriter sw = new StringWriter();
					e.printStackTrace(new PrintWriter(sw));
					log.error("{}", sw.toString());
					return false;
				}
			} else {
				setFileURL("E:/git/development/net.pelnono.sample.foodmart/net.pelnono.sample.foodmart.datainterchange/smooks-resources/warehouses.xml");
			}
		} catch (TransformerConfigurationException | SAXException | IOException e) {
			final StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			log.error("{}", sw.toString());
			return false;
		} 

		if (direction == WorkerThreadRunnable.Direction.EXPORT) {
			// For export, the helper returns the target path, the file stream and the output
			// stream in that order, and the casts depend on that order.
			Object[] data = createExportFileComponents("WarehouseClass",null,true);
			this.exportPath = (Path) data[0];
			this.file = (OutputStream) data[1];
			this.out = (OutputStream) data[2];
			
		}

		return true;
	}

	public Path getExportPath() {
		return exportPath;
	}

}
