/*
 * Handles JMS object messages that ask for model change events to be recorded, listed,
 * acknowledged or deleted. onMessage reads the "typeRequest" property and, for each known type,
 * gets the event-log facade home (looked up once, then cached), creates a facade and calls it with
 * values from the message properties or body. The list, acknowledge and delete requests then pass
 * a result, queue names from MessageHelper and the request's JMS message ID to the facade's
 * sendJMSResults. Any exception is printed and reported through the logger facade, whose home is
 * cached the same way, and a debug entry follows every message when debug is enabled.
 */
package com.ibm.frameworks.industrial.dao.modellog;

import com.ibm.exception.CommandException;
import com.ibm.exception.CommandExtendException;
import com.ibm.frameworks.industrial.dao.eventlog.ModelChangeLogElement;
import com.ibm.frameworks.industrial.message.helper.MessageHelper;
import com.ibm.frameworks.industrial.pnid.LoggerFacadeLocal;
import com.ibm.frameworks.industrial.pnid.LoggerFacadeLocalHome;
import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.solmgr.SMLogger;

import java.io.Serializable;
import java.util.ArrayList;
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
 * Message-driven bean that handles model change event log requests.
 */

public class IIFModelChangeListenerBean implements MessageDrivenBean,
		MessageListener {

	private static final long serialVersionUID = 6962854012318770808L;

	/**
	 * Passed to the logger facade and to SMLogger so that entries and debug checks name this bean.
	 */
	private Class<?> thisClass = IIFModelChangeListenerBean.class;

	private MessageDrivenContext fMessageDrivenCtx;
	
	/**
	 * Both homes stay null until a JNDI lookup succeeds, so a failed lookup is tried again on the
	 * next call rather than being remembered.
	 */
	private ModelChangeEventLogLocalHome modelHome = null; 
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
	 * Uses the JNDI name "jms/IIFQCF" when the message bundle gives null for qcfName.
	 */
	private String getQCFName() throws CommandException {
		String qcfName = null;
		qcfName = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "qcfName", null);
		return (qcfName==null)?("jms/IIFQCF"):(qcfName); 
	}
	
	/**
	 * Unlike the factory name, the queue names have no default; a null from MessageHelper is
	 * handed on unchanged.
	 */
	private String getQInName() throws CommandException {
		String qInName = null;
		qInName = MessageHelper.getFormattedMessage(MessageHelper.solStudio, "pnidQIn", null);
		return qInName; 
	}
	private String getQOutName() throws CommandException {
		String qOutName = null;
		qOutName = MessageHelper.getFormattedMessage(MessageHelper.solStudio, "pnidQOut", null);
		return qOutName; 
	}
 
	
	/**
	 * A NamingException is printed and rethrown as CommandExtendException with code CDIIC103,
	 * whose formatted text names the JNDI path that failed.
	 */
	private ModelChangeEventLogLocalHome getModelFacadeHome() throws CommandException {
		InitialContext  initContext = null;
		
		if (modelHome == null) {
			try {
				initContext = new InitialContext();
				modelHome = (ModelChangeEventLogLocalHome) initContext.lookup("java:comp/env/ejb/ModelChangeEventLog");
			} catch (NamingException ne) { 
				System.out.println("Naming exception getting ModelChangeEventLogLocalHome."+ne.toString());
				String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC103", new String[] { "java:comp/env/ejb/ModelChangeEventLog" });
				throw new CommandExtendException(ne.getMessage(),"CDIIC103",str,ne);
			} 
		}  
		
		return modelHome;
	}
	
	private LoggerFacadeLocalHome getLoggerFacadeHome() throws CommandException {
		InitialContext initContext = null;

		if (loggerHome == null) {
			try {
				initContext = new InitialContext();
				loggerHome = (LoggerFacadeLocalHome) initContext.lookup("java:comp/env/ejb/LoggerFacade");
			} catch (NamingException ne) {
				System.out.println("Naming exception getting LoggerFacadeHome."+ne.toString());
				String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC103", new String[] { "java:comp/env/ejb/LoggerFacade" });
				throw new CommandExtendException(ne.getMessage(),"CDIIC103",str,ne);
			}
		}
		return loggerHome;
	}

	/**
	 * Creates a fresh logger facade for each entry; any failure, including the home lookup, is
	 * only printed to standard out, so logging never throws into message handling.
	 */
	private void log(String aMethodName, String aDescription, Map<String, Serializable> variables) {
		try {
			LoggerFacadeLocalHome home = getLoggerFacadeHome();
			LoggerFacadeLocal lf = null;
			lf = home.create();
			lf.logDebug(thisClass, "n/a", aMethodName, aDescription, null, variables);
		} catch (Exception e) { 
			System.out.println("Failed to log: "+aDescription + " Method:"+aMethodName);
		}     
	}

	/**
	 * Same path as log, but it writes at error level and passes the throwable on; the fallback
	 * print calls toString on the throwable.
	 */
	private void logError(String aMethodName, String aDescription, Throwable aThrowable, Map<String, Serializable> variables) {
		try {
			LoggerFacadeLocalHome home = getLoggerFacadeHome();
			LoggerFacadeLocal lf = null;
			lf = home.create();
			lf.logError(thisClass, "n/a", aMethodName, aDescription, aThrowable, variables);
		} catch (Exception e) {
			System.out.println("Failed to log: "+aDescription + " Method:"+aMethodName + " Threw:"+aThrowable.toString());
		}     
	}    
	
	
	/**
	 * A null message, or one that is not an ObjectMessage, skips all handling and only reaches the
	 * debug entry at the end.
	 */
	public void onMessage(Message msg) {	
		BytesMessage bmsg = null;
		final String methodName = "IIFModelChangeListenerBean==>onMessage(javax.jms.Message msg)";
		
		ModelChangeEventLogLocalHome home = null; 
		
		try {
		
		if (msg != null && msg instanceof ObjectMessage) {  
			
			
			ObjectMessage omsg = (ObjectMessage) msg; 
			// Types match in any letter case; a missing typeRequest makes equalsIgnoreCase throw
			// NullPointerException, which the catch below logs. An unknown type matches no branch
			// and is dropped with no reply.
			String typeRequest = omsg.getStringProperty("typeRequest");
			
			if(typeRequest.equalsIgnoreCase("createLogEvent")){
			
				home = getModelFacadeHome();
				ModelChangeEventLogLocal facade = home.create();
				// The body must be a ListNodeElement; any other type throws ClassCastException,
				// handled by the catch below.
				ListNodeElement lne = (ListNodeElement) omsg.getObject();
				
				facade.createModelChangeEvent(
					lne,
					omsg.getJMSTimestamp(),
					omsg.getStringProperty("userid"),
					omsg.getStringProperty("operation"),
					omsg.getStringProperty("parentHierarchy") 
					);
			} else if(typeRequest.equalsIgnoreCase("listEventsByHierarchy")){
				home = getModelFacadeHome();
				ModelChangeEventLogLocal facade = home.create(); 
					
				// Boolean.parseBoolean gives true only for "true" in any case, so a missing
				// getData property gives false.
				ArrayList<ModelChangeLogElement> listResults = facade.listModelChangeEventByHierarchy(
							omsg.getStringProperty("parentHierarchy"),
							Boolean.parseBoolean(omsg.getStringProperty("getData"))
					);
					
				// The reply carries this request's JMS message ID together with the outgoing and
				// incoming queue names and the factory name.
				facade.sendJMSResults(listResults,getQOutName(), getQInName(), omsg.getJMSMessageID(), getQCFName());		
			
			} else if(typeRequest.equalsIgnoreCase("listEventsByUserQuery")){
				home = getModelFacadeHome();
				ModelChangeEventLogLocal facade = home.create(); 
					
				ArrayList<ModelChangeLogElement> listResults = facade.listModelChangeEventByUserQuery(
							omsg.getStringProperty("userQuery"),
							Boolean.parseBoolean(omsg.getStringProperty("getData"))
					);
					
				facade.sendJMSResults(listResults,getQOutName(), getQInName(), omsg.getJMSMessageID(), getQCFName());		
			
			} else if(typeRequest.equalsIgnoreCase("listEventsByRsmid")){
				home = getModelFacadeHome();
				ModelChangeEventLogLocal facade = home.create(); 
					
				ArrayList<ModelChangeLogElement> listResults = facade.listModelChangeEventById(
							omsg.getStringProperty("rsmid"),
							Boolean.parseBoolean(omsg.getStringProperty("getData"))
					);
					
				facade.sendJMSResults(listResults,getQOutName(), getQInName(), omsg.getJMSMessageID(), getQCFName());		
			
			} else if(typeRequest.equalsIgnoreCase("listAllEvents")){
				home = getModelFacadeHome();
				ModelChangeEventLogLocal facade = home.create(); 
					
				ArrayList<ModelChangeLogElement> listResults = facade.listAllModelChangeEvents(
							Boolean.parseBoolean(omsg.getStringProperty("getData"))
					);
					
				facade.sendJMSResults(listResults,getQOutName(), getQInName(), omsg.getJMSMessageID(), getQCFName());		
			
			} else if(typeRequest.equalsIgnoreCase("listRsmidsForPnid")){
				home = getModelFacadeHome();
				ModelChangeEventLogLocal facade = home.create(); 
					
				// This branch takes the uid and userid properties plus an isPnid flag, parsed the
				// same way as getData.
				ArrayList<ModelChangeLogElement> listResults = facade.listModelChangeEventByPnid(
							omsg.getStringProperty("uid"),
							omsg.getStringProperty("userid"),
							Boolean.parseBoolean(omsg.getStringProperty("isPnid")),
							Boolean.parseBoolean(omsg.getStringProperty("getData"))
					);
					
				facade.sendJMSResults(listResults,getQOutName(), getQInName(), omsg.getJMSMessageID(), getQCFName());		
			
			} else if(typeRequest.equalsIgnoreCase("acknowledgeEvent")){
				home = getModelFacadeHome();
				ModelChangeEventLogLocal facade = home.create();
				// Here the body must be a ModelChangeLogElement, which is handed to the facade as
				// the update.
				ModelChangeLogElement mcle = (ModelChangeLogElement) omsg.getObject();
				
				facade.updateModelChangeEvent(mcle); 
				// Acknowledge and delete requests reply with the fixed string "Successful" rather
				// than a list.
				facade.sendJMSResults("Successful",getQOutName(), getQInName(), omsg.getJMSMessageID(), getQCFName());		
			
			} else if(typeRequest.equalsIgnoreCase("deleteEventByIDAndTime")){
				home = getModelFacadeHome();
				ModelChangeEventLogLocal facade = home.create();  
				
				// eventTime is parsed with Long.parseLong; a missing or non-numeric value throws
				// before the delete, so neither the delete nor the reply happens.
				facade.deleteModelChangeEvent(
							omsg.getStringProperty("rsmid"),
							Long.parseLong((omsg.getStringProperty("eventTime")))
					);
					
				facade.sendJMSResults("Successful",getQOutName(), getQInName(), omsg.getJMSMessageID(), getQCFName());		
			}
			
				
		}
		
		} catch (Exception e1) {
			System.out.println("onMessage exception"+e1.getLocalizedMessage());
			System.out.println(e1.toString());
			e1.printStackTrace(System.out);
			Map<String, Serializable> variables = new HashMap<String, Serializable>();
			try {
				// Message properties are gathered only when bmsg is set; each key gets a trailing
				// colon, so property "rsmid" is stored as "rsmid:". Errors while reading them are
				// ignored so that the main error is still logged.
				if (bmsg != null) {
					Enumeration names = bmsg.getPropertyNames();
					while (names.hasMoreElements()) {
						String str = names.nextElement().toString();
						variables.put(str + ":", bmsg.getStringProperty(str));
					}
				}
			} catch (Exception e) {
			}
			// The error entry uses the CDIIC102 text together with the original exception and any
			// collected properties.
			String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC102", null);
			logError(methodName, str, e1, variables);
		}

		// Sits outside the try, so it runs after every message, whether it succeeded or failed,
		// and writes the CDIIC101 text at debug level.
		if (SMLogger.isDebugEnabled(thisClass)) {
			String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC101", null);
			log(methodName, str, null);
		} 
	}

}
