/*
 * Imports or exports Country entities as a background worker, in the direction given by
 * getDirection. run(listener) first calls init. init builds an XML transformer, opens an entity
 * manager on the businessdata unit, opens the data interchange configuration for that direction,
 * and reads the file location from an XML properties file; for export it also creates the output
 * file and streams. Import streams the file into the interchange inside one transaction. Export
 * queries every Country, wraps each in a CountryCover and writes the serialized result as UTF-8.
 * The finally block in run releases the streams, the interchange and the entity manager, then
 * sends a FINISHED event.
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

import net.pelnono.sample.foodmart.entities.Country;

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
 * This class initializes {@link IDataInterchange} instance and runs the data interchange
 * for the Country entities.
 */ 
@SuppressWarnings("all")
public class AllCountry extends WorkerThreadRunnable {

	{
		// Instance initializer that sets the worker name; run later passes getName() into the
		// FINISHED event.
		setName("AllCountry");
	}

	private final static Logger log = LoggerFactory.getLogger("dataInterchange");

	/**
	 * The data interchange.
	 * @return the dataInterchange
	 */
	public IDataInterchange getDataInterchange() {
		return dataInterchange;
	}

	/**
	 * The data interchange.
	 * @param dataInterchange the dataInterchange to set
	 */
	public void setDataInterchange(IDataInterchange dataInterchange) {
		this.dataInterchange = dataInterchange;
	}

	/**
	 * Created in init and closed in the finally block of run, which first rolls back any
	 * transaction still active.
	 */
	private EntityManager em;
	/**
	 * file and out are set only for EXPORT; for IMPORT file stays null, which tells the finally
	 * block to skip closing streams.
	 */
	private OutputStream file;
	private OutputStream out;
	private TransformerFactory transformerFactory = TransformerFactory.newInstance();
	private Transformer transformer;
	/**
	 * Handle returned by dataInterchange.open in init; run passes it back to importSource,
	 * exportSource and close.
	 */
	private Object smooks;

	private IDataInterchange dataInterchange;
	/**
	 * Set by init for EXPORT, then replaced by the path that renameFile returns after writing.
	 */
	private Path exportPath;

	/**
	 * {@inheritDoc}
	 * 
	 * @see java.lang.Thread#run()
	 */
	@Override
	public void run() {
		// Runs without an import listener, so no initialization step is reported.
		run(null);
	}

	/**
	 * Runs the import or export, reporting the initialization step to the given listener.
	 */
	public void run(IEntityImportInitializationListener importListener) {
		try {
			// init must run first. It creates em, smooks, the file URL and, for export, the output
			// streams. A failed init or a missing dataInterchange fails the run, so the finally
			// block closes them and sends FINISHED.
			if (!init(getDirection())) {
				throw new IllegalStateException("initialization of AllCountry failed");
			}

			// Checked after init because init skips opening the configuration when dataInterchange
			// is null, which leaves smooks null.
			if (dataInterchange == null) {
				log.error("dataInterchange is not present - download from www.vendor.example");
				throw new IllegalStateException("dataInterchange is not present");
			}

			if (log.isDebugEnabled()) {
				// substring(1) drops the leading slash of the URL path, e.g. "/in/c.csv" becomes
				// "in/c.csv".
				log.debug("{} - START - Task execution on [{}] ...", 
						Thread.currentThread().getName().toUpperCase(), getFileURL().getPath().substring(1));
			}
			log.info(getDirection().name() + " - Start of AllCountry.");

			// import
			if (getDirection() == Direction.IMPORT) {
				// The listener is optional; it gets a label and the fractions 0.40 and 0.45 only
				// when one was given.
				if(importListener != null)
					importListener.notifyInitializationStep("datainterchange AllCountry load.", 0.40d, 0.45d, 0, 0);

				if (log.isDebugEnabled()) {
					log.debug("filtering starts");
				}
				InputStream contents = dataInterchange.openStream(getFileURL());

				// available() counts only the bytes readable without blocking, so the progress
				// length need not equal the full file size.
				setLength(contents.available());
				setAvgElementSize(10);	
				
				// The whole import runs in one transaction; if importSource throws, commit is
				// skipped and the finally block rolls the transaction back.
				em.getTransaction().begin();

				dataInterchange.importSource(null, smooks, contents, null);
					
				em.getTransaction().commit();

				if (log.isDebugEnabled()) {
					log.debug("filtering finished");
				}

				// delete file if configured
				if (isDeleteFileAfterImport()) {
					// The URL is converted to a URI and then a Path; a malformed URL raises
					// URISyntaxException, which is caught below as a failed run.
					deleteFile(Paths.get(getFileURL().toURI()), "DeleteFileAfterImport -");
				}
				
			} else {

				if (log.isDebugEnabled()) {
					log.debug("prepare export");
				}
				// Criteria query selecting every Country with no filter or ordering.
				CriteriaBuilder criteriaBuilder = em.getCriteriaBuilder();
				CriteriaQuery<Country> criteriaQuery = criteriaBuilder.createQuery(Country.class);
				Root<Country> beanRoot = criteriaQuery.from(Country.class);
				CriteriaQuery<Country> select = criteriaQuery.select(beanRoot);
		
				TypedQuery<Country> typedQuery = em.createQuery(select);
				
				List<Country> allResults = typedQuery.getResultList();
				
				if (allResults != null && !allResults.isEmpty()) {
				
					// count is a Long, so setLength gets count*10 as a long; e.g. 25 countries
					// give a length of 250.
					Long count = (long)allResults.size();
		
					if (allResults.size() == Integer.MAX_VALUE) {
						
						for (@SuppressWarnings("unused") Country country : allResults) {
							count++;
						}
						
					}
					
					// exportSource receives these covers, not the raw entities.
					List<CountryCover> entityCoverList = new Vector<CountryCover>();
					
					for (Country entity : allResults) {
						entityCoverList.add(new CountryCover(entity));
					}
		
					if (log.isDebugEnabled()) {
						log.debug("evaluate root entity count");
					}
					setLength(count*10);
					setAvgElementSize(1);		
					if (log.isDebugEnabled()) {
						log.debug("root entity count is " + count.toString());
					}
				
					// The whole document is built in memory before any byte reaches out.
					StringWriter writer = new StringWriter();
					if (dataInterchange != null) {
						dataInterchange.exportSource(smooks, entityCoverList, writer);
					}
		
					// The export is written as UTF-8.
					out.write(writer.toString().getBytes(StandardCharsets.UTF_8));
					
					// drop the last three characters of the file name
					String newname = exportPath.getFileName().toString();
					// The returned path replaces exportPath, so getExportPath reports the new
					// name; a name shorter than three characters makes substring throw, which
					// counts as a failed run.
					exportPath = renameFile(exportPath, newname.substring(0, newname.length()-3));
			} else {
					// With no Country rows, the freshly created export file is deleted rather than
					// left empty.
					deleteFile(exportPath, "EXPORT - ");
					log.info("created file [" + exportPath.getFileName()+"] has been deleted for having no data!");
				}
				
				log.info("export finished");
			}
			log.info(getDirection().name() + " of AllCountry successfully ended!");
		} catch (RuntimeException | IOException | URISyntaxException e) {
			// Logs the full stack trace and flags the run as failed; the finally block and the
			// lines after it still run.
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			log.error(getDirection().name() + " Execution of AllCountry: failed due to: {}", sw.toString());
			setExecutionFailed(true);
			log.info("import failed");
		} finally {
			// out is closed before file.
			if (file != null) {
				try {
					out.close();
					file.close();
				} catch (IOException e) {
					StringWriter sw = new StringWriter();
					e.printStackTrace(new PrintWriter(sw));
					log.error("AllCountry:{}", sw.toString());
				}
			}
			// Runs whenever dataInterchange is set, even if init returned false before open, so
			// smooks may still be null here.
			if (dataInterchange != null) 
				dataInterchange.close(smooks);
			if(em != null) {
				// Only an import that threw between begin and commit leaves a transaction active;
				// export never begins one.
				if (em.getTransaction().isActive())
					em.getTransaction().rollback();
				em.close();
			}
			
			// Sent after success and after a caught failure alike, carrying this worker's name.
			if(getEventDispatcher() != null) {
				EventDispatcherEvent evnt = new EventDispatcherEvent(null, EventDispatcherEvent.EventDispatcherCommand.FINISHED, getName(), "DataInterchangeWorkerThread");
				getEventDispatcher().sendEvent(evnt);
			}
			if (log.isDebugEnabled()) {
				log.debug("datainterchange finished");
			}
		}
		
		// Reached after success or a caught failure, so callers see the run as done either way.
		setProgressIndeterminated(false);
		setExecutionDone(true);

		if (log.isDebugEnabled()) {
			log.debug("{} - END - Task execution on [{}].", 
					Thread.currentThread().getName().toUpperCase(), getFileURL().getPath().substring(1));
		}
	}
	
	protected boolean init(Direction direction) {
		try {
			// indent-number is a factory attribute, so it has to be set before newTransformer is
			// called.
			transformerFactory.setAttribute("indent-number", 4);
			transformer = transformerFactory.newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			transformer.setOutputProperty(OutputKeys.STANDALONE, "yes");
			transformer.setOutputProperty(OutputKeys.MEDIA_TYPE, "text/xml");
			// Progress stays indeterminate until run clears it at the end.
			setProgressIndeterminated(true);
			// get the data interchange
			if (log.isDebugEnabled()) {
				log.debug("initializing datainterchange factory");
			}
			
			if (log.isDebugEnabled()) {
				log.debug("opening entity manager to persist results");
			}
			// run takes ownership of this entity manager and closes it in its finally block.
			em = getPersistenceService().getEntityManagerFactory("businessdata").createEntityManager();
		
			// Without a data interchange, smooks stays null and run then stops at its null check.
			if (dataInterchange != null) {
				// create the smooks
				smooks = dataInterchange.open(
						FrameworkUtil.getBundle(getClass()), "smooks/AllCountry-" + direction.toString().toLowerCase() + ".xml");
				// set the event listener for the datainterchange
				dataInterchange.setEventListener(this);
				// set the entity manager to the smooks
				dataInterchange.setEntityManager(smooks, em);
			}
			
			// check if we configured the filename from product configuration
			String url = ProductConfiguration.getDatainterchangeConfiguration();
			// With no configured location, CashRegisterConfig.xml in the .pelnono folder of the
			// user's home directory is used.
			if (url == null || url.isEmpty()) {
				url = System.getProperty("user.home") + "/.pelnono/"+"CashRegisterConfig.xml";
			}
			// A location not ending in .xml is treated as a directory; a separator is added only
			// when one is missing, e.g. on Unix /conf becomes /conf/CashRegisterConfig.xml.
			if (!url.endsWith(".xml")) {
				if (!url.endsWith("/") && !url.endsWith("\\")) {
					url += File.separator;
				}
				url += "CashRegisterConfig.xml";
			}
			
			File file = new File(url);
			// A missing properties file is not an error; the fixed default CSV location is used
			// instead.
			if(file.exists())  {
				try (FileInputStream fileInput = new FileInputStream(file)) {
					Properties properties = new Properties();
		
					// The file must use the Java XML properties format; a malformed file throws an
					// IOException subclass, and init then returns false.
					properties.loadFromXML(fileInput);
		
					// The key is AllCountry- plus the lowercase direction, e.g. AllCountry-import
					// or AllCountry-export; an absent key falls back to the default CSV location.
					if (properties.getProperty("AllCountry-" + direction.name().toLowerCase()) == null) {
						setFileURL("E:/git/development/net.pelnono.sample.foodmart/net.pelnono.sample.foodmart.datainterchange/smooks-resources/country-codes.csv");
					} else {
						setFileURL(properties.getProperty("AllCountry-" + direction.name().toLowerCase()));
					}
				} catch (IOException e) {
					StringWriter sw = new StringWriter();
					e.printStackTrace(new PrintWriter(sw));
					log.error("{}", sw.toString());
					return false;
				}
			} else {
				setFileURL("E:/git/development/net.pelnono.sample.foodmart/net.pelnono.sample.foodmart.datainterchange/smooks-resources/country-codes.csv");
			}
		} catch (TransformerConfigurationException | SAXException | IOException e) {
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			log.error("{}", sw.toString());
			
			// Any of these failures makes run throw an IllegalStateException, so the run is
			// flagged as failed.
			return false;
		}

		// The export file is created only after configuration succeeded; the array holds the path
		// and then two streams, in that order.
		if (direction == Direction.EXPORT) {
			Object[] data = createExportFileComponents("Country", null, true);
			exportPath = (Path)data[0];
			file = (OutputStream)data[1];
			out = (OutputStream)data[2];
		}
		return true;
	}

	/**
	 * Null until an export has been initialized; after a successful export it is the renamed path.
	 */
	public Path getExportPath() {
		return exportPath;
	}
}
