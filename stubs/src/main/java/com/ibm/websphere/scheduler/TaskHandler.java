// Stand-in for the application server's scheduler TaskHandler: the bean a scheduled task calls.
package com.ibm.websphere.scheduler;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface TaskHandler extends EJBObject {

	void process(TaskStatus status) throws RemoteException;
}
