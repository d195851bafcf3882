// Stand-in for ilog.views.util.styling.IlvStylable of the outside diagram library: something
// styled by CSS style sheets.
package ilog.views.util.styling;

public interface IlvStylable {
    String[] getStyleSheets();
    void setStyleSheets(String[] urls) throws IlvStylingException;
}
