/*
 * Holds the string constants shared across the MM package: the message bundle name, database
 * system names, JNDI names, worker class names, MM config XML names and message keys. BaseDAO
 * loads the bundle named by MM_MESSAGE_BUNDLE, looks up its data source under MMDB_JNDI_FILE, and
 * passes the connection message keys to handleException. That method resolves them with
 * ResourceBundle.getString, so a key missing from the bundle surfaces as a
 * MissingResourceException instead of an MMDAOException.
 */
package com.ibm.frameworks.industrial.mm;

public class MMConstants {

	private static final String COPYRIGHT =
		"(C) Copyright Acme Industries 2007, 2008.";

	//  Resource bundles (i.e. message files)
	public static final String MM_MESSAGE_BUNDLE   = "com.ibm.frameworks.industrial.mm.messages.messages";
	
	//  Target DB systems
	public static final String ORACLE  = "Oracle";
	public static final String DB2     = "DB2";

	//  Configuration defaults for MM
	public static final String MM_CONFIG_NAME  = "mm";
	/**
	 * The java:comp/env prefix makes this a lookup in the component's own JNDI environment,
	 * whereas MMDB_JNDI_FILE below has no such prefix.
	 */
	public static final String MM_JNDI_FILE    = "java:comp/env/config/mmConfig";   // JNDI setting for file based config
	/**
	 * BaseDAO.connect passes this to ServiceLocator.getDataSource; a TransientException from that
	 * lookup is rethrown as an MMDAOException under MM_MESSAGE_CANNOT_OPEN_CONNECTION.
	 */
	public static final String MMDB_JNDI_FILE  = "jdbc/MMDB";                       // JNDI data source
	public static final String MM_DEFAULT      = "DEFAULT";
	
	//  Names of the workers
	public static final String MM_ALGORITHM_WORKER_CLASSNAME                    = "MMAlgorithmWorker";
	public static final String MM_HISTORIAN_WORKER_CLASSNAME                    = "MMHistorianWorker";
	public static final String MM_INSTANCE_WORKER_CLASSNAME                     = "MMInstanceWorker";
	public static final String MM_MEASUREMENT_WORKER_CLASSNAME                  = "MMMeasurementWorker";
	public static final String MM_STATE_WORKER_CLASSNAME                        = "MMStateWorker";
	public static final String MM_INSTANCE_CREATOR_WORKER_CLASSNAME             = "MMInstanceCreatorWorker";
	public static final String MM_EVENTS_HELPER_WORKER_CLASSNAME                = "MMEventsHelperWorker";
	public static final String MM_INSTANCE_WIZARD_BUILDER_WORKER_CLASSNAME      = "MMInstanceWizardBuilderWorker";
	public static final String MM_SCHEDULER_ENABLER_WORKER_CLASSNAME            = "MMSchedulerEnablerWorker";
	public static final String MM_TYPE_PARSER_WORKER_CLASSNAME                  = "MMTypeParserWorker";
	public static final String MM_TYPES_LIST_CREATOR_WORKER_CLASSNAME           = "MMTypesListCreatorWorker";

	//  XML Config elements for the MM config file.
	public static final String MM_WORKER_RULES                                  = "WorkerRules";
	/**
	 * XML element and attribute names are case-sensitive, so this lowercase value and the names
	 * below must match the config file exactly.
	 */
	public static final String MM_CLASSNAME                                     = "classname";

	public static final String MM_CUSTOM_BUSINESS_SERVICE_CONFIGURATION         = "MMCustomBusinessService";
	public static final String MM_BUSINESS_SERVICE_NAME                         = "name";
	public static final String MM_FIELDMAPS                                     = "fieldmaps";
	public static final String MM_FIELDMAP                                      = "fieldmap";
	public static final String MM_TOFIELD                                       = "toField";
	public static final String MM_FROMFIELD                                     = "fromField";

	//  Message keys into the resource bundles
	public static final String MM_MESSAGE_SQL_ERROR				    = "MM_MESSAGE_SQL_ERROR";
	/**
	 * BaseDAO.disconnect uses this key for an SQLException while closing a ResultSet, statement or
	 * connection.
	 */
	public static final String MM_MESSAGE_CANNOT_CLOSE_CONNECTION   = "MM_MESSAGE_CANNOT_CLOSE_CONNECTION";
	/**
	 * BaseDAO.connect uses this key both when the data source lookup fails and when getConnection
	 * throws.
	 */
	public static final String MM_MESSAGE_CANNOT_OPEN_CONNECTION    = "MM_MESSAGE_CANNOT_OPEN_CONNECTION";
	

	public static final String MM_MESSAGE_INVALID_XML                 = "MM_MESSAGE_INVALID_XML";

	/**
	 * Each value in these two groups is spelled the same as its constant name, so the message
	 * bundle must define keys with exactly these spellings.
	 */
	public static final String MM_MESSAGE_CANNOT_RETRIEVE_SUBUNIT  		 = "MM_MESSAGE_CANNOT_RETRIEVE_SUBUNIT";
	public static final String MM_MESSAGE_CANNOT_UPDATE_LASTIMPORTED  	 = "MM_MESSAGE_CANNOT_UPDATE_LASTIMPORTED";
	public static final String MM_MESSAGE_CANNOT_RETRIEVE_SERVERADAPTERS = "MM_MESSAGE_CANNOT_RETRIEVE_SERVERADAPTERS";

	public static final String MM_RET_MESSAGE_CANNOT_RETRIEVE_SUBUNIT  		 = "MM_RET_MESSAGE_CANNOT_RETRIEVE_SUBUNIT";
	public static final String MM_RET_MESSAGE_CANNOT_UPDATE_LASTIMPORTED  	 = "MM_RET_MESSAGE_CANNOT_UPDATE_LASTIMPORTED";
	public static final String MM_RET_MESSAGE_CANNOT_RETRIEVE_SERVERADAPTERS = "MM_RET_MESSAGE_CANNOT_RETRIEVE_SERVERADAPTERS";


}
