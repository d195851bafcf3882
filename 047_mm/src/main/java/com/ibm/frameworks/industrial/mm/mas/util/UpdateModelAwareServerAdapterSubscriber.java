package com.ibm.frameworks.industrial.mm.mas.util;

import java.util.logging.Logger;

import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.TopicSubscriber;

/**
 * Subscribes to the state of a Model Aware Server Adapter 
 */
public class UpdateModelAwareServerAdapterSubscriber extends UpdateModelAwareServerAdapterWorker
{
	/** Tracing */ 
	private static Logger logger = Logger.getLogger( UpdateModelAwareServerAdapterSubscriber.class.getName() );

    /** Subscriber */
	protected TopicSubscriber topicSubscriber = null;
	
	/** Adapter state listener stops once it's true */
	boolean done = false;

	/** True once replies are received, or once run() has ended without a subscription */
	private boolean ready = false;

	/** 
	 * Returns an instance of a UpdateModelAwareServerAdapterSubscriber class
	 * @param operation - "createAdapter", "updatAdapter", "disableAdapter", "enableAdapter", or "deleteAdapter"
	 * @param adapterID - ID of the adapter to create
	 * @param correlationID - ID used to track all work associated with creating this adapter 
	 */
	public UpdateModelAwareServerAdapterSubscriber(String operation, int adapterID, String correlationID)
	{
		super(operation, adapterID, correlationID);
	}
 
	/** 
	 * Subscribes to the ModelTopic and waits for an aknonwledge/complete message for the Model Aware Server Adapter 
	 * creation process
	 */
	public void run()
	{
		try
		{
			// Set the default result to "Timeout". This should get set to an error
			// or completed if an error occurs or the completed message is received
			results = "Timeout";
			
			// Setup the JMS connection, session, and topic
			initialize();

			// The correlation ID is placed unescaped inside the selector quotes below, so it must
			// not contain a single quote.
			logger.fine("UpdateModelAwareServerAdapterSubscriber::run: correlationID = ["+correlationID+"]");

			// Defines a filter such that it will only listen for reply messages
			topicSubscriber = topicSession.createSubscriber(topic, "JMSCorrelationID ='"+correlationID+"'", true);
			
			// The connection must be started before receive() can deliver anything; messages
			// published before the subscriber was created are not seen.
			topicConnection.start();
			markReady();
			
			while (!done) 
			{
				// Wait up to 5 minutes for a publish message of the Adapter state
				logger.info("UpdateModelAwareServerAdapterSubscriber::run: checking for messages with timeout of 5 minutes");

				// Timeout is 300,000 ms (5 * 60 * 1000). A null return ends the loop, so
				// with no final reply the wait stops and results stays "Timeout".
				Message message = topicSubscriber.receive(5 * 60 * 1000);
				done = (message == null);

				if (message != null) 
				{
					try 
					{
						// A message that is not a MapMessage throws ClassCastException, which the
						// outer catch turns into "Failed:" and ends run().
						MapMessage msg = (MapMessage)message;

						logger.finest("UpdateModelAwareServerAdapterSubscriber::run: Reading message: "+msg.toString());
						
						try 
						{
							// Only the "actionState" map entry is read; other replies on the topic
							// are ignored.
							String tempResponse = msg.getString("actionState");
							
							// "Started" is an intermediate state and null means no state, so both
							// keep the loop waiting; any other value is taken as the final result.
							if ((tempResponse!=null)&&(! "Started".equals(tempResponse))) 
							{
								logger.info("UpdateModelAwareServerAdapterSubscriber::run: received response of ["+tempResponse+"]");
								
								results = tempResponse;
								// Ending the loop here makes the first final state the result;
								// later replies are not read.
								done = true;
							}
						}
						catch (java.lang.IllegalArgumentException e)
						{
						}
					}
					catch (JMSException e)
					{
						logger.severe("UpdateModelAwareServerAdapterSubscriber::run: error: "+ e.toString());

						results = "Failed: "+ e.getMessage();
						// A JMS error while reading a single message stops the wait instead of
						// retrying.
						done = true;
					}
				}
			}
		}
		catch (Exception e)
		{
			results = "Failed:"+ e.getMessage();
			logger.severe("UpdateModelAwareServerAdapterSubscriber::run: error: "+ e);
		}
		finally
		{
			// Runs whether a reply, an error or an exception ended the loop, releasing the
			// subscriber and connection.
			disconnect();
			markReady();
		}
	}

	/** 
	 * Wakes the caller waiting in waitUntilReady
	 */
	private synchronized void markReady()
	{
		ready = true;
		notifyAll();
	}

	/** 
	 * Waits, at most the given milliseconds, until replies are received or run() has ended, so a
	 * request published afterwards cannot be answered before this subscriber listens
	 */
	public synchronized void waitUntilReady(long timeout) throws InterruptedException
	{
		long end = System.currentTimeMillis() + timeout;
		long left;
		while (!ready && (left = end - System.currentTimeMillis()) > 0)
		{
			wait(left);
		}
	}

	/** 
	 * Disconnects all of the JMS artifacts
	 */
	protected void disconnect()
	{
		try
		{
			if (topicSubscriber != null)
			{
				logger.finest("UpdateModelAwareServerAdapterSubscriber::disconnect: closing topicSubscriber");
				topicSubscriber.close();
			}
		}
		catch (Exception f)
		{
			logger.fine("UpdateModelAwareServerAdapterSubscriber::disconnect: error: " + f.toString());
			f.printStackTrace();
		}

		// Cleared even if close failed, so a repeated disconnect does not close it twice.
		topicSubscriber = null;
		
		super.disconnect();
	}
}
