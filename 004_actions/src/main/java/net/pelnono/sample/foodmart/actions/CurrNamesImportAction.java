package net.pelnono.sample.foodmart.actions;

import com.vaadin.ui.Notification;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import net.pelnono.sample.foodmart.datainterchanges.CurrencyNames;

import org.eclipse.e4.core.di.annotations.CanExecute;
import org.eclipse.e4.core.di.annotations.Execute;
import org.eclipse.e4.ui.model.application.ui.MUIElement;
import org.eclipse.osbp.core.api.persistence.IPersistenceService;
import org.eclipse.osbp.datainterchange.api.IDataInterchange;
import org.eclipse.osbp.preferences.ProductConfiguration;
import org.eclipse.osbp.runtime.common.event.IEventDispatcher;
import org.eclipse.osbp.ui.api.customfields.IBlobService;
import org.eclipse.osbp.ui.api.metadata.IDSLMetadataService;
import org.eclipse.osbp.ui.api.user.IUser;
import org.eclipse.osbp.vaaclipse.api.VaadinExecutorService;
import org.eclipse.osbp.xtext.datainterchange.common.WorkerThreadRunnable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * data interchange action
 */
public class CurrNamesImportAction {

	/**
	 * The "action." prefix groups this logger with those of the other action handlers.
	 */
	private static Logger log = LoggerFactory.getLogger("action." + CurrNamesImportAction.class.getName());
	
	private static Map<String,Boolean> isGranted = new HashMap<String,Boolean>();
	private MUIElement activePart;
	

	public CurrNamesImportAction(){
		
	}
	
	/**
	 * Returns the active model element in that selection handler. In case of an editor,
	 * it is the editor input.
	 * 
	 * @return active model element
	 */
	public MUIElement getActivePart() {
		return activePart;
	}
	
	
	/**
	 * Check execution of the operation invoke
	 * @param dataInterchange
	 * @return true|false
	 */
	@CanExecute
	public boolean canExecute(IDataInterchange dataInterchange) { 
		// Disabled when no IDataInterchange can be injected, since execute hands it to the import.
		boolean canExecute = false;
		
		// only import if the dataInterchange exists
		if (dataInterchange != null) {
			canExecute = true;
		}
			
		
		return canExecute;
	}
	
	/**
	 * Execute the action invoke
	 * @param eventDispatcher
	 * @param persistenceService
	 * @param dataInterchange
	 */
	@Execute
	public void execute( IEventDispatcher eventDispatcher,
			 IPersistenceService persistenceService,
			IDataInterchange dataInterchange, 
			VaadinExecutorService executorService,
			IDSLMetadataService dslMetadataService, 
			IBlobService blobService,
			IUser user) {
		final CurrencyNames currencyNames = new CurrencyNames();
		// set the fileURL as global static file path
		 String  configFile = ProductConfiguration.getDatainterchangeConfiguration();
		 // With no data interchange configuration set, CurrenciesConfig.xml in the .pelnono folder
		 // of the user home is used. It is the same file the currency rates import reads.
		 if (configFile == null || configFile.isEmpty()){
			 // configure user home
			 configFile = System.getProperty("user.home")+"/.pelnono/" + "CurrenciesConfig.xml"; 
		 }
		 // A value not ending in ".xml" is taken as a directory. "/opt/cfg" becomes "/opt/cfg"
		 // plus File.separator plus "CurrenciesConfig.xml", while "/opt/cfg/" only gets the file
		 // name appended.
		 if (!configFile.endsWith(".xml")) {
			 if (!configFile.endsWith("/") && !configFile.endsWith("\\")){
				 configFile += File.separator;
			 }
			 configFile += "CurrenciesConfig.xml";
		 }
		 File configfile = new File(configFile);
		 if(configfile.exists()){
			FileInputStream fis = null;
			try {
				fis = new FileInputStream(configfile);
				Properties prop = new Properties();
				// The file must use the XML format of java.util.Properties, not plain key=value
				// lines.
				prop.loadFromXML(fis);
				fis.close();
				// A missing "CurrencyNames-export" key falls back to the built-in path.
				if (prop.getProperty("CurrencyNames-export") == null){
					currencyNames.setFileURL("E:/git/development/net.pelnono.sample.foodmart/net.pelnono.sample.foodmart.datainterchange/smooks-resources/ISOCurrencyCodes081507.csv");
				} else {
					currencyNames.setFileURL(prop.getProperty("CurrencyNames-export"));
				}
			} catch (IOException e) {
				 // On a read failure only the stack trace is logged and no file URL is set; the import
				 // still starts, and its own reading of the same file fails the run.
				 StringWriter sw = new StringWriter();
		         e.printStackTrace(new PrintWriter(sw));
				log.error("{}", sw.toString());
			} finally {
				if (fis != null) {
					try {
						fis.close();
					} catch (IOException e) {
						log.error("{}", e.getMessage());
					}
				}
			}
		 } else {
			 currencyNames.setFileURL("E:/git/development/net.pelnono.sample.foodmart/net.pelnono.sample.foodmart.datainterchange/smooks-resources/ISOCurrencyCodes081507.csv");			 
		 }
		 
		// get persistenceService
		currencyNames.setPersistenceService(persistenceService);
		// get dataInterchange
		currencyNames.setDataInterchange(dataInterchange);
		// get the eventDispatcher
		currencyNames.setEventDispatcher(eventDispatcher);
		// get the blobService
		currencyNames.setBlobService(blobService);
		// set the direction
		currencyNames.setDirection(WorkerThreadRunnable.Direction.IMPORT);
		// get the eventDispatcher
		currencyNames.setEventDispatcher(eventDispatcher);
		// get the blobService
		currencyNames.setBlobService(blobService);
		// show notification that the execution is started
		Notification.show(dslMetadataService.translate( user.getLocale().toLanguageTag(), "datainterchangeStarted"), Notification.Type.HUMANIZED_MESSAGE);
		// invoke the run method
		executorService.invokeLater(null, new Runnable() {
			// The import runs later through the executor, so execute returns before any data is
			// read, and failures inside run never reach this method.
			@Override
			public void run() {
				currencyNames.run();
			}
		});
	}

}
