package com.ibm.util;

import com.ibm.config.DbStoreConfigWorker;
import com.ibm.config.FileConfigWorker;

/**
 * Collects references used by everything in this bundle
 * 
 */
public class Constants {
    /**
     * Class references, not instances; whoever uses them chooses how to instantiate.
     */
    public static final Class FILE_CONFIG_WORKER =  FileConfigWorker.class;
    public static final Class DB_CONFIG_WORKER = DbStoreConfigWorker.class;

    /**
     * Each application's configuration file will be made available with a lookup
     *  resource-env-ref (configuration won't change when application is running).
     * Every app should have a configuration file.
     * Application names will be used as identifiers to get JNDI URL and app is
     * then constructed with this prefix + name + tail.
     * resource env refs should be to non-existent URLs as there isn't a generic
     * resource that all config files can be attached to.
     */
    public static final String CONFIG_JNDI_ROOT = "java:comp/env/config/";

    /**
     * Each application's configuration is an env-ref in its own web.xml, with name
     * constructed as: <Application name><this Tail>. The file itself can be
     * referenced in a generic way, using CONFIG_JNDI_ROOT + Application Name + CONFIG_JNDI_TAIL
     */
    public static final String CONFIG_JNDI_TAIL = "Config";

    /**
     * The name of the PandidVisualizer app
     */
    public static final String PANDID_NAME = "PandidVisualizer";

    /**
     * Combined with CONFIG_JNDI_ROOT and CONFIG_JNDI_TAIL below to build RSM_JNDI_FILE.
     */
    public static final String RSM_NAME = "Rsm";

    /**
     * The JNDI reference to the Rsm application's configuration file:
     * If the Rsm application declares the following resource-env-ref
     * <resource-env-ref>
     *     <resource-env-ref-name>RsmConfig</resource-env-ref-name>
     *     <resource-env-ref-type>java.net.URL</resource-env-ref-type>
     * </resource-env-ref>
     * this file will be referenced as jndi:java:comp/env/config/RsmConfig
     */
    public static final String RSM_JNDI_FILE = CONFIG_JNDI_ROOT + RSM_NAME + CONFIG_JNDI_TAIL;

    /**
     * The JNDI reference to the PandidVisualizer application's configuration file. See
     * RSM_JNDI_FILE for explanation of the structure.
     */
    public static final String PANDID_JNDI_FILE = CONFIG_JNDI_ROOT + PANDID_NAME + CONFIG_JNDI_TAIL;

    /**
     * Same pattern as RSM_JNDI_FILE: "Rsm" gives "java:comp/env/config/RsmConfig". The label is
     * not checked, so null becomes the text "null".
     */
    public static String getJndiForLabel( String label) {
        return CONFIG_JNDI_ROOT + label + CONFIG_JNDI_TAIL;
    }

    /**
     * If this appended to a URL, then the framework looks in the database for the
     * configuration file.
     */
    public static final String USE_DATABASE = "/USEDB";
}
