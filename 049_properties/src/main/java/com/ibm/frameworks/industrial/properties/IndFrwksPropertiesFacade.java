package com.ibm.frameworks.industrial.properties;

import com.ibm.exception.CommandException;
import com.ibm.exception.CommandExtendException;
import com.ibm.frameworks.industrial.config.ConfigurationProperties;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.EJBObject;

/**
 * This is the remote interface for the EJB named IndFrwksPropertiesFacade.
 */
public interface IndFrwksPropertiesFacade extends EJBObject {

	/**
	 * Unlike the other finders this declares CommandExtendException rather than CommandException,
	 * so callers catching only CommandException will not handle its failures.
	 */
	public Object[][] findPropertyData()throws CommandExtendException, RemoteException;
	
	/**
	 * Remote view: every method here also declares RemoteException, and arguments and results are
	 * passed by value across the EJB remote boundary.
	 */
	public Collection<ConfigurationProperties> findAllProperties()throws CommandException, RemoteException;
	
	/**
	 * Search criteria travel as a ConfigurationProperties object, the same type the results are
	 * built from.
	 */
	public Collection<ConfigurationProperties> findAllPropertiesByCategory( ConfigurationProperties crit )throws CommandException, RemoteException;
	
	/**
	 * Takes a whole ConfigurationProperties instance as the key of what to delete, not a bare
	 * identifier.
	 */
	public void deleteTheProperties( ConfigurationProperties id ) throws CommandException, RemoteException;
	
	/**
	 * Must stay in step with the local view's signature so both views expose the same operations.
	 */
	public void updateTheProperty( ConfigurationProperties configurationProperties )throws CommandException, RemoteException;
	
	public void createTheProperty( ConfigurationProperties configuration )throws CommandException, RemoteException;
	
	 /**
     * sendJMSResults : Send a results set plus 4 headers to the JMS response queue
     * @param  results         an object containing the results
     * @param  messageGroup    type of message
     * @param  messageKey      key of the Correlation ID
     * @param  messageType     type of the Response
     * @param  resultsType     type of the results
     * @param  sendResults     flag passed on to the sending of the results
     * @throws CommandException
     * @throws RemoteException
     * @ejb.interface-method view-type = "remote"              
     */
    public void sendJMSResults(Serializable results, String messageGroup, 
                               String messageKey, String messageType,
                               String resultsType, boolean sendResults  ) 
        throws CommandException,
               RemoteException;

}
