package com.ibm.frameworks.industrial.calculator.vo.v1.marshaller.jaxb;

import com.ibm.frameworks.industrial.calculator.service.api.exception.CalculatorErrorMessages;
import com.ibm.frameworks.industrial.calculator.service.api.exception.CalculatorServiceException;
import com.ibm.frameworks.industrial.calculator.vo.v1.CalculatorSchema;
import com.ibm.frameworks.industrial.calculator.vo.v1.gen.Algorithm;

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
import javax.xml.transform.sax.SAXSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * This class is a wrapper-class for JAX-B marshalling of the {@link Algorithm} value-objects on the Calculator API and
 * RESTful Services.
 * 
 */
public class JaxbAlgorithmMarshaller {

    public static final String COPYRIGHT =
            "\n" +
            "\nLicensed Materials - Property of Example Corp." +
            "\n" +
            "\nExample Integrated Information Core PID 5724-Y59IB" +
            "\n" +
            "\n(C) Copyright Example Corp. 2011, All Rights Reserved" +
            "\n" +
            "\nUS Government Users Restricted Rights - Use, duplication or" +
            "\ndisclosure restricted by GSA ADP Schedule Contract with" +
            "\nExample Corp." +
            "\n" +
            "\n";

    /**
     * Shared by all instances and threads. JAXBContext is thread-safe, so it is built once; the
     * non-thread-safe Marshaller and Unmarshaller are created per call below.
     */
    private static JAXBContext jaxbContext;
    private static Schema schema;

    /**
     * The context is built from the whole generated package, so it can bind any type in it, not
     * only Algorithm.
     */
    private static final String VO_PKG = "com.ibm.frameworks.industrial.calculator.vo.v1.gen";
    static {
        // An exception thrown from this static block surfaces as ExceptionInInitializerError.
        // After that the class stays unusable for the life of its class loader.
        try {
            jaxbContext = JAXBContext.newInstance(VO_PKG);
        }
        catch (JAXBException e) {
            throw new JaxbMarshallerException(CalculatorErrorMessages.UNKNOWN_ERROR, e);
        }
        // Both directions share one schema, so outgoing and incoming Algorithm XML are checked
        // against the same v1 definition.
        try {
            SchemaFactory schemaFactory =
                    SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
            // The schema is resolved as a classpath resource relative to this class, so its
            // location must be reachable from this class's loader.
            schema =
                    schemaFactory.newSchema(JaxbAlgorithmMarshaller.class.getResource(CalculatorSchema.CALCULATOR_v1.getLocation()));
        }
        catch (SAXException e) {
            throw new CalculatorServiceException(CalculatorErrorMessages.UNKNOWN_ERROR,
                    "Unable to load calculator schema for validation of calculator data.", e);
        }
    }

    /**
     * This method marshals an instance of an {@link Algorithm} to an XML-document on an output-stream.
     * 
     * @param algorithm - the {@link Algorithm} to marshal to the output-stream.
     * @param out - the output-stream. Must not be {@code null}.
     * @throws CalculatorServiceException - if the {@link Algorithm} is {@code null}, invalid according to the schema-def
     *         or if the output-stream is {@code null}.
     * @throws JaxbMarshallerException - if the marshalling bombs out for some other system error of that cannot be
     *         handled.
     */
    public void marshal(Algorithm algorithm, OutputStream out) {
        // Rejected before any JAXB work, so a null value is reported as a missing algorithm rather
        // than a marshalling failure.
        if (algorithm == null) {
            throw new CalculatorServiceException(CalculatorErrorMessages.MISSING_ALGORITHM, "Cannot marshal null Algorithm.",
                    new NullPointerException("Cannot marshal null Algorithm."));
        }
        // The stream is only written to. The caller owns it and must close it.
        if (out == null) {
            throw new CalculatorServiceException(CalculatorErrorMessages.NETWORK_ERROR, "Cannot marshal Algorithm to null output stream.",
                    new NullPointerException("Cannot marshal Algorithm to null output stream."));
        }
        try {
            // A new Marshaller is created per call because Marshaller instances must not be shared
            // across threads.
            Marshaller marshaller = jaxbContext.createMarshaller();
            // With a schema set, invalid content fails during marshalling as a MarshalException.
            // Output may already be partly written to the stream by then.
            marshaller.setSchema(schema);
            // Pretty-printing only; it does not change the document's meaning.
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
            marshaller.marshal(algorithm, out);
        }
        catch (MarshalException e) {
            // The MarshalException catch must stay ahead of the JAXBException catch. It is a
            // subclass, so the reverse order would not compile and would hide schema errors.
            throw new CalculatorServiceException(CalculatorErrorMessages.INVALID_ALGORITHM, "Algorithm is invalid.", e);
        }
        catch (JAXBException e) {
            // Any other JAXB failure is treated as a system error, not a client data error.
            throw new JaxbMarshallerException(CalculatorErrorMessages.UNKNOWN_ERROR, e);
        }
    }

    /**
     * This method de-marshals an instance of an {@link Algorithm} from an XML-document on an input-stream.
     * 
     * @param in - the input-stream.
     * @return the de-marshalled {@link Algorithm}.
     * @throws CalculatorServiceException - if the algorithm-XML does not match the schema-def, or if the input-stream is
     *         {@code null}.
     * @throws JaxbMarshallerException - if the de-marshalling bombs out for some other system error of that cannot be
     *         handled.
     */
    public Algorithm unmarshal(InputStream in) {
        // A null stream is reported as a network error with no cause attached, unlike the null
        // checks in marshal.
        if (in == null) {
            throw new CalculatorServiceException(CalculatorErrorMessages.NETWORK_ERROR, "Cannot unmarshal Algorithm from null input stream.");
        }
        try {
            // Created per call for the same thread-safety reason as the Marshaller.
            Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
            // Incoming XML that breaks the schema fails here as an UnmarshalException and is
            // reported as an invalid algorithm.
            unmarshaller.setSchema(schema);
            // The cast assumes the root element is an Algorithm. A valid document rooted at
            // another type in the package throws ClassCastException, which neither catch below
            // handles.
            return (Algorithm) unmarshaller.unmarshal(secureSource(in));
        }
        catch (UnmarshalException e) {
            throw new CalculatorServiceException(CalculatorErrorMessages.INVALID_ALGORITHM, "Algorithm XML is invalid.", e);
        }
        catch (JAXBException e) {
            // This also catches parser setup failures from secureSource, so those become system
            // errors, not invalid-data errors.
            throw new JaxbMarshallerException(CalculatorErrorMessages.UNKNOWN_ERROR, e);
        }
    }

    /**
     * Wraps the input-stream in a SAX source whose parser resolves no external entities or DTDs.
     */
    private static SAXSource secureSource(InputStream in) throws JAXBException {
        // A new factory and parser are made per call because SAX parsers are not thread-safe.
        try {
            SAXParserFactory parserFactory = SAXParserFactory.newInstance();
            // JAXB binds elements by namespace, so the parser must report namespaces or no element
            // would match the generated classes.
            parserFactory.setNamespaceAware(true);
            // Turning off general and parameter entities stops the parser from fetching entity
            // content from outside the document.
            parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            // This feature name is specific to Apache-based parsers. A parser that does not
            // recognise it throws SAXException, which ends up as a JaxbMarshallerException.
            parserFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            XMLReader reader = parserFactory.newSAXParser().getXMLReader();
            return new SAXSource(reader, new InputSource(in));
        }
        catch (ParserConfigurationException e) {
            // Wrapped as a plain JAXBException, not an UnmarshalException, so configuration faults
            // are never reported as bad input.
            throw new JAXBException(e);
        }
        catch (SAXException e) {
            throw new JAXBException(e);
        }
    }
}
