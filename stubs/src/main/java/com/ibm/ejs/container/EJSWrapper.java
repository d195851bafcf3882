// Stand-in for the application server's com.ibm.ejs.container.EJSWrapper: base of the generated
// remote wrappers (EJSRemoteStateless*), the EJBObject of a session bean.
package com.ibm.ejs.container;

import java.rmi.RemoteException;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.RemoveException;

/**
 * Remote wrapper whose getHandle only wraps this object; EJB handles can be serialized and
 * resolved later.
 */
public class EJSWrapper extends EJSWrapperBase implements EJBObject {

    public EJBHome getEJBHome() throws RemoteException {
        return (EJBHome) home.getRemoteHome();
    }

    public Object getPrimaryKey() throws RemoteException {
        throw new RemoteException("a session bean has no primary key");
    }

    public void remove() throws RemoteException, RemoveException {
        home.removeWrapper(this);
    }

    public Handle getHandle() throws RemoteException {
        final EJBObject self = this;
        return new Handle() {
            public EJBObject getEJBObject() {
                return self;
            }
        };
    }

    public boolean isIdentical(EJBObject other) throws RemoteException {
        return home.isIdentical(this, other);
    }
}
