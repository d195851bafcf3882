package com.ibm.util;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Encodes an object to XML.  This allows the object to be
 * persisted in text form.
 */
public class EncodeObjectToXML{ 
	
    private static final Set<String> ELEMENTS = new HashSet<String>(Arrays.asList("java", "object", "void", "array", "null",
            "string", "char", "byte", "short", "int", "long", "float", "double", "boolean"));
    private static final Set<String> ATTRIBUTES = new HashSet<String>(Arrays.asList("field", "index", "id", "idref", "length",
            "version", "code"));
    private static final Set<String> METHODS = new HashSet<String>(Arrays.asList("add", "put", "set", "get"));
    private static final Set<String> LANG_CLASSES = new HashSet<String>(Arrays.asList("java.lang.String", "java.lang.Boolean",
            "java.lang.Character", "java.lang.Byte", "java.lang.Short", "java.lang.Integer", "java.lang.Long", "java.lang.Float",
            "java.lang.Double", "java.lang.Exception", "java.lang.StackTraceElement"));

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
        xmlencoder.close();
 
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
        ByteArrayInputStream bais     = new ByteArrayInputStream(xmlStringRepresentation.getBytes());
        XMLDecoder            xmldecoder = new XMLDecoder(new BufferedInputStream(bais));
        
        rslt=xmldecoder.readObject();
        xmldecoder.close();

       return rslt;
    }

    /**
     * Reads XML before it is decoded and refuses it when it holds more than the XMLEncoder writes
     * for the program's data: the elements and attributes it uses, the methods add, put, set and
     * get, and objects of the program's own packages, of java.util's collections and dates, of
     * String, the primitive wrappers and Exception with its stack trace.
     *
     * @param  bais The XML to be decoded.
     *
     * @return The same stream, back at its start.
     *
     * @throws IllegalArgumentException When the XML holds anything else, or is not well formed.
     */
    public static ByteArrayInputStream checkDecodable(ByteArrayInputStream bais) {
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            factory.newSAXParser().parse(bais, new DefaultHandler() {
                public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
                    if (!ELEMENTS.contains(qName)) {
                        throw new SAXException("Element not decoded: " + qName);
                    }
                    for (int i = 0; i < attributes.getLength(); i++) {
                        String name = attributes.getQName(i);
                        String value = attributes.getValue(i);
                        if (name.equals("class") ? !isDecodableClass(qName, value)
                                : name.equals("method") ? !METHODS.contains(value)
                                : name.equals("property") ? value.equalsIgnoreCase("class")
                                : !ATTRIBUTES.contains(name)) {
                            throw new SAXException("Attribute not decoded: " + name + "=\"" + value + "\"");
                        }
                    }
                }
            });
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
        bais.reset();
        return bais;
    }

    private static boolean isDecodableClass(String element, String name) {
        if (element.equals("java")) {
            return name.equals("java.beans.XMLDecoder");
        }
        if (name.startsWith("com.ibm.frameworks.industrial.") || name.startsWith("com.ibm.iss.") || LANG_CLASSES.contains(name)) {
            return true;
        }
        if (name.startsWith("java.util.") && name.indexOf('.', "java.util.".length()) < 0) {
            try {
                Class<?> c = Class.forName(name, false, null);
                return Collection.class.isAssignableFrom(c) || Map.class.isAssignableFrom(c) || Date.class.isAssignableFrom(c);
            } catch (ClassNotFoundException e) {
                return false;
            }
        }
        return false;
    }
}
