package com.ibm.frameworks.industrial.mm.mas.util;

import java.util.logging.Logger;

import javax.jms.MapMessage;
import javax.jms.TopicPublisher;

/**
 * Publishes a createAdapter, updateAdapter, disableAdapter, enableAdapter, or deleteAdapter
 * message for the Model Aware Server Adapter to the ModelTopic 
 */
public class UpdateModelAwareServerAdapterPublisher extends UpdateModelAwareServerAdapterWorker
{
	/** Tracing */ 
	private static Logger logger = Logger.getLogger( UpdateModelAwareServerAdapterPublisher.class.getName() );

	/** Publisher */
	protected TopicPublisher topicPublisher = null;

	/** 
	 * Returns an instance of a UpdateModelAwareServerAdapterPublisher class
	 * @param operation - "createAdapter", "updatAdapter", "disableAdapter", "enableAdapter", or "deleteAdapter"
	 * @param adapterID - ID of the adapter to create
	 * @param correlationID - ID used to track all work associated with creating this adapter 
	 * and corresponds to the 'modelTag' attribute of the DataCollector container defined in 
	 * the model
	 */
	public UpdateModelAwareServerAdapterPublisher(String operation, int adapterID, String correlationID)
	{
		// The operation, adapter ID and correlation ID are stored by the worker and become the
		// message properties in run().
		super(operation, adapterID, correlationID);
	}
 
	/** 
	 * Publishes the operation message for the Model Aware Server Adapter to the ModelTopic
	 */
	public void run() 
	{
		try 
		{
			// Set the default result to "Completed". This should get set to an error
			// if an error occurs
			results = "Completed";

			// Setup the JMS connection, session, and topic
			initialize();
		
			// Create a message
			MapMessage mapMessage = topicSession.createMapMessage();
			
			// Set the properties of the message
			mapMessage.setIntProperty("adapterID", adapterID);
			// Both values go into message properties, not the map body, so subscribers can select
			// on them without reading the message.
			mapMessage.setStringProperty("typeRequest", operation);
			// The correlation ID is what the matching subscriber filters on, so both sides must be
			// built with the same value.
			mapMessage.setJMSCorrelationID(correlationID);
				
			// Create the publisher
			topicPublisher = topicSession.createPublisher(topic);

			// Publish the message
			topicPublisher.send(mapMessage);
			// This is logged only after send returns, so it marks a message that was handed to the
			// provider.
			logger.fine("UpdateModelAwareServerAdapterPublisher::run: publishing message = ["+mapMessage+"]");
		}
		catch (Exception e) 
		{
			// Any failure from initialize, message creation or send ends up here, replacing the
			// default "Completed" with a "Failed:" result.
			results = "Failed:"+ e.getMessage();
			logger.severe("UpdateModelAwareServerAdapterPublisher::run: error: "+ e);
		}
		finally
		{	
			// Runs on success and failure alike, so the publisher, session and connection are
			// closed even when publishing fails.
			disconnect();
		}
	} 
	
	/** 
	 * Disconnects all of the JMS artifacts
	 */
	protected void disconnect()
	{
		try
		{
			if (topicPublisher != null)
			{
				logger.finer("UpdateModelAwareServerAdapterPublisher::disconnect: closing topicPublisher");
				// The publisher is closed before super.disconnect() closes the connection that
				// owns it.
				topicPublisher.close();
			}
		}
		catch (Exception f)
		{
			logger.fine("UpdateModelAwareServerAdapterPublisher::disconnect: error: " + f.toString());
			f.printStackTrace();
		}

		// Cleared even if close failed, so a second disconnect will not try to close it again.
		topicPublisher = null;
		
		super.disconnect();
	}
}
