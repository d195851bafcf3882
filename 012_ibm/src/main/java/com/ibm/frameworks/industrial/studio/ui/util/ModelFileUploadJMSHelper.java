/*
 * Sends a file's bytes as a JMS BytesMessage to a fixed request queue and waits up to two minutes
 * for an ObjectMessage reply on a fixed reply queue, matched to the request by correlation ID.
 * startProcess reads the file and hands the bytes to makeJMSByteMessageCall. That method gets its
 * session from getOutSession, which lazily opens a connection using a factory that
 * getConnectionFactory configures from settings inherited from JMSBaseHelper. The connection and
 * session are shared instance fields. Every call closes and clears them in closeAll, so the next
 * call opens fresh ones, and a lock on the instance keeps calls from overlapping.
 */
package com.ibm.frameworks.industrial.studio.ui.util;

import com.ibm.frameworks.industrial.base.util.JMSBaseHelper;
import com.ibm.websphere.sib.api.jms.JmsFactoryFactory;
import com.ibm.websphere.sib.api.jms.JmsQueueConnectionFactory;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jms.BytesMessage;
import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueReceiver;
import javax.jms.QueueSender;
import javax.jms.QueueSession;

/**
 * 
 * ModelFileUploadJMSHelper class
 *
 * This class performs JMS client functions.
 * It places a bytes message with the file contents on the output queue and waits for the
 * reply on the input queue.
 * 
 */
public class ModelFileUploadJMSHelper extends JMSBaseHelper implements MessageListener, ExceptionListener {
	public final static String COPYRIGHT = "\n\n"
		+ "Licensed Materials - Property of Example Corp\n\n"
		+ "Example Corp Integrated Information Core PID 5724-Y59IB\n\n"
		+ "(C) Copyright Example Corp. 2012, All Rights Reserved\n\n"
		+ "US Government Users Restricted Rights - Use, duplication or\n"
		+ "disclosure restricted by GSA ADP Schedule Contract with\n"
		+ "Example Corp.\n\n";
	
	
	/**
	 * The logger is bound to the named resource bundle, so message keys passed to it are looked up
	 * there.
	 */
	private static final Logger logger = Logger.getLogger(ModelFileUploadJMSHelper.class.getCanonicalName(),
			"com.ibm.frameworks.industrial.studio.log_IndFrwksVizServices");
	 
    /** The single instance of this object. */
    private static ModelFileUploadJMSHelper idefault = null;
    
    
    /**
     * session used to send to the output queue and receive the reply
     */
    private QueueSession sessionOut = null;
    /**
     * conOut owns sessionOut. Both are null whenever nothing is open, and getOutSession relies on
     * that to decide when to reconnect.
     */
    private QueueConnection conOut = null;
    /**
     * inputQueue is where replies arrive: it is set as JMSReplyTo and read from. outputQueue is
     * where requests are sent. Both are static, so changing them affects every instance.
     */
    protected static String inputQueue = "PNIDOUT";
    protected static String outputQueue = "com/ibm/iss/iic/model/management";
    
    /**
     * 
     * Protected constructor; use getDefault().
     */
    protected ModelFileUploadJMSHelper()
    {}

    /**
     * 
     * @return the single instance of this helper
     */
    public static synchronized ModelFileUploadJMSHelper getDefault()
    {
        // The instance is created lazily under the class lock, so concurrent first callers still
        // share one instance.
        if (idefault == null)
        {
            idefault = new ModelFileUploadJMSHelper(); 
            logger.log(Level.INFO, "CDIST0696I");
			logger.log(Level.INFO, "CDIST0697I", System.getProperty("java.vendor"));
			                                            
			logger.log(Level.INFO, "CDIST0698I", System.getProperty("java.version"));
			logger.log(Level.INFO, "CDIST0696I");
        }        
        return idefault;
    }
    
    /**
     * 
     * @param inputFile
     */
    public Object startProcess(File inputFile)
    {
   	 // The result is the reply object, an empty string when no reply object came back, or the
   	 // caught exception itself. Callers must check its type.
   	 Object ret = null;
   	 
   	 try
   	 {
   		 //format the properties for the message
   		 HashMap<String,String> hm = new HashMap<String,String>();
   		 hm.put("PROCESSMESSAGETYPE","NEWPROCESSMESSAGE");
   		 
	   	 //copy the file data into a byte array
			FileInputStream fis = new FileInputStream(inputFile); 
			// The buffer is sized from available() and filled by a single read.
			int cnt = fis.available();
			byte[] data = new byte[cnt];
			fis.read(data);
			fis.close();
				
	   	 // A null result, from a timeout or a reply holding null, becomes "" so that a
	   	 // non-exception result is never null.
	   	 ret = makeJMSByteMessageCall(hm,data);
	   	 if(ret == null)
	   		 ret = "";
   	 }
   	 catch(Exception e)
   	 {
   		// Exceptions, for example a missing file, are returned as the result rather than thrown.
   		ret = e; 
   	 }
   	 return ret; 
    }
    
    /**
     * make BytesMessage Call
     * @param hm message string properties
     * @param data message body
     */
    public Object makeJMSByteMessageCall(HashMap<String, String> hm, byte[] data)
    {
       String str = null;
       Object returnObj = null;
       
       
       // The lock is needed because sessionOut and conOut are shared and closed in the finally
       // block. Without it, one call could close the session another call is still receiving on.
       synchronized(this)
       {
           try
           {   // Create a message
               // The first getOutSession call opens the connection; the later calls in this same
               // invocation reuse it.
               QueueSender sender = getOutSession().createSender(getQueueOut());

               BytesMessage bmsg  = getOutSession().createBytesMessage();

               // Each map entry becomes a string property of the message; entries whose value is
               // null are skipped.
               Iterator<String> iter = hm.keySet().iterator();
               while(iter.hasNext())
               {
                   str = iter.next().toString();
                   Object obj = hm.get(str);
                   if(obj != null)
                	   bmsg.setStringProperty(str, obj.toString());
               }
               // A null or empty array sends a message that carries only properties.
               if(data!=null && data.length>0)
            	   bmsg.writeBytes(data);
               
               bmsg.setJMSReplyTo(getQueueIn());
               sender.send(bmsg);
               // The message ID is assigned by send, so it can only be read afterwards.
               String corrlid = bmsg.getJMSMessageID();
				logger.log(Level.INFO, "CDIST0871I",  corrlid);
				
               // The selector matches only a reply whose correlation ID equals the sent message's
               // ID. For an ID of "ID:x1", the selector is JMSCorrelationID = 'ID:x1'.
               QueueReceiver receiver = getOutSession().createReceiver(getQueueIn(),"JMSCorrelationID = '"+corrlid+"' "); 
               // receive returns null after 120000 ms (two minutes). A reply of another message
               // type fails this cast, and that exception is returned by the catch below.
               ObjectMessage omsg = (ObjectMessage) receiver.receive(120000); //wait for two minutes
               if(omsg != null)
               {
                   returnObj = omsg.getObject();
               }
           }
           catch (Exception e)
           {
               logger.log(Level.SEVERE, "JMSBaseHelper-->makeByteMapCall error: "+e.toString());
               e.printStackTrace();
               returnObj = e;
           }
           finally
           {
               //Close everything
               closeAll();
           }
       }
       return returnObj;
    }
    
	/**
	 * Get a queue session
	 * @return
	 * @throws JMSException
	 */
    protected QueueSession getOutSession() throws JMSException
    {
        if(sessionOut == null)
        {     
            // A non-null sessionOut means the connection is already open and started, so it is
            // reused.
            conOut = getConnectionFactory().createQueueConnection();
            sessionOut = conOut.createQueueSession(false,QueueSession.AUTO_ACKNOWLEDGE);
            // The connection must be started before the receiver created later can get messages.
            conOut.start();
        }
        return sessionOut;
    }
	 
	/**
	 * 
	 * Creates a queue connection factory for the configured SIBus.
	 * 
	 * @return QueueConnectionFactory
	 * @exception (JMSException)
	 *  
	 */
    protected QueueConnectionFactory getConnectionFactory() throws JMSException 
    {
        //Using JMS to interface with the SIB
        JmsQueueConnectionFactory jmsCF = JmsFactoryFactory.getInstance().createQueueConnectionFactory();
        
        // A new factory is built on each connect, using the bus name from the base helper.
        jmsCF.setBusName(getSibBusName());
        
        // Credentials are set only when both the user name and the password pass isValidString.
        if ( isValidString(getUserName()) && isValidString(getPassword()))
        {
            jmsCF.setUserName(getUserName());
            jmsCF.setPassword(getPassword());
        }
        
        // Explicit provider endpoints win; otherwise the endpoint is the host name with port 7276.
        if(getSibProviderEndpoints()!= null)
        {
        	jmsCF.setProviderEndpoints(getSibProviderEndpoints());
        } else
        	jmsCF.setProviderEndpoints( getHostName() + ":7276" );
        return jmsCF;
    }
    
	/**
	 * 
	 * getQueueIn method comment.
	 * 
	 * @return QueueIn
	 * @exception (JMSException)
	 *            
	 */
    protected Queue getQueueIn() throws JMSException {
        // The queue object is created directly by name, with no lookup.
        return JmsFactoryFactory.getInstance().createQueue(inputQueue);
    }

    /**
     * 
     * getQueueOut method comment.
     * 
     * @return QueueOut
     * @exception (JMSException)
     *            
     */
  protected Queue getQueueOut() throws JMSException {
      return JmsFactoryFactory.getInstance().createQueue(outputQueue);
  }

	/**
	 * Close the session and the connection
	 *      
	 */                        
   @Override
   public void closeAll()
   {
       // The session is closed before its connection, each in its own try, so a failed session
       // close still lets the connection close.
       try
       {
           if (sessionOut != null)
           {
               sessionOut.close();
           }
           
       } catch (JMSException e)
       {            
           logger.log(Level.WARNING, "Errors when closing the JMS session");
           e.printStackTrace(System.out);
       }
       
       try
       {
           if (conOut != null)
           {
        	   conOut.close();
           }
           
       } catch (JMSException e)
       {            
           logger.log(Level.WARNING, "Errors when closing the JMS connection");
           e.printStackTrace(System.out);
       }
       // The fields are cleared even if a close failed, so getOutSession always reopens on the
       // next call.
       conOut = null;
       sessionOut = null;
   }
   
}
