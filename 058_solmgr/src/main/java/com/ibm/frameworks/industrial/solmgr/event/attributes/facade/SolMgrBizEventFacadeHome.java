/*
 * Remote EJB home whose no-argument create() hands clients a SolMgrBizEventFacade reference.
 */
package com.ibm.frameworks.industrial.solmgr.event.attributes.facade;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface SolMgrBizEventFacadeHome extends EJBHome {
	
	public SolMgrBizEventFacade create() 
					throws CreateException,RemoteException;
}
