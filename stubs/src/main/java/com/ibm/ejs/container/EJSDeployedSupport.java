// Stand-in for the application server's com.ibm.ejs.container.EJSDeployedSupport: the state of one
// call through a generated wrapper, between container.preInvoke and container.postInvoke; the
// wrapper records here what the bean threw.
package com.ibm.ejs.container;

public class EJSDeployedSupport {

    Throwable checked;
    Throwable unchecked;
    /** True when the unchecked failure was recorded by a local wrapper (EJBException for it). */
    boolean local;
    /** The pooled bean taken by preInvoke, handed back by postInvoke. */
    Object bean;
    boolean entered;
    Object previousComponent;

    /** An exception the method declares: the wrapper rethrows it unchanged. */
    public void setCheckedException(Exception ex) {
        checked = ex;
    }

    /** A failure of a remote call: postInvoke throws it as a RemoteException. */
    public void setUncheckedException(Throwable ex) {
        unchecked = ex;
        local = false;
    }

    /** A failure of a local call: postInvoke throws it as an EJBException. */
    public void setUncheckedLocalException(Throwable ex) {
        unchecked = ex;
        local = true;
    }
}
