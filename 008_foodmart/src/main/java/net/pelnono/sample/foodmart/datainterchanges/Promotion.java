/*
 * Runs one import or export of promotion records between a data file and the businessdata
 * persistence unit, as a worker thread. setDataInterchange must be called before run, because
 * run(listener) first calls init, which opens an EntityManager and, when a dataInterchange is set,
 * a handle for the mapping configuration of the chosen direction. init then resolves the file URL
 * from an XML properties file and, for an export, creates the output streams. An import reads the
 * file into PromotionCover objects and merges each one in a single transaction, reporting progress
 * to the optional listener. An export queries every Promotion entity, wraps each one in a
 * PromotionCover and writes the serialized text. The finally block closes the streams, the handle
 * and the EntityManager on both success and caught failure.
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

/**
 * The direction, file URL, progress setters and event dispatcher used below come from
 * WorkerThreadRunnable.
 */
public class Promotion extends WorkerThreadRunnable {
	
	public Promotion() {
		// The name of this runnable instance
		setName("Promotion");
	}
	
	/**
	 * Messages go to the shared logger category dataInterchange, not to one named after this
	 * class.
	 */
	private static final Logger log = LoggerFactory.getLogger("dataInterchange");

	/**
	 * If this is not set, init does not open the mapping handle, and run then fails with an
	 * IllegalStateException that its own handler catches.
	 */
	private IDataInterchange dataInterchange;
	/**
	 * init opens a new EntityManager on each run, and the finally block in run closes it.
	 */
	private EntityManager em;

	/**
	 * init sets this stream and out only for EXPORT. run closes out before file, and only when
	 * file is non-null.
	 */
	private OutputStream file;

	private OutputStream out;

	/**
	 * After a successful export this holds the path that renameFile returned, so getExportPath
	 * reports the renamed file.
	 */
	private Path exportPath;
		
	private TransformerFactory transformerFactory = TransformerFactory.newInstance();
	private Transformer transformer;
	/**
	 * The handle that dataInterchange.open returns. It is passed to importSource, exportSource and
	 * setEntityManager, and dataInterchange.close releases it.
	 */
	private Object smooks;

	public IDataInterchange getDataInterchange(){
		return dataInterchange;
	}	
	
	public void setDataInterchange(IDataInterchange dataInterchange){
		this.dataInterchange = dataInterchange;
	}
	
	@Override
	public void run() {
		// Runs without progress reporting.
		run(null);
	}

	/**
	 * importListener may be null, and every call on it checks for that first.
	 */
	public void run(IEntityImportInitializationListener importListener) {
		try {
			// When init returns false, or no dataInterchange is set, the run fails inside the
			// try block, so the FINISHED event is still sent and execution-done set.
			if (!init(getDirection())){
				throw new IllegalStateException("initialization of Promotion failed");
			}
			if (dataInterchange == null) {
				log.error("dataInterchange is not present - download from www.vendor.example");
				throw new IllegalStateException("dataInterchange is not present");
			}

			if (log.isDebugEnabled()) {
				log.debug("{} - START - Task execution on [{}] ...", Thread
						.currentThread().getName().toUpperCase(), getFileURL().getPath().substring(1));
			}
			log.info(getDirection().name()+" - Start of Promotion.");
			if (getDirection() == Direction.IMPORT){
				if (importListener != null){
					importListener.notifyInitializationStep("datainterchange Promotion load.", 0.4, 0.45, 0, 0);
				}
				Object result = null;
				if (log.isDebugEnabled()) {
					log.debug("filtering starts");
				}
				InputStream contents = dataInterchange.openStream(getFileURL());
				// available() is the number of bytes readable without blocking. It becomes the
				// progress length, with an assumed 80 bytes per element.
				setLength(contents.available());
				setAvgElementSize(80);
				// A null result means there is nothing to persist, so the merge block is skipped
				// and the method goes on to the optional file delete.
				result = dataInterchange.importSource(em, smooks, contents, "PromotionList");
				if (log.isDebugEnabled()) {
					log.debug("filtering finished");
				}

				// Detaches whatever importSource left managed, so the merge loop starts from an
				// empty persistence context.
				em.clear();
				if (result != null) {
					List<PromotionCover>  entityCoverList = Arrays.asList((PromotionCover[])result);
					// All covers are merged in one transaction that is committed after the loop. A
					// RuntimeException other than a constraint violation leaves the transaction
					// active, and the finally block rolls it back.
					em.getTransaction().begin();
					if (log.isDebugEnabled()) {
						log.debug("persisting results");
					}
					int total = entityCoverList.size();
					int count = 0;
					long thisStep = 0;
					long lastStep = System.currentTimeMillis();
					if (importListener != null){
						importListener.notifyInitializationStep("datainterchange Promotion", 0.4, 0.5, count, total);
					}
					for (PromotionCover entityCover : entityCoverList) {
						try {
							dataInterchange.mergeIntoExistingEntities(em, entityCover);
						}catch(ConstraintViolationException cve){
							log.error("promotion #"+(count+1)+"/"+total+": "+cve.getLocalizedMessage());
							for (ConstraintViolation<?> violation:cve.getConstraintViolations()){
								Object value = violation.getInvalidValue();
								if (value == null){
									value = "<null>";
								}
								log.error("- property:"+violation.getLeafBean().toString()+"."+violation.getPropertyPath().toString()+" value:'"+value.toString()+" violation:"+violation.getMessage());								
							}
						}
						count++;
						thisStep = System.currentTimeMillis();
						if (importListener != null ){
							// Reports progress every getInitializationSubStepNotifySize records,
							// or when more than 2500 ms have passed since the last report. For
							// example, with a size of 100, records 100, 200 and so on report.
							if (count % importListener.getInitializationSubStepNotifySize() == 0 || thisStep-lastStep > 2500){
								lastStep = System.currentTimeMillis();
								importListener.notifyInitializationStep("datainterchange Promotion", 0.4, 0.5, count, total);
							}
						}
					}
					if (importListener != null) {
						// A last report after the loop, so the listener sees count equal to total
						// even when the loop ended between steps.
						importListener.notifyInitializationStep("datainterchange Promotion", 0.4, 0.5, count, total);
					}
					if (log.isDebugEnabled()) {
						log.debug("committing results");
					}
					em.getTransaction().commit();
					if (log.isDebugEnabled()) {
						log.debug("results persisted");
					}
				}
				
				// Runs only after the commit succeeded or there was no result, so a failed import
				// keeps its source file.
				if (this.isDeleteFileAfterImport()) {
					deleteFile(Paths.get(getFileURL().toURI()), "DeleteFileAfterImport -");
				}
			}else { //Export
				if (log.isDebugEnabled()) {
					log.debug("prepare export");
				}

		        // A criteria query with no where clause, so it selects every Promotion row.
		        CriteriaBuilder criteriaBuilder = em.getCriteriaBuilder();
		        CriteriaQuery<net.pelnono.sample.foodmart.entities.Promotion> criteriaQuery = criteriaBuilder.createQuery(net.pelnono.sample.foodmart.entities.Promotion.class);
		        Root<net.pelnono.sample.foodmart.entities.Promotion> beanRoot = criteriaQuery.from(net.pelnono.sample.foodmart.entities.Promotion.class);
		        CriteriaQuery<net.pelnono.sample.foodmart.entities.Promotion> select = criteriaQuery.select(beanRoot);
		        TypedQuery<net.pelnono.sample.foodmart.entities.Promotion> typedQuery = em.createQuery(select);
				List<net.pelnono.sample.foodmart.entities.Promotion> allResults = typedQuery.getResultList();
				
				// A null or empty result deletes the output file that init created, instead of
				// writing it.
				if (allResults!=null && allResults.isEmpty() == false){
					// create data
					Long count = Long.valueOf(allResults.size());

					if (allResults.size() == Integer.MAX_VALUE){
						// the size is capped, so count by iterating the results
            			for (@SuppressWarnings("unused") net.pelnono.sample.foodmart.entities.Promotion promotion : allResults){
            				count++;
            			}
					}
					List<PromotionCover> entityCoverList = new Vector<PromotionCover>();

					for (net.pelnono.sample.foodmart.entities.Promotion entity : allResults){
						entityCoverList.add(new PromotionCover(entity));
					}

					if (log.isDebugEnabled()) {
						log.debug("evaluate root entity count");
					}
					// The export length is count*80 with an element size of 1, so 25 entities give
					// a length of 2000.
					setLength(count*80);
					setAvgElementSize(1);
					if (log.isDebugEnabled()) {
						log.debug("root entity count is "+count.toString());
					}
	                // The whole export is built in memory before writing. The bytes are encoded
	                // as UTF-8.
	                StringWriter writer = new StringWriter();
	                if (dataInterchange != null){
	                	dataInterchange.exportSource(smooks, entityCoverList, writer);
	                }
	                out.write(writer.toString().getBytes(StandardCharsets.UTF_8));
	                
	                // drop the last three characters of the export file name
	                String newname = exportPath.getFileName().toString();
	                exportPath = renameFile(exportPath, newname.substring(0, newname.length()-3));
				}else{
					// everything appears fine - but there is no data. In this case delete the created (empty)! file
					deleteFile(exportPath, "EXPORT - ");
					log.info("created file ["+exportPath.getFileName()+"] has been deleted for having no data!");
				}
				log.info("export finished");
			}
			log.info(getDirection().name()+" of Promotion successfully ended!");
		} catch (RuntimeException|IOException|URISyntaxException e) {
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			log.error(getDirection().name()+" Execution of Promotion: failed due to: {}", sw.toString());
			setExecutionFailed(true);
			log.info("import failed");
		} finally {
			if (file != null){
				try {
					out.close();
					file.close();
				} catch (IOException e) {
					StringWriter sw = new StringWriter();
					e.printStackTrace(new PrintWriter(sw));
					log.error("Promotion:{}", sw.toString());
				}
			}
			if (dataInterchange != null) {
				dataInterchange.close(smooks);
			}
			if (em != null) {
				// An import that failed before commit leaves the transaction active. Rolling it
				// back here discards the partial merge before the EntityManager closes.
				if (em.getTransaction().isActive()) {
					em.getTransaction().rollback();
				}
				em.close();
			}
			// The FINISHED event is sent after both success and caught failure, when an event
			// dispatcher is present.
			if (getEventDispatcher() != null) {
				// publish finished message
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
		// Reached after the finally block on success and on a caught failure, so callers polling
		// the done flag see the run end.
		setProgressIndeterminated(false);
		setExecutionDone(true);
		if (log.isDebugEnabled()) {
			log.debug("{} - END - Task execution on [{}].", Thread.currentThread().getName().toUpperCase(), this.getFileURL().getPath().substring(1));
		}
	}

	/**
	 * Returns false when the transformer, the properties file or an XML read fails. On true the
	 * file URL is set and, for EXPORT, the export path and both streams exist.
	 */
	protected boolean init(Direction direction) {
		try{
	    	// TransformerFactory.setAttribute throws IllegalArgumentException for an unsupported
	    	// attribute. That exception is not caught here and reaches the handler in run.
	    	transformerFactory.setAttribute("indent-number", 4);
			transformer = transformerFactory.newTransformer();
	        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
	        transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
	        transformer.setOutputProperty(OutputKeys.STANDALONE, "yes");
	        transformer.setOutputProperty(OutputKeys.MEDIA_TYPE, "text/xml");
 	        // Stays indeterminate until run resets it at the end.
 	        setProgressIndeterminated(true);			

	        if (log.isDebugEnabled()) {
				log.debug("initializing datainterchange factory");
			}
	        if (log.isDebugEnabled()) {
				log.debug("opening entity manager to persist results");
			}
			em = getPersistenceService().getEntityManagerFactory("businessdata").createEntityManager();
			if (dataInterchange != null){
				// For IMPORT with the default enum toString, the resource opened from this class's
				// OSGi bundle is smooks/Promotion-import.xml.
				smooks = dataInterchange.open(FrameworkUtil.getBundle(this.getClass()), "smooks/Promotion-"+direction.toString().toLowerCase()+".xml");
				// Registers this runnable as the event listener, and hands the handle the same
				// EntityManager that run uses for its merge.
				dataInterchange.setEventListener(this);
				dataInterchange.setEntityManager(smooks, em);
			}

			String url = ProductConfiguration.getDatainterchangeConfiguration();
			// A null or empty setting falls back to user.home/.pelnono/BasicDataConfig.xml. A value
			// ending in .xml is used unchanged. Anything else is treated as a directory, gets a
			// separator if it lacks one, then BasicDataConfig.xml, e.g. "/cfg" becomes
			// "/cfg/BasicDataConfig.xml" on Unix.
			if (url == null || url.isEmpty()){
				url = System.getProperty("user.home")+"/.pelnono/"+"BasicDataConfig.xml";
			}else{
				if (!url.endsWith(".xml")){
					if (!url.endsWith("/") && !url.endsWith("\\")){
						url = url + File.separator;
					}
					url = url + "BasicDataConfig.xml";
				}
			}			
			
			File file = new File(url);
			if (file.exists()){
				try (FileInputStream fileInput = new FileInputStream(file)) {
					Properties properties = new Properties();
		            properties.loadFromXML(fileInput);
		            // Looks up the key Promotion-import or Promotion-export by the lowercased enum
		            // name. A missing key, like a missing configuration file, falls back to the
		            // fixed promotion.xml URL.
		            if (properties.getProperty("Promotion-"+direction.name().toLowerCase())==null){
						setFileURL("E:/git/development/net.pelnono.sample.foodmart/net.pelnono.sample.foodmart.datainterchange/smooks-resources/promotion.xml");	            		
		            } else {
		            	setFileURL(properties.getProperty("Promotion-"+direction.name().toLowerCase()));	
		            }
				}catch(IOException e){
					StringWriter sw = new StringWriter();
					e.printStackTrace(new PrintWriter(sw));
					log.error("{}", sw.toString());
					return false;
				}
			} else {
        		setFileURL("E:/git/development/net.pelnono.sample.foodmart/net.pelnono.sample.foodmart.datainterchange/smooks-resources/promotion.xml");	
			}
		} catch (TransformerConfigurationException | SAXException | IOException e) {
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			log.error("{}", sw.toString());
			return false;
		}
		// The export components are created only after the configuration step succeeded. Index 0
		// is the path, 1 is the file stream and 2 is the stream that run writes to.
		if (direction == Direction.EXPORT){
			Object[] date = createExportFileComponents("Promotion", null, true);
			this.exportPath = (Path)date[0];
			this.file =(OutputStream)date[1];
			this.out = (OutputStream)date[2];
		}
		return true;
	}
	
    /**
     * Null for import runs and before init.
     */
    public Path getExportPath(){
    	return this.exportPath;
    }
}
