/*
 * Reads settings from the "constants" resource bundle, which is loaded once in a static
 * initializer and shared by every instance. Most getters look up one fixed key. The event
 * definition getters and the helper name build their key from the "cepengine" value.
 * ResourceBundle.getString throws MissingResourceException for any absent key.
 */
package com.ibm.iif.utility;

import java.util.ResourceBundle;

public class PropertyLoader {

	private static ResourceBundle bundle = null;
	
	 static {
	      // Uses the default locale. If no "constants" bundle is found, class initialization
	      // fails.
	      bundle = ResourceBundle.getBundle("constants");
	 }	
	 
	 public String getProviderURL()
	 {
		 return bundle.getString("provider.url");
	 }
	 
	 public String getEventWorkManagerJNDI(){		 
		 return bundle.getString("eventdefinition.workmanager.jndi");
	 }
	 
	 public String getEventDefinitionServiceJNDI(){
		 String cepEngine = getCEPEngine();
		 String constStr = null;
		 // An empty engine gives "eventdefinition.bean.jndi"; engine "x" gives
		 // "eventdefinition.x.bean.jndi".
		 if(null == cepEngine || cepEngine.equalsIgnoreCase(""))
			 constStr = "eventdefinition.bean.jndi";
		 else
			 constStr = "eventdefinition." + getCEPEngine() + ".bean.jndi";
		 
		 return bundle.getString(constStr);
	 }
	 
	 public String getEventDefinitionServiceHome(){
		 String cepEngine = getCEPEngine();
		 String constStr = "eventdefinition.bean.home";
		 
		 // Here the engine is appended as a suffix, so engine "x" gives
		 // "eventdefinition.bean.home.x".
		 if(null != cepEngine && !cepEngine.equalsIgnoreCase(""))
			 constStr = constStr + "." + cepEngine;

		 return bundle.getString(constStr);
	 }	 
	 
	 public String getCommonEnterprisePathEndpoint(){
		 // The endpoint and operation values are joined with no separator, so any slash must be in
		 // the stored values.
		 return bundle.getString("service.iifvizservices.endpoint")+bundle.getString("service.iifvizservices.operation");
	 }
	 
	 public String getAssetMetaDataRetrieverEndpoint(){
		 return bundle.getString("service.iifbusinessservices.assetmetadataretriever.endpoint");
	 }
	 
	 public String getWbeTemplateFilePath(){
		 return bundle.getString("wbe.template.filepath");
	 }
	 
	 public String getWbeStartEvent(){
		 return bundle.getString("wbe.template.startevent");		 
	 }
	 
	 public String getWbeStopEvent(){		 
		 return bundle.getString("wbe.template.stopevent");
	 }
	 
	 public String getWbeConnFactoryJndi(){		 
		 return bundle.getString("wbe.connfactory.jndi");		 
	 }
	 
	 public String getWbeTopicJndi(){		 
		 return bundle.getString("wbe.destination.jndi");		 
	 }

	 public String getWbeTopicName(){		 
		 return bundle.getString("wbe.destination.name");		 
	 }
	 
	 public String getCEPEngine(){
		 return bundle.getString("cepengine");
	 }

	 public String getCEPHelperName(){
		 // Engine "x" gives key "helper.x"; an empty engine gives "helper.".
		 return bundle.getString("helper." + getCEPEngine());
	 }
	 
	 public String getEventActionJNDI(){
		 return bundle.getString("eventaction.bean.jndi");
	 }
	
	 public String getEventStateSenderJNDI(){
		 return bundle.getString("statesender.bean.jndi");
	 }

	 /**
	  * Looks up any key as given.
	  */
	 public String getString(String name){
		 return bundle.getString(name);
	 }
}
