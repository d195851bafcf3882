package com.ibm.frameworks.industrial.role;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/** 
 * This class essentially parses out Proposed Role Tree data.
 */
public class RoleConfigTreeParser extends DefaultHandler {

    private static final String copyWriteStmt = "/** \n" + 
    "\t * (C)Copyright Example Industries 2004, 2003 \n" + 
    "\t * ALL RIGHTS RESERVED \n" + 
    "\t */";

	// the class name
	private static final String CLASS_NAME = RoleConfigTreeParser.class.getCanonicalName();
	
	// static logger for this class
	private static Logger logger = Logger.getLogger(CLASS_NAME);

	// current key name
	private String currKeyName;

	// text gathered for the current element
	private StringBuilder currText = new StringBuilder();
	
	// constants used to indicate the parsing state of an object
	public static final int notstartedState = 0;
	public static final int startedState = 1;
	public static final int finishedState = 2;
	
	// contains the role XML elements
	public static final String configRole = "ConfigRole";
	public static final String configArea = "ConfigArea";
	public static final String configEquipment = "ConfigEquipment";
	
	public static final String nameStr = "name"; 	// contains the name of the role
	public static final String idStr = "id";	// contains the id of a role or an area
	public static final String roleIDStr = "roleID";// this is the ID of the role that the equipment belongs to
	public static final String areasStr = "areas";	// this is a list of areas
	public static final String equipmentStr = "equipment";	// this is a list of equipment children
	
	public static final String areaidStr = "areaid";	// this is the ID of the area that the equipment belongs to
	public static final String viewConnectionsStr = "viewConnections";
	public static final String viewMeasurementsStr = "viewMeasurements";
	
	//flags helping to indicate if Roles are being parsed
	private int isInRole = notstartedState;
	
	//flags helping to indicate if Areas are being parsed
	private int isInArea = notstartedState;

	//flags helping to indicate if Equipment are being parsed
	private int isInEquipment = notstartedState;

	private ArrayList<ConfigRole> roleConfigData = new ArrayList<ConfigRole>();
	
	//current role being parsed 
	private ConfigRole currentRole;
	
	//current area being parsed 
	private ConfigArea currentArea;
	
	//current equipment being parsed 
	private ConfigEquipment currentEquipment;

	public RoleConfigTreeParser() {
		super();
	}
	
	/** Main used to verify construction
	 * @param args
	 */
	public static void main(String[] args) {
		RoleConfigTreeParser rtp; 

		// Builds XML from the test role and feeds it back through the parser, so the two printouts
		// can be compared.
		String data = getTestRoleData().asXMLString(0);
		System.out.println("Before ConfigRole: " + data);
		rtp = new RoleConfigTreeParser();
		try {
			rtp.parseDocument( data);
		} catch (Exception e1) {
			System.out.println("Exception parsing role data: " + e1.toString() );
		}
		System.out.println("Finished parsing!!!");
		System.out.println("ConfigRole: ");
		for( int i = 0; i < rtp.getRoleConfigData().size(); i++)
		{
			System.out.println( rtp.getRoleConfigData().get(i).toString() );			
		}
	}
	
	/** Builds a test role with 5 areas of 5 equipment each
	 * @return ConfigRole
	 */
	public static ConfigRole getTestRoleData() {
		ConfigRole cr = new ConfigRole();
		cr.setName( "Admin" );
		cr.setId( 1 );
		for( int i = 0; i < 5; i++ )
		{
			ConfigArea ca = new ConfigArea();
			cr.getAreas().add( ca );
			ca.setRoleID( cr.getId() );
			ca.setId( Integer.toString(i) );
			ca.setName( "Area#" + i );
			for( int j = 0; j < 5; j++ )
			{
				ConfigEquipment ce = new ConfigEquipment();
				ca.getEquipment().add(ce);
				ce.setAreaid(ca.getId() );
				// The two loop indexes are joined as text, so area 1 equipment 2 gets the name
				// "Equipment#12".
				ce.setName( "Equipment#" + i + j);
				ce.setRoleID( cr.getId());
				// Equipment at even positions gets 0 and at odd positions gets 1, so each area has
				// three 0 entries and two 1 entries.
				ce.setViewConnections( (j % 2) );
				ce.setViewMeasurements( (j % 2) );
			}
		}
		return cr;
	}

	/**
	 * Parses the incoming configuration document into simple lists.
	 * @param iconfigData The configuration document
	 * @throws Exception
	 */
	public void parseDocument(String iconfigData) throws Exception {
		// create SAX 2 parser...
        
        final String methodName =  "parseDocument";

		SAXParserFactory factory = SAXParserFactory.newInstance();
		try {
			// external entities are not resolved
			factory.setFeature( "http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature( "http://xml.org/sax/features/external-parameter-entities", false);
			// getBytes uses the platform default charset, so non-ASCII text can change if that
			// charset differs from what the parser assumes.
			byte[] data = iconfigData.getBytes();
			ByteArrayInputStream bais = new ByteArrayInputStream(data);
			SAXParser saxParser = factory.newSAXParser();
			// The input buffer is sized to the whole document; this property is specific to
			// Apache-based parsers, and any other parser throws here.
			saxParser.setProperty( "http://apache.org/xml/properties/input-buffer-size", new Integer( data.length));
            saxParser.parse( bais, this );
                    
		} catch (Throwable t) {
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, t.getMessage(), t);
            throw new Exception(t.getLocalizedMessage());
		}
	}
	
    /* (non-Javadoc)
     * @see org.xml.sax.ContentHandler#startDocument()
     */
    public void startDocument() throws SAXException {
    }

    /* (non-Javadoc)
     * @see org.xml.sax.ContentHandler#startElement(java.lang.String, java.lang.String, java.lang.String, org.xml.sax.Attributes)
     */
    public void startElement(String namespaceURI, String lName, String qName,
            Attributes attrs) throws SAXException {
        // The local name is empty when the parser is not namespace aware, so the qualified name is
        // used in that case.
        currText.setLength(0);
        setCurrKeyName( "".equals(lName) ? qName.trim() : lName.trim());
    }

    /* (non-Javadoc)
     * @see org.xml.sax.ContentHandler#endElement(java.lang.String, java.lang.String, java.lang.String)
     */
    public void endElement(String namespaceURI, String sName, String qName)
            throws SAXException 
    {
        currText.setLength(0);
        String icurrKeyName = "".equals(sName) ? qName.trim(): sName.trim();
        // The name is lowercased before the case-insensitive checks; this has no effect on the
        // result.
        icurrKeyName = icurrKeyName.toLowerCase().trim();
        if(icurrKeyName.equalsIgnoreCase( configRole) )
        {
			// finished parsing a role
			isInRole = finishedState;
        }
        else if(icurrKeyName.equalsIgnoreCase( configArea) )
        {
			// finished parsing an area 
			isInArea = finishedState;
        }
        else if(icurrKeyName.equalsIgnoreCase( configEquipment) )
        {
			// finished parsing an equipment
			isInEquipment = finishedState;
        }
    }

    
    /**
	 * Helper function that returns the value of an attribute.
	 * @param attrs attribute list
	 * @return String - the value of the attribute (last), null if attribute not found.
	 */
	public String getAttributeValues(Attributes attrs) {
		// Only the last attribute's value survives the loop, and iname is assigned but never read.
		String iname = null;
		String attrValue = null;

		if (attrs != null) {
			for (int i = 0; i < attrs.getLength(); i++) {
				// keep on replacing the name with the last possible
				iname = attrs.getLocalName(i);
				iname = "".equals(iname) ? attrs.getQName(i) : iname;
				attrValue = attrs.getValue(i);
			}
			return attrValue;
		} else {
			return attrValue;
		}
	}

	/** This method returns a string as an int, or 1 if it cannot be parsed
	 * @param data
	 * @return int
	 */
	private int getStringAsInt( String data )
	{
		// Unparseable or null text gives 1, not 0, so a bad number reads as 1.
		int val = 1;
		try {
			val = Integer.parseInt( data );
		}catch( Exception ignored)
		{} 
		return val;
	}
	
    /* (non-Javadoc)
     * @see org.xml.sax.ContentHandler#characters(char[], int, int)
     */
    public void characters(char[] buf, int offset, int len)
            throws SAXException {

        // Tag context comes only from the most recent start tag, so text after a closing tag is
        // still matched against that tag.
        String icurrKeyName = currKeyName.trim();
        currText.append(buf, offset, len);
        String data = currText.toString().trim();
        // Whitespace-only text between tags is skipped, so indentation does not overwrite fields.
        if (data == null || data.length() < 1)
            {
            return;
            }
        if( icurrKeyName.equalsIgnoreCase(  viewMeasurementsStr))
        {
			// set this equipment viewMeasurements data
			currentEquipment.setViewMeasurements( getStringAsInt( data ) );
        }
        else if( icurrKeyName.equalsIgnoreCase(  viewConnectionsStr))
        {
			// set this equipment viewConnections data
			currentEquipment.setViewConnections( getStringAsInt( data ) );
        }
        else if( icurrKeyName.equalsIgnoreCase(  areaidStr))
        {
			// set the areaID of the equipment
			currentEquipment.setAreaid( data );
        }
        else if( icurrKeyName.equalsIgnoreCase(  roleIDStr))
        {
        	// The state is never put back to notstarted, so after the first equipment closes, a
        	// roleID is always given to the area.
        	if(isInEquipment == startedState)
        	{
            	// set the roleID of the equipment
        		currentEquipment.setRoleID( getStringAsInt( data ));
        	}
        	else
        	{
            	// set the roleID of the area
        		currentArea.setRoleID( getStringAsInt( data ));
        	}
        }
        else if( icurrKeyName.equalsIgnoreCase(  idStr))
        {
       	
			// An id read after the first area has finished goes to the role, because the state is
			// then finishedState.
			if(isInArea == startedState)
			{
				// set the id of the area
				currentArea.setId(data);
			}
			else
			{
				currentRole.setId(getStringAsInt( data ));
			}
        }
        else if( icurrKeyName.equalsIgnoreCase(  nameStr))
        {
			// Checks run from the innermost level outward, so a name inside an open equipment
			// never reaches the area or the role.
			if(isInEquipment == startedState)
			{
				// set the name of the equipment
				currentEquipment.setName(data);
			}
			else if(isInArea == startedState)
			{
				// set the name of the area 
				currentArea.setName(data);
			}
			else
			{
				currentRole.setName(data);
			}
        }
        return;
    }

    /* (non-Javadoc)
     * @see org.xml.sax.ContentHandler#endDocument()
     */
    public void endDocument() throws SAXException {
        return;
    }

	/**
	 * @return the currKeyName
	 */
	public String getCurrKeyName() {
		return currKeyName;
	}

	/**
	 * @param currKeyName the currKeyName to set
	 */
	public void setCurrKeyName(String currKeyName) throws SAXException {
		this.currKeyName = currKeyName;
		String icurrKeyName = currKeyName.trim();
        if(icurrKeyName.equalsIgnoreCase( configRole) )
        {
			// start parsing for a role
			isInRole = startedState;
			// A new role is created for every ConfigRole start tag, so one parser can gather
			// several roles into the list.
			currentRole = new ConfigRole();
			roleConfigData.add( currentRole);
        }
		else if(isInRole == startedState)
		{
			// only parse nested objects if we are parsing a role
			if(icurrKeyName.equalsIgnoreCase( configArea) )
			{
				// start parsing for an area 
				isInArea = startedState;
				currentArea = new ConfigArea();
				currentRole.getAreas().add(currentArea);
			}
			else if(isInArea == startedState)
			{
				// only parse equipment if we are parsing an area
				if(icurrKeyName.equalsIgnoreCase( configEquipment) )
				{
					// start parsing for a equipment 
					isInEquipment = startedState;
					currentEquipment = new ConfigEquipment();
					currentArea.getEquipment().add(currentEquipment);
				}
			}				
		}
	}

	/**
	 * @return Returns the copyWriteStmt.
	 */
	public static String getCopyWriteStmt() {
		return copyWriteStmt;
	}

	/** Returns the roleConfigData list containing ConfigRole data
	 * @return ArrayList<ConfigRole>
	 */
	public ArrayList<ConfigRole> getRoleConfigData() {
		// Returns the live list, so callers share it with the parser and see later additions.
		return roleConfigData;
	}

}
