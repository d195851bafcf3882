package com.ibm.iss.iic.das.adapter.ejb;

/**
 * Adapter EJB.
 * Interface to provide a factory for creating {@link IAdapterEndpoint <code>IAdapterEndpoint</code>} objects.
 * 
 */
public interface IAdapterEndpointCreator {
    
    /**
     * Carried in the class file so the notice ships with the compiled interface; no code reads it.
     * Every implementing factory inherits this constant, so changing the text affects all of them.
     */
    static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Co.\n\nExample Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright Example Co. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Co.\n\n";
    
    /**
     * Creates an instance of an {@link IAdapterEndpoint <code>IAdapterEndpoint</code>} object.
     * 
     * @param serverId Used by framework to pass the server ID to the Adapter.
     * @param adapterId Used by framework to pass the previously assigned adapter ID to
     *          this creator factory.
     * @return IAdapterEndpoint Adapter Endpoint representing access to a data source.
     */
    IAdapterEndpoint createAdapterEndpoint(String serverId, String adapterId);
    
    /**
     * Get the adapter type for this creator.
     * This is an arbitrary string name, but must match the name that the
     * requesting application expects!
     * @return Returns the adapter type.
     */
    String getAdapterType();
}
