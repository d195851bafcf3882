/*
 * Consumes preference requests from a JMS queue, taking only messages whose MsgType property
 * selects them, and runs each one against the preferences facade under a system-admin identity.
 * onMessage reads the typeRequest string property and casts the payload to UserProperties where
 * the operation needs one. It then calls the matching facade method and passes the outcome to
 * sendJMSObjectResult, which posts a reply to the injected destination. The reply carries the
 * request's message ID as its correlation ID, so a caller waiting on that destination can match
 * it. Failures are logged and answered with an "Error: " text reply.
 */
package com.ibm.frameworks.industrial.preferences.mdb;

import com.ibm.frameworks.industrial.aop.IICStudioServicesLogger;
import com.ibm.frameworks.industrial.aop.IICStudioServicesThrowLogger;
import com.ibm.frameworks.industrial.config.UserProperties;
import com.ibm.frameworks.industrial.preferences.IIFPerferencesLocal;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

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

@RunAs("iicsystemAdmin")
@MessageDriven( name = "IICModelChangeListener",
		activationConfig = { @ActivationConfigProperty( propertyName = "destinationType", propertyValue = "javax.jms.Queue" ),
							 @ActivationConfigProperty( propertyName = "connectionFactoryJndiName", propertyValue = "jms/IIFQCF" ),
							 @ActivationConfigProperty( propertyName = "destinationName", propertyValue = "jms/pnidin" ),
							 @ActivationConfigProperty( propertyName = "messageSelector", propertyValue = "MsgType = 'PERFERENCE'" ) 
		},
		mappedName = "IndFrwksPropertiesMsgListener" )

public class IIFPerferencesMsgListener implements MessageListener
{
	// Facade that performs every create, update, delete and find operation; injected by the
	// container.
	@EJB private IIFPerferencesLocal perferencesFacade;
	// Factory and destination used only for replies, so replies go here rather than to any
	// JMSReplyTo set on the request.
	@Resource private ConnectionFactory connFactory;
	@Resource private Destination destination;

	/*******************************************************************************************
	 *
	 * Sends the result back as an object message correlated to the request.
	 *
	 *******************************************************************************************/
	@Interceptors(value={IICStudioServicesLogger.class})
	private void sendJMSObjectResult( Serializable data, String correlationID )
	{ 
		// Declared outside the try so the finally block can still close it when an exception skips
		// the close below.
		Connection connection = null;
		try
		{
			connection = connFactory.createConnection();
			// The session is opened, used for a single message and closed within this one call.
			Session session = connection.createSession( true, Session.AUTO_ACKNOWLEDGE );
			MessageProducer producer = session.createProducer( destination );

			ObjectMessage objMsg = session.createObjectMessage();
			// The requester's message ID becomes the correlation ID, the only link between a
			// request and its reply.
			objMsg.setJMSCorrelationID( correlationID );
			objMsg.setJMSExpiration( 300000 ); // 5 mins
			objMsg.setObject( data );

			producer.send( objMsg );

			session.close();
			connection.close();

		} 
		catch( Exception e1 )
		{
			// A failed send is logged, not rethrown, so onMessage never sees it and sends no error
			// reply for it.
			ArrayList<Object> parms = getParmList( new Object[] { correlationID, data } );
			IICStudioServicesThrowLogger.logMethodException( e1, this.getClass().getName(), "sendJMSObjectResult", parms );
		}
		finally
		{
			if ( connection != null )
			{
				try
				{
					connection.close();
				}
				catch ( Exception e2 ) {}
			}
		}
	}
	// Copies the array into a new list for the logger; a null array gives an empty list.
	private ArrayList<Object> getParmList( Object[] parms )
	{
		ArrayList<Object> parmList = new ArrayList<Object>();

		if ( parms != null )
		{
			for ( Object obj : parms )
			{ 
				parmList.add( obj ); 
			}
			return parmList;
		}

		return parmList;
	}
	/**************************************************************************************************************
	 *
	 * Main  public methods
	 *
	 *************************************************************************************************************/
	/*********************************************************************************************
	 *
	 * Handles all requests to deal with user properties
	 *
	 *********************************************************************************************/
	@Interceptors(value={IICStudioServicesLogger.class})
	public void onMessage( Message msg )
	{
		ObjectMessage omsg = null;
		String successfulMessage = "Successfull";

		try
		{
			// A null message is ignored and gets no reply.
			if ( msg != null )
			{
				omsg = ( ObjectMessage ) msg;
				// A missing typeRequest makes the comparison below throw, which ends in the catch
				// and an error reply. Matching ignores case, and a value that matches no branch
				// gets no reply at all.
				String typeRequest = omsg.getStringProperty("typeRequest");
				if ( typeRequest.equalsIgnoreCase("create") )
				{
					perferencesFacade.createTheUserProperty( (UserProperties) omsg.getObject() );
					sendJMSObjectResult( successfulMessage, omsg.getJMSMessageID() );
				}
				else if ( typeRequest.equalsIgnoreCase("update") )
				{
					perferencesFacade.updateTheUserProperty( (UserProperties) omsg.getObject() );
					sendJMSObjectResult( successfulMessage, omsg.getJMSMessageID() );
				}
				else if ( typeRequest.equalsIgnoreCase("deleteUserProperty") )
				{
					perferencesFacade.deleteTheUserProperty( (UserProperties) omsg.getObject() );
					sendJMSObjectResult( successfulMessage, omsg.getJMSMessageID() );
				}
				else if ( typeRequest.equalsIgnoreCase("deleteAllUserProperty") )
				{
					perferencesFacade.deleteAllUserProperties( (UserProperties) omsg.getObject() );
					sendJMSObjectResult( successfulMessage, omsg.getJMSMessageID() );
				}
				else if ( typeRequest.equalsIgnoreCase("findAllPropertiesByUser") )
				{
					// The results are cast to ArrayList because the reply payload must be
					// Serializable; a collection of another type raises ClassCastException, which
					// the catch turns into an error reply.
					Collection coll = perferencesFacade.findAllPropertiesByUser( (UserProperties) omsg.getObject() );
					sendJMSObjectResult( (ArrayList)coll, omsg.getJMSMessageID() );
				}
				else if ( typeRequest.equalsIgnoreCase("findAllPropertiesByType") )
				{
					Collection coll = perferencesFacade.findAllPropertiesByType( (UserProperties) omsg.getObject() );
					sendJMSObjectResult( (ArrayList)coll, omsg.getJMSMessageID() );
				}
				else if ( typeRequest.equalsIgnoreCase("findAllUserProperties") )
				{
					// Takes no payload, so the message body is not read for this request.
					Collection coll = perferencesFacade.findAllUserProperties();
					sendJMSObjectResult( (ArrayList)coll, omsg.getJMSMessageID() );
				}
			}
		}
		catch( Exception e1 )
		{
			ArrayList<Object> parms = getParmList( new Object[] { msg } );
			IICStudioServicesThrowLogger.logMethodException( e1, this.getClass().getName(), "onMessage", parms );
			// send error message back
			if ( omsg != null )
			{
				try
				{
					// Failures while sending the error reply are swallowed, so onMessage always
					// returns normally.
					sendJMSObjectResult( "Error: " + e1.toString(), omsg.getJMSMessageID() );  

				}
				catch ( Exception x1) {}
			}
		}    

	}
}
