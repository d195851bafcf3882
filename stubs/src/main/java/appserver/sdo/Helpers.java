// The data object helpers of the stand-ins (commonj.sdo.impl.HelperProvider, named by
// META-INF/services/commonj.sdo.impl.HelperProvider): the XML helper (XMLHelper.INSTANCE) reads and
// writes the documents of XmlSerializer; the other helpers are not supported.
package appserver.sdo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;

import javax.xml.transform.Result;
import javax.xml.transform.Source;

import commonj.sdo.DataObject;
import commonj.sdo.helper.CopyHelper;
import commonj.sdo.helper.DataFactory;
import commonj.sdo.helper.DataHelper;
import commonj.sdo.helper.EqualityHelper;
import commonj.sdo.helper.TypeHelper;
import commonj.sdo.helper.XMLDocument;
import commonj.sdo.helper.XMLHelper;
import commonj.sdo.helper.XSDHelper;
import commonj.sdo.impl.ExternalizableDelegator.Resolvable;
import commonj.sdo.impl.HelperProvider;

/**
 * Gives the SDO helpers of HelperProvider: only the XML helper works, reading and writing through
 * XmlSerializer, while every other helper method throws UnsupportedOperationException where SDO's
 * providers return a working helper.
 */
public class Helpers extends HelperProvider {

    private static UnsupportedOperationException unsupported(String what) {
        return new UnsupportedOperationException("data object stand-in: no " + what);
    }

    public XMLHelper xmlHelper() {
        return new Xml();
    }

    public CopyHelper copyHelper() {
        throw unsupported("copy helper");
    }

    public DataFactory dataFactory() {
        throw unsupported("data factory");
    }

    public DataHelper dataHelper() {
        throw unsupported("data helper");
    }

    public EqualityHelper equalityHelper() {
        throw unsupported("equality helper");
    }

    public TypeHelper typeHelper() {
        throw unsupported("type helper");
    }

    public XSDHelper xsdHelper() {
        throw unsupported("XSD helper");
    }

    public Resolvable resolvable() {
        throw unsupported("externalizable data objects");
    }

    public Resolvable resolvable(Object target) {
        throw unsupported("externalizable data objects");
    }

    /** XML documents of data objects, in XmlSerializer's form. */
    static final class Xml implements XMLHelper {
        private final XmlSerializer serializer = new XmlSerializer();

        public XMLDocument load(InputStream in) throws IOException {
            return load(in, null, null);
        }

        /**
         * Here location and options are ignored. The root element name handed back is the type
         * attribute of the document read, not the name of its root element as SDO gives it.
         */
        public XMLDocument load(InputStream in, String location, Object options) throws IOException {
            DataObject d = serializer.readXMLDocument(in).getDataObject();
            return new Document(d, DataObjects.uri(d), DataObjects.typeName(d));
        }

        public XMLDocument load(String xml) {
            try {
                return load(new java.io.ByteArrayInputStream(xml.getBytes("UTF-8")));
            } catch (IOException e) {
                throw new IllegalArgumentException("not a data object document: " + e.getMessage(), e);
            }
        }

        public XMLDocument load(Reader in, String location, Object options) {
            throw unsupported("reading from a Reader");
        }

        public XMLDocument load(Source in, String location, Object options) {
            throw unsupported("reading from a Source");
        }

        public String save(DataObject d, String uri, String name) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                save(d, uri, name, out);
                return out.toString("UTF-8");
            } catch (IOException e) {
                throw new IllegalStateException(e.getMessage(), e);
            }
        }

        public void save(DataObject d, String uri, String name, OutputStream out) throws IOException {
            serializer.writeDataObject(d, uri, name, out);
        }

        public void save(XMLDocument doc, OutputStream out, Object options) throws IOException {
            save(doc.getRootObject(), doc.getRootElementURI(), doc.getRootElementName(), out);
        }

        public void save(XMLDocument doc, Writer out, Object options) {
            throw unsupported("writing to a Writer");
        }

        public void save(XMLDocument doc, Result out, Object options) {
            throw unsupported("writing to a Result");
        }

        public XMLDocument createDocument(DataObject d, String uri, String name) {
            return new Document(d, uri, name);
        }
    }

    /** A data object under its root element. */
    static final class Document implements XMLDocument {
        private final DataObject root;
        private final String uri, name;
        /**
         * These settings are only stored: save always writes UTF-8 with a declaration through
         * XmlSerializer, whatever the encoding, declaration, version or schema locations say.
         */
        private String encoding = "UTF-8", version = "1.0", schemaLocation, noNamespaceSchemaLocation;
        private boolean declaration = true;

        Document(DataObject root, String uri, String name) {
            this.root = root;
            this.uri = uri;
            this.name = name;
        }

        public DataObject getRootObject() {
            return root;
        }

        public String getRootElementURI() {
            return uri;
        }

        public String getRootElementName() {
            return name;
        }

        public String getEncoding() {
            return encoding;
        }

        public void setEncoding(String encoding) {
            this.encoding = encoding;
        }

        public boolean isXMLDeclaration() {
            return declaration;
        }

        public void setXMLDeclaration(boolean declaration) {
            this.declaration = declaration;
        }

        public String getXMLVersion() {
            return version;
        }

        public void setXMLVersion(String version) {
            this.version = version;
        }

        public String getSchemaLocation() {
            return schemaLocation;
        }

        public void setSchemaLocation(String schemaLocation) {
            this.schemaLocation = schemaLocation;
        }

        public String getNoNamespaceSchemaLocation() {
            return noNamespaceSchemaLocation;
        }

        public void setNoNamespaceSchemaLocation(String noNamespaceSchemaLocation) {
            this.noNamespaceSchemaLocation = noNamespaceSchemaLocation;
        }
    }
}
