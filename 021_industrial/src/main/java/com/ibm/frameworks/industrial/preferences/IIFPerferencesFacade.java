/*
 * Remote EJB contract that reads and maintains two record types: ConfigurationProperties and
 * UserProperties. For each it offers find-all, filtered finds, create, update and delete. Each
 * filtered find and each change takes a value object of the record type it handles. It also sends
 * JMS results with a persistence flag and returns property data as a two-dimensional Object array.
 * Every method declares RemoteException.
 */
package com.ibm.frameworks.industrial.preferences;

import com.ibm.exception.CommandException;
import com.ibm.exception.CommandExtendException;
import com.ibm.frameworks.industrial.config.ConfigurationProperties;
import com.ibm.frameworks.industrial.config.UserProperties;

import java.io.Serializable;

import javax.ejb.EJBObject;

public interface IIFPerferencesFacade extends EJBObject {

	public java.util.Collection<ConfigurationProperties> findAllProperties() throws CommandException,java.rmi.RemoteException;

	public java.util.Collection<ConfigurationProperties> findAllPropertiesByCategory(ConfigurationProperties vo) throws CommandException,java.rmi.RemoteException;

	public void deleteTheProperties(ConfigurationProperties vo) throws CommandException,java.rmi.RemoteException;

	public void updateTheProperty(ConfigurationProperties vo) throws CommandException,java.rmi.RemoteException;

	public void createTheProperty(ConfigurationProperties vo) throws CommandException,java.rmi.RemoteException;

	public java.util.Collection<UserProperties> findAllUserProperties() throws CommandException,java.rmi.RemoteException;

	public java.util.Collection<UserProperties> findAllPropertiesByType(UserProperties vo) throws CommandException,java.rmi.RemoteException;

	public java.util.Collection<UserProperties> findAllPropertiesByUser(UserProperties vo) throws CommandException,java.rmi.RemoteException;

	public void deleteTheUserProperty(UserProperties vo) throws CommandException,java.rmi.RemoteException;

	/**
	 * Takes the same UserProperties argument as deleteTheUserProperty. Which records each call
	 * removes is left to the implementation.
	 */
	public void deleteAllUserProperties(UserProperties vo) throws CommandException,java.rmi.RemoteException;

	public void updateTheUserProperty(UserProperties vo) throws CommandException,java.rmi.RemoteException;

	public void createTheUserProperty(UserProperties vo) throws CommandException,java.rmi.RemoteException;

	/**
	 * Like the Pandid facade version, but it adds an isPersistent flag, takes a Serializable and
	 * returns nothing.
	 */
	public void sendJMSResults(Serializable commandDetails, String objectURIasString, String replyMessage, String jmsCorrelationID, String objectType, boolean isPersistent) throws CommandException,java.rmi.RemoteException;

	/**
	 * Declares CommandExtendException rather than CommandException, and this interface does not
	 * fix the row and column layout of the array.
	 */
	public Object[][] findPropertyData() throws CommandExtendException,java.rmi.RemoteException;

}
