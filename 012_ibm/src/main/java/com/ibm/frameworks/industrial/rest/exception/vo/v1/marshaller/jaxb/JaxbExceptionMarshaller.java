/*
 * Turns throwables into formatted XML ApiError documents that are validated against the exception
 * schema, and reads such documents back. The JAXB context and the schema are built once in the
 * static block and shared by every instance. marshal runs the throwable through convert before
 * writing it out. unmarshal returns a network-error ApiError when the stream is null or cannot be
 * read.
 */
package com.ibm.frameworks.industrial.rest.exception.vo.v1.marshaller.jaxb;

import com.ibm.frameworks.industrial.rest.exception.BaseErrorMessages;
import com.ibm.frameworks.industrial.rest.exception.KeyedException;
import com.ibm.frameworks.industrial.rest.exception.KeyedRuntimeException;
import com.ibm.frameworks.industrial.rest.exception.vo.v1.RestExceptionSchema;
import com.ibm.frameworks.industrial.rest.exception.vo.v1.gen.ApiError;
import com.ibm.frameworks.industrial.rest.exception.vo.v1.gen.ApiErrorMessage;

import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.XMLConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.MarshalException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.UnmarshalException;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.xml.sax.SAXException;

public class JaxbExceptionMarshaller {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n"
			+ "Example Corp Integrated Information Core PID 5724-Y59IB\n\n"
			+ "(C) Copyright Example Corp. 2011, All Rights Reserved\n\n"
			+ "US Government Users Restricted Rights - Use, duplication or\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\n"
			+ "Example Corp.\n\n";
	
	/**
	 * Shared by all instances and set only in the static block below.
	 */
	private static JAXBContext jaxbContext;
	
	/**
	 * Set on each marshaller, so anything written that breaks the exception schema fails while it
	 * is being written.
	 */
	private static Schema schema;
	
	private static final String VO_PKG = "com.ibm.frameworks.industrial.rest.exception.vo.v1.gen" ;
	
	/*
	 * Pre-create the JAXB context and validator schema statically.
	 */
	static {
		try {
			// Built from the package name, so the context covers the generated value classes of
			// that package.
			jaxbContext = JAXBContext.newInstance(VO_PKG);
		} catch (JAXBException e) {
		}
		
		try {
			SchemaFactory schemaFactory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
			// The schema is loaded as a classpath resource, resolved relative to this class.
			schema = schemaFactory.newSchema(JaxbExceptionMarshaller.class.getResource(RestExceptionSchema.EXCEPTION_v1.getLocation()));
		} catch (SAXException e) {
		}
	}
	
	public void marshal(final Throwable t, final OutputStream os) {
		if (t == null)
			throw new IllegalArgumentException("Cannot marshal null exception.");
		if (os == null)
			throw new IllegalArgumentException("Cannot marshal instance to null output stream.");
		try {
			Marshaller marshaller = jaxbContext.createMarshaller();
			// With the schema set, output that is not valid raises MarshalException, which is
			// mapped to IllegalStateException below.
			marshaller.setSchema(schema);
			marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
			marshaller.marshal(convert(t), os);
		} catch (MarshalException me) {
			throw new IllegalStateException("Exception is invalid, cannot marshal to XML.", me);
		} catch (JAXBException je) {
			throw new IllegalStateException("Unable to create JAXB marshaller for rendering of exception data.", je);
		}
	}

	public ApiError unmarshal(InputStream is) {
		ApiError result;
		
		if (is == null) {
			result = createDefaultError();
		} else {
			try {
				Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
				// read without DTDs or external entities
				XMLInputFactory inputFactory = XMLInputFactory.newInstance();
				inputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
				inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
				// The document's root element must unmarshal to an ApiError for this cast to hold.
				result = (ApiError) unmarshaller.unmarshal(inputFactory.createXMLStreamReader(is));
			} catch (UnmarshalException e) {
				result = createDefaultError();
			} catch (JAXBException e) {
				result = createDefaultError();
			} catch (XMLStreamException e) {
				result = createDefaultError();
			}
		}
		return result;
	}

	private ApiError createDefaultError() {
		ApiError result = new ApiError();
		result.setApiErrorMessage(BaseErrorMessages.NETWORK_ERROR);
		return result;
	}
	
	/**
	 * Keyed exceptions supply their own message; any other throwable gets UNKNOWN_ERROR.
	 */
	private ApiError convert(Throwable t) {
		ApiError result = new ApiError();
		ApiErrorMessage errorMessage;
		
		if (t instanceof KeyedException) {
			errorMessage = ((KeyedException)t).getApiErrorMessage();
		} else if (t instanceof KeyedRuntimeException) {
			errorMessage = ((KeyedRuntimeException)t).getApiErrorMessage();
		} else {
			errorMessage = BaseErrorMessages.UNKNOWN_ERROR;
		}
		// A copy is filled in, so the shared message constants are never changed.
		errorMessage = BaseErrorMessages.withParams(errorMessage, errorMessage.getParameter());
		// The throwable's own text is stored beside the keyed message. It can be null for a
		// throwable that was created without a message.
		errorMessage.setUnlocalisedMessage(t.getMessage());
		result.setApiErrorMessage(errorMessage);
		return result;
	}

}
