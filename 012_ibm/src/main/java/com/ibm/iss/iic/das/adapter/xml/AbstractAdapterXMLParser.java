package com.ibm.iss.iic.das.adapter.xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Shared validation and DOM helpers; subclasses supply the schema and parser name and do the
 * parsing.
 */
public abstract class AbstractAdapterXMLParser implements IAdapterXMLParser
{

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme\n\nAcme Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright Acme Ltd. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nAcme Ltd.\n\n";

	private static final String CLASS_NAME = AbstractAdapterXMLParser.class.getName() ;

	private static final Logger logger = Logger.getLogger(CLASS_NAME) ;

	// Note: DocumentBuilder is not thread safe, each parser is a separate instance
	private DocumentBuilder builder = null ;

	/**
	 * Allow instantiation by subclasses only.
	 */
	protected AbstractAdapterXMLParser() throws ParserConfigurationException
	{
		// Runs before subclass fields are set, so an init override must not rely on them.
		init() ;
	}

	/**
	 * Initialize the DocumentBuilder
	 *
	 * @throws ParserConfigurationException
	 */
	public  void init() throws ParserConfigurationException
	{
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance() ;
		// Do not resolve external entities
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false) ;
		// Together with the line above, external entities are not fetched while parsing.
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false) ;
		factory.setXIncludeAware(false) ;
		factory.setExpandEntityReferences(false) ;
		builder = factory.newDocumentBuilder() ;
	}

	/**
	 * 
	 * @param  xmlStr - xml string to be validated
	 * @throws SAXException if there is a problem with it
	 * @throws IOException if there's a problem reading it 
	 */
	public void isValidXML(String xmlStr) throws SAXException, IOException
	{

		String methodName = "isValid " + getParserName() + " XML" ;
		if (logger.isLoggable(Level.FINE))
		{
			logger.entering(CLASS_NAME, methodName) ;
		}

		SchemaFactory factory = SchemaFactory.newInstance(javax.xml.XMLConstants.W3C_XML_SCHEMA_NS_URI) ;
		URL schemaURL = getSchemaURL() ;
		Schema schema = factory.newSchema(schemaURL) ;
		Validator validator = schema.newValidator() ;
		// Do not load external DTDs referenced by the validated document
		validator.setProperty(javax.xml.XMLConstants.ACCESS_EXTERNAL_DTD, "") ;

		// getBytes uses the platform default charset; any encoding named in the XML declaration is
		// read against those bytes.
		InputStream is = new ByteArrayInputStream(xmlStr.getBytes()) ;
		Source xmlSource = new StreamSource(is);
		
		try
		{
			validator.validate(xmlSource) ;
		}
		catch (SAXException e)
		{
			if (logger.isLoggable(Level.FINE))
			{
				logger.fine("Invalid " + getParserName() + " xml.");
			}
			// Rethrown so the caller sees why validation failed; only the log line is added here.
			throw e ;
		}
		if (logger.isLoggable(Level.FINE))
		{
			logger.exiting(CLASS_NAME, methodName) ;
		}
	}

	/**
	 * Get the builder which we use for parsing the xml 
	 * @return builder
	 */
	public DocumentBuilder getBuilder()
	{
		return builder;
	}

	/**
	 * Utility function to lookup elements in a node list
	 *
	 * @param nl - Node list to search
	 * @param name - Name of node to lookup
	 * @return Node if found
	 */
	protected Node lookupNode(NodeList nl, String name)
	{
		Node result = null;
		for(int i = 0; i < nl.getLength(); i++)
		{
			Node gn = nl.item(i) ;
			String nodeName = extractBasicNodeName(gn.getNodeName()) ;
			if(name.equals(nodeName))
			{
				result = gn ;
				break ;
			}
		}
		return result ;
	}

	/**
	 * Utility function to extract a named attribute from a node
	 */
	protected String extractNodeAttr(String val, Node node)
	{
		String result = "";
		NamedNodeMap adapterAttrs = node.getAttributes();
		if(adapterAttrs != null)
		{
			Node attr = adapterAttrs.getNamedItem(val) ;
			if(attr != null)
				result = attr.getNodeValue() ;
		}

		return result ;
	}

	/**
	 * Utility function to extract basic node name.  Removing any namespace indicator
	 */
	protected String extractBasicNodeName(String nodeName)
	{
		String result = nodeName;
		if(nodeName != null)
		{
			// lastIndexOf keeps only the text after the final colon, so "a:b:c" becomes "c".
			int index = nodeName.lastIndexOf(":");
			if ( index != -1)
			{
				// Remove the namespace if there is one
				result = nodeName.substring(index + 1);
			}
		}
		return result;
	}


	/**
	 * Utility function to extract node values
	 * @param node - Node to extract value from
	 * @return <node value> if found <br>
	 *          blank string otherwise
	 */
	protected String extractNodeValue(Node node)
	{
		String result = "";
		Node fc = node.getFirstChild();
		if(fc != null)
		{
			result = fc.getNodeValue() ;
			if (result == null)
				result = "";
		}
		return result ;
	}

	/**
	 * Utility function to process an xmlstream for  <br>
	 * special characters that need to be escaped 
	 * 
	 * @param xmlstream - text to escape
	 * @return xmlstream after special characters replacement.
	 */
	public static String checkXMLEscapeChars(String xmlstream)
	{
		String processedxmlstream = xmlstream;

		// Note: note the order here, don't modify it!
		if (xmlstream != null)
		{
			processedxmlstream = processedxmlstream.replaceAll("&", "&amp;");
			processedxmlstream = processedxmlstream.replaceAll("\"", "&quot;");
			processedxmlstream = processedxmlstream.replaceAll("\'", "&apos;");
			processedxmlstream = processedxmlstream.replaceAll("<", "&lt;");
			processedxmlstream = processedxmlstream.replaceAll(">", "&gt;");
		}

		return processedxmlstream;
	}

	/**
	 * Get the parser name
	 * @return parser name
	 */
	protected abstract String getParserName() ;


	/**
	 *  Get the schema URL
	 * @return schema URL
	 */
	protected abstract URL getSchemaURL() ;


}
