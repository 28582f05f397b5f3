/*
 * Runs one import or export of Brandowner entities on a worker thread through an IDataInterchange,
 * with the direction decided by getDirection. run first calls init, which builds the XML
 * transformer, opens an entity manager on the "businessdata" factory, opens a processing
 * configuration chosen by direction, resolves the data file from an XML properties file and, for
 * export only, creates the output file streams. Import reads the file into BrandownerCover objects
 * and merges them all in one transaction with progress reports; export loads every Brandowner,
 * wraps each in a cover, writes the result as UTF-8 and renames the file, or deletes it when there
 * is no data. The fields init sets are shared with run, whose finally block closes the streams,
 * the processing handle and the entity manager and sends a FINISHED event.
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

public class Brandowner extends WorkerThreadRunnable {
	
	public Brandowner() {
		// The name is the source of the FINISHED event sent at the end of run.
		setName("Brandowner");
	}

	private static final Logger log = LoggerFactory.getLogger("dataInterchange");

	/** the data interchange instance. */
	private IDataInterchange dataInterchange;

	/** the entity manager used to persist the entities if import direction is active */
	private EntityManager em;

	/** the export file output components */
	private OutputStream file;
	private OutputStream out;
	private Path exportPath;
	
	/** the java-to-xml transformer */
	private TransformerFactory transformerFactory = TransformerFactory.newInstance();
	private Transformer transformer;

	/** the open smooks instance. */
	private Object smooks;

	public IDataInterchange getDataInterchange() {
		return dataInterchange;
	}

	/**
	 * Sets the dataInterchange service.
	 * 
	 * @param dataInterchange
	 */
	public void setDataInterchange(final IDataInterchange dataInterchange) {
		this.dataInterchange = dataInterchange; 
	}
	
	@Override
	public void run() {
		// No listener is passed, so every progress notification in run is skipped.
		run(null);
	}

	/**
	 * The listener may be null; each notification below checks it first.
	 */
	public void run(IEntityImportInitializationListener importListener) {
		// this executes the task.
		try {
			// A failed init or a missing dataInterchange fails the run, so the finally block
			// still closes what init opened and sends FINISHED.
			if (!init(getDirection())) {
				throw new IllegalStateException("initialization of Brandowner failed");
			}
			// init still returns true without dataInterchange, so this check comes after the
			// entity manager and any export file are open, and the finally block closes them.
			if (dataInterchange == null) {
				log.error("dataInterchange is not present - download from www.vendor.example");
				throw new IllegalStateException("dataInterchange is not present");
			}
			if (log.isDebugEnabled()) {
				log.debug("{} - START - Task execution on [{}] ...", Thread
						.currentThread().getName().toUpperCase(), getFileURL()
						.getPath().substring(1));
			}
			log.info("{} - Start of Brandowner.", getDirection().name());
			if (getDirection() == Direction.IMPORT) {
				if (importListener != null) {
					importListener.notifyInitializationStep("datainterchange Brandowner load.", 0.4, 0.45, 0, 0);
				}
				Object result = null;
				if (log.isDebugEnabled()) {
					log.debug("filtering starts");
				}
				InputStream contents = dataInterchange.openStream(getFileURL());

				// The number of bytes available right away is used as the job length for progress,
				// with an average element size of 10.
				setLength(contents.available());
				setAvgElementSize(10);
				result = dataInterchange.importSource(em, smooks, contents,
						"BrandownerList");
				if (log.isDebugEnabled()) {
					log.debug("filtering finished");
				}
				// Clearing detaches everything the import loaded, so the merges that follow start
				// from an empty persistence context.
				em.clear();
				if (result != null) {
					List<BrandownerCover> entityCoverList = Arrays.asList((BrandownerCover[]) result);
					// All covers are merged in one transaction that is committed only after the
					// loop; a failure in between leaves it active, and the finally block rolls it
					// back.
					em.getTransaction().begin();
					if (log.isDebugEnabled()) {
						log.debug("persisting results");
					}
					
					int total = entityCoverList.size();
					int count = 0;
					long lastStep = System.currentTimeMillis();
					if (importListener != null) {
						importListener.notifyInitializationStep("datainterchange Brandowner", 0.4, 0.5, count, total);
					}
					for (BrandownerCover entityCover : entityCoverList) {
						try {
							dataInterchange.mergeIntoExistingEntities(em, entityCover);
						}
						catch (ConstraintViolationException cve) {
							log.error("brandowner #{}/{}: {}", count + 1, total, cve.getLocalizedMessage());
							for(ConstraintViolation<?> violation : cve.getConstraintViolations()) {
								Object value = violation.getInvalidValue();
								if (value == null) {
									value = "<null>";
								}
								log.error("- property:{}.{} value:'{} violation:{}", violation.getLeafBean().toString(), violation.getPropertyPath().toString(), value.toString(), violation.getMessage());
							}
						}
						
						count++;
						long thisStep = System.currentTimeMillis();
						// Progress is reported every N-th cover or after more than 2500 ms without
						// a report; with N = 100 and 250 covers, reports come at 0, 100, 200 and,
						// after the loop, 250, plus any time-based ones.
						if (importListener != null && 
							(count % importListener.getInitializationSubStepNotifySize() == 0 					
							|| thisStep - lastStep > 2500)) {
							lastStep = System.currentTimeMillis();
							importListener.notifyInitializationStep("datainterchange Brandowner", 0.4, 0.5, count, total);
						}
					}
					// The closing report makes count equal total even when total is not a multiple
					// of the notify size.
					if (importListener != null) {
						importListener.notifyInitializationStep("datainterchange Brandowner", 0.4, 0.5, count, total);
					}
					if (log.isDebugEnabled()) {
						log.debug("committing results");
					}
					em.getTransaction().commit();
					if (log.isDebugEnabled()) {
						log.debug("results persisted");
					}
				}

				// The source file is deleted only after the commit, and also when the import
				// returned no result.
				if (isDeleteFileAfterImport()) {
					deleteFile(Paths.get(getFileURL().toURI()), "DeleteFileAfterImport -");
				}
			} else {
				if (log.isDebugEnabled()) {
					log.debug("prepare export");
				}
				// The criteria query selects every Brandowner row, with no filter or order, and
				// loads them all into memory.
				CriteriaBuilder criteriaBuilder = em.getCriteriaBuilder();
	 
				CriteriaQuery<net.pelnono.sample.foodmart.entities.Brandowner> criteriaQuery = criteriaBuilder.createQuery(net.pelnono.sample.foodmart.entities.Brandowner.class);
				Root<net.pelnono.sample.foodmart.entities.Brandowner> beanRoot = criteriaQuery.from(net.pelnono.sample.foodmart.entities.Brandowner.class);
				CriteriaQuery<net.pelnono.sample.foodmart.entities.Brandowner> select = criteriaQuery.select(beanRoot);

				TypedQuery<net.pelnono.sample.foodmart.entities.Brandowner> typedQuery = em.createQuery(select);

				List<net.pelnono.sample.foodmart.entities.Brandowner> allResults = typedQuery.getResultList();
				if(allResults != null && !allResults.isEmpty()) {
					Long count = Long.valueOf(allResults.size());
					if (allResults.size() == Integer.MAX_VALUE) {
						for (net.pelnono.sample.foodmart.entities.Brandowner brandowner : allResults) {
							count = count + 1;
						}
					}
					List<BrandownerCover> entityCoverList = new Vector<BrandownerCover>();
					for (net.pelnono.sample.foodmart.entities.Brandowner entity : allResults) {
						entityCoverList.add(new BrandownerCover(entity));
					}
					if (log.isDebugEnabled()) {
						log.debug("evaluate root entity count");
					}
					// Progress length is ten units per entity with an average element size of 1,
					// so 50 entities give a length of 500.
					setLength(10 * count);
					setAvgElementSize(1);
					if (log.isDebugEnabled()) {
						log.debug("root entity count is " + count.toString());
					}
					StringWriter writer = new StringWriter();
					if (dataInterchange != null) {
						dataInterchange.exportSource(smooks, entityCoverList,
								writer);
					}
					// The export is written as UTF-8, as set on the transformer.
					out.write(writer.toString().getBytes(StandardCharsets.UTF_8));
					// Drops the last three characters of the export file name, so a 20-character
					// name keeps its first 17; the renamed path is kept for getExportPath.
					String newname = exportPath.getFileName().toString();
					exportPath = renameFile(exportPath, newname.substring(0,newname.length()-3));
				}else{
					// When the table is empty, the file that init created is removed instead of
					// being left empty.
					deleteFile(exportPath, "EXPORT - ");
					log.info("created file ["+exportPath.getFileName()  + "] has been deleted for having no data!");
				}
				log.info("export finished");
			}
			log.info("{} of Brandowner successfully ended!", getDirection().name());
		} catch (RuntimeException | IOException | URISyntaxException e) {
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			log.error("{} Execution of Brandowner: failed due to: {}", getDirection().name(), sw.toString());
			this.setExecutionFailed(true);
			log.info("import failed");
		} finally {
			// file is non-null only for export, and out is closed before the underlying file
			// stream.
			if(file != null) {
				try {
					out.close();
					file.close();					
				} catch (IOException e) {
					StringWriter sw = new StringWriter();
					e.printStackTrace(new PrintWriter(sw));
					log.error("Brandowner:{}", sw.toString());
				}
			}
			if (dataInterchange != null) {
				dataInterchange.close(smooks);
			}
			if (em != null) {
				// Any transaction still open after a failure between begin and commit is rolled
				// back before the entity manager is closed.
				if (em.getTransaction().isActive()) {
					em.getTransaction().rollback();
				}
				em.close();
			}
			// The FINISHED event is sent on success and on failure alike.
			if (getEventDispatcher() != null) {
				EventDispatcherEvent evnt = new EventDispatcherEvent(
						null,
						EventDispatcherEvent.EventDispatcherCommand.FINISHED,
						getName(), "DataInterchangeWorkerThread");
				getEventDispatcher().sendEvent(evnt);
			}
			if (log.isDebugEnabled()) {
				log.debug("datainterchange finished");
			}
		}
		// These run after the finally block whatever the outcome, clearing the indeterminate
		// progress that init turned on and marking the task done.
		setProgressIndeterminated(false);
		setExecutionDone(true);
		if (log.isDebugEnabled()) {
			log.debug("{} - END - Task execution on [{}].", Thread
					.currentThread().getName().toUpperCase(), getFileURL()
					.getPath().substring(1));
		}
	}
	
	/**
	 * Returns false when the transformer, the processing configuration or the properties file
	 * cannot be set up; the export streams are created only after all of those succeed.
	 */
	protected boolean init(Direction direction) {
		try {
			// prepare java-to-xml transformer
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
			// prepare entity manager
			if (log.isDebugEnabled()) {
				log.debug("opening entity manager to persist results");
			}
			/**
			 * uses the persistence api to create the EntityManager for factory
			 * named 'businessdata'
			 */
			em = getPersistenceService().getEntityManagerFactory(
					"businessdata").createEntityManager();
			if (dataInterchange != null) {
				// start smooks
				smooks = dataInterchange.open(FrameworkUtil.getBundle(this
						.getClass()), "smooks/Brandowner-"+direction.toString().toLowerCase()+".xml");
				
				// This runnable is registered as the event listener, so the interchange can report
				// progress back to it.
				dataInterchange.setEventListener(this);
				dataInterchange.setEntityManager(smooks, em);
			}
			// A null or empty setting falls back to BrandsConfig.xml in the user's home folder; a
			// value not ending in ".xml" is treated as a folder, so "/opt/conf" and "/opt/conf/"
			// both become "/opt/conf/BrandsConfig.xml" where the separator is "/".
			String url = ProductConfiguration.getDatainterchangeConfiguration();
			if(url == null || url.isEmpty() ){
				url = System.getProperty("user.home") + "/.pelnono/" + "BrandsConfig.xml";
			}
			if(!url.endsWith(".xml")){
				if(!url.endsWith("/")&& !url.endsWith("\\")){
					url = url + File.separator;					
				}	
				url = url + "BrandsConfig.xml";
			}
			File file = new File(url);
			if(file.exists()){
				try {
					Properties properties = new Properties();
					try (FileInputStream fileInput = new FileInputStream(file)) {
						properties.loadFromXML(fileInput);
					}
					// The key is "Brandowner-" plus the direction name in lower case, for example
					// "Brandowner-import"; a missing key, like a missing config file, falls back
					// to the fixed default CSV path.
					if(properties.getProperty("Brandowner-"+direction.name().toLowerCase())==null){
						setFileURL("E:/git/development/net.pelnono.sample.foodmart/net.pelnono.sample.foodmart.datainterchange/sample/BrandOwner.csv");					
					}else{
						setFileURL(properties.getProperty("Brandowner-"+direction.name().toLowerCase()));					
					}
				}catch (IOException e) {
					StringWriter sw = new StringWriter();
					e.printStackTrace(new PrintWriter(sw));
					log.error("{}", sw.toString());
					return false;
				}
			}else{
				setFileURL("E:/git/development/net.pelnono.sample.foodmart/net.pelnono.sample.foodmart.datainterchange/sample/BrandOwner.csv");					
			}
		} catch (TransformerConfigurationException | SAXException | IOException e) {
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			log.error("{}", sw.toString());
			return false;
		}
		// createExportFileComponents returns the path, the file stream and the output stream in
		// that order, and run writes through out.
		if (direction == Direction.EXPORT) {
			Object[] data = createExportFileComponents("Brandowner", null, true);
			exportPath = (Path) data[0];
			file = (OutputStream)data[1];
			out = (OutputStream)data[2];
		}
		return true;
	}

	/**
	 * After an export with data this is the renamed path; after an empty export it is the path of
	 * the file that was deleted.
	 */
	public Path getExportPath() {
		return exportPath;
	}
}
