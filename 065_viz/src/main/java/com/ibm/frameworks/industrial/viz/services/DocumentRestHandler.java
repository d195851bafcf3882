/*
 * Exposes document operations as handler methods that each take a parameter map, check their
 * inputs and delegate to an IPandidManager worker obtained through getWorker. createDocument and
 * saveDocument read their inputs from an XML "payload" string. PayloadHolder parses that string,
 * reads attributes of its outermost node and serializes that node's first child as the content
 * handed to the worker. The other methods read plain entries such as "uid", "status", "version"
 * and "label" from the map. getDocument turns the worker's PandidDataDto into a VersionedDocument
 * XML string, while viewPublishedDocument returns the DTO itself.
 */
package com.ibm.frameworks.industrial.viz.services;

import com.ibm.exception.TransientException;
import com.ibm.frameworks.industrial.viz.config.VisualizerConfiguration;
import com.ibm.frameworks.industrial.viz.services.pandid.dto.PandidDataDto;
import com.ibm.frameworks.industrial.viz.services.pandid.worker.IPandidManager;
import com.ibm.frameworks.industrial.viz.services.rsm.worker.IVisualizerWorker;
import com.ibm.services.BaseRestHandler;
import com.ibm.util.persistence.dto.TextConverter;
import com.ibm.swservices.xmlutil.XmlUtilities;

import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DocumentRestHandler extends BaseRestHandler {
  /**
   * This is the exact declaration prefix that getPayloadDocumentString strips. xmlHeadLength is
   * computed from this constant, so the substring cut matches it.
   */
  private static final String xmlHead = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
  private static final int xmlHeadLength = xmlHead.length();


  /**
   * This static cache is filled by the first successful getWorker call and shared by every handler
   * instance. Nothing in this class resets it, so later lookups skip VizWorkerFinder.
   */
  private static IPandidManager m_worker = null;
  

  public static IPandidManager getWorker() throws TransientException 
  {
	  try
	  {
		  // The worker is looked up only while the cache is empty. If the finder returns null, the
		  // field stays null and the next call tries again.
		  if (m_worker == null)
		  {
		  	  m_worker = VizWorkerFinder.getPandidWorker();
		  }
	  }
	  catch (ClassCastException e)
	  {
		  // A ClassCastException while obtaining the worker is reported as a TransientException
		  // naming the configured worker class.
		  s_log.severe("Failed to get Pandid worker " + e);
		  throw new TransientException("Configured Pandid worker " + VisualizerConfiguration.getPandidWorkerClassName() + " not a IPandidManager ");
	  }
    return m_worker;
  }
  

  /**
   * Parses a payload once and gives access to its outermost node's attributes and to that node's
   * first child as text. For example, <payload label="A" parentUid="P"><doc/></payload> yields
   * label "A", parentUid "P" and content serialized from <doc/>.
   */
  private class PayloadHolder
  {
	  private Document m_payload;
	  private Node m_outerNode;
	  private NamedNodeMap m_outerAttrs;
	  

	  public PayloadHolder(String payloadString) throws Exception
	  {

		if (payloadString == null)
		{
	      m_log.info("no payload node, null parameter");
		  throw new Exception("No payload found");
		}
		  

		// Trimming lets a payload padded with whitespace or newlines still parse. It also makes a
		// whitespace-only payload fail the empty check below with its own message.
		payloadString = payloadString.trim();

		if (payloadString.length() == 0)
		{
	      m_log.info("Empty payload supplied - expected well formed XML document");
		  throw new Exception("Empty payload supplied - expected well formed XML document");
		}

	    m_payload = XmlUtilities.parseXmlString(payloadString);

	    // The Document's first child is taken as the wrapper. Its attributes carry fields such as
	    // label, uid and version, and its children carry the document content.
	    m_outerNode = m_payload.getFirstChild();
	    if (m_outerNode == null)
	    {
	  	  m_log.info("no payload node" + payloadString);
	  	  throw new Exception("No payload node in " + payloadString);
	    }
	  
	    // The attributes are read once here; getAttribute then looks names up in this map on each
	    // call.
	    m_outerAttrs = m_outerNode.getAttributes();
	  }

	  
	  /**
	   * A missing attribute throws when requireNotNull is true and returns null otherwise. Callers
	   * that pass true therefore need no check of their own.
	   */
	  public String getAttribute(String name, boolean requireNotNull) throws Exception
	  {

		Node valueNode =  (Node)m_outerAttrs.getNamedItem(name);
		if (valueNode == null && requireNotNull)
		{
			throw new Exception("missing expected payload attribute " + name);
		}
		
		if (valueNode == null)
		{
	        m_log.info("Null value for " + name);
	        return null;
		}
		
		return valueNode.getNodeValue();
	  }
	  
      public String getPayloadDocumentString() throws Exception
      {
    	  
          // Only the wrapper's first child node is serialized; any later siblings are not part of
          // the returned content.
          NodeList children  =	m_outerNode.getChildNodes();
          Node theDoc = children.item(0);
          // A wrapper with no children has nothing to store, so this is an error rather than an
          // empty string.
          if(theDoc == null)
          {  
             m_log.info("no payload node");
             throw new Exception("no payload data");
          }

          String xmlString = XmlUtilities.documentToXmlString(theDoc);
          // Removing the serializer's declaration leaves a bare element that can sit inside
          // another element. Output that begins any other way is returned unchanged.
          if (xmlString.startsWith(xmlHead, 0))
          {
              xmlString = xmlString.substring(xmlHeadLength);
          }
          return xmlString;
      }
	  

  }
  
  
  /**
	 * Create a P&ID document from the supplied payload
	 * 
	 * @param params
	 *            holds "payload", an XML element with the attributes label
	 *            and parentUid wrapping the document content
	 * @return the uid of the document.
	 * @throws Exception
	 */
  public Object createDocument(Map params) throws Exception 
  {
	//    label, parentUid, payload
    String payload = (String)params.get("payload");
    PayloadHolder holder = new PayloadHolder(payload);

	String label = holder.getAttribute("label", true);
    // parentUid is optional. When it is absent, createPandid receives null and no parent reference
    // is registered below.
    String rsmParentUrl  = holder.getAttribute("parentUid", false);

    
    String userName = getUserName(params);
    // This throws if the wrapper has no child, before the worker is contacted.
    String payloadDocumentString = holder.getPayloadDocumentString();
    
    
	m_log.info("Creating P&ID, saving " + label + " containing :" + payloadDocumentString.length() + "=" + payloadDocumentString + ":");
    

    IPandidManager manager = getWorker();
    String uid = manager.createPandid(userName, label, rsmParentUrl, payloadDocumentString);
    
	m_log.info("created " + uid);
	
    //register the association with the parent document
    if(rsmParentUrl != null)
    {	
      //register the association
      IVisualizerWorker rsmWorker = VizWorkerFinder.getRsmWorker();
      // The reference needs the new uid, so it is registered only after createPandid has returned.
      // It links the parentUid document to the new one under the same label.
      rsmWorker.createDocumentReference(rsmParentUrl, uid, label);
    }

    return uid;
  }

  /**
	 * Gets a Document with the specified uid
	 * 
	 * @return If no errors the XML string of the document will be returned
	 *         along with the status of the document
	 * @throws Exception
	 */

  public Object getDocument(Map params) throws Exception 
  {	
    String userName = getUserName(params);

	String uidString = (String) params.get("uid");
	if (uidString == null) {
		throw new Exception("No uid parameter");
	}

	String statusString = (String) params.get("status");
	if (statusString == null) {
		throw new Exception("No status parameter");
	} 
	int status = TextConverter.convertStatusString(statusString);
		
	String forEditString = (String) params.get("forEdit");
	boolean forEdit = false;
	if (statusString == null) {
		forEdit = false;
	} 
	// Boolean.valueOf gives true only for "true" in any letter case. A missing forEdit entry or
	// text such as "yes" or "1" gives false.
	forEdit = Boolean.valueOf(forEditString);
	
	m_log.info("retrieving " + uidString + " status " + status );
	
    IPandidManager manager = getWorker();
    PandidDataDto pandid = manager.getPandid(userName, uidString, status, forEdit);
    
    // The DTO is wrapped in a VersionedDocument element here, whereas viewPublishedDocument
    // returns the DTO as it is.
    return createDocumentString(pandid);
  }
  
  
  public Object saveDocument(Map params) throws Exception 
  {
    String userName = getUserName(params);

    String payload = (String)params.get("payload");
    PayloadHolder holder = new PayloadHolder(payload);
    
	// Unlike getDocument, uid, version and newStatus come from attributes of the payload wrapper,
	// not from the map, and all three are required.
	String uidString = holder.getAttribute("uid", true);
	String versionString = holder.getAttribute("version", true);
	// Integer.parseInt throws NumberFormatException for text that is not a whole number, such as
	// "2.0". That stops the save before the worker is called.
	int version = Integer.parseInt(versionString);
	String newStatusString = holder.getAttribute("newStatus", true);
	if(newStatusString == null)
	{	
	  m_log.info("Save: No newStatus parameter");
	  throw new Exception("no status parameter");
	}
	
	Integer newStatus = TextConverter.convertStatusString(newStatusString);
	
	// Only the wrapper's first child is saved as the new content.
	String pandid = holder.getPayloadDocumentString();
	
	m_log.info("Saving " + uidString + " containing :" + pandid + ":");
    IPandidManager manager = getWorker();
    manager.savePandid(userName, uidString, version, pandid, newStatus);
    return "OK";
  }
  
  public Object listDocuments(Map params) throws TransientException 
  {
	m_log.info("list documents");
	
	String userName = getUserName(params);
    IPandidManager manager = getWorker();
    return manager.listPandid(userName, true);
  }

  public Object abandonDocumentEdit(Map params) throws Exception 
  {
    String userName = getUserName(params);

	// uid and version are plain map entries, both required, and version must parse as an int, as
	// in releaseDocument.
	String uidString = (String) params.get("uid");
	if (uidString == null) {
	  m_log.info("Save: No uid parameter");
	  throw new Exception("No uid parameter");
	}

	String versionString = (String) params.get("version");
	if (versionString == null) {
	  m_log.info("Save: No version parameter");
	  throw new Exception("No version parameter");
	}
	
	int version = Integer.parseInt(versionString);
	
	m_log.info("abandon edit for " + uidString + " version " + version );
    IPandidManager manager = getWorker();
    manager.abandonEditPandid(userName, uidString, version);
    return "OK";
  }
  
  public Object archiveDocument(Map params) throws Exception
  {	
	String userName = getUserName(params);

	// Only uid is needed here; no version is read, unlike abandonDocumentEdit and releaseDocument.
	String uidString = (String) params.get("uid");
	if (uidString == null) {
	  m_log.info("Save: No uid parameter");
	  throw new Exception("No uid parameter");
	}	   
	m_log.info("archive " + uidString );
    IPandidManager manager = getWorker();
    manager.archivePandind(userName, uidString);
    return "OK";
  }

  
  public Object releaseDocument(Map params) throws Exception
  {	
	String userName = getUserName(params);
	m_log.info("relase document");
	
	String uidString = (String) params.get("uid");
	if (uidString == null) {
	  m_log.info("Save: No uid parameter");
	  throw new Exception("No uid parameter");
	}	   
	
	String versionString = (String) params.get("version");
	if (versionString == null) {
	  m_log.info("Save: No version parameter");
	  throw new Exception("No version parameter");
	}
	
	// Parsing happens before getWorker, so malformed version text fails without touching the
	// worker.
	int version = Integer.parseInt(versionString);
	
	m_log.info("archive " + uidString );
    IPandidManager manager = getWorker();
    manager.releasePandid(userName, uidString, version);
    return "OK";
  }

  
  /**
  * Copy a Document with the specified uid creating a new document with the supplied label 
  * @param params holds "uid", "status" and "label"
  * @return the uid of the document.
  * @throws Exception
  */
  public Object copyDocument(Map params) throws Exception
  {	
	m_log.info("copyDocument");
				
	String userName = getUserName(params);
	// copyDocument, copyPublishedDocument and viewPublishedDocument reject a null user name. The
	// other handler methods pass it on as they get it.
	if(userName == null)
	{	
	  throw new Exception("No userName parameter");
	}


	String uidSource = (String) params.get("uid");
	if (uidSource == null) {
		throw new Exception("No uid parameter");
	}
	
	String statusString = (String) params.get("status");
	if (statusString == null) {
		throw new Exception("No status parameter");
	} 
	int status = TextConverter.convertStatusString(statusString);

	String label = (String) params.get("label");
	if (label == null) {
		throw new Exception("No label parameter");
	}

	m_log.info("Reading Source document" + uidSource);
    IPandidManager manager = getWorker();
    // The source is read with forEdit false, the same lookup getDocument makes when forEdit is not
    // "true".
    PandidDataDto sourcePandid = manager.getPandid(userName, uidSource, status, false);
	m_log.info("Reading Source document done");
	
			
	m_log.info("Creating copy  ");
    // The copy reuses the source's rsmuid and content but takes its label from the request. The
    // returned uid comes from copyPandid, not from the source.
    String uidCopy = manager.copyPandid(userName, label, sourcePandid.getRsmuid(), sourcePandid.getContent());
	m_log.info("Copy created " + uidCopy);
    return uidCopy;
  }
  
  
  
  /**
  * Copy a published Document with the specified uid 
  * @param params holds "uid" and "label"
  * @return the uid of the new document.
  * @throws Exception
  */
  public Object copyPublishedDocument(Map params) throws Exception
  {	
	m_log.info("copyPublishedDocument");
				
	String userName = getUserName(params);
	if(userName == null)
	{	
	  throw new Exception("No userName parameter");
	}


	String uidSource = (String) params.get("uid");
	if (uidSource == null) {
		throw new Exception("No uid parameter");
	}

	String label = (String) params.get("label");
	if (label == null) {
		throw new Exception("No label parameter");
	}

	m_log.info("Reading Source document" + uidSource);
    IPandidManager manager = getWorker();
    // This uses the two-argument getPandid, which takes no status or forEdit.
    PandidDataDto sourcePandid = manager.getPandid(userName, uidSource);
	m_log.info("Reading Source document done" + uidSource);
	
			
	m_log.info("Creating copy  ");
    String uidCopy = manager.copyPandid(userName, label, sourcePandid.getRsmuid(), sourcePandid.getContent());
	m_log.info("Copy created " + uidCopy);
    return uidCopy;
  }
  
  /**
  * View the published Document with the specified uid 
  * @param params holds "uid"
  * @return the published document.
  * @throws Exception
  */
  public Object viewPublishedDocument(Map params) throws Exception
  {	
	m_log.info("viewPublished");
				
	String userName = getUserName(params);
	if(userName == null)
	{	
	  throw new Exception("No userName parameter");
	}

	String uidString = (String) params.get("uid");
	if (uidString == null) {
		throw new Exception("No uid parameter");
	}

    IPandidManager manager = getWorker();
    // The worker's DTO is returned directly rather than as the VersionedDocument string built for
    // getDocument.
    PandidDataDto pandid = manager.viewPublishedPandid(userName, uidString);
	
    return pandid;
  }
  
  private static String escapeAttr(String s)
  {
	  if (s == null)
	  {
		  return null;
	  }
	  // Ampersands are replaced first; otherwise the & in entities produced by later replacements
	  // would be escaped again, turning < into &amp;lt;. For example, A&B <"x"> becomes A&amp;B
	  // &lt;&quot;x&quot;&gt;. A null input returns null.
	  return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
			  .replace("\"", "&quot;").replace("'", "&apos;");
  }

  /**
   * The label is escaped before it is placed in its attribute value; rsmuid and owner are fixed
   * text.
   */
  private String createDocumentString(PandidDataDto pandid)
  {
	  	StringBuffer xmlBuffer = new StringBuffer();
	  	
	  	xmlBuffer.append("<VersionedDocument type=\"pandid\" ");
	  	
	  	xmlBuffer.append(" label=\"");
	  	// A null label comes back null from escapeAttr, and StringBuffer appends it as the text
	  	// null.
	  	xmlBuffer.append(escapeAttr(pandid.getLabel()));
	  	xmlBuffer.append("\" rsmuid=\"null\" owner=\"UNKNOWN\" ");
	    
	  	xmlBuffer.append(" status=\"");
	  	// status, uid and version are appended as they are, without escaping.
	  	xmlBuffer.append(pandid.getStatus());
	  	xmlBuffer.append("\" uid=\"");
	  	xmlBuffer.append(pandid.getUid());
	  	xmlBuffer.append("\" version=\"");
	  	xmlBuffer.append(pandid.getVersion());
	  	xmlBuffer.append("\">");
	  	// Content is inserted as raw markup and becomes the element's child. Label "A", status 1,
	  	// uid "u", version 2 and content <d/> give <VersionedDocument type="pandid"  label="A"
	  	// rsmuid="null" owner="UNKNOWN"  status="1" uid="u" version="2"><d/></VersionedDocument>.
	  	xmlBuffer.append(pandid.getContent());
	  	xmlBuffer.append ("</VersionedDocument>");
	  
	    return xmlBuffer.toString();
	  
  }
}
