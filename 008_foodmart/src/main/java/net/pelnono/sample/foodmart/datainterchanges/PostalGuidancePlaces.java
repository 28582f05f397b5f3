/*
 * Moves postal guidance place records between a flat file and the "businessdata" database through
 * an IDataInterchange, in whichever direction the base class reports. run calls init first. init
 * sets up an XML transformer, opens an entity manager and a smooks handle for the direction, and
 * resolves the data file path from an XML properties file, and for export it also creates the
 * output streams. Import streams the file through the smooks handle inside one transaction, while
 * export loads every place entity, wraps each in a cover object and writes the serialized text.
 * The finally block of run releases streams, handle and entity manager and announces completion
 * through a FINISHED event.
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

import org.eclipse.osbp.datainterchange.api.IDataInterchange;
import org.eclipse.osbp.preferences.ProductConfiguration;
import org.eclipse.osbp.runtime.common.event.EventDispatcherEvent;
import org.eclipse.osbp.xtext.datainterchange.common.WorkerThreadRunnable;
import org.eclipse.osbp.xtext.entitymock.common.IEntityImportInitializationListener;
import org.osgi.framework.FrameworkUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.SAXException;

public class PostalGuidancePlaces extends WorkerThreadRunnable{

	private static final Logger log = LoggerFactory.getLogger("dataInterchange");

	private IDataInterchange dataInterchange;
	private EntityManager em;
	private OutputStream file;
	private OutputStream out;
	private Path exportPath;
	/** The transformer factory. */
	private TransformerFactory transformerFactory;
	
	/** The transformer. */
	private Transformer transformer;
	
	/** The smooks. */
	private Object smooks;

	/**
	 * The name set here becomes the source of the FINISHED event sent at the end of run.
	 */
	public PostalGuidancePlaces() {
			super();
		transformerFactory = TransformerFactory.newInstance();
		setName("PostalGuidancePlaces");
	}

	public IDataInterchange getDataInterchange() {
		return dataInterchange;
	}


	public void setDataInterchange(IDataInterchange dataInterchange) {
			this.dataInterchange = dataInterchange;
	}

	@Override
	public void run() {
		run(null);
	}

	/**
	 * Runs init, then the import or export branch, then cleanup. Errors are logged with their
	 * stack trace and recorded through setExecutionFailed instead of propagating, so the code
	 * after the finally block always marks the execution done.
	 */
	public void run(IEntityImportInitializationListener importListener) {
		try {
			// Without a working init or data interchange nothing runs, but the run is still
			// reported as finished (and failed), and the finally block closes what init opened, so
			// a waiting progress area goes away.
			if (!init(getDirection()) || dataInterchange == null) {
				throw new IllegalStateException("PostalGuidancePlaces cannot run: initialization failed or dataInterchange is not present");
			}
			if (log.isDebugEnabled()) {
				log.debug("{} - START - Task execution on [{}] ...", Thread.currentThread().getName().toUpperCase(), getFileURL().getPath());
			}
			log.info(getDirection().name()+" - Start of PostalGuidancePlaces.");
			if (getDirection() == Direction.IMPORT) {
				if (importListener!=null) {
					importListener.notifyInitializationStep("datainterchange PostalGuidancePlaces load.", 0.4,0.45,0,0);
				}
					
				// These EclipseLink properties size the caches for the county, place, zip and
				// district entity types, for this entity manager only, before the file is read.
				em.setProperty("eclipselink.cache.size.net.pelnono.sample.foodmart.entities.PostalGuidanceCounty", "12000");
				em.setProperty("eclipselink.cache.size.net.pelnono.sample.foodmart.entities.PostalGuidancePlace", "115000");
				em.setProperty("eclipselink.cache.size.net.pelnono.sample.foodmart.entities.PostalGuidanceZip", "40000");
				em.setProperty("eclipselink.cache.size.net.pelnono.sample.foodmart.entities.PostalGuidanceDistrict", "80000");
						if (log.isDebugEnabled()) {
							log.debug("filtering starts");
						}
					// The try-with-resources closes the input stream right after the commit, or as
					// soon as anything inside throws.
					try (InputStream contents = dataInterchange.openStream(getFileURL())) {
						setLength(contents.available());
						setAvgElementSize(10);
						// Begin and commit bracket the single importSource call. On an exception
						// the transaction stays active and the finally block rolls it back.
						em.getTransaction().begin();
						dataInterchange.importSource(null, smooks, contents, null, "UTF-8");
						em.getTransaction().commit();
					}
						if (log.isDebugEnabled()) {
							log.debug("filtering finished");
						}
						
				// The source file is deleted only after the commit succeeded. A URISyntaxException
				// from toURI still marks the run failed, with the data already stored.
				if (isDeleteFileAfterImport()) {
					deleteFile(Paths.get(getFileURL().toURI()),"DeleteFileAfterImport -");
				}
			} else {
					if (log.isDebugEnabled()) {
						log.debug("prepare export");
					}
			
				// With no restriction the query returns every PostalGuidancePlace entity, and the
				// full list is kept in memory for the export.
				CriteriaBuilder criteriaBuilder = em.getCriteriaBuilder();
				CriteriaQuery<net.pelnono.sample.foodmart.entities.PostalGuidancePlace> criteriaQuery = criteriaBuilder
						.createQuery(net.pelnono.sample.foodmart.entities.PostalGuidancePlace.class);
				Root<net.pelnono.sample.foodmart.entities.PostalGuidancePlace> beanRoot = criteriaQuery.from(net.pelnono.sample.foodmart.entities.PostalGuidancePlace.class);
				criteriaQuery = criteriaQuery.select(beanRoot);
				TypedQuery<net.pelnono.sample.foodmart.entities.PostalGuidancePlace> query = em.createQuery(criteriaQuery);
				List<net.pelnono.sample.foodmart.entities.PostalGuidancePlace> allResults = query.getResultList();
				if ((allResults != null) && !allResults.isEmpty()) {
					Long count = Long.valueOf(allResults.size());
					if (allResults.size() == Integer.MAX_VALUE) {
						for (net.pelnono.sample.foodmart.entities.PostalGuidancePlace entity : allResults) {
							count++;
						}
					}	
		
					// exportSource receives these PostalGuidancePlaceCover wrappers, built one per
					// entity in query order, rather than the entities.
					List<PostalGuidancePlaceCover> entityCoverList = new Vector<PostalGuidancePlaceCover>();

					for (net.pelnono.sample.foodmart.entities.PostalGuidancePlace entity : allResults) {
						entityCoverList.add(new PostalGuidancePlaceCover(entity));
					}
					if (log.isDebugEnabled()) {
						log.debug("evaluate root entity count");
					}

					// The progress total is ten units per place, e.g. 500 places give a length
					// of 5000.
					setLength(count * 10);
					setAvgElementSize(1);
					
					if (log.isDebugEnabled()) {
						log.debug("root entity count is "+count.toString());
					}
					// The serialized export is collected in memory first, then written to out as
					// UTF-8 bytes in one write.
					StringWriter writer = new StringWriter();
					if (dataInterchange != null) {
						dataInterchange.exportSource(smooks, entityCoverList, writer);
					}
					out.write(writer.toString().getBytes("UTF-8"));
					// strip the last three characters from the export file name
					String newname = exportPath.getFileName().toString();
					// exportPath is replaced by the path renameFile returns. A name under three
					// characters makes substring throw, which is caught as a failed run.
					exportPath = renameFile(exportPath,newname.substring(0, newname.length()-3));
				} else {
					// With no places, the file created in init is removed instead of being left
					// empty.
					deleteFile(exportPath,"EXPORT - ");
					log.info ("created file ["+exportPath.getFileName()+"] has been deleted for having no data!");
				}
				log.info("export finished");
			}
			log.info(getDirection().name()+" of PostalGuidancePlaces successfully ended!");
		} catch (RuntimeException | IOException | URISyntaxException e) {
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			log.error(getDirection().name()+" Execution of PostalGuidancePlaces: failed due to: {}", sw.toString());
			setExecutionFailed(true);
			log.info("import failed");
		} finally {
			// Checking file covers both streams, since init sets file and out together and only
			// for export. out is closed first.
			if (file != null) {
				try {
					out.close();
					file.close();
				} catch (IOException e) {
					StringWriter sw = new StringWriter();
					e.printStackTrace(new PrintWriter(sw));
					log.error("PostalGuidancePlaces:{}", sw.toString());
				}
			}
			if (dataInterchange != null) {
				dataInterchange.close(smooks);
			}
			if (em != null) {
				// Only an import that failed between begin and commit leaves a transaction active.
				// It is rolled back before the entity manager closes.
				if (em.getTransaction().isActive()) {
					em.getTransaction().rollback();
				}
				em.close();
			}
			if (getEventDispatcher() != null) {
				EventDispatcherEvent evnt = new EventDispatcherEvent(null,
						EventDispatcherEvent.EventDispatcherCommand.FINISHED, getName(), "DataInterchangeWorkerThread");
				getEventDispatcher().sendEvent(evnt);
			}
			if (log.isDebugEnabled()) {
				log.debug("datainterchange finished");
			}
		}
		// Because these run after the finally block, the indeterminate progress begun in init ends
		// and the done flag is set whether or not the run failed.
		setProgressIndeterminated(false);
		setExecutionDone(true);
		if (log.isDebugEnabled()) {
			log.debug("{} - END - Task execution on [{}].", Thread.currentThread().getName().toUpperCase(), getFileURL().getPath());
		}
	}
	
	
	/**
	 * Sets up one run for the given direction and returns false on a checked failure, which makes
	 * run abort. The entity manager, smooks handle, file URL and export streams it sets are all
	 * needed by the work in run.
	 */
	protected boolean init(Direction direction) {
		try {
			transformerFactory.setAttribute("indent-number", 4);
			transformer = transformerFactory.newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			transformer.setOutputProperty(OutputKeys.STANDALONE, "yes");
			transformer.setOutputProperty(OutputKeys.MEDIA_TYPE, "text/xml");

			// PERSISTENCE
			setProgressIndeterminated(true);
			if (log.isDebugEnabled()) {
				log.debug("initializing datainterchange factory");
			}
			if (log.isDebugEnabled()) {
				log.debug("opening entity manager to persist results");
			}
			// The entity manager is opened even when dataInterchange is null, so run's finally
			// block always has one to close once this line succeeded.
			em = getPersistenceService().getEntityManagerFactory("businessdata").createEntityManager();
			// SMOOKS
			if (dataInterchange!=null) {
				// The lowercase direction selects the resource, e.g. IMPORT gives
				// "smooks/PostalGuidancePlaces-import.xml".
				smooks = dataInterchange.open(FrameworkUtil.getBundle(this.getClass()), "smooks/PostalGuidancePlaces-"+direction.toString().toLowerCase()+".xml");
				dataInterchange.setEventListener(this);
				dataInterchange.setEntityManager(smooks, em);
			}
				
			String url = ProductConfiguration.getDatainterchangeConfiguration();
			if (url == null || url.isEmpty()) {
				// With no configured location, the default is ~/.pelnono/PostalGuidanceConfig.xml.
				url = System.getProperty("user.home") + "/.pelnono/"+"PostalGuidanceConfig.xml";
			}else {
				// A location ending in ".xml" names the config file itself. Otherwise it is a
				// folder: "conf" gets the platform separator and "PostalGuidanceConfig.xml"
				// appended, while "conf/" or "conf\" only gets the file name.
				if (!(url.endsWith(".xml"))) {
					if (!(url.endsWith("/") || url.endsWith("\\"))) {
						url = url +File.separator;
					}
					url = url + "PostalGuidanceConfig.xml";
				}
			}
			File file = new File(url);
			if (file.exists()) {
				// A malformed properties XML raises an IOException subtype from loadFromXML, which
				// this block's catch turns into a false return.
				try (FileInputStream fileInput = new FileInputStream(file)) {
					Properties properties = new Properties();
					properties.loadFromXML(fileInput);
					// The key is "PostalGuidancePlaces-import" or "PostalGuidancePlaces-export". A
					// missing key falls back to the default path.
					if (properties.getProperty("PostalGuidancePlaces-"+direction.name().toLowerCase()) == null) {
						setFileURL(System.getProperty("user.home") + "/.pelnono/ort-da.txt");
					}else {
					
						setFileURL(properties.getProperty("PostalGuidancePlaces-"+direction.name().toLowerCase()));
					}
				} catch (IOException e) {
					StringWriter sw = new StringWriter();
					e.printStackTrace(new PrintWriter(sw));
					log.error("{}", sw.toString());
					return false;
				}
				
			}else {
				setFileURL(System.getProperty("user.home") + "/.pelnono/ort-da.txt");
			}

		} catch (TransformerConfigurationException | SAXException | IOException e) {
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			log.error("{}", sw.toString());
			return false;
		}
		if (direction == Direction.EXPORT) {
			// The export file components are created under the singular prefix
			// "PostalGuidancePlace", not the worker's own name. Index 0 of the result is the path,
			// and indexes 1 and 2 are the streams closed in run.
			Object [] data = createExportFileComponents("PostalGuidancePlace", null, true);
			exportPath = (Path) data[0];
			file = (OutputStream) data[1];
			out = (OutputStream) data[2];
		}
		return true;
	}


	/**
	 * Null after an import. After an export it is the renamed file, or the deleted one when no
	 * places were found.
	 */
	public Path getExportPath() {
		return exportPath;
	}
}
