/*
 * Base for every request handler. The caller sets the adapter id and server proxy and then calls
 * handleRequest, and the subclass stores its parsed input in requestIn. The inner ResponseCreator
 * builds the common reply header from that input, so it works only after requestIn has been set.
 */
package com.ibm.iif.adapter.handler;

import com.ibm.iif.adapter.data.RequestInBO;
import com.ibm.iif.adapter.exception.ServerAdapterServiceException;
import com.ibm.iif.adapter.tsda.binding.ReplyBase;
import com.ibm.iif.adapter.tsda.binding.ServerState;
import com.ibm.iif.adapter.utility.XMLGregorianCalendarGenerator;
import com.sisco.uib.serverproxy.serverproxyfactory.ServerProxy;

import javax.xml.datatype.DatatypeConfigurationException;

public abstract class UIBRequestHandler {
    
    protected RequestInBO requestIn = null;
    /**
     * Stays 0 until setAdapterId is called; subclasses pass it on to model mapping and service
     * calls.
     */
    protected long adapterId = 0;
    protected ServerProxy serverProxy = null;
        
    public UIBRequestHandler()
    {
    }
    
    public void setAdapterId(long adapterId) {
        this.adapterId = adapterId;
    }

    public void setServerProxy(ServerProxy serverProxy) {
        this.serverProxy = serverProxy;
    }
    
    public abstract Object handleRequest(Object rootRequestObject) throws ServerAdapterServiceException;
    
    protected  class ResponseCreator {
        
        protected ReplyBase createReplyBase() throws DatatypeConfigurationException {
            ReplyBase replyBase = new ReplyBase();
            // requestIn must be non-null here; the receive time is the one recorded at parsing,
            // while the reply time is taken now.
            replyBase.setClientRequestHandle(requestIn.getClientRequestHandle());
            replyBase.setRcvTime(requestIn.getRequestReceiveTime());
            replyBase.setReplyTime(new XMLGregorianCalendarGenerator().getCurrentTime());
            replyBase.setServerState(ServerState.INDETERMINATE);
            return replyBase;
        }        
    }

}
