/*
 * Runs one data interchange task for ProductFamily records, in the direction the worker was given.
 * init opens the entity manager, the smooks handle for that direction, the file location and, for
 * export, the output streams, and run works on that shared state. On import, the file's contents
 * are parsed into ProductFamilyCover objects and merged into the database in a single transaction,
 * with constraint violations logged per record. On export, every ProductFamily row is wrapped in a
 * cover, serialized in memory, written out as UTF-8 and the file renamed. In every case the
 * finally block closes the streams and smooks handle, rolls back any open transaction, closes the
 * entity manager and sends a FINISHED event.
 */
package net.pelnono.sample.foodmart.datainterchanges;

import com.google.common.base.Objects;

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

import net.pelnono.sample.foodmart.entities.ProductFamily;

import org.eclipse.osbp.datainterchange.api.IDataInterchange;
import org.eclipse.osbp.preferences.ProductConfiguration;
import org.eclipse.osbp.runtime.common.event.EventDispatcherEvent;
import org.eclipse.osbp.xtext.datainterchange.common.WorkerThreadRunnable;
import org.eclipse.osbp.xtext.entitymock.common.IEntityImportInitializationListener;
import org.eclipse.xtext.xbase.lib.Exceptions;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.SAXException;

@SuppressWarnings("all")
public class Products extends WorkerThreadRunnable {
  public Products() {
    super();
    setName("Products");
  }
  
  /**
   * The logger is looked up by the fixed name dataInterchange rather than by class, so its level
   * is configured under that name.
   */
  private final static Logger log = LoggerFactory.getLogger("dataInterchange");
  
  /**
   * Must be set through setDataInterchange before run. When it is null, init skips opening the
   * smooks handle and run then fails with IllegalStateException.
   */
  private IDataInterchange dataInterchange;
  
  /**
   * Each init creates a fresh manager from the businessdata factory, and run's finally block
   * closes it.
   */
  private EntityManager em;
  
  /**
   * Set only by init for EXPORT, together with out. run's finally block closes both only when this
   * is non-null, so an import leaves them untouched.
   */
  private OutputStream file;
  
  private OutputStream out;
  
  /**
   * Export target from init. After a successful export it holds the renamed path; with no data it
   * names the deleted file.
   */
  private Path exportPath;
  
  private TransformerFactory transformerFactory = TransformerFactory.newInstance();
  
  private Transformer transformer;
  
  /**
   * Opaque handle returned by dataInterchange.open. It is only passed back to importSource,
   * exportSource and close, never used directly here.
   */
  private Object smooks;
  
  public IDataInterchange getDataInterchange() {
    return dataInterchange;
  }
  
  public void setDataInterchange(final IDataInterchange dataInterchange) {
    this.dataInterchange = dataInterchange;
  }
  
  @Override
  public void run() {
    // With a null listener, no progress steps are reported.
    run(null);
  }
  
  /**
   * init must run first because it opens the entity manager, the smooks handle, the file URL and
   * the export streams. A false return, like a missing dataInterchange, fails the run inside the
   * try, so the cleanup, the FINISHED event and the execution-done flag still follow.
   */
  public void run(final IEntityImportInitializationListener importListener) {
    try {
      if ((!init(getDirection())))
        throw new IllegalStateException("initialization of Products failed");
      if ((this.dataInterchange == null)) {
        Products.log.error("dataInterchange is not present - download from www.vendor.example");
        throw new IllegalStateException("dataInterchange is not present");
      }
      if (Products.log.isDebugEnabled()) {
        // substring(1) drops the first character of the URL path, so a path /C:/data/p.xml is
        // logged as C:/data/p.xml.
        Products.log.debug("{} - START - Task execution on [{}] ...", 
          Thread.currentThread().getName().toUpperCase(), getFileURL().getPath().substring(1));
      }
      Products.log.info((getDirection().name() + " - Start of Products."));
      if ((getDirection() == WorkerThreadRunnable.Direction.IMPORT)) {
        if ((importListener != null)) {
          importListener.notifyInitializationStep("datainterchange Products load.", 0.4, 0.45, 0, 0);
        }
        Object result = null;
        if (Products.log.isDebugEnabled()) {
          Products.log.debug("filtering starts");
        }
        InputStream contents = this.dataInterchange.openStream(getFileURL());
        // available() is the number of bytes readable without blocking. The base class receives it
        // as the length, together with an assumed average element size of 80.
        setLength(contents.available());
        setAvgElementSize(80);
        // The result is cast to ProductFamilyCover[] below. Any other non-null type throws
        // ClassCastException, which the outer catch records as a failed execution.
        result = this.dataInterchange.importSource(this.em, this.smooks, contents, "ProductFamilyList");
        if (Products.log.isDebugEnabled()) {
          Products.log.debug("filtering finished");
        }
        // Clearing detaches every entity the import loaded, so the merges below start from an
        // empty persistence context.
        this.em.clear();
        // A null result skips merging and committing, but the delete-after-import step below still
        // runs.
        if ((result != null)) {
          List<ProductFamilyCover> entityCoverList = Arrays.<ProductFamilyCover>asList(((ProductFamilyCover[])result));
          // One transaction covers every record and is committed once, after the loop.
          this.em.getTransaction().begin();
          if (Products.log.isDebugEnabled()) {
            Products.log.debug("persisting results");
          }
          int total = entityCoverList.size();
          int count = 0;
          long lastStep = System.currentTimeMillis();
          if ((importListener != null)) {
            importListener.notifyInitializationStep("datainterchange Products", 0.4, 0.5, count, total);
          }
          for (final ProductFamilyCover entityCover : entityCoverList) {
            // A ConstraintViolationException only logs the record and its violations, and the loop
            // goes on. Any other throwable is rethrown, leaving the transaction active, so the
            // finally block rolls it back.
            try {
              this.dataInterchange.mergeIntoExistingEntities(this.em, entityCover);
            } catch (final Throwable _t) {
              if (_t instanceof ConstraintViolationException) {
                final ConstraintViolationException cve = (ConstraintViolationException)_t;
                // count + 1 makes the index one-based, e.g. the third of ten records is logged as
                // productFamily #3/10.
                Products.log.error(((("productFamily #" + Integer.valueOf((count + 1))) + "/") + Integer.valueOf(total)) + (": " + cve.getLocalizedMessage()));
                Set<ConstraintViolation<?>> _constraintViolations = cve.getConstraintViolations();
                for (final ConstraintViolation<?> violation : _constraintViolations) {
                  {
                    Object value = violation.getInvalidValue();
                    boolean _equals = Objects.equal(value, null);
                    // A null invalid value is replaced by the text <null> so value.toString()
                    // below cannot throw.
                    if (_equals) {
                      value = "<null>";
                    }
                    String _string = violation.getLeafBean().toString();
                    String _plus = ("- property:" + _string);
                    String _plus_1 = (_plus + ".");
                    javax.validation.Path _propertyPath = violation.getPropertyPath();
                    String _string_1 = _propertyPath.toString();
                    String _plus_2 = (_plus_1 + _string_1);
                    String _plus_3 = (_plus_2 + " value:\'");
                    String _string_2 = value.toString();
                    String _plus_4 = (_plus_3 + _string_2);
                    String _plus_5 = (_plus_4 + " violation:");
                    String _message = violation.getMessage();
                    String _plus_6 = (_plus_5 + _message);
                    // For a leaf bean printing as B, path name, value abc and message must not be
                    // empty, the line reads - property:B.name value:'abc violation:must not be
                    // empty.
                    Products.log.error(_plus_6);
                  }
                }
              } else {
                throw Exceptions.sneakyThrow(_t);
              }
            }
            count++;
            long thisStep = System.currentTimeMillis();
            if ((importListener != null)) {
              int _initializationSubStepNotifySize = importListener.getInitializationSubStepNotifySize();
              // A report goes out when count is a multiple of the listener's sub-step size, or
              // when more than 2500 ms have passed since the last one. With size 50, counts 50,
              // 100 and so on qualify. A size of zero makes % throw ArithmeticException, which
              // fails the run.
              int _modulo = (count % _initializationSubStepNotifySize);
              boolean _equals_1 = (_modulo == 0);
              boolean _greaterThan = ((thisStep - lastStep) > 2500);
              boolean _or = (_equals_1 || _greaterThan);
              if (_or) {
                lastStep = System.currentTimeMillis();
                importListener.notifyInitializationStep("datainterchange Products", 0.4, 0.5, count, total);
              }
            }
          }
          if ((importListener != null)) {
            // This final report lets the listener see count equal to total even when total is not
            // a multiple of the sub-step size.
            importListener.notifyInitializationStep("datainterchange Products", 0.4, 0.5, count, total);
          }
          if (Products.log.isDebugEnabled()) {
            Products.log.debug("committing results");
          }
          // A failing commit throws a RuntimeException, so the outer catch marks the run as
          // failed.
          this.em.getTransaction().commit();
          if (Products.log.isDebugEnabled()) {
            Products.log.debug("results persisted");
          }
        }
        if (isDeleteFileAfterImport()) {
          // Converting the file URL to a URI can throw URISyntaxException, which the outer catch
          // logs as a failed execution.
          deleteFile(Paths.get(getFileURL().toURI()), "DeleteFileAfterImport -");
        }
      } else {
        if (Products.log.isDebugEnabled()) {
          Products.log.debug("prepare export");
        }
        // The criteria query has no restriction, so every ProductFamily row is loaded into memory
        // at once.
        CriteriaBuilder criteriaBuilder = this.em.getCriteriaBuilder();
        CriteriaQuery<ProductFamily> criteriaQuery = criteriaBuilder.createQuery(ProductFamily.class);
        Root<ProductFamily> beanRoot = criteriaQuery.from(ProductFamily.class);
        CriteriaQuery<ProductFamily> select = criteriaQuery.select(beanRoot);
        TypedQuery<ProductFamily> typedQuery = this.em.createQuery(select);
        List<ProductFamily> allResults = typedQuery.getResultList();
        // With no rows, the file created by init is deleted rather than left empty.
        if (((allResults != null) && (!allResults.isEmpty()))) {
          // For any list with fewer than Integer.MAX_VALUE elements, count_1 is simply the list
          // size as a long.
          Long count_1 = Long.valueOf(((long) allResults.size()));
          int _size = allResults.size();
          boolean _equals_2 = (_size == Integer.MAX_VALUE);
          if (_equals_2) {
            for (final ProductFamily ref : allResults) {
              long _longValue = count_1.longValue();
              count_1 = Long.valueOf((_longValue + 1));
            }
          }
          // One cover per entity, in query order; these covers are what exportSource serializes.
          List<ProductFamilyCover> entityCoverList = new Vector<ProductFamilyCover>();
          for (final ProductFamily entity : allResults) {
            entityCoverList.add(new ProductFamilyCover(entity));
          }
          if (Products.log.isDebugEnabled()) {
            Products.log.debug("evaluate root entity count");
          }
          long _longValue = count_1.longValue();
          // The length is estimated at 80 per root entity with an element size of 1, e.g. 25
          // families give 2000.
          setLength((_longValue * 80));
          setAvgElementSize(1);
          if (Products.log.isDebugEnabled()) {
            String _string = count_1.toString();
            String _plus = ("root entity count is " + _string);
            Products.log.debug(_plus);
          }
          StringWriter writer = new StringWriter();
          if ((this.dataInterchange != null)) {
            this.dataInterchange.exportSource(this.smooks, entityCoverList, writer);
          }
          // The StringWriter builds the whole export in memory, and it is written to out in one
          // call as UTF-8 bytes.
          this.out.write(writer.toString().getBytes(StandardCharsets.UTF_8));
          String newname = this.exportPath.getFileName().toString();
          // The new name drops the last three characters of the current one, e.g. abcdef becomes
          // abc. A name shorter than three characters makes substring throw.
          this.exportPath = renameFile(this.exportPath, newname.substring(0, newname.length() - 3));
        } else {
          deleteFile(this.exportPath, "EXPORT - ");
          Products.log.info("created file [" + this.exportPath.getFileName() + "] has been deleted for having no data!");
        }
        Products.log.info("export finished");
      }
      Products.log.info((getDirection().name() + " of Products successfully ended!"));
    } catch (final Throwable _t_1) {
      // Only RuntimeException, IOException and URISyntaxException are handled here and mark the
      // execution failed. Any other Throwable propagates after the finally block.
      if (_t_1 instanceof RuntimeException) {
        final RuntimeException e = (RuntimeException)_t_1;
        StringWriter sw = new StringWriter();
        e.printStackTrace(new PrintWriter(sw));
        Products.log.error((getDirection().name() + " Execution of Products: failed due to: {}"), sw.toString());
        setExecutionFailed(true);
        Products.log.info("import failed");
      } else if (_t_1 instanceof IOException || _t_1 instanceof URISyntaxException) {
        final Exception e_1 = (Exception)_t_1;
        StringWriter sw_1 = new StringWriter();
        e_1.printStackTrace(new PrintWriter(sw_1));
        Products.log.error((getDirection().name() + " Execution of Products: failed due to: {}"), sw_1.toString());
        setExecutionFailed(true);
        Products.log.info("import failed");
      } else {
        throw Exceptions.sneakyThrow(_t_1);
      }
    } finally {
      // file is non-null only after an export init. out is closed before file, and an IOException
      // here is logged without marking the run as failed.
      if ((this.file != null)) {
        try {
          this.out.close();
          this.file.close();
        } catch (final Throwable _t_2) {
          if (_t_2 instanceof IOException) {
            final IOException e_2 = (IOException)_t_2;
            StringWriter sw_2 = new StringWriter();
            e_2.printStackTrace(new PrintWriter(sw_2));
            Products.log.error("Products:{}", sw_2.toString());
          } else {
            throw Exceptions.sneakyThrow(_t_2);
          }
        }
      }
      if ((this.dataInterchange != null)) {
        // Releases the smooks handle whenever a dataInterchange is present, even if the run
        // failed.
        this.dataInterchange.close(this.smooks);
      }
      if ((this.em != null)) {
        // An active transaction here means the import stopped after begin without committing, so
        // its merges are undone.
        if (this.em.getTransaction().isActive()) {
          this.em.getTransaction().rollback();
        }
        this.em.close();
      }
      // The FINISHED event is sent whether the run succeeded or failed.
      if ((getEventDispatcher() != null)) {
        EventDispatcherEvent evnt = new EventDispatcherEvent(null, EventDispatcherEvent.EventDispatcherCommand.FINISHED, 
          getName(), "DataInterchangeWorkerThread");
        getEventDispatcher().sendEvent(evnt);
      }
      if (Products.log.isDebugEnabled()) {
        Products.log.debug("datainterchange finished");
      }
    }
    // Reached only when no throwable escapes the catch block; a rethrown throwable skips both
    // flags.
    setProgressIndeterminated(false);
    setExecutionDone(true);
    if (Products.log.isDebugEnabled()) {
      Products.log.debug("{} - END - Task execution on [{}].", Thread.currentThread().getName().toUpperCase(),
        getFileURL().getPath().substring(1));
    }
  }
  
  /**
   * Prepares the state run needs. It returns false only when a TransformerConfigurationException,
   * SAXException or IOException is caught, and other throwables propagate. A null dataInterchange
   * does not make it fail.
   */
  protected boolean init(final WorkerThreadRunnable.Direction direction) {
    boolean _xblockexpression = false;
    {
      try {
        // A TransformerFactory that does not recognize the indent-number attribute throws
        // IllegalArgumentException, which is rethrown rather than turned into false.
        this.transformerFactory.setAttribute("indent-number", Integer.valueOf(4));
        this.transformer = this.transformerFactory.newTransformer();
        this.transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        this.transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        this.transformer.setOutputProperty(OutputKeys.STANDALONE, "yes");
        this.transformer.setOutputProperty(OutputKeys.MEDIA_TYPE, "text/xml");
        // Progress stays indeterminate until run clears it after its finally block.
        setProgressIndeterminated(true);
        if (Products.log.isDebugEnabled()) {
          Products.log.debug("initializing datainterchange factory");
        }
        if (Products.log.isDebugEnabled()) {
          Products.log.debug("opening entity manager to persist results");
        }
        this.em = getPersistenceService().getEntityManagerFactory("businessdata").createEntityManager();
        if ((this.dataInterchange != null)) {
          {
            final Bundle bundle = FrameworkUtil.getBundle(getClass());
            // The smooks configuration is chosen by direction, e.g. a direction whose string form
            // is IMPORT opens smooks/Products-import.xml.
            this.smooks = this.dataInterchange.open(bundle, 
              ("smooks/Products-" + direction.toString().toLowerCase()) + ".xml");
            // Registers this worker for the dataInterchange's events and gives the smooks handle
            // the same entity manager that run uses.
            this.dataInterchange.setEventListener(this);
            this.dataInterchange.setEntityManager(this.smooks, this.em);
          }
        }
        String url = ProductConfiguration.getDatainterchangeConfiguration();
        // With no configured location, the file is looked up under user.home in
        // .pelnono/BasicDataConfig.xml.
        if (((url == null) || url.isEmpty())) {
          String _property = System.getProperty("user.home");
          String _plus = (_property + "/.pelnono/");
          url = (_plus + "BasicDataConfig.xml");
        }
        // A location not ending in .xml is treated as a directory. A separator is added if
        // missing, then BasicDataConfig.xml, so /opt/cfg becomes /opt/cfg/BasicDataConfig.xml
        // where the separator is /.
        boolean _endsWith = url.endsWith(".xml");
        boolean _not = (!_endsWith);
        if (_not) {
          if (((!url.endsWith("/")) && (!url.endsWith("\\")))) {
            url = (url + File.separator);
          }
          url = (url + "BasicDataConfig.xml");
        }
        File file = new File(url);
        // A missing configuration file gives the same fixed file URL as a missing property.
        if (file.exists()) {
          try {
            FileInputStream fileInput = new FileInputStream(file);
            Properties properties = new Properties();
            try {
              // loadFromXML expects the XML properties format. A malformed file throws
              // InvalidPropertiesFormatException, which is an IOException, so init returns false.
              properties.loadFromXML(fileInput);
            } finally {
              fileInput.close();
            }
            // The key is Products- plus the lowercased direction name, e.g. Products-export for
            // EXPORT.
            String _property_1 = properties.getProperty(("Products-" + direction.name().toLowerCase()));
            boolean _equals = Objects.equal(_property_1, null);
            if (_equals) {
              setFileURL("E:/git/development/net.pelnono.sample.foodmart/net.pelnono.sample.foodmart.datainterchange/smooks-resources/products.xml");
            } else {
              String property = properties.getProperty(("Products-" + direction.name().toLowerCase()));
              setFileURL(property);
            }
          } catch (final Throwable _t) {
            // An IOException while reading the properties is logged and fails init, as no file URL
            // is set.
            if (_t instanceof IOException) {
              final IOException e = (IOException)_t;
              StringWriter sw = new StringWriter();
              e.printStackTrace(new PrintWriter(sw));
              Products.log.error("{}", sw.toString());
              return false;
            } else {
              throw Exceptions.sneakyThrow(_t);
            }
          }
        } else {
          setFileURL("E:/git/development/net.pelnono.sample.foodmart/net.pelnono.sample.foodmart.datainterchange/smooks-resources/products.xml");
        }
      } catch (final Throwable _t_1) {
        if (_t_1 instanceof TransformerConfigurationException) {
          final TransformerConfigurationException e_1 = (TransformerConfigurationException)_t_1;
          StringWriter sw_1 = new StringWriter();
          e_1.printStackTrace(new PrintWriter(sw_1));
          Products.log.error("{}", sw_1.toString());
          return false;
        } else if (_t_1 instanceof SAXException) {
          final SAXException e_2 = (SAXException)_t_1;
          StringWriter sw_2 = new StringWriter();
          e_2.printStackTrace(new PrintWriter(sw_2));
          Products.log.error("{}", sw_2.toString());
          return false;
        } else if (_t_1 instanceof IOException) {
          final IOException e_3 = (IOException)_t_1;
          StringWriter sw_3 = new StringWriter();
          e_3.printStackTrace(new PrintWriter(sw_3));
          Products.log.error("{}", sw_3.toString());
          return false;
        } else {
          throw Exceptions.sneakyThrow(_t_1);
        }
      }
      // This runs after the try, so a failure creating the export components is not caught here
      // and propagates into run's catch. The array is read as path, file stream and output stream
      // at indexes 0, 1 and 2.
      if ((direction == WorkerThreadRunnable.Direction.EXPORT)) {
        final Object[] data = createExportFileComponents("ProductFamily", null, true);
        this.exportPath = (Path) data[0];
        this.file = (OutputStream) data[1];
        this.out = (OutputStream) data[2];
      }
      _xblockexpression = true;
    }
    return _xblockexpression;
  }
  
  /**
   * Set only by export runs. After an export it is the renamed path or, with no data, the path of
   * the deleted file.
   */
  public Path getExportPath() {
    return this.exportPath;
  }
}
