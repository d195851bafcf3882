package com.ibm.frameworks.industrial.configparser;

import com.ibm.exception.CommandExtendException;
import com.ibm.frameworks.industrial.field.vo.FieldDefinitionVO;
import com.ibm.frameworks.industrial.message.helper.ServerSideMessageHelper;
import com.ibm.frameworks.industrial.message.vo.MessageDefinitionVO;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that collects message definitions from configuration XML; one instance keeps its
 * state and lists across calls, so use a new parser for each document.
 */
public class MessageParser extends DefaultHandler  {
	
	private static final String copyWriteStmt = 
		"/** \n\t * (C)Copyright IBM Corp. 2004, 2003 \n\t * ALL RIGHTS RESERVED \n\t */";
	
	//key name
	private String currKeyName;
	
	//the names of the configuration elements and/or attributes
	public static final String asboMessageType    = "eventtypes";
	/**
	 * Tag names are compared ignoring case, so "Messages" or "FIELDS" match these values too.
	 */
	public static final String gboMessageType     = "messages";
	public static final String childrenType       = "children";
	public static final String fieldType          = "fields";
	public static final String nameStr            = "name";
	public static final String typeStr            = "type";
	public static final String lengthStr          = "length";
	public static final String defaultValueStr    = "defaultValue";

	//keep track of places in the hierarchy
	private boolean isInMessageType  = false;
	/**
	 * These flags nest: fields are only seen inside children, and children only inside a message
	 * type element.
	 */
	private boolean isInChildrenType = false;
	private boolean isInFieldType    = false;
	private boolean isInASBOMessage  = false;
	
	//forms the basis of the fields on an record...
	private FieldDefinitionVO fieldClass = null;
	
	//hold the value for either a ASBO type or GBO type message
	private MessageDefinitionVO messageClass = null;

	//holds all the builded messages, asbo and/or GBO
	private ArrayList theASBOMessages = new ArrayList();
	/**
	 * Each message list grows for every children element met; neither list is cleared between
	 * parses.
	 */
	private ArrayList theGBOMessages = new ArrayList();
	
	
	//holds the current element type that we are processing
	private String currentElementType = null;
		
	/** Default constructor for this class */
	public MessageParser() {
		super();
	}
	
	/**
	 * This is the main driver method for the parsing operation of the
	 *   message configuration data.
	 * 
	 * @param configData - the xml configuration data to parse
	 */
	public void parseDocument(String configData) throws CommandExtendException {
		// Parse the input
		SAXParserFactory spf = SAXParserFactory.newInstance();
		
		// Any failure, parse errors included, is logged and rethrown as a CommandExtendException
		// with code 2211, so callers never see the SAX exception directly.
		try {
			// external entities are not resolved
			spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// getBytes() uses the platform default charset, so non-ASCII text in the data depends
			// on the JVM's encoding setting.
			ByteArrayInputStream bais = new ByteArrayInputStream(configData.getBytes());
			SAXParser sp = spf.newSAXParser();

			sp.parse(bais, this);

		} catch (Throwable t) {
			t.printStackTrace();
			//formulate the message to return
			String formattedMessage = ServerSideMessageHelper.getFormattedMessage(ServerSideMessageHelper.serverSideFacade, "2211", null);
			throw new CommandExtendException(t.getLocalizedMessage(), "2211", formattedMessage, null);
		}
		
	}

	public void startDocument() throws SAXException {
		
	}
	
	/**
	 * The element name is handled first so a children or fields element's own attributes go to the
	 * object it just created.
	 */
	public void startElement(String namespaceURI, String localName,
			 			     String qName,        Attributes atts)
		throws SAXException {
		//get the part of the string that may be required to parse on...
		setCurrKeyName("".equals(localName) ? qName.trim() : localName.trim());
		
		// Attributes are read only inside a children or fields element; those on the message type
		// element itself are ignored.
		if (isInMessageType) {
			if ((isInChildrenType) || (isInFieldType)) {
				//get the attribute list that's found within this tag...
				getAttributeValues(atts);
			}
		}
	}
	
	public void endElement(String namespaceURI, String localName,
						   String qName)
		throws SAXException {
		//get the string value for the end element
		String currElement = ("".equals(localName) ? qName.trim() : localName.trim()).toLowerCase().trim();
		
		// Closing a message type element resets all nesting state, so a later message type starts
		// clean.
		if ((currElement.equalsIgnoreCase(asboMessageType)) ||
			(currElement.equalsIgnoreCase(gboMessageType))) {
			isInMessageType = false;
			isInChildrenType = false;
			isInFieldType = false;
			messageClass = null;
			currentElementType = null;
		} else if (currElement.equalsIgnoreCase(childrenType)) {
			isInChildrenType = false;
			isInFieldType = false;
			// After children closes, the current type falls back to "eventtypes" even when the
			// enclosing element was "messages".
			currentElementType = asboMessageType;
		} else if (currElement.equalsIgnoreCase(fieldType)) {
			isInFieldType = false;
			currentElementType = childrenType;
		}
	}

	/** 
	 * This method takes out the namespace portion of the current Element
	 *   
	 * @param elemName - the string value that needs to be filtered.
	 * @return String - the name without the namespace
	 */
	private String filterOutNameSpace(String elemName) {
		int filterPt = 0;
		
		// A colon at index 0 is not treated as a prefix; "xsd:int" gives "int" but ":int" stays
		// unchanged.
		if ((filterPt = elemName.indexOf(":")) > 0) {
			return elemName.substring(filterPt+1);
		} else {
			return elemName;
		}
	}
	
	/**
	 * 
	 * @param dType - the string value of the type to be validated
	 * @return String - one of the values: int, boolean, string, double, float,
	 *   or the lowercased input if none of them matches
	 */
	private String validateDataType(String dType) {
		String holdDType = dType.toLowerCase();
		
		// Matching is by prefix, so "integer" and "int32" both become "int" and "str" alone
		// becomes "string".
		if (holdDType.startsWith("int")) {
			holdDType = "int";
		} else if (holdDType.startsWith("boo")) {
			holdDType = "boolean";
		} else if (holdDType.startsWith("dou")) {
			holdDType = "double";
		} else if (holdDType.startsWith("str")) {
			holdDType = "string";
		} else if (holdDType.startsWith("flo")) {
			holdDType = "float";
		}
		return holdDType;
	}
	
	/**
	 * 
	 * @param lth - the length as a string
	 * @return int - the parsed length, or -1 if it is not a number
	 */
	private int getFieldLength(String lth) {
		int retval = -1;
		try {
			// Numbers with surrounding spaces or above Integer.MAX_VALUE throw and so give -1.
			retval = Integer.parseInt(lth);
		} catch (NumberFormatException nfe) {
			return retval;
		}
		
		return retval;
	}
	
	/**
	 * 
	 * @param atts - the Attributes list associated with the xml element
	 * @return String - the value of the last attribute read
	 */
	public String getAttributeValues(Attributes atts)
	{
		String holdStr = null;
		String currAttr = null;
		
		if (atts != null) {
			//now loop through the attributes...
			for (int i = 0; i < atts.getLength(); i++) {
				//get the local name, and if not available, the qualified name
				currAttr = atts.getLocalName(i);
				// Falls back to the qualified name when the parser does not supply local names, as
				// with a factory that is not namespace aware.
				currAttr = (("".equals(currAttr) ? atts.getQName(i) : currAttr));
				//now go for the value associated with the attribute
				holdStr = atts.getValue(i);
				// The fields check comes first because inside a fields element the children flag
				// is also still true.
				if (isInFieldType) {
					if (currAttr.equalsIgnoreCase(nameStr)) {
						// fieldClass is set only when a fields element opens, so this relies on
						// that opening having happened.
						fieldClass.setName(holdStr);
					} else if (currAttr.equalsIgnoreCase(typeStr)) {
						fieldClass.setType(validateDataType(filterOutNameSpace(holdStr)));
					} else if (currAttr.equalsIgnoreCase(lengthStr)) {
						fieldClass.setFldLength(getFieldLength(holdStr));
					} else if (currAttr.equalsIgnoreCase(defaultValueStr)) {
						fieldClass.setDefaultValue(holdStr);
					}
				} else if (isInChildrenType) {
					if (currAttr.equalsIgnoreCase(nameStr)) {
						// messageClass is null outside a children element; the children flag being
						// true guarantees it was created.
						messageClass.setName(holdStr);
					}
				}
			}			
		}
		// Returns the value of the last attribute, or null when there are none.
		return holdStr;
	}
	
	/**
	 * 
	 * @param ch
	 * @param start
	 * @param length
	 */
	public void characters(char[] ch, int start, int length)
		throws SAXException {
		String testStr = (new String(ch, start, length)).trim();
		
		if ((testStr == null) ||
		   (testStr.length() < 1)) {
			return;
		}
		
	}

	
	/**
	 * 
	 * @throws SAXException
	 */
	public void endDocument() throws SAXException {
		
	}
	
	/**
	 * This method returns the currKeyName for this parsing operation...
	 * 
	 * @return String containing the current element name...
	 */
	public String getCurrKeyName() {
		return currKeyName;
	}

	/**
	 * This method sets the currKeyName for this parsing operation...
	 * 
	 * @param currKeyName The currKeyName to set.
	 */
	public void setCurrKeyName(String currKeyName) 
	throws SAXException {
		this.currKeyName = currKeyName;
		//now see if we can see if the names that we're interested in is part of the string...
		String testStr = currKeyName.toLowerCase().trim();
		
		//now check for the current element type...
		if (isInMessageType) {
			if (isInChildrenType) {
				// Any child element that is not "fields" clears the fields flag, so a nested
				// element ends the field capture.
				isInFieldType = (testStr.equalsIgnoreCase(fieldType));
				if (isInFieldType) {
					//need to get a new field class...
					fieldClass = new FieldDefinitionVO();
					// A field found with no current message is created but attached to nothing.
					if (messageClass != null) {
						messageClass.addField(fieldClass);
					}
					currentElementType = fieldType;
				}
			} else {
				// Only "children" is recognised directly under a message type; other elements
				// there leave the flag false.
				isInChildrenType = (testStr.equalsIgnoreCase(childrenType));
				if (isInChildrenType) {
					messageClass = new MessageDefinitionVO();
					if (isInASBOMessage) {
						getTheASBOMessages().add(messageClass);
					} else {
						getTheGBOMessages().add(messageClass);
					}
					currentElementType = childrenType;
				}
			}
		} else {
			isInMessageType = (testStr.equalsIgnoreCase(asboMessageType) ||
					           testStr.equalsIgnoreCase(gboMessageType));
			// Outside a message type every element becomes the current type, even ones that start
			// nothing.
			currentElementType = testStr;
			
			if (isInMessageType) {
				// A "messages" element sets this to false, so its children go to the GBO list.
				isInASBOMessage = (testStr.equalsIgnoreCase(asboMessageType));
			}
		}
		
	}
	
	/**
	 * Gets the ASBO Message Objects that have been collected during parsing.
	 * 
	 * @return ArrayList - containing the ASBO Messages
	 */
	public ArrayList getTheASBOMessages() {
		return theASBOMessages;
	}
	
	/**
	 * Gets the GBO Message Objects that have been collected during parsing.
	 * 
	 * @return ArrayList - containing the GBO Messages
	 */
	public ArrayList getTheGBOMessages() {
		return theGBOMessages;
	}
}
