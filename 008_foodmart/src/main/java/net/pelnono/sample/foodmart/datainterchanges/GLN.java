/*
 * Runs one GLN data interchange job as a worker thread: it either imports a file into the
 * "businessdata" persistence unit or exports every GLN entity to a file. run calls init first.
 * init sets up an XML transformer, opens an entity manager, and opens a direction-specific
 * configuration through the injected IDataInterchange, keeping the returned handle in smooks. It
 * then resolves the file URL from a properties XML file and, for export, creates the export file
 * streams. Import passes the file stream to importSource inside one transaction, while export
 * wraps each entity in a GLNCover and hands the list to exportSource. Whether the job works or
 * fails, the finally block closes the streams, the handle and the entity manager, then sends a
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
import java.util.Iterator;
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

public class GLN extends WorkerThreadRunnable {

	public GLN() {
		// This name is sent with the FINISHED event through getName().
		setName("GLN");
	}

	private static final Logger log = LoggerFactory.getLogger("dataInterchange");
	
	/**
	 * Must be set before run; if it is null, run fails with an IllegalStateException.
	 */
	private IDataInterchange dataInterchange;
	/**
	 * A new manager is created by each init call and closed in run's finally block, so it lives
	 * for one run only.
	 */
	private EntityManager em;
	/**
	 * file and out are set only for export, and are closed in the finally block only when file is
	 * non-null.
	 */
	private OutputStream file;
	private OutputStream out;
	/**
	 * Either renamed after a successful export with data, or deleted when the query returns no
	 * rows.
	 */
	private Path exportPath;
	private TransformerFactory transformerFactory = TransformerFactory.newInstance();
	private Transformer transformer;
	/**
	 * Handle returned by dataInterchange.open and passed back to importSource, exportSource,
	 * setEntityManager and close.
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
		// Runs without an import listener, so no progress step is reported.
		run(null);
	}

	@SuppressWarnings("unchecked")
	public void run(IEntityImportInitializationListener importListener) {

		try {
			// A failed init, like a missing dataInterchange, fails the run inside the try block,
			// so the finally steps run: the FINISHED event is sent and execution is marked done.
			if (!init(getDirection())) {
				throw new IllegalStateException("initialization of GLN failed");
			}

			if (dataInterchange == null) {
				log.error("dataInterchange is not present - download from www.vendor.example");
				throw new IllegalStateException("dataInterchange is not present");
			}

			if (log.isDebugEnabled()) {
				log.debug( "{} - START - Task execution on [{}] ...", Thread.currentThread().getName().toUpperCase(),
						getFileURL().getPath().substring(1));
			}
			log.info(getDirection().name()+" - Start of GLN.");
			
			if (getDirection() == Direction.IMPORT) {
				if (importListener != null)
					importListener.notifyInitializationStep("datainterchange GLN load.", 0.4, 0.45, 0, 0);
				
				if (log.isDebugEnabled()) {
					log.debug( "filtering starts");
				}
				InputStream contents = dataInterchange.openStream(getFileURL());
				// The progress length is taken from the bytes the stream reports as available, not
				// from the file size.
				setLength(contents.available());
				setAvgElementSize(10);
				// importSource runs inside one transaction so all imported rows commit together;
				// if it throws, the transaction stays active and the finally block rolls it back.
				em.getTransaction().begin();
				dataInterchange.importSource(null, smooks, contents, null);
				em.getTransaction().commit();
				if (log.isDebugEnabled()) {
					log.debug( "filtering finished");
				}
				
				if (isDeleteFileAfterImport()) {
					// The file is deleted only after the commit.
					deleteFile(Paths.get(getFileURL().toURI()), "DeleteFileAfterImport -");
				}
			} else {
				
				// prepare export
				if (log.isDebugEnabled()) {
					log.debug( "prepare export");
				}
				// The criteria query selects every GLN entity, with no filter or ordering.
				CriteriaBuilder criteriaBuilder = em.getCriteriaBuilder();
				CriteriaQuery<net.pelnono.sample.foodmart.entities.GLN> criteriaQuery = criteriaBuilder.createQuery(net.pelnono.sample.foodmart.entities.GLN.class);
				Root<net.pelnono.sample.foodmart.entities.GLN> beanRoot = criteriaQuery.from(net.pelnono.sample.foodmart.entities.GLN.class);
				CriteriaQuery<net.pelnono.sample.foodmart.entities.GLN> select = criteriaQuery.select(beanRoot);
				TypedQuery<net.pelnono.sample.foodmart.entities.GLN> typedQuery = em.createQuery(select);
				List<net.pelnono.sample.foodmart.entities.GLN> allResults = typedQuery.getResultList();
				if (allResults != null && !allResults.isEmpty()) {
					// count starts as the list size and is used as a long so that count * 10 below
					// is computed in long arithmetic.
					Long count = (long) allResults.size();
					if (allResults.size() == Integer.MAX_VALUE) {
						for (Iterator<net.pelnono.sample.foodmart.entities.GLN> iterator = allResults.iterator(); iterator.hasNext();) {
							net.pelnono.sample.foodmart.entities.GLN glnEntity = iterator.next();
							count++;
						}
					}

					// Each entity is wrapped in a GLNCover, because exportSource takes covers
					// rather than raw entities.
					List<GLNCover> entityCoverList = new Vector<>();
					for (Iterator<net.pelnono.sample.foodmart.entities.GLN> iterator = allResults.iterator(); iterator.hasNext();) {
						net.pelnono.sample.foodmart.entities.GLN glnEntity = iterator.next();
						entityCoverList.add(new GLNCover(glnEntity));
					}
					if (log.isDebugEnabled()) {
						log.debug("evaluate root entity count");
					}
					// With 25 entities, for example, the length becomes 250 and the average
					// element size is 1.
					setLength(count * 10);
					setAvgElementSize(1);
					if (log.isDebugEnabled()) {
						log.debug( "root entity count is "+count.toString());
					}

					// The whole export is built in memory first and then written to out in one
					// call, encoded as UTF-8.
					StringWriter writer = new StringWriter();
					if (dataInterchange != null) {
						dataInterchange.exportSource(smooks, entityCoverList, writer);
					}
					out.write(writer.toString().getBytes(StandardCharsets.UTF_8));

					String newname = exportPath.getFileName().toString();
					// Drops the last three characters of the file name, so a name like "abcdefxyz"
					// becomes "abcdef"; renameFile returns the new path, which getExportPath then
					// returns.
					exportPath = renameFile(exportPath, newname.substring(0, newname.length() - 3));
				} else {
					// An export with no rows leaves no file behind.
					deleteFile(exportPath, "EXPORT - ");
					log.info("created file [" + exportPath.getFileName() + "] has been deleted for having no data!");
				}
				log.info("export finished");
			}
			log.info(getDirection().name()+" of GLN successfully ended!");
		} catch (RuntimeException | IOException | URISyntaxException e) {
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			log.error(getDirection().name()+" Execution of GLN: failed due to: {}",
					sw.toString());
			setExecutionFailed(true);
			log.info("import failed");

		} finally {
			if (file != null) {
				try {
					// out is closed before file, so data in out can be written to file before the
					// underlying stream closes.
					out.close();
					file.close();
				} catch (IOException e) {
					StringWriter sw = new StringWriter();
					e.printStackTrace(new PrintWriter(sw));
					log.error("GLN:{}", sw.toString());
				}
			}
			if (dataInterchange != null) {
				dataInterchange.close(smooks);
			}
			if (em != null) {
				// A transaction is still active here only if import failed between begin and
				// commit.
				if (em.getTransaction().isActive()) {
					em.getTransaction().rollback();
				}
				em.close();
			}
			if (getEventDispatcher() != null) {
				EventDispatcherEvent evnt = new EventDispatcherEvent(null,
						EventDispatcherEvent.EventDispatcherCommand.FINISHED, getName(),
						"DataInterchangeWorkerThread");
				getEventDispatcher().sendEvent(evnt);
			}
			if (log.isDebugEnabled()) {
				log.debug( "datainterchange finished");
			}
		}
		// Reached after success and after any caught failure, so callers waiting on execution-done
		// are released in both cases.
		setProgressIndeterminated(false);
		setExecutionDone(true);
		if (log.isDebugEnabled()) {
			log.debug( "{} - END - Task execution on [{}].", Thread.currentThread().getName().toUpperCase(),
					getFileURL().getPath().substring(1));
		}
	}

	/**
	 * Returns false on transformer, SAX or IO errors, which run turns into a failed execution; any
	 * other outcome returns true.
	 */
	protected boolean init(Direction direction) {
		try {
			// The transformer is set up to write indented, UTF-8, standalone XML.
			transformerFactory.setAttribute("indent-number", 4);;
			transformer = transformerFactory.newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			transformer.setOutputProperty(OutputKeys.STANDALONE, "yes");
			transformer.setOutputProperty(OutputKeys.MEDIA_TYPE, "text/xml");
			setProgressIndeterminated(true);
			if (log.isDebugEnabled()) {
				log.debug( "initializing datainterchange factory");
			}			
			if (log.isDebugEnabled()) {
				log.debug( "opening entity manager to persist results");
			}

			// Opens a fresh entity manager on each call, which replaces the reference from any
			// earlier call.
			em = getPersistenceService().getEntityManagerFactory("businessdata").createEntityManager();

			if (dataInterchange != null) {
				// The resource path depends on the direction; for example, EXPORT gives
				// "smooks/GLN-export.xml".
				smooks = dataInterchange.open(
						FrameworkUtil.getBundle(getClass()),
						new StringBuilder("smooks/GLN-")
							.append(direction.toString().toLowerCase())
							.append(".xml").toString());
				// Registers this runnable as the interchange's event listener and gives the handle
				// the same entity manager that run uses for its transaction.
				dataInterchange.setEventListener(this);
				dataInterchange.setEntityManager(smooks, em);
			}
			String url = ProductConfiguration.getDatainterchangeConfiguration();
			if (url == null || url.isEmpty()) {
				// Falls back to GLNConfig.xml under ".pelnono" in the user's home directory.
				url = new StringBuilder(String.valueOf(System.getProperty("user.home"))).append("/.pelnono/").append("GLNConfig.xml").toString();
			}

			// A URL that does not end in ".xml" is treated as a directory: for example, "/etc/cfg"
			// becomes "/etc/cfg/GLNConfig.xml" where the separator is "/", and "/etc/cfg/" gains
			// only the file name.
			if (!url.endsWith(".xml")) {

				if (!(url.endsWith("/") || url.endsWith("\\"))) {
					url = new StringBuilder(url).append(File.separator).toString();
				}
				url = new StringBuilder(url).append("GLNConfig.xml").toString();
			}

			File file = new File(url);

			if (file.exists()) {
				try (FileInputStream fileInput = new FileInputStream(file)) {
					Properties properties = new Properties();
					// loadFromXML needs the Java properties XML format; a malformed file throws an
					// IOException, which the inner catch handles.
					properties.loadFromXML(fileInput);

					// The key is "GLN-" plus the lower-case direction, for example "GLN-import";
					// if the key is missing, the fixed default path is used, as it is when no
					// config file exists.
					if (properties.getProperty(new StringBuilder("GLN-").append(direction.name().toLowerCase()).toString()) == null) {
						setFileURL("C:/samples/gs1/gepir.csv");
					} else {
						setFileURL(properties.getProperty(new StringBuilder("GLN-").append(direction.name().toLowerCase()).toString()));
					}
				} catch (IOException e) {
					// Read errors here are logged and fail init, as this call sets no file URL.
					StringWriter sw = new StringWriter();
					e.printStackTrace(new PrintWriter(sw));
					log.error("{}", sw.toString());
					return false;
				}
			}else{
				setFileURL("C:/samples/gs1/gepir.csv");
			}
		} catch (TransformerConfigurationException | SAXException | IOException e) {
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			log.error("{}", sw.toString());
			return false;
		}

		if (direction == Direction.EXPORT) {

			// The returned array holds the path, the file stream and the output stream, in that
			// order; the casts below depend on it.
			Object[] data = createExportFileComponents("GLN", null, true);
			exportPath = (Path) data[0];
			file = (OutputStream) data[1];
			out = (OutputStream) data[2];
		}

		return true;
	}

	/**
	 * After a successful export with data this is the renamed path; otherwise it is the path
	 * created by init, or null if export never ran init.
	 */
	public Path getExportPath(){
		return exportPath;
	}

}
