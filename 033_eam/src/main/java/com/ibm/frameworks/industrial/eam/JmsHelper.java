/*
 * Sends string payloads as JMS object messages to a queue over one shared connection and session.
 * getDefault hands out a single process-wide instance. On first use, sendObjectMessage calls
 * getSession, which looks up the connection factory in JNDI, opens a queue connection, creates a
 * non-transacted auto-acknowledge session and starts the connection. Later sends reuse that holder
 * until closeConnection or a failed send drops it. The send and close methods are synchronized on
 * the instance, so they never interleave.
 */
package com.ibm.frameworks.industrial.eam;

import com.ibm.frameworks.industrial.eam.vo.JmsConnectionVO;

import javax.jms.JMSException;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSender;
import javax.jms.Session;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

public class JmsHelper {

	/**
	 * Copyright notice.
	 */
	private final static String copyWriteStmt = "/** \n"
		+ "\t * (C)Copyright Example Corp. 2004, 2003 \n"
		+ "\t * ALL RIGHTS RESERVED \n"
		+ "\t */";
	
    /**
     * Cached connection and session shared by every send; null means the next getSession opens a
     * new connection.
     */
    private JmsConnectionVO vo = null;
    private String providerURL = null;
    private static JmsHelper idefault = null;
    private boolean isTestMode = true;

    /**
     * Lazy singleton, synchronized so that only one instance is ever built.
     */
    public static synchronized JmsHelper getDefault() {
        if (idefault==null)
            idefault = new JmsHelper();
        return idefault;
    }

    /**
     * Protected so a subclass can supply another naming context; each lookup calls this again
     * instead of keeping a context.
     */
    protected InitialContext getInitialContext() throws NamingException
    {
        return new InitialContext();
    }

    
    /**
     * A naming failure is printed and then rethrown to the caller.
     */
    private QueueConnectionFactory getQueueFactory(String factoryName) throws NamingException 
    {	
        QueueConnectionFactory fac = null;
        Object o = null;
        try 
        {
            o = getInitialContext().lookup(factoryName);   
            fac = (QueueConnectionFactory)PortableRemoteObject.narrow(o, QueueConnectionFactory.class);
        } 
        catch (NamingException e1) 
        {
            System.out.println("Naming exception getting QueueConnectionFactory." + e1.toString());
            throw e1;
        }
        return fac;
    }

    private Queue getQueue(String queueName) throws NamingException 
    {
        Queue queue = null;
        Object o = null;
        try 
        {
            o = getInitialContext().lookup(queueName);   
            queue = (Queue)PortableRemoteObject.narrow(o, Queue.class);
        } 
        catch (NamingException e1) 
        {
            System.out.println("Naming exception getting Queue." + e1.toString());
            throw e1;
        }
        return queue;
    }

    /**
     * The holder is built only when none is cached, so the factory name passed on later calls is
     * ignored until the holder is cleared.
     */
    private JmsConnectionVO getSession(String factoryName) throws NamingException, JMSException
    {
        if (vo==null)
        {
            vo = new JmsConnectionVO();
            try
            {
                vo.setCon(getQueueFactory(factoryName).createQueueConnection());
                vo.setSession((vo.getCon()).createQueueSession (false, Session.AUTO_ACKNOWLEDGE));
                (vo.getCon()).start();                            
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
     * Returns the queue object's toString for a JNDI name, or the empty string when the lookup or
     * narrowing fails.
     */
    public String getQueueNameAsString(String queueDestination)
    {
        String rslt = "";
        try
        {
            rslt = getQueue(queueDestination).toString();
        }
        catch (Exception e)
        {
            System.out.println("Error in getQueueNameAsString(String queueDestination)==>" + e.toString());
            e.printStackTrace(System.out);
        }

        return rslt;
    }

    /**
     * @param queueDestination JNDI name for the destination (e.g. jms/SolMgrQueue)
     * @param sendStr JMS Content
     */
    public synchronized String sendObjectMessage(String factoryName, String queueDestination, String sendStr, String msgID)
    {
    	String str = null;
    	
    	try
        {
            // A failure here, including while opening the connection, lands in the catch below,
            // which closes the connection so the next call reconnects, and then null is returned.
            JmsConnectionVO vo = getSession(factoryName);
            // The destination comes from the session by name, not from a JNDI lookup, and each
            // call makes and closes its own sender.
            QueueSender sender = vo.getSession().createSender(vo.getSession().createQueue(queueDestination));
            ObjectMessage om = vo.getSession().createObjectMessage(sendStr);
            // msgID is carried as the correlation ID, while the returned value is the message ID
            // the provider assigns on send.
            om.setJMSCorrelationID(msgID);
            sender.send(om);
            str = om.getJMSMessageID();
            sender.close();
            System.out.println("Created Messageid is: " + str);
            
        }
    	catch (Exception e)
        {
    		this.closeConnection();
    		System.out.println(e.toString());
    		e.printStackTrace(System.out);
            str = null;
        }
        return str;
    }

    /**
     * Clearing vo after the close makes getSession open a new connection and session next time.
     */
    public synchronized void closeConnection()
    {
    	try
    	{
	        if(null!=vo){
	        	if(null!=vo.getCon())
	        		vo.getCon().close();
	        	vo = null;	
	        }
        }
    	catch (JMSException e)
        {
    		System.out.println(e.toString());
    		e.printStackTrace(System.out);
        }
    }
    

	public String getProviderURL() {
		return providerURL;
	}
	public void setProviderURL(String url) {
		providerURL = url;
	}

}
