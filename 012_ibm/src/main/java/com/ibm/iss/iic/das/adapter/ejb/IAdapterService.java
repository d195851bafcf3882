package com.ibm.iss.iic.das.adapter.ejb;

import com.ibm.frameworks.industrial.adapters.IDAService;
import com.ibm.iss.iic.das.adapter.test.ITestResult;

/**
 * Adapter service interface.
 * Allows the Framework to test an Adapter Endpoint.
 */
public interface IAdapterService extends IDAService {
    /**
     * Same notice as the other adapter interfaces. Interface fields are implicitly public, static
     * and final, so the modifiers here are redundant but harmless.
     */
    static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Co.\n\nExample Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright Example Co. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Co.\n\n";
    
    /**
     * Given the server and adapter Ids, try to get a unique adapter endpoint and 
     * perform a connection test to the target system.
     * @param server_id String representing the server ID.
     * @param adapter_id String representing the adapter ID.
     * @return ITestResult.
     */
    public ITestResult testConnection(String server_id, String adapter_id);
}
