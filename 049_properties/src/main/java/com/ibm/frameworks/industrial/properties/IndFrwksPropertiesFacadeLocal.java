package com.ibm.frameworks.industrial.properties;

import com.ibm.exception.CommandException;
import com.ibm.exception.CommandExtendException;
import com.ibm.frameworks.industrial.config.ConfigurationProperties;

import java.io.Serializable;
import java.util.Collection;

import javax.ejb.EJBLocalObject;

/**
 * This is the local interface for the EJB named IndFrwksPropertiesFacade.
 */
public interface IndFrwksPropertiesFacadeLocal extends EJBLocalObject {

	/**
	 * Local view: same operations as the remote interface but without RemoteException, so
	 * arguments are passed by reference within the container.
	 */
	public Object[][] findPropertyData()throws CommandExtendException;
	
	/**
	 * Keep this list matched to the remote interface whenever a method is added or changed.
	 */
	public Collection<ConfigurationProperties> findAllProperties()throws CommandException;
	
	/**
	 * The criteria object is shared with the caller here rather than copied, since local calls
	 * pass references.
	 */
	public Collection<ConfigurationProperties> findAllPropertiesByCategory( ConfigurationProperties crit )throws CommandException;
	
	/**
	 * Takes a ConfigurationProperties instance as the delete key, as in the remote view.
	 */
	public void deleteTheProperties( ConfigurationProperties id ) throws CommandException;
	
	public void updateTheProperty( ConfigurationProperties configurationProperties )throws CommandException;
	
	public void createTheProperty( ConfigurationProperties configuration )throws CommandException;
	
	 /**
     * sendJMSResults : Send a results set plus 4 headers to the JMS response queue
     * @param  results         an object containing the results
     * @param  messageGroup    type of message
     * @param  messageKey      key of the Correlation ID
     * @param  messageType     type of the Response
     * @param  resultsType     type of the results
     * @param  sendResults     flag passed on to the sending of the results
     * @throws CommandException
     * @ejb.interface-method view-type = "local"
     */
    public void sendJMSResults(Serializable results, String messageGroup, String messageKey, String messageType, String resultsType, boolean sendResults) 
    		throws CommandException;
}
