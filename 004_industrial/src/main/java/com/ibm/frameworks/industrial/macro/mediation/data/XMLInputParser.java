package com.ibm.frameworks.industrial.macro.mediation.data;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that writes element text or a configured attribute into matching pre-declared
 * fields. The list acts as a stack of currently open elements.
 */
public class XMLInputParser extends DefaultHandler {

    private String currKeyName;
    private String attributeKey;
    private ArrayList<FieldInfoData> list;
    private FieldInfoData[] fieldData = null;
    private StringBuilder textBuffer = new StringBuilder();

    public XMLInputParser(){
    list = new ArrayList<FieldInfoData>();
    }

   public void parseDocument(String documentData) {

	SAXParserFactory factory = SAXParserFactory.newInstance();

	try {
		// keep external entities and DTDs from being resolved
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);

		// parse the xml document into a string inputstream
		ByteArrayInputStream inputStream = new ByteArrayInputStream(documentData.getBytes());

		// Use the default (non-validating) parser
	    // Parse the input
		SAXParser saxParser = factory.newSAXParser();
		// A parse error fails the call, so values set before the failure are not taken as a
		// result.
		saxParser.parse(inputStream, this);

	} catch (Throwable t) {

		throw new IllegalArgumentException("Exception parsing XML document :"+t.toString(), t);
	}

    }

    public void startDocument() throws SAXException {

    }

    public void startElement(String namespaceURI, String lName, // local name
            String qName, // qualified name
            Attributes attrs) throws SAXException {

	// Falls back to the qualified name when the parser is not namespace-aware and supplies an
	// empty local name.
	setCurrKeyName("".equals(lName) ? qName.trim() : lName.trim());
	textBuffer.setLength(0);

	// Requires field data to be set before parsing; a null array throws on the first element.
	FieldInfoData fieldVO = getFieldVO(this.getCurrKeyName());

	if (fieldVO != null) {
	       //for "known" keys which are also parent keys to other keys (other keyname)
	       //save this key in the stack of keynames.
	       getList().add(fieldVO);
	       // Only known fields take an attribute value, and only from the attribute whose name
	       // matches the attribute key case-insensitively.
	       getAttributeValues(attrs); //see if the attribute key is part of the makeup of these keys

	} else  { //create an independent field value object.
	        fieldVO = new FieldInfoData();
	        fieldVO.setFieldName(this.getCurrKeyName()) ;
	        //there is no fieldType or fieldValue for this object.
	        getList().add(fieldVO);
	   }
    }

    private FieldInfoData getFieldVO(String name) {
	FieldInfoData fieldVO = null;

	for (int i=0;i < this.getFieldData().length;i++) {

	     if ( getFieldData()[i].getFieldName().equalsIgnoreCase(name) ){
		 fieldVO = getFieldData()[i];
		 break;
	     }
	}

	return fieldVO;
    }

    public void endElement(String namespaceURI, String sName, String qName)
            throws SAXException {

	String keyName = "".equals(sName) ? qName.trim() : sName.trim();
	textBuffer.setLength(0);

        keyName = keyName.toLowerCase().trim();

	//see if this is a "known" key by seeing if it is in the list of keynames
        for (int i= (getList().size()-1);i >= 0;i--) {
            if (getList().get(i).getFieldName().equalsIgnoreCase(keyName)) {
                //this is a known key.
        	getList().remove(i); //remove the key.
        	break;
            } else  {
        	getList().remove(i); //this key is NOT a known key so remove it and continue looking
            }
         }
    }

    public String getAttributeValues(Attributes attrs) {
	String attrValue = null;

	if ((getList().size() > 0) && (attrs != null) ) {

	     for (int i=0;i < attrs.getLength() ;i++) {
	          String name = attrs.getLocalName(i);
	          name = ("".equals(name) ? attrs.getQName(i) : name);

		  attrValue = attrs.getValue(i);

	          if (name.equalsIgnoreCase(getAttributeKey())) {
	              getList().get(getList().size()-1).setFieldValue(attrValue);
	          }
	      }
	}

	return attrValue;
    }

    /**
     * Whitespace-only text is ignored; non-empty text goes to the innermost open element. Text
     * split across several callbacks is joined before it is stored.
     */
    public void characters(char buf[], int offset, int len) throws SAXException {
	String data = textBuffer.append(buf, offset, len).toString().trim();

       if ( ((data ==  null) || (data.length() < 1)) || (getList().size() < 1) ){
            return;
       }

       getList().get(getList().size()-1).setFieldValue(data);

    }

    public void endDocument() throws SAXException {
    }

    public String getCurrKeyName() {
        return currKeyName;
    }

    public void setCurrKeyName(String keyName) {
        currKeyName = keyName;
    }

    public String getAttributeKey() {
        return attributeKey;
    }

    public void setAttributeKey(String attributeKey) {
        this.attributeKey = attributeKey;
    }

    public FieldInfoData[] getFieldData() {
        return fieldData;
    }

    public void setFieldData(FieldInfoData[] fieldData) {
        this.fieldData = fieldData;
    }
    
    public ArrayList<FieldInfoData> getList() {
		return list;
	}


}
