/*
 * Local business wrapper that routes submitEventLogToCEI to SMHistoryLogReceiverFacadeBean between
 * container preInvoke and postInvoke calls. The event is passed as the single JACC argument only
 * when the container asks for arguments. Any throwable from the bean is recorded on the per-call
 * support object instead of being rethrown here. The support object is returned to the container
 * after postInvoke, even if postInvoke fails.
 */
package com.ibm.frameworks.industrial.solmgr.histlog.receiver;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;

/**
 * Local wrapper for the SMHistoryLogReceiverFacadeBean Session EJB.
 */

public class EJSLocalStatelessSMHistoryLogReceiverFacade_91d3b776 extends EJSLocalWrapper implements SMHistoryLogReceiverFacadeLocal {
    /**
     * Submits an event to the Common Event Infrastructure (CEI) through the facade bean.
     **/
    public void submitEventLogToCEI(CommonBaseEvent theCBE) {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        final int methodId = 0;
        Object[] jaccParms = null;
        try {
            if (this.container.doesJaccNeedsEJBArguments(this)) {
                jaccParms = new Object[1];
                jaccParms[0] = theCBE;
            }
            SMHistoryLogReceiverFacadeBean beanRef = (SMHistoryLogReceiverFacadeBean) container.preInvoke(this, methodId, s, jaccParms);
            beanRef.submitEventLogToCEI(theCBE);
        } catch (java.rmi.RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex); 
        } finally {
            try {
                container.postInvoke(this, methodId, s);
            } catch (java.rmi.RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }
}
