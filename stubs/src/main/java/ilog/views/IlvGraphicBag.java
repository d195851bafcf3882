// Stand-in for ilog.views.IlvGraphicBag of the outside diagram library: what holds graphics.
package ilog.views;

public interface IlvGraphicBag {
    void addObject(IlvGraphic g, boolean redraw);
    void removeObject(IlvGraphic g, boolean redraw);
    IlvGraphicEnumeration getObjects();
}
