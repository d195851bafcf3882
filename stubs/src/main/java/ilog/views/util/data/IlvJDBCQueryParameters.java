// Stand-in for ilog.views.util.data.IlvJDBCQueryParameters of the outside diagram library: a
// query, its connection and its column mapping, kept in an XML element <query>.
package ilog.views.util.data;

import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class IlvJDBCQueryParameters {
    private final String query;
    private final IlvJDBCConnectionParameters connection;
    private final IlvTableModelMapper mapper;

    public IlvJDBCQueryParameters(String query, IlvJDBCConnectionParameters connection, IlvTableModelMapper mapper) {
        this.query = query; this.connection = connection; this.mapper = mapper;
    }
    public String getQuery() { return query; }
    public IlvJDBCConnectionParameters getConnection() { return connection; }
    public IlvTableModelMapper getMapper() { return mapper; }

    public Element serialize(Element parent) {
        Element e = parent.getOwnerDocument().createElement("query");
        e.setAttribute("sql", query);
        e.setAttribute("url", connection.getURL());
        set(e, "user", connection.getUserName());
        set(e, "password", connection.getUserPassword());
        set(e, "driver", connection.getDriverClassName());
        set(e, "driverURL", connection.getDriverURL());
        if (mapper != null) {
            e.setAttribute("mapper", mapper.getClass().getName());
            for (Map.Entry<String, String> m : mapper.getMappings().entrySet()) {
                Element c = parent.getOwnerDocument().createElement("column");
                c.setAttribute("property", m.getKey());
                c.setAttribute("name", m.getValue());
                e.appendChild(c);
            }
        }
        return e;
    }
    private static void set(Element e, String name, String v) { if (v != null) e.setAttribute(name, v); }
    private static String get(Element e, String name) { return e.hasAttribute(name) ? e.getAttribute(name) : null; }

    public static IlvJDBCQueryParameters deserialize(Element root, Element e) throws Exception {
        IlvTableModelMapper mapper = e.hasAttribute("mapper")
            ? (IlvTableModelMapper) Class.forName(e.getAttribute("mapper")).newInstance() : new IlvTableModelMapper();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element && "column".equals(((Element) n).getTagName()))
                mapper.setMapping(((Element) n).getAttribute("property"), ((Element) n).getAttribute("name"));
        return new IlvJDBCQueryParameters(e.getAttribute("sql"), new IlvJDBCConnectionParameters(e.getAttribute("url"),
            get(e, "user"), get(e, "password"), get(e, "driver"), get(e, "driverURL")), mapper);
    }
}
