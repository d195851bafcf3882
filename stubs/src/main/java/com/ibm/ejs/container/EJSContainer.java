// Stand-in for the application server's com.ibm.ejs.container.EJSContainer: runs every call of a
// generated wrapper. preInvoke hands over the bean (the home bean for a home wrapper, a created and
// initialised session bean for a business wrapper) and puts the bean's java:comp/env in force;
// postInvoke gives the bean back and turns a recorded unchecked failure into the exception the
// caller sees (EJBException for a local call, RemoteException for a remote one).
package com.ibm.ejs.container;

import java.rmi.RemoteException;

import javax.ejb.EJBException;

import appserver.naming.Names;

public class EJSContainer {

    private static final EJSContainer DEFAULT = new EJSContainer();

    /** The one container of this JVM. */
    public static EJSContainer getDefault() {
        return DEFAULT;
    }

    public EJSDeployedSupport getEJSDeployedSupport(EJSWrapperBase wrapper) {
        return new EJSDeployedSupport();
    }

    public void putEJSDeployedSupport(EJSDeployedSupport s) {
        s.bean = null;
    }

    /** No authorisation provider here asks for the call's arguments. */
    public boolean doesJaccNeedsEJBArguments(EJSWrapperBase wrapper) {
        return false;
    }

    public Object preInvoke(EJSWrapperBase wrapper, int methodId, EJSDeployedSupport s, Object[] args)
            throws RemoteException {
        EJSHome home = wrapper.home;
        if (home == null) {
            throw new RemoteException("wrapper " + wrapper.getClass().getName() + " is bound to no home");
        }
        s.previousComponent = Names.enter(home.getEnvironment());
        s.entered = true;
        if (wrapper.homeWrapper) {
            return home;
        }
        if (wrapper.bean != null) {
            return wrapper.bean;
        }
        if (home.isStateful()) {
            throw new RemoteException("stateful bean " + home.getEjbName() + " was removed");
        }
        s.bean = home.takeBean();
        return s.bean;
    }

    public void postInvoke(EJSWrapperBase wrapper, int methodId, EJSDeployedSupport s) throws RemoteException {
        if (s.entered) {
            Names.leave(s.previousComponent);
            s.entered = false;
        }
        Throwable t = s.unchecked;
        if (s.bean != null) {
            if (t == null) {
                wrapper.home.releaseBean(s.bean);
            }
            s.bean = null;
        }
        if (t == null) {
            return;
        }
        s.unchecked = null;
        if (s.local) {
            if (t instanceof EJBException) {
                throw (EJBException) t;
            }
            EJBException e = new EJBException(t instanceof Exception ? (Exception) t : new Exception(t));
            throw e;
        }
        if (t instanceof RemoteException) {
            throw (RemoteException) t;
        }
        throw new RemoteException("bean " + wrapper.home.getEjbName() + " failed", t);
    }
}
