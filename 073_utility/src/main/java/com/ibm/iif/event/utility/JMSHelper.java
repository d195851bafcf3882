/*
 * Publishes one text message per call over JMS: to a destination found by JNDI name, to a topic
 * found by JNDI name with the text wrapped in JSON, or to a topic built at run time from a name.
 * Each method gets its connection factory, and where needed its destination, from ServiceLocator.
 * It then opens a connection, a session and a producer, sends, and closes all three in a finally
 * block in reverse order. JMS and serialization errors are logged or printed and not rethrown, so
 * callers get no failure signal.
 */
package com.ibm.iif.event.utility;

import com.ibm.json.java.JSONObject;

import java.io.IOException;
import java.util.Map;
import java.util.logging.Logger;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.MessageProducer;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;

public class JMSHelper {

	private static final Logger m_log;
	static {
		m_log = Logger.getLogger(JMSHelper.class.getName());
	}


	public JMSHelper() {
		
	}

	
	/**
	 * Sends the text unchanged to the destination resolved from destJNDIName, in a non-transacted
	 * session with automatic acknowledgement, so the send is not tied to any transaction.
	 */
	public void publishStringMessage(String message, String connFactoryJNDIName, String destJNDIName, String destName) {
		
		ConnectionFactory connFactory;
		Destination destination; 		
		Connection conn = null;
		Session pubSession = null;
		MessageProducer publisher = null;
		TextMessage txtMessage = null;
		
		// A new locator per call costs little, because its lookup caches are static and shared by
		// all instances.
		ServiceLocator locator = new ServiceLocator();
		connFactory = (ConnectionFactory) locator.getConnFactory(connFactoryJNDIName);
		destination = locator.getDestination(destJNDIName);
		
		try { 
			conn=connFactory.createConnection();
			pubSession = conn.createSession(false, Session.AUTO_ACKNOWLEDGE);
			publisher = pubSession.createProducer( destination ); 
			conn.start(); 
																
			txtMessage = pubSession.createTextMessage(message);
			txtMessage.setText(message);
			System.out.println("Publishing Message: " + txtMessage.getText());
			
			publisher.send(txtMessage); 
		} catch (JMSException e) {
			// Only the exception message is logged, and the method returns normally.
			m_log.severe(e.getMessage());
		} finally {
			//close connection
			try {
				// Each null check covers a failure part-way through setup; for example, if
				// createSession throws, only conn is set and only it is closed.
				if(publisher!=null){
					publisher.close();		
				}
				if(pubSession!=null){
					pubSession.close();		
				}
				if(conn!=null){
					conn.close(); 							
				}
				
			} catch (JMSException e) {
				m_log.severe(e.getMessage());
			}
		}

	}
	
    /**
     * Publishes to a topic resolved by JNDI as a JSON object whose channel field holds topicName
     * and whose data field holds the message; for topicName alerts and message hi, the body has
     * channel alerts and data hi.
     */
    public void publishMessage(String message, String connFactoryJNDIName, String destJNDIName, String topicName) {
    	
    	TopicConnectionFactory connFactory;
    	Topic destination; 		
		TopicConnection conn = null;
		TopicSession pubSession = null;
		TopicPublisher publisher = null;
		TextMessage txtMessage = null;

	    ServiceLocator locator = new ServiceLocator();
		// These casts run outside the try, so a factory or destination of the wrong JMS type
		// throws ClassCastException to the caller instead of being logged.
		connFactory = (TopicConnectionFactory) locator.getConnFactory(connFactoryJNDIName);
		destination = (Topic) locator.getDestination(destJNDIName);
		
		try { 

			conn=connFactory.createTopicConnection();
			pubSession = conn.createTopicSession(false, Session.AUTO_ACKNOWLEDGE);
			publisher = pubSession.createPublisher( destination ); 
			conn.start();

			JSONObject json = new JSONObject();
			json.put("channel",topicName);
			json.put("data", message);
																
			txtMessage = pubSession.createTextMessage(json.serialize());
			System.out.println("Publishing Message: " + txtMessage.getText());
			
			publisher.publish(txtMessage);			
			
		} catch (JMSException e) {
			m_log.severe(e.getMessage());
		} catch (IOException e) {
			m_log.severe(e.getMessage());
			
		} finally {
			//close connection
			try {
				if(publisher!=null){
					publisher.close();		
				}
				if(pubSession!=null){
					pubSession.close();		
				}
				if(conn!=null){
					conn.close(); 							
				}
				
			} catch (JMSException e) {
				m_log.severe(e.getMessage());
			}
		}
	}

    /**
     * Sends the text as-is to a topic that the session creates from topicName, so no destination
     * needs to be bound in JNDI.
     */
    public void publishMessageToDynamicTopic(String message, 
                                             String connFactoryJNDIName,
                                             String topicName) {
        
        TopicConnectionFactory connFactory;
        Topic destination = null; 		
        TopicConnection conn = null;
        TopicSession pubSession = null;
        TopicPublisher publisher = null;
        TextMessage txtMessage = null;

        ServiceLocator locator = new ServiceLocator();
        connFactory = (TopicConnectionFactory) locator.getConnFactory(connFactoryJNDIName);
        
        try {
            
            conn=connFactory.createTopicConnection();
            pubSession = conn.createTopicSession(false, Session.AUTO_ACKNOWLEDGE);
            destination = pubSession.createTopic("topic://"+topicName+"?topicSpace=EventTopic");
            publisher = pubSession.createPublisher( destination ); 
            conn.start();
                                                                
            txtMessage = pubSession.createTextMessage(message);
            System.out.println("Publishing Message: " + txtMessage.getText());
            
            publisher.publish(txtMessage);			
            
        } catch (JMSException e) {
            // Unlike the other two methods, errors here go to standard error rather than to the
            // logger.
            e.printStackTrace();
            
        } finally {
            //close connection
            try {
                if(publisher!=null){
                    publisher.close();		
                }
                if(pubSession!=null){
                    pubSession.close();		
                }
                if(conn!=null){
                    conn.close(); 							
                }
                
            } catch (JMSException e) {
                e.printStackTrace();
            }
        }
    }

    public String getTopicName(Map params) {
        return null;
    }
}
