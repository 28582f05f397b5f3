/*
 * Stand-in for the dialog DSL's mobile view base: the workbench makes the view by injection and it
 * renders itself into its parent with the rendering parameters the view builds (services and
 * configuration), its bean slots shown plainly by the stand-in renderer.
 */
package org.eclipse.osbp.xtext.dialogdsl.common;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.eclipse.osbp.abstractstatemachine.AbstractStateMachine;
import org.eclipse.osbp.ecview.core.common.beans.ISlot;
import org.eclipse.osbp.ecview.core.common.context.IConfiguration;
import org.eclipse.osbp.ecview.core.common.context.IViewContext;
import org.eclipse.osbp.ecview.core.common.context.ViewContext;
import org.eclipse.osbp.mobile.vaadin.ecview.api.IMobileUiParticipantHandle;
import org.eclipse.osbp.ui.api.user.IUser;

import com.vaadin.ui.VerticalLayout;

public abstract class AbstractMobileView implements IMobileUiParticipantHandle, Serializable {

	private static final long serialVersionUID = 1L;

	private transient IViewContext viewContext;

	/** The parameters the view is rendered with; views add their services and configuration. */
	public Map<String, Object> createRenderingParams(IUser user) {
		return new HashMap<>();
	}

	public IViewContext getViewContext() {
		return viewContext;
	}

	public abstract void localeChanged(Locale locale);

	protected abstract void doInitialize(IViewContext viewContext, String fragment);

	/** The view's UI model id. */
	protected String getViewId() {
		return getClass().getName();
	}

	/** The DTO class the view is built on, or null. */
	protected Class<?> getDtoClass() {
		return null;
	}

	/** The view closes: its state machine stops. */
	@PreDestroy
	public void dispose() {
		if (viewContext != null) {
			for (ISlot slot : viewContext.getBeanSlots().values()) {
				if (slot.getValue() instanceof AbstractStateMachine) {
					((AbstractStateMachine) slot.getValue()).dispose();
				}
			}
		}
	}

	/** Renders the view into the parent for the user. */
	@SuppressWarnings("unchecked")
	@PostConstruct
	public void render(VerticalLayout parent, IUser user) {
		Map<String, Object> params = createRenderingParams(user);
		viewContext = new ViewContext(getViewId(), (Map<String, Object>) params.get("viewcontext.services"));
		viewContext.setLocale(user.getLocale());
		doInitialize(viewContext, getClass().getName());
		Class<?> dtoClass = getDtoClass();
		if (dtoClass != null) {
			try {
				viewContext.createBeanSlot("main", dtoClass).setValue(dtoClass.getConstructor().newInstance());
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException("cannot make the view's " + dtoClass.getName(), e);
			}
		}
		new BeanViewRenderer(viewContext).render(parent, (IConfiguration) params.get("viewcontext.configuration"));
	}
}
