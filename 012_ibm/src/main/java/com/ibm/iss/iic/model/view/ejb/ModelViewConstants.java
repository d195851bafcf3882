package com.ibm.iss.iic.model.view.ejb;

import com.ibm.frameworks.industrial.message.helper.MessageHelper;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Constants class detailing messages, ejb calls, and Map values/keys for this particular service
 *
 */
public class ModelViewConstants {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Systems\n\nAcme Systems Integrated Information Core PID 5724-Y59\n\n(C) Copyright Acme Systems 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nAcme Systems.\n\n";


	public static final String MVM_MESSAGE_BUNDLE = MessageHelper.MODELVIEWMANAGER; // model view exception messages
	/**
	 * Loaded once when the class initializes with a fixed English locale, so messages can be
	 * produced in English whatever the default locale is.
	 */
	static final ResourceBundle RESOURCE_BUNDLE_ENGLISH = ResourceBundle.getBundle(MVM_MESSAGE_BUNDLE, Locale.ENGLISH); // the resource bundle
	/**
	 * Uses the JVM default locale; a missing bundle throws MissingResourceException during class
	 * initialization and makes every constant here unusable.
	 */
	static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(MVM_MESSAGE_BUNDLE); // the resource bundle
	
	
	/**
	 * Key under which the update message is kept in the cache.
	 */
	public static final String CACHEKEY_UPDATEMESSAGE = "UPDATEMESSAGE";
	
	// JNDI names
	public static final String JNDI_CACHE = "service/cache/iic/modelview";
	/**
	 * Lookup name matches the fully qualified name of the remote interface; renaming or moving
	 * that interface breaks the lookup.
	 */
	public static final String JNDI_MVMLOADBEAN = "com.ibm.iss.iic.model.view.ejb.ModelViewLoadBeanRemote";
	public static final String JNDI_SCHEDULE_UPDATE = "ejb/mvmUpdateTask";
	public static final String JNDI_SCHEDULE_INITIAL = "ejb/mvmInitialTask";
	
	//Task name
	public static final String TASK_UPDATE = "MVMUPDATE";
	/**
	 * Not final, unlike the other constants, so any code can reassign it at runtime.
	 */
	public static String TASK_INITIAL = "MVMINITIAL";
	

	
	//Thread Keys for transactional threads
	public static final String THREAD_KEY_TRANSACTIONTYPE = "type";
	/**
	 * Allowed values for THREAD_KEY_TRANSACTIONTYPE.
	 */
	public static final String THREAD_TYPEVALUE_LOAD = "load";
	public static final String THREAD_TYPEVALUE_UPDATE = "update";
	/**
	 * Keys for the other values passed to addThread.
	 */
	public static final String THREAD_KEY_INSTANCEURI = "instanceUri";
	public static final String THREAD_KEY_TRIMPATHNODE = "trimpathNode";
	public static final String THREAD_KEY_UPDATEDATA = "updateData";

	//Property keys
    public static final String PROP_MSJNDI = "mvmModelServerJndiName"; // the model server jndi name
    /**
     * Names of the configuration properties read by this service; all share the mvm prefix.
     */
    public static final String PROP_DOWNLEVELPREREQUEST = "mvmDownLevelPreRequest"; //pre-request
    public static final String PROP_CACHEPROPERTY = "mvmCacheProperty"; //cache property
    public static final String PROP_MAX_QUERY_URI = "mvmMaxQueryURI"; // Max query URI
    public static final String PROP_MAX_SPARQL_ENTRY = "mvmMaxSparqlEntry"; // Max sparql entry
    public static final String PROP_OBJ_CACHE_SIZE = "mvmPropertyObjectCacheSize"; // property object cache size
    public static final String PROP_MAX_ASSOCIATED_NUMBER = "mvmMaxAssociatedNumber"; //Max associated number
    /**
     * Whether the cache is shared across a cluster.
     */
    public static final String PROP_ISCACHEINCLUSTER = "mvmIsCacheInCluster"; //whether the cache is clustered
    
	
}
