/*
 * Declares the remote operations of the messaging service. These cover point-to-point
 * request/response and datagram calls for text, bytes, map and object bodies, publish calls for
 * the same kinds, and two get calls that take only a destination, correlationId and sleepTime,
 * with no body. A client obtains it from JmsServiceHome.create() and then calls these methods.
 * Every method declares RemoteException, and the byte[] p2pBytesDatagram overload with a
 * persistent flag also declares NamingException and CreateException, which callers must catch or
 * declare. Results come back as JmsResult, JmsStringResult, JmsMapResult, JmsMapResult1 or
 * JmsObjectResult objects, or nothing for the ForLC methods. Arguments and results cross RMI, so
 * they must be serializable.
 */
package com.ibm.frameworks.industrial.jms;

import com.ibm.frameworks.industrial.jmsservice.vo.JmsMapResult;
import com.ibm.frameworks.industrial.jmsservice.vo.JmsMapResult1;
import com.ibm.frameworks.industrial.jmsservice.vo.JmsObjectResult;
import com.ibm.frameworks.industrial.jmsservice.vo.JmsResult;
import com.ibm.frameworks.industrial.jmsservice.vo.JmsStringResult;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.ArrayList;

import javax.ejb.CreateException;
import javax.ejb.EJBObject;
import javax.naming.NamingException;

/**
 * <P>JmsService defines the interface that is used to provide a remote EJB
 * interface for the JmsServiceLocal
 * </p>
 *
 *
 *
 * @see JmsServiceLocal
 */
public interface JmsService extends EJBObject {

  /**
   * Overloads of one operation do not share a result type. The ArrayList form of
   * p2pTextRequestResponse returns JmsStringResult, while its name/value form returns JmsResult.
   * p2pMapRequestResponse returns JmsMapResult for ArrayLists but JmsStringResult for Strings. The
   * text and bytes datagrams return JmsResult in their ArrayList forms and JmsMapResult in their
   * name/value forms. Request/response methods take a long timeout, while datagram and publish
   * methods take none. A caller switching overloads must change the declared result type too.
   */
  public JmsStringResult p2pTextRequestResponse(String connectionName, String destination, String correlationId, String replyToQueue, ArrayList lstObject, long timeOut) throws RemoteException;

//  ----------------------------------------------------------------------

  public JmsStringResult p2pBytesRequestResponse(String connectionName, String destination, String correlationId, String replyToQueue, ArrayList lstObject, long timeOut) throws RemoteException;


//  ----------------------------------------------------------------------

  public JmsResult p2pTextRequestResponse(String connectionName, String destination, String correlationId, String replyToQueue, String name, String value, long timeOut) throws RemoteException;

//  ----------------------------------------------------------------------

  public JmsStringResult p2pBytesRequestResponse(String connectionName, String destination, String correlationId, String replyToQueue, String name, String value, long timeOut) throws RemoteException;

//  ----------------------------------------------------------------------

  public JmsResult p2pTextDatagramResponse(String connectionName, String destination,String correlationId, String replyToQueue, ArrayList lstProp) throws RemoteException;

//  ----------------------------------------------------------------------

  public JmsResult p2pBytesDatagramResponse(String connectionName,String destination, String correlationId, String replyToQueue,  ArrayList lstProp) throws RemoteException;

//  ----------------------------------------------------------------------

  public JmsResult p2pTextDatagram(String connectionName,String destination, String correlationId, String replyToQueue, ArrayList lstProp) throws RemoteException;

//  ----------------------------------------------------------------------

  public JmsResult p2pBytesDatagram(String connectionName,String destination, String correlationId, String replyToQueue, ArrayList lstProp) throws RemoteException;

//  ----------------------------------------------------------------------

  public JmsMapResult p2pTextDatagramResponse(String connectionName, String destination, String correlationId, String replyToQueue, String name, String value) throws RemoteException;

//  ----------------------------------------------------------------------

  public JmsMapResult p2pBytesDatagramResponse(String connectionName, String destination, String correlationId, String replyToQueue, String name, String value) throws RemoteException;

//  ----------------------------------------------------------------------

  public JmsMapResult1 p2pBytesDatagramResponse1(String connectionName, String destination, String correlationId, String replyToQueue, String name, String value) throws RemoteException;
  
  /**
   * p2pTextDatagramForLC takes the same six Strings as p2pTextDatagram1 and the name/value
   * p2pTextDatagram, but returns void. A caller therefore gets no result object, and the only
   * declared way a failure reaches it is RemoteException. Where the outcome matters, use
   * p2pTextDatagram1, which returns JmsMapResult1, or p2pTextDatagram, which returns JmsMapResult.
   */
  public void p2pTextDatagramForLC(String connectionName,String destination,String correlationId, String replyToQueue, String name, String value) throws RemoteException;

//  ----------------------------------------------------------------------
  
  public JmsMapResult1 p2pTextDatagram1(String connectionName, String destination, String correlationId, String replyToQueue, String name, String value) throws RemoteException;

//  ----------------------------------------------------------------------
  
  public JmsMapResult p2pTextDatagram(String connectionName, String destination, String correlationId, String replyToQueue, String name, String value) throws RemoteException;

//  ----------------------------------------------------------------------

  public JmsMapResult p2pBytesDatagram(String connectionName, String destination, String correlationId, String replyToQueue, String name, String value) throws RemoteException;
  
  /**
   * p2pBytesDatagramForLC mirrors the text version for bytes bodies: it takes the same six Strings
   * as p2pBytesDatagram1 and the name/value p2pBytesDatagram, and returns nothing. The byte[]
   * overloads further down take the body as raw bytes in place of the replyToQueue parameter, and
   * none of them has a void ForLC counterpart.
   */
  public void p2pBytesDatagramForLC(String connectionName,String destination,String correlationId, String replyToQueue, String name, String value) throws RemoteException;
  
//  ----------------------------------------------------------------------

  public JmsMapResult1 p2pBytesDatagram1(String connectionName, String destination, String correlationId, String replyToQueue, String name, String value) throws RemoteException;

//  ----------------------------------------------------------------------

  public JmsMapResult p2pMapRequestResponse(String connectionName, String destination, String correlationId, ArrayList reqObj, ArrayList values, long requestTimeOut) throws RemoteException;

//  ----------------------------------------------------------------------

  public JmsStringResult p2pMapRequestResponse(String connectionName, String destination, String correlationId, String replyToQueue, String reqObj, String values, long requestTimeOut) throws RemoteException;


//  ----------------------------------------------------------------------

  public JmsResult p2pMapDatagramResponse(String connectionName, String destination , String correlationId, ArrayList reqObj, ArrayList values) throws RemoteException;

//  ----------------------------------------------------------------------

  public JmsResult p2pMapDatagram(String connectionName,String destination, String correlationId, ArrayList reqObj, ArrayList values) throws RemoteException;

//  ----------------------------------------------------------------------

  public JmsResult p2pMapDatagramResponse(String connectionName,String destination, String correlationId, String replyToQueue, String strkey, String strval) throws RemoteException;

//  ----------------------------------------------------------------------

  public JmsResult p2pMapDatagram(String connectionName,String destination, String correlationId, String replyToQueue,  String strkey, String strval) throws RemoteException;

  /**
   * p2pMapDatagramForLC is the void member of the map datagram family. Its siblings taking the
   * same six Strings are p2pMapDatagram, p2pMapDatagramResponse and p2pMapDatagram1, and all of
   * them return JmsResult. By contrast, the text and bytes methods ending in 1 return
   * JmsMapResult1. The ArrayList overloads of the map family take key and value lists and no
   * replyToQueue.
   */
  public void p2pMapDatagramForLC(String connectionName,String destination, String correlationId, String replyToQueue,  String strkey, String strval) throws RemoteException;
  
//  ----------------------------------------------------------------------

  public JmsResult p2pMapDatagram1(String connectionName,String destination, String correlationId, String replyToQueue, String strkey, String strval) throws RemoteException;

//  ----------------------------------------------------------------------

  public JmsObjectResult p2pObjectRequestResponse(String connectionName, String destination, String correlationId, java.io.Serializable obj, ArrayList reqObj, long requestTimeOut) throws RemoteException;

//  ----------------------------------------------------------------------

  public JmsObjectResult p2pObjectRequestResponse(String connectionName, String destination, String correlationId, java.io.Serializable obj, String name, String strval, long requestTimeOut) throws RemoteException;

//  ----------------------------------------------------------------------

  public JmsResult p2pObjectDatagramResponse(String connectionName, String destination, String correlationId, java.io.Serializable obj, ArrayList reqObj) throws RemoteException;

//  ----------------------------------------------------------------------

  public JmsResult p2pObjectDatagram(String connectionName,String destination, String correlationId, java.io.Serializable obj, ArrayList reqObj) throws RemoteException;

//  ----------------------------------------------------------------------

  public JmsResult p2pObjectDatagramResponse(String connectionName,String destination, String correlationId, java.io.Serializable obj, String name, String strval) throws RemoteException;

//  ----------------------------------------------------------------------

  public JmsResult p2pObjectDatagram(String connectionName,String destination, String correlationId, java.io.Serializable obj, String name, String strval) throws RemoteException;

//  ----------------------------------------------------------------------

  public JmsResult publishMapDatagram(String connectionName,String destinationName, String correlationId, ArrayList key, ArrayList val) throws RemoteException;

//  ----------------------------------------------------------------------

  public JmsResult publishMapDatagram(String connectionName,String destinationName, String correlationId, String replyToQueue, String strkey, String strval) throws RemoteException;

//  ----------------------------------------------------------------------

  public JmsResult publishTextDatagram(String connectionName,String destinationName, String correlationId, String replyToQueue, String name, String value) throws RemoteException;

//  ----------------------------------------------------------------------

  public JmsResult publishBytesDatagram(String connectionName,String destinationName, String correlationId, String replyToQueue, String properties, String Value) throws RemoteException;

//  ----------------------------------------------------------------------

  public JmsResult publishTextDatagram(String connectionName,String destinationName, String correlationId, String replyToQueue, ArrayList lstObject) throws RemoteException;

//  ----------------------------------------------------------------------

  public JmsResult publishBytesDatagram(String connectionName,String destinationName, String correlationId, String replyToQueue, ArrayList lstObject) throws RemoteException;

//  ----------------------------------------------------------------------

  public JmsObjectResult p2pGetObjectResponse(String connectionName, String destination, String correlationId, long sleepTime) throws RemoteException;

//  ----------------------------------------------------------------------

  public JmsStringResult p2pGetBytesResponse(String connectionName, String destination, String correlationId, long sleepTime) throws RemoteException;
		
//  ----------------------------------------------------------------------

  public JmsResult publishObjectDatagram(String connectionName, String destination, String correlationId, Serializable obj, ArrayList lstObject) throws RemoteException;
		
//  ----------------------------------------------------------------------

  public JmsStringResult p2pBytesRequestResponse(String connectionName, String destination, String correlationId, byte[] obj, ArrayList reqObj, long requestTimeOut) throws RemoteException;
		
//  ----------------------------------------------------------------------

  public JmsResult p2pBytesDatagram(String connectionName, String destination, String correlationId, byte[] obj, ArrayList reqObj) throws RemoteException;

//  ----------------------------------------------------------------------

  public JmsResult p2pBytesDatagram(String connectionName, String destinationName, String correlationId, byte[] obj, ArrayList reqObj, boolean persistent) throws NamingException, CreateException, RemoteException;

//  ----------------------------------------------------------------------

  public JmsResult p2pBytesDatagramResponse(String connectionName, String destination, String correlationId, byte[] obj, ArrayList reqObj) throws RemoteException;

//  ----------------------------------------------------------------------

	public JmsStringResult p2pBytesRequestResponse(String connectionName, String destination, String correlationId, byte[] obj,
			String name, String strval, long requestTimeOut) throws RemoteException;
		
//  ----------------------------------------------------------------------

	public JmsMapResult1 p2pBytesDatagram1(String connectionName, String destination, String correlationId, byte[] obj, String name,
			String strval) throws RemoteException;

//  ----------------------------------------------------------------------

	public JmsMapResult p2pBytesDatagram(String connectionName, String destination, String correlationId, byte[] obj, String name,
			String strval) throws RemoteException;

//  ----------------------------------------------------------------------

	public JmsMapResult1 p2pBytesDatagramResponse1(String connectionName, String destination, String correlationId, byte[] obj, String name,
			String strval) throws RemoteException;

//  ----------------------------------------------------------------------

	public JmsMapResult p2pBytesDatagramResponse(String connectionName, String destination, String correlationId, byte[] obj,
			String name, String strval) throws RemoteException;
	

}
