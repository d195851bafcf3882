/*
 * Two static helpers link a measurement value URI to its reference node in the model. The lookup
 * sends one query that requires a boundTo triple pointing at the measurement value and optionally
 * fetches the reference's URL and security context. It wraps the result in a
 * MonitoredResourceValueReference that starts with those two values cached. The create helper
 * derives a reference URI from the measurement value URI, inserts its type and boundTo triples,
 * and returns a reference only if the update succeeds. Both helpers return null when no reference
 * results.
 */
package com.ibm.iss.iic.das.adapter.reference;

import com.ibm.iss.iic.das.adapter.sparql.BundledSparqlQuery;
import com.ibm.iss.iic.das.adapter.sparql.SparqlQuery;
import com.ibm.iss.iic.das.adapter.sparql.SparqlUpdate;
import com.ibm.iss.iic.das.adapter.sparql.SparqlUtilities;
import com.ibm.iss.iic.model.sparql.result.Binding;
import com.ibm.iss.iic.model.sparql.result.Result;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Utility class for looking up and creating monitored resource value references.
 * 
 */
public class ResourceReferenceUtilities {

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Co.\n\nExample Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright Example Co. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Co.\n\n";

    protected static final String CLASS_NAME = ResourceReferenceUtilities.class.getName();
    /**
     * FINE level gates the entry, exit and result tracing in both helpers.
     */
    protected static Logger logger = Logger.getLogger(CLASS_NAME);
    
    /**
     * Look up the item reference from the URI of the MeasurementValue.
     * @param measurementValueUri
     * @return the reference, or null if none was found
     */
    public static MonitoredResourceValueReference lookupMonitoredResourceValueRefernece(String measurementValueUri) throws Exception {
        // Bare names such as "itemReference" are matched against binding names in the results,
        // while their variable forms are used in the select list and statements.
        String method_name = "lookupMonitoredResourceValueRefernece";
        if(logger.isLoggable(Level.FINE)){
            logger.entering(CLASS_NAME, method_name);
        }
        
        String ITEM_REFERENCE = "itemReference";
        String ITEM_REFERENCE_V = SparqlQuery.queryVariable(ITEM_REFERENCE);
        
        String ITEM_URL = "url";
        String ITEM_URL_V = SparqlQuery.queryVariable(ITEM_URL);
        
        String ITEM_SECURITY = "security";
        String ITEM_SECURITY_V = SparqlQuery.queryVariable(ITEM_SECURITY);
        
        BundledSparqlQuery sparqlQuery = new BundledSparqlQuery();
        sparqlQuery.addSelectVariables(ITEM_REFERENCE_V);
        sparqlQuery.addSelectVariables(ITEM_URL_V);
        sparqlQuery.addSelectVariables(ITEM_SECURITY_V);
        
        // The boundTo pattern is required and the URL and security patterns are OPTIONAL;
        // only refUri decides whether a reference is returned.
        String statement1 = ITEM_REFERENCE_V + " " + ResourceReferenceConstants.PROPERTY_BOUNDTO + " " + SparqlQuery.completeURI(measurementValueUri);
        sparqlQuery.addQueryStatements(statement1);
        
        String queryStatement22 = ITEM_REFERENCE_V + " " + ResourceReferenceConstants.PROPERTY_URL + " " +  ITEM_URL_V;
        sparqlQuery.addQueryStatements(queryStatement22, "OPTIONAL");
        
        String queryStatement32 = ITEM_REFERENCE_V + " " + ResourceReferenceConstants.PROPERTY_SECURITYCONTEXT + " " +  ITEM_SECURITY_V;
        sparqlQuery.addQueryStatements(queryStatement32, "OPTIONAL");
        
        String refUri = null;
        String url = null;
        String security = null;
        
        List<Result> oldValues = sparqlQuery.execute();
        if (oldValues != null) {
            // Every row overwrites the collected values, so with several matching references the
            // last row's URI wins. A URL or security value from an earlier row is kept if a later
            // row leaves that optional variable unbound.
            for (Result oldValue : oldValues) {
                List<Binding> bindings = oldValue.getBinding();
                if (bindings != null) {
                    for (Binding binding : bindings) {
                        String v_name = binding.getName();
                        if (ITEM_REFERENCE.equals(v_name)) {
                            refUri = binding.getUri();
                        }
                        else if (ITEM_URL.equals(v_name)) {
                            // Reached only when the optional URL pattern matched, so the binding
                            // carries the literal value.
                            url = binding.getLiteral().getContent();
                        }
                        else if (ITEM_SECURITY.equals(v_name)) {
                            security = binding.getLiteral().getContent();
                        }
                    }
                }
            }
        }
        if(logger.isLoggable(Level.FINE)) {
            logger.fine("Found the ResourceReference for " + measurementValueUri + " : " + refUri + ", url: " + url + ", securityContext: " + security);
        }
        
        MonitoredResourceValueReference result = null;
        // Without a reference URI nothing is returned, whatever else was collected.
        if (refUri != null) {
            result = new MonitoredResourceValueReference(refUri, measurementValueUri, url, security);
        }
        
        if(logger.isLoggable(Level.FINE)) {
            logger.exiting(CLASS_NAME, method_name);
        }
        
        return result;
    }
    
    /**
     * Create a MonitoredResourceValueReference for a monitored resource value.
     * @param measurementValueUri
     * @return the new reference, or null if the URI has no namespace or the update failed
     */
    public static MonitoredResourceValueReference createMonitoredResourceValueRefernece(String measurementValueUri) throws Exception {
        // Derives the new URI by splitting the measurement value URI at its first '#'. For
        // example, ns#Pump1 gives namespace ns and id Pump1, so the new URI is ns/Reference#Pump1.
        // A null argument fails at indexOf with a NullPointerException.
        String method_name = "createMonitoredResourceValueRefernece";
        if(logger.isLoggable(Level.FINE)) {
            logger.entering(CLASS_NAME, method_name);
        }
        
        // Parse out the namespace
        int index = measurementValueUri.indexOf("#");
        String measurementValueNamespace = null;
        String refUri = null;
        // A URI without '#' sends no update and makes the method return null.
        if (index != -1) {
            measurementValueNamespace = measurementValueUri.substring(0, index);
    
            String rdfId = measurementValueUri.substring(index + 1);
    
            // Construct the new URI
            String newUri = measurementValueNamespace + ResourceReferenceConstants.ITEMREFERENCE_NAMESPACE_SUFFIX + "#" + rdfId;
            
            if(logger.isLoggable(Level.FINE)) {
                logger.fine("Creating new MonitoredResourceValueReference: " + newUri);
            }
            
            SparqlUpdate sparqlUpdate = SparqlUtilities.getSparqlUpdate();

            // Declare the type of the reference in the graph
            String insertStatement1 = SparqlQuery.completeURI(newUri) + " " + "a" + " " + ResourceReferenceConstants.MONITOR_RESOURCE_VALUE_REFERENCE_TYPE;
            // "a" is the SPARQL shorthand for rdf:type, so this triple declares the node a
            // MonitoredResourceValueReference.
            sparqlUpdate.addInsert(insertStatement1);
    
            // Relate it to the resource
            
            String insertStatement2 = SparqlQuery.completeURI(newUri) + " <http://ibm.com/iss/iic/model#ResourceReference.boundTo> " + SparqlQuery.completeURI(measurementValueUri);
            // This statement has the new reference as its subject, like the type insert above.
            sparqlUpdate.addInsert(insertStatement2);
            
            // Execute the statement
            boolean updateSuccess = sparqlUpdate.execute();
            // Both inserts go in one execute; on failure refUri stays null and the caller gets
            // null.
            if (updateSuccess) {
                refUri = newUri;
            }
        }
        
        MonitoredResourceValueReference result = null;
        if (refUri != null) {
            // Uses the two-argument constructor, so URL, security context and the other properties
            // are read from the model on first access.
            result = new MonitoredResourceValueReference(refUri, measurementValueUri);
        }
        
        if(logger.isLoggable(Level.FINE)) {
            logger.exiting(CLASS_NAME, method_name);
        }
        
        return result;
    }

}
