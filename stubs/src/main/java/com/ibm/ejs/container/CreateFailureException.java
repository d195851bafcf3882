// Stand-in for the application server's com.ibm.ejs.container.CreateFailureException: a bean
// create that failed with something other than CreateException or RemoteException.
package com.ibm.ejs.container;

import java.rmi.RemoteException;

public class CreateFailureException extends RemoteException {
    private static final long serialVersionUID = 1L;

    public CreateFailureException(Throwable cause) {
        super("bean create failed: " + cause, cause);
    }
}
