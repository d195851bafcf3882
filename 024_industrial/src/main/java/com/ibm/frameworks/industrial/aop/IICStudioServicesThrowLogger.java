/*
 * Formats an exception, the class and method it came from, and an optional list of call arguments
 * into SEVERE log records on the logger named after the class. Arguments that are JMS messages are
 * shown by their properties instead of by toString. The full stack trace is appended before a
 * final record that also carries the exception itself.
 */
package com.ibm.frameworks.industrial.aop;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jms.Message;

import com.ibm.frameworks.industrial.RoleConfigLogging;

@SuppressWarnings("unchecked")
public class IICStudioServicesThrowLogger {
	
	public static void logMethodException(Exception anException, String className, String methodName, ArrayList<Object> parms) {
		StringBuffer sb = new StringBuffer();
		
	  	Logger logger = Logger.getLogger(className);
	  	
	  	sb.append("\n Exception in Method: ").
	  		append(className).append("===>").append(methodName).
	  		append(" Error: ").append(anException.toString()).append("\n");
	  	
		if (parms != null)
		{
			// print the Message attributes if we have them
			int cnt = 0;
			Iterator iter = parms.iterator();
			Object aParm = null;
			
			while (iter.hasNext()) {
				aParm = iter.next();
				// Numbering starts at 0 because the counter is read before it is incremented.
				sb.append("\n Parameter #: ").append(cnt++).
					append(" Type: ").append(aParm != null ? aParm.getClass().getName() : "NULL").
					append(" Value: ");
					
				if (aParm != null && aParm instanceof Message) {
					sb.append(getMessagePropertiesAsString((Message)aParm));
				} else {
					sb.append(aParm == null ? "NULL" : aParm.toString());
				}
				// Log what we have appended to the buffer
				logger.log(Level.SEVERE, RoleConfigLogging.EXCEPTION_ERROR, sb.toString());
			}
		}
		
		
		// Append the formatted stack trace and log everything
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		anException.printStackTrace(pw);
		sb.append("\n").append(sw.toString()).append("\n");
		
		logger.logp(Level.SEVERE, className, methodName, sb.toString(), anException);
	}
	
	/**
	 * Lists each property as a line with its name and string value; if reading fails, the lines
	 * collected before the failure are returned.
	 */
	private static String getMessagePropertiesAsString(Message msg)
	{
		StringBuffer sb = new StringBuffer("");
		
		try 
		{
			Enumeration enumeration = msg.getPropertyNames();
			String str = null;
			
			 while (enumeration.hasMoreElements()) {
				str = enumeration.nextElement().toString();
				sb.append("JMS Message key name: ").append(str).
					append(" value: ").append(msg.getStringProperty(str)).
					append("\n");
			 }		 
		} catch (Exception e) {
			// If this occurs - just return what we have collected so far
		}
		
		return sb.toString();
	}
}
