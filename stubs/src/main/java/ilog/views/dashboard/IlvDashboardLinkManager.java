// Stand-in for ilog.views.dashboard.IlvDashboardLinkManager of the outside diagram library: link
// creation in the editor. After a link symbol is picked, a press on a valid origin symbol and
// then on a valid destination symbol adds a link symbol between the two.
package ilog.views.dashboard;

import ilog.views.IlvGraphic;
import ilog.views.IlvPoint;
import ilog.views.IlvRect;
import ilog.views.sdm.model.IlvDefaultSDMLink;
import ilog.views.sdm.model.IlvSDMNode;
import ilog.views.symbology.palettes.IlvPaletteSymbol;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.event.MouseEvent;

public class IlvDashboardLinkManager {
    private final IlvDashboardEditor editor;
    private IlvDashboardDiagram dashboard;
    private IlvPaletteSymbol link;
    private IlvDashboardSymbol origin;
    private IlvDashboardSymbol destination;
    private int portMinSize = 4;
    private boolean intermediatePoints = true;

    public IlvDashboardLinkManager(IlvDashboardEditor editor) { this.editor = editor; }
    public IlvDashboardEditor getEditor() { return editor; }
    public void setPortMinSize(int s) { portMinSize = s; }
    public int getPortMinSize() { return portMinSize; }
    public void setIntermediatePointsModeAllowed(boolean b) { intermediatePoints = b; }
    public boolean isIntermediatePointsModeAllowed() { return intermediatePoints; }
    public boolean isInLinkCreationMode() { return link != null; }
    public IlvDashboardSymbol getOrigin() { return origin; }
    public IlvDashboardSymbol getDestination() { return destination; }

    protected void enterLinkCreationMode(IlvDashboardDiagram d, IlvPaletteSymbol link) {
        this.dashboard = d;
        this.link = link;
        origin = null;
        d.getView().setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
    }
    protected void exitLinkCreationMode(IlvDashboardDiagram d) {
        if (origin != null) exitOrigin(origin);
        link = null;
        origin = null;
        if (d != null) d.getView().setCursor(Cursor.getDefaultCursor());
    }
    protected boolean isValidOrigin(IlvPaletteSymbol link, IlvDashboardSymbol node, IlvGraphic port) {
        return node != null && !node.isLink();
    }
    protected boolean isValidDestination(IlvPaletteSymbol link, IlvDashboardSymbol source, IlvGraphic portOut,
                                         IlvDashboardSymbol target, IlvGraphic portIn) {
        return target != null && target != source && !target.isLink();
    }
    protected void highlightOrigin(IlvDashboardSymbol s, boolean b) { s.getDiagram().setSelected(s.getModelObject(), b); }
    protected void highlightDestination(IlvDashboardSymbol s, boolean b) { s.getDiagram().setSelected(s.getModelObject(), b); }
    protected void originSelected(IlvDashboardSymbol origin, IlvGraphic port) { }
    protected void exitOrigin(IlvDashboardSymbol s) { highlightOrigin(s, false); }
    protected void exitDestination(IlvDashboardSymbol s) { highlightDestination(s, false); }
    protected void linkAdded(IlvDashboardSymbol link) { }
    protected Color getHighlightColor() { return Color.GREEN; }
    protected void highlightPort(Graphics g, IlvRect r) {
        g.setColor(getHighlightColor());
        g.drawRect(r.xFloor(), r.yFloor(), Math.max(portMinSize, r.widthFloor()), Math.max(portMinSize, r.heightFloor()));
    }

    boolean pressed(IlvDashboardDiagram d, MouseEvent e) {
        if (d != dashboard) { exitLinkCreationMode(dashboard); return false; }
        IlvGraphic g = d.getEngine().getGrapher().getObject(new IlvPoint(e.getX(), e.getY()), d.getView());
        IlvDashboardSymbol s = g == null ? null : d.getGraphicSymbol(g);
        if (origin == null) {
            if (isValidOrigin(link, s, null)) {
                origin = s;
                highlightOrigin(s, true);
                originSelected(s, null);
            } else if (s == null) {
                exitLinkCreationMode(d);
            }
            return true;
        }
        if (!isValidDestination(link, origin, null, s, null)) {
            if (s == null) exitLinkCreationMode(d);
            return true;
        }
        IlvDashboardSymbol l = new IlvDashboardSymbol(d, link);
        IlvDefaultSDMLink node = (IlvDefaultSDMLink) l.getModelObject();
        node.setFrom((IlvSDMNode) origin.getModelObject());
        node.setTo((IlvSDMNode) s.getModelObject());
        d.addSymbol(l);
        destination = s;
        exitDestination(s);
        linkAdded(l);
        exitLinkCreationMode(d);
        return true;
    }
}
