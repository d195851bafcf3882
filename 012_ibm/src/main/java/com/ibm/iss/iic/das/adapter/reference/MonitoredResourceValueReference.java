/*
 * Caches the string properties of one reference node stored in a SPARQL-backed model, whose URI is
 * objectUri. Each getter returns its cached field and, while that field is null, runs a
 * single-binding query for the node's matching predicate. Each setter first calls its getter so
 * the stored value is known, then sends one update that deletes that old literal and inserts the
 * new one. The cache is replaced only when the update reports success. objectUri and boundTo are
 * fixed at construction, and the helpers in ResourceReferenceUtilities build instances through the
 * protected constructors.
 */
package com.ibm.iss.iic.das.adapter.reference;

import com.ibm.iss.iic.das.adapter.sparql.SparqlQuery;
import com.ibm.iss.iic.das.adapter.sparql.SparqlUpdate;
import com.ibm.iss.iic.das.adapter.sparql.SparqlUtilities;
import com.ibm.iss.iic.model.sparql.result.Binding;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Encapsulates the values associated with a MonitoredResourceValueReference.
 * Values not yet known are read from the model on first access; setters
 * replace the stored value in the model.
 * 
 */
public class MonitoredResourceValueReference {
    
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Co.\n\nExample Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright Example Co. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Co.\n\n";
    
    protected static final String CLASS_NAME = MonitoredResourceValueReference.class.getName();
    /**
     * Shared by all instances; entry, exit and value tracing is only built when FINE is loggable.
     */
    protected static Logger logger = Logger.getLogger(CLASS_NAME);
    
    /**
     * Subject of every query and update this class issues, and also the value of toString.
     */
    private String objectUri;
    /**
     * The cached property fields below hold null until read. A property absent from the model
     * stays null, so each later getter call queries the model again.
     */
    private String URL;
    private String securityContext;
    private String securityType;
    private String instanceID;
    private String boundTo;
    private String UOM;
    private String type;
    private String valueID;
    
    /**
     * Used right after a reference is created. URL and securityContext stay null here and are read
     * from the model on first access.
     */
    protected MonitoredResourceValueReference(String objectUri, String boundTo) {
        this.objectUri = objectUri;
        this.boundTo = boundTo;
    }
    
    /**
     * Used by the lookup, which already fetched URL and security context in the same query, so the
     * first getURL or getSecurityContext needs no extra query. If either was not bound, it is
     * passed as null and is still read lazily.
     */
    protected MonitoredResourceValueReference(String objectUri, String boundTo, String url, String securityContext) {
        this.objectUri = objectUri;
        this.boundTo = boundTo;
        this.URL = url;
        this.securityContext = securityContext;
    }
    
    public String getObjectUri() {
        return objectUri;
    }
    
    /**
     * @return URL
     * @throws Exception 
     */
    public String getURL() throws Exception {        
        // Reads the URL predicate only while the cache is empty; once a non-null value is cached,
        // later calls return it without a query.
        if (URL == null) {
            URL = getProperty(ResourceReferenceConstants.PROPERTY_URL);
        }
        
        return URL;
    }

    /**
     * The getter runs first so the current stored value is known and can be deleted before the new
     * one is inserted. The cached field is updated after a successful set, so getURL returns the
     * new value.
     */
    public boolean setURL(String value) throws Exception {
        boolean result = setProperty(ResourceReferenceConstants.PROPERTY_URL, getURL(), value);
        if (result) {
            URL = value;
        }
        
        return result;
    }
    
    /**
     * @return SecurityContext
     * @throws Exception 
     */
    public String getSecurityContext() throws Exception {
        if (securityContext == null) {
            securityContext = getProperty(ResourceReferenceConstants.PROPERTY_SECURITYCONTEXT);
        }
        
        return securityContext;
    }
    
    public boolean setSecurityContext(String value) throws Exception {
        // Same order as setURL: getSecurityContext supplies the literal to delete, and a failed
        // update leaves the cached value unchanged.
        boolean result = setProperty(ResourceReferenceConstants.PROPERTY_SECURITYCONTEXT, getSecurityContext(), value);
        if (result) {
            securityContext = value;
        }
        
        return result;
    }
    
    /**
     * @return SecurityType
     * @throws Exception 
     */
    public String getSecurityType() throws Exception {
        if (securityType == null) {
            securityType = getProperty(ResourceReferenceConstants.PROPERTY_SECURITYTYPE);
        }
        
        return securityType;
    }
    

    public boolean setSecurityType(String value) throws Exception {
        boolean result = setProperty(ResourceReferenceConstants.PROPERTY_SECURITYTYPE, getSecurityType(), value);
        if (result) {
            securityType = value;
        }
        
        return result;
    }
    
    /**
     * @return InstanceID
     * @throws Exception 
     */
    public String getInstanceID() throws Exception {
        if (instanceID == null) {
            instanceID = getProperty(ResourceReferenceConstants.PROPERTY_INSTANCEID);
        }
        
        return instanceID;
    }
    

    public boolean setInstanceID(String value) throws Exception {
        boolean result = setProperty(ResourceReferenceConstants.PROPERTY_INSTANCEID, getInstanceID(), value);
        if (result) {
            instanceID = value;
        }
        
        return result;
    }
    
    /**
     * BoundTo: The Resource to which this Reference is bound
     * @return BoundTo
     * @throws Exception 
     */
    public String getBoundTo() throws Exception {
        // Never read from the model and has no setter; it returns the measurement value URI given
        // to the constructor.
        return boundTo;
    }
    
    /**
     * @return UOM
     * @throws Exception 
     */
    public String getUOM() throws Exception {
        if (UOM == null) {
            UOM = getProperty(ResourceReferenceConstants.PROPERTY_UOM);
        }
        
        return UOM;
    }
    

    public boolean setUOM(String value) throws Exception {
        boolean result = setProperty(ResourceReferenceConstants.PROPERTY_UOM, getUOM(), value);
        if (result) {
            UOM = value;
        }
        
        return result;
    }
    
    /**
     * @return Type
     * @throws Exception 
     */
    public String getType() throws Exception {
        if (type == null) {
            type = getProperty(ResourceReferenceConstants.PROPERTY_TYPE);
        }
        
        return type;
    }
    

    public boolean setType(String value) throws Exception {
        boolean result = setProperty(ResourceReferenceConstants.PROPERTY_TYPE, getType(), value);
        if (result) {
            type = value;
        }
        
        return result;
    }
    
    /**
     * @return ValueID
     * @throws Exception 
     */
    public String getValueID() throws Exception {
        if (valueID == null) {
            valueID = getProperty(ResourceReferenceConstants.PROPERTY_VALUEID);
        }
        
        return valueID;
    }
    

    public boolean setValueID(String value) throws Exception {
        boolean result = setProperty(ResourceReferenceConstants.PROPERTY_VALUEID, getValueID(), value);
        if (result) {
            valueID = value;
        }
        
        return result;
    }
    
    /**
     * Builds a one-pattern SELECT with the completed objectUri as subject, the given predicate,
     * and the query variable as object. For getUOM this is the reference URI, the UOM predicate,
     * then the variable. It returns the literal content of the single binding, or null when
     * nothing matches.
     */
    private String getProperty(String propertyName) throws Exception {
        String method_name = "getProperty";
        if(logger.isLoggable(Level.FINE)) {
            logger.entering(CLASS_NAME, method_name);
        }
        
        String PROPERTY = "property";
        String PROPERTY_V = SparqlQuery.queryVariable(PROPERTY);
        
        SparqlQuery query = SparqlUtilities.getSparqlQuery();
        query.addSelectVariables(PROPERTY_V);
        
        String statement = SparqlQuery.completeURI(objectUri) + " " + propertyName + " " + (PROPERTY_V);
        query.addStatement(statement);

        String result = null;
        // The binding is requested by the bare name "property", not by the variable form added to
        // the select list.
        Binding b = query.queryForSingleBinding(PROPERTY);
        
        if (b != null) {
            result = b.getLiteral().getContent();
            if(logger.isLoggable(Level.FINE)) {
                logger.fine("Property " + propertyName + " of " + objectUri + " : " + result);
            }
        }
        
        if(logger.isLoggable(Level.FINE)) {
            logger.exiting(CLASS_NAME, method_name);
        }
        
        return result;
    }
    
    /**
     * Sends one update holding an optional delete of the old literal plus an insert of the new
     * one, and returns whatever execute reports. Callers update their cache only on true.
     */
    private boolean setProperty(String propertyName, String oldValue, String newValue) throws Exception {
        String method_name = "setProperty";
        if(logger.isLoggable(Level.FINE)){
            logger.entering(CLASS_NAME, method_name);
        }
        
        SparqlUpdate sparqlUpdate = SparqlUtilities.getSparqlUpdate();

        // When no value was stored yet, the old value is null and only the insert is added, so the
        // first set of a property adds a triple without removing anything.
        if (oldValue != null) {
            String deleteStmt = SparqlUpdate.completeURI(objectUri) + " " + propertyName + "'" + escapeLiteral(oldValue) + "'";
            sparqlUpdate.addDelete(deleteStmt);
        }
    
        String insertStmt = SparqlUpdate.completeURI(objectUri) + " " + propertyName + "'" + escapeLiteral(newValue) + "'";
        sparqlUpdate.addInsert(insertStmt);

        // Execute delete then insert
        boolean updateResult = sparqlUpdate.execute();
        
        if(logger.isLoggable(Level.FINE)) {
            logger.exiting(CLASS_NAME, method_name);
        }
        
        return updateResult;
    }
    
    /**
     * Escapes backslashes and single quotes so the value stays inside a quoted literal.
     */
    private static String escapeLiteral(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled before quotes are escaped, so the backslash added for a quote is
        // not doubled again. For example, it's becomes it\'s and a\b becomes a\\b.
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }
    
    @Override
    public String toString() {
        return objectUri;
    }
}
