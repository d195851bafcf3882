/*
 * Receives JMS object messages that carry configuration properties and handles each one according
 * to its "typeRequest" string property: create, update, delete, find by category or find all. Each
 * request goes through a local properties facade, which also sends the reply to the output queue,
 * keyed by the incoming JMS message ID. The homes for the properties facade and the logger facade
 * are looked up through JNDI on first use and cached in fields for the life of the bean instance.
 * Exceptions raised while processing are caught, printed and logged as errors together with the
 * message's properties.
 */
package com.ibm.frameworks.industrial.properties;

import com.ibm.exception.CommandException;
import com.ibm.exception.CommandExtendException;
import com.ibm.frameworks.industrial.config.ConfigurationProperties;
import com.ibm.frameworks.industrial.message.helper.MessageHelper;
import com.ibm.frameworks.industrial.properties.util.LoggerFacadeLocal;
import com.ibm.frameworks.industrial.properties.util.LoggerFacadeLocalHome;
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

public class IndFrwksPropertiesMsgListenerBean implements MessageDrivenBean,
				MessageListener {

	/**
	 * Set by the container through setMessageDrivenContext; this class only stores and returns it.
	 */
	private MessageDrivenContext fMessageDrivenCtx;

	/**
	 * Passed to SMLogger and to the logger facade so that log entries name this bean as their
	 * source.
	 */
	private Class thisClass = IndFrwksPropertiesMsgListenerBean.class;

	/**
	 * Both homes stay null until the matching getter first succeeds, and are reused afterwards.
	 */
	private IndFrwksPropertiesFacadeLocalHome propertiesHome = null;
	private LoggerFacadeLocalHome loggerHome = null;

	public MessageDrivenContext getMessageDrivenContext() {
		return fMessageDrivenCtx;
	}

	public void setMessageDrivenContext(MessageDrivenContext ctx) {
		this.fMessageDrivenCtx = ctx;
	}

	public void ejbCreate() {

	}

	public void ejbRemove() {

	}

	/**
	 * Returns the JNDI name of the queue connection factory that each reply is sent through. The
	 * bundle lookup still runs before its value is replaced.
	 */
	private String getQCFName() throws CommandException {

		String qcfName = null;

		qcfName = MessageHelper.getFormattedMessage(
						MessageHelper.serverSideFacade,
						"qcfName", null);
		
		// The configured value is replaced by the fixed connection factory name
		qcfName = "jms/IIFQCF";
		return qcfName;
	}

	private String getQInName() throws CommandException {

		String qInName = null;

		qInName = MessageHelper.getFormattedMessage(
				MessageHelper.solStudio, "pnidQIn", null);

		return qInName;
	}

	/**
	 * Resolves the reply queue name from the solStudio messages under the key "pnidQOut". Each
	 * reply passes this name for both queue arguments of sendJMSResults.
	 */
	private String getQOutName() throws CommandException {

		String qOutName = null;

		qOutName = MessageHelper.getFormattedMessage(
				MessageHelper.solStudio, "pnidQOut", null);

		return qOutName;
	}


	/**
	 * On a NamingException the cache stays null, so the next call tries the lookup again. The
	 * failure is rethrown as a CommandExtendException with code CDIIC103, carrying the JNDI name
	 * and the original cause.
	 */
	private IndFrwksPropertiesFacadeLocalHome getPerferenceFacadeHome() throws CommandException {
		InitialContext initContext = null;
		if (propertiesHome == null) {
			try {
				initContext = new InitialContext();
				propertiesHome = (IndFrwksPropertiesFacadeLocalHome) initContext.lookup("java:comp/env/ejb/IndFrwksPropertiesFacade");

			} catch (NamingException ne) {
				System.out.println("Naming exception getting "
						+ "IndFrwksPropertiesFacadeLocalHome."	+ ne.toString());
				String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC103", new String[] { "java:comp/env/ejb/IndFrwksPropertiesFacade" });
				throw new CommandExtendException(ne.getMessage(), "CDIIC103", message, ne);
			}
		}
		return propertiesHome;
	}

	/**
	 * Same lazy lookup and failure handling as getPerferenceFacadeHome, but for the logger facade.
	 */
	private LoggerFacadeLocalHome getLoggerFacadeHome() throws CommandException {

		InitialContext initContext = null;

		if (loggerHome == null) {
			try {
				initContext = new InitialContext();

				loggerHome = (LoggerFacadeLocalHome) initContext.lookup("java:comp/env/ejb/LoggerFacade");
			} catch (NamingException ne) {
				System.out.println("Naming exception getting LoggerFacadeHome." + ne.toString());
				String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC103",	new String[] { "java:comp/env/ejb/LoggerFacade" });
				throw new CommandExtendException(ne.getMessage(), "CDIIC103",	message, ne);
			}
		}
		return loggerHome;
	}
	
	
	/**
	 * Creates a new logger facade on every call. Any failure, including a failed lookup, is
	 * printed and swallowed, so debug logging never interrupts message handling.
	 */
	private void log(String aMethodName, String aDescription, Map<String,Serializable>variables) {
		try{
			LoggerFacadeLocalHome home = getLoggerFacadeHome();
			LoggerFacadeLocal lf = home.create();
			lf.logDebug(thisClass,"n/a",aMethodName,aDescription, null, variables);
		}catch(Exception e) {
			System.out.println("Failed to log: "+aDescription+" Method:"+aMethodName);
		}
	}

	
	/**
	 * Error counterpart of log: it also swallows its own failures and prints the description and
	 * the throwable instead.
	 */
	private void logError(String aMethodName, String aDescription, Throwable aThrowable, Map<String,Serializable>variables) {
		try{
			LoggerFacadeLocalHome home = getLoggerFacadeHome();
			LoggerFacadeLocal lf = home.create();
			lf.logError(thisClass,"n/a",aMethodName,aDescription,aThrowable, variables);
		}catch(Exception e) {
			System.out.println("Failed to log: "+aDescription+" Method:"+aMethodName+" Threw:"+aThrowable.toString());
		}
	}
	
	
	public void onMessage(Message msg) {

		ObjectMessage objectMessage = null;

		String methodName = "IIFPropertiesMsgListenerBean==>onMessage(javax.jms.Message msg)";

		IndFrwksPropertiesFacadeLocalHome home = null;

		String successfulMessage = "Successfull";

		try {

			// A null message is skipped, but the debug exit entry at the end is still written.
			if (msg != null) {
				
				
				// A message that is not an ObjectMessage throws ClassCastException here, which the
				// catch below logs.
				objectMessage = (ObjectMessage) msg;
				
				home = getPerferenceFacadeHome();
				IndFrwksPropertiesFacadeLocal facade = home.create();
				
				// If the property is absent this is null, and the equalsIgnoreCase call below
				// throws NullPointerException, which is caught and logged.
				String typeRequest = objectMessage.getStringProperty("typeRequest");
				
				// Each property key gets a ":" suffix, so "typeRequest" is stored as
				// "typeRequest:". "RequestType:" holds the same value a second time.
				if (SMLogger.isDebugEnabled(thisClass)){
					HashMap<String,Serializable> variables = new HashMap<String,Serializable>();
					variables.put("RequestType:",typeRequest);
					for(Enumeration names = objectMessage.getPropertyNames();names.hasMoreElements();){
						String propertyName = names.nextElement().toString();
						variables.put(propertyName+":", objectMessage.getStringProperty(propertyName));
					}
					
					String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC100", null);
					log(methodName,message,variables);
				}
				
				// Matching ignores case, so "CREATE" or "Create" both select this branch. A type
				// that matches no branch gets no reply.
				if (typeRequest.equalsIgnoreCase("create")) {

					// The payload must be a ConfigurationProperties object. On success the fixed
					// text "Successfull" is sent back, correlated by the request's JMS message ID.
					facade.createTheProperty((ConfigurationProperties) objectMessage.getObject());
					facade.sendJMSResults(successfulMessage, getQOutName(),
							getQOutName(), objectMessage.getJMSMessageID(),
							getQCFName(), true);

				} else if (typeRequest.equalsIgnoreCase("update")) {

					facade.updateTheProperty((ConfigurationProperties) objectMessage.getObject());
					facade.sendJMSResults(successfulMessage, getQOutName(),
							getQOutName(), objectMessage.getJMSMessageID(),
							getQCFName(), true);

				} else if (typeRequest.equalsIgnoreCase("delete")) {

					facade.deleteTheProperties((ConfigurationProperties) objectMessage.getObject());
					facade.sendJMSResults(successfulMessage, getQOutName(),
							getQOutName(), objectMessage.getJMSMessageID(),
							getQCFName(), true);
					
				}else if (typeRequest.equalsIgnoreCase("findAllPropertiesByCategory")) {

					// The reply casts the result to ArrayList, so the facade must return an
					// ArrayList or the cast fails and is logged as an error.
					Collection coll = facade.findAllPropertiesByCategory((ConfigurationProperties) objectMessage.getObject());
					facade.sendJMSResults((ArrayList)coll, getQOutName(),
							getQOutName(), objectMessage.getJMSMessageID(),
							getQCFName(), true);
					
				} else if (typeRequest.equalsIgnoreCase("findAllProperties")) {

					Collection coll = facade.findAllProperties();
					facade.sendJMSResults((ArrayList)coll, getQOutName(),
							getQOutName(), objectMessage.getJMSMessageID(),
							getQCFName(), true);
					
				}
			}

		} catch (Exception exception) {
			
			System.out.println("onMessage exception" + exception.getLocalizedMessage());
			System.out.println(exception.toString());
			exception.printStackTrace(System.out);
			
			// Gathers the message properties for the error entry. Failures while reading them are
			// ignored so that the error is still logged.
			HashMap<String,Serializable>variables = new HashMap<String,Serializable>();
			try {
			if (objectMessage != null)
				for(Enumeration names = objectMessage.getPropertyNames();names.hasMoreElements();){
					String propertyName = names.nextElement().toString();
					variables.put(propertyName+":", objectMessage.getStringProperty(propertyName));
				}
			} catch (Exception e){}
			String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC102", null);
			logError(methodName,message,exception,variables);
		}
		
		// The exit entry is written after both normal processing and a handled failure.
		if (SMLogger.isDebugEnabled(thisClass)){
			String message = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "CDIIC101", null);
			log(methodName,message,null);
		}
	}
}
