/*
 * Declares the remote EJB business contract for a session facade that handles Pandid documents,
 * connectivity documents and RamAssetKeyVO lookups. Most operations take a JMS BytesMessage as
 * their only input and return a String, a Collection or nothing. Remote clients get a reference
 * from IIFPnidFacadeHome.create() and then call these methods over RMI, so every method declares
 * java.rmi.RemoteException. The interface sets no order in which its methods must be called.
 */
package com.ibm.frameworks.industrial.pnid;

import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.ram.RamAssetKeyVO;

import java.util.Collection;

import javax.ejb.EJBObject;
import javax.jms.BytesMessage;

public interface IIFPnidFacade extends EJBObject {

	public String createPandid(BytesMessage jmsResults)
			throws java.lang.Exception, java.rmi.RemoteException;

	public String copyPandid(BytesMessage jmsResults)
			throws java.lang.Exception, java.rmi.RemoteException;

	/**
	 * getPandid and listPandid both take a fullDocument flag chosen by the caller, and both return
	 * a raw Collection whose element type this contract leaves open.
	 */
	public Collection getPandid(BytesMessage jmsResult, boolean fullDocument)
			throws java.lang.Exception, java.rmi.RemoteException;

	public void savePandid(BytesMessage jmsResults)
			throws java.lang.Exception, java.rmi.RemoteException;

	public Collection listPandid(BytesMessage jmsResult, boolean fullDocument)
			throws java.lang.Exception, java.rmi.RemoteException;

	public void archievePandid(BytesMessage jmsResults)
			throws java.lang.Exception, java.rmi.RemoteException;

	public Collection viewPublishedPandid(BytesMessage jmsResult)
			throws java.lang.Exception, java.rmi.RemoteException;

	/**
	 * Unlike the BytesMessage methods, this declares CommandException rather than Exception, so
	 * callers can catch that narrower type. Its five arguments are all positional: details object,
	 * object URI, reply text, correlation id and object type.
	 */
	public String sendJMSResults(Object commandDetails,
			String objectURIasString, String replyMessage,
			String jmsCorrelationID, String objectType)
			throws CommandException, java.rmi.RemoteException;

	public String createConnectivityDocument(BytesMessage jmsResults)
			throws java.lang.Exception, java.rmi.RemoteException;
	
	public void saveConnectivityDocument(BytesMessage jmsResults)
			throws java.lang.Exception, java.rmi.RemoteException;

	public Collection listConnectivityDocument(BytesMessage jmsResult)
			throws java.lang.Exception, java.rmi.RemoteException;
	
	public Collection getConnectivityDocument(BytesMessage jmsResult)
			throws java.lang.Exception, java.rmi.RemoteException;
	
	/**
	 * Declares only RemoteException and returns nothing, so any other failure must reach callers
	 * as an unchecked exception.
	 */
	public void dumpConnectivityDiagramsToObjectGraph(String nmInternationalId, String ibIdentifier, String proxyClassName, String m_prmContainerTypeName) throws java.rmi.RemoteException;

	public String deleteRamKey(RamAssetKeyVO vo) throws java.lang.Exception,java.rmi.RemoteException;

	/**
	 * The boolean argument is passed with the key, and the interface leaves open how it affects
	 * the lookup.
	 */
	public Collection findRAMAssetByKey(String keyType, boolean requiresEncoding) throws java.lang.Exception, java.rmi.RemoteException;

	public Collection findRAMAssetByKeys(RamAssetKeyVO requestVO) throws java.lang.Exception, java.rmi.RemoteException;

	public Collection findAllRAMAssets() throws java.lang.Exception, java.rmi.RemoteException;

	public String releaseDocument(BytesMessage jmsResults)
			throws java.lang.Exception, java.rmi.RemoteException;
	
	/**
	 * Takes no arguments, returns a String and declares no business exception.
	 */
	public String deleteAllConnectivityDiagrams() throws java.rmi.RemoteException;
	
	
	public void deleteConnectivityDocument(BytesMessage jmsResults) throws java.lang.Exception,java.rmi.RemoteException;
	
	 
}
