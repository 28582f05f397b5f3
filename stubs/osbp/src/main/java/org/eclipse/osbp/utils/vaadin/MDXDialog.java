/* Stand-in for the framework's MDX query dialog: a window to type an MDX statement and run it on a cube schema of the business data, showing the result. */
package org.eclipse.osbp.utils.vaadin;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.osbp.core.api.persistence.IPersistenceService;

import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.Button;
import com.vaadin.ui.Label;
import com.vaadin.ui.TextArea;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;
import com.vaadin.ui.Window;

import mondrian.olap.Result;
import mondrian.rolap.RolapConnection;

public class MDXDialog extends Window {

	private static final long serialVersionUID = 1L;

	public MDXDialog(IEclipseContext eclipseContext) {
		super("MDX");
		TextField catalog = new TextField("catalog");
		catalog.setWidth("100%");
		TextArea statement = new TextArea("MDX");
		statement.setWidth("100%");
		Label result = new Label("", ContentMode.PREFORMATTED);
		Button run = new Button("run", event -> {
			IPersistenceService persistenceService = eclipseContext.get(IPersistenceService.class);
			RolapConnection connection = null;
			try {
				connection = persistenceService.getMondrianConnection("businessdata", catalog.getValue());
				Result answer = persistenceService.sendQuery(connection, statement.getValue());
				StringWriter out = new StringWriter();
				answer.print(new PrintWriter(out, true));
				result.setValue(out.toString());
			} catch (Exception e) {
				result.setValue(e.toString());
			} finally {
				if (connection != null) {
					connection.close();
				}
			}
		});
		VerticalLayout layout = new VerticalLayout(catalog, statement, run, result);
		layout.setMargin(true);
		layout.setSpacing(true);
		setContent(layout);
		setWidth("800px");
		center();
	}
}
