/*
 * Runs one EDI order data interchange as a worker thread, in either the import or the export
 * direction. run first calls init, which prepares an XML transformer, opens an entity manager on
 * the "businessdata" unit, opens a smooks handle chosen by direction and resolves the file URL
 * from an XML properties file; for export it also creates the output streams. Import parses the
 * source into an EDIOrders entity, persists it and makes it the latest row, while export wraps
 * every EDIOrderHeader in a cover and writes the exported text to a new file. The finally block
 * releases streams, smooks handle and entity manager and sends a FINISHED event; em, file, out,
 * exportPath and smooks are shared between init and run.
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

import net.pelnono.sample.foodmart.entities.EDIOrderHeader;

import org.eclipse.osbp.datainterchange.api.IDataInterchange;
import org.eclipse.osbp.preferences.ProductConfiguration;
import org.eclipse.osbp.runtime.common.event.EventDispatcherEvent;
import org.eclipse.osbp.xtext.datainterchange.common.WorkerThreadRunnable;
import org.eclipse.osbp.xtext.entitymock.common.IEntityImportInitializationListener;
import org.osgi.framework.FrameworkUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.SAXException;

public class EDIOrders extends WorkerThreadRunnable {

	 public EDIOrders() {
		super();
		// getName() later supplies this name to the FINISHED event sent by run.
		this.setName("EDIOrders");
	}


	private static final Logger log = LoggerFactory.getLogger("dataInterchange");
	/**
	 * Must be set before run: init opens smooks only when it is present, and run throws
	 * IllegalStateException without it.
	 */
	private IDataInterchange dataInterchange;
	private EntityManager em;
	private OutputStream file;
	private OutputStream out;
	private Path exportPath;
	private TransformerFactory transformerFactory = TransformerFactory.newInstance();
	private Transformer transformer;
	/**
	 * Opaque handle from dataInterchange.open, passed back to importSource, exportSource and
	 * close.
	 */
	private Object smooks;
	

	public IDataInterchange getDataInterchange() {
		return dataInterchange;
	}

	public void setDataInterchange(IDataInterchange dataInterchange) {
		this.dataInterchange = dataInterchange;
	}

	@SuppressWarnings("static-access")
	@Override
	public void run() {
		// Runs without an import progress listener.
		run(null);
	}

	public void run(IEntityImportInitializationListener importListener) {
		try {
			// A failed init fails the run, so the finally block below still closes what init
			// opened, sends the FINISHED event and the execution is marked done.
			if(!init(getDirection())) {
				throw new IllegalStateException("initialization of EDIOrders failed");
			}

			if(dataInterchange == null) {
				log.error("dataInterchange is not present - download from www.pelnono.org");
				throw new IllegalStateException("dataInterchange is not present");
			}

			if (log.isDebugEnabled()) {
				// substring(1) drops the first character of the URL path, e.g. "/data/orders.edi"
				// is logged as "data/orders.edi".
				log.debug("{} - START - Task execution on [{}] ...", Thread.currentThread().getName().toUpperCase(),	getFileURL().getPath().substring(1));
			}
			
			log.info(getDirection().name() + " - Start of EDIOrders.");

			if (getDirection() == Direction.IMPORT) {
				// Progress is reported to the listener in the 0.4 to 0.45 range only when a
				// listener is given.
				if (importListener != null)
					importListener.notifyInitializationStep("datainterchange EDIOrders load.", 0.4, 0.45,
							0,0);
				
				//from source to db
				Object result = null;
				
				if(log.isDebugEnabled()) {
					log.debug("filtering starts");
				}

				try (InputStream contents = dataInterchange.openStream(getFileURL())) {
					// The progress length is the byte count available on the freshly opened
					// stream, with each element estimated at 50 bytes.
					setLength(contents.available());
					setAvgElementSize(50l);

					// A null result skips persisting, but the source file may still be deleted
					// below.
					result = dataInterchange.importSource(em,smooks,contents,"EDIOrders");
				}

				if(log.isDebugEnabled()) {
					log.debug("filtering finished");
				}


				if (result != null) {
					// Cast relies on the import smooks configuration producing an EDIOrders entity
					// as its result.
					net.pelnono.sample.foodmart.entities.EDIOrders eDIOrders = (net.pelnono.sample.foodmart.entities.EDIOrders) result;

					// Persisting is committed in its own transaction, so the new row and its id
					// exist before the latest flag is moved.
					em.getTransaction().begin();
					
					if(log.isDebugEnabled()) {
						log.debug("storing results");
					}
					
					em.persist(eDIOrders);
					
					if(log.isDebugEnabled()) {
						log.debug("committing results");
					}
					
					em.getTransaction().commit();

					if(log.isDebugEnabled()) {
						log.debug("mark results as latest import");
					}

					em.setProperty("eclipselink.pessimistic-lock", "Lock");

					em.getTransaction().begin();
					// Both updates share one transaction: every row flagged latest is cleared,
					// then only the new row is flagged by id, so after the commit the new import
					// is the one latest row.
					em.createQuery("update EDIOrders set latest = 0 WHERE latest = 1").executeUpdate();
					em.createQuery("update EDIOrders set latest = 1 where id= :id").setParameter("id", eDIOrders.getId()).executeUpdate();
					
					if(log.isDebugEnabled()) {
						log.debug("committing mark");
					}
					
					em.getTransaction().commit();
					
					if(log.isDebugEnabled()) {
						log.debug("results persisted");
					}
				}

				// Reached only when the import threw nothing, so a failed import keeps its source
				// file.
				if(isDeleteFileAfterImport()) {
					deleteFile(Paths.get(getFileURL().toURI()),"DeleteFileAfterImport -");
				}
					
			} else {

				if(log.isDebugEnabled()) {
					log.debug("prepare export");
				}

				// from DB to filesystem
				
				CriteriaBuilder criteriaBuilder = em.getCriteriaBuilder();
				CriteriaQuery<EDIOrderHeader> criteriaQuery = criteriaBuilder.createQuery(EDIOrderHeader.class);

				Root<EDIOrderHeader> beanRoot = criteriaQuery.from(EDIOrderHeader.class);

				CriteriaQuery<EDIOrderHeader> select = criteriaQuery.select(beanRoot);
				TypedQuery<EDIOrderHeader> typedQuery = em.createQuery(select);
				// Loads every header in one list with no filter or paging.
				List<EDIOrderHeader> allResults = typedQuery.getResultList();

				if(allResults != null && !allResults.isEmpty()) {
					Long count = Long.valueOf(allResults.size());
					if(allResults.size() == Integer.MAX_VALUE) {
						for (EDIOrderHeader header : allResults) {
							count = count + 1;				
						}
					}

					// Each header is wrapped in EDIOrderHeaderCover, the form handed to
					// exportSource.
					List<EDIOrderHeaderCover> entityCoverList = new Vector<EDIOrderHeaderCover>();
					for(EDIOrderHeader entity: allResults) {
						entityCoverList.add(new EDIOrderHeaderCover(entity));
					}
					
					if(log.isDebugEnabled()) {
						log.debug("evaluate root entity count");
					}
					
					// Progress length is count times 50, e.g. 3 headers give 150, with element
					// size 1.
					setLength(count * 50l);
					setAvgElementSize(1l);
					
					if(log.isDebugEnabled()) {
						log.debug("root entity count is " + count.toString());
					}
			
					StringWriter writer = new StringWriter();
							
					if(dataInterchange != null) {
						dataInterchange.exportSource(smooks, entityCoverList, writer);
					}
					
					// The export is buffered fully in memory, then encoded as UTF-8.
					out.write(writer.toString().getBytes(StandardCharsets.UTF_8));
					
					String newname = exportPath.getFileName().toString();
					// The renamed file drops the last three characters of the created name, e.g.
					// "orders.abc" becomes "orders.".
					exportPath = renameFile(exportPath, newname.substring(0,newname.length() - 3));				
				} else {
					// With no headers the empty created file is removed instead of being left
					// behind.
					deleteFile(exportPath,"EXPORT - ");
					log.info("created file [" + exportPath.getFileName() + "] has been deleted for having no data!");
				}

				log.info("export finished");
			}
			log.info(getDirection().name() + " of EDIOrders successfully ended!");
		} catch (RuntimeException | IOException | URISyntaxException e) {
			// Runtime, I/O and URI failures are logged with their full stack trace and mark the
			// execution failed instead of propagating to the caller.
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			log.error(getDirection().name() + " Execution of EDIOrders: failed due to: {}", sw.toString());
			setExecutionFailed(true);
			log.info("import failed");
		}finally {
			// file is only set for export, so imports close nothing here; out is closed before
			// file.
			if(file != null) {
				try {
					out.close();
					file.close();
				} catch (IOException e) {
					StringWriter sw = new StringWriter();
					e.printStackTrace(new PrintWriter(sw));
					log.error("EDIOrders:{}", sw.toString());
				}
			}	
			if(dataInterchange != null) {
				dataInterchange.close(smooks);
			}
			if(em != null) {
				// A transaction left open by an exception is rolled back before the entity manager
				// is closed.
				if(em.getTransaction().isActive()) {
					em.getTransaction().rollback();
				}
				em.close();
			}
			
			if(getEventDispatcher() != null) {
				EventDispatcherEvent evnt = new EventDispatcherEvent(null, EventDispatcherEvent.EventDispatcherCommand.FINISHED, getName(),	"DataInterchangeWorkerThread");
				getEventDispatcher().sendEvent(evnt);
			}

			if(log.isDebugEnabled()) {
				log.debug("datainterchange finished");
			}
		}
		
		// Runs after both success and caught failures, so callers waiting on execution done are
		// released either way.
		setProgressIndeterminated(false);
		setExecutionDone(true);

		if (log.isDebugEnabled()) {
			log.debug("{} - END - Task execution on [{}].", Thread.currentThread().getName().toUpperCase(), getFileURL().getPath().substring(1));
		}

	}

	protected boolean init(Direction direction) {
		
		try {
			// Indent number 4 with INDENT "yes" makes the transformer write four-space indented
			// XML.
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
			// Opened before smooks so it can be handed to the smooks handle below.
			em = getPersistenceService().getEntityManagerFactory("businessdata").createEntityManager();

			//create smooks with transformer path portions
			if(dataInterchange != null) {
				// The direction picks the configuration, e.g. IMPORT whose string is "IMPORT"
				// selects "smooks/EDIOrders-import.xml".
				smooks = dataInterchange.open(FrameworkUtil.getBundle(getClass()), "smooks/" + "EDIOrders-" + direction.toString().toLowerCase() + ".xml");
				dataInterchange.setEventListener(EDIOrders.this);
				dataInterchange.setEntityManager(smooks,em);
			}

			String url = ProductConfiguration.getDatainterchangeConfiguration();
			// Without a configured location the file is looked up under the user home directory.
			if(url == null || url.isEmpty()) {
				url = System.getProperty("user.home") + "/.pelnono/" + "EDIOrdersConfig.xml";
			}

			// A location not ending in ".xml" is treated as a directory, e.g. "/conf" becomes
			// "/conf/EDIOrdersConfig.xml" on a system whose separator is "/".
			if(!url.endsWith(".xml")) {
				if(!url.endsWith("/") && !url.endsWith("\\")) {
					url = url + File.separator;
				}
				url = url + "EDIOrdersConfig.xml";
			}

			File file = new File(url);

			if(file.exists()) {
				try (FileInputStream fileInput = new FileInputStream(file)) {
					Properties properties = new Properties();
					properties.loadFromXML(fileInput);
					// The key is "EDIOrders-" plus the lowercased direction; a missing key falls
					// back to the built-in default file.
					if(properties.getProperty("EDIOrders-" + direction.name().toLowerCase()) == null) {
						setFileURL("E:/git/development/net.pelnono.sample.foodmart/net.pelnono.sample.foodmart.datainterchange/smooks-resources/orders.edi");
					}else {
						setFileURL(properties.getProperty("EDIOrders-" + direction.name().toLowerCase()));
					}
				} catch (IOException e) {
					StringWriter sw = new StringWriter();
					e.printStackTrace(new PrintWriter(sw));
					log.error("{}", sw.toString());
					// An unreadable configuration fails init, which makes run throw and finish as
					// failed.
					return false;
				} 
			}else {
				setFileURL("E:/git/development/net.pelnono.sample.foodmart/net.pelnono.sample.foodmart.datainterchange/smooks-resources/orders.edi");
			}
		} catch (TransformerConfigurationException | SAXException | IOException e) {
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			log.error("{}", sw.toString());
			return false;
		}
		
		if(direction == Direction.EXPORT) {
			// Only export creates output; the array holds the path, the file stream and the
			// writing stream, in that order.
			Object[] data = createExportFileComponents("EDIOrders", null,true);
			exportPath = (Path) data[0];
			this.file = (OutputStream) data[1];
			this.out = (OutputStream) data[2];
		}
		
		return true;
	}
	
	public Path getExportPath() {
		return exportPath;
	}

}
