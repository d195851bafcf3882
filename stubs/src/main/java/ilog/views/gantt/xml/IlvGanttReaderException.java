// Stand-in for ilog.views.gantt.xml.IlvGanttReaderException of the outside Gantt library: an SDXL
// document that cannot be read, with the node at fault.
package ilog.views.gantt.xml;

import org.w3c.dom.Node;

public class IlvGanttReaderException extends Exception {
    private final transient Node node;

    public IlvGanttReaderException(Node node, String message) {
        super(message + (node == null ? "" : " (at <" + node.getNodeName() + ">)"));
        this.node = node;
    }
    public Node getNode() { return node; }
}
