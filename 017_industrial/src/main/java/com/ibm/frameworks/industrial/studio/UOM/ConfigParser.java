package com.ibm.frameworks.industrial.studio.UOM;

import com.ibm.frameworks.industrial.studio.Messages;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Loads the UOM config XML into Constants.UOMConfig in three passes: unit mappings, conversion
 * classes, then the defaults for each UnitType element.
 */
public class ConfigParser {
    
    /**
     * This is a constant which identifies the path of the UOM config File used
     * by the Config parser
     */
    private final static String CONFIG_FILE = "/resources/UOMConfig.xml";
    
    /**
     * This method reads the UOM config file and invokes the Dom parser methods which separate the elements and their attributes
     */
    public void initialize() {
        
        // getResourceAsStream returns null when the resource is absent from the classpath, and
        // that null is passed on to the parser unchecked.
        InputStream configStream = ConfigParser.class.getResourceAsStream(CONFIG_FILE);  
        readConfigFile(configStream);
        
    }
    
    
    /**
     * This method reads the UOM config file and invokes the Dom parser methods which separate the elements and their attributes
     * @param configStream - Input stream of the config file which needs to be parsed.
     */
    public void readConfigFile(InputStream configStream) {
        
        // parseXmlFile returns null on any parse failure, so every lookup below depends on the
        // file parsing cleanly.
        Document doc = parseXmlFile(configStream,false);
        
        NodeList rootlist = doc.getElementsByTagName("OPCLayerMapping");
        // Only the first OPCLayerMapping element is read; any later ones are ignored.
        Node UOMMappings= rootlist.item(0);
        readMapping(UOMMappings);
        
        NodeList unitList= doc.getElementsByTagName("UnitList");
        // As with the mappings, only the first UnitList element is used.
        readUnitList(unitList.item(0));
        
        
        // Each UnitType element is read as a separate default set keyed by its name attribute, so
        // two UnitType elements with the same name write into the same keys and the later one
        // wins.
        NodeList defaultUnit= doc.getElementsByTagName("UnitType");
        for(int count=0;count<defaultUnit.getLength();count++){
            NamedNodeMap mappingAttributes = defaultUnit.item(count).getAttributes();
            // A UnitType element without a name attribute makes getNamedItem return null and fails
            // here.
            readDefaultUnit(defaultUnit.item(count),mappingAttributes.getNamedItem("name").getNodeValue());
        }
        
        
        
    }
    
    
    
    
    /**
     * This method does the Dom parsing for the UOMfile so that the nodes in the UOM file can be easily read
     * @param InputStream of the config file to be parsed
     * @param true or false,depending on whether the config file needs to be validated
     * @return Document object formed after parsing the Input stream
     */
    private Document parseXmlFile(InputStream configStream, boolean validating) {
       
       // Each of the three failures is printed and reduced to a null return, so callers see no
       // exception.
       try {
          
          DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
          factory.setValidating(validating);
          // Do not resolve external entities
          factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
          // Both external entity features are switched off before the builder is created, because
          // settings made after newDocumentBuilder do not affect that builder.
          factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
          
          DocumentBuilder builder = factory.newDocumentBuilder();
          return builder.parse(configStream);
          
       } catch (SAXException e) {
          System.out.println(Messages.getMessage("ConfigParser.5") + e.getMessage());
       } catch (ParserConfigurationException e) {
          System.out.println(Messages.getMessage("ConfigParser.6") + e.getMessage());
       } catch (IOException e) {
          System.out.println(Messages.getMessage("ConfigParser.7") + e.getMessage());
       }
       return null;
    }
    
    
    
    /**
     * This method reads all the mapping values between CEGF equipment property and OPC units. And adds it to the Constants class.
     * @param Node corresponding to the root node of the mapping sub section in the configuration file
     */
    public void readMapping(Node UOMMappings){
        
        NodeList mappingList= UOMMappings.getChildNodes();
        // Starting at 1 and stepping by 2 assumes whitespace text nodes and elements alternate,
        // with one whitespace node before each element, which holds only for pretty-printed XML; a
        // comment node or compact layout would shift the elements onto even indexes.
        for(int count=1;count<mappingList.getLength();count+=2){
            
             
            // Every child element must carry Measurement, fromOPC and toConversionClass; a missing
            // attribute throws on getNodeValue.
            NamedNodeMap UomAttributes = mappingList.item(count).getAttributes();
             
             //The values are stored in the static HashMap defined in Constants
             Constants.UOMConfig.addMapping(UomAttributes.getNamedItem("Measurement").getNodeValue(),
                   UomAttributes.getNamedItem("fromOPC").getNodeValue(),
                UomAttributes.getNamedItem("toConversionClass").getNodeValue());
        }
         
    }
    
    
    /**
     * This method reads all the types of measurements in the config file,along with class names corresponding to the conversion class.
     * @param Node corresponding to the root node of the unit list sub section in the configuration file
     */
    public void readUnitList(Node unitList){
        
        NodeList unitLists= unitList.getChildNodes();
    
        // Uses the same odd-index stepping as readMapping, so it assumes the same
        // one-whitespace-node spacing between child elements.
        for(int count=1;count<unitLists.getLength();count+=2){
            
            NamedNodeMap mappingAttributes = unitLists.item(count).getAttributes();
            
            String measurementType=mappingAttributes.getNamedItem("type").getNodeValue();
            // The attribute name ConversionClass is case-sensitive in the DOM, unlike the
            // lowercased keys built from its value.
            String conversionClass=mappingAttributes.getNamedItem("ConversionClass").getNodeValue();
            
            Constants.UOMConfig.addConversionClass(measurementType, conversionClass);
            
        }
        
    }
    
    
    /**
     * This method reads the default values for the different measurement classes
     * @param Node corresponding to the root node of the unit list sub section in the configuration file
     * @param Type of unit like TopSideUOM or englishUnits etc
     */
    public void readDefaultUnit(Node unitList,String unitType){
        
        
        
        NodeList unitLists= unitList.getChildNodes();
        
        // Children are read at odd indexes, which assumes alternating whitespace and element
        // nodes.
        for(int count=1;count<unitLists.getLength();count+=2){
            
            NamedNodeMap mappingAttributes = unitLists.item(count).getAttributes();
            
            String measurementType=mappingAttributes.getNamedItem("type").getNodeValue();
            String defaultMeasurement=mappingAttributes.getNamedItem("defaultMeasurement").getNodeValue();
            
            // The key is built from unitType and measurementType, so a repeated type within one
            // UnitType overwrites the earlier default.
            Constants.UOMConfig.addDefaultUnit(unitType, measurementType, defaultMeasurement);
            
            
        }
    }
    
    
         
/**
 * Running this parses the bundled config once and fills the shared UOMConfig.
 */
public static void main(String args[]){
    ConfigParser cfp=new ConfigParser();
    cfp.initialize();
    
}
}
