package com.ibm.frameworks.industrial.calculator.vo.v1.marshaller.jaxb;

import com.ibm.frameworks.industrial.calculator.service.api.exception.CalculatorErrorMessages;
import com.ibm.frameworks.industrial.calculator.service.api.exception.CalculatorServiceException;
import com.ibm.frameworks.industrial.calculator.vo.v1.CalculatorSchema;
import com.ibm.frameworks.industrial.calculator.vo.v1.gen.ValidationResult;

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
 * This class is a wrapper-class for JAX-B marshalling of the {@link ValidationResult} value-objects on the Calculator
 * API and RESTful Services.
 * 
 */
public class JaxbValidationResultMarshaller {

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
     * Static and shared across threads. JAXBContext allows this; the marshallers made from it do
     * not, so those are created per call.
     */
    private static JAXBContext jaxbContext;
    private static Schema schema;

    /**
     * The context is built from the whole generated package.
     */
    private static final String VO_PKG = "com.ibm.frameworks.industrial.calculator.vo.v1.gen";
    static {
        // An exception from this static initializer makes the class permanently unusable in its
        // class loader.
        try {
            jaxbContext = JAXBContext.newInstance(VO_PKG);
        }
        catch (JAXBException e) {
            throw new JaxbMarshallerException(CalculatorErrorMessages.UNKNOWN_ERROR, e);
        }
        // The same v1 schema checks ValidationResult XML in both directions.
        try {
            SchemaFactory schemaFactory =
                    SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
            // The schema is loaded from the classpath relative to this class.
            schema =
                    schemaFactory.newSchema(JaxbValidationResultMarshaller.class.getResource(CalculatorSchema.CALCULATOR_v1.getLocation()));
        }
        catch (SAXException e) {
            throw new CalculatorServiceException(CalculatorErrorMessages.UNKNOWN_ERROR,
                    "Unable to load calculator schema for validation of calculator data.", e);
        }
    }

    /**
     * This method marshals an instance of a {@link ValidationResult} to an XML-document on an output-stream.
     * 
     * @param result - the {@link ValidationResult} to marshal to the output-stream.
     * @param out - the output-stream.
     * @throws CalculatorServiceException - if the {@link ValidationResult} is {@code null} or invalid according to the
     *         schema-def or if the output-stream is {@code null}.
     * @throws JaxbMarshallerException - if the marshalling bombs out for some other system error of that cannot be
     *         handled.
     */
    public void marshal(ValidationResult result, OutputStream out) {
        // Unlike the other wrappers, these null checks attach no cause exception.
        if (result == null) {
            throw new CalculatorServiceException(CalculatorErrorMessages.MISSING_VALIDATION_RESULT, "Cannot marshal null ValidationResult.");
        }
        // The stream is the caller's to close; this class only writes to it.
        if (out == null) {
            throw new CalculatorServiceException(CalculatorErrorMessages.NETWORK_ERROR, "Cannot marshal ValidationResult to null output stream.");
        }
        try {
            // A Marshaller is created per call because it must not be shared between threads.
            Marshaller marshaller = jaxbContext.createMarshaller();
            // Validation runs during output, so partial XML may already be on the stream when a
            // schema error is thrown.
            marshaller.setSchema(schema);
            // Indentation only.
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
            marshaller.marshal(result, out);
        }
        catch (MarshalException e) {
            // This catch must come before the JAXBException catch, since MarshalException extends
            // JAXBException.
            throw new CalculatorServiceException(CalculatorErrorMessages.INVALID_VALIDATION_RESULT, "ValidationResult is invalid.",
                    e);
        }
        catch (JAXBException e) {
            // Non-validation JAXB failures are reported as unknown system errors.
            throw new JaxbMarshallerException(CalculatorErrorMessages.UNKNOWN_ERROR, e);
        }
    }

    /**
     * This method de-marshals an instance of a {@link ValidationResult} from an XML-document on an input-stream.
     * 
     * @param in - the input-stream.
     * @return the de-marshalled {@link ValidationResult}.
     * @throws CalculatorServiceException - if the result-XML does not match the schema-def, or if the input-stream is
     *         {@code null}.
     * @throws JaxbMarshallerException - if the de-marshalling bombs out for some other system error of that cannot be
     *         handled.
     */
    public ValidationResult unmarshal(InputStream in) {
        // A null stream is reported as a network error, with a NullPointerException as cause.
        if (in == null) {
            throw new CalculatorServiceException(CalculatorErrorMessages.NETWORK_ERROR,
                    "Cannot unmarshal ValidationResult from null input stream.",
                    new NullPointerException("Cannot unmarshal ValidationResult from null input stream."));
        }
        try {
            // A new Unmarshaller per call, for thread safety.
            Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
            // Schema violations raise UnmarshalException and are mapped to an invalid validation
            // result.
            unmarshaller.setSchema(schema);
            // A document rooted at another bound type throws ClassCastException here, which is not
            // caught.
            return (ValidationResult) unmarshaller.unmarshal(secureSource(in));
        }
        catch (UnmarshalException e) {
            throw new CalculatorServiceException(CalculatorErrorMessages.INVALID_VALIDATION_RESULT, "ValidationResult XML is invalid.",
                    e);
        }
        catch (JAXBException e) {
            // This also receives parser setup errors wrapped by secureSource.
            throw new JaxbMarshallerException(CalculatorErrorMessages.UNKNOWN_ERROR, e);
        }
    }

    /**
     * Wraps the input-stream in a SAX source whose parser resolves no external entities or DTDs.
     */
    private static SAXSource secureSource(InputStream in) throws JAXBException {
        // A new factory and parser per call, because SAX parsers are not thread-safe.
        try {
            SAXParserFactory parserFactory = SAXParserFactory.newInstance();
            // Required so elements carry the namespaces the JAXB bindings expect.
            parserFactory.setNamespaceAware(true);
            // Stops external general and parameter entities from being resolved.
            parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            // An Apache-specific feature. A parser that does not recognise it throws SAXException,
            // which ends as a JaxbMarshallerException.
            parserFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            XMLReader reader = parserFactory.newSAXParser().getXMLReader();
            return new SAXSource(reader, new InputSource(in));
        }
        catch (ParserConfigurationException e) {
            // Wrapped as a plain JAXBException so it maps to a system error, not to invalid input.
            throw new JAXBException(e);
        }
        catch (SAXException e) {
            throw new JAXBException(e);
        }
    }
}
