package net.pelnono.sample.pos.actions;

import org.eclipse.osbp.xtext.action.ReportActionEnum;
import org.eclipse.osbp.xtext.action.common.AbstractToolbar;

/**
 * The toolbar of the reports: downloads the report as PDF or prints it on the server.
 */
public class ReportToolbar extends AbstractToolbar {

	@Override
	protected String[][] getItems() {
		return new String[][] {
			{ "net.pelnono.sample.pos.actions.printDownload", ReportActionEnum.REPORT_ACTION_DOWNLOAD_PDF.getLiteral() },
			{ "net.pelnono.sample.pos.actions.print", ReportActionEnum.REPORT_ACTION_PRINT_ON_SERVER_PDF.getLiteral() }
		};
	}
}
