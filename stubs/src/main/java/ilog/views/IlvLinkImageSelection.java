// Stand-in for ilog.views.IlvLinkImageSelection of the outside diagram library.
package ilog.views;

public class IlvLinkImageSelection extends IlvSelection {
    private int handlesShape;

    public IlvLinkImageSelection(IlvLinkImage link) { super(link); }
    public void setHandlesShape(int shape) { handlesShape = shape; }
    public int getHandlesShape() { return handlesShape; }
}
