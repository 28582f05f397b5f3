/*
 * Runs a worker task that moves Region data between the business database and an XML file, in the
 * direction the task is given. init must run first: it sets up the entity manager, the data
 * interchange configuration, the file location and, for exports, the output streams. Imports read
 * and parse the file, then merge each result into the database in one transaction with progress
 * reports. Exports read every Region, wrap each in a cover object and write the serialized result.
 * Every run ends by closing its resources, sending a FINISHED event and marking execution done.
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

import net.pelnono.sample.foodmart.entities.Region;

import org.eclipse.osbp.datainterchange.api.IDataInterchange;
import org.eclipse.osbp.preferences.ProductConfiguration;
import org.eclipse.osbp.runtime.common.event.EventDispatcherEvent;
import org.eclipse.osbp.runtime.common.event.EventDispatcherEvent.EventDispatcherCommand;
import org.eclipse.osbp.xtext.datainterchange.common.WorkerThreadRunnable;
import org.eclipse.osbp.xtext.entitymock.common.IEntityImportInitializationListener;
import org.osgi.framework.FrameworkUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.SAXException;

/**
 * One run handles one direction; the fields set by init are shared by the rest of run and released
 * in its finally block.
 */
public class Stores extends WorkerThreadRunnable{
  {
    // This name is also the task name in the FINISHED event sent when a run ends.
    setName("Stores");
  }
  final private static Logger log = LoggerFactory.getLogger("dataInterchange");
  /**
   * Required before run; without it run fails after init.
   */
  private IDataInterchange dataInterchange;
  private EntityManager em;
  /**
   * Export only: file is the raw stream and out is the stream written to. The finally block closes
   * both, but only when file is non-null.
   */
  private OutputStream file;
  private OutputStream out;
  private Path exportPath;

  private TransformerFactory transformerFactory = TransformerFactory.newInstance();
  private Transformer transformer;

  /**
   * Handle returned by dataInterchange.open and passed back on import, export and close.
   */
  private Object smooks;

  public IDataInterchange getDataInterchange() {
    return dataInterchange;
  }
  public void setDataInterchange(IDataInterchange dataInterchange) {
    this.dataInterchange = dataInterchange;
  }
  /**
   * With no listener, the import sends no progress notifications.
   */
  @Override
  public void run() {
    run(null);
  }

  public void run(IEntityImportInitializationListener importListener) {
      
    try {
      // init opens the entity manager and, for exports, the output file; if it returns false, or
      // no dataInterchange is set, the run fails, so the finally block closes them and sends the
      // FINISHED event, and execution is marked done.
      if (!init(getDirection())) {
        throw new IllegalStateException("initialization of Stores failed");
      }
      if(dataInterchange == null) {
        log.error("dataInterchange is not present - download from www.vendor.example");
        throw new IllegalStateException("dataInterchange is not present");
      }

      if (log.isDebugEnabled()) {
        log.debug(
        		"{} - START - Task execution on [{}] ...",
        		Thread.currentThread().getName().toUpperCase(),
        		getFileURL().getPath().substring(1));
      }
      log.info(getDirection().name()+" - Start of Stores.");
      // Any direction other than IMPORT takes the export branch.
      if (getDirection() == Direction.IMPORT) {
        if (importListener != null) {
          importListener.notifyInitializationStep("datainterchange Stores load.", 0.40, 0.45, 0, 0);
        }
        Object result = null;
        if (log.isDebugEnabled()) {
          log.debug("filtering starts");
        }
        InputStream contents = dataInterchange.openStream(getFileURL());
        // The input's byte count and a fixed 83 bytes per element give the progress estimate, so
        // 8300 bytes suggests about 100 elements.
        setLength(contents.available());
        setAvgElementSize(83L);
          result = dataInterchange.importSource(em,smooks,contents,
          "RegionList");
        if (log.isDebugEnabled()) {
          log.debug("filtering finished");
        }
        // detach all objects from entity manager
        em.clear();

        if (result != null) {
          // The import result is a RegionCover array; a null result skips the transaction
          // entirely.
          List<RegionCover> entityCoverList = Arrays.asList((RegionCover[]) result);
          em.getTransaction().begin();

          // now process all results of import
          if (log.isDebugEnabled()) {
            log.debug("persisting results");
          }
          int total = entityCoverList.size();
          int count = 0;
          long lastStep = System.currentTimeMillis();
          if (importListener != null) {
			importListener.notifyInitializationStep("datainterchange Stores", 0.40, 0.50, count, total);
		}
          for (RegionCover entityCover : entityCoverList) {
            try {
              dataInterchange.mergeIntoExistingEntities(em, entityCover);
            }
            catch (ConstraintViolationException cve) {
              // A constraint violation is logged and skipped, so one bad region does not abort the
              // rest, and count still advances.
              log.error("region #" + (count + 1) + "/" + total + ": " + cve.getLocalizedMessage());
              for (ConstraintViolation<?> violation : cve.getConstraintViolations()) {
                Object value = violation.getInvalidValue();
                if (value == null) {
                  // Null invalid values are logged as "<null>".
                  value = "<null>";
                }
                log.error("- property:" + violation.getLeafBean().toString() + "." + violation.getPropertyPath().toString() + " value:'" + value.toString() + " violation:"
                    + violation.getMessage());
              }
            }
            count += 1;

            long thisStep = System.currentTimeMillis();
            if (importListener != null) {
              // Progress is reported every notify-size entities or after more than 2500 ms without
              // a report; with a size of 50, reports come at 50, 100 and so on.
              if ((count % importListener.getInitializationSubStepNotifySize() == 0) || (thisStep - lastStep > 2500)) {
                lastStep = System.currentTimeMillis();
                importListener.notifyInitializationStep("datainterchange Stores", 0.40, 0.50, count, total);
              }
            }
          }
          // A final report gives the full count even when the last one fell between intervals.
          if (importListener != null) {
			importListener.notifyInitializationStep("datainterchange Stores", 0.40, 0.50, count, total);
		}

          if (log.isDebugEnabled()) {
            log.debug("committing results");
          }
          // Merges become permanent only here; an exception before this leaves the transaction
          // active, and the finally block rolls it back.
          em.getTransaction().commit();
          if (log.isDebugEnabled()) {
            log.debug("results persisted");
          }
        }
        if (isDeleteFileAfterImport()) {
          // The URL is converted through its URI to get a file-system path.
          deleteFile(Paths.get(getFileURL().toURI()), "DeleteFileAfterImport -");
        }
      }
      else {

        if (log.isDebugEnabled()) {
          log.debug("prepare export");
        }

        // Selects all Region rows with no filter or ordering.
        CriteriaBuilder criteriaBuilder = em.getCriteriaBuilder();
        CriteriaQuery<Region> criteriaQuery = criteriaBuilder.createQuery(Region.class);
        Root<Region> beanRoot = criteriaQuery.from(Region.class);
        CriteriaQuery<Region> select = criteriaQuery.select(beanRoot);
        TypedQuery<Region> typedQuery = em.createQuery(select);

        List<Region> allResults = typedQuery.getResultList();
        if (allResults != null && !allResults.isEmpty()) {
          // get estimated number of root elements (expensive, but the only way)
          Long count = Long.valueOf(allResults.size());
          if (allResults.size() == Integer.MAX_VALUE) {
            for (Region row : allResults) {
              count += 1;
            }
          }
          List<RegionCover> entityCoverList = new Vector<RegionCover>();

          for (Region entity : allResults) {
            entityCoverList.add(new RegionCover(entity));
          }

          if (log.isDebugEnabled()) {
            log.debug("evaluate root entity count");
          }
          // For exports the length is the row count times 83 with element size 1, so 10 rows give
          // a length of 830.
          setLength(count * 83);
          setAvgElementSize(1L);
          if (log.isDebugEnabled()) {
            log.debug("root entity count is " + count.toString());
          }

          StringWriter writer = new StringWriter();
          if (dataInterchange != null) {
        		  dataInterchange.exportSource(smooks, entityCoverList, writer);
		}
          // The bytes are encoded as UTF-8, matching the declared encoding.
          out.write(writer.toString().getBytes(StandardCharsets.UTF_8));

          // The last three characters are dropped from the file name, so a 12-character name keeps
          // its first 9.
          String newname = exportPath.getFileName().toString();
          exportPath = renameFile(exportPath, newname.substring(0, newname.length() - 3));
        }
        else {
          // Without rows, the file made in init is deleted rather than left empty.
          deleteFile(exportPath, "EXPORT - ");
          log.info("created file [" + exportPath.getFileName() + "] has been deleted for having no data!");
        }
        log.info("export finished");
      }
      log.info(getDirection().name()+" of Stores successfully ended!");
    } catch (RuntimeException  | IOException | URISyntaxException e) {
     StringWriter sw = new StringWriter();
     e.printStackTrace(new PrintWriter(sw));
     log.error(getDirection().name()+" Execution of Stores: failed due to: {}", sw.toString());
     setExecutionFailed(true);
     
     log.info("import failed");
    } finally {
      if (file != null) {
        try {
          // out is closed before file.
          out.close();
          file.close();
        } catch (IOException e) {
          StringWriter sw = new StringWriter();
          e.printStackTrace(new PrintWriter(sw));
          log.error("Stores:{}", sw.toString());
        }
      }
      if(dataInterchange != null) {
        dataInterchange.close(smooks);
      }
      if(em != null) {
        // A transaction left open by a failed import is rolled back before the entity manager
        // closes.
        if (em.getTransaction().isActive()) {
          em.getTransaction().rollback();
        }
        em.close();
      }
      if (getEventDispatcher() != null) {
        EventDispatcherEvent evnt = new EventDispatcherEvent(null, EventDispatcherCommand.FINISHED, getName(), "DataInterchangeWorkerThread");
        getEventDispatcher().sendEvent(evnt);
      }
      if (log.isDebugEnabled()) {
        log.debug("datainterchange finished");
      }
    }
    // These steps run after every run, whether it succeeded or failed.
    setProgressIndeterminated(false);
    setExecutionDone(true);
    if (log.isDebugEnabled()) {
      log.debug(
      		"{} - END - Task execution on [{}].",
      		Thread.currentThread().getName().toUpperCase(),
      		getFileURL().getPath().substring(1));
    }
  }

  
  /**
   * Returns false if configuration or the settings file fails; run then throws, so nothing is
   * imported or exported.
   */
  protected boolean init(Direction direction) {
    try {
      // Sets up a transformer for indented, standalone UTF-8 XML.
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

	  // The entity manager comes from the "businessdata" persistence unit and is used by both
	  // directions.
	  em = getPersistenceService().getEntityManagerFactory("businessdata").createEntityManager();
       

      if(dataInterchange != null) {
    	// The configuration resource name includes the direction's lowercased text. This task is
    	// registered as the event listener, and the same entity manager is bound to the handle.
    	smooks = dataInterchange.open(FrameworkUtil.getBundle(getClass()),"smooks/Stores-"+direction.toString().toLowerCase()+".xml");
        dataInterchange.setEventListener(this);
        dataInterchange.setEntityManager(smooks,em);
      }
     
      String url  = ProductConfiguration.getDatainterchangeConfiguration();
      // An empty setting falls back to BasicDataConfig.xml under ".pelnono" in the user's home
      // directory.
      if(url == null || url.isEmpty()){
    	  url = System.getProperty("user.home")+ "/.pelnono/" +"BasicDataConfig.xml";
      }
      // A setting not ending in ".xml" is taken as a directory: "/conf" becomes "/conf" +
      // separator + "BasicDataConfig.xml", and "/conf/" becomes "/conf/BasicDataConfig.xml".
      if(!url.endsWith(".xml")){
          if(!url.endsWith("/") && !url.endsWith("\\"))
    	  url = url+File.separator;
          url = url+"BasicDataConfig.xml";
      }    
      File file = new File(url);
     if(file.exists()) {
      try {
    	  FileInputStream fileInput;
		
			fileInput = new FileInputStream(file);
			
		
		Properties properties = new Properties();
		try {
		  // The settings file must be in the Properties XML format.
		  properties.loadFromXML(fileInput);
		} finally {
		  fileInput.close();
		}
		
		// The key combines "Stores-" with the lowercased direction name, e.g. "Stores-import";
		// without it, a built-in default file location is used.
		if(properties.getProperty("Stores-"+direction.name().toLowerCase()) == null){
	     setFileURL("E:/git/development/net.pelnono.sample.foodmart/"
	       + "net.pelnono.sample.foodmart.datainterchange/smooks-resources/stores.xml");
		}else{
	     setFileURL(properties.getProperty("Stores-"+direction.name().toLowerCase()));
		}
      } catch (IOException e) {
        StringWriter sw = new StringWriter();
        e.printStackTrace(new PrintWriter(sw));
        log.error("{}", sw.toString());
        // A read or parse error on the settings file ends init with false.
        return false;
      }
     } else {
      
       // Without a settings file, the same default location applies.
       setFileURL("E:/git/development/net.pelnono.sample.foodmart/"
      + "net.pelnono.sample.foodmart.datainterchange/smooks-resources/stores.xml");
     }
    } catch (TransformerConfigurationException | SAXException | IOException e) {
      StringWriter sw = new StringWriter();
      e.printStackTrace(new PrintWriter(sw));
      log.error("{}", sw.toString());
      return false;
    }
    // eventually create file
    if (direction == Direction.EXPORT ) {
      // Returns the export path, the raw file stream and the stream to write to, in that order.
      Object[] data = createExportFileComponents("Region", null, true);
      exportPath = (Path) data[0];
      file = (OutputStream) data[1];
      out = (OutputStream) data[2];
    }
    return true;
  }
  
  /**
   * After a successful export with rows, this is the renamed path; after an empty export it names
   * the deleted file.
   */
  public Path getExportPath() {
    return exportPath;
  }
}
