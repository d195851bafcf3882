package com.ibm.frameworks.industrial.rest.client;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * <p>
 * This class provides an interface for conversion to/from input/output streams to 
 * resource representation using the representation format identified by the content type.
 * 
 * This class implements the Object Marshaller.
 * For a different Content Type, users should extend this class by implementing methods for marshalling and unmarshalling of their Java objects
 * 
 * 
 * @param <T> representing the type of the resource object instance: Batch, etc.
 * 
 */
public abstract class RestObjectMarshaller<T> {

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of ExampleCo\n\nExampleCo Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright ExampleCo Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExampleCo Corp.\n\n";

    private final String contentType;

    /**
     * Constructor for Object Marshaller
     * 
     * @param marshallerContentType  
     */
    public RestObjectMarshaller(final String marshallerContentType) {
        super();
        // A content type that is null, empty or only whitespace is rejected, so getContentType
        // never returns a blank value. For example, "  " fails the check, while " application/json
        // " passes and is stored untrimmed.
        if ((marshallerContentType == null) || (marshallerContentType.trim().length() <= 0)) { throw new IllegalArgumentException(
                "Content type must be specified."); }

        // The content type is stored exactly as passed, with any surrounding whitespace kept.
        this.contentType = marshallerContentType;
    }

    /**
     * Returns content type.
     * @return the Object Marshaller content type
     */
    public final String getContentType() {
        return this.contentType;
    }

    /**
     * Unmarshal InputStream to object
     * 
     * @param is                 
     * @return data object
     */
    public abstract T unmarshal(final InputStream is);

    /**
     * Marshal object to OutputStream
     * 
     * @param data
     * @param outputStream
     */
    public abstract void marshal(final T data,
                                 final OutputStream outputStream);

}
