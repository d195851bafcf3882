/*
 * Builds a tree of DifferenceTreeVO nodes from an XML difference document, acting as its own SAX
 * handler. startElement hands each tag name to setCurrKeyName, which sets state flags and creates
 * nodes; endElement marks flags finished, and characters copies element text into the current
 * node. A parent stack tracks nesting: a children element pushes the current node and its end pops
 * it, so child nodes attach under the right parent. Top-level rsmObject nodes collect in
 * rootNodes; no state is reset, so a second parse on one instance adds to the same lists.
 */
package com.ibm.frameworks.industrial.studio.ui.util;

import com.ibm.frameworks.industrial.rsm.DifferenceTreeVO;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class RSMDifferenceTreeParser extends DefaultHandler {
	private static final Logger logger = Logger.getLogger(RSMDifferenceTreeParser.class.getCanonicalName(), "com.ibm.frameworks.industrial.studio.log_IndFrwksVizServices");
	private static final String copyWriteStmt = "/** \n\t * (C)Copyright IBM Corp. 2004, 2003 \n\t * ALL RIGHTS RESERVED \n\t */";
	private String currKeyName;
	public static final String connectionPointClassStr = "cim:RSM_ConnectionPoint";
	public static final String connectionNodeClassStr = "cim:ISO15926_ConnectionNode";
	public static final String smconnectionNodeClassStr = "SM_ConnectionPoint";
	/**
	 * Values of the isIn* flags: 0 before the element is seen, 1 after its start tag, 2 after its
	 * end tag. Only 1 enables work, and a later start tag of the same name sets the flag back to
	 * 1.
	 */
	public static final int startedState = 1;
	public static final int notstartedState = 0;
	public static final int finishedState = 2;
	public static final String rsmClass = "rsmClass";
	public static final String rsmType = "rsmType";
	public static final String modType = "modType";
	public static final String children = "children";
	public static final String rsmObject = "rsmObject";
	public static final String rsmObjects = "rsm:rsmObjects";
	public static final String achild = "child";
	public static final String id = "id";
	public static final String name = "name";
	private int isInChildType = notstartedState;
	private int isInRSMClass = notstartedState;
	private int isInRSMType = notstartedState;
	private int isInModType = notstartedState;
	private int isInRSMObject = notstartedState;
	private int isInChildren = notstartedState;
	private int isInRSMObjects = notstartedState;
	/**
	 * The top entry is the node whose children element is open; child nodes are added under it.
	 */
	private ArrayList<DifferenceTreeVO> parentStack = new ArrayList<DifferenceTreeVO>();
	private ArrayList<DifferenceTreeVO> rootNodes = new ArrayList<DifferenceTreeVO>();
	/**
	 * Receives attributes and text; it is replaced at each rsmObject or child start tag.
	 */
	private DifferenceTreeVO currentTreeNode;
	private StringBuilder textBuffer = new StringBuilder();

	public static void main(String args[]) {
		String data = readFile("C:\\Documents and Settings\\Administrator\\My Documents\\tree.xml");
		RSMDifferenceTreeParser parser = new RSMDifferenceTreeParser();	    
		try {
			parser.parseDocument(data);
		} catch (Exception e) {
			logger.log(Level.SEVERE, "CDIST0777E", e.toString());
		}
		logger.log(Level.INFO, "CDIST0778I");
	}

	/**
	 * External entities and external DTD loading are switched off before the parser is built. Any
	 * failure, including an unsupported feature, is printed and rethrown as a plain Exception that
	 * carries only the message.
	 */
	public void parseDocument(String configData) throws Exception {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		ByteArrayInputStream inputStream = null;
		try {
			// do not resolve external entities or DTDs
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			inputStream = new ByteArrayInputStream(configData.getBytes("UTF-8"));
			SAXParser saxParser = factory.newSAXParser();
			saxParser.parse(inputStream, this);
		} catch (Throwable t) {
			t.printStackTrace();
			throw new Exception(t.getLocalizedMessage());
		}
	}

	public void startDocument() throws SAXException {
	}

	public void startElement(String namespaceURI, String lName, // local name
			String qName, // qualified name
			Attributes attrs) throws SAXException {
		textBuffer.setLength(0);
		// Flags and the new node are set first, so the attributes read below go to the node this
		// tag just created. The local name is used when the parser supplies one, otherwise the
		// qualified name, such as rsm:rsmObjects.
		setCurrKeyName(("".equals(lName)) ? qName.trim() : lName.trim());

		if ((isInRSMObject == startedState) || (isInChildType == startedState)) {
			getAttributeValues(attrs);
		}
	}

	public void endElement(String namespaceURI, String sName, // simple name
			String qName // qualified name
	) throws SAXException {
		String keyName = ("".equals(sName)) ? qName.trim() : sName.trim();
		keyName = keyName.toLowerCase().trim();
		// Ending children pops the parent its start tag pushed, so later child elements attach one
		// level up.
		if (keyName.equalsIgnoreCase(children)) {
			isInChildren = finishedState;
			popParentStack();
		} else if (keyName.equalsIgnoreCase(rsmObject)) {
			isInRSMObject = finishedState;
		} else if (keyName.equalsIgnoreCase(achild)) {
			isInChildType = finishedState;
		} else if (keyName.equalsIgnoreCase(rsmObjects)) {
			isInRSMObjects = finishedState;
		} else if (keyName.equalsIgnoreCase(rsmClass)) {
			isInRSMClass = finishedState;
		} else if (keyName.equalsIgnoreCase(rsmType)) {
			isInRSMType = finishedState;
		} else if (keyName.equalsIgnoreCase(modType)) {
			isInModType = finishedState;
		}
	}

	/**
	 * Copies name and id attributes, trimmed, onto currentTreeNode, matching attribute names
	 * case-insensitively, and ignores other attributes. Returns the value of the last attribute,
	 * or null when there are none.
	 */
	public String getAttributeValues(Attributes attrs) {
		String attrName = null;
		String attrValue = null;

		if (attrs != null) {
			for (int i = 0; i < attrs.getLength(); i++) {
				attrName = attrs.getLocalName(i);
				attrName = ("".equals(attrName)) ? attrs.getQName(i) : attrName;
				attrValue = attrs.getValue(i);
				if (attrName.equalsIgnoreCase(name)) {
					currentTreeNode.setName(attrValue.trim());
				} else if (attrName.equalsIgnoreCase(id)) {
					currentTreeNode.setId(attrValue.trim());
				}
			}
			return attrValue;
		} else {
			return attrValue;
		}
	}

	public void characters(char[] buf, int offset, int len)
			throws SAXException {
		// Text may arrive in several chunks for one element; the chunks are collected, so the
		// field holds all the text read so far.
		textBuffer.append(buf, offset, len);
		// Each chunk sets the node field again to the whole trimmed text so far, so after the last
		// chunk it holds the full value; whitespace-only text is skipped. When more than one flag
		// is started, rsmClass takes precedence over rsmType, then modType.
		String data = textBuffer.toString().trim();
		if ((data == null) || (data.length() < 1)) {
			return;
		}

		if (isInRSMObjects == startedState) {
			if (isInRSMClass == startedState) {
				currentTreeNode.setRsmClass(data);
			} else if (isInRSMType == startedState) {
				currentTreeNode.setTypeNode(data);
			} else if (isInModType == startedState) {
				currentTreeNode.setModificationType(data);
			}
		}
	}

	public void endDocument() throws SAXException {
	}

	public String getCurrKeyName() {
		return currKeyName;
	}

	public void setCurrKeyName(String currKeyName) throws SAXException {
		this.currKeyName = currKeyName;
		String keyName = currKeyName.trim();

		if (keyName.equalsIgnoreCase(rsmObjects)) {
			isInRSMObjects = startedState;
		} else if (isInRSMObjects == startedState) {
			if (keyName.equalsIgnoreCase(rsmObject)) {
				isInRSMObject = startedState;
				currentTreeNode = new DifferenceTreeVO();
				rootNodes.add(currentTreeNode);
			} else if (keyName.equalsIgnoreCase(achild)) {
				isInChildType = startedState;
				currentTreeNode = new DifferenceTreeVO();
				// Relies on an enclosing children element having pushed a parent. For an rsmObject
				// R holding children with a child C, children pushes R and C is added to R's
				// children. If C has its own children element, C is pushed and the nodes inside go
				// under C until that element ends.
				getCurrentParent().getChildren().add(currentTreeNode);
			} else if (keyName.equalsIgnoreCase(children)) {
				isInChildren = startedState;
				if (currentTreeNode != null)
					pushParentStack(currentTreeNode);
			} else if (keyName.equalsIgnoreCase(rsmClass)) {
				isInRSMClass = startedState;
			} else if (keyName.equalsIgnoreCase(rsmType)) {
				isInRSMType = startedState;
			} else if (keyName.equalsIgnoreCase(modType)) {
				isInModType = startedState;
			}
		}
	}

	/**
	 * Returns an empty string when the file does not exist. The buffer is sized from available()
	 * and filled in a loop, since one read may return fewer bytes. The bytes are decoded with the
	 * platform default charset, and after an exception the buffer is decoded as it stands.
	 */
	public static String readFile(java.lang.String path)  {
		int cnt = 0;
		byte data [] = new byte[0];
		try{
			File dataFile = new File(path);
		
			if (!dataFile.exists()) {
				logger.log(Level.SEVERE,
						"CDIST0779E");
				return "";
			}
			FileInputStream fis = new FileInputStream(dataFile);
		    int len = fis.available();
		    data = new byte[len];
		    while((len - cnt) > 0){
		    	cnt += fis.read(data, cnt, (len - cnt));
		    }
			}catch (java.lang.Exception ex) {			
				logger.log(Level.SEVERE, "CDIST0779E", ex.toString());
				}
			return new String(data);
	}

	public static String getCopyWriteStmt() {
		return copyWriteStmt;
	}

	/**
	 * Returns null when the stack is empty.
	 */
	private DifferenceTreeVO getCurrentParent() {
		DifferenceTreeVO currentParent = null;
		if ((parentStack != null) && (parentStack.size() > 0))
			currentParent = parentStack.get(parentStack.size() - 1);
		return currentParent;
	}

	private void popParentStack() {
		if ((parentStack != null) && (parentStack.size() > 0)) {
			parentStack.remove(parentStack.size() - 1);
		}
	}

	private void pushParentStack(DifferenceTreeVO newParent) {
		if (parentStack != null) {
			parentStack.add(newParent);
		}
	}

	public ArrayList<DifferenceTreeVO> getRootNodes() {
	
		return rootNodes;
	}
}
