package com.ibm.frameworks.industrial.kpi.instance.vo.marshaller.jaxb;

import com.ibm.frameworks.industrial.kpi.exception.KpiErrorMessages;
import com.ibm.frameworks.industrial.kpi.exception.KpiValidationException;
import com.ibm.frameworks.industrial.kpi.instance.execution.KpiInstanceExecutionResult;
import com.ibm.frameworks.industrial.kpi.instance.vo.KpiInstanceExecutionResultXmlAdapter;
import com.ibm.frameworks.industrial.kpi.instance.vo.gen.ExecutionResult;
import com.ibm.frameworks.industrial.kpi.service.api.KpiServiceException;
import com.ibm.frameworks.industrial.kpi.vo.KpiSchema;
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
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.Source;
import javax.xml.transform.sax.SAXSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * JAXB implementation of KPI instance execution result marshaller.
 * 
 */
public class JaxbKpiInstanceExecutionResultMarshaller {

    /**
     * Created once in the static block and shared by all instances; JAXBContext is thread-safe,
     * unlike the marshallers and unmarshallers made from it, which is why each call creates its
     * own.
     */
    private static JAXBContext jaxbContext;
    /**
     * Shared compiled schema; a Schema object may be reused across threads and is attached to each
     * new marshaller.
     */
    private static Schema schema;

    private static final KpiInstanceExecutionResultXmlAdapter adapter =
        new KpiInstanceExecutionResultXmlAdapter();

    private static final String VO_PKG =
        "com.ibm.frameworks.industrial.kpi.instance.vo.gen";

    static {

        try {
            // Any failure here is rethrown as an unchecked exception from the static initializer,
            // so the class fails to load and every later use of it fails too.
            jaxbContext = JAXBContext.newInstance(VO_PKG);
        } catch (JAXBException e) {
            throw new KpiServiceException(BaseErrorMessages.UNKNOWN_ERROR,
                "Unable to create JAXB context for rendering of KPI data.", e);
        }

        try {
            final SchemaFactory schemaFactory =
                SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
            // The schema is looked up through JaxbKpiInstanceMarshaller's class, not this one;
            // both classes sit in the same package, so a relative location resolves the same way.
            schema =
                schemaFactory.newSchema(JaxbKpiInstanceMarshaller.class.getResource(KpiSchema.INSTANCE_10
                    .getLocation()));
        } catch (SAXException e) {
            throw new KpiServiceException(BaseErrorMessages.UNKNOWN_ERROR,
                "Unable to load instance schema for validation of KPI data.", e);
        }

    }


    /**
     * Marshals KPI instance execution result object to the provided output stream. A Valid KPI
     * instance execution result object tree is needed otherwise this method will throw
     * {@link KpiValidationException}.
     * 
     * @param instance
     *            the KPI instance execution result to marshal.
     * @param out
     *            the output stream to write marshalled KPI instance execution result.
     */
    public void marshal(final KpiInstanceExecutionResult instance, final OutputStream out) {
        if (instance == null) {
            throw new KpiServiceException(BaseErrorMessages.UNKNOWN_ERROR,
                "Cannot marshal null instance execution result.");
        }
        if (out == null) {
            throw new KpiServiceException(BaseErrorMessages.UNKNOWN_ERROR,
                "Cannot marshal instance execution result to null output stream.");
        }

        try {
            final Marshaller marshaller = jaxbContext.createMarshaller();
            // Setting the schema makes marshalling validate the output tree, so an invalid result
            // surfaces as a MarshalException below rather than as malformed XML.
            marshaller.setSchema(schema);
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
            // The adapter converts the domain object into the generated JAXB type before writing.
            marshaller.marshal(adapter.marshal(instance), out);
        } catch (MarshalException e) {
            // MarshalException is a subclass of JAXBException, so it must be caught first to be
            // reported as a validation error instead of a service error.
            throw new KpiValidationException(KpiErrorMessages.INVALID_INSTANCE_EXECUTION_RESULT,
                "KPI instance execution result is invalid.", e);
        } catch (JAXBException e) {
            // Also reached for property or context failures, not only marshaller creation.
            throw new KpiServiceException(BaseErrorMessages.UNKNOWN_ERROR,
                "Unable to create JAXB marshaller for rendering of KPI data.", e);
        }
    }


    /**
     * Unmarshals the provided input stream to a KPI instance execution result object. If the
     * content cannot be unmarshalled this method will throw {@link KpiValidationException}. Note
     * that this method <b>does not</b> validate the input stream against the KPI schema.
     * 
     * @param in
     *            the input stream containing KPI instance execution result to unmarshal.
     * @return the unmarshalled KPI instance execution result.
     */
    public KpiInstanceExecutionResult unmarshal(final InputStream in) {
        if (in == null) {
            throw new KpiServiceException(BaseErrorMessages.UNKNOWN_ERROR,
                "Cannot unmarshal execution result from null input stream.");
        }

        try {
            // No schema is set here, so input is only checked for well-formedness and for mapping
            // onto the generated types.
            final Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
            // The cast assumes the root element maps to ExecutionResult; a document with a
            // different root from the same package fails with ClassCastException, which neither
            // catch handles.
            return adapter.unmarshal((ExecutionResult) unmarshaller.unmarshal(secureSource(in)));
        } catch (UnmarshalException e) {
            // UnmarshalException, a subclass of JAXBException, must stay ahead of the general
            // catch to map parse errors to a validation error.
            throw new KpiValidationException(KpiErrorMessages.INVALID_INSTANCE_EXECUTION_RESULT,
                "KPI instance execution result is invalid.", e);
        } catch (JAXBException e) {
            // Also reached when building the secure source fails, since that wraps parser errors
            // in JAXBException.
            throw new KpiServiceException(BaseErrorMessages.UNKNOWN_ERROR,
                "Unable to create JAXB marshaller for rendering of KPI data.", e);
        }

    }


    /**
     * Wraps the input stream in a source whose parser does not resolve external entities.
     */
    private static Source secureSource(final InputStream in) throws JAXBException {
        // A new factory is created per call because SAXParserFactory is not guaranteed to be
        // thread-safe.
        try {
            final SAXParserFactory parserFactory = SAXParserFactory.newInstance();
            // Namespace awareness is required for JAXB to match elements by namespace from a
            // SAXSource.
            parserFactory.setNamespaceAware(true);
            // With external general and parameter entities off and external DTD loading off,
            // parsing never fetches outside resources.
            parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            // This feature name is specific to Xerces-based parsers; an implementation that does
            // not recognize it throws ParserConfigurationException, which surfaces as a service
            // error.
            parserFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            return new SAXSource(parserFactory.newSAXParser().getXMLReader(), new InputSource(in));
        } catch (ParserConfigurationException e) {
            // Wrapping in JAXBException lets callers treat parser setup failures like other JAXB
            // failures.
            throw new JAXBException(e);
        } catch (SAXException e) {
            throw new JAXBException(e);
        }
    }
}
