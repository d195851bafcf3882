/*
 * Runs a loop that publishes random test readings to a JMS topic for every handle subscribed to
 * each variable. A caller must set the topic connection factory and topic before calling
 * publishToSubscribers. That method opens the connection through createPublisher, then every five
 * seconds asks the shared helper for variables and their handles and sends one text message per
 * handle through publishMessage. The loop runs until shouldContinue is set false. On failure it
 * clears itself from the helper and asks the helper for a replacement, and closeAll always
 * releases the connection.
 */
package com.ibm.frameworks.industrial.rtaccess;

import com.ibm.frameworks.industrial.aop.IICStudioServicesThrowLogger;

import java.util.ArrayList;

import javax.jms.DeliveryMode;
import javax.jms.JMSException;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;

/*********************************************************************************
 * 
 * RTPublisher
 * 
 * This will peform the publishing to subscribers.
 * 
 ********************************************************************************/ 
public class RTPublisher
{
	/**
	 * Loop flag read once per pass; setting it false stops publishing after the current pass and
	 * its sleep.
	 */
	private boolean shouldContinue = true;
	private TopicConnectionFactory jmsTCF; 
	private TopicConnection conn;
	private TopicSession session;
	private TopicPublisher pub;
	private Topic tpc;  
	/**
	 * Temporary topic set as the reply-to of every published message.
	 */
	private Topic tempTpc; 

	public boolean isShouldContinue() {
		return shouldContinue;
	}

	public void setShouldContinue( boolean shouldContinue ) {
		this.shouldContinue = shouldContinue;
	}

	/**************************************************************
	 * This method peforms the publish to subscribers. 
	 * 
	 **************************************************************/
	public void publishToSubscribers()
	{
		String unitOfMeasurement = "fer";
		try  
		{  
			createPublisher(); 
			// createPublisher catches its own errors and leaves session null, which is how a setup
			// failure is detected here.
			if ( session == null )
			{
				RTAccessTestHelper.getDefault().setPublisher( null );
				return;
			}
			
			// continue while there are subscribers.
			while ( isShouldContinue() )
			{
				ArrayList<String> varList = RTAccessTestHelper.getDefault().getVariables();

				if ( varList != null )  
				{
					// loop through all variables
					for ( int i = 0; i < varList.size(); i++ )
					{ 
						ArrayList<String> hndlList = RTAccessTestHelper.getDefault().getHandlesForVariable( varList.get( i ) );

						if ( hndlList != null && hndlList.size() > 0 )
						{
							// One value in [0, 100) per variable per pass, so all handles of a
							// variable get the same reading; for example 42.5 yields
							// {"data":"42.5","UOM":"fer"}.
							double val = 100 * Math.random();

							for ( int j = 0; j < hndlList.size(); j++ )
							{
								String dataStr = "{\"data\":\"" + Double.toString( val ) + "\",\"UOM\":\"" + unitOfMeasurement + "\"}";

								// publish the message
								publishMessage( dataStr, hndlList.get( j ), varList.get( i ) );
							}  
						} 

					}
				}

				try 
				{ 
					Thread.currentThread(); 
					// Interruptions of the five second sleep are ignored, so the flag is the only
					// way out of the loop.
					Thread.sleep( 5000 );
				} 
				catch ( Exception x1 ) {}
			} 
		} 
		catch ( Exception x1 ) 
		{ 
			// Any exception escaping the loop, including runtime ones that publishMessage does not
			// catch, lands here.
			RTAccessTestHelper.getDefault().setPublisher( null );
			// if died for some reason but there are subscriptions, create another one.
			RTAccessTestHelper.getDefault().createPublisherIfNeeded();

			IICStudioServicesThrowLogger.logMethodException( x1, this.getClass().getName(), "publishToSubscribers", null );
		} 
		finally
		{
			closeAll();
		}

	}
	/**************************************************************
	 * This method createPublisher. 
	 * 
	 **************************************************************/
	public String createPublisher() 
	{ 	 
		// The factory and topic must be set first; a null one throws here, the catch closes
		// everything, and session is left null.
		try
		{
			conn = getJmsTCF().createTopicConnection();   
			// Non-transacted, so each publish is sent at once without a commit.
			session = conn.createTopicSession( false, Session.AUTO_ACKNOWLEDGE );
			tempTpc = session.createTemporaryTopic();
			pub = session.createPublisher( getTpc() );
			// Starting the connection is the last step; the method returns "finish" whether or not
			// setup succeeded.
			conn.start(); 
		}
		catch ( Exception x1 ) 
		{ 
			IICStudioServicesThrowLogger.logMethodException( x1, this.getClass().getName(), "createPublisher", null );
			closeAll();
		}

		return "finish";
	}

	/**************************************************************
	 * This method publishes messages. 
	 * 
	 **************************************************************/
	public void publishMessage( String data, String handle, String variableName )
	{  
		try
		{
			TextMessage msg = session.createTextMessage(); 
			// Carrying the variable name and handle as properties lets each subscriber pick only
			// its own messages with a message selector.
			msg.setStringProperty( "EVENTTYPE", variableName );
			msg.setStringProperty( "ID", handle );
			msg.setText( data );  
			msg.setJMSReplyTo( tempTpc );

			// Publish message with delivery mode persistent, priority 4 and a 30 minute time to live
			pub.publish( msg, DeliveryMode.PERSISTENT, 4, 1800000 );   
		} 
		catch ( JMSException x1 )
		{ 
			// Only JMSException is caught here; the failure is logged and the loop goes on with
			// the next handle.
			ArrayList<Object> parms = getParmList( new Object[] { data, handle, variableName } );
			IICStudioServicesThrowLogger.logMethodException( x1, this.getClass().getName(), "publishMessage", parms );
		}    
	}

	/******************************************************************
	 *
	 * Closes the session and the connection.
	 *
	 ******************************************************************/
	public void closeAll() 
	{
		// Session and connection are closed in separate try blocks, so a failure on the session
		// still closes the connection; both fields are then nulled so the next createPublisher
		// starts fresh.
		try  { if ( session != null ) session.close(); }
		catch ( JMSException x1 ) 
		{ 
			IICStudioServicesThrowLogger.logMethodException( x1, this.getClass().getName(), "closeAll", null );
		}

		try { if ( conn != null ) conn.close(); }
		catch ( JMSException x2 ) 
		{ 
			IICStudioServicesThrowLogger.logMethodException( x2, this.getClass().getName(), "closeAll", null );
		}

		conn = null;
		session = null;
	}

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

	public TopicConnectionFactory getJmsTCF()
	{
		return jmsTCF;
	}

	public void setJmsTCF( TopicConnectionFactory jmsTCF )
	{
		this.jmsTCF = jmsTCF;
	}

	public Topic getTpc() {
		return tpc;
	}

	public void setTpc( Topic tpc ) {
		this.tpc = tpc;
	}
}
