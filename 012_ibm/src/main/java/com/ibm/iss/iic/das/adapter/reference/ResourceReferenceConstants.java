/*
 * Holds the predicate and type IRIs, in angle-bracket form, that the reference classes paste
 * directly into SPARQL statements, plus the namespace suffix used to build new reference URIs.
 */
package com.ibm.iss.iic.das.adapter.reference;

/**
 * Defines constants related to the generic <code>ResourceReference</code> task.
 * 
 */
public class ResourceReferenceConstants {
    
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Co.\n\nExample Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright Example Co. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Co.\n\n";
    
    /**
     * Each IRI already carries its angle brackets, so it can be concatenated between a subject and
     * an object with no further wrapping.
     */
    public static final String PROPERTY_BOUNDTO = "<http://ibm.com/iss/iic/model#ResourceReference.boundTo>";
    public static final String PROPERTY_URL = "<http://ibm.com/iss/iic/model#ResourceReference.URL>";
    public static final String PROPERTY_SECURITYCONTEXT = "<http://ibm.com/iss/iic/model#ResourceReference.securityContext>";
    public static final String PROPERTY_SECURITYTYPE = "<http://ibm.com/iss/iic/model#ResourceReference.securityType>";
    public static final String PROPERTY_INSTANCEID = "<http://ibm.com/iss/iic/model#ResourceReference.instanceID>";
    public static final String PROPERTY_UOM = "<http://ibm.com/iss/iic/model#ResourceReference.UOM>";
    public static final String PROPERTY_TYPE = "<http://ibm.com/iss/iic/model#ResourceReference.type>";
    public static final String PROPERTY_VALUEID = "<http://ibm.com/iss/iic/model#ResourceReference.valueID>";
    
    /**
     * Inserted between a measurement value's namespace and its '#' fragment. For example, ns#Pump1
     * becomes ns/Reference#Pump1.
     */
    public static final String ITEMREFERENCE_NAMESPACE_SUFFIX = "/Reference";
    
    /** Reference Resource URI. */
    public static final String MONITOR_RESOURCE_VALUE_REFERENCE_TYPE = "<http://ibm.com/iss/iic/model#MonitoredResourceValueReference>";
}
