package com.ibm.iif.mm.rsmDiff;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.StringEnumAbstractBase;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * XMLBeans type for one object of an RSM diff, with its modification kind
 * and nested children.
 */
public interface RSMDiffObject extends XmlObject {
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    final class Factory {
        /**
         * @return a new empty RSMDiffObject
         */
        public static RSMDiffObject newInstance() {
            // Creates an unattached, empty document of RSMDiffObject.type. Null options means the
            // XMLBeans defaults.
            return (RSMDiffObject) XmlBeans.getContextTypeLoader().newInstance(RSMDiffObject.type, null);
        }

        /**
         * @param options options for the new instance
         * @return a new empty RSMDiffObject
         */
        public static RSMDiffObject newInstance(XmlOptions options) {
            // The cast holds because the instance is created for RSMDiffObject.type.
            return (RSMDiffObject) XmlBeans.getContextTypeLoader().newInstance(RSMDiffObject.type, options);
        }

        /**
         * @param xmlText the XML text to parse
         * @return a parsed value of the type
         */
        public static RSMDiffObject parse(String xmlText) throws XmlException {
            // Parses the text as RSMDiffObject.type. Malformed XML is reported as an XmlException.
            return (RSMDiffObject) XmlBeans.getContextTypeLoader().parse(xmlText, RSMDiffObject.type, null);
        }

        /**
         * @param xmlText the XML text to parse
         * @param options options representing parse context
         * @return a parsed value of the type
         */
        public static RSMDiffObject parse(String xmlText, XmlOptions options) throws XmlException {
            // The options control parsing, for example entity handling or error collection, for
            // this one call only.
            return (RSMDiffObject) XmlBeans.getContextTypeLoader().parse(xmlText, RSMDiffObject.type, options);
        }

        /**
         * @param file the file to parse
         * @return a parsed value of the type
         */
        public static RSMDiffObject parse(File file) throws XmlException, IOException {
            // File input can fail with an IOException as well as an XmlException.
            return (RSMDiffObject) XmlBeans.getContextTypeLoader().parse(file, RSMDiffObject.type, null);
        }

        /**
         * @param file the file to parse
         * @param options options representing parse context
         * @return a parsed value of the type
         */
        public static RSMDiffObject parse(File file, XmlOptions options) throws XmlException, IOException {
            return (RSMDiffObject) XmlBeans.getContextTypeLoader().parse(file, RSMDiffObject.type, options);
        }

        /**
         * @param url the location of the XML to parse
         * @return a parsed value of the type
         */
        public static RSMDiffObject parse(URL url) throws XmlException, IOException {
            // The URL is opened and read during the parse, so network or access errors surface as
            // an IOException.
            return (RSMDiffObject) XmlBeans.getContextTypeLoader().parse(url, RSMDiffObject.type, null);
        }

        /**
         * @param url the location of the XML to parse
         * @param options options representing parse context
         * @return a parsed value of the type
         */
        public static RSMDiffObject parse(URL url, XmlOptions options) throws XmlException, IOException {
            return (RSMDiffObject) XmlBeans.getContextTypeLoader().parse(url, RSMDiffObject.type, options);
        }

        /**
         * @param stream the byte stream to parse
         * @return a parsed value of the type
         */
        public static RSMDiffObject parse(InputStream stream) throws XmlException, IOException {
            // The caller keeps ownership of the stream.
            return (RSMDiffObject) XmlBeans.getContextTypeLoader().parse(stream, RSMDiffObject.type, null);
        }

        /**
         * @param stream the byte stream to parse
         * @param options options representing parse context
         * @return a parsed value of the type
         */
        public static RSMDiffObject parse(InputStream stream, XmlOptions options) throws XmlException, IOException {
            return (RSMDiffObject) XmlBeans.getContextTypeLoader().parse(stream, RSMDiffObject.type, options);
        }

        /**
         * @param reader the character stream to parse
         * @return a parsed value of the type
         */
        public static RSMDiffObject parse(Reader reader) throws XmlException, IOException {
            // A Reader supplies characters that are already decoded, so no byte encoding is
            // detected here.
            return (RSMDiffObject) XmlBeans.getContextTypeLoader().parse(reader, RSMDiffObject.type, null);
        }

        /**
         * @param reader the character stream to parse
         * @param options options representing parse context
         * @return a parsed value of the type
         */
        public static RSMDiffObject parse(Reader reader, XmlOptions options) throws XmlException, IOException {
            return (RSMDiffObject) XmlBeans.getContextTypeLoader().parse(reader, RSMDiffObject.type, options);
        }

        /**
         * @param reader the StAX reader to parse from
         * @return a parsed value of the type
         */
        public static RSMDiffObject parse(XMLStreamReader reader) throws XmlException {
            // Reads from the StAX reader's current position.
            return (RSMDiffObject) XmlBeans.getContextTypeLoader().parse(reader, RSMDiffObject.type, null);
        }

        /**
         * @param reader the StAX reader to parse from
         * @param options options representing parse context
         * @return a parsed value of the type
         */
        public static RSMDiffObject parse(XMLStreamReader reader, XmlOptions options) throws XmlException {
            return (RSMDiffObject) XmlBeans.getContextTypeLoader().parse(reader, RSMDiffObject.type, options);
        }

        /**
         * @param node the DOM node to parse
         * @return a parsed value of the type
         */
        public static RSMDiffObject parse(Node node) throws XmlException {
            // Parses a DOM node into the XMLBeans store. Later edits to the returned object do not
            // change the node.
            return (RSMDiffObject) XmlBeans.getContextTypeLoader().parse(node, RSMDiffObject.type, null);
        }

        /**
         * @param node the DOM node to parse
         * @param options options representing parse context
         * @return a parsed value of the type
         */
        public static RSMDiffObject parse(Node node, XmlOptions options) throws XmlException {
            return (RSMDiffObject) XmlBeans.getContextTypeLoader().parse(node, RSMDiffObject.type, options);
        }

        /**
         * @param stream the XMLBeans input stream to parse
         * @return a parsed value of the type
         */
        public static RSMDiffObject parse(XMLInputStream stream) throws XmlException, XMLStreamException {
            // Uses the XMLBeans-specific stream API, which is why XMLStreamException is declared
            // here.
            return (RSMDiffObject) XmlBeans.getContextTypeLoader().parse(stream, RSMDiffObject.type, null);
        }

        /**
         * @param stream the XMLBeans input stream to parse
         * @param options options representing parse context
         * @return a parsed value of the type
         */
        public static RSMDiffObject parse(XMLInputStream stream, XmlOptions options) throws XmlException, XMLStreamException {
            return (RSMDiffObject) XmlBeans.getContextTypeLoader().parse(stream, RSMDiffObject.type, options);
        }

        /**
         * Wraps the stream so that events are checked against RSMDiffObject.type as they are read.
         * Nothing is parsed into an object.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream stream) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(stream, RSMDiffObject.type, null);
        }

        /**
         * Same as the one-argument form, with options such as an error listener.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream stream, XmlOptions options) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(stream, RSMDiffObject.type, options);
        }

        /**
         * This class only holds static methods, so it is never instantiated.
         */
        private Factory() {} // No instance of this class allowed
    }

    /**
     * Gets the "rsmClass" value
     *
     * @return the rsmClass value
     */
    String getRsmClass();

    /**
     * Gets (as xml) the "rsmClass" value
     *
     * @return the rsmClass as an XmlString
     */
    org.apache.xmlbeans.XmlString xgetRsmClass();

    /**
     * Sets the "rsmClass" value
     *
     * @param rsmClass
     */
    void setRsmClass(java.lang.String rsmClass);

    /**
     * Sets (as xml) the "rsmClass" value
     *
     * @param rsmClass
     */
    void xsetRsmClass(org.apache.xmlbeans.XmlString rsmClass);

    /**
     * Gets the "rsmType" value
     *
     * @return the rsmType value
     */
    String getRsmType();

    /**
     * Gets (as xml) the "rsmType" value
     *
     * @return the rsmType as an XmlString
     */
    org.apache.xmlbeans.XmlString xgetRsmType();

    /**
     * True if has "rsmType" value
     *
     * @return true if has "rsmType" value
     */
    boolean isSetRsmType();

    /**
     * Sets the "rsmType" value
     *
     * @param rsmType
     */
    void setRsmType(java.lang.String rsmType);

    /**
     * Sets (as xml) the "rsmType" value
     *
     * @param rsmType
     */
    void xsetRsmType(org.apache.xmlbeans.XmlString rsmType);

    /**
     * Unsets the "rsmType" value
     */
    void unsetRsmType();

    /**
     * @return the modification kind
     */
    ModType.Enum getModType();

    /**
     * @return the modification kind as xml
     */
    ModType xgetModType();

    /**
     * @param modType
     */
    void setModType(ModType.Enum modType);

    /**
     * @param modType
     */
    void xsetModType(ModType modType);

    /**
     * @return the children
     */
    RSMDiffObjectChildren getChildren();

    /**
     * True if has "children" element
     *
     * @return true if has "children" element
     */
    boolean isSetChildren();

    /**
     * Sets the "children" element
     *
     * @param children
     */
    void setChildren(RSMDiffObjectChildren children);

    /**
     * Appends and returns a new empty "children" element
     *
     * @return the new children object
     */
    RSMDiffObjectChildren addNewChildren();

    /**
     * Unsets the "children" element
     */
    void unsetChildren();

    /**
     * Gets the "name" value
     *
     * @return the name value
     */
    String getName();

    /**
     * Gets (as xml) the "name" value
     *
     * @return the name as an XmlString
     */
    org.apache.xmlbeans.XmlString xgetName();

    /**
     * Sets the "name" value
     *
     * @param name
     */
    void setName(java.lang.String name);

    /**
     * Sets (as xml) the "name" value
     *
     * @param name
     */
    void xsetName(org.apache.xmlbeans.XmlString name);


    /**
     * Gets the "id" value
     *
     * @return the id value
     */
    String getId();

    /**
     * Gets (as xml) the "id" value
     *
     * @return the id as an XmlString
     */
    org.apache.xmlbeans.XmlString xgetId();

    /**
     * Sets the "id" value
     *
     * @param id
     */
    void setId(java.lang.String id);

    /**
     * Sets (as xml) the "id" value
     *
     * @param id
     */
    void xsetId(org.apache.xmlbeans.XmlString id);

    /**
     * Restricted string type listing the kinds of modification.
     */
    interface ModType extends XmlString {
        /**
         * Resolves the compiled schema type by handle from the type system loaded through this
         * interface's class loader. The system name and handle must match the schema resources
         * packaged next to these classes. The other types in this package use the same system
         * name, so they have to be regenerated together.
         */
        SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(ModType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sE84B072DA74241FE43D797EE1994067F").resolveHandle("modtypeebc3elemtype");
        /**
         * These constants come from Enum.forString. Each therefore is the same shared instance
         * held in Enum.table, which is what lets callers compare with ==.
         */
        Enum NONE = Enum.forString("NONE");

        /**
         * Referencing Enum here runs Enum's static initializer first, so the table already exists
         * when forString is called.
         */
        Enum CREATE = Enum.forString("CREATE");
        Enum DELETE = Enum.forString("DELETE");
        Enum UPDATE = Enum.forString("UPDATE");
        Enum CHILD = Enum.forString("CHILD");
        /**
         * These int aliases repeat Enum's codes so switch statements can use ModType.INT_* without
         * naming the nested Enum class.
         */
        int INT_NONE = Enum.INT_NONE;
        int INT_CREATE = Enum.INT_CREATE;
        int INT_DELETE = Enum.INT_DELETE;

        /**
         * Keep these aliases in step with Enum's INT_* values. A switch on intValue() would
         * silently match the wrong case if they drifted.
         */
        int INT_UPDATE = Enum.INT_UPDATE;
        int INT_CHILD = Enum.INT_CHILD;

        /**
         * Gets the enum value
         */
        org.apache.xmlbeans.StringEnumAbstractBase enumValue();

        /**
         * Sets the enum value
         */
        void set(org.apache.xmlbeans.StringEnumAbstractBase e);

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
             * @param obj the value to convert
             * @return a ModType holding the value
             */
            public static ModType newValue(Object obj) {
                // Converts a plain value into a ModType of this schema type through the XMLBeans
                // type. The cast holds because the value is created for ModType.type.
                return (ModType) type.newValue(obj);
            }

            /**
             * @return a new empty ModType
             */
            public static ModType newInstance() {
                // Passing null options uses the XMLBeans defaults.
                return (ModType) XmlBeans.getContextTypeLoader().newInstance(type, null);
            }

            /**
             * @param options options for the new instance
             * @return a new empty ModType
             */
            public static ModType newInstance(XmlOptions options) {
                // Creates an empty value under the given options. The enum is not set until set()
                // or setModType is called.
                return (ModType) XmlBeans.getContextTypeLoader().newInstance(type, options);
            }
        }

        /**
         * Enumeration values of ModType.
         */
        final class Enum extends StringEnumAbstractBase {
            /**
             * The codes run from 1 to 5 in table order. They are part of the serialized form
             * through readResolve, so renumbering breaks values that were stored earlier.
             */
            static final int INT_NONE = 1;
            static final int INT_CREATE = 2;
            static final int INT_DELETE = 3;
            static final int INT_UPDATE = 4;
            static final int INT_CHILD = 5;
            /**
             * Enumeration value table
             */
            public static final StringEnumAbstractBase.Table table = new StringEnumAbstractBase.Table(new Enum[]{
                    new Enum("NONE", INT_NONE),
                    new Enum("CREATE", INT_CREATE),
                    new Enum("DELETE", INT_DELETE),
                    new Enum("UPDATE", INT_UPDATE),
                    new Enum("CHILD", INT_CHILD)});
            /**
             * Serialization restores only the text and int code; readResolve then maps the code
             * back to the shared instance.
             */
            private static final long serialVersionUID = 1L;

            /**
             * @param text a String to look up
             */
            public static Enum forString(String text) {
                // Returns the shared table entry for the given text, so results can be compared by
                // identity.
                return (Enum) table.forString(text);
            }

            /**
             * @param index an int index to look up
             */
            public static Enum forInt(int index) {
                // Looks up an entry by its INT_* code. readResolve depends on this, so every code
                // in the table must stay unique.
                return (Enum) table.forInt(index);
            }

            /**
             * The constructor is private, so the five entries in the table are the only instances
             * that can exist.
             */
            private Enum(String text, int index) {
                super(text, index);
            }

            // Keeps deserialized values identical to the table entries
            private Object readResolve() {
                // Without this, a deserialized value would be a new object, and == checks against
                // NONE, CREATE and the others would fail.
                return forInt(intValue());
            }
        }
    }
    /**
     * The top-level type handle. It shares the type system of ModType, RSMDiffObjectChildren and
     * RSMDiffObjects, so all of them must come from one schema compilation.
     */
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(RSMDiffObject.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sE84B072DA74241FE43D797EE1994067F").resolveHandle("rsmdiffobject7febtype");
}
