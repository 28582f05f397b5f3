/*
 * Moves Brand entities between a data file and the "businessdata" persistence unit, in the
 * direction reported by getDirection. init builds an XML transformer, opens an entity manager and
 * the mapping configuration named after the direction, and resolves the file URL from an XML
 * properties file; on export it also creates the output streams. run then either imports the file
 * and merges each cover with its media blob in one transaction, or queries all brands, wraps them
 * in covers and writes them out. The finally block closes the streams, the mapping configuration
 * and the entity manager, and sends FINISHED when a dispatcher is present.
 */
package net.pelnono.sample.foodmart.datainterchanges;

import java.io.BufferedInputStream;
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
import java.util.Set;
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

public class Brand extends WorkerThreadRunnable {

	/**
	 * The name set here is also sent as the source of the FINISHED event.
	 */
	public Brand() {
		setName("Brand");
	}

	private static final Logger log = LoggerFactory.getLogger("dataInterchange");
	private IDataInterchange dataInterchange;
	private EntityManager em;
	private OutputStream file;
	private OutputStream out;
	private Path exportPath;
	
	
	private TransformerFactory transformerFactory = TransformerFactory.newInstance();
	private Transformer transformer;

    
	/**
	 * Handle returned by dataInterchange.open in init. It is passed to importSource and
	 * exportSource and released by close in the finally block of run.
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
		// Runs without a listener, so no progress notifications are sent.
		run(null);
	}

	@SuppressWarnings({ "unused", "unchecked" })
	public void run(IEntityImportInitializationListener importListener) {
		try {
			// A failed init or a missing dataInterchange fails the run, so the finally block below
			// still closes what init opened and sends FINISHED.
			if (!init(getDirection())) {
				throw new IllegalStateException("initialization of Brand failed");
			}
			if (dataInterchange == null) {
				log.error("dataInterchange is not present - download from www.vendor.example");
				throw new IllegalStateException("dataInterchange is not present");
			}
			if (log.isDebugEnabled()) {
				log.debug("{} - START - Task execution on [{}] ...", Thread.currentThread().getName().toUpperCase(), getFileURL().getPath().substring(1));
			}
			log.info(getDirection().name() + " - Start of Brand.");
			List<BrandCover> entityCoverList;
			if (getDirection() == Direction.IMPORT) {
				if (importListener != null) {
					importListener.notifyInitializationStep("datainterchange Brand load.",0.4, 0.45, 0, 0);
				}
				Object result = null;
				if (log.isDebugEnabled()) {
					log.debug("filtering starts");
				}
				try (InputStream contents = dataInterchange.openStream(getFileURL())) {
					// available() only counts the bytes readable without blocking, so the length
					// is an estimate of the file size.
					setLength(contents.available());
					// FIXME its only a ESTIMATED guess
					setAvgElementSize(10);

					result = dataInterchange.importSource(em, smooks, contents, "BrandList");
				}
				if (log.isDebugEnabled()) {
					log.debug("filtering finished");
				}
				// Detaches whatever the import left in the persistence context before the merge
				// transaction starts.
				em.clear();
				if (result != null) {
					// Any other result type throws ClassCastException, which is caught below as a
					// RuntimeException and fails the run.
					entityCoverList = Arrays.asList((BrandCover[])result);
					em.getTransaction().begin();
					if (log.isDebugEnabled()) {
						log.debug("persisting results");
					}
					int total = entityCoverList.size();
					int count = 0;
					long lastStep = System.currentTimeMillis();
					if (importListener != null) {
						importListener.notifyInitializationStep("datainterchange Brand", 0.4, 0.5, count, total);
					}
					for (BrandCover entityCover : entityCoverList) {
						
						 // The media value is used as a base file name: a brand with media "b12"
						 // is looked up as "b12.jpg" in the folder named by the
						 // datainterchange.brands.media property, or by default in .pelnono/brands
						 // under the user's home. On success the media field holds the returned
						 // blob id. If the file is missing, the error is only logged and the brand
						 // is merged with its original media value.
						 String blobFileName= entityCover.entity.getMedia()+".jpg";
						    try (InputStream inputStream=
						    		new BufferedInputStream(new FileInputStream(resolveBlobFile(System.getProperty("datainterchange.brands.media", System.getProperty("user.home") + "/.pelnono/brands/"), blobFileName).toFile()))) {
						    	String brand_mediaId= getBlobService().createBlobMapping(inputStream, blobFileName, "image/jpeg");
						    	entityCover.entity.setMedia(brand_mediaId);  
						    } catch (IOException e) {
						      log.error(e.getLocalizedMessage());//you may throw a runtime exception instead.
						    }
						
						
						try {
							// A constraint violation is logged property by property and the loop
							// goes on, so one bad brand does not stop the rest. Any other runtime
							// exception aborts the run, and the finally block rolls back the open
							// transaction.
							dataInterchange.mergeIntoExistingEntities(em, entityCover);
						} catch (ConstraintViolationException cve) {
							log.error("brand #" + (count + 1) + "/" + total + ": " + cve.getLocalizedMessage());
							Set<ConstraintViolation<?>> cvs = cve.getConstraintViolations();
							for (ConstraintViolation<?> cv : cvs) {
								Object value = cv.getInvalidValue();
								if(value == null) {
									value = "<null>";
								}
								log.error("- property:" + cv.getLeafBean().toString()+ "." + cv.getPropertyPath().toString() + " value:'" + value.toString() + " violation:" + cv.getMessage());
							}
						}
						count++;
						// do not call every time because of performance decrease 
						long thisStep = System.currentTimeMillis();
						// Progress is reported every getInitializationSubStepNotifySize items, or
						// when more than 2500 ms have passed since the last report. With a size of
						// 100, reports fall at counts 100, 200 and so on.
						if (	(importListener != null) && 
								((count % importListener.getInitializationSubStepNotifySize() == 0) ||
								 (thisStep-lastStep > 2500))) {
							lastStep = System.currentTimeMillis();
							importListener.notifyInitializationStep("datainterchange Brand", 0.4, 0.5, count, total);
						}
					}
					// The final report sends count equal to total, even when the last item did not
					// trigger the throttle.
					if (importListener != null) {
						importListener.notifyInitializationStep("datainterchange Brand", 0.4, 0.5, count, total);
					}
					if (log.isDebugEnabled()) {
						log.debug("committing results");
					}
					em.getTransaction().commit();
					if (log.isDebugEnabled()) {
						log.debug("results persisted");
					}
				}
				// The source file is deleted after the commit, and also when the import produced
				// no result.
				if (isDeleteFileAfterImport()) {
					deleteFile(Paths.get(getFileURL().toURI()), "DeleteFileAfterImport -");
				}

			} else {
				if (log.isDebugEnabled()) {
					log.debug("prepare export");
				}

				// Selects every Brand row, with no filter or ordering.
				CriteriaBuilder criteriaBuilder = em.getCriteriaBuilder();
				CriteriaQuery<net.pelnono.sample.foodmart.entities.Brand> criteriaQuery = criteriaBuilder.createQuery(net.pelnono.sample.foodmart.entities.Brand.class);
				Root<net.pelnono.sample.foodmart.entities.Brand> beanRoot = criteriaQuery.from(net.pelnono.sample.foodmart.entities.Brand.class);
				CriteriaQuery<net.pelnono.sample.foodmart.entities.Brand> all = criteriaQuery.select(beanRoot);
				TypedQuery<net.pelnono.sample.foodmart.entities.Brand> allQuery = em.createQuery(all);
				List<net.pelnono.sample.foodmart.entities.Brand> allResults = allQuery.getResultList();

				if (allResults != null && !allResults.isEmpty()) {
					Long count = (long)allResults.size();
					if (allResults.size() == Integer.MAX_VALUE) {
						for (net.pelnono.sample.foodmart.entities.Brand entity : allResults) {
							count = count+1;
						}
					}
					entityCoverList = new Vector<BrandCover>();
					for (net.pelnono.sample.foodmart.entities.Brand entity : allResults) {
						entityCoverList.add(new BrandCover(entity));
					}
					
					if (log.isDebugEnabled()) {
						log.debug("evaluate root entity count");
					}
					
					// provide initializing indicator values like length and avgSize
					setLength(count * 10);
					// With an average element size of 1, 50 brands give a length of 500.
					setAvgElementSize(1);
					
					
					if (log.isDebugEnabled()) {
						log.debug("root entity count is " + count.toString());
					}
					
					
					  // The whole export is built in memory as one String before it is written to
					  // out.
					  StringWriter writer =  new StringWriter();
					  
					  if (dataInterchange != null) {
						  dataInterchange.exportSource(smooks,
							  entityCoverList, writer);
					  }
					 
					  // The export is written as UTF-8.
					  out.write(writer.toString().getBytes(StandardCharsets.UTF_8));
				  
					  // renameFile is given the name without its last three characters; for
					  // example, a 12-character name keeps its first 9.
					  String newname = exportPath.getFileName().toString();
					  exportPath =
							  renameFile(exportPath, newname.substring(0,newname.length() -
							  3));
				} else {
					// When no brands exist, the export file created by init is removed again.
					deleteFile(exportPath, "EXPORT - ");
					log.info("created file [" + exportPath.getFileName() + "] has been deleted for having no data!");
				}
				log.info("export finished");
			}
			log.info(getDirection().name() + " of Brand successfully ended!");
		} catch (RuntimeException | IOException | URISyntaxException e) {
			StringWriter sw =  new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			log.error(getDirection().name() + " Execution of Brand: failed due to: {}",sw.toString());
			this.setExecutionFailed(true);
			log.info("import failed");
		} finally {
			// file is only set on export, after init has created the streams; out is closed before
			// file.
			if (file != null) {
				// Close the output stream
				try {
					out.close();
					file.close();
				} catch (IOException e) {
					StringWriter sw =  new StringWriter();
					e.printStackTrace(new PrintWriter(sw));
					log.error("Brand:{}", sw.toString());
				}
			}
			if (dataInterchange != null) {
				dataInterchange.close(smooks);
			}
			if (em != null) {
				// A transaction still active here was not committed, so rolling it back discards
				// the partial import.
				if (em.getTransaction().isActive()) {
					em.getTransaction().rollback();
				}
				em.close();
			}
			if (getEventDispatcher() != null) {
				EventDispatcherEvent evnt = new EventDispatcherEvent(null, EventDispatcherEvent.EventDispatcherCommand.FINISHED,
						getName(), "DataInterchangeWorkerThread");
				getEventDispatcher().sendEvent(evnt);
			}
			if (log.isDebugEnabled()) {
				log.debug("datainterchange finished");
			}
		}
		// These flags are set after the finally block, on both success and failure.
		setProgressIndeterminated(false);
		this.setExecutionDone(true);
		if (log.isDebugEnabled()) {
			log.debug("{} - END - Task execution on [{}].", Thread.currentThread().getName().toUpperCase(),
					getFileURL().getPath().substring(1));
		}
	}

	/**
	 * Returns false on transformer, SAX or I/O errors. The entity manager may already be open by
	 * then, and the finally block of run closes it.
	 */
	protected boolean init(Direction direction) {
		try {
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
			em = getPersistenceService().getEntityManagerFactory("businessdata").createEntityManager();
			if (dataInterchange != null) {
				// The mapping file is chosen by direction, for example smooks/Brand-import.xml on
				// import.
				smooks = dataInterchange.open(FrameworkUtil.getBundle(getClass()), "smooks/Brand-" + direction.toString().toLowerCase() + ".xml");
				dataInterchange.setEventListener(this);
				dataInterchange.setEntityManager(smooks, em);
			}
			String url = ProductConfiguration.getDatainterchangeConfiguration();
			// A missing or empty configured location falls back to BrandsConfig.xml under .pelnono
			// in the user's home.
			if(url == null || url.isEmpty()) {
				 url = System.getProperty("user.home") + "/.pelnono/" + "BrandsConfig.xml";
			}
			// A location that does not end in .xml is treated as a folder. For example,
			// "/opt/conf" becomes "/opt/conf" + separator + "BrandsConfig.xml", while "/opt/conf/"
			// gets no extra separator.
			if(!url.endsWith(".xml")) {
				if(!url.endsWith("/") && !url.endsWith("\\")) {
					url = url + File.separator;
				}
				url = url + "BrandsConfig.xml";
			}
			
			File file = new File(url);
			if (file.exists()) {
				try {
					Properties properties = new Properties();
					try (FileInputStream fileInput = new FileInputStream(file)) {
						properties.loadFromXML(fileInput);
					}
					// The key is "Brand-import" or "Brand-export". A missing key and a missing
					// configuration file both use the same fixed path.
					if (properties.getProperty("Brand-"+direction.name().toLowerCase()) == null) {
						setFileURL("E:/git/development/net.pelnono.sample.foodmart/net.pelnono.sample.foodmart.datainterchange/sample/Brand.csv");
					}else {
						setFileURL(properties.getProperty("Brand-"+direction.name().toLowerCase()));
					}
				} catch (IOException e) {
					StringWriter sw =  new StringWriter();
					e.printStackTrace(new PrintWriter(sw));
					log.error("{}", sw.toString());
					return false;
				}
			} else {
				setFileURL("E:/git/development/net.pelnono.sample.foodmart/net.pelnono.sample.foodmart.datainterchange/sample/Brand.csv");
			}
		} catch (TransformerConfigurationException | SAXException | IOException e) {
			 StringWriter sw =  new StringWriter();
		     e.printStackTrace(new PrintWriter(sw));
		     log.error("{}", sw.toString());
			return false;
		}
		
		// Export streams are created only after configuration succeeded; the array holds the path,
		// the file stream and the output stream, in that order.
		if (direction == Direction.EXPORT) {
			Object[] data = createExportFileComponents("Brand", null, true);
			exportPath = (Path) data[0];
			file =  (OutputStream) data[1];
			out = (OutputStream) data[2];;
		}
		return true;
	}

	public Path getExportPath() {
		return exportPath;
	}

	/**
	 * Both paths are normalized before the prefix check, so a name such as "../x.jpg" resolves
	 * outside the base folder and raises IOException. The import loop logs it and keeps the
	 * brand's media value unchanged.
	 */
	private static Path resolveBlobFile(String baseDir, String fileName) throws IOException {
		Path base = Paths.get(baseDir).toAbsolutePath().normalize();
		Path resolved = base.resolve(fileName).normalize();
		if (!resolved.startsWith(base)) {
			throw new IOException("blob file name outside of blob folder: " + fileName);
		}
		return resolved;
	}

}
