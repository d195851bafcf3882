// Stand-in for ilog.views.IlvGrapher of the outside diagram library: a manager of nodes and links.
package ilog.views;

public class IlvGrapher extends IlvManager {
    public void addNode(IlvGraphic g, boolean redraw) { addObject(g, 1, redraw); }
    public void addLink(IlvLinkImage l, boolean redraw) { addObject(l, 0, redraw); }
}
