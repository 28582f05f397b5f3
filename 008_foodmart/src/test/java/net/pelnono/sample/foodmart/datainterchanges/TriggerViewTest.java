/*
 * Builds a BrandsTriggerView by Eclipse context injection over a file-backed H2 database in a
 * temporary folder, then clicks its Pkgtype import button. The test checks that the button's
 * layout shrinks back to one component and that the two CSV rows are stored. open registers the
 * services the view is made from and points the data-interchange configuration property at the
 * folder. The test writes the CSV and BrandsConfig.xml there before the view is made. close
 * releases the property, the context and the factory in the reverse of the order open created
 * them.
 */
package net.pelnono.sample.foodmart.datainterchanges;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import org.eclipse.e4.core.contexts.ContextInjectionFactory;
import org.eclipse.e4.core.contexts.EclipseContextFactory;
import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.ui.model.application.MApplication;
import org.eclipse.e4.ui.model.application.MApplicationFactory;
import org.eclipse.e4.ui.model.application.ui.basic.MBasicFactory;
import org.eclipse.e4.ui.model.application.ui.basic.MPart;
import org.eclipse.osbp.core.api.persistence.IPersistenceService;
import org.eclipse.osbp.datainterchange.api.IDataInterchange;
import org.eclipse.osbp.datainterchange.smooks.SmooksDataInterchange;
import org.eclipse.osbp.persistence.PersistenceService;
import org.eclipse.osbp.preferences.ProductConfiguration;
import org.eclipse.osbp.runtime.common.event.EventDispatcher;
import org.eclipse.osbp.runtime.common.event.IEventDispatcher;
import org.eclipse.osbp.ui.api.customfields.IBlobService;
import org.eclipse.osbp.ui.api.metadata.IDSLMetadataService;
import org.eclipse.osbp.ui.api.user.IUser;
import org.eclipse.osbp.user.User;
import org.eclipse.osbp.utils.blobservice.LoadBlobService;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.vaadin.ui.Button;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Panel;
import com.vaadin.ui.VerticalLayout;

/** A trigger view made by injection as the start makes it: its buttons run the workers. */
public class TriggerViewTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private EntityManagerFactory emf;
	private IEclipseContext context;

	@Before
	public void open() throws Exception {
		// The database file sits in the per-test temporary folder, so each test starts empty; the
		// same URL feeds both the factory and the PersistenceService.
		String url = "jdbc:h2:file:" + folder.getRoot().getAbsolutePath() + "/foodmart;MODE=LEGACY";
		Map<String, Object> properties = new HashMap<>();
		// Makes EclipseLink read the businessdata unit from this persistence.xml path instead of
		// the default location.
		properties.put("eclipselink.persistencexml", "META-INF/foodmart/persistence.xml");
		properties.put("javax.persistence.jdbc.url", url);
		properties.put("javax.persistence.jdbc.driver", "org.h2.Driver");
		properties.put("javax.persistence.jdbc.user", "sa");
		properties.put("javax.persistence.jdbc.password", "");
		emf = Persistence.createEntityManagerFactory("businessdata", properties);
		context = EclipseContextFactory.create("trigger");
		context.set(VerticalLayout.class, new VerticalLayout());
		context.set(MPart.class, MBasicFactory.INSTANCE.createPart());
		context.set(MApplication.class, MApplicationFactory.INSTANCE.createApplication());
		context.set(IUser.class, new User("Administrator"));
		// Metadata lookups hand back the key unchanged for any locale.
		context.set(IDSLMetadataService.class, (localeTag, key) -> key);
		context.set(IEventDispatcher.class, new EventDispatcher());
		context.set(IPersistenceService.class, new PersistenceService(url, "sa", "").withEntityManagerFactory(emf));
		context.set(IDataInterchange.class, new SmooksDataInterchange());
		context.set(IBlobService.class, LoadBlobService.execute());
		// Points the configuration lookup at the temporary folder, where the test writes
		// BrandsConfig.xml.
		System.setProperty(ProductConfiguration.DATAINTERCHANGE_CONFIGURATION, folder.getRoot().getAbsolutePath());
	}

	@After
	public void close() {
		System.clearProperty(ProductConfiguration.DATAINTERCHANGE_CONFIGURATION);
		context.dispose();
		emf.close();
	}

	@Test
	public void importButtonRunsTheWorkerAndRemovesItsProgressWhenFinished() throws Exception {
		File csv = new File(folder.getRoot(), "PkgType.csv");
		// A header line plus two semicolon-separated rows, so a complete import leaves exactly 2
		// Pkgtype rows.
		Files.write(csv.toPath(), "pkgtypecd;pkgtypenm;pkgtypedesc\n1;BX;Box\n2;CA;Can\n".getBytes(StandardCharsets.UTF_8));
		Properties config = new Properties();
		// Stored as Properties XML, mapping the key Pkgtype-import to the CSV's absolute path.
		config.setProperty("Pkgtype-import", csv.getAbsolutePath());
		try (OutputStream out = new FileOutputStream(new File(folder.getRoot(), "BrandsConfig.xml"))) {
			config.storeToXML(out, null);
		}
		BrandsTriggerView view = ContextInjectionFactory.make(BrandsTriggerView.class, context);
		// Injection builds the view's components into the VerticalLayout registered in the
		// context, which is searched here for the panel captioned Pkgtype.
		Button importButton = button(context.get(VerticalLayout.class), "Pkgtype");
		VerticalLayout buttonLayout = view.findButtonLayout(importButton);

		importButton.click();
		// Polls every 100 ms for at most 100 rounds, about 10 seconds, until the layout is down to
		// one component; after a timeout the assertion below fails.
		for (int wait = 0; wait < 100 && buttonLayout.getComponentCount() > 1; wait++) {
			Thread.sleep(100);
		}
		assertEquals(1, buttonLayout.getComponentCount());
		EntityManager em = emf.createEntityManager();
		// A JPQL count yields a Long, hence 2L.
		assertEquals(2L, em.createQuery("select count(p) from Pkgtype p").getSingleResult());
		em.close();
	}

	/** The first (import) button in the panel of the entity. */
	private static Button button(VerticalLayout parent, String entity) {
		Panel panel = find(parent, Panel.class, entity);
		// Relies on a fixed shape: panel content is a HorizontalLayout whose first child is a
		// VerticalLayout whose first child is the button. Any other shape throws
		// ClassCastException, and a missing panel throws NullPointerException.
		return (Button) ((VerticalLayout) ((HorizontalLayout) panel.getContent()).getComponent(0)).getComponent(0);
	}

	/**
	 * Depth-first pre-order search that returns the first component of the given type whose
	 * caption equals the argument, or null; the caption argument must be non-null.
	 */
	private static <T extends com.vaadin.ui.Component> T find(com.vaadin.ui.Component root, Class<T> type, String caption) {
		if (type.isInstance(root) && caption.equals(root.getCaption())) {
			return type.cast(root);
		}
		if (root instanceof com.vaadin.ui.HasComponents) {
			for (com.vaadin.ui.Component child : (com.vaadin.ui.HasComponents) root) {
				T found = find(child, type, caption);
				if (found != null) {
					return found;
				}
			}
		}
		// Also descends into a Panel's content and returns that search's result, null included.
		if (root instanceof Panel && ((Panel) root).getContent() != null) {
			return find(((Panel) root).getContent(), type, caption);
		}
		return null;
	}
}
