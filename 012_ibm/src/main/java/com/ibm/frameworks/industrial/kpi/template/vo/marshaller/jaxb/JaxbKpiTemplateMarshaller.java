/*
 * Converts a single KPI template domain object to schema-validated XML and back. Each call goes
 * through an adapter that maps between the domain KpiTemplate and the generated Template class. It
 * also uses a fresh marshaller or unmarshaller drawn from one class-wide JAXB context with the
 * template schema attached. Schema and parse failures surface as KpiValidationException, and other
 * JAXB failures as KpiServiceException.
 */
package com.ibm.frameworks.industrial.kpi.template.vo.marshaller.jaxb;

import com.ibm.frameworks.industrial.kpi.exception.KpiErrorMessages;
import com.ibm.frameworks.industrial.kpi.exception.KpiValidationException;
import com.ibm.frameworks.industrial.kpi.service.api.KpiServiceException;
import com.ibm.frameworks.industrial.kpi.template.KpiTemplate;
import com.ibm.frameworks.industrial.kpi.template.vo.KpiTemplateXmlAdapter;
import com.ibm.frameworks.industrial.kpi.template.vo.gen.Template;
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
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.xml.sax.SAXException;

public class JaxbKpiTemplateMarshaller {

    public static final String       COPYRIGHT =
                                                 "\n\n"
                                                         + "Licensed Materials - Property of Example Vendor\n\n"
                                                         + "Example Vendor Integrated Information Core PID 5724-Y59IB\n\n"
                                                         + "(C) Copyright Example Vendor 2011, All Rights Reserved\n\n"
                                                         + "US Government Users Restricted Rights - Use, duplication or\n"
                                                         + "disclosure restricted by GSA ADP Schedule Contract with\n"
                                                         + "Example Vendor.\n\n";

    /**
     * Set once by the static block and shared by every instance. JAXBContext and Schema may be
     * used from many threads, while the marshallers made from them are created per call.
     */
    private static JAXBContext       jaxbContext;
    private static Schema            schema;

    private static final KpiTemplateXmlAdapter adapter = new KpiTemplateXmlAdapter();

    private static final String      VO_PKG     = "com.ibm.frameworks.industrial.kpi.template.vo.gen";
    static {
        // Runs at class initialization, so a failure here makes the class unusable: the first use
        // fails with ExceptionInInitializerError and later uses with NoClassDefFoundError.
        try {
            jaxbContext = JAXBContext.newInstance(VO_PKG);
        } catch (JAXBException jaxbExcp) {
            throw new KpiServiceException(BaseErrorMessages.UNKNOWN_ERROR,
                    "Unable to create JAXB context for rendering of KPI data.", jaxbExcp);
        }

        try {
            // The schema document is resolved on the classpath, relative to this class, from the
            // location that KpiSchema.TEMPLATE_10 gives.
            schema = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI).
            newSchema(JaxbKpiTemplateMarshaller.class.getResource(KpiSchema.TEMPLATE_10.getLocation()));
        } catch (SAXException e) {
            throw new KpiServiceException(BaseErrorMessages.UNKNOWN_ERROR,
                    "Unable to load Template schema for validation of KPI data.", e);
        }
    }
    

    /**
     * Rejects a null template or stream up front. It then converts the template through the
     * adapter and writes it as indented XML, validated against the template schema.
     */
    public void marshal(KpiTemplate domainModelTemplate, OutputStream out) {
        if (domainModelTemplate == null)
            throw new KpiServiceException(BaseErrorMessages.UNKNOWN_ERROR, "Cannot marshall null template.");
        if (out == null)
            throw new KpiServiceException(BaseErrorMessages.UNKNOWN_ERROR, "Cannot marshall template to null output stream.");

        try {
            Marshaller marshaller = jaxbContext.createMarshaller();
            marshaller.setSchema(schema);
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
            marshaller.marshal(adapter.marshal(domainModelTemplate), out);
        } catch (MarshalException e) {
            throw new KpiValidationException(KpiErrorMessages.INVALID_TEMPLATE, "KPI template is invalid.", e);
        } catch (JAXBException e) {
            throw new KpiServiceException(BaseErrorMessages.UNKNOWN_ERROR,
                    "Unable to create JAXB marshaller for rendering of KPI data.", e);
        }
    }

    public KpiTemplate unmarshal(InputStream in) {
        if (in == null)
            throw new KpiServiceException(BaseErrorMessages.UNKNOWN_ERROR, "Cannot unmarshall template from null input stream.");

        try {
            Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
            unmarshaller.setSchema(schema);
            // Reading through StAX with DTD support and external entities turned off keeps the
            // parser from processing a DOCTYPE or fetching entity content named by the input.
            XMLInputFactory xmlInputFactory = XMLInputFactory.newFactory();
            xmlInputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
            xmlInputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
            // The cast relies on the root element being template. The unmarshaller validates
            // against the schema before the adapter builds the domain object.
            return adapter.unmarshal((Template) unmarshaller.unmarshal(xmlInputFactory.createXMLStreamReader(in)));
        } catch (UnmarshalException e) {
            throw new KpiValidationException(KpiErrorMessages.INVALID_TEMPLATE, "KPI template is invalid.", e);
        } catch (XMLStreamException e) {
            throw new KpiValidationException(KpiErrorMessages.INVALID_TEMPLATE, "KPI template is invalid.", e);
        } catch (JAXBException e) {
            throw new KpiServiceException(BaseErrorMessages.UNKNOWN_ERROR,
                    "Unable to create JAXB marshaller for rendering of KPI data.", e);
        }
    }

}
