/*
 * Authorizes each message passing through a bus mediation by reading a user name from a message
 * user property and checking that user's directory groups against a pipe-separated list of allowed
 * groups. handle first loads the mediation properties into fields, then either lets the message
 * continue by returning true or handles the rejection. For a rejected message it counts attempts
 * in a user property and drops the message once three attempts are reached. Otherwise it builds an
 * error reply with getNewMessage and sends it to a reply queue through rerouteErrorMessage.
 * Per-message state such as userName, siMessageContext, busName and replyQueueName lives in
 * instance fields that each call to handle overwrites, and the helper methods read those fields.
 */
package com.ibm.frameworks.industrial.mediation;

import com.ibm.frameworks.industrial.solmgr.SMLogger;
import com.ibm.iif.ldap.IIFLDAPHelper;
import com.ibm.websphere.sib.SIDataGraphFactory;
import com.ibm.websphere.sib.SIDestinationAddress;
import com.ibm.websphere.sib.SIDestinationAddressFactory;
import com.ibm.websphere.sib.SIMessage;
import com.ibm.websphere.sib.SIMessageFactory;
import com.ibm.websphere.sib.mediation.handler.MediationHandler;
import com.ibm.websphere.sib.mediation.handler.MessageContextException;
import com.ibm.websphere.sib.mediation.messagecontext.SIMessageContext;

import commonj.sdo.DataGraph;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Queue;
import javax.naming.InitialContext;
import javax.xml.rpc.handler.MessageContext;

public class SISCOSecurityMediation implements MediationHandler {
    /**
     * User property carrying the caller's name; any domain prefix before a backslash is removed
     * before the group lookup.
     */
    private static final String USERNAMEHEADER = "IICCredentialValue";
    private static final String CREDENTIALTYPEHEADER = "IICCredentialType";
    /**
     * Set on the error reply to carry the numeric error code, which handle always sets to
     * UNAUTHORIZED before building the reply.
     */
    private static final String MEDIATIONERRORTYPEHEADER = "MediationAuthorizationErrorCode";
	private static final String DEBUGON = "DebugOn";

    private static final String LOGGING_PROPERTY = "logging";
    private static final String NO_CREDENTIAL_IS_AN_ERROR_PROPERTY = "noCredentialIsAnError";
    private static final String GROUP_NAMES_PROPERTY = "groupNames";
    private static final String REPLY_QUEUE_NAME = "replyToQueue";
    private static final String DEBUG_REPLY_QUEUE_NAME = "debugReplyToQueue";

    private static final Boolean DEFAULT_LOGGING = true;
    private static final Boolean DEFAULT_NO_CREDENTIAL_IS_AN_ERROR = false;
    
    private static final String UIB_REQUEST_ID = "UIBReqID";
    
	/**
	 * MessageFormat template whose {0} receives the UIBReqID user property value, or an empty
	 * string when the original message has none.
	 */
	private static final String CREDENTIAL_ERROR_MSG= "<Envelope><Header><Common Cat=\"management\" Major=\"1\" Minor=\"0\" Subminor=\"0\"/></Header><Body><GetSessionReply ReqID=\"{0}\" Error=\"other\"></GetSessionReply></Body></Envelope>"; 

    /**
     * Passed to SMLogger as the source class of every log entry.
     */
    private final Class MEDIATION_CLASS = this.getClass();

    static final int REGISTRY_ISSUE = 408;
    static final int NOT_FOUND = 404;
    static final int UNAUTHORIZED = 401;
    /**
     * Sentinel meaning authorized; -1 cannot be confused with the 4xx codes above.
     */
    static final int OK = -1;
    
	private boolean logging;
	private boolean noCredentialIsAnError;
	/**
	 * Changes only when the DebugOn property is present, so a value set by an earlier message
	 * stays in force for later ones.
	 */
	private boolean debugOn=false;
    private String[] groupNames;
    private String busName=null;
    private String replyQueueName=null;
    private String debugReplyQueue=null;
    public Connection connection;
    public InitialContext ctx;
    public ConnectionFactory qcf;
    public Queue queue;

	/**
	 * Shared with log(Exception), which tags entries with the user of the message currently being
	 * handled.
	 */
	private String userName = null;
    private SIMessageContext siMessageContext;
    
    /**
     * @see MediationHandler#handle(MessageContext)
     */
    public boolean handle(MessageContext messageContext) throws MessageContextException {
        // Kept in a field so rerouteErrorMessage can reach the session to send the reply.
        siMessageContext = (SIMessageContext)messageContext;
        //print begin
        logStartEnd(true);
        //read mediation properties
        getProperties(messageContext);
        // Denied by default; only a group match or a tolerated missing credential changes this to
        // OK.
        int error = NOT_FOUND;
        try {
            SIMessage message = siMessageContext.getSIMessage();
            busName = siMessageContext.getSession().getBusName();

            userName = (String) message.getUserProperty(USERNAMEHEADER);
            String credentialType = (String) message.getUserProperty(CREDENTIALTYPEHEADER);
            if (debugOn && credentialType == null) {
            	log("No credential type is specfied on message.",userName, null);
            }
           if(debugOn){
        	  //debug
        	   @SuppressWarnings("unchecked")
        	   Iterator iter =siMessageContext.getPropertyNames();
               System.out.println("Writing debug characteristics of message id: " + message.getApiMessageId() + " from user: " + message.getUserId());
       		   while (iter.hasNext()) {
       			   String str=iter.next().toString();
       			   System.out.println("PropertyName: " + str + " Value: " + siMessageContext.getProperty(str).toString());
       		   }
       		   
        	   iter=message.getUserPropertyNames().iterator();
       		   while (iter.hasNext()) {
       			   String str=iter.next().toString();
       			   System.out.println("UserPropertyName: " + str + " UserValue: " + message.getUserProperty(str).toString());
       		   }
        	   System.out.println("getRemainingTimeToLive: " + message.getRemainingTimeToLive());
        	   System.out.println("getReplyTimeToLive: " + message.getReplyTimeToLive());
        	   System.out.println("getTimeToLive: " + message.getTimeToLive());
        	   // Debug mode sets all three time-to-live values on the original message to 600000
        	   // ms.
        	   final long TEN_MINS_IN_MSEC=10*60*1000;
        	   message.setTimeToLive(TEN_MINS_IN_MSEC);
        	   message.setRemainingTimeToLive(TEN_MINS_IN_MSEC);
        	   message.setReplyTimeToLive(TEN_MINS_IN_MSEC);
        	   System.out.println("reset getRemainingTimeToLive: " + message.getRemainingTimeToLive());
        	   System.out.println("reset getReplyTimeToLive: " + message.getReplyTimeToLive());
        	   System.out.println("reset getTimeToLive: " + message.getTimeToLive());
           }
           
           if (userName != null) {      	   
            	// strip a domain prefix such as DOMAIN\\user
            	if(userName.contains("\\")){
            		userName=userName.substring(userName.indexOf("\\")+1);
            	}
        		if(debugOn)log("userName=" + userName + ", checking authorisation...",userName, null);
        	    IIFLDAPHelper iifLDAPHelper;
        		iifLDAPHelper=IIFLDAPHelper.getDefaultNoInitialize();
        		// Matching relies on the list's contains, so a group name must equal a directory
        		// group exactly, including case.
        		ArrayList userGrps=iifLDAPHelper.getUserGroups(userName);
        		// Stops at the first configured group the user belongs to.
        		for (String groupName :groupNames) {
        			if(userGrps.contains(groupName))
        				error = OK;
        			if (error == OK)
        				break;
        		}
            	

            } else if (noCredentialIsAnError) {
				log("No credential, sending error.", userName, null);
				error = NOT_FOUND;				
			} else {
				log("No credential, but that's not an error - letting message pass.", userName, null);
				error = OK;				
			}

           if (error == OK) {
        	   if(debugOn)System.out.println("Username: " + userName + " passed authorization check");
        	   logStartEnd(false);
        	   return true;
           }
           
           // Every denial is reported as UNAUTHORIZED, including a missing credential, which was
           // marked NOT_FOUND above.
           error = UNAUTHORIZED;
           if(debugOn)System.out.println("Username: " + userName  +  " did NOT pass authorization check!!!!!!");
           String rcStr=(String) message.getUserProperty("MediationRedeliveredCount");
           int cnt=0;
           if(rcStr!=null){
        	   try{
        		   // A counter value that does not parse as an integer is treated as zero.
        		   cnt=Integer.parseInt(rcStr);
        	   }catch(Exception e){}
           }
           // The message is dropped when either the bus redelivery count or the mediation's own
           // counter reaches 3, so no further error reply is sent.
           if(message.getRedeliveredCount()>=3 || cnt >=3){
        	   if(debugOn)System.out.println("Dropping message from " + userName + " with redelivery count : " + message.getRedeliveredCount() + " MediationRedeliveredCount: " + cnt);
        	   logStartEnd(false);
        	   return false;
           }
           // Increments the counter, for example "2" becomes "3". getNewMessage copies this
           // property onto the reply.
           message.setUserProperty("MediationRedeliveredCount", Integer.toString(cnt+1));
           
           String jmsReplyTo=(String) message.getUserProperty("UIBReplyToQueue");
           // The configured replyToQueue takes precedence. The message's UIBReplyToQueue is used
           // only when that property is absent.
           if(replyQueueName==null && jmsReplyTo!=null){
        	   replyQueueName= jmsReplyTo;
           }

           log("replyTo busName=" + busName,userName, null);
           log("replyTo queueName=" + replyQueueName,userName, null);
          
           log("Rewriting error message...", userName, null);
           // With no usable reply queue, the denied message is simply dropped.
           if (replyQueueName == null||replyQueueName.trim().length()<=0) {
            	log("Can not reroute replyQueueName is null.", userName, null);
            	logStartEnd(false);
            	return false;
            }
               log("Rerouting error message...", userName, null);
               SIMessage newMessage = getNewMessage(message,error);
               log("Created new error message...", userName, null);
               rerouteErrorMessage(newMessage, replyQueueName, busName,true);
               //For debug
               if(debugReplyQueue!=null){
                   // The original message gets the debug queue as its forward routing path but is
                   // not sent here. Returning true below lets it continue along that path.
                   rerouteErrorMessage(message, debugReplyQueue, busName,false);
            	   rerouteErrorMessage(newMessage, debugReplyQueue, busName,true);
               }
           logStartEnd(false);
           // Returning true keeps the denied original flowing to the debug queue; returning false
           // drops it.
           if(debugReplyQueue!=null) return true;
           
           return false;
        } catch (IOException e) {
            log(e);
            logStartEnd(false);
            return false;
        } catch (ClassNotFoundException e) {
            log(e);
            logStartEnd(false);
            return false;
        } 
    }
    /*
     * create new message from original one
     */
    private SIMessage getNewMessage(SIMessage message,int error) {
    	// Stays null if building the reply fails, because the catch block only prints the error.
    	SIMessage newMessage = null;
    	//define error msg
    	String requestID ="";
    	try {
    		// A JMS bytes graph lets the body be written as raw bytes at data/value below.
    		DataGraph graph = SIDataGraphFactory.getInstance().createDataGraph("JMS:bytes");    
    		newMessage= SIMessageFactory.getInstance().createSIMessage(graph, "JMS:bytes");
    		newMessage.setApiMessageId(message.getApiMessageId());
    		newMessage.setCorrelationId(message.getCorrelationId());
    		newMessage.setDiscriminator(message.getDiscriminator());
    		newMessage.setPriority(message.getPriority());
    		newMessage.setReliability(message.getReliability());
    		newMessage.setRemainingTimeToLive(message.getRemainingTimeToLive());
    		newMessage.setTimeToLive(message.getTimeToLive()); 
    		newMessage.setUserId(message.getUserId()); 
    		newMessage.setReverseRoutingPath(message.getReverseRoutingPath()); 
    		//loop through userProperties and add
    		Iterator iter = message.getUserPropertyNames().iterator();
   		    while (iter.hasNext()) {
   			   String keyName=(String)iter.next();   			   
   		       // The key is matched case-insensitively. If several keys match, the last one
   		       // iterated supplies the request ID.
   		       if (keyName.equalsIgnoreCase(UIB_REQUEST_ID)) {
   		    	   requestID = message.getUserProperty(keyName).toString();
   		       }
    		 
   		       // Copies every user property, including the credential headers and the incremented
   		       // MediationRedeliveredCount.
   		       newMessage.setUserProperty(keyName, message.getUserProperty(keyName));

     	    }
   		   //set error, hardcode
   		   newMessage.setUserProperty(MEDIATIONERRORTYPEHEADER, error);
   		   // Inserts the request ID into the GetSessionReply ReqID attribute; the reply always
   		   // reports Error="other".
   		   String errorMsgBody=MessageFormat.format(CREDENTIAL_ERROR_MSG, requestID);
		   // String.getBytes uses the platform default charset.
		   newMessage.getDataGraph().getRootObject().setBytes("data/value",errorMsgBody.getBytes()); 

   		   return newMessage;
   		   
    	}catch (Exception e1) {
    		System.out.println("Error creating a new SIMessage. " + e1.toString());
   		}

   		return newMessage;
    }
    private void logStartEnd( boolean isStart) {
    	if(debugOn){
    		if(isStart)
    			System.out.println("***************************START************************************************");
    		else
    			System.out.println("***************************END************************************************");
    	}
    }

    /**
     * Replaces the message's forward routing path with a single hop to the named queue on the
     * given bus. The message is sent only when isSendMsg is true.
     */
    private void rerouteErrorMessage(SIMessage message, String queueName, String busName,boolean isSendMsg) {
        SIDestinationAddress destination = SIDestinationAddressFactory.getInstance().createSIDestinationAddress(queueName, busName);
        List forwardRoutingPath = new ArrayList();
        forwardRoutingPath.add(destination);
        message.setForwardRoutingPath(forwardRoutingPath);
        if(isSendMsg)
	        try {
	        	siMessageContext.getSession().send(message, true);
	        } catch (Exception e1) {
	          	 System.out.println("Sisco Mediation siMessageContext.getSession().send error: " + e1.toString());
	        }
    }
    private void getProperties(MessageContext messageContext) {
    	Object obj=messageContext.getProperty(DEBUGON);
    	if(obj!=null)debugOn=(Boolean) obj;
        // The groupNames property must be present; the value is split on a literal pipe, so
        // "admins|operators" yields two group names.
        groupNames = ((String) messageContext.getProperty(GROUP_NAMES_PROPERTY)).split("\\|");
        // Read on every call, which resets any value that handle copied from UIBReplyToQueue on an
        // earlier message.
        replyQueueName = (String) messageContext.getProperty(REPLY_QUEUE_NAME);
        debugReplyQueue = (String) messageContext.getProperty(DEBUG_REPLY_QUEUE_NAME);

        Object loggingProperty = messageContext.getProperty(LOGGING_PROPERTY);
        // Console logging defaults to on when the property is absent.
        logging = loggingProperty == null ? DEFAULT_LOGGING : (Boolean) loggingProperty;

        Object noCredentialIsAnErrorProperty = messageContext.getProperty(NO_CREDENTIAL_IS_AN_ERROR_PROPERTY);
        // By default a message without a credential is allowed through.
        noCredentialIsAnError = noCredentialIsAnErrorProperty == null ? DEFAULT_NO_CREDENTIAL_IS_AN_ERROR 
        		: (Boolean) noCredentialIsAnErrorProperty;
    	if(debugOn){
	        for(int i=0;groupNames!=null && i<groupNames.length;i++)
	        	System.out.println("groupName==>"+groupNames[i]);

	        System.out.println("busName: " + busName);
	        System.out.println("replyQueueName: " + replyQueueName);
	        System.out.println("debugReplyQueue: " + debugReplyQueue);
	         	
	        System.out.println("logging: " + logging);
	        System.out.println("noCredentialIsAnError: " + noCredentialIsAnError);
	        System.out.println("End getProperties");
    	}
    }

    /**
     * write to sysout and mediation logger.
     * @param str
     * @param userid
     * @param excp
     */
	void log(String str, String userid, Exception excp) {
		// The flag only controls the console copy; SMLogger.logDebug runs regardless.
		if (logging) {
			System.out.println(str);
		}
		SMLogger.logDebug(MEDIATION_CLASS, userid, "handle(MessageContext messageContext)",str, excp, null);
	}
    /**
     * write to sysout and mediation logger.
     * @param e
     */
    void log(Exception e) {
		// Uses the exception's message text, which can be null, together with the userName of the
		// current message.
		log(e.getMessage(), userName, e);
    }
}
