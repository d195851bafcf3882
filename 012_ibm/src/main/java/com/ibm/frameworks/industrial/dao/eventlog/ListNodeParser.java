/*
 * Parses an XML description of a tree of list node elements into ListNodeElement objects, together
 * with their connected equipment, connection paths and measurement resources. parseDocument first
 * rewrites the raw text so the text of selected elements is wrapped in CDATA sections. It then
 * hands the text as UTF-8 bytes to a SAX parser with this object as the handler. The callbacks
 * build the tree in the fields, and the caller reads the root from getListNodeElement once
 * parseDocument returns. The static readFile helper loads a file's content as a string that can
 * serve as parser input.
 */
package com.ibm.frameworks.industrial.dao.eventlog;

import com.ibm.frameworks.industrial.rsm.ConnectedEquipment;
import com.ibm.frameworks.industrial.rsm.EquipmentMeasurement;
import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.rsm.ListNodeElementInfo;
import com.ibm.frameworks.industrial.rsm.ListNodeIdInfo;
import com.ibm.frameworks.industrial.rsm.MeasurementResource;
import com.ibm.frameworks.industrial.rsm.MeasurementResourceValueProperty;
import com.ibm.frameworks.industrial.rsm.MeasurementResourceValues;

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
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that builds a ListNodeElement tree from one document. It keeps its progress in int
 * flags holding notstartedState, startedState or finishedState. Element starts are handled by
 * setCurrKeyName, text by characters and element ends by endElement; apart from the children flag,
 * which startDocument resets, the field values carry over between documents.
 */
public class ListNodeParser extends DefaultHandler
{
	/**
	 * Values for the isIn... progress flags. A flag starts at notstartedState, moves to
	 * startedState when its element opens and to finishedState when it closes; most checks only
	 * test for startedState.
	 */
	public static final int startedState = 1;
	public static final int notstartedState = 0;
	public static final int finishedState = 2;

	/**
	 * Element names matched against tag names; setCurrKeyName, endElement and characters compare
	 * them without regard to case.
	 */
	public static final String listNodeStr = "ListNodeElement";
	public static final String connElemStr = "connectedElements";
	public static final String measurementStr = "measurements";
	public static final String childrenStr = "children";
	public static final String parentIdStr = "parentId";
	public static final String widgetTypeStr = "widgetType";
	public static final String infoStr = "info";

	public static final String listNodeElementInfoStr = "ListNodeElementInfo";
	public static final String idStr = "id";
	public static final String typeStr = "type";
	public static final String resourceClassStr = "resourceClass";
	public static final String labelStr = "label";
	public static final String connectionPtrStr = "connectionPtr";

	public static final String listNodeIdInfoStr = "ListNodeIdInfo";

	public static final String connectionPathStr = "connectionPath";

	public static final String connectedToIdStr = "connectedToId";
	public static final String resourceIdStr = "resourceId";

	public static final String equipmentMeasurementStr = "EquipmentMeasurement";
	public static final String measurementsForResourceStr = "measurementsForResource";
	public static final String measurementIdStr = "measurementId";
	public static final String propertiesStr = "properties";

	public static final String cimRSM_IdentifiedObjectnameStr = "cimRSM_IdentifiedObjectname";
	public static final String cimRSMUnnamedObjectdescriptionStr = "cimRSMUnnamedObjectdescription";
	public static final String cimRSM_MeasurementUOMStr = "cimRSM_MeasurementUOM";
	public static final String dafURIStr = "dafURI";
	public static final String rdftypeStr = "rdftype";
	public static final String valueIdsStr = "valueIds";

	public static final String measurementResourceStr = "MeasurementResource";
	public static final String measurementResourceValuesStr = "MeasurementResourceValues";
	public static final String valueIdStr = "valueId";

	public static final String connectedEquipmentStr = "ConnectedEquipment";

	private static final String CLASS_NAME = ListNodeParser.class.getCanonicalName();
	private static Logger logger = Logger.getLogger(CLASS_NAME);

	/**
	 * Progress flag for the ListNodeElement being read; endElement ignores every tag while it is
	 * not startedState.
	 */
	private int isInListNodeDef = notstartedState;
	/**
	 * Once started it never returns to notstartedState until the next startDocument, so every
	 * ListNodeElement opened after the first children tag is added to the root held in
	 * listNodeElement, whatever its nesting depth.
	 */
	private int isInChildrenDef = notstartedState;
	private int isInMeasurementDef = notstartedState;
	private int isInConnectionDef = notstartedState;
	private int isInLNEInfoDef = notstartedState;
	private int isInLNEInfoIDDef = notstartedState;
	private int isInMesForResourceDef = notstartedState;
	private int isInMeasurementPropertiesDef = notstartedState;
	private int isInValueIds = notstartedState;
	private int isInMesResVluesIds = notstartedState;
	private int isInConn2ID = notstartedState;
	private int isInResourceIdDef = notstartedState; // Equipement Measurement Resource id
	private int isInMesIdDef = notstartedState; // Measurement for Resource, measure Id
	private int isInValueIdDef = notstartedState;  // Value Ids


	/**
	 * Root of the parsed tree: the first ListNodeElement opened before any children tag, replaced
	 * if another such element opens.
	 */
	private ListNodeElement listNodeElement = null;
	/**
	 * Element whose fields are being filled; each new ListNodeElement start replaces it.
	 */
	private ListNodeElement currentLne = null;
	/**
	 * Connection path entries for the open ConnectedEquipment, copied onto it as an array when
	 * that element closes.
	 */
	private ArrayList<ListNodeElementInfo> connPathArray;
	private ArrayList<ConnectedEquipment> connectionsArray;
	private ArrayList<EquipmentMeasurement> measurementsArray;
	private ArrayList<MeasurementResource> mesResourceArray;
	private ArrayList<MeasurementResourceValues> valueIdsArray;
	private ConnectedEquipment connEquip;
	private EquipmentMeasurement equipMeasurement;
	private ListNodeElementInfo currentLNEInfo = null;
	private MeasurementResource currentMesResource;
	private MeasurementResourceValueProperty currentMesResourceVlePrpty;
	private MeasurementResourceValues currentMesResourceVles;
	/**
	 * Input used by parseDocument when it is given null.
	 */
	private String nodeData;
	/**
	 * Text collected since the last element start or end, so that split character chunks join into
	 * one value.
	 */
	private StringBuilder textData = new StringBuilder();
	/**
	 * Name of the most recently started element; characters uses it to decide which field receives
	 * the text.
	 */
	private String currKeyName;
	/**
	 * Elements whose text is wrapped in CDATA anywhere in the document before parsing; id is
	 * handled apart because it is wrapped only inside ListNodeIdInfo.
	 */
	private String[] keysToProcess = new String[] {
			parentIdStr,
			widgetTypeStr,
			typeStr,
			resourceClassStr,
			connectionPtrStr,
			labelStr
	};

	/**
	 * ListNodeParser NoArg initializer
	 */
	public ListNodeParser() 
	{
	}

	
	/**
	 * ListNodeParser String initializer
	 * @param inodeData
	 */
	public ListNodeParser(String inodeData) {
		// A null argument leaves nodeData null, as with the no-argument constructor.
		if( inodeData != null ) {
			this.setNodeData(inodeData);
		}
	}


	/**
	 * @return the listNodeElement
	 */
	public ListNodeElement getListNodeElement() {
		return listNodeElement;
	}

	/**
	 * @param listNodeElement the listNodeElement to set
	 */
	public void setListNodeElement(ListNodeElement listNodeElement) {
		this.listNodeElement = listNodeElement;
	}

	/**
	 * @return the nodeData
	 */
	public String getNodeData() {
		return nodeData;
	}

	/**
	 * @param nodeData the nodeData to set
	 */
	public void setNodeData(String nodeData) {
		this.nodeData = nodeData;
	}

	/**
	 * Wrap the text of the known elements in CDATA sections
	 * @param xmlString
	 * @return the processed XML
	 */
	private String processXMLString( String xmlString )
	{
		// Each pass rewrites the output of the previous one, so the order of keys has no effect on
		// the result.
		String rslt = xmlString;

		for(String aKey : keysToProcess ) {
			rslt = replaceDataForElement(aKey, rslt);
		}
		// Wrapping id only inside ListNodeIdInfo leaves id elements elsewhere in the document
		// untouched.
		rslt = replaceDataForElementWithinElement( idStr,listNodeIdInfoStr, rslt );
		return rslt;
	}
	

	/**
	 * Wrap the text of the given element in CDATA sections, only inside the enclosing element
	 * @param elementName
	 * @param enclosingElementName
	 * @param xmlString
	 * @return the processed XML
	 */
	private String replaceDataForElementWithinElement(String elementName, String enclosingElementName, String xmlString)  {
		// Works like replaceDataForElement, except that the section between each pair of enclosing
		// tags is passed through replaceDataForElement instead of being wrapped directly.
		String rslt = new String();
		int offset = 0;
		String startElement = "<" + enclosingElementName + ">";
		String endElement = "</" + enclosingElementName + ">";
		
		// Only exact tags without attributes or whitespace match; the first end tag after a start
		// tag closes the section, so nested enclosing elements of the same name are not paired
		// correctly.
		int cnt1 = xmlString.indexOf(startElement);
		int cnt2 = xmlString.indexOf(endElement);		
		while( cnt1 > -1 && cnt2 > -1 && (cnt2 > cnt1)  ) {
			
			// Copies everything up to and including the start tag, then the processed inner text
			// and the end tag.
			rslt = rslt + xmlString.substring(offset, offset + cnt1 + startElement.length());
			rslt = rslt + replaceDataForElement( elementName,  xmlString.substring( offset + cnt1 + startElement.length(), offset + cnt2) ) + endElement;
			offset += (cnt2 + endElement.length());			
			// After the first pass the indexes are relative to offset, which is why the copies
			// above add offset to them.
			cnt1 = xmlString.substring(offset).indexOf(startElement);
			cnt2 = xmlString.substring(offset).indexOf(endElement);
		}
		
		// Appends the text after the last matched pair, or the whole input when nothing matched.
		if( offset < xmlString.length() ) {
			rslt = rslt + xmlString.substring(offset);
		}
		return rslt;
	}


	/**
	 * Surround target element between '<>' tags with CDATA tags
	 * @param xmlString
	 * @return
	 */
	private String replaceDataForElement(String elementName, String xmlString)  {
		// Example for label on "<a><label>x</label></a>": the start tag is at 3, the end tag at
		// 11, so the output is "<a><label>", then "<![CDATA[x]]></label>", then the rest "</a>".
		String rslt = new String();
		int offset = 0;
		String startElement = "<" + elementName + ">";
		String endElement = "</" + elementName + ">";
		
		int cnt1 = xmlString.indexOf(startElement);
		int cnt2 = xmlString.indexOf(endElement);		
		// Stops when either tag is missing or the next end tag comes before the next start tag;
		// the remainder is then copied unchanged.
		while( cnt1 > -1 && cnt2 > -1 && (cnt2 > cnt1)  ) {
			
			rslt = rslt + xmlString.substring(offset, offset + cnt1 + startElement.length());
			rslt = rslt + "<![CDATA[" + xmlString.substring( offset + cnt1 + startElement.length(), offset + cnt2) + "]]>" + endElement;
			// Advances past the end tag; in the example offset becomes 11 + 8 = 19.
			offset += (cnt2 + endElement.length());			
			cnt1 = xmlString.substring(offset).indexOf(startElement);
			cnt2 = xmlString.substring(offset).indexOf(endElement);
		}
		
		// Without this the text after the last matched element, such as "</a>" above, would be
		// lost.
		if( offset < xmlString.length() ) {
			rslt = rslt + xmlString.substring(offset);
		}
		return rslt;
	}


	/**
	 * @param inodeData
	 * @throws Exception 
	 */
	public void parseDocument( String inodeData ) throws Exception {
		final String methodName = "parseDocument";
		
		SAXParserFactory factory;

		// A new factory is made on each call, so the settings below apply only to this parse.
		factory = SAXParserFactory.newInstance();		
		// Every failure inside this block, including a null input and null nodeData, ends in the
		// catch below.
		try {
			try {
				// Turns off external entity and external DTD loading; if the factory rejects one
				// feature, the remaining ones in this block are not set, and parsing still goes
				// on.
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			}
			catch(Exception fe) {
				// the parser does not support these features
			}
			ByteArrayInputStream bais;			
			// A non-null argument takes precedence over nodeData, and nodeData is left unchanged.
			if( inodeData != null ) {
				inodeData = processXMLString(inodeData);
				// The text is encoded as UTF-8, the encoding the parser assumes when the document
				// declares none.
				bais = new ByteArrayInputStream( inodeData.getBytes("UTF-8"));
			}
			else {
				// When nodeData is also null, processXMLString fails on the null string and the
				// failure is rethrown below.
				inodeData = processXMLString(this.getNodeData());
				bais = new ByteArrayInputStream( inodeData.getBytes("UTF-8"));
			}
			SAXParser saxParser = factory.newSAXParser();
			XMLReader reader = saxParser.getXMLReader();

			// Asks the reader for a 2048 character input buffer; a reader without this property
			// only prints a message and parses with its default.
			String id = "http://apache.org/xml/properties/input-buffer-size";
			Object value = new Integer(2048);
			try {
				reader.setProperty(id, value);
			}
			catch(SAXException se) {
				System.err.println("could not set parser property");
			}
			// Runs the startDocument, startElement, characters and endElement callbacks of this
			// object; the tree is complete when this returns.
			saxParser.parse( bais, this );
		}
		catch (Throwable t ){
			logger.logp(Level.SEVERE, CLASS_NAME, methodName, t.getMessage(), t);
			throw new Exception(t.getLocalizedMessage());
		}
	}


	/* (non-Javadoc)
	 * @see org.xml.sax.helpers.DefaultHandler#startDocument()
	 */
	@Override
	public void startDocument() throws SAXException {
		// Only the children flag is reset; the other flags and the objects in the fields keep
		// their values from the previous parse.
		isInChildrenDef = notstartedState;
		
	}


	/* (non-Javadoc)
	 * @see org.xml.sax.helpers.DefaultHandler#startElement(java.lang.String, java.lang.String, java.lang.String, org.xml.sax.Attributes)
	 */
	@Override
	public void startElement(String namespaceURI, String lName,
			String qName, Attributes attrs) throws SAXException {

		// Clearing here keeps the text of a previous element from joining the text of this one.
		textData.setLength(0);
		// Uses the local name when the parser supplies one, otherwise the qualified name.
		setCurrKeyName( "".equals(lName) ? qName.trim() : lName.trim() );
		// Runs after setCurrKeyName, so the opening tag of a ListNodeElement already counts as
		// inside one.
		if( isInListNodeDef == startedState ) {
			getAttributeValues( attrs );
		}
	}


	/* (non-Javadoc)
	 * @see org.xml.sax.helpers.DefaultHandler#endElement(java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public void endElement(String namespaceURI, String sName, String qName)
			throws SAXException {
		
		// Clearing on every end tag means text between a closing tag and the next tag starts from
		// an empty buffer.
		String icurrKeyName = "".equals(sName) ? qName.trim() : sName.trim();
		textData.setLength(0);
		
		icurrKeyName = icurrKeyName.toLowerCase().trim();
		// Tags outside any ListNodeElement change no state.
		if( isInListNodeDef != startedState ) {
			return;
		}

		if( icurrKeyName.equalsIgnoreCase(valueIdStr) ) { 
				isInValueIdDef = startedState;
		} else  if( icurrKeyName.equalsIgnoreCase(measurementIdStr) ) { 
				isInMesIdDef = finishedState;
		} else if( icurrKeyName.equalsIgnoreCase(resourceIdStr)) {
			isInResourceIdDef = finishedState;
		} else if( icurrKeyName.equalsIgnoreCase(connectedToIdStr) ) { 
			isInConn2ID = finishedState;
		} else if( icurrKeyName.equalsIgnoreCase(listNodeStr) && (isInChildrenDef != startedState) ) {
			isInListNodeDef = finishedState;
			// The arrays are set to null after being stored, so a later close does not store them
			// a second time.
			if( connectionsArray !=  null ) {
				currentLne.setConnectedElements( connectionsArray.toArray(new ConnectedEquipment[0]) );
				connectionsArray = null;
			}
			if( measurementsArray != null ) {				
				currentLne.setMeasurements( measurementsArray.toArray(new EquipmentMeasurement[0]) );
				measurementsArray = null;
			}
		} else if( icurrKeyName.equalsIgnoreCase(connectedEquipmentStr)) {
			isInConnectionDef = finishedState;
			// The path is stored only if one was started by the matching ConnectedEquipment start
			// tag.
			if( connEquip != null && connPathArray != null ) {
				connEquip.setConnectionPath( connPathArray.toArray(new ListNodeElementInfo[0]) );
				connPathArray = null;
			}
		} else if( icurrKeyName.equalsIgnoreCase(measurementStr) ) {
			isInMeasurementDef = finishedState;
			// Resources are normally attached when each EquipmentMeasurement closes; any still
			// pending are attached here.
			attachPendingResources();
		} else if( icurrKeyName.equalsIgnoreCase(equipmentMeasurementStr) ) {
			attachPendingResources();
		} else if( icurrKeyName.equalsIgnoreCase(childrenStr)) {
			isInChildrenDef = finishedState;
			if( connectionsArray !=  null ) {
				currentLne.setConnectedElements( connectionsArray.toArray(new ConnectedEquipment[0]) );
				connectionsArray = null;
			}
			if( measurementsArray != null ) {				
				currentLne.setMeasurements( measurementsArray.toArray(new EquipmentMeasurement[0]) );
				measurementsArray = null;
			}
		} else if( icurrKeyName.equalsIgnoreCase(listNodeElementInfoStr)) {
			isInLNEInfoDef = finishedState;
		} else if( icurrKeyName.equalsIgnoreCase(listNodeIdInfoStr) ) {
			isInLNEInfoIDDef = finishedState;
		} else if( (isInMeasurementDef == startedState) && icurrKeyName.equalsIgnoreCase(measurementsForResourceStr) ) {
			isInMesForResourceDef = finishedState;
		} else if( (isInMesForResourceDef == startedState) && icurrKeyName.equalsIgnoreCase(propertiesStr) ) {
			isInMeasurementPropertiesDef = finishedState;
		} else if( (isInMesForResourceDef == startedState) && icurrKeyName.equalsIgnoreCase(valueIdsStr) ) {
			isInValueIds = finishedState;
			// Stores all MeasurementResourceValues collected since the valueIds start tag on the
			// current resource.
			this.currentMesResource.setValueIds( valueIdsArray.toArray( new MeasurementResourceValues[0]));
		}

		// Checked outside the chain above, so this runs for the closing tag whatever branch
		// matched.
		if( icurrKeyName.equalsIgnoreCase(measurementResourceValuesStr) ) {
			isInMesResVluesIds = finishedState;
		}

	}


	/**
	 * Retrieve the value portion of the Tag's attribute
	 * 
	 * @param attrs
	 * @return
	 */
	public String getAttributeValues(Attributes attrs) {
		// Loops over every attribute and returns the value of the last one, or null when there are
		// none or attrs is null; the names read in the loop do not affect the result.
		String attrValue = null;
		if ( attrs != null)  {
			for (int i = 0; i < attrs.getLength(); i++) {
				String name = attrs.getLocalName(i);
				name = "".equals(name) ? attrs.getQName(i) : name;
				attrValue = attrs.getValue(i);
			}
		}
		return attrValue;
	} 


	/**
	 * Attaches the pending measurement resources, if any, to the current EquipmentMeasurement.
	 */
	private void attachPendingResources() {
		// Both must be set: equipMeasurement by an EquipmentMeasurement start tag and the list by
		// the same tag; after storing, the list is set to null so a second call stores nothing.
		if( equipMeasurement != null && mesResourceArray != null ) {
			equipMeasurement.setMeasurementsForResource(mesResourceArray.toArray(new MeasurementResource[0]));
			mesResourceArray = null;
		}
	}

	/**
	 * Returns the parsed integer, or -1 when the text is null or not a number; for example "12"
	 * gives 12 and "x" gives -1.
	 */
	private int getIntFromString( String str ) {
		int cnt = -1;
		try{
			cnt = Integer.parseInt(str);
		}catch(Exception nfe ) {}
		return cnt;
	}

	/* (non-Javadoc)
	 * @see org.xml.sax.helpers.DefaultHandler#characters(char[], int, int)
	 */
	@Override
	public void characters(char[] buf, int offset, int len)
			throws SAXException {

		
		// SAX may split one text node across several calls. Chunks are collected until the next
		// element start or end, and the collected text is trimmed and stored on each call, so the
		// last call leaves the whole value.
		textData.append(buf, offset, len);
		// For chunks "ab" and "c" of one value, the first call stores "ab" and the second "abc".
		String data = textData.toString().trim();
		
		// Text that is only whitespace, such as indentation between tags, changes nothing.
		if( data == null || data.length() < 1 ) {
			return;
		}
		// Direct fields of the element: only when no info, connection or measurement section is
		// open, so a parentId inside those sections is not mistaken for the element's own.
		if( (isInListNodeDef == startedState) && 
		    (isInLNEInfoDef != startedState) && 
		    (isInConnectionDef != startedState) && (isInMeasurementDef != startedState) ) {
			if( getCurrKeyName().equalsIgnoreCase(parentIdStr) ) {
				currentLne.setParentId(data);;
			} else if( getCurrKeyName().equalsIgnoreCase(widgetTypeStr) ) {
				currentLne.setWidgetType(data);
			} 
		} else if( isInLNEInfoDef == startedState ) { 
			if( getCurrKeyName().equalsIgnoreCase(typeStr) ) {
				currentLNEInfo.setType(data);
			} else if( getCurrKeyName().equalsIgnoreCase(resourceClassStr) )	{
				currentLNEInfo.setResourceClass(data);
			} else if( getCurrKeyName().equalsIgnoreCase(labelStr) ) {
				currentLNEInfo.setLabel(data);
			} else if( getCurrKeyName().equalsIgnoreCase(connectionPtrStr) ) {
				currentLNEInfo.setConnectionPtr(data);
			} else if( isInLNEInfoIDDef == startedState && getCurrKeyName().equalsIgnoreCase(idStr)) { 
				currentLNEInfo.getId().setId(data);
			}
		} else if( isInConn2ID == startedState ) {
			if( getCurrKeyName().equalsIgnoreCase(idStr)) {
				connEquip.getConnectedToId().setId(data);
			}
		} else if( isInResourceIdDef == startedState ) {
			if( getCurrKeyName().equalsIgnoreCase(idStr) ) {
				equipMeasurement.getResourceId().setId(data);
			}
		} else if( isInMesIdDef == startedState ) {
			if( getCurrKeyName().equalsIgnoreCase(idStr) ) {
				currentMesResource.getMeasurementId().setId(data);
			}
		} else if( (isInMesForResourceDef == startedState) && (isInMeasurementPropertiesDef == startedState) ) {
			if( getCurrKeyName().equalsIgnoreCase(cimRSM_IdentifiedObjectnameStr) ) {
				currentMesResourceVlePrpty.setCimRSM_IdentifiedObjectname( data );
			} else if( getCurrKeyName().equalsIgnoreCase(cimRSMUnnamedObjectdescriptionStr)) {
				currentMesResourceVlePrpty.setCimRSMUnnamedObjectdescription( data );
			} else if( getCurrKeyName().equalsIgnoreCase(cimRSM_MeasurementUOMStr)) {
				currentMesResourceVlePrpty.setCimRSM_MeasurementUOM( data );
			} else if( getCurrKeyName().equalsIgnoreCase(dafURIStr)) {
				currentMesResourceVlePrpty.setDafURI(data);
			} else if( getCurrKeyName().equalsIgnoreCase(rdftypeStr)) {
				currentMesResourceVlePrpty.setRdftype(data);
			} 
		} else if( isInValueIdDef == startedState ) {
			if( getCurrKeyName().equalsIgnoreCase(idStr) ) {
				currentMesResourceVles.getValueId().setId(data);
			}
		}
	}


	/* (non-Javadoc)
	 * @see org.xml.sax.helpers.DefaultHandler#endDocument()
	 */
	@Override
	public void endDocument() throws SAXException {
		
	}


	/**
	 * @return the currKeyName
	 */
	public String getCurrKeyName() {
		return currKeyName;
	}


	/**
	 * @param currKeyName the currKeyName to set
	 * @throws SAXException 
	 */
	public void setCurrKeyName(String currKeyName) throws SAXException {
		// Stored before the checks so that characters sees the name even for tags that open no
		// section.
		this.currKeyName = currKeyName;
		
		String icurrKeyName = currKeyName.trim();
		// Every branch of this chain creates or attaches the objects that later text and closing
		// tags fill in; the flag tests keep a name from counting outside its section.
		if( icurrKeyName.equalsIgnoreCase(listNodeStr)) {
			isInListNodeDef = startedState;
			// Before replacing currentLne, stores the lists gathered so far on the element being
			// left, so a parent's connections and measurements read before its children are kept.
			if( currentLne != null && connectionsArray != null ) {
				currentLne.setConnectedElements( connectionsArray.toArray(new ConnectedEquipment[0]) );
			}
			if( currentLne != null && measurementsArray != null ) {
				currentLne.setMeasurements( measurementsArray.toArray(new EquipmentMeasurement[0]) );
			}
			// Fresh lists for the new element; endElement stores them on it when it closes or when
			// children closes.
			currentLne = new ListNodeElement();
			connectionsArray = new ArrayList<ConnectedEquipment>();
			measurementsArray = new ArrayList<EquipmentMeasurement>();
			// Before any children tag the new element becomes the root; after it, the element is
			// added to the root's children.
			if( isInChildrenDef == notstartedState ) {
				this.setListNodeElement( currentLne );
			} else {
				this.getListNodeElement().addChild(currentLne);
			}
		} else if( icurrKeyName.equalsIgnoreCase(connectedEquipmentStr) ) {
			isInConnectionDef = startedState;
			connEquip = new ConnectedEquipment();
			connectionsArray.add(connEquip) ;
			connPathArray = new ArrayList<ListNodeElementInfo>();
		} else if( icurrKeyName.equalsIgnoreCase(measurementStr)) {
			isInMeasurementDef = startedState;
		} else if( icurrKeyName.equalsIgnoreCase(childrenStr)) {
			isInChildrenDef = startedState;
		} else if( icurrKeyName.equalsIgnoreCase(listNodeElementInfoStr)) {
			isInLNEInfoDef = startedState;
			currentLNEInfo = new ListNodeElementInfo();
			// Inside a ConnectedEquipment the info becomes a path entry; otherwise it is the
			// current element's info.
			if( isInConnectionDef == startedState && connPathArray != null ) {
				connPathArray.add(currentLNEInfo);
			} else if( isInListNodeDef == startedState && currentLne != null ) {
				currentLne.setInfo(currentLNEInfo);
			}
			// Every info gets an empty ListNodeIdInfo so characters can fill its id without a null
			// check.
			currentLNEInfo.setId( new ListNodeIdInfo() );
		} else if( (isInLNEInfoDef == startedState) && icurrKeyName.equalsIgnoreCase(listNodeIdInfoStr) ) {
			isInLNEInfoIDDef = startedState;
		} else if( (isInConnectionDef == startedState) && icurrKeyName.equalsIgnoreCase(connectedToIdStr) ) {
			connEquip.setConnectedToId( new ListNodeIdInfo() );
			isInConn2ID = startedState;
		} else if( (isInMeasurementDef == startedState) && icurrKeyName.equalsIgnoreCase(resourceIdStr) ) {
			equipMeasurement.setResourceId( new ListNodeIdInfo() );
			isInResourceIdDef = startedState;
		} else if( (isInMeasurementDef == startedState) && icurrKeyName.equalsIgnoreCase(equipmentMeasurementStr) ) {
			equipMeasurement = new EquipmentMeasurement();
			measurementsArray.add( equipMeasurement );
			mesResourceArray = new ArrayList<MeasurementResource>();
		} else if( (isInMeasurementDef == startedState) && icurrKeyName.equalsIgnoreCase(measurementResourceStr) ) {
			currentMesResource = new MeasurementResource();
			mesResourceArray.add(currentMesResource);
			isInMesForResourceDef = startedState;
		} else if( (isInMesForResourceDef == startedState) && icurrKeyName.equalsIgnoreCase(measurementIdStr) ) {
			currentMesResource.setMeasurementId( new ListNodeIdInfo() );
			isInMesIdDef = startedState;
		} else if( (isInMesForResourceDef == startedState) && icurrKeyName.equalsIgnoreCase(propertiesStr) ) {
			currentMesResourceVlePrpty = new MeasurementResourceValueProperty();
			if( isInMesResVluesIds == startedState ) {
				this.currentMesResourceVles.setProperties(currentMesResourceVlePrpty);
			} else {
				currentMesResource.setProperties(currentMesResourceVlePrpty);
			}
			isInMeasurementPropertiesDef = startedState;
		} else if( (isInMesForResourceDef == startedState) && icurrKeyName.equalsIgnoreCase(valueIdsStr) ) {
			isInValueIds = startedState;
			valueIdsArray = new ArrayList<MeasurementResourceValues>();
		} else if( (isInValueIds == startedState) && icurrKeyName.equalsIgnoreCase(measurementResourceValuesStr) ) {
			isInMesResVluesIds = startedState;
			currentMesResourceVles = new MeasurementResourceValues();
			valueIdsArray.add(currentMesResourceVles);
		} else if( (isInMesResVluesIds == startedState) && icurrKeyName.equalsIgnoreCase(valueIdStr) ) {
			currentMesResourceVles.setValueId( new ListNodeIdInfo() );
			isInValueIdDef = startedState;
		}
	}
	
	
	/** 
	 * Read the whole content of the file
	 * @param filePath
	 * @return the file content, or an empty string if the file does not exist
	 */
	public static String readFile( String filePath ) {
		// Reads the whole file with the byte count from available() and converts it with the
		// platform default charset.
		final String METHOD = "readFile";
		FileInputStream fis;
		int cnt = 0;
		byte []data = new byte[0];
		try {
			File dataFile = new File( filePath );
			// A missing file gives an empty string, logged only at FINE level.
			if( !dataFile.exists() ) {
				if( logger.isLoggable(Level.FINE) ) {
					logger.logp( Level.FINE, CLASS_NAME, METHOD, "File does not exist!!!");
				}
				return "";
			}
		
			fis = new FileInputStream(dataFile);
			// Sizes the buffer from available(), which for a regular file is its length.
			int len = fis.available();
			data = new byte[len];
		
			// read may return fewer bytes than asked, so it is called until the buffer is full.
			while( (len - cnt) > 0 ) {
				cnt += fis.read(data, cnt, len - cnt);
			}
			fis.close();
		} catch (Exception ex) {
			logger.logp(Level.SEVERE, CLASS_NAME, METHOD, ex.getMessage(), ex);
		}
		return new String( data );
	}	

}
