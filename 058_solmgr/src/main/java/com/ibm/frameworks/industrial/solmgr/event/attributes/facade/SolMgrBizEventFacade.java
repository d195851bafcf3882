/*
 * Declares the remote EJB business interface that creates, deletes, updates and lists business
 * event attribute records, each passed as a SolMgrBizEventDefinition. Clients get an instance
 * through SolMgrBizEventFacadeHome.create(), and every call can fail with CommandException or
 * RemoteException.
 */
package com.ibm.frameworks.industrial.solmgr.event.attributes.facade;

import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.solmgr.bizevent.config.SolMgrBizEventDefinition;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.EJBObject;

public interface SolMgrBizEventFacade extends EJBObject {

	public void createABusinessEvtAttribute ( SolMgrBizEventDefinition attribute ) 
												throws CommandException, RemoteException;
	public void deleteABusinessEvtAttribute ( SolMgrBizEventDefinition event ) 
												throws CommandException, RemoteException;
	public void updateABusinessEvtAttribute ( SolMgrBizEventDefinition event ) 
				throws CommandException, RemoteException;
	public Collection<SolMgrBizEventDefinition> findAllAttributes() 
				throws CommandException, RemoteException;
		
		
	/**
	 * Unlike findAllAttributes, this finder takes a SolMgrBizEventDefinition as its filter
	 * argument, so callers supply a definition object to select the subset.
	 */
	public Collection<SolMgrBizEventDefinition> findAllAttributesByEvtGrp(
			SolMgrBizEventDefinition solmgrEvt)  throws CommandException, 
																RemoteException;



}
