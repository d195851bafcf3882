/*
 * Gathers the string, number and array values shared across the studio package into one interface,
 * so any class that implements it or imports it statically can use the names without
 * qualification. Every field is public, static and final whether or not the modifiers are written,
 * because interface fields always are. The String, int and float fields with literal initializers
 * are compile-time constants that the compiler copies into each class that reads them, so a
 * changed value takes effect there only after those classes are recompiled. The array fields are
 * created when the interface is initialized, and the two column-name arrays call
 * Messages.getMessage at that moment, so their text is fixed from then on.
 */
package com.ibm.frameworks.industrial.studio;

/**
 * Declares no methods, only values: symbol identifiers and parameter names, resource paths, dialog
 * labels and upper-case key strings.
 */
public interface Constants {
	
	/**
	 * Each $NON-NLS-n$ tag is an Eclipse marker that exempts the n-th string literal on its line
	 * from externalization checks, which is why lines holding two literals carry both -1 and -2.
	 */
	public static final String EMPTY_STRING = ""; //$NON-NLS-1$
	
	public static final int PORT_MIN_SIZE=10;	
		
	public static final String CHART_SYMBOL_ID="ChartMeasurementValues"; //$NON-NLS-1$

	/**
	 * The SYMBOL_PARAMETER_ values are camel-case names, and String.equals is case-sensitive, so
	 * "updateOnEvent" and "updateonevent" count as different names; keep the casing exactly as
	 * written.
	 */
	public static final String SYMBOL_PARAMETER_UPDATE_ON_EVENT ="updateOnEvent"; //$NON-NLS-1$

	public static final String SYMBOL_PARAMETER_MONITORED_VALUE ="value"; //$NON-NLS-1$	

	public static final String SYMBOL_PARAMETER_KPI_INSTANCE_URI ="kpiInstanceURI"; //$NON-NLS-1$	

	public static final String SYMBOL_PARAMETER_KPI_OWNER_ID ="kpiOwnerId"; //$NON-NLS-1$	

	public static final String KPIINSTANCE_SYMBOL_ID="KPIInstance"; //$NON-NLS-1$
	
	public static final String KPI_TEMPLATE_SELECTED="KPI_TEMPLATE_SELECTED"; //$NON-NLS-1$
	
	public static final String DRAGGED_MEASUREMENT_KEY="draggedMeasurements"; //$NON-NLS-1$
	
	public static final String FROM_COMPOSITE_PIN = "FromCompositePin"; //$NON-NLS-1$
	
	public static final String TO_COMPOSITE_PIN = "ToCompositePin"; //$NON-NLS-1$
	
	/**
	 * Neither prefix begins with the other, because "port_in_" and "port_out_" differ at their
	 * sixth character, so a startsWith test for one never matches a name built from the other.
	 */
	public static final String PORT_IN_PREFIX = "port_in_"; //$NON-NLS-1$
	
	public static final String PORT_OUT_PREFIX = "port_out_"; //$NON-NLS-1$
	
	/**
	 * The value reads isPNIDDiagram, while the constant name says PID, so a text search for the
	 * value finds it under the PNID spelling.
	 */
	public static final String IS_PID_PROPERTY = "isPNIDDiagram"; //$NON-NLS-1$
	
	public static final String DASHBOARD_NAME="DashboardName"; //$NON-NLS-1$
	
	public static final String PALETTE_PANE_IMAGE = "images/psheet.gif"; //$NON-NLS-1$
	
	public static final String OVERVIEW_PANE_IMAGE = "images/overview.gif"; //$NON-NLS-1$
	
	/**
	 * These are bare file names with no directory part, unlike the slash-led rule-archive and
	 * stylesheet paths below.
	 */
	public static final String UI_CONFIG_FILE="config.properties"; //$NON-NLS-1$
	
	public static final String LOG_CONFIG_FILE="Logger.properties"; //$NON-NLS-1$
	
	/**
	 * The f suffix makes the literal a float; a plain 0.5 is a double and could not be assigned to
	 * a float field without a cast.
	 */
	public static final float DEFAULT_POSITION = 0.5f;
	
	/**
	 * The leading slash is part of the value, as in DASHBOARD_STYLESHEET_FILE; when such a path is
	 * passed to Class.getResource, a leading slash resolves it from the classpath root rather than
	 * from the calling class's package.
	 */
	public static final String UI_RULESET_ARCHIVE_FILE_PATH = "/rules/IndFrwksVizUiRules.jar"; //$NON-NLS-1$
	
	public static final String TREE_RULESET_ARCHIVE_FILE_PATH = "/rules/IndFrwksVizTreeRules.jar"; //$NON-NLS-1$
	
	public static final String PALETTE_PROPERTIES_FILE_NAME = "palette.properties"; //$NON-NLS-1$
	
	public static final String PALETTE_RESOURCE_FILE_NAME = "palette.xml"; //$NON-NLS-1$
	
	/**
	 * The trailing slash lets a file name be appended directly: PALETTE_IMAGES_FOLDER_NAME +
	 * "overview.gif" gives "images/overview.gif", the same text as OVERVIEW_PANE_IMAGE, although
	 * that constant is written as its own literal.
	 */
	public static final String PALETTE_IMAGES_FOLDER_NAME = "images/"; //$NON-NLS-1$
		
	public static final String RULESET_PARAMETER_UI_RULE = "equipment"; //$NON-NLS-1$
	
	public static final String RULESET_PARAMETER_TREE_RULE = "treenode"; //$NON-NLS-1$
	
	public static final String SYMBOL_PROPERTY_TYPE_NAME = "type"; //$NON-NLS-1$
	
	public static final String SYMBOL_PARAMETER_LABEL_NAME = "label"; //$NON-NLS-1$
	
	public static final String SYMBOL_PARAMETER_LEGACY_TO_CONN_URI_NAME = "legacyToConnURI"; //$NON-NLS-1$
	
	public static final String SYMBOL_PARAMETER_LEGACY_FROM_CONN_URI_NAME = "legacyFromConnURI"; //$NON-NLS-1$
	
	public static final String SYMBOL_PARAMETER_RSMID_NAME = "rsmid"; //$NON-NLS-1$
	
	public static final String DEFAULT_MEASUREMENT_UNIT_TYPE = "SI"; //$NON-NLS-1$
	
	/**
	 * The prefix "Connections." matches SYMBOL_TEE_PATH, and the suffix "data" equals
	 * SYMBOL_DATA_ID, but this value is a separate literal, so editing either of those constants
	 * does not change it.
	 */
	public static final String DEFAULT_CONNECTION_ID = "Connections.data"; //$NON-NLS-1$
	
	public static final String HUMAN_PRESENTABLE_NAME = "Dashboard Symbol"; //$NON-NLS-1$
	
	/**
	 * UNDERSCORE and COMMA are Strings, not chars, so they can join values with + and serve as
	 * String.split patterns; neither character has a special meaning in a regular expression, so
	 * split(COMMA) splits on every literal comma.
	 */
	public static final String UNDERSCORE = "_"; //$NON-NLS-1$
	
	/**
	 * The value ends in a period, so anything appended with + forms a dotted name; for example,
	 * CONNECTION_TYPE + "capillary" is "ConnectionType.capillary".
	 */
	public static final String CONNECTION_TYPE = "ConnectionType."; //$NON-NLS-1$
	
	public static final String COMMA = ","; //$NON-NLS-1$
	
	/**
	 * This is the only lower-case symbol id here; the others, such as "Tee", "EPT" and
	 * "Transmitter", are capitalized, and equals would not match them under a different case.
	 */
	public static final String SYMBOL_MONITOR_ID="monitor"; //$NON-NLS-1$
	
	public static final String SYMBOL_TEE_ID = "Tee";  //$NON-NLS-1$
	
	/**
	 * Both operands are constants, so the concatenation is folded at compile time into the
	 * constant "Connections.Tee", and editing SYMBOL_TEE_ID changes this path as well.
	 */
	public static final String SYMBOL_TEE_PATH = "Connections."+SYMBOL_TEE_ID; //$NON-NLS-1$
	
	/**
	 * This path and EMPTY_SYMBOL_PATH follow the same dotted "category.id" pattern as
	 * SYMBOL_TEE_PATH, but they are plain literals; "Measurement" here equals
	 * MEASUREMENT_SYMBOL_ID without referring to it, so renaming that id leaves this path
	 * unchanged.
	 */
	public static final String SYMBOL_MEASUREMENT_PATH = "Symbols.Measurement"; //$NON-NLS-1$
	
	/**
	 * The entries are lower case, and any equals-based membership test is case-sensitive, so
	 * "Capillary" would not match.
	 */
	public static final String[] CONNECTIONS_FOR_BLUE_HIGHLIGHED_PORT = {"minorprocess", "capillary"}; //$NON-NLS-1$ //$NON-NLS-2$
	
	/**
	 * The entries repeat the literals of TRANSMITTER_SYMBOL_ID and ANALYZER_SYMBOL_ID instead of
	 * referring to those fields, so the array and the fields must be kept in step by hand.
	 */
	public static final String[] SYMBOLS_SHOW_MEASUREMENTS = {"Transmitter", "Analyzer"}; //$NON-NLS-1$ //$NON-NLS-2$
	
	public static final int HIGHLIGHT_PORT_IMAGE_AREA = 14; 
			
	public static final String SYMBOL_PARAMETER_MEASUREMENTS="measurements"; //$NON-NLS-1$
	
	public static final String SYMBOL_PARAMETER_KPI_UOM="unitOfMeasurement"; //$NON-NLS-1$
	
	public static final String EPT_SYMBOL_ID="EPT"; //$NON-NLS-1$
	
	public static final String MEASUREMENT_SYMBOL_ID="Measurement"; //$NON-NLS-1$
	
	public static final String TRANSMITTER_SYMBOL_ID="Transmitter"; //$NON-NLS-1$
	
	public static final String ANALYZER_SYMBOL_ID="Analyzer"; //$NON-NLS-1$
	
	public static final String EMPTY_SYMBOL_PATH="Symbols.Empty"; //$NON-NLS-1$
	
	public static final String SYMBOL_PARAMETER_CONNECTIONS="connections"; //$NON-NLS-1$
	
	/**
	 * These three titles are literal English text marked NON-NLS, so they appear as written in
	 * every locale, unlike the column names at the end, which go through Messages.getMessage.
	 */
	public static final String WARN_DIALOG_TITLE="Operation Warning"; //$NON-NLS-1$
	
	public static final String CONNECTION_BUTTON_TITLE="Connected Equipment"; //$NON-NLS-1$
	
	public static final String MEASUREMENT_BUTTON_TITLE="Measurements"; //$NON-NLS-1$
	
	public static final String ACTION_COMMAND_TEXT = "RSM"; //$NON-NLS-1$
	
	public static final String HIDDEN_PALETTE_NAME="Hidden"; //$NON-NLS-1$
	
	public static final String EQUIPMENT_PALETTE_NAME="Equipment"; //$NON-NLS-1$
	
	/**
	 * The option arrays are declared Object[] rather than String[], so they fit any parameter that
	 * takes an Object array; each holds String entries.
	 */
	public static final Object[] OK_DIALOG_OPTION = {"OK"}; //$NON-NLS-1$
			
	/**
	 * optionsForPID and optionsForMM have equal contents but are separate array objects, so == and
	 * the arrays' own equals both return false between them, while Arrays.equals returns true.
	 */
	public static final Object[] optionsForPID = {"Yes", "No"};  //$NON-NLS-1$//$NON-NLS-2$
	
	public static final Object[] optionsForMM = {"Yes", "No"}; //$NON-NLS-1$ //$NON-NLS-2$
	
	public static final Object[] optionsForClose = {"Save", "No"}; //$NON-NLS-1$ //$NON-NLS-2$
	
	public static final String DEFAULT_MEASUREMENT_TYPE="Pressure"; //$NON-NLS-1$
	
	/**
	 * Both values are simple class names with no package part, so they match only a simple name;
	 * compared against a fully qualified class name, neither one would match.
	 */
	public static final String LINK_SYMBOL_CLASS_NAME="LinkSymbol"; //$NON-NLS-1$
	
	public static final String NODE_SYMBOL_CLASS_NAME="Symbol"; //$NON-NLS-1$
			
	/**
	 * The value is the name of the AWT desktop property that holds the move-no-drop drag cursor,
	 * which is read through Toolkit.getDesktopProperty.
	 */
	public static final String NO_SMOKING_CURSOR_PROPERTY="DnD.Cursor.MoveNoDrop"; //$NON-NLS-1$
	
	/**
	 * The four palette folders are slash-separated paths with no leading slash and a trailing
	 * slash, so a file name can follow directly; for example, PALETTE_EQUIPMENT_URL +
	 * PALETTE_RESOURCE_FILE_NAME ends in "palettes/equipment/palette.xml".
	 */
	public static final String PALETTE_CONNECTION_URL = "com/ibm/frameworks/industrial/studio/palettes/connections/"; //$NON-NLS-1$
	
	public static final String PALETTE_EQUIPMENT_URL = "com/ibm/frameworks/industrial/studio/palettes/equipment/"; //$NON-NLS-1$
	
	public static final String PALETTE_BASE_URL = "com/ibm/frameworks/industrial/studio/palettes/base/"; //$NON-NLS-1$
	
	public static final String PALETTE_HIDDEN_URL = "com/ibm/frameworks/industrial/studio/palettes/hidden/"; //$NON-NLS-1$
	
	/**
	 * This folder lies under a different root from the four above it, so a path built from it
	 * shares no leading segment with theirs.
	 */
	public static final String PALETTE_KPI_URL = "ilog/views/palettes/kpiPalette/"; //$NON-NLS-1$
	
	/**
	 * Most values from here to the end are upper-case keys in two styles, dotted like
	 * SYMBOL.FIND.FAIL and underscored like USER_CANCELLED_OPERATION; the style is part of the
	 * value and must be matched as written, and some keys mix both, such as
	 * CONNECTION.TYPE_VALIDATION.FAIL.
	 */
	public static final String DIAGRAM_TITLE_KEY = "CONNECTIVITY.DIAGRAM.TITLE"; //$NON-NLS-1$
	
	public static final String DELETED_CONNECTION_KEY="deletedConnections"; //$NON-NLS-1$
	
	public static final String PALETTE_PANE_TITLE_KEY="Dashboard.Palette.Panel.Title"; //$NON-NLS-1$
	
	public static final String OVERVIEW_PANE_TITLE_KEY="Dashboard.Overview.Panel.Title"; //$NON-NLS-1$
	
	public static final String PROPERTY_SHEET_PANE_TITLE_KEY="Dashboard.PropertyPanel.Title"; //$NON-NLS-1$
	
	public static final String DASHBOARD_EDITOR_TITLE_KEY="Dashboard.eidtor.title"; //$NON-NLS-1$
			
	public static final String CONNECTION_SEMENATICS_PROPERTY_KEY="ui.semantics.enabled"; //$NON-NLS-1$
			
	public static final String MESSAGE_SYMBOL_FIND_FAIL_KEY ="SYMBOL.FIND.FAIL"; //$NON-NLS-1$
	
	public static final String MESSAGE_CREATE_CONNECTION_AUTO_FAIL_KEY ="CREATE.CONNECTION.AUTO.FAIL"; //$NON-NLS-1$
	
	public static final String MESSAGE_PALEETE_LOAD_FAIL_KEY ="PALEETE.LOAD.FAIL"; //$NON-NLS-1$
	
	public static final String MESSAGE_INTROSPECTION_ERROR_KEY = "INTROSPECTION.ERROR"; //$NON-NLS-1$
	
	public static final String MESSAGE_SYMBOL_ICON_RETRIEVE_FAIL_KEY = "SYMBOL.ICON.RETRIEVE.FAIL"; //$NON-NLS-1$
	
	public static final String MESSAGE_RULESET_LOAD_FAIL_KEY = "RULESET.LOAD.FAIL"; //$NON-NLS-1$
	
	public static final String MESSAGE_IOSTREAM_CLOSE_FAIL_KEY = "IOSTREAM.CLOSE.FAIL"; //$NON-NLS-1$
	
	public static final String MESSAGE_RULESET_PARSE_FAIL_KEY = "RULESET.PARSE.FAIL"; //$NON-NLS-1$
	
	public static final String MESSAGE_RULESET_IO_OPERATION_KEY = "RULESET.IO.OPERATION"; //$NON-NLS-1$
	
	public static final String MESSAGE_TARGET_NODE_CHECK_FAIL = "TARGET.NODE.CHECK.FAIL"; //$NON-NLS-1$
	
	public static final String MESSAGE_SOURCE_NODE_CHECK_FAIL = "SOURCE.NODE.CHECK.FAIL"; //$NON-NLS-1$
	
	public static final String MESSAGE_REPEATED_INSTANCE_CHECK_KEY = "REPEATED.INSTANCE.CHECK"; //$NON-NLS-1$
	
	public static final String MESSAGE_CONNECTION_DELETE_PID_WARN_KEY = "CONNECTION.DELETE.PID.WARN"; //$NON-NLS-1$
	
	public static final String MESSAGE_SYMBOL_DELELE_WARN_KEY = "SYMBOL.DELELE.WARN"; //$NON-NLS-1$
	
	public static final String MESSAGE_CONNECTED_EQUIPMENT_CREATION_KEY = "CONNECTED_EQUIPMENT_CREATION"; //$NON-NLS-1$
	
	public static final String MESSAGE_REPEATED_SYMBOL_CHECK_KEY = "REPEATED.SYMBOL.CHECK"; //$NON-NLS-1$
	
	public static final String MESSAGE_REPEATED_MEASUREMENT_CHECK_KEY = "REPEATED.MEASUREMENT.CHECK"; //$NON-NLS-1$
	
	public static final String MESSAGE_REPEATED_CONNECTION_CHECK_KEY = "REPEATED.CONNECTION.CHECK"; //$NON-NLS-1$	
	
	public static final String MESSAGE_CONNECTION_DELETE_MM_WARN_KEY = "CONNECTION.DELETE.MM.WARN"; //$NON-NLS-1$

	public static final String MESSAGE_CONNECTIONS_UPDATE_TO_EPT_FAIL = "CONNECTIONS.UPDATE.TO.EPT.FAIL"; //$NON-NLS-1$
	
	public static final String MESSAGE_UICONFIG_LOAD_FAIL_KEY= "UICONFIG.LOAD.FAIL"; //$NON-NLS-1$
	
	public static final String MESSAGE_SECURITY_ERROR_VALUE_KEY = "SECURITY.ERROR.VALUE"; //$NON-NLS-1$
	
	public static final String MESSAGE_LOGCONFIG_LOAD_FAIL_KEY = "LOGCONFIG.LOAD.FAIL"; //$NON-NLS-1$
	
	public static final String MESSAGE_DASHBOARD_LOAD_FAIL_KEY ="DASHBOARD.LOAD.FAIL"; //$NON-NLS-1$
	
	public static final String MESSAGE_SAVE_DIAGRAM_FAIL_KEY ="SAVE.DIAGRAM.FAIL"; //$NON-NLS-1$
	
	public static final String MESSAGE_MEASUREMENT_TYPE_RETRIEVAL_FAIL_KEY = "MEASUREMENT.TYPE.RETRIEVAL.FAIL"; //$NON-NLS-1$
	
	public static final String MESSAGE_UOM_LIST_RETRIEVAL_FAIL_KEY = "UOM.LIST.RETRIEVAL.FAIL"; //$NON-NLS-1$
	
	public static final String MESSAGE_MEASUREMENT_FOUND_FAIL_KEY = "MEASUREMENT.FOUND.FAIL"; //$NON-NLS-1$
	
	public static final String MESSAGE_CONVERT_MEASUREMENT_VALUE_FAIL = "CONVERT.MEASUREMENT.VALUE.FAIL"; //$NON-NLS-1$
	
	/**
	 * The value joins RSM and TREE into one dotted segment, "RSMTREE.LOAD.FAIL", unlike the
	 * constant name; MESSAGE_KPI_TREE_LOAD_FAIL_KEY at the end follows the same joined form.
	 */
	public static final String MESSAGE_RSM_TREE_LOAD_FAIL_KEY = "RSMTREE.LOAD.FAIL"; //$NON-NLS-1$
	
	public static final String MESSAGE_SYMBOL_CREATE_FAIL_KEY = "SYMBOL.CREATE.FAIL"; //$NON-NLS-1$
	
	public static final String MESSAGE_TRANSFERRABLE_DATA_RETRIEVAL_FAIL ="TRANSFERRABLE.DATA.RETRIEVAL.FAIL"; //$NON-NLS-1$
	
	public static final String MESSAGE_FORBID_REPEATED_SYMBOL_FAIL_KEY = "FORBID.REPEATED.SYMBOL.FAIL"; //$NON-NLS-1$
	
	public static final String MESSAGE_LINK_PROPERTY_RETRIEVE_FAIL_KEY ="LINK.PROPERTY.RETRIEVE.FAIL"; //$NON-NLS-1$
	
	public static final String MESSAGE_SYMBOL_PARAMETER_RETRIEVE_FAIL_KEY = "SYMBOL.PARAMETER.RETRIEVE.FAIL"; //$NON-NLS-1$
	
	public static final String MESSAGE_EPT_ICON_RETRIEVE_FAIL_KEY = "EPT.ICON.RETRIEVE.FAIL"; //$NON-NLS-1$
	
	public static final String MESSAGE_TARGET_SYMBOL_VALIDATION_FAIL_KEY ="TARGET.SYMBOL.VALIDATION.FAIL"; //$NON-NLS-1$
	
	public static final String MESSAGE_CONNECTION_TYPE_VALIDATION_FAIL_KEY ="CONNECTION.TYPE_VALIDATION.FAIL"; //$NON-NLS-1$
	
	public static final String MESSAGE_EPT_CONNECTION_CHECK_FAIL = "EPT.CONNECTION.CHECK.FAIL"; //$NON-NLS-1$
	
	/**
	 * Unlike most dotted MESSAGE_ keys in this group, this value and the next one use underscores
	 * throughout.
	 */
	public static final String MESSAGE_CONNECTION_TO_PORT_VALIDATION_FAILT_KEY = "CONNECTION_TO_PORT_VALIDATION_FAIL"; //$NON-NLS-1$
	
	public static final String MESSAGE_CONNECTION_TO_SYMBOL_VALIDATION_FAIL_KEY ="CONNECTION_TO_SYMBOL_VALIDATION_FAIL"; //$NON-NLS-1$
	
	public static final String MESSAGE_EMPTY_SYMBOL_RETRIEVE_FAIL_KEY = "EMPTY.SYMBOL.RETRIEVE.FAIL"; //$NON-NLS-1$
	
	public static final String MESSAGE_DATA_FLAVOR_SUPPORTED_FAIL_KEY = "DATA.FLAVOR.SUPPORTED.FAIL"; //$NON-NLS-1$
	
	public static final String MESSAGE_SAVE_MODIFIED_DIALOG_KEY ="SAVE.MODIFIED.DIALOG"; //$NON-NLS-1$
	
	public static final String MESSAGE_IO_EXCEPTION_KEY ="IO.EXCEPTION"; //$NON-NLS-1$
	
	/**
	 * From here the values equal their constant names, MESSAGE_ prefix included, whereas the
	 * dotted MESSAGE_ values above leave that prefix out.
	 */
	public static final String MESSAGE_CONNECTIONS_NOT_ALLOWED_IN_PID ="MESSAGE_CONNECTIONS_NOT_ALLOWED_IN_PID"; //$NON-NLS-1$
	
	public static final String MESSAGE_EQUIPMENTS_NOT_ALLOWED_IN_PID ="MESSAGE_EQUIPMENTS_NOT_ALLOWED_IN_PID"; //$NON-NLS-1$
	
	public static final String MESSAGE_SELECT_VALID_SYMBOL_FOR_CONNECTION = "MESSAGE_SELECT_VALID_SYMBOL_FOR_CONNECTION"; //$NON-NLS-1$
	
	public static final String MESSAGE_SELECT_VALID_TARGET_SYMBOL_FOR_CONNECTION = "MESSAGE_SELECT_VALID_TARGET_SYMBOL_FOR_CONNECTION"; //$NON-NLS-1$
	
	public static final String MESSAGE_SELECT_VALID_PORT_FOR_CONNECTION = "MESSAGE_SELECT_VALID_PORT_FOR_CONNECTION"; //$NON-NLS-1$
	
	public static final String MESSAGE_DRAG_NOT_ALLOWED = "MESSAGE_DRAG_NOT_ALLOWED"; //$NON-NLS-1$
	
	public static final String MESSAGE_DUPLICATE_DRAG_NOT_ALLOWED = "MESSAGE_DUPLICATE_DRAG_NOT_ALLOWED"; //$NON-NLS-1$
	
	public static final String MESSAGE_DRAG_FROM_TREE_ALLOWED_IN_PID = "MESSAGE_DRAG_FROM_TREE_ALLOWED_IN_PID"; //$NON-NLS-1$
	
	/**
	 * Each value from here down to UNSUBSCRIBE_FROM_MEASUREMENT is identical to its constant's
	 * name; pairs such as RELEASE_PNID and RELEASE_PNID_FOR are independent values, and neither is
	 * derived from the other.
	 */
	public static final String USER_CANCELLED_OPERATION="USER_CANCELLED_OPERATION"; //$NON-NLS-1$
	
	public static final String USER_CANCELLED_OPERATION_FOR="USER_CANCELLED_OPERATION_FOR"; //$NON-NLS-1$
	
	public static final String PROGRESS_DIALOG_TITLE="PROGRESS_DIALOG_TITLE"; //$NON-NLS-1$
	
	public static final String RETRIEVING_DIAGRAM_FROM_SERVER="RETRIEVING_DIAGRAM_FROM_SERVER"; //$NON-NLS-1$
	
	public static final String ACCESSING_SERVER="ACCESSING_SERVER"; //$NON-NLS-1$
	
	public static final String CREATING_PROJECT="CREATING_PROJECT"; //$NON-NLS-1$
	
	public static final String PROCESSING_DOCUMENT="PROCESSING_DOCUMENT"; //$NON-NLS-1$
	
	public static final String DONE="DONE"; //$NON-NLS-1$
	
	public static final String SAVING_DIAGRAM_TO_SERVER="SAVING_DIAGRAM_TO_SERVER"; //$NON-NLS-1$
	
	public static final String SAVING_DIAGRAM="SAVING_DIAGRAM"; //$NON-NLS-1$
	
	public static final String UPDATING_SUBSCRIPTIONS="UPDATING_SUBSCRIPTIONS"; //$NON-NLS-1$
	
	public static final String ADDING_SUBSCRIPTION_FOR="ADDING_SUBSCRIPTION_FOR"; //$NON-NLS-1$
	
	public static final String REMOVING_SUBSCRIPTION_FOR="REMOVING_SUBSCRIPTION_FOR"; //$NON-NLS-1$
	
	public static final String MEASUREMENT_SUBSCRIPTION_FOR="MEASUREMENT_SUBSCRIPTION_FOR"; //$NON-NLS-1$
	
	public static final String RETRIEVING_DATA_FROM_SERVER="RETRIEVING_DATA_FROM_SERVER"; //$NON-NLS-1$
	
	public static final String RETRIEVING_KPI_DATA_FROM_SERVER="RETRIEVING_KPI_DATA_FROM_SERVER"; //$NON-NLS-1$
	
	public static final String BUILDING_RSM_TREE="BUILDING_RSM_TREE"; //$NON-NLS-1$
	
	public static final String BUILDING_KPI_TREE = "BUILDING_KPI_TREE"; //$NON-NLS-1$
	
	public static final String INIT_RSM_DATA="INIT_RSM_DATA"; //$NON-NLS-1$

	public static final String INIT_KPI_DATA = "INIT_KPI_DATA"; //$NON-NLS-1$
	
	public static final String UPDATE_USER_PROPERTY_FOR="UPDATE_USER_PROPERTY_FOR"; //$NON-NLS-1$
	
	public static final String DUMP_CONNECTIVITY_DIAGRAM_FOR="DUMP_CONNECTIVITY_DIAGRAM_FOR"; //$NON-NLS-1$
	
	public static final String EDIT_CONNECTIVITY_COMMAND="EDIT_CONNECTIVITY_COMMAND"; //$NON-NLS-1$
	
	public static final String RETRIEVE_CD_FROM_SERVER="RETRIEVE_CD_FROM_SERVER"; //$NON-NLS-1$
	
	public static final String SELECT_CD_FOR_EDIT="SELECT_CD_FOR_EDIT"; //$NON-NLS-1$
	
	public static final String RETRIEVE_PNID_DOCUMENT="RETRIEVE_PNID_DOCUMENT"; //$NON-NLS-1$
	
	public static final String RELEASE_PNID="RELEASE_PNID"; //$NON-NLS-1$
	
	public static final String RELEASE_PNID_FOR="RELEASE_PNID_FOR"; //$NON-NLS-1$
	
	public static final String VIEW_ARCHIVE_PNID="VIEW_ARCHIVE_PNID"; //$NON-NLS-1$
	
	public static final String ARCHIVE_PNID="ARCHIVE_PNID"; //$NON-NLS-1$
	
	public static final String UNARCHIVE_PNID="UNARCHIVE_PNID"; //$NON-NLS-1$
	
	public static final String DELETE_PNID="DELETE_PNID"; //$NON-NLS-1$
	
	public static final String VIEW_ARCHIVE_PNID_FOR="VIEW_ARCHIVE_PNID_FOR"; //$NON-NLS-1$
	
	public static final String ARCHIVE_PNID_FOR="ARCHIVE_PNID_FOR"; //$NON-NLS-1$
	
	public static final String UNARCHIVE_PNID_FOR="UNARCHIVE_PNID_FOR"; //$NON-NLS-1$
	
	public static final String DELETE_PNID_FOR="DELETE_PNID_FOR"; //$NON-NLS-1$
	
	public static final String UPDATE_ROLE_PROPERTY="UPDATE_ROLE_PROPERTY"; //$NON-NLS-1$
	
	public static final String UPDATE_ROLE_PROPERTY_FOR="UPDATE_ROLE_PROPERTY_FOR"; //$NON-NLS-1$
	
	public static final String ARCHIVE_CONNECTIVITY_DIAGRAM="ARCHIVE_CONNECTIVITY_DIAGRAM"; //$NON-NLS-1$
	
	public static final String ARCHIVE_CONNECTIVITY_DIAGRAM_FOR="ARCHIVE_CONNECTIVITY_DIAGRAM_FOR"; //$NON-NLS-1$
	
	public static final String DUMP_CONNECTIVITY_DIAGRAM="DUMP_CONNECTIVITY_DIAGRAM"; //$NON-NLS-1$
	
	public static final String UPDATE_USER_PROPERTY="UPDATE_USER_PROPERTY"; //$NON-NLS-1$
	
	public static final String CLEAN_ALL_MEASUREMENTS="CLEAN_ALL_MEASUREMENTS"; //$NON-NLS-1$
	
	public static final String UNSUBSCRIBE_FROM_MEASUREMENT="UNSUBSCRIBE_FROM_MEASUREMENT"; //$NON-NLS-1$
	
	/**
	 * The value "ERROR.MESSAGE" uses a dot, not the underscore of the constant name.
	 */
	public static final String ERROR_MESSAGE="ERROR.MESSAGE"; //$NON-NLS-1$
	
	/**
	 * The two document-error values differ only in their last character, ERROR1 and ERROR2, and
	 * neither matches its constant's name, so a search by value will not find them by name.
	 */
	public static final String DOCUMENT_NODATA_ERROR="OPEN.DOCUMENT.ERROR1"; //$NON-NLS-1$
	
	public static final String DOCUMENT_OPEN_ERROR="OPEN.DOCUMENT.ERROR2"; //$NON-NLS-1$
	
	public static final String SAVE_DIAGRAM="SAVE_DIAGRAM"; //$NON-NLS-1$
	
	public static final String OPEN_DIAGRAM="OPEN_DIAGRAM"; //$NON-NLS-1$
	
	public static final String FAILED_TO_LOAD_DASHBOARD_STYLESHEET="FAILED_TO_LOAD_DASHBOARD_STYLESHEET"; //$NON-NLS-1$
	
	public static final String DASHBOARD_STYLESHEET_FILE = "/resources/iifdashboard.css"; //$NON-NLS-1$
	
	/**
	 * The value "TREE.NODE.MORE.DATA" has no words in common with the constant name.
	 */
	public static final String MORE_DATA_KEY="TREE.NODE.MORE.DATA"; //$NON-NLS-1$
	
	public static final String PARSE_DOUBLE_ERROR = "PARSE_DOUBLE_ERROR"; //$NON-NLS-1$
	
	/**
	 * The value adds FROM_TREE, which the constant name lacks, and FIND_NODE_ERROR below likewise
	 * carries TREE in its value only.
	 */
	public static final String DRAG_ELEMENT_ERROR= "DRAG_ELEMENT_FROM_TREE_ERROR"; //$NON-NLS-1$
	
	public static final String ClOSE_JMS_CONNECTION_ERROR="ClOSE_JMS_CONNECTION_ERROR"; //$NON-NLS-1$
	
	public static final String FIND_NODE_ERROR="FIND_TREE_NODE_ERROR"; //$NON-NLS-1$
	
	public static final String START_ACK_SENDER_ERROR="START_ACK_SENDER_ERROR"; //$NON-NLS-1$

	public static final String GET_NETWORK_IP_ERROR="GET_NETWORK_IP_ERROR"; //$NON-NLS-1$
	
	public static final String CREATE_SUBSCRIBER_ERROR= "CREATE_SUBSCRIBER_ERROR"; //$NON-NLS-1$
	
	public static final String SET_URL_ERROR="SET_URL_ERROR"; //$NON-NLS-1$
	
	public static final String GET_CONNECTION_LIST_ERROR="GET_CONNECTION_LIST_ERROR"; //$NON-NLS-1$
	
	public static final String GET_SYMBOL_ICON_ERROR="GET_SYMBOL_ICON_ERROR"; //$NON-NLS-1$
	
	public static final String GET_PALETTE_SYMBOL_ERROR="GET_PALETTE_SYMBOL_ERROR"; //$NON-NLS-1$ 
	
	public static final String GET_PNID_DOCS_ERROR="GET_PNID_DOCS_ERROR"; //$NON-NLS-1$ 
	
	/**
	 * The value spells out DRAG_DROP where the constant name says DND.
	 */
	public static final String DND_ERROR="DRAG_DROP_ERROR"; //$NON-NLS-1$
	
	public static final String  UPDATE_TREE_DATA_ERROR="UPDATE_TREE_DATA_ERROR"; //$NON-NLS-1$

	public static final String  RENDER_RSM_TREE_ERROR="RENDER_RSM_TREE_ERROR"; //$NON-NLS-1$
	
	public static final String  SAVE_CONNECTIVITY_DIAGRAM_ERROR="SAVE_CONNECTIVITY_DIAGRAM_ERROR"; //$NON-NLS-1$
	
	public static final String CREATE_CONNECTIVITY_DIAGRAM_ERROR="CREATE_CONNECTIVITY_DIAGRAM_ERROR"; //$NON-NLS-1$
	
	public static final String FIND_CONNECTIVITY_DIAGRAMS_ERROR="FIND_CONNECTIVITY_DIAGRAMS_ERROR"; //$NON-NLS-1$
	
	public static final String GET_CONNECTIVITY_DIAGRAM_ERROR="GET_CONNECTIVITY_DIAGRAM_ERROR"; //$NON-NLS-1$
	
	public static final String DUMP_CONNECTIVITY_DIAGRAM_ERROR="DUMP_CONNECTIVITY_DIAGRAM_ERROR"; //$NON-NLS-1$
	
	public static final String CONNECT_TOPIC_SPACE_ERROR="CONNECT_TOPIC_SPACE_ERROR"; //$NON-NLS-1$
	
	public static final String ON_MESSAGEG_ERROR="ON_MESSAGEG_ERROR"; //$NON-NLS-1$
	
	public static final String PNID_CALL_ERROR="PNID_CALL_ERROR"; //$NON-NLS-1$
	
	public static final String OBJECT_CALL_ERROR="OBJECT_CALL_ERROR"; // $NON-NLS-1$
	
	public static final String FIND_PROPERTIES_ERROR="FIND_PROPERTIES_ERROR"; //$NON-NLS-1$
	
	public static final String FIND_PROPERTIES_BY_USER_ERROR="FIND_PROPERTIES_BY_USER_ERROR"; //$NON-NLS-1$
	
	/**
	 * The value ends in DELETE_PROPERTY_BY_USER, without the _ERROR suffix that the constant name
	 * carries.
	 */
	public static final String DELETE_PROPERTY_BY_USER_ERROR="DELETE_PROPERTY_BY_USER"; //$NON-NLS-1$
	
	public static final String UPDATE_USER_PROPERTY_ERROR="UPDATE_USER_PROPERTY_ERROR"; //$NON-NLS-1$
	
	public static final String CREATE_USER_PROPERTY_ERROR= "CREATE_USER_PROPERTY_ERROR"; //$NON-NLS-1$
	
	public static final String UPDATE_PROPERTY_ERROR="UPDATE_PROPERTY_ERROR"; //$NON-NLS-1$
	
	public static final String CREATE_PROPERTY_ERROR="CREATE_PROPERTY_ERROR"; //$NON-NLS-1$
	
	public static final String FIND_PROPERTY_BY_CATEGORY_ERROR="FIND_PROPERTY_BY_CATEGORY_ERROR"; //$NON-NLS-1$
	
	public static final String DELETE_PROPERTY_ERROR="DELETE_PROPERTY_ERROR"; //$NON-NLS-1$
	
	public static final String GET_CATEGORY_LIST_ERROR="GET_CATEGORY_LIST_ERROR"; //$NON-NLS-1$
	
	public static final String ACK_SUBSCRIPTION_ERROR="ACK_SUBSCRIPTION_ERROR"; //$NON-NLS-1$
	
	public static final String INVALID_VERSOIN_NUM="INVALID_VERSOIN_NUM"; //$NON-NLS-1$
	
	public static final String CREATE_PNID_REQ_ERROR="CREATE_PNID_REQ_ERROR"; //$NON-NLS-1$
	
	public static final String SAVE_PNID_REQ_ERROR="SAVE_PNID_REQ_ERROR"; //$NON-NLS-1$
	
	public static final String URL_CALL_ERROR="URL_CALL_ERROR"; //$NON-NLS-1$
	
	public static final String ADD_SYMBOL_ERROR="ADD_SYMBOL_ERROR"; //$NON-NLS-1$
	
	public static final String GET_PROPERTY_ERROR="GET_PROPERTY_ERROR"; //$NON-NLS-1$
	
	public static final String SAVE_DIAGRAM_ERROR="SAVE_DIAGRAM_ERROR"; //$NON-NLS-1$
	
	public static final String CLASS_NOT_FOUND_ERROR="CLASS_NOT_FOUND_ERROR"; //$NON-NLS-1$
	
	public static final String ILLEGAL_ACCESS_ERROR="ILLEGAL_ACCESS_ERROR"; //$NON-NLS-1$
	
	public static final String CLASS_INSTANCE_ERROR="CLASS_INSTANCE_ERROR"; //$NON-NLS-1$
	
	public static final String HANDLE_MEASUREMENT_ERROR="HANDLE_MEASUREMENT_ERROR"; //$NON-NLS-1$
	
	public static final String GET_SUBTREE_ERROR="GET_SUBTREE_ERROR"; //$NON-NLS-1$
	
	public static final String ERROR_FINDING_EXISTING_CONNECTION="ERROR_FINDING_EXISTING_CONNECTION"; //$NON-NLS-1$
	
	public static final String EQUIPMENT_NOT_LOADED="EQUIPMENT_NOT_LOADED"; //$NON-NLS-1$
	
	/**
	 * The array is not a compile-time constant, so the eleven Messages.getMessage calls run in
	 * array order when the interface is initialized; column i takes key ListNodeElement.i, from 0
	 * to 10. If any call throws, initialization fails with ExceptionInInitializerError, and later
	 * uses of the interface's non-constant fields throw NoClassDefFoundError.
	 */
	public static final String[] tableViewColumnNames = {Messages.getMessage("ListNodeElement.0"), Messages.getMessage("ListNodeElement.1"),  //$NON-NLS-1$//$NON-NLS-2$
		Messages.getMessage("ListNodeElement.2"), Messages.getMessage("ListNodeElement.3"),  //$NON-NLS-1$//$NON-NLS-2$
		Messages.getMessage("ListNodeElement.4"),  Messages.getMessage("ListNodeElement.5"),  //$NON-NLS-1$//$NON-NLS-2$
	    Messages.getMessage("ListNodeElement.6"),  Messages.getMessage("ListNodeElement.7"),  //$NON-NLS-1$//$NON-NLS-2$
	    Messages.getMessage("ListNodeElement.8"), Messages.getMessage("ListNodeElement.9"),  //$NON-NLS-1$//$NON-NLS-2$
	    Messages.getMessage("ListNodeElement.10")};//$NON-NLS-1$
	
	/**
	 * These six keys carry on the numbering from the array above, so index i maps to
	 * ListNodeElement.(i+11): index 0 is .11 and index 5 is .16.
	 */
	public static final String[] propertyTableViewColumnNames = {Messages.getMessage("ListNodeElement.11"), Messages.getMessage("ListNodeElement.12"),  //$NON-NLS-1$//$NON-NLS-2$
		Messages.getMessage("ListNodeElement.13"), Messages.getMessage("ListNodeElement.14"),  //$NON-NLS-1$//$NON-NLS-2$
		Messages.getMessage("ListNodeElement.15"),  Messages.getMessage("ListNodeElement.16")};  //$NON-NLS-1$//$NON-NLS-2$
	
	public static final String SYMBOL_DATA_ID="data"; //$NON-NLS-1$
	
	/**
	 * The name "kpiPalette" is also the last folder of PALETTE_KPI_URL, but it is written as a
	 * separate literal, so the two are not linked.
	 */
	public static final String KPI_PALETTE_NAME = "kpiPalette"; //$NON-NLS-1$
	
	public static final String MESSAGE_KPI_TREE_LOAD_FAIL_KEY ="KPITREE.LOAD.FAIL"; //$NON-NLS-1$
	
	/**
	 * Dotted, like the key above; the constant name has no _KEY suffix, but the value's style
	 * matches the other dotted failure keys.
	 */
	public static final String MESSAGE_CHART_CONNECTION_CHECK_FAIL = "CHART.CONNECTION.CHECK.FAIL"; //$NON-NLS-1$
}
