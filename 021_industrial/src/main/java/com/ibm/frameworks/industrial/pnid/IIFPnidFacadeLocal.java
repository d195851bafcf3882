/*
 * Local counterpart of IIFPnidFacade for callers in the same container, so no method declares
 * RemoteException. It repeats the remote operations and adds sendTextJMSResults, getTextDocument,
 * unarchievePandid and deletePNIDDocument, which remote clients cannot reach. Callers get a
 * reference from IIFPnidFacadeLocalHome.create(). Under EJB local-call rules, arguments are passed
 * by reference rather than serialized.
 */
package com.ibm.frameworks.industrial.pnid;

import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.ram.RamAssetKeyVO;

import java.io.Serializable;
import java.util.Collection;

import javax.ejb.EJBLocalObject;
import javax.jms.BytesMessage;

public interface IIFPnidFacadeLocal extends EJBLocalObject {

	public String createPandid(BytesMessage jmsResults)
			throws java.lang.Exception;

	public String copyPandid(BytesMessage jmsResults)
			throws java.lang.Exception;

	public Collection getPandid(BytesMessage jmsResult, boolean fullDocument)
			throws java.lang.Exception;

	public void savePandid(BytesMessage jmsResults)
			throws java.lang.Exception;

	public Collection listPandid(BytesMessage jmsResult, boolean fullDocument)
			throws java.lang.Exception;

	public void archievePandid(BytesMessage jmsResults)
			throws java.lang.Exception;

	public Collection viewPublishedPandid(BytesMessage jmsResult)
			throws java.lang.Exception;

	public String sendJMSResults(Object commandDetails,
			String objectURIasString, String replyMessage,
			String jmsCorrelationID, String objectType)
			throws CommandException;

	public String createConnectivityDocument(BytesMessage jmsResults)
			throws java.lang.Exception;
	
	public void saveConnectivityDocument(BytesMessage jmsResults)
			throws java.lang.Exception;

	public Collection listConnectivityDocument(BytesMessage jmsResult)
			throws java.lang.Exception;

	public Collection getConnectivityDocument(BytesMessage jmsResult)
			throws java.lang.Exception;

	/**
	 * Has no throws clause at all, so implementations can only fail here with unchecked
	 * exceptions.
	 */
	public void dumpConnectivityDiagramsToObjectGraph(String nmInternationalId,
			String ibIdentifier, String proxyClassName,
			String m_prmContainerTypeName);

	public String deleteRamKey(RamAssetKeyVO vo) throws java.lang.Exception;

	public Collection findRAMAssetByKey(String keyType, boolean requiresEncoding)
	throws java.lang.Exception;

	public Collection findRAMAssetByKeys(RamAssetKeyVO requestVO)
	throws java.lang.Exception;

	public Collection findAllRAMAssets() throws java.lang.Exception;
	
	public String releaseDocument(BytesMessage jmsResults)
	throws java.lang.Exception;
	
	/**
	 * Takes a Serializable payload, and its argument order differs from sendJMSResults: payload,
	 * activation name, object type, plain message, then correlation id.
	 */
	public String sendTextJMSResults(Serializable serializable, String activationName, String objectType, String plainMessage, String correlationId) throws CommandException ;
	
	/**
	 * Declares no checked exception, unlike its remote form, which declares RemoteException.
	 */
	public String deleteAllConnectivityDiagrams();

	public void deleteConnectivityDocument(BytesMessage jmsResults) throws java.lang.Exception;
	/**
	 * The only lookup keyed by plain values rather than a message. It takes a uid, a user name, a
	 * forEdit flag and an int textType whose allowed values are not fixed here.
	 */
	public Collection getTextDocument(String uid, String userName, boolean forEdit, int textType) throws java.lang.Exception;
	public void unarchievePandid(BytesMessage jmsResults) throws java.lang.Exception;
	public void deletePNIDDocument(BytesMessage jmsResults) throws java.lang.Exception;
	
	
}
