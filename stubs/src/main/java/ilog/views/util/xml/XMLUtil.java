// Stand-in for ilog.views.util.xml.XMLUtil of the outside diagram library.
package ilog.views.util.xml;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

public final class XMLUtil {
    private XMLUtil() { }

    public static void WriteDocument(Document doc, OutputStream out) throws IOException {
        try {
            Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.INDENT, "yes");
            t.transform(new DOMSource(doc), new StreamResult(out));
        } catch (Exception e) {
            throw new IOException(e.getMessage(), e);
        }
    }
    public static String localeToW3cLang(Locale l) { return l.toLanguageTag(); }
    public static Locale w3cLangToLocale(String lang) { return Locale.forLanguageTag(lang); }
}
