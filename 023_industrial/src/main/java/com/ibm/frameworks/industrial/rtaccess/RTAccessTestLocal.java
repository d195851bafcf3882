package com.ibm.frameworks.industrial.rtaccess;

import javax.ejb.Local;

/**
 * Local view of the subscription service. The handle returned by createNewUserSession is passed as
 * hndl to every other call. scratchId values are the variable IDs being subscribed to.
 */
@Local
public interface RTAccessTestLocal {

	/**************************************************************
	 * This method creates a new user session. 
	 * 
	 **************************************************************/
	public String  createNewUserSession();
   
	/**************************************************************
	 * This method adds to subscription. 
	 * 
	 **************************************************************/
	public void  addSubsciption(String hndl, String scratchId);
  	
	/**************************************************************
	 * This method removes subscription. 
	 * 
	 **************************************************************/
	public void  removeSubsciption(String hndl, String scratchId);
	
	/**************************************************************
	 * This method adds to subscriptions. 
	 * 
	 **************************************************************/
	public void  addSubsciptions(String hndl, String[] scratchId);
	
	/**************************************************************
	 * This method removes subscriptions. 
	 * 
	 **************************************************************/
	public void  removeSubsciptions(String hndl, String[] scratchId);
	
	/**************************************************************
	 * This method unsubscribes all. 
	 * 
	 **************************************************************/
	public void  unsubscribeAll( String hndl );

	/**************************************************************
	 * This method acknowledges a heartbeat for the handle. 
	 * 
	 **************************************************************/
	public void  sendHeartbeat( String hndl );  
}
