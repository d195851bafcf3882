/*
 * Gathers the studio's shared constant values in one place: resource and file paths, symbol and
 * parameter identifiers, dialog titles and option labels, and a long run of string keys for
 * messages, progress steps and errors. Because this is an interface, every field is implicitly
 * public, static and final, and a class that implements it can use the names unqualified. The
 * String, int and float fields set from literals are compile-time constants that the Java compiler
 * copies into each class that reads them, so a changed value only reaches those classes once they
 * are recompiled. The array fields are not constants in that sense; each is created once, when the
 * interface is initialized.
 */
package com.ibm.frameworks.industrial.studio;

public interface Constants {

	public static final String EMPTY_STRING = "";

	public static final int PORT_MIN_SIZE = 10;

	public static final String DRAGGED_MEASUREMENT_KEY = "draggedMeasurements";

	public static final String FROM_COMPOSITE_PIN = "FromCompositePin";
	public static final String TO_COMPOSITE_PIN = "ToCompositePin";
	/**
	 * Both prefixes end with an underscore, so appending a suffix such as "1" gives "port_in_1" or
	 * "port_out_1"; a check on the shared "port_" start alone cannot tell the two apart.
	 */
	public static final String PORT_IN_PREFIX = "port_in_";
	public static final String PORT_OUT_PREFIX = "port_out_";
	/**
	 * The constant's name and its value ("isPNIDDiagram") differ, so a search for the stored
	 * property key must use the value.
	 */
	public static final String IS_PID_PROPERTY = "isPNIDDiagram";

	public static final String DASHBOARD_NAME = "DashboardName";

	/**
	 * This relative path equals PALETTE_IMAGES_FOLDER_NAME followed by the file name, but it is a
	 * separate literal, so changing the folder constant does not move it; the same holds for
	 * OVERVIEW_PANE_IMAGE.
	 */
	public static final String PALETTE_PANE_IMAGE = "images/psheet.gif";

	public static final String OVERVIEW_PANE_IMAGE = "images/overview.gif";

	/**
	 * Bare file names with no directory part, unlike the archive paths that follow.
	 */
	public static final String UI_CONFIG_FILE = "config.properties";
	public static final String LOG_CONFIG_FILE = "Logger.properties";
	/**
	 * A float literal; 0.5 is exactly representable in binary, so widening it to double keeps
	 * exactly 0.5 with no rounding.
	 */
	public static final float DEFAULT_POSITION = 0.5f;
	/**
	 * Both archive paths start with '/', while the palette package paths further down do not;
	 * Class.getResource treats a leading slash as the classpath root and a bare path as relative
	 * to the class's package, so the two styles are not interchangeable.
	 */
	public static final String UI_RULESET_ARCHIVE_FILE_PATH = "/rules/IndFrwksVizUiRules.jar";
	public static final String TREE_RULESET_ARCHIVE_FILE_PATH = "/rules/IndFrwksVizTreeRules.jar";
	/**
	 * Plain file names; joined to one of the palette package paths they form a full resource path
	 * (see PALETTE_BASE_URL).
	 */
	public static final String PALETTE_PROPERTIES_FILE_NAME = "palette.properties";
	public static final String PALETTE_RESOURCE_FILE_NAME = "palette.xml";
	public static final String PALETTE_IMAGES_FOLDER_NAME = "images/";
	public static final String RULESET_PARAMETER_UI_RULE = "equipment";
	public static final String RULESET_PARAMETER_TREE_RULE = "treenode";
	/**
	 * Parameter names are case-sensitive strings as written: "rsmid" is all lowercase while the
	 * two legacy names are camelCase, so any lookup must copy each value exactly.
	 */
	public static final String SYMBOL_PROPERTY_TYPE_NAME = "type";
	public static final String SYMBOL_PARAMETER_LABEL_NAME = "label";
	public static final String SYMBOL_PARAMETER_LEGACY_TO_CONN_URI_NAME = "legacyToConnURI";
	public static final String SYMBOL_PARAMETER_LEGACY_FROM_CONN_URI_NAME = "legacyFromConnURI";
	public static final String SYMBOL_PARAMETER_RSMID_NAME = "rsmid";
	public static final String DEFAULT_MEASUREMENT_UNIT_TYPE = "SI";
	/**
	 * Written in the same dotted two-part form as SYMBOL_TEE_PATH, SYMBOL_MEASUREMENT_PATH and
	 * EMPTY_SYMBOL_PATH.
	 */
	public static final String DEFAULT_CONNECTION_ID = "Connections.data";
	public static final String HUMAN_PRESENTABLE_NAME = "Dashboard Symbol";
	public static final String UNDERSCORE = "_";
	/**
	 * Ends with a dot, so appending a name gives a dotted string, e.g. CONNECTION_TYPE +
	 * "capillary" yields "ConnectionType.capillary".
	 */
	public static final String CONNECTION_TYPE = "ConnectionType.";
	public static final String COMMA = ",";
	public static final String SYMBOL_MONITOR_ID = "monitor";
	/**
	 * SYMBOL_TEE_ID equals the part after the dot in SYMBOL_TEE_PATH, and MEASUREMENT_SYMBOL_ID
	 * likewise matches SYMBOL_MEASUREMENT_PATH, but each is its own literal, so renaming one
	 * leaves the other unchanged.
	 */
	public static final String SYMBOL_TEE_ID = "Tee";
	public static final String SYMBOL_TEE_PATH = "Connections.Tee";
	public static final String SYMBOL_MEASUREMENT_PATH = "Symbols.Measurement";
	/**
	 * An array rather than a constant: it is built once at interface initialization, and every
	 * reader gets that same instance. Both entries are lowercase, so a case-sensitive equals
	 * against them matches only lowercase input.
	 */
	public static final String[] CONNECTIONS_FOR_BLUE_HIGHLIGHED_PORT = {"minorprocess","capillary"};
	/**
	 * Holds the same two strings as TRANSMITTER_SYMBOL_ID and ANALYZER_SYMBOL_ID, but as separate
	 * literals, so editing those constants does not change this array.
	 */
	public static final String[] SYMBOLS_SHOW_MEASUREMENTS = {"Transmitter","Analyzer"};
	public static final int HIGHLIGHT_PORT_IMAGE_AREA = 14;

	/**
	 * The lowercase parameter names "measurements" and "connections" are separate from the
	 * capitalised button titles "Measurements" and "Connected Equipment"; a case-sensitive
	 * comparison treats "measurements" and "Measurements" as different.
	 */
	public static final String SYMBOL_PARAMETER_MEASUREMENTS = "measurements";
	public static final String EPT_SYMBOL_ID = "EPT";
	public static final String MEASUREMENT_SYMBOL_ID = "Measurement";
	public static final String TRANSMITTER_SYMBOL_ID = "Transmitter";
	public static final String ANALYZER_SYMBOL_ID = "Analyzer";
	/**
	 * Another dotted two-part path, in the same "Symbols." family as SYMBOL_MEASUREMENT_PATH.
	 */
	public static final String EMPTY_SYMBOL_PATH = "Symbols.Empty";
	public static final String SYMBOL_PARAMETER_CONNECTIONS = "connections";

	public static final String WARN_DIALOG_TITLE = "Operation Warning";
	public static final String CONNECTION_BUTTON_TITLE = "Connected Equipment";
	public static final String MEASUREMENT_BUTTON_TITLE = "Measurements";
	public static final String ACTION_COMMAND_TEXT = "RSM";
	public static final String HIDDEN_PALETTE_NAME = "Hidden";
	public static final String EQUIPMENT_PALETTE_NAME = "Equipment";

	/**
	 * Each option array holds String elements typed as Object; in the two-element arrays, index 0
	 * is "Yes" or "Save" and index 1 is "No", so code that maps a chosen index back to a label
	 * must follow that order.
	 */
	public static final Object[] OK_DIALOG_OPTION = { "OK" };
	/**
	 * optionsForPID and optionsForMM have equal contents but are distinct array objects: ==
	 * between them is false, while java.util.Arrays.equals returns true.
	 */
	public static final Object[] optionsForPID = { "Yes", "No" };
	public static final Object[] optionsForMM = { "Yes", "No" };
	public static final Object[] optionsForClose = { "Save", "No" };
	public static final String DEFAULT_MEASUREMENT_TYPE = "Pressure";
	/**
	 * Simple class names without a package, the form Class.getSimpleName() returns, not the
	 * qualified form of Class.getName().
	 */
	public static final String LINK_SYMBOL_CLASS_NAME = "LinkSymbol";
	public static final String NODE_SYMBOL_CLASS_NAME = "Symbol";

	public static final String NO_SMOKING_CURSOR_PROPERTY = "DnD.Cursor.MoveNoDrop";

	/**
	 * Each palette path ends with '/', so appending a file name joins cleanly: PALETTE_BASE_URL +
	 * PALETTE_RESOURCE_FILE_NAME gives
	 * "com/ibm/frameworks/industrial/studio/palettes/base/palette.xml". These paths also lack a
	 * leading slash, unlike the archive paths.
	 */
	public static final String PALETTE_CONNECTION_URL = "com/ibm/frameworks/industrial/studio/palettes/connections/";
	public static final String PALETTE_EQUIPMENT_URL = "com/ibm/frameworks/industrial/studio/palettes/equipment/";
	public static final String PALETTE_BASE_URL = "com/ibm/frameworks/industrial/studio/palettes/base/";
	public static final String PALETTE_HIDDEN_URL = "com/ibm/frameworks/industrial/studio/palettes/hidden/";
	/**
	 * From here on, the values are lookup keys rather than display text. A key passed to
	 * LogMessages.getMessage that the loaded bundle lacks comes back as the text No message
	 * defined for key "..." instead of throwing.
	 */
	public static final String DIAGRAM_TITLE_KEY = "CONNECTIVITY.DIAGRAM.TITLE";
	public static final String DELETED_CONNECTION_KEY = "deletedConnections";
	/**
	 * Mixed-case dotted keys, unlike the all-uppercase message keys below; ResourceBundle key
	 * lookups are case-sensitive.
	 */
	public static final String PALETTE_PANE_TITLE_KEY = "Dashboard.Palette.Panel.Title";
	public static final String OVERVIEW_PANE_TITLE_KEY = "Dashboard.Overview.Panel.Title";
	public static final String PROPERTY_SHEET_PANE_TITLE_KEY = "Dashboard.PropertyPanel.Title";
	public static final String DASHBOARD_EDITOR_TITLE_KEY = "Dashboard.eidtor.title";
	public static final String CONNECTION_SEMENATICS_PROPERTY_KEY = "ui.semantics.enabled";
	/**
	 * The value, not the constant name, is what must match a bundle entry:
	 * MESSAGE_RSM_TREE_LOAD_FAIL_KEY holds "RSMTREE.LOAD.FAIL", and a few values use underscores
	 * where most use dots, such as MESSAGE_CONNECTED_EQUIPMENT_CREATION_KEY and
	 * MESSAGE_CONNECTION_TO_PORT_VALIDATION_FAILT_KEY.
	 */
	public static final String MESSAGE_SYMBOL_FIND_FAIL_KEY = "SYMBOL.FIND.FAIL";
	public static final String MESSAGE_CREATE_CONNECTION_AUTO_FAIL_KEY = "CREATE.CONNECTION.AUTO.FAIL";
	public static final String MESSAGE_PALEETE_LOAD_FAIL_KEY = "PALEETE.LOAD.FAIL";
	public static final String MESSAGE_INTROSPECTION_ERROR_KEY = "INTROSPECTION.ERROR";
	public static final String MESSAGE_SYMBOL_ICON_RETRIEVE_FAIL_KEY = "SYMBOL.ICON.RETRIEVE.FAIL";
	public static final String MESSAGE_RULESET_LOAD_FAIL_KEY = "RULESET.LOAD.FAIL";
	public static final String MESSAGE_IOSTREAM_CLOSE_FAIL_KEY = "IOSTREAM.CLOSE.FAIL";
	public static final String MESSAGE_RULESET_PARSE_FAIL_KEY = "RULESET.PARSE.FAIL";
	public static final String MESSAGE_RULESET_IO_OPERATION_KEY = "RULESET.IO.OPERATION";
	public static final String MESSAGE_TARGET_NODE_CHECK_FAIL = "TARGET.NODE.CHECK.FAIL";
	public static final String MESSAGE_SOURCE_NODE_CHECK_FAIL = "SOURCE.NODE.CHECK.FAIL";
	public static final String MESSAGE_REPEATED_INSTANCE_CHECK_KEY = "REPEATED.INSTANCE.CHECK";
	public static final String MESSAGE_CONNECTION_DELETE_PID_WARN_KEY = "CONNECTION.DELETE.PID.WARN";
	public static final String MESSAGE_SYMBOL_DELELE_WARN_KEY = "SYMBOL.DELELE.WARN";
	public static final String MESSAGE_CONNECTED_EQUIPMENT_CREATION_KEY = "CONNECTED_EQUIPMENT_CREATION";
	public static final String MESSAGE_REPEATED_SYMBOL_CHECK_KEY = "REPEATED.SYMBOL.CHECK";
	public static final String MESSAGE_REPEATED_MEASUREMENT_CHECK_KEY = "REPEATED.MEASUREMENT.CHECK";
	public static final String MESSAGE_REPEATED_CONNECTION_CHECK_KEY = "REPEATED.CONNECTION.CHECK";
	public static final String MESSAGE_CONNECTION_DELETE_MM_WARN_KEY = "CONNECTION.DELETE.MM.WARN";
	public static final String MESSAGE_CONNECTIONS_UPDATE_TO_EPT_FAIL = "CONNECTIONS.UPDATE.TO.EPT.FAIL";
	public static final String MESSAGE_UICONFIG_LOAD_FAIL_KEY = "UICONFIG.LOAD.FAIL";
	public static final String MESSAGE_SECURITY_ERROR_VALUE_KEY = "SECURITY.ERROR.VALUE";
	public static final String MESSAGE_LOGCONFIG_LOAD_FAIL_KEY = "LOGCONFIG.LOAD.FAIL";
	public static final String MESSAGE_DASHBOARD_LOAD_FAIL_KEY = "DASHBOARD.LOAD.FAIL";
	public static final String MESSAGE_SAVE_DIAGRAM_FAIL_KEY = "SAVE.DIAGRAM.FAIL";
	public static final String MESSAGE_MEASUREMENT_TYPE_RETRIEVAL_FAIL_KEY = "MEASUREMENT.TYPE.RETRIEVAL.FAIL";
	public static final String MESSAGE_UOM_LIST_RETRIEVAL_FAIL_KEY = "UOM.LIST.RETRIEVAL.FAIL";
	public static final String MESSAGE_MEASUREMENT_FOUND_FAIL_KEY = "MEASUREMENT.FOUND.FAIL";
	public static final String MESSAGE_CONVERT_MEASUREMENT_VALUE_FAIL = "CONVERT.MEASUREMENT.VALUE.FAIL";
	public static final String MESSAGE_RSM_TREE_LOAD_FAIL_KEY = "RSMTREE.LOAD.FAIL";
	public static final String MESSAGE_SYMBOL_CREATE_FAIL_KEY = "SYMBOL.CREATE.FAIL";
	public static final String MESSAGE_TRANSFERRABLE_DATA_RETRIEVAL_FAIL = "TRANSFERRABLE.DATA.RETRIEVAL.FAIL";
	public static final String MESSAGE_FORBID_REPEATED_SYMBOL_FAIL_KEY = "FORBID.REPEATED.SYMBOL.FAIL";
	public static final String MESSAGE_LINK_PROPERTY_RETRIEVE_FAIL_KEY = "LINK.PROPERTY.RETRIEVE.FAIL";
	public static final String MESSAGE_SYMBOL_PARAMETER_RETRIEVE_FAIL_KEY = "SYMBOL.PARAMETER.RETRIEVE.FAIL";
	public static final String MESSAGE_EPT_ICON_RETRIEVE_FAIL_KEY = "EPT.ICON.RETRIEVE.FAIL";
	public static final String MESSAGE_TARGET_SYMBOL_VALIDATION_FAIL_KEY = "TARGET.SYMBOL.VALIDATION.FAIL";
	/**
	 * The value mixes separators: "CONNECTION.TYPE_VALIDATION.FAIL" has dots around an
	 * underscore-joined middle, so the name does not predict it.
	 */
	public static final String MESSAGE_CONNECTION_TYPE_VALIDATION_FAIL_KEY = "CONNECTION.TYPE_VALIDATION.FAIL";
	public static final String MESSAGE_EPT_CONNECTION_CHECK_FAIL = "EPT.CONNECTION.CHECK.FAIL";
	public static final String MESSAGE_CONNECTION_TO_PORT_VALIDATION_FAILT_KEY = "CONNECTION_TO_PORT_VALIDATION_FAIL";
	public static final String MESSAGE_CONNECTION_TO_SYMBOL_VALIDATION_FAIL_KEY = "CONNECTION_TO_SYMBOL_VALIDATION_FAIL";
	public static final String MESSAGE_EMPTY_SYMBOL_RETRIEVE_FAIL_KEY = "EMPTY.SYMBOL.RETRIEVE.FAIL";
	public static final String MESSAGE_DATA_FLAVOR_SUPPORTED_FAIL_KEY = "DATA.FLAVOR.SUPPORTED.FAIL";
	public static final String MESSAGE_SAVE_MODIFIED_DIALOG_KEY = "SAVE.MODIFIED.DIALOG";
	public static final String MESSAGE_IO_EXCEPTION_KEY = "IO.EXCEPTION";

	/**
	 * In this group and most groups below, each value repeats its constant name exactly, unlike
	 * the dotted MESSAGE_ keys above.
	 */
	public static final String MESSAGE_CONNECTIONS_NOT_ALLOWED_IN_PID = "MESSAGE_CONNECTIONS_NOT_ALLOWED_IN_PID";
	public static final String MESSAGE_EQUIPMENTS_NOT_ALLOWED_IN_PID = "MESSAGE_EQUIPMENTS_NOT_ALLOWED_IN_PID";
	public static final String MESSAGE_SELECT_VALID_SYMBOL_FOR_CONNECTION = "MESSAGE_SELECT_VALID_SYMBOL_FOR_CONNECTION";
	public static final String MESSAGE_SELECT_VALID_TARGET_SYMBOL_FOR_CONNECTION = "MESSAGE_SELECT_VALID_TARGET_SYMBOL_FOR_CONNECTION";
	public static final String MESSAGE_SELECT_VALID_PORT_FOR_CONNECTION = "MESSAGE_SELECT_VALID_PORT_FOR_CONNECTION";
	public static final String MESSAGE_DRAG_NOT_ALLOWED = "MESSAGE_DRAG_NOT_ALLOWED";
	public static final String MESSAGE_DUPLICATE_DRAG_NOT_ALLOWED = "MESSAGE_DUPLICATE_DRAG_NOT_ALLOWED";
	public static final String MESSAGE_DRAG_FROM_TREE_ALLOWED_IN_PID = "MESSAGE_DRAG_FROM_TREE_ALLOWED_IN_PID";
	
	/**
	 * Keys come in base and _FOR pairs, here and in the RELEASE_, ARCHIVE_ and UPDATE_ groups
	 * further down.
	 */
	public static final String USER_CANCELLED_OPERATION="USER_CANCELLED_OPERATION";
	public static final String USER_CANCELLED_OPERATION_FOR="USER_CANCELLED_OPERATION_FOR";

	public static final String PROGRESS_DIALOG_TITLE = "PROGRESS_DIALOG_TITLE";
	
	public static final String RETRIEVING_DIAGRAM_FROM_SERVER = "RETRIEVING_DIAGRAM_FROM_SERVER";
	public static final String ACCESSING_SERVER = "ACCESSING_SERVER";
	public static final String CREATING_PROJECT = "CREATING_PROJECT";
	public static final String PROCESSING_DOCUMENT = "PROCESSING_DOCUMENT";
	public static final String DONE = "DONE";
	
	public static final String SAVING_DIAGRAM_TO_SERVER = "SAVING_DIAGRAM_TO_SERVER";
	public static final String SAVING_DIAGRAM = "SAVING_DIAGRAM";
	public static final String UPDATING_SUBSCRIPTIONS = "UPDATING_SUBSCRIPTIONS";
	
	public static final String ADDING_SUBSCRIPTION_FOR = "ADDING_SUBSCRIPTION_FOR";
	public static final String REMOVING_SUBSCRIPTION_FOR = "REMOVING_SUBSCRIPTION_FOR";
	public static final String MEASUREMENT_SUBSCRIPTION_FOR = "MEASUREMENT_SUBSCRIPTION_FOR";
	
	public static final String RETRIEVING_DATA_FROM_SERVER = "RETRIEVING_DATA_FROM_SERVER";
	public static final String BUILDING_RSM_TREE = "BUILDING_RSM_TREE";
	public static final String INIT_RSM_DATA = "INIT_RSM_DATA";
	
	
	
	/**
	 * UPDATE_USER_PROPERTY_FOR and DUMP_CONNECTIVITY_DIAGRAM_FOR have their base keys,
	 * UPDATE_USER_PROPERTY and DUMP_CONNECTIVITY_DIAGRAM, declared further down rather than beside
	 * them.
	 */
	public static final String UPDATE_USER_PROPERTY_FOR = "UPDATE_USER_PROPERTY_FOR";
	public static final String DUMP_CONNECTIVITY_DIAGRAM_FOR = "DUMP_CONNECTIVITY_DIAGRAM_FOR";
	public static final String EDIT_CONNECTIVITY_COMMAND = "EDIT_CONNECTIVITY_COMMAND";
	public static final String RETRIEVE_CD_FROM_SERVER = "RETRIEVE_CD_FROM_SERVER";
	public static final String SELECT_CD_FOR_EDIT = "SELECT_CD_FOR_EDIT";
	
	public static final String RETRIEVE_PNID_DOCUMENT = "RETRIEVE_PNID_DOCUMENT";
	public static final String RELEASE_PNID = "RELEASE_PNID";
	public static final String RELEASE_PNID_FOR = "RELEASE_PNID_FOR";
	
	public static final String ARCHIVE_PNID = "ARCHIVE_PNID";
	public static final String ARCHIVE_PNID_FOR = "ARCHIVE_PNID_FOR";
	
	public static final String UPDATE_ROLE_PROPERTY = "UPDATE_ROLE_PROPERTY";
	public static final String UPDATE_ROLE_PROPERTY_FOR = "UPDATE_ROLE_PROPERTY_FOR";
	
	public static final String ARCHIVE_CONNECTIVITY_DIAGRAM = "ARCHIVE_CONNECTIVITY_DIAGRAM";
	public static final String ARCHIVE_CONNECTIVITY_DIAGRAM_FOR = "ARCHIVE_CONNECTIVITY_DIAGRAM_FOR";
	public static final String DUMP_CONNECTIVITY_DIAGRAM = "DUMP_CONNECTIVITY_DIAGRAM";
	public static final String UPDATE_USER_PROPERTY = "UPDATE_USER_PROPERTY";
	
	public static final String CLEAN_ALL_MEASUREMENTS = "CLEAN_ALL_MEASUREMENTS";
	public static final String UNSUBSCRIBE_FROM_MEASUREMENT = "UNSUBSCRIBE_FROM_MEASUREMENT";
	
	/**
	 * Dotted keys again. The two document keys differ only in their trailing digit:
	 * "OPEN.DOCUMENT.ERROR1" for DOCUMENT_NODATA_ERROR and "OPEN.DOCUMENT.ERROR2" for
	 * DOCUMENT_OPEN_ERROR, so the digit, not the name, selects the entry.
	 */
	public static final String ERROR_MESSAGE ="ERROR.MESSAGE";
	public static final String DOCUMENT_NODATA_ERROR = "OPEN.DOCUMENT.ERROR1";
	public static final String DOCUMENT_OPEN_ERROR ="OPEN.DOCUMENT.ERROR2";
	public static final String SAVE_DIAGRAM = "SAVE_DIAGRAM";
	public static final String OPEN_DIAGRAM = "OPEN_DIAGRAM";
	public static final String FAILED_TO_LOAD_DASHBOARD_STYLESHEET = "FAILED_TO_LOAD_DASHBOARD_STYLESHEET";
	
	/**
	 * Starts with '/', like the archive paths, so a class-relative resource lookup resolves it
	 * from the classpath root.
	 */
	public static final String DASHBOARD_STYLESHEET_FILE = "/resources/iifdashboard.css";
	public static final String MORE_DATA_KEY = "TREE.NODE.MORE.DATA";
	
	/**
	 * Most values here equal their names, but not all: DRAG_ELEMENT_ERROR holds
	 * "DRAG_ELEMENT_FROM_TREE_ERROR", FIND_NODE_ERROR holds "FIND_TREE_NODE_ERROR", DND_ERROR
	 * holds "DRAG_DROP_ERROR", and DELETE_PROPERTY_BY_USER_ERROR holds "DELETE_PROPERTY_BY_USER".
	 */
	public static final String PARSE_DOUBLE_ERROR = "PARSE_DOUBLE_ERROR";
	public static final String DRAG_ELEMENT_ERROR = "DRAG_ELEMENT_FROM_TREE_ERROR";
	public static final String ClOSE_JMS_CONNECTION_ERROR = "ClOSE_JMS_CONNECTION_ERROR";
	public static final String FIND_NODE_ERROR = "FIND_TREE_NODE_ERROR";
	public static final String START_ACK_SENDER_ERROR = "START_ACK_SENDER_ERROR";
	public static final String GET_NETWORK_IP_ERROR = "GET_NETWORK_IP_ERROR";
	public static final String CREATE_SUBSCRIBER_ERROR = "CREATE_SUBSCRIBER_ERROR";
	public static final String SET_URL_ERROR = "SET_URL_ERROR";
	public static final String GET_CONNECTION_LIST_ERROR = "GET_CONNECTION_LIST_ERROR";
	public static final String GET_SYMBOL_ICON_ERROR = "GET_SYMBOL_ICON_ERROR";
	public static final String GET_PALETTE_SYMBOL_ERROR = "GET_PALETTE_SYMBOL_ERROR";
	public static final String GET_PNID_DOCS_ERROR = "GET_PNID_DOCS_ERROR";
	public static final String DND_ERROR = "DRAG_DROP_ERROR";
	public static final String UPDATE_TREE_DATA_ERROR = "UPDATE_TREE_DATA_ERROR";
	public static final String RENDER_RSM_TREE_ERROR = "RENDER_RSM_TREE_ERROR";
	public static final String SAVE_CONNECTIVITY_DIAGRAM_ERROR = "SAVE_CONNECTIVITY_DIAGRAM_ERROR";
	public static final String CREATE_CONNECTIVITY_DIAGRAM_ERROR = "CREATE_CONNECTIVITY_DIAGRAM_ERROR";
	public static final String FIND_CONNECTIVITY_DIAGRAMS_ERROR = "FIND_CONNECTIVITY_DIAGRAMS_ERROR";
	public static final String GET_CONNECTIVITY_DIAGRAM_ERROR = "GET_CONNECTIVITY_DIAGRAM_ERROR";
	public static final String DUMP_CONNECTIVITY_DIAGRAM_ERROR = "DUMP_CONNECTIVITY_DIAGRAM_ERROR";
	public static final String CONNECT_TOPIC_SPACE_ERROR = "CONNECT_TOPIC_SPACE_ERROR";
	public static final String ON_MESSAGEG_ERROR = "ON_MESSAGEG_ERROR";
	public static final String PNID_CALL_ERROR = "PNID_CALL_ERROR";
	public static final String OBJECT_CALL_ERROR = "OBJECT_CALL_ERROR";
	public static final String FIND_PROPERTIES_ERROR = "FIND_PROPERTIES_ERROR";
	public static final String FIND_PROPERTIES_BY_USER_ERROR = "FIND_PROPERTIES_BY_USER_ERROR";
	public static final String DELETE_PROPERTY_BY_USER_ERROR = "DELETE_PROPERTY_BY_USER";
	public static final String UPDATE_USER_PROPERTY_ERROR = "UPDATE_USER_PROPERTY_ERROR";
	public static final String CREATE_USER_PROPERTY_ERROR = "CREATE_USER_PROPERTY_ERROR";
	public static final String UPDATE_PROPERTY_ERROR = "UPDATE_PROPERTY_ERROR";
	public static final String CREATE_PROPERTY_ERROR = "CREATE_PROPERTY_ERROR";
	public static final String FIND_PROPERTY_BY_CATEGORY_ERROR = "FIND_PROPERTY_BY_CATEGORY_ERROR";
	public static final String DELETE_PROPERTY_ERROR = "DELETE_PROPERTY_ERROR";
	public static final String GET_CATEGORY_LIST_ERROR = "GET_CATEGORY_LIST_ERROR";
	public static final String ACK_SUBSCRIPTION_ERROR = "ACK_SUBSCRIPTION_ERROR";
	public static final String INVALID_VERSOIN_NUM = "INVALID_VERSOIN_NUM";
	public static final String CREATE_PNID_REQ_ERROR = "CREATE_PNID_REQ_ERROR";
	public static final String SAVE_PNID_REQ_ERROR = "SAVE_PNID_REQ_ERROR";
	public static final String URL_CALL_ERROR = "URL_CALL_ERROR";
	public static final String ADD_SYMBOL_ERROR = "ADD_SYMBOL_ERROR";
	public static final String GET_PROPERTY_ERROR = "GET_PROPERTY_ERROR";
	public static final String SAVE_DIAGRAM_ERROR = "SAVE_DIAGRAM_ERROR";
	public static final String CLASS_NOT_FOUND_ERROR = "CLASS_NOT_FOUND_ERROR";
	public static final String ILLEGAL_ACCESS_ERROR = "ILLEGAL_ACCESS_ERROR";
	public static final String CLASS_INSTANCE_ERROR = "CLASS_INSTANCE_ERROR";
	public static final String HANDLE_MEASUREMENT_ERROR = "HANDLE_MEASUREMENT_ERROR";
	public static final String GET_SUBTREE_ERROR = "GET_SUBTREE_ERROR";
	public static final String ERROR_FINDING_EXISTING_CONNECTION= "ERROR_FINDING_EXISTING_CONNECTION" ; 
	public static final String EQUIPMENT_NOT_LOADED="EQUIPMENT_NOT_LOADED";


}
