package com.ibm.swservices.xmlutil;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Conversions between XML text and DOM, used by the configuration readers and the document
 * handlers.
 */
public class XmlUtilities {

	/**
	 * Parses a complete XML document held in a string.
	 */
	public static Document parseXmlString(String xml)
			throws ParserConfigurationException, SAXException, IOException {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// With external entities and external DTD loading off, the parser reads no files or URLs
		// the document names, only the string's content.
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		factory.setXIncludeAware(false);
		// The factory is not namespace aware by default, so nodes carry no namespace URIs.
		return factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
	}

	/**
	 * Writes a node and its children as XML text, starting with a UTF-8 XML declaration.
	 */
	public static String documentToXmlString(Node node) throws TransformerException {
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		// The transformer's own declaration is suppressed and a fixed one written first, so the
		// text always declares UTF-8; the StringWriter holds characters, so nothing is encoded
		// here.
		transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
		StringWriter out = new StringWriter();
		out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		transformer.transform(new DOMSource(node), new StreamResult(out));
		return out.toString();
	}
}
