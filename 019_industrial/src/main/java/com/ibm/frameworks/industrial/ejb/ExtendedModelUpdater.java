/*
 * Declares the remote subset of the ExtendedModelUpdater operations, reached through
 * ExtendedModelUpdaterHome.create. Every method may throw RemoteException as well as
 * CommandException. Arguments and results cross the call by value, so the caller receives copies.
 */
package com.ibm.frameworks.industrial.ejb;

import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.config.ConfigurationData;
import com.ibm.frameworks.industrial.deploy.ConfigurationElement;
import com.ibm.frameworks.industrial.tree.FactoryNodeVO;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.ejb.EJBObject;

/**
 * Remote view of the ExtendedModelUpdater session bean.
 */
public interface ExtendedModelUpdater extends EJBObject {

	public ConfigurationData getCurrentConfigurationData() throws CommandException, RemoteException;

	public ConfigurationElement getCurrentConfigurationElement() throws CommandException, RemoteException;

	public String[] getProcessNames() throws CommandException, RemoteException;

	public ArrayList<FactoryNodeVO> getCurrentLogicalTemplate() throws CommandException, RemoteException;

	public HashMap<String,Serializable> getProcessPointAndEventMap() throws CommandException, RemoteException;

	/**
	 * The whole ConfigurationData is sent by value, so changes the bean makes to it are not seen
	 * in the caller's object.
	 */
	public void createTheConfiguration(ConfigurationData configData) throws CommandException, RemoteException;

	public void deleteTheConfigurations(String versionName, String versionLevel) throws CommandException, RemoteException;
}
