package com.ibm.iif.mm.rsmDiff;

import java.io.IOException;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * XMLBeans type holding the child objects of an RSMDiffObject.
 */
public interface RSMDiffObjectChildren extends XmlObject {
    /**
     * Gets a List of "child" elements
     *
     * @return the list of children
     */
    java.util.List<RSMDiffObject> getChildList();

    /**
     * Gets array of all "child" elements
     *
     * @return the array of children
     */
    RSMDiffObject[] getChildArray();

    /**
     * Gets ith "child" element
     *
     * @return the ith child
     */
    RSMDiffObject getChildArray(int i);

    /**
     * Returns number of "child" element
     *
     * @return the number of children
     */
    int sizeOfChildArray();

    /**
     * Sets array of all "child" element
     */
    void setChildArray(RSMDiffObject[] array);

    /**
     * Sets ith "child" element
     *
     * @param value
     * @param i
     */
    void setChildArray(int i, RSMDiffObject value);

    /**
     * Inserts and returns a new empty value (as xml) as the ith "child" element
     *
     * @param i
     * @return the new child
     */
    RSMDiffObject insertNewChild(int i);

    /**
     * Appends and returns a new empty value (as xml) as the last "child" element
     *
     * @return the new child
     */
    RSMDiffObject addNewChild();

    /**
     * Removes the ith "child" element
     *
     * @param i
     */
    void removeChild(int i);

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
         * @return a new empty RSMDiffObjectChildren
         */
        public static RSMDiffObjectChildren newInstance() {
            // Factory methods read the interface's type field, which is initialized when the
            // interface is first used. A missing schema resource therefore shows up on the first
            // call here.
            return (RSMDiffObjectChildren) XmlBeans.getContextTypeLoader().newInstance(type, null);
        }

        /**
         * @param options options for the new instance
         * @return a new empty RSMDiffObjectChildren
         */
        public static RSMDiffObjectChildren newInstance(XmlOptions options) {
            // Options apply only to creating this instance.
            return (RSMDiffObjectChildren) XmlBeans.getContextTypeLoader().newInstance(type, options);
        }

        /**
         * @param xmlText the XML text to parse
         * @return a parsed value of the type
         */
        public static RSMDiffObjectChildren parse(java.lang.String xmlText) throws XmlException {
            // Parses text whose content is this container type. Each contained "child" is an
            // RSMDiffObject, so nesting can go to any depth.
            return (RSMDiffObjectChildren) XmlBeans.getContextTypeLoader().parse(xmlText, type, null);
        }

        /**
         * @param xmlText the XML text to parse
         * @param options options representing parse context
         * @return a parsed value of the type
         */
        public static RSMDiffObjectChildren parse(java.lang.String xmlText, XmlOptions options) throws XmlException {
            // The options are used for this parse only.
            return (RSMDiffObjectChildren) XmlBeans.getContextTypeLoader().parse(xmlText, type, options);
        }

        /**
         * @param file the file to parse
         * @return a parsed value of the type
         */
        public static RSMDiffObjectChildren parse(java.io.File file) throws XmlException, IOException {
            // A missing or unreadable file surfaces as an IOException. Content that does not parse
            // surfaces as an XmlException.
            return (RSMDiffObjectChildren) XmlBeans.getContextTypeLoader().parse(file, type, null);
        }

        /**
         * @param file the file to parse
         * @param options options representing parse context
         * @return a parsed value of the type
         */
        public static RSMDiffObjectChildren parse(java.io.File file, XmlOptions options) throws XmlException, IOException {
            return (RSMDiffObjectChildren) XmlBeans.getContextTypeLoader().parse(file, type, options);
        }

        /**
         * @param url the location of the XML to parse
         * @return a parsed value of the type
         */
        public static RSMDiffObjectChildren parse(java.net.URL url) throws XmlException, IOException {
            // The URL is read during the call, so network errors come back as an IOException.
            return (RSMDiffObjectChildren) XmlBeans.getContextTypeLoader().parse(url, type, null);
        }

        /**
         * @param url the location of the XML to parse
         * @param options options representing parse context
         * @return a parsed value of the type
         */
        public static RSMDiffObjectChildren parse(java.net.URL url, XmlOptions options) throws XmlException, IOException {
            return (RSMDiffObjectChildren) XmlBeans.getContextTypeLoader().parse(url, type, options);
        }

        /**
         * @param stream the byte stream to parse
         * @return a parsed value of the type
         */
        public static RSMDiffObjectChildren parse(java.io.InputStream stream) throws XmlException, IOException {
            // The caller keeps ownership of the stream.
            return (RSMDiffObjectChildren) XmlBeans.getContextTypeLoader().parse(stream, type, null);
        }

        /**
         * @param stream the byte stream to parse
         * @param options options representing parse context
         * @return a parsed value of the type
         */
        public static RSMDiffObjectChildren parse(java.io.InputStream stream, XmlOptions options) throws XmlException, IOException {
            return (RSMDiffObjectChildren) XmlBeans.getContextTypeLoader().parse(stream, type, options);
        }

        /**
         * @param reader the character stream to parse
         * @return a parsed value of the type
         */
        public static RSMDiffObjectChildren parse(java.io.Reader reader) throws XmlException, IOException {
            // A Reader supplies characters that are already decoded.
            return (RSMDiffObjectChildren) XmlBeans.getContextTypeLoader().parse(reader, type, null);
        }

        /**
         * @param reader the character stream to parse
         * @param options options representing parse context
         * @return a parsed value of the type
         */
        public static RSMDiffObjectChildren parse(java.io.Reader reader, XmlOptions options) throws XmlException, IOException {
            return (RSMDiffObjectChildren) XmlBeans.getContextTypeLoader().parse(reader, type, options);
        }

        /**
         * @param reader the StAX reader to parse from
         * @return a parsed value of the type
         */
        public static RSMDiffObjectChildren parse(javax.xml.stream.XMLStreamReader reader) throws XmlException {
            // Reads from the StAX reader's current position.
            return (RSMDiffObjectChildren) XmlBeans.getContextTypeLoader().parse(reader, type, null);
        }

        /**
         * @param reader the StAX reader to parse from
         * @param options options representing parse context
         * @return a parsed value of the type
         */
        public static RSMDiffObjectChildren parse(javax.xml.stream.XMLStreamReader reader, XmlOptions options) throws XmlException {
            return (RSMDiffObjectChildren) XmlBeans.getContextTypeLoader().parse(reader, type, options);
        }

        /**
         * @param node the DOM node to parse
         * @return a parsed value of the type
         */
        public static RSMDiffObjectChildren parse(org.w3c.dom.Node node) throws XmlException {
            // The DOM node is read into a separate XMLBeans store.
            return (RSMDiffObjectChildren) XmlBeans.getContextTypeLoader().parse(node, type, null);
        }

        /**
         * @param node the DOM node to parse
         * @param options options representing parse context
         * @return a parsed value of the type
         */
        public static RSMDiffObjectChildren parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException {
            return (RSMDiffObjectChildren) XmlBeans.getContextTypeLoader().parse(node, type, options);
        }

        /**
         * @param stream the XMLBeans input stream to parse
         * @return a parsed value of the type
         */
        public static RSMDiffObjectChildren parse(org.apache.xmlbeans.xml.stream.XMLInputStream stream) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            // Uses the XMLBeans stream API, which is why XMLStreamException is declared here.
            return (RSMDiffObjectChildren) XmlBeans.getContextTypeLoader().parse(stream, type, null);
        }

        /**
         * @param stream the XMLBeans input stream to parse
         * @param options options representing parse context
         * @return a parsed value of the type
         */
        public static RSMDiffObjectChildren parse(org.apache.xmlbeans.xml.stream.XMLInputStream stream, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (RSMDiffObjectChildren) XmlBeans.getContextTypeLoader().parse(stream, type, options);
        }

        /**
         * Returns a stream that validates against RSMDiffObjectChildren.type while the caller
         * reads from it.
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
     * Resolves the children container type from the same type system as RSMDiffObject. A handle
     * that does not match the compiled schema fails when this interface is initialized, and every
     * Factory call fails with it.
     */
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(RSMDiffObjectChildren.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sE84B072DA74241FE43D797EE1994067F").resolveHandle("rsmdiffobjectchildren2acatype");
}
