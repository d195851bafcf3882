/*
 * Local home wrapper for the history log receiver facade. Each method brackets a call on the home
 * bean with container preInvoke and postInvoke, in a fixed order: fetch a per-call
 * EJSDeployedSupport, build the JACC argument array only when the container asks for it, get the
 * bean from preInvoke, invoke it, and record any exception on the support object. postInvoke then
 * always runs, and the support object is always handed back. Declared checked exceptions are
 * recorded as checked and rethrown; any other throwable is recorded as an unchecked local
 * exception instead of being thrown from here.
 */
package com.ibm.frameworks.industrial.solmgr.histlog.receiver;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.RemoveException;

public class EJSLocalStatelessSMHistoryLogReceiverFacadeHome_91d3b776 extends EJSLocalWrapper implements SMHistoryLogReceiverFacadeLocalHome {
    /**
     * Creates the EJBObject associated with this bean.
     **/
    public SMHistoryLogReceiverFacadeLocal create() throws CreateException {
        EJSDeployedSupport s = this.container.getEJSDeployedSupport(this);
        // Method id 0 identifies create to both preInvoke and postInvoke; remove uses 1, so each
        // id must stay paired with its method.
        final int methodId = 0;
        Object[] jaccParms = null;
        Object result = null;
        try {
            if (this.container.doesJaccNeedsEJBArguments(this)) {
                // create takes no arguments, so the JACC array is empty but non-null.
                jaccParms = new Object[0];
            }
            EJSStatelessSMHistoryLogReceiverFacadeHomeBean_91d3b776 beanRef = (EJSStatelessSMHistoryLogReceiverFacadeHomeBean_91d3b776) this.container.preInvoke(this, methodId, s, jaccParms);
            // If this call throws anything other than CreateException, result stays null, because
            // those failures are recorded on s rather than rethrown here.
            result = beanRef.create_Local();
        } catch (CreateException ex) {
            s.setCheckedException(ex);
            throw ex;
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                this.container.postInvoke(this, methodId, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                // The nested finally returns the support object to the container even when
                // postInvoke itself throws.
                this.container.putEJSDeployedSupport(s);
            }
        }
        return (SMHistoryLogReceiverFacadeLocal) result;
    }

    /**
     * Delegates the removal to the home bean.
     **/
    public void remove(java.lang.Object pKey) throws RemoveException, EJBException {
        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        final int methodId = 1;
        Object[] jaccParms = null;
        try {
            if (this.container.doesJaccNeedsEJBArguments(this)) {
                // One slot, holding the key passed to remove, so the container can see it when it
                // needs the call's arguments.
                jaccParms = new Object[1];
                jaccParms[0] = pKey;
            }
            EJSStatelessSMHistoryLogReceiverFacadeHomeBean_91d3b776 beanRef = (EJSStatelessSMHistoryLogReceiverFacadeHomeBean_91d3b776) container.preInvoke(this, methodId, s, jaccParms);
            beanRef.remove(pKey);
        } catch (RemoveException ex) {
            s.setCheckedException(ex);
            throw ex;
        } catch (EJBException ex) {
            s.setUncheckedLocalException(ex);
        } catch (RemoteException ex) {
            s.setUncheckedLocalException(ex);
        } catch (Throwable ex) {
            s.setUncheckedLocalException(ex);
        } finally {
            try {
                this.container.postInvoke(this, methodId, s);
            } catch (RemoteException ex) {
                s.setUncheckedLocalException(ex);
            } finally {
                container.putEJSDeployedSupport(s);
            }
        }
    }
}
