/*
 * Loads the unit-of-measure XML configuration and fills the shared Constants.UOMConfig tables from
 * it. initialize fetches the config bytes through RulesRequestHelper and hands them to
 * readConfigFile. readConfigFile parses them into a DOM and passes the OPCLayerMapping, UnitList
 * and UnitType elements to the three reader methods. Each reader copies child-element attributes
 * into UOMConfig, so the loaded state lives in that static object rather than in the parser
 * instance. main runs the same path and prints the resulting tables.
 */
package com.ibm.frameworks.industrial.studio.UOM;

import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.rules.RulesRequestHelper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class ConfigParser {
	private static final Logger logger = Logger.getLogger(ConfigParser.class.getCanonicalName(), "com.ibm.frameworks.industrial.studio.log_IndFrwksVizUi");
	private static final String CONFIG_FILE = "/resources/UOMConfig.xml";

	/**
	 * The configuration comes back as a byte array. Its whole text is printed to standard output
	 * before parsing, and the parse happens within this call.
	 */
	public void initialize() {
		System.out.println("ConfigParser start");
		byte[] data = RulesRequestHelper.getDefault_2().getRulesJarFile("UOMConfig.xml");
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		System.out.println("ConfigParser about to parse config: "+new String(data));
		readConfigFile(bais);
	}
	
	/**
	 * Sections are read in a fixed order: the first OPCLayerMapping element, then the first
	 * UnitList element, then every UnitType element anywhere in the document. Each UnitType's name
	 * attribute is passed on as the unit type for its children. Only item(0) of the first two
	 * lists is used, so repeated OPCLayerMapping or UnitList sections are ignored.
	 */
	public void readConfigFile(InputStream configStream) {
		Document doc = parseXmlFile(configStream, false);
 
		NodeList rootlist = doc.getElementsByTagName("OPCLayerMapping");
		Node UOMMappings = rootlist.item(0);
		readMapping(UOMMappings);
		NodeList unitList = doc.getElementsByTagName("UnitList");
		readUnitList(unitList.item(0));
		NodeList defaultUnit = doc.getElementsByTagName("UnitType");
		for(int count=0;count<defaultUnit.getLength();count++) {
			NamedNodeMap mappingAttributes = defaultUnit.item(count).getAttributes();
			readDefaultUnit(defaultUnit.item(count), mappingAttributes.getNamedItem("name").getNodeValue());
		}
	}
	 /**
	  * readConfigFile always passes validating as false. Each of the three checked failures,
	  * including a feature name this factory does not support (ParserConfigurationException), is
	  * logged with its message id, and the method returns null instead of throwing.
	  */
	 private Document parseXmlFile(InputStream configStream, boolean validating) {
		try {
			// Create a builder factory
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setValidating(validating);
			// Do not resolve external entities or DTDs
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.setExpandEntityReferences(false);
 
			// Create the builder and parse the file
			Document doc = factory.newDocumentBuilder().parse(configStream);
			return doc;
		} catch (SAXException e) {
			logger.log( Level.SEVERE, "CDIST0908E",  Messages.getMessage("ConfigParser.5") + e.getMessage() );
		} catch (ParserConfigurationException e) {
			logger.log( Level.SEVERE, "CDIST0909E", e.getMessage() );
		} catch (IOException e) {
			logger.log( Level.SEVERE, "CDIST0910E", e.getMessage() );
		}
		return null;
	}
 
	public void readMapping(Node UOMMappings) {
		NodeList mappingList = UOMMappings.getChildNodes();
		// Only odd indexes are visited, relying on element children alternating with whitespace
		// text nodes in indented XML. For example, two mapping elements on their own lines give
		// five child nodes (text, element, text, element, text), and the loop reads indexes 1 and
		// 3. Each visited element must carry Measurement, fromOPC and toConversionClass
		// attributes.
		for(int count=1;count<mappingList.getLength();count=count+2) {
			NamedNodeMap UomAttributes = mappingList.item(count).getAttributes();
			Constants.UOMConfig.addMapping(UomAttributes.getNamedItem("Measurement").getNodeValue(), 
					UomAttributes.getNamedItem("fromOPC").getNodeValue(), UomAttributes.getNamedItem("toConversionClass").getNodeValue());
		}
	}
	public void readUnitList(Node unitList) {	
		NodeList unitLists = unitList.getChildNodes();
		// This uses the same odd-index walk as readMapping. Each child's type and ConversionClass
		// attributes register one conversion class per measurement type.
		for(int count=1;count<unitLists.getLength();count=count+2) {
			NamedNodeMap mappingAttributes = unitLists.item(count).getAttributes();
			String measurementType = mappingAttributes.getNamedItem("type").getNodeValue();
			String conversionClass = mappingAttributes.getNamedItem("ConversionClass").getNodeValue();
			Constants.UOMConfig.addConversionClass(measurementType, conversionClass);
		}	
	}
	public void readDefaultUnit(Node unitList, String unitType) {
		NodeList unitLists = unitList.getChildNodes();
		// This is the same odd-index walk again. unitType is the enclosing UnitType's name, and
		// each child's type and defaultMeasurement are recorded under it.
		for(int count=1;count<unitLists.getLength();count=count+2) {
			NamedNodeMap mappingAttributes = unitLists.item(count).getAttributes();
			String measurementType = mappingAttributes.getNamedItem("type").getNodeValue();
			String defaultMeasurement = mappingAttributes.getNamedItem("defaultMeasurement").getNodeValue();
			Constants.UOMConfig.addDefaultUnit(unitType, measurementType, defaultMeasurement);
		}	
	}
	/**
	 * Runs initialize, then dumps the unitMapping, conversionClass and defaultUnit tables and
	 * UOMConfig's toString to standard output, reading the static fields directly.
	 */
	public static void main(String args[]) {
		ConfigParser cfp = new ConfigParser();
		cfp.initialize();
		System.out.println("unitMapping...");
		for(String key:Constants.UOMConfig.unitMapping.keySet()) {
			System.out.println("key: "+key+" value: "+Constants.UOMConfig.unitMapping.get(key));
		}
		System.out.println("#########################################################################################");
		System.out.println("conversionClass...");
		for(String key:Constants.UOMConfig.conversionClass.keySet()) {
			System.out.println("key: "+key+" value: "+Constants.UOMConfig.conversionClass.get(key));
		}
		System.out.println("#########################################################################################");
		System.out.println("defaultUnit...");
		for(String key:Constants.UOMConfig.defaultUnit.keySet()) {
			System.out.println("key: "+key+" value: "+Constants.UOMConfig.defaultUnit.get(key));
		}
		System.out.println("#########################################################################################2");
		System.out.println(Constants.UOMConfig.toString());
		System.out.println("#########################################################################################");
	}
}
