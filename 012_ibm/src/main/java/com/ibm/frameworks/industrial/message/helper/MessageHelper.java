package com.ibm.frameworks.industrial.message.helper;

import com.ibm.frameworks.industrial.messages.IndFrwksMessageBundleInterface;
import com.ibm.websphere.cache.DistributedObjectCache;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
* This class handles obtaining Static Categories of all 
* Message and/or Patterns used within the IIC Framework
* and associated components.
* 
*/



public class MessageHelper{
	
	/**
	 *  Security & Copyright statement to be included with the Module
	 */
  	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n" +
		"IBM Integrated Information Core PID 5724-Y59\n\n" +
		"(C) Copyright IBM Corp. 2011, All Rights Reserved\n\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\n" +
		"IBM Corp.\n\n";
  	
  	// APPLICATION NAMES
  	static public String solMgr = "SolMgr";
	static public String orderManagement = "OrderManagement";
	static public String deployFeature  = "DeployFeature";
	static public String eventManager = "EventManager";
	static public String solLCM = "SolLifeCycle";
	static public String rsm = "RSM";
	static public String ufql = "UFQL";
	static public String dataserver = "DATASERVER";
	static public String sisco = "SISCO";
	static public String serverSideFacade = "ServerSideFacade";
	static public String solStudio = "SolStudio";
	static public String modelMgmt = "ModelMgmt";
	static public String propertiesCache = "service/cache/IIFComponentProperties";	
	static public String maadapter = "MAAdapter";
	static public String bindingConfig = "BINDINGCONFIG";
	static public String uom = "Unit_Of_Measure";
	static public String historyLoggingFacade = "HistoryLoggingFacade";
	
	//BUNDLE NAME (PROJECT NAME)
	public static String ADAPTERS = "IIC15_Adapters_CDIAD";
	public static String ADAPTERS_CAD = "IIC15_Adapters_CDIAC";
	public static String ADAPTERS_OPCSAD = "IIC15_Adapters_CDIAO";
	public static String ADAPTERS_DBSAD = "IIC15_Adapters_CDIAB";
	public static String ADAPTERS_WSSAD = "IIC15_Adapters_CDIAW";
	public static String ADAPTERS_SAD = "IIC15_Adapters_CDIAS";
	public static String IBMDATASERVER = "IIC15_IBMDataServer_CDIDS";
	public static String UASERVER = "IIC15_IBMOPCUAServer_CDIAU";
	public static String MODELMANAGER = "IIC_ModelServices_CDIMS";
	public static String MODELMANAGEMENT = "IIC15_ModelManagement_CDIMM";
	public static String MODELVIEWMANAGER = "IIC15_ModelViewManager_CDIAC";
	public static String MODELETL = "IIC15_ModelETL_CDIMA";
	public static String EAMCODEGENERATION = "IIC15_ServerSide_CDIIC";
	public static String SOLUTIONMANAGEMENT = "IIC15_SolMgr_CDIIC";
	public static String SOLUTIONLIFECYCLE = "IIC15_SolLifeCycle_CDILS";
	public static String EVENTACTIONMANAGER = "IIC15_EAM_CDIEV";
	public static String POIBINDING = "IIC15_POIBinding_CDIPB";
	public static String GWS = "IIC15_GWS_CDIIC";
	
	// LOGGER VARIABLES   
    private static final String CLASS_NAME = MessageHelper.class.getCanonicalName();
	private static Logger logger = Logger.getLogger(CLASS_NAME);
	
		
	private static Object[][] properties = null;

	private static  MessageHelper idefault = null;
	private boolean isDebugMode = false;
	private  Hashtable<String, ResourceBundle> ht = new Hashtable<String, ResourceBundle>();
	private  Hashtable<String, String> projectRbNameHt = new Hashtable<String, String>();
	private Hashtable<String, Hashtable<String, String>> propertyht = new Hashtable<String, Hashtable<String, String>>();
	private ArrayList<String> categorylist = null;
	private String[] dbOnlyCategories = null;
	private static Context ctx = null;
	private InitialContext initContext = null;
	
	
	
	/**
	 * This is a manual check that prints sample messages from the adapter and binding bundles,
	 * with and without arguments and a locale.
	 */
	public static void main(String[] args) {

		String myMessage = "";
		 myMessage = MessageHelper.getDefault().getErrorMessage(ADAPTERS, "CDIAD100I", null);  
		 System.out.println("My Message: " + myMessage);
		 
		 String[] parms = new String[1];
		 parms[0] = "test";
		 String myMessage1 = "";
		 myMessage1 = MessageHelper.getDefault().getErrorMessage(ADAPTERS, "CDIAD101E", parms);  
		 System.out.println("My Message1: " + myMessage1);
		 
		 String myMessage2 = "";
		 myMessage2 = MessageHelper.getDefault().getErrorMessage(POIBINDING, "CDIPB0105E", null, Locale.getDefault());  
		 System.out.println("My Message2: " + myMessage2);
		 
		 String myMessage3 = "";
		 myMessage3 = MessageHelper.getDefault().getErrorMessage(POIBINDING, "CDIPB0101E", new String[]{"BINDINGCONFIG", "AdapterBindingWebServiceURL"}, Locale.getDefault());  
		 System.out.println("My Message3: " + myMessage3);
		 
	}
	

		
	


	/**
	 * This is a lazily created singleton. Synchronization ensures only one instance is built and
	 * filled. projectRbNameHt maps application names to bundle class names, while ht is keyed by
	 * bundle base name. ResourceBundle.getBundle throws MissingResourceException when a listed
	 * bundle cannot be found.
	 */
	public static synchronized  MessageHelper getDefault(){

		if (idefault == null) {
			idefault = new  MessageHelper();
			idefault.getProjectRbNameHt().put(solMgr, "com.ibm.frameworks.industrial.messages.SolMgrMessageBundle");
			idefault.getProjectRbNameHt().put(eventManager, "com.ibm.frameworks.industrial.messages.EventManagerMessageBundle");
			idefault.getProjectRbNameHt().put(solLCM, "com.ibm.frameworks.industrial.messages.SolLifeCycleMessageBundle");
			idefault.getProjectRbNameHt().put(rsm, "com.ibm.frameworks.industrial.messages.RSMMessageBundle");
			idefault.getProjectRbNameHt().put(solStudio, "com.ibm.frameworks.industrial.messages.SolStudioMessageBundle");
			idefault.getProjectRbNameHt().put(serverSideFacade, "com.ibm.frameworks.industrial.messages.ServerSideFacadeMessageBundle");
			idefault.getProjectRbNameHt().put(modelMgmt, "com.ibm.frameworks.industrial.messages.ModelMgmtMessageBundle");
			idefault.getProjectRbNameHt().put(maadapter, "com.ibm.frameworks.industrial.messages.MAAdapterMessageBundle");
			idefault.getProjectRbNameHt().put(ufql, "com.ibm.frameworks.industrial.messages.UFQLMessageBundle");
			idefault.getProjectRbNameHt().put(dataserver, "com.ibm.frameworks.industrial.messages.DataServerMessageBundle");
			idefault.getProjectRbNameHt().put(sisco, "com.ibm.frameworks.industrial.messages.SISCOMessageBundle");
			idefault.getProjectRbNameHt().put(bindingConfig, "com.ibm.frameworks.industrial.messages.BindingConfigMessageBundle");
			idefault.getProjectRbNameHt().put(uom, "com.ibm.frameworks.industrial.messages.UnitOfMeasureMessageBundle");
			idefault.getProjectRbNameHt().put(historyLoggingFacade, "com.ibm.frameworks.industrial.messages.HistoryLoggingFacadeMessageBundle");
			
			idefault.getHt().put(ADAPTERS, ResourceBundle.getBundle(ADAPTERS));
			idefault.getHt().put(ADAPTERS_CAD, ResourceBundle.getBundle(ADAPTERS_CAD));
			idefault.getHt().put(ADAPTERS_OPCSAD, ResourceBundle.getBundle(ADAPTERS_OPCSAD));
			idefault.getHt().put(ADAPTERS_DBSAD, ResourceBundle.getBundle(ADAPTERS_DBSAD));
			idefault.getHt().put(ADAPTERS_WSSAD, ResourceBundle.getBundle(ADAPTERS_WSSAD));
			idefault.getHt().put(ADAPTERS_SAD, ResourceBundle.getBundle(ADAPTERS_SAD));
			idefault.getHt().put(IBMDATASERVER, ResourceBundle.getBundle(IBMDATASERVER));
			idefault.getHt().put(UASERVER, ResourceBundle.getBundle(UASERVER));
			idefault.getHt().put(MODELMANAGER, ResourceBundle.getBundle(MODELMANAGER));
			idefault.getHt().put(MODELMANAGEMENT, ResourceBundle.getBundle(MODELMANAGEMENT));
			idefault.getHt().put(EAMCODEGENERATION, ResourceBundle.getBundle(EAMCODEGENERATION));
			idefault.getHt().put(SOLUTIONMANAGEMENT, ResourceBundle.getBundle(SOLUTIONMANAGEMENT));
			idefault.getHt().put(SOLUTIONLIFECYCLE, ResourceBundle.getBundle(SOLUTIONLIFECYCLE));
			idefault.getHt().put(EVENTACTIONMANAGER, ResourceBundle.getBundle(EVENTACTIONMANAGER));
			idefault.getHt().put(POIBINDING, ResourceBundle.getBundle(POIBINDING));
			idefault.getHt().put(GWS, ResourceBundle.getBundle(GWS));
		}
		return idefault;
	
	
	}

	
	/**
	 * Used to initialize MessageHelper with all properties, given as rows of
	 * category, key name and value.
	 * 
	 * @param list a multi-dimensional Object[][] (represents rows/columns)
	 */  
	public static void setProperties(Object[][] list){
		
		// A null or empty list is ignored, and earlier properties are kept.
		if (list != null && list.length > 0){
		properties = list;
		
	
		// Each row is {category, key, value}. A row with a null category is skipped. A row with a
		// null key or value creates its category but adds no entry. A later row with the same
		// category and key overwrites the earlier value.
		for (int i=0; i < properties.length; i++) {
			if (properties[i][0] != null){
				// A per-category table is created the first time a category appears.
				if (getDefault().propertyht.get(properties[i][0]) == null){
					getDefault().propertyht.put(properties[i][0].toString(), new Hashtable<String, String>());
			}
			if ((properties[i][1] != null) && (properties[i][2] != null))
				getDefault().propertyht.get(properties[i][0]).put((String) properties[i][1], (String) properties[i][2]);				
			}

		}

		}
	}
	
		
	/**
	 * Used to return all properties in a multi-dimensional object
	 * @return
	 */
	public static Object[][] getProperties(){
		return properties;
	}
	
	
	/**
	 * Used to return a single Property (value) from the property table,
	 * or null if the category or key name is unknown.
	 * 
	 * @param category
	 * @param keyName
	 * @return
	 */
	public String getPropertyValue(String category, String keyName){
		String str = null;
		if (propertyht.get(category) != null){
			Object obj = propertyht.get(category).get(keyName);
			// Returns null when either the category or the key is unknown.
			str =  (obj == null) ? null : obj.toString();
		}
		return str;
		
	}
	
	/**
	 * This function returns a Hashtable of properties based on the passed property category.
	 * 
	 * @param category
	 * @return
	 */
	public Hashtable<String, String> getCategoryProperties(String category){
		Hashtable<String, String> rslt = null;
		
		if (propertyht.get(category) != null){
			
			// This is the live table, so changes to it are visible to later lookups. The method
			// returns null for an unknown category.
			rslt = propertyht.get(category);
		}
		
		return rslt;
		
	}
	/* 
	 * This function returns a full list of all Categories
	 */
	public ArrayList<String> getCategoryList(){
		String methodName = "getCategoryList";

		List<String> enumOne= getDefault().getProjectRbNameHtKeys();
		
		// The list is built once and reused until setDbOnlyCategories clears it. Database-only
		// categories come first, followed by one category per registered bundle class.
		if(categorylist == null){
			categorylist = new ArrayList<String>();

			// If dbOnlyCategories not null, make sure these categories are added to the list
			if (getDbOnlyCategories() != null) {				
				for (String aKey: getDbOnlyCategories()) {
					categorylist.add(aKey);								
				}
			}
			
			
			for (Iterator iter = enumOne.iterator(); iter.hasNext();) {
				String keyName = (String) iter.next();
				String aKey = getDefault().getProjectRbNameHt().get(keyName);
				IndFrwksMessageBundleInterface mbi = null;
				try {
					// Each bundle class is created reflectively. It needs a public no-argument
					// constructor and must implement IndFrwksMessageBundleInterface. A class that
					// fails to load is logged and left out of the list.
					mbi = (IndFrwksMessageBundleInterface)Class.forName(aKey).newInstance();
					categorylist.add(mbi.getCategory());
				} catch (Exception e) {
					logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
				}
			}
			
		}
		
		return categorylist;
	}
	
	
	public void updatePropertyValue(String category, String keyName, String value){
		
		// Only existing categories are updated. A value for an unknown category is dropped.
		if (propertyht.get(category) != null)
			propertyht.get(category).put(keyName, value);
	}
	/**
	 * This method uses the MessageFormat object to format the message
	 * prior to returning it to the caller.
	 * 
	 * @param applicationName
	 * @param keyName
	 * @param args
	 * @return String - formatted message
	 */
	public static String getFormattedMessage(String applicationName, String keyName, String[] args){
        return getFormattedMessage(applicationName, keyName, args, null);
	}

	/**
	 * 
	 * @param applicationName
	 * @param keyName
	 * @param args
	 * @param locale
	 * @return
	 */
	public static String getFormattedMessage(String applicationName, String keyName, String[] args, Locale locale){
		// The locale argument is not passed on along this path. The value true selects error-style
		// formatting, where the key is placed at {0}.
		return getDefault().getFormattedMessage(applicationName, keyName, args, true);
	}

	/**
	 * This method uses the MessageFormat object to format the message
	 * prior to returning it to the caller.
	 * 
	 * @param applicationName
	 * @param keyName
	 * @param args
	 * @return String - formatted message
	 */
	public static String getFormattedDebugMessage(String applicationName, String keyName, String[] args){
        return getFormattedDebugMessage(applicationName, keyName, args, null);
	}	

	/**
	 * 
	 * @param applicationName
	 * @param keyName
	 * @param args
	 * @param locale
	 * @return
	 */
	public static String getFormattedDebugMessage(String applicationName, String keyName, String[] args, Locale locale){
		// The value false selects debug-style formatting, where the caller's arguments start at
		// {0}. The locale argument is not passed on.
		return getDefault().getFormattedMessage(applicationName, keyName, args, false);
	}

	/**
	 * Returns the resource bundle for the provided application name
	 * 
	 * @param applicationName
	 * @return ResourceBundle
	 */
	private ResourceBundle getResourceBundle(String applicationName, Locale locale){
	       String methodName = "getResourceBundle";
			ResourceBundle rb = null;
			String rbName = null;
			rbName = projectRbNameHt.get(applicationName);
			// A bundle-name key (ADAPTERS, POIBINDING, ...) names its bundle itself.
			if(rbName == null && ht.containsKey(applicationName))
				rbName = applicationName;
			if(rbName != null){
				try {
					// Without a locale the JVM default locale is used by getBundle.
					if (locale == null)
						rb = ResourceBundle.getBundle(rbName);
					else
						rb = ResourceBundle.getBundle(rbName, locale);
					// A loaded bundle is cached under the application name, with the locale string
					// appended when a locale is given, as the callers look it up.
					if (locale == null)
						getDefault().getHt().put(applicationName, rb);
					else
						getDefault().getHt().put(applicationName + locale.toString(), rb);
				} catch (MissingResourceException mre) {
					// A missing bundle is logged, and null is returned to the caller.
					logger.logp(Level.SEVERE, CLASS_NAME, methodName, mre.getMessage(), mre);
				}
			}
			return rb;
			
		}	

	/**
	 * This method will return the formatted Error message, while leveraging the properties cache looked up in the InitialContext.
	 * 
	 * @param applicationName
	 * @param keyName
	 * @param args
	 * @return
	 */
    @SuppressWarnings({ "unchecked", "unchecked" })
	private String getFormattedMessage(String applicationName, String keyName, String[] args, boolean isErrorMessage){
        return getFormattedMessage(applicationName, keyName, args, isErrorMessage, null);
    }

    /**
     * 
     * @param applicationName
     * @param keyName
     * @param args
     * @param isErrorMessage
     * @param ProviderURL
     * @return
     */
    @SuppressWarnings("unchecked")
	private String getFormattedMessage(String applicationName, String keyName, String[] args, boolean isErrorMessage, String ProviderURL){
        String methodName = "getFormattedMessage";
		
		if (logger.isLoggable(Level.FINE)){
            logger.entering(CLASS_NAME, methodName);
        }
		// This is the value returned when neither source has any entries.
		String rslt = new String("Key Not Found");

		InitialContext ic = null;
		try {
			// With no provider URL the default InitialContext of the running server is used.
			// Otherwise a WebSphere context is built for that URL.
			if (ProviderURL == null)
				ic = new InitialContext();
			else
				ic = getInitialContext(ProviderURL);
		} catch (NamingException e) {
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
		}
		DistributedObjectCache dm = null;
		
		
		// Look up the properties cache
		try {
			dm = (DistributedObjectCache) ic.lookup(propertiesCache); 
		} catch (NamingException e) {
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
		}
		
		
		// Lookup is attempted only when either the distributed cache or the MessageInitializer map
		// holds entries. Otherwise the result stays "Key Not Found".
		if ((dm != null && dm.size() > 0) || MessageInitializer.getDefault(null).getPropertyHashMap().size() > 0) {
			
			if (dm == null || dm.size() < 1){
				try {
					dm = (DistributedObjectCache) ic.lookup(propertiesCache);
				
			
			
				} catch (NamingException e) {
					logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
				}
				
			}

           if (logger.isLoggable(Level.FINE)){
                if (dm != null && dm.size() > 0)
                    logger.logp(Level.FINE, CLASS_NAME, methodName, "dm has keys: ");
                else
                    logger.logp(Level.FINE, CLASS_NAME, methodName, "using MessageInitializer.getPropertyHashMap because cache was empty ");
            }

			// When the cached entry (dm) has nothing for the application, use the in memory
			// HashMap (getPropertyHashMap) in the MessageInitializer class instead.
			
			if (dm != null && dm.size() > 0 && dm.get(applicationName) != null) {
				HashMap<String, String> propertiesHashMapForCategory = (HashMap<String, String>) dm.get(applicationName);
				if (logger.isLoggable(Level.FINE)){
					logger.logp(Level.FINE, CLASS_NAME, methodName, "Retrieved from dm Props for application " + applicationName, "KeyName is\t" + keyName);
				}
				// A key missing from the application's map yields null. The null is returned as
				// is, since formatting below is skipped for null or blank text.
				rslt = propertiesHashMapForCategory.get(keyName);
				if (logger.isLoggable(Level.FINE)){
					logger.logp(Level.FINE, CLASS_NAME, methodName, " Unformatted Result is : " + rslt);
				}
			}else if (MessageInitializer.getDefault(null).getPropertyHashMap().size() > 0 && MessageInitializer.getDefault(null).getPropertyHashMap().get(applicationName) != null){
				HashMap<String, String> propertiesHashMapForCategory = MessageInitializer.getDefault(null).getPropertyHashMap().get(applicationName);
				if (logger.isLoggable(Level.FINE)){
					logger.logp(Level.FINE, CLASS_NAME, methodName, "Retrieved from MessageInitializer.getDefault(null).getPropertyHashMap() for application " + applicationName, "KeyName is\t" + keyName);
				}
				rslt = propertiesHashMapForCategory.get(keyName);
				if (logger.isLoggable(Level.FINE)){
					logger.logp(Level.FINE, CLASS_NAME, methodName, " Unformatted Result is : " + rslt);
				}
			}
			

			// Blank or null text is returned without formatting.
			if (rslt != null && rslt.trim().length() > 0) {
				
				if (isErrorMessage) {
					if(args != null && args.length > 0) {
						// To satisfy the MessageFormat Pattern matching, we need to send the keyname as the first argument in the MessageFormat's argument array
						// this allows the {0} pattern to be matched properly.  Given that the same array index used as args, is shifted by one index, we will use 
						// keyName as our 0 index value.
						String[] argsList = new String[args.length + 1];
						// The key goes at index 0 so that a pattern's {0} shows the message key
						// and the caller's arguments start at {1}. For example, args {"test"} with
						// key CDIAD101E gives argsList {"CDIAD101E", "test"}.
						argsList[0] = keyName;
						for (int i=1; i < argsList.length; i++)
							argsList[i] = args[i-1];
						rslt = MessageFormat.format(rslt,
								argsList);
					} else {
						// With no arguments the text still goes through MessageFormat, so {0}
						// becomes the key and quote characters are handled the same way as when
						// arguments are given.
						rslt = MessageFormat.format(rslt, keyName);
					}										
				} else {
					if(args != null && args.length > 0) {
						// Debug messages place the caller's arguments at {0} with no key shift.
						// With no arguments the stored text is returned unformatted.
						rslt = MessageFormat.format(rslt, args);						
					}
				}
			
				
			}
			
		} else {
           if (logger.isLoggable(Level.FINE)){
                logger.logp(Level.FINE, CLASS_NAME, methodName,
					"!!!!!!!!!!!!!!!!IIF SEVERE ERROR : Cache is Empty!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!",
					"!!!!!!!!!!!!!!!!IIF SEVERE ERROR : Properties Not Loaded In Cache!!!!!!!!!!!!!!!!!");
            }
		}
		
		if (logger.isLoggable(Level.FINE)){
            logger.exiting(CLASS_NAME, methodName);
        }
		
		
		return rslt;
		     	
	

	}

	
	public  Hashtable<String, ResourceBundle> getHt() {
		return ht;
	}
	
	
	public  Hashtable<String, String> getProjectRbNameHt() {
		return projectRbNameHt;
	}

	public List<String> getProjectRbNameHtKeys() {
		// Returns a snapshot copy, so callers can iterate while the table changes.
		return new ArrayList<String>(projectRbNameHt.keySet());
	}	
	
	/*
	 * Returns the copyright statement.
	 */
	public static String getCopyWriteStmt(){
		return COPYRIGHT;
	}
	

	 
	protected InitialContext getInitialContext(String providerURL) throws NamingException{
		String methodName = "getInitialContext";
		       	 
       	 if (logger.isLoggable(Level.FINE)){
               logger.entering(CLASS_NAME, methodName);
        }
        if(ctx == null){
     	   String initCtxValue = null;
     	   initCtxValue = providerURL;
     	   Hashtable<String,String> jndiHash = new Hashtable<String, String>();
     	   // These are the standard JNDI environment keys for the initial context factory and the
     	   // provider URL.
     	   jndiHash.put("java.naming.factory.initial", "com.ibm.websphere.naming.WsnInitialContextFactory");
     	   jndiHash.put("java.naming.provider.url", initCtxValue);
     	   
     	   try {
     		   initContext = new InitialContext(jndiHash);
			} catch (Exception e) {
				 logger.logp(Level.SEVERE, CLASS_NAME, methodName, e.getMessage(), e);
			}
     	   
        } 
        
       
        if (logger.isLoggable(Level.FINE)){
            logger.exiting(CLASS_NAME, methodName);
        }

        return initContext;
    }
	
	
    /**
     * This method will return an error message, while leveraging the 
     * resource bundle registered for the application
     * 
     * @param applicationName
     * @param keyName
     *            The error name to be returned
     * @param args
     *            The arguments to be used in formatting the error
     *            
     * @return String - Registered Error Message
     */
   public String getErrorMessage(String applicationName, String keyName, String[] args){
	   return getErrorMessage(applicationName, keyName, args, null);
   }
   /**
    * This method will return an error message for a specific locale.
    * @param applicationName
    * @param keyName
    * @param args
    * @param locale
    * @return
    */
   public String getErrorMessage(String applicationName, String keyName, String[] args, Locale locale){
	   
   		String methodName = "getErrorMessage";
		if (logger.isLoggable(Level.FINEST)){
			logger.entering(CLASS_NAME, methodName);
		}

		ResourceBundle rb = null;
		String rslt = null;

		// Locale-specific bundles are looked up under the application name with the locale string
		// appended, for example "IIC15_SolMgr_CDIIC" plus "en_US".
		ResourceBundle baseRB = getDefault().getHt().get(applicationName);
		if (locale == null)
			rb = baseRB;
		else 
			rb = getDefault().getHt().get(applicationName + locale.toString());
		// If no cached bundle is found, the method tries to load one. If that fails it falls back
		// to the base bundle, and with neither available it returns an explanatory text rather
		// than throwing.
		if(rb == null) {
			rb = getDefault().getResourceBundle(applicationName, locale);
			if (rb == null && baseRB != null) // If the rb is null, but the baseRB is not null, then perhaps the locale we are looking
				rb = baseRB;                  // for is not found.  For now we will just return the baseRB
			if(rb == null)
				return "Resource Bundle for Application " + applicationName + " is undefined.";
		}

		if(keyName != null) {
			 // Checking containsKey first keeps getString from throwing MissingResourceException
			 // for an unknown key.
			 if(rb.containsKey(keyName)){
				rslt = rb.getString(keyName);
				if(rb != null) {
					if(args != null && args.length > 0) {
						// To satisfy the MessageFormat Pattern matching, we need to send the keyname as the first argument in the MessageFormat's argument array
						// this allows the {0} pattern to be matched properly.  Given that the same array index used as args, is shifted by one index, we will use 
						// keyName as our 0 index value.
						String[] argsList = new String[args.length + 1];
						argsList[0] = keyName;
						for (int i=1; i < argsList.length; i++)
							argsList[i] = args[i-1];
						
						
						rslt = MessageFormat.format(rslt,
								argsList);
					} else {
						rslt = MessageFormat.format(rslt, keyName);
					}
					
				}
				
				if (logger.isLoggable(Level.FINEST)) {
                  logger.exiting(CLASS_NAME, "getErrorMessageFormated message: " + rslt);
				}
				 return rslt;
			 }
			 
			 // An unknown key yields a readable message instead of an exception.
			 return "Error message " + keyName + " was not found in resource bundle " + applicationName;
		}

		// A null key yields this text rather than an exception.
		return "Error message was null";
   }
   
	/**
	 * Return a Bundle Message contained in the specified Application.
	 * 
	 * This version's intended use in limited scenarios when no further formating is required.
	 * 
	 * @param applicationName
	 * @param keyName
	 * @param args
	 * @return
	 */
	public static String getBundleMessage(String applicationName, String keyName, String[] args){
       return getBundleMessage(applicationName, keyName, args, null);
	}

	/**
	 * Return a Bundle Message contained in the specified Application for a specific locale.
	 * 
	 * @param applicationName
	 * @param keyName
	 * @param args
	 * @param locale
	 * @return
	 */
	public static String getBundleMessage(String applicationName, String keyName, String[] args, Locale locale){
		ResourceBundle rb = null;
		String rslt = null;

		ResourceBundle baseRB = getDefault().getHt().get(applicationName);
		if (locale == null)
			rb = baseRB;
		else 
			rb = getDefault().getHt().get(applicationName + locale.toString());
		if(rb == null) {
			rb = getDefault().getResourceBundle(applicationName, locale);
			if (rb == null && baseRB != null) // If the rb is null, but the baseRB is not null, then perhaps the locale we are looking
				rb = baseRB;                  // for is not found.  For now we will just return the baseRB
			if(rb == null)
				return "Resource Bundle for Application " + applicationName + " is undefined.";
		}

		if(rb != null) {
			// Unlike getErrorMessage, this method does not check the key first.
			// ResourceBundle.getString throws MissingResourceException for an unknown key and
			// NullPointerException for a null key.
			rslt = rb.getString(keyName);

			
			if(rslt != null) {
			   if(args != null && args.length > 0) {
				   // Arguments start at {0} here, with no key shift. With no arguments the raw
				   // bundle text is returned.
				   rslt = MessageFormat.format(rslt, args);
				}													
			}
		}

		return rslt;
	}

	/**
	 * @param applicationName
	 * @param keyName
	 * @param locale
	 * @return
	 */
	public static Object getBundlObject(String applicationName, String keyName,Locale locale){
		ResourceBundle rb = null;
		Object rslt = null;
		
		if (locale == null)
			rb = getDefault().getHt().get(applicationName);
		else 
			rb = getDefault().getHt().get(applicationName + locale.toString());

		if(rb == null) {
			rb = getDefault().getResourceBundle(applicationName, locale);
			if (rb == null && locale != null)
				rb = getDefault().getHt().get(applicationName);
			if(rb == null)
				return "Resource Bundle for Application " + applicationName + " is undefined.";

		}

		if(rb != null) {
			// getObject throws MissingResourceException for an unknown key. The result can be any
			// object stored in the bundle.
			rslt = rb.getObject(keyName);	
		}

		return rslt;
	}
	
	public String[] getDbOnlyCategories() {
		return dbOnlyCategories;
	}

	public void setDbOnlyCategories(String[] dbOnlyCategories) {
		this.dbOnlyCategories = dbOnlyCategories;
		this.categorylist = null;   // Force the categorylist to recalcuate with new categories
	}
}
