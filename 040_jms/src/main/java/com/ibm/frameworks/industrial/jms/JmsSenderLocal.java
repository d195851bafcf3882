/*
 * Declares, for callers in the same container, the operations JmsSender offers remotely:
 * publishing and sending text, bytes, map and object messages, each returning a String. The
 * methods appear in the same order with the same parameter types, but none declares
 * RemoteException, because EJBLocalObject calls do not go through RMI. A caller gets an instance
 * from JmsSenderLocalHome.create() before calling any method. Under EJB local semantics arguments
 * are passed by reference, so an ArrayList handed in is the caller's own object rather than a
 * serialized copy.
 */
package com.ibm.frameworks.industrial.jms;

import java.io.Serializable;
import java.util.ArrayList;

import javax.ejb.EJBLocalObject;

/**
 * 
 * <p>JmsSenderLocal defines the local EJB interface used to send and publish
 * text, bytes, map and object messages.
 * </p>
 * 
 */
public interface JmsSenderLocal extends EJBLocalObject{

			/**
			 * The ArrayList overloads are raw, so nothing here fixes what their elements are, and
			 * a caller must supply what the implementing bean reads. The two-String overloads
			 * instead take one properties value and one values value. Changing a signature here
			 * without the same change in JmsSender leaves the local and remote views out of step.
			 */
			public String publishTextData(String connectionName, String destination, String correlationId, String topicName , ArrayList properties);
			
//		  ----------------------------------------------------------------------
			
			public String publishTextData(String connectionName, String destination, String correlationId, String topicName , String properties , String values);

//		  ----------------------------------------------------------------------
			
			public String publishBytesData(String connectionName, String destination, String correlationId, String topicName , ArrayList properties);
			
//		  ----------------------------------------------------------------------
			
			public String publishBytesData(String connectionName, String destination, String correlationId, String topicName , String properties , String values);
			
//		  ----------------------------------------------------------------------
			
			public String publishMapData(String connectionName, String destination, String correlationId, String topicName , String strkey, String strval);
			
//		  ----------------------------------------------------------------------
			
			public String publishMapData(String connectionName, String destination, String correlationId, ArrayList key,ArrayList val);

//		  ----------------------------------------------------------------------
			
			
			public String sendTextData(String connectionName, String destination, String correlationId, String replyToTopicName,  String name, String value, boolean persistent);
			
//		  ----------------------------------------------------------------------
			
			public String sendTextData(String connectionName, String destination, String correlationId, String replyToTopicName, ArrayList reqObj, boolean persistent);
			
//		  ----------------------------------------------------------------------
			
			public String sendBytesData(String connectionName, String destination, String messageCorrelationId, String replyToQueue, ArrayList properties, boolean persistent);
			
//		  ----------------------------------------------------------------------
			
			public String sendBytesData(String connectionName, String destination, String messageCorrelationId, String replyToQueue ,String properties ,String value , boolean persistent);

//		  ----------------------------------------------------------------------
			
			public String sendMapData(String connectionName, String destination, String messageCorrelationId, String replyToQueue, String strkey, String strval, boolean persistent);
			
//		  ----------------------------------------------------------------------
			
			public String sendMapData(String connectionName, String destination, String messageCorrelationId, ArrayList key,ArrayList val, boolean persistent);
			
//		  ----------------------------------------------------------------------
			
			public String sendObjectData(String connectionName, String destination, String messageCorrelationId,  Serializable obj, String name, String strval, boolean persistent);

			/**
			 * sendObjectData takes the Serializable body with either an ArrayList or a name and
			 * strval pair, and unlike sendTextData and sendBytesData it has no reply-to parameter.
			 * publishObjectMsgData below is the only publish method for object bodies and has no
			 * persistent flag. Because the call is local, the bean works on the caller's own
			 * object.
			 */
			public String sendObjectData(String connectionName, String destination, String messageCorrelationId, Serializable obj, ArrayList reqObj, boolean persistent);
			
//		  ----------------------------------------------------------------------
			
			public String publishObjectMsgData(String connectionName, String destination, String correlationId, Serializable obj, ArrayList properties);
			
//		  ----------------------------------------------------------------------
			
			public String sendBytesMsgData(String connectionName, String destination, String messageCorrelationId, byte[] value, String properties, String strval, boolean persistent);
			
//		  ----------------------------------------------------------------------
			
			public String sendBytesMsgData(String connectionName, String destination, String messageCorrelationId, byte[] value, ArrayList properties, boolean persistent);
}
