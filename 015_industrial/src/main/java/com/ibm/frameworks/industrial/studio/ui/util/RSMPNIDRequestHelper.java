/*
 * Builds request URLs for a pid document service and sends them through the inherited makeURLCall,
 * with one public method for each operation: get, create, save, archive, release, list and copy.
 * Each method formats a path constant appended to the inherited pnidhostURL with MessageFormat and
 * calls the service. It returns the reply text when that reply is a String; otherwise it prints a
 * diagnostic and returns null. getPnidDataRequest and savePnidRequest form a round trip: the first
 * cuts the SDM element out of the reply and prefixes jviewsHeader, and the second strips that
 * header again and wraps the rest in the save payload. A single shared instance comes from
 * getDefault_2 or getDefault.
 */
package com.ibm.frameworks.industrial.studio.ui.util;

import com.ibm.frameworks.industrial.studio.LogMessages;
import com.ibm.frameworks.industrial.studio.Messages;

import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

public class RSMPNIDRequestHelper extends RSMVisualRequestHelper {
	/**
	 * Used for the invalid-version check in releasePnidRequest and for exceptions caught in
	 * createPnidRequest and savePnidRequest.
	 */
	private static Logger logger = Logger
			.getLogger(RSMPNIDRequestHelper.class.getName());
	/**
	 * Stays null until the first getDefault_2 call creates the shared instance.
	 */
	private static RSMPNIDRequestHelper idefault = null;

	/**
	 * Private, so the only instance is the one getDefault_2 creates.
	 */
	private RSMPNIDRequestHelper() {
	}

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static RSMPNIDRequestHelper getDefault_2() {
		if (idefault == null) {
			idefault = new RSMPNIDRequestHelper();
		}
		return idefault;
	}

	/*
	 * ----------------------------------------------------------------------
	 * - -- CONSTANT -- Rest service for getting pid data
	 * ------------------------------------------------------------------------
	 * ----------
	 */
	private final static String getPnidData = "/IifVizServices/rest/getDocument?"
			+ "status=editing&" + "uid={0}&" + "username={1}";

	/*
	 * ----------------------------------------------------------------------
	 * - -- CONSTANT -- Rest service for creating a pid
	 * ------------------------------------------------------------------------
	 * ----------
	 */
	private final static String createPnid = "/IifVizServices/rest/createDocument?"
			+ "payload=";

	/*
	 * ----------------------------------------------------------------------
	 * - -- CONSTANT -- Payload template for creating a pid
	 * ------------------------------------------------------------------------
	 * ----------
	 */
	private final static String createPnidOne = "<?xml version=\"1.0\" encoding=\"UTF-8\"?> "
			+ "<PIDEditorPayload fileType=\"PID\" label=\"{0}\" parentUid=\"local:folder/myDiagrams\">"
			+ "<DiagramResources><SDM/></DiagramResources></PIDEditorPayload>";

	/*
	 * ----------------------------------------------------------------------
	 * - -- CONSTANT -- Rest service for saving a pid
	 * ------------------------------------------------------------------------
	 * ----------
	 */
	private final static String savePnidData = "/IifVizServices/rest/saveDocument?"
			+ "userName={0}&payload=";

	/*
	 * ----------------------------------------------------------------------
	 * - -- CONSTANT -- Payload template for saving a pid
	 * ------------------------------------------------------------------------
	 * ----------
	 */
	private final static String savePnidDataOne = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
			+ "<PIDEditorPayload uid=\"{0}\" version=\"1\" newStatus=\"{2}\">"
			+ "<DiagramResources>"
			+ "{1}"
			+ "</DiagramResources></PIDEditorPayload>";

	/*
	 * ----------------------------------------------------------------------
	 * - -- CONSTANT -- Rest service for archiving a pid
	 * ------------------------------------------------------------------------
	 * ----------
	 */
	private final static String archivePnidData = "/IifVizServices/rest/archiveDocument?"
			+ "uid={0}&" + "userName={1}";

	/*
	 * ----------------------------------------------------------------------
	 * - -- CONSTANT -- Rest service for publishing a pid
	 * ------------------------------------------------------------------------
	 * ----------
	 */
	private final static String releasePnidData = "/IifVizServices/rest/releaseDocument?"
			+ "uid={0}&" + "version={1}";

	/*
	 * ----------------------------------------------------------------------
	 * - -- CONSTANT -- Rest service for listing all pid files
	 * ------------------------------------------------------------------------
	 * ----------
	 */
	private final static String listDocuments = "/IifVizServices/rest/listDocuments?"
			+ "userName={0}";
	/*
	 * ----------------------------------------------------------------------
	 * - -- CONSTANT -- Rest service for copying a pid files
	 * ------------------------------------------------------------------------
	 * ----------
	 */
	private final static String copyDocument = "/IifVizServices/rest/copyDocument?"
			+ "uid={0}&" + "status={1}&" + "label={2}";

	/**
	 * getPnidDataRequest prepends this exact string to its result, and savePnidRequest removes it
	 * from an incoming payload, so both depend on it matching character for character.
	 */
	public static final String jviewsHeader = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
	public static final String emptyPnid = "<SDM/>";
	public static final String endPnidStr = "</PIDEditorPayload>";
	/**
	 * editingStr equals the status=editing value that is hard-coded in the getDocument path, and
	 * either status word can be passed as newStatus to savePnidRequest.
	 */
	public static final String publishingStr = "released";
	public static final String editingStr = "editing";
	
	/*
	 * ----------------------------------------------------------------------
	 * - Archive pid
	 * ------------------------------------------------------------------------
	 * ----------
	 */
	public String archievePnidDataRequest(String fuid, String userName) {
		// The uid and user name go into the query string as given, without encodeParam, so callers
		// must pass values that are already URL-safe.
		Object responseObj = null;
		String responseReturn = null;

		String uid = fuid;
		String userNameStr = userName;

		// pnidhostURL is concatenated into the pattern, so an apostrophe or brace in the host URL
		// would be read as MessageFormat syntax. The arguments themselves are inserted literally.
		responseObj = makeURLCall(MessageFormat.format(pnidhostURL
				+ archivePnidData, uid, userNameStr));
		if (responseObj != null && responseObj instanceof String) {
			responseReturn = (String) responseObj;
		} else {
			System.out.println(Messages.getMessage("RSMPNIDRequestHelper.16")
					+ getPnidData
					+ Messages.getMessage("RSMPNIDRequestHelper.17")
					+ (responseObj == null ? Messages
							.getMessage("RSMPNIDRequestHelper.18")
							: responseObj.toString()));
		}
		// Null when the call returned null or a non-String object.
		return responseReturn;
	}

	/*
	 * ----------------------------------------------------------------------
	 * - Release Pid
	 * ------------------------------------------------------------------------
	 * ----------
	 */
	public String releasePnidRequest(String fuid, String version) {
		Object responseObj = null;
		String responseReturn = null;

		String uid = fuid;
		String versionNumStr = version;
		// Checks the format only and discards the result. " 12 " passes after trimming, while
		// "1.2" or "abc" throws; a null version throws NullPointerException, which the same catch
		// handles.
		try {
			Integer.parseInt(versionNumStr.trim());
		}catch(Exception e){
			// write a log error message and return
			String errorMessage = MessageFormat.format(LogMessages.getMessage("INVALID_VERSOIN_NUM"), versionNumStr);
			logger.log(Level.SEVERE, errorMessage);
			// On a bad version the formatted error text is returned rather than null, so a caller
			// cannot tell it from a service reply by a null check alone.
			return errorMessage;
		}

		// The trimmed version is passed as a String, not as a parsed int, so MessageFormat applies
		// no number grouping: "1000" stays "1000" instead of becoming "1,000".
		responseObj = makeURLCall(MessageFormat.format(pnidhostURL
				+ releasePnidData, uid, versionNumStr.trim()));
		if (responseObj != null && responseObj instanceof String) {
			responseReturn = (String) responseObj;
		} else {
			System.out.println(Messages.getMessage("RSMPNIDRequestHelper.19")
					+ releasePnidData
					+ Messages.getMessage("RSMPNIDRequestHelper.20")
					+ (responseObj == null ? Messages
							.getMessage("RSMPNIDRequestHelper.21")
							: responseObj.toString()));
		}
		return responseReturn;
	}

	/*
	 * ----------------------------------------------------------------------
	 * - copyDocument
	 * ------------------------------------------------------------------------
	 * ----------
	 */
	public String copyDocumentRequest(String fuid, String label, String status) {
		Object responseObj = null;
		String responseReturn = null;
		String labelStr = label;
		String uidStr = fuid;

		// uid and label are passed through encodeParam, but status is inserted as given.
		responseObj = makeURLCall(MessageFormat.format(pnidhostURL
				+ copyDocument, encodeParam(uidStr), status, encodeParam(labelStr)));
		if (responseObj != null && responseObj instanceof String) {
			responseReturn = (String) responseObj;
			// remove the quotes: <string
			// xmlns="http://schemas.microsoft.com/2003/10/Serialization/">"F993B3AA-8329-11E4-93B9-0251CAE4E7AC"</string>
			int sindex = responseReturn.indexOf("\"");
			// Keeps only the text between the first two double quotes, so a reply of "ABC" in
			// quotes yields ABC. With no quote the whole reply is returned; with one quote,
			// everything after it is returned.
			if (sindex > -1) {
				responseReturn = responseReturn.substring(sindex + 1);
			}
			int eindex = responseReturn.indexOf("\"");
			if (eindex > -1) {
				responseReturn = responseReturn.substring(0, eindex);
			}
		} else {
			System.out.println(Messages.getMessage("RSMPNIDRequestHelper.22")
					+ copyDocument
					+ Messages.getMessage("RSMPNIDRequestHelper.23")
					+ (responseObj == null ? Messages
							.getMessage("RSMPNIDRequestHelper.24")
							: responseObj.toString()));
		}
		return responseReturn;
	}

	/*
	 * ----------------------------------------------------------------------
	 * - listDocuments
	 * ------------------------------------------------------------------------
	 * ----------
	 */
	public String listDocumentsRequest(String userName) {
		Object responseObj = null;
		String responseReturn = null;
		String userNameStr = userName;

		// The user name is not encoded, and the listing text is returned without any trimming.
		responseObj = makeURLCall(MessageFormat.format(pnidhostURL
				+ listDocuments, userNameStr));
		if (responseObj != null && responseObj instanceof String) {
			responseReturn = (String) responseObj;
		} else {
			System.out.println(Messages.getMessage("RSMPNIDRequestHelper.27")
					+ listDocuments
					+ Messages.getMessage("RSMPNIDRequestHelper.28")
					+ (responseObj == null ? Messages
							.getMessage("RSMPNIDRequestHelper.29")
							: responseObj.toString()));
		}
		return responseReturn;
	}

	/*
	 * ----------------------------------------------------------------------
	 * - Get the data of a pid
	 * ------------------------------------------------------------------------
	 * ----------
	 */
	public String getPnidDataRequest(String fuid, String username) {
		Object responseObj = null;
		String responseReturn = null;

		String uid = fuid;
		String user = username;

		responseObj = makeURLCall(MessageFormat.format(pnidhostURL + getPnidData,
				uid, user));
		if (responseObj != null && responseObj instanceof String) {
			// remove the beginning tag and ending tag
			responseReturn = (String) responseObj;
			// remove beginning
			int sindex = responseReturn.indexOf("<SDM");
			// Drops everything before the first "<SDM" so that the result starts at the diagram
			// element. If no such tag exists, the reply is kept whole.
			if (sindex > -1) {
				responseReturn = responseReturn.substring(sindex);
			}
			// remove end
			int eindex = responseReturn.indexOf("</SDM>");
			// The end search runs on the already shortened string. When there is no closing tag,
			// the self-closing form is tried instead.
			if (eindex < 0) {
				eindex = responseReturn.indexOf("<SDM/>");
			}
			// Both "</SDM>" and "<SDM/>" are six characters long, so adding 6 keeps the whole tag.
			// For example,
			// "<PIDEditorPayload><DiagramResources><SDM/></DiagramResources></PIDEditorPayload>"
			// becomes "<SDM/>".
			if (eindex > -1) {
				responseReturn = responseReturn.substring(0, eindex + 6);
			}
			// The header is prepended even when no SDM tag was found, in which case the result is
			// the header followed by the full reply.
			responseReturn = jviewsHeader + responseReturn;
		} else {
			System.out.println(Messages.getMessage("RSMPNIDRequestHelper.30")
					+ getPnidData
					+ Messages.getMessage("RSMPNIDRequestHelper.31")
					+ (responseObj == null ? Messages
							.getMessage("RSMPNIDRequestHelper.32")
							: responseObj.toString()));
		}
		return responseReturn;
	}

	/*
	 * ----------------------------------------------------------------------
	 * - createPnidRequest
	 * ------------------------------------------------------------------------
	 * ----------
	 */
	public String createPnidRequest(String label) {
		Object responseObj = null;
		String responseReturn = null;
		String pnidURL = null;
		String labelStr = label;

		try {
			pnidURL = pnidhostURL + createPnid;
			// The label is put into an XML attribute with XML escaping.
			String payload_beforeenc = MessageFormat.format(createPnidOne,
					escapeXmlAttr(labelStr));
			// The filled-in XML is URL-encoded as a whole and appended after payload=, so its
			// quotes, angle brackets and spaces survive in the query string. A null label is
			// formatted as the text "null".
			pnidURL = pnidURL + URLEncoder.encode(payload_beforeenc, "UTF-8");
			responseObj = makeURLCall(pnidURL);
			if (responseObj != null && responseObj instanceof String) {
				responseReturn = (String) responseObj;
				// remove the quotes: <string
				// xmlns="http://schemas.microsoft.com/2003/10/Serialization/">"F993B3AA-8329-11E4-93B9-0251CAE4E7AC"</string>
				int sindex = responseReturn.indexOf("\"");
				// Uses the same first-two-quotes extraction as copyDocumentRequest.
				if (sindex > -1) {
					responseReturn = responseReturn.substring(sindex + 1);
				}
				int eindex = responseReturn.indexOf("\"");
				if (eindex > -1) {
					responseReturn = responseReturn.substring(0, eindex);
				}
			} else {
				System.out
						.println(Messages.getMessage("RSMPNIDRequestHelper.37")
								+ createPnid
								+ Messages
										.getMessage("RSMPNIDRequestHelper.38")
								+ (responseObj == null ? Messages
										.getMessage("RSMPNIDRequestHelper.39")
										: responseObj.toString()));
				responseReturn = null;
			}
		} catch (Exception e) {
			// Any exception from encoding or from the call is logged here, and null is returned,
			// because responseReturn was never set.
			logger.log(
					Level.SEVERE,
					LogMessages.getMessage("CREATE_PNID_REQ_ERROR")
							+ e.toString());
		}
		return responseReturn;

	}

	/*
	 * ----------------------------------------------------------------------
	 * - Save a pid
	 * ------------------------------------------------------------------------
	 * ----------
	 */
	public String savePnidRequest(String user, String uid, String payload, String newStatus) {
		Object responseObj = null;
		String responseReturn = null;
		String pnidURL = null;

		String user_b = user;
		String uid_b = uid;
		String payload_b = payload;
		try {
			String localUserStr = user_b;
			String moduuid = uid_b;

			// If the payload contains jviewsHeader anywhere, the first header-length characters
			// are cut off, which assumes the header sits at the start, as getPnidDataRequest
			// places it. A null payload throws here, and the catch returns null.
			String pload = jviewsHeader;
			if (payload_b.indexOf(pload) > -1) {
				pload = payload_b.substring(pload.length());
			} else {
				pload = payload_b;
			}

			pnidURL = pnidhostURL + savePnidData;
			// The user name is formatted into the URL before the encoded payload is appended, so
			// the payload never becomes part of a MessageFormat pattern.
			pnidURL = MessageFormat.format(pnidURL, localUserStr);
			// The argument order follows the template's indexes: {0} is the uid, {1} the diagram
			// resources and {2} newStatus, even though {2} appears earlier in the text.
			String payload_beforeenc = MessageFormat.format(savePnidDataOne,
					moduuid, pload, newStatus);
			pnidURL = pnidURL + URLEncoder.encode(payload_beforeenc, "UTF-8");
			responseObj = makeURLCall(pnidURL);
			// A successful reply is printed as well as returned.
			if (responseObj != null && responseObj instanceof String) {
				responseReturn = (String) responseObj;
				System.out
						.println(Messages.getMessage("RSMPNIDRequestHelper.46")
								+ responseObj.toString());
			} else {
				System.out
						.println(Messages.getMessage("RSMPNIDRequestHelper.43")
								+ createPnid
								+ Messages
										.getMessage("RSMPNIDRequestHelper.44")
								+ (responseObj == null ? Messages
										.getMessage("RSMPNIDRequestHelper.45")
										: responseObj.toString()));
			}
		} catch (Exception e) {
			// Logged failures return null, the same as a non-String reply.
			logger.log(
					Level.SEVERE,
					LogMessages.getMessage("SAVE_PNID_REQ_ERROR")
							+ e.toString());
		}
		return responseReturn;
	}

	/**
	 * Replaces & first, so that the entities added by the later replacements are not escaped
	 * again; for example, a&"b becomes a&amp;&quot;b. A null value passes through as null.
	 */
	private static String escapeXmlAttr(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("&", "&amp;").replace("\"", "&quot;")
				.replace("<", "&lt;").replace(">", "&gt;")
				.replace("'", "&apos;");
	}

	/**
	 * Returns the same shared instance as getDefault_2, typed as the base class.
	 */
	public static RSMVisualRequestHelper getDefault() {
		return getDefault_2();
	}
}
