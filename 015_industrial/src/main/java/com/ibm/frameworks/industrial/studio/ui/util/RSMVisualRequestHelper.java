package com.ibm.frameworks.industrial.studio.ui.util;

import com.ibm.frameworks.industrial.base.util.IIFBaseRequestHelper;
import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.studio.LogMessages;
import com.ibm.frameworks.industrial.studio.Messages;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Singleton helper that forwards RSM requests to the property, measurement, data,
 * JMS and preference helpers and holds the host URLs used for them.
 */
public class RSMVisualRequestHelper {

	private static Logger logger = Logger.getLogger( RSMVisualRequestHelper.class.getName());  
	private static RSMVisualRequestHelper idefault = null; 

	public static String rsmhostURL;

	// The following default to rsmhostURL; setURL sets them all to the same host and port.
	public static String pnidhostURL = rsmhostURL;
	public static String userPropertieshostURL = rsmhostURL;
	public static String subscribehostURL = rsmhostURL;
	/**
	 * Copied from subscribehostURL once, when getDefault first creates the instance; later calls
	 * to setSubscribehostURL or setURL do not update it.
	 */
	public static String subscribehostTestURL = subscribehostURL;
	public static String userName = "UNKNOWN";

	
	/**
	 * Singleton class - use getDefault().
	 */
	protected RSMVisualRequestHelper() {
	}

	/**
	 * Get the shared instance - singleton pattern.
	 * @return the shared instance
	 */
	public static synchronized RSMVisualRequestHelper getDefault() {
		// Synchronized, so concurrent first calls still create only one instance and copy
		// subscribehostTestURL only once.
		if (idefault == null) {
			idefault = new RSMVisualRequestHelper();
			subscribehostTestURL = subscribehostURL ;
		}
		return idefault;
	}	
	
	/**
	 * Returns the general category list.
	 * @return the category list
	 */
	public Object getCategoryList() {
		return RSMPropertyRequestHelper.getDefault_2().getCategoryList(); 
	}
	
	public Object findAllProperties() {
		return RSMPropertyRequestHelper.getDefault_2().findAllProperties(); 
	}
	
	public String createProperty(String category, String propname, String propvalue) {

		String retmsg = RSMPropertyRequestHelper.getDefault_2().createProperty(category,propname,propvalue);
		return retmsg;
	}	

	public String updateProperty(String category, String propname, String propvalue) {

		String retmsg = RSMPropertyRequestHelper.getDefault_2().updateProperty(category,propname,propvalue);
		return retmsg;
	}		

	public String deleteProperty(String category, String propname) {

		String retmsg = RSMPropertyRequestHelper.getDefault_2().deleteProperty(category,propname);
		return retmsg;
	}	

	public Object findPropertyByCategory(String category) {
		return RSMPropertyRequestHelper.getDefault_2().findPropertyByCategory(category);
	}
	

	public String connectToMeasurements(String mboname ) {
		return RSMMeasurementRequestHelper.getDefault_2().connectToMeasurements(mboname);
	}

	/**
	 * Subscribe to a measurement service.  
	 * @param stream String representing the name of the service to subscribe.
	 * @return the result of the subscription request
	 */
	public String subscribeToMeasurements(String stream) {
		return RSMMeasurementRequestHelper.getDefault_2().subscribeToMeasurements(stream);
	}

	/**
	 * Unsubscribe from a measurement service.  
	 * @param stream String representing the name of the service to unsubscribe.
	 * @return the result of the unsubscription request
	 */
	public String unsubscribeFromMeasurements(String stream) {
		return RSMMeasurementRequestHelper.getDefault_2().unsubscribeFromMeasurements(stream);
	}
	
	public String disconnectFromMeasurements() {
		return RSMMeasurementRequestHelper.getDefault_2().disconnectFromMeasurements();
	}

	/**
	 * Get the RSM/CMDB tree data from the RSM host for an unknown user.
	 * @return the RSM tree data
	 */
	public ListNodeElement getRSMTreeData() {
		// Uses whatever rsmhostURL holds at call time, so setURL or setRsmhostURL must run first
		// for the request to reach a host.
		return getRSMTreeData(rsmhostURL, "UNKNOWN"); 

	}
	
	public ListNodeElement getRSMTreeData(String name) {
		return getRSMTreeData(rsmhostURL, name); 

	}	

	/**
	 * Get the CMDB/RSM data to populate the RSM/CMDB tree.
	 * @param url the url of the RSM/CMDB server 
	 * @param name the name passed with the request
	 * @return the RSM/CMDB tree data
	 */
	public ListNodeElement getRSMTreeData(String url, String name) {
 		return RSMDataRequestHelper.getDefault_2().getRSMTreeData(url,name);
	}
	
	/**
	 * Get RSM/CMDB sub-tree data using the parent node name.  
	 * @param name the parent node label 
	 * @return the RSM/CMDB sub-tree data
	 */
	public ListNodeElement getRSMSubTreeData(String name) {
		return getRSMSubTreeData(rsmhostURL, name);
	}
	
	/**
	 * Get RSM/CMDB sub-tree data using the parent node name. The url is not used.
	 * @param name the parent node label 
	 * @return the RSM/CMDB sub-tree data
	 */
	public ListNodeElement getRSMSubTreeData(String url, String name) {
		// The url argument is ignored; the JMS helper is given only the node name.
		return JMSHelper.getDefault().getSubTreeData(name);
	}

	/**
	 * Get Parent Node information.
	 */
	public ListNodeElement getParentNodeData(String url) {
		return JMSHelper.getDefault().getParentNodeData(url) ;
	}			
	/**
	 * Get Unknown Node information.
	 */
	public ListNodeElement getUnknownNodeData(String url) {
		return JMSHelper.getDefault().getUnknownNodeData(url) ;
	}
	
	/**
	 * Send an archive request.
	 * @param name the node label
	 * @return the result of the archive request
	 */
	public String archivePnidDataRequest(String name) {
		return JMSHelper.getDefault().archivePnidDataRequest(name);
	}
	
	public String releasePnidRequest(String name) {
		return JMSHelper.getDefault().publishPnid(name);
	}
	
	/**
	 * Make a URL call and return a generic object.  Assumes HTTP GET.
	 * @param urlString
	 * @return an Object or null if there was an error
	 */
	protected Object makeObjectURLCall(String urlString) {
		// Any failure, from a malformed URL to an unreadable stream, is logged and turns into a
		// null return, so callers cannot tell an error from a stored null.
		URL url;
		URLConnection conn;
		InputStream is;
		Object obj = null;
		
		try {
			// Trimmed because URLs built from configuration can carry surrounding whitespace,
			// which the URL constructor would keep.
			url = new URL(urlString.trim());
			conn= url.openConnection();
			conn.setUseCaches(false);
			is = conn.getInputStream();
			// The object is read through the base helper's restricted stream rather than a plain
			// ObjectInputStream.
			ObjectInputStream oin = IIFBaseRequestHelper.newRestrictedObjectInputStream(is);
			obj = oin.readObject();
			is.close();
		} catch (Exception e1) {
			logger.log(Level.SEVERE,LogMessages.getMessage("OBJECT_CALL_ERROR")+Messages.getMessage("RSMVisualRequestHelper.2")+urlString+e1.toString() );
		}
		
		return obj;			
	}
	
	/**
	 * Make a URL call and return the results as a String.  Assumes HTTP GET.
	 * @param urlString
	 * @return a String with the contents of the callback, or what was read before an error occurred.
	 */
	protected String makeURLCall(String urlString) {
		// On any exception the bytes read so far are still decoded and returned, so a failed call
		// can yield an empty or partial string rather than null.
		URL url;
		URLConnection conn;
		InputStream is;
		String html = "";
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		int count = 0;

		try {
			url = new URL(urlString.trim());
			conn= url.openConnection();
			conn.setUseCaches(false);
			is = conn.getInputStream();
			
			int rawChar;
			// Starting at 256 forces a fresh 256-byte buffer on the first byte; the empty initial
			// buffer is then written as zero bytes.
			int bufIndex =256;
			byte[] buf = new byte[0];
			
			while ((rawChar = is.read()) > -1) {
				// A full buffer is flushed only when the next byte arrives. For 300 bytes, the
				// first 256 are flushed when byte 257 is read and the last 44 are written after
				// the loop.
				if (bufIndex > 255) {
					bytes.write(buf, 0, buf.length);
					buf = new byte[256];
					bufIndex = 0;
				}
				buf[bufIndex++] = (byte)rawChar;
				count++;
			}
			System.out.println(Messages.getMessage("RSMVisualRequestHelper.3")+count);
			// Writes the partly filled last buffer; with no input bufIndex is still 256, so 256
			// bytes are written from an empty buffer of length 0.
			if (bufIndex > 0) {
				bytes.write(buf, 0, bufIndex);
			}
			is.close();
		} catch (Exception e1) {
			logger.log(Level.SEVERE,MessageFormat.format(LogMessages.getMessage("URL_CALL_ERROR"),urlString)+e1.toString() );
			
		}
		// Decoded with the platform default charset, not a charset taken from the response.
		html += new String(bytes.toByteArray());
		
		return html;	
	}	
	
	/**
	 * Get the value of the PNID host URL
	 * @return The pnidhostURL
	 */
	public static String getPnidhostURL() {
		return pnidhostURL;
	}

	/**
	 * Set the value of the PNID host URL
	 * @param uRL  
	 */
	public static void setPnidhostURL(String uRL) {
		pnidhostURL = uRL;
	}
	
	/**
	 * Get the value of the RSM URL
	 * @return The rsmhostURL
	 */
	public static String getRsmhostURL() {
		return rsmhostURL;
	}

	/**
	 * Set the value of the RSM URL
	 * @param uRL  
	 */
	public static void setRsmhostURL(String uRL) {
		rsmhostURL = uRL;
	}	
	
	/**
	 * Get the value of the subscribehostURL 
	 * @return The subscribehostURL for measurements
	 */
	public static String getSubscribehostURL() {
		return subscribehostURL;
	}

	/**
	 * Get the value of the UserName
	 * @return The userName of the User
	 */
	public static String getUserName() {
		return userName;
	}

	/**
	 * Set the value of the userName; null is ignored
	 * @param name of the UserName  
	 */
	public static void setUserName(String name) {
		if ( name!= null)
			userName = name;
	}	
	
	
	/**
	 * Set the value of the subscribehostURL
	 * @param uRL the measurement URL 
	 */
	public static void setSubscribehostURL(String uRL) {
		subscribehostURL = uRL;
	}

	public Object findAllUserProperties() {
		return PerferenceJMSHelper.getDefault_2().findAllUserProperties() ;
	}
	
	public String createUserProperty(String userName, String property, String value) {
		return PerferenceJMSHelper.getDefault_2().createUserProperty(userName,property,value) ;
	}		
	
	public String updateUserProperty(String userName, String property, String value) {
		return PerferenceJMSHelper.getDefault_2().updateUserProperty(userName,property,value) ;
	}	
	
	public String deleteUserProperty(String userName, String property) {
		return PerferenceJMSHelper.getDefault_2().deleteAUserProperty(userName,property) ;
	}

	public String deleteAllPropertiesForUser(String userName) {
		return PerferenceJMSHelper.getDefault_2().deleteAllUserProperty(userName) ;
	}	
	
	public Object findPropertyByUser(String userName) {
		return PerferenceJMSHelper.getDefault_2().findAllPropertiesByUser(userName) ;
	}
	
	public static void setURL(String host, String port) {
		String urlPattern = "http://{0}:{1}";
		System.out.println(Messages.getMessage("RSMVisualRequestHelper.5")+host);
		System.out.println(Messages.getMessage("RSMVisualRequestHelper.6")+port);
		// A null or blank host leaves every URL unchanged.
		if ((host != null) && host.trim().length()>=1) {
		    
			try {
				// A port that is not a number throws NumberFormatException, which is logged below;
				// zero or a negative port is skipped without a log entry.
				if ((port != null) && (Integer.parseInt(port) >0)) {

					String rsmURL = MessageFormat.format(urlPattern,host,port);
					setRsmhostURL(rsmURL);
					// All four host URLs receive the same value; subscribehostTestURL is not
					// touched.
					setSubscribehostURL(rsmURL);  
					setPnidhostURL(rsmURL);                
					setUserPropertieshostURL(rsmURL); 
					System.out.println(Messages.getMessage("RSMVisualRequestHelper.7")+rsmURL);
				}
			}catch(Exception e) {
				logger.log(Level.WARNING,MessageFormat.format(LogMessages.getMessage("SET_URL_ERROR"),host+":"+port)+e.toString() );
			}

				
		}

	}

	public static String getUserPropertieshostURL() {
		return userPropertieshostURL;
	}

	public static void setUserPropertieshostURL(String uRL) {
		userPropertieshostURL = uRL;
	}


	/**
	 * URL-encodes a request parameter as UTF-8; null stays null.
	 */
	protected static String encodeParam(String value) {
		if (value == null) {
			return null;
		}
		try {
			// UTF-8 is always supported by the Java platform, so the fallback below is not reached
			// in practice. For example, "a b&c" becomes "a+b%26c".
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}
}
