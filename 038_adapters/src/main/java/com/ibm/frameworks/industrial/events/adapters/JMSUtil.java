/*
 * Sends a text or map message to a JMS queue, with the factory and queue names coming from JNDI,
 * and returns the provider's message ID, or null on failure. Each send opens its own connection
 * through getSession and picks a sender by JNDI lookup or by provider queue name. It then sends
 * one message and closes the connection on both the success and failure paths. The name getters
 * read environment entries, then log and rethrow naming failures.
 */
package com.ibm.frameworks.industrial.events.adapters;

import com.ibm.frameworks.industrial.eam.utils.EAMEventConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.Queue;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSender;
import javax.jms.Session;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

public class JMSUtil
{
	// Initial context used for the JNDI calls.
	protected InitialContext getInitialContext() throws NamingException
	{
		// A fresh context is built on every call, and every lookup in the class goes through here,
		// so a subclass can override this to supply another context.
		return new InitialContext();
	}

	public String getQCFName() throws Exception
	{
		String qcfName = null;
		
		try
		{
			// The entry must hold a String; any other bound type fails the cast with a
			// ClassCastException, which is not caught here.
			qcfName = (String) getInitialContext().lookup("java:comp/env/QCFName");
		}
		catch (NamingException ne)
		{
			String message = "Naming exception getting QCFName." + ne.toString();
			
			System.out.println(message);
			throw ne;
		}
		
		return qcfName;
	}

	public String getQueueName() throws Exception
	{
		String queueName = null;
		
		try
		{
			queueName = (String) getInitialContext().lookup("java:comp/env/QueueName");
		}
		catch (NamingException ne)
		{
			String message = "Naming exception getting QueueName." + ne.toString();
			System.out.println(message);
			throw ne;
		}
		
		return queueName;
	}

	public String getReplyToQueueName() throws Exception
	{
		String queueName = null;
		
		try
		{
			queueName = (String) getInitialContext().lookup("java:comp/env/ReplyToQName");
		}
		catch (NamingException ne)
		{
			String message = "Naming exception getting ReplyToQueueName." + ne.toString();
			
			System.out.println(message);
			throw ne;
		}
		
		return queueName;
	}

	public QueueConnectionFactory getQueueFactory(String factoryName) throws NamingException
	{
		QueueConnectionFactory fac = null;
		
		try
		{
			Object object = getInitialContext().lookup(factoryName);
			
			// narrow converts the looked-up object to the requested interface, so objects bound as
			// remote stubs can be used as that interface.
			fac = (QueueConnectionFactory) PortableRemoteObject.narrow(object, QueueConnectionFactory.class);
		}
		catch (NamingException e1)
		{
			System.out.println("Naming exception getting QueueConnectionFactory." + e1.toString());
			throw e1;
		}
		
		return fac;
	}

	private Queue getQueue(String queueName) throws NamingException
	{
		Queue queue = null;
		
		try
		{
			Object object = getInitialContext().lookup(queueName);
			
			queue = (Queue) PortableRemoteObject.narrow(object, Queue.class);
		}
		catch (NamingException e1)
		{
			System.out.println("Naming exception getting Queue." + e1.toString());
			throw e1;
		}
		
		return queue;
	}

	public MPSSJmsConnectionVO getSession(String factoryName) throws NamingException, JMSException
	{
		// Initialize the variables used in the JMS operation.
		MPSSJmsConnectionVO vo = new MPSSJmsConnectionVO();
		
		try
		{
			// The connection opened here belongs to the caller, which must close it; both send
			// methods do so through closeConnection.
			vo.setCon(getQueueFactory(factoryName).createQueueConnection());
			// The session is non-transacted with AUTO_ACKNOWLEDGE, so each send takes effect at
			// once rather than at a session commit.
			vo.setSession(vo.getCon().createQueueSession(false, Session.AUTO_ACKNOWLEDGE));
			vo.getCon().start();
		}
		catch (JMSException e)
		{
			System.out.println(e.toString());
			e.printStackTrace(System.out);
			throw e;
		}
		
		return vo;
	}

	public String generateEventID(String prefixIdentifier)
	{
		// Generate an Event ID
		String eventID = null;
		
		// For prefix PP1 this yields PP1, a dot, then the generated ID; a null prefix gives the
		// text null before the dot, by Java string concatenation.
		eventID = prefixIdentifier + "." + EAMEventConfig.generateEventId();
				
		return eventID;
	}
	
	public String sendTextData(String factoryName, String queueName, String replyToQueueName, String strData, String scenarioInstanceID, ArrayList properties, boolean isJndiName)
	{
		String messageId = null;
		MPSSJmsConnectionVO vo = null;
		
		try
		{
			vo = getSession(factoryName);
			
			QueueSender sender = null;
			
			// If isJndiName is true, queueName is looked up in JNDI; if false, it is a
			// provider-specific queue name passed to createQueue.
			if (isJndiName)
				sender = vo.getSession().createSender(getQueue(queueName));
			else
				sender = vo.getSession().createSender(vo.getSession().createQueue(queueName));
			
			Message message = vo.getSession().createTextMessage(strData);
			System.out.println("scenarioInstanceID " + scenarioInstanceID);			
			// The same scenario ID is used both as the processPointName property and as the
			// correlation ID.
			message.setStringProperty("processPointName", scenarioInstanceID);
			message.setJMSCorrelationID(scenarioInstanceID);			
			System.out.println("Finished setting the PP property, before sending the message");
			// A reply-to queue is set only for a non-blank name, and that name is always resolved
			// through JNDI whatever isJndiName says.
			if ((replyToQueueName != null) && (replyToQueueName.trim().length() > 0))
				message.setJMSReplyTo(getQueue(replyToQueueName));
			sender.send(message);
			// The message ID is read after send because the provider assigns it during send.
			messageId = message.getJMSMessageID();
			// If anything before this throws, the connection is closed in the catch block.
			closeConnection(vo);
			System.out.println("Created Messageid is: " + messageId);
		}
		catch (Exception e)
		{
			System.out.println(e.toString());
			e.printStackTrace(System.out);
			// Any failure, including the lookups above, makes the method return null instead of
			// throwing.
			messageId = null;
			if (vo != null)
				closeConnection(vo);
		}
		return messageId;
	}
	
	public String sendData(String factoryName, String queueName, String replyToQueueName, HashMap hmData, ArrayList properties, boolean isJndiName)
	{
		String messageId = null;
		MPSSJmsConnectionVO vo = null;
		
		try
		{
			vo = getSession(factoryName);
			
			QueueSender sender = null;
			
			if (isJndiName)
				sender = vo.getSession().createSender(getQueue(queueName));
			else
				sender = vo.getSession().createSender(vo.getSession().createQueue(queueName));
			
			MapMessage message = vo.getSession().createMapMessage();
			
			// The scenarioInstanceId entry supplies the processing rule and the tracking-number
			// prefix; for PP1 the tracking number is PP1, a dot, then a generated ID.
			String eventProcessingRule = (String)hmData.get("scenarioInstanceId");
			
			message.setStringProperty("processPointName", eventProcessingRule);
			message.setString("PPName", eventProcessingRule);
			message.setString("TrackingNum", "TrackingNum");
			String TNum = generateEventID(eventProcessingRule);
			message.setStringProperty("TrackingNum", TNum);
			message.setInt("SeqNum", 1);
			System.out.println("After setting the trackingNum: " + TNum);
			message.setJMSCorrelationID(eventProcessingRule);
			
			
			Set objKeySet = hmData.keySet();
			Iterator objIterator = objKeySet.iterator();
			// Every map entry is copied into the body as a string, and a non-String value fails
			// the cast so the method returns null. Keys such as TrackingNum or PPName overwrite
			// the body fields set above, and the scenarioInstanceId field is replaced by the
			// tracking number.
			while(objIterator.hasNext())
			{
				String strKey = (String) objIterator.next();
				System.out.println("Key Data " + strKey);
				String strValue = (String) hmData.get(strKey);
				System.out.println("Key Value " + strValue);
				message.setString(strKey, strValue);
				if(strKey.equals("scenarioInstanceId"))
					message.setString(strKey, TNum);
			}
			
			if ((replyToQueueName != null) && (replyToQueueName.trim().length() > 0))
				message.setJMSReplyTo(getQueue(replyToQueueName));
			sender.send(message);
			messageId = message.getJMSMessageID();
			closeConnection(vo);
			System.out.println("Created Messageid is: " + messageId);
		}
		catch (Exception e)
		{
			System.out.println(e.toString());
			e.printStackTrace(System.out);
			messageId = null;
			if (vo != null)
				closeConnection(vo);
		}
		return messageId;
	}


	private void closeConnection(MPSSJmsConnectionVO vo)
	{
		try
		{
			// Closing the connection also closes its session and sender; close failures are logged
			// and swallowed, so the send result is still returned.
			if (vo.getCon() != null)
				vo.getCon().close();
		}
		catch (JMSException e)
		{
			System.out.println(e.toString());
			e.printStackTrace(System.out);
		}
	}
}
