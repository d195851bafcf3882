package com.ibm.frameworks.industrial.viz.services;

import com.ibm.config.IConfigManager;
import com.ibm.config.WorkerFinder;
import com.ibm.services.BaseRestHandler;

import java.util.Map;

/**
 * REST handler for configuration resources; each operation picks its config manager by looking up
 * the label.
 */
public class ConfigRestHandler extends BaseRestHandler {

  public ConfigRestHandler() {
    super();
  }

  


  /**
   * Create a VizConfig resources from the specified XML
   * @param params holds "label", the label to assign to the resource, and
   *        "configData", the XML string that defines the VizConfiguration
   * @return the uid of the resource.
   * @throws Exception
   */
  public Object createConfig(Map params) throws Exception 
  {
    // A missing label is rejected before configData is checked, so a caller missing both only sees
    // the label error.
    String label = (String)params.get("label");
    if(label == null)
    {	
      throw new Exception("No label parameter");
    }
    
    String configData = (String)params.get("configData");
    if(configData == null)
    {	
      throw new Exception("No configData parameter");
    }
    m_log.info("Creating config, saving " + label + " containing :" + configData + ":");
    // The manager is chosen per label, so different labels may be served by different managers.
    IConfigManager manager = WorkerFinder.getWorker(label);
    String uid = manager.createConfig(label, configData, null);
    
    return uid;
  }

  /**
   * Gets a VizConfig with the specified label
   * @param params holds "label", the label of the VizConfig required
   * @return the XML string that defines the VizConfiguration
   * @throws Exception
   */

  public Object getConfig(Map params)  throws Exception 
  {	
    String label = (String)params.get("label");
    if(label == null)
    {	
      throw new Exception("No label parameter");
    }
    
    m_log.info("retrieving " + label);
    IConfigManager manager = WorkerFinder.getWorker(label);
    String config = manager.getConfig(label);
    
    return config;
  }
  
  
  public Object saveConfig(Map params) throws Exception 
  {	
	m_log.info("Save Document " + params);

	// The label is required here, though the log and exception text call it uid.
	String label = (String)params.get("label");
	if(label == null)
	{	
      m_log.info("Save: No uid parameter");
	  throw new Exception("No uid parameter");
	}
	
    String configData = (String)params.get("configData");
	if(configData == null)
	{	
	  m_log.info("Save: No configData parameter");
	  throw new Exception("No configData parameter");
	}

	
	m_log.info("Saving " + label + " containing :" + configData + ":");
    IConfigManager manager = WorkerFinder.getWorker(label);
    manager.saveConfig(label, configData);
    // The fixed "OK" means the save returned without throwing; the manager gives no result.
    return "OK";
  }
  

  
}
