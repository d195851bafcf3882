/*
 * Reads RSM settings as string maps stored under keys such as "RSM", "UFQL" and "ModelMgmt" in a
 * distributed object cache. The constructor finds that cache through JNDI and, when it holds no
 * "RSM" map, switches to the cache and property maps held by MessageInitializer. Each getter reads
 * its map from whichever cache was chosen, calls initCache again when the map is missing, then
 * reads once more. The namespace prefix map is built on first request and reused afterwards.
 */
package com.ibm.iif.ims.adapt.config;

import com.ibm.config.BaseConfig;
import com.ibm.frameworks.industrial.message.helper.MessageInitializer;
import com.ibm.websphere.cache.DistributedObjectCache;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * RSM configuration accessor.
 */
public class RsmConfig extends BaseConfig {

    private static final String CLASSNAME = RsmConfig.class.getName();
    private final static Logger s_log = Logger.getLogger(CLASSNAME);

    /**
     * String to indicate the JNDI name of the object that will be put to cache.
     */
    private static String propertiesCache = "java:comp/env/service/cache/IIFComponentProperties";

    /**
     * Assigned only in initCache; every getter reads through whichever cache was assigned last.
     */
    private DistributedObjectCache distributedObjectCache = null;

    /**
     * Starts empty, and emptiness is what tells getNamespaceMap to build it.
     */
    private Map<String, String> namespaceMap = new HashMap<String, String>();

    /**
     * Constructor for RsmConfig.
     */
    public RsmConfig() {
        super();
        if (distributedObjectCache == null) {
            initCache();
        }
    }

    /**
     * Runs at most one pass: a non-null JNDI map, a non-null MessageInitializer map, or the break
     * ends it.
     */
    private void initCache() {
        HashMap<String, String> contextParamsMap = null;
        // Looks for an "RSM" map, first in the cache and then in the map loaded by
        // MessageInitializer; if neither has one, the loop ends without it.
        while (contextParamsMap == null) {
            try {
                InitialContext ic = new InitialContext();
                distributedObjectCache = (DistributedObjectCache) ic.lookup(propertiesCache);
                contextParamsMap = (HashMap) distributedObjectCache.get("RSM");
                if (s_log.isLoggable(Level.FINE)) {
                    s_log.fine("contextParamsMap: " + contextParamsMap);
                }
                if (contextParamsMap == null) {
                    HashMap<String, HashMap<String, String>> propertyMap = MessageInitializer.getDefault(null).getPropertyHashMap();
                    // The cache is replaced even when the MessageInitializer property map lacks
                    // "RSM", so later reads go to this cache.
                    distributedObjectCache = MessageInitializer.getDefault(null).getObjectCache();
                    contextParamsMap = (HashMap<String, String>) propertyMap.get("RSM");
                    if (s_log.isLoggable(Level.FINE)) {
                        s_log.logp(Level.FINE, CLASSNAME, "initCache", "Failed to get configuration properties from cache. Loading directly from DB.");
                        s_log.logp(Level.FINE, CLASSNAME, "initCache", "Loaded the following RSMConfig from DB: Properties: {0}", contextParamsMap);
                    }
                    if (contextParamsMap == null) {
                        break;
                    }
                }
            }

            catch (NamingException e) {
                // A JNDI failure surfaces as an unchecked exception from the constructor or the
                // calling getter, with the original exception as its cause.
                throw new RuntimeException(e.getMessage(), e);
            }
        }
    }

    /**
     * Copies the "UFQL" map into a new Properties object, so edits to the result stay out of the
     * cache map; the re-read map must be present, as putAll of null throws NullPointerException.
     */
    @SuppressWarnings("unchecked")
	public Properties getUFQL() {
        HashMap<String, String> data = (HashMap<String, String>) distributedObjectCache.get("UFQL");
        if (data == null) {
            initCache();
        }
        // Read again because initCache may have switched distributedObjectCache to another cache.
        data = (HashMap<String, String>) distributedObjectCache.get("UFQL");
        Properties properties = new Properties();
        properties.putAll(data);

        return properties;
    }

    /**
     * Returns null for a key absent from the "RSM" map.
     */
    @SuppressWarnings("unchecked")
	public String getRsmProperty(String key) {
        HashMap<String, String> data = (HashMap<String, String>) distributedObjectCache.get("RSM");
        if (data == null) {
            initCache();
        }
        data = (HashMap<String, String>) distributedObjectCache.get("RSM");
        return (data.get(key));
    } 

    public String getRsmAssociation(String key) {
        return getRsmProperty(key);
    }

    public String[] getRsmBaseProperties() {
        String[] properties = new String[] {"cim:RSM_IdentifiedObject.name", "cim:RSM_UnnamedObject.alias",
                "cim:RSM_UnnamedObject.mrid"};
        return properties;
    }

    /**
     * Fixed prefixes go in first, so an alias property for the same prefix, such as "alias.cim",
     * replaces the fixed namespace.
     */
    private void createNamespaceMap() {
        namespaceMap.put("cim", "http://iec.ch/TC57/CIM-generic#");
        namespaceMap.put("cdi", "http://ibm.com/iss/iic/model#");
        namespaceMap.put("xsd", "http://www.w3.org/2001/XMLSchema#");
        namespaceMap.put("owl", "http://www.w3.org/2002/07/owl#");
        namespaceMap.put("rdf", "http://www.w3.org/1999/02/22-rdf-syntax-ns#");
        namespaceMap.put("rdfs", "http://www.w3.org/2000/01/rdf-schema#");
        namespaceMap.put("xml", "http://www.w3.org/XML/1998/namespace#");

        @SuppressWarnings("unchecked")
		HashMap<String, String> data = (HashMap<String, String>) distributedObjectCache.get("RSM");
        if (data == null) {
            initCache();
        }

        data = (HashMap<String, String>) distributedObjectCache.get("RSM");

        Set<Map.Entry<String, String>> propertySet = data.entrySet();

        // Properties named "alias.<prefix>" define additional namespace prefixes
        Iterator<Map.Entry<String, String>> it = propertySet.iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> property = (Map.Entry<String, String>) it.next();
            String propertyName = property.getKey();
            if (propertyName.startsWith("alias")) {
                // Any key starting with "alias" qualifies; with no dot, indexOf gives -1 and the
                // whole key is used, and "alias. ex" yields prefix "ex" after trimming.
                String alias = propertyName.substring(propertyName.indexOf('.') + 1);
                String ns = (String) property.getValue();
                namespaceMap.put(alias.trim(), ns.trim());
            }
        }

        if (s_log.isLoggable(Level.FINE)) {
            s_log.fine("namespaceMap " + namespaceMap);
        }
    }

    public String getModelAccessJndi() {
        return getRsmProperty("modelAccessJndi");
    }

    public String getRemoteModelServerJndi() {
        return getRsmProperty("remoteModelServerJndi");
    }

    public Map<String, String> getNamespaceMap() {
        // A built map holds at least seven entries, so this builds once per instance; the internal
        // map itself is returned, so caller edits persist in it.
        if (namespaceMap.size() == 0) {
            createNamespaceMap();
        }
        return namespaceMap;
    }

    public long getGdaCacheAccessTimeout() {
        // parseLong throws NumberFormatException if the value is missing or not a whole number:
        // "30000" yields 30000L, while "30s" fails.
        return Long.parseLong(getRsmProperty("cacheAccessTimeout"));

    }
   
    /**
     * initCache only checks for "RSM", so a reload does not guarantee that the "ModelMgmt" map
     * exists.
     */
    @SuppressWarnings("unchecked")
	public String getModelMgmtProperty(String key) {
        HashMap<String, String> data = (HashMap<String, String>) distributedObjectCache.get("ModelMgmt");
        if (data == null) {
            initCache();
        }
        data = (HashMap<String, String>) distributedObjectCache.get("ModelMgmt");
        return (data.get(key));
    }

}
