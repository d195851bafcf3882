package com.ibm.frameworks.industrial.calculator.vo.v1.marshaller.jaxb;

import com.ibm.frameworks.industrial.calculator.service.api.exception.CalculatorErrorMessages;
import com.ibm.frameworks.industrial.calculator.service.api.exception.CalculatorServiceException;
import com.ibm.frameworks.industrial.calculator.vo.v1.CalculatorSchema;
import com.ibm.frameworks.industrial.calculator.vo.v1.gen.Functions;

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
 * This class is a wrapper-class for JAX-B marshalling of the {@link Functions} value-objects on the Calculator API and
 * RESTful Services.
 * 
 */
public class JaxbFunctionMarshaller {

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
     * Shared context. JAXBContext is thread-safe, but the marshallers made from it are not, so
     * those are per call.
     */
    private static JAXBContext jaxbContext;
    private static Schema schema;

    /**
     * The context binds every class in the generated package, including Functions.
     */
    private static final String VO_PKG = "com.ibm.frameworks.industrial.calculator.vo.v1.gen";

    static {
        // Failure here throws from class initialisation, so the class cannot be loaded again in
        // this class loader.
        try {
            jaxbContext = JAXBContext.newInstance(VO_PKG);
        }
        catch (JAXBException e) {
            throw new JaxbMarshallerException(CalculatorErrorMessages.UNKNOWN_ERROR, e);
        }
        // One v1 schema serves both marshalling and unmarshalling of Functions.
        try {
            SchemaFactory schemaFactory =
                    SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
            // The schema resource is resolved relative to this class on the classpath.
            schema =
                    schemaFactory.newSchema(JaxbFunctionMarshaller.class.getResource(CalculatorSchema.CALCULATOR_v1.getLocation()));
        }
        catch (SAXException e) {
            throw new CalculatorServiceException(CalculatorErrorMessages.UNKNOWN_ERROR,
                    "Unable to load calculator schema for validation of calculator data.", e);
        }
    }

    /**
     * This method marshals an instance of an {@link Functions} to an XML-document on an output-stream.
     * 
     * @param functions - the {@link Functions} to marshal to the output-stream.
     * @param out - the output-stream. Must not be {@code null}.
     * @throws CalculatorServiceException - if the {@link Functions} is {@code null}, invalid according to the
     *         schema-def or if the output-stream is {@code null}.
     * @throws JaxbMarshallerException - if the marshalling bombs out for some other system error of that cannot be
     *         handled.
     */
    public void marshal(Functions functions, OutputStream out) {
        // A null value is rejected before marshalling, with a NullPointerException attached as
        // cause.
        if (functions == null) {
            throw new CalculatorServiceException(CalculatorErrorMessages.MISSING_ALGORITHM, "Cannot marshal null Function.",
                    new NullPointerException("Cannot marshal null Function."));
        }
        // The stream belongs to the caller and is left open.
        if (out == null) {
            throw new CalculatorServiceException(CalculatorErrorMessages.NETWORK_ERROR, "Cannot marshal Function to null output stream.",
                    new NullPointerException("Cannot marshal Function to null output stream."));
        }
        try {
            // A Marshaller is not thread-safe, so one is built for each call.
            Marshaller marshaller = jaxbContext.createMarshaller();
            // Validation happens during output, so a schema failure may come after some bytes are
            // written.
            marshaller.setSchema(schema);
            // Formatting only.
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
            marshaller.marshal(functions, out);
        }
        catch (MarshalException e) {
            // Keep this catch before the JAXBException catch; MarshalException is its subclass.
            throw new CalculatorServiceException(CalculatorErrorMessages.INVALID_FUNCTION, "Function is invalid.", e);
        }
        catch (JAXBException e) {
            // Any remaining JAXB failure maps to an unknown error.
            throw new JaxbMarshallerException(CalculatorErrorMessages.UNKNOWN_ERROR, e);
        }
    }

    /**
     * This method de-marshals an instance of an {@link Functions} from an XML-document on an input-stream.
     * 
     * @param in - the input-stream.
     * @return the de-marshalled {@link Functions}.
     * @throws CalculatorServiceException - if the function-XML does not match the schema-def, or if the input-stream is
     *         {@code null}.
     * @throws JaxbMarshallerException - if the de-marshalling bombs out for some other system error of that cannot be
     *         handled.
     */
    public Functions unmarshal(InputStream in) {
        // A null input is reported as a network error with no cause.
        if (in == null) {
            throw new CalculatorServiceException(CalculatorErrorMessages.NETWORK_ERROR, "Cannot unmarshal Function from null input stream.");
        }
        try {
            // A new Unmarshaller per call, for thread safety.
            Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
            // Documents that break the schema fail with UnmarshalException, reported as an invalid
            // function.
            unmarshaller.setSchema(schema);
            // A valid document whose root is another bound type fails this cast with
            // ClassCastException, which is not caught here.
            return (Functions) unmarshaller.unmarshal(secureSource(in));
        }
        catch (UnmarshalException e) {
            throw new CalculatorServiceException(CalculatorErrorMessages.INVALID_FUNCTION, "Function XML is invalid.", e);
        }
        catch (JAXBException e) {
            // This includes wrapped parser setup failures from secureSource.
            throw new JaxbMarshallerException(CalculatorErrorMessages.UNKNOWN_ERROR, e);
        }
    }

    /**
     * Wraps the input-stream in a SAX source whose parser resolves no external entities or DTDs.
     */
    private static SAXSource secureSource(InputStream in) throws JAXBException {
        // A new factory and parser per call, since SAX parsers are not thread-safe.
        try {
            SAXParserFactory parserFactory = SAXParserFactory.newInstance();
            // Namespace awareness is required for elements to bind to the generated classes.
            parserFactory.setNamespaceAware(true);
            // Disables expansion of external general and parameter entities.
            parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            // An Apache-specific feature. An unsupporting parser throws SAXException here, and
            // that surfaces as a JaxbMarshallerException.
            parserFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            XMLReader reader = parserFactory.newSAXParser().getXMLReader();
            return new SAXSource(reader, new InputSource(in));
        }
        catch (ParserConfigurationException e) {
            // Deliberately not an UnmarshalException, so parser setup faults are not reported as
            // invalid input.
            throw new JAXBException(e);
        }
        catch (SAXException e) {
            throw new JAXBException(e);
        }
    }
}
