/*
 * Local counterpart of IIFPerferencesFacade with the same fourteen methods, for callers in the
 * same container, so no method declares RemoteException. Callers get a reference through
 * IIFPerferencesFacadeLocalHome.create().
 */
package com.ibm.frameworks.industrial.preferences;

import com.ibm.exception.CommandException;
import com.ibm.exception.CommandExtendException;
import com.ibm.frameworks.industrial.config.ConfigurationProperties;
import com.ibm.frameworks.industrial.config.UserProperties;

import java.io.Serializable;

import javax.ejb.EJBLocalObject;

public interface IIFPerferencesFacadeLocal extends EJBLocalObject {

	public java.util.Collection<ConfigurationProperties> findAllProperties() throws CommandException;

	public java.util.Collection<ConfigurationProperties> findAllPropertiesByCategory(ConfigurationProperties vo) throws CommandException;

	public void deleteTheProperties(ConfigurationProperties vo) throws CommandException;

	public void updateTheProperty(ConfigurationProperties vo) throws CommandException;

	public void createTheProperty(ConfigurationProperties vo) throws CommandException;

	public java.util.Collection<UserProperties> findAllUserProperties() throws CommandException;

	public java.util.Collection<UserProperties> findAllPropertiesByType(UserProperties vo) throws CommandException;

	public java.util.Collection<UserProperties> findAllPropertiesByUser(UserProperties vo) throws CommandException;

	public void deleteTheUserProperty(UserProperties vo) throws CommandException;

	public void deleteAllUserProperties(UserProperties vo) throws CommandException;

	public void updateTheUserProperty(UserProperties vo) throws CommandException;

	public void createTheUserProperty(UserProperties vo) throws CommandException;

	/**
	 * The parameter names differ from the remote sendJMSResults, but the types match position by
	 * position: one Serializable, four Strings and a boolean. Match arguments by position.
	 */
	public void sendJMSResults(Serializable serializable,String activationName, 	String objectType1, String plainMessage,
			String correlationId, boolean isPersistent) throws CommandException  ;

	/**
	 * The only method here that declares CommandExtendException instead of CommandException.
	 */
	public Object[][] findPropertyData() throws CommandExtendException;

}
