/*
 * Converts a list of KPI template references to a schema-validated templates document and back. An
 * adapter maps between the domain KpiTemplateReference list and the generated Templates class.
 * Each call builds its own marshaller or unmarshaller from a class-wide JAXB context and schema.
 * These use the same package and schema location as the single-template marshaller but are held
 * separately here. Schema and parse failures become KpiValidationException, and other JAXB
 * failures become KpiServiceException.
 */
package com.ibm.frameworks.industrial.kpi.template.vo.marshaller.jaxb;

import com.ibm.frameworks.industrial.kpi.exception.KpiErrorMessages;
import com.ibm.frameworks.industrial.kpi.exception.KpiValidationException;
import com.ibm.frameworks.industrial.kpi.service.api.KpiServiceException;
import com.ibm.frameworks.industrial.kpi.template.KpiTemplateReference;
import com.ibm.frameworks.industrial.kpi.template.vo.KpiTemplatesXmlAdapter;
import com.ibm.frameworks.industrial.kpi.template.vo.gen.Templates;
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
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.xml.sax.SAXException;

public class JaxbListKpiTemplatesMarshaller {
    public static final String       COPYRIGHT =
                                                 "\n\n"
                                                         + "Licensed Materials - Property of Example Vendor\n\n"
                                                         + "Example Vendor Integrated Information Core PID 5724-Y59IB\n\n"
                                                         + "(C) Copyright Example Vendor 2011, All Rights Reserved\n\n"
                                                         + "US Government Users Restricted Rights - Use, duplication or\n"
                                                         + "disclosure restricted by GSA ADP Schedule Contract with\n"
                                                         + "Example Vendor.\n\n";

    /**
     * Assigned once in the static block below and shared by all instances; only the per-call
     * marshallers and unmarshallers are not shared.
     */
    private static JAXBContext        jaxbContext;
    private static Schema            schema;

    private static final KpiTemplatesXmlAdapter adapter = new KpiTemplatesXmlAdapter();

    private static final String      VO_PKG     = "com.ibm.frameworks.industrial.kpi.template.vo.gen";
    static {
        // A KpiServiceException thrown during class initialization makes the class unusable: the
        // first use gets ExceptionInInitializerError and later ones NoClassDefFoundError.
        try {
            jaxbContext = JAXBContext.newInstance(VO_PKG);
        } catch (JAXBException jaxbExcp) {
            throw new KpiServiceException(BaseErrorMessages.UNKNOWN_ERROR,
                    "Unable to create JAXB context for rendering of KPI data.", jaxbExcp);
        }

        try {
            // Loads the template schema from the classpath relative to this class, so list
            // documents and single-template documents are checked against the same schema.
            schema = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI)
                                  .newSchema(JaxbListKpiTemplatesMarshaller.class.getResource(KpiSchema.TEMPLATE_10.getLocation()));

        } catch (SAXException e) {
            throw new KpiServiceException(BaseErrorMessages.UNKNOWN_ERROR,
                    "Unable to load Template schema for validation of KPI data.", e);
        }
    }
    

    /**
     * A null list is rejected, but an empty one is passed on to the adapter. The result is written
     * indented and validated as it is marshalled.
     */
    public void marshal(List<KpiTemplateReference> domainModelTemplates, OutputStream out) {
        if (domainModelTemplates == null)
            throw new KpiServiceException(BaseErrorMessages.UNKNOWN_ERROR, "Cannot marshall null list.");
        if (out == null)
            throw new KpiServiceException(BaseErrorMessages.UNKNOWN_ERROR, "Cannot marshall list to null output stream.");

        try {
            Marshaller marshaller = jaxbContext.createMarshaller();
            marshaller.setSchema(schema);
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
            marshaller.marshal(adapter.marshal(domainModelTemplates), out);
        } catch (MarshalException e) {
            throw new KpiValidationException(KpiErrorMessages.INVALID_TEMPLATE, "List of KPI templates is invalid.", e);
        } catch (JAXBException e) {
            throw new KpiServiceException(BaseErrorMessages.UNKNOWN_ERROR,
                    "Unable to create JAXB marshaller for rendering of KPI data.", e);
        }
    }

    public List<KpiTemplateReference> unmarshal(InputStream in) {
        if (in == null)
            throw new KpiServiceException(BaseErrorMessages.UNKNOWN_ERROR, "Cannot unmarshall template from null input stream.");
        
        try {
            Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
            unmarshaller.setSchema(schema);
            // A new StAX factory is made per call with DTDs and external entities switched off, so
            // a DOCTYPE in the input is not processed and no entity content is fetched.
            XMLInputFactory xmlInputFactory = XMLInputFactory.newFactory();
            xmlInputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
            xmlInputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
            // The cast assumes the root is templates. The result is validated against the schema
            // while it is read, before the adapter turns it into domain references.
            return adapter.unmarshal((Templates) unmarshaller.unmarshal(xmlInputFactory.createXMLStreamReader(in)));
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
