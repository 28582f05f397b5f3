/* Stand-in for the view renderer's configuration: callbacks around rendering a view and binding its beans. */
package org.eclipse.osbp.ecview.core.common.context;

public interface IConfiguration {

	void beforeUiRendering(IContext context);

	void afterUiRendering(IContext context);

	void beforeBind(IContext context);

	void afterBind(IContext context);
}
