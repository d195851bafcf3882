/*
 * Handles JMS byte messages that ask for connectivity-diagram work and replies over JMS.
 * `onMessage` reads the string property `typeRequest` and picks one of six actions on a local P&ID
 * facade looked up through JNDI. Most actions send a reply through the facade, tagged with the
 * request's JMS message ID. The facade and logger homes are looked up on first use and cached in
 * fields. Logging goes through a logger facade bean, and any logging failure falls back to
 * standard output.
 */
package com.ibm.frameworks.industrial.preferences;

import com.ibm.exception.CommandException;
import com.ibm.exception.CommandExtendException;
import com.ibm.frameworks.industrial.message.helper.MessageHelper;
import com.ibm.frameworks.industrial.pnid.IIFPnidFacadeLocal;
import com.ibm.frameworks.industrial.pnid.IIFPnidFacadeLocalHome;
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
import javax.jms.BytesMessage;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class IIFConnectivityDiagramBean implements MessageDrivenBean, MessageListener {
	private static final long serialVersionUID = 5450437383762889275L;
	private MessageDrivenContext fMessageDrivenCtx;
	/**
	 * Passed as the source class to every logger call and to `SMLogger.isDebugEnabled`.
	 */
	private Class thisClass = IIFConnectivityDiagramBean.class;
	/**
	 * Stay null until the first successful lookup, so a failed lookup is retried on the next call.
	 */
	private IIFPnidFacadeLocalHome pnidHome = null;
	private LoggerFacadeLocalHome loggerHome = null;
	
	public MessageDrivenContext getMessageDrivenContext() {
		return fMessageDrivenCtx;
	}

	public void setMessageDrivenContext(MessageDrivenContext messageDrivenCtx) {
		this.fMessageDrivenCtx = messageDrivenCtx;
	}

	public void ejbCreate() {
	}

	public void ejbRemove() {
	}
	

	
	/**
	 * Returns the cached home if there is one. On a `NamingException` it prints the error, formats
	 * message `CDIIC103` with the JNDI name, and throws a `CommandExtendException` carrying that
	 * code and the original cause.
	 */
	private LoggerFacadeLocalHome getLoggerFacadeHome() throws CommandException {
		InitialContext initContext = null;

		if (loggerHome == null) {
			try {
				initContext = new InitialContext();
				loggerHome = (LoggerFacadeLocalHome) initContext
						.lookup("java:comp/env/ejb/LoggerFacade");
			} catch (NamingException ne) {
				System.out
						.println("Naming exception getting LoggerFacadeHome."
								+ ne.toString());
				String message = MessageHelper.getFormattedMessage(
						MessageHelper.serverSideFacade, "CDIIC103",
						new String[] { "java:comp/env/ejb/LoggerFacade" });
			
				throw new CommandExtendException(ne.getMessage(), "CDIIC103", message , ne);
			}
		}
		return loggerHome;
	}

	/**
	 * Creates a new logger bean on every call. Any exception, including a failed home lookup, is
	 * caught and only printed, so logging cannot stop message handling.
	 */
	private void log(String aMethodName, String aDescription,
			Map<String, Serializable> variables) {
		LoggerFacadeLocalHome home;

		try {
			home = getLoggerFacadeHome();
			LoggerFacadeLocal logger = home.create();
			logger.logDebug(thisClass, "n/a", aMethodName, aDescription, null,
					variables);
		} catch (Exception e) {
			System.out.println("Failed to log: " + aDescription + " Method:"
					+ aMethodName);

		}
	}

	/**
	 * Works like `log` but writes an error entry with the throwable. Its fallback print includes
	 * the throwable's text.
	 */
	private void logError(String aMethodName, String aDescription,
			Throwable aThrowable, Map<String, Serializable> variables) {
		LoggerFacadeLocalHome home;

		try {
			home = getLoggerFacadeHome();
			LoggerFacadeLocal logger = home.create();
			logger.logError(thisClass, "n/a", aMethodName, aDescription,
					aThrowable, variables);
		} catch (Exception e) {
			System.out.println("Failed to log: " + aDescription + " Method:"
					+ aMethodName + " Threw:" + aThrowable.toString());

		}
	}
	
	private String getQCFName() throws CommandException {
		String qcfName = null;

		qcfName = MessageHelper.getFormattedMessage(
				MessageHelper.serverSideFacade, "qcfName", null);
		
		// the configured value is replaced by a fixed JNDI name
		qcfName = "jms/IIFQCF";
		
		return qcfName;
	}
	
	/**
	 * Reads the queue name from the `solStudio` message set on every call; it is not cached.
	 */
	private String getQInName() throws CommandException {
		String qInName = null;

		qInName = MessageHelper.getFormattedMessage(
				MessageHelper.solStudio, "pnidQIn", null);
		return qInName;
	}	
	
	private String getQOutName() throws CommandException {
		String qOutName = null;

		qOutName = MessageHelper.getFormattedMessage(
				MessageHelper.solStudio, "pnidQOut", null);
		return qOutName;
	}

	/**
	 * Uses the same lazy lookup and the same `CDIIC103` failure path as `getLoggerFacadeHome`, but
	 * for the P&ID facade.
	 */
	private IIFPnidFacadeLocalHome getPnidFacadeHome() throws CommandException {
		InitialContext initContext = null;

		if (pnidHome == null) {
			try {
				initContext = new InitialContext();
				pnidHome = (IIFPnidFacadeLocalHome) initContext
						.lookup("java:comp/env/ejb/IIFPnidFacade");
			} catch (NamingException ne) {
	
				System.out
						.println("Naming exception getting IIFPnidFacadeLocalHome."
								+ ne.toString());
				String message = MessageHelper.getFormattedMessage(
						MessageHelper.serverSideFacade, "CDIIC103",
						new String[] { "java:comp/env/ejb/IIFPnidFacade" });
		
				throw new CommandExtendException(ne.getMessage(), "CDIIC103", message , ne);			
				}
		}
		return pnidHome;
	}	

	/**
	 * A null message skips all work except the final debug entry.
	 */
	public void onMessage(Message msg) {

		BytesMessage bytesMessage = null;
		String methodName = "IIFConnectivityDiagramBean==>onMessage(javax.jms.Message msg)";
		IIFPnidFacadeLocalHome home = null;
		
		try {
			if( msg != null)
			{
				// A message that is not a `BytesMessage` fails this cast, and the catch block
				// below logs it.
				bytesMessage = (BytesMessage) msg;
				home = getPnidFacadeHome();
				IIFPnidFacadeLocal facade = home.create();
				// Matched without regard to case against six action names. Any other value runs no
				// branch and sends no reply.
				String typeRequest = bytesMessage.getStringProperty("typeRequest");
				if (SMLogger.isDebugEnabled(thisClass)) {
					HashMap<String, Serializable> variables = new HashMap<String, Serializable>();
					variables.put("RequestType:", typeRequest);

					// Each property is stored under its name plus a colon. For example, property
					// `user` becomes key `user:`.
					Enumeration propertyNames = bytesMessage
							.getPropertyNames();
					while (propertyNames.hasMoreElements()) {
						String propertyName = propertyNames.nextElement()
								.toString();
						variables.put(propertyName + ":", bytesMessage
								.getStringProperty(propertyName));
					}

					String debugMessage = MessageHelper.getFormattedMessage(
							MessageHelper.serverSideFacade, "CDIIC100",
							null);
					log(methodName, debugMessage, variables);
				}

				if( typeRequest.equalsIgnoreCase("createConnectivityDiagram"))
				{
					String document = facade.createConnectivityDocument(bytesMessage);
					// `pnidQOut` and `pnidQIn` are passed in that order, and the request's message
					// ID correlates the reply.
					facade.sendJMSResults(document, getQOutName(), getQInName(), bytesMessage.getJMSMessageID(), getQCFName());
				}
				else if( typeRequest.equalsIgnoreCase("getConnectivityDiagram"))
				{
					Collection coll = facade.getConnectivityDocument(bytesMessage);
					// Only the first element of the returned list is sent back.
					facade.sendJMSResults(((ArrayList)coll).get(0), getQOutName(), getQInName(), bytesMessage.getJMSMessageID(), getQCFName());					
				}
				else if( typeRequest.equalsIgnoreCase("saveConnectivityDiagram"))
				{
					facade.saveConnectivityDocument(bytesMessage);
					// Saving has no result of its own, so the fixed text "OK" is sent as the
					// reply.
					facade.sendJMSResults("OK", getQOutName(), getQInName(), bytesMessage.getJMSMessageID(), getQCFName());
				}
				else if( typeRequest.equalsIgnoreCase("findConnectivityDiagrams"))
				{
					Collection coll = facade.listConnectivityDocument(bytesMessage);
					facade.sendJMSResults(coll, getQOutName(), getQInName(), bytesMessage.getJMSMessageID(), getQCFName());
				}
				else if( typeRequest.equalsIgnoreCase("dumpObjectGraph"))
				{
					// The queue names and message ID go to the facade here, and this bean sends no
					// reply itself.
					facade.dumpConnectivityDiagramsToObjectGraph(getQOutName(), getQInName(), bytesMessage.getJMSMessageID(), getQCFName());
				}
				else if( typeRequest.equalsIgnoreCase("deleteConnectivityDiagram"))
				{
					facade.deleteConnectivityDocument(bytesMessage);
					facade.sendJMSResults("OK", getQOutName(), getQInName(), bytesMessage.getJMSMessageID(), getQCFName());
				}
				
			}
		}catch (Exception exception) {

			// The exception is printed and logged but not rethrown, so `onMessage` returns
			// normally.
			System.out.println("onMessage exception"
					+ exception.getLocalizedMessage());
			System.out.println(exception.toString());
			exception.printStackTrace(System.out);
			HashMap<String, Serializable> variables = new HashMap<String, Serializable>();

			// Gathered inside its own try so that a failure while reading properties still lets
			// the error entry be written.
			try {
				if (bytesMessage != null) {
					Enumeration propertyNames = bytesMessage
							.getPropertyNames();
					while (propertyNames.hasMoreElements()) {
						String propertyName = propertyNames.nextElement()
								.toString();
						variables.put(propertyName + ":", bytesMessage
								.getStringProperty(propertyName));

					}

				}
			} catch (Exception ex) {
			}

			String errorMessage = MessageHelper.getFormattedMessage(
					MessageHelper.serverSideFacade, "CDIIC102",
					null);
			logError(methodName, errorMessage, exception, variables);
		}
	
		// Runs after both the normal path and the caught-failure path.
		if (SMLogger.isDebugEnabled(thisClass)) {
			String debugMessage = MessageHelper.getFormattedMessage(
					MessageHelper.serverSideFacade, "CDIIC101",
					null);
			log(methodName, debugMessage, null);
		}
	}	
}
