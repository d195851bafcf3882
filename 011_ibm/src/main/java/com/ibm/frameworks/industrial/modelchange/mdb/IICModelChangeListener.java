/*
 * Receives model-change requests from a JMS queue and serves them through the injected facade,
 * which creates, lists, acknowledges or deletes model-change log events. onMessage reads the
 * string property typeRequest and picks a branch. Each branch other than createLogEvent passes the
 * facade's result to sendJMSObjectResult, which sends it to the injected destination with the
 * request's message ID as correlation ID. Any Throwable raised in onMessage is caught and passed
 * to the throw logger with the message as parameter, and then no reply is sent.
 */
package com.ibm.frameworks.industrial.modelchange.mdb;

import com.ibm.frameworks.industrial.aop.IICModelChangeLogger;
import com.ibm.frameworks.industrial.aop.IICModelChangeThrowLogger;
import com.ibm.frameworks.industrial.dao.eventlog.ModelChangeLogElement;
import com.ibm.frameworks.industrial.modelchange.ModelChangeLocal;
import com.ibm.frameworks.industrial.rsm.ListNodeElement;

import java.io.Serializable;
import java.util.ArrayList;

import javax.annotation.Resource;
import javax.annotation.security.RunAs;
import javax.ejb.ActivationConfigProperty;
import javax.ejb.EJB;
import javax.ejb.MessageDriven;
import javax.interceptor.Interceptors;
import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.MessageProducer;
import javax.jms.ObjectMessage;
import javax.jms.Session;

/**
 * The container delivers only queue messages whose MsgType property equals MDLCHNGES, and facade
 * calls run under the iicsystemAdmin role.
 */
@MessageDriven(
	name = "IICModelChangeListener",
	activationConfig = {
	        @ActivationConfigProperty(propertyName = "destinationType", propertyValue = "javax.jms.Queue"),
	        @ActivationConfigProperty(propertyName="connectionFactoryJndiName", propertyValue="jms/IIFQCF"),
	        @ActivationConfigProperty(propertyName = "destinationName", propertyValue = "jms/pnidin"),
	        @ActivationConfigProperty(propertyName = "messageSelector", propertyValue = "MsgType = 'MDLCHNGES'")
	}
)
@RunAs("iicsystemAdmin")
public class IICModelChangeListener implements MessageListener {

	// All storage work goes through this facade; the listener only reads message properties and
	// forwards them.
	@EJB
	private ModelChangeLocal modelChangeFacade;
	// The factory and the destination are used only in sendJMSObjectResult, so every reply goes to
	// this one destination, not to a reply-to set by the requester.
	@Resource 
	private ConnectionFactory connFactory;
	@Resource
	private Destination destination;
	
	// Sends the result to the reply destination, correlated by the request's message ID.
	private void sendJMSObjectResult(Serializable data, String correlationID) {
		// Declared outside the try so that the finally block can still close the connection when
		// createSession, createProducer or send throws.
		Connection connection = null;
		try {
			connection = connFactory.createConnection();
			Session session = connection.createSession(true, javax.jms.Session.AUTO_ACKNOWLEDGE);
			MessageProducer producer = session.createProducer(destination);
			ObjectMessage objMsg = session.createObjectMessage();
			objMsg.setJMSCorrelationID(correlationID);
			objMsg.setObject(data);
			producer.send(objMsg);
			session.close();
			connection.close();
		}catch (Exception e1) {
		   e1.printStackTrace(System.out);
		} finally {
			// Closes the connection on the failure path too; any exception from close is ignored.
			if (connection != null) {
				try {
					connection.close();
				} catch (Exception e2) {}
			}
		}
	}
	
	// Copies the array into a new list in order, so the array { msg } gives a one-element list; a
	// null array gives an empty list, never null.
	private ArrayList<Object> getParmList(Object[] parms) {
		ArrayList<Object> parmList = new ArrayList<Object>();
		if (parms != null) {
			for (Object obj : parms) {
				parmList.add(obj);
			}
			return parmList;
		}else {
			return parmList;
		}
	}
	
	@Interceptors(IICModelChangeLogger.class)
	public void onMessage(Message msg) {		
		try {
			// A null message, or one that is not an ObjectMessage, is dropped without a reply.
			if (msg != null && (msg instanceof ObjectMessage)) {
				ObjectMessage omsg = (ObjectMessage)msg;
				
				// If the property is missing, typeRequest is null and equalsIgnoreCase throws a
				// NullPointerException; the outer catch logs it and no reply is sent.
				String typeRequest = omsg.getStringProperty("typeRequest");
				
				// The payload must be a ListNodeElement, and the message's JMS timestamp is used
				// as the event time.
				if (typeRequest.equalsIgnoreCase("createLogEvent")) {
					ListNodeElement lne = (ListNodeElement)omsg.getObject();
					modelChangeFacade.createModelChangeEvent(lne, omsg.getJMSTimestamp(), omsg.getStringProperty("userid"), omsg.getStringProperty("operation"), omsg.getStringProperty("parentHierarchy"));				
				} else if (typeRequest.equalsIgnoreCase("listEventsByHierarchy")) {
					// Boolean.parseBoolean yields true only for "true" in any letter case, so a
					// missing or other getData value means false.
					ArrayList<ModelChangeLogElement> listResults = modelChangeFacade.listModelChangeEventByHierarchy(omsg.getStringProperty("parentHierarchy"), Boolean.parseBoolean(omsg.getStringProperty("getData")));
					sendJMSObjectResult(listResults, omsg.getJMSMessageID());
				} else if (typeRequest.equalsIgnoreCase("acknowledgeEventsByHierarchy")) {
					String strRslt = modelChangeFacade.acknowledgeModelChangeEventByHierarchy(omsg.getStringProperty("parentHierarchy"), omsg.getStringProperty("userName"));
					sendJMSObjectResult(strRslt, omsg.getJMSMessageID());				
				} else if (typeRequest.equalsIgnoreCase("listEventsByUserQuery")) {
					ArrayList<ModelChangeLogElement> listResults = modelChangeFacade.listModelChangeEventByUserQuery(omsg.getStringProperty("userQuery"), Boolean.parseBoolean(omsg.getStringProperty("getData")));
					sendJMSObjectResult(listResults, omsg.getJMSMessageID());				
				} else if (typeRequest.equalsIgnoreCase("listEventsByRsmid")) {
					ArrayList<ModelChangeLogElement> listResults = modelChangeFacade.listModelChangeEventById(omsg.getStringProperty("rsmid"), Boolean.parseBoolean(omsg.getStringProperty("getData")));
					sendJMSObjectResult(listResults, omsg.getJMSMessageID());				
				} else if (typeRequest.equalsIgnoreCase("listAllEvents")) {
					ArrayList<ModelChangeLogElement> listResults = modelChangeFacade.listAllModelChangeEvents(Boolean.parseBoolean(omsg.getStringProperty("getData")));
					sendJMSObjectResult(listResults, omsg.getJMSMessageID());				
				} else if (typeRequest.equalsIgnoreCase("listRsmidsForPnid")) {
					ArrayList<ModelChangeLogElement> listResults = modelChangeFacade.listModelChangeEventByPnid(omsg.getStringProperty("uid"), omsg.getStringProperty("userid"), Boolean.parseBoolean(omsg.getStringProperty("isPnid")), Boolean.parseBoolean(omsg.getStringProperty("getData")));
					sendJMSObjectResult(listResults, omsg.getJMSMessageID());				
				} else if (typeRequest.equalsIgnoreCase("acknowledgeEvent")) {
					// A payload of another type throws ClassCastException, which goes to the outer
					// catch with no reply.
					ModelChangeLogElement mcle = (ModelChangeLogElement)omsg.getObject();
					String strRslt = modelChangeFacade.updateModelChangeEvent(mcle);
					sendJMSObjectResult(strRslt, omsg.getJMSMessageID());				
				} else if (typeRequest.equalsIgnoreCase("deleteEventByIDAndTime")) {
					// A missing or non-numeric eventTime makes parseLong throw, which reaches the
					// outer catch with no reply.
					String strRslt = modelChangeFacade.deleteModelChangeEvent(omsg.getStringProperty("rsmid"), Long.parseLong(omsg.getStringProperty("eventTime")));
					sendJMSObjectResult(strRslt, omsg.getJMSMessageID());				
				} else if (typeRequest.equalsIgnoreCase("deleteEventByAckTime")) {
					// -1 marks a bad value: a parse failure, including a missing property, leaves
					// -1. Only values of 0 or more reach the facade, so "abc" or "-5" gets the
					// reply "Exception: invalid ackTime: abc" or "Exception: invalid ackTime: -5".
					long ackTime = -1;
					try {
						ackTime = Long.parseLong(omsg.getStringProperty("ackTime"));
					}catch(Exception ex) {
						ackTime = -1;
					}
					String strRslt;
					if(ackTime > -1) {
						strRslt = modelChangeFacade.deleteModelChangeByAckTime(ackTime);
					}else {
						strRslt = "Exception: invalid ackTime: "+omsg.getStringProperty("ackTime");
					}
					sendJMSObjectResult(strRslt, omsg.getJMSMessageID());					
				} else if (typeRequest.equalsIgnoreCase("deleteEventByUserid")) {
					String strRslt = modelChangeFacade.deleteModelChangeByUser(omsg.getStringProperty("userid"));
					sendJMSObjectResult(strRslt, omsg.getJMSMessageID());					
				} else if (typeRequest.equalsIgnoreCase("deleteEventByIDAndTime")) {
					long eventTime = -1;
					try {
						eventTime = Long.parseLong(omsg.getStringProperty("eventTime"));
					}catch(Exception ex) {
						eventTime = -1;
					}
					String strRslt;
					if(eventTime > -1) {
						strRslt = modelChangeFacade.deleteModelChangeByEventTime(eventTime);					
					}else {
						strRslt = "Exception: invalid eventTime: "+omsg.getStringProperty("eventTime");
					}
					sendJMSObjectResult(strRslt, omsg.getJMSMessageID());					
				} else {
					String strRslt = "Exception: invalid request type that is not known: "+typeRequest;
					sendJMSObjectResult(strRslt, omsg.getJMSMessageID());					
				}
			} 
		}catch(Throwable e) {
			// The Throwable is wrapped as the cause of a new Exception before logging, and
			// onMessage then returns normally.
			ArrayList<Object> parms = getParmList(new Object[] { msg} );
			IICModelChangeThrowLogger.logMethodException(new Exception(e), (IICModelChangeListener.this.getClass().getName()), "onMessage", parms );			
		}
	}

}
