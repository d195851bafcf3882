// Stand-in for the application server's scheduler TaskHandlerHome: the home of a TaskHandler bean.
package com.ibm.websphere.scheduler;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface TaskHandlerHome extends EJBHome {

	TaskHandler create() throws CreateException, RemoteException;
}
