package ilog.views.gantt.project;

import ilog.views.gantt.IlvGanttModel;
import ilog.views.gantt.xml.IlvGanttDocumentReader;
import ilog.views.gantt.xml.IlvGanttDocumentWriter;
import ilog.views.util.internal.IlvURLUtil;
import ilog.views.util.xml.XMLUtil;

import java.io.FileOutputStream;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * Use an <code>IlvGanttDocumentReader/Writer</code> to read/write an
 * <code>IlvGanttModel</code> as XML, from/to a URL.
 * <p>
 * Note that if you want to write the document out, the URL should be a 'file'
 * URL.
 * 
 * @see ilog.views.gantt.xml.IlvGanttDocumentReader
 * @see ilog.views.gantt.xml.IlvGanttDocumentWriter
 */
public class IlvGanttXMLDataSource extends IlvGanttDataSource {

    private static final String URL_ATTRIBUTE = "url"; //$NON-NLS-1$

    private URL dataURL;

    /**
     * Construct an empty XML data source.
     */
    public IlvGanttXMLDataSource() {
    }

    private IlvGanttDocumentReader ganttDocumentReader;
    private IlvGanttDocumentWriter ganttDocumentWriter;

    /**
     * Set the used <code>IlvGanttDocumentReader</code>. This reader builds
     * an <code>IlvGanttModel</code> from the Gantt file stored in an XML
     * format.
     * <p><b>Note:</b></p>
     * If this method is not invoked, the method <code>getGanttDocumentReader</code>
     * creates automatically an instance of class <code>IlvGanttDocumentReader</code>
     * @param reader the reader to use
     */
    public void setGanttDocumentReader(IlvGanttDocumentReader reader) {
        ganttDocumentReader = reader;
    }

    /**
     * Get the used <code>IlvGanttDocumentReader</code>. This reader builds
     * an <code>IlvGanttModel</code> from the Gantt file stored in an XML
     * format.
     * @return the used IlvGanttDocumentReader.
     */
    public IlvGanttDocumentReader getGanttDocumentReader() {
        if (ganttDocumentReader == null) {
            ganttDocumentReader = new IlvGanttDocumentReader();
        }
        return ganttDocumentReader;
    }

    /**
     * Set the used <code>IlvGanttDocumentWriter</code>. This writer builds
     * the Gantt file in an XML format from an <code>IlvGanttModel</code>.
     * <p><b>Note:</b></p>
     * If this method is not invoked, the method <code>getGanttDocumentWriter</code>
     * creates automatically an instance of class <code>IlvGanttDocumentWriter</code>
     * @param writer the writer to use
     */
    public void setGanttDocumentWriter(IlvGanttDocumentWriter writer) {
        ganttDocumentWriter = writer;
    }

    /**
     * Returns the used <code>IlvGanttDocumentWriter</code>. This writer builds
     * the Gantt file in an XML format from an <code>IlvGanttModel</code>.
     * @return the used <code>IlvGanttDocumentWriter</code>.
     */
    public IlvGanttDocumentWriter getGanttDocumentWriter() {
        if (ganttDocumentWriter == null) {
            ganttDocumentWriter = new IlvGanttDocumentWriter();
        }
        return ganttDocumentWriter;
    }

    /**
     * Return the URL to read the Gantt data from.
     * 
     * @return URL The data URL.
     * @see #setDataURL
     */
    public URL getDataURL() {
        return dataURL;
    }

    /**
     * Sets the URL to read the Gantt data from.
     * 
     * @param dataURL
     *            The URL to read the Gantt data from.
     * @see #getDataURL
     */
    public void setDataURL(URL dataURL) {
        this.dataURL = dataURL;
    }

    /**
     * Read and populate the given model from the configured URL.
     */
    public void read(IlvGanttModel model) throws Exception {
        if (dataURL != null) {
            // The parser opens the URL itself from its string form, so any protocol the JDK can
            // open is accepted for reading.
            InputSource is = new InputSource(dataURL.toString());
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Do not resolve external entities of the read document
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
            factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
            // Entity references stay as nodes instead of being expanded, so the reader sees the
            // unexpanded structure.
            factory.setExpandEntityReferences(false);
            Document doc = factory.newDocumentBuilder().parse(is);
            getGanttDocumentReader().readGanttModel(doc, model);
        } else {
            throw new Exception(
                    "No URL was given to read the Gantt data model from."); //$NON-NLS-1$
        }
    }

    /**
     * Returns true.
     */
    public boolean supportsWrite() {
        return true;
    }

    /**
     * Build the DOM document representing the model and write it to
     * the configured URL. Only file URLs are supported.
     */
    public void write(IlvGanttModel model) throws Exception {
        // Both read and write throw a plain Exception when no URL is configured, so callers must
        // set one first.
        if (dataURL != null) {
            Document doc = DocumentBuilderFactory.newInstance()
                    .newDocumentBuilder().newDocument();
            getGanttDocumentWriter().writeGanttModel(doc, model);

            if ("file".equals(dataURL.getProtocol())) {
                FileOutputStream fos = new FileOutputStream(IlvURLUtil
                        .convertFileURLToFilename(dataURL));
                XMLUtil.WriteDocument(doc, fos);
                // The stream is closed only when WriteDocument returns normally; if it throws, the
                // file handle stays open until collected.
                fos.close();
            }
        } else {
            throw new Exception(
                    "No URL was given to write the Gantt data model to."); //$NON-NLS-1$
        }
    }

    /**
     * Stores the URL relative to the base URL where possible, so a saved project can be moved
     * together with its data file.
     */
    protected void serializeImpl(Element element) throws Exception {
        if (dataURL != null) {
            // getBaseURL() must be non-null here, because toRelativeString dereferences it.
            element.setAttribute(URL_ATTRIBUTE, toRelativeString(
                    getBaseURL(), dataURL));
        }
    }

    protected void deserializeImpl(Element element) throws Exception {
        String url = element.getAttribute(URL_ATTRIBUTE);
        // getAttribute returns an empty string rather than null when the attribute is absent, so
        // an empty value means that no URL was saved.
        if (url != null && url.length() > 0) {
            // Relative values are resolved against the base URL; absolute values replace it
            // entirely.
            dataURL = new URL(getBaseURL(), url);
        }
    }

    /**
     * Example: base "file:/p/proj.xml" and other "file:/p/data/g.xml" gives "data/g.xml". If other
     * is not under the base's directory, its full external form is returned.
     */
    private String toRelativeString(URL basePathURL, URL otherURL) {
        String baseURL = basePathURL.toExternalForm();
        int lastSlashIndex = baseURL.lastIndexOf('/');
        // A base with no slash past index 0 is compared as a whole, without stripping a file name.
        if (lastSlashIndex > 0) {
            baseURL = baseURL.substring(0, lastSlashIndex + 1);
        }
        String otherURLString = otherURL.toExternalForm();

        if (otherURLString.startsWith(baseURL)) {
            String relativePath = otherURLString.substring(baseURL.length());
            if (relativePath.length() > 0 && relativePath.charAt(0) == '/') {
                relativePath = relativePath.substring(1);
            }
            return relativePath;
        }

        return otherURLString;
    }
}
