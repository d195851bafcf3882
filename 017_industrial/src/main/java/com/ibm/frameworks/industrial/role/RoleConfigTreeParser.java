package com.ibm.frameworks.industrial.role;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * This class handles SAX parsing of config area data. 
 * 
 */
public class RoleConfigTreeParser extends DefaultHandler {
	

	/**
	 * The copyright statement text.
	 */
	private static final String copyWriteStmt =		
		"/** \n" +
		"\t * (C)Copyright Sample Holdings 2004, 2003 \n" +
		"\t * ALL RIGHTS RESERVED \n" +
		"\t */";
	
	
	
	private String currKeyName;	
	
	// text gathered for the current element
	private StringBuilder currText = new StringBuilder();
	
	

	/**
	 * Tracking values for isInRole, isInArea and isInEquipment; they show whether the parser is
	 * inside, outside or past such an element.
	 */
	final public static int startedState = 1;
	final public static int notstartedState = 0;
	final public static int finishedState = 2;
	
	
	
	final public static String configRole = "ConfigRole";
	final public static String configArea = "ConfigArea";
	final public static String configEquipment = "ConfigEquipment";
	
	final public static String nameStr = "name";	
	final public static String idStr = "id";
	final public static String roleIDStr = "roleID";	
	final public static String areasStr = "areas";
	final public static String equipmentStr = "equipment";
	final public static String areaidStr = "areaid";
	
	final public static String viewConnectionsStr = "viewConnections";
	final public static String viewMeasurementsStr = "viewMeasurements";
	
	

	/**
	 * These states are set to started on an opening tag and finished on a closing tag, and never
	 * reset between elements of the same kind.
	 */
	private int isInRole;
	private int isInArea;
	private int isInEquipment;
	
	private ArrayList<ConfigRole> roleConfigData;

	private ConfigRole currentRole;
	private ConfigArea currentArea;
	private ConfigEquipment currentEquipment;
	
	
	
	public RoleConfigTreeParser() {
		super();		
		isInRole = notstartedState;
		isInArea = notstartedState;
		isInEquipment = notstartedState;
		
		roleConfigData = new ArrayList<ConfigRole>();
	}
	
	public static void main(String[] args){
		String data = getTestRoleData().asXMLString(0);
		System.out.println("Before ConfigRole: " + data);
		RoleConfigTreeParser rtp = new RoleConfigTreeParser();
		
				
		try {
			rtp.parseDocument(data);
		} catch (Exception e1) {	
			System.out.println("Exception parsing role data: " + e1.toString());
		}
		System.out.println("Finished parsing!!!");
		
		System.out.println("ConfigRole: ");
		for (int i = 0; i < rtp.getRoleConfigData().size(); i++){
			System.out.println((rtp.getRoleConfigData().get(i)).toString());
		}
	}
	
	public static ConfigRole getTestRoleData(){
		ConfigRole cr = new ConfigRole();
		cr.setName("Admin");
		cr.setId(1);
		
		for (int i = 0; i < 5; i++){
			ConfigArea ca = new ConfigArea();
			cr.getAreas().add(ca);
			ca.setRoleID(cr.getId());
			ca.setId(Integer.toString(i));
			ca.setName("Area#" + i);
			for (int j = 0; j < 5; j++){				
				ConfigEquipment ce = new ConfigEquipment();
				ca.getEquipment().add(ce);
				ce.setAreaid(ca.getId());
				ce.setName("Equipment#" + i+j);
				ce.setRoleID(cr.getId());
				ce.setViewConnections(j%2); // either 0 or 1
				ce.setViewMeasurements(j%2);// either 0 or 1				
			}
		}
		
		return cr;
	}
	
			
	/**
	 * Parses the XML text and appends every role found to roleConfigData, which is not cleared
	 * between calls.
	 */
	public void parseDocument(String iconfigData) throws Exception{
		
		//get a factory
		SAXParserFactory factory = SAXParserFactory.newInstance();
			     
		try {
			// no external entities or DTDs are resolved
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			
			// getBytes uses the platform default charset, so text outside that charset may not
			// survive to the parser.
			byte[] data = iconfigData.getBytes();
			ByteArrayInputStream bais = new  ByteArrayInputStream(data);
			        //get a new instance of parser
			        SAXParser saxParser = factory.newSAXParser();					
					// The input buffer is sized to the whole document; an empty string gives a
					// size of zero.
					saxParser.setProperty("http://apache.org/xml/properties/input-buffer-size", new Integer(data.length));					
			        //parse the data and also register this class for call backs
					saxParser.parse(bais, this);
					
		} catch(Throwable t){
			t.printStackTrace();
			// Every failure, including errors, is rethrown as a plain Exception that keeps only
			// the message.
			throw new Exception(t.getLocalizedMessage());
		}					
		
	}
	
	/**
	 * The start of a new document.
	 * @exception SAXException The method throws this exception
	 * to abort the parsing.
	 */	
	@Override
	public void startDocument() throws SAXException {
		
	}
	
	/**
	 * The start of a new element.<br>
	 * The element name is passed to setCurrKeyName, which creates
	 * a new role, area or equipment entry when one is started.
	 *
	 * @exception SAXException The method throws this exception
	 * to abort the parsing.
	 * @param namespaceURI Not used.
	 * @param lName localName for the Element tag.
	 * @param qName qualifiedName for the Element tag.
	 * @param attrs Attributes for the Element
	 */
	@Override
	public void startElement(String namespaceURI, String lName,
							 String qName, Attributes attrs)
	throws SAXException {
		
		// Uses the qualified name when the parser reports no local name, which happens when
		// namespace processing is off.
		currText.setLength(0);
		setCurrKeyName("".equals(lName) ? qName.trim() : lName.trim());
	}
	
	/**
	 * The end of an element.<br><br>
	 * When a role, area or equipment element ends, its state
	 * is set to finished.
	 *
	 * @exception SAXException The method throws this exception
	 * to abort the parsing.
	 * @param namespaceURI Not used.
	 * @param sName localName for the Element tag.
	 * @param qName qualifiedName for the Element tag.
	 */
	@Override
	public void endElement(String namespaceURI, String sName, String qName)
			throws SAXException {
		
		currText.setLength(0);
		String icurrKeyName = "".equals(sName) ? qName.trim() : sName.trim();
		
		// The name is lower-cased here, but the comparisons below ignore case anyway.
		icurrKeyName = icurrKeyName.toLowerCase().trim();
		
		
		if (icurrKeyName.equalsIgnoreCase(configRole)){
			isInRole = RoleConfigTreeParser.finishedState;
		} else if (icurrKeyName.equalsIgnoreCase(configArea)){
			isInArea = RoleConfigTreeParser.finishedState;
		} else if (icurrKeyName.equalsIgnoreCase(configEquipment)){
			isInEquipment = RoleConfigTreeParser.finishedState;
		}
			
	}
	
	
	/**
	 * Returns the value of the last attribute.<br>
	 *
	 * @param attrs Attributes.
	 * @return String value of the last attribute, or null if there is none.
	 */
	public String getAttributeValues(Attributes attrs){
		// Only the value of the last attribute is kept; the names read in the loop are not used.
		String iname = null;
		String attrValue = null;
		
		if (attrs != null){
			for (int i = 0; i < attrs.getLength(); i++){
				iname = attrs.getLocalName(i);
				iname = ("".equals(iname) ? attrs.getQName(i) : iname);
				attrValue = attrs.getValue(i);
			}
			 
			return attrValue;
		}
		
		return attrValue;
		
	}
	
	/**
	 * Any value that is not a whole number, including null, falls back to 1, so "abc" and "1" both
	 * yield 1.
	 */
	private int getStringAsInt(String data){
		int val = 1;
		try {
			val = Integer.parseInt(data);
		} catch (Exception e){
			val = 1;
		}
		return val;
	}
	
	/**
	 * The characters that are part of currKeyValue for
	 * an element.<br><br>
	 * <br>The Element's tag is stored in currKeyName.
	 * <br>Leading and trailing whitespace is removed.
	 *
	 * @exception SAXException The method throws this exception
	 * to abort the parsing.
	 * @param ch Character array for the element's value.
	 * @param start Starting point.
	 * @param length Length of value.
	 */
	@Override
	public void characters(char[] ch, int start, int length)
		throws SAXException {
		
		// currKeyName is still the last opened tag after its end, so text following a closing tag
		// is matched against that tag.
		String icurrKeyName = currKeyName.trim();
		
		currText.append(ch, start, length);
		String data = currText.toString().trim();
		// Whitespace between tags trims to an empty string and is skipped.
		if(data == null || data.length() < 1) //not in a real element here, just white space
			return;
		
		 
		
		// These fields are written to currentEquipment without checking its state, so such a tag
		// before any ConfigEquipment throws NullPointerException.
		if (icurrKeyName.equalsIgnoreCase(viewMeasurementsStr)){
			currentEquipment.setViewMeasurements(getStringAsInt(data));
		} else if(icurrKeyName.equalsIgnoreCase(viewConnectionsStr)){
			currentEquipment.setViewConnections(getStringAsInt(data));
		} else if (icurrKeyName.equalsIgnoreCase(areaidStr)){
			currentEquipment.setAreaid(data);
		} else if (icurrKeyName.equalsIgnoreCase(roleIDStr)){

			// roleID goes to the equipment only while an equipment is open; otherwise it goes to
			// the current area.
			if (isInEquipment == RoleConfigTreeParser.startedState){
				currentEquipment.setRoleID(getStringAsInt(data));
			} else {
				currentArea.setRoleID(getStringAsInt(data));
			}
			
		}  else if (icurrKeyName.equalsIgnoreCase(idStr)){

			// id goes to the area while one is open; otherwise it is parsed as a number for the
			// role.
			if (isInArea == RoleConfigTreeParser.startedState){				
				currentArea.setId(data);
			} else {				
				currentRole.setId(getStringAsInt(data));
			}

		} else if (icurrKeyName.equalsIgnoreCase(nameStr)){
			// A name goes to the innermost open element: equipment first, then area, then role.
			if ( isInEquipment == RoleConfigTreeParser.startedState){
				currentEquipment.setName(data);
			} else if (isInArea == RoleConfigTreeParser.startedState){
				currentArea.setName(data);
			} else {
				currentRole.setName(data);
			}
			
			
		} 
	}

	
	/**
	 * The end of the document.
	 */
	@Override
	public void endDocument() throws SAXException {		
	
	}

	
	
	public String getCurrKeyName() {
		return currKeyName;
	}
	
	/**
	 * This method sets the identification string for
	 * the current element the SAX parser is working
	 * on.
	 * MUST only be called from startElement.
	 * Checks if the element name is ConfigRole, ConfigArea or
	 * ConfigEquipment. If so, a new role, area or equipment is
	 * created and added to its parent.
	 * @param currKeyName
	 * @exception SAXException
	 */
	public void setCurrKeyName(String currKeyName) throws SAXException {
		
		// A new area is only created inside an open role, and equipment only inside an open area;
		// such tags anywhere else just update currKeyName.
		this.currKeyName = currKeyName;
		String icurrKeyName = currKeyName.trim();
		
		if (icurrKeyName.equalsIgnoreCase(configRole)){
			
			isInRole = RoleConfigTreeParser.startedState;
			currentRole = new ConfigRole();
			roleConfigData.add(currentRole);
		} else if (isInRole == RoleConfigTreeParser.startedState){
			
			if (icurrKeyName.equalsIgnoreCase(configArea)) {
				isInArea = RoleConfigTreeParser.startedState;
				currentArea = new ConfigArea();
				currentRole.getAreas().add(currentArea);
				
			} else if ((isInArea == RoleConfigTreeParser.startedState)
					&& (icurrKeyName.equalsIgnoreCase(configEquipment))) {
				isInEquipment = RoleConfigTreeParser.startedState;
				currentEquipment = new ConfigEquipment();
				currentArea.getEquipment().add(currentEquipment);
			}
			
		}

	}
	
	/**
	 * Getter for the copyright statement.
	 * @return String the copyright statement.
	 */
	public static String getCopyWriteStmt() {
		return copyWriteStmt;
	}

	public ArrayList<ConfigRole> getRoleConfigData() {
		return roleConfigData;
	}
}
