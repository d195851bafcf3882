/*
 * Gathers shared values for the unmapped tag processor: result codes, resource bundle names,
 * default export paths, element names from the unmapped tags file, placeholder tokens, message
 * keys, run-time parameter keys and query keys. Classes pick them up by implementing the
 * interface, as Parameters does. The key fields hold only names; Parameters.getString turns a key
 * into text by trying the parameters bundle first and then MessageHelper.
 */
package com.ibm.frameworks.industrial.mm.unmapped;

import java.io.File;

/**
 * Some miscellaneous codes and other values used by the Unmapped Tag Processor.
 *
 */
public interface Constants {

	public static final String copyrightStatement = "Licensed Materials - Property of ExampleCo\n" +
									"\n" +
									"(c) Copyright ExampleCo 2010 All Rights Reserved\n" +
									"\n" +
									"US Government Users Restricted Rights - Use, duplication or\n" +
									"disclosure restricted by GSA ADP Schedule Contract with\n" +
									"ExampleCo";

	
    public static final int	    	SUCCESS			= 0;
    public static final int     	FAIL				= -1;
    

	/**
	 * Base name for ResourceBundle lookup, resolved on the class path as a messages bundle, or a
	 * locale variant of it, in this interface's package.
	 */
	public static final String 		MESSAGES_BUNDLE_NAME = 
	    "com.ibm.frameworks.industrial.mm.unmapped.messages";//$NON-NLS-1$
	
	/**
	 * Parameters loads this bundle once in its static initializer; if the bundle cannot be found,
	 * Parameters fails to initialize, so every getString call fails too.
	 */
	public static final String 		PARAMETERS_BUNDLE_NAME = 
	    "com.ibm.frameworks.industrial.mm.unmapped.parameters";//$NON-NLS-1$
	
	public static final String		DEFAULT_UNMAPPED_EXPORT_PATH_ON_OPC_ADAPTER_SERVER = "c:" + File.separator + "mm" + File.separator + "unmappedTags";
	public static final String		DEFAULT_UNMAPPED_EXPORT_FILENAME_ON_OPC_ADAPTER_SERVER = "unmapped.xml";
	public static final String		DEFAULT_UNMAPPED_EXPORT_FULLFILEPATH_ON_OPC_ADAPTER_SERVER = 
		DEFAULT_UNMAPPED_EXPORT_PATH_ON_OPC_ADAPTER_SERVER + File.separator + DEFAULT_UNMAPPED_EXPORT_FILENAME_ON_OPC_ADAPTER_SERVER;
	
	public static final String		MODEL_MANAGEMENT = "ModelMgmt";
	public static final String		BRANCH = "Branch";
	
	// Character that separates elements in a parameter file string (as opposed to nodes represented by XML elements)
	public static final String		PARAMETER_FILE_STRING_DELIMITER = ";";
	

	
	// Names found in the unmapped tags file
    public static final String RDF_TYPE = 							"rdf:type";
    /**
     * Like RDF_TYPE, these values carry their namespace prefix, so they equal only names written
     * with these exact prefixes.
     */
    public static final String DAF_URI = 							"daf:URI";
    public static final String RSM_ORGANIZATIONAL_ENTITY =    		"cim:RSM_OrganizationalEntity.TypeOfOrganizationalEntity"; //$NON-NLS-1$

    public static final String RSM_ALIAS = 							"cim:RSM_UnnamedObject.alias";
    public static final String RSM_DESCRIPTION =    				"cim:RSM_UnnamedObject.description"; //$NON-NLS-1$
    public static final String RSM_NAME =    						"cim:RSM_IdentifiedObject.name"; //$NON-NLS-1$

    
    public static final String RSM_MEASUREMENT = 					"cim:RSM_Measurement"; //$NON-NLS-1$
    public static final String RSM_MEASUREMENT_VALUE = 				"cim:RSM_MeasurementValue"; //$NON-NLS-1$
    
    public static final String ISA95_ENTERPRISE =				"cim:ISA95_Enterprise"; //$NON-NLS-1$
    public static final String ISA95_AREA =						"cim:ISA95_Area"; //$NON-NLS-1$
    public static final String ISA95_PRODUCTIONUNIT = 			"cim:ISA95_ProductionUnit"; //$NON-NLS-1$

    public static final String RSM_WORKEQUIPMENT = 				"cim:RSM_WorkEquipment"; //$NON-NLS-1$
    
    
    // for substitution
    public static final String OBJECTNAME_SUBSTITUTION_STRING = "%OBJECTNAME%";
    /**
     * Every token starts and ends with a percent sign and has none inside, so no token is a
     * substring of another: replacing %OBJECTNAME% leaves %OBJECTCLASS% intact, and replacements
     * can run in any order.
     */
    public static final String OBJECTCLASS_SUBSTITUTION_STRING = "%OBJECTCLASS%";
    public static final String ENTERPRISE_SUBSTITUTION_STRING = "%ENTERPRISENAME%";
    public static final String AREA_SUBSTITUTION_STRING = "%AREANAME%";
    public static final String PRODUCTION_UNIT_SUBSTITUTION_STRING = "%PRODUCTIONUNITNAME%";
    public static final String WORK_EQUIPMENT_SUBSTITUTION_STRING = "%WORKEQUIPMENTNAME%";
    public static final String MEASUREMENTNAME_SUBSTITUTION_STRING = "%MEASUREMENTNAME%";
    public static final String MEASUREMENTALIAS_SUBSTITUTION_STRING = "%MEASUREMENTALIAS%";
    public static final String WORK_EQUIPMENT_TYPE_SUBSTITUTION_STRING = "%WORKEQUIPMENTTYPE%";
    public static final String ENTERPRISE_URI_SUBSTITUTION_STRING = "%ENTERPRISEURI%";
    public static final String AREA_URI_SUBSTITUTION_STRING = "%AREAURI%";
    public static final String PRODUCTION_UNIT_URI_SUBSTITUTION_STRING = "%PRODUCTIONUNITURI%";
    public static final String WORK_EQUIPMENT_URI_SUBSTITUTION_STRING = "%WORKEQUIPMENTURI%";
    public static final String MEASUREMENT_URI_SUBSTITUTION_STRING = "%MEASUREMENTURI%";
    public static final String DELETE_LIST_OF_URI_SUBSTITUTION_STRING = "%LISTOFURIS%";
    
    
    	
    // Messages
	public static final String KEY_UNMAPPED_TAGS_REPORT_IS_NULL_MSG = "UnmappedTagProcessor.CDIMM0201I";
	
	/**
	 * Message keys share one fixed prefix and end in a code whose last letter is I, E or W; the
	 * whole string, letter included, is the lookup key, so changing any character requires
	 * renaming the matching bundle entry.
	 */
	public static final String KEY_BEFORE_BRANCH_ELIMINATION_LOG_MSG = "UnmappedTagProcessor.CDIMM0202I";
	public static final String KEY_INSTANCES_NULL_OR_EMPTY_MSG = "UnmappedTagProcessor.CDIMM0203I";
	public static final String KEY_AFTER_BRANCH_ELIMINATION_LOG_MSG = "UnmappedTagProcessor.CDIMM0204I";
	public static final String KEY_INSTANCE_LOG_MSG = "UnmappedTagProcessor.CDIMM0205I";
	
	public static final String KEY_UNMAPPED_TAGS_SERVICE_FAILED = "UnmappedTagProcessor.CDIMM0206I";
	public static final String KEY_UNMAPPED_TAGS_SERVICE_RETURNED_NULL_OPERATION = "UnmappedTagProcessor.CDIMM0207I";
	public static final String KEY_UNMAPPED_TAGS_SERVICE_RETURNED_NULL_OPERATION_STATE = "UnmappedTagProcessor.CDIMM0208I";
	public static final String KEY_CHECK_RESPONSE_SERVICE_RETURNED_NULL_RESPONSE = "UnmappedTagProcessor.CDIMM0209I";
	public static final String KEY_SERVICE_CALL_TIMED_OUT = "UnmappedTagProcessor.CDIMM0210E";
	public static final String KEY_SERVICE_WROTE_UNMAPPED_TAGS_FILE = "UnmappedTagProcessor.CDIMM0211I";
	public static final String KEY_CHECK_RESPONSE_SERVICE_FAILED = "UnmappedTagProcessor.CDIMM0212I";
	public static final String KEY_CANNOT_FIND_PROCESSED_TAG_FILE = "UnmappedTagProcessor.CDIMM0213E";
	public static final String KEY_CALLING_EXPORT_SERVICE = "UnmappedTagProcessor.CDIMM0214I";
	public static final String KEY_RETURNING_FROM_EXPORT_SERVICE = "UnmappedTagProcessor.CDIMM0215I";
	public static final String KEY_ERROR_WAITING_FOR_SERVICE_TO_END = "UnmappedTagProcessor.CDIMM0216E";
	public static final String KEY_RSM_ERROR = "UnmappedTagProcessor.CDIMM0217E";
	public static final String KEY_UNRECOGNIZED_OPERATION_STATE = "UnmappedTagProcessor.CDIMM0218E";
	public static final String KEY_OPC_SERVER_ADAPTER_SERVICE_EXCEPTION = "UnmappedTagProcessor.CDIMM0219E";
	public static final String KEY_ERROR_PARSING_RSM_WEB_SERVICE_RESPONSE = "UnmappedTagProcessor.CDIMM0220E";
	public static final String KEY_ERROR_CREATING_UNMAPPED_TAGS_AREA = "UnmappedTagProcessor.CDIMM0221E";
	/**
	 * Parameters.getString formats this message with the lookup exception as argument {0} when a
	 * key is found in neither source.
	 */
	public static final String KEY_MISSING_PARAMETER = "UnmappedTagProcessor.CDIMM0222E";
	public static final String KEY_NO_TOP_LEVEL_INSTANCE_DETAIL_RETURNED = "UnmappedTagProcessor.CDIMM0223W";
	public static final String KEY_NO_ENTERPRISE_FOUND = "UnmappedTagProcessor.CDIMM0224E";
	public static final String KEY_MORE_THAN_ONE_INSTANCE_FOUND = "UnmappedTagProcessor.CDIMM0225W";
	public static final String KEY_RSM_SERVICE_RETURNED_NULL = "UnmpapedTagProcessor.CDIMM0226E";
	public static final String KEY_RSM_SERVICE_RETURNED_MORE_THAN_ONE = "UnmappedTagProcessor.CDIMM0227W";
	public static final String KEY_NO_WORKEQUIPMENT_URI = "UnmappedTagProcessor.CDIMM0228E";
	public static final String KEY_NO_MEASUREMENT_URI = "UnmappedTagProcessor.CDIMM0229E";
	public static final String KEY_NO_PRODUCTION_UNIT_URI = "UnmappedTagProcessor.CDIMM0230E";
	public static final String KEY_DELETE_BY_URI_FAILED = "UnmappedTagProcessor.CDIMM0231E";
	public static final String KEY_EXPECTED_ONE_MEASUREMENT_NOT_FOUND = "UnmappedTagProcessor.CDIMM0232E";
	public static final String KEY_EXPECTED_ONE_MEASUREMENT_VALUE_NOT_FOUND = "UnmappedTagProcessor.CDIMM0233E";

	
	
	// Run time parameter keys
	public static final String KEY_CREATE_ENTERPRISE = "createEnterprise";
	/**
	 * Settings named by these keys come from Parameters.getString; a key found in neither the
	 * parameters bundle nor MessageHelper raises UnmappedTagProcessException.
	 */
	public static final String KEY_UNMAPPED_FILES_DIR_LOCAL_TO_OPC_SERVER_ADAPTER = "unmappedFilesDirLocalToOpc";
	public static final String KEY_UNMAPPED_FILES_DIR_REMOTE_SPEC = "unmappedFilesDirRemoteSpec";
	public static final String KEY_UNMAPPED_FILENAME = "unmappedFileName";
	public static final String KEY_ENDPOINT_OF_OPC_SERVER_ADAPTER_UNMAPPED_SERVICES = "endpointOfOPCServerAdapterUnmappedService";
	public static final String KEY_ENDPOINT_OF_RSM_WEB_SERVICES = "endpointOfRsmWebServices";
	/**
	 * Only the key lives here; the value read for it is a String, so callers must parse the
	 * millisecond count themselves.
	 */
	public static final String KEY_TIMEOUT_IN_MILLISECONDS = "timeoutInMilliseconds";
	public static final String KEY_OPC_DA_SERVER_ADAPTERS = "opcdaserveradapters";
	public static final String KEY_RSM_WEB_SERVICE_ENDPOINT_HOST = "rsmWebServiceEndpointHost";
	public static final String KEY_UNMAPPED_AREA_NAME = "unmappedTagAreaName";
	public static final String KEY_TRIMMED_FILE_FULL_NAME = "trimFileFull";
	public static final String KEY_TRIMMED_FILE_NOUNMAPPED_NAME = "trimFileNoUnmapped";
	public static final String KEY_ENTERPRISE_NAME = "enterpriseName";
	public static final String KEY_WORK_EQUIPMENT_TYPE = "workEquipmentType";
	
	
	
	
	// These parameters identify queries contained in the parameter file
	
	
	public static final String KEY_QUERY_FOR_WORK_EQUIPMENT_IN_PRODUCTION_UNIT = "queryWorkEquipmentUnderProductionUnit";
	/**
	 * Each query key is the exact entry name looked up in the parameters bundle and then in the
	 * model management messages, in that order.
	 */
	public static final String KEY_QUERY_FOR_INSTANCE = "queryForInstance";
	
	public static final String KEY_QUERY_FOR_ENTERPRISE_INSTANCE = "queryForEntepriseInstance";
	public static final String KEY_QUERY_FOR_AREA_INSTANCE = "queryForAreaInstance";
	public static final String KEY_QUERY_FOR_PRODUCTION_UNIT_INSTANCE = "queryForProductionUnitInstance";
	public static final String KEY_QUERY_FOR_WORK_EQUIPMENT_INSTANCE = "queryForWorkEquipmentInstance";
	/**
	 * The key string, not the field name, is what gets looked up, so this field reads the entry
	 * queryUnmappedMeasValByName, as Parameters.main does.
	 */
	public static final String KEY_QUERY_FOR_MEASUREMENT_UNDER_WORK_EQUIPMENT = "queryUnmappedMeasValByName";
	
	/**
	 * Insert keys go through the same two-step lookup as the query keys above.
	 */
	public static final String KEY_INSERT_AREA = "queryInsertArea";
	public static final String KEY_INSERT_PRODUCTION_UNIT = "queryInsertProductionUnit";
	public static final String KEY_INSERT_ENTERPRISE = "queryInsertEnterprise";
	public static final String KEY_INSERT_WORK_EQUIPMENT = "queryInsertWorkEquipment";
	public static final String KEY_INSERT_MEASUREMENT = "queryInsertMeasurement";
	public static final String KEY_INSERT_MEASUREMENT_VALUE = "queryInsertMeasurementValue";

	public static final String KEY_DELETE_BY_URI = "queryDeleteByURI";

	
	// MM process name
	public static final String KEY_MM_PROCESS_NAME = "mmProcessName";
	



}
