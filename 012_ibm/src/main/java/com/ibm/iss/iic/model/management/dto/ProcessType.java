/*
 * Classifies a process as unknown, full, incremental or generated. Each constant pairs a short
 * identifier with a description, which are set by the private constructor and returned by the
 * getters.
 */
package com.ibm.iss.iic.model.management.dto;

public enum ProcessType {
    
    UNKNOWN("Unknown", "Unknown type"),
    FULL("Full", "Full"),
    INCREMENTAL("Incremental", "Incremental"),
    GENERATED("Generated", "Generated Incremental");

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
     * Short identifier, for example "Generated" for GENERATED. It is not the same as name(), which
     * gives "GENERATED".
     */
    private final String type;
    /**
     * Description text, for example "Generated Incremental" for GENERATED.
     */
    private final String typeMsg;

    private ProcessType(String type, String typeMsg) {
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
