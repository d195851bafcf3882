// Stand-in for ilog.views.util.css.IlvCSSModel of the outside diagram library: the tree of
// objects a style sheet applies to.
package ilog.views.util.css;

public interface IlvCSSModel {
    Object getRoot();
    Object[] getChildrenAsArray(Object node);
    String getType(Object node);
    String getID(Object node);
    String getCSSclasses(Object node);
}
