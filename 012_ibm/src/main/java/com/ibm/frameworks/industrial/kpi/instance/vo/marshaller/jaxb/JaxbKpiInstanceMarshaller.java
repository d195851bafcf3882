package com.ibm.frameworks.industrial.kpi.instance.vo.marshaller.jaxb;

import com.ibm.frameworks.industrial.kpi.exception.KpiErrorMessages;
import com.ibm.frameworks.industrial.kpi.exception.KpiValidationException;
import com.ibm.frameworks.industrial.kpi.instance.KpiInstance;
import com.ibm.frameworks.industrial.kpi.instance.vo.KpiInstanceXmlAdapter;
import com.ibm.frameworks.industrial.kpi.instance.vo.gen.Instance;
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
 * JAXB implementation of KPI instance marshaller.
 * 
 */
public class JaxbKpiInstanceMarshaller {

    /**
     * Created once in the static block and shared by all callers; the per-call marshallers and
     * unmarshallers are not shared because they are not thread-safe.
     */
    private static JAXBContext jaxbContext;
    private static Schema schema;

    private static final KpiInstanceXmlAdapter adapter = new KpiInstanceXmlAdapter();

    private static final String VO_PKG = "com.ibm.frameworks.industrial.kpi.instance.vo.gen";

    static {

        try {
            // A failure here is rethrown from the static initializer, so the class fails to load
            // and every later use fails.
            jaxbContext = JAXBContext.newInstance(VO_PKG);
        } catch (JAXBException e) {
            throw new KpiServiceException(BaseErrorMessages.UNKNOWN_ERROR,
                "Unable to create JAXB context for rendering of KPI data.", e);
        }

        try {
            final SchemaFactory schemaFactory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
            // Uses the same instance schema as the other marshallers in this package.
            schema =
                schemaFactory.newSchema(JaxbKpiInstanceMarshaller.class.getResource(KpiSchema.INSTANCE_10
                    .getLocation()));
        } catch (SAXException e) {
            throw new KpiServiceException(BaseErrorMessages.UNKNOWN_ERROR,
                "Unable to load instance schema for validation of KPI data.", e);
        }

    }


    /**
     * Marshals KPI instance object to the provided output stream. An KPI instance object needs to
     * be fully specified and instance needs to be valid otherwise this method will throw
     * {@link KpiValidationException}.
     * 
     * @param domainModelInstance
     *            the KPI instance to marshal.
     * @param out
     *            the output stream to write marshalled instance.
     */
    public void marshal(final KpiInstance domainModelInstance, final OutputStream out) {
        if (domainModelInstance == null) {
            throw new KpiServiceException(BaseErrorMessages.UNKNOWN_ERROR, "Cannot marshal null instance.");
        }
        if (out == null) {
            throw new KpiServiceException(BaseErrorMessages.UNKNOWN_ERROR,
                "Cannot marshal instance to null output stream.");
        }

        try {
            final Marshaller marshaller = jaxbContext.createMarshaller();
            // The schema makes marshalling validate the output, so an incomplete instance fails
            // with a MarshalException instead of producing XML.
            marshaller.setSchema(schema);
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
            marshaller.marshal(adapter.marshal(domainModelInstance), out);
        } catch (MarshalException e) {
            // This catch must stay before the JAXBException catch because MarshalException is its
            // subclass.
            throw new KpiValidationException(KpiErrorMessages.INVALID_INSTANCE, "KPI instance is invalid.", e);
        } catch (JAXBException e) {
            // Also reached for property or context failures, not only marshaller creation.
            throw new KpiServiceException(BaseErrorMessages.UNKNOWN_ERROR,
                "Unable to create JAXB marshaller for rendering of KPI data.", e);
        }
    }


    /**
     * Unmarshalls the provided input stream to a KPI instance object. If the content cannot be
     * unmarshalled this method will throw {@link KpiValidationException}. Note that this method
     * <b>does not</b> validate the input stream against the KPI Instance schema.
     * 
     * @param in
     *            the input stream containing KPI instance to unmarshal.
     * @return the unmarshalled KPI instance.
     */
    public KpiInstance unmarshal(final InputStream in) {
        if (in == null) {
            throw new KpiServiceException(BaseErrorMessages.UNKNOWN_ERROR,
                "Cannot unmarshal instance from null input stream.");
        }

        try {
            // No schema is set, so unmarshalling does not validate the input against the KPI
            // instance schema.
            final Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
            // The cast assumes the root element maps to Instance; another root type from the
            // package causes an uncaught ClassCastException.
            return adapter.unmarshal((Instance) unmarshaller.unmarshal(secureSource(in)));
        } catch (UnmarshalException e) {
            // Must precede the JAXBException catch, because UnmarshalException is its subclass.
            throw new KpiValidationException(KpiErrorMessages.INVALID_INSTANCE, "KPI instance is invalid.", e);
        } catch (JAXBException e) {
            // Also reached when secureSource fails to configure its parser.
            throw new KpiServiceException(BaseErrorMessages.UNKNOWN_ERROR,
                "Unable to create JAXB marshaller for rendering of KPI data.", e);
        }

    }


    /**
     * Wraps the input stream in a source whose parser does not resolve external entities.
     */
    private static Source secureSource(final InputStream in) throws JAXBException {
        try {
            // A new factory is created per call because SAXParserFactory is not guaranteed to be
            // thread-safe.
            final SAXParserFactory parserFactory = SAXParserFactory.newInstance();
            // JAXB needs namespace-aware SAX events to bind elements.
            parserFactory.setNamespaceAware(true);
            // All three features stop the parser from reading external entities or an external
            // DTD.
            parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            // This is a Xerces feature name; a parser that does not support it fails here with
            // ParserConfigurationException.
            parserFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            return new SAXSource(parserFactory.newSAXParser().getXMLReader(), new InputSource(in));
        } catch (ParserConfigurationException e) {
            throw new JAXBException(e);
        } catch (SAXException e) {
            throw new JAXBException(e);
        }
    }
}
