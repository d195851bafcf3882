/*
 * Runs as a message-driven bean that takes JMS ObjectMessages carrying a "typeRequest" string
 * property and, for most types, a UserProperties payload. It hands each one to the preferences
 * facade for create, update, delete or find work. The facade's local home and the logger facade's
 * local home are looked up through JNDI on first use and cached in fields. After the work is done,
 * the facade is asked to send a reply to the output queue: the text "Successfull" for changes, or
 * the found list for finds. Processing failures are caught in onMessage, printed to standard
 * output, and logged as errors together with the message's properties.
 */
package com.ibm.frameworks.industrial.preferences;

import com.ibm.exception.CommandException;
import com.ibm.exception.CommandExtendException;
import com.ibm.frameworks.industrial.config.UserProperties;
import com.ibm.frameworks.industrial.message.helper.MessageHelper;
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

public class IIFPerferencesMsgListenerBean implements MessageDrivenBean, MessageListener {

	private static final long serialVersionUID = -7869719028916099668L;
	private MessageDrivenContext fMessageDrivenCtx;
	/**
	 * Passed as the source class to every logger facade call and to SMLogger.isDebugEnabled.
	 */
	private Class thisClass = com.ibm.frameworks.industrial.preferences.IIFPerferencesMsgListenerBean.class;
	/**
	 * Both homes stay null until the first successful lookup, so a failed lookup is retried on the
	 * next call.
	 */
	private IIFPerferencesFacadeLocalHome perferenceHome = null;
	private LoggerFacadeLocalHome loggerHome = null;
	

	public MessageDrivenContext getMessageDrivenContext() {
		return fMessageDrivenCtx;
	}
	
	public void setMessageDrivenContext(MessageDrivenContext ctx) {
		fMessageDrivenCtx = ctx;
	}
	
	public void ejbCreate() {
	} 
	
	public void ejbRemove() {
	} 
	
	/**
	 * Returns the connection factory name that every reply passes to sendJMSResults.
	 */
	private String getQCFName() throws CommandException {
		
		String queue = null;
		queue = MessageHelper.getFormattedMessage( MessageHelper.serverSideFacade, "qcfName", null);
		// the configured name is overridden by the fixed JNDI name
		queue = "jms/IIFQCF";
		
		return queue;
	}
	
	private String getQInName() throws CommandException {
		
		String queue = null;
		queue = MessageHelper.getFormattedMessage(MessageHelper.solStudio, "pnidQIn", null);
		
		return queue;
	}
	
	/**
	 * Reads the reply queue name from the solStudio messages under key "pnidQOut"; each reply
	 * passes it as both queue-name arguments.
	 */
	private String getQOutName() throws CommandException {
		String queue = null;
		queue =  MessageHelper.getFormattedMessage(MessageHelper.solStudio, "pnidQOut", null);
		return queue;
	}
	
	/**
	 * On NamingException this prints the error and throws a CommandExtendException that carries
	 * key "CDIIC103", a message formatted with the JNDI name, and the cause; the field stays null.
	 */
	private IIFPerferencesFacadeLocalHome getPerferenceFacadeHome() throws CommandException {
		InitialContext initContext = null;

		if (perferenceHome == null) { 
			try {
				initContext = new InitialContext();
				perferenceHome = (IIFPerferencesFacadeLocalHome) initContext.lookup("java:comp/env/ejb/IIFPerferencesFacade"); 
			} catch (NamingException ne) { 
                		System.out.println("Naming exception getting IIFPerferencesFacadeLocalHome." + ne.toString());
				String message = MessageHelper.getFormattedMessage( MessageHelper.serverSideFacade, "CDIIC103", new String[] {"java:comp/env/ejb/IIFPerferencesFacade" });
				CommandExtendException ce = new CommandExtendException( ne.getMessage(), "CDIIC103", message, ne);
				throw ce;
			}
		}
		return perferenceHome;
	}

	private LoggerFacadeLocalHome getLoggerFacadeHome() throws CommandException {
		InitialContext initContext = null;

		if (loggerHome == null) { 
			try {
				initContext = new InitialContext();
				loggerHome = (LoggerFacadeLocalHome) initContext.lookup("java:comp/env/ejb/LoggerFacade"); 
			} catch (NamingException ne) { 
                		System.out.println("Naming exception getting LoggerFacadeHome." + ne.toString());
				String message = MessageHelper.getFormattedMessage( MessageHelper.serverSideFacade, "CDIIC103", new String[] {"java:comp/env/ejb/LoggerFacade" });
				CommandExtendException ce = new CommandExtendException( ne.getMessage(), "CDIIC103", message, ne);
				throw ce;
			}
		}
		return loggerHome;
	}
	
	/**
	 * Creates a fresh logger facade on every call and logs at debug level with "n/a" as the second
	 * argument. Any failure, including a failed lookup, is swallowed and only a short line is
	 * printed.
	 */
	private void log(String aMethodName, String aDescription, Map<String, Serializable> variables) {
		try {
			LoggerFacadeLocalHome home = getLoggerFacadeHome();
	
			LoggerFacadeLocal lf = home.create();
			lf.logDebug(thisClass, "n/a", aMethodName, aDescription, null, variables);
		} catch (Exception ex) {
			System.out.println("Failed to log: " + aDescription + " Method:" + aMethodName);
		}
	}
	
	/**
	 * Same path as log, but at error level with the throwable attached; the fallback line includes
	 * the throwable's text.
	 */
	private void logError(String aMethodName, String aDescription, Throwable aThrowable, Map<String, Serializable> variables) {
		try {
			LoggerFacadeLocalHome home = getLoggerFacadeHome();
	
			LoggerFacadeLocal lf = home.create();
			lf.logError(thisClass, "n/a", aMethodName, aDescription, aThrowable, variables);
		} catch (Exception ex) {
			System.out.println("Failed to log: " + aDescription + " Method:" + aMethodName + " Threw:" + aThrowable.toString() );
		}
	}
	
	/**
	 * Returns normally for a null message, an unknown typeRequest, or a caught failure; in all
	 * three cases no reply is sent. The closing debug log runs on every path.
	 */
	public void onMessage(Message msg) {
		ObjectMessage omsg = null;
		String methodName = "IIFPerferencesMsgListenerBean==>onMessage(javax.jms.Message msg)";
		String typeRequest = null;
		IIFPerferencesFacadeLocalHome home = null;
		String successfulMessage = "Successfull";
		try{
			if(msg!=null){
				// A message that is not an ObjectMessage fails this cast, and the
				// ClassCastException goes to the catch block below.
				omsg = (ObjectMessage) msg;
				// The facade is created before the request type is read, so a lookup or create
				// failure aborts the message without any dispatch.
				home = getPerferenceFacadeHome();
				IIFPerferencesFacadeLocal facade = home.create();

				// If the property is absent this is null, and the first equalsIgnoreCase call then
				// throws NullPointerException into the error path. A value that matches none of
				// the seven types falls through silently.
				typeRequest = omsg.getStringProperty("typeRequest");
				
				// The debug snapshot adds ":" to each key, so it holds "RequestType:" and also
				// "typeRequest:" from the property loop, both with the same value.
				if (SMLogger.isDebugEnabled(thisClass)) {
					HashMap<String, Serializable> variables = new HashMap<String, Serializable>();
					variables.put("RequestType:", typeRequest);
				
					Enumeration propertyNames = omsg.getPropertyNames();
					while(propertyNames.hasMoreElements()) {
						String propertyName = propertyNames.nextElement().toString();
						variables.put(propertyName + ":", omsg.getStringProperty(propertyName));
					}			
				
					String str =  MessageHelper.getFormattedMessage( MessageHelper.serverSideFacade, "CDIIC100", null);
					log(methodName, str, variables);
				}
			
				// dispatch on the request type
				if(typeRequest.equalsIgnoreCase("create")){
					// Every change and find branch except findAllUserProperties casts the payload
					// to UserProperties, so another payload type fails here.
					facade.createTheUserProperty((UserProperties)omsg.getObject());
					
					// The reply carries the incoming JMS message ID as its last string argument,
					// so a sender can match the reply to its request.
					facade.sendJMSResults(successfulMessage, getQOutName(), this.getQOutName(), omsg.getJMSMessageID(), this.getQCFName(), true);
				} else if(typeRequest.equalsIgnoreCase("update")){
					facade.updateTheUserProperty((UserProperties)omsg.getObject());
					
					facade.sendJMSResults(successfulMessage, getQOutName(), this.getQOutName(), omsg.getJMSMessageID(), this.getQCFName(), true);
				} else if(typeRequest.equalsIgnoreCase("deleteUserProperty")){
					facade.deleteTheUserProperty((UserProperties)omsg.getObject());
					
					facade.sendJMSResults(successfulMessage, getQOutName(), this.getQOutName(), omsg.getJMSMessageID(), this.getQCFName(), true);
				} else if(typeRequest.equalsIgnoreCase("deleteAllUserProperty")){
					facade.deleteAllUserProperties((UserProperties)omsg.getObject());
					
					facade.sendJMSResults(successfulMessage, getQOutName(), this.getQOutName(), omsg.getJMSMessageID(), this.getQCFName(), true);
				} else if(typeRequest.equalsIgnoreCase("findAllPropertiesByUser")){
					Collection coll = facade.findAllPropertiesByUser((UserProperties)omsg.getObject());
					
					// The facade's Collection is cast to ArrayList; any other Collection type
					// throws ClassCastException here, after the lookup has already run.
					facade.sendJMSResults((ArrayList<UserProperties>) coll, getQOutName(), this.getQOutName(), omsg.getJMSMessageID(), this.getQCFName(), true);
				}else if(typeRequest.equalsIgnoreCase("findAllPropertiesByType")){
					Collection coll = facade.findAllPropertiesByType((UserProperties)omsg.getObject());
					
					facade.sendJMSResults((ArrayList<UserProperties>) coll, getQOutName(), this.getQOutName(), omsg.getJMSMessageID(), this.getQCFName(), true);
				}else if(typeRequest.equalsIgnoreCase("findAllUserProperties")){
					// Takes no payload, so the message's object is never read for this type.
					Collection coll = facade.findAllUserProperties();
					
					facade.sendJMSResults((ArrayList<UserProperties>) coll, getQOutName(), this.getQOutName(), omsg.getJMSMessageID(), this.getQCFName(), true);
				}
			}
		} catch (Exception ex) {
			System.out.println("onMessage exception" + ex.getLocalizedMessage());
			System.out.println(ex.toString());	
			ex.printStackTrace(System.out);
			
			// Property reading is wrapped in its own try so the error log is still written with
			// whatever properties were collected before a failure.
			HashMap<String, Serializable> variables = new HashMap<String, Serializable>();
			try {
				if (omsg != null) {
					Enumeration propertyNames = omsg.getPropertyNames();
					while(propertyNames.hasMoreElements()) {
						String propertyName = propertyNames.nextElement().toString();
						variables.put(propertyName + ":", omsg.getStringProperty(propertyName));
					}
				}
			} catch (Exception e) {
			}
			
			// Key "CDIIC102" gives the error text; "CDIIC100" and "CDIIC101" give the start and
			// end debug texts.
			String str = MessageHelper.getFormattedMessage( MessageHelper.serverSideFacade, "CDIIC102", null);
			logError(methodName, str, ex, variables);
		}		
		if (SMLogger.isDebugEnabled(thisClass)) {
			String str = MessageHelper.getFormattedMessage( MessageHelper.serverSideFacade, "CDIIC101", null);
			log(methodName, str, null);
		}
	} 

}
