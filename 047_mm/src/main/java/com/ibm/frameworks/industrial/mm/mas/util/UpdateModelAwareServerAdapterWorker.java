package com.ibm.frameworks.industrial.mm.mas.util;

import com.ibm.websphere.asynchbeans.Work;

import java.net.MalformedURLException;
import java.util.logging.Logger;

import javax.jms.Session;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicSession;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

/**
 * Abstract class for creating, updating, enabling, disabling, and deleting  a Model Aware Server Adapter 
 */
public abstract class UpdateModelAwareServerAdapterWorker implements Work
{
	/** Tracing */ 
	private static Logger logger = Logger.getLogger( UpdateModelAwareServerAdapterWorker.class.getName() );

	/** Type of operation (createAdapter, updateAdapter, disableAdapter, enableAdapter, or deleteAdapter) */
	protected String operation = null;
	
	/** Unique ID associated with the Model Aware Server Adapter that is going to be created */ 
	protected int adapterID = 0;
    
	/** Contains a description of whether or not the Adapter creation/updating/enabling/disabling/deletion 
	 * succeeded */ 
	protected String results = null;
	
	/** ID used to track all work associated with creating this adapter and corresponds to the 
	 * 'modelTag' attribute of the DataCollector container defined in the model */ 
	protected String correlationID = null;

	/** Initial context */ 
	protected InitialContext initialContext = null;     
	
	/** Topic connection factory */ 
	protected TopicConnectionFactory topicConnectionFactory = null;
	
	/** Topic connection */ 
	protected TopicConnection topicConnection;
	
	/** Topic session */ 
	protected TopicSession topicSession;

	/** Topic */ 
	protected Topic topic;

	/** Connection factory name used for topics */ 
	protected final static String CONNECTION_FACTORY_NAME = "jms/MASATCF";

	/** Topic name used by the UpdateModelAwareServerAdapterSubscriber and UpdateModelAwareServerAdapterPublisher */ 
	protected final static String TOPIC_NAME = "jms/MASAUpdate";
	
	/** Topic space under which the ModelTopic is defined */
	protected final static String TOPIC_SPACE = "ModelTopic";

	/** 
	 * Returns an instance of a UpdateModelAwareServerAdapterWorker class
	 * @param operation - "createAdapter", "updatAdapter", "disableAdapter", "enableAdapter", or "deleteAdapter"
	 * @param adapterID - ID of the adapter to create
	 * @param correlationID - ID used to track all work associated with creating this adapter 
	 * and corresponds to the 'modelTag' attribute of the DataCollector container defined in 
	 * the model
	 */
	public UpdateModelAwareServerAdapterWorker (String operation, int adapterID, String correlationID)
	{
		// These three values are only stored here; no JMS resources exist until initialize() is
		// called from run().
		this.operation = operation;
		this.adapterID = adapterID;
		this.correlationID = correlationID;
	}

	/** 
	 * Returns an instance of an InitialContext
	 * @return InitialContext
	 */
	synchronized public InitialContext getInitialContext() throws NamingException, MalformedURLException
	{
		// The context is created lazily once and reused for every later JNDI lookup by this
		// worker.
		if (initialContext == null) 
		{
			// No environment is passed, so the lookup settings come from the runtime's defaults.
			initialContext = new InitialContext();
		}
		
		return initialContext;
	}

	/** 
	 * Returns a string  that indicates whether or not the Adapter creation/updating/enabling/disabling/deletion 
	 * succeeded
	 */
	public String getResults()
	{
		return results;
	}

	/** 
	 * Performs any work to be done when the WorkManager notifies the work that it's process is being terminated.
	 */
	public void release()
	{
	}

	/** 
	 * Performs the processing tasks for Async Beans.
	 */
	abstract public void run();
	
	/** 
	 * Sets up the JMS connection, session, and topic
	 */
	protected void initialize() throws Exception
	{
		try
		{
			// The factory is looked up once per worker and cached in topicConnectionFactory.
			TopicConnectionFactory tempTopicConnectionFactory = getTopicConnectionFactory();

			logger.fine("UpdateModelAwareServerAdapterWorker::initialize: creating topicConnection");

			// Create the JMS topic connection
			topicConnection = tempTopicConnectionFactory.createTopicConnection();

			// The connection must exist before the session, because the session is created from
			// it.
			logger.fine("UpdateModelAwareServerAdapterWorker::initialize: creating topicSession");

			// Create the JMS topic session. False is the first parameter since
			// we don't want this to be a transaction. Auto_acknowledge is the
			// second parameter.
			topicSession = topicConnection.createTopicSession(false,
															  Session.AUTO_ACKNOWLEDGE);

			// TOPIC_NAME is a JNDI name; TOPIC_SPACE is not used in this lookup.
			logger.fine("UpdateModelAwareServerAdapterWorker::initialize: getting topic");
			
			// Get the topic for repository requests
			topic = (Topic)getTopic(TOPIC_NAME);
		}
		catch (Exception e)
		{
			// The error is logged and rethrown so the subclass run() records a "Failed:" result.
			e.printStackTrace();

			logger.severe("UpdateModelAwareServerAdapterWorker::initialize error: " + e.toString());
			throw e;
		}
	}

	/**
	* Retrieves the topic connection factory associated with the ModelTopic Factory (TCF) 
	* @return TopicConnectionFactory
	*/
	protected TopicConnectionFactory getTopicConnectionFactory() throws NamingException, MalformedURLException
	{
		// Only the first call performs the lookup; later calls return the cached factory.
		if (topicConnectionFactory == null)
		{
			try
			{
				// PortableRemoteObject.narrow is used instead of a plain cast, so the lookup may
				// return a remote stub.
				Object objref = getInitialContext().lookup(CONNECTION_FACTORY_NAME);
				topicConnectionFactory = (TopicConnectionFactory)PortableRemoteObject.narrow(objref, TopicConnectionFactory.class);
			}
			catch (NamingException e1)
		    {
				logger.severe("UpdateModelAwareServerAdapterWorker::getTopicConnectionFactory: Naming exception getting TopicConnectionFactory." + e1.toString());
				throw e1;
		    }
		}

		return topicConnectionFactory;
	}

	/**
	 * Retrieves the topic associated with the ModelTopic (TCF) 
	 * @return Topic
	 */
	protected Topic getTopic(String topicName) throws NamingException, MalformedURLException
	{
		// Unlike the factory, the topic is looked up again on every call, with no caching.
		Topic topic = null;

		try
		{
			Object objref = getInitialContext().lookup(topicName);
			topic = (Topic)PortableRemoteObject.narrow(objref, Topic.class);
		}
		catch (NamingException e1)
		{
			logger.severe("UpdateModelAwareServerAdapterWorker::getTopic: Naming exception getting Topic." + e1.toString());
			throw e1;
		}

		return topic;
	}

	/**
	 * Disconnects all of the JMS artifacts
	 */
	protected void disconnect()
	{
		// Each close has its own try block, so a failure closing the connection does not stop the
		// session from being closed.
		try
		{
			if (topicConnection != null)
			{
				logger.fine("UpdateModelAwareServerAdapterWorker::disconnect: closing topicConnection");
				// Closing a JMS connection also closes its sessions and producers and consumers,
				// so the session close that follows is usually redundant.
				topicConnection.close();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			logger.severe("UpdateModelAwareServerAdapterWorker::disconnect: topicConnection.close() error: " + e.toString());
		}

		try
		{
			if (topicSession != null)
			{
				logger.fine("UpdateModelAwareServerAdapterWorker::disconnect: closing topicSession");
				topicSession.close();
			}
		}
		catch (Exception g)
		{
			logger.severe("UpdateModelAwareServerAdapterWorker::disconnect: topicSession.close() error: " + g.toString());
			g.printStackTrace();
		}

		// Cleared whether or not the closes succeeded, so a later initialize() starts over from
		// scratch.
		topicConnection = null;
		topicSession = null;
	}
}
