/*
 * Converts the DA service types to and from XML text through JAXB. Three methods marshal a
 * ReadResponseType, WriteResponseType or SubscribeServiceRequestType: each builds a context for
 * the com.ibm.iss.iic.daservices package, wraps the object in a JAXBElement named in the
 * DAServices namespace, writes indented XML to a byte buffer and decodes it as UTF-8. The fourth
 * parses such text back into a ReadResponseType through a StAX reader. Each call builds its own
 * context, so the only shared state is the static logger; failures become ReadFaultMsg except in
 * the write path, which rethrows them.
 */
package com.ibm.iss.iic.daservices.utils;

import com.ibm.iss.iic.daservices.ReadFaultMsg;
import com.ibm.iss.iic.daservices.ReadResponseType;
import com.ibm.iss.iic.daservices.SubscribeServiceRequestType;
import com.ibm.iss.iic.daservices.WriteResponseType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.namespace.QName;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamReader;

public class MarshallXMLObject {

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n" //$NON-NLS-1$
    + "Example Vendor Integrated Information Core PID 5724-Y59IB\n\n" //$NON-NLS-1$
    + "(C) Copyright Example Vendor 2011, All Rights Reserved\n\n" //$NON-NLS-1$
    + "US Government Users Restricted Rights - Use, duplication or\n" //$NON-NLS-1$
    + "disclosure restricted by GSA ADP Schedule Contract with\n" //$NON-NLS-1$
    + "Example Vendor.\n\n"; //$NON-NLS-1$
    
    /*
     *  Fully qualified class name to be used in logging.
     */
	private static final String CLASS_NAME =
		MarshallXMLObject.class.getCanonicalName();
	/**
	 * Used by the four static methods; entry, exit and detail messages are built only when FINE is
	 * loggable, so at coarser levels no logging work is done.
	 */
	private static final Logger logger = Logger.getLogger(CLASS_NAME);

    /**
     * ReadResponseTypeToString - marshall the ReadResponseType to a string.
     * 
     * @param response - ReadResponseType to be marshalled.
     * @return - String holding XML
     */
    public static String ReadResponseTypeToString(ReadResponseType response)
    		throws ReadFaultMsg {
    	final String methodName = "ReadResponseTypeToString"; //$NON-NLS-1$
    	// Set only by the decode after marshalling; each failure path throws, so a normal return
    	// never yields this initial null.
    	String xmlStrng = null;
    	if (logger.isLoggable(Level.FINE)) {
        	logger.entering(CLASS_NAME, "ReadResponseTypeToString"); //$NON-NLS-1$
    	}
		try {
			// Collects the marshalled bytes in memory so they can be turned into a String.
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			// marshall ...
			JAXBContext jaxbContext = JAXBContext
					.newInstance("com.ibm.iss.iic.daservices"); //$NON-NLS-1$
			// The context is built from the package name on every call and the marshaller is used
			// once, so no JAXB object outlives the call.
			Marshaller marshaller = jaxbContext.createMarshaller();
			// Formatted output adds line breaks and indentation to the returned string.
			marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT,
					Boolean.TRUE);
			// Wrapping the object in a JAXBElement supplies the root element name, so the output
			// root is ReadResponseType in the DAServices namespace whether or not the class is
			// itself a root element.
			JAXBElement<ReadResponseType> element = 
				new JAXBElement<ReadResponseType>(
					new QName("http://iic.iss.ibm.com/DAServices/", //$NON-NLS-1$
						"ReadResponseType"), //$NON-NLS-1$
					ReadResponseType.class, 
					response);		
			marshaller.marshal(element, bos);		
			// The marshaller writes UTF-8 unless JAXB_ENCODING is set, which it is not here, so
			// decoding with the same charset gives back the XML text unchanged.
			xmlStrng = bos.toString("UTF-8"); //$NON-NLS-1$
		}  catch (JAXBException e)  {
	        if (logger.isLoggable(Level.FINE)) {
	    		logger.fine("JAXBException=" 
	    				+ e.getMessage());
	    	}
			// The fault has no code; it carries only the exception's message and localized
			// message.
			throw new ReadFaultMsg("Exception", 
					ServicesFault.
						createReadFault(
								null, 
								e.getMessage(), 
								e.getLocalizedMessage()));			
		}  catch (UnsupportedEncodingException e) {
	        // Java requires this narrower catch to come before the catch of Exception; it builds
	        // the same fault as the other two handlers, so only the log prefix differs.
	        if (logger.isLoggable(Level.FINE)) {
	    		logger.fine("UnsupportedEncodingException=" 
	    				+ e.getMessage());
	    	}
			throw new ReadFaultMsg("Exception", 
					ServicesFault.
						createReadFault(
								null, 
								e.getMessage(), 
								e.getLocalizedMessage()));			
		}  catch (Exception e) {
	        // Catches anything else thrown in the try, such as a runtime exception from the
	        // marshaller, so callers see only ReadFaultMsg.
	        if (logger.isLoggable(Level.FINE)) {
	    		logger.fine("Exception=" 
	    				+ e.getMessage());
	    	}
			throw new ReadFaultMsg("Exception", 
					ServicesFault.
						createReadFault(
								null, 
								e.getMessage(), 
								e.getLocalizedMessage()));			
		}
    	if (logger.isLoggable(Level.FINE)) {
    		logger.exiting(CLASS_NAME, "ReadResponseTypeToString"); //$NON-NLS-1$
    	}
        return xmlStrng;
    }
    
    /**
     * XMLStringToReadResponseType - convert the xmlString to ReadResponseType, if possible.
     * 
     * @param xmlString - String to convert
     * @return ReadResponseType or null if it cannot be converted.
     * @throws ReadFaultMsg, if it cannot be converted
     */
    public static ReadResponseType XMLStringToReadResponseType(String xmlString) 
    		throws ReadFaultMsg {
    	final String methodName = "XMLStringToReadResponseType"; //$NON-NLS-1$
    	// Assigned from the unmarshal result; each failure below throws rather than returning this
    	// value.
    	ReadResponseType response = null;
    	if (logger.isLoggable(Level.FINE)) {
        	logger.entering(CLASS_NAME, "XMLStringToReadResponseType"); //$NON-NLS-1$
    	}
		try {
			// A null xmlString throws NullPointerException here, which the last catch turns into a
			// ReadFaultMsg; the text is encoded as UTF-8 bytes, the XML default when no
			// declaration names another charset.
			InputStream is = new ByteArrayInputStream(xmlString.getBytes("UTF-8"));
			if (is != null) {
				// unmarshall ...
				JAXBContext jaxbContext = JAXBContext
						.newInstance("com.ibm.iss.iic.daservices"); //$NON-NLS-1$
				// Built per call like the marshallers, from the same context path, so it can map
				// any type in the package.
				Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
				// read without DTDs or external entities
				XMLInputFactory inputFactory = XMLInputFactory.newInstance();
				inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
				inputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
				// Passing this StAX reader to the unmarshaller, rather than the raw stream, is
				// what makes the factory settings above apply to the parse.
				XMLStreamReader reader = inputFactory.createXMLStreamReader(is);
				// If the root element maps to something other than a ReadResponseType, such as a
				// JAXBElement wrapper, the cast throws ClassCastException and the last catch
				// reports it as a ReadFaultMsg.
				response = (ReadResponseType)unmarshaller.unmarshal(reader);	
			}
		}  catch (JAXBException e)  {
	        if (logger.isLoggable(Level.FINE)) {
	    		logger.fine("JAXBException=" 
	    				+ e.getMessage());
	    	}
			throw new ReadFaultMsg("Exception", 
					ServicesFault.
						createReadFault(
								null, 
								e.getMessage(), 
								e.getLocalizedMessage()));			
		}  catch (UnsupportedEncodingException e) {
	        if (logger.isLoggable(Level.FINE)) {
	    		logger.fine("UnsupportedEncodingException=" 
	    				+ e.getMessage());
	    	}
			throw new ReadFaultMsg("Exception", 
					ServicesFault.
						createReadFault(
								null, 
								e.getMessage(), 
								e.getLocalizedMessage()));			
		}  catch (Exception e) {
	        // Also catches XMLStreamException from creating the reader and
	        // IllegalArgumentException if the factory rejects a property, so callers see only
	        // ReadFaultMsg.
	        if (logger.isLoggable(Level.FINE)) {
	    		logger.fine("Exception=" 
	    				+ e.getMessage());
	    	}
			throw new ReadFaultMsg("Exception", 
					ServicesFault.
						createReadFault(
								null, 
								e.getMessage(), 
								e.getLocalizedMessage()));			
		}
    	if (logger.isLoggable(Level.FINE)) {
    		logger.exiting(CLASS_NAME, "XMLStringToReadResponseType"); //$NON-NLS-1$
    	}
        return response;
    }
    /**
     * WriteResponseTypeToString - marshall the WriteResponseType to a string.
     * 
     * @param response - WriteResponseType to be marshalled.
     * @return - String holding XML
     */
    public static String WriteResponseTypeToString(
    		WriteResponseType response) throws Exception {
    	
    	final String methodName = "WriteResponseTypeToString"; //$NON-NLS-1$
    	String xmlStrng = null;
    	if (logger.isLoggable(Level.FINE)) {
        	logger.entering(CLASS_NAME, "WriteResponseTypeToString"); //$NON-NLS-1$
    	}
		try {
			// Same steps as ReadResponseTypeToString, differing only in the root element name and
			// in how failures leave the method.
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			// marshall ...
			JAXBContext jaxbContext = JAXBContext
					.newInstance("com.ibm.iss.iic.daservices"); //$NON-NLS-1$
			Marshaller marshaller = jaxbContext.createMarshaller();
			marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT,
					Boolean.TRUE);
			// Root element is WriteResponseType in the same DAServices namespace as the read and
			// subscribe output.
			JAXBElement<WriteResponseType> element = 
				new JAXBElement<WriteResponseType>(
					new QName("http://iic.iss.ibm.com/DAServices/", "WriteResponseType"), //$NON-NLS-1$ //$NON-NLS-2$
					WriteResponseType.class, 
					response);		
			marshaller.marshal(element, bos);		
			xmlStrng = bos.toString("UTF-8"); //$NON-NLS-1$
		}   catch (JAXBException e)  {
	        if (logger.isLoggable(Level.FINE)) {
	    		logger.fine("JAXBException=" 
	    				+ e.getMessage());
	    	}
			// Unlike the read and subscribe methods, each handler here logs and rethrows the
			// original exception, so callers receive the JAXB, encoding or runtime exception
			// itself rather than a ReadFaultMsg.
			throw e;			
		}  catch (UnsupportedEncodingException e) {
	        if (logger.isLoggable(Level.FINE)) {
	    		logger.fine("UnsupportedEncodingException=" 
	    				+ e.getMessage());
	    	}
			throw e;			
		}  catch (Exception e) {
	        if (logger.isLoggable(Level.FINE)) {
	    		logger.fine("Exception=" 
	    				+ e.getMessage());
	    	}
			throw e;			
		}
    	if (logger.isLoggable(Level.FINE)) {
    		logger.exiting(CLASS_NAME, "WriteResponseTypeToString"); //$NON-NLS-1$
    	}
        return xmlStrng;
	}
    
    /**
     * SubscribeServiceRequestTypeToString - marshall to a string.
     * 
     * @param request - SubscribeServiceRequestType
     * @return String containing XML, or null.
     */
	public static String SubscribeServiceRequestTypeToString(
			SubscribeServiceRequestType request) throws ReadFaultMsg {
		final String methodName = "SubscribeServiceRequestTypeToString"; //$NON-NLS-1$
		String xmlStrng = null;
		if (logger.isLoggable(Level.FINE)) {
			logger.entering(CLASS_NAME, "SubscribeServiceRequestTypeToString"); //$NON-NLS-1$
		}

		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			// marshall ...
			JAXBContext jaxbContext = JAXBContext
					.newInstance("com.ibm.iss.iic.daservices"); //$NON-NLS-1$
			Marshaller marshaller = jaxbContext.createMarshaller();
			marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT,
					Boolean.TRUE);
			// Root element is SubscribeServiceRequestType; although this marshals a request,
			// failures are still reported as ReadFaultMsg like the read path.
			JAXBElement<SubscribeServiceRequestType> element = 
				new JAXBElement<SubscribeServiceRequestType>(
					new QName("http://iic.iss.ibm.com/DAServices/", //$NON-NLS-1$
						"SubscribeServiceRequestType"), //$NON-NLS-1$
						SubscribeServiceRequestType.class, 
					request);		
			marshaller.marshal(element, bos);		
			xmlStrng = bos.toString("UTF-8"); //$NON-NLS-1$
		}  catch (JAXBException e)  {
	        if (logger.isLoggable(Level.FINE)) {
	    		logger.fine("JAXBException=" 
	    				+ e.getMessage());
	    	}
			// Same conversion as the read path: no fault code, and the exception's message and
			// localized message are passed as the fault text.
			throw new ReadFaultMsg("Exception", 
					ServicesFault.
						createReadFault(
								null, 
								e.getMessage(), 
								e.getLocalizedMessage()));			
		}  catch (UnsupportedEncodingException e) {
	        if (logger.isLoggable(Level.FINE)) {
	    		logger.fine("UnsupportedEncodingException=" 
	    				+ e.getMessage());
	    	}
			throw new ReadFaultMsg("Exception", 
					ServicesFault.
						createReadFault(
								null, 
								e.getMessage(), 
								e.getLocalizedMessage()));			
		}  catch (Exception e) {
	        if (logger.isLoggable(Level.FINE)) {
	    		logger.fine("Exception=" 
	    				+ e.getMessage());
	    	}
			throw new ReadFaultMsg("Exception", 
					ServicesFault.
						createReadFault(
								null, 
								e.getMessage(), 
								e.getLocalizedMessage()));			
		}
    	if (logger.isLoggable(Level.FINE)) {
    		logger.exiting(CLASS_NAME, "SubscribeServiceRequestTypeToString"); //$NON-NLS-1$
    	}
        // Reached only after a successful marshal and decode, so the returned string is the whole
        // XML document.
        return xmlStrng;
	}
	
    private void debug(String message) {
        System.out.println("ReadResponseTypeToString debug:" + message); //$NON-NLS-1$
    }

 }
