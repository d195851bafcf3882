/*
 * Declares the remote methods of the deployment facade, matching the public methods of
 * DeploymentFacadeBean: reading and storing configurations, reading the process tree of the first
 * stored configuration, installing one process, checking which processes are installed, and
 * sending the event manager's cache refresh. Clients get it from DeploymentFacadeHome.create().
 */
package com.ibm.frameworks.industrial;

import com.ibm.exception.CommandException;
import com.ibm.exception.CommandExtendException;
import com.ibm.frameworks.industrial.deploy.ConfigurationElement;
import com.ibm.frameworks.industrial.deploy.ConfigurationExtendedElement;
import com.ibm.frameworks.industrial.tree.FactoryNodeVO;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;

import javax.ejb.EJBObject;

/**
 * Remote view of the deployment facade: the stored configurations, the process applications
 * installed from them and the event manager's cache refresh.
 */
public interface DeploymentFacade extends EJBObject {

	public Collection<ConfigurationElement> findAllConfigurations() throws CommandException, RemoteException;

	public void updateTheConfiguration(ConfigurationElement configElement) throws CommandException, RemoteException;

	public ArrayList<FactoryNodeVO> getCurrentLogicalTemplate() throws CommandException, RemoteException;

	/**
	 * Declares no CommandException because the bean logs any failure and returns the names found
	 * so far, which may be an empty list.
	 */
	public ArrayList<String> getInstalledApplicationNames() throws RemoteException;

	/**
	 * Returns one flag per step, for example "1;0;1;" for three steps with the second disabled.
	 */
	public String getProcessEnableDisableString(String processPointName) throws CommandException, RemoteException;

	public String sendEAMClearCacheEvent() throws CommandException, RemoteException;

	public void handleDeploySingleProcessRequest(ConfigurationExtendedElement configElement, String processName) throws CommandExtendException, RemoteException;
}
