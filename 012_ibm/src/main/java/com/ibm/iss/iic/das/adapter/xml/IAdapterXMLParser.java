package com.ibm.iss.iic.das.adapter.xml;

import java.io.IOException;

import org.xml.sax.SAXException;

/**
 * This interface specifies the apis required for managing an XML parser
 * It allows for validation and parsing of the xml with the same class
 * 
 */
public interface IAdapterXMLParser<ParsedResultObj>
{
	
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme\n\nAcme Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright Acme Ltd. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nAcme Ltd.\n\n";

	/**
	 * Checks that the passed in xml is valid and throws an exception if not valid.
	 * @param xmlstr 
	 * @throws SAXException 
	 * @throws IOException 
	 */
	public void isValidXML(String xmlstr) throws SAXException, IOException ;
	
	/**
	 * Parse the passed in xml into the parsed result container
	 * 
	 * @param xmlstr
	 * @return parsed result
	 * @throws SAXException
	 * @throws IOException
	 */
	public ParsedResultObj parse(String xmlstr) throws SAXException, IOException ;

}
