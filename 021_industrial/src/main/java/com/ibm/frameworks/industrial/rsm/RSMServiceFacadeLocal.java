/*
 * Local counterpart of RSMServiceFacade with the same seven methods, for callers in the same
 * container. No method declares RemoteException, and CommandExtendException is the only checked
 * failure.
 */
package com.ibm.frameworks.industrial.rsm;

import com.ibm.exception.CommandExtendException;

import javax.ejb.EJBLocalObject;

public interface RSMServiceFacadeLocal extends EJBLocalObject {

	void findRSMTreeDefinition(String name) throws CommandExtendException;

	ListNodeElement getRSMTreeDefinition(String name) throws CommandExtendException;

	void flushRSMTreeDefinition() throws CommandExtendException;

	ListNodeElement getSubTreeDefinition(String name) throws CommandExtendException;

	void getSubTreeNodeDefinitions(String name, String name2) throws CommandExtendException;

	void getParentNodeDefinitions(String string, String string2) throws CommandExtendException;

	void getUnknownNodeDefinition(String string, String string2) throws CommandExtendException;
	
}
