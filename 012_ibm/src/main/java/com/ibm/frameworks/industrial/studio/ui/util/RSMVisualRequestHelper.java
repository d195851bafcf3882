/*
 * Gives visual components one entry point to the server. Most instance methods forward directly to
 * the default instances of the property, measurement, RSM data, PNID JMS and user-preference
 * helpers, while the protected make*Call methods and sendSomeFileData send HTTP requests
 * themselves. The static host URL fields are shared by all callers and start out null, because
 * they copy rsmhostURL before it has a value, so setURL or the setters must run before any
 * URL-based request is built. Each HTTP method except makeHTTPCall first installs MyAuthenticator
 * as the JVM-wide default, then opens the connection through HttpUrlConnectionHelper.withRedirects
 * with an HttpAction that configures the request, and then reads the body either as one Java
 * object or as bytes turned into a String. Failures are caught: the object calls return null, the
 * string calls return whatever bytes were buffered, and sendSomeFileData returns the exception
 * text.
 */
package com.ibm.frameworks.industrial.studio.ui.util;

import com.ibm.frameworks.industrial.base.subscribe.RSMMeasurementRequestHelper;
import com.ibm.frameworks.industrial.base.util.HttpAction;
import com.ibm.frameworks.industrial.base.util.HttpUrlConnectionHelper;
import com.ibm.frameworks.industrial.base.util.IIFBaseRequestHelper;
import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.studio.LogMessages;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.pnid.data.PnidDocument;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.PasswordAuthentication;
import java.net.URL;
import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
*
* The RSMVisualRequestHelper helps handles the request to the server. Other
* Visual components can use this helper to handle the low level requests for
* visual labels and rsmdata.
* 
*/
@SuppressWarnings("unused")
public class RSMVisualRequestHelper {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\nExample Product PID 0000-000\n\n(C) Copyright Example Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n";

	/**
	 * The logger to use.
	 */
	private static final Logger logger = Logger.getLogger(RSMVisualRequestHelper.class.getCanonicalName(),
			"com.ibm.frameworks.industrial.studio.log_IndFrwksVizServices");

	/**
	 * The idefault is the instance of this type that can be used as default.
	 * See getDefault method for details.
	 */
	private static RSMVisualRequestHelper idefault = null;

	/**
	 * This is the default host-url used to send request to.
	 */
	public static String rsmhostURL;

	/**
	 * This is the default pnid host-url used to send request to.
	 */
	public static String pnidhostURL = rsmhostURL;

	
	/**
	 * This is the default user property host-url used to send request to.
	 */
	public static String userPropertieshostURL = rsmhostURL;
	
	
	/**
	 * This is the default subscribe host-url used to send request to.
	 */
	public static String subscribehostURL = rsmhostURL;

	/**
	 * Like the other host fields, this is null at class load; getDefault copies subscribehostURL
	 * into it once, when the singleton is first created, and later setSubscribehostURL or setURL
	 * calls do not update it.
	 */
	public static String subscribehostTestURL = subscribehostURL;

	/**
	 * Used by findAllUserProperties and changed only through setUserName, which ignores null.
	 */
	public static String userName = "UNKNOWN";

	/**
	 * Protected so callers go through getDefault, while subclasses can still be created.
	 */
	protected RSMVisualRequestHelper() {
	}

	/**
	 * This returns the default instance of this type, it will be created if it
	 * is not already created.
	 * 
	 * @return the default instance of this type.
	 */
	public static synchronized RSMVisualRequestHelper getDefault() {
		// The method is synchronized, so concurrent first calls create only one instance.
		if (idefault == null) {
			idefault = new RSMVisualRequestHelper();
			// Takes whatever subscribe URL was set before the first getDefault call; if none was
			// set, this stays null.
			subscribehostTestURL = subscribehostURL;
		}
		return idefault;
	}

	// The DocumentProperty APIs
	public Object getCategoryList() {
		return RSMPropertyRequestHelper.getDefault().getCategoryList();
	}

	public Object findAllProperties() {
		return RSMPropertyRequestHelper.getDefault().findAllProperties();
	}

	public String createProperty(String category, String keyName, String theValue) {
		return RSMPropertyRequestHelper.getDefault().createProperty(category, keyName, theValue);
	}

	public String updateProperty(String category, String keyName, String theValue) {
		return RSMPropertyRequestHelper.getDefault().updateProperty(category, keyName, theValue);
	}

	public String deleteProperty(String category, String keyName) {
		return RSMPropertyRequestHelper.getDefault().deleteProperty(category, keyName);
	}

	public Object findPropertyByCategory(String category) {
		return RSMPropertyRequestHelper.getDefault().findPropertyByCategory(category);
	}

	// The Measurements APIs
	public String connectToMeasurements(String uomPref) {
		return RSMMeasurementRequestHelper.getDefault().connectToMeasurements(uomPref);
	}

	public String subscribeToMeasurements(String variableName) {
		return RSMMeasurementRequestHelper.getDefault().subscribeToMeasurements(variableName);
	}

	public String unsubscribeFromMeasurements(String variableName) {
		return RSMMeasurementRequestHelper.getDefault().unsubscribeFromMeasurements(variableName);
	}

	public String disconnectFromMeasurements() {
		return RSMMeasurementRequestHelper.getDefault().disconnectFromMeasurements();
	}

	// The RSM data tree APIs
	public ListNodeElement getRSMTreeData() {
		// Passes the literal "UNKNOWN" as the user rather than the static userName field.
		return getRSMTreeData(rsmhostURL, "UNKNOWN");
	}

	public ListNodeElement getRSMTreeData(String iuserName) {
		return getRSMTreeData(rsmhostURL, iuserName);
	}

	public ListNodeElement getRSMTreeData(String hostNameURL, String iuserName) {
		return RSMDataRequestHelper.getDefault().getRSMTreeData(hostNameURL, iuserName);
	}

	public ListNodeElement getRSMSubTreeData(String rsmID) {
		return getRSMSubTreeData(rsmhostURL, rsmID);
	}

	public ListNodeElement getRSMSubTreeData(String hostNameURL, String rsmID) {
		// Only rsmID reaches the data helper; the host argument is not forwarded.
		return RSMDataRequestHelper.getDefault().getRSMSubTreeData(rsmID);
	}

	public ListNodeElement getParentNodeData(String rsmID) {
		return RSMDataRequestHelper.getDefault().getRSMParentTreeData(rsmID);
	}

	public ListNodeElement getUnknownNodeData(String rsmID) {
		return RSMDataRequestHelper.getDefault().getRSMNodeTreeData(rsmID);
	}

	// The PNID APIs
	public String archivePnidDataRequest(String iuid) {
		return JMSHelper.getDefault().archivePnidDataRequest(iuid);
	}

	public String unarchivePnidDataRequest(String iuid) {
		return JMSHelper.getDefault().unarchivePnidDataRequest(iuid);
	}

	public ArrayList<PnidDocument> viewArchivedPnidDataRequest(String iuid) {
		return JMSHelper.getDefault().findArchievedPnids();
	}

	public String deletePnidDataRequest(String iuid, String label) {
		return JMSHelper.getDefault().deletePnid(iuid, label);
	}

	public String releasePnidRequest(String iuid) {
		return JMSHelper.getDefault().publishPnid(iuid);
	}

	// The lower level method to handle the work
	protected Object makePostObjectURLCall(String itheURL, final String data) {
		// Trimming first means a URL with surrounding whitespace still parses; a null URL throws
		// here, outside the try, so the caller gets the NullPointerException.
		String theURL = itheURL.trim();

		Object obj = null;
		try {

			// Authenticator.setDefault is process-wide, so this replaces the authenticator for
			// every HTTP connection in the JVM, not just this request.
			Authenticator.setDefault(new MyAuthenticator());

			URL getUrl = new URL(theURL);
			// The action writes the body with the platform default charset and flushes without
			// closing, leaving the connection open so withRedirects can read the response.
			final InputStream inStream = HttpUrlConnectionHelper.withRedirects(getUrl, new HttpAction() {
				@Override
				public void doRequest(final HttpURLConnection myConnection) throws IOException {
					myConnection.setDoOutput(true);
					OutputStreamWriter wr = new OutputStreamWriter(myConnection.getOutputStream());
					wr.write(data);
					wr.flush();
				}
			});

			// The response must be a serialized object; anything else makes readObject throw,
			// which the catch below turns into a null result.
			ObjectInputStream ois = IIFBaseRequestHelper.newRestrictedObjectInputStream(inStream);
			obj = (Object) ois.readObject();
			inStream.close();

		} catch (Exception e1) {
			// Logs the original, untrimmed URL together with the exception text.
			logger.log(Level.SEVERE,
					LogMessages.getMessage("OBJECT_CALL_ERROR") + Messages.getMessage("RSMVisualRequestHelper.2")
							+ itheURL + e1.toString());
		}
		return obj;
	}

	private static boolean isInvalidKeyValue(String str) {
		// The comparison with the marker text ignores case, so "key not found" also counts as
		// missing.
		if (str == null || str.trim().length() < 1 || str.equalsIgnoreCase("Key Not Found")) {
			return true;
		}
		return false;
	}

	/**
	 * Supplies credentials when a server asks for them: it takes the user and password held by
	 * IIFBaseRequestHelper and falls back to the values in the Messages bundle for each one that
	 * is null, blank or the "Key Not Found" marker.
	 */
	public static class MyAuthenticator extends java.net.Authenticator {
		private static String theUser = Messages.getMessage("RestAuthenticator.userid");
		private static String thePwd = Messages.getMessage("RestAuthenticator.password");

		@Override
		public PasswordAuthentication getPasswordAuthentication() {
			String userid = IIFBaseRequestHelper.getUserName();
			// User and password are checked separately, so a real user id can be paired with the
			// bundle password.
			userid = isInvalidKeyValue(userid) ? theUser : userid;
			String pwd = IIFBaseRequestHelper.getPassword();
			pwd = isInvalidKeyValue(pwd) ? thePwd : pwd;
			System.err.println("vizRqstHlpr Feeding username and password for " + getRequestingScheme());
			// A null bundle password after fallback would throw here on toCharArray.
			return (new PasswordAuthentication(userid, pwd.toCharArray()));
		}

	}

	// The lower level method to handle the work
	protected Object makeObjectURLCall(String itheURL) {
		// Same flow as makePostObjectURLCall, but sends no body and only reads the serialized
		// object.
		String theURL = itheURL.trim();

		Object obj = null;
		try {

			Authenticator.setDefault(new MyAuthenticator());

			URL getUrl = new URL(theURL);
			final InputStream inStream = HttpUrlConnectionHelper.withRedirects(getUrl, new HttpAction() {
				@Override
				public void doRequest(HttpURLConnection connection) throws IOException {
					// A read timeout of 0 means the read waits with no limit, so a slow server
					// blocks this thread until it answers or the connection drops.
					connection.setReadTimeout(0);
					connection.setUseCaches(false);
				}
			});

			ObjectInputStream ois = IIFBaseRequestHelper.newRestrictedObjectInputStream(inStream);
			obj = (Object) ois.readObject();
			inStream.close();

		} catch (Exception e1) {
			String msg = (LogMessages.getMessage("OBJECT_CALL_ERROR") + Messages.getMessage("RSMVisualRequestHelper.2") + itheURL + e1.toString());
			logger.log(Level.SEVERE, msg);
		}
		return obj;
	}

	// The lower level method to handle the work
	protected String makeURLCall(String itheURL) {
		// Starts empty, so a failure before any byte is read makes the method return an empty
		// string.
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		String str = new String();
		int totalCnt = 0;
		String theURL = itheURL.trim();
		try {

			Authenticator.setDefault(new MyAuthenticator());

			URL getUrl = new URL(theURL);
			InputStream inStream = HttpUrlConnectionHelper.withRedirects(getUrl, new HttpAction() {
				@Override
				public void doRequest(HttpURLConnection connection) throws IOException {
					connection.setUseCaches(false);
				}
			});

			int intVar;
			// Starting cnt at 256 makes the first byte flush the empty initial array and allocate
			// a real 256-byte chunk. For a 600-byte body, full chunks are flushed when bytes 257
			// and 513 arrive, and the last 88 bytes are written after the loop, 256 + 256 + 88 =
			// 600.
			int cnt = 256;
			byte[] byteData = new byte[0];
			// Reads one byte per call and stops when read returns -1 at end of stream.
			while ((intVar = inStream.read()) > -1) {
				if (cnt > 255) {
					buf.write(byteData, 0, byteData.length);
					byteData = new byte[256];
					cnt = 0;
				}
				byteData[cnt++] = (byte) intVar;
				totalCnt++;
			}

			// Logs the total byte count through the resource-bundle message key.
			logger.log(Level.SEVERE, "CDIST0799I", totalCnt);
			// Writes the partly filled last chunk; for an empty body cnt is still 256 with a
			// zero-length array, and writing that adds nothing.
			if (cnt > 0) {
				buf.write(byteData, 0, cnt);
			}
			inStream.close();

		} catch (Exception e1) {
			logger.log(Level.SEVERE, MessageFormat.format(LogMessages.getMessage("URL_CALL_ERROR"), itheURL) + e1.toString());
		}
		// Decodes with the platform default charset, so multi-byte text depends on the JVM's
		// encoding.
		str += new String(buf.toByteArray());
		return str;
	}

	// The lower level method to handle the work
	protected String makeHTTPCall(String itheURL, final String typeCall, final String data) {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		String str = new String();
		int totalCnt = 0;
		String theURL = itheURL.trim();
		try {
			// No authenticator is installed here, so whatever default was set by an earlier call,
			// if any, answers any challenge.
			URL getUrl = new URL(theURL);
			InputStream inStream = HttpUrlConnectionHelper.withRedirects(getUrl, new HttpAction() {
				@Override
				public void doRequest(HttpURLConnection connection) throws IOException {
					connection.setRequestMethod(typeCall);
					// Output is enabled only when there is a body; a null data sends just the
					// method, e.g. "GET" or "DELETE", with no payload.
					connection.setDoOutput(data != null);
					connection.connect();
					if (data != null) {
						connection.getOutputStream().write(data.getBytes());
						connection.getOutputStream().flush();
					}
				}
			});

			int intVar;
			int cnt = 256;
			byte[] byteData = new byte[0];
			while ((intVar = inStream.read()) > -1) {

				if (cnt > 255) {
					buf.write(byteData, 0, byteData.length);
					byteData = new byte[256];
					cnt = 0;
				}
				byteData[cnt++] = (byte) intVar;
				totalCnt++;
			}

			logger.log(Level.SEVERE, "CDIST0799I", totalCnt);
			// The extra bound keeps the write inside the array; with an empty body cnt is 256 and
			// byteData has length 0, so nothing is written.
			if (cnt > 0 && cnt <= byteData.length) {
				buf.write(byteData, 0, cnt);
			}
			inStream.close();

		} catch (Exception e1) {
			logger.log(Level.SEVERE, MessageFormat.format(LogMessages.getMessage("URL_CALL_ERROR"), itheURL) + e1.toString());
		}
		str += new String(buf.toByteArray());
		return str;
	}

	/**
	 * @return the pnidhostURL
	 */
	public static String getPnidhostURL() {
		return pnidhostURL;
	}

	/**
	 * @param pnidhostURL
	 *            the pnidhostURL to set
	 */
	public static void setPnidhostURL(String pnidhostURL) {
		RSMVisualRequestHelper.pnidhostURL = pnidhostURL;
	}

	/**
	 * @return the rsmhostURL
	 */
	public static String getRsmhostURL() {
		return rsmhostURL;
	}

	/**
	 * @param rsmhostURL
	 *            the rsmhostURL to set
	 */
	public static void setRsmhostURL(String rsmhostURL) {
		RSMVisualRequestHelper.rsmhostURL = rsmhostURL;
	}

	/**
	 * @return the subscribehostURL
	 */
	public static String getSubscribehostURL() {
		return subscribehostURL;
	}

	/**
	 * @return the userName
	 */
	public static String getUserName() {
		return userName;
	}

	/**
	 * @param userName
	 *            the userName to set
	 */
	public static void setUserName(String userName) {
		// A null name is ignored, leaving the previous value, initially "UNKNOWN", in place.
		if (userName != null) {
			RSMVisualRequestHelper.userName = userName;
			logger.log(Level.INFO, "CDIST0704I", userName);
		}
	}

	/**
	 * @param subscribehostURL
	 *            the subscribehostURL to set
	 */
	public static void setSubscribehostURL(String subscribehostURL) {
		RSMVisualRequestHelper.subscribehostURL = subscribehostURL;
	}

	// The user property APIs
	
	/**
	 * Find all the user properties for the current user that is logged in. The 
	 * user is determine based on the current user name setter.
	 * @return Object the user properties found for the current user.
	 */
	public Object findAllUserProperties() {
		return PerferenceJMSHelper.getDefault().findAllPropertiesByUser(getUserName());
	}
	
	public String createUserProperty(String userid, String parmName, String parmValue) {
		return PerferenceJMSHelper.getDefault().createUserProperty(userid, parmName, parmValue);
	}
	
	public String updateUserProperty(String userid, String parmName, String parmValue) {
		return PerferenceJMSHelper.getDefault().updateUserProperty(userid, parmName, parmValue);
	}
	
	public String deleteUserProperty( String userid, String parmName) {
		return PerferenceJMSHelper.getDefault().deleteAUserProperty(userid, parmName);
	}
	
	public String deleteAllPropertiesForUser(String userid) {
		return PerferenceJMSHelper.getDefault().deleteAllUserProperty(userid);
	}
	
	public Object findPropertyByUser(String userid) {
		return PerferenceJMSHelper.getDefault().findAllPropertiesByUser(userid);
	}
	
	// Start HELPER METHODS
	public static void setURL(String hostName, String port) {
		String str = "{0}://{1}:{2}";
		
		logger.log(Level.INFO, "CDIST0821I", HttpUrlConnectionHelper.getProtocol());
		logger.log(Level.INFO, "CDIST0801I", hostName);
		logger.log(Level.INFO, "CDIST0802I", port);

		// A null or blank host leaves all URLs unchanged after the three log lines.
		if (hostName == null || hostName.trim().length() < 1) {
			return;
		}

		try {

			// A null or non-positive port also leaves the URLs unchanged; a non-numeric port
			// throws NumberFormatException, which is caught and logged as a warning.
			if (port != null && Integer.parseInt(port) > 0) {

				// The same base URL is given to the RSM, subscribe, PNID, user-property and base
				// helper hosts; subscribehostTestURL is not touched.
				String rsltStr = MessageFormat.format(str, HttpUrlConnectionHelper.getProtocol(), hostName, port);
				setRsmhostURL(rsltStr);
				setSubscribehostURL(rsltStr);
				setPnidhostURL(rsltStr);
				setUserPropertieshostURL(rsltStr);
				IIFBaseRequestHelper.setBasehostURL(rsltStr);

				logger.log(Level.INFO, "CDIST0803I", rsltStr);

			}

		} catch (Exception e1) {
			logger.log(Level.WARNING, MessageFormat.format(LogMessages.getMessage("SET_URL_ERROR"), hostName + ":" + port)
					+ e1.toString());
		}
	}

	
	public static void setUserPropertieshostURL(String userPropertieshostURL) {
		RSMVisualRequestHelper.userPropertieshostURL = userPropertieshostURL;
	}

	
	public static String getUserPropertieshostURL() {
		return userPropertieshostURL;
	}

	// This method will send some binary data to the REST API as a post
	public String sendSomeFileData(final String theURL, final String fileName, final String prefixStr) {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		String str = "";
		try {
			Authenticator.setDefault(new MyAuthenticator());
			URL getUrl = new URL(theURL);

			// The body is the trimmed prefix text, if any, followed by the raw bytes of the file.
			InputStream inStream = HttpUrlConnectionHelper.withRedirects(getUrl, new HttpAction() {
				@Override
				public void doRequest(HttpURLConnection myConnection) throws IOException {
					// setup to write data to the server
					myConnection.setDoOutput(true);

					OutputStreamWriter wr = new OutputStreamWriter(myConnection.getOutputStream());
					// The prefix goes through the writer's buffer, so it only reaches the stream
					// when wr.flush runs inside the loop before the first raw write; an empty file
					// leaves it until wr.close.
					if (prefixStr != null && prefixStr.trim().length() > 0) {
						wr.write(prefixStr.trim());
					}

					// open up the file and get the bytes
					FileInputStream fis = new FileInputStream(fileName);
					// The file length is taken from available(). A 150000-byte file is read in
					// three passes starting at 0, 64000 and 128000, the last one using a
					// 22000-byte array.
					int cnt = fis.available();
					byte[] data = new byte[64000];
					int readByteNum;
					String writeStr;
					for (int cntOne = 0; cntOne < cnt; cntOne += (64000)) {
						if (cnt - cntOne < 64000) {
							data = new byte[cnt - cntOne];
						}
						readByteNum = fis.read(data, 0, data.length);
						writeStr = new String(data);
						int s1 = writeStr.length();
						System.out.println("sendSomeFileData writing out bytes starting at " + cntOne + " end byte num "
								+ (cntOne + writeStr.length()) + " read byte num: " + readByteNum + " s1: " + s1);
						// Flushing before each raw write keeps the prefix ahead of the file bytes,
						// since the writer and the direct output stream write to the same
						// connection stream.
						wr.flush();
						if (readByteNum > 0) {
							// Only the bytes actually read are sent, even when read returns fewer
							// than the array length.
							myConnection.getOutputStream().write(data, 0, readByteNum);
						}
					}
					fis.close();
					wr.close();

				}
			});

			int intVar;
			int cnt = 256;
			byte[] byteData = new byte[0];
			while ((intVar = inStream.read()) > -1) {
				if (cnt > 255) {
					buf.write(byteData, 0, byteData.length);
					byteData = new byte[256];
					cnt = 0;
				}
				byteData[cnt++] = (byte) intVar;
			}
			if (cnt > 0) {
				buf.write(byteData, 0, cnt);

			}
			str += new String(buf.toByteArray());
			inStream.close();

		} catch (Exception e1) {
			// Unlike the other calls, a failure returns the exception text in place of the
			// response, so callers cannot tell it apart from a server reply by type alone.
			str = "Exception in sendSomeFileData: " + e1.toString();
			System.out.println(str);
		}
		return str;
	}

	/**
	 * URL-encodes a request parameter as UTF-8; null stays null.
	 */
	protected static String encodeParam(String value) {
		if (value == null) {
			return null;
		}
		try {
			// A null value stays null; otherwise spaces become "+" and reserved characters become
			// percent-encoded UTF-8 bytes. If UTF-8 is reported as unsupported, the value is
			// returned unencoded.
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}

};
