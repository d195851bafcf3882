// Stand-in for the application server's com.ibm.ejs.container.EJSLocalWrapper: base of the
// generated local wrappers (EJSLocalStateless*), the EJBLocalObject of a session bean.
package com.ibm.ejs.container;

import javax.ejb.EJBException;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;
import javax.ejb.RemoveException;

public class EJSLocalWrapper extends EJSWrapperBase implements EJBLocalObject {

    public EJBLocalHome getEJBLocalHome() throws EJBException {
        return (EJBLocalHome) home.getLocalHome();
    }

    public Object getPrimaryKey() throws EJBException {
        throw new EJBException("a session bean has no primary key");
    }

    public void remove() throws RemoveException, EJBException {
        home.removeWrapper(this);
    }

    public boolean isIdentical(EJBLocalObject other) throws EJBException {
        return home.isIdentical(this, other);
    }
}
