/*
 * Stateless session bean that exposes the real-time test subscription operations to local and
 * remote clients and delegates every call to the shared object from
 * RTAccessTestHelper.getDefault(). After construction it hands that object the container-injected
 * work manager, topic connection factory and topic. A client first calls createNewUserSession to
 * get a handle, then adds or removes variable subscriptions under it and sends heartbeats with it,
 * and finally calls unsubscribeAll. Every business method is open to all callers and runs in the
 * caller's transaction if there is one.
 */
package com.ibm.frameworks.industrial.rtaccess;

import com.ibm.frameworks.industrial.aop.IICStudioServicesLogger;
import com.ibm.websphere.asynchbeans.WorkManager;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;
import javax.annotation.security.DeclareRoles;
import javax.annotation.security.PermitAll;
import javax.ejb.SessionContext;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.ejb.TransactionManagement;
import javax.ejb.TransactionManagementType;
import javax.interceptor.Interceptors;
import javax.jms.Topic;
import javax.jms.TopicConnectionFactory;

/**
 * Roles are declared for the security context only; no method here checks them, and all methods
 * carry PermitAll.
 */
@DeclareRoles( { "iicstudioAdmin",
				"iicmodelWriter",
				"iicpnidEditor",
				"iicmodelAdmin",
				"iicpnidViewer",
				"iicKPIUser",
				"iicKPIDeployer",
				"iicKPIDesigner",
				"iicscheduleReader",
				"iicscheduleWriter",
				"iicsystemAdmin" } )
  
@Stateless(name="ejb/IIFStudioRTAccessTestFacade")
@TransactionManagement( value=TransactionManagementType.CONTAINER )
public class RTAccessTestFacade implements RTAccessTestLocal, RTAccessTestRemote
{
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\nExample Product PID 5724-Y59IB\n\n(C) Copyright Example Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n";

	@Resource private SessionContext ejbcontext;
	@Resource private TopicConnectionFactory connFactory; 
	@Resource private Topic rtAccessTopic;	
	@Resource private WorkManager workManager;

	// Runs once per bean instance after injection, so every new pooled instance overwrites the
	// helper's resources with its own injected ones.
	@PostConstruct
	public void openConnection()
	{
		// set all the connection information in the singleton class
		RTAccessTestHelper.getDefault().setWorkManager( workManager );
		RTAccessTestHelper.getDefault().setConnFactory( connFactory );
		RTAccessTestHelper.getDefault().setRtAccessTopic( rtAccessTopic );
	}

	/************************************************************************
	 *
	 * {@inheritDoc}
	 *
	 ***********************************************************************/
	@PermitAll
	@TransactionAttribute( value=TransactionAttributeType.SUPPORTS )
	@Interceptors(value={IICStudioServicesLogger.class})
	public String createNewUserSession()
	{
		// The handle is the decimal text of the next long from the helper, so 42 becomes "42", and
		// it is registered as a subscriber before the client ever sees it.
		String handle = Long.toString( RTAccessTestHelper.getDefault().getNextHandle() );
		RTAccessTestHelper.getDefault().addNewSubscriber( handle );
		return handle;
	}

	/************************************************************************
	 *
	 * {@inheritDoc}
	 *
	 ***********************************************************************/
	@PermitAll
	@TransactionAttribute( value=TransactionAttributeType.SUPPORTS )
	@Interceptors(value={IICStudioServicesLogger.class})
	public void addSubsciption(String handle, String variableID)
	{
		RTAccessTestHelper.getDefault().addSubsciption( handle, variableID );
	}

	/************************************************************************
	 *
	 * {@inheritDoc}
	 *
	 ***********************************************************************/
	@PermitAll
	@TransactionAttribute( value=TransactionAttributeType.SUPPORTS )
	@Interceptors(value={IICStudioServicesLogger.class})
	public void removeSubsciption(String handle, String variableID)
	{
		RTAccessTestHelper.getDefault().removeSubsciption( handle, variableID );
	}

	/************************************************************************
	 *
	 * {@inheritDoc}
	 *
	 ***********************************************************************/
	@PermitAll
	@TransactionAttribute( value=TransactionAttributeType.SUPPORTS )
	@Interceptors(value={IICStudioServicesLogger.class})
	public void addSubsciptions(String handle, String[] variableIDs)
	{
		// Adds each ID in array order through the single-ID path; a null array throws
		// NullPointerException and an empty one does nothing.
		for ( int i=0; i < variableIDs.length; i++ )
		{
			RTAccessTestHelper.getDefault().addSubsciption( handle, variableIDs[ i ] );
		}
	}

	/************************************************************************
	 *
	 * {@inheritDoc}
	 *
	 ***********************************************************************/
	@PermitAll
	@TransactionAttribute( value=TransactionAttributeType.SUPPORTS )
	@Interceptors(value={IICStudioServicesLogger.class})
	public void removeSubsciptions(String handle, String[] variableIDs)
	{
		// Removes the IDs one at a time, so IDs handled before a throwing one stay removed.
		for ( int i=0; i < variableIDs.length; i++ )
		{
			RTAccessTestHelper.getDefault().removeSubsciption( handle, variableIDs[ i ] );
		}
	}

	/************************************************************************
	 *
	 * {@inheritDoc}
	 *
	 ***********************************************************************/
	@PermitAll
	@TransactionAttribute( value=TransactionAttributeType.SUPPORTS )
	@Interceptors(value={IICStudioServicesLogger.class})
	public void unsubscribeAll(String handle)
	{
		// Drops the handle as a subscriber as a whole instead of removing its variables one by
		// one.
		RTAccessTestHelper.getDefault().removeSubscriber( handle );		
	}

	/************************************************************************
	 *
	 * {@inheritDoc}
	 *
	 ***********************************************************************/
	@PermitAll
	@TransactionAttribute( value=TransactionAttributeType.SUPPORTS )
	@Interceptors(value={IICStudioServicesLogger.class})
	public void sendHeartbeat(String handle)
	{
		// Only passes the handle to the helper as acknowledged; the facade keeps no timing of its
		// own.
		RTAccessTestHelper.getDefault().handleAcknowledged( handle );
	}

}
