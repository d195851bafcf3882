/*
 * Fetches remote resources over URLs and returns either one Java object read from a serialized
 * response or the response body as text. All configuration is static and shared across the JVM:
 * the base host URL, credentials and equipment classes are set through static setters. The nested
 * authenticator reads the credentials. Three of the four call methods install that authenticator
 * as the process-wide default before connecting, so a server challenge is answered with whatever
 * user name and password are set at that moment. Failures are logged and become a null object or a
 * string rather than an exception.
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
import java.net.URLConnection;
import java.text.MessageFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

public class IIFBaseRequestHelper {

	private static Logger logger = Logger.getLogger(IIFBaseRequestHelper.class.getName());	
	/**
	 * Created lazily by getDefault and then reused.
	 */
	private static IIFBaseRequestHelper idefault = null;
	public static String basehostURL;
	/**
	 * Null until setUserName is called; read by MyAuthenticator on each challenge.
	 */
	private static String userName = null;
	private static String password = null;	
	private static String equipmentClasses = null;
	
	protected IIFBaseRequestHelper() {
		
	}
	/**
	 * Synchronized so that two threads calling this for the first time cannot create two
	 * instances.
	 */
	public static synchronized IIFBaseRequestHelper getDefault() {
		if (idefault == null)
			idefault = new IIFBaseRequestHelper();
		return idefault;
	}	
	
	/**
	 * Deserializes the response through the restricted stream and returns null on any exception,
	 * including a class the stream rejects. setDoOutput(true) must come before getOutputStream,
	 * and for an HTTP URL it turns the request into a POST.
	 */
	protected Object makePostObjectURLCall(String itheURL, String data) {
		String theURL = itheURL.trim();		
        Object obj = null;
		try {
  			Authenticator.setDefault(new MyAuthenticator());    
			URL getUrl = new URL(theURL);
			URLConnection con =  getUrl.openConnection();			
			con.setDoOutput(true);
			OutputStreamWriter wr = new OutputStreamWriter(con.getOutputStream());
			wr.write(data);
    		// Without the flush, buffered characters might not reach the connection before the
    		// response is requested.
    		wr.flush();				
			InputStream inStream = con.getInputStream();			
			ObjectInputStream ois = newRestrictedObjectInputStream(inStream);
			obj = ois.readObject();
			inStream.close();
		}
		catch(Exception e1)
		{
			logger.log(Level.SEVERE,"IIFBaseRequestHelper==>makePostObjectURLCall error for URL: " + itheURL + " Exception: " + e1.toString());			
		}
        return obj ;		
	}
    
	// Checks whether the supplied key value is missing or not found
	private static boolean isInvalidKeyValue(String value) {
		// For example, null, "  " and "key not found" all count as missing.
		if ( (value == null) || (value.trim().length() < 1)
		|| value.equalsIgnoreCase("Key Not Found"))
			return true;
		return false;
	}	
		
    /**
     * User name and password fall back to the built-in defaults independently, so a valid user
     * name can be paired with the default password.
     */
    static class MyAuthenticator extends Authenticator {
		private static String theUser = "wpsadmin";
		private static String thePwd = "PASSWORD_PLACEHOLDER";
        public PasswordAuthentication getPasswordAuthentication() { 
			String userid = IIFBaseRequestHelper.getUserName();	
			userid = (isInvalidKeyValue(userid))?theUser:userid;
			
			String pwd = IIFBaseRequestHelper.getPassword();	
			pwd = (isInvalidKeyValue(pwd))?thePwd:pwd;				
      		
			System.err.println("vizRqstHlpr Feeding username and password for " + getRequestingScheme());  
      		return(new PasswordAuthentication(userid,pwd.toCharArray()));             
        }
    }
	/**
	 * Makes the actual call to a Full URL
	 */		
	protected Object makeObjectURLCall(String itheURL) {
			String theURL = itheURL.trim();		
            Object obj = null;
			try {
  				Authenticator.setDefault(new MyAuthenticator());    
				URL getUrl = new URL(theURL);
				URLConnection con =  getUrl.openConnection();
				// A read timeout of zero means reads block with no time limit.
				con.setReadTimeout(0);
				con.setUseCaches(false);
				InputStream inStream = con.getInputStream();			
				ObjectInputStream ois = newRestrictedObjectInputStream(inStream);
				obj = ois.readObject();
				inStream.close();				
			}
			catch(Exception e1)
			{
				logger.log(Level.SEVERE,"IIFBaseRequestHelper==>makeObjectURLCall error for URL: " + itheURL + " Exception: " + e1.toString());
			}
            return obj ;
	}

	/**
	 * Only classes whose names start with one of the listed package prefixes are resolved; any
	 * other name raises InvalidClassException, which the callers catch and turn into null.
	 */
	public static ObjectInputStream newRestrictedObjectInputStream(InputStream in) throws IOException {
		return new ObjectInputStream(in) {
			@Override
			protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				// Reduces array descriptors to element names: "[[Ljava.lang.String;" becomes
				// "java.lang.String", and a primitive array such as "[I" becomes "I".
				String name = desc.getName().replaceFirst("^\\[+L?", "").replace(";", "");
				// The length test lets one-character primitive codes such as "I" through without a
				// package check.
				if (name.length() > 1 && !name.startsWith("java.lang.") && !name.startsWith("java.util.")
						&& !name.startsWith("java.math.") && !name.startsWith("com.ibm.frameworks.industrial.")
						&& !name.startsWith("com.ibm.iss.")) {
					throw new InvalidClassException(desc.getName(), "Unexpected class in stream");
				}
				return super.resolveClass(desc);
			}
		};
	}
	/**
	 * Makes the actual call to a Full URL
	 */
	protected String makeURLCall(String itheURL) {
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			String result = new String();	
			int totalCnt = 0;
			String theURL = itheURL.trim();
		try
		{
				Authenticator.setDefault(new MyAuthenticator());			
				URL getUrl = new URL(theURL);
				URLConnection con =  getUrl.openConnection();
				con.setUseCaches(false);
				InputStream inStream = con.getInputStream();			
				// cnt starts at 256 with an empty array, so the first byte writes nothing and
				// allocates a fresh 256-byte block; each full block goes to buf only when the next
				// byte arrives.
				int cnt=256;
				byte[] byteData = new byte[0];		
				int byteRead;
				while ((byteRead = inStream.read()) > -1)
				{
					if (cnt > 255 )
					{
						buf.write(byteData, 0, byteData.length);
						byteData = new byte[256];			
						cnt=0;
					}
					byteData[cnt++] = (byte)byteRead;			
					totalCnt++;
				}
				System.out.println("IIFBaseRequestHelper==>makeURLCall number of bytes read: " + totalCnt);
				// Writes the last, partial block. For 300 bytes, the first 256 are written when
				// byte 257 arrives and the remaining 44 here. For exactly 256 bytes, cnt is 256
				// and the whole block is written here. For an empty body, byteData stays empty, so
				// nothing is written.
				if ( cnt > 0 && cnt <= byteData.length)
					buf.write(byteData, 0, cnt);					
				inStream.close();
		}
		catch(Exception e1)
		{
			logger.log(Level.SEVERE,"IIFBaseRequestHelper==>makeURLCall error for URL: " + itheURL + " Exception: " + e1.toString());
		}
		// Decodes with the platform default charset; after an error, only the full blocks already
		// written to buf appear, or "" if there were none.
		result += new String(buf.toByteArray());
		return result;
	}
	/**
	 * Makes the actual HTTP call to a Full URL
	 */
	protected String makeHTTPCall(String itheURL, String typeCall, String data) {		
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			String result = new String();	
			int totalCnt = 0;
			String theURL = itheURL.trim();
		try
		{
				// No authenticator is installed here, but a default set earlier by another call
				// stays in effect because Authenticator.setDefault is process-wide.
				URL getUrl = new URL(theURL);
				HttpURLConnection huc = (HttpURLConnection) getUrl.openConnection ();	
				// An unsupported method name throws here, and the call returns "".
				huc.setRequestMethod(typeCall);
				// doOutput has to be set before connect(); it is enabled only when there is a body
				// to send.
				huc.setDoOutput(data != null);
				huc.connect();
				if (data != null) {
					huc.getOutputStream().write(data.getBytes());									
					huc.getOutputStream().flush();
				}	
				InputStream inStream = huc.getInputStream();
				int cnt=256;
				byte[] byteData = new byte[0];    		
				int byteRead;    		
				while ((byteRead = inStream.read()) > -1)
				{
					if (cnt > 255 )
					{
						buf.write(byteData, 0, byteData.length);
						byteData = new byte[256];			
						cnt=0;
					}
					byteData[cnt++] = (byte)byteRead;
					totalCnt++;
				}
				System.out.println("IIFBaseRequestHelper==>makeHTTPCall number of bytes read: " + totalCnt);
				// Same partial-block handling as in makeURLCall.
				if ( cnt > 0 && cnt <= byteData.length)
					buf.write(byteData, 0, cnt);
				inStream.close();
		}
		catch(Exception e1)
		{
			logger.log(Level.SEVERE,"IIFBaseRequestHelper==>makeHTTPCall error for URL: " + itheURL + " Exception: " + e1.toString());			
		}
		result += new String(buf.toByteArray());
		return result;
	}		
	public static String getUserName() {
		return userName;
	}

	/**
	 * Null is ignored and the current value is kept; an empty string is stored, and the
	 * authenticator then treats it as unset.
	 */
	public static void setUserName(String iuserName) {
		if (iuserName != null){
			userName = iuserName;
			System.out.println("userName: " + userName);
		}
	}
	/**
	 * Sets the default server host name and port used to build
	 * the base host URL.
	 */		
	public static void setURL(String hostName, String port){
		String urlFormat = "http://{0}:{1}";
		System.out.println("Base Host Name: "+ hostName);
		System.out.println("Base Host Port: "+ port);
		if (hostName == null || hostName.trim().length() < 1)
			return;
		try {
			// A zero or negative port returns silently. A non-numeric port throws
			// NumberFormatException, which is caught and logged. In both cases basehostURL keeps
			// its previous value.
			if (port == null || Integer.parseInt(port) <= 0)
				return;
			basehostURL = MessageFormat.format(urlFormat, hostName, port);		
			System.out.println("Base Host URL: "+ basehostURL);
		}
		catch(Exception e1) {
			logger.log(Level.SEVERE,"IIFBaseRequestHelper==>setURL error for Hostname: " 
				+ hostName + " and Port: " + port + " Exception: " + e1.toString());			
		}
	}

	public static String getPassword() {
		return password;
	}

	/**
	 * Unlike setUserName, this stores null, which makes the authenticator fall back to its default
	 * password.
	 */
	public static void setPassword(String password) {
		IIFBaseRequestHelper.password = password;
	}
	
	public static String getBasehostURL() {
		return basehostURL;
	}

	public static void setBasehostURL(String basehostURL) {
		IIFBaseRequestHelper.basehostURL = basehostURL;
	}	
	/**
	 * Returns the configured equipment classes.
	 */	
	public static String getEquipmentClasses() {
		return equipmentClasses;
	}
	/**
	 * Sets one or more equipment classes.
	 * @see #getEquipmentClasses()
	 */	
	public static void setEquipmentClasses(String equipmentClasses) {
		IIFBaseRequestHelper.equipmentClasses = equipmentClasses;
	}
}
