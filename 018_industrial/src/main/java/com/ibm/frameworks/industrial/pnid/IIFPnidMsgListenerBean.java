/*
 * Receives JMS messages and routes each one by its string property typeRequest. Bytes messages go
 * to a new facade from the cached IIFPnidFacadeLocalHome, which runs one Pandid operation (create,
 * copy, get, save, list, archieve, unarchieve, release, delete or viewPublished) and then sends a
 * reply through sendJMSResults, using the configured queue and connection factory names. Object
 * messages go to an RSM service facade for subtree, parent or unknown node data, and this class
 * sends no reply for them. Each home is looked up in JNDI on first use and kept in a field. Any
 * exception is caught in onMessage and logged through the logger facade, together with the
 * message's properties.
 */
package com.ibm.frameworks.industrial.pnid;

import com.ibm.exception.CommandException;
import com.ibm.exception.CommandExtendException;
import com.ibm.frameworks.industrial.message.helper.MessageHelper;
import com.ibm.frameworks.industrial.rsm.RSMServiceFacadeLocal;
import com.ibm.frameworks.industrial.rsm.RSMServiceFacadeLocalHome;
import com.ibm.frameworks.industrial.solmgr.SMLogger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.ejb.MessageDrivenBean;
import javax.ejb.MessageDrivenContext;
import javax.jms.BytesMessage;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * The only state kept across messages is the container context and the three cached homes.
 */
public class IIFPnidMsgListenerBean implements  MessageDrivenBean, MessageListener 
{
	private static final long serialVersionUID = -248036519334754144L;
  
  private javax.ejb.MessageDrivenContext fMessageDrivenCtx = null;
  /**
   * Used both as the logger category and for the debug-enabled check.
   */
  private Class thisClass = IIFPnidMsgListenerBean.class;
	/**
	 * Stays null until getPnidFacadeHome first succeeds.
	 */
	private IIFPnidFacadeLocalHome pnidHome = null;
	private LoggerFacadeLocalHome loggerHome = null;
  private RSMServiceFacadeLocalHome rsmHome = null;

  public javax.ejb.MessageDrivenContext getMessageDrivenContext() 
  {
  	
      return fMessageDrivenCtx;
  }
  
	public void setMessageDrivenContext(MessageDrivenContext mdc)
	{
		this.fMessageDrivenCtx = mdc;
	}

  public void ejbCreate() 
  {
    
  }
  
  /*
   * Name of the JMS Queue Connection Factory to be used
   */
  private String getQCFName()
    throws CommandException
  {
    String qcfName = null;
    
    // Falls back to jms/IIFQCF when the message lookup yields null.
    qcfName = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,"qcfName", null);
    if(qcfName == null) qcfName = "jms/IIFQCF";
    return(qcfName);
  }

  /*
   * Name of the queue for incoming request messages
   */
  private String getQInName()
    throws CommandException
  {
    String qInName = null;
    // Unlike getQCFName there is no default here, so whatever the lookup yields, including null,
    // is passed to sendJMSResults.
    qInName = MessageHelper.getFormattedMessage(MessageHelper.solStudio,"pnidQIn", null);
    return(qInName);
  }

  /*
   * Name of the Queue we are sending external response messages to
   */
  private String getQOutName()
    throws CommandException
  {
    String qOutName = null;
    qOutName = MessageHelper.getFormattedMessage(MessageHelper.solStudio,"pnidQOut", null);
    return(qOutName);
  }

  /*
   * Returns the reference to the PnidFacade Bean to invoke it's methods
   */
  private IIFPnidFacadeLocalHome getPnidFacadeHome()
   	throws CommandException
  {
    InitialContext initContext = null;
    // The lookup happens once. If it throws, the field stays null and the next call tries again.
    if (pnidHome == null){
      try {
        initContext = new InitialContext();
        pnidHome = (IIFPnidFacadeLocalHome)initContext.lookup("java:comp/env/ejb/IIFPnidFacade");
      } 
      catch (NamingException ne) {
        System.out.println("Naming exception getting IIFPnidFacadeLocalHome." + ne.toString());
			  // Wraps the naming failure with code CDIIC103, using the JNDI name as the message
			  // insert, so callers see a CommandException.
			  String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,"CDIIC103", new String[]{"java:comp/env/ejb/IIFPnidFacade"});
		    throw new CommandExtendException(ne.getMessage(), "CDIIC103", message, ne);
      }
    }
	 	return (pnidHome);
  }

  /*
   * Returns the reference to the RSM Service Facade Bean to invoke it's methods
   */
  private RSMServiceFacadeLocalHome getRSMFacadeHome()
   	throws CommandException
  {
    InitialContext initContext = null;
    // The same lazy, retry-on-failure caching as getPnidFacadeHome, but for the RSM home.
    if (rsmHome == null){
      try {
        initContext = new InitialContext();
        rsmHome = (RSMServiceFacadeLocalHome)initContext.lookup("java:comp/env/ejb/RSMServiceFacade");
      } 
      catch (NamingException ne) {
        System.out.println("Naming exception getting RSMServiceFacadeLocalHome." + ne.toString());
			  String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,"CDIIC103", new String[]{"java:comp/env/ejb/RSMServiceFacade"});
		    throw new CommandExtendException(ne.getMessage(), "CDIIC103", message, ne);
      }
    }
	 	return (rsmHome);
  }

  public void onMessage(Message msg)
  {

  	BytesMessage bmsg = null;
    final String methodName = "IIFPnidMsgListenerBean==>onMessage(javax.jms.Message msg)";
    IIFPnidFacadeLocalHome home = null;
    // This local shadows the rsmHome field. The caching itself happens inside getRSMFacadeHome.
    RSMServiceFacadeLocalHome rsmHome = null;

    /*
     * Dispatch the incoming message by its request type
     */
    try
    {
      // A null message or any other message type, for example a TextMessage, skips both branches
      // and gets only the closing debug log.
      if((msg != null) && (msg instanceof BytesMessage))
      {
        bmsg = (BytesMessage)msg;

        home = getPnidFacadeHome();

        // A new facade instance is created for every message.
        IIFPnidFacadeLocal facade = home.create();
        
        // If the property is missing, this is null, and the equalsIgnoreCase call below throws.
        // The outer catch then logs it.
        String typeRequest = bmsg.getStringProperty("typeRequest");
        
        if(SMLogger.isDebugEnabled(thisClass))
        { 
					// Records the request type and every message property for the debug entry.
					HashMap<String, Serializable> variables = new HashMap<String, Serializable>();
					variables.put("RequestType:", typeRequest);
					@SuppressWarnings("unchecked")
          Enumeration<String> propertyNames = bmsg.getPropertyNames();
					while(propertyNames.hasMoreElements()){
						// Keys get a trailing colon: a property forEdit is stored as "forEdit:".
						String propertyName = propertyNames.nextElement().toString();
						variables.put(propertyName+":", bmsg.getStringProperty(propertyName));
					}		
          
          String description = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,
            "CDIIC100", null);

          log(methodName, description, variables);
        }
        
        // Matching ignores case, so "CREATE" also selects this branch. A type that matches no
        // branch sends no reply.
        if(typeRequest.equalsIgnoreCase("create"))
 				{
          String result = facade.createPandid(bmsg);

  	      /*
  	       * Send back result to client of the EJB
  	       */
          facade.sendJMSResults(result, 
                                this.getQOutName(),
                                this.getQInName(),
                                bmsg.getJMSMessageID(),
                                this.getQCFName());
  	    }
        else
        if(typeRequest.equalsIgnoreCase("copy"))
        {
          String result = facade.copyPandid(bmsg);
          facade.sendJMSResults(result, 
                                this.getQOutName(),
                                this.getQInName(),
                                bmsg.getJMSMessageID(),
                                this.getQCFName());
        }
        else      	 
        if(typeRequest.equalsIgnoreCase("get"))
 				{
          // Boolean.parseBoolean gives true only for "true" in any case. A missing property or any
          // other text gives false.
          String forEdit = bmsg.getStringProperty("forEdit");
          Collection coll = facade.getPandid(bmsg,Boolean.parseBoolean(forEdit));
          // Only the first element is sent. A null or empty collection sends null as the result.
          facade.sendJMSResults((coll != null && coll.size() > 0) ? ((ArrayList) coll).get(0) : null, 
                                this.getQOutName(),
                                this.getQInName(),
                                bmsg.getJMSMessageID(),
                                this.getQCFName());
 				}
        else 
        if (typeRequest.equalsIgnoreCase("save")) 
        {
          // savePandid returns nothing, so the reply is the constant "OK". If the call throws, no
          // reply is sent.
          facade.savePandid(bmsg);
          facade.sendJMSResults("OK", 
                                this.getQOutName(),
                                this.getQInName(),
                                bmsg.getJMSMessageID(),
                                this.getQCFName());
        }
        else
        if(typeRequest.equalsIgnoreCase("list"))
        {
          // The second argument is fixed at true for list requests.
          Collection coll = facade.listPandid(bmsg, true);
          facade.sendJMSResults(coll, 
                                this.getQOutName(),
                                this.getQInName(),
                                bmsg.getJMSMessageID(),
                                this.getQCFName());
        }
        else
        if (typeRequest.equalsIgnoreCase("archieve")) 
        {
          // As with save, "OK" goes out only after the call returns normally.
          facade.archievePandid(bmsg);
          facade.sendJMSResults("OK", 
                                this.getQOutName(),
                                this.getQInName(),
                                bmsg.getJMSMessageID(),
                                this.getQCFName());
        }
        else
        if (typeRequest.equalsIgnoreCase("unarchieve")) 
        {
          facade.unarchievePandid(bmsg);
          facade.sendJMSResults("OK", 
                                this.getQOutName(),
                                this.getQInName(),
                                bmsg.getJMSMessageID(),
                                this.getQCFName());
        }
        else
        if (typeRequest.equalsIgnoreCase("release")) 
        {
          String result = facade.releaseDocument(bmsg);
          facade.sendJMSResults(result, 
                                this.getQOutName(),
                                this.getQInName(),
                                bmsg.getJMSMessageID(),
                                this.getQCFName());
        }
        else
        if (typeRequest.equalsIgnoreCase("delete")) 
        {
          facade.deletePNIDDocument(bmsg);
          facade.sendJMSResults("OK", 
                                this.getQOutName(),
                                this.getQInName(),
                                bmsg.getJMSMessageID(),
                                this.getQCFName());
        }
        else
        if (typeRequest.equalsIgnoreCase("viewPublished"))
        {
          Collection coll = facade.viewPublishedPandid(bmsg);
          facade.sendJMSResults(coll, 
                                this.getQOutName(),
                                this.getQInName(),
                                bmsg.getJMSMessageID(),
                                this.getQCFName());
        }
      }
      else
      if((msg != null) && (msg instanceof ObjectMessage))
      {
        ObjectMessage omsg = (ObjectMessage)msg;
        String typeRequest = omsg.getStringProperty("typeRequest");
        // Only these three types are handled for object messages. The incoming message ID is
        // handed to the RSM facade instead of a reply being sent from here.
        if(typeRequest.equalsIgnoreCase("getSubTreeData"))
        {
          rsmHome = getRSMFacadeHome();
          RSMServiceFacadeLocal rsmFacade = rsmHome.create();
          String rsmid = omsg.getStringProperty("rsmid");
          rsmFacade.getSubTreeNodeDefinitions(rsmid, omsg.getJMSMessageID());
        }
        else
        if(typeRequest.equalsIgnoreCase("getParentNodeData"))
        {
          rsmHome = getRSMFacadeHome();
          RSMServiceFacadeLocal rsmFacade = rsmHome.create();
          String rsmid = omsg.getStringProperty("rsmid");
          rsmFacade.getParentNodeDefinitions(rsmid, omsg.getJMSMessageID());
        }
        else
        if(typeRequest.equalsIgnoreCase("getUnknownNodeData"))
        {
          rsmHome = getRSMFacadeHome();
          RSMServiceFacadeLocal rsmFacade = rsmHome.create();
          String rsmid = omsg.getStringProperty("rsmid");
          rsmFacade.getUnknownNodeDefinition(rsmid, omsg.getJMSMessageID());
        }
      }
    }
    catch(Exception exception)
    {
		  // The exception is printed and logged but not rethrown, so onMessage always returns
		  // normally.
		  System.out.println("onMessage exception" + exception.getLocalizedMessage());
		  System.out.println(exception.toString());
		  exception.printStackTrace(System.out);
      
      HashMap<String, Serializable> variables =
				new HashMap<String, Serializable>();

	    // Failures while reading properties are swallowed so that the error log below still
	    // happens.
	    try 
      {
        // bmsg is set only when the bytes branch was reached. For object messages the logged map
        // stays empty.
        if(bmsg != null)
        {
		      @SuppressWarnings("unchecked")
          Enumeration<String> propertyNames = bmsg.getPropertyNames();
		      while(propertyNames.hasMoreElements())
          {
			      String propertyName = propertyNames.nextElement().toString();
			      variables.put(propertyName+":", bmsg.getStringProperty(propertyName));
		      }
        }
      }
      catch(Exception e)
      {
        //nothing to do
      }

	    String description = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,"CDIIC102", null);

      logError(methodName, description, exception, variables);
    }
    
    // Runs after both successful and failed handling.
    if(SMLogger.isDebugEnabled(thisClass)){
  	  String description = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,"CDIIC101", null);
      log(methodName, description, null);
    }
  }

  public void ejbRemove() 
  {
    
  }

  /*
   * Returns the reference to the LoggerFacade Bean to invoke it's methods
   */
  private LoggerFacadeLocalHome getLoggerFacadeHome()
   	throws CommandException
  {
    InitialContext initContext = null;
    // Cached like the other homes. A failed lookup leaves it null for a retry.
    if (loggerHome  == null){
      try {
        initContext = new InitialContext();
        loggerHome = (LoggerFacadeLocalHome)initContext.lookup("java:comp/env/ejb/LoggerFacade");
      } 
      catch (NamingException ne) {
        System.out.println("Naming exception getting LoggerFacadeHome." + ne.toString());
			  String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade,"CDIIC103", new String[]{"java:comp/env/ejb/LoggerFacade"});
		    throw new CommandExtendException(ne.getMessage(), "CDIIC103", message, ne);
      }
    }
	 	return (loggerHome);
  }

  /**
   * Any failure inside logging is caught and printed, so logging never throws back into onMessage.
   */
  private void log(String aMethodName, String aDescription, Map<String, Serializable> variables)
	{
		try {
			LoggerFacadeLocalHome home = getLoggerFacadeHome();
			LoggerFacadeLocal loggerFacade = home.create();
			loggerFacade.logDebug(thisClass, "n/a", aMethodName, aDescription, null, variables);
		} 
		catch (Exception exception) {
			System.out.println("Failed to log: " + aDescription
					+ " Method:" + aMethodName);
		}
	}

	/**
	 * The fallback print calls aThrowable.toString(), so this relies on a non-null throwable,
	 * which onMessage always passes.
	 */
	private void logError(String aMethodName, String aDescription, Throwable aThrowable, Map<String, Serializable> variables)
	{
		try {
			LoggerFacadeLocalHome home = getLoggerFacadeHome();
			LoggerFacadeLocal loggerFacade = home.create();
			loggerFacade.logError(thisClass, "n/a", aMethodName, aDescription,
					aThrowable, variables);
		} 
		catch (Exception exception) {
			System.out.println("Failed to log: " + aDescription
					+ " Method:" + aMethodName + " Threw:"
					+ aThrowable.toString());
		}
	}

}
