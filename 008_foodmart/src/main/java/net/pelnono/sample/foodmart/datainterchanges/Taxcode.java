/*
 * Runs one import or export of sales tax codes as a worker thread, moving data between an XML file
 * and the businessdata persistence unit through an IDataInterchange. run first calls init, which
 * opens the entity manager, opens the direction-specific mapping file on the data interchange and
 * picks the file URL from an XML properties file; for exports init also creates the output
 * streams. The import branch parses the file into SalesTaxCodeCover objects and merges them in one
 * transaction. The export branch reads every SalesTaxCode, wraps each in a cover and writes the
 * serialized result. setDataInterchange must be called before run, and the finally block of run
 * releases the streams, the mapping handle and the entity manager, then sends a FINISHED event.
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

import net.pelnono.sample.foodmart.entities.SalesTaxCode;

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
public class Taxcode extends WorkerThreadRunnable {
	
	public Taxcode()
	{
		// The name set here is also carried by the FINISHED event sent at the end of run.
		setName("Taxcode");
	}

	// logging
	private static final Logger log = LoggerFactory.getLogger("dataInterchange");

	/**
	 * When this is null, init skips opening the mapping file and run stops with an
	 * IllegalStateException.
	 */
	private IDataInterchange dataInterchange;
	private EntityManager em;
	
	/**
	 * Set only for exports; a non-null value is what makes the finally block of run close both out
	 * and file.
	 */
	private OutputStream file;
	private OutputStream out;
	private Path exportPath;
	private TransformerFactory transformerFactory = TransformerFactory.newInstance();
	private Transformer transformer;
	
	/**
	 * Handle returned by dataInterchange.open for the mapping file; it is passed to importSource
	 * or exportSource and closed in the finally block of run.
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
		// Runs without progress reporting; every listener call in the import branch is skipped
		// when the listener is null.
		run(null);
	}

	public void run(IEntityImportInitializationListener importListener) {

		try {
			// initialize; a failure fails the run, so the cleanup and the FINISHED event below
			// still run.
			if (!init(getDirection())) {
				throw new IllegalStateException("initialization of Taxcode failed");
			}

			if(dataInterchange == null){
				log.error("dataInterchange is not present - download from www.vendor.example");
				throw new IllegalStateException("dataInterchange is not present");
			}

			
			if (log.isDebugEnabled()) {
				log.debug("{} - START - Task execution on [{}] ...",Thread.currentThread()
						.getName().toUpperCase(), this.getFileURL().getPath().substring(1));
			}

			log.info(getDirection().name() + " - Start of Taxcode.");
				if(getDirection() == Direction.IMPORT) {

					if(importListener != null) {
						importListener.notifyInitializationStep("datainterchange Taxcode load." , 0.4,0.45, 0, 0);
					}
					Object result = null;
					if (log.isDebugEnabled()) {
						log.debug("filtering starts");
					}
					
					// available() reports only the bytes readable without blocking, which for some
					// streams is less than the whole file.
					InputStream contents = dataInterchange.openStream(getFileURL());
					setLength(contents.available());
					setAvgElementSize(10);
					// The root name is SalesTaxCodeList, and the result is cast to a
					// SalesTaxCodeCover array below, so the import mapping must produce that type.
					result = dataInterchange.importSource(em, smooks, 
							contents ,"SalesTaxCodeList", "UTF-8");
					if (log.isDebugEnabled()) {
						log.debug("filtering finished");
					}
					// Detaching every managed entity here means the merges below start from an
					// empty persistence context.
					em.clear();
					if (result != null) {
						List<SalesTaxCodeCover> entityCoverList = Arrays.asList((SalesTaxCodeCover[])result);
						// All covers are merged in one transaction; if anything other than a
						// constraint violation escapes the loop, nothing is committed and the
						// finally block rolls back the still-active transaction.
						em.getTransaction().begin();
						if (log.isDebugEnabled()) {
							log.debug("persisting results");
						}
						
						int total = entityCoverList.size();
						int count = 0;
						long lastStep = System.currentTimeMillis();
						if(importListener != null) {
							importListener.notifyInitializationStep("datainterchange Taxcode", 0.4, 0.5, count, total);
						}
						
						for (SalesTaxCodeCover entityCover : entityCoverList) {
							try {
								dataInterchange.mergeIntoExistingEntities(em, entityCover);
							}
							catch (ConstraintViolationException cve){
								log.error("salesTaxCode #"+(count+1)+"/"+total+": "+cve.getLocalizedMessage());
								for(ConstraintViolation<?> violation:cve.getConstraintViolations()){
									Object value = violation.getInvalidValue();
									if(value == null){
										value = "<null>";
									}
									log.error("- property:"
											+violation.getLeafBean().toString()+"."
											+violation.getPropertyPath().toString()+" value:'"
											+value.toString()+" violation:"
											+violation.getMessage());
								}
							}
							count++;
							long thisStep = System.currentTimeMillis();
							if(importListener != null) {
								// A report is sent every getInitializationSubStepNotifySize
								// records, or when more than 2500 ms have passed since the last
								// one; with a size of 50, records 50, 100 and so on trigger a
								// report.
								if(count % importListener.getInitializationSubStepNotifySize() == 0 || thisStep - lastStep > 2500) {
									lastStep = System.currentTimeMillis();
									importListener.notifyInitializationStep("datainterchange Taxcode", 0.4, 0.5, count, total);								}
							}
						}
						
						// This final report lets the listener see count equal to total even when
						// the last record did not fall on a notify step.
						if(importListener != null) {
							importListener.notifyInitializationStep("datainterchange Taxcode", 0.4, 0.5, count, total);
						}
						if (log.isDebugEnabled()) {
							log.debug("committing results");
						}
						em.getTransaction().commit();
						
						if (log.isDebugEnabled()) {
							log.debug("results persisted");
						}
						
					}
					// The file is deleted only after a commit or a null parse result; a failure
					// above jumps to the catch block and leaves the file in place.
					if(isDeleteFileAfterImport()){
						deleteFile(Paths.get(getFileURL().toURI()),"DeleteFileAfterImport -");
					}
				} else {
					
					if (log.isDebugEnabled()) {
						log.debug("prepare export");
					}
					
					CriteriaBuilder criteriaBuilder = em.getCriteriaBuilder();
					CriteriaQuery<SalesTaxCode> criteriaQuery = criteriaBuilder.createQuery(SalesTaxCode.class);
					Root<SalesTaxCode> beanRoot = criteriaQuery.from(SalesTaxCode.class);
					CriteriaQuery<SalesTaxCode> select = criteriaQuery.select(beanRoot);
					TypedQuery<SalesTaxCode> typedQuery = em.createQuery(select);
					List<SalesTaxCode> allResults = typedQuery.getResultList();
					// An empty table still leaves the file created by init, so the else branch
					// deletes it.
					if(allResults != null && !allResults.isEmpty()){
						Long count = (long) allResults.size();
						if(allResults.size() == Integer.MAX_VALUE) {
							for (SalesTaxCode entity : allResults) {
								count++;
							}
						}
						
						List<SalesTaxCodeCover> entityCoverList = new Vector<SalesTaxCodeCover>();
						for (SalesTaxCode entity : allResults) {
							entityCoverList.add(new SalesTaxCodeCover(entity));
						}
							
							// count all entities
						if (log.isDebugEnabled()) {
							log.debug("evaluate root entity count");
						}
						// Progress length is ten units per entity with an element size of one; for
						// 25 tax codes the length is 250.
						setLength(count*10);
						setAvgElementSize(1);
						
						if (log.isDebugEnabled()) {
							log.debug("root entity count is " + count.toString());
						}
						// The whole export is serialized into memory first, then written to out in
						// one call as UTF-8 bytes.
						StringWriter writer = new StringWriter();
						if (dataInterchange != null){
							dataInterchange.exportSource(smooks, entityCoverList, writer);
						}
						out.write(writer.toString().getBytes("UTF-8"));
						String newname = exportPath.getFileName().toString();
						// The new name is the current file name minus its last three characters,
						// so a 12-character name keeps its first 9; exportPath then holds the
						// renamed path that getExportPath returns.
						exportPath = renameFile(exportPath,newname.substring(0,newname.length()-3));
					}else{
						deleteFile(exportPath, "EXPORT - ");
						log.info("created file ["+exportPath.getFileName()+"] has been deleted for having no data!");
					}
					log.info("export finished"); 
				}
			
			log.info(getDirection().name() + " of Taxcode successfully ended!");
		} catch (RuntimeException | IOException | URISyntaxException e) {
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));

			// Every failure in either direction is logged with its stack trace and marks the
			// execution as failed.
			log.error(getDirection().name()+" Execution of Taxcode: failed due to: {}", sw.toString());
			setExecutionFailed(true);
			log.info("import failed"); 
		
		} finally {
			if(file != null){
				try {
					out.close();
					file.close();
				} catch (IOException e) {
					StringWriter sw = new StringWriter();
					e.printStackTrace(new PrintWriter(sw));
					log.error("Taxcode:{}", sw.toString());
				}
			}
			if(this.dataInterchange != null){
				this.dataInterchange.close(smooks);
			}
			// Rolling back a transaction that is still active undoes a partial import whose commit
			// was not reached.
			if (em != null) {
				if (em.getTransaction().isActive()) {
					em.getTransaction().rollback();
				}
				em.close();
			}
				// The FINISHED event is sent on success and on failure alike; setExecutionFailed
				// is what tells the two apart.
				if(this.getEventDispatcher() != null){
					EventDispatcherEvent evnt = new EventDispatcherEvent(
							null,
							EventDispatcherEvent.EventDispatcherCommand.FINISHED, getName(),"DataInterchangeWorkerThread");
					this.getEventDispatcher().sendEvent(evnt);
				}
			if (log.isDebugEnabled()) {
				log.debug("datainterchange finished"); 
			}
		}
		this.setProgressIndeterminated(false);
		this.setExecutionDone(true);
		if (log.isDebugEnabled()) {
			log.debug("{} - END - Task execution on [{}].", Thread.currentThread()
				.getName().toUpperCase(), this.getFileURL().getPath().substring(1));
		}
		return;
	}
	
	
	/**
	 * Returns false after logging a transformer, parser or I/O failure, which run turns into an
	 * IllegalStateException. It configures the transformer, opens the entity manager, opens the
	 * mapping file, resolves the file URL and, for exports only, creates the output file, in that
	 * order.
	 */
	protected boolean init(Direction direction) {

		try {
			transformerFactory.setAttribute("indent-number", 4);
			transformer = transformerFactory.newTransformer(); 
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			transformer.setOutputProperty(OutputKeys.STANDALONE, "yes");
			transformer.setOutputProperty(OutputKeys.MEDIA_TYPE, "text/xml");

			this.setProgressIndeterminated(true);

			if (log.isDebugEnabled()) {
				log.debug("initializing datainterchange factory");
			}
			// initialize entity manager first
			if (log.isDebugEnabled()) {
				log.debug("opening entity manager to persist results");
			}
			// A new entity manager is created on each init and closed in the finally block of run.
			em = this.getPersistenceService().getEntityManagerFactory("businessdata").createEntityManager();

			if (dataInterchange != null) {
				// For IMPORT this opens smooks/Taxcode-import.xml from this class's bundle, and
				// the entity manager opened above is then handed to that handle.
				smooks = dataInterchange.open(FrameworkUtil.getBundle(this.getClass()),"smooks/Taxcode-"+direction.toString().toLowerCase()+".xml"); 
				dataInterchange.setEventListener(this);
				dataInterchange.setEntityManager(smooks, em);
			}
			
			// A missing or empty setting falls back to CashRegisterConfig.xml under .pelnono in
			// the user's home; a value not ending in .xml is taken as a directory, so "/opt/conf"
			// becomes "/opt/conf/CashRegisterConfig.xml".
			String url = ProductConfiguration.getDatainterchangeConfiguration();
			if(url == null || url.isEmpty()) {
				url = System.getProperty("user.home")+"/.pelnono/"+"CashRegisterConfig.xml";
			}
			if(!url.endsWith(".xml")){
				if (!(url.endsWith("/")||url.endsWith("\\"))){
					url = url+File.separator;
				}
				url = url+"CashRegisterConfig.xml";
			}
			File file = new File(url);
			if(file.exists()) {
				try {
					Properties  properties = new Properties();
					try (FileInputStream fileInput = new FileInputStream(file)) {
						properties.loadFromXML(fileInput);
					}
					// The key is "Taxcode-" plus the lower-case direction, such as
					// "Taxcode-export"; when the key is absent, or the config file does not exist,
					// a fixed default file URL is used.
					if(properties.getProperty("Taxcode-"+direction.name().toLowerCase()) == null) {
						setFileURL("E:/git/development/net.pelnono.sample.foodmart/net.pelnono.sample.foodmart.datainterchange/smooks-resources/tax.xml");
					}else {
					setFileURL(properties.getProperty("Taxcode-"+direction.name().toLowerCase()));
					}
				}
				catch (IOException e) {
					StringWriter sw = new StringWriter();
					e.printStackTrace(new PrintWriter(sw));
					log.error("{}", sw.toString());
					return false;
				}
			}else {
				setFileURL("E:/git/development/net.pelnono.sample.foodmart/net.pelnono.sample.foodmart.datainterchange/smooks-resources/tax.xml");
			}
		} catch (TransformerConfigurationException | SAXException | IOException e) {
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			log.error("{}", sw.toString());
			return false;
		}
		
		
		 if(direction == Direction.EXPORT) {
			 // The casts below rely on the returned array holding the path, the file stream and
			 // the writing stream in that order.
			 Object[] data = createExportFileComponents("SalesTaxCode", null, true);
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
