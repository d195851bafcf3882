package com.ibm.frameworks.industrial.eam.utils;

import java.io.StringReader;
import java.util.HashMap;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Collects field text from the record inside a "services:" element into a map. Each key is the
 * path of lowercased element names below the record, for example "/address/city".
 */
public class SDOMessageParser extends DefaultHandler {

	private final static String copyWriteStmt = "/** \n"+
	"\t * (C)Copyright IBM Corp. 2004, 2003 \n"+
	"\t * ALL RIGHTS RESERVED \n"+
	"\t */";

	private String currKeyName;
	private String serviceURL;
	public static final String servicesTagType = "services:";
	public static final String servicesURLAttributeType = "xmlns:services";
	private boolean isInServicesType = false;
	private boolean isInFieldType = false;
	private boolean isInRecordType = false;
	private HashMap theFieldData = new HashMap();
	private String combinedKeyName = null;
	private String recordName = null;
	private String sdoMessage = null;
	private StringBuffer textBuffer = new StringBuffer();
	
	private SDOMessageParser(){
		super();
	}
	
	public SDOMessageParser(String sdoMessage) {
    super();
    setSdoMessage(sdoMessage);
  }

	/**
	 * parse an SDO message into a HashMap of FieldName, FieldValue
	 * @param documentData
	 * @throws Exception
	 */
	public void parseDocument(String documentData) throws Exception {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		try {
			// keep external entities and DTDs from being resolved
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			// The document is read as characters, so the declared encoding does not alter the text.
			InputSource bais = new InputSource(new StringReader(documentData));
			SAXParser saxParser = factory.newSAXParser();
			// Reusing a parser keeps its state and field data from earlier documents, since
			// nothing is reset here.
			saxParser.parse(bais, this);
		} catch (Throwable t) {
			t.printStackTrace();
			String str = "Parse Error of SDO message results ";
			throw new Exception(str + " -> " + t.getLocalizedMessage());
		}
	}

	/**
	 * SAX Document handler code for Start of Document
	 */
	@Override
	public void startDocument() throws SAXException {
	}

	/**
	 * SAX Document handler code for Start of Element
	 */
	@Override
	public void startElement(String namespaceURI, String lName, String qName, Attributes attrs) throws SAXException {
		textBuffer.setLength(0);
		setCurrKeyName("".equals(lName) ? qName.trim() : lName.trim());
		//pick up the services namespace URL from the record's attributes
		if (isInServicesType) {
			getAttributeValues(attrs);
		}
	}

	/**
	 * SAX Document handler code for End of Element
	 */
	@Override
	public void endElement(String namespaceURI, String sName, String qName) throws SAXException {
		textBuffer.setLength(0);
		String icurrKeyName = "".equals(sName) ? qName.trim() : sName.trim();
		icurrKeyName = icurrKeyName.toLowerCase().trim();
		// Closing the record ends the services scope only for fields. recordName holds the
		// lowercased record name, matching the lowercased closing name.
		if (icurrKeyName.equals(recordName)){
			isInFieldType = false;
			isInRecordType = false;
			combinedKeyName = "";
			recordName = null;
		} else {
			if (icurrKeyName.equals(servicesTagType) || icurrKeyName.startsWith(servicesTagType)){
				isInFieldType = false;
				isInRecordType = false;
				isInServicesType = false;
				combinedKeyName = "";
				recordName = null;
			} else{
				if (isInServicesType && isInRecordType){
					isInFieldType = false;
					// Removes the closed element from the end of the path, so "/a/b" becomes "/a"
					// when b closes.
					if (combinedKeyName.endsWith(icurrKeyName)){
						combinedKeyName = combinedKeyName.substring(0, combinedKeyName.length() - icurrKeyName.length());
						if (combinedKeyName.endsWith("/")){
							combinedKeyName = combinedKeyName.substring(0, combinedKeyName.length() - 1);
						}
					}
				}
			}
		}
	}

	/**
	 * stores the xmlns:services attribute as the service URL when inside a record
	 * and returns the value of the last attribute
	 * @param attrs
	 * @return
	 */
	public String getAttributeValues(Attributes attrs) {
		String attrValue = null;
		if (attrs != null) {
			for (int i = 0; i < attrs.getLength(); i++) {
				String name = attrs.getLocalName(i);
				name = "".equals(name) ? attrs.getQName(i) : name;
				attrValue = attrs.getValue(i);
				if (isInRecordType && name.equalsIgnoreCase("xmlns:services")){
					setServiceURL(attrValue);
				}
			}
		}
		return attrValue;
	}

	/**
	 * SAX Document handler code for Data between Start and End of Element
	 */
	@Override
	public void characters(char buf[], int offset, int len) throws SAXException {
		// Text that SAX splits into several chunks is gathered for the current element and stored
		// as a whole. Text outside a record is stored under a null or "" key.
		textBuffer.append(buf, offset, len);
		String data = textBuffer.toString().trim();
		if (data != null && data.length() >= 1){
			theFieldData.put(combinedKeyName, data);
		}
	}

	/**
	 * SAX Document handler code for End of Document
	 */
	@Override
	public void endDocument() throws SAXException {
	}

	// --- Basic accessors and setters
	/** 
	 * return the current field name
	 */
	public String getCurrKeyName() {
		return currKeyName;
	}



	/**
	 * set the current field name
	 * @throws SAXException 
	 */
	public void setCurrKeyName(String currKeyName) throws SAXException {
		this.currKeyName = currKeyName;
		String icurrKeyName = currKeyName.toLowerCase().trim();
		if (isInServicesType && isInRecordType){
			isInFieldType = true;
			String combinedKeyName = this.combinedKeyName;
			this.combinedKeyName = combinedKeyName + "/"+icurrKeyName;
		} else { 
			if (isInServicesType){
				isInRecordType = true;
				recordName = icurrKeyName;
			} else { 
				if (icurrKeyName.equals(servicesTagType) || icurrKeyName.startsWith(servicesTagType)){
					isInServicesType = true;
					this.combinedKeyName = "";
					recordName = null;
				}
			}
		}
	}

	public String getSdoMessage() {
		return sdoMessage;
	}

	public void setSdoMessage(String sdoMessage) {
		this.sdoMessage = sdoMessage;
	}
	

	public String getServiceURL() {
		return serviceURL;
	}

	public void setServiceURL(String serviceURL) {
		this.serviceURL = serviceURL;
	}

	public HashMap getTheFieldData() {
		return theFieldData;
	}

	
}
