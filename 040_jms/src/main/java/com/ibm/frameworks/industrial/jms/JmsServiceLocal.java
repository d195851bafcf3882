/*
 * Declares the in-container view of the messaging service, with the same operations, parameter
 * types and result types as JmsService. These are point-to-point request/response and datagram
 * calls, publish calls, and correlationId-based get calls for text, bytes, map and object bodies.
 * A caller gets an instance from JmsServiceLocalHome.create() and then invokes methods directly.
 * Because this interface extends EJBLocalObject, no method declares RemoteException. The only
 * checked exceptions declared here are NamingException and CreateException, on the byte[]
 * p2pBytesDatagram overload that takes a persistent flag.
 */
package com.ibm.frameworks.industrial.jms;

import com.ibm.frameworks.industrial.jmsservice.vo.JmsMapResult;
import com.ibm.frameworks.industrial.jmsservice.vo.JmsMapResult1;
import com.ibm.frameworks.industrial.jmsservice.vo.JmsObjectResult;
import com.ibm.frameworks.industrial.jmsservice.vo.JmsResult;
import com.ibm.frameworks.industrial.jmsservice.vo.JmsStringResult;

import java.io.Serializable;
import java.util.ArrayList;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalObject;
import javax.naming.NamingException;

/**
 * <P>JmsServiceLocal defines the interface that is used to enable access to the 
 * Consumer EJB.
 * </p>
 */
public interface JmsServiceLocal extends EJBLocalObject {

	  /**
	   * Under EJB local semantics arguments are passed by reference, so lstObject is the caller's
	   * own list, and changes either side makes to it are visible to the other. The list is raw,
	   * so the implementing bean, not this signature, decides what its elements must be. Any
	   * change to a signature here must be matched in JmsService to keep the two views aligned.
	   */
	  public JmsStringResult p2pTextRequestResponse(String connectionName, String destination, String correlationId, String replyToQueue,ArrayList lstObject,long timeOut);
		  
	//  ----------------------------------------------------------------------
		  
  public JmsStringResult p2pBytesRequestResponse(String connectionName, String destination, String correlationId, String replyToQueue,ArrayList lstObject,long timeOut);

//	------------------------------------------------------------------------
	  
	  public JmsResult p2pTextRequestResponse(String connectionName, String destination, String correlationId, String replyToQueue,String name,String value,long timeOut);

//	------------------------------------------------------------------------
	  
	  public JmsStringResult p2pBytesRequestResponse(String connectionName, String destination, String correlationId, String replyToQueue, String name, String value,long timeOut);
	  
//	------------------------------------------------------------------------
	  
	  
	  public JmsResult p2pTextDatagramResponse(String connectionName,String destination, String correlationId, String replyToQueue,ArrayList lstProp);

//	------------------------------------------------------------------------
	  
	  public JmsResult p2pBytesDatagramResponse(String connectionName,String destination, String correlationId, String replyToQueue,ArrayList lstProp);

//	------------------------------------------------------------------------
	  
	  public JmsResult p2pTextDatagram(String connectionName,String destination, String correlationId, String replyToQueue,ArrayList lstProp);

//	------------------------------------------------------------------------
	  
	  public JmsResult p2pBytesDatagram(String connectionName,String destination, String correlationId, String replyToQueue,ArrayList lstProp);

//	------------------------------------------------------------------------
	  
	  public JmsMapResult p2pTextDatagramResponse(String connectionName, String destination, String correlationId, String replyToQueue, String name, String value);

//	------------------------------------------------------------------------
	  
	  public JmsMapResult p2pBytesDatagramResponse(String connectionName, String destination, String correlationId, String replyToQueue, String name, String value);

//	------------------------------------------------------------------------
	  
	  public JmsMapResult1 p2pBytesDatagramResponse1(String connectionName, String destination, String correlationId, String replyToQueue, String name, String value);
	  
	  /**
	   * p2pTextDatagramForLC returns void and declares no checked exception, so an in-process
	   * caller receives no result object and can learn of a failure only through an unchecked
	   * exception. p2pTextDatagram1 and p2pTextDatagram take identical arguments and return
	   * JmsMapResult1 and JmsMapResult respectively, for callers that need the outcome.
	   */
	  public void p2pTextDatagramForLC(String connectionName,String destination,String correlationId, String replyToQueue, String name, String value);
	  
//	------------------------------------------------------------------------
	  
	  public JmsMapResult1 p2pTextDatagram1(String connectionName, String destination, String correlationId, String replyToQueue, String name, String value);

//	------------------------------------------------------------------------
	  
	  public JmsMapResult p2pTextDatagram(String connectionName, String destination, String correlationId, String replyToQueue, String name, String value);

//	------------------------------------------------------------------------
	  
	  public JmsMapResult p2pBytesDatagram(String connectionName, String destination, String correlationId, String replyToQueue, String name, String value);
	  
	  /**
	   * p2pBytesDatagramForLC is the void counterpart for bytes bodies. It shares its six-String
	   * parameter list with p2pBytesDatagram1 and the String-valued p2pBytesDatagram, while
	   * p2pBytesDatagramResponse1 and p2pBytesDatagramResponse above return JmsMapResult1 and
	   * JmsMapResult for the same arguments. The byte[] overloads near the end repeat these
	   * variants with a raw body in place of replyToQueue.
	   */
	  public void p2pBytesDatagramForLC(String connectionName,String destination,String correlationId, String replyToQueue, String name, String value);  
	  
//	  ------------------------------------------------------------------------
	  
	  public JmsMapResult1 p2pBytesDatagram1(String connectionName, String destination, String correlationId, String replyToQueue, String name, String value);

//	  ------------------------------------------------------------------------
	  
		public JmsMapResult p2pMapRequestResponse(String connectionName, String destination, String correlationId, ArrayList key, ArrayList val,long requestTimeOut);
		  
//		  ------------------------------------------------------------------------
		  
	  public JmsStringResult p2pMapRequestResponse(String connectionName, String destination, String correlationId, String replyToQueue, String name, String value,long requestTimeOut);
		  
//		  ------------------------------------------------------------------------
	  
  public JmsResult p2pMapDatagramResponse(String connectionName, String destination ,String correlationId, ArrayList key, ArrayList val);

//  ------------------------------------------------------------------------

  public JmsResult p2pMapDatagram(String connectionName,String destination, String correlationId, ArrayList key, ArrayList val);
		  
//  ------------------------------------------------------------------------
  
  public JmsResult p2pMapDatagramResponse(String connectionName,String destination, String correlationId, String replyToQueue, String name, String value);

//  ------------------------------------------------------------------------
  
  public JmsResult p2pMapDatagram(String connectionName,String destination, String correlationId, String replyToQueue, String name, String value);		  
  
  /**
   * p2pMapDatagramForLC completes the map datagram family that takes replyToQueue, name and value,
   * and p2pMapDatagram1 below takes the same arguments and returns JmsResult. The object calls
   * that follow carry a Serializable body, and because local calls do not serialize arguments, the
   * bean works on the caller's object itself. p2pGetObjectResponse and p2pGetBytesResponse take no
   * body at all, only a correlationId and a sleepTime.
   */
  public void p2pMapDatagramForLC(String connectionName,String destination, String correlationId, String replyToQueue, String name, String value);
  
//  ------------------------------------------------------------------------
  
  public JmsResult p2pMapDatagram1(String connectionName,String destination, String correlationId, String replyToQueue, String name, String value);
		  
//  ------------------------------------------------------------------------
	 
	 public JmsObjectResult p2pObjectRequestResponse(String connectionName, String destination, String correlationId, java.io.Serializable obj,ArrayList lstObject,long requestTimeOut);
  
//  ------------------------------------------------------------------------
  
  
  public JmsObjectResult p2pObjectRequestResponse(String connectionName, String destination, String correlationId, java.io.Serializable obj,String name,String strval,long requestTimeOut);
		  
//  ------------------------------------------------------------------------
  
  public JmsResult p2pObjectDatagramResponse(String connectionName, String destination, String correlationId, java.io.Serializable obj,ArrayList lstObject);
		  
//  ------------------------------------------------------------------------
  
  public JmsResult p2pObjectDatagram(String connectionName,String destination, String correlationId, java.io.Serializable obj,ArrayList lstObject);
		  
//  ------------------------------------------------------------------------
  
  public JmsResult p2pObjectDatagramResponse(String connectionName,String destination, String correlationId, java.io.Serializable obj,String name,String strval);
		  
//  ------------------------------------------------------------------------
  
  public JmsResult p2pObjectDatagram(String connectionName,String destination, String correlationId, java.io.Serializable obj,String name,String strval);
		  
//	------------------------------------------------------------------------
	
	
	public JmsResult publishMapDatagram(String connectionName,String destinationName, String correlationId, ArrayList key, ArrayList val);
	
//	------------------------------------------------------------------------
	
	
	public JmsResult publishMapDatagram(String connectionName,String destinationName, String correlationId, String replyToQueue, String name,String value);
		
//	------------------------------------------------------------------------
	
	  public JmsResult publishTextDatagram(String connectionName,String destinationName, String correlationId, String replyToQueue, String name,String value);
	
	
//	------------------------------------------------------------------------	
	
	public JmsResult publishBytesDatagram(String connectionName,String destinationName, String correlationId, String replyToQueue, String name,String value);
	
//	------------------------------------------------------------------------
	
	public JmsResult publishTextDatagram(String connectionName,String destinationName, String correlationId, String replyToQueue, ArrayList lstObject);
	
//	------------------------------------------------------------------------	
	
	public JmsResult publishBytesDatagram(String connectionName,String destinationName, String correlationId, String replyToQueue, ArrayList lstObject);
	
//	------------------------------------------------------------------------	
	
	  public JmsObjectResult p2pGetObjectResponse(String connectionName, String destination, String correlationId,long sleepTime);
		
//	------------------------------------------------------------------------	
	

	  public JmsStringResult p2pGetBytesResponse(String connectionName, String destination, String correlationId,long sleepTime);
	
//	------------------------------------------------------------------------	
	
	
	  public JmsResult publishObjectDatagram(String connectionName, String destination, String correlationId, Serializable obj,ArrayList lstObject) ;	
	
//	------------------------------------------------------------------------	
	
	  public JmsStringResult p2pBytesRequestResponse(String connectionName, String destination, String correlationId, byte[] obj,ArrayList lstObject,long requestTimeOut);
	  
////  ----------------------------------------------------------------------

  public JmsResult p2pBytesDatagram(String connectionName, String destination, String correlationId, byte[] obj, ArrayList arrayList);
  
////  ----------------------------------------------------------------------

  public JmsResult p2pBytesDatagram(String connectionName, String destinationName, String correlationId, byte[] obj,
		ArrayList arrayList, boolean persistent) throws NamingException, CreateException;
  
////  ----------------------------------------------------------------------

  public JmsResult p2pBytesDatagramResponse(String connectionName, String destination, String correlationId, byte[] obj,
		ArrayList arrayList);
  
////  ----------------------------------------------------------------------

public JmsStringResult p2pBytesRequestResponse(String connectionName, String destination, String correlationId, byte[] obj,
		String name, String strval, long requestTimeOut);


////  ----------------------------------------------------------------------

public JmsMapResult1 p2pBytesDatagram1(String connectionName, String destination, String correlationId, byte[] obj, String name,
		String strval);

////  ----------------------------------------------------------------------

public JmsMapResult p2pBytesDatagram(String connectionName, String destination, String correlationId, byte[] obj, String name,
		String strval);

////  ----------------------------------------------------------------------

public JmsMapResult1 p2pBytesDatagramResponse1(String connectionName, String destination, String correlationId, byte[] obj, String name,
		String strval);

////  ----------------------------------------------------------------------

public JmsMapResult p2pBytesDatagramResponse(String connectionName, String destination, String correlationId, byte[] obj,
		String name, String strval);

}
