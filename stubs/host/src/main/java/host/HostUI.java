/*
 * Stand-in for the workbench's Vaadin UI: a menu of the views that the joined parts hold; choosing
 * one makes it with ContextInjectionFactory.make in a child context of its perspective's context,
 * holding its VerticalLayout parent and MPart, the way the workbench would, and shows it in a tab of
 * its own: the open views stay in one perspective, so they follow each other's selections. The
 * shown tab is the active part: choosing a tab activates its context, and a part whose context a
 * handler activates (next / previous part) is shown.
 */
package host;

import org.eclipse.e4.core.contexts.ContextInjectionFactory;
import org.eclipse.e4.core.contexts.IContextFunction;
import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.core.contexts.RunAndTrack;
import org.eclipse.e4.ui.model.application.MApplication;
import org.eclipse.e4.ui.model.application.ui.advanced.MAdvancedFactory;
import org.eclipse.e4.ui.model.application.ui.advanced.MPerspective;
import org.eclipse.e4.ui.model.application.ui.basic.MBasicFactory;
import org.eclipse.e4.ui.model.application.ui.basic.MPart;
import org.eclipse.osbp.ui.api.contextfunction.IViewEmbeddedProvider;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.vaadin.annotations.Theme;
import com.vaadin.server.VaadinRequest;
import com.vaadin.ui.Button;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalSplitPanel;
import com.vaadin.ui.Label;
import com.vaadin.ui.Notification;
import com.vaadin.ui.TabSheet;
import com.vaadin.ui.UI;
import com.vaadin.ui.VerticalLayout;
import com.vaadin.ui.themes.ValoTheme;

@Theme("valo")
public class HostUI extends UI {

	private static final long serialVersionUID = 1L;
	private static final Logger LOGGER = LoggerFactory.getLogger(HostUI.class);

	private final TabSheet content = new TabSheet();
	private IEclipseContext viewContext;
	private MPerspective perspective;

	@Override
	protected void init(VaadinRequest request) {
		Host host = Host.current();
		getPage().setTitle(host.getApp());
		VerticalLayout menu = new VerticalLayout();
		menu.setId("menu");
		menu.addComponent(new Label(host.getApp()));
		for (Class<?> view : host.getViews()) {
			Button item = new Button(view.getSimpleName(), event -> open(host, view));
			item.setId(view.getName());
			item.addStyleName(ValoTheme.BUTTON_LINK);
			menu.addComponent(item);
		}
		content.setSizeFull();
		content.addSelectedTabChangeListener(event -> {
			viewContext = contextOf(content.getSelectedTab());
			if (viewContext != null) {
				viewContext.activate();
			}
		});
		content.setCloseHandler((tabsheet, page) -> {
			IEclipseContext closed = contextOf(page);
			tabsheet.removeComponent(page);
			perspective.getChildren().remove(closed.get(MPart.class));
			closed.dispose();
		});
		HorizontalSplitPanel split = new HorizontalSplitPanel(menu, content);
		split.setSplitPosition(20);
		split.setSizeFull();
		setContent(split);
		HostKeys.bind(this, host.getRootContext().get(MApplication.class), () -> viewContext);
		// the toolbar buttons follow the open view's state (its selection, a dirty dialog) while it is shown
		setPollInterval(2000);
		addPollListener(event -> {
			MPart open = viewContext == null ? null : viewContext.get(MPart.class);
			if (open != null && open.getToolbar() != null) {
				HostPresentationEngine.updateEnablement(open.getToolbar(), viewContext);
			}
		});
	}

	private static IEclipseContext contextOf(Component page) {
		return page == null ? null : (IEclipseContext) ((VerticalLayout) page).getData();
	}

	/** Makes the view in a child context of the root context and shows it in a new tab. */
	void open(Host host, Class<?> view) {
		VerticalLayout page = new VerticalLayout();
		page.setSizeFull();
		VerticalLayout parent = new VerticalLayout();
		parent.setSizeFull();
		page.addComponent(parent);
		MPart part = MBasicFactory.INSTANCE.createPart();
		part.setElementId(view.getName());
		part.setLabel(view.getSimpleName());
		// one perspective per UI, shared by the open views: a selection published in it reaches the
		// other open views and those opened later
		if (perspective == null) {
			perspective = MAdvancedFactory.INSTANCE.createPerspective();
			perspective.setElementId(host.getApp());
			perspective.setContext(host.getRootContext().createChild(host.getApp()));
			perspective.getContext().set(MPerspective.class, perspective);
			perspective.getContext().runAndTrack(new RunAndTrack() {
				@Override
				public boolean changed(IEclipseContext context) {
					IEclipseContext active = context.getActiveChild();
					content.forEach(tab -> {
						if (contextOf(tab) == active) {
							content.setSelectedTab(tab);
						}
					});
					return true;
				}
			});
		}
		perspective.getChildren().add(part);
		viewContext = perspective.getContext().createChild(view.getName());
		page.setData(viewContext);
		part.setContext(viewContext);
		viewContext.set(VerticalLayout.class, parent);
		viewContext.set(MPart.class, part);
		viewContext.set(UI.class, this);
		try {
			if (IContextFunction.class.isAssignableFrom(view)) {
				// an embedded view, which its context function provides
				IViewEmbeddedProvider provider = (IViewEmbeddedProvider) viewContext.get(HostContextFunctions.contextKeyOf(view));
				provider.createView(parent);
				provider.createComponents();
			} else {
				HostDialogs.make(host.getApp(), view, viewContext);
			}
			if (part.getToolbar() != null && part.getToolbar().getWidget() instanceof Component) {
				page.addComponentAsFirst((Component) part.getToolbar().getWidget());
				page.setExpandRatio(parent, 1);
			}
			content.addTab(page, view.getSimpleName()).setClosable(true);
			content.setSelectedTab(page);
		} catch (RuntimeException e) {
			LOGGER.error("cannot open " + view.getName(), e);
			perspective.getChildren().remove(part);
			viewContext.dispose();
			viewContext = contextOf(content.getSelectedTab());
			Notification.show(view.getSimpleName() + ": " + e.getMessage(), Notification.Type.ERROR_MESSAGE);
		}
	}
}
