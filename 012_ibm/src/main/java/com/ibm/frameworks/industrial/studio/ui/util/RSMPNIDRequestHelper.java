package com.ibm.frameworks.industrial.studio.ui.util;

import com.ibm.frameworks.industrial.studio.LogMessages;
import com.ibm.frameworks.industrial.studio.Messages;

import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This is the helper class that manages the REST calls of the
 * P&amp;ID (Piping &amp; Instrumentation Diagram) visualization services.
 * 
 */
public class RSMPNIDRequestHelper extends RSMVisualRequestHelper {
	/**
	 * The logger reference for this class
	 */
	private static final Logger logger = Logger.getLogger(RSMPNIDRequestHelper.class.getCanonicalName(), "com.ibm.frameworks.industrial.studio.log_IndFrwksVizServices");
	private static RSMPNIDRequestHelper idefault = null;
	private static final String getPnidData = "/IndFrwsVizServices/rest/getDocument?status=editing&uid={0}&username={1}";
	private static final String createPnid =  "/IndFrwsVizServices/rest/createDocument?payload=";
	private static final String createPnidOne = "<?xml version=\"1.0\" encoding=\"UTF-8\"?> <PIDEditorPayload fileType=\"PID\" label=\"{0}\" parentUid=\"local:folder/myDiagrams\"><DiagramResources><SDM/></DiagramResources></PIDEditorPayload>";
	private static final String savePnidData = "/IndFrwsVizServices/rest/saveDocument?userName={0}&payload=";
	private static final String savePnidDataOne = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><PIDEditorPayload uid=\"{0}\" version=\"1\" newStatus=\"{2}\"><DiagramResources>{1}</DiagramResources></PIDEditorPayload>";
	private static final String archivePnidData = "/IndFrwsVizServices/rest/archiveDocument?uid={0}&userName={1}";
	private static final String releasePnidData = "/IndFrwsVizServices/rest/releaseDocument?uid={0}&version={1}";
	private static final String listDocuments = "/IndFrwsVizServices/rest/listDocuments?userName={0}";
	private static final String copyDocument = "/IndFrwsVizServices/rest/copyDocument?uid={0}&status={1}&label={2}";
	
	/**
	 * The jviews xml file header
	 */
	public static final String jviewsHeader = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
	/**
	 * An empty PNID
	 */
	public static final String emptyPnid = "<SDM/>";
	/**
	 * The last characters for a P&ID PIDEditorPayload section
	 */
	public static final String endPnidStr = "</PIDEditorPayload>";
	/**
	 * "released"
	 */
	public static final String publishingStr = "released";
	/**
	 * "editing"
	 */
	public static final String editingStr = "editing";

	/**
	 * A private constructor
	 */
	private RSMPNIDRequestHelper() {
	}

	/**
	 * This method is used to archive PNID data for the given iuid and userName
	 * 
	 * @param iuid : This is the ID of a P&ID document
	 * @param iuserName : A String that indicates the owner name of a P&ID 
	 * @return The service response, or null if the call failed
	 */
	public String archievePnidDataRequest(String iuid, String iuserName) {
		String rslt = null;
		String uid = iuid;
		// MessageFormat turns a null argument into the text "null" in the URL.
		String aURL = MessageFormat.format( pnidhostURL+archivePnidData, uid, iuserName );
		rslt = makeURLCall(aURL);
		if( rslt != null && (rslt instanceof String) ) {
		} else {
			// The log message is built from the getPnidData path, not the archive path.
			logger.log(Level.SEVERE, "CDIST0781E", getPnidData+Messages.getMessage("RSMPNIDRequestHelper.17")+(rslt==null?Messages.getMessage("RSMPNIDRequestHelper.18"):rslt.toString())); //$NON-NLS-1$ $NON-NLS-2$ //$NON-NLS-3$
		}
		return rslt;
	}

	/**
	 * This method is used to release PNID data for the given iuid and iversionNumber
	 * 
	 * @param iuid : This is the ID of a P&ID document
	 * @param iversionNumber : The version number (A number used to label a document version) 
	 * @return The service response, null if the call failed, or an error message if the version number is invalid
	 */
	public String releasePnidRequest (String iuid, String iversionNumber) {
		String rslt = null; // get String
		String uid = iuid;
		String versionNumber =iversionNumber;
		/* Check if iversionNumber contains a number */
		try {
			Integer.parseInt(versionNumber.trim());
		} catch (Exception e) {
			// In this case the returned string is the formatted error message, not a service
			// response, so callers cannot tell the two apart by null.
			rslt = MessageFormat.format(LogMessages.getMessage("INVALID_VERSOIN_NUM"), versionNumber);
			logger.log(Level.SEVERE, rslt);
			return rslt;
		}
		// The trimmed version goes into the URL, so " 2 " is sent as "2".
		String aURL = MessageFormat.format( pnidhostURL+releasePnidData, uid, versionNumber.trim());
		rslt = makeURLCall(aURL);
		if( rslt != null && (rslt instanceof String) ) {
		} else {
			logger.log(Level.SEVERE, "CDIST0782E", releasePnidData+Messages.getMessage("RSMPNIDRequestHelper.20")+(rslt==null?Messages.getMessage("RSMPNIDRequestHelper.21"):rslt.toString())); //$NON-NLS-1$ $NON-NLS-2$ //$NON-NLS-3$
		}
		return rslt;
	}
	
	/**
	 * This method is used to create a copy of a PNID document
	 * 
	 * @param iuid : This is the ID of a P&ID document
	 * @param ilabel : The user's friendly label
	 * @param istatus : The document status
	 * @return The first quoted value of the service response, or null if the call failed
	 */
	public String copyDocumentRequest (String iuid, String ilabel, String istatus) {
		String rslt = null; // get String
		// The arguments follow the template's placeholders: {0} uid, {1} status, {2} label. This
		// is not the order of this method's parameters.
		String label = ilabel;
		try {
			label = URLEncoder.encode(ilabel, "UTF-8"); //$NON-NLS-1$
		} catch (Exception e) {
			logger.log(Level.SEVERE, e.toString());
		}
		String aURL = MessageFormat.format( pnidhostURL+copyDocument, iuid, istatus, label);
		rslt = makeURLCall(aURL);
		if( rslt != null && (rslt instanceof String) ) {
			// Keep only the text between the first two double quotes of the response. For example,
			// {"uid":"x"} gives uid. With one quote, everything after it is kept; with none, the
			// whole response is returned.
			int cnt = rslt.indexOf("\"");
			rslt = (cnt>-1)?rslt.substring(cnt+1):rslt;
			cnt = rslt.indexOf("\"");
			rslt = (cnt>-1)?rslt.substring(0,cnt):rslt;
		} else {
			logger.log(Level.SEVERE, "CDIST0783E", copyDocument+Messages.getMessage("RSMPNIDRequestHelper.23")+(rslt==null?Messages.getMessage("RSMPNIDRequestHelper.24"):rslt.toString())); //$NON-NLS-1$ $NON-NLS-2$ //$NON-NLS-3$
		}
		return rslt;
	}

	/**
	 * This method is used to retrieve the list of documents of iuserName
	 * 
	 * @param iuserName : A String that indicates the owner name of a P&ID
	 * @return If succeeds, return the service response; otherwise, return "null"
	 */
	public String listDocumentsRequest(String iuserName) {
		String rslt = null;
		String aURL = MessageFormat.format(pnidhostURL+listDocuments, iuserName);
		rslt = makeURLCall(aURL);
		if( rslt != null && (rslt instanceof String) ) {
		} else {
			logger.log(Level.SEVERE, "CDIST0783E", listDocuments + Messages.getMessage("RSMPNIDRequestHelper.28")+(rslt==null?Messages.getMessage("RSMPNIDRequestHelper.29"):rslt.toString())); //$NON-NLS-1$ $NON-NLS-2$ //$NON-NLS-3$
		}
		return rslt;
	}
	
	/**
	 * This method is used to get PNID data for the given iuid and iuserName
	 * 
	 * @param iuid : This is the ID of a P&ID document
	 * @param iuserName : A String that indicates the owner name of a P&ID 
	 * @return If succeeds, return a String; otherwise, return "null"
	 */
	public String getPnidDataRequest(String iuid, String iuserName) {
		String rslt = null;
		String uid = iuid;
		String aURL = MessageFormat.format( pnidhostURL+getPnidData, uid, iuserName );
		rslt = makeURLCall(aURL);
		if( rslt != null && (rslt instanceof String) ) {
			// Keep only the SDM section and prepend the xml header
			int cnt = rslt.indexOf("<SDM");
			rslt = (cnt>-1)?rslt.substring(cnt):rslt;
			// Both "</SDM>" and "<SDM/>" are 6 characters long, so cnt+6 ends the cut just after
			// whichever tag matched. For example, "<SDM>a</SDM></x>" becomes "<SDM>a</SDM>".
			cnt = rslt.indexOf("</SDM>");
			if(cnt<0) {
				cnt = rslt.indexOf("<SDM/>");
			}
			rslt = (cnt>-1)?rslt.substring(0, cnt+6):rslt;
			// The header is always prepended, even when no SDM tag was found and the response
			// passed through unchanged.
			rslt = jviewsHeader+rslt;
		} else {
			logger.log(Level.SEVERE, "CDIST0784E", getPnidData+Messages.getMessage("RSMPNIDRequestHelper.31")+(rslt==null?Messages.getMessage("RSMPNIDRequestHelper.32"):rslt.toString())); //$NON-NLS-1$ $NON-NLS-2$ //$NON-NLS-3$
		}
		
		return rslt;
	}

	/**
	 * This method is used to create a PNID data
	 * 
	 * @param pnidName : A String that indicates the PNID name under the specific user
	 * @return If the data is created successfully, return a String as the PID (Piping & Instrumentation Diagram) ID; otherwise 
	 * return "null"
	 */
	public String createPnidRequest(String pnidName) {
		String rslt = null;
		try {
			String aURL0 =  pnidhostURL+createPnid;
			// The label goes into the XML template with XML escaping, and the whole payload is
			// URL-encoded as UTF-8 before it is appended to the query string ending in "payload=".
			String aURL1 = MessageFormat.format(createPnidOne, escapeXmlAttr(pnidName));
			aURL0 += URLEncoder.encode(aURL1, "UTF-8"); //$NON-NLS-1$
			rslt = makeURLCall(aURL0);
			if( rslt != null && (rslt instanceof String) ) {
				// Same extraction as in copyDocumentRequest: the first quoted value of the
				// response is taken as the new document ID.
				int cnt = rslt.indexOf("\"");
				rslt = (cnt>-1)?rslt.substring(cnt+1):rslt;
				cnt = rslt.indexOf("\"");
				rslt = (cnt>-1)?rslt.substring(0,cnt):rslt;
			} else {
				logger.log(Level.SEVERE, "CDIST0785E", createPnid+Messages.getMessage("RSMPNIDRequestHelper.38")+(rslt==null?Messages.getMessage("RSMPNIDRequestHelper.39"):rslt.toString())); //$NON-NLS-1$ $NON-NLS-2$ //$NON-NLS-3$
				// On failure the method returns null, never the non-String value.
				rslt = null;
			}
		} catch (Exception e) {
			// If an exception is thrown, rslt keeps whatever it held at that point, which is null
			// unless makeURLCall already returned.
			logger.log(Level.SEVERE,LogMessages.getMessage("CREATE_PNID_REQ_ERROR")+e.toString());
		}
		return rslt;
	}

	/**
	 * This method is used to save PNID data for the given userName, iuid, idiagrammerData
	 * 
	 * @param userName : A String that indicates the owner name of a P&ID 
	 * @param iuid : This is the ID of a P&ID document
	 * @param idiagrammerData : A String that stores Data for the Piping & Instrumentation Diagram
	 * @param rqstType : "editing" or "released"
	 * @return The service response, or null if the call failed
	 */
	public String savePnidRequest(String userName, String iuid, String idiagrammerData, String rqstType) {
		String rslt = null;
		String diagrammerData = idiagrammerData;
		String uid = iuid;
		// A null idiagrammerData throws inside this try block. The exception is logged, and null
		// is returned.
		try {
			// The header is looked for anywhere, but it is removed by length from the start. Data
			// must therefore begin with the header, as getPnidDataRequest produces it, or the
			// first 38 characters are lost.
			int cnt = diagrammerData.indexOf(jviewsHeader);
			diagrammerData = (cnt>-1)? diagrammerData.substring(new String(jviewsHeader).length()):diagrammerData;
			String aURL0 =  MessageFormat.format(pnidhostURL+savePnidData, userName);
			// The placeholders are {0} uid, {1} diagram data, {2} new status. In the template, {2}
			// comes before {1}.
			String aURL1 = MessageFormat.format(savePnidDataOne, uid, diagrammerData, rqstType);
			aURL0 += URLEncoder.encode(aURL1, "UTF-8"); //$NON-NLS-1$
			rslt = makeURLCall(aURL0);
			if( rslt != null && (rslt instanceof String) ) {
				logger.log(Level.SEVERE, "CDIST0787E", rslt);
			} else {
				logger.log(Level.SEVERE, "CDIST0786E", createPnid+Messages.getMessage("RSMPNIDRequestHelper.44")+(rslt==null?Messages.getMessage("RSMPNIDRequestHelper.45"):rslt.toString())); //$NON-NLS-1$ $NON-NLS-2$ //$NON-NLS-3$
			}
		} catch (Exception e) {
			logger.log(Level.SEVERE,LogMessages.getMessage("SAVE_PNID_REQ_ERROR")+e.toString());
		}
		return rslt;
	}

	private static String escapeXmlAttr(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("&", "&amp;").replace("\"", "&quot;")
				.replace("<", "&lt;").replace(">", "&gt;")
				.replace("'", "&apos;");
	}

	/**
	 * This method is used to return the instance of this class(RSMPNIDRequestHelper)
	 * @return An instance of this class
	 */
	public static RSMVisualRequestHelper getDefault() {
		return getInstance();
	}

	/**
	 * This method is used to return the instance of this class(RSMPNIDRequestHelper)
	 * @return An instance of this class
	 */
	public static RSMPNIDRequestHelper getInstance() {
		// The instance is created lazily on first use and shared after that. There is no
		// synchronization.
		if( idefault == null ) {
			idefault = new RSMPNIDRequestHelper();
		}
		return idefault;
	}
}
