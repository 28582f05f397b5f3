/*
 * Moves Department records between a file and the "businessdata" persistence unit on a worker
 * thread, in the direction that getDirection reports. init sets up an XML transformer, opens an
 * entity manager and the direction's interchange configuration, and reads the file URL from an XML
 * properties file; for export it also creates the output file. run then either parses the file
 * into DepartmentCover objects and merges them in one transaction, or loads all departments, wraps
 * them in covers and writes the export. The finally block closes the streams, the interchange
 * configuration and the entity manager, rolling back any open transaction, and then sends a
 * FINISHED event.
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

import net.pelnono.sample.foodmart.entities.Department;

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
public class EmployeesDepartment extends WorkerThreadRunnable {
	/**
	 * The name set here also becomes the source name of the FINISHED event sent in run.
	 */
	public EmployeesDepartment() {
		super();
		setName("EmployeesDepartment");
	}

	private static final Logger log = LoggerFactory
			.getLogger("dataInterchange");

	/*
	 * references to the default implementation of IDataInterchange 
	 */
	private IDataInterchange dataInterchange;

	private EntityManager em;

	/**
	 * file and out are set only by init for export; the finally block in run closes them when file
	 * is non-null.
	 */
	private OutputStream file;
	private OutputStream out;
	private Path exportPath;
	
	private TransformerFactory transformerFactory = TransformerFactory
			.newInstance();
	private Transformer transformer;
	
	/**
	 * Handle returned by dataInterchange.open and passed back for import, export and close; it
	 * stays null when no interchange was set.
	 */
	private Object smooks;

	public IDataInterchange getDataInterchange() {
		return dataInterchange;
	}

	public void setDataInterchange(IDataInterchange dataInterchange) {
		
	this.dataInterchange = dataInterchange;
	}
	
	/**
	 * Thread entry point, run without a progress listener.
	 */
	@Override
	public void run() {
		run(null);
	}
	
	public void run(IEntityImportInitializationListener importListener) {

		try {
			// If init fails, the run fails inside the try block, so the finally block cleans up
			// and sends the FINISHED event, and the done flag follows.
			if (!init(getDirection())) {
				throw new IllegalStateException("initialization of EmployeesDepartment failed");
			}

			// Checked after init, so the entity manager may already be open here; the finally
			// block closes it.
			if(dataInterchange == null) {
				log.error("dataInterchange is not present - download from www.vendor.example");
				throw new IllegalStateException("dataInterchange is not present");
			}
			
			if(log.isDebugEnabled()) {
				log.debug("{} - START - Task execution on [{}] ...", Thread.currentThread().getName().toUpperCase(), getFileURL().getPath().substring(1));
			}
			
			log.info(getDirection().name()+" - Start of EmployeesDepartment.");

			if (getDirection() == Direction.IMPORT ) {
				if (importListener != null) {
					importListener.notifyInitializationStep("datainterchange EmployeesDepartment load.",
							0.4, 
							0.45, 
							0, 0);
				}
				Object result = null;
				
				if (log.isDebugEnabled()) {
					log.debug("filtering starts");
				}				
				// The stream's available() byte count and an assumed 80 bytes per element are
				// passed to the base class as its size estimate.
				InputStream contents = dataInterchange.openStream(getFileURL());
				setLength(contents.available());
				setAvgElementSize(80);
				// The result is cast to DepartmentCover[] below; a result of any other type raises
				// ClassCastException, which the RuntimeException handler catches.
				result = dataInterchange.importSource(em, smooks, contents,"DepartmentList");				
				if (log.isDebugEnabled()) {
					log.debug("filtering finished");
				}				

				// Detaches everything loaded while parsing, so merging starts from an empty
				// persistence context.
				em.clear();
				if (result != null) {
					List<DepartmentCover> entityCoverList = Arrays
							.asList((DepartmentCover[]) result);
					// One transaction covers all records. A constraint violation on one record is
					// logged and the loop goes on to the next.
					em.getTransaction().begin();

					if (log.isDebugEnabled()) {
						log.debug("persisting results");
					}
					int total = entityCoverList.size();
					int count = 0;
					long lastStep = System.currentTimeMillis();
 
					if (importListener != null) {
						importListener.notifyInitializationStep("datainterchange EmployeesDepartment", 
								0.4, 
								0.5, 
								count, total);
					}
					
					for (DepartmentCover entityCover : entityCoverList) {

						try {
							dataInterchange.mergeIntoExistingEntities(em, entityCover);
						} catch (ConstraintViolationException cve) {
							    // count+1 gives a 1-based record number; a failure on the third of
							    // 40 records logs "#3/40".
							    log.error("department #" +(count+1)+"/"+total+": "+cve.getLocalizedMessage());
							    for(ConstraintViolation<?> violation : cve.getConstraintViolations()) {
							    	Object value = violation.getInvalidValue();
							    	// A null invalid value is printed as "<null>", so
							    	// value.toString() cannot throw.
							    	if(value == null) {
							    		value = "<null>";
							    	}
							    	log.error("- property:"+violation.getLeafBean().toString()+"."+violation.getPropertyPath().toString()+" value:'"+value.toString()+" violation:" +violation.getMessage());
							    }
						}
						count++;
						long thisStep = System.currentTimeMillis();
						// Notifies when count reaches a multiple of the listener's sub-step size
						// or more than 2500 ms have passed since the last notice. With a size of
						// 100, notices go out at 100, 200 and so on, plus any slow stretch. A size
						// of 0 would throw ArithmeticException here.
						if (importListener != null && (count % importListener.getInitializationSubStepNotifySize() == 0 || thisStep - lastStep > 2500L)) {
							lastStep = System.currentTimeMillis();
							importListener.notifyInitializationStep("datainterchange EmployeesDepartment", 
									0.4, 
									0.5, 
									count, total);
						}								
					}
					
					// A final notice, so the listener always sees count equal to total.
					if (importListener != null) {
						importListener.notifyInitializationStep("datainterchange EmployeesDepartment", 
								0.4, 
								0.5, 
								count, total);
					}					

					if (log.isDebugEnabled()) {
						log.debug("committing results");
					}
					em.getTransaction().commit();
					if (log.isDebugEnabled()) {
						log.debug("results persisted");
					}
				}
				// Reached only when parsing and merging did not throw, so a failed import keeps
				// its source file.
				if(isDeleteFileAfterImport()) {
					deleteFile(Paths.get(getFileURL().toURI()), "DeleteFileAfterImport -");
				}
			} else {
				if (log.isDebugEnabled()) {
					log.debug("prepare export");
				}

				// Loads every Department row, with no filter and no ordering.
				CriteriaBuilder criteriaBuilder = em.getCriteriaBuilder();
				CriteriaQuery<Department> criteriaQuery = criteriaBuilder
						.createQuery(Department.class);
				Root<Department> beanRoot = criteriaQuery
						.from(Department.class);
				CriteriaQuery<Department> select = criteriaQuery
						.select(beanRoot);

				TypedQuery<Department> typedQuery = em.createQuery(select);

				List<Department> allResults = typedQuery
						.getResultList();

				// allResults.size() is restricted to Integer's maxValue
				
				if(allResults != null && !allResults.isEmpty()) {
					Long count = Long.valueOf(allResults.size());
					if(allResults.size()==Integer.MAX_VALUE) {
						for (Department bean : allResults) {
							count++;
						}
					}
				
					List<DepartmentCover> entityCoverList = new Vector<DepartmentCover>();

					for (Department entity : allResults) {
						entityCoverList.add(new DepartmentCover(entity));
					}
	
					if (log.isDebugEnabled()) {
						log.debug("evaluate root entity count");
					}
					// With an element size of 1, the length is the count times 80; 12 departments
					// give 960.
					setLength(count * 80);
					setAvgElementSize(1);
					if (log.isDebugEnabled()) {
						log.debug("root entity count is " + count.toString());
					}
	
					// The export is built in memory, then written to the output stream as UTF-8
					// bytes.
					StringWriter writer = new StringWriter();	
					if(dataInterchange != null) {
						dataInterchange.exportSource(smooks, entityCoverList, writer);
					}
					out.write(writer.toString().getBytes(StandardCharsets.UTF_8));
	
					// The last three characters are removed from the file name; a 20-character
					// name becomes its first 17 characters.
					String newname = exportPath.getFileName().toString();
					exportPath = renameFile(exportPath, newname.substring(0, newname.length()-3));
				} else {
					// When there are no departments, the file that init created is removed instead
					// of renamed.
					deleteFile(exportPath, "EXPORT - ");
					log.info("created file [" + exportPath.getFileName() + "] has been deleted for having no data!");
				}
				log.info("export finished");
			}
			log.info(getDirection().name()+" of EmployeesDepartment successfully ended!");
		} catch (RuntimeException | IOException | URISyntaxException e) {
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			log.error(getDirection().name()+" Execution of EmployeesDepartment: failed due to: {}", sw.toString());
			setExecutionFailed(true);
			log.info("import failed");
		} finally {
			if (file != null) {
				try {
					// out is closed before file, the stream it was created with in init.
					out.close();
					file.close();
				} catch (IOException e) {
					StringWriter sw = new StringWriter();
					e.printStackTrace(new PrintWriter(sw));
					log.error("EmployeesDepartment:{}", sw.toString());
				}
			}
			if(dataInterchange != null && smooks != null) {
				dataInterchange.close(smooks);
			}
			if (em != null) {
				// Still active only when an exception came between begin and commit; the open
				// changes are then discarded.
				if (em.getTransaction().isActive()) {
					em.getTransaction().rollback();
				}
				em.close();
			}
			// Sent on success and on failure alike, so listeners learn that the thread ended.
			if(getEventDispatcher() != null) {
				EventDispatcherEvent evnt = new EventDispatcherEvent(null, EventDispatcherEvent.EventDispatcherCommand.FINISHED, getName(), "DataInterchangeWorkerThread");
				getEventDispatcher().sendEvent(evnt);
			}
			if(log.isDebugEnabled()) {
				log.debug("datainterchange finished");
			}
		}
		// Placed after the finally block, so the progress and done flags are set on both the
		// success and the failure paths.
		setProgressIndeterminated(false);
		setExecutionDone(true);
		if(log.isDebugEnabled()) {
			log.debug("{} - END - Task execution on [{}].", Thread.currentThread().getName().toUpperCase(), getFileURL().getPath().substring(1));
		}
	}

	/**
	 * Returns false on transformer, parsing or file read errors, and run then fails. It fills em,
	 * smooks and the file URL, and for export the output path and streams.
	 */
	protected boolean init(Direction direction) {

		try {
			transformerFactory.setAttribute("indent-number",
					Integer.valueOf(4));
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
			em = getPersistenceService()
					.getEntityManagerFactory("businessdata")
					.createEntityManager();

			if(dataInterchange != null) {
				// The configuration resource depends on the lowercased direction text, so import
				// and export use different mapping files.
				smooks = dataInterchange.open(
						FrameworkUtil.getBundle(getClass()),
						"smooks/EmployeesDepartment-"+direction.toString().toLowerCase()+".xml");
				dataInterchange.setEventListener(this);
				dataInterchange.setEntityManager(smooks, em);
			}
			/* 
			 * check if a property file for the import / export file name could be found.
			 * If no configuration is given, it is looked up in the user.home/.pelnono directory.
			 * If no property file could be found, the default file name will be taken. 
			 */
			String url = ProductConfiguration.getDatainterchangeConfiguration();
			// No configured location falls back to BasicDataConfig.xml under the .pelnono folder
			// in the user's home. A value that does not end in ".xml" is treated as a folder:
			// "/opt/conf" becomes "/opt/conf" plus File.separator plus "BasicDataConfig.xml".
			if ( url == null || url.isEmpty()) {
				url = System.getProperty("user.home") + "/.pelnono/" + "BasicDataConfig.xml";
			} 
			if ( ( !url.endsWith(".xml")) ) {
				if(( !url.endsWith("/")) && !url.endsWith("\\")) {
					url = url + File.separator;
				}
				url = url + "BasicDataConfig.xml"; 
			}
			File file = new File(url);
			if ( file.exists()) {
				try {
					Properties properties = new Properties(); 
					try (FileInputStream fileInput = new FileInputStream(file)) {
						properties.loadFromXML(fileInput);
					}
					// The key is the class name plus the lowercased direction name, such as
					// "EmployeesDepartment-import". A missing key, like a missing properties file,
					// falls back to the built-in default path.
					if(properties.getProperty("EmployeesDepartment-"+direction.name().toLowerCase()) == null) {
						this.setFileURL("E:/git/development/net.pelnono.sample.foodmart/net.pelnono.sample.foodmart.datainterchange/smooks-resources/employeesdepartment.xml");
					} else {
						this.setFileURL(properties.getProperty("EmployeesDepartment-"+direction.name().toLowerCase()));
					}

				} catch (IOException e) {
					// A read failure is logged and fails init, as no file URL was set.
					StringWriter sw = new StringWriter();
					e.printStackTrace(new PrintWriter(sw));
					log.error("{}",sw.toString());
					return false;
				}
			} else {
				this.setFileURL("E:/git/development/net.pelnono.sample.foodmart/net.pelnono.sample.foodmart.datainterchange/smooks-resources/employeesdepartment.xml");
			}
		} catch (TransformerConfigurationException | SAXException | IOException e) {
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			log.error("{}",sw.toString());
			return false;
		}
		// Reached only after configuration succeeded. The returned array holds the path, the file
		// stream and the writing stream, in that order.
		if (direction == Direction.EXPORT) {
			Object[] data = createExportFileComponents("Department", null, true);
			exportPath = (Path) data[0];
			file = (OutputStream) data[1];
			out = (OutputStream) data[2];
		}
		return true;
	}

	/**
	 * After a successful export this holds the renamed path, not the one created in init.
	 */
	public Path getExportPath() {
		return exportPath;
	}
}
