package com.ibm.frameworks.industrial.kpi.instance.vo.marshaller.jaxb;

import com.ibm.frameworks.industrial.kpi.exception.KpiErrorMessages;
import com.ibm.frameworks.industrial.kpi.exception.KpiValidationException;
import com.ibm.frameworks.industrial.kpi.instance.KpiInstanceReference;
import com.ibm.frameworks.industrial.kpi.instance.vo.KpiInstancesXmlAdapter;
import com.ibm.frameworks.industrial.kpi.instance.vo.gen.Instances;
import com.ibm.frameworks.industrial.kpi.service.api.KpiServiceException;
import com.ibm.frameworks.industrial.kpi.vo.KpiSchema;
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
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.Source;
import javax.xml.transform.sax.SAXSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * JAXB implementation of KPI instance references list marshaller.
 * 
 */
public class JaxbListKpiInstancesMarshaller {

    /**
     * Created once and shared by all callers; unlike the marshallers built from it, JAXBContext is
     * thread-safe.
     */
    private static JAXBContext jaxbContext;
    private static Schema schema;

    private static final KpiInstancesXmlAdapter adapter = new KpiInstancesXmlAdapter();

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
            // Loads the same instance schema the other marshallers use, resolved relative to this
            // class.
            schema =
                schemaFactory.newSchema(JaxbListKpiInstancesMarshaller.class.getResource(KpiSchema.INSTANCE_10
                    .getLocation()));
        } catch (SAXException e) {
            throw new KpiServiceException(BaseErrorMessages.UNKNOWN_ERROR,
                "Unable to load Instance schema for validation of KPI data.", e);
        }

    }


    /**
     * Marshals a list of KPI Instance references to the provided output stream. The list needs to
     * be valid otherwise this method will throw {@link KpiValidationException}.
     * 
     * @param domainModelInstances
     *            the Instance references to marshal.
     * @param out
     *            the output stream to write marshalled Instance list.
     */
    public void marshal(final List<KpiInstanceReference> domainModelInstances, final OutputStream out) {
        // An empty list passes this check; whether it then validates depends on the schema.
        if (domainModelInstances == null) {
            throw new KpiServiceException(BaseErrorMessages.UNKNOWN_ERROR, "Cannot marshall null list.");
        }

        if (out == null) {
            throw new KpiServiceException(BaseErrorMessages.UNKNOWN_ERROR,
                "Cannot marshall list to null output stream.");
        }
        try {
            final Marshaller marshaller = jaxbContext.createMarshaller();
            // Validates the generated tree on write, so invalid references end up as a
            // MarshalException.
            marshaller.setSchema(schema);
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
            marshaller.marshal(adapter.marshal(domainModelInstances), out);
        } catch (MarshalException e) {
            // Must precede the JAXBException catch, since MarshalException is its subclass.
            throw new KpiValidationException(KpiErrorMessages.INVALID_INSTANCE, "List of KPI instances is invalid.", e);
        } catch (JAXBException e) {
            throw new KpiServiceException(BaseErrorMessages.UNKNOWN_ERROR,
                "Unable to create JAXB marshaller for rendering of KPI data.", e);
        }
    }


    /**
     * Unmarshalls the provided input stream to a list of Instance references. The input stream needs
     * to contain a valid Instances XML based on the KPI Instance schema otherwise this method
     * will throw {@link KpiValidationException}.
     * 
     * @param in
     *            the input stream containing the Instances to unmarshall.
     * @return the unmarshalled Instance references.
     */
    public List<KpiInstanceReference> unmarshal(final InputStream in) {
        if (in == null) {
            throw new KpiServiceException(BaseErrorMessages.UNKNOWN_ERROR,
                "Cannot unmarshall instance from null input stream.");
        }

        try {
            final Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
            // Unlike the single-instance unmarshallers, this one validates input against the
            // schema, so schema violations fail as UnmarshalException.
            unmarshaller.setSchema(schema);
            // The cast assumes the root element is Instances; a different valid root causes an
            // uncaught ClassCastException.
            return adapter.unmarshal((Instances) unmarshaller.unmarshal(secureSource(in)));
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
            // JAXB needs namespace-aware SAX events to bind and validate elements.
            parserFactory.setNamespaceAware(true);
            // These features stop the parser from loading external entities or an external DTD.
            parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            // This is a Xerces feature name; a parser that does not support it fails with
            // ParserConfigurationException, wrapped below.
            parserFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            return new SAXSource(parserFactory.newSAXParser().getXMLReader(), new InputSource(in));
        } catch (ParserConfigurationException e) {
            throw new JAXBException(e);
        } catch (SAXException e) {
            throw new JAXBException(e);
        }
    }
}
