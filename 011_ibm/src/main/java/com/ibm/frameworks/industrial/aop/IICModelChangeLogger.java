/*
 * Wraps each intercepted method call to log its entry and exit at FINER level on a logger named
 * after the target's runtime class. When FINER is enabled, entry is logged with each parameter's
 * index, declared type and value, then the call proceeds, and the exit is logged with the elapsed
 * milliseconds.
 */
package com.ibm.frameworks.industrial.aop;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.interceptor.AroundInvoke;
import javax.interceptor.InvocationContext;

/**
 * This class is a generic interceptor class for all the facade methods that need 
 * to be intercepted to gain insight into method entry/exit logging
 */

public class IICModelChangeLogger
{
	
	
	@AroundInvoke
	public Object logMethodEntry(InvocationContext invocationContext) throws Exception
	  {     
	     // Taken before the level check, so the elapsed time also covers building the entry log.
	     long startTime = System.currentTimeMillis();
	     Object result = null;
	     Logger logger = Logger.getLogger(invocationContext.getTarget().getClass().getName());
	     
	     if (logger.isLoggable(Level.FINER)) {
	
		     ArrayList<String> values = new ArrayList<String>();
		     ArrayList<String> types = new ArrayList<String>();
	        
		     // Null arguments are recorded as "NULL" rather than skipped, keeping indexes aligned
		     // with the declared types.
		     if (invocationContext.getParameters() != null) {
		       for (Object obj : invocationContext.getParameters())
		         values.add((obj == null ? "NULL" : obj.toString()));
		     }

		     if (invocationContext.getMethod().getParameterTypes() != null) {
		       for (Class<?> cls : invocationContext.getMethod().getParameterTypes())
		         types.add(cls.getName());
		     }
		     
		     ArrayList<String> parms = new ArrayList<String>();
		     StringBuffer sb = new StringBuffer();
		
		     // Pairs values with types up to the shorter list, e.g. "Parameter #: 0 Type:
		     // java.lang.String Value: abc".
		     for (int i = 0; i < Math.min(values.size(), types.size()); i++) {
		       // One buffer is reused, so it is cleared before each entry.
		       if (sb.length() > 0)
		         sb.delete(0, sb.length());
		
		       sb.append("Parameter #: ").append(i).append(" Type: ").append(types.get(i)).append(" Value: ").append(values.get(i));
		       parms.add(sb.toString());
		     }
		     logger.entering(invocationContext.getTarget().getClass().getName(), invocationContext.getMethod().getName(), parms.toArray());
	     }
	
	     // The finally block logs exit whether proceed returns or throws, and the exception still
	     // propagates.
	     try {
	       result = invocationContext.proceed();
	     }
	     finally {
	       if (logger.isLoggable(Level.FINER)) {
	         StringBuffer sb = new StringBuffer();
	         sb.append("Exiting Method: ").append(invocationContext.getMethod().getName()).append(" of Class: ").append(invocationContext.getTarget().getClass().getName())
	         .append(" Time taken executing method in millsec: ").append(System.currentTimeMillis() - startTime);
	         logger.exiting(invocationContext.getTarget().getClass().getName(), invocationContext.getMethod().getName(), sb.toString());
	       }
	     }
	     return result;
	  }

}
