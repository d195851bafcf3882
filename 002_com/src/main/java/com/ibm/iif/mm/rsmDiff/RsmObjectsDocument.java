/*
 * An XML document type.
 * Localname: rsmObjects
 * Namespace: http://iif.ibm.com/mm/rsmDiff
 * Java type: com.ibm.iif.mm.rsmDiff.RsmObjectsDocument
 *
 * Automatically generated - do not modify.
 */
package com.ibm.iif.mm.rsmDiff;


/**
 * A document containing one rsmObjects(@http://iif.ibm.com/mm/rsmDiff) element.
 *
 * This is a complex type.
 */
public interface RsmObjectsDocument extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolves this document's schema type once, when the interface is loaded, by asking XmlBeans
     * for the named type system through this interface's own class loader and looking the handle
     * up in it. Every Factory method passes this value on, so the loader builds or parses this
     * document type and not a plain XmlObject.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(RsmObjectsDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sE84B072DA74241FE43D797EE1994067F").resolveHandle("rsmobjectsd9a5doctype");
    
    /**
     * Gets the "rsmObjects" element
     */
    com.ibm.iif.mm.rsmDiff.RSMDiffObjects getRsmObjects();
    
    /**
     * Sets the "rsmObjects" element
     */
    void setRsmObjects(com.ibm.iif.mm.rsmDiff.RSMDiffObjects rsmObjects);
    
    /**
     * Appends and returns a new empty "rsmObjects" element
     */
    com.ibm.iif.mm.rsmDiff.RSMDiffObjects addNewRsmObjects();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Builds an empty document of this type through the context type loader. The cast holds
         * because the loader is handed the resolved type, and null options means XmlBeans
         * defaults.
         */
        public static com.ibm.iif.mm.rsmDiff.RsmObjectsDocument newInstance() {
          return (com.ibm.iif.mm.rsmDiff.RsmObjectsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        /**
         * Same as the no-argument form, but the caller's XmlOptions go straight to the loader;
         * null behaves like the other overload.
         */
        public static com.ibm.iif.mm.rsmDiff.RsmObjectsDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (com.ibm.iif.mm.rsmDiff.RsmObjectsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static com.ibm.iif.mm.rsmDiff.RsmObjectsDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses XML text into this document type. Malformed text comes back as XmlException,
          // and nothing is returned in that case.
          return (com.ibm.iif.mm.rsmDiff.RsmObjectsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        /**
         * Text parse with caller options, for example load settings, passed unchanged to the
         * loader.
         */
        public static com.ibm.iif.mm.rsmDiff.RsmObjectsDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.ibm.iif.mm.rsmDiff.RsmObjectsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static com.ibm.iif.mm.rsmDiff.RsmObjectsDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads and parses a whole file. A read failure surfaces as IOException, which is kept
          // apart from XmlException for bad content.
          return (com.ibm.iif.mm.rsmDiff.RsmObjectsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        /**
         * File parse with caller options; the exception split is the same as the overload above.
         */
        public static com.ibm.iif.mm.rsmDiff.RsmObjectsDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ibm.iif.mm.rsmDiff.RsmObjectsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        /**
         * The loader opens and reads the URL itself, so network or access failures arrive as
         * IOException.
         */
        public static com.ibm.iif.mm.rsmDiff.RsmObjectsDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ibm.iif.mm.rsmDiff.RsmObjectsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        /**
         * URL parse with caller options passed unchanged.
         */
        public static com.ibm.iif.mm.rsmDiff.RsmObjectsDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ibm.iif.mm.rsmDiff.RsmObjectsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        /**
         * Parses raw bytes, so the parser, not the caller, decides the character decoding.
         */
        public static com.ibm.iif.mm.rsmDiff.RsmObjectsDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ibm.iif.mm.rsmDiff.RsmObjectsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        /**
         * Byte-stream parse with caller options passed unchanged.
         */
        public static com.ibm.iif.mm.rsmDiff.RsmObjectsDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ibm.iif.mm.rsmDiff.RsmObjectsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        /**
         * A Reader supplies characters that are already decoded, so any encoding named inside the
         * XML is not used to decode them.
         */
        public static com.ibm.iif.mm.rsmDiff.RsmObjectsDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ibm.iif.mm.rsmDiff.RsmObjectsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        /**
         * Reader parse with caller options passed unchanged.
         */
        public static com.ibm.iif.mm.rsmDiff.RsmObjectsDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (com.ibm.iif.mm.rsmDiff.RsmObjectsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        /**
         * Builds the document from a StAX reader. Only XmlException is declared here, unlike the
         * stream and file forms.
         */
        public static com.ibm.iif.mm.rsmDiff.RsmObjectsDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (com.ibm.iif.mm.rsmDiff.RsmObjectsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        /**
         * StAX parse with caller options passed unchanged.
         */
        public static com.ibm.iif.mm.rsmDiff.RsmObjectsDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.ibm.iif.mm.rsmDiff.RsmObjectsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        /**
         * Builds the document from an existing DOM node instead of from serialized text.
         */
        public static com.ibm.iif.mm.rsmDiff.RsmObjectsDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (com.ibm.iif.mm.rsmDiff.RsmObjectsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        /**
         * DOM parse with caller options passed unchanged.
         */
        public static com.ibm.iif.mm.rsmDiff.RsmObjectsDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (com.ibm.iif.mm.rsmDiff.RsmObjectsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.ibm.iif.mm.rsmDiff.RsmObjectsDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Uses the older XmlBeans XMLInputStream API, which declares its own XMLStreamException
          // next to XmlException.
          return (com.ibm.iif.mm.rsmDiff.RsmObjectsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static com.ibm.iif.mm.rsmDiff.RsmObjectsDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Same older stream API, with caller options.
          return (com.ibm.iif.mm.rsmDiff.RsmObjectsDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // No document is built here: the returned stream wraps the given one so that the events
          // read through it are validated against this document type.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Validating wrapper with caller options passed unchanged.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        /**
         * The private constructor keeps Factory usable only through its static methods.
         */
        private Factory() { } // No instance of this class allowed
    }
}
