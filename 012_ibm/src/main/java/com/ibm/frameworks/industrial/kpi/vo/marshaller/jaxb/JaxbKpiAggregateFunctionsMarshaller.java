package com.ibm.frameworks.industrial.kpi.vo.marshaller.jaxb;

import com.ibm.frameworks.industrial.kpi.KpiAggregateFunction;
import com.ibm.frameworks.industrial.kpi.exception.KpiErrorMessages;
import com.ibm.frameworks.industrial.kpi.exception.KpiValidationException;
import com.ibm.frameworks.industrial.kpi.service.api.KpiServiceException;
import com.ibm.frameworks.industrial.kpi.vo.KpiAggregateFunctionsXmlAdapter;
import com.ibm.frameworks.industrial.kpi.vo.KpiSchema;
import com.ibm.frameworks.industrial.kpi.vo.gen.AggregateFunctions;
import com.ibm.frameworks.industrial.rest.exception.BaseErrorMessages;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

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
public class JaxbKpiAggregateFunctionsMarshaller {
	
    public final static String COPYRIGHT =
        "\n\nLicensed Materials - Property of IBM\n\nIBM Integrated Information Core PID 5724-Y59IB\n\n" +
        "(C) Copyright IBM Corp. 2011, All Rights Reserved\n\n" +
        "US Government Users Restricted Rights - Use, duplication or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with\n" +
        "IBM Corp.\n\n";

	/**
	 * The context and schema are built once, when the class is first loaded, and shared by every
	 * instance and thread; marshallers and unmarshallers are created per call.
	 */
	private static JAXBContext jaxbContext;
	private static Schema schema;
	
	private static final KpiAggregateFunctionsXmlAdapter adapter = new KpiAggregateFunctionsXmlAdapter ();
	
	private static final String VO_PKG = "com.ibm.frameworks.industrial.kpi.vo.gen";
	
	static{
        try {
        	// The context covers every generated class in this package, so the same context can
        	// read or write any root element defined there.
        	jaxbContext = JAXBContext.newInstance(VO_PKG);
        } catch (JAXBException e) {
            // Throwing from a static initializer makes class loading fail, so later uses of this
            // class fail with NoClassDefFoundError rather than this exception.
            throw new KpiServiceException(BaseErrorMessages.UNKNOWN_ERROR, "Unable to create JAXB context for rendering of KPI data.", e);
        }
        
        try {
			SchemaFactory sf = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
			// The schema is loaded from the classpath beside this class. If the resource is
			// missing, getResource returns null and the schema is not built.
			schema = sf.newSchema(JaxbKpiAggregateFunctionsMarshaller.class.getResource(KpiSchema.KPI_10.getLocation()));
		} catch (SAXException e) {
			throw new KpiServiceException(BaseErrorMessages.UNKNOWN_ERROR, "Unable to load aggregate Functions schema.", e);
		}
	}
	
	/**
	 * Converts aggregate functions in the specified domain model object into XML. 
	 * 
	 * @param domainModelAggregateFunction   KPI domain object to converted.
	 * @param outputStream                   XML will be written to this stream.
	 * 
	 * @throws KpiValidationException         If specified domain model object is invalid.
	 * @throws KpiServiceException            If there is an error while rendering or an input is null.
	 *
	 */
	public void marshal (List<KpiAggregateFunction> domainModelAggregateFunction, OutputStream outputStream) {
		
		// Null arguments are reported as service errors rather than validation errors, so callers
		// can tell a programming mistake apart from bad data.
		if (domainModelAggregateFunction == null) {
			throw new KpiServiceException(BaseErrorMessages.UNKNOWN_ERROR, "Cannot marshall null list.");
		}
		
		if (outputStream == null) {
			throw new KpiServiceException(BaseErrorMessages.UNKNOWN_ERROR, "Cannot marshall list to null output stream.");
		}
		
        try {
        	Marshaller marshaller = jaxbContext.createMarshaller();
        	// With a schema set, output that breaks the schema raises MarshalException, and that
        	// is mapped to a validation error below.
        	marshaller.setSchema(schema);
        	marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
            marshaller.marshal(adapter.marshal(domainModelAggregateFunction), outputStream);
        }
        catch (MarshalException ex) {
        	throw new KpiValidationException(KpiErrorMessages.INVALID_AGGREGATE_FUNCTION, "List of KPI aggregate functions is invalid.", ex);
        }
        catch (JAXBException e) {
            throw new KpiServiceException(BaseErrorMessages.UNKNOWN_ERROR, "Unable to create JAXB marshaller for rendering of KPI aggregate functions.", e);
        }
	}

	/**
	 * Converts KPI aggregate functions in the specified XML stream into domain objects.
	 * 
	 * @param inputStream                   KPI aggregate functions expressed in XML.
	 * 
	 * 
	 * @throws KpiValidationException         If the specified XML is invalid.
	 * @throws KpiServiceException            If there is an error while rendering or an input is null.
	 *
	 * @return List                          domain objects representing the aggregate functions in XML.
	 */
	public List<KpiAggregateFunction> unmarshal (InputStream inputStream) {

		if(inputStream == null) {
			throw new KpiServiceException(BaseErrorMessages.UNKNOWN_ERROR, "Cannot unmarshall kpi aggregate functions from null input stream.");
		}
		
		try {
	        
			// A new unmarshaller is made on each call because unmarshallers are not thread-safe,
			// while the shared context is.
			Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
	        unmarshaller.setSchema(schema);
	        XMLInputFactory xmlInputFactory = XMLInputFactory.newFactory();
	        xmlInputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
	        xmlInputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
	        
	        // The cast assumes the root element of the document is AggregateFunctions. A different
	        // root that is still valid under the schema throws ClassCastException, which neither
	        // catch below handles.
	        return adapter.unmarshal((AggregateFunctions)unmarshaller.unmarshal(xmlInputFactory.createXMLStreamReader(inputStream)));
		}
        catch (UnmarshalException ex) {
        	throw new KpiValidationException(KpiErrorMessages.INVALID_AGGREGATE_FUNCTION, "KPI template is invalid.", ex);
        }
        catch (XMLStreamException ex) {
        	throw new KpiValidationException(KpiErrorMessages.INVALID_AGGREGATE_FUNCTION, "KPI template is invalid.", ex);
        }
        catch (JAXBException e) {
            throw new KpiServiceException(BaseErrorMessages.UNKNOWN_ERROR, "Unable to create JAXB marshaller for rendering of KPI data.", e);
        }
	}
}
