/*
 * Loads the business process settings on each initialise() call and exposes the resulting worker
 * class name through a static accessor. initialise() creates the singleton on first use and then
 * always calls readConfig(). readConfig() asks BPConfigurationWorkerFinder for a file or database
 * config manager, parses the XML it returns and passes each WorkerRules element to readWorker().
 * readWorker() overwrites the worker class name from any BusinessProcessWorker child. Until
 * initialise() has run there is no instance, so getBusinessProcessWorkerClassName() has nothing to
 * read. The static configCheck list is shared across calls and is only used to warn about missing
 * sections.
 */
package com.ibm.frameworks.industrial.bp.config;

import com.ibm.frameworks.industrial.bp.BusinessProcessConstants;
import com.ibm.config.BaseConfig;
import com.ibm.config.IConfigManager;
import com.ibm.swservices.xmlutil.XmlUtilities;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class BusinessProcessConfiguration extends BaseConfig {
	private static Logger logger = Logger.getLogger(BusinessProcessConfiguration.class.getName());
	
	/**
	 * Holds the required section names found during the current read. The check loop removes each
	 * one again, so after a normal read the list is empty.
	 */
	static List configCheck = new ArrayList();
	/**
	 * Lists the sections that must appear under Configuration. A missing one only logs a warning
	 * and does not stop initialisation.
	 */
	static String[] expectedConfigNames = new String [] {
		//Config parameters required
		"WorkerRules"
	};
	
	/**
	 * This default is kept when the configuration has no BusinessProcessWorker element. It also
	 * carries over between initialise() calls unless a later read overwrites it.
	 */
	private String m_BPWorkerClassName = "com.ibm.iif.bp.services.mockworker.MockBusinessProcessWorker";

	// Singleton instance
	private static BusinessProcessConfiguration s_instance;

	
	/**
	 * NOTE: only works after initialise() has been called
	 * @return the business process worker class name read from the
	 * configuration, or the mock worker class name by default
	 */
	public static String getBusinessProcessWorkerClassName() {
    	return getInstance().m_BPWorkerClassName;
	}

	/**
	 * Gathers the worker factory class data from the xml
	 * 
	 * @param item
	 *            The XML definition node for the worker
	 */
	private void readWorker(Node item) {
		// Only direct children of the WorkerRules node are examined, not deeper descendants.
		NodeList workerChildList = item.getChildNodes();
		logger.fine("Got workers count = " + workerChildList.getLength());
		for (int i = 0; i < workerChildList.getLength(); i++) {
			Node workerItem = workerChildList.item(i);
			System.out.println("Read workerItem node name = " + workerItem.getNodeName());

			//check inner nodes
			if (BusinessProcessConstants.BP_WORKER_CLASSNAME.equals(workerItem.getNodeName())) {
				logger.info("Got Business Process Worker " + workerItem.getNodeName());
				// Each matching child overwrites the field, so with several BusinessProcessWorker
				// elements the last one in document order wins. The current value is passed as the
				// third argument to getNamedAttribute.
				m_BPWorkerClassName = getNamedAttribute(workerItem, "classname", m_BPWorkerClassName);				
			} else {
				ignoreNode(workerItem);
			}
		}
	}

		
	/**
	 * Returns null until initialise() has run.
	 */
	private static BusinessProcessConfiguration getInstance() {
		return s_instance;
	}

	/**
	 * Calling this again reuses the existing instance and reads the configuration again into the
	 * same object.
	 */
	public static void initialise() throws Exception {
		if (s_instance == null) {
			s_instance = new BusinessProcessConfiguration();
		}
		s_instance.readConfig();
	}

	/**
	 * Precondition: the XML must contain at least one Configuration element, because only the
	 * first one is taken and its children are read directly.
	 */
	private void readConfig() throws Exception {

		// Get the config worker.
	    IConfigManager configWorker = BPConfigurationWorkerFinder.getWorker(BusinessProcessConstants.BUSINESS_PROCESS_NAME);
	    // The same name selects both the config worker and the configuration content.
	    String configString = configWorker.getConfig(BusinessProcessConstants.BUSINESS_PROCESS_NAME);
	    Document doc = XmlUtilities.parseXmlString(configString);
	    NodeList configNodeList = doc.getElementsByTagName("Configuration");
	    if (logger.isLoggable(Level.FINE))
	      logger.fine("Got config count = " + configNodeList.getLength());

	    // Any further Configuration elements are ignored.
	    Node configNode = configNodeList.item(0);
	    NodeList configItemList = configNode.getChildNodes();
	    if (logger.isLoggable(Level.FINE))
	      logger.fine("Got item count = " + configItemList.getLength());

	    for (int i = 0; i < configItemList.getLength(); i++) {
	      Node item = configItemList.item(i);
	      if ("WorkerRules".equals(item.getNodeName())) {
	        readWorker(item);
	        // Recording the name lets the check below tell whether the required section appeared.
	        // A second WorkerRules element is read again and recorded twice, and remove() later
	        // drops only one of the two entries.
	        configCheck.add(item.getNodeName());
	      }
	      else {
	        // just ignore the nodes
	        ignoreNode(item);
	      }
	    }

	    // log a warning if some expected config isn't there
	    for (int i = 0; i < expectedConfigNames.length; i++) {
	      // Example: with one WorkerRules section, configCheck is ["WorkerRules"], contains() is
	      // true and the entry is removed. With none, the warning below is logged instead.
	      if (configCheck.contains(expectedConfigNames[i])) {
	        if (logger.isLoggable(Level.FINE))
	          logger.fine("config has " + expectedConfigNames[i]);
	        configCheck.remove(expectedConfigNames[i]);
	      }
	      else {
	        logger.warning("Configuration does not contain " + expectedConfigNames[i]);
	      }
	    }
	    logger.info("Read business process config " + BusinessProcessConstants.BUSINESS_PROCESS_NAME);
	}
}
