/*
 * Converts String bodies to and from streams as UTF-8. marshal writes the string's bytes, and
 * unmarshal reads lines and joins them with "\n". Both methods log I/O failures at SEVERE instead
 * of throwing, so callers get no error signal.
 */
package com.ibm.frameworks.industrial.rest.client.reference;

import com.ibm.frameworks.industrial.rest.client.RestObjectMarshaller;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ReferenceRestStringMarshaller extends RestObjectMarshaller<String> {

    private final static String CLASS_NAME = ReferenceRestStringMarshaller.class.getName();
    /**
     * logp is given CLASS_NAME and the method name, so each log record names its source.
     */
    private final static Logger logger = Logger.getLogger(CLASS_NAME);
    public static final String COPYRIGHT =
        "\n\nLicensed Materials - Property of IBM\n\nIBM Integrated Information Core PID 5724-Y59IB\n\n"
            + "(C) Copyright IBM Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, "
            + "duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n"; //$NON-NLS-1$

    /**
     * The content type is stored by the superclass, not here.
     */
    public ReferenceRestStringMarshaller(String contentType) {
        super(contentType);
    }

    @Override
    public void marshal(String string, OutputStream out) {
        final String METHOD = "marshal"; //$NON-NLS-1$

        try {
            // Encode as UTF-8 to match unmarshal, which always decodes UTF-8.
            out.write(string.getBytes("UTF-8")); //$NON-NLS-1$
        } catch (IOException e) {
            // The failure is only logged, and the stream is neither flushed nor closed here.
            logger.logp(Level.SEVERE, CLASS_NAME, METHOD, e.getMessage(), e);
        }
    }

    @Override
    public String unmarshal(InputStream in) {
        final String METHOD = "unmarshal"; //$NON-NLS-1$
        // The buffer is returned even after a failure, so a read error yields the text read so
        // far.
        StringBuffer buffer = new StringBuffer();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8")); //$NON-NLS-1$
            String line = null;

            // readLine strips "\n", "\r" or "\r\n", and each line gets "\n" back. For example,
            // "a\r\nb" becomes "a\nb\n", and an empty stream gives "".
            while ((line = reader.readLine()) != null) {
                buffer.append(line).append("\n"); //$NON-NLS-1$
            }
        } catch (UnsupportedEncodingException ignored) {
            logger.logp(Level.SEVERE, CLASS_NAME, METHOD, ignored.getMessage(), ignored);
        } catch (IOException ignored) {
            logger.logp(Level.SEVERE, CLASS_NAME, METHOD, ignored.getMessage(), ignored);
        }

        return buffer.toString();
    }

}
