package com.ibm.frameworks.industrial.jms;

import com.ibm.frameworks.industrial.jmsservice.vo.JmsServiceIOVO;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.jms.BytesMessage;
import javax.jms.DeliveryMode;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSender;
import javax.jms.Topic;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicPublisher;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

/**
 * Session bean that sends messages to queues and publishes messages to topics.
 */
public class JmsSenderBean implements SessionBean {
	
	/**
	 * The -1 value is fixed, so serialized forms stay compatible only while this value is left
	 * unchanged.
	 */
	static final long serialVersionUID = -1L;	
	private SessionContext mySessionCtx;

public SessionContext getSessionContext() {
    return mySessionCtx;
}

public void setSessionContext(SessionContext ctx) {
    mySessionCtx = ctx;
}

public void ejbCreate() throws CreateException {
}

public void ejbActivate() {
}

public void ejbPassivate() {
}

public void ejbRemove() {
}

/**
 * Return the initial JNDI context.
 *
 * @return                          The initial JNDI Context
 * @exception NamingException       Thrown if the context could not be created
 */
protected InitialContext getInitialContext() throws javax.naming.NamingException {
    // A new InitialContext is created for every lookup, using the container's default environment.
    return new InitialContext();
}

/**
 * Get a QueueConnectionFactory
 *
 * @param queueConnectionFactoryName     The JNDI name of the
 *                                       queue connection factory.
 * @return                               The QueueConnectionFactory
 * @exception NamingException            Thrown if lookup failed
 */
private QueueConnectionFactory getQueueFactory(
      String queueConnectionFactoryName)
throws NamingException {

   // Lookup and narrow are done on every call with a fresh InitialContext, so a changed JNDI
   // binding is seen on the next send.
   javax.jms.QueueConnectionFactory fac = null;

   try
   {

	  // perform JNDI lookup to obtain the connection factory
      Object objref = getInitialContext().lookup(queueConnectionFactoryName);

      // narrow makes the cast work when the JNDI object is a remote stub. A binding of another
      // type throws ClassCastException here, which the callers treat as a failure.
      fac =
        (javax.jms.QueueConnectionFactory)
        PortableRemoteObject.narrow(objref, javax.jms.QueueConnectionFactory.class);

	} catch (javax.naming.NamingException e1) {
        // The exception is logged and rethrown unchanged, so callers still see the original
        // NamingException.
        System.out.println(
            "Naming exception getting QueueConnectionFactory." + e1.toString());
		throw e1;
	}

   return fac;
   
}

/**
 * Get a Queue
 *
 * @param queueName                       The JNDI name of the
 *                                        Queue.
 * @return                                The Queue
 * @exception NamingException             Thrown if lookup failed
 */
private Queue getQueue(
      String queueName)
throws NamingException {

   javax.jms.Queue queue = null;

   try
   {

       // perform JNDI lookup to obtain the queue
       Object objref = getInitialContext().lookup(queueName);

       // A JNDI name bound to something other than a Queue fails the cast here.
       queue =
         (javax.jms.Queue)
         PortableRemoteObject.narrow(objref, javax.jms.Queue.class);

	} catch (javax.naming.NamingException e1) {
		System.out.println(
			"Naming exception getting Queue." + e1.toString());
		throw e1;
	}

   return queue;
   
}

/**
 * Get a started connection and session for the queue
 *
 * @param queueConnectionFactoryName         The JNDI name of the
 *                                           queue connection factory.
 * @return                                   The JmsConnectionVO
 * @exception NamingException                Thrown if lookup failed
 * @exception JMSException                   Thrown if session could
 *                                           not be created
 */
private JmsConnectionVO getSession(
      String queueConnectionFactoryName)
throws NamingException, JMSException {

   // The connection is started after the session is created, and both are held in the returned
   // value for the caller to use and close.
   JmsConnectionVO vo = new JmsConnectionVO();
   
   try
   {

      QueueConnectionFactory qFactory =
         this.getQueueFactory(queueConnectionFactoryName);
      vo.setCon(qFactory.createQueueConnection());
      // The session is non-transacted with AUTO_ACKNOWLEDGE, so each send is committed to the
      // provider immediately, with no commit call.
      vo.setSession(vo.getCon().createQueueSession(false,
      javax.jms.Session.AUTO_ACKNOWLEDGE));
      vo.getCon().start();
      
   } 
   catch (JMSException e) {
       System.out.println(e.toString());
       e.printStackTrace(System.out);
       throw e;
   }
   
   return vo;
   
}

/**
 * Get a TopicConnectionFactory
 *
 * @param topicFactoryName               The JNDI name of the
 *                                       topic connection factory.
 * @return                               The TopicConnectionFactory
 * @exception NamingException            Thrown if lookup failed
 */
private TopicConnectionFactory getTopicFactory(String topicFactoryName)
throws NamingException {

   TopicConnectionFactory fac = null;

   try
   {

      // perform JNDI lookup to obtain the connection factory
      Object objref = getInitialContext().lookup(topicFactoryName);

      // Same lookup pattern as the queue factory. A missing name throws NamingException to the
      // caller.
      fac =
       (TopicConnectionFactory)
       PortableRemoteObject.narrow(objref, TopicConnectionFactory.class);

	} catch (javax.naming.NamingException e1) {
        System.out.println(
            "Naming exception getting TopicConnectionFactory." + e1.toString());
		throw e1;
	}

   return fac;
   
}

/**
 * Get a Topic
 *
 * @param topicName                       The JNDI name of the
 *                                        Topic.
 * @return                                The Topic
 * @exception NamingException             Thrown if lookup failed
 */
private Topic getTopic(String topicName)
throws NamingException {

   Topic topic = null;

   try
   {

       // perform JNDI lookup to obtain the topic
       Object objref = getInitialContext().lookup(topicName);

       // A JNDI name bound to something other than a Topic fails the cast here.
       topic =
         (Topic)
         PortableRemoteObject.narrow(objref, Topic.class);

	} catch (javax.naming.NamingException e1) {
		System.out.println(
			"Naming exception getting Topic." + e1.toString());
		throw e1;
	}

   return topic;
   
}

/**
 * Get a connection and session for the topic
 *
 * @param topicFactoryName                        The JNDI name of the
 *                                                topic connection factory.
 * @return                                        The JmsTopicConnectionVO
 * @exception NamingException                     Thrown if lookup failed
 * @exception JMSException                        Thrown if session could
 *                                                not be created
 */
private JmsTopicConnectionVO getTopicSession(String topicFactoryName)
throws NamingException, JMSException {

   // Unlike the queue variant, this does not start the connection; the publish methods only send.
   JmsTopicConnectionVO vo = new JmsTopicConnectionVO();

   try
   {

      TopicConnectionFactory qFactory =
           this.getTopicFactory(topicFactoryName);
      vo.setCon(qFactory.createTopicConnection());
      vo.setSession(vo.getCon().createTopicSession(false,
        javax.jms.Session.AUTO_ACKNOWLEDGE));
    } 
    catch (JMSException e) {
        System.out.println(e.toString());
        e.printStackTrace(System.out);
   	    throw e;
    }

   return vo;
   
}

/**
 * Publish a text message to a topic
 *
 * @param jmsId                    The JNDI id of the jms factory
 * @param topicName                The topic name, used if topicJNDIName is empty
 * @param topicJNDIName            The JNDI name of the topic
 * @param data                     The data to be sent.
 * @param theProperties            An Arraylist of JMSServiceIOVO 
 *                                 data objects that define
 *                                 properties to send to the 
 *                                 topic.  Set this parameter to null if there are none. 
 * @return                         Error message.  If =null, then no error.    
 */
public String publishTextData(
      String jmsId, 
      String topicName,
      String topicJNDIName, 
      String data,
      java.util.ArrayList theProperties) {

	// Text variant with JmsServiceIOVO properties. It returns null on success or an error message
	// on failure.
	return this.publishMsgDataOne(jmsId, topicName, topicJNDIName, data,
        theProperties, true);
}

/**
 * Publish a text message to a topic
 *
 * @param jmsId                    The JNDI id of the jms factory
 * @param topicName                The topic name, used if topicJNDIName is empty
 * @param topicJNDIName            The JNDI name of the topic
 * @param data                     The data to be sent.
 * @param theProperties            Message properties as key/value pairs
 *                                 separated by characterSeperator, each value
 *                                 in double quotes.
 *                                 For example: my.one=\"this is one\";my.two=\"this is another\";
 *                                 Set this parameter to null if there are none.
 * @param  characterSeperator      The character that separates each property key/value pair.             
 * @return                         Error message.  If =null, then no error.    
 */
public String publishTextData(
      String jmsId, 
      String topicName,
      String topicJNDIName, 
      String data,
      String theProperties,
      String characterSeperator) {

	// Text variant with properties parsed from a separated name="value" string.
	return this.publishMsgData(jmsId, topicName, topicJNDIName, data,
        theProperties, characterSeperator, true);
}

/**
 * Publish a bytes message to a topic
 *
 * @param jmsId                    The JNDI id of the jms factory
 * @param topicName                The topic name, used if topicJNDIName is empty
 * @param topicJNDIName            The JNDI name of the topic
 * @param data                     The data to be sent; its String.getBytes()
 *                                 value is written to the message.
 * @param theProperties            An Arraylist of JMSServiceIOVO 
 *                                 data objects that define
 *                                 properties to send to the 
 *                                 topic.  Set the properties parameter to null if there are none.                                 
 * @return                         Error message.  If =null, then no error.                 
 */
public String publishBytesData(
      String jmsId,
      String topicName,
      String topicJNDIName, 
      String data,
      java.util.ArrayList theProperties) {

	// Bytes variant. The string body is converted with getBytes() in the default charset.
	return this.publishMsgDataOne(jmsId, topicName, topicJNDIName, data, theProperties, false);
}

/**
 * Publish a bytes message to a topic
 *
 * @param jmsId                    The JNDI id of the jms factory
 * @param topicName                The topic name, used if topicJNDIName is empty
 * @param topicJNDIName            The JNDI name of the topic
 * @param data                     The data to be sent; its String.getBytes()
 *                                 value is written to the message.
 * @param theProperties            Message properties as key/value pairs
 *                                 separated by characterSeperator, each value
 *                                 in double quotes.
 *                                 For example: my.one=\"this is one\";my.two=\"this is another\";
 *                                 Set this parameter to null if there are none.  
 * @param  characterSeperator      The character that separates each property key/value pair
 * @return                         Error message.  If =null, then no error.                  
 */
public String publishBytesData(
      String jmsId,
      String topicName,
      String topicJNDIName, 
      String data,
      String theProperties,
      String characterSeperator) {

	// Bytes variant with properties parsed from a separated name="value" string.
	return this.publishMsgData(jmsId, topicName, topicJNDIName, data, 
        theProperties, characterSeperator, false);
}

/**
 * Publish a message
 *
 * @param jmsId                    The JNDI id of the jms factory
 * @param topicName                The topic name, used if topicJNDIName is empty
 * @param topicJNDIName            The JNDI name of the topic
 * @param data                     The data to be sent.
 * @param properties               A collection of JMSServiceIOVO 
 *                                 data objects that define
 *                                 properties to send to the 
 *                                 topic.  Set this parameter to null if there are none.                                 
 * @param isTextMsg                True indicates a text message
 *                                 false indincates a bytes message.     
 * @return                         Error message.  If =null, then no error.                 
 */
private String publishMsgDataOne(
		String jmsId,
		String topicName,
		String topicJNDIName, 
		String data,
		java.util.ArrayList properties,
		boolean isTextMsg) {

	JmsTopicConnectionVO vo = null;

	String str = null;
	
	try {
		
		// Each publish creates its own connection and session from the factory found under jmsId,
		// and closes them after publishing. Nothing is kept between calls.
		vo = this.getTopicSession(jmsId);

        Topic topic = null;
        // A non-blank JNDI name wins. Otherwise the topic is created by provider name from
        // topicName, which is then required.
        if (topicJNDIName != null && topicJNDIName.trim().length()>0) {
            topic = this.getTopic(topicJNDIName);
        } else {
            // createTopic builds a reference to an existing provider topic by name. It does not
            // administratively create one.
            topic = vo.getSession().createTopic(topicName);
        }

		TopicPublisher publisher = vo.getSession().createPublisher(topic);

		Message theMsg = null;
		if (isTextMsg) {
            theMsg = vo.getSession().createTextMessage(data);
		} else {
		   // The bytes come from data.getBytes() in the platform default charset, so the receiver
		   // must decode with the same charset. A null data throws here.
		   theMsg = vo.getSession().createBytesMessage();
           ((BytesMessage)theMsg).writeBytes(data.getBytes());
		}
	        
		// Properties are applied before publish because publisher settings such as priority take
		// effect only on later publish calls.
		if (properties != null) {
			java.util.Iterator iter = properties.iterator();
			while (iter.hasNext()) {
			    JmsServiceIOVO property = (JmsServiceIOVO) iter.next();
			    this.setMessageProperty(property, theMsg, publisher);		
			}
		}

        // The connection is never started. Publishing does not need a started connection, only
        // receiving does.
        publisher.publish(theMsg);
		    
	    publisher.close();
		vo.getSession().close();
		vo.getCon().close();
		
    }
	catch (Exception e) {
		System.out.println(e.toString());
		e.printStackTrace(System.out);
		// getLocalizedMessage() can itself be null for some exceptions. In that case the
		// exception's toString() is returned instead, so a failure never returns null.
		str = e.getLocalizedMessage();
		if (str == null) {
			str = e.toString();
		}
	}
	finally {
		this.closeTopicConnection(vo);
	}
	
	return str;
}

/**
 * Publish ObjectMessage to topic
 *
 * @param jmsId                    The JNDI id of the jms factory
 * @param topicName                The topic name, used if topicJNDIName is empty
 * @param topicJNDIName            The JNDI name of the topic
 * @param data                     The data to be sent.
 * @param properties               A collection of JMSServiceIOVO 
 *                                 message properties. Set to null if there are none.                               
 * @return                         Error message.  If null, then no error.                 
 */
public String publishObjectMsgData(
		String jmsId, 
		String topicName,
		String topicJNDIName, 
        java.io.Serializable data, 
        java.util.ArrayList properties) {
	
	String str = null;
	JmsTopicConnectionVO vo = null;
	
	try {
		
		vo = this.getTopicSession(jmsId);

        Topic topic = null;
        if (topicJNDIName != null && topicJNDIName.trim().length()>0) {
            topic = this.getTopic(topicJNDIName);
        } else {
            topic = vo.getSession().createTopic(topicName);
        }

        TopicPublisher publisher = vo.getSession().createPublisher(topic);

		// The Serializable object is serialized into the message as passed, so any later change to
		// it is not part of this message.
		Message theMsg = vo.getSession().createObjectMessage(data);
	        
		if (properties != null) {
			java.util.Iterator iter = properties.iterator();
			while (iter.hasNext()) {
			    JmsServiceIOVO property = (JmsServiceIOVO) iter.next();
				this.setMessageProperty(property, theMsg, publisher);		
			}
		}

        publisher.publish(theMsg);

		publisher.close();
		vo.getSession().close();
		vo.getCon().close();
		
    } 
	catch (Exception e) {
		System.out.println(e.toString());
		e.printStackTrace(System.out);
		str = e.getLocalizedMessage();
		if (str == null) {
			str = e.toString();
		}
	}
	
	finally {
		this.closeTopicConnection(vo);
	}

	return str;
}

/**
 * Publish a text or bytes message to a topic
 *
 * @param jmsId                    The JNDI id of the jms factory
 * @param topicName                The topic name, used if topicJNDIName is empty
 * @param topicJNDIName            The JNDI name of the topic
 * @param data                     The data to be sent.
 * @param theProperties            Message properties as key/value pairs
 *                                 separated by characterSeperator, each value
 *                                 in double quotes.
 *                                 For example: my.one=\"this is one\";my.two=\"this is another\";
 *                                 Set this parameter to null if there are none. 
 * @param  characterSeperator      The character that separates each property key/value pair 
 * @param isTextMsg                True then this is a text message, otherwise a bytes
 *                                 message is created and data.getBytes() is written to it.                                  
 * @return                         Error message.  If =null, then no error.                 
 */
private String publishMsgData(
		String jmsId, 
		String topicName,
		String topicJNDIName, 
        String data,             
        String theProperties,
		String characterSeperator,
        boolean isTextMsg) {

	String str = null;
	
	String nme = null;
    String vle = null;
    String properties = theProperties;
	JmsTopicConnectionVO vo = null;
	
	try {
		
		vo = this.getTopicSession(jmsId);

        Topic topic = null;
        if (topicJNDIName != null && topicJNDIName.trim().length()>0) {
            topic = this.getTopic(topicJNDIName);
        } else {
            topic = vo.getSession().createTopic(topicName);
        }

        TopicPublisher publisher = vo.getSession().createPublisher(topic);
        
		Message theMsg = null;        
        if (isTextMsg) {  
            theMsg = vo.getSession().createTextMessage(data);
        } else {
            theMsg = vo.getSession().createBytesMessage();        
            ((BytesMessage)theMsg).writeBytes(data.getBytes());
        }      
        
        // A null or blank string skips parsing entirely, so no properties are set and the message
        // is still published.
        if (properties != null && properties.trim().length()>0) {

          // Appending a trailing separator guarantees the last pair is found by indexOf. Without
          // it, my.two="x" at the end would be dropped.
          if (!properties.endsWith(characterSeperator)) {
             properties += characterSeperator;
          }
        
          int cnt = 0;
          String subData = null;
          int cnt1 = 0;
          // Parses name="value" pairs one separator at a time. For ";" and the input my.one="this
          // is one";my.two="x", the first pass finds cnt = 20. It takes the name "my.one" from
          // before the '=', drops everything up to the first quote, and keeps "this is one" up to
          // the next quote. It then continues after index 21.
          while ((cnt = properties.indexOf(characterSeperator)) > -1) {

             // The split happens before quotes are examined, so a value may not contain the
             // separator text.
             subData = properties.substring(0, (cnt)).trim();
             // A pair with no '=' gives -1 here, and substring(0, -1) throws. The whole publish
             // then fails and returns the exception message.
             cnt1 = subData.indexOf("=");
             nme = subData.substring(0, cnt1).trim();
             subData = subData.substring(cnt1+1).trim();
             // Text between '=' and the first quote is discarded. A value with no closing quote
             // makes the next substring throw.
             cnt1 = subData.indexOf('"');
             subData = subData.substring(cnt1+1).trim();
             cnt1 = subData.indexOf('"');
             vle = subData.substring(0, cnt1).trim();

		     JmsServiceIOVO property = new JmsServiceIOVO();
             property.setName(nme);
             property.setValue(vle);
             // Parsed values are always Strings marked non-primitive, so they become string
             // properties or reserved sender settings.
             property.setPrimitive(false);
             this.setMessageProperty(property, theMsg, publisher);		

             // Skips exactly one character past the separator found at cnt.
             properties = properties.substring(cnt+1);
          }
        }

        publisher.publish(theMsg);
		    
	    publisher.close();
		vo.getSession().close();
		vo.getCon().close();
		
    } 
	catch (Exception e) {
		System.out.println(e.toString());
		e.printStackTrace(System.out);
		str = e.getLocalizedMessage();
		if (str == null) {
			str = e.toString();
		}
	}
	
	finally {
		this.closeTopicConnection(vo);
	}

	return str;
}

/**
 * Publish MapMessage to topic
 *
 * @param jmsId                    The JNDI id of the jms factory
 * @param topicName                The topic name, used if topicJNDIName is empty
 * @param topicJNDIName            The JNDI name of the topic
 * @param theData                  Map entries as key/value pairs
 *                                 separated by characterSeperator, each value
 *                                 in double quotes.
 *                                 For example: my.one=\"this is one\";my.two=\"this is another\";
 * @param theProperties            Message properties in the same format.
 *                                 Set this parameter to null if there are none. 
 * @param  characterSeperator      The character that separates each key/value pair 
 * @return                         Error message.  If =null, then no error.                 
 */
public String publishMapData(
		String jmsId, 
		String topicName,
		String topicJNDIName, 
        String theData, 
        String theProperties,
        String characterSeperator) {

	String str = null;
    String data = theData;
	
	String nme = null;
    String vle = null;
    String properties = theProperties;
	JmsTopicConnectionVO vo = null;
	
	try {
		
		vo = this.getTopicSession(jmsId);

        Topic topic = null;
        if (topicJNDIName != null && topicJNDIName.trim().length()>0) {
            topic = this.getTopic(topicJNDIName);
        } else {
            topic = vo.getSession().createTopic(topicName);
        }

        TopicPublisher publisher = vo.getSession().createPublisher(topic);

		// Map entries are added with setString only, so every value parsed from the string arrives
		// as a String.
		MapMessage theMsg = vo.getSession().createMapMessage();

        // The map body has no null or blank check. A null theData throws NullPointerException
        // here, and the exception message is returned.
        if (!data.endsWith(characterSeperator)) {
			data += characterSeperator;
		}

		int cnt = 0;
		String subData = null;
		int cnt1 = 0;
		// Each pair becomes a String map entry. For a;-separated "id=\"7\"", the entry is id ->
		// "7". A repeated name overwrites the earlier entry.
		while ((cnt = data.indexOf(characterSeperator)) > -1) {

		   subData = data.substring(0, (cnt)).trim();
		   cnt1 = subData.indexOf("=");
		   nme = subData.substring(0, cnt1).trim();
		   subData = subData.substring(cnt1+1).trim();
		   cnt1 = subData.indexOf('"');
		   subData = subData.substring(cnt1+1).trim();
		   cnt1 = subData.indexOf('"');
		   vle = subData.substring(0, cnt1).trim();

           theMsg.setString(nme,vle);

		   data = data.substring(cnt+1);
		}

		// Properties use the same name="value" format and separator as the map body but go to
		// message properties instead of map entries.
		if (properties != null && properties.trim().length()>0) {

            if (!properties.endsWith(characterSeperator)) {
                 properties += characterSeperator;
            }

            // The counters are reused from the body loop and reset here because properties is
            // parsed independently.
            cnt = 0;
            subData = null;
            cnt1 = 0;

            while ((cnt = properties.indexOf(characterSeperator)) > -1) {

               subData = properties.substring(0, (cnt)).trim();
               cnt1 = subData.indexOf("=");
               nme = subData.substring(0, cnt1).trim();
               subData = subData.substring(cnt1+1).trim();
               cnt1 = subData.indexOf('"');
               subData = subData.substring(cnt1+1).trim();
               cnt1 = subData.indexOf('"');
               vle = subData.substring(0, cnt1).trim();

		       JmsServiceIOVO property = new JmsServiceIOVO();
               property.setName(nme);
               property.setValue(vle);
               property.setPrimitive(false);
               this.setMessageProperty(property, theMsg, publisher);

               properties = properties.substring(cnt+1);
            }
        }

        publisher.publish(theMsg);

		publisher.close();
		vo.getSession().close();
		vo.getCon().close();
		
    } 
	catch (Exception e) {
		System.out.println(e.toString());
        e.printStackTrace(System.out);
		str = e.getLocalizedMessage();
		if (str == null) {
			str = e.toString();
		}
	}
	
	finally {
		this.closeTopicConnection(vo);
	}

	return str;
}

/**
 * Publish a map message to a topic
 *
 * @param jmsId                    The JNDI id of the jms factory
 * @param topicName                The topic name, used if topicJNDIName is empty
 * @param topicJNDIName            The JNDI name of the topic
 * @param data                     An array list of JMSServiceIOVO map entries.              
 * @param properties               Properties to send to the 
 *                                 topic.  Set this parameter to null if there are none. 
 *                                 An array list of JMSServiceIOVO.                                  
 * @return                         Error message.  If =null, then no error.                 
 */
public String publishMapData(
		String jmsId, 
		String topicName,
		String topicJNDIName, 
		java.util.ArrayList data,
        java.util.ArrayList properties) {

	String str = null;
	JmsTopicConnectionVO vo = null;
	
	try {
		
		vo = this.getTopicSession(jmsId);

        Topic topic = null;
        if (topicJNDIName != null && topicJNDIName.trim().length()>0) {
            topic = this.getTopic(topicJNDIName);
        } else {
            topic = vo.getSession().createTopic(topicName);
        }

		TopicPublisher publisher = vo.getSession().createPublisher(topic);

		MapMessage theMsg = vo.getSession().createMapMessage();
	 
		java.util.Iterator iter = data.iterator();
		while (iter.hasNext()) {
			JmsServiceIOVO property = (JmsServiceIOVO) iter.next();            
            // getClass() on a null value throws NullPointerException, so every map entry must
            // carry a non-null value.
            String className = property.getValue().getClass().getName();

            // Primitive entries are stored with typed map setters chosen by wrapper class name.
            // Any other class goes to setObject, which the JMS provider may reject for
            // non-primitive types.
            if (property.isPrimitive()) {
            
                if (className.equalsIgnoreCase("java.lang.String")) {
                   theMsg.setString(property.getName(),(String)property.getValue());
                } else if (className.equalsIgnoreCase("java.lang.Integer")) {
                   theMsg.setInt(property.getName(),((Integer)property.getValue()).intValue());
                } else if (className.equalsIgnoreCase("java.lang.Short")) {      
            	   theMsg.setShort(property.getName(),((Short)property.getValue()).shortValue());
                } else if (className.equalsIgnoreCase("java.lang.Double")) {
                   theMsg.setDouble(property.getName(),((Double)property.getValue()).doubleValue());
                } else if (className.equalsIgnoreCase("java.lang.Long")) {
                   theMsg.setLong(property.getName(),((Long)property.getValue()).longValue());
                } else if (className.equalsIgnoreCase("java.lang.Boolean")) {
                  theMsg.setBoolean(property.getName(),((Boolean)property.getValue()).booleanValue());
                } else if (className.equalsIgnoreCase("java.lang.Float")) {
                   theMsg.setFloat(property.getName(),((Float)property.getValue()).floatValue());
                } else if (className.equalsIgnoreCase("java.lang.Byte")) {
                   theMsg.setByte(property.getName(),((Byte)property.getValue()).byteValue());
                } else if (className.equalsIgnoreCase("java.lang.Character")) {  
                   theMsg.setChar(property.getName(),((Character)property.getValue()).charValue());
                } else {
                   theMsg.setObject(property.getName(),property.getValue());
                }
            } else {
                // Non-primitive entries keep only String typed. Every other value is passed to
                // setObject.
                if (className.equalsIgnoreCase("java.lang.String")) {
                    theMsg.setString(property.getName(),(String)property.getValue());
                } else {
                   theMsg.setObject(property.getName(),property.getValue());
                }            
            }
        }

		if (properties != null) {
			iter = properties.iterator();
			while (iter.hasNext()) {
			    JmsServiceIOVO property = (JmsServiceIOVO) iter.next();
				this.setMessageProperty(property, theMsg, publisher);		
			}
		}
	        
        publisher.publish(theMsg);
	    publisher.close();
        vo.getSession().close();
		vo.getCon().close();
		
    }
    catch (Exception e) {
		System.out.println(e.toString());
		e.printStackTrace(System.out);
		str = e.getLocalizedMessage();
		if (str == null) {
			str = e.toString();
		}
	}
	finally {
		this.closeTopicConnection(vo);
	}
	
	return str;
}

/**
 * Send a text message
 *
 * @param jmsId                    The JNDI id of the jms factory
 * @param queueName                The queue name, or its JNDI name if
 *                                 isJMSQueueJNDIName is true.
 * @param replyTOQueueJNDIName     The JNDI name of the reply-to queue, or null.
 * @param data                     The data to be sent.
 * @param theProperties            A String where name-value pairs
 *                                 are separted by the seperator char.
 * @param characterSeperator       The seperator character to seperate propertys
 * @param isJMSQueueJNDIName       True if queueName is a JNDI name.
 * @return                         The JMSMessageID for this message.  If =null, then error.                 
 */
public String sendTextData(String jmsId,
                           String queueName, 
                           String replyTOQueueJNDIName,
                           String data,
                           String theProperties,
                           String characterSeperator,
                           boolean isJMSQueueJNDIName) {

	// Returns the JMS message id on success and null on any failure.
	return this.sendMsgData(jmsId, queueName, replyTOQueueJNDIName, data, theProperties, characterSeperator, true, isJMSQueueJNDIName);
}

/**
 * Send a text message
 *
 * @param jmsId                    The JNDI id of the jms factory
 * @param queueName                The queue name, or its JNDI name if
 *                                 isJMSQueueJNDIName is true.
 * @param replyTOQueueJNDIName     The JNDI name of the reply-to queue, or null.
 * @param data                     The data to be sent.
 * @param theProperties            An Arraylist of JMSServiceIOVO 
 *                                 message properties, or null.                                 
 * @param isJMSQueueJNDIName       True if queueName is a JNDI name.     
 * @return                         The JMSMessageID for this message.  If =null, then error.
 */
public String sendTextData(String jmsId,
                           String queueName, 
                           String replyTOQueueJNDIName,
                           String data,
                           java.util.ArrayList theProperties,
                           boolean isJMSQueueJNDIName) {

	// Text send with JmsServiceIOVO properties. A null list means none.
	return this.sendMsgDataOne(jmsId, queueName, replyTOQueueJNDIName, data, theProperties, true, isJMSQueueJNDIName);
}

/**
 * Send a byte message
 *
 * @param jmsId                    The JNDI id of the jms factory
 * @param queueName                The queue name, or its JNDI name if
 *                                 isJMSQueueJNDIName is true.
 * @param replyTOQueueJNDIName     The JNDI name of the reply-to queue, or null.
 * @param data                     The data to be sent.
 * @param theProperties            An Arraylist of JMSServiceIOVO 
 *                                 message properties, or null.                                 
 * @param isJMSQueueJNDIName       True if queueName is a JNDI name.     
 * @return                         The JMSMessageID for this message.  If =null, then error.
 */
public String sendBytesData(String jmsId,
                           String queueName, 
                           String replyTOQueueJNDIName,
                           String data, 
                           java.util.ArrayList theProperties,
                           boolean isJMSQueueJNDIName) {

	// Bytes send. The string body uses getBytes() in the default charset.
	return this.sendMsgDataOne(jmsId, queueName, replyTOQueueJNDIName, data, theProperties, false, isJMSQueueJNDIName);
}

/**
 * Send a message
 *
 * @param jmsId                    The JNDI id of the jms factory
 * @param queueName                The queue name, or its JNDI name if
 *                                 isJMSQueueJNDIName is true.
 * @param replyTOQueueJNDIName     The JNDI name of the reply-to queue, or null.
 * @param data                     The data to be sent.
 * @param theProperties            A String where name-value pairs
 *                                 are separated by the separator char. 
 * @param characterSeperator       The character that separates each property key/value pair                                                                 
 * @param isTextMsg                True indicats a text message, false
 *                                 indicats a byte message.                                  
 * @param isJMSQueueJNDIName       True if queueName is a JNDI name.     
 * @return                         The JMSMessageID for this message.  If =null, then error.
 */
private String sendMsgData(String jmsId,
                           String queueName, 
                           String replyTOQueueJNDIName,
                           String data,
                           String theProperties,
                           String characterSeperator,
                           boolean isTextMsg,
                           boolean isJMSQueueJNDIName) {
	
	String str = null;
	
	String nme = null;
	String vle = null;
	String properties = theProperties;
	JmsConnectionVO vo = null;

	try {

    	// Queue sends use a started connection from getSession and close it through
    	// closeConnection after the send.
    	vo = this.getSession(jmsId);
        QueueSender sender = null;
        // With isJMSQueueJNDIName true, queueName is looked up in JNDI. Otherwise it is a provider
        // queue name passed to createQueue.
        if (isJMSQueueJNDIName) {
            sender = vo.getSession().createSender(this.getQueue(queueName));
        } else {
            sender = vo.getSession().createSender(vo.getSession().createQueue(queueName));
        }
	        
        Message theMsg = null;
		if (isTextMsg) {
		   theMsg = vo.getSession().createTextMessage(data);
		} else {
		   // Bytes are written from data.getBytes() in the default charset. A null data throws and
		   // makes the method return null.
		   theMsg = vo.getSession().createBytesMessage();
		   ((BytesMessage)theMsg).writeBytes(data.getBytes());
		}
        
        // The reply-to queue is always a JNDI name, independent of isJMSQueueJNDIName. A blank
        // value leaves JMSReplyTo unset.
        if (replyTOQueueJNDIName != null && replyTOQueueJNDIName.trim().length()>0) {
            theMsg.setJMSReplyTo(this.getQueue(replyTOQueueJNDIName));
        }
	        
		// A null or blank property string sends the message with no properties.
		if (properties != null && properties.trim().length()>0) {
        
         // A trailing separator is added so the last name="value" pair is reached by indexOf.
         if (!properties.endsWith(characterSeperator)) {
            properties += characterSeperator;
         }
        
 		  int cnt = 0;
		  String subData = null;
		  int cnt1 = 0;
		  // Same parsing as the publish methods. For name="v";x="w" with ";", the result is name
		  // -> "v" and x -> "w". A pair without '=' or quotes throws, and the send returns null.
		  while ((cnt = properties.indexOf(characterSeperator)) > -1) {
             subData = properties.substring(0, (cnt)).trim();
             cnt1 = subData.indexOf("=");
             nme = subData.substring(0, cnt1).trim();
             subData = subData.substring(cnt1+1).trim();
             cnt1 = subData.indexOf('"');
             subData = subData.substring(cnt1+1).trim();
             cnt1 = subData.indexOf('"');
             vle = subData.substring(0, cnt1).trim();

		     JmsServiceIOVO property = new JmsServiceIOVO();
             property.setName(nme);
             property.setValue(vle);
             property.setPrimitive(false);
             // Properties are applied before send so reserved names change the sender's delivery
             // mode, time to live or priority for this send.
             this.setMessageProperty(property, theMsg, sender);		

             properties = properties.substring(cnt+1);
          }
        }
                        
        // send assigns the message id, so it is read only after this call.
        sender.send(theMsg);
		str = theMsg.getJMSMessageID();
		// closeConnection closes only the connection. Closing a connection also closes its
		// sessions and senders.
		this.closeConnection(vo);
        System.out.println("Created Messageid is: " + str);
    }
    catch (Exception e) {
		System.out.println(e.toString());
		e.printStackTrace(System.out);
		str = null;
	}
	finally {
		this.closeConnection(vo);
	}
	
	return str;   
}	

/**
 * Send a bytes message
 *
 * @param jmsId                    The JNDI id of the jms factory
 * @param queueName                The queue name, or its JNDI name if
 *                                 isJMSQueueJNDIName is true.
 * @param replyTOQueueJNDIName     The JNDI name of the reply-to queue, or null.
 * @param data                     The data to be sent.
 * @param theProperties            A String where name-value pairs
 *                                 are separted by the separator char. 
 * @param characterSeperator       The character that separates each property key/value pair                                                                 
 * @param isJMSQueueJNDIName       True if queueName is a JNDI name.     
 * @return                         The JMSMessageID for this message.  If =null, then error.                 
 */
public String sendBytesMsgData(String jmsId,
                           String queueName, 
                           String replyTOQueueJNDIName,
                           byte[] data,
                           String theProperties,
                           String characterSeperator,
                           boolean isJMSQueueJNDIName) {
                                                      
	String str = null;
	
	String nme = null;
	String vle = null;
	String properties = theProperties;
	JmsConnectionVO vo = null;

	try {

    	vo = this.getSession(jmsId);
        
        QueueSender sender = null;
        if (isJMSQueueJNDIName) {
            sender = vo.getSession().createSender(this.getQueue(queueName));
        } else {
            sender = vo.getSession().createSender(vo.getSession().createQueue(queueName));
        }
        
        // The byte array is written as given. A null array throws and the method returns null.
        Message theMsg = vo.getSession().createBytesMessage();
	    ((BytesMessage)theMsg).writeBytes(data);

        if (replyTOQueueJNDIName != null && replyTOQueueJNDIName.trim().length()>0) {
            theMsg.setJMSReplyTo(this.getQueue(replyTOQueueJNDIName));
        }

		if (properties != null && properties.trim().length()>0) {
		 
		  if (!properties.endsWith(characterSeperator)) {
             properties += characterSeperator;
          }
		
	      int cnt = 0;
		  String subData = null;
	      int cnt1 = 0;
		  while ((cnt = properties.indexOf(characterSeperator)) > -1) {
		 
             subData = properties.substring(0, (cnt)).trim();
             cnt1 = subData.indexOf("=");
             nme = subData.substring(0, cnt1).trim();
             subData = subData.substring(cnt1+1).trim();
             cnt1 = subData.indexOf('"');
             subData = subData.substring(cnt1+1).trim();
             cnt1 = subData.indexOf('"');
             vle = subData.substring(0, cnt1).trim();

		     JmsServiceIOVO property = new JmsServiceIOVO();
             property.setName(nme);
             property.setValue(vle);
             property.setPrimitive(false);
             this.setMessageProperty(property, theMsg, sender);

		     // Continues past the separator. The loop ends when no separator remains, and the
		     // appended trailing one guarantees the last pair is processed.
		     properties = properties.substring(cnt+1);
          }
       }
                         
       sender.send(theMsg);
       str = theMsg.getJMSMessageID();
       this.closeConnection(vo);
       System.out.println("Created Messageid is: " + str);
    }
    catch (Exception e) {
		System.out.println(e.toString());
		e.printStackTrace(System.out);
		str = null;
	}
	finally {
		this.closeConnection(vo);
	}
	
	return str; 
}

/**
 * Send a byte message
 *
 * @param jmsId                    The JNDI id of the jms factory
 * @param queueName                The queue name, or its JNDI name if
 *                                 isJMSQueueJNDIName is true.
 * @param replyTOQueueJNDIName     The JNDI name of the reply-to queue, or null.
 * @param theData                  The data to be sent.
 * @param theProperties            A String where name-value pairs
 *                                 are separted by the separator char. 
 * @param characterSeperator       The character that separates each property key/value pair                                                                 
 * @param isJMSQueueJNDIName       True if queueName is a JNDI name.     
 * @return                         The JMSMessageID for this message.  If =null, then error.                 
 */
public String sendBytesData(String jmsId,
                           String queueName, 
                           String replyTOQueueJNDIName,
                           String theData, 
                           String theProperties,
                           String characterSeperator,
                           boolean isJMSQueueJNDIName) {

	// Bytes send with string-encoded properties, delegating to the shared text/bytes sender.
	return this.sendMsgData(jmsId, queueName, replyTOQueueJNDIName, theData, theProperties, characterSeperator, false, isJMSQueueJNDIName);
}

/**
 * Send a message
 *
 * @param jmsId                    The JNDI id of the jms factory
 * @param queueName                The queue name, or its JNDI name if
 *                                 isJMSQueueJNDIName is true.
 * @param replyTOQueueJNDIName     The JNDI name of the reply-to queue, or null.
 * @param data                     The data to be sent.
 * @param properties               An Arraylist of JMSServiceIOVO 
 *                                 message properties, or null.                                 
 * @param isTextMsg                True indicats a text message, false
 *                                 indicats a byte message.                                  
 * @param isJMSQueueJNDIName       True if queueName is a JNDI name.     
 * @return                         The JMSMessageID for this message.  If =null, then error.                 
 */
private String sendMsgDataOne(String jmsId,
                           String queueName, 
                           String replyTOQueueJNDIName,
                           String data, 
                           java.util.ArrayList properties,
                           boolean isTextMsg,
                           boolean isJMSQueueJNDIName) {
	
	String str = null;
	JmsConnectionVO vo = null;
	
	try {

    	vo = this.getSession(jmsId);
	
     	QueueSender sender = null;
        if (isJMSQueueJNDIName) {
            sender = vo.getSession().createSender(this.getQueue(queueName));
        } else {
            sender = vo.getSession().createSender(vo.getSession().createQueue(queueName));
        }
	        
        Message theMsg = null;
		if (isTextMsg) {
            theMsg = vo.getSession().createTextMessage(data);
		} else {
		   theMsg = vo.getSession().createBytesMessage();
		   ((BytesMessage)theMsg).writeBytes(data.getBytes());
		}
        
        if (replyTOQueueJNDIName != null && replyTOQueueJNDIName.trim().length()>0) {
            theMsg.setJMSReplyTo(this.getQueue(replyTOQueueJNDIName));
        }
	        	        
		// A null list means no properties. Each element must be a JmsServiceIOVO or the cast
		// throws ClassCastException.
		if (properties != null) {
			java.util.Iterator iter = properties.iterator();
			while (iter.hasNext()) {
			    JmsServiceIOVO property = (JmsServiceIOVO) iter.next();
			    this.setMessageProperty(property, theMsg, sender);		
			}
		}
	        
        sender.send(theMsg);
		// The id exists only after send, so this line must stay after it.
		str = theMsg.getJMSMessageID();
		this.closeConnection(vo);
        System.out.println("Created Messageid is: " + str);
    }
	catch (Exception e) {
		System.out.println(e.toString());
		e.printStackTrace(System.out);
		str = null;
	}
	finally {
		this.closeConnection(vo);
	} 
	
	return str;     
}	

/**
 * Send a byte message
 *
 * @param jmsId                    The JNDI id of the jms factory
 * @param queueName                The queue name, or its JNDI name if
 *                                 isJMSQueueJNDIName is true.
 * @param replyTOQueueJNDIName     The JNDI name of the reply-to queue, or null.
 * @param data                     The data to be sent as a bytes array.   
 * @param properties               An Arraylist of JMSServiceIOVO 
 *                                 message properties, or null.         
 * @param isJMSQueueJNDIName       True if queueName is a JNDI name.     
 * @return                         The JMSMessageID for this message.  If =null, then error.                  
 */
public String sendBytesMsgData(String jmsId, 
                           String queueName,
                           String replyTOQueueJNDIName,
                           byte[] data, 
                           java.util.ArrayList properties,
                           boolean isJMSQueueJNDIName) {

	String str = null;
	JmsConnectionVO vo = null;
		
	try {

    	vo = this.getSession(jmsId);

     	QueueSender sender = null;
        if (isJMSQueueJNDIName) {
        	sender = vo.getSession().createSender(this.getQueue(queueName));
        } else {
        	sender = vo.getSession().createSender(vo.getSession().createQueue(queueName));
        }
		     
        // Same as sendBytesMsgData with a string of properties, but the properties are given as
        // JmsServiceIOVO objects.
        Message theMsg = vo.getSession().createBytesMessage();
        ((BytesMessage)theMsg).writeBytes(data);
        
        if (replyTOQueueJNDIName != null && replyTOQueueJNDIName.trim().length()>0) {
            theMsg.setJMSReplyTo(this.getQueue(replyTOQueueJNDIName));
        }
	        	        
		if (properties != null) {
			java.util.Iterator iter = properties.iterator();
			while (iter.hasNext()) {
			    JmsServiceIOVO property = (JmsServiceIOVO) iter.next();
			    this.setMessageProperty(property, theMsg, sender);		
			}
		}
	        
        sender.send(theMsg);
		str = theMsg.getJMSMessageID();		
		this.closeConnection(vo);
        System.out.println("Created Messageid is: " + str);
    }
	catch (Exception e) {
		System.out.println(e.toString());
		e.printStackTrace(System.out);
		str = null;
	}
	finally {
		this.closeConnection(vo);
	}	  
	
	return str; 
}	

/**
 * Send a map message
 *
 * @param jmsId                    The JNDI id of the jms factory
 * @param queueName                The queue name, or its JNDI name if
 *                                 isJMSQueueJNDIName is true.
 * @param replyTOQueueJNDIName     The JNDI name of the reply-to queue, or null.
 * @param theData                  The data to be sent.  Name value pairs
 *                                 separated by a characterSeperator
 * @param theProperties            A String where name-value pairs
 *                                 are separated by the separator char. 
 * @param characterSeperator       The character that separates each property key/value pair
 *                                 as well as the name/value parameters.                                                                 
 * @param isJMSQueueJNDIName       True if queueName is a JNDI name.     
 * @return                         The JMSMessageID for this message.  If =null, then error.                 
 */
public String sendMapData(String jmsId,
                           String queueName,
                           String replyTOQueueJNDIName, 
                           String theData,
                           String theProperties,
                           String characterSeperator,
                           boolean isJMSQueueJNDIName) {
	
	String str = null;
	
	String nme = null;
   	String vle = null;
   	String properties = theProperties;
   	String data = theData;
   	JmsConnectionVO vo = null;

	try {

        vo = this.getSession(jmsId);

     	QueueSender sender = null;
        if (isJMSQueueJNDIName) {
        	sender = vo.getSession().createSender(this.getQueue(queueName));
        } else {
        	sender = vo.getSession().createSender(vo.getSession().createQueue(queueName));
        }
		
		MapMessage theMsg = vo.getSession().createMapMessage();
        
        if (replyTOQueueJNDIName != null && replyTOQueueJNDIName.trim().length()>0) {
        	theMsg.setJMSReplyTo(this.getQueue(replyTOQueueJNDIName));
        }
	    
        // theData is required. A null value throws here, and the send returns null.
        if (!data.endsWith(characterSeperator)) {
			data += characterSeperator;
		}

        int cnt = 0;
		String subData = null;
		int cnt1 = 0;
        
		// Each parsed pair becomes a String map entry. A later pair with the same name replaces
		// the earlier one.
		while ((cnt = data.indexOf(characterSeperator)) > -1) {

		    subData = data.substring(0, (cnt)).trim();
		    cnt1 = subData.indexOf("=");
		    nme = subData.substring(0, cnt1).trim();
		    subData = subData.substring(cnt1+1).trim();
		   	cnt1 = subData.indexOf('"');
		    subData = subData.substring(cnt1+1).trim();
		    cnt1 = subData.indexOf('"');
			vle = subData.substring(0, cnt1).trim();
	    
		    theMsg.setString(nme,vle);

		    data = data.substring(cnt+1);
		}	
		
		if (properties != null && properties.trim().length()>0) {
		 
		  if (!properties.endsWith(characterSeperator)) {
             properties += characterSeperator;
          }
		
		  // The counters are reset so the property string is parsed from its start, independently
		  // of the map body.
		  cnt = 0;
		  subData = null;
		  cnt1 = 0;
		  
		  while ((cnt = properties.indexOf(characterSeperator)) > -1) {
		 
		     subData = properties.substring(0, (cnt)).trim();
		     cnt1 = subData.indexOf("=");
		 	 nme = subData.substring(0, cnt1).trim();
		 	 subData = subData.substring(cnt1+1).trim();
		 	 cnt1 = subData.indexOf('"');
		 	 subData = subData.substring(cnt1+1).trim();
		 	 cnt1 = subData.indexOf('"');
		 	 vle = subData.substring(0, cnt1).trim();

		     JmsServiceIOVO property = new JmsServiceIOVO();
		 	 property.setName(nme);
		     property.setValue(vle);
		     property.setPrimitive(false);
		     this.setMessageProperty(property, theMsg, sender);

		     properties = properties.substring(cnt+1);
		  }
	    
     	}
	    
        sender.send(theMsg);
		str = theMsg.getJMSMessageID();
        this.closeConnection(vo);
        System.out.println("Created Messageid is: " + str);
    }
	catch (Exception e) {
		System.out.println(e.toString());
		e.printStackTrace(System.out);
		str = null;
	}
	finally {
		this.closeConnection(vo);
	}
	
	return str;
}

/**
 * Send a map message
 *
 * @param jmsId                    The JNDI id of the jms factory
 * @param queueName                The queue name, or its JNDI name if
 *                                 isJMSQueueJNDIName is true.
 * @param replyTOQueueJNDIName     The JNDI name of the reply-to queue, or null.
 * @param theData                  An Arraylist of JMSServiceIOVO map entries.
 * @param properties               An Arraylist of JMSServiceIOVO 
 *                                 message properties, or null.                                 
 * @param isJMSQueueJNDIName       True if queueName is a JNDI name.     
 * @return                         The JMSMessageID for this message.  If =null, then error.
 */
public String sendMapData(String jmsId,
                          String queueName,
                          String replyTOQueueJNDIName, 
                          java.util.ArrayList theData,
                          java.util.ArrayList properties,
                          boolean isJMSQueueJNDIName) {
	
	String str = null;
	JmsConnectionVO vo = null;
	
	try {
		
        vo = this.getSession(jmsId);

		QueueSender sender = null;
		if (isJMSQueueJNDIName) {
		    sender = vo.getSession().createSender(this.getQueue(queueName));
		} else {
			sender = vo.getSession().createSender(vo.getSession().createQueue(queueName));
		}
		
		MapMessage theMsg = vo.getSession().createMapMessage();
		        
        if (replyTOQueueJNDIName != null && replyTOQueueJNDIName.trim().length()>0) {
            theMsg.setJMSReplyTo(this.getQueue(replyTOQueueJNDIName));
        }
	         
    	java.util.Iterator iter = theData.iterator();        
		while (iter.hasNext()) {
			JmsServiceIOVO property = (JmsServiceIOVO) iter.next();
		    // Every map entry needs a non-null value, because getClass() is called on it.
		    String className = property.getValue().getClass().getName();
    
            if (property.isPrimitive()) {
            
                if (className.equalsIgnoreCase("java.lang.String")) {
                    theMsg.setString(property.getName(),(String)property.getValue());
                } else if (className.equalsIgnoreCase("java.lang.Integer")) {
            	   theMsg.setInt(property.getName(),((Integer)property.getValue()).intValue());
                } else if (className.equalsIgnoreCase("java.lang.Short")) {      
                	   theMsg.setShort(property.getName(),((Short)property.getValue()).shortValue());
                } else if (className.equalsIgnoreCase("java.lang.Double")) {
                	   theMsg.setDouble(property.getName(),((Double)property.getValue()).doubleValue());
                } else if (className.equalsIgnoreCase("java.lang.Long")) {
                	   theMsg.setLong(property.getName(),((Long)property.getValue()).longValue());
                } else if (className.equalsIgnoreCase("java.lang.Boolean")) {
                	  theMsg.setBoolean(property.getName(),((Boolean)property.getValue()).booleanValue());
                } else if (className.equalsIgnoreCase("java.lang.Float")) {
                	   theMsg.setFloat(property.getName(),((Float)property.getValue()).floatValue());
                } else if (className.equalsIgnoreCase("java.lang.Byte")) {
                	   theMsg.setByte(property.getName(),((Byte)property.getValue()).byteValue());
                } else if (className.equalsIgnoreCase(byte[].class.getName())) {
                	   theMsg.setBytes(property.getName(),(byte[])property.getValue());    
                } else if (className.equalsIgnoreCase("java.lang.Character")) {  
                	   theMsg.setChar(property.getName(),((Character)property.getValue()).charValue());
                } else {
                	   theMsg.setObject(property.getName(),property.getValue());
                }
            } else {
                // Non-primitive entries keep only String typed. Everything else goes to setObject.
                if (className.equalsIgnoreCase("java.lang.String")) {
                    theMsg.setString(property.getName(),(String)property.getValue());
                } else {
                   theMsg.setObject(property.getName(),property.getValue());
                }
            }            
		}
        
		if (properties != null) {
			iter = properties.iterator();
			while (iter.hasNext()) {
			    JmsServiceIOVO property = (JmsServiceIOVO) iter.next();
			    this.setMessageProperty(property, theMsg, sender);		
			}
		}
	        
        sender.send(theMsg);
		str = theMsg.getJMSMessageID();
		this.closeConnection(vo);
        System.out.println("Created Messageid is: " + str);
    }
	catch (Exception e) {
		System.out.println(e.toString());
		e.printStackTrace(System.out);
		str = null;
	}
	finally {
		this.closeConnection(vo);
	}
	
	return str;
}

/**
 * Send an Object message
 *
 * @param jmsId                    The JNDI id of the jms factory
 * @param queueName                The queue name, or its JNDI name if
 *                                 isJMSQueueJNDIName is true.
 * @param replyTOQueueJNDIName     The JNDI name of the reply-to queue, or null.
 * @param theObject                The data to be sent.
 * @param theProperties            A String where name-value pairs
 *                                 are separted by the separator char. 
 * @param characterSeperator       The character that separates each property key/value pair                                                                 
 * @param isJMSQueueJNDIName       True if queueName is a JNDI name.     
 * @return                         The JMSMessageID for this message.  If =null, then error.                  
 */
public String sendObjectData(String jmsId, 
                           String queueName, 
                           String replyTOQueueJNDIName,
                           java.io.Serializable theObject,
                           String theProperties,
                           String characterSeperator,
                           boolean isJMSQueueJNDIName) {
	
	String str = null;
	
	String nme = null;
	String vle = null;
	String properties = theProperties;
	JmsConnectionVO vo = null;

	try {

        vo = this.getSession(jmsId);

     	QueueSender sender = null;
        if (isJMSQueueJNDIName) {
        	sender = vo.getSession().createSender(this.getQueue(queueName));
        } else {
        	sender = vo.getSession().createSender(vo.getSession().createQueue(queueName));
        }
		
        // The object is set after the reply-to queue is resolved, so a failed reply-to lookup
        // returns null before the object is serialized.
        ObjectMessage theMsg = vo.getSession().createObjectMessage();
        
        if (replyTOQueueJNDIName != null && replyTOQueueJNDIName.trim().length()>0) {
          theMsg.setJMSReplyTo(this.getQueue(replyTOQueueJNDIName));
        }
	
        // setObject serializes theObject now. Later changes to it are not sent.
        theMsg.setObject(theObject);
		        
		if (properties != null && properties.trim().length()>0) {
		 
		  if (!properties.endsWith(characterSeperator)) {
             properties += characterSeperator;
          }
		
		  int cnt = 0;
		  String subData = null;
		  int cnt1 = 0;
		  while ((cnt = properties.indexOf(characterSeperator)) > -1) {
		 
		     subData = properties.substring(0, (cnt)).trim();
		     cnt1 = subData.indexOf("=");
		 	 nme = subData.substring(0, cnt1).trim();
		 	 subData = subData.substring(cnt1+1).trim();
		 	 cnt1 = subData.indexOf('"');
		 	 subData = subData.substring(cnt1+1).trim();
		 	 cnt1 = subData.indexOf('"');
		 	 vle = subData.substring(0, cnt1).trim();

		     JmsServiceIOVO property = new JmsServiceIOVO();
		 	 property.setName(nme);
		     property.setValue(vle);
		     property.setPrimitive(false);
		     this.setMessageProperty(property, theMsg, sender);		

		     properties = properties.substring(cnt+1);
		  }
	    
     	}
	       
        sender.send(theMsg);
		str = theMsg.getJMSMessageID();
		this.closeConnection(vo);
        System.out.println("Created Messageid is: " + str);
    }
	catch (Exception e) {
		System.out.println(e.toString());
		e.printStackTrace(System.out);
		str = null;
	}
	finally {
		this.closeConnection(vo);
	}
	
	return str;
}

/**
 * Send an Object message
 *
 * @param jmsId                    The JNDI id of the jms factory
 * @param queueName                The queue name, or its JNDI name if
 *                                 isJMSQueueJNDIName is true.
 * @param replyTOQueueJNDIName     The JNDI name of the reply-to queue, or null.
 * @param theObject                The data to be sent.
 * @param properties               An Arraylist of JMSServiceIOVO 
 *                                 message properties, or null.                                 
 * @param isJMSQueueJNDIName       True if queueName is a JNDI name.     
 * @return                         The JMSMessageID for this message.  If =null, then error.
 */
public String sendObjectData(String jmsId, 
                           String queueName, 
                           String replyTOQueueJNDIName,
                           java.io.Serializable theObject,
                           java.util.ArrayList properties,
                           boolean isJMSQueueJNDIName) {
	
	String str = null;
	JmsConnectionVO vo = null;
	
	try {

        vo = this.getSession(jmsId);

 		QueueSender sender = null;
		if (isJMSQueueJNDIName) {
			sender = vo.getSession().createSender(this.getQueue(queueName));
		} else {
			sender = vo.getSession().createSender(vo.getSession().createQueue(queueName));
		}
		
		ObjectMessage theMsg = vo.getSession().createObjectMessage();
		        
        if (replyTOQueueJNDIName != null && replyTOQueueJNDIName.trim().length()>0) {
            theMsg.setJMSReplyTo(this.getQueue(replyTOQueueJNDIName));
        }
	
        // The object is serialized into the message at this point, before properties are applied
        // and the message is sent.
        theMsg.setObject(theObject);
		        	        
		if (properties != null) {
			java.util.Iterator iter = properties.iterator();
			while (iter.hasNext()) {
			    JmsServiceIOVO property = (JmsServiceIOVO) iter.next();
			    this.setMessageProperty(property, theMsg, sender);		
			}
		}
	        
        sender.send(theMsg);
		str = theMsg.getJMSMessageID();
		this.closeConnection(vo);
        System.out.println("Created Messageid is: " + str);
    }
	catch (Exception e) {
		System.out.println(e.toString());
		e.printStackTrace(System.out);
		str = null;
	}
	finally {
		this.closeConnection(vo);
	}
	
	return str;
}

/**
 * Set a message property, or the sender's delivery mode, time to live
 * or priority for the reserved JMS names.
 *
 * @param vo                         The JMSServiceIOVO 
 */
private void setMessageProperty(JmsServiceIOVO vo, Message theMessage, 
                                QueueSender theSender) throws Exception {

 // Reserved names are matched case-insensitively, so "JMSPriority" and "jmspriority" both change
 // the sender instead of becoming message properties. A null name throws NullPointerException
 // here, which the calling send method catches and turns into a null return.
 if (vo.getName().toLowerCase().equals("jmsdeliverymode")) {
        
    // Any value other than "persistent" (in any case) selects NON_PERSISTENT. The value must be a
    // String or the cast throws ClassCastException.
    if (((String)vo.getValue()).toLowerCase().equals("persistent")) {    
    	// Delivery mode, time to live and priority are settings on the sender, not the message.
    	// They only affect the send if this runs before sender.send(), which is why every caller
    	// applies properties first.
    	theSender.setDeliveryMode(DeliveryMode.PERSISTENT);
    } else {
    	theSender.setDeliveryMode(DeliveryMode.NON_PERSISTENT);
    }        
    
 } else if (vo.getName().toLowerCase().equals("jmsexpiration")) {  
 
	// The value is a decimal string of milliseconds, for example "60000" for one minute. A
	// non-numeric value throws NumberFormatException, which the caller reports as a failed send.
	theSender.setTimeToLive(Long.parseLong((String)vo.getValue()));      

 } else if (vo.getName().toLowerCase().equals("jmspriority")) {  

    // The value is a decimal string such as "4". Parsing failures propagate to the caller like the
    // expiration case.
    theSender.setPriority(Integer.parseInt((String)vo.getValue()));    
   
 } else if (vo.getName().toLowerCase().equals("jmscorrelationid")) {
       
    // The correlation id and type are header fields set on the message itself, so they travel with
    // it regardless of the sender's settings.
    theMessage.setJMSCorrelationID((String)vo.getValue());
     
 } else if (vo.getName().toLowerCase().equals("jmstype")) {
     
    theMessage.setJMSType((String)vo.getValue());	     
     
 } else {

    // A null value falls back to the String branch, so it is stored with setStringProperty(name,
    // null) instead of failing on getClass().
    String className = "java.lang.String";
    if (vo.getValue() != null) {
		className = vo.getValue().getClass().getName();	
    }
    
    // The primitive flag selects the typed setters. Without it, every non-String value goes
    // through setObjectProperty.
    if (vo.isPrimitive()) {
        // Class names are compared as strings against the boxed wrapper types. A subclass or any
        // other type falls through to setObjectProperty.
        if (className.equalsIgnoreCase("java.lang.String")) {
           theMessage.setStringProperty(vo.getName(),(String)vo.getValue());
        } else if (className.equalsIgnoreCase("java.lang.Integer")) {
        	theMessage.setIntProperty(vo.getName(),((Integer)vo.getValue()).intValue());
        } else if (className.equalsIgnoreCase("java.lang.Short")) {      
            theMessage.setShortProperty(vo.getName(),((Short)vo.getValue()).shortValue());
        } else if (className.equalsIgnoreCase("java.lang.Double")) {
           theMessage.setDoubleProperty(vo.getName(),((Double)vo.getValue()).doubleValue());
        } else if (className.equalsIgnoreCase("java.lang.Long")) {
           theMessage.setLongProperty(vo.getName(),((Long)vo.getValue()).longValue());
        } else if (className.equalsIgnoreCase("java.lang.Boolean")) {
           theMessage.setBooleanProperty(vo.getName(),((Boolean)vo.getValue()).booleanValue());
        } else if (className.equalsIgnoreCase("java.lang.Float")) {
         	theMessage.setFloatProperty(vo.getName(),((Float)vo.getValue()).floatValue());
        } else if (className.equalsIgnoreCase("java.lang.Byte")) {
          	theMessage.setByteProperty(vo.getName(),((Byte)vo.getValue()).byteValue());
        } else if (className.equalsIgnoreCase("java.lang.Character")) {  
         	theMessage.setByteProperty(vo.getName(),(byte)((Character)vo.getValue()).charValue());
        } else {
         	theMessage.setObjectProperty(vo.getName(),vo.getValue());
        }
    } else {
     	// The string-parsing callers always set primitive to false with a String value, so their
     	// properties always arrive here as string properties.
     	if (className.equalsIgnoreCase("java.lang.String")) {
        	theMessage.setStringProperty(vo.getName(),(String)vo.getValue());
        } else {
           theMessage.setObjectProperty(vo.getName(),vo.getValue());
        }
    }
}
}

/**
 * Set a message property, or the publisher's delivery mode, time to live
 * or priority for the reserved JMS names.
 *
 * @param vo                         The JMSServiceIOVO 
 */
private void setMessageProperty(JmsServiceIOVO vo, Message theMessage, 
                                TopicPublisher theSender) throws Exception {

 // Same reserved-name handling as the QueueSender overload, but it applies delivery mode, time to
 // live and priority to the TopicPublisher. Keep both overloads in step when adding a reserved
 // name.
 if (vo.getName().toLowerCase().equals("jmsdeliverymode")) {
        
    // Any value other than "persistent" selects NON_PERSISTENT. A non-String value throws
    // ClassCastException, which the publish method reports as its error message.
    if (((String)vo.getValue()).toLowerCase().equals("persistent")) {    
    	theSender.setDeliveryMode(DeliveryMode.PERSISTENT);
    } else {
    	theSender.setDeliveryMode(DeliveryMode.NON_PERSISTENT);
    }        
    
 } else if (vo.getName().toLowerCase().equals("jmsexpiration")) {  
 
	// Time to live in milliseconds, parsed from a decimal string, for example "30000".
	theSender.setTimeToLive(Long.parseLong((String)vo.getValue()));      

 } else if (vo.getName().toLowerCase().equals("jmspriority")) {  

    theSender.setPriority(Integer.parseInt((String)vo.getValue()));    
   
 } else if (vo.getName().toLowerCase().equals("jmscorrelationid")) {
       
    theMessage.setJMSCorrelationID((String)vo.getValue());
     
 } else if (vo.getName().toLowerCase().equals("jmstype")) {
     
    theMessage.setJMSType((String)vo.getValue());	     
     
 } else {

    // A null value defaults to the String branch and is stored as a null string property.
    String className = "java.lang.String";
    if (vo.getValue() != null) {
		className = vo.getValue().getClass().getName();	
    }
    
    // The primitive flag chooses typed property setters. Otherwise only a String is kept typed and
    // anything else becomes an object property.
    if (vo.isPrimitive()) {
        if (className.equalsIgnoreCase("java.lang.String")) {
           theMessage.setStringProperty(vo.getName(),(String)vo.getValue());
        } else if (className.equalsIgnoreCase("java.lang.Integer")) {
        	theMessage.setIntProperty(vo.getName(),((Integer)vo.getValue()).intValue());
        } else if (className.equalsIgnoreCase("java.lang.Short")) {      
            theMessage.setShortProperty(vo.getName(),((Short)vo.getValue()).shortValue());
        } else if (className.equalsIgnoreCase("java.lang.Double")) {
           theMessage.setDoubleProperty(vo.getName(),((Double)vo.getValue()).doubleValue());
        } else if (className.equalsIgnoreCase("java.lang.Long")) {
           theMessage.setLongProperty(vo.getName(),((Long)vo.getValue()).longValue());
        } else if (className.equalsIgnoreCase("java.lang.Boolean")) {
           theMessage.setBooleanProperty(vo.getName(),((Boolean)vo.getValue()).booleanValue());
        } else if (className.equalsIgnoreCase("java.lang.Float")) {
         	theMessage.setFloatProperty(vo.getName(),((Float)vo.getValue()).floatValue());
        } else if (className.equalsIgnoreCase("java.lang.Byte")) {
          	theMessage.setByteProperty(vo.getName(),((Byte)vo.getValue()).byteValue());
        } else if (className.equalsIgnoreCase("java.lang.Character")) {  
         	theMessage.setByteProperty(vo.getName(),(byte)((Character)vo.getValue()).charValue());
        } else {
         	theMessage.setObjectProperty(vo.getName(),vo.getValue());
        }
    } else {
     	if (className.equalsIgnoreCase("java.lang.String")) {
        	theMessage.setStringProperty(vo.getName(),(String)vo.getValue());
        } else {
           theMessage.setObjectProperty(vo.getName(),vo.getValue());
        }
    }
}
}

/**
 * Close the JMS topic connection
 *
 * @param vo                         The JmsTopicConnectionVO
 */
private void closeTopicConnection(JmsTopicConnectionVO vo) {

   try {

       // A null value or connection is skipped, so this can be called on a partly filled value.
       if (vo != null && vo.getCon() != null) {
         vo.getCon().close();
       }

   } catch (JMSException e) {
       System.out.println(e.toString());
       e.printStackTrace(System.out);
   }
}

/**
 * Close the JMS connection
 *
 * @param vo                         The JmsConnectionVO 
 */
private void closeConnection(JmsConnectionVO vo) {

   try {
  
       // A null connection is skipped, so this can be called on a partly filled value.
       if (vo != null && vo.getCon() != null) {
         vo.getCon().close();
       }

   } catch (JMSException e) {
       System.out.println(e.toString());
       e.printStackTrace(System.out);
   }
}

}
