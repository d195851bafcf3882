package com.ibm.frameworks.industrial.calculator.vo.v1.marshaller.jaxb;

import com.ibm.frameworks.industrial.calculator.service.api.exception.CalculatorErrorMessages;
import com.ibm.frameworks.industrial.calculator.service.api.exception.CalculatorServiceException;
import com.ibm.frameworks.industrial.calculator.vo.v1.CalculatorSchema;
import com.ibm.frameworks.industrial.calculator.vo.v1.gen.ExecutionResult;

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
 * This class is a wrapper-class for JAX-B marshalling of the {@link ExecutionResult} value-objects on the Calculator
 * API and RESTful Services.
 * 
 */
public class JaxbExecutionResultMarshaller {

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
     * Static and shared. JAXBContext is thread-safe; Marshaller and Unmarshaller instances are not
     * and are made per call.
     */
    private static JAXBContext jaxbContext;
    private static Schema schema;

    /**
     * The context covers the whole generated package, so every calculator value type can be bound
     * through it.
     */
    private static final String VO_PKG = "com.ibm.frameworks.industrial.calculator.vo.v1.gen";
    static {
        // A throw from this initializer becomes ExceptionInInitializerError, and later uses of the
        // class then fail with NoClassDefFoundError.
        try {
            jaxbContext = JAXBContext.newInstance(VO_PKG);
        }
        catch (JAXBException e) {
            throw new JaxbMarshallerException(CalculatorErrorMessages.UNKNOWN_ERROR, e);
        }
        // The single v1 schema validates both outgoing and incoming ExecutionResult XML.
        try {
            SchemaFactory schemaFactory =
                    SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
            // The schema is looked up on the classpath relative to this class.
            schema =
                    schemaFactory.newSchema(JaxbExecutionResultMarshaller.class.getResource(CalculatorSchema.CALCULATOR_v1.getLocation()));
        }
        catch (SAXException e) {
            throw new CalculatorServiceException(CalculatorErrorMessages.UNKNOWN_ERROR,
                    "Unable to load calculator schema for validation of calculator data.", e);
        }
    }

    /**
     * This method marshals an instance of a {@link ExecutionResult} to an XML-document on an output-stream.
     * 
     * @param executionResult - the {@link ExecutionResult} to marshal to the output-stream.
     * @param out - the output-stream. Must not be {@code null}.
     * @throws CalculatorServiceException - if the {@link ExecutionResult} is {@code null} or invalid according to the
     *         schema-def or if the output-stream is {@code null}.
     * @throws JaxbMarshallerException - if the marshalling bombs out for some other system error of that cannot be
     *         handled.
     */
    public void marshal(ExecutionResult executionResult, OutputStream out) {
        // Checked up front so a null value is reported as a missing execution result, with a
        // NullPointerException as cause.
        if (executionResult == null) {
            throw new CalculatorServiceException(CalculatorErrorMessages.MISSING_EXECUTION_RESULT,
                    "Cannot marshal null ExecutionResult.",
                    new NullPointerException("Cannot marshal null ExecutionResult."));
        }
        // The caller owns the stream; this class never closes or flushes it.
        if (out == null) {
            throw new CalculatorServiceException(CalculatorErrorMessages.NETWORK_ERROR,
                    "Cannot marshal ExecutionResult to null output stream.",
                    new NullPointerException("Cannot marshal ExecutionResult to null output stream."));
        }
        try {
            // A Marshaller is made per call because it is not safe to share between threads.
            Marshaller marshaller = jaxbContext.createMarshaller();
            // Schema validation runs while writing. A failure can leave partial XML on the stream.
            marshaller.setSchema(schema);
            // Indented output only; the content is unchanged.
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
            marshaller.marshal(executionResult, out);
        }
        catch (MarshalException e) {
            // This catch must precede the JAXBException catch, because MarshalException is a
            // subclass of JAXBException.
            throw new CalculatorServiceException(CalculatorErrorMessages.INVALID_EXECUTION_RESULT, "ExecutionResult is invalid.", e);
        }
        catch (JAXBException e) {
            // Other JAXB errors are reported as unknown system errors.
            throw new JaxbMarshallerException(CalculatorErrorMessages.UNKNOWN_ERROR, e);
        }
    }

    /**
     * This method de-marshals an instance of an {@link ExecutionResult} from an XML-document on an input-stream.
     * 
     * @param in - the input-stream.
     * @return the de-marshalled {@link ExecutionResult}.
     * @throws CalculatorServiceException - if the result-XML does not match the schema-def, or if the input-stream is
     *         {@code null}.
     * @throws JaxbMarshallerException - if the de-marshalling bombs out for some other system error of that cannot be
     *         handled.
     */
    public ExecutionResult unmarshal(InputStream in) {
        // A null stream is reported as a network error without a cause exception.
        if (in == null) {
            throw new CalculatorServiceException(CalculatorErrorMessages.NETWORK_ERROR, "Cannot unmarshal ExecutionResult from null input stream.");
        }
        try {
            // A new Unmarshaller is made per call for thread safety.
            Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
            // Input that violates the schema raises UnmarshalException, which is mapped to an
            // invalid-result error.
            unmarshaller.setSchema(schema);
            // If the root element is a different type from the package, the cast throws an
            // uncaught ClassCastException.
            return (ExecutionResult) unmarshaller.unmarshal(secureSource(in));
        }
        catch (UnmarshalException e) {
            throw new CalculatorServiceException(CalculatorErrorMessages.INVALID_EXECUTION_RESULT, "ExecutionResult XML is invalid.", e);
        }
        catch (JAXBException e) {
            // This also receives parser configuration failures wrapped by secureSource.
            throw new JaxbMarshallerException(CalculatorErrorMessages.UNKNOWN_ERROR, e);
        }
    }

    /**
     * Wraps the input-stream in a SAX source whose parser resolves no external entities or DTDs.
     */
    private static SAXSource secureSource(InputStream in) throws JAXBException {
        // The factory and parser are rebuilt per call; SAX parsers must not be shared across
        // threads.
        try {
            SAXParserFactory parserFactory = SAXParserFactory.newInstance();
            // Needed so element namespaces match the JAXB-generated bindings.
            parserFactory.setNamespaceAware(true);
            // External general and parameter entities are not expanded, so no outside content is
            // pulled in while parsing.
            parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            // This is an Apache-parser feature. Other parsers may reject it with SAXException,
            // which turns every unmarshal call into a system error.
            parserFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            XMLReader reader = parserFactory.newSAXParser().getXMLReader();
            return new SAXSource(reader, new InputSource(in));
        }
        catch (ParserConfigurationException e) {
            // A plain JAXBException keeps setup faults apart from UnmarshalException, which means
            // bad input.
            throw new JAXBException(e);
        }
        catch (SAXException e) {
            throw new JAXBException(e);
        }
    }
}
