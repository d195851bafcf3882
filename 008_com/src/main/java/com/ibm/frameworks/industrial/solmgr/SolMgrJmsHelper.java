/*
 * Sends event-history records to a JMS queue as map messages and reads replies back by selector,
 * through a WebSphere JNDI context whose provider URL comes from the static eventServer.
 * getSession lazily opens one connection and session into the instance field vo. sendMapMessage
 * and p2pMapMessageReceive each call it, do their work, then call closeConnection, which closes
 * the connection and clears vo so the next call opens a fresh one. These methods and
 * closeConnection are synchronized on the instance, so their use of vo does not interleave.
 * setEventServer is meant to run before the first lookup, since every context creation reads the
 * URL.
 */
package com.ibm.frameworks.industrial.solmgr;

import com.ibm.frameworks.industrial.solmgr.histlog.vo.EventHistoryVO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Queue;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueReceiver;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

public class SolMgrJmsHelper {
	
	/**
	 * Lazily created shared instance returned by getDefault; the constructor is public, so other
	 * instances with their own vo can also exist.
	 */
	private static SolMgrJmsHelper idefault = null;	
	/**
	 * Holds the connection and session for the current call; null means none is open, and only
	 * then does getSession open one.
	 */
	private SolMgrJmsConnectionVO vo = null;
 /**
  * Chooses the reply selector in p2pMapMessageReceive: true matches on JMSMessageID, false on
  * JMSCorrelationID.
  */
 private boolean isTestMode = true;

			/**
			 * Static, so a value set through any instance becomes the JNDI provider URL for all of
			 * them.
			 */
			private static String eventServer = null;
			
	public SolMgrJmsHelper() {
		super();
	}

 public static SolMgrJmsHelper getDefault() {

     if (idefault == null) {
         idefault = new SolMgrJmsHelper();
     }

     return idefault;
 }
 
 /**
  * Turns null into "" so processversion is always set as a string; "1.0" passes through unchanged.
  */
 private String returnValue(String value) {
		if ( value==null )
		{
			value="";	
		}
		return value;		
	}

	 /**
	  * Builds a new context on each call, so a changed eventServer takes effect at the next
	  * lookup.
	  */
	 protected InitialContext getInitialContext() throws NamingException
	  {

	      InitialContext initContext = null;

	      // Set up the namespace environment
	      Hashtable jndiHash = new Hashtable();

	      jndiHash.put("java.naming.factory.initial", "com.ibm.websphere.naming.WsnInitialContextFactory");
	      jndiHash.put("java.naming.provider.url", eventServer);
	      
	      try {
	          initContext = new InitialContext(jndiHash);
	      }
	      catch (Exception e) {
	          e.printStackTrace();
	      }
	      return initContext;

	   }
	  
	 private QueueConnectionFactory getQueueFactory(String factoryName) throws NamingException
	  {
	      QueueConnectionFactory fac = null;

	      try {
	          Object o = getInitialContext().lookup(factoryName);
	          // narrow casts the looked-up object to the interface type, the portable form for
	          // objects obtained through a remote JNDI lookup.
	          fac = (QueueConnectionFactory) PortableRemoteObject.narrow(o, QueueConnectionFactory.class);
	      }
	      catch (NamingException e) {
	          System.out.println("Naming exception getting QueueConnectionFactory." + e.toString());
	          throw e;
	      }
	      return fac;
	  }

	  private Queue getQueue(String queueName) throws NamingException
	  {
	      Queue queue = null;

	      try {
	          Object o = getInitialContext().lookup(queueName);
	          queue = (Queue) PortableRemoteObject.narrow(o, Queue.class);
	      }
	      catch (NamingException e) {
	          System.out.println("Naming exception getting Queue." + e.toString());
	          throw e;
	      }
	      return queue;
	  }

	  /**
	   * Reuses vo if it is already open; otherwise it creates the connection, then a
	   * non-transacted auto-acknowledge session, then starts the connection so receivers created
	   * on it can get messages.
	   */
	  private SolMgrJmsConnectionVO getSession(String factoryName) throws NamingException, JMSException
	  {
	      if (vo == null) {
	          vo = new SolMgrJmsConnectionVO();

              try
			{	
	            vo.setCon(getQueueFactory(factoryName).createQueueConnection());
                  System.out.println("Got queue connection");
				  vo.setSession(vo.getCon().createQueueSession(false, QueueSession.AUTO_ACKNOWLEDGE));
	              System.out.println("Got session");
		            vo.getCon().start();
			}
			catch (JMSException e)
			{

			 System.out.println(e.toString());
			 e.printStackTrace(System.out);

			 throw e;
			}


	      }

	      return vo;
	  }

	  /**
	   * Returns the JMS message id assigned on send, or null if any step throws; either way the
	   * connection is closed before returning. The returned id is what p2pMapMessageReceive takes
	   * to find the reply.
	   */
	  public synchronized String sendMapMessage(String factoryName, String queueName, String replyToQueueName, EventHistoryVO eventDataVO)
	  {
	      MapMessage message = null;
	      QueueSender sender = null;
	      String str = null;
	      String nme = null;

	      try
	      {

	              SolMgrJmsConnectionVO vo = getSession(factoryName);
                  sender = vo.getSession().createSender(getQueue(queueName));  
                  message = vo.getSession().createMapMessage(); 

	              // A null, empty or whitespace-only reply queue name leaves JMSReplyTo unset.
	              if ( replyToQueueName !=null && replyToQueueName.trim().length()>0 ) 
	              {	                           
	                             message.setJMSReplyTo(getQueue(replyToQueueName));
	              } 
	              
	           //Standard fields added for mediations
	           message.setStringProperty("processPointName", eventDataVO.getEventsource());
	           // Properties can be read by selectors and mediations, while map entries form the
	           // body; TrackingNum and SeqNum appear in both with different fixed values, "9990"
	           // and 888 as properties, "RESTART" and 999 in the map.
	           message.setStringProperty("TrackingNum", "9990");
	           message.setIntProperty("SeqNum", 888);               
	           message.setStringProperty("mediate", "no");
	           
                  message.setString("PPName", eventDataVO.getEventsource());
                  message.setString("TrackingNum", "RESTART");
                  message.setInt("SeqNum", 999);

	           //Mandatory fields
                  message.setString("eventSource",eventDataVO.getEventsource());
                  message.setString("eventName",eventDataVO.getEventname());

                  message.setString("actorid",eventDataVO.getActorid());
                  message.setString("actortype",eventDataVO.getActortype());

                  message.setString("eventdata",eventDataVO.getEventdata());
	          
                  message.setString("eventid", eventDataVO.getEventid());
                  message.setString("eventstate", eventDataVO.getEventstate());
                  // eventTime carries milliseconds since the epoch; a null timestamp or
                  // startactionseqno throws here, and the catch turns that into a null return.
                  message.setLong("eventTime", eventDataVO.getEventtimestamp().getTime());
                  
                  message.setString("eventtype", eventDataVO.getEventtype());            
                  message.setString("logtype", eventDataVO.getLogtype());
                  message.setString("processname", eventDataVO.getProcessname());
                  message.setString("processversion", returnValue(eventDataVO.getProcessversion())); 
                  message.setString("referenceid", eventDataVO.getReferenceid());
                  message.setString("startactionseqno", eventDataVO.getStartactionseqno().toString());            
	         
	          //now set details
	          Map m = eventDataVO.getVariables();	          
	          // Each variable becomes a map entry under its own key with the value's toString, so
	          // keys must be strings and values non-null; a key equal to a fixed field name such
	          // as eventid replaces that entry.
	          Iterator i = m.keySet().iterator();
	          while(i.hasNext())
	          {
	              String key = (String)i.next();
	              	              message.setString(key, m.get(key).toString());
	          }

	          // The same event fields are copied into message properties so receivers can filter
	          // on them with selectors.
	          message.setStringProperty("eventSource",eventDataVO.getEventsource());
	          message.setStringProperty("eventName",eventDataVO.getEventname());

	          message.setStringProperty("actorid",eventDataVO.getActorid());
	          message.setStringProperty("actortype",eventDataVO.getActortype());

	          message.setStringProperty("eventdata",eventDataVO.getEventdata());
	          
	          message.setStringProperty("eventid", eventDataVO.getEventid());
	          message.setStringProperty("eventstate", eventDataVO.getEventstate());
	          message.setLongProperty("eventTime", eventDataVO.getEventtimestamp().getTime());
	          
	          message.setStringProperty("eventtype", eventDataVO.getEventtype());            
	          message.setStringProperty("logtype", eventDataVO.getLogtype());
	          message.setStringProperty("processname", eventDataVO.getProcessname());
	          message.setStringProperty("processversion", returnValue(eventDataVO.getProcessversion())); 
	          message.setStringProperty("referenceid", eventDataVO.getReferenceid());
	          message.setStringProperty("startactionseqno", eventDataVO.getStartactionseqno().toString());            
	         
	          //now set details
	          while(i.hasNext())
	          {
	              String key = (String)i.next();
	              	              message.setString(key, m.get(key).toString());
	          }
	          
	          // The provider assigns JMSMessageID during send, so the id is read only after this
	          // call.
	          sender.send(message);
	          str = message.getJMSMessageID();
	          System.out.println("Created Messageid is: " + str);
             closeConnection();              
             }
	      catch(Exception e)
	      {
	      	 closeConnection();              
		      System.out.println(e.toString());
		      e.printStackTrace(System.out);
  	         str = null;
	      }

	      return str;
	  }
	  
	  /**
	   * Waits up to timeToWait milliseconds for one map message matching msgid and returns one
	   * SendEventResults per map entry, holding the name and the value's toString. On timeout or
	   * error the list comes back empty; under JMS a timeout of 0 waits without limit.
	   */
	  public synchronized Collection p2pMapMessageReceive(String factoryName, String queueNameIn, String msgid, long timeToWait) {
	      QueueReceiver receiver = null;
	      MapMessage message = null;
	      String searchArg = null;
	      ArrayList value = new ArrayList();

	      try {
              SolMgrJmsConnectionVO vo = getSession(factoryName);
              // For msgid "ID:42" the selector is JMSMessageID = 'ID:42' .
              searchArg = "JMSMessageID = '" + msgid + "' "; 
              if ( !isTestMode ) { searchArg = "JMSCorrelationID = '" + msgid + "' "; };
              receiver = vo.getSession().createReceiver(getQueue(queueNameIn), searchArg);
			  message = (javax.jms.MapMessage)receiver.receive(timeToWait);
              if (message != null) {

                  SendEventResults rslt = null;
                  // One result is added per map name, so a message with an empty map also yields
                  // an empty list.
                  Enumeration<String> enumern = message.getMapNames();
                  while (enumern.hasMoreElements()) {
                      rslt = new SendEventResults();
                      rslt.setName(enumern.nextElement());
                      rslt.setValue(message.getObject(rslt.getName()).toString());
                      value.add(rslt);
                  }

             }
	         closeConnection();              
	      }
	      catch(Exception e)
	      {	
            closeConnection();              
            System.out.println("Message read exception" + e.getLocalizedMessage());
		      	 System.out.println(e.toString());
			      e.printStackTrace(System.out);

	      } 
	      return value;      
	  }
	  
	  /**
	   * Closing the connection also closes the session, senders and receivers made from it; when
	   * nothing is open this only clears vo.
	   */
	  public synchronized void closeConnection() {
	      try
	      {
	       if ( !(vo == null) && !(vo.getCon() == null)) vo.getCon().close();
	      }
	      catch (JMSException e)
	      {
	          System.out.println(e.toString());
	          e.printStackTrace(System.out);

	      }
	      finally
	      {
	          // a closed connection cannot be reused; the next call opens a new one
	          vo = null;
	      }
	  }

	/**
	 * Stores the URL in the static field that getInitialContext reads.
	 */
	public void setEventServer(String eventSrvr) {
		eventServer = eventSrvr;

	}

}
