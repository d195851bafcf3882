package com.ibm.frameworks.industrial.aop;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class is a generic helper class for the facade methods that need 
 * to log details of exceptions they encounter
 */

public class IICModelChangeThrowLogger
{
    
  /**
   * Logs the given exception with its stack trace and the method parameters
   * @param anException the exception encountered
   * @param className the class in which the exception occurred
   * @param methodName the method in which the exception occurred
   * @param parms the parameters passed to the method, may be null
   */
  public static void logMethodException(final Exception anException, final String className, final String methodName, ArrayList<Object> parms) {
    // A null anException throws NullPointerException while the message is built, before anything
    // is logged.
    StringBuffer sb = new StringBuffer();
    Logger logger = Logger.getLogger(className);

    
    sb.append("\n Exception in Method: ").append(className).append("===>")
      .append(methodName).append(" Error: ").append(anException.toString()).append("\n");
    if (parms != null) {
      int cnt = 0;
      for (Object aParm : parms) {
        // Type is the argument's runtime class, not the declared parameter type; a null argument
        // shows NULL for both type and value.
        sb.append("\n Parameter #: ").append(cnt).append(" Type: ").append(aParm != null ? aParm.getClass().getName() : "NULL").append(" Value: ").append(aParm != null ? aParm.toString() : "NULL");
        cnt++;
      }
    }

    StringWriter sw = new StringWriter();
    PrintWriter pw = new PrintWriter(sw);
    anException.printStackTrace(pw);
    sb.append("\n").append(sw.toString()).append("\n");
    
    // The trace is both appended to the message and passed as the thrown value, so handlers that
    // print thrown values show it twice.
    logger.logp(Level.SEVERE, className, methodName, sb.toString(), anException);
  }

}
