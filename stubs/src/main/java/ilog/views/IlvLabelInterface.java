// Stand-in for ilog.views.IlvLabelInterface of the outside diagram library.
package ilog.views;

public interface IlvLabelInterface {
    String getLabel();
    void setLabel(String label);
    IlvRect getLabelBBox(IlvTransformer t);
}
