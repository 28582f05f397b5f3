/*
 * Runs one import or export of PostalGuidanceReceiver data as a worker-thread task. init builds an
 * XML transformer, opens an entity manager on "businessdata", and opens the interchange
 * configuration for the direction from the bundle resource
 * smooks/PostalGuidanceReceiver-<direction>.xml. It also resolves the data file URL from an XML
 * properties file and, for export, creates the target file and streams. run then either feeds the
 * source stream to importSource inside one transaction, or loads every receiver entity, wraps each
 * in a PostalGuidanceReceiverCover and writes the exported text. setDataInterchange must be called
 * before run, otherwise run fails after init.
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

public class PostalGuidanceReceiver extends WorkerThreadRunnable {
	
	/**
	 * The name set here is the one the FINISHED event carries through getName().
	 */
	public PostalGuidanceReceiver() {
		setName("PostalGuidanceReceiver");
	}
	
	/** The Constant log. */
	static final private Logger log = LoggerFactory.getLogger("dataInterchange");

	/**
	 * Null here makes init skip opening the configuration and makes run fail with
	 * IllegalStateException.
	 */
	private IDataInterchange dataInterchange;
	/**
	 * Created in init and closed in run's finally block, after any open transaction is rolled
	 * back.
	 */
	private EntityManager em;
	/**
	 * Set only for export, from the second element returned by createExportFileComponents; the
	 * finally block closes out and this stream only when this one is non-null.
	 */
	private OutputStream file;
	private OutputStream out;
	/**
	 * Points at the created export file and is replaced by the renamed path after a successful
	 * write.
	 */
	private Path exportPath;
	private TransformerFactory transformerFactory = TransformerFactory.newInstance();
	private Transformer transformer;

	/**
	 * Handle returned by dataInterchange.open and passed to setEntityManager, importSource,
	 * exportSource and close.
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
		// Runs without an import listener, so no initialization step is reported.
		run(null);
	}
	
	public void run(IEntityImportInitializationListener importListener) {

		try {
			// init must succeed first: it creates the entity manager and the configuration handle,
			// and for export the target file and streams used below. A failure fails the run, so
			// the finally block closes them and sends FINISHED.
			if(!init(getDirection())){
				throw new IllegalStateException("initialization of PostalGuidanceReceiver failed");
			}
			
			if(dataInterchange == null){ // check if product is installed with data interchange!
				log.error("dataInterchange is not present - download from www.vendor.example");
				throw new IllegalStateException("dataInterchange is not present");
			}
			
			if (log.isDebugEnabled()) {
				log.debug("{} - START - Task execution on [{}] ...", Thread.currentThread().getName().toUpperCase(),
						getFileURL().getPath().substring(1));
			}
			log.info(getDirection().name()+" - Start of PostalGuidanceReceiver.");
			
			if(getDirection() == Direction.IMPORT){
				// The listener is told of a single step, and only on import.
				if(importListener!= null){importListener.notifyInitializationStep("datainterchange PostalGuidanceReceiver load.",0.4,0.45,0,0);}
				
				// Sets cache sizes for the place and zip entity classes before the import starts
				// loading data.
				em.setProperty("eclipselink.cache.size.net.pelnono.sample.foodmart.entities.PostalGuidancePlace", "200000");
				em.setProperty("eclipselink.cache.size.net.pelnono.sample.foodmart.entities.PostalGuidancePlace", "200000");	
				
				
				em.setProperty("eclipselink.cache.size.net.pelnono.sample.foodmart.entities.PostalGuidanceZip", "200000");
				em.setProperty("eclipselink.cache.size.net.pelnono.sample.foodmart.entities.PostalGuidanceZip", "200000");
			
				
				if (log.isDebugEnabled()) {log.debug("filtering starts");}
				InputStream contents = dataInterchange.openStream(getFileURL());
				// The progress length is the byte count available() reports for the opened stream,
				// paired with an average element size of 10.
				setLength(contents.available());
				setAvgElementSize(10);

				// The whole import runs in one transaction; if importSource throws, commit is
				// skipped and the finally block rolls the active transaction back.
				em.getTransaction().begin();
				dataInterchange.importSource(null, smooks, contents, null, "UTF-8");
				em.getTransaction().commit();
				if (log.isDebugEnabled()) {log.debug("filtering finished");}
				// The source file is deleted only after the commit has succeeded.
				if(isDeleteFileAfterImport()){
					deleteFile(Paths.get(getFileURL().toURI()),"DeleteFileAfterImport -");
				}
			}else{
				if (log.isDebugEnabled()) {log.debug("prepare export");}
				// retrieve the root entities from the business layer
				CriteriaBuilder criteriaBuilder = em.getCriteriaBuilder();
				CriteriaQuery<net.pelnono.sample.foodmart.entities.PostalGuidanceReceiver> criteriaQuery = criteriaBuilder.createQuery(net.pelnono.sample.foodmart.entities.PostalGuidanceReceiver.class);
				Root<net.pelnono.sample.foodmart.entities.PostalGuidanceReceiver> beanRoot = criteriaQuery.from(net.pelnono.sample.foodmart.entities.PostalGuidanceReceiver.class);
				CriteriaQuery<net.pelnono.sample.foodmart.entities.PostalGuidanceReceiver> select = criteriaQuery.select(beanRoot);
				TypedQuery<net.pelnono.sample.foodmart.entities.PostalGuidanceReceiver> typedQuery = em.createQuery(select);
				List<net.pelnono.sample.foodmart.entities.PostalGuidanceReceiver> allResults = typedQuery.getResultList();
				// With a null or empty result, the already created export file is deleted rather
				// than left empty.
				if (allResults != null && !allResults.isEmpty()) {
					Long count = Long.valueOf(allResults.size());
					if(allResults.size() == Integer.MAX_VALUE){
						for(net.pelnono.sample.foodmart.entities.PostalGuidanceReceiver entity:allResults){
							count++;
						}
					}
					List<PostalGuidanceReceiverCover> entityCoverList = new Vector<PostalGuidanceReceiverCover>();
					for(net.pelnono.sample.foodmart.entities.PostalGuidanceReceiver entity:allResults){
						entityCoverList.add(new PostalGuidanceReceiverCover(entity));
					}
					if (log.isDebugEnabled()) {log.debug("evaluate root entity count");}
					// The progress length is ten per root entity: for example, 50 entities give
					// 500 with an element size of 1.
					setLength(count*10);
					setAvgElementSize(1);
					if (log.isDebugEnabled()){log.debug("root entity count is " + count.toString());}
					// The whole export is built in memory and then written to out in one call as
					// UTF-8 bytes.
					StringWriter writer = new StringWriter();
					if(dataInterchange != null){
						dataInterchange.exportSource(smooks,entityCoverList, writer);
					}
					out.write(writer.toString().getBytes("UTF-8"));
					String newname = exportPath.getFileName().toString();
					// Drops the last three characters of the file name: a 12-character name keeps
					// its first 9.
					exportPath = renameFile(exportPath, newname.substring(0, newname.length()-3));
				}else{
					deleteFile(exportPath, "EXPORT - ");
					log.info("created file ["+exportPath.getFileName()+"] has been deleted for having no data!");
				}
				log.info("export finished");
			}
			log.info(getDirection().name()+" of PostalGuidanceReceiver successfully ended!");
		} catch (RuntimeException | IOException | URISyntaxException e) {
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			log.error(getDirection().name()+" Execution of PostalGuidanceReceiver: failed due to: {}", sw.toString());
			setExecutionFailed(true);
			log.info("import failed");
		} finally {
			/** Close the datainterchange file and the datainterchange services channel. */
			if (file != null) {
				try {
					// out is closed before file.
					out.close();
					file.close();
				} catch (IOException e) {
					StringWriter sw = new StringWriter();
					e.printStackTrace(new PrintWriter(sw));
					log.error("PostalGuidanceReceiver:{}", sw.toString());
				}
			}
			// The interchange handle is closed whether the run succeeded or failed.
			if (dataInterchange != null) {
				dataInterchange.close(smooks);
			}
			/** close the entity manager. */
			if (em != null) {
				// An import that threw mid-transaction leaves it active, and it is rolled back
				// here before the manager closes.
				if (em.getTransaction().isActive()) {
					em.getTransaction().rollback();
				}
				em.close();
			}
			// FINISHED is sent on success and on failure alike.
			if(getEventDispatcher() != null ){
				final EventDispatcherEvent evnt = new EventDispatcherEvent(null,
						EventDispatcherEvent.EventDispatcherCommand.FINISHED, getName(), "DataInterchangeWorkerThread");
				getEventDispatcher().sendEvent(evnt);
			}
			if (log.isDebugEnabled()) {log.debug("datainterchange finished");}
		}
		// Reached after the finally block, so the done flag is set even when execution failed.
		setProgressIndeterminated(false);
		setExecutionDone(true);
		if (log.isDebugEnabled()) {
			log.debug(
					"{} - END - Task execution on [{}].",
					Thread.currentThread().getName().toUpperCase(), getFileURL().getPath().substring(1));
		}
	}

	/**
	 * Returns false only for transformer, SAX or I/O errors during setup; the run then fails.
	 */
	protected boolean init(Direction direction){
		try {

			// The indent width is set on the factory before the transformer is created, so the
			// transformer picks it up.
			transformerFactory.setAttribute("indent-number", 4);
			transformer = transformerFactory.newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			transformer.setOutputProperty(OutputKeys.STANDALONE, "yes");
			transformer.setOutputProperty(OutputKeys.MEDIA_TYPE, "text/xml");
			
			setProgressIndeterminated(true);
			if (log.isDebugEnabled()) {log.debug("initializing datainterchange factory");}
			if (log.isDebugEnabled()) {log.debug("opening entity manager to persist results");}
			// The entity manager must exist before the configuration is opened, because
			// setEntityManager binds it to the returned handle.
			em = getPersistenceService().getEntityManagerFactory("businessdata").createEntityManager();
			if (dataInterchange != null) {
				smooks = dataInterchange.open(FrameworkUtil.getBundle(getClass()),
						"smooks/PostalGuidanceReceiver-" + direction.toString().toLowerCase() + ".xml");
				// Registers this runnable to receive the interchange's events.
				dataInterchange.setEventListener(this);
				dataInterchange.setEntityManager(smooks, em);
			}
			
			// default: PostalGuidanceConfig.xml located in the user.home/.pelnono folder
			String url = org.eclipse.osbp.preferences.ProductConfiguration.getDatainterchangeConfiguration();
			// A null or empty configured location falls back to PostalGuidanceConfig.xml in the
			// .pelnono folder of user.home.
			if(url == null || url.isEmpty()){
				url = System.getProperty("user.home")  + "/.pelnono/"
						+ "PostalGuidanceConfig.xml";
			}
			// A location that does not end in .xml is treated as a directory: "/opt/cfg" becomes
			// "/opt/cfg" plus the platform separator plus "PostalGuidanceConfig.xml".
			if(!url.endsWith(".xml")){
				if(!url.endsWith("/") && !url.endsWith("\\")){
					url = url+File.separator;
				}
				url = url+"PostalGuidanceConfig.xml";
			}
			// This local variable shadows the output stream field of the same name within this
			// block.
			File file = new File(url);
			// try to read directory path from a property file otherwise from a default path
			if(file.exists()){
				try {
					Properties properties = new Properties();
					try (FileInputStream fileInput = new FileInputStream(file)) {
						properties.loadFromXML(fileInput);
					}
					// The key is "PostalGuidanceReceiver-import" or
					// "PostalGuidanceReceiver-export"; when it is absent, the fixed default path
					// is used.
					if(properties.getProperty(
							"PostalGuidanceReceiver-" + direction.name().toLowerCase())== null){
						setFileURL("C:/samples/leitdaten/gross-da.txt");
					}else{
						setFileURL(properties.getProperty(
								"PostalGuidanceReceiver-" + direction.name().toLowerCase()));
					}
				} catch (IOException e) {
					// An unreadable configuration file is logged and fails init, as no file URL is
					// set here.
					StringWriter sw = new StringWriter();
					e.printStackTrace(new PrintWriter(sw));
					log.error("{}", sw.toString());
					return false;
				}
			}else{
				// Without a configuration file, the same fixed default path is used for both
				// directions.
				setFileURL("C:/samples/leitdaten/gross-da.txt");
			}
		} catch (TransformerConfigurationException | SAXException | IOException e) {
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			log.error("{}", sw.toString());
			return false;
		}
		
		// Export file components are created only after configuration succeeded; element 0 is the
		// path, element 1 the file stream and element 2 the stream that run writes to.
		if(direction == Direction.EXPORT){
			Object[] data = createExportFileComponents("PostalGuidanceReceiver",null,true);
			exportPath  = (Path) data[0];
			file        = (OutputStream) data[1];
			out         = (OutputStream) data[2];
			
			
		}
		return true;
	}
	/**
	 * After a successful export this returns the renamed path.
	 */
	public Path getExportPath() {
		return exportPath;
	}
	
	
	


		
}
