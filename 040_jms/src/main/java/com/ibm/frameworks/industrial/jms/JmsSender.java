/*
 * Declares the remote operations for publishing and sending text, bytes, map and object messages,
 * each returning a String. A client gets an instance from JmsSenderHome.create() and then calls
 * these methods. Every method declares RemoteException, as EJBObject requires for calls made over
 * RMI. JmsSenderLocal declares the same methods, in the same order, for callers inside the
 * container.
 */
package com.ibm.frameworks.industrial.jms;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.ArrayList;

import javax.ejb.EJBObject;

/**
 * Arguments and results cross RMI, so ArrayList contents and any Serializable body must be
 * serializable for a call to succeed.
 */
public interface JmsSender extends EJBObject {

    /**
     * Each message kind has two overloads. One takes a raw ArrayList whose element type this
     * signature does not fix. The other takes properties and values as two plain Strings.
     */
    public String publishTextData(String connectionName, String destination, String correlationId, String topicName, ArrayList properties) throws RemoteException;

    public String publishTextData(String connectionName, String destination, String correlationId, String topicName, String properties, String values) throws RemoteException;

    public String publishBytesData(String connectionName, String destination, String correlationId, String topicName, ArrayList properties) throws RemoteException;

    public String publishBytesData(String connectionName, String destination, String correlationId, String topicName, String properties, String values) throws RemoteException;

    /**
     * Unlike the String overload, the ArrayList overload of publishMapData takes no topicName, so
     * key and val are its only content arguments.
     */
    public String publishMapData(String connectionName, String destination, String correlationId, String topicName, String strkey, String strval) throws RemoteException;

    public String publishMapData(String connectionName, String destination, String correlationId, ArrayList key, ArrayList val) throws RemoteException;


    /**
     * Send methods take a persistent flag that the publish methods lack. The text and bytes send
     * methods also take a reply-to name, but sendMapData's ArrayList overload and both
     * sendObjectData overloads do not.
     */
    public String sendTextData(String connectionName, String destination, String correlationId, String replyToTopicName, String name, String value, boolean persistent) throws RemoteException;

    public String sendTextData(String connectionName, String destination, String correlationId, String replyToTopicName, ArrayList reqObj, boolean persistent) throws RemoteException;

    public String sendBytesData(String connectionName, String destination, String messageCorrelationId, String replyToQueue, ArrayList properties, boolean persistent) throws RemoteException;

    public String sendBytesData(String connectionName, String destination, String messageCorrelationId, String replyToQueue, String properties, String value, boolean persistent) throws RemoteException;

    public String sendMapData(String connectionName, String destination, String messageCorrelationId, String replyToQueue, String strkey, String strval, boolean persistent) throws RemoteException;

    public String sendMapData(String connectionName, String destination, String messageCorrelationId, ArrayList key, ArrayList val, boolean persistent) throws RemoteException;

    public String sendObjectData(String connectionName, String destination, String messageCorrelationId, Serializable obj, String name, String strval, boolean persistent) throws RemoteException;

    public String sendObjectData(String connectionName, String destination, String messageCorrelationId, Serializable obj, ArrayList reqObj, boolean persistent) throws RemoteException;

    public String publishObjectMsgData(String connectionName, String destination, String correlationId, Serializable obj, ArrayList properties) throws RemoteException;

    /**
     * These overloads take the body as a byte[] value, whereas sendBytesData takes only Strings or
     * an ArrayList.
     */
    public String sendBytesMsgData(String connectionName, String destination, String messageCorrelationId, byte[] value, String properties, String strval, boolean persistent) throws RemoteException;

    public String sendBytesMsgData(String connectionName, String destination, String messageCorrelationId, byte[] value, ArrayList properties, boolean persistent) throws RemoteException;
}
