package com.ibm.eventmanagement.eventdefinition.helper.wbe;

import com.ibm.eventmanagement.eventdefinition.entities.EventAttribute;
import com.ibm.eventmanagement.eventdefinition.entities.EventType;
import com.ibm.eventmanagement.eventdefinition.entities.ScenarioInstance;
import com.ibm.eventmanagement.eventdefinition.entities.ScenarioParameter;
import com.ibm.eventmanagement.eventdefinition.entities.ScenarioParameterInstance;
import com.ibm.eventmanagement.eventdefinition.entities.ScenarioTemplate;
import com.ibm.eventmanagement.eventdefinition.helper.ScenarioHelper;
import com.ibm.json.JsonToJava;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.io.StringReader;
import java.io.StringWriter;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Result;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public class  WBEHelper extends ScenarioHelper {
	
	private List<EventAttribute> eventAttributeList;
	private Map<String, List<EventAttribute>> eventAttributeMap;
	
	/* (non-Javadoc)
	 * @see com.ibm.eventmanagement.eventdefinition.helper.ScenarioHelper#getScenarioParameters(com.ibm.eventmanagement.eventdefinition.entities.ScenarioTemplate)
	 */
	public ScenarioParameter[] getScenarioParameters(ScenarioTemplate template) {
		List<ScenarioParameter> scenarioParamList = new ArrayList<ScenarioParameter>();
		try {

			JSONObject jsonObject = JSONObject.parse(template.getDefinition());
			JSONArray jsonArray = (JSONArray) jsonObject.get("ParamType");  
			String paramDef = (String)jsonArray.get(0);
			
			DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
			// External general and parameter entities are turned off before parsing the template
			// text.
			builderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder builder = builderFactory.newDocumentBuilder();
	    
		    // Any text before the first '<' is dropped, so the JSON string may carry a prefix
		    // ahead of the XML. A string with no '<' gives indexOf -1, substring throws, and the
		    // whole result comes back empty.
		    Document templateDoc = builder.parse(new InputSource(new StringReader(paramDef.substring(paramDef.indexOf('<')))));
		    
		    // The parameter element list is taken from the third "sequence" element in document
		    // order (index 2). A definition with fewer sequences gives a null item, and the catch
		    // below turns that into an empty result.
		    NodeList complexElements = templateDoc.getElementsByTagName("sequence").item(2).getChildNodes();

		    ScenarioParameter param = null;
		    Element element = null;
		    NodeList docList = null;

			for (int i = 0; i < complexElements.getLength(); i++) {
				if (complexElements.item(i).getNodeType() != Node.ELEMENT_NODE) continue;
				
				element = (Element)complexElements.item(i);
				
				docList = element.getElementsByTagName("documentation");

				if(docList != null && docList.getLength() > 0) {
					// Only elements whose first documentation text equals "SParam" (case ignored)
					// count as scenario parameters; other documented elements are skipped.
					if(docList.item(0).getFirstChild().getNodeValue().equalsIgnoreCase("SParam")) {
						param = new ScenarioParameter();
						param.setName(element.getAttributes().getNamedItem("name").getNodeValue());
						param.setTemplateId(template.getTemplateId());
						// The parameter type is the "fixed" value of the first nested "attribute"
						// element.
						param.setType(element.getElementsByTagName("attribute").item(0).getAttributes().getNamedItem("fixed").getNodeValue());
				       
						scenarioParamList.add(param);
					}
				}
		    }
			
		    
		} catch(Exception e) {
			// Any failure is printed and swallowed, so callers get only the parameters collected
			// before the failure, possibly none.
			e.printStackTrace();
		}
				
		ScenarioParameter[] parameters = 
				scenarioParamList.toArray(new ScenarioParameter[scenarioParamList.size()]);
		
		return parameters;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.eventmanagement.eventdefinition.helper.ScenarioHelper#getRawEventTypes(com.ibm.eventmanagement.eventdefinition.entities.ScenarioTemplate)
	 */
	@Override
	public EventType[] getRawEventTypes(ScenarioTemplate template) {
		List<EventType> eventList = new ArrayList<EventType>();
		EventType[] eventTypes = null;
		try {

			JSONObject jsonObject = JSONObject.parse(template.getDefinition());
			String[] eventDefs = (String[]) JsonToJava.deserialize( 
										(JSONArray)jsonObject.get("EventType"), String[].class);
			
			DocumentBuilderFactory builderFactory = null;
			DocumentBuilder builder = null;
			Document templateDoc = null;
			NodeList complexElements = null;

			EventType event = null;
			Element element = null;
			
			if(eventDefs != null && eventDefs.length > 0) {
				for(String eventDef:eventDefs) { 
					builderFactory = DocumentBuilderFactory.newInstance();
					builderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
					builderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					builder = builderFactory.newDocumentBuilder();
					
					templateDoc = builder.parse(new InputSource(new StringReader(eventDef.substring(eventDef.indexOf('<')))));
		    
					// Event types are the children of the second "sequence" element (index 1).
					// Each element child becomes one EventType, and its own attributes are read
					// right away.
					complexElements = templateDoc.getElementsByTagName("sequence").item(1).getChildNodes();

					for (int i = 0; i < complexElements.getLength(); i++) {
						if (complexElements.item(i).getNodeType() != Node.ELEMENT_NODE) continue;
				
						element = (Element)complexElements.item(i);
								
						event = new EventType();
						event.setName(element.getAttributes().getNamedItem("name").getNodeValue());
						eventList.add(event);
						
						// The EventType is added to the list before its attributes are read, so if
						// attribute reading throws, the returned list still holds it.
						this.getEventAttributes(event, element);
					}
				}

				eventTypes = eventList.toArray(new EventType[eventList.size()]);
			}
			
		} catch(Exception e) {
			// On any failure eventTypes stays null. It also stays null when the "EventType" array
			// is empty, while a successful parse of only empty sequences yields an empty array.
			e.printStackTrace();
		}
			
		return eventTypes;
	}


	/* (non-Javadoc)
	 * @see com.ibm.eventmanagement.eventdefinition.helper.ScenarioHelper#getEventAttributes(com.ibm.eventmanagement.eventdefinition.entities.EventType[])
	 */
	@Override
	public EventAttribute[] getEventAttributes(EventType[] eventTypes) {
		EventAttribute[] eventAttributes = null;
		List<EventAttribute> eventAttribList = null;

		List<EventAttribute> allEventAttribs = new ArrayList<EventAttribute>();
		for(EventType eventType:eventTypes) {
			// The map is filled only as a side effect of getRawEventTypes, so that method must
			// have run on this same helper first. A type name with no entry, or a call made before
			// any parse, contributes no attributes.
			eventAttribList = (this.eventAttributeMap == null) ? null : this.eventAttributeMap.get(eventType.getName());
			if(eventAttribList == null) continue;
			for(EventAttribute eventAttrib:eventAttribList) {
				// This overwrites the event type id on the shared list objects stored in the map,
				// so a later call for the same type name re-stamps the same objects rather than
				// copies.
				eventAttrib.setEventTypeId(eventType.getEventId());
			}

			allEventAttribs.addAll(eventAttribList);
		}
		
		// allEventAttribs is never null here. An empty collection makes the method return null
		// rather than an empty array.
		if(allEventAttribs != null && allEventAttribs.size() > 0 ) {
			eventAttributes = 
				allEventAttribs.toArray(new EventAttribute[allEventAttribs.size()]);
		}
		
		return eventAttributes;
	}

	/* (non-Javadoc)
	 * @see com.ibm.eventmanagement.eventdefinition.helper.ScenarioHelper#getScenarioAttributes(com.ibm.eventmanagement.eventdefinition.entities.ScenarioTemplate)
	 */
	public EventAttribute[] getScenarioAttributes(ScenarioTemplate template) {
		List<EventAttribute> eventAttributeList = new ArrayList<EventAttribute>();

		try {

			JSONObject jsonObject = JSONObject.parse(template.getDefinition());
			String[] eventDefs = (String[]) JsonToJava.deserialize( 
										(JSONArray)jsonObject.get("ActionType"), String[].class);

			DocumentBuilderFactory builderFactory = null;
			DocumentBuilder builder = null;
			Document templateDoc = null;
			NodeList complexElements = null;

			EventAttribute eventAttrib = null;
			Element element = null;
			XPathFactory xpathFactory = XPathFactory.newInstance();
			XPath xpath = xpathFactory.newXPath();
			XPathExpression expr = null;
			Object result = null;
			
			for(String eventDef:eventDefs) { 
				builderFactory = DocumentBuilderFactory.newInstance();
				builderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				builderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				builder = builderFactory.newDocumentBuilder();
				
				templateDoc = builder.parse(new InputSource(new StringReader(eventDef.substring(eventDef.indexOf('<')))));
		    
				// Action attributes sit under the third "sequence" element, the same position used
				// for scenario parameters.
				complexElements = templateDoc.getElementsByTagName("sequence").item(2).getChildNodes();

				for (int i = 0; i < complexElements.getLength(); i++) {
					if (complexElements.item(i).getNodeType() != Node.ELEMENT_NODE) continue;
			
					element = (Element)complexElements.item(i);
							
					eventAttrib = new EventAttribute();
					// For action attributes the template id is stored in the event type id field.
					eventAttrib.setEventTypeId(template.getTemplateId());
					eventAttrib.setName(element.getAttributes().getNamedItem("name").getNodeValue());
					
					expr = xpath.compile("//element[@name='"+eventAttrib.getName()
									+"']/complexType/simpleContent/extension/attribute/@fixed");

					// Evaluation as STRING gives the first matching value, or an empty string when
					// none matches.
					result = expr.evaluate(element, XPathConstants.STRING);
					eventAttrib.setType((String)result);
					
					eventAttributeList.add(eventAttrib);
				}
			}
			
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		return eventAttributeList.toArray(new EventAttribute[eventAttributeList.size()]);
	}
	
	/**
	 * Build a State event XML payload
	 * @param assetId -  is the Resource Id
	 * @param assetPropertyId - is the theme Id
	 * @param state - the state
	 * @param id - an id representing the Interact session
	 * @return - the XML payload
	 */
	public String buildStateXML(String assetId, String assetPropertyId, String state, String id) {
		SAXTransformerFactory saxFactory = (SAXTransformerFactory)TransformerFactory.newInstance();
		StringWriter writer = new StringWriter();

		try {
			TransformerHandler handler = saxFactory.newTransformerHandler();
			Result result = new StreamResult(writer);
			handler.setResult(result);
			
			/**
			<connector name="Interact" version="6.2">
				<connector-bundle name="state" type="Event">
					<state>
						<id type="String">111452</id>
						<state type="String">Requested</state>
						<assetId type="String">800000001</assetId>
						<assetPropertyId type="String">1000005001</assetPropertyId>
					</state>
				</connector-bundle>
			</connector>
			*/
			handler.startDocument();
				
			AttributesImpl atts = new AttributesImpl();

			atts.addAttribute("", "", "name", "CDATA", "Interact");
			atts.addAttribute("", "", "version", "CDATA", "6.2");
			
			// Only the root element gets the namespace URI. Children pass empty URIs and local
			// names, so the qName alone names them.
			handler.startElement("http://wbe.ibm.com/6.2", "", "connector", atts);

			atts.clear();
			atts.addAttribute("", "", "name", "CDATA", "state");
			atts.addAttribute("", "", "type", "CDATA", "Event");
			handler.startElement("", "", "connector-bundle", atts);
			atts.clear();

			handler.startElement("", "", "state", atts);
			atts.clear();

			// The one "type=String" attribute set is reused for all four child elements.
			atts.addAttribute("", "", "type", "CDATA", "String");
			// A null argument makes addElement throw. The catch then returns whatever partial XML
			// was written.
			this.addElement(handler, "id", atts, id);
			this.addElement(handler, "state", atts, state);
			this.addElement(handler, "assetId", atts, assetId);
			this.addElement(handler, "assetPropertyId", atts, assetPropertyId);
			
			handler.endElement("", "", "state");
			handler.endElement("", "", "connector-bundle");
			handler.endElement("", "", "connector");
			handler.endDocument();
		} catch (Exception e) {
	      e.printStackTrace();
	    }
		
		return writer.toString();
	}
	
	/**
	 * Write a single element with the given attributes and text value
	 * 
	 * @param handler - the XML transformer in use
	 * @param qName - the element name
	 * @param atts - the element attributes
	 * @param value - the element text
	 * @throws SAXException
	 */
	private void addElement(TransformerHandler handler, String qName, 
			AttributesImpl atts, String value) throws SAXException {
		handler.startElement("", "", qName, atts);
		// The value must be non-null. Markup characters in it are escaped by the transformer when
		// it serializes.
		handler.characters(value.toCharArray(), 0, value.length());
		handler.endElement("", "", qName);
	}
	
	/**
	 * 
	 * Generates a scenario instance based on a scenario template
	 * 
	 * @param scenarioTemplate - the scenario template
	 * @param scenarioParams - the list of scenario parameters
	 * @param params - the list of scenario parameter instances
	 * @param instance - the instance to fill, or null to create a new one
	 * @return - the scenario instance holding the generated definition
	 */
	public ScenarioInstance instantiate(ScenarioTemplate scenarioTemplate, 
			                                ScenarioParameter[] scenarioParams, 
			                                ScenarioParameterInstance[] params, 
			                                ScenarioInstance instance) 
	{		
		SAXTransformerFactory saxFactory = (SAXTransformerFactory)TransformerFactory.newInstance();
		StringWriter writer = new StringWriter();
		
		if(instance == null) {
			instance = new ScenarioInstance();
		}
		
		instance.setTemplateId(scenarioTemplate.getTemplateId());
		// The instance id is set from the generated name on the next statement. Both must be set
		// before the payload is written, because addDefaultParameters emits the name and the id.
		instance.setName(this.generateInstanceName(scenarioTemplate, instance, null));
		
		// In WBE the scenario name is used as instance ID; the instance ID
		// is included in the payload
		instance.setInstanceId(instance.getName());
						
		try {
			TransformerHandler handler = saxFactory.newTransformerHandler();
			Result result = new StreamResult(writer);
			handler.setResult(result);
			
			/**
			<connector name="Interact" version="6.2">
			  <connector-bundle name="connect" type="Event">
			    <connect>
			      <DefinitionAttribute type="String">Interact Default Definition</DefinitionAttribute>
			      <ExternalID type="String">WBE01</ExternalID>
			      <AttributeName1 type="String">AttributeVal1</AttributeName1>
			     </connect>
			    </connector-bundle> 
			    <system>Some String</system> 
			    <loginfo>Sending values at runtime</loginfo>
			</connector>
			**/
			handler.startDocument();
				
			AttributesImpl atts = new AttributesImpl();

			atts.addAttribute("", "", "name", "CDATA", "Interact");
			atts.addAttribute("", "", "version", "CDATA", "6.2");
			
			handler.startElement("http://wbe.ibm.com/6.2", "", "connector", atts);

			atts.clear();
			atts.addAttribute("", "", "name", "CDATA", "connect");
			atts.addAttribute("", "", "type", "CDATA", "Event");
			handler.startElement("", "", "connector-bundle", atts);
			atts.clear();

			handler.startElement("", "", "connect", atts);
			
			String paramValue = null;
			
			// Each scenario parameter becomes an element named after the parameter, with its type
			// as the "type" attribute. The names must therefore be valid XML element names.
			for(ScenarioParameter param:scenarioParams) {
				// Create attributes based on the scenario parameters
				atts.clear();
				atts.addAttribute("", "", "type", "CDATA", param.getType());
				
				handler.startElement("", "", param.getName(), atts);
				
				// getParamValue returns null when no parameter instance has this id, and the next
				// line then throws. The catch then fails the call, so no partial definition is set.
				paramValue = this.getParamValue(param.getParamId(), params);
				handler.characters(paramValue.toCharArray(), 0, paramValue.length());
				
				handler.endElement("", "", param.getName()); 
			}
			
			// The default parameters go inside "connect", after the template parameters.
			this.addDefaultParameters(handler, atts, instance);
			
			handler.endElement("", "", "connect");
			handler.endElement("", "", "connector-bundle");
			
			// The attributes are cleared so that "system" and "loginfo" carry none. The last
			// parameter's "type" would otherwise still be set.
			atts.clear();
			handler.startElement("", "", "system", atts);
			// The host name of the machine running this code goes into the payload.
			String systemName = InetAddress.getLocalHost().getHostName();
			handler.characters(systemName.toCharArray(), 0, systemName.length());
			handler.endElement("", "", "system");
			
			handler.startElement("", "", "loginfo", atts);
			String logMsg = "Sending values at runtime";
			handler.characters(logMsg.toCharArray(), 0, logMsg.length());
			handler.endElement("", "", "loginfo");
			
			handler.endElement("", "", "connector");
			handler.endDocument();
			
			System.out.println(writer.toString());
		} catch (Exception e) {
	      throw new IllegalStateException("Scenario instance " + instance.getName() + " could not be generated", e);
	    }
		
		// The definition is set only when the whole payload was written.
		instance.setDefinition(writer.toString());
		
		return instance;
	}
	
	/**
	 * Add default instance parameters to the event payload
	 * 
	 * @param handler - the XML transformer in use
	 * @param atts - the element attributes being applied to the XML
	 * @param instance - the scenario instance being instantiated
	 * @throws SAXException
	 */
	private void addDefaultParameters(TransformerHandler handler, 
			                          AttributesImpl atts, 
			                          ScenarioInstance instance) throws SAXException {
		// Add the scenario instance name as parameter
		this.addScenarioNameParam(handler, atts, instance);

		// Add the scenario instance id as parameter
		this.addScenarioIdParam(handler, atts, instance);                        	
	}

	/**
	 * Add the scenario instance name as parameter
	 * 
	 * @param handler - the XML transformer in use
	 * @param atts - the element attributes being applied to the XML
	 * @param instance - the scenario instance being instantiated
	 * 
	 * @throws SAXException
	 */
	private void addScenarioNameParam(TransformerHandler handler, 
			                         AttributesImpl atts, ScenarioInstance instance) 
			                        		 throws SAXException {
		String paramName = "scenarioInstanceName";
		atts.clear(); 			
		atts.addAttribute("", "", "type", "CDATA", "String");
		
		handler.startElement("", "", paramName, atts);
		
		String paramValue = instance.getName();
		handler.characters(paramValue.toCharArray(), 0, paramValue.length());
		
		handler.endElement("", "", paramName);
	}

	/**
	 * Add the scenario instance id as parameter
	 * 
	 * @param handler - the XML transformer in use
	 * @param atts - the element attributes being applied to the XML
	 * @param instance - the scenario instance being instantiated
	 * 
	 * @throws SAXException
	 */
	private void addScenarioIdParam(TransformerHandler handler, 
			                               AttributesImpl atts, ScenarioInstance instance) 
			                       throws SAXException {
		String paramName = "ID";
		atts.clear();
		atts.addAttribute("", "", "type", "CDATA", "String");

		handler.startElement("", "", paramName,atts);
		
		String paramValue = instance.getInstanceId();
		handler.characters(paramValue.toCharArray(), 0, paramValue.length());
		
		handler.endElement("", "", paramName);
	}	

	/**
	 * Get the value that will be assigned to a parameter when the
	 * instance is generated
	 * 
	 * @param paramId - the id of the parameter under consideration
	 * @param paramInstances - the list of parameter instances of the 
	 * scenario instance under instantiation
	 * @return - the parameter value
	 */
	private String getParamValue(String paramId, 
			                             ScenarioParameterInstance[] paramInstances) {
		String value = null;
		
		// The first instance with an equal id wins. It returns null when none matches or the array
		// is empty.
		for(ScenarioParameterInstance paramInstance:paramInstances) {
			// Each instance must have a non-null param id. The argument must be non-null whenever
			// the array is not empty.
			if(paramInstance.getParamId().compareTo(paramId) == 0) {
				value = paramInstance.getValue();
				break;
			}
		}
		
		return value;
	}
	
	/**
	 * Gets the event attributes from the XML template
	 * 
	 * @param event - the current EventType object
	 * @param element - the element of the current event in the XML payload
	 * 
	 * @throws XPathExpressionException
	 */
	private void getEventAttributes(EventType event, Element element)
			                     throws XPathExpressionException {
		XPathFactory factory = XPathFactory.newInstance();
		XPath xpath = factory.newXPath();
		
		// The element name goes straight into the XPath text. A name holding a single quote makes
		// compile throw. The leading "//" searches the whole document, not just this element.
		XPathExpression expr = xpath.compile("//element[@name='"
				                       +event.getName()+"']/complexType/sequence/element");
		
		Object result = expr.evaluate(element, XPathConstants.NODESET);
		NodeList nodes = (NodeList)result;
		
		EventAttribute eventAttribute = null;
		List<EventAttribute> eventAttribList = null;
		System.out.println("NUM ATRIBS: "+nodes.getLength());
		for (int i = 0; i < nodes.getLength(); i++) {			
			eventAttribute = new EventAttribute();
			// The event id is copied now. getEventAttributes(EventType[]) later replaces it with
			// the id the type has at that time.
			eventAttribute.setEventTypeId(event.getEventId());
			eventAttribute.setName(nodes.item(i).getAttributes().getNamedItem("name").getNodeValue());
			
			// The type is the "fixed" attribute of the element with this name. It comes back as an
			// empty string when no such node exists.
			expr = xpath.compile("//element[@name='"+eventAttribute.getName()
					             +"']/complexType/simpleContent/extension/attribute/@fixed");

			result = expr.evaluate(element, XPathConstants.STRING);
			eventAttribute.setType((String)result);

			if(this.eventAttributeMap == null) {
				this.eventAttributeMap = new HashMap<String, List<EventAttribute>>();
			}
			
			// Attributes gather per event type name across every call, and nothing ever clears the
			// map. Parsing the same template twice therefore lists each attribute twice under its
			// type.
			if(this.eventAttributeMap.containsKey(event.getName())) {
				eventAttribList = this.eventAttributeMap.get(event.getName());
			} else {
				eventAttribList  = new ArrayList<EventAttribute>();
			}
			
			eventAttribList.add(eventAttribute);
			this.eventAttributeMap.put(event.getName(), eventAttribList);
			
		}
	}
}
