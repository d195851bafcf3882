/*
 * Gathers the message keys, plus the bundle base name, that the class comment ties to logging
 * messages, so callers name a constant instead of retyping a key string. Each field is a public
 * static final String set from literals, which makes it a compile-time constant that the compiler
 * copies into every class that reads it. A changed value therefore reaches those callers only once
 * they are recompiled as well. The keys run from CDIST0650 to CDIST0825 with no gaps and no
 * repeats, one number per constant.
 */
package com.ibm.frameworks.industrial.studio;

/**
 * Provides static public constants to access the log message and message keys for logging messages.
 */
public final class VizServicesLogging {
	
	/**
	 * Joining string literals with + is a constant expression, so the whole notice folds into one
	 * interned String at compile time. Nothing in this class reads it, and the embedded \n
	 * sequences supply the blank-line spacing wherever it is printed.
	 */
	public static final String COPYRIGHT =
		"\n\nLicensed Materials - Property of Examplecorp\n\n" +
		"Examplecorp Integrated Information Core PID 5724-Y59IB\n\n" +
		"(C) Copyright Examplecorp 2011, All Rights Reserved\n\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\n" +
		"Examplecorp.\n\n";

	/**
	 * Dotted base name in the form that java.util.ResourceBundle lookups take; for any key below
	 * to resolve, a bundle with exactly this base name has to be reachable on the classpath. The
	 * //$NON-NLS-1$ marker tells Eclipse string-externalization checks not to flag this literal as
	 * translatable text.
	 */
	public static final String RESOURCE_BUNDLE="com.ibm.frameworks.industrial.studio.log_IndFrwksVizServices";	//$NON-NLS-1$
	
	/**
	 * Each key is the prefix CDIST, a zero-padded four-digit number and one trailing letter, for
	 * example CDIST0650I splits into CDIST, 0650 and I. The whole string, letter included, is what
	 * gets looked up, so changing only the letter produces a different key.
	 */
	public static final String PUBLISHER_DETAILS="CDIST0650I";
	
	public static final String MSG_DETAILS="CDIST0651I";
	
	public static final String INVALID_ACTION_NAME_ERROR="CDIST0652E";
	
	public static final String INVALID_STATUS_MESSAGE_ERROR="CDIST0653E";
	
	public static final String INVALID_ACTION_STATE_ERROR="CDIST0654E";
	
	public static final String ADAPTER_SETTINGS_ERROR="CDIST0655E";
	
	public static final String CONFIGURE_UIB_ERROR="CDIST0656E";
	
	public static final String SERVER_ADAPTER_INSTANCE_ERROR = "CDIST0657E";
	
	public static final String SERVER_ADAPTER_ERROR = "CDIST0658E";
	
	public static final String STOP_SERVER_ERROR = "CDIST0659E";
	
	public static final String GET_DEFAULT_ADAPTER_INSTANCE_EXCEPTION = "CDIST0660E";
	
	public static final String TRIMMER_MODEL_EXCEPTION = "CDIST0661E";
	
	public static final String LIST_TRIMMED_EXCEPTION = "CDIST0662E";
	
	public static final String CALL_CONNECTION_WS_EXCEPTION = "CDIST0663E";
	
	public static final String CREATE_CONNECTION_WS_EXCEPTION = "CDIST0664E";
	
	public static final String UPDATE_CONNECTOR_ENDPOINT_EXCEPTION = "CDIST0665E";
	
	public static final String LIST_CONNECTORS_EXCEPTION = "CDIST0666E";
	
	public static final String DELETE_ADAPTERS_INSTANCE_EXCEPTION = "CDIST0667E";
	
	public static final String DELETE_ADAPTERS_EXCEPTION = "CDIST0668E";
	
	public static final String DELETE_CONNECTOR_ADAPTERS_EXCEPTION = "CDIST0669E";
	
	public static final String GET_CONNECTOR_INSTANCE_EXCEPTION = "CDIST0670E";
	
	public static final String ASSOCIATE_CONNECTOR_EXCEPTION = "CDIST0671E";
	
	public static final String ASBO_MESSAGE_EXCEPTION = "CDIST0672E";
	
	public static final String GBO_MESSAGE_EXCEPTION = "CDIST0673E";
	
	public static final String UPDATE_PROCESS_EXCEPTION = "CDIST0674E";
	
	public static final String UPDATE_PROCESS_OUTPUT_FORMAT_EXCEPTION = "CDIST0675E";
	
	public static final String UPDATE_PROCESS_INPUT_FORMAT_EXCEPTION = "CDIST0676E";
	
	public static final String UPDATE_PROCESS_OUTPUT_MESSAGE_EXCEPTION = "CDIST0677E";
	
	public static final String UPDATE_PROCESS_INPUT_MESSAGE_EXCEPTION = "CDIST0678E";
	
	public static final String GET_ENTERPROSE_TREE_DATA_EXCEPTION = "CDIST0679E";
	
	public static final String GET_WS_EXCEPTION = "CDIST0680E";
	
	public static final String GET_WSDL_EXCEPTION = "CDIST0681E";
	
	public static final String DELETE_WS_EXCEPTION = "CDIST0682E";
	
	public static final String ADD_WS_EXCEPTION = "CDIST0683E";
	
	public static final String ADD_WS_TO_CATEGORY_EXCEPTION = "CDIST0684E";
	
	public static final String ADD_MESSAGE_DEFINITION_EXCEPTION = "CDIST0685E";
	
	public static final String DELETE_MESSAGE_DEFINITION_EXCEPTION = "CDIST0686E";
	
	public static final String ADD_ENTERPRISE_AREA_EXCEPTION = "CDIST0687E";
	
	public static final String REMOVE_ENTERPRISE_AREA_EXCEPTION = "CDIST0688E";
	
	public static final String REMOVE_PROCESS_POINT_EXCEPTION = "CDIST0689E";
	
	public static final String CONFIGURATION_OBJECT_INFO = "CDIST0690I";
	
	public static final String IMPORT_CONFIGURATION_ERROR = "CDIST0691E";
	
	public static final String MAP_ASBO_TO_GBO_ERROR = "CDIST0692E";
	
	/**
	 * Lookups use the string exactly as written, so this constant resolves CDIST0693I despite
	 * ERROR in its name, and SAVE_PNDI_DATA_INFO further down resolves CDIST0787E; the Java name
	 * never reaches the bundle.
	 */
	public static final String RULES_JAR_FILE_ERROR = "CDIST0693I";
	
	public static final String RULES_JAR_FILE_EXCEPTION = "CDIST0694E";
	
	public static final String RESULT_SAVE_OPERATION_INFO = "CDIST0695I";
	
	/**
	 * SEPARATOR, VENDOR and VERSION hold message keys, not the separator, vendor or version text
	 * itself; that text comes from whatever the bundle stores under CDIST0696I, CDIST0697I and
	 * CDIST0698I.
	 */
	public static final String SEPARATOR = "CDIST0696I";
	
	public static final String VENDOR = "CDIST0697I";
	
	public static final String VERSION = "CDIST0698I";
	
	public static final String GET_RSM_TREE_ERROR = "CDIST0699E";
	
	public static final String GET_MODELEVENT_ERROR = "CDIST0700E";
	
	public static final String GET_MODELEVENT_LOGDATA_ERROR = "CDIST0701E";
	
	public static final String DELETE_MODELEVENT_LOGDATA_ERROR = "CDIST0702E";
	
	public static final String LIST_OPERATION_INFO = "CDIST0703I";
	
	public static final String USER_INFO = "CDIST0704I";
	
	public static final String SUB_UNIT_DATA_ERROR = "CDIST0705E";
	
	public static final String SUB_UNIT_DATA_BY_NAME_ERROR = "CDIST0706E";
	
	public static final String UPDATE_SUB_UNIT_DATA_EXCEPTION = "CDIST0707E";
	
	public static final String SUB_UNIT_DATA_BY_ID_ERROR = "CDIST0708E";
	
	public static final String CREATE_SUB_UNIT_DATA_ERROR = "CDIST0709E";
	
	public static final String SUB_UNIT_DATA_EXCEPTION = "CDIST0710E";
	
	public static final String UPDATE_SUB_UNIT_DATA_ERROR = "CDIST0711E";
	
	public static final String GET_ALL_SERVER_ADAPTER_DATA_ERROR = "CDIST0712E";

	/**
	 * These near-identical names each carry a different number, 0713 through 0716, so swapping one
	 * for a neighbour in a caller still compiles but selects another bundle entry.
	 */
	public static final String GET_ALL_SERVER_ADAPTER_DATA_BY_NAME_ERROR = "CDIST0713E";
	
	public static final String GET_ALL_SERVER_ADAPTER_DATA_BY_ENDPOINT_ERROR = "CDIST0714E";
	
	public static final String GET_ALL_SERVER_ADAPTER_DATA_BY_TYPE_ERROR = "CDIST0715E";
	
	public static final String GET_ALL_SERVER_ADAPTER_DATA_BY_ID_ERROR = "CDIST0716E";
	
	/**
	 * This key, CDIST0717E, and the next constant's key, CDIST0718E, are separate, so each needs
	 * its own bundle entry; the ERROR and EXCEPTION endings differ in nothing but the number they
	 * map to.
	 */
	public static final String CREATE_SERVER_ADAPTER_DATA_ERROR = "CDIST0717E";
	
	public static final String CREATE_SERVER_ADAPTER_DATA_EXCEPTION = "CDIST0718E";
	
	public static final String UPDATE_SERVER_ADAPTER_DATA_ERROR = "CDIST0719E";
	
	public static final String UPDATE_SERVER_ADAPTER_DATA_EXCEPTION = "CDIST0720E";
	
	public static final String LINK_SERVER_ADAPTER_ERROR = "CDIST0721E";
	
	public static final String GET_LINK_SERVER_ADAPTER_ERROR = "CDIST0722E";
	
	public static final String DELETE_LINK_SERVER_ADAPTER_ERROR = "CDIST0723E";
	
	public static final String GET_LINK_SERVER_ADAPTER_BY_HOSTNAME_ERROR = "CDIST0724E";
	
	public static final String GET_ALL_LINK_SERVER_ADAPTER_ERROR = "CDIST0725E";

	public static final String GET_LINK_SERVER_ADAPTER_BY_NAME_ERROR = "CDIST0726E";
	
	public static final String GET_LINK_SERVER_ADAPTER_BY_ENDPOINT_ERROR = "CDIST0727E";
	
	public static final String GET_LINK_SERVER_ADAPTER_BY_ID_ERROR = "CDIST0728E";

	public static final String DELETE_LINK_SERVER_ADAPTER_BY_ID_ERROR = "CDIST0729E";

	public static final String CREATE_LINK_SERVER_ADAPTER_ERROR = "CDIST0730E";
	
	public static final String CREATE_LINK_SERVER_ADAPTER_EXCEPTION = "CDIST0731E";

	public static final String UPDATE_CLIENT_ADAPTER_ERROR = "CDIST0732E";
	
	public static final String UPDATE_CLIENT_ADAPTER_EXCEPTION = "CDIST0733E";
	
	public static final String CLIENT_2_SUBUNIT_ERROR = "CDIST0734E";
	
	public static final String ALL_CLIENT_2_SUBUNIT_ERROR = "CDIST0735E";
	
	public static final String GET_CLIENT_2_SUBUNIT_ERROR = "CDIST0736E";
	
	public static final String DELETE_CLIENT_2_SUBUNIT_ERROR = "CDIST0737E";
	
	public static final String INVALID_MODEL_URI = "CDIST0738E";
	
	public static final String INVALID_MODEL_TYPE = "CDIST0739E";
	
	public static final String INVALID_MODEL_TYPE_DETAILS = "CDIST0740E";
	
	public static final String MODEL_TYPE_CHANGES = "CDIST0741I";
	
	public static final String NULL_OBJECT_SENT = "CDIST0742E";
	
	public static final String INVALID_DATA_OBJECT_TYPE = "CDIST0743E";
	
	public static final String NULL_GROUPS = "CDIST0744E";
	
	public static final String CONVERT_GROUP_TO_STRING_ERROR = "CDIST0745E";
	
	public static final String GET_TEMPLATE_GROUP_ERROR = "CDIST0746E";
	
	public static final String GROUP_NAME = "CDIST0747I";
	
    public static final String CONVERT_GET_GROUP_TO_STRING_ERROR = "CDIST0748E";
    
    public static final String NULL_USER_ROLE = "CDIST0749E";
    
    public static final String CONVERT_GET_ROLE_TO_STRING_ERROR = "CDIST0750E";
    
    public static final String GET_ROLE_CONFIG_ERROR = "CDIST0751E";
    
    public static final String CONVERT_GET_ROLE_CONFIG_ERROR = "CDIST0752E";
    
    public static final String GET_ROLE_CONFIG_BYNAME_ERROR = "CDIST0753E";
    
    public static final String CONVERT_GET_ROLE_CONFIG_BYNAME_ERROR = "CDIST0754E";
    
    public static final String DELETE_ROLE_BY_ID_ERROR = "CDIST0755E";
    
    public static final String DELETE_ROLE_BYNAME_ERROR = "CDIST0756E";
    
    /**
     * Despite the name, this is an ordinary key, CDIST0757E; nothing in this class sends unmatched
     * messages to it.
     */
    public static final String GENERIC_EXCEPTION = "CDIST0757E";
    
    public static final String ADD_ROLE_ERROR = "CDIST0758E";
    
    public static final String UPDATE_ROLE_ERROR = "CDIST0759E";
    
    public static final String NULL_GROUP_DATA = "CDIST0760E";
    
    public static final String	GROUP_DATA_INFO = "CDIST0761I";
    
    public static final String	GET_USER_CONFIG_NULL = "CDIST0762E";
    
    public static final String	CONVERT_USER_CONFIG_NULL = "CDIST0763E";
    
    public static final String	GET_USER_CONFIG_BYNAME_ERROR = "CDIST0764E";
    
    public static final String	CONVERT_USER_CONFIG_BYNAME_NULL = "CDIST0765E";
    
    public static final String	GET_USER_CONFIG_BYROLEID_ERROR = "CDIST0766E";
    
    public static final String	CONVERT_USER_CONFIG_BYROLEID_NULL = "CDIST0767E";
    
    public static final String	DELETE_USER_CONFIG_BYNAME_ERROR = "CDIST0768E";
    
    public static final String	ADD_USER_NULL_ERROR = "CDIST0769E";
    
    public static final String	UPDATE_USER_NULL_ERROR = "CDIST0770E";
    
    public static final String	TREE_HASH_DATA_INFO = "CDIST0771I";
    
    public static final String	INVALID_EQUIPMENT_RESULT = "CDIST0772E";
    
    public static final String GET_PARENT_TREE_ERROR = "CDIST0773E";
    
    public static final String GET_PARENT_NODE_ERROR = "CDIST0774E";
    
    public static final String LOGOUT_ERROR = "CDIST0775E";
    
    public static final String READING_FILE_ERROR = "CDIST0776E";
    
    public static final String PARSING_TREE_EXCEPTION = "CDIST0777E";
    
    public static final String PARSING_TREE_INFO = "CDIST0778I";
    
    public static final String FILE_NOT_EXIST_ERROR = "CDIST0779E";
    
    public static final String FILE_NOT_EXIST_EXCEPTION = "CDIST0780E";

	public static final String ARCHIVE_PNDI_DATA_EXCEPTION = "CDIST0781E";
	
	public static final String RELEASE_PNDI_DATA_EXCEPTION = "CDIST0782E";
	
	public static final String LISTING_DOCUMENTS_ERROR = "CDIST0783E";
	
	public static final String GET_PNDI_DATA_EXCEPTION = "CDIST0784E";
	
	public static final String CREATE_PNDI_DATA_EXCEPTION = "CDIST0785E";
	
	public static final String SAVE_PNDI_DATA_EXCEPTION = "CDIST0786E";
	
	public static final String SAVE_PNDI_DATA_INFO = "CDIST0787E";
	
    public static final String CATEGORY_FINDING_ERROR = "CDIST0788E";
    
    public static final String PROPERTIES_FINDING_ERROR = "CDIST0789E"; 
    
    public static final String PROPERTIES_CREATING_ERROR = "CDIST0790E"; 
    
    public static final String PROPERTIES_UPDATING_ERROR = "CDIST0791E";
    
    public static final String PROPERTIES_DELETING_ERROR = "CDIST0792E";
    
    public static final String PROPERTIES_FINDING_BY_CATEGORY_ERROR = "CDIST0793E";
    
    public static final String USERS_PROPERTIES_FINDING_ERROR = "CDIST0794E";
    
    public static final String USERS_PROPERTIES_CREATING_ERROR = "CDIST0795E";
    
    public static final String USERS_PROPERTIES_UPDATING_ERROR = "CDIST0796E";
    
    public static final String USERS_PROPERTIES_DELETING_ERROR = "CDIST0797E";
    
    public static final String FIND_PROPERTIES_BYUSER_ERROR = "CDIST0798E";
    
    /**
     * Like HOST_INFO and PORT_INFO below, this is a key string, CDIST0799I, not a byte count, host
     * or port value.
     */
    public static final String TOTAL_READ_BYTES = "CDIST0799I";
    
    public static final String USER_NAME_INFO = "CDIST0800I";
    
    public static final String HOST_INFO = "CDIST0801I";
    
    public static final String PORT_INFO = "CDIST0802I";
    
    public static final String CALLING_URL_INFO = "CDIST0803I";
    

    /**
     * The five VIZ_OBJECT_HELPER keys run 0804 to 0808 in URL, START, USER, ROLE, END order; the
     * numbering is positional only and imposes no order on calls.
     */
    public static final String VIZ_OBJECT_HELPER_URL_INFO = "CDIST0804I";
    
    public static final String VIZ_OBJECT_HELPER_START_INFO = "CDIST0805I";
    
    public static final String VIZ_OBJECT_HELPER_USER_INFO = "CDIST0806I";
    
    public static final String VIZ_OBJECT_HELPER_ROLE_INFO = "CDIST0807I";
    
    public static final String VIZ_OBJECT_HELPER_END_INFO = "CDIST0808I";
    

    public static final String VIZ_OBJECT_GET_ROLE_ERROR = "CDIST0809E";
    
    public static final String MAKE_URL_OBLJECT_EXCEPTION = "CDIST0810E";
    
    public static final String VIZ_OBJECT_LOGIN_INFO = "CDIST0811I";
    
    public static final String VIZ_OBJECT_TRIM_TREE_DATA_INFO = "CDIST0812I";
    
    public static final String VIZ_OBJECT_TRIM_LIST_INFO = "CDIST0813I";
    
    public static final String VIZ_OBJECT_TRIM_END_INFO = "CDIST0814I";
    
    /* NLS messages */
    
    public static final String TRACE_ENCODING = "CDIST0815T";
    
    public static final String TRACE_CHARSET_EMPTY = "CDIST0816T"; 
    
    public static final String TRACE_ENCODED = "CDIST0817T";
    
    public static final String WARN_ENCODING_NOT_SUPPORTED = "CDIST0818W";  

    public static final String INVALID_USER_ROLE_RESULT = "CDIST0819W";
    
    public static final String INVALID_USER_PRINCIPAL_RESULT = "CDIST0820W";
    
    public static final String PROTOCOL_INFO = "CDIST0821I";
    
    public static final String FLUSH_DATA_ERROR = "CDIST0822E";
  
    public static final String ACKNOWLEDGE_MODEL_CHANGE_ERROR = "CDIST0823E";
    
    public static final String GET_FOLDER_RULES_ERROR = "CDIST0824E";
    
    /**
     * Last key in the run; neither this class nor VizUiLogging uses CDIST0826 through CDIST0899,
     * and reusing a number already present here would make two constants resolve to the same
     * bundle entry.
     */
    public static final String INVALID_SIB_CREDENTIAL_RESULT = "CDIST0825E";
}
