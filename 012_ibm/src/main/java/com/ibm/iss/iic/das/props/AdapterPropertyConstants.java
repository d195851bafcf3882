/*
 * Supplies the schema, table and column names that the loader and configurer classes concatenate
 * into their SQL text, so a change here alters every statement built from them.
 */
package com.ibm.iss.iic.das.props;

public class AdapterPropertyConstants {
    public static final String COPYRIGHT = "\n" + //$NON-NLS-1$
            "\n" + //$NON-NLS-1$
            "Licensed Materials - Property of Acme\n" + //$NON-NLS-1$
            "\n" + //$NON-NLS-1$
            "Acme Integrated Information Core PID 5724-Y59IB\n" + //$NON-NLS-1$
            "\n" + //$NON-NLS-1$
            "(C) Copyright Acme Corp. 2011, All Rights Reserved\n" + //$NON-NLS-1$
            "\n" + //$NON-NLS-1$
            "US Government Users Restricted Rights - Use, duplication or\n" + //$NON-NLS-1$
            "disclosure restricted by GSA ADP Schedule Contract with\n" + //$NON-NLS-1$
            "Acme Corp.\n" + //$NON-NLS-1$
            "\n"; //$NON-NLS-1$

    /**
     * Prefixed to both table names below, giving TABLE_DSADAPTER "IIC.DSADAPTER" and
     * TABLE_DSADAPTERPROPS "IIC.DSADAPTERPROPS".
     */
    public static final String SCHEMA = "IIC";//$NON-NLS-1$

    // tables name
    public static final String DSADAPTER = "DSADAPTER";//$NON-NLS-1$
    public static final String DSADAPTERPROPS = "DSADAPTERPROPS";//$NON-NLS-1$

    // table full name
    public static final String TABLE_DSADAPTER = SCHEMA+"."+DSADAPTER; //$NON-NLS-1$
    public static final String TABLE_DSADAPTERPROPS = SCHEMA+"."+DSADAPTERPROPS; //$NON-NLS-1$

    // columns name
    public static final String COLUMN_SERVERID = "SERVERID"; //$NON-NLS-1$
    public static final String COLUMN_ADAPTERID = "ADAPTERID"; //$NON-NLS-1$
    public static final String COLUMN_LOGICALID = "LOGICALID"; //$NON-NLS-1$
    public static final String COLUMN_BINDINGNAME = "BINDINGNAME"; //$NON-NLS-1$
    public static final String COLUMN_CATEGORY = "CATEGORY"; //$NON-NLS-1$
    public static final String COLUMN_NAME = "NAME"; //$NON-NLS-1$
    public static final String COLUMN_VALUE = "VALUE"; //$NON-NLS-1$
    public static final String COLUMN_TYPE = "TYPE"; //$NON-NLS-1$
    public static final String COLUMN_DESCRIPTION = "DESCRIPTION"; //$NON-NLS-1$

}
