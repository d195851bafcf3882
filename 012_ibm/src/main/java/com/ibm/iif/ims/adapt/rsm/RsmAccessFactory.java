package com.ibm.iif.ims.adapt.rsm;

import com.ibm.exception.TransientException;
import com.ibm.iss.iic.model.server.rsm.RsmAccess;

/**
 * Factory used to get the RsmAccess object.
 */

public class RsmAccessFactory {

    /**
     * Returns the RsmAccess object.
     *
     * @return RsmAccess
     *
     * @throws TransientException
     */
    public static IRsmAccess getRsmAccess() throws TransientException {
        // A new instance on every call; nothing is pooled or shared.
        return new RsmAccess();
    }
}
