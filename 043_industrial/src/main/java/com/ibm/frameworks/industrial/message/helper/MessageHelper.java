/*
 * Resolves message texts for named applications through one lazily created shared instance that
 * maps application names to resource-bundle class names and caches loaded bundles per name and
 * locale. A static entry point first loads or reuses the bundle. If one exists, it reads the text
 * from a CategoryProperties entry in a distributed object cache found through JNDI and fills it in
 * with MessageFormat. The bundle only decides whether the lookup goes ahead; the text itself comes
 * from the cache. Separately, a two-level table (category, key, value) is filled from an
 * Object[][] by setProperties and read or updated through the instance methods.
 */
package com.ibm.frameworks.industrial.message.helper;

import com.ibm.frameworks.industrial.config.CategoryProperties;
import com.ibm.frameworks.industrial.messages.IndFrwksMessageBundleInterface;
import com.ibm.websphere.cache.DistributedObjectCache;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class MessageHelper {


	private static final String copyWriteStmt = "/** \n\t * (C)Copyright Sample Vendor Inc. " + 2007 + ", " + 2006 + " \n\t * ALL RIGHTS RESERVED \n\t */";

	/**
	 * Application names that key both projectRbNameHt and the distributed cache entries; callers
	 * pass these as applicationName.
	 */
	public static String lineConfigFacade = "LineConfigFacade";
	public static String treeConfigPortlet = "TreeConfigPortlet";
	public static String solMgr = "SolMgr";
	public static String orderManagement = "OrderManagement";
	public static String broadcast = "Broadcast";
	public static String wipTracking = "WIPTracking";
	public static String dataCollection = "DataCollection";
	public static String historyLoggingFacade = "HistoryLoggingFacade";
	public static String deployFeature = "DeployFeature";
	public static String eventManager = "EventManager";
	public static String sequencingFacade = "SequencingFacade";
	public static String sequencing = "Sequencing";
	public static String justInTime = "JustInTimeFacade";
	public static String virtualDeviceSupport = "VirtualDeviceSupport";
	public static String solLCM = "SolLifeCycle";
	public static String rsm = "RSM";
	public static String serverSideFacade = "ServerSideFacade";
	public static String solStudio = "SolStudio";
	public static String modelMgmt = "ModelMgmt";
	/**
	 * JNDI name looked up to reach the distributed cache holding CategoryProperties objects.
	 */
	public static String propertiesCache = "service/cache/IIFComponentProperties";
	public static String maadapter = "MAAdapter";

	/**
	 * Last non-empty array given to setProperties; each row is read as category, key, value.
	 */
	private static Object[][] properties = null;
	/**
	 * Shared instance created by the first getDefault call; every static method works through it.
	 */
	private static MessageHelper idefault = null;
	private boolean isDebugMode = false;
	/**
	 * Loaded bundles keyed by application name alone, or by name plus locale.toString() when a
	 * locale was given.
	 */
	private Hashtable<String, ResourceBundle> ht = new Hashtable<String, ResourceBundle>();
	private Hashtable<String, String> projectRbNameHt = new Hashtable<String, String>();
	/**
	 * Category name to its own key/value table, filled by setProperties.
	 */
	private Hashtable<String, Hashtable<String, String>> propertyht = new Hashtable<String, Hashtable<String, String>>();
	/**
	 * Built once by getCategoryList and then returned as is.
	 */
	private ArrayList<String> categorylist = null;
	private static Context ctx = null;
	private InitialContext initContext = null;

	/**
	 * The instance is assigned before registering, so the nested getDefault calls return it
	 * instead of recursing; the 20 name-to-bundle mappings are added once, on the first call only.
	 */
	public static MessageHelper getDefault(){
		if (idefault == null){
			idefault = new MessageHelper();
			// SolMgr
			getDefault().getProjectRbNameHt().put(solMgr, "com.ibm.frameworks.industrial.messages.SolMgrMessageBundle");
			
			// LineConfigFacade
			getDefault().getProjectRbNameHt().put(lineConfigFacade, "com.ibm.frameworks.industrial.messages.LineConfigFacadeMessageBundle");
			
			// TreeConfigPortlet
			getDefault().getProjectRbNameHt().put(treeConfigPortlet, "com.ibm.frameworks.industrial.messages.TreeConfigPortletMessageBundle");
			
			// OrderManagement
			getDefault().getProjectRbNameHt().put(orderManagement, "com.ibm.frameworks.industrial.messages.OrderManagementMessageBundle");

			// Broadcast
			getDefault().getProjectRbNameHt().put(broadcast, "com.ibm.frameworks.industrial.messages.BroadcastMessageBundle");


			// WIPTracking
			getDefault().getProjectRbNameHt().put(wipTracking, "com.ibm.frameworks.industrial.messages.WIPTrackingMessageBundle");

			// DataCollection
			getDefault().getProjectRbNameHt().put(dataCollection, "com.ibm.frameworks.industrial.messages.DataCollectionMessageBundle");

			// HistoryLoggingFacade
			getDefault().getProjectRbNameHt().put(historyLoggingFacade, "com.ibm.frameworks.industrial.messages.HistoryLoggingFacadeMessageBundle");

			// DeployFeature
			getDefault().getProjectRbNameHt().put(deployFeature, "com.ibm.frameworks.industrial.messages.DeployFeatureMessageBundle");

			// EventManager
			getDefault().getProjectRbNameHt().put(eventManager, "com.ibm.frameworks.industrial.messages.EventManagerMessageBundle");

			// Sequencing Facade
			getDefault().getProjectRbNameHt().put(sequencingFacade, "com.ibm.frameworks.industrial.messages.SequencingFacadeMessageBundle");
			
			// Sequencing
			getDefault().getProjectRbNameHt().put(sequencing, "com.ibm.frameworks.industrial.messages.SequencingMessageBundle");

			//  Just in Time Facade
			getDefault().getProjectRbNameHt().put(justInTime, "com.ibm.frameworks.industrial.messages.JustInTimeFacadeMessageBundle");
			
			//  Virtual Device Support
			getDefault().getProjectRbNameHt().put(virtualDeviceSupport, "com.ibm.frameworks.industrial.messages.VirtualDeviceSupportMessageBundle");
			
			//  SolLifeCycle
			getDefault().getProjectRbNameHt().put(solLCM, "com.ibm.frameworks.industrial.messages.SolLifeCycleMessageBundle");
			
			//  RSM
			getDefault().getProjectRbNameHt().put(rsm, "com.ibm.frameworks.industrial.messages.RSMMessageBundle");
			
			//  SolStudio
			getDefault().getProjectRbNameHt().put(solStudio, "com.ibm.frameworks.industrial.messages.SolStudioMessageBundle");
			
			//  ServerSideFacade
			getDefault().getProjectRbNameHt().put(serverSideFacade, "com.ibm.frameworks.industrial.messages.ServerSideFacadeMessageBundle");

			//  ModelMgmt
			getDefault().getProjectRbNameHt().put(modelMgmt, "com.ibm.frameworks.industrial.messages.ModelMgmtMessageBundle");
			
			//  MAAdapter
			getDefault().getProjectRbNameHt().put(maadapter, "com.ibm.frameworks.industrial.messages.MAAdapterMessageBundle");

		}
		return idefault;
	}

	/**
	 * A null or empty list is ignored and earlier values stay. Rows are expected to hold at least
	 * three entries, with String key and value. Rows sharing a category merge into one table, and
	 * a repeated key keeps the later value: rows {"A","k","1"} and {"A","k","2"} leave A.k = "2".
	 */
	public static void setProperties(Object[][] list){
		if (list == null || list.length <= 0){
			return;
		}
		properties = list;
		for (int i = 0; i < properties.length; i++) {
			if (getDefault().propertyht.get(properties[i][0]) == null){
				getDefault().propertyht.put(properties[i][0].toString(), new Hashtable<String, String>());
			}
			getDefault().propertyht.get(properties[i][0]).put((String)properties[i][1], (String)properties[i][2]);
		}

	}

	public static Object[][] getProperties(){
		return properties;
	}

	/**
	 * Returns null when either the category or the key is unknown.
	 */
	public String getPropertyValue(String category, String keyName){
		String str = null;
		if (propertyht.get(category) != null){
			Object obj = propertyht.get(category).get(keyName);
			str = (obj == null) ? null : obj.toString();
		}
		return str;
	} 
	
	/**
	 * Returns the live inner table, so callers' changes show up in later lookups; null for an
	 * unknown category.
	 */
	public Hashtable<String, String> getCategoryProperties(String category){
		Hashtable<String, String> rslt = null;
		if (propertyht.get(category) != null){
			rslt = (Hashtable<String, String>) propertyht.get(category);
		}
		return rslt;
	}

	/**
	 * On the first call, each registered bundle class is created with its no-arg constructor and
	 * asked for its category. Classes that fail are printed and skipped. List order follows
	 * Hashtable enumeration, not registration order, and later calls return the same list even if
	 * registrations change.
	 */
	public ArrayList<String> getCategoryList() {
	Enumeration<String> enumOne =  getDefault().getProjectRbNameHt().keys();
	if (categorylist == null){
	categorylist = new ArrayList<String>();
	while(enumOne.hasMoreElements()) {
	String keyName = (String)enumOne.nextElement();
	String className = (String)getDefault().getProjectRbNameHt().get(keyName);
	try{
	IndFrwksMessageBundleInterface mbi = (IndFrwksMessageBundleInterface) Class.forName(className).newInstance();
	categorylist.add(mbi.getCategory());
	}catch(Exception e1){
	System.out.println("MessageHelper.getCategoryList() Can not create class named: " + className);
	}
	}
	}
	return categorylist;
	}

	/**
	 * Only updates categories that setProperties already created; an unknown category is silently
	 * ignored.
	 */
	public void updatePropertyValue(String category, String keyName, String value){
		if (propertyht.get(category) != null){
			propertyht.get(category).put(keyName, value);
		}
	}

	/**
	 * A null locale makes the bundle load with the default locale and be cached under the bare
	 * application name.
	 */
	public static String getFormattedMessage(String applicationName, String keyName, String[] args){
		return getFormattedMessage(applicationName, keyName, args, null);
	}
	
	/**
	 * Error-message form: the key itself is inserted as {0} and caller args start at {1}. With a
	 * locale the cache key is name plus locale string, for example "SolMgr" and en_US give
	 * "SolMgren_US".
	 */
	public static String getFormattedMessage(String applicationName, String keyName, String[] args, Locale locale){
		ResourceBundle rb = null;
		
		if (locale == null){
			rb = (ResourceBundle)getDefault().getHt().get(applicationName);
		} else {
			rb = (ResourceBundle)getDefault().getHt().get(applicationName + locale.toString());
		}
		//		Check if Resource Bundle was loaded prior to this call.
		if (rb == null) {
			rb = getDefault().getResourceBundle(applicationName, locale);
		}

		// Reached when the name is not registered in projectRbNameHt or its bundle could not be
		// found.
		if (rb == null){
			return "Resource Bundle for Application "+applicationName+" is undefined.";
		}else {
			return getDefault().getFormattedMessage(applicationName, keyName, args, true);
		}
	}

	/**
	 * Debug form with the default locale; args fill placeholders from {0} and the key is not
	 * inserted.
	 */
	public static String getFormattedDebugMessage(String applicationName, String keyName, String[] args){
		return getFormattedDebugMessage(applicationName, keyName, args, null);
	}
	
	public static String getFormattedDebugMessage(String applicationName, String keyName, String[] args, Locale locale){
		ResourceBundle rb = null;
		if (locale == null){
			rb = (ResourceBundle)getDefault().getHt().get(applicationName);
		} else {
			rb = (ResourceBundle)getDefault().getHt().get(applicationName + locale.toString());
		}
		//		Check if Resource Bundle was loaded prior to this call.
		if (rb == null) {
			rb = getDefault().getResourceBundle(applicationName, locale);
		}

		if (rb == null){
			return "Resource Bundle for Application "+applicationName+" is undefined.";
		}else {
			return getDefault().getFormattedMessage(applicationName, keyName,args, false);
		}
	}

	/**
	 * Returns null for an unregistered name or a MissingResourceException; nothing is cached then,
	 * so later calls try again.
	 */
	private ResourceBundle getResourceBundle(String applicationName, Locale locale){
		ResourceBundle rb = null;
		String rbName = null;
		rbName = (String)projectRbNameHt.get(applicationName);
		if (rbName != null){
			try {
				if (locale == null){
					rb = ResourceBundle.getBundle(rbName);
				} else {
					rb = ResourceBundle.getBundle(rbName, locale);
				}
				// Loaded bundles are stored under the application name, plus the locale string when
				// a locale is given, as the callers look them up.
				if (locale == null){
					getDefault().getHt().put(applicationName, rb);
				} else {
					getDefault().getHt().put(applicationName + locale.toString(), rb);
				}
			}catch (MissingResourceException e) {
			}
		}
		return rb;
	}

	/**
	 * A null provider URL makes the lookup use a default InitialContext.
	 */
	private String getFormattedMessage(String applicationName, String keyName, String[] args, boolean isErrorMessage){
				return getFormattedMessage(applicationName,keyName,args,isErrorMessage, null);
		}
	
	private String getFormattedMessage(String applicationName, String keyName, String[] args, boolean isErrorMessage, String ProviderURL){
		// Returned unchanged when the cache cannot be reached or is empty.
		String rslt = new String("Key Not Found");
		if (isDebugMode)
			System.out.println("Going to pull out from cache");
		InitialContext ic = null;
		CategoryProperties cacheObj = new CategoryProperties(); 
		try
		{
			// With a provider URL, the context comes from getInitialContext, which builds one for
			// that server.
			if(ProviderURL == null)
			ic = new InitialContext();
			else
		    ic = getInitialContext(ProviderURL);	
		}catch(NamingException e )
		{
			e.printStackTrace();
		}

		DistributedObjectCache dm1 = null;
		
		try
		{
			dm1 = (DistributedObjectCache) ic.lookup(propertiesCache);
										}
		catch(NamingException e )
		{
			e.printStackTrace();
		}
		// No cache is bound under propertiesCache, so the default text goes back without
		// formatting.
		if (dm1 == null)
			return rslt;
		if (isDebugMode)
			System.out.println("dm has "+ dm1.size() + " mappings");
		// An empty cache skips formatting entirely; the problem is only printed in debug mode.
		if(dm1.size() > 0)
		{
			if (isDebugMode)
				System.out.print("dm has keys: ");
			// If the cache holds no entry for this application, rslt stays "Key Not Found" and is
			// still formatted below.
			if (dm1.get(applicationName) != null)
			{
				cacheObj = (CategoryProperties) dm1.get(applicationName);
				if (isDebugMode){
					System.out.println("Retrieved from dm Props for application "+ applicationName);
					System.out
							.println(cacheObj.getCategoryName());
					System.out.println("KeyName is "+keyName);
				}
				// If the application entry exists but lacks this key, rslt falls back to "Key Not
				// Found".
				rslt = (String)cacheObj.getCategoryProperties().get(keyName);
				if (rslt == null)
					rslt = "Key Not Found";
				if (isDebugMode){
					System.out.println(" Unformatted Result is : "+rslt);
				}
			}
		 

			// Key "E01", args {"x"} and text "{0}: bad {1}" give argsList {"E01","x"} and the
			// result "E01: bad x". Without args, only {0} is filled with the key. MessageFormat
			// treats single quotes in the text as quoting.
			if (isErrorMessage){
				if (args != null && args.length > 0){
					String[] argsList = new String[args.length + 1];
					argsList[0] = keyName;
					for(int i = 1; i < argsList.length; i++) {
						argsList[i] = args[i - 1];
					}					
					rslt = MessageFormat.format(rslt,argsList);
					return rslt;
				}
				rslt = MessageFormat.format(rslt,keyName);
			}else {
				// Without args the text is returned as stored, never passed through MessageFormat,
				// so quotes and braces stay literal.
				if (args != null && args.length > 0){
					rslt = MessageFormat.format(rslt,args);
				}
			}
		}else {
			if (isDebugMode){
				System.out.println("!!!!!!!!!!!!!!!!IIF SEVERE ERROR : Cache is Empty!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
				System.out.println("!!!!!!!!!!!!!!!!IIF SEVERE ERROR : Properties Not Loaded In Cache!!!!!!!!!!!!!!!!!");
				System.err.println("!!!!!!!!!!!!!!!!IIF SEVERE ERROR : Cache is Empty!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
				System.err.println("!!!!!!!!!!!!!!!!IIF SEVERE ERROR : Properties Not Loaded In Cache!!!!!!!!!!!!!!!!!");
			}
		}
		return rslt;
	}

	/**
	 * Live bundle table shared by the static lookup methods; changes made through it affect later
	 * lookups.
	 */
	public Hashtable<String, ResourceBundle> getHt() {
		return ht;
	}

	public Hashtable<String, String> getProjectRbNameHt() {
		return projectRbNameHt;
	}

	public static String getCopyWriteStmt() {
		return copyWriteStmt;
	}
	/**
	 * Builds a context with the WebSphere naming factory and the given provider URL and keeps it
	 * in initContext. If creation fails, the stack trace is printed and the previously held
	 * initContext, possibly null, is returned.
	 */
	protected InitialContext getInitialContext(
			String providerURL) throws NamingException {
		if (isDebugMode)
		System.out.println("In the method getInitialContext");
		if (ctx == null) {
			String initCtxValue = null;
			initCtxValue = providerURL;

			Hashtable<String, String> jndiHash = new Hashtable<String, String>();
			jndiHash.put("java.naming.factory.initial",
					"com.ibm.websphere.naming.WsnInitialContextFactory");
			jndiHash.put("java.naming.provider.url", initCtxValue);

			try {
				initContext = new InitialContext(jndiHash);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return initContext;
	}
} // End class
