/*
 * Receives JMS admin event messages as a message-driven bean, turns each one into an
 * EAMMessageDefinitionVO and submits it to an EventManager local bean. A message is accepted only
 * when a string property, whose key and expected value are read from MessageHelper's eventManager
 * messages, matches the admin process-point name. Map bodies are copied entry by entry, Object
 * bodies are cast, and Bytes bodies are deserialized through MediationHelper. The EventManager and
 * LoggerFacade homes are looked up lazily and cached in instance fields. Validation failures mark
 * the container transaction for rollback through the context the container sets.
 */
package com.ibm.frameworks.industrial.eam;

import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.eam.utils.MediationHelper;
import com.ibm.frameworks.industrial.message.helper.MessageHelper;
import com.ibm.frameworks.industrial.message.vo.EAMMessageDefinitionVO;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.util.Enumeration;

import javax.ejb.MessageDrivenBean;
import javax.ejb.MessageDrivenContext;
import javax.jms.BytesMessage;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;
import javax.jms.TextMessage;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

	/**
	 * Gestisce gli eventi amministrativi
	 */
	public class AdminEventListenerBean implements MessageDrivenBean, MessageListener {
		 
		static final long serialVersionUID = -1L;
	    /**
	     * Returned unchanged by the static getCopyWriteStmt.
	     */
	    private static final String copyWriteStmt = "/** \n" +
			"\t * (C)Copyright Acme Works 2004, 2003 \n" +
			"\t * ALL RIGHTS RESERVED \n" +
			"\t */";
		/**
		 * Set by the container through setMessageDrivenContext before any onMessage call, where it
		 * is used for setRollbackOnly, so it must not be null by then.
		 */
		private MessageDrivenContext fMessageDrivenCtx = null;
		private Class thisClass = AdminEventListenerBean.class;
		/**
		 * Cached by getMessageHandlerHome after the first successful lookup, and left null after a
		 * failed one so the next call looks it up again.
		 */
		private EventManagerLocalHome home = null;
		/**
		 * Cached by getLoggerFacadeHome in the same way, but a failed lookup is only printed, not
		 * thrown.
		 */
		private LoggerFacadeLocalHome loggerHome = null;
		private EventLoggerFacadeLocalHome eventLoggerHome = null;
	/**
	 * Gets MessageDrivenContext
	 */
	public MessageDrivenContext getMessageDrivenContext() {
		return fMessageDrivenCtx;
	}
	
	public void setMessageDrivenContext(MessageDrivenContext ctx) {
		fMessageDrivenCtx = ctx;
	}
	
	public void ejbCreate() {
	}
	
	public void ejbRemove() {
	}
	
	/**
	 * Recupera InitialContext
	 */
	protected InitialContext getInitialContext() throws NamingException {
		// Builds a fresh context on each call and is protected, so a subclass may supply another;
		// only getMessageHandlerHome goes through it.
		return new InitialContext();
	}
	
	/**
	 * Invoca l'home del bean LoggerFacade
	 */
	 private LoggerFacadeLocalHome getLoggerFacadeHome() {
		 InitialContext	initContext = null;
		 // On a NamingException this returns null, so home.create() in log or logError throws a
		 // NullPointerException that their catch blocks turn into the stdout fallback.
		 if (loggerHome == null) {
			 try {
				 initContext = new InitialContext();
				  loggerHome = (LoggerFacadeLocalHome)initContext.lookup("java:comp/env/ejb/LoggerFacade");
			 }
			 catch (NamingException e1) {
				 System.out.println("Naming exception getting LoggerFacadeLocalHome."+e1.toString());
			 }
		 }
		 return loggerHome;
	}
	
	/**
	 * Recupera EventManagerFacade
	 */
	private EventManagerLocalHome getMessageHandlerHome() throws NamingException {
		if (home == null) {
			try {
				Object obj = getInitialContext().lookup("java:comp/env/ejb/EventManager");
				// Unlike the logger lookup, a failure here is printed and rethrown so that
				// onMessage logs it in its outer catch.
				home = (EventManagerLocalHome) PortableRemoteObject.narrow(obj, EventManagerLocalHome.class);
			}
			catch (NamingException e1) {
				System.out.println("Naming exception getting EventManagerLocalHome."+e1.toString());
				throw e1;
			}
		}
		return home;
	}
	
	/**
	 * Effettua una traccia di debug su log
	 */
	private void log(String aMethodName, String aDescription, String userID, java.util.Map variables) {
		 LoggerFacadeLocalHome	home = getLoggerFacadeHome();
	    	try {
	    		 // A new LoggerFacadeLocal is created for every log call; nothing is cached beyond
	    		 // the home.
	    		 LoggerFacadeLocal lf = home.create();
	    		 lf.logDebug(thisClass, userID, aMethodName, aDescription, null, variables);
	    	}
	    	catch (Exception e1) {
	    		// Fallback when the home is null, create fails or logDebug throws; the entry then
	    		// appears only on standard output.
	    		System.out.println("Failed to log: " + aDescription + " Method:" + aMethodName);
	    	}
	}

	/**
	 * Effettua traccia su log con utente "n/a"
	 */
	private void log(String aMethodName, String aDescription, java.util.Map variables) {
		// Uses "n/a" as the user ID for messages that carry no user.
		log(aMethodName, aDescription, "n/a", variables);
	}
	 
	/**
	 * Effettua traccia errore su log
	 */
	private void logError(String aMethodName, String aDescription, Throwable aThrowable, String userID, java.util.Map variables) {
		 LoggerFacadeLocalHome	home = getLoggerFacadeHome();
	    	try {
	    		 LoggerFacadeLocal lf = home.create();
			     lf.logError(thisClass, userID, aMethodName, aDescription, aThrowable, variables);
	    	}
	    	catch (Exception e1) {
	    		// Fallback output also includes the throwable's text.
	    		System.out.println("Failed to log: " + aDescription + " Method:" + aMethodName + " Threw:" + aThrowable.toString());
	    	}
	}
	
	 /**
	  * Effettua traccia errore su log con utente "n/a"
	  */
	 private void logError(String aMethodName, String aDescription, Throwable aThrowable, java.util.Map variables) {
		 logError(aMethodName, aDescription, aThrowable, "n/a", variables);
	 }
	/**
	 * Elabora un messaggio di evento amministrativo
	 */
	public void onMessage(Message msg) {
		String methodName = "AdminEventListenerBean.onMessage(javax.jms.Message msg)";
		String ppName 	= null;
		String trackingNum 	= null;
		Integer sequenceNum = null;
		String thePropertyValue = null;
		try {
			
			// Legge la proprietà
			String messagePropertyKeyName =  MessageHelper.getFormattedMessage(MessageHelper.eventManager, "msgPropertyPPKey", null);
			thePropertyValue = msg.getStringProperty(messagePropertyKeyName);
			// Messages with the property missing or different are consumed silently: the method
			// returns without rollback.
			if (thePropertyValue == null || ! thePropertyValue.equals(MessageHelper.getFormattedMessage(MessageHelper.eventManager, "adminPPName", null)))
				{
					System.out.println("***** AdminEventListenerBean -> Unrecognized Admin Event Message received...\n");
					return;
				}
					
			// OK - proseguiamo
			EventManagerLocalHome theHome = getMessageHandlerHome();
			EventManagerLocal handler = theHome.create();
			if (msg == null)
				{
				System.out.println("***** AdminEventListenerBean -> Null Event Message Received: \n");
				System.out.println("***** AdminEventListenerBean -> Exiting \n");
				return;
				}
		    if (msg instanceof MapMessage)
		    	{
		    		MapMessage aMsg = (MapMessage) msg;
					System.out.println("***** AdminEventListenerBean -> Map Message Admin Event Received: \n");
					// A JMSException here marks rollback but does not stop processing. For
					// example, if getInt fails after both strings were read, sequenceNum stays
					// null, and the sequence-number branch logs an error and marks rollback again.
					try {
							// get the pp:name and trackingnum from the message
							ppName = aMsg.getString( MessageHelper.getFormattedMessage(MessageHelper.eventManager, "ppName", null) );
							trackingNum = aMsg.getString( MessageHelper.getFormattedMessage(MessageHelper.eventManager, "trackingNum", null) );
							sequenceNum = new Integer( aMsg.getInt( MessageHelper.getFormattedMessage(MessageHelper.eventManager, "sequenceNum", null)));
						} 
					catch (JMSException jmse) 
						{
							System.out.println(jmse.toString());
							jmse.printStackTrace(System.out);
							fMessageDrivenCtx.setRollbackOnly();
						}
					// Check name, tracking number, and sequence number....
					if (ppName != null)
					{
						if (trackingNum != null)
						{
							if (sequenceNum != null)
							{
								System.out.println("***** AdminEventListenerBean -> Processing Map Message admin event...\n");
								// Convert the Map message to an EAMMessageDefinition Object
								EAMMessageDefinitionVO eamVO = new EAMMessageDefinitionVO();
								eamVO.setProcessPointName(ppName);
								eamVO.setSequenceNumber(sequenceNum);
								eamVO.setTrackingNumber(trackingNum);
								// now, get the rest of the message from the Map, and add it to the EAMMessageDefinition object
								Enumeration msgmapkeys = aMsg.getMapNames();
								while (msgmapkeys.hasMoreElements())
									{
										String mapKey = (String)msgmapkeys.nextElement();
										eamVO.getHt().put(mapKey, aMsg.getObject(mapKey));
									}
								// we are done converting, so submit the vo.....
								handler.submitAdminEvent(eamVO, msg,  MessageHelper.getFormattedMessage(MessageHelper.eventManager, "EAMSIBQCF", null));
								
							}
							else
							{
								System.out.println("Exception in AdminEventListenerBean.onMessage() -> SeqNum is null");
								String logMsg = MessageHelper.getFormattedMessage(MessageHelper.eventManager, "CDIEV5009", null);
								// Logged with the "n/a" user and no variables map before rollback
								// is marked.
								logError(methodName, logMsg, new CommandException(logMsg), null);
								fMessageDrivenCtx.setRollbackOnly();
								
							}
						}
						else
						{
							System.out.println("Exception in AdminEventListenerBean.onMessage() -> TrackingNum is null");
							String logMsg = MessageHelper.getFormattedMessage(MessageHelper.eventManager, "CDIEV5010", null);
							logError(methodName, logMsg, new CommandException(logMsg), null);
							fMessageDrivenCtx.setRollbackOnly();
							
						}
					}
					else
					{
						System.out.println("Exception in AdminEventListenerBean.onMessage() -> PPName is null");
						String logMsg = MessageHelper.getFormattedMessage(MessageHelper.eventManager, "CDIEV5011", null);
						logError(methodName, logMsg, new CommandException(logMsg), null);
						fMessageDrivenCtx.setRollbackOnly();
					}
			    }
			// It isn't a MapMessage, so maybe we handle other types......	
			else 
				{
					// JMS TextMessages......
					if (msg instanceof TextMessage)
						{
							// Not handled at this point.....
							TextMessage tmsg = (TextMessage)msg;
							System.out.println("***** AdminEventListenerBean -> Text Message Admin Event Received: \n");
							// Text bodies are printed and dropped, and the method returns without
							// rollback, so the message is consumed.
							System.out.println(tmsg.getText().toString());
							System.out.println("***** AdminEventListenerBean -> Text Message admin events not implemented.\n");
							return;
						}
					if (msg instanceof ObjectMessage)
						{
							// we handle JMS ObjectMessages
							ObjectMessage omsg = (ObjectMessage)msg;
							System.out.println("***** AdminEventListenerBean -> Object Message Admin Event Received: \n");
							// A body of any other class fails this cast with ClassCastException,
							// which the outer catch logs without marking rollback.
							EAMMessageDefinitionVO eamVO = (EAMMessageDefinitionVO)omsg.getObject();
							System.out.println("***** AdminEventListenerBean -> Processing Object Message admin event....\n");
							handler.submitAdminEvent(eamVO, msg,  MessageHelper.getFormattedMessage(MessageHelper.eventManager, "EAMSIBQCF", null));
							return;
						}
					if (msg instanceof BytesMessage)
						{
							// we handle JMS BytesMessages
							BytesMessage bmsg = (BytesMessage)msg;
							System.out.println("***** AdminEventListenerBean -> Bytes Message Admin Event Received: \n");
							// The buffer is sized to the whole body so that one readBytes call
							// fills it. For example, a 512-byte body gives a 512-byte array.
							byte[] data = new byte[(int)bmsg.getBodyLength()]; 
							bmsg.readBytes(data);
							ByteArrayInputStream bIn = new ByteArrayInputStream(data);
							System.out.println("Bytes received: \n" + bIn.toString());
							// Deserializes the VO through the stream that MediationHelper builds
							// over the buffered bytes.
							ObjectInputStream ois = MediationHelper.newPayloadObjectInputStream(bIn);
							EAMMessageDefinitionVO eamVO = (EAMMessageDefinitionVO)ois.readObject();
							System.out.println("***** AdminEventListenerBean -> Processing Bytes Message admin event...\n");
							handler.submitAdminEvent(eamVO, msg,  MessageHelper.getFormattedMessage(MessageHelper.eventManager, "EAMSIBQCF", null));
							
							return;
						}
					// Any other message type is dropped with only this printout.
					System.out.println("***** AdminEventListenerBean -> Unrecognized Admin Event Message Received\n");
					return;
				}
			}
		catch (Exception e1)
			{
				// Failures reaching here are logged and printed, but setRollbackOnly is not
				// called, so the transaction commits unless a branch above already marked it.
				String logMsg = MessageHelper.getFormattedMessage(MessageHelper.eventManager, "CDIEV5008", null);
				logError(methodName, logMsg, e1, null);
				System.out.println("***** AdminEventListenerBean Exception -> " + e1.getLocalizedMessage());
				e1.printStackTrace(System.out);
			}
	}

	public static String getCopyWriteStmt() {
		return copyWriteStmt;
	}


}
