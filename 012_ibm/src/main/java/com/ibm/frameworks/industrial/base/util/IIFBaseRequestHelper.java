/*
 * Sends HTTP requests and returns each response either as a Java object read through a
 * class-restricted ObjectInputStream or as a String built from the raw bytes. Credentials, the
 * base host URL and the equipment classes are static fields, so every instance and caller shares
 * them. The object and GET methods install MyAuthenticator as the JVM-wide default before
 * connecting, and it reads the current credentials only when a server asks for them. Each request
 * method passes its URL and a connection-setup callback to HttpUrlConnectionHelper.withRedirects
 * and reads the returned stream. Failures are logged, so callers get null or an empty or partial
 * String instead of an exception.
 */
package com.ibm.frameworks.industrial.base.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStreamWriter;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.PasswordAuthentication;
import java.net.URL;
import java.text.MessageFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Helper class to connect to https or http based services
 *
 */
public class	IIFBaseRequestHelper {
    public static final String	COPYRIGHT =
        "\n\nLicensed Materials - Property of IBM\n\nIBM Integrated Information Core PID 5724-Y59IB\n\n"
            + "(C) Copyright IBM Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - "
            + "Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n";
	
	/**
	 * Because the logger is created with a resource bundle, message keys such as CDIST0862I are
	 * looked up in that bundle and the parameters are filled into the text.
	 */
	private static final Logger logger=Logger.getLogger(IIFBaseRequestHelper.class.getCanonicalName(),"com.ibm.frameworks.industrial.base.log_IndFrwksVizServicesBase");

    /**
     * Lazily created by getDefault; the protected constructor also lets subclasses make their own
     * instances.
     */
    private static IIFBaseRequestHelper		idefault = null;
    /**
     * Set through setURL or setBasehostURL; the request methods here take complete URLs and do not
     * read it.
     */
    public static String					basehostURL=null;
	private static String userName = null;
	private static String password = null;
	private static String equipmentClasses=null;
    
    /**
     * Protect constructor
     */
	protected IIFBaseRequestHelper() {
    
    }
    
    /**
     * return an instance of this class
     */
	public synchronized static IIFBaseRequestHelper getDefault() {
        // getDefault is synchronized, so concurrent first calls still create a single instance.
        if (idefault == null)
            idefault = new IIFBaseRequestHelper();
        return idefault;
    }
    
    /**
     * method for post calls which returns an object
     * @param itheURL.
     * @param data.
     * @return Object.
     */
	 protected Object makePostObjectURLCall(String itheURL, final String data) {
    	final String	theURL = itheURL.trim();
    	Object obj = null;
    	try {
			// The default authenticator is global to the JVM, so this replaces whatever another
			// component installed.
			Authenticator.setDefault(new MyAuthenticator());
    	
    		URL		getUrl=new URL(theURL);

			InputStream inStream = HttpUrlConnectionHelper.withRedirects(getUrl, new HttpAction() {
				@Override
				public void doRequest(HttpURLConnection connection) throws IOException {
					// Output must be enabled before getOutputStream is called, or the connection
					// refuses to give a request body stream.
					connection.setDoOutput(true);
					OutputStreamWriter wr = new OutputStreamWriter(connection.getOutputStream());
					wr.write(data);
					// The writer buffers and uses the platform default charset; flushing pushes
					// the body to the connection before the response is read.
					wr.flush();
				}
			});
			ObjectInputStream	ois = newRestrictedObjectInputStream (inStream);
    		obj = ois.readObject();		
    		inStream.close();

    	} catch (Exception e1) {
			logger.log(Level.SEVERE,"IIFBaseRequestHelper==>makePostObjectURLCall error for URL: "+itheURL+" Exception: "+ e1.toString() );
     	}
    	return obj;
    }
         
    public static ObjectInputStream newRestrictedObjectInputStream(InputStream in) throws IOException {
        return new ObjectInputStream(in) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                // Strips array markers so element types are checked: "[[Ljava.lang.String;"
                // becomes "java.lang.String", while a primitive array such as "[I" becomes "I".
                String name = desc.getName().replaceFirst("^\\[+L?", "").replace(";", "");
                // Single-character names, which are primitive array elements, pass; any other
                // class outside the listed package prefixes stops deserialization with
                // InvalidClassException.
                if (name.length() > 1 && !name.startsWith("java.lang.") && !name.startsWith("java.util.")
                        && !name.startsWith("java.math.") && !name.startsWith("com.ibm.frameworks.industrial.")
                        && !name.startsWith("com.ibm.iss.")) {
                    throw new InvalidClassException(desc.getName(), "Unexpected class in stream");
                }
                return super.resolveClass(desc);
            }
        };
    }

    private static boolean isInvalidKeyValue(String str)
        {
            // Null, blank, or the literal text "Key Not Found" in any letter case all count as
            // missing.
            if (str == null || str.trim().length() < 1 || str.equalsIgnoreCase("Key Not Found")) return true;
            return false;
        }
    
    static class MyAuthenticator extends Authenticator {
        private static String theUser = "";  /* fallback user ID when none is set */
        private static String thePwd = "";   /* fallback password when none is set */

        @Override
        public PasswordAuthentication getPasswordAuthentication() {
        	// Credentials are read at authentication time, so setUserName or setPassword calls
        	// made after the authenticator is installed still take effect.
        	String userid= getUserName();
        	userid = (isInvalidKeyValue(userid)) ? theUser : userid;
			String pwd= getPassword();
			pwd = (isInvalidKeyValue(pwd)) ? thePwd : pwd;
            // Only the requesting scheme is printed, not the credentials.
            System.err.println("vizRqstHlpr Feeding username and password for " +getRequestingScheme());
    		return (new PasswordAuthentication(userid,pwd.toCharArray()));
        }
    }
    /** 
     * method for all call which returns an object
     * @param itheURL.
     * @return Object.
     */
    protected Object makeObjectURLCall(String itheURL) {
    	String theURL = itheURL.trim(); 
    	Object obj = null;
    	
    	try { 

    	 	Authenticator.setDefault(new MyAuthenticator());
     		URL getUrl=new URL(theURL);

			 InputStream inStream = HttpUrlConnectionHelper.withRedirects(getUrl, new HttpAction() {
				 @Override
				 public void doRequest(HttpURLConnection connection) throws IOException {
					 // A read timeout of zero means the read waits without a time limit for the
					 // serialized object.
					 connection.setReadTimeout(0);      
					 connection.setUseCaches(false);
				 }
			 });

    		ObjectInputStream	ois = newRestrictedObjectInputStream (inStream);
    		obj = ois.readObject();		
    		inStream.close();

    	} catch (Exception e1) {
    		logger.log(Level.SEVERE, "IIFBaseRequestHelper==>makeObjectURLCall error for URL: "+itheURL+" Exception: "+ e1.toString() );
    	}
    	return obj;
    }

    /**
     * Method for get calls.
     * @param itheURL.
     * @return String.
     */
    protected String makeURLCall(String itheURL) {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        String	str = new String();
        int		totalCnt = 0;
        String	theURL = itheURL.trim();

         try {
             Authenticator.setDefault(new MyAuthenticator());
             URL		getUrl=new URL(theURL);

			 InputStream inStream = HttpUrlConnectionHelper.withRedirects(getUrl, new HttpAction() {
				 @Override
				 public void doRequest(HttpURLConnection connection) throws IOException {
					 connection.setUseCaches(false);
				 }
			 });
             // Starting cnt at 256 forces the first byte to allocate a chunk; the empty initial
             // array is written as zero bytes.
             int 			cnt = 256;
             byte[]		byteData = new byte[0];

             int intVar;
             while ((intVar = inStream.read()) > -1) {
                 // A full 256-byte chunk is copied into buf before the next one starts. For 300
                 // bytes, one full chunk is written in the loop and 44 bytes remain for the tail
                 // write.
                 if (cnt > 255) {
                     buf.write(byteData, 0, byteData.length);
                     byteData = new byte[256];
                     cnt = 0;
                 }

                 byteData[cnt++] = (byte)intVar;
                 totalCnt++;
             }
				 
         // Logs the method name and the total byte count as parameters of the bundle message.
         logger.log(Level.INFO, "CDIST0862I",new Object[]{"makeURLCall",	totalCnt});

             // For an empty response cnt stays 256 while byteData has length 0, so nothing is
             // written and "" is returned; exactly 256 bytes leaves cnt equal to the length and
             // writes the full chunk.
             if ((cnt > 0) && (cnt <= byteData.length))
            buf.write(byteData, 0, cnt);

             inStream.close();
         }
         catch (Exception e1) {
  			// If reading fails, only chunks already copied into buf are returned; the partly
  			// filled chunk is dropped.
  			logger.log(Level.SEVERE,"IIFBaseRequestHelper==>makeURLCall error for URL: "+itheURL+" Exception: "+ e1.toString() );
        }
        // Bytes are decoded with the platform default charset.
        str += new String(buf.toByteArray());
        
        return str;
    }

    /**
     * Sends a request with the given method, such as GET or PUT, writing data as the body when it
     * is not null. No authenticator is installed here, so whatever default is already set applies.
     */
    protected String makeHTTPCall(String itheURL, final String typeCall, final String data) {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        String	str = new String();
        int		totalCnt = 0;
        String	theURL = itheURL.trim();
        
         try {
             URL		getUrl=new URL(theURL);

			 InputStream inStream = HttpUrlConnectionHelper.withRedirects(getUrl, new HttpAction() {
				 @Override
				 public void doRequest(HttpURLConnection connection) throws IOException {
					 connection.setRequestMethod(typeCall);
					 // Output is enabled only when there is a body, so calls without data send no
					 // request body.
					 connection.setDoOutput(data != null);
					 connection.connect();
					 if(data != null) {
						 // The body is encoded with the platform default charset.
						 connection.getOutputStream().write(data.getBytes());
						 connection.getOutputStream().flush();
					 }
				 }
			 });
             int 			cnt = 256;
             byte[]		byteData = new byte[0];

             int intVar;
             while ((intVar = inStream.read()) > -1) {
                 if (cnt > 255) {
                     buf.write(byteData, 0, byteData.length);
                     byteData = new byte[256];
                     cnt = 0;
                 }
                 byteData[cnt++] = (byte)intVar;
                 totalCnt++;
             }

         logger.log(Level.INFO, "CDIST0862I",new Object[]{"makeHTTPCall",	totalCnt});
             
             if ((cnt > 0) && (cnt <= byteData.length))
                 buf.write(byteData, 0, cnt);

             inStream.close();
         }
         catch (Exception e1) {
  			logger.log(Level.SEVERE,"IIFBaseRequestHelper==>makeHTTPCall error for URL: "+itheURL+" Exception: "+ e1.toString() );
         }
        str += new String(buf.toByteArray());
        
        return str;
    }
    
    /**
     * Returns the current UserName
     */
    public static String getUserName() {
    	return userName;
    }
    
	/**
	 * Set the User Name
	 * @param iuserName.
     */
    public static void setUserName(String iuserName) {
    	// A null name is ignored and the previous user name is kept, whereas setPassword accepts
    	// null.
    	if (iuserName != null) {
    		userName = iuserName;
    		logger.log(Level.INFO, "CDIST0863I",userName);
    	}
    }
    
    /**
     * Optional method, to override default host URL prefix and port.
     * @param String hostName.
     * @param String port.
     */
    public static void setURL(String hostName, String port) {
        final String	str = "{0}://{1}:{2}";
        
        logger.log(Level.INFO, "CDIST0892I",HttpUrlConnectionHelper.getProtocol());
        logger.log(Level.INFO, "CDIST0864I",hostName);
        logger.log(Level.INFO, "CDIST0865I",port);
        
        // A blank host leaves basehostURL unchanged, though the inputs have already been logged.
        if (hostName == null || hostName.trim().length() < 1)
            return;
         
         try {
             // A null or non-positive port is ignored; a non-numeric port throws
             // NumberFormatException, which is caught below and leaves basehostURL unchanged.
             if (port != null && Integer.parseInt(port) > 0) {
            		 basehostURL = MessageFormat.format(str, HttpUrlConnectionHelper.getProtocol(), hostName, port);
            		 logger.log(Level.INFO, "CDIST0866I",basehostURL);
             }
         } catch (Exception e1) {
				logger.log(Level.SEVERE,"IIFBaseRequestHelper==>setURL error for Hostname: "+hostName+" and Port: "+
						port+" Exception: "+ e1.toString() );
             }
    }
    
	/**
	 * Returns the current User Password
	 */
	public static String getPassword()
	{
		return password;
	}
	/**
	 * Set the  User Password
	 * @param password to set
	 */
	public static void setPassword(String password) {
		IIFBaseRequestHelper.password = password;
	}
	
    /**
     * Returns the Base Hostname and Port
     */
	public static String getBasehostURL() {
		return basehostURL;
	}
	
	/**
	 * Set the Base Hostname and Port; once a base URL is set, a new one
	 * is only accepted if it has a scheme and a port.
	 * @param String ibasehostURL.
	 */
	public static void setBasehostURL(String ibasehostURL) {
		if (ibasehostURL == null)
            return;
        if (basehostURL != null) {
        	int cnt = ibasehostURL.indexOf("://");
            if (cnt < 0)
                return;
            
        	// Searching only the part after the scheme keeps the colon in "://" from counting as
        	// the port separator.
        	cnt = ibasehostURL.substring(cnt+3).lastIndexOf(":");
            if (cnt < 0)
                return;
        }
        System.out.println("IIFBaseRequestHelper.basehostURL: "+ibasehostURL);

		basehostURL = ibasehostURL;
	}
	/**
	 * @return String this.equipmentClasses
	 */
	public static String getEquipmentClasses() {
		// Only stored and returned here; no request method in this class reads it.
		return equipmentClasses;
	}
	
	/**
	 * @param equipmentClasses to set
	 */
	public static void setEquipmentClasses(String equipmentClasses) {
		IIFBaseRequestHelper.equipmentClasses = equipmentClasses;
	}
}
