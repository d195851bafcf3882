/*
 * Remote EJB view exposing two configuration-property lookups; every call can also fail with
 * RemoteException because it crosses the container's remote boundary.
 */
package com.ibm.frameworks.industrial.viz;

import com.ibm.exception.CommandException;
import com.ibm.exception.CommandExtendException;
import com.ibm.frameworks.industrial.config.ConfigurationProperties;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.EJBObject;

public interface IndFrwksVizUIFacade extends EJBObject {
	Collection<ConfigurationProperties> findAllProperties() throws CommandException, RemoteException;
	Object[][] findPropertyData() throws CommandExtendException, RemoteException;
}
