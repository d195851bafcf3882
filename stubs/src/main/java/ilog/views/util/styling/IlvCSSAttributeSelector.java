// Stand-in for ilog.views.util.styling.IlvCSSAttributeSelector of the outside diagram library: a
// [name OP value] part of a selector.
package ilog.views.util.styling;

public interface IlvCSSAttributeSelector {
    String getAttributeName();
    int getComparator();
    String getValue();
}
