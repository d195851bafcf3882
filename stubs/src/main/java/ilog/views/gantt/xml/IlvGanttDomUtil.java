// Stand-in for ilog.views.gantt.xml.IlvGanttDomUtil of the outside Gantt library: finds elements
// among the children of a DOM node.
package ilog.views.gantt.xml;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

final class IlvGanttDomUtil {
    private IlvGanttDomUtil() { }

    static Element getFirstChildElement(Node parent, String name) { return next(parent.getFirstChild(), name); }
    static Element getNextSiblingElement(Node node, String name) { return next(node.getNextSibling(), name); }
    private static Element next(Node n, String name) {
        for (; n != null; n = n.getNextSibling()) if (n instanceof Element && n.getNodeName().equals(name)) return (Element) n;
        return null;
    }
}
