/*
 * Rejects every replace request: handleRequest always throws NotSupportedException, so no response
 * object is ever returned.
 */
package com.ibm.iif.adapter.handler;

import com.ibm.iif.adapter.exception.NotSupportedException;
import com.ibm.iif.adapter.exception.ServerAdapterServiceException;

public class ReplaceRequestHandler extends UIBRequestHandler {
    @Override
    public Object handleRequest(Object rootRequestObject)
                                                throws ServerAdapterServiceException {
        throw new NotSupportedException();
    }
}
