// Stand-in for the service registry's graph query over HTTP (/WSRR/6.2/Metadata/XML/GraphQuery):
// answers the query for the SOAP address of a service named in [@name='...'] from the WSDL
// documents kept in ServiceRegistry, as a resource list whose "location" property holds the
// address; a name no document serves gives an empty list.
package appserver.wsrr;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class GraphQueryServlet extends HttpServlet {

    private static final long serialVersionUID = 1L;

    private static final Pattern NAME = Pattern.compile("@name='([^']*)'");

    protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException {
        String query = req.getParameter("query");
        Matcher m = NAME.matcher(query == null ? "" : query);
        if (!m.find()) {
            resp.sendError(HttpServletResponse.SC_BAD_REQUEST, "query names no object: " + query);
            return;
        }
        StringBuilder out = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<resources>");
        for (ServiceRegistry.Document d : ServiceRegistry.getDefault().list()) {
            String location = soapAddress(d.content, m.group(1));
            if (location != null) {
                out.append("<resource bsrURI=\"").append(d.bsrURI).append("\"><properties>")
                        .append("<property name=\"name\" value=\"").append(escape(m.group(1))).append("\"/>")
                        .append("<property name=\"location\" value=\"").append(escape(location)).append("\"/>")
                        .append("</properties></resource>");
            }
        }
        out.append("</resources>\n");
        resp.setContentType("text/xml;charset=UTF-8");
        resp.getWriter().write(out.toString());
    }

    /** The address of the first port of the named service in a WSDL document, else null. */
    static String soapAddress(byte[] wsdl, String serviceName) {
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            NodeList services = f.newDocumentBuilder().parse(new ByteArrayInputStream(wsdl))
                    .getElementsByTagNameNS("*", "service");
            for (int i = 0; i < services.getLength(); i++) {
                Element service = (Element) services.item(i);
                if (serviceName.equals(service.getAttribute("name"))) {
                    NodeList addresses = service.getElementsByTagNameNS("*", "address");
                    if (addresses.getLength() > 0) {
                        return ((Element) addresses.item(0)).getAttribute("location");
                    }
                }
            }
        } catch (Exception e) {
            // not a WSDL document
        }
        return null;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
    }
}
