/*
 * Processes JMS requests that create, update, delete or list configuration properties, as a
 * message-driven bean. Each incoming ObjectMessage carries a "typeRequest" string property that
 * picks the operation and, for most types, a ConfigurationProperties payload. The work is handed
 * to a preferences facade local EJB, which also sends the reply built from the output queue name,
 * the request's JMS message ID and the connection factory name. Both EJB homes are looked up
 * through JNDI once and cached in fields. Failures are caught and logged through a logger facade,
 * so onMessage itself never throws.
 */
package com.ibm.frameworks.industrial.preferences;

import com.ibm.exception.CommandException;
import com.ibm.exception.CommandExtendException;
import com.ibm.frameworks.industrial.config.ConfigurationProperties;
import com.ibm.frameworks.industrial.message.helper.SMMessageHelper;
import com.ibm.frameworks.industrial.message.helper.ServerSideMessageHelper;
import com.ibm.frameworks.industrial.pnid.LoggerFacadeLocal;
import com.ibm.frameworks.industrial.pnid.LoggerFacadeLocalHome;
import com.ibm.frameworks.industrial.solmgr.SMLogger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.ejb.MessageDrivenBean;
import javax.ejb.MessageDrivenContext;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class IIFPropertiesMsgListenerBean  implements MessageDrivenBean, MessageListener {
	private static final long serialVersionUID = 3608348068606258107L;
	 /**
	  * Set by the container through setMessageDrivenContext; the shown code only stores and
	  * returns it.
	  */
	 private MessageDrivenContext messageDrivenCtx; 
	 private Class thisClass = IIFPropertiesMsgListenerBean.class;
     /**
      * Cached local homes that stay null until the first successful lookup; after a failed lookup
      * they remain null, so the next call tries again.
      */
     private IIFPerferencesFacadeLocalHome perferenceHome = null;
     private LoggerFacadeLocalHome loggerHome = null;
	
	public MessageDrivenContext getMessageDrivenContext(){
		return messageDrivenCtx;
	}

	public void setMessageDrivenContext(MessageDrivenContext ctx){
		messageDrivenCtx = ctx;
  	}

	public void ejbCreate() {
	}

	public void ejbRemove() {
	}
	

	/**
	 * Returns the queue connection factory name passed with every reply. The helper's value is
	 * replaced by the fixed "jms/IIFQCF", but any CommandException the helper raises still
	 * propagates to the caller.
	 */
	private String getQCFName() throws CommandException{
		String qcfName = null;
		//Using the Serverside Message Helper to gather the Default QCFName
		qcfName = ServerSideMessageHelper.getFormattedMessage(ServerSideMessageHelper.serverSideFacade,"qcfName",null);
		qcfName = "jms/IIFQCF";
		return qcfName;
	}
	
	private String getQInName() throws CommandException{
		String qInName = null;
		qInName = SMMessageHelper.getFormattedMessage(SMMessageHelper.solStudio,"pnidQIn",null);
		return qInName;
	}

	/**
	 * Resolves the reply queue name from the "pnidQOut" key of the solStudio message bundle, on
	 * every call, without caching.
	 */
	private String getQOutName()  throws CommandException{
		String qOutName = null;
		qOutName = SMMessageHelper.getFormattedMessage(SMMessageHelper.solStudio,"pnidQOut",null);
		return qOutName;
	}
	
	/**
	 * Looks up the preferences facade home under java:comp/env only when no home is cached. A
	 * NamingException is printed and rethrown as a CommandExtendException with code "103", and the
	 * failing JNDI name is formatted into the message.
	 */
	private IIFPerferencesFacadeLocalHome getPerferenceFacadeHome() throws CommandException {
        InitialContext initContext = null;
           
		//The home is cached once it has been looked up
        if (perferenceHome == null){
		    try{
            	  initContext = new InitialContext();
                  perferenceHome = (IIFPerferencesFacadeLocalHome) initContext.lookup("java:comp/env/ejb/IIFPerferencesFacade");
            } catch (NamingException namingException) {
    	  	  	System.out.println("Naming exception getting IIFPerferencesFacadeLocalHome." +  namingException.toString());
    	  	  	String message = ServerSideMessageHelper.getFormattedMessage(ServerSideMessageHelper.serverSideFacade,
    		    		  											   "103",  new String[] {"java:comp/env/ejb/IIFPerferencesFacade"});
    	  	  	throw new CommandExtendException(namingException.getMessage(),"103",message,namingException);
            }		
        }
           return perferenceHome;
	}
	
    /**
     * Same caching and error handling as getPerferenceFacadeHome, applied to the logger facade
     * home.
     */
    private LoggerFacadeLocalHome getLoggerFacadeHome() throws CommandException {
    	
		InitialContext initContext = null;
		//The home is cached once it has been looked up
		if (loggerHome == null){
    		try{
    			initContext = new InitialContext();
    			loggerHome = (LoggerFacadeLocalHome) initContext.lookup("java:comp/env/ejb/LoggerFacade");
    		} catch (NamingException namingException) {
    			System.out.println("Naming exception getting LoggerFacadeHome." +  namingException.toString());
    			String message = ServerSideMessageHelper.getFormattedMessage(ServerSideMessageHelper.serverSideFacade,
    					"103",  new String[] {"java:comp/env/ejb/LoggerFacade"});
    			throw new CommandExtendException(namingException.getMessage(),"103",message,namingException);
    		}		
		}
	    return loggerHome;
    }
    	
    /**
     * Writes a debug entry through a logger facade created fresh for each call. Any failure,
     * including a failed home lookup, is printed to standard out and not rethrown, so logging can
     * never break message handling.
     */
    private void log(String aMethodName, String aDescription , Map<String, Serializable> variables) {
    	try{
    		LoggerFacadeLocalHome home = getLoggerFacadeHome();			
    		LoggerFacadeLocal loggerFacade = home.create();
    		loggerFacade.logDebug(thisClass, "n/a" , aMethodName, aDescription, null ,variables);
    	}catch(Exception rex){
    		System.out.println("Failed to log: " + aDescription + " Method:" + aMethodName );	
    	}	
    }	
    
    /**
     * Error counterpart of log. It passes the throwable to the facade and also includes it in the
     * fallback console line.
     */
    private void logError(String aMethodName, String aDescription , Throwable aThrowable , Map<String, Serializable> variables) {
    	try{
    		LoggerFacadeLocalHome home = getLoggerFacadeHome();			
    		LoggerFacadeLocal loggerFacade = home.create();
    		loggerFacade.logError(thisClass, "n/a" , aMethodName, aDescription, aThrowable ,variables);
    	}catch(Exception rex){
    		System.out.println("Failed to log: " + aDescription + " Method:" + aMethodName + " Threw:" + aThrowable.toString());	
    	}	
    }	
    
	/**
	 * This method will be called once a message has been recived
	 * @param msg - the message that was recived
	 */
    @SuppressWarnings("unchecked")
	public void onMessage(Message msg) {
		ObjectMessage objectMessage = null;		
		String methodName = "IIFPropertiesMsgListenerBean==>onMessage(javax.jms.Message msg)";
		
		IIFPerferencesFacadeLocalHome home = null;
		String successfulMessage = "Successfull";
		
		try{
            //Checking to see that the incoming message exists
			//May in the future want to raise our own error
			if (msg != null){	
		    	// A message that is not an ObjectMessage throws ClassCastException here, and the
		    	// catch block below logs it.
		    	objectMessage = (ObjectMessage)msg;	
		    	
		    	//Get the preferences facade
	 			home = getPerferenceFacadeHome();
	 			// A new facade instance is created for each message, while the home it comes from
	 			// is reused.
	 			IIFPerferencesFacadeLocal facade = home.create();
				
				//Process the RequestType message property to determine which message is required	
		    	String typeRequest = objectMessage.getStringProperty("typeRequest");
		    	
				// All message properties are gathered only when debug is enabled. Each key gets a
				// ":" suffix, so property "typeRequest" becomes "typeRequest:", next to the
				// explicit "RequestType:" entry.
				if (SMLogger.isDebugEnabled(thisClass)){
					HashMap<String, Serializable>variables = new HashMap<String, Serializable>(); 
					
					variables.put("RequestType:",typeRequest);
								
					Enumeration appMessages = objectMessage.getPropertyNames();
						
					while (appMessages.hasMoreElements()){
						String tempKey = appMessages.nextElement().toString();
						variables.put(tempKey + ":",  objectMessage.getStringProperty(tempKey));	
					}
					
					String message = ServerSideMessageHelper.getFormattedMessage(ServerSideMessageHelper.serverSideFacade,
							"100",null);
		
					//log that we are at the point where we have a JMS Message
					log(methodName, message,variables);
				}
				
				//The following message will demux the type of the message received
				if (typeRequest.equalsIgnoreCase("create")){
					// Request types are matched without regard to case. If the property is
					// missing, typeRequest is null and equalsIgnoreCase throws
					// NullPointerException, which the catch below logs. A value matching no branch
					// sends no reply at all.
					facade.createTheProperty((ConfigurationProperties)objectMessage.getObject());
					// Replies to the pnidQOut queue with the literal "Successfull". The request's
					// JMS message ID is passed along, presumably so the requester can correlate
					// the reply.
					facade.sendJMSResults(successfulMessage, 
										  getQOutName(), 
										  getQOutName(), 
		                                  objectMessage.getJMSMessageID(),
		                                  getQCFName(), true);
	
				}else if (typeRequest.equalsIgnoreCase("update")){
					facade.updateTheProperty((ConfigurationProperties)objectMessage.getObject());
					facade.sendJMSResults(successfulMessage, 
				    					  getQOutName(), 
				    					  getQOutName(), 
				                          objectMessage.getJMSMessageID(),
				                          getQCFName(), true);
	
				}else if (typeRequest.equalsIgnoreCase("delete")){
					facade.deleteTheProperties((ConfigurationProperties)objectMessage.getObject());
					facade.sendJMSResults(successfulMessage, 
 					                      getQOutName(), 
							              getQOutName(), 
							              objectMessage.getJMSMessageID(),
							              getQCFName(), true);
	
				}else if (typeRequest.equalsIgnoreCase("findAllPropertiesByCategory")){
					// The payload acts as the category filter. The result is cast to ArrayList
					// before sending, so a facade returning another Collection type fails here
					// with ClassCastException.
					Collection<ConfigurationProperties> response = facade.findAllPropertiesByCategory((ConfigurationProperties)objectMessage.getObject());
					facade.sendJMSResults((ArrayList)response, 
		                                  getQOutName(), 
					                      getQOutName(), 
					                      objectMessage.getJMSMessageID(),
					                      getQCFName(), true);
					
				}else if (typeRequest.equalsIgnoreCase("findAllProperties")){
					// Takes no payload; getObject is never called for this type.
					Collection<ConfigurationProperties> response = facade.findAllProperties();
					facade.sendJMSResults((ArrayList)response, 
                                          getQOutName(), 
                                          getQOutName(), 
                                          objectMessage.getJMSMessageID(),
                                          getQCFName(), true);
				}
			}
			
		} catch (Exception ce) {
	  	   // Every failure ends here: the cast, home lookup, facade create, the facade operations
	  	   // and reply sending. The failure is printed and then logged as an error; nothing is
	  	   // rethrown, so the container sees the message as handled.
	  	   System.out.println("onMessage exception" + ce.getLocalizedMessage());
	  	   System.out.println(ce.toString());
	  	   ce.printStackTrace(System.out);
	  	   
		   HashMap<String, Serializable>variables = new HashMap<String, Serializable>(); 
		   // Property collection is best effort. If the failure happened before the cast,
		   // objectMessage is null and the error is logged with an empty map.
		   try{
			   if (objectMessage != null){
		    	   Enumeration appMessages = objectMessage.getPropertyNames();
			
		    	   while (appMessages.hasMoreElements()){
		    		   String tempKey = appMessages.nextElement().toString();
		    		   variables.put(tempKey + ":",  objectMessage.getStringProperty(tempKey));	
		    	   }
		       }	
		   }catch(Exception e){
			   //Swallow any error.  All is best effort.
		   }
	 	   // Message key "102" supplies the error description. If this helper call itself throws,
	 	   // the exception escapes onMessage, because it sits outside any try.
	 	   String message = ServerSideMessageHelper.getFormattedMessage(ServerSideMessageHelper.serverSideFacade,
			   "102",null);
	       logError(methodName, message, ce,variables);
	       
		} 
	
		// This completion entry ("101") is written after both the success path and the
		// handled-error path.
		if (SMLogger.isDebugEnabled(thisClass)) {
			String message = ServerSideMessageHelper.getFormattedMessage(ServerSideMessageHelper.serverSideFacade,
					"101",null);
			log(methodName, message, null);
		}
	}
}
