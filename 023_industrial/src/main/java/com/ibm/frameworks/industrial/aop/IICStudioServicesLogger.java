package com.ibm.frameworks.industrial.aop;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.interceptor.AroundInvoke;
import javax.interceptor.InvocationContext;
import javax.jms.Message;

/**
 * Captures method entry/exit of intercepted operations.
 * This class captures the method entry/exit of the invoked method. The captured
 * information is sent to the logger of the target class. This class is designed to be used with the aop annotation of around invoke
 * @see javax.interceptor.AroundInvoke
 *
 */
public class IICStudioServicesLogger {
	/**
	 * Entry and exit lines are built only when the target class's logger is at FINER. At coarser
	 * levels the call costs just two level checks and a clock read.
	 */
	@AroundInvoke
	public Object logMethodEntry(InvocationContext invocationContext) throws Exception {
      long startTime = System.currentTimeMillis();
		// Logger is named after the runtime target class, so output follows that class's logging
		// configuration.
		Logger logger = Logger.getLogger(invocationContext.getTarget()
				.getClass().getName());
		
		if (logger.isLoggable(Level.FINER)) {
			ArrayList<String> values = new ArrayList<String>();
			ArrayList<String> types = new ArrayList<String>();

			if (invocationContext.getParameters() != null) {
			   for (Object obj : invocationContext.getParameters()) {
				// JMS messages are logged as their property names and string values instead of
				// toString, which keeps the payload out of the log.
				if (obj != null && obj instanceof Message) { //control to supress logging of jms payload
				      values.add(getMessagePropertiesAsString((Message) obj));
				}else
					values.add((obj == null ? "NULL" : obj.toString()));
			} }
			
			if (invocationContext.getMethod().getParameterTypes() != null) {
				for (@SuppressWarnings("rawtypes")
				Class parameterType : invocationContext.getMethod()
						.getParameterTypes()) {
					types.add(parameterType.getName());
				}
			}
			StringBuffer sb;
			ArrayList<String> parms = new ArrayList<String>();

			sb = new StringBuffer();
			// Pairing stops at the shorter list, so extra values or types are dropped rather than
			// read past the end.
			for (int i = 0; i < Math
					.min(values.size(), types.size()); i++) {
				if(sb.length()>0 )sb.delete(0, sb.length());
				sb.append("Parameter #: ").append(i).append(" Type: ")
						.append(types.get(i)).append(" Value: ")
						.append(values.get(i));

				parms.add(sb.toString());
			}

			logger.entering(invocationContext.getTarget().getClass().getName(),
					invocationContext.getMethod().getName(),
					parms.toArray());
		}
		// The finally block writes the exit line and elapsed millis whether proceed returns or
		// throws.
		try{
		return invocationContext.proceed();
      } finally {
         if(logger.isLoggable(Level.FINER)){
         StringBuffer sb = new StringBuffer();
         sb.append("Exiting Method: ").append(invocationContext.getMethod().getName()).append(" of Class: ").append(invocationContext.getTarget().getClass().getName());
         sb.append(" Time taken executing method in millsec: ").append(System.currentTimeMillis() - startTime);
          logger.exiting(invocationContext.getTarget().getClass().getName(),
                invocationContext.getMethod().getName(),sb.toString());
         }
      }
	}
	
	private String getMessagePropertiesAsString(Message msg){
		StringBuffer sb = new StringBuffer();
		
		// A failure while reading properties returns what was collected so far and never throws
		// into the intercepted call.
		try{
			String propertyName;
		Enumeration props = msg.getPropertyNames();
		while(props.hasMoreElements()){
			propertyName = props.nextElement().toString();
			sb.append("JMS Message key name: ").append(propertyName);
			sb.append(" value: ").append(msg.getStringProperty(propertyName));
			sb.append("\n");
		}
		}catch(Exception e){
			//dont care if msg does not contain any property keys
		}
		return sb.toString();
	}
}
