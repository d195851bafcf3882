/*
 * Keeps one shared JMS helper for a service integration bus, configured through static settings:
 * bus name, provider endpoints or host name, optional credentials, queue names, topic name and
 * topic space. The settings feed two factory setups: createSession builds a topic connection,
 * session and topic after disconnectListener tears down any earlier ones. makeByteMapCall and
 * makeObjectCall do queue request/reply: they open the outbound session lazily, send to the output
 * queue with the input queue as reply destination, wait for a reply correlated to the sent message
 * ID, then call closeAll so the next call opens a fresh session. onException starts a blocking
 * reconnect loop through createSubscriber, which does nothing unless overridden.
 */
package com.ibm.frameworks.industrial.base.util;

import com.ibm.frameworks.industrial.base.subscribe.RSMVariableSubscribe;
import com.ibm.websphere.sib.api.jms.JmsFactoryFactory;
import com.ibm.websphere.sib.api.jms.JmsQueueConnectionFactory;
import com.ibm.websphere.sib.api.jms.JmsTopic;
import com.ibm.websphere.sib.api.jms.JmsTopicConnectionFactory;
import com.ibm.wsspi.sib.core.exception.SIConnectionDroppedException;
import com.ibm.wsspi.sib.core.exception.SIConnectionLostException;
import com.ibm.wsspi.sib.core.exception.SISessionDroppedException;
import com.ibm.wsspi.sib.core.exception.SISessionUnavailableException;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jms.BytesMessage;
import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueReceiver;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.TopicConnection;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;
import javax.swing.event.EventListenerList;

public class JMSBaseHelper implements MessageListener, ExceptionListener {
	private static java.util.logging.Logger logger = java.util.logging.Logger.getLogger(JMSBaseHelper.class.getName());
	/**
	 * Created lazily by getDefault; the protected constructor leaves subclassing open.
	 */
	private static JMSBaseHelper idefault = null;
    private static String sibBusName = "IIFBus";
    /**
     * No default value; it is read only when sibProviderEndpoints is null, and then becomes the
     * endpoint with port 7276 appended.
     */
    private static String hostName;

	/**
	 * Replies are read from inputQueue, and requests are sent to outputQueue.
	 */
	private static String inputQueue =  "PNIDOUT"; 
	private static String outputQueue =  "PNIDIN";
	private static String topicSpaceName =  "EventTopic";
	private static String topicName =  "HSDAAsyncUpdate";
		    
	/**
	 * Null means the endpoint is built from hostName; setEndPointAddress only stores values
	 * containing a colon.
	 */
	private static String sibProviderEndpoints = null;
	/**
	 * sessionIn and conIn are closed and cleared by closeAll, and are otherwise assigned only
	 * through their setters; sessionOut and conOut are opened by getOutSession.
	 */
	private QueueSession sessionIn = null;
	private QueueSession sessionOut = null;
	private QueueConnection conIn = null;
	private QueueConnection conOut = null;
	private static String userName = null;
	private static String password = null;
	
	/**
	 * Topic-side state filled by createSession; disconnectListener closes and clears the
	 * connection, subscriber and session but keeps the factory and topic.
	 */
	private JmsTopicConnectionFactory topicConnectionFactory;
	private TopicConnection topicConnection;
	private JmsTopic topic;
	private TopicSession topicSession;
	private TopicSubscriber topicSubscriber;
	     
	protected JMSBaseHelper() {
	}

	/**
	 * Synchronized so that concurrent first calls create only one instance; the JVM vendor and
	 * version are printed once, at creation.
	 */
	public static synchronized JMSBaseHelper getDefault() {
	    if (idefault == null) {
	    	
	        idefault = new JMSBaseHelper();
	        System.out.println("********************************************************************************************");
	        System.out.println("vendor: "+System.getProperty("java.vendor"));
	        System.out.println("version: "+System.getProperty("java.version"));
	        System.out.println("********************************************************************************************");
	    }

	    return idefault;
	}
	
	/**
	 * disconnect a listener connection from the topic space
	 */
	protected void disconnectListener()
	{
		 //disconnect the currently connected listener if any
		try
		{
			// Each close has its own try block, so a failure on one object does not skip closing
			// the others.
			if (topicConnection != null) 
			{
				topicConnection.close();
			}
		}
		catch (Exception ex)
		{
			logger.log(Level.SEVERE, "Errors when close the JMS connection");
			ex.printStackTrace();
		}
		try
		{				
			if (topicSubscriber != null) 
			{
				topicSubscriber.close();			
			}
		}
		catch (Exception ex)
		{
			logger.log(Level.SEVERE, "Errors when close the JMS connection");
			ex.printStackTrace();
		}
		try
		{
			if (topicSession != null) 
			{		
				topicSession.close();
			}
		}
		catch (Exception ex)
		{
			logger.log(Level.SEVERE, "Errors when close the JMS connection");
			ex.printStackTrace();
		}
		
		// Cleared whether or not the closes succeeded, so later code sees no stale handles.
		topicConnection = null;
		topicSubscriber = null; 
		topicSession = null;
	}
	
	/*
	* use to create the server connection
	*/
	protected synchronized void createSession() throws Exception	{
		
	    //disconnect the currently connected listener if any
	    disconnectListener();
    
	    try {
	
	           // connect to topic space using the SIB topic connection factory
	            topicConnectionFactory = (JmsTopicConnectionFactory) JmsFactoryFactory.getInstance().createTopicConnectionFactory();		
	      
	            topicConnectionFactory.setBusName(getSibBusName());
	            if (isValidString(getUserName()) && isValidString(getPassword())) {
	            	topicConnectionFactory.setUserName(getUserName());
	            	topicConnectionFactory.setPassword(getPassword());	            	
	            }
	            if (getSibProviderEndpoints() != null) {
	            	topicConnectionFactory.setProviderEndpoints(getSibProviderEndpoints());
	            } else {
	    	        topicConnectionFactory.setProviderEndpoints(getHostName()+":7276");	//SIB bootstrapping port
	            }
		    	 
	            topicConnection = (TopicConnection) topicConnectionFactory.createTopicConnection();		
			
	            // setup the topic session to not be transacted and allow automatic acknowledgement
	            topicSession = (TopicSession) topicConnection.createTopicSession(false, Session.AUTO_ACKNOWLEDGE);		
			
	            //create the topic
	            topic = (JmsTopic) topicSession.createTopic(getTopicName());
	    
			
	            // A null topic space leaves the topic with the provider's default topic space.
	            if (getTopicSpaceName() != null) {
	            	topic.setTopicSpace(getTopicSpaceName());
	            }
	    } catch(Exception ex) {
	    	// Partly built objects are torn down before the exception is rethrown, so a failed
	    	// call leaves no half-open connection in the fields.
	    	logger.log(Level.SEVERE, "Cannot connect to topic space: " + ex.toString());
	        //disconnect the currently connected listener if any
		    disconnectListener();
	        ex.printStackTrace();		
	        System.out.println("Subscription error0: " + ex.toString());
	        throw ex;
	    }
	}

	/**
	 * Blocks the calling thread until a reconnect succeeds, with 10 seconds between attempts. An
	 * interrupted sleep just leads to the next attempt sooner.
	 */
	private void JMSRetryReconnect() {
		//retry reconnect JMS every 10 seconds until it succeeds
		boolean ret = false;
		ret = JMSReconnect();
		while(ret == false) {
			logger.log(Level.INFO, "JMS Reconnect retry happens again in 10 seconds");
			try {
				Thread.sleep(10000);  //10 seconds
			} catch (Exception ex) {
				
			}
			ret = JMSReconnect();			
		}
		
	}
	/**
	 * @param handle
	 * @throws Exception
	 */
	public synchronized void createSubscriber(String handle) throws Exception{
		
	}
	/**
	 * Turns any exception from createSubscriber into false, which keeps JMSRetryReconnect looping.
	 */
	private boolean JMSReconnect() {
		try {
			createSubscriber(RSMVariableSubscribe.getHandle());
			logger.log(Level.INFO, "JMS Reconnect Successful");
			return true;
		} catch (Exception ex) {
			logger.log(Level.SEVERE, "JMS Reconnect Failed with Exception:"+ex.getMessage());
			return false;
		}
	}	
	   /**
     * Message callback; does nothing here.
     * 
     * @param imsg
     */
    public void onMessage(Message imsg) 
    {
    	
    }
    /**
     * Only the four bus connection or session loss causes trigger a reconnect; any other exception
     * is just logged. The reconnect runs on the thread that delivers the exception and holds it
     * until it succeeds.
     */
    @Override
	public void onException(JMSException exception) {
    	logger.log(Level.SEVERE, "JMS Connection throwed Exception:"+exception.getMessage());
		if((exception.getCause() instanceof SIConnectionLostException) || 
			(exception.getCause() instanceof SIConnectionDroppedException) ||
			(exception.getCause() instanceof SISessionDroppedException) ||
			(exception.getCause() instanceof SISessionUnavailableException))
			JMSRetryReconnect();
	}

	/**
	 * getListenerList returns class/listener pairs, so the loop steps by 2 from the end. Example:
	 * [ActionListener.class, a, ActionListener.class, b] notifies b at i=2, then a at i=0. One
	 * event is built lazily and shared by all listeners; rsltData is its source, so it must be
	 * non-null whenever an ActionListener is registered, because EventObject rejects a null
	 * source.
	 */
	protected void fireActionPerformed(String rqstType, Object rsltData,
			EventListenerList listenerList) {

		Object[] listeners = listenerList.getListenerList();
		ActionEvent e = null;
		// Process the listeners last to first, notifying
		// those that are interested in this event
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == ActionListener.class) {
				if (e == null)
					e = new ActionEvent(rsltData,
							ActionEvent.ACTION_PERFORMED, rqstType);
				((ActionListener) listeners[i + 1]).actionPerformed(e);
			}
		}
	}


	
    
    /**
     * Uses the same bus, credential and endpoint rules as the topic factory in createSession,
     * applied to a queue factory.
     */
    private QueueConnectionFactory getConnectionFactory() throws JMSException {
		//create connected JMS	
		JmsQueueConnectionFactory jmsCF = JmsFactoryFactory.getInstance().createQueueConnectionFactory();
		jmsCF.setBusName(getSibBusName());
        if (isValidString(getUserName()) && isValidString(getPassword())) {
        	jmsCF.setUserName(getUserName());
        	jmsCF.setPassword(getPassword());	            	
        }		
        if (getSibProviderEndpoints() != null) {
        	jmsCF.setProviderEndpoints(getSibProviderEndpoints());
        } else {
    	    jmsCF.setProviderEndpoints(getHostName()+":7276");	//default bootstrapping port
        }

		return jmsCF;
    }
	/**
	 * The session is reused until closeAll resets sessionOut to null. The connection must be
	 * started, or receive on its session would never deliver the reply.
	 */
	private QueueSession getOutSession() throws JMSException {
        if (sessionOut == null ) {
        	conOut = getConnectionFactory().createQueueConnection();
            sessionOut = conOut.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
        	conOut.start();
           }
        return sessionOut;
    }
	/**
	 * Creates a new queue object by name on every call.
	 */
	private Queue getQueueIn() throws JMSException {
		return JmsFactoryFactory.getInstance().createQueue(inputQueue);
    }
	private Queue getQueueOut() throws JMSException {
		return JmsFactoryFactory.getInstance().createQueue(outputQueue);
    }
	
	/**
	 * make JMS call. 
	 *
	 * @param hm
	 * @param data
	 * @return hmOut
	 */
    public HashMap<String,Object> makeByteMapCall(HashMap<String,String> hm, byte[] data) 
    {
		HashMap<String,Object> hmOut = new HashMap<String,Object>();
    	synchronized(this) {
    		try {
		    	QueueSender sender = getOutSession().createSender(getQueueOut());
		    	BytesMessage bmsg = getOutSession().createBytesMessage();
		        Iterator<String> iter = hm.keySet().iterator(); 
				String key = null;
				while (iter.hasNext()) { 
					key = iter.next().toString(); 
					Object obj = hm.get(key);
					if (obj != null) bmsg.setStringProperty(key, obj.toString()); 
				}
				if(data!=null && data.length>0) bmsg.writeBytes(data);
		        bmsg.setJMSReplyTo(getQueueIn());		    
		    	sender.send(bmsg);
		    	// The message ID is assigned by send, so it can only be read afterwards.
		    	String corrlid = bmsg.getJMSMessageID();
		    	System.out.println("JMSBaseHelper-->makeByteMapCall Message id:" + corrlid); 
		        // The responder must copy the request's message ID into its JMSCorrelationID.
		        // Example: ID "ID:abc" gives selector "JMSCorrelationID = 'ID:abc' ".
		        QueueReceiver receiver = getOutSession().createReceiver(getQueueIn(), "JMSCorrelationID = '"+corrlid+"' "); 
		        MapMessage mmsg = (MapMessage) receiver.receive(30000);
		        for (Enumeration<?> mapNames = mmsg.getMapNames(); mapNames.hasMoreElements(); ) {
		        	key = (String) mapNames.nextElement();
		        	hmOut.put(key,mmsg.getObject(key));
		        }
		        closeAll();
		    } catch (Exception ex) {
			  logger.log(Level.SEVERE, "JMSBaseHelper-->makeByteMapCall error: " + ex.toString());
			  ex.printStackTrace();
		    }
		}
    	return hmOut;
	}


	/**
	 * Same request/reply flow as makeByteMapCall, but it sends an ObjectMessage and waits up to 90
	 * s. Every failure, including a timeout that leaves the reply null, is rethrown as a
	 * RuntimeException rather than swallowed.
	 */
	public Object makeObjectCall(HashMap<String,String> hm, Serializable data) 
	{
		String key = null;
		Object obj = null;
		synchronized(this) {
			try {
				QueueSender sender = getOutSession().createSender(getQueueOut());
				ObjectMessage omsg = getOutSession().createObjectMessage();
				
				for (Iterator<String> iter = hm.keySet().iterator(); iter.hasNext(); ) { 
					key = (String) iter.next().toString(); 
					Object val = hm.get(key);
					if (val != null) omsg.setStringProperty(key, val.toString()); 
				}
				// A null payload still sends the message, with only the header properties.
				if(data!=null) omsg.setObject(data);
				omsg.setJMSReplyTo(getQueueIn());		    
				sender.send(omsg);
				String corrlid = omsg.getJMSMessageID();
				System.out.println("Message id: " + corrlid); 
				QueueReceiver receiver = getOutSession().createReceiver(getQueueIn(), "JMSCorrelationID = '"+corrlid+"' "); 
				omsg = (ObjectMessage) receiver.receive(90000);
				obj = (Object) omsg.getObject();
				closeAll();
			} catch (Exception ex) {
				logger.log(Level.SEVERE, "Make object call error");
				ex.printStackTrace();
				throw new RuntimeException("Make object call error", ex);
			}
		}
		return obj;
    }

	/**
	 * Examples: null, "   " and "NULL" give false; "abc" gives true.
	 */
	protected static boolean isValidString(String str) {
		if ((str != null) && (str.trim().length() > 0) && (!str.equalsIgnoreCase("null"))) { //$NON-NLS-1$
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Only valid arguments overwrite the current settings. The endpoint must also contain a colon:
	 * "host1:7276" is stored, while "host1" is ignored and the previous value is kept. hostName is
	 * not touched here.
	 */
	public static void setEndPointAddress(String busName, String topicName, String topicSpaceName, String sibProviderEndpoints) {
		System.out.println("busName: "+busName);
		System.out.println("topicName: "+topicName);
		System.out.println("topicSpaceName: "+topicSpaceName);
		System.out.println("sibProviderEndpoints: "+sibProviderEndpoints);
		if (isValidString(busName)) 
			setSibBusName(busName);
		if (isValidString(topicName)) 
			setTopicName(topicName);
		if (isValidString(topicSpaceName)) 
		    setTopicSpaceName(topicSpaceName);
		if (isValidString(sibProviderEndpoints) && sibProviderEndpoints.indexOf(":")>-1) 
		    setSibProviderEndpoints(sibProviderEndpoints);
	}

   /**
    * Sessions are always closed, but connections are closed only when the JVM vendor string lacks
    * "ibm". All four references are nulled in every case, so getOutSession opens a new connection
    * on the next call.
    */
   public void closeAll() {
	String vendor = System.getProperty("java.vendor");
    try {
	if (sessionOut != null) sessionOut.close();
    } catch (JMSException ex) {
		logger.log(Level.SEVERE, "Errors when close the JMS connection");
		ex.printStackTrace(System.out); 
    }
    try {
	if (sessionIn != null) sessionIn.close();
    } catch (JMSException ex) {
		logger.log(Level.SEVERE, "Errors when close the JMS connection");
		ex.printStackTrace(System.out); 
    }
    try {
		if (conIn != null && !vendor.toLowerCase().contains("ibm")) conIn.close();
    } catch (JMSException ex) {
		logger.log(Level.SEVERE, "Errors when close the JMS connection");
		ex.printStackTrace(System.out); 
    }
    try {
		if (conOut != null && !vendor.toLowerCase().contains("ibm")) conOut.close();
    } catch (JMSException ex) {
		logger.log(Level.SEVERE, "Errors when close the JMS connection");
		ex.printStackTrace(System.out); 
    }
    conIn = null;
    conOut = null;
    sessionIn = null;
    sessionOut = null;
   }

   public static String getSibBusName(){
   	return sibBusName;
   }
   public static void setSibBusName(String isibBusName){
	   sibBusName = isibBusName;
   }
   public QueueSession getSessionIn(){
   	return sessionIn;
   }
   public void setSessionIn(QueueSession isessionIn){
	   sessionIn = isessionIn;
   }
   public QueueSession getSessionOut(){
   	return sessionOut;
   }
   public void setSessionOut(QueueSession isessionOut){
	   sessionOut = isessionOut;
   }
   public QueueConnection getConIn(){
   	return conIn;
   }
   public void setConIn(QueueConnection iconIn){
	   conIn = iconIn;
   }
   public QueueConnection getConOut(){
   	return conOut;
   }
   public void setConOut(QueueConnection iconOut){
	   conOut = iconOut;
   }

   /**
    * An instance getter over a static field, so every instance sees the value set by setTopicName.
    */
   public String getTopicName(){
	   	return topicName;
   }
	public static void setTopicName(String itopicName) {
	  	topicName = itopicName;
	}	  
	public static String getTopicSpaceName() {
	   	return topicSpaceName;
	}
	public static void setTopicSpaceName(String itopicSpaceName) {
		topicSpaceName = itopicSpaceName;
	}
	public static String getSibProviderEndpoints() {
		return sibProviderEndpoints;
	}
	public static void setSibProviderEndpoints(String isibProviderEndpoints) {
		sibProviderEndpoints = isibProviderEndpoints;
	}
	public static String getUserName() {
		return userName;
	}
	/**
	 * Invalid values are ignored, so a stored user name cannot be cleared through this setter.
	 */
	public static void setUserName(String iuserName) {
		if (isValidString(iuserName)) userName = iuserName;
	}
	public static String getPassword() {
		return password;
	}
	/**
	 * Like setUserName, it ignores invalid values, so a stored password stays until replaced by a
	 * valid one.
	 */
	public static void setPassword(String ipassword) {
		if (isValidString(ipassword)) password = ipassword;
	}

   public static String getHostName(){
		return  hostName;
   }
   	public static void setHostName(String ihostName) {
		hostName  = ihostName;
   }
	public TopicSession getTopicSession() {
		return topicSession;
	}
	/**
	 * These topic setters replace the objects that disconnectListener later closes, without
	 * closing the earlier ones.
	 */
	public void setTopicSession(TopicSession topicSession) {
		this.topicSession = topicSession;
	}
	public JmsTopicConnectionFactory getTopicConnectionFactory() {
		return topicConnectionFactory;
	}
	public void setTopicConnectionFactory(
			JmsTopicConnectionFactory topicConnectionFactory) {
		this.topicConnectionFactory = topicConnectionFactory;
	}
	public TopicConnection getTopicConnection() {
		return topicConnection;
	}
	public void setTopicConnection(TopicConnection topicConnection) {
		this.topicConnection = topicConnection;
	}
	public JmsTopic getTopic() {
		return topic;
	}
	public void setTopic(JmsTopic topic) {
		this.topic = topic;
	}
	public TopicSubscriber getTopicSubscriber() {
		return topicSubscriber;
	}
	public void setTopicSubscriber(TopicSubscriber topicSubscriber) {
		this.topicSubscriber = topicSubscriber;
	}
}
