/*
 * Publishes events as JMS map messages to a topic found through JNDI. initialise reads the
 * connection factory and topic JNDI names from the context and builds the naming environment from
 * RsmConfig. It then opens one connection and one non-transacted session and keeps them in fields,
 * so propagateEvent can only work after initialise has succeeded. Each publish creates a producer
 * on the shared session, copies the event's map entries into the message, applies any header
 * overrides from the event and sends.
 */
package com.ibm.iif.ims.adpat.rt.events.jms;

import com.ibm.iif.ims.adapt.config.RsmConfig;
import com.ibm.iif.ims.adapt.rt.events.Event;
import com.ibm.iif.ims.adapt.rt.events.EventPropagator;
import com.ibm.iif.ims.adapt.rt.events.EventPropagatorContext;
import com.ibm.swservices.exception.EventPropagatorException;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.DeliveryMode;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.MessageProducer;
import javax.jms.Session;
import javax.jms.Topic;
import javax.naming.Context;
import javax.naming.InitialContext;

public class JMSEventPropagator implements EventPropagator
{
  /**
   * Context attribute key for the JNDI name of the topic that initialise looks up.
   */
  public static final String PROPERTY_KEY_TOPIC_JNDI_NAME = "TOPIC_JNDI_NAME";
  /**
   * Context attribute key for the JNDI name of the connection factory that initialise looks up.
   */
  public static final String PROPERTY_KEY_CONNECTION_FACTORY_JNDI_NAME = "CONNECTION_FACTORY_JNDI_NAME";
  public static final String PROPERTY_KEY_JMS_TOPICSPACE = "TOPICSPACE_NAME";
  public static final String PROPERTY_KEY_JMS_TOPIC = "TOPIC_NAME";

  /**
   * Header names that propagateEvent asks each event for; delivery mode and priority must come
   * back as Integer and time to live as Long, or the cast fails.
   */
  public static final String EVENT_HEADER_ATTRIBUTE_NAME_JMS_DELIVERY_MODE = "JMS_DELIVERY_MODE";
  public static final String EVENT_HEADER_ATTRIBUTE_NAME_JMS_PRIORITY = "JMS_PRIORITY";
  public static final String EVENT_HEADER_ATTRIBUTE_NAME_JMS_TIME_TO_LIVE = "JMS_TIME_TO_LIVE";

  private ConnectionFactory connectionFactory = null;
  private Connection        connection = null;
  private Topic topic;
  private MessageProducer producer;
  
  /**
   * Every propagateEvent call shares this session; because the methods are synchronized, two
   * threads never use it at once, and JMS sessions are single-threaded.
   */
  private Session session = null;
  
  public JMSEventPropagator()
  {
  }

  public synchronized void destroy() throws EventPropagatorException
  {
  }

  public synchronized void initialise(EventPropagatorContext context) throws EventPropagatorException
  {
    String connectionFactoryJndiName = (String) context.getAttribute(PROPERTY_KEY_CONNECTION_FACTORY_JNDI_NAME);

    // Both JNDI names are checked before any lookup, so a missing key fails at once with a message
    // that names the key.
    if (connectionFactoryJndiName == null) {
    	throw new EventPropagatorException("Missing context property: " + PROPERTY_KEY_CONNECTION_FACTORY_JNDI_NAME);
    }
    String topicJndiName = (String) context.getAttribute(PROPERTY_KEY_TOPIC_JNDI_NAME);

    if (topicJndiName == null) {
    	throw new EventPropagatorException("Missing context property: " + PROPERTY_KEY_TOPIC_JNDI_NAME);
    }
    try
    {
        Hashtable props = new Hashtable();
        props.put(InitialContext.INITIAL_CONTEXT_FACTORY, "com.ibm.websphere.naming.WsnInitialContextFactory");
        props.put(Context.PROVIDER_URL, RsmConfig.getHSDAProviderUrl());
        
        // Credentials are added only when both principal and credentials are set; a principal
        // without credentials is ignored.
        if ((RsmConfig.getHSDABusSecurityPrincipal() != null) && (RsmConfig.getHSDABusSecurityCredentials() != null))
        {
          props.put(javax.naming.Context.SECURITY_PRINCIPAL, RsmConfig.getHSDABusSecurityPrincipal());
          props.put(javax.naming.Context.SECURITY_CREDENTIALS, RsmConfig.getHSDABusSecurityCredentials());
        }
	    Context ic = new InitialContext(props);
	    
	    connectionFactory = (ConnectionFactory) ic.lookup(connectionFactoryJndiName); 
	    connection = connectionFactory.createConnection();
	    // false makes the session non-transacted, so each send goes out without a commit.
	    this.session = (Session) connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
        
        topic = (Topic) ic.lookup(topicJndiName);
    }
    catch(Exception e)
    {
        // Any lookup, cast or connection failure is wrapped, so callers only ever see
        // EventPropagatorException.
        throw new EventPropagatorException(e);
    }
  }

  /**
   * Send an asyncronous event.
   */
  public synchronized void propagateEvent(Event event) throws EventPropagatorException
  {
    // Only target type 1, the topic case, is accepted; any other type fails before the data is
    // examined.
    switch (event.getTargetType())
    {
      case 1: // topic
      {
        break;
      }
      default:
      {
        throw new EventPropagatorException("Unsupported destination type, constant is: " + event.getTargetType());
      }
    }
    
    // A null data value is also rejected here, because instanceof is false for null.
    if(event.getData() instanceof HashMap == false){
    	throw new EventPropagatorException("Only Map event data is supported.");
    }
    try {
    	
    	// A new producer is created on the shared session for each event and closed once the send
    	// returns.
    	producer = session.createProducer(topic);
    	MapMessage message = session.createMapMessage();
    	HashMap eventHashMap= (HashMap) event.getData();
    	Iterator keyIter = eventHashMap.keySet().iterator();

    	while (keyIter.hasNext()) {
    		// Keys must be Strings to pass this cast; in JMS, setObject accepts only primitive
    		// wrappers, String and byte[] as values.
    		String key = (String)keyIter.next();
    		Object value = eventHashMap.get(key);
    		message.setObject(key,value);
    	}
    	// The event target travels with the message as the property channel.
    	message.setObjectProperty("channel", event.getTarget());
    	//
    	// Now see if message headers have been set
    	//
    	int  jmsDeliveryMode = DeliveryMode.NON_PERSISTENT; // the default is anticipated to be non-persistent
    	int  jmsPriority = Message.DEFAULT_PRIORITY;        // the default priority is 4
    	long jmsTimeToLive = 0;                             // the default is "no expiration"
    	
    	// Each default above is used only when the event returns null for that header;
    	// JMSPubSubEvent never does, so its own defaults win (persistent, priority 4, time to live
    	// 0).
    	Integer integer = (Integer)event.getHeaderAttribute(EVENT_HEADER_ATTRIBUTE_NAME_JMS_DELIVERY_MODE);
    	if (integer != null)
    	{
    	  jmsDeliveryMode = integer.intValue();
    	}

    	integer = (Integer)event.getHeaderAttribute(EVENT_HEADER_ATTRIBUTE_NAME_JMS_PRIORITY);
    	if (integer != null)
    	{
    	  jmsPriority = integer.intValue();
    	}

    	Long l = (Long)event.getHeaderAttribute(EVENT_HEADER_ATTRIBUTE_NAME_JMS_TIME_TO_LIVE);
    	if (l != null)
    	{
    	  jmsTimeToLive = l.longValue();
    	}

    	// The send call below sets the delivery mode, priority and expiry header fields again from
    	// its arguments; a time to live of 0 means the message never expires.
    	message.setJMSDeliveryMode(jmsDeliveryMode);
    	message.setJMSExpiration(jmsTimeToLive);
    	message.setJMSPriority(jmsPriority);

    	producer.send(message, jmsDeliveryMode, jmsPriority, jmsTimeToLive);
    	producer.close();
    } catch (JMSException jexp) {
        // Only JMSException is wrapped here; a header attribute of the wrong type throws
        // ClassCastException, which reaches the caller as it is.
        throw new EventPropagatorException(jexp);
    }

  }
}
