// The business object XML serializer of the stand-ins (ServiceManager's
// com/ibm/websphere/bo/BOXMLSerializer): a data object of appserver.sdo.DataObjects becomes
// <root xmlns="uri" type="typeName"><value class="java.lang.Integer">5</value>...</root>, and such
// a document is read back into a new data object (simple values: numbers, texts, booleans, chars).
package appserver.sdo;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.ibm.websphere.bo.BOXMLDocument;
import com.ibm.websphere.bo.BOXMLSerializer;

import commonj.sdo.DataObject;

/**
 * Writes a data object as one flat element whose children hold each non-null value's text and Java
 * class name, and reads such a document back. A nested data object or list is written as its
 * toString text and read back as a plain string, so only simple values survive the round trip.
 */
public class XmlSerializer implements BOXMLSerializer {

    public void writeDataObject(DataObject d, String uri, String name, OutputStream out) throws IOException {
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            Document doc = f.newDocumentBuilder().newDocument();
            Element root = doc.createElementNS(uri, name);
            root.setAttribute("type", DataObjects.typeName(d));
            doc.appendChild(root);
            for (Map.Entry<String, Object> v : DataObjects.values(d).entrySet()) {
                if (v.getValue() != null) {
                    Element e = doc.createElementNS(uri, v.getKey());
                    e.setAttribute("class", v.getValue().getClass().getName());
                    e.setTextContent(v.getValue().toString());
                    root.appendChild(e);
                }
            }
            javax.xml.transform.Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            t.transform(new DOMSource(doc), new StreamResult(out));
        } catch (Exception e) {
            throw new IOException("business object not written: " + e, e);
        }
    }

    public BOXMLDocument readXMLDocument(InputStream in) throws IOException {
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            Element root = f.newDocumentBuilder().parse(in).getDocumentElement();
            final DataObject d = DataObjects.create(root.getNamespaceURI(), root.getAttribute("type"));
            for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element) {
                    Element e = (Element) n;
                    DataObjects.values(d).put(e.getLocalName(), value(e.getAttribute("class"), e.getTextContent()));
                }
            }
            return new BOXMLDocument() {
                public DataObject getDataObject() {
                    return d;
                }
            };
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("business object not read: " + e, e);
        }
    }

    public BOXMLDocument createXMLDocument(DataObject d, String uri, String name) {
        return new Rooted(d, uri, name);
    }

    public void writeXMLDocument(BOXMLDocument doc, OutputStream out) throws IOException {
        // Only documents made by createXMLDocument can be written; the document that
        // readXMLDocument returns is not a Rooted and fails here with ClassCastException.
        Rooted d = (Rooted) doc;
        writeDataObject(d.getDataObject(), d.uri, d.name, out);
    }

    /** A business object under a root element (createXMLDocument). */
    static final class Rooted implements BOXMLDocument {
        private final DataObject d;
        final String uri, name;

        Rooted(DataObject d, String uri, String name) {
            this.d = d;
            this.uri = uri;
            this.name = name;
        }

        public DataObject getDataObject() {
            return d;
        }
    }

    private static Object value(String cls, String text) {
        if (cls.equals(Integer.class.getName())) return Integer.valueOf(text);
        if (cls.equals(Long.class.getName())) return Long.valueOf(text);
        if (cls.equals(Double.class.getName())) return Double.valueOf(text);
        if (cls.equals(Float.class.getName())) return Float.valueOf(text);
        if (cls.equals(Short.class.getName())) return Short.valueOf(text);
        if (cls.equals(Byte.class.getName())) return Byte.valueOf(text);
        if (cls.equals(Boolean.class.getName())) return Boolean.valueOf(text);
        if (cls.equals(Character.class.getName())) return text.charAt(0);
        if (cls.equals(BigDecimal.class.getName())) return new BigDecimal(text);
        return text;
    }
}
