package com.ibm.util;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * Encodes an object to XML.  This allows the object to be
 * persisted in text form.
 */
public class EncodeObjectToXML{ 
	
    /**
     * Encodes a JavaBeans component into an XML stream.
     *
     * @param obj The object to be encoded.
     *
     * @return String containing XML representing a containment hierarchy of JavaBeans components
     */
    public static String encodeObjectToXML(Object obj) {
        String rslt=null;

        ByteArrayOutputStream baos       = new ByteArrayOutputStream();
        XMLEncoder            xmlencoder = new XMLEncoder(new BufferedOutputStream(baos));
        xmlencoder.writeObject(obj);
        // Closing the encoder writes the closing XML tags and flushes the buffered stream; reading
        // the bytes before this would give truncated XML.
        xmlencoder.close();
 
        // The bytes become a String with the platform default charset, so decoding needs the same
        // default charset.
        rslt=new String(baos.toByteArray());
 
       return rslt;
    }
 
    /**
     * This converts an XML string representation of an object to a JavaBeans component.
     *
     * @param  xmlStringRepresentation The string to be reconstructed into a JavaBeans component.
     *                                 This is the string persisted using encodeObjectToXML static method.
     *
     * @return Object The JavaBeans components described by the XML data.
     */
    public static Object decodeObjectFromXML(String xmlStringRepresentation) {
        Object                rslt     = null;
        // getBytes uses the platform default charset, matching how encodeObjectToXML built the
        // string.
        ByteArrayInputStream bais     = new ByteArrayInputStream(xmlStringRepresentation.getBytes());
        XMLDecoder            xmldecoder = new XMLDecoder(new BufferedInputStream(bais));
        
        // Only the first object in the stream is read.
        rslt=xmldecoder.readObject();
        xmldecoder.close();

       return rslt;
    }
}
