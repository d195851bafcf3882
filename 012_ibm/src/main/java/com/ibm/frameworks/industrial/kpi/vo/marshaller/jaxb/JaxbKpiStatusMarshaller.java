/*
 * Converts one KpiStatus domain object to and from XML that is checked against a schema, using
 * KpiStatusXmlAdapter to map between KpiStatus and the generated Status type. A static initializer
 * builds one JAXBContext over the generated package and one Schema from the KPI_10 location. Both
 * are shared by every call, while each call creates its own Marshaller or Unmarshaller. Null
 * arguments are rejected with KpiServiceException. Schema or parse failures become
 * KpiValidationException, and other JAXB failures become KpiServiceException.
 */
package com.ibm.frameworks.industrial.kpi.vo.marshaller.jaxb;

import com.ibm.frameworks.industrial.kpi.exception.KpiErrorMessages;
import com.ibm.frameworks.industrial.kpi.exception.KpiValidationException;
import com.ibm.frameworks.industrial.kpi.metadata.service.KpiStatus;
import com.ibm.frameworks.industrial.kpi.service.api.KpiServiceException;
import com.ibm.frameworks.industrial.kpi.vo.KpiSchema;
import com.ibm.frameworks.industrial.kpi.vo.KpiStatusXmlAdapter;
import com.ibm.frameworks.industrial.kpi.vo.gen.Status;
import com.ibm.frameworks.industrial.rest.exception.BaseErrorMessages;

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

/**
 * Marshalling utility class for KPI data. 
 */

public class JaxbKpiStatusMarshaller {
    public final static String COPYRIGHT =
        "\n\nLicensed Materials - Property of IBM\n\nIBM Integrated Information Core PID 5724-Y59IB\n\n" +
        "(C) Copyright IBM Corp. 2011, All Rights Reserved\n\n" +
        "US Government Users Restricted Rights - Use, duplication or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with\n" +
        "IBM Corp.\n\n";

	/**
	 * Assigned only in the static block below; if creation fails there, class initialization
	 * aborts, so no caller ever sees this field null.
	 */
	private static JAXBContext jaxbContext;
	/**
	 * Attached to every marshaller and unmarshaller, so output is validated before it is written
	 * and input is validated before it becomes a Status.
	 */
	private static Schema schema;
	private static KpiStatusXmlAdapter adapter = new KpiStatusXmlAdapter();
	private static final String VO_PKG = "com.ibm.frameworks.industrial.kpi.vo.gen";
	
	static{
        try {
        	// Built from the package name, so the context covers the package's generated classes,
        	// including Status.
        	jaxbContext = JAXBContext.newInstance(VO_PKG);
        } catch (JAXBException e) {
            throw new KpiServiceException(BaseErrorMessages.UNKNOWN_ERROR, "Unable to create JAXB context for rendering of KPI data.", e);
        }
        
        try {
			SchemaFactory sf = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
			// The resource is looked up relative to JaxbKpiAggregateFunctionsMarshaller's class,
			// so a location without a leading slash resolves within that class's package.
			schema = sf.newSchema(JaxbKpiAggregateFunctionsMarshaller.class.getResource(KpiSchema.KPI_10.getLocation()));
		} catch (SAXException e) {
			throw new KpiServiceException(BaseErrorMessages.UNKNOWN_ERROR, "Unable to load aggregate Functions schema.", e);
		}
	}
	
	
	/**
	 * Turns kpiStatusVO into a Status through the adapter and writes it as indented XML to
	 * outputStream.
	 */
	public void marshal(KpiStatus kpiStatusVO, OutputStream outputStream) {

		if (kpiStatusVO == null) {
			throw new KpiServiceException(BaseErrorMessages.UNKNOWN_ERROR, "Cannot marshall null status.");
		}
		
		if (outputStream == null) {
			throw new KpiServiceException(BaseErrorMessages.UNKNOWN_ERROR, "Cannot marshall status to null output stream.");
		}
		
        try {
        	Marshaller marshaller = jaxbContext.createMarshaller();
        	// Validation runs while marshalling, so content that breaks the schema shows up as a
        	// MarshalException and is reported below as a validation error.
        	marshaller.setSchema(schema);
        	marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
            marshaller.marshal(adapter.marshal(kpiStatusVO), outputStream);
        }
        catch (MarshalException ex) {
        	// MarshalException must be caught before JAXBException, its superclass, because a
        	// subclass catch placed after it would not compile.
        	throw new KpiValidationException(KpiErrorMessages.INVALID_KPI_STATUS, "KPI status is invalid.", ex);
        }
        catch (JAXBException e) {
            throw new KpiServiceException(BaseErrorMessages.UNKNOWN_ERROR, "Unable to create JAXB marshaller for rendering of KPI status.", e);
        }
	}
	

	/**
	 * Reads one Status document from mdInputStream through a StAX reader and converts it into a
	 * KpiStatus with the adapter.
	 */
	public KpiStatus unmarshal(InputStream mdInputStream) {
		if(mdInputStream == null) {
			throw new KpiServiceException(BaseErrorMessages.UNKNOWN_ERROR, "Cannot unmarshall KPI status from null input stream.");
		}
		
		try {
	        
			Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
	        unmarshaller.setSchema(schema);
	        // DTD support and external entities are switched off on the factory before the reader
	        // is created, so DOCTYPE declarations and external entity references in the input are
	        // not processed.
	        XMLInputFactory xmlInputFactory = XMLInputFactory.newFactory();
	        xmlInputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
	        xmlInputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
	        
	        // The root element must unmarshal to a Status, which the cast makes a precondition.
	        return adapter.unmarshal((Status)unmarshaller.unmarshal(xmlInputFactory.createXMLStreamReader(mdInputStream)));
		}
        catch (UnmarshalException ex) {
        	throw new KpiValidationException(KpiErrorMessages.INVALID_KPI_STATUS, "KPI template is invalid.", ex);
        }
        catch (XMLStreamException ex) {
        	// Failures to create the stream reader are reported in the same way as schema
        	// violations.
        	throw new KpiValidationException(KpiErrorMessages.INVALID_KPI_STATUS, "KPI template is invalid.", ex);
        }
        catch (JAXBException e) {
            // Reached for the remaining JAXB failures, such as failing to create the unmarshaller.
            throw new KpiServiceException(BaseErrorMessages.UNKNOWN_ERROR, "Unable to create JAXB marshaller for rendering of KPI data.", e);
        }
	}

}
