/*
 * Gathers the message keys and bundle base name, listed as public static final String compile-time
 * constants, for logging messages looked up in log_IndFrwksVizUi. Callers get the values copied in
 * at compile time, so an edit here takes effect there only after they recompile. The keys sit in
 * two contiguous runs, CDIST0900 to CDIST0913 and CDIST1100 to CDIST1109, overlapping neither each
 * other nor VizServicesLogging's 0650 to 0825.
 */
package com.ibm.frameworks.industrial.studio;

/**
 * Provides static public constants to access the log message and message keys for logging messages.
 */
public final class VizUiLogging {

	public static final String COPYRIGHT = 
		"\n\nLicensed Materials - Property of Examplecorp\n\n" +
		"Examplecorp Integrated Information Core PID 5724-Y59IB\n\n" +
		"(C) Copyright Examplecorp 2011, All Rights Reserved\n\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\n" +
		"Examplecorp.\n\n";
	
	/**
	 * Differs from VizServicesLogging.RESOURCE_BUNDLE only in its last segment, so keys here
	 * resolve against a separate bundle and their entries belong in that one.
	 */
	public static final String RESOURCE_BUNDLE="com.ibm.frameworks.industrial.studio.log_IndFrwksVizUi";	//$NON-NLS-1$
	
	public static final String EQUIPMENT_TYPE_DATA = "CDIST0900I";
	
	public static final String LOAD_TREE_HIERARCHY = "CDIST0901I";
	
	public static final String EQUIPMENT_ID_INFO = "CDIST0902I";
	
	public static final String MLCR_EXCEPTION = "CDIST0903E";
	
	public static final String EQUIPMENT_PROPERTIES_PANEL_EXCEPTION = "CDIST0904E";
	
	public static final String VIZ_UI_RULES_INFO = "CDIST0905I";
	
	public static final String INVALID_ID_MEASUREMENT = "CDIST0906E";
	
	public static final String PERFORM_INFO = "CDIST0907I";
	
	public static final String SAX_EXCEPTION = "CDIST0908E";
	
	public static final String PARSE_EXCEPTION = "CDIST0909E";
	
	public static final String IO_EXCEPTION = "CDIST0910E";
	
	public static final String UOM_CONVERSION_INFO = "CDIST0911I";
	
	public static final String INFO_KPI_RUNTIME_DISABLED = "CDIST0912I";
	
	public static final String INFO_KPI_MANAGEMENT_DISABLED = "CDIST0913I";
	
	// End Viz Logging
	
	// Begin Connectivity Diagram ID series CDIST1100I 
	public static final String Connectivity_Diagram_Parse_Error = "CDIST1100I";
	
	public static final String INFO_addSymbolConnection_TargetNodeMismatch = "CDIST1101I";

	public static final String INFO_addSymbolConnection_SourceNodeMissing = "CDIST1102I";

	public static final String INFO_addSymbolConnection_SymbolIsNull = "CDIST1103I";

	public static final String INFO_SETTING_KPI_HOST_TO_DEFAULT = "CDIST1104I";

	/**
	 * The key string decides the lookup, not the name: this SEVERE constant resolves CDIST1105I,
	 * while SEVERE_EXCEPTION_INITIALISING_KPI resolves CDIST1107E.
	 */
	public static final String SEVERE_UNABLE_TO_PARSE_KPI_PORT_NUMBER = "CDIST1105I";

	public static final String INFO_SETTING_KPI_HOST = "CDIST1106I";

	public static final String SEVERE_EXCEPTION_INITIALISING_KPI = "CDIST1107E";

	public static final String INFO_DEFAULT_PROTOCOL_SPECIFIED = "CDIST1108I";

	public static final String INFO_NO_DEFAULT_PROTOCOL_SPECIFIED = "CDIST1109I";
	
	// End Connectivity Diagram ID series CDIST1100I

}
