/*
 * Runs one Brandtype data-interchange job in whichever direction getDirection reports. init opens
 * an entity manager, opens a data-interchange handle for that direction's mapping config and
 * resolves the file location; for export it also opens the output streams. On import, run reads
 * the file through importSource into BrandtypeCover objects and merges each into the database in
 * one transaction, reporting progress to an optional listener. On export, it loads every
 * Brandtype, wraps each in a cover, writes the serialized result to the export file and renames
 * it. Whatever happens, the finally block releases the streams, the handle and the entity manager
 * and sends a FINISHED event.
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
 * Runnable that imports or exports Brandtype entities through the data interchange.
 */
@SuppressWarnings("all")
public class Brandtype extends WorkerThreadRunnable {

	public Brandtype(){
		super();
		// This name is what the FINISHED event in run carries through getName.
		super.setName("Brandtype");
	}

	private static final Logger log = LoggerFactory.getLogger("dataInterchange");
	private IDataInterchange dataInterchange;
	private EntityManager em;
	/**
	 * init opens both streams only for export, and run's finally block closes them together; on
	 * import they stay null.
	 */
	private OutputStream file, out;
	
	private Path exportPath;
	private TransformerFactory transformerFactory = TransformerFactory.newInstance();
	private Transformer transformer;
	/**
	 * Opaque handle returned by dataInterchange.open in init; every later importSource,
	 * exportSource and close call passes it back.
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
		// run without an import listener
		run(null);
	}
	
	/**
	 * If init fails, or no data interchange is set, the run fails. The finally block then still
	 * closes what init opened and sends the FINISHED event, and execution is marked done.
	 */
	@SuppressWarnings("unused")
	public void run(IEntityImportInitializationListener importListener) {
		try {
			// The IllegalStateException is caught below as a RuntimeException, so run returns
			// normally with execution marked failed rather than propagating it.
			if (!init(getDirection())) {
				throw new IllegalStateException("initialization of Brandtype failed");
			}
			if (dataInterchange == null) {
				log.error("dataInterchange is not present - download from www.supplier.example");
				throw new IllegalStateException("dataInterchange is not present");
			}
			if(log.isDebugEnabled()) {
				log.debug("{} - START - Task execution on [{}] ...", Thread.currentThread().getName().toUpperCase(),getFileURL().getPath().substring(1));
			}

			log.info(getDirection().name()+" - Start of Brandtype.");
			if (getDirection() == Direction.IMPORT) {
if (importListener != null ) {
importListener.notifyInitializationStep("datainterchange Brandtype load.", 0.4, 0.45, 0, 0);}
		Object result = null;
		if (log.isDebugEnabled()) {
			log.debug("filtering starts");
		}
		InputStream contents = dataInterchange.openStream(getFileURL());
		// The progress length comes from available(), which reports only the bytes readable
		// without blocking, not necessarily the file size.
		setLength(contents.available());
		setAvgElementSize(10L);
		// A null result skips persisting entirely. A non-null result is cast to BrandtypeCover[],
		// so any other result type ends in a ClassCastException, caught below as a
		// RuntimeException.
		result = dataInterchange.importSource(em, smooks, contents, "BrandtypeList");
		if (log.isDebugEnabled()) {
			log.debug("filtering finished");
		}
		// Detaches every entity the persistence context now manages, so merging below starts from
		// an empty context.
		em.clear();
		if (result != null) {
			List<BrandtypeCover> entityCoverList = Arrays.asList((BrandtypeCover[])result);

			// All merges share one transaction with a single commit at the end. Any exception
			// before the commit leaves the transaction active, and the finally block rolls it
			// back, discarding every merge.
			em.getTransaction().begin();
			if (log.isDebugEnabled()) {
				log.debug("persisting results");
			}
			int total = entityCoverList.size();
			int count = 0;
			long lastStep = System.currentTimeMillis();
if (importListener != null ) {
importListener.notifyInitializationStep("datainterchange Brandtype", 0.4, 0.5, count, total);
}
			for (BrandtypeCover entityCover : entityCoverList) {
				// A constraint violation on one cover is logged and the loop goes on with the next
				// cover. Any other exception aborts the whole import.
				try {
					dataInterchange.mergeIntoExistingEntities(
						em,
						entityCover);
				} catch (ConstraintViolationException cve) {
					// The record number is 1-based; for example, the third of 40 covers is logged
					// as brandtype #3/40.
					log.error("brandtype #"+(count+1)+"/"+total+":"+" "+cve.getLocalizedMessage());
					for (ConstraintViolation<?> violation : cve.getConstraintViolations()) {
						Object value = violation.getInvalidValue();
						// A null invalid value is shown as <null>, so the toString call below
						// never receives null.
						if (value == null) {
							value = "<null>";
						}
						log.error("- property:"+violation.getLeafBean().toString()+"."+violation.getPropertyPath().toString()+" value:'"+value.toString()+" violation:"+violation.getMessage());
					}
				}
				count++;
				long thisStep = System.currentTimeMillis();
				// Notifies on each multiple of the sub-step size, or when more than 2500 ms have
				// passed since the last notice. With a sub-step size of 50 and 120 covers, notices
				// come at 50 and 100 plus any time-based ones, and the call after the loop reports
				// 120 of 120.
				if (importListener != null && (count % importListener.getInitializationSubStepNotifySize() == 0 || thisStep-lastStep > 2500)) {
					lastStep = System.currentTimeMillis();
importListener.notifyInitializationStep("datainterchange Brandtype", 0.4, 0.5, count, total);
				}
			}
if (importListener != null ) {
importListener.notifyInitializationStep("datainterchange Brandtype", 0.4, 0.5, count, total);
}
			if (log.isDebugEnabled()) {
				log.debug("committing results");
			}
			em.getTransaction().commit();
			if (log.isDebugEnabled()) {
				log.debug("results persisted");
			}
		}
		// Runs even when result was null, so the source file can be removed although nothing was
		// persisted; a URISyntaxException from toURI is caught below.
		if(isDeleteFileAfterImport()) {
			deleteFile(Paths.get(getFileURL().toURI()),"DeleteFileAfterImport -");
		}
				} else {
					if (log.isDebugEnabled()) {
						log.debug("prepare export");
					}
					// query all Brandtype entities to export
					CriteriaBuilder criteriaBuilder = em.getCriteriaBuilder(); 
					// The criteria query has no where clause, so every Brandtype row is loaded
					// into memory at once.
					CriteriaQuery<net.pelnono.sample.foodmart.entities.Brandtype> criteriaQuery = criteriaBuilder.createQuery(net.pelnono.sample.foodmart.entities.Brandtype.class); 
					Root<net.pelnono.sample.foodmart.entities.Brandtype> beanRoot = criteriaQuery.from(net.pelnono.sample.foodmart.entities.Brandtype.class); 
					CriteriaQuery<net.pelnono.sample.foodmart.entities.Brandtype> select = criteriaQuery.select(beanRoot);
					
					TypedQuery<net.pelnono.sample.foodmart.entities.Brandtype> typedQuery = em.createQuery(select); 
					List<net.pelnono.sample.foodmart.entities.Brandtype> allResults = typedQuery.getResultList();
					if (allResults != null && !allResults.isEmpty()) {
					
						Long count = Long.valueOf(allResults.size());
						if (allResults.size() == Integer.MAX_VALUE) {
							for(net.pelnono.sample.foodmart.entities.Brandtype entity:allResults) {
								count++;
							}
						}
							// Each entity gets a fresh cover, so none of the exported covers has a
							// Changed flag set.
							List<BrandtypeCover> entityCoverList = new Vector<BrandtypeCover>();
							for (net.pelnono.sample.foodmart.entities.Brandtype entity : allResults) {
								entityCoverList.add(new BrandtypeCover(entity));
							}
					if (log.isDebugEnabled()) {
						log.debug("evaluate root entity count");
					}
					// The progress length is ten units per root entity with an element size of 1;
					// for example, 25 entities give a length of 250.
					setLength(count*10L);
					setAvgElementSize(1L);
					if (log.isDebugEnabled()) {
						log.debug("root entity count is " + count.toString());
					}
					StringWriter writer = new StringWriter();
					if(dataInterchange != null) {
						// Serializes the covers through the smooks handle into memory first; only
						// then are the bytes written to out as UTF-8.
						dataInterchange.exportSource(smooks,entityCoverList,writer);
					}
					out.write(writer.toString().getBytes(StandardCharsets.UTF_8));
					String newname = exportPath.getFileName().toString();
					// Drops the last three characters of the written file's name, so a
					// 17-character name becomes its first 14 characters; getExportPath then
					// returns the renamed path.
					exportPath = renameFile(exportPath, newname.substring(0,newname.length()-3));
				} else {
					// With no rows, the file that init created is deleted, so no empty export is
					// left behind.
					deleteFile(exportPath,"EXPORT - ");
					log.info("created file ["+exportPath.getFileName()+"] has been deleted for having no data!");
				}
					log.info("export finished");
				}
				log.info(getDirection().name()+" of Brandtype successfully ended!");
		} catch (RuntimeException | IOException | URISyntaxException e) {
			// Renders the full stack trace into one string so it lands in a single log entry.
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			log.error(getDirection().name() + " Execution of Brandtype: failed due to: {}", sw.toString());
			setExecutionFailed(true);
			log.info("import failed");
		} finally {
			// file is non-null only after an export init, which opened out alongside it; out is
			// closed before file.
			if(file!=null) {
				try {
					out.close();
					file.close();
				} catch (IOException e) {
					StringWriter sw = new StringWriter();
					e.printStackTrace(new PrintWriter(sw));
					log.error("Brandtype:{}", sw.toString());
				}
			}
			if(dataInterchange != null) {
				dataInterchange.close(smooks);
			}
			if(em != null) {
				// Only import begins a transaction, so an active one here is an import that never
				// reached commit; rolling back discards all of its merges.
				if(em.getTransaction().isActive()) {
					em.getTransaction().rollback();
				}
				em.close();
			}
			// Listeners are told that the job named by getName finished, after success and failure
			// alike.
			if(getEventDispatcher() != null) {
				EventDispatcherEvent evnt = new EventDispatcherEvent(null, EventDispatcherEvent.EventDispatcherCommand.FINISHED,
						getName(), "DataInterchangeWorkerThread");
				getEventDispatcher().sendEvent(evnt);
			}

			if (log.isDebugEnabled()) {
				log.debug("datainterchange finished");
			}

		}
		// Reached after success and after any caught failure, so execution-done becomes true
		// either way; only exceptions outside the caught types skip these calls.
		setProgressIndeterminated(false);
		setExecutionDone(true);
		if(log.isDebugEnabled()) {
			log.debug("{} - END - Task execution on [{}].", Thread.currentThread().getName().toUpperCase(),getFileURL().getPath().substring(1));
		}

	} 

	protected boolean init(Direction direction) {
		try {
			// The factory attribute is set before newTransformer, so the transformer created next
			// picks up the four-space indent.
			transformerFactory.setAttribute("indent-number", 4);
			transformer = transformerFactory.newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			transformer.setOutputProperty(OutputKeys.STANDALONE, "yes");
			transformer.setOutputProperty(OutputKeys.MEDIA_TYPE,"text/xml");
			// Progress stays indeterminate until run clears it once the job ends.
			setProgressIndeterminated(true);
		if (log.isDebugEnabled()) {
			log.debug("initializing datainterchange factory");
		}
		if (log.isDebugEnabled()) {
			log.debug("opening entity manager to persist results");
		}
		// Each run gets its own entity manager from the businessdata unit, and run's finally block
		// closes it.
		em = getPersistenceService().getEntityManagerFactory("businessdata").createEntityManager();

		if (dataInterchange != null) {
			// The mapping file name appends the lowercased direction string to the Brandtype-
			// prefix, so import and export load separate files from this bundle.
			smooks = dataInterchange.open(FrameworkUtil.getBundle(this.getClass()), "smooks/Brandtype-"+direction.toString().toLowerCase() + ".xml");
			dataInterchange.setEventListener(this);
			// Registers em with the handle; this must follow open, which creates the handle.
			dataInterchange.setEntityManager(smooks, em);
		}

		// An empty setting falls back to BrandsConfig.xml under ~/.pelnono. A path that does not end
		// in ".xml" is treated as a directory. For example, "/opt/cfg" becomes
		// "/opt/cfg/BrandsConfig.xml" on Unix.
		String url = ProductConfiguration.getDatainterchangeConfiguration();	
		if(url==null||url.isEmpty()) {
			url = System.getProperty("user.home")+"/.pelnono/"+"BrandsConfig.xml";
		}
		if(!url.endsWith(".xml")) {
			// A separator is added only when missing, so "/opt/cfg/" and "/opt/cfg" resolve to the
			// same file.
			if(!(url.endsWith("/")||url.endsWith("\\"))) {
				url+=File.separator;
			}
			url += "BrandsConfig.xml";
		}
    	File file = new File(url);
		if(file.exists()) {
			try {
				FileInputStream fileInput = new FileInputStream(file);
				Properties properties = new Properties();
				try {
					// Reads the config as an XML properties file; the stream is closed even if
					// parsing fails.
					properties.loadFromXML(fileInput);
				} finally {
					fileInput.close();
				}
				// Looks up the key for this direction, such as Brandtype-import for IMPORT; a
				// missing key falls back to the fixed sample file path.
				if(properties.getProperty("Brandtype-"+direction.name().toLowerCase()) == null) {
					setFileURL("E:/git/development/net.pelnono.sample.foodmart/net.pelnono.sample.foodmart.datainterchange/sample/"+"BrandType.csv");
				} else {
					setFileURL(properties.getProperty("Brandtype-"+direction.name().toLowerCase()));
				}
			} catch (IOException e) {
				StringWriter sw = new StringWriter();
				e.printStackTrace(new PrintWriter(sw));
				log.error("{}", sw.toString());
				// An unreadable config makes init return false, which makes run fail.
				return false;
			}
		} else {
			// Without a config file, the same fixed sample path is used.
			setFileURL("E:/git/development/net.pelnono.sample.foodmart/net.pelnono.sample.foodmart.datainterchange/sample/"+"BrandType.csv");
		}
			} catch (TransformerConfigurationException | SAXException |IOException e) {
				// A failure in transformer setup or I/O anywhere above makes init return false.
				StringWriter sw = new StringWriter();
				e.printStackTrace(new PrintWriter(sw));
				log.error("{}", sw.toString());
				return false;
			}
		// Export streams are created only after all setup above has succeeded; after an early
		// return false they stay null.
		if(direction == Direction.EXPORT){
			// The returned array holds the export path, the file stream and the stream that is
			// written to, in that order.
			Object[] data = createExportFileComponents("Brandtype", null, true);
			exportPath = (Path)data[0];
			file = (OutputStream)data[1];
			out = (OutputStream)data[2];
		}
		return true;
	}

	/**
	 * Null until init runs for export. After a successful export it holds the renamed path; after
	 * an empty export it names the deleted file.
	 */
	public Path getExportPath() {
		return exportPath;
	}
 }
