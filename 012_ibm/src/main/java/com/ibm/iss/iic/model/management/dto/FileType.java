/*
 * Lists the kinds of file a model process handles. Each constant carries a short identifier and a
 * readable description, which are set once by the private constructor and read through the two
 * getters.
 */
package com.ibm.iss.iic.model.management.dto;

public enum FileType {
    
    NEWRDF("NewRDF", "New RDF"),
    PREVIOUSRDF("PreviousRDF", "RDF previously loaded for this namespace"),
    INCREMENTALRDF("IncrementalRDF", "Incremental RDF"),
    TREEVIEW("Treeview", "Treeview file"),
    NEWRDF_NORMALIZED("NormalizedRDF", "Normalized RDF data")
    ;

    public static final String COPYRIGHT = "\n" //$NON-NLS-1$
            + "\n" //$NON-NLS-1$
            + "Licensed Materials - Property of Examplesoft\n" //$NON-NLS-1$
            + "\n" //$NON-NLS-1$
            + "Examplesoft Integrated Information Core PID 5724-Y59\n" //$NON-NLS-1$
            + "\n" //$NON-NLS-1$
            + "(C) Copyright Examplesoft Corp. 2011, All Rights Reserved\n" //$NON-NLS-1$
            + "\n" //$NON-NLS-1$
            + "US Government Users Restricted Rights - Use, duplication or\n" //$NON-NLS-1$
            + "disclosure restricted by GSA ADP Schedule Contract with\n" //$NON-NLS-1$
            + "Examplesoft Corp.\n" //$NON-NLS-1$
            + "\n" //$NON-NLS-1$                    
    ; 
    
    /**
     * Short identifier from the first constructor argument, for example "NewRDF" for NEWRDF. This
     * differs from name(), which would return "NEWRDF".
     */
    private final String type;
    /**
     * Display text, for example "Normalized RDF data" for NEWRDF_NORMALIZED.
     */
    private final String typeMsg;

    private FileType(String type, String typeMsg) {
        this.type = type;
        this.typeMsg = typeMsg;
    }

    /**
     * @return the type
     */
    public String getType() {
        return type;
    }
    
    /**
     * @return the type description
     */
    public String getTypeMsg() {
        return typeMsg;
    }
}
