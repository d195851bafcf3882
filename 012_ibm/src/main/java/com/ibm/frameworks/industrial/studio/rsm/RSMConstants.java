/*
 * Holds string constants for the RSM tree: node type identifiers, folder and diagram labels, a
 * parent folder id and an image path prefix.
 */
package com.ibm.frameworks.industrial.studio.rsm;

public class RSMConstants {

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp.\n\nExample Product PID 0000-000\n\n(C) Copyright Example Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n";

    // Node type constants
	protected static final String EQUIPMENT_CLASS_TYPE = "cim:RSM_WorkEquipment"; //$NON-NLS-1$

    /**
     * Being protected, these constants can be reached from this package and from subclasses only.
     */
    protected static final String FOLDER_TYPE = "folder"; //$NON-NLS-1$
    protected static final String CONNECTIVITY_TYPE = "CONNECTIVITYDIAGRAM"; //$NON-NLS-1$
    protected static final String OTHER_DIAGRAM_TEXT = "Other Diagrams"; //$NON-NLS-1$
    protected static final String PUBLISHED_DIAGRAM_TEXT = "Published Diagrams"; //$NON-NLS-1$
    protected static final String NODE_TYPE_ENTERPRISE = "Enterprise"; //$NON-NLS-1$
    protected static final String NODE_TYPE_AREA = "Area"; //$NON-NLS-1$
	protected static final String NODE_TYPE_DOCUMENT_REFERENCE = "DocumentReference"; //$NON-NLS-1$
	
    // Parent constants
    protected static final String PARENT_ID_FOLDER_PID = "local:folder/otherDiagrams"; //$NON-NLS-1$
    
    // Diagram types 
    protected static final String NODE_TYPE_EDIT_PID = "editedPandid"; //$NON-NLS-1$
    /**
     * The leading and trailing slashes let a file name be appended directly to form a resource
     * path.
     */
    protected static final String IMAGES_FOLDER = "/images/";

}
