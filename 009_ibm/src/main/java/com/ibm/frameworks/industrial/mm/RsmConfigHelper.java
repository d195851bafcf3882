package com.ibm.frameworks.industrial.mm;

import com.ibm.config.IConfigManager;
import com.ibm.config.WorkerFinder;
import com.ibm.swservices.xmlutil.XmlUtilities;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Class RsmConfigHelper to get various parameters
 * from the RSM config file.
 */
public class RsmConfigHelper {

	/**
	 * Cached parsed config, shared by all callers and loaded lazily by the first getter; the null
	 * check and assignment are not synchronized.
	 */
	public static Document configDoc = null;
	
	/**
	 * Method to get the config from the RSM config file
	 * 
	 * @throws Exception
	 */
	private static void initialize()
		throws Exception {
		
		try {
			System.out.println("RsmConfigHelper::initialize entered...");
			IConfigManager configWorker = 
				WorkerFinder.getWorker("Rsm");

			String configString = configWorker.getConfig("Rsm");
			
			configDoc = 
				XmlUtilities.parseXmlString(configString);

		} catch(Exception e) {
			e.printStackTrace();
			// Rethrown after printing so that the getters' catch turns a load failure into a null
			// result.
			throw e;
		}
		System.out.println("RsmConfigHelper::initialize exiting");	
		return;
	}
	
	
	/**
	 * Method to return the GDA host server name
	 * from the RSM configuration.  Returns null
	 * if error in retrieving the host name.
	 * 
	 * @return String gda host name
	 */
	public static String getGDAHost() {
		
		try {
			// configDoc stays null after a failed load, so every later call tries the load again.
			if(configDoc == null)
				initialize();
			
			NodeList gdaNodeList = configDoc.getElementsByTagName("GdaServer");
			// Only the first GdaServer element is used; if there is none, item(0) returns null and
			// the resulting exception yields null.
			Node gdaNode = gdaNodeList.item(0);
			NamedNodeMap attrs = gdaNode.getAttributes();
			Node hostNode = attrs.getNamedItem("host");
			
			return hostNode.getNodeValue();
			
		} catch(Exception e) {
			return null;
		}
	}
			
	
	/**
	 * Method to return the Transport provider URL
	 * from the RSM configuration.  Returns null
	 * if error in retrieving the provider URL.
	 * 
	 * @return String provider URL
	 */
	public static String getProviderURL() {
		
		try {
			if(configDoc == null)
				initialize();
			
			NodeList transportNodeList = configDoc.getElementsByTagName("Transport");
			// Only the first Transport element is read; a missing element or providerURL attribute
			// ends in the catch and returns null.
			Node transportNode = transportNodeList.item(0);
			NamedNodeMap attrs = transportNode.getAttributes();
			Node providerURLNode = attrs.getNamedItem("providerURL");
			
			return providerURLNode.getNodeValue();
			
		} catch(Exception e) {
			return null;
		}
	}
			
}
