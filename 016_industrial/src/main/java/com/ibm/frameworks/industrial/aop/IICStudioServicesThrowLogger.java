package com.ibm.frameworks.industrial.aop;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;

/**
*A general exception logger class that can be called from the catch or throw of any method.
*Crude contract:
*1.  Method used by any class that catches an error / throws an error etc...
*/


public class IICStudioServicesThrowLogger{

    /**
    * Method to log exceptions to a logging frameword.
    * @param anException the exception to log
    * @param className the class the exception occurred in
    * @param methodName the method the exception occurred in
    * @param parms the parameters the method was called with
    */

    public static void logMethodException(Exception anException, String className, String methodName, ArrayList<Object> parms){

        StringBuffer exceptionMessage = new StringBuffer();

        // The logger is named after the className argument, so the caller's logger level settings
        // apply, not this class's.
        Logger logger = Logger.getLogger(className);

        exceptionMessage.append("\n Exception in Method: ").append(className).append("===>").
          append(methodName).append(" Error: ").append(anException.toString()).append("\n");

        // A null parms list adds no parameter lines. Each type comes from the value's runtime
        // class, or is "NULL" for a null value.
        if(parms != null){
                int cnt = 0;

            for(Object aParm : parms){
                exceptionMessage.append("\n Parameter #: ").append(cnt).append(" Type: ");
                exceptionMessage.append(aParm!= null ? aParm.getClass().getName() : "NULL").append(" Value: ");
                if(aParm != null && aParm instanceof HttpServletRequest){
                    exceptionMessage.append(getHTTPRequestPropertiesAsString((HttpServletRequest)aParm));
                }else{
                    exceptionMessage.append(aParm == null ? "NULL" : aParm.toString());
                }
                cnt++;
            }
        }

        //Now get the stacktrace
        StringWriter sw = new StringWriter();
        // The stack trace is written into the message text and is also passed to logp, so it shows
        // even where a handler prints only the message.
        PrintWriter pw = new PrintWriter(sw);
        anException.printStackTrace(pw);

        exceptionMessage.append("\n").append(sw.toString()).append("\n");

        // Always SEVERE, with the given class and method as the log source whatever the actual
        // call site is.
        logger.logp(Level.SEVERE,className,methodName,exceptionMessage.toString(),anException);
    }


       /**
     * Method to extract all the http request parms if the HTTPServletRequest is provided.
     * @param request the request whose parameters are listed
     * @return one line per request parameter with its name and value
     */
    private static String getHTTPRequestPropertiesAsString(HttpServletRequest request) {

        StringBuffer httpRequestParms = new StringBuffer();

        try {
            // Errors reading request parameters are dropped, and the partial text is returned.
            Enumeration e = request.getParameterNames();
            while (e.hasMoreElements()) {
                String value = e.nextElement().toString();
                httpRequestParms.append("HTTP Request parameter name: ").append(value).append(" value: ").append(request.getParameter(value)).append("\n");
            }

        }catch(Exception ex){ //Swallow error
        }

        return httpRequestParms.toString();
    }

 }
