/*
 * Loads log settings from a properties file at startup. Each of five mask keys, when present, is
 * parsed as a long and passed to LogControl.setLogMask as log types 0 to 4, and an adminPort entry
 * replaces the default port. LogControl's static initializer calls initLogPropsFromFile before
 * LogAdmin.StartAdmin, and LogAdmin reads getAdminPort when it is constructed, so the port must be
 * loaded first to take effect.
 */
package com.ibm.common;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

public class LogFileInitilizer {
	
         // By default it shows 12222 as the port
           static int adminPort=12222;
            
           static int getAdminPort() { return adminPort; }
                  
            static void initLogPropsFromFile(String propFile){
                 boolean loadStarted = false;
                 try {
                   Properties props = new Properties();
                      props.load( new FileInputStream( new File(propFile)));
                      System.out.println("*** Started Reading " + propFile + " file ***");
                  setLogMask(props,"HSDAagLogMask",0);
                  setLogMask(props,"TSDAagLogMask",1);
                  setLogMask(props,"qapiLogMask",2);
                  setLogMask(props,"uibCommLogMask",3);
                  setLogMask(props,"JNILogMask",4);
                  String portString = props.getProperty("adminPort");
                  // A non-numeric port throws and falls to the catch below, so the default is kept
                  // while masks already applied stay set.
                  if (portString != null && portString.length()>0)
                      adminPort = Integer.parseInt(portString);
                  else System.out.println("No adminPort property, using default");
                  System.out.println("using adminPort " + adminPort);
                  System.out.println("*** End Reading " + propFile + " file ***");
           
               } catch(Exception e ) {
                   if( loadStarted )
                   {
                       System.out.println("Exception in initLogPropsFromFile() when loading log properties from file " + propFile );
                       e.printStackTrace();
                   }
               }
            }
            
           /**
            * Catches its own errors so one bad entry does not stop the others. For example,
            * qapiLogMask=3 calls LogControl.setLogMask(2, 3).
            */
           private static void setLogMask(Properties props, String typeName, int type) {
            try {
               String mask = (String)props.get(typeName);
               if( mask == null )
                   return;
               LogControl.setLogMask(type, Long.parseLong(mask));
               System.out.println("LogMask:" + typeName + " set to " + mask);
            } catch( Exception e)
            {
                System.out.println("Exception during setLogMask for " + typeName + " " + e.toString());
            }
      }                                        
}
