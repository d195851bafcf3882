/*
 * Remote EJB contract for tree definitions looked up by name. Only getRSMTreeDefinition and
 * getSubTreeDefinition return a ListNodeElement. The other five return void and report failure
 * only through CommandExtendException or RemoteException.
 */
package com.ibm.frameworks.industrial.rsm;

import com.ibm.exception.CommandExtendException;

import javax.ejb.EJBObject;

public interface RSMServiceFacade extends EJBObject {


	void findRSMTreeDefinition(String name) throws  java.rmi.RemoteException, CommandExtendException;

	ListNodeElement getRSMTreeDefinition(String name) throws  java.rmi.RemoteException, CommandExtendException;

	void flushRSMTreeDefinition() throws  java.rmi.RemoteException,CommandExtendException;

	ListNodeElement getSubTreeDefinition(String name) throws  java.rmi.RemoteException,CommandExtendException;

	/**
	 * Takes two names, and this contract gives no meaning to their order. The same holds for the
	 * two methods after it.
	 */
	void getSubTreeNodeDefinitions(String name, String name2)throws  java.rmi.RemoteException, CommandExtendException;

	void getParentNodeDefinitions(String string, String string2)   throws  java.rmi.RemoteException,CommandExtendException;

	void getUnknownNodeDefinition(String string, String string2)  throws  java.rmi.RemoteException,CommandExtendException;
}
