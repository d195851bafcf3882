/*
 * Collects the message keys of one logging catalog, together with the base name of the bundle
 * those keys belong to. Each key is a plain string constant, so callers hand it to whatever code
 * reads that bundle; this class loads and formats nothing. The last letter of each key follows the
 * word in its constant name. Where the name says INFO the key ends in I, where it says ERROR or
 * EXCEPTION it ends in E, WARNING ends in W, and TRACE ends in T. Names without such a word, such
 * as BIND_MODEL_TIME or SHOW_EXISTING_CHANGE, also end in I.
 */
package com.ibm.frameworks.industrial.studio;

/**
 * The Class VizRSMLogging.
 */
public final class VizRSMLogging {

    /** {@value} */
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Sample Vendor\n\nSample Vendor Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright Sample Vendor 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nSample Vendor.\n\n"; //$NON-NLS-1$
    /**
     * Bundle base name in the dotted form that ResourceBundle.getBundle accepts. The keys below
     * run consecutively from CDIST0600 to CDIST0644 with no repeats, and the trace keys sit
     * together from CDIST0637 to CDIST0643. When these keys are looked up through ResourceBundle,
     * each one must match an entry of that bundle exactly. A mistyped key finds no text, and a
     * duplicated key returns the text meant for another message.
     */
    public static final String RESOURCE_BUNDLE = "com.ibm.frameworks.industrial.studio.log_IndFrwksVizRSM"; //$NON-NLS-1$

    /** {@value} */
    public static final String DND_ERROR = "CDIST0600E"; //$NON-NLS-1$

    /** {@value} */
    public static final String DND_REMOVE_INFO = "CDIST0601I"; //$NON-NLS-1$

    /** {@value} */
    public static final String DND_DATA_INFO = "CDIST0602I"; //$NON-NLS-1$

    /** {@value} */
    public static final String QUERY_INFO = "CDIST0603I"; //$NON-NLS-1$

    /** {@value} */
    public static final String BIND_MODEL_TIME = "CDIST0604I"; //$NON-NLS-1$

    /** {@value} */
    public static final String PARSE_TREE_EXCEPTION = "CDIST0605E"; //$NON-NLS-1$

    /** {@value} */
    public static final String SHOW_EXISTING_CHANGE = "CDIST0606I"; //$NON-NLS-1$

    /** {@value} */
    public static final String ACCEPT_PROPOSED_CHANGE = "CDIST0607I"; //$NON-NLS-1$

    /** {@value} */
    public static final String SUBROLE_WRITING_OPERATION = "CDIST0608I"; //$NON-NLS-1$

    /** {@value} */
    public static final String DND_PREFERENCELIST_ERROR = "CDIST0609E"; //$NON-NLS-1$

    /** {@value} */
    public static final String DND_EXCEPTION = "CDIST0610E"; //$NON-NLS-1$

    /** {@value} */
    public static final String DND_REMOVE_LISTELEMENT_EXCEPTION = "CDIST0611E"; //$NON-NLS-1$

    /** {@value} */
    public static final String CREATE_CONNECTIVITY_DIAGRAM_INFO = "CDIST0612I"; //$NON-NLS-1$

    /** {@value} */
    public static final String EDIT_CONNECTIVITY_DIAGRAM_INFO = "CDIST0613I"; //$NON-NLS-1$

    /** {@value} */
    public static final String DELETE_CONNECTIVITY_DIAGRAM_INFO = "CDIST0614I"; //$NON-NLS-1$

    /** {@value} */
    public static final String FIND_CHANGES_UNDER_NODE_INFO = "CDIST0615I"; //$NON-NLS-1$

    /** {@value} */
    public static final String FIND_CHANGES_DATA_UNDER_NODE_INFO = "CDIST0616I"; //$NON-NLS-1$

    /** {@value} */
    public static final String FIND_CHILDREN_CHANGES_UNDER_NODE_INFO = "CDIST0617I"; //$NON-NLS-1$

    /** {@value} */
    public static final String GET_PID_INFO = "CDIST0618I"; //$NON-NLS-1$

    /** {@value} */
    public static final String ARCHIVE_PID_INFO = "CDIST0619I"; //$NON-NLS-1$

    /** {@value} */
    public static final String DELETE_PID_INFO = "CDIST0620I"; //$NON-NLS-1$

    /** {@value} */
    public static final String UNARCHIVED_PID_INFO = "CDIST0621I"; //$NON-NLS-1$

    /** {@value} */
    public static final String VIEW_ARCHIVED_PID_INFO = "CDIST0622I"; //$NON-NLS-1$

    /** {@value} */
    public static final String NEW_ARCHIVED_PID_INFO = "CDIST0623I"; //$NON-NLS-1$

    /** {@value} */
    public static final String VERSIONED_PID_INFO = "CDIST0624I"; //$NON-NLS-1$

    /** {@value} */
    public static final String FIRED_MODEL_INFO = "CDIST0625I"; //$NON-NLS-1$

    /** {@value} */
    public static final String MENU_ITEM_INFO = "CDIST0626I"; //$NON-NLS-1$

    /** {@value} */
    public static final String DATA_ERROR = "CDIST0627E"; //$NON-NLS-1$

    /** {@value} */
    public static final String CONNECTED_ELEMENT_INFO = "CDIST0628I"; //$NON-NLS-1$

    /** {@value} */
    public static final String RELOADING_RULES_INFO = "CDIST0629I"; //$NON-NLS-1$

    /** {@value} */
    public static final String EXISTING_ROLES_INFO = "CDIST0630I"; //$NON-NLS-1$

    /** {@value} */
    public static final String NEW_ROLES_WARNING = "CDIST0631W"; //$NON-NLS-1$

    /** {@value} */
    public static final String COMBO_BOX_INFO = "CDIST0632I"; //$NON-NLS-1$

    /** {@value} */
    public static final String SET_COMBO_BOX_INFO = "CDIST0633I"; //$NON-NLS-1$

    /** {@value} */
    public static final String INFO_SET_SUBNODE_LOAD_REQUEST_FILTER = "CDIST0634I"; //$NON-NLS-1$
    
    /** {@value} */
    public static final String INFO_LOADING_FILTERED_ELEMENT = "CDIST0635I"; //$NON-NLS-1$

    /** {@value} */
    public static final String INFO_ELEMENT_FILTERED = "CDIST0636I"; //$NON-NLS-1$
    
    /** {@value} */
    public static final String TRACE_CHECKING_ELEMENT_IS_FILTERED = "CDIST0637T"; //$NON-NLS-1$

    /** {@value} */
    public static final String TRACE_ELEMENT_IS_FILTERED = "CDIST0638T"; //$NON-NLS-1$

    /** {@value} */
    public static final String TRACE_SETTING_FILTER_FOR_ELEMENT = "CDIST0639T"; //$NON-NLS-1$

    /** {@value} */
    public static final String TRACE_ELEMENT_FILTERED = "CDIST0640T"; //$NON-NLS-1$

    /** {@value} */
    public static final String TRACE_ELEMENT_IS_ALREADY_FILTERED = "CDIST0641T"; //$NON-NLS-1$

    /** {@value} */
    public static final String TRACE_REMOVING_ELEMENT_FILTER = "CDIST0642T"; //$NON-NLS-1$

    /** {@value} */
    public static final String TRACE_ELEMENT_REMOVED_FROM_QUEUE = "CDIST0643T"; //$NON-NLS-1$

    /** {@value} */
    public static final String INFO_LOADING_SUBNODES_FOR_ELEMENT = "CDIST0644I"; //$NON-NLS-1$

}
