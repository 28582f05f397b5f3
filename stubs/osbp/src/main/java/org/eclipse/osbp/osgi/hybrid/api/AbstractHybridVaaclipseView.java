/*
 * Stand-in for the framework's base of the views that the workbench makes by injection into a
 * VerticalLayout: it keeps the parent, context and application, builds the view (createView) and
 * renders its data (createComponents), and answers the part, perspective and the operative DTOs of
 * a BPM task that the view was opened for.
 */
package org.eclipse.osbp.osgi.hybrid.api;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.ui.model.application.MApplication;
import org.eclipse.e4.ui.model.application.ui.MUIElement;
import org.eclipse.e4.ui.model.application.ui.advanced.MPerspective;
import org.eclipse.e4.ui.model.application.ui.basic.MPart;
import org.eclipse.osbp.bpm.api.BPMTaskSummary;
import org.eclipse.osbp.bpm.api.IBPMTaskClient;
import org.eclipse.osbp.bpm.api.IBlipBPMWorkloadModifiableItem;
import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.runtime.common.event.EventDispatcherEvent;
import org.eclipse.osbp.runtime.common.session.ISession;
import org.eclipse.osbp.ui.api.user.IUser;

import com.vaadin.ui.AbstractOrderedLayout;
import com.vaadin.ui.Component;
import com.vaadin.ui.Label;
import com.vaadin.ui.VerticalLayout;

public abstract class AbstractHybridVaaclipseView {

	/** the transient data keys under which a started BPM task hands its workload to the view */
	public static final String TASK_START_INFO = "taskStartInfo";
	public static final String TASK_SUMMARY = "taskSummary";

	private final VerticalLayout parent;
	private final IEclipseContext context;

	public AbstractHybridVaaclipseView(VerticalLayout parent, IEclipseContext context, MApplication app) {
		this.parent = parent;
		this.context = context;
	}

	/** Builds the view's components in the parent. */
	public abstract void createView(VerticalLayout parent);

	/** Fills the view with its data. */
	public abstract void createComponents();

	/** Builds the view, renders its data and gives it the user's locale. */
	public void initView() {
		createView(parent);
		renderData();
		IUser user = context.get(IUser.class);
		if (this instanceof IUser.UserLocaleListener && user != null) {
			((IUser.UserLocaleListener) this).localeChanged(user.getLocale());
		}
	}

	/** Removes the view's components. */
	public void destroyView() {
		parent.removeAllComponents();
	}

	/** Renders the data again. */
	public void renderData() {
		createComponents();
	}

	public void activate() {
		initView();
	}

	public void deactivate() {
		destroyView();
	}

	/** Focuses the first focusable component of the view. */
	public void setFocus() {
		for (Component component : parent) {
			if (component instanceof Component.Focusable) {
				((Component.Focusable) component).focus();
				return;
			}
		}
	}

	public ISession getSession() {
		return context.get(ISession.class);
	}

	/** Whether the view may render with the filters as they are. */
	public boolean renderAllowed() {
		return true;
	}

	/** The coordinates (one index per axis) of the slice the view shows. */
	public ArrayList<Integer> getCoordinateSystem() {
		return new ArrayList<Integer>();
	}

	public void dataRefresh(EventDispatcherEvent event) {
		renderData();
	}

	/** Replaces the area's content with the message why the data may not be shown. */
	public void promptSecurityMessage(String message, AbstractOrderedLayout area) {
		area.removeAllComponents();
		Label label = new Label(message);
		label.setId("securityMessage");
		label.addStyleName("failure");
		area.addComponent(label);
	}

	public IEclipseContext getContext() {
		return context;
	}

	public VerticalLayout getParent() {
		return parent;
	}

	public MPart getPart() {
		return context.get(MPart.class);
	}

	public MPerspective getPerspective() {
		MPerspective perspective = context.get(MPerspective.class);
		if (perspective == null) {
			MUIElement element = getPart();
			while (element != null && !(element instanceof MPerspective)) {
				element = element.getParent();
			}
			perspective = (MPerspective) element;
		}
		return perspective;
	}

	/** A variable that the part, or else its perspective, holds in its transient data. */
	public Object getTransientDataVariable(String key) {
		MPart part = getPart();
		if (part != null && part.getTransientData().containsKey(key)) {
			return part.getTransientData().get(key);
		}
		MPerspective perspective = getPerspective();
		return perspective == null ? null : perspective.getTransientData().get(key);
	}

	/** The DTOs that the BPM task the view was opened for works on, or null outside a task. */
	public List<IDto> getTaskInitialOperativeDtos() {
		Object item = getTransientDataVariable(TASK_START_INFO);
		Object summary = getTransientDataVariable(TASK_SUMMARY);
		IBPMTaskClient taskClient = context.get(IBPMTaskClient.class);
		if (item instanceof IBlipBPMWorkloadModifiableItem && summary instanceof BPMTaskSummary && taskClient != null) {
			return ((IBlipBPMWorkloadModifiableItem) item).getOperativeDtos(taskClient.getWorkloadDto((BPMTaskSummary) summary));
		}
		return null;
	}

	/** The class of the task's operative DTOs, or null outside a task or when it has none. */
	@SuppressWarnings("rawtypes")
	public Class getTaskOperativeDtoClass() {
		List<IDto> dtos = getTaskInitialOperativeDtos();
		return dtos == null || dtos.isEmpty() ? null : dtos.get(0).getClass();
	}

	public String getTaskOperativeDtoFqn() {
		Class<?> type = getTaskOperativeDtoClass();
		return type == null ? null : type.getName();
	}
}
