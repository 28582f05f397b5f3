/*
 * Stand-in for the framework's info grid: a grid of the DTOs of a grid source (the given input
 * data, or else all DTOs of its class), a column per simple property; selecting a row sends the
 * prepared SELECT event of the DTO's entity with the DTO's id.
 */
package org.eclipse.osbp.infogrid.vaaclipse;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.inject.Inject;
import javax.inject.Named;

import org.eclipse.e4.core.di.annotations.Optional;
import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.dsl.dto.lib.impl.DtoServiceAccess;
import org.eclipse.osbp.infogrid.api.IGridSourceFacade;
import org.eclipse.osbp.jpa.services.Query;
import org.eclipse.osbp.runtime.common.event.EventDispatcherEvent;
import org.eclipse.osbp.runtime.common.event.EventDispatcherEvent.EventDispatcherDataTag;
import org.eclipse.osbp.runtime.common.event.IEventDispatcher;
import org.eclipse.osbp.runtime.common.filter.IDTOService;
import org.eclipse.osbp.ui.api.metadata.IDSLMetadataService;

import com.vaadin.data.util.BeanItemContainer;
import com.vaadin.ui.CustomComponent;
import com.vaadin.ui.Grid;

public class SingleInfoGridComponent extends CustomComponent {

	private static final long serialVersionUID = 1L;

	@Inject
	@Named("gridSourceId")
	private String gridSourceId;
	@Inject
	@Optional
	@Named("selectionEvnt")
	private Map<String, EventDispatcherEvent> selectionEvents;
	@Inject
	@Optional
	@Named("inputdata")
	private List<IDto> inputData;
	@Inject
	@Optional
	private Locale locale;
	@Inject
	private IGridSourceFacade gridSourceFacade;
	@Inject
	@Optional
	private IEventDispatcher eventDispatcher;
	@Inject
	@Optional
	private IDSLMetadataService dslMetadataService;

	private Class<?> dtoClass;
	private BeanItemContainer<Object> container;
	private final Grid grid = new Grid();

	@SuppressWarnings("unchecked")
	@PostConstruct
	public void init() throws IntrospectionException {
		dtoClass = gridSourceFacade.getDtoClass(gridSourceId);
		if (dtoClass == null) {
			throw new IllegalArgumentException("no grid source " + gridSourceId);
		}
		container = new BeanItemContainer<>((Class<Object>) dtoClass);
		grid.setContainerDataSource(container);
		List<String> columns = new ArrayList<>();
		BeanInfo info = Introspector.getBeanInfo(dtoClass);
		for (PropertyDescriptor property : info.getPropertyDescriptors()) {
			if (property.getReadMethod() != null && isSimple(property.getPropertyType())) {
				columns.add(property.getName());
			}
		}
		grid.setColumns(columns.toArray());
		for (String column : columns) {
			grid.getColumn(column).setHeaderCaption(translate(column));
		}
		grid.setSizeFull();
		grid.setSelectionMode(Grid.SelectionMode.SINGLE);
		grid.addSelectionListener(event -> selected(grid.getSelectedRow()));
		setCompositionRoot(grid);
		setSizeFull();
		refreshData();
	}

	private static boolean isSimple(Class<?> type) {
		return type.isPrimitive() || Number.class.isAssignableFrom(type) || type == String.class || type == Boolean.class
				|| Date.class.isAssignableFrom(type) || type.isEnum();
	}

	private String translate(String key) {
		return dslMetadataService == null ? key : dslMetadataService.translate((locale == null ? Locale.getDefault() : locale).toLanguageTag(), key);
	}

	/** Shows the input data, or else every DTO of the grid source's class. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void refreshData() {
		container.removeAllItems();
		if (inputData != null) {
			container.addAll((Collection) inputData);
		} else {
			IDTOService<?> service = DtoServiceAccess.getService(dtoClass);
			container.addAll((Collection) service.find(new Query()));
		}
	}

	public void focus() {
		grid.focus();
	}

	/** Sends the SELECT event prepared for the entity of the DTO, with the DTO's id. */
	private void selected(Object dto) {
		if (dto == null || selectionEvents == null || eventDispatcher == null) {
			return;
		}
		String entity = dtoClass.getSimpleName().replaceAll("Dto$", "");
		for (Map.Entry<String, EventDispatcherEvent> entry : selectionEvents.entrySet()) {
			if (entry.getKey().endsWith("." + entity + ".id")) {
				Object id = container.getItem(dto).getItemProperty("id") == null ? null : container.getItem(dto).getItemProperty("id").getValue();
				EventDispatcherEvent event = entry.getValue();
				event.addItem(EventDispatcherDataTag.ID, id);
				eventDispatcher.sendEvent(event);
			}
		}
	}
}
