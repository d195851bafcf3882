package com.ibm.iif.mm.rsmDiff;

import java.io.IOException;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * XMLBeans type holding a sequence of RSMDiffObject entries.
 */
public interface RSMDiffObjects extends XmlObject {
    /**
     * Gets a List of "RsmObject" elements
     *
     * @return the list of objects
     */
    java.util.List<RSMDiffObject> getRsmObjectList();

    /**
     * Gets array of all "RsmObject" elements
     *
     * @return the array of objects
     */
    RSMDiffObject[] getRsmObjectArray();

    /**
     * Gets ith "RsmObject" element
     *
     * @return the ith object
     */
    RSMDiffObject getRsmObjectArray(int i);

    /**
     * Returns number of "RsmObject" element
     *
     * @return the number of objects
     */
    int sizeOfRsmObjectArray();

    /**
     * Sets array of all "RsmObject" element
     */
    void setRsmObjectArray(RSMDiffObject[] array);

    /**
     * Sets ith "RsmObject" element
     *
     * @param value
     * @param i
     */
    void setRsmObjectArray(int i, RSMDiffObject value);

    /**
     * Inserts and returns a new empty value (as xml) as the ith "RsmObject" element
     *
     * @param i
     * @return the new object
     */
    RSMDiffObject insertNewRsmObject(int i);

    /**
     * Appends and returns a new empty value (as xml) as the last "RsmObject" element
     *
     * @return the new object
     */
    RSMDiffObject addNewRsmObject();

    /**
     * Removes the ith "RsmObject" element
     *
     * @param i
     */
    void removeRsmObject(int i);

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    final class Factory {
        /**
         * This class only holds static methods, so it is never instantiated.
         */
        private Factory() {
        } // No instance of this class allowed

        /**
         * @return a new empty RSMDiffObjects
         */
        public static RSMDiffObjects newInstance() {
            // A new instance holds zero RsmObject entries until addNewRsmObject or
            // setRsmObjectArray is called.
            return (RSMDiffObjects) XmlBeans.getContextTypeLoader().newInstance(type, null);
        }

        /**
         * @param options options for the new instance
         * @return a new empty RSMDiffObjects
         */
        public static RSMDiffObjects newInstance(XmlOptions options) {
            // Options apply only to creating this instance.
            return (RSMDiffObjects) XmlBeans.getContextTypeLoader().newInstance(type, options);
        }

        /**
         * @param xmlText the XML text to parse
         * @return a parsed value of the type
         */
        public static RSMDiffObjects parse(java.lang.String xmlText) throws XmlException {
            // Parses text as RSMDiffObjects.type. Malformed XML is reported as an XmlException.
            return (RSMDiffObjects) XmlBeans.getContextTypeLoader().parse(xmlText, type, null);
        }

        /**
         * @param xmlText the XML text to parse
         * @param options options representing parse context
         * @return a parsed value of the type
         */
        public static RSMDiffObjects parse(java.lang.String xmlText, XmlOptions options) throws XmlException {
            // The options are used for this parse only.
            return (RSMDiffObjects) XmlBeans.getContextTypeLoader().parse(xmlText, type, options);
        }

        /**
         * @param file the file to parse
         * @return a parsed value of the type
         */
        public static RSMDiffObjects parse(java.io.File file) throws XmlException, IOException {
            // File input can fail with an IOException as well as an XmlException.
            return (RSMDiffObjects) XmlBeans.getContextTypeLoader().parse(file, type, null);
        }

        /**
         * @param file the file to parse
         * @param options options representing parse context
         * @return a parsed value of the type
         */
        public static RSMDiffObjects parse(java.io.File file, XmlOptions options) throws XmlException, IOException {
            return (RSMDiffObjects) XmlBeans.getContextTypeLoader().parse(file, type, options);
        }

        /**
         * @param url the location of the XML to parse
         * @return a parsed value of the type
         */
        public static RSMDiffObjects parse(java.net.URL url) throws XmlException, IOException {
            // The URL is read during the call, so network errors come back as an IOException.
            return (RSMDiffObjects) XmlBeans.getContextTypeLoader().parse(url, type, null);
        }

        /**
         * @param url the location of the XML to parse
         * @param options options representing parse context
         * @return a parsed value of the type
         */
        public static RSMDiffObjects parse(java.net.URL url, XmlOptions options) throws XmlException, IOException {
            return (RSMDiffObjects) XmlBeans.getContextTypeLoader().parse(url, type, options);
        }

        /**
         * @param stream the byte stream to parse
         * @return a parsed value of the type
         */
        public static RSMDiffObjects parse(java.io.InputStream stream) throws XmlException, IOException {
            // The caller keeps ownership of the stream.
            return (RSMDiffObjects) XmlBeans.getContextTypeLoader().parse(stream, type, null);
        }

        /**
         * @param stream the byte stream to parse
         * @param options options representing parse context
         * @return a parsed value of the type
         */
        public static RSMDiffObjects parse(java.io.InputStream stream, XmlOptions options) throws XmlException, IOException {
            return (RSMDiffObjects) XmlBeans.getContextTypeLoader().parse(stream, type, options);
        }

        /**
         * @param reader the character stream to parse
         * @return a parsed value of the type
         */
        public static RSMDiffObjects parse(java.io.Reader reader) throws XmlException, IOException {
            // A Reader supplies characters that are already decoded.
            return (RSMDiffObjects) XmlBeans.getContextTypeLoader().parse(reader, type, null);
        }

        /**
         * @param reader the character stream to parse
         * @param options options representing parse context
         * @return a parsed value of the type
         */
        public static RSMDiffObjects parse(java.io.Reader reader, XmlOptions options) throws XmlException, IOException {
            return (RSMDiffObjects) XmlBeans.getContextTypeLoader().parse(reader, type, options);
        }

        /**
         * @param reader the StAX reader to parse from
         * @return a parsed value of the type
         */
        public static RSMDiffObjects parse(javax.xml.stream.XMLStreamReader reader) throws XmlException {
            // Reads from the StAX reader's current position.
            return (RSMDiffObjects) XmlBeans.getContextTypeLoader().parse(reader, type, null);
        }

        /**
         * @param reader the StAX reader to parse from
         * @param options options representing parse context
         * @return a parsed value of the type
         */
        public static RSMDiffObjects parse(javax.xml.stream.XMLStreamReader reader, XmlOptions options) throws XmlException {
            return (RSMDiffObjects) XmlBeans.getContextTypeLoader().parse(reader, type, options);
        }

        /**
         * @param node the DOM node to parse
         * @return a parsed value of the type
         */
        public static RSMDiffObjects parse(org.w3c.dom.Node node) throws XmlException {
            // The DOM node is read into a separate XMLBeans store.
            return (RSMDiffObjects) XmlBeans.getContextTypeLoader().parse(node, type, null);
        }

        /**
         * @param node the DOM node to parse
         * @param options options representing parse context
         * @return a parsed value of the type
         */
        public static RSMDiffObjects parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException {
            return (RSMDiffObjects) XmlBeans.getContextTypeLoader().parse(node, type, options);
        }

        /**
         * @param stream the XMLBeans input stream to parse
         * @return a parsed value of the type
         */
        public static RSMDiffObjects parse(org.apache.xmlbeans.xml.stream.XMLInputStream stream) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Uses the XMLBeans stream API, which is why XMLStreamException is declared here.
            return (RSMDiffObjects) XmlBeans.getContextTypeLoader().parse(stream, type, null);
        }

        /**
         * @param stream the XMLBeans input stream to parse
         * @param options options representing parse context
         * @return a parsed value of the type
         */
        public static RSMDiffObjects parse(org.apache.xmlbeans.xml.stream.XMLInputStream stream, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (RSMDiffObjects) XmlBeans.getContextTypeLoader().parse(stream, type, options);
        }

        /**
         * Returns a stream that validates against RSMDiffObjects.type while it is consumed.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream stream) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(stream, type, null);
        }

        /**
         * Same as the one-argument form, with options such as an error listener.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream stream, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(stream, type, options);
        }
    }
    /**
     * Resolves the list type from the same type system as RSMDiffObject. This list is the outer
     * holder whose RsmObject entries each carry their own children.
     */
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(RSMDiffObjects.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sE84B072DA74241FE43D797EE1994067F").resolveHandle("rsmdiffobjects1030type");
}
