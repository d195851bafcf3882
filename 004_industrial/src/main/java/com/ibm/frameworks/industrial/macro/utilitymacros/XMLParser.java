package com.ibm.frameworks.industrial.macro.utilitymacros;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.Serializable;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * This program will read an XML file and parse its contents.
 * It will provide a recursive data structure (of nested XMLDataVO) that contains the data
 * from the XML document.
 */

public class XMLParser extends DefaultHandler {

	public static void main(String args[]) {
		
		XMLParser parser = new XMLParser();
		
		String fileData = parser.readFile("C:/EventData.def");
		
		parser.parseDocument(fileData); 

		for(int i=0; i < parser.getList().size(); i++)
			System.out.println(parser.getList().get(i).toString());
	} 

	private String currKeyName;

	private String attributeKey;

	private StringBuilder textBuffer = new StringBuilder();


	/**
	 * Root elements of every parsed document; repeated parseDocument calls on one parser append
	 * rather than reset.
	 */
	private ArrayList<XMLDataVO> list = new ArrayList<XMLDataVO>();
	
	
	/**
	 * Open elements from root to current; the last entry is always the element that attributes and
	 * text attach to.
	 */
	private ArrayList<Serializable> theStack = new ArrayList<Serializable>();

	public XMLParser() {
		// no op
	}


	/**
	 * This method will parse the strings contents.
	 * 
	 * @param documentData
	 *            String containing the XML document data to parse.
	 */
	public void parseDocument(String documentData) {
		// Disabling external entities and the external DTD keeps parsing from reading files or
		// network resources named in the document.
		SAXParserFactory factory = SAXParserFactory.newInstance();

		try {
			// do not resolve external entities or DTDs
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			
			// Uses the platform default charset, so non-ASCII text may decode differently from the
			// document's declared encoding.
			ByteArrayInputStream bais = new ByteArrayInputStream(documentData.getBytes()); 
			SAXParser saxParser = factory.newSAXParser();
			
			
			saxParser.parse(bais, this);
			
			
		} catch (Throwable t) {
			throw new IllegalArgumentException("Exception parsing XML document :" + t.toString(), t);
		}
	}

	// ===========================================================
	// SAX ContentHandler methods
	// ===========================================================

	public void startDocument() throws SAXException {
		
	}

	/**
	 * This is called whenever a XML Element's starting tag is seen
	 * 
	 * @see org.xml.sax.ContentHandler#startElement(java.lang.String,
	 *      java.lang.String, java.lang.String, org.xml.sax.Attributes)
	 */
	
	public void startElement(String namespaceURI, String lName, String qName, // element
			// name
			Attributes attrs) throws SAXException {
		
		// what is current key
		setCurrKeyName("".equals(lName) ? qName.trim() : lName.trim());

		// new object
		XMLDataVO vo = new XMLDataVO();
		
		//add to the correct parent
		if(theStack.size() < 1)
		{
			list.add(vo);
		}
		else
		{
			((XMLDataVO)theStack.get(theStack.size() - 1)).getChildren().add(vo);
		}
		
		//place on stack
		theStack.add(vo);
		textBuffer.setLength(0);

		
		//all tags have names
		vo.setName(getCurrKeyName());
		
		//all tags have depth
		vo.setDepthLevel(theStack.size());
		
		//are attributes present, set them
		getAttributeValues(attrs);
	}

	public void endElement(String namespaceURI, String sName, String qName) throws SAXException {

		String icurrKeyName = "".equals(sName) ? qName.trim() : sName.trim();
		icurrKeyName = icurrKeyName.toLowerCase().trim();

		// pop the stack as this child has been closed off
		theStack.remove(theStack.size() - 1);
		textBuffer.setLength(0);
	}

	
	/**
	 * Returns the value of the last attribute, or null when there are none.
	 */
	public String getAttributeValues(Attributes attrs)
	{
		
		String attrValue = null;
		
		
		// for each attribute
		if (getList().size() > 0 && attrs != null) {

			int nAttrs = attrs.getLength();
			for (int i = 0; i < nAttrs; i++) {
				String name = attrs.getLocalName(i);

				// Using qualified names, may not provide localname
				name = "".equals(name) ? attrs.getQName(i) : name;
				attrValue = attrs.getValue(i);
				
				//set the name of the attribute and its value
				//this needs to be on the top of stack
				((XMLDataVO)theStack.get(theStack.size() - 1)).addAttribute(name, attrValue);
				
				
			}
			return attrValue;
		}
		return attrValue;
	}
	
	
	/**
	 * SAX may deliver one text node in several chunks; the chunks are joined and the trimmed
	 * text so far is stored.
	 */
	public void characters(char[] buf, int offset, int len) throws SAXException {

		textBuffer.append(buf, offset, len);
		String data = textBuffer.toString().trim();
		
		// Whitespace-only text between elements is skipped so it never replaces real data.
		if (data == null || data.length() < 1 || getList().size() < 1) {
			return;
		}
		
				
		//add data
		( (XMLDataVO)theStack.get(theStack.size() - 1)).setData(data);
	}
	
	
	public void endDocument() throws SAXException {
		// no op
	}

	
	public String getCurrKeyName() {
		return currKeyName;
	}

	public void setCurrKeyName(String icurrKeyName) {
		this.currKeyName = icurrKeyName;
	}

	public String getAttributeKey() {
		return attributeKey;
	}

	public void setAttributeKey(String attributeKey) {
		this.attributeKey = attributeKey;
	}

	public ArrayList<XMLDataVO> getList() {
		return list;
	}

	
	private String readFile(String filePath) {
		
		String rslt=null;
		int cnt = 0;
		byte data[] = new byte[0];
		

		try {
			//check if file exists
			File dataFile = new File(filePath);

			if (!dataFile.exists()) {
				System.out.println("File does not exist!!!");
				return "";
			}
			//read the data from the file.
			FileInputStream fis = new FileInputStream(dataFile);

			/** get the size of the file */
			
			int len = fis.available();
			
			data = new byte[len];

			/** get the data from the stream */
			

			while ((len - cnt) > 0)
				cnt += fis.read(data, cnt, (len - cnt));
		} catch (Exception ex) {
			// On failure the bytes read so far, or none, are returned instead of an error.
			System.out.println("Exception reading file!!! " + ex.toString());

		}
		return new String(data);
	}
}
