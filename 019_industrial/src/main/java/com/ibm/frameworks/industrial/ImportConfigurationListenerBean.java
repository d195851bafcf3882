/*
 * Imports a configuration from each JMS message: text payloads go to the extended model updater's
 * XML import and object payloads to its object import. When the import returns a non-null string
 * and the message names a reply destination, that string is sent back to the reply queue through
 * the JMS service bean. The updater, JMS service and logger homes are looked up through JNDI on
 * first use and cached in fields, so later messages on the same bean instance reuse them.
 * Exceptions from import or reply are caught and logged, and a debug entry follows each message
 * when debug logging is enabled for this class.
 */
package com.ibm.frameworks.industrial;

import com.ibm.exception.CommandException;
import com.ibm.exception.CommandExtendException;
import com.ibm.frameworks.industrial.jms.JmsService;
import com.ibm.frameworks.industrial.jms.JmsServiceHome;
import com.ibm.frameworks.industrial.jmsservice.vo.JmsServiceIOVO;
import com.ibm.frameworks.industrial.message.helper.MessageHelper;
import com.ibm.frameworks.industrial.solmgr.SMLogger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

import javax.ejb.MessageDrivenBean;
import javax.ejb.MessageDrivenContext;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.TextMessage;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

public class ImportConfigurationListenerBean implements MessageDrivenBean, MessageListener
{
  private static final long serialVersionUID = 672634174395628350L;
  private MessageDrivenContext fMessageDrivenCtx;

  private 	Class thisClass = ImportConfigurationListenerBean.class;
  private LoggerFacadeLocalHome loggerHome = null;
  private ExtendedModelUpdaterLocalHome extendedModelHome = null;
  private JmsServiceHome serviceHome=null;

	/**
	* Gets the message driven context.
	*/
	public MessageDrivenContext getMessageDrivenContext()
	{
		return fMessageDrivenCtx;
	}
	/**
	* Sets the message driven context.
	* @param ctx the message driven context
	*/
	public void setMessageDrivenContext(MessageDrivenContext ctx)
	{
		fMessageDrivenCtx = ctx;
	}
	/**
	* ejbCreate initializes the message driven bean instance
	*/
	public void ejbCreate()
	{
	}

	/**
	* ejbRemove releases all the resources held by the bean and performs any
	* tasks before the message driven bean instance is removed
	*/
	public void ejbRemove()
	{
	}

  /**
   * The connection factory name comes from the server-side message text under the key qcfName, not
   * from a JNDI lookup.
   */
  private String getQCFName() throws CommandException
  {
    String qcfName = null;

		qcfName = MessageHelper.getFormattedMessage(
		  MessageHelper.serverSideFacade, "qcfName", null );

    return qcfName;
  }


  /*
 * Gets the ExtendedModelUpdatercFacadeHome.
 */
private ExtendedModelUpdaterLocalHome getExtendedModelFacadeHome()
	throws CommandException
{
	InitialContext initContext = null;

	// The lookup runs only while the cached home is null. A NamingException becomes a
	// CommandExtendException with code CDIIC103 naming the JNDI path, and the field stays null, so
	// the next call tries again.
	if( extendedModelHome == null )
	{
		try
		{
			initContext = new InitialContext();

			Object o = initContext.lookup( "java:comp/env/ejb/ExtendedModelUpdater" );
			extendedModelHome = (ExtendedModelUpdaterLocalHome) PortableRemoteObject.narrow(o, ExtendedModelUpdaterLocalHome.class);
		}
		catch( NamingException ne )
		{
			System.out.println("Naming exception getting DeploymentFacadeHome." + ne.toString() );
			String str =MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,
				"CDIIC103", new String[] { "java:comp/env/ejb/ExtendedModelUpdater" });
			throw new CommandExtendException(ne.getMessage(), "CDIIC103", str, ne);
		}
	}

	return extendedModelHome;
}

  private JmsServiceHome getJmsServiceHome() throws CommandException
  {
    InitialContext initContext=null;
    // This lookup catches any Exception, so a ClassCastException from narrow also surfaces as
    // CDIIC103, not only naming failures.
    if(serviceHome==null)
    {
      try
      {
        initContext = new InitialContext();

        Object obj = initContext.lookup("java:comp/env/ejb/JmsService");
        serviceHome = (JmsServiceHome)PortableRemoteObject.narrow(obj, JmsServiceHome.class);
      }
      catch(Exception ne)
      {
        System.out.println("Naming exception getting JmsServiceHome."+ne.toString());
        String str=MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,"CDIIC103", new String[]{"java:comp/env/ejb/JmsService"});
        throw new CommandExtendException(ne.getMessage(),"CDIIC103",str,ne);
      }
    }
    return serviceHome;
  }

/*
 * Gets the LoggerFacadeHome.
 */
private LoggerFacadeLocalHome getLoggerFacadeHome() throws CommandException
{
	InitialContext initContext = null;

	if( loggerHome == null )
	{
		try
		{
			initContext = new InitialContext();
			// The logger home is cast directly, without PortableRemoteObject.narrow, unlike the
			// other two lookups.
			loggerHome = (LoggerFacadeLocalHome) initContext.lookup( "java:comp/env/ejb/LoggerFacade" );
		}
		catch( NamingException ne )
		{
			System.out.println("Naming exception getting LoggerFacadeLocalHome." + ne.toString() );
			String str =MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC103",
			  new String[] { "java:comp/env/ejb/LoggerFacade" });
			throw new CommandExtendException(ne.getMessage(), "CDIIC103", str, ne);
		}
	}

	return loggerHome;
}

private void log(String aMethodName, String aDescription, Map<String, Serializable> variables)
{
	// Any exception from the lookup, the create or the log call is printed and swallowed, so a
	// logger fault does not abort the caller.
	try
	{
		LoggerFacadeLocalHome home = getLoggerFacadeHome();
		LoggerFacadeLocal lf =  home.create();
		lf.logDebug(thisClass, "n/a", aMethodName, aDescription, null,variables);
	}
	catch(Exception e1)
	{
		System.out.println("Failed to log: " + aDescription + " Method:" + aMethodName);
	}
}

private void logError(String aMethodName, String aDescription, Throwable aThrowable, Map<String, Serializable> variables)
{
	try
	{
		LoggerFacadeLocalHome home = getLoggerFacadeHome();
		LoggerFacadeLocal lf =  home.create();
		lf.logError(thisClass, "n/a", aMethodName, aDescription, aThrowable,variables);
	}
	catch(Exception e1)
	{
		System.out.println("Failed to log: " + aDescription + " Method:" + aMethodName + " Threw:" + aThrowable.toString());
	}
}

  public void onMessage(Message msg)
  {
    String str = null;
    String methodName = "onMessage(javax.jms.Message msg)";
    try
    {
      if(msg != null)
      {
        /*
        XML is imported from a text message, a configuration object from an object message.
         */
        ExtendedModelUpdaterLocalHome home = getExtendedModelFacadeHome();
        ExtendedModelUpdaterLocal lf =  home.create();

        if(msg instanceof TextMessage) {
          TextMessage tmsg = (TextMessage)msg;
          str = tmsg.getText();

          str = lf.importXMLConfirguration(str);

        }
        else if(msg instanceof ObjectMessage) {
          Object obj = ((ObjectMessage)msg).getObject();
        str = lf.importObjectConfirguration(obj);

        }

        // The string stays null for any other message type or when the import returns null, and
        // then no reply is sent.
        if(str!=null)
        {
          if (msg.getJMSReplyTo()!=null)
          {
            // The reply destination is cast to Queue, so a Topic reply destination throws
            // ClassCastException, which the catch below logs.
            String qName= ((Queue)(msg.getJMSReplyTo())).getQueueName();
            // The same queue name fills both the request and reply parameters, so the result goes
            // to the queue named in JMSReplyTo.
            sendJMSEAMRequest( str, qName, qName,  getQCFName());
          }
        }
      }
    }
    catch(Exception e1)
    {
      System.out.println("onMessage exception" +
      e1.getLocalizedMessage());
      System.out.println(e1.toString());
      e1.printStackTrace(System.out);
      // The string is reused for the CDIIC102 error text; by this point the reply has either been
      // sent or failed.
      str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC102", null);
      logError(methodName, str, e1, null);
    }

    // This runs after both success and failure, and also when the message is null.
    if(SMLogger.isDebugEnabled(thisClass))
    {
      str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC101", null);
      log(methodName, str, null);
    }
  }

  /**
   * The payload goes out as a bytes datagram carrying two properties, priority 4 and responseType
   * ImportConfiguration. Any failure is rewrapped as a CommandException carrying only the
   * localized message, so the original exception is not attached.
   */
  private void sendJMSEAMRequest(String data,String requestQueueJndiName,String replyQueueJndiName,String qcfName) throws CommandException
  {
    ArrayList<JmsServiceIOVO> list = new ArrayList<JmsServiceIOVO>();
    JmsServiceHome jmsHome;
    JmsService jmsService;

    try
    {
      jmsHome=getJmsServiceHome();
      jmsService = jmsHome.create();
      addJMSPropertyToList( "jmspriority", "4", list );
      addJMSPropertyToList("responseType","ImportConfiguration",list);
      jmsService.p2pBytesDatagram( qcfName,replyQueueJndiName,requestQueueJndiName,data, list );
    }
    catch (Exception e1)
    {
      throw new CommandException(e1.getLocalizedMessage());
    }
  }




  /**
   * Adds one name/value property to the list; the list keeps the order in which properties are
   * added.
   */
  private void addJMSPropertyToList( String name, String value, ArrayList<JmsServiceIOVO> list )
  {
    JmsServiceIOVO iovo = new JmsServiceIOVO();
    iovo.setName( name );
    iovo.setValue( value );
    list.add( iovo );
  }

}
