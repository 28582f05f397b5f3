/*
 * Runs one import or export of postal guidance county records as a worker task, moving data
 * between a file and the businessdata persistence unit through an IDataInterchange processor.
 * setDataInterchange has to be called before run. init opens the entity manager, opens the
 * processor from a smooks configuration chosen by direction, and resolves the file location; run
 * then fails if no data interchange is set. An import streams the file into the processor inside
 * one transaction, while an export reads every county whose recordType is "G", wraps each one in a
 * PostalGuidanceCountyCover and writes the processor's output to the export file. On both success
 * and caught failure, run closes the streams, processor and entity manager and reports FINISHED.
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

public class PostalGuidanceCounty extends WorkerThreadRunnable {

	/**
	 * The name set here is the one sent with the FINISHED event at the end of run.
	 */
	public PostalGuidanceCounty() {
		this.setName("PostalGuidanceCounty");
	}
	/** The Constant log. */
	private static final Logger log = LoggerFactory.getLogger("dataInterchange");
	// ----------------------------------------------------------------------
	// private variables and manager|converter|controller references
	// ----------------------------------------------------------------------
	private IDataInterchange dataInterchange;
	/**
	 * Created by init on every run and closed in run's finally block.
	 */
	private EntityManager em;
	/**
	 * file and out are set only by init for exports; run's finally block closes them only when
	 * file is non-null.
	 */
	private OutputStream file;
	private OutputStream out;
	/**
	 * Set by init for exports, then replaced by the renamed path after a successful write;
	 * getExportPath returns it.
	 */
	private Path exportPath;
	private TransformerFactory transformerFactory = TransformerFactory.newInstance();
	private Transformer transformer;
	/**
	 * Handle returned by dataInterchange.open; run passes it to the importSource, exportSource and
	 * close calls, and it stays null if no data interchange was set before init.
	 */
	private Object smooks;

	// -------------------------------------------------------------
	// Getters / Setters
	// -------------------------------------------------------------

	
	public IDataInterchange getDataInterchange() {
		return dataInterchange;
	}

	public void setDataInterchange(IDataInterchange datainterchange) {
		this.dataInterchange = datainterchange;
	}


	// -------------------------------------------------------------
	// Override
	// -------------------------------------------------------------

	@Override
	public void run() {
		// Runs without an import listener, so no initialization progress is reported.
		run(null);
	}
	
	public void run(IEntityImportInitializationListener importListener) {
		try {
			// A failed init or a missing dataInterchange fails the run, so the finally block
			// closes the entity manager opened in init and any export streams, and sends FINISHED.
			if (!init(getDirection())) {
				throw new IllegalStateException("initialization of PostalGuidanceCounty failed");
			}
			if (dataInterchange == null) {
				log.error("dataInterchange is not present - download from www.datainterchange-vendor.example");
				throw new IllegalStateException("dataInterchange is not present");
			}
			if (log.isDebugEnabled()) {
				log.debug("{} - START - Task execution on [{}] ...", Thread.currentThread().getName().toUpperCase(), getFileURL().getPath().substring(1));
			}
			log.info(getDirection().name() + " - Start of PostalGuidanceCounty.");
			if (getDirection() == Direction.IMPORT) {
				if(importListener != null) importListener.notifyInitializationStep("datainterchange PostalGuidanceCounty load.", 0.4, 0.45, 0, 0);
				if (log.isDebugEnabled()) {
					log.debug("filtering starts");
				}

				InputStream contents = dataInterchange.openStream(getFileURL());

				// available() counts the bytes readable without blocking, which can be less than
				// the file size; this is the length given to progress.
				setLength(contents.available());
				setAvgElementSize(10L);


				// The whole import runs in one transaction: if importSource throws, commit is
				// skipped and the finally block rolls back the still-active transaction.
				em.getTransaction().begin();

				dataInterchange.importSource(null, smooks, contents, null, "UTF-8");

				em.getTransaction().commit();
				if (log.isDebugEnabled()) {
					log.debug("filtering finished");
				}

				// The source file is deleted only after commit, so a failed import leaves it in
				// place.
				if (isDeleteFileAfterImport()) {
					deleteFile(Paths.get(getFileURL().toURI()), "DeleteFileAfterImport -");
				}

			} else {
				if (log.isDebugEnabled()) {
					log.debug("prepare export");
				}

				CriteriaBuilder criteriaBuilder = em.getCriteriaBuilder();
				CriteriaQuery<net.pelnono.sample.foodmart.entities.PostalGuidanceCounty> criteriaQuery = criteriaBuilder.createQuery(net.pelnono.sample.foodmart.entities.PostalGuidanceCounty.class);
				Root<net.pelnono.sample.foodmart.entities.PostalGuidanceCounty> beanRoot = criteriaQuery.from(net.pelnono.sample.foodmart.entities.PostalGuidanceCounty.class);
				CriteriaQuery<net.pelnono.sample.foodmart.entities.PostalGuidanceCounty> select = criteriaQuery.select(beanRoot);
				// Only rows whose recordType equals "G" are exported.
				select.where(criteriaBuilder.equal(beanRoot.get("recordType"), "G"));
				TypedQuery<net.pelnono.sample.foodmart.entities.PostalGuidanceCounty> typedQuery = em.createQuery(select);
				List<net.pelnono.sample.foodmart.entities.PostalGuidanceCounty> allResults = typedQuery.getResultList();

				if (allResults != null && !allResults.isEmpty()) {
					Long count = Long.valueOf(allResults.size());
					if (allResults.size() == Integer.MAX_VALUE) {
						for (net.pelnono.sample.foodmart.entities.PostalGuidanceCounty county : allResults) {
							count = count + 1L;
						}
					}

					// Each county gets its own cover, in query order, and this list is what the
					// processor exports.
					List<PostalGuidanceCountyCover> entityCoverList = new Vector<>();


					for (net.pelnono.sample.foodmart.entities.PostalGuidanceCounty clientEntity : allResults) {
						entityCoverList.add(new PostalGuidanceCountyCover(clientEntity));
					}


					if (log.isDebugEnabled()) {
						log.debug("evaluate root entity count");
					}
					// For example, 25 rows give a progress length of 250 with an average element
					// size of 1.
					setLength(count * 10L);
					setAvgElementSize(1L);

					if (log.isDebugEnabled()) {
						log.debug("root entity count is " + count.toString());
					}

					// The processor writes into memory first; the whole text then goes to out as
					// UTF-8 bytes in one call.
					StringWriter writer = new StringWriter();
					if(dataInterchange != null) {
						dataInterchange.exportSource(smooks,entityCoverList,writer);
					}
					
					out.write(writer.toString().getBytes("UTF-8"));

					String newname = exportPath.getFileName().toString();
					// The new name drops the last three characters of the current one, so a
					// 12-character name becomes its first 9; a name shorter than three characters
					// throws StringIndexOutOfBoundsException, which the catch below records as a
					// failed execution.
					exportPath = renameFile(exportPath,newname.substring(0, newname.length() - 3));

				} else {
					// A null or empty result deletes the export file that init already created, so
					// an export with no data leaves no file behind.
					deleteFile(exportPath, "EXPORT - ");
					log.info("created file [" + exportPath.getFileName() + "] has been deleted for having no data!");
				}
				log.info("export finished");
			}
			log.info(getDirection().name() + " of PostalGuidanceCounty successfully ended!");
		} catch (RuntimeException | IOException | URISyntaxException e) {
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			log.error(getDirection().name() + " Execution of PostalGuidanceCounty: failed due to: {}", sw.toString());
			setExecutionFailed(true);
			log.info("import failed");
		} finally {
			if (file != null) {
				try {
					// out is closed before file.
					this.out.close();
					this.file.close();
				} catch (IOException e) {
					StringWriter sw = new StringWriter();
					e.printStackTrace(new PrintWriter(sw));
					log.error("PostalGuidanceCounty:{}", sw.toString());
				}
			}
			if(dataInterchange != null) {
				dataInterchange.close(smooks);
			}
			if (em != null) {
				// A transaction is still active only if the import failed between begin and
				// commit; it is rolled back before the entity manager closes.
				if (em.getTransaction().isActive()) {
					em.getTransaction().rollback();
				}
				em.close();
			}
			// The FINISHED event is sent after the resources above are released, on success and on
			// a caught failure alike.
			if(getEventDispatcher() != null) {
			   EventDispatcherEvent evnt = new EventDispatcherEvent(null, EventDispatcherEvent.EventDispatcherCommand.FINISHED, getName(), "DataInterchangeWorkerThread");
			   getEventDispatcher().sendEvent(evnt);
			}
			if (log.isDebugEnabled()) {
				log.debug("datainterchange finished");
			}
		}
		// These flags are set only when run gets past the finally block without an uncaught
		// throwable.
		setProgressIndeterminated(false);
		setExecutionDone(true);
		if (log.isDebugEnabled()) {
			log.debug("{} - END - Task execution on [{}].", Thread.currentThread().getName().toUpperCase(), getFileURL().getPath().substring(1));
		}
	}

	// -------------------------------------------------------------
	// own methods and overrides
	// -------------------------------------------------------------
	protected boolean init(Direction direction) {
		try {
			// The transformer indents by four spaces and declares standalone UTF-8 text/xml
			// output.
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
			// create entity manager
			if (log.isDebugEnabled()) {
				log.debug("opening entity manager to persist results");
			}
			// The entity manager is opened before the processor so that setEntityManager can hand
			// it over; it is opened even when dataInterchange is null.
			em = getPersistenceService().getEntityManagerFactory("businessdata").createEntityManager();
			// create a new instance of the processor
			if(dataInterchange != null) {
				// The processor configuration comes from this bundle at
				// smooks/PostalGuidanceCounty- plus the lower-cased direction text plus .xml, for
				// example smooks/PostalGuidanceCounty-import.xml when that text is IMPORT.
				smooks = dataInterchange.open(FrameworkUtil.getBundle(this.getClass()),
						new StringBuilder("smooks/").append("PostalGuidanceCounty-").append(direction.toString().toLowerCase()).append(".xml")
								.toString());
	
				// Registers this task as the processor's event listener before any import or
				// export call.
				dataInterchange.setEventListener(this);
				dataInterchange.setEntityManager(smooks, em);
			}

			// get filename to be imported from the configuration
			String url = ProductConfiguration.getDatainterchangeConfiguration();

			// With no configured location, the file falls back to
			// ".pelnono/PostalGuidanceConfig.xml" under the user's home directory.
			if (url == null || url.isEmpty()) {
				url = System.getProperty("user.home") + "/.pelnono/" + "PostalGuidanceConfig.xml";
			}

			// A location not ending in .xml is treated as a directory: /opt/conf becomes
			// /opt/conf/PostalGuidanceConfig.xml where the separator is /, while /opt/conf/ only
			// gets the file name appended.
			if (!url.endsWith(".xml")) {
				if (!url.endsWith("/") && !url.endsWith("\\")) {
					url += File.separator;
				}
				url += "PostalGuidanceConfig.xml";
			}
			File file = new File(url);
			if (file.exists()) {
				// The file is read as an XML properties file whose key is PostalGuidanceCounty-
				// plus the lower-case direction name, such as PostalGuidanceCounty-export; a
				// missing key falls back to the fixed sample path.
				try (FileInputStream fileInput = new FileInputStream(file)) {
					Properties properties = new Properties();
					properties.loadFromXML(fileInput);
					if (properties.getProperty("PostalGuidanceCounty-" + direction.name().toLowerCase()) == null) {
						setFileURL("C:/samples/leitdaten/kgs-da.txt");
					} else {
						setFileURL(properties.getProperty("PostalGuidanceCounty-" + direction.name().toLowerCase()));
					}
				} catch (IOException e) {
					StringWriter sw = new StringWriter();
					e.printStackTrace(new PrintWriter(sw));
					log.error("{}", sw.toString());
					return false;
				}
			} else {
				setFileURL("C:/samples/leitdaten/kgs-da.txt");
			}

		} catch (TransformerConfigurationException | SAXException | IOException e) {
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			log.error("{}", sw.toString());
			return false;
		}

		// Export streams are created only after the configuration steps succeed; data holds the
		// path, the file stream and the stream written to, at indexes 0, 1 and 2.
		if (direction == Direction.EXPORT) {
			Object[] data = createExportFileComponents("PostalGuidanceCounty", null, true);
			exportPath = (Path) data[0];
			file = (OutputStream) data[1];
			out = (OutputStream) data[2];
		}
		return true;

	}

	/**
	 * Stays null unless an export has run init; after a successful export it holds the renamed
	 * path.
	 */
	public Path getExportPath() {
		return exportPath;
	}

}
