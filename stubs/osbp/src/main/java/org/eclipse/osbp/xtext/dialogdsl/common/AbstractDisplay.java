/*
 * Stand-in for the dialog DSL's display base (a second screen showing one DTO): the display renders
 * itself into its parent with the rendering parameters it builds, its DTO and bean slots shown
 * plainly by the stand-in renderer.
 */
package org.eclipse.osbp.xtext.dialogdsl.common;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.eclipse.e4.core.di.annotations.Optional;
import org.eclipse.osbp.ecview.core.common.context.IConfiguration;
import org.eclipse.osbp.ecview.core.common.context.IViewContext;
import org.eclipse.osbp.ecview.core.common.context.ViewContext;
import org.eclipse.osbp.ui.api.customfields.IBlobService;

import com.vaadin.ui.UI;
import com.vaadin.ui.VerticalLayout;

public abstract class AbstractDisplay<D> {

	private IViewContext viewContext;

	public AbstractDisplay(UI ui, String fragment) {
	}

	public IViewContext getViewContext() {
		return viewContext;
	}

	public abstract String getViewId();

	public abstract String getBaseDtoName();

	public abstract String getBaseEntityName();

	/** The parameters the display is rendered with; displays add their configuration. */
	public Map<String, Object> createRenderingParams(IBlobService blobService) {
		return new HashMap<>();
	}

	/** Renders the display's DTO (slot "main") into the parent. */
	@PostConstruct
	public void render(VerticalLayout parent, @Optional IBlobService blobService) {
		Map<String, Object> params = createRenderingParams(blobService);
		viewContext = new ViewContext(getViewId(), new HashMap<>());
		try {
			Class<?> dtoClass = Class.forName(getBaseDtoName(), true, getClass().getClassLoader());
			viewContext.createBeanSlot("main", dtoClass).setValue(dtoClass.getConstructor().newInstance());
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("cannot make the display's " + getBaseDtoName(), e);
		}
		new BeanViewRenderer(viewContext).render(parent, (IConfiguration) params.get("viewcontext.configuration"));
	}
}
