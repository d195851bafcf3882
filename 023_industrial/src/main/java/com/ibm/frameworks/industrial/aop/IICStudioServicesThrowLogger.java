package com.ibm.frameworks.industrial.aop;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jms.Message;

/**
 * Static helper called from catch blocks. It writes one SEVERE record to the logger named by
 * className.
 */
public class IICStudioServicesThrowLogger {
    
    /**
     * Logs an exception caught while calling an invoked method, based on the following information:
     * @param anException - the exception caught to log.
     * @param className - the name of class invoked
     * @param methodName - the method name invoked when the exception occurred
     * @param parms - the arguments used to call the method, may be null
     * 
     */
 public static void  logMethodException(Exception anException, String className , String methodName, ArrayList<Object> parms){
    StringBuffer sb = new StringBuffer();
    Logger logger = Logger.getLogger(className);
 sb.append("\n Exception in Method: ").append(className).append("===>").append(methodName).append(" Error: ").append(anException.toString()).append("\n");
    if(parms!=null){
         int cnt = 0;
         for (Object aParm : parms){
            // Type here is the runtime class of each argument, not the declared parameter type. A
            // null argument logs NULL for both type and value.
            sb.append("Parameter #: ").append(cnt).append(" Type: ").append((aParm !=null ? aParm.getClass().getName(): "NULL")).append(" Value: ");
               if(aParm != null && aParm instanceof Message){
         sb.append(getMessagePropertiesAsString((Message) aParm));
            }else sb.append( (aParm==null ? "NULL":aParm.toString()));
               cnt++;
         }
    }
         StringWriter sw = new StringWriter();
         PrintWriter pw = new PrintWriter(sw);
 // The stack trace goes into the message text as well as onto the record as its throwable, so a
 // formatter that prints only the message still shows it.
 anException.printStackTrace(pw);
 sb.append("\n").append(sw.toString()).append("\n");
 logger.logp(Level.SEVERE, className, methodName, sb.toString(), anException);
    }

private static String getMessagePropertiesAsString(Message msg){
    StringBuffer sb = new StringBuffer();
    
    // A property-read failure ends the listing silently, and the exception record is still
    // written.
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
